/*
 * Turns one set of named input values into a debit/credit/misc master record on an AS400 FIS
 * system, using two program adapters. init logs in through the FisAS400Binding and keeps the AS400
 * session. Each write runs a Dcase0Adapter for the record key, then fills a Dcame0Adapter with
 * action "M" from the values, executes it and empties the values. A value missing from the map
 * falls back to the matching field read from dcase0, so absent inputs keep what dcase0 holds.
 * close runs the adapter with action "C" and logs out, so calls must go init, then any writes,
 * then close.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fis.Dcame0Adapter;
import nl.quarara.api.fis.Dcase0Adapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Input values live in the inherited values map, keyed by their FIS field labels; only the
 * two-argument getters at the end add the dcase0 fallback.
 */
public class CreditDebitDivDataTarget extends AbstractDataTarget {

  String CodeDebCredDiv;
  int codeDebitCreditDiv;
  ActionData wrapper;
  FisAS400Binding fisBinding;
  /**
   * Holds the session from fisBinding.login() in init and stays null until then; every adapter
   * below is built on it, so init must come before write and close.
   */
  AS400Enhanced as400;
  /**
   * Only closeAccount assigns this field; createDebitCreditDiv declares a local of the same name,
   * so writing a record leaves this field as it was.
   */
  Dcame0Adapter dcame0Adapter;
  /**
   * Replaced on every write. The two-argument getString and getBigDecimal read it for their
   * fallback, so they only work after write has created it.
   */
  Dcase0Adapter dcase0;

  /**
   * Only stores the binding and the code string; the login waits until init.
   */
  public CreditDebitDivDataTarget(FisAS400Binding fisBinding, String codeDebCredDiv) throws Exception {
    this.fisBinding = fisBinding;
    CodeDebCredDiv = codeDebCredDiv;
  }

  @Override
  public void init(ActionData aWrapper) throws Exception {
    Log.debug("init");
    wrapper = aWrapper;

    // This session is shared by all adapters created in write and close for the life of this
    // target.
    as400 = fisBinding.login();

  }

  @Override
  public void write(String aLevel) throws Exception {
    Log.debug("write");

    // A fresh dcase0 for each write, so the fallbacks read data for this record's key and never
    // data from an earlier write.
    dcase0 = new Dcase0Adapter(as400);
    // The first call uses status "O" before any key field is set; createVolledigeMutatie then
    // reuses this same adapter with status " " and the key.
    dcase0.setP0STK("O");
    dcase0.call();

    // Must run before createDebitCreditDiv: a rejected key throws here before anything is written,
    // and the fallbacks read dcase0 as it stands after this call.
    createVolledigeMutatie(dcase0);

    createDebitCreditDiv();

    // Reached only when both steps succeed; if either throws, the values stay in the map.
    values.clear();
  }

