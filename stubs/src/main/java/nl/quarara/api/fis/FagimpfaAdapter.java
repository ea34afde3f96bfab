// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagimpfaAdapter (not available): calls program FAGIMPFA through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagimpfa, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagimpfaAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagimpfa";
   final static String PGMNAME = "FAGIMPFA";

   public FagimpfaAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getP1AFGI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1AFGI");
   }

   public void setP1DCBEDRAG(String _P1DCBEDRAG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1DCBEDRAG", _P1DCBEDRAG);
   }

   public void setP1DCFACT(String _P1DCFACT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1DCFACT", _P1DCFACT);
   }

   public void setP1GEBR(String _P1GEBR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1GEBR", _P1GEBR);
   }

   public String getP1MSG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1MSG");
   }

   public String getP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1RTC");
   }

   public void setP1STK(String _P1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1STK", _P1STK);
   }

   public void setP1WBV(String _P1WBV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1WBV", _P1WBV);
   }

   public void setZBAANM(String _ZBAANM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBAANM", _ZBAANM);
   }

   public void setZBAANT(BigDecimal _ZBAANT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBAANT", _ZBAANT);
   }

   public void setZBABJR(BigDecimal _ZBABJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBABJR", _ZBABJR);
   }

   public void setZBAKRX(String _ZBAKRX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBAKRX", _ZBAKRX);
   }

   public void setZBALTB(BigDecimal _ZBALTB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBALTB", _ZBALTB);
   }

   public void setZBAPC(BigDecimal _ZBAPC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBAPC", _ZBAPC);
   }

   public void setZBAPCB(BigDecimal _ZBAPCB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBAPCB", _ZBAPCB);
   }

   public void setZBAPER(BigDecimal _ZBAPER) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBAPER", _ZBAPER);
   }

   public void setZBBCMB(BigDecimal _ZBBCMB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBCMB", _ZBBCMB);
   }

   public void setZBBDAT(BigDecimal _ZBBDAT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBDAT", _ZBBDAT);
   }

   public void setZBBDR(BigDecimal _ZBBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBDR", _ZBBDR);
   }

   public void setZBBED(BigDecimal _ZBBED) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBED", _ZBBED);
   }

   public void setZBBETK(String _ZBBETK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBETK", _ZBBETK);
   }

   public void setZBBETX(String _ZBBETX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBETX", _ZBBETX);
   }

   public void setZBBGRK(BigDecimal _ZBBGRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBGRK", _ZBBGRK);
   }

   public void setZBBJRT(BigDecimal _ZBBJRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBJRT", _ZBBJRT);
   }

   public void setZBBLOK(String _ZBBLOK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBLOK", _ZBBLOK);
   }

   public void setZBBTW2(BigDecimal _ZBBTW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBTW2", _ZBBTW2);
   }

   public void setZBBVG(BigDecimal _ZBBVG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBVG", _ZBBVG);
   }

   public void setZBBVLG(BigDecimal _ZBBVLG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBBVLG", _ZBBVLG);
   }

   public void setZBCODB(String _ZBCODB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBCODB", _ZBCODB);
   }

   public void setZBCOMP(BigDecimal _ZBCOMP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBCOMP", _ZBCOMP);
   }

   public void setZBDCIX(String _ZBDCIX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBDCIX", _ZBDCIX);
   }

   public void setZBDNR(BigDecimal _ZBDNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBDNR", _ZBDNR);
   }

   public void setZBDOKX(BigDecimal _ZBDOKX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBDOKX", _ZBDOKX);
   }

   public void setZBDOSS(BigDecimal _ZBDOSS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBDOSS", _ZBDOSS);
   }

   public void setZBFKTB(BigDecimal _ZBFKTB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBFKTB", _ZBFKTB);
   }

   public void setZBGIRO(BigDecimal _ZBGIRO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBGIRO", _ZBGIRO);
   }

   public void setZBICTK(String _ZBICTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBICTK", _ZBICTK);
   }

   public void setZBIFR1(String _ZBIFR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIFR1", _ZBIFR1);
   }

   public void setZBIFR2(String _ZBIFR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIFR2", _ZBIFR2);
   }

   public void setZBIFR3(String _ZBIFR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIFR3", _ZBIFR3);
   }

   public void setZBIFR4(String _ZBIFR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIFR4", _ZBIFR4);
   }

   public void setZBIFR5(String _ZBIFR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIFR5", _ZBIFR5);
   }

   public void setZBIFR6(String _ZBIFR6) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIFR6", _ZBIFR6);
   }

   public void setZBIND1(String _ZBIND1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIND1", _ZBIND1);
   }

   public void setZBIND2(String _ZBIND2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIND2", _ZBIND2);
   }

   public void setZBIND3(String _ZBIND3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIND3", _ZBIND3);
   }

   public void setZBIREF(String _ZBIREF) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBIREF", _ZBIREF);
   }

   public void setZBKAM(String _ZBKAM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKAM", _ZBKAM);
   }

   public void setZBKDMS(String _ZBKDMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKDMS", _ZBKDMS);
   }

   public void setZBKEN1(String _ZBKEN1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKEN1", _ZBKEN1);
   }

   public void setZBKEN2(String _ZBKEN2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKEN2", _ZBKEN2);
   }

   public void setZBKFB(String _ZBKFB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKFB", _ZBKFB);
   }

   public void setZBKOR(String _ZBKOR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKOR", _ZBKOR);
   }

   public void setZBKPC(BigDecimal _ZBKPC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKPC", _ZBKPC);
   }

   public void setZBKTB(String _ZBKTB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBKTB", _ZBKTB);
   }

   public void setZBLAND(String _ZBLAND) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBLAND", _ZBLAND);
   }

   public void setZBOMS(String _ZBOMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBOMS", _ZBOMS);
   }

   public void setZBOMS2(String _ZBOMS2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBOMS2", _ZBOMS2);
   }

   public void setZBPCR(BigDecimal _ZBPCR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBPCR", _ZBPCR);
   }

   public void setZBPGRK(String _ZBPGRK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBPGRK", _ZBPGRK);
   }

   public void setZBPNR(BigDecimal _ZBPNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBPNR", _ZBPNR);
   }

   public void setZBPTOT(BigDecimal _ZBPTOT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBPTOT", _ZBPTOT);
   }

   public void setZBREFN(BigDecimal _ZBREFN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBREFN", _ZBREFN);
   }

   public void setZBREK(BigDecimal _ZBREK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBREK", _ZBREK);
   }

   public void setZBSKR2(String _ZBSKR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBSKR2", _ZBSKR2);
   }

   public void setZBSTN(BigDecimal _ZBSTN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBSTN", _ZBSTN);
   }

   public void setZBSTN1(BigDecimal _ZBSTN1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBSTN1", _ZBSTN1);
   }

   public void setZBSTN2(BigDecimal _ZBSTN2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBSTN2", _ZBSTN2);
   }

   public void setZBSTN3(BigDecimal _ZBSTN3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBSTN3", _ZBSTN3);
   }

   public void setZBTREK(BigDecimal _ZBTREK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBTREK", _ZBTREK);
   }

   public void setZBTRMB(String _ZBTRMB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBTRMB", _ZBTRMB);
   }

   public void setZBVALK(BigDecimal _ZBVALK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBVALK", _ZBVALK);
   }

   public void setZBVDAT(BigDecimal _ZBVDAT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBVDAT", _ZBVDAT);
   }

   public void setZBVOM1(String _ZBVOM1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBVOM1", _ZBVOM1);
   }

   public void setZBVOM2(String _ZBVOM2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBVOM2", _ZBVOM2);
   }

   public void setZBVPLR(BigDecimal _ZBVPLR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBVPLR", _ZBVPLR);
   }

   public void setZBVST(BigDecimal _ZBVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZBVST", _ZBVST);
   }

   public void setZDBDR(BigDecimal _ZDBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDBDR", _ZDBDR);
   }

   public void setZDBED(BigDecimal _ZDBED) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDBED", _ZDBED);
   }

   public void setZDBJR(BigDecimal _ZDBJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDBJR", _ZDBJR);
   }

   public void setZDBPER(BigDecimal _ZDBPER) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDBPER", _ZDBPER);
   }

   public void setZDCODB(String _ZDCODB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDCODB", _ZDCODB);
   }

   public void setZDDBNR(BigDecimal _ZDDBNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDDBNR", _ZDDBNR);
   }

   public void setZDDNR(BigDecimal _ZDDNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDDNR", _ZDDNR);
   }

   public void setZDKKD(String _ZDKKD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDKKD", _ZDKKD);
   }

   public void setZDKKP(String _ZDKKP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDKKP", _ZDKKP);
   }

   public void setZDPNR(BigDecimal _ZDPNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDPNR", _ZDPNR);
   }

   public void setZDSCHN(BigDecimal _ZDSCHN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDSCHN", _ZDSCHN);
   }

   public void setZDSCHN2(BigDecimal _ZDSCHN2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDSCHN2", _ZDSCHN2);
   }

   public void setZDSTAT(String _ZDSTAT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDSTAT", _ZDSTAT);
   }

   public void setZDTREK(BigDecimal _ZDTREK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDTREK", _ZDTREK);
   }

   public void setZDTTBK(String _ZDTTBK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDTTBK", _ZDTTBK);
   }

   public void setZDVST(BigDecimal _ZDVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ZDVST", _ZDVST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1AFGI", "");
      setP1DCBEDRAG("");
      setP1DCFACT("");
      setP1GEBR("");
      pcml.setValue(PGMNAME + ".P1MSG", "");
      pcml.setValue(PGMNAME + ".P1RTC", "");
      setP1STK("");
      setP1WBV("");
      setZBAANM("");
      setZBAANT(BigDecimal.ZERO);
      setZBABJR(BigDecimal.ZERO);
      setZBAKRX("");
      setZBALTB(BigDecimal.ZERO);
      setZBAPC(BigDecimal.ZERO);
      setZBAPCB(BigDecimal.ZERO);
      setZBAPER(BigDecimal.ZERO);
      setZBBCMB(BigDecimal.ZERO);
      setZBBDAT(BigDecimal.ZERO);
      setZBBDR(BigDecimal.ZERO);
      setZBBED(BigDecimal.ZERO);
      setZBBETK("");
      setZBBETX("");
      setZBBGRK(BigDecimal.ZERO);
      setZBBJRT(BigDecimal.ZERO);
      setZBBLOK("");
      setZBBTW2(BigDecimal.ZERO);
      setZBBVG(BigDecimal.ZERO);
      setZBBVLG(BigDecimal.ZERO);
      setZBCODB("");
      setZBCOMP(BigDecimal.ZERO);
      setZBDCIX("");
      setZBDNR(BigDecimal.ZERO);
      setZBDOKX(BigDecimal.ZERO);
      setZBDOSS(BigDecimal.ZERO);
      setZBFKTB(BigDecimal.ZERO);
      setZBGIRO(BigDecimal.ZERO);
      setZBICTK("");
      setZBIFR1("");
      setZBIFR2("");
      setZBIFR3("");
      setZBIFR4("");
      setZBIFR5("");
      setZBIFR6("");
      setZBIND1("");
      setZBIND2("");
      setZBIND3("");
      setZBIREF("");
      setZBKAM("");
      setZBKDMS("");
      setZBKEN1("");
      setZBKEN2("");
      setZBKFB("");
      setZBKOR("");
      setZBKPC(BigDecimal.ZERO);
      setZBKTB("");
      setZBLAND("");
      setZBOMS("");
      setZBOMS2("");
      setZBPCR(BigDecimal.ZERO);
      setZBPGRK("");
      setZBPNR(BigDecimal.ZERO);
      setZBPTOT(BigDecimal.ZERO);
      setZBREFN(BigDecimal.ZERO);
      setZBREK(BigDecimal.ZERO);
      setZBSKR2("");
      setZBSTN(BigDecimal.ZERO);
      setZBSTN1(BigDecimal.ZERO);
      setZBSTN2(BigDecimal.ZERO);
      setZBSTN3(BigDecimal.ZERO);
      setZBTREK(BigDecimal.ZERO);
      setZBTRMB("");
      setZBVALK(BigDecimal.ZERO);
      setZBVDAT(BigDecimal.ZERO);
      setZBVOM1("");
      setZBVOM2("");
      setZBVPLR(BigDecimal.ZERO);
      setZBVST(BigDecimal.ZERO);
      setZDBDR(BigDecimal.ZERO);
      setZDBED(BigDecimal.ZERO);
      setZDBJR(BigDecimal.ZERO);
      setZDBPER(BigDecimal.ZERO);
      setZDCODB("");
      setZDDBNR(BigDecimal.ZERO);
      setZDDNR(BigDecimal.ZERO);
      setZDKKD("");
      setZDKKP("");
      setZDPNR(BigDecimal.ZERO);
      setZDSCHN(BigDecimal.ZERO);
      setZDSCHN2(BigDecimal.ZERO);
      setZDSTAT("");
      setZDTREK(BigDecimal.ZERO);
      setZDTTBK("");
      setZDVST(BigDecimal.ZERO);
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
