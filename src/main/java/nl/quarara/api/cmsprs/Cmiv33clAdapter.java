/*
 * Describes the CMIV33CL program to the PcmlAdapter base through the inherited pcml field. Unlike
 * the CMIV10CL to CMIV17CL adapters, its two parameters are P_GEBRID and P_RETURN, so callers need
 * the P_-prefixed accessors here.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Cmiv33clAdapter extends PcmlAdapter {

  final static String PCMLNAME = "nl.quarara.api.cmsprs.pcml.CMIV33CL";
  final static String PGMNAME = "CMIV33CL";

  public Cmiv33clAdapter(AS400 asCon) throws PcmlException {
    super(asCon);
  }

  public String getP_GEBRID() throws PcmlException {
    return (String) pcml.getValue("CMIV33CL.P_GEBRID");
  }

  public void setP_GEBRID(String _P_GEBRID) throws PcmlException {
    pcml.setValue("CMIV33CL.P_GEBRID", _P_GEBRID);
  }

  public String getP_RETURN() throws PcmlException {
    // The path must keep the P_ prefix exactly, since lookups go by the literal string; a value
    // that is not a String fails the cast.
    return (String) pcml.getValue("CMIV33CL.P_RETURN");
  }

  public void setP_RETURN(String _P_RETURN) throws PcmlException {
    pcml.setValue("CMIV33CL.P_RETURN", _P_RETURN);
  }

  @Override
  protected void initialize() throws PcmlException {
    setP_GEBRID("");
    setP_RETURN("");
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
