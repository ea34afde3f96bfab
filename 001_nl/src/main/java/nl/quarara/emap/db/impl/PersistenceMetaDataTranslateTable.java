/*
 * Describes the TranslateTable business object for the persistence layer: a two-column table whose
 * numeric Id is the primary key, plus a Description text. A static block fills shared lookup sets
 * and maps once at class load, and the single instance answers every query from them. Column names
 * resolve in steps: a lowercase Java field name maps to a capitalized business-object name, that
 * maps to a default column name, and the provider's OR mapping returns the name to use. The CREATE
 * TABLE text, column rows and key constraint all resolve names this way, so they agree.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataTranslateTable implements ExtendedPersistenceMetaData {
	/**
	 * Java field names known to this metadata; containsJavaVariable and getJavaVariableNames read
	 * it. getJavaVariableNames hands out this set itself, so a caller that changes it changes it
	 * for every user.
	 */
	private static Set javaVariableNames = new HashSet();
	private static Set javaPKVariableNames = new HashSet();
	/**
	 * Fully qualified class names accepted by isPersistable, which compares the runtime class name
	 * exactly, so a subclass of the listed class does not match.
	 */
	private static Set persistables = new HashSet();
	/**
	 * The backward-reference set and the relation and association maps below are never filled
	 * here, so their lookups answer false or null for any name.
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
	private static PersistenceMetaData inst = new PersistenceMetaDataTranslateTable();

	static {
		//persistables
		persistables.add("nl.quarara.emap.db.impl.TranslateTable_Impl");
		// javaVariableNames
		javaVariableNames.add("id");
		javaVariableNames.add("description");

		javaPKVariableNames.add("id");

		//fieldnames and descriptions TTBL
		fieldNames.put("Id", "TTBLID");
		// fieldNames is keyed by business-object name, not Java name, and gives the default column
		// name; fieldDescriptions gives the label that getColumnDefinitions repeats.
		fieldNames.put("Description", "TTBLDSCR");
		fieldDescriptions.put("Id", "Identifier");
		fieldDescriptions.put("Description", "Description");
		// javaToBONameMapping
		javaToBONameMapping.put("id", "Id");
		javaToBONameMapping.put("description", "Description");
	}
	private PersistenceMetaDataTranslateTable() {	//cannot be instantiated
	}
	public static PersistenceMetaData getInstance() {
		return inst;
	}
	public PersistenceMetaData getPersistingPMD() {
		return inst;
	}
	public String getBusinessObjectName() {
		return "TranslateTable";
	}
	public String getTableName(String objectName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableName(objectName,objectName.toUpperCase());
	}
	public String getTableName(ConnectionProvider connProv) {
		return connProv.getORMapping().getTableName("TranslateTable","TTBL");
	}
	public String getFieldDescription(String name) {
		return (String)fieldDescriptions.get(name);
	}
	public String getFieldName(String fieldName, String objectName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase());
	}
	public String getFieldName(String fieldName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableFieldName(fieldName,"TranslateTable",(String)fieldNames.get(fieldName));
	}
	public String getFieldNameForJavaField(String name, ConnectionProvider connProv) {
		// Two lookups: for example "description" maps to "Description", whose default column
		// "TTBLDSCR" goes with object name "TranslateTable" to the OR mapping.
		return getFieldName((String)javaToBONameMapping.get(name),connProv);
	}
	public String getTableDescription() {
		return "Translate Table";
	}
	public String getTableDefinition(ConnectionProvider connProv) {
		// Yields "CREATE TABLE " + prefix + table name + " (" + Id column + the SQL type for a
		// long of size 15 + " DEFAULT 0 NOT NULL", a tab and a comma, then the Description column
		// as a 50-character String with DEFAULT '' NOT NULL, then ")".
		return new String(new StringBuilder("CREATE TABLE ").append(connProv.getPrefix()).append(getTableName(connProv))
		    .append(" (").append(getFieldName("Id",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("long",15,0)).append(" DEFAULT 0")
		    .append(" NOT NULL	,").append(getFieldName("Description",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("String",50,0)).append(" DEFAULT ''")
		    .append(" NOT NULL	")
		    .append(")").toString());
	}
	public String[][] getColumnDefinitions(ConnectionProvider connProv) {
		String[][] columns  = new String[2][4];
		// Each row holds column name, SQL type, default value, null clause and description, with
		// the same types and defaults as getTableDefinition.
		columns[0] = new String[]{getFieldName("Id", connProv),
			connProv.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Identifier"};
		columns[1] = new String[]{getFieldName("Description", connProv),
			connProv.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Description"};
		return columns;
	}
	public Map getIndexDefinitions(ConnectionProvider connProv) {
		Map map = new HashMap();
		// Calls addConstraintForeignKeyColumns on the DB mapping for its side effect; the returned
		// map itself stays empty.
		connProv.getDBMapping().addConstraintForeignKeyColumns();
		return map;
	}
	public Map getConstraintDefinitions(ConnectionProvider connProv) {
		Map map = new HashMap();
		// The map key is the bare constraint name, while the SQL text puts the provider prefix
		// before it: " CONSTRAINT " + prefix + "JSQL_PK_TRANSLATETABLE PRIMARY KEY(" + Id column +
		// ")".
		map.put("JSQL_PK_TRANSLATETABLE",new StringBuilder(" CONSTRAINT ").append(connProv.getPrefix())
			.append("JSQL_PK_TRANSLATETABLE PRIMARY KEY(").append(getFieldName("Id",connProv)).append(")").toString());
		return map;
	}
	public String[][] getRelationColomnPairs(String name, ConnectionProvider connProv) {
		return null;
	}
	public String[][] getManyToManyColomnPairs(String name, ConnectionProvider connProv, String vectorClassName) {
		return null;
	}
	public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
		return (PersistenceMetaData) relationPMDs.get(javaFieldName);
	}
	public String getRelationType(String name) {
		return (String)relationType.get(name);
	}
	public String getRelationMultiplicity(String name) {
		return (String)relationMultiplicity.get(name);
	}
	public String getAssociationTableName(String name, ConnectionProvider connProv) {
		return getTableName((String)associatedTables.get(name),connProv);
	}
	public boolean isBackwardReference(String name) {
		return backwardReferenceVariableNames.contains(name);
	}
	public Set getJavaVariableNames() {
		return javaVariableNames;
	}
	public Set getJavaPKFieldNames() {
		return javaPKVariableNames;
	}
	public boolean containsJavaVariable(String javaFieldName) {
		return (javaVariableNames.contains(javaFieldName));
	}
	public boolean definesTable() {
		return true;
	}
	public boolean isPersistable(Object object) {
		return persistables.contains(object.getClass().getName());
	}
	public String getClassNameConstraint(ConnectionProvider connProv) {
		return null;
	}
	public Map getAssociativeTableDefinitions(ConnectionProvider connProv) {
		Map map = new HashMap();
		return map;
	}
}