  /**
   * Builds the record for action "M". Each setter takes the caller's value under its label; with
   * the two-argument getters, a missing label gives the dcase0 field of the same name.
   * Bedrijfsnummer is the only value read through getMandatoryBigDecimal. The other key fields use
   * the one-argument getBigDecimal and so get no dcase0 fallback.
   */
  private void createDebitCreditDiv() throws Exception {

    // A new local adapter per record, so no field set for one record carries over into the next.
    Dcame0Adapter dcame0Adapter = new Dcame0Adapter(as400);
    dcame0Adapter.setPISTKD("M");
    dcame0Adapter.setPI_CGO("1");
    dcame0Adapter.setE0RSRT("E0");
    dcame0Adapter.setE0STA(" ");
    dcame0Adapter.setE0BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
    dcame0Adapter.setE0VST(getBigDecimal("Vestigingsnummer"));
    dcame0Adapter.setE0FBDR(getBigDecimal("Fa bedrijfsnummer"));
    dcame0Adapter.setE0FVST(getBigDecimal("Fa vestigingsnummer"));
    dcame0Adapter.setE0FBJR(getBigDecimal("Fa boekjaar"));
    dcame0Adapter.setE0KDCD(getBigDecimal("Code deb/cred/div"));
    dcame0Adapter.setE0NR(getBigDecimal("Nummer"));
    dcame0Adapter.setE0ZK1(getString("Zoekgegeven 1", "E0ZK1"));
    dcame0Adapter.setE0ZK2(getString("Zoekgegeven 2", "E0ZK2"));
    dcame0Adapter.setE0ZK3(getString("Zoekgegeven 3", "E0ZK3"));
    dcame0Adapter.setE0ZK4(getString("Zoekgegeven 4", "E0ZK4"));
    dcame0Adapter.setE0ADR1(getString("Adresregel 1", "E0ADR1"));
    dcame0Adapter.setE0ADR2(getString("Adresregel 2", "E0ADR2"));
    dcame0Adapter.setE0ADR3(getString("Adresregel 3", "E0ADR3"));
    dcame0Adapter.setE0ADR4(getString("Adresregel 4", "E0ADR4"));
    dcame0Adapter.setE0ADR5(getString("Adresregel 5", "E0ADR5"));
    dcame0Adapter.setE0PSTK(getString("Postcode", "E0PSTK"));
    dcame0Adapter.setE0RWPL(getBigDecimal("Regelnummer woonplaats", "E0RWPL"));
    dcame0Adapter.setE0PSPK(getBigDecimal("Positie postcode", "E0PSPK"));
    dcame0Adapter.setE0TELF(getString("Telefoonnummer", "E0TELF"));
    dcame0Adapter.setE0SELK(getString("Selectiecode", "E0SELK"));
    dcame0Adapter.setE0KRDL(getBigDecimal("Kredietlimiet", "E0KRDL"));
    dcame0Adapter.setE0KRTM(getBigDecimal("Krediettermijn", "E0KRTM"));
    dcame0Adapter.setE0CKTM(getString("Code krediettermijn", "E0CKTM"));
    dcame0Adapter.setE0CARD(getBigDecimal("Carenzdagen", "E0CARD"));
    dcame0Adapter.setE0VRZ(getString("Posten verzamelen", "E0VRZ"));
    dcame0Adapter.setE0TKDA(getBigDecimal("Tekstcode aanmaning", "E0TKDA"));
    dcame0Adapter.setE0TKDR(getBigDecimal("Tekstcode rek.overz.", "E0TKDR"));
    dcame0Adapter.setE0TKWI(getBigDecimal("Tekstcode wissel", "E0TKWI"));
    dcame0Adapter.setE0TKCH(getBigDecimal("Tekstcode cheque", "E0TKCH"));
    dcame0Adapter.setE0TAAL(getBigDecimal("Taalcode", "E0TAAL"));
    dcame0Adapter.setE0VALK(getBigDecimal("Valutacode", "E0VALK"));
    dcame0Adapter.setE0VRZN(getBigDecimal("Verzamelnummer", "E0VRZN"));
    dcame0Adapter.setE0RLNR(getBigDecimal("Relatienummer", "E0RLNR"));
    dcame0Adapter.setE0OAAN(getString("Code onderaannemer -j/n-", "E0OAAN"));
    dcame0Adapter.setE0PGRK(getBigDecimal("Perc.g-rekening", "E0PGRK"));
    dcame0Adapter.setE0EFIS(getBigDecimal("Einddatum fiscus", "E0EFIS"));
    dcame0Adapter.setE0EVER(getBigDecimal("Einddatum bedrijfsvereniging", "E0EVER"));
    dcame0Adapter.setE0KRTC(getString("Code crediteurenkorting", "E0KRTC"));
    dcame0Adapter.setE0LANR(getString("Laagste aanmaningsnummer", "E0LANR"));
    dcame0Adapter.setE0HANR(getString("Hoogste aanmaningsnummer", "E0HANR"));
    dcame0Adapter.setE0BIDA(getBigDecimal("Bankidentificatie", "E0BIDA"));
    dcame0Adapter.setE0CRNV(getString("Creditnotas verrekenen", "E0CRNV"));
    dcame0Adapter.setE0TFAX(getString("Faxnummer", "E0TFAX"));
    dcame0Adapter.setE0AKRT(getString("Accorderingsroute", "E0AKRT"));
    dcame0Adapter.setE0LAN1(getString("landencode", "E0LAN1"));
    dcame0Adapter.setE0OBNR(getString("Ob-nummer", "E0OBNR"));
    dcame0Adapter.setE0OBPL(getString("Ob-aang.plichtig", "E0OBPL"));
    dcame0Adapter.setE0EANC(getBigDecimal("Ean adrescode", "E0EANC"));
    dcame0Adapter.setE0KAB1(getString("Code automatisch algemeen", "E0KAB1"));
    dcame0Adapter.setE0SNR(getBigDecimal("Selectienummer", "E0SNR"));
    dcame0Adapter.setE0NSG(getBigDecimal("Nr. subgrootboek", "E0NSG"));
    dcame0Adapter.setE0KHIS(getString("Code historische afdruk", "E0KHIS"));
    dcame0Adapter.setE0KA(getString("Code aantallen tellen", "E0KA"));
    dcame0Adapter.setE0OMS2(getString("Rekeningomschrijving", "E0OMS2"));
    dcame0Adapter.setE0VNR1(getBigDecimal("Verdichtingsrekng in cumul.1", "E0VNR1"));
    dcame0Adapter.setE0VNR2(getBigDecimal("Verdichtingsrekng in cumul.2", "E0VNR2"));
    dcame0Adapter.setE0VNR3(getBigDecimal("Verdichtingsrekng in cumul.3", "E0VNR3"));
    dcame0Adapter.setE0VNR4(getBigDecimal("Verdichtingsrekng in cumul.4", "E0VNR4"));
    dcame0Adapter.setE0VNR5(getBigDecimal("Verdichtingsrekng in cumul.5", "E0VNR5"));
    dcame0Adapter.setE0DTN(getBigDecimal("Doortelnummer", "E0DTN"));
    dcame0Adapter.setE0KVW(getString("Code v/w - balansrekening", "E0KVW"));
    dcame0Adapter.setE0KKPG(getString("Code kostenplaats gebonden", "E0KKPG"));
    dcame0Adapter.setE0KKDG(getString("Code kostendrager gebonden", "E0KKDG"));
    dcame0Adapter.setE0KVPG(getString("Code verplichting gebonden", "E0KVPG"));
    dcame0Adapter.setE0KVNR(getString("Code verdichtingsnummer", "E0KVNR"));
    dcame0Adapter.setE0KDNR(getString("Code doortelnummer", "E0KDNR"));
    dcame0Adapter.setE0KBNR(getString("Code begr. opgavenummer", "E0KBNR"));
    dcame0Adapter.setE0KDMS(getString("Code maatstaf", "E0KDMS"));
    dcame0Adapter.setE0ZOEK(getString("Zoekgegeven", "E0ZOEK"));
    dcame0Adapter.setE0KOW1(getString("Code opn.werk.in extra cum.1", "E0KOW1"));
    dcame0Adapter.setE0KOW2(getString("Code opn.werk.in extra cum.2", "E0KOW2"));
    dcame0Adapter.setE0KOW3(getString("Code opn.werk.in extra cum.3", "E0KOW3"));
    dcame0Adapter.setE0KOW4(getString("Code opn.werk.in extra cum.4", "E0KOW4"));
    dcame0Adapter.setE0KOW5(getString("Code opn.werk.in extra cum.5", "E0KOW5"));
    dcame0Adapter.setE0KOB1(getString("Code opn.begr.in extra cum.1", "E0KOB1"));
    dcame0Adapter.setE0KOB2(getString("Code opn.begr.in extra cum.2", "E0KOB2"));
    dcame0Adapter.setE0KOB3(getString("Code opn.begr.in extra cum.3", "E0KOB3"));
    dcame0Adapter.setE0KOB4(getString("Code opn.begr.in extra cum.4", "E0KOB4"));
    dcame0Adapter.setE0KOB5(getString("Code opn.begr.in extra cum.5", "E0KOB5"));
    dcame0Adapter.setE0KOV1(getString("Code opn.vpl. in extra cum.1", "E0KOV1"));
    dcame0Adapter.setE0KOV2(getString("Code opn.vpl. in extra cum.2", "E0KOV2"));
    dcame0Adapter.setE0KOV3(getString("Code opn.vpl. in extra cum.3", "E0KOV3"));
    dcame0Adapter.setE0KOV4(getString("Code opn.vpl. in extra cum.4", "E0KOV4"));
    dcame0Adapter.setE0KOV5(getString("Code opn.vpl. in extra cum.5", "E0KOV5"));
    dcame0Adapter.setE0WCHT(getString("Code wachtrekening", "E0WCHT"));
    dcame0Adapter.setE0VLGN(getBigDecimal("Volgnummer", "E0VLGN"));
    // Banknummer gaat voor gironummer; anders gelden code b/p/o en rekeningnummer
    if (values.containsKey("Banknummer") && getString("Banknummer", "E0RNRA").trim().length() > 0) {
      dcame0Adapter.setE0KBPO("B");
      dcame0Adapter.setE0RNRA(getString("Banknummer", "E0RNRA"));
    } else if (values.containsKey("Gironummer") && getString("Gironummer", "E0RNRA").trim().length() > 0) {
      dcame0Adapter.setE0KBPO("P");
      dcame0Adapter.setE0RNRA(getString("Gironummer", "E0RNRA"));
    } else {
      dcame0Adapter.setE0KBPO(getString("Code b/p/o", "E0KBPO"));
      dcame0Adapter.setE0RNRA(getString("Rekeningnummer", "E0RNRA"));
    }
    dcame0Adapter.setE0EXT1(getBigDecimal("Extensie-1", "E0EXT1"));
    dcame0Adapter.setE0EXT2(getBigDecimal("Extensie-2", "E0EXT2"));
    dcame0Adapter.setE0EXT3(getBigDecimal("Extensie-3", "E0EXT3"));
    dcame0Adapter.setE0LAN3(getString("ISO-landcode", "E0LAN3"));
    dcame0Adapter.setE0KAB3(getString("Code automatisch bank", "E0KAB3"));
    dcame0Adapter.setE0OMS3(getString("Omschrijving", "E0OMS3"));
    dcame0Adapter.setE0NMPL(getString("Naam van de bank", "E0NMPL"));
    dcame0Adapter.setE0PLTS(getString("Plaats van de bank", "E0PLTS"));
    dcame0Adapter.setE0KGRK(getString("Code g-rekening j/n", "E0KGRK"));
    dcame0Adapter.setE0BSP3(getString("Bank specifieke info", "E0BSP3"));
    dcame0Adapter.setE0LAN4(getString("Landencode ISO", "E0LAN4"));
    dcame0Adapter.setE0SWFT(getString("Swiftadres bank begunstigde", "E0SWFT"));
    dcame0Adapter.setE0REKN(getString("Rekeningnummer begunstigde", "E0REKN"));
    dcame0Adapter.setE0NWB1(getString("NAW bank begunstigde-1", "E0NWB1"));
    dcame0Adapter.setE0NWB2(getString("NAW bank begunstigde-2", "E0NWB2"));
    dcame0Adapter.setE0NWB3(getString("NAW bank begunstigde-3", "E0NWB3"));
    dcame0Adapter.setE0NWB4(getString("NAW bank begunstigde-4", "E0NWB4"));
    dcame0Adapter.setE0KSTC(getString("Code kosten correspondent", "E0KSTC"));
    dcame0Adapter.setE0BETW(getString("Code betaalwijze -0/1-", "E0BETW"));
    dcame0Adapter.setE0GRP(getString("Groepsaanduiding", "E0GRP"));
    dcame0Adapter.setE0AARD(getString("Aard van de betaling", "E0AARD"));
    dcame0Adapter.setE0BLND(getString("Bank-landencode", "E0BLND"));
    dcame0Adapter.setE0BSP4(getString("Bank-specifieke info", "E0BSP4"));
    dcame0Adapter.setE0BCLR(getString("Bank-clearingcode", "E0BCLR"));
    // A one-argument getString, as also used below for Methode versturen e-Fact., RGS-Code, the
    // Statistieknr, Reorg-Historie, Betaal and Peppol-ID labels. These labels get no dcase0
    // fallback.
    dcame0Adapter.setE0CLMB(getString("Clearing Member ID"));
    dcame0Adapter.setE0TKRC(getString("Tekstcode rek-crt", "E0TKRC"));
    dcame0Adapter.setE0VKBV(getString("Voorkeur basisval.", "E0VKBV"));
    dcame0Adapter.setE0TKDO(getString("Tekstcode ola", "E0TKDO"));
    dcame0Adapter.setE0AFGP(getString("Afspraakgroep", "E0AFGP"));
    dcame0Adapter.setE0AFVA(getString("Afspraak vanaf aanmaning", "E0AFVA"));
    dcame0Adapter.setE0AFVS(getString("Afspraak vanaf saldo", "E0AFVS"));
    dcame0Adapter.setE0URL(getString("Www website", "E0URL"));
    dcame0Adapter.setE0MAIL(getString("E-mailadres", "E0MAIL"));
    dcame0Adapter.setE0OMSL(getString("Rekeningomschrijving-lang", "E0OMSL"));
    dcame0Adapter.setE0NMRH(getString("Naam rekeninghouder", "E0NMRH"));
    dcame0Adapter.setE0PLRH(getString("Plaats rekeninghouder", "E0PLRH"));
    dcame0Adapter.setE0MVEF(getString("Methode versturen e-Fact."));
    dcame0Adapter.setE0EARO(getString("Uitv.medium aanmaningen", "E0EARO"));
    dcame0Adapter.setE0EBAD(getString("E-billing mailadres", "E0EBAD"));
    dcame0Adapter.setE0AARO(getString("Uitv.medium rek.overzichten", "E0AARO"));
    dcame0Adapter.setE0CONS(getString("Consolidatornummer", "E0CONS"));
    dcame0Adapter.setE0AFFK(getString("Afdrukken facturen(fak)", "E0AFFK"));
    dcame0Adapter.setE0IBAN(getString("Internat.bank account nr buitenland", "E0IBAN"));
    dcame0Adapter.setE0FACR(getString("Fac-rekening", "E0FACR"));
    dcame0Adapter.setE0IBAI(getString("Internat.bank account nr binnenland", "E0IBAI"));
    dcame0Adapter.setE0BSN(getBigDecimal("Burger servicenummer", "E0BSN"));
    dcame0Adapter.setE0KVKN(getString("Kvk-nummer", "E0KVKN"));
    dcame0Adapter.setE0RLBH(getString("Code relatiebeheerder", "E0RLBH"));
    dcame0Adapter.setE0APRF(getString("Aanmaningsprofiel", "E0APRF"));
    dcame0Adapter.setE0INVD(getBigDecimal("Invoerdatum stamgegeven", "E0INVD"));
    dcame0Adapter.setE0MSUF(getString("suffix mailadressen", "E0MSUF"));
    dcame0Adapter.setE0VR01(getBigDecimal("Vrije rubriek 1 ddmmjjjj", "E0VR01"));
    dcame0Adapter.setE0VR02(getBigDecimal("Vrije rubriek 2 ddmmjjjj", "E0VR02"));
    dcame0Adapter.setE0VR03(getString("Vrije rubriek 3", "E0VR03"));
    dcame0Adapter.setE0VR04(getString("Vrije rubriek 4", "E0VR04"));
    dcame0Adapter.setE0VR05(getString("Vrije rubriek 5", "E0VR05"));
    dcame0Adapter.setE0VR06(getString("Vrije rubriek 6", "E0VR06"));
    dcame0Adapter.setE0VR07(getString("Vrije rubriek 7", "E0VR07"));
    dcame0Adapter.setE0VR08(getString("Vrije rubriek 8", "E0VR08"));
    dcame0Adapter.setE0VR09(getString("Vrije rubriek 9", "E0VR09"));
    dcame0Adapter.setE0VR10(getString("Vrije rubriek 10", "E0VR10"));
    dcame0Adapter.setE0BTWR(getString("niet tonen approval", "E0BTWR"));
    dcame0Adapter.setE0BIC(getString("Bank identification code", "E0BIC"));
    dcame0Adapter.setE0WOAP(getString("Wachtrekening approval", "E0WOAP"));
    dcame0Adapter.setE0NVFK(getString("PRS code niveau facturering", "E0NVFK"));
    dcame0Adapter.setE0NVCR(getString("PRS code niveau creditnotas", "E0NVCR"));
    dcame0Adapter.setE0BTWP(getString("PRS code btw-plichtig", "E0BTWP"));
    dcame0Adapter.setE0LNDR(getString("Landencode relatie", "E0LNDR"));
    dcame0Adapter.setE0AKRX(getString("Acc. route extended", "E0AKRX"));
    dcame0Adapter.setE0BSEV(getString("Uitv.medium betaalspecific.", "E0BSEV"));
    dcame0Adapter.setE0ISEV(getString("Uitv.medium incassospecific.", "E0ISEV"));
    dcame0Adapter.setE0FCEV(getString("Uitv.medium facturen fakfis", "E0FCEV"));
    dcame0Adapter.setE0MXRP(getString("Aanm.altijd afdr.vanaf rappl", "E0MXRP"));
    dcame0Adapter.setE0RKMM(getString("Rekening Multi Matching", "E0RKMM"));
    dcame0Adapter.setE0ELDC(getString("Electronisch document", "E0ELDC"));
    dcame0Adapter.setE0SXML(getString("Soort XML", "E0SXML"));
    dcame0Adapter.setE0MDTID(getString("Mandaat-Id", "E0MDTID"));
    dcame0Adapter.setE0NSGX(getBigDecimal("Nr. Subgrootboek 2 Pos.", "E0NSGX"));
    dcame0Adapter.setE0RTF7(getString("Acc.Route FAK7", "E0RTF7"));
    dcame0Adapter.setE0DEPO(getString("Depotnummer", "E0DEPO"));
    dcame0Adapter.setE0SIGN(getString("Signaleringen aanmaken J/N", "E0SIGN"));
    dcame0Adapter.setE0RGSC(getString("RGS-Code"));
    dcame0Adapter.setE0STG1(getString("Statistieknr 1 gebonden"));
    dcame0Adapter.setE0STG2(getString("Statistieknr 2 gebonden"));
    dcame0Adapter.setE0STG3(getString("Statistieknr 3 gebonden"));
    dcame0Adapter.setE0RHIS(getString("Reorg-Historie"));
    dcame0Adapter.setE0BTSV(getString("Betaalschema verplicht"));
    dcame0Adapter.setE0BTZA(getString("Betalen zonder accordering"));
    dcame0Adapter.setE0PPID(getString("Peppol-ID"));

    // If execute() returns false, the write ends with the adapter's first message. A true result
    // still has to pass the return-code check below.
    if (!dcame0Adapter.execute())
      throw new RuntimeException(dcame0Adapter.getFirstMessage());
    // Any non-blank PIRTNC counts as an error; the exception text joins PIFFLD and PIFTXT as the
    // adapter reports them.
    if (dcame0Adapter.getPIRTNC().trim().length() > 0)
      throw new RuntimeException("dcame0Adapter: " + dcame0Adapter.getPIFFLD() + " " + dcame0Adapter.getPIFTXT());
  }

