// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkrtxfrAdapter (not available):
// calls FMS program EKRTXFR through its PCML document (pcml/ekrtxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkrtxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekrtxfr";
   static final String PGMNAME = "EKRTXFR";

   public EkrtxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getP1INCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1INCE");
   }

   public void setP1INCE(String _P1INCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1INCE", _P1INCE);
   }

   public String getP1RNNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1RNNA");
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
