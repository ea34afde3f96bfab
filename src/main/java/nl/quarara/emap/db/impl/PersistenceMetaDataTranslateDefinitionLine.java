/*
 * Describes, in static tables filled once, how TranslateDefinitionLine maps to its table: five
 * columns, a two-column primary key of TranslateDefinitionId and Sequence, and a backward owning
 * relation to TranslateDefinition. Names go through connectionProvider.getORMapping(), with codes
 * from fieldNames, and those resolved names build the CREATE TABLE text, the column rows, an
 * optional index and the constraints. The foreign key and the join pairs ask the
 * TranslateDefinition metadata for its table and Id column, so a remapped parent name reaches this
 * table's SQL too. The two metadata classes reference each other's getInstance during static
 * setup, which depends on each inst being assigned before its static block.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataTranslateDefinitionLine implements ExtendedPersistenceMetaData 
{




/**
 * Also holds the dotted path "ownedByTranslateDefinitionAsTranslateDefinitionLines.id", letting
 * the parent's key be named as a property of a line.
 */
private static Set javaVariableNames = new HashSet();

/**
 * A HashSet keeps no order; the primary key SQL fixes the column order itself,
 * TranslateDefinitionId then Sequence.
 */
private static Set javaPKVariableNames = new HashSet();

private static Set persistables   = new HashSet();

/**
 * Only the relation to the parent is marked, so isBackwardReference is true for that one name.
 */
private static Set backwardReferenceVariableNames = new HashSet();
private static HashMap relationType = new HashMap();
private static HashMap relationMultiplicity = new HashMap();
private static HashMap fieldNames = new HashMap();
private static HashMap fieldDescriptions = new HashMap();
private static HashMap javaToBONameMapping = new HashMap();
private static HashMap relationPMDs = new HashMap();
private static HashMap associatedTables = new HashMap();
private static HashMap associatedTableDefinitions = new HashMap();

/**
 * Must stay above the static block: the TranslateDefinition metadata may call getInstance here
 * while this class is still initializing.
 */
private static PersistenceMetaData inst = new PersistenceMetaDataTranslateDefinitionLine();

static {
    persistables.add("nl.quarara.emap.db.impl.TranslateDefinitionLine_Impl");
    javaVariableNames.add("sequence");
    javaVariableNames.add("from");
    javaVariableNames.add("to");
    javaVariableNames.add("type");
    javaVariableNames.add("translateDefinitionId");
    javaVariableNames.add("ownedByTranslateDefinitionAsTranslateDefinitionLines.id");
    javaPKVariableNames.add("translateDefinitionId");
    javaPKVariableNames.add("sequence");
    javaVariableNames.add("ownedByTranslateDefinitionAsTranslateDefinitionLines");
    fieldNames.put("Sequence","TRDFLSEQ");
    fieldNames.put("From","TRDFLFRM");
    fieldNames.put("To","TRDFLTO");
    fieldNames.put("Type","TRDFLTYP");
    // Uses the same column code "TRDFID" as the parent's Id column.
    fieldNames.put("TranslateDefinitionId","TRDFID");
    fieldDescriptions.put("Sequence","Sequence");
    fieldDescriptions.put("From","From");
    fieldDescriptions.put("To","To");
    fieldDescriptions.put("Type","Type");
    fieldDescriptions.put("TranslateDefinitionId","Translate Definition identifier");
    javaToBONameMapping.put("sequence","Sequence");
    javaToBONameMapping.put("from","From");
    javaToBONameMapping.put("to","To");
    javaToBONameMapping.put("type","Type");
    javaToBONameMapping.put("translateDefinitionId","TranslateDefinitionId");
    // Both the plain variable and the dotted path map to "TranslateDefinitionId", so
    // getFieldNameForJavaField resolves either one to the same column.
    javaToBONameMapping.put("ownedByTranslateDefinitionAsTranslateDefinitionLines.id","TranslateDefinitionId");
    backwardReferenceVariableNames.add("ownedByTranslateDefinitionAsTranslateDefinitionLines");
    relationType.put("ownedByTranslateDefinitionAsTranslateDefinitionLines","Owning");
    relationMultiplicity.put("ownedByTranslateDefinitionAsTranslateDefinitionLines","One to many");
    // Can trigger initialization of the TranslateDefinition metadata, whose static block asks for
    // this class's instance in return.
    relationPMDs.put("ownedByTranslateDefinitionAsTranslateDefinitionLines", PersistenceMetaDataTranslateDefinition.getInstance() );
}


private PersistenceMetaDataTranslateDefinitionLine() {
}

public static PersistenceMetaData getInstance() 
{ 
    return inst;
}


public PersistenceMetaData getPersistingPMD() 
{ 
    return inst;
}


public String getBusinessObjectName()
{
   return "TranslateDefinitionLine";
}

public String getTableName(String objectName, ConnectionProvider connectionProvider) 
{
  return connectionProvider.getORMapping().getTableName(objectName,objectName.toUpperCase());
}

public String getTableName(ConnectionProvider connectionProvider) 
{
  // Passes "TRDEFL" with the business-object name "TranslateDefinitionLine".
  return connectionProvider.getORMapping().getTableName("TranslateDefinitionLine","TRDEFL");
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
  // e.g. "Sequence" is looked up as "TRDFLSEQ"; a name missing from fieldNames passes null as the
  // third argument.
  return connectionProvider.getORMapping().getTableFieldName(fieldName,"TranslateDefinitionLine",(String)fieldNames.get(fieldName));
}


