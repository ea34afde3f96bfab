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

public class PersistenceMetaDataMenuOption implements ExtendedPersistenceMetaData {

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
   * The instance is created before the static block below fills the collections. This works only
   * because the constructor reads none of them, so keep it that way.
   */
  private static PersistenceMetaData inst                        = new PersistenceMetaDataMenuOption();

  static {
    // Matched against getClass().getName() in isPersistable, so only this exact class name counts.
    // Subclasses or proxies of it do not.
    persistables.add("nl.quarara.emap.db.impl.MenuOption_Impl");
   
          // Java variable names are keys for javaToBONameMapping. They must match the keys added
          // there, or getFieldNameForJavaField gets a null business object name.
          javaVariableNames.add("userGroupID");
          javaVariableNames.add("menuoption");
       
          
          // Both variables form the key. This must agree with the PRIMARY KEY column list in
          // getConstraintDefinitions.
          javaPKVariableNames.add("userGroupID");
          javaPKVariableNames.add("menuoption");
        
    // Keyed by business object field name, not by Java variable name. The value is the default
    // column name handed to the OR mapping.
    fieldNames.put("UserGroupID", "USRGRPID");
          fieldNames.put("Menuoption", "MENU");
        
    fieldDescriptions.put("UserGroupID", "User Group ID");
          fieldDescriptions.put("Menuoption", "Menuopties");
        
    // Links the camel-case Java name to the capitalised business object name used by fieldNames
    // and fieldDescriptions.
    javaToBONameMapping.put("userGroupID", "UserGroupID");
          javaToBONameMapping.put("menuoption", "Menuoption");
        
  }

  /**
   * Private so that getInstance is the only source of this metadata.
   */
  private PersistenceMetaDataMenuOption() {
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
    return "MenuOption";
  } //end getBusinessObjectName()

  /**
   * Upper-cases the given name to get the default, so "Menu" falls back to "MENU" unless the OR
   * mapping overrides it. A null name throws NullPointerException.
   */
  public String getTableName(String tableName, ConnectionProvider provider) {
    return provider.getORMapping().getTableName(tableName, tableName.toUpperCase());
  } //end getTableName(String tableName,ConnectionProvider provider)

  /**
   * Returns the table name for this business object.
   */
  public String getTableName(ConnectionProvider provider) {
    // "MENUOPTION" is only the default; the provider's OR mapping may return another table name.
    return provider.getORMapping().getTableName("MenuOption", "MENUOPTION");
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
    // An unknown field name passes a null default to the OR mapping. What happens then depends on
    // the mapping.
    return provider.getORMapping().getTableFieldName(businessObjectFieldName, "MenuOption", (String) fieldNames.get(businessObjectFieldName));
  } //end getFieldName(String businessObjectFieldName,ConnectionProvider provider)

  /**
   * 
   * Returns the field name of the table for the given java Field name
   */
  public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
    // Goes through two lookups, Java name to business object name to column name, e.g.
    // "menuoption" → "Menuoption" → "MENU".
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
    // Column order and types must match getColumnDefinitions: a String of length 10 defaulting to
    // '', then a long of precision 15 defaulting to 0, both NOT NULL. The provider prefix goes in
    // front of the mapped table name.
    return new String("CREATE TABLE " + provider.getPrefix() + getTableName(provider) + " (" + getFieldName("UserGroupID", provider) + " " + provider.getDBMapping().getSQLDefinition("String", 10, 0) + " DEFAULT '' NOT NULL\t" + "," + getFieldName("Menuoption", provider) + " "
        + provider.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL\t" + ")");
  } //end getTableDefinition(ConnectionProvider provider)

  /**
   * Returns the column definitions of the given table for the given connection provider.
   */
  public String[][] getColumnDefinitions(ConnectionProvider provider) {
    // Each row below is replaced by a five-element array, so the declared inner width of 4 does
    // not limit it.
    String[][] fields = new String[2][4];

    // Each row holds the column name, SQL type, default literal, null clause and description, in
    // that order.
    fields[0] = new String[] { getFieldName("UserGroupID", provider), provider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "User Group ID" };
    fields[1] = new String[] { getFieldName("Menuoption", provider), provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Menuopties" };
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

    // The map key carries no prefix, but the constraint name in the SQL does. The column order is
    // user group, then menu option.
    result.put("JSQL_PK_MENUOPTION", " CONSTRAINT " + provider.getPrefix() + "JSQL_PK_MENUOPTION PRIMARY KEY(" + getFieldName("UserGroupID", provider) + " , " + getFieldName("Menuoption", provider) + ")");
    return result;

  } //end getConstraintDefinitions(ConnectionProvider provider)

  /**
   * Returns the column pairs of the given relation; this BO has no relations.
   */
  public String[][] getRelationColomnPairs(String relationName, ConnectionProvider provider) {
    // Callers get null, not an empty array, for any relation name.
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
    // relationPMDs is never filled here, so this returns null for every name.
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
    // associatedTables is empty, so the lookup yields null and getTableName then throws
    // NullPointerException on toUpperCase.
    return getTableName((String) associatedTables.get(relationName) , provider);
  } //end getAssociationTableName(String relationName,ConnectionProvider provider)

  /**
   * Returns <code>true</code> if the given relation variable is a backwardreference
   */
  public boolean isBackwardReference(String javaRelationVaribleName) {
    return backwardReferenceVariableNames.contains(javaRelationVaribleName);
  } //end isBackwardReference(String javaRelationVaribleName)

  public Set getJavaVariableNames() {
    // Returns the shared static set itself, so changes made by a caller affect every user of this
    // metadata.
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
    // A null object throws NullPointerException.
    return persistables.contains(object.getClass().getName());
  } //end isPersistable(Object object)

} //end of PersistenceMetaDataMenuOption class
