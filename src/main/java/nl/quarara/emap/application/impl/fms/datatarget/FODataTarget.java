/*
 * Sends rows of mapped input to FMS as purchase invoices through AS400 adapter calls: init signs
 * on and opens a database connection, each write handles one row from the values map, and close
 * finishes the run. On each row, write signs on again when the administration changes. It creates
 * one batch per administration and one dagboek per dagboek and administration pair, then either
 * opens an invoice with its VAT lines and an optional line, or adds a line to an invoice opened
 * earlier. Line amounts build up in reedsVerantwoordBedrag, which closeInvoice sends and resets.
 * close sends the last open invoice, then closes and runs every batch. The calls must come in the
 * order init, any number of write calls, then close.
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
import nl.quarara.emap.helpers.FMSRelationSearcher;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.fms.japi.EK06FOAdapter;
import nl.quarara.fms.japi.EK12FOAdapter;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKBGXFRAdapter;
import nl.quarara.fms.japi.EKGOXFRAdapter;
import nl.quarara.fms.japi.EKITXFRAdapter;
import nl.quarara.fms.japi.EKKJXFRAdapter;
import nl.quarara.fms.japi.EKMSXFRAdapter;
import nl.quarara.fms.japi.EKNEXFRAdapter;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.fms.japi.EKTNXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.util.PropertiesHelper;

/**
 * Holds state across write calls: the current administration and session, the batch per
 * administration, the invoice per grouping id and the running line total of the open invoice.
 */
public class FODataTarget extends AbstractDataTarget
{
  /**
   * Set by init; supplies the batch settings, the grouping field name, the account lookup switch
   * and the direct processing flag.
   */
  ActionData wrapper;

  /**
   * Only stores the binding; the AS400 session is opened later, by init.
   */
  public FODataTarget(FmsAS400Binding fmsBinding) throws Exception
  {
    super();
    this.fmsBinding = fmsBinding;
  }

  // batch number per administration
  HashMap batches = new HashMap(1);

  // Per administratie, dagboek is alleen 1x toegestaan!
  HashSet dagboeken = new HashSet(1);

  // the current admin
  String admin = null;

  // value for bookyear
  String bookYear;

  // the currect period
  BigDecimal period;

  //  Todays date
  String today;

  // general admin parms
  EKQLXFRAdapter ekqlxfr;

  // invoice params
  EKNEXFRAdapter eknexfr;

  // fms library database name;
  String fmsDataLibrary;

  /**
   * Set by init from the emap_db_schema property of jsql_config.properties, or null when that
   * property is absent.
   */
  String mapLibrary;

  /**
   * Taken from the binding in init and handed to the relation searcher in retrieveAccountNumber.
   */
  Connection con;

  Statement statement;

  // current invoice number
  BigDecimal faktuurStuknummer;

  // current invoice total
  BigDecimal reedsVerantwoordBedrag = BigDecimal.ZERO;

  // total per invoice number, as last sent by closeInvoice
  HashMap<BigDecimal, BigDecimal> reedsVerantwoordBedragen = new HashMap<BigDecimal, BigDecimal>();

  // HashMap for invoices
  HashMap<String, BigDecimal> invoices = new HashMap<String, BigDecimal>();

  /**
   * Name of the input field whose value write passes to getInvoiceConstante to group rows into
   * invoices; read once in init from the wrapper.
   */
  String invoiceConstante;

  /**
   * DecimalFormat pattern of nine zeros, so a Conceptnummer of 42 becomes "000000042".
   */
  private final static String FORMATSTRING = "000000000";

  /**
   * Field type code that makes applyTranslationsAndDefaultValues replace the value with the
   * mapping's fixed value.
   */
  private final static String FixedValue = "V";

  // executing date constant
  private static final String EXECUTING_DATE = "executing_date";

  /**
   * One converter shared by all instances; it applies the named conversion of a mapping in
   * applyTranslationsAndDefaultValues.
   */
  private static GeneralObjectConverter generalObjectConverter = new GeneralObjectConverter();

  /**
   * Holds the definition last looked up by primary key in applyTranslationsAndDefaultValues; each
   * lookup overwrites it.
   */
  TranslateDefinition translateDefinition;

  //proxy 
  private HashMap translationTableDetailProxy = null;

  /**
   * Filled together with translationTableDetailProxy on the first translated value, keyed by table
   * id, and kept for the life of the instance; it supplies the default value of a table.
   */
  private HashMap translationTableProxy = null;

  public void init(ActionData wrapper) throws Exception
  {
    Log.debug("init");

    // Opens the session that every adapter in this class is built on; login replaces it whenever
    // the administration changes.
    as400 = fmsBinding.login();

    this.wrapper = wrapper;

    // Today's date is computed once here, so every invoice of the run gets the same default
    // receipt date.
    getToday();

    Properties properties = PropertiesHelper.getProperties("jsql_config.properties");
    mapLibrary = properties.getProperty("emap_db_schema", null);
    con = fmsBinding.getConnection();

    statement = con.createStatement();

    // Fixed for the run: every row is grouped by this same field.
    invoiceConstante = wrapper.getInvoiceConstantField();

  }

