// Stand-in for the maker's nl.quarara.api.emis.Em$ocd00Adapter (not available): calls EM$OCD00, which gives a
// code of a company's EMIS field (rubriek) in the asked format (*KODE, *OMSK, *OMSL, *KODOMSK, *KODOMSL).
package nl.quarara.api.emis;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public class Em$ocd00Adapter extends PcmlAdapter {

	static final String PCMLNAME = "nl.quarara.api.emis.pcml.em$ocd00";
	static final String PGMNAME = "EM$OCD00";

	public Em$ocd00Adapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public void setIEM$BD(BigDecimal _IEM$BD) throws PcmlException {
		pcml.setValue(PGMNAME + ".IEM$BD", _IEM$BD);
	}

	public void setIEM$RB(String _IEM$RB) throws PcmlException {
		pcml.setValue(PGMNAME + ".IEM$RB", _IEM$RB);
	}

	public void setIEM$CD(String _IEM$CD) throws PcmlException {
		pcml.setValue(PGMNAME + ".IEM$CD", _IEM$CD);
	}

	public void setIEM$FM(String _IEM$FM) throws PcmlException {
		pcml.setValue(PGMNAME + ".IEM$FM", _IEM$FM);
	}

	public void setIEM$EX(String _IEM$EX) throws PcmlException {
		pcml.setValue(PGMNAME + ".IEM$EX", _IEM$EX);
	}

	public String getUEM$OC() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".UEM$OC");
	}

	protected void initialize() throws PcmlException {
		setIEM$BD(BigDecimal.ZERO);
		setIEM$RB("");
		setIEM$CD("");
		setIEM$FM("");
		setIEM$EX("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}
}
