// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkmrxfrAdapter (not available):
// calls FMS program EKMRXFR through its PCML document (pcml/ekmrxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkmrxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekmrxfr";
   static final String PGMNAME = "EKMRXFR";

   public EkmrxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP3PARMP3A2ST(String _P3A2ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3A2ST", _P3A2ST);
   }

   public void setP3PARMP3AACD(String _P3AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AACD", _P3AACD);
   }

   public void setP3PARMP3ABCD(String _P3ABCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ABCD", _P3ABCD);
   }

   public void setP3PARMP3ACTX(String _P3ACTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ACTX", _P3ACTX);
   }

   public void setP3PARMP3AECD(String _P3AECD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AECD", _P3AECD);
   }

   public void setP3PARMP3AITX(String _P3AITX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AITX", _P3AITX);
   }

   public void setP3PARMP3AMNA(String _P3AMNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AMNA", _P3AMNA);
   }

   public void setP3PARMP3APST(String _P3APST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3APST", _P3APST);
   }

   public void setP3PARMP3ARST(String _P3ARST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ARST", _P3ARST);
   }

   public void setP3PARMP3CBST(String _P3CBST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3CBST", _P3CBST);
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
