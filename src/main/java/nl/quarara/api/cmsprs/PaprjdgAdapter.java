/*
 * Wraps one PCML program description, named by PGMNAME, as typed accessors: each getter reads one
 * value in the inherited pcml object and each setter writes one. Each value is addressed by a
 * dotted path that starts with PGMNAME. Seven elements (MODE, TOECDE, LEVEL, RTNCDE, RTNTXT,
 * SCNOMS, SCNCSS) sit directly under the program, and 88 sit under the P1PARM structure, so their
 * paths carry an extra P1PARM segment. initialize() writes an empty string to all 95 values in
 * declaration order, and getPcmlName and getPgmName expose the two constants. All accessors of one
 * instance share the same pcml object, and this class caches no value.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

/**
 * Holds no instance state of its own. Every accessor goes through the pcml member inherited from
 * PcmlAdapter, and none of them checks that member before using it.
 */
public class PaprjdgAdapter extends PcmlAdapter
{
  /**
   * Dotted name of the PCML description, handed out through getPcmlName. It is package-private, so
   * other classes in this package can also read it directly.
   */
  static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.paprjdg";
  /**
   * Serves two roles: getPgmName returns it, and every accessor uses it as the first segment of
   * its element path. Changing it renames all 95 paths at once, and they must then still match the
   * program element in the PCML description.
   */
  static final String PGMNAME = "PAPRJDG";

  /**
   * Only passes the connection to the PcmlAdapter constructor, so any PcmlException raised here
   * comes from that constructor. No parameter value is set here; that is left to the setters or
   * initialize.
   */
  public PaprjdgAdapter(AS400 asCon) throws PcmlException
  {
    super(asCon);
  }

