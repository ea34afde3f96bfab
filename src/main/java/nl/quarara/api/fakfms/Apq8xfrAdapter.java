/*
 * Exposes the parameters of the PCML program element named by PGMNAME as typed Java getters and
 * setters over the pcml object inherited from FakFmsAdapter. Each accessor builds a qualified
 * element name by prefixing PGMNAME, either to P0RTN directly or to a field inside the P1PARM
 * structure, and reads or writes that element through pcml. initialize resets every one of these
 * elements to an empty string or a zero BigDecimal, so a caller can clear all parameters before
 * setting the ones it needs. getPcmlName and getPgmName hand the two name constants to code
 * outside the accessors.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

public class Apq8xfrAdapter extends FakFmsAdapter {

	/**
	 * Package-private and static, so other classes in nl.quarara.api.fakfms can read it without an
	 * instance; getPcmlName returns it unchanged.
	 */
	final static String PCMLNAME = "nl.quarara.api.fakfms.pcml.apq8xfr";
	/**
	 * Every qualified element name in this class starts with this value, so it has to match the
	 * program element name in the PCML source. For example, PGMNAME + ".P1PARM.P1AKNB" gives
	 * "APQ8XFR.P1PARM.P1AKNB".
	 */
	final static String PGMNAME = "APQ8XFR";

	/**
	 * Passes the connection straight to FakFmsAdapter and does nothing else. Any PcmlException
	 * raised by the superclass constructor reaches the caller, and no adapter is returned in that
	 * case.
	 */
	public Apq8xfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

    /**
     * Overrides the FakFmsAdapter declaration so code written against the superclass can read
     * P0RTN. Unlike the other fields, P0RTN sits directly under the program element rather than
     * inside P1PARM. The cast throws ClassCastException if the stored value is not a String.
     */
    @Override
    public String getP0RTN() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P0RTN");
    }

    public void setP0RTN(String _P0RTN) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
    }

    /**
     * Each P1PARM accessor appends ".P1PARM." and its own field name to PGMNAME, so it addresses a
     * field of the P1PARM structure. Renaming a field in the PCML means changing the strings in
     * both its getter and its setter.
     */
    public String getP1AKNB() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AKNB");
    }

    public void setP1AKNB(String _P1AKNB) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AKNB", _P1AKNB);
    }

    public String getP1AUCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AUCD");
    }

    public void setP1AUCD(String _P1AUCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AUCD", _P1AUCD);
    }

    public String getP1A0CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A0CD");
    }

    public void setP1A0CD(String _P1A0CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A0CD", _P1A0CD);
    }

    public String getP1ADNA() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ADNA");
    }

    public void setP1ADNA(String _P1ADNA) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ADNA", _P1ADNA);
    }

    public String getP1A2CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A2CD");
    }

    public void setP1A2CD(String _P1A2CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A2CD", _P1A2CD);
    }

    public String getP1AENA() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AENA");
    }

    public void setP1AENA(String _P1AENA) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AENA", _P1AENA);
    }

    public String getP1A4CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A4CD");
    }

    public void setP1A4CD(String _P1A4CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A4CD", _P1A4CD);
    }

    public String getP1A6CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A6CD");
    }

    public void setP1A6CD(String _P1A6CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A6CD", _P1A6CD);
    }

    public String getP1ARCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ARCD");
    }

    public void setP1ARCD(String _P1ARCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ARCD", _P1ARCD);
    }

    public String getP1ASCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ASCD");
    }

    public void setP1ASCD(String _P1ASCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ASCD", _P1ASCD);
    }

    /**
     * Numeric fields are read as BigDecimal. This cast relies on the PCML declaring the field with
     * a type that the document returns as BigDecimal; any other return type fails here with
     * ClassCastException.
     */
    public BigDecimal getP1ABVA() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1ABVA");
    }

    /**
     * Passes the BigDecimal on as given, with its scale and precision. This method does no
     * rounding or range check of its own, so any limits on the value are applied by the pcml
     * object.
     */
    public void setP1ABVA(BigDecimal _P1ABVA) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ABVA", _P1ABVA);
    }

    public BigDecimal getP1ACPC() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1ACPC");
    }

    public void setP1ACPC(BigDecimal _P1ACPC) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ACPC", _P1ACPC);
    }

    public BigDecimal getP1ABDT() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1ABDT");
    }

    public void setP1ABDT(BigDecimal _P1ABDT) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ABDT", _P1ABDT);
    }

    public String getP1ANST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ANST");
    }

    public void setP1ANST(String _P1ANST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ANST", _P1ANST);
    }

    public String getP1ASST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ASST");
    }

    public void setP1ASST(String _P1ASST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ASST", _P1ASST);
    }

    public BigDecimal getP1ABPC() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1ABPC");
    }

    public void setP1ABPC(BigDecimal _P1ABPC) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ABPC", _P1ABPC);
    }

    public BigDecimal getP1ADDT() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1ADDT");
    }

    public void setP1ADDT(BigDecimal _P1ADDT) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ADDT", _P1ADDT);
    }

    public String getP1A1CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A1CD");
    }

    public void setP1A1CD(String _P1A1CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A1CD", _P1A1CD);
    }

    public BigDecimal getP1ANNB() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1ANNB");
    }

    public void setP1ANNB(BigDecimal _P1ANNB) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ANNB", _P1ANNB);
    }

    public String getP1D9CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1D9CD");
    }

    public void setP1D9CD(String _P1D9CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1D9CD", _P1D9CD);
    }

    public String getP1A3CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A3CD");
    }

    public void setP1A3CD(String _P1A3CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A3CD", _P1A3CD);
    }

    public String getP1AWCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AWCD");
    }

    public void setP1AWCD(String _P1AWCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AWCD", _P1AWCD);
    }

    public String getP1ATCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ATCD");
    }

    public void setP1ATCD(String _P1ATCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ATCD", _P1ATCD);
    }

    public String getP1AXCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AXCD");
    }

    public void setP1AXCD(String _P1AXCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AXCD", _P1AXCD);
    }

    public String getP1AYCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AYCD");
    }

    public void setP1AYCD(String _P1AYCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AYCD", _P1AYCD);
    }

    public BigDecimal getP1AONB() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1AONB");
    }

    public void setP1AONB(BigDecimal _P1AONB) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AONB", _P1AONB);
    }

    public String getP1AMCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AMCD");
    }

    public void setP1AMCD(String _P1AMCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AMCD", _P1AMCD);
    }

    public String getP1AVCD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AVCD");
    }

    public void setP1AVCD(String _P1AVCD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AVCD", _P1AVCD);
    }

    public String getP1APST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1APST");
    }

    public void setP1APST(String _P1APST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1APST", _P1APST);
    }

    public String getP1ARST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ARST");
    }

    public void setP1ARST(String _P1ARST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ARST", _P1ARST);
    }

    public String getP1ATST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1ATST");
    }

    public void setP1ATST(String _P1ATST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1ATST", _P1ATST);
    }

    public String getP1AUST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AUST");
    }

    public void setP1AUST(String _P1AUST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AUST", _P1AUST);
    }

    public String getP1BUST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1BUST");
    }

    public void setP1BUST(String _P1BUST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1BUST", _P1BUST);
    }

    public String getP1O4CD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1O4CD");
    }

    public void setP1O4CD(String _P1O4CD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1O4CD", _P1O4CD);
    }

    public String getP1LZST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1LZST");
    }

    public void setP1LZST(String _P1LZST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1LZST", _P1LZST);
    }

    public String getP1A1DD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A1DD");
    }

    public void setP1A1DD(String _P1A1DD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A1DD", _P1A1DD);
    }

    public String getP1UKST() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1UKST");
    }

    public void setP1UKST(String _P1UKST) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1UKST", _P1UKST);
    }

    public BigDecimal getP1BQDT() throws PcmlException {
	return (BigDecimal) this.pcml.getValue(PGMNAME + ".P1PARM.P1BQDT");
    }

    public void setP1BQDT(BigDecimal _P1BQDT) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1BQDT", _P1BQDT);
    }

    public String getP1O8TX() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1O8TX");
    }

    public void setP1O8TX(String _P1O8TX) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1O8TX", _P1O8TX);
    }

    public String getP1AXDD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AXDD");
    }

    public void setP1AXDD(String _P1AXDD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AXDD", _P1AXDD);
    }

    public String getP1AYDD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AYDD");
    }

    public void setP1AYDD(String _P1AYDD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AYDD", _P1AYDD);
    }

    public String getP1AZDD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1AZDD");
    }

    public void setP1AZDD(String _P1AZDD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1AZDD", _P1AZDD);
    }

    /**
     * This is the last accessor pair. A new P1PARM field needs a getter, a setter and a matching
     * reset line in initialize; without that line, initialize will not clear the field.
     */
    public String getP1A0DD() throws PcmlException {
	return (String) this.pcml.getValue(PGMNAME + ".P1PARM.P1A0DD");
    }

    public void setP1A0DD(String _P1A0DD) throws PcmlException {
	this.pcml.setValue(PGMNAME + ".P1PARM.P1A0DD", _P1A0DD);
    }

  	/**
  	 * Overrides the superclass hook and writes a fixed value into each element this class exposes.
  	 * String fields get an empty string, and BigDecimal fields get new BigDecimal(0), which has
  	 * value 0 and scale 0. The calls follow the declaration order of the accessors, and no call
  	 * depends on another. If one setValue throws, the elements after it keep their earlier values,
  	 * because the remaining calls do not run.
  	 */
  	@Override
  	public void initialize() throws com.ibm.as400.data.PcmlException {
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
    	    // This field is reset with a BigDecimal rather than an empty string so that the value
    	    // matches the type getP1ABVA casts to. Every numeric field below follows the same
    	    // rule.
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
    	    // The numeric resets are not grouped together; each one appears where its field falls
    	    // in declaration order, between the string resets.
    	    setP1BQDT(new BigDecimal(0));
    	    setP1O8TX("");
    	    setP1AXDD("");
    	    setP1AYDD("");
    	    setP1AZDD("");
    	    // This is the final reset and matches the last accessor pair, P1A0DD. That makes 44
    	    // set calls, one for each setter declared above, P0RTN included.
    	    setP1A0DD("");
  	}

	/**
	 * Returns the PCMLNAME constant unchanged. Nothing in this class calls it. Moving or renaming
	 * the PCML resource means editing the constant, not this method.
	 */
	protected String getPcmlName() {
		return PCMLNAME;
	}

	/**
	 * Returns the same PGMNAME prefix that the accessors build their element names from. Code that
	 * uses this method therefore agrees with the accessors on the program element name.
	 */
	protected String getPgmName() {
		return PGMNAME;
	}

}
