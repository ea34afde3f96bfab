/*
 * Exposes the parameters of the AS400 program named by PGMNAME as typed Java accessors over a PCML
 * document, through the pcml field inherited from PcmlAdapter. Each getter reads one element by
 * its fully qualified path and casts the result to String, and each setter writes a String to that
 * same path. Paths come in two forms: PAPSNDG.<name> for the top-level elements MODE, TOECDE,
 * LEVEL, RTNCDE, RTNTXT, SCNOMS and SCNCSS, and PAPSNDG.P1PARM.<name> for the fields nested in the
 * P1PARM structure. The overridden initialize writes an empty string to every element that has a
 * setter here. getPcmlName and getPgmName hand the two constants to the superclass.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

/**
 * Adapter for AS400 Program PAPSNDG.
 */
public class PapsndgAdapter extends PcmlAdapter {
    // PCML document and program names
    static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.papsndg";
    /**
     * Every path literal below begins with this same text, but each literal spells it out rather
     * than building on PGMNAME. Renaming the program therefore means editing this constant and
     * every path string together. Both constants are package-private and static, so other classes
     * in this package can read them without an instance, and the two overrides at the end of the
     * class return them.
     */
    static final String PGMNAME = "PAPSNDG";

    /**
     * The constructor only passes the connection to PcmlAdapter, so any PcmlException thrown here
     * comes from the superclass constructor. Every accessor below dereferences the inherited pcml
     * field. If that field is still null when an accessor runs, the call fails with
     * NullPointerException. This body does not check the connection for null.
     */
    public PapsndgAdapter(AS400 asCon) throws PcmlException {
        super(asCon);
    }

