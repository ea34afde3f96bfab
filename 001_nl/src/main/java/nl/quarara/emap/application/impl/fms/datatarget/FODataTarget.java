/*
 * Posts invoices to an AS400 host by calling a chain of adapter programs, one row of mapped values
 * at a time. init logs in, notes today's date and opens the JDBC statement. Each write call
 * switches the session when the row's Administratie changes, opens one batch per admin and
 * registers each Dagboek once per admin. It then either creates, taxes and closes a new invoice,
 * or adds a line to an invoice whose ID was seen earlier in the run. close ends every batch
 * through closeBatches and logs out. The maps built up by write carry state from row to row, while
 * values is cleared after every row.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.application.DateConverter;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.fms.common.api.as400.adapter.EkulxfrAdapter;
import nl.quarara.fms.japi.EK06FOAdapter;
import nl.quarara.fms.japi.EK12FOAdapter;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKBGXFRAdapter;
import nl.quarara.fms.japi.EKGOXFRAdapter;
import nl.quarara.fms.japi.EKITXFRAdapter;
import nl.quarara.fms.japi.EKKJXFRAdapter;
import nl.quarara.fms.japi.EKMSXFRAdapter;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.fms.japi.EKTNXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.PropertiesHelper;

/**
 * values, as400 and fmsBinding are not declared here, so they come from AbstractDataTarget; write
 * fills nothing itself and relies on values already holding the current row when it is called.
 */
public class FODataTarget extends AbstractDataTarget {
  /**
   * Action configuration set by init; it supplies the batch settings, the invoice ID field, the
   * account lookup flag, the service area and the processing flag used by the adapters below.
   */
  ActionData wrapper;

  public FODataTarget(FmsAS400Binding fmsBinding) throws Exception {
    this.fmsBinding = fmsBinding;
  }

  /**
   * Admin code to batch number; createBatch adds an entry the first time an admin is seen, and
   * closeBatches walks every entry at the end of the run.
   */
  HashMap batches = new HashMap(1);
  /**
   * Holds "dagboek admin" keys, so the same Dagboek is registered again under a different admin
   * but only once per admin.
   */
  HashSet dagboeken = new HashSet(1);
  /**
   * Starts as null, so the first write always differs from it and logs in for that row's admin.
   */
  String admin = null;
  /**
   * Taken from the most recent row; createDagboek, createInvoice, createVAT and closeBatches all
   * read this shared value rather than the row itself.
   */
  String bookYear;
  /**
   * Keeps the last parsed Periode; when getMandatoryValue returns null the value from an earlier
   * row stays in place.
   */
  BigDecimal period;
  /**
   * Day, month and year as ddMMyyyy, computed once in init, so a run that crosses midnight keeps
   * the date it started with.
   */
  String today;
  EKQLXFRAdapter ekqlxfr;
  String fmsDataLibrary;
  String mapLibrary;
  /**
   * Opened in init and reused by retrieveAccountNumber for every account lookup during the run.
   */
  Connection con;
  Statement statement;
  /**
   * Document number of the invoice the current row belongs to; createInvoiceLine reads it, so
   * write must set it before adding a line.
   */
  BigDecimal faktuurStuknummer;
  /**
   * Invoice ID to the document number the host assigned; a repeated ID sends the row to
   * createInvoiceLine instead of creating a new invoice.
   */
  HashMap <String, BigDecimal> invoices = new HashMap <String, BigDecimal> ();
  /**
   * Field name passed to getInvoiceConstante to build the invoice ID of each row.
   */
  String invoiceConstante;

  /**
   * Nine-digit zero-padded pattern; for example, 42 formats as "000000042".
   */
  private static final String FORMATSTRING = "000000000";
  /**
   * Field type code that marks a mapping value as fixed, both in MAPFTYP and in getFieldType.
   */
  private static final String FixedValue = "V";
  /**
   * Marker value that applyTranslationsAndDefaultValues replaces with today's date in the
   * mapping's format.
   */
  private static final String EXECUTING_DATE = "executing_date";
  private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();

  /**
   * Overwritten by each definition lookup in applyTranslationsAndDefaultValues; it only holds the
   * most recent one.
   */
  TranslateDefinition translateDefinition;

  /**
   * Both caches are filled together on the first translation with a table ID above zero and then
   * kept for the life of this object.
   */
  private HashMap translationTableDetailProxy = null;
  private HashMap translationTableProxy = null;

  /**
   * Must run before write: it stores the session from login and the wrapper, and it fixes today,
   * the schema name for the MAPPING queries (null when emap_db_schema is absent), the statement
   * and the invoice ID field.
   */
  public void init(ActionData wrapper) throws Exception {
    Log.debug("init");
    as400 = fmsBinding.login();
    this.wrapper = wrapper;
    getToday();
    Properties properties = PropertiesHelper.getProperties("jsql_config.properties"); // Achterhalen schema naam
    mapLibrary = properties.getProperty("emap_db_schema", null);
    con = fmsBinding.getConnection();
    statement = con.createStatement();
    invoiceConstante = wrapper.getInvoiceConstantField();
  }

