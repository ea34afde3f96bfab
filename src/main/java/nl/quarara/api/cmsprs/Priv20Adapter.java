/*
 * Wraps the PRIV20 program call around a PCML document, with one getter and one setter for its
 * only parameter, P_GEBRID, at the path PRIV20.P_GEBRID.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Priv20Adapter extends PcmlAdapter
{
   static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.priv20cl";
   static final String PGMNAME = "PRIV20";
   
   public Priv20Adapter ( AS400 asCon) throws PcmlException
   {
      super(asCon);
   }
   
   public String getP_GEBRID() throws PcmlException
   {
      return (String) pcml.getValue("PRIV20.P_GEBRID");
   }
   
   public void setP_GEBRID(String _P_GEBRID) throws PcmlException
   {
      pcml.setValue("PRIV20.P_GEBRID", _P_GEBRID);
   }
    
   /**
    * P_GEBRID is the only parameter, so it is the only one reset to an empty string.
    */
   protected void initialize() throws PcmlException
   {
      setP_GEBRID("");
   }
    
   protected String getPcmlName()
   {
      return PCMLNAME;
   }
   
   protected String getPgmName()
   {
      return PGMNAME;
   }
}
