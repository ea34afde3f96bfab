package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

/**
 * Typed access to the parameters of program PASPJDG. Each field is read or written by its dotted
 * PCML path, and the program-specific details reach PcmlAdapter through initialize, getPcmlName
 * and getPgmName.
 */
public class PaspjdgAdapter extends PcmlAdapter {

  /**
   * Resource name of the PCML document that describes the parameters. It is handed to the base
   * class through getPcmlName, so it must match the resource that is actually deployed.
   */
  static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.paspjdg";
  /**
   * Also the root of every path passed to getValue and setValue below, so it must equal the
   * program element name in the PCML document named by PCMLNAME. If the two differ, every accessor
   * fails with a PcmlException.
   */
  static final String PGMNAME = "PASPJDG";

  /**
   * The connection is handed to PcmlAdapter unchanged. Any PcmlException raised there reaches the
   * caller.
   */
  public PaspjdgAdapter(AS400 asCon) throws PcmlException {
    super(asCon);
  }

  /*
   * getMODE retrieves the value for MODE from the PCML
   */
  public String getMODE() throws PcmlException {
    // Every getter casts to String. If the PCML declares a field with a non-character type,
    // getValue returns another object and the cast throws ClassCastException.
    return (String) pcml.getValue(PGMNAME + ".MODE");
  }

  /*
   * setMODE sets the value of MODE within the PCML
   */
  public void setMODE(String _MODE) throws PcmlException {
    // Each setter passes its value to the PCML document unchanged, with no check on length or
    // format. Any rejection comes from PcmlException.
    pcml.setValue(PGMNAME + ".MODE", _MODE);
  }

