// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagladmAdapter (not available): calls program FAGLADM through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagladm, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagladmAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagladm";
   final static String PGMNAME = "FAGLADM";

   public FagladmAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setPABDR(BigDecimal _PABDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PABDR", _PABDR);
   }

   public BigDecimal getPABKJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PABKJR");
   }

   public void setPAVST(BigDecimal _PAVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PAVST", _PAVST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setPABDR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PABKJR", BigDecimal.ZERO);
      setPAVST(BigDecimal.ZERO);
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
