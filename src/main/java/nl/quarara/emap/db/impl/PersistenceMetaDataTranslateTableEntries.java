/*
 * Maps TranslateTableEntries_Impl objects to a five-column table whose rows are keyed by TableId
 * and Sequence together. A static block fills maps that lead from Java variable names to
 * business-object names, and from those to default column names. The methods hand these names to
 * the provider's OR mapping to get the real names, then use them to build the CREATE TABLE text,
 * the column rows and a composite primary-key constraint. One shared instance, made at class load,
 * is returned by getInstance and getPersistingPMD. No relations or association tables are
 * recorded.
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
 * This class contains the <b>jSQL</b> PersistenceMetaData of <b>TranslateTableEntries</b>
 */
public class PersistenceMetaDataTranslateTableEntries implements ExtendedPersistenceMetaData {
	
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
	 * This instance is created before the static block fills the collections, because initialisers
	 * run in text order, so the constructor must not depend on them.
	 */
	private static PersistenceMetaData inst = new PersistenceMetaDataTranslateTableEntries();

	static {
		
		// The column lists in the static block, getTableDefinition, getColumnDefinitions and
		// getConstraintDefinitions are written out separately, so adding or renaming a column
		// means editing all of them in step.
		persistables.add("nl.quarara.emap.db.impl.TranslateTableEntries_Impl");
		
		javaVariableNames.add("sequence");
		javaVariableNames.add("from");
		javaVariableNames.add("to");
		javaVariableNames.add("type");
		javaVariableNames.add("tableId");
		
		// javaPKVariableNames is a HashSet, so its iteration order is not defined. The column
		// order of the key in the SQL comes from the literal in getConstraintDefinitions, not from
		// this set.
		javaPKVariableNames.add("tableId");
		javaPKVariableNames.add("sequence");
		
		fieldNames.put("Sequence","TTBLESEQ");
		fieldNames.put("From","TTBLEFRM");
		fieldNames.put("To","TTBLETO");
		fieldNames.put("Type","TTBLETYP");
		fieldNames.put("TableId","TTBLE_TABLEID");
		
		fieldDescriptions.put("Sequence","Sequence");
		fieldDescriptions.put("From","From");
		fieldDescriptions.put("To","To");
		fieldDescriptions.put("Type","Type");
		fieldDescriptions.put("TableId","TableId");
		
		javaToBONameMapping.put("sequence","Sequence");
		javaToBONameMapping.put("from","From");
		javaToBONameMapping.put("to","To");
		javaToBONameMapping.put("type","Type");
		javaToBONameMapping.put("tableId","TableId");
		
	}
	
	private PersistenceMetaDataTranslateTableEntries(){
	}
	
	public static PersistenceMetaData getInstance(){
		return inst;
	}
	
	
	public PersistenceMetaData getPersistingPMD(){
		return inst;
	}
	
	public String getBusinessObjectName(){
		return "TranslateTableEntries";
	}
	
	public String getTableName(String ImplNameClass, ConnectionProvider provider){
		// Upper-cases the given class name for the default, so "TranslateTableEntries" gives
		// "TRANSLATETABLEENTRIES".
		return provider.getORMapping().getTableName(ImplNameClass, ImplNameClass.toUpperCase());
	}
	
	public String getTableName(ConnectionProvider provider){
		return provider.getORMapping().getTableName("TranslateTableEntries", "TTBLE");
	}
	
	
	public String getFieldDescription(String name){
		return (String) fieldDescriptions.get(name);
	}
	
	
	public String getFieldName(String mappedName, String className, ConnectionProvider provider){
		return provider.getORMapping().getTableFieldName(mappedName, className, mappedName.toUpperCase());
	}

	public String getFieldName(String name, ConnectionProvider provider){
		// "TableId" maps to the default column "TTBLE_TABLEID", and "From" maps to "TTBLEFRM",
		// before the OR mapping picks the final name.
		return provider.getORMapping().getTableFieldName(name, "TranslateTableEntries", (String) fieldNames.get(name));
	}

	public String getFieldNameForJavaField(String javaName, ConnectionProvider provider){
		// For example, the Java variable "tableId" becomes "TableId", which becomes
		// "TTBLE_TABLEID".
		return getFieldName(((String) javaToBONameMapping.get(javaName)), provider);
	}
	
