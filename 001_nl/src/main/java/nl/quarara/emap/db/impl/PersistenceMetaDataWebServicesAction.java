package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Metadata for the WebServicesAction business object. All state is static and filled once in the
 * static initializer, so every caller shares the same sets and maps.
 */
public class PersistenceMetaDataWebServicesAction implements ExtendedPersistenceMetaData {

	/**
	 * This is the only instance, because the constructor is private. The constructor reads no
	 * static field, so it is harmless that this runs before the static block fills the maps.
	 */
	private static PersistenceMetaData inst = new PersistenceMetaDataWebServicesAction();
	private static Set javaVariableNames = new HashSet();
	private static Set javaPKVariableNames = new HashSet();
	private static Set persistables = new HashSet();
	private static Set backwardReferenceVariableNames = new HashSet();
	private static HashMap relationType = new HashMap();
	private static HashMap relationMultiplicity = new HashMap();
	private static HashMap fieldNames = new HashMap();
	private static HashMap fieldDescriptions = new HashMap();
	/**
	 * Java variable names start lower-case, while business-object names used as keys in fieldNames
	 * and fieldDescriptions start upper-case. Lookups must use the matching form.
	 */
	private static HashMap javaToBONameMapping = new HashMap();
	private static HashMap relationPMDs = new HashMap();
	private static HashMap associatedTables = new HashMap();
	private static HashMap associatedTableDefinitions = new HashMap();
	
	private PersistenceMetaDataWebServicesAction() {
		
	}
	
	static {
		// isPersistable compares exact class names, so a subclass of this implementation class is
		// not reported as persistable.
		persistables.add("nl.quarara.emap.db.impl.WebServicesAction_Impl");	
		
		javaVariableNames.add("webServicesActionId");
		javaVariableNames.add("webServicesUserId");
		javaVariableNames.add("webServicesToken");
		javaVariableNames.add("webServicesKey");
		
		// This must stay a subset of javaVariableNames and match the column used in
		// getConstraintDefinitions.
		javaPKVariableNames.add("webServicesActionId");
		
		// These are the default column names. The OR mapping of the connection provider may
		// override them per business-object field.
		fieldNames.put("WebServicesActionId","WEBACTID");
		fieldNames.put("WebServicesUserId","WEBUSRID");
		fieldNames.put("WebServicesToken","WEBTOKEN");
		fieldNames.put("WebServicesKey","WEBKEY");
		
		fieldDescriptions.put("WebServicesActionId", "WebServicesActionId");
		fieldDescriptions.put("WebServicesUserId", "WebServicesUserId");
		fieldDescriptions.put("WebServicesToken", "WebServicesToken");
		fieldDescriptions.put("WebServicesKey", "WebServicesKey");
		
				
		javaToBONameMapping.put("webServicesActionId", "WebServicesActionId");		
		javaToBONameMapping.put("webServicesUserId", "WebServicesUserId");
		javaToBONameMapping.put("webServicesToken", "WebServicesToken");
		javaToBONameMapping.put("webServicesKey", "WebServicesKey");

	}

	/**
	 * The same object is returned by getPersistingPMD, because this object persists itself.
	 */
	public static PersistenceMetaData getInstance() {
	
		return(inst);
	}	
	
	public PersistenceMetaData getPersistingPMD() {
	
		return(inst);
	
	}

	public String getBusinessObjectName() {
	
		return ("WebServicesAction");
	}

	public String getTableName(java.lang.String tableName, ConnectionProvider cp) {
	    // When the mapping has no entry, the table name is upper-cased. For example, "myTable"
	    // gives "MYTABLE".
	    return(cp.getORMapping().getTableName(tableName,tableName.toUpperCase())) ;
	}

	public String getTableName(ConnectionProvider cp) {
	
	   // "WEBACT" is the physical table name used only when the OR mapping has no entry for
	   // "WebServicesAction".
	   return(cp.getORMapping().getTableName("WebServicesAction","WEBACT")) ;
	}
	
