/*
 * Wraps the PRIV01CL program call around a PCML document, with a getter and setter for each of its
 * two string parameters, P_GEBRID and P_RETURN. Each one reaches its element by the path PRIV01CL,
 * a dot, then the parameter name.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Priv01clAdapter extends PcmlAdapter
{
   static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.priv01cl";
   static final String PGMNAME = "PRIV01CL";
   
   public Priv01clAdapter ( AS400 asCon) throws PcmlException
   {
      super(asCon);
   }
   
   public String getP_GEBRID() throws PcmlException
   {
      return (String) pcml.getValue("PRIV01CL.P_GEBRID");
   }
   
   public void setP_GEBRID(String _P_GEBRID) throws PcmlException
   {
      pcml.setValue("PRIV01CL.P_GEBRID", _P_GEBRID);
   }
    
   public String getP_RETURN() throws PcmlException
   {
      return (String) pcml.getValue("PRIV01CL.P_RETURN");
   }
   
   public void setP_RETURN(String _P_RETURN) throws PcmlException
   {
      pcml.setValue("PRIV01CL.P_RETURN", _P_RETURN);
   }
    
   /**
    * Sets both parameters to empty strings rather than null, so each holds a string until a setter
    * changes it.
    */
   protected void initialize() throws PcmlException
   {
      setP_GEBRID("");
      setP_RETURN("");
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
