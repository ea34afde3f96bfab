/*
 * Base for the web business objects. It looks up the ActionData for an action id and, when one is
 * found, gets the ApplicationAdapter for it from the factory. Subclasses then use actionData,
 * applicationAdapter, webFilterParms and userId. A FinderException leaves both actionData and the
 * adapter null, while other exceptions propagate to the caller.
 */
package nl.quarara.emap.web;

import java.util.HashMap;

import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.ApplicationAdapterFactory;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.jsql.exception.FinderException;

public class WebBO {
	ActionData actionData;
	String webFilterParms;
	String userId;
	ApplicationAdapter applicationAdapter;
	byte [] data;
	HashMap<String,String> record;
	
	public WebBO (Long actionId, String webFilterParms, String userId) throws Exception {
		this.webFilterParms = webFilterParms;
		this.userId = userId;
		try {
			actionData = ActionDataManagerFactory.getInstance ().findByPrimaryKey (actionId);
		} catch (FinderException e) {
			// unknown action: actionData stays null
		}
		if (actionData != null)
			applicationAdapter = ApplicationAdapterFactory.getInstance (actionData);
	}
	
	/**
	 * This constructor leaves webFilterParms null.
	 */
	public WebBO (Long actionId, String userId) throws Exception {
		this.userId = userId;
		try {
			actionData = ActionDataManagerFactory.getInstance ().findByPrimaryKey (actionId);
		} catch (FinderException e) {
			// unknown action: actionData stays null
		}
		if (actionData != null)
			applicationAdapter = ApplicationAdapterFactory.getInstance (actionData);
	}
	
	/**
	 * Returns false when no action was found. The kind comparison is exact and case-sensitive.
	 */
	public boolean checkActionId (String actionKind) throws Exception {
		return actionData != null && actionKind.equals (actionData.getKind ());
	}
	
	public boolean checkKey (String actionKey) throws Exception {
    	return true;
    }
}
