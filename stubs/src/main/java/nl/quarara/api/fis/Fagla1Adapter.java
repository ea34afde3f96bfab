// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fagla1Adapter (not available): calls program FAGLA1 through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagla1, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fagla1Adapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagla1";
   final static String PGMNAME = "FAGLA1";

   public Fagla1Adapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setHP1AUT(String _HP1AUT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1AUT", _HP1AUT);
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1BDR", _HP1BDR);
   }

   public void setHP1BJR(BigDecimal _HP1BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1BJR", _HP1BJR);
   }

   public String getHP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".DSPAR1.HP1RTC");
   }

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1STK", _HP1STK);
   }

   public void setHP1VST(BigDecimal _HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".DSPAR1.HP1VST", _HP1VST);
   }

   public BigDecimal getSAADEC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAADEC");
   }

   public String getSAAFGA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SAAFGA");
   }

   public String getSAAFWV() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SAAFWV");
   }

   public BigDecimal getSAAPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAAPER");
   }

   public BigDecimal getSABDR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SABDR1");
   }

   public BigDecimal getSABJR1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SABJR1");
   }

   public String getSABKHD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SABKHD");
   }

   public String getSABOEK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SABOEK");
   }

   public BigDecimal getSABPER() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SABPER");
   }

   public BigDecimal getSABPERA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SABPERA");
   }

   public BigDecimal getSABPERS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SABPERS");
   }

   public String getSABRNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SABRNA");
   }

   public String getSABTBI() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SABTBI");
   }

   public BigDecimal getSACBDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SACBDR");
   }

   public BigDecimal getSACBJR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SACBJR");
   }

   public String getSACNS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SACNS");
   }

   public String getSACNTA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SACNTA");
   }

   public BigDecimal getSACVST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SACVST");
   }

   public BigDecimal getSADAT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SADAT");
   }

   public String getSAKNGB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SAKNGB");
   }

   public String getSAKSG() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SAKSG");
   }

   public String getSALAND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SALAND");
   }

   public BigDecimal getSAOMRF() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAOMRF");
   }

   public String getSAOMS() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SAOMS");
   }

   public BigDecimal getSAPPB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAPPB");
   }

   public BigDecimal getSAPPV() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAPPV");
   }

   public BigDecimal getSAPPVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAPPVA");
   }

   public BigDecimal getSAPPVS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAPPVS");
   }

   public String getSASLBIB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SASLBIB");
   }

   public String getSASLBIO() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SASLBIO");
   }

   public String getSATRA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SATRA");
   }

   public String getSAVROB() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".FASA1.SAVROB");
   }

   public BigDecimal getSAVST1() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".FASA1.SAVST1");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setHP1AUT("");
      setHP1BDR(BigDecimal.ZERO);
      setHP1BJR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".DSPAR1.HP1RTC", "");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAADEC", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAAFGA", "");
      pcml.setValue(PGMNAME + ".FASA1.SAAFWV", "");
      pcml.setValue(PGMNAME + ".FASA1.SAAPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SABDR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SABJR1", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SABKHD", "");
      pcml.setValue(PGMNAME + ".FASA1.SABOEK", "");
      pcml.setValue(PGMNAME + ".FASA1.SABPER", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SABPERA", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SABPERS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SABRNA", "");
      pcml.setValue(PGMNAME + ".FASA1.SABTBI", "");
      pcml.setValue(PGMNAME + ".FASA1.SACBDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SACBJR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SACNS", "");
      pcml.setValue(PGMNAME + ".FASA1.SACNTA", "");
      pcml.setValue(PGMNAME + ".FASA1.SACVST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SADAT", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAKNGB", "");
      pcml.setValue(PGMNAME + ".FASA1.SAKSG", "");
      pcml.setValue(PGMNAME + ".FASA1.SALAND", "");
      pcml.setValue(PGMNAME + ".FASA1.SAOMRF", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAOMS", "");
      pcml.setValue(PGMNAME + ".FASA1.SAPPB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAPPV", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAPPVA", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SAPPVS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".FASA1.SASLBIB", "");
      pcml.setValue(PGMNAME + ".FASA1.SASLBIO", "");
      pcml.setValue(PGMNAME + ".FASA1.SATRA", "");
      pcml.setValue(PGMNAME + ".FASA1.SAVROB", "");
      pcml.setValue(PGMNAME + ".FASA1.SAVST1", BigDecimal.ZERO);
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
