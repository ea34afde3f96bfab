package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PersistenceMetaDataLevelBreak implements nl.quarara.jsql.sql.ExtendedPersistenceMetaData
{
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
  private static nl.quarara.jsql.sql.PersistenceMetaData inst;

  static 
  {
    // The singleton is created before the maps are filled, so getInstance() only sees complete
    // metadata once this static block has finished.
    inst = new PersistenceMetaDataLevelBreak();
    persistables.add("nl.quarara.emap.db.impl.LevelBreak_Impl");
    
    javaVariableNames.add("actionId");
    // Every key column is also reachable through the owning reference, e.g.
    // "ownedByMappingAsLevelBreak.actionId", which maps to the same business name as the plain
    // "actionId".
    javaVariableNames.add("ownedByMappingAsLevelBreak.actionId");
    javaVariableNames.add("mappingId");
    javaVariableNames.add("ownedByMappingAsLevelBreak.mappingId");
    javaVariableNames.add("levelId");
    javaVariableNames.add("ownedByMappingAsLevelBreak.levelId");
    javaVariableNames.add("fieldId");
    javaVariableNames.add("ownedByMappingAsLevelBreak.fieldId");
    // "field" has no prefixed twin because it is not part of the foreign key to the owning
    // mapping.
    javaVariableNames.add("field");
    
    javaPKVariableNames.add("actionId");
    javaPKVariableNames.add("mappingId");
    javaPKVariableNames.add("levelId");
    javaPKVariableNames.add("fieldId");
    javaPKVariableNames.add("field");
    // The reference name is added after the primary key set is filled, so it counts as a java
    // variable but not as a primary key field.
    javaVariableNames.add("ownedByMappingAsLevelBreak");
  
    // Keys here are business object names (capitalised), not java variable names;
    // getFieldNameForJavaField translates through javaToBONameMapping first.
    fieldNames.put("ActionId", "LVBACTID");
    fieldNames.put("MappingId", "LVBMAPID");
    fieldNames.put("LevelId", "LVBLVLID");
    fieldNames.put("FieldId", "LVBFLDID");
    fieldNames.put("Field", "LVBFIELD");
    
    fieldDescriptions.put("ActionId", "Action Identifier");
    fieldDescriptions.put("MappingId", "Mapping Identifier");
    fieldDescriptions.put("LevelId", "Level Identifier");
    fieldDescriptions.put("FieldId", "Field identifier");
    fieldDescriptions.put("Field", "Field");
    
    javaToBONameMapping.put("actionId","ActionId");
    javaToBONameMapping.put("ownedByMappingAsLevelBreak.actionId","ActionId");
    javaToBONameMapping.put("mappingId","MappingId");
    javaToBONameMapping.put("ownedByMappingAsLevelBreak.mappingId","MappingId");
    javaToBONameMapping.put("levelId","LevelId");
    javaToBONameMapping.put("ownedByMappingAsLevelBreak.levelId","LevelId");
    javaToBONameMapping.put("fieldId","FieldId");
    javaToBONameMapping.put("ownedByMappingAsLevelBreak.fieldId","FieldId");
    javaToBONameMapping.put("field","Field");
    backwardReferenceVariableNames.add("ownedByMappingAsLevelBreak");

    relationType.put("ownedByMappingAsLevelBreak", "Owning");

    relationMultiplicity.put("ownedByMappingAsLevelBreak", "One to many");

    // Calling PersistenceMetaDataMapping.getInstance() here forces that class to initialise while
    // this one is still initialising; if it in turn reads this class's instance during its own
    // static block, it can observe a null or partly filled state.
    relationPMDs.put("ownedByMappingAsLevelBreak", PersistenceMetaDataMapping.getInstance());
  }
  
  private PersistenceMetaDataLevelBreak()
  {
    
  }
  
  public static nl.quarara.jsql.sql.PersistenceMetaData getInstance()
  {
    return inst;
  }
  
  public nl.quarara.jsql.sql.PersistenceMetaData getPersistingPMD()
  {
    return inst;
  }
  
  public String getBusinessObjectName()
  {
    return "LevelBreak";
  }
  
  public String getTableName(String javaFieldName, nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // The default table name is the java field name upper-cased, e.g. "levelBreak" becomes
    // "LEVELBREAK", unless the ORMapping overrides it.
    return provider.getORMapping().getTableName(javaFieldName, javaFieldName.toUpperCase());
  }
  
  public String getTableName(nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    return provider.getORMapping().getTableName("LevelBreak", "LVLBRK");
  }
  
  public String getFieldDescription(String fieldName)
  {
    return (String)fieldDescriptions.get(fieldName);
  }
  
  /**
   * Returns the name of the column of the field in the DBMS,
   * as resolved by the ORMapping of the provided 
   * nl.quarara.jsql.sql.ConnectionProvider.
   */
  public String getFieldName(String fieldName, String javaFieldName, nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // The fallback column name is the upper-cased field name, unlike the two-argument overload
    // which falls back to the fixed LVB... names.
    return provider.getORMapping().getTableFieldName(fieldName, javaFieldName, fieldName.toUpperCase());
  }
  
  public String getFieldName(String fieldName, nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // An unknown field name passes a null default column name on to the ORMapping.
    return provider.getORMapping().getTableFieldName(fieldName, "LevelBreak", (String)fieldNames.get(fieldName));
  }
  
  /**
   * Returns the name of the column of the field mapped to 
   * the java variable in the DBMS, as resolved by the 
   * ORMapping of the nl.quarara.jsql.sql.ConnectionProvider.
   */
  public String getFieldNameForJavaField(String javaVariableName, nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // A java variable name outside javaToBONameMapping, such as "ownedByMappingAsLevelBreak",
    // yields a null business name, which is then passed on to getFieldName.
    return getFieldName((String)javaToBONameMapping.get(javaVariableName), provider);
  }
  
  public String getTableDescription()
  {
    return "Level break";
  }
  
  /**
   * Returns the table definition of the business object as used
   * in the CREATE TABLE statement. The table definition of the business
   * object is based on the provided nl.quarara.jsql.sql.DBMapping.
   */
  
  public String getTableDefinition(nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    //creates the base string with the table name for the create statement 
    StringBuilder result = new StringBuilder()
                                  .append("CREATE TABLE ").append(provider.getPrefix()).append(getTableName(provider))
                                  .append(" (");
        
  
    //creates the data string defining each field
    StringBuilder data = new StringBuilder()
                                  .append(getFieldName("ActionId", provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL")
                                  .append("\t,").append(getFieldName("MappingId", provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL")
                                  .append("\t,").append(getFieldName("LevelId", provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL")
                                  .append("\t,").append(getFieldName("FieldId", provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL")
                                  .append("\t,").append(getFieldName("Field", provider)).append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0)).append(" DEFAULT ''").append(" NOT NULL")
                                  .append("\t");
                
    //combines the base string with the data string
    result = result.append(data).append(")");                           
    return result.toString();                            
  }
  
  
  
  
  
  
  /**
   * Returns a two dimensional array containing the string definitions for the columns 
   * that must be created in the underlying DBMS. The following string values are defined
   * for each database column:
   * <ol>
   *	<li>The name of the column</li>
   * 	<li>The full definition of the column, including type, size and decimal positions.</li>
   * 	<li>The default value of the column</li>
   * 	<li>Additional SQL instructions for the column (e.g. NOT NULL)</li>
   * 	<li>A description of the column</li>
   * </ol>
   * The value of the NOT NULL field equals " NOT NULL" (note the
   * leading space!). 
   */
  public String[][] getColumnDefinitions(nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // Column order and content must stay in step with getTableDefinition; the defaults here ("0"
    // and "''") are the same literals used there.
    String[][] result = new String[5][];
    
    result[0] = new String[] {
                                getFieldName("ActionId", provider),
                                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                                "0",
                                " NOT NULL",
                                "Action Identifier"
                             };
    result[1] = new String[] {
                                getFieldName("MappingId", provider),
                                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                                "0",
                                " NOT NULL",
                                "Mapping Identifier"
                             };
    result[2] = new String[] {
                                getFieldName("LevelId", provider),
                                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                                "0",
                                " NOT NULL",
                                "Level Identifier"
                             };
    result[3] = new String[] {
                                getFieldName("FieldId", provider),
                                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                                "0",
                                " NOT NULL",
                                "Field identifier"
                             };
    result[4] = new String[] {
                                getFieldName("Field", provider),
                                provider.getDBMapping().getSQLDefinition("String", 50, 0),
                                "''",
                                " NOT NULL",
                                "Field"
                             };
    return result;                            
  }
  
  /**
   * Returns a map containing the definition of indexes on the
   * business object. In this map the key equals the (internal) name
   * of the index. The value is a string defining the index.
   */
  public Map getIndexDefinitions(nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    HashMap indexDefinitions = new HashMap();
    
    // The index on the four foreign key columns is only produced when the DBMapping asks for
    // explicit foreign key indexes; otherwise the map is empty.
    if ( provider.getDBMapping().addConstraintForeignKeyColumns() )
    {
    	indexDefinitions.put(provider.getPrefix()+"JSQL_FK_INDX_LEVELBREAK", 
                  provider.getDBMapping().getConstraintForeignKeyColumns() + 
                  " " +
                  provider.getPrefix()+"JSQL_FK_INDX_LEVELBREAK" +
                  " ON " + 
                  provider.getPrefix()+getTableName(provider) + "(" +
                  getFieldName("ActionId", provider) + " , " +
                  getFieldName("MappingId", provider) + " , " +
                  getFieldName("LevelId", provider) + " , " +
                  getFieldName("FieldId", provider) + ")");
     
    }
    
    return indexDefinitions;
  }
  
  
  /**
   * Returns a map containing the definitions of constraints on the
   * business object. In this map the key equals the (internal) name
   * of the constraint. The value is a string defining the constraint.
   * This method creates the primary key constraint, including all 
   * composite primary key fields, and the foreign key constraint 
   * referencing the owning mapping.
   */
  public Map getConstraintDefinitions(nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    HashMap constraintDefinitions = new HashMap();
     StringBuilder constr = new StringBuilder();
    // The primary key spans all five columns including Field, while the foreign key below uses
    // only the first four, which match the owning mapping's key.
    constraintDefinitions.put("JSQL_PK_LEVELBREAK", new String(" CONSTRAINT " + provider.getPrefix()+"JSQL_PK_LEVELBREAK PRIMARY KEY(" 
        + getFieldName("ActionId", provider) + " , "
        + getFieldName("MappingId", provider) + " , "
        + getFieldName("LevelId", provider) + " , "
        + getFieldName("FieldId", provider) + " , "
        + getFieldName("Field", provider) + ")"));
    
    // The referenced columns are listed in the same order as the local columns; the foreign key
    // pairs them by position, so both lists must change together.
    constr
        .append(" CONSTRAINT ")
        .append(provider.getPrefix())
        .append("JSQL_FK_LEVELBREAK_LEVELBREAK")
        .append(" FOREIGN KEY")
        .append("(")
        .append(getFieldName("ActionId", provider)).append(" , ")
        .append(getFieldName("MappingId", provider)).append(" , ")
        .append(getFieldName("LevelId", provider)).append(" , ")
        .append(getFieldName("FieldId", provider)).append(")")
        .append(" REFERENCES ")
        .append(provider.getPrefix())
        .append(PersistenceMetaDataMapping.getInstance().getTableName(provider))
        .append(" (")
        .append(PersistenceMetaDataMapping.getInstance().getFieldName("ActionId",provider))
        .append(" , ")
        .append(PersistenceMetaDataMapping.getInstance().getFieldName("MappingId",provider))
        .append(" , ")
        .append(PersistenceMetaDataMapping.getInstance().getFieldName("LevelId",provider))
        .append(" , ")
        .append(PersistenceMetaDataMapping.getInstance().getFieldName("FieldId",provider))
        .append(")")
        .append(provider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : "");
        constraintDefinitions.put(
            "JSQL_FK_LEVELBREAK_LEVELBREAK",
            constr.toString() );
    
    
    return constraintDefinitions;
  }
  
  /**
   * Returns a string to be used in a constraint such that the column
   * values match the class name and table name of the business 
   * object. When it makes no sense to use the class name of the
   * business object it is ok to return <tt>null</tt> as the method
   * simply must return a string which is used as condition in the
   * SQL statement. 
   */
  
  public String getClassNameConstraint(nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // No class name condition is applied, so rows of this table are not filtered by class.
    return null;
  }
  
    /**
   * Returns the column pairs for a reference being navigated
   * in the specified direction. In case of a MtoN reference it should 
   * be the result of a relation join via an association table.
   */
  public String[][] getRelationColomnPairs(String javaVariableNameOfRelation, nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // Only the owning reference has column pairs; any other name returns null. The call throws if
    // the argument is null.
    if (javaVariableNameOfRelation.equals("ownedByMappingAsLevelBreak"))
    {
        // Each pair is {owning table column, this table column}, fully qualified with the prefixed
        // table name, one pair per shared key column in the same order as the foreign key.
        return new String[][]
        {
          new String[] 
          {
            provider.getPrefix()+PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("ActionId",provider),
            provider.getPrefix()+getTableName(provider)+"."+getFieldName("ActionId",provider)
          },
          new String[] 
          {
            provider.getPrefix()+PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("MappingId",provider),
            provider.getPrefix()+getTableName(provider)+"."+getFieldName("MappingId",provider)
          },
          new String[] 
          {
            provider.getPrefix()+PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("LevelId",provider),
            provider.getPrefix()+getTableName(provider)+"."+getFieldName("LevelId",provider)
          },
          new String[] 
          {
            provider.getPrefix()+PersistenceMetaDataMapping.getInstance().getTableName(provider)+"."+PersistenceMetaDataMapping.getInstance().getFieldName("FieldId",provider),
            provider.getPrefix()+getTableName(provider)+"."+getFieldName("FieldId",provider)
          }      
        };
    }
    else
    {
      return null;
    }
  }
  
    /**
   * The column pairs participating in the many to many join with 
   * the specified javaVariableNameOfRelationTable. This is
   * needed when two different many to many relations
   * in the same direction must be processed;
   * the result of a call to getManyToManyColomnPairs(javaVariableName) 
   * specifies only one of the two involved relations
   */
  public String[][] getManyToManyColomnPairs(String javaVariableNameOfRelation, nl.quarara.jsql.sql.ConnectionProvider provider, String javaVariableNameOfRelationTable)
  {
    // Level breaks take part in no many to many relation, so there are never column pairs to
    // return.
    return null;
  }
  
  
  /**
   * Returns the persistence meta data of the navigated target business object. 
   */
  public nl.quarara.jsql.sql.PersistenceMetaData getRelationPersistenceMetaData(String javaVariableNameOfRelation)
  {
    return (nl.quarara.jsql.sql.PersistenceMetaData)relationPMDs.get(javaVariableNameOfRelation);
  }
  
  /**
   * Returns the type of relation for the navigated reference. 
   */
  public String getRelationType(String javaVariableNameOfRelation)
  {
    return (String)(relationType.get(javaVariableNameOfRelation));
  }
  
  /**
   * Returns the multiplicity of the relation for the navigated reference. 
   */
  public String getRelationMultiplicity(String javaVariableNameOfRelation)
  {
    return (String)relationMultiplicity.get(javaVariableNameOfRelation);
  }
  
  /**
   * Returns the name of the association table
   * involved in a many to many relation navigated in the
   * specified direction by the reference identified by 
   * javaVariableName.
   */
  public String getAssociationTableName(String javaVariableName, nl.quarara.jsql.sql.ConnectionProvider provider)
  {
    // associatedTables is never filled, so the lookup yields null and getTableName(String,
    // provider) throws on toUpperCase.
    return getTableName((String)associatedTables.get(javaVariableName),provider);
  }
  
  /**
   * Returns <tt>true</tt> if a reference with the specified name is in 
   * fact a backward reference.
   */
  public boolean isBackwardReference(String javaVariableNameOfRelation)
  {
    return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
  }

  /**
   * Returns a Set containing all the java variable names
   * of the fields and references defined for the current
   * business object. 
   */
  public Set getJavaVariableNames()
  {
    // The live static set is returned, so a caller that modifies it changes the metadata for every
    // user of this class.
    return javaVariableNames;
  }
  
  /**
   * Returns a Set containing all primary key field names
   * of the current business object.
   * 
   */
  public Set getJavaPKFieldNames()
  {
    return javaPKVariableNames;
  }
  
  /**
   * Returns <tt>true</tt> when the field or reference defined by 
   * property <tt>javaFieldName</tt> is defined for the current
   * business object.
   */
  
  public boolean containsJavaVariable(String javaVariableName)
  {
    return javaVariableNames.contains(javaVariableName);
  }
  
  public boolean definesTable()
  {
    return true;
  }
  
	/** 
		* Returns a map containing information about the associative tables:
		* the key of the map element equals the table name of the associative 
		* table and the value equals its create statement. This business object 
		* has no associative tables, so the map is empty.
	 	*/
	public Map getAssociativeTableDefinitions(nl.quarara.jsql.sql.ConnectionProvider provider)
	{
		// A fresh empty map is returned on every call, so callers may change it without affecting
		// this class.
		return new HashMap();
	}

  public boolean isPersistable(Object bo)
  {
    // Matches on the exact runtime class name only, so a subclass of LevelBreak_Impl is not
    // considered persistable; a null argument throws.
    return persistables.contains(bo.getClass().getName());
  }
}
