// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagsmsAdapter (not available): calls program FAGSMS through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagsms, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagsmsAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagsms";
   final static String PGMNAME = "FAGSMS";

   public FagsmsAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String get1HP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1RTC");
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1BJR(BigDecimal _HP1BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BJR", _HP1BJR);
   }

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1STK", _HP1STK);
   }

   public void setHP1VST(BigDecimal _HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VST", _HP1VST);
   }

   public BigDecimal getMSAANG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSAANG");
   }

   public BigDecimal getMSBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSBDR");
   }

   public BigDecimal getMSBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSBJR");
   }

   public String getMSEGKD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSEGKD");
   }

   public String getMSKBER() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSKBER");
   }

   public String getMSKDMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSKDMS");
   }

   public String getMSKVAK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSKVAK");
   }

   public String getMSLAND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSLAND");
   }

   public BigDecimal getMSLOON() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSLOON");
   }

   public String getMSOMSK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSOMSK");
   }

   public String getMSOMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSOMSL");
   }

   public BigDecimal getMSPRC1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSPRC1");
   }

   public BigDecimal getMSPRC2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSPRC2");
   }

   public BigDecimal getMSREK1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSREK1");
   }

   public BigDecimal getMSREK2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSREK2");
   }

   public BigDecimal getMSSRT1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSSRT1");
   }

   public BigDecimal getMSSRT2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSSRT2");
   }

   public BigDecimal getMSTOBJ() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSTOBJ");
   }

   public String getMSTYPR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".MSTYPR");
   }

   public BigDecimal getMSVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".MSVST");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSAANG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSEGKD", "");
      pcml.setValue(PGMNAME + ".MSKBER", "");
      pcml.setValue(PGMNAME + ".MSKDMS", "");
      pcml.setValue(PGMNAME + ".MSKVAK", "");
      pcml.setValue(PGMNAME + ".MSLAND", "");
      pcml.setValue(PGMNAME + ".MSLOON", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSOMSK", "");
      pcml.setValue(PGMNAME + ".MSOMSL", "");
      pcml.setValue(PGMNAME + ".MSPRC1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSPRC2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSREK1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSREK2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSSRT1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSSRT2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSTOBJ", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".MSTYPR", "");
      pcml.setValue(PGMNAME + ".MSVST", BigDecimal.ZERO);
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
