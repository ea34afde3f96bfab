/*
 * Login screen adapter that checks a user against the configured AS/400 system and opens an
 * eMapping session. main first checks the stored settings. If they are not valid it shows a
 * configuration form instead, and that form's OK action saves the values and starts a fresh login.
 * isValidUser authenticates the profile, handles an expired password by showing two extra fields
 * and changing the password on the next submit, then logs in a binding and checks the license,
 * duplicate sessions, the user limit and registration before it records the active user. The
 * fields and the "as400" session attribute are shared state across these steps.
 */
package nl.quarara.emap.adapters;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ObjectDescription;

import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.AppDBConfigProperties;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.EMappingLicenseChecker;
import nl.quarara.emap.db.User;
import nl.quarara.emap.session.SessionHelper;
import nl.quarara.emap.session.StartStopServlet;
import nl.quarara.emap.uiobjects.SharedMenuBar;
import nl.quarara.emap.utility.DirectoryCleaner;
import nl.quarara.esp.adapter.AbstractLoginAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.dataobject.HttpDataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.esp.session.SessionInfo;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.OutputField;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.UserSettings;
import nl.quarara.util.AS400Enhanced;

/**
 * @see AbstractLoginAdapter
 */
public class Login extends AbstractLoginAdapter
{
	private static final long serialVersionUID = 3425038120398839048L;
	/**
	 * The value is shown as version info on the login panel by the constructor.
	 */
	private OutputField version = new OutputField("version", "text", "2021.01.000", 12);

	// App database properties
	private FieldGroup fg = new FieldGroup();
	private Field system = new Field("Label.System");
	private Field userId = new Field("login", "text");
    private Field password = new Field("password", "password", "PASSWRD", "");
	private Field changePasswordField_1 = new Field("Nieuw wachtwoord", "password");
	private Field changePasswordField_2 = new Field("Herhaal wachtwoord", "password"); 
	private Field library = new Field("Label.Library", "upper");
	private FloatBar fb = new FloatBar();

	/**
	 * Constructor
	 */
	public Login(DataObject dataObject) throws Exception
	{
		super(dataObject);
		showTaskBar(false);
		dataObject.setApplicationIdentifyingString("");
		LoginPanel loginPanel = getLoginPanel();
		loginPanel.setHeader("login_to_emapping");
		loginPanel.setVersionInfo(version.getValue());

		// The two change-password fields start hidden. isValidUser shows them only after a
		// security failure with return code 7, and their visibility decides whether the next
		// submit changes the password.
		changePasswordField_1.setHidden(true);
		changePasswordField_2.setHidden(true);

		loginPanel.addField(changePasswordField_1);
		loginPanel.addField(changePasswordField_2);
	}

	public DataObject newLogin(DataObject dataObject) throws Exception 
	{
		// Ends other processes and drops this session from the active-user list before the login
		// screen is built again, so a re-login is not refused as a duplicate session.
		killOtherProcesses();
		ActiveUsers.removeUser(dataObject);
		return main(dataObject);
	}
	
	public DataObject main(DataObject dataObject) throws Exception
	{
		// The context name must be set from the current request before settingsValid reads the
		// settings for that context.
		StartStopServlet.setContextName(((HttpDataObject)this.dataObject).getRequest());
		if (!StartStopServlet.settingsValid(false))
		{	return initShowProperties(dataObject);// re-route
		}
		return super.main(dataObject);
	}

