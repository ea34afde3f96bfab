/*
 * Exposes the values of the PRII10 program's RECPRI structure, plus the program-level P_RTN value,
 * as typed Java getters and setters over the pcml object inherited from PcmlAdapter. Each getter
 * passes one qualified element name to pcml.getValue and casts the returned Object to String or
 * BigDecimal. Each setter hands its argument to pcml.setValue under the same name. initialize
 * walks through the same elements and writes an empty string or a BigDecimal zero into each one,
 * which gives every element a known value. Every getter and setter reads or writes the one pcml
 * object. A value written through a setter stays there until something writes that element again,
 * for example a later initialize call. getPcmlName and getPgmName expose the two name constants
 * through protected methods.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

import nl.quarara.api.PcmlAdapter;

/**
 * Holds no instance fields of its own; every value lives in the inherited pcml object. Each
 * accessor pair maps one Java name to one qualified PCML element by turning the underscore after
 * the one-letter prefix into '#', because '#' cannot appear in a Java identifier. For example,
 * getA_RECS and setA_RECS both address PRII10.RECPRI.A#RECS. The P_RTN pair is the one exception:
 * its element name keeps the underscore and sits outside RECPRI. Every accessor declares
 * PcmlException and lets it propagate unchanged.
 */
public class Prii10Adapter extends PcmlAdapter {
    /**
     * Dotted name of the PCML document, returned by getPcmlName. It is static and package-private,
     * so code elsewhere in nl.quarara.api.cmsprs can read it without an instance. The accessors do
     * not derive their element names from this constant. A document under a different name must
     * therefore still define PRII10, RECPRI and every element name hard-coded below, or the
     * accessors will address names it lacks.
     */
    static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.prii10";
    /**
     * Program name returned by getPgmName. The accessors do not build their strings from this
     * constant; each one spells out the PRII10 prefix in its own literal, such as
     * PRII10.RECPRI.P#HPRJ. Changing PGMNAME alone would leave every accessor using the old
     * prefix, so the constant and the literals have to be edited together.
     */
    static final String PGMNAME = "PRII10";

    // Constructors.
    // -------------
    public Prii10Adapter(AS400 asCon) throws PcmlException {
        // Passes the AS400 connection straight to the PcmlAdapter constructor and adds nothing
        // else, so this class contributes no state beyond what the superclass sets up. Every
        // accessor below works on whatever pcml holds once that constructor returns. Any
        // PcmlException thrown by the superclass constructor reaches the caller of new
        // Prii10Adapter(...), and no instance is produced.
        super(asCon);
    }

    /**
     * Reads A#RECS from the RECPRI structure. pcml.getValue returns an Object, which this getter
     * casts to String without a type check. If the document describes the element so that the
     * value comes back as some other type, the call fails with a ClassCastException, not a
     * PcmlException. Every String getter in the class uses this same unchecked cast, and the
     * BigDecimal getters further down do the same with a BigDecimal cast.
     */
    public String getA_RECS() throws PcmlException {
        // The qualified name has three dot-separated parts: the program PRII10, the structure
        // RECPRI and the element A#RECS. A getter and its setter must carry the identical string.
        // A typo in only one of them makes the pair read and write different elements, or names an
        // element the document does not define.
        return (String) (pcml.getValue("PRII10.RECPRI.A#RECS"));
    }

