/*
 * Serves period records, read through Fagla1Adapter, as named fields, one company and branch at a
 * time. init logs in through the binding and builds an iterator over the companies the filter
 * selects. hasNext takes the next company/branch pair not yet seen and runs a FagladmAdapter call
 * to obtain its booking year. It then runs a Fagla1Adapter call for that year, and getValue reads
 * the resulting record's fields. close logs out, and a static helper reads an IBM i character data
 * area.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import com.ibm.as400.access.CharacterDataArea;
import com.ibm.as400.access.ObjectDescription;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.Fagla1Adapter;
import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class PeriodDataSource extends FISDataSource {
    Fagla1Adapter fagla1Adapter;
    FagladmAdapter fagladmAdapter;
    FisAS400Binding fisBinding;
    FilterInterface filter;
    String bedrijf = null;
    String vestiging = null;
    /**
     * Keys of the form company_branch already taken by this instance; they are never removed, so a
     * pair that getFISCompanies lists twice is processed once.
     */
    HashSet<String> bedrijfVestigingen = new HashSet<>();
    String bedrijfVestiging = null;

    Iterator<FISCompany> fisCompanyIterator;
    FISCompany currentFISCompany;

    AS400Enhanced as400;

    /**
     * Only stores the binding; no connection is opened until init.
     */
    public PeriodDataSource(FisAS400Binding fisBinding) throws Exception {
        super();
        this.fisBinding = fisBinding;
    }

    @Override
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
        // init must run before hasNext, which needs both the session and the company iterator set
        // here.
        this.as400 = fisBinding.login();
        this.fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
    }

    @Override
    public Object getValue(String finfield) throws Exception {

        // Every branch reads fagla1Adapter, so call getValue only after hasNext returned true;
        // before that, or after close, the adapter is null.
        if ("Bedrijfsnummer".equals(finfield)) {
            return fagla1Adapter.getSABDR1();
        } else if ("Vestigingsnummer".equals(finfield)) {
            return fagla1Adapter.getSAVST1();
        } else if ("Boekjaar".equals(finfield)) {
            return fagla1Adapter.getSABJR1();
        } else if ("Administratie Naam".equals(finfield)) {
            return fagla1Adapter.getSAOMS();
        } else if ("Blokkeringsperiode vanaf".equals(finfield)) {
            return fagla1Adapter.getSAPPV();
        } else if ("Aantal periode".equals(finfield)) {
            return fagla1Adapter.getSAAPER();
        } else if ("Blokkeringsperiode t/m".equals(finfield)) {
            return fagla1Adapter.getSABPER();
        }

        // Field names that match none of the checks, including ones differing only in case or
        // spacing since equals is exact, yield an empty string rather than null.
        return "";
    }

    @Override
    public boolean hasNext(String level, Long actionId) throws Exception {
        while (true) {
            if (bedrijfVestiging == null) {
                if (!fisCompanyIterator.hasNext()) {
                    return false;
                }
                currentFISCompany = fisCompanyIterator.next();
                bedrijf = Integer.toString(currentFISCompany.getCompanyId());
                vestiging = Integer.toString(currentFISCompany.getBranchId());
                // Example: company 12, branch 3 gives "12_3"; the underscore keeps it apart from
                // company 1, branch 23, which gives "1_23".
                String bedrijfVestiging = bedrijf + "_" + vestiging;
                // skip company/branch combinations that were already processed
                if (bedrijfVestigingen.contains(bedrijfVestiging)) {
                    continue;
                }
                bedrijfVestigingen.add(bedrijfVestiging);
                // Clearing the adapter makes the block below build new adapters for this company.
                fagla1Adapter = null;
            }

            // Fresh adapters are built whenever fagla1Adapter has been cleared, i.e. for each newly
            // taken company.
            if (fagla1Adapter == null) {
                bedrijf = Integer.toString(currentFISCompany.getCompanyId());
                vestiging = Integer.toString(currentFISCompany.getBranchId());
                fagla1Adapter = new Fagla1Adapter(as400);
                fagladmAdapter = new FagladmAdapter(as400);
                // Fagladm is executed with company and branch first because its PABKJR result
                // supplies the booking year that Fagla1 is given below.
                fagladmAdapter.setPABDR(new BigDecimal(bedrijf));
                fagladmAdapter.setPAVST(new BigDecimal(vestiging));
                fagladmAdapter.execute();
            }

            boolean first = true;
            while (first) {
                fagla1Adapter.setHP1STK(" ");
                fagla1Adapter.setHP1BDR(new BigDecimal(bedrijf));
                fagla1Adapter.setHP1VST(new BigDecimal(vestiging));
                fagla1Adapter.setHP1BJR(fagladmAdapter.getPABKJR());
                fagla1Adapter.setHP1AUT("N");

                boolean result = fagla1Adapter.execute();

                // The execute result, the trimmed HP1RTC code and the codes N, F and A go to the
                // inherited succesfullyReadNext; only when it reports success does hasNext return
                // true, with fagla1Adapter holding the record getValue reads.
                if (succesfullyReadNext(result, fagla1Adapter.getHP1RTC().trim(), new String[]{"N", "F", "A"}, fagla1Adapter, as400)) {
                    return true;
                }

                first = false;
            }

            // nothing found, try the next company
            currentFISCompany = null;
            // Nulling the adapter makes the next pass rebuild both adapters rather than reuse the
            // previous company's booking year.
            fagla1Adapter = null;
        }
    }

    @Override
    public void close() throws Exception {
        // The binding is nulled after logout so a repeated close skips the logout.
        if (fisBinding != null) {
            fisBinding.logout();
        }
        fisBinding = null;
        fagla1Adapter = null;
    }

    /**
     * Looks up an object of type DTAARA with the given name in the given library on this
     * connection and, if it exists, reads its whole character contents through the object's
     * integrated file system path; returns null when no such data area exists.
     */
    public static String rtvDtaAra(AS400Enhanced as400, String library, String name) throws Exception {
        ObjectDescription objDesc = new ObjectDescription(as400, library, name, "DTAARA");
        if (objDesc.exists()) {
            CharacterDataArea dataArea = new CharacterDataArea(as400, objDesc.getPath());
            return dataArea.read();
        }

        return null;
    }
}
