/*
 * Describes how LevelBreak_Impl objects map onto one table whose five columns together form the
 * primary key. A static block fills lookup tables once per class load: Java variable names,
 * including dotted paths through the ownedByMappingAsLevelBreak relation, map to business names,
 * and business names map to default column names and descriptions. The first four key columns also
 * form a composite foreign key to the mapping metadata, used alike by the constraint, the index
 * and the join pairs. Each table and column name passes through the provider's OR mapping with
 * this class's defaults as fallback input, and the single instance comes from getInstance.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataLevelBreak implements ExtendedPersistenceMetaData  {
	 /**
	  * Known Java variable names; each owner-side dotted path sits beside the plain field it
	  * shares a column with.
	  */
	 private static Set javaVariableNames = new HashSet();
	 private static Set javaPKVariableNames = new HashSet();
	 private static Set persistables = new HashSet();
	 private static Set backwardReferenceVariableNames = new HashSet();
	 private static HashMap  relationType = new HashMap();
	 private static HashMap  relationMultiplicity = new HashMap();
	 /**
	  * Keyed by business name such as "LevelId", holding the default column name handed to the OR
	  * mapping.
	  */
	 private static HashMap  fieldNames = new HashMap();
	 private static HashMap  fieldDescriptions = new HashMap();
	 /**
	  * Java variable name to business name; both "levelId" and
	  * "ownedByMappingAsLevelBreak.levelId" land on "LevelId".
	  */
	 private static HashMap javaToBONameMapping = new HashMap();
	 private static HashMap relationPMDs = new HashMap();
	 private static HashMap associatedTables = new HashMap();
	 private static HashMap  associatedTableDefinitions = new HashMap();
	 /**
	  * Built before the static block below runs, which does no harm because the constructor
	  * touches none of the maps.
	  */
	 private static PersistenceMetaData inst = new PersistenceMetaDataLevelBreak();

	 static{

		persistables.add("nl.quarara.emap.db.impl.LevelBreak_Impl");
		 javaVariableNames.add("actionId");
		 // Each dotted name reaches a key field of the owning mapping through the relation and
		 // resolves to the same column as the plain name listed before it.
		 javaVariableNames.add("ownedByMappingAsLevelBreak.actionId");
		 javaVariableNames.add("mappingId");
		 javaVariableNames.add("ownedByMappingAsLevelBreak.mappingId");
		 javaVariableNames.add("levelId");
		 javaVariableNames.add("ownedByMappingAsLevelBreak.levelId");
		 javaVariableNames.add("fieldId");
		 javaVariableNames.add("ownedByMappingAsLevelBreak.fieldId");
		 javaVariableNames.add("field");
		// All five fields are key fields, matching JSQL_PK_LEVELBREAK; "field" is the only key
		// column outside the foreign key.
		javaPKVariableNames.add("actionId");
javaPKVariableNames.add("mappingId");
javaPKVariableNames.add("levelId");
javaPKVariableNames.add("fieldId");
javaPKVariableNames.add("field");
		// The relation variable is listed as known but has no javaToBONameMapping entry; its
		// columns come from getRelationColomnPairs.
		javaVariableNames.add("ownedByMappingAsLevelBreak");

		// These column names are defaults the OR mapping may replace in getFieldName.
		fieldNames.put("ActionId","LVBACTID");
			fieldNames.put("MappingId","LVBMAPID");
			fieldNames.put("LevelId","LVBLVLID");
			fieldNames.put("FieldId","LVBFLDID");
			fieldNames.put("Field","LVBFIELD");
		fieldDescriptions.put("ActionId","Action Identifier");
			fieldDescriptions.put("MappingId","Mapping Identifier");
			fieldDescriptions.put("LevelId","Level Identifier");
			fieldDescriptions.put("FieldId","Field identifier");
			fieldDescriptions.put("Field","Field");
		javaToBONameMapping.put("actionId","ActionId");
		javaToBONameMapping.put("ownedByMappingAsLevelBreak.actionId","ActionId");
		javaToBONameMapping.put("mappingId","MappingId");
		javaToBONameMapping.put("ownedByMappingAsLevelBreak.mappingId","MappingId");
		javaToBONameMapping.put("levelId","LevelId");
		javaToBONameMapping.put("ownedByMappingAsLevelBreak.levelId","LevelId");
		javaToBONameMapping.put("fieldId","FieldId");
		javaToBONameMapping.put("ownedByMappingAsLevelBreak.fieldId","FieldId");
		javaToBONameMapping.put("field","Field");
	// One backward, owning, one-to-many relation to the mapping metadata; the maps filled below
	// are keyed by its variable name.
	backwardReferenceVariableNames.add("ownedByMappingAsLevelBreak");
	relationType.put("ownedByMappingAsLevelBreak","Owning");
	relationMultiplicity.put("ownedByMappingAsLevelBreak","One to many");
	// Calling getInstance here initializes the mapping metadata class if it is not yet
	// initialized; getRelationPersistenceMetaData returns this stored object.
	relationPMDs.put("ownedByMappingAsLevelBreak",PersistenceMetaDataMapping.getInstance());
	 }
	  private PersistenceMetaDataLevelBreak (){}
	 public static PersistenceMetaData getInstance(){
		 return inst;
	 }
	 
	 @Override
	public PersistenceMetaData getPersistingPMD(){
		 return inst;
	 }

	 @Override
	public String getBusinessObjectName(){
		return "LevelBreak";
	 }

	 @Override
	public String getTableName(String objectName, ConnectionProvider provider){
				 // The default is the upper-cased object name, so "Mapping" falls back to
				 // "MAPPING"; a null name throws NullPointerException.
				 return provider.getORMapping().getTableName(objectName,objectName.toUpperCase());
	 }

	 @Override
	public String getTableName(ConnectionProvider provider){
				 // "LVLBRK" is only the default; the OR mapping decides the final name for
				 // business object "LevelBreak".
				 return provider.getORMapping().getTableName("LevelBreak","LVLBRK");
	 }

	 @Override
	public String getFieldDescription(String name){
		return (String)fieldDescriptions.get(name);
	 }

	 @Override
	public String getFieldName(String fieldName,String objectName,ConnectionProvider provider){
				 // The default column is the upper-cased field name, looked up under the given
				 // object rather than under "LevelBreak".
				 return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
	 }


	 @Override
	public String getFieldName(String name,ConnectionProvider provider){
				 // Expects a business name such as "FieldId"; an unknown name passes a null
				 // default to the OR mapping.
				 return provider.getORMapping().getTableFieldName(name, "LevelBreak",(String)fieldNames.get(name));
	 }

	 @Override
	public String getFieldNameForJavaField (String javaFieldName, ConnectionProvider provider){
		// "ownedByMappingAsLevelBreak.mappingId" becomes "MappingId", then getFieldName supplies
		// the default "LVBMAPID", the same column as "mappingId".
		return getFieldName((String)javaToBONameMapping.get(javaFieldName),provider);
	 }
	 
	 @Override
	public String getTableDescription(){
		return "Level break";
	 }

	 @Override
	public String getTableDefinition(ConnectionProvider provider){
				// The four long id columns default to 0 and the string column to '', all NOT NULL;
				// the prefix goes before the table name, and column order matches
				// getColumnDefinitions.
				return new String("CREATE TABLE " + provider.getPrefix() + this.getTableName(provider) +
																				" (" +	getFieldName("ActionId",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("long",15,0) +
																								" DEFAULT 0 NOT NULL\t," +
																					getFieldName("MappingId",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("long",15,0) +
																								" DEFAULT 0 NOT NULL\t," +
																					getFieldName("LevelId",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("long",15,0) +
																								" DEFAULT 0 NOT NULL\t," +
																					getFieldName("FieldId",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("long",15,0) +
																								" DEFAULT 0 NOT NULL\t," +
																					getFieldName("Field",provider) +" " +
																								provider.getDBMapping().getSQLDefinition("String",50,0) +
																								" DEFAULT '' NOT NULL\t)");
	 }

	 @Override
	public String[][] getColumnDefinitions(ConnectionProvider provider){
				 String[][] sql = new String[5][4];
				// Row layout: column name, SQL type, default literal, null clause, description;
				// the descriptions repeat fieldDescriptions.
				sql[0] = new String[]{ getFieldName("ActionId",provider), provider.getDBMapping().getSQLDefinition("long",15,0), "0"," NOT NULL","Action Identifier"};
					sql[1] = new String[]{getFieldName("MappingId",provider), provider.getDBMapping().getSQLDefinition("long",15,0), "0"," NOT NULL","Mapping Identifier"};
					sql[2] = new String[]{getFieldName("LevelId",provider), provider.getDBMapping().getSQLDefinition("long",15,0), "0"," NOT NULL","Level Identifier"};
					sql[3] = new String[]{getFieldName("FieldId",provider), provider.getDBMapping().getSQLDefinition("long",15,0), "0"," NOT NULL","Field identifier"};
					sql[4] = new String[]{getFieldName("Field",provider), provider.getDBMapping().getSQLDefinition("String",50,0), "''"," NOT NULL","Field"};
			 return sql;
	 }

	 @Override
	public Map getIndexDefinitions(ConnectionProvider provider){
		HashMap indexes = new HashMap();
			// Only when the DB mapping asks for indexes on foreign key columns is one built,
			// covering the four foreign key columns in constraint order; otherwise the map comes
			// back empty.
			if (provider.getDBMapping().addConstraintForeignKeyColumns()){
				indexes.put(provider.getPrefix() + "JSQL_FK_INDX_LEVELBREAK",(provider.getDBMapping().getConstraintForeignKeyColumns() + " " + provider.getPrefix() + "JSQL_FK_INDX_LEVELBREAK ON " + provider.getPrefix() + this.getTableName(provider) + "(" + getFieldName("ActionId",provider) + " , " + getFieldName("MappingId",provider) + " , " + getFieldName("LevelId",provider) + " , " + getFieldName("FieldId",provider) + ")"));
			}
		return indexes;
	}

	 @Override
	public Map getConstraintDefinitions(ConnectionProvider provider){
		HashMap constraints = new HashMap();
			// With default names and prefix "X_" this reads " CONSTRAINT X_JSQL_PK_LEVELBREAK
			// PRIMARY KEY(LVBACTID , LVBMAPID , LVBLVLID , LVBFLDID , LVBFIELD)"; the map key
			// itself has no prefix.
			constraints.put("JSQL_PK_LEVELBREAK"," CONSTRAINT " + provider.getPrefix() + "JSQL_PK_LEVELBREAK PRIMARY KEY(" +getFieldName("ActionId",provider) + " , " + getFieldName("MappingId",provider) + " , " + getFieldName("LevelId",provider) + " , " + getFieldName("FieldId",provider) + " , " + getFieldName("Field",provider) + ")");
			// The four columns are matched by position to the mapping table's ActionId, MappingId,
			// LevelId and FieldId, so both lists must keep the same order; cascade delete is
			// appended only when the DB mapping supports it.
			constraints.put("JSQL_FK_LEVELBREAK_LEVELBREAK"," CONSTRAINT " + provider.getPrefix() + "JSQL_FK_LEVELBREAK_LEVELBREAK FOREIGN KEY(" +getFieldName("ActionId",provider) + " , " + getFieldName("MappingId",provider) + " , " + getFieldName("LevelId",provider) + " , " + getFieldName("FieldId",provider) + ") REFERENCES " + provider.getPrefix() +PersistenceMetaDataMapping.getInstance().getTableName(provider) + " (" +PersistenceMetaDataMapping.getInstance().getFieldName("ActionId",provider) + " , " +PersistenceMetaDataMapping.getInstance().getFieldName("MappingId",provider) + " , " +PersistenceMetaDataMapping.getInstance().getFieldName("LevelId",provider) + " , " +PersistenceMetaDataMapping.getInstance().getFieldName("FieldId",provider) + ")" + (provider.getDBMapping().cascadeDeletionSupport()?" ON DELETE CASCADE ":""));
		return constraints;
	}

	 @Override
	public String[][]	getRelationColomnPairs(String javaFieldName, ConnectionProvider provider){
		// Returns one {owner column, this table's column} pair per foreign key column, each
		// qualified with prefix and table name; any other name gets null.
		if(javaFieldName.equals("ownedByMappingAsLevelBreak")){
			return new String[][]{
  { provider.getPrefix() +PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("ActionId",provider), provider.getPrefix() +getTableName(provider)+"."+getFieldName("ActionId",provider)},
  { provider.getPrefix() +PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("MappingId",provider), provider.getPrefix() +getTableName(provider)+"."+getFieldName("MappingId",provider)},
  { provider.getPrefix() +PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("LevelId",provider), provider.getPrefix() +getTableName(provider)+"."+getFieldName("LevelId",provider)},
  { provider.getPrefix() +PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("FieldId",provider), provider.getPrefix() +getTableName(provider)+"."+getFieldName("FieldId",provider)},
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
		// Null for any name other than ownedByMappingAsLevelBreak.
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
		return	backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
	}

	 @Override
	public Set getJavaVariableNames(){
		// Returns the shared static set itself, so a change made by a caller is seen by every user
		// of this metadata.
		return javaVariableNames;
	}

	 @Override
	public Set getJavaPKFieldNames(){
		 // Also the shared static set; it holds all five key fields.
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
		// Matches the exact runtime class name, so a subclass of LevelBreak_Impl does not qualify;
		// a null object throws NullPointerException.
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
