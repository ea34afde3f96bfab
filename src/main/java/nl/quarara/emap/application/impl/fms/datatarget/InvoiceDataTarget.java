/*
 * Writes mapped invoice records to FMS on an AS/400 by calling a chain of FMS program adapters,
 * one invoice per write call. init logs in through the binding, records today's date and opens a
 * JDBC connection and statement. Each write switches administration when the mapped one changes,
 * creates a batch per administration and a journal per journal/administration pair once, then
 * creates the invoice header, up to three VAT lines and, for any register other than "130", closes
 * the invoice. The fields as400, admin, eknexfr, batches, bookYear and period are set in write and
 * read by the helper methods, so init must run first and write must run before close. close
 * finalises every recorded batch and then logs out.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import nl.quarara.emap.boadapters.MappingDefinitionBO;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.helpers.DateHelper;
import nl.quarara.emap.helpers.FMSRelationSearcher;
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
import nl.quarara.fms.japi.EKNEXFRAdapter;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.fms.japi.EKTNXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.AS400Enhanced;
import nl.quarara.util.PropertiesHelper;

/**
 * Zorgt voor het wegschrijven van de (mapped) invoer van een relatie/factuur naar FMS.
 */
public class InvoiceDataTarget extends AbstractDataTarget {

  /**
   * Action settings (batch type, register, flags, service area) set in init and read by every step
   * that builds an adapter.
   */
  ActionData wrapper;

  /**
   * Only stores the binding; no session exists until init calls login on it.
   */
  public InvoiceDataTarget(FmsAS400Binding binding) throws Exception {
    this.fmsBinding = binding;
  }

  /**
   * Maps administration code to the batch number created for it, so each administration gets one
   * batch per run; createDagboek, createInvoice, createVAT, closeInvoice and closeBatches all look
   * up the current administration here.
   */
  HashMap         batches   = new HashMap(1);
  /**
   * Holds "journal administration" keys of journals already created, so createDagboek runs once
   * per pair.
   */
  HashSet         dagboeken = new HashSet(1);
  /**
   * Administration currently logged into; null until the first write, which makes the first
   * comparison in write always trigger a login.
   */
  String          admin     = null;

  FmsAS400Binding fmsBinding;
  AS400Enhanced   as400;
  String          bookYear;
  BigDecimal      period;
  /**
   * Today's date as ddmmyyyy, filled by getToday in init and used as the default receipt date of
   * each invoice.
   */
  String          today;
  EKQLXFRAdapter  ekqlxfr;
  /**
   * Administration settings queried on each administration change; createInvoice reads its
   * automatic invoice numbering flag.
   */
  EKNEXFRAdapter  eknexfr;
  String          fmsDataLibrary;
  /**
   * Schema name from jsql_config.properties key emap_db_schema, null when the key is absent.
   */
  String          mapLibrary;
  Connection      con;
  Statement       statement;
  /**
   * Nine-digit zero-padded pattern used to format the Conceptnummer field.
   */
  private final static String FORMATSTRING  = "000000000";
  /**
   * Field type that marks a mapping's fixed value as a literal value in
   * applyTranslationsAndDefaultValues.
   */
  private final static String FixedValue    = "V";
  /**
   * Marker value that applyTranslationsAndDefaultValues replaces with the current date in the
   * mapping's format; matched case-insensitively.
   */
  private final static String EXECUTING_DATE       = "executing_date";

  private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();

  TranslateDefinition translateDefinition;
  /**
   * Lazily filled cache of translation table lines keyed by table id; stays null until the first
   * translated field, then is loaded once for the lifetime of this instance together with the
   * table cache below.
   */
  private HashMap              translationTableDetailProxy = null;
  private HashMap              translationTableProxy = null;

  /**
   * @see nl.quarara.emap.application.AbstractDataTarget
   */
  @Override
  public void init(ActionData wrapper) throws Exception {
    Log.debug("init");
    // Logs in with whatever administration the binding already holds; write logs in again once the
    // mapped administration is known.
    as400 = fmsBinding.login();
    this.wrapper = wrapper;
    getToday();

    // Only the schema name is taken from the shared SQL configuration.
    Properties properties = PropertiesHelper.getProperties("jsql_config.properties");
    mapLibrary     = properties.getProperty("emap_db_schema", null);

    // The connection is kept for retrieveAccountNumber, which hands it to FMSRelationSearcher.
    con            = fmsBinding.getConnection();
    statement      = con.createStatement();

  }

