/*
 * Declares the contract for one stored action record. It holds a flat set of String, boolean, int
 * and long properties, read and written through getters and setters. It also has four child
 * relations (mappings, structures, filters and selections), each read through a
 * nl.quarara.jsql.Query, and it converts to and from ActionDataDataBean. The string constants name
 * those properties and relations, and each property constant holds exactly the name of the
 * matching ActionDataDataBean field. Every method except getDataTarget and setDataTarget declares
 * java.lang.Exception, so callers must catch it or pass it on.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.application.DataTarget;
import nl.quarara.jsql.BusinessObject;

/**
 * Implementations reach callers through ActionDataManager, whose create, findOrCreate,
 * findByPrimaryKey and getFirstObject methods return this interface type rather than a concrete
 * class.
 */
public interface ActionData extends BusinessObject
{
	/**
	 * The property-name constants are ordered by their string values, compared case-sensitively.
	 * That is why ACONTO ("aConto") comes before ACTION_ABORT ("actionAbort") and why the FTP_
	 * entries ("fTP...") come before FILE ("file"). Each value matches an ActionDataDataBean field
	 * name letter for letter, including directExcutable and emailAdress as spelled, so renaming a
	 * constant value or a bean field on one side alone breaks the match.
	 */
	public static final java.lang.String ACONTO = "aConto";
	public static final java.lang.String ACTION_ABORT = "actionAbort";
	public static final java.lang.String ACTUAL_EXECUTED_BOOKING_BATCH_DATE = "actualExecutedBookingBatchDate";
	public static final java.lang.String ADMINISTRATION = "administration";
	public static final java.lang.String AMENDABLE = "amendable";
	public static final java.lang.String APPLICATION = "application";
	public static final java.lang.String BATCH_TYPE = "batchType";
	public static final java.lang.String BOOKYEAR = "bookyear";
	public static final java.lang.String COMBINE_FILES = "combineFiles";
	public static final java.lang.String CREDIT_DEBIT = "creditDebit";
	public static final java.lang.String DATA_LIBRARY = "dataLibrary";
	public static final java.lang.String DESCRIPTION = "description";
	/**
	 * The value keeps the spelling directExcutable, the same as the bean field and the
	 * getDirectExcutable and setDirectExcutable methods.
	 */
	public static final java.lang.String DIRECT_EXCUTABLE = "directExcutable";
	public static final java.lang.String DOC_GERICHT_OF_FIN_MUTATIE = "docGerichtOfFinMutatie";
	public static final java.lang.String EMAIL_ADRESS = "emailAdress";
	public static final java.lang.String ENCODING = "encoding";
	public static final java.lang.String END_OF_LINE = "endOfLine";
	public static final java.lang.String ERASABLE = "erasable";
	public static final java.lang.String EXCLUDE_NULL_INVOICES = "excludeNullInvoices";
	public static final java.lang.String EXTENSION = "extension";
	public static final java.lang.String EXTRA_LIBRARY = "extraLibrary";
	/**
	 * These values start with a lower-case f followed by TP, which matches the bean fields
	 * fTPPassword, fTPPath and so on, while the accessor names use the upper-case FTP form, as in
	 * getFTPUse.
	 */
	public static final java.lang.String FTP_PASSWORD = "fTPPassword";
	public static final java.lang.String FTP_PATH = "fTPPath";
	public static final java.lang.String FTP_SYSTEM = "fTPSystem";
	public static final java.lang.String FTP_USE = "fTPUse";
	public static final java.lang.String FTP_USER = "fTPUser";
	public static final java.lang.String FILE = "file";
	public static final java.lang.String FILE_UNIQUE = "fileUnique";
	/**
	 * FILTERS, MAPPINGS, SELECTIONS and STRUCTURES name the four child relations, not bean fields.
	 * They pair with the getFilters..., getMappings..., getSelections... and getStructures... read
	 * methods and the add and remove overloads below.
	 */
	public static final java.lang.String FILTERS = "filters";
	public static final java.lang.String HEADING = "heading";
	public static final java.lang.String HEADING_LINES = "headingLines";
	public static final java.lang.String ID = "id";
	public static final java.lang.String INTERNAL_SCHEDULE = "internalSchedule";
	public static final java.lang.String INVOICE_CONSTANT_FIELD = "invoiceConstantField";
	public static final java.lang.String INVOICE_CONSTANT_ID = "invoiceConstantId";
	/**
	 * The constant names are built differently (JOBQ against JOB_Q_LIBRARY), but both values
	 * follow the bean fields jobQ and jobQLibrary.
	 */
	public static final java.lang.String JOBQ = "jobQ";
	public static final java.lang.String JOB_Q_LIBRARY = "jobQLibrary";
	public static final java.lang.String KIND = "kind";
	public static final java.lang.String MAIL_ALWAYS = "mailAlways";
	public static final java.lang.String MAPPINGS = "mappings";
	public static final java.lang.String MODULE = "module";
	public static final java.lang.String ORIGIN = "origin";
	public static final java.lang.String PROCESS_TYPE = "processType";
	public static final java.lang.String PROGRAM_LIBRARY = "programLibrary";
	public static final java.lang.String REGISTER = "register";
	public static final java.lang.String RETRIEVE_ACCOUNT = "retrieveAccount";
	public static final java.lang.String ROOT = "root";
	public static final java.lang.String SALARY_DATA_LIBRARY = "salaryDataLibrary";
	public static final java.lang.String SCHEDULE = "schedule";
	public static final java.lang.String SELECTIONS = "selections";
	public static final java.lang.String SEPARATION = "separation";
	public static final java.lang.String SERVICE_AREA = "serviceArea";
	public static final java.lang.String SERVICE_AREA_FMS = "serviceAreaFMS";
	public static final java.lang.String SOORT_MUTATIE = "soortMutatie";
	public static final java.lang.String STRUCTURES = "structures";
	public static final java.lang.String SUPPRESS_ZERO_LINES = "suppressZeroLines";
	public static final java.lang.String UNIQUE_DC = "uniqueDC";
	public static final java.lang.String USER_GROUP = "userGroup";
	public static final java.lang.String USER_ID = "userID";
	
