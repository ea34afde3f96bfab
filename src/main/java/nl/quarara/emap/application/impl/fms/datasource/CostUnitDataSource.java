/*
 * Streams cost-unit records from FMS one at a time, company by company, for a caller that calls
 * init, then alternates hasNext and getValue, then close. init logs in and collects the companies
 * matching the filter. hasNext opens a session for each company with its administration and book
 * year. It reads the next cost-unit code through EkbyxfrAdapter and that code's details through
 * EKL5XFRAdapter. getValue answers from the company and the records that the last successful
 * hasNext left in both adapters.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.api.fms.EkbyxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKL5XFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class CostUnitDataSource extends FMSAdapter implements DataSource {
	FilterInterface filter;
	EkbyxfrAdapter ekbyxfr;
	EKL5XFRAdapter ekl5xfr;
	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public CostUnitDataSource(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	@Override
	public void init(FilterInterface filterInterface) throws Exception {
		filter = filterInterface;
		as400 = fmsBinding.login();
		Collection fmsCompanies;
		try {
			fmsCompanies = getFMSCompanies(fmsBinding, filter);
		} catch (Exception e) {
			throw e;
		}
		fmsCompanyIterator = fmsCompanies.iterator();
	}

	@Override
	public Object getValue(String infield) throws Exception {
		// Valid only after hasNext returned true, since the company and adapters are null before
		// that; names must match exactly, and any other name yields an empty string.
		if ("Administratie".equals(infield)) {
			return currentFMSCompany.getId();
		}
		if ("Boekjaar".equals(infield)) {
			return "" + currentFMSCompany.getBoekjaar();
		}
		if ("Kostendrager".equals(infield)) {
			return ekbyxfr.getP1FZCI().trim();
		}
		if ("Kostendrager naam".equals(infield)) {
			return ekl5xfr.getKostendragerNaam().trim();
		}
		if ("Kostendrager naam verkort".equals(infield)) {
			return ekl5xfr.getKostendragerNaamVerkort().trim();
		}
		if ("Kdr. aantallen tellen".equals(infield)) {
			return ekl5xfr.getKdrAantallenTellen();
		}
		if ("Kdr. selektieaanduiding".equals(infield)) {
			return ekl5xfr.getKdrSelektieaanduiding();
		}
		if ("Kostendrager blokkeren".equals(infield)) {
			return ekl5xfr.getKostendragerBlokkeren();
		}
		if ("Kdr. verdichtingsnummer".equals(infield)) {
			return ekl5xfr.getKdrVerdichtingsnummer();
		}
		if ("Kostendrager geboekt".equals(infield)) {
			return ekl5xfr.getKostendragerGeboekt();
		}
		if ("Kdr. referentieteller".equals(infield)) {
			return ekl5xfr.getKdrReferentieteller();
		}
		if ("Gebruiker Onderhoud".equals(infield)) {
			return ekl5xfr.getGebruikerOnderhoud();
		}
		if ("Werkstation Onderhoud".equals(infield)) {
			return ekl5xfr.getWerkstationOnderhoud();
		}
		if ("Datum Onderhoud".equals(infield)) {
			return ekl5xfr.getDatumOnderhoud();
		}
		if ("Tijdstip Onderhoud".equals(infield)) {
			return ekl5xfr.getTijdstipOnderhoud();
		}
		return "";
	}

	@Override
	public boolean hasNext(String levelName, Long actionId) throws Exception {
		while (true) {
			if (currentFMSCompany == null) {
				if (fmsCompanyIterator.hasNext()) {
					currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
				} else {
					return false;
				}
			}
			// A null ekbyxfr marks a company without its own session: the binding is logged out,
			// set to this company's administration and book year, and logged in again, and both
			// adapters are built on that session.
			if (ekbyxfr == null) {
				try {
					if (fmsBinding != null) {
						fmsBinding.logout();
					}
					fmsBinding.setAdmin(currentFMSCompany.getId());
					as400 = null;
					fmsBinding.setBoekjaar(currentFMSCompany.getBoekjaar() + "");
					as400 = fmsBinding.login();
					ekbyxfr = new EkbyxfrAdapter(as400);
					ekl5xfr = new EKL5XFRAdapter(as400);
				} catch (Exception e) {
					throw e;
				}
			}
			// Each pass asks for one record of data type KD; the adapter is kept after a success,
			// so the next hasNext sends the same request on the same adapter object.
			ekbyxfr.setP1AACD(currentFMSCompany.getId());
			ekbyxfr.setP1ABCD(currentFMSCompany.getBoekjaar()+ "");
			ekbyxfr.setP1O2TT("KD");
			ekbyxfr.setP1SMNB(new BigDecimal(1));
			boolean nextRecordToBeRead = succesfullyReadNext(ekbyxfr.execute(),
					ekbyxfr.getP0RTN().trim(),
					new String[] { "USR0015" },
					new String[] { "USR2879", "USR4407", "Y2U0005" },
					ekbyxfr, as400);
			// Details are fetched only when the read succeeded and P1V3NO is nonzero, restricting
			// EKL5XFR to this book year and the cost-unit code just read.
			if (nextRecordToBeRead && ekbyxfr.getP1V3NO().doubleValue() != 0) {
				ekl5xfr.setBoekjaarAsRestrictor(currentFMSCompany.getBoekjaar() + "");
				ekl5xfr.setKostendragerAsRestrictor(ekbyxfr.getP1FZCI());
				if (succesfullyReadNext(ekl5xfr.execute(),
						ekl5xfr.getP0RTN().trim(),
						new String[] { "USR0015" },
						ekl5xfr, as400)) {
					return true;
				}
			}
			// Any failed or empty read ends the company; clearing both fields makes the next pass
			// take the following company and open a new session, until the iterator is exhausted.
			currentFMSCompany = null;
			ekbyxfr = null;
		}
	}

	@Override
	public void close() throws Exception {
		if (fmsBinding != null) {
			fmsBinding.logout();
		}
		fmsBinding = null;
		ekbyxfr = null;
	}

}