  /**
   * @see nl.quarara.emap.application.AbstractDataTarget
   */
  @Override
  public void write(String level) throws Exception {
    Log.debug("write");
    // A change of administration needs a fresh session and fresh administration settings before
    // any batch or invoice can be written for it.
    String value = getMandatoryValue("Administratie");
    if (!value.equals(admin)) {
      admin = value;
      login(admin);
      // Built on the new session returned by login, so the settings belong to the administration
      // just selected.
      eknexfr = new EKNEXFRAdapter(as400);

      eknexfr.setAdministratieAsRestrictor(admin);
      eknexfr.execute();

    }
    // Must follow the login so the batch is created in the right administration and stored under
    // its code.
    if (!batches.containsKey(admin)) {
      createBatch(admin);
    }
    // Book year and period are read before createDagboek, which passes both to the journal
    // adapter.
    bookYear = getMandatoryValue("Boekjaar");
    value    = getMandatoryValue("Periode");
    // When Periode is null the period from the previous record is kept and reused.
    if (value != null) {
      period = new BigDecimal(value);
    }
    value  = getMandatoryValue("Dagboek");
    if (value != null) {
      // The key combines journal and administration, so the same journal in two administrations is
      // created in each.
      String key = value + " " + fmsBinding.getAdmin();
      if (!dagboeken.contains(key)) {
        createDagboek(value);
        dagboeken.add(key);
      }
    }

    // The returned invoice piece number ties the VAT lines and the closing call to this invoice
    // header.
    BigDecimal faktuurStuknummer = createInvoice();
    createVAT(faktuurStuknummer);

    // Invoices for register "130" are left open after their VAT lines are written.
    if (!wrapper.getRegister().equalsIgnoreCase("130")) {
      closeInvoice(faktuurStuknummer);
    }
  }  

  /**
   * @see nl.quarara.emap.application.AbstractDataTarget
   */
  @Override
  public void close() throws Exception {
    Log.debug("close");
    // Batches are closed before logout because the close adapters run on the current session.
    closeBatches();
    if (fmsBinding != null) {
      fmsBinding.logout();
    }
    // Clearing the binding makes a later close skip the logout.
    fmsBinding = null;
  }

  /**
   * Inloggen op de administratie
   * @param admin String
   * @throws Exception
   */
  private void login(String admin) throws Exception {
    // Logout errors are ignored so a login can proceed even when no session is active.
    try {
      fmsBinding.logout();
    }
    catch (Exception e) {
    }
    // The administration must be set before login so the new session opens on it; as400 is
    // replaced, so adapters created afterwards use the new session.
    fmsBinding.setAdmin(admin);
    as400 = fmsBinding.login();
  }

  /**
   * Genereabare datum (ddmmyyyy) voor een input tabel
   * @throws Exception
   */
  private void getToday() throws Exception {
    Calendar cal = Calendar.getInstance();
    StringBuffer sb = new StringBuffer();

    // Day and month are zero-padded to two digits; for day 5 and month 3 the buffer holds "0503"
    // before the year is appended.
    int day = cal.get(Calendar.DATE);
    if (day < 10) {
      sb.append("0");
    }
    sb.append(day);

    // Calendar months are zero-based, hence the plus one.
    int month = cal.get(Calendar.MONTH) + 1;
    if (month < 10) {
      sb.append("0");
    }
    sb.append(month);

    // The year is appended as is, giving eight characters for four-digit years.
    sb.append(cal.get(Calendar.YEAR));

    today = sb.toString();

  }

  // BATCH

  /**
   * Batch aanmaken en opslaan in hashmap
   * @param admin String
   * @throws Exception
   */
  private void createBatch(String admin) throws Exception {
    // Batch attributes all come from the action settings, not from the record being written.
    EKBGXFRAdapter ekbgxfradapter = new EKBGXFRAdapter(as400);

    ekbgxfradapter.setSoortGegevenBatch(wrapper.getBatchType());
    ekbgxfradapter.setBatchOmschrijving(wrapper.getDescription());
    ekbgxfradapter.setHerkomstKode(wrapper.getOrigin());

    // The amendable and erasable booleans are sent to FMS as "J" or "N".
    String value = "N";
    if (wrapper.getAmendable()) {
      value = "J";
    }
    ekbgxfradapter.setWijzigbaar(value);
    value = "N";
    if (wrapper.getErasable()) {
      value = "J";
    }
    ekbgxfradapter.setWisbaar(value);
    
    ekbgxfradapter.setModule(wrapper.getModule());
    ekbgxfradapter.setBatchsoort(wrapper.getRegister());

    ekbgxfradapter.execute();

    // The batch number assigned by FMS is read back after execute and stored for the current
    // administration.
    BigDecimal batchnr = ekbgxfradapter.getBatchnummer();

    batches.put(admin, batchnr);
  }

