// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcalsldAdapter (not available): calls program DCALSLD through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcalsld, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcalsldAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcalsld";
   final static String PGMNAME = "DCALSLD";

   public DcalsldAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getPMAFL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMAFL");
   }

   public BigDecimal getPMBBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMBBDR");
   }

   public BigDecimal getPMBDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMBDAT");
   }

   public BigDecimal getPMBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMBDR");
   }

   public void setPMBDR(BigDecimal _PMBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMBDR", _PMBDR);
   }

   public BigDecimal getPMBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMBJR");
   }

   public BigDecimal getPMBPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMBPER");
   }

   public String getPMBTKM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMBTKM");
   }

   public String getPMBVLG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMBVLG");
   }

   public BigDecimal getPMBVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMBVST");
   }

   public String getPMCDGB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMCDGB");
   }

   public String getPMCDPR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMCDPR");
   }

   public String getPMCDSC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMCDSC");
   }

   public String getPMCODB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMCODB");
   }

   public BigDecimal getPMDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMDAT");
   }

   public String getPMDCID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMDCID");
   }

   public BigDecimal getPMEUK1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMEUK1");
   }

   public BigDecimal getPMEUK2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMEUK2");
   }

   public BigDecimal getPMEUV1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMEUV1");
   }

   public BigDecimal getPMEUV2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMEUV2");
   }

   public BigDecimal getPMEVDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMEVDT");
   }

   public BigDecimal getPMFAAN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFAAN");
   }

   public BigDecimal getPMFAKT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFAKT");
   }

   public String getPMFAKTX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMFAKTX");
   }

   public void setPMFAKTX(String _PMFAKTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMFAKTX", _PMFAKTX);
   }

   public BigDecimal getPMFBBD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFBBD");
   }

   public BigDecimal getPMFBBV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFBBV");
   }

   public BigDecimal getPMFDAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFDAT");
   }

   public BigDecimal getPMFDBN() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFDBN");
   }

   public String getPMFDCB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMFDCB");
   }

   public BigDecimal getPMFFBD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFFBD");
   }

   public BigDecimal getPMFFBV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFFBV");
   }

   public BigDecimal getPMFKD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFKD");
   }

   public BigDecimal getPMFKP() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFKP");
   }

   public String getPMFOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMFOMS");
   }

   public String getPMFOMS2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMFOMS2");
   }

   public BigDecimal getPMFPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFPER");
   }

   public BigDecimal getPMFVDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMFVDT");
   }

   public String getPMHKRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMHKRT");
   }

   public String getPMIBAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMIBAN");
   }

   public String getPMIBAV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMIBAV");
   }

   public BigDecimal getPMKDCB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKDCB");
   }

   public BigDecimal getPMKEV1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKEV1");
   }

   public BigDecimal getPMKEV2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKEV2");
   }

   public BigDecimal getPMKRD1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRD1");
   }

   public BigDecimal getPMKRD2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRD2");
   }

   public BigDecimal getPMKRP1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRP1");
   }

   public BigDecimal getPMKRP2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRP2");
   }

   public BigDecimal getPMKRR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRR1");
   }

   public BigDecimal getPMKRR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRR2");
   }

   public BigDecimal getPMKRT1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRT1");
   }

   public BigDecimal getPMKRT2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMKRT2");
   }

   public BigDecimal getPMLBDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMLBDT");
   }

   public String getPMMRBV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMMRBV");
   }

   public BigDecimal getPMNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMNR");
   }

   public void setPMNR(BigDecimal _PMNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMNR", _PMNR);
   }

   public BigDecimal getPMONDW() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMONDW");
   }

   public BigDecimal getPMPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMPER");
   }

   public BigDecimal getPMSBTB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMSBTB");
   }

   public BigDecimal getPMSFKB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMSFKB");
   }

   public BigDecimal getPMSFKS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMSFKS");
   }

   public BigDecimal getPMSLD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMSLD");
   }

   public BigDecimal getPMSLDV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMSLDV");
   }

   public String getPMSTAT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMSTAT");
   }

   public void setPMSTK(String _PMSTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMSTK", _PMSTK);
   }

   public BigDecimal getPMVALD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMVALD");
   }

   public BigDecimal getPMVALK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMVALK");
   }

   public BigDecimal getPMVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".PMVST");
   }

   public void setPMVST(BigDecimal _PMVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMVST", _PMVST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMAFL", "");
      pcml.setValue(PGMNAME + ".PMBBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMBDAT", BigDecimal.ZERO);
      setPMBDR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMBPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMBTKM", "");
      pcml.setValue(PGMNAME + ".PMBVLG", "");
      pcml.setValue(PGMNAME + ".PMBVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMCDGB", "");
      pcml.setValue(PGMNAME + ".PMCDPR", "");
      pcml.setValue(PGMNAME + ".PMCDSC", "");
      pcml.setValue(PGMNAME + ".PMCODB", "");
      pcml.setValue(PGMNAME + ".PMDAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMDCID", "");
      pcml.setValue(PGMNAME + ".PMEUK1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMEUK2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMEUV1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMEUV2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMEVDT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFAAN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFAKT", BigDecimal.ZERO);
      setPMFAKTX("");
      pcml.setValue(PGMNAME + ".PMFBBD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFBBV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFDAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFDBN", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFDCB", "");
      pcml.setValue(PGMNAME + ".PMFFBD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFFBV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFKD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFKP", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFOMS", "");
      pcml.setValue(PGMNAME + ".PMFOMS2", "");
      pcml.setValue(PGMNAME + ".PMFPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMFVDT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMHKRT", "");
      pcml.setValue(PGMNAME + ".PMIBAN", "");
      pcml.setValue(PGMNAME + ".PMIBAV", "");
      pcml.setValue(PGMNAME + ".PMKDCB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKEV1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKEV2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRD1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRD2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRP1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRP2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRT1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMKRT2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMLBDT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMMRBV", "");
      setPMNR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMONDW", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMSBTB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMSFKB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMSFKS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMSLD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMSLDV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMSTAT", "");
      setPMSTK("");
      pcml.setValue(PGMNAME + ".PMVALD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".PMVALK", BigDecimal.ZERO);
      setPMVST(BigDecimal.ZERO);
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