	/**
	 * Process the username and password entered to validate the credentials
	 * and to make a AS/400 connection.
	 *
	 * @param _userId User ID
	 * @throws Exception exception
	 */
	protected boolean isValidUser(String _userId) throws Exception
	{
		Field passwordField = getPasswordField();
		boolean invalid = false;
		
		// Both fields are checked before throwing, so an empty user and an empty password are
		// marked invalid together.
		if (getUserField().getValue().trim().length() == 0)
		{	invalid = true;
			getUserField().setInvalidTag();
		}
		if (getPasswordField().getValue().trim().length() == 0)
		{	invalid = true;
			getPasswordField().setInvalidTag();
		}
		
		if (invalid)
		{	throw new UserErrorMessage(translate("msg-data-incomplete"));
		}
		
		// A blank id returns false instead of throwing, unlike the field checks above.
		if (_userId == null  ||  _userId.trim().length() == 0)
		{
			return false;
		}
		
		// The id is trimmed and upper-cased for the AS/400 calls, but the registration query and
		// the developer check below use the raw _userId.
		String userId = _userId.trim().toUpperCase();
		
		if (passwordField != null)
		{
//			 Wachtwoord vervallen controle
			if (changePasswordField_1 != null  &&  changePasswordField_2 != null  && (!changePasswordField_1.isHidden()  ||  !changePasswordField_2.isHidden()))
			{
				// Runs only while the change fields are visible. Old tags are cleared first so a
				// corrected entry is not still shown as invalid.
				changePasswordField_1.removeInvalidTag();
				changePasswordField_2.removeInvalidTag();
				if (!changePasswordField_1.getValue().trim().equals(changePasswordField_2.getValue().trim()))
				{	changePasswordField_1.setInvalidTag();
					changePasswordField_2.setInvalidTag();
					throw new UserMessageException(translate("msg-passwords-not-equal"));
				}
				
				AS400 as400 = null;
				try
				{	as400 = new AS400(EMappingDBConfigProperties.getSystem(), userId);
					as400.setGuiAvailable(false);
					as400.changePassword(passwordField.getValue().trim(), changePasswordField_1.getValue().trim());
				}
				catch (Exception ex) {throw new UserMessageException(ex.getMessage());}
				finally
				{	if (as400 != null)
					{	as400.disconnectAllServices();
					}
				}
				// After a successful change, the new password replaces the old one so the
				// authentication below uses it.
				passwordField.setValue(changePasswordField_1.getValue().trim());
			}
	
			String password = passwordField.getValue();
			boolean validUser = false;
			
			try 
			{
				// Both branches call isValidUserProfile with the same arguments and give the same
				// result.
				if (EMappingDBConfigProperties.getSystem() != null)
				{
					if (isValidUserProfile(EMappingDBConfigProperties.getSystem(), userId, password))
					{
						validUser = true;
					}
					else
					{
						validUser = false;
					}
				}
				else
				{
					validUser = isValidUserProfile(EMappingDBConfigProperties.getSystem(), userId, password);
				}
			}
			catch (UnknownHostException e) 
			{
				throw new Exception(translate("tmp-system-not-found", e.getMessage(), false));
			}
			catch (AS400SecurityException ex)
			{
				// Only return code 7 reveals the change-password fields and focuses the first one;
				// any other security failure is rethrown unchanged.
				if( 7 == ex.getReturnCode() )
				{	changePasswordField_1.setHidden(false);
					changePasswordField_2.setHidden(false);
					changePasswordField_1.requestFocus(true);
					throw new UserMessageException(translate("msg-password-expired"));
				}
				else
				{	throw ex;
				}
			}
			
			if (validUser)
			{	AS400Binding binding = new AS400Binding(EMappingConstants.getInstance());
				AS400Enhanced as400 = null;
				// The binding holds the checked credentials. It is stored in the session before
				// login so later requests can reconnect with it.
				binding.setAS400Name(EMappingDBConfigProperties.getSystem());
				binding.setUsername(userId);
				binding.setPassword(password);
				
				// Set the binding in the sessionobject for future use.
				SessionHelper.setAS400Binding (binding, dataObject);

				as400 = binding.login();
				// getAs400 later reads this connection from the session under the key "as400".
				setSessionAttribute("as400", as400);
				
				// Is License valid?
				EMappingLicenseChecker checker = new EMappingLicenseChecker(as400);
				LicenseChecker.Result result =  checker.validateLicense();
				
					String message = result.getMessage();
					int daysUntilExpiration = result.getDaysBeforeExpiration();									
					// A message with zero days left refuses the login and shows the message
					// untranslated. With days left, the login goes on and the session gets the
					// translated message plus the count, for example "expires: 12".
					if(message!=null){
						Log.debug("message: " + message);
						if(daysUntilExpiration==0){
							binding.logout();
							getLoginPanel().setMessage(message);
							return false;
						}
						else{
							Log.debug("daysUntilExpiration: " + daysUntilExpiration);
							message = translate(message) + ": " +  daysUntilExpiration;
							setSessionAttribute("MESSAGE", message);
						}												

					}

					// The user limit and the other checks below run whether or not the license
					// returned a message.
					int maxUsers = result.getMaxUsers();
					Log.debug("maxUsers: " + maxUsers);
					List sessions = ActiveUsers.getSessions(dataObject);
					Iterator iterator = sessions.iterator();
					// Controleer of user reeds ingelogd is
					while (iterator.hasNext())
					{
						SessionInfo sessionInfo = (SessionInfo) iterator.next();
						// Compared with the binding's username, which is the upper-cased id, so a
						// second session for the same profile is refused.
						if (sessionInfo.getUserId().equals(binding.getUsername()))
						{
							message = "user_already_logged_in";
							binding.logout();
							getLoginPanel().setMessage(message);
							return false;
						}
					}
					// A maxUsers of 0 means no limit. Otherwise the login is refused once the
					// sessions reach the limit: with maxUsers 5, five existing sessions refuse and
					// four allow.
					if( maxUsers != 0 && sessions.size() > maxUsers - 1 )
					{
						message = translate("max_users_exceeded") + ": " +  maxUsers;
						binding.logout();
						getLoginPanel().setMessage(message);
						return false;
					}
					
					// Aanmelding door ontwikkelaar toestaan
					if (!EMappingConstants.getAplsysbeh().equals(_userId))
					{
						// Controleer of wordt toegestaan dat de user inlogt
						FreeQuery freeQuery = QueryFactory.createFreeQuery(User.class, "SELECT userId , description , admin , webServices FROM User WHERE userId =  '" + _userId.replace("'", "''") + "'" );
						// Any returned row counts as registered. The row's contents are not used.
						Collection collection = freeQuery.getCollection();
						Iterator iteratorUser = collection.iterator();
						boolean registratedUser = false;
						while(iteratorUser.hasNext())
						{
							User DBUser= (User)iteratorUser.next();
							registratedUser = true;
						}
							
						// Aanmelding door ontwikkelaar toestaan
						if (_userId.equalsIgnoreCase(EMappingConstants.getAplsysbeh()))
						{
							// This check only matters if the equals test above and this
							// case-insensitive test disagree, for example for a lower-case entry
							// of the developer id.
							registratedUser = true;
						}
						
						// Every refusal path logs out the binding before returning false, so no
						// connection stays open from the failed attempt.
						if(!registratedUser)
						{
							binding.logout();
							getLoginPanel().setMessage("Not_registered");
							return false;
						}
					}
					// Finally done...
					ActiveUsers.addUser(getUserField().getValue(), binding.getDescription(), dataObject);
					DirectoryCleaner.clean();
					// The binding is logged out after the checks; the "as400" connection stored
					// earlier stays in the session.
					binding.logout();

					// Per-user settings are keyed by the trimmed login name under "emap".
					nl.quarara.jsql.UserSettings userSettings = new nl.quarara.jsql.UserSettings("emap", getUserField().getValue().trim(), "");
					nl.quarara.esp.servlet.ESPSessionContext.setSettingStore(userSettings);
					dataObject.setApplicationIdentifyingString("eMapping: " + getUserField().getValue().trim());
					dataObject.setSessionAttribute( "LogInUser", getUserField().getValue().trim());

					return true;
			}
		}
		return false;
	}
    private boolean isValidUserProfile(String system, String userId, String password) throws Exception
    {
		// Opens a short-lived connection only to authenticate and closes it before returning. An
		// unknown host or a security failure propagates to isValidUser's catch blocks.
		AS400 as400 = new AS400(system);
		as400.setGuiAvailable(false);
		as400.setLocale(ESPTranslationContext.getLocale());
		boolean valid = as400.authenticate(userId, password);
		as400.disconnectAllServices();
		return valid;
    }
	/**
	 * Check if password and user are valid
	 *
	 * @param user    User ID
	 * @param password Password
	 * @throws Exception exception
	 * @return boolean
	 */
	protected boolean isValidUserPasswordCombination(String user, String password) throws Exception
	{
		// Always accepts. Credential checks happen in isValidUser.
		return true;
	}
	/**
	 * @param user User
	 */
	protected void completeLogin(String user) throws Exception
	{
	    // Runs after a successful login to install the shared menu bar on the current data object.
	    setMenuBar(dataObject, new SharedMenuBar(dataObject));
	}
	