  // DAGBOEKEN

  /**
   * Dagboek voor de batch aanmaken
   * @param dagboek String
   * @throws Exception
   */
  private void createDagboek(String dagboek) throws Exception {
    EKTNXFRAdapter ektnxfradapter = new EKTNXFRAdapter(as400);
    // Relies on createBatch having already stored a batch for the binding's administration, which
    // write guarantees by calling createBatch first.
    ektnxfradapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
    ektnxfradapter.setBoekjaar(bookYear);
    ektnxfradapter.setDagboek(dagboek);
    ektnxfradapter.setDgbFMBoekingsperiode(period);
    ektnxfradapter.execute();
  }

  // FACTUUR

  /**
   * Factuurkop aanmaken
   * @throws Exception
   */
  private BigDecimal createInvoice() throws Exception {
    EKITXFRAdapter ekitxfrAdapter = new EKITXFRAdapter(as400);

    String value = "";

    ekitxfrAdapter.setAdministratie(fmsBinding.getAdmin());

    // Header, VAT lines and close all use the batch of the binding's current administration.
    ekitxfrAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
    ekitxfrAdapter.setBoekjaar(bookYear);

      // The relation is formatted against its master code through format, whether it is looked up
      // or mapped directly.
      String stamCode = getMandatoryValue("Relatie stamkode");
      ekitxfrAdapter.setRelStamkode(stamCode);
      // With account retrieval on, the relation number is searched in FMS from the mapped Relatie
      // value instead of taken as is.
      if (wrapper.getRetrieveAccount()) {
        ekitxfrAdapter.setRelatie(format(stamCode, retrieveAccountNumber()));
      }
      else {
        ekitxfrAdapter.setRelatie(format(stamCode, getMandatoryValue("Relatie")));
      }
    ekitxfrAdapter.setFaktuurkode(getMandatoryValue("Factuurcode"));
    ekitxfrAdapter.setFKKPExternFaktuurnummer(getString("Extern factuurnummer"));
    // When the administration numbers invoices automatically ("J", "Y" or "1", case-insensitive)
    // zero is sent and FMS assigns the number, which is read back after execute.
    if (eknexfr.getFOADFaktAutomNummeren().equalsIgnoreCase("J") || eknexfr.getFOADFaktAutomNummeren().equalsIgnoreCase("Y") || eknexfr.getFOADFaktAutomNummeren().equalsIgnoreCase("1")) {
      ekitxfrAdapter.setFKKPFaktuurStuknummer(BigDecimal.ZERO);
    }
    else {
      // Otherwise the mapped piece number is parsed with new BigDecimal, which throws
      // NumberFormatException on a non-numeric value.
      ekitxfrAdapter.setFKKPFaktuurStuknummer(new BigDecimal(getMandatoryValue("Factuur stuknummer")));
    }
    // Mapped dates are converted to YYMMDD through DateHelper before being parsed as numbers.
    ekitxfrAdapter.setFKKPFaktuurdatum(new BigDecimal(DateHelper.convertToYYMMDD(getMandatoryValue("Factuurdatum"))));
    ekitxfrAdapter.setFKKPFaktuurbedrag(new BigDecimal(getMandatoryValue("Factuurbedrag")));

    ekitxfrAdapter.setFKKPBoekingsperiode(period);

    // Receipt date defaults to today; a non-blank "Ontvangst datum" further down overwrites it, so
    // this order must stay.
    ekitxfrAdapter.setFKKPDatumOntvangst(new BigDecimal(DateHelper.convertToYYMMDD(today)));

    // The optional fields that follow are set only when present in values; text fields pass
    // through limitString with the field length, number fields are parsed with new BigDecimal, and
    // date fields are also skipped when blank.
    value = (String) values.get("Valuta");
    if (value != null) {
      ekitxfrAdapter.setValuta((String) values.get("Valuta"));
    }

    value = (String) values.get("Vervaldatum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPVervaldatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    value = (String) values.get("Omschrijving");
    if (value != null) {
      ekitxfrAdapter.setFKKPOmschrijving(limitString(value, 30));
    }

    value = (String) values.get("Betalingsreferentie");
    if (value != null) {
      ekitxfrAdapter.setFKKPBetalingsreferentie(limitString(value, 30));
    }

    value = (String) values.get("Betalingskenmerk");
    if (value != null) {
      ekitxfrAdapter.setFKKPBetalingskenmerk(limitString(value, 16));
    }

    value = (String) values.get("Route code");
    if (value != null) {
      ekitxfrAdapter.setRTTBRouteCode(limitString(value, 10));
    }

    value = (String) values.get("Documentid");
    if (value != null) {
      ekitxfrAdapter.setDocumentId(limitString(value, 32));
    }

    value = (String) values.get("Kostenplaats");
    if (value != null) {
      // Dimension values are formatted through format with their master code ("KP", "KD", "AK",
      // "PR") before being limited to nine characters.
      ekitxfrAdapter.setKostenplaats(limitString(format("KP", value), 9));
    }

    value = (String) values.get("Kostendrager");
    if (value != null) {
      ekitxfrAdapter.setKostendrager(limitString(format("KD", value), 9));
    }

    value = (String) values.get("Aktiviteit");
    if (value != null) {
      ekitxfrAdapter.setAktiviteit(limitString(format("AK", value), 9));
    }

    value = (String) values.get("Prestatie");
    if (value != null) {
      ekitxfrAdapter.setPrestatie(limitString(format("PR", value), 9));
    }

    value = (String) values.get("Bank/giro G-rekening");
    if (value != null) {
      // Unlike the date fields, an empty string here reaches new BigDecimal and throws
      // NumberFormatException.
      ekitxfrAdapter.setFKKPBankGiroGRekening(new BigDecimal(value));
    }

    value = (String) values.get("Bankkode");
    if (value != null) {
      ekitxfrAdapter.setBankkode(limitString(value, 4));
    }

    value = (String) values.get("Koers");
    if (value != null) {
      ekitxfrAdapter.setFKKPKoers(new BigDecimal(value));
    }

    value = (String) values.get("Bedrag");
    if (value != null) {
      ekitxfrAdapter.setFKKPTeVerantwBedrag(new BigDecimal(value));
    }

    value = (String) values.get("Valutadatum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPValutadatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    value = (String) values.get("Toerek bet korting");
    if (value != null) {
      ekitxfrAdapter.setFKKPToerekBetKorting(limitString(value, 6));
    }

    value = (String) values.get("Toerek kredietbep");
    if (value != null) {
      ekitxfrAdapter.setFKKPToerekKredietbep(limitString(value, 8));
    }

    value = (String) values.get("Bedrag G-rekening");
    if (value != null) {
      ekitxfrAdapter.setFKKPBedragGRekening(new BigDecimal(value));
    }

    value = (String) values.get("Bank/giro relatie");
    if (value != null) {
      ekitxfrAdapter.setFKKPBankGiroRelatie(new BigDecimal(value));
    }

    value = (String) values.get("Ontvangst datum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPDatumOntvangst(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    value = (String) values.get("Omloopdatum");
    if (value != null && value.trim().length() > 0) {
      ekitxfrAdapter.setFKKPOmloopdatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    value = (String) values.get("Blokkeringskode");
    if (value != null) {
      ekitxfrAdapter.setFaktBlokkeringskode(limitString(value, 4));
    }

    value = (String) values.get("Blokkeer autom bet");
    if (value != null) {
      ekitxfrAdapter.setFKKPBlokkeerAutomBet(limitString(value, 30));
    }

    value = (String) values.get("Code uitvoering");
    if (value != null) {
      ekitxfrAdapter.setFKKPCodeUitvoering(limitString(value, 1));
    }

    value = (String) values.get("Opdrachtbonnummer");
    if (value != null) {
      ekitxfrAdapter.setFKKPOpdrachtbonnummer(new BigDecimal(value));
    }

    value = (String) values.get("Gebruikerscode 1");
    if (value != null) {
      ekitxfrAdapter.setFKKPGebruikerscode1(limitString(value, 1));
    }

    value = (String) values.get("Gebruikerscode 2");
    if (value != null) {
      ekitxfrAdapter.setFKKPGebruikerscode2(limitString(value, 2));
    }

    value = (String) values.get("Gebruikerscode 3");
    if (value != null) {
      ekitxfrAdapter.setFKKPGebruikerscode3(limitString(value, 3));
    }

    value = (String) values.get("Korrektoekode d/c");
    if (value != null) {
      ekitxfrAdapter.setFKKPKorrektiekodeDC(limitString(value, 30));
    }


    // A non-blank P0RTN after execute is a failure; its text is turned into a message through
    // FMSAdapterTools and thrown, so no VAT lines or close follow.
    ekitxfrAdapter.execute();
    if (ekitxfrAdapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ekitxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekitxfrAdapter.getP0RTN()));
    }

    // Returns the piece number from the adapter, which holds the FMS-assigned number under
    // automatic numbering.
    return ekitxfrAdapter.getFKKPFaktuurStuknummer();
  }

  // utils

  private static Stack stringBuffers = new Stack();

  /**
   * Ophalen vrije (leeg) StringBuffer.
   */
  public static StringBuffer getStringBuffer() {
    // The stack is static and shared by all instances, so pop and empty check are done under its
    // lock; a new buffer is made when none is pooled.
    synchronized (stringBuffers) {
      if ( !stringBuffers.empty() )
        return (StringBuffer) stringBuffers.pop();
      else
        return new StringBuffer();
    }
  }


  /**
   * Test method als een veld een vaste waarde heeft.<p>
   * Indien <b>V</b>, dan toekennen van de (vertaalde) waarde.<br>
   * Indien <b>D</b>, dan toekennen van de waarde, indien <b>*</b> de huidige datum.<br>
   * Anders wordt de veldnaam toegevoegd.
   *
   * @param mapping Mapping object met alle tabeldefinitie gegevens.
   * @param selectStatement StringBuffer object
   * @param resultSetMap ResultSet met alle mapping gegevens uit de database
   */
  private void testFileType(Mapping mapping, StringBuffer selectStatement, ResultSet resultSetMap)
      throws SQLException, Exception {

      // Appends one quoted literal to the statement depending on the mapping type in MAPFTYP:
      // translated value, raw value, today's date, or the field name.
      if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("V")) {
        selectStatement.append("'" + applyTranslationsAndDefaultValues(mapping, resultSetMap.getString("MAPFVAL").trim(), true).trim() + "'");

      }
      else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("D")) {
        selectStatement.append("'" + resultSetMap.getString("MAPFVAL").trim() + "'");
    }
      else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("*")) {

        // Today's date is formatted as yyyyMMdd and then converted from "eeyymmdd" to the format
        // in MAPFORMAT.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateNow = formatter.format(calendar.getTime());

        selectStatement.append("'" + DateConverter.convert("eeyymmdd", resultSetMap.getString("MAPFORMAT"), dateNow).trim() + "'");
  }
      else {
        // Any other type appends the field name from MAPFLD, quoted like a value.
        selectStatement.append("'" + resultSetMap.getString("MAPFLD").trim() + "'");
    }
  }



  /**
   * Method die alle mogelijke controles toepast op een veld<p>
   *
   * 1. Lege waarde vervangen door de default waarde van de translatie tabel.<br>
   *
   * 2. Datum omzetten tussen het formaat van de mapping en het originele formaat
   *    (standaard ddmmyy).<br>
   *
   * 3. Omzetting van een veld met het translatie tabel id.
   * Wordt er geen regel gevonden, dan de default waarde; zonder default waarde wordt bij ZEROESBLANCS:
   * <ul>
   *   <li>een getal -> waarde = 0</li>
   *   <li>geen getal -> waarde = ''</li>
   * </ul>
   *
   * 4. Testen of een vast veld een vaste waarde heeft<br>
   * 5. waarde 'executing_date' omzetten naar de huidige datum<br>
   * 6. Conversie toepassen en Conceptnummer formatteren.
   * </p>
   */
  private String applyTranslationsAndDefaultValues(Mapping mapping, String value, boolean send)
      throws Exception {

    // A table id above zero enables the default value in step 1 and the translation in step 3;
    // zero enables the fixed-value rules in step 4.
    long translationTableId = mapping.getTranslateTableId();

    // 1
    if (value == null || (value.trim().length() == 0 && translationTableId > 0)) {
      // A missing or blank value on a translated field takes the table's default value; the second
      // check below turns a still-null value into "".
      translateDefinition = (TranslateDefinition) TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(translationTableId);
      value = translateDefinition.getDefaultValue();
    }
    if (value == null) {
      value = "";
    }

    // 2
    if (! "".equalsIgnoreCase(mapping.getFormat())) {

      // Values of zero or one character are not date-converted.
      if (value.length() > 1 && value != "0") {

        String formatOrginal = mapping.getFormatOriginal();
        if (formatOrginal == null || formatOrginal.trim().length() == 0) {
          // Without an original format the FMS format ddmmyy is assumed.
          formatOrginal = "ddmmyy"; // default for FMS
        }

        // send converts from the mapping's format to the original format; otherwise the direction
        // is reversed.
        if (send) {
          value = DateConverter.convert(mapping.getFormat(), formatOrginal, value);
        }
        else {
          value = DateConverter.convert(formatOrginal, mapping.getFormat(), value);
        }
      }
    }

    // 3
    if (translationTableId > 0) {

      // The first translated field loads all tables with their lines into the two caches; later
      // fields only read the caches.
      if (translationTableDetailProxy == null) {
        // haal translatie tabellen en onderliggende regels op
        translationTableProxy = new HashMap();
        translationTableDetailProxy = new HashMap();
        Collection translationTables = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create());
        Iterator ti = translationTables.iterator();
        while (ti.hasNext()) {
          TranslateDefinition translationTable = (TranslateDefinition) ti.next();
          translationTableProxy.put(translationTable.getId(), translationTable);
          Collection translationTableDetails = (Collection) translationTable.getTranslateDefinitionLinesCollection(QueryFactory.create());
          // Tables without lines are kept out of the line cache, so the lookup below skips them
          // and the value is left unchanged.
          if (translationTableDetails.size() > 0) {
            translationTableDetailProxy.put(translationTable.getId(), translationTableDetails);
          }
        }
      }

      // Only tables with lines reach the rule matching.
      if (translationTableDetailProxy.containsKey(translationTableId)) {
        // haal regels op en controleer, indien geen waarde gevonden
        // zoek default waarde op in bovenliggende tabel

        String savedValue = value;
        Collection translationTableDetails = (Collection) translationTableDetailProxy.get(translationTableId);
        Iterator ttdi = translationTableDetails.iterator();
        // Every line is tried in order and each match overwrites value, so later lines test the
        // already replaced value; with equals "A" to "B" followed by startswith "B" to "C", input
        // "A" ends as "C".
        while (ttdi.hasNext()) {
          // controleer regel op bepaalde waarde
          TranslateDefinitionLine translationTableDetail = (TranslateDefinitionLine) ttdi.next();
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
        // A value equal to the one before matching counts as no match, including a line that maps
        // a value to itself.
        if (value.equals(savedValue)) {

          TranslateDefinition translationTable = (TranslateDefinition) translationTableProxy.get(translationTableId);

          // A non-blank table default replaces an unmatched value.
          if (translationTable.getDefaultValue().trim().length() > 0) {
            value = translationTable.getDefaultValue();
          }
          else {

            translateDefinition = (TranslateDefinition) TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(mapping.getTranslateTableId());

            // Without a default, a ZeroesBlancs table turns an unmatched integer into "0" and
            // anything else into ""; "12" gives "0", "AB" gives "".
            if (translateDefinition.getZeroesBlancs()) {
              try {
                Integer.parseInt(value.trim());
                value = "0";
              }
              catch (Exception e) {
                value = "";
              }
            }
          }
        }
      }
    }

    // 4
    // If a translatetable is not specified and fixed value is not null
    if (translationTableId == 0 &&
        mapping.getOddField() && mapping.getFixedValue() != null && mapping.getFieldType().equals(FixedValue)) {

      // Without a translation table, an odd field with a fixed value of type "V" or "D" takes that
      // value as is.
      value = mapping.getFixedValue();
    }
    // If a translatetable is not specified and fixed value is not null and the fieldtype is a simple date
    if (translationTableId == 0 && mapping.getOddField() &&
        mapping.getFixedValue() != null &&
        mapping.getFieldType().equals("D")) {

      value = mapping.getFixedValue();
    }

    if (translationTableId == 0 &&
      mapping.getOddField() &&
      mapping.getFixedValue() != null &&
      mapping.getFieldType().equals("*")) {
      // Type "*" is rewritten to the date marker so step 5 fills in today's date.
      value = EXECUTING_DATE;
    }

    // 5
    if (value != null && value.equalsIgnoreCase(EXECUTING_DATE)) {
      // Today's yyyyMMdd date is converted from "eeyymmdd" to the mapping's format.
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
      String dateNow = formatter.format(calendar.getTime());

      value = DateConverter.convert("eeyymmdd", mapping.getFormat(), dateNow);

      // Returns early, so date values skip the conversion and Conceptnummer formatting of step 6.
      return value;
    }

    // 6
    String conversion = mapping.getConversion();
    if (conversion != null && conversion.trim().length() > 0) {
      // The mapping's conversion is applied through the shared GeneralObjectConverter and the
      // result turned back into a string.
      value = String.valueOf((Object) generalObjectConverter.convert(value, conversion));
    }

    if (mapping.getField().equalsIgnoreCase("Conceptnummer")) {
      DecimalFormat formatter = new DecimalFormat(FORMATSTRING);
      // Pads to nine digits, so "42" becomes "000000042"; Integer.parseInt throws on a non-numeric
      // value or one outside int range.
      value = formatter.format(Integer.parseInt(value.trim()));
    }

    return value;
  }

  /**
   * Relaties en dimensies moeten correct geformatteerd zijn.
   * @param stamCode String
   * @param value String
   * @return String
   */
  private String format(String stamCode, String value) throws Exception {

    // Null and empty values are returned unchanged without calling FMS.
    if (value == null || value.length() == 0) return value;

    EKKJXFRAdapter ekkjxfradapter = new EKKJXFRAdapter(as400);
    // FMS formats the value for the given master code in the current administration and returns it
    // as output.
    ekkjxfradapter.setAdministratieAsRestrictor(fmsBinding.getAdmin());
    ekkjxfradapter.setStamkodeAsRestrictor(stamCode);
    ekkjxfradapter.setUPDimensieInvoer(value);

    ekkjxfradapter.execute();
    // The master code is added to the error text so the failing dimension or relation can be
    // traced.
    if (ekkjxfradapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ekkjxfradapter: " + new FMSAdapterTools(as400).getMessage(ekkjxfradapter.getP0RTN()) + " " + stamCode);
    }

    return ekkjxfradapter.getUPDimensieUitvoer();
  }

  // BTW

  /**
   * BTW regels (maximaal 3) bij de factuur aanmaken
   * @throws Exception
   */
  private void createVAT(BigDecimal faktuurStuknummer) throws Exception {
    // Loops i from 1 to 3, reading "BTW code i", "BTW bedrag i" and "BTW grondslag i".
    for (int i = 1; i < 4; i++) {
      String value = (String) values.get("BTW code " + i );
      // A line is written only when its code is non-empty; amount and base are optional and
      // skipped when empty.
      if (value != null && value.length() > 0) {

        EK12FOAdapter ek12foAdapter = new EK12FOAdapter(as400);

        ek12foAdapter.setAdministratie(fmsBinding.getAdmin());
        ek12foAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
        ek12foAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);
        ek12foAdapter.setBoekjaar(bookYear);
        ek12foAdapter.setToerekening(value);

        value = (String) values.get("BTW bedrag " + i );
        // Empty strings are skipped here, so only non-numeric text makes new BigDecimal throw.
        if (value != null && value.length() > 0) {
          ek12foAdapter.setFKBWBedragBTW(new BigDecimal(value));
        }

        value = (String) values.get("BTW grondslag " + i );
        if (value != null && value.length() > 0) {
          ek12foAdapter.setFKBWGrondslag(new BigDecimal(value));
        }

        // The first failing line throws, and later lines for this invoice are not written.
        ek12foAdapter.execute();

        if (ek12foAdapter.getP0RTN().trim().length() > 0) {
          throw new RuntimeException("ek12foAdapter: " + new FMSAdapterTools(as400).getMessage(ek12foAdapter.getP0RTN()));
        }
      }
    }
  }

  /**
   * Adapter voor het afsluiten van de factuur.
   * @throws Exception
   */
  private void closeInvoice(BigDecimal faktuurStuknummer) throws Exception {

    // Closes the header created by createInvoice, identified by administration, batch and piece
    // number.
    EK06FOAdapter ek06foAdapter = new EK06FOAdapter(as400);

    ek06foAdapter.setAdministratie(fmsBinding.getAdmin());
    ek06foAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
    ek06foAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);

    ek06foAdapter.execute();
    if (ek06foAdapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ek06foAdapter: " + new FMSAdapterTools(as400).getMessage(ek06foAdapter.getP0RTN()));
    }
  }

  private String  retrieveAccountNumber() throws Exception, SQLException {
    // find the account number on the FMS API
    FMSRelationSearcher searcher = new FMSRelationSearcher(con, wrapper, as400);
    // The search uses the administration and Relatie value of the current record through the
    // shared connection and session.
    String account = searcher.retrieveAccountNumber(getMandatoryValue("Administratie"), getString("Relatie"));
    return account;
  }
  
  private String  retrieveAccountNumber(String test) throws Exception, SQLException {

    EkulxfrAdapter ekulxfrAdapter = new EkulxfrAdapter(as400);

    // Uses the administration last logged into by write.
    ekulxfrAdapter.setAdministratie(admin);
    ekulxfrAdapter.setRelStamkode(getMandatoryValue("Relatie stamkode"));

    // Each RK mapping of this action whose master file field is the VAT number, IBAN or KvK number
    // makes the Relatie value the matching search field; several such mappings set several fields.
    ArrayList<Mapping> list =  MappingDefinitionBO.getMappingRKCollection(wrapper.getActionDataDataBean().getId());
    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      final Mapping mapping = (Mapping)iter.next();
      if (mapping.getFieldMasterFile().equalsIgnoreCase("Rel. BTW-nummer")) {
        ekulxfrAdapter.setRelBTWNummer(getString("Relatie"));
      }
      if (mapping.getFieldMasterFile().equalsIgnoreCase("IBAN-Nummer")) {
        ekulxfrAdapter.setRelatieIBANNummer(getString("Relatie"));
      }
      if (mapping.getFieldMasterFile().equalsIgnoreCase("Kvk-nummer")) {
        ekulxfrAdapter.setKVKDossiernr(getString("Relatie"));
      }
    }
    ekulxfrAdapter.execute();

    // This adapter reports failure through getReturnCode, handled the same way as P0RTN elsewhere.
    if (ekulxfrAdapter.getReturnCode().trim().length() > 0) {
      throw new RuntimeException("ekulxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekulxfrAdapter.getReturnCode()));
    }

    return ekulxfrAdapter.getRelatie();
  }

  /**
   * Alle batches v.d. adminstraties definitief maken en doorverwerkbaar maken
   * @throws Exception
   */
  private void closeBatches() throws Exception {

    EKGOXFRAdapter ekgoxfradapter = new EKGOXFRAdapter(as400);
    // Each batch is finalised through EKGOXFR and then processed further through EK1AXFR with its
    // own administration and batch number, both inside the loop.
    EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);

    FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);
    // Signs on with the service area, the administration last used and the last book year; when
    // the reply contains either checked text, the existing sign-on is changed instead.
    String OAImessage = fmsOAInit.aanmelden(wrapper.getServiceArea(), admin, bookYear);
    if (OAImessage.contains("*AANLOG(N) is reeds actief") || OAImessage.contains("FMS0501")) {
      fmsOAInit.wijzigAanmelding(wrapper.getServiceArea(), admin, bookYear);
    }

    // The further-processing flag is set once before the loop and applies to every batch.
    String value = "N";
    if (wrapper.getDirectExcutable()) {
      value = "J";
    }
    ek1axfradapter.setDoorverwerken(value);

    // Iterates all batches of this run in HashMap order, which is unspecified; with no batches
    // only the sign-on takes place.
    Iterator iterator = batches.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();

      // The same two adapter instances are reused, each entry overwriting batch number and
      // restrictors before execute.
      ekgoxfradapter.setBatchnummer((BigDecimal) entry.getValue());
      ekgoxfradapter.execute();

      ek1axfradapter.setAdministratieAsRestrictor((String) entry.getKey());
      ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal) entry.getValue());
      ek1axfradapter.execute();
    }
  }
}
