/*
 * Builds a tabbed settings screen that edits three shared property sets (application, logging and
 * e-mail) and lets the user browse, download and delete log files. The constructor puts every
 * field group into five tabs. It then copies each stored property into the input component whose
 * name equals the property key. save walks the same key lists the other way: it checks folders,
 * licences and IBM i libraries, then stores all three sets and redirects to FileAdapter.show.
 * Change listeners on two controls switch the visibility and mandatory flags of the fields that
 * depend on them. The log tab shares logTable, fbDelete, home, back and files between its handler
 * methods, and each handler rebuilds the table and re-enters main.
 */
package nl.quarara.emap.adapters;

import com.ibm.as400.access.ObjectDescription;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import nl.quarara.api.fakfis.FakoainiteAdapter;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.emap.AppDBConfigProperties;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingLicenseChecker;
import nl.quarara.emap.ReportFile;
import nl.quarara.emap.helpers.LogFileHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.properties.EmailProperty;
import nl.quarara.emap.properties.JeeLogProperty;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.EmailAddressField;
import nl.quarara.esp.uiobjects.ErrorWindow;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.OutputField;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Tab;
import nl.quarara.esp.uiobjects.TabbedPanel;
import nl.quarara.esp.uiobjects.Table;
import nl.quarara.esp.uiobjects.TableHeader;
import nl.quarara.esp.uiobjects.TableHeaderField;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TableRowMethod;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.util.AS400Enhanced;

/**
 * Keeps its whole UI tree in instance fields, so every handler method works on the same component
 * objects. mainPanel is built once in the constructor and is only re-added to the screen by main
 * and show.
 */
public class PropertyAdapter extends Adapter {
	private static final long serialVersionUID = 5656721750298057832L;
	/**
	 * Used as the name of the log table and of the confirmation table that temporarily replaces
	 * it.
	 */
	public final static String PAGE = PropertyAdapter.class.getName();
	/**
	 * The three property instances are fetched once, when the adapter is built. The constructor
	 * reads them to fill the screen, and save writes the edited values back and then calls store
	 * on each.
	 */
	private ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
	private JeeLogProperty jeeLogProperty = JeeLogProperty.getInstance();
	private EmailProperty emailProperty = EmailProperty.getInstance();
	private TabbedPanel mainPanel;
	private Tab[] tabs;
	private FieldGroup fgPaths = new FieldGroup();
	private FieldGroup fgFiles = new FieldGroup();
	private FieldGroup fgAttachment = new FieldGroup();
	private FieldGroup fgEmail = new FieldGroup();
	/**
	 * The third constructor argument is the key that this component is looked up by. The
	 * constructor's load loops and save's generic path find components through getUIOBjectByName
	 * with property keys such as FileRootPath or ClearingPeriod, so changing this string stops the
	 * value from loading and saving.
	 */
	private Field fileRootPath = new Field("FileRootPath", "text", "FileRootPath", "");
	private Field clearingPeriod = new Field("Opschoontermijn_(dagen)", "text", "ClearingPeriod", "");
	private ComboBox route = new ComboBox("Route");
	private CheckBox deliveryCompressedFiles = new CheckBox("Delivery_compressed_files");
	/**
	 * The four pattern fields below are shown and mandatory only while deliveryCompressedFiles is
	 * checked; setDeliveryFields switches them together.
	 */
	private Field unzipPattern = (Field) new Field("UnzipPattren", "text", "UnzipPattern", "*.zip").setLengthAsString("10"); 
	private Field dataPattern = new Field("DataPattren", "text", "DataPattern", "[*].xml");
	private Field imagePattern = new Field("ImagePattren", "text", "ImagePattern", "[*].pdf");
	private Field attachmentPattern = new Field("AttachmentPattren", "text", "AttachmentPattern", "bijlage[*].pdf");
	private FieldGroup fgFAKInvoiceAttachment = new FieldGroup();
	private FieldGroup fgCentralLibrary = new FieldGroup();
	/**
	 * Mandatory from the start. save checks its value under the key CentralLibrary with
	 * validateCentralLibrary and reports failures on tab 0.
	 */
	private Field centralLibrary = new Field("CentralLibrary", "text", "CentralLibrary", "IBSNLCENV");
	private FieldGroup fgarchiveURL = new FieldGroup();
	/**
	 * The option values that the listener and save compare against are "", None, SFM, DocsPro and
	 * Folder. The first argument of addOption is only the shown text, for example SpoolFileManager
	 * for value SFM.
	 */
	private ComboBox archiveMode = new ComboBox("ArchiveMode");
	private Field FAKfolderInvoiceAttachment = new Field("FAKfolderInvoiceAttachment", "text", "FAKfolderInvoiceAttach", "");
	private Field archiveURL = new Field("ArchiveURL", "text", "ArchiveURL", "");
	private FieldGroup fgApplication = new FieldGroup();
	/**
	 * One single OutputField instance fills every unused cell of the application table, so the
	 * setLength(10) in getApplicationTable applies to all those cells at once.
	 */
	private Field dummy = new OutputField("");
	/**
	 * Shown and mandatory only while archiveMode is DocsPro; the archiveMode listener refills it
	 * from the stored property when that mode is chosen.
	 */
	private Field docsProClientNumber = new Field("Docspro_nr.", "text", "DocsProClientNumber", "35").setLengthAsString("2");
	private CheckBox mappingAuthorisation = new CheckBox("MappingAuthorisation");
	
	/**
	 * Set by initialSettings and cleared by the first main call. While it is true, main leaves out
	 * the close action and takes the back action out of the log group.
	 */
	boolean initialInvocation;
	/**
	 * Built from the session's as400 connection; only save uses it, to check the licence for each
	 * application whose Active box is ticked.
	 */
	private EMappingLicenseChecker eMappingLicenseChecker;
	
