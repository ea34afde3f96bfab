/*
 * Exposes the parameters of the CMBI01 program call as typed getter and setter pairs over the pcml
 * object inherited from PcmlAdapter, each pair reading or writing one element addressed by a
 * dotted path. Almost all paths point into the RECCMI structure under CMBI01 and hold either
 * String or BigDecimal values, while RTN sits directly under CMBI01. The constructor hands the
 * AS400 connection to PcmlAdapter, and the two protected name methods return the constants
 * declared at the top. initialize writes a zero or an empty string into every element through
 * these same setters.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

import nl.quarara.api.PcmlAdapter;

/**
 * Declares no instance fields of its own: every value read or written here lives in the pcml
 * object that PcmlAdapter supplies, so this class only maps method calls to element paths.
 */
public class Cmbi01Adapter extends PcmlAdapter
{

   /**
    * The last segment of this name matches PGMNAME and the root element used in every path below.
    * The paths are written out as literals, so changing this constant alone leaves them all
    * unchanged.
    */
   static final String PCMLNAME = "nl.quarara.api.cmsprs.pcml.CMBI01";
   /**
    * Package-private and static, so other classes in nl.quarara.api.cmsprs can read the program
    * name without creating an adapter or a connection.
    */
   static final String PGMNAME = "CMBI01";

   /**
    * Can throw PcmlException before any accessor is usable, because the only work done here is the
    * superclass constructor call.
    */
   public Cmbi01Adapter(AS400 asCon) throws PcmlException
   {
      // Passes the connection straight to PcmlAdapter; any setup of the pcml object, and any
      // PcmlException raised while doing it, comes from there.
      super(asCon);
   }

