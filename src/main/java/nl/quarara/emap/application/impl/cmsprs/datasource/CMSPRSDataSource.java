/*
 * Interprets the result of one read call on an AS/400 program for CMS/PRS data sources. A blank
 * return code means a record was read, a code from the caller's end-of-file list ends reading, and
 * any other code becomes a UserErrorMessage whose text is looked up in BRIDGEMSG.MSGF in the
 * library that Papog01Adapter reports.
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

	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, Object api, AS400Enhanced as400) throws Exception {
		if (!succesfullExecuted) {
			throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned false.");
		}
		if (returnCode.trim().length() == 0) { // always succesfull
			return true;
		}
		// End-of-file codes are compared exactly, without trimming, so their padding must match
		// the returned code.
		for (int i=0; i<endOfFileReturnCodes.length; i++) {
			if (returnCode.equals(endOfFileReturnCodes[i])) { // end of file
				return false;
			}
		}
	
		// get the message text from BRIDGEMSG.MSGF in the library returned by Papog01Adapter
		CommandCall cmd = new CommandCall(as400);
		// The job is set to answer inquiry messages with their default reply, and QGPL is added to
		// the library list, before Papog01Adapter runs.
		cmd.run("CHGJOB INQMSGRPY(*DFT)");
		cmd.run("ADDLIBLE QGPL");
		Papog01Adapter papog01Adapter = new Papog01Adapter(as400);
		if (!papog01Adapter.execute()) {
			throw new Exception("Call to Papog01Adapter failed: " + papog01Adapter.getFirstMessage());
		}
		// An RTN of "N" counts as failure even when execute returned true.
		if (papog01Adapter.getRTN().equals("N")) {
			throw new Exception("Call to Papog01Adapter failed: " + papog01Adapter.getRTN());
		}

		if (returnCode.trim().length() > 0) {
			MessageFile messageFile = new MessageFile(as400);
			// The trimmed PMTAAL value names the library, so "X   " gives
			// "/QSYS.LIB/X.LIB/BRIDGEMSG.MSGF", and the return code itself is the message id read
			// from it.
			messageFile.setPath("/QSYS.LIB/" + papog01Adapter.getPMTAAL().trim() + ".LIB/BRIDGEMSG.MSGF");
			AS400Message message = messageFile.getMessage(returnCode);
			throw new UserErrorMessage(message.getText());
		} else {
			throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned error code: " + returnCode + ".");
		}				
	}

}