public String getFieldNameForJavaField(String javaVariableName, ConnectionProvider connectionProvider) 
{
   return getFieldName((String) javaToBONameMapping.get(javaVariableName), connectionProvider);    
}


public String getTableDescription()
{
    return "Translate Table entries";
}

public String getTableDefinition(ConnectionProvider connectionProvider) 
{
    // Types and defaults match getColumnDefinitions: From and To are 25-character strings, Type
    // 10, and Sequence and TranslateDefinitionId are 15-digit longs.
    return new String("CREATE TABLE "+ connectionProvider.getPrefix()+getTableName(connectionProvider)+" "+
"("+
getFieldName("Sequence",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0) +" DEFAULT 0 NOT NULL	,"+
getFieldName("From",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("String", 25, 0) +" DEFAULT '' NOT NULL	,"+
getFieldName("To",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("String", 25, 0) +" DEFAULT '' NOT NULL	,"+
getFieldName("Type",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0) +" DEFAULT '' NOT NULL	,"+
getFieldName("TranslateDefinitionId",connectionProvider)+ " " +connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0) +" DEFAULT 0 NOT NULL	"+
")");   
}

public String [][] getColumnDefinitions(ConnectionProvider connectionProvider) 
{
    String [][] columns = new String [5][4];
    // Each row holds column name, SQL type, default, null clause and description, in that order.
    columns[0] = new String [] {getFieldName("Sequence",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0),"0"," NOT NULL","Sequence"};
    columns[1] = new String [] {getFieldName("From",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 25, 0),"''"," NOT NULL","From"};
    columns[2] = new String [] {getFieldName("To",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 25, 0),"''"," NOT NULL","To"};
    columns[3] = new String [] {getFieldName("Type",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0),"''"," NOT NULL","Type"};
    columns[4] = new String [] {getFieldName("TranslateDefinitionId",connectionProvider), connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0),"0"," NOT NULL","Translate Definition identifier"};

    return columns;
}

public Map getIndexDefinitions(ConnectionProvider connectionProvider)
{
    HashMap constraints =   new HashMap();

    // The foreign-key column only gets an index when the DB mapping asks for one; otherwise the
    // map is empty.
    if (connectionProvider.getDBMapping().addConstraintForeignKeyColumns()) 
    {
   // Builds the keyword from getConstraintForeignKeyColumns, then the prefixed index name, then ON
   // the prefixed table with the TranslateDefinitionId column; the map key carries the same
   // prefixed name.
   constraints.put(connectionProvider.getPrefix() + "JSQL_FK_INDX_TRNSLTD_426233470", connectionProvider.getDBMapping().getConstraintForeignKeyColumns() + " "+connectionProvider.getPrefix()+"JSQL_FK_INDX_TRNSLTD_426233470" + " ON " + connectionProvider.getPrefix()+ getTableName(connectionProvider) + "("+getFieldName("TranslateDefinitionId",connectionProvider)+")");

    }
    return constraints;
}

public Map getConstraintDefinitions(ConnectionProvider connectionProvider) 
{
   HashMap constraints = new HashMap();

   // The key is (TranslateDefinitionId, Sequence), so two lines of one definition may not share a
   // sequence number, while lines of different definitions may.
   constraints.put("JSQL_PK_TRNSLTDFNTNL_983580789", " CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_PK_TRNSLTDFNTNL_983580789 PRIMARY KEY("+getFieldName("TranslateDefinitionId",connectionProvider) +" , "+ getFieldName("Sequence",connectionProvider) + ")");
   // Refers to the parent's table and Id column through its metadata, so both follow the OR
   // mapping; " ON DELETE CASCADE " is appended only when cascadeDeletionSupport() is true, and
   // then deleting a definition deletes its lines.
   constraints.put("JSQL_FK_TR_TRNSLTDF_1305419528", " CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_FK_TR_TRNSLTDF_1305419528 FOREIGN KEY("+getFieldName("TranslateDefinitionId",connectionProvider)+") REFERENCES "+connectionProvider.getPrefix()+PersistenceMetaDataTranslateDefinition.getInstance().getTableName(connectionProvider)+" ("+PersistenceMetaDataTranslateDefinition.getInstance().getFieldName("Id",connectionProvider)+")"+ (connectionProvider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : ""));


   return constraints;
}


public String[][] getRelationColomnPairs(String javaVariableNameOfRelation, ConnectionProvider connectionProvider) 
{
    // Mirrors the parent's pair: the parent's prefix+table.Id comes first and this table's
    // TranslateDefinitionId second, so in both classes the other table's column leads.
    if (javaVariableNameOfRelation.equals("ownedByTranslateDefinitionAsTranslateDefinitionLines")) return (String [][]) new String [][]{
        {connectionProvider.getPrefix() + PersistenceMetaDataTranslateDefinition.getInstance().getTableName(connectionProvider) + "." + PersistenceMetaDataTranslateDefinition.getInstance().getFieldName("Id",connectionProvider) ,
         connectionProvider.getPrefix() + getTableName(connectionProvider) + "." + getFieldName("TranslateDefinitionId",connectionProvider) }};
   return (String[][]) null;
}

/**
 * The parent relation is one-to-many, so no many-to-many pairs exist.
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
    // An exact class-name match against TranslateDefinitionLine_Impl; a null argument throws
    // NullPointerException.
    return persistables.contains(object.getClass().getName()); 
} 

public String getClassNameConstraint(ConnectionProvider connectionProvider) 
{
   // Always null, so no class-name constraint is produced for this table.
   return null;
} 

/**
 * Always a new empty map, since this table has no associative tables.
 */
public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider) 
{
    return new HashMap();
}
}
