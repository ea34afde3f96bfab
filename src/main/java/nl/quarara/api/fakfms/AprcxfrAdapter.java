/*
 * Exposes the parameters of the host program APRCXFR as typed Java getters and setters over the
 * inherited pcml object. Each accessor builds a qualified element name from PGMNAME plus a field
 * path and reads or writes that element. The return field P0RTN sits directly under the program,
 * while every other field sits inside the P1PARM structure. Text fields are handled as String and
 * numeric fields as BigDecimal, and initialize writes an empty string or a zero into each one.
 * getPcmlName and getPgmName supply the two constants to the inherited code.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

/**
 * AprcxfrAdapter is de PCML adapter voor het programma APRCXFR. De velden van het
 * programma worden via de PCML (nl.quarara.api.fakfms.pcml.aprcxfr) benaderd. Met
 * pcml.getValue("APRCXFR.P0RTN") wordt een veld gelezen als java type.
 *
 */
public class AprcxfrAdapter extends FakFmsAdapter
{
	/**
	 * Dotted resource name of the PCML definition, handed out only through getPcmlName. It is kept
	 * apart from PGMNAME because one names the definition and the other prefixes every element
	 * path.
	 */
	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.aprcxfr";
	/**
	 * Serves both getPgmName and the first segment of every element path built below, so it must
	 * equal the program element name inside the PCML definition. If it differs, every accessor
	 * points at an element the definition does not have.
	 */
	static final String PGMNAME = "APRCXFR";

	/**
	 * Constructor. 
	 *  
	 * @param asCon
	 * @throws PcmlException
	 */
	public AprcxfrAdapter(AS400 asCon) throws PcmlException
	{
		// Only passes the connection up. This class keeps no instance state of its own, so all
		// field values live in the inherited pcml object and are shared by every accessor of one
		// adapter instance.
		super(asCon);
	}


	/**
	 * The superclass declares getP0RTN, so code holding a FakFmsAdapter reference can read the
	 * return field of this adapter without knowing its concrete type; setP0RTN carries no such
	 * annotation.
	 */
	@Override
	public String getP0RTN() throws PcmlException {
		// Reads the top-level return parameter at path "APRCXFR.P0RTN". The cast throws
		// ClassCastException if the definition maps this element to a non-String Java type.
		return (String)pcml.getValue(PGMNAME + ".P0RTN");
	}
	public void setP0RTN(String _P0RTN) throws PcmlException {
		// initialize also uses this setter to clear the return field, so it starts empty along
		// with the input fields.
		pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
	}

