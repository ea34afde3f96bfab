/*
 * Describes how EmailSetting_Impl objects map onto a two-column table. A static initializer fills
 * the lookup sets and maps once per class load, and one shared instance answers every query from
 * them. Table and column names are not fixed here: they are resolved through the provider's OR
 * mapping, which receives the upper-case names from these maps. Every generated DDL fragment
 * therefore goes through getTableName and getFieldName. The relation, association and
 * backward-reference collections are never filled, so their lookups give null or false.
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
	/**
	 * These collections belong to the class, not to an object; getJavaVariableNames and
	 * getJavaPKFieldNames return these very sets.
	 */
	private static Set javaVariableNames;
	private static Set javaPKVariableNames;
	private static Set persistables;
	private static Set backwardReferenceVariableNames;
	private static HashMap relationType;
	private static HashMap relationMultiplicity;
	private static HashMap fieldNames;
	private static HashMap fieldDescriptions;
	private static HashMap javaToBONameMapping;
	private static HashMap relationPMDs;
	private static HashMap associatedTables;
	private static HashMap associatedTableDefinitions;
	/**
	 * The single instance handed out by getInstance and getPersistingPMD.
	 */
	private static PersistenceMetaData inst;
	
	static {
		javaVariableNames = new HashSet();
		javaPKVariableNames = new HashSet();
		persistables = new HashSet();
		backwardReferenceVariableNames = new HashSet();
		relationType = new HashMap();
		relationMultiplicity = new HashMap();
		fieldNames = new HashMap();
		fieldDescriptions = new HashMap();
		javaToBONameMapping = new HashMap();
		relationPMDs = new HashMap();
		associatedTables = new HashMap();
		associatedTableDefinitions = new HashMap();
		inst = new PersistenceMetaDataEmailSetting();

		// isPersistable compares the exact runtime class name with this entry.
		persistables.add("nl.quarara.emap.db.impl.EmailSetting_Impl");
		javaVariableNames.add("name");
		javaVariableNames.add("value");
		// name is the only key field; getConstraintDefinitions builds the PRIMARY KEY from the
		// same column.
		javaPKVariableNames.add("name");
		// Keys here are the business names that getFieldName expects; javaToBONameMapping leads
		// Java names to them, and for this type both are identical.
		fieldNames.put("name","NAME");
		fieldNames.put("value","VALUE");
		fieldDescriptions.put("name","Name");
		fieldDescriptions.put("value","Value");
		javaToBONameMapping.put("name","name");
		javaToBONameMapping.put("value","value");

	}

	/**
	 * Private, so the static instance is the only one.
	 */
	private PersistenceMetaDataEmailSetting(){}

	public static PersistenceMetaData getInstance() {
		return inst;
	}

	public String getBusinessObjectName() {
		return "EmailSetting";
	}
	public String getTableName(String objectName, ConnectionProvider provider) {
		// Works for any business object name and hands over its upper-cased form, e.g.
		// "EmailSetting" gives "EMAILSETTING".
		return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());
	}
	public String getTableName(ConnectionProvider provider) {
		// The name given to the mapping is EMAILSET, not the upper-cased business name.
		return provider.getORMapping().getTableName("EmailSetting", "EMAILSET");
	}
	public String getFieldDescription(String name) {
		return (String)fieldDescriptions.get(name);
	}
	public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
		return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
	}
	public String getFieldName(String name, ConnectionProvider provider) {
		// An unknown name gives null from fieldNames, and that null is passed on to the mapping.
		return provider.getORMapping().getTableFieldName(name, "EmailSetting", (String)fieldNames.get(name));
	}
	public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
		// Two lookups: Java field "value" gives business name "value", and getFieldName turns that
		// into column VALUE, unless the mapping renames it.
		return getFieldName((String)javaToBONameMapping.get(javaFieldName), provider);
	}
	public String getTableDescription() {
		return "Email Setting";
	}
	public String getTableDefinition(ConnectionProvider provider) {
		// The table name gets the provider prefix. name becomes a string column of length 25 and
		// value one of length 255; both default to the empty string and are NOT NULL.
		return  new String("CREATE TABLE " + provider.getPrefix() + this.getTableName(provider ) +  			" (" + this.getFieldName("name", provider) +  " " + provider.getDBMapping().getSQLDefinition( "String" ,  25  , 0 ) +  " DEFAULT '' NOT NULL	," + this.getFieldName("value", provider) +  " " + provider.getDBMapping().getSQLDefinition( "String" ,  255  , 0 ) +  " DEFAULT '' NOT NULL	)")	;
	}
	public String[][] getColumnDefinitions(ConnectionProvider provider)
	{
		String[][] columnDefinitions = new String[2][4];
		// Each row holds the column name, SQL type, default, null clause and description, matching
		// the DDL in getTableDefinition.
		columnDefinitions[0]= new String[] {
			this.getFieldName("name", provider) , provider.getDBMapping().getSQLDefinition( "String" ,  25  , 0 ), "''", " NOT NULL", "Name"		};
		columnDefinitions[1]= new String[] {
			this.getFieldName("value", provider) , provider.getDBMapping().getSQLDefinition( "String" ,  255  , 0 ), "''", " NOT NULL", "Value"		};
		return columnDefinitions;
	}
	public Map getIndexDefinitions(ConnectionProvider provider)
	{
		Map map = new HashMap();
		if( provider.getDBMapping().addConstraintForeignKeyColumns() ) {
		}
		return map;
	}
	public Map getConstraintDefinitions(ConnectionProvider provider) {
		Map map = new HashMap();
		// The map key and the constraint name are both JSQL_PK_EMAILSETTING, but only the name
		// inside the SQL gets the provider prefix.
		map.put("JSQL_PK_EMAILSETTING"," CONSTRAINT " + provider.getPrefix() + "JSQL_PK_EMAILSETTING PRIMARY KEY(" + this.getFieldName("name", provider) + ")");
		return map;
	}
	/**
	 * This type has no relations, so callers get null.
	 */
	public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider) {
		return null;
	}
	public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String dbToUse ) {
		return null;
	}
	public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
		return (PersistenceMetaData)relationPMDs.get(javaFieldName);
	}
	public String getRelationType(String javaVariableNameOfRelation) {
		return (String)relationType.get(javaVariableNameOfRelation);
	}
	public String getRelationMultiplicity(String javaVariableNameOfRelation) {
		return (String)relationMultiplicity.get(javaVariableNameOfRelation);
	}
	/**
	* This method assumes that the business name and the table name are equal. This may not be right in all cases
	*/
	public String getAssociationTableName( String javaVariableNameOfRelation, ConnectionProvider provider ) {
		return getTableName((String)associatedTables.get(javaVariableNameOfRelation), provider);
	}
	public boolean isBackwardReference(String javaVariableNameOfRelation) {
		return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
	}
	public Set getJavaVariableNames() {
		return javaVariableNames;
	}
	public Set getJavaPKFieldNames() {
		return javaPKVariableNames;
	}
	public boolean containsJavaVariable(String javaFieldName) {
		return javaVariableNames.contains(javaFieldName);
	}
	public boolean definesTable()
	{
		return true;
	}
	public PersistenceMetaData getPersistingPMD() {
		return inst;
	}
	public boolean isPersistable(Object object) {
		// The match is on the runtime class name, so object must not be null.
		return persistables.contains(object.getClass().getName());
	}
	public String getClassNameConstraint(ConnectionProvider provider) {
		return null;
	}
	@Override
    public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
	    	// Returns a new empty map on each call, since no associative tables are defined.
	    	return new HashMap();
	   }
	    
}
