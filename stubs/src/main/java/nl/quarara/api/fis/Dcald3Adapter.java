// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Dcald3Adapter (not available): calls program DCALD3 through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcald3, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Dcald3Adapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcald3";
   final static String PGMNAME = "DCALD3";

   public Dcald3Adapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getD3BIC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D3BIC");
   }

   public String getD3IBAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D3IBAN");
   }

   public String getD3RNRA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".D3RNRA");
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

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1STK", _HP1STK);
   }

   public void setHP1VNR(BigDecimal _HP1VNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VNR", _HP1VNR);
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
      pcml.setValue(PGMNAME + ".D3BIC", "");
      pcml.setValue(PGMNAME + ".D3IBAN", "");
      pcml.setValue(PGMNAME + ".D3RNRA", "");
      setHP1BDR(BigDecimal.ZERO);
      setHP1KDC("");
      setHP1NR(BigDecimal.ZERO);
      setHP1STK("");
      setHP1VNR(BigDecimal.ZERO);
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
