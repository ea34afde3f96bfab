/*
 * Exposes the parameters of the FAG3XFR program call through the inherited pcml object. The return
 * code P0RTN sits at the top level, while every other value is a member of the P1PARM structure
 * and is addressed with a three-part name. Text fields are read and written as String and numeric
 * fields as BigDecimal, matching the casts in the getters. Through FakFmsAdapter it inherits
 * getMessage, which turns a non-blank P0RTN into message text.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import java.math.BigDecimal;

public class Fag3xfrAdapter extends FakFmsAdapter {

	/**
	 * Name handed to the base class through getPcmlName.
	 */
	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.fag3xfr";
	static final String PGMNAME = "FAG3XFR";

	public Fag3xfrAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}
	
	/**
	 * Implements the abstract getter in FakFmsAdapter; getMessage reads the return code through
	 * it.
	 */
	public String getP0RTN() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P0RTN");		
	}
	
	public void setP0RTN(String _P0RTN) throws PcmlException {
		pcml.setValue(PGMNAME+".P0RTN",_P0RTN);		
	}
	
	/**
	 * Nested fields join program, structure and field name: "FAG3XFR" + ".P1PARM.P1ADNR" gives
	 * "FAG3XFR.P1PARM.P1ADNR".
	 */
	public String getP1ADNR() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1ADNR");		
	}
	
	public void setP1ADNR(String _P1ADNR) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1ADNR",_P1ADNR);		
	}
	
	public String getP1ANDV() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1ANDV");		
	}
	
	public void setP1ANDV(String _P1ANDV) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1ANDV",_P1ANDV);		
	}
	
	public String getP1GGOB() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1GGOB");		
	}
	
	public void setP1GGOB(String _P1GGOB) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1GGOB",_P1GGOB);		
	}
	
	/**
	 * Numeric fields are cast to BigDecimal, so the PCML element must yield that type or the cast
	 * throws ClassCastException.
	 */
	public BigDecimal getP1STCN() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".P1PARM.P1STCN");		
	}
	
	public void setP1STCN(BigDecimal _P1STCN) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1STCN",_P1STCN);		
	}
	
	public BigDecimal getP1SFNR() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".P1PARM.P1SFNR");		
	}
	
	public void setP1SFNR(BigDecimal _P1SFNR) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1SFNR",_P1SFNR);		
	}
	
	public String getP1PLKK() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1PLKK");		
	}
	
	public void setP1PLKK(String _P1PLKK) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1PLKK",_P1PLKK);		
	}
	
	public BigDecimal getP1KKVA() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".P1PARM.P1KKVA");		
	}
	
	public void setP1KKVA(BigDecimal _P1KKVA) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1KKVA",_P1KKVA);		
	}
	
	public BigDecimal getP1ANPS() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".P1PARM.P1ANPS");		
	}
	
	public void setP1ANPS(BigDecimal _P1ANPS) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1ANPS",_P1ANPS);		
	}
	
	public String getP1AUTC() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1AUTC");		
	}

	public void setP1AUTC(String _P1AUTC) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1AUTC",_P1AUTC);		
	}

	public String getP1HSVW() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".P1PARM.P1HSVW");		
	}
	
	public void setP1HSVW(String _P1HSVW) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1HSVW",_P1HSVW);		
	}
	
	public BigDecimal getP1PEVW() throws PcmlException {
		return (BigDecimal) pcml.getValue(PGMNAME+".P1PARM.P1PEVW");		
	}
	
	public void setP1PEVW(BigDecimal _P1PEVW) throws PcmlException {
		pcml.setValue(PGMNAME+".P1PARM.P1PEVW",_P1PEVW);		
	}
	

	/**
	 * Public because FakFmsAdapter declares initialize as public abstract. Strings are blanked and
	 * the five numeric fields are set to BigDecimal zero, so each value keeps the type its getter
	 * casts to.
	 */
	public void initialize() throws PcmlException {
		setP0RTN("");
		setP1ADNR("");
		setP1ANDV("");
		setP1GGOB("");
		setP1STCN(new BigDecimal(0));
		setP1SFNR(new BigDecimal(0));
		setP1PLKK("");
		setP1KKVA(new BigDecimal(0));
		setP1ANPS(new BigDecimal(0));
		setP1AUTC("");
		setP1HSVW("");
		setP1PEVW(new BigDecimal(0));
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}
	protected String getPgmName() {
		return PGMNAME;
	}

}
