// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkmbxfrAdapter (not available):
// calls FMS program EKMBXFR through its PCML document (pcml/ekmbxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkmbxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekmbxfr";
   static final String PGMNAME = "EKMBXFR";

   public EkmbxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP3PARMP3A0ST(String _P3A0ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3A0ST", _P3A0ST);
   }

   public void setP3PARMP3AACD(String _P3AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AACD", _P3AACD);
   }

   public void setP3PARMP3ABCD(String _P3ABCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ABCD", _P3ABCD);
   }

   public void setP3PARMP3ABTX(String _P3ABTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ABTX", _P3ABTX);
   }

   public void setP3PARMP3AFCD(String _P3AFCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AFCD", _P3AFCD);
   }

   public void setP3PARMP3AGST(String _P3AGST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AGST", _P3AGST);
   }

   public void setP3PARMP3AIST(String _P3AIST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AIST", _P3AIST);
   }

   public void setP3PARMP3AJNA(String _P3AJNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AJNA", _P3AJNA);
   }

   public void setP3PARMP3AJTX(String _P3AJTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AJTX", _P3AJTX);
   }

   public void setP3PARMP3B9ST(String _P3B9ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3B9ST", _P3B9ST);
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
