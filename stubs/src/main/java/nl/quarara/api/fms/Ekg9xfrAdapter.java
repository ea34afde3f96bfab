// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.Ekg9xfrAdapter (not available):
// calls FMS program EKG9XFR through its PCML document (pcml/ekg9xfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class Ekg9xfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ekg9xfr";
   static final String PGMNAME = "EKG9XFR";

   public Ekg9xfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP1PARMP1C7ST(String _P1C7ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1C7ST", _P1C7ST);
   }

   public void setP1PARMP1E4CE(String _P1E4CE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1E4CE", _P1E4CE);
   }

   public void setP1PARMP1EUNB(BigDecimal _P1EUNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1EUNB", _P1EUNB);
   }

   public void setP1PARMP1HJCD(String _P1HJCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1HJCD", _P1HJCD);
   }

   public void setP1PARMP1HMCD(String _P1HMCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1HMCD", _P1HMCD);
   }

   public void setP1PARMP1I1ST(String _P1I1ST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1I1ST", _P1I1ST);
   }

   public void setP1PARMP1IYST(String _P1IYST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1IYST", _P1IYST);
   }

   public void setP1PARMP1K0NA(String _P1K0NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1K0NA", _P1K0NA);
   }

   public void setP1PARMP1K1NA(String _P1K1NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1K1NA", _P1K1NA);
   }

   public void setP1PARMP1K2NA(String _P1K2NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1K2NA", _P1K2NA);
   }

   public void setP1PARMP1KZNA(String _P1KZNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1KZNA", _P1KZNA);
   }

   public void setP1PARMP1LMNB(BigDecimal _P1LMNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1LMNB", _P1LMNB);
   }

   public void setP1PARMP1LNNB(String _P1LNNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1LNNB", _P1LNNB);
   }

   public void setP1PARMP1LONB(BigDecimal _P1LONB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1LONB", _P1LONB);
   }

   public void setP1PARMP1M3SS(String _P1M3SS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1M3SS", _P1M3SS);
   }

   public void setP1PARMP1NENO(BigDecimal _P1NENO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1NENO", _P1NENO);
   }

   public void setP1PARMP1NFNO(BigDecimal _P1NFNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1NFNO", _P1NFNO);
   }

   public void setP1PARMP1NGNO(BigDecimal _P1NGNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1NGNO", _P1NGNO);
   }

   public void setP1PARMP1Q2NA(String _P1Q2NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1Q2NA", _P1Q2NA);
   }

   public void setP1PARMP1Q6TK(String _P1Q6TK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1Q6TK", _P1Q6TK);
   }

   public void setP1PARMP1TRST(String _P1TRST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1TRST", _P1TRST);
   }

   public void setP1PARMP1WZCD(String _P1WZCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1WZCD", _P1WZCD);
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