   /**
    * Every String getter follows this shape: fetch by full path and cast. If the element held a
    * non-String value, the failure would be a ClassCastException at the cast, not a PcmlException.
    */
   public String getBIPSTA() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIPSTA");
   }

   /**
    * Every setter passes its argument through unchanged, with no null, length or format check in
    * this class, so whatever validation happens is done inside pcml.setValue.
    */
   public void setBIPSTA(String _BIPSTA) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIPSTA", _BIPSTA);
   }

   /**
    * Numeric elements are read back as BigDecimal by casting the Object that getValue returns; the
    * same path string is used by the matching setter, so the two must be edited together.
    */
   public BigDecimal getBIMEDW() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIMEDW");
   }

   /**
    * Nothing here rounds or rescales the argument, so the caller controls its scale. For example,
    * new BigDecimal("12.50") carries scale 2, while the value written by initialize carries scale
    * 0.
    */
   public void setBIMEDW(BigDecimal _BIMEDW) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIMEDW", _BIMEDW);
   }

   public String getBIDEEL() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIDEEL");
   }

   public void setBIDEEL(String _BIDEEL) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIDEEL", _BIDEEL);
   }

   public BigDecimal getBICEND() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BICEND");
   }

   public void setBICEND(BigDecimal _BICEND) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BICEND", _BICEND);
   }

   public BigDecimal getBIDATD() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIDATD");
   }

   public void setBIDATD(BigDecimal _BIDATD) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIDATD", _BIDATD);
   }

   public BigDecimal getBICEN() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BICEN");
   }

   public void setBICEN(BigDecimal _BICEN) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BICEN", _BICEN);
   }

   public BigDecimal getBIDAT() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIDAT");
   }

   public void setBIDAT(BigDecimal _BIDAT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIDAT", _BIDAT);
   }

   public BigDecimal getBIURN() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIURN");
   }

   public void setBIURN(BigDecimal _BIURN) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIURN", _BIURN);
   }

   public BigDecimal getBIMIN() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIMIN");
   }

   public void setBIMIN(BigDecimal _BIMIN) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIMIN", _BIMIN);
   }

   public BigDecimal getBIURDE() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIURDE");
   }

   public void setBIURDE(BigDecimal _BIURDE) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIURDE", _BIURDE);
   }

   /**
    * From here the text and numeric accessors interleave in the same order that initialize resets
    * them, which makes it easier to check that each element has both a pair and a reset line.
    */
   public String getBIHPRJ() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIHPRJ");
   }

   public void setBIHPRJ(String _BIHPRJ) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIHPRJ", _BIHPRJ);
   }

   public String getBISPRJ() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISPRJ");
   }

   public void setBISPRJ(String _BISPRJ) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISPRJ", _BISPRJ);
   }

   public String getBIWRC() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIWRC");
   }

   public void setBIWRC(String _BIWRC) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIWRC", _BIWRC);
   }

   public String getBIHUIT() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIHUIT");
   }

   public void setBIHUIT(String _BIHUIT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIHUIT", _BIHUIT);
   }

   public String getBISUIT() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISUIT");
   }

   public void setBISUIT(String _BISUIT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISUIT", _BISUIT);
   }

   public String getBIWUIT() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIWUIT");
   }

   public void setBIWUIT(String _BIWUIT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIWUIT", _BIWUIT);
   }

   public String getBIOMS() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIOMS");
   }

   public void setBIOMS(String _BIOMS) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIOMS", _BIOMS);
   }

   public BigDecimal getBIKM() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIKM");
   }

   public void setBIKM(BigDecimal _BIKM) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIKM", _BIKM);
   }

   public BigDecimal getBIKST() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIKST");
   }

   public void setBIKST(BigDecimal _BIKST) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIKST", _BIKST);
   }

   public String getBICTOE() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BICTOE");
   }

   public void setBICTOE(String _BICTOE) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BICTOE", _BICTOE);
   }

   public BigDecimal getBIWKST() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIWKST");
   }

   public void setBIWKST(BigDecimal _BIWKST) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIWKST", _BIWKST);
   }

   public BigDecimal getBIVKST() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIVKST");
   }

   public void setBIVKST(BigDecimal _BIVKST) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVKST", _BIVKST);
   }

   public BigDecimal getBIVERK() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIVERK");
   }

   public void setBIVERK(BigDecimal _BIVERK) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVERK", _BIVERK);
   }

   public BigDecimal getBIKORT() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIKORT");
   }

   public void setBIKORT(BigDecimal _BIKORT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIKORT", _BIKORT);
   }

   public String getBIVALU() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIVALU");
   }

   public void setBIVALU(String _BIVALU) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVALU", _BIVALU);
   }

   public String getBIGRAT() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIGRAT");
   }

   public void setBIGRAT(String _BIGRAT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIGRAT", _BIGRAT);
   }

   public String getBIUKNR() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIUKNR");
   }

   public void setBIUKNR(String _BIUKNR) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIUKNR", _BIUKNR);
   }

   public BigDecimal getBIUKPS() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIUKPS");
   }

   public void setBIUKPS(BigDecimal _BIUKPS) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIUKPS", _BIUKPS);
   }

   public String getBISTA2() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISTA2");
   }

   public void setBISTA2(String _BISTA2) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISTA2", _BISTA2);
   }

   public String getBISTA3() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISTA3");
   }

   public void setBISTA3(String _BISTA3) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISTA3", _BISTA3);
   }

   /**
    * BIA301 through BIA305 are five separate elements, not an indexed array. Each pair hard-codes
    * its own path, so adding another member of the series needs a new getter, a new setter and a
    * new initialize line.
    */
   public String getBIA301() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA301");
   }

   public void setBIA301(String _BIA301) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA301", _BIA301);
   }

   public String getBIA302() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA302");
   }

   public void setBIA302(String _BIA302) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA302", _BIA302);
   }

   public String getBIA303() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA303");
   }

   public void setBIA303(String _BIA303) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA303", _BIA303);
   }

   public String getBIA304() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA304");
   }

   public void setBIA304(String _BIA304) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA304", _BIA304);
   }

   public String getBIA305() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA305");
   }

   public void setBIA305(String _BIA305) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA305", _BIA305);
   }

   /**
    * The paths in this series differ only in their final digit. A slip in one digit would make two
    * methods address the same element without any compile-time error.
    */
   public String getBIA141() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA141");
   }

   public void setBIA141(String _BIA141) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA141", _BIA141);
   }

   public String getBIA142() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA142");
   }

   public void setBIA142(String _BIA142) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA142", _BIA142);
   }

   public String getBIA143() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA143");
   }

   public void setBIA143(String _BIA143) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA143", _BIA143);
   }

   public String getBIA144() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA144");
   }

   public void setBIA144(String _BIA144) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA144", _BIA144);
   }

   public String getBIA145() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIA145");
   }

   public void setBIA145(String _BIA145) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIA145", _BIA145);
   }

   public BigDecimal getBICENC() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BICENC");
   }

   public void setBICENC(BigDecimal _BICENC) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BICENC", _BICENC);
   }

   public BigDecimal getBIDATC() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIDATC");
   }

   public void setBIDATC(BigDecimal _BIDATC) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIDATC", _BIDATC);
   }

   public BigDecimal getBITIMC() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BITIMC");
   }

   public void setBITIMC(BigDecimal _BITIMC) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BITIMC", _BITIMC);
   }

   public BigDecimal getBIBKJR() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIBKJR");
   }

   public void setBIBKJR(BigDecimal _BIBKJR) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIBKJR", _BIBKJR);
   }

   public BigDecimal getBIPERN() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIPERN");
   }

   public void setBIPERN(BigDecimal _BIPERN) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIPERN", _BIPERN);
   }

   public String getBISTAT() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISTAT");
   }

   public void setBISTAT(String _BISTAT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISTAT", _BISTAT);
   }

   public String getBISTOT() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISTOT");
   }

   public void setBISTOT(String _BISTOT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISTOT", _BISTOT);
   }

   /**
    * BISLT1 to BISLT5 use the same one-pair-per-element layout, each with its own literal path
    * under CMBI01.RECCMI.
    */
   public String getBISLT1() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISLT1");
   }

   public void setBISLT1(String _BISLT1) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISLT1", _BISLT1);
   }

   public String getBISLT2() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISLT2");
   }

   public void setBISLT2(String _BISLT2) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISLT2", _BISLT2);
   }

   public String getBISLT3() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISLT3");
   }

   public void setBISLT3(String _BISLT3) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISLT3", _BISLT3);
   }

   public String getBISLT4() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISLT4");
   }

   public void setBISLT4(String _BISLT4) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISLT4", _BISLT4);
   }

   public String getBISLT5() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BISLT5");
   }

   public void setBISLT5(String _BISLT5) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BISLT5", _BISLT5);
   }

   public String getBITEKC() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BITEKC");
   }

   public void setBITEKC(String _BITEKC) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BITEKC", _BITEKC);
   }

   public BigDecimal getBIFACN() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIFACN");
   }

   public void setBIFACN(BigDecimal _BIFACN) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIFACN", _BIFACN);
   }

   public String getBIAWBJ() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIAWBJ");
   }

   public void setBIAWBJ(String _BIAWBJ) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIAWBJ", _BIAWBJ);
   }

   public String getBIKD9A() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIKD9A");
   }

   public void setBIKD9A(String _BIKD9A) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIKD9A", _BIKD9A);
   }

   /**
    * BIVIR1 to BIVIR3 follow the same pattern; all three are String elements and are reset to an
    * empty string together in initialize.
    */
   public String getBIVIR1() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIVIR1");
   }

   public void setBIVIR1(String _BIVIR1) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVIR1", _BIVIR1);
   }

   public String getBIVIR2() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIVIR2");
   }

   public void setBIVIR2(String _BIVIR2) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVIR2", _BIVIR2);
   }

   public String getBIVIR3() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIVIR3");
   }

   public void setBIVIR3(String _BIVIR3) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVIR3", _BIVIR3);
   }

   public String getBIUKNM() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BIUKNM");
   }

   public void setBIUKNM(String _BIUKNM) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIUKNM", _BIUKNM);
   }

   public BigDecimal getBIUKPM() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIUKPM");
   }

   public void setBIUKPM(BigDecimal _BIUKPM) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIUKPM", _BIUKPM);
   }

   public BigDecimal getBIKSTT() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIKSTT");
   }

   public void setBIKSTT(BigDecimal _BIKSTT) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIKSTT", _BIKSTT);
   }

   public BigDecimal getBIDCRD() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIDCRD");
   }

   public void setBIDCRD(BigDecimal _BIDCRD) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIDCRD", _BIDCRD);
   }

   public BigDecimal getBIVLGN() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIVLGN");
   }

   public void setBIVLGN(BigDecimal _BIVLGN) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIVLGN", _BIVLGN);
   }

   public String getBICCRD() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BICCRD");
   }

   public void setBICCRD(String _BICCRD) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BICCRD", _BICCRD);
   }

   public String getBICRCD() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RECCMI.BICRCD");
   }

   public void setBICRCD(String _BICRCD) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BICRCD", _BICRCD);
   }

   /**
    * This is the last element addressed inside RECCMI; only RTN follows, and it lives outside the
    * structure.
    */
   public BigDecimal getBIRNTC() throws PcmlException
   {
      return (BigDecimal)pcml.getValue("CMBI01.RECCMI.BIRNTC");
   }

   public void setBIRNTC(BigDecimal _BIRNTC) throws PcmlException
   {
      pcml.setValue("CMBI01.RECCMI.BIRNTC", _BIRNTC);
   }

   /**
    * The path has no RECCMI segment, so RTN is an element directly under CMBI01, alongside the
    * structure rather than inside it, and it is read as a String.
    */
   public String getRTN() throws PcmlException
   {
      return (String)pcml.getValue("CMBI01.RTN");
   }

   /**
    * initialize also writes this element, so a value set here before initialize runs is
    * overwritten by it.
    */
   public void setRTN(String _RTN) throws PcmlException
   {
      pcml.setValue("CMBI01.RTN", _RTN);
   }

   /**
    * Calls every setter of this class exactly once, in declaration order, and reads nothing back.
    * If any setter throws, the exception propagates at once and the elements after it keep
    * whatever values they held before.
    */
   protected void initialize() throws PcmlException
   {
	   // String elements are reset by writing an empty string through the normal setter, so they
	   // go through the same pcml.setValue path as caller-supplied text.
	   setBIPSTA("");
	   // Each numeric reset builds a new BigDecimal from the int 0, giving value zero with scale
	   // 0; no instance is shared between elements.
	   setBIMEDW(new BigDecimal(0));
	   setBIDEEL("");
	   setBICEND(new BigDecimal(0));
	   setBIDATD(new BigDecimal(0));
	   setBICEN(new BigDecimal(0));
	   setBIDAT(new BigDecimal(0));
	   setBIURN(new BigDecimal(0));
	   setBIMIN(new BigDecimal(0));
	   setBIURDE(new BigDecimal(0));
	   setBIHPRJ("");
	   setBISPRJ("");
	   setBIWRC("");
	   setBIHUIT("");
	   setBISUIT("");
	   setBIWUIT("");
	   setBIOMS("");
	   setBIKM(new BigDecimal(0));
	   setBIKST(new BigDecimal(0));
	   setBICTOE("");
	   setBIWKST(new BigDecimal(0));
	   setBIVKST(new BigDecimal(0));
	   setBIVERK(new BigDecimal(0));
	   setBIKORT(new BigDecimal(0));
	   setBIVALU("");
	   setBIGRAT("");
	   setBIUKNR("");
	   setBIUKPS(new BigDecimal(0));
	   setBISTA2("");
	   setBISTA3("");
	   setBIA301("");
	   setBIA302("");
	   setBIA303("");
	   setBIA304("");
	   setBIA305("");
	   setBIA141("");
	   setBIA142("");
	   setBIA143("");
	   setBIA144("");
	   setBIA145("");
	   setBICENC(new BigDecimal(0));
	   setBIDATC(new BigDecimal(0));
	   setBITIMC(new BigDecimal(0));
	   setBIBKJR(new BigDecimal(0));
	   setBIPERN(new BigDecimal(0));
	   setBISTAT("");
	   setBISTOT("");
	   setBISLT1("");
	   setBISLT2("");
	   setBISLT3("");
	   setBISLT4("");
	   setBISLT5("");
	   setBITEKC("");
	   setBIFACN(new BigDecimal(0));
	   setBIAWBJ("");
	   setBIKD9A("");
	   setBIVIR1("");
	   setBIVIR2("");
	   setBIVIR3("");
	   setBIUKNM("");
	   setBIUKPM(new BigDecimal(0));
	   setBIKSTT(new BigDecimal(0));
	   setBIDCRD(new BigDecimal(0));
	   setBIVLGN(new BigDecimal(0));
	   setBICCRD("");
	   setBICRCD("");
	   setBIRNTC(new BigDecimal(0));
	   // RTN is reset last, after all RECCMI elements, using the same setter that callers use.
	   setRTN("");

   }

   /**
    * Returns the static final constant, so every call yields the same name regardless of instance
    * state or connection.
    */
   protected String getPcmlName()
   {
      return PCMLNAME;
   }

   /**
    * Returns PGMNAME unchanged; like getPcmlName it needs no connection and cannot throw.
    */
   protected String getPgmName()
   {
      return PGMNAME;
   }

}
