/*
 * Adapts the FKSGXFR PCML program, exposing the top-level return code plus thirty-three fields of
 * the P1PARM structure through typed getters and setters on the inherited pcml object. Character
 * fields travel as String. The seven numeric ones (P1ABVA, P1ACPC, P1ABDT, P1ABPC, P1ADDT, P1ANNB,
 * P1AONB) travel as BigDecimal, so each getter's cast must match the element's type in the
 * document. Unlike the other adapters here, getP0RTN trims the return code and rewrites one value
 * before handing it back. initialize seeds every field with an empty string or a BigDecimal zero,
 * matching each field's type.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

public class FksgxfrAdapter extends FakFmsAdapter
{
   final static String PCMLNAME = "nl.quarara.api.fakfms.pcml.fksgxfr";
   /**
    * PGMNAME begins every element path below, so it has to equal the program element name in the
    * document named by PCMLNAME.
    */
   final static String PGMNAME = "FKSGXFR";

   /**
    * The AS400 connection goes straight to the base class. This class declares only static
    * constants and keeps no state of its own besides the inherited pcml object.
    */
   public FksgxfrAdapter(AS400 asCon) throws PcmlException
   {
      super(asCon);
   }

   @Override
   public String getP0RTN() throws PcmlException
   {
      // The raw value may carry padding. It is trimmed before the comparison, so a padded value
      // such as 'USR0454   ' still matches.
      String returnCode = (String) pcml.getValue(PGMNAME + ".P0RTN");
      // Return code 'USR0454' is reported as 'API0050'
      returnCode = returnCode.trim();

      // The comparison is exact and case-sensitive after the trim: ' USR0454 ' becomes 'USR0454'
      // and is reported as 'API0050', while 'usr0454' or 'USR04540' pass through unchanged apart
      // from trimming.
      if ("USR0454".equals(returnCode))
      {
         returnCode = "API0050";
      }
      // Every result, mapped or not, is the trimmed form, so callers comparing it to a fixed code
      // need not strip padding. The trim call assumes the raw value is a non-null String.
      return returnCode;
   }

   public void setP0RTN(String _P0RTN) throws PcmlException
   {
      // The value is stored exactly as given, with no trimming and no reverse mapping. After
      // setting 'USR0454', a later getP0RTN reads it back as 'API0050'.
      pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
   }

   public String getP1AKNB() throws PcmlException
   {
      // P1PARM fields are addressed as FKSGXFR.P1PARM.<name>, and their getters return the value
      // as read, untrimmed.
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AKNB");
   }

   public void setP1AKNB(String _P1AKNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AKNB", _P1AKNB);
   }

   public String getP1AUCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AUCD");
   }

   public void setP1AUCD(String _P1AUCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AUCD", _P1AUCD);
   }

   public String getP1A0CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A0CD");
   }

   public void setP1A0CD(String _P1A0CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A0CD", _P1A0CD);
   }

   public String getP1ADNA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ADNA");
   }

   public void setP1ADNA(String _P1ADNA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ADNA", _P1ADNA);
   }

   public String getP1A2CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A2CD");
   }

   public void setP1A2CD(String _P1A2CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A2CD", _P1A2CD);
   }

   public String getP1AENA() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AENA");
   }

   public void setP1AENA(String _P1AENA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AENA", _P1AENA);
   }

   public String getP1A4CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A4CD");
   }

   public void setP1A4CD(String _P1A4CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A4CD", _P1A4CD);
   }

   public String getP1A6CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A6CD");
   }

   public void setP1A6CD(String _P1A6CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A6CD", _P1A6CD);
   }

   public String getP1ARCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ARCD");
   }

   public void setP1ARCD(String _P1ARCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ARCD", _P1ARCD);
   }

   public String getP1ASCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ASCD");
   }

   public void setP1ASCD(String _P1ASCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ASCD", _P1ASCD);
   }

   /**
    * This is the first numeric field. The BigDecimal cast requires the document to give P1ABVA a
    * numeric type, and neither getter nor setter checks range or scale; any BigDecimal passed in
    * goes straight to the document.
    */
   public BigDecimal getP1ABVA() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ABVA");
   }

   public void setP1ABVA(BigDecimal _P1ABVA) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ABVA", _P1ABVA);
   }

   public BigDecimal getP1ACPC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ACPC");
   }

   public void setP1ACPC(BigDecimal _P1ACPC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ACPC", _P1ACPC);
   }

   public BigDecimal getP1ABDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ABDT");
   }

   public void setP1ABDT(BigDecimal _P1ABDT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ABDT", _P1ABDT);
   }

   /**
    * The accessor order mixes character and numeric fields. Nothing in this class depends on that
    * order except that initialize follows it.
    */
   public String getP1ANST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ANST");
   }

   public void setP1ANST(String _P1ANST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ANST", _P1ANST);
   }

   public String getP1ASST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ASST");
   }

   public void setP1ASST(String _P1ASST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ASST", _P1ASST);
   }

   public BigDecimal getP1ABPC() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ABPC");
   }

   public void setP1ABPC(BigDecimal _P1ABPC) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ABPC", _P1ABPC);
   }

   public BigDecimal getP1ADDT() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ADDT");
   }

   public void setP1ADDT(BigDecimal _P1ADDT) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ADDT", _P1ADDT);
   }

   public String getP1A1CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A1CD");
   }

   public void setP1A1CD(String _P1A1CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A1CD", _P1A1CD);
   }

   /**
    * P1ANNB is numeric too, so initialize seeds it with zero rather than an empty string.
    */
   public BigDecimal getP1ANNB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1ANNB");
   }

   public void setP1ANNB(BigDecimal _P1ANNB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ANNB", _P1ANNB);
   }

   public String getP1D9CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1D9CD");
   }

   public void setP1D9CD(String _P1D9CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1D9CD", _P1D9CD);
   }

   public String getP1A3CD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1A3CD");
   }

   public void setP1A3CD(String _P1A3CD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1A3CD", _P1A3CD);
   }

   public String getP1AWCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AWCD");
   }

   public void setP1AWCD(String _P1AWCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AWCD", _P1AWCD);
   }

   public String getP1ATCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ATCD");
   }

   public void setP1ATCD(String _P1ATCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ATCD", _P1ATCD);
   }

   public String getP1AXCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AXCD");
   }

   public void setP1AXCD(String _P1AXCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AXCD", _P1AXCD);
   }

   public String getP1AYCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AYCD");
   }

   public void setP1AYCD(String _P1AYCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AYCD", _P1AYCD);
   }

   /**
    * This is the last numeric field; every accessor after it handles a character field.
    */
   public BigDecimal getP1AONB() throws PcmlException
   {
      return (BigDecimal) pcml.getValue(PGMNAME + ".P1PARM.P1AONB");
   }

   public void setP1AONB(BigDecimal _P1AONB) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AONB", _P1AONB);
   }

   public String getP1AMCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AMCD");
   }

   public void setP1AMCD(String _P1AMCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AMCD", _P1AMCD);
   }

   public String getP1AVCD() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AVCD");
   }

   public void setP1AVCD(String _P1AVCD) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AVCD", _P1AVCD);
   }

   public String getP1APST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1APST");
   }

   public void setP1APST(String _P1APST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1APST", _P1APST);
   }

   public String getP1ARST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ARST");
   }

   public void setP1ARST(String _P1ARST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ARST", _P1ARST);
   }

   public String getP1ATST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1ATST");
   }

   public void setP1ATST(String _P1ATST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1ATST", _P1ATST);
   }

   public String getP1AUST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AUST");
   }

   public void setP1AUST(String _P1AUST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1AUST", _P1AUST);
   }

   /**
    * This is the final P1PARM field and the last one initialize resets.
    */
   public String getP1BUST() throws PcmlException
   {
      return (String) pcml.getValue(PGMNAME + ".P1PARM.P1BUST");
   }

   public void setP1BUST(String _P1BUST) throws PcmlException
   {
      pcml.setValue(PGMNAME + ".P1PARM.P1BUST", _P1BUST);
   }

   /**
    * Sets the return code and all thirty-three P1PARM fields in the same order as the accessors
    * above. Each numeric field gets a BigDecimal zero because its getter casts to BigDecimal, and
    * an empty string would not match that type.
    */
   @Override
   public void initialize() throws PcmlException
   {
      setP0RTN("");
      setP1AKNB("");
      setP1AUCD("");
      setP1A0CD("");
      setP1ADNA("");
      setP1A2CD("");
      setP1AENA("");
      setP1A4CD("");
      setP1A6CD("");
      setP1ARCD("");
      setP1ASCD("");
      // new BigDecimal(0) is zero with scale 0, so all seven numeric fields start from the same
      // value.
      setP1ABVA(new BigDecimal(0));
      setP1ACPC(new BigDecimal(0));
      setP1ABDT(new BigDecimal(0));
      setP1ANST("");
      setP1ASST("");
      setP1ABPC(new BigDecimal(0));
      setP1ADDT(new BigDecimal(0));
      setP1A1CD("");
      setP1ANNB(new BigDecimal(0));
      setP1D9CD("");
      setP1A3CD("");
      setP1AWCD("");
      setP1ATCD("");
      setP1AXCD("");
      setP1AYCD("");
      setP1AONB(new BigDecimal(0));
      setP1AMCD("");
      setP1AVCD("");
      setP1APST("");
      setP1ARST("");
      setP1ATST("");
      setP1AUST("");
      setP1BUST("");
   }

   /**
    * Both name getters return static constants, so the document and program names stay the same
    * for every instance.
    */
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
