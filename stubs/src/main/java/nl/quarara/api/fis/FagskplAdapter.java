// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagskplAdapter (not available): calls program FAGSKPL through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagskpl, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagskplAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagskpl";
   final static String PGMNAME = "FAGSKPL";

   public FagskplAdapter(AS400 asCon) throws PcmlException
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

   public BigDecimal getEPBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPBDR");
   }

   public BigDecimal getEPBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPBJR");
   }

   public String getEPBLOK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPBLOK");
   }

   public String getEPDEL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPDEL");
   }

   public String getEPKA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKA");
   }

   public String getEPKOB1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOB1");
   }

   public String getEPKOB2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOB2");
   }

   public String getEPKOB3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOB3");
   }

   public String getEPKOB4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOB4");
   }

   public String getEPKOB5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOB5");
   }

   public String getEPKOV1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOV1");
   }

   public String getEPKOV2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOV2");
   }

   public String getEPKOV3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOV3");
   }

   public String getEPKOV4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOV4");
   }

   public String getEPKOV5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOV5");
   }

   public String getEPKOW1() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOW1");
   }

   public String getEPKOW2() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOW2");
   }

   public String getEPKOW3() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOW3");
   }

   public String getEPKOW4() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOW4");
   }

   public String getEPKOW5() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKOW5");
   }

   public String getEPKVNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKVNR");
   }

   public String getEPKVPL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPKVPL");
   }

   public BigDecimal getEPNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPNR");
   }

   public String getEPOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPOMS");
   }

   public String getEPOMSL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPOMSL");
   }

   public BigDecimal getEPSNR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPSNR");
   }

   public String getEPSTA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPSTA");
   }

   public BigDecimal getEPVNR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPVNR1");
   }

   public BigDecimal getEPVNR2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPVNR2");
   }

   public BigDecimal getEPVNR3() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPVNR3");
   }

   public BigDecimal getEPVNR4() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPVNR4");
   }

   public BigDecimal getEPVNR5() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPVNR5");
   }

   public BigDecimal getEPVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".EPVST");
   }

   public String getEPZOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".EPZOEK");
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
      pcml.setValue(PGMNAME + ".EPBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPBLOK", "");
      pcml.setValue(PGMNAME + ".EPDEL", "");
      pcml.setValue(PGMNAME + ".EPKA", "");
      pcml.setValue(PGMNAME + ".EPKOB1", "");
      pcml.setValue(PGMNAME + ".EPKOB2", "");
      pcml.setValue(PGMNAME + ".EPKOB3", "");
      pcml.setValue(PGMNAME + ".EPKOB4", "");
      pcml.setValue(PGMNAME + ".EPKOB5", "");
      pcml.setValue(PGMNAME + ".EPKOV1", "");
      pcml.setValue(PGMNAME + ".EPKOV2", "");
      pcml.setValue(PGMNAME + ".EPKOV3", "");
      pcml.setValue(PGMNAME + ".EPKOV4", "");
      pcml.setValue(PGMNAME + ".EPKOV5", "");
      pcml.setValue(PGMNAME + ".EPKOW1", "");
      pcml.setValue(PGMNAME + ".EPKOW2", "");
      pcml.setValue(PGMNAME + ".EPKOW3", "");
      pcml.setValue(PGMNAME + ".EPKOW4", "");
      pcml.setValue(PGMNAME + ".EPKOW5", "");
      pcml.setValue(PGMNAME + ".EPKVNR", "");
      pcml.setValue(PGMNAME + ".EPKVPL", "");
      pcml.setValue(PGMNAME + ".EPNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPOMS", "");
      pcml.setValue(PGMNAME + ".EPOMSL", "");
      pcml.setValue(PGMNAME + ".EPSNR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPSTA", "");
      pcml.setValue(PGMNAME + ".EPVNR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPVNR2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPVNR3", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPVNR4", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPVNR5", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".EPZOEK", "");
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
