package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * This class contains all information needed to persist and
 * retrieve business objects.
 */

public class PersistenceMetaDataMenuOptions implements ExtendedPersistenceMetaData {

  private static Set       javaVariableNames          = new HashSet();         //contains javavariablenames as strings
  private static Set       javaPKVariableNames        = new HashSet();         //contains javavariablenames as strings
  private static Set       persistables                 = new HashSet();          //contains classnames as strings
  private static Set       backwardReferenceVariableNames = new HashSet();   //contains javavariablenames as strings for backwardreferences
  private static HashMap   relationType                = new HashMap();           //maps javavariablename to relationtype
  private static HashMap   relationMultiplicity      = new HashMap();          //maps javavariablename to relationmultiplicity
  private static HashMap   fieldNames                  = new HashMap();          //maps business object field name to db field name
  private static HashMap   fieldDescriptions           = new HashMap();          //maps business object field name to field description
  private static HashMap   javaToBONameMapping         = new HashMap();          //maps  javavariablename to business object field name
  private static HashMap   relationPMDs                = new HashMap();          //maps javavariablename to PersistenceMetaData
  private static HashMap   associatedTables            = new HashMap();          //maps javavariablename to TableName
  private static HashMap   associatedTableDefinitions  = new HashMap();
  /**
   * Created before the static block fills the collections. This is fine only while the constructor
   * reads none of them.
   */
  private static PersistenceMetaData inst                        = new PersistenceMetaDataMenuOptions();

  static {
    // Matched by exact runtime class name in isPersistable, so subclasses are not counted.
    persistables.add("nl.quarara.emap.db.impl.MenuOptions_Impl");
   
          // Names must equal the keys in javaToBONameMapping, including their mixed case, e.g.
          // "uSERGRPID".
          javaVariableNames.add("uSERGRPID");
          javaVariableNames.add("mENU");
       
          
          // Only the user group is the key, unlike the two-column key of MenuOption. This must
          // agree with getConstraintDefinitions.
          javaPKVariableNames.add("uSERGRPID");
        
    // Keyed by the upper-case business object name. The values are default column names that the
    // OR mapping may override.
    fieldNames.put("USERGRPID", "MENUOPTION_USERGRPID");
          fieldNames.put("MENU", "MENUOPTION_MENU");
        
    fieldDescriptions.put("USERGRPID", "User Group ID");
          fieldDescriptions.put("MENU", "Menu");
        
    // Maps the mixed-case Java name to the upper-case business object name, e.g. "mENU" → "MENU" →
    // "MENUOPTION_MENU".
    javaToBONameMapping.put("uSERGRPID", "USERGRPID");
          javaToBONameMapping.put("mENU", "MENU");
        
  }

  private PersistenceMetaDataMenuOptions() {
  }

  /** 
   * Returns an instance of this singleton.
   */
  public static PersistenceMetaData getInstance() {
    return inst;
  } //end getInstance()

  /**
   * Returns the PersistenceMetaData of this BO.
   */
  public PersistenceMetaData getPersistingPMD() {
    return inst;
  } //end getPersistingPMD()

  /**
   * Returns the business object name (class) for which this object
   * contains meta-data.
   */
  public String getBusinessObjectName() {
    return "MenuOptions";
  } //end getBusinessObjectName()

  /**
   * The default is the upper-cased input. A null name throws NullPointerException.
   */
  public String getTableName(String tableName, ConnectionProvider provider) {
    return provider.getORMapping().getTableName(tableName, tableName.toUpperCase());
  } //end getTableName(String tableName,ConnectionProvider provider)

  /**
   * Returns the table name for this business object.
   */
  public String getTableName(ConnectionProvider provider) {
    // Uses the same default table name "MENUOPTION" as PersistenceMetaDataMenuOption; only the
    // business object name passed to the OR mapping differs.
    return provider.getORMapping().getTableName("MenuOptions", "MENUOPTION");
  } //end getTableName(ConnectionProvider provider)

  public String getFieldDescription(String businessObjectFieldName) {
    return (String) fieldDescriptions.get(businessObjectFieldName);
  } //end getFieldDescription(String businessObjectFieldName)

  /**
   * The default column name is the upper-cased input. A null name throws NullPointerException.
   */
  public String getFieldName(String dbFieldName, String bofatherName, ConnectionProvider provider) {
    return provider.getORMapping().getTableFieldName(dbFieldName, bofatherName, dbFieldName.toUpperCase());
  } //end getFieldName(String dbFieldName,String bofatherName,ConnectionProvider provider)

  /**
   * Returns the name of the table field for the given name of
   * the business object field.
   */
  public String getFieldName(String businessObjectFieldName, ConnectionProvider provider) {
    // An unknown business object field name passes a null default column name to the OR mapping.
    return provider.getORMapping().getTableFieldName(businessObjectFieldName, "MenuOptions", (String) fieldNames.get(businessObjectFieldName));
  } //end getFieldName(String businessObjectFieldName,ConnectionProvider provider)

