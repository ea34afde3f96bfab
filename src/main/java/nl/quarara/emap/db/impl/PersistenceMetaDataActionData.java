/*
 * Holds the fixed persistence metadata for the ActionData business object as one shared instance,
 * and turns it into table and column names, SQL DDL and join conditions. Names resolve in up to
 * two steps: a Java variable name goes to a business-object field name through
 * javaToBONameMapping, then to a proposed column name through fieldNames, and the provider's
 * ORMapping takes that proposal and returns the name actually used. All lookup tables are static
 * and filled once by the static block. Later calls only read them. Four owning one-to-many
 * relations (mappings, structures, filters, selections) point to other metadata singletons, which
 * supply the child side of each join.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Stateless apart from the static tables below, so every caller of getInstance shares the same
 * metadata and the same collection objects.
 */
public class PersistenceMetaDataActionData implements ExtendedPersistenceMetaData{

    /**
     * Java field names of the persistent class: the 58 column-backed variables plus the four
     * relation names. containsJavaVariable reads this set, and getJavaVariableNames returns it.
     */
    private static Set javaVariableNames	 = new HashSet();
    /**
     * Java names, not business-object names, of the primary-key variables; the static block adds
     * only "id".
     */
    private static Set javaPKVariableNames   = new HashSet();
    /**
     * Fully qualified class names that isPersistable accepts. The test compares names exactly, so
     * a subclass of a listed class is not accepted.
     */
    private static Set persistables			 = new HashSet();
    /**
     * Relation variable names that isBackwardReference reports as backward references; it is keyed
     * by the same Java relation names as the maps below.
     */
    private static Set backwardReferenceVariableNames		     	     = new HashSet();
    /**
     * Relation Java name to its relation kind string, read by getRelationType.
     */
    private static HashMap relationType						     	     = new HashMap();
    /**
     * Relation Java name to its multiplicity string, read by getRelationMultiplicity.
     */
    private static HashMap relationMultiplicity				    	     = new HashMap();
    /**
     * Business-object field name to the proposed column name. Keys are the capitalised business
     * names, some containing spaces such as "FTP use", not the Java variable names.
     */
    private static HashMap fieldNames							     	     = new HashMap();
    /**
     * Business-object field name to its display text; the same strings appear again as the fifth
     * element of each row in getColumnDefinitions.
     */
    private static HashMap fieldDescriptions					     = new HashMap();
    /**
     * First step of getFieldNameForJavaField: Java variable name to business-object field name,
     * whose result is then looked up in fieldNames.
     */
    private static HashMap javaToBONameMapping				     	     = new HashMap();
    /**
     * Relation Java name to the metadata singleton of the related child object, read by
     * getRelationPersistenceMetaData.
     */
    private static HashMap relationPMDs							     	     = new HashMap();
    /**
     * Relation Java name to the object name of an association table, read by
     * getAssociationTableName.
     */
    private static HashMap associatedTables					     	     = new HashMap();
    private static HashMap associatedTableDefinitions	    	     = new HashMap();

    /**
     * Static initialisers run in textual order, so this instance is created before the static
     * block fills the tables. That works only because the constructor reads none of them.
     */
    private static PersistenceMetaData inst = new PersistenceMetaDataActionData();

