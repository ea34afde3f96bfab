/*
 * Walks the companies chosen by the filter and reads posting proposal records for each company and
 * branch, one at a time, through a DcpletAdapter on the AS400 session. init must run first: it
 * logs in and builds the company iterator that hasNext uses. hasNext sets up the adapter for a
 * company, reads one record per call, and moves on to the next company when reading stops.
 * getValue then maps a field label to the current record. close logs out of the binding.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.DcpletAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

/**
 * Reads the general records (sort 1) of the posting proposals of type DM, company by company: the
 * transaction, its period of execution and frequency, of which PostingProposalDetailDataSource reads
 * the detail records (sort 3).
 */
public class PostingProposalGeneralDataSource extends FISDataSource {

    /**
     * Sort value of the general records, set on both the start call and the read calls.
     */
    private static final String SORT_GENERAL = "1";

    public PostingProposalGeneralDataSource(FisAS400Binding fisBinding) throws Exception {
        this.fisBinding = fisBinding;
    }

    /**
     * Null while no company is open, which makes hasNext open the next one; it goes back to null
     * when a company's records run out.
     */
    DcpletAdapter dcpletAdapter = null;
    FisAS400Binding fisBinding;
    Iterator<FISCompany> fisCompanyIterator;
    AS400Enhanced as400;

    @Override
    public void init(FilterInterface filter) throws Exception {
        // This one session is shared by every adapter created in hasNext and is also passed to
        // succesfullyReadNext.
        this.as400 = fisBinding.login();
        fisCompanyIterator = getFISCompaniesForMasterData(fisBinding, filter).iterator();
    }

    @Override
    public Object getValue(String finfield) throws Exception {
        // Every branch needs hasNext to have returned true first, so that dcpletAdapter is set.
        if ("Type gegevens".equals(finfield)) {
            return dcpletAdapter.getHP1TYP();
        }
        if ("Bedrijfsnummer".equals(finfield)) {
            return dcpletAdapter.getD5BEDR();
        }
        if ("Vestigingsnummer".equals(finfield)) {
            return dcpletAdapter.getD5VEST();
        }
        if ("Stamsoort".equals(finfield)) {
            return dcpletAdapter.getD5KDCD();
        }
        if ("D/C-nummer".equals(finfield)) {
            return dcpletAdapter.getD5NR();
        }
        if ("Soort transactie".equals(finfield)) {
            return dcpletAdapter.getD5SRT();
        }
        if ("Transactiecode".equals(finfield)) {
            // Only the code and the description are trimmed; the other values come back as the
            // adapter gives them.
            return dcpletAdapter.getD5TRKD().trim();
        }
        if ("Transactie omschrijving".equals(finfield)) {
            return dcpletAdapter.getD5TROM().trim();
        }
        if ("Uitvoeren-vanaf datum".equals(finfield)) {
            return dcpletAdapter.getD5BDT();
        }
        if ("Uitvoeren-t/m datum".equals(finfield)) {
            return dcpletAdapter.getD5EDT();
        }
        if ("Frequentie".equals(finfield)) {
            return dcpletAdapter.getD5FREQ();
        }
        if ("Frequentie-termijn".equals(finfield)) {
            return dcpletAdapter.getD5FTRM();
        }
        if ("Rekening courant J/N".equals(finfield)) {
            return dcpletAdapter.getD5RCRT();
        }
        if ("Schermnummer Detail".equals(finfield)) {
            return dcpletAdapter.getD5SNR1();
        }
        if ("Schermnummer Regel".equals(finfield)) {
            return dcpletAdapter.getD5SNR2();
        }
        if ("Soort schermen".equals(finfield)) {
            return dcpletAdapter.getD5SRTS();
        }
        if ("Boekjaar".equals(finfield)) {
            return dcpletAdapter.getD5BKJR();
        }

        // A label that is not listed gives an empty string rather than an error.
        return "";
    }

    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        // The loop skips a company without general records and tries the next one within the same
        // call; it returns false only when the companies are used up.
        while (true) {
            if (dcpletAdapter == null) {
                if (!fisCompanyIterator.hasNext()) {
                    return false;
                }
                FISCompany fisCompany = fisCompanyIterator.next();
                BigDecimal bedrijf = new BigDecimal(fisCompany.getCompanyId());
                BigDecimal vestiging = new BigDecimal(fisCompany.getBranchId());

                // position before the first general record of the company/branch, then read on
                dcpletAdapter = new DcpletAdapter(as400);
                // The first execute, with S and the key of this company and branch, is the start
                // call; its result is not checked, and reading happens through the R calls below.
                dcpletAdapter.setHP1STK("S");
                dcpletAdapter.setHP1BDR(bedrijf);
                dcpletAdapter.setHP1VST(vestiging);
                dcpletAdapter.setHP1TYP("DM");
                dcpletAdapter.setHP1KDC("");
                dcpletAdapter.setHP1SRT(SORT_GENERAL);
                dcpletAdapter.setHP1NR(new BigDecimal(0));
                dcpletAdapter.setHP1TRK("");
                dcpletAdapter.setHP1VLG(new BigDecimal(0));
                dcpletAdapter.execute();

                // From here the adapter is in read mode; only company, branch, type and sort are
                // set again, and the other key fields are left as they are.
                dcpletAdapter.setHP1STK("R");
                dcpletAdapter.setHP1BDR(bedrijf);
                dcpletAdapter.setHP1VST(vestiging);
                dcpletAdapter.setHP1TYP("DM");
                dcpletAdapter.setHP1SRT(SORT_GENERAL);
            }

            boolean result = dcpletAdapter.execute();

            // When succesfullyReadNext accepts the result against return codes N, F and K, a
            // record is current and stays so until the next hasNext.
            if (succesfullyReadNext(result, dcpletAdapter.getHP1RTC().trim(), new String[]{"N", "F", "K"}, dcpletAdapter, as400)) {
                return true;
            }

            // no more general records, try the next company
            dcpletAdapter = null;
        }
    }

    @Override
    public void close() throws Exception {
        // The binding is set to null, so a second close does not log out again.
        if (fisBinding != null) {
            fisBinding.logout();
        }
        fisBinding = null;
        dcpletAdapter = null;
    }
}
