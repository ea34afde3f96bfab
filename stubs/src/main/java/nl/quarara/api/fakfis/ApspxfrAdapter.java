// Stand-in for the maker's nl.quarara.api.fakfis.ApspxfrAdapter (not available): calls APSPXFR, which gives the
// settings of a FAK member (WP0003: automatic concept numbering J/N), like the fakfms adapter of that name.
package nl.quarara.api.fakfis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class ApspxfrAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfis.pcml.apspxfr";
	static final String PGMNAME = "APSPXFR";

	public ApspxfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public void setWP0001(String _WP0001) throws PcmlException {
		pcml.setValue(PGMNAME + ".WP0001", _WP0001);
	}

	public String getWP0003() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".WP0003");
	}

	protected void initialize() throws PcmlException {
		setWP0001("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}
}
