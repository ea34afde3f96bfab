/*
 * Holds the application's configuration as one shared set of name/value pairs loaded from
 * application settings records, with typed getters and setters over it. getInstance builds the
 * object once, and its constructor copies every setting the settings manager returns into an
 * in-memory Properties table. Reads and writes then touch only that table until store pushes each
 * entry back through the manager's findOrCreate. Reads go through getProperty, which supplies
 * defaults for a few keys, retries a lowercase-initial key in capitalized form and never returns
 * null. Writes go through setProperty, which trims values and turns null into an empty string.
 */
package nl.quarara.emap.properties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import nl.quarara.emap.db.ApplicationSetting;
import nl.quarara.emap.db.ApplicationSettingManager;
import nl.quarara.emap.db.ApplicationSettingManagerFactory;

/**
 * Implements Serializable, but the shared object is referenced from a static field, and Java
 * serialization does not write static fields.
 */
public class ApplicationProperty implements Serializable {

	public static int ANTROWS = 10;

	// SystemManager
	public static final String PRSDTALIB = "PRSDataLibrary";
	/**
	 * Each constant in this block is a setting name used as a key into properties, not the
	 * setting's value.
	 */
	public static final String FAKFISDTALIB  = "FAKFISDataLibrary";
	public static final String FAKFMSDTALIB  = "FAKFMSDataLibrary";
	
	public static final String FMSVERZORGINGSGEBIED = "FMSVerzorgingsgebied";
	public static final String FAKFISVERZORGINGSGEBIED = "FAKFISVerzorgingsgebied";
	public static final String FAKFMSVERZORGINGSGEBIED = "FAKFMSVerzorgingsgebied";
	public static final String FAKFISGEBRUIKERSGROEP = "FAKFISGebrkGroep";
	public static final String FAKFMSGEBRUIKERSGROEP = "FAKFMSGebrkGroep";
	public static final String FMSADMINISTRATIE = "FMSAdminstratie";
	public static final String FMSFAKVERZORGINGSGEBIED = "FMSFAKverzgebied";
	public static final String FAKFISBOEKJAAR = "FAKFISBoekjaar";
	public static final String FAKFMSBOEKJAAR = "FAKFMSBoekjaar";
	public static final String FISPRGLIB = "FISProgramLibrary";
	public static final String FISDTALIB = "FISDataLibrary";
	public static final String FISMNULIB = "FISMenuLibrary";	
	public static final String EMISPRGLIB = "EMISProgramLibrary";
	public static final String EMISDTALIB = "EMISDataLibrary";
	public static final String ELSADTALIB = "ELSADataLibrary";
	public static final String TMSPRGLIB = "TMSProgramLibrary";
	public static final String TMSDTALIB = "TMSDataLibrary";
	public static final String SERVERAPP     = "EMAP";
	public static final String SERVERAPP_FMS = "FMS";
	public static final String SERVERAPP_FIS = "FIS2000";
	public static final String SERVERAPP_CMSPRS = "CMSPRS";
	public static final String SERVERAPP_EMIS = "EMIS";
	public static final String SERVERAPP_FAKFIS = "FAKFIS";
	public static final String SERVERAPP_FAKFMS = "FAKFMS";
	public static final String SERVERAPP_TMS = "TMS";

	// Property
	public static final String CENTRAL_LIBRARY = "CentralLibrary";
	public static final String ROUTE = "Route";
	public static final String ARCHIVEURL = "ArchiveURL";
	public static final String FILENAME = "emapping.properties";
	public static final String FIS_ACTIVE = "FISActive";
	public static final String FMS_ACTIVE = "FMSActive";
	public static final String CMSPRS_ACTIVE = "CMSPRSActive";
	public static final String EMIS_ACTIVE = "EMISActive";
	public static final String FAKFIS_ACTIVE = "FAKFISActive";	
	public static final String FAKFMS_ACTIVE = "FAKFMSActive";
	public static final String TMS_ACTIVE = "TMSActive";