  public void write(String level) throws Exception {
    Log.debug("write");
    String value = getMandatoryValue("Administratie");
    // Logging in again only when Administratie changes keeps one session across consecutive rows
    // of the same admin.
    if (!value.equals(admin)) {
      admin = value;
      login(admin);
    }
    // The batch is created before the journal and the invoice because both pass the admin's batch
    // number to the host.
    if (! batches.containsKey(admin))
      createBatch(admin);
    bookYear = getMandatoryValue("Boekjaar");
    // bookYear and period are set before createDagboek and createInvoice run, because those
    // methods read the fields rather than the row.
    value = getMandatoryValue("Periode");
    if (value != null)
      period = new BigDecimal(value);
    value = getMandatoryValue("Dagboek");
    if (value != null) {
      // fmsBinding.getAdmin() was set by login for this row's admin, so the key ties the journal
      // to the admin now signed on.
      String key = value + " " + fmsBinding.getAdmin();
      if (!dagboeken.contains(key)) {
        createDagboek(value);
        dagboeken.add(key);
      }
    }
    // The first row with a given invoice ID supplies the header and VAT and closes the invoice;
    // each later row with that ID adds one line through createInvoiceLine.
    String invoiceID = getInvoiceConstante(invoiceConstante);
    if (!invoices.containsKey(invoiceID)) {
      faktuurStuknummer = createInvoice();
      createVAT(faktuurStuknummer);
      // The document number is stored only after create, VAT and close all succeed; if any step
      // throws, the ID is not recorded.
      closeInvoice(faktuurStuknummer);
      invoices.put(invoiceID, faktuurStuknummer);
    }
    else {
      faktuurStuknummer = invoices.get(invoiceID);
      createInvoiceLine();
    }
    // Clearing the values here keeps fields from one row from leaking into the optional checks of
    // the next.
    values.clear();
  }

  /**
   * Batches are closed before logout because closeBatches runs its adapters on the still-open
   * session in as400.
   */
  public void close() throws Exception {
    Log.debug("close");
    closeBatches();
    if (fmsBinding != null) {
      fmsBinding.logout();
    }
    fmsBinding = null;
  }

  /**
   * An exception from logout is ignored so the switch to the new admin still happens; the new
   * session then replaces as400 for every adapter created afterwards.
   */
  private void login(String admin) throws Exception {
    try {
      fmsBinding.logout();
    }
    catch (Exception e) {

    }
    fmsBinding.setAdmin(admin);
    as400 = fmsBinding.login();
  }

  /**
   * Pads day and month to two digits and appends the four-digit year; day 7 of month 11 gives
   * "0711" followed by the year.
   */
  private void getToday() throws Exception {
    Calendar cal = Calendar.getInstance();
    StringBuffer sb = new StringBuffer();
    int day = cal.get(Calendar.DAY_OF_MONTH);
    if (day < 10)
      sb.append("0");
    sb.append(day);
    int month = cal.get(Calendar.MONTH) + 1;
    if (month < 10)
      sb.append("0");
    sb.append(month);
    sb.append(cal.get(Calendar.YEAR));
    today = sb.toString();
  }

  /**
   * Opens a host batch with the wrapper's settings and records the batch number the adapter
   * returns under the given admin.
   */
  private void createBatch(String admin) throws Exception {
    EKBGXFRAdapter ekbgxfradapter = new EKBGXFRAdapter(as400);

    //initialize
    ekbgxfradapter.setSoortGegevenBatch(wrapper.getBatchType());
    ekbgxfradapter.setBatchOmschrijving(wrapper.getDescription());
    ekbgxfradapter.setHerkomstKode(wrapper.getOrigin());
    // The two boolean settings go to the adapter as "J" when true and "N" when false.
    String value = "N";
    if (wrapper.getAmendable())
      value = "J";
    ekbgxfradapter.setWijzigbaar(value);
    value = "N";
    if (wrapper.getErasable())
      value = "J";
    ekbgxfradapter.setWisbaar(value);
    ekbgxfradapter.setModule(wrapper.getModule());
    ekbgxfradapter.setBatchsoort(wrapper.getRegister());
    ekbgxfradapter.execute();
    BigDecimal batchnr = ekbgxfradapter.getBatchnummer();
    batches.put(admin, batchnr);
  }

  /**
   * Registers a journal in the current admin's batch, so createBatch for that admin must already
   * have run; it uses the bookYear and period set from the current row.
   */
  private void createDagboek(String dagboek) throws Exception {
    EKTNXFRAdapter ektnxfradapter = new EKTNXFRAdapter(as400);

    // initialize
    ektnxfradapter.setBatchnummer((BigDecimal)batches.get(fmsBinding.getAdmin()));
    ektnxfradapter.setBoekjaar(bookYear);
    ektnxfradapter.setDagboek(dagboek);
    ektnxfradapter.setDgbFMBoekingsperiode(period);
    ektnxfradapter.execute();
  }

