/*
 * Hands an XML string, with the action and user id, to the action's application adapter through
 * sendWebFile.
 */
package nl.quarara.emap.web;

public class WebPostBO extends WebBO {
	
	public WebPostBO (Long actionId, String userId) throws Exception {
		super(actionId, userId);
	}
	public void sendData (String xml) throws Exception {
		applicationAdapter.sendWebFile (actionData, xml, userId);
	}
}