	public static final String FILEROOTPATH = "FileRootPath";
	public static final String CLEARINGPERIOD = "ClearingPeriod";
	public static final String DEFINITIONS = "Definitions";
	public static final String DEFINITIONSFILE = "DefinitionFile";
	public static final String TRANSLATION_TABLE_FILE = "TranslationTableFile";
	public static final String PROCESSED = "Processed";
	public static final String NOTPROCESSED = "NotProcessed";
	public static final String MONITORING = "Monitoring";
	public static final String ERRORS = "Errors";
	public static final String EXPORT = "Export";
	public static final String PREPROCESSING = "PreProcessing";
	public static final String ARCHIVE = "Archive";
	public static final String UNZIPPATTERN = "UnzipPattern";
	public static final String DATAPATTERN = "DataPattern";
	public static final String IMAGEPATTERN = "ImagePattern";
	public static final String ATTACHMENTPATTERN = "AttachmentPattern";
	public static final String DELIVERYCOMPRESSEDFILES =  "DeliveryCompressedFiles";
	public static final String ARCHIVEMODE = "ArchiveMode";
	/**
	 * These four names are both the accepted values of ArchiveMode and keys of their own, written
	 * by the setArchiveMode* setters.
	 */
	public static final String ARCHIVEMODENONE = "None";
	public static final String ARCHIVEMODESFM = "SFM";
	public static final String ARCHIVEMODEDOCSPRO = "DocsPro";
	public static final String ARCHIVEMODEFOLDER = "Folder";
	public static final String DOCSPROCLIENTNUMBER = "DocsProClientNumber";
	public static final String INVOICECONSTANTID = "InvoiceConstantID";
	public static final String FAKFOLDERINVOICEATTACHMENT = "FAKfolderInvoiceAttach";
			
	public static final String FAKFIS = "FAKFIS";
	public static final String FAKFMS = "FAKFMS";
	
	public static final String AUTOMATICPROCESNOTPROCESSEDFOLDER = "AutoNotProcessedFolder";
	public static final String MAPPINGAUTHORISATION = "MappingAuthorisation";

	/**
	 * Ordered catalogue of setting names, filled once in the static initializer. getKeyList hands
	 * out this same list, so a caller that changes it changes it for every other caller. It does
	 * not decide what is loaded or stored; the constructor and store follow the database contents
	 * and the in-memory table.
	 */
	public static final List keys;
	public static final int TIMER_DELAY = 100000;
	public static final int TIMER_PERIOD = 100000;
	public static final int TIMER_DELAY_SECONDS = 15000;
	public static final int TIMER_PERIOD_SECONDS = 15000;

	/**
	 * Shared object, null until the first getInstance call and never reset afterwards, so settings
	 * changed in the database later are not reread by it.
	 */
	public static ApplicationProperty instance = null;

	/**
	 * In-memory copy of all settings keyed by name; because the field is public, writing to it
	 * directly skips the trimming and null handling in setProperty.
	 */
	public Properties properties = null;

