/*
 * Reads and writes the two string fields of the APVERS entry in the inherited PCML document, and
 * initialize blanks both fields.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class ApversAdapter extends FakFmsAdapter {

	/**
	 * Resource name handed out by getPcmlName.
	 */
	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.apvers";
	static final String PGMNAME = "APVERS";

	public ApversAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	@Override
	public String getP0RTN() throws PcmlException {
		// The path must match the field name under APVERS in the PCML document.
		return (String) pcml.getValue("APVERS.P0RTN");
	}

	public void setP0RTN(String _P0RTN) throws PcmlException {
		pcml.setValue("APVERS.P0RTN", _P0RTN);
	}

	public String getVERSLEV() throws PcmlException {
		return (String) pcml.getValue("APVERS.VERSLEV");
	}

	public void setVERSLEV(String _VERSLEV) throws PcmlException {
		pcml.setValue("APVERS.VERSLEV", _VERSLEV);
	}

	@Override
	public void initialize() throws PcmlException {
		// Clears both fields, so values set earlier on this adapter are discarded.
		setP0RTN("");
		setVERSLEV("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}

}
