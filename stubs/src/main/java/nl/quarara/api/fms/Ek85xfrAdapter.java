// Stand-in for the maker's FMS program-call adapter nl.quarara.api.fms.Ek85xfrAdapter (not available):
// calls FMS program EK85XFR through its PCML document (pcml/ek85xfr.pcml), with only the members eMapping calls.
package nl.quarara.api.fms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class Ek85xfrAdapter extends FmsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.fms.pcml.ek85xfr";
   static final String PGMNAME = "EK85XFR";

   public Ek85xfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP1A0NB(BigDecimal _P1A0NB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1A0NB", _P1A0NB);
   }

   public void setP1A1NB(BigDecimal _P1A1NB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1A1NB", _P1A1NB);
   }

   public void setP1AGSS(String _P1AGSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AGSS", _P1AGSS);
   }

   public void setP1AHSS(String _P1AHSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AHSS", _P1AHSS);
   }

   public void setP1AISS(String _P1AISS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AISS", _P1AISS);
   }

   public void setP1AJSS(String _P1AJSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AJSS", _P1AJSS);
   }

   public void setP1AKSS(String _P1AKSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AKSS", _P1AKSS);
   }

   public void setP1ALSS(String _P1ALSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ALSS", _P1ALSS);
   }

   public void setP1AMSS(String _P1AMSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AMSS", _P1AMSS);
   }

   public void setP1ANSS(String _P1ANSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ANSS", _P1ANSS);
   }

   public void setP1AOSS(String _P1AOSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AOSS", _P1AOSS);
   }

   public void setP1APSS(String _P1APSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1APSS", _P1APSS);
   }

   public void setP1AQSS(String _P1AQSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AQSS", _P1AQSS);
   }

   public void setP1ARSS(String _P1ARSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ARSS", _P1ARSS);
   }

   public void setP1ASSS(String _P1ASSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ASSS", _P1ASSS);
   }

   public void setP1ATSS(String _P1ATSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ATSS", _P1ATSS);
   }

   public void setP1BASS(String _P1BASS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1BASS", _P1BASS);
   }

   public void setP1CMNP(BigDecimal _P1CMNP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1CMNP", _P1CMNP);
   }

   public void setP1EECI(String _P1EECI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EECI", _P1EECI);
   }

   public void setP1EFCI(String _P1EFCI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EFCI", _P1EFCI);
   }

   public void setP1EFTU(String _P1EFTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EFTU", _P1EFTU);
   }

   public void setP1EGTU(String _P1EGTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EGTU", _P1EGTU);
   }

   public void setP1EHTU(String _P1EHTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EHTU", _P1EHTU);
   }

   public void setP1EITU(String _P1EITU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EITU", _P1EITU);
   }

   public void setP1EJTU(String _P1EJTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EJTU", _P1EJTU);
   }

   public void setP1EKTU(String _P1EKTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1EKTU", _P1EKTU);
   }

   public void setP1ELTU(String _P1ELTU) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ELTU", _P1ELTU);
   }

   public void setP1FOCE(String _P1FOCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FOCE", _P1FOCE);
   }

   public void setP1FPCE(String _P1FPCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FPCE", _P1FPCE);
   }

   public void setP1FQCE(String _P1FQCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FQCE", _P1FQCE);
   }

   public void setP1FRCE(String _P1FRCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FRCE", _P1FRCE);
   }

   public void setP1FSCE(String _P1FSCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FSCE", _P1FSCE);
   }

   public void setP1FTCE(String _P1FTCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FTCE", _P1FTCE);
   }

   public void setP1FUCE(String _P1FUCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FUCE", _P1FUCE);
   }

   public void setP1FYCE(String _P1FYCE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1FYCE", _P1FYCE);
   }

   public void setP1GRVA(BigDecimal _P1GRVA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1GRVA", _P1GRVA);
   }

   public void setP1H0CD(String _P1H0CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H0CD", _P1H0CD);
   }

   public void setP1H1CD(String _P1H1CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H1CD", _P1H1CD);
   }

   public void setP1H2CD(String _P1H2CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H2CD", _P1H2CD);
   }

   public void setP1H3CD(String _P1H3CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H3CD", _P1H3CD);
   }

   public void setP1H4CD(String _P1H4CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H4CD", _P1H4CD);
   }

   public void setP1H5CD(String _P1H5CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H5CD", _P1H5CD);
   }

   public void setP1H6CD(String _P1H6CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H6CD", _P1H6CD);
   }

   public void setP1H7CD(String _P1H7CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H7CD", _P1H7CD);
   }

   public void setP1H8CD(String _P1H8CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H8CD", _P1H8CD);
   }

   public void setP1H9CD(String _P1H9CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1H9CD", _P1H9CD);
   }

   public void setP1HZCD(String _P1HZCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1HZCD", _P1HZCD);
   }

   public void setP1IACD(String _P1IACD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1IACD", _P1IACD);
   }

   public void setP1IBCD(String _P1IBCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1IBCD", _P1IBCD);
   }

   public void setP1ICCD(String _P1ICCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ICCD", _P1ICCD);
   }

   public void setP1IDCD(String _P1IDCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1IDCD", _P1IDCD);
   }

   public void setP1IFCD(String _P1IFCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1IFCD", _P1IFCD);
   }

   public void setP1IGCD(String _P1IGCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1IGCD", _P1IGCD);
   }

   public void setP1IJCD(String _P1IJCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1IJCD", _P1IJCD);
   }

   public void setP1ILCD(String _P1ILCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ILCD", _P1ILCD);
   }

   public void setP1K3TT(String _P1K3TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1K3TT", _P1K3TT);
   }

   public void setP1K4TT(String _P1K4TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1K4TT", _P1K4TT);
   }

   public void setP1K5TT(String _P1K5TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1K5TT", _P1K5TT);
   }

   public void setP1MATX(String _P1MATX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MATX", _P1MATX);
   }

   public void setP1MBTX(String _P1MBTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MBTX", _P1MBTX);
   }

   public void setP1MCTX(String _P1MCTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MCTX", _P1MCTX);
   }

   public void setP1MDTX(String _P1MDTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MDTX", _P1MDTX);
   }

   public void setP1METX(String _P1METX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1METX", _P1METX);
   }

   public void setP1MFTX(String _P1MFTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MFTX", _P1MFTX);
   }

   public void setP1MGTX(String _P1MGTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MGTX", _P1MGTX);
   }

   public void setP1MHTX(String _P1MHTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MHTX", _P1MHTX);
   }

   public void setP1MITX(String _P1MITX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MITX", _P1MITX);
   }

   public void setP1MJTX(String _P1MJTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MJTX", _P1MJTX);
   }

   public void setP1MKTX(String _P1MKTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1MKTX", _P1MKTX);
   }

   public void setP1NDSS(String _P1NDSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1NDSS", _P1NDSS);
   }

   public void setP1NESS(String _P1NESS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1NESS", _P1NESS);
   }

   public void setP1NFSS(String _P1NFSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1NFSS", _P1NFSS);
   }

   public void setP1O1NB(BigDecimal _P1O1NB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O1NB", _P1O1NB);
   }

   public void setP1O7NA(String _P1O7NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O7NA", _P1O7NA);
   }

   public void setP1O8NB(BigDecimal _P1O8NB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O8NB", _P1O8NB);
   }

   public void setP1O9NB(BigDecimal _P1O9NB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1O9NB", _P1O9NB);
   }

   public void setP1OHNA(String _P1OHNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OHNA", _P1OHNA);
   }

   public void setP1OINA(String _P1OINA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OINA", _P1OINA);
   }

   public void setP1OJNA(String _P1OJNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OJNA", _P1OJNA);
   }

   public void setP1OKNA(String _P1OKNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OKNA", _P1OKNA);
   }

   public void setP1OLNA(String _P1OLNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OLNA", _P1OLNA);
   }

   public void setP1OMNA(String _P1OMNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OMNA", _P1OMNA);
   }

   public void setP1ONNA(String _P1ONNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ONNA", _P1ONNA);
   }

   public void setP1OONA(String _P1OONA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OONA", _P1OONA);
   }

   public void setP1OPNA(String _P1OPNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OPNA", _P1OPNA);
   }

   public void setP1OQNA(String _P1OQNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OQNA", _P1OQNA);
   }

   public void setP1ORNA(String _P1ORNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ORNA", _P1ORNA);
   }

   public void setP1OSNA(String _P1OSNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OSNA", _P1OSNA);
   }

   public void setP1OTNA(String _P1OTNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OTNA", _P1OTNA);
   }

   public void setP1OUNA(String _P1OUNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OUNA", _P1OUNA);
   }

   public void setP1OVNA(String _P1OVNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OVNA", _P1OVNA);
   }

   public void setP1OWNA(String _P1OWNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OWNA", _P1OWNA);
   }

   public void setP1OYTX(String _P1OYTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OYTX", _P1OYTX);
   }

   public void setP1OZTX(String _P1OZTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1OZTX", _P1OZTX);
   }

   public void setP1PANB(BigDecimal _P1PANB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PANB", _P1PANB);
   }

   public void setP1PBNB(BigDecimal _P1PBNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PBNB", _P1PBNB);
   }

   public void setP1PCNB(BigDecimal _P1PCNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PCNB", _P1PCNB);
   }

   public void setP1PDNB(BigDecimal _P1PDNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PDNB", _P1PDNB);
   }

   public void setP1PENB(BigDecimal _P1PENB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PENB", _P1PENB);
   }

   public void setP1Q3NA(String _P1Q3NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1Q3NA", _P1Q3NA);
   }

   public void setP1Q4NA(String _P1Q4NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1Q4NA", _P1Q4NA);
   }

   public void setP1QLCI(String _P1QLCI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1QLCI", _P1QLCI);
   }

   public void setP1ULNB(BigDecimal _P1ULNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1ULNB", _P1ULNB);
   }

   public void setP1UNNO(String _P1UNNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UNNO", _P1UNNO);
   }

   public void setP1UONO(String _P1UONO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UONO", _P1UONO);
   }

   public void setP1UPNO(BigDecimal _P1UPNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UPNO", _P1UPNO);
   }

   public void setP1UQNO(BigDecimal _P1UQNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UQNO", _P1UQNO);
   }

   public void setP1URNO(BigDecimal _P1URNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1URNO", _P1URNO);
   }

   public void setP1USNO(BigDecimal _P1USNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1USNO", _P1USNO);
   }

   public void setP1UTNO(BigDecimal _P1UTNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UTNO", _P1UTNO);
   }

   public void setP1UUNO(BigDecimal _P1UUNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UUNO", _P1UUNO);
   }

   public void setP1UVNO(BigDecimal _P1UVNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UVNO", _P1UVNO);
   }

   public void setP1UWNO(BigDecimal _P1UWNO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1UWNO", _P1UWNO);
   }

   public void setP1V2TT(String _P1V2TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V2TT", _P1V2TT);
   }

   public void setP1V3TT(String _P1V3TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V3TT", _P1V3TT);
   }

   public void setP1V4TT(String _P1V4TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V4TT", _P1V4TT);
   }

   public void setP1V5TT(String _P1V5TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V5TT", _P1V5TT);
   }

   public void setP1V6TT(String _P1V6TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V6TT", _P1V6TT);
   }

   public void setP1V7TT(String _P1V7TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V7TT", _P1V7TT);
   }

   public void setP1V8TT(String _P1V8TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V8TT", _P1V8TT);
   }

   public void setP1V9TT(String _P1V9TT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1V9TT", _P1V9TT);
   }

   public void setP1WATT(String _P1WATT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1WATT", _P1WATT);
   }

   public void setP1WBTT(String _P1WBTT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1WBTT", _P1WBTT);
   }

   public void setP1WCTT(String _P1WCTT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1WCTT", _P1WCTT);
   }

   public void setP1XHTK(String _P1XHTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1XHTK", _P1XHTK);
   }

   public void setP1XITK(String _P1XITK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1XITK", _P1XITK);
   }

   public void setP1XJTK(String _P1XJTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1XJTK", _P1XJTK);
   }

   public void setP1XKTK(String _P1XKTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1XKTK", _P1XKTK);
   }

   public void setP1XLTK(String _P1XLTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1XLTK", _P1XLTK);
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
