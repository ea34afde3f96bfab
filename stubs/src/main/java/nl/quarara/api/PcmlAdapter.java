// Stand-in for the maker's program-call base nl.quarara.api.PcmlAdapter (not available): runs one AS/400 program
// through jt400's ProgramCallDocument, loaded from the PCML document that the subclass names.
package nl.quarara.api;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;

public abstract class PcmlAdapter {

	protected ProgramCallDocument pcml;

	public PcmlAdapter(AS400 as400) throws PcmlException {
		pcml = new ProgramCallDocument(as400, getPcmlName());
		initialize();
	}

	/** The PCML document, e.g. "nl.quarara.api.fakfms.pcml.fknaw" (resource nl/quarara/api/fakfms/pcml/fknaw.pcml). */
	protected abstract String getPcmlName();

	/** The program element of the document. */
	protected abstract String getPgmName();

	/** Gives every parameter its starting value. */
	protected abstract void initialize() throws PcmlException;

	/** Runs the program from the given library instead of the library list. */
	public void setPath(String library) throws PcmlException {
		pcml.setPath(getPgmName(), "/QSYS.LIB/" + library.trim() + ".LIB/" + getPgmName() + ".PGM");
	}

	/** Calls the program; false when it ended with an escape message. */
	public boolean execute() throws PcmlException {
		return pcml.callProgram(getPgmName());
	}

	/** The text of the first message the last call returned, or null. */
	public String getFirstMessage() throws PcmlException {
		AS400Message[] messages = pcml.getMessageList(getPgmName());
		if (messages == null || messages.length == 0) {
			return null;
		}
		return messages[0].getText();
	}
}
