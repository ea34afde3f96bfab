// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkerxfrAdapter (not available):
// calls FMS program EKERXFR through its PCML document (pcml/ekerxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkerxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekerxfr";
   static final String PGMNAME = "EKERXFR";

   public EkerxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP1PARMP1AACD(String _P1AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AACD", _P1AACD);
   }

   public void setP1PARMP1BBNB(BigDecimal _P1BBNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1BBNB", _P1BBNB);
   }

   public void setP1PARMP1CBVN(String _P1CBVN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1CBVN", _P1CBVN);
   }

   public void setP1PARMP1IUN9(BigDecimal _P1IUN9) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1IUN9", _P1IUN9);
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
