/*
 * Describes the GRELPTF program to the PcmlAdapter base, with a single String parameter, VERSLEV,
 * which initialize blanks.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class GrelptfAdapter extends PcmlAdapter {

  /**
   * The resource name ends in lowercase, while the value paths use GRELPTF, which must match the
   * program element inside the document rather than this string.
   */
  final static String PCMLNAME = "nl.quarara.api.cmsprs.pcml.grelptf";
  final static String PGMNAME = "GRELPTF";

  public GrelptfAdapter(AS400 asCon) throws PcmlException {
    super(asCon);
  }

  public String getVERSLEV() throws PcmlException {
    return (String) pcml.getValue("GRELPTF.VERSLEV");
  }

  public void setVERSLEV(String _VERSLEV) throws PcmlException {
    pcml.setValue("GRELPTF.VERSLEV", _VERSLEV);
  }

  @Override
  protected void initialize() throws PcmlException {
    setVERSLEV("");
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