    static{		
    	// Only this exact implementation class counts as persistable for this metadata.
    	persistables.add("nl.quarara.emap.db.impl.ActionData_Impl");

	// Each name here must also be a key of javaToBONameMapping, or getFieldNameForJavaField cannot
	// reach a column for it.
	javaVariableNames.add("id");		
	javaVariableNames.add("processType");		
	javaVariableNames.add("application");		
	javaVariableNames.add("description");		
	javaVariableNames.add("internalSchedule");		
	javaVariableNames.add("schedule");		
	javaVariableNames.add("extension");		
	javaVariableNames.add("separation");		
	javaVariableNames.add("endOfLine");		
	javaVariableNames.add("encoding");		
	javaVariableNames.add("file");		
	javaVariableNames.add("fileUnique");		
	javaVariableNames.add("kind");		
	javaVariableNames.add("userID");		
	javaVariableNames.add("heading");		
	javaVariableNames.add("headingLines");		
	javaVariableNames.add("suppressZeroLines");		
	javaVariableNames.add("combineFiles");		
	javaVariableNames.add("amendable");		
	javaVariableNames.add("erasable");		
	javaVariableNames.add("origin");		
	javaVariableNames.add("module");		
	javaVariableNames.add("register");		
	javaVariableNames.add("batchType");		
	javaVariableNames.add("root");		
	javaVariableNames.add("serviceArea");		
	javaVariableNames.add("dataLibrary");		
	javaVariableNames.add("programLibrary");		
	javaVariableNames.add("salaryDataLibrary");		
	javaVariableNames.add("soortMutatie");		
	javaVariableNames.add("creditDebit");		
	javaVariableNames.add("docGerichtOfFinMutatie");		
	javaVariableNames.add("invoiceConstantId");		
	javaVariableNames.add("userGroup");		
	javaVariableNames.add("bookyear");		
	javaVariableNames.add("serviceAreaFMS");		
	javaVariableNames.add("administration");		
	javaVariableNames.add("emailAdress");		
	javaVariableNames.add("invoiceConstantField");		
	javaVariableNames.add("directExcutable");		
	javaVariableNames.add("actionAbort");		
	javaVariableNames.add("retrieveAccount");		
	javaVariableNames.add("extraLibrary");		
	javaVariableNames.add("excludeNullInvoices");		
	javaVariableNames.add("uniqueDC");		
	javaVariableNames.add("actualExecutedBookingBatchDate");		
	javaVariableNames.add("jobQLibrary");		
	javaVariableNames.add("jobQ");		
	javaVariableNames.add("fTPUse");		
	javaVariableNames.add("fTPSystem");		
	javaVariableNames.add("fTPUser");		
	javaVariableNames.add("fTPPassword");		
	javaVariableNames.add("fTPPath");		
	javaVariableNames.add("mailAlways");		
	javaVariableNames.add("aConto");		
	javaVariableNames.add("numberOfDays");		
	javaVariableNames.add("wisbaar");		
	javaVariableNames.add("wijzigbaar");		
		
	// The key is the Java name "id"; its column is found through "Id" in fieldNames, which gives
	// the proposed column ACTSEQ.
	javaPKVariableNames.add("id");		
		
	// The relation names share the variable set so containsJavaVariable accepts them, but they
	// have no entry in javaToBONameMapping or fieldNames. Their columns come from
	// getRelationColomnPairs instead.
	javaVariableNames.add("mappings");		
	javaVariableNames.add("structures");		
	javaVariableNames.add("filters");		
	javaVariableNames.add("selections");		
	
	// Lookups are case- and space-sensitive. getFieldName must be called with exactly these keys,
	// for example "Id" and not "id". The value is only a proposal handed to the ORMapping.
	fieldNames.put("Id","ACTSEQ");
	fieldNames.put("ProcessType","ACTPTYP");
	fieldNames.put("Application","ACTAPP");
	fieldNames.put("Description","ACTDESC");
	fieldNames.put("InternalSchedule","ACTISCH");
	fieldNames.put("Schedule","ACTSCH");
	fieldNames.put("Extension","ACTEXT");
	fieldNames.put("Separation","ACTSEP");
	fieldNames.put("EndOfLine","ACTEOFL");
	fieldNames.put("Encoding","ACTENC");
	fieldNames.put("File","ACTFILE");
	fieldNames.put("FileUnique","ACTUNIQ");
	fieldNames.put("Kind","ACTKIND");
	fieldNames.put("UserID","ACTUSRID");
	fieldNames.put("Heading","ACTHEAD");
	fieldNames.put("HeadingLines","ACTHDLNS");
	fieldNames.put("SuppressZeroLines","ACTSUPZL");
	fieldNames.put("CombineFiles","ACTCFILES");
	fieldNames.put("Amendable","ACTAMEND");
	fieldNames.put("Erasable","ACTERAS");
	fieldNames.put("Origin","ACTORIGIN");
	fieldNames.put("Module","ACTMODULE");
	fieldNames.put("Register","ACTREG");
	fieldNames.put("BatchType","ACTBTCHTP");
	fieldNames.put("Root","ACTROOT");
	fieldNames.put("ServiceArea","ACTSRVAREA");
	fieldNames.put("DataLibrary","ACTDATLIB");
	fieldNames.put("ProgramLibrary","ACTPGMLIB");
	fieldNames.put("SalaryDataLibrary","ACTSDATLIB");
	fieldNames.put("SoortMutatie","ACTSRTMUT");
	fieldNames.put("CreditDebit","ACTCRDDEB");
	fieldNames.put("DocGerichtOfFinMutatie","ACTDOCFIN");
	fieldNames.put("InvoiceConstantId","ACTINVCID");
	fieldNames.put("UserGroup","ACTUSRGRP");
	fieldNames.put("Bookyear","ACTBKYEAR");
	fieldNames.put("ServiceAreaFMS","ACTSRVAFMS");
	fieldNames.put("Administration","ACTADMIN");
	fieldNames.put("EmailAdress","ACTEMAIL");
	fieldNames.put("InvoiceConstantField","ACTINVCFLD");
	fieldNames.put("DirectExcutable","ACTDIRCT");
	fieldNames.put("ActionAbort","ACTABORT");
	fieldNames.put("RetrieveAccount","ACTRTVRK");
	fieldNames.put("ExtraLibrary","ACTEXTLIB");
	fieldNames.put("ExcludeNullInvoices","ACT0INV");
	fieldNames.put("UniqueDC","ACTDCUNQ");
	fieldNames.put("ActualExecutedBookingBatchDate","ACTACTBB");
	fieldNames.put("JobQLibrary","ACTJOBQLIB");
	fieldNames.put("JobQ","ACTJOBQ");
	// The seven business names with spaces ("FTP use" through "A Conto") are still plain map keys.
	// getTableDefinition and getColumnDefinitions pass them literally, for example "FTP System"
	// with a capital S, while its description text is "FTP system".
	fieldNames.put("FTP use","ACTFTP");
	fieldNames.put("FTP System","FTPSYS");
	fieldNames.put("FTP user","FTPUSR");
	fieldNames.put("FTP password","FTPPAS");
	fieldNames.put("FTP path","FTPPAT");
	fieldNames.put("Mail always","ACTMAIL");
	fieldNames.put("A Conto","ACTACO");
	fieldNames.put("NumberOfDays","ACTDAYS");
	fieldNames.put("Wisbaar","ACTWIS");
	fieldNames.put("Wijzigbaar","ACTWYZ");
	

	// These texts are repeated by hand in getColumnDefinitions, so a changed description must be
	// changed there too to keep the two in step.
	fieldDescriptions.put("Id","Sequence");
	fieldDescriptions.put("ProcessType","Process type");
	fieldDescriptions.put("Application","Application");
	fieldDescriptions.put("Description","Description");
	fieldDescriptions.put("InternalSchedule","Internal schedule");
	fieldDescriptions.put("Schedule","Schedule");
	fieldDescriptions.put("Extension","Extension");
	fieldDescriptions.put("Separation","Separation");
	fieldDescriptions.put("EndOfLine","Extension");
	fieldDescriptions.put("Encoding","Encoding");
	fieldDescriptions.put("File","File");
	fieldDescriptions.put("FileUnique","   cbFileSetUnique.setHidden(true); Unique filename");
	fieldDescriptions.put("Kind","Kind of data");
	fieldDescriptions.put("UserID","User Identifier");
	fieldDescriptions.put("Heading","Heading");
	fieldDescriptions.put("HeadingLines","NumberOfHeaderLines");
	fieldDescriptions.put("SuppressZeroLines","SuppressZeroLines");
	fieldDescriptions.put("CombineFiles","Combine files");
	fieldDescriptions.put("Amendable","Amendable");
	fieldDescriptions.put("Erasable","Erasable");
	fieldDescriptions.put("Origin","Origin");
	fieldDescriptions.put("Module","Module");
	fieldDescriptions.put("Register","Register");
	fieldDescriptions.put("BatchType","BatchType");
	fieldDescriptions.put("Root","Root XML");
	fieldDescriptions.put("ServiceArea","Service area");
	fieldDescriptions.put("DataLibrary","Datalibrary");
	fieldDescriptions.put("ProgramLibrary","Program library");
	fieldDescriptions.put("SalaryDataLibrary","Salary data library");
	fieldDescriptions.put("SoortMutatie","Soortmutatie");
	fieldDescriptions.put("CreditDebit","Crediteur of Debiteur");
	fieldDescriptions.put("DocGerichtOfFinMutatie","Documentgericht of fin. mutatie");
	fieldDescriptions.put("InvoiceConstantId","Invoiceconstant identifier");
	fieldDescriptions.put("UserGroup","User group");
	fieldDescriptions.put("Bookyear","Bookyear");
	fieldDescriptions.put("ServiceAreaFMS","ServiceArea FMS");
	fieldDescriptions.put("Administration","Administration");
	fieldDescriptions.put("EmailAdress","Email adress");
	fieldDescriptions.put("InvoiceConstantField","InvoiceConstant field description");
	fieldDescriptions.put("DirectExcutable","DirectExcutable");
	fieldDescriptions.put("ActionAbort","Abort");
	fieldDescriptions.put("RetrieveAccount","RetrieveAccount");
	fieldDescriptions.put("ExtraLibrary","Extra library");
	fieldDescriptions.put("ExcludeNullInvoices","Exclude null Invoices");
	fieldDescriptions.put("UniqueDC","Unique DC");
	fieldDescriptions.put("ActualExecutedBookingBatchDate","ActualExecutedBookingBatchDate");
	fieldDescriptions.put("JobQLibrary","JobQLibrary");
	fieldDescriptions.put("JobQ","JobQ");
	fieldDescriptions.put("FTP use","FTP use");
	fieldDescriptions.put("FTP System","FTP system");
	fieldDescriptions.put("FTP user","FTP user");
	fieldDescriptions.put("FTP password","FTP password");
	fieldDescriptions.put("FTP path","FTP Path");
	fieldDescriptions.put("Mail always","Altijd Mailen");
	fieldDescriptions.put("A Conto","Altijd datum vullen");
	fieldDescriptions.put("NumberOfDays","Number of Days");
	fieldDescriptions.put("Wisbaar","FTP use");
	fieldDescriptions.put("Wijzigbaar","FTP use");
	
	// Maps Java variable names to business object field names.
	javaToBONameMapping.put("id","Id");
	// Most Java names only change the first letter to upper case, for example "headingLines" to
	// "HeadingLines", which fieldNames then turns into ACTHDLNS.
	javaToBONameMapping.put("processType","ProcessType");
	javaToBONameMapping.put("application","Application");
	javaToBONameMapping.put("description","Description");
	javaToBONameMapping.put("internalSchedule","InternalSchedule");
	javaToBONameMapping.put("schedule","Schedule");
	javaToBONameMapping.put("extension","Extension");
	javaToBONameMapping.put("separation","Separation");
	javaToBONameMapping.put("endOfLine","EndOfLine");
	javaToBONameMapping.put("encoding","Encoding");
	javaToBONameMapping.put("file","File");
	javaToBONameMapping.put("fileUnique","FileUnique");
	javaToBONameMapping.put("kind","Kind");
	javaToBONameMapping.put("userID","UserID");
	javaToBONameMapping.put("heading","Heading");
	javaToBONameMapping.put("headingLines","HeadingLines");
	javaToBONameMapping.put("suppressZeroLines","SuppressZeroLines");
	javaToBONameMapping.put("combineFiles","CombineFiles");
	javaToBONameMapping.put("amendable","Amendable");
	javaToBONameMapping.put("erasable","Erasable");
	javaToBONameMapping.put("origin","Origin");
	javaToBONameMapping.put("module","Module");
	javaToBONameMapping.put("register","Register");
	javaToBONameMapping.put("batchType","BatchType");
	javaToBONameMapping.put("root","Root");
	javaToBONameMapping.put("serviceArea","ServiceArea");
	javaToBONameMapping.put("dataLibrary","DataLibrary");
	javaToBONameMapping.put("programLibrary","ProgramLibrary");
	javaToBONameMapping.put("salaryDataLibrary","SalaryDataLibrary");
	javaToBONameMapping.put("soortMutatie","SoortMutatie");
	javaToBONameMapping.put("creditDebit","CreditDebit");
	javaToBONameMapping.put("docGerichtOfFinMutatie","DocGerichtOfFinMutatie");
	javaToBONameMapping.put("invoiceConstantId","InvoiceConstantId");
	javaToBONameMapping.put("userGroup","UserGroup");
	javaToBONameMapping.put("bookyear","Bookyear");
	javaToBONameMapping.put("serviceAreaFMS","ServiceAreaFMS");
	javaToBONameMapping.put("administration","Administration");
	javaToBONameMapping.put("emailAdress","EmailAdress");
	javaToBONameMapping.put("invoiceConstantField","InvoiceConstantField");
	javaToBONameMapping.put("directExcutable","DirectExcutable");
	javaToBONameMapping.put("actionAbort","ActionAbort");
	javaToBONameMapping.put("retrieveAccount","RetrieveAccount");
	javaToBONameMapping.put("extraLibrary","ExtraLibrary");
	javaToBONameMapping.put("excludeNullInvoices","ExcludeNullInvoices");
	javaToBONameMapping.put("uniqueDC","UniqueDC");
	javaToBONameMapping.put("actualExecutedBookingBatchDate","ActualExecutedBookingBatchDate");
	javaToBONameMapping.put("jobQLibrary","JobQLibrary");
	javaToBONameMapping.put("jobQ","JobQ");
	// The FTP and mail variables break the capitalisation pattern. For example, "fTPUse" maps to
	// "FTP use", which fieldNames turns into the proposed column ACTFTP.
	javaToBONameMapping.put("fTPUse","FTP use");
	javaToBONameMapping.put("fTPSystem","FTP System");
	javaToBONameMapping.put("fTPUser","FTP user");
	javaToBONameMapping.put("fTPPassword","FTP password");
	javaToBONameMapping.put("fTPPath","FTP path");
	javaToBONameMapping.put("mailAlways","Mail always");
	javaToBONameMapping.put("aConto","A Conto");
	javaToBONameMapping.put("numberOfDays","NumberOfDays");
	javaToBONameMapping.put("wisbaar","Wisbaar");
	javaToBONameMapping.put("wijzigbaar","Wijzigbaar");
	

	// Each relation is registered under the same Java name in relationType, relationMultiplicity
	// and relationPMDs. getRelationColomnPairs must use that same name to produce its join.
	relationType.put("mappings","Owning");
	relationMultiplicity.put("mappings","One to many");
	
	// The child metadata singleton is fetched while this class is still initialising;
	// getRelationPersistenceMetaData later hands out this stored reference.
	relationPMDs.put("mappings",PersistenceMetaDataMapping.getInstance());
	

	relationType.put("structures","Owning");
	relationMultiplicity.put("structures","One to many");
	
	// Same registration pattern as mappings, pointing at the structure metadata.
	relationPMDs.put("structures",PersistenceMetaDataStructure.getInstance());
	

	relationType.put("filters","Owning");
	relationMultiplicity.put("filters","One to many");
	
	// Same registration pattern as mappings, pointing at the filter metadata.
	relationPMDs.put("filters",PersistenceMetaDataFilter.getInstance());
	

	relationType.put("selections","Owning");
	relationMultiplicity.put("selections","One to many");
	
	// Same registration pattern as mappings, pointing at the selection-data metadata.
	relationPMDs.put("selections",PersistenceMetaDataSelectionData.getInstance());
	}
	
