/*
 * Wraps the parameter list of the host program APRAXFR for Java callers on an AS400 connection.
 * Each getter reads, and each setter writes, one value in the inherited pcml object. Each value is
 * addressed by a dotted path: either the top-level P0RTN parameter or a field under the P1PARM
 * structure. Text fields travel as String and numeric fields as BigDecimal. initialize sets every
 * field to an empty string or zero, and two protected methods supply the PCML name and program
 * name constants.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

/**
 * This class is a Adapter for the fakfms program APRAXFR.
 */
public class ApraxfrAdapter extends FakFmsAdapter {
  
  /**
   * Dotted name of the PCML definition, returned by getPcmlName; its last segment is the program
   * name in lower case.
   */
  static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.apraxfr";
  /**
   * Program name, returned by getPgmName, and also the first segment of every value path below.
   * Those paths are literal strings that do not use this constant, so renaming it alone would
   * leave them pointing at APRAXFR.
   */
  static final String PGMNAME = "APRAXFR";

  /**
   * Takes an open AS400 connection and passes it unchanged to FakFmsAdapter. A PcmlException from
   * the superclass constructor propagates, so no adapter is returned in that case.
   */
  public ApraxfrAdapter(AS400 asCon) throws PcmlException {
    // The connection is not stored in this class; every read and write below goes through the
    // inherited pcml object.
    super(asCon);
  }
  
  /* Get methods */
  public String getP0RTN() throws PcmlException { return (String)pcml.getValue("APRAXFR.P0RTN"); }
  /**
   * From here down, each getter reads the P1PARM field of the same name and casts it to the
   * declared type. A value of another type throws ClassCastException, while a null value passes
   * through the cast as null. P0RTN, read just above, sits directly under APRAXFR rather than
   * inside P1PARM.
   */
  public String getP1AKNB() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AKNB"); }
  public String getP1AUCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AUCD"); }
  public String getP1A0CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A0CD"); }
  public String getP1ADNA() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ADNA"); }
  public String getP1A2CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A2CD"); }
  public String getP1AENA() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AENA"); }
  public String getP1A4CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A4CD"); }
  public String getP1ARCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ARCD"); }
  public String getP1ASCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ASCD"); }
  /**
   * First numeric field. BigDecimal getters return the value as held, since this class does no
   * rounding or scale change.
   */
  public BigDecimal getP1ABVA() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1ABVA"); }
  public BigDecimal getP1ACPC() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1ACPC"); }
  public BigDecimal getP1ABDT() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1ABDT"); }
  public String getP1ANST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ANST"); }
  public String getP1ASST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ASST"); }
  public BigDecimal getP1ABPC() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1ABPC"); }
  public BigDecimal getP1ADDT() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1ADDT"); }
  public String getP1A1CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A1CD"); }
  public BigDecimal getP1ANNB() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1ANNB"); }
  public String getP1D9CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1D9CD"); }
  public String getP1A3CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A3CD"); }
  public String getP1AWCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AWCD"); }
  public String getP1ATCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ATCD"); }
  public String getP1AXCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AXCD"); }
  public String getP1AYCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AYCD"); }
  public BigDecimal getP1AONB() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1AONB"); }
  public String getP1AMCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AMCD"); }
  public String getP1AVCD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AVCD"); }
  public String getP1APST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1APST"); }
  public String getP1ARST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ARST"); }
  public String getP1ATST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1ATST"); }
  public String getP1AUST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AUST"); }
  public String getP1BUST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1BUST"); }
  public String getP1O4CD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1O4CD"); }
  public String getP1LZST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1LZST"); }
  public String getP1A1DD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A1DD"); }
  public String getP1UKST() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1UKST"); }
  public BigDecimal getP1BQDT() throws PcmlException { return (BigDecimal)pcml.getValue("APRAXFR.P1PARM.P1BQDT"); }
  public String getP1O8TX() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1O8TX"); }
  public String getP1AXDD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AXDD"); }
  public String getP1AYDD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AYDD"); }
  public String getP1AZDD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1AZDD"); }
  public String getP1A0DD() throws PcmlException { return (String)pcml.getValue("APRAXFR.P1PARM.P1A0DD"); }

