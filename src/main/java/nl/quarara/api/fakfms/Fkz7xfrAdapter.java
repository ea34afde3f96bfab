/*
 * Wraps the parameter list of a host program named FKZ7XFR so Java code can fill it in and read it
 * back through typed accessors instead of raw qualified names. Each accessor reads or writes one
 * element of the inherited pcml object through a dotted path: P0RTN sits directly under the
 * program, and every other element sits under the P1PARM structure. initialize puts every exposed
 * element into a known empty state, so it belongs before the setters when the same adapter is
 * reused. Reading the return code is the only accessor that changes a value on its way out.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

/**
 * Holds no state of its own; every value lives in the pcml object of FakFmsAdapter, so the getters
 * see whatever the last setter or program run left there.
 */
public class Fkz7xfrAdapter extends FakFmsAdapter {
	/**
	 * Resource name in Java package form for the PCML document describing FKZ7XFR's parameters;
	 * getPcmlName hands it out.
	 */
	final static String PCMLNAME = "nl.quarara.api.fakfms.pcml.fkz7xfr";
	/**
	 * Program name returned by getPgmName; it also forms the first segment of every qualified
	 * element name used below.
	 */
	final static String PGMNAME = "FKZ7XFR";

	/**
	 * Only forwards the connection to FakFmsAdapter; a PcmlException raised there escapes the
	 * constructor, so no adapter exists when the document cannot be set up.
	 */
	public Fkz7xfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}


	public String getP0RTN() throws PcmlException {
		String returnCode = (String) pcml.getValue("FKZ7XFR.P0RTN");
		// Trimming strips the padding of a fixed-length character field, so a padded "USR0454"
		// still matches the comparison below. Unlike the other string getters, this one always
		// returns a trimmed value.
		returnCode = returnCode.trim();
		// USR0454 is reported to callers as API0050
		if ("USR0454".equals(returnCode)) {
			// Example: a raw value of "USR0454   " becomes "USR0454" after the trim and is then
			// returned as "API0050"; a raw "API0001 " comes back as "API0001" unchanged.
			returnCode = "API0050";
		}
		return returnCode;
	}

	/**
	 * Writes the raw code without the trimming or mapping that getP0RTN applies, so reading back a
	 * value set here can return something different.
	 */
	public void setP0RTN(String _P0RTN) throws PcmlException {

		pcml.setValue("FKZ7XFR.P0RTN", _P0RTN);

	}

	/**
	 * Each string getter casts the stored value to String, which holds only while the PCML
	 * definition declares the element as character data; any other type would make the cast throw
	 * ClassCastException.
	 */
	public String getP1AKNB() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AKNB");
	}

	/**
	 * Setters pass the argument through without checking or padding it; any length or format rules
	 * come from the PCML definition and surface as a PcmlException.
	 */
	public void setP1AKNB(String _P1AKNB) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AKNB", _P1AKNB);

	}

	public String getP1AUCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AUCD");
	}

	public void setP1AUCD(String _P1AUCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AUCD", _P1AUCD);

	}

	public String getP1A0CD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1A0CD");
	}

	public void setP1A0CD(String _P1A0CD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1A0CD", _P1A0CD);

	}

	public String getP1ADNA() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ADNA");
	}

	public void setP1ADNA(String _P1ADNA) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ADNA", _P1ADNA);

	}

	public String getP1A2CD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1A2CD");
	}

	public void setP1A2CD(String _P1A2CD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1A2CD", _P1A2CD);

	}

	public String getP1AENA() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AENA");
	}

	public void setP1AENA(String _P1AENA) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AENA", _P1AENA);

	}

	public String getP1A4CD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1A4CD");
	}

	public void setP1A4CD(String _P1A4CD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1A4CD", _P1A4CD);

	}

	public String getP1ARCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ARCD");
	}

	public void setP1ARCD(String _P1ARCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ARCD", _P1ARCD);

	}

	public String getP1ASCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ASCD");
	}

	public void setP1ASCD(String _P1ASCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ASCD", _P1ASCD);

	}

	/**
	 * The numeric getters cast to BigDecimal, so they depend on the PCML definition declaring
	 * these elements as numeric fields.
	 */
	public BigDecimal getP1ABVA() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1ABVA");
	}

	/**
	 * The BigDecimal is handed over as given; scale and precision are not adjusted here.
	 */
	public void setP1ABVA(BigDecimal _P1ABVA) throws PcmlException {
		pcml.setValue("FKZ7XFR.P1PARM.P1ABVA", _P1ABVA);
	}

	public BigDecimal getP1ACPC() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1ACPC");
	}

	public void setP1ACPC(BigDecimal _P1ACPC) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ACPC", _P1ACPC);

	}

	public BigDecimal getP1ABDT() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1ABDT");
	}

	public void setP1ABDT(BigDecimal _P1ABDT) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ABDT", _P1ABDT);

	}

	public String getP1ANST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ANST");
	}

	public void setP1ANST(String _P1ANST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ANST", _P1ANST);

	}

	public String getP1ASST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ASST");
	}

	public void setP1ASST(String _P1ASST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ASST", _P1ASST);

	}

	public BigDecimal getP1ABPC() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1ABPC");
	}

	public void setP1ABPC(BigDecimal _P1ABPC) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ABPC", _P1ABPC);

	}

	public BigDecimal getP1ADDT() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1ADDT");
	}

	public void setP1ADDT(BigDecimal _P1ADDT) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ADDT", _P1ADDT);

	}

	public String getP1A1CD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1A1CD");
	}

	public void setP1A1CD(String _P1A1CD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1A1CD", _P1A1CD);

	}

	public BigDecimal getP1ANNB() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1ANNB");
	}

	public void setP1ANNB(BigDecimal _P1ANNB) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ANNB", _P1ANNB);

	}

	public String getP1D9CD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1D9CD");
	}

	public void setP1D9CD(String _P1D9CD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1D9CD", _P1D9CD);

	}

	public String getP1A3CD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1A3CD");
	}

	public void setP1A3CD(String _P1A3CD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1A3CD", _P1A3CD);

	}

	public String getP1AWCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AWCD");
	}

	public void setP1AWCD(String _P1AWCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AWCD", _P1AWCD);

	}

	public String getP1ATCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ATCD");
	}

	public void setP1ATCD(String _P1ATCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ATCD", _P1ATCD);

	}

	public String getP1AXCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AXCD");
	}

	public void setP1AXCD(String _P1AXCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AXCD", _P1AXCD);

	}

	public String getP1AYCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AYCD");
	}

	public void setP1AYCD(String _P1AYCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AYCD", _P1AYCD);

	}

	public BigDecimal getP1AONB() throws PcmlException {
		return (BigDecimal) pcml.getValue("FKZ7XFR.P1PARM.P1AONB");
	}

	public void setP1AONB(BigDecimal _P1AONB) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AONB", _P1AONB);

	}

	public String getP1AMCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AMCD");
	}

	public void setP1AMCD(String _P1AMCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AMCD", _P1AMCD);

	}

	public String getP1AVCD() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AVCD");
	}

	public void setP1AVCD(String _P1AVCD) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AVCD", _P1AVCD);

	}

	public String getP1APST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1APST");
	}

	public void setP1APST(String _P1APST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1APST", _P1APST);

	}

	public String getP1ARST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ARST");
	}

	public void setP1ARST(String _P1ARST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ARST", _P1ARST);

	}

	public String getP1ATST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1ATST");
	}

	public void setP1ATST(String _P1ATST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1ATST", _P1ATST);

	}

	public String getP1AUST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1AUST");
	}

	public void setP1AUST(String _P1AUST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1AUST", _P1AUST);

	}

	public String getP1BUST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1BUST");
	}

	public void setP1BUST(String _P1BUST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1BUST", _P1BUST);

	}

	/**
	 * The last element under P1PARM; like the other string getters, it returns the value
	 * untrimmed, so callers comparing text must trim it themselves.
	 */
	public String getP1LZST() throws PcmlException {
		return (String) pcml.getValue("FKZ7XFR.P1PARM.P1LZST");
	}

	public void setP1LZST(String _P1LZST) throws PcmlException {

		pcml.setValue("FKZ7XFR.P1PARM.P1LZST", _P1LZST);

	}

	/**
	 * Sets each element of the P1PARM structure, plus the return code, that this class exposes.
	 * String elements get "" and numeric elements get zero, so values from an earlier call cannot
	 * leak into the next one. A newly added accessor pair needs a matching line here, or its
	 * element keeps whatever value it had before.
	 */
	public void initialize() throws PcmlException {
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
		// new BigDecimal(0) is zero with scale 0; the numeric elements here all take that value.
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
		setP1LZST("");
	}
	

	/**
	 * Supplies PCMLNAME through a protected override, so each program adapter names its own PCML
	 * document.
	 */
	protected String getPcmlName() {
		return PCMLNAME;
	}

	/**
	 * Supplies PGMNAME in the same way. It must agree with the "FKZ7XFR" prefix that every
	 * accessor's qualified name starts with.
	 */
	protected String getPgmName() {
		return PGMNAME;
	}
}