	/**
	 * Private, so inst is the only instance, reached through getInstance.
	 */
	private PersistenceMetaDataActionData(){
	}
    
    /**
     * Always returns the object created when the class initialised.
     */
    public static  PersistenceMetaData getInstance(){
        return inst;
    }

    /**
     * ActionData stores its own rows (definesTable is true), so the metadata used for persisting
     * is this same instance.
     */
    public PersistenceMetaData getPersistingPMD(){
        return getInstance();
    }
	
	/**
	 * Also used as the object name "ActionData" in the ORMapping calls of getTableName and
	 * getFieldName.
	 */
	public String getBusinessObjectName(){
		return "ActionData";
	}
	
	/**
	 * Resolves another object's table by giving the ORMapping the object name and its upper-cased
	 * form, for example "Filter" and "FILTER". objectName must be non-null, since toUpperCase is
	 * called on it.
	 */
	public String getTableName(String objectName, ConnectionProvider provider) {
        return provider.getORMapping().getTableName(objectName,objectName.toUpperCase()); 
	}
	
	/**
	 * Unlike the generic overload, ActionData proposes "ACTION" rather than "ACTIONDATA", so its
	 * table name is not just the business name in upper case.
	 */
	public String getTableName(ConnectionProvider provider) {
        return provider.getORMapping().getTableName("ActionData","ACTION"); 
	}
	