    /**
     * Writes the argument into A#RECS exactly as given. This method checks nothing itself: not
     * length, not content, not null. Any conversion or rejection is left to pcml.setValue, whose
     * PcmlException propagates to the caller. The only call this method makes is pcml.setValue.
     */
    public void setA_RECS(String _A_RECS) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.A#RECS", _A_RECS);
    }

    /**
     * Same read pattern as getA_RECS, addressing A#SATS. A#RECS and A#SATS are the only two
     * elements with the A# prefix, and both are handled as String.
     */
    public String getA_SATS() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.A#SATS"));
    }

    /**
     * Stores the argument under A#SATS. initialize puts an empty string here, the same starting
     * value it gives A#RECS.
     */
    public void setA_SATS(String _A_SATS) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.A#SATS", _A_SATS);
    }

    /**
     * Start of the P# elements, which run in declaration order from P#HPRJ through P#IR10. Most of
     * them are String values. The exceptions under this prefix are P#DFIN, P#VR01, P#VR02, P#IR01
     * and P#IR02, which are read and written as BigDecimal.
     */
    public String getP_HPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#HPRJ"));
    }

    public void setP_HPRJ(String _P_HPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#HPRJ", _P_HPRJ);
    }

    /**
     * P#OMS1 and P#OMS2 form a numbered pair, but each has its own accessor methods. The class
     * offers no indexed or looped access, so each numbered element in every run below has to be
     * read or written through its own method.
     */
    public String getP_OMS1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#OMS1"));
    }

    public void setP_OMS1(String _P_OMS1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#OMS1", _P_OMS1);
    }

    public String getP_OMS2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#OMS2"));
    }

    public void setP_OMS2(String _P_OMS2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#OMS2", _P_OMS2);
    }

    public String getP_ROEP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#ROEP"));
    }

    public void setP_ROEP(String _P_ROEP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#ROEP", _P_ROEP);
    }

    public String getP_EXTO() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#EXTO"));
    }

    public void setP_EXTO(String _P_EXTO) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#EXTO", _P_EXTO);
    }

    public String getP_SPVP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#SPVP"));
    }

    public void setP_SPVP(String _P_SPVP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#SPVP", _P_SPVP);
    }

    /**
     * Opens the P#KST run, which continues up to P#KST9. Every element name after the '#' is
     * exactly four characters long, so the tenth to twelfth entries become P#KS10, P#KS11 and
     * P#KS12, not P#KST10 and so on. Code looking for the tenth entry must call getP_KS10; a
     * method with five characters after the prefix does not exist.
     */
    public String getP_KST1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST1"));
    }

    public void setP_KST1(String _P_KST1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST1", _P_KST1);
    }

    public String getP_KST2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST2"));
    }

    public void setP_KST2(String _P_KST2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST2", _P_KST2);
    }

    public String getP_KST3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST3"));
    }

    public void setP_KST3(String _P_KST3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST3", _P_KST3);
    }

    public String getP_KST4() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST4"));
    }

    public void setP_KST4(String _P_KST4) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST4", _P_KST4);
    }

    public String getP_KST5() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST5"));
    }

    public void setP_KST5(String _P_KST5) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST5", _P_KST5);
    }

    public String getP_KST6() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST6"));
    }

    public void setP_KST6(String _P_KST6) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST6", _P_KST6);
    }

    public String getP_KST7() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST7"));
    }

    public void setP_KST7(String _P_KST7) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST7", _P_KST7);
    }

    public String getP_KST8() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST8"));
    }

    public void setP_KST8(String _P_KST8) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST8", _P_KST8);
    }

    public String getP_KST9() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KST9"));
    }

    public void setP_KST9(String _P_KST9) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KST9", _P_KST9);
    }

    /**
     * Tenth entry of the KST run: the element is P#KS10, which drops the T of KST to stay at four
     * characters. The same shortening appears in the runs that follow, as P#KO10, P#VK10, P#VE10
     * and P#KR10.
     */
    public String getP_KS10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KS10"));
    }

    public void setP_KS10(String _P_KS10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KS10", _P_KS10);
    }

    public String getP_KS11() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KS11"));
    }

    public void setP_KS11(String _P_KS11) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KS11", _P_KS11);
    }

    public String getP_KS12() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KS12"));
    }

    public void setP_KS12(String _P_KS12) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KS12", _P_KS12);
    }

    /**
     * P#KSAF follows P#KS12 and closes the KST run. The KSO, VKS, VER and KRT runs end the same
     * way, with P#KOAF, P#VKAF, P#VEAF and P#KRAF, each placed right after the twelfth entry of
     * its run.
     */
    public String getP_KSAF() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSAF"));
    }

    public void setP_KSAF(String _P_KSAF) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSAF", _P_KSAF);
    }

    /**
     * Start of the P#KSO run. It is numbered like the KST run, from KSO1 to KSO9, then three
     * shortened two-digit entries, then KOAF. Every element in this run is a String.
     */
    public String getP_KSO1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO1"));
    }

    public void setP_KSO1(String _P_KSO1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO1", _P_KSO1);
    }

    public String getP_KSO2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO2"));
    }

    public void setP_KSO2(String _P_KSO2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO2", _P_KSO2);
    }

    public String getP_KSO3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO3"));
    }

    public void setP_KSO3(String _P_KSO3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO3", _P_KSO3);
    }

    public String getP_KSO4() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO4"));
    }

    public void setP_KSO4(String _P_KSO4) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO4", _P_KSO4);
    }

    public String getP_KSO5() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO5"));
    }

    public void setP_KSO5(String _P_KSO5) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO5", _P_KSO5);
    }

    public String getP_KSO6() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO6"));
    }

    public void setP_KSO6(String _P_KSO6) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO6", _P_KSO6);
    }

    public String getP_KSO7() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO7"));
    }

    public void setP_KSO7(String _P_KSO7) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO7", _P_KSO7);
    }

    public String getP_KSO8() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO8"));
    }

    public void setP_KSO8(String _P_KSO8) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO8", _P_KSO8);
    }

    public String getP_KSO9() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KSO9"));
    }

    public void setP_KSO9(String _P_KSO9) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KSO9", _P_KSO9);
    }

    /**
     * Tenth entry of the KSO run. The element is P#KO10, which drops the S of KSO rather than its
     * final letter. The shortened name therefore cannot be found by cutting the last letter before
     * the digits; compare KST9 to KS10, which drops the T.
     */
    public String getP_KO10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KO10"));
    }

    public void setP_KO10(String _P_KO10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KO10", _P_KO10);
    }

    public String getP_KO11() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KO11"));
    }

    public void setP_KO11(String _P_KO11) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KO11", _P_KO11);
    }

    public String getP_KO12() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KO12"));
    }

    public void setP_KO12(String _P_KO12) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KO12", _P_KO12);
    }

    public String getP_KOAF() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KOAF"));
    }

    public void setP_KOAF(String _P_KOAF) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KOAF", _P_KOAF);
    }

    /**
     * Start of the P#VKS run: VKS1 to VKS9, then VK10 to VK12, then VKAF. Every element in this
     * run is a String.
     */
    public String getP_VKS1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS1"));
    }

    public void setP_VKS1(String _P_VKS1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS1", _P_VKS1);
    }

    public String getP_VKS2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS2"));
    }

    public void setP_VKS2(String _P_VKS2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS2", _P_VKS2);
    }

    public String getP_VKS3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS3"));
    }

    public void setP_VKS3(String _P_VKS3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS3", _P_VKS3);
    }

    public String getP_VKS4() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS4"));
    }

    public void setP_VKS4(String _P_VKS4) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS4", _P_VKS4);
    }

    public String getP_VKS5() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS5"));
    }

    public void setP_VKS5(String _P_VKS5) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS5", _P_VKS5);
    }

    public String getP_VKS6() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS6"));
    }

    public void setP_VKS6(String _P_VKS6) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS6", _P_VKS6);
    }

    public String getP_VKS7() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS7"));
    }

    public void setP_VKS7(String _P_VKS7) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS7", _P_VKS7);
    }

    public String getP_VKS8() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS8"));
    }

    public void setP_VKS8(String _P_VKS8) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS8", _P_VKS8);
    }

    public String getP_VKS9() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKS9"));
    }

    public void setP_VKS9(String _P_VKS9) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKS9", _P_VKS9);
    }

    /**
     * Tenth entry of the VKS run, stored as P#VK10. The S of VKS is dropped to keep four
     * characters after the '#'.
     */
    public String getP_VK10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VK10"));
    }

    public void setP_VK10(String _P_VK10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VK10", _P_VK10);
    }

    public String getP_VK11() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VK11"));
    }

    public void setP_VK11(String _P_VK11) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VK11", _P_VK11);
    }

    public String getP_VK12() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VK12"));
    }

    public void setP_VK12(String _P_VK12) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VK12", _P_VK12);
    }

    public String getP_VKAF() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VKAF"));
    }

    public void setP_VKAF(String _P_VKAF) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VKAF", _P_VKAF);
    }

    /**
     * Start of the P#VER run: VER1 to VER9, then VE10 to VE12, then VEAF. Every element in this
     * run is a String.
     */
    public String getP_VER1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER1"));
    }

    public void setP_VER1(String _P_VER1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER1", _P_VER1);
    }

    public String getP_VER2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER2"));
    }

    public void setP_VER2(String _P_VER2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER2", _P_VER2);
    }

    public String getP_VER3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER3"));
    }

    public void setP_VER3(String _P_VER3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER3", _P_VER3);
    }

    public String getP_VER4() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER4"));
    }

    public void setP_VER4(String _P_VER4) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER4", _P_VER4);
    }

    public String getP_VER5() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER5"));
    }

    public void setP_VER5(String _P_VER5) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER5", _P_VER5);
    }

    public String getP_VER6() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER6"));
    }

    public void setP_VER6(String _P_VER6) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER6", _P_VER6);
    }

    public String getP_VER7() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER7"));
    }

    public void setP_VER7(String _P_VER7) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER7", _P_VER7);
    }

    public String getP_VER8() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER8"));
    }

    public void setP_VER8(String _P_VER8) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER8", _P_VER8);
    }

    public String getP_VER9() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VER9"));
    }

    public void setP_VER9(String _P_VER9) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VER9", _P_VER9);
    }

    /**
     * Tenth entry of the VER run, stored as P#VE10 with the R dropped.
     */
    public String getP_VE10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VE10"));
    }

    public void setP_VE10(String _P_VE10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VE10", _P_VE10);
    }

    public String getP_VE11() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VE11"));
    }

    public void setP_VE11(String _P_VE11) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VE11", _P_VE11);
    }

    public String getP_VE12() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VE12"));
    }

    public void setP_VE12(String _P_VE12) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VE12", _P_VE12);
    }

    public String getP_VEAF() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VEAF"));
    }

    public void setP_VEAF(String _P_VEAF) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VEAF", _P_VEAF);
    }

    /**
     * P#BKHP and P#VRY1 stand alone between the VER and KRT runs as plain String values. VRY1 is
     * the only VRY element under P#; R#VRY2 and R#VRY3 sit under the R# prefix. They are separate
     * elements, so none of them is filled from another.
     */
    public String getP_BKHP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#BKHP"));
    }

    public void setP_BKHP(String _P_BKHP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#BKHP", _P_BKHP);
    }

    public String getP_VRY1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VRY1"));
    }

    public void setP_VRY1(String _P_VRY1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VRY1", _P_VRY1);
    }

    /**
     * Start of the P#KRT run: KRT1 to KRT9, then KR10 to KR12, then KRAF. Every element in this
     * run is a String.
     */
    public String getP_KRT1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT1"));
    }

    public void setP_KRT1(String _P_KRT1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT1", _P_KRT1);
    }

    public String getP_KRT2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT2"));
    }

    public void setP_KRT2(String _P_KRT2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT2", _P_KRT2);
    }

    public String getP_KRT3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT3"));
    }

    public void setP_KRT3(String _P_KRT3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT3", _P_KRT3);
    }

    public String getP_KRT4() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT4"));
    }

    public void setP_KRT4(String _P_KRT4) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT4", _P_KRT4);
    }

    public String getP_KRT5() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT5"));
    }

    public void setP_KRT5(String _P_KRT5) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT5", _P_KRT5);
    }

    public String getP_KRT6() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT6"));
    }

    public void setP_KRT6(String _P_KRT6) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT6", _P_KRT6);
    }

    public String getP_KRT7() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT7"));
    }

    public void setP_KRT7(String _P_KRT7) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT7", _P_KRT7);
    }

    public String getP_KRT8() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT8"));
    }

    public void setP_KRT8(String _P_KRT8) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT8", _P_KRT8);
    }

    public String getP_KRT9() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRT9"));
    }

    public void setP_KRT9(String _P_KRT9) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRT9", _P_KRT9);
    }

    /**
     * Tenth entry of the KRT run, stored as P#KR10 with the T dropped.
     */
    public String getP_KR10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KR10"));
    }

    public void setP_KR10(String _P_KR10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KR10", _P_KR10);
    }

    public String getP_KR11() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KR11"));
    }

    public void setP_KR11(String _P_KR11) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KR11", _P_KR11);
    }

    public String getP_KR12() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KR12"));
    }

    public void setP_KR12(String _P_KR12) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KR12", _P_KR12);
    }

    public String getP_KRAF() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#KRAF"));
    }

    public void setP_KRAF(String _P_KRAF) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#KRAF", _P_KRAF);
    }

    /**
     * The same four-character names P#UWNR, P#FBLK and P#CONR also appear under S#, and UWNR
     * appears again under C#. Each pair of accessors uses a different qualified name. setP_UWNR
     * therefore leaves S#UWNR and C#UWNR untouched, and a caller that needs them equal must set
     * each one.
     */
    public String getP_UWNR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#UWNR"));
    }

    public void setP_UWNR(String _P_UWNR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#UWNR", _P_UWNR);
    }

    public String getP_FBLK() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#FBLK"));
    }

    public void setP_FBLK(String _P_FBLK) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#FBLK", _P_FBLK);
    }

    public String getP_CONR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#CONR"));
    }

    public void setP_CONR(String _P_CONR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#CONR", _P_CONR);
    }

    public String getP_CNWB() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#CNWB"));
    }

    public void setP_CNWB(String _P_CNWB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#CNWB", _P_CNWB);
    }

    public String getP_VERZ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VERZ"));
    }

    public void setP_VERZ(String _P_VERZ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VERZ", _P_VERZ);
    }

    /**
     * The String element P#FINA is followed by the BigDecimal element P#DFIN. S#FINA and S#DFIN
     * repeat the same String-then-BigDecimal pairing under the S# prefix.
     */
    public String getP_FINA() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#FINA"));
    }

    public void setP_FINA(String _P_FINA) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#FINA", _P_FINA);
    }

    /**
     * First BigDecimal getter. It casts the Object from pcml.getValue to BigDecimal, so a value of
     * any other type raises ClassCastException. BigDecimal.equals compares scale as well as value:
     * new BigDecimal(0).equals(new BigDecimal("0.00")) is false, while compareTo returns 0.
     * Callers testing a returned value against the zero written by initialize should therefore use
     * compareTo.
     */
    public BigDecimal getP_DFIN() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.P#DFIN"));
    }

    /**
     * Accepts only a BigDecimal, so a caller holding an int or long must wrap it first, for
     * example setP_DFIN(new BigDecimal(15)). Whether the value fits the element's digits and
     * decimal places is not checked here; that is left to pcml.setValue.
     */
    public void setP_DFIN(BigDecimal _P_DFIN) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#DFIN", _P_DFIN);
    }

    /**
     * P#VR01 and P#VR02 are BigDecimal, while the rest of the run, P#VR03 to P#VR10, is String, so
     * one type cannot cover the whole numbered run. The S# prefix repeats exactly this split. The
     * C# prefix keeps VR01 to VR08 all as String.
     */
    public BigDecimal getP_VR01() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.P#VR01"));
    }

    public void setP_VR01(BigDecimal _P_VR01) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR01", _P_VR01);
    }

    public BigDecimal getP_VR02() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.P#VR02"));
    }

    public void setP_VR02(BigDecimal _P_VR02) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR02", _P_VR02);
    }

    /**
     * First String member of the VR run, right after the two BigDecimal ones. A caller moving a
     * value from P#VR02 to P#VR03 has to convert it, for example with toPlainString, because the
     * setter types differ.
     */
    public String getP_VR03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR03"));
    }

    public void setP_VR03(String _P_VR03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR03", _P_VR03);
    }

    public String getP_VR04() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR04"));
    }

    public void setP_VR04(String _P_VR04) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR04", _P_VR04);
    }

    public String getP_VR05() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR05"));
    }

    public void setP_VR05(String _P_VR05) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR05", _P_VR05);
    }

    public String getP_VR06() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR06"));
    }

    public void setP_VR06(String _P_VR06) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR06", _P_VR06);
    }

    public String getP_VR07() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR07"));
    }

    public void setP_VR07(String _P_VR07) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR07", _P_VR07);
    }

    public String getP_VR08() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR08"));
    }

    public void setP_VR08(String _P_VR08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR08", _P_VR08);
    }

    public String getP_VR09() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR09"));
    }

    public void setP_VR09(String _P_VR09) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR09", _P_VR09);
    }

    public String getP_VR10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#VR10"));
    }

    public void setP_VR10(String _P_VR10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#VR10", _P_VR10);
    }

    /**
     * Same split as the VR run: P#IR01 and P#IR02 are BigDecimal, and P#IR03 to P#IR10 are String.
     * S#IR01 to S#IR10 repeat this pattern under S#.
     */
    public BigDecimal getP_IR01() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.P#IR01"));
    }

    public void setP_IR01(BigDecimal _P_IR01) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR01", _P_IR01);
    }

    public BigDecimal getP_IR02() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.P#IR02"));
    }

    public void setP_IR02(BigDecimal _P_IR02) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR02", _P_IR02);
    }

    /**
     * First String member of the IR run. It is cast to String like every other String getter, even
     * though its numbered neighbours IR01 and IR02 come back as BigDecimal.
     */
    public String getP_IR03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR03"));
    }

    public void setP_IR03(String _P_IR03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR03", _P_IR03);
    }

    public String getP_IR04() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR04"));
    }

    public void setP_IR04(String _P_IR04) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR04", _P_IR04);
    }

    public String getP_IR05() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR05"));
    }

    public void setP_IR05(String _P_IR05) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR05", _P_IR05);
    }

    public String getP_IR06() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR06"));
    }

    public void setP_IR06(String _P_IR06) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR06", _P_IR06);
    }

    public String getP_IR07() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR07"));
    }

    public void setP_IR07(String _P_IR07) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR07", _P_IR07);
    }

    public String getP_IR08() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR08"));
    }

    public void setP_IR08(String _P_IR08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR08", _P_IR08);
    }

    public String getP_IR09() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR09"));
    }

    public void setP_IR09(String _P_IR09) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR09", _P_IR09);
    }

    /**
     * P#IR10 is the last P# element inside RECPRI. The program-level P_RTN value, despite its
     * similar method name, comes at the end of the class.
     */
    public String getP_IR10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.P#IR10"));
    }

    public void setP_IR10(String _P_IR10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.P#IR10", _P_IR10);
    }

    /**
     * Start of the S# elements, which run from S#HPRJ to S#CRDT. HPRJ also appears under P#, R#,
     * N#, T# and C#. Each of these is its own element, and nothing in this class copies a value
     * between them, so a caller that needs them to match must set each one.
     */
    public String getS_HPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#HPRJ"));
    }

    public void setS_HPRJ(String _S_HPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#HPRJ", _S_HPRJ);
    }

    /**
     * SPRJ appears here and again under N#, T# and C#. As with HPRJ, each prefix keeps its own
     * value.
     */
    public String getS_SPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#SPRJ"));
    }

    public void setS_SPRJ(String _S_SPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#SPRJ", _S_SPRJ);
    }

    public String getS_OMSC() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OMSC"));
    }

    public void setS_OMSC(String _S_OMSC) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OMSC", _S_OMSC);
    }

    public String getS_ROEP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#ROEP"));
    }

    public void setS_ROEP(String _S_ROEP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#ROEP", _S_ROEP);
    }

    public String getS_EXTO() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#EXTO"));
    }

    public void setS_EXTO(String _S_EXTO) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#EXTO", _S_EXTO);
    }

    public String getS_KOSD() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#KOSD"));
    }

    public void setS_KOSD(String _S_KOSD) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#KOSD", _S_KOSD);
    }

    /**
     * First BigDecimal in the S# prefix. It sits between the String elements S#KOSD and S#PSTA, so
     * neighbouring S# elements cannot be assumed to share a type.
     */
    public BigDecimal getS_KOSP() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#KOSP"));
    }

    public void setS_KOSP(BigDecimal _S_KOSP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#KOSP", _S_KOSP);
    }

    public String getS_PSTA() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#PSTA"));
    }

    public void setS_PSTA(String _S_PSTA) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#PSTA", _S_PSTA);
    }

    public String getS_OPDG() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OPDG"));
    }

    public void setS_OPDG(String _S_OPDG) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OPDG", _S_OPDG);
    }

    public String getS_DEBT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#DEBT"));
    }

    public void setS_DEBT(String _S_DEBT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#DEBT", _S_DEBT);
    }

    /**
     * Starts a block of four consecutive BigDecimal elements: S#LEID, S#GRPL, S#LIMG and S#LIMT.
     * initialize sets each of them to zero.
     */
    public BigDecimal getS_LEID() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#LEID"));
    }

    public void setS_LEID(BigDecimal _S_LEID) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#LEID", _S_LEID);
    }

    public BigDecimal getS_GRPL() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#GRPL"));
    }

    public void setS_GRPL(BigDecimal _S_GRPL) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#GRPL", _S_GRPL);
    }

    public BigDecimal getS_LIMG() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#LIMG"));
    }

    public void setS_LIMG(BigDecimal _S_LIMG) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#LIMG", _S_LIMG);
    }

    public BigDecimal getS_LIMT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#LIMT"));
    }

    public void setS_LIMT(BigDecimal _S_LIMT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#LIMT", _S_LIMT);
    }

    public String getS_INTP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#INTP"));
    }

    public void setS_INTP(String _S_INTP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#INTP", _S_INTP);
    }

    public String getS_REGP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#REGP"));
    }

    public void setS_REGP(String _S_REGP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#REGP", _S_REGP);
    }

    public String getS_UITB() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#UITB"));
    }

    public void setS_UITB(String _S_UITB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#UITB", _S_UITB);
    }

    /**
     * S#DATB and S#DATE are both BigDecimal and are handled by the same cast pattern. Their value
     * is whatever pcml holds; no conversion to another type happens here.
     */
    public BigDecimal getS_DATB() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#DATB"));
    }

    public void setS_DATB(BigDecimal _S_DATB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#DATB", _S_DATB);
    }

    public BigDecimal getS_DATE() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#DATE"));
    }

    public void setS_DATE(BigDecimal _S_DATE) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#DATE", _S_DATE);
    }

    public String getS_VALU() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VALU"));
    }

    public void setS_VALU(String _S_VALU) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VALU", _S_VALU);
    }

    /**
     * S#KOER is a single BigDecimal between the String elements S#VALU and S#PBET.
     */
    public BigDecimal getS_KOER() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#KOER"));
    }

    public void setS_KOER(BigDecimal _S_KOER) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#KOER", _S_KOER);
    }

    public String getS_PBET() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#PBET"));
    }

    public void setS_PBET(String _S_PBET) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#PBET", _S_PBET);
    }

    public String getS_PCVR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#PCVR"));
    }

    public void setS_PCVR(String _S_PCVR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#PCVR", _S_PCVR);
    }

    public String getS_MORD() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#MORD"));
    }

    public void setS_MORD(String _S_MORD) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#MORD", _S_MORD);
    }

    public String getS_VUUR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VUUR"));
    }

    public void setS_VUUR(String _S_VUUR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VUUR", _S_VUUR);
    }

    /**
     * Opens S#OMS1 to S#OMS5, five String elements with one accessor pair each. The P# prefix has
     * only OMS1 and OMS2, so the two runs differ in length.
     */
    public String getS_OMS1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OMS1"));
    }

    public void setS_OMS1(String _S_OMS1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OMS1", _S_OMS1);
    }

    public String getS_OMS2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OMS2"));
    }

    public void setS_OMS2(String _S_OMS2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OMS2", _S_OMS2);
    }

    public String getS_OMS3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OMS3"));
    }

    public void setS_OMS3(String _S_OMS3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OMS3", _S_OMS3);
    }

    public String getS_OMS4() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OMS4"));
    }

    public void setS_OMS4(String _S_OMS4) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OMS4", _S_OMS4);
    }

    public String getS_OMS5() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#OMS5"));
    }

    public void setS_OMS5(String _S_OMS5) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#OMS5", _S_OMS5);
    }

    public String getS_FINA() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#FINA"));
    }

    public void setS_FINA(String _S_FINA) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#FINA", _S_FINA);
    }

    public BigDecimal getS_DFIN() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#DFIN"));
    }

    public void setS_DFIN(BigDecimal _S_DFIN) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#DFIN", _S_DFIN);
    }

    /**
     * S#VERT and S#CONT are consecutive BigDecimal elements. They follow S#DFIN, which is also
     * BigDecimal, so the run from S#DFIN to S#CONT is numeric throughout.
     */
    public BigDecimal getS_VERT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#VERT"));
    }

    public void setS_VERT(BigDecimal _S_VERT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VERT", _S_VERT);
    }

    public BigDecimal getS_CONT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#CONT"));
    }

    public void setS_CONT(BigDecimal _S_CONT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#CONT", _S_CONT);
    }

    public String getS_BTWP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#BTWP"));
    }

    public void setS_BTWP(String _S_BTWP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#BTWP", _S_BTWP);
    }

    /**
     * S#BDRR, S#BDRF and S#TERM form another all-BigDecimal run. It is broken by the String
     * elements S#BTWP before it and S#STAT after it.
     */
    public BigDecimal getS_BDRR() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#BDRR"));
    }

    public void setS_BDRR(BigDecimal _S_BDRR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#BDRR", _S_BDRR);
    }

    public BigDecimal getS_BDRF() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#BDRF"));
    }

    public void setS_BDRF(BigDecimal _S_BDRF) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#BDRF", _S_BDRF);
    }

    public BigDecimal getS_TERM() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#TERM"));
    }

    public void setS_TERM(BigDecimal _S_TERM) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#TERM", _S_TERM);
    }

    public String getS_STAT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#STAT"));
    }

    public void setS_STAT(String _S_STAT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#STAT", _S_STAT);
    }

    /**
     * S#FACT and S#UURB are BigDecimal, S#FACS between them and the next block is String, and
     * S#PRUB and S#ACCB return to BigDecimal. The types alternate here, so each accessor's
     * signature has to be checked individually.
     */
    public BigDecimal getS_FACT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#FACT"));
    }

    public void setS_FACT(BigDecimal _S_FACT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#FACT", _S_FACT);
    }

    public BigDecimal getS_UURB() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#UURB"));
    }

    public void setS_UURB(BigDecimal _S_UURB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#UURB", _S_UURB);
    }

    public String getS_FACS() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#FACS"));
    }

    public void setS_FACS(String _S_FACS) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#FACS", _S_FACS);
    }

    public BigDecimal getS_PRUB() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#PRUB"));
    }

    public void setS_PRUB(BigDecimal _S_PRUB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#PRUB", _S_PRUB);
    }

    public BigDecimal getS_ACCB() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#ACCB"));
    }

    public void setS_ACCB(BigDecimal _S_ACCB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#ACCB", _S_ACCB);
    }

    public String getS_STA1() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#STA1"));
    }

    public void setS_STA1(String _S_STA1) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#STA1", _S_STA1);
    }

    public String getS_UWNR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#UWNR"));
    }

    public void setS_UWNR(String _S_UWNR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#UWNR", _S_UWNR);
    }

    public String getS_FBLK() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#FBLK"));
    }

    public void setS_FBLK(String _S_FBLK) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#FBLK", _S_FBLK);
    }

    public String getS_CONR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#CONR"));
    }

    public void setS_CONR(String _S_CONR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#CONR", _S_CONR);
    }

    public String getS_JCMS() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#JCMS"));
    }

    public void setS_JCMS(String _S_JCMS) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#JCMS", _S_JCMS);
    }

    /**
     * A digit follows the '#' in S#1A03, S#2A03 and S#3A03. The methods remain legal Java names
     * because the S_ prefix comes first. All three are String values.
     */
    public String getS_1A03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#1A03"));
    }

    public void setS_1A03(String _S_1A03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#1A03", _S_1A03);
    }

    public String getS_2A03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#2A03"));
    }

    public void setS_2A03(String _S_2A03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#2A03", _S_2A03);
    }

    public String getS_3A03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#3A03"));
    }

    public void setS_3A03(String _S_3A03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#3A03", _S_3A03);
    }

    /**
     * S#1N08, S#2N08 and S#3N08 mirror the 1A03 trio by number but are BigDecimal rather than
     * String.
     */
    public BigDecimal getS_1N08() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#1N08"));
    }

    public void setS_1N08(BigDecimal _S_1N08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#1N08", _S_1N08);
    }

    public BigDecimal getS_2N08() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#2N08"));
    }

    public void setS_2N08(BigDecimal _S_2N08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#2N08", _S_2N08);
    }

    public BigDecimal getS_3N08() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#3N08"));
    }

    public void setS_3N08(BigDecimal _S_3N08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#3N08", _S_3N08);
    }

    /**
     * S#VNIV and S#VNCR are plain String values placed before the S# VR run.
     */
    public String getS_VNIV() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VNIV"));
    }

    public void setS_VNIV(String _S_VNIV) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VNIV", _S_VNIV);
    }

    public String getS_VNCR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VNCR"));
    }

    public void setS_VNCR(String _S_VNCR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VNCR", _S_VNCR);
    }

    /**
     * S#VR01 and S#VR02 are BigDecimal, and S#VR03 to S#VR10 are String. This is the same split as
     * the P# VR run, but the elements are separate, so setting one does not change the other.
     */
    public BigDecimal getS_VR01() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#VR01"));
    }

    public void setS_VR01(BigDecimal _S_VR01) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR01", _S_VR01);
    }

    public BigDecimal getS_VR02() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#VR02"));
    }

    public void setS_VR02(BigDecimal _S_VR02) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR02", _S_VR02);
    }

    public String getS_VR03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR03"));
    }

    public void setS_VR03(String _S_VR03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR03", _S_VR03);
    }

    public String getS_VR04() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR04"));
    }

    public void setS_VR04(String _S_VR04) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR04", _S_VR04);
    }

    public String getS_VR05() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR05"));
    }

    public void setS_VR05(String _S_VR05) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR05", _S_VR05);
    }

    public String getS_VR06() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR06"));
    }

    public void setS_VR06(String _S_VR06) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR06", _S_VR06);
    }

    public String getS_VR07() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR07"));
    }

    public void setS_VR07(String _S_VR07) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR07", _S_VR07);
    }

    public String getS_VR08() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR08"));
    }

    public void setS_VR08(String _S_VR08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR08", _S_VR08);
    }

    public String getS_VR09() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR09"));
    }

    public void setS_VR09(String _S_VR09) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR09", _S_VR09);
    }

    public String getS_VR10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#VR10"));
    }

    public void setS_VR10(String _S_VR10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#VR10", _S_VR10);
    }

    /**
     * S#IR01 and S#IR02 are BigDecimal, and S#IR03 to S#IR10 are String, matching the P# IR run.
     */
    public BigDecimal getS_IR01() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#IR01"));
    }

    public void setS_IR01(BigDecimal _S_IR01) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR01", _S_IR01);
    }

    public BigDecimal getS_IR02() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.S#IR02"));
    }

    public void setS_IR02(BigDecimal _S_IR02) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR02", _S_IR02);
    }

    public String getS_IR03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR03"));
    }

    public void setS_IR03(String _S_IR03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR03", _S_IR03);
    }

    public String getS_IR04() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR04"));
    }

    public void setS_IR04(String _S_IR04) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR04", _S_IR04);
    }

    public String getS_IR05() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR05"));
    }

    public void setS_IR05(String _S_IR05) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR05", _S_IR05);
    }

    public String getS_IR06() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR06"));
    }

    public void setS_IR06(String _S_IR06) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR06", _S_IR06);
    }

    public String getS_IR07() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR07"));
    }

    public void setS_IR07(String _S_IR07) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR07", _S_IR07);
    }

    public String getS_IR08() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR08"));
    }

    public void setS_IR08(String _S_IR08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR08", _S_IR08);
    }

    public String getS_IR09() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR09"));
    }

    public void setS_IR09(String _S_IR09) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR09", _S_IR09);
    }

    public String getS_IR10() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#IR10"));
    }

    public void setS_IR10(String _S_IR10) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#IR10", _S_IR10);
    }

    /**
     * S#CRDT is the last S# element. It has no counterpart under any other prefix in this class.
     */
    public String getS_CRDT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.S#CRDT"));
    }

    public void setS_CRDT(String _S_CRDT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.S#CRDT", _S_CRDT);
    }

    /**
     * Start of the R# elements, which run from R#HPRJ to R#LAND. Like the other prefixes, they all
     * live inside the same RECPRI structure.
     */
    public String getR_HPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#HPRJ"));
    }

    public void setR_HPRJ(String _R_HPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#HPRJ", _R_HPRJ);
    }

    /**
     * BigDecimal element R#VLGN. N#VLGN, further down, is a separate BigDecimal element with the
     * same four-character name.
     */
    public BigDecimal getR_VLGN() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.R#VLGN"));
    }

    public void setR_VLGN(BigDecimal _R_VLGN) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#VLGN", _R_VLGN);
    }

    public String getR_NAAM() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#NAAM"));
    }

    public void setR_NAAM(String _R_NAAM) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#NAAM", _R_NAAM);
    }

    public String getR_TSNV() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#TSNV"));
    }

    public void setR_TSNV(String _R_TSNV) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#TSNV", _R_TSNV);
    }

    public String getR_VRLT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#VRLT"));
    }

    public void setR_VRLT(String _R_VRLT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#VRLT", _R_VRLT);
    }

    public String getR_GESL() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#GESL"));
    }

    public void setR_GESL(String _R_GESL) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#GESL", _R_GESL);
    }

    public String getR_TNMB() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#TNMB"));
    }

    public void setR_TNMB(String _R_TNMB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#TNMB", _R_TNMB);
    }

    public String getR_TNVS() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#TNVS"));
    }

    public void setR_TNVS(String _R_TNVS) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#TNVS", _R_TNVS);
    }

    public String getR_MAIL() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#MAIL"));
    }

    public void setR_MAIL(String _R_MAIL) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#MAIL", _R_MAIL);
    }

    public String getR_VRIJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#VRIJ"));
    }

    public void setR_VRIJ(String _R_VRIJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#VRIJ", _R_VRIJ);
    }

    /**
     * R#VRY2 and R#VRY3 are String values. Their companion VRY1 sits under P#, and R#VRIJ above
     * them is a different element.
     */
    public String getR_VRY2() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#VRY2"));
    }

    public void setR_VRY2(String _R_VRY2) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#VRY2", _R_VRY2);
    }

    public String getR_VRY3() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#VRY3"));
    }

    public void setR_VRY3(String _R_VRY3) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#VRY3", _R_VRY3);
    }

    public String getR_SELR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#SELR"));
    }

    public void setR_SELR(String _R_SELR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#SELR", _R_SELR);
    }

    public String getR_STRT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#STRT"));
    }

    public void setR_STRT(String _R_STRT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#STRT", _R_STRT);
    }

    /**
     * R#HNUM is one of only two BigDecimal elements under R#; the other is R#VLGN. Every other R#
     * element is a String.
     */
    public BigDecimal getR_HNUM() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.R#HNUM"));
    }

    public void setR_HNUM(BigDecimal _R_HNUM) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#HNUM", _R_HNUM);
    }

    public String getR_HNTV() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#HNTV"));
    }

    public void setR_HNTV(String _R_HNTV) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#HNTV", _R_HNTV);
    }

    public String getR_PCDE() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#PCDE"));
    }

    public void setR_PCDE(String _R_PCDE) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#PCDE", _R_PCDE);
    }

    public String getR_WNPL() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#WNPL"));
    }

    public void setR_WNPL(String _R_WNPL) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#WNPL", _R_WNPL);
    }

    public String getR_LAND() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.R#LAND"));
    }

    public void setR_LAND(String _R_LAND) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.R#LAND", _R_LAND);
    }

    /**
     * Start of the five N# elements: N#HPRJ, N#SPRJ, N#NVSD, N#VLGN and N#NTXT. Only N#VLGN among
     * them is BigDecimal.
     */
    public String getN_HPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.N#HPRJ"));
    }

    public void setN_HPRJ(String _N_HPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.N#HPRJ", _N_HPRJ);
    }

    public String getN_SPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.N#SPRJ"));
    }

    public void setN_SPRJ(String _N_SPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.N#SPRJ", _N_SPRJ);
    }

    public String getN_NVSD() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.N#NVSD"));
    }

    public void setN_NVSD(String _N_NVSD) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.N#NVSD", _N_NVSD);
    }

    public BigDecimal getN_VLGN() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.N#VLGN"));
    }

    public void setN_VLGN(BigDecimal _N_VLGN) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.N#VLGN", _N_VLGN);
    }

    public String getN_NTXT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.N#NTXT"));
    }

    public void setN_NTXT(String _N_NTXT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.N#NTXT", _N_NTXT);
    }

    /**
     * Start of the T# elements, which run from T#HPRJ to T#GRAT.
     */
    public String getT_HPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.T#HPRJ"));
    }

    public void setT_HPRJ(String _T_HPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#HPRJ", _T_HPRJ);
    }

    public String getT_SPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.T#SPRJ"));
    }

    public void setT_SPRJ(String _T_SPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#SPRJ", _T_SPRJ);
    }

    /**
     * T#PERS is BigDecimal, although its neighbours T#SPRJ and T#PRDC are String.
     */
    public BigDecimal getT_PERS() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#PERS"));
    }

    public void setT_PERS(BigDecimal _T_PERS) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#PERS", _T_PERS);
    }

    public String getT_PRDC() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.T#PRDC"));
    }

    public void setT_PRDC(String _T_PRDC) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#PRDC", _T_PRDC);
    }

    public String getT_FUNC() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.T#FUNC"));
    }

    public void setT_FUNC(String _T_FUNC) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#FUNC", _T_FUNC);
    }

    public String getT_VALP() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.T#VALP"));
    }

    public void setT_VALP(String _T_VALP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#VALP", _T_VALP);
    }

    /**
     * Opens a run of six BigDecimal elements: T#BDAT, T#EDAT, T#VKST, T#WKST, T#VRKP and T#KORT.
     * T#GRAT after them is String.
     */
    public BigDecimal getT_BDAT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#BDAT"));
    }

    public void setT_BDAT(BigDecimal _T_BDAT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#BDAT", _T_BDAT);
    }

    public BigDecimal getT_EDAT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#EDAT"));
    }

    public void setT_EDAT(BigDecimal _T_EDAT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#EDAT", _T_EDAT);
    }

    public BigDecimal getT_VKST() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#VKST"));
    }

    public void setT_VKST(BigDecimal _T_VKST) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#VKST", _T_VKST);
    }

    public BigDecimal getT_WKST() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#WKST"));
    }

    public void setT_WKST(BigDecimal _T_WKST) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#WKST", _T_WKST);
    }

    public BigDecimal getT_VRKP() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#VRKP"));
    }

    public void setT_VRKP(BigDecimal _T_VRKP) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#VRKP", _T_VRKP);
    }

    public BigDecimal getT_KORT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.T#KORT"));
    }

    public void setT_KORT(BigDecimal _T_KORT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#KORT", _T_KORT);
    }

    public String getT_GRAT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.T#GRAT"));
    }

    public void setT_GRAT(String _T_GRAT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.T#GRAT", _T_GRAT);
    }

    /**
     * Start of the C# elements, which run from C#CTRN to C#IKRT. CTRN also appears as F#CTRN, a
     * separate element under F#.
     */
    public String getC_CTRN() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#CTRN"));
    }

    public void setC_CTRN(String _C_CTRN) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#CTRN", _C_CTRN);
    }

    public String getC_DEBT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#DEBT"));
    }

    public void setC_DEBT(String _C_DEBT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#DEBT", _C_DEBT);
    }

    public String getC_ZOEK() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#ZOEK"));
    }

    public void setC_ZOEK(String _C_ZOEK) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#ZOEK", _C_ZOEK);
    }

    public String getC_OMSC() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#OMSC"));
    }

    public void setC_OMSC(String _C_OMSC) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#OMSC", _C_OMSC);
    }

    /**
     * C#IDAT and C#EDAT are the only BigDecimal elements under C#. Every other C# accessor uses
     * String.
     */
    public BigDecimal getC_IDAT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.C#IDAT"));
    }

    public void setC_IDAT(BigDecimal _C_IDAT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#IDAT", _C_IDAT);
    }

    public BigDecimal getC_EDAT() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.C#EDAT"));
    }

    public void setC_EDAT(BigDecimal _C_EDAT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#EDAT", _C_EDAT);
    }

    public String getC_JOUR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#JOUR"));
    }

    public void setC_JOUR(String _C_JOUR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#JOUR", _C_JOUR);
    }

    public String getC_FAKT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#FAKT"));
    }

    public void setC_FAKT(String _C_FAKT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#FAKT", _C_FAKT);
    }

    public String getC_VALK() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VALK"));
    }

    public void setC_VALK(String _C_VALK) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VALK", _C_VALK);
    }

    /**
     * Unlike the P# and S# VR runs, C#VR01 and C#VR02 are String, and this run stops at VR08. Code
     * written for the P# or S# VR accessors cannot be reused here with only the prefix changed.
     */
    public String getC_VR01() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR01"));
    }

    public void setC_VR01(String _C_VR01) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR01", _C_VR01);
    }

    public String getC_VR02() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR02"));
    }

    public void setC_VR02(String _C_VR02) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR02", _C_VR02);
    }

    public String getC_VR03() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR03"));
    }

    public void setC_VR03(String _C_VR03) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR03", _C_VR03);
    }

    public String getC_VR04() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR04"));
    }

    public void setC_VR04(String _C_VR04) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR04", _C_VR04);
    }

    public String getC_VR05() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR05"));
    }

    public void setC_VR05(String _C_VR05) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR05", _C_VR05);
    }

    public String getC_VR06() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR06"));
    }

    public void setC_VR06(String _C_VR06) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR06", _C_VR06);
    }

    public String getC_VR07() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR07"));
    }

    public void setC_VR07(String _C_VR07) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR07", _C_VR07);
    }

    public String getC_VR08() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#VR08"));
    }

    public void setC_VR08(String _C_VR08) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#VR08", _C_VR08);
    }

    /**
     * C#HPRJ and C#SPRJ repeat names used under other prefixes but are separate elements within
     * RECPRI.
     */
    public String getC_HPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#HPRJ"));
    }

    public void setC_HPRJ(String _C_HPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#HPRJ", _C_HPRJ);
    }

    public String getC_SPRJ() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#SPRJ"));
    }

    public void setC_SPRJ(String _C_SPRJ) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#SPRJ", _C_SPRJ);
    }

    public String getC_UWNR() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#UWNR"));
    }

    public void setC_UWNR(String _C_UWNR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#UWNR", _C_UWNR);
    }

    public String getC_WKOD() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#WKOD"));
    }

    public void setC_WKOD(String _C_WKOD) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#WKOD", _C_WKOD);
    }

    public String getC_TEKC() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#TEKC"));
    }

    public void setC_TEKC(String _C_TEKC) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#TEKC", _C_TEKC);
    }

    public String getC_OMZA() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#OMZA"));
    }

    public void setC_OMZA(String _C_OMZA) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#OMZA", _C_OMZA);
    }

    public String getC_OMZT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#OMZT"));
    }

    public void setC_OMZT(String _C_OMZT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#OMZT", _C_OMZT);
    }

    public String getC_IKRT() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.C#IKRT"));
    }

    public void setC_IKRT(String _C_IKRT) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.C#IKRT", _C_IKRT);
    }

    /**
     * Start of the four F# elements. F#CTRN is String, and F#BDTR, F#EDTR and F#TRMB are
     * BigDecimal. These are the last RECPRI elements in declaration order.
     */
    public String getF_CTRN() throws PcmlException {
        return (String) (pcml.getValue("PRII10.RECPRI.F#CTRN"));
    }

    public void setF_CTRN(String _F_CTRN) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.F#CTRN", _F_CTRN);
    }

    public BigDecimal getF_BDTR() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.F#BDTR"));
    }

    public void setF_BDTR(BigDecimal _F_BDTR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.F#BDTR", _F_BDTR);
    }

    public BigDecimal getF_EDTR() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.F#EDTR"));
    }

    public void setF_EDTR(BigDecimal _F_EDTR) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.F#EDTR", _F_EDTR);
    }

    public BigDecimal getF_TRMB() throws PcmlException {
        return (BigDecimal) (pcml.getValue("PRII10.RECPRI.F#TRMB"));
    }

    public void setF_TRMB(BigDecimal _F_TRMB) throws PcmlException {
        pcml.setValue("PRII10.RECPRI.F#TRMB", _F_TRMB);
    }

    public String getP_RTN() throws PcmlException {
        return (String) (pcml.getValue("PRII10.P_RTN"));
    }

    /**
     * Writes the program-level P_RTN element. initialize also resets it, as its final step.
     */
    public void setP_RTN(String _P_RTN) throws PcmlException {
        pcml.setValue("PRII10.P_RTN", _P_RTN);
    }

    /**
     * Puts every element that has an accessor in this class back to a known value. It calls each
     * setter once, passing an empty string to the String setters and new BigDecimal(0) to the
     * BigDecimal ones. The calls go through the public setters, not straight to pcml.setValue. A
     * setter overridden in a subclass is therefore used here too, and any PcmlException from a
     * setter stops the reset part way, leaving the elements after it unchanged.
     */
    protected void initialize() throws PcmlException {
        // The calls follow the order in which the accessors are declared, prefix by prefix. When a
        // new element gets an accessor pair, it needs a matching line here. Without one,
        // initialize leaves that element holding whatever value pcml already had.
        setA_RECS("");
        setA_SATS("");
        // The P# block starts here and continues through setP_IR10. All of its String setters
        // receive "", which replaces any earlier value rather than leaving it in place.
        setP_HPRJ("");
        setP_OMS1("");
        setP_OMS2("");
        setP_ROEP("");
        setP_EXTO("");
        setP_SPVP("");
        setP_KST1("");
        setP_KST2("");
        setP_KST3("");
        setP_KST4("");
        setP_KST5("");
        setP_KST6("");
        setP_KST7("");
        setP_KST8("");
        setP_KST9("");
        setP_KS10("");
        setP_KS11("");
        setP_KS12("");
        setP_KSAF("");
        setP_KSO1("");
        setP_KSO2("");
        setP_KSO3("");
        setP_KSO4("");
        setP_KSO5("");
        setP_KSO6("");
        setP_KSO7("");
        setP_KSO8("");
        setP_KSO9("");
        setP_KO10("");
        setP_KO11("");
        setP_KO12("");
        setP_KOAF("");
        setP_VKS1("");
        setP_VKS2("");
        setP_VKS3("");
        setP_VKS4("");
        setP_VKS5("");
        setP_VKS6("");
        setP_VKS7("");
        setP_VKS8("");
        setP_VKS9("");
        setP_VK10("");
        setP_VK11("");
        setP_VK12("");
        setP_VKAF("");
        setP_VER1("");
        setP_VER2("");
        setP_VER3("");
        setP_VER4("");
        setP_VER5("");
        setP_VER6("");
        setP_VER7("");
        setP_VER8("");
        setP_VER9("");
        setP_VE10("");
        setP_VE11("");
        setP_VE12("");
        setP_VEAF("");
        setP_BKHP("");
        setP_VRY1("");
        setP_KRT1("");
        setP_KRT2("");
        setP_KRT3("");
        setP_KRT4("");
        setP_KRT5("");
        setP_KRT6("");
        setP_KRT7("");
        setP_KRT8("");
        setP_KRT9("");
        setP_KR10("");
        setP_KR11("");
        setP_KR12("");
        setP_KRAF("");
        setP_UWNR("");
        setP_FBLK("");
        setP_CONR("");
        setP_CNWB("");
        setP_VERZ("");
        setP_FINA("");
        // The value passed matches the setter's parameter type, so the compiler already rules out
        // an empty string here. If an element's type in the document changes, the accessor's type
        // and this line must change together.
        setP_DFIN(new BigDecimal(0));
        // P#VR01 and P#VR02 get zero and P#VR03 onward get "", following the BigDecimal and String
        // split of the VR run.
        setP_VR01(new BigDecimal(0));
        setP_VR02(new BigDecimal(0));
        // First String element of the P# VR run, so it receives an empty string even though the
        // previous two calls passed zero.
        setP_VR03("");
        setP_VR04("");
        setP_VR05("");
        setP_VR06("");
        setP_VR07("");
        setP_VR08("");
        setP_VR09("");
        setP_VR10("");
        // P#IR01 and P#IR02 get zero and the String elements P#IR03 to P#IR10 get "", mirroring
        // the VR lines above.
        setP_IR01(new BigDecimal(0));
        setP_IR02(new BigDecimal(0));
        setP_IR03("");
        setP_IR04("");
        setP_IR05("");
        setP_IR06("");
        setP_IR07("");
        setP_IR08("");
        setP_IR09("");
        setP_IR10("");
        // The S# block starts here. Its BigDecimal and String values are interleaved, so each
        // line's argument follows that setter's type, not a fixed pattern.
        setS_HPRJ("");
        setS_SPRJ("");
        setS_OMSC("");
        setS_ROEP("");
        setS_EXTO("");
        setS_KOSD("");
        // The first zero in the S# block, for the BigDecimal element S#KOSP. Each new
        // BigDecimal(0) creates a separate object with scale 0.
        setS_KOSP(new BigDecimal(0));
        setS_PSTA("");
        setS_OPDG("");
        setS_DEBT("");
        setS_LEID(new BigDecimal(0));
        setS_GRPL(new BigDecimal(0));
        setS_LIMG(new BigDecimal(0));
        setS_LIMT(new BigDecimal(0));
        setS_INTP("");
        setS_REGP("");
        setS_UITB("");
        setS_DATB(new BigDecimal(0));
        setS_DATE(new BigDecimal(0));
        setS_VALU("");
        setS_KOER(new BigDecimal(0));
        setS_PBET("");
        setS_PCVR("");
        setS_MORD("");
        setS_VUUR("");
        setS_OMS1("");
        setS_OMS2("");
        setS_OMS3("");
        setS_OMS4("");
        setS_OMS5("");
        setS_FINA("");
        setS_DFIN(new BigDecimal(0));
        setS_VERT(new BigDecimal(0));
        setS_CONT(new BigDecimal(0));
        setS_BTWP("");
        setS_BDRR(new BigDecimal(0));
        setS_BDRF(new BigDecimal(0));
        setS_TERM(new BigDecimal(0));
        setS_STAT("");
        setS_FACT(new BigDecimal(0));
        setS_UURB(new BigDecimal(0));
        setS_FACS("");
        setS_PRUB(new BigDecimal(0));
        setS_ACCB(new BigDecimal(0));
        setS_STA1("");
        setS_UWNR("");
        setS_FBLK("");
        setS_CONR("");
        setS_JCMS("");
        setS_1A03("");
        setS_2A03("");
        setS_3A03("");
        setS_1N08(new BigDecimal(0));
        setS_2N08(new BigDecimal(0));
        setS_3N08(new BigDecimal(0));
        setS_VNIV("");
        setS_VNCR("");
        setS_VR01(new BigDecimal(0));
        setS_VR02(new BigDecimal(0));
        setS_VR03("");
        setS_VR04("");
        setS_VR05("");
        setS_VR06("");
        setS_VR07("");
        setS_VR08("");
        setS_VR09("");
        setS_VR10("");
        setS_IR01(new BigDecimal(0));
        setS_IR02(new BigDecimal(0));
        setS_IR03("");
        setS_IR04("");
        setS_IR05("");
        setS_IR06("");
        setS_IR07("");
        setS_IR08("");
        setS_IR09("");
        setS_IR10("");
        setS_CRDT("");
        // The R# block starts here. Only R#VLGN and R#HNUM receive zero; every other R# element
        // gets "".
        setR_HPRJ("");
        setR_VLGN(new BigDecimal(0));
        setR_NAAM("");
        setR_TSNV("");
        setR_VRLT("");
        setR_GESL("");
        setR_TNMB("");
        setR_TNVS("");
        setR_MAIL("");
        setR_VRIJ("");
        setR_VRY2("");
        setR_VRY3("");
        setR_SELR("");
        setR_STRT("");
        setR_HNUM(new BigDecimal(0));
        setR_HNTV("");
        setR_PCDE("");
        setR_WNPL("");
        setR_LAND("");
        // The N# block starts here, with N#VLGN as its single zero.
        setN_HPRJ("");
        setN_SPRJ("");
        setN_NVSD("");
        setN_VLGN(new BigDecimal(0));
        setN_NTXT("");
        // The T# block starts here. T#PERS and the run from T#BDAT to T#KORT receive zero.
        setT_HPRJ("");
        setT_SPRJ("");
        setT_PERS(new BigDecimal(0));
        setT_PRDC("");
        setT_FUNC("");
        setT_VALP("");
        setT_BDAT(new BigDecimal(0));
        setT_EDAT(new BigDecimal(0));
        setT_VKST(new BigDecimal(0));
        setT_WKST(new BigDecimal(0));
        setT_VRKP(new BigDecimal(0));
        setT_KORT(new BigDecimal(0));
        setT_GRAT("");
        // The C# block starts here. C#IDAT and C#EDAT are its only zero values, and the C# VR01 to
        // VR08 setters all receive "".
        setC_CTRN("");
        setC_DEBT("");
        setC_ZOEK("");
        setC_OMSC("");
        setC_IDAT(new BigDecimal(0));
        setC_EDAT(new BigDecimal(0));
        setC_JOUR("");
        setC_FAKT("");
        setC_VALK("");
        setC_VR01("");
        setC_VR02("");
        setC_VR03("");
        setC_VR04("");
        setC_VR05("");
        setC_VR06("");
        setC_VR07("");
        setC_VR08("");
        setC_HPRJ("");
        setC_SPRJ("");
        setC_UWNR("");
        setC_WKOD("");
        setC_TEKC("");
        setC_OMZA("");
        setC_OMZT("");
        setC_IKRT("");
        // The F# block starts here. F#CTRN gets "" and the three remaining F# elements get zero.
        setF_CTRN("");
        setF_BDTR(new BigDecimal(0));
        setF_EDTR(new BigDecimal(0));
        setF_TRMB(new BigDecimal(0));
        // Resets the program-level P_RTN element as well, so no value written before this call
        // stays in it once initialize returns.
        setP_RTN("");
    }

    /**
     * Returns PCMLNAME unchanged. Being protected, it can be called from PcmlAdapter, from
     * subclasses and from this package.
     */
    protected String getPcmlName() {
        // Returns the static constant, so every instance reports the same document name.
        return PCMLNAME;
    }

    /**
     * Returns PGMNAME unchanged, with the same protected visibility as getPcmlName.
     */
    protected String getPgmName() {
        // Returns the static constant PRII10. The accessors spell out that same text in their
        // literals rather than calling this method.
        return PGMNAME;
    }
}
