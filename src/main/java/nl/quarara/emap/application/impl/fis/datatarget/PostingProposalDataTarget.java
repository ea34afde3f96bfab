/*
 * Posts each written record as one posting proposal through DcpmetAdapter on the AS400 connection
 * that init opens. createPostingProposal fills fixed control fields, maps each labelled value onto
 * a D5 field, executes the call and checks the return code; write then clears the values for the
 * next record. close sends a closing call with PISTK1 "C" and logs out. Because close declares no
 * checked exceptions, a closing failure reaches the caller as an unchecked exception.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.DcpmetAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class PostingProposalDataTarget extends AbstractDataTarget
{
  ActionData wrapper;
  FisAS400Binding fisBinding;
  AS400Enhanced as400;
  /**
   * Set only by closeAccount; createPostingProposal works on a local adapter of the same name.
   */
  DcpmetAdapter dcpmetAdapter;

  /**
   * Only stores the binding; nothing touches the AS400 until init.
   */
  public PostingProposalDataTarget(FisAS400Binding binding) throws Exception
  {
    fisBinding = binding;
  }

  @Override
  public void init(ActionData wrapper) throws Exception
  {
    Log.debug("init");

    this.wrapper = wrapper;
    // The connection is kept in as400 and reused by every later call, including the closing one,
    // so init must come first.
    as400 = fisBinding.login();
  }

  @Override
  public void write(String level) throws Exception
  {
    Log.debug("write");
    createPostingProposal();
    // Reached only when the call succeeds, so a throwing write leaves the record's values in place
    // for inspection or retry.
    values.clear();
  }

  private void createPostingProposal() throws Exception
  {
    DcpmetAdapter dcpmetAdapter = new DcpmetAdapter(as400);
    // These five settings are constants, not taken from the values, and are the same for every
    // record.
    dcpmetAdapter.setPISTK1("M");
    dcpmetAdapter.setPISTK2("3");
    dcpmetAdapter.setPIWORK("T");
    dcpmetAdapter.setD5RSRT("D5");
    dcpmetAdapter.setD5STA(" ");
    // Bedrijfsnummer is the only field read through a mandatory getter; every other label is
    // passed on exactly as getBigDecimal or getString returns it.
    dcpmetAdapter.setD5BEDR(getMandatoryBigDecimal("Bedrijfsnummer"));
    dcpmetAdapter.setD5VEST(getBigDecimal("Vestigingsnummer"));
    dcpmetAdapter.setD5KDCD(getBigDecimal("Stamsoort"));
    dcpmetAdapter.setD5NR(getBigDecimal("D/C-nummer"));
    dcpmetAdapter.setD5SRT(getString("3"));
    dcpmetAdapter.setD5TRKD(getString("Transactiekode"));
    dcpmetAdapter.setD5TROM(getString("Transactie omschrijving"));
    dcpmetAdapter.setD5BDT(getBigDecimal("Uitvoeren-vanaf datum"));
    dcpmetAdapter.setD5EDT(getBigDecimal("Uitvoeren-t/m datum"));
    dcpmetAdapter.setD5FREQ(getBigDecimal("Frequentie"));
    dcpmetAdapter.setD5FTRM(getString("Frequentie-termijn"));
    dcpmetAdapter.setD5RCRT(getString("Rekening courant J/N"));
    dcpmetAdapter.setD5SNR1(getBigDecimal("Schermnummer Detail"));
    dcpmetAdapter.setD5SNR2(getBigDecimal("Schermnummer Regel"));
    dcpmetAdapter.setD5SRTS(getString("Soort schermen"));
    dcpmetAdapter.setD5BKJR(getBigDecimal("Boekjaar"));
    dcpmetAdapter.setD5MVLG(getBigDecimal("Mutatievolgnummer"));
    dcpmetAdapter.setD5BED(getBigDecimal("Bedrag"));
    dcpmetAdapter.setD5AANT(getBigDecimal("Aantal"));
    dcpmetAdapter.setD5OMS(getString("Omschrijving"));
    dcpmetAdapter.setD5OMS2(getString("Omschrijving 2"));
    dcpmetAdapter.setD5DNR(getBigDecimal("Kostendragernr"));
    dcpmetAdapter.setD5PNR(getBigDecimal("Kostenplaatsnr"));
    dcpmetAdapter.setD5REK(getBigDecimal("Rekeningnr"));
    dcpmetAdapter.setD5STN(getBigDecimal("Stuknummer"));
    dcpmetAdapter.setD5BDAT(getBigDecimal("Boekstukdatum"));
    dcpmetAdapter.setD5VDAT(getBigDecimal("Vervaldatum"));
    dcpmetAdapter.setD5REFN(getBigDecimal("Referentie periodeverdeling"));
    // The label is passed exactly as written, leading asterisk and two spaces included, so
    // renaming it changes which value is read.
    dcpmetAdapter.setD5KOR(getString("*  Correctieboek. J/N"));
    dcpmetAdapter.setD5KPC(getBigDecimal("Percentage-code"));
    dcpmetAdapter.setD5VALK(getBigDecimal("Valutacode"));
    dcpmetAdapter.setD5APC(getBigDecimal("Afw. percentage"));
    dcpmetAdapter.setD5BVG(getBigDecimal("Bedrag vr. geld"));
    dcpmetAdapter.setD5BDR(getBigDecimal("Afwijkend bedrijf"));
    dcpmetAdapter.setD5VST(getBigDecimal("Afwijkende vestiging"));
    dcpmetAdapter.setD5PCR(getBigDecimal("Afwijkende perc.rekening"));
    dcpmetAdapter.setD5APER(getBigDecimal("Afw. periode"));
    dcpmetAdapter.setD5APCB(getBigDecimal("Afw. perc.bedr."));
    dcpmetAdapter.setD5ABJR(getBigDecimal("Afw. boekjaar"));
    dcpmetAdapter.setD5PTOT(getBigDecimal("Periode t/m"));
    dcpmetAdapter.setD5BJRT(getBigDecimal("Boekjaar t/m"));
    dcpmetAdapter.setD5TREK(getBigDecimal("Tegenrekening"));
    dcpmetAdapter.setD5COMP(getBigDecimal("Extra comptabel bedrag"));
    dcpmetAdapter.setD5IND1(getString("Individueel-1"));
    dcpmetAdapter.setD5IND2(getString("Individueel-2"));
    dcpmetAdapter.setD5IND3(getString("Individueel-3"));
    dcpmetAdapter.setD5BTW2(getBigDecimal("BTW bedrag 2"));
    dcpmetAdapter.setD5DOKN(getBigDecimal("Factuurnummer"));
    dcpmetAdapter.setD5KDMS(getString("Code maatstaf"));
    dcpmetAdapter.setD5IFR1(getString("Interface rubriek 1"));
    dcpmetAdapter.setD5IFR2(getString("Interface rubriek 2"));
    dcpmetAdapter.setD5IFR3(getString("Interface rubriek 3"));
    dcpmetAdapter.setD5IFR4(getString("Interface rubriek 4"));
    dcpmetAdapter.setD5IFR5(getString("Interface rubriek 5"));
    dcpmetAdapter.setD5IFR6(getString("Interface rubriek 6"));
    dcpmetAdapter.setD5KTB(getString("Code tegenboek. J/N"));
    dcpmetAdapter.setD5KAM(getString("Altern.mut. J/N (sch 2)"));
    dcpmetAdapter.setD5KFB(getString("Code fact.betalen"));
    dcpmetAdapter.setD5GIRO(getBigDecimal("Gironummer"));
    dcpmetAdapter.setD5STN1(getBigDecimal("Statistieknummer 1"));
    dcpmetAdapter.setD5STN2(getBigDecimal("Statistieknummer 2"));
    dcpmetAdapter.setD5STN3(getBigDecimal("Statistieknummer 3"));
    dcpmetAdapter.setD5BETK(getString("Betalingskenmerk"));
    dcpmetAdapter.setD5KEN1(getString("Kenmerk 1"));
    dcpmetAdapter.setD5VOM1(getString("Vervolg omschrijving 1"));
    dcpmetAdapter.setD5KEN2(getString("Kenmerk 2"));
    dcpmetAdapter.setD5VOM2(getString("Vervolg omschrijving 2"));
    dcpmetAdapter.setD5BETX(getString("FM Betalingskenmerk lang"));
    dcpmetAdapter.setD5IREF(getString("ISO-referentie"));
    dcpmetAdapter.setD5AKRT(getString("Accorderingsroute"));
    dcpmetAdapter.setD5BCMB(getBigDecimal("Boekingscombinatie"));
    dcpmetAdapter.setD5DOSS(getBigDecimal("Dossiernummer"));
    dcpmetAdapter.setD5LAND(getString("Landcode"));
    dcpmetAdapter.setD5BLOK(getString("Blokkeringscode"));
    dcpmetAdapter.setD5AANM(getString("Aanmaningsnummer"));
    dcpmetAdapter.setD5BVLG(getBigDecimal("Bankvolgnummer"));
    dcpmetAdapter.setD5PGRK(getString("Percentage G-Rekening"));
    dcpmetAdapter.setD5ICTK(getString("Obt code"));
    dcpmetAdapter.setD5FKTB(getBigDecimal("Factuurbedrg"));
    dcpmetAdapter.setD5BGRK(getBigDecimal("Bedrag G-Rekening"));
    dcpmetAdapter.setD5VPL7(getBigDecimal("Verpl.nr / regelnr 7 pos."));
    dcpmetAdapter.setD5SKR2(getString("Code soort korting 2 pos."));
    dcpmetAdapter.setD5DCID(getString("Document id."));
    dcpmetAdapter.setD5CODB(getString("Code basisvaluta"));

    // execute is checked first, so PIRTNC is read only after the call ran; a failed execute
    // reports the adapter's first message instead.
    if(!dcpmetAdapter.execute()) throw new RuntimeException(dcpmetAdapter.getFirstMessage());
    if (dcpmetAdapter.getPIRTNC().trim().length() > 0)
    {
      // The message is the failing field and its error text separated by a single space.
      throw new RuntimeException("dcpmetAdapter: " + dcpmetAdapter.getPIFFLD() + " " + dcpmetAdapter.getPIFTXT());
    }
  }

  private void closeAccount() throws Exception
  {
    // Only PISTK1 is set on this fresh adapter, so the closing call carries no record data.
    dcpmetAdapter = new DcpmetAdapter(as400);
    dcpmetAdapter.setPISTK1("C");
    if(!dcpmetAdapter.execute()) throw new RuntimeException(dcpmetAdapter.getFirstMessage());
    if (dcpmetAdapter.getPIRTNC().trim().length() > 0)
    {
      throw new RuntimeException("dcpmetAdapter: " + dcpmetAdapter.getPIFFLD() + " " + dcpmetAdapter.getPIFTXT());
    }
  }

  @Override
  public void close()
  {
    // close declares no checked exceptions, so the override in PostingProposalXMLDataTarget cannot
    // declare any either.
    Log.debug("close");
    // Closing-call errors are passed on to the caller after logout has run; logout errors are
    // swallowed.
    try
    {
      closeAccount();
    }
    catch (Exception e)
    {
      // Wrapping is required because this close has no throws clause; the original exception is
      // kept as the cause.
      throw new RuntimeException(e);
    }
    finally
    {
      try
      {
        fisBinding.logout();
      }
      catch (Exception e)
      {}
    }
    // Skipped when the closing call threw, so fisBinding then keeps its reference after logout.
    fisBinding = null;
  }
}
