// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkhkxfrAdapter (not available):
// calls FMS program EKHKXFR through its PCML document (pcml/ekhkxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkhkxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekhkxfr";
   static final String PGMNAME = "EKHKXFR";

   public EkhkxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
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
