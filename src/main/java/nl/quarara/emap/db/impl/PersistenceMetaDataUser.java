/*
 * Maps User_Impl objects to a six-column table keyed by UserId. This table holds string columns
 * and two boolean columns, Admin and WebServices, whose default is 'false'. A static block links
 * Java variable names to business-object names and those to default column names. Each method
 * resolves the final table and column names through the provider's OR mapping and builds SQL text
 * or column rows from them. A single instance is created at class load and shared through
 * getInstance and getPersistingPMD. No relations or association tables are recorded here.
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
 * This class contains the <b>jSQL</b> PersistenceMetaData of <b>User</b>
 */
public class PersistenceMetaDataUser implements ExtendedPersistenceMetaData {
	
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
	 * This instance exists before the static block runs, because initialisers run in text order,
	 * so the constructor must not read the collections.
	 */
	private static PersistenceMetaData inst = new PersistenceMetaDataUser();

	static {
		
		// Every business-object name used as a key here must also appear as a value in
		// javaToBONameMapping, or getFieldNameForJavaField finds no column.
		persistables.add("nl.quarara.emap.db.impl.User_Impl");
		
		javaVariableNames.add("userId");
		javaVariableNames.add("description");
		javaVariableNames.add("admin");
		javaVariableNames.add("userGrpID");
		javaVariableNames.add("webServices");
		javaVariableNames.add("email");
		
		javaPKVariableNames.add("userId");
		
		// The default column names are written as given, so Email keeps the lower-case "email"
		// while the other columns are upper case.
		fieldNames.put("UserId","USRID");
		fieldNames.put("Description","USRDESCR");
		fieldNames.put("Admin","USRADM");
		fieldNames.put("UserGrpID","USERGRPID");
		fieldNames.put("WebServices","USRWEB");
		fieldNames.put("Email","email");
		
		fieldDescriptions.put("UserId","Unique Id of User");
		fieldDescriptions.put("Description","Description");
		fieldDescriptions.put("Admin","Administrator");
		fieldDescriptions.put("UserGrpID","USERGROUP");
		fieldDescriptions.put("WebServices","WebServices");
		fieldDescriptions.put("Email","Email adres");
		
		javaToBONameMapping.put("userId","UserId");
		javaToBONameMapping.put("description","Description");
		javaToBONameMapping.put("admin","Admin");
		javaToBONameMapping.put("userGrpID","UserGrpID");
		javaToBONameMapping.put("webServices","WebServices");
		javaToBONameMapping.put("email","Email");
		
	}
	
	private PersistenceMetaDataUser(){
	}
	
	public static PersistenceMetaData getInstance(){
		return inst;
	}
	
	
	public PersistenceMetaData getPersistingPMD(){
		return inst;
	}
	
	public String getBusinessObjectName(){
		return "User";
	}
	
	public String getTableName(String ImplNameClass, ConnectionProvider provider){
		// The default comes from upper-casing the given class name, so "User" would also give
		// "USER" along this path.
		return provider.getORMapping().getTableName(ImplNameClass, ImplNameClass.toUpperCase());
	}
	
	public String getTableName(ConnectionProvider provider){
		// The default table name here is "USER", not the upper-cased business-object name.
		return provider.getORMapping().getTableName("User", "USER");
	}
	
	
	public String getFieldDescription(String name){
		return (String) fieldDescriptions.get(name);
	}
	
	
	public String getFieldName(String mappedName, String className, ConnectionProvider provider){
		return provider.getORMapping().getTableFieldName(mappedName, className, mappedName.toUpperCase());
	}

	public String getFieldName(String name, ConnectionProvider provider){
		// Finds the default column under the business-object name, so "UserGrpID" gives
		// "USERGRPID", and then the OR mapping returns the final name.
		return provider.getORMapping().getTableFieldName(name, "User", (String) fieldNames.get(name));
	}

	public String getFieldNameForJavaField(String javaName, ConnectionProvider provider){
		// Goes through two maps: "webServices" becomes "WebServices", which becomes "USRWEB".
		return getFieldName(((String) javaToBONameMapping.get(javaName)), provider);
	}
	
	public String getTableDescription(){
		return "User";
	}
	
