// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcalieAdapter (not available): calls program DCALIE through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcalie, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcalieAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcalie";
   final static String PGMNAME = "DCALIE";

   public DcalieAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1KOD(BigDecimal _HP1KOD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1KOD", _HP1KOD);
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

   public BigDecimal getIEAAN1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAAN1");
   }

   public BigDecimal getIEAAN2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAAN2");
   }

   public BigDecimal getIEAAN3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAAN3");
   }

   public BigDecimal getIEAAN4() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAAN4");
   }

   public BigDecimal getIEAAN5() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAAN5");
   }

   public BigDecimal getIEAFCB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAFCB");
   }

   public BigDecimal getIEAFDB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEAFDB");
   }

   public BigDecimal getIEBEDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEBEDR");
   }

   public BigDecimal getIEEMUV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEEMUV");
   }

   public String getIEGSRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".IEGSRT");
   }

   public BigDecimal getIEHRWE() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEHRWE");
   }

   public BigDecimal getIEMNFV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEMNFV");
   }

   public BigDecimal getIEMNOP() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEMNOP");
   }

   public BigDecimal getIEMNPA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEMNPA");
   }

   public String getIEMSRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".IEMSRT");
   }

   public BigDecimal getIEMTVB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEMTVB");
   }

   public BigDecimal getIEMVBF() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEMVBF");
   }

   public BigDecimal getIEMWBF() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEMWBF");
   }

   public BigDecimal getIENR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IENR2");
   }

   public BigDecimal getIENR3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IENR3");
   }

   public BigDecimal getIEPUNK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEPUNK");
   }

   public BigDecimal getIEVALK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEVALK");
   }

   public BigDecimal getIEVALO() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEVALO");
   }

   public BigDecimal getIEVEST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".IEVEST");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setHP1BDR(BigDecimal.ZERO);
      setHP1KOD(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAAN1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAAN2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAAN3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAAN4", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAAN5", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAFCB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEAFDB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEBEDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEEMUV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEGSRT", "");
      pcml.setValue(PGMNAME + ".IEHRWE", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEMNFV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEMNOP", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEMNPA", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEMSRT", "");
      pcml.setValue(PGMNAME + ".IEMTVB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEMVBF", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEMWBF", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IENR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IENR3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEPUNK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEVALK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEVALO", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".IEVEST", BigDecimal.ZERO);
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
