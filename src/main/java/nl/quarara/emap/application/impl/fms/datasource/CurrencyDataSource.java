/*
 * Streams currency records from FMS one at a time for a caller that calls init, then alternates
 * hasNext and getValue, then close. init logs in and collects the unique companies matching the
 * filter. hasNext walks those companies and opens a session for each with its administration and
 * book year. It reads the next currency code through EKBYXFRAdapter and that currency's details
 * through EKJ4XFRAdapter. getValue answers from the company and the records that the last
 * successful hasNext left in both adapters.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKBYXFRAdapter;
import nl.quarara.fms.japi.EKJ4XFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class CurrencyDataSource extends FMSAdapter implements DataSource {
	FilterInterface filter;
	EKBYXFRAdapter ekbyxfr;
	EKJ4XFRAdapter ekj4xfr;
	FmsAS400Binding fmsBinding;
	/**
	 * Position in the company list and the company being read; a null currentFMSCompany makes
	 * hasNext take the next one from the iterator.
	 */
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public CurrencyDataSource(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	@Override
	public void init(FilterInterface filterInterface) throws Exception {
		filter = filterInterface;
		as400 = fmsBinding.login();
		fmsBinding.login();
		Collection fmsCompanies;
		try {
			fmsCompanies = getUniqueFMSCompanies(fmsBinding, filter);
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
		if ("Valuta".equals(infield)) {
			return ekbyxfr.getCode().trim();
		}
		if ("Valuta naam".equals(infield)) {
			return ekj4xfr.getValutaNaam().trim();
		}
		if ("Valuta naam verkort".equals(infield)) {
			return ekj4xfr.getValutaNaamVerkort().trim();
		}
		if ("Koers eenheid".equals(infield)) {
			return ekj4xfr.getKoersEenheid();
		}
		if ("Valuta ISO".equals(infield)) {
			return ekj4xfr.getValutaISO();
		}
		if ("Masker bedrag".equals(infield)) {
			return ekj4xfr.getMaskerBedrag();
		}
		if ("Aantal decimalen bedrag".equals(infield)) {
			return ekj4xfr.getAantalDecimalenBedrag();
		}
		if ("Min. bedrag o.p. maning".equals(infield)) {
			return ekj4xfr.getMinBedragOPManing();
		}
		if ("Min. bedrag maning".equals(infield)) {
			return ekj4xfr.getMinBedragManing();
		}
		if ("Max. bedrag afboeken deb".equals(infield)) {
			return ekj4xfr.getMaxBedragAfboekenDeb();
		}
		if ("Max. bedrag afboeken crd".equals(infield)) {
			return ekj4xfr.getMaxBedragAfboekenCrd();
		}
		if ("Max. bedrag afboeken rel".equals(infield)) {
			return ekj4xfr.getMaxBedragAfboekenRel();
		}
		if ("Min. bedrag auto. betalen".equals(infield)) {
			return ekj4xfr.getMinBedragAutoBetalen();
		}
		if ("Overname dimensies krsv".equals(infield)) {
			return ekj4xfr.getOvernameDimensiesKrsv();
		}
		if ("Val reservestatus 04".equals(infield)) {
			return ekj4xfr.getValReservestatus04();
		}
		if ("Val reservestatus 05".equals(infield)) {
			return ekj4xfr.getVALReservestatus05();
		}
		if ("Blokkeren valuta j/n".equals(infield)) {
			return ekj4xfr.getBlokkerenValutaJN();
		}
		if ("Verwerking actief j/n".equals(infield)) {
			return ekj4xfr.getVerwerkingActiefJN();
		}
		if ("Val reservestatus 03".equals(infield)) {
			return ekj4xfr.getVALReservestatus03();
		}
		if ("Val reservestatus 02".equals(infield)) {
			return ekj4xfr.getVALReservestatus02();
		}
		if ("Val reservestatus 01".equals(infield)) {
			return ekj4xfr.getVALReservestatus01();
		}
		if ("Gebruiker Onderhoud".equals(infield)) {
			return ekj4xfr.getGebruikerOnderhoud();
		}
		if ("Werkstation Onderhoud".equals(infield)) {
			return ekj4xfr.getWerkstationOnderhoud();
		}
		if ("Datum Onderhoud".equals(infield)) {
			return ekj4xfr.getDatumOnderhoud();
		}
		if ("Tijdstip Onderhoud".equals(infield)) {
			return ekj4xfr.getTijdstipOnderhoud();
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
			// adapters are rebuilt on the new session.
			if (ekbyxfr == null) {
				try {
					if (fmsBinding != null) {
						fmsBinding.logout();
					}
					fmsBinding.setAdmin(currentFMSCompany.getId());
					as400 = null;
					fmsBinding.setBoekjaar(currentFMSCompany.getBoekjaar() + "");
					as400 = fmsBinding.login();
					ekbyxfr = new EKBYXFRAdapter(as400);
					ekj4xfr = new EKJ4XFRAdapter(as400);
				} catch (Exception e) {
					throw e;
				}
			}
			// Requests one record of data type VL for the current company and book year; the
			// adapter survives a successful pass, so the next hasNext repeats this request on the
			// same adapter object.
			ekbyxfr.setAdministratieAsRestrictor(currentFMSCompany.getId());
			ekbyxfr.setBoekjaarAsRestrictor(currentFMSCompany.getBoekjaar()+ "");
			ekbyxfr.setAPIGegevenssoort("VL");
			ekbyxfr.setAantalRecords(new BigDecimal(1));
			boolean nextRecordToBeRead = succesfullyReadNext(ekbyxfr.execute(),
					ekbyxfr.getP0RTN().trim(),
					new String[] { "USR0031", "USR0885", "USR5916", "Y2U0005" },
					ekbyxfr, as400);
			// Currency details are looked up only when the read succeeded and also left an empty
			// return code; EKJ4XFR is then restricted to the currency code just read.
			if (nextRecordToBeRead && ekbyxfr.getP0RTN().trim().length() == 0) {
				ekj4xfr.setValutaAsRestrictor(ekbyxfr.getCode());
				if (succesfullyReadNext(ekj4xfr.execute(),
										ekj4xfr.getP0RTN().trim(),
										new String[] { "USR0031" },
										ekj4xfr, as400)) {
					return true;
				}
			}
			// A failed or empty read ends this company; clearing both fields moves the next loop
			// pass to the following company with a fresh session, until the iterator runs out.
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
