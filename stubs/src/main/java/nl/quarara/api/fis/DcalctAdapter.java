// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcalctAdapter (not available): calls program DCALCT through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcalct, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcalctAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcalct";
   final static String PGMNAME = "DCALCT";

   public DcalctAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setDSPAR1HP1BDR(BigDecimal _DSPAR1HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1BDR", _DSPAR1HP1BDR);
   }

   public void setDSPAR1HP1KDC(String _DSPAR1HP1KDC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1KDC", _DSPAR1HP1KDC);
   }

   public void setDSPAR1HP1NR(BigDecimal _DSPAR1HP1NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1NR", _DSPAR1HP1NR);
   }

   public String getDSPAR1HP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".DSPAR1.HP1RTC");
   }

   public void setDSPAR1HP1STK(String _DSPAR1HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1STK", _DSPAR1HP1STK);
   }

   public void setDSPAR1HP1VST(BigDecimal _DSPAR1HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1VST", _DSPAR1HP1VST);
   }

   public String getFAEPECECADR1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECADR1");
   }

   public String getFAEPECECADR2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECADR2");
   }

   public String getFAEPECECADR3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECADR3");
   }

   public BigDecimal getFAEPECECBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FAEPEC.ECBDR");
   }

   public String getFAEPECECFUNK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECFUNK");
   }

   public String getFAEPECECGSRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECGSRT");
   }

   public String getFAEPECECMAIL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECMAIL");
   }

   public String getFAEPECECNAAM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECNAAM");
   }

   public BigDecimal getFAEPECECNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FAEPEC.ECNR");
   }

   public String getFAEPECECRSRV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECRSRV");
   }

   public String getFAEPECECSEXE() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECSEXE");
   }

   public String getFAEPECECTEL1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECTEL1");
   }

   public String getFAEPECECTEL2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECTEL2");
   }

   public String getFAEPECECTEL3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECTEL3");
   }

   public String getFAEPECECTXT1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECTXT1");
   }

   public String getFAEPECECTXT2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECTXT2");
   }

   public BigDecimal getFAEPECECVOLG() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FAEPEC.ECVOLG");
   }

   public BigDecimal getFAEPECECVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FAEPEC.ECVST");
   }

   public String getFAEPECECVZAM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECVZAM");
   }

   public String getFAEPECECVZBS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECVZBS");
   }

   public String getFAEPECECVZIS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECVZIS");
   }

   public String getFAEPECECVZRO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FAEPEC.ECVZRO");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setDSPAR1HP1BDR(BigDecimal.ZERO);
      setDSPAR1HP1KDC("");
      setDSPAR1HP1NR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".DSPAR1.HP1RTC", "");
      setDSPAR1HP1STK("");
      setDSPAR1HP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FAEPEC.ECADR1", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECADR2", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECADR3", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FAEPEC.ECFUNK", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECGSRT", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECMAIL", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECNAAM", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FAEPEC.ECRSRV", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECSEXE", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECTEL1", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECTEL2", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECTEL3", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECTXT1", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECTXT2", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECVOLG", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FAEPEC.ECVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZAM", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZBS", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZIS", "");
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZRO", "");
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
