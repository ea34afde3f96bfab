/*
 * Reads one fiscal-year period record per company from the FMS back end and exposes its fields by
 * label. Call init first: it logs in and builds the company iterator from the filter. Each hasNext
 * call takes a company, logs the binding in as that company and asks EKIXXFRAdapter for the year
 * before calendarYear. On either of two return codes it steps one year further back before giving
 * up on that company. getValue then reads the fields from the current company and the adapter.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.util.Calendar;
import java.util.Iterator;

import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKIXXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class PeriodDataSource extends FMSAdapter implements DataSource {
	FilterInterface filter;
	/**
	 * Holds the row that getValue reads, so getValue only makes sense after hasNext has returned
	 * true.
	 */
	EKIXXFRAdapter ekixxfr;

	FmsAS400Binding fmsBinding;
	Iterator fmsCompanyIterator;
	FMSCompany currentFMSCompany;
	AS400Enhanced as400;

	public PeriodDataSource(FmsAS400Binding binding) throws Exception {
		fmsBinding = binding;
	}

	/**
	 * Taken once per instance when it is created, lowered by hasNext on a not-found retry and
	 * restored for the next company, so it also serves as the retry counter.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Field initializers run in order before the constructor body, so this keeps the year first
	 * read into calendarYear; hasNext restores that year before each new company.
	 */
	private final int startYear = calendarYear;

	@Override
	public void init(FilterInterface filter) throws Exception {
		this.filter = filter;
		// The login has to come before the company lookup, which is built from the same binding
		// and the filter.
		as400 = fmsBinding.login();
		fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
	}

	@Override
	public Object getValue(String finfield) {
		if ("Administratie".equals(finfield)) return currentFMSCompany.getId();
		if ("Boekjaar".equals(finfield)) return ekixxfr.getBoekjaar();
		if ("Aantal Boekingsperiodes".equals(finfield)) return ekixxfr.getAantalBoekingsperiodes();
		if ("Geblokkeerd t/m periode".equals(finfield)) return ekixxfr.getGeblokkeerdTMPeriode();
		if ("Geblokkeerd vanaf periode".equals(finfield)) return ekixxfr.getGeblokkeerdVanafPeriode();
		if ("Beginbalans Geblokkeerd".equals(finfield)) return ekixxfr.getBeginbalansGeblokkeerd();
		if ("Laatste Systeemstuk".equals(finfield)) return ekixxfr.getLaatsteSysteemstukNumber();
		if ("Laatste Kontrole#".equals(finfield)) return ekixxfr.getLaatsteKontroleNumber();
		if ("Kontrolegetal Boekjaar".equals(finfield)) return ekixxfr.getKontrolegetalBoekjaar();
		if ("Laatste Boek'g Komb Volg#".equals(finfield)) return ekixxfr.getLaatsteBoekGKombVolgNumber();
		if ("Periode Verwijderd t/m".equals(finfield)) return ekixxfr.getPeriodeVerwijderdTM();
		if ("Rek. Stamkode".equals(finfield)) return ekixxfr.getRekStamkode();
		if ("Kpl. Stamkode".equals(finfield)) return ekixxfr.getKplStamkode();
		if ("Kdr. Stamkode".equals(finfield)) return ekixxfr.getKdrStamkode();
		if ("Akt".equals(finfield)) return ekixxfr.getAktStamkode();
		if ("Prt. Stamkode".equals(finfield)) return ekixxfr.getPrtStamkode();
		if ("Dgb. Stamkode".equals(finfield)) return ekixxfr.getDgbStamkode();
		if ("Gebruiker Onderhoud".equals(finfield)) return ekixxfr.getGebruikerOnderhoud();
		if ("Werkstation Onderhoud".equals(finfield)) return ekixxfr.getWerkstationOnderhoud();
		if ("Datum Onderhoud".equals(finfield)) return ekixxfr.getDatumOnderhoud();
		if ("Tijdstip Onderhoud".equals(finfield)) return ekixxfr.getTijdstipOnderhoud();
		// A label not matched above yields an empty string, not null.
		return "";
	}

	@Override
	public boolean hasNext(String level, Long actionId) throws Exception {
		while (true) {
			if (currentFMSCompany == null) {
				if (!fmsCompanyIterator.hasNext()) return false;
				currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
			}

			// A non-null adapter means the last call already returned this company's row, so
			// control falls through to the reset and the next company; each company yields at most
			// one row.
			if (ekixxfr == null) { // initial read
				if (fmsBinding != null) fmsBinding.logout();
				fmsBinding.setAdmin(currentFMSCompany.getId());
				// The binding is logged in again with the company as admin, and the adapter gets
				// that new login rather than the as400 connection from init.
				ekixxfr = new EKIXXFRAdapter(fmsBinding.login());
				ekixxfr.setAdministratieAsRestrictor(currentFMSCompany.getId());
				// Example: for an instance created in year Y, the first request is for Y-1; after
				// one retry calendarYear is Y-1 and the request is for Y-2.
				int boekjaar = calendarYear - 1;
				ekixxfr.setBoekjaar("" + boekjaar);
				if (succesfullyReadNext(ekixxfr.execute(), ekixxfr.getP0RTN().trim(), new String[] {"USR0009", "USR2132"}, ekixxfr, as400)) return true;
				// On either of these codes the same company is retried one year earlier, down to
				// year 1000; calendarYear is restored before the next company.
				if (boekjaar > 1000 && (ekixxfr.getP0RTN().trim().equals("USR2132") || ekixxfr.getP0RTN().trim().equals("USR0009"))) {
					calendarYear--;
					ekixxfr = null;
					continue;
				}
			}

			// This is reached when the read fails with any other code or the year limit is hit,
			// and on the call after a row was returned.
			calendarYear = startYear;
			currentFMSCompany = null;
			ekixxfr = null;
		}
	}

	@Override
	public void close() throws Exception {
		// Since this nulls fmsBinding, close must be the last call on the instance.
		if (fmsBinding != null) fmsBinding.logout();
		fmsBinding = null;
		ekixxfr = null;
	}
}
