/*
 * Describes how a condition business object maps onto its table: nine columns, a five-part primary
 * key and a foreign key to the table described by PersistenceMetaDataMapping. The static block
 * fills the shared lookup tables once, including the owning relation ownedByMappingAsCondition
 * with its type, multiplicity and related metadata. The single instance reads these tables on
 * every call. Column names are resolved from a Java field name to a capitalised business object
 * name such as ActionId, then through the provider's OR mapping. The DDL, index, constraint and
 * join methods all take that path, so they agree on names, and the foreign key and join pairs list
 * the same four id columns in the same order.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataCondition implements ExtendedPersistenceMetaData
{
/**
 * Holds the plain fields, the dotted ownedByMappingAsCondition.* paths and the relation name
 * itself. getJavaVariableNames returns this static set itself rather than a copy.
 */
private static Set javaVariableNames = new HashSet();
private static Set javaPKVariableNames = new HashSet();
private static Set persistables = new HashSet();
private static Set backwardReferenceVariableNames = new HashSet();
private static HashMap relationType = new HashMap();
private static HashMap relationMultiplicity = new HashMap();
private static HashMap fieldNames = new HashMap();
private static HashMap fieldDescriptions = new HashMap();
private static HashMap javaToBONameMapping = new HashMap();
private static HashMap relationPMDs = new HashMap();
/**
 * Never filled here, so getAssociationTableName has no entry to look up for any relation name.
 */
private static HashMap associatedTables = new HashMap();
private static HashMap associatedTableDefinitions = new HashMap();
private static PersistenceMetaData inst = new PersistenceMetaDataCondition();

static
{
    persistables.add("nl.quarara.emap.db.impl.Condition_Impl");

    /** Java field names for Condition  */
    javaVariableNames.add("actionId");
    // The dotted path names the same value reached through the owning relation.
    // javaToBONameMapping sends both spellings to one business object name, so both resolve to one
    // column.
    javaVariableNames.add("ownedByMappingAsCondition.actionId");
    javaVariableNames.add("mappingId");
    javaVariableNames.add("ownedByMappingAsCondition.mappingId");
    javaVariableNames.add("levelId");
    javaVariableNames.add("ownedByMappingAsCondition.levelId");
    javaVariableNames.add("fieldId");
    javaVariableNames.add("ownedByMappingAsCondition.fieldId");
    javaVariableNames.add("sequence");
    javaVariableNames.add("conditionIncludeExclude");
    javaVariableNames.add("field");
    javaVariableNames.add("operatorField");
    javaVariableNames.add("valueField");
    
    // The primary key has five fields: the four ids shared with the owning mapping plus sequence.
    // Sequence lets one mapping own many conditions, each with its own sequence number.
    javaPKVariableNames.add("actionId");
    javaPKVariableNames.add("mappingId");
    javaPKVariableNames.add("levelId");
    javaPKVariableNames.add("fieldId");
    javaPKVariableNames.add("sequence");
    
  	/** Java field names for Associative Normal Relations */
    
    javaVariableNames.add("ownedByMappingAsCondition");

    /** Mapping from business object name to database name. */
    fieldNames.put("ActionId", "CNDACTID");
    fieldNames.put("MappingId", "CNDMAPID");
    fieldNames.put("LevelId", "CNDLVLID");
    fieldNames.put("FieldId", "CNDFLDID");
    fieldNames.put("Sequence", "CNDSEQ");
    fieldNames.put("ConditionIncludeExclude", "CNDINEX");
    fieldNames.put("Field", "CNDFLD");
    fieldNames.put("OperatorField", "CNDOFLD");
    fieldNames.put("ValueField", "CNDVFLD");
    
    // Uses the same capitalised keys as fieldNames, so getFieldDescription expects business object
    // names. The same texts are the last element of each row in getColumnDefinitions.
    fieldDescriptions.put("ActionId", "Action identifier");
    fieldDescriptions.put("MappingId", "Mapping identifier");
    fieldDescriptions.put("LevelId", "Level identifier");
    fieldDescriptions.put("FieldId", "Field identifier");
    fieldDescriptions.put("Sequence", "Sequence");
    fieldDescriptions.put("ConditionIncludeExclude", "Action in or exclude");
    fieldDescriptions.put("Field", "Field");
    fieldDescriptions.put("OperatorField", "Operator");
    fieldDescriptions.put("ValueField", "Value");
    
    /** Mapping from Java name to business object name. */ 
    javaToBONameMapping.put("actionId", "ActionId");
    javaToBONameMapping.put("ownedByMappingAsCondition.actionId", "ActionId");
    javaToBONameMapping.put("mappingId", "MappingId");
    javaToBONameMapping.put("ownedByMappingAsCondition.mappingId", "MappingId");
    javaToBONameMapping.put("levelId", "LevelId");
    javaToBONameMapping.put("ownedByMappingAsCondition.levelId", "LevelId");
    javaToBONameMapping.put("fieldId", "FieldId");
    javaToBONameMapping.put("ownedByMappingAsCondition.fieldId", "FieldId");
    javaToBONameMapping.put("sequence", "Sequence");
    javaToBONameMapping.put("conditionIncludeExclude", "ConditionIncludeExclude");
    javaToBONameMapping.put("field", "Field");
    javaToBONameMapping.put("operatorField", "OperatorField");
    javaToBONameMapping.put("valueField", "ValueField");

    /** Backward references */ 
    
    backwardReferenceVariableNames.add("ownedByMappingAsCondition");
    

    // The relation lookups for ownedByMappingAsCondition give "Owning" here and "One to many"
    // below.
    relationType.put("ownedByMappingAsCondition", "Owning");
  
    
    relationMultiplicity.put("ownedByMappingAsCondition", "One to many");
    

    // Calling getInstance here starts initialisation of PersistenceMetaDataMapping during this
    // class's static setup, if that class is not yet initialised.
    relationPMDs.put("ownedByMappingAsCondition", PersistenceMetaDataMapping.getInstance());
    
}

