/*
 * Runs FAKOAINITE for login and logout. login recreates three data areas in QTEMP, fills VZG,
 * MEMBER and BJR, sets OPTIE to *AANLOG and calls the program from the library FAHIXFR reports.
 * logout does the same with *AFLOG and no data areas.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.data.PcmlException;

public class FakoainiteAdapter extends FakFmsAdapter {

	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.fakoainite";
	static final String PGMNAME = "FAKOAINITE";

	public FakoainiteAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
	}
	
	/**
	 * Satisfies the base getter by reading the RETURNCODE element, so the inherited getMessage
	 * works here.
	 */
	public String getP0RTN() throws PcmlException {
		return (String) pcml.getValue(PGMNAME+".RETURNCODE");		
	}
	
	public void setVZG(String _VZG) throws PcmlException {
		pcml.setValue(PGMNAME+".VZG",_VZG);		
	}
	
	public void setMEMBER(String _MEMBER) throws PcmlException {
		pcml.setValue(PGMNAME+".MEMBER",_MEMBER);		
	}
	
	public void setBJR(String _BJR) throws PcmlException {
		pcml.setValue(PGMNAME+".BJR",_BJR);		
	}
	
	public void setOPTIE(String _OPTIE) throws PcmlException {
		pcml.setValue(PGMNAME+".OPTIE",_OPTIE);		
	}

	/**
	 * Overridden only to widen access from protected to public.
	 */
	@Override
	public boolean isFakFmsInstalled() throws PcmlException {
		return super.isFakFmsInstalled();
	}
	
	private static String OPTIE_AANLOGGEN = "*AANLOG";
	private static String OPTIE_AFLOGGEN = "*AFLOG";
	
	public void login(String verzgebied, String member, String boekjaar, String verzgebiedfms, String adminFMS) throws PcmlException {
		
		CommandCall cmd = new CommandCall(getAsCon());
		// Each data area is deleted before it is recreated with a new value. If any run throws,
		// the remaining commands are skipped and login still proceeds.
		try {
			cmd.run("DLTDTAARA DTAARA(QTEMP/FDD0TX)" );
			cmd.run("DLTDTAARA DTAARA(QTEMP/FDLBCD)" );
			cmd.run("DLTDTAARA DTAARA(QTEMP/FDD7TX)" );
			cmd.run("CRTDTAARA DTAARA(QTEMP/FDD0TX) TYPE(*CHAR) LEN(3) VALUE(" + toClString(verzgebiedfms) + ")" );
			cmd.run("CRTDTAARA DTAARA(QTEMP/FDLBCD) TYPE(*CHAR) LEN(5) VALUE(" + toClString(adminFMS) + ")" );
			cmd.run("CRTDTAARA DTAARA(QTEMP/FDD7TX) TYPE(*CHAR) LEN(40)" );
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
		setVZG(verzgebied);
		setMEMBER(member);
		setBJR(boekjaar);
		setOPTIE(OPTIE_AANLOGGEN);
		setPath(getProgramLibrary());
		execute();
	}
	
	private static String toClString(String value) {
		// Wraps the value in quotes and doubles any inner quote, e.g. a'b becomes 'a''b'; a null
		// value becomes 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	public void logout(String verzgebied, String member, String boekjaar) throws PcmlException {
		setVZG(verzgebied);
		setMEMBER(member);
		setBJR(boekjaar);
		setOPTIE(OPTIE_AFLOGGEN);
		setPath(getProgramLibrary());
		execute();
	}
	
	/**
	 * Leaves RETURNCODE untouched; only the four inputs are blanked.
	 */
	public void initialize() throws PcmlException {
		setVZG("");
		setMEMBER("");
		setBJR("");
		setOPTIE("");
	}

	protected String getPcmlName() {
		return PCMLNAME;
	}
	protected String getPgmName() {
		return PGMNAME;
	}

}