	static {
		// Order matters only to code that iterates getKeyList. The archive mode values None, SFM
		// and DocsPro are listed here as keys as well.
		keys = new ArrayList();
		keys.add(FIS_ACTIVE);		
		keys.add(FMS_ACTIVE);
		keys.add(CMSPRS_ACTIVE);		
		keys.add(EMIS_ACTIVE);
		keys.add(FAKFIS_ACTIVE);
		keys.add(FAKFMS_ACTIVE);
		
		keys.add(TMS_ACTIVE);

		keys.add(PRSDTALIB);
		keys.add(FMSVERZORGINGSGEBIED);
		keys.add(FAKFISVERZORGINGSGEBIED);
		keys.add(FAKFMSVERZORGINGSGEBIED);
		keys.add(FAKFISDTALIB);
		keys.add(FAKFMSDTALIB);	
		keys.add(FAKFISGEBRUIKERSGROEP);
		keys.add(FAKFMSGEBRUIKERSGROEP);
		keys.add(FAKFISBOEKJAAR);
		keys.add(FAKFMSBOEKJAAR);
		keys.add(FMSADMINISTRATIE);
		keys.add(FMSFAKVERZORGINGSGEBIED);
		keys.add(FISPRGLIB);
		keys.add(FISDTALIB);
		keys.add(FISMNULIB);
		keys.add(EMISPRGLIB);
		keys.add(EMISDTALIB);
		keys.add(ELSADTALIB);
		keys.add(TMSPRGLIB);
		keys.add(TMSDTALIB);

		keys.add(FILEROOTPATH);
		keys.add(CLEARINGPERIOD);
		keys.add(DEFINITIONS);
		keys.add(PROCESSED);
		keys.add(NOTPROCESSED);
		keys.add(MONITORING);
		keys.add(ERRORS);
		keys.add(EXPORT);
		keys.add(PREPROCESSING);
		keys.add(ARCHIVE);
		keys.add(SERVERAPP);
		keys.add(CENTRAL_LIBRARY);
		keys.add(ARCHIVEURL);
		keys.add(ROUTE);
		keys.add(UNZIPPATTERN);
		keys.add(DATAPATTERN);
		keys.add(IMAGEPATTERN);
		keys.add(ATTACHMENTPATTERN);
		keys.add(DELIVERYCOMPRESSEDFILES);
		keys.add(ARCHIVEMODE);
		keys.add(ARCHIVEMODENONE);
		keys.add(ARCHIVEMODESFM);
		keys.add(ARCHIVEMODEDOCSPRO);
		keys.add(DOCSPROCLIENTNUMBER);
		keys.add(INVOICECONSTANTID);
		keys.add(FAKFOLDERINVOICEATTACHMENT);
		keys.add(AUTOMATICPROCESNOTPROCESSEDFOLDER);
		keys.add(MAPPINGAUTHORISATION);
		keys.add(FAKFIS);
		keys.add(FAKFMS);
	}

	/**
	 * Private, so instances come only from getInstance. Properties is a Hashtable, so a record
	 * with a null name or value throws NullPointerException here and aborts the load. When two
	 * records share a name, the later one wins.
	 */
	private ApplicationProperty() throws Exception {
		this.properties = new Properties();
	
		Iterator iter = ApplicationSettingManagerFactory.getInstance().getCollection(null).iterator();
		
		while (iter.hasNext()) { 
			ApplicationSetting property = (ApplicationSetting) iter.next();
			properties.put(property.getName(), property.getValue());
		}
	}

	/**
	 * @exception Exception
	 */
	public void store() throws Exception {
		// Walks every key currently in memory, including keys added by setters that were never
		// read from the database, and sets each value on the record the manager finds or creates
		// for that key.
		ApplicationSettingManager manager = ApplicationSettingManagerFactory.getInstance();

		for (Iterator iter = this.properties.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			ApplicationSetting  propertiesInUA3000 = manager.findOrCreate(key);
			propertiesInUA3000.setValue(this.properties.getProperty(key));
		}
	}

	/**
	 * The first caller pays for the database read. If the constructor throws, instance stays null
	 * and the next call tries the load again.
	 */
	public static ApplicationProperty getInstance() throws Exception {
		if (instance == null) {
			instance = new ApplicationProperty();
		}
		return instance;
	}

