/*
 * Describes how the EmailSetting business object, a name/value pair, maps onto a database table. A
 * static block fills lookup tables once, at class load; here the business names equal the Java
 * names "name" and "value". Table and column names are resolved through the connection provider's
 * OR mapping, which gets a business name plus a default. The schema text from getTableDefinition,
 * getColumnDefinitions and getConstraintDefinitions is built from those lookups. All callers share
 * the single instance from getInstance.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataEmailSetting implements ExtendedPersistenceMetaData {

private static Set           javaVariableNames             = new HashSet();
/**
 * Holds only "name", matching the primary key that getConstraintDefinitions puts on the NAME
 * column.
 */
private static Set           javaPKVariableNames           = new HashSet();
private static Set           persistables                  = new HashSet();
/**
 * Nothing is added to this set or to the relation, association and relationPMDs maps, so lookups
 * in them give false or null for this table.
 */
private static Set           backwardReferenceVariableNames= new HashSet();
private static HashMap       relationType                  = new HashMap();
private static HashMap       relationMultiplicity          = new HashMap();
/**
 * Keyed by business name, which here is the Java name itself; values "NAME" and "VALUE" are the
 * defaults handed to the OR mapping.
 */
private static HashMap       fieldNames                    = new HashMap();
private static HashMap       fieldDescriptions             = new HashMap();
private static HashMap       javaToBONameMapping           = new HashMap();
                             
private static HashMap       relationPMDs                  = new HashMap();
                             
private static HashMap       associatedTables              = new HashMap();
private static HashMap       associatedTableDefinitions    = new HashMap();

/**
 * Created before the static block fills the tables, so the constructor must not read them.
 */
private static PersistenceMetaData inst                    = new PersistenceMetaDataEmailSetting();

static {
 
 persistables.add("nl.quarara.emap.db.impl.EmailSetting_Impl");
 
 javaVariableNames.add("name");


 javaVariableNames.add("value");

 javaPKVariableNames.add("name");

 fieldNames.put("name","NAME");
 fieldNames.put("value","VALUE");

 fieldDescriptions.put("name","Name");
 fieldDescriptions.put("value","Value");

 javaToBONameMapping.put("name","name");
 javaToBONameMapping.put("value","value");


}

private PersistenceMetaDataEmailSetting() {
 super();
}

public static PersistenceMetaData getInstance() {
 return inst;
}

public PersistenceMetaData getPersistingPMD() {
 return inst;
}

public String getBusinessObjectName() {
 return "EmailSetting";
}

public String getTableName(String objectName, ConnectionProvider connectionProvider) {
 return connectionProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
}

public String getTableName(ConnectionProvider connectionProvider) {
 // "EMAILSET" is only the default; the OR mapping may return another name for "EmailSetting".
 return connectionProvider.getORMapping().getTableName("EmailSetting", "EMAILSET");
}

public String getFieldDescription(String fieldName) {
  return (String) fieldDescriptions.get(fieldName);
}

public String getFieldName(String fieldName, String objectName, ConnectionProvider connectionProvider) {
 // The default is the upper-cased field name; for "name" and "value" that equals the fieldNames
 // entry, though the OR mapping gets the given objectName instead of "EmailSetting".
 return  connectionProvider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
}

public String getFieldName(String businessfieldName, ConnectionProvider connectionProvider) {
 // "value" gives the default "VALUE"; a name missing from fieldNames passes a null default.
 return  connectionProvider.getORMapping().getTableFieldName(businessfieldName, "EmailSetting", (String) fieldNames.get(businessfieldName));
}

public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider) {
 // javaToBONameMapping maps each Java name to itself, so "name" goes straight to default "NAME";
 // an unmapped name arrives as null.
 return getFieldName((String)javaToBONameMapping.get(javaFieldName), connectionProvider);
}

public String getTableDescription() {
 return "Email Setting";
}

public String getTableDefinition(ConnectionProvider connectionProvider) {
 // NAME is a String column of length 25 and VALUE one of length 255, both DEFAULT '' NOT NULL; the
 // connection prefix goes in front of the mapped table name.
 String sqlStatement = "CREATE TABLE " + 
 connectionProvider.getPrefix() +
 getTableName(connectionProvider) +
 " (" +
getFieldName("name", connectionProvider) + " " + connectionProvider.getDBMapping().getSQLDefinition("String", 25, 0) + " DEFAULT ''"
 + " NOT NULL" + "	,"+

getFieldName("value", connectionProvider) + " " + connectionProvider.getDBMapping().getSQLDefinition("String", 255, 0) + " DEFAULT ''"
 + " NOT NULL" + "	"
+")";

 return new String(sqlStatement);
}

public String[][] getColumnDefinitions(ConnectionProvider connectionProvider) {
 // Each row is replaced by five entries (column, SQL type, default, null clause, description); the
 // default is the quoted "''" used in getTableDefinition, and the lengths 25 and 255 must stay
 // equal to it.
 String[][] columnDefinitions= new String[2][4];

 columnDefinitions[0] = new String[]{getFieldName("name", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 25, 0), "''", " NOT NULL", "Name"};
 columnDefinitions[1] = new String[]{getFieldName("value", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 255, 0), "''", " NOT NULL", "Value"};

 return columnDefinitions;
}

public String[][] getRelationColomnPairs(String javaVariableNameOfRelation, ConnectionProvider connectionProvider) {
 return null;
}

public Map getIndexDefinitions(ConnectionProvider connectionProvider){
 HashMap indexDefinitions= new HashMap();

  // Any result of this call is unused; the returned map is always empty.
  connectionProvider.getDBMapping().addConstraintForeignKeyColumns();

 return indexDefinitions;
}

public Map getConstraintDefinitions(ConnectionProvider connectionProvider) {
 HashMap constraintDefinitions= new HashMap();

 // The prefix goes into the CONSTRAINT clause but not into the map key.
 constraintDefinitions.put("JSQL_PK_EMAILSETTING", " CONSTRAINT " + connectionProvider.getPrefix() + "JSQL_PK_EMAILSETTING PRIMARY KEY(" + getFieldName("name", connectionProvider) + ")");

 return constraintDefinitions;
}

public PersistenceMetaData  getRelationPersistenceMetaData(String className) {
 return (PersistenceMetaData) relationPMDs.get(className);
}

public String[][] getManyToManyColomnPairs(String attributeName, ConnectionProvider connProvider, String asString) {
 return null;
}

public String getRelationType(String fieldName){
 return (String) relationType.get(fieldName);
}

public String getRelationMultiplicity(String fieldName) {
 return (String) relationMultiplicity.get(fieldName);
}

public String getAssociationTableName(String fieldName, ConnectionProvider connectionProvider) {
 // associatedTables is empty, so getTableName receives a null object name.
 return getTableName((String)associatedTables.get(fieldName), connectionProvider);
}

public boolean isBackwardReference(String fieldName) {
 return backwardReferenceVariableNames.contains(fieldName);
}

public Set getJavaVariableNames() {
 // Returns the shared static set itself, not a copy, so callers see and cause each other's
 // changes.
 return javaVariableNames;
}

public  Set getJavaPKFieldNames() {
 return javaPKVariableNames;
}

public boolean containsJavaVariable(String name) {
 return javaVariableNames.contains(name);
}

public boolean definesTable() {
 return true;
}

public boolean isPersistable(Object object) {
 // Exact class-name match against EmailSetting_Impl; subclasses do not count.
 return persistables.contains(object.getClass().getName());
}

public String getClassNameConstraint(ConnectionProvider connectionProvider) {
 return null;
}

public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider) {
 return new HashMap();
}

}
