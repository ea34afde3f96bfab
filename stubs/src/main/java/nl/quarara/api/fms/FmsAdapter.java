// Stand-in for the base of the maker's FMS program-call adapters nl.quarara.api.fms.* (not available): each FMS
// program answers in P0RTN, blank when it went well; the parameters get their starting values from the init
// attributes of the adapter's PCML document.
package nl.quarara.api.fms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public abstract class FmsAdapter extends PcmlAdapter
{
   public FmsAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getP0RTN() throws PcmlException
   {
      return (String) pcml.getValue(getPgmName() + ".P0RTN");
   }

   @Override
   protected void initialize() throws PcmlException
   {
   }
}