	public String getTableDefinition(ConnectionProvider provider){
		// The column order must match getColumnDefinitions. The boolean columns are requested with
		// size 0 and get the quoted default 'false', while the string columns get '' as their
		// default. UserId and UserGrpID take 10 characters, Description takes 50 and Email takes
		// 100.
		return new String("CREATE TABLE "+provider.getPrefix()+getTableName(provider)+" (" +
		getFieldName("UserId",provider)+" " + provider.getDBMapping().getSQLDefinition("String",10,0)+ " DEFAULT '' NOT NULL	," +
		getFieldName("Description",provider)+" " + provider.getDBMapping().getSQLDefinition("String",50,0)+ " DEFAULT '' NOT NULL	," +
		getFieldName("Admin",provider)+" " + provider.getDBMapping().getSQLDefinition("boolean",0,0)+ " DEFAULT 'false' NOT NULL	," +
		getFieldName("UserGrpID",provider)+" " + provider.getDBMapping().getSQLDefinition("String",10,0)+ " DEFAULT '' NOT NULL	," +
		getFieldName("WebServices",provider)+" " + provider.getDBMapping().getSQLDefinition("boolean",0,0)+ " DEFAULT 'false' NOT NULL	," +
		getFieldName("Email",provider)+" " + provider.getDBMapping().getSQLDefinition("String",100,0)+ " DEFAULT '' NOT NULL	"+")"); 
	} 
	
	public String[][] getColumnDefinitions(ConnectionProvider provider){
		// Each row is replaced by a five-entry array holding the name, SQL type, default literal,
		// nullability clause and description. The descriptions repeat the fieldDescriptions values
		// as literals, so the two must be kept in step by hand.
		String [][] columnDefinitions = new String[6][4];
		columnDefinitions[0]=new String[]{getFieldName("UserId", provider),provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","Unique Id of User"} ;
		columnDefinitions[1]=new String[]{getFieldName("Description", provider),provider.getDBMapping().getSQLDefinition("String",50,0),"''"," NOT NULL","Description"} ;
		columnDefinitions[2]=new String[]{getFieldName("Admin", provider),provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","Administrator"} ;
		columnDefinitions[3]=new String[]{getFieldName("UserGrpID", provider),provider.getDBMapping().getSQLDefinition("String",10,0),"''"," NOT NULL","USERGROUP"} ;
		columnDefinitions[4]=new String[]{getFieldName("WebServices", provider),provider.getDBMapping().getSQLDefinition("boolean",0,0),"'false'"," NOT NULL","WebServices"} ;
		columnDefinitions[5]=new String[]{getFieldName("Email", provider),provider.getDBMapping().getSQLDefinition("String",100,0),"''"," NOT NULL","Email adres"} ;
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
		// The key is the prefix-free constraint name, while the SQL adds the provider prefix, so
		// "P_" gives " CONSTRAINT P_JSQL_PK_USER PRIMARY KEY(" followed by the mapped UserId
		// column.
		contraints.put( "JSQL_PK_USER"," CONSTRAINT " + provider.getPrefix()+"JSQL_PK_USER PRIMARY KEY("+getFieldName("UserId",provider)+")");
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
		// Nothing is put into relationType, so the result is null for every name.
		return (String) relationType.get(javaVariableNameOfRelation);
	}
		
	public String getRelationMultiplicity(String javaVariableNameOfRelation){
		return (String) relationMultiplicity.get(javaVariableNameOfRelation);
	}
	
	public String getAssociationTableName(String javaVariableName, ConnectionProvider provider){
		return getTableName((String) associatedTables.get(javaVariableName), provider);
	}
	
	public boolean isBackwardReference(String javaVariableName){
		// The set is never filled, so every name returns false.
		return backwardReferenceVariableNames.contains(javaVariableName);
	}
	
	public Set getJavaVariableNames(){
		// Returns the shared static set itself, so changes made by a caller affect every user.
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
		// Checks the exact runtime class name against User_Impl, so subclasses do not match, and a
		// null argument throws NullPointerException.
		return persistables.contains(o.getClass().getName());
	}

	/* (non-Javadoc)
	 * @see nl.quarara.jsql.sql.ExtendedPersistenceMetaData#getAssociativeTableDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
	 */
	public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
		return new HashMap();
	}
}
