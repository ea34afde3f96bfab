/*
 * Walks through the FMS companies chosen by the filter and, for each one, reads cost-centre
 * records with EkbyxfrAdapter and the details of each with EKL4XFRAdapter. init logs in and makes
 * the company iterator. Each hasNext call logs in again for a new company when needed, then runs
 * both adapters, and getValue reads from the current company and the two adapters. A failed read,
 * or a record whose P1V3NO is zero, ends the current company and moves on to the next one.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fms.EkbyxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.fms.japi.EKL4XFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostCentreDataSource extends FMSAdapter implements DataSource {

    FilterInterface      filter;
    EkbyxfrAdapter       ekbyxfr;
    EKL4XFRAdapter       ekl4xfr;

    FmsAS400Binding      fmsBinding;
    /**
     * Made by init, so init must run before hasNext.
     */
    Iterator            fmsCompanyIterator;
    /**
     * Null means hasNext must take the next company from the iterator.
     */
    FMSCompany           currentFMSCompany;
    AS400Enhanced        as400;

    public CostCentreDataSource(FmsAS400Binding vfmsBinding) throws Exception {
        fmsBinding = vfmsBinding;
    }

    @Override
    public void init(FilterInterface pfilter) throws Exception {
        filter = pfilter;
        as400 = fmsBinding.login();
        fmsCompanyIterator = getFMSCompanies(fmsBinding, filter).iterator();
    }

    @Override
    public Object getValue(String finfield) throws Exception {
        if ("Administratie".equals(finfield)) {
            return currentFMSCompany.getId();
        } else if ("Boekjaar".equals(finfield)) {
            return "" + currentFMSCompany.getBoekjaar();
        } else if ("Kostenplaats".equals(finfield)) {
            return ekbyxfr.getP1FZCI().trim();
        } else if ("Kostenplaats naam".equals(finfield)) {
            return ekl4xfr.getKostenplaatsNaam().trim();
        } else if ("Kostenplaats naam verkort".equals(finfield)) {
            return ekl4xfr.getKostenplaatsNaamVerkort().trim();
        } else if ("Kpl. aantallen tellen".equals(finfield)) {
            return ekl4xfr.getKplAantallenTellen();
        } else if ("Kpl. selektieaanduiding".equals(finfield)) {
            return ekl4xfr.getKplSelektieaanduiding();
        } else if ("Kostenplaats blokkeren".equals(finfield)) {
            return ekl4xfr.getKostenplaatsBlokkeren();
        } else if ("Kpl. verdichtingsnummer".equals(finfield)) {
            return ekl4xfr.getKplVerdichtingsnummer();
        } else if ("Kostenplaats geboekt".equals(finfield)) {
            return ekl4xfr.getKostenplaatsGeboekt();
        } else if ("Kpl. referentieteller".equals(finfield)) {
            return ekl4xfr.getKplReferentieteller();
        } else if ("Gebruiker Onderhoud".equals(finfield)) {
            return ekl4xfr.getGebruikerOnderhoud();
        } else if ("Werkstation Onderhoud".equals(finfield)) {
            return ekl4xfr.getWerkstationOnderhoud();
        } else if ("Datum Onderhoud".equals(finfield)) {
            return ekl4xfr.getDatumOnderhoud();
        } else if ("Tijdstip Onderhoud".equals(finfield)) {
            return ekl4xfr.getTijdstipOnderhoud();
        }
        return "";
    }

    /**
     * Loops until both adapters give a record for some company, or returns false once the
     * companies run out. The same ekbyxfr instance is executed again on later calls for the same
     * company.
     */
    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        Log.debug("Receiving record");

        do {
            if (currentFMSCompany == null) {
                if (!fmsCompanyIterator.hasNext()) {
                    Log.debug("FMS-administratie niet gevonden");
                    return false;
                }
                currentFMSCompany = (FMSCompany) fmsCompanyIterator.next();
                Log.debug("FMS-administratie gevonden" + currentFMSCompany.getId());
            }

            // Log in again for each company so the adapters work on its administration and year
            if (ekbyxfr == null) {
                if (fmsBinding != null) {
                    fmsBinding.logout();
                }
                fmsBinding.setAdmin(currentFMSCompany.getId());
                as400 = null;
                fmsBinding.setBoekjaar("" + currentFMSCompany.getBoekjaar());
                as400 = fmsBinding.login();
                ekbyxfr = new EkbyxfrAdapter(as400);
                ekl4xfr = new EKL4XFRAdapter(as400);
            }

            ekbyxfr.setP1AACD(currentFMSCompany.getId());
            ekbyxfr.setP1ABCD("" + currentFMSCompany.getBoekjaar());
            ekbyxfr.setP1O2TT("KP");

            ekbyxfr.setP1SMNB(new BigDecimal(1));

            Log.debug("FMS-administratie " + currentFMSCompany.getId());
            Log.debug("Boekjaar " + currentFMSCompany.getBoekjaar());

            if (succesfullyReadNext(ekbyxfr.execute(), ekbyxfr.getP0RTN().trim(), new String[] {"USR0013"}, new String[] {"USR2878", "USR4407", "Y2U0005"}, ekbyxfr, as400)) {
                Log.debug("Record gelezen");
                // The detail lookup runs only when P1V3NO is non-zero; it is restricted to this
                // year and the cost centre just read.
                if (ekbyxfr.getP1V3NO().doubleValue() != 0) {
                    ekl4xfr.setBoekjaarAsRestrictor("" + currentFMSCompany.getBoekjaar());
                    ekl4xfr.setKostenplaatsAsRestrictor(ekbyxfr.getP1FZCI());
                    if (succesfullyReadNext(ekl4xfr.execute(), ekl4xfr.getP0RTN().trim(), new String[] {"USR0013"}, ekl4xfr, as400)) {
                        break;
                    }
                }
            }
            Log.debug("Foutcode " + ekbyxfr.getP0RTN().trim());
            // Clearing both makes the next pass take the next company and log in afresh.
            currentFMSCompany = null;
            ekbyxfr = null;
        } while (true);

        // Reached only through the break, with both adapters holding a record for getValue.
        return true;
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
