/*
 * Picks the ApplicationAdapter implementation for an action by comparing its application code with
 * five fixed values using exact, case-sensitive matches, and passes the ActionData to the chosen
 * adapter's constructor. A null or unrecognised code falls through to a RuntimeException that
 * names the value, so each new application needs its own branch here.
 */
package nl.quarara.emap.application;

import nl.quarara.emap.application.impl.cmsprs.CMSPRSAdapter;
import nl.quarara.emap.application.impl.fakfis.FAKFISAdapter;
import nl.quarara.emap.application.impl.fakfms.FAKFMSAdapter;
import nl.quarara.emap.application.impl.fis.FISAdapter;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.emap.db.ActionData;

public class ApplicationAdapterFactory {

	public static ApplicationAdapter getInstance(ActionData actionData) throws Exception {
		String application = actionData.getApplication();
		if ("FMS".equals(application)){	
			return new FMSAdapter(actionData);
		}
		if ("FIS2000".equals(application)) {
			return new FISAdapter(actionData);
		}
		if ("CMSPRS".equals(application)) {
			return new CMSPRSAdapter(actionData);
		}
		if ("FAKFIS".equals(application)) {
			return new FAKFISAdapter(actionData);
		}
		if ("FAKFMS".equals(application)) {
			return new FAKFMSAdapter(actionData);
		}		
		throw new RuntimeException("Unknown application: " + application);
	}
}
