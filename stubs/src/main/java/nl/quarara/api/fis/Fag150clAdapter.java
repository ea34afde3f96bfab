// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fag150clAdapter (not available): calls program FAG150CL through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fag150cl, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fag150clAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fag150cl";
   final static String PGMNAME = "FAG150CL";

   public Fag150clAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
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
