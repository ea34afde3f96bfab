// Stand-in for the maker's nl.quarara.api.fakfis.FakoainiteAdapter (not available): calls FAKOAINITE to sign a
// FAKFIS session on (*AANLOG) or off (*AFLOG), from the FAK program library that FAHIXFR names (the FAK
// package's base nl.quarara.api.fakfms.FakFmsAdapter).
package nl.quarara.api.fakfis;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.fakfms.FakFmsAdapter;

public class FakoainiteAdapter extends FakFmsAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfis.pcml.fakoainite";
	static final String PGMNAME = "FAKOAINITE";

	public FakoainiteAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public String getP0RTN() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".RETURNCODE");
	}

	public boolean isFakFisInstalled() throws PcmlException {
		return isFakFmsInstalled();
	}

	public void login(String verzgebied, String member, String boekjaar) throws PcmlException {
		setValues("*AANLOG", verzgebied, member, boekjaar);
		setPath(getProgramLibrary());
		execute();
	}

	public void logout(String verzgebied, String member, String boekjaar) throws PcmlException {
		setValues("*AFLOG", verzgebied, member, boekjaar);
		setPath(getProgramLibrary());
		execute();
	}

	private void setValues(String optie, String verzgebied, String member, String boekjaar) throws PcmlException {
		pcml.setValue(PGMNAME + ".VZG", verzgebied);
		pcml.setValue(PGMNAME + ".MEMBER", member);
		pcml.setValue(PGMNAME + ".BJR", boekjaar);
		pcml.setValue(PGMNAME + ".OPTIE", optie);
	}

	public void initialize() throws PcmlException {
		setValues("", "", "", "");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}
}
