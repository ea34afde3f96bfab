/*
 * Describes how ActionData business objects map onto one relational table: their Java fields,
 * business-object names, column names, SQL types and defaults, the primary key, and four owning
 * one-to-many relations to child tables. A static initializer fills shared lookup sets and maps
 * once per class load, and the single instance from getInstance answers every query from them.
 * Names resolve from a Java field name through javaToBONameMapping to a business-object name, then
 * through fieldNames to a column name that the connection provider's OR mapping turns into the
 * final name. The DDL methods combine those names with the provider's DB mapping and table prefix
 * to produce CREATE TABLE text, column rows and a primary-key constraint.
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
 * Meta-data implementation for persisting concrete business objects of class ActionData
 */
public class PersistenceMetaDataActionData implements ExtendedPersistenceMetaData
{
  /**
   * No entries are ever added to this set, so isBackwardReference answers false for every relation
   * name, including the four relations registered below.
   */
  private static Set backwardReferenceVariableNames = new HashSet();
  /**
   * Holds fully qualified runtime class names that isPersistable accepts. Only one name is added
   * in the static block, so only objects of exactly that class count as persistable here.
   */
  private static Set persistables = new HashSet();
  /**
   * Java field names of ActionData. It holds the 55 column-backed fields and also the four
   * relation names, 59 entries in all. Both getJavaVariableNames and containsJavaVariable read
   * this one shared set.
   */
  private static Set javaVariableNames = new HashSet();
  /**
   * Java names of the primary-key fields. Only "id" is added, matching the single-column key that
   * getConstraintDefinitions builds on the "Id" column.
   */
  private static Set javaPKVariableNames = new HashSet();
  /**
   * Keyed by relation Java name such as "mappings". Each of the four relations is given the value
   * "Owning".
   */
  private static HashMap relationType = new HashMap();
  /**
   * Keyed by relation Java name. Each of the four relations is given the value "One to many", and
   * getManyToManyColomnPairs has no pairs to return for any of them.
   */
  private static HashMap relationMultiplicity = new HashMap();
  /**
   * Maps a business-object name such as "Id" or "FTP use" to the column name that getFieldName
   * hands to the OR mapping. Keys are the business-object names, not the Java field names, and
   * they are matched case-sensitively.
   */
  private static HashMap fieldNames = new HashMap();
  /**
   * Maps a business-object name to display text. The same texts appear again as the fifth element
   * of each row from getColumnDefinitions, so a change here does not carry over to those rows on
   * its own.
   */
  private static HashMap fieldDescriptions = new HashMap();
  /**
   * First step of resolving a Java field to a column: Java field name to business-object name. The
   * four relation names have no entry, so they cannot be resolved to a column through
   * getFieldNameForJavaField.
   */
  private static HashMap javaToBONameMapping = new HashMap();
  /**
   * Maps each relation Java name to the metadata singleton of its child type, returned by
   * getRelationPersistenceMetaData.
   */
  private static HashMap relationPMDs = new HashMap();
  /**
   * No entries are added, so every lookup made by getAssociationTableName finds no table name
   * here.
   */
  private static HashMap associatedTables = new HashMap();
  private static HashMap associatedTableDefinitions = new HashMap();
  /**
   * The only instance. Static initializers run in textual order, so this is assigned before the
   * static block below fills the maps. The constructor reads none of them, so this order is
   * harmless.
   */
  private static PersistenceMetaData inst = new PersistenceMetaDataActionData();

