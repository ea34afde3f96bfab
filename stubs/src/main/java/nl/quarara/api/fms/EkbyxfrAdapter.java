// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkbyxfrAdapter (not available):
// calls FMS program EKBYXFR through its PCML document (pcml/ekbyxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkbyxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekbyxfr";
   static final String PGMNAME = "EKBYXFR";

   public EkbyxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP1AACD(String _P1AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AACD", _P1AACD);
   }

   public void setP1ABCD(String _P1ABCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ABCD", _P1ABCD);
   }

   public String getP1FZCI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1FZCI");
   }

   public void setP1O2TT(String _P1O2TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O2TT", _P1O2TT);
   }

   public void setP1SMNB(BigDecimal _P1SMNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1SMNB", _P1SMNB);
   }

   public BigDecimal getP1V3NO() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1V3NO");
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
