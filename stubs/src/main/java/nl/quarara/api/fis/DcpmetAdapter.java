// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcpmetAdapter (not available): calls program DCPMET through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcpmet, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcpmetAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcpmet";
   final static String PGMNAME = "DCPMET";

   public DcpmetAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setD5AANM(String _D5AANM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5AANM", _D5AANM);
   }

   public void setD5AANT(BigDecimal _D5AANT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5AANT", _D5AANT);
   }

   public void setD5ABJR(BigDecimal _D5ABJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5ABJR", _D5ABJR);
   }

   public void setD5AKRT(String _D5AKRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5AKRT", _D5AKRT);
   }

   public void setD5APC(BigDecimal _D5APC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5APC", _D5APC);
   }

   public void setD5APCB(BigDecimal _D5APCB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5APCB", _D5APCB);
   }

   public void setD5APER(BigDecimal _D5APER) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5APER", _D5APER);
   }

   public void setD5BCMB(BigDecimal _D5BCMB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BCMB", _D5BCMB);
   }

   public void setD5BDAT(BigDecimal _D5BDAT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BDAT", _D5BDAT);
   }

   public void setD5BDR(BigDecimal _D5BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BDR", _D5BDR);
   }

   public void setD5BDT(BigDecimal _D5BDT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BDT", _D5BDT);
   }

   public void setD5BED(BigDecimal _D5BED) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BED", _D5BED);
   }

   public void setD5BEDR(BigDecimal _D5BEDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BEDR", _D5BEDR);
   }

   public void setD5BETK(String _D5BETK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BETK", _D5BETK);
   }

   public void setD5BETX(String _D5BETX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BETX", _D5BETX);
   }

   public void setD5BGRK(BigDecimal _D5BGRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BGRK", _D5BGRK);
   }

   public void setD5BJRT(BigDecimal _D5BJRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BJRT", _D5BJRT);
   }

   public void setD5BKJR(BigDecimal _D5BKJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BKJR", _D5BKJR);
   }

   public void setD5BLOK(String _D5BLOK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BLOK", _D5BLOK);
   }

   public void setD5BTW2(BigDecimal _D5BTW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BTW2", _D5BTW2);
   }

   public void setD5BVG(BigDecimal _D5BVG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BVG", _D5BVG);
   }

   public void setD5BVLG(BigDecimal _D5BVLG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5BVLG", _D5BVLG);
   }

   public void setD5CODB(String _D5CODB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5CODB", _D5CODB);
   }

   public void setD5COMP(BigDecimal _D5COMP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5COMP", _D5COMP);
   }

   public void setD5DCID(String _D5DCID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5DCID", _D5DCID);
   }

   public void setD5DNR(BigDecimal _D5DNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5DNR", _D5DNR);
   }

   public void setD5DOKN(BigDecimal _D5DOKN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5DOKN", _D5DOKN);
   }

   public void setD5DOSS(BigDecimal _D5DOSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5DOSS", _D5DOSS);
   }

   public void setD5EDT(BigDecimal _D5EDT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5EDT", _D5EDT);
   }

   public void setD5FKTB(BigDecimal _D5FKTB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5FKTB", _D5FKTB);
   }

   public void setD5FREQ(BigDecimal _D5FREQ) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5FREQ", _D5FREQ);
   }

   public void setD5FTRM(String _D5FTRM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5FTRM", _D5FTRM);
   }

   public void setD5GIRO(BigDecimal _D5GIRO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5GIRO", _D5GIRO);
   }

   public void setD5ICTK(String _D5ICTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5ICTK", _D5ICTK);
   }

   public void setD5IFR1(String _D5IFR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IFR1", _D5IFR1);
   }

   public void setD5IFR2(String _D5IFR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IFR2", _D5IFR2);
   }

   public void setD5IFR3(String _D5IFR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IFR3", _D5IFR3);
   }

   public void setD5IFR4(String _D5IFR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IFR4", _D5IFR4);
   }

   public void setD5IFR5(String _D5IFR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IFR5", _D5IFR5);
   }

   public void setD5IFR6(String _D5IFR6) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IFR6", _D5IFR6);
   }

   public void setD5IND1(String _D5IND1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IND1", _D5IND1);
   }

   public void setD5IND2(String _D5IND2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IND2", _D5IND2);
   }

   public void setD5IND3(String _D5IND3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IND3", _D5IND3);
   }

   public void setD5IREF(String _D5IREF) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5IREF", _D5IREF);
   }

   public void setD5KAM(String _D5KAM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KAM", _D5KAM);
   }

   public void setD5KDCD(BigDecimal _D5KDCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KDCD", _D5KDCD);
   }

   public void setD5KDMS(String _D5KDMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KDMS", _D5KDMS);
   }

   public void setD5KEN1(String _D5KEN1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KEN1", _D5KEN1);
   }

   public void setD5KEN2(String _D5KEN2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KEN2", _D5KEN2);
   }

   public void setD5KFB(String _D5KFB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KFB", _D5KFB);
   }

   public void setD5KOR(String _D5KOR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KOR", _D5KOR);
   }

   public void setD5KPC(BigDecimal _D5KPC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KPC", _D5KPC);
   }

   public void setD5KTB(String _D5KTB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5KTB", _D5KTB);
   }

   public void setD5LAND(String _D5LAND) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5LAND", _D5LAND);
   }

   public void setD5MVLG(BigDecimal _D5MVLG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5MVLG", _D5MVLG);
   }

   public void setD5NR(BigDecimal _D5NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5NR", _D5NR);
   }

   public void setD5OMS(String _D5OMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5OMS", _D5OMS);
   }

   public void setD5OMS2(String _D5OMS2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5OMS2", _D5OMS2);
   }

   public void setD5PCR(BigDecimal _D5PCR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5PCR", _D5PCR);
   }

   public void setD5PGRK(String _D5PGRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5PGRK", _D5PGRK);
   }

   public void setD5PNR(BigDecimal _D5PNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5PNR", _D5PNR);
   }

   public void setD5PTOT(BigDecimal _D5PTOT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5PTOT", _D5PTOT);
   }

   public void setD5RCRT(String _D5RCRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5RCRT", _D5RCRT);
   }

   public void setD5REFN(BigDecimal _D5REFN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5REFN", _D5REFN);
   }

   public void setD5REK(BigDecimal _D5REK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5REK", _D5REK);
   }

   public void setD5RSRT(String _D5RSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5RSRT", _D5RSRT);
   }

   public void setD5SKR2(String _D5SKR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5SKR2", _D5SKR2);
   }

   public void setD5SNR1(BigDecimal _D5SNR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5SNR1", _D5SNR1);
   }

   public void setD5SNR2(BigDecimal _D5SNR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5SNR2", _D5SNR2);
   }

   public void setD5SRT(String _D5SRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5SRT", _D5SRT);
   }

   public void setD5SRTS(String _D5SRTS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5SRTS", _D5SRTS);
   }

   public void setD5STA(String _D5STA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5STA", _D5STA);
   }

   public void setD5STN(BigDecimal _D5STN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5STN", _D5STN);
   }

   public void setD5STN1(BigDecimal _D5STN1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5STN1", _D5STN1);
   }

   public void setD5STN2(BigDecimal _D5STN2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5STN2", _D5STN2);
   }

   public void setD5STN3(BigDecimal _D5STN3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5STN3", _D5STN3);
   }

   public void setD5TREK(BigDecimal _D5TREK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5TREK", _D5TREK);
   }

   public void setD5TRKD(String _D5TRKD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5TRKD", _D5TRKD);
   }

   public void setD5TROM(String _D5TROM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5TROM", _D5TROM);
   }

   public void setD5VALK(BigDecimal _D5VALK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VALK", _D5VALK);
   }

   public void setD5VDAT(BigDecimal _D5VDAT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VDAT", _D5VDAT);
   }

   public void setD5VEST(BigDecimal _D5VEST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VEST", _D5VEST);
   }

   public void setD5VOM1(String _D5VOM1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VOM1", _D5VOM1);
   }

   public void setD5VOM2(String _D5VOM2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VOM2", _D5VOM2);
   }

   public void setD5VPL7(BigDecimal _D5VPL7) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VPL7", _D5VPL7);
   }

   public void setD5VST(BigDecimal _D5VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5VST", _D5VST);
   }

   public String getPIFFLD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFFLD");
   }

   public String getPIFTXT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFTXT");
   }

   public String getPIRTNC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIRTNC");
   }

   public void setPISTK1(String _PISTK1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PISTK1", _PISTK1);
   }

   public void setPISTK2(String _PISTK2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PISTK2", _PISTK2);
   }

   public void setPIWORK(String _PIWORK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PIWORK", _PIWORK);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setD5AANM("");
      setD5AANT(BigDecimal.ZERO);
      setD5ABJR(BigDecimal.ZERO);
      setD5AKRT("");
      setD5APC(BigDecimal.ZERO);
      setD5APCB(BigDecimal.ZERO);
      setD5APER(BigDecimal.ZERO);
      setD5BCMB(BigDecimal.ZERO);
      setD5BDAT(BigDecimal.ZERO);
      setD5BDR(BigDecimal.ZERO);
      setD5BDT(BigDecimal.ZERO);
      setD5BED(BigDecimal.ZERO);
      setD5BEDR(BigDecimal.ZERO);
      setD5BETK("");
      setD5BETX("");
      setD5BGRK(BigDecimal.ZERO);
      setD5BJRT(BigDecimal.ZERO);
      setD5BKJR(BigDecimal.ZERO);
      setD5BLOK("");
      setD5BTW2(BigDecimal.ZERO);
      setD5BVG(BigDecimal.ZERO);
      setD5BVLG(BigDecimal.ZERO);
      setD5CODB("");
      setD5COMP(BigDecimal.ZERO);
      setD5DCID("");
      setD5DNR(BigDecimal.ZERO);
      setD5DOKN(BigDecimal.ZERO);
      setD5DOSS(BigDecimal.ZERO);
      setD5EDT(BigDecimal.ZERO);
      setD5FKTB(BigDecimal.ZERO);
      setD5FREQ(BigDecimal.ZERO);
      setD5FTRM("");
      setD5GIRO(BigDecimal.ZERO);
      setD5ICTK("");
      setD5IFR1("");
      setD5IFR2("");
      setD5IFR3("");
      setD5IFR4("");
      setD5IFR5("");
      setD5IFR6("");
      setD5IND1("");
      setD5IND2("");
      setD5IND3("");
      setD5IREF("");
      setD5KAM("");
      setD5KDCD(BigDecimal.ZERO);
      setD5KDMS("");
      setD5KEN1("");
      setD5KEN2("");
      setD5KFB("");
      setD5KOR("");
      setD5KPC(BigDecimal.ZERO);
      setD5KTB("");
      setD5LAND("");
      setD5MVLG(BigDecimal.ZERO);
      setD5NR(BigDecimal.ZERO);
      setD5OMS("");
      setD5OMS2("");
      setD5PCR(BigDecimal.ZERO);
      setD5PGRK("");
      setD5PNR(BigDecimal.ZERO);
      setD5PTOT(BigDecimal.ZERO);
      setD5RCRT("");
      setD5REFN(BigDecimal.ZERO);
      setD5REK(BigDecimal.ZERO);
      setD5RSRT("");
      setD5SKR2("");
      setD5SNR1(BigDecimal.ZERO);
      setD5SNR2(BigDecimal.ZERO);
      setD5SRT("");
      setD5SRTS("");
      setD5STA("");
      setD5STN(BigDecimal.ZERO);
      setD5STN1(BigDecimal.ZERO);
      setD5STN2(BigDecimal.ZERO);
      setD5STN3(BigDecimal.ZERO);
      setD5TREK(BigDecimal.ZERO);
      setD5TRKD("");
      setD5TROM("");
      setD5VALK(BigDecimal.ZERO);
      setD5VDAT(BigDecimal.ZERO);
      setD5VEST(BigDecimal.ZERO);
      setD5VOM1("");
      setD5VOM2("");
      setD5VPL7(BigDecimal.ZERO);
      setD5VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PIFFLD", "");
      pcml.setValue(PGMNAME + ".PIFTXT", "");
      pcml.setValue(PGMNAME + ".PIRTNC", "");
      setPISTK1("");
      setPISTK2("");
      setPIWORK("");
   }

   @Override
   protected String getPcmlName()
   {
      return PCMLNAME;
   }

   @Override
   protected String getPgmName()
   {
      return PGMNAME;
   }

}