  /* Set methods */
  public void setP0RTN(String _P0RTN) throws PcmlException { pcml.setValue("APRAXFR.P0RTN",_P0RTN); }
  /**
   * Setters mirror the getters path for path and store the argument as given. This class checks no
   * length, scale or null, so any rejection can only surface from pcml.setValue, as a
   * PcmlException or a runtime error.
   */
  public void setP1AKNB(String _P1AKNB) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AKNB",_P1AKNB); }
  public void setP1AUCD(String _P1AUCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AUCD",_P1AUCD); }
  public void setP1A0CD(String _P1A0CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A0CD",_P1A0CD); }
  public void setP1ADNA(String _P1ADNA) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ADNA",_P1ADNA); }
  public void setP1A2CD(String _P1A2CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A2CD",_P1A2CD); }
  public void setP1AENA(String _P1AENA) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AENA",_P1AENA); }
  public void setP1A4CD(String _P1A4CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A4CD",_P1A4CD); }
  public void setP1ARCD(String _P1ARCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ARCD",_P1ARCD); }
  public void setP1ASCD(String _P1ASCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ASCD",_P1ASCD); }
  /**
   * Numeric setters accept only BigDecimal, so an int or long must be wrapped first, as initialize
   * does with new BigDecimal(0).
   */
  public void setP1ABVA(BigDecimal _P1ABVA) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ABVA",_P1ABVA); }
  public void setP1ACPC(BigDecimal _P1ACPC) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ACPC",_P1ACPC); }
  public void setP1ABDT(BigDecimal _P1ABDT) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ABDT",_P1ABDT); }
  public void setP1ANST(String _P1ANST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ANST",_P1ANST); }
  public void setP1ASST(String _P1ASST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ASST",_P1ASST); }
  public void setP1ABPC(BigDecimal _P1ABPC) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ABPC",_P1ABPC); }
  public void setP1ADDT(BigDecimal _P1ADDT) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ADDT",_P1ADDT); }
  public void setP1A1CD(String _P1A1CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A1CD",_P1A1CD); }
  public void setP1ANNB(BigDecimal _P1ANNB) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ANNB",_P1ANNB); }
  public void setP1D9CD(String _P1D9CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1D9CD",_P1D9CD); }
  public void setP1A3CD(String _P1A3CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A3CD",_P1A3CD); }
  public void setP1AWCD(String _P1AWCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AWCD",_P1AWCD); }
  public void setP1ATCD(String _P1ATCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ATCD",_P1ATCD); }
  public void setP1AXCD(String _P1AXCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AXCD",_P1AXCD); }
  public void setP1AYCD(String _P1AYCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AYCD",_P1AYCD); }
  public void setP1AONB(BigDecimal _P1AONB) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AONB",_P1AONB); }
  public void setP1AMCD(String _P1AMCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AMCD",_P1AMCD); }
  public void setP1AVCD(String _P1AVCD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AVCD",_P1AVCD); }
  public void setP1APST(String _P1APST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1APST",_P1APST); }
  public void setP1ARST(String _P1ARST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ARST",_P1ARST); }
  public void setP1ATST(String _P1ATST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1ATST",_P1ATST); }
  public void setP1AUST(String _P1AUST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AUST",_P1AUST); }
  public void setP1BUST(String _P1BUST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1BUST",_P1BUST); }
  public void setP1O4CD(String _P1O4CD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1O4CD",_P1O4CD); }
  public void setP1LZST(String _P1LZST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1LZST",_P1LZST); }
  public void setP1A1DD(String _P1A1DD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A1DD",_P1A1DD); }
  public void setP1UKST(String _P1UKST) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1UKST",_P1UKST); }
  public void setP1BQDT(BigDecimal _P1BQDT) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1BQDT",_P1BQDT); }
  public void setP1O8TX(String _P1O8TX) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1O8TX",_P1O8TX); }
  public void setP1AXDD(String _P1AXDD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AXDD",_P1AXDD); }
  public void setP1AYDD(String _P1AYDD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AYDD",_P1AYDD); }
  public void setP1AZDD(String _P1AZDD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1AZDD",_P1AZDD); }
  public void setP1A0DD(String _P1A0DD) throws PcmlException { pcml.setValue("APRAXFR.P1PARM.P1A0DD",_P1A0DD); }

  /**
   * Resets the whole parameter set, calling each setter in the same order as they are declared
   * above. Text fields get an empty string and numeric fields a zero BigDecimal. Because it
   * overwrites every value, calling it after other setters discards their input, so call it first
   * and then set the fields that matter. If one setter throws, the fields before it are already
   * reset while the rest keep their earlier values.
   */
  public void initialize() throws PcmlException {
    // P0RTN is cleared as well, so no value from an earlier use of this adapter stays in place.
    setP0RTN("");
    setP1AKNB("");
    setP1AUCD("");
    setP1A0CD("");
    setP1ADNA("");
    setP1A2CD("");
    setP1AENA("");
    setP1A4CD("");
    setP1ARCD("");
    setP1ASCD("");
    // new BigDecimal(0) is zero with scale 0, that is 0 rather than 0.00, and each numeric field
    // gets its own new instance.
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
    setP1O4CD("");
    setP1LZST("");
    setP1A1DD("");
    setP1UKST("");
    // Last numeric field in the list; the remaining text fields after it are still cleared to
    // empty strings.
    setP1BQDT(new BigDecimal(0));
    setP1O8TX("");
    setP1AXDD("");
    setP1AYDD("");
    setP1AZDD("");
    // Final call. Once it returns without exception, every field that has a getter here holds a
    // blank or zero value.
    setP1A0DD("");
  }
  
  /**
   * Hands PCMLNAME to subclasses and the superclass; nothing in this class calls it.
   */
  protected String getPcmlName() { return PCMLNAME; }  
  /**
   * Returns PGMNAME, the same name that prefixes every value path used above.
   */
  protected String getPgmName() { return PGMNAME; }  

}
