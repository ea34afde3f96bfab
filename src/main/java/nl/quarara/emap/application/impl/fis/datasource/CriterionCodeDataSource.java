/*
 * Reads FagsmsAdapter records from an AS400, one company/branch pair of the filtered company list
 * at a time. init logs in and takes that list. hasNext skips pairs already seen, prepares the
 * adapters on a pair's first use and steps one record per call, moving on when a pair runs out.
 * getValue turns a display name into a field of the current record, and close logs out.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.api.fis.FagsmsAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class CriterionCodeDataSource extends FISDataSource {
    FilterInterface filter;
    /**
     * Recreated for each pair solely to supply PABKJR to the record adapter.
     */
    FagladmAdapter fagladmAdapter;
    public CriterionCodeDataSource(FisAS400Binding fisBinding) throws Exception {
        this.fisBinding = fisBinding;
    }
    /**
     * Null until hasNext sets up the current pair and nulled again once that pair is exhausted;
     * getValue reads the current record from it.
     */
    FagsmsAdapter fagsmsAdapter = null;
    FisAS400Binding fisBinding;
    String bedrijf = null;
    String vestiging = null;
    /**
     * Holds keys such as "7_2" for every pair visited and lives for the whole run, so a duplicate
     * pair in the company list is read once.
     */
    HashSet bedrijfVestigingen = new HashSet();
    String bedrijfVestiging = null;
    Iterator fisCompanyIterator;
    FISCompany currentFISCompany;
    AS400Enhanced as400;

    /**
     * Has to precede hasNext, which relies on the connection and iterator prepared here.
     */
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
        as400 = fisBinding.login();
        fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
    }

    /**
     * Exact, case-sensitive match on the display name; any other name, or null, returns an empty
     * string, and a known name before hasNext has returned true throws NullPointerException on the
     * null adapter.
     */
    public Object getValue(String finfield) throws Exception {
        if ("Bedrijfsnummer".equals(finfield))
            return fagsmsAdapter.getMSBDR();
        else if ("Vestigingsnummer".equals(finfield))
            return fagsmsAdapter.getMSVST();
        else if ("Boekjaar".equals(finfield))
            return fagsmsAdapter.getMSBJR();
        else if ("Code Maatstaf".equals(finfield))
            return fagsmsAdapter.getMSKDMS();
        else if ("Omschrijving".equals(finfield))
            return fagsmsAdapter.getMSOMSL();
        else if ("Korte Omschrijving".equals(finfield))
            return fagsmsAdapter.getMSOMSK();
        else if ("BTW-Percentage-1".equals(finfield))
            return fagsmsAdapter.getMSPRC1();
        else if ("BTW-Rekening-1".equals(finfield))
            return fagsmsAdapter.getMSREK1();
        else if ("BTW-Soort-1".equals(finfield))
            return fagsmsAdapter.getMSSRT1();
        else if ("BTW-Percentage-2".equals(finfield))
            return fagsmsAdapter.getMSPRC2();
        else if ("BTW-Rekening-2".equals(finfield))
            return fagsmsAdapter.getMSREK2();
        else if ("BTW-Soort-2".equals(finfield))
            return fagsmsAdapter.getMSSRT2();
        else if ("Code Btw Berekenen J/N".equals(finfield))
            return fagsmsAdapter.getMSKBER();
        else if ("Code Aangifte J/N".equals(finfield))
            return fagsmsAdapter.getMSAANG();
        else if ("Type Rekening".equals(finfield))
            return fagsmsAdapter.getMSTYPR();
        else if ("Landcode".equals(finfield))
            return fagsmsAdapter.getMSLAND();
        else if ("Transactieobject".equals(finfield))
            return fagsmsAdapter.getMSTOBJ();
        else if ("Eg-Code".equals(finfield))
            return fagsmsAdapter.getMSEGKD();
        else if ("Loonbewerking".equals(finfield))
            return fagsmsAdapter.getMSLOON();
        else if ("Code Aangiftevak".equals(finfield))
            return fagsmsAdapter.getMSKVAK();
        return "";
    }

    public boolean hasNext(String level, Long actionId) throws Exception {
        while (true) {
            // Keeps drawing from the iterator until an unseen pair turns up; if the list ends
            // first, hasNext returns false.
            while (bedrijfVestiging == null) {                                   //draai de while niet als we in het bestand staan
                if (!fisCompanyIterator.hasNext())  //als er geen bedrijven over zijn die nog behandeld moeten worden
                    return false;                   //geef false
                currentFISCompany = (FISCompany)fisCompanyIterator.next();   //ga naar het volgende bedrijf
                bedrijf = Integer.toString(currentFISCompany.getCompanyId());                      //haal het bedrijfsnummer op
                vestiging = Integer.toString(currentFISCompany.getBranchId());                      //haal het vestigingsnummer op
                String bv = bedrijf+"_"+vestiging;
                if (!bedrijfVestigingen.contains(bv)) {     //als we deze bedrijfvestiging tegen komen voor de eerste keer
                    bedrijfVestiging = bv;     //ga naar dit bedrijf
                    bedrijfVestigingen.add(bedrijfVestiging);   //voeg de bedrijfvestiging toe aan de lijst zodat we hem hierna overslaan
                } //if
            } //while

            // Once per pair: fagladm executes first so its PABKJR can seed the record adapter, and
            // one execute with HP1STK "S" comes before the switch to "R" that the read below runs
            // with.
            if (fagsmsAdapter == null) {     //als we het bedrijf voor het eerst aanspreken
                bedrijf = Integer.toString(currentFISCompany.getCompanyId());      //bepaal het bedrijfsnummer
                vestiging = Integer.toString(currentFISCompany.getBranchId());      //bepaal het vestigingsnummer
                fagladmAdapter = new FagladmAdapter(as400);         //laad de FagladmAdapter
                fagladmAdapter.setPABDR(new java.math.BigDecimal(bedrijf));
                fagladmAdapter.setPAVST(new java.math.BigDecimal(vestiging));
                fagladmAdapter.execute();

                fagsmsAdapter = new FagsmsAdapter(as400);
                fagsmsAdapter.setHP1STK("S");
                fagsmsAdapter.setHP1BDR(new java.math.BigDecimal(bedrijf));
                fagsmsAdapter.setHP1VST(new java.math.BigDecimal(vestiging));
                fagsmsAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
                fagsmsAdapter.execute();
                fagsmsAdapter.setHP1STK("R");
                fagsmsAdapter.setHP1BDR(new java.math.BigDecimal(bedrijf));
                fagsmsAdapter.setHP1VST(new java.math.BigDecimal(vestiging));
                fagsmsAdapter.setHP1BJR(fagladmAdapter.getPABKJR());

            } //if

            // The code comes from get1HP1RTC here and is read only after execute because arguments
            // are evaluated left to right; only N and F are passed on to succesfullyReadNext.
            if (this.succesfullyReadNext(fagsmsAdapter.execute(), fagsmsAdapter.get1HP1RTC().trim(), new String[] {"N", "F"}, fagsmsAdapter, as400))  //lees het volgende record
                return true;
            else {     //als we klaar zijn met het vestiging
                // Resetting both returns control to the outer loop, which picks the next pair.
                fagsmsAdapter = null;
                bedrijfVestiging = null;
            } //if
        } //while
    } //hasNext


    //ruim zooi op
    public void close() throws Exception {
        // Logs out once; calling close again only clears the fields.
        if (fisBinding != null)
            fisBinding.logout();
        fisBinding = null;
        fagsmsAdapter = null;
        fagladmAdapter = null;
    } //close
}
