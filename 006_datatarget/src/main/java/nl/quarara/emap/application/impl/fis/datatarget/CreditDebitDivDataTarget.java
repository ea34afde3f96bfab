/*
 * Sends each collected record to the FIS system as one Dcame0Adapter program call over the
 * connection returned by FisAS400Binding.login(). The constructor only stores the binding; init
 * must run first because it opens the connection that every later call uses. Each write copies the
 * base class's named values into a new adapter, picks the bank or giro account, executes the call
 * and then clears the values for the next record. close makes one last adapter call with PISTKD
 * "C" and then logs out, ignoring failures from either step.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.Dcame0Adapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CreditDebitDivDataTarget extends AbstractDataTarget {
   
  /**
   * Holds the constructor argument; the record written below reads its "Code deb/cred/div" from
   * the collected values, not from this field.
   */
  String CodeDebCredDiv;
  int codeDebitCreditDiv;

  /**
   * Set by init from the action data it is given; the methods here read nothing from it.
   */
  ActionData wrapper;  
 
  FisAS400Binding fisBinding;
  /**
   * The connection returned by login in init; it stays null until init runs, so any adapter built
   * before then gets a null connection.
   */
  AS400Enhanced as400;
  /**
   * Assigned only in closeAccount; createDebitCreditDiv declares its own local adapter of the same
   * name and never touches this field.
   */
  Dcame0Adapter dcame0Adapter;
  
  /**
   * Only stores its arguments; no connection is opened until init.
   */
  public CreditDebitDivDataTarget(FisAS400Binding binding, String CodeDebCredDiv) throws Exception {
    fisBinding = binding;
    this.CodeDebCredDiv = CodeDebCredDiv;
  }
  
  
  /**
   * Must be called before write or close, since it is the only place as400 is assigned. Each call
   * logs in again and replaces the stored connection.
   */
  public void init(ActionData wrapper) throws Exception {
    
  	Log.debug("init");
    this.wrapper = wrapper;
    as400 = fisBinding.login();
  }
  
  /**
   * Runs one full program call per invocation; an exception from the call propagates to the
   * caller.
   */
  public void write(String level) throws Exception {

    Log.debug("write");
    
    createDebitCreditDiv();
    
    // Runs only after createDebitCreditDiv returns normally; if the call throws, the values stay
    // in place.
    values.clear();
  }
    
  /**
   * Builds and executes one adapter call from the current values, mapping each named value to one
   * adapter field, then turns either kind of failure into a RuntimeException.
   */
  private void createDebitCreditDiv() throws Exception {
    // A new adapter for every record, so nothing set on the instance for one write is still there
    // for the next.
    Dcame0Adapter dcame0Adapter = new Dcame0Adapter(as400);
		// These four settings are fixed literals sent with every record; PISTKD is "M" here and
		// "C" in closeAccount.
		dcame0Adapter.setPISTKD("M");
		dcame0Adapter.setPI_CGO("1");
		dcame0Adapter.setE0RSRT("E0");
		dcame0Adapter.setE0STA(" ");
		// The only value in this method read through getMandatoryBigDecimal; all the others use
		// the plain getBigDecimal or getString getters.
		dcame0Adapter.setE0BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
		dcame0Adapter.setE0VST(getBigDecimal("Vestigingsnummer"));
		dcame0Adapter.setE0FBDR(getBigDecimal("Fa bedrijfsnummer"));
		dcame0Adapter.setE0FVST(getBigDecimal("Fa vestigingsnummer"));
		dcame0Adapter.setE0FBJR(getBigDecimal("Fa boekjaar"));
		// Taken from the collected values under this name, not from the constructor's
		// CodeDebCredDiv argument.
		dcame0Adapter.setE0KDCD(getBigDecimal("Code deb/cred/div"));
		dcame0Adapter.setE0NR(getBigDecimal("Nummer"));
		dcame0Adapter.setE0ZK1(getString("Zoekgegeven 1"));
		dcame0Adapter.setE0ZK2(getString("Zoekgegeven 2"));
		dcame0Adapter.setE0ZK3(getString("Zoekgegeven 3"));
		dcame0Adapter.setE0ZK4(getString("Zoekgegeven 4"));
		dcame0Adapter.setE0ADR1(getString("Adresregel 1"));
		dcame0Adapter.setE0ADR2(getString("Adresregel 2"));
		dcame0Adapter.setE0ADR3(getString("Adresregel 3"));
		dcame0Adapter.setE0ADR4(getString("Adresregel 4"));
		dcame0Adapter.setE0ADR5(getString("Adresregel 5"));
		dcame0Adapter.setE0PSTK(getString("Postcode"));
		dcame0Adapter.setE0RWPL(getBigDecimal("Regelnummer woonplaats"));
		dcame0Adapter.setE0PSPK(getBigDecimal("Positie postcode"));
		dcame0Adapter.setE0TELF(getString("Telefoonnummer"));
		dcame0Adapter.setE0SELK(getString("Selectiecode"));
		dcame0Adapter.setE0KRDL(getBigDecimal("Kredietlimiet"));
		dcame0Adapter.setE0KRTM(getBigDecimal("Krediettermijn"));
		dcame0Adapter.setE0CKTM(getString("Code krediettermijn"));
		dcame0Adapter.setE0CARD(getBigDecimal("Carenzdagen"));
		dcame0Adapter.setE0VRZ(getString("Posten verzamelen"));
		dcame0Adapter.setE0TKDA(getBigDecimal("Tekstcode aanmaning"));
		dcame0Adapter.setE0TKDR(getBigDecimal("Tekstcode rek.overz."));
		dcame0Adapter.setE0TKWI(getBigDecimal("Tekstcode wissel"));
		dcame0Adapter.setE0TKCH(getBigDecimal("Tekstcode cheque"));
		dcame0Adapter.setE0TAAL(getBigDecimal("Taalcode"));
		dcame0Adapter.setE0VALK(getBigDecimal("Valutacode"));
		dcame0Adapter.setE0VRZN(getBigDecimal("Verzamelnummer"));
		dcame0Adapter.setE0RLNR(getBigDecimal("Relatienummer"));
		dcame0Adapter.setE0OAAN(getString("Code onderaannemer -j/n-"));
		dcame0Adapter.setE0PGRK(getBigDecimal("Perc.g-rekening"));
		// Dates and other numeric fields go through getBigDecimal, text and code fields through
		// getString, matching the type each adapter setter takes.
		dcame0Adapter.setE0EFIS(getBigDecimal("Einddatum fiscus"));
		dcame0Adapter.setE0EVER(getBigDecimal("Einddatum bedrijfsvereniging"));
		dcame0Adapter.setE0KRTC(getString("Code crediteurenkorting"));
		dcame0Adapter.setE0LANR(getString("Laagste aanmaningsnummer"));
		dcame0Adapter.setE0HANR(getString("Hoogste aanmaningsnummer"));
		dcame0Adapter.setE0BIDA(getBigDecimal("Bankidentificatie"));
		dcame0Adapter.setE0CRNV(getString("Creditnotas verrekenen"));
		dcame0Adapter.setE0TFAX(getString("Faxnummer"));
		dcame0Adapter.setE0AKRT(getString("Accorderingsroute"));
		dcame0Adapter.setE0LAN1(getString("landencode"));
		dcame0Adapter.setE0OBNR(getString("Ob-nummer"));
		dcame0Adapter.setE0OBPL(getString("Ob-aang.plichtig"));
		dcame0Adapter.setE0EANC(getBigDecimal("Ean adrescode"));
		dcame0Adapter.setE0KAB1(getString("Code automatisch algemeen"));
		dcame0Adapter.setE0SNR(getBigDecimal("Selectienummer"));
		dcame0Adapter.setE0NSG(getBigDecimal("Nr. subgrootboek"));
		dcame0Adapter.setE0KHIS(getString("Code historische afdruk"));
		dcame0Adapter.setE0KA(getString("Code aantallen tellen"));
		dcame0Adapter.setE0OMS2(getString("Rekeningomschrijving"));
		dcame0Adapter.setE0VNR1(getBigDecimal("Verdichtingsrekng in cumul.1"));
		dcame0Adapter.setE0VNR2(getBigDecimal("Verdichtingsrekng in cumul.2"));
		dcame0Adapter.setE0VNR3(getBigDecimal("Verdichtingsrekng in cumul.3"));
		dcame0Adapter.setE0VNR4(getBigDecimal("Verdichtingsrekng in cumul.4"));
		dcame0Adapter.setE0VNR5(getBigDecimal("Verdichtingsrekng in cumul.5"));
		dcame0Adapter.setE0DTN(getBigDecimal("Doortelnummer"));
		dcame0Adapter.setE0KVW(getString("Code v/w - balansrekening"));
		dcame0Adapter.setE0KKPG(getString("Code kostenplaats gebonden"));
		dcame0Adapter.setE0KKDG(getString("Code kostendrager gebonden"));
		dcame0Adapter.setE0KVPG(getString("Code verplichting gebonden"));
		dcame0Adapter.setE0KVNR(getString("Code verdichtingsnummer"));
		dcame0Adapter.setE0KDNR(getString("Code doortelnummer"));
		dcame0Adapter.setE0KBNR(getString("Code begr. opgavenummer"));
		dcame0Adapter.setE0KDMS(getString("Code maatstaf"));
		dcame0Adapter.setE0ZOEK(getString("Zoekgegeven"));
		dcame0Adapter.setE0KOW1(getString("Code opn.werk.in extra cum.1"));
		dcame0Adapter.setE0KOW2(getString("Code opn.werk.in extra cum.2"));
		dcame0Adapter.setE0KOW3(getString("Code opn.werk.in extra cum.3"));
		dcame0Adapter.setE0KOW4(getString("Code opn.werk.in extra cum.4"));
		dcame0Adapter.setE0KOW5(getString("Code opn.werk.in extra cum.5"));
		dcame0Adapter.setE0KOB1(getString("Code opn.begr.in extra cum.1"));
		dcame0Adapter.setE0KOB2(getString("Code opn.begr.in extra cum.2"));
		dcame0Adapter.setE0KOB3(getString("Code opn.begr.in extra cum.3"));
		dcame0Adapter.setE0KOB4(getString("Code opn.begr.in extra cum.4"));
		dcame0Adapter.setE0KOB5(getString("Code opn.begr.in extra cum.5"));
		dcame0Adapter.setE0KOV1(getString("Code opn.vpl. in extra cum.1"));
		dcame0Adapter.setE0KOV2(getString("Code opn.vpl. in extra cum.2"));
		dcame0Adapter.setE0KOV3(getString("Code opn.vpl. in extra cum.3"));
		dcame0Adapter.setE0KOV4(getString("Code opn.vpl. in extra cum.4"));
		dcame0Adapter.setE0KOV5(getString("Code opn.vpl. in extra cum.5"));
		dcame0Adapter.setE0WCHT(getString("Code wachtrekening"));
		dcame0Adapter.setE0VLGN(getBigDecimal("Volgnummer"));
		
		// Afleiden BPO op basis van velden banknummer en gironummer
		if(getString("Banknummer").trim().length() > 0) {
		  // Banknummer is checked first, so when both it and Gironummer hold text, E0KBPO becomes
		  // "B" and the bank number is sent. Only text left after trim counts: Banknummer "   "
		  // with Gironummer "1234" falls to the second branch and sends "P" with "1234".
		  dcame0Adapter.setE0KBPO("B");
      dcame0Adapter.setE0RNRA(getString("Banknummer"));
		} else if(getString("Gironummer").trim().length() > 0) {
      // Reached only when Banknummer trims to an empty string.
      dcame0Adapter.setE0KBPO("P");
      dcame0Adapter.setE0RNRA(getString("Gironummer"));
		} else {
		  // Als bank en girionummer niet zijn gevuld dan de oorspronkelijke velden gebruiken
      dcame0Adapter.setE0KBPO(getString("Code b/p/o"));
      // Used only when both Banknummer and Gironummer trim to empty; the code and account number
      // are then passed on exactly as collected.
      dcame0Adapter.setE0RNRA(getString("Rekeningnummer"));
		}

    // From here the mapping continues the same way whichever of the three account branches was
    // taken.
    dcame0Adapter.setE0EXT1(getBigDecimal("Extensie-1"));
    dcame0Adapter.setE0EXT2(getBigDecimal("Extensie-2"));
    dcame0Adapter.setE0EXT3(getBigDecimal("Extensie-3"));
    dcame0Adapter.setE0LAN3(getString("ISO-landcode"));
    dcame0Adapter.setE0KAB3(getString("Code automatisch bank"));
    dcame0Adapter.setE0OMS3(getString("Omschrijving"));
    dcame0Adapter.setE0NMPL(getString("Naam van de bank"));
    dcame0Adapter.setE0PLTS(getString("Plaats van de bank"));
    dcame0Adapter.setE0KGRK(getString("Code g-rekening j/n"));
    dcame0Adapter.setE0BSP3(getString("Bank specifieke info"));
    dcame0Adapter.setE0LAN4(getString("Landencode ISO"));
    dcame0Adapter.setE0SWFT(getString("Swiftadres bank begunstigde"));
    dcame0Adapter.setE0REKN(getString("Rekeningnummer begunstigde"));
    dcame0Adapter.setE0NWB1(getString("NAW bank begunstigde-1"));
    dcame0Adapter.setE0NWB2(getString("NAW bank begunstigde-2"));
    dcame0Adapter.setE0NWB3(getString("NAW bank begunstigde-3"));
    dcame0Adapter.setE0NWB4(getString("NAW bank begunstigde-4"));
    dcame0Adapter.setE0KSTC(getString("Code kosten correspondent"));
    dcame0Adapter.setE0BETW(getString("Code betaalwijze -0/1-"));
    dcame0Adapter.setE0GRP(getString("Groepsaanduiding"));
    dcame0Adapter.setE0AARD(getString("Aard van de betaling"));
    dcame0Adapter.setE0BLND(getString("Bank-landencode"));
    dcame0Adapter.setE0BSP4(getString("Bank-specifieke info"));
    dcame0Adapter.setE0BCLR(getString("Bank-clearingcode"));
    dcame0Adapter.setE0CLMB(getString("Clearing Member ID"));
    dcame0Adapter.setE0TKRC(getString("Tekstcode rek-crt"));
    dcame0Adapter.setE0VKBV(getString("Voorkeur basisval."));
    dcame0Adapter.setE0TKDO(getString("Tekstcode ola"));
    dcame0Adapter.setE0AFGP(getString("Afspraakgroep"));
    dcame0Adapter.setE0AFVA(getString("Afspraak vanaf aanmaning"));
    dcame0Adapter.setE0AFVS(getString("Afspraak vanaf saldo"));
    dcame0Adapter.setE0URL(getString("Www website"));
    dcame0Adapter.setE0MAIL(getString("E-mailadres"));
    dcame0Adapter.setE0OMSL(getString("Rekeningomschrijving-lang"));
    dcame0Adapter.setE0NMRH(getString("Naam rekeninghouder"));
    dcame0Adapter.setE0PLRH(getString("Plaats rekeninghouder"));
    dcame0Adapter.setE0MVEF(getString("Methode versturen e-Fact."));
    dcame0Adapter.setE0EARO(getString("Uitv.medium aanmaningen"));
    dcame0Adapter.setE0EBAD(getString("E-billing mailadres"));
    dcame0Adapter.setE0AARO(getString("Uitv.medium rek.overzichten"));
    dcame0Adapter.setE0CONS(getString("Consolidatornummer"));
    dcame0Adapter.setE0AFFK(getString("Afdrukken facturen(fak)"));
    dcame0Adapter.setE0IBAN(getString("Internat.bank account nr buitenland"));
    dcame0Adapter.setE0FACR(getString("Fac-rekening"));
    dcame0Adapter.setE0IBAI(getString("Internat.bank account nr binnenland"));
    dcame0Adapter.setE0BSN(getBigDecimal("Burger servicenummer"));
    dcame0Adapter.setE0KVKN(getString("Kvk-nummer"));
    dcame0Adapter.setE0RLBH(getString("Code relatiebeheerder"));
    dcame0Adapter.setE0APRF(getString("Aanmaningsprofiel"));
    dcame0Adapter.setE0INVD(getBigDecimal("Invoerdatum stamgegeven"));
    dcame0Adapter.setE0MSUF(getString("suffix mailadressen"));
    // These two free fields go through getBigDecimal, while free fields 3 to 10 go through
    // getString.
    dcame0Adapter.setE0VR01(getBigDecimal("Vrije rubriek 1 ddmmjjjj"));
    dcame0Adapter.setE0VR02(getBigDecimal("Vrije rubriek 2 ddmmjjjj"));
    dcame0Adapter.setE0VR03(getString("Vrije rubriek 3"));
    dcame0Adapter.setE0VR04(getString("Vrije rubriek 4"));
    dcame0Adapter.setE0VR05(getString("Vrije rubriek 5"));
    dcame0Adapter.setE0VR06(getString("Vrije rubriek 6"));
    dcame0Adapter.setE0VR07(getString("Vrije rubriek 7"));
    dcame0Adapter.setE0VR08(getString("Vrije rubriek 8"));
    dcame0Adapter.setE0VR09(getString("Vrije rubriek 9"));
    dcame0Adapter.setE0VR10(getString("Vrije rubriek 10"));
    dcame0Adapter.setE0BTWR(getString("niet tonen approval"));
    dcame0Adapter.setE0BIC(getString("Bank identification code"));
    dcame0Adapter.setE0WOAP(getString("Wachtrekening approval"));
    dcame0Adapter.setE0NVFK(getString("PRS code niveau facturering"));
    dcame0Adapter.setE0NVCR(getString("PRS code niveau creditnotas"));
    dcame0Adapter.setE0BTWP(getString("PRS code btw-plichtig"));
    dcame0Adapter.setE0LNDR(getString("Landencode relatie"));
    dcame0Adapter.setE0AKRX(getString("Acc. route extended"));
    dcame0Adapter.setE0BSEV(getString("Uitv.medium betaalspecific."));
    dcame0Adapter.setE0ISEV(getString("Uitv.medium incassospecific."));
    dcame0Adapter.setE0FCEV(getString("Uitv.medium facturen fakfis"));
    dcame0Adapter.setE0MXRP(getString("Aanm.altijd afdr.vanaf rappl"));
    dcame0Adapter.setE0RKMM(getString("Rekening Multi Matching"));
    dcame0Adapter.setE0ELDC(getString("Electronisch document"));
    dcame0Adapter.setE0SXML(getString("Soort XML"));
    dcame0Adapter.setE0MDTID(getString("Mandaat-Id"));
    dcame0Adapter.setE0NSGX(getBigDecimal("Nr. Subgrootboek 2 Pos."));
    dcame0Adapter.setE0RTF7(getString("Acc.Route FAK7"));
    dcame0Adapter.setE0DEPO(getString("Depotnummer"));
    dcame0Adapter.setE0SIGN(getString("Signaleringen aanmaken J/N"));
    dcame0Adapter.setE0RGSC(getString("RGS-Code"));
    dcame0Adapter.setE0STG1(getString("Statistieknr 1 gebonden"));
    dcame0Adapter.setE0STG2(getString("Statistieknr 2 gebonden"));
    dcame0Adapter.setE0STG3(getString("Statistieknr 3 gebonden"));
    dcame0Adapter.setE0RHIS(getString("Reorg-Historie"));
    dcame0Adapter.setE0BTSV(getString("Betaalschema verplicht"));
    dcame0Adapter.setE0BTZA(getString("Betalen zonder accordering"));

    // Two separate failure checks: execute returning false ends with the adapter's first message,
    // and a call that ran is still rejected when PIRTNC is non-blank.
    if(!dcame0Adapter.execute()) throw new RuntimeException(dcame0Adapter.getFirstMessage());
    // The message joins the adapter's PIFFLD and PIFTXT, e.g. "dcame0Adapter: " + field + " " +
    // text, so the caller sees which field was rejected.
    if(dcame0Adapter.getPIRTNC().trim().length() > 0) throw new RuntimeException("dcame0Adapter: " + dcame0Adapter.getPIFFLD() + " " + dcame0Adapter.getPIFTXT());
   } 

   /**
    * Sends a call with only PISTKD set to "C" and no record fields, on the connection opened in
    * init. It applies the same two failure checks as a write.
    */
   private void closeAccount() throws Exception {
     // Stores this adapter in the instance field, unlike the per-record adapter in
     // createDebitCreditDiv.
     dcame0Adapter = new Dcame0Adapter(as400);
     dcame0Adapter.setPISTKD("C");

     if(!dcame0Adapter.execute()) throw new RuntimeException(dcame0Adapter.getFirstMessage());
     if(dcame0Adapter.getPIRTNC().trim().length() > 0) throw new RuntimeException("dcame0Adapter: " + dcame0Adapter.getPIFFLD() + " " + dcame0Adapter.getPIFTXT());
   } 
    
    
  /**
   * Never throws from either the final call or the logout. Afterwards the binding is gone, so
   * calling init again on this instance would end in a NullPointerException from
   * fisBinding.login().
   */
  public void close() throws Exception {
    
   	Log.debug("close");
   	
   	// Any failure of the closing call is swallowed, so a rejected or broken final call never stops
   	// the logout below.
   	try { closeAccount(); } catch (Exception e) {}
    finally {
      // Runs whether or not the closing call failed; logout errors are swallowed too.
      try { fisBinding.logout(); } catch (Exception e) {}
    }
    // Cleared only after logout has been attempted, because logout is reached through this field.
    fisBinding = null;
  }
}
