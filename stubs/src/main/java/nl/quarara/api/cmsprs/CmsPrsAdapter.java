// Stand-in for the maker's nl.quarara.api.cmsprs.CmsPrsAdapter (not available): base of the CMS/PRS program
// adapters, a PcmlAdapter that prepares the library list and tells whether CMS/PRS is on the host.
package nl.quarara.api.cmsprs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

public abstract class CmsPrsAdapter extends PcmlAdapter {

	private AS400 asCon;

	public CmsPrsAdapter(AS400 asCon) throws PcmlException {
		super(asCon);
		this.asCon = asCon;
	}

	/** Adds QGPL to the library list; a failure, e.g. when it is already there, is only printed. */
	protected void setLibraryList() {
		CommandCall cmd = new CommandCall(asCon);
		try {
			cmd.run("ADDLIBLE QGPL");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** True when the CMS/PRS version program GRELPTF can be called. */
	protected boolean isCMSPRSInstalled() {
		try {
			setLibraryList();
			return new GrelptfAdapter(asCon).execute();
		} catch (PcmlException e) {
			return false;
		}
	}
}