	/**
	 * HAS_FILTER, HAS_SCHEDULE and HAS_SELECTION name values that are reached only through
	 * getHasFilter, getHasSchedule and getHasSelection. ActionDataDataBean has no field for any of
	 * them, so a bean from getDataBean, or a bean passed to update, cannot carry them.
	 */
	public static final java.lang.String HAS_FILTER = "hasFilter";
	
	/**
	 * TYPE_SEND and TYPE_RETRIEVE are plain values rather than property names, unlike the
	 * constants around them.
	 */
	public static final java.lang.String TYPE_SEND = "send";
	public static final java.lang.String TYPE_RETRIEVE = "retrieve";
	
	public static final java.lang.String HAS_SCHEDULE = "hasSchedule";
	
	public static final java.lang.String HAS_SELECTION = "hasSelection";

	/**
	 * The id can be read here but has no setter in this interface, although ActionDataDataBean has
	 * setId. In the shown code an id is supplied through the bean or through
	 * ActionDataManager.create(long).
	 */
	public long getId() throws java.lang.Exception;

	/**
	 * From here on the getters follow the field order of ActionDataDataBean, not the alphabetical
	 * order of the constants above.
	 */
	public java.lang.String getProcessType() throws java.lang.Exception;

	public java.lang.String getApplication() throws java.lang.Exception;

	public java.lang.String getDescription() throws java.lang.Exception;

	public java.lang.String getInternalSchedule() throws java.lang.Exception;

	public java.lang.String getSchedule() throws java.lang.Exception;

	public java.lang.String getExtension() throws java.lang.Exception;

	public java.lang.String getSeparation() throws java.lang.Exception;

	public java.lang.String getEndOfLine() throws java.lang.Exception;

	public java.lang.String getEncoding() throws java.lang.Exception;

	public java.lang.String getFile() throws java.lang.Exception;

	public boolean getFileUnique() throws java.lang.Exception;

	public java.lang.String getKind() throws java.lang.Exception;

	public java.lang.String getUserID() throws java.lang.Exception;

	public boolean getHeading() throws java.lang.Exception;

	/**
	 * headingLines is the only int property. The bean starts it at 1, while every boolean there
	 * starts false and the long id starts at 0.
	 */
	public int getHeadingLines() throws java.lang.Exception;

	public boolean getSuppressZeroLines() throws java.lang.Exception;

	public boolean getCombineFiles() throws java.lang.Exception;

