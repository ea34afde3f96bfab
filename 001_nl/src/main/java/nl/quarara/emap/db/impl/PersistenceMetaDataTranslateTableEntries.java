/*
 * Describes the TranslateTableEntries business object: a five-column table of Sequence, From, To,
 * Type and TableId, keyed by the pair TableId and Sequence. A static block fills shared lookup
 * sets and maps once at class load, and the single instance answers every query from them. Column
 * names resolve from a lowercase Java field name to a capitalized business-object name, then to a
 * default column name that the provider's OR mapping turns into the name used. The CREATE TABLE
 * text, column rows and key constraint all go through getFieldName, so they stay in step; no
 * relation to another table is declared.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataTranslateTableEntries implements ExtendedPersistenceMetaData {
	/**
	 * Java field names known to this metadata; getJavaVariableNames returns this shared set
	 * itself, so changes by a caller reach every user.
	 */
	private static Set javaVariableNames = new HashSet();
	private static Set javaPKVariableNames = new HashSet();
	/**
	 * Matched exactly against the runtime class name in isPersistable; a subclass of the listed
	 * class is not accepted.
	 */
	private static Set persistables = new HashSet();
	/**
	 * The backward-reference set and the relation and association maps below stay empty, so
	 * isBackwardReference answers false and the relation getters answer null for any name.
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
	private static PersistenceMetaData inst = new PersistenceMetaDataTranslateTableEntries();

	static {
		//persistables
		persistables.add("nl.quarara.emap.db.impl.TranslateTableEntries_Impl");
		// javaVariableNames
		javaVariableNames.add("sequence");
		javaVariableNames.add("from");
		javaVariableNames.add("to");
		javaVariableNames.add("type");
		javaVariableNames.add("tableId");

		// The key has two parts; as a HashSet this set keeps no order, whereas the constraint text
		// fixes it as TableId then Sequence.
		javaPKVariableNames.add("tableId");
		javaPKVariableNames.add("sequence");

		//fieldnames and descriptions TTBLE
		fieldNames.put("Sequence", "TTBLESEQ");
		fieldNames.put("From", "TTBLEFRM");
		fieldNames.put("To", "TTBLETO");
		fieldNames.put("Type", "TTBLETYP");
		fieldNames.put("TableId", "TTBLE_TABLEID");
		fieldDescriptions.put("Sequence", "Sequence");
		fieldDescriptions.put("From", "From");
		fieldDescriptions.put("To", "To");
		fieldDescriptions.put("Type", "Type");
		fieldDescriptions.put("TableId", "TableId");
		// javaToBONameMapping
		javaToBONameMapping.put("sequence", "Sequence");
		javaToBONameMapping.put("from", "From");
		javaToBONameMapping.put("to", "To");
		javaToBONameMapping.put("type", "Type");
		javaToBONameMapping.put("tableId", "TableId");
	}
	private PersistenceMetaDataTranslateTableEntries() {	//cannot be instantiated
	}
	public static PersistenceMetaData getInstance() {
		return inst;
	}
	public PersistenceMetaData getPersistingPMD() {
		return inst;
	}
	public String getBusinessObjectName() {
		return "TranslateTableEntries";
	}
	public String getTableName(String objectName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableName(objectName,objectName.toUpperCase());
	}
	public String getTableName(ConnectionProvider connProv) {
		// The OR mapping receives the object name "TranslateTableEntries" with "TTBLE" and returns
		// the table name that the DDL below uses.
		return connProv.getORMapping().getTableName("TranslateTableEntries","TTBLE");
	}
	public String getFieldDescription(String name) {
		return (String)fieldDescriptions.get(name);
	}
	public String getFieldName(String fieldName, String objectName, ConnectionProvider connProv) {
		return connProv.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase());
	}
	public String getFieldName(String fieldName, ConnectionProvider connProv) {
		// Every DDL builder here calls this form; for example "TableId" sends default column
		// "TTBLE_TABLEID" with object name "TranslateTableEntries" to the OR mapping.
		return connProv.getORMapping().getTableFieldName(fieldName,"TranslateTableEntries",(String)fieldNames.get(fieldName));
	}
	public String getFieldNameForJavaField(String name, ConnectionProvider connProv) {
		// Two lookups: "tableId" becomes "TableId" through javaToBONameMapping, then getFieldName
		// resolves it as above.
		return getFieldName((String)javaToBONameMapping.get(name),connProv);
	}
	public String getTableDescription() {
		return "Translate Table entries";
	}
	public String getTableDefinition(ConnectionProvider connProv) {
		// Columns appear as Sequence, From, To, Type, TableId, each followed by a tab and comma
		// except the last; Sequence and TableId are longs of size 15 with DEFAULT 0, From and To
		// Strings of 25, Type a String of 10, the texts with DEFAULT '', and all NOT NULL.
		return new String(new StringBuilder("CREATE TABLE ").append(connProv.getPrefix()).append(getTableName(connProv))
		    .append(" (").append(getFieldName("Sequence",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("long",15,0)).append(" DEFAULT 0")
		    .append(" NOT NULL	,").append(getFieldName("From",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("String",25,0)).append(" DEFAULT ''")
		    .append(" NOT NULL	,").append(getFieldName("To",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("String",25,0)).append(" DEFAULT ''")
		    .append(" NOT NULL	,").append(getFieldName("Type",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("String",10,0)).append(" DEFAULT ''")
		    .append(" NOT NULL	,").append(getFieldName("TableId",connProv)).append(" ")
		    .append(connProv.getDBMapping().getSQLDefinition("long",15,0)).append(" DEFAULT 0")
		    .append(" NOT NULL	")
		    .append(")").toString());
	}
	public String[][] getColumnDefinitions(ConnectionProvider connProv) {
		// Rows follow the CREATE TABLE column order; each holds column name, SQL type, default,
		// null clause and description, with the same types and defaults as getTableDefinition.
		String[][] columns  = new String[5][4];
		columns[0] = new String[]{getFieldName("Sequence", connProv),
			connProv.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Sequence"};
		columns[1] = new String[]{getFieldName("From", connProv),
			connProv.getDBMapping().getSQLDefinition("String",25,0),"''"," NOT NULL","From"};
		columns[2] = new String[]{getFieldName("To", connProv),
			connProv.getDBMapping().getSQLDefinition("String",25,0),"''"," NOT NULL","To"};
		columns[3] = new String[]{getFieldName("Type", connProv),
			connProv.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Type"};
		columns[4] = new String[]{getFieldName("TableId", connProv),
			connProv.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","TableId"};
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
		// The key omits the prefix that the SQL text carries, giving " CONSTRAINT " + prefix +
		// "JSQL_PK_TRANSLATETABLEENTRIES PRIMARY KEY(" + TableId column + " , " + Sequence column
		// + ")".
		map.put("JSQL_PK_TRANSLATETABLEENTRIES",new StringBuilder(" CONSTRAINT ").append(connProv.getPrefix())
			.append("JSQL_PK_TRANSLATETABLEENTRIES PRIMARY KEY(").append(getFieldName("TableId",connProv)).append(" , ")
			.append(getFieldName("Sequence",connProv)).append(")").toString());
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
