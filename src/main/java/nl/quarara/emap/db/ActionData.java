/*
 * Declares the action record as a business object made of typed properties with paired getters and
 * setters, string constants naming those properties, and four child relations (mappings,
 * structures, filters and selections) that can be read, added to and removed from. Each relation
 * is read through a Query and can come back as one object, a Collection, a DOM Document, a
 * DocumentFragment or an ArrayList of fragments. A whole record can also be read as an
 * ActionDataDataBean and written back from one, and each action can carry a DataTarget. Apart from
 * the DataTarget pair, every method is declared to throw Exception, so callers must handle or
 * propagate it.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.emap.application.DataTarget;
import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.Query;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public interface ActionData extends BusinessObject {
    /**
     * Each value is the property name with a lower-case first letter, matching the getter suffix:
     * FTP_PASSWORD is "fTPPassword" for getFTPPassword and ACONTO is "aConto" for getAConto;
     * spellings follow the getters exactly, including DIRECT_EXCUTABLE and EMAIL_ADRESS.
     */
    String ACONTO = "aConto";
    String ACTION_ABORT = "actionAbort";
    String ACTUAL_EXECUTED_BOOKING_BATCH_DATE = "actualExecutedBookingBatchDate";
    String ADMINISTRATION = "administration";
    String AMENDABLE = "amendable";
    String APPLICATION = "application";
    String BATCH_TYPE = "batchType";
    String BOOKYEAR = "bookyear";
    String COMBINE_FILES = "combineFiles";
    String CREDIT_DEBIT = "creditDebit";
    String DATA_LIBRARY = "dataLibrary";
    String DESCRIPTION = "description";
    String DIRECT_EXCUTABLE = "directExcutable";
    String DOC_GERICHT_OF_FIN_MUTATIE = "docGerichtOfFinMutatie";
    String EMAIL_ADRESS = "emailAdress";
    String ENCODING = "encoding";
    String END_OF_LINE = "endOfLine";
    String ERASABLE = "erasable";
    String EXCLUDE_NULL_INVOICES = "excludeNullInvoices";
    String EXTENSION = "extension";
    String EXTRA_LIBRARY = "extraLibrary";
    String FTP_PASSWORD = "fTPPassword";
    String FTP_PATH = "fTPPath";
    String FTP_SYSTEM = "fTPSystem";
    String FTP_USE = "fTPUse";
    String FTP_USER = "fTPUser";
    String FILE = "file";
    String FILE_UNIQUE = "fileUnique";
    /**
     * FILTERS, MAPPINGS, SELECTIONS and STRUCTURES name the four child relations rather than
     * single-valued properties.
     */
    String FILTERS = "filters";
    String HEADING = "heading";
    String HEADING_LINES = "headingLines";
    String ID = "id";
    String INTERNAL_SCHEDULE = "internalSchedule";
    String INVOICE_CONSTANT_FIELD = "invoiceConstantField";
    String INVOICE_CONSTANT_ID = "invoiceConstantId";
    String JOBQ = "jobQ";
    String JOB_Q_LIBRARY = "jobQLibrary";
    String KIND = "kind";
    String MAIL_ALWAYS = "mailAlways";
    String MAPPINGS = "mappings";
    String MODULE = "module";
    String NUMBER_OF_DAYS = "numberOfDays";
    String ORIGIN = "origin";
    String PROCESS_TYPE = "processType";
    String PROGRAM_LIBRARY = "programLibrary";
    String REGISTER = "register";
    String RETRIEVE_ACCOUNT = "retrieveAccount";
    String ROOT = "root";
    String SALARY_DATA_LIBRARY = "salaryDataLibrary";
    String SCHEDULE = "schedule";
    String SELECTIONS = "selections";
    String SEPARATION = "separation";
    String SERVICE_AREA = "serviceArea";
    String SERVICE_AREA_FMS = "serviceAreaFMS";
    String SOORT_MUTATIE = "soortMutatie";
    String STRUCTURES = "structures";
    String SUPPRESS_ZERO_LINES = "suppressZeroLines";
    String UNIQUE_DC = "uniqueDC";
    String USER_GROUP = "userGroup";
    String USER_ID = "userID";
    /**
     * Pairs with getHasFilter, which has no setter in this interface.
     */
    String HAS_FILTER = "hasFilter";

    /**
     * These two hold plain values, not property names; no getter is named after them.
     */
    String TYPE_SEND = "send";
    String TYPE_RETRIEVE = "retrieve";
    /**
     * Like HAS_FILTER, these pair with getters that have no setter; getHasSchedule returns a
     * String while getHasSelection returns a boolean.
     */
    String HAS_SCHEDULE = "hasSchedule";
    String HAS_SELECTION = "hasSelection";

    /**
     * The id is a long and can only be read through this interface, since no setId is declared.
     */
    long getId() throws Exception;

    String getProcessType() throws Exception;

    String getApplication() throws Exception;

    String getDescription() throws Exception;

    String getInternalSchedule() throws Exception;


    String getSchedule() throws Exception;

    String getExtension() throws Exception;

    String getSeparation() throws Exception;

    String getEndOfLine() throws Exception;

    String getEncoding() throws Exception;

    String getFile() throws Exception;

    boolean getFileUnique() throws Exception;

    String getKind() throws Exception;

    String getUserID() throws Exception;

    boolean getHeading() throws Exception;

    /**
     * Apart from the long id, getHeadingLines and getNumberOfDays are the only numeric properties;
     * every other scalar is a String or a boolean.
     */
    int getHeadingLines() throws Exception;

    boolean getSuppressZeroLines() throws Exception;

    boolean getCombineFiles() throws Exception;

    boolean getAmendable() throws Exception;

    boolean getErasable() throws Exception;

    String getOrigin() throws Exception;

    String getModule() throws Exception;

    String getRegister() throws Exception;

    String getBatchType() throws Exception;

    String getRoot() throws Exception;

    String getServiceArea() throws Exception;

    String getDataLibrary() throws Exception;

    String getProgramLibrary() throws Exception;

    String getSalaryDataLibrary() throws Exception;

    String getSoortMutatie() throws Exception;

    String getCreditDebit() throws Exception;

    String getDocGerichtOfFinMutatie() throws Exception;

    String getInvoiceConstantId() throws Exception;

    String getUserGroup() throws Exception;

    /**
     * The book year is held as a String, not as a number.
     */
    String getBookyear() throws Exception;

    String getServiceAreaFMS() throws Exception;

    String getAdministration() throws Exception;

    String getEmailAdress() throws Exception;

    String getInvoiceConstantField() throws Exception;

    boolean getDirectExcutable() throws Exception;

    boolean getActionAbort() throws Exception;

    boolean getRetrieveAccount() throws Exception;

    String getExtraLibrary() throws Exception;

    boolean getExcludeNullInvoices() throws Exception;

    boolean getUniqueDC() throws Exception;

    boolean getActualExecutedBookingBatchDate() throws Exception;

    String getJobQLibrary() throws Exception;

    String getJobQ() throws Exception;

    boolean getFTPUse() throws Exception;

    String getFTPSystem() throws Exception;

    String getFTPUser() throws Exception;

    String getFTPPassword() throws Exception;

    String getFTPPath() throws Exception;


    boolean getMailAlways() throws Exception;

    boolean getAConto() throws Exception;

    int getNumberOfDays() throws Exception;

    /**
     * These two sit beside getErasable and getAmendable but have no constant in the list above.
     */
    boolean getWisbaar() throws Exception;

    boolean getWijzigbaar() throws Exception;

    /**
     * Each relation has five readers taking a Query: one element, a raw Collection, a DOM
     * Document, a DocumentFragment and a raw ArrayList, whose elements the caller has to cast.
     */
    Mapping getMappingsObject(Query queryObject) throws Exception;

    Collection getMappingsCollection(Query queryObject) throws Exception;

    Document getMappingsDocument(Query queryObject) throws Exception;

    DocumentFragment getMappingsDocumentFragment(Query queryObject) throws Exception;

    ArrayList getMappingsDocumentFragmentArrayList(Query queryObject) throws Exception;

    /**
     * Structures follow the same five-form pattern, with Structure as the single-element type.
     */
    Structure getStructuresObject(Query queryObject) throws Exception;

    Collection getStructuresCollection(Query queryObject) throws Exception;

    Document getStructuresDocument(Query queryObject) throws Exception;

    DocumentFragment getStructuresDocumentFragment(Query queryObject) throws Exception;

    ArrayList getStructuresDocumentFragmentArrayList(Query queryObject) throws Exception;

    /**
     * Filters follow the same pattern, with Filter as the single-element type.
     */
    Filter getFiltersObject(Query queryObject) throws Exception;

    Collection getFiltersCollection(Query queryObject) throws Exception;

    Document getFiltersDocument(Query queryObject) throws Exception;

    DocumentFragment getFiltersDocumentFragment(Query queryObject) throws Exception;

    ArrayList getFiltersDocumentFragmentArrayList(Query queryObject) throws Exception;

    /**
     * Selections follow the same pattern, with SelectionData as the single-element type and the
     * relation name given by SELECTIONS.
     */
    SelectionData getSelectionsObject(Query queryObject) throws Exception;

    Collection getSelectionsCollection(Query queryObject) throws Exception;

    Document getSelectionsDocument(Query queryObject) throws Exception;

    DocumentFragment getSelectionsDocumentFragment(Query queryObject) throws Exception;

    ArrayList getSelectionsDocumentFragmentArrayList(Query queryObject) throws Exception;

    /**
     * Setters mirror the scalar getters one for one; only id, the three has-getters and
     * getEndOfLineCharSequence lack one.
     */
    void setProcessType(String processType) throws Exception;

    void setApplication(String application) throws Exception;

    void setDescription(String description) throws Exception;

    void setInternalSchedule(String schedule) throws Exception;

    void setSchedule(String schedule) throws Exception;

    void setExtension(String extension) throws Exception;

    void setSeparation(String separation) throws Exception;

    void setEndOfLine(String endOfLine) throws Exception;

    void setEncoding(String encoding) throws Exception;

    void setFile(String file) throws Exception;

    void setFileUnique(boolean fileUnique) throws Exception;

    void setKind(String kind) throws Exception;

    void setUserID(String userId) throws Exception;

    void setHeading(boolean heading) throws Exception;

    void setHeadingLines(int headingLines) throws Exception;

    void setSuppressZeroLines(boolean suppressZeroLines) throws Exception;

    void setCombineFiles(boolean filesCombined) throws Exception;

    void setAmendable(boolean changable) throws Exception;

    void setErasable(boolean erasable) throws Exception;

    void setOrigin(String origin) throws Exception;

    void setModule(String module) throws Exception;

    void setRegister(String register) throws Exception;

    void setBatchType(String batchType) throws Exception;

    void setRoot(String root) throws Exception;

    void setServiceArea(String serviceArea) throws Exception;

    void setDataLibrary(String library) throws Exception;

    void setProgramLibrary(String library) throws Exception;

    void setSalaryDataLibrary(String salaryDataLibrary) throws Exception;

    void setSoortMutatie(String soortMutatie) throws Exception;

    void setCreditDebit(String creditDebit) throws Exception;

    void setDocGerichtOfFinMutatie(String docOfFin) throws Exception;

    void setInvoiceConstantId(String invoiceConstantId) throws Exception;

    void setUserGroup(String userGroup) throws Exception;

    void setBookyear(String bookyear) throws Exception;

    void setServiceAreaFMS(String serviceAreaFMS) throws Exception;

    void setAdministration(String administration) throws Exception;

    void setEmailAdress(String emailAdress) throws Exception;

    void setInvoiceConstantField(String invoiceConstantField) throws Exception;

    void setDirectExcutable(boolean directExcutable) throws Exception;

    void setActionAbort(boolean actionAbort) throws Exception;

    void setRetrieveAccount(boolean retrieveAccount) throws Exception;

    void setExtraLibrary(String extraLibrary) throws Exception;

    void setExcludeNullInvoices(boolean excludeNullInvoices) throws Exception;

    void setUniqueDC(boolean unique) throws Exception;

    void setActualExecutedBookingBatchDate(boolean changeDate) throws Exception;

    void setJobQLibrary(String library) throws Exception;

    void setJobQ(String jobQ) throws Exception;

    void setFTPUse(boolean ftpAction) throws Exception;

    void setFTPSystem(String system) throws Exception;

    void setFTPUser(String user) throws Exception;

    void setFTPPassword(String pass) throws Exception;

    void setFTPPath(String pat) throws Exception;

    void setMailAlways(boolean directMail) throws Exception;

    void setAConto(boolean processOnly) throws Exception;

    void setNumberOfDays(int numberOfDays) throws Exception;

    void setWisbaar(boolean wisbaar) throws Exception;

    void setWijzigbaar(boolean wijzigbaar) throws Exception;

    /**
     * Each relation can be extended by a whole Collection or by one element; the single-element
     * overloads take the types the one-element readers return.
     */
    void addMappings(Collection mappings) throws Exception;

    void addMappings(Mapping mapping) throws Exception;

    void addStructures(Collection structures) throws Exception;

    void addStructures(Structure structure) throws Exception;

    void addFilters(Collection filters) throws Exception;

    void addFilters(Filter filter) throws Exception;

    void addSelections(Collection selectionFields) throws Exception;

    void addSelections(SelectionData selectionField) throws Exception;

    /**
     * Removal offers the same two overloads per relation as adding.
     */
    void removeMappings(Collection mappings) throws Exception;

    void removeMappings(Mapping mapping) throws Exception;

    void removeStructures(Collection structures) throws Exception;

    void removeStructures(Structure structure) throws Exception;

    void removeFilters(Collection filters) throws Exception;

    void removeFilters(Filter filter) throws Exception;

    void removeSelections(Collection selections) throws Exception;

    void removeSelections(SelectionData selection) throws Exception;

    /**
     * Both return an ActionDataDataBean; this interface expresses no difference between them.
     */
    ActionDataDataBean getDataBean() throws Exception;

    ActionDataDataBean getActionDataDataBean() throws Exception;

    /**
     * Overrides the delete of its supertype BusinessObject, declared here with throws Exception.
     */
    @Override
    void delete() throws Exception;

    /**
     * Takes the same bean type that getDataBean returns, so a bean read from an action can be
     * handed back here.
     */
    void update(ActionDataDataBean adb) throws Exception;

    boolean getHasFilter() throws Exception;

    /**
     * The only pair of methods in the interface not declared to throw Exception.
     */
    void setDataTarget(DataTarget dataTarget);

    DataTarget getDataTarget();

    /**
     * Separate from getEndOfLine, and has neither a setter nor a constant.
     */
    String getEndOfLineCharSequence() throws Exception;

    String getHasSchedule() throws Exception;

    boolean getHasSelection() throws Exception;
}
