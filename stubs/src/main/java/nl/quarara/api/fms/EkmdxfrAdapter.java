// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EkmdxfrAdapter (not available):
// calls FMS program EKMDXFR through its PCML document (pcml/ekmdxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EkmdxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekmdxfr";
   static final String PGMNAME = "EKMDXFR";

   public EkmdxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP3PARMP3AACD(String _P3AACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AACD", _P3AACD);
   }

   public void setP3PARMP3ABCD(String _P3ABCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3ABCD", _P3ABCD);
   }

   public void setP3PARMP3AGTX(String _P3AGTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AGTX", _P3AGTX);
   }

   public void setP3PARMP3AHNA(String _P3AHNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AHNA", _P3AHNA);
   }

   public void setP3PARMP3AXCD(String _P3AXCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3AXCD", _P3AXCD);
   }

   public void setP3PARMP3CHST(String _P3CHST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3CHST", _P3CHST);
   }

   public void setP3PARMP3F6TX(String _P3F6TX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3F6TX", _P3F6TX);
   }

   public void setP3PARMP3F9ST(String _P3F9ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3F9ST", _P3F9ST);
   }

   public void setP3PARMP3G7CD(String _P3G7CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3G7CD", _P3G7CD);
   }

   public void setP3PARMP3IQTS(String _P3IQTS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3IQTS", _P3IQTS);
   }

   public void setP3PARMP3JCST(String _P3JCST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3JCST", _P3JCST);
   }

   public void setP3PARMP3L1CD(String _P3L1CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3L1CD", _P3L1CD);
   }

   public void setP3PARMP3L3CD(String _P3L3CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3L3CD", _P3L3CD);
   }

   public void setP3PARMP3L5CD(String _P3L5CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3L5CD", _P3L5CD);
   }

   public void setP3PARMP3LZCD(String _P3LZCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3LZCD", _P3LZCD);
   }

   public void setP3PARMP3MECD(String _P3MECD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3MECD", _P3MECD);
   }

   public void setP3PARMP3TACD(String _P3TACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P3PARM.P3TACD", _P3TACD);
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
