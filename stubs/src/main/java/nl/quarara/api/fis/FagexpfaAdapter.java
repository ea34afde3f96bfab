// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagexpfaAdapter (not available): calls program FAGEXPFA through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagexpfa, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagexpfaAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagexpfa";
   final static String PGMNAME = "FAGEXPFA";

   public FagexpfaAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setP1GEBR(String _P1GEBR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1GEBR", _P1GEBR);
   }

   public String getP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1RTC");
   }

   public void setP1STK(String _P1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1STK", _P1STK);
   }

   public String getZBAANM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBAANM");
   }

   public BigDecimal getZBAANT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBAANT");
   }

   public BigDecimal getZBABJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBABJR");
   }

   public String getZBAKRX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBAKRX");
   }

   public BigDecimal getZBALTB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBALTB");
   }

   public String getZBALTBTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBALTBTK");
   }

   public BigDecimal getZBAPC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBAPC");
   }

   public BigDecimal getZBAPCB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBAPCB");
   }

   public String getZBAPCBTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBAPCBTK");
   }

   public BigDecimal getZBAPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBAPER");
   }

   public BigDecimal getZBBCMB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBCMB");
   }

   public BigDecimal getZBBDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBDAT");
   }

   public BigDecimal getZBBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBDR");
   }

   public BigDecimal getZBBED() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBED");
   }

   public String getZBBEDTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBEDTK");
   }

   public String getZBBETK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBETK");
   }

   public String getZBBETX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBETX");
   }

   public BigDecimal getZBBGRK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBGRK");
   }

   public String getZBBGRKTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBGRKTK");
   }

   public BigDecimal getZBBJRT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBJRT");
   }

   public String getZBBLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBLOK");
   }

   public BigDecimal getZBBTW2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBTW2");
   }

   public String getZBBTW2TK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBTW2TK");
   }

   public BigDecimal getZBBVG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBVG");
   }

   public String getZBBVGTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBBVGTK");
   }

   public BigDecimal getZBBVLG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBBVLG");
   }

   public String getZBCODB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBCODB");
   }

   public BigDecimal getZBCOMP() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBCOMP");
   }

   public String getZBCOMPTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBCOMPTK");
   }

   public String getZBDCIX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBDCIX");
   }

   public BigDecimal getZBDNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBDNR");
   }

   public BigDecimal getZBDOKX() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBDOKX");
   }

   public BigDecimal getZBDOSS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBDOSS");
   }

   public BigDecimal getZBFKTB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBFKTB");
   }

   public String getZBFKTBTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBFKTBTK");
   }

   public BigDecimal getZBGIRO() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBGIRO");
   }

   public String getZBICTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBICTK");
   }

   public BigDecimal getZBIDX() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBIDX");
   }

   public String getZBIFR1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIFR1");
   }

   public String getZBIFR2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIFR2");
   }

   public String getZBIFR3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIFR3");
   }

   public String getZBIFR4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIFR4");
   }

   public String getZBIFR5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIFR5");
   }

   public String getZBIFR6() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIFR6");
   }

   public String getZBIND1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIND1");
   }

   public String getZBIND2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIND2");
   }

   public String getZBIND3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIND3");
   }

   public String getZBIREF() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBIREF");
   }

   public String getZBKAM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKAM");
   }

   public String getZBKDMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKDMS");
   }

   public String getZBKEN1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKEN1");
   }

   public String getZBKEN2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKEN2");
   }

   public String getZBKFB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKFB");
   }

   public String getZBKOR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKOR");
   }

   public BigDecimal getZBKPC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBKPC");
   }

   public String getZBKTB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBKTB");
   }

   public String getZBLAND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBLAND");
   }

   public String getZBOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBOMS");
   }

   public String getZBOMS2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBOMS2");
   }

   public BigDecimal getZBORDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBORDR");
   }

   public BigDecimal getZBPCR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBPCR");
   }

   public String getZBPGRK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBPGRK");
   }

   public BigDecimal getZBPNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBPNR");
   }

   public BigDecimal getZBPTOT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBPTOT");
   }

   public BigDecimal getZBREFN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBREFN");
   }

   public BigDecimal getZBREK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBREK");
   }

   public String getZBSKR2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBSKR2");
   }

   public BigDecimal getZBSTN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBSTN");
   }

   public BigDecimal getZBSTN1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBSTN1");
   }

   public BigDecimal getZBSTN2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBSTN2");
   }

   public BigDecimal getZBSTN3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBSTN3");
   }

   public BigDecimal getZBTREK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBTREK");
   }

   public String getZBTRMB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBTRMB");
   }

   public BigDecimal getZBVALK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBVALK");
   }

   public BigDecimal getZBVDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBVDAT");
   }

   public String getZBVOM1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBVOM1");
   }

   public String getZBVOM2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZBVOM2");
   }

   public BigDecimal getZBVPLR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBVPLR");
   }

   public BigDecimal getZBVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZBVST");
   }

   public BigDecimal getZDBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDBDR");
   }

   public BigDecimal getZDBED() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDBED");
   }

   public BigDecimal getZDBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDBJR");
   }

   public BigDecimal getZDBPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDBPER");
   }

   public String getZDCODB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZDCODB");
   }

   public BigDecimal getZDDBNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDDBNR");
   }

   public BigDecimal getZDDNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDDNR");
   }

   public String getZDKKP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZDKKP");
   }

   public String getZDRCID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZDRCID");
   }

   public BigDecimal getZDSCHN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDSCHN");
   }

   public BigDecimal getZDSCHN2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDSCHN2");
   }

   public String getZDSTAT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZDSTAT");
   }

   public BigDecimal getZDTREK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDTREK");
   }

   public String getZDTTBK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".ZDTTBK");
   }

   public BigDecimal getZDVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".ZDVST");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setP1GEBR("");
      pcml.setValue(PGMNAME + ".P1RTC", "");
      setP1STK("");
      pcml.setValue(PGMNAME + ".ZBAANM", "");
      pcml.setValue(PGMNAME + ".ZBAANT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBABJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBAKRX", "");
      pcml.setValue(PGMNAME + ".ZBALTB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBALTBTK", "");
      pcml.setValue(PGMNAME + ".ZBAPC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBAPCB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBAPCBTK", "");
      pcml.setValue(PGMNAME + ".ZBAPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBCMB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBDAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBED", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBEDTK", "");
      pcml.setValue(PGMNAME + ".ZBBETK", "");
      pcml.setValue(PGMNAME + ".ZBBETX", "");
      pcml.setValue(PGMNAME + ".ZBBGRK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBGRKTK", "");
      pcml.setValue(PGMNAME + ".ZBBJRT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBLOK", "");
      pcml.setValue(PGMNAME + ".ZBBTW2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBTW2TK", "");
      pcml.setValue(PGMNAME + ".ZBBVG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBBVGTK", "");
      pcml.setValue(PGMNAME + ".ZBBVLG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBCODB", "");
      pcml.setValue(PGMNAME + ".ZBCOMP", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBCOMPTK", "");
      pcml.setValue(PGMNAME + ".ZBDCIX", "");
      pcml.setValue(PGMNAME + ".ZBDNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBDOKX", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBDOSS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBFKTB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBFKTBTK", "");
      pcml.setValue(PGMNAME + ".ZBGIRO", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBICTK", "");
      pcml.setValue(PGMNAME + ".ZBIDX", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBIFR1", "");
      pcml.setValue(PGMNAME + ".ZBIFR2", "");
      pcml.setValue(PGMNAME + ".ZBIFR3", "");
      pcml.setValue(PGMNAME + ".ZBIFR4", "");
      pcml.setValue(PGMNAME + ".ZBIFR5", "");
      pcml.setValue(PGMNAME + ".ZBIFR6", "");
      pcml.setValue(PGMNAME + ".ZBIND1", "");
      pcml.setValue(PGMNAME + ".ZBIND2", "");
      pcml.setValue(PGMNAME + ".ZBIND3", "");
      pcml.setValue(PGMNAME + ".ZBIREF", "");
      pcml.setValue(PGMNAME + ".ZBKAM", "");
      pcml.setValue(PGMNAME + ".ZBKDMS", "");
      pcml.setValue(PGMNAME + ".ZBKEN1", "");
      pcml.setValue(PGMNAME + ".ZBKEN2", "");
      pcml.setValue(PGMNAME + ".ZBKFB", "");
      pcml.setValue(PGMNAME + ".ZBKOR", "");
      pcml.setValue(PGMNAME + ".ZBKPC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBKTB", "");
      pcml.setValue(PGMNAME + ".ZBLAND", "");
      pcml.setValue(PGMNAME + ".ZBOMS", "");
      pcml.setValue(PGMNAME + ".ZBOMS2", "");
      pcml.setValue(PGMNAME + ".ZBORDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBPCR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBPGRK", "");
      pcml.setValue(PGMNAME + ".ZBPNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBPTOT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBREFN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBREK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBSKR2", "");
      pcml.setValue(PGMNAME + ".ZBSTN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBSTN1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBSTN2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBSTN3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBTREK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBTRMB", "");
      pcml.setValue(PGMNAME + ".ZBVALK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBVDAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBVOM1", "");
      pcml.setValue(PGMNAME + ".ZBVOM2", "");
      pcml.setValue(PGMNAME + ".ZBVPLR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZBVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDBED", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDBPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDCODB", "");
      pcml.setValue(PGMNAME + ".ZDDBNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDDNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDKKP", "");
      pcml.setValue(PGMNAME + ".ZDRCID", "");
      pcml.setValue(PGMNAME + ".ZDSCHN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDSCHN2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDSTAT", "");
      pcml.setValue(PGMNAME + ".ZDTREK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".ZDTTBK", "");
      pcml.setValue(PGMNAME + ".ZDVST", BigDecimal.ZERO);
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
