/*
 * Describes the User business object: a table keyed by a 10-character text UserId, with a
 * 50-character Description and two boolean flags, Admin and WebServices. A static block fills
 * shared lookup sets and maps once at class load, and the single instance answers every query from
 * them. Column names resolve from a lowercase Java field name to a capitalized business-object
 * name, then to a default column name that the provider's OR mapping turns into the name used. The
 * CREATE TABLE text, column rows and key constraint all go through getFieldName, so they stay
 * consistent.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataUser implements ExtendedPersistenceMetaData {
	/**
	 * Java field names known to this metadata; getJavaVariableNames returns this shared set
	 * itself, so changes by a caller reach every user.
	 */
	private static Set javaVariableNames = new HashSet();
	private static Set javaPKVariableNames = new HashSet();
	/**
	 * Matched exactly against the runtime class name in isPersistable, so only User_Impl instances
	 * count as persistable here.
	 */
	private static Set persistables = new HashSet();
	/**
	 * The backward-reference set and the relation and association maps below stay empty, so their
	 * lookups answer false or null for any name.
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
	private static PersistenceMetaData inst = new PersistenceMetaDataUser();

	static {
		//persistables
		persistables.add("nl.quarara.emap.db.impl.User_Impl");
		// javaVariableNames
		javaVariableNames.add("userId");
		javaVariableNames.add("description");
		javaVariableNames.add("admin");
		javaVariableNames.add("webServices");

		// UserId alone is the key, matching the single column in the constraint from
		// getConstraintDefinitions.
		javaPKVariableNames.add("userId");

		//fieldnames and descriptions USER
		fieldNames.put("UserId", "USRID");
		fieldNames.put("Description", "USRDESCR");
		fieldNames.put("Admin", "USRADM");
		fieldNames.put("WebServices", "USRWEB");
		fieldDescriptions.put("UserId", "Unique Id of User");
		fieldDescriptions.put("Description", "Description");
		fieldDescriptions.put("Admin", "Administrator");
		fieldDescriptions.put("WebServices", "WebServices");
		// javaToBONameMapping
		javaToBONameMapping.put("userId", "UserId");
		javaToBONameMapping.put("description", "Description");
		javaToBONameMapping.put("admin", "Admin");
		javaToBONameMapping.put("webServices", "WebServices");
	}
	private PersistenceMetaDataUser() {	//cannot be instantiated
	}
	public static PersistenceMetaData getInstance() {
		return inst;
	}
	public PersistenceMetaData getPersistingPMD() {
		return inst;
	}
	public String getBusinessObjectName() {
		return "User";
	}
	public String getTableName(String objectName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableName(objectName,objectName.toUpperCase());
	}
	public String getTableName(ConnectionProvider connProv) {
		// The OR mapping receives the object name "User" with "USER" and returns the table name
		// that the DDL below uses.
		return connProv.getORMapping().getTableName("User","USER");
	}
	public String getFieldDescription(String name) {
		return (String)fieldDescriptions.get(name);
	}
	public String getFieldName(String fieldName, String objectName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase());
	}
	public String getFieldName(String fieldName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableFieldName(fieldName,"User",(String)fieldNames.get(fieldName));
	}
	public String getFieldNameForJavaField(String name, ConnectionProvider connProv) {
		// Two lookups: "webServices" becomes "WebServices", whose default column "USRWEB" goes
		// with object name "User" to the OR mapping.
		return getFieldName((String)javaToBONameMapping.get(name),connProv);
	}
	public String getTableDescription() {
		return "User";
	}
	public String getTableDefinition(ConnectionProvider connProv) {
		// UserId is a String of 10 and Description a String of 50, both with DEFAULT ''; Admin and
		// WebServices are booleans requested with size 0 and a quoted 'false' default; every
		// column is NOT NULL, columns separated by a tab and comma.
		return new String(new StringBuilder("CREATE TABLE ").append(connProv.getPrefix()).append(getTableName(connProv))
		    .append(" (").append(getFieldName("UserId",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("String",10,0)).append(" DEFAULT ''")
		    .append(" NOT NULL	,").append(getFieldName("Description",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("String",50,0)).append(" DEFAULT ''")
		    .append(" NOT NULL	,").append(getFieldName("Admin",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("boolean",0,0)).append(" DEFAULT 'false'")
		    .append(" NOT NULL	,").append(getFieldName("WebServices",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("boolean",0,0)).append(" DEFAULT 'false'")
		    .append(" NOT NULL	")
		    .append(")").toString());
	}
	public String[][] getColumnDefinitions(ConnectionProvider connProv) {
		// Each row holds column name, SQL type, default, null clause and description, in the
		// CREATE TABLE order and with the same 'false' and '' defaults.
		String[][] columns  = new String[4][4];
		columns[0] = new String[]{getFieldName("UserId", connProv),
			connProv.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Unique Id of User"};
		columns[1] = new String[]{getFieldName("Description", connProv),
			connProv.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Description"};
		columns[2] = new String[]{getFieldName("Admin", connProv),
			connProv.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Administrator"};
		columns[3] = new String[]{getFieldName("WebServices", connProv),
			connProv.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","WebServices"};
		return columns;
	}
	public Map getIndexDefinitions(ConnectionProvider connProv) {
		Map map = new HashMap();
		// Calls addConstraintForeignKeyColumns on the DB mapping for its side effect; the map
		// returned is empty.
		connProv.getDBMapping().addConstraintForeignKeyColumns();
		return map;
	}
	public Map getConstraintDefinitions(ConnectionProvider connProv) {
		Map map = new HashMap();
		// The key "JSQL_PK_USER" has no prefix, while the SQL text reads " CONSTRAINT " + prefix +
		// "JSQL_PK_USER PRIMARY KEY(" + UserId column + ")".
		map.put("JSQL_PK_USER",new StringBuilder(" CONSTRAINT ").append(connProv.getPrefix())
			.append("JSQL_PK_USER PRIMARY KEY(").append(getFieldName("UserId",connProv)).append(")").toString());
		return map;
	}
	public String[][] getRelationColomnPairs(String name, ConnectionProvider connProv) {
		return null;
	}
	public String[][] getManyToManyColomnPairs(String name, ConnectionProvider connProv, String vectorClassName) {
		return null;
	}
	public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
		// relationPMDs is never filled, so this returns null for any field name.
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
