// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagsstnAdapter (not available): calls program FAGSSTN through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagsstn, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagsstnAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagsstn";
   final static String PGMNAME = "FAGSSTN";

   public FagsstnAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public BigDecimal getESBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESBDR");
   }

   public BigDecimal getESBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESBJR");
   }

   public String getESBLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESBLOK");
   }

   public String getESDEL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESDEL");
   }

   public String getESKOB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOB1");
   }

   public String getESKOB2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOB2");
   }

   public String getESKOB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOB3");
   }

   public String getESKOB4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOB4");
   }

   public String getESKOB5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOB5");
   }

   public String getESKOV1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOV1");
   }

   public String getESKOV2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOV2");
   }

   public String getESKOV3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOV3");
   }

   public String getESKOV4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOV4");
   }

   public String getESKOV5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOV5");
   }

   public String getESKOW1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOW1");
   }

   public String getESKOW2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOW2");
   }

   public String getESKOW3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOW3");
   }

   public String getESKOW4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOW4");
   }

   public String getESKOW5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKOW5");
   }

   public String getESKVNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKVNR");
   }

   public String getESKVPL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESKVPL");
   }

   public BigDecimal getESNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESNR");
   }

   public String getESOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESOMS");
   }

   public String getESOMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESOMSL");
   }

   public BigDecimal getESS123() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESS123");
   }

   public BigDecimal getESSNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESSNR");
   }

   public BigDecimal getESUSEDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESUSEDT");
   }

   public BigDecimal getESVNR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESVNR1");
   }

   public BigDecimal getESVNR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESVNR2");
   }

   public BigDecimal getESVNR3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESVNR3");
   }

   public BigDecimal getESVNR4() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESVNR4");
   }

   public BigDecimal getESVNR5() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESVNR5");
   }

   public BigDecimal getESVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ESVST");
   }

   public String getESZOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ESZOEK");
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

   public void setHP1SNR(String _HP1SNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1SNR", _HP1SNR);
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
      pcml.setValue(PGMNAME + ".ESBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESBLOK", "");
      pcml.setValue(PGMNAME + ".ESDEL", "");
      pcml.setValue(PGMNAME + ".ESKOB1", "");
      pcml.setValue(PGMNAME + ".ESKOB2", "");
      pcml.setValue(PGMNAME + ".ESKOB3", "");
      pcml.setValue(PGMNAME + ".ESKOB4", "");
      pcml.setValue(PGMNAME + ".ESKOB5", "");
      pcml.setValue(PGMNAME + ".ESKOV1", "");
      pcml.setValue(PGMNAME + ".ESKOV2", "");
      pcml.setValue(PGMNAME + ".ESKOV3", "");
      pcml.setValue(PGMNAME + ".ESKOV4", "");
      pcml.setValue(PGMNAME + ".ESKOV5", "");
      pcml.setValue(PGMNAME + ".ESKOW1", "");
      pcml.setValue(PGMNAME + ".ESKOW2", "");
      pcml.setValue(PGMNAME + ".ESKOW3", "");
      pcml.setValue(PGMNAME + ".ESKOW4", "");
      pcml.setValue(PGMNAME + ".ESKOW5", "");
      pcml.setValue(PGMNAME + ".ESKVNR", "");
      pcml.setValue(PGMNAME + ".ESKVPL", "");
      pcml.setValue(PGMNAME + ".ESNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESOMS", "");
      pcml.setValue(PGMNAME + ".ESOMSL", "");
      pcml.setValue(PGMNAME + ".ESS123", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESSNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESUSEDT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESVNR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESVNR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESVNR3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESVNR4", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESVNR5", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ESZOEK", "");
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1SNR("");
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
