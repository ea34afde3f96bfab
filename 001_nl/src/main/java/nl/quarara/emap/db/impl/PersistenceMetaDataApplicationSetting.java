/*
 * Describes to the persistence layer how an application setting maps onto a two-column table: a
 * name column that is the primary key, and a value column. The static block fills shared lookup
 * tables once per class load, and the single instance reads them on every call. The relation
 * tables stay empty, so relation lookups return null. Names are resolved in two steps, from Java
 * field name to business object name and from that to a column name. Table and column names come
 * from the provider's OR mapping, which also feeds the CREATE TABLE text and the primary key
 * constraint.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataApplicationSetting implements ExtendedPersistenceMetaData
{
/**
 * Java field names the persistence layer may read or write. getJavaVariableNames returns this
 * static set itself, so a caller that changes it changes it for every user of this class.
 */
private static Set javaVariableNames = new HashSet();
private static Set javaPKVariableNames = new HashSet();
private static Set persistables = new HashSet();
private static Set backwardReferenceVariableNames = new HashSet();
/**
 * Relation lookups keyed by relation variable name. Nothing is added to these maps or to
 * backwardReferenceVariableNames here, so their getters give null or false for every key.
 */
private static HashMap relationType = new HashMap();
private static HashMap relationMultiplicity = new HashMap();
/**
 * Maps a business object name to the default column name that getFieldName passes as the third
 * argument of getTableFieldName.
 */
private static HashMap fieldNames = new HashMap();
private static HashMap fieldDescriptions = new HashMap();
private static HashMap javaToBONameMapping = new HashMap();
private static HashMap relationPMDs = new HashMap();
private static HashMap associatedTables = new HashMap();
private static HashMap associatedTableDefinitions = new HashMap();
/**
 * Created before the static block runs. This works because the constructor touches none of the
 * static fields.
 */
private static PersistenceMetaData inst = new PersistenceMetaDataApplicationSetting();

static
{
    persistables.add("nl.quarara.emap.db.impl.ApplicationSetting_Impl");

    /** Java field names for ApplicationSetting  */
    javaVariableNames.add("name");
    javaVariableNames.add("value");
    
    // The name alone is the primary key. The constraint built in getConstraintDefinitions uses the
    // same column.
    javaPKVariableNames.add("name");

    /** Mapping from business object name to database name. */
    fieldNames.put("name", "NAME");
    fieldNames.put("value", "VALUE");
    
    fieldDescriptions.put("name", "Name");
    fieldDescriptions.put("value", "Value");
    
    /** Mapping from Java name to business object name. */ 
    javaToBONameMapping.put("name", "name");
    javaToBONameMapping.put("value", "value");

}

/**
 * Private, so the object held in inst is the only instance and callers go through getInstance.
 */
private PersistenceMetaDataApplicationSetting()
{
}

/**
 * Returns the single instance of this PersistenceMetaData
 */

