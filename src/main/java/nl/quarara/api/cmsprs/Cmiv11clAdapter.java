/*
 * Describes the CMIV11CL program to the PcmlAdapter base, with the same shape as the CMIV10CL
 * adapter: accessors for GEBRID and RTRNCD under the CMIV11CL prefix, blank starting values, and
 * the document and program names.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Cmiv11clAdapter extends PcmlAdapter {

  final static String PCMLNAME = "nl.quarara.api.cmsprs.pcml.CMIV11CL";
  final static String PGMNAME = "CMIV11CL";

  public Cmiv11clAdapter(AS400 asCon) throws PcmlException {
    super(asCon);
  }

  public String getGEBRID() throws PcmlException {
    return (String) pcml.getValue("CMIV11CL.GEBRID");
  }

  public void setGEBRID(String _GEBRID) throws PcmlException {
    // The path prefix must name the program element inside the CMIV11CL document, so copying this
    // class for another program means changing the prefix in all four paths.
    pcml.setValue("CMIV11CL.GEBRID", _GEBRID);
  }

  public String getRTRNCD() throws PcmlException {
    return (String) pcml.getValue("CMIV11CL.RTRNCD");
  }

  public void setRTRNCD(String _RTRNCD) throws PcmlException {
    pcml.setValue("CMIV11CL.RTRNCD", _RTRNCD);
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
