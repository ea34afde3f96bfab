/*
 * Describes how EmailUsers_Impl objects map onto a three-column table keyed by sequence. A static
 * initializer fills the shared sets and maps, and one instance serves every query. Java field
 * names are lower camel case, while the column and description maps are keyed by capitalized
 * business names. javaToBONameMapping bridges the two, so getFieldNameForJavaField is the route
 * from a Java field to its column. Table and column names pass through the provider's OR mapping
 * before use in DDL. Relations, associations and backward references are never filled, so their
 * lookups give null or false.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataEmailUsers implements ExtendedPersistenceMetaData {
	private static Set javaVariableNames;
	private static Set javaPKVariableNames;
	/**
	 * isPersistable matches only the class name added to this set.
	 */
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
		inst = new PersistenceMetaDataEmailUsers();

		persistables.add("nl.quarara.emap.db.impl.EmailUsers_Impl");
		javaVariableNames.add("identifier");
		javaVariableNames.add("emailAdress");
		javaVariableNames.add("sequence");
		// The key is sequence, not identifier; getConstraintDefinitions builds the PRIMARY KEY on
		// the Sequence column.
		javaPKVariableNames.add("sequence");
		// These keys are capitalized business names, unlike javaVariableNames, and getFieldName
		// and getFieldDescription need this form.
		fieldNames.put("Identifier","EMLID");
		fieldNames.put("Sequence","EMLSEQ");
		fieldNames.put("EmailAdress","EMLADR");
		fieldDescriptions.put("Identifier","eMail identifier");
		fieldDescriptions.put("Sequence","Volgnummer");
		fieldDescriptions.put("EmailAdress","eMail adres");
		// Maps Java names to business names, e.g. "emailAdress" gives "EmailAdress", which
		// fieldNames turns into EMLADR.
		javaToBONameMapping.put("identifier","Identifier");
		javaToBONameMapping.put("sequence","Sequence");
		javaToBONameMapping.put("emailAdress","EmailAdress");

	}

	/**
	 * Private, so the static instance is the only one.
	 */
	private PersistenceMetaDataEmailUsers(){}

	public static PersistenceMetaData getInstance() {
		return inst;
	}

	public String getBusinessObjectName() {
		return "EmailUsers";
	}
	public String getTableName(String objectName, ConnectionProvider provider) {
		return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());
	}
	public String getTableName(ConnectionProvider provider) {
		// EMAILUSERS is the name given to the mapping for this business object.
		return provider.getORMapping().getTableName("EmailUsers", "EMAILUSERS");
	}
	public String getFieldDescription(String name) {
		return (String)fieldDescriptions.get(name);
	}
	public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
		// This form upper-cases the given name rather than using fieldNames, e.g. "emailAdress"
		// gives EMAILADRESS, not EMLADR.
		return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
	}
	public String getFieldName(String name, ConnectionProvider provider) {
		// An unknown or lower-case name such as "sequence" finds no entry in fieldNames, so null
		// goes to the mapping.
		return provider.getORMapping().getTableFieldName(name, "EmailUsers", (String)fieldNames.get(name));
	}
	public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
		// Trace: "identifier" gives "Identifier", then getFieldName gives EMLID, unless the
		// mapping renames it.
		return getFieldName((String)javaToBONameMapping.get(javaFieldName), provider);
	}
	public String getTableDescription() {
		return "EmailUsers";
	}
	public String getTableDefinition(ConnectionProvider provider) {
		// The table name gets the provider prefix. Identifier and Sequence are long columns of
		// size 15, defaulting to 0 and NOT NULL. EmailAdress is a byte[] column of size 0 with
		// neither a DEFAULT nor a NOT NULL clause.
		return  new String("CREATE TABLE " + provider.getPrefix() + this.getTableName(provider ) +  			" (" + this.getFieldName("Identifier", provider) +  " " + provider.getDBMapping().getSQLDefinition( "long" ,  15  , 0 ) +  " DEFAULT 0 NOT NULL	," + this.getFieldName("Sequence", provider) +  " " + provider.getDBMapping().getSQLDefinition( "long" ,  15  , 0 ) +  " DEFAULT 0 NOT NULL	," + this.getFieldName("EmailAdress", provider) +  " " + provider.getDBMapping().getSQLDefinition( "byte[]" ,  0  , 0 ) +  "	)")	;
	}
	public String[][] getColumnDefinitions(ConnectionProvider provider)
	{
		String[][] columnDefinitions = new String[3][4];
		// Each row holds the column name, SQL type, default, null clause and description, in the
		// same order as the DDL.
		columnDefinitions[0]= new String[] {
			this.getFieldName("Identifier", provider) , provider.getDBMapping().getSQLDefinition( "long" ,  15  , 0 ), "0", " NOT NULL", "eMail identifier"		};
		columnDefinitions[1]= new String[] {
			this.getFieldName("Sequence", provider) , provider.getDBMapping().getSQLDefinition( "long" ,  15  , 0 ), "0", " NOT NULL", "Volgnummer"		};
		// EmailAdress has a null default and an empty null clause, mirroring the DDL, which gives
		// it neither.
		columnDefinitions[2]= new String[] {
			this.getFieldName("EmailAdress", provider) , provider.getDBMapping().getSQLDefinition( "byte[]" ,  0  , 0 ), null, "", "eMail adres"		};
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
		// Only the constraint name inside the SQL carries the provider prefix; the map key does
		// not.
		map.put("JSQL_PK_EMAILUSERS"," CONSTRAINT " + provider.getPrefix() + "JSQL_PK_EMAILUSERS PRIMARY KEY(" + this.getFieldName("Sequence", provider) + ")");
		return map;
	}
	public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider) {
		// This type has no relations, so callers get null.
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
		// associatedTables is empty here, so the lookup passes null on to getTableName.
		return getTableName((String)associatedTables.get(javaVariableNameOfRelation), provider);
	}
	public boolean isBackwardReference(String javaVariableNameOfRelation) {
		// Always false here, because backwardReferenceVariableNames is never filled.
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
	   public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
	    	// Returns a new empty map on each call, since no associative tables are defined.
	    	return new HashMap();
	    }
	    
}
