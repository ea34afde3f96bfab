/*
 * Describes the PACDWDG program to the PcmlAdapter base, exposing every parameter as a String
 * through the inherited pcml field. Three top-level values, MODE, TOECDE and LEVEL, come first.
 * Then come 36 fields reached through the P1PARM structure, and then four more top-level values.
 * Each getter reads a value by its dotted PCML path and casts it, and each setter writes one.
 * initialize blanks all 43 entries, and getPcmlName and getPgmName give the base class the
 * document resource and program names.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class PacdwdgAdapter extends PcmlAdapter {

  /**
   * Unlike PGMNAME, this resource name ends in lowercase. The value paths below use the uppercase
   * PACDWDG, which has to match the program element inside the document rather than this string.
   */
  final static String PCMLNAME = "nl.quarara.api.cmsprs.pcml.pacdwdg";
  /**
   * Returned by getPgmName; it equals the last segment of PCMLNAME only when case is ignored.
   */
  final static String PGMNAME = "PACDWDG";

  /**
   * Passes the connection straight to PcmlAdapter; the declared PcmlException means construction
   * itself can fail.
   */
  public PacdwdgAdapter(AS400 asCon) throws PcmlException {
    super(asCon);
  }

  /**
   * MODE, TOECDE and LEVEL sit directly under the program element, so their paths have two
   * segments, such as PACDWDG.MODE.
   */
  public String getMODE() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.MODE");
  }

  /**
   * Setters take the value as given; no trimming, padding or length check happens in this class,
   * so any such rule lies outside it.
   */
  public void setMODE(String _MODE) throws PcmlException {
    pcml.setValue("PACDWDG.MODE", _MODE);
  }

  public String getTOECDE() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.TOECDE");
  }

  public void setTOECDE(String _TOECDE) throws PcmlException {
    pcml.setValue("PACDWDG.TOECDE", _TOECDE);
  }

  /**
   * Like every getter here, this returns whatever object the document holds for the path, cast to
   * String. A value that is not a String fails with ClassCastException here rather than in the
   * caller.
   */
  public String getLEVEL() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.LEVEL");
  }

  public void setLEVEL(String _LEVEL) throws PcmlException {
    pcml.setValue("PACDWDG.LEVEL", _LEVEL);
  }

  public String getPMKODE() throws PcmlException {
    // From here on the paths go one level deeper. PMKODE is a field of the P1PARM structure, so
    // its path is PACDWDG.P1PARM.PMKODE; dropping the middle segment would address a different,
    // top-level name.
    return (String) pcml.getValue("PACDWDG.P1PARM.PMKODE");
  }

  public void setPMKODE(String _PMKODE) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMKODE", _PMKODE);
  }

  public String getPMOMSC() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMOMSC");
  }

  public void setPMOMSC(String _PMOMSC) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMOMSC", _PMOMSC);
  }

  public String getPMROEP() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMROEP");
  }

  public void setPMROEP(String _PMROEP) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMROEP", _PMROEP);
  }

  public String getPMACJN() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMACJN");
  }

  public void setPMACJN(String _PMACJN) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMACJN", _PMACJN);
  }

  public String getPMURKP() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMURKP");
  }

  public void setPMURKP(String _PMURKP) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMURKP", _PMURKP);
  }

  public String getPMURVP() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMURVP");
  }

  public void setPMURVP(String _PMURVP) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMURVP", _PMURVP);
  }

  public String getPMKMKP() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMKMKP");
  }

  public void setPMKMKP(String _PMKMKP) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMKMKP", _PMKMKP);
  }

  public String getPMKMVP() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMKMVP");
  }

  public void setPMKMVP(String _PMKMVP) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMKMVP", _PMKMVP);
  }

  public String getPNTOES() throws PcmlException {
    // Spelled with PN rather than PM, as are PNMUTS and PNKOSP. The path must keep that spelling
    // exactly, because lookups go by the literal string and a one-letter slip names another
    // parameter or none.
    return (String) pcml.getValue("PACDWDG.P1PARM.PNTOES");
  }

  public void setPNTOES(String _PNTOES) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PNTOES", _PNTOES);
  }

  public String getPMFACT() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMFACT");
  }

  public void setPMFACT(String _PMFACT) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMFACT", _PMFACT);
  }

  public String getPMOMSD() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMOMSD");
  }

  public void setPMOMSD(String _PMOMSD) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMOMSD", _PMOMSD);
  }

  public String getPMSOOR() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMSOOR");
  }

  public void setPMSOOR(String _PMSOOR) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMSOOR", _PMSOOR);
  }

  public String getPMGROE() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMGROE");
  }

  public void setPMGROE(String _PMGROE) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMGROE", _PMGROE);
  }

  public String getPMBJJN() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMBJJN");
  }

  public void setPMBJJN(String _PMBJJN) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMBJJN", _PMBJJN);
  }

  public String getPMKOKO() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMKOKO");
  }

  public void setPMKOKO(String _PMKOKO) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMKOKO", _PMKOKO);
  }

  public String getPMPRDK() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMPRDK");
  }

  public void setPMPRDK(String _PMPRDK) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMPRDK", _PMPRDK);
  }

  public String getPMOPBG() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMOPBG");
  }

  public void setPMOPBG(String _PMOPBG) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMOPBG", _PMOPBG);
  }

  public String getPNMUTS() throws PcmlException {
    // Second of the PN-prefixed fields; its getter and setter repeat the same literal path, so a
    // rename must change both.
    return (String) pcml.getValue("PACDWDG.P1PARM.PNMUTS");
  }

  public void setPNMUTS(String _PNMUTS) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PNMUTS", _PNMUTS);
  }

  public String getPMTOEJ() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMTOEJ");
  }

  public void setPMTOEJ(String _PMTOEJ) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMTOEJ", _PMTOEJ);
  }

  public String getPMTOSL() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMTOSL");
  }

  public void setPMTOSL(String _PMTOSL) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMTOSL", _PMTOSL);
  }

  public String getPMJCMS() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMJCMS");
  }

  public void setPMJCMS(String _PMJCMS) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMJCMS", _PMJCMS);
  }

  public String getPMFKOD() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMFKOD");
  }

  public void setPMFKOD(String _PMFKOD) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMFKOD", _PMFKOD);
  }

  public String getPMTAFA() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMTAFA");
  }

  public void setPMTAFA(String _PMTAFA) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMTAFA", _PMTAFA);
  }

  public String getPMTBFA() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMTBFA");
  }

  public void setPMTBFA(String _PMTBFA) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMTBFA", _PMTBFA);
  }

  public String getPMPRTO() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMPRTO");
  }

  public void setPMPRTO(String _PMPRTO) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMPRTO", _PMPRTO);
  }

  public String getPMFSRT() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMFSRT");
  }

  public void setPMFSRT(String _PMFSRT) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMFSRT", _PMFSRT);
  }

  public String getPMUWNR() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMUWNR");
  }

  public void setPMUWNR(String _PMUWNR) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMUWNR", _PMUWNR);
  }

  public String getPMPRDF() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMPRDF");
  }

  public void setPMPRDF(String _PMPRDF) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMPRDF", _PMPRDF);
  }

  public String getPMSTAC() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMSTAC");
  }

  public void setPMSTAC(String _PMSTAC) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMSTAC", _PMSTAC);
  }

  /**
   * Third PN-prefixed field. Its neighbour PMKOSD keeps the PM prefix, so the two names differ in
   * two letters and are easy to swap when editing.
   */
  public String getPNKOSP() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PNKOSP");
  }

  public void setPNKOSP(String _PNKOSP) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PNKOSP", _PNKOSP);
  }

  public String getPMKOSD() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMKOSD");
  }

  public void setPMKOSD(String _PMKOSD) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMKOSD", _PMKOSD);
  }

  /**
   * PMVR01 to PMVR05 form a numbered run of five fields. Each has its own accessor pair and its
   * own literal path, so adding a sixth means a new pair plus a line in initialize.
   */
  public String getPMVR01() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMVR01");
  }

  public void setPMVR01(String _PMVR01) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMVR01", _PMVR01);
  }

  public String getPMVR02() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMVR02");
  }

  public void setPMVR02(String _PMVR02) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMVR02", _PMVR02);
  }

  public String getPMVR03() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMVR03");
  }

  public void setPMVR03(String _PMVR03) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMVR03", _PMVR03);
  }

  public String getPMVR04() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMVR04");
  }

  public void setPMVR04(String _PMVR04) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMVR04", _PMVR04);
  }

  public String getPMVR05() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.P1PARM.PMVR05");
  }

  public void setPMVR05(String _PMVR05) throws PcmlException {
    pcml.setValue("PACDWDG.P1PARM.PMVR05", _PMVR05);
  }

  /**
   * The last four accessors, RTNCDE, RTNTXT, SCNOMS and SCNCSS, step back out of P1PARM to
   * two-segment paths directly under PACDWDG.
   */
  public String getRTNCDE() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.RTNCDE");
  }

  /**
   * Setters exist for these trailing values too, and initialize uses them to blank these values as
   * well.
   */
  public void setRTNCDE(String _RTNCDE) throws PcmlException {
    pcml.setValue("PACDWDG.RTNCDE", _RTNCDE);
  }

  public String getRTNTXT() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.RTNTXT");
  }

  public void setRTNTXT(String _RTNTXT) throws PcmlException {
    pcml.setValue("PACDWDG.RTNTXT", _RTNTXT);
  }

  public String getSCNOMS() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.SCNOMS");
  }

  public void setSCNOMS(String _SCNOMS) throws PcmlException {
    pcml.setValue("PACDWDG.SCNOMS", _SCNOMS);
  }

  /**
   * Last accessor pair in the class; its path is PACDWDG.SCNCSS, with no structure segment.
   */
  public String getSCNCSS() throws PcmlException {
    return (String) pcml.getValue("PACDWDG.SCNCSS");
  }

  public void setSCNCSS(String _SCNCSS) throws PcmlException {
    pcml.setValue("PACDWDG.SCNCSS", _SCNCSS);
  }

  /**
   * Sets all 43 entries to the empty string, in the same order as the accessors above: the three
   * leading top-level values, the 36 P1PARM fields, then the four trailing top-level values. A
   * parameter added to this class but not listed here is not reset by this method.
   */
  @Override
  protected void initialize() throws PcmlException {
    setMODE("");
    setTOECDE("");
    setLEVEL("");
    // Blanking goes through the public setters, so each line performs one setValue on the same
    // path its getter reads.
    setPMKODE("");
    setPMOMSC("");
    setPMROEP("");
    setPMACJN("");
    setPMURKP("");
    setPMURVP("");
    setPMKMKP("");
    setPMKMVP("");
    setPNTOES("");
    setPMFACT("");
    setPMOMSD("");
    setPMSOOR("");
    setPMGROE("");
    setPMBJJN("");
    setPMKOKO("");
    setPMPRDK("");
    setPMOPBG("");
    setPNMUTS("");
    setPMTOEJ("");
    setPMTOSL("");
    setPMJCMS("");
    setPMFKOD("");
    setPMTAFA("");
    setPMTBFA("");
    setPMPRTO("");
    setPMFSRT("");
    setPMUWNR("");
    setPMPRDF("");
    setPMSTAC("");
    setPNKOSP("");
    setPMKOSD("");
    // The five numbered fields are blanked one by one; no loop builds their names.
    setPMVR01("");
    setPMVR02("");
    setPMVR03("");
    setPMVR04("");
    setPMVR05("");
    // With the structure fields done, the four trailing top-level values are blanked last.
    setRTNCDE("");
    setRTNTXT("");
    setSCNOMS("");
    setSCNCSS("");
  }

  @Override
  protected String getPcmlName() {

    // Overrides the base hook with PCMLNAME; no lookup or formatting happens here.
    return PCMLNAME;
  }

  @Override
  protected String getPgmName() {

    // Overrides the base hook with PGMNAME unchanged.
    return PGMNAME;
  }
}
