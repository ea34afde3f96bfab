/*
 * Describes to the persistence layer how Filter_Impl objects map onto one table of six columns
 * keyed by action id and sequence. A static block fills lookup tables once per class load: Java
 * variable names map to business names, and business names map to default column names and
 * descriptions. One relation, ownedByActionDataAsFilters, links each row to the action data
 * metadata. Table and column names pass through the provider's OR mapping, with this class's
 * defaults as fallback input, so DDL text and join pairs are built anew on each call. The single
 * instance comes from getInstance.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataFilter implements ExtendedPersistenceMetaData  {
	 /**
	  * Java variable names this metadata answers for, including the dotted path through the owning
	  * relation; containsJavaVariable and getJavaVariableNames read this set.
	  */
	 private static Set javaVariableNames = new HashSet();
	 private static Set javaPKVariableNames = new HashSet();
	 private static Set persistables = new HashSet();
	 private static Set backwardReferenceVariableNames = new HashSet();
	 /**
	  * The relation maps below are keyed by the Java variable name of the relation, not by
	  * business name.
	  */
	 private static HashMap  relationType = new HashMap();
	 private static HashMap  relationMultiplicity = new HashMap();
	 /**
	  * Keyed by business name such as "Sequence", holding the default column name handed to the OR
	  * mapping.
	  */
	 private static HashMap  fieldNames = new HashMap();
	 private static HashMap  fieldDescriptions = new HashMap();
	 /**
	  * Translates a Java variable name to the business name used as key in fieldNames and
	  * fieldDescriptions.
	  */
	 private static HashMap javaToBONameMapping = new HashMap();
	 private static HashMap relationPMDs = new HashMap();
	 private static HashMap associatedTables = new HashMap();
	 private static HashMap  associatedTableDefinitions = new HashMap();
	 /**
	  * Built before the static block below runs, which does no harm because the constructor reads
	  * none of the maps.
	  */
	 private static PersistenceMetaData inst = new PersistenceMetaDataFilter();

	 static{

		persistables.add("nl.quarara.emap.db.impl.Filter_Impl");
		 javaVariableNames.add("actionIncludeExclude");
		 javaVariableNames.add("field");
		 javaVariableNames.add("operatorField");
		 javaVariableNames.add("valueField");
		 javaVariableNames.add("actionId");
		 // The dotted name reaches the owner's id through the relation and is mapped below to the
		 // same business name as actionId, so both resolve to one column.
		 javaVariableNames.add("ownedByActionDataAsFilters.id");
		 javaVariableNames.add("sequence");
		// Action id and sequence together form the key, matching JSQL_PK_FILTER in
		// getConstraintDefinitions.
		javaPKVariableNames.add("actionId");
javaPKVariableNames.add("sequence");
		// The relation variable is listed as known but has no javaToBONameMapping entry; its
		// columns come from getRelationColomnPairs.
		javaVariableNames.add("ownedByActionDataAsFilters");

		fieldNames.put("ActionIncludeExclude","FLTINEX");
			fieldNames.put("Field","FLTFLD");
			fieldNames.put("OperatorField","FLTOFLD");
			fieldNames.put("ValueField","FLTVFLD");
			fieldNames.put("ActionId","FLTACTID");
			fieldNames.put("Sequence","FLTSEQ");
		fieldDescriptions.put("ActionIncludeExclude","Action in or exclude");
			fieldDescriptions.put("Field","Field");
			fieldDescriptions.put("OperatorField","Operator");
			fieldDescriptions.put("ValueField","Value");
			fieldDescriptions.put("ActionId","ActionID");
			fieldDescriptions.put("Sequence","Sequence");
		javaToBONameMapping.put("actionIncludeExclude","ActionIncludeExclude");
		javaToBONameMapping.put("field","Field");
		javaToBONameMapping.put("operatorField","OperatorField");
		javaToBONameMapping.put("valueField","ValueField");
		javaToBONameMapping.put("actionId","ActionId");
		javaToBONameMapping.put("ownedByActionDataAsFilters.id","ActionId");
		javaToBONameMapping.put("sequence","Sequence");
	backwardReferenceVariableNames.add("ownedByActionDataAsFilters");
	relationType.put("ownedByActionDataAsFilters","Owning");
	relationMultiplicity.put("ownedByActionDataAsFilters","One to many");
	// Calling getInstance here initializes the action data metadata class if it is not yet
	// initialized; getRelationPersistenceMetaData returns this stored object.
	relationPMDs.put("ownedByActionDataAsFilters",PersistenceMetaDataActionData.getInstance());
	 }
	  private PersistenceMetaDataFilter (){}
	 public static PersistenceMetaData getInstance(){
		 return inst;
	 }
	 
	 @Override
	public PersistenceMetaData getPersistingPMD(){
		 return inst;
	 }

	 @Override
	public String getBusinessObjectName(){
		return "Filter";
	 }

	 @Override
	public String getTableName(String objectName, ConnectionProvider provider){
				 // The default is the upper-cased object name, so "Action" falls back to "ACTION";
				 // a null name throws NullPointerException.
				 return provider.getORMapping().getTableName(objectName,objectName.toUpperCase());
	 }

	 @Override
	public String getTableName(ConnectionProvider provider){
				 // "FLTTBL" is only the default; the OR mapping decides the final name for
				 // business object "Filter".
				 return provider.getORMapping().getTableName("Filter","FLTTBL");
	 }

	 @Override
	public String getFieldDescription(String name){
		return (String)fieldDescriptions.get(name);
	 }

	 @Override
	public String getFieldName(String fieldName,String objectName,ConnectionProvider provider){
				 // The default column is the upper-cased field name, looked up under the given
				 // object rather than under "Filter".
				 return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
	 }


	 @Override
	public String getFieldName(String name,ConnectionProvider provider){
				 // Expects a business name such as "ActionId"; an unknown name passes a null
				 // default to the OR mapping.
				 return provider.getORMapping().getTableFieldName(name, "Filter",(String)fieldNames.get(name));
	 }

	 @Override
	public String getFieldNameForJavaField (String javaFieldName, ConnectionProvider provider){
		// Two-step lookup: "ownedByActionDataAsFilters.id" becomes "ActionId", then getFieldName
		// supplies the default "FLTACTID", the same column as "actionId".
		return getFieldName((String)javaToBONameMapping.get(javaFieldName),provider);
	 }
	 
	 @Override
	public String getTableDescription(){
		return "Filter table";
	 }

	 @Override
	public String getTableDefinition(ConnectionProvider provider){
				// The provider prefix goes before the table name; string columns default to '' and
				// long columns to 0, all NOT NULL, with the SQL type text taken from the DB
				// mapping per length. Column order matches getColumnDefinitions.
				return new String("CREATE TABLE " + provider.getPrefix() + this.getTableName(provider) +
																				" (" +	getFieldName("ActionIncludeExclude",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("String",10,0) +
																								" DEFAULT '' NOT NULL\t," +
																					getFieldName("Field",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("String",50,0) +
																								" DEFAULT '' NOT NULL\t," +
																					getFieldName("OperatorField",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("String",10,0) +
																								" DEFAULT '' NOT NULL\t," +
																					getFieldName("ValueField",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("String",50,0) +
																								" DEFAULT '' NOT NULL\t," +
																					getFieldName("ActionId",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("long",15,0) +
																								" DEFAULT 0 NOT NULL\t," +
																					getFieldName("Sequence",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("long",15,0) +
																								" DEFAULT 0 NOT NULL\t)");
	 }

	 @Override
	public String[][] getColumnDefinitions(ConnectionProvider provider){
				 String[][] sql = new String[6][4];
				// Row layout: column name, SQL type, default literal, null clause, description;
				// the descriptions repeat the fieldDescriptions values.
				sql[0] = new String[]{ getFieldName("ActionIncludeExclude",provider), provider.getDBMapping().getSQLDefinition("String",10,0), "''"," NOT NULL","Action in or exclude"};
					sql[1] = new String[]{getFieldName("Field",provider), provider.getDBMapping().getSQLDefinition("String",50,0), "''"," NOT NULL","Field"};
					sql[2] = new String[]{getFieldName("OperatorField",provider), provider.getDBMapping().getSQLDefinition("String",10,0), "''"," NOT NULL","Operator"};
					sql[3] = new String[]{getFieldName("ValueField",provider), provider.getDBMapping().getSQLDefinition("String",50,0), "''"," NOT NULL","Value"};
					sql[4] = new String[]{getFieldName("ActionId",provider), provider.getDBMapping().getSQLDefinition("long",15,0), "0"," NOT NULL","ActionID"};
					sql[5] = new String[]{getFieldName("Sequence",provider), provider.getDBMapping().getSQLDefinition("long",15,0), "0"," NOT NULL","Sequence"};
			 return sql;
	 }

	 @Override
	public Map getIndexDefinitions(ConnectionProvider provider){
		HashMap indexes = new HashMap();
			// The index on the action id column is built only when the DB mapping asks for indexes
			// on foreign key columns; otherwise the map comes back empty.
			if (provider.getDBMapping().addConstraintForeignKeyColumns()){
				indexes.put(provider.getPrefix() + "JSQL_FK_INDX_FILTERS",(provider.getDBMapping().getConstraintForeignKeyColumns() + " " + provider.getPrefix() + "JSQL_FK_INDX_FILTERS ON " + provider.getPrefix() + this.getTableName(provider) + "(" + getFieldName("ActionId",provider) + ")"));
			}
		return indexes;
	}

	 @Override
	public Map getConstraintDefinitions(ConnectionProvider provider){
		HashMap constraints = new HashMap();
			// Map keys carry no prefix, only the SQL text does; with default names and prefix "X_"
			// the value reads " CONSTRAINT X_JSQL_PK_FILTER PRIMARY KEY(FLTACTID , FLTSEQ)".
			constraints.put("JSQL_PK_FILTER"," CONSTRAINT " + provider.getPrefix() + "JSQL_PK_FILTER PRIMARY KEY(" +getFieldName("ActionId",provider) + " , " + getFieldName("Sequence",provider) + ")");
			// The action id column points at the Id column of the action data table; ON DELETE
			// CASCADE is appended only when the DB mapping reports support for it.
			constraints.put("JSQL_FK_FILTER_FILTERS"," CONSTRAINT " + provider.getPrefix() + "JSQL_FK_FILTER_FILTERS FOREIGN KEY(" +getFieldName("ActionId",provider) + ") REFERENCES " + provider.getPrefix() +PersistenceMetaDataActionData.getInstance().getTableName(provider) + " (" +PersistenceMetaDataActionData.getInstance().getFieldName("Id",provider) + ")" + (provider.getDBMapping().cascadeDeletionSupport()?" ON DELETE CASCADE ":""));
		return constraints;
	}

	 @Override
	public String[][]	getRelationColomnPairs(String javaFieldName, ConnectionProvider provider){
		// Each returned pair is {owner column, this table's column}, both qualified with prefix
		// and table name; any other variable name gets null.
		if(javaFieldName.equals("ownedByActionDataAsFilters")){
			return new String[][]{
  { provider.getPrefix() +PersistenceMetaDataActionData.getInstance().getTableName(provider)+"."+PersistenceMetaDataActionData.getInstance().getFieldName("Id",provider), provider.getPrefix() +getTableName(provider)+"."+getFieldName("ActionId",provider)},
  };
		} else {
			return null;
		}
	}

	 @Override
	public String[][]	getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String associationTableName	){
		return null;
	}

	 @Override
	public PersistenceMetaData getRelationPersistenceMetaData ( String javaFieldName ){
		// Null for any name other than the one relation registered in the static block.
		return	(PersistenceMetaData)relationPMDs.get(javaFieldName);
	}

	 @Override
	public String getRelationType( String  javaVariableNameOfRelation ){
		return  (String)relationType.get(javaVariableNameOfRelation);
	}

	 @Override
	public String getRelationMultiplicity( String  javaVariableNameOfRelation ){
		return  (String)relationMultiplicity.get(javaVariableNameOfRelation);
	}

	 @Override
	public String getAssociationTableName(String associationTableName, ConnectionProvider provider){
		return  getTableName((String)associatedTables.get(associationTableName),provider);
	}

	 @Override
	public boolean isBackwardReference(String javaVariableNameOfRelation){
		// Only ownedByActionDataAsFilters counts as a backward reference.
		return	backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
	}

	 @Override
	public Set getJavaVariableNames(){
		// Returns the shared static set itself, so a caller that changes it changes it for every
		// user of this metadata.
		return javaVariableNames;
	}

	 @Override
	public Set getJavaPKFieldNames(){
		 return javaPKVariableNames;
	}

	 @Override
	public boolean containsJavaVariable(String javaFieldName){
	return javaVariableNames.contains(javaFieldName);
	}

	 @Override
	public boolean definesTable(){
		return true;
	}

	 @Override
	public boolean isPersistable(Object object){
		// Matches the exact runtime class name, so a subclass of Filter_Impl does not qualify; a
		// null object throws NullPointerException.
		return persistables.contains(object.getClass().getName());
	}

	 @Override
	public String getClassNameConstraint(ConnectionProvider provider) {
	    return null;
	 }
	 
	 @Override
	public Map getAssociativeTableDefinitions(ConnectionProvider provider){
		// A new empty map on each call; this metadata defines no associative tables.
		return new HashMap();
	}
	 
}
