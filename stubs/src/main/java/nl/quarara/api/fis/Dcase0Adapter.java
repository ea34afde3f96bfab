// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Dcase0Adapter (not available): calls program DCASE0 through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcase0, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Dcase0Adapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcase0";
   final static String PGMNAME = "DCASE0";

   public Dcase0Adapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   /**
    * Calls the program; an escape message ends the call with its text.
    */
   public void call() throws PcmlException
   {
      if (!execute())
      {
         throw new RuntimeException(getFirstMessage());
      }
   }

   public String getE0AARD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AARD");
   }

   public String getE0AARO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AARO");
   }

   public String getE0ADR1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ADR1");
   }

   public String getE0ADR2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ADR2");
   }

   public String getE0ADR3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ADR3");
   }

   public String getE0ADR4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ADR4");
   }

   public String getE0ADR5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ADR5");
   }

   public String getE0AFFK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AFFK");
   }

   public String getE0AFGP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AFGP");
   }

   public String getE0AFVA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AFVA");
   }

   public String getE0AFVS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AFVS");
   }

   public String getE0AKRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AKRT");
   }

   public String getE0AKRX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0AKRX");
   }

   public String getE0APRF() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0APRF");
   }

   public String getE0BCLR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BCLR");
   }

   public String getE0BETW() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BETW");
   }

   public String getE0BIC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BIC");
   }

   public BigDecimal getE0BIDA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0BIDA");
   }

   public String getE0BLND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BLND");
   }

   public String getE0BSEV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BSEV");
   }

   public BigDecimal getE0BSN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0BSN");
   }

   public String getE0BSP3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BSP3");
   }

   public String getE0BSP4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BSP4");
   }

   public String getE0BTWP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BTWP");
   }

   public String getE0BTWR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0BTWR");
   }

   public BigDecimal getE0CARD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0CARD");
   }

   public String getE0CKTM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0CKTM");
   }

   public String getE0CONS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0CONS");
   }

   public String getE0CRNV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0CRNV");
   }

   public String getE0DEPO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0DEPO");
   }

   public BigDecimal getE0DTN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0DTN");
   }

   public BigDecimal getE0EANC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0EANC");
   }

   public String getE0EARO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0EARO");
   }

   public String getE0EBAD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0EBAD");
   }

   public BigDecimal getE0EFIS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0EFIS");
   }

   public String getE0ELDC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ELDC");
   }

   public BigDecimal getE0EVER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0EVER");
   }

   public BigDecimal getE0EXT1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0EXT1");
   }

   public BigDecimal getE0EXT2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0EXT2");
   }

   public BigDecimal getE0EXT3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0EXT3");
   }

   public String getE0FACR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0FACR");
   }

   public String getE0FCEV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0FCEV");
   }

   public String getE0GRP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0GRP");
   }

   public String getE0HANR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0HANR");
   }

   public String getE0IBAI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0IBAI");
   }

   public String getE0IBAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0IBAN");
   }

   public BigDecimal getE0INVD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0INVD");
   }

   public String getE0ISEV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ISEV");
   }

   public String getE0KA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KA");
   }

   public String getE0KAB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KAB1");
   }

   public String getE0KAB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KAB3");
   }

   public String getE0KBNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KBNR");
   }

   public String getE0KBPO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KBPO");
   }

   public String getE0KDMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KDMS");
   }

   public String getE0KDNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KDNR");
   }

   public String getE0KGRK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KGRK");
   }

   public String getE0KHIS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KHIS");
   }

   public String getE0KKDG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KKDG");
   }

   public String getE0KKPG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KKPG");
   }

   public String getE0KOB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOB1");
   }

   public String getE0KOB2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOB2");
   }

   public String getE0KOB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOB3");
   }

   public String getE0KOB4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOB4");
   }

   public String getE0KOB5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOB5");
   }

   public String getE0KOV1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOV1");
   }

   public String getE0KOV2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOV2");
   }

   public String getE0KOV3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOV3");
   }

   public String getE0KOV4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOV4");
   }

   public String getE0KOV5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOV5");
   }

   public String getE0KOW1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOW1");
   }

   public String getE0KOW2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOW2");
   }

   public String getE0KOW3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOW3");
   }

   public String getE0KOW4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOW4");
   }

   public String getE0KOW5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KOW5");
   }

   public BigDecimal getE0KRDL() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0KRDL");
   }

   public String getE0KRTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KRTC");
   }

   public BigDecimal getE0KRTM() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0KRTM");
   }

   public String getE0KSTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KSTC");
   }

   public String getE0KVKN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KVKN");
   }

   public String getE0KVNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KVNR");
   }

   public String getE0KVPG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KVPG");
   }

   public String getE0KVW() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0KVW");
   }

   public String getE0LAN1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0LAN1");
   }

   public String getE0LAN3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0LAN3");
   }

   public String getE0LAN4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0LAN4");
   }

   public String getE0LANR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0LANR");
   }

   public String getE0LNDR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0LNDR");
   }

   public String getE0MAIL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0MAIL");
   }

   public String getE0MDTID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0MDTID");
   }

   public String getE0MSUF() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0MSUF");
   }

   public String getE0MXRP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0MXRP");
   }

   public String getE0NMPL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NMPL");
   }

   public String getE0NMRH() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NMRH");
   }

   public BigDecimal getE0NSG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0NSG");
   }

   public BigDecimal getE0NSGX() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0NSGX");
   }

   public String getE0NVCR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NVCR");
   }

   public String getE0NVFK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NVFK");
   }

   public String getE0NWB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NWB1");
   }

   public String getE0NWB2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NWB2");
   }

   public String getE0NWB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NWB3");
   }

   public String getE0NWB4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0NWB4");
   }

   public String getE0OAAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0OAAN");
   }

   public String getE0OBNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0OBNR");
   }

   public String getE0OBPL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0OBPL");
   }

   public String getE0OMS2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0OMS2");
   }

   public String getE0OMS3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0OMS3");
   }

   public String getE0OMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0OMSL");
   }

   public BigDecimal getE0PGRK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0PGRK");
   }

   public String getE0PLRH() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0PLRH");
   }

   public String getE0PLTS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0PLTS");
   }

   public BigDecimal getE0PSPK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0PSPK");
   }

   public String getE0PSTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0PSTK");
   }

   public String getE0REKN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0REKN");
   }

   public String getE0RKMM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0RKMM");
   }

   public String getE0RLBH() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0RLBH");
   }

   public BigDecimal getE0RLNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0RLNR");
   }

   public String getE0RNRA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0RNRA");
   }

   public String getE0RTF7() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0RTF7");
   }

   public BigDecimal getE0RWPL() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0RWPL");
   }

   public String getE0SELK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0SELK");
   }

   public String getE0SIGN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0SIGN");
   }

   public BigDecimal getE0SNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0SNR");
   }

   public String getE0SWFT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0SWFT");
   }

   public String getE0SXML() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0SXML");
   }

   public BigDecimal getE0TAAL() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0TAAL");
   }

   public String getE0TELF() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0TELF");
   }

   public String getE0TFAX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0TFAX");
   }

   public BigDecimal getE0TKCH() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0TKCH");
   }

   public BigDecimal getE0TKDA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0TKDA");
   }

   public String getE0TKDO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0TKDO");
   }

   public BigDecimal getE0TKDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0TKDR");
   }

   public String getE0TKRC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0TKRC");
   }

   public BigDecimal getE0TKWI() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0TKWI");
   }

   public String getE0URL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0URL");
   }

   public BigDecimal getE0VALK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VALK");
   }

   public String getE0VKBV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VKBV");
   }

   public BigDecimal getE0VLGN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VLGN");
   }

   public BigDecimal getE0VNR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VNR1");
   }

   public BigDecimal getE0VNR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VNR2");
   }

   public BigDecimal getE0VNR3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VNR3");
   }

   public BigDecimal getE0VNR4() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VNR4");
   }

   public BigDecimal getE0VNR5() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VNR5");
   }

   public BigDecimal getE0VR01() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VR01");
   }

   public BigDecimal getE0VR02() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VR02");
   }

   public String getE0VR03() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR03");
   }

   public String getE0VR04() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR04");
   }

   public String getE0VR05() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR05");
   }

   public String getE0VR06() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR06");
   }

   public String getE0VR07() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR07");
   }

   public String getE0VR08() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR08");
   }

   public String getE0VR09() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR09");
   }

   public String getE0VR10() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VR10");
   }

   public String getE0VRZ() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0VRZ");
   }

   public BigDecimal getE0VRZN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".E0VRZN");
   }

   public String getE0WCHT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0WCHT");
   }

   public String getE0WOAP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0WOAP");
   }

   public String getE0ZK1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ZK1");
   }

   public String getE0ZK2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ZK2");
   }

   public String getE0ZK3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ZK3");
   }

   public String getE0ZK4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ZK4");
   }

   public String getE0ZOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".E0ZOEK");
   }

   public void setP0BEDR(BigDecimal _P0BEDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0BEDR", _P0BEDR);
   }

   public void setP0BJR(String _P0BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0BJR", _P0BJR);
   }

   public void setP0FBDR(BigDecimal _P0FBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0FBDR", _P0FBDR);
   }

   public void setP0FVST(BigDecimal _P0FVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0FVST", _P0FVST);
   }

   public void setP0KDCD(BigDecimal _P0KDCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0KDCD", _P0KDCD);
   }

   public BigDecimal getP0NR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P0NR");
   }

   public void setP0NR(BigDecimal _P0NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0NR", _P0NR);
   }

   public String getP0RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P0RTC");
   }

   public void setP0STK(String _P0STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0STK", _P0STK);
   }

   public void setP0VEST(BigDecimal _P0VEST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0VEST", _P0VEST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AARD", "");
      pcml.setValue(PGMNAME + ".E0AARO", "");
      pcml.setValue(PGMNAME + ".E0ADR1", "");
      pcml.setValue(PGMNAME + ".E0ADR2", "");
      pcml.setValue(PGMNAME + ".E0ADR3", "");
      pcml.setValue(PGMNAME + ".E0ADR4", "");
      pcml.setValue(PGMNAME + ".E0ADR5", "");
      pcml.setValue(PGMNAME + ".E0AFFK", "");
      pcml.setValue(PGMNAME + ".E0AFGP", "");
      pcml.setValue(PGMNAME + ".E0AFVA", "");
      pcml.setValue(PGMNAME + ".E0AFVS", "");
      pcml.setValue(PGMNAME + ".E0AKRT", "");
      pcml.setValue(PGMNAME + ".E0AKRX", "");
      pcml.setValue(PGMNAME + ".E0APRF", "");
      pcml.setValue(PGMNAME + ".E0BCLR", "");
      pcml.setValue(PGMNAME + ".E0BETW", "");
      pcml.setValue(PGMNAME + ".E0BIC", "");
      pcml.setValue(PGMNAME + ".E0BIDA", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0BLND", "");
      pcml.setValue(PGMNAME + ".E0BSEV", "");
      pcml.setValue(PGMNAME + ".E0BSN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0BSP3", "");
      pcml.setValue(PGMNAME + ".E0BSP4", "");
      pcml.setValue(PGMNAME + ".E0BTWP", "");
      pcml.setValue(PGMNAME + ".E0BTWR", "");
      pcml.setValue(PGMNAME + ".E0CARD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0CKTM", "");
      pcml.setValue(PGMNAME + ".E0CONS", "");
      pcml.setValue(PGMNAME + ".E0CRNV", "");
      pcml.setValue(PGMNAME + ".E0DEPO", "");
      pcml.setValue(PGMNAME + ".E0DTN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0EANC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0EARO", "");
      pcml.setValue(PGMNAME + ".E0EBAD", "");
      pcml.setValue(PGMNAME + ".E0EFIS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0ELDC", "");
      pcml.setValue(PGMNAME + ".E0EVER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0EXT1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0EXT2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0EXT3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0FACR", "");
      pcml.setValue(PGMNAME + ".E0FCEV", "");
      pcml.setValue(PGMNAME + ".E0GRP", "");
      pcml.setValue(PGMNAME + ".E0HANR", "");
      pcml.setValue(PGMNAME + ".E0IBAI", "");
      pcml.setValue(PGMNAME + ".E0IBAN", "");
      pcml.setValue(PGMNAME + ".E0INVD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0ISEV", "");
      pcml.setValue(PGMNAME + ".E0KA", "");
      pcml.setValue(PGMNAME + ".E0KAB1", "");
      pcml.setValue(PGMNAME + ".E0KAB3", "");
      pcml.setValue(PGMNAME + ".E0KBNR", "");
      pcml.setValue(PGMNAME + ".E0KBPO", "");
      pcml.setValue(PGMNAME + ".E0KDMS", "");
      pcml.setValue(PGMNAME + ".E0KDNR", "");
      pcml.setValue(PGMNAME + ".E0KGRK", "");
      pcml.setValue(PGMNAME + ".E0KHIS", "");
      pcml.setValue(PGMNAME + ".E0KKDG", "");
      pcml.setValue(PGMNAME + ".E0KKPG", "");
      pcml.setValue(PGMNAME + ".E0KOB1", "");
      pcml.setValue(PGMNAME + ".E0KOB2", "");
      pcml.setValue(PGMNAME + ".E0KOB3", "");
      pcml.setValue(PGMNAME + ".E0KOB4", "");
      pcml.setValue(PGMNAME + ".E0KOB5", "");
      pcml.setValue(PGMNAME + ".E0KOV1", "");
      pcml.setValue(PGMNAME + ".E0KOV2", "");
      pcml.setValue(PGMNAME + ".E0KOV3", "");
      pcml.setValue(PGMNAME + ".E0KOV4", "");
      pcml.setValue(PGMNAME + ".E0KOV5", "");
      pcml.setValue(PGMNAME + ".E0KOW1", "");
      pcml.setValue(PGMNAME + ".E0KOW2", "");
      pcml.setValue(PGMNAME + ".E0KOW3", "");
      pcml.setValue(PGMNAME + ".E0KOW4", "");
      pcml.setValue(PGMNAME + ".E0KOW5", "");
      pcml.setValue(PGMNAME + ".E0KRDL", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0KRTC", "");
      pcml.setValue(PGMNAME + ".E0KRTM", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0KSTC", "");
      pcml.setValue(PGMNAME + ".E0KVKN", "");
      pcml.setValue(PGMNAME + ".E0KVNR", "");
      pcml.setValue(PGMNAME + ".E0KVPG", "");
      pcml.setValue(PGMNAME + ".E0KVW", "");
      pcml.setValue(PGMNAME + ".E0LAN1", "");
      pcml.setValue(PGMNAME + ".E0LAN3", "");
      pcml.setValue(PGMNAME + ".E0LAN4", "");
      pcml.setValue(PGMNAME + ".E0LANR", "");
      pcml.setValue(PGMNAME + ".E0LNDR", "");
      pcml.setValue(PGMNAME + ".E0MAIL", "");
      pcml.setValue(PGMNAME + ".E0MDTID", "");
      pcml.setValue(PGMNAME + ".E0MSUF", "");
      pcml.setValue(PGMNAME + ".E0MXRP", "");
      pcml.setValue(PGMNAME + ".E0NMPL", "");
      pcml.setValue(PGMNAME + ".E0NMRH", "");
      pcml.setValue(PGMNAME + ".E0NSG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0NSGX", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0NVCR", "");
      pcml.setValue(PGMNAME + ".E0NVFK", "");
      pcml.setValue(PGMNAME + ".E0NWB1", "");
      pcml.setValue(PGMNAME + ".E0NWB2", "");
      pcml.setValue(PGMNAME + ".E0NWB3", "");
      pcml.setValue(PGMNAME + ".E0NWB4", "");
      pcml.setValue(PGMNAME + ".E0OAAN", "");
      pcml.setValue(PGMNAME + ".E0OBNR", "");
      pcml.setValue(PGMNAME + ".E0OBPL", "");
      pcml.setValue(PGMNAME + ".E0OMS2", "");
      pcml.setValue(PGMNAME + ".E0OMS3", "");
      pcml.setValue(PGMNAME + ".E0OMSL", "");
      pcml.setValue(PGMNAME + ".E0PGRK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0PLRH", "");
      pcml.setValue(PGMNAME + ".E0PLTS", "");
      pcml.setValue(PGMNAME + ".E0PSPK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0PSTK", "");
      pcml.setValue(PGMNAME + ".E0REKN", "");
      pcml.setValue(PGMNAME + ".E0RKMM", "");
      pcml.setValue(PGMNAME + ".E0RLBH", "");
      pcml.setValue(PGMNAME + ".E0RLNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0RNRA", "");
      pcml.setValue(PGMNAME + ".E0RTF7", "");
      pcml.setValue(PGMNAME + ".E0RWPL", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0SELK", "");
      pcml.setValue(PGMNAME + ".E0SIGN", "");
      pcml.setValue(PGMNAME + ".E0SNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0SWFT", "");
      pcml.setValue(PGMNAME + ".E0SXML", "");
      pcml.setValue(PGMNAME + ".E0TAAL", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0TELF", "");
      pcml.setValue(PGMNAME + ".E0TFAX", "");
      pcml.setValue(PGMNAME + ".E0TKCH", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0TKDA", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0TKDO", "");
      pcml.setValue(PGMNAME + ".E0TKDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0TKRC", "");
      pcml.setValue(PGMNAME + ".E0TKWI", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0URL", "");
      pcml.setValue(PGMNAME + ".E0VALK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VKBV", "");
      pcml.setValue(PGMNAME + ".E0VLGN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VNR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VNR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VNR3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VNR4", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VNR5", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VR01", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VR02", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0VR03", "");
      pcml.setValue(PGMNAME + ".E0VR04", "");
      pcml.setValue(PGMNAME + ".E0VR05", "");
      pcml.setValue(PGMNAME + ".E0VR06", "");
      pcml.setValue(PGMNAME + ".E0VR07", "");
      pcml.setValue(PGMNAME + ".E0VR08", "");
      pcml.setValue(PGMNAME + ".E0VR09", "");
      pcml.setValue(PGMNAME + ".E0VR10", "");
      pcml.setValue(PGMNAME + ".E0VRZ", "");
      pcml.setValue(PGMNAME + ".E0VRZN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".E0WCHT", "");
      pcml.setValue(PGMNAME + ".E0WOAP", "");
      pcml.setValue(PGMNAME + ".E0ZK1", "");
      pcml.setValue(PGMNAME + ".E0ZK2", "");
      pcml.setValue(PGMNAME + ".E0ZK3", "");
      pcml.setValue(PGMNAME + ".E0ZK4", "");
      pcml.setValue(PGMNAME + ".E0ZOEK", "");
      setP0BEDR(BigDecimal.ZERO);
      setP0BJR("");
      setP0FBDR(BigDecimal.ZERO);
      setP0FVST(BigDecimal.ZERO);
      setP0KDCD(BigDecimal.ZERO);
      setP0NR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".P0RTC", "");
      setP0STK("");
      setP0VEST(BigDecimal.ZERO);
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
