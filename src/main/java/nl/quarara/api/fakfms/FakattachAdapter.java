/*
 * Wraps the FAKATTACH program call with four top-level parameters: a text RETURNCODE, a numeric
 * CONCEPTNUMMER and the text fields DIRECTORY and OBJECT. Each is read and written by qualified
 * name on the inherited pcml object. It extends PcmlAdapter directly, so no message lookup is
 * attached to RETURNCODE.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

import nl.quarara.api.PcmlAdapter;

public class FakattachAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.fakattach";
	static final String PGMNAME = "FAKATTACH";

	public FakattachAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}
	
	public String getRETURNCODE() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".RETURNCODE");		
	}
	public void setRETURNCODE(String _RETURNCODE) throws PcmlException {
		pcml.setValue(PGMNAME+".RETURNCODE",_RETURNCODE);		
	}
	/**
	 * Cast to BigDecimal, so the PCML element must return that type or a ClassCastException
	 * follows.
	 */
	public BigDecimal getCONCEPTNUMMER() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".CONCEPTNUMMER");		
	}
	public void setCONCEPTNUMMER(BigDecimal _CONCEPTNUMMER) throws PcmlException {
		pcml.setValue(PGMNAME+".CONCEPTNUMMER",_CONCEPTNUMMER);		
	}
	public String getDIRECTORY() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".DIRECTORY");		
	}
	public void setDIRECTORY(String _DIRECTORY) throws PcmlException {
		pcml.setValue(PGMNAME+".DIRECTORY",_DIRECTORY);		
	}
	public String getOBJECT() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".OBJECT");		
	}
	public void setOBJECT(String _OBJECT) throws PcmlException {
		pcml.setValue(PGMNAME+".OBJECT",_OBJECT);		
	}

	/**
	 * Sets CONCEPTNUMMER to BigDecimal zero and the three text fields to empty strings.
	 */
	protected void initialize() throws PcmlException {
		setRETURNCODE("");
		setCONCEPTNUMMER(new BigDecimal(0));
		setDIRECTORY("");
		setOBJECT("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}
	protected String getPgmName() {
		return PGMNAME;
	}

}
