// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.FagakkAdapter (not available): calls program FAGAKK through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagakk, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FagakkAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagakk";
   final static String PGMNAME = "FAGAKK";

   public FagakkAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setPMAFD(String _PMAFD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMAFD", _PMAFD);
   }

   public void setPMBDR(BigDecimal _PMBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMBDR", _PMBDR);
   }

   public void setPMBTBB(String _PMBTBB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMBTBB", _PMBTBB);
   }

   public void setPMBTBP(String _PMBTBP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMBTBP", _PMBTBP);
   }

   public void setPMDTAK(BigDecimal _PMDTAK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMDTAK", _PMDTAK);
   }

   public void setPMFAKT(BigDecimal _PMFAKT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMFAKT", _PMFAKT);
   }

   public void setPMFAKTX(String _PMFAKTX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMFAKTX", _PMFAKTX);
   }

   public String getPMFOUT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMFOUT");
   }

   public void setPMFUNK(String _PMFUNK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMFUNK", _PMFUNK);
   }

   public void setPMNR(BigDecimal _PMNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMNR", _PMNR);
   }

   public void setPMOPM(String _PMOPM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMOPM", _PMOPM);
   }

   public String getPMRTNC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PMRTNC");
   }

   public void setPMSTK(String _PMSTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMSTK", _PMSTK);
   }

   public void setPMVST(BigDecimal _PMVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PMVST", _PMVST);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setPMAFD("");
      setPMBDR(BigDecimal.ZERO);
      setPMBTBB("");
      setPMBTBP("");
      setPMDTAK(BigDecimal.ZERO);
      setPMFAKT(BigDecimal.ZERO);
      setPMFAKTX("");
      pcml.setValue(PGMNAME + ".PMFOUT", "");
      setPMFUNK("");
      setPMNR(BigDecimal.ZERO);
      setPMOPM("");
      pcml.setValue(PGMNAME + ".PMRTNC", "");
      setPMSTK("");
      setPMVST(BigDecimal.ZERO);
   }

   @Override
   protected String getPcmlName()
   {
      return PCMLNAME;
   }

   @Override
   protected String getPgmName()
   {
      return PGMNAME;
   }

}