public static PersistenceMetaData getInstance()
{
  return inst;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getPersistingPMD()
 */

public PersistenceMetaData getPersistingPMD()
{
    return inst;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getBusinessObjectName()
 */

public String getBusinessObjectName()
{
  return "ApplicationSetting";
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableName(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getTableName(String objectName, ConnectionProvider provider)
{
  // Generic lookup for any object name, with the upper-cased name handed to the OR mapping as the
  // default. For example, "Mapping" goes in with "MAPPING". objectName must be non-null.
  return provider.getORMapping().getTableName(objectName , objectName.toUpperCase());
}

/**
 * Supplies the table name for a provider.
 * @param provider The ConnectionProvider for which the table name will be retrieved.
 * @return Returns the name of the table as stored in the database.
 */

public String getTableName(ConnectionProvider provider)
{
	// Asks the OR mapping for this class's table, supplying APPSET as the default name. Every DDL
	// method below calls this, so a change here renames the table in all generated SQL.
	return provider.getORMapping().getTableName("ApplicationSetting" , "APPSET");
}

/**
 * Supplies the description of a field.
 * @param fieldName Name of a field in a businessobject model
 * @return Description of field if exists, else null
 */

public String getFieldDescription(String fieldName)
{
	return (String)fieldDescriptions.get(fieldName);
}

public String getFieldName(String fieldName, String objectName, ConnectionProvider provider)
{
	// Variant for an arbitrary object, where the default column is the upper-cased field name
	// rather than an entry from fieldNames.
	return provider.getORMapping().getTableFieldName(fieldName , objectName, fieldName.toUpperCase());
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getFieldName(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getFieldName(String boName, ConnectionProvider provider)
{
	// A business object name missing from fieldNames sends null as the default column name to the
	// OR mapping.
	return provider.getORMapping().getTableFieldName(boName , "ApplicationSetting", (String)fieldNames.get(boName));
}

/**
 * Supplies the table field name for a provider based on the Java field name.
 * @param javaFieldName The Java field name.
 * @return The name of the associated table field.
 */

public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider)
{
	// Two lookups: the Java name becomes a business object name through javaToBONameMapping, and
	// that is turned into a column through getFieldName.
	return getFieldName((String)javaToBONameMapping.get(javaFieldName), provider);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableDescription()
 */

public String getTableDescription()
{
	return "Application Setting";
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableDefinition(nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getTableDefinition(ConnectionProvider provider)
{
	// Joins prefix, table name and both columns, each with its type, an empty-string default and
	// NOT NULL. With prefix P_ and unchanged names the text begins CREATE TABLE P_APPSET (NAME.
	// The provider's DB mapping chooses the SQL type for Strings of length 25 and 255.
	return new String(new StringBuilder("CREATE TABLE ").append(provider.getPrefix()).append(getTableName(provider)).append(" (").
	append(getFieldName("name",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String",25,0)
 + " DEFAULT ''" + " NOT NULL	").
	append(",").append(getFieldName("value",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String",255,0)
 + " DEFAULT ''" + " NOT NULL	").
	append(")"));
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getColumnDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
 */

public String[][] getColumnDefinitions(ConnectionProvider provider)
{
	String[][] columnDefinitions=new String[2][4];
	// Each row holds column name, SQL type, default literal, nullability and description. Rows
	// follow the same order and sizes as getTableDefinition, so keep both in step when a column
	// changes.
	columnDefinitions[0]=new String[]{getFieldName("name",provider), provider.getDBMapping().getSQLDefinition("String",25,0),"''"," NOT NULL","Name"};
	columnDefinitions[1]=new String[]{getFieldName("value",provider), provider.getDBMapping().getSQLDefinition("String",255,0),"''"," NOT NULL","Value"};

	return columnDefinitions;
}

public Map getIndexDefinitions(ConnectionProvider provider)
{
	HashMap map = new HashMap();
	
	// The returned map is empty whatever this call answers, since this table has no foreign key
	// columns to index.
	provider.getDBMapping().addConstraintForeignKeyColumns();
	
	return map;
}

public Map getConstraintDefinitions(ConnectionProvider provider)
{
	HashMap map = new HashMap();
	
	// The key is the bare constraint name, while the clause carries the provider prefix. With
	// prefix P_ and default names the value is " CONSTRAINT P_JSQL_PK_APPLICATIONSETTING PRIMARY
	// KEY(NAME)".
	map.put("JSQL_PK_APPLICATIONSETTING",
	        new StringBuilder(" CONSTRAINT ").append(provider.getPrefix()).append("JSQL_PK_APPLICATIONSETTING PRIMARY KEY").
	        append("(").append(getFieldName("name",provider)).append(")").toString());
	
	return map;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationColomnPairs(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String[][] getRelationColomnPairs(String javaVariableNameOfRelation, ConnectionProvider provider)
{
	// ApplicationSetting has no relations, so there are no column pairs for any relation name.
	return null;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getManyToManyColomnPairs(String, nl.quarara.jsql.sql.ConnectionProvider, String)
 */

public String[][] getManyToManyColomnPairs(String javaVariableNameOfRelation, ConnectionProvider provider, String PMDabsoluteClassName)
{
	return null;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationPersistenceMetaData(String)
 */

public PersistenceMetaData getRelationPersistenceMetaData(String javaVariableNameOfRelation)
{
  return (PersistenceMetaData)relationPMDs.get(javaVariableNameOfRelation);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationType(String)
 */

public String getRelationType(String javaVariableNameOfRelation)
{
	return (String)relationType.get(javaVariableNameOfRelation);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationMultiplicity(String)
 */

public String getRelationMultiplicity(String javaVariableNameOfRelation)
{
	return (String)relationMultiplicity.get(javaVariableNameOfRelation);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getAssociationTableName(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider provider)
{
		return getTableName((String)associatedTables.get(javaVariableNameOfRelation), provider);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#isBackwardReference(String)
 */

public boolean isBackwardReference(String javaVariableNameOfRelation)
{
	return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getJavaVariableNames()
 */

public Set getJavaVariableNames()
{
	return javaVariableNames;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getJavaPKFieldNames()
 */

public Set getJavaPKFieldNames()
{
	return javaPKVariableNames;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#containsJavaVariable(String)
 */

public boolean containsJavaVariable(String javaVariableName)
{
	return javaVariableNames.contains(javaVariableName);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#definesTable()
 */

public boolean definesTable()
{
	return true;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#isPersistable(Object)
 */

public boolean isPersistable(Object o)
{
	// Compares the exact runtime class name, so a subclass of ApplicationSetting_Impl does not
	// match. o must be non-null.
	return persistables.contains(o.getClass().getName());
}

public String getClassNameConstraint(ConnectionProvider provider)
{
	return null;
}

public Map getAssociativeTableDefinitions(ConnectionProvider provider)
{
	return new HashMap<>();
}

}