  /**
   * Builds the path by plain concatenation, PGMNAME + ".MODE" giving "PAPRJDG.MODE", and reads it
   * afresh on every call, so it sees any change made to the document since the last read. If the
   * stored value is not a String, the cast throws ClassCastException, which is unchecked and not
   * declared. A null value passes through the cast and is returned as null.
   */
  public String getMODE() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".MODE");
  }

  /**
   * Hands the argument to pcml.setValue under the same path the getter reads. This class makes no
   * length, padding or null check first, and any PcmlException from the document reaches the
   * caller unchanged.
   */
  public void setMODE(String _MODE) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".MODE", _MODE);
  }

  /**
   * Another top-level element. Its path, PAPRJDG.TOECDE, has no structure segment, unlike the
   * P1PARM members further down.
   */
  public String getTOECDE() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".TOECDE");
  }

  public void setTOECDE(String _TOECDE) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".TOECDE", _TOECDE);
  }

  /**
   * Path PAPRJDG.LEVEL. Getter and setter each spell the path literal themselves, so both must be
   * edited together if the element is renamed.
   */
  public String getLEVEL() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".LEVEL");
  }

  public void setLEVEL(String _LEVEL) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".LEVEL", _LEVEL);
  }

  /**
   * First of the 88 P1PARM members. Its path has three segments, PAPRJDG.P1PARM.PMNUMM, and every
   * one of these member names is six characters long.
   */
  public String getPMNUMM() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMNUMM");
  }

  /**
   * Writes only the PMNUMM member of P1PARM; the structure's other members keep whatever values
   * they already hold.
   */
  public void setPMNUMM(String _PMNUMM) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMNUMM", _PMNUMM);
  }

  /**
   * PMOMS1, PMOMS2, PMROEP, PMEXTO and PMSPRJ follow as single P1PARM members, each read and
   * written under its own three-segment path in the same way as PMNUMM.
   */
  public String getPMOMS1() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS1");
  }

  public void setPMOMS1(String _PMOMS1) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS1", _PMOMS1);
  }

  public String getPMOMS2() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMOMS2");
  }

  public void setPMOMS2(String _PMOMS2) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMOMS2", _PMOMS2);
  }

  public String getPMROEP() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMROEP");
  }

  public void setPMROEP(String _PMROEP) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMROEP", _PMROEP);
  }

  public String getPMEXTO() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMEXTO");
  }

  public void setPMEXTO(String _PMEXTO) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMEXTO", _PMEXTO);
  }

  public String getPMSPRJ() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMSPRJ");
  }

  public void setPMSPRJ(String _PMSPRJ) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMSPRJ", _PMSPRJ);
  }

  /**
   * Starts a run of thirteen members: PMKST1 to PMKST9, then PMKS10 to PMKS12 and PMKSAF. The
   * two-digit names have one letter fewer and so keep six characters.
   */
  public String getPMKST1() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST1");
  }

  public void setPMKST1(String _PMKST1) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST1", _PMKST1);
  }

  public String getPMKST2() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST2");
  }

  public void setPMKST2(String _PMKST2) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST2", _PMKST2);
  }

  public String getPMKST3() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST3");
  }

  public void setPMKST3(String _PMKST3) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST3", _PMKST3);
  }

  public String getPMKST4() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST4");
  }

  public void setPMKST4(String _PMKST4) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST4", _PMKST4);
  }

  public String getPMKST5() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST5");
  }

  public void setPMKST5(String _PMKST5) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST5", _PMKST5);
  }

  public String getPMKST6() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST6");
  }

  public void setPMKST6(String _PMKST6) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST6", _PMKST6);
  }

  public String getPMKST7() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST7");
  }

  public void setPMKST7(String _PMKST7) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST7", _PMKST7);
  }

  public String getPMKST8() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST8");
  }

  public void setPMKST8(String _PMKST8) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST8", _PMKST8);
  }

  public String getPMKST9() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKST9");
  }

  public void setPMKST9(String _PMKST9) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKST9", _PMKST9);
  }

  /**
   * For example, this path is "PAPRJDG" + ".P1PARM.PMKS10", giving PAPRJDG.P1PARM.PMKS10. The
   * literal must match the PCML member name exactly, not the pattern of the names before it.
   */
  public String getPMKS10() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKS10");
  }

  public void setPMKS10(String _PMKS10) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKS10", _PMKS10);
  }

  public String getPMKS11() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKS11");
  }

  public void setPMKS11(String _PMKS11) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKS11", _PMKS11);
  }

  public String getPMKS12() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKS12");
  }

  public void setPMKS12(String _PMKS12) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKS12", _PMKS12);
  }

  public String getPMKSAF() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSAF");
  }

  public void setPMKSAF(String _PMKSAF) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSAF", _PMKSAF);
  }

  /**
   * Begins the next thirteen-member run: PMKSO1 to PMKSO9, then PMKSO0, then PMKO11, PMKO12 and
   * PMKOAF.
   */
  public String getPMKSO1() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO1");
  }

  public void setPMKSO1(String _PMKSO1) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO1", _PMKSO1);
  }

  public String getPMKSO2() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO2");
  }

  public void setPMKSO2(String _PMKSO2) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO2", _PMKSO2);
  }

  public String getPMKSO3() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO3");
  }

  public void setPMKSO3(String _PMKSO3) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO3", _PMKSO3);
  }

  public String getPMKSO4() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO4");
  }

  public void setPMKSO4(String _PMKSO4) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO4", _PMKSO4);
  }

  public String getPMKSO5() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO5");
  }

  public void setPMKSO5(String _PMKSO5) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO5", _PMKSO5);
  }

  public String getPMKSO6() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO6");
  }

  public void setPMKSO6(String _PMKSO6) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO6", _PMKSO6);
  }

  public String getPMKSO7() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO7");
  }

  public void setPMKSO7(String _PMKSO7) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO7", _PMKSO7);
  }

  public String getPMKSO8() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO8");
  }

  public void setPMKSO8(String _PMKSO8) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO8", _PMKSO8);
  }

  public String getPMKSO9() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO9");
  }

  public void setPMKSO9(String _PMKSO9) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO9", _PMKSO9);
  }

  /**
   * PMKSO0 comes directly after PMKSO9, both in these declarations and in initialize, so the two
   * lists stay in the same order.
   */
  public String getPMKSO0() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKSO0");
  }

  public void setPMKSO0(String _PMKSO0) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKSO0", _PMKSO0);
  }

  public String getPMKO11() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKO11");
  }

  public void setPMKO11(String _PMKO11) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKO11", _PMKO11);
  }

  public String getPMKO12() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKO12");
  }

  public void setPMKO12(String _PMKO12) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKO12", _PMKO12);
  }

  public String getPMKOAF() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKOAF");
  }

  public void setPMKOAF(String _PMKOAF) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKOAF", _PMKOAF);
  }

  /**
   * Thirteen-member run of PMVKS1 to PMVKS9, PMVK10 to PMVK12 and PMVKAF, built the same way as
   * the PMKST run.
   */
  public String getPMVKS1() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS1");
  }

  public void setPMVKS1(String _PMVKS1) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS1", _PMVKS1);
  }

  public String getPMVKS2() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS2");
  }

  public void setPMVKS2(String _PMVKS2) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS2", _PMVKS2);
  }

  public String getPMVKS3() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS3");
  }

  public void setPMVKS3(String _PMVKS3) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS3", _PMVKS3);
  }

  public String getPMVKS4() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS4");
  }

  public void setPMVKS4(String _PMVKS4) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS4", _PMVKS4);
  }

  public String getPMVKS5() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS5");
  }

  public void setPMVKS5(String _PMVKS5) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS5", _PMVKS5);
  }

  public String getPMVKS6() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS6");
  }

  public void setPMVKS6(String _PMVKS6) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS6", _PMVKS6);
  }

  public String getPMVKS7() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS7");
  }

  public void setPMVKS7(String _PMVKS7) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS7", _PMVKS7);
  }

  public String getPMVKS8() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS8");
  }

  public void setPMVKS8(String _PMVKS8) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS8", _PMVKS8);
  }

  public String getPMVKS9() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKS9");
  }

  public void setPMVKS9(String _PMVKS9) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKS9", _PMVKS9);
  }

  /**
   * First of the two-digit names in the PMVKS run. Its prefix drops to PMVK so the member name
   * stays six characters long.
   */
  public String getPMVK10() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVK10");
  }

  public void setPMVK10(String _PMVK10) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVK10", _PMVK10);
  }

  public String getPMVK11() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVK11");
  }

  public void setPMVK11(String _PMVK11) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVK11", _PMVK11);
  }

  public String getPMVK12() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVK12");
  }

  public void setPMVK12(String _PMVK12) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVK12", _PMVK12);
  }

  public String getPMVKAF() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVKAF");
  }

  public void setPMVKAF(String _PMVKAF) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVKAF", _PMVKAF);
  }

  /**
   * Thirteen-member run of PMVER1 to PMVER9, PMVE10 to PMVE12 and PMVEAF, again with the shorter
   * prefix for the two-digit names.
   */
  public String getPMVER1() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER1");
  }

  public void setPMVER1(String _PMVER1) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER1", _PMVER1);
  }

  public String getPMVER2() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER2");
  }

  public void setPMVER2(String _PMVER2) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER2", _PMVER2);
  }

  public String getPMVER3() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER3");
  }

  public void setPMVER3(String _PMVER3) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER3", _PMVER3);
  }

  public String getPMVER4() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER4");
  }

  public void setPMVER4(String _PMVER4) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER4", _PMVER4);
  }

  public String getPMVER5() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER5");
  }

  public void setPMVER5(String _PMVER5) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER5", _PMVER5);
  }

  public String getPMVER6() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER6");
  }

  public void setPMVER6(String _PMVER6) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER6", _PMVER6);
  }

  public String getPMVER7() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER7");
  }

  public void setPMVER7(String _PMVER7) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER7", _PMVER7);
  }

  public String getPMVER8() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER8");
  }

  public void setPMVER8(String _PMVER8) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER8", _PMVER8);
  }

  public String getPMVER9() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVER9");
  }

  public void setPMVER9(String _PMVER9) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVER9", _PMVER9);
  }

  public String getPMVE10() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVE10");
  }

  public void setPMVE10(String _PMVE10) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVE10", _PMVE10);
  }

  public String getPMVE11() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVE11");
  }

  public void setPMVE11(String _PMVE11) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVE11", _PMVE11);
  }

  public String getPMVE12() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVE12");
  }

  public void setPMVE12(String _PMVE12) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVE12", _PMVE12);
  }

  public String getPMVEAF() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVEAF");
  }

  public void setPMVEAF(String _PMVEAF) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVEAF", _PMVEAF);
  }

  /**
   * PMBKHP and PMJCMS are single members placed between the PMVER run and the PMKRT run. Their
   * place here is also the order in which initialize clears them.
   */
  public String getPMBKHP() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMBKHP");
  }

  public void setPMBKHP(String _PMBKHP) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMBKHP", _PMBKHP);
  }

  public String getPMJCMS() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMJCMS");
  }

  public void setPMJCMS(String _PMJCMS) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMJCMS", _PMJCMS);
  }

  /**
   * Last thirteen-member run: PMKRT1 to PMKRT9, PMKR10 to PMKR12 and PMKRAF.
   */
  public String getPMKRT1() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT1");
  }

  public void setPMKRT1(String _PMKRT1) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT1", _PMKRT1);
  }

  public String getPMKRT2() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT2");
  }

  public void setPMKRT2(String _PMKRT2) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT2", _PMKRT2);
  }

  public String getPMKRT3() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT3");
  }

  public void setPMKRT3(String _PMKRT3) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT3", _PMKRT3);
  }

  public String getPMKRT4() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT4");
  }

  public void setPMKRT4(String _PMKRT4) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT4", _PMKRT4);
  }

  public String getPMKRT5() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT5");
  }

  public void setPMKRT5(String _PMKRT5) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT5", _PMKRT5);
  }

  public String getPMKRT6() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT6");
  }

  public void setPMKRT6(String _PMKRT6) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT6", _PMKRT6);
  }

  public String getPMKRT7() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT7");
  }

  public void setPMKRT7(String _PMKRT7) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT7", _PMKRT7);
  }

  public String getPMKRT8() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT8");
  }

  public void setPMKRT8(String _PMKRT8) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT8", _PMKRT8);
  }

  public String getPMKRT9() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRT9");
  }

  public void setPMKRT9(String _PMKRT9) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRT9", _PMKRT9);
  }

  /**
   * Path PAPRJDG.P1PARM.PMKR10; like every getter here, it returns the document's current value
   * without any conversion beyond the String cast.
   */
  public String getPMKR10() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKR10");
  }

  public void setPMKR10(String _PMKR10) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKR10", _PMKR10);
  }

  public String getPMKR11() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKR11");
  }

  public void setPMKR11(String _PMKR11) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKR11", _PMKR11);
  }

  public String getPMKR12() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKR12");
  }

  public void setPMKR12(String _PMKR12) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKR12", _PMKR12);
  }

  public String getPMKRAF() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMKRAF");
  }

  public void setPMKRAF(String _PMKRAF) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMKRAF", _PMKRAF);
  }

  /**
   * PMUWNR, PMFBLK, PMCONR, PMCNWB and PMVERZ are five single members, read and written exactly
   * like the others.
   */
  public String getPMUWNR() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMUWNR");
  }

  public void setPMUWNR(String _PMUWNR) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMUWNR", _PMUWNR);
  }

  public String getPMFBLK() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMFBLK");
  }

  public void setPMFBLK(String _PMFBLK) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMFBLK", _PMFBLK);
  }

  public String getPMCONR() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMCONR");
  }

  public void setPMCONR(String _PMCONR) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMCONR", _PMCONR);
  }

  public String getPMCNWB() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMCNWB");
  }

  public void setPMCNWB(String _PMCNWB) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMCNWB", _PMCNWB);
  }

  public String getPMVERZ() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVERZ");
  }

  public void setPMVERZ(String _PMVERZ) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVERZ", _PMVERZ);
  }

  /**
   * Opens a run of ten members: PNVR01 and PNVR02, then PMVR03 to PMVR10. The method name and the
   * path string are written separately, so each must be kept equal to the element name in the PCML
   * description.
   */
  public String getPNVR01() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNVR01");
  }

  public void setPNVR01(String _PNVR01) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PNVR01", _PNVR01);
  }

  public String getPNVR02() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PNVR02");
  }

  public void setPNVR02(String _PNVR02) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PNVR02", _PNVR02);
  }

  /**
   * Path PAPRJDG.P1PARM.PMVR03. Getter and setter both use this same literal, so a value written
   * through setPMVR03 is what getPMVR03 reads back until the document changes it.
   */
  public String getPMVR03() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR03");
  }

  public void setPMVR03(String _PMVR03) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR03", _PMVR03);
  }

  public String getPMVR04() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR04");
  }

  public void setPMVR04(String _PMVR04) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR04", _PMVR04);
  }

  public String getPMVR05() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR05");
  }

  public void setPMVR05(String _PMVR05) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR05", _PMVR05);
  }

  public String getPMVR06() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR06");
  }

  public void setPMVR06(String _PMVR06) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR06", _PMVR06);
  }

  public String getPMVR07() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR07");
  }

  public void setPMVR07(String _PMVR07) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR07", _PMVR07);
  }

  public String getPMVR08() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR08");
  }

  public void setPMVR08(String _PMVR08) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR08", _PMVR08);
  }

  public String getPMVR09() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR09");
  }

  public void setPMVR09(String _PMVR09) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR09", _PMVR09);
  }

  /**
   * PMVR10 is the last of the 88 P1PARM members; the accessors after it return to the top level.
   */
  public String getPMVR10() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".P1PARM.PMVR10");
  }

  public void setPMVR10(String _PMVR10) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".P1PARM.PMVR10", _PMVR10);
  }

  /**
   * Back at the top level: the path is PAPRJDG.RTNCDE with no P1PARM segment, so the value lives
   * beside MODE rather than inside the structure.
   */
  public String getRTNCDE() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".RTNCDE");
  }

  /**
   * A setter exists for RTNCDE as for every other element, and initialize uses it to put an empty
   * string there.
   */
  public void setRTNCDE(String _RTNCDE) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".RTNCDE", _RTNCDE);
  }

  /**
   * Top-level path PAPRJDG.RTNTXT. After initialize, and before any other write, this returns the
   * empty string.
   */
  public String getRTNTXT() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".RTNTXT");
  }

  public void setRTNTXT(String _RTNTXT) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".RTNTXT", _RTNTXT);
  }

  /**
   * Top-level path PAPRJDG.SCNOMS, read the same way as RTNCDE.
   */
  public String getSCNOMS() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".SCNOMS");
  }

  public void setSCNOMS(String _SCNOMS) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".SCNOMS", _SCNOMS);
  }

  /**
   * SCNCSS is the last of the 95 elements, and the last one initialize clears.
   */
  public String getSCNCSS() throws PcmlException
  {
    return (String) pcml.getValue(PGMNAME + ".SCNCSS");
  }

  public void setSCNCSS(String _SCNCSS) throws PcmlException
  {
    pcml.setValue(PGMNAME + ".SCNCSS", _SCNCSS);
  }

  /**
   * Puts an empty string into every one of the 95 values through the public setters, in
   * declaration order. Afterwards every getter returns "" until something writes that value again.
   * The setters do not depend on each other, so the order does not change the end result. If one
   * of them throws PcmlException, the method stops there and every value after it keeps its
   * earlier content.
   */
  protected void initialize() throws PcmlException
  {
    // The top-level MODE, TOECDE and LEVEL come first, then the P1PARM members starting with
    // PMNUMM.
    setMODE("");
    setTOECDE("");
    setLEVEL("");
    setPMNUMM("");
    setPMOMS1("");
    setPMOMS2("");
    setPMROEP("");
    setPMEXTO("");
    setPMSPRJ("");
    setPMKST1("");
    setPMKST2("");
    setPMKST3("");
    setPMKST4("");
    setPMKST5("");
    setPMKST6("");
    setPMKST7("");
    setPMKST8("");
    setPMKST9("");
    setPMKS10("");
    setPMKS11("");
    setPMKS12("");
    setPMKSAF("");
    setPMKSO1("");
    setPMKSO2("");
    setPMKSO3("");
    setPMKSO4("");
    setPMKSO5("");
    setPMKSO6("");
    setPMKSO7("");
    setPMKSO8("");
    setPMKSO9("");
    setPMKSO0("");
    setPMKO11("");
    setPMKO12("");
    setPMKOAF("");
    setPMVKS1("");
    setPMVKS2("");
    setPMVKS3("");
    setPMVKS4("");
    setPMVKS5("");
    setPMVKS6("");
    setPMVKS7("");
    setPMVKS8("");
    setPMVKS9("");
    setPMVK10("");
    setPMVK11("");
    setPMVK12("");
    setPMVKAF("");
    setPMVER1("");
    setPMVER2("");
    setPMVER3("");
    setPMVER4("");
    setPMVER5("");
    setPMVER6("");
    setPMVER7("");
    setPMVER8("");
    setPMVER9("");
    setPMVE10("");
    setPMVE11("");
    setPMVE12("");
    setPMVEAF("");
    setPMBKHP("");
    setPMJCMS("");
    setPMKRT1("");
    setPMKRT2("");
    setPMKRT3("");
    setPMKRT4("");
    setPMKRT5("");
    setPMKRT6("");
    setPMKRT7("");
    setPMKRT8("");
    setPMKRT9("");
    setPMKR10("");
    setPMKR11("");
    setPMKR12("");
    setPMKRAF("");
    setPMUWNR("");
    setPMFBLK("");
    setPMCONR("");
    setPMCNWB("");
    setPMVERZ("");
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
    // RTNCDE and RTNTXT are cleared too, so a value left in them by earlier use of the document
    // does not survive initialize.
    setRTNCDE("");
    setRTNTXT("");
    setSCNOMS("");
    // Last call; SCNCSS is reset only if every setter before it succeeded.
    setSCNCSS("");
  }

  /**
   * Returns PCMLNAME unchanged. Being protected, it can be called only from this package and from
   * subclasses.
   */
  protected String getPcmlName()
  {
    return PCMLNAME;
  }

  /**
   * Returns PGMNAME, the same string every accessor uses as its first path segment, so the name
   * given out and the paths read and written always agree.
   */
  protected String getPgmName()
  {
    return PGMNAME;
  }
}
