// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcammgAdapter (not available): calls program DCAMMG through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcammg, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcammgAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcammg";
   final static String PGMNAME = "DCAMMG";

   public DcammgAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public void setM0ADRES(String _M0ADRES) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0ADRES", _M0ADRES);
   }

   public void setM0BEDR(BigDecimal _M0BEDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0BEDR", _M0BEDR);
   }

   public void setM0BIC(String _M0BIC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0BIC", _M0BIC);
   }

   public void setM0BNKGEK(BigDecimal _M0BNKGEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0BNKGEK", _M0BNKGEK);
   }

   public void setM0BNKVOR(BigDecimal _M0BNKVOR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0BNKVOR", _M0BNKVOR);
   }

   public void setM0DATOND(BigDecimal _M0DATOND) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0DATOND", _M0DATOND);
   }

   public void setM0DEBGEK(BigDecimal _M0DEBGEK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0DEBGEK", _M0DEBGEK);
   }

   public void setM0DEBVOR(BigDecimal _M0DEBVOR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0DEBVOR", _M0DEBVOR);
   }

   public void setM0ELKHTK(String _M0ELKHTK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0ELKHTK", _M0ELKHTK);
   }

   public void setM0ENDID(String _M0ENDID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0ENDID", _M0ENDID);
   }

   public void setM0ENDIDVW(String _M0ENDIDVW) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0ENDIDVW", _M0ENDIDVW);
   }

   public void setM0IBAN(String _M0IBAN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0IBAN", _M0IBAN);
   }

   public void setM0IDKLNT(String _M0IDKLNT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0IDKLNT", _M0IDKLNT);
   }

   public void setM0LAND(String _M0LAND) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0LAND", _M0LAND);
   }

   public void setM0MDTID(String _M0MDTID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0MDTID", _M0MDTID);
   }

   public void setM0NAAM(String _M0NAAM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0NAAM", _M0NAAM);
   }

   public void setM0OCTRID(String _M0OCTRID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OCTRID", _M0OCTRID);
   }

   public void setM0OMSCTR(String _M0OMSCTR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OMSCTR", _M0OMSCTR);
   }

   public void setM0OORBIC(String _M0OORBIC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OORBIC", _M0OORBIC);
   }

   public void setM0OORIBAN(String _M0OORIBAN) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OORIBAN", _M0OORIBAN);
   }

   public void setM0OORICID(String _M0OORICID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OORICID", _M0OORICID);
   }

   public void setM0OORMDT(String _M0OORMDT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OORMDT", _M0OORMDT);
   }

   public void setM0OORNAAM(String _M0OORNAAM) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0OORNAAM", _M0OORNAAM);
   }

   public void setM0RCID(String _M0RCID) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0RCID", _M0RCID);
   }

   public void setM0TYPINC(String _M0TYPINC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0TYPINC", _M0TYPINC);
   }

   public void setM0TYPMCH(String _M0TYPMCH) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0TYPMCH", _M0TYPMCH);
   }

   public void setM0VEST(BigDecimal _M0VEST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0VEST", _M0VEST);
   }

   public void setM0VORTYP(String _M0VORTYP) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0VORTYP", _M0VORTYP);
   }

   public void setM0WOONPL(String _M0WOONPL) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".M0WOONPL", _M0WOONPL);
   }

   public String getPIFFLD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFFLD");
   }

   public String getPIFNR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFNR");
   }

   public String getPIFTXT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIFTXT");
   }

   public String getPIRTNC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".PIRTNC");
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
      setM0ADRES("");
      setM0BEDR(BigDecimal.ZERO);
      setM0BIC("");
      setM0BNKGEK(BigDecimal.ZERO);
      setM0BNKVOR(BigDecimal.ZERO);
      setM0DATOND(BigDecimal.ZERO);
      setM0DEBGEK(BigDecimal.ZERO);
      setM0DEBVOR(BigDecimal.ZERO);
      setM0ELKHTK("");
      setM0ENDID("");
      setM0ENDIDVW("");
      setM0IBAN("");
      setM0IDKLNT("");
      setM0LAND("");
      setM0MDTID("");
      setM0NAAM("");
      setM0OCTRID("");
      setM0OMSCTR("");
      setM0OORBIC("");
      setM0OORIBAN("");
      setM0OORICID("");
      setM0OORMDT("");
      setM0OORNAAM("");
      setM0RCID("");
      setM0TYPINC("");
      setM0TYPMCH("");
      setM0VEST(BigDecimal.ZERO);
      setM0VORTYP("");
      setM0WOONPL("");
      pcml.setValue(PGMNAME + ".PIFFLD", "");
      pcml.setValue(PGMNAME + ".PIFNR", "");
      pcml.setValue(PGMNAME + ".PIFTXT", "");
      pcml.setValue(PGMNAME + ".PIRTNC", "");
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