    /**
     * Reads a top-level element, so the path has only two segments: the program name, then the
     * element name. The cast is not checked at compile time. If the PCML element yields a value
     * that is not a String, the call throws ClassCastException rather than the declared
     * PcmlException, and a caller that catches only PcmlException would not handle it.
     */
    public String getMODE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.MODE");
    }

    /**
     * Hands the argument to pcml.setValue without any check. A null, an empty string or an
     * overlong value reaches the PCML layer unchanged, and any rejection surfaces there as a
     * PcmlException.
     */
    public void setMODE(String _MODE) throws PcmlException {
        pcml.setValue("PAPSNDG.MODE", _MODE);
    }

    /**
     * Uses the same two-segment pattern as MODE. The getter and setter for each element must keep
     * identical path literals. A typo in one would make reads and writes address different
     * elements, or an element that does not exist. The compiler cannot catch this because the
     * paths are plain strings, so it would only fail at run time.
     */
    public String getTOECDE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.TOECDE");
    }

    /**
     * Like every setter here, this returns nothing and reports failure only by throwing. A caller
     * that wants to see what the element now holds has to call the matching getter.
     */
    public void setTOECDE(String _TOECDE) throws PcmlException {
        pcml.setValue("PAPSNDG.TOECDE", _TOECDE);
    }

    /**
     * LEVEL is the last of the three top-level elements that come before the nested block. RTNCDE,
     * RTNTXT, SCNOMS and SCNCSS near the end of the class go back to the two-segment form.
     */
    public String getLEVEL() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.LEVEL");
    }

    public void setLEVEL(String _LEVEL) throws PcmlException {
        pcml.setValue("PAPSNDG.LEVEL", _LEVEL);
    }

    /**
     * This is the first of the nested fields. The middle segment P1PARM names the enclosing
     * structure, and every accessor from here through PMBRGS uses it. For example, getPNNUMM
     * resolves PAPSNDG, then P1PARM inside it, then PNNUMM inside that, and returns only that one
     * field, cast to String.
     */
    public String getPNNUMM() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNNUMM");
    }

    /**
     * Writes one field of P1PARM by name and leaves its sibling fields alone. Callers can
     * therefore fill the structure piece by piece, in any order and across several calls.
     */
    public void setPNNUMM(String _PNNUMM) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNNUMM", _PNNUMM);
    }

    public String getPMROEP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMROEP");
    }

    public void setPMROEP(String _PMROEP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMROEP", _PMROEP);
    }

    public String getPMNAAM() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMNAAM");
    }

    public void setPMNAAM(String _PMNAAM) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMNAAM", _PMNAAM);
    }

    public String getPMVERV() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMVERV");
    }

    public void setPMVERV(String _PMVERV) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMVERV", _PMVERV);
    }

    public String getPMADRE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMADRE");
    }

    public void setPMADRE(String _PMADRE) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMADRE", _PMADRE);
    }

    public String getPMVADR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMVADR");
    }

    public void setPMVADR(String _PMVADR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMVADR", _PMVADR);
    }

    public String getPMPOST() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPOST");
    }

    public void setPMPOST(String _PMPOST) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPOST", _PMPOST);
    }

    /**
     * Getters keep no cache. Each call goes to pcml.getValue again, so two reads of the same
     * element can differ if a setter for that element runs in between.
     */
    public String getPMWOON() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMWOON");
    }

    public void setPMWOON(String _PMWOON) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMWOON", _PMWOON);
    }

    public String getPMLAND() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMLAND");
    }

    public void setPMLAND(String _PMLAND) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMLAND", _PMLAND);
    }

    public String getPMTELE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMTELE");
    }

    public void setPMTELE(String _PMTELE) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMTELE", _PMTELE);
    }

    public String getPMFAXN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMFAXN");
    }

    public void setPMFAXN(String _PMFAXN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMFAXN", _PMFAXN);
    }

    public String getPNBANK() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNBANK");
    }

    public void setPNBANK(String _PNBANK) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNBANK", _PNBANK);
    }

    public String getPNGIRO() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNGIRO");
    }

    public void setPNGIRO(String _PNGIRO) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNGIRO", _PNGIRO);
    }

    public String getPMGROE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMGROE");
    }

    public void setPMGROE(String _PMGROE) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMGROE", _PMGROE);
    }

    public String getPMPADR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPADR");
    }

    public void setPMPADR(String _PMPADR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPADR", _PMPADR);
    }

    public String getPMPPOS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPPOS");
    }

    public void setPMPPOS(String _PMPPOS) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPPOS", _PMPPOS);
    }

    public String getPMPWOO() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPWOO");
    }

    public void setPMPWOO(String _PMPWOO) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPWOO", _PMPWOO);
    }

    /**
     * Several element names differ only in their last characters: PNCENT here, and PNCEN1 to
     * PNCEN8 further down. Each is a separate path, so the literal in each accessor has to match
     * the element name character for character.
     */
    public String getPNCENT() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCENT");
    }

    public void setPNCENT(String _PNCENT) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCENT", _PNCENT);
    }

    public String getPNBEGD() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNBEGD");
    }

    public void setPNBEGD(String _PNBEGD) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNBEGD", _PNBEGD);
    }

    public String getPMINIT() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMINIT");
    }

    public void setPMINIT(String _PMINIT) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMINIT", _PMINIT);
    }

    public String getPMTITA() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMTITA");
    }

    public void setPMTITA(String _PMTITA) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMTITA", _PMTITA);
    }

    public String getPNNUMP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNNUMP");
    }

    public void setPNNUMP(String _PNNUMP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNNUMP", _PNNUMP);
    }

    public String getPMGESL() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMGESL");
    }

    public void setPMGESL(String _PMGESL) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMGESL", _PMGESL);
    }

    /**
     * Nothing in this class records which elements have been set. Getters and setters may be
     * called in any order relative to one another, and reading an element that was never written
     * returns whatever the pcml object holds for it.
     */
    public String getPMURKP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMURKP");
    }

    public void setPMURKP(String _PMURKP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMURKP", _PMURKP);
    }

    public String getPMURVP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMURVP");
    }

    public void setPMURVP(String _PMURVP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMURVP", _PMURVP);
    }

    public String getPMKMKP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMKMKP");
    }

    public void setPMKMKP(String _PMKMKP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMKMKP", _PMKMKP);
    }

    public String getPMKMVP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMKMVP");
    }

    public void setPMKMVP(String _PMKMVP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMKMVP", _PMKMVP);
    }

    /**
     * Every element, whatever its type on the host side, is exposed here as String in both
     * directions. Any conversion between Java text and the host representation is left to the PCML
     * layer. The getter's cast holds only if that layer hands back a String.
     */
    public String getPNDATI() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDATI");
    }

    public void setPNDATI(String _PNDATI) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDATI", _PNDATI);
    }

    public String getPNDATU() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDATU");
    }

    public void setPNDATU(String _PNDATU) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDATU", _PNDATU);
    }

    public String getPNDATG() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDATG");
    }

    public void setPNDATG(String _PNDATG) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDATG", _PNDATG);
    }

    public String getPMGBPL() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMGBPL");
    }

    public void setPMGBPL(String _PMGBPL) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMGBPL", _PMGBPL);
    }

    public String getPMBURG() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMBURG");
    }

    public void setPMBURG(String _PMBURG) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMBURG", _PMBURG);
    }

    public String getPNSOFI() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNSOFI");
    }

    public void setPNSOFI(String _PNSOFI) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNSOFI", _PNSOFI);
    }

    public String getPNKOST() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNKOST");
    }

    public void setPNKOST(String _PNKOST) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNKOST", _PNKOST);
    }

    /**
     * Neither direction trims, pads or validates the text. Field lengths and formats are defined
     * by the PCML document named by PCMLNAME, not by this class.
     */
    public String getPMPASS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPASS");
    }

    public void setPMPASS(String _PMPASS) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPASS", _PMPASS);
    }

    public String getPMRIJB() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMRIJB");
    }

    public void setPMRIJB(String _PMRIJB) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMRIJB", _PMRIJB);
    }

    public String getPNNORM() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNNORM");
    }

    public void setPNNORM(String _PNNORM) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNNORM", _PNNORM);
    }

    public String getPNNMIN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNNMIN");
    }

    public void setPNNMIN(String _PNNMIN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNNMIN", _PNNMIN);
    }

    public String getPNBSAL() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNBSAL");
    }

    public void setPNBSAL(String _PNBSAL) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNBSAL", _PNBSAL);
    }

    public String getPNTKPR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNTKPR");
    }

    public void setPNTKPR(String _PNTKPR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNTKPR", _PNTKPR);
    }

    public String getPMGROP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMGROP");
    }

    public void setPMGROP(String _PMGROP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMGROP", _PMGROP);
    }

    public String getPMDPRJ() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMDPRJ");
    }

    public void setPMDPRJ(String _PMDPRJ) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMDPRJ", _PMDPRJ);
    }

    public String getPMPRJN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPRJN");
    }

    public void setPMPRJN(String _PMPRJN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPRJN", _PMPRJN);
    }

    public String getPMDOPD() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMDOPD");
    }

    public void setPMDOPD(String _PMDOPD) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMDOPD", _PMDOPD);
    }

    public String getPMOPJN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMOPJN");
    }

    public void setPMOPJN(String _PMOPJN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMOPJN", _PMOPJN);
    }

    public String getPMDCWR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMDCWR");
    }

    public void setPMDCWR(String _PMDCWR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMDCWR", _PMDCWR);
    }

    public String getPMCWJN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMCWJN");
    }

    public void setPMCWJN(String _PMCWJN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMCWJN", _PMCWJN);
    }

    public String getPMOVER() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMOVER");
    }

    public void setPMOVER(String _PMOVER) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMOVER", _PMOVER);
    }

    public String getPMONDR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMONDR");
    }

    public void setPMONDR(String _PMONDR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMONDR", _PMONDR);
    }

    public String getPMSDJN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMSDJN");
    }

    public void setPMSDJN(String _PMSDJN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMSDJN", _PMSDJN);
    }

    public String getPMEXJN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMEXJN");
    }

    public void setPMEXJN(String _PMEXJN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMEXJN", _PMEXJN);
    }

    public String getPMIDNR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMIDNR");
    }

    public void setPMIDNR(String _PMIDNR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMIDNR", _PMIDNR);
    }

    public String getPMDSRJ() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMDSRJ");
    }

    public void setPMDSRJ(String _PMDSRJ) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMDSRJ", _PMDSRJ);
    }

    public String getPMSRJN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMSRJN");
    }

    public void setPMSRJN(String _PMSRJN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMSRJN", _PMSRJN);
    }

    public String getPMUREG() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMUREG");
    }

    public void setPMUREG(String _PMUREG) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMUREG", _PMUREG);
    }

    public String getPNNRMD() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNNRMD");
    }

    public void setPNNRMD(String _PNNRMD) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNNRMD", _PNNRMD);
    }

    public String getPMCRED() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMCRED");
    }

    public void setPMCRED(String _PMCRED) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMCRED", _PMCRED);
    }

    public String getPNNDAG() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNNDAG");
    }

    public void setPNNDAG(String _PNNDAG) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNNDAG", _PNNDAG);
    }

    /**
     * The numbered PNCEN fields are interleaved with other fields rather than grouped, and the
     * accessors follow that interleaving. Lookup is by name, so where a method sits in this class
     * has no effect on which element it reaches.
     */
    public String getPNCEN1() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN1");
    }

    public void setPNCEN1(String _PNCEN1) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN1", _PNCEN1);
    }

    public String getPNDPAS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDPAS");
    }

    public void setPNDPAS(String _PNDPAS) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDPAS", _PNDPAS);
    }

    public String getPNCEN2() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN2");
    }

    public void setPNCEN2(String _PNCEN2) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN2", _PNCEN2);
    }

    public String getPNDRIJ() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDRIJ");
    }

    public void setPNDRIJ(String _PNDRIJ) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDRIJ", _PNDRIJ);
    }

    public String getPNCEN3() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN3");
    }

    public void setPNCEN3(String _PNCEN3) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN3", _PNCEN3);
    }

    public String getPNDIDE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDIDE");
    }

    public void setPNDIDE(String _PNDIDE) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDIDE", _PNDIDE);
    }

    public String getPNCEN4() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN4");
    }

    public void setPNCEN4(String _PNCEN4) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN4", _PNCEN4);
    }

    public String getPNCEN5() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN5");
    }

    public void setPNCEN5(String _PNCEN5) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN5", _PNCEN5);
    }

    public String getPMNATI() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMNATI");
    }

    public void setPMNATI(String _PMNATI) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMNATI", _PMNATI);
    }

    public String getPMFUNC() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMFUNC");
    }

    public void setPMFUNC(String _PMFUNC) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMFUNC", _PMFUNC);
    }

    public String getPNCEN6() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN6");
    }

    public void setPNCEN6(String _PNCEN6) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN6", _PNCEN6);
    }

    public String getPNEPAS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNEPAS");
    }

    public void setPNEPAS(String _PNEPAS) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNEPAS", _PNEPAS);
    }

    public String getPNCEN7() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN7");
    }

    public void setPNCEN7(String _PNCEN7) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN7", _PNCEN7);
    }

    public String getPNERIJ() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNERIJ");
    }

    public void setPNERIJ(String _PNERIJ) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNERIJ", _PNERIJ);
    }

    public String getPNCEN8() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNCEN8");
    }

    public void setPNCEN8(String _PNCEN8) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNCEN8", _PNCEN8);
    }

    public String getPNEIDE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNEIDE");
    }

    public void setPNEIDE(String _PNEIDE) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNEIDE", _PNEIDE);
    }

    public String getPMEIGP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMEIGP");
    }

    public void setPMEIGP(String _PMEIGP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMEIGP", _PMEIGP);
    }

    /**
     * The PMA accessors appear in the order 201 and 202, then 301 to 305, then 101 to 105. As
     * everywhere in this class, the path name alone selects the element, so reordering these
     * methods would change nothing at run time.
     */
    public String getPMA201() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA201");
    }

    public void setPMA201(String _PMA201) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA201", _PMA201);
    }

    public String getPMA202() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA202");
    }

    public void setPMA202(String _PMA202) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA202", _PMA202);
    }

    public String getPMA301() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA301");
    }

    public void setPMA301(String _PMA301) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA301", _PMA301);
    }

    public String getPMA302() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA302");
    }

    public void setPMA302(String _PMA302) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA302", _PMA302);
    }

    public String getPMA303() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA303");
    }

    public void setPMA303(String _PMA303) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA303", _PMA303);
    }

    public String getPMA304() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA304");
    }

    public void setPMA304(String _PMA304) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA304", _PMA304);
    }

    public String getPMA305() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA305");
    }

    public void setPMA305(String _PMA305) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA305", _PMA305);
    }

    public String getPMA101() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA101");
    }

    public void setPMA101(String _PMA101) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA101", _PMA101);
    }

    public String getPMA102() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA102");
    }

    public void setPMA102(String _PMA102) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA102", _PMA102);
    }

    public String getPMA103() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA103");
    }

    public void setPMA103(String _PMA103) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA103", _PMA103);
    }

    public String getPMA104() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA104");
    }

    public void setPMA104(String _PMA104) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA104", _PMA104);
    }

    public String getPMA105() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMA105");
    }

    public void setPMA105(String _PMA105) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMA105", _PMA105);
    }

    /**
     * Apart from the two constants, the class has no fields of its own. Every value these
     * accessors touch lives in the inherited pcml object, which all accessors of one adapter
     * instance share. None of the methods is synchronized, so concurrent calls on one instance all
     * work on that shared state without coordination.
     */
    public String getPMSTAC() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMSTAC");
    }

    public void setPMSTAC(String _PMSTAC) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMSTAC", _PMSTAC);
    }

    public String getPMKOSD() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMKOSD");
    }

    public void setPMKOSD(String _PMKOSD) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMKOSD", _PMKOSD);
    }

    public String getPMVRVG() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMVRVG");
    }

    public void setPMVRVG(String _PMVRVG) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMVRVG", _PMVRVG);
    }

    public String getPMRPNM() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMRPNM");
    }

    public void setPMRPNM(String _PMRPNM) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMRPNM", _PMRPNM);
    }

    public String getPNHSNR() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNHSNR");
    }

    public void setPNHSNR(String _PNHSNR) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNHSNR", _PNHSNR);
    }

    public String getPMHSNT() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMHSNT");
    }

    public void setPMHSNT(String _PMHSNT) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMHSNT", _PMHSNT);
    }

    public String getPMMAIL() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMMAIL");
    }

    public void setPMMAIL(String _PMMAIL) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMMAIL", _PMMAIL);
    }

    public String getPMMTEL() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMMTEL");
    }

    public void setPMMTEL(String _PMMTEL) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMMTEL", _PMMTEL);
    }

    public String getPNPHSN() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNPHSN");
    }

    public void setPNPHSN(String _PNPHSN) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNPHSN", _PNPHSN);
    }

    public String getPMPHST() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMPHST");
    }

    public void setPMPHST(String _PMPHST) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMPHST", _PMPHST);
    }

    public String getPMNIDB() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMNIDB");
    }

    public void setPMNIDB(String _PMNIDB) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMNIDB", _PMNIDB);
    }

    public String getPMSIDB() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMSIDB");
    }

    public void setPMSIDB(String _PMSIDB) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMSIDB", _PMSIDB);
    }

    public String getPNDIDB() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PNDIDB");
    }

    public void setPNDIDB(String _PNDIDB) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PNDIDB", _PNDIDB);
    }

    public String getPMNAMP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMNAMP");
    }

    public void setPMNAMP(String _PMNAMP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMNAMP", _PMNAMP);
    }

    public String getPMVRVP() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMVRVP");
    }

    public void setPMVRVP(String _PMVRVP) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMVRVP", _PMVRVP);
    }

    public String getPMACDE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMACDE");
    }

    public void setPMACDE(String _PMACDE) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMACDE", _PMACDE);
    }

    public String getPMBRGS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.P1PARM.PMBRGS");
    }

    /**
     * This is the last nested setter. Any field added to P1PARM in the PCML document needs its own
     * getter and setter here, plus a matching line in initialize. Otherwise that field is left out
     * of the reset.
     */
    public void setPMBRGS(String _PMBRGS) throws PcmlException {
        pcml.setValue("PAPSNDG.P1PARM.PMBRGS", _PMBRGS);
    }

    /**
     * The path returns to two segments: RTNCDE sits beside P1PARM at the top level rather than
     * inside it. Like every other element, it has a setter as well as a getter, so the class does
     * not restrict any element to reading only or writing only.
     */
    public String getRTNCDE() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.RTNCDE");
    }

    public void setRTNCDE(String _RTNCDE) throws PcmlException {
        pcml.setValue("PAPSNDG.RTNCDE", _RTNCDE);
    }

    public String getRTNTXT() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.RTNTXT");
    }

    public void setRTNTXT(String _RTNTXT) throws PcmlException {
        pcml.setValue("PAPSNDG.RTNTXT", _RTNTXT);
    }

    /**
     * SCNOMS and SCNCSS follow the same top-level pattern as RTNCDE and RTNTXT. All four are reset
     * in initialize after the nested fields.
     */
    public String getSCNOMS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.SCNOMS");
    }

    public void setSCNOMS(String _SCNOMS) throws PcmlException {
        pcml.setValue("PAPSNDG.SCNOMS", _SCNOMS);
    }

    public String getSCNCSS() throws PcmlException {
        return (String) pcml.getValue("PAPSNDG.SCNCSS");
    }

    public void setSCNCSS(String _SCNCSS) throws PcmlException {
        pcml.setValue("PAPSNDG.SCNCSS", _SCNCSS);
    }

    /**
     * Writes an empty string to every element that has a setter, in the order the accessors are
     * declared. That is the three leading top-level elements first, then each P1PARM field, then
     * the four trailing top-level elements. Each call is a separate setValue. If one throws
     * PcmlException, the rest are skipped and the later elements keep their earlier values. When
     * this method runs is decided by PcmlAdapter.
     */
    @Override
    protected void initialize() throws PcmlException {
        // Starting from empty strings means an element the caller never writes holds empty text
        // after this runs, rather than whatever it held before.
        setMODE("");
        setTOECDE("");
        setLEVEL("");
        // The P1PARM fields are reset one at a time by full name. No single call here clears the
        // whole structure, so a field missing from this list would not be reset.
        setPNNUMM("");
        setPMROEP("");
        setPMNAAM("");
        setPMVERV("");
        setPMADRE("");
        setPMVADR("");
        setPMPOST("");
        setPMWOON("");
        setPMLAND("");
        setPMTELE("");
        setPMFAXN("");
        setPNBANK("");
        setPNGIRO("");
        setPMGROE("");
        setPMPADR("");
        setPMPPOS("");
        setPMPWOO("");
        setPNCENT("");
        setPNBEGD("");
        setPMINIT("");
        setPMTITA("");
        setPNNUMP("");
        setPMGESL("");
        setPMURKP("");
        setPMURVP("");
        setPMKMKP("");
        setPMKMVP("");
        setPNDATI("");
        setPNDATU("");
        setPNDATG("");
        setPMGBPL("");
        setPMBURG("");
        setPNSOFI("");
        setPNKOST("");
        setPMPASS("");
        setPMRIJB("");
        setPNNORM("");
        setPNNMIN("");
        setPNBSAL("");
        setPNTKPR("");
        setPMGROP("");
        setPMDPRJ("");
        setPMPRJN("");
        setPMDOPD("");
        setPMOPJN("");
        setPMDCWR("");
        setPMCWJN("");
        setPMOVER("");
        setPMONDR("");
        setPMSDJN("");
        setPMEXJN("");
        setPMIDNR("");
        setPMDSRJ("");
        setPMSRJN("");
        setPMUREG("");
        setPNNRMD("");
        setPMCRED("");
        setPNNDAG("");
        setPNCEN1("");
        setPNDPAS("");
        setPNCEN2("");
        setPNDRIJ("");
        setPNCEN3("");
        setPNDIDE("");
        setPNCEN4("");
        setPNCEN5("");
        setPMNATI("");
        setPMFUNC("");
        setPNCEN6("");
        setPNEPAS("");
        setPNCEN7("");
        setPNERIJ("");
        setPNCEN8("");
        setPNEIDE("");
        setPMEIGP("");
        setPMA201("");
        setPMA202("");
        setPMA301("");
        setPMA302("");
        setPMA303("");
        setPMA304("");
        setPMA305("");
        setPMA101("");
        setPMA102("");
        setPMA103("");
        setPMA104("");
        setPMA105("");
        setPMSTAC("");
        setPMKOSD("");
        setPMVRVG("");
        setPMRPNM("");
        setPNHSNR("");
        setPMHSNT("");
        setPMMAIL("");
        setPMMTEL("");
        setPNPHSN("");
        setPMPHST("");
        setPMNIDB("");
        setPMSIDB("");
        setPNDIDB("");
        setPMNAMP("");
        setPMVRVP("");
        setPMACDE("");
        setPMBRGS("");
        // The trailing top-level elements are cleared like the others. After initialize, their
        // getters see the empty string written here until something else writes them.
        setRTNCDE("");
        setRTNTXT("");
        setSCNOMS("");
        setSCNCSS("");
    }

    /**
     * Returns the fully qualified document name in dotted package form. The name has to match a
     * document PcmlAdapter can load. The element paths in this class must match the program and
     * structure names declared in that document.
     */
    @Override
    protected String getPcmlName() {
        return PCMLNAME;
    }

    /**
     * Returns the same text that opens every element path in this class. If this value and the
     * path prefix ever differ, the paths no longer point into the program this adapter names.
     */
    @Override
    protected String getPgmName() {
        return PGMNAME;
    }
}