  /**
   * Runs once when the class is initialized and fills every lookup structure above. Calling
   * getInstance on the four child metadata classes also triggers their class initialization from
   * inside this block.
   */
  static
  { 
    // isPersistable compares the exact runtime class name with this string. A subclass or a class
    // renamed elsewhere would therefore not match.
    persistables.add("nl.quarara.emap.db.impl.ActionData_Impl");

    // Order here has no effect because the target is a HashSet. Each name added in this run has a
    // matching entry in javaToBONameMapping, which is how it is later resolved to a column.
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

    // Only primary-key field. Its business-object name "Id" is the column used both in the
    // primary-key constraint and as the parent side of every relation column pair.
    javaPKVariableNames.add("id");

    // Relation names share the set with the column fields, so containsJavaVariable returns true
    // for them even though no column backs them. Each one has its own relationType,
    // relationMultiplicity and relationPMDs entries further down.
    javaVariableNames.add("mappings");
    javaVariableNames.add("structures");
    javaVariableNames.add("filters");
    javaVariableNames.add("selections");

    // One entry per column, keyed by business-object name. Example: getFieldName("Id", cp) looks
    // up "ACTSEQ" here and passes ("Id", "ActionData", "ACTSEQ") to the OR mapping's
    // getTableFieldName.
    fieldNames.put("Id", "ACTSEQ");
    fieldNames.put("ProcessType", "ACTPTYP");
    fieldNames.put("Application", "ACTAPP");
    fieldNames.put("Description", "ACTDESC");
    fieldNames.put("InternalSchedule", "ACTISCH");
    fieldNames.put("Schedule", "ACTSCH");
    fieldNames.put("Extension", "ACTEXT");
    fieldNames.put("Separation", "ACTSEP");
    fieldNames.put("EndOfLine", "ACTEOFL");
    fieldNames.put("Encoding", "ACTENC");
    fieldNames.put("File", "ACTFILE");
    fieldNames.put("FileUnique", "ACTUNIQ");
    fieldNames.put("Kind", "ACTKIND");
    fieldNames.put("UserID", "ACTUSRID");
    fieldNames.put("Heading", "ACTHEAD");
    fieldNames.put("HeadingLines", "ACTHDLNS");
    fieldNames.put("SuppressZeroLines", "ACTSUPZL");
    fieldNames.put("CombineFiles", "ACTCFILES");
    fieldNames.put("Amendable", "ACTAMEND");
    fieldNames.put("Erasable", "ACTERAS");
    fieldNames.put("Origin", "ACTORIGIN");
    fieldNames.put("Module", "ACTMODULE");
    fieldNames.put("Register", "ACTREG");
    fieldNames.put("BatchType", "ACTBTCHTP");
    fieldNames.put("Root", "ACTROOT");
    fieldNames.put("ServiceArea", "ACTSRVAREA");
    fieldNames.put("DataLibrary", "ACTDATLIB");
    fieldNames.put("ProgramLibrary", "ACTPGMLIB");
    fieldNames.put("SalaryDataLibrary", "ACTSDATLIB");
    fieldNames.put("SoortMutatie", "ACTSRTMUT");
    fieldNames.put("CreditDebit", "ACTCRDDEB");
    fieldNames.put("DocGerichtOfFinMutatie", "ACTDOCFIN");
    fieldNames.put("InvoiceConstantId", "ACTINVCID");
    fieldNames.put("UserGroup", "ACTUSRGRP");
    fieldNames.put("Bookyear", "ACTBKYEAR");
    fieldNames.put("ServiceAreaFMS", "ACTSRVAFMS");
    fieldNames.put("Administration", "ACTADMIN");
    fieldNames.put("EmailAdress", "ACTEMAIL");
    fieldNames.put("InvoiceConstantField", "ACTINVCFLD");
    fieldNames.put("DirectExcutable", "ACTDIRCT");
    fieldNames.put("ActionAbort", "ACTABORT");
    fieldNames.put("RetrieveAccount", "ACTRTVRK");
    fieldNames.put("ExtraLibrary", "ACTEXTLIB");
    fieldNames.put("ExcludeNullInvoices", "ACT0INV");
    fieldNames.put("UniqueDC", "ACTDCUNQ");
    fieldNames.put("ActualExecutedBookingBatchDate", "ACTACTBB");
    fieldNames.put("JobQLibrary", "ACTJOBQLIB");
    fieldNames.put("JobQ", "ACTJOBQ");
    // These keys contain spaces and mix capitalisation ("FTP System" but "FTP user"). Because
    // HashMap lookups are exact, callers and getTableDefinition must use precisely these spellings
    // or receive null.
    fieldNames.put("FTP use", "ACTFTP");
    fieldNames.put("FTP System", "FTPSYS");
    fieldNames.put("FTP user", "FTPUSR");
    fieldNames.put("FTP password", "FTPPAS");
    fieldNames.put("FTP path", "FTPPAT");
    fieldNames.put("Mail always", "ACTMAIL");
    fieldNames.put("A Conto", "ACTACO");

    // The keys must stay identical to the fieldNames keys, because getFieldDescription is looked
    // up by the same business-object name that getFieldName uses.
    fieldDescriptions.put("Id", "Sequence");
    fieldDescriptions.put("ProcessType", "Process type");
    fieldDescriptions.put("Application", "Application");
    fieldDescriptions.put("Description", "Description");
    fieldDescriptions.put("InternalSchedule", "Internal schedule");
    fieldDescriptions.put("Schedule", "Schedule");
    fieldDescriptions.put("Extension", "Extension");
    fieldDescriptions.put("Separation", "Separation");
    fieldDescriptions.put("EndOfLine", "Extension");
    fieldDescriptions.put("Encoding", "Encoding");
    fieldDescriptions.put("File", "File");
    fieldDescriptions.put("FileUnique", "   cbFileSetUnique.setHidden(true); Unique filename");
    fieldDescriptions.put("Kind", "Kind of data");
    fieldDescriptions.put("UserID", "User Identifier");
    fieldDescriptions.put("Heading", "Heading");
    fieldDescriptions.put("HeadingLines", "NumberOfHeaderLines");
    fieldDescriptions.put("SuppressZeroLines", "SuppressZeroLines");
    fieldDescriptions.put("CombineFiles", "Combine files");
    fieldDescriptions.put("Amendable", "Amendable");
    fieldDescriptions.put("Erasable", "Erasable");
    fieldDescriptions.put("Origin", "Origin");
    fieldDescriptions.put("Module", "Module");
    fieldDescriptions.put("Register", "Register");
    fieldDescriptions.put("BatchType", "BatchType");
    fieldDescriptions.put("Root", "Root XML");
    fieldDescriptions.put("ServiceArea", "Service area");
    fieldDescriptions.put("DataLibrary", "Datalibrary");
    fieldDescriptions.put("ProgramLibrary", "Program library");
    fieldDescriptions.put("SalaryDataLibrary", "Salary data library");
    fieldDescriptions.put("SoortMutatie", "Soortmutatie");
    fieldDescriptions.put("CreditDebit", "Crediteur of Debiteur");
    fieldDescriptions.put("DocGerichtOfFinMutatie", "Documentgericht of fin. mutatie");
    fieldDescriptions.put("InvoiceConstantId", "Invoiceconstant identifier");
    fieldDescriptions.put("UserGroup", "User group");
    fieldDescriptions.put("Bookyear", "Bookyear");
    fieldDescriptions.put("ServiceAreaFMS", "ServiceArea FMS");
    fieldDescriptions.put("Administration", "Administration");
    fieldDescriptions.put("EmailAdress", "Email adress");
    fieldDescriptions.put("InvoiceConstantField", "InvoiceConstant field description");
    fieldDescriptions.put("DirectExcutable", "DirectExcutable");
    fieldDescriptions.put("ActionAbort", "Abort");
    fieldDescriptions.put("RetrieveAccount", "RetrieveAccount");
    fieldDescriptions.put("ExtraLibrary", "Extra library");
    fieldDescriptions.put("ExcludeNullInvoices", "Exclude null Invoices");
    fieldDescriptions.put("UniqueDC", "Unique DC");
    fieldDescriptions.put("ActualExecutedBookingBatchDate", "ActualExecutedBookingBatchDate");
    fieldDescriptions.put("JobQLibrary", "JobQLibrary");
    fieldDescriptions.put("JobQ", "JobQ");
    fieldDescriptions.put("FTP use", "FTP use");
    fieldDescriptions.put("FTP System", "FTP system");
    fieldDescriptions.put("FTP user", "FTP user");
    fieldDescriptions.put("FTP password", "FTP password");
    fieldDescriptions.put("FTP path", "FTP Path");
    fieldDescriptions.put("Mail always", "Altijd Mailen");
    fieldDescriptions.put("A Conto", "Altijd datum vullen");

    // Trace for a Java field: getFieldNameForJavaField("fTPUse", cp) finds "FTP use" here. It then
    // finds "ACTFTP" in fieldNames and calls getTableFieldName("FTP use", "ActionData", "ACTFTP").
    javaToBONameMapping.put("id", "Id");
    javaToBONameMapping.put("processType", "ProcessType");
    javaToBONameMapping.put("application", "Application");
    javaToBONameMapping.put("description", "Description");
    javaToBONameMapping.put("internalSchedule", "InternalSchedule");
    javaToBONameMapping.put("schedule", "Schedule");
    javaToBONameMapping.put("extension", "Extension");
    javaToBONameMapping.put("separation", "Separation");
    javaToBONameMapping.put("endOfLine", "EndOfLine");
    javaToBONameMapping.put("encoding", "Encoding");
    javaToBONameMapping.put("file", "File");
    javaToBONameMapping.put("fileUnique", "FileUnique");
    javaToBONameMapping.put("kind", "Kind");
    javaToBONameMapping.put("userID", "UserID");
    javaToBONameMapping.put("heading", "Heading");
    javaToBONameMapping.put("headingLines", "HeadingLines");
    javaToBONameMapping.put("suppressZeroLines", "SuppressZeroLines");
    javaToBONameMapping.put("combineFiles", "CombineFiles");
    javaToBONameMapping.put("amendable", "Amendable");
    javaToBONameMapping.put("erasable", "Erasable");
    javaToBONameMapping.put("origin", "Origin");
    javaToBONameMapping.put("module", "Module");
    javaToBONameMapping.put("register", "Register");
    javaToBONameMapping.put("batchType", "BatchType");
    javaToBONameMapping.put("root", "Root");
    javaToBONameMapping.put("serviceArea", "ServiceArea");
    javaToBONameMapping.put("dataLibrary", "DataLibrary");
    javaToBONameMapping.put("programLibrary", "ProgramLibrary");
    javaToBONameMapping.put("salaryDataLibrary", "SalaryDataLibrary");
    javaToBONameMapping.put("soortMutatie", "SoortMutatie");
    javaToBONameMapping.put("creditDebit", "CreditDebit");
    javaToBONameMapping.put("docGerichtOfFinMutatie", "DocGerichtOfFinMutatie");
    javaToBONameMapping.put("invoiceConstantId", "InvoiceConstantId");
    javaToBONameMapping.put("userGroup", "UserGroup");
    javaToBONameMapping.put("bookyear", "Bookyear");
    javaToBONameMapping.put("serviceAreaFMS", "ServiceAreaFMS");
    javaToBONameMapping.put("administration", "Administration");
    javaToBONameMapping.put("emailAdress", "EmailAdress");
    javaToBONameMapping.put("invoiceConstantField", "InvoiceConstantField");
    javaToBONameMapping.put("directExcutable", "DirectExcutable");
    javaToBONameMapping.put("actionAbort", "ActionAbort");
    javaToBONameMapping.put("retrieveAccount", "RetrieveAccount");
    javaToBONameMapping.put("extraLibrary", "ExtraLibrary");
    javaToBONameMapping.put("excludeNullInvoices", "ExcludeNullInvoices");
    javaToBONameMapping.put("uniqueDC", "UniqueDC");
    javaToBONameMapping.put("actualExecutedBookingBatchDate", "ActualExecutedBookingBatchDate");
    javaToBONameMapping.put("jobQLibrary", "JobQLibrary");
    javaToBONameMapping.put("jobQ", "JobQ");
    // The FTP, mail and a-conto fields map to business-object names with spaces, which do not
    // follow the capitalised-Java-name pattern of the entries above. Keep them in step with the
    // fieldNames keys.
    javaToBONameMapping.put("fTPUse", "FTP use");
    javaToBONameMapping.put("fTPSystem", "FTP System");
    javaToBONameMapping.put("fTPUser", "FTP user");
    javaToBONameMapping.put("fTPPassword", "FTP password");
    javaToBONameMapping.put("fTPPath", "FTP path");
    javaToBONameMapping.put("mailAlways", "Mail always");
    javaToBONameMapping.put("aConto", "A Conto");

    // Owning one-to-many relation to the Mapping child type. getRelationColomnPairs joins the
    // child's ActionId column to this table's Id column for it.
    relationType.put("mappings", "Owning");
    relationMultiplicity.put("mappings", "One to many");
    relationPMDs.put("mappings", PersistenceMetaDataMapping.getInstance());

    // Owning one-to-many relation to Structure children, joined the same way through the child's
    // ActionId column.
    relationType.put("structures", "Owning");
    relationMultiplicity.put("structures", "One to many");
    relationPMDs.put("structures", PersistenceMetaDataStructure.getInstance());

    // Owning one-to-many relation to Filter children, joined through the child's ActionId column.
    relationType.put("filters", "Owning");
    relationMultiplicity.put("filters", "One to many");
    relationPMDs.put("filters", PersistenceMetaDataFilter.getInstance());

    // Owning one-to-many relation to SelectionData children, joined through the child's ActionId
    // column.
    relationType.put("selections", "Owning");
    relationMultiplicity.put("selections", "One to many");
    relationPMDs.put("selections", PersistenceMetaDataSelectionData.getInstance());

  }