	/**
	 * Initialize the database configuration screen
	 *
	 * @param dataObject dataObject
	 * @return DataObject result
	 * @throws Exception exception
	 */
	public DataObject initShowProperties(DataObject dataObject) throws Exception
	{
		// Property files are copied before the form fields are filled from AppDBConfigProperties.
		StartStopServlet.copyPropertiesFiles();

		system.setLength(10);
		system.setMandatory(true);
		system.setValue(AppDBConfigProperties.getSystem());
		fg.add(system);

		userId.setType("upper");
		userId.setLength(10);
		userId.setMaxLength(10);
		userId.setValue(AppDBConfigProperties.getUser());
		fg.add(userId);
		password.setLength(10);
		password.setValue(AppDBConfigProperties.getPassword());
		fg.add(password);

		this.changePasswordField_1.setLength(10);
		this.changePasswordField_2.setLength(10);
		// The change-password fields are added to the form but kept hidden, so the form shows
		// system, user, password and library.
		this.fg.add (this.changePasswordField_1);
		this.changePasswordField_1.setHidden(true);
		this.fg.add (this.changePasswordField_2);
		this.changePasswordField_2.setHidden(true);

		library.setLength(10);
		library.setMaxLength(10);
		library.setMandatory(true);
		library.setValue(AppDBConfigProperties.getSchema());
		fg.add(library);

		// The OK button calls save on this adapter after field validation, which enforces the
		// mandatory system and library.
		Action save = new Action("Button.OK", this, "save");
		save.setDefault(true);
		save.setValidationEnabled(true);
		fb.addAction(save);

		return showProperties(dataObject);    // Show screen.
	}

