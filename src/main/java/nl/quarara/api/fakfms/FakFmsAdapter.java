/*
 * Shared base for adapters whose program reports a return code: subclasses supply getP0RTN and
 * initialize, and getMessage turns the code into message text. The kept connection is reused for
 * message lookups, for library-list commands and for the FAHIXFR call that finds the program
 * library.
 */
package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;
import nl.quarara.api.util.QmhrtvmAdapter;

public abstract class FakFmsAdapter extends PcmlAdapter{

	private AS400 asCon;
	
	public FakFmsAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
		this.asCon = asCon;
	}
	
	public abstract void initialize() throws PcmlException;
	public abstract String getP0RTN() throws PcmlException;
	
	public String getMessage() throws PcmlException {
		String returnCode = getP0RTN();
		// A blank code yields null. Otherwise FKFKMSG is tried first and then Y2USRMSG, and if
		// both lookups throw, the raw code itself is returned.
		if ("".equals(returnCode.trim())){
			return null;
		}
		QmhrtvmAdapter qmhrtvmAdapter = new QmhrtvmAdapter(asCon);
		try {
			return qmhrtvmAdapter.getMessage(returnCode,"FKFKMSG","*LIBL");
		} catch (Exception e) {
			// niet gevonden: probeer de algemene berichtfile
		}
		try {
			return qmhrtvmAdapter.getMessage(returnCode,"Y2USRMSG","*LIBL");
		} catch (Exception e) {
			// ook daar niet gevonden: geef de returncode zelf terug
			return returnCode;
		}
	}

	protected String getProgramLibrary() throws PcmlException {
		setLibraryList();
		FahixfrAdapter fahixfrAdapter = new FahixfrAdapter(asCon);
		if (!fahixfrAdapter.execute()){
			throw new RuntimeException("FAHIXFR call failed");
		}
		String message = fahixfrAdapter.getMessage();
		// Any non-blank message from FAHIXFR aborts with that text as the exception message.
		if (message!=null && !message.trim().equals("")){
			throw new RuntimeException(message);
		}
		return fahixfrAdapter.getWP0001();	
	}
		
	protected boolean isFakFmsInstalled() throws PcmlException {
		setLibraryList();
		FahixfrAdapter fahixfrAdapter = new FahixfrAdapter(asCon);
		return fahixfrAdapter.execute();
	}
	

	/**
	 * Failures are printed and ignored, so a failing ADDLIBLE never stops the caller.
	 */
	private void setLibraryList() throws PcmlException {
		CommandCall cmd = new CommandCall(asCon);
		try {
			cmd.run( "ADDLIBLE QGPL" );
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	protected AS400 getAsCon(){
		return asCon;
	}
	
}