	public String getTableDescription(){
		return "Translate Table entries";
	}
	
	public String getTableDefinition(ConnectionProvider provider){
		// Lists Sequence first and TableId last, which is the same order as getColumnDefinitions.
		// The key order TableId, Sequence is set only by the constraint. From and To are
		// 25-character strings, Type is 10 characters, and both numeric columns are long with size
		// 15.
		return new String("CREATE TABLE "+provider.getPrefix()+getTableName(provider)+" (" +
		getFieldName("Sequence",provider)+" " + provider.getDBMapping().getSQLDefinition("long",15,0)+ " DEFAULT 0 NOT NULL	," +
		getFieldName("From",provider)+" " + provider.getDBMapping().getSQLDefinition("String",25,0)+ " DEFAULT '' NOT NULL	," +
		getFieldName("To",provider)+" " + provider.getDBMapping().getSQLDefinition("String",25,0)+ " DEFAULT '' NOT NULL	," +
		getFieldName("Type",provider)+" " + provider.getDBMapping().getSQLDefinition("String",10,0)+ " DEFAULT '' NOT NULL	," +
		getFieldName("TableId",provider)+" " + provider.getDBMapping().getSQLDefinition("long",15,0)+ " DEFAULT 0 NOT NULL	"+")"); 
	} 
	
	public String[][] getColumnDefinitions(ConnectionProvider provider){
		// Each row is replaced by a five-entry array holding the column name, SQL type, default
		// literal, nullability clause and description. Row indexes 0 to 4 follow the CREATE TABLE
		// column order.
		String [][] columnDefinitions = new String[5][4];
		columnDefinitions[0]=new String[]{getFieldName("Sequence", provider),provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Sequence"} ;
		columnDefinitions[1]=new String[]{getFieldName("From", provider),provider.getDBMapping().getSQLDefinition("String",25,0),"''"," NOT NULL","From"} ;
		columnDefinitions[2]=new String[]{getFieldName("To", provider),provider.getDBMapping().getSQLDefinition("String",25,0),"''"," NOT NULL","To"} ;
		columnDefinitions[3]=new String[]{getFieldName("Type", provider),provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Type"} ;
		columnDefinitions[4]=new String[]{getFieldName("TableId", provider),provider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","TableId"} ;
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
		// Builds a composite key with TableId before Sequence, so with the prefix "P_" the text
		// reads " CONSTRAINT P_JSQL_PK_TRANSLATETABLEENTRIES PRIMARY KEY(" followed by the TableId
		// column, " , " and the Sequence column. The map key omits the prefix.
		contraints.put( "JSQL_PK_TRANSLATETABLEENTRIES"," CONSTRAINT " + provider.getPrefix()+"JSQL_PK_TRANSLATETABLEENTRIES PRIMARY KEY("+getFieldName("TableId",provider)+" , "+getFieldName("Sequence",provider)+")");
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
		// relationType holds no entries, so this returns null for every name.
		return (String) relationType.get(javaVariableNameOfRelation);
	}
		
	public String getRelationMultiplicity(String javaVariableNameOfRelation){
		return (String) relationMultiplicity.get(javaVariableNameOfRelation);
	}
	
	public String getAssociationTableName(String javaVariableName, ConnectionProvider provider){
		return getTableName((String) associatedTables.get(javaVariableName), provider);
	}
	
	public boolean isBackwardReference(String javaVariableName){
		// The backward-reference set is empty, so every name gives false.
		return backwardReferenceVariableNames.contains(javaVariableName);
	}
	
	public Set getJavaVariableNames(){
		// Hands out the shared static set and not a copy, so changes by a caller are seen by all
		// callers.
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
		// Matches only the exact runtime class name TranslateTableEntries_Impl, so subclasses fail
		// the check, and a null argument throws NullPointerException.
		return persistables.contains(o.getClass().getName());
	}

	/* (non-Javadoc)
	 * @see nl.quarara.jsql.sql.ExtendedPersistenceMetaData#getAssociativeTableDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
	 */
	public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
		return new HashMap();
	}
}