	public boolean getAmendable() throws java.lang.Exception;

	public boolean getErasable() throws java.lang.Exception;

	public java.lang.String getOrigin() throws java.lang.Exception;

	public java.lang.String getModule() throws java.lang.Exception;

	public java.lang.String getRegister() throws java.lang.Exception;

	public java.lang.String getBatchType() throws java.lang.Exception;

	public java.lang.String getRoot() throws java.lang.Exception;

	public java.lang.String getServiceArea() throws java.lang.Exception;

	public java.lang.String getDataLibrary() throws java.lang.Exception;

	public java.lang.String getProgramLibrary() throws java.lang.Exception;

	public java.lang.String getSalaryDataLibrary() throws java.lang.Exception;

	public java.lang.String getSoortMutatie() throws java.lang.Exception;

	public java.lang.String getCreditDebit() throws java.lang.Exception;

	public java.lang.String getDocGerichtOfFinMutatie() throws java.lang.Exception;

	public java.lang.String getInvoiceConstantId() throws java.lang.Exception;

	public java.lang.String getUserGroup() throws java.lang.Exception;

	public java.lang.String getBookyear() throws java.lang.Exception;

	public java.lang.String getServiceAreaFMS() throws java.lang.Exception;

	public java.lang.String getAdministration() throws java.lang.Exception;

	public java.lang.String getEmailAdress() throws java.lang.Exception;

	public java.lang.String getInvoiceConstantField() throws java.lang.Exception;

	public boolean getDirectExcutable() throws java.lang.Exception;

	public boolean getActionAbort() throws java.lang.Exception;

	public boolean getRetrieveAccount() throws java.lang.Exception;

	public java.lang.String getExtraLibrary() throws java.lang.Exception;

	public boolean getExcludeNullInvoices() throws java.lang.Exception;

	public boolean getUniqueDC() throws java.lang.Exception;

	/**
	 * This returns a boolean flag, matching the boolean bean field of the same name, not a date
	 * value.
	 */
	public boolean getActualExecutedBookingBatchDate() throws java.lang.Exception;

	public java.lang.String getJobQLibrary() throws java.lang.Exception;

	public java.lang.String getJobQ() throws java.lang.Exception;

	/**
	 * getFTPUse is a boolean. The four FTP getters after it return Strings and are kept apart from
	 * it, as in the bean.
	 */
	public boolean getFTPUse() throws java.lang.Exception;

	public java.lang.String getFTPSystem() throws java.lang.Exception;

	public java.lang.String getFTPUser() throws java.lang.Exception;

	public java.lang.String getFTPPassword() throws java.lang.Exception;

	public java.lang.String getFTPPath() throws java.lang.Exception;

	public boolean getMailAlways() throws java.lang.Exception;

	public boolean getAConto() throws java.lang.Exception;
	
