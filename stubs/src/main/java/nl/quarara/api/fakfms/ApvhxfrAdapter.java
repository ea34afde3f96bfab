// Stand-in for the maker's nl.quarara.api.fakfms.ApvhxfrAdapter (not available): calls APVHXFR, which adds an
// invoice line to the invoice that is being built; its fields sit in the P1PARM structure, the return code in
// P0RTN.
package nl.quarara.api.fakfms;

import java.math.BigDecimal;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

public class ApvhxfrAdapter extends FakFmsAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.apvhxfr";
	static final String PGMNAME = "APVHXFR";

	public ApvhxfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}

	public String getP0RTN() throws PcmlException {
		return (String) pcml.getValue(PGMNAME + ".P0RTN");
	}

	public void setP1PARMP1AWST(String value) throws PcmlException {
		setP1PARM("P1AWST", value);
	}

	public void setP1PARMP1CNVA(BigDecimal value) throws PcmlException {
		setP1PARM("P1CNVA", value);
	}

	public void setP1PARMP1A7CD(String value) throws PcmlException {
		setP1PARM("P1A7CD", value);
	}

	public void setP1PARMP1AAPR(BigDecimal value) throws PcmlException {
		setP1PARM("P1AAPR", value);
	}

	public void setP1PARMP1ACQT(BigDecimal value) throws PcmlException {
		setP1PARM("P1ACQT", value);
	}

	public void setP1PARMP1ABQT(BigDecimal value) throws PcmlException {
		setP1PARM("P1ABQT", value);
	}

	public void setP1PARMP1ASNB(BigDecimal value) throws PcmlException {
		setP1PARM("P1ASNB", value);
	}

	public void setP1PARMP1BGCD(String value) throws PcmlException {
		setP1PARM("P1BGCD", value);
	}

	public void setP1PARMP1AEDT(BigDecimal value) throws PcmlException {
		setP1PARM("P1AEDT", value);
	}

	public void setP1PARMP1BFCD(String value) throws PcmlException {
		setP1PARM("P1BFCD", value);
	}

	public void setP1PARMP1BCCD(String value) throws PcmlException {
		setP1PARM("P1BCCD", value);
	}

	public void setP1PARMP1BKCD(String value) throws PcmlException {
		setP1PARM("P1BKCD", value);
	}

	public void setP1PARMP1AJTX(String value) throws PcmlException {
		setP1PARM("P1AJTX", value);
	}

	public void setP1PARMP1AKTX(String value) throws PcmlException {
		setP1PARM("P1AKTX", value);
	}

	public void setP1PARMP1BDCD(String value) throws PcmlException {
		setP1PARM("P1BDCD", value);
	}

	public void setP1PARMP1A8CD(String value) throws PcmlException {
		setP1PARM("P1A8CD", value);
	}

	public void setP1PARMP1ATNB(BigDecimal value) throws PcmlException {
		setP1PARM("P1ATNB", value);
	}

	public void setP1PARMP1A9CD(String value) throws PcmlException {
		setP1PARM("P1A9CD", value);
	}

	public void setP1PARMP1AUNB(BigDecimal value) throws PcmlException {
		setP1PARM("P1AUNB", value);
	}

	public void setP1PARMP1AVNB(BigDecimal value) throws PcmlException {
		setP1PARM("P1AVNB", value);
	}

	public void setP1PARMP1AFNA(String value) throws PcmlException {
		setP1PARM("P1AFNA", value);
	}

	public void setP1PARMP1AGNA(String value) throws PcmlException {
		setP1PARM("P1AGNA", value);
	}

	public void setP1PARMP1AHNA(String value) throws PcmlException {
		setP1PARM("P1AHNA", value);
	}

	public void setP1PARMP1AINA(String value) throws PcmlException {
		setP1PARM("P1AINA", value);
	}

	public void setP1PARMP1AJNA(String value) throws PcmlException {
		setP1PARM("P1AJNA", value);
	}

	public void setP1PARMP1AKNA(String value) throws PcmlException {
		setP1PARM("P1AKNA", value);
	}

	public void setP1PARMP1ALNA(String value) throws PcmlException {
		setP1PARM("P1ALNA", value);
	}

	public void setP1PARMP1AMNA(String value) throws PcmlException {
		setP1PARM("P1AMNA", value);
	}

	public void setP1PARMP1ANNA(String value) throws PcmlException {
		setP1PARM("P1ANNA", value);
	}

	public void setP1PARMP1AONA(String value) throws PcmlException {
		setP1PARM("P1AONA", value);
	}

	public void setP1PARMP1APNA(String value) throws PcmlException {
		setP1PARM("P1APNA", value);
	}

	public void setP1PARMP1AOPC(BigDecimal value) throws PcmlException {
		setP1PARM("P1AOPC", value);
	}

	public void setP1PARMP1AYST(String value) throws PcmlException {
		setP1PARM("P1AYST", value);
	}

	public void setP1PARMP1BACD(String value) throws PcmlException {
		setP1PARM("P1BACD", value);
	}

	public void setP1PARMP1BECD(String value) throws PcmlException {
		setP1PARM("P1BECD", value);
	}

	public void setP1PARMP1BHCD(String value) throws PcmlException {
		setP1PARM("P1BHCD", value);
	}

	public void setP1PARMP1BICD(String value) throws PcmlException {
		setP1PARM("P1BICD", value);
	}

	public void setP1PARMP1L0ST(String value) throws PcmlException {
		setP1PARM("P1L0ST", value);
	}

	public void setP1PARMP1O5CD(String value) throws PcmlException {
		setP1PARM("P1O5CD", value);
	}

	public void setP1PARMP1WUOB(String value) throws PcmlException {
		setP1PARM("P1WUOB", value);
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

	public void setP1PARMP1WYST(String value) throws PcmlException {
		setP1PARM("P1WYST", value);
	}

	public void setP1PARMP1RINB(BigDecimal value) throws PcmlException {
		setP1PARM("P1RINB", value);
	}

	public void setP1PARMP1EPDD(String value) throws PcmlException {
		setP1PARM("P1EPDD", value);
	}

	public void setP1PARMP1QXTX(String value) throws PcmlException {
		setP1PARM("P1QXTX", value);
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