  /**
   * Private so that inst stays the only instance. The object itself carries no state; every answer
   * comes from the static maps.
   */
  private PersistenceMetaDataActionData()
  {
  }
   
  /**
   * Returns the shared instance. The child metadata classes are reached in the same way from the
   * static block and from getRelationColomnPairs.
   */
  public static PersistenceMetaData getInstance()
  {
    return inst;
  }
   
  /**
   * Returns this same instance: the ActionData table is described and persisted by this class
   * itself rather than by another metadata object.
   */
  public PersistenceMetaData getPersistingPMD()
  {
    return inst;
  }

  /**
   * Constant name also used as the object-name argument in the OR-mapping calls of getTableName
   * and getFieldName.
   */
  public String getBusinessObjectName()
  {
    return "ActionData";
  }

  /**
   * Resolves a table for any object name, offering its upper-cased form as the second argument.
   * Example: "Filter" leads to getTableName("Filter", "FILTER"). A null objectName fails at
   * toUpperCase with a NullPointerException.
   */
  public String getTableName(String objectName, ConnectionProvider connectionProvider)
  {
    return connectionProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
  }

  /**
   * Table name for ActionData, handing "ACTION" to the OR mapping. The result carries no prefix;
   * callers such as getTableDefinition and getRelationColomnPairs prepend
   * connectionProvider.getPrefix() themselves.
   */
  public String getTableName(ConnectionProvider connectionProvider)
  {
    return connectionProvider.getORMapping().getTableName("ActionData", "ACTION");
  }

