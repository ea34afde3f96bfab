// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkmhxfrAdapter (not available):
// calls FMS program EKMHXFR through its PCML document (pcml/ekmhxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkmhxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekmhxfr";
   static final String PGMNAME = "EKMHXFR";

   public EkmhxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP3PARMP3A1ST(String _P3A1ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3A1ST", _P3A1ST);
   }

   public void setP3PARMP3AACD(String _P3AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AACD", _P3AACD);
   }

   public void setP3PARMP3ABCD(String _P3ABCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ABCD", _P3ABCD);
   }

   public void setP3PARMP3ADCD(String _P3ADCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ADCD", _P3ADCD);
   }

   public void setP3PARMP3AETX(String _P3AETX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AETX", _P3AETX);
   }

   public void setP3PARMP3AHTX(String _P3AHTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AHTX", _P3AHTX);
   }

   public void setP3PARMP3ALNA(String _P3ALNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ALNA", _P3ALNA);
   }

   public void setP3PARMP3AMST(String _P3AMST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AMST", _P3AMST);
   }

   public void setP3PARMP3AOST(String _P3AOST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AOST", _P3AOST);
   }

   public void setP3PARMP3CAST(String _P3CAST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3CAST", _P3CAST);
   }

   public void setP3PARMP3EFNB(BigDecimal _P3EFNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3EFNB", _P3EFNB);
   }

   public void setWP0001(String _WP0001) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0001", _WP0001);
   }

   public void setWP0002(BigDecimal _WP0002) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0002", _WP0002);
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
