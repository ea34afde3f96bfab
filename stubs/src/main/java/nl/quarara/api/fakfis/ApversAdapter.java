// Stand-in for the maker's nl.quarara.api.fakfis.ApversAdapter (not available): calls APVERS, which returns the
// version level of the FAK software on the host.
package nl.quarara.api.fakfis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class ApversAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfis.pcml.apvers";
	static final String PGMNAME = "APVERS";

	public ApversAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public String getVERSLEV() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".VERSLEV");
	}

	protected void initialize() throws PcmlException {
		pcml.setValue(PGMNAME + ".VERSLEV", "");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}
}