private PersistenceMetaDataCondition()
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
  return "Condition";
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableName(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getTableName(String objectName, ConnectionProvider provider)
{
  return provider.getORMapping().getTableName(objectName , objectName.toUpperCase());
}

/**
 * Supplies the table name for a provider.
 * @param provider The ConnectionProvider for which the table name will be retrieved.
 * @return Returns the name of the table as stored in the database.
 */

public String getTableName(ConnectionProvider provider)
{
	// CNDTBL is the default table name. This table name is also used in the join pairs, in the
	// index target and in both constraints.
	return provider.getORMapping().getTableName("Condition" , "CNDTBL");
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
	return provider.getORMapping().getTableFieldName(fieldName , objectName, fieldName.toUpperCase());
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getFieldName(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getFieldName(String boName, ConnectionProvider provider)
{
	// A business object name missing from fieldNames sends null as the default column name to the
	// OR mapping.
	return provider.getORMapping().getTableFieldName(boName , "Condition", (String)fieldNames.get(boName));
}

/**
 * Supplies the table field name for a provider based on the Java field name.
 * @param javaFieldName The Java field name.
 * @return The name of the associated table field.
 */

public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider)
{
	// Example trace: "ownedByMappingAsCondition.levelId" maps to LevelId, which passes the default
	// CNDLVLID to the OR mapping.
	return getFieldName((String)javaToBONameMapping.get(javaFieldName), provider);
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableDescription()
 */

public String getTableDescription()
{
	return "Condition table";
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableDefinition(nl.quarara.jsql.sql.ConnectionProvider)
 */

public String getTableDefinition(ConnectionProvider provider)
{
	// Five long key columns of size 15 default to 0. Four String columns of sizes 10, 50, 10 and
	// 50 default to empty strings. Every column is NOT NULL, and the order must match
	// getColumnDefinitions.
	return new String(new StringBuilder("CREATE TABLE ").append(provider.getPrefix()).append(getTableName(provider)).append(" (").
	append(getFieldName("ActionId",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long",15,0) + " DEFAULT 0" + " NOT NULL	").
	append(",").append(getFieldName("MappingId",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long",15,0) + " DEFAULT 0" + " NOT NULL	").
	append(",").append(getFieldName("LevelId",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long",15,0) + " DEFAULT 0" + " NOT NULL	").
	append(",").append(getFieldName("FieldId",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long",15,0) + " DEFAULT 0" + " NOT NULL	").
	append(",").append(getFieldName("Sequence",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long",15,0) + " DEFAULT 0" + " NOT NULL	").
	append(",").append(getFieldName("ConditionIncludeExclude",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT ''" + " NOT NULL	").
	append(",").append(getFieldName("Field",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String",50,0) + " DEFAULT ''" + " NOT NULL	").
	append(",").append(getFieldName("OperatorField",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String",10,0) + " DEFAULT ''" + " NOT NULL	").
	append(",").append(getFieldName("ValueField",provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String",50,0) + " DEFAULT ''" + " NOT NULL	").
	append(")"));
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getColumnDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
 */

public String[][] getColumnDefinitions(ConnectionProvider provider)
{
	// Nine rows, each holding column name, SQL type, default literal, nullability and description.
	// Rows 0 to 4 are the primary key columns, and the defaults are "0" for longs and "''" for
	// strings.
	String[][] columnDefinitions=new String[9][4];
	columnDefinitions[0]=new String[]{getFieldName("ActionId",provider), provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Action identifier"};
	columnDefinitions[1]=new String[]{getFieldName("MappingId",provider), provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Mapping identifier"};
	columnDefinitions[2]=new String[]{getFieldName("LevelId",provider), provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Level identifier"};
	columnDefinitions[3]=new String[]{getFieldName("FieldId",provider), provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Field identifier"};
	columnDefinitions[4]=new String[]{getFieldName("Sequence",provider), provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Sequence"};
	columnDefinitions[5]=new String[]{getFieldName("ConditionIncludeExclude",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Action in or exclude"};
	columnDefinitions[6]=new String[]{getFieldName("Field",provider), provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Field"};
	columnDefinitions[7]=new String[]{getFieldName("OperatorField",provider), provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Operator"};
	columnDefinitions[8]=new String[]{getFieldName("ValueField",provider), provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Value"};

	return columnDefinitions;
}

public Map getIndexDefinitions(ConnectionProvider provider)
{
	HashMap map = new HashMap();
	
	// The foreign key index is built only when the DB mapping answers true here; otherwise the
	// returned map is empty.
	if(provider.getDBMapping().addConstraintForeignKeyColumns())
	{
		// The map key carries the prefix, so with prefix P_ it is P_JSQL_FK_INDX_CONDITION. The
		// value starts with the text from getConstraintForeignKeyColumns and covers the four id
		// columns shared with the mapping table, leaving out sequence.
		map.put(new StringBuilder(String.valueOf(provider.getPrefix())).append("JSQL_FK_INDX_CONDITION").toString() ,
        new StringBuilder(String.valueOf(provider.getDBMapping().getConstraintForeignKeyColumns())).
        append(" ").append(provider.getPrefix()).append("JSQL_FK_INDX_CONDITION").append(" ON ").append(provider.getPrefix()).append(getTableName(provider)).
			append("(").
			append(getFieldName("ActionId",provider)).
			append(" , ").append(getFieldName("MappingId",provider)).
			append(" , ").append(getFieldName("LevelId",provider)).
			append(" , ").append(getFieldName("FieldId",provider)).
			append(")").toString());
	}
	
	return map;
}

public Map getConstraintDefinitions(ConnectionProvider provider)
{
	HashMap map = new HashMap();
	
	// The key is unprefixed, while the constraint name inside the clause gets the prefix. The
	// primary key lists the four ids and then sequence, in that order.
	map.put("JSQL_PK_CONDITION",
	        new StringBuilder(" CONSTRAINT ").append(provider.getPrefix()).append("JSQL_PK_CONDITION PRIMARY KEY").
	        append("(").append(getFieldName("ActionId",provider)).append(" , ").append(getFieldName("MappingId",provider)).
	        append(" , ").append(getFieldName("LevelId",provider)).append(" , ").append(getFieldName("FieldId",provider)).append(" , ").append(getFieldName("Sequence",provider)).
	        append(")").toString());
	
	// The four id columns point to the same-named business object fields of the mapping table,
	// resolved by that class's own getFieldName, so renames there flow into this clause. ON DELETE
	// CASCADE is appended only when the DB mapping reports cascade support, so deleting a mapping
	// then also deletes its conditions.
	map.put("JSQL_FK_CONDITION_CONDITION",
        new StringBuilder(" CONSTRAINT ").append(provider.getPrefix()).
		append("JSQL_FK_CONDITION_CONDITION").
		append(" FOREIGN KEY").
		append("(").
		append(getFieldName("ActionId",provider)).
		append(" , ").append(getFieldName("MappingId",provider)).
		append(" , ").append(getFieldName("LevelId",provider)).
		append(" , ").append(getFieldName("FieldId",provider)).
		append(")").
		append(" REFERENCES ").append(provider.getPrefix()).append(PersistenceMetaDataMapping.getInstance().getTableName(provider)).append(" (").
		append(PersistenceMetaDataMapping.getInstance().getFieldName("ActionId", provider)).
		append(" , ").append(PersistenceMetaDataMapping.getInstance().getFieldName("MappingId", provider)).
		append(" , ").append(PersistenceMetaDataMapping.getInstance().getFieldName("LevelId", provider)).
		append(" , ").append(PersistenceMetaDataMapping.getInstance().getFieldName("FieldId", provider)).
		append(")").
		append((provider.getDBMapping().cascadeDeletionSupport())?" ON DELETE CASCADE ":"").toString());
	return map;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationColomnPairs(String, nl.quarara.jsql.sql.ConnectionProvider)
 */

public String[][] getRelationColomnPairs(String javaVariableNameOfRelation, ConnectionProvider provider)
{		
	// Only the owning relation has join columns. equals is called on the argument, so a null name
	// throws NullPointerException.
	if (javaVariableNameOfRelation.equals("ownedByMappingAsCondition")) 
	{
	  // Four pairs, each with the mapping-side column first and the condition-side column second,
	  // both written as prefix + table + "." + column. With prefix P_ and default names, the first
	  // pair's second element is P_CNDTBL.CNDACTID.
	  return  new String[][]{
	  {
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(PersistenceMetaDataMapping.getInstance().getTableName(provider)).append(".").append(PersistenceMetaDataMapping.getInstance().getFieldName("ActionId", provider)).toString(),
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(getTableName(provider)).append(".").append(getFieldName("ActionId", provider)).toString()}
	,{
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(PersistenceMetaDataMapping.getInstance().getTableName(provider)).append(".").append(PersistenceMetaDataMapping.getInstance().getFieldName("MappingId", provider)).toString(),
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(getTableName(provider)).append(".").append(getFieldName("MappingId", provider)).toString()}
	,{
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(PersistenceMetaDataMapping.getInstance().getTableName(provider)).append(".").append(PersistenceMetaDataMapping.getInstance().getFieldName("LevelId", provider)).toString(),
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(getTableName(provider)).append(".").append(getFieldName("LevelId", provider)).toString()}
	,{
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(PersistenceMetaDataMapping.getInstance().getTableName(provider)).append(".").append(PersistenceMetaDataMapping.getInstance().getFieldName("FieldId", provider)).toString(),
	  		new StringBuilder(String.valueOf(provider.getPrefix())).append(getTableName(provider)).append(".").append(getFieldName("FieldId", provider)).toString()}
	}; 
		
	}

	
	// Any other relation name has no column pairs.
	return null;
}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getManyToManyColomnPairs(String, nl.quarara.jsql.sql.ConnectionProvider, String)
 */

public String[][] getManyToManyColomnPairs(String javaVariableNameOfRelation, ConnectionProvider provider, String PMDabsoluteClassName)
{
	// Condition takes part in no many-to-many relation, so no column pairs are given for any name.
	return null;

}

/**
 * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationPersistenceMetaData(String)
 */

public PersistenceMetaData getRelationPersistenceMetaData(String javaVariableNameOfRelation)
{
  // For ownedByMappingAsCondition this is the PersistenceMetaDataMapping instance stored in the
  // static block; other names give null.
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
	// Compares the exact runtime class name against Condition_Impl, so a subclass does not match.
	// o must be non-null.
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
