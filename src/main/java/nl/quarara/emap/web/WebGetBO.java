/*
 * Passes the stored action, filter parameters and user id to the action's application adapter, and
 * returns its retrieveWebFile bytes unchanged.
 */
package nl.quarara.emap.web;

import java.util.HashMap;
import java.util.Iterator;

public class WebGetBO extends WebBO {
	Iterator<HashMap<String,String>> iterator;
	public WebGetBO (Long actionId, String webFilterParms, String userId) throws Exception{
		super(actionId, webFilterParms, userId);

	}
	public byte [] getActionData () throws Exception {
		return applicationAdapter.retrieveWebFile (actionData, webFilterParms, userId);
	}
	

}
