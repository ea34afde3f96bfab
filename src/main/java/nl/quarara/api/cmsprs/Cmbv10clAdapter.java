/*
 * Reads and writes the GEBRID and RTRNCD parameters of program CMBV10CL as strings through the
 * pcml object inherited from PcmlAdapter, and returns the document and program names from two
 * overrides.
 */
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Cmbv10clAdapter extends PcmlAdapter {

	/**
	 * Dotted name of the PCML document; its last segment matches PGMNAME.
	 */
	static final String	PCMLNAME = "nl.quarara.api.cmsprs.pcml.CMBV10CL";
	static final String	PGMNAME  = "CMBV10CL";

	public Cmbv10clAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public String getGEBRID() throws PcmlException {
		// Reads element "CMBV10CL.GEBRID": the char '.' is appended as text because the left
		// operand is already a String.
		return (String) pcml.getValue(PGMNAME + '.' + "GEBRID");
	}

	public void setGEBRID(String _GEBRID) throws PcmlException {
		pcml.setValue(PGMNAME + '.' + "GEBRID", _GEBRID);
	}

	public String getRTRNCD() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + '.' + "RTRNCD");
	}

	public void setRTRNCD(String _RTRNCD) throws PcmlException {
		pcml.setValue(PGMNAME + '.' + "RTRNCD", _RTRNCD);
	}

	@Override
	protected void initialize() throws PcmlException {
		setGEBRID("");
		setRTRNCD("");
	}

	@Override
	protected String getPcmlName() {
		return PCMLNAME;
	}

	@Override
	protected String getPgmName() {
		return PGMNAME;
	}
}
