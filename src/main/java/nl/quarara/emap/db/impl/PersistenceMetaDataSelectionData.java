/*
 * Describes how SelectionData_Impl objects map to a relational table. A static block fills the
 * lookup sets and maps once, at class load, and one shared instance answers every query from them.
 * A column name is resolved in two steps: javaToBONameMapping turns the Java variable name into a
 * business-object name, then the connection provider's OR mapping receives that name with the
 * built-in column from fieldNames. The table, column, index and constraint builders all call
 * getFieldName, so their column names agree. The single relation, ownedByActionDataAsSelections,
 * points to the ActionData metadata for its foreign key and join columns.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataSelectionData implements
    ExtendedPersistenceMetaData {

    /**
     * Java variable names the persistence layer may read from a SelectionData_Impl. Holds the
     * seven column-backed fields plus the relation name.
     */
    private static Set javaVariableNames = new HashSet();
    /**
     * Java names that form the primary key; must stay in step with the PRIMARY KEY built in
     * getConstraintDefinitions.
     */
    private static Set javaPKVariableNames = new HashSet();
    private static Set persistables = new HashSet();
    private static Set backwardReferenceVariableNames = new HashSet();
    private static HashMap relationType = new HashMap();
    private static HashMap relationMultiplicity = new HashMap();
    /**
     * Maps a business-object name to its built-in column name. The keys, including the spaces in
     * "ValueField 1" and "ValueField 2", are what getFieldName and the DDL builders look up; a
     * mistyped key passes null as the built-in column.
     */
    private static HashMap fieldNames = new HashMap();
    private static HashMap fieldDescriptions = new HashMap();
    /**
     * Maps a Java variable name to a business-object name. For example, valueField1 maps to
     * "ValueField 1", which fieldNames maps to SLTVFLD1. The relation name has no entry here.
     */
    private static HashMap javaToBONameMapping = new HashMap();
    /**
     * Maps a relation name to the metadata of the class on the other side; read by
     * getRelationPersistenceMetaData.
     */
    private static HashMap relationPMDs = new HashMap();
    /**
     * Maps a relation name to an association table name; this class adds nothing to it, so it
     * stays empty.
     */
    private static HashMap associatedTables = new HashMap();
    private static HashMap associatedTableDefinitions = new HashMap();
    /**
     * Created by the field initializer, before the static block runs. The constructor is empty, so
     * creation needs none of the maps, and class initialization fills them before any other class
     * can call getInstance.
     */
    private static PersistenceMetaData inst = new PersistenceMetaDataSelectionData();

    static {
        persistables.add("nl.quarara.emap.db.impl.SelectionData_Impl");
        javaVariableNames.add("selectionAndOr");
        javaVariableNames.add("field");
        javaVariableNames.add("operatorField");
        javaVariableNames.add("valueField1");
        javaVariableNames.add("valueField2");
        javaVariableNames.add("actionId");
        javaVariableNames.add("sequence");
        javaPKVariableNames.add("actionId");
        javaPKVariableNames.add("sequence");
        javaVariableNames.add("ownedByActionDataAsSelections");
        fieldNames.put("SelectionAndOr","SLTINEX");
        fieldNames.put("Field","SLTFLD");
        fieldNames.put("OperatorField","SLTOFLD");
        fieldNames.put("ValueField 1","SLTVFLD1");
        fieldNames.put("ValueField 2","SLTVFLD2");
        fieldNames.put("ActionId","SLTACTID");
        fieldNames.put("Sequence","SLTSEQ");
        fieldDescriptions.put("SelectionAndOr","SelectionAndOr");
        fieldDescriptions.put("Field","Field");
        fieldDescriptions.put("OperatorField","OperatorField");
        fieldDescriptions.put("ValueField 1","ValueField 1");
        fieldDescriptions.put("ValueField 2","ValueField 2");
        fieldDescriptions.put("ActionId","ActionID");
        fieldDescriptions.put("Sequence","Sequence");
        javaToBONameMapping.put("selectionAndOr","SelectionAndOr");
        javaToBONameMapping.put("field","Field");
        javaToBONameMapping.put("operatorField","OperatorField");
        javaToBONameMapping.put("valueField1","ValueField 1");
        javaToBONameMapping.put("valueField2","ValueField 2");
        javaToBONameMapping.put("actionId","ActionId");
        javaToBONameMapping.put("sequence","Sequence");
        backwardReferenceVariableNames.add("ownedByActionDataAsSelections");
        relationType.put("ownedByActionDataAsSelections","Owning");
        relationMultiplicity.put("ownedByActionDataAsSelections","One to many");
        // Calling getInstance here loads and initializes PersistenceMetaDataActionData as part of
        // this class's initialization.
        relationPMDs.put("ownedByActionDataAsSelections",PersistenceMetaDataActionData.getInstance());
    }
    
    /**
     * Private, so getInstance is the only way to obtain this metadata.
     */
    private PersistenceMetaDataSelectionData(){
    }
    
    /**
     * @return the instance for this PersistenceMetaData class
     */
    public static PersistenceMetaData getInstance() {
        return inst;
    }
    
    /**
     * use this call to find persistencemetadata for class that stores the KeyValues in the database
     * gives the actual class that knows all about persistence
     */
    public PersistenceMetaData getPersistingPMD(){
        // This class describes its own table, so it returns itself as the persisting metadata.
        return inst;
    }

    public  String getBusinessObjectName() {
        return "SelectionData";
    }

    public String getTableName(String objectName,ConnectionProvider connectionProvider) {
      // Resolves the table for any object name, offering the upper-cased name as the built-in
      // table name, the way the one-argument overload offers SLTTBL.
      return connectionProvider.getORMapping().getTableName(objectName,objectName.toUpperCase());
    }
    public  String getTableName(ConnectionProvider connectionProvider) {
        return connectionProvider.getORMapping().getTableName("SelectionData","SLTTBL");
    }
    public  String getFieldDescription(String name){
      return (String)fieldDescriptions.get(name);
    }
    public String getFieldName(String fieldName,String objectName,ConnectionProvider connectionProvider) {
      return connectionProvider.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase());
    }
    public  String getFieldName(String name,ConnectionProvider connectionProvider) {
        // Passes the business-object name, the owning object "SelectionData" and the built-in
        // column from fieldNames; for example, "Sequence" goes in with SLTSEQ, and the OR mapping
        // returns the final column name.
        return connectionProvider.getORMapping().getTableFieldName(name,"SelectionData",(String)fieldNames.get(name));
    }
    public  String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider) {
        // Two-step lookup: "valueField2" becomes "ValueField 2", which then resolves with built-in
        // column SLTVFLD2. A Java name missing from javaToBONameMapping reaches getFieldName as
        // null.
        return getFieldName((String)javaToBONameMapping.get(javaFieldName),connectionProvider);
    }
    public  String getTableDescription() {
        return "Selection table";
    }
	
  
    public String getTableDefinition(ConnectionProvider connectionProvider) {
        // Builds the CREATE TABLE text from the prefix, the mapped table name and seven NOT NULL
        // columns. Each column's SQL type comes from the database mapping, given a Java type and a
        // length: strings of 10, 50, 11, 50 and 50 with default '', and two longs of 15 with
        // default 0. With prefix "APP_" and SLTTBL kept by the mapping, the text starts "CREATE
        // TABLE APP_SLTTBL (". Column order and sizes must match getColumnDefinitions.
        return new String(
         "CREATE TABLE "+connectionProvider.getPrefix()+
          getTableName(connectionProvider)+
          " ("+
          getFieldName("SelectionAndOr",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",10,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("Field",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",50,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("OperatorField",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",11,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("ValueField 1",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",50,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("ValueField 2",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",50,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("ActionId",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("long",15,0)+
          " DEFAULT 0 NOT NULL\t,"+
          getFieldName("Sequence",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("long",15,0)+
          " DEFAULT 0 NOT NULL\t"+
          ")");
    }
	
    public String[][] getColumnDefinitions(ConnectionProvider connectionProvider) {
        // Each row is replaced below by a five-element array: column name, SQL type, default
        // literal, NOT NULL clause and description. The inner size 4 here therefore has no effect;
        // only the outer count of 7 matters.
        String[][] columnDefinitions=new String[7][4];
        
        columnDefinitions[0]=new String[] {getFieldName("SelectionAndOr",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","SelectionAndOr"};
        columnDefinitions[1]=new String[] {getFieldName("Field",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Field"};
        columnDefinitions[2]=new String[] {getFieldName("OperatorField",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",11,0),"''"," NOT NULL","OperatorField"};
        columnDefinitions[3]=new String[] {getFieldName("ValueField 1",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","ValueField 1"};
        columnDefinitions[4]=new String[] {getFieldName("ValueField 2",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","ValueField 2"};
        // The description is "ActionID", the fieldDescriptions value, not the business-object name
        // "ActionId" used to resolve the column.
        columnDefinitions[5]=new String[] {getFieldName("ActionId",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","ActionID"};
        columnDefinitions[6]=new String[] {getFieldName("Sequence",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Sequence"};
  
		return columnDefinitions;
    }
	
    public Map getIndexDefinitions(ConnectionProvider connectionProvider){
        HashMap indexes=new HashMap();
        // The index on the foreign-key column is produced only when the database mapping asks for
        // it; otherwise the returned map is empty.
        if (connectionProvider.getDBMapping().addConstraintForeignKeyColumns()){
			// Both the map key and the index name carry the prefix. The statement begins with
			// whatever text the database mapping returns from getConstraintForeignKeyColumns.
			indexes.put(connectionProvider.getPrefix()+"JSQL_FK_INDX_SELECTIONS",connectionProvider.getDBMapping().getConstraintForeignKeyColumns()+" "+connectionProvider.getPrefix()+"JSQL_FK_INDX_SELECTIONS"+" ON "+connectionProvider.getPrefix()+getTableName(connectionProvider)+"("+getFieldName("ActionId",connectionProvider)+")");
		}
        return indexes;
    }
	
    public Map getConstraintDefinitions(ConnectionProvider connectionProvider) {
        HashMap constraints=new HashMap();
        // Map keys are the unprefixed constraint names, while the SQL names carry the prefix. The
        // primary key is ActionId plus Sequence, the same pair as javaPKVariableNames.
        constraints.put("JSQL_PK_SELECTIONDATA"," CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_PK_SELECTIONDATA PRIMARY KEY("+getFieldName("ActionId",connectionProvider)+" , "+getFieldName("Sequence",connectionProvider)+")");
        // ActionId references the ActionData table's Id column, both resolved through ActionData's
        // own metadata. ON DELETE CASCADE is appended only when the database mapping reports
        // cascade support, so only then does deleting an action row delete its selection rows.
        constraints.put("JSQL_FK_SL_SLCTNS_978748720"," CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_FK_SL_SLCTNS_978748720 FOREIGN KEY("+getFieldName("ActionId",connectionProvider)+") REFERENCES "+connectionProvider.getPrefix()+PersistenceMetaDataActionData.getInstance().getTableName(connectionProvider)+" ("+PersistenceMetaDataActionData.getInstance().getFieldName("Id",connectionProvider)+")"+(connectionProvider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : ""));
        return constraints;
    }
	
    public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider connectionProvider){

        if (javaFieldName.equals("ownedByActionDataAsSelections")){
            // Returns one pair, parent column first: the prefixed ActionData table with its Id
            // column, then the prefixed selection table with its ActionId column, each written as
            // table.column.
            return new String[][]{{(connectionProvider.getPrefix()+PersistenceMetaDataActionData.getInstance().getTableName(connectionProvider)+"."+PersistenceMetaDataActionData.getInstance().getFieldName("Id",connectionProvider)),connectionProvider.getPrefix()+getTableName(connectionProvider)+"."+getFieldName("ActionId",connectionProvider)}};
        }

        // Any name other than the one relation gets null; a null name throws NullPointerException
        // at the equals call.
        return (String[][])null;
    }

    public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider connectionProvider, String metaType){
        // No many-to-many relations are defined here, so this always returns null.
        return (String[][])null;
    }
    
    public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName){
        return (PersistenceMetaData)relationPMDs.get(javaFieldName);
    }
    
    public String getRelationType(String javaVariableNameOfRelation){
    	  return (String)relationType.get(javaVariableNameOfRelation);
    }
    
    public String getRelationMultiplicity(String javaVariableNameOfRelation){
    	  return (String)relationMultiplicity.get(javaVariableNameOfRelation);
    }
    
    public String getAssociationTableName(String javaVariableNameOfRelation,ConnectionProvider connectionProvider){
        // Reads associatedTables, which this class leaves empty, and passes the result to
        // getTableName(String, ConnectionProvider).
        return getTableName((String)associatedTables.get(javaVariableNameOfRelation),connectionProvider);
    }

    public boolean isBackwardReference(String javaVariableNameOfRelation){
    	// Only ownedByActionDataAsSelections is marked as a backward reference.
    	return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
    }
    
    public Set getJavaVariableNames(){
    	// Returns the shared static set itself, so a change made by one caller is seen by every
    	// later call.
    	return javaVariableNames;
    }

    public Set getJavaPKFieldNames(){
  	  return javaPKVariableNames;
    }

    public boolean containsJavaVariable(String javaFieldName){
    	return javaVariableNames.contains(javaFieldName);
    }
    
    public boolean definesTable(){
        return true;
    }
    
    public boolean isPersistable(Object object){
        // Compares the exact runtime class name, so only SelectionData_Impl itself matches, not a
        // subclass; a null argument throws at getClass.
        return persistables.contains(object.getClass().getName());
    }
    
    public String getClassNameConstraint(ConnectionProvider connectionProvider){
        return null;
    }
    
    public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider){
    	// Returns a new empty map on each call, consistent with the empty associatedTables.
    	return new HashMap();
    }
}
