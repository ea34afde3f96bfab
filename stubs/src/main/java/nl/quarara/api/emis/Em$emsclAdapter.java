// Stand-in for the maker's nl.quarara.api.emis.Em$emsclAdapter (not available): calls EM$EMSCL, which starts
// (*AANLOG) or ends (*AFLOG) an EMIS session on a program and a data library.
package nl.quarara.api.emis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Em$emsclAdapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.quarara.api.emis.pcml.em$emscl";
	static final String PGMNAME = "EM$EMSCL";

	public Em$emsclAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public void setOPTIE(String _OPTIE) throws PcmlException {
		pcml.setValue(PGMNAME + ".OPTIE", _OPTIE);
	}

	public void setOBJLIB(String _OBJLIB) throws PcmlException {
		pcml.setValue(PGMNAME + ".OBJLIB", _OBJLIB);
	}

	public void setDTALIB(String _DTALIB) throws PcmlException {
		pcml.setValue(PGMNAME + ".DTALIB", _DTALIB);
	}

	public String getRTNCDE() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".RTNCDE");
	}

	public String getRTNTXT() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".RTNTXT");
	}

	protected void initialize() throws PcmlException {
		setOPTIE("");
		setOBJLIB("");
		setDTALIB("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}
}
