/*
 * Streams activity records from the FMS back end across every company that getFMSCompanies returns
 * for the filter, moving to the next record on each hasNext call that returns true. init logs in
 * through the binding and builds the company iterator. For each company, hasNext sets the
 * binding's administration and book year, logs in again and creates two program adapters on that
 * connection. The first adapter reads the next activity code for the year; the second is
 * restricted to that year and code and reads its details. getValue answers from the company, year
 * and adapters that hasNext last positioned.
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
import nl.quarara.fms.japi.EKL6XFRAdapter;
import nl.quarara.fms.japi.EKXEXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class Dimension4DataSource  extends FMSAdapter implements DataSource {

    FilterInterface filter;
    EKXEXFRAdapter ekxexfr;
    EKL6XFRAdapter ekl6xfr;

    FmsAS400Binding fmsBinding;
    /**
     * Filled once by init; hasNext advances it one company at a time and never restarts it.
     */
    Iterator fmsCompanyIterator;
    FMSCompany currentFMSCompany;
    AS400Enhanced as400;

    public Dimension4DataSource(FmsAS400Binding fmsBinding) throws Exception {
		this.fmsBinding = fmsBinding;
    }

	/**
	 * Taken when the object is built; yyyy starts here and goes back to it for each new company.
	 */
	int calendarYear = Calendar.getInstance().get(Calendar.YEAR);
    int yyyy = calendarYear;

    /**
     * Must run before hasNext, which reads the iterator and the filter set here.
     */
    @Override
    public void init(FilterInterface filter) throws Exception{
        this.filter = filter;
    	as400 = fmsBinding.login();
        fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
    } 
    
    /**
     * Maps a field name to the value of the current record; any name not listed gives an empty
     * string.
     */
    @Override
    public Object getValue(String finfield) {
        if ("Administratie".equals(finfield)) {
            return currentFMSCompany.getId();
        } else if ("Boekjaar".equals(finfield)) {
            return String.valueOf(yyyy);
        } else if ("Aktiviteit".equals(finfield)) {
            return ekxexfr.getAktiviteit();
        } else if ("Aktiviteit naam".equals(finfield)) {
            return ekl6xfr.getAktiviteitNaam();
        } else if ("Aktiviteit naam verkort".equals(finfield)) {
            return ekl6xfr.getAktiviteitNaamVerkort();
        } else if ("Akt. aantallen tellen".equals(finfield)) {
            return ekl6xfr.getAktAantallenTellen();
        } else if ("Akt. selektieaanduiding".equals(finfield)) {
            return ekl6xfr.getAktSelektieaanduiding();
        } else if ("Aktiviteit blokkeren".equals(finfield)) {
            return ekl6xfr.getAktiviteitBlokkeren();
        } else if ("Akt. verdichtingsnummer".equals(finfield)) {
            return ekl6xfr.getAktVerdichtingsnummer();
        } else if ("Aktiviteit geboekt".equals(finfield)) {
            return ekl6xfr.getAktiviteitGeboekt();
        } else if ("Akt. referentieteller".equals(finfield)) {
            return ekl6xfr.getAktReferentieteller();
        } else if ("Gebruiker Onderhoud".equals(finfield)) {
            return ekl6xfr.getGebruikerOnderhoud();
        } else if ("Werkstation Onderhoud".equals(finfield)) {
            return ekl6xfr.getWerkstationOnderhoud();
        } else if ("Datum Onderhoud".equals(finfield)) {
            return ekl6xfr.getDatumOnderhoud();
        } else if ("Tijdstip Onderhoud".equals(finfield)) {
            return ekl6xfr.getTijdstipOnderhoud();
        }
        return "";
    }

    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        while (true) {
            if (currentFMSCompany == null) {
                if (fmsCompanyIterator.hasNext()) {
                    currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
                } else {
                    return false;
                }
            }
            if (ekxexfr == null) {
                if (fmsBinding != null) {
                    fmsBinding.logout();
                }
                fmsBinding.setAdmin(currentFMSCompany.getId());
                as400 = null;
                // Step back one book year at a time until a login succeeds
                while (as400 == null) {
                    try {
                        // Skips years the filter omits; with 2024 and 2023 omitted and yyyy at
                        // 2024, yyyy drops to 2022 before the login.
                        while (yyyy > 0 && filter.ommit("Boekjaar", new BigDecimal(yyyy))) {
                            yyyy--;
                        }
                        if (yyyy <= 0) {
                            return false;
                        }
                        fmsBinding.setBoekjaar(String.valueOf(yyyy));
                        as400 = fmsBinding.login();
                    } catch (Exception e) {
                        // A failed login moves one year back and retries, so a company is tried
                        // year after year; once yyyy is at or below 1000 the exception is passed
                        // on.
                        if (yyyy <= 1000) {
                            throw e;
                        }
                        yyyy--;
                    }

                }
                // Created once per company and reused for all of its activities until ekxexfr is
                // cleared.
                ekxexfr = new EKXEXFRAdapter(as400);
                ekl6xfr = new EKL6XFRAdapter(as400);
            }

            ekxexfr.setBoekjaar(String.valueOf(yyyy));

            // An activity counts only when succesfullyReadNext reports success and the return code
            // is blank.
            if (succesfullyReadNext(ekxexfr.execute(), ekxexfr.getP0RTN().trim(), new String[]{"USR0017", "Y2U0005"}, ekxexfr, as400) && ekxexfr.getP0RTN().trim().length() == 0) {
                ekl6xfr.setBoekjaarAsRestrictor(String.valueOf(yyyy));
                ekl6xfr.setAktiviteitAsRestrictor(ekxexfr.getAktiviteit());
                if (succesfullyReadNext(ekl6xfr.execute(), ekl6xfr.getP0RTN().trim(), new String[]{"USR0017", "Y2U0005"}, ekl6xfr, as400) && ekl6xfr.getP0RTN().trim().length() == 0) {
                    return true;
                }
                // With no matching detail record, the loop reads the company's next activity
                // instead of leaving the company.
                continue;
            }

            // Reached when no more activities are read for the company.
            currentFMSCompany = null;
            ekxexfr = null;
            // The next company starts again from the calendar year.
            yyyy = calendarYear;
        }
    }


    /**
     * Ends the session of the last login and clears the binding and activity adapter references.
     */
    @Override
    public void close() throws Exception {
        if (fmsBinding != null) {
            fmsBinding.logout();
        }
        fmsBinding = null;
        ekxexfr = null;
    }
}
