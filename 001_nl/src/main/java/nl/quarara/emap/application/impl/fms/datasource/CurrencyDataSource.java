/*
 * Walks the currencies of each company returned by getFMSCompanies, one record per successful
 * hasNext call, and getValue exposes the fields of the current currency. init must run first,
 * because it stores the filter, logs in and builds the company iterator. For each company, hasNext
 * logs in for the newest book year the filter allows. It then reads one currency code of type VL
 * with ekbyxfr and the matching currency details with ekj4xfr. When a read fails or returns a
 * non-blank code, it moves on to the next company. close logs out and releases the adapter.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Calendar;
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
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;

	AS400Enhanced as400;

	public CurrencyDataSource(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
	}

	/**
	 * Starting year of the book year search; yyyy tracks the year for the current company and is
	 * reset to calendarYear after each company.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
	int yyyy = calendarYear;

	/**
	 * Sets up the filter, login and company iterator that hasNext relies on; calling hasNext
	 * before this fails on the null iterator.
	 */
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		as400 = fmsBinding.login();
		fmsBinding.login();
		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}

	/**
	 * Answers from the currency that hasNext last returned true for, so it needs a current company
	 * and filled adapters; an unknown name gives an empty string.
	 */
	public Object getValue(String niveauRubriek) throws Exception {
		if ("Administratie".equals(niveauRubriek)) {
			return currentFMSCompany.getId();
		}
		if ("Valuta".equals(niveauRubriek)) {
			return ekbyxfr.getCode().trim();
		}
		if ("Valuta naam".equals(niveauRubriek)) {
			return ekj4xfr.getValutaNaam().trim();
		}
		if ("Valuta naam verkort".equals(niveauRubriek)) {
			return ekj4xfr.getValutaNaamVerkort().trim();
		}
		if ("Koers eenheid".equals(niveauRubriek)) {
			return ekj4xfr.getKoersEenheid();
		}
		if ("Valuta ISO".equals(niveauRubriek)) {
			return ekj4xfr.getValutaISO();
		}
		if ("Masker bedrag".equals(niveauRubriek)) {
			return ekj4xfr.getMaskerBedrag();
		}
		if ("Aantal decimalen bedrag".equals(niveauRubriek)) {
			return ekj4xfr.getAantalDecimalenBedrag();
		}
		if ("Min. bedrag o.p. maning".equals(niveauRubriek)) {
			return ekj4xfr.getMinBedragOPManing();
		}
		if ("Min. bedrag maning".equals(niveauRubriek)) {
			return ekj4xfr.getMinBedragManing();
		}
		if ("Max. bedrag afboeken deb".equals(niveauRubriek)) {
			return ekj4xfr.getMaxBedragAfboekenDeb();
		}
		if ("Max. bedrag afboeken crd".equals(niveauRubriek)) {
			return ekj4xfr.getMaxBedragAfboekenCrd();
		}
		if ("Max. bedrag afboeken rel".equals(niveauRubriek)) {
			return ekj4xfr.getMaxBedragAfboekenRel();
		}
		if ("Min. bedrag auto. betalen".equals(niveauRubriek)) {
			return ekj4xfr.getMinBedragAutoBetalen();
		}
		if ("Overname dimensies krsv".equals(niveauRubriek)) {
			return ekj4xfr.getOvernameDimensiesKrsv();
		}
		if ("Val reservestatus 04".equals(niveauRubriek)) {
			return ekj4xfr.getValReservestatus04();
		}
		if ("Val reservestatus 05".equals(niveauRubriek)) {
			return ekj4xfr.getVALReservestatus05();
		}
		if ("Blokkeren valuta j/n".equals(niveauRubriek)) {
			return ekj4xfr.getBlokkerenValutaJN();
		}
		if ("Verwerking actief j/n".equals(niveauRubriek)) {
			return ekj4xfr.getVerwerkingActiefJN();
		}
		if ("Val reservestatus 03".equals(niveauRubriek)) {
			return ekj4xfr.getVALReservestatus03();
		}
		if ("Val reservestatus 02".equals(niveauRubriek)) {
			return ekj4xfr.getVALReservestatus02();
		}
		if ("Val reservestatus 01".equals(niveauRubriek)) {
			return ekj4xfr.getVALReservestatus01();
		}
		if ("Gebruiker Onderhoud".equals(niveauRubriek)) {
			return ekj4xfr.getGebruikerOnderhoud();
		}
		if ("Werkstation Onderhoud".equals(niveauRubriek)) {
			return ekj4xfr.getWerkstationOnderhoud();
		}
		if ("Datum Onderhoud".equals(niveauRubriek)) {
			return ekj4xfr.getDatumOnderhoud();
		}
		if ("Tijdstip Onderhoud".equals(niveauRubriek)) {
			return ekj4xfr.getTijdstipOnderhoud();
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
			// A null ekbyxfr marks the start of a company: the old login is dropped and a new one
			// is made for this company, and later calls reuse it until the company is done.
			if (ekbyxfr == null) {
				if (fmsBinding != null) {
					fmsBinding.logout();
				}
				fmsBinding.setAdmin(currentFMSCompany.getId());
				as400 = null;
				// Searches downward from the current year: omitted years are skipped before each
				// try, and each failed login moves one year back. Example in 2024: if the login
				// for 2024 fails and 2023 is omitted, the next try uses 2022.
				while (as400 == null) {
					try {
						while (filter.ommit("Boekjaar", new BigDecimal(yyyy))) {
							yyyy--;
						}
						fmsBinding.setBoekjaar("" + yyyy);
						as400 = fmsBinding.login();
					} catch (Exception e) {
						// The decrement happens before the check, so a failure at 1000 drops to
						// 999 and is rethrown, while a failure at 1001 retries with 1000.
						if (--yyyy < 1000) {
							throw e;
						}
					}
				}
				ekbyxfr = new EKBYXFRAdapter(as400);
				ekj4xfr = new EKJ4XFRAdapter(as400);
			}
			ekbyxfr.setAdministratieAsRestrictor(currentFMSCompany.getId());
			ekbyxfr.setBoekjaarAsRestrictor("" + yyyy);
			// Requests one record of type VL per call for this company and book year.
			ekbyxfr.setAPIGegevenssoort("VL");
			ekbyxfr.setAantalRecords(new BigDecimal(1));
			// succesfullyReadNext gets the call result, the trimmed return code, the listed codes,
			// the adapter and the connection, and its answer decides whether a currency header was
			// read.
			if (succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[] { "USR0031", "USR0885", "USR5916", "Y2U0005" },
				ekbyxfr, as400)) {
				// Currency details are fetched only when the header call left a blank return code;
				// any other code ends this company.
				if (ekbyxfr.getP0RTN().trim().length() == 0) {
					// Restricts the detail read to the currency code just returned by the header
					// read.
					ekj4xfr.setValutaAsRestrictor(ekbyxfr.getCode());
					if (succesfullyReadNext(ekj4xfr.execute(), ekj4xfr.getP0RTN().trim(), new String[] { "USR0031" }, ekj4xfr, as400)) {
						return true;
					}
				}
			}
			// Resets the state so the next loop pass takes the next company from the current
			// calendar year.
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
