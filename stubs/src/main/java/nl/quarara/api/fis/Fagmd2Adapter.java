// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.Fagmd2Adapter (not available): calls program FAGMD2 through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.fagmd2, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Fagmd2Adapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.fagmd2";
   final static String PGMNAME = "FAGMD2";

   public Fagmd2Adapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setD2BDR(BigDecimal _D2BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2BDR", _D2BDR);
   }

   public void setD2BJR(BigDecimal _D2BJR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2BJR", _D2BJR);
   }

   public void setD2BTWR(String _D2BTWR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2BTWR", _D2BTWR);
   }

   public void setD2DBDR(BigDecimal _D2DBDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2DBDR", _D2DBDR);
   }

   public void setD2DTN(BigDecimal _D2DTN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2DTN", _D2DTN);
   }

   public void setD2DVST(BigDecimal _D2DVST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2DVST", _D2DVST);
   }

   public void setD2FACR(String _D2FACR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2FACR", _D2FACR);
   }

   public void setD2KA(String _D2KA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KA", _D2KA);
   }

   public void setD2KBNR(String _D2KBNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KBNR", _D2KBNR);
   }

   public void setD2KDCD(BigDecimal _D2KDCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KDCD", _D2KDCD);
   }

   public void setD2KDMS(String _D2KDMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KDMS", _D2KDMS);
   }

   public void setD2KDNR(String _D2KDNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KDNR", _D2KDNR);
   }

   public void setD2KHIS(String _D2KHIS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KHIS", _D2KHIS);
   }

   public void setD2KKDG(String _D2KKDG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KKDG", _D2KKDG);
   }

   public void setD2KKPG(String _D2KKPG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KKPG", _D2KKPG);
   }

   public void setD2KOB1(String _D2KOB1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOB1", _D2KOB1);
   }

   public void setD2KOB2(String _D2KOB2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOB2", _D2KOB2);
   }

   public void setD2KOB3(String _D2KOB3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOB3", _D2KOB3);
   }

   public void setD2KOB4(String _D2KOB4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOB4", _D2KOB4);
   }

   public void setD2KOB5(String _D2KOB5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOB5", _D2KOB5);
   }

   public void setD2KOV1(String _D2KOV1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOV1", _D2KOV1);
   }

   public void setD2KOV2(String _D2KOV2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOV2", _D2KOV2);
   }

   public void setD2KOV3(String _D2KOV3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOV3", _D2KOV3);
   }

   public void setD2KOV4(String _D2KOV4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOV4", _D2KOV4);
   }

   public void setD2KOV5(String _D2KOV5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOV5", _D2KOV5);
   }

   public void setD2KOW1(String _D2KOW1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOW1", _D2KOW1);
   }

   public void setD2KOW2(String _D2KOW2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOW2", _D2KOW2);
   }

   public void setD2KOW3(String _D2KOW3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOW3", _D2KOW3);
   }

   public void setD2KOW4(String _D2KOW4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOW4", _D2KOW4);
   }

   public void setD2KOW5(String _D2KOW5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KOW5", _D2KOW5);
   }

   public void setD2KVNR(String _D2KVNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KVNR", _D2KVNR);
   }

   public void setD2KVPG(String _D2KVPG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KVPG", _D2KVPG);
   }

   public void setD2KVW(String _D2KVW) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2KVW", _D2KVW);
   }

   public void setD2NR(BigDecimal _D2NR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2NR", _D2NR);
   }

   public void setD2NSG(BigDecimal _D2NSG) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2NSG", _D2NSG);
   }

   public void setD2NSGX(BigDecimal _D2NSGX) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2NSGX", _D2NSGX);
   }

   public void setD2OMS(String _D2OMS) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2OMS", _D2OMS);
   }

   public void setD2OMSL(String _D2OMSL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2OMSL", _D2OMSL);
   }

   public void setD2RGSC(String _D2RGSC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2RGSC", _D2RGSC);
   }

   public void setD2RKMM(String _D2RKMM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2RKMM", _D2RKMM);
   }

   public void setD2RSRT(String _D2RSRT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2RSRT", _D2RSRT);
   }

   public void setD2SNR(BigDecimal _D2SNR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2SNR", _D2SNR);
   }

   public void setD2STA(String _D2STA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2STA", _D2STA);
   }

   public void setD2STG1(String _D2STG1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2STG1", _D2STG1);
   }

   public void setD2STG2(String _D2STG2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2STG2", _D2STG2);
   }

   public void setD2STG3(String _D2STG3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2STG3", _D2STG3);
   }

   public void setD2VALK(BigDecimal _D2VALK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VALK", _D2VALK);
   }

   public void setD2VNR1(BigDecimal _D2VNR1) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VNR1", _D2VNR1);
   }

   public void setD2VNR2(BigDecimal _D2VNR2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VNR2", _D2VNR2);
   }

   public void setD2VNR3(BigDecimal _D2VNR3) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VNR3", _D2VNR3);
   }

   public void setD2VNR4(BigDecimal _D2VNR4) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VNR4", _D2VNR4);
   }

   public void setD2VNR5(BigDecimal _D2VNR5) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VNR5", _D2VNR5);
   }

   public void setD2VST(BigDecimal _D2VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2VST", _D2VST);
   }

   public void setD2WCHT(String _D2WCHT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2WCHT", _D2WCHT);
   }

   public void setD2WOAP(String _D2WOAP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2WOAP", _D2WOAP);
   }

   public void setD2ZOEK(String _D2ZOEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".D2ZOEK", _D2ZOEK);
   }

   public String getPIFFLD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFFLD");
   }

   public String getPIFTXT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFTXT");
   }

   public String getPIRTNC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIRTNC");
   }

   public void setPISCHN(String _PISCHN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PISCHN", _PISCHN);
   }

   public void setPISTKD(String _PISTKD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".PISTKD", _PISTKD);
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      setD2BDR(BigDecimal.ZERO);
      setD2BJR(BigDecimal.ZERO);
      setD2BTWR("");
      setD2DBDR(BigDecimal.ZERO);
      setD2DTN(BigDecimal.ZERO);
      setD2DVST(BigDecimal.ZERO);
      setD2FACR("");
      setD2KA("");
      setD2KBNR("");
      setD2KDCD(BigDecimal.ZERO);
      setD2KDMS("");
      setD2KDNR("");
      setD2KHIS("");
      setD2KKDG("");
      setD2KKPG("");
      setD2KOB1("");
      setD2KOB2("");
      setD2KOB3("");
      setD2KOB4("");
      setD2KOB5("");
      setD2KOV1("");
      setD2KOV2("");
      setD2KOV3("");
      setD2KOV4("");
      setD2KOV5("");
      setD2KOW1("");
      setD2KOW2("");
      setD2KOW3("");
      setD2KOW4("");
      setD2KOW5("");
      setD2KVNR("");
      setD2KVPG("");
      setD2KVW("");
      setD2NR(BigDecimal.ZERO);
      setD2NSG(BigDecimal.ZERO);
      setD2NSGX(BigDecimal.ZERO);
      setD2OMS("");
      setD2OMSL("");
      setD2RGSC("");
      setD2RKMM("");
      setD2RSRT("");
      setD2SNR(BigDecimal.ZERO);
      setD2STA("");
      setD2STG1("");
      setD2STG2("");
      setD2STG3("");
      setD2VALK(BigDecimal.ZERO);
      setD2VNR1(BigDecimal.ZERO);
      setD2VNR2(BigDecimal.ZERO);
      setD2VNR3(BigDecimal.ZERO);
      setD2VNR4(BigDecimal.ZERO);
      setD2VNR5(BigDecimal.ZERO);
      setD2VST(BigDecimal.ZERO);
      setD2WCHT("");
      setD2WOAP("");
      setD2ZOEK("");
      pcml.setValue(PGMNAME + ".PIFFLD", "");
      pcml.setValue(PGMNAME + ".PIFTXT", "");
      pcml.setValue(PGMNAME + ".PIRTNC", "");
      setPISCHN("");
      setPISTKD("");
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
