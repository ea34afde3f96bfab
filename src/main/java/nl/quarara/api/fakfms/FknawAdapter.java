/*
 * Adapts the FKNAW PCML program for FakFmsAdapter callers, exposing its return code and eight
 * character fields as String getters and setters. The return code sits at the top level of the
 * program element. The other fields sit inside the P1PARM structure, so their paths read
 * FKNAW.P1PARM.<field>. Every access goes through the inherited pcml object, and initialize writes
 * an empty string into all nine values so each starts blank.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class FknawAdapter extends FakFmsAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fakfms.pcml.fknaw";
   final static String PGMNAME = "FKNAW";

   public FknawAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   @Override
   public String getP0RTN() throws PcmlException
   {
      // The return code is returned as read, with no trimming or remapping, unlike FksgxfrAdapter.
      return (String) pcml.getValue(PGMNAME + ".P0RTN");
   }

   public void setP0RTN(String _P0RTN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
   }

   public String getP1AKNB() throws PcmlException
   {
      // Element paths are plain strings, so a misspelled field or structure name is not caught at
      // compile time, only when the call runs.
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AKNB");
   }

   public void setP1AKNB(String _P1AKNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AKNB", _P1AKNB);
   }

   public String getP1BEST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1BEST");
   }

   public void setP1BEST(String _P1BEST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1BEST", _P1BEST);
   }

   public String getP1A2NA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A2NA");
   }

   public void setP1A2NA(String _P1A2NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A2NA", _P1A2NA);
   }

   public String getP1A3NA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A3NA");
   }

   public void setP1A3NA(String _P1A3NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A3NA", _P1A3NA);
   }

   public String getP1A4NA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A4NA");
   }

   public void setP1A4NA(String _P1A4NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A4NA", _P1A4NA);
   }

   public String getP1A5NA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A5NA");
   }

   public void setP1A5NA(String _P1A5NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A5NA", _P1A5NA);
   }

   public String getP1A6NA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A6NA");
   }

   public void setP1A6NA(String _P1A6NA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A6NA", _P1A6NA);
   }

   public String getP1BZCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1BZCD");
   }

   public void setP1BZCD(String _P1BZCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1BZCD", _P1BZCD);
   }

   /**
    * Public here, while FaomxfrAdapter keeps its override protected. It resets all nine fields,
    * the return code included, to empty strings.
    */
   @Override
   public void initialize() throws PcmlException
   {
      setP0RTN("");
      setP1AKNB("");
      setP1BEST("");
      setP1A2NA("");
      setP1A3NA("");
      setP1A4NA("");
      setP1A5NA("");
      setP1A6NA("");
      setP1BZCD("");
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
