// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagsrekAdapter (not available): calls program FAGSREK through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagsrek, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagsrekAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagsrek";
   final static String PGMNAME = "FAGSREK";

   public FagsrekAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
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

   public BigDecimal getRKNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKNR");
   }

   public BigDecimal getRKNSG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RKNSG");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".RKNSG", BigDecimal.ZERO);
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