	public PropertyAdapter(DataObject dataObject) throws Exception {
		super(dataObject);
		setSingleton(true);
		// The session must hold an AS400Enhanced under the key as400, or the cast fails; the same
		// connection is used again in save.
		AS400Enhanced as400 = (AS400Enhanced) dataObject.getSessionAttribute("as400");
		eMappingLicenseChecker = new EMappingLicenseChecker(as400);
		// All instance field initialisers, including those written below this constructor (user,
		// system, schema, systemUserSchema, fgLog, fbDelete), have already run here. That is why
		// these assignments and systemUserSchema can be used safely. Example: system S1, user U1
		// and schema L1 show as S1/U1/L1.
		this.system = AppDBConfigProperties.getSystem();
		this.user = AppDBConfigProperties.getUser();
		this.schema = AppDBConfigProperties.getSchema();
		systemUserSchema.setValue(system +"/" + user + "/" + schema);
		systemUserSchema.setLabel("Systeem/Gebruiker/Bibliotheek");
		
		fgPaths.add(systemUserSchema);
		fileRootPath.setLength(60);
		fgPaths.add(fileRootPath);
		clearingPeriod.setLength(5);
		clearingPeriod.setMaxLength(3);
		fgPaths.add(clearingPeriod);
		
		// The blank route option is added as the preselected one, so a route only has a value
		// after the stored property is loaded or the user picks one.
		route.addOption("", "", true);
		route.addOption("NotProcessed", "NotProcessed");
		route.addOption("Monitor", "Monitoring");
		
		fgPaths.add(route);
		
		// Kept only as a local variable. Both the load loop and save reach this box only by its
		// name AutoNotProcessedFolder.
		CheckBox automaticProcesNotProcessed = new CustomCheckBox("AutoNotProcessedFolder");
		automaticProcesNotProcessed.setLabel("Automatisch_verwerken_niet_verwerkt_folder");
		fgPaths.add(automaticProcesNotProcessed);
		
		fgPaths.add(mappingAuthorisation);
		
		fgFiles.add(deliveryCompressedFiles);
		fgFiles.add(unzipPattern);
		fgFiles.add(dataPattern);
		fgFiles.add(imagePattern);
		fgFiles.add(attachmentPattern);
		// The comparison is case sensitive. A stored value of true shows the pattern fields, while
		// TRUE, false or an empty string hide them and make them optional.
		boolean hide = !ApplicationProperty.getInstance().getDeliveryCompressedFiles().equals("true");
		deliveryCompressedFiles.setValue(!hide);
		setDeliveryFields(hide);
		// Each change of the checkbox applies its new state again. Unticking it gives hide = true,
		// which hides the four pattern fields and drops their mandatory flag.
		deliveryCompressedFiles.addOnChangeListener(new EventListener() {
					private static final long serialVersionUID = 1L;
					
					@Override
					public void event(UIObject uiObject, String bevent) throws Exception {
						setDeliveryFields(!deliveryCompressedFiles.getValueAsBoolean());
					}
				});
				
		centralLibrary.setLength(10);
		centralLibrary.setMaxLength(10);
		centralLibrary.setMandatory(true);
		fgCentralLibrary.add(centralLibrary);
		
		// None is added as the selected option, so on a fresh screen the check just below finds
		// None and hides archiveURL and docsProClientNumber.
		archiveMode.addOption("", "");
		archiveMode.addOption("None", "None", true);
		archiveMode.addOption("SpoolFileManager", "SFM");
		archiveMode.addOption("Docspro", "DocsPro");
		archiveMode.addOption("Folder", "Folder");
		fgarchiveURL.add(archiveMode);
		
		archiveURL.setMaxLength(255);
		archiveURL.setLength(60);
		fgarchiveURL.add(archiveURL);
		docsProClientNumber.setMaxLength(2);
		fgarchiveURL.add(docsProClientNumber);
		
		fgFAKInvoiceAttachment.add(FAKfolderInvoiceAttachment);
		
		// Runs once, with the option selected at this point, before the stored properties are
		// copied into the components further down.
		if(archiveMode.getValue().equals("None")){
			archiveURL.setMandatory(false);
			archiveURL.setHidden(true);
			archiveURL.setValue();
			docsProClientNumber.setMandatory(false);
			docsProClientNumber.setHidden(true);
		}
		
		// Works in two steps. Any non-blank value first makes archiveURL visible and mandatory,
		// then the branch for the chosen value adjusts it. Example: choosing DocsPro shows
		// archiveURL with the label Folder and shows a mandatory client number taken from the
		// stored property. Choosing the blank option changes nothing.
		archiveMode.addOnChangeListener(new EventListener() {
			private static final long serialVersionUID = 1L;
			
			@Override
			public void event(UIObject uiObject, String bevent) throws Exception {
				if(archiveMode.getValue() != null && archiveMode.getValue().trim().length() > 0){
					archiveURL.setMandatory(true);	
					archiveURL.setHidden(false);	
				}
				// None undoes the first step. It also empties archiveURL, so the URL saved with
				// mode None is blank.
				if(archiveMode.getValue().equals("None")){
					archiveURL.setMandatory(false);
					archiveURL.setHidden(true);
					archiveURL.setValue();
					docsProClientNumber.setMandatory(false);
					docsProClientNumber.setHidden(true);
				}else if(archiveMode.getValue().equals("SFM")){
					archiveURL.setLabel("URL");
					docsProClientNumber.setMandatory(false);
					docsProClientNumber.setHidden(true);
					
				}else if(archiveMode.getValue().equals("DocsPro")){
					archiveURL.setLabel("Folder");
					docsProClientNumber.setMandatory(true);
					docsProClientNumber.setHidden(false);
					// Replaces whatever client number is on screen with the stored one each time
					// DocsPro is chosen.
					docsProClientNumber.setValue(ApplicationProperty.getInstance().getDocsProClientNumber());
					
				}else if(archiveMode.getValue().equals("Folder")){
					archiveURL.setLabel("Folder");
					docsProClientNumber.setMandatory(false);
					docsProClientNumber.setHidden(true);
				}
			}
		});
		
		// The tab indexes are fixed: save and the log handlers call setActiveTab with 0 for
		// general, 1 for applications and 2 for the log, so adding or reordering tabs shifts those
		// targets.
		mainPanel = new TabbedPanel();
		tabs = new Tab[5];
		mainPanel.setWidth(1250);
		tabs[0] = new Tab("Algemeen");
		tabs[1] = new Tab("Applicaties");
		tabs[2] = new Tab("Log");
		tabs[3] = new Tab("JLog setting");
		tabs[4] = new Tab("e-mail setting");
		
		tabs[0].add(fgPaths);
		tabs[0].add(fgFiles);
		tabs[0].add(fgarchiveURL);
		tabs[0].add(fgFAKInvoiceAttachment);
		tabs[0].add(fgCentralLibrary);
		mainPanel.add(tabs[0]);
		fgApplication.add(getApplicationTable());
		tabs[1].add(fgApplication);
		mainPanel.add(tabs[1]);
		
		// getLogTable runs before add. The createLogTable call inside it replaces fbDelete with a
		// new bar that holds refresh and delete, so the next line adds that new bar and not the
		// empty one from the field initialiser.
		fgLog.add(getLogTable());
		fgLog.add(fbDelete);
		tabs[2].add(fgLog);
		mainPanel.add(tabs[2]);
		
		fgJLogSettings.add(getJLogSettingsTable());
		fgJLogSettings.add(fbJLogSettings);
		tabs[3].add(fgJLogSettings);
		mainPanel.add(tabs[3]);
		
		fgEmail.add(getEmailTable());
		tabs[4].add(fgEmail);
		mainPanel.add(tabs[4]);
		
		// Copies each stored application property into the component whose name equals the key.
		// Keys with no matching component are skipped. The two loops after this one do the same
		// for the logging and e-mail keys, so a key present in more than one list ends up with the
		// value from the later loop.
		Iterator<String> iterator = ApplicationProperty.getKeyList().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			InputComponent inputComponent = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class,key, true);
			if(inputComponent != null){
				String value = applicationProperty.getProperty(key);
				inputComponent.setValueAsString(value);
			}
		}
		Iterator<String> iteratorLog = JeeLogProperty.getKeyList().iterator();
		while (iteratorLog.hasNext()) {
			String key = iteratorLog.next();
			InputComponent inputComponent = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class,key, true);
			if(inputComponent != null){
				String value = jeeLogProperty.getProperty(key);
				inputComponent.setValueAsString(value);
			}
		}
		Iterator<String> iteratorEmail = EmailProperty.getKeyList().iterator();
		while (iteratorEmail.hasNext()) {
			String key = iteratorEmail.next();
			InputComponent inputComponent = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class,key, true);
			if(inputComponent != null){
				String value = emailProperty.getProperty(key);
				inputComponent.setValueAsString(value);
			}
		}
	}
	
	private Table jLogSettingsTable = null;
	private FieldGroup fgJLogSettings = new FieldGroup();
	private FloatBar fbJLogSettings = new FloatBar();
	private ComboBox infoLevel = new ComboBox("infoLevel");
	private ComboBox logger = new ComboBox("logger");
	private Field PRSdtaLib;
	private Field FISdtaLib ;
	private Field FISprgLib ;
	private Field FISmnuLib ;
	private Field FMSVerzgebied;
	private Field FAKFISVerzgebied ;
	private Field FAKFISdtaLib ;
	private Field FAKFISGebrkGroep;
	private Field FAKFISBoekjaar ;
	private Field FAKFMSVerzgebied;
	private Field FAKFMSdtaLib ;
	private Field FAKFMSGebrkGroep ;
	private Field FAKFMSBoekjaar ;
	private Field FMSFAKVerzgebied ;
	private Field FMSAdminstratie ;
	private Field STARTdtaLib ;
	private Field STARTextra;
	
	/**
	 * The e-mail fields get their first values in getEmailTable, and the load loop in the
	 * constructor may set them again when a key matches their name.
	 */
	private Field SMTP = (Field) new Field("Simple Mail Transfer Protocol (SMTP)", "text", "SMTP", null, 30).setMaxLength(30);
	private Field SMTPServerPoort = (Field) new Field("SMTP Server poort", "number", "SMTPServerPoort", null, 5).setMaxLength(5) ;
	private EmailAddressField emailAdress = (EmailAddressField) new EmailAddressField ("Status bericht naar e-mail adres", "EmailAdress", null, 50).setMaxLength(50);
	private EmailAddressField emailFromAdress = (EmailAddressField) new EmailAddressField ("mailsender-display-as", "EmailFromAdress", null, 50).setMaxLength(50);
	private Field emailUser = new Field("emailUser", "text", "User", null, 30).setMaxLength(30);
	/**
	 * Uses the password input type; its value is copied from EmailProperty.getPassword when the
	 * table is built and written back through the generic e-mail path of save.
	 */
	private Field emailPassword = new Field("emailPassword", "password", "Password", null, 30).setMaxLength(30);
	
	/**
	 * Their initial empty values are set before the constructor body runs, which then replaces
	 * them with the configured system, user and schema.
	 */
	private String user = "";
	private String system = "";
	private String schema = "";
	private OutputField systemUserSchema = new OutputField("");
	
	/**
	 * Only the constructor calls this, so the options are added once. The table and its two rows
	 * are built lazily behind the null check, and each combo box selects the stored value after
	 * its options exist.
	 */
	private Table getJLogSettingsTable() throws Exception {
		infoLevel.addOption("INFO","INFO", true);
		infoLevel.addOption("DEBUG","DEBUG");
		infoLevel.addOption("OFF","OFF");
		infoLevel.addOption("ERROR","ERROR");
		infoLevel.addOption("WARN","WARN");

		logger.addOption("DEFAULT","DEFAULT", true);
		logger.addOption("FILE","FILE");
		
		if (jLogSettingsTable == null) {
			jLogSettingsTable = new Table();
			TableHeader jLogSettingsHeader = new TableHeader();
			jLogSettingsHeader.add(new TableHeaderField("key", 80));
			jLogSettingsHeader.add(new TableHeaderField("value", 120));
			jLogSettingsTable.setTableHeader(jLogSettingsHeader);
			
			logger.setSelectedOptionValue(jeeLogProperty.getLogger());
			TableRow rowLogger = new TableRow();
			rowLogger.add(new OutputField("logger"));
			rowLogger.add(logger);
			jLogSettingsTable.add(rowLogger);
			infoLevel.setSelectedOptionValue(jeeLogProperty.getInfoLevel());
			TableRow row = new TableRow();
			row.add(new OutputField("infoLevel"));
			row.add(infoLevel);
			jLogSettingsTable.add(row);
		}
		return jLogSettingsTable;
	}
	
	/**
	 * The mandatory flag is always the reverse of the hidden flag, so each of the four pattern
	 * fields is required exactly while it is shown.
	 */
	private void setDeliveryFields(boolean hide) {
		unzipPattern.setHidden(hide);
		dataPattern.setHidden(hide);
		imagePattern.setHidden(hide);
		attachmentPattern.setHidden(hide);
		unzipPattern.setMandatory(!hide);
		dataPattern.setMandatory(!hide);
		imagePattern.setMandatory(!hide);
		attachmentPattern.setMandatory(!hide);
	}

	/**
	 * Builds the table lazily. The log handlers set logTable to null before they call this, to
	 * force a new listing of the folder in home.
	 */
	private Table getLogTable() throws Exception {
		if (logTable == null) {
			createLogTable();
		}
		return logTable;
	}
	
	/**
	 * Builds seven key/value rows the first time it is called. The EMAILActive box is ticked only
	 * when the stored flag equals true exactly, and the other inputs are filled from EmailProperty
	 * before they are added.
	 */
	private Table getEmailTable() throws Exception {
		if (emailTable == null) {
			emailTable = new Table();
			TableHeader emailHeader = new TableHeader();
			emailHeader.add(new TableHeaderField("key", 300));
			emailHeader.add(new TableHeaderField("value", 400));
			emailTable.setTableHeader(emailHeader);
			
			TableRow row = new TableRow();
			row.add(new OutputField("E-mail"));			
			row.add(new CustomCheckBox("EMAILActive").setValue("true".equals(EmailProperty.getInstance().getEmailActive())));
			emailTable.add(row);
			
			row = new TableRow();
			row.add(new OutputField("SMTP Server"));
			SMTP.setValue(EmailProperty.getInstance().getSmtp());
			row.add(SMTP);
			emailTable.add(row);
			
			row = new TableRow();
			row.add(new OutputField("SMTP Server poort"));
			SMTPServerPoort.setValue(EmailProperty.getInstance().getSmtpServerPoort());
			row.add(SMTPServerPoort);
			emailTable.add(row);
						
			row = new TableRow();
			row.add(new OutputField("Gebruiker"));
			emailUser.setValue(EmailProperty.getInstance().getUser());
			row.add(emailUser);
			emailTable.add(row);
						
			row = new TableRow();
			row.add(new OutputField("Wachtwoord"));
			emailPassword.setValue(EmailProperty.getInstance().getPassword());
			row.add(emailPassword);
			emailTable.add(row);
			
			row = new TableRow();
			row.add(new OutputField(LanguageHelper.getString("Status_bericht")));
			emailAdress.setValue(EmailProperty.getInstance().getEmailAdress());
			row.add(emailAdress);
			emailTable.add(row);
				
			row = new TableRow();
			row.add(new OutputField(LanguageHelper.getString("Afzender")));
			emailFromAdress.setValue(EmailProperty.getInstance().getEmailFromAdress());
			row.add(emailFromAdress);
			emailTable.add(row);
			
		}
		return emailTable;
	}
	
	/**
	 * Built once. Each row starts with a checkbox named <application>Active, then a label, then
	 * cells that follow the header's column order. Columns an application does not use hold the
	 * shared dummy field. save finds the checkboxes and library fields by name, and the header
	 * labels play no part in that.
	 */
	private Table getApplicationTable() throws Exception {
		if (applicationTable == null) {
			applicationTable = new Table();
			applicationTable.setWidth(1228);
			TableHeader applicationHeader = new TableHeader();
			applicationHeader.add(new TableHeaderField("active", 40 ) );
			applicationHeader.add(new TableHeaderField("application",120));
			applicationHeader.add(new TableHeaderField("verzgebied", 120));
			applicationHeader.add(new TableHeaderField("datalibrary", 120));
			applicationHeader.add(new TableHeaderField("programlibrary", 120));
			applicationHeader.add(new TableHeaderField("menulibrary", 120));
		    applicationHeader.add(new TableHeaderField("gebruikersgroep", 120));
		    applicationHeader.add(new TableHeaderField("boekjaar", 80));
		    applicationHeader.add(new TableHeaderField("verzgebiedFMS", 120));
		    applicationHeader.add(new TableHeaderField("adminFMS", 120));
		    applicationHeader.add(new TableHeaderField("StartExtra", 120));
		    applicationTable.setTableHeader(applicationHeader);
		    
		    // Library name fields are limited to 10 characters, which is the length limit for IBM
		    // i library names. The other fields below use 3, 4 or 5.
		    PRSdtaLib = new Field("PRSdtaLib", "upper" , "PRSDataLibrary");
			PRSdtaLib.setLength(10);
			PRSdtaLib.setMaxLength(10);
			
			FAKFMSVerzgebied = new Field("FAKFMSVerzorgingsgebied", "upper", "FAKFMSVerzorgingsgebied");
			FAKFMSVerzgebied.setLength(3);
			FAKFMSVerzgebied.setMaxLength(3);
			
			FAKFMSdtaLib = new Field("FAKFMSdtaLib", "upper", "FAKFMSDataLibrary");
			FAKFMSdtaLib.setLength(10);
			FAKFMSdtaLib.setMaxLength(10);
			
			FAKFMSGebrkGroep = new Field("FAKFMSGebrkGroep", "upper", "FAKFMSGebrkGroep");
			FAKFMSGebrkGroep.setLength(10);
			FAKFMSGebrkGroep.setMaxLength(10);
			
			FAKFMSBoekjaar = new Field("FAKFMSBoekjaar", "upper", "FAKFMSBoekjaar");
			FAKFMSBoekjaar.setLength(4);
			FAKFMSBoekjaar.setMaxLength(4);
			
			FMSFAKVerzgebied = new Field("FMSFAKVerzorgingsgebied", "upper", "FMSFAKverzgebied");
			FMSFAKVerzgebied.setLength(3);
			FMSFAKVerzgebied.setMaxLength(3);
			
			FMSAdminstratie = new Field("FMSAdminstratie", "upper", "FMSAdminstratie");
			FMSAdminstratie.setLength(5);
			FMSAdminstratie.setMaxLength(5);
			
			/**
			 * FAK FIS APPLICATION
			 */
			
			FAKFISVerzgebied = new Field("FAKFISVerzorgingsgebied", "upper" , "FAKFISVerzorgingsgebied");
			FAKFISVerzgebied.setLength(3);
			FAKFISVerzgebied.setMaxLength(3);
			
			FAKFISdtaLib = new Field("FAKFISdtaLib", "upper", "FAKFISDataLibrary");
			FAKFISdtaLib.setLength(10);
			FAKFISdtaLib.setMaxLength(10);
			
			FAKFISGebrkGroep = new Field("FAKFISGebrkGroep", "upper", "FAKFISGebrkGroep");
			FAKFISGebrkGroep.setLength(10);
			FAKFISGebrkGroep.setMaxLength(10);
			
			FAKFISBoekjaar = new Field("FAKFISBoekjaar", "upper", "FAKFISBoekjaar");
			FAKFISBoekjaar.setLength(4);
			FAKFISBoekjaar.setMaxLength(4);
			
			Field EMISdtaLib = new Field("EMISdtaLib", "upper", "EMISDataLibrary");
			EMISdtaLib.setLength(10);
			EMISdtaLib.setMaxLength(10);
			
			Field EMISprgLib = new Field("EMISprgLib", "upper", "EMISProgramLibrary");
			EMISprgLib.setLength(10);
			EMISprgLib.setMaxLength(10);
			
			Field ELSAdtaLib = new Field("ELSAdtaLib", "upper", "ELSADataLibrary");
			ELSAdtaLib.setLength(10);
			ELSAdtaLib.setMaxLength(10);
			
			Field TMSdtaLib = new Field("TMSdtaLib", "upper", "TMSDataLibrary");
			TMSdtaLib.setLength(10);
			TMSdtaLib.setMaxLength(10);
			
			Field TMSprgLib = new Field("TMSprgLib", "upper", "TMSProgramLibrary");
			TMSprgLib.setLength(10);
			TMSprgLib.setMaxLength(10);
			
			FMSVerzgebied = new Field("FMSverzgebied", "upper", "FMSVerzorgingsgebied");
			FMSVerzgebied.setLength(3);
			FMSVerzgebied.setMaxLength(3);
			
			FISdtaLib = new Field("FISdtaLib", "upper", "FISDataLibrary");
			FISdtaLib.setLength(10);
			FISdtaLib.setMaxLength(10);
			
			FISprgLib = new Field("FISprgLib", "upper", "FISProgramLibrary");
			FISprgLib.setLength(10);
			FISprgLib.setMaxLength(10);
			
			FISmnuLib = new Field("FISmnuLib", "upper", "FISMenuLibrary");
			FISmnuLib.setLength(10);
			FISmnuLib.setMaxLength(10);
			
			STARTdtaLib = new Field("STARTdtaLib", "upper", "STARTDataLibrary");
			STARTdtaLib.setLength(10);
			STARTdtaLib.setMaxLength(10);
			
			STARTextra = new Field("STARTextra", "text", "STARTExtra");
			STARTextra.setLength(10);
			STARTextra.setMaxLength(10);
			
			dummy.setLength(10);
				
			// Each row's checkbox name (for example CMSPRSActive) is the key that save uses to
			// decide which licence check and which library checks to run.
			TableRow row = new TableRow();
			row.add(new CustomCheckBox("CMSPRSActive"));
			row.add(new OutputField("CMSPRS"));
			row.add(dummy);
			row.add(PRSdtaLib);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			applicationTable.add(row);
			
			row = new TableRow();
			row.add(new CustomCheckBox("FISActive"));
			row.add(new OutputField("FIS2000"));
			row.add(dummy);
			row.add(FISdtaLib);
			row.add(FISprgLib);
			row.add(FISmnuLib);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			applicationTable.add(row);	
			
			row = new TableRow();
			row.add(new CustomCheckBox("FMSActive"));
			row.add(new OutputField("FMS"));
			row.add(FMSVerzgebied);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			applicationTable.add(row);
			
			row = new TableRow();
			row.add(new CustomCheckBox("FAKFMSActive"));
			row.add(new OutputField("FAKFMS"));
			row.add(FAKFMSVerzgebied);
			row.add(FAKFMSdtaLib);
			row.add(dummy);
			row.add(dummy);
			row.add(FAKFMSGebrkGroep);
			row.add(FAKFMSBoekjaar);
			row.add(FMSFAKVerzgebied);
			row.add(FMSAdminstratie);
			applicationTable.add(row);

			row = new TableRow();
			row.add(new CustomCheckBox("FAKFISActive"));
			row.add(new OutputField("FAKFIS"));
			row.add(FAKFISVerzgebied);
			row.add(FAKFISdtaLib);
			row.add(dummy);
			row.add(dummy);
			row.add(FAKFISGebrkGroep);
			row.add(FAKFISBoekjaar);
			row.add(dummy);
			row.add(dummy);
			applicationTable.add(row);
			
			row = new TableRow();
			row.add(new CustomCheckBox("STARTActive"));
			row.add(new OutputField("START"));
			row.add(dummy);
			row.add(STARTdtaLib);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(dummy);
			row.add(STARTextra);
			applicationTable.add(row);
		}
		return applicationTable;
	}

	@Override
	public DataObject initialSettings(DataObject dataObject) throws Exception {
		initialInvocation = true;
		return main(dataObject);
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception {
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Title.Properties", "screen_name", null));
		dataObject.addUIObject(mainPanel);
			
		Action save = new Action("Button.Save", this, "save").setIcon("disk.png");
		save.setDefault(true);
		save.setValidationEnabled(true);
		FloatBar floatBar = new FloatBar();
		floatBar.addAction(save);
		// Only the first call removes back from the log group and gets no close action. Every
		// later call, including the re-entries from save and the log handlers, offers close.
		if (initialInvocation) {
			initialInvocation = false;
			fgLog.removeUIObject(back, false);
		} else {
			floatBar.addAction(getCloseAction().setIcon("cancel.png"));
		}
		dataObject.addUIObject(floatBar);
		return dataObject;
	}
		
	/**
	 * Shows the same header and panel as main but adds no float bar. It makes sure the log table
	 * exists before it is shown.
	 */
	public DataObject show(DataObject dataObject)throws Exception {
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Title.Properties", "screen_name", null));
		dataObject.addUIObject(mainPanel);
		if(this.logTable == null){
			getLogTable();
		}
		return dataObject;
	}
	
	/**
	 * Checks run in a fixed order, and the first failure adds a message and returns without
	 * storing anything. The order is: a non-blank archive mode, the root folder and its eight
	 * subfolders, and the archive folder. The e-mail and logging values are then applied, followed
	 * by each application key with licence and library checks. Values already applied stay in the
	 * shared property instances even when a later check fails, but store is reached only when
	 * every check passes.
	 */
	public DataObject save(DataObject dataObject) throws Exception {
		File directory;
		// A blank archive mode stops the save on tab 0 before any folder or property is touched.
		if(archiveMode.getValue() == null || archiveMode.getValue().trim().length() == 0) {
			String message = "Rubriek is niet gevuld";
			dataObject.addUIObject(new Message(message));
			mainPanel.setActiveTab(0);
			archiveMode.setInvalidTag();
			return dataObject;
		} 
		// If the root folder or any of the eight subfolders is missing, mkdirsfileDir tries to
		// create all of them and save returns without storing. Example: if only Export is missing,
		// Export is created, a message names it, and the user has to press save again.
		File fileRootDir = new File(fileRootPath.getValue());
		if (!fileRootDir.exists()) {
			mkdirsfileDir(dataObject); 
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		directory = new File(fileRootDir, "Definitions");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		
		directory = new File(fileRootDir, "PreProcessing");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		
		directory = new File(fileRootDir, "Processed");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		directory = new File(fileRootDir, "NotProcessed");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		directory = new File(fileRootDir, "Errors");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		directory = new File(fileRootDir, "Export");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		directory = new File(fileRootDir, "Monitoring");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		} 
		
		directory = new File(fileRootDir, "Archive");
		if (!directory.exists()) {
			mkdirsfileDir(dataObject);
			mainPanel.setActiveTab(0);
			return dataObject;
		}
		// Only DocsPro and Folder treat archiveURL as a local folder. That folder is never created
		// here; its absence is reported and archiveURL is marked invalid.
		if (archiveMode.getValue().equals("DocsPro") || archiveMode.getValue().equals("Folder")) {
			directory = new File(archiveURL.getValue());
			if (!directory.exists()) {
				String message = "Folder "+directory+" bestaat niet. Handmatig creeren.";
				dataObject.addUIObject(new Message(message));
				mainPanel.setActiveTab(0);
				archiveURL.setInvalidTag();
				return dataObject;
			} 
		}
		AS400Enhanced as400 = (AS400Enhanced) dataObject.getSessionAttribute("as400");
		boolean fis = false;
		boolean fms = false;
		boolean cmsprs = false;
		boolean fakfis = false;
		boolean fakfms = false;
		boolean emis = false;
		boolean tms = false;
		boolean start = false;
		// All three iterators are created here but are used one after another: e-mail keys first,
		// then logging keys, then application keys.
		Iterator<String> iterator = ApplicationProperty.getKeyList().iterator();
		Iterator<String> jLogIterator = JeeLogProperty.getKeyList().iterator();
		Iterator<String> emailIterator = EmailProperty.getKeyList().iterator();
		
		// Keys are matched without regard to case. The four mail keys are written through their
		// typed setters from the fields of this class. Every other e-mail key takes the trimmed
		// value of the component with that name, for example the EMAILActive checkbox.
		while(emailIterator.hasNext()) {
			String propertyName = emailIterator.next();
			// handle mail server properties:
			if ("SMTP".equalsIgnoreCase(propertyName)) {
				emailProperty.setSmtp(SMTP.getValue());
				continue;
			}
			if ("SMTPServerPoort".equalsIgnoreCase(propertyName)) {
				emailProperty.setSmtpServerPoort(SMTPServerPoort.getValue());
				continue;
			}
			// handle status message recipient:
			if ("EmailAdress".equalsIgnoreCase(propertyName)) {
				emailProperty.setEmailAdress(emailAdress.getValue());
				continue;
			}
			// handle status message sender:
			if ("EmailFromAdress".equalsIgnoreCase(propertyName)) {
				emailProperty.setEmailFromAdress(emailFromAdress.getValue());
				continue;
			}
			// set all other properties:
			InputComponent ic = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, propertyName, true);
			if (ic != null) {
				String value = ic.getValue().trim();
				emailProperty.setProperty(propertyName, value);
			}

		}
		
		// Only keys named Logger and InfoLevel have an effect; each takes the selected option
		// value of its combo box.
		while(jLogIterator.hasNext()){
			
			String propertyName = jLogIterator.next();
			
			if ("Logger".equalsIgnoreCase(propertyName)){
				jeeLogProperty.setLogger(logger.getSelectedOptionValue());
			}
			if ("InfoLevel".equalsIgnoreCase(propertyName)){
				jeeLogProperty.setInfoLevel(infoLevel.getSelectedOptionValue());
			}
		}
		
		// Keys with their own field are written through typed setters and then skipped with
		// continue. When deliveryCompressedFiles is unticked, the four pattern keys fall through
		// to the generic lookup below, which still stores the trimmed value of the field found by
		// that name.
		while (iterator.hasNext()) {
			String propertyName = iterator.next();
			if("STARTExtra".equals(propertyName)) {
				STARTextra.getValue();
			}
			if ("ClearingPeriod".equalsIgnoreCase(propertyName)) {
				applicationProperty.setClearingPeriod(clearingPeriod.getValue());
				continue;
			}

			if ("Route".equalsIgnoreCase(propertyName)) {
				applicationProperty.setRoute(route.getSelectedOptionValue());
				continue;
			}
			if ("DeliveryCompressedFiles".equalsIgnoreCase(propertyName)) {
				applicationProperty.setDeliveryCompressedFiles(deliveryCompressedFiles.getValue());
				continue;
			}
			if (deliveryCompressedFiles.getValueAsBoolean()) {
				if ("UnzipPattern".equalsIgnoreCase(propertyName)) {
					applicationProperty.setUnzipPattern(unzipPattern.getValue());
					continue;
				}
				if ("DataPattern".equalsIgnoreCase(propertyName)) {
					applicationProperty.setDataPattern(dataPattern.getValue());
					continue;
				}
				if ("ImagePattern".equalsIgnoreCase(propertyName)) {
					applicationProperty.setImagePattern(imagePattern.getValue());
					continue;
				}
				if ("AttachmentPattern".equalsIgnoreCase(propertyName)) {
					applicationProperty.setAttachmentPattern(attachmentPattern.getValue());
					continue;
				}
			}
			if ("MappingAuthorisation".equalsIgnoreCase(propertyName)) {
				applicationProperty.setMappingAuthorisation(mappingAuthorisation.getValue());
				continue;
			}
			if ("ArchiveURL".equalsIgnoreCase(propertyName)) {
				applicationProperty.setArchiveURL(archiveURL.getValue());
				continue;
			}
			if ("ArchiveMode".equalsIgnoreCase(propertyName)) {
				applicationProperty.setArchiveMode(archiveMode.getSelectedOptionValue());
				continue;
			}
			if ("FAKfolderInvoiceAttach".equalsIgnoreCase(propertyName)) {
				applicationProperty.setFakFolderInvoiceAttachment(FAKfolderInvoiceAttachment.getValue());
				continue;
			}
			if ("DocsPro".equalsIgnoreCase(propertyName)) {
				applicationProperty.setDocsProClientNumber(docsProClientNumber.getValue());
			}
			
			// Generic path: the trimmed value of the component named by the key. Active keys turn
			// on the matching flag after a licence check, and the flag-driven blocks then validate
			// that application's libraries or sign-on.
			InputComponent ic = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, propertyName, true);
			if (ic != null) {
				String value = ic.getValue().trim();
				
				// A failed licence check adds a message naming the module code, marks the
				// checkbox, switches to the applications tab and shows the screen again through
				// main.
				if("CMSPRSActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleCMSPRSCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleCMSPRSCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					cmsprs = true;
				}
				if("FISActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleFISCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleFISCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					fis = true;
				}
				if("FMSActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleFMSCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleFMSCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					fms = true;
				}
				if("FAKFISActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleFAKFISCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleFAKFISCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					fakfis = true;
				}
				if("FAKFMSActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleFAKFMSCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleFAKFMSCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					fakfms = true;
				}
				if("EMISActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleEMISCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleEMISCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					emis = true;
				}
				if("TMSActive".equals(propertyName) && value.equals("true")){
					LicenseChecker.Result result = eMappingLicenseChecker.validateLicense("EMAP", EMappingConstants.getInstance().getModuleTMSCode());
					if(result.isNOTOk()){
						String message = translate("No_license_for")	+ ": "+ "EMAP" +" Module : " + EMappingConstants.getInstance().getModuleTMSCode();
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					tms = true;
				}
				// START needs no licence check; its flag only turns on validation of
				// STARTDataLibrary.
				if("STARTActive".equals(propertyName) && value.equals("true")){								
					start = true;
				}
				// These blocks test the flags and not the current key. So they run for the key
				// that set the flag and again for each later key in the list that has a component,
				// which makes their results depend on the order of ApplicationProperty.getKeyList.
				if(fis){
					String library = FISdtaLib.getValue();
					InputComponent icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FISDataLibrary", true);
					String message= validateFISDataLibrary(library , icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					library = FISprgLib.getValue();
					icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FISProgramLibrary", true);
					message= validateProgramLibrary(library , icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					library = FISmnuLib.getValue();
					icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FISMenuLibrary", true);
					message= validateFISMenuLibrary(library , icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);	
					}
				}
				if(fms){
					String verzorgingsgebied = FMSVerzgebied.getValue();
					InputComponent icVerzorginsgebied = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FMSVerzorgingsgebied", true);
					String message= validateServiceArea(verzorgingsgebied , icVerzorginsgebied);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icVerzorginsgebied.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					// Signs on through FMSOAINIT_Adapter with the FMSVerzgebied value. A trimmed
					// reply that is empty or contains either of the two accepted texts counts as
					// success; any other text is shown as the error.
					FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter(as400);
					message = fmsOAInit.aanmelden(verzorgingsgebied, "", "").trim();
					if(!message.contains("*AANLOG(N) is reeds actief") && !message.contains("FMS0501")){
						if(message.length() > 0) {
							dataObject.addUIObject(new Message(message));
							icVerzorginsgebied.setInvalidTag();
							mainPanel.setActiveTab(1);
							return main(dataObject);
						}
					}
				}
				if(fakfis){
					String verzorgingsgebied = FAKFISVerzgebied.getValue();
					InputComponent icVerzorginsgebied = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FAKFISVerzorgingsgebied", true);
					String message= validateServiceArea(verzorgingsgebied , icVerzorginsgebied);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icVerzorginsgebied.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					String dataLibraryFAKFIS = FAKFISdtaLib.getValue();
					InputComponent icdataLibraryFAKFIS = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FAKFISDataLibrary", true);
					message = validateFAKDataLibrary(dataLibraryFAKFIS, icdataLibraryFAKFIS, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icdataLibraryFAKFIS.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					String gebruikersgroep = FAKFISGebrkGroep.getValue();
					String boekjaar = FAKFISBoekjaar.getValue();
					// A failed login is reported with the adapter's first message. After a
					// successful login, a FAKFIS subfolder is created under the root path if it is
					// missing.
					FakoainiteAdapter fakoainiteAdapterFIS = new FakoainiteAdapter(as400);
					try{
						fakoainiteAdapterFIS.login(verzorgingsgebied,gebruikersgroep,boekjaar);
					} catch (Exception e) {
						message = fakoainiteAdapterFIS.getFirstMessage().trim();
						dataObject.addUIObject(new Message(message));
						icVerzorginsgebied.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					File root = new File(fileRootPath.getValue());
					checkAndOrCreateDir(dataObject, new File(root, "FAKFIS"));
				}
				if(fakfms){
					String verzorgingsgebied = FAKFMSVerzgebied.getValue();
					InputComponent icVerzorginsgebied = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FAKFMSVerzorgingsgebied", true);
					String message= validateServiceArea(verzorgingsgebied , icVerzorginsgebied);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icVerzorginsgebied.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					String dataLibraryFAKFMS = FAKFMSdtaLib.getValue();
					InputComponent icdataLibraryFAKFMS = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "FAKFMSDataLibrary", true);
					message = validateFAKDataLibrary(dataLibraryFAKFMS, icdataLibraryFAKFMS, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icdataLibraryFAKFMS.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					String gebruikersgroep = FAKFMSGebrkGroep.getValue();
					String boekjaar = FAKFMSBoekjaar.getValue();
					String verzorgingsgebiedFMS = FMSVerzgebied.getValue();
					String administratieFMS = FMSAdminstratie.getValue();
					// FAKFMS login also takes the FMSVerzgebied and FMSAdminstratie values from
					// the application table, besides its own fields.
					nl.quarara.api.fakfms.FakoainiteAdapter fakoainiteAdapterFMS = new nl.quarara.api.fakfms.FakoainiteAdapter(as400);
					try{
						fakoainiteAdapterFMS.login(verzorgingsgebied,gebruikersgroep,boekjaar,verzorgingsgebiedFMS,administratieFMS);
					} catch (Exception e) {
						message = fakoainiteAdapterFMS.getFirstMessage().trim();
						dataObject.addUIObject(new Message(message));
						icVerzorginsgebied.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);
					}
					File root = new File(fileRootPath.getValue());
					checkAndOrCreateDir(dataObject, new File(root, "FAKFMS"));
				}
				if(cmsprs){
					String library = PRSdtaLib.getValue();
					InputComponent icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "PRSDataLibrary", true);
					String message= validateCMSPRSDataLibrary(library , icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);	
					}
				}
				if(emis){
					// The EMIS and ELSA libraries are read from ApplicationProperty and not from
					// on-screen fields. The values checked are the ones the property instance
					// holds at this point of the loop.
					String library = ApplicationProperty.getInstance().getEMISDataLibrary();
					InputComponent icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "EMISDataLibrary", true);
					String message= validateEMISDataLibrary(library , icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);	
					}
					library = ApplicationProperty.getInstance().getEMISProgramLibrary();
					icLib = (InputComponent)mainPanel.getUIOBjectByName(InputComponent.class,"EMISProgramLibrary" , true);
					message = validateProgramLibrary(library, icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);	
					}
					library = ApplicationProperty.getInstance().getELSADataLibrary();
					icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "ELSADataLibrary", true);
					message = validateELSADataLibrary(library, icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);	
					}
				}
				if(start){	
					String library = STARTdtaLib.getValue();
					InputComponent icLib = (InputComponent) mainPanel.getUIOBjectByName(InputComponent.class, "STARTDataLibrary", true);
					String message= validateStartDataLibrary(library , icLib, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						icLib.setInvalidTag();
						mainPanel.setActiveTab(1);
						return main(dataObject);	
					}
					// For the STARTExtra key, the value stored below is taken untrimmed straight
					// from the field and replaces the trimmed copy.
					if("STARTExtra".equals(propertyName)) {
						value = STARTextra.getValue();
					}
				}
				
				// CentralLibrary is checked on the key itself, and a failure is shown on the
				// general tab, where the field sits.
				if("CentralLibrary".equals(propertyName)){
					String message = validateCentralLibrary(value, ic, as400);
					if(message != null){
						dataObject.addUIObject(new Message(message));
						ic.setInvalidTag();
						mainPanel.setActiveTab(0);
						return main(dataObject);	
					}
				}
				
				// Runs only after every check for this key passed. A key that failed has already
				// returned, so its value is not applied.
				applicationProperty.setProperty(propertyName, value);
			}
		}
		// At least one of CMSPRS, FIS, FMS, FAKFIS or FAKFMS must have been ticked; otherwise the
		// msg_NoApplication message is shown and nothing is stored.
		if (!fis && !fms && !cmsprs && !fakfis && !fakfms) {
			dataObject.addUIObject(new Message("msg_NoApplication"));
			mainPanel.setActiveTab(1);
			return main(dataObject);
		}
		// All three property sets are stored together. The adapter is then destroyed and the
		// screen moves on to FileAdapter.show.
		applicationProperty.store();
		jeeLogProperty.store();
		emailProperty.store();
		destroyAdapter(this.dataObject);
		dataObject.addUIObject(new RedirectAction(FileAdapter.class.getName(), "show"));
		return dataObject;
	}
	
	/**
	 * Returns null when the library is valid, or a message or message key otherwise. It first
	 * checks that the library exists, then that it holds a PRODINFO data area. Example: library
	 * ABC is checked as /QSYS.LIB/ABC.LIB/PRODINFO.DTAARA. Every failure marks ic invalid here,
	 * before the caller marks it again.
	 */
	private String validateProgramLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/PRODINFO.DTAARA").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_valid_program_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Same pattern as validateProgramLibrary, but the library must contain the FAGVERSLEV data
	 * area.
	 */
	private String validateFISDataLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/FAGVERSLEV.DTAARA").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_valid_data_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Same pattern, with the CMNPLIB data area required in the menu library.
	 */
	private String validateFISMenuLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/CMNPLIB.DTAARA").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_valid_menu_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Same pattern, with the PRSDTA data area required in the CMSPRS data library.
	 */
	private String validateCMSPRSDataLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/PRSDTA.DTAARA").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_ valid_data_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Same pattern, with the EMSBLIB data area required.
	 */
	private String validateEMISDataLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/EMSBLIB.DTAARA").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_ valid_data_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Same pattern, but here the marker is a file object, INSTALLAPP.FILE, and not a data area.
	 */
	private String validateStartDataLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/INSTALLAPP.FILE").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_ valid_data_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Same pattern, with the ELSBLIB data area required.
	 */
	private String validateELSADataLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/ELSBLIB.DTAARA").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_ valid_data_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * The base check that every library validator runs first. An empty name gives
	 * tmp-empty-mandatory, an exception from the lookup gives its message, and a missing library
	 * gives library_does_not_exist. The name is not trimmed, so a blank but non-empty name goes on
	 * to the lookup.
	 */
	private String validateLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		if(library.length() == 0){
			message = "tmp-empty-mandatory";
			ic.setInvalidTag();
			return message;
		}
		try {
			// Builds the IBM i integrated file system path of the library object itself, for
			// example /QSYS.LIB/ABC.LIB.
			exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB").exists();
		} catch(Exception e){
			message = e.getMessage();
			ic.setInvalidTag();
			return message;
		}
		if(!exists){
			message = "library_does_not_exist";
			ic.setInvalidTag();
			return message;
		}
		return message;
	}
	
	/**
	 * Same pattern, with the LCIMOD program object required in the central library.
	 */
	private String validateCentralLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/LCIMOD.PGM").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_ valid_central_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}
	
	/**
	 * Checks only that the value is not empty; a value made of spaces passes.
	 */
	private String validateServiceArea(String serviceArea, InputComponent ic) throws Exception {
		String message = null;
		if(serviceArea.length() == 0){
			message = "tmp-empty-mandatory";
			ic.setInvalidTag();
			return message;
		}
		return message;
	}
	
	/**
	 * Unlike the other library validators, a blank value is accepted and skips all checks, so the
	 * FAK data library may be left empty.
	 */
	private String validateFAKDataLibrary(String library, InputComponent ic, AS400Enhanced as400) throws Exception {
		boolean exists;
		String message = null;
		if(library.trim().length()== 0){
			return message;
		}
		message = validateLibrary(library, ic, as400);
		if(message == null){
			try {
				exists = new ObjectDescription(as400, "/QSYS.LIB/"+library+".LIB/FAKATTACH.FILE").exists();
			} catch(Exception e){
				message = e.getMessage();
				ic.setInvalidTag();
				return message;
			}
			if(!exists){
				message = "not_a_ valid_data_library";
				ic.setInvalidTag();
				return message;
			}
		}
		return message;
	}

	/**
	 * Creates the root folder first and then its eight subfolders, skipping any that exist. A
	 * blank root path creates nothing and adds no message, so save returns with no feedback.
	 */
	public DataObject mkdirsfileDir(DataObject dataObject) throws Exception {
		if (fileRootPath.getValue().trim().length() > 0) {
			File root = new File(fileRootPath.getValue());
			checkAndOrCreateDir(dataObject, root);
			checkAndOrCreateDir(dataObject, new File(root, "Definitions"));
			checkAndOrCreateDir(dataObject, new File(root, "Processed"));
			checkAndOrCreateDir(dataObject, new File(root, "NotProcessed"));
			checkAndOrCreateDir(dataObject, new File(root, "Errors"));
			checkAndOrCreateDir(dataObject, new File(root, "Monitoring"));
			checkAndOrCreateDir(dataObject, new File(root, "Export"));
			checkAndOrCreateDir(dataObject, new File(root, "PreProcessing"));
			checkAndOrCreateDir(dataObject, new File(root, "Archive"));
		}
		return dataObject;
	}
	
	/**
	 * Adds a message naming each folder it creates, or an error window when mkdirs returns false
	 * or a SecurityException occurs. An existing folder or null adds nothing. No caller in this
	 * class uses the returned object.
	 */
	private DataObject checkAndOrCreateDir(DataObject dataObject, File dir) {
		try{
			if( dir != null && !dir.exists()) {
				if(!dir.mkdirs()){
					dataObject.addUIObject(new ErrorWindow("create_folder_failed"));
					return dataObject;
				} else {
					String message = "Mappen aangemaakt: " + dir.toString();
					dataObject.addUIObject(new Message(message));
					return dataObject;
				}
			}
			
			return this.dataObject;
		} catch (SecurityException e){
			dataObject.addUIObject(new ErrorWindow("not_authorized_to_create_folder"));
			return dataObject;
		}
	}
	
	/**
	 * Passes its argument to setName, which is the name the load loops and save use to find the
	 * box by property key, for example FISActive.
	 */
	private class CustomCheckBox extends CheckBox {
		private static final long serialVersionUID = 1L;

		public CustomCheckBox(String name) {
			setName(name);
		}
	}

	@Override
	public String getShortDescription() {
		return "Property";
	}
	
	// Logtable
	private CollectionTable logTable = null;
	/**
	 * NAMES, LABELS and SIZES are parallel arrays: index i gives column i its name, label and
	 * width, for example name with width 250.
	 */
	private final static String[] NAMES = { "name", "date", "time", "size", "directory" };
	private final static String[] LABELS = { "Label.Name", "Label.Date", "Label.Time", "Label.Size", "Label.Directory" };
	private static final short[] SIZES = { 250, 80 , 70, 70, 70} ;
	/**
	 * Passed to both log table constructors as their row count argument.
	 */
	private static final int NUMBEROFTABLEROWS = 12;
	
	/**
	 * Builds the per-row context menu; see FileRowMethod.
	 */
	protected TableRowMethod tableRowMethod = new FileRowMethod();
	private Action[] rowActions;
	private Action[] headerActions;
	/**
	 * The folder being listed. null makes LogFileHelper.getFiles list its default location;
	 * downloadLog sets it when a folder is opened, and back replaces it.
	 */
	private ReportFile home;
	/**
	 * Parent path of the folder opened last. back lists this path.
	 */
	private String returnToParent;
	/**
	 * The rows selected in confirmDelete; delete works only on this array.
	 */
	private Object[] files;
	
	/**
	 * Set from the first folder opened and never reset afterwards.
	 */
	private String root;
	private Table applicationTable = null;
	private Table emailTable = null;
	
	private FieldGroup fgLog = new FieldGroup();
	private FloatBar fbDelete = new FloatBar();
	/**
	 * Created by downloadLog or confirmDelete, then re-added to fbDelete by refresh and delete
	 * because createLogTable replaces that bar.
	 */
	private Action back;

	/**
	 * Lists the folder in home, sorted by name, with multiple selection. It also replaces fbDelete
	 * with a new bar holding refresh and delete, so every caller must add fbDelete again after
	 * calling this.
	 */
	private void createLogTable() throws Exception {
		File file = null;
		if (home != null) {
			file = home.getFile();
		}
		logTable = new CollectionTable(ReportFile.class, LogFileHelper.getFiles(file), NUMBEROFTABLEROWS);
		logTable.setName(PAGE);
		logTable.setColumnNames(NAMES);
		logTable.setColumnLabels(LABELS);
		logTable.orderByColumn(NAMES[0]);
		logTable.setColumnSizes(SIZES);
		logTable.setSortable(true);
		logTable.setMultipleSelectable();

		Action refresh = new Action("Button.Refresh", this, "refresh");
		Action confirmDelete = new Action("Button.Delete", this, "confirmDelete");
		
		fbDelete = new FloatBar();
		fbDelete.addAction(refresh);
		fbDelete.addAction(confirmDelete);
		
		Action downloadLog = new Action("Button.Download", this, "downloadLog");
		downloadLog.setIsDownloadAction(true);
		Action open = new Action("Button.Open", this, "downloadLog");
		// FileRowMethod picks from this array by index: 0 (download) for files and 1 (open) for
		// folders. Both run downloadLog.
		rowActions = new Action[] { downloadLog, open, confirmDelete };
		headerActions = new Action[] { refresh };

		TableHelper.createMenu(logTable, headerActions, rowActions, tableRowMethod);
		logTable.reload();
	}

	/**
	 * Drops the table so it is listed again from home, and keeps the user on the log tab. back is
	 * added to the new bar again when it exists, so the way back to the parent folder stays.
	 */
	public DataObject refresh(DataObject dataObject)throws Exception {
		logTable = null;	
		mainPanel.setActiveTab(2);
		fgLog.removeAllUIObjects();
		fgLog.add(getLogTable());
		if(back != null) {
			fbDelete.addAction(back);
		}
		fgLog.add(fbDelete);
		return main(dataObject);
	}

	/**
	 * Both row actions land here. A folder is opened in the table and a file is sent as a
	 * download, and the flag on the executed action is switched to match.
	 */
	public DataObject downloadLog(DataObject dataObject) throws Exception {
		ReportFile reportFile = (ReportFile) TableHelper.getSelectedItem(dataObject);
		Action action = (Action) dataObject.getExecutedActionObject();

		// Opening a folder makes it the new home and records its parent for back. The table is
		// rebuilt for that folder and a fresh back action is put on the bar.
		if (reportFile.getFile().isDirectory()) {
			home = reportFile;
			if (root == null) {
				root = home.getFile().getParent();
			}
			returnToParent = reportFile.getFile().getParent();
			action.setIsDownloadAction(false);
			
			mainPanel.setActiveTab(2);
			logTable = null;
			fgLog.removeAllUIObjects();
			fgLog.add(getLogTable());
			
			back = new Action("Button.Back", this, "back");
			fbDelete.addAction(back);
			fgLog.add(fbDelete);
			return main(dataObject);
		}

		// A file is sent as text/plain, with a save dialog that offers the file's own name.
		action.setIsDownloadAction(true);
		BinaryObject bobj = new BinaryObject(LogFileHelper.getBytes(reportFile.getFile()), "text/plain", dataObject);
		bobj.openSaveAsDialog(reportFile.getName());
		return bobj;
	}

	/**
	 * Keeps the selection in files and shows a separate confirmation screen.
	 * createConfirmationTable replaces logTable, and fbDelete is replaced by a bar holding delete,
	 * back and refresh.
	 */
	public DataObject confirmDelete(DataObject dataObject) throws Exception {
		files = TableHelper.getSelectedItems(logTable, dataObject);
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Title.DeleteLogFiles", "screen_name"));
		dataObject.addUIObject(createConfirmationTable());

		Action delete = new Action("Button.Delete", this, "delete");
		back = new Action("Button.Back", this, "back");
		Action refresh = new Action("Button.Refresh", this, "refresh");
		
		fbDelete = new FloatBar();
		fbDelete.addAction(delete);
		fbDelete.addAction(back);
		fbDelete.addAction(refresh);
		dataObject.addUIObject(fbDelete);
		return dataObject;
	}


	/**
	 * Lists only the selected rows in the same column layout, without menus or multiple selection.
	 * An empty selection gives an empty table.
	 */
	private CollectionTable createConfirmationTable() throws Exception {
		ArrayList<Object> list = new ArrayList<Object>(files.length);
		for (int i = 0; i < files.length; i++) {
			list.add(files[i]);
		}
		logTable = new CollectionTable(ReportFile.class, list, NUMBEROFTABLEROWS);
		logTable.setName(PAGE);
		logTable.setColumnNames(NAMES);
		logTable.setColumnLabels(LABELS);
		logTable.orderByColumn(NAMES[0]);
		logTable.setColumnSizes(SIZES);
		logTable.setSortable(true);
		logTable.reload();
		return logTable;
	}

	/**
	 * Adds an error message for each file that could not be deleted, then lists home again. The
	 * containsUIObject check keeps back from being added a second time, since confirmDelete
	 * already put it on this bar.
	 */
	public DataObject delete(DataObject dataObject) throws Exception {
		for (int i = 0; i < files.length; i++) {
			ReportFile reportFile = (ReportFile) files[i];
			if (!LogFileHelper.delete(reportFile.getFile())) {
				dataObject.addUIObject(new Message(reportFile.getName() + " "
						+ dataObject.translate("deletion_failed", dataObject.getLocale()), "error"));
			}
		}
		
		logTable = null;
		mainPanel.setActiveTab(2);
		fgLog.removeAllUIObjects();
		fgLog.add(getLogTable());
		
		if(back != null) {
			if(!fbDelete.containsUIObject(back, false)) {
				fbDelete.addAction(back);
			}
		}
		
		fgLog.add(fbDelete);
		return main(dataObject);
	}
	
	/**
	 * Lists the folder recorded in returnToParent, or the default listing when none was recorded.
	 * The bar that is re-added is the current fbDelete.
	 */
	public DataObject back(DataObject dataObject) throws Exception {
		mainPanel.setActiveTab(2);
		logTable = null;
		fgLog.removeAllUIObjects();
		home = returnToParent == null ? null : new ReportFile(new File(returnToParent));
		
		fgLog.add(getLogTable());
		fgLog.add(fbDelete);
		return main(dataObject);
	}
	
	/**
	 * Returns the translated text for the Process.LogFiles key.
	 */
	public String getDescription() {
		return translate("Process.LogFiles");
	}

	/**
	 * Gives each log row a context menu with a single action copied from the rowActions passed in.
	 * Because index 0 or 1 is chosen, that array must hold at least two actions.
	 */
	private class FileRowMethod implements TableRowMethod, Serializable {
		private static final long serialVersionUID = 5587843220765380751L;

		@Override
		public void postprocesCreatedRow(TableRow row, ContextAction[] rowActions) throws Exception {
			ReportFile reportFile = (ReportFile) row.getObject();
			int i = 0;
			if (reportFile.getFile().isDirectory()) {
				i = 1;
			}
			ContextMenu menu = new ContextMenu();
			ContextAction rowAction = new ContextAction(rowActions[i].getName());
			rowAction.setAdapter(rowActions[i].getPageid());
			rowAction.setMethod(rowActions[i].getMethod());
			// Only file rows are marked as downloads; folder rows open in place through
			// downloadLog.
			if (i == 0) {
				rowAction.setIsDownloadAction(true);
			}
			menu.addContextMenuItem(rowAction);
			row.setContextMenu(menu);
		}
	}
	@Override
	public String getProcessIconUrl() {
		return "cog.png";
	}
}
