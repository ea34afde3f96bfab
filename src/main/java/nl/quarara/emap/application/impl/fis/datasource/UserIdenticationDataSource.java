/*
 * Serves one user's rows from a FagexpfaAdapter over an AS400 connection and exposes the current
 * row's fields by label. The constructor keeps the binding and the trimmed user id, and init logs
 * in through the binding. Each hasNext call executes the adapter once to move to the next row, and
 * getValue reads from the adapter's latest result until the next hasNext. Amount labels come back
 * signed through getBedrag, which combines an unsigned BigDecimal with its separate sign field.
 * Calls must run in this order: constructor, init, rounds of hasNext and getValue, then close,
 * which logs out and drops the adapter.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.math.BigDecimal;
import java.util.Iterator;

import nl.quarara.api.fis.FagexpfaAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.db.ActionData;
import nl.quarara.util.AS400Enhanced;

public class UserIdenticationDataSource extends FISDataSource {
  /**
   * hasNext creates this lazily and sets it back to null when a run ends or on close. getValue
   * reads from it, so getValue must only be called after hasNext returned true; otherwise the null
   * adapter throws a NullPointerException.
   */
  FagexpfaAdapter fagexpfaAdapter;

  FisAS400Binding fisBinding;
  Iterator fisCompanyIterator;
  FilterInterface filter;
  AS400Enhanced as400;
  /**
   * Trimmed once in the constructor and handed to the adapter as P1GEBR each time a read run
   * starts.
   */
  private String userID;

  public UserIdenticationDataSource(FisAS400Binding binding, ActionData retrieveDataWrapper) throws Exception {
    this.fisBinding = binding;
    // Trimming here keeps leading and trailing blanks away from the adapter. A null user id from
    // the wrapper makes construction fail with a NullPointerException.
    this.userID = retrieveDataWrapper.getUserID().trim();
  }

  @Override
  public void init(FilterInterface filter) throws Exception {
    this.filter = filter;
    // The connection returned by login is reused for every adapter that hasNext creates, so init
    // has to run before the first hasNext.
    as400 = fisBinding.login();
  }

  @Override
  public Object getValue(String finfield) throws Exception {
    // Labels are matched exactly and case-sensitively, top to bottom, and the first match wins. A
    // label with an extra or missing space falls through to the empty-string default. Labels
    // starting with DB read getters with the ZD prefix.
    if ("DB RecordIdenticatie W/B/V".equals(finfield)) {
      return fagexpfaAdapter.getZDRCID();
    }
    if ("DB Statuscode".equals(finfield)) {
      return fagexpfaAdapter.getZDSTAT();
    }
    if ("DB Bedrijfsnummer".equals(finfield)) {
      return fagexpfaAdapter.getZDBDR();
    }
    if ("DB Vestigingsnummer".equals(finfield)) {
      return fagexpfaAdapter.getZDVST();
    }
    if ("DB Boekjaar".equals(finfield)) {
      return fagexpfaAdapter.getZDBJR();
    }
    if ("DB Dagboeknummer".equals(finfield)) {
      return fagexpfaAdapter.getZDDBNR();
    }
    if ("DB Kostendragernr".equals(finfield)) {
      return fagexpfaAdapter.getZDDNR();
    }
    if ("DB Code kostendrager".equals(finfield)) {
      return fagexpfaAdapter.getZDKKP();
    }
    if ("DB Kostenplaatsnr".equals(finfield)) {
      return fagexpfaAdapter.getZDDNR();
    }
    if ("DB Code kostenplaats".equals(finfield)) {
      return fagexpfaAdapter.getZDKKP();
    }
    if ("DB Tegenrekening".equals(finfield)) {
      return fagexpfaAdapter.getZDTREK();
    }
    if ("DB Dagboektelling".equals(finfield)) {
      return fagexpfaAdapter.getZDBED();
    }
    if ("DB Boekingsperiode".equals(finfield)) {
      return fagexpfaAdapter.getZDBPER();
    }
    if ("DB Schermnummer".equals(finfield)) {
      return fagexpfaAdapter.getZDSCHN();
    }
    if ("DB Schermnummer-2".equals(finfield)) {
      return fagexpfaAdapter.getZDSCHN2();
    }
    if ("DB Teken tegenboeking".equals(finfield)) {
      return fagexpfaAdapter.getZDTTBK();
    }
    if ("DB Code basisvaluta".equals(finfield)) {
      return fagexpfaAdapter.getZDCODB();
    }
    // Labels starting with FM read getters with the ZB prefix.
    if ("FM Volgnummer".equals(finfield)) {
      return fagexpfaAdapter.getZBIDX();
    }
    // This label returns the amount with the sign already applied, while the matching _teken label
    // returns the raw sign field. Every amount passed through getBedrag below follows the same
    // pair pattern.
    if ("FM Bedrag".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBBED(), fagexpfaAdapter.getZBBEDTK());
    }
    // The two spaces before "- = negatief" are part of the key, so callers must send the label
    // with exactly that spacing.
    if ("FM Bedrag_teken  - = negatief".equals(finfield)) {
      return fagexpfaAdapter.getZBBEDTK();
    }
    if ("FM Aantal".equals(finfield)) {
      return fagexpfaAdapter.getZBAANT();
    }
    if ("FM Omschrijving".equals(finfield)) {
      return fagexpfaAdapter.getZBOMS();
    }
    if ("FM Boekingsomschrijving  2".equals(finfield)) {
      return fagexpfaAdapter.getZBOMS2();
    }
    if ("FM Kostendragernr".equals(finfield)) {
      return fagexpfaAdapter.getZBDNR();
    }
    if ("FM Kostenplaatsnr".equals(finfield)) {
      return fagexpfaAdapter.getZBPNR();
    }
    if ("FM Rekeningnr".equals(finfield)) {
      return fagexpfaAdapter.getZBREK();
    }
    if ("FM Stuknummer".equals(finfield)) {
      return fagexpfaAdapter.getZBSTN();
    }
    if ("FM Boekstukdatum (ddmmjj)".equals(finfield)) {
      return fagexpfaAdapter.getZBBDAT();
    }
    if ("FM Vervaldatum (ddmmjj)".equals(finfield)) {
      return fagexpfaAdapter.getZBVDAT();
    }
    if ("FM Referentie periodeverdeling".equals(finfield)) {
      return fagexpfaAdapter.getZBREFN();
    }
    if ("FM Correctieboeking (j=ja)".equals(finfield)) {
      return fagexpfaAdapter.getZBKOR();
    }
    if ("FM Percentage-code".equals(finfield)) {
      return fagexpfaAdapter.getZBKPC();
    }
    if ("FM Afw. Percentage".equals(finfield)) {
      return fagexpfaAdapter.getZBAPC();
    }
    if ("FM Afwijkende perc.rekening".equals(finfield)) {
      return fagexpfaAdapter.getZBPCR();
    }
    if ("FM Valutacode".equals(finfield)) {
      return fagexpfaAdapter.getZBVALK();
    }
    if ("FM Bedrag vr. Geld".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBBVG(), fagexpfaAdapter.getZBBVGTK());
    }
    if ("FM Bedrag vr. Geld_teken".equals(finfield)) {
      return fagexpfaAdapter.getZBBVGTK();
    }
    if ("FM Afwijkend bedrijf".equals(finfield)) {
      return fagexpfaAdapter.getZBBDR();
    }
    if ("FM Afwijkende vestiging".equals(finfield)) {
      return fagexpfaAdapter.getZBVST();
    }
    if ("FM Afw. Periode".equals(finfield)) {
      return fagexpfaAdapter.getZBAPER();
    }
    if ("FM Afw. Boekjaar".equals(finfield)) {
      return fagexpfaAdapter.getZBABJR();
    }
    if ("FM Afw. Perc.bedr.".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBAPCB(), fagexpfaAdapter.getZBAPCBTK());
    }
    if ("FM Afw. Perc.bedr._teken".equals(finfield)) {
      return fagexpfaAdapter.getZBAPCBTK();
    }
    if ("FM Periode t/m".equals(finfield)) {
      return fagexpfaAdapter.getZBPTOT();
    }
    if ("FM Boekjaar t/m".equals(finfield)) {
      return fagexpfaAdapter.getZBBJRT();
    }
    if ("FM Tegenrekening".equals(finfield)) {
      return fagexpfaAdapter.getZBTREK();
    }
    if ("FM Extra comptabel bedrag".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBCOMP(), fagexpfaAdapter.getZBCOMPTK());
    }
    if ("FM Extra compt.bdr_teken".equals(finfield)) {
      return fagexpfaAdapter.getZBCOMPTK();
    }
    if ("FM Individueel-1".equals(finfield)) {
      return fagexpfaAdapter.getZBIND1();
    }
    if ("FM Individueel-2".equals(finfield)) {
      return fagexpfaAdapter.getZBIND2();
    }
    if ("FM Individueel-3".equals(finfield)) {
      return fagexpfaAdapter.getZBIND3();
    }
    if ("FM BTW-bedrag-2".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBBTW2(), fagexpfaAdapter.getZBBTW2TK());
    }
    if ("FM BTW-bedrag-2_teken".equals(finfield)) {
      return fagexpfaAdapter.getZBBTW2TK();
    }
    if ("FM Factuurnr extended".equals(finfield)) {
      return fagexpfaAdapter.getZBDOKX();
    }
    if ("FM Code maatstaf".equals(finfield)) {
      return fagexpfaAdapter.getZBKDMS();
    }
    if ("FM Interface-rubriek 1".equals(finfield)) {
      return fagexpfaAdapter.getZBIFR1();
    }
    if ("FM Interface-rubriek 2".equals(finfield)) {
      return fagexpfaAdapter.getZBIFR2();
    }
    if ("FM Interface-rubriek 3".equals(finfield)) {
      return fagexpfaAdapter.getZBIFR3();
    }
    if ("FM Interface-rubriek 4".equals(finfield)) {
      return fagexpfaAdapter.getZBIFR4();
    }
    if ("FM Interface-rubriek 5".equals(finfield)) {
      return fagexpfaAdapter.getZBIFR5();
    }
    if ("FM Interface-rubriek 6".equals(finfield)) {
      return fagexpfaAdapter.getZBIFR6();
    }
    if ("FM Code tegenboek. J/N".equals(finfield)) {
      return fagexpfaAdapter.getZBKTB();
    }
    if ("FM Altern.mut. J/n (sch.2)".equals(finfield)) {
      return fagexpfaAdapter.getZBKAM();
    }
    if ("FM Code fact.betaling".equals(finfield)) {
      return fagexpfaAdapter.getZBKFB();
    }
    if ("FM Verpl.nr / regelnr".equals(finfield)) {
      return fagexpfaAdapter.getZBVPLR();
    }
    if ("FM Gironnummer".equals(finfield)) {
      return fagexpfaAdapter.getZBGIRO();
    }
    if ("FM Statistieknummer 1".equals(finfield)) {
      return fagexpfaAdapter.getZBSTN1();
    }
    if ("FM Statistieknummer 2".equals(finfield)) {
      return fagexpfaAdapter.getZBSTN2();
    }
    if ("FM Statistieknummer 3".equals(finfield)) {
      return fagexpfaAdapter.getZBSTN3();
    }
    if ("FM Betalingskenmerk".equals(finfield)) {
      return fagexpfaAdapter.getZBBETK();
    }
    if ("FM Betalingskenmerk lang".equals(finfield)) {
      return fagexpfaAdapter.getZBBETX();
    }
    if ("FM Kenmerk 1".equals(finfield)) {
      return fagexpfaAdapter.getZBKEN1();
    }
    if ("FM Kenmerk 2".equals(finfield)) {
      return fagexpfaAdapter.getZBKEN2();
    }
    if ("FM Vervolgomschrijving 1".equals(finfield)) {
      return fagexpfaAdapter.getZBVOM1();
    }
    if ("FM Vervolgomschrijving 2".equals(finfield)) {
      return fagexpfaAdapter.getZBVOM2();
    }
    if ("FM Boekingscombinatie".equals(finfield)) {
      return fagexpfaAdapter.getZBBCMB();
    }
    if ("FM Dossiernummer".equals(finfield)) {
      return fagexpfaAdapter.getZBDOSS();
    }
    if ("FM Landcode".equals(finfield)) {
      return fagexpfaAdapter.getZBLAND();
    }
    if ("FM Blokkeringscode".equals(finfield)) {
      return fagexpfaAdapter.getZBBLOK();
    }
    if ("FM Aanmaningsnummer".equals(finfield)) {
      return fagexpfaAdapter.getZBAANM();
    }
    if ("FM Bankvolgnummer".equals(finfield)) {
      return fagexpfaAdapter.getZBBVLG();
    }
    if ("FM Percentage g-rekening".equals(finfield)) {
      return fagexpfaAdapter.getZBPGRK();
    }
    if ("FM OBT-code".equals(finfield)) {
      return fagexpfaAdapter.getZBICTK();
    }
    if ("FM Factuurbedrag".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBFKTB(), fagexpfaAdapter.getZBFKTBTK());
    }
    if ("FM Factuurbedrag_teken".equals(finfield)) {
      return fagexpfaAdapter.getZBFKTBTK();
    }
    if ("FM Bedrag g-rekening".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBBGRK(), fagexpfaAdapter.getZBBGRKTK());
    }
    if ("FM Bedrag g-rekening_teken".equals(finfield)) {
      return fagexpfaAdapter.getZBBGRKTK();
    }
    if ("FM Code soort korting-2 pos".equals(finfield)) {
      return fagexpfaAdapter.getZBSKR2();
    }
    if ("FM Code basisvaluta".equals(finfield)) {
      return fagexpfaAdapter.getZBCODB();
    }
    if ("FM Alternatief bedrag".equals(finfield)) {
      return getBedrag(fagexpfaAdapter.getZBALTB(), fagexpfaAdapter.getZBALTBTK());
    }
    if ("FM Alternatief bedrag_teken".equals(finfield)) {
      return fagexpfaAdapter.getZBALTBTK();
    }
    if ("FM Document id extended".equals(finfield)) {
      return fagexpfaAdapter.getZBDCIX();
    }
    if ("FM Acc.route extended".equals(finfield)) {
      return fagexpfaAdapter.getZBAKRX();
    }
    if ("FM Ordernummer".equals(finfield)) {
      return fagexpfaAdapter.getZBORDR();
    }
    if ("FM Termijnbetaling".equals(finfield)) {
      return fagexpfaAdapter.getZBTRMB();
    }
    if ("FM ISO-referentie".equals(finfield)) {
      return fagexpfaAdapter.getZBIREF();
    }
    // Any label not listed above, null included, gives an empty String rather than an exception,
    // so callers must tell an empty value apart from an unknown label themselves.
    return "";
  }
  
  /**
   * Applies the separate sign field to an unsigned amount. For bedrag 12.50 and teken "-", the
   * result is 12.50 times -1, which is -12.50 and keeps the scale of 2. For any other teken, such
   * as a blank or null, bedrag comes back unchanged. A null bedrag with teken "-" throws a
   * NullPointerException.
   */
  private BigDecimal getBedrag(BigDecimal bedrag, String teken) {
    if ("-".equalsIgnoreCase(teken)) {
      BigDecimal negatief = new BigDecimal(-1);
      return bedrag.multiply(negatief);
    } else {
      return bedrag;
    }
  }

  @Override
  public boolean hasNext(String level, Long actionId) throws Exception {
    // A null adapter marks the start of a read run, both on the first call and after a run ended
    // with false. A fresh adapter is then built and primed with P1STK "1" and the user id.
    if (fagexpfaAdapter == null) {
      fagexpfaAdapter = new FagexpfaAdapter(as400);
      fagexpfaAdapter.setP1STK("1");
      fagexpfaAdapter.setP1GEBR(userID);
    }
    // Each call executes the adapter once and passes the result and the trimmed return code P1RTC,
    // together with the codes E and F, to the inherited succesfullyReadNext. Its boolean answer
    // decides whether this call reports another row.
    if (succesfullyReadNext(fagexpfaAdapter.execute(), fagexpfaAdapter.getP1RTC().trim(), new String[] { "E", "F" },
        fagexpfaAdapter, as400)) {
        // After a successful read, P1STK becomes a single blank, so later executes in the same run
        // no longer send the "1" used on the first call. The user id stays set on the adapter.
        fagexpfaAdapter.setP1STK(" ");
      return true;
    } else {
      // Dropping the adapter ends the run, so a later hasNext starts over with a new adapter and
      // P1STK "1".
      fagexpfaAdapter = null;
      return false;
    }
  }

  @Override
  public void close() throws Exception {
    // Logs out only while a binding is still held. Nulling it afterwards makes a second close skip
    // the logout, and clearing the adapter makes getValue fail until a later hasNext builds a new
    // one.
    if (fisBinding != null) {
      fisBinding.logout();
    }
    fisBinding = null;
    this.fagexpfaAdapter = null;
  }

}
