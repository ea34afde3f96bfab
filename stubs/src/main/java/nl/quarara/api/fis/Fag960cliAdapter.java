// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fag960cliAdapter (not available): calls program FAG960CLI through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fag960cli, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fag960cliAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fag960cli";
   final static String PGMNAME = "FAG960CLI";

   public Fag960cliAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setECFUNK(String _ECFUNK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECFUNK", _ECFUNK);
   }

   public void setECRCID(String _ECRCID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECRCID", _ECRCID);
   }

   public void setECRSRV(String _ECRSRV) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECRSRV", _ECRSRV);
   }

   public void setECSTAT(String _ECSTAT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECSTAT", _ECSTAT);
   }

   public void setFAEPECECADR1(String _FAEPECECADR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECADR1", _FAEPECECADR1);
   }

   public void setFAEPECECADR2(String _FAEPECECADR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECADR2", _FAEPECECADR2);
   }

   public void setFAEPECECADR3(String _FAEPECECADR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECADR3", _FAEPECECADR3);
   }

   public void setFAEPECECBDR(BigDecimal _FAEPECECBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECBDR", _FAEPECECBDR);
   }

   public void setFAEPECECGSRT(String _FAEPECECGSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECGSRT", _FAEPECECGSRT);
   }

   public void setFAEPECECMAIL(String _FAEPECECMAIL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECMAIL", _FAEPECECMAIL);
   }

   public void setFAEPECECNAAM(String _FAEPECECNAAM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECNAAM", _FAEPECECNAAM);
   }

   public void setFAEPECECNR(BigDecimal _FAEPECECNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECNR", _FAEPECECNR);
   }

   public void setFAEPECECSEXE(String _FAEPECECSEXE) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECSEXE", _FAEPECECSEXE);
   }

   public void setFAEPECECTEL1(String _FAEPECECTEL1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECTEL1", _FAEPECECTEL1);
   }

   public void setFAEPECECTEL2(String _FAEPECECTEL2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECTEL2", _FAEPECECTEL2);
   }

   public void setFAEPECECTEL3(String _FAEPECECTEL3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECTEL3", _FAEPECECTEL3);
   }

   public void setFAEPECECTXT1(String _FAEPECECTXT1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECTXT1", _FAEPECECTXT1);
   }

   public void setFAEPECECTXT2(String _FAEPECECTXT2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECTXT2", _FAEPECECTXT2);
   }

   public void setFAEPECECVST(BigDecimal _FAEPECECVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECVST", _FAEPECECVST);
   }

   public void setFAEPECECVZAM(String _FAEPECECVZAM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZAM", _FAEPECECVZAM);
   }

   public void setFAEPECECVZBS(String _FAEPECECVZBS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZBS", _FAEPECECVZBS);
   }

   public void setFAEPECECVZIS(String _FAEPECECVZIS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZIS", _FAEPECECVZIS);
   }

   public void setFAEPECECVZRO(String _FAEPECECVZRO) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".FAEPEC.ECVZRO", _FAEPECECVZRO);
   }

   public String getRTTEXT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RETURN.RTTEXT");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setECFUNK("");
      setECRCID("");
      setECRSRV("");
      setECSTAT("");
      setFAEPECECADR1("");
      setFAEPECECADR2("");
      setFAEPECECADR3("");
      setFAEPECECBDR(BigDecimal.ZERO);
      setFAEPECECGSRT("");
      setFAEPECECMAIL("");
      setFAEPECECNAAM("");
      setFAEPECECNR(BigDecimal.ZERO);
      setFAEPECECSEXE("");
      setFAEPECECTEL1("");
      setFAEPECECTEL2("");
      setFAEPECECTEL3("");
      setFAEPECECTXT1("");
      setFAEPECECTXT2("");
      setFAEPECECVST(BigDecimal.ZERO);
      setFAEPECECVZAM("");
      setFAEPECECVZBS("");
      setFAEPECECVZIS("");
      setFAEPECECVZRO("");
      pcml.setValue(PGMNAME + ".RETURN.RTTEXT", "");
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
