/*
 * Walks the cost units of each company returned by getFMSCompanies, one record per successful
 * hasNext call, and getValue exposes the fields of the current record. init must run first,
 * because it stores the filter, logs in and builds the company iterator that hasNext consumes. For
 * each company, hasNext logs in for the newest book year the filter allows, then reads one cost
 * unit header with ekbyxfr and its details with ekl5xfr. When a read does not succeed it moves on
 * to the next company, and close logs out.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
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

	/**
	 * Starting year of the book year search; yyyy is the year in use for the current company and
	 * is reset to calendarYear once that company is done.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
	int yyyy = calendarYear;

	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		as400 = fmsBinding.login();
		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}

	/**
	 * Reads from the record that hasNext last returned true for, so a current company and adapters
	 * must exist; any unknown name yields an empty string.
	 */
	public Object getValue(String niveauRubriek) throws Exception {
		if ("Administratie".equals(niveauRubriek)) {
			return currentFMSCompany.getId();
		}
		if ("Boekjaar".equals(niveauRubriek)) {
			return "" + yyyy;
		}
		if ("Kostendrager".equals(niveauRubriek)) {
			return ekbyxfr.getP1FZCI().trim();
		}
		if ("Kostendrager naam".equals(niveauRubriek)) {
			return ekl5xfr.getKostendragerNaam().trim();
		}
		if ("Kostendrager naam verkort".equals(niveauRubriek)) {
			return ekl5xfr.getKostendragerNaamVerkort().trim();
		}
		if ("Kdr. aantallen tellen".equals(niveauRubriek)) {
			return ekl5xfr.getKdrAantallenTellen();
		}
		if ("Kdr. selektieaanduiding".equals(niveauRubriek)) {
			return ekl5xfr.getKdrSelektieaanduiding();
		}
		if ("Kostendrager blokkeren".equals(niveauRubriek)) {
			return ekl5xfr.getKostendragerBlokkeren();
		}
		if ("Kdr. verdichtingsnummer".equals(niveauRubriek)) {
			return ekl5xfr.getKdrVerdichtingsnummer();
		}
		if ("Kostendrager geboekt".equals(niveauRubriek)) {
			return ekl5xfr.getKostendragerGeboekt();
		}
		if ("Kdr. referentieteller".equals(niveauRubriek)) {
			return ekl5xfr.getKdrReferentieteller();
		}
		if ("Gebruiker Onderhoud".equals(niveauRubriek)) {
			return ekl5xfr.getGebruikerOnderhoud();
		}
		if ("Werkstation Onderhoud".equals(niveauRubriek)) {
			return ekl5xfr.getWerkstationOnderhoud();
		}
		if ("Datum Onderhoud".equals(niveauRubriek)) {
			return ekl5xfr.getDatumOnderhoud();
		}
		if ("Tijdstip Onderhoud".equals(niveauRubriek)) {
			return ekl5xfr.getTijdstipOnderhoud();
		}
		return "";
	}

	public boolean hasNext(String levelName, Long actionId) throws Exception {
		while (true) {
			if (currentFMSCompany == null) {
				if (fmsCompanyIterator.hasNext() == true) {
					currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
				} else {
					return false;
				}
			}
			// ekbyxfr is null at the start of each company, which forces a fresh login for that
			// company; later calls for the same company reuse the login and adapters.
			if (ekbyxfr == null) {
				if (fmsBinding != null) {
					fmsBinding.logout();
				}
				fmsBinding.setAdmin(currentFMSCompany.getId());
				as400 = null;
				// Years the filter omits are skipped, and a failed login steps back one year.
				// Example in 2024: if 2024 is omitted and the login for 2023 fails, the next try
				// uses 2022.
				while (as400 == null) {
					try {
						while (filter.ommit("Boekjaar", new BigDecimal(yyyy))) {
							yyyy--;
						}
						fmsBinding.setBoekjaar("" + yyyy);
						as400 = fmsBinding.login();
					} catch (Exception e) {
						// A failure at year 1000 or lower is rethrown; a failure at 1001 retries
						// once more with 1000.
						if (yyyy <= 1000) {
							throw e;
						}
						yyyy--;
					}
				}
				ekbyxfr = new EkbyxfrAdapter(as400);
				ekl5xfr = new EKL5XFRAdapter(as400);
			}
			ekbyxfr.setP1AACD(currentFMSCompany.getId());
			ekbyxfr.setP1ABCD("" + yyyy);
			ekbyxfr.setP1O2TT("KD");
			ekbyxfr.setP1SMNB(new BigDecimal(1));
			if (succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[] { "USR0015" }, new String[] { "USR2879", "USR4407",
				"Y2U0005" }, ekbyxfr, as400)) {
				// A zero P1V3NO is treated as no cost unit and ends this company.
				if (ekbyxfr.getP1V3NO().doubleValue() != 0D) {
					ekl5xfr.setBoekjaarAsRestrictor("" + yyyy);
					ekl5xfr.setKostendragerAsRestrictor(ekbyxfr.getP1FZCI());
					if (succesfullyReadNext(ekl5xfr.execute(), ekl5xfr.getP0RTN().trim(), new String[] { "USR0015" }, ekl5xfr, as400)) {
						return true;
					}
				}
			}
			// Reached whenever a read did not succeed, so the next pass takes the next company and
			// starts again from the current calendar year.
			currentFMSCompany = null;
			ekbyxfr = null;
			yyyy = calendarYear;
		}
	}

	/**
	 * Logs out and drops the binding and header adapter, so this instance cannot read again
	 * afterwards.
	 */
	public void close() throws Exception {
		if (fmsBinding != null) {
			fmsBinding.logout();
		}
		fmsBinding = null;
		ekbyxfr = null;
	}
}
