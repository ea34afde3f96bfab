/*
 * Exposes the parameters of the CMII01 program call as typed Java properties over the PCML
 * document that the PcmlAdapter base class holds in its inherited pcml field. Each getter reads
 * and each setter writes one value at a dotted path built from PGMNAME. All but one of these paths
 * lie under the RECCMI structure; RTN sits directly under the program. Strings and BigDecimals
 * pass through unchanged, with no conversion or checking in this class. initialize() writes a
 * blank or a zero into every one of these paths, and the two overrides give the base class the
 * program name and the PCML resource name.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

import nl.quarara.api.PcmlAdapter;

/**
 * All state lives in the single inherited pcml object, so a value set through one accessor is what
 * every later read of that path on the same adapter sees, until something writes that path again.
 */
public class Cmii01Adapter extends PcmlAdapter
   
{
	/**
	 * Dotted resource name that getPcmlName() hands to the base class; it must name a PCML
	 * definition whose program element is called by the same name as PGMNAME, or the paths built
	 * below will not resolve.
	 */
	final static String PCMLNAME = "nl.quarara.api.cmsprs.pcml.CMII01";
	/**
	 * Serves twice: getPgmName() returns it, and it is the first segment of every path in this
	 * class, so changing it renames all of them at once.
	 */
	final static String PGMNAME  = "CMII01";

   /**
    * Does nothing beyond passing the connection to PcmlAdapter; any PcmlException raised while the
    * base class sets itself up propagates to the caller unchanged.
    */
   public Cmii01Adapter(AS400 asCon)
            throws PcmlException {
      super(asCon);
   }

