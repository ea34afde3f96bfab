/*
 * Reads records through FagsdagAdapter from an AS400, one company/branch pair at a time. init logs
 * in through the binding and takes the filtered company list. hasNext walks that list and skips
 * pairs it has already seen. On a pair's first use it sets up the two adapters, then moves one
 * record forward per call and goes on to the next pair when one runs out. getValue maps a display
 * name to a field of the current record, close logs out, and getValue is only meaningful after
 * hasNext has returned true.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.FagladmAdapter;
import nl.quarara.api.fis.FagsdagAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

public class DayBookDataSource extends FISDataSource {
    /**
     * Built anew for each pair only so that its PABKJR output can be handed to the record adapter;
     * nothing else here reads it.
     */
    FagladmAdapter fagladmAdapter;
    public DayBookDataSource(FisAS400Binding fisBinding) throws Exception {
        this.fisBinding = fisBinding;
    }
    /**
     * Null means the current pair has not been set up yet; hasNext builds it on a pair's first use
     * and nulls it again when the pair is used up, and getValue reads the current record from it.
     */
    FagsdagAdapter fagsdagAdapter = null;
    FisAS400Binding fisBinding;
    FilterInterface filter;
    String bedrijf = null;
    String vestiging = null;
    /**
     * Keys of every pair visited so far, such as "12_3" for company 12, branch 3; it is never
     * cleared, so a pair the iterator lists twice is read only once.
     */
    HashSet bedrijfVestigingen = new HashSet();
    /**
     * Key of the pair now being read; null tells hasNext to draw the next unseen pair from the
     * iterator.
     */
    String bedrijfVestiging = null;
    Iterator fisCompanyIterator;
    FISCompany currentFISCompany;
    /**
     * Connection returned by login in init and shared by every adapter built in hasNext.
     */
    AS400Enhanced as400;

    /**
     * Must run before hasNext, which needs the connection and iterator set here; the company list
     * comes from the inherited getFISCompanies, which is given the filter.
     */
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
        as400 = fisBinding.login();
        fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
    }

    /**
     * Names must match exactly, case and spaces included, so the trailing space in "Code
     * werkbakjes J/N " is part of that name; an unknown name or null gives an empty string. A
     * known name before hasNext has returned true finds a null adapter and throws
     * NullPointerException.
     */
    public Object getValue(String finfield) throws Exception {
        if ("Bedrijfsnummer".equals(finfield))
            return fagsdagAdapter.getEJBDR();
        else if ("Vestigingsnummer".equals(finfield))
            return fagsdagAdapter.getEJVST();
        else if ("Boekjaar".equals(finfield))
            return fagsdagAdapter.getEJBJR();
        else if ("Dagboeknummer".equals(finfield))
            return fagsdagAdapter.getEJNR();
        else if ("Teken bedrag".equals(finfield))
            return fagsdagAdapter.getEJBDRT();
        else if ("Schermnummer".equals(finfield))
            return fagsdagAdapter.getEJSCHM();
        else if ("Tegenrekening".equals(finfield))
            return fagsdagAdapter.getEJTREK();
        else if ("Kostenplaats".equals(finfield))
            return fagsdagAdapter.getEJKPLN();
        else if ("Kostenplaats code".equals(finfield))
            return fagsdagAdapter.getEJKPLK();
        else if ("Kostendrager".equals(finfield))
            return fagsdagAdapter.getEJKDRN();
        else if ("Kostendrager code".equals(finfield))
            return fagsdagAdapter.getEJKDRK();
        else if ("Transactiecode".equals(finfield))
            return fagsdagAdapter.getEJTRAN();
        else if ("Code automatisch nummeren".equals(finfield))
            return fagsdagAdapter.getEJAUTN();
        else if ("Schermnummer-2".equals(finfield))
            return fagsdagAdapter.getEJSCH2();
        else if ("Zoekgegeven".equals(finfield))
            return fagsdagAdapter.getEJZOEK();
        else if ("Code blokkeren".equals(finfield))
            return fagsdagAdapter.getEJBLOK();
        else if ("Code verwijderen".equals(finfield))
            return fagsdagAdapter.getEJDEL();
        else if ("Code boekingen aanwezig 1".equals(finfield))
            return fagsdagAdapter.getEJKBA1();
        else if ("Code boekingen aanwezig 2".equals(finfield))
            return fagsdagAdapter.getEJKBA2();
        else if ("Code boekingen aanwezig 3".equals(finfield))
            return fagsdagAdapter.getEJKBA3();
        else if ("Vierkantscontrole facturen".equals(finfield))
            return fagsdagAdapter.getEJVFKT();
        else if ("Code voortellingen".equals(finfield))
            return fagsdagAdapter.getEJVRTL();
        else if ("Code werkbakjes J/N ".equals(finfield))
            return fagsdagAdapter.getEJWRKB();
        else if ("Werkbakje nog in te Voeren".equals(finfield))
            return fagsdagAdapter.getEJWBNI();
        else if ("Werkbakje Ingevoerd".equals(finfield))
            return fagsdagAdapter.getEJWBIG();
        else if ("Werkbakje niet in te voeren".equals(finfield))
            return fagsdagAdapter.getEJWBNV();
        else if ("Code basisvaluta".equals(finfield))
            return fagsdagAdapter.getEJCODB();
        else if ("Dagboeknaam".equals(finfield))
            return fagsdagAdapter.getEJOMS();
        else if ("Dagboeknaam-lang".equals(finfield))
            return fagsdagAdapter.getEJOMSL();
        else if ("Soort schermen".equals(finfield))
            return fagsdagAdapter.getEJSRTS();
        else if ("Documenttype".equals(finfield))
            return fagsdagAdapter.getEJTYPE();
        else if ("Saldo tegenrek.nul".equals(finfield))
            return fagsdagAdapter.getEJTRSO();
        else if ("Omschrijving overnemen".equals(finfield))
            return fagsdagAdapter.getEJOMSO();
        else if ("Autom. nummeren stuknummer".equals(finfield))
            return fagsdagAdapter.getEJAUTS();
        else if ("Stuknummer verplicht".equals(finfield))
            return fagsdagAdapter.getEJSTUV();
        else if ("Multi-Matching actief".equals(finfield))
            return fagsdagAdapter.getEJMMAT();
        else if ("Automatisch tonen images".equals(finfield))
            return fagsdagAdapter.getEJAUTT();
        else if ("Bijw. Mutaties geblokkeerd".equals(finfield))
            return fagsdagAdapter.getEJBLKM();
        else if ("Beginsaldo uit cumulatief".equals(finfield))
            return fagsdagAdapter.getEJBSUC();
        else if ("Eindsaldo controleren".equals(finfield))
            return fagsdagAdapter.getEJESCN();
        else if ("Werken met Facturen".equals(finfield))
            return fagsdagAdapter.getEJIDWF();
        else if ("Code Statistiek 1".equals(finfield))
            return fagsdagAdapter.getEJKDS1();
        else if ("Code Statistiek 2".equals(finfield))
            return fagsdagAdapter.getEJKDS2();
        else if ("Code Statistiek 3".equals(finfield))
            return fagsdagAdapter.getEJKDS3();
        else if ("Statistiek 1".equals(finfield))
            return fagsdagAdapter.getEJSTN1();
        else if ("Statistiek 2".equals(finfield))
            return fagsdagAdapter.getEJSTN2();
        else if ("Statistiek 3".equals(finfield))
            return fagsdagAdapter.getEJSTN3();
        else if ("Signaleringen".equals(finfield))
            return fagsdagAdapter.getEJSIGN();
        return "";
    }

    public boolean hasNext(String level, Long actionId) throws Exception {
        while (true) {
            // Example: for an iterator giving (12,3), (12,3), (14,1), the first call picks "12_3";
            // once that pair runs out, the second (12,3) is found in the set and skipped without
            // leaving this loop, and "14_1" is picked next.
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

            // Runs once per pair. fagladm must execute before its PABKJR is read, and that value
            // goes into the record adapter with the company and branch. The record adapter
            // executes once with HP1STK "S" and is then switched to "R", the mode in which the
            // read below executes it.
            if (fagsdagAdapter == null) {     //als we het bedrijf voor het eerst aanspreken
                bedrijf = Integer.toString(currentFISCompany.getCompanyId());      //bepaal het bedrijfsnummer
                vestiging = Integer.toString(currentFISCompany.getBranchId());      //bepaal het vestigingsnummer
                fagladmAdapter = new FagladmAdapter(as400);         //laad de FagladmAdapter
                fagladmAdapter.setPABDR(new java.math.BigDecimal(bedrijf));
                fagladmAdapter.setPAVST(new java.math.BigDecimal(vestiging));
                fagladmAdapter.execute();

                fagsdagAdapter = new FagsdagAdapter(as400);
                fagsdagAdapter.setHP1STK("S");
                fagsdagAdapter.setHP1BDR(new java.math.BigDecimal(bedrijf));
                fagsdagAdapter.setHP1VST(new java.math.BigDecimal(vestiging));
                fagsdagAdapter.setHP1BJR(fagladmAdapter.getPABKJR());
                fagsdagAdapter.execute();
                fagsdagAdapter.setHP1STK("R");
                fagsdagAdapter.setHP1BDR(new java.math.BigDecimal(bedrijf));
                fagsdagAdapter.setHP1VST(new java.math.BigDecimal(vestiging));
                fagsdagAdapter.setHP1BJR(fagladmAdapter.getPABKJR());

            } //if

            // Arguments are evaluated left to right, so execute runs before HP1RTC is read and
            // trimmed; the inherited succesfullyReadNext gets that result, the code and the list
            // N, F, A, and its answer decides whether a record is ready.
            if (this.succesfullyReadNext(fagsdagAdapter.execute(), fagsdagAdapter.getHP1RTC().trim(), new String[] {"N", "F", "A"}, fagsdagAdapter, as400))  //lees het volgende dagboek
                return true;
            else {     //als we klaar zijn met het vestiging
                // Clearing both sends the outer loop back to pick a new pair and rebuild the
                // adapters; when no pair is left, the inner loop returns false.
                fagsdagAdapter = null;
                bedrijfVestiging = null;
            } //if
        } //while
    } //hasNext


    //ruim zooi op
    public void close() throws Exception {
        // Logs out only the first time; a later close finds the binding null and just clears the
        // adapters.
        if (fisBinding != null)
            fisBinding.logout();
        fisBinding = null;
        fagsdagAdapter = null;
        fagladmAdapter = null;
    } //close
}