  /**
   * 
   * @param level
   */
  public void write(String level) throws Exception
  {
    Log.debug("write");
    // first check admin is changed
    String value = getMandatoryValue("Administratie");
    // admin starts as null, so the first row always takes this branch and signs on.
    if (!value.equals(admin))
    {
      // the open invoice is closed while still signed on under its own administration
      closeInvoice(faktuurStuknummer);
      // Cleared so that a row of a new administration never adds to an invoice of the old one.
      faktuurStuknummer = null;
      admin = value;
      login(admin);
      // set NEXT    
      eknexfr = new EKNEXFRAdapter(as400);
      eknexfr.setAdministratieAsRestrictor(admin); // resrict by admin
      // read invoice parameters, only the admin restriction is set
      eknexfr.execute();
    }

    // batches is keyed by administration and never cleared, so an administration that comes back
    // later in the input reuses its first batch.
    if (!batches.containsKey(admin))
    {
      // new batch
      createBatch(admin);
    }

    // Kept in a field because createDagboek, createInvoice and createVAT read it, and closeBatches
    // signs on with the value from the last row.
    bookYear = getMandatoryValue("Boekjaar");

    // get perios and check for a change
    value = getMandatoryValue("Periode");

    // When no value comes back, period keeps the value of the previous row.
    if (value != null)
    {
      period = new BigDecimal(value);
    }

    value = getMandatoryValue("Dagboek");

    if (value != null)
    {
      // The key joins the dagboek and the administration the binding is signed on to, for example
      // dagboek IN in administration 100 gives "IN 100". A dagboek is thus created once per
      // administration, after the batch and after bookYear and period are set, because
      // createDagboek reads all three.
      String key = value + " " + fmsBinding.getAdmin();
      if (!dagboeken.contains(key))
      {
        createDagboek(value);
        dagboeken.add(key);
      }
    }

    // Rows are grouped into invoices by the value getInvoiceConstante derives from the
    // invoiceConstante field. The first row with a new id opens a new invoice and closes the
    // previous one. Later rows with the same id only add lines to the invoice already stored in
    // invoices; a row of an earlier invoice closes the open one and takes up the earlier total.
    String invoiceID = getInvoiceConstante(invoiceConstante);
    if (!invoices.containsKey(invoiceID))
    {
      // This closes the open invoice, using the running total reedsVerantwoordBedrag. It does
      // nothing on the first invoice, when faktuurStuknummer is still null.
      closeInvoice(faktuurStuknummer);
      // createInvoice returns the number FMS reports back; it is stored before createInvoiceLine
      // runs, because that method reads the field and not a parameter.
      faktuurStuknummer = createInvoice();
      createVAT(faktuurStuknummer);
      // true marks the first row of an invoice, for which a line is only written when RG_Bedrag is
      // present.
      createInvoiceLine(true);
      invoices.put(invoiceID, faktuurStuknummer);
    }
    else
    {
      // Example: invoice 10 gets a line of 5, then a row for invoice 11 closes 10 and stores 5 for
      // it. A later row for 10 closes 11, takes 5 back as the running total and adds its own line
      // to it.
      if (!invoices.get(invoiceID).equals(faktuurStuknummer))
      {
        closeInvoice(faktuurStuknummer);
        reedsVerantwoordBedrag = reedsVerantwoordBedragen.get(invoices.get(invoiceID));
      }
      // Assigned only after the comparison above, which needs the number of the invoice that was
      // open before this row.
      faktuurStuknummer = (BigDecimal) invoices.get(invoiceID);
      createInvoiceLine(false);
    }

    // Clears the row so that the next write starts without any field left over from this one.
    values.clear();

  }

  public void close() throws Exception
  {
    Log.debug("close");
    // The invoice still open from the last write is closed before the batches.
    closeInvoice(faktuurStuknummer);
    // Batches are closed only after the last invoice, because closing and running a batch ends the
    // work on its invoices.
    closeBatches();

    if (fmsBinding != null)
    {
      fmsBinding.logout();
    }
    // The binding is dropped after logout, so this target cannot be used for another run.
    fmsBinding = null;
  }

  /**
   * 
   * @param admin
   * @throws Exception
   */
  private void login(String admin) throws Exception
  {
    // Errors from logout are ignored, so signing on to the new administration goes ahead even when
    // the old session cannot be logged out.
    try
    {
      // logout first
      fmsBinding.logout();
    }
    catch (Exception e)
    {
    }
    // Set before login so that the new session, and every later fmsBinding.getAdmin() in the
    // adapters, refer to the new administration.
    fmsBinding.setAdmin(admin);
    as400 = fmsBinding.login();

  }

  /**
   * compute the current date in DDMMYYYY fomat
   * 
   * @throws Exception
   */
  private void getToday() throws Exception
  {
    // Builds ddMMyyyy by hand: day 5 of month 3 gives "0503" followed by the four-digit year. One
    // is added to the month because Calendar months start at zero.
    Calendar cal = Calendar.getInstance();
    StringBuffer sb = new StringBuffer();
    int day = cal.get(Calendar.DAY_OF_MONTH);
    if (day < 10)
    {
      sb.append("0");
    }
    sb.append(day);

    int month = cal.get(Calendar.MONTH) + 1;
    if (month < 10)
    {
      sb.append("0");
    }
    sb.append(month);
    sb.append(cal.get(Calendar.YEAR));
    today = sb.toString();
  }

