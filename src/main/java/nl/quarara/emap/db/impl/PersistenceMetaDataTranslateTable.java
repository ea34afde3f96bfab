/*
 * Maps TranslateTable_Impl objects to a two-column table with an Id column and a Description
 * column. A static block fills lookup maps that lead from Java variable names to business-object
 * names, and from those to default column names. The methods resolve the real table and column
 * names through the provider's OR mapping, then build the CREATE TABLE text, the column rows and a
 * primary-key constraint from them. One shared instance is made at class load and is returned by
 * both getInstance and getPersistingPMD. The relation, association and backward-reference
 * collections get no entries here, so lookups on them find nothing.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * This class contains the <b>jSQL</b> PersistenceMetaData of <b>TranslateTable</b>
 */
public class PersistenceMetaDataTranslateTable implements ExtendedPersistenceMetaData {
	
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
	private static HashMap associatedTables = new HashMap();
	private static HashMap associatedTableDefinitions = new HashMap();
	
	/**
	 * This instance is built before the static block below runs, because static initialisers run
	 * in text order, so the constructor must not read the collections.
	 */
	private static PersistenceMetaData inst = new PersistenceMetaDataTranslateTable();

	static {
		
		// The keys of fieldNames and fieldDescriptions and the values of javaToBONameMapping all
		// use the capitalised business-object names, so a new column needs a matching entry in
		// each of them as well as in javaVariableNames.
		persistables.add("nl.quarara.emap.db.impl.TranslateTable_Impl");
		
		javaVariableNames.add("id");
		javaVariableNames.add("description");
		
		javaPKVariableNames.add("id");
		
		fieldNames.put("Id","TTBLID");
		fieldNames.put("Description","TTBLDSCR");
		
		fieldDescriptions.put("Id","Identifier");
		fieldDescriptions.put("Description","Description");
		
		javaToBONameMapping.put("id","Id");
		javaToBONameMapping.put("description","Description");
		
	}
	
	private PersistenceMetaDataTranslateTable(){
	}
	
	public static PersistenceMetaData getInstance(){
		return inst;
	}
	
	
	public PersistenceMetaData getPersistingPMD(){
		return inst;
	}
	
	public String getBusinessObjectName(){
		return "TranslateTable";
	}
	
	/**
	 * The default table name is the given class name in upper case, so "TranslateTable" gives
	 * "TRANSLATETABLE", and the OR mapping receives both names and returns the one to use.
	 */
	public String getTableName(String ImplNameClass, ConnectionProvider provider){
		return provider.getORMapping().getTableName(ImplNameClass, ImplNameClass.toUpperCase());
	}
	
	public String getTableName(ConnectionProvider provider){
		return provider.getORMapping().getTableName("TranslateTable", "TTBL");
	}
	
	
	public String getFieldDescription(String name){
		return (String) fieldDescriptions.get(name);
	}
	
	
	public String getFieldName(String mappedName, String className, ConnectionProvider provider){
		return provider.getORMapping().getTableFieldName(mappedName, className, mappedName.toUpperCase());
	}

	public String getFieldName(String name, ConnectionProvider provider){
		// Looks up the default column under the business-object name, so "Description" gives
		// "TTBLDSCR", and then the OR mapping resolves the final name.
		return provider.getORMapping().getTableFieldName(name, "TranslateTable", (String) fieldNames.get(name));
	}

	public String getFieldNameForJavaField(String javaName, ConnectionProvider provider){
		// This is a two-step lookup: the Java variable "id" becomes "Id", which becomes the
		// default column "TTBLID".
		return getFieldName(((String) javaToBONameMapping.get(javaName)), provider);
	}
	
	public String getTableDescription(){
		return "Translate Table";
	}
	
