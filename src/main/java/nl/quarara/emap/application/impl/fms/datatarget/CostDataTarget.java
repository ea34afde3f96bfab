/*
 * Posts invoice lines to FMS through the EKMSXFR adapter over a connection from the binding. init
 * logs in. Each write logs in again when Administratie differs from the previous record, then
 * builds one line from the collected values. Five mandatory fields and the converted Rekening are
 * always set. Optional fields are set only when present, and dimension codes are converted through
 * EKKJXFR. After a successful execute, values is cleared for the next record. Any non-blank FMS
 * return code, from either adapter, is thrown as a RuntimeException. close logs out and drops the
 * binding.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.fms.japi.EKKJXFRAdapter;
import nl.quarara.fms.japi.EKMSXFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostDataTarget extends AbstractDataTarget {
    ActionData wrapper;

    public CostDataTarget(final FmsAS400Binding fmsBinding) throws Exception {
        this.fmsBinding = fmsBinding;
    }

    /**
     * Administratie of the previous record. It starts null, so the first write logs in again after
     * init.
     */
    String admin = null;
    FmsAS400Binding fmsBinding;
    AS400Enhanced as400;

    @Override
    public void init(final ActionData wrapper) throws Exception {
        Log.debug("init");
        this.wrapper = wrapper;
        as400 = fmsBinding.login();
    }

    @Override
    public void write(final String button) throws Exception {
        Log.debug("write");
        String value = getMandatoryValue("Administratie");
        if (!value.equals(admin)) {
            admin = value;
            Log.debug("Administratie " + admin);
            login(admin);
        }

        // Any exception here, from parsing, conversion or FMS, skips values.clear below.
        createInvoiceLine();

        values.clear();
    }

    /**
     * Swallowing logout errors lets the switch go on. The administration is set before login so
     * the new as400 connection, used by every later adapter, belongs to it.
     */
    private void login(final String admin) throws Exception {
        try {
            fmsBinding.logout();
        } catch (Exception e) {
        }
        fmsBinding.setAdmin(admin);
        as400 = fmsBinding.login();
    }

    /**
     * Builds and executes one EKMSXFR call from the current values. The administration comes from
     * the binding rather than the record. The record's Boekjaar, Periode, Boekstuknummer, Bedrag
     * and Rekening are required.
     */
    private void createInvoiceLine() throws Exception {
        String value;
        EKMSXFRAdapter ekmsxfrAdapter = new EKMSXFRAdapter(as400);

        ekmsxfrAdapter.setAdministratie(fmsBinding.getAdmin());
        ekmsxfrAdapter.setFKRGBoekjaarFAKT(getMandatoryValue("Boekjaar"));
        // new BigDecimal throws NumberFormatException on non-numeric text, such as "3a". The error
        // surfaces before anything is sent to FMS.
        ekmsxfrAdapter.setFKRGBoekingsperiodeFAKT(new BigDecimal(getMandatoryValue("Periode")));
        ekmsxfrAdapter.setFKKPFaktuurStuknummer(new BigDecimal(getMandatoryValue("Boekstuknummer")));
        // This amount can be replaced by "BTW grondslag" further down when a BTW code is present.
        ekmsxfrAdapter.setFKRGBedrag(new BigDecimal(getMandatoryValue("Bedrag")));
        // The account number is converted to FMS form through format with stam code "RK". A
        // conversion failure throws before execute.
        ekmsxfrAdapter.setRekening(format("RK", getMandatoryValue("Rekening")));

        // The dimension keys are checked only for null. An empty string reaches format, comes back
        // empty and is still set.
        value = values.get("Kostenplaats");
        if (value != null) {
            ekmsxfrAdapter.setKostenplaats(format("KP", value));
        }
        value = values.get("Kostendrager");
        if (value != null) {
            ekmsxfrAdapter.setKostendrager(format("KD", value));
        }
        value = values.get("Aktiviteit");
        if (value != null) {
            ekmsxfrAdapter.setAktiviteit(format("AK", value));
        }
        value = values.get("Prestatie");
        if (value != null) {
            ekmsxfrAdapter.setPrestatie(format("PR", value));
        }
        value = values.get("Omschrijving");
        if (value != null) {
            // The description passes through limitString with a limit of 30 before it is set.
            ekmsxfrAdapter.setFKRGOmschrijving(limitString(value, 30));
        }

        // From here on, a field is skipped when its key is absent or empty, and the adapter's own
        // default stays in place.
        value = values.get("Aantal");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGAantal(new BigDecimal(value));
        }
        value = values.get("BTW code");
        // The BTW code decides whether "BTW grondslag" replaces Bedrag. Example: Bedrag "100", BTW
        // code present, grondslag "80" gives FKRGBedrag 80, and the grondslag field below is also
        // 80.
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGToerekBTWFAKT(value);
            value = values.get("BTW grondslag");
            if ((value != null) && (value.length() > 0)) {
                ekmsxfrAdapter.setFKRGBedrag(new BigDecimal(value));
            }
        }
        value = values.get("BTW bedrag");
        // Sets the same adapter field as "Afwijkend Toer.Bedr." further down. When both keys are
        // present, the later one wins.
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGAfwijkendToerBedr(new BigDecimal(value));
        }
        value = values.get("BTW grondslag");
        // Set whether or not a BTW code was given, unlike the Bedrag replacement above.
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGBedragGrondslag(new BigDecimal(value));
        }
        value = values.get("Berekend bedrag");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGBerekendBedrag(new BigDecimal(value));
        }
        value = values.get("Periodeverd. FAKT");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGPeriodeverdFAKT(value);
        }
        value = values.get("Bkjr verd. t/m FAKT");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGBkjrVerdTMFAKT(value);
        }
        value = values.get("Per. verd. t/m FAKT");
        if ((value != null) && (value.length() > 0)) {
            // Period fields go as numbers, while the year and distribution codes go as text.
            ekmsxfrAdapter.setFKRGPerVerdTMFAKT(new BigDecimal(value));
        }
        value = values.get("Kombinatie FAKT");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGKombinatieFAKT(value);
        }
        value = values.get("Toerek. korting FAKT");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGToerekKortingFAKT(value);
        }
        value = values.get("Crediet");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setCRDTCrediet(value);
        }

        // Optioneel
        value = values.get("Omrekeneenheid");
        // Absent or empty keys keep the adapter defaults, following the same rule as the fields
        // above.
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGOmrekeneenheid(value);
        }
        value = values.get("Stuknummer");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGStuknummer(value);
        }
        value = values.get("Boekdatum");
        if ((value != null) && (value.length() > 0)) {
            // The date text goes through DateHelper.convertToYYMMDD and is then parsed as a
            // number. Text that the converter returns in a non-numeric form makes new BigDecimal
            // throw.
            ekmsxfrAdapter.setFKRGBoekdatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
        }
        value = values.get("Intern artikelnummer");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGInternArtikelnummer(value);
        }
        value = values.get("Extern artikelnummer");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGExternArtikelnummer(value);
        }
        value = values.get("Adm. VPL/RSV");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGAdmVPLRSV(value);
        }
        value = values.get("Boekjaar  VPL/RSV");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGBoekjaarVPLRSV(value);
        }
        value = values.get("Periode afboeking");
        if ((value != null) && (value.length() > 0)) {
            // Parsed as a number, so non-numeric text throws before execute.
            ekmsxfrAdapter.setPeriodeAfboeking(new BigDecimal(value));
        }
        value = values.get("Periodeverd. VPL/RSV");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGPeriodeverdVPLRSV(value);
        }
        value = values.get("Bkjr verd. t/m VP/RS");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGBkjrVerdTMVPRS(value);
        }
        value = values.get("Per. verd. tm VP/RS");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGPerVerdTmVPRS(new BigDecimal(value));
        }
        value = values.get("Verplichting");
        if ((value != null) && (value.length() > 0)) {
            // Verplichting and Reservering are parsed as numbers. Malformed text aborts the whole
            // line.
            ekmsxfrAdapter.setVPBKVerplichting(new BigDecimal(value));
        }
        value = values.get("Reservering");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setReservering(new BigDecimal(value));
        }
        value = values.get("VPL/RSV afgewerkt");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGVPLRSVAfgewerkt(value);
        }
        value = values.get("Afwijkende administr");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGAfwijkendeAdministr(value);
        }
        value = values.get("Mutatie ind. 1");
        if ((value != null) && (value.length() > 0)) {
            // Mutatie ind. 1 and 2 are sent as numbers, while 3 to 8 go as text. A non-numeric
            // value in the first two throws.
            ekmsxfrAdapter.setFKRGMutatieInd1(new BigDecimal(value));
        }
        value = values.get("Mutatie ind. 2");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd2(new BigDecimal(value));
        }
        value = values.get("Mutatie ind. 3");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd3(value);
        }
        value = values.get("Mutatie ind. 4");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd4(value);
        }
        value = values.get("Mutatie ind. 5");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd5(value);
        }
        value = values.get("Mutatie ind. 6");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd6(value);
        }
        value = values.get("Mutatie ind. 7");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd7(value);
        }
        value = values.get("Mutatie ind. 8");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGMutatieInd8(value);
        }
        value = values.get("Gebruikerscode 1");
        if ((value != null) && (value.length() > 0)) {
            // The three user codes are passed through as text, unchanged.
            ekmsxfrAdapter.setFKRGGebruikerscode1(value);
        }
        value = values.get("Gebruikerscode 2");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGGebruikerscode2(value);
        }
        value = values.get("Gebruikerscode 3");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGGebruikerscode3(value);
        }
        value = values.get("Korrektiekode D/C");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGKorrektiekodeDC(value);
        }
        value = values.get("FAC Mutatieindicatie");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGFACMutatieindicatie(value);
        }
        value = values.get("Afwijkend Toer.Bedr.");
        if ((value != null) && (value.length() > 0)) {
            // Example: "BTW bedrag" "5" and "Afwijkend Toer.Bedr." "7" send 7, because this setter
            // runs later.
            ekmsxfrAdapter.setFKRGAfwijkendToerBedr(new BigDecimal(value));
        }
        value = values.get("Niet terugv. Bedrag");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGNietTerugvBedrag(new BigDecimal(value));
        }
        value = values.get("BTW Percentage");
        if ((value != null) && (value.length() > 0)) {
            // Parsed as a number, so non-numeric text aborts the line.
            ekmsxfrAdapter.setFKRGBTWPerecntage(new BigDecimal(value));
        }
        value = values.get("Gebruiker Onderhoud");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setGebruikerOnderhoud(value);
        }
        value = values.get("Werkstation Onderhoud");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setWerkstationOnderhoud(value);
        }
        value = values.get("Datum Onderhoud");
        if ((value != null) && (value.length() > 0)) {
            // Converted with the same DateHelper call as Boekdatum. The time below is parsed as a
            // plain number.
            ekmsxfrAdapter.setDatumOnderhoud(new BigDecimal(DateHelper.convertToYYMMDD(value)));
        }
        value = values.get("Tijdstip Onderhoud");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setTijdstipOnderhoud(new BigDecimal(value));
        }

        value = values.get("CMS/PRS Hoofdproject");
        if ((value != null) && (value.length() > 0)) {
            // The four project fields are passed as text when present.
            ekmsxfrAdapter.setFKRGCMSPRSHoofdproject(value);
        }
        value = values.get("CMS/PRS Subproject");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGCMSPRSSubproject(value);
        }
        value = values.get("CMS/PRS Werksoort");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGCMSPRSWerksoort(value);
        }
        value = values.get("CMS/PRS Medewerker");
        if ((value != null) && (value.length() > 0)) {
            ekmsxfrAdapter.setFKRGCMSPRSMedewerker(value);
        }

        ekmsxfrAdapter.execute();
        // A non-blank P0RTN means FMS rejected the line. FMSAdapterTools looks up the message for
        // the exception, and write does not reach values.clear.
        if (ekmsxfrAdapter.getP0RTN().trim().length() > 0) {
            throw new RuntimeException("ekmsxfrRAdapter: " + new FMSAdapterTools(as400).getMessage(ekmsxfrAdapter.getP0RTN()));
        }
    }

    /**
     * Returns null or empty input unchanged. Otherwise EKKJXFR converts the raw code for the stam
     * code within the binding's current administration, and the converted output is returned. A
     * non-blank return code throws.
     */
    private String format(String stamCode, String value) throws Exception {
        if ((value == null) || value.length() == 0) {
            return value;
        }
        EKKJXFRAdapter ekkjxfradapter;
        ekkjxfradapter = new EKKJXFRAdapter(as400);
        ekkjxfradapter.setAdministratieAsRestrictor(fmsBinding.getAdmin());
        ekkjxfradapter.setStamkodeAsRestrictor(stamCode);
        ekkjxfradapter.setUPDimensieInvoer(value);
        ekkjxfradapter.execute();
        if (ekkjxfradapter.getP0RTN().trim().length() > 0) {
            throw new RuntimeException("ekkjxfradapter: " + new FMSAdapterTools(as400).getMessage(ekkjxfradapter.getP0RTN()));
        }
        return ekkjxfradapter.getUPDimensieUitvoer();

    }

    @Override
    public void close() throws Exception {
        Log.debug("close");
        // If logout throws, fmsBinding stays set. After a normal close, a later init or write
        // would dereference the null binding.
        if (fmsBinding != null) {
            fmsBinding.logout();
        }
        fmsBinding = null;
    }
}
