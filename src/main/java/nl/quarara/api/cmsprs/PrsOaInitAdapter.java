/*
 * Drives the PRSOAINIT program through a PCML document to log on to or log off from a data
 * library. login and logout each put the library in DTALIB and an option code in OPTIE, then call
 * execute from the CmsPrsAdapter base. Only login sets the library list before that call. RTNCDE
 * and RTNTXT have getters for reading the code and text after the call.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class PrsOaInitAdapter extends CmsPrsAdapter
{
   static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.prsoainit";
   static final String PGMNAME = "PRSOAINIT";
   
   public PrsOaInitAdapter ( AS400 asCon) throws PcmlException
   {
      super(asCon);
   }
   
   public String getRTNCDE() throws PcmlException
   {
      return (String) pcml.getValue("PRSOAINIT.RTNCDE");
   }
   
   public void setRTNCDE(String _RTN) throws PcmlException
   {
      pcml.setValue("PRSOAINIT.RTNCDE", _RTN);
   }
    
   public String getRTNTXT() throws PcmlException
   {
      return (String) pcml.getValue("PRSOAINIT.RTNTXT");
   }
   
   public void setRTNTXT(String _TXT) throws PcmlException
   {
      pcml.setValue("PRSOAINIT.RTNTXT", _TXT);
   }
    
   public String getDTALIB() throws PcmlException
   {
      return (String) pcml.getValue("PRSOAINIT.DTALIB");
   }
   
   public void setDTALIB(String _DTALIB) throws PcmlException
   {
      pcml.setValue("PRSOAINIT.DTALIB", _DTALIB);
   }
    
   public String getOPTIE() throws PcmlException
   {
      return (String) pcml.getValue("PRSOAINIT.OPTIE");
   }
   
   public void setOPTIE(String _OPTIE) throws PcmlException
   {
      pcml.setValue("PRSOAINIT.OPTIE", _OPTIE);
   }
        
   /**
    * Passes the call unchanged to CmsPrsAdapter and declares the method public here.
    */
   @Override
   public boolean isCMSPRSInstalled()
   {
      return super.isCMSPRSInstalled();
   }
   
   
   // Mogelijke opties voor prsoainit
   
   private static String OPTIE_AANLOGGEN = "*AANLOG";
   /**
    * Login sends *AANLOG as the OPTIE value and logout sends this one.
    */
   private static String OPTIE_AFLOGGEN = "*AFLOG";
   
   public void login(String dtaLib) throws PcmlException
   {
      setDTALIB(dtaLib);
      setOPTIE(OPTIE_AANLOGGEN);
      // Runs after the parameters are filled and before execute; logout leaves this step out.
      setLibraryList();
      execute();
   }
   
   public void logout(String dtaLib) throws PcmlException
   {
      setDTALIB(dtaLib);
      setOPTIE(OPTIE_AFLOGGEN);
      execute();      
   }
   
   
   @Override
   protected void initialize() throws PcmlException
   {
      setRTNCDE("");
      setRTNTXT("");
      setDTALIB("");
      setOPTIE("");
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
