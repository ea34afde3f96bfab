/*
 * Wraps the FAO5XFR program call: the return code P0RTN sits at the top level and nine values live
 * in the P1PARM structure, eight as String and one, P1HJNB, as BigDecimal. Each accessor reads or
 * writes one qualified element of the inherited pcml object. getMessage from FakFmsAdapter turns a
 * non-blank P0RTN into message text.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

public class Fao5xfrAdapter extends FakFmsAdapter {

	/**
	 * Returned by getPcmlName. getPgmName returns PGMNAME, which also prefixes every element name.
	 */
	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.fao5xfr";
	static final String PGMNAME = "FAO5XFR";

	public Fao5xfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}
	
	/**
	 * Implements the abstract getter that FakFmsAdapter.getMessage reads.
	 */
	public String getP0RTN() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P0RTN");		
	}
	public void setP0RTN(String _P0RTN) throws PcmlException {
		pcml.setValue(PGMNAME+".P0RTN",_P0RTN);		
	}
	/**
	 * Structure members use names such as "FAO5XFR.P1PARM.P1HBNA". The cast to String throws
	 * ClassCastException if the PCML element yields another type.
	 */
	public String getP1HBNA() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HBNA");		
	}
	public void setP1HBNA(String _P1HBNA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HBNA",_P1HBNA);		
	}
	public String getP1MZCD() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1MZCD");		
	}
	public void setP1MZCD(String _P1MZCD) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1MZCD",_P1MZCD);		
	}
	public String getP1HCNA() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HCNA");		
	}
	public void setP1HCNA(String _P1HCNA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HCNA",_P1HCNA);		
	}
	public String getP1HDNA() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HDNA");		
	}
	public void setP1HDNA(String _P1HDNA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HDNA",_P1HDNA);		
	}
	public String getP1HFNA() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HFNA");		
	}
	public void setP1HFNA(String _P1HFNA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HFNA",_P1HFNA);		
	}
	public String getP1HGNA() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HGNA");		
	}
	public void setP1HGNA(String _P1HGNA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HGNA",_P1HGNA);		
	}
	public String getP1HHNA() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HHNA");		
	}
	public void setP1HHNA(String _P1HHNA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HHNA",_P1HHNA);		
	}
	/**
	 * The one numeric field, so it is cast to BigDecimal and not to String.
	 */
	public BigDecimal getP1HJNB() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".P1PARM.P1HJNB");		
	}
	public void setP1HJNB(BigDecimal _P1HJNB) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HJNB",_P1HJNB);		
	}
	public String getP1EYTX() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1EYTX");		
	}
	public void setP1EYTX(String _P1EYTX) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1EYTX",_P1EYTX);		
	}

	/**
	 * Public, as the abstract declaration in FakFmsAdapter requires. P1HJNB gets BigDecimal zero
	 * and every other field gets an empty string.
	 */
	public void initialize() throws PcmlException {
		setP0RTN("");
		setP1HBNA("");
		setP1MZCD("");
		setP1HCNA("");
		setP1HDNA("");
		setP1HFNA("");
		setP1HGNA("");
		setP1HHNA("");
		setP1HJNB(new BigDecimal(0));
		setP1EYTX("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}
	protected String getPgmName() {
		return PGMNAME;
	}

}
