/*
 * Binds the four string parameters of the PAPOG01 program call to the PCML document named by
 * PCMLNAME. Each getter reads one element and each setter writes one element, using the path
 * PAPOG01, a dot, then the parameter name. getPcmlName and getPgmName return the document name and
 * the program name to the PcmlAdapter base.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Papog01Adapter extends PcmlAdapter
{
   /**
    * The last segment, papog01, is the resource name of a papog01.pcml file in the pcml package,
    * the same form CreateSerializedPcml builds.
    */
   static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.papog01";
   static final String PGMNAME = "PAPOG01";
   
   public Papog01Adapter ( AS400 asCon) throws PcmlException
   {
      super(asCon);
   }
   
   public String getRTN() throws PcmlException
   {
      // If the element holds something other than a String, this cast throws ClassCastException.
      return (String) pcml.getValue("PAPOG01.RTN");
   }
   
   public void setRTN(String _RTN) throws PcmlException
   {
      pcml.setValue("PAPOG01.RTN", _RTN);
   }
    
   public String getPMPROG() throws PcmlException
   {
      return (String) pcml.getValue("PAPOG01.PMPROG");
   }
   
   public void setPMPROG(String _PMPROG) throws PcmlException
   {
      pcml.setValue("PAPOG01.PMPROG", _PMPROG);
   }
    
   public String getPMTAAL() throws PcmlException
   {
      return (String) pcml.getValue("PAPOG01.PMTAAL");
   }
   
   public void setPMTAAL(String _PMTAAL) throws PcmlException
   {
      pcml.setValue("PAPOG01.PMTAAL", _PMTAAL);
   }
    
   public String getPMCNBB() throws PcmlException
   {
      return (String) pcml.getValue("PAPOG01.PMCNBB");
   }
   
   public void setPMCNBB(String _PMCNBB) throws PcmlException
   {
      pcml.setValue("PAPOG01.PMCNBB", _PMCNBB);
   }
    
   /**
    * Sets all four parameters to empty strings rather than null, so none keeps a value from an
    * earlier set when this runs.
    */
   protected void initialize() throws PcmlException
   {
      setRTN("");
      setPMPROG("");
      setPMTAAL("");
      setPMCNBB("");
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