	/**
	 * @param key
	 * @return String
	 */
	public String getProperty(String key) {
		// Raw lookup. In each default block below, && binds tighter than ||, so each test reads
		// as: key matches and (value is null or value is blank). For example, UnzipPattern stored
		// as "  " yields "*.zip", and any key outside the five is left untouched by these blocks.
		String value = properties.getProperty(key);
		
		// Indien er geen centrale library is, dan wordt deze de default library
		if (key.equals(CENTRAL_LIBRARY) && value == null || key.equals(CENTRAL_LIBRARY)
				&& value.trim().length() == 0) 
			value = "IBSNLCENV";
		
	
		// Indien geen UnzipPattern, dan is er de default naam
		if (key.equals(UNZIPPATTERN) && value == null || key.equals(UNZIPPATTERN)
				&& value.trim().length() == 0) 
			value = "*.zip";
		
		// Indien geen DataPattern, dan is er de default naam
		if (key.equals(DATAPATTERN) && value == null || key.equals(DATAPATTERN)
				&& value.trim().length() == 0) 
			value = "*\\[*].xml";
		
		// Indien geen ImagePattern, dan is er de default naam
		if (key.equals(IMAGEPATTERN) && value == null || key.equals(IMAGEPATTERN)
				&& value.trim().length() == 0) 
			value = "*\\[*].pdf";
		
		// Indien geen AttachmentPattern, dan is er de default naam
		if (key.equals(ATTACHMENTPATTERN) && value == null || key.equals(ATTACHMENTPATTERN)
				&& value.trim().length() == 0) 
			value = "*\\bijlage[*].pdf";
		
		// Fallback for keys written with a lowercase first letter. getProperty("dataPattern")
		// finds nothing, takes "d", sees that "D" differs, and recurses with "DataPattern", which
		// also receives its default if blank. The new key starts with an upper-case character, so
		// the recursion goes one level at most.
		if (value == null) {
			String key2 = key.substring(0,1);
			if (!key2.toUpperCase().equals(key2)) {
				value = getProperty(key2.toUpperCase()+key.substring(1,key.length()));
			}
			
		}
		
		// Callers can rely on a non-null, trimmed result. A missing key becomes "", which is why
		// the is*Active checks read false when a flag is unset.
		if (value == null) return "";
		value = value.trim();
		return value;
	}

	/**
	 * @param key
	 * @param value
	 */
	public void setProperty(String key, String value) {
		// Values are trimmed on the way in as well, so " true " stored here compares equal to
		// "true" later. Null is stored as "" because Properties cannot hold null.
		if (value == null) {
			value = "";
		} else {
			value = value.trim();
		}
		properties.setProperty(key, value);
	}

	/**
	 * @return List
	 */
	public static List getKeyList() {
		return keys;
	}

	/**
	 * @return String
	 */
	public String getCentralLibrary() {
		// Never empty, because an unset or blank CentralLibrary is replaced by the fixed default
		// library name in getProperty.
		return getProperty(CENTRAL_LIBRARY);
	}

	/**
	 * 
	 * @return String
	 */
	public String getArchiveURL() {
		return getProperty(ARCHIVEURL);
	}

	/**
	 * 
	 * @param	String archiveURL
	 */
	public void setArchiveURL(String archiveURL) {
		setProperty(ARCHIVEURL, archiveURL);
	}

	/**
	 * 
	 * @return String
	 */
	public String getRoute() {
		// getProperty never returns null, so only the blank test takes effect here. An unset Route
		// yields the literal text "NotProcessed", which is the key name held by NOTPROCESSED, not
		// the value stored under that key.
		String route = getProperty(ROUTE);
		if (route == null || route.trim().length() == 0) 
			route = NOTPROCESSED;
		return route;
	}

	/**
	 * 
	 * @param	String route
	 */
	public void setRoute(String route) {
		setProperty(ROUTE, route);
	}

	/**
	 * 
	 * @return String
	 */
	public String getArchiveMode() {
		// An unset or blank ArchiveMode reads as "None".
		String ArchiveMode = getProperty(ARCHIVEMODE);
		if (ArchiveMode == null || ArchiveMode.trim().length() == 0) 
			ArchiveMode = ARCHIVEMODENONE;
		return ArchiveMode;
	}

	/**
	 * 
	 * @param	String archiveMode (None, SFM, DocsPro)
	 */
	public void setArchiveMode(String archiveMode) {
		setProperty(ARCHIVEMODE, archiveMode);
	}
	
	/**
	 * 
	 * @param	String archiveModeNone
	 */
	public void setArchiveModeNone(String archiveModeNone) {
		// Records the value under the mode's own key and copies it into ArchiveMode, so whichever
		// of the four setArchiveMode* setters runs last decides the current mode.
		setProperty(ARCHIVEMODENONE, archiveModeNone);		
		setProperty(ARCHIVEMODE, archiveModeNone);
	}
	