	/**
	 * Show initShowProperties.
	 *
	 * @param dataObject dataObject.
	 * @return DataObject result
	 * @throws Exception exception.
	 */
	public DataObject showProperties(DataObject dataObject) throws Exception
	{
		// Clears the screen, then adds the title, the field group and the button bar in that
		// order.
		clearScreen(false, false, true);
		dataObject.addUIObject(new Header("Title.DBConfig", "screen_name"));
		dataObject.addUIObject(fg);
		dataObject.addUIObject(fb);
		return dataObject;
	}

	/*
	 * Returns the description of the user's message queue in QUSRSYS as element 0
	 * and an error message, if any, as element 1.
	 */
	public String[] getUserDescription(String connectedUser) throws Exception
	{
		// Element 1 stays null when the lookup succeeds, so callers can tell failure by a non-null
		// second element.
		String[] result = new String[2];
		String description = "";
	    try
	    {
	    	// Uses the session connection from getAs400. If it is missing or the object cannot be
	    	// read, the catch returns an empty description.
	    	ObjectDescription objectDescription = new ObjectDescription(getAs400(), "QUSRSYS", connectedUser.trim(), "MSGQ");
	    	description = (String) objectDescription.getValue(203);
	    }
	    catch(Exception e)
	    {	// Some users are not defined as MSGQ in the library QUSRSYS 
	        // Do not return the exception
	    	description = "";
		    result[1]=e.getMessage();
	    }
	    result[0] = description;
	    return result;
	}
	
	public AS400Enhanced getAs400()
	{
		// Returns null when the session has no connection and only logs it, so callers must handle
		// null.
		AS400Enhanced as400 = (AS400Enhanced)dataObject.getSessionAttribute("as400");
		if (as400 == null)
		{	Log.debug("connection_lost");
		}
		return as400;
	}
	
	public DataObject save(DataObject dataObject) throws Exception
	{
		// Update system in URL
		String url = AppDBConfigProperties.getURL();
		// Replaces the host after "as400:" (6 characters) up to the next ';' or the end. For
		// "jdbc:as400:OLD;naming=sql" with system NEW the result is "jdbc:as400:NEW;naming=sql".
		int b = url.indexOf("as400:");
		if (b > -1)
		{
			int e = url.indexOf(";", b);
			if (e == -1)
				e = url.length();
			String s = url.substring(0, b + 6) + system.getValue().trim() + url.substring(e);
			url = s;
		}
		
		// Update package library in URL
		b = url.indexOf("package library=");
		// Same replacement for the value after "package library=" (16 characters), so "package
		// library=OLDLIB;x" with library NEWLIB becomes "package library=NEWLIB;x". A URL without
		// either key is kept as is.
		if (b > -1)
		{
			int e = url.indexOf(";", b);
			if (e == -1)
				e = url.length();
			String s = url.substring(0, b + 16) + library.getValue().trim() + url.substring(e);
			url = s;
		}

		// Every value is trimmed before it is stored, and the schema takes the same library value
		// written into the URL.
		AppDBConfigProperties.setURL(url);
		AppDBConfigProperties.setUser(userId.getValue().trim());
		AppDBConfigProperties.setPassword(password.getValue().trim());
		AppDBConfigProperties.setSchema(library.getValue().trim());
		
		// Force saving changed values.
		StartStopServlet.settingsValid(true);
		// Restarts the login flow, so main checks the saved settings again and shows the login
		// panel once they are valid.
		return newLogin(dataObject);
	}
	
}
