// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Dcame0Adapter (not available): calls program DCAME0 through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcame0, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Dcame0Adapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcame0";
   final static String PGMNAME = "DCAME0";

   public Dcame0Adapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setE0AARD(String _E0AARD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AARD", _E0AARD);
   }

   public void setE0AARO(String _E0AARO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AARO", _E0AARO);
   }

   public void setE0ADR1(String _E0ADR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ADR1", _E0ADR1);
   }

   public void setE0ADR2(String _E0ADR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ADR2", _E0ADR2);
   }

   public void setE0ADR3(String _E0ADR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ADR3", _E0ADR3);
   }

   public void setE0ADR4(String _E0ADR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ADR4", _E0ADR4);
   }

   public void setE0ADR5(String _E0ADR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ADR5", _E0ADR5);
   }

   public void setE0AFFK(String _E0AFFK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AFFK", _E0AFFK);
   }

   public void setE0AFGP(String _E0AFGP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AFGP", _E0AFGP);
   }

   public void setE0AFVA(String _E0AFVA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AFVA", _E0AFVA);
   }

   public void setE0AFVS(String _E0AFVS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AFVS", _E0AFVS);
   }

   public void setE0AKRT(String _E0AKRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AKRT", _E0AKRT);
   }

   public void setE0AKRX(String _E0AKRX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0AKRX", _E0AKRX);
   }

   public void setE0APRF(String _E0APRF) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0APRF", _E0APRF);
   }

   public void setE0BCLR(String _E0BCLR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BCLR", _E0BCLR);
   }

   public void setE0BDR(BigDecimal _E0BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BDR", _E0BDR);
   }

   public void setE0BETW(String _E0BETW) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BETW", _E0BETW);
   }

   public void setE0BIC(String _E0BIC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BIC", _E0BIC);
   }

   public void setE0BIDA(BigDecimal _E0BIDA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BIDA", _E0BIDA);
   }

   public void setE0BLND(String _E0BLND) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BLND", _E0BLND);
   }

   public void setE0BSEV(String _E0BSEV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BSEV", _E0BSEV);
   }

   public void setE0BSN(BigDecimal _E0BSN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BSN", _E0BSN);
   }

   public void setE0BSP3(String _E0BSP3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BSP3", _E0BSP3);
   }

   public void setE0BSP4(String _E0BSP4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BSP4", _E0BSP4);
   }

   public void setE0BTSV(String _E0BTSV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BTSV", _E0BTSV);
   }

   public void setE0BTWP(String _E0BTWP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BTWP", _E0BTWP);
   }

   public void setE0BTWR(String _E0BTWR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BTWR", _E0BTWR);
   }

   public void setE0BTZA(String _E0BTZA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0BTZA", _E0BTZA);
   }

   public void setE0CARD(BigDecimal _E0CARD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0CARD", _E0CARD);
   }

   public void setE0CKTM(String _E0CKTM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0CKTM", _E0CKTM);
   }

   public void setE0CLMB(String _E0CLMB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0CLMB", _E0CLMB);
   }

   public void setE0CONS(String _E0CONS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0CONS", _E0CONS);
   }

   public void setE0CRNV(String _E0CRNV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0CRNV", _E0CRNV);
   }

   public void setE0DEPO(String _E0DEPO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0DEPO", _E0DEPO);
   }

   public void setE0DTN(BigDecimal _E0DTN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0DTN", _E0DTN);
   }

   public void setE0EANC(BigDecimal _E0EANC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EANC", _E0EANC);
   }

   public void setE0EARO(String _E0EARO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EARO", _E0EARO);
   }

   public void setE0EBAD(String _E0EBAD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EBAD", _E0EBAD);
   }

   public void setE0EFIS(BigDecimal _E0EFIS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EFIS", _E0EFIS);
   }

   public void setE0ELDC(String _E0ELDC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ELDC", _E0ELDC);
   }

   public void setE0EVER(BigDecimal _E0EVER) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EVER", _E0EVER);
   }

   public void setE0EXT1(BigDecimal _E0EXT1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EXT1", _E0EXT1);
   }

   public void setE0EXT2(BigDecimal _E0EXT2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EXT2", _E0EXT2);
   }

   public void setE0EXT3(BigDecimal _E0EXT3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0EXT3", _E0EXT3);
   }

   public void setE0FACR(String _E0FACR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0FACR", _E0FACR);
   }

   public void setE0FBDR(BigDecimal _E0FBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0FBDR", _E0FBDR);
   }

   public void setE0FBJR(BigDecimal _E0FBJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0FBJR", _E0FBJR);
   }

   public void setE0FCEV(String _E0FCEV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0FCEV", _E0FCEV);
   }

   public void setE0FVST(BigDecimal _E0FVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0FVST", _E0FVST);
   }

   public void setE0GRP(String _E0GRP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0GRP", _E0GRP);
   }

   public void setE0HANR(String _E0HANR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0HANR", _E0HANR);
   }

   public void setE0IBAI(String _E0IBAI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0IBAI", _E0IBAI);
   }

   public void setE0IBAN(String _E0IBAN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0IBAN", _E0IBAN);
   }

   public void setE0INVD(BigDecimal _E0INVD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0INVD", _E0INVD);
   }

   public void setE0ISEV(String _E0ISEV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ISEV", _E0ISEV);
   }

   public void setE0KA(String _E0KA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KA", _E0KA);
   }

   public void setE0KAB1(String _E0KAB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KAB1", _E0KAB1);
   }

   public void setE0KAB3(String _E0KAB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KAB3", _E0KAB3);
   }

   public void setE0KBNR(String _E0KBNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KBNR", _E0KBNR);
   }

   public void setE0KBPO(String _E0KBPO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KBPO", _E0KBPO);
   }

   public void setE0KDCD(BigDecimal _E0KDCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KDCD", _E0KDCD);
   }

   public void setE0KDMS(String _E0KDMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KDMS", _E0KDMS);
   }

   public void setE0KDNR(String _E0KDNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KDNR", _E0KDNR);
   }

   public void setE0KGRK(String _E0KGRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KGRK", _E0KGRK);
   }

   public void setE0KHIS(String _E0KHIS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KHIS", _E0KHIS);
   }

   public void setE0KKDG(String _E0KKDG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KKDG", _E0KKDG);
   }

   public void setE0KKPG(String _E0KKPG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KKPG", _E0KKPG);
   }

   public void setE0KOB1(String _E0KOB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOB1", _E0KOB1);
   }

   public void setE0KOB2(String _E0KOB2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOB2", _E0KOB2);
   }

   public void setE0KOB3(String _E0KOB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOB3", _E0KOB3);
   }

   public void setE0KOB4(String _E0KOB4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOB4", _E0KOB4);
   }

   public void setE0KOB5(String _E0KOB5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOB5", _E0KOB5);
   }

   public void setE0KOV1(String _E0KOV1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOV1", _E0KOV1);
   }

   public void setE0KOV2(String _E0KOV2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOV2", _E0KOV2);
   }

   public void setE0KOV3(String _E0KOV3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOV3", _E0KOV3);
   }

   public void setE0KOV4(String _E0KOV4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOV4", _E0KOV4);
   }

   public void setE0KOV5(String _E0KOV5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOV5", _E0KOV5);
   }

   public void setE0KOW1(String _E0KOW1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOW1", _E0KOW1);
   }

   public void setE0KOW2(String _E0KOW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOW2", _E0KOW2);
   }

   public void setE0KOW3(String _E0KOW3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOW3", _E0KOW3);
   }

   public void setE0KOW4(String _E0KOW4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOW4", _E0KOW4);
   }

   public void setE0KOW5(String _E0KOW5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KOW5", _E0KOW5);
   }

   public void setE0KRDL(BigDecimal _E0KRDL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KRDL", _E0KRDL);
   }

   public void setE0KRTC(String _E0KRTC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KRTC", _E0KRTC);
   }

   public void setE0KRTM(BigDecimal _E0KRTM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KRTM", _E0KRTM);
   }

   public void setE0KSTC(String _E0KSTC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KSTC", _E0KSTC);
   }

   public void setE0KVKN(String _E0KVKN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KVKN", _E0KVKN);
   }

   public void setE0KVNR(String _E0KVNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KVNR", _E0KVNR);
   }

   public void setE0KVPG(String _E0KVPG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KVPG", _E0KVPG);
   }

   public void setE0KVW(String _E0KVW) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0KVW", _E0KVW);
   }

   public void setE0LAN1(String _E0LAN1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0LAN1", _E0LAN1);
   }

   public void setE0LAN3(String _E0LAN3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0LAN3", _E0LAN3);
   }

   public void setE0LAN4(String _E0LAN4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0LAN4", _E0LAN4);
   }

   public void setE0LANR(String _E0LANR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0LANR", _E0LANR);
   }

   public void setE0LNDR(String _E0LNDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0LNDR", _E0LNDR);
   }

   public void setE0MAIL(String _E0MAIL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0MAIL", _E0MAIL);
   }

   public void setE0MDTID(String _E0MDTID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0MDTID", _E0MDTID);
   }

   public void setE0MSUF(String _E0MSUF) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0MSUF", _E0MSUF);
   }

   public void setE0MVEF(String _E0MVEF) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0MVEF", _E0MVEF);
   }

   public void setE0MXRP(String _E0MXRP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0MXRP", _E0MXRP);
   }

   public void setE0NMPL(String _E0NMPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NMPL", _E0NMPL);
   }

   public void setE0NMRH(String _E0NMRH) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NMRH", _E0NMRH);
   }

   public void setE0NR(BigDecimal _E0NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NR", _E0NR);
   }

   public void setE0NSG(BigDecimal _E0NSG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NSG", _E0NSG);
   }

   public void setE0NSGX(BigDecimal _E0NSGX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NSGX", _E0NSGX);
   }

   public void setE0NVCR(String _E0NVCR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NVCR", _E0NVCR);
   }

   public void setE0NVFK(String _E0NVFK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NVFK", _E0NVFK);
   }

   public void setE0NWB1(String _E0NWB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NWB1", _E0NWB1);
   }

   public void setE0NWB2(String _E0NWB2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NWB2", _E0NWB2);
   }

   public void setE0NWB3(String _E0NWB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NWB3", _E0NWB3);
   }

   public void setE0NWB4(String _E0NWB4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0NWB4", _E0NWB4);
   }

   public void setE0OAAN(String _E0OAAN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0OAAN", _E0OAAN);
   }

   public void setE0OBNR(String _E0OBNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0OBNR", _E0OBNR);
   }

   public void setE0OBPL(String _E0OBPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0OBPL", _E0OBPL);
   }

   public void setE0OMS2(String _E0OMS2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0OMS2", _E0OMS2);
   }

   public void setE0OMS3(String _E0OMS3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0OMS3", _E0OMS3);
   }

   public void setE0OMSL(String _E0OMSL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0OMSL", _E0OMSL);
   }

   public void setE0PGRK(BigDecimal _E0PGRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0PGRK", _E0PGRK);
   }

   public void setE0PLRH(String _E0PLRH) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0PLRH", _E0PLRH);
   }

   public void setE0PLTS(String _E0PLTS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0PLTS", _E0PLTS);
   }

   public void setE0PPID(String _E0PPID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0PPID", _E0PPID);
   }

   public void setE0PSPK(BigDecimal _E0PSPK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0PSPK", _E0PSPK);
   }

   public void setE0PSTK(String _E0PSTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0PSTK", _E0PSTK);
   }

   public void setE0REKN(String _E0REKN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0REKN", _E0REKN);
   }

   public void setE0RGSC(String _E0RGSC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RGSC", _E0RGSC);
   }

   public void setE0RHIS(String _E0RHIS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RHIS", _E0RHIS);
   }

   public void setE0RKMM(String _E0RKMM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RKMM", _E0RKMM);
   }

   public void setE0RLBH(String _E0RLBH) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RLBH", _E0RLBH);
   }

   public void setE0RLNR(BigDecimal _E0RLNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RLNR", _E0RLNR);
   }

   public void setE0RNRA(String _E0RNRA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RNRA", _E0RNRA);
   }

   public void setE0RSRT(String _E0RSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RSRT", _E0RSRT);
   }

   public void setE0RTF7(String _E0RTF7) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RTF7", _E0RTF7);
   }

   public void setE0RWPL(BigDecimal _E0RWPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0RWPL", _E0RWPL);
   }

   public void setE0SELK(String _E0SELK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0SELK", _E0SELK);
   }

   public void setE0SIGN(String _E0SIGN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0SIGN", _E0SIGN);
   }

   public void setE0SNR(BigDecimal _E0SNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0SNR", _E0SNR);
   }

   public void setE0STA(String _E0STA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0STA", _E0STA);
   }

   public void setE0STG1(String _E0STG1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0STG1", _E0STG1);
   }

   public void setE0STG2(String _E0STG2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0STG2", _E0STG2);
   }

   public void setE0STG3(String _E0STG3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0STG3", _E0STG3);
   }

   public void setE0SWFT(String _E0SWFT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0SWFT", _E0SWFT);
   }

   public void setE0SXML(String _E0SXML) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0SXML", _E0SXML);
   }

   public void setE0TAAL(BigDecimal _E0TAAL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TAAL", _E0TAAL);
   }

   public void setE0TELF(String _E0TELF) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TELF", _E0TELF);
   }

   public void setE0TFAX(String _E0TFAX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TFAX", _E0TFAX);
   }

   public void setE0TKCH(BigDecimal _E0TKCH) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TKCH", _E0TKCH);
   }

   public void setE0TKDA(BigDecimal _E0TKDA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TKDA", _E0TKDA);
   }

   public void setE0TKDO(String _E0TKDO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TKDO", _E0TKDO);
   }

   public void setE0TKDR(BigDecimal _E0TKDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TKDR", _E0TKDR);
   }

   public void setE0TKRC(String _E0TKRC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TKRC", _E0TKRC);
   }

   public void setE0TKWI(BigDecimal _E0TKWI) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0TKWI", _E0TKWI);
   }

   public void setE0URL(String _E0URL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0URL", _E0URL);
   }

   public void setE0VALK(BigDecimal _E0VALK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VALK", _E0VALK);
   }

   public void setE0VKBV(String _E0VKBV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VKBV", _E0VKBV);
   }

   public void setE0VLGN(BigDecimal _E0VLGN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VLGN", _E0VLGN);
   }

   public void setE0VNR1(BigDecimal _E0VNR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VNR1", _E0VNR1);
   }

   public void setE0VNR2(BigDecimal _E0VNR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VNR2", _E0VNR2);
   }

   public void setE0VNR3(BigDecimal _E0VNR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VNR3", _E0VNR3);
   }

   public void setE0VNR4(BigDecimal _E0VNR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VNR4", _E0VNR4);
   }

   public void setE0VNR5(BigDecimal _E0VNR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VNR5", _E0VNR5);
   }

   public void setE0VR01(BigDecimal _E0VR01) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR01", _E0VR01);
   }

   public void setE0VR02(BigDecimal _E0VR02) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR02", _E0VR02);
   }

   public void setE0VR03(String _E0VR03) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR03", _E0VR03);
   }

   public void setE0VR04(String _E0VR04) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR04", _E0VR04);
   }

   public void setE0VR05(String _E0VR05) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR05", _E0VR05);
   }

   public void setE0VR06(String _E0VR06) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR06", _E0VR06);
   }

   public void setE0VR07(String _E0VR07) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR07", _E0VR07);
   }

   public void setE0VR08(String _E0VR08) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR08", _E0VR08);
   }

   public void setE0VR09(String _E0VR09) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR09", _E0VR09);
   }

   public void setE0VR10(String _E0VR10) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VR10", _E0VR10);
   }

   public void setE0VRZ(String _E0VRZ) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VRZ", _E0VRZ);
   }

   public void setE0VRZN(BigDecimal _E0VRZN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VRZN", _E0VRZN);
   }

   public void setE0VST(BigDecimal _E0VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0VST", _E0VST);
   }

   public void setE0WCHT(String _E0WCHT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0WCHT", _E0WCHT);
   }

   public void setE0WOAP(String _E0WOAP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0WOAP", _E0WOAP);
   }

   public void setE0ZK1(String _E0ZK1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ZK1", _E0ZK1);
   }

   public void setE0ZK2(String _E0ZK2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ZK2", _E0ZK2);
   }

   public void setE0ZK3(String _E0ZK3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ZK3", _E0ZK3);
   }

   public void setE0ZK4(String _E0ZK4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ZK4", _E0ZK4);
   }

   public void setE0ZOEK(String _E0ZOEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".E0ZOEK", _E0ZOEK);
   }

   public String getPIFFLD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFFLD");
   }

   public String getPIFTXT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFTXT");
   }

   public String getPIRTNC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIRTNC");
   }

   public void setPISTKD(String _PISTKD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PISTKD", _PISTKD);
   }

   public void setPI_CGO(String _PI_CGO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PI_CGO", _PI_CGO);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setE0AARD("");
      setE0AARO("");
      setE0ADR1("");
      setE0ADR2("");
      setE0ADR3("");
      setE0ADR4("");
      setE0ADR5("");
      setE0AFFK("");
      setE0AFGP("");
      setE0AFVA("");
      setE0AFVS("");
      setE0AKRT("");
      setE0AKRX("");
      setE0APRF("");
      setE0BCLR("");
      setE0BDR(BigDecimal.ZERO);
      setE0BETW("");
      setE0BIC("");
      setE0BIDA(BigDecimal.ZERO);
      setE0BLND("");
      setE0BSEV("");
      setE0BSN(BigDecimal.ZERO);
      setE0BSP3("");
      setE0BSP4("");
      setE0BTSV("");
      setE0BTWP("");
      setE0BTWR("");
      setE0BTZA("");
      setE0CARD(BigDecimal.ZERO);
      setE0CKTM("");
      setE0CLMB("");
      setE0CONS("");
      setE0CRNV("");
      setE0DEPO("");
      setE0DTN(BigDecimal.ZERO);
      setE0EANC(BigDecimal.ZERO);
      setE0EARO("");
      setE0EBAD("");
      setE0EFIS(BigDecimal.ZERO);
      setE0ELDC("");
      setE0EVER(BigDecimal.ZERO);
      setE0EXT1(BigDecimal.ZERO);
      setE0EXT2(BigDecimal.ZERO);
      setE0EXT3(BigDecimal.ZERO);
      setE0FACR("");
      setE0FBDR(BigDecimal.ZERO);
      setE0FBJR(BigDecimal.ZERO);
      setE0FCEV("");
      setE0FVST(BigDecimal.ZERO);
      setE0GRP("");
      setE0HANR("");
      setE0IBAI("");
      setE0IBAN("");
      setE0INVD(BigDecimal.ZERO);
      setE0ISEV("");
      setE0KA("");
      setE0KAB1("");
      setE0KAB3("");
      setE0KBNR("");
      setE0KBPO("");
      setE0KDCD(BigDecimal.ZERO);
      setE0KDMS("");
      setE0KDNR("");
      setE0KGRK("");
      setE0KHIS("");
      setE0KKDG("");
      setE0KKPG("");
      setE0KOB1("");
      setE0KOB2("");
      setE0KOB3("");
      setE0KOB4("");
      setE0KOB5("");
      setE0KOV1("");
      setE0KOV2("");
      setE0KOV3("");
      setE0KOV4("");
      setE0KOV5("");
      setE0KOW1("");
      setE0KOW2("");
      setE0KOW3("");
      setE0KOW4("");
      setE0KOW5("");
      setE0KRDL(BigDecimal.ZERO);
      setE0KRTC("");
      setE0KRTM(BigDecimal.ZERO);
      setE0KSTC("");
      setE0KVKN("");
      setE0KVNR("");
      setE0KVPG("");
      setE0KVW("");
      setE0LAN1("");
      setE0LAN3("");
      setE0LAN4("");
      setE0LANR("");
      setE0LNDR("");
      setE0MAIL("");
      setE0MDTID("");
      setE0MSUF("");
      setE0MVEF("");
      setE0MXRP("");
      setE0NMPL("");
      setE0NMRH("");
      setE0NR(BigDecimal.ZERO);
      setE0NSG(BigDecimal.ZERO);
      setE0NSGX(BigDecimal.ZERO);
      setE0NVCR("");
      setE0NVFK("");
      setE0NWB1("");
      setE0NWB2("");
      setE0NWB3("");
      setE0NWB4("");
      setE0OAAN("");
      setE0OBNR("");
      setE0OBPL("");
      setE0OMS2("");
      setE0OMS3("");
      setE0OMSL("");
      setE0PGRK(BigDecimal.ZERO);
      setE0PLRH("");
      setE0PLTS("");
      setE0PPID("");
      setE0PSPK(BigDecimal.ZERO);
      setE0PSTK("");
      setE0REKN("");
      setE0RGSC("");
      setE0RHIS("");
      setE0RKMM("");
      setE0RLBH("");
      setE0RLNR(BigDecimal.ZERO);
      setE0RNRA("");
      setE0RSRT("");
      setE0RTF7("");
      setE0RWPL(BigDecimal.ZERO);
      setE0SELK("");
      setE0SIGN("");
      setE0SNR(BigDecimal.ZERO);
      setE0STA("");
      setE0STG1("");
      setE0STG2("");
      setE0STG3("");
      setE0SWFT("");
      setE0SXML("");
      setE0TAAL(BigDecimal.ZERO);
      setE0TELF("");
      setE0TFAX("");
      setE0TKCH(BigDecimal.ZERO);
      setE0TKDA(BigDecimal.ZERO);
      setE0TKDO("");
      setE0TKDR(BigDecimal.ZERO);
      setE0TKRC("");
      setE0TKWI(BigDecimal.ZERO);
      setE0URL("");
      setE0VALK(BigDecimal.ZERO);
      setE0VKBV("");
      setE0VLGN(BigDecimal.ZERO);
      setE0VNR1(BigDecimal.ZERO);
      setE0VNR2(BigDecimal.ZERO);
      setE0VNR3(BigDecimal.ZERO);
      setE0VNR4(BigDecimal.ZERO);
      setE0VNR5(BigDecimal.ZERO);
      setE0VR01(BigDecimal.ZERO);
      setE0VR02(BigDecimal.ZERO);
      setE0VR03("");
      setE0VR04("");
      setE0VR05("");
      setE0VR06("");
      setE0VR07("");
      setE0VR08("");
      setE0VR09("");
      setE0VR10("");
      setE0VRZ("");
      setE0VRZN(BigDecimal.ZERO);
      setE0VST(BigDecimal.ZERO);
      setE0WCHT("");
      setE0WOAP("");
      setE0ZK1("");
      setE0ZK2("");
      setE0ZK3("");
      setE0ZK4("");
      setE0ZOEK("");
      pcml.setValue(PGMNAME + ".PIFFLD", "");
      pcml.setValue(PGMNAME + ".PIFTXT", "");
      pcml.setValue(PGMNAME + ".PIRTNC", "");
      setPISTKD("");
      setPI_CGO("");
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
