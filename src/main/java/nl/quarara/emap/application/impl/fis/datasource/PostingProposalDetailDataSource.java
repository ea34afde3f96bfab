/*
 * Reads records through DcpletAdapter with HP1TYP set to DM and HP1SRT set to 3 for each company
 * and branch the filter selects, and serves their fields by name. init logs in and takes the
 * company list from getFISCompaniesForMasterData. hasNext keeps one DcpletAdapter per company: it
 * positions the adapter once, then reads with it on every call until a read fails, and then moves
 * on to the next company. getValue maps field names to the adapter's current values, and close
 * logs out and drops the adapter.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import com.bea.xml.stream.util.Stack;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.DcpletAdapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class PostingProposalDetailDataSource extends FISDataSource {

    /**
     * Only stores the binding; the field initializers have already run, and nothing connects to
     * the system until init.
     */
    public PostingProposalDetailDataSource(FisAS400Binding fisBinding) throws Exception {
        this.fisBinding = fisBinding;
    }

    Stack levels = new Stack();
    FagladmAdapter fagladmAdapter;
    /**
     * Null means no company is open, and hasNext then takes the next company and builds a new
     * adapter. While non-null, it holds the current record that getValue reads, and it stays
     * across hasNext calls so that reads continue within the same company.
     */
    DcpletAdapter dcpletAdapter = null;

    FisAS400Binding fisBinding;
    FilterInterface filter;
    String bedrijf = null;
    String vestiging = null;
    boolean firstDM = false;

    Iterator<FISCompany> fisCompanyIterator;
    FISCompany currentFISCompany;

    /**
     * Session returned by fisBinding.login() in init; every adapter hasNext creates runs on it, so
     * init must precede hasNext.
     */
    AS400Enhanced as400;
    Stack level = new Stack();

    @Override
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
        this.as400 = fisBinding.login();
        // The iterator is consumed once, and companies are not deduplicated here, so a
        // company/branch pair listed twice is read twice.
        fisCompanyIterator = getFISCompaniesForMasterData(fisBinding, filter).iterator();
    }

    @Override
    public Object getValue(String finfield) throws Exception {

        // Every branch reads dcpletAdapter, so call getValue only after hasNext returned true;
        // before the first hasNext, or after close, the adapter is null. Type gegevens comes from
        // HP1TYP, the request field hasNext sets to DM, and not from a D5 field.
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
            // trim() removes leading and trailing blanks from the string fields where it is
            // applied; fields without it are returned exactly as the adapter gives them.
            return dcpletAdapter.getD5TRKD().trim();
        }
        if ("Mutatievolgnummer".equals(finfield)) {
            return dcpletAdapter.getD5MVLG();
        }
        if ("Bedrag".equals(finfield)) {
            return dcpletAdapter.getD5BED();
        }
        if ("Aantal".equals(finfield)) {
            return dcpletAdapter.getD5AANT();
        }
        if ("Omschrijving".equals(finfield)) {
            return dcpletAdapter.getD5OMS().trim();
        }
        if ("Omschrijving2".equals(finfield)) {
            return dcpletAdapter.getD5OMS2().trim();
        }
        if ("Kostendragernr".equals(finfield)) {
            return dcpletAdapter.getD5DNR();
        }
        if ("Kostenplaatsnr".equals(finfield)) {
            return dcpletAdapter.getD5PNR();
        }
        if ("Rekeningnr".equals(finfield)) {
            return dcpletAdapter.getD5REK();
        }
        if ("Stuknummer".equals(finfield)) {
            return dcpletAdapter.getD5STN();
        }
        if ("Boekstukdatum".equals(finfield)) {
            return dcpletAdapter.getD5BDAT();
        }
        if ("Vervaldatum".equals(finfield)) {
            return dcpletAdapter.getD5VDAT();
        }
        if ("Referentie periodeverdeling".equals(finfield)) {
            return dcpletAdapter.getD5REFN();
        }
        if ("Correctieboek. J/N".equals(finfield)) {
            return dcpletAdapter.getD5KOR();
        }
        if ("Percentage code".equals(finfield)) {
            return dcpletAdapter.getD5KPC();
        }
        if ("Valutacode".equals(finfield)) {
            return dcpletAdapter.getD5VALK();
        }
        if ("Afw. percentage".equals(finfield)) {
            return dcpletAdapter.getD5APC();
        }
        if ("Bedrag vr. geld".equals(finfield)) {
            return dcpletAdapter.getD5BVG();
        }
        if ("Afw. bedrijf".equals(finfield)) {
            return dcpletAdapter.getD5BDR();
        }
        if ("Afw. vestiging".equals(finfield)) {
            return dcpletAdapter.getD5VST();
        }
        if ("Afw. perc. rekening".equals(finfield)) {
            return dcpletAdapter.getD5PCR();
        }
        if ("Afw. periode".equals(finfield)) {
            return dcpletAdapter.getD5APER();
        }
        if ("Afw. perc.bedr.".equals(finfield)) {
            return dcpletAdapter.getD5APCB();
        }
        if ("Afw. boekjaar".equals(finfield)) {
            return dcpletAdapter.getD5ABJR();
        }
        if ("Periode t/m".equals(finfield)) {
            return dcpletAdapter.getD5PTOT();
        }
        if ("Boekjaar t/m".equals(finfield)) {
            return dcpletAdapter.getD5BJRT();
        }
        if ("Tegenrekening".equals(finfield)) {
            return dcpletAdapter.getD5TREK();
        }
        if ("Extra comptabel bedrag".equals(finfield)) {
            return dcpletAdapter.getD5COMP();
        }
        if ("Individueel-1".equals(finfield)) {
            return dcpletAdapter.getD5IND1().trim();
        }
        if ("Individueel-2".equals(finfield)) {
            return dcpletAdapter.getD5IND2().trim();
        }
        if ("Individueel-3".equals(finfield)) {
            return dcpletAdapter.getD5IND3().trim();
        }
        if ("BTW bedrag 2".equals(finfield)) {
            return dcpletAdapter.getD5BTW2();
        }
        if ("Factuurnummer".equals(finfield)) {
            return dcpletAdapter.getD5DOKN();
        }
        if ("Code maatstaf".equals(finfield)) {
            return dcpletAdapter.getD5KDMS().trim();
        }
        if ("Interface rubriek 1".equals(finfield)) {
            return dcpletAdapter.getD5IFR1().trim();
        }
        if ("Interface rubriek 2".equals(finfield)) {
            return dcpletAdapter.getD5IFR2().trim();
        }
        if ("Interface rubriek 3".equals(finfield)) {
            return dcpletAdapter.getD5IFR3().trim();
        }
        if ("Interface rubriek 4".equals(finfield)) {
            return dcpletAdapter.getD5IFR4().trim();
        }
        if ("Interface rubriek 5".equals(finfield)) {
            return dcpletAdapter.getD5IFR5().trim();
        }
        if ("Interface rubriek 6".equals(finfield)) {
            return dcpletAdapter.getD5IFR6();
        }
        if ("Code tegenboek. J/N".equals(finfield)) {
            return dcpletAdapter.getD5KTB();
        }
        if ("Altern.mut J/N (sch.2)".equals(finfield)) {
            return dcpletAdapter.getD5KAM();
        }
        if ("Code fact. betaling".equals(finfield)) {
            return dcpletAdapter.getD5KFB();
        }
        if ("Gironummer".equals(finfield)) {
            return dcpletAdapter.getD5GIRO();
        }
        if ("Statistieknummer 1".equals(finfield)) {
            return dcpletAdapter.getD5STN1();
        }
        if ("Statistieknummer 2".equals(finfield)) {
            return dcpletAdapter.getD5STN2();
        }
        if ("Statistieknummer 3".equals(finfield)) {
            return dcpletAdapter.getD5STN3();
        }
        if ("Betalingskenmerk".equals(finfield)) {
            return dcpletAdapter.getD5BETX().trim();
        }
        if ("Kenmerk 1".equals(finfield)) {
            return dcpletAdapter.getD5KEN1().trim();
        }
        if ("Vervolgomschrijving 1".equals(finfield)) {
            return dcpletAdapter.getD5VOM1().trim();
        }
        if ("Kenmerk 2".equals(finfield)) {
            return dcpletAdapter.getD5KEN2().trim();
        }
        if ("Vervolgomschrijving 2".equals(finfield)) {
            return dcpletAdapter.getD5VOM2().trim();
        }
        if ("Accorderingsroute".equals(finfield)) {
            return dcpletAdapter.getD5AKRT();
        }
        if ("Boekingscombinatie".equals(finfield)) {
            return dcpletAdapter.getD5BCMB();
        }
        if ("Dossiernummer".equals(finfield)) {
            return dcpletAdapter.getD5DOSS();
        }
        if ("Landcode".equals(finfield)) {
            return dcpletAdapter.getD5LAND().trim();
        }
        if ("Blokkeringscode".equals(finfield)) {
            return dcpletAdapter.getD5BLOK();
        }
        if ("Aanmaningsnummer".equals(finfield)) {
            return dcpletAdapter.getD5AANM();
        }
        if ("Bankvolgnummer".equals(finfield)) {
            return dcpletAdapter.getD5BVLG();
        }
        if ("Percentage G-Rekening".equals(finfield)) {
            return dcpletAdapter.getD5PGRK().trim();
        }
        if ("OBT-Code".equals(finfield)) {
            return dcpletAdapter.getD5ICTK().trim();
        }
        if ("Factuurbedrag".equals(finfield)) {
            return dcpletAdapter.getD5FKTB();
        }
        if ("Bedrag G-Rekening".equals(finfield)) {
            return dcpletAdapter.getD5BGRK();
        }
        if ("Verpl.nr / regelnr 7 pos.".equals(finfield)) {
            return dcpletAdapter.getD5VPL7();
        }
        if ("Code soort korting-2 pos.".equals(finfield)) {
            return dcpletAdapter.getD5SKR2().trim();
        }
        if ("Document id".equals(finfield)) {
            return dcpletAdapter.getD5DCID().trim();
        }
        if ("Code basisvaluta".equals(finfield)) {
            return dcpletAdapter.getD5CODB();
        }
        if ("ISO-referentie".equals(finfield)) {
            return dcpletAdapter.getD5IREF();
        }

        // Field names that match none of the checks, including ones differing only in case or
        // spacing since equals is exact, yield an empty string rather than null.
        return "";
    }

    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        // Worked run with companies A and B: the first call opens A, positions on it and reads its
        // first record, then returns true. Later calls skip straight to the read below. When a
        // read of A fails, the adapter is cleared and the loop opens B within the same call. When
        // B's reads fail and no company remains, the method returns false.
        while (true) {
            if (dcpletAdapter == null) {
                if (!fisCompanyIterator.hasNext()) {
                    return false;
                }
                currentFISCompany = fisCompanyIterator.next();
                // Company and branch ids go to strings and back to BigDecimal for the adapter key;
                // for example, company 12 becomes "12" and then BigDecimal 12.
                bedrijf = Integer.toString(currentFISCompany.getCompanyId());
                vestiging = Integer.toString(currentFISCompany.getBranchId());

                // position on the first record, then switch to reading
                dcpletAdapter = new DcpletAdapter(as400);
                // The positioning key uses empty strings and zeros for HP1KDC, HP1NR, HP1TRK and
                // HP1VLG, so the start point is fixed by company, branch, DM and 3 alone.
                dcpletAdapter.setHP1STK("S");
                dcpletAdapter.setHP1BDR(new BigDecimal(bedrijf));
                dcpletAdapter.setHP1VST(new BigDecimal(vestiging));
                dcpletAdapter.setHP1TYP("DM");
                dcpletAdapter.setHP1KDC("");
                dcpletAdapter.setHP1SRT("3");
                dcpletAdapter.setHP1NR(new BigDecimal(0));
                dcpletAdapter.setHP1TRK("");
                dcpletAdapter.setHP1VLG(new BigDecimal(0));
                // Its boolean result is not checked; the outcome shows only in the read that
                // follows.
                dcpletAdapter.execute();

                // Only these five settings are set again for reading; HP1KDC, HP1NR, HP1TRK and
                // HP1VLG are left as the adapter holds them after the positioning call.
                dcpletAdapter.setHP1STK("R");
                dcpletAdapter.setHP1BDR(new BigDecimal(bedrijf));
                dcpletAdapter.setHP1VST(new BigDecimal(vestiging));
                dcpletAdapter.setHP1TYP("DM");
                dcpletAdapter.setHP1SRT("3");
            }

            // Runs on every hasNext call with the R settings above, including the call that has
            // just opened the company.
            boolean result = dcpletAdapter.execute();

            // The execute result, the trimmed HP1RTC code and the codes N, F and K are handed to
            // the inherited succesfullyReadNext; a true answer leaves the record in dcpletAdapter
            // for getValue.
            if (succesfullyReadNext(result, dcpletAdapter.getHP1RTC().trim(), new String[]{"N", "F", "K"}, dcpletAdapter, as400)) {
                return true;
            }

            // nothing found, try the next company
            dcpletAdapter = null;
        }
    }

    @Override
    public void close() throws Exception {
        // Logging out ends the session from init. Nulling fisBinding makes a second close skip the
        // logout, and nulling dcpletAdapter leaves getValue with no record to read.
        if (fisBinding != null) {
            fisBinding.logout();
        }
        fisBinding = null;
        dcpletAdapter = null;
    }
}
