/*
 * Handles the login page and a document upload that arrives through the same entry point. The
 * constructor stores the system host from the configured database URL in the session. `main`
 * either completes logon at once when no database properties exist, or parses a query string that
 * starts with "documentKind" into `params`, in which case it shows an upload window instead of the
 * login form. `promptForFile` builds that window and fills `window` and `field`, which
 * `processFile` then reads. So `processFile` must follow `promptForFile` on the same instance. It
 * writes the uploaded bytes to an IFS folder under a timestamped name, records a `DocumentLog`,
 * and may also create an XML file.
 */
package nl.quarara.spoolfilemanager.adapters;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFileOutputStream;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Time;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.adapter.AbstractLoginAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.dataobject.HttpDataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.HeaderPanel;
import nl.quarara.esp.uiobjects.LoginPanel;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.UserSettings;
import nl.quarara.spoolfilemanager.Constants;
import nl.quarara.spoolfilemanager.SfmDBConfig;
import nl.quarara.spoolfilemanager.SpooledFileHandler;
import nl.quarara.spoolfilemanager.db.DocumentLog;
import nl.quarara.spoolfilemanager.db.DocumentLogDataBean;
import nl.quarara.spoolfilemanager.db.DocumentLogManagerFactory;
import nl.quarara.spoolfilemanager.helpers.DBPropertiesHelper;
import nl.quarara.spoolfilemanager.helpers.LoginHelper;
import nl.quarara.spoolfilemanager.util.SpoolfileManagerLicenseChecker;

public class LoginAdapter extends AbstractLoginAdapter {
	/**
	 * Key/value pairs from the request query string, rebuilt on every `main` call and read by both
	 * `promptForFile` and `processFile`.
	 */
	private HashMap<String, String> params;
	/**
	 * The window currently shown: the upload window set by `promptForFile`, and after
	 * `processFile` the "ready" window.
	 */
	private Window window;
	/**
	 * The upload field created in `promptForFile`; `processFile` takes the uploaded name and
	 * content from it.
	 */
	private FileSelectionField field;
	private static final long serialVersionUID = -1805923985059468482L;