  /**
   * create a new batch
   * @param admin
   * @throws Exception
   */
  private void createBatch(String admin) throws Exception
  {
    // Sends the batch settings of the wrapper; the two boolean settings go as "J" for true and "N"
    // for false.
    EKBGXFRAdapter ekbgxfradapter = new EKBGXFRAdapter(as400);

    // system fields
    ekbgxfradapter.setSoortGegevenBatch(wrapper.getBatchType());
    ekbgxfradapter.setBatchOmschrijving(wrapper.getDescription());
    ekbgxfradapter.setHerkomstKode(wrapper.getOrigin());

    // defaults
    String value = "N";
    if (wrapper.getAmendable())
    {
      value = "J";
    }
    ekbgxfradapter.setWijzigbaar(value);

    value = "N";
    if (wrapper.getErasable())
    {
      value = "J";
    }
    ekbgxfradapter.setWisbaar(value);

    ekbgxfradapter.setModule(wrapper.getModule());
    ekbgxfradapter.setBatchsoort(wrapper.getRegister());

    ekbgxfradapter.execute();

    // The batch number is read back from the adapter after execute and becomes the batch of this
    // administration for the rest of the run.
    BigDecimal batchnr = ekbgxfradapter.getBatchnummer();

    batches.put(admin, batchnr);

  }

  /**
   * Create a new dagboek
   * @param dagboek
   * @throws Exception
   */
  private void createDagboek(String dagboek) throws Exception
  {
    EKTNXFRAdapter ektnxfradapter = new EKTNXFRAdapter(as400);
    // Looks up the batch by the administration the binding is signed on to, so createBatch must
    // have run for it first, as write does.
    ektnxfradapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
    ektnxfradapter.setBoekjaar(bookYear);
    ektnxfradapter.setDagboek(dagboek);
    ektnxfradapter.setDgbFMBoekingsperiode(period);
    ektnxfradapter.execute();
  }

  /**
   * create a Invoice
   * @return
   * @throws Exception
   */
  private BigDecimal createInvoice() throws Exception
  {

    // Fills one EKITXFR call from the row in three parts: the fields that must be present,
    // optional fields that are sent only when present (text cut to the FMS field length), and a
    // final check of the return code.
    EKITXFRAdapter ekitxfrAdapter = new EKITXFRAdapter(as400);

    String account = "";

    // system fields
    ekitxfrAdapter.setAdministratie(fmsBinding.getAdmin());
    ekitxfrAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
    ekitxfrAdapter.setBoekjaar(bookYear);

    // The relation stamcode is also the layout that format applies to the relation number below.
    String stamCode = getMandatoryValue("Relatie stamkode");
    ekitxfrAdapter.setRelStamkode(stamCode);

    // Depending on the wrapper, the relation comes from a lookup by the Relatie field or straight
    // from the input; both are formatted with the stamcode.
    if (wrapper.getRetrieveAccount())
    {
      ekitxfrAdapter.setRelatie(format(stamCode, retrieveAccountNumber()));
    }
    else
    {
      ekitxfrAdapter.setRelatie(format(stamCode, getMandatoryValue("Relatie")));
    }

    ekitxfrAdapter.setFaktuurkode(getMandatoryValue("Factuurcode"));
    ekitxfrAdapter.setFKKPExternFaktuurnummer(getString("Extern factuurnummer"));

    // the invoice number is only taken from the input without automatic numbering
    if (eknexfr.getFOADFaktAutomNummeren().equalsIgnoreCase("J")
        || eknexfr.getFOADFaktAutomNummeren().equalsIgnoreCase("Y")
        || eknexfr.getFOADFaktAutomNummeren().equalsIgnoreCase("1"))
    {
      ekitxfrAdapter.setFKKPFaktuurStuknummer(BigDecimal.ZERO);
    }
    else
    {
      ekitxfrAdapter
          .setFKKPFaktuurStuknummer(new BigDecimal(getMandatoryValue("Factuur stuknummer")));
    }
    ekitxfrAdapter.setFKKPFaktuurdatum(new BigDecimal(DateHelper
        .convertToYYMMDD(getMandatoryValue("Factuurdatum"))));
    ekitxfrAdapter.setFKKPFaktuurbedrag(new BigDecimal(getMandatoryValue("Factuurbedrag")));
    // The amount still to be accounted for starts as the invoice amount; an input Bedrag replaces
    // it further down.
    ekitxfrAdapter.setFKKPTeVerantwBedrag(new BigDecimal(values.get("Factuurbedrag")));
    ekitxfrAdapter.setFKKPBoekingsperiode(period);

    // set current date as received date if it is not provided in the inout
    ekitxfrAdapter.setFKKPDatumOntvangst(new BigDecimal(DateHelper.convertToYYMMDD(today)));

    // optional
    String value;

    // currency
    value = values.get("Valuta");
    if (value != null)
    {
      ekitxfrAdapter.setValuta(values.get("Valuta"));
    }
    // due date
    value = values.get("Vervaldatum");
    // Empty or blank due dates are skipped, so DateHelper only gets text to convert.
    if (value != null && value.trim().length() > 0)
    {
      ekitxfrAdapter.setFKKPVervaldatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }
    // description

    value = values.get("Omschrijving");
    if (value != null)
    {
      // limitString keeps the value within the FMS field length, here 30 characters.
      ekitxfrAdapter.setFKKPOmschrijving(limitString(value, 30));
    }
    // payment reference 

    value = values.get("Betalingsreferentie");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPBetalingsreferentie(limitString(value, 30));
    }

