// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagversAdapter (not available): calls program FAGVERS through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagvers, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagversAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagvers";
   final static String PGMNAME = "FAGVERS";

   public FagversAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getVERSLEV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".VERSLEV");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".VERSLEV", "");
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
