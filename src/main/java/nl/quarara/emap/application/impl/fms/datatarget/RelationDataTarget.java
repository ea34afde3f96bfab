/*
 * Writes relation (name, address and bank) records to FMS on an AS400 through the FmsAS400Binding.
 * Each write() reads the record's administration and logs in again when it differs from the
 * previous record's. It opens one EKOK batch for that administration the first time the
 * administration is seen, and submits the record as one EK85 mutation into that batch. The batch
 * numbers are kept per administration in a map. close() walks that map to finalise and release
 * every batch, but only when the action is directly executable, and then logs out.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nl.quarara.api.fms.Ek85xfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.emap.utility.ResultSetStringListMap;
import nl.quarara.fms.japi.EK1AXFRAdapter;
import nl.quarara.fms.japi.EKCDXFRAdapter;
import nl.quarara.fms.japi.EKH1XFRAdapter;
import nl.quarara.fms.japi.EKOKXFRAdapter;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Writes relation records to FMS: one batch per administration is opened on first use, each
 * written record becomes one mutation in that batch, and close() finalises all batches together
 * when the action is directly executable.
 */
public class RelationDataTarget extends AbstractDataTarget {
  /**
   * Action settings, set in init, that supply the batch description, origin, amendable flag and
   * the direct-executable and abort flags used when batches are created and closed.
   */
  ActionData wrapper;

  public RelationDataTarget(FmsAS400Binding binding) throws Exception {
    fmsBinding = binding;
  }

  // Batch number per administration
  HashMap batches = new HashMap(1);

  /**
   * Administration of the last written record; it starts null, so the first write always differs
   * and forces a login for that record's administration.
   */
  String admin = null;

  FmsAS400Binding fmsBinding;
  AS400Enhanced as400;
  Connection con;

  Iterator fmsCompanyIterator;
  FMSCompany currentFMSCompany;

  ResultSet resultSet;

  String fmsDataLibrary;
  ResultSetStringListMap bankrelationMap;

  String type;

  Ek85xfrAdapter ek85Adapter;
  EKOKXFRAdapter ekokxfrAdapter;
  EKH1XFRAdapter ekh1Adapter;

  private BigDecimal batchnr;

  /**
   * Logs in with whatever administration the binding already holds; the first write() then logs
   * out and in again for the record's own administration.
   */
  @Override
  public void init(ActionData wrapper) throws Exception {
    Log.debug("init");
    this.wrapper = wrapper;
    as400 = fmsBinding.login();
  }

  /**
   * Handles one record: it switches login if needed, makes sure a batch exists, sends the mutation
   * and clears the collected values so the next record starts empty.
   */
  @Override
  public void write(String level) throws Exception {
    Log.debug("write");
    String value = getMandatoryValue("Administratie");
    // Only a change of administration between consecutive records triggers a new login, so records
    // A, A, B, A log in three times in total.
    if (!value.equals(admin)) {
      admin = value;
      Log.debug("Administratie " + admin);
      login(admin);
    }
    // The batch is looked up by administration, not by the last login, so in the A, B, A sequence
    // the second run of A reuses A's first batch instead of opening a new one.
    if (!batches.containsKey(admin)) {
      createBatch(admin);
    }
    createMutations();
    values.clear();
  }

  /**
   * Batches are finalised only for directly executable actions; otherwise they stay open in FMS,
   * and the binding is logged out either way.
   */
  @Override
  public void close() throws Exception {
    Log.debug("close");
    if (wrapper.getDirectExcutable()) {
      closeBatches();
    }
    if (fmsBinding != null) {
      fmsBinding.logout();
    }
    fmsBinding = null;
  }

  /**
   * A failed logout is ignored so switching still works when no session is active; the admin must
   * be set before login() for the new session to use it.
   */
  private void login(String admin) throws Exception {
    try {
      fmsBinding.logout();
    }
    catch (Exception e) {
      // Do nothing
    }
    fmsBinding.setAdmin(admin);
    as400 = fmsBinding.login();
  }

  /**
   * Opens an external master-data batch of kind "DC" whose amendable flag is "J" or "N" from the
   * action, and records the number FMS returns for this administration.
   */
  private void createBatch(String admin) throws Exception {
    ekokxfrAdapter = new EKOKXFRAdapter(as400);
    ekokxfrAdapter.setBESSoortExtStamgeg("DC");
    ekokxfrAdapter.setBESOmschrijving(wrapper.getDescription());
    ekokxfrAdapter.setBESHerkomstkode(wrapper.getOrigin());
    String value = "N";
    if (wrapper.getAmendable()) {
      value = "J";
    }
    ekokxfrAdapter.setBESWijzigbaar(value);
    ekokxfrAdapter.execute();
    // batchnr always holds the batch of the most recently created batch; createMutations looks up
    // the batch of the current administration in batches instead.
    batchnr = ekokxfrAdapter.getBatchnrExtStamgegeven();
    batches.put(admin, batchnr);
  }