  /**
   * Runs the adapter with only action "C" and no record fields. It uses the same two-step error
   * check as createDebitCreditDiv, so a false execute() or a non-blank PIRTNC both throw.
   */
  private void closeAccount() throws Exception {
    dcame0Adapter = new Dcame0Adapter(as400);
    dcame0Adapter.setPISTKD("C");
    if (!dcame0Adapter.execute())
      throw new RuntimeException(dcame0Adapter.getFirstMessage());
    if (dcame0Adapter.getPIRTNC().trim().length() > 0)
      throw new RuntimeException("dcame0Adapter: " + dcame0Adapter.getPIFFLD() + " " + dcame0Adapter.getPIFTXT());
  }

  /**
   * An exception from closeAccount still reaches the caller, because the finally block only adds
   * the logout.
   */
  @Override
  public void close() throws Exception {
    Log.debug("close");
    // errors while closing the account are passed on; logout still happens
    try {
      closeAccount();
    } finally {
      try {
        // Exceptions from logout are swallowed, so they cannot hide an exception from closeAccount
        // or make a successful close fail.
        fisBinding.logout();
      } catch (Exception e) {
      }
    }
    // Runs only when closeAccount succeeded; after a failed close the binding reference is kept.
    fisBinding = null;
  }

  /**
   * Checks the record key through the same dcase0 that write created. It sets status " ", passes
   * the company, branch, number, code and Fa fields, and sends Fa boekjaar as text via toString.
   * Because the second call() runs on that adapter, the later fallbacks read its state after this
   * call.
   */
  private void createVolledigeMutatie(Dcase0Adapter dcase0) throws Exception {
    dcase0.setP0STK(" ");

    dcase0.setP0BEDR(getMandatoryBigDecimal("Bedrijfsnummer"));
    dcase0.setP0VEST(getBigDecimal("Vestigingsnummer"));
    dcase0.setP0NR(getBigDecimal("Nummer"));
    dcase0.setP0KDCD(getBigDecimal("Code deb/cred/div"));
    dcase0.setP0FBDR(getBigDecimal("Fa bedrijfsnummer"));
    dcase0.setP0FVST(getBigDecimal("Fa vestigingsnummer"));
    dcase0.setP0BJR(getBigDecimal("Fa boekjaar").toString());

    dcase0.call();

    // Only the return codes "A" and "K" stop the write, each with a localized message plus the
    // P0NR value the adapter holds. Any other code lets createDebitCreditDiv go ahead.
    if (dcase0.getP0RTC().equals("A"))
      throw new Exception(LanguageHelper.getString("niet_geautoriseerd_voor_het_gebruik_van_deze_gegevens") + ": "
          + dcase0.getP0NR());

    if (dcase0.getP0RTC().equals("K"))
      throw new Exception(LanguageHelper.getString("key_is_in_gebruik") + ": " + dcase0.getP0NR());
  }

  /**
   * Example: with no "Postcode" key in values, getString("Postcode", "E0PSTK") returns dcase0's
   * E0PSTK through MethodInvoker.invokeGetter, cast to String. With the key present, the
   * superclass value is used even if it is blank, because only containsKey is tested.
   */
  protected String getString(String finfield, String field) throws Exception {
    if (!values.containsKey(finfield))
      return (String) MethodInvoker.invokeGetter(dcase0, field);
    return super.getString(finfield);
  }

  /**
   * Same rule for numbers, with the fallback cast to BigDecimal. This method overrides a
   * superclass method, so by dynamic dispatch superclass code that calls getBigDecimal(label,
   * field) also gets the dcase0 fallback.
   */
  @Override
  protected BigDecimal getBigDecimal(String finfield, String field) throws Exception {
    if (!values.containsKey(finfield))
      return (BigDecimal) MethodInvoker.invokeGetter(dcase0, field);
    return super.getBigDecimal(finfield);
  }
}
