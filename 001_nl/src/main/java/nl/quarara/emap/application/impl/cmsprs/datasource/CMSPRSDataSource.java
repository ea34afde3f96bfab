/*
 * Gives the CMSPRS data sources one shared check of an API read result, which turns the returned
 * code into "record read", "end of data" or an exception carrying the system's message text.
 */
package nl.quarara.emap.application.impl.cmsprs.datasource;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.MessageFile;

import nl.quarara.api.cmsprs.Papog01Adapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.util.AS400Enhanced;

public abstract class CMSPRSDataSource implements DataSource {
	
	/**
	 * Called after each API read. A false execution result throws before the code is looked at;
	 * otherwise a blank code returns true, a code in endOfFileReturnCodes returns false, and any
	 * other code throws.
	 */
	protected boolean succesfullyReadNext(
	        boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, Object api, AS400Enhanced as400) throws Exception {
		if (!succesfullExecuted) {
			throw new UserErrorMessage(
					"There has been an error occured; invocation of program " 
					+ api.getClass().getName()
					+ " returned false.");	
		}
		if (returnCode.trim().length() == 0) {
			return true;
		} else {
			for (int i = 0; i < endOfFileReturnCodes.length; i++) {
				// Codes are compared exactly, without trimming, so callers pass an already trimmed
				// code.
				if (returnCode.equals(endOfFileReturnCodes[i])) {
					return false;
				}
			}
			// For an unexpected code, the job is first set to default inquiry replies and QGPL is
			// added to the library list. Papog01Adapter is then called, and its PMTAAL value names
			// the library that holds BRIDGEMSG.MSGF, where the code's text is looked up. For
			// example, a code "XYZ9" is thrown as the text of that message.
			CommandCall cmd = new CommandCall(as400);
			cmd.run("CHGJOB INQMSGRPY(*DFT)");
			cmd.run("ADDLIBLE QGPL");
			Papog01Adapter papog01Adapter = new Papog01Adapter(as400);
			boolean returnValue = papog01Adapter.execute();
			if (!returnValue) {
				throw new Exception("Call to Papog01Adapter failed: " + papog01Adapter.getFirstMessage());
			}
			if (papog01Adapter.getRTN().equals("N")) {
				throw new Exception("Call to Papog01Adapter failed: " + papog01Adapter.getRTN());
			}
			if (returnCode.trim().length() > 0) {
				MessageFile messageFile = new MessageFile(as400);
				messageFile.setPath("/QSYS.LIB/" + papog01Adapter.getPMTAAL().trim() + ".LIB/BRIDGEMSG.MSGF");
				AS400Message message = messageFile.getMessage(returnCode);
				throw new UserErrorMessage(message.getText());
			} else {
				throw new UserErrorMessage(
						"There has been an error occured; invocation of program " 
						+ api.getClass().getName() 
						+ " returned error code: "
						+ returnCode
						+ ".");
			}
		}
	}

}