  /**
   * Builds one EK85 mutation from the record's named fields, chooses its mutation code, executes
   * it and turns a non-blank return code into an exception with the FMS message text.
   */
  private void createMutations() throws Exception {
    ek85Adapter = new Ek85xfrAdapter(as400);
    // Uses the batch stored for the current administration, which write() guarantees exists before
    // this call.
    ek85Adapter.setP1O1NB((BigDecimal)batches.get(admin));
    ek85Adapter.setP1BASS(getString("BES. Soort Ext. Stamgeg."));
    // Only the first space is replaced, so " 5" becomes "05" and "1 2 " becomes "102 ".
    ek85Adapter.setP1HZCD(getString("Ext. Stamgeg. D/C Volgnr.").replaceFirst(" ", "0"));
    // Default mutation code, which the EKH1 lookup and the record's Mutatiekode below may replace.
    ek85Adapter.setP1AGSS("U");
    ek85Adapter.setP1H0CD(getString("Subboekaanduiding"));
    ek85Adapter.setP1OLNA(getString("Verkorte Naam"));
    ek85Adapter.setP1H1CD(getString("NAW-nummer"));
    ek85Adapter.setP1OHNA(getString("Naam-1"));
    ek85Adapter.setP1OINA(getString("Naam-2"));
    ek85Adapter.setP1OJNA(getString("Naam-3"));
    ek85Adapter.setP1MATX(getString("Zoeknaam"));
    ek85Adapter.setP1H2CD(getString("Type Adres"));
    ek85Adapter.setP1AHSS(getString("Status NAW"));
    ek85Adapter.setP1OKNA(getString("Straat"));
    ek85Adapter.setP1O8NB(getBigDecimal("Huisnummer"));
    ek85Adapter.setP1MBTX(getString("Toevoeging Huisnr."));
    ek85Adapter.setP1O7NA(getString("Woonplaats"));
    ek85Adapter.setP1H3CD(getString("Postkode"));
    ek85Adapter.setP1MCTX(getString("Telefoon NAW"));
    ek85Adapter.setP1MDTX(getString("Telex"));
    ek85Adapter.setP1METX(getString("Telefax NAW"));
    ek85Adapter.setP1MFTX(getString("Viditel"));
    ek85Adapter.setP1H4CD(getString("Land kode"));
    ek85Adapter.setP1H5CD(getString("Provincie kode"));
    ek85Adapter.setP1OMNA(getString("T.A.V."));
    ek85Adapter.setP1ONNA(getString("Kontaktpersoon"));
    ek85Adapter.setP1MGTX(getString("Telefoon"));
    ek85Adapter.setP1MHTX(getString("Toestelnummer"));
    ek85Adapter.setP1MITX(getString("Telefax"));
    ek85Adapter.setP1MJTX(getString("Extra Zoek"));
    ek85Adapter.setP1MKTX(getString("Selektiekode"));
    ek85Adapter.setP1AISS(getString("Eenmalig"));
    ek85Adapter.setP1H6CD(getString("Aanmaning Kategorie"));
    ek85Adapter.setP1H7CD(getString("Rek.Overz.Kategorie"));
    ek85Adapter.setP1H8CD(getString("Aanhefkode"));
    ek85Adapter.setP1H9CD(getString("Automatisch Betalen"));
    ek85Adapter.setP1AJSS(getString("Inkasseren"));
    ek85Adapter.setP1IACD(getString("Inkasso Bankkode"));
    ek85Adapter.setP1O9NB(getBigDecimal("Krediettermijn"));
    ek85Adapter.setP1PANB(getBigDecimal("Karenzdagen"));
    ek85Adapter.setP1GRVA(getBigDecimal("Kredietlimiet"));
    ek85Adapter.setP1AKSS(getString("Blokkeren J/N"));
    ek85Adapter.setP1OONA(getString("BTW-nummer"));
    ek85Adapter.setP1UWNO(getBigDecimal("Relatie BSN"));
    ek85Adapter.setP1IBCD(getString("Taalkode"));
    ek85Adapter.setP1ICCD(getString("Valuta"));
    ek85Adapter.setP1ALSS(getString("Valuta Gebonden"));
    ek85Adapter.setP1AMSS(getString("Stamkde D/C/R Overne"));
    ek85Adapter.setP1IDCD(getString("Bedrijfstak"));
    ek85Adapter.setP1IFCD(getString("Verzamelnummer"));
    ek85Adapter.setP1IGCD(getString("Verzamelstamkode"));
    ek85Adapter.setP1FOCE(getString("Klantnr bij relatie"));
    ek85Adapter.setP1FPCE(getString("Boekjr bet kort rel"));
    ek85Adapter.setP1FQCE(getString("Toerek bet kort rel"));
    ek85Adapter.setP1NDSS(getString("Kode aant pos rel"));
    ek85Adapter.setP1ULNB(getBigDecimal("ESR Kontonummer"));
    ek85Adapter.setP1UVNO(getBigDecimal("Betalingsterm. handm"));
    ek85Adapter.setP1FYCE(getString("BTW kode"));
    ek85Adapter.setP1K3TT(getString("BTW-plichtig"));
    ek85Adapter.setP1XJTK(getString("KVK-nummer"));
    ek85Adapter.setP1XKTK(getString("Internetadres"));
    ek85Adapter.setP1XLTK(getString("Emailadres"));
    ek85Adapter.setP1K4TT(getString("Relatie eFacturatie"));
    ek85Adapter.setP1K5TT(getString("Default in andere BV"));
    ek85Adapter.setP1V9TT(getString("Aanmaningen mailen"));
    ek85Adapter.setP1WATT(getString("Rekeningovz. mailen"));
    ek85Adapter.setP1WBTT(getString("Specificaties mailen"));
    ek85Adapter.setP1WCTT(getString("ESCD Facturen FAK mailen"));
    ek85Adapter.setP1V2TT(getString("Code Verzenden eFac"));
    ek85Adapter.setP1V3TT(getString("Reservestatus 11"));
    ek85Adapter.setP1V4TT(getString("Reservestatus 12"));
    ek85Adapter.setP1V5TT(getString("Reservestatus 13"));
    ek85Adapter.setP1V6TT(getString("Reservestatus 14"));
    ek85Adapter.setP1V7TT(getString("Reservestatus 15"));
    ek85Adapter.setP1V8TT(getString("Reservestatus 16"));
    ek85Adapter.setP1QLCI(getString("Relatie routecode"));
    ek85Adapter.setP1CMNP(getBigDecimal("KVK-Vestigingsnummer"));
    ek85Adapter.setP1EFTU(getString("Rel. reservestatus 17"));
    ek85Adapter.setP1EGTU(getString("Rel. reservestatus 18"));
    ek85Adapter.setP1EHTU(getString("Rel. reservestatus 19"));
    ek85Adapter.setP1EITU(getString("Rel. reservestatus 20"));
    ek85Adapter.setP1EJTU(getString("Rel. reservestatus 21"));
    ek85Adapter.setP1EKTU(getString("Rel. reservestatus 22"));
    ek85Adapter.setP1ELTU(getString("Autom. betalen J/N"));
    ek85Adapter.setP1A1NB(getBigDecimal("Volgnummer-1"));
    ek85Adapter.setP1A0NB(getBigDecimal("Banknummer-1"));
    ek85Adapter.setP1OPNA(getString("Banknaam-1"));
    ek85Adapter.setP1Q3NA(getString("Adres bank-1"));
    ek85Adapter.setP1OWNA(getString("Bankplaats-1"));
    ek85Adapter.setP1OQNA(getString("Afw. Rel. Naam-1"));
    ek85Adapter.setP1ORNA(getString("Afw. Rel. Wnpl.-1"));
    ek85Adapter.setP1PBNB(getBigDecimal("Postgiro Bank-1"));
    ek85Adapter.setP1ANSS(getString("Autom. Betalen-1"));
    ek85Adapter.setP1AOSS(getString("Autom. Inkasso-1"));
    ek85Adapter.setP1APSS(getString("G-rekening-1"));
    ek85Adapter.setP1FRCE(getString("Clearingnr 1 Rel BGK"));
    ek85Adapter.setP1FSCE(getString("Land 1       Rel BGK"));
    ek85Adapter.setP1NESS(getString("Check 1      Rel BGK"));
    ek85Adapter.setP1OZTX(getString("Internat banknr1 BGK"));
    ek85Adapter.setP1UNNO(getString("Bank 1 NAW#"));
    ek85Adapter.setP1EECI(getString("Bank 1 Adres Type"));
    ek85Adapter.setP1USNO(getBigDecimal("Code Banque 1"));
    ek85Adapter.setP1UTNO(getBigDecimal("Code Guichet 1"));
    ek85Adapter.setP1UUNO(getBigDecimal("CLE Rib 1"));
    ek85Adapter.setP1XITK(getString("Relatie IBAN 1"));
    ek85Adapter.setP1PCNB(getBigDecimal("Volgnummer-2"));
    ek85Adapter.setP1PDNB(getBigDecimal("Banknummer-2"));
    ek85Adapter.setP1Q4NA(getString("Adres bank-2"));
    ek85Adapter.setP1OSNA(getString("Banknaam-2"));
    ek85Adapter.setP1OTNA(getString("Bankplaats-2"));
    ek85Adapter.setP1OUNA(getString("Afw. Rel. Naam-2"));
    ek85Adapter.setP1OVNA(getString("Afw. Rel. Wnpl.-2"));
    ek85Adapter.setP1PENB(getBigDecimal("Postgiro Bank-2"));
    ek85Adapter.setP1AQSS(getString("Autom. Betalen-2"));
    ek85Adapter.setP1ARSS(getString("Autom. Inkasso-2"));
    ek85Adapter.setP1ASSS(getString("G-rekening-2"));
    ek85Adapter.setP1IJCD(getString("Foutkode"));
    ek85Adapter.setP1ATSS(getString("Stamkode"));
    // The relation id is formatted from number and master code once here and again identically for
    // the EKH1 restrictor, so the lookup checks the same relation being mutated.
    ek85Adapter.setP1ILCD(fmsBinding.formatId(getString("Relatienummer"), getString("Stamkode"), ""));
    ek85Adapter.setP1FUCE(getString("Clearingnr 2 Rel BGK"));
    ek85Adapter.setP1FTCE(getString("Land 2       Rel BGK"));
    ek85Adapter.setP1NFSS(getString("Check 2      Rel BGK"));
    ek85Adapter.setP1OYTX(getString("Internat banknr2 BGK"));
    ek85Adapter.setP1UONO(getString("Bank 2 NAW#"));
    ek85Adapter.setP1EFCI(getString("Bank 2 Adres Type"));
    ek85Adapter.setP1UPNO(getBigDecimal("Code Banque 2"));
    ek85Adapter.setP1UQNO(getBigDecimal("Code Guichet 2"));
    ek85Adapter.setP1URNO(getBigDecimal("CLE Rib 2"));
    ek85Adapter.setP1XHTK(getString("Relatie IBAN 2"));

    // Looks up the relation in this administration before the mutation is sent; its return code
    // decides the mutation code.
    ekh1Adapter = new EKH1XFRAdapter(as400);
    ekh1Adapter.setAdministratieAsRestrictor(admin);
    ekh1Adapter.setRelStamkodeAsRestrictor(getString("Stamkode"));
    ekh1Adapter.setRelatieAsRestrictor(fmsBinding.formatId(getString("Relatienummer"), getString("Stamkode"), ""));
    ekh1Adapter.execute();
    // A non-blank return code from the lookup switches the code from "U" to "A".
    if (ekh1Adapter.getP0RTN().trim().length() > 0) {
      ek85Adapter.setP1AGSS("A");
    }
    // A non-blank Mutatiekode overrides both, so lookup return "X" with Mutatiekode " " gives "A",
    // while Mutatiekode "W" gives "W" regardless of the lookup.
    if (getString("Mutatiekode").trim().length() > 0) {
      ek85Adapter.setP1AGSS(getString("Mutatiekode"));
    }
    ek85Adapter.execute();
    // Failure stops the whole write, so values are not cleared and the batch keeps the mutations
    // sent before it.
    if (ek85Adapter.getP0RTN().trim().length() > 0) {
      throw new RuntimeException("ek85Adapter: " + new FMSAdapterTools(as400).getMessage(ek85Adapter.getP0RTN()));
    }
  }

