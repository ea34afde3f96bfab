/*
 * Shows and edits FTP settings in a form with an on/off checkbox, system, user, password and
 * directory fields, and a float bar holding a test-connection action. setValues copies the
 * settings from an ActionData into the fields, and save writes the field values back into a given
 * ActionData. validateConnection tests the connection with whatever is currently typed in the
 * fields, so edits can be checked before they are saved.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.ftp.FTPHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Panel;

/**
 * Panel to maintain the FTP settings.
 *
 */
public class FTPSettingsPanel extends Panel {

	private static final long serialVersionUID = 1L;
	private Field userId = new Field("FTP_user", "text");
	private Field password = new Field("password", "password", "PASSWRD", "");
	private Field system = new Field("Label.System");
	private Field directory = new Field("FTP_Directory");
	private CheckBox useFTP = new CheckBox("Label.useFTP");
	private FloatBar fbShow;
	private ActionData actionData;

	/**
	 * Constructor.
	 * 
	 * @param actionData
	 * @param screenHeaderPanel
	 * @param application
	 * @throws Exception
	 */
	public FTPSettingsPanel(ActionData actionData, Panel screenHeaderPanel, String application) throws Exception {
		this.actionData = actionData;
		setName("FTP_Settings");
		Action ftpTest = new Action("Test_Connection").setMethod("ftpTest");
		fbShow = new FloatBar();
		fbShow.addAction(ftpTest);
		// Display width and input limit are both 50 characters.
		directory.setLength(50);
		directory.setMaxLength(50);
		FieldGroup fg = new FieldGroup();
		fg.add(useFTP);
		fg.add(system);
		fg.add(userId);
		fg.add(password);
		fg.add(directory);
		// The float bar with the test action is added last, after the input fields.
		fg.add(fbShow);
		addUIObject(fg);
	}

	/**
	 * Set the FTP settings.
	 * 
	 * @param actionData
	 * @throws Exception
	 */
	public void setValues(ActionData actionData) throws Exception {
		// Reads from the ActionData passed in, not from the one stored by the constructor.
		useFTP.setValue(actionData.getFTPUse());
		system.setValue(actionData.getFTPSystem());
		userId.setValue(actionData.getFTPUser());
		password.setValue(actionData.getFTPPassword());
		directory.setValue(actionData.getFTPPath());
	}

	/**
	 * Validate connection.
	 * 
	 * @return
	 * @throws Exception
	 */
	public String validateConnection() throws Exception {
		FTPHelper ftpHelper = new FTPHelper();
		// Uses the current field values rather than saved data, and returns the helper's reply
		// string as the result message.
		ftpHelper.validateConnection(system.getValue(), userId.getValue(), password.getValue(), directory.getValue());
		return ftpHelper.getReplyString();
	}

	/**
	 * No validation at this moment.
	 * 
	 * @return
	 * @throws Exception
	 */
	public String validateSettings() throws Exception {
		// Returns an empty string for any field contents.
		String message = "";
		return message;
	}

	/**
	 * Save the data.
	 * 
	 * @param actionData
	 * @return
	 * @throws Exception
	 */
	public ActionData save(ActionData actionData) throws Exception {
		// Mutates the passed ActionData and returns that same instance; the checkbox is stored as
		// a boolean.
		actionData.setFTPUse(useFTP.getValueAsBoolean());
		actionData.setFTPSystem(system.getValue());
		actionData.setFTPUser(userId.getValue());
		actionData.setFTPPassword(password.getValue());
		actionData.setFTPPath(directory.getValue());
		return actionData;
	}
}
