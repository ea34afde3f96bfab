/*
 * Wraps one program call described by a PCML document: each getter and setter reads or writes one
 * named parameter of the inherited pcml object, addressed as the program name plus the field name.
 * getPcmlName and getPgmName hand the two constants to the base class, and initialize sets every
 * parameter to an empty string. It extends PcmlAdapter directly, so it has no getMessage lookup
 * like the FakFmsAdapter subclasses.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class FaapxfrAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.faapxfr";
	static final String PGMNAME = "FAAPXFR";

	public FaapxfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}
	
	public String getP0RTN() throws PcmlException {
		// Builds the qualified name "FAAPXFR.P0RTN" and casts the value read back to String.
		return (String) pcml.getValue(PGMNAME+".P0RTN");		
	}
	public void setP0RTN(String _P0RTN) throws PcmlException {
		pcml.setValue(PGMNAME+".P0RTN",_P0RTN);		
	}
	public String getWP0001() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".WP0001");		
	}
	public void setWP0001(String _WP0001) throws PcmlException {
		pcml.setValue(PGMNAME+".WP0001",_WP0001);		
	}
	public String getWP0002() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".WP0002");		
	}
	public void setWP0002(String _WP0002) throws PcmlException {
		pcml.setValue(PGMNAME+".WP0002",_WP0002);		
	}
	public String getWP0003() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".WP0003");		
	}
	public void setWP0003(String _WP0003) throws PcmlException {
		pcml.setValue(PGMNAME+".WP0003",_WP0003);		
	}
	public String getWP0004() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".WP0004");		
	}
	public void setWP0004(String _WP0004) throws PcmlException {
		pcml.setValue(PGMNAME+".WP0004",_WP0004);		
	}

	protected void initialize() throws PcmlException {
		setP0RTN("");
		setWP0001("");
		setWP0002("");
		setWP0003("");
		setWP0004("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}
	protected String getPgmName() {
		return PGMNAME;
	}

}
