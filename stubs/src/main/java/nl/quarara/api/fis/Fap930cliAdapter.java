// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fap930cliAdapter (not available): calls program FAP930CLI through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fap930cli, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fap930cliAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fap930cli";
   final static String PGMNAME = "FAP930CLI";

   public Fap930cliAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setEPBDR(BigDecimal _EPBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPBDR", _EPBDR);
   }

   public void setEPBJR(BigDecimal _EPBJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPBJR", _EPBJR);
   }

   public void setEPBLOK(String _EPBLOK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPBLOK", _EPBLOK);
   }

   public void setEPDEL(String _EPDEL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPDEL", _EPDEL);
   }

   public void setEPKA(String _EPKA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKA", _EPKA);
   }

   public void setEPKOB1(String _EPKOB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOB1", _EPKOB1);
   }

   public void setEPKOB2(String _EPKOB2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOB2", _EPKOB2);
   }

   public void setEPKOB3(String _EPKOB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOB3", _EPKOB3);
   }

   public void setEPKOB4(String _EPKOB4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOB4", _EPKOB4);
   }

   public void setEPKOB5(String _EPKOB5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOB5", _EPKOB5);
   }

   public void setEPKOV1(String _EPKOV1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOV1", _EPKOV1);
   }

   public void setEPKOV2(String _EPKOV2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOV2", _EPKOV2);
   }

   public void setEPKOV3(String _EPKOV3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOV3", _EPKOV3);
   }

   public void setEPKOV4(String _EPKOV4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOV4", _EPKOV4);
   }

   public void setEPKOV5(String _EPKOV5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOV5", _EPKOV5);
   }

   public void setEPKOW1(String _EPKOW1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOW1", _EPKOW1);
   }

   public void setEPKOW2(String _EPKOW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOW2", _EPKOW2);
   }

   public void setEPKOW3(String _EPKOW3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOW3", _EPKOW3);
   }

   public void setEPKOW4(String _EPKOW4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOW4", _EPKOW4);
   }

   public void setEPKOW5(String _EPKOW5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKOW5", _EPKOW5);
   }

   public void setEPKVNR(String _EPKVNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKVNR", _EPKVNR);
   }

   public void setEPKVPL(String _EPKVPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPKVPL", _EPKVPL);
   }

   public void setEPNR(BigDecimal _EPNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPNR", _EPNR);
   }

   public void setEPOMS(String _EPOMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPOMS", _EPOMS);
   }

   public void setEPOMSL(String _EPOMSL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPOMSL", _EPOMSL);
   }

   public void setEPRSRT(String _EPRSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPRSRT", _EPRSRT);
   }

   public void setEPSNR(BigDecimal _EPSNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPSNR", _EPSNR);
   }

   public void setEPSTA(String _EPSTA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPSTA", _EPSTA);
   }

   public void setEPVNR1(BigDecimal _EPVNR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPVNR1", _EPVNR1);
   }

   public void setEPVNR2(BigDecimal _EPVNR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPVNR2", _EPVNR2);
   }

   public void setEPVNR3(BigDecimal _EPVNR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPVNR3", _EPVNR3);
   }

   public void setEPVNR4(BigDecimal _EPVNR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPVNR4", _EPVNR4);
   }

   public void setEPVNR5(BigDecimal _EPVNR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPVNR5", _EPVNR5);
   }

   public void setEPVST(BigDecimal _EPVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPVST", _EPVST);
   }

   public void setEPZOEK(String _EPZOEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EPZOEK", _EPZOEK);
   }

   public String getRETURN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".RETURN");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setEPBDR(BigDecimal.ZERO);
      setEPBJR(BigDecimal.ZERO);
      setEPBLOK("");
      setEPDEL("");
      setEPKA("");
      setEPKOB1("");
      setEPKOB2("");
      setEPKOB3("");
      setEPKOB4("");
      setEPKOB5("");
      setEPKOV1("");
      setEPKOV2("");
      setEPKOV3("");
      setEPKOV4("");
      setEPKOV5("");
      setEPKOW1("");
      setEPKOW2("");
      setEPKOW3("");
      setEPKOW4("");
      setEPKOW5("");
      setEPKVNR("");
      setEPKVPL("");
      setEPNR(BigDecimal.ZERO);
      setEPOMS("");
      setEPOMSL("");
      setEPRSRT("");
      setEPSNR(BigDecimal.ZERO);
      setEPSTA("");
      setEPVNR1(BigDecimal.ZERO);
      setEPVNR2(BigDecimal.ZERO);
      setEPVNR3(BigDecimal.ZERO);
      setEPVNR4(BigDecimal.ZERO);
      setEPVNR5(BigDecimal.ZERO);
      setEPVST(BigDecimal.ZERO);
      setEPZOEK("");
      pcml.setValue(PGMNAME + ".RETURN", "");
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