	/**
	 * 
	 * @param	String archiveModeSFM
	 */
	public void setArchiveModeSFM(String archiveModeSFM) {
		// Same two writes as setArchiveModeNone, here for the SFM key.
		setProperty(ARCHIVEMODESFM, archiveModeSFM);
		setProperty(ARCHIVEMODE, archiveModeSFM);
	}
	
	/**
	 * 
	 * @param	String archiveModeDocsPro
	 */
	public void setArchiveModeDocsPro(String archiveModeDocsPro) {
		// Same two writes, here for the DocsPro key.
		setProperty(ARCHIVEMODEDOCSPRO, archiveModeDocsPro);
		setProperty(ARCHIVEMODE, archiveModeDocsPro);
	}
	
	
	/**
	 * 
	 * @param	String archiveModeFolder
	 */
	public void setArchiveModeFolder(String archiveModeFolder) {
		// Same two writes, here for the Folder key.
		setProperty(ARCHIVEMODEFOLDER, archiveModeFolder);
		setProperty(ARCHIVEMODE, archiveModeFolder);
	}
	
	/**
	 * @return String
	 */
	public String getDeliveryCompressedFiles () {
		return getProperty(DELIVERYCOMPRESSEDFILES);
	}
	
	/**
	 * 
	 *
	 * @param	String deliveryCompressedFiles
	 */
	public void setDeliveryCompressedFiles (String deliveryCompressedFiles) {
		setProperty(DELIVERYCOMPRESSEDFILES, deliveryCompressedFiles);
	}
	
	/**
	 * @return String
	 */
	public String getUnzipPattern() {
		// Returns "*.zip" when unset or blank, through the default in getProperty.
		return getProperty(UNZIPPATTERN);
	}
	
	/**
	 * 
	 *
	 * @param	String UnzipPattern
	 */
	public void setUnzipPattern (String UnzipPattern) {
		setProperty(UNZIPPATTERN, UnzipPattern);
	}
	
	
	/**
	 * @return String
	 */
	public String getDataPattern() {
		// Falls back to the built-in data pattern in getProperty when unset or blank.
		return getProperty(DATAPATTERN);
	}
	
	/**
	 * 
	 * 
	 * @param	String DataPattern
	 */
	public void setDataPattern(String DataPattern) {
		setProperty(DATAPATTERN, DataPattern);
	}

	
	/**
	 * @return String
	 */
	public String getImagePattern() {
		// Falls back to the built-in image pattern in getProperty when unset or blank.
		return getProperty(IMAGEPATTERN);
	}
	
	/**
	 * 
	 * 
	 * @param	String ImagePattern
	 */
	public void setImagePattern(String ImagePattern) {
		setProperty(IMAGEPATTERN, ImagePattern);
	}
	
	
	/**
	 * @return String
	 */
	public String getAttachmentPattern() {
		// Falls back to the built-in attachment pattern in getProperty when unset or blank.
		return getProperty(ATTACHMENTPATTERN);
	}
	
	/**
	 * 
	 * @param	String AttachmentPattern
	 */
	public void setAttachmentPattern(String AttachmentPattern) {
		setProperty(ATTACHMENTPATTERN, AttachmentPattern);
	}
	
	
	/**
	 * @return String
	 */
	public String getDocsProClientNumber() {
		return getProperty(DOCSPROCLIENTNUMBER);
	}
	
	/**
	 * 
	 * @param	String DocsProClientNumber
	 */
	public void setDocsProClientNumber(String DocsProClientNumber) {
		setProperty(DOCSPROCLIENTNUMBER, DocsProClientNumber);
	}


	
	
	
	/**
	 * @return String
	 */
	public String getFileRootPath() {
		return getProperty(FILEROOTPATH);
	}

	/**
	 * @return String
	 */
	public String getDefinitions() {
		return getProperty(DEFINITIONS);
	}


