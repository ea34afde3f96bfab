// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagsdagAdapter (not available): calls program FAGSDAG through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagsdag, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagsdagAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagsdag";
   final static String PGMNAME = "FAGSDAG";

   public FagsdagAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getEJAUTN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJAUTN");
   }

   public String getEJAUTS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJAUTS");
   }

   public String getEJAUTT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJAUTT");
   }

   public BigDecimal getEJBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJBDR");
   }

   public BigDecimal getEJBDRT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJBDRT");
   }

   public BigDecimal getEJBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJBJR");
   }

   public String getEJBLKM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJBLKM");
   }

   public String getEJBLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJBLOK");
   }

   public String getEJBSUC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJBSUC");
   }

   public String getEJCODB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJCODB");
   }

   public String getEJDEL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJDEL");
   }

   public String getEJESCN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJESCN");
   }

   public String getEJIDWF() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJIDWF");
   }

   public String getEJKBA1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKBA1");
   }

   public String getEJKBA2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKBA2");
   }

   public String getEJKBA3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKBA3");
   }

   public String getEJKDRK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKDRK");
   }

   public BigDecimal getEJKDRN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJKDRN");
   }

   public String getEJKDS1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKDS1");
   }

   public String getEJKDS2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKDS2");
   }

   public String getEJKDS3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKDS3");
   }

   public String getEJKPLK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJKPLK");
   }

   public BigDecimal getEJKPLN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJKPLN");
   }

   public String getEJMMAT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJMMAT");
   }

   public BigDecimal getEJNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJNR");
   }

   public String getEJOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJOMS");
   }

   public String getEJOMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJOMSL");
   }

   public String getEJOMSO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJOMSO");
   }

   public BigDecimal getEJPTAB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJPTAB");
   }

   public BigDecimal getEJSCH2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJSCH2");
   }

   public BigDecimal getEJSCHM() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJSCHM");
   }

   public String getEJSIGN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJSIGN");
   }

   public String getEJSRTS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJSRTS");
   }

   public BigDecimal getEJSTN1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJSTN1");
   }

   public BigDecimal getEJSTN2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJSTN2");
   }

   public BigDecimal getEJSTN3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJSTN3");
   }

   public String getEJSTUV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJSTUV");
   }

   public String getEJTRAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJTRAN");
   }

   public BigDecimal getEJTREK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJTREK");
   }

   public String getEJTRSO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJTRSO");
   }

   public String getEJTYPE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJTYPE");
   }

   public String getEJVFKT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJVFKT");
   }

   public String getEJVRTL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJVRTL");
   }

   public BigDecimal getEJVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJVST");
   }

   public String getEJWBIG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJWBIG");
   }

   public BigDecimal getEJWBNI() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJWBNI");
   }

   public BigDecimal getEJWBNV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EJWBNV");
   }

   public String getEJWRKB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJWRKB");
   }

   public String getEJZOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EJZOEK");
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1BJR(BigDecimal _HP1BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BJR", _HP1BJR);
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

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EJAUTN", "");
      pcml.setValue(PGMNAME + ".EJAUTS", "");
      pcml.setValue(PGMNAME + ".EJAUTT", "");
      pcml.setValue(PGMNAME + ".EJBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJBDRT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJBLKM", "");
      pcml.setValue(PGMNAME + ".EJBLOK", "");
      pcml.setValue(PGMNAME + ".EJBSUC", "");
      pcml.setValue(PGMNAME + ".EJCODB", "");
      pcml.setValue(PGMNAME + ".EJDEL", "");
      pcml.setValue(PGMNAME + ".EJESCN", "");
      pcml.setValue(PGMNAME + ".EJIDWF", "");
      pcml.setValue(PGMNAME + ".EJKBA1", "");
      pcml.setValue(PGMNAME + ".EJKBA2", "");
      pcml.setValue(PGMNAME + ".EJKBA3", "");
      pcml.setValue(PGMNAME + ".EJKDRK", "");
      pcml.setValue(PGMNAME + ".EJKDRN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJKDS1", "");
      pcml.setValue(PGMNAME + ".EJKDS2", "");
      pcml.setValue(PGMNAME + ".EJKDS3", "");
      pcml.setValue(PGMNAME + ".EJKPLK", "");
      pcml.setValue(PGMNAME + ".EJKPLN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJMMAT", "");
      pcml.setValue(PGMNAME + ".EJNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJOMS", "");
      pcml.setValue(PGMNAME + ".EJOMSL", "");
      pcml.setValue(PGMNAME + ".EJOMSO", "");
      pcml.setValue(PGMNAME + ".EJPTAB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJSCH2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJSCHM", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJSIGN", "");
      pcml.setValue(PGMNAME + ".EJSRTS", "");
      pcml.setValue(PGMNAME + ".EJSTN1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJSTN2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJSTN3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJSTUV", "");
      pcml.setValue(PGMNAME + ".EJTRAN", "");
      pcml.setValue(PGMNAME + ".EJTREK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJTRSO", "");
      pcml.setValue(PGMNAME + ".EJTYPE", "");
      pcml.setValue(PGMNAME + ".EJVFKT", "");
      pcml.setValue(PGMNAME + ".EJVRTL", "");
      pcml.setValue(PGMNAME + ".EJVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJWBIG", "");
      pcml.setValue(PGMNAME + ".EJWBNI", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJWBNV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EJWRKB", "");
      pcml.setValue(PGMNAME + ".EJZOEK", "");
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1STK("");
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