	public String getTableDefinition(ConnectionProvider provider){
		// The column order, sizes and defaults must stay in step with getColumnDefinitions. With
		// the prefix "P_" the text starts "CREATE TABLE P_" followed by the mapped table name, and
		// the last column has no comma before the closing parenthesis.
		return new String("CREATE TABLE "+provider.getPrefix()+getTableName(provider)+" (" +
		getFieldName("Id",provider)+" " + provider.getDBMapping().getSQLDefinition("long",15,0)+ " DEFAULT 0 NOT NULL	," +
		getFieldName("Description",provider)+" " + provider.getDBMapping().getSQLDefinition("String",50,0)+ " DEFAULT '' NOT NULL	"+")"); 
	} 
	
	public String[][] getColumnDefinitions(ConnectionProvider provider){
		// Each row is replaced by a five-entry array holding the column name, SQL type, default
		// literal, nullability clause and description. The descriptions are literals here and are
		// not read from fieldDescriptions.
		String [][] columnDefinitions = new String[2][4];
		columnDefinitions[0]=new String[]{getFieldName("Id", provider),provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Identifier"} ;
		columnDefinitions[1]=new String[]{getFieldName("Description", provider),provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Description"} ;
		return columnDefinitions;
	}


	public Map getIndexDefinitions(ConnectionProvider provider){
		HashMap indices = new HashMap();
		if (provider.getDBMapping().addConstraintForeignKeyColumns()){
			
		}
		return indices;
	}
	
	
	
	public Map getConstraintDefinitions(ConnectionProvider provider){
		HashMap contraints = new HashMap();
		// The map key is the constraint name without a prefix, while the SQL text adds the
		// provider prefix, so "P_" gives " CONSTRAINT P_JSQL_PK_TRANSLATETABLE PRIMARY KEY("
		// followed by the mapped Id column.
		contraints.put( "JSQL_PK_TRANSLATETABLE"," CONSTRAINT " + provider.getPrefix()+"JSQL_PK_TRANSLATETABLE PRIMARY KEY("+getFieldName("Id",provider)+")");
		return contraints;
	}
	
	public String getClassNameConstraint(ConnectionProvider provider){
			return null;
	}
	
	public String[][] getRelationColomnPairs(String javaVariableName, ConnectionProvider provider){
		return null;
	}

	public String[][] getManyToManyColomnPairs(String javaVariableName, ConnectionProvider provider, String associationTableName){
		return null;
	}
	public PersistenceMetaData getRelationPersistenceMetaData(String javaVariableName){
		return (PersistenceMetaData) relationPMDs.get(javaVariableName);
	}
	
	public String getRelationType(String javaVariableNameOfRelation){
		// relationType is never filled, so every name gets null.
		return (String) relationType.get(javaVariableNameOfRelation);
	}
		
	public String getRelationMultiplicity(String javaVariableNameOfRelation){
		return (String) relationMultiplicity.get(javaVariableNameOfRelation);
	}
	
	public String getAssociationTableName(String javaVariableName, ConnectionProvider provider){
		return getTableName((String) associatedTables.get(javaVariableName), provider);
	}
	
	public boolean isBackwardReference(String javaVariableName){
		// The set stays empty, so this returns false for every name.
		return backwardReferenceVariableNames.contains(javaVariableName);
	}
	
	public Set getJavaVariableNames(){
		// Returns the shared static set itself, so a caller that changes it changes it for every
		// user of this class.
		return javaVariableNames;
	}
	
	public Set getJavaPKFieldNames(){
		return javaPKVariableNames;
	}
	
	public boolean containsJavaVariable(String fieldName){
		return javaVariableNames.contains(fieldName);
	}
	
	public boolean definesTable(){
		return true;
	}
	
	public boolean isPersistable(Object o){
		// Compares the exact runtime class name, so a subclass of TranslateTable_Impl does not
		// match, and a null argument throws NullPointerException.
		return persistables.contains(o.getClass().getName());
	}

	/* (non-Javadoc)
	 * @see nl.quarara.jsql.sql.ExtendedPersistenceMetaData#getAssociativeTableDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
	 */
	public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
		return new HashMap();
	}
}