  /**
   * 
   * Returns the field name of the table for the given java Field name
   */
  public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
    // An unknown Java name gives a null business object name, which then goes on to getFieldName.
    String boFieldName = (String) javaToBONameMapping.get(javaFieldName);
    return getFieldName(boFieldName, provider);
  } //end getFieldNameForJavaField(String javaFieldName,ConnectionProvider provider)

  public String getTableDescription() {
    return "Menu Opties";
  } //end getTableDescription()

  /**
   * Returns the table definition which corresponds with this meta-data.
   */
  public String getTableDefinition(ConnectionProvider provider) {
    // Both columns are NOT NULL Strings defaulting to '', of length 10 and 50. This must match
    // getColumnDefinitions.
    return new String("CREATE TABLE " + provider.getPrefix() + getTableName(provider) + " (" + getFieldName("USERGRPID", provider) + " " + provider.getDBMapping().getSQLDefinition("String", 10, 0) + " DEFAULT '' NOT NULL\t" + "," + getFieldName("MENU",
        provider) + " " + provider.getDBMapping().getSQLDefinition("String", 50, 0) + " DEFAULT '' NOT NULL\t" + ")");
  } //end getTableDefinition(ConnectionProvider provider)

  /**
   * Returns the column definitions of the given table for the given connection provider.
   */
  public String[][] getColumnDefinitions(ConnectionProvider provider) {
    // The rows below are replaced by five-element arrays: name, type, default, null clause,
    // description.
    String[][] fields = new String[2][4];

    fields[0] = new String[] { getFieldName("USERGRPID", provider), provider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "User Group ID" };
    fields[1] = new String[] { getFieldName("MENU", provider), provider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Menu" };
    return fields;
  } //end getColumnDefinitions(ConnectionProvider provider)

  /**
   * Returns  a map with indexnames as key and the columns which 
   * should be indexed as values.
   */
  public Map getIndexDefinitions(ConnectionProvider provider) {
    HashMap result = new HashMap();

    if (provider.getDBMapping().addConstraintForeignKeyColumns()) {
    }

    return result;
  } //end getIndexDefinitions(ConnectionProvider provider)

  /**
   * Returns the constraintnames mapped to their expressions.
   */
  public Map getConstraintDefinitions(ConnectionProvider provider) {
    HashMap result = new HashMap();

    // The primary key covers only the user group column. The prefix is applied to the SQL
    // constraint name but not to the map key.
    result.put("JSQL_PK_MENUOPTIONS", " CONSTRAINT " + provider.getPrefix() + "JSQL_PK_MENUOPTIONS PRIMARY KEY(" + getFieldName("USERGRPID", provider) + ")");
    return result;

  } //end getConstraintDefinitions(ConnectionProvider provider)

  /**
   * Returns the column pairs of the given relation; this BO has no relations.
   */
  public String[][] getRelationColomnPairs(String relationName, ConnectionProvider provider) {
    // Returns null, not an empty array, for every relation.
    return null;
  } //end getRelationColomnPairs(String relationName,ConnectionProvider provider)

  /**
   * Returns  a table definition for associate table and a table definition for secondary table for many to many.
   */
  public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
    Map definitions = new HashMap();

    return definitions;
  } //end getAssociativeTableDefinitions(ConnectionProvider provider)

  /**
   * Returns the column pairs of the given many to many relation; this BO has no relations.
   */
  public String[][] getManyToManyColomnPairs(String relationName, ConnectionProvider provider, String tableName) {
    return null;
  } //end getManyToManyColomnPairs(String relationName,ConnectionProvider provider,String tableName)

  /**
   * Returns the PersistenceMetaData corresponding with 
   * relation.
   */
  public PersistenceMetaData getRelationPersistenceMetaData(String relationName) {
    // relationPMDs stays empty, so every lookup returns null.
    return (PersistenceMetaData) relationPMDs.get(relationName);
  } //end getRelationPersistenceMetaData(String relationName)

  /**
   * get the relation type
   */
  public String getRelationType(String javaVariableNameOfRelation) {
    return (String) relationType.get(javaVariableNameOfRelation);
  } //end getRelationType(String javaVariableNameOfRelation)

  /**
   * get the relation multiplicity
   */
  public String getRelationMultiplicity(String javaVariableNameOfRelation) {
    return (String) relationMultiplicity.get(javaVariableNameOfRelation);
  } //end getRelationMultiplicity(String javaVariableNameOfRelation)

  public String getAssociationTableName(String relationName, ConnectionProvider provider) {
    // associatedTables is empty, so getTableName receives null and throws NullPointerException.
    return getTableName((String) associatedTables.get(relationName) , provider);
  } //end getAssociationTableName(String relationName,ConnectionProvider provider)

  /**
   * Returns <code>true</code> if the given relation variable is a backwardreference
   */
  public boolean isBackwardReference(String javaRelationVaribleName) {
    return backwardReferenceVariableNames.contains(javaRelationVaribleName);
  } //end isBackwardReference(String javaRelationVaribleName)

  public Set getJavaVariableNames() {
    // Returns the shared static set, not a copy.
    return javaVariableNames;
  } //end getJavaVariableNames()

  public Set getJavaPKFieldNames() {
    return javaPKVariableNames;
  } //end getJavaPKFieldNames()

  public boolean containsJavaVariable(String javaName) {
    return javaVariableNames.contains(javaName);
  } //end containsJavaVariable(String javaName)

  public boolean definesTable() {
    return true;
  } //end definesTable()

  /**
   * Returns a String representing a constraint for the className column.
   */
  public String getClassNameConstraint(ConnectionProvider dummy) {
    return null;
  } //end getClassNameConstraint(ConnectionProvider dummy)

  /**
   * Returns <code>true</code> if for the given business object
   * this meta-data class contains an object to store it in the database.
   */
  public boolean isPersistable(Object object) {
    // Exact class-name match. A null argument throws NullPointerException.
    return persistables.contains(object.getClass().getName());
  } //end isPersistable(Object object)

} //end of PersistenceMetaDataMenuOptions class
