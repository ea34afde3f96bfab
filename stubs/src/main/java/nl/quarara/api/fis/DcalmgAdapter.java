// Stand-in for the maker's FIS program-call adapter nl.quarara.api.fis.DcalmgAdapter (not available): calls program DCALMG through jt400's
// ProgramCallDocument, loaded from the PCML document nl.quarara.api.fis.pcml.dcalmg, with only the parameters eMapping uses.
package nl.quarara.api.fis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class DcalmgAdapter extends PcmlAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fis.pcml.dcalmg";
   final static String PGMNAME = "DCALMG";

   public DcalmgAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   public String getHP1AUT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1AUT");
   }

   public BigDecimal getHP1BDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1BDR");
   }

   public void setHP1BDR(BigDecimal _HP1BDR) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1BDR", _HP1BDR);
   }

   public BigDecimal getHP1BNK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1BNK");
   }

   public BigDecimal getHP1CBD() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1CBD");
   }

   public BigDecimal getHP1CVS() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1CVS");
   }

   public BigDecimal getHP1DEB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1DEB");
   }

   public String getHP1ENDVW() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1ENDVW");
   }

   public String getHP1MDT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1MDT");
   }

   public String getHP1RTC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".HP1RTC");
   }

   public void setHP1ST2(String _HP1ST2) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1ST2", _HP1ST2);
   }

   public void setHP1STK(String _HP1STK) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1STK", _HP1STK);
   }

   public BigDecimal getHP1VST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".HP1VST");
   }

   public void setHP1VST(BigDecimal _HP1VST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1VST", _HP1VST);
   }

   public String getM0ADRES() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0ADRES");
   }

   public BigDecimal getM0BEDR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0BEDR");
   }

   public String getM0BIC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0BIC");
   }

   public BigDecimal getM0BNKGEK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0BNKGEK");
   }

   public BigDecimal getM0BNKVOR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0BNKVOR");
   }

   public BigDecimal getM0DATOND() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0DATOND");
   }

   public BigDecimal getM0DEBGEK() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0DEBGEK");
   }

   public BigDecimal getM0DEBVOR() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0DEBVOR");
   }

   public String getM0ELKHTK() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0ELKHTK");
   }

   public String getM0ENDID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0ENDID");
   }

   public String getM0ENDIDVW() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0ENDIDVW");
   }

   public String getM0IBAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0IBAN");
   }

   public String getM0IDKLNT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0IDKLNT");
   }

   public String getM0LAND() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0LAND");
   }

   public String getM0MDTID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0MDTID");
   }

   public String getM0NAAM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0NAAM");
   }

   public String getM0OCTRID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OCTRID");
   }

   public String getM0OMSCTR() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OMSCTR");
   }

   public String getM0OORBIC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OORBIC");
   }

   public String getM0OORIBAN() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OORIBAN");
   }

   public String getM0OORICID() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OORICID");
   }

   public String getM0OORMDT() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OORMDT");
   }

   public String getM0OORNAAM() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0OORNAAM");
   }

   public String getM0TYPINC() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0TYPINC");
   }

   public String getM0TYPMCH() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0TYPMCH");
   }

   public BigDecimal getM0VEST() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".M0VEST");
   }

   public String getM0VORTYP() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0VORTYP");
   }

   public String getM0WOONPL() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".M0WOONPL");
   }

   /**
    * Blanks every parameter before the first call.
    */
   @Override
   protected void initialize() throws PcmlException
   {
      pcml.setValue(PGMNAME + ".HP1AUT", "");
      setHP1BDR(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1BNK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1CBD", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1CVS", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1DEB", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".HP1ENDVW", "");
      pcml.setValue(PGMNAME + ".HP1MDT", "");
      pcml.setValue(PGMNAME + ".HP1RTC", "");
      setHP1ST2("");
      setHP1STK("");
      setHP1VST(BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0ADRES", "");
      pcml.setValue(PGMNAME + ".M0BEDR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0BIC", "");
      pcml.setValue(PGMNAME + ".M0BNKGEK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0BNKVOR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0DATOND", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0DEBGEK", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0DEBVOR", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0ELKHTK", "");
      pcml.setValue(PGMNAME + ".M0ENDID", "");
      pcml.setValue(PGMNAME + ".M0ENDIDVW", "");
      pcml.setValue(PGMNAME + ".M0IBAN", "");
      pcml.setValue(PGMNAME + ".M0IDKLNT", "");
      pcml.setValue(PGMNAME + ".M0LAND", "");
      pcml.setValue(PGMNAME + ".M0MDTID", "");
      pcml.setValue(PGMNAME + ".M0NAAM", "");
      pcml.setValue(PGMNAME + ".M0OCTRID", "");
      pcml.setValue(PGMNAME + ".M0OMSCTR", "");
      pcml.setValue(PGMNAME + ".M0OORBIC", "");
      pcml.setValue(PGMNAME + ".M0OORIBAN", "");
      pcml.setValue(PGMNAME + ".M0OORICID", "");
      pcml.setValue(PGMNAME + ".M0OORMDT", "");
      pcml.setValue(PGMNAME + ".M0OORNAAM", "");
      pcml.setValue(PGMNAME + ".M0TYPINC", "");
      pcml.setValue(PGMNAME + ".M0TYPMCH", "");
      pcml.setValue(PGMNAME + ".M0VEST", BigDecimal.ZERO);
      pcml.setValue(PGMNAME + ".M0VORTYP", "");
      pcml.setValue(PGMNAME + ".M0WOONPL", "");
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
