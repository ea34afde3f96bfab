// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkmcxfrAdapter (not available):
// calls FMS program EKMCXFR through its PCML document (pcml/ekmcxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkmcxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekmcxfr";
   static final String PGMNAME = "EKMCXFR";

   public EkmcxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP3PARMP3A3ST(String _P3A3ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3A3ST", _P3A3ST);
   }

   public void setP3PARMP3AACD(String _P3AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AACD", _P3AACD);
   }

   public void setP3PARMP3ABCD(String _P3ABCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ABCD", _P3ABCD);
   }

   public void setP3PARMP3ADTX(String _P3ADTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ADTX", _P3ADTX);
   }

   public void setP3PARMP3AGCD(String _P3AGCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AGCD", _P3AGCD);
   }

   public void setP3PARMP3AJST(String _P3AJST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AJST", _P3AJST);
   }

   public void setP3PARMP3AKNA(String _P3AKNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AKNA", _P3AKNA);
   }

   public void setP3PARMP3AKTX(String _P3AKTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AKTX", _P3AKTX);
   }

   public void setP3PARMP3ALST(String _P3ALST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ALST", _P3ALST);
   }

   public void setP3PARMP3CCST(String _P3CCST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3CCST", _P3CCST);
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
