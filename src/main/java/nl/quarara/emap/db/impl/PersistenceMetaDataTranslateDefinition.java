/*
 * Describes, in static tables filled once, how the TranslateDefinition business object maps to a
 * database table: its Java properties, its primary key, its four columns and the owning
 * one-to-many relation translateDefinitionLines. Every table and column name is resolved through
 * connectionProvider.getORMapping(), given the object name plus a code from fieldNames or the
 * upper-cased name. Those resolved names feed the CREATE TABLE text, the column rows, the primary
 * key constraint and the join pairs for the relation. Callers reach the single instance through
 * getInstance, and the relation entry points at the line metadata, whose static setup points back
 * here.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataTranslateDefinition implements ExtendedPersistenceMetaData 
{




/**
 * Holds the scalar property names and the relation name translateDefinitionLines;
 * getJavaVariableNames hands out this same set, not a copy.
 */
private static Set javaVariableNames = new HashSet();

private static Set javaPKVariableNames = new HashSet();

/**
 * isPersistable matches getClass().getName() exactly against these names, so a subclass of the
 * listed class is not accepted.
 */
private static Set persistables   = new HashSet();

/**
 * Nothing is added for this object, so isBackwardReference returns false for every name.
 */
private static Set backwardReferenceVariableNames = new HashSet();
private static HashMap relationType = new HashMap();
private static HashMap relationMultiplicity = new HashMap();
/**
 * Keyed by business-object names such as "Id", not by Java variable names; javaToBONameMapping
 * converts from the Java side.
 */
private static HashMap fieldNames = new HashMap();
private static HashMap fieldDescriptions = new HashMap();
private static HashMap javaToBONameMapping = new HashMap();
private static HashMap relationPMDs = new HashMap();
private static HashMap associatedTables = new HashMap();
private static HashMap associatedTableDefinitions = new HashMap();

/**
 * Declared above the static block so it is set before that block runs; the line metadata's
 * initialization calls getInstance here and relies on a non-null result.
 */
private static PersistenceMetaData inst = new PersistenceMetaDataTranslateDefinition();

static {
    persistables.add("nl.quarara.emap.db.impl.TranslateDefinition_Impl");
    javaVariableNames.add("id");
    javaVariableNames.add("description");
    javaVariableNames.add("zeroesBlancs");
    javaVariableNames.add("defaultValue");
    javaPKVariableNames.add("id");
    // The relation has no column, so it gets no entry in fieldNames or javaToBONameMapping, unlike
    // the four scalar properties.
    javaVariableNames.add("translateDefinitionLines");
    fieldNames.put("Id","TRDFID");
    fieldNames.put("Description","TRDFDSCR");
    fieldNames.put("ZeroesBlancs","TRDFZBI");
    fieldNames.put("DefaultValue","TRDFDVAL");
    fieldDescriptions.put("Id","Identifier");
    fieldDescriptions.put("Description","Description");
    fieldDescriptions.put("ZeroesBlancs","ZeroesBlancs");
    fieldDescriptions.put("DefaultValue","DefaultValue");
    javaToBONameMapping.put("id","Id");
    javaToBONameMapping.put("description","Description");
    javaToBONameMapping.put("zeroesBlancs","ZeroesBlancs");
    javaToBONameMapping.put("defaultValue","DefaultValue");
    relationType.put("translateDefinitionLines","Owning");
    relationMultiplicity.put("translateDefinitionLines","One to many");
    // Calling getInstance on the line metadata can start that class's initialization, which calls
    // back into getInstance here; this works because inst is already assigned.
    relationPMDs.put("translateDefinitionLines", PersistenceMetaDataTranslateDefinitionLine.getInstance() );
}


private PersistenceMetaDataTranslateDefinition() {
}

public static PersistenceMetaData getInstance() 
{ 
    return inst;
}


/**
 * This object persists into its own table, so it returns itself.
 */
public PersistenceMetaData getPersistingPMD() 
{ 
    return inst;
}


public String getBusinessObjectName()
{
   return "TranslateDefinition";
}

public String getTableName(String objectName, ConnectionProvider connectionProvider) 
{
  // Passes the upper-cased object name along, e.g. "TranslateDefinitionLine" goes in with
  // "TRANSLATEDEFINITIONLINE".
  return connectionProvider.getORMapping().getTableName(objectName,objectName.toUpperCase());
}

public String getTableName(ConnectionProvider connectionProvider) 
{
  return connectionProvider.getORMapping().getTableName("TranslateDefinition","TRDEF");
}

public String getFieldDescription(String fieldNameIdentifier)
{
  return (String)fieldDescriptions.get(fieldNameIdentifier);
}

public String getFieldName(String fieldName, String objectName, ConnectionProvider connectionProvider) 
{
  return connectionProvider.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase());
}

public String getFieldName(String fieldName, ConnectionProvider connectionProvider) 
{
  // Looks up the column code by business-object name, e.g. "Id" gives "TRDFID"; a name missing
  // from fieldNames passes null as the third argument.
  return connectionProvider.getORMapping().getTableFieldName(fieldName,"TranslateDefinition",(String)fieldNames.get(fieldName));
}


