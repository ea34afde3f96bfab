// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagsictAdapter (not available): calls program FAGSICT through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagsict, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagsictAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagsict";
   final static String PGMNAME = "FAGSICT";

   public FagsictAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public void setHP1BJR(BigDecimal _HP1BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BJR", _HP1BJR);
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

   public BigDecimal getOIBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIBDR");
   }

   public BigDecimal getOIBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIBJR");
   }

   public String getOIEGKD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".OIEGKD");
   }

   public String getOIINEX() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".OIINEX");
   }

   public String getOILAND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".OILAND");
   }

   public BigDecimal getOILOON() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OILOON");
   }

   public String getOIOBTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".OIOBTK");
   }

   public BigDecimal getOIOBVL() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIOBVL");
   }

   public BigDecimal getOIOBVR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIOBVR");
   }

   public String getOIOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".OIOMS");
   }

   public BigDecimal getOIPRC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIPRC");
   }

   public BigDecimal getOIREK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIREK");
   }

   public BigDecimal getOIREK2() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIREK2");
   }

   public BigDecimal getOITOBJ() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OITOBJ");
   }

   public String getOITSRT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".OITSRT");
   }

   public BigDecimal getOIVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".OIVST");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIEGKD", "");
      pcml.setValue(PGMNAME + ".OIINEX", "");
      pcml.setValue(PGMNAME + ".OILAND", "");
      pcml.setValue(PGMNAME + ".OILOON", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIOBTK", "");
      pcml.setValue(PGMNAME + ".OIOBVL", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIOBVR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIOMS", "");
      pcml.setValue(PGMNAME + ".OIPRC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIREK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OIREK2", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OITOBJ", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".OITSRT", "");
      pcml.setValue(PGMNAME + ".OIVST", BigDecimal.ZERO);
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
