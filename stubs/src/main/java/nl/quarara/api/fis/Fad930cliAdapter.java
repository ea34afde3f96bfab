// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fad930cliAdapter (not available): calls program FAD930CLI through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fad930cli, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fad930cliAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fad930cli";
   final static String PGMNAME = "FAD930CLI";

   public Fad930cliAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setEDBDR(BigDecimal _EDBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDBDR", _EDBDR);
   }

   public void setEDBJR(BigDecimal _EDBJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDBJR", _EDBJR);
   }

   public void setEDBLOK(String _EDBLOK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDBLOK", _EDBLOK);
   }

   public void setEDDEL(String _EDDEL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDDEL", _EDDEL);
   }

   public void setEDKA(String _EDKA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKA", _EDKA);
   }

   public void setEDKOB1(String _EDKOB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOB1", _EDKOB1);
   }

   public void setEDKOB2(String _EDKOB2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOB2", _EDKOB2);
   }

   public void setEDKOB3(String _EDKOB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOB3", _EDKOB3);
   }

   public void setEDKOB4(String _EDKOB4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOB4", _EDKOB4);
   }

   public void setEDKOB5(String _EDKOB5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOB5", _EDKOB5);
   }

   public void setEDKOV1(String _EDKOV1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOV1", _EDKOV1);
   }

   public void setEDKOV2(String _EDKOV2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOV2", _EDKOV2);
   }

   public void setEDKOV3(String _EDKOV3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOV3", _EDKOV3);
   }

   public void setEDKOV4(String _EDKOV4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOV4", _EDKOV4);
   }

   public void setEDKOV5(String _EDKOV5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOV5", _EDKOV5);
   }

   public void setEDKOW1(String _EDKOW1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOW1", _EDKOW1);
   }

   public void setEDKOW2(String _EDKOW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOW2", _EDKOW2);
   }

   public void setEDKOW3(String _EDKOW3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOW3", _EDKOW3);
   }

   public void setEDKOW4(String _EDKOW4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOW4", _EDKOW4);
   }

   public void setEDKOW5(String _EDKOW5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKOW5", _EDKOW5);
   }

   public void setEDKVNR(String _EDKVNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKVNR", _EDKVNR);
   }

   public void setEDKVPL(String _EDKVPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDKVPL", _EDKVPL);
   }

   public void setEDNR(BigDecimal _EDNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDNR", _EDNR);
   }

   public void setEDOMS(String _EDOMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDOMS", _EDOMS);
   }

   public void setEDOMSL(String _EDOMSL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDOMSL", _EDOMSL);
   }

   public void setEDRSRT(String _EDRSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDRSRT", _EDRSRT);
   }

   public void setEDSNR(BigDecimal _EDSNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDSNR", _EDSNR);
   }

   public void setEDSTA(String _EDSTA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDSTA", _EDSTA);
   }

   public void setEDVNR1(BigDecimal _EDVNR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDVNR1", _EDVNR1);
   }

   public void setEDVNR2(BigDecimal _EDVNR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDVNR2", _EDVNR2);
   }

   public void setEDVNR3(BigDecimal _EDVNR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDVNR3", _EDVNR3);
   }

   public void setEDVNR4(BigDecimal _EDVNR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDVNR4", _EDVNR4);
   }

   public void setEDVNR5(BigDecimal _EDVNR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDVNR5", _EDVNR5);
   }

   public void setEDVST(BigDecimal _EDVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDVST", _EDVST);
   }

   public void setEDZOEK(String _EDZOEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDZOEK", _EDZOEK);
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
      setEDBDR(BigDecimal.ZERO);
      setEDBJR(BigDecimal.ZERO);
      setEDBLOK("");
      setEDDEL("");
      setEDKA("");
      setEDKOB1("");
      setEDKOB2("");
      setEDKOB3("");
      setEDKOB4("");
      setEDKOB5("");
      setEDKOV1("");
      setEDKOV2("");
      setEDKOV3("");
      setEDKOV4("");
      setEDKOV5("");
      setEDKOW1("");
      setEDKOW2("");
      setEDKOW3("");
      setEDKOW4("");
      setEDKOW5("");
      setEDKVNR("");
      setEDKVPL("");
      setEDNR(BigDecimal.ZERO);
      setEDOMS("");
      setEDOMSL("");
      setEDRSRT("");
      setEDSNR(BigDecimal.ZERO);
      setEDSTA("");
      setEDVNR1(BigDecimal.ZERO);
      setEDVNR2(BigDecimal.ZERO);
      setEDVNR3(BigDecimal.ZERO);
      setEDVNR4(BigDecimal.ZERO);
      setEDVNR5(BigDecimal.ZERO);
      setEDVST(BigDecimal.ZERO);
      setEDZOEK("");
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