public String getFieldNameForJavaField(String javaVariableName, ConnectionProvider connectionProvider) 
{
   // Two lookups: "zeroesBlancs" becomes "ZeroesBlancs" through javaToBONameMapping, then
   // "TRDFZBI" through fieldNames, before the OR mapping resolves it.
   return getFieldName((String) javaToBONameMapping.get(javaVariableName), connectionProvider);    
}


public String getTableDescription()
{
    return "Translate Table";
}

public String getTableDefinition(ConnectionProvider connectionProvider) 
{
    // Column order, types and defaults match getColumnDefinitions, so a change here needs the same
    // change there; the prefix goes before the table name only.
    return new String("CREATE TABLE "+ connectionProvider.getPrefix()+getTableName(connectionProvider)+" "+
"("+
getFieldName("Id",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0) +" DEFAULT 0 NOT NULL	,"+
getFieldName("Description",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0) +" DEFAULT '' NOT NULL	,"+
getFieldName("ZeroesBlancs",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0) +" DEFAULT 'false' NOT NULL	,"+
getFieldName("DefaultValue",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0) +" DEFAULT '' NOT NULL	"+
")");   
}

public String [][] getColumnDefinitions(ConnectionProvider connectionProvider) 
{
    String [][] columns = new String [4][4];
    // Each row is a five-element array: column name, SQL type, default, null clause and
    // description.
    columns[0] = new String [] {getFieldName("Id",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0),"0"," NOT NULL","Identifier"};
    columns[1] = new String [] {getFieldName("Description",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0),"''"," NOT NULL","Description"};
    columns[2] = new String [] {getFieldName("ZeroesBlancs",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("boolean", 0, 0),"'false'"," NOT NULL","ZeroesBlancs"};
    columns[3] = new String [] {getFieldName("DefaultValue",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0),"''"," NOT NULL","DefaultValue"};

    return columns;
}

public Map getIndexDefinitions(ConnectionProvider connectionProvider)
{
    HashMap constraints =   new HashMap();

    // This table has no foreign-key columns, so the map comes back empty whatever the mapping
    // answers.
    if (connectionProvider.getDBMapping().addConstraintForeignKeyColumns()) 
    {

    }
    return constraints;
}

public Map getConstraintDefinitions(ConnectionProvider connectionProvider) 
{
   HashMap constraints = new HashMap();

   // The map key carries no prefix, while the constraint name inside the SQL does.
   constraints.put("JSQL_PK_TRANSLATEDEFINITION", " CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_PK_TRANSLATEDEFINITION PRIMARY KEY("+getFieldName("Id",connectionProvider)+")");


   return constraints;
}


public String[][] getRelationColomnPairs(String javaVariableNameOfRelation, ConnectionProvider connectionProvider) 
{
    // One pair: the line table's TranslateDefinitionId column first and this table's Id second,
    // each written as prefix+table.column; any other relation name yields null.
    if (javaVariableNameOfRelation.equals("translateDefinitionLines")) return (String [][]) new String [][]{
        {connectionProvider.getPrefix() + PersistenceMetaDataTranslateDefinitionLine.getInstance().getTableName(connectionProvider) + "." + PersistenceMetaDataTranslateDefinitionLine.getInstance().getFieldName("TranslateDefinitionId",connectionProvider) ,
         connectionProvider.getPrefix() + getTableName(connectionProvider) + "." + getFieldName("Id",connectionProvider) }};
   return (String[][]) null;
}

/**
 * The relation is one-to-many, not many-to-many, so there are no pairs to return.
 */
public String[][] getManyToManyColomnPairs(String javaVariableNameOfRelation, ConnectionProvider connectionProvider, String type) 
{
    return (String[][]) null;
}

public PersistenceMetaData getRelationPersistenceMetaData(String javaVariableNameOfRelation)
{
   return (PersistenceMetaData) relationPMDs.get(javaVariableNameOfRelation);
}

public String getRelationType(String javaVariableNameOfRelation)
{
    return (String)relationType.get(javaVariableNameOfRelation);
}

public String getRelationMultiplicity(String javaVariableNameOfRelation)
{
    return (String)relationMultiplicity.get(javaVariableNameOfRelation);
}

public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider connectionProvider)
{
    return getTableName((String)associatedTables.get(javaVariableNameOfRelation),connectionProvider);
}

public boolean isBackwardReference(String javaVariableNameOfRelation)
{
    return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
}

public Set getJavaVariableNames()
{ 
 return javaVariableNames;
}

public Set getJavaPKFieldNames()
{ 
 return javaPKVariableNames;
}

public boolean containsJavaVariable(String javaVariableName)
{ 
 return javaVariableNames.contains(javaVariableName);
}


public boolean definesTable()
{ 
  return true;
} 

public boolean isPersistable(Object object) 
{
    // Calls getClass() on the argument, so a null object throws NullPointerException.
    return persistables.contains(object.getClass().getName()); 
} 

public String getClassNameConstraint(ConnectionProvider connectionProvider) 
{
   return null;
} 

public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider) 
{
    return new HashMap();
}
}
