/*
 * Describes how Structure_Impl objects map to a relational table. A static block fills the lookup
 * sets and maps once, at class load, and one shared instance answers every query from them. A Java
 * variable name becomes a business-object name through javaToBONameMapping, then a column through
 * the OR mapping with the built-in name from fieldNames. The table, column, index and constraint
 * builders all use getFieldName, so their column names agree. Rows belong to an ActionData row
 * through ActionId, which is both the foreign key and the first of the three primary-key columns.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataStructure implements
    ExtendedPersistenceMetaData {

    /**
     * Java variable names readable from a Structure_Impl: seven fields, a dotted path to the
     * parent's id, and the relation itself.
     */
    private static Set javaVariableNames = new HashSet();
    private static Set javaPKVariableNames = new HashSet();
    /**
     * Exact class names accepted by isPersistable.
     */
    private static Set persistables = new HashSet();
    private static Set backwardReferenceVariableNames = new HashSet();
    private static HashMap relationType = new HashMap();
    private static HashMap relationMultiplicity = new HashMap();
    private static HashMap fieldNames = new HashMap();
    private static HashMap fieldDescriptions = new HashMap();
    /**
     * Java name to business-object name. Two Java names map to the same "ActionId" entry, so both
     * reach the STRID column.
     */
    private static HashMap javaToBONameMapping = new HashMap();
    private static HashMap relationPMDs = new HashMap();
    private static HashMap associatedTables = new HashMap();
    /**
     * Filled by the field initializer before the static block runs. The constructor uses no maps,
     * and class initialization completes before other classes can reach the instance.
     */
    private static HashMap associatedTableDefinitions = new HashMap();
    private static PersistenceMetaData inst = new PersistenceMetaDataStructure();

    static {
        persistables.add("nl.quarara.emap.db.impl.Structure_Impl");
        javaVariableNames.add("actionId");
        // A dotted path through the owning relation to the parent's id. javaToBONameMapping sends
        // it to "ActionId", so it resolves to the same column as actionId.
        javaVariableNames.add("ownedByActionDataAsStructures.id");
        javaVariableNames.add("sequence");
        javaVariableNames.add("description");
        javaVariableNames.add("name");
        javaVariableNames.add("notUsed");
        javaVariableNames.add("path");
        javaVariableNames.add("type");
        javaPKVariableNames.add("actionId");
        javaPKVariableNames.add("sequence");
        // The key has three parts. getConstraintDefinitions builds its PRIMARY KEY from the same
        // fields (ActionId, Sequence and Type), and the two must agree.
        javaPKVariableNames.add("type");
        javaVariableNames.add("ownedByActionDataAsStructures");
        // Built-in column names, passed to the OR mapping by getFieldName. ActionId's built-in
        // column is STRID, and its description is "Identifier".
        fieldNames.put("ActionId","STRID");
        fieldNames.put("Sequence","STRSEQ");
        fieldNames.put("Description","STRDESC");
        fieldNames.put("Name","STRNAME");
        fieldNames.put("NotUsed","STRNUSD");
        fieldNames.put("Path","STRPATH");
        fieldNames.put("Type","STRTYPE");
        fieldDescriptions.put("ActionId","Identifier");
        fieldDescriptions.put("Sequence","Sequence");
        fieldDescriptions.put("Description","Description");
        fieldDescriptions.put("Name","Name");
        fieldDescriptions.put("NotUsed","NotUsed");
        fieldDescriptions.put("Path","Path");
        fieldDescriptions.put("Type","Type");
        javaToBONameMapping.put("actionId","ActionId");
        javaToBONameMapping.put("ownedByActionDataAsStructures.id","ActionId");
        javaToBONameMapping.put("sequence","Sequence");
        javaToBONameMapping.put("description","Description");
        javaToBONameMapping.put("name","Name");
        javaToBONameMapping.put("notUsed","NotUsed");
        javaToBONameMapping.put("path","Path");
        javaToBONameMapping.put("type","Type");
        backwardReferenceVariableNames.add("ownedByActionDataAsStructures");
        relationType.put("ownedByActionDataAsStructures","Owning");
        relationMultiplicity.put("ownedByActionDataAsStructures","One to many");
        // Calling getInstance here loads and initializes PersistenceMetaDataActionData during this
        // class's initialization.
        relationPMDs.put("ownedByActionDataAsStructures",PersistenceMetaDataActionData.getInstance());
    }
    
    /**
     * Private, so getInstance is the only way to obtain this metadata.
     */
    private PersistenceMetaDataStructure(){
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
        return "Structure";
    }

    public String getTableName(String objectName,ConnectionProvider connectionProvider) {
      // Resolves any object name, offering its upper-cased form as the built-in table name.
      return connectionProvider.getORMapping().getTableName(objectName,objectName.toUpperCase());
    }
    public  String getTableName(ConnectionProvider connectionProvider) {
        // The built-in table name is STRUCT; the OR mapping returns the final name.
        return connectionProvider.getORMapping().getTableName("Structure","STRUCT");
    }
    public  String getFieldDescription(String name){
      return (String)fieldDescriptions.get(name);
    }
    public String getFieldName(String fieldName,String objectName,ConnectionProvider connectionProvider) {
      return connectionProvider.getORMapping().getTableFieldName(fieldName,objectName,fieldName.toUpperCase());
    }
    public  String getFieldName(String name,ConnectionProvider connectionProvider) {
        // Passes the business-object name, the owner "Structure" and the built-in column, for
        // example "Path" with STRPATH.
        return connectionProvider.getORMapping().getTableFieldName(name,"Structure",(String)fieldNames.get(name));
    }
    public  String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider) {
        // For example, "ownedByActionDataAsStructures.id" becomes "ActionId", then resolves with
        // built-in column STRID. An unmapped Java name reaches getFieldName as null.
        return getFieldName((String)javaToBONameMapping.get(javaFieldName),connectionProvider);
    }
    public  String getTableDescription() {
        return "Structure";
    }
	
  
    public String getTableDefinition(ConnectionProvider connectionProvider) {
        // Builds the CREATE TABLE text from the prefix, the mapped table name and seven NOT NULL
        // columns: two longs of 15 with default 0, strings of 50 and 255, a boolean, then strings
        // of 255 and 10. The boolean is requested with length 0, and its default is the quoted
        // literal 'false'. With prefix "APP_" and STRUCT kept by the mapping, the text starts
        // "CREATE TABLE APP_STRUCT (". Order and sizes must match getColumnDefinitions.
        return new String(
         "CREATE TABLE "+connectionProvider.getPrefix()+
          getTableName(connectionProvider)+
          " ("+
          getFieldName("ActionId",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("long",15,0)+
          " DEFAULT 0 NOT NULL\t,"+
          getFieldName("Sequence",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("long",15,0)+
          " DEFAULT 0 NOT NULL\t,"+
          getFieldName("Description",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",50,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("Name",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",255,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("NotUsed",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("boolean",0,0)+
          " DEFAULT '"+ "false"  +"' NOT NULL\t,"+
          getFieldName("Path",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",255,0)+
          " DEFAULT '' NOT NULL\t,"+
          getFieldName("Type",connectionProvider)+
          " "+
          connectionProvider.getDBMapping().getSQLDefinition("String",10,0)+
          " DEFAULT '' NOT NULL\t"+
          ")");
    }
	
    public String[][] getColumnDefinitions(ConnectionProvider connectionProvider) {
        // Each row is replaced by a five-element array (column name, SQL type, default literal,
        // NOT NULL clause, description), so the inner size 4 has no effect.
        String[][] columnDefinitions=new String[7][4];
        
        columnDefinitions[0]=new String[] {getFieldName("ActionId",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Identifier"};
        columnDefinitions[1]=new String[] {getFieldName("Sequence",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("long",15,0),"0"," NOT NULL","Sequence"};
        columnDefinitions[2]=new String[] {getFieldName("Description",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Description"};
        columnDefinitions[3]=new String[] {getFieldName("Name",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",255,0),"''"," NOT NULL","Name"};
        // The default is stored with its quotes, 'false', matching the DDL text.
        columnDefinitions[4]=new String[] {getFieldName("NotUsed",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","NotUsed"};
        columnDefinitions[5]=new String[] {getFieldName("Path",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",255,0),"''"," NOT NULL","Path"};
        columnDefinitions[6]=new String[] {getFieldName("Type",connectionProvider),connectionProvider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Type"};
  
		return columnDefinitions;
    }
	
    public Map getIndexDefinitions(ConnectionProvider connectionProvider){
        HashMap indexes=new HashMap();
        // The foreign-key index exists only when the database mapping asks for one; otherwise the
        // map is empty.
        if (connectionProvider.getDBMapping().addConstraintForeignKeyColumns()){
			// The index name and the map key both carry the prefix. The index covers the ActionId
			// column only.
			indexes.put(connectionProvider.getPrefix()+"JSQL_FK_INDX_STRUCTURES",connectionProvider.getDBMapping().getConstraintForeignKeyColumns()+" "+connectionProvider.getPrefix()+"JSQL_FK_INDX_STRUCTURES"+" ON "+connectionProvider.getPrefix()+getTableName(connectionProvider)+"("+getFieldName("ActionId",connectionProvider)+")");
		}
        return indexes;
    }
	
    public Map getConstraintDefinitions(ConnectionProvider connectionProvider) {
        HashMap constraints=new HashMap();
        // Primary key over ActionId, Sequence and Type, so two rows may share an action and a
        // sequence number if their Type differs.
        constraints.put("JSQL_PK_STRUCTURE"," CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_PK_STRUCTURE PRIMARY KEY("+getFieldName("ActionId",connectionProvider)+" , "+getFieldName("Sequence",connectionProvider)+" , "+getFieldName("Type",connectionProvider)+")");
        // ActionId references ActionData's Id column, resolved through ActionData's metadata. ON
        // DELETE CASCADE is added only where the database mapping reports cascade support.
        constraints.put("JSQL_FK_STRUCTURE_STRUCTURES"," CONSTRAINT "+connectionProvider.getPrefix()+"JSQL_FK_STRUCTURE_STRUCTURES FOREIGN KEY("+getFieldName("ActionId",connectionProvider)+") REFERENCES "+connectionProvider.getPrefix()+PersistenceMetaDataActionData.getInstance().getTableName(connectionProvider)+" ("+PersistenceMetaDataActionData.getInstance().getFieldName("Id",connectionProvider)+")"+(connectionProvider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : ""));
        return constraints;
    }
	
    public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider connectionProvider){

        if (javaFieldName.equals("ownedByActionDataAsStructures")){
            // One pair, parent first: the prefixed ActionData table and its Id column, then the
            // prefixed structure table and its ActionId column, each as table.column.
            return new String[][]{{(connectionProvider.getPrefix()+PersistenceMetaDataActionData.getInstance().getTableName(connectionProvider)+"."+PersistenceMetaDataActionData.getInstance().getFieldName("Id",connectionProvider)),connectionProvider.getPrefix()+getTableName(connectionProvider)+"."+getFieldName("ActionId",connectionProvider)}};
        }

        // Any other relation name gets null; a null name throws at equals.
        return (String[][])null;
    }

    public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider connectionProvider, String metaType){
        // No many-to-many relations are defined, so this always returns null.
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
        // Reads associatedTables, which nothing here fills, and passes the result to
        // getTableName(String, ConnectionProvider).
        return getTableName((String)associatedTables.get(javaVariableNameOfRelation),connectionProvider);
    }

    public boolean isBackwardReference(String javaVariableNameOfRelation){
    	// Only ownedByActionDataAsStructures is a backward reference.
    	return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
    }
    
    public Set getJavaVariableNames(){
    	// Returns the shared static set itself, not a copy; caller changes persist across calls.
    	return javaVariableNames;
    }

    public Set getJavaPKFieldNames(){
  	  return javaPKVariableNames;
    }

    public boolean containsJavaVariable(String javaFieldName){
    	// The dotted name "ownedByActionDataAsStructures.id" counts as a contained variable here.
    	return javaVariableNames.contains(javaFieldName);
    }
    
    public boolean definesTable(){
        return true;
    }
    
    public boolean isPersistable(Object object){
        // Exact runtime class-name match: a subclass of Structure_Impl is not persistable here,
        // and null throws at getClass.
        return persistables.contains(object.getClass().getName());
    }
    
    public String getClassNameConstraint(ConnectionProvider connectionProvider){
        return null;
    }
    
    public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider){
    	// Returns a new empty map on each call; no association tables are defined.
    	return new HashMap();
    }
}