	public String getFieldDescription(java.lang.String boFieldName) {
		return((String) fieldDescriptions.get(boFieldName));
	}	
	
	public String getFieldName(java.lang.String fieldName, java.lang.String tableName, ConnectionProvider cp) {
	    return(cp.getORMapping().getTableFieldName(fieldName,tableName,fieldName.toUpperCase())) ;
	}	

	/**
	 * fieldName must be a business-object name such as "WebServicesUserId". A Java name such as
	 * "webServicesUserId" finds no default in fieldNames, so null is passed on as the default.
	 */
	public String getFieldName(java.lang.String fieldName, ConnectionProvider cp) {
		String name=null;
		name = cp.getORMapping().getTableFieldName(fieldName, "WebServicesAction", (String) fieldNames.get(fieldName));
		return(name);
	}

	/**
	 * This translates the Java name to the business-object name first. An unknown Java name
	 * therefore reaches getFieldName as null.
	 */
	public String getFieldNameForJavaField(java.lang.String javaFieldName, ConnectionProvider cp) {
		return(getFieldName((String) javaToBONameMapping.get(javaFieldName), cp));
	}
	
	public String getTableDescription() {

		return("WebServicesAction");
	}

	/**
	 * Return the sql-string to create the table for this business object.
	 * The table definition and the name are obtained from the database-mapping-table 
	 */
	public String getTableDefinition(ConnectionProvider cp) {
		String tableDef = null;
		StringBuilder ddl = new StringBuilder();
		// The column order, types, sizes and defaults here must stay identical to
		// getColumnDefinitions, or the created table and the reported columns disagree.
		ddl.append("CREATE TABLE ");
		// The connection prefix is placed directly before the mapped table name, with no
		// separator.
		ddl.append(cp.getPrefix());
		ddl.append(this.getTableName(cp));
		ddl.append(" (");
		ddl.append(this.getFieldName("WebServicesActionId", cp));
		ddl.append(" ");
		ddl.append(cp.getDBMapping(). getSQLDefinition("long",10,0));	
		ddl.append(" DEFAULT ");
		ddl.append("0");
		ddl.append(" NOT NULL");
		// Every column except the last ends with a comma. The last column gets only a tab before
		// the closing parenthesis.
		ddl.append("\t,");
		ddl.append(this.getFieldName("WebServicesUserId", cp));
		ddl.append(" ");
		ddl.append(cp.getDBMapping(). getSQLDefinition("String",10,0));	
		ddl.append(" DEFAULT ");
		ddl.append("''");
		ddl.append(" NOT NULL");
		ddl.append("\t,");
		ddl.append(this.getFieldName("WebServicesToken", cp));
		ddl.append(" ");
		// The token and key use a length of 15, while the action id uses 10.
		ddl.append(cp.getDBMapping(). getSQLDefinition("long",15,0));	
		ddl.append(" DEFAULT ");
		ddl.append("0");
		ddl.append(" NOT NULL");
		ddl.append("\t,");
		ddl.append(this.getFieldName("WebServicesKey", cp));
		ddl.append(" ");
		ddl.append(cp.getDBMapping(). getSQLDefinition("long",15,0));	
		ddl.append(" DEFAULT ");
		ddl.append("0");
		ddl.append(" NOT NULL");
		ddl.append("\t");
		ddl.append(")");
		tableDef = new String(ddl);

		return(tableDef);
	}