	public String getP1AWST() throws PcmlException {
		// From here on every path goes through the P1PARM structure. For example, PGMNAME plus
		// ".P1PARM.P1AWST" yields "APRCXFR.P1PARM.P1AWST".
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AWST");
	}
	/**
	 * Each getter and setter pair repeats its field path in two separate string literals. Renaming
	 * or moving a field in the definition therefore means changing both literals, or the getter
	 * and setter will address different elements.
	 */
	public void setP1AWST(String _P1AWST) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AWST", _P1AWST);
	}

	public java.math.BigDecimal getP1AEDT() throws PcmlException {
		// Numeric fields are cast to BigDecimal, so callers receive exact decimal values rather
		// than floating-point approximations. The cast fails with ClassCastException if the
		// element maps to another Java type.
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1AEDT");
	}
	public void setP1AEDT(java.math.BigDecimal _P1AEDT) throws PcmlException {
		// The value goes to the pcml object unchanged. This class applies no rounding, scaling or
		// range check of its own before the write.
		pcml.setValue(PGMNAME + ".P1PARM.P1AEDT", _P1AEDT);
	}

	public String getP1AYST() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AYST");
	}
	public void setP1AYST(String _P1AYST) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AYST", _P1AYST);
	}

	public java.math.BigDecimal getP1AOPC() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1AOPC");
	}
	public void setP1AOPC(java.math.BigDecimal _P1AOPC) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AOPC", _P1AOPC);
	}

	public java.math.BigDecimal getP1CNVA() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1CNVA");
	}
	public void setP1CNVA(java.math.BigDecimal _P1CNVA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1CNVA", _P1CNVA);
	}

	public String getP1A7CD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1A7CD");
	}
	public void setP1A7CD(String _P1A7CD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1A7CD", _P1A7CD);
	}

	public java.math.BigDecimal getP1ABQT() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1ABQT");
	}
	public void setP1ABQT(java.math.BigDecimal _P1ABQT) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1ABQT", _P1ABQT);
	}

	public java.math.BigDecimal getP1ASNB() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1ASNB");
	}
	public void setP1ASNB(java.math.BigDecimal _P1ASNB) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1ASNB", _P1ASNB);
	}

	public java.math.BigDecimal getP1AAPR() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1AAPR");
	}
	public void setP1AAPR(java.math.BigDecimal _P1AAPR) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AAPR", _P1AAPR);
	}

	public java.math.BigDecimal getP1ACQT() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1ACQT");
	}
	public void setP1ACQT(java.math.BigDecimal _P1ACQT) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1ACQT", _P1ACQT);
	}

	public String getP1BICD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BICD");
	}
	public void setP1BICD(String _P1BICD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BICD", _P1BICD);
	}

	public String getP1A8CD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1A8CD");
	}
	public void setP1A8CD(String _P1A8CD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1A8CD", _P1A8CD);
	}

	public java.math.BigDecimal getP1ATNB() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1ATNB");
	}
	public void setP1ATNB(java.math.BigDecimal _P1ATNB) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1ATNB", _P1ATNB);
	}

	public String getP1A9CD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1A9CD");
	}
	public void setP1A9CD(String _P1A9CD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1A9CD", _P1A9CD);
	}

	public String getP1BACD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BACD");
	}
	public void setP1BACD(String _P1BACD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BACD", _P1BACD);
	}

	public String getP1BDCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BDCD");
	}
	public void setP1BDCD(String _P1BDCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BDCD", _P1BDCD);
	}

	public String getP1BECD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BECD");
	}
	public void setP1BECD(String _P1BECD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BECD", _P1BECD);
	}

	public String getP1BFCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BFCD");
	}
	public void setP1BFCD(String _P1BFCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BFCD", _P1BFCD);
	}

	public String getP1BCCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BCCD");
	}
	public void setP1BCCD(String _P1BCCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BCCD", _P1BCCD);
	}

	public String getP1BKCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BKCD");
	}
	public void setP1BKCD(String _P1BKCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BKCD", _P1BKCD);
	}

	public String getP1BGCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BGCD");
	}
	public void setP1BGCD(String _P1BGCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BGCD", _P1BGCD);
	}

	public String getP1BHCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BHCD");
	}
	public void setP1BHCD(String _P1BHCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BHCD", _P1BHCD);
	}

	public String getP1AJTX() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AJTX");
	}
	public void setP1AJTX(String _P1AJTX) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AJTX", _P1AJTX);
	}

	public String getP1AKTX() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AKTX");
	}
	public void setP1AKTX(String _P1AKTX) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AKTX", _P1AKTX);
	}

	public java.math.BigDecimal getP1AUNB() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1AUNB");
	}
	public void setP1AUNB(java.math.BigDecimal _P1AUNB) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AUNB", _P1AUNB);
	}

	public java.math.BigDecimal getP1AVNB() throws PcmlException {
		return (BigDecimal)pcml.getValue(PGMNAME + ".P1PARM.P1AVNB");
	}
	public void setP1AVNB(java.math.BigDecimal _P1AVNB) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AVNB", _P1AVNB);
	}

	public String getP1AFNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AFNA");
	}
	public void setP1AFNA(String _P1AFNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AFNA", _P1AFNA);
	}

	public String getP1AGNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AGNA");
	}
	public void setP1AGNA(String _P1AGNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AGNA", _P1AGNA);
	}

	public String getP1AHNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AHNA");
	}
	public void setP1AHNA(String _P1AHNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AHNA", _P1AHNA);
	}

	public String getP1AINA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AINA");
	}
	public void setP1AINA(String _P1AINA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AINA", _P1AINA);
	}

	public String getP1AJNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AJNA");
	}
	public void setP1AJNA(String _P1AJNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AJNA", _P1AJNA);
	}

	public String getP1AKNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AKNA");
	}
	public void setP1AKNA(String _P1AKNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AKNA", _P1AKNA);
	}

	public String getP1ALNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1ALNA");
	}
	public void setP1ALNA(String _P1ALNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1ALNA", _P1ALNA);
	}

	public String getP1AMNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AMNA");
	}
	public void setP1AMNA(String _P1AMNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AMNA", _P1AMNA);
	}

	public String getP1ANNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1ANNA");
	}
	public void setP1ANNA(String _P1ANNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1ANNA", _P1ANNA);
	}

	public String getP1AONA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AONA");
	}
	public void setP1AONA(String _P1AONA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AONA", _P1AONA);
	}

	public String getP1APNA() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1APNA");
	}
	public void setP1APNA(String _P1APNA) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1APNA", _P1APNA);
	}

	public String getP1BLCD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BLCD");
	}
	public void setP1BLCD(String _P1BLCD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BLCD", _P1BLCD);
	}

	public String getP1WUOB() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1WUOB");
	}
	public void setP1WUOB(String _P1WUOB) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1WUOB", _P1WUOB);
	}

	public String getP1BVST() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1BVST");
	}
	public void setP1BVST(String _P1BVST) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1BVST", _P1BVST);
	}

	public String getP1O5CD() throws PcmlException {
		// Names such as P1O5CD and P1L0ST must be copied character for character into both the
		// getter and the setter. A letter O and a digit 0 produce different paths.
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1O5CD");
	}
	public void setP1O5CD(String _P1O5CD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1O5CD", _P1O5CD);
	}

	public String getP1L0ST() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1L0ST");
	}
	public void setP1L0ST(String _P1L0ST) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1L0ST", _P1L0ST);
	}

	public String getP1AXDD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AXDD");
	}
	public void setP1AXDD(String _P1AXDD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AXDD", _P1AXDD);
	}

	public String getP1AYDD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AYDD");
	}
	public void setP1AYDD(String _P1AYDD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AYDD", _P1AYDD);
	}

	public String getP1AZDD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1AZDD");
	}
	public void setP1AZDD(String _P1AZDD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1AZDD", _P1AZDD);
	}

	/**
	 * Last P1PARM field exposed by this class. A field added to the structure needs its own getter
	 * and setter pair here plus a matching reset line in initialize, or it keeps whatever value
	 * the document already held.
	 */
	public String getP1A0DD() throws PcmlException {
		return (String)pcml.getValue(PGMNAME + ".P1PARM.P1A0DD");
	}
	public void setP1A0DD(String _P1A0DD) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM.P1A0DD", _P1A0DD);
	}



	
	/**
	 * Set all fields to initial state.
	 * 
	 * @throws PcmlException
	 */
	@Override
	public void initialize() throws PcmlException
	{
		// Writes each of the 47 fields that has a setter in this class exactly once, in the same
		// order as the accessors above. Text fields get an empty string and numeric fields a zero,
		// so the adapter starts from a known state rather than from values left by earlier setter
		// calls.
		setP0RTN("");
		setP1AWST("");
		// new BigDecimal(0) has value zero and scale 0, the same as BigDecimal.ZERO. Every numeric
		// field therefore starts as an unscaled zero, whatever scale the definition gives it.
		setP1AEDT(new BigDecimal(0));
		setP1AYST("");
		setP1AOPC(new BigDecimal(0));
		setP1CNVA(new BigDecimal(0));
		setP1A7CD("");
		setP1ABQT(new BigDecimal(0));
		setP1ASNB(new BigDecimal(0));
		setP1AAPR(new BigDecimal(0));
		setP1ACQT(new BigDecimal(0));
		setP1BICD("");
		setP1A8CD("");
		setP1ATNB(new BigDecimal(0));
		setP1A9CD("");
		setP1BACD("");
		setP1BDCD("");
		setP1BECD("");
		setP1BFCD("");
		setP1BCCD("");
		setP1BKCD("");
		setP1BGCD("");
		setP1BHCD("");
		setP1AJTX("");
		setP1AKTX("");
		// Numeric fields appear between text fields in the reset list, so each reset line must
		// match its field's Java type. Passing a String where a BigDecimal setter is expected
		// would not compile, which catches a swapped line here.
		setP1AUNB(new BigDecimal(0));
		setP1AVNB(new BigDecimal(0));
		setP1AFNA("");
		setP1AGNA("");
		setP1AHNA("");
		setP1AINA("");
		setP1AJNA("");
		setP1AKNA("");
		setP1ALNA("");
		setP1AMNA("");
		setP1ANNA("");
		setP1AONA("");
		setP1APNA("");
		setP1BLCD("");
		setP1WUOB("");
		setP1BVST("");
		setP1O5CD("");
		setP1L0ST("");
		setP1AXDD("");
		setP1AYDD("");
		setP1AZDD("");
		// initialize has no return value and does not read back any field. Whether the writes took
		// effect can only be checked afterwards through the getters.
		setP1A0DD("");

	}
	
	/**
	 * Required override voor het opgeven van de pcml
	 */
	protected String getPcmlName()
	{
		// Returns the constant rather than a computed name, so the definition used depends only on
		// PCMLNAME.
		return PCMLNAME;
	}
	
	/**
	 * Required override voor het opgeven van de programma naam
	 */
	protected String getPgmName()
	{
		// Must agree with the prefix the accessors use; both read the same PGMNAME constant, so
		// changing that one constant keeps them in step.
		return PGMNAME;
	}

}