	public LoginAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
		setSessionAttribute("as400", DBPropertiesHelper.extractSystemFromURL(SfmDBConfig.getURL()));
		LoginPanel loginPanel = getLoginPanel();
		loginPanel.setHeader("loginpage");
	}

	public DataObject main(DataObject event) throws Exception {
		// Without database properties the login form is skipped entirely, and the event is
		// returned after logon completes.
		if (!DBPropertiesHelper.dbPropertiesProvided()) {
			logonCompleted();
			return event;
		}
		this.params = new HashMap<>();
		HttpServletRequest request = ((HttpDataObject) event).getRequest();
		String queryString = request.getQueryString();
		// Tokens are split on "&", and each key is the text before the first "=" with a UTF-8
		// URL-decoded value. For example "documentKind=A&companyId=12" gives {documentKind=A,
		// companyId=12}. Tokens with no "=", or starting with "=", are skipped, and a repeated key
		// keeps its last value.
		if ((queryString != null) && (queryString.startsWith("documentKind"))) {
			StringTokenizer tokenizer = new StringTokenizer(request.getQueryString(), "&", false);
			try {
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					int i = token.indexOf("=");
					if (0 < i) {
						String key = token.substring(0, i);
						params.put(key, URLDecoder.decode(token.substring(i + 1), "UTF-8"));
					}
				}
			} catch (UnsupportedEncodingException e) {
				/* */
			}
		}
		// A query string of only "documentKind" yields an empty map, so the normal login flow
		// runs.
		if (!params.isEmpty()) {
			return promptForFile(event);
		}
		return super.main(event);
	}

	protected boolean isValidUser(String user) throws Exception {
		// Credentials come from the form fields, not from the `user` argument. A non-null message
		// from `login()` means the login failed, and that message is shown on the panel.
		LoginHelper loginHelper = new LoginHelper(DBPropertiesHelper.extractSystemFromURL(SfmDBConfig.getURL()), getUserField().getValue(), getPasswordField().getValue());
		String message = loginHelper.login();
		if (message != null) {
			getLoginPanel().setMessage(message);
			return false;
		}
		
		// A non-null license message with 0 days before expiration logs out and refuses the login.
		// Any other day count lets the login continue and stores the translated message with the
		// count (for example "…: 5") in the session as "MESSAGE".
		boolean checklicense = true;
		if (checklicense) {
			SpoolfileManagerLicenseChecker checker = new SpoolfileManagerLicenseChecker(loginHelper);
			LicenseChecker.Result result = checker.validateLicense("BAS");
			message = result.getMessage();
			int daysUntilExpiration = result.getDaysBeforeExpiration();
			
			if (message != null) {
				Log.debug("message: " + message);
				if (daysUntilExpiration == 0) {
					loginHelper.logout();
					getLoginPanel().setMessage(message);
					return false;
				}
				Log.debug("daysUntilExpiration: " + daysUntilExpiration);
				message = translate(message) + ": " + daysUntilExpiration;
				this.setSessionAttribute("MESSAGE", message);
			}
		}
		
		// The user is registered as active before the connection is closed. The
		// password-expiration note is only set when the day count is positive.
		ActiveUsers.addUser(getUserField().getValue(), loginHelper.getUserDescription(), this.dataObject);
		loginHelper.logout();
		int daysUntilExpiration = loginHelper.getDaysUntilExpiration();
		if (daysUntilExpiration > 0) {
			setSessionAttribute("password_expires", translate("daysUntilExpiration") + ": " + loginHelper.getDaysUntilExpiration());
		}
		return true;
	}

	/**
	 * Always accepts, so the decision rests on `isValidUser`.
	 */
	protected boolean isValidUserPasswordCombination(String user, String password) throws Exception {
		return true;
	}

	/**
	 * Besides user and password in the session, installs a setting store under "sfm" keyed by the
	 * trimmed user name.
	 */
	protected void completeLogin(String user) throws Exception {
		setSessionAttribute("user", getUserField().getValue());
		setSessionAttribute("password", getPasswordField().getValue());
		ESPSessionContext.setSettingStore(new UserSettings("sfm", getUserField().getValue().trim(), ""));
	}

	protected void customize(LoginPanel loginPanel) throws Exception {
		loginPanel.setVersionInfo("2014.01");
		getUserField().setMandatory(true);
		// Type "upper" on the user field, with both fields mandatory, so the form requires values
		// before submitting.
		getUserField().setType("upper");
		getPasswordField().setMandatory(true);
	}

	/**
	 * Ends this session's processes, drops the user from the active list, and redirects back to
	 * `main`, which shows the login again.
	 */
	public DataObject newLogin(DataObject dataObject) throws Exception {
		dataObject.killAllProcesses();
		ActiveUsers.removeUser(dataObject);
		dataObject.addUIObject(new RedirectAction(this, "main"));
		return dataObject;
	}

	/**
	 * The header shows `documentKind` and `documentType` read-only. The OK action calls
	 * `processFile` on this adapter, with validation enabled so the mandatory file field must be
	 * filled.
	 */
	public DataObject promptForFile(DataObject dataObject) throws Exception {
		Log.debug(this.params.toString());
		this.window = new Window();
		this.window.setLabel("select_file");

		HeaderPanel panel = new HeaderPanel();
		Field field = new Field("documentKind");
		field.setReadonly(true);
		field.setValue(this.params.get("documentKind"));
		panel.addUIObject(field);
		field = new Field("documentType");
		field.setReadonly(true);
		field.setValue(this.params.get("documentType"));
		panel.addUIObject(field);
		this.window.add(panel);

		FieldGroup fg = new FieldGroup();

		this.field = new FileSelectionField("file");
		this.field.setMandatory(true);
		fg.add(this.field);
		this.window.add(fg);
		Action ok = new Action("Button.OK", this, "processFile");
		ok.setValidationEnabled(true);
		ok.setDefault(true);
		this.window.add(ok);
		dataObject.addUIObject(this.window);
		return dataObject;
	}

	public DataObject processFile(DataObject dataObject) throws Exception {
		Calendar cal = java.util.Calendar.getInstance(); // creates calendar
		long logTime = cal.getTimeInMillis();

		int hour = cal.get(java.util.Calendar.HOUR_OF_DAY); // gets hour in 24h format
		int minute = cal.get(java.util.Calendar.MINUTE); // gets minutes
		int second = cal.get(java.util.Calendar.SECOND); // gets seconds
		int millies = cal.get(java.util.Calendar.MILLISECOND); // gets milliseconds
		DecimalFormat nfm = new DecimalFormat("000");
		DecimalFormat nfs = new DecimalFormat("00");
		int year = cal.get(java.util.Calendar.YEAR);
		year -= 2000;
		int month = cal.get(java.util.Calendar.MONTH); // gets month number, NOTE this is
		// zero based!
		month++;
		int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
		// get the data provided by the request
		String documentKind = this.params.get("documentKind");
		String documentType = this.params.get("documentType");
		String bookYearAsString = this.params.get("bookYear");
		// `bookYear`, and likewise `voucherId`, stays 0 when the parameter is missing or not a
		// valid integer.
		int bookYear = 0;
		if (bookYearAsString != null) {
			try {
				bookYear = Integer.parseInt(bookYearAsString);
			} catch (NumberFormatException nfe) {
				/* */
			}
		}
		String WBV = this.params.get("wBV");
		if (WBV == null) {
			WBV = "";
		}

		String companyId = this.params.get("companyId");

		String ledgerPartnerId = this.params.get("ledgerPartnerId");
		if (ledgerPartnerId == null) {
			ledgerPartnerId = "";
		}

		String invoiceId = this.params.get("invoiceId");
		if (invoiceId == null) {
			invoiceId = "";
		}

		String voucherIdAsString = this.params.get("voucherId");
		int voucherId = 0;
		if (voucherIdAsString != null) {
			try {
				voucherId = Integer.parseInt(voucherIdAsString);
			} catch (NumberFormatException nfe) {
				/* */
			}
		}

		// computation of filename
		String fileName;
		// Whether a `bookYear` parameter is present chooses the layout:
		// company_bookYear_voucher_WBV, or otherwise company_ledgerPartner_invoice. Both end in
		// yyMMdd_HHmmssSSS, where year is the year minus 2000. For example kind A, type B, company
		// C, bookYear 7, voucher 3 and empty WBV at 14:30:05.042 gives "A_B_C_7_3__" + date +
		// "_143005042".
		if (bookYearAsString != null) {
			fileName = documentKind + "_" + documentType + "_" + companyId + "_" + bookYear + "_" + voucherId + "_" + WBV + "_" + year + nfs.format(month) + nfs.format(day) + "_" + nfs.format(hour) + nfs.format(minute) + nfs.format(second) + nfm.format(millies);
		} else {
			fileName = documentKind + "_" + documentType + "_" + companyId + "_" + ledgerPartnerId + "_" + invoiceId + "_" + year + nfs.format(month) + nfs.format(day) + "_" + nfs.format(hour) + nfs.format(minute) + nfs.format(second) + nfm.format(millies);
		}

		// get path and create IFSfile
		Properties properties = Constants.getProperties();
		String path = properties.getProperty("folder") + "/";
		String system = DBPropertiesHelper.extractSystemFromURL(SfmDBConfig.getURL());
		String user = SfmDBConfig.getUser();
		String password = SfmDBConfig.getPassword();
		// The file is written with the configured database account, not with the credentials typed
		// at login.
		LoginHelper loginHelper = new LoginHelper(system, user, password);
		loginHelper.login();
		AS400 as400 = loginHelper.getAs400();
		String name = this.field.getFileName();
		// The extension includes the dot and comes from the uploaded file's last dot:
		// "scan.tar.gz" gives ".gz", and a name without a dot gives "".
		String extension = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));
		// The connection is closed before rejecting, so a name containing a path separator, or "."
		// or "..", never opens a file.
		if (!isSingleName(fileName + extension)) {
			loginHelper.logout();
			throw new IllegalArgumentException("Invalid file name: " + fileName + extension);
		}
		IFSFileOutputStream fos = new IFSFileOutputStream(as400, path + fileName + extension);
		fos.write(this.field.getFileContent(dataObject));
		fos.close();

		String ledgerType = "";
		// `ledgerType` is "1" or "2" for these two kinds and empty for any other kind.
		if (documentKind.equals("Debiteur")) {
			ledgerType = "1";
		}
		if (documentKind.equals("Crediteur")) {
			ledgerType = "2";
		}

		// prepare databasebean
		DocumentLogDataBean bean = new DocumentLogDataBean();
		bean.setLogDate(cal.getTime());
		bean.setLogTime(new Time(logTime));
		bean.setDocumentKind(documentKind);
		bean.setDocumentType(documentType);
		bean.setCompanyId(companyId);
		bean.setLedgerType(ledgerType);
		bean.setLedgerPartnerId(ledgerPartnerId);
		bean.setInvoiceId(invoiceId);
		// The document date and time are taken from the same instant as the log timestamp.
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		bean.setDocumentTime(new Time(cal.getTimeInMillis()));
		bean.setDocumentDate(cal.getTime());
		bean.setUrl(path + fileName + extension);
		bean.setBookYear(bookYear);
		bean.setVoucherId(voucherId);
		bean.setWBV(WBV);

		// Persists the bean; the returned log entry is what the XML creation receives.
		DocumentLog documentLog = DocumentLogManagerFactory.getInstance().create(bean);

		// write/create new xml-file for data transfer to Onbase
		if ("true".equalsIgnoreCase(properties.getProperty("onbasecoupling"))) {

			SpooledFileHandler.createXML(fileName, extension, path, as400, documentLog);
		}
		loginHelper.logout();
		// The upload window is replaced by a "ready" message window, and the screen is marked
		// modified.
		this.window.closeWindow(dataObject);
		this.window = new Window();
		this.window.setLabel("ready_processing");
		Message message = new Message("ready");
		this.window.add(message);
		dataObject.addUIObject(this.window);
		dataObject.getScreen().setModified();
		return dataObject;
	}

	/**
	 * True only when the name has no "/" or "\" and is neither "." nor "..", so "a/b.pdf" is false
	 * and "a.pdf" is true.
	 */
	private static boolean isSingleName(String name) {
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !name.equals("..") && !name.equals(".");
	}
}