	/**
	 * Return for each colomn in the database the definition. 
	 * @return a two dim. string-array, for each field the following info:<br>
	 *	<ul>
	 * 		<li>the colomn-name
	 *		<li>the type/lenght-definition
	 *		<li>the default value 
	 *		<li>null/not null
	 *		<li>the java-fieldname
	 *	</ul>
	 */
	public String[][] getColumnDefinitions(ConnectionProvider cp) {
	    // Each row is replaced below by a five-element array holding the column, type, default,
	    // null clause and business-object name. The second dimension given here is therefore never
	    // used.
	    String[][] columnDef = new  String[4][4];
	    columnDef[0] = new String[] {this.getFieldName("WebServicesActionId", cp),
									 cp.getDBMapping(). getSQLDefinition( "long",10,0), "0", " NOT NULL", "WebServicesActionId"} ;
		columnDef[1] = new String[] {this.getFieldName("WebServicesUserId", cp),
									 cp.getDBMapping(). getSQLDefinition( "String",10,0), "''", " NOT NULL", "WebServicesUserId"} ;
		columnDef[2] = new String[] {this.getFieldName("WebServicesToken", cp),
									 cp.getDBMapping(). getSQLDefinition( "long",15,0), "0", " NOT NULL", "WebServicesToken"} ;
		columnDef[3] = new String[] {this.getFieldName("WebServicesKey", cp),
									 cp.getDBMapping(). getSQLDefinition( "long",15,0), "0", " NOT NULL", "WebServicesKey"} ;
	    return(columnDef);
	}
	
	/**
	 * return all the necessary indexes for this table.
	 * @return a map with the index definitions; empty, because no indexes are defined.
	 */
	public Map getIndexDefinitions(ConnectionProvider cp) {
		Map indexDef = new HashMap();
		// This is called for its effect on the DB mapping, even though no index is added to the
		// returned map.
		cp.getDBMapping().addConstraintForeignKeyColumns(); 

		return(indexDef);
	}
	
	/**
	 * return all the necessary constraints for this table.
	 * @return a map with the constraint-keyname as key and the constraint-definition as value.
	 */
	public Map getConstraintDefinitions(ConnectionProvider cp) {
		Map ConstraintDef = new HashMap();
		// Only the constraint text carries the connection prefix; the map key stays unprefixed.
		ConstraintDef.put("JSQL_PK_WEBSERVICESACTION", " CONSTRAINT " + cp.getPrefix() + "JSQL_PK_WEBSERVICESACTION PRIMARY KEY(" + this.getFieldName("WebServicesActionId", cp) + ")");
		return(ConstraintDef);
	}
	
	/**
	 * Return of a one-to-one / many-to-one relation the involved fields, in case the relation is implemented with a foreign key. 
	 * @param javaFieldName is the java-variable-name of the relation in this object, e.g: myObj1.
	 * @return an string-array with, for each field that defines the relation, the follwing info: <br>
	 *		<ul>
	 *			<li>the field-name related to this object: 	e.g: userID1
	 * 			<li>the field-name of the included object: 	e.g: userID
	 *		</ul>
	 *		The return-value is null, if the realtion is implemented with an assoctiative-table
	 *		or if no foreign key is defined!!<br>
	 *		The defined fieldnames below defines the path to the involved field in the related-object.<br>
	 *		For the first field this is the owner-object and for the second the related-object.
	 */
	public String[][] getRelationColomnPairs(java.lang.String javaFieldName, ConnectionProvider cp) {
	    // This business object has no foreign-key relations, so every field yields null.
	    return(null);
	}

	/**
	 * return the used fieldnames, related to this object and related to the referred object<br>
	 *		If no association-table is used, return null	
	 *
	 * @return an string-array with, for each field that defines the relation, the follwing info: <br>
	 *		<ul>
	 *			<li>the field-name related to this object: 	e.g: userID1
	 * 			<li>the field-name of the included object: 	e.g: userID
	 *		</ul>
	 *		The return-value is null, if the relation is implemented with an associative-table
	 *		Only valid for p_javaVariableName of this object.	
	 *		The first fieldname-part in the middle of the column-name by preference is equal to the
	 * 		first object-variable-part of a JavaFieldName!! This may not be true if von following objects
	 * 		are used:
	 *		<ul>
	 *			<li>more than one relation defined to the same object
	 *			<li>link to the master-object		
	 * 		<ul>				
	 */
	public String[][] getManyToManyColomnPairs(java.lang.String javaFieldName, ConnectionProvider cp, String firstPart) {
		return(null);
	}

