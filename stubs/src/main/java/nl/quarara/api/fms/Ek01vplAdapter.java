// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.Ek01vplAdapter (not available):
// calls FMS program EK01VPL through its PCML document (pcml/ek01vpl.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class Ek01vplAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ek01vpl";
   static final String PGMNAME = "EK01VPL";

   public Ek01vplAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getP3ABTM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3ABTM");
   }

   public BigDecimal getP3ACDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3ACDT");
   }

   public BigDecimal getP3ACN9() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3ACN9");
   }

   public String getP3ACVN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3ACVN");
   }

   public String getP3ADVN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3ADVN");
   }

   public BigDecimal getP3B4QT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3B4QT");
   }

   public BigDecimal getP3B5QT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3B5QT");
   }

   public BigDecimal getP3BOPR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3BOPR");
   }

   public BigDecimal getP3C9DT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3C9DT");
   }

   public BigDecimal getP3DADT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3DADT");
   }

   public BigDecimal getP3DBDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3DBDT");
   }

   public String getP3I1CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3I1CE");
   }

   public String getP3I2CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3I2CE");
   }

   public String getP3K2CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3K2CE");
   }

   public String getP3K4CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3K4CE");
   }

   public String getP3K5CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3K5CE");
   }

   public String getP3K6CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3K6CE");
   }

   public String getP3KLCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3KLCE");
   }

   public String getP3KQCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3KQCE");
   }

   public String getP3KUCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3KUCE");
   }

   public String getP3KVCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3KVCE");
   }

   public String getP3KXCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3KXCE");
   }

   public String getP3LACE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3LACE");
   }

   public String getP3LCCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3LCCE");
   }

   public String getP3LMCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3LMCE");
   }

   public String getP3M2CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3M2CE");
   }

   public String getP3M3CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3M3CE");
   }

   public String getP3M4CE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3M4CE");
   }

   public BigDecimal getP3NVVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3NVVA");
   }

   public BigDecimal getP3NWVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3NWVA");
   }

   public BigDecimal getP3NXVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3NXVA");
   }

   public BigDecimal getP3NYVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3NYVA");
   }

   public BigDecimal getP3OLVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3OLVA");
   }

   public String getP3OSCE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3OSCE");
   }

   public String getP3R9NA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3R9NA");
   }

   public String getP3SANA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SANA");
   }

   public String getP3SBNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SBNA");
   }

   public String getP3SCNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SCNA");
   }

   public String getP3SDNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SDNA");
   }

   public String getP3SENA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SENA");
   }

   public String getP3SFNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SFNA");
   }

   public String getP3SNSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SNSS");
   }

   public String getP3SOSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SOSS");
   }

   public String getP3SPSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SPSS");
   }

   public String getP3SQSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SQSS");
   }

   public String getP3SRSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SRSS");
   }

   public String getP3SSSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3SSSS");
   }

   public String getP3STSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3STSS");
   }

   public String getP3T0TX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3T0TX");
   }

   public String getP3T1TX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3T1TX");
   }

   public String getP3T2TX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3T2TX");
   }

   public String getP3T4SS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3T4SS");
   }

   public String getP3T5SS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3T5SS");
   }

   public String getP3TWTX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3TWTX");
   }

   public String getP3TXTX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3TXTX");
   }

   public String getP3TYTX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3TYTX");
   }

   public String getP3TZTX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3TZTX");
   }

   public BigDecimal getP3X8NB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3X8NB");
   }

   public BigDecimal getP3X9NB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3X9NB");
   }

   public String getP3XWSS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P3XWSS");
   }

   public BigDecimal getP3YANB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YANB");
   }

   public BigDecimal getP3YBNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YBNB");
   }

   public BigDecimal getP3YCNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YCNB");
   }

   public BigDecimal getP3YDNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YDNB");
   }

   public BigDecimal getP3YENB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YENB");
   }

   public BigDecimal getP3YFNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YFNB");
   }

   public BigDecimal getP3YGNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YGNB");
   }

   public BigDecimal getP3YHNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P3YHNB");
   }

   public BigDecimal getWP0001() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".WP0001");
   }

   public void setWP0001(BigDecimal _WP0001) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0001", _WP0001);
   }

   public String getWP0002() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0002");
   }

   public String getWP0003() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0003");
   }

   public String getWP0004() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0004");
   }

   public String getWP0005() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0005");
   }

   public String getWP0006() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0006");
   }

   public String getWP0007() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0007");
   }

   public String getWP0008() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0008");
   }

   public String getWP0009() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0009");
   }

   public String getWP0010() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0010");
   }

   public void setWP0010(String _WP0010) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0010", _WP0010);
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
