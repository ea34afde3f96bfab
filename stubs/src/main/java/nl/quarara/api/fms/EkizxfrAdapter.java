// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkizxfrAdapter (not available):
// calls FMS program EKIZXFR through its PCML document (pcml/ekizxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkizxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekizxfr";
   static final String PGMNAME = "EKIZXFR";

   public EkizxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP1AACD(String _P1AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AACD", _P1AACD);
   }

   public void setP1CYTU(String _P1CYTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1CYTU", _P1CYTU);
   }

   public void setP1CZTU(String _P1CZTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1CZTU", _P1CZTU);
   }

   public void setP1DCTU(String _P1DCTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1DCTU", _P1DCTU);
   }

   public void setP1J6DT(BigDecimal _P1J6DT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1J6DT", _P1J6DT);
   }

   public void setP1JJTM(String _P1JJTM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1JJTM", _P1JJTM);
   }

   public void setP1O1CI(String _P1O1CI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O1CI", _P1O1CI);
   }

   public void setP1O3CI(String _P1O3CI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O3CI", _P1O3CI);
   }

   public void setP1O6CI(String _P1O6CI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O6CI", _P1O6CI);
   }

   public void setP1O8CI(String _P1O8CI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O8CI", _P1O8CI);
   }

   public void setP1PXCI(String _P1PXCI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PXCI", _P1PXCI);
   }

   public BigDecimal getP2AKNP() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P2AKNP");
   }

   public void setP2AKNP(BigDecimal _P2AKNP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P2AKNP", _P2AKNP);
   }

   public void setWP0001(String _WP0001) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0001", _WP0001);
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
