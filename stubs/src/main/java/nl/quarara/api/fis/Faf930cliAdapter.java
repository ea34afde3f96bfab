// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Faf930cliAdapter (not available): calls program FAF930CLI through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.faf930cli, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Faf930cliAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.faf930cli";
   final static String PGMNAME = "FAF930CLI";

   public Faf930cliAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setEKRSRT(String _EKRSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EKRSRT", _EKRSRT);
   }

   public void setEKSTA(String _EKSTA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EKSTA", _EKSTA);
   }

   public void setEKVAL(String _EKVAL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".EKVAL", _EKVAL);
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
      setEKRSRT("");
      setEKSTA("");
      setEKVAL("");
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
