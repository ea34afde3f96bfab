// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcpletAdapter (not available): calls program DCPLET through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcplet, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcpletAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcplet";
   final static String PGMNAME = "DCPLET";

   public DcpletAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getD5AANM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5AANM");
   }

   public BigDecimal getD5AANT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5AANT");
   }

   public BigDecimal getD5ABJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5ABJR");
   }

   public String getD5AKRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5AKRT");
   }

   public BigDecimal getD5APC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5APC");
   }

   public BigDecimal getD5APCB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5APCB");
   }

   public BigDecimal getD5APER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5APER");
   }

   public BigDecimal getD5BCMB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BCMB");
   }

   public BigDecimal getD5BDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BDAT");
   }

   public BigDecimal getD5BDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BDR");
   }

   public BigDecimal getD5BDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BDT");
   }

   public BigDecimal getD5BED() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BED");
   }

   public BigDecimal getD5BEDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BEDR");
   }

   public String getD5BETX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5BETX");
   }

   public BigDecimal getD5BGRK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BGRK");
   }

   public BigDecimal getD5BJRT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BJRT");
   }

   public BigDecimal getD5BKJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BKJR");
   }

   public String getD5BLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5BLOK");
   }

   public BigDecimal getD5BTW2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BTW2");
   }

   public BigDecimal getD5BVG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BVG");
   }

   public BigDecimal getD5BVLG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5BVLG");
   }

   public String getD5CODB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5CODB");
   }

   public BigDecimal getD5COMP() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5COMP");
   }

   public String getD5DCID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5DCID");
   }

   public BigDecimal getD5DNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5DNR");
   }

   public BigDecimal getD5DOKN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5DOKN");
   }

   public BigDecimal getD5DOSS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5DOSS");
   }

   public BigDecimal getD5EDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5EDT");
   }

   public BigDecimal getD5FKTB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5FKTB");
   }

   public BigDecimal getD5FREQ() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5FREQ");
   }

   public String getD5FTRM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5FTRM");
   }

   public BigDecimal getD5GIRO() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5GIRO");
   }

   public String getD5ICTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5ICTK");
   }

   public String getD5IFR1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IFR1");
   }

   public String getD5IFR2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IFR2");
   }

   public String getD5IFR3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IFR3");
   }

   public String getD5IFR4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IFR4");
   }

   public String getD5IFR5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IFR5");
   }

   public String getD5IFR6() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IFR6");
   }

   public String getD5IND1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IND1");
   }

   public String getD5IND2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IND2");
   }

   public String getD5IND3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IND3");
   }

   public String getD5IREF() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5IREF");
   }

   public String getD5KAM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KAM");
   }

   public BigDecimal getD5KDCD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5KDCD");
   }

   public String getD5KDMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KDMS");
   }

   public String getD5KEN1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KEN1");
   }

   public String getD5KEN2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KEN2");
   }

   public String getD5KFB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KFB");
   }

   public String getD5KOR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KOR");
   }

   public BigDecimal getD5KPC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5KPC");
   }

   public String getD5KTB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5KTB");
   }

   public String getD5LAND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5LAND");
   }

   public BigDecimal getD5MVLG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5MVLG");
   }

   public BigDecimal getD5NR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5NR");
   }

   public String getD5OMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5OMS");
   }

   public String getD5OMS2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5OMS2");
   }

   public BigDecimal getD5PCR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5PCR");
   }

   public String getD5PGRK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5PGRK");
   }

   public BigDecimal getD5PNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5PNR");
   }

   public BigDecimal getD5PTOT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5PTOT");
   }

   public String getD5RCRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5RCRT");
   }

   public BigDecimal getD5REFN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5REFN");
   }

   public BigDecimal getD5REK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5REK");
   }

   public String getD5SKR2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5SKR2");
   }

   public BigDecimal getD5SNR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5SNR1");
   }

   public BigDecimal getD5SNR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5SNR2");
   }

   public String getD5SRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5SRT");
   }

   public String getD5SRTS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5SRTS");
   }

   public BigDecimal getD5STN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5STN");
   }

   public BigDecimal getD5STN1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5STN1");
   }

   public BigDecimal getD5STN2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5STN2");
   }

   public BigDecimal getD5STN3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5STN3");
   }

   public BigDecimal getD5TREK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5TREK");
   }

   public String getD5TRKD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5TRKD");
   }

   public String getD5TROM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5TROM");
   }

   public BigDecimal getD5VALK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5VALK");
   }

   public BigDecimal getD5VDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5VDAT");
   }

   public BigDecimal getD5VEST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5VEST");
   }

   public String getD5VOM1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5VOM1");
   }

   public String getD5VOM2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D5VOM2");
   }

   public BigDecimal getD5VPL7() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5VPL7");
   }

   public BigDecimal getD5VST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".D5VST");
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1KDC(String _HP1KDC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1KDC", _HP1KDC);
   }

   public void setHP1NR(BigDecimal _HP1NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1NR", _HP1NR);
   }

   public String getHP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1RTC");
   }

   public void setHP1SRT(String _HP1SRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1SRT", _HP1SRT);
   }

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1STK", _HP1STK);
   }

   public void setHP1TRK(String _HP1TRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1TRK", _HP1TRK);
   }

   public String getHP1TYP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1TYP");
   }

   public void setHP1TYP(String _HP1TYP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1TYP", _HP1TYP);
   }

   public void setHP1VLG(BigDecimal _HP1VLG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VLG", _HP1VLG);
   }

   public void setHP1VST(BigDecimal _HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VST", _HP1VST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D5AANM", "");
      pcml.setValue(PGMNAME + ".D5AANT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5ABJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5AKRT", "");
      pcml.setValue(PGMNAME + ".D5APC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5APCB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5APER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BCMB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BDAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BDT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BED", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BEDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BETX", "");
      pcml.setValue(PGMNAME + ".D5BGRK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BJRT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BKJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BLOK", "");
      pcml.setValue(PGMNAME + ".D5BTW2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BVG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5BVLG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5CODB", "");
      pcml.setValue(PGMNAME + ".D5COMP", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5DCID", "");
      pcml.setValue(PGMNAME + ".D5DNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5DOKN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5DOSS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5EDT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5FKTB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5FREQ", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5FTRM", "");
      pcml.setValue(PGMNAME + ".D5GIRO", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5ICTK", "");
      pcml.setValue(PGMNAME + ".D5IFR1", "");
      pcml.setValue(PGMNAME + ".D5IFR2", "");
      pcml.setValue(PGMNAME + ".D5IFR3", "");
      pcml.setValue(PGMNAME + ".D5IFR4", "");
      pcml.setValue(PGMNAME + ".D5IFR5", "");
      pcml.setValue(PGMNAME + ".D5IFR6", "");
      pcml.setValue(PGMNAME + ".D5IND1", "");
      pcml.setValue(PGMNAME + ".D5IND2", "");
      pcml.setValue(PGMNAME + ".D5IND3", "");
      pcml.setValue(PGMNAME + ".D5IREF", "");
      pcml.setValue(PGMNAME + ".D5KAM", "");
      pcml.setValue(PGMNAME + ".D5KDCD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5KDMS", "");
      pcml.setValue(PGMNAME + ".D5KEN1", "");
      pcml.setValue(PGMNAME + ".D5KEN2", "");
      pcml.setValue(PGMNAME + ".D5KFB", "");
      pcml.setValue(PGMNAME + ".D5KOR", "");
      pcml.setValue(PGMNAME + ".D5KPC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5KTB", "");
      pcml.setValue(PGMNAME + ".D5LAND", "");
      pcml.setValue(PGMNAME + ".D5MVLG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5NR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5OMS", "");
      pcml.setValue(PGMNAME + ".D5OMS2", "");
      pcml.setValue(PGMNAME + ".D5PCR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5PGRK", "");
      pcml.setValue(PGMNAME + ".D5PNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5PTOT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5RCRT", "");
      pcml.setValue(PGMNAME + ".D5REFN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5REK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5SKR2", "");
      pcml.setValue(PGMNAME + ".D5SNR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5SNR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5SRT", "");
      pcml.setValue(PGMNAME + ".D5SRTS", "");
      pcml.setValue(PGMNAME + ".D5STN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5STN1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5STN2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5STN3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5TREK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5TRKD", "");
      pcml.setValue(PGMNAME + ".D5TROM", "");
      pcml.setValue(PGMNAME + ".D5VALK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5VDAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5VEST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5VOM1", "");
      pcml.setValue(PGMNAME + ".D5VOM2", "");
      pcml.setValue(PGMNAME + ".D5VPL7", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".D5VST", BigDecimal.ZERO);
      setHP1BDR(BigDecimal.ZERO);
      setHP1KDC("");
      setHP1NR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1SRT("");
      setHP1STK("");
      setHP1TRK("");
      setHP1TYP("");
      setHP1VLG(BigDecimal.ZERO);
      setHP1VST(BigDecimal.ZERO);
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
