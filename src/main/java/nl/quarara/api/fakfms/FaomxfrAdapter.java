/*
 * Wraps a PCML program-call document so callers read and write its named values through typed Java
 * methods instead of raw element paths. Every accessor builds the path by prefixing the field name
 * with PGMNAME and a dot, then reads or writes it through the pcml object inherited from
 * PcmlAdapter. initialize blanks the return code and all seven WP fields to empty strings. The two
 * name getters hand the document and program constants to the base class.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FaomxfrAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fakfms.pcml.faomxfr";
   /**
    * PGMNAME begins every element path below, so it has to equal the program element name inside
    * the document named by PCMLNAME.
    */
   final static String PGMNAME = "FAOMXFR";

   public FaomxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getP0RTN() throws PcmlException
   {
      // The String cast assumes the document declares P0RTN as character data; any other type
      // would raise ClassCastException here rather than in the caller.
      return (String) pcml.getValue(PGMNAME + ".P0RTN");
   }

   public void setP0RTN(String _P0RTN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
   }

   public String getWP0001() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0001");
   }

   public void setWP0001(String _WP0001) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0001", _WP0001);
   }

   public String getWP0002() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0002");
   }

   public void setWP0002(String _WP0002) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0002", _WP0002);
   }

   public String getWP0003() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0003");
   }

   public void setWP0003(String _WP0003) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0003", _WP0003);
   }

   public String getWP0004() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0004");
   }

   public void setWP0004(String _WP0004) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0004", _WP0004);
   }

   public String getWP0005() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0005");
   }

   public void setWP0005(String _WP0005) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0005", _WP0005);
   }

   public String getWP0006() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0006");
   }

   public void setWP0006(String _WP0006) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0006", _WP0006);
   }

   public String getWP0007() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".WP0007");
   }

   public void setWP0007(String _WP0007) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".WP0007", _WP0007);
   }

   /**
    * Unlike the FakFmsAdapter subclasses, this override stays protected. It writes an empty string
    * into all eight values, the return code included.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setP0RTN("");
      setWP0001("");
      setWP0002("");
      setWP0003("");
      setWP0004("");
      setWP0005("");
      setWP0006("");
      setWP0007("");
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
