// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fagsrek2Adapter (not available): calls program FAGSREK2 through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagsrek2, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fagsrek2Adapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagsrek2";
   final static String PGMNAME = "FAGSREK2";

   public Fagsrek2Adapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   /**
    * Calls the program; an escape message ends the call with its text.
    */
   public void call() throws PcmlException
   {
      if (!execute())
      {
         throw new RuntimeException(getFirstMessage());
      }
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1BJR(BigDecimal _HP1BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BJR", _HP1BJR);
   }

   public BigDecimal getHP1NR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1NR");
   }

   public void setHP1NR(BigDecimal _HP1NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1NR", _HP1NR);
   }

   public String getHP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1RTC");
   }

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1STK", _HP1STK);
   }

   public void setHP1VST(BigDecimal _HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VST", _HP1VST);
   }

   public BigDecimal getRKBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKBDR");
   }

   public BigDecimal getRKBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKBJR");
   }

   public String getRKBLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKBLOK");
   }

   public String getRKBTWR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKBTWR");
   }

   public String getRKDEL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKDEL");
   }

   public BigDecimal getRKDTN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKDTN");
   }

   public String getRKFACR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKFACR");
   }

   public String getRKKA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKA");
   }

   public String getRKKDMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKDMS");
   }

   public String getRKKDNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKDNR");
   }

   public String getRKKHIS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKHIS");
   }

   public String getRKKKDG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKKDG");
   }

   public String getRKKKPG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKKPG");
   }

   public String getRKKOB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOB1");
   }

   public String getRKKOB2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOB2");
   }

   public String getRKKOB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOB3");
   }

   public String getRKKOB4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOB4");
   }

   public String getRKKOB5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOB5");
   }

   public String getRKKOV1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOV1");
   }

   public String getRKKOV2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOV2");
   }

   public String getRKKOV3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOV3");
   }

   public String getRKKOV4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOV4");
   }

   public String getRKKOV5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOV5");
   }

   public String getRKKOW1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOW1");
   }

   public String getRKKOW2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOW2");
   }

   public String getRKKOW3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOW3");
   }

   public String getRKKOW4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOW4");
   }

   public String getRKKOW5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKOW5");
   }

   public String getRKKVNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKVNR");
   }

   public String getRKKVPG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKVPG");
   }

   public String getRKKVW() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKKVW");
   }

   public BigDecimal getRKNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKNR");
   }

   public BigDecimal getRKNSG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKNSG");
   }

   public BigDecimal getRKNSGX() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKNSGX");
   }

   public String getRKOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKOMS");
   }

   public String getRKOMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKOMSL");
   }

   public String getRKRGSC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKRGSC");
   }

   public String getRKRKMM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKRKMM");
   }

   public BigDecimal getRKSNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKSNR");
   }

   public String getRKSTG1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKSTG1");
   }

   public String getRKSTG2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKSTG2");
   }

   public String getRKSTG3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKSTG3");
   }

   public BigDecimal getRKVALK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVALK");
   }

   public BigDecimal getRKVNR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVNR1");
   }

   public BigDecimal getRKVNR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVNR2");
   }

   public BigDecimal getRKVNR3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVNR3");
   }

   public BigDecimal getRKVNR4() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVNR4");
   }

   public BigDecimal getRKVNR5() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVNR5");
   }

   public BigDecimal getRKVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKVST");
   }

   public String getRKWCHT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKWCHT");
   }

   public String getRKWOAP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKWOAP");
   }

   public String getRKZOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RKZOEK");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      setHP1NR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKBLOK", "");
      pcml.setValue(PGMNAME + ".RKBTWR", "");
      pcml.setValue(PGMNAME + ".RKDEL", "");
      pcml.setValue(PGMNAME + ".RKDTN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKFACR", "");
      pcml.setValue(PGMNAME + ".RKKA", "");
      pcml.setValue(PGMNAME + ".RKKDMS", "");
      pcml.setValue(PGMNAME + ".RKKDNR", "");
      pcml.setValue(PGMNAME + ".RKKHIS", "");
      pcml.setValue(PGMNAME + ".RKKKDG", "");
      pcml.setValue(PGMNAME + ".RKKKPG", "");
      pcml.setValue(PGMNAME + ".RKKOB1", "");
      pcml.setValue(PGMNAME + ".RKKOB2", "");
      pcml.setValue(PGMNAME + ".RKKOB3", "");
      pcml.setValue(PGMNAME + ".RKKOB4", "");
      pcml.setValue(PGMNAME + ".RKKOB5", "");
      pcml.setValue(PGMNAME + ".RKKOV1", "");
      pcml.setValue(PGMNAME + ".RKKOV2", "");
      pcml.setValue(PGMNAME + ".RKKOV3", "");
      pcml.setValue(PGMNAME + ".RKKOV4", "");
      pcml.setValue(PGMNAME + ".RKKOV5", "");
      pcml.setValue(PGMNAME + ".RKKOW1", "");
      pcml.setValue(PGMNAME + ".RKKOW2", "");
      pcml.setValue(PGMNAME + ".RKKOW3", "");
      pcml.setValue(PGMNAME + ".RKKOW4", "");
      pcml.setValue(PGMNAME + ".RKKOW5", "");
      pcml.setValue(PGMNAME + ".RKKVNR", "");
      pcml.setValue(PGMNAME + ".RKKVPG", "");
      pcml.setValue(PGMNAME + ".RKKVW", "");
      pcml.setValue(PGMNAME + ".RKNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKNSG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKNSGX", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKOMS", "");
      pcml.setValue(PGMNAME + ".RKOMSL", "");
      pcml.setValue(PGMNAME + ".RKRGSC", "");
      pcml.setValue(PGMNAME + ".RKRKMM", "");
      pcml.setValue(PGMNAME + ".RKSNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKSTG1", "");
      pcml.setValue(PGMNAME + ".RKSTG2", "");
      pcml.setValue(PGMNAME + ".RKSTG3", "");
      pcml.setValue(PGMNAME + ".RKVALK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKVNR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKVNR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKVNR3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKVNR4", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKVNR5", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKWCHT", "");
      pcml.setValue(PGMNAME + ".RKWOAP", "");
      pcml.setValue(PGMNAME + ".RKZOEK", "");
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