	/**
	 * Keys are business-object names such as "EndOfLine". A Java name such as "endOfLine" or any
	 * unknown name yields null.
	 */
	public String getFieldDescription(String name) {
		return (String)fieldDescriptions.get(name);
	}        
	
    /**
     * Generic column lookup for another object. It proposes the upper-cased field name, for
     * example "ActionId" gives ACTIONID, and the ORMapping decides the final name.
     */
    public String getFieldName(String fieldName, String objectName, ConnectionProvider provider){
        return provider.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase()); 
    }

	/**
	 * Passes the business name, "ActionData" and the fieldNames entry. For "Id" the call is
	 * getTableFieldName("Id","ActionData","ACTSEQ"), and an unknown name sends null as the
	 * proposal.
	 */
	public String getFieldName(String name, ConnectionProvider provider) {
		return provider.getORMapping().getTableFieldName(name,"ActionData", (String)fieldNames.get(name));	
	}        
    
    /**
     * Two-step lookup. For example, "numberOfDays" goes to "NumberOfDays", then to the proposal
     * ACTDAYS, and the ORMapping returns the final name.
     */
    public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
        return getFieldName((String)javaToBONameMapping.get(javaFieldName),provider);	
    }        
    
	/**
	 * The table description is the business-object name itself.
	 */
	public String getTableDescription(){
		return "ActionData";
	}
	
	/**
	 * Builds one CREATE TABLE statement: provider prefix plus mapped table name, then one clause
	 * per column. Each clause holds the mapped column name, the database-specific type from
	 * getSQLDefinition(type, length, decimals), a DEFAULT and NOT NULL, separated by tab and
	 * comma. Strings default to '', booleans to 'false' except Wisbaar and Wijzigbaar ('true'),
	 * HeadingLines to 1 and the other numbers to 0. The primary key is not in this text; it comes
	 * from getConstraintDefinitions. With an empty prefix and default names the statement starts
	 * "CREATE TABLE ACTION (ACTSEQ <long type> DEFAULT 0 NOT NULL".
	 */
	public String getTableDefinition(ConnectionProvider provider){
        return new String("CREATE TABLE " + provider.getPrefix() + getTableName(provider) + " (" +
                getFieldName("Id",provider) + " " + provider.getDBMapping().getSQLDefinition("long",15,0) + " DEFAULT 0 NOT NULL\t," +
                getFieldName("ProcessType",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Application",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Description",provider) + " " + provider.getDBMapping().getSQLDefinition("String",50,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("InternalSchedule",provider) + " " + provider.getDBMapping().getSQLDefinition("String",255,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Schedule",provider) + " " + provider.getDBMapping().getSQLDefinition("String",255,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Extension",provider) + " " + provider.getDBMapping().getSQLDefinition("String",3,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Separation",provider) + " " + provider.getDBMapping().getSQLDefinition("String",1,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("EndOfLine",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Encoding",provider) + " " + provider.getDBMapping().getSQLDefinition("String",12,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("File",provider) + " " + provider.getDBMapping().getSQLDefinition("String",30,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("FileUnique",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("Kind",provider) + " " + provider.getDBMapping().getSQLDefinition("String",30,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("UserID",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Heading",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("HeadingLines",provider) + " " + provider.getDBMapping().getSQLDefinition("int",3,0) + " DEFAULT 1 NOT NULL\t," +
                getFieldName("SuppressZeroLines",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("CombineFiles",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("Amendable",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("Erasable",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("Origin",provider) + " " + provider.getDBMapping().getSQLDefinition("String",3,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Module",provider) + " " + provider.getDBMapping().getSQLDefinition("String",4,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Register",provider) + " " + provider.getDBMapping().getSQLDefinition("String",3,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("BatchType",provider) + " " + provider.getDBMapping().getSQLDefinition("String",1,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Root",provider) + " " + provider.getDBMapping().getSQLDefinition("String",50,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("ServiceArea",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("DataLibrary",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("ProgramLibrary",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("SalaryDataLibrary",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("SoortMutatie",provider) + " " + provider.getDBMapping().getSQLDefinition("String",1,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("CreditDebit",provider) + " " + provider.getDBMapping().getSQLDefinition("String",1,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("DocGerichtOfFinMutatie",provider) + " " + provider.getDBMapping().getSQLDefinition("String",1,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("InvoiceConstantId",provider) + " " + provider.getDBMapping().getSQLDefinition("String",4,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("UserGroup",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Bookyear",provider) + " " + provider.getDBMapping().getSQLDefinition("String",4,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("ServiceAreaFMS",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Administration",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("EmailAdress",provider) + " " + provider.getDBMapping().getSQLDefinition("String",50,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("InvoiceConstantField",provider) + " " + provider.getDBMapping().getSQLDefinition("String",50,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("DirectExcutable",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("ActionAbort",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("RetrieveAccount",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("ExtraLibrary",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("ExcludeNullInvoices",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("UniqueDC",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("ActualExecutedBookingBatchDate",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("JobQLibrary",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("JobQ",provider) + " " + provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("FTP use",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("FTP System",provider) + " " + provider.getDBMapping().getSQLDefinition("String",20,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("FTP user",provider) + " " + provider.getDBMapping().getSQLDefinition("String",20,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("FTP password",provider) + " " + provider.getDBMapping().getSQLDefinition("String",22,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("FTP path",provider) + " " + provider.getDBMapping().getSQLDefinition("String",100,0) + " DEFAULT '' NOT NULL\t," +
                getFieldName("Mail always",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("A Conto",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'false' NOT NULL\t," +
                getFieldName("NumberOfDays",provider) + " " + provider.getDBMapping().getSQLDefinition("int",3,0) + " DEFAULT 0 NOT NULL\t," +
                getFieldName("Wisbaar",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'true' NOT NULL\t," +
                getFieldName("Wijzigbaar",provider) + " " + provider.getDBMapping().getSQLDefinition("boolean",0,0) + " DEFAULT 'true' NOT NULL\t)");
	}
	
	/**
	 * Lists the same 58 columns in the same order as getTableDefinition, one per row. Each row is
	 * replaced by a five-element array {column name, SQL type, default literal, null clause,
	 * description}. A new column must be added in both methods, and the outer size raised with it.
	 */
	public String[][] getColumnDefinitions(ConnectionProvider provider){
        String[][] columnDefinitions = new String[58][4];
        // The default literal is already in SQL form, quoted for strings and booleans ('' or
        // 'false') and bare for numbers. It can therefore follow DEFAULT unchanged, as in
        // getTableDefinition, and the null clause keeps its leading space.
        columnDefinitions[0] = new String[]  {getFieldName("Id",provider), provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Sequence"};
        columnDefinitions[1] = new String[]  {getFieldName("ProcessType",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Process type"};
        columnDefinitions[2] = new String[]  {getFieldName("Application",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Application"};
        columnDefinitions[3] = new String[]  {getFieldName("Description",provider), provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Description"};
        columnDefinitions[4] = new String[]  {getFieldName("InternalSchedule",provider), provider.getDBMapping().getSQLDefinition("String",255,0),"''"," NOT NULL","Internal schedule"};
        columnDefinitions[5] = new String[]  {getFieldName("Schedule",provider), provider.getDBMapping().getSQLDefinition("String",255,0),"''"," NOT NULL","Schedule"};
        columnDefinitions[6] = new String[]  {getFieldName("Extension",provider), provider.getDBMapping().getSQLDefinition("String",3,0),"''"," NOT NULL","Extension"};
        columnDefinitions[7] = new String[]  {getFieldName("Separation",provider), provider.getDBMapping().getSQLDefinition("String",1,0),"''"," NOT NULL","Separation"};
        columnDefinitions[8] = new String[]  {getFieldName("EndOfLine",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Extension"};
        columnDefinitions[9] = new String[]  {getFieldName("Encoding",provider), provider.getDBMapping().getSQLDefinition("String",12,0),"''"," NOT NULL","Encoding"};
        columnDefinitions[10] = new String[]  {getFieldName("File",provider), provider.getDBMapping().getSQLDefinition("String",30,0),"''"," NOT NULL","File"};
        columnDefinitions[11] = new String[]  {getFieldName("FileUnique",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","   cbFileSetUnique.setHidden(true); Unique filename"};
        columnDefinitions[12] = new String[]  {getFieldName("Kind",provider), provider.getDBMapping().getSQLDefinition("String",30,0),"''"," NOT NULL","Kind of data"};
        columnDefinitions[13] = new String[]  {getFieldName("UserID",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","User Identifier"};
        columnDefinitions[14] = new String[]  {getFieldName("Heading",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Heading"};
        // HeadingLines is the only column whose default is 1; NumberOfDays and Id default to 0.
        columnDefinitions[15] = new String[]  {getFieldName("HeadingLines",provider), provider.getDBMapping().getSQLDefinition("int",3,0),"1"," NOT NULL","NumberOfHeaderLines"};
        columnDefinitions[16] = new String[]  {getFieldName("SuppressZeroLines",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","SuppressZeroLines"};
        columnDefinitions[17] = new String[]  {getFieldName("CombineFiles",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Combine files"};
        columnDefinitions[18] = new String[]  {getFieldName("Amendable",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Amendable"};
        columnDefinitions[19] = new String[]  {getFieldName("Erasable",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Erasable"};
        columnDefinitions[20] = new String[]  {getFieldName("Origin",provider), provider.getDBMapping().getSQLDefinition("String",3,0),"''"," NOT NULL","Origin"};
        columnDefinitions[21] = new String[]  {getFieldName("Module",provider), provider.getDBMapping().getSQLDefinition("String",4,0),"''"," NOT NULL","Module"};
        columnDefinitions[22] = new String[]  {getFieldName("Register",provider), provider.getDBMapping().getSQLDefinition("String",3,0),"''"," NOT NULL","Register"};
        columnDefinitions[23] = new String[]  {getFieldName("BatchType",provider), provider.getDBMapping().getSQLDefinition("String",1,0),"''"," NOT NULL","BatchType"};
        columnDefinitions[24] = new String[]  {getFieldName("Root",provider), provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Root XML"};
        columnDefinitions[25] = new String[]  {getFieldName("ServiceArea",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Service area"};
        columnDefinitions[26] = new String[]  {getFieldName("DataLibrary",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Datalibrary"};
        columnDefinitions[27] = new String[]  {getFieldName("ProgramLibrary",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Program library"};
        columnDefinitions[28] = new String[]  {getFieldName("SalaryDataLibrary",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Salary data library"};
        columnDefinitions[29] = new String[]  {getFieldName("SoortMutatie",provider), provider.getDBMapping().getSQLDefinition("String",1,0),"''"," NOT NULL","Soortmutatie"};
        columnDefinitions[30] = new String[]  {getFieldName("CreditDebit",provider), provider.getDBMapping().getSQLDefinition("String",1,0),"''"," NOT NULL","Crediteur of Debiteur"};
        columnDefinitions[31] = new String[]  {getFieldName("DocGerichtOfFinMutatie",provider), provider.getDBMapping().getSQLDefinition("String",1,0),"''"," NOT NULL","Documentgericht of fin. mutatie"};
        columnDefinitions[32] = new String[]  {getFieldName("InvoiceConstantId",provider), provider.getDBMapping().getSQLDefinition("String",4,0),"''"," NOT NULL","Invoiceconstant identifier"};
        columnDefinitions[33] = new String[]  {getFieldName("UserGroup",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","User group"};
        columnDefinitions[34] = new String[]  {getFieldName("Bookyear",provider), provider.getDBMapping().getSQLDefinition("String",4,0),"''"," NOT NULL","Bookyear"};
        columnDefinitions[35] = new String[]  {getFieldName("ServiceAreaFMS",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","ServiceArea FMS"};
        columnDefinitions[36] = new String[]  {getFieldName("Administration",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Administration"};
        columnDefinitions[37] = new String[]  {getFieldName("EmailAdress",provider), provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Email adress"};
        columnDefinitions[38] = new String[]  {getFieldName("InvoiceConstantField",provider), provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","InvoiceConstant field description"};
        columnDefinitions[39] = new String[]  {getFieldName("DirectExcutable",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","DirectExcutable"};
        columnDefinitions[40] = new String[]  {getFieldName("ActionAbort",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Abort"};
        columnDefinitions[41] = new String[]  {getFieldName("RetrieveAccount",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","RetrieveAccount"};
        columnDefinitions[42] = new String[]  {getFieldName("ExtraLibrary",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Extra library"};
        columnDefinitions[43] = new String[]  {getFieldName("ExcludeNullInvoices",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Exclude null Invoices"};
        columnDefinitions[44] = new String[]  {getFieldName("UniqueDC",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Unique DC"};
        columnDefinitions[45] = new String[]  {getFieldName("ActualExecutedBookingBatchDate",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","ActualExecutedBookingBatchDate"};
        columnDefinitions[46] = new String[]  {getFieldName("JobQLibrary",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","JobQLibrary"};
        columnDefinitions[47] = new String[]  {getFieldName("JobQ",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","JobQ"};
        columnDefinitions[48] = new String[]  {getFieldName("FTP use",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","FTP use"};
        columnDefinitions[49] = new String[]  {getFieldName("FTP System",provider), provider.getDBMapping().getSQLDefinition("String",20,0),"''"," NOT NULL","FTP system"};
        columnDefinitions[50] = new String[]  {getFieldName("FTP user",provider), provider.getDBMapping().getSQLDefinition("String",20,0),"''"," NOT NULL","FTP user"};
        columnDefinitions[51] = new String[]  {getFieldName("FTP password",provider), provider.getDBMapping().getSQLDefinition("String",22,0),"''"," NOT NULL","FTP password"};
        columnDefinitions[52] = new String[]  {getFieldName("FTP path",provider), provider.getDBMapping().getSQLDefinition("String",100,0),"''"," NOT NULL","FTP Path"};
        columnDefinitions[53] = new String[]  {getFieldName("Mail always",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Altijd Mailen"};
        columnDefinitions[54] = new String[]  {getFieldName("A Conto",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Altijd datum vullen"};
        columnDefinitions[55] = new String[]  {getFieldName("NumberOfDays",provider), provider.getDBMapping().getSQLDefinition("int",3,0),"0"," NOT NULL","Number of Days"};
        // Wisbaar and Wijzigbaar are the two boolean columns whose default is 'true'.
        columnDefinitions[56] = new String[]  {getFieldName("Wisbaar",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'true'"," NOT NULL","FTP use"};
        columnDefinitions[57] = new String[]  {getFieldName("Wijzigbaar",provider), provider.getDBMapping().getSQLDefinition("boolean",0,0),"'true'"," NOT NULL","FTP use"};
        // A new array is built on every call, so callers may change it without affecting later
        // calls.
        return columnDefinitions;
	}	
    
	/**
	 * Returns a new map on each call and adds no index entries for this table.
	 */
	public Map getIndexDefinitions(ConnectionProvider provider){
		HashMap indexDefinitions = new HashMap();
		if (provider.getDBMapping().addConstraintForeignKeyColumns()){
		}
        return indexDefinitions;
	}
	
	/**
	 * Yields one entry: the key is the constraint name without prefix, and the value is a
	 * CONSTRAINT clause whose name carries the prefix. With prefix "X_" and Id mapped to ACTSEQ
	 * the value is " CONSTRAINT X_JSQL_PK_ACTIONDATA PRIMARY KEY(ACTSEQ)".
	 */
	public Map getConstraintDefinitions(ConnectionProvider provider) {
		HashMap m = new HashMap();        

		 m.put("JSQL_PK_ACTIONDATA",  " CONSTRAINT " + provider.getPrefix() + "JSQL_PK_ACTIONDATA PRIMARY KEY(" + getFieldName("Id",provider) + ")");
		
		return m;
	}
	
	/**
	 * For each of the four relation names, returns one pair {child column, parent column}, each
	 * written as prefix + table + "." + column. The child column is the related object's
	 * "ActionId" field, and the parent column is this table's Id. For "filters" with no prefix and
	 * default names the parent side is "ACTION.ACTSEQ". javaFieldName must be non-null because
	 * equals is called on it.
	 */
	public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider){
		// Relies on the related metadata resolving a business field named "ActionId"; the same
		// pattern repeats for the other three relations.
		if (javaFieldName.equals("mappings")){
			return new String[][] {
				{ provider.getPrefix() + PersistenceMetaDataMapping.getInstance().getTableName(provider) + "." + PersistenceMetaDataMapping.getInstance().getFieldName("ActionId",provider), 
					provider.getPrefix() + getTableName(provider) + "." + getFieldName("Id",provider)  }};
		}

		if (javaFieldName.equals("structures")){
			return new String[][] {
				{ provider.getPrefix() + PersistenceMetaDataStructure.getInstance().getTableName(provider) + "." + PersistenceMetaDataStructure.getInstance().getFieldName("ActionId",provider), 
					provider.getPrefix() + getTableName(provider) + "." + getFieldName("Id",provider)  }};
		}

		if (javaFieldName.equals("filters")){
			return new String[][] {
				{ provider.getPrefix() + PersistenceMetaDataFilter.getInstance().getTableName(provider) + "." + PersistenceMetaDataFilter.getInstance().getFieldName("ActionId",provider), 
					provider.getPrefix() + getTableName(provider) + "." + getFieldName("Id",provider)  }};
		}

		if (javaFieldName.equals("selections")){
			return new String[][] {
				{ provider.getPrefix() + PersistenceMetaDataSelectionData.getInstance().getTableName(provider) + "." + PersistenceMetaDataSelectionData.getInstance().getFieldName("ActionId",provider), 
					provider.getPrefix() + getTableName(provider) + "." + getFieldName("Id",provider)  }};
		}

        // Any other name gives null, including column variables such as "id" that are not
        // relations.
        return null;
	}    
    
    /**
     * Gives null for every name; all four relations here are registered as one to many, with no
     * join table.
     */
    public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String type){
        return null;
    }

	/**
	 * Returns the child metadata stored by the static block, or null for a name that is not one of
	 * the four relations.
	 */
	public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName){
		return (PersistenceMetaData)relationPMDs.get(javaFieldName);
	}

	/**
	 * For example, "filters" gives "Owning"; a name that is not a relation gives null.
	 */
	public String getRelationType(String javaVariableNameOfRelation){
		return (String)relationType.get(javaVariableNameOfRelation);
	}

	/**
	 * For example, "selections" gives "One to many"; a name that is not a relation gives null.
	 */
	public String getRelationMultiplicity(String javaVariableNameOfRelation){
		return (String)relationMultiplicity.get(javaVariableNameOfRelation);
	}

	/**
	 * Looks up the object name registered in associatedTables and resolves it through the generic
	 * getTableName. The looked-up value must be non-null, because that overload upper-cases it.
	 */
	public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider p){
		return getTableName((String)associatedTables.get(javaVariableNameOfRelation),p);
	}
    
    /**
     * Plain membership test on backwardReferenceVariableNames, using the Java relation name.
     */
    public boolean isBackwardReference(String javaVariableNameOfRelation){
        return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
    }
	
	/**
	 * Returns the shared static set itself, not a copy, so a caller that changes it changes the
	 * metadata for every user.
	 */
	public Set getJavaVariableNames(){
		return javaVariableNames;
	}

	/**
	 * Returns the shared set holding the Java name "id"; the column is found through
	 * getFieldNameForJavaField.
	 */
	public Set getJavaPKFieldNames(){
		return javaPKVariableNames;
	}	

	/**
	 * True for the 58 column variables and the four relation names, and false for business names
	 * such as "Id".
	 */
	public boolean containsJavaVariable(String javaFieldName){
		return javaVariableNames.contains(javaFieldName);
	}
    
    /**
     * True because ActionData has its own table, which is also why getPersistingPMD returns this
     * instance.
     */
    public boolean definesTable() {
    	return true;
    }
    
    /**
     * object must be non-null. The check compares its runtime class name exactly with the
     * persistables entries.
     */
    public boolean isPersistable(Object object) {
	    return persistables.contains(object.getClass().getName());
    }
	
	/**
	 * No class-name constraint clause is produced for this table.
	 */
	public String getClassNameConstraint(ConnectionProvider provider){		
		return null;
	}
	
	/**
	 * Returns a new, empty map on every call, so no association tables are created for ActionData.
	 */
	public Map getAssociativeTableDefinitions(ConnectionProvider provider){
		return new HashMap();
	}

}