   /**
    * Casts the Object that getValue returns to String, so a ClassCastException is thrown if the
    * document holds any other type at this path; a null value passes the cast and is returned as
    * null.
    */
   public String getBIPSTA()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIPSTA");
   }

   /**
    * The path is rebuilt by concatenation on each call: PGMNAME + ".RECCMI.BIPSTA" gives
    * "CMII01.RECCMI.BIPSTA", the same string the getter reads, so a value set here is what
    * getBIPSTA() sees next.
    */
   public void setBIPSTA(String _BIPSTA)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIPSTA", _BIPSTA);
      
   }

   /**
    * Numeric fields are exchanged as BigDecimal in both directions, so a value written by the
    * matching setter reads back with the same runtime type and the cast here succeeds.
    */
   public BigDecimal getBIMEDW()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIMEDW");
   }

   /**
    * The argument is handed to setValue as given; this class applies no rounding, scale or range
    * check, so any mismatch with the field's definition is reported by the document as a
    * PcmlException.
    */
   public void setBIMEDW(BigDecimal _BIMEDW)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIMEDW", _BIMEDW);
      
   }

   public String getBIDEEL()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIDEEL");
   }

   public void setBIDEEL(String _BIDEEL)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIDEEL", _BIDEEL);
      
   }

   public BigDecimal getBICEND()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BICEND");
   }

   public void setBICEND(BigDecimal _BICEND)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BICEND", _BICEND);
      
   }

   public BigDecimal getBIDATD()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIDATD");
   }

   public void setBIDATD(BigDecimal _BIDATD)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIDATD", _BIDATD);
      
   }

   public BigDecimal getBICEN()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BICEN");
   }

   public void setBICEN(BigDecimal _BICEN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BICEN", _BICEN);
      
   }

   /**
    * The result is whatever the document holds at this path when the call is made: before the
    * program has been run it is only the last value set through setBIDAT or initialize().
    */
   public BigDecimal getBIDAT()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIDAT");
   }

   public void setBIDAT(BigDecimal _BIDAT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIDAT", _BIDAT);
      
   }

   public BigDecimal getBIURN()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIURN");
   }

   public void setBIURN(BigDecimal _BIURN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIURN", _BIURN);
      
   }

   public BigDecimal getBIMIN()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIMIN");
   }

   public void setBIMIN(BigDecimal _BIMIN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIMIN", _BIMIN);
      
   }

   public BigDecimal getBIURDE()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIURDE");
   }

   public void setBIURDE(BigDecimal _BIURDE)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIURDE", _BIURDE);
      
   }

   /**
    * Like the other String properties, this accessor pair differs from its neighbours only in the
    * final path segment after ".RECCMI.".
    */
   public String getBIHPRJ()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIHPRJ");
   }

   public void setBIHPRJ(String _BIHPRJ)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIHPRJ", _BIHPRJ);
      
   }

   public String getBISPRJ()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISPRJ");
   }

   public void setBISPRJ(String _BISPRJ)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISPRJ", _BISPRJ);
      
   }

   public String getBIWRC()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIWRC");
   }

   public void setBIWRC(String _BIWRC)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIWRC", _BIWRC);
      
   }

   public String getBIHUIT()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIHUIT");
   }

   public void setBIHUIT(String _BIHUIT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIHUIT", _BIHUIT);
      
   }

   public String getBISUIT()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISUIT");
   }

   public void setBISUIT(String _BISUIT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISUIT", _BISUIT);
      
   }

   public String getBIWUIT()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIWUIT");
   }

   public void setBIWUIT(String _BIWUIT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIWUIT", _BIWUIT);
      
   }

   public String getBIOMS()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIOMS");
   }

   public void setBIOMS(String _BIOMS)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIOMS", _BIOMS);
      
   }

   /**
    * A typo in one of these path literals still compiles. It only shows up when that accessor runs
    * and the document reports the unknown path as a PcmlException.
    */
   public BigDecimal getBIKM()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIKM");
   }

   public void setBIKM(BigDecimal _BIKM)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIKM", _BIKM);
      
   }

   public BigDecimal getBIKST()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIKST");
   }

   public void setBIKST(BigDecimal _BIKST)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIKST", _BIKST);
      
   }

   public String getBICTOE()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BICTOE");
   }

   public void setBICTOE(String _BICTOE)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BICTOE", _BICTOE);
      
   }

   public BigDecimal getBIWKST()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIWKST");
   }

   public void setBIWKST(BigDecimal _BIWKST)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIWKST", _BIWKST);
      
   }

   public BigDecimal getBIVKST()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIVKST");
   }

   public void setBIVKST(BigDecimal _BIVKST)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVKST", _BIVKST);
      
   }

   public BigDecimal getBIVERK()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIVERK");
   }

   public void setBIVERK(BigDecimal _BIVERK)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVERK", _BIVERK);
      
   }

   public BigDecimal getBIKORT()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIKORT");
   }

   public void setBIKORT(BigDecimal _BIKORT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIKORT", _BIKORT);
      
   }

   public String getBIVALU()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIVALU");
   }

   public void setBIVALU(String _BIVALU)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVALU", _BIVALU);
      
   }

   public String getBIGRAT()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIGRAT");
   }

   public void setBIGRAT(String _BIGRAT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIGRAT", _BIGRAT);
      
   }

   public String getBIUKNR()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIUKNR");
   }

   public void setBIUKNR(String _BIUKNR)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIUKNR", _BIUKNR);
      
   }

   public BigDecimal getBIUKPS()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIUKPS");
   }

   public void setBIUKPS(BigDecimal _BIUKPS)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIUKPS", _BIUKPS);
      
   }

   public String getBISTA2()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISTA2");
   }

   public void setBISTA2(String _BISTA2)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISTA2", _BISTA2);
      
   }

   public String getBISTA3()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISTA3");
   }

   public void setBISTA3(String _BISTA3)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISTA3", _BISTA3);
      
   }

   /**
    * The five BIA30n pairs and the five BIA14n pairs below share one pattern and differ only by
    * the trailing digit, so a copied pair whose digit is left unchanged addresses its neighbour's
    * field without any compile-time error.
    */
   public String getBIA301()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA301");
   }

   public void setBIA301(String _BIA301)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA301", _BIA301);
      
   }

   public String getBIA302()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA302");
   }

   public void setBIA302(String _BIA302)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA302", _BIA302);
      
   }

   public String getBIA303()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA303");
   }

   public void setBIA303(String _BIA303)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA303", _BIA303);
      
   }

   public String getBIA304()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA304");
   }

   public void setBIA304(String _BIA304)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA304", _BIA304);
      
   }

   public String getBIA305()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA305");
   }

   public void setBIA305(String _BIA305)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA305", _BIA305);
      
   }

   public String getBIA141()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA141");
   }

   public void setBIA141(String _BIA141)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA141", _BIA141);
      
   }

   public String getBIA142()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA142");
   }

   public void setBIA142(String _BIA142)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA142", _BIA142);
      
   }

   public String getBIA143()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA143");
   }

   public void setBIA143(String _BIA143)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA143", _BIA143);
      
   }

   public String getBIA144()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA144");
   }

   public void setBIA144(String _BIA144)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA144", _BIA144);
      
   }

   public String getBIA145()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIA145");
   }

   public void setBIA145(String _BIA145)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIA145", _BIA145);
      
   }

   public BigDecimal getBICENC()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BICENC");
   }

   public void setBICENC(BigDecimal _BICENC)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BICENC", _BICENC);
      
   }

   public BigDecimal getBIDATC()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIDATC");
   }

   public void setBIDATC(BigDecimal _BIDATC)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIDATC", _BIDATC);
      
   }

   public BigDecimal getBITIMC()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BITIMC");
   }

   public void setBITIMC(BigDecimal _BITIMC)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BITIMC", _BITIMC);
      
   }

   public BigDecimal getBIBKJR()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIBKJR");
   }

   public void setBIBKJR(BigDecimal _BIBKJR)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIBKJR", _BIBKJR);
      
   }

   public BigDecimal getBIPERN()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIPERN");
   }

   public void setBIPERN(BigDecimal _BIPERN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIPERN", _BIPERN);
      
   }

   public String getBISTAT()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISTAT");
   }

   public void setBISTAT(String _BISTAT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISTAT", _BISTAT);
      
   }

   public String getBISTOT()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISTOT");
   }

   public void setBISTOT(String _BISTOT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISTOT", _BISTOT);
      
   }

   /**
    * BISLT1 through BISLT5 follow the same numbered pattern: each pair touches only its own path,
    * and initialize() blanks all five.
    */
   public String getBISLT1()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISLT1");
   }

   public void setBISLT1(String _BISLT1)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISLT1", _BISLT1);
      
   }

   public String getBISLT2()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISLT2");
   }

   public void setBISLT2(String _BISLT2)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISLT2", _BISLT2);
      
   }

   public String getBISLT3()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISLT3");
   }

   public void setBISLT3(String _BISLT3)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISLT3", _BISLT3);
      
   }

   public String getBISLT4()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISLT4");
   }

   public void setBISLT4(String _BISLT4)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISLT4", _BISLT4);
      
   }

   public String getBISLT5()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BISLT5");
   }

   public void setBISLT5(String _BISLT5)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BISLT5", _BISLT5);
      
   }

   public String getBITEKC()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BITEKC");
   }

   public void setBITEKC(String _BITEKC)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BITEKC", _BITEKC);
      
   }

   public BigDecimal getBIFACN()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIFACN");
   }

   public void setBIFACN(BigDecimal _BIFACN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIFACN", _BIFACN);
      
   }

   public String getBIAWBJ()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIAWBJ");
   }

   public void setBIAWBJ(String _BIAWBJ)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIAWBJ", _BIAWBJ);
      
   }

   public String getBIKD9A()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIKD9A");
   }

   public void setBIKD9A(String _BIKD9A)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIKD9A", _BIKD9A);
      
   }

   /**
    * BIVIR1 through BIVIR3 are independent String fields; setting one leaves the other two at
    * their previous values.
    */
   public String getBIVIR1()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIVIR1");
   }

   public void setBIVIR1(String _BIVIR1)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVIR1", _BIVIR1);
      
   }

   public String getBIVIR2()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIVIR2");
   }

   public void setBIVIR2(String _BIVIR2)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVIR2", _BIVIR2);
      
   }

   public String getBIVIR3()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIVIR3");
   }

   public void setBIVIR3(String _BIVIR3)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVIR3", _BIVIR3);
      
   }

   public String getBIUKNM()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BIUKNM");
   }

   public void setBIUKNM(String _BIUKNM)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIUKNM", _BIUKNM);
      
   }

   public BigDecimal getBIUKPM()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIUKPM");
   }

   public void setBIUKPM(BigDecimal _BIUKPM)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIUKPM", _BIUKPM);
      
   }

   public BigDecimal getBIKSTT()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIKSTT");
   }

   public void setBIKSTT(BigDecimal _BIKSTT)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIKSTT", _BIKSTT);
      
   }

   public BigDecimal getBIDCRD()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIDCRD");
   }

   public void setBIDCRD(BigDecimal _BIDCRD)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIDCRD", _BIDCRD);
      
   }

   public BigDecimal getBIVLGN()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIVLGN");
   }

   public void setBIVLGN(BigDecimal _BIVLGN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIVLGN", _BIVLGN);
      
   }

   public String getBICCRD()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BICCRD");
   }

   public void setBICCRD(String _BICCRD)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BICCRD", _BICCRD);
      
   }

   public String getBICRCD()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RECCMI.BICRCD");
   }

   public void setBICRCD(String _BICRCD)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BICRCD", _BICRCD);
      
   }

   /**
    * Last RECCMI property; the RTN accessors that follow are the only ones whose path skips the
    * RECCMI segment.
    */
   public BigDecimal getBIRNTC()
            throws PcmlException {
      return (BigDecimal) pcml.getValue(PGMNAME + ".RECCMI.BIRNTC");
   }

   public void setBIRNTC(BigDecimal _BIRNTC)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RECCMI.BIRNTC", _BIRNTC);
      
   }

   /**
    * Reads "CMII01.RTN", a String element directly under the program rather than inside the RECCMI
    * structure, so it is addressed with a two-part path.
    */
   public String getRTN()
            throws PcmlException {
      return (String) pcml.getValue(PGMNAME + ".RTN");
   }

   /**
    * Written with the same two-part path as getRTN(); initialize() blanks it together with the
    * record fields.
    */
   public void setRTN(String _RTN)
            throws PcmlException {
      pcml.setValue(PGMNAME + ".RTN", _RTN);
      
   }

   
  /**
   * Overwrites every path exposed by this class, in the same order as the accessors above, with ""
   * for String fields and a zero for BigDecimal fields, so each value matches the type its getter
   * casts to. Each call writes its own path, so the order does not change the outcome. A
   * PcmlException from any setter stops the method at once and leaves the later fields holding
   * their earlier values.
   */
  protected void initialize()
            throws PcmlException {

      // A blank String is written here rather than null, so a later getBIPSTA() returns "" and not
      // null.
      setBIPSTA("");
      // new BigDecimal(0) yields zero with scale 0. A fresh instance is created per field, and
      // none is shared between paths.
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
      // The String and BigDecimal setters are interleaved to follow the accessor order, not
      // grouped by type. A new field needs a line here with a value of the type its setter takes.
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
      // RTN is reset along with the record fields, so a value left from an earlier call is not
      // read back as if it were new.
      setRTN("");
   }

   
    /**
     * Returns PGMNAME, the same constant that prefixes every path, so the name given to the base
     * class and the paths used here cannot drift apart.
     */
    @Override
	protected String getPgmName() {
		return PGMNAME;
	}

    /**
     * Returns PCMLNAME unchanged; the base class receives it only through this override.
     */
    @Override
	protected String getPcmlName() {
		return PCMLNAME;
	}
   
}