  /**
   * Builds an invoice header from the row and returns the document number the host assigns.
   * Mandatory fields are set first, then each optional field only when the row holds it. A
   * non-blank return code from the adapter becomes a RuntimeException carrying the host message
   * text.
   */
  private BigDecimal createInvoice() throws Exception {
    EKITXFRAdapter ekitxfrAdapter = new EKITXFRAdapter(as400);
    String account = "";

    // initialize
    ekitxfrAdapter.setAdministratie(fmsBinding.getAdmin());
    ekitxfrAdapter.setBatchnummer((BigDecimal)batches.get(fmsBinding.getAdmin()));
    ekitxfrAdapter.setBoekjaar(bookYear);
    String stamCode = getMandatoryValue("Relatie stamkode");
    ekitxfrAdapter.setRelStamkode(stamCode);

    // With retrieveAccountNumber enabled, the relation is looked up from other identifying values
    // of the row; otherwise the "Relatie" field is used directly. Either result passes through
    // format with the stamcode.
    if (wrapper.getRetrieveAccount()) {
      ekitxfrAdapter.setRelatie(format(stamCode, retrieveAccountNumber()));
    }
    else
      ekitxfrAdapter.setRelatie(format(stamCode, getMandatoryValue("Relatie")));
    ekitxfrAdapter.setFaktuurkode(getMandatoryValue("Factuurcode"));
    ekitxfrAdapter.setFKKPExternFaktuurnummer(getString("Extern factuurnummer"));
    // Sent as zero so the host assigns a new number, which is read back after execute.
    ekitxfrAdapter.setFKKPFaktuurStuknummer(BigDecimal.ZERO);
    ekitxfrAdapter.setFKKPFaktuurdatum(new BigDecimal(DateHelper.convertToYYMMDD(getMandatoryValue("Factuurdatum"))));
    ekitxfrAdapter.setFKKPFaktuurbedrag(new BigDecimal(getMandatoryValue("Factuurbedrag")));
    // The amount to account for starts as the invoice amount and is replaced further down when the
    // row also carries "Bedrag".
    ekitxfrAdapter.setFKKPTeVerantwBedrag(new BigDecimal(values.get("Factuurbedrag")));
    ekitxfrAdapter.setFKKPBoekingsperiode(period);
    // The receipt date defaults to the run date from init and is replaced when "Ontvangst datum"
    // is present and not blank.
    ekitxfrAdapter.setFKKPDatumOntvangst(new BigDecimal(DateHelper.convertToYYMMDD(today)));

    // initialize optional
    String value = values.get("Valuta");
    if (value != null) {
      ekitxfrAdapter.setValuta(values.get("Valuta"));
    }
    value = values.get("Vervaldatum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPVervaldatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }
    value = values.get("Omschrijving");
    if (value != null) {
      ekitxfrAdapter.setFKKPOmschrijving(limitString(value, 30));
    }
    value = values.get("Betalingsreferentie");
    if (value != null) {
      ekitxfrAdapter.setFKKPBetalingsreferentie(limitString(value, 30));
    }
    value = values.get("Betalingskenmerk");
    if (value != null) {
      ekitxfrAdapter.setFKKPBetalingskenmerk(limitString(value, 16));
    }
    value = values.get("Route code");
    if (value != null) {
      ekitxfrAdapter.setRTTBRouteCode(limitString(value, 10));
    }
    value = values.get("Documentid");
    if (value != null) {
      ekitxfrAdapter.setDocumentId(limitString(value, 32));
    }
    value = values.get("Kostenplaats");
    if (value != null) {
      // Dimension values are turned into the host's code through format with their dimension code
      // first, and the result is then passed to limitString with width 9.
      ekitxfrAdapter.setKostenplaats(limitString(format("KP", value), 9));
    }
    value = values.get("Kostendrager");
    if (value != null) {
      ekitxfrAdapter.setKostendrager(limitString(format("KD", value), 9));
    }
    value = values.get("Aktiviteit");
    if (value != null) {
      ekitxfrAdapter.setAktiviteit(limitString(format("AK", value), 9));
    }
    value = values.get("Prestatie");
    if (value != null) {
      ekitxfrAdapter.setPrestatie(limitString(format("PR", value), 9));
    }
    value = values.get("Bank/giro G-rekening");
    if (value != null) {
      // Numeric fields are parsed with new BigDecimal, so a non-numeric value throws
      // NumberFormatException before the adapter runs.
      ekitxfrAdapter.setFKKPBankGiroGRekening(new BigDecimal(value));
    }
    value = values.get("Bankkode");
    if (value != null) {
      ekitxfrAdapter.setBankkode(limitString(value, 4));
    }
    value = values.get("Koers");
    if (value != null) {
      ekitxfrAdapter.setFKKPKoers(new BigDecimal(value));
    }
    value = values.get("Bedrag");
    if (value != null) {
      ekitxfrAdapter.setFKKPTeVerantwBedrag(new BigDecimal(value));
    }
    value = values.get("Valutadatum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPValutadatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }
    value = values.get("Toerek bet korting");
    if (value != null) {
      ekitxfrAdapter.setFKKPToerekBetKorting(limitString(value, 6));
    }
    value = values.get("Toerek kredietbep");
    if (value != null) {
      ekitxfrAdapter.setFKKPToerekKredietbep(limitString(value, 8));
    }
    value = values.get("Bedrag G-rekening");
    if (value != null) {
      ekitxfrAdapter.setFKKPBedragGRekening(new BigDecimal(value));
    }
    value = values.get("Bank/giro relatie");
    if (value != null) {
      ekitxfrAdapter.setFKKPBankGiroRelatie(new BigDecimal(value));
    }
    value = values.get("Ontvangst datum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPDatumOntvangst(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }
    value = values.get("Omloopdatum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPOmloopdatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }
    value = values.get("Blokkeringskode");
    if (value != null) {
      ekitxfrAdapter.setFaktBlokkeringskode(limitString(value, 4));
    }
    value = values.get("Blokkeer autom bet");
    if (value != null) {
      ekitxfrAdapter.setFKKPBlokkeerAutomBet(limitString(value, 30));
    }
    value = values.get("Code uitvoering");
    if (value != null) {
      ekitxfrAdapter.setFKKPCodeUitvoering(limitString(value, 1));
    }
    value = values.get("Opdrachtbonnummer");
    if (value != null) {
      ekitxfrAdapter.setFKKPOpdrachtbonnummer(new BigDecimal(value));
    }
    value = values.get("Gebruikerscode 1");
    if (value != null) {
      ekitxfrAdapter.setFKKPGebruikerscode1(limitString(value, 1));
    }
    value = values.get("Gebruikerscode 2");
    if (value != null) {
      ekitxfrAdapter.setFKKPGebruikerscode2(limitString(value, 2));
    }
    value = values.get("Gebruikerscode 3");
    if (value != null) {
      ekitxfrAdapter.setFKKPGebruikerscode3(limitString(value, 3));
    }
    value = values.get("Korrektoekode d/c");
    if (value != null) {
      ekitxfrAdapter.setFKKPKorrektiekodeDC(limitString(value, 30));
    }
    ekitxfrAdapter.execute();
    // Any non-blank return code aborts the row before the document number is returned.
    if (ekitxfrAdapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ekitxfrAdapter: " + (new FMSAdapterTools(as400)).getMessage(ekitxfrAdapter.getP0RTN()));
    }
    return ekitxfrAdapter.getFKKPFaktuurStuknummer();
  }

  /**
   * Adds one line to the invoice in faktuurStuknummer, reading year, period, amount and account
   * from the current row rather than from the shared fields. Optional fields here are skipped when
   * absent or empty, unlike most header fields. A non-blank return code becomes a
   * RuntimeException.
   */
  private void createInvoiceLine () throws Exception {
    EKMSXFRAdapter ekmsxfrAdapter = new EKMSXFRAdapter(as400);

    //initialize
    ekmsxfrAdapter.setAdministratie(fmsBinding.getAdmin());
    ekmsxfrAdapter.setFKRGBoekjaarFAKT(getMandatoryValue("Boekjaar"));
    ekmsxfrAdapter.setFKRGBoekingsperiodeFAKT(new BigDecimal(getMandatoryValue("Periode")));
    ekmsxfrAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);
    ekmsxfrAdapter.setFKRGBedrag(new BigDecimal(getMandatoryValue("RG_Bedrag")));
    // The account value goes through format with "RK"; an empty value comes back unchanged without
    // calling the host.
    ekmsxfrAdapter.setRekening(format("RK", getMandatoryValue("RG_Rekening")));

    // initialize optional
    String value = values.get("RG_Kostenplaats");
    if (value != null)
      ekmsxfrAdapter.setKostenplaats(format("KP", value));
    value = values.get("RG_Kostendrager");
    if (value != null)
      ekmsxfrAdapter.setKostendrager(format("KD", value));
    value = values.get("RG_Aktiviteit");
    if (value != null)
      ekmsxfrAdapter.setAktiviteit(format("AK", value));
    value = values.get("RG_Prestatie");
    if (value != null)
      ekmsxfrAdapter.setPrestatie(format("PR", value));
    value = values.get("RG_Omschrijving");
    if (value != null)
      ekmsxfrAdapter.setFKRGOmschrijving(limitString(value, 30));
    value = values.get("RG_Aantal");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGAantal(new BigDecimal(value));
    // When a VAT code and a VAT base are both present, the base replaces RG_Bedrag as the line
    // amount and is also sent as the base amount below.
    value = values.get("RG_BTW code");
    if (value != null && value.length() > 0) {
      ekmsxfrAdapter.setFKRGToerekBTWFAKT(value);
      value = values.get("RG_BTW grondslag");
      if (value != null && value.length() > 0) {
        ekmsxfrAdapter.setFKRGBedrag(new BigDecimal(value));
      }
    }
    // Both RG_BTW bedrag and RG_Afwijkend Toer.Bedr. set the same deviating amount; when both are
    // present, the later one is the value sent.
    value = values.get("RG_BTW bedrag");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGAfwijkendToerBedr(new BigDecimal(value));
    value = values.get("RG_BTW grondslag");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBedragGrondslag(new BigDecimal(value));
    value = values.get("RG_Berekend bedrag");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBerekendBedrag(new BigDecimal(value));
    value = values.get("RG_Periodeverd. FAKT");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGPeriodeverdFAKT(value);
    value = values.get("RG_Bkjr verd. t/m FAKT");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBkjrVerdTMFAKT(value);
    value = values.get("RG_Per. verd. t/m FAKT");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGPerVerdTMFAKT(new BigDecimal(value));
    value = values.get("RG_Kombinatie FAKT");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGKombinatieFAKT(value);
    value = values.get("RG_Toerek. korting FAKT");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGToerekKortingFAKT(value);
    value = values.get("RG_Crediet");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setCRDTCrediet(value);
    value = values.get("RG_Omrekeneenheid");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGOmrekeneenheid(value);
    value = values.get("RG_Stuknummer");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGStuknummer(value);
    value = values.get("RG_Boekdatum");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBoekdatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    value = values.get("RG_Intern artikelnummer");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGInternArtikelnummer(value);
    value = values.get("RG_Extern artikelnummer");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGExternArtikelnummer(value);
    value = values.get("RG_Adm. VPL/RSV");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGAdmVPLRSV(value);
    value = values.get("RG_Boekjaar  VPL/RSV");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBoekjaarVPLRSV(value);
    value = values.get("RG_Periode afboeking");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setPeriodeAfboeking(new BigDecimal(value));
    value = values.get("RG_Periodeverd. VPL/RSV");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGPeriodeverdVPLRSV(value);
    value = values.get("RG_Bkjr verd. t/m VP/RS");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBkjrVerdTMVPRS(value);
    value = values.get("RG_Per. verd. tm VP/RS");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGPerVerdTmVPRS(new BigDecimal(value));
    value = values.get("RG_Verplichting");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setVPBKVerplichting(new BigDecimal(value));
    value = values.get("RG_Reservering");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setReservering(new BigDecimal(value));
    value = values.get("RG_VPL/RSV afgewerkt");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGVPLRSVAfgewerkt(value);
    value = values.get("RG_Afwijkende administr");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGAfwijkendeAdministr(value);
    value = values.get("RG_Mutatie ind. 1");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd1(new BigDecimal(value));
    value = values.get("RG_Mutatie ind. 2");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd2(new BigDecimal(value));
    value = values.get("RG_Mutatie ind. 3");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd3(value);
    value = values.get("RG_Mutatie ind. 4");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd4(value);
    value = values.get("RG_Mutatie ind. 5");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd5(value);
    value = values.get("RG_Mutatie ind. 6");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd6(value);
    value = values.get("RG_Mutatie ind. 7");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd7(value);
    value = values.get("RG_Mutatie ind. 8");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGMutatieInd8(value);
    value = values.get("RG_Gebruikerscode 1");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGGebruikerscode1(value);
    value = values.get("RG_Gebruikerscode 2");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGGebruikerscode2(value);
    value = values.get("RG_Gebruikerscode 3");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGGebruikerscode3(value);
    value = values.get("RG_Korrektiekode D/C");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGKorrektiekodeDC(value);
    value = values.get("RG_FAC Mutatieindicatie");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGFACMutatieindicatie(value);
    value = values.get("RG_Afwijkend Toer.Bedr.");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGAfwijkendToerBedr(new BigDecimal(value));
    value = values.get("RG_Niet terugv. Bedrag");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGNietTerugvBedrag(new BigDecimal(value));
    value = values.get("RG_BTW Percentage");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGBTWPerecntage(new BigDecimal(value));
    value = values.get("RG_Gebruiker Onderhoud");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setGebruikerOnderhoud(value);
    value = values.get("RG_Werkstation Onderhoud");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setWerkstationOnderhoud(value);
    value = values.get("RG_Datum Onderhoud");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setDatumOnderhoud(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    value = values.get("RG_Tijdstip Onderhoud");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setTijdstipOnderhoud(new BigDecimal(value));
    value = values.get("RG_CMS/PRS Hoofdproject");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGCMSPRSHoofdproject(value);
    value = values.get("RG_CMS/PRS Subproject");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGCMSPRSSubproject(value);
    value = values.get("RG_CMS/PRS Werksoort");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGCMSPRSWerksoort(value);
    value = values.get("RG_CMS/PRS Medewerker");
    if (value != null && value.length() > 0)
      ekmsxfrAdapter.setFKRGCMSPRSMedewerker(value);
    // The line is added only if execute leaves the return code blank; otherwise the exception
    // stops the row.
    ekmsxfrAdapter.execute();
    if (ekmsxfrAdapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ekmsxfrRAdapter: " + (new FMSAdapterTools(as400)).getMessage(ekmsxfrAdapter.getP0RTN()));
    }
  }

  private static Stack stringBuffers = new Stack();

  /**
   * Hands out a buffer from the shared stack when one is available and a new one otherwise; the
   * lock keeps concurrent callers from popping the same buffer.
   */
  public static StringBuffer getStringBuffer() {
      synchronized (stringBuffers) {
          if (!stringBuffers.empty()) {
              return (StringBuffer) stringBuffers.pop();
          }
          return new StringBuffer();
      }
  }

  /**
   * Appends one quoted literal to the select statement, chosen by the MAPFTYP column, compared
   * without regard to case. "V" sends MAPFVAL through the translations with send set to true. "D"
   * uses MAPFVAL as it stands, "*" uses today's date in MAPFORMAT, and any other type uses the
   * MAPFLD name.
   */
  private void testFileType(Mapping mapping, StringBuffer selectStatement, ResultSet resultSetMap) throws SQLException, Exception {
    if(resultSetMap.getString("MAPFTYP").equalsIgnoreCase(FixedValue)){
      // Waarde is statisch
      // Behandel waarde die moet worden meegegeven als rechterdeel van het AS400 selectscherm
      selectStatement.append("'" + applyTranslationsAndDefaultValues(mapping, resultSetMap.getString("MAPFVAL").trim(), true).trim() +"'");
    }
    else if(resultSetMap.getString("MAPFTYP").equalsIgnoreCase("D")){
      // Waarde is dynamisch
      // Behandel waarde die moet worden meegegeven als rechterdeel van het AS400 selectscherm
      selectStatement.append("'" + resultSetMap.getString("MAPFVAL").trim() + "'");
    }
    else if(resultSetMap.getString("MAPFTYP").equalsIgnoreCase("*")){
      // Huidige datum moet worden gebruikt
      Calendar calendar = Calendar.getInstance();
      // Huidige datum als jaar, maand en dag
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
      // Today's date is formatted as yyyyMMdd and converted from "eeyymmdd" into the mapping's
      // MAPFORMAT before quoting.
      String dateNow = formatter.format(calendar.getTime());
      // Behandel waarde die moet worden meegegeven als rechterdeel van het AS400 selectscherm
      selectStatement.append("'" + DateConverter.convert("eeyymmdd", resultSetMap.getString("MAPFORMAT"), dateNow).trim() + "'");
    }
    else {
      // Afhankelijk van sender.
      selectStatement.append("'" + resultSetMap.getString("MAPFLD").trim() + "'");
    }
  }

  /**
   * Turns a mapped value into what is sent or received. It fills in the table default, converts
   * the date format and applies the table's rules. It then substitutes fixed values or today's
   * date, runs any conversion class and zero-pads Conceptnummer. Steps run in that order, and a
   * value equal to EXECUTING_DATE returns early, skipping the conversion class and the padding.
   */
  private String applyTranslationsAndDefaultValues (Mapping mapping, String value, boolean send) throws Exception {
    long translationTableId = mapping.getTranslateTableId();
    // A blank value with a translation table falls back to the table's default value before any
    // other step.
    if (value == null || (value.trim().length() == 0 && translationTableId > 0)) {
      translateDefinition = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(translationTableId);
      value = translateDefinition.getDefaultValue();
    }
    if(value == null)
      value = "";
    // A non-empty mapping format means the value is a date; the original format defaults to
    // "ddmmyy". When send is true the mapping format is passed first and the original second, and
    // otherwise the order is reversed.
    if(!"".equalsIgnoreCase(mapping.getFormat())){
      if(value.length()> 1 && value != "0"){
        String formatOrginal = mapping.getFormatOriginal();
        if(formatOrginal == null || formatOrginal.trim().length() == 0){
          formatOrginal = "ddmmyy";
        }
        // Datum formatteren
        if(send){
          value = DateConverter.convert(mapping.getFormat(), formatOrginal, value);
        }
        else{
          value = DateConverter.convert(formatOrginal, mapping.getFormat(), value);
        }
      }
    }
    if (translationTableId > 0) {
      // Alle velden voor translatietabel moeten nu worden opgehaald
      if (translationTableDetailProxy == null) {
        translationTableProxy = new HashMap();
        translationTableDetailProxy = new HashMap();
        // Maak een mapping hashtabel voor vertalingen
        Collection translationTables = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create());
        Iterator ti = translationTables.iterator();
        while (ti.hasNext()) {
          TranslateDefinition translationTable = (TranslateDefinition) ti.next();
          translationTableProxy.put(translationTable.getId(), translationTable);
          // Alleen de regels opslaan en dan indien er regels zijn
          Collection translationTableDetails =
              translationTable.getTranslateDefinitionLinesCollection(QueryFactory.create());
          if (translationTableDetails.size() > 0) {
            translationTableDetailProxy.put(translationTable.getId(), translationTableDetails);
          }
        }
      }
      // Vertaal de waarde volgens de regels van de tabel
      if (translationTableDetailProxy.containsKey(translationTableId)) {
        String savedValue = value;
        Collection translationTableDetails = (Collection) translationTableDetailProxy.get(translationTableId);
        Iterator iter = translationTableDetails.iterator();
        while (iter.hasNext()) {
          TranslateDefinitionLine translationTableDetail = (TranslateDefinitionLine) iter.next();
          // Each rule is tested against the value as already changed by earlier rules, in
          // collection order, so matches chain. For example, "AB12" with contains "B" to "X" and
          // then startswith "X" to "Y" ends as "Y".
          if (translationTableDetail.getType().equals("equals") && value.equals(translationTableDetail.getFrom())) {
            value = translationTableDetail.getTo();
          }
          if (translationTableDetail.getType().equals("contains") && value.indexOf(translationTableDetail.getFrom()) >= 0) {
            value = translationTableDetail.getTo();
          }
          if (translationTableDetail.getType().equals("startswith") && value.startsWith(translationTableDetail.getFrom())) {
            value = translationTableDetail.getTo();
          }
        }
        // No rule changed the value, so the table's default is used when it is not blank.
        if (value.equals(savedValue)) {
          TranslateDefinition translationTable = (TranslateDefinition) translationTableProxy.get(translationTableId);
          if (translationTable.getDefaultValue().trim().length() > 0)
            value = translationTable.getDefaultValue();
          else {
            translateDefinition =  TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(mapping.getTranslateTableId());
            // Without a default, a table with the zeroes/blanks option turns any value that parses
            // as an int into "0" and anything else into ""; for example, "123" gives "0" and "abc"
            // gives "".
            if (translateDefinition.getZeroesBlancs()) {
              try {
                Integer.parseInt(value.trim());
                // Geen foutmelding en wijzig de waarde in 0
                value = "0";
              } catch (Exception e) {
                value = "";
              }
            }
          }
        }
      }
    }
    // Als er geen vertaling is dan staat er mogelijk een vaste waarde
    if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null &&
        mapping.getFieldType().equals(FixedValue)) {
      // Without a translation table, a mapping marked as odd field with a fixed value uses that
      // value for types "V" and "D"; type "*" is replaced by the date marker and handled next.
      value = mapping.getFixedValue();
    }
    // Als het gaat om data, waarde wordt opgehaald uit een dataveld
    if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null &&
        mapping.getFieldType().equals("D")) {
      value = mapping.getFixedValue();
    }
    // Als het gaat over systeemdata, waarde wordt direct ingevuld
    if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null &&
        mapping.getFieldType().equals("*")) {
      value = EXECUTING_DATE;
    }
    // Wanneer waarde wordt berekend op basis van de uitvoerdatum
    if(value != null && value.equalsIgnoreCase(EXECUTING_DATE)){
      // Haal datum van vandaag op
      Calendar calendar = Calendar.getInstance();
      // Huidige datum als jaar, maand en dag
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
      // The date is built as yyyyMMdd and converted from "eeyymmdd" into the mapping's format.
      String dateNow = formatter.format(calendar.getTime());
      // converteer naar het formaat van de mapping
      value = DateConverter.convert("eeyymmdd", mapping.getFormat(),dateNow);
      return value;
    } 
    // Controleer of er een conversie class nodig is
    String conversion = mapping.getConversion();
    if (conversion != null && conversion.trim().length() > 0) {
      // The conversion name is handed to the shared GeneralObjectConverter and its result is
      // turned back into text.
      value = String.valueOf((Object) generalObjectConverter.convert(value, conversion));
    } 
    // Conceptnummer moet 9 lang worden met leading zeroes
    if (mapping.getField().equalsIgnoreCase("Conceptnummer")) {
      // Integer.parseInt requires a numeric value here; for example, " 42" becomes "000000042",
      // while text that is not a number throws NumberFormatException.
      DecimalFormat formatter = new DecimalFormat(FORMATSTRING);
      value = formatter.format(Integer.parseInt(value.trim()));
    }
    return value;
  }

