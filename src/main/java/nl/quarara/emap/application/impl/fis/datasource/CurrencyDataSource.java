package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

import nl.quarara.api.fis.DcalieAdapter;
import nl.quarara.emap.FISCompany;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.util.AS400Enhanced;

/**
 * Streams currency records for each distinct company/branch pair in turn;
 * once a pair runs out, hasNext moves on to the next pair.
 */
public class CurrencyDataSource extends FISDataSource {
    FilterInterface filter;
    DcalieAdapter dcalieAdapter;
    FisAS400Binding fisBinding;

    public CurrencyDataSource(FisAS400Binding fisBinding) throws Exception {
        this.fisBinding = fisBinding;
    }

    String bedrijf = null;
    String vestiging = null;
    HashSet bedrijfVestigingen = new HashSet();
    String bedrijfVestiging = null;
    Iterator fisCompanyIterator;
    FISCompany currentFISCompany;
    AS400Enhanced as400;

    /**
     * Must be called before hasNext, which relies on the connection and iterator set up here.
     */
    public void init(FilterInterface filter) throws Exception {
        this.filter = filter;
        as400 = fisBinding.login();
        fisCompanyIterator = getFISCompanies(fisBinding, filter).iterator();
    }

    /**
     * Reads from the record loaded by the last successful hasNext; an unknown field name yields an
     * empty string.
     */
    public Object getValue(String finfield) throws Exception {
        if ("Bedrijfsnummer".equals(finfield))
            return dcalieAdapter.getIEBEDR();
        else if ("Vestigingsnummer".equals(finfield))
            return dcalieAdapter.getIEVEST();
        else if ("Valutacode".equals(finfield))
            return dcalieAdapter.getIEVALK();
        else if ("Gegevenssoort -5-".equals(finfield))
            return dcalieAdapter.getIEGSRT();
        else if ("Nummer2-0-".equals(finfield))
            return dcalieAdapter.getIENR2();
        else if ("Nummer3-0-".equals(finfield))
            return dcalieAdapter.getIENR3();
        else if ("Valutaomschr. Primair".equals(finfield))
            return dcalieAdapter.getIEVALO();
        else if ("Code punctuatie".equals(finfield))
            return dcalieAdapter.getIEPUNK();
        else if ("SWIFT muntsoort".equals(finfield))
            return dcalieAdapter.getIEMSRT();
        else if ("Emu valuta".equals(finfield))
            return dcalieAdapter.getIEEMUV();
        else if ("Herwaarderen euroverhouding".equals(finfield))
            return dcalieAdapter.getIEHRWE();
        else if ("Kosten bij aanmaning 1".equals(finfield))
            return dcalieAdapter.getIEAAN1();
        else if ("Kosten bij aanmaning 2".equals(finfield))
            return dcalieAdapter.getIEAAN2();
        else if ("Kosten bij aanmaning 3".equals(finfield))
            return dcalieAdapter.getIEAAN3();
        else if ("Kosten bij aanmaning 4".equals(finfield))
            return dcalieAdapter.getIEAAN4();
        else if ("Kosten bij aanmaning 5".equals(finfield))
            return dcalieAdapter.getIEAAN5();
        else if ("Min.bedrag bij per fact. bij aanm.".equals(finfield))
            return dcalieAdapter.getIEMNOP();
        else if ("Min.bedrag per aanmaning".equals(finfield))
            return dcalieAdapter.getIEMNPA();
        else if ("Max.bedrag bij afboeken deb".equals(finfield))
            return dcalieAdapter.getIEAFDB();
        else if ("Max.bedrag bij afboeken cred".equals(finfield))
            return dcalieAdapter.getIEAFCB();
        else if ("Maximum te veel per factuur".equals(finfield))
            return dcalieAdapter.getIEMVBF();
        else if ("Maximum te weinig per factuur".equals(finfield))
            return dcalieAdapter.getIEMWBF();
        else if ("Toegestaan verschil per betaling".equals(finfield))
            return dcalieAdapter.getIEMTVB();
        else if ("Min.bedrag accorderen".equals(finfield))
            return dcalieAdapter.getIEMNFV();
        return "";
    }

    /**
     * When one pair runs out, the pair and the adapter are reset and the next pair is tried
     * until no pairs are left.
     */
    public boolean hasNext(String level, Long actionId) throws Exception {
        // The pair key combines company and branch with an underscore, so each distinct pair is
        // taken only once even if listed twice.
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

        if (dcalieAdapter == null) {     //als we het bedrijf voor het eerst aanspreken
            bedrijf = Integer.toString(currentFISCompany.getCompanyId());      //bepaal het bedrijfsnummer
            vestiging = Integer.toString(currentFISCompany.getBranchId());      //bepaal het vestigingsnummer
            // Currency code 0 is the starting key for the first read.
            int valuta = 0;
            dcalieAdapter = new DcalieAdapter(as400);         //laad de DcalieAdapter
            // Starts with a blank action; after each successful read the action becomes "V" so the
            // next execute continues from the record just read.
            dcalieAdapter.setHP1STK(" ");
            dcalieAdapter.setHP1BDR(new java.math.BigDecimal(bedrijf));
            dcalieAdapter.setHP1VST(new java.math.BigDecimal(vestiging));
            dcalieAdapter.setHP1KOD(new java.math.BigDecimal(valuta));
        } //if

        // The return codes "N" and "F" are treated as the end of the records.
        if (this.succesfullyReadNext(dcalieAdapter.execute(), dcalieAdapter.getHP1RTC().trim(), new String[] {"N", "F"}, dcalieAdapter, as400)) {  //lees de volgende valuta
            dcalieAdapter.setHP1STK("V");
            // Copying the keys of the record just read into the request makes the next execute
            // continue after it, e.g. currency 978 of company 1 branch 2 becomes the key of the
            // next call.
            dcalieAdapter.setHP1BDR(new java.math.BigDecimal(dcalieAdapter.getIEBEDR().intValue()));
            dcalieAdapter.setHP1VST(new java.math.BigDecimal(dcalieAdapter.getIEVEST().intValue()));
            dcalieAdapter.setHP1KOD(new java.math.BigDecimal(dcalieAdapter.getIEVALK().intValue()));
            return true;
        } else {     //als we klaar zijn met het vestiging
            bedrijfVestiging = null;
            dcalieAdapter = null;
            return hasNext(level, actionId);
        } //if
    } //hasNext

    //ruim zooi op
    public void close() throws Exception {
        if (fisBinding != null)
            fisBinding.logout();
        fisBinding = null;
        // Resetting the pair and the adapter means a later hasNext would start from the next entry
        // the iterator still holds.
        bedrijfVestiging = null;
        dcalieAdapter = null;
    } //close

}
