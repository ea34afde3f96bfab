// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fas930cliAdapter (not available): calls program FAS930CLI through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fas930cli, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fas930cliAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fas930cli";
   final static String PGMNAME = "FAS930CLI";

   public Fas930cliAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setESBDR(BigDecimal _ESBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESBDR", _ESBDR);
   }

   public void setESBJR(BigDecimal _ESBJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESBJR", _ESBJR);
   }

   public void setESBLOK(String _ESBLOK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESBLOK", _ESBLOK);
   }

   public void setESDEL(String _ESDEL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESDEL", _ESDEL);
   }

   public void setESKOB1(String _ESKOB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOB1", _ESKOB1);
   }

   public void setESKOB2(String _ESKOB2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOB2", _ESKOB2);
   }

   public void setESKOB3(String _ESKOB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOB3", _ESKOB3);
   }

   public void setESKOB4(String _ESKOB4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOB4", _ESKOB4);
   }

   public void setESKOB5(String _ESKOB5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOB5", _ESKOB5);
   }

   public void setESKOV1(String _ESKOV1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOV1", _ESKOV1);
   }

   public void setESKOV2(String _ESKOV2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOV2", _ESKOV2);
   }

   public void setESKOV3(String _ESKOV3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOV3", _ESKOV3);
   }

   public void setESKOV4(String _ESKOV4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOV4", _ESKOV4);
   }

   public void setESKOV5(String _ESKOV5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOV5", _ESKOV5);
   }

   public void setESKOW1(String _ESKOW1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOW1", _ESKOW1);
   }

   public void setESKOW2(String _ESKOW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOW2", _ESKOW2);
   }

   public void setESKOW3(String _ESKOW3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOW3", _ESKOW3);
   }

   public void setESKOW4(String _ESKOW4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOW4", _ESKOW4);
   }

   public void setESKOW5(String _ESKOW5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKOW5", _ESKOW5);
   }

   public void setESKVNR(String _ESKVNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKVNR", _ESKVNR);
   }

   public void setESKVPL(String _ESKVPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESKVPL", _ESKVPL);
   }

   public void setESNR(BigDecimal _ESNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESNR", _ESNR);
   }

   public void setESOMS(String _ESOMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESOMS", _ESOMS);
   }

   public void setESOMSL(String _ESOMSL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESOMSL", _ESOMSL);
   }

   public void setESRSRT(String _ESRSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESRSRT", _ESRSRT);
   }

   public void setESS123(BigDecimal _ESS123) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESS123", _ESS123);
   }

   public void setESSNR(BigDecimal _ESSNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESSNR", _ESSNR);
   }

   public void setESSTA(String _ESSTA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESSTA", _ESSTA);
   }

   public void setESVNR1(BigDecimal _ESVNR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESVNR1", _ESVNR1);
   }

   public void setESVNR2(BigDecimal _ESVNR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESVNR2", _ESVNR2);
   }

   public void setESVNR3(BigDecimal _ESVNR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESVNR3", _ESVNR3);
   }

   public void setESVNR4(BigDecimal _ESVNR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESVNR4", _ESVNR4);
   }

   public void setESVNR5(BigDecimal _ESVNR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESVNR5", _ESVNR5);
   }

   public void setESVST(BigDecimal _ESVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESVST", _ESVST);
   }

   public void setESZOEK(String _ESZOEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".ESZOEK", _ESZOEK);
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
      setESBDR(BigDecimal.ZERO);
      setESBJR(BigDecimal.ZERO);
      setESBLOK("");
      setESDEL("");
      setESKOB1("");
      setESKOB2("");
      setESKOB3("");
      setESKOB4("");
      setESKOB5("");
      setESKOV1("");
      setESKOV2("");
      setESKOV3("");
      setESKOV4("");
      setESKOV5("");
      setESKOW1("");
      setESKOW2("");
      setESKOW3("");
      setESKOW4("");
      setESKOW5("");
      setESKVNR("");
      setESKVPL("");
      setESNR(BigDecimal.ZERO);
      setESOMS("");
      setESOMSL("");
      setESRSRT("");
      setESS123(BigDecimal.ZERO);
      setESSNR(BigDecimal.ZERO);
      setESSTA("");
      setESVNR1(BigDecimal.ZERO);
      setESVNR2(BigDecimal.ZERO);
      setESVNR3(BigDecimal.ZERO);
      setESVNR4(BigDecimal.ZERO);
      setESVNR5(BigDecimal.ZERO);
      setESVST(BigDecimal.ZERO);
      setESZOEK("");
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
