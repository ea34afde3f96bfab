/*
 * Describes how the EmailAdresses business object maps onto a database table. A static block fills
 * lookup tables once, at class load: Java field names to business names, business names to default
 * column names and descriptions, the key field and the one persistable class name. Table and
 * column names are resolved by passing a business name and a default to the connection provider's
 * OR mapping. getTableDefinition, getColumnDefinitions and getConstraintDefinitions build schema
 * text from those same lookups. All callers share the single instance from getInstance.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataEmailAdresses implements ExtendedPersistenceMetaData {

/**
 * Java field names of the persisted class; getJavaVariableNames and containsJavaVariable both read
 * this one shared set.
 */
private static Set           javaVariableNames             = new HashSet();
/**
 * Holds only "sequence", which is why getConstraintDefinitions puts the primary key on the
 * Sequence column alone.
 */
private static Set           javaPKVariableNames           = new HashSet();
private static Set           persistables                  = new HashSet();
/**
 * The static block adds nothing to this set or to the relation, association and relationPMDs maps,
 * so lookups in them give false or null for this table.
 */
private static Set           backwardReferenceVariableNames= new HashSet();
private static HashMap       relationType                  = new HashMap();
private static HashMap       relationMultiplicity          = new HashMap();
/**
 * Keyed by business name such as "Identifier", not by Java name; each value is the default column
 * name handed to the OR mapping.
 */
private static HashMap       fieldNames                    = new HashMap();
private static HashMap       fieldDescriptions             = new HashMap();
private static HashMap       javaToBONameMapping           = new HashMap();
                             
private static HashMap       relationPMDs                  = new HashMap();
                             
private static HashMap       associatedTables              = new HashMap();
private static HashMap       associatedTableDefinitions    = new HashMap();

/**
 * Created during class initialisation before the static block runs, so the tables are still empty
 * while the constructor runs; the constructor must not rely on them.
 */
private static PersistenceMetaData inst                    = new PersistenceMetaDataEmailAdresses();

static {
 
 persistables.add("nl.quarara.emap.db.impl.EmailAdresses_Impl");
 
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
 // emailAdress maps to its business name like the other fields.
 javaToBONameMapping.put("emailAdress","EmailAdress");


}

private PersistenceMetaDataEmailAdresses() {
 super();
}

public static PersistenceMetaData getInstance() {
 return inst;
}

public PersistenceMetaData getPersistingPMD() {
 return inst;
}

public String getBusinessObjectName() {
 return "EmailAdresses";
}

public String getTableName(String objectName, ConnectionProvider connectionProvider) {
 return connectionProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
}

public String getTableName(ConnectionProvider connectionProvider) {
 return connectionProvider.getORMapping().getTableName("EmailAdresses", "EMLADRS");
}

public String getFieldDescription(String fieldName) {
  return (String) fieldDescriptions.get(fieldName);
}

public String getFieldName(String fieldName, String objectName, ConnectionProvider connectionProvider) {
 // Unlike the two-argument overload, this ignores fieldNames: the default column is the
 // upper-cased field name, so "sequence" gives "SEQUENCE", not "EMLSEQ".
 return  connectionProvider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
}

public String getFieldName(String businessfieldName, ConnectionProvider connectionProvider) {
 // Expects a business name: "Sequence" gives the default "EMLSEQ", while a name missing from
 // fieldNames, such as the Java name "sequence", passes a null default.
 return  connectionProvider.getORMapping().getTableFieldName(businessfieldName, "EmailAdresses", (String) fieldNames.get(businessfieldName));
}

public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider) {
 // Two lookups: "sequence" becomes "Sequence", whose default column is "EMLSEQ"; an unmapped Java
 // name reaches getFieldName as null.
 return getFieldName((String)javaToBONameMapping.get(javaFieldName), connectionProvider);
}

public String getTableDescription() {
 return "eMail adresses";
}

public String getTableDefinition(ConnectionProvider connectionProvider) {
 // Identifier and Sequence become 15-digit long columns with DEFAULT 0 NOT NULL, and EmailAdress
 // becomes a byte[] column with neither clause; the connection prefix goes in front of the mapped
 // table name.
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
 // Each row is replaced by a five-entry array (column, SQL type, default, null clause,
 // description), so the inner length of four has no effect; types must match getTableDefinition.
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

 constraintDefinitions.put("JSQL_PK_EMAILADRESSES", " CONSTRAINT " + connectionProvider.getPrefix() + "JSQL_PK_EMAILADRESSES PRIMARY KEY(" + getFieldName("Sequence", connectionProvider) + ")");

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
 // associatedTables has no entries, so the name passed on to getTableName is null.
 return getTableName((String)associatedTables.get(fieldName), connectionProvider);
}

public boolean isBackwardReference(String fieldName) {
 return backwardReferenceVariableNames.contains(fieldName);
}

public Set getJavaVariableNames() {
 // Returns the static set itself, so a change made by a caller is seen by every user of this
 // metadata.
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
 // Matches the exact runtime class name, so a subclass of EmailAdresses_Impl does not count as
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