  /**
   * Asks the host to turn an input value for the given stamcode into its output code under the
   * current admin. Null or empty input returns unchanged without an adapter call; a non-blank
   * return code throws with the host message and the stamcode.
   */
  private String format(String stamCode, String value) throws Exception {
    if (value == null || value.length() == 0) {
      return value;
    }
    EKKJXFRAdapter ekkjxfradapter = new EKKJXFRAdapter(as400);
    ekkjxfradapter.setAdministratieAsRestrictor(fmsBinding.getAdmin());
    ekkjxfradapter.setStamkodeAsRestrictor(stamCode);
    ekkjxfradapter.setUPDimensieInvoer(value);
    ekkjxfradapter.execute();
    if (ekkjxfradapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ekkjxfradapter: " + new FMSAdapterTools(as400).getMessage(ekkjxfradapter.getP0RTN())+ " " + stamCode);
    }
    return ekkjxfradapter.getUPDimensieUitvoer();
  }

  /**
   * Checks "BTW code 1" through "BTW code 3" and makes one adapter call for each code present and
   * not empty, with its optional amount and base from the matching numbered fields. The first
   * failing call throws, so codes after it are not sent.
   */
  private void createVAT(BigDecimal faktuurStuknummer) throws Exception {
    for (int i = 1; i < 4; i++)
    {
      String value = values.get("BTW code " + i);
      if (value == null || value.length() == 0)
        continue;
      EK12FOAdapter ek12foAdapter = new EK12FOAdapter(as400);

      //initialize
      ek12foAdapter.setAdministratie(fmsBinding.getAdmin());
      ek12foAdapter.setBatchnummer((BigDecimal)batches.get(fmsBinding.getAdmin()));
      ek12foAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);
      ek12foAdapter.setBoekjaar(bookYear);
      ek12foAdapter.setToerekening(value);

      // initialize optional
      value = values.get("BTW bedrag " + i);
      if (value != null && value.length() > 0)
        ek12foAdapter.setFKBWBedragBTW(new BigDecimal(value));
      value = values.get("BTW grondslag " + i);
      if (value != null && value.length() > 0)
        ek12foAdapter.setFKBWGrondslag(new BigDecimal(value));
      ek12foAdapter.execute();
      if (ek12foAdapter.getP0RTN().trim().length() > 0) {
        throw new RuntimeException("ek12foAdapter: " + (new FMSAdapterTools(as400)).getMessage(ek12foAdapter.getP0RTN()));
      }
    }
  }

  private void closeInvoices() throws Exception
  {
    for (Map.Entry<String, BigDecimal> entry : invoices.entrySet())
    {
      closeInvoice(entry.getValue());
    }
  }

  /**
   * Closes one invoice within the current admin's batch; write calls it right after the header and
   * VAT are created.
   */
  private void closeInvoice(BigDecimal faktuurStuknummer) throws Exception
  {
    EK06FOAdapter ek06foAdapter = new EK06FOAdapter(as400);

    // initialize
    ek06foAdapter.setAdministratie(fmsBinding.getAdmin());
    ek06foAdapter.setBatchnummer((BigDecimal)batches.get(fmsBinding.getAdmin()));
    ek06foAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);

    ek06foAdapter.execute();
    if (ek06foAdapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ek06foAdapter: " + (new FMSAdapterTools(as400)).getMessage(ek06foAdapter.getP0RTN()));
    }
  }

  /**
   * Looks up the relation number from other identifying values of the row instead of taking
   * "Relatie" directly. The MAPPING table of this action says, through the MAPFLDRK rows keyed on
   * "Relatie", which lookup field the row's "Relatie" value fills. The adapter then returns the
   * matching relation.
   */
  private String retrieveAccountNumber() throws Exception, SQLException {
    EkulxfrAdapter ekulxfrAdapter = new EkulxfrAdapter(as400);
    ekulxfrAdapter.setAdministratie(admin);
    ekulxfrAdapter.setRelStamkode(getMandatoryValue("Relatie stamkode"));
    // The buffer comes from the shared pool and may already hold text from earlier use.
    StringBuffer selectStatement = getStringBuffer();
    selectStatement.append("SELECT MAPFLDRK FROM ");
    selectStatement.append(mapLibrary);
    selectStatement.append(".MAPPING ");
    selectStatement.append(" WHERE ");
    selectStatement.append(mapLibrary);
    selectStatement.append(".MAPPING.MAPACTID = ");
    selectStatement.append(wrapper.getActionDataDataBean().getId());
    selectStatement.append(" and " + mapLibrary);
    selectStatement.append(".MAPPING.MAPKEYRK = 'true' ");
    selectStatement.append(" and "+ mapLibrary);
    selectStatement.append(".MAPPING.MAPFLD = 'Relatie'");
    // Each matching MAPFLDRK row decides whether the "Relatie" value is sent as VAT number, IBAN
    // number or Kvk number; several rows can fill several lookup fields.
    ResultSet resultSetMap = statement.executeQuery(selectStatement.toString());
    while (resultSetMap.next())
    {
      if (resultSetMap.getString("MAPFLDRK").equalsIgnoreCase("Rel. BTW-nummer")) {
        ekulxfrAdapter.setRelBTWNummer(getString("Relatie"));
      }
      if (resultSetMap.getString("MAPFLDRK").equalsIgnoreCase("IBAN-Nummer")) {
        ekulxfrAdapter.setRelatieIBANNummer(getString("Relatie"));
      }
      if (resultSetMap.getString("MAPFLDRK").equalsIgnoreCase("Kvk-nummer")) {
        ekulxfrAdapter.setKVKDossiernr(getString("Relatie"));
      }
    }
    ekulxfrAdapter.execute();
    // This adapter reports failure through getReturnCode instead of P0RTN; any non-blank code
    // throws with the host message.
    if (ekulxfrAdapter.getReturnCode().trim().length() > 0) {
      throw new RuntimeException("ekulxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekulxfrAdapter.getReturnCode()));
    }
    return ekulxfrAdapter.getRelatie();
  }

  /**
   * Ends the run. It signs on to the service area, changing an existing sign-on when FMS reports
   * one as active, closes every batch with EKGO, and runs EK1A for each batch with the processing flag
   * from the wrapper. It uses the last admin and bookYear written, and it requires at least one
   * prior write.
   */
  private void closeBatches() throws Exception {
    // Each adapter is created once and reused for every batch, so each loop pass overwrites the
    // batch number and restrictors of the pass before.
    EKGOXFRAdapter ekgoxfradapter = new EKGOXFRAdapter(as400);
    EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);
    FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);
    
    // The sign-on uses the admin and bookYear from the last row written.
    String OAImessage = fmsOAInit.aanmelden(wrapper.getServiceArea(), admin, bookYear);
    // Bestaande aanmelding wijzigen als die al actief is
    if (OAImessage.contains("*AANLOG(N) is reeds actief") || OAImessage.contains("FMS0501")) {
      fmsOAInit.wijzigAanmelding(wrapper.getServiceArea(), admin, bookYear);
    }
    // The processing flag is set once before the loop and applies to every batch.
    String value = "N";
    if (wrapper.getDirectExcutable())
      value = "J";
    ek1axfradapter.setDoorverwerken(value);
    Iterator iterator = batches.entrySet().iterator();
    // batches per administrations closed
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();

      // For each batch, EKGO runs before EK1A; a failure from either execute stops the loop and
      // leaves the remaining batches unprocessed.
      ekgoxfradapter.setBatchnummer((BigDecimal)entry.getValue());
      ekgoxfradapter.execute();
      ek1axfradapter.setAdministratieAsRestrictor((String)entry.getKey());
      ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal)entry.getValue());
      ek1axfradapter.execute();
    }
  }
}
