// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.EklmxfrAdapter (not available):
// calls FMS program EKLMXFR through its PCML document (pcml/eklmxfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class EklmxfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.eklmxfr";
   static final String PGMNAME = "EKLMXFR";

   public EklmxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getP1PARMP1ABTM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ABTM");
   }

   public BigDecimal getP1PARMP1ACDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ACDT");
   }

   public String getP1PARMP1ACVN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ACVN");
   }

   public String getP1PARMP1ADVN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ADVN");
   }

   public BigDecimal getP1PARMP1B0NP() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1B0NP");
   }

   public String getP1PARMP1C0TU() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1C0TU");
   }

   public String getP1PARMP1CYTU() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1CYTU");
   }

   public String getP1PARMP1CZTU() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1CZTU");
   }

   public String getP1PARMP1DCTU() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1DCTU");
   }

   public String getP1PARMP1DLTU() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1DLTU");
   }

   public String getP1PARMP1DMTU() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1DMTU");
   }

   public String getP1PARMP1H9NZ() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1H9NZ");
   }

   public String getP1PARMP1HPTM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1HPTM");
   }

   public String getP1PARMP1HQTM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1HQTM");
   }

   public BigDecimal getP1PARMP1J6DT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1J6DT");
   }

   public BigDecimal getP1PARMP1J7DT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1J7DT");
   }

   public BigDecimal getP1PARMP1J8DT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1J8DT");
   }

   public String getP1PARMP1JOVB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1JOVB");
   }

   public String getP1PARMP1O1CI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1O1CI");
   }

   public String getP1PARMP1O3CI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1O3CI");
   }

   public String getP1PARMP1O6CI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1O6CI");
   }

   public String getP1PARMP1O7CI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1O7CI");
   }

   public String getP1PARMP1O8CI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1O8CI");
   }

   public String getP1PARMP1PBCI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1PBCI");
   }

   public String getP1PARMP1PCCI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1PCCI");
   }

   public String getP1PARMP1PDCI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1PDCI");
   }

   public String getP1PARMP1PXCI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1PXCI");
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