  /**
   * Creates one EKCD and one EK1A adapter and reuses them for every administration, changing only
   * the administration and batch number per entry.
   */
  private void closeBatches() throws Exception {
    EKCDXFRAdapter ekcdxfradapter = new EKCDXFRAdapter(as400);
    EK1AXFRAdapter ek1axfradapter = new EK1AXFRAdapter(as400);

    // direct doorverwerken ?
    String value = "N";
    // The process-directly flag is set here to "J" or "N" from the action's direct-executable
    // setting.
    if (wrapper.getDirectExcutable()) {
      value = "J";
    }
    ek1axfradapter.setDoorverwerken(value);

    // afbreken bij fouten ?
    value = " ";
    if (wrapper.getActionAbort()) {
      value = "J";
    }
    ekcdxfradapter.setAfbrekenBijFouten(value);

    // ekcd voor alle administraties gebruiken
    Iterator iterator = batches.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();

      // EKCD finalises the "DC" batch first and EK1A then readies that same batch for processing,
      // so the order of the two calls per entry matters.
      ekcdxfradapter.setAdministratie((String)entry.getKey());
      ekcdxfradapter.setBatchnrExtStamgegeven((BigDecimal)entry.getValue());
      ekcdxfradapter.setBESSoortExtStamgeg("DC");
      ekcdxfradapter.execute();

      // Ready batches for processing

      ek1axfradapter.setAdministratieAsRestrictor((String)entry.getKey());
      ek1axfradapter.setBatchnummerAsRestrictor((BigDecimal)entry.getValue());
      ek1axfradapter.execute();
    }
  }

}
