/*
 * Describes the CMIV10CL program to the PcmlAdapter base. Two String parameters, GEBRID and
 * RTRNCD, are read and written through the inherited pcml field by their dotted PCML paths. The
 * three overrides supply the blank starting values and the document and program names.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Cmiv10clAdapter extends PcmlAdapter {

  final static String PCMLNAME = "nl.quarara.api.cmsprs.pcml.CMIV10CL";
  final static String PGMNAME = "CMIV10CL";

  public Cmiv10clAdapter(AS400 asCon) throws PcmlException {
    super(asCon);
  }

  public String getGEBRID() throws PcmlException {
    // A stored value that is not a String makes this cast throw ClassCastException.
    return (String) pcml.getValue("CMIV10CL.GEBRID");
  }

  public void setGEBRID(String _GEBRID) throws PcmlException {
    pcml.setValue("CMIV10CL.GEBRID", _GEBRID);
  }

  public String getRTRNCD() throws PcmlException {
    return (String) pcml.getValue("CMIV10CL.RTRNCD");
  }

  public void setRTRNCD(String _RTRNCD) throws PcmlException {
    pcml.setValue("CMIV10CL.RTRNCD", _RTRNCD);
  }

  @Override
  protected void initialize() throws PcmlException {
    setGEBRID("");
    setRTRNCD("");
  }

  @Override
  protected String getPcmlName() {

    return PCMLNAME;
  }

  @Override
  protected String getPgmName() {

    return PGMNAME;
  }
}
