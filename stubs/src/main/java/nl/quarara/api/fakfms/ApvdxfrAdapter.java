// Stand-in for the maker's nl.quarara.api.fakfms.ApvdxfrAdapter (not available): calls APVDXFR, which creates an
// invoice header in FAK and gives it the next concept number (P1AKNB); its fields sit in the P1PARM structure,
// the return code in P0RTN.
package nl.quarara.api.fakfms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class ApvdxfrAdapter extends FakFmsAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.apvdxfr";
	static final String PGMNAME = "APVDXFR";

	public ApvdxfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public String getP0RTN() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".P0RTN");
	}

	public String getP1PARMP1AKNB() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".P1PARM.P1AKNB");
	}

	public void setP1PARMP1A3CD(String value) throws PcmlException {
		setP1PARM("P1A3CD", value);
	}

	public void setP1PARMP1AWCD(String value) throws PcmlException {
		setP1PARM("P1AWCD", value);
	}

	public void setP1PARMP1ANST(String value) throws PcmlException {
		setP1PARM("P1ANST", value);
	}

	public void setP1PARMP1ASST(String value) throws PcmlException {
		setP1PARM("P1ASST", value);
	}

	public void setP1PARMP1AUCD(String value) throws PcmlException {
		setP1PARM("P1AUCD", value);
	}

	public void setP1PARMP1ADNA(String value) throws PcmlException {
		setP1PARM("P1ADNA", value);
	}

	public void setP1PARMP1AENA(String value) throws PcmlException {
		setP1PARM("P1AENA", value);
	}

	public void setP1PARMP1ABDT(BigDecimal value) throws PcmlException {
		setP1PARM("P1ABDT", value);
	}

	public void setP1PARMP1A1CD(String value) throws PcmlException {
		setP1PARM("P1A1CD", value);
	}

	public void setP1PARMP1A4CD(String value) throws PcmlException {
		setP1PARM("P1A4CD", value);
	}

	public void setP1PARMP1ABPC(BigDecimal value) throws PcmlException {
		setP1PARM("P1ABPC", value);
	}

	public void setP1PARMP1ADDT(BigDecimal value) throws PcmlException {
		setP1PARM("P1ADDT", value);
	}

	public void setP1PARMP1AMCD(String value) throws PcmlException {
		setP1PARM("P1AMCD", value);
	}

	public void setP1PARMP1ANNB(BigDecimal value) throws PcmlException {
		setP1PARM("P1ANNB", value);
	}

	public void setP1PARMP1AONB(BigDecimal value) throws PcmlException {
		setP1PARM("P1AONB", value);
	}

	public void setP1PARMP1ABVA(BigDecimal value) throws PcmlException {
		setP1PARM("P1ABVA", value);
	}

	public void setP1PARMP1ACPC(BigDecimal value) throws PcmlException {
		setP1PARM("P1ACPC", value);
	}

	public void setP1PARMP1ASCD(String value) throws PcmlException {
		setP1PARM("P1ASCD", value);
	}

	public void setP1PARMP1ARCD(String value) throws PcmlException {
		setP1PARM("P1ARCD", value);
	}

	public void setP1PARMP1APST(String value) throws PcmlException {
		setP1PARM("P1APST", value);
	}

	public void setP1PARMP1ARST(String value) throws PcmlException {
		setP1PARM("P1ARST", value);
	}

	public void setP1PARMP1ATST(String value) throws PcmlException {
		setP1PARM("P1ATST", value);
	}

	public void setP1PARMP1AUST(String value) throws PcmlException {
		setP1PARM("P1AUST", value);
	}

	public void setP1PARMP1BUST(String value) throws PcmlException {
		setP1PARM("P1BUST", value);
	}

	public void setP1PARMP1AVCD(String value) throws PcmlException {
		setP1PARM("P1AVCD", value);
	}

	public void setP1PARMP1AXCD(String value) throws PcmlException {
		setP1PARM("P1AXCD", value);
	}

	public void setP1PARMP1AYCD(String value) throws PcmlException {
		setP1PARM("P1AYCD", value);
	}

	public void setP1PARMP1ATCD(String value) throws PcmlException {
		setP1PARM("P1ATCD", value);
	}

	public void setP1PARMP1A0CD(String value) throws PcmlException {
		setP1PARM("P1A0CD", value);
	}

	public void setP1PARMP1D9CD(String value) throws PcmlException {
		setP1PARM("P1D9CD", value);
	}

	public void setP1PARMP1O4CD(String value) throws PcmlException {
		setP1PARM("P1O4CD", value);
	}

	public void setP1PARMP1LZST(String value) throws PcmlException {
		setP1PARM("P1LZST", value);
	}

	public void setP1PARMP1A1DD(String value) throws PcmlException {
		setP1PARM("P1A1DD", value);
	}

	public void setP1PARMP1UKST(String value) throws PcmlException {
		setP1PARM("P1UKST", value);
	}

	public void setP1PARMP1BQDT(BigDecimal value) throws PcmlException {
		setP1PARM("P1BQDT", value);
	}

	public void setP1PARMP1O8TX(String value) throws PcmlException {
		setP1PARM("P1O8TX", value);
	}

	public void setP1PARMP1AXDD(String value) throws PcmlException {
		setP1PARM("P1AXDD", value);
	}

	public void setP1PARMP1AYDD(String value) throws PcmlException {
		setP1PARM("P1AYDD", value);
	}

	public void setP1PARMP1AZDD(String value) throws PcmlException {
		setP1PARM("P1AZDD", value);
	}

	public void setP1PARMP1A0DD(String value) throws PcmlException {
		setP1PARM("P1A0DD", value);
	}

	public void setP1PARMP1A2CD(String value) throws PcmlException {
		setP1PARM("P1A2CD", value);
	}

	public void setP1PARMP1E4DD(String value) throws PcmlException {
		setP1PARM("P1E4DD", value);
	}

	public void setP1PARMP1Q7TX(String value) throws PcmlException {
		setP1PARM("P1Q7TX", value);
	}

	public void setP1PARMP1R7NB(BigDecimal value) throws PcmlException {
		setP1PARM("P1R7NB", value);
	}

	private void setP1PARM(String field, Object value) throws PcmlException {
		pcml.setValue(PGMNAME + ".P1PARM." + field, value);
	}

	/** Blanks the return code; the P1PARM fields start from the values the PCML document gives them. */
	public void initialize() throws PcmlException {
		pcml.setValue(PGMNAME + ".P0RTN", "");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}

	protected String getPgmName() {
		return PGMNAME;
	}
}