  /*
   * getTOECDE retrieves the value for TOECDE from the PCML
   */
  public String getTOECDE() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".TOECDE");
  }

  /*
   * setTOECDE sets the value of TOECDE within the PCML
   */
  public void setTOECDE(String _TOECDE) throws PcmlException {
    pcml.setValue(PGMNAME + ".TOECDE", _TOECDE);
  }

  /*
   * getLEVEL retrieves the value for LEVEL from the PCML
   */
  public String getLEVEL() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".LEVEL");
  }

  /*
   * setLEVEL sets the value of LEVEL within the PCML
   */
  public void setLEVEL(String _LEVEL) throws PcmlException {
    pcml.setValue(PGMNAME + ".LEVEL", _LEVEL);
  }

  /*
   * getPMNUMM retrieves the value for PMNUMM from the PCML
   */
  public String getPMNUMM() throws PcmlException {
    // The ".P1PARM." segment means this value is a member of the P1PARM structure parameter, not a
    // parameter of its own.
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMNUMM");
  }

  /*
   * setPMNUMM sets the value of PMNUMM within the PCML
   */
  public void setPMNUMM(String _PMNUMM) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMNUMM", _PMNUMM);
  }

  /*
   * getPMHPRJ retrieves the value for PMHPRJ from the PCML
   */
  public String getPMHPRJ() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMHPRJ");
  }

  /*
   * setPMHPRJ sets the value of PMHPRJ within the PCML
   */
  public void setPMHPRJ(String _PMHPRJ) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMHPRJ", _PMHPRJ);
  }

  /*
   * getPMOMSC retrieves the value for PMOMSC from the PCML
   */
  public String getPMOMSC() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMSC");
  }

  /*
   * setPMOMSC sets the value of PMOMSC within the PCML
   */
  public void setPMOMSC(String _PMOMSC) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMSC", _PMOMSC);
  }

  /*
   * getPMROEP retrieves the value for PMROEP from the PCML
   */
  public String getPMROEP() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMROEP");
  }

  /*
   * setPMROEP sets the value of PMROEP within the PCML
   */
  public void setPMROEP(String _PMROEP) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMROEP", _PMROEP);
  }

  /*
   * getPMEXTO retrieves the value for PMEXTO from the PCML
   */
  public String getPMEXTO() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMEXTO");
  }

  /*
   * setPMEXTO sets the value of PMEXTO within the PCML
   */
  public void setPMEXTO(String _PMEXTO) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMEXTO", _PMEXTO);
  }

  /*
   * getPMKOSD retrieves the value for PMKOSD from the PCML
   */
  public String getPMKOSD() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKOSD");
  }

  /*
   * setPMKOSD sets the value of PMKOSD within the PCML
   */
  public void setPMKOSD(String _PMKOSD) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMKOSD", _PMKOSD);
  }

  /*
   * getPNKOSP retrieves the value for PNKOSP from the PCML
   */
  public String getPNKOSP() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNKOSP");
  }

  /*
   * setPNKOSP sets the value of PNKOSP within the PCML
   */
  public void setPNKOSP(String _PNKOSP) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNKOSP", _PNKOSP);
  }

  /*
   * getPMPSTA retrieves the value for PMPSTA from the PCML
   */
  public String getPMPSTA() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMPSTA");
  }

  /*
   * setPMPSTA sets the value of PMPSTA within the PCML
   */
  public void setPMPSTA(String _PMPSTA) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMPSTA", _PMPSTA);
  }

  /*
   * getPMOPDG retrieves the value for PMOPDG from the PCML
   */
  public String getPMOPDG() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOPDG");
  }

  /*
   * setPMOPDG sets the value of PMOPDG within the PCML
   */
  public void setPMOPDG(String _PMOPDG) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOPDG", _PMOPDG);
  }

  /*
   * getPMDEBT retrieves the value for PMDEBT from the PCML
   */
  public String getPMDEBT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMDEBT");
  }

  /*
   * setPMDEBT sets the value of PMDEBT within the PCML
   */
  public void setPMDEBT(String _PMDEBT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMDEBT", _PMDEBT);
  }

  /*
   * getPNLEID retrieves the value for PNLEID from the PCML
   */
  public String getPNLEID() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNLEID");
  }

  /*
   * setPNLEID sets the value of PNLEID within the PCML
   */
  public void setPNLEID(String _PNLEID) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNLEID", _PNLEID);
  }

  /*
   * getPNGRPL retrieves the value for PNGRPL from the PCML
   */
  public String getPNGRPL() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNGRPL");
  }

  /*
   * setPNGRPL sets the value of PNGRPL within the PCML
   */
  public void setPNGRPL(String _PNGRPL) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNGRPL", _PNGRPL);
  }

  /*
   * getPNLIMG retrieves the value for PNLIMG from the PCML
   */
  public String getPNLIMG() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNLIMG");
  }

  /*
   * setPNLIMG sets the value of PNLIMG within the PCML
   */
  public void setPNLIMG(String _PNLIMG) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNLIMG", _PNLIMG);
  }

  /*
   * getPNLIMT retrieves the value for PNLIMT from the PCML
   */
  public String getPNLIMT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNLIMT");
  }

  /*
   * setPNLIMT sets the value of PNLIMT within the PCML
   */
  public void setPNLIMT(String _PNLIMT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNLIMT", _PNLIMT);
  }

  /*
   * getPMINTP retrieves the value for PMINTP from the PCML
   */
  public String getPMINTP() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMINTP");
  }

  /*
   * setPMINTP sets the value of PMINTP within the PCML
   */
  public void setPMINTP(String _PMINTP) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMINTP", _PMINTP);
  }

  /*
   * getPMREGP retrieves the value for PMREGP from the PCML
   */
  public String getPMREGP() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMREGP");
  }

  /*
   * setPMREGP sets the value of PMREGP within the PCML
   */
  public void setPMREGP(String _PMREGP) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMREGP", _PMREGP);
  }

  /*
   * getPMUITB retrieves the value for PMUITB from the PCML
   */
  public String getPMUITB() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMUITB");
  }

  /*
   * setPMUITB sets the value of PMUITB within the PCML
   */
  public void setPMUITB(String _PMUITB) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMUITB", _PMUITB);
  }

  /*
   * getPNDATB retrieves the value for PNDATB from the PCML
   */
  public String getPNDATB() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNDATB");
  }

  /*
   * setPNDATB sets the value of PNDATB within the PCML
   */
  public void setPNDATB(String _PNDATB) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNDATB", _PNDATB);
  }

  /*
   * getPNDATE retrieves the value for PNDATE from the PCML
   */
  public String getPNDATE() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNDATE");
  }

  /*
   * setPNDATE sets the value of PNDATE within the PCML
   */
  public void setPNDATE(String _PNDATE) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNDATE", _PNDATE);
  }

  /*
   * getPMVALU retrieves the value for PMVALU from the PCML
   */
  public String getPMVALU() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVALU");
  }

  /*
   * setPMVALU sets the value of PMVALU within the PCML
   */
  public void setPMVALU(String _PMVALU) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVALU", _PMVALU);
  }

  /*
   * getPNKOER retrieves the value for PNKOER from the PCML
   */
  public String getPNKOER() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNKOER");
  }

  /*
   * setPNKOER sets the value of PNKOER within the PCML
   */
  public void setPNKOER(String _PNKOER) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNKOER", _PNKOER);
  }

  /*
   * getPMPBET retrieves the value for PMPBET from the PCML
   */
  public String getPMPBET() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMPBET");
  }

  /*
   * setPMPBET sets the value of PMPBET within the PCML
   */
  public void setPMPBET(String _PMPBET) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMPBET", _PMPBET);
  }

  /*
   * getPMPCVR retrieves the value for PMPCVR from the PCML
   */
  public String getPMPCVR() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMPCVR");
  }

  /*
   * setPMPCVR sets the value of PMPCVR within the PCML
   */
  public void setPMPCVR(String _PMPCVR) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMPCVR", _PMPCVR);
  }

  /*
   * getPMMORD retrieves the value for PMMORD from the PCML
   */
  public String getPMMORD() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMMORD");
  }

  /*
   * setPMMORD sets the value of PMMORD within the PCML
   */
  public void setPMMORD(String _PMMORD) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMMORD", _PMMORD);
  }

  /*
   * getPMVUUR retrieves the value for PMVUUR from the PCML
   */
  public String getPMVUUR() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVUUR");
  }

  /*
   * setPMVUUR sets the value of PMVUUR within the PCML
   */
  public void setPMVUUR(String _PMVUUR) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVUUR", _PMVUUR);
  }

  /*
   * getPMOMS1 retrieves the value for PMOMS1 from the PCML
   */
  public String getPMOMS1() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS1");
  }

  /*
   * setPMOMS1 sets the value of PMOMS1 within the PCML
   */
  public void setPMOMS1(String _PMOMS1) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS1", _PMOMS1);
  }

  /*
   * getPMOMS2 retrieves the value for PMOMS2 from the PCML
   */
  public String getPMOMS2() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS2");
  }

  /*
   * setPMOMS2 sets the value of PMOMS2 within the PCML
   */
  public void setPMOMS2(String _PMOMS2) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS2", _PMOMS2);
  }

  /*
   * getPMOMS3 retrieves the value for PMOMS3 from the PCML
   */
  public String getPMOMS3() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS3");
  }

  /*
   * setPMOMS3 sets the value of PMOMS3 within the PCML
   */
  public void setPMOMS3(String _PMOMS3) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS3", _PMOMS3);
  }

  /*
   * getPMOMS4 retrieves the value for PMOMS4 from the PCML
   */
  public String getPMOMS4() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS4");
  }

  /*
   * setPMOMS4 sets the value of PMOMS4 within the PCML
   */
  public void setPMOMS4(String _PMOMS4) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS4", _PMOMS4);
  }

  /*
   * getPMOMS5 retrieves the value for PMOMS5 from the PCML
   */
  public String getPMOMS5() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS5");
  }

  /*
   * setPMOMS5 sets the value of PMOMS5 within the PCML
   */
  public void setPMOMS5(String _PMOMS5) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS5", _PMOMS5);
  }

  /*
   * getPMFINA retrieves the value for PMFINA from the PCML
   */
  public String getPMFINA() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMFINA");
  }

  /*
   * setPMFINA sets the value of PMFINA within the PCML
   */
  public void setPMFINA(String _PMFINA) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMFINA", _PMFINA);
  }

  /*
   * getPNDFIN retrieves the value for PNDFIN from the PCML
   */
  public String getPNDFIN() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNDFIN");
  }

  /*
   * setPNDFIN sets the value of PNDFIN within the PCML
   */
  public void setPNDFIN(String _PNDFIN) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNDFIN", _PNDFIN);
  }

  /*
   * getPNVERT retrieves the value for PNVERT from the PCML
   */
  public String getPNVERT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNVERT");
  }

  /*
   * setPNVERT sets the value of PNVERT within the PCML
   */
  public void setPNVERT(String _PNVERT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNVERT", _PNVERT);
  }

  /*
   * getPNCONT retrieves the value for PNCONT from the PCML
   */
  public String getPNCONT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNCONT");
  }

  /*
   * setPNCONT sets the value of PNCONT within the PCML
   */
  public void setPNCONT(String _PNCONT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNCONT", _PNCONT);
  }

  /*
   * getPMBTWP retrieves the value for PMBTWP from the PCML
   */
  public String getPMBTWP() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMBTWP");
  }

  /*
   * setPMBTWP sets the value of PMBTWP within the PCML
   */
  public void setPMBTWP(String _PMBTWP) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMBTWP", _PMBTWP);
  }

  /*
   * getPNBDRR retrieves the value for PNBDRR from the PCML
   */
  public String getPNBDRR() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNBDRR");
  }

  /*
   * setPNBDRR sets the value of PNBDRR within the PCML
   */
  public void setPNBDRR(String _PNBDRR) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNBDRR", _PNBDRR);
  }

  /*
   * getPNBDRF retrieves the value for PNBDRF from the PCML
   */
  public String getPNBDRF() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNBDRF");
  }

  /*
   * setPNBDRF sets the value of PNBDRF within the PCML
   */
  public void setPNBDRF(String _PNBDRF) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNBDRF", _PNBDRF);
  }

  /*
   * getPNTERM retrieves the value for PNTERM from the PCML
   */
  public String getPNTERM() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNTERM");
  }

  /*
   * setPNTERM sets the value of PNTERM within the PCML
   */
  public void setPNTERM(String _PNTERM) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNTERM", _PNTERM);
  }

  /*
   * getPMSTAT retrieves the value for PMSTAT from the PCML
   */
  public String getPMSTAT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMSTAT");
  }

  /*
   * setPMSTAT sets the value of PMSTAT within the PCML
   */
  public void setPMSTAT(String _PMSTAT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMSTAT", _PMSTAT);
  }

  /*
   * getPNFACT retrieves the value for PNFACT from the PCML
   */
  public String getPNFACT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNFACT");
  }

  /*
   * setPNFACT sets the value of PNFACT within the PCML
   */
  public void setPNFACT(String _PNFACT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNFACT", _PNFACT);
  }

  /*
   * getPNUURB retrieves the value for PNUURB from the PCML
   */
  public String getPNUURB() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNUURB");
  }

  /*
   * setPNUURB sets the value of PNUURB within the PCML
   */
  public void setPNUURB(String _PNUURB) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNUURB", _PNUURB);
  }

  /*
   * getPMFACS retrieves the value for PMFACS from the PCML
   */
  public String getPMFACS() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMFACS");
  }

  /*
   * setPMFACS sets the value of PMFACS within the PCML
   */
  public void setPMFACS(String _PMFACS) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMFACS", _PMFACS);
  }

  /*
   * getPNPRUB retrieves the value for PNPRUB from the PCML
   */
  public String getPNPRUB() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNPRUB");
  }

  /*
   * setPNPRUB sets the value of PNPRUB within the PCML
   */
  public void setPNPRUB(String _PNPRUB) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNPRUB", _PNPRUB);
  }

  /*
   * getPNACCB retrieves the value for PNACCB from the PCML
   */
  public String getPNACCB() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNACCB");
  }

  /*
   * setPNACCB sets the value of PNACCB within the PCML
   */
  public void setPNACCB(String _PNACCB) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNACCB", _PNACCB);
  }

  /*
   * getPMSTA1 retrieves the value for PMSTA1 from the PCML
   */
  public String getPMSTA1() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMSTA1");
  }

  /*
   * setPMSTA1 sets the value of PMSTA1 within the PCML
   */
  public void setPMSTA1(String _PMSTA1) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMSTA1", _PMSTA1);
  }

  /*
   * getPMUWNR retrieves the value for PMUWNR from the PCML
   */
  public String getPMUWNR() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMUWNR");
  }

  /*
   * setPMUWNR sets the value of PMUWNR within the PCML
   */
  public void setPMUWNR(String _PMUWNR) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMUWNR", _PMUWNR);
  }

  /*
   * getPMFBLK retrieves the value for PMFBLK from the PCML
   */
  public String getPMFBLK() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMFBLK");
  }

  /*
   * setPMFBLK sets the value of PMFBLK within the PCML
   */
  public void setPMFBLK(String _PMFBLK) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMFBLK", _PMFBLK);
  }

  /*
   * getPMCONR retrieves the value for PMCONR from the PCML
   */
  public String getPMCONR() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMCONR");
  }

  /*
   * setPMCONR sets the value of PMCONR within the PCML
   */
  public void setPMCONR(String _PMCONR) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMCONR", _PMCONR);
  }

  /*
   * getPMJCMS retrieves the value for PMJCMS from the PCML
   */
  public String getPMJCMS() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMJCMS");
  }

  /*
   * setPMJCMS sets the value of PMJCMS within the PCML
   */
  public void setPMJCMS(String _PMJCMS) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMJCMS", _PMJCMS);
  }

  /*
   * getPM1A03 retrieves the value for PM1A03 from the PCML
   */
  public String getPM1A03() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PM1A03");
  }

  /*
   * setPM1A03 sets the value of PM1A03 within the PCML
   */
  public void setPM1A03(String _PM1A03) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PM1A03", _PM1A03);
  }

  /*
   * getPM2A03 retrieves the value for PM2A03 from the PCML
   */
  public String getPM2A03() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PM2A03");
  }

  /*
   * setPM2A03 sets the value of PM2A03 within the PCML
   */
  public void setPM2A03(String _PM2A03) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PM2A03", _PM2A03);
  }

  /*
   * getPM3A03 retrieves the value for PM3A03 from the PCML
   */
  public String getPM3A03() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PM3A03");
  }

  /*
   * setPM3A03 sets the value of PM3A03 within the PCML
   */
  public void setPM3A03(String _PM3A03) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PM3A03", _PM3A03);
  }

  /*
   * getPN1N08 retrieves the value for PN1N08 from the PCML
   */
  public String getPN1N08() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PN1N08");
  }

  /*
   * setPN1N08 sets the value of PN1N08 within the PCML
   */
  public void setPN1N08(String _PN1N08) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PN1N08", _PN1N08);
  }

  /*
   * getPN2N08 retrieves the value for PN2N08 from the PCML
   */
  public String getPN2N08() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PN2N08");
  }

  /*
   * setPN2N08 sets the value of PN2N08 within the PCML
   */
  public void setPN2N08(String _PN2N08) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PN2N08", _PN2N08);
  }

  /*
   * getPN3N08 retrieves the value for PN3N08 from the PCML
   */
  public String getPN3N08() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PN3N08");
  }

  /*
   * setPN3N08 sets the value of PN3N08 within the PCML
   */
  public void setPN3N08(String _PN3N08) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PN3N08", _PN3N08);
  }

  /*
   * getPMVNIV retrieves the value for PMVNIV from the PCML
   */
  public String getPMVNIV() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVNIV");
  }

  /*
   * setPMVNIV sets the value of PMVNIV within the PCML
   */
  public void setPMVNIV(String _PMVNIV) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVNIV", _PMVNIV);
  }

  /*
   * getPMVNCR retrieves the value for PMVNCR from the PCML
   */
  public String getPMVNCR() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVNCR");
  }

  /*
   * setPMVNCR sets the value of PMVNCR within the PCML
   */
  public void setPMVNCR(String _PMVNCR) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVNCR", _PMVNCR);
  }

  /*
   * getPNVR01 retrieves the value for PNVR01 from the PCML
   */
  public String getPNVR01() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNVR01");
  }

  /*
   * setPNVR01 sets the value of PNVR01 within the PCML
   */
  public void setPNVR01(String _PNVR01) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNVR01", _PNVR01);
  }

  /*
   * getPNVR02 retrieves the value for PNVR02 from the PCML
   */
  public String getPNVR02() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNVR02");
  }

  /*
   * setPNVR02 sets the value of PNVR02 within the PCML
   */
  public void setPNVR02(String _PNVR02) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNVR02", _PNVR02);
  }

  /*
   * getPMVR03 retrieves the value for PMVR03 from the PCML
   */
  public String getPMVR03() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR03");
  }

  /*
   * setPMVR03 sets the value of PMVR03 within the PCML
   */
  public void setPMVR03(String _PMVR03) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR03", _PMVR03);
  }

  /*
   * getPMVR04 retrieves the value for PMVR04 from the PCML
   */
  public String getPMVR04() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR04");
  }

  /*
   * setPMVR04 sets the value of PMVR04 within the PCML
   */
  public void setPMVR04(String _PMVR04) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR04", _PMVR04);
  }

  /*
   * getPMVR05 retrieves the value for PMVR05 from the PCML
   */
  public String getPMVR05() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR05");
  }

  /*
   * setPMVR05 sets the value of PMVR05 within the PCML
   */
  public void setPMVR05(String _PMVR05) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR05", _PMVR05);
  }

  /*
   * getPMVR06 retrieves the value for PMVR06 from the PCML
   */
  public String getPMVR06() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR06");
  }

  /*
   * setPMVR06 sets the value of PMVR06 within the PCML
   */
  public void setPMVR06(String _PMVR06) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR06", _PMVR06);
  }

  /*
   * getPMVR07 retrieves the value for PMVR07 from the PCML
   */
  public String getPMVR07() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR07");
  }

  /*
   * setPMVR07 sets the value of PMVR07 within the PCML
   */
  public void setPMVR07(String _PMVR07) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR07", _PMVR07);
  }

  /*
   * getPMVR08 retrieves the value for PMVR08 from the PCML
   */
  public String getPMVR08() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR08");
  }

  /*
   * setPMVR08 sets the value of PMVR08 within the PCML
   */
  public void setPMVR08(String _PMVR08) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR08", _PMVR08);
  }

  /*
   * getPMVR09 retrieves the value for PMVR09 from the PCML
   */
  public String getPMVR09() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR09");
  }

  /*
   * setPMVR09 sets the value of PMVR09 within the PCML
   */
  public void setPMVR09(String _PMVR09) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR09", _PMVR09);
  }

  /*
   * getPMVR10 retrieves the value for PMVR10 from the PCML
   */
  public String getPMVR10() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR10");
  }

  /*
   * setPMVR10 sets the value of PMVR10 within the PCML
   */
  public void setPMVR10(String _PMVR10) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR10", _PMVR10);
  }

  /*
   * getPNIR01 retrieves the value for PNIR01 from the PCML
   */
  public String getPNIR01() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNIR01");
  }

  /*
   * setPNIR01 sets the value of PNIR01 within the PCML
   */
  public void setPNIR01(String _PNIR01) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNIR01", _PNIR01);
  }

  /*
   * getPNIR02 retrieves the value for PNIR02 from the PCML
   */
  public String getPNIR02() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNIR02");
  }

  /*
   * setPNIR02 sets the value of PNIR02 within the PCML
   */
  public void setPNIR02(String _PNIR02) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PNIR02", _PNIR02);
  }

  /*
   * getPMIR03 retrieves the value for PMIR03 from the PCML
   */
  public String getPMIR03() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR03");
  }

  /*
   * setPMIR03 sets the value of PMIR03 within the PCML
   */
  public void setPMIR03(String _PMIR03) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR03", _PMIR03);
  }

  /*
   * getPMIR04 retrieves the value for PMIR04 from the PCML
   */
  public String getPMIR04() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR04");
  }

  /*
   * setPMIR04 sets the value of PMIR04 within the PCML
   */
  public void setPMIR04(String _PMIR04) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR04", _PMIR04);
  }

  /*
   * getPMIR05 retrieves the value for PMIR05 from the PCML
   */
  public String getPMIR05() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR05");
  }

  /*
   * setPMIR05 sets the value of PMIR05 within the PCML
   */
  public void setPMIR05(String _PMIR05) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR05", _PMIR05);
  }

  /*
   * getPMIR06 retrieves the value for PMIR06 from the PCML
   */
  public String getPMIR06() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR06");
  }

  /*
   * setPMIR06 sets the value of PMIR06 within the PCML
   */
  public void setPMIR06(String _PMIR06) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR06", _PMIR06);
  }

  /*
   * getPMIR07 retrieves the value for PMIR07 from the PCML
   */
  public String getPMIR07() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR07");
  }

  /*
   * setPMIR07 sets the value of PMIR07 within the PCML
   */
  public void setPMIR07(String _PMIR07) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR07", _PMIR07);
  }

  /*
   * getPMIR08 retrieves the value for PMIR08 from the PCML
   */
  public String getPMIR08() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR08");
  }

  /*
   * setPMIR08 sets the value of PMIR08 within the PCML
   */
  public void setPMIR08(String _PMIR08) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR08", _PMIR08);
  }

  /*
   * getPMIR09 retrieves the value for PMIR09 from the PCML
   */
  public String getPMIR09() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR09");
  }

  /*
   * setPMIR09 sets the value of PMIR09 within the PCML
   */
  public void setPMIR09(String _PMIR09) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR09", _PMIR09);
  }

  /*
   * getPMIR10 retrieves the value for PMIR10 from the PCML
   */
  public String getPMIR10() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMIR10");
  }

  /*
   * setPMIR10 sets the value of PMIR10 within the PCML
   */
  public void setPMIR10(String _PMIR10) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMIR10", _PMIR10);
  }

  /*
   * getPMCRDT retrieves the value for PMCRDT from the PCML
   */
  public String getPMCRDT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMCRDT");
  }

  /*
   * setPMCRDT sets the value of PMCRDT within the PCML
   */
  public void setPMCRDT(String _PMCRDT) throws PcmlException {
    pcml.setValue(PGMNAME + ".P1PARM.PMCRDT", _PMCRDT);
  }

  /*
   * getRTNCDE retrieves the value for RTNCDE from the PCML
   */
  public String getRTNCDE() throws PcmlException {
    // RTNCDE is read the same way as the input fields, so it only holds the program's result once
    // the call has been run. Before that it holds whatever initialize or a setter put there.
    return (String) pcml.getValue(PGMNAME + ".RTNCDE");
  }

  /*
   * setRTNCDE sets the value of RTNCDE within the PCML
   */
  public void setRTNCDE(String _RTNCDE) throws PcmlException {
    pcml.setValue(PGMNAME + ".RTNCDE", _RTNCDE);
  }

  /*
   * getRTNTXT retrieves the value for RTNTXT from the PCML
   */
  public String getRTNTXT() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".RTNTXT");
  }

  /*
   * setRTNTXT sets the value of RTNTXT within the PCML
   */
  public void setRTNTXT(String _RTNTXT) throws PcmlException {
    pcml.setValue(PGMNAME + ".RTNTXT", _RTNTXT);
  }

  /*
   * getSCNOMS retrieves the value for SCNOMS from the PCML
   */
  public String getSCNOMS() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".SCNOMS");
  }

  /*
   * setSCNOMS sets the value of SCNOMS within the PCML
   */
  public void setSCNOMS(String _SCNOMS) throws PcmlException {
    pcml.setValue(PGMNAME + ".SCNOMS", _SCNOMS);
  }

  /*
   * getSCNCSS retrieves the value for SCNCSS from the PCML
   */
  public String getSCNCSS() throws PcmlException {
    return (String) pcml.getValue(PGMNAME + ".SCNCSS");
  }

  /*
   * setSCNCSS sets the value of SCNCSS within the PCML
   */
  public void setSCNCSS(String _SCNCSS) throws PcmlException {
    pcml.setValue(PGMNAME + ".SCNCSS", _SCNCSS);
  }

  /**
   * Blanks every field this adapter maps, P1PARM members and top-level parameters alike, so no
   * value set for an earlier call carries into the next. Any field added to this class must also
   * be added here, or it keeps whatever was last set.
   */
  protected void initialize() throws PcmlException {
    // Every field is reset to an empty string, not null, so each parameter holds a String when the
    // PCML is used after initialize.
    setMODE("");
    setTOECDE("");
    setLEVEL("");
    // From here through PMCRDT the paths go through the P1PARM structure, while MODE, TOECDE,
    // LEVEL, RTNCDE, RTNTXT, SCNOMS and SCNCSS sit directly under the program. The path strings in
    // the getters and setters must match that nesting in the PCML document exactly.
    setPMNUMM("");
    setPMHPRJ("");
    setPMOMSC("");
    setPMROEP("");
    setPMEXTO("");
    setPMKOSD("");
    setPNKOSP("");
    setPMPSTA("");
    setPMOPDG("");
    setPMDEBT("");
    setPNLEID("");
    setPNGRPL("");
    setPNLIMG("");
    setPNLIMT("");
    setPMINTP("");
    setPMREGP("");
    setPMUITB("");
    setPNDATB("");
    setPNDATE("");
    setPMVALU("");
    setPNKOER("");
    setPMPBET("");
    setPMPCVR("");
    setPMMORD("");
    setPMVUUR("");
    setPMOMS1("");
    setPMOMS2("");
    setPMOMS3("");
    setPMOMS4("");
    setPMOMS5("");
    setPMFINA("");
    setPNDFIN("");
    setPNVERT("");
    setPNCONT("");
    setPMBTWP("");
    setPNBDRR("");
    setPNBDRF("");
    setPNTERM("");
    setPMSTAT("");
    setPNFACT("");
    setPNUURB("");
    setPMFACS("");
    setPNPRUB("");
    setPNACCB("");
    setPMSTA1("");
    setPMUWNR("");
    setPMFBLK("");
    setPMCONR("");
    setPMJCMS("");
    setPM1A03("");
    setPM2A03("");
    setPM3A03("");
    setPN1N08("");
    setPN2N08("");
    setPN3N08("");
    setPMVNIV("");
    setPMVNCR("");
    setPNVR01("");
    setPNVR02("");
    setPMVR03("");
    setPMVR04("");
    setPMVR05("");
    setPMVR06("");
    setPMVR07("");
    setPMVR08("");
    setPMVR09("");
    setPMVR10("");
    setPNIR01("");
    setPNIR02("");
    setPMIR03("");
    setPMIR04("");
    setPMIR05("");
    setPMIR06("");
    setPMIR07("");
    setPMIR08("");
    setPMIR09("");
    setPMIR10("");
    setPMCRDT("");
    // RTNCDE and RTNTXT are cleared before each call along with the inputs, so a value read back
    // after a call can only have come from that call, never from one before it.
    setRTNCDE("");
    setRTNTXT("");
    setSCNOMS("");
    setSCNCSS("");
  }

  /**
   * Gives PcmlAdapter the document name that goes with this program, kept in step with PGMNAME
   * through the two constants above.
   */
  protected String getPcmlName() {
    return PCMLNAME;
  }

  /**
   * Returns the same root name the accessors use as their path prefix, so the base class and the
   * accessors point at one program element.
   */
  protected String getPgmName() {
    return PGMNAME;
  }
}
