// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagskdrAdapter (not available): calls program FAGSKDR through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagskdr, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagskdrAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagskdr";
   final static String PGMNAME = "FAGSKDR";

   public FagskdrAdapter(AS400 asCon) throws PcmlException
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

   public BigDecimal getEDBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDBDR");
   }

   public BigDecimal getEDBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDBJR");
   }

   public String getEDBLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDBLOK");
   }

   public String getEDDEL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDDEL");
   }

   public String getEDKA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKA");
   }

   public String getEDKOB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOB1");
   }

   public String getEDKOB2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOB2");
   }

   public String getEDKOB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOB3");
   }

   public String getEDKOB4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOB4");
   }

   public String getEDKOB5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOB5");
   }

   public String getEDKOV1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOV1");
   }

   public String getEDKOV2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOV2");
   }

   public String getEDKOV3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOV3");
   }

   public String getEDKOV4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOV4");
   }

   public String getEDKOV5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOV5");
   }

   public String getEDKOW1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOW1");
   }

   public String getEDKOW2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOW2");
   }

   public String getEDKOW3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOW3");
   }

   public String getEDKOW4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOW4");
   }

   public String getEDKOW5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKOW5");
   }

   public String getEDKVNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKVNR");
   }

   public String getEDKVPL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDKVPL");
   }

   public BigDecimal getEDNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDNR");
   }

   public String getEDOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDOMS");
   }

   public String getEDOMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDOMSL");
   }

   public BigDecimal getEDSNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDSNR");
   }

   public BigDecimal getEDVNR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDVNR1");
   }

   public BigDecimal getEDVNR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDVNR2");
   }

   public BigDecimal getEDVNR3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDVNR3");
   }

   public BigDecimal getEDVNR4() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDVNR4");
   }

   public BigDecimal getEDVNR5() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDVNR5");
   }

   public BigDecimal getEDVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EDVST");
   }

   public String getEDZOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EDZOEK");
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1BJR(BigDecimal _HP1BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BJR", _HP1BJR);
   }

   public BigDecimal getHP1NR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1NR");
   }

   public void setHP1NR(BigDecimal _HP1NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1NR", _HP1NR);
   }

   public String getHP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1RTC");
   }

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1STK", _HP1STK);
   }

   public void setHP1VST(BigDecimal _HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VST", _HP1VST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EDBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDBLOK", "");
      pcml.setValue(PGMNAME + ".EDDEL", "");
      pcml.setValue(PGMNAME + ".EDKA", "");
      pcml.setValue(PGMNAME + ".EDKOB1", "");
      pcml.setValue(PGMNAME + ".EDKOB2", "");
      pcml.setValue(PGMNAME + ".EDKOB3", "");
      pcml.setValue(PGMNAME + ".EDKOB4", "");
      pcml.setValue(PGMNAME + ".EDKOB5", "");
      pcml.setValue(PGMNAME + ".EDKOV1", "");
      pcml.setValue(PGMNAME + ".EDKOV2", "");
      pcml.setValue(PGMNAME + ".EDKOV3", "");
      pcml.setValue(PGMNAME + ".EDKOV4", "");
      pcml.setValue(PGMNAME + ".EDKOV5", "");
      pcml.setValue(PGMNAME + ".EDKOW1", "");
      pcml.setValue(PGMNAME + ".EDKOW2", "");
      pcml.setValue(PGMNAME + ".EDKOW3", "");
      pcml.setValue(PGMNAME + ".EDKOW4", "");
      pcml.setValue(PGMNAME + ".EDKOW5", "");
      pcml.setValue(PGMNAME + ".EDKVNR", "");
      pcml.setValue(PGMNAME + ".EDKVPL", "");
      pcml.setValue(PGMNAME + ".EDNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDOMS", "");
      pcml.setValue(PGMNAME + ".EDOMSL", "");
      pcml.setValue(PGMNAME + ".EDSNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDVNR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDVNR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDVNR3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDVNR4", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDVNR5", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EDZOEK", "");
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      setHP1NR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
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