  /**
   * Lookup by business-object name, so "FTP use" works but the Java name "fTPUse" returns null.
   */
  public String getFieldDescription(String name)
  {
    return (String)fieldDescriptions.get(name);
  }

  /**
   * Generic column resolution for another object: the field name, upper-cased, is offered as the
   * third argument. Example: ("ActionId", "Filter") leads to getTableFieldName("ActionId",
   * "Filter", "ACTIONID").
   */
  public String getFieldName(String fieldName, String objectName, ConnectionProvider connectionProvider)
  {
    return connectionProvider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
  }

  /**
   * Column resolution for this object, keyed by business-object name. An unknown name reaches the
   * OR mapping with null as the third argument, because the fieldNames lookup finds nothing.
   */
  public String getFieldName(String name, ConnectionProvider connectionProvider)
  {
    return connectionProvider.getORMapping().getTableFieldName(name, "ActionData", (String)fieldNames.get(name));
  }

  /**
   * Two-step lookup: Java name to business-object name, then getFieldName. A relation name such as
   * "mappings", or any unmapped name, becomes null at the first step and that null is passed on.
   */
  public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider)
  {
    return getFieldName((String)javaToBONameMapping.get(javaFieldName), connectionProvider);
  }

  /**
   * Returns the same constant as getBusinessObjectName.
   */
  public String getTableDescription()
  {
    return "ActionData";
  }

  /**
   * Builds the full CREATE TABLE statement: prefix plus table name, then one clause per column in
   * the same order as getColumnDefinitions. Each clause is the resolved column name, the DB
   * mapping's SQL type for (Java type, length, scale), a DEFAULT and NOT NULL. The primary key is
   * not part of this text; getConstraintDefinitions supplies it.
   */
  public String getTableDefinition(ConnectionProvider connectionProvider)
  {
    // Each column clause ends in a tab and comma, except the last, which closes the list with ")".
    // Example for the first column: "<Id column> <SQL for long,15,0> DEFAULT 0 NOT NULL\t,".
    // String columns default to '' and boolean columns to the quoted 'false'. The only int column,
    // HeadingLines, is sized 3 with default 1.
    return new String(
             new StringBuilder("CREATE TABLE ")
               .append(connectionProvider.getPrefix())
               .append(getTableName(connectionProvider))
               .append(" (")
               .append(getFieldName("Id", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0))
               .append(" DEFAULT 0")
               .append(" NOT NULL\t,")
               .append(getFieldName("ProcessType", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Application", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Description", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 30, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("InternalSchedule", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 255, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Schedule", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 255, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Extension", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 3, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Separation", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("EndOfLine", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Encoding", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 12, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("File", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 30, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("FileUnique", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("Kind", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 30, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("UserID", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Heading", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("HeadingLines", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("int", 3, 0))
               .append(" DEFAULT 1")
               .append(" NOT NULL\t,")
               .append(getFieldName("SuppressZeroLines", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("CombineFiles", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("Amendable", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("Erasable", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("Origin", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 3, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Module", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 4, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Register", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 3, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("BatchType", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Root", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("ServiceArea", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("DataLibrary", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("ProgramLibrary", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("SalaryDataLibrary", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("SoortMutatie", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("CreditDebit", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("DocGerichtOfFinMutatie", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("InvoiceConstantId", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 4, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("UserGroup", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Bookyear", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 4, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("ServiceAreaFMS", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Administration", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("EmailAdress", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("InvoiceConstantField", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("DirectExcutable", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("ActionAbort", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("RetrieveAccount", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("ExtraLibrary", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("ExcludeNullInvoices", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("UniqueDC", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("ActualExecutedBookingBatchDate", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("JobQLibrary", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("JobQ", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("FTP use", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("FTP System", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 20, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("FTP user", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 20, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("FTP password", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 22, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("FTP path", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("String", 100, 0))
               .append(" DEFAULT ''")
               .append(" NOT NULL\t,")
               .append(getFieldName("Mail always", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t,")
               .append(getFieldName("A Conto", connectionProvider))
               .append(" ")
               .append(connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0))
               .append(" DEFAULT 'false'")
               .append(" NOT NULL\t")
               .append(")")
            .toString()
          );
  }

  /**
   * Returns one row per column, 55 rows in the same order as getTableDefinition. Each row is a
   * five-element array: resolved column name, SQL type, default literal, nullability text with a
   * leading space, and description.
   */
  public String[][] getColumnDefinitions(ConnectionProvider connectionProvider)
  {
    // The 55 rows are all replaced below by new five-element arrays, so the sizes given here do
    // not decide what callers receive.
    String[][] columnDefinitions = new String[55][4];

    // Row for the key column: the long type of length 15 with default "0". The description
    // "Sequence" matches fieldDescriptions for "Id".
    columnDefinitions[0] = new String[] {getFieldName("Id", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Sequence"};
    columnDefinitions[1] = new String[] {getFieldName("ProcessType", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Process type"};
    columnDefinitions[2] = new String[] {getFieldName("Application", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Application"};
    columnDefinitions[3] = new String[] {getFieldName("Description", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 30, 0), "''", " NOT NULL", "Description"};
    columnDefinitions[4] = new String[] {getFieldName("InternalSchedule", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 255, 0), "''", " NOT NULL", "Internal schedule"};
    columnDefinitions[5] = new String[] {getFieldName("Schedule", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 255, 0), "''", " NOT NULL", "Schedule"};
    columnDefinitions[6] = new String[] {getFieldName("Extension", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 3, 0), "''", " NOT NULL", "Extension"};
    columnDefinitions[7] = new String[] {getFieldName("Separation", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0), "''", " NOT NULL", "Separation"};
    columnDefinitions[8] = new String[] {getFieldName("EndOfLine", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Extension"};
    columnDefinitions[9] = new String[] {getFieldName("Encoding", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 12, 0), "''", " NOT NULL", "Encoding"};
    columnDefinitions[10] = new String[] {getFieldName("File", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 30, 0), "''", " NOT NULL", "File"};
    columnDefinitions[11] = new String[] {getFieldName("FileUnique", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "   cbFileSetUnique.setHidden(true); Unique filename"};
    columnDefinitions[12] = new String[] {getFieldName("Kind", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 30, 0), "''", " NOT NULL", "Kind of data"};
    columnDefinitions[13] = new String[] {getFieldName("UserID", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "User Identifier"};
    columnDefinitions[14] = new String[] {getFieldName("Heading", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Heading"};
    // Only int column: length 3 with default "1". All other rows use long, String or boolean
    // types.
    columnDefinitions[15] = new String[] {getFieldName("HeadingLines", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("int", 3, 0), "1", " NOT NULL", "NumberOfHeaderLines"};
    columnDefinitions[16] = new String[] {getFieldName("SuppressZeroLines", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "SuppressZeroLines"};
    columnDefinitions[17] = new String[] {getFieldName("CombineFiles", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Combine files"};
    columnDefinitions[18] = new String[] {getFieldName("Amendable", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Amendable"};
    columnDefinitions[19] = new String[] {getFieldName("Erasable", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Erasable"};
    columnDefinitions[20] = new String[] {getFieldName("Origin", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 3, 0), "''", " NOT NULL", "Origin"};
    columnDefinitions[21] = new String[] {getFieldName("Module", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 4, 0), "''", " NOT NULL", "Module"};
    columnDefinitions[22] = new String[] {getFieldName("Register", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 3, 0), "''", " NOT NULL", "Register"};
    columnDefinitions[23] = new String[] {getFieldName("BatchType", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0), "''", " NOT NULL", "BatchType"};
    columnDefinitions[24] = new String[] {getFieldName("Root", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Root XML"};
    columnDefinitions[25] = new String[] {getFieldName("ServiceArea", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Service area"};
    columnDefinitions[26] = new String[] {getFieldName("DataLibrary", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Datalibrary"};
    columnDefinitions[27] = new String[] {getFieldName("ProgramLibrary", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Program library"};
    columnDefinitions[28] = new String[] {getFieldName("SalaryDataLibrary", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Salary data library"};
    columnDefinitions[29] = new String[] {getFieldName("SoortMutatie", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0), "''", " NOT NULL", "Soortmutatie"};
    columnDefinitions[30] = new String[] {getFieldName("CreditDebit", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0), "''", " NOT NULL", "Crediteur of Debiteur"};
    columnDefinitions[31] = new String[] {getFieldName("DocGerichtOfFinMutatie", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 1, 0), "''", " NOT NULL", "Documentgericht of fin. mutatie"};
    columnDefinitions[32] = new String[] {getFieldName("InvoiceConstantId", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 4, 0), "''", " NOT NULL", "Invoiceconstant identifier"};
    columnDefinitions[33] = new String[] {getFieldName("UserGroup", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "User group"};
    columnDefinitions[34] = new String[] {getFieldName("Bookyear", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 4, 0), "''", " NOT NULL", "Bookyear"};
    columnDefinitions[35] = new String[] {getFieldName("ServiceAreaFMS", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "ServiceArea FMS"};
    columnDefinitions[36] = new String[] {getFieldName("Administration", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Administration"};
    columnDefinitions[37] = new String[] {getFieldName("EmailAdress", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Email adress"};
    columnDefinitions[38] = new String[] {getFieldName("InvoiceConstantField", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "InvoiceConstant field description"};
    columnDefinitions[39] = new String[] {getFieldName("DirectExcutable", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "DirectExcutable"};
    columnDefinitions[40] = new String[] {getFieldName("ActionAbort", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Abort"};
    columnDefinitions[41] = new String[] {getFieldName("RetrieveAccount", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "RetrieveAccount"};
    columnDefinitions[42] = new String[] {getFieldName("ExtraLibrary", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Extra library"};
    columnDefinitions[43] = new String[] {getFieldName("ExcludeNullInvoices", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Exclude null Invoices"};
    columnDefinitions[44] = new String[] {getFieldName("UniqueDC", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Unique DC"};
    columnDefinitions[45] = new String[] {getFieldName("ActualExecutedBookingBatchDate", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "ActualExecutedBookingBatchDate"};
    columnDefinitions[46] = new String[] {getFieldName("JobQLibrary", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "JobQLibrary"};
    columnDefinitions[47] = new String[] {getFieldName("JobQ", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "JobQ"};
    columnDefinitions[48] = new String[] {getFieldName("FTP use", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "FTP use"};
    columnDefinitions[49] = new String[] {getFieldName("FTP System", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 20, 0), "''", " NOT NULL", "FTP system"};
    columnDefinitions[50] = new String[] {getFieldName("FTP user", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 20, 0), "''", " NOT NULL", "FTP user"};
    columnDefinitions[51] = new String[] {getFieldName("FTP password", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 22, 0), "'41'", " NOT NULL", "FTP password"};
    columnDefinitions[52] = new String[] {getFieldName("FTP path", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 100, 0), "''", " NOT NULL", "FTP Path"};
    columnDefinitions[53] = new String[] {getFieldName("Mail always", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Altijd Mailen"};
    columnDefinitions[54] = new String[] {getFieldName("A Conto", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Altijd datum vullen"};
    return columnDefinitions;
  }
 
  /**
   * Always returns a new empty map, so this table defines no indexes of its own.
   */
  public Map getIndexDefinitions(ConnectionProvider connectionProvider)
  {
    HashMap map = new HashMap();

	// Called on the DB mapping for its side effect before the empty map is returned; nothing from
	// this call goes into the result.
	connectionProvider.getDBMapping().addConstraintForeignKeyColumns();

    return map;
  }

  /**
   * Returns a single-entry map whose key is the unprefixed constraint name and whose value is the
   * SQL clause.
   */
  public Map getConstraintDefinitions(ConnectionProvider connectionProvider)
  {
    HashMap map = new HashMap();
    
    // Produces " CONSTRAINT <prefix>JSQL_PK_ACTIONDATA PRIMARY KEY(<Id column>)". The prefix
    // appears in the SQL name but not in the map key, and the leading space lets the clause be
    // appended directly after other text.
    map.put("JSQL_PK_ACTIONDATA", new StringBuilder(" ")
                                    .append("CONSTRAINT ")
                                    .append(connectionProvider.getPrefix())
                                    .append("JSQL_PK_ACTIONDATA PRIMARY KEY(")
                                    .append(getFieldName("Id", connectionProvider))
                                    .append(")")
                                    .toString()
                         );

  	// The map holds only the primary-key entry; foreign-key constraints for the relations are not
  	// defined here.
  	return map;
  }

  /**
   * For each of the four owning relations, returns exactly one pair: first the child's prefixed
   * table and ActionId column, then this table's prefixed table and Id column. Example for
   * "filters": {"<prefix><Filter table>.<Filter ActionId column>", "<prefix><ACTION table>.<Id
   * column>"}.
   */
  public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider connectionProvider) 
  {
    // Child side comes from PersistenceMetaDataMapping and parent side from this class; the four
    // branches differ only in which child metadata class they use.
    if (javaFieldName.equals("mappings"))
      return new String[][] {{new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(PersistenceMetaDataMapping.getInstance().getTableName(connectionProvider))
                                .append(".")
                                .append(PersistenceMetaDataMapping.getInstance().getFieldName("ActionId", connectionProvider))
                                .toString(),
                              new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(getTableName(connectionProvider))
                                .append(".")
                                .append(getFieldName("Id", connectionProvider))
                                .toString()
                              }
                             };
    // Same pair layout for Structure children: child ActionId column first, this table's Id column
    // second.
    if (javaFieldName.equals("structures"))
      return new String[][] {{new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(PersistenceMetaDataStructure.getInstance().getTableName(connectionProvider))
                                .append(".")
                                .append(PersistenceMetaDataStructure.getInstance().getFieldName("ActionId", connectionProvider))
                                .toString(),
                              new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(getTableName(connectionProvider))
                                .append(".")
                                .append(getFieldName("Id", connectionProvider))
                                .toString()
                              }
                             };
    // Same pair layout for Filter children.
    if (javaFieldName.equals("filters"))
      return new String[][] {{new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(PersistenceMetaDataFilter.getInstance().getTableName(connectionProvider))
                                .append(".")
                                .append(PersistenceMetaDataFilter.getInstance().getFieldName("ActionId", connectionProvider))
                                .toString(),
                              new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(getTableName(connectionProvider))
                                .append(".")
                                .append(getFieldName("Id", connectionProvider))
                                .toString()
                              }
                             };
    // Same pair layout for SelectionData children.
    if (javaFieldName.equals("selections"))
      return new String[][] {{new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(PersistenceMetaDataSelectionData.getInstance().getTableName(connectionProvider))
                                .append(".")
                                .append(PersistenceMetaDataSelectionData.getInstance().getFieldName("ActionId", connectionProvider))
                                .toString(),
                              new StringBuilder(String.valueOf(connectionProvider.getPrefix()))
                                .append(getTableName(connectionProvider))
                                .append(".")
                                .append(getFieldName("Id", connectionProvider))
                                .toString()
                              }
                             };

    // Reached for any name other than the four relations, including plain column fields, and also
    // for a null-free but unknown name. A null javaFieldName instead throws at the first equals
    // call.
    return null;
  }

  /**
   * Every relation here is one-to-many, so there are no many-to-many column pairs and null is
   * returned for any input.
   */
  public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider connectionProvider, String backRefJavaFieldName)
  {
    return null;
  }

  /**
   * Returns the child metadata singleton for a relation name, or null when the name is not one of
   * the four relations.
   */
  public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) 
  {
    return (PersistenceMetaData)relationPMDs.get(javaFieldName);
  }

  /**
   * Returns "Owning" for the four relations and null for any other name.
   */
  public String getRelationType(String javaVariableNameOfRelation)
  {
    return (String)relationType.get(javaVariableNameOfRelation);
  }

  /**
   * Returns "One to many" for the four relations and null for any other name.
   */
  public String getRelationMultiplicity(String javaVariableNameOfRelation)
  {
    return (String)relationMultiplicity.get(javaVariableNameOfRelation);
  }

  /**
   * Looks up the association table in associatedTables and resolves it through the two-argument
   * getTableName. Because the map has no entries, the lookup always yields null, and that null is
   * what reaches getTableName.
   */
  public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider connectionProvider)
  {
    return getTableName((String)associatedTables.get(javaVariableNameOfRelation), connectionProvider);
  }

  /**
   * Always false here, since backwardReferenceVariableNames is never filled.
   */
  public boolean isBackwardReference(String javaVariableNameOfRelation)
  {		
    return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
  }	
  
  /**
   * Returns the static set itself, not a copy, so a change made by any caller is seen by every
   * later caller and by containsJavaVariable.
   */
  public Set getJavaVariableNames()
  {		
    return javaVariableNames;
  }	
  
  /**
   * Returns the shared static set holding only "id"; as with getJavaVariableNames, it is not
   * copied.
   */
  public Set getJavaPKFieldNames()
  {		
    return javaPKVariableNames;
  }	
  
  /**
   * True for the 55 column fields and the four relation names; matching is exact and
   * case-sensitive on Java names.
   */
  public boolean containsJavaVariable(String javaFieldName)
  {
    return javaVariableNames.contains(javaFieldName);
  }
  
  /**
   * ActionData has its own table, whose DDL comes from getTableDefinition, getColumnDefinitions
   * and getConstraintDefinitions.
   */
  public boolean definesTable()
  {
    return true;
  }
  
  /**
   * Matches only the exact runtime class name registered in persistables. A null object throws a
   * NullPointerException at getClass.
   */
  public boolean isPersistable(Object object)
  {
    return persistables.contains(object.getClass().getName());
  }

  /**
   * No class-name column or condition is used for this table, so null is returned regardless of
   * the provider.
   */
  public String getClassNameConstraint(ConnectionProvider connectionProvider)
  {
    return null;
  }

  /**
   * No association tables exist for these one-to-many relations, so a fresh empty map is returned
   * on each call.
   */
  public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider)
  {
    return new HashMap();
  }

}
