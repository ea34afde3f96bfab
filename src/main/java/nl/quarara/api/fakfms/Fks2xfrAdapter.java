/*
 * Adapts the FKS2XFR PCML program, whose only exposed value is the top-level P0RTN return code; it
 * is read and written as a String through the inherited pcml object and blanked by initialize.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class Fks2xfrAdapter extends FakFmsAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fakfms.pcml.fks2xfr";
   final static String PGMNAME = "FKS2XFR";

   public Fks2xfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   @Override
   public String getP0RTN() throws PcmlException
   {
      // No trimming or code mapping is applied here.
      return (String) pcml.getValue(PGMNAME + ".P0RTN");
   }

   public void setP0RTN(String _P0RTN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
   }

   @Override
   public void initialize() throws PcmlException
   {
      setP0RTN("");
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