	/**
	 * return the persistence-meta-data of the referred objectname <br>
	 * If the relation is a many-to-many, the persistence-meta-data of 
	 * the middle table is returned.
	 *
	 * @return the persistent-info-object related to a given javaVariableName. <br>
	 *
	 */
	public PersistenceMetaData getRelationPersistenceMetaData(java.lang.String javaFieldName) {
		// relationPMDs is never filled in this class, so this always returns null. The same holds
		// for relation type, multiplicity and association lookups.
		return((PersistenceMetaData)relationPMDs.get(javaFieldName));
	}

	/**
	 * return the relation-type of a given relation-field<br>
	 * The following relation-types are valid:<br>
	 *	<ol>
	 *		<li>one-to-one
	 *		<li>one-to-many
	 *		<li>many-to-one
	 *		<li>many-to-many
	 *	</ol>
	 * For one-to-one and one-to-many relations, the related fields of this object have to be
	 * defined in the calling method, for instance based on the class name!!
	 */
	public String getRelationType(String javaVariableNameOfRelation) {
		return((String) relationType.get(javaVariableNameOfRelation));
	}
	
	/**
	 * <p>
	 * return the relation-multiplicity of a given relation-field<br>
	 * @param javaVariableNameOfRelation
	 * The following relation-types are valid:<br>
	 * @return <ol>
	 *		<li>1:1
	 *		<li>1:N
	 *		<li>N:1
	 *		<li>N:N
	 *	</ol>
	 */
	public String getRelationMultiplicity(String javaVariableNameOfRelation) {
		return((String) relationMultiplicity.get(javaVariableNameOfRelation));
	}	
	
	public String getAssociationTableName(java.lang.String javaVariableName, ConnectionProvider cp) {
		return(getTableName((java.lang.String)associatedTables.get(javaVariableName),cp));
	}

	/**
	 * Return true if a given java-variable-name is a backward-reference!!
	 * This wil be the case in and one-to-many relation, if the included object got an OID 
	 * back as a foreign-key to the main-object!!
	 */
	public boolean isBackwardReference(java.lang.String javaVariableNameOfRelation) {
		// This is always false, because no backward references are registered.
		return(backwardReferenceVariableNames.contains(javaVariableNameOfRelation));
	}

	/**
	 *	return all java-fieldnames that defines the object
	 *	Without any business-delegate-methode and field if it depends on an persistence-manager!!
	 */
	public Set getJavaVariableNames() {
	    // The shared static set is returned itself, so a change by one caller is seen by every
	    // caller.
	    return(javaVariableNames);
	}
	/**
	 *	return all java-fieldnames that defines the primary key fields
	 */
	public Set getJavaPKFieldNames() {
	    return(javaPKVariableNames);
	}
	/**
	 *	true if the field is valid and part of this object or related 
	 *          objects!!
	 */
	public boolean containsJavaVariable(java.lang.String javaFieldName) {
	    return(javaVariableNames.contains(javaFieldName));
	}
	/**
	 * true if this business-object defines a db-table
	 */
	public boolean definesTable() {
	    return(true);
	}

	/**
	 * Return true if the object is a persistable object or not!!
	 * @param persistable The Java-object that is tested if persitable!!
	 * @return true if the class of the object is a persistable implementation class.
	 */
	public boolean isPersistable(java.lang.Object persistable) {	
	    // A null argument throws NullPointerException here.
	    return(persistables.contains(persistable.getClass().getName()));
	}

	/**
	 * 
	 * @param cp Connection provider for prefix.
	 * @return null, because no constraint defined.
	 */
	public java.lang.String getClassNameConstraint(ConnectionProvider cp) {
		return(null);
	}

	/**
	 * 
	 * @param cp Connection provider for prefix.
	 * @return empty map, because no tables defined.
	 */
	public Map getAssociativeTableDefinitions(ConnectionProvider cp) {
		return(new HashMap());
	}

}