	/**
	 * Each relation has five read forms, and each takes a Query: the single-object form returns
	 * one Mapping, then come a Collection, a DOM Document, a DocumentFragment and an ArrayList of
	 * fragments. The Collection and ArrayList are raw types, so the compiler does not check their
	 * element types and callers cast the elements themselves.
	 */
	public nl.quarara.emap.db.Mapping getMappingsObject(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.Collection getMappingsCollection(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.Document getMappingsDocument(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.DocumentFragment getMappingsDocumentFragment(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.ArrayList getMappingsDocumentFragmentArrayList(nl.quarara.jsql.Query q) throws java.lang.Exception;

	/**
	 * These are the same five read forms as for mappings; the single-object form returns a
	 * Structure.
	 */
	public nl.quarara.emap.db.Structure getStructuresObject(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.Collection getStructuresCollection(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.Document getStructuresDocument(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.DocumentFragment getStructuresDocumentFragment(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.ArrayList getStructuresDocumentFragmentArrayList(nl.quarara.jsql.Query q) throws java.lang.Exception;

	/**
	 * These are the same five read forms; the single-object form returns a Filter.
	 */
	public nl.quarara.emap.db.Filter getFiltersObject(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.Collection getFiltersCollection(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.Document getFiltersDocument(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.DocumentFragment getFiltersDocumentFragment(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.ArrayList getFiltersDocumentFragmentArrayList(nl.quarara.jsql.Query q) throws java.lang.Exception;

	/**
	 * For selections the single-object form returns SelectionData, not a class named after the
	 * relation as with Mapping, Structure and Filter. The add and remove overloads below use that
	 * type too.
	 */
	public nl.quarara.emap.db.SelectionData getSelectionsObject(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.Collection getSelectionsCollection(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.Document getSelectionsDocument(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public org.w3c.dom.DocumentFragment getSelectionsDocumentFragment(nl.quarara.jsql.Query q) throws java.lang.Exception;
	public java.util.ArrayList getSelectionsDocumentFragmentArrayList(nl.quarara.jsql.Query q) throws java.lang.Exception;

	/**
	 * The setters follow the getters in the same order with matching value types. There is one
	 * setter per bean property except id, and none for the has* values. Each setter declares
	 * Exception, so a write can fail at the call itself.
	 */
	public void setProcessType(java.lang.String value) throws java.lang.Exception;

	public void setApplication(java.lang.String value) throws java.lang.Exception;

	public void setDescription(java.lang.String value) throws java.lang.Exception;

	public void setInternalSchedule(java.lang.String value) throws java.lang.Exception;

	public void setSchedule(java.lang.String value) throws java.lang.Exception;

	public void setExtension(java.lang.String value) throws java.lang.Exception;

	public void setSeparation(java.lang.String value) throws java.lang.Exception;

	public void setEndOfLine(java.lang.String value) throws java.lang.Exception;

	public void setEncoding(java.lang.String value) throws java.lang.Exception;

	public void setFile(java.lang.String value) throws java.lang.Exception;

	public void setFileUnique(boolean value) throws java.lang.Exception;

	public void setKind(java.lang.String value) throws java.lang.Exception;

	public void setUserID(java.lang.String value) throws java.lang.Exception;

	public void setHeading(boolean value) throws java.lang.Exception;

	/**
	 * This takes any int. Neither this signature nor the bean's setHeadingLines bounds the value,
	 * so zero or negative counts are passed on as they are.
	 */
	public void setHeadingLines(int value) throws java.lang.Exception;

	public void setSuppressZeroLines(boolean value) throws java.lang.Exception;

	public void setCombineFiles(boolean value) throws java.lang.Exception;

	public void setAmendable(boolean value) throws java.lang.Exception;

	public void setErasable(boolean value) throws java.lang.Exception;

	public void setOrigin(java.lang.String value) throws java.lang.Exception;

	public void setModule(java.lang.String value) throws java.lang.Exception;

	public void setRegister(java.lang.String value) throws java.lang.Exception;

	public void setBatchType(java.lang.String value) throws java.lang.Exception;

	public void setRoot(java.lang.String value) throws java.lang.Exception;

	public void setServiceArea(java.lang.String value) throws java.lang.Exception;

	public void setDataLibrary(java.lang.String value) throws java.lang.Exception;

	public void setProgramLibrary(java.lang.String value) throws java.lang.Exception;

	public void setSalaryDataLibrary(java.lang.String value) throws java.lang.Exception;

	public void setSoortMutatie(java.lang.String value) throws java.lang.Exception;

	public void setCreditDebit(java.lang.String value) throws java.lang.Exception;

	public void setDocGerichtOfFinMutatie(java.lang.String value) throws java.lang.Exception;

	public void setInvoiceConstantId(java.lang.String value) throws java.lang.Exception;

	public void setUserGroup(java.lang.String value) throws java.lang.Exception;

	public void setBookyear(java.lang.String value) throws java.lang.Exception;

	public void setServiceAreaFMS(java.lang.String value) throws java.lang.Exception;

	public void setAdministration(java.lang.String value) throws java.lang.Exception;

	public void setEmailAdress(java.lang.String value) throws java.lang.Exception;

	public void setInvoiceConstantField(java.lang.String value) throws java.lang.Exception;

	public void setDirectExcutable(boolean value) throws java.lang.Exception;

	public void setActionAbort(boolean value) throws java.lang.Exception;

	public void setRetrieveAccount(boolean value) throws java.lang.Exception;

	public void setExtraLibrary(java.lang.String value) throws java.lang.Exception;

	public void setExcludeNullInvoices(boolean value) throws java.lang.Exception;

	public void setUniqueDC(boolean value) throws java.lang.Exception;

	/**
	 * This takes a boolean, in line with the boolean getter and the bean field, despite the date
	 * in the name.
	 */
	public void setActualExecutedBookingBatchDate(boolean value) throws java.lang.Exception;

	public void setJobQLibrary(java.lang.String value) throws java.lang.Exception;

	public void setJobQ(java.lang.String value) throws java.lang.Exception;

	public void setFTPUse(boolean value) throws java.lang.Exception;

	public void setFTPSystem(java.lang.String value) throws java.lang.Exception;

	public void setFTPUser(java.lang.String value) throws java.lang.Exception;

	public void setFTPPassword(java.lang.String value) throws java.lang.Exception;

	public void setFTPPath(java.lang.String value) throws java.lang.Exception;

	public void setMailAlways(boolean value) throws java.lang.Exception;

	public void setAConto(boolean value) throws java.lang.Exception;

	/**
	 * add and remove come in overload pairs for each relation. One form takes a raw Collection of
	 * children and the other a single child of the typed class. In this interface these eight
	 * methods are the only way to change relations, because the bean used by update has no
	 * relation fields.
	 */
	public void addMappings(java.util.Collection collectionMapping) throws java.lang.Exception;

	public void addMappings(nl.quarara.emap.db.Mapping mapping) throws java.lang.Exception;

	public void addStructures(java.util.Collection collectionStructure) throws java.lang.Exception;

	public void addStructures(nl.quarara.emap.db.Structure structure) throws java.lang.Exception;

	public void addFilters(java.util.Collection collectionFilter) throws java.lang.Exception;

	public void addFilters(nl.quarara.emap.db.Filter filter) throws java.lang.Exception;

	public void addSelections(java.util.Collection collectionSelectionData) throws java.lang.Exception;

	public void addSelections(nl.quarara.emap.db.SelectionData selectionData) throws java.lang.Exception;

	/**
	 * The remove overloads mirror the add overloads one for one, with the same raw Collection and
	 * typed single-child forms for each relation.
	 */
	public void removeMappings(java.util.Collection collectionMapping) throws java.lang.Exception;

	public void removeMappings(nl.quarara.emap.db.Mapping mapping) throws java.lang.Exception;

	public void removeStructures(java.util.Collection collectionStructure) throws java.lang.Exception;

	public void removeStructures(nl.quarara.emap.db.Structure structure) throws java.lang.Exception;

	public void removeFilters(java.util.Collection collectionFilter) throws java.lang.Exception;

	public void removeFilters(nl.quarara.emap.db.Filter filter) throws java.lang.Exception;

	public void removeSelections(java.util.Collection collectionSelectionData) throws java.lang.Exception;

	public void removeSelections(nl.quarara.emap.db.SelectionData selectionData) throws java.lang.Exception;

	/**
	 * getDataBean and getActionDataDataBean both return ActionDataDataBean. That bean is the flat
	 * form of the properties above: it has no field for the relations, the has* values or the
	 * DataTarget, so none of these come across in it.
	 */
	public ActionDataDataBean getDataBean() throws java.lang.Exception;

	public ActionDataDataBean getActionDataDataBean() throws java.lang.Exception;

	/**
	 * delete takes no argument, so it acts on the record this object represents.
	 */
	public void delete() throws java.lang.Exception;

	/**
	 * update takes the same flat bean type that getDataBean returns. Any relation changes must go
	 * through the add and remove methods instead, since the bean has no place for them.
	 */
	public void update(ActionDataDataBean actionDataDataBean) throws java.lang.Exception;
	
	public boolean getHasFilter() throws java.lang.Exception;
	
	/**
	 * The type comes from nl.quarara.emap.application and has no counterpart in
	 * ActionDataDataBean, so converting to the bean leaves it out.
	 */
	public void setDataTarget(DataTarget dataTarget);

    public DataTarget getDataTarget();
    
    /**
     * This is a second end-of-line accessor alongside getEndOfLine. It has no bean field or
     * constant of its own, and both methods return String.
     */
    public java.lang.String getEndOfLineCharSequence() throws java.lang.Exception;
    
    /**
     * This returns a String, while getHasFilter and getHasSelection return boolean, so callers
     * cannot test it as a flag.
     */
    public java.lang.String getHasSchedule() throws java.lang.Exception;
    
    public boolean getHasSelection() throws java.lang.Exception;
}
