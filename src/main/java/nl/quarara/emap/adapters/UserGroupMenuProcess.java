/*
 * Adds UserGroupMenuAdapter as the process's adapter when the process is built, and gives the
 * framework the names it needs to start the process. The start page combines this process's page
 * name with the adapter's page, and the default action is the adapter's start action.
 */
package nl.quarara.emap.adapters;

import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.DataObject;

/**
 * Process wrapper for user group maintenance. Its only adapter is UserGroupMenuAdapter, and it
 * opens on that adapter's "show" method.
 */
public class UserGroupMenuProcess extends ESPProcess {
	private static final long serialVersionUID = 1L;
	public static final String PAGE = UserGroupMenuProcess.class.getName();
	public static final String START_PAGE = UserGroupMenuAdapter.PAGE;
	public static final String START_ACTION = UserGroupMenuAdapter.START_ACTION;

	public UserGroupMenuProcess(DataObject incomingData) throws Exception {
		super(incomingData);
		addAdapter(new UserGroupMenuAdapter(this, incomingData));
	}

	public static String getStartPage() {
		return getProcessAdapterName(PAGE, START_PAGE);
	}

	@Override
	public String getProcessPageName() {
		return PAGE;
	}

	public String getDefaultAction() {
		return START_ACTION;
	}

	public String getDescription() {
		return translate("Process.UserGroups");
	}

	public String getShortDescription() {
		// Returns the key with a .short suffix untranslated, while getDescription translates its
		// key.
		return "Process.UserGroups" + ".short";
	}
}