    // payment id
    value = values.get("Betalingskenmerk");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPBetalingskenmerk(limitString(value, 16));
    }

    // route code
    value = values.get("Route code");
    if (value != null)
    {
      ekitxfrAdapter.setRTTBRouteCode(limitString(value, 10));
    }

    // document id
    value = values.get("Documentid");
    if (value != null)
    {
      ekitxfrAdapter.setDocumentId(limitString(value, 32));
    }

    // costplace
    value = values.get("Kostenplaats");
    if (value != null)
    {
      // The cost place is put into the dimension layout of stamcode KP first and then cut to nine
      // characters; the three dimensions below work the same way with KD, AK and PR.
      ekitxfrAdapter.setKostenplaats(limitString(format("KP", value), 9));
    }

    // costcarriers
    value = values.get("Kostendrager");
    if (value != null)
    {
      ekitxfrAdapter.setKostendrager(limitString(format("KD", value), 9));
    }

    // activity
    value = values.get("Aktiviteit");
    if (value != null)
    {
      ekitxfrAdapter.setAktiviteit(limitString(format("AK", value), 9));
    }

    // func
    value = values.get("Prestatie");
    if (value != null)
    {
      ekitxfrAdapter.setPrestatie(limitString(format("PR", value), 9));
    }

    // bank gero for g rekening
    value = values.get("Bank/giro G-rekening");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPBankGiroGRekening(new BigDecimal(value));
    }

    // bank code
    value = values.get("Bankkode");
    if (value != null)
    {
      ekitxfrAdapter.setBankkode(limitString(value, 4));
    }

    // exchange rate
    value = values.get("Koers");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPKoers(new BigDecimal(value));
    }

    // amount
    value = values.get("Bedrag");
    if (value != null)
    {
      // Replaces the default amount that was set from Factuurbedrag.
      ekitxfrAdapter.setFKKPTeVerantwBedrag(new BigDecimal(value));
    }

    // value date 
    value = values.get("Valutadatum");
    if (value != null && value.trim().length() > 0)
    {
      ekitxfrAdapter.setFKKPValutadatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    // discountToDivide
    value = values.get("Toerek bet korting");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPToerekBetKorting(limitString(value, 6));
    }

    // creditToDivide
    value = values.get("Toerek kredietbep");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPToerekKredietbep(limitString(value, 8));
    }

    // gAmont
    value = values.get("Bedrag G-rekening");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPBedragGRekening(new BigDecimal(value));
    }

    // bank/giro relation
    value = values.get("Bank/giro relatie");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPBankGiroRelatie(new BigDecimal(value));
    }

    // recieve date
    value = values.get("Ontvangst datum");
    if (value != null && value.trim().length() > 0)
    {
      // Replaces today's date, which was set as the default receipt date above.
      ekitxfrAdapter.setFKKPDatumOntvangst(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    // circulation date
    value = values.get("Omloopdatum");
    if (value != null && value.trim().length() > 0)
    {
      ekitxfrAdapter.setFKKPOmloopdatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    // blockCode
    value = values.get("Blokkeringskode");
    if (value != null)
    {
      ekitxfrAdapter.setFaktBlokkeringskode(limitString(value, 4));
    }

    // blockAutomatic
    value = values.get("Blokkeer autom bet");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPBlokkeerAutomBet(limitString(value, 30));
    }

    // execCode
    value = values.get("Code uitvoering");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPCodeUitvoering(limitString(value, 1));
    }

    // order number
    value = values.get("Opdrachtbonnummer");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPOpdrachtbonnummer(new BigDecimal(value));
    }

    //usercode 1
    value = values.get("Gebruikerscode 1");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPGebruikerscode1(limitString(value, 1));
    }

    //usercode 2
    value = values.get("Gebruikerscode 2");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPGebruikerscode2(limitString(value, 2));
    }

    //usercode 3
    value = values.get("Gebruikerscode 3");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPGebruikerscode3(limitString(value, 3));
    }

    //PosNegCode 
    value = values.get("Korrektoekode d/c");
    if (value != null)
    {
      ekitxfrAdapter.setFKKPKorrektiekodeDC(limitString(value, 30));
    }

    ekitxfrAdapter.execute();
    // A return code with any non-blank text means FMS refused the call; it is turned into a
    // RuntimeException carrying the FMS message text.
    if (ekitxfrAdapter.getP0RTN().trim().length() > 0)
    {
      throw new RuntimeException("ekitxfrAdapter: "
          + new FMSAdapterTools(as400).getMessage(ekitxfrAdapter.getP0RTN()));
    }
    // This number is what write uses to group the VAT lines, the invoice lines and the final close
    // of the invoice.
    return ekitxfrAdapter.getFKKPFaktuurStuknummer();
  }

  /**
   * optional create an invoice line
   * 
   * 
   * @throws Exception
   */
  private void createInvoiceLine(boolean kop) throws Exception
  {

    // a header record without line amount has no invoice line
    if (kop)
    {
      // Only header rows are checked here; a follow-up row with no RG_Bedrag fails in
      // getMandatoryValue below instead.
      String test = (String) values.get("RG_Bedrag");
      if (test == null)
      {
        return;
      }
    }
    EKMSXFRAdapter ekmsxfrAdapter = new EKMSXFRAdapter(as400);

    // system fields
    ekmsxfrAdapter.setAdministratie(fmsBinding.getAdmin());

    // Book year and period are read from the row itself, not from the bookYear and period fields.
    ekmsxfrAdapter.setFKRGBoekjaarFAKT(getMandatoryValue("Boekjaar"));
    ekmsxfrAdapter.setFKRGBoekingsperiodeFAKT(new BigDecimal(
        getMandatoryValue("Periode")));
    ekmsxfrAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);

    ekmsxfrAdapter.setFKRGBedrag(new BigDecimal(
        getMandatoryValue("RG_Bedrag")));
    // The running total always grows by RG_Bedrag, even when the amount sent is replaced by the
    // VAT basis below. Example: RG_Bedrag 121 with a VAT code and a basis of 100 sends 100 but
    // adds 121.
    reedsVerantwoordBedrag = reedsVerantwoordBedrag.add(new BigDecimal(
        getMandatoryValue("RG_Bedrag")));

    // The account is put into the dimension layout of stamcode RK before it is sent.
    ekmsxfrAdapter.setRekening(format("RK", getMandatoryValue("RG_Rekening")));

    String value;
    // optional fields

    // costplace
    value = values.get("RG_Kostenplaats");
    if (value != null)
    {
      ekmsxfrAdapter.setKostenplaats(format("KP", value));
    }

    // costcarriers
    value = values.get("RG_Kostendrager");
    if (value != null)
    {
      ekmsxfrAdapter.setKostendrager(format("KD", value));
    }

    // activity
    value = values.get("RG_Aktiviteit");
    if (value != null)
    {
      ekmsxfrAdapter.setAktiviteit(format("AK", value));
    }

    // func
    value = values.get("RG_Prestatie");
    if (value != null)
    {
      ekmsxfrAdapter.setPrestatie(format("PR", value));
    }

    // description
    value = values.get("RG_Omschrijving");
    if (value != null)
    {
      ekmsxfrAdapter.setFKRGOmschrijving(limitString(value, 30));
    }

    // quantity
    value = values.get("RG_Aantal");
    // From here on, empty strings count as absent, so no empty text reaches new BigDecimal or the
    // adapter.
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGAantal(new BigDecimal(value));
    }

    value = values.get("RG_BTW code");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGToerekBTWFAKT(value);
      // with a VAT code the basis is used as amount
      value = values.get("RG_BTW grondslag");
      if (value != null && value.length() > 0)
      {
        // With a VAT code, a non-empty VAT basis replaces RG_Bedrag as the amount of the line.
        ekmsxfrAdapter.setFKRGBedrag(new BigDecimal(value));
      }
    }

    value = values.get("RG_BTW bedrag");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGAfwijkendToerBedr(new BigDecimal(value));
    }

    value = values.get("RG_BTW grondslag");
    if (value != null && value.length() > 0)
    {
      // The basis is also sent as its own field whenever present, with or without a VAT code.
      ekmsxfrAdapter.setFKRGBedragGrondslag(new BigDecimal(value));
    }

    value = values.get("RG_Berekend bedrag");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGBerekendBedrag(new BigDecimal(value));
    }

    value = values.get("RG_Periodeverd. FAKT");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGPeriodeverdFAKT(value);
    }

    value = values.get("RG_Bkjr verd. t/m FAKT");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGBkjrVerdTMFAKT(value);
    }

    value = values.get("RG_Per. verd. t/m FAKT");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGPerVerdTMFAKT(new BigDecimal(value));
    }

    value = values.get("RG_Kombinatie FAKT");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGKombinatieFAKT(value);
    }

    value = values.get("RG_Toerek. korting FAKT");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGToerekKortingFAKT(value);
    }

    value = values.get("RG_Crediet");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setCRDTCrediet(value);
    }

    value = values.get("RG_Omrekeneenheid");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGOmrekeneenheid(value);
    }

    value = values.get("RG_Stuknummer");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGStuknummer(value);
    }

    value = values.get("RG_Boekdatum");
    if (value != null && value.length() > 0)
    {

      ekmsxfrAdapter.setFKRGBoekdatum(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    value = values.get("RG_Intern artikelnummer");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGInternArtikelnummer(value);
    }

    value = values.get("RG_Extern artikelnummer");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGExternArtikelnummer(value);
    }

    value = values.get("RG_Adm. VPL/RSV");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGAdmVPLRSV(value);
    }
    value = values.get("RG_Boekjaar  VPL/RSV");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGBoekjaarVPLRSV(value);
    }
    value = values.get("RG_Periode afboeking");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setPeriodeAfboeking(new BigDecimal(value));
    }
    value = values.get("RG_Periodeverd. VPL/RSV");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGPeriodeverdVPLRSV(value);
    }

    value = values.get("RG_Bkjr verd. t/m VP/RS");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGBkjrVerdTMVPRS(value);
    }

    value = values.get("RG_Per. verd. tm VP/RS");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGPerVerdTmVPRS(new BigDecimal(value));
    }

    value = values.get("RG_Verplichting");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setVPBKVerplichting(new BigDecimal(value));
    }
    value = values.get("RG_Reservering");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setReservering(new BigDecimal(value));
    }
    value = values.get("RG_VPL/RSV afgewerkt");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGVPLRSVAfgewerkt(value);
    }

    value = values.get("RG_Afwijkende administr");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGAfwijkendeAdministr(value);
    }

    value = values.get("RG_Mutatie ind. 1");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd1(new BigDecimal(value));
    }
    value = values.get("RG_Mutatie ind. 2");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd2(new BigDecimal(value));
    }

    value = values.get("RG_Mutatie ind. 3");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd3(value);
    }

    value = values.get("RG_Mutatie ind. 4");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd4(value);
    }

    value = values.get("RG_Mutatie ind. 5");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd5(value);
    }

    value = values.get("RG_Mutatie ind. 6");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd6(value);
    }

    value = values.get("RG_Mutatie ind. 7");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd7(value);
    }

    value = values.get("RG_Mutatie ind. 8");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGMutatieInd8(value);
    }

    value = values.get("RG_Gebruikerscode 1");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGGebruikerscode1(value);
    }
    value = values.get("RG_Gebruikerscode 2");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGGebruikerscode2(value);
    }

    value = values.get("RG_Gebruikerscode 3");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGGebruikerscode3(value);
    }

    value = values.get("RG_Korrektiekode D/C");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGKorrektiekodeDC(value);
    }

    value = values.get("RG_FAC Mutatieindicatie");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGFACMutatieindicatie(value);
    }

    value = values.get("RG_Afwijkend Toer.Bedr.");
    if (value != null && value.length() > 0)
    {
      // Set after RG_BTW bedrag, so this value wins when both fields are filled.
      ekmsxfrAdapter.setFKRGAfwijkendToerBedr(new BigDecimal(value));
    }

    value = values.get("RG_Niet terugv. Bedrag");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGNietTerugvBedrag(new BigDecimal(value));
    }

    value = values.get("RG_BTW Percentage");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGBTWPerecntage(new BigDecimal(value));
    }

    value = values.get("RG_Gebruiker Onderhoud");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setGebruikerOnderhoud(value);
    }

    value = values.get("RG_Werkstation Onderhoud");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setWerkstationOnderhoud(value);
    }
    value = values.get("RG_Datum Onderhoud");
    if (value != null && value.length() > 0)
    {

      ekmsxfrAdapter.setDatumOnderhoud(new BigDecimal(DateHelper.convertToYYMMDD(value)));
    }

    value = values.get("RG_Tijdstip Onderhoud");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setTijdstipOnderhoud(new BigDecimal(value));
    }

    value = values.get("RG_CMS/PRS Hoofdproject");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGCMSPRSHoofdproject(value);
    }

    value = values.get("RG_CMS/PRS Subproject");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGCMSPRSSubproject(value);
    }

    value = values.get("RG_CMS/PRS Werksoort");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGCMSPRSWerksoort(value);
    }

    value = values.get("RG_CMS/PRS Medewerker");
    if (value != null && value.length() > 0)
    {
      ekmsxfrAdapter.setFKRGCMSPRSMedewerker(value);
    }

    // A non-blank return code ends the run with the FMS message; the amount has already been added
    // to the running total.
    ekmsxfrAdapter.execute();
    if (ekmsxfrAdapter.getP0RTN().trim().length() > 0)
    {
      throw new RuntimeException("ekmsxfrRAdapter: "
          + new FMSAdapterTools(as400).getMessage(ekmsxfrAdapter.getP0RTN()));
    }
  }

  /**
   * Pool of StringBuffers shared by all instances and locked on itself.
   */
  private static Stack stringBuffers = new Stack();

  /**
   * Hands out a pooled buffer when one is there; otherwise a new one is built outside the lock.
   */
  public static StringBuffer getStringBuffer()
  {
    synchronized (stringBuffers)
    {
      if (!stringBuffers.empty())
      {
        return (StringBuffer) stringBuffers.pop();
      }
    }
    return new StringBuffer();
  }

  /**
   * Appends one quoted SQL literal chosen by the MAPFTYP column: V gives the translated MAPFVAL, D
   * gives MAPFVAL as is, * gives today's date turned from eeyymmdd into the MAPFORMAT layout, and
   * any other type gives the field name in MAPFLD.
   */
  private void testFileType(Mapping mapping, StringBuffer selectStatement, ResultSet resultSetMap)
      throws SQLException, Exception
  {
    if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("V"))
    {
      selectStatement.append("'"
          + applyTranslationsAndDefaultValues(mapping, resultSetMap.getString("MAPFVAL").trim(), true)
              .trim() + "'");
    }
    else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("D"))
    {
      selectStatement.append("'" + resultSetMap.getString("MAPFVAL").trim() + "'");
    }
    else if (resultSetMap.getString("MAPFTYP").equalsIgnoreCase("*"))
    {
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
      String dateNow = formatter.format(calendar.getTime());

      selectStatement.append("'"
          + DateConverter.convert("eeyymmdd", resultSetMap.getString("MAPFORMAT"), dateNow).trim() + "'");
    }

    else
    {
      selectStatement.append("'" + resultSetMap.getString("MAPFLD").trim() + "'");
    }
  }

  /**
   * Turns one mapped value into its final form in a fixed order: default value, date format,
   * translation table, fixed values, the executing-date keyword, the named conversion, then the
   * Conceptnummer padding. send picks the direction of the date conversion.
   */
  private String applyTranslationsAndDefaultValues(Mapping mapping, String value, boolean send)
      throws Exception
  {
    long translationTableId = mapping.getTranslateTableId();

    // && binds tighter than ||, so a null value always takes this branch, while a blank value only
    // does when the mapping has a translation table.
    if (value == null || value.trim().length() == 0 && translationTableId > 0)
    {
      translateDefinition = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(
          translationTableId);
      value = translateDefinition.getDefaultValue();
    }

    if (value == null)
    {
      value = "";
    }

    // Values of one character skip the date conversion.
    if (!"".equalsIgnoreCase(mapping.getFormat()) && value.length() > 1 && value != "0")
    {

      String formatOrginal = mapping.getFormatOriginal();

      if (formatOrginal == null || formatOrginal.trim().length() == 0)
      {
        // Without an original format, the value is taken to be in ddmmyy.
        formatOrginal = "ddmmyy";
      }

      // the direction decides which of the two formats is the source
      if (send)
      {
        // When sending, the mapping format is passed to DateConverter first and the original
        // format second; receiving passes them the other way round.
        value = DateConverter.convert(mapping.getFormat(), formatOrginal, value);
      }
      else
      {
        value = DateConverter.convert(formatOrginal, mapping.getFormat(), value);
      }

    }

    if (translationTableId > 0)
    {
      // The cache is built on the first translated value and holds every table; tables without
      // lines get no detail entry, so their values pass through untranslated.
      if (translationTableDetailProxy == null)
      {
        // translation tables ++ hash table for easy find one from hashcode
        translationTableProxy = new HashMap();
        translationTableDetailProxy = new HashMap();
        Collection translationTables = TranslateDefinitionManagerFactory.getInstance().getCollection(
            QueryFactory.create());
        Iterator ti = translationTables.iterator();
        while (ti.hasNext())
        {
          TranslateDefinition translationTable = (TranslateDefinition) ti.next();
          translationTableProxy.put(translationTable.getId(), translationTable);

          Collection translationTableDetails = translationTable
              .getTranslateDefinitionLinesCollection(QueryFactory.create());
          if (translationTableDetails.size() > 0)
          {
            translationTableDetailProxy.put(translationTable.getId(), translationTableDetails);
          }
        }
      }

      // still found in hash translation tables
      if (translationTableDetailProxy.containsKey(translationTableId))
      {
        String savedValue = value;
        Collection translationTableDetails = (Collection) translationTableDetailProxy
            .get(translationTableId);
        Iterator ttdi = translationTableDetails.iterator();

        // All lines are applied in order and each may rewrite the value, so later lines test the
        // rewritten text. Example: equals A to B followed by startswith B to C turns A into C.
        while (ttdi.hasNext())
        {
          TranslateDefinitionLine translationTableDetail = (TranslateDefinitionLine) ttdi.next();

          if (translationTableDetail.getType().equals("equals")
              && value.equals(translationTableDetail.getFrom()))
          {

            value = translationTableDetail.getTo();
          }

          if (translationTableDetail.getType().equals("contains")
              && value.indexOf(translationTableDetail.getFrom()) >= 0)
          {

            value = translationTableDetail.getTo();
          }

          if (translationTableDetail.getType().equals("startswith")
              && value.startsWith(translationTableDetail.getFrom()))
          {

            value = translationTableDetail.getTo();
          }

        }

        // Still on same value ? so see if there is an default in the main
        // translate table
        if (value.equals(savedValue))
        {
          TranslateDefinition translationTable = (TranslateDefinition) translationTableProxy
              .get(translationTableId);
          if (translationTable.getDefaultValue().trim().length() > 0)
          {

            value = translationTable.getDefaultValue();
          }
          else
          {

            translateDefinition = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(
                mapping.getTranslateTableId());
            if (translateDefinition.getZeroesBlancs())
            {
              try
              {
                Integer.parseInt(value.trim());
                value = "0";
              }
              catch (Exception e)
              {
                value = "";
              }
            }
          }
        }
      }
    }

    // Fixed values only apply to mappings without a translation table and with the odd field flag
    // set; types V and D use the fixed value, type * uses the executing-date keyword.
    if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null
        && mapping.getFieldType().equals(FODataTarget.FixedValue))
    {
      value = mapping.getFixedValue();
    }

    if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null
        && mapping.getFieldType().equals("D"))
    {
      value = mapping.getFixedValue();
    }

    if (translationTableId == 0 && mapping.getOddField() && mapping.getFixedValue() != null
        && mapping.getFieldType().equals("*"))
    {
      value = FODataTarget.EXECUTING_DATE;
    }

    // The keyword becomes today's date in the mapping format and returns at once, so it skips both
    // the conversion and the Conceptnummer padding.
    if (value != null && value.equalsIgnoreCase(FODataTarget.EXECUTING_DATE))
    {
      // current date as yyyyMMdd
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
      String dateNow = formatter.format(calendar.getTime());
      value = DateConverter.convert("eeyymmdd", mapping.getFormat(), dateNow);
      return value;
    }

    String conversion = mapping.getConversion();

    if (conversion != null && conversion.trim().length() > 0)
    {
      // The named conversion works on the value as translated so far, and its result is turned
      // back into text.
      value = String
          .valueOf((Object) FODataTarget.generalObjectConverter.convert(value, conversion));
    }

    if (mapping.getField().equalsIgnoreCase("Conceptnummer"))
    {
      DecimalFormat formatter = new DecimalFormat(FODataTarget.FORMATSTRING);

      // Integer.parseInt throws on a Conceptnummer that is not an integer, so such a value stops
      // the mapping.
      value = formatter.format(Integer.parseInt(value.trim()));
    }

    return value;
  }

  /**
   * Format the value with the dimension layout of the stamcode
   * @param stamCode
   * @param value
   * @return
   * @throws Exception
   */
  private String format(String stamCode, String value) throws Exception
  {
    // Null or empty values are returned as they are, without an FMS call.
    if (value != null && value.length() != 0)
    {

      // EKKJXFR takes the input value and returns it laid out for the stamcode, within the
      // administration the binding is signed on to.
      EKKJXFRAdapter ekkjxfradapter = new EKKJXFRAdapter(as400);

      ekkjxfradapter.setAdministratieAsRestrictor(fmsBinding.getAdmin());
      ekkjxfradapter.setStamkodeAsRestrictor(stamCode);

      ekkjxfradapter.setUPDimensieInvoer(value);

      ekkjxfradapter.execute();

      if (ekkjxfradapter.getP0RTN().trim().length() > 0)
      {
        // The stamcode is added to the message so the failing dimension can be told apart from the
        // others.
        throw new RuntimeException("ekkjxfradapter: "
            + new FMSAdapterTools(as400).getMessage(ekkjxfradapter.getP0RTN()) + " " + stamCode);
      }
      return ekkjxfradapter.getUPDimensieUitvoer();
    }
    return value;

  }

  /**
   * create the vat.
   * @throws Exception
   */
  private void createVAT(BigDecimal faktuurStuknummer) throws Exception
  {
    // create up to three VAT lines
    for (int i = 1; i < 4; i++)
    {
      // Checks the fields BTW code 1, 2 and 3 in turn; each filled code sends its own EK12FO call,
      // with its amount and basis only when those are filled.
      String value = values.get("BTW code " + i);
      if (value != null && value.length() > 0)
      {
        EK12FOAdapter ek12foAdapter = new EK12FOAdapter(as400);
        ek12foAdapter.setAdministratie(fmsBinding.getAdmin());
        ek12foAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
        ek12foAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);
        ek12foAdapter.setBoekjaar(bookYear);
        ek12foAdapter.setToerekening(value);

        value = values.get("BTW bedrag " + i);
        if (value != null && value.length() > 0)
        {
          ek12foAdapter.setFKBWBedragBTW(new BigDecimal(value));
        }

        value = values.get("BTW grondslag " + i);
        if (value != null && value.length() > 0)
        {
          ek12foAdapter.setFKBWGrondslag(new BigDecimal(value));
        }

        ek12foAdapter.execute();
        if (ek12foAdapter.getP0RTN().trim().length() > 0)
        {
          // A refused VAT line ends the run; VAT lines sent earlier for the same invoice stay in
          // FMS.
          throw new RuntimeException("ek12foAdapter: "
              + new FMSAdapterTools(as400).getMessage(ek12foAdapter.getP0RTN()));
        }
      }
    }
  }

  private void closeInvoices() throws Exception
  {
    // Calls closeInvoice for every invoice number stored in the map; each call sends the current
    // running total and resets it to zero.
    for (Map.Entry<String, BigDecimal> entry : invoices.entrySet())
    {
      closeInvoice(entry.getValue());
    }
  }

  private void closeInvoice(BigDecimal faktuurStuknummer) throws Exception
  {
    // A null number means no invoice is open, so nothing is sent.
    if (faktuurStuknummer != null)
    {
      EK06FOAdapter ek06foAdapter = new EK06FOAdapter(as400);
      ek06foAdapter.setAdministratie(fmsBinding.getAdmin());
      ek06foAdapter.setBatchnummer((BigDecimal) batches.get(fmsBinding.getAdmin()));
      ek06foAdapter.setFKKPFaktuurStuknummer(faktuurStuknummer);
      // The amount sent is everything createInvoiceLine added to the total since the invoice was
      // opened or taken up again.
      ek06foAdapter.setFKKPReedsVerantwBedrag(reedsVerantwoordBedrag);
      // The total is kept for a later row of this invoice and reset, so the next invoice starts
      // from zero.
      reedsVerantwoordBedragen.put(faktuurStuknummer, reedsVerantwoordBedrag);
      reedsVerantwoordBedrag = BigDecimal.ZERO;
      // The total is stored and reset before execute, so a refused close still leaves the next
      // invoice starting from zero.
      ek06foAdapter.execute();
      if (ek06foAdapter.getP0RTN().trim().length() > 0)
      {
        throw new RuntimeException("ek06foAdapter: "
            + new FMSAdapterTools(as400).getMessage(ek06foAdapter.getP0RTN()));
      }

    }
  }

  /**
   * retrieve the account number,
   * 
   * 
   * @return
   * @throws Exception
   */
  private String retrieveAccountNumber() throws Exception, SQLException
  {
    // Looks the relation up through the database connection and the session, using the
    // administration and the Relatie field of the current row.
    FMSRelationSearcher searcher = new FMSRelationSearcher(con, wrapper, as400);
    String account = searcher.retrieveAccountNumber(getMandatoryValue("Administratie"),
        getString("Relatie"));
    return account;

  }

  /**
   * close all batches
   * @throws Exception
   */
  private void closeBatches() throws Exception
  {
    // One adapter of each kind serves every batch; the direct processing flag is set once, before
    // the loop.
    EKGOXFRAdapter ekgoxfradapter = new EKGOXFRAdapter(as400);

    EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);

    // OA init
    FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);

    // main parameter execute
    String value = "N";
    // "J" makes FMS process the batch right after it is run; "N" leaves it for later.
    if (wrapper.getDirectExcutable())
    {
      value = "J";
    }
    ek1axfradapter.setDoorverwerken(value);

    Iterator iterator = batches.entrySet().iterator();
    // Each batch is signed on, closed and executed in turn with its own administration and number.
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry) iterator.next();
      String batchAdmin = (String) entry.getKey();

      // try to aanmelden
      String OAImessage = fmsOAInit.aanmelden(wrapper.getServiceArea(), batchAdmin, bookYear);
      // if already aanmelden
      if (OAImessage.contains("*AANLOG(N) is reeds actief") || OAImessage.contains("FMS0501"))
      {
        // update aanmelden
        fmsOAInit.wijzigAanmelding(wrapper.getServiceArea(), batchAdmin, bookYear);
      }

      // close batch
      ekgoxfradapter.setBatchnummer((BigDecimal) entry.getValue());
      // Closes the batch; EK1AXFR below then runs it, restricted to this administration and batch
      // number.
      ekgoxfradapter.execute();

      ek1axfradapter.setAdministratieAsRestrictor(batchAdmin);
      ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal) entry.getValue());

      // execute batch
      ek1axfradapter.execute();
    }
  }
}
