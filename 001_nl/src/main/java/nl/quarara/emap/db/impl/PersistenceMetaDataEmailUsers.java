/*
 * Describes how the EmailUsers business object maps onto a database table, using the same field
 * layout and default column names as EmailAdresses. A static block fills lookup tables once, at
 * class load: Java names to business names, business names to default columns and descriptions,
 * the key field and the persistable class name. Names are resolved by the connection provider's OR
 * mapping from a business name plus a default. The CREATE TABLE text, the column rows and the
 * primary key constraint are built from those lookups. All callers share the single instance from
 * getInstance.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataEmailUsers implements ExtendedPersistenceMetaData {

/**
 * One shared set read by getJavaVariableNames and containsJavaVariable.
 */
private static Set           javaVariableNames             = new HashSet();
/**
 * Only "sequence" is a key field, matching the primary key on the Sequence column in
 * getConstraintDefinitions.
 */
private static Set           javaPKVariableNames           = new HashSet();
private static Set           persistables                  = new HashSet();
/**
 * This set and the relation, association and relationPMDs maps receive no entries, so lookups in
 * them give false or null for this table.
 */
private static Set           backwardReferenceVariableNames= new HashSet();
private static HashMap       relationType                  = new HashMap();
private static HashMap       relationMultiplicity          = new HashMap();
/**
 * Keyed by business name ("Identifier"), not Java name ("identifier"); values are default columns
 * passed to the OR mapping.
 */
private static HashMap       fieldNames                    = new HashMap();
private static HashMap       fieldDescriptions             = new HashMap();
private static HashMap       javaToBONameMapping           = new HashMap();
                             
private static HashMap       relationPMDs                  = new HashMap();
                             
private static HashMap       associatedTables              = new HashMap();
private static HashMap       associatedTableDefinitions    = new HashMap();

/**
 * Built while the tables are still empty, since the static block runs later; the constructor must
 * not read them.
 */
private static PersistenceMetaData inst                    = new PersistenceMetaDataEmailUsers();

static {
 
 persistables.add("nl.quarara.emap.db.impl.EmailUsers_Impl");
 
 javaVariableNames.add("identifier");
 javaVariableNames.add("emailAdress");


 javaVariableNames.add("sequence");

 javaPKVariableNames.add("sequence");

 fieldNames.put("Identifier","EMLID");
 fieldNames.put("Sequence","EMLSEQ");
 fieldNames.put("EmailAdress","EMLADR");

 fieldDescriptions.put("Identifier","eMail identifier");
 fieldDescriptions.put("Sequence","Volgnummer");
 fieldDescriptions.put("EmailAdress","eMail adres");

 javaToBONameMapping.put("identifier","Identifier");
 javaToBONameMapping.put("sequence","Sequence");
 // emailAdress is mapped and listed in javaVariableNames like the other fields.
 javaToBONameMapping.put("emailAdress","EmailAdress");


}

private PersistenceMetaDataEmailUsers() {
 super();
}

public static PersistenceMetaData getInstance() {
 return inst;
}

public PersistenceMetaData getPersistingPMD() {
 return inst;
}

public String getBusinessObjectName() {
 return "EmailUsers";
}

public String getTableName(String objectName, ConnectionProvider connectionProvider) {
 return connectionProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
}

public String getTableName(ConnectionProvider connectionProvider) {
 // "EMAILUSERS" is only the default passed along with the business name "EmailUsers".
 return connectionProvider.getORMapping().getTableName("EmailUsers", "EMAILUSERS");
}

public String getFieldDescription(String fieldName) {
  return (String) fieldDescriptions.get(fieldName);
}

public String getFieldName(String fieldName, String objectName, ConnectionProvider connectionProvider) {
 // Bypasses fieldNames: the default is the upper-cased field name, so "identifier" gives
 // "IDENTIFIER", not "EMLID".
 return  connectionProvider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
}

public String getFieldName(String businessfieldName, ConnectionProvider connectionProvider) {
 // Expects a business name: "Identifier" gives the default "EMLID"; a Java name such as
 // "identifier" is missing from fieldNames and passes a null default.
 return  connectionProvider.getORMapping().getTableFieldName(businessfieldName, "EmailUsers", (String) fieldNames.get(businessfieldName));
}

public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider) {
 // "identifier" maps to "Identifier" and then to default "EMLID"; an unmapped Java name reaches
 // getFieldName as null.
 return getFieldName((String)javaToBONameMapping.get(javaFieldName), connectionProvider);
}

public String getTableDescription() {
 return "EmailUsers";
}

public String getTableDefinition(ConnectionProvider connectionProvider) {
 // Two 15-digit long columns with DEFAULT 0 NOT NULL, then a byte[] column for EmailAdress with
 // neither clause; the prefix goes in front of the mapped table name.
 String sqlStatement = "CREATE TABLE " + 
 connectionProvider.getPrefix() +
 getTableName(connectionProvider) +
 " (" +
getFieldName("Identifier", connectionProvider) + " " + connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0"
 + " NOT NULL" + "	,"+

getFieldName("Sequence", connectionProvider) + " " + connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0"
 + " NOT NULL" + "	,"+

getFieldName("EmailAdress", connectionProvider) + " " + connectionProvider.getDBMapping().getSQLDefinition("byte[]", 0, 0) + "	"
+")";

 return new String(sqlStatement);
}

public String[][] getColumnDefinitions(ConnectionProvider connectionProvider) {
 // Rows are replaced by five-entry arrays (column, SQL type, default, null clause, description),
 // so the inner length of four is unused; keep them in step with getTableDefinition and
 // fieldDescriptions.
 String[][] columnDefinitions= new String[3][4];

 columnDefinitions[0] = new String[]{getFieldName("Identifier", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "eMail identifier"};
 columnDefinitions[1] = new String[]{getFieldName("Sequence", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Volgnummer"};
 columnDefinitions[2] = new String[]{getFieldName("EmailAdress", connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("byte[]", 0, 0),null, "", "eMail adres"};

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

 // The prefix appears in the CONSTRAINT clause, not in the map key.
 constraintDefinitions.put("JSQL_PK_EMAILUSERS", " CONSTRAINT " + connectionProvider.getPrefix() + "JSQL_PK_EMAILUSERS PRIMARY KEY(" + getFieldName("Sequence", connectionProvider) + ")");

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
 // The static set itself is returned, so a caller's change is seen by every user.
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
 // Matches only the exact runtime class name EmailUsers_Impl, so subclasses do not count as
 // persistable.
 return persistables.contains(object.getClass().getName());
}

public String getClassNameConstraint(ConnectionProvider connectionProvider) {
 return null;
}

public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider) {
 return new HashMap();
}

}