	/**
	 * @return String
	 */
	public String getProcessed() {
		return getProperty(PROCESSED);
	}

	/**
	 * @return String
	 */
	public String getNotProcessed() {
		return getProperty(NOTPROCESSED);
	}
	
	/**
	 * @return String
	 */
	public String getMonitoring() {
		return getProperty(MONITORING);
	}


	/**
	 * @return String
	 */
	public String getErrors() {
		return getProperty(ERRORS);
	}

	/**
	 * @return String
	 */
	public String getExport() {
		return getProperty(EXPORT);
	}

	/**
	 * @return String
	 */
	public String getPreProcessing() {
		return getProperty(PREPROCESSING);
	}

	/**
	 * @return String
	 */
	public String getArchive() {
		return getProperty(ARCHIVE);
	}

	/**
	 * @return String
	 */
	public String getClearingPeriod() {
		return getProperty(CLEARINGPERIOD);
	}

	/**
	 * @param String clearingPeriod
	 */
	public void setClearingPeriod(String clearingPeriod) {
		setProperty(CLEARINGPERIOD, clearingPeriod);
	}

	/**
	 * @return String
	 */
	public String getFakfis() {
		return getProperty(FAKFIS);
	}


	public String getFakfms() {
		return getProperty(FAKFMS);
	}
	
	
	/**
	 * 
	 * @return String
	 */
	public String getFakFolderInvoiceAttachment() {
		// Upper-cased after lookup; the trim repeats what getProperty already did, so " yes "
		// comes back as "YES".
		return getProperty(FAKFOLDERINVOICEATTACHMENT).toUpperCase().trim();
	}

	/**
	 * 
	 * @param	String FAKfolderInvoiceAttachment
	 */
	public void setFakFolderInvoiceAttachment(String FAKfolderInvoiceAttachment) {
		setProperty(FAKFOLDERINVOICEATTACHMENT, FAKfolderInvoiceAttachment);
	}

	/**
	 * @return boolean
	 */
	public boolean isFMSActive() {
		// True only for "true" in any letter case after trimming. A missing or empty value, or
		// other text such as "yes" or "1", gives false.
		return getProperty(FMS_ACTIVE).equalsIgnoreCase("true");
	}

	/**
	 * @return boolean
	 */
	public boolean isFISActive() {
		// Same "true" test as isFMSActive; the key starts with an upper-case letter, so the
		// lowercase fallback never applies.
		return getProperty(FIS_ACTIVE).equalsIgnoreCase("true");
	}
	
	/**
	 * @return boolean
	 */
	public boolean isCMSPRSActive() {
		return getProperty(CMSPRS_ACTIVE).equalsIgnoreCase("true");
	}
	
	/**
	 * @return boolean
	 */
	public boolean isEMISActive() {
		return getProperty(EMIS_ACTIVE).equalsIgnoreCase("true");
	}
	
	/**
	 * @return boolean
	 */
	public boolean isTMSActive() {
		return getProperty(TMS_ACTIVE).equalsIgnoreCase("true");
	}
	
	/**
	 * @return boolean
	 */
	public boolean isFAKFISActive() {
		return getProperty(FAKFIS_ACTIVE).equalsIgnoreCase("true");
	}
	
	/**
	 * @return boolean
	 */
	public boolean isFAKFMSActive() {
		return getProperty(FAKFMS_ACTIVE).equalsIgnoreCase("true");
	}
	
	
	/**
	 * @return String
	 */
	public String getEMISDataLibrary() {
		// Library names come back upper-cased, e.g. a stored " abc " returns "ABC"; an unset name
		// returns "".
		return getProperty(EMISDTALIB).toUpperCase().trim();
	}

	/**
	 * @return String
	 */

	public String getEMISProgramLibrary() {
		return getProperty(EMISPRGLIB).toUpperCase().trim();
	}
	/**
	 * @return String
	 */
	public String getELSADataLibrary() {
		return getProperty(ELSADTALIB).toUpperCase().trim();
	}

	/**
	 * @return String
	 */
	public String getFISDataLibrary() {
		return getProperty(FISDTALIB).toUpperCase().trim();
	}

	
	
	/**
	 * @return String
	 */
	public String getFISMenulibrary() {
		return getProperty(FISMNULIB).toUpperCase().trim();
	}
	
	
	/**
	 * @return String
	 */
	public String getFISProgramLibrary() {
		return getProperty(FISPRGLIB).toUpperCase().trim();
	}

	/**
	 * @return String
	 */
	public String getFakfisgebruikersgroep() {

		// Same upper-casing as the library getters, applied to the group setting.
		return getProperty(FAKFISGEBRUIKERSGROEP).toUpperCase().trim();
	}
	
	public String getFakfmsgebruikersgroep() {
		return getProperty(FAKFMSGEBRUIKERSGROEP).toUpperCase().trim();
	}

	/**
	 * @return String
	 */
	public String getFakfisboekjaar() {

		// Returned as upper-cased text; no numeric parsing or range check happens here.
		return getProperty(FAKFISBOEKJAAR).toUpperCase().trim();
	}
	
	public String getFakfmsboekjaar() {

		return getProperty(FAKFMSBOEKJAAR).toUpperCase().trim();
	}

	/**
	 * @return String
	 */
	public String getFMSVerzorginsgebied() {

		// Upper-cased like the library getters; an unset value gives "".
		return getProperty(FMSVERZORGINGSGEBIED).toUpperCase().trim();
	}
	/**
	 * @return String
	 */
	public String getFMSAdminstratie() {

		return getProperty(FMSADMINISTRATIE).toUpperCase().trim();
	}
	
	public String getFMSFAKverzgebied() {

		return getProperty(FMSFAKVERZORGINGSGEBIED).toUpperCase().trim();
	}
	
	
	/**
	 * @return String
	 */
	public String getTMSDataLibrary() {
		return getProperty(TMSDTALIB).toUpperCase().trim();
	}

	/**
	 * @return String
	 */

	public String getTMSProgramLibrary() {
		return getProperty(TMSPRGLIB).toUpperCase().trim();
	}
	
	/**
	 * @return String
	 */

	public String getPRSDataLibrary() {
		return getProperty(PRSDTALIB).toUpperCase().trim();
	}
	
	/**
	 * @return String
	 */

	public String getFAKFMSVerzorgingsgebied() {
		return getProperty(FAKFMSVERZORGINGSGEBIED).toUpperCase().trim();
	}
	
	/**
	 * @return String
	 */

	public String getFAKFISVerzorgingsgebied() {
		return getProperty(FAKFISVERZORGINGSGEBIED).toUpperCase().trim();
	}
	
	
	
	
	public String getInvoiceConstantID() {
		// Unlike the neighbouring getters, this one keeps the stored letter case.
		return getProperty(INVOICECONSTANTID).trim();
	}

	
	
	/**
	 * @return String
	 */

	public String getFakfisdtalib() {
		return getProperty(FAKFISDTALIB).toUpperCase().trim();
	}
	public String getFakfmsdtalib() {
		return getProperty(FAKFMSDTALIB).toUpperCase().trim();
	}
	
	
	/**
	 * @return boolean
	 */
	public boolean isAUTOMATICPROCESNOTPROCESSEDFOLDERActive() {
		// Same case-insensitive "true" test as the other is*Active methods; unset gives false.
		return getProperty(AUTOMATICPROCESNOTPROCESSEDFOLDER).equalsIgnoreCase("true");
	}

	/**
	 * @return boolean
	 */
	public boolean isMAPPINGAUTHORISATIONactive() {
		return getProperty(MAPPINGAUTHORISATION).equalsIgnoreCase("true");
	}

	/**
	 * Of the boolean flags in this class, only this one has a setter. Pass "true" in any case to
	 * make isMAPPINGAUTHORISATIONactive return true.
	 */
	public void setMappingAuthorisation(String mappingAuthorisation) {
		setProperty(MAPPINGAUTHORISATION, mappingAuthorisation);
	}


}
