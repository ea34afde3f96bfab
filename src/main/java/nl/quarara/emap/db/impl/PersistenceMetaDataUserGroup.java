package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Metadata for the UserGroup business object. It has the same layout as the other generated
 * metadata classes. The static tables are filled once and are shared.
 */
public class PersistenceMetaDataUserGroup implements ExtendedPersistenceMetaData{

private static Set javaVariableNames = new HashSet();
private static Set javaPKVariableNames = new HashSet();
private static Set persistables = new HashSet();
private static Set backwardReferenceVariableNames = new HashSet();
private static HashMap relationType= new HashMap();
private static HashMap relationMultiplicity = new HashMap();
private static HashMap fieldNames = new HashMap();
private static HashMap fieldDescriptions = new HashMap();
private static HashMap javaToBONameMapping = new HashMap();

private static HashMap relationPMDs = new HashMap();
private static HashMap associatedTables = new HashMap();
private static HashMap associatedTableDefinitions = new HashMap();

/**
 * Single shared instance. The constructor does not use the static maps, so creating it before the
 * static block is harmless.
 */
private static PersistenceMetaData inst = new PersistenceMetaDataUserGroup();

static{

    // Compared against the exact runtime class name in isPersistable.
    persistables.add("nl.quarara.emap.db.impl.UserGroup_Impl");
    javaVariableNames.add("id");
    javaVariableNames.add("description");
    // The id field is the only primary key. It must match the PRIMARY KEY in
    // getConstraintDefinitions.
    javaPKVariableNames.add("id");
    // Keys are business-object names. Column "USRGRP_ID" is only the default, and the OR-mapping
    // may rename it.
    fieldNames.put("Id", "USRGRP_ID");
    fieldNames.put("Description", "DESCR");
    fieldDescriptions.put("Id", "GebruikersGroep");
    fieldDescriptions.put("Description", "Omschrijving");
    javaToBONameMapping.put("id","Id");
    javaToBONameMapping.put("description","Description");
}

private PersistenceMetaDataUserGroup(){}

public static PersistenceMetaData getInstance(){
    return inst;
}

public PersistenceMetaData getPersistingPMD(){
    return inst;
}

  /**
   * Returns the business object name of which this is the meta-data.
   * 
   * @return the business object name.
   */
  public String getBusinessObjectName(){
   return "UserGroup";
  }

  /**
   * Returns the name of the table for the given business object name.
   * 
   * @param objectName
   *          the business object name.
   * @return the corresponding table name.
   */
  public String getTableName(String objectName, ConnectionProvider conProvider){
   return conProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
  }

  /**
   * Returns the name of the table of the business object.
   * 
   * @return the table name.
   */
  public String getTableName(ConnectionProvider conProvider){
   // The default table name "USRGRP" is not the upper-cased object name "USERGROUP" that
   // getTableName(String, ...) would produce.
   return conProvider.getORMapping().getTableName("UserGroup", "USRGRP");
  }

  /**
   * Returns the business object field description for the given
   * field name.
   * 
   * @param relationName
   *          the business object field name.
   * @return the field description.
   */
  public String getFieldDescription(String relationName){
   return (String)fieldDescriptions.get(relationName);
  }
 
  /**
   * Returns the name of the field in the table for the given business object
   * field name.
   * 
   * @param fieldName
   *          the business object fieldname.
   * @param objectName
   *          the business object name.
   * @param conProvider
   *          the connection provider for meta-data mapping purposes.
   * @return the corresponding field name.
   */
  public String getFieldName(String fieldName, String objectName, ConnectionProvider conProvider){
   // The default is the upper-cased field name, so "Id" gives "ID" and not "USRGRP_ID" as
   // fieldNames holds.
   return conProvider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
  }
  /**
   * Returns the name of the table field for the given business object field name.
   * 
   * @param relationName
   *          the business object field name.
   * @return the corresponding table field name.
   */
  public String getFieldName(String relationName, ConnectionProvider conProvider){
   return conProvider.getORMapping().getTableFieldName(relationName, "UserGroup", (String)fieldNames.get(relationName));
  }

  public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider conProvider){
    // An unknown Java name reaches getFieldName as null.
    return  getFieldName((String)javaToBONameMapping.get(javaFieldName), conProvider);
  }

  /**
   * Returns a description of the business object.
   * 
   * @return the table description.
   */
  public String getTableDescription(){
   return "Usergroup";
  }

  /**
   * Returns the definition of the object table for use within an SQL 'CREATE'
   * statement.
   * 
   * @param provider
   *          the connection provider for meta-data mapping purposes.
   * @return the object table definition.
   */
  public String getTableDefinition(ConnectionProvider provider){
   // Must stay in line with getColumnDefinitions: Id is a 10-character string and Description is a
   // 50-character string, both defaulting to ''.
   return new String("CREATE TABLE "+provider.getPrefix()+getTableName(provider)+" ("

    +getFieldName("Id",provider) +" "+provider.getDBMapping().getSQLDefinition("String", 10, 0)+" DEFAULT '' NOT NULL	,"
    +getFieldName("Description",provider) +" "+provider.getDBMapping().getSQLDefinition("String", 50, 0)+" DEFAULT '' NOT NULL	"
   +")");
  }

  /**
   * Returns the column definitions for the business object.
   * 
   * @param provider
   *          the connection provider for meta-data mapping purposes.
   * @return the column definitions.
   */
  public String[][] getColumnDefinitions(ConnectionProvider provider){
   // Each row is replaced by a 5-element array, so the declared inner length of 4 has no effect.
   String[][] columnDefinitions = new String[2][4];
   columnDefinitions[0] = new String[]{getFieldName("Id", provider),provider.getDBMapping().getSQLDefinition("String", 10, 0),"''"," NOT NULL","GebruikersGroep"};
   columnDefinitions[1] = new String[]{getFieldName("Description", provider),provider.getDBMapping().getSQLDefinition("String", 50, 0),"''"," NOT NULL","Omschrijving"};
   return columnDefinitions;
  }

  /**
   * Returns a map containing the index defintions for the business object.
   * 
   * @param provider
   *          the connection provider for meta-data mapping purposes.
   * @return the map containing the index definitions.
   */
  public Map getIndexDefinitions(ConnectionProvider provider){
   HashMap<String,String> indexes = new HashMap<String,String>();
   // Empty branch: no indexes are ever returned.
   if(provider.getDBMapping().addConstraintForeignKeyColumns()){
   }

   return indexes;
  }

  /**
   * Returns a map containing the constraint definitions for the business
   * object.
   * 
   * @param provider
   *          the connection provider for meta-data mapping purposes.
   * @return the map containing the constraint definitions.
   */
  public Map getConstraintDefinitions(ConnectionProvider provider){
   HashMap<String,String> constraints = new HashMap<String,String>();
  // Only the SQL constraint name carries the provider prefix. The map key does not.
  constraints.put("JSQL_PK_USERGROUP"," CONSTRAINT "+provider.getPrefix()+"JSQL_PK_USERGROUP PRIMARY KEY("+getFieldName("Id",provider) +")");
   return constraints;
  }

  /**
   * Returns an array containing the different column names that correspond to
   * the columns of a multi-field primary key of the relation with the given
   * name.
   * 
   * @param relationFieldName
   *          the java field name of the relation.
   * @param provider
   *          the connection provider for meta-data mapping purposes.
   * @return the array containing the different column names that correspond to
   *         the columns of a multi-field primary key of the relation with the
   *         given name.
   */
  public String[][] getRelationColomnPairs(String relationFieldName, ConnectionProvider provider){
   return null;}

  /**
   * Returns an array containing the different column names that correspond to
   * the columns of a multi-field primary key of the relation with the given
   * name.
   * 
   * @param relationFieldName
   *          the java field name of the relation.
   * @param collectionClassName the class name of the collection for the many-to-many relation.
   * @param provider
   *          the connection provider for meta-data mapping purposes.
   * @return the array containing the different column names that correspond to
   *         the columns of a multi-field primary key of the relation with the
   *         given name.
   */
  public String[][] getManyToManyColomnPairs(String relationFieldName,ConnectionProvider provider, String collectionClassName){
   return null;}

  /**
   * Returns the PersistenceMetaData for the related business object for the given relation  name.
   * 
   * @param relationName
   *          the business object relation name.
   * @return the PersistenceMetaData for the related business object.
   */
  public PersistenceMetaData getRelationPersistenceMetaData(String relationName){
   return (PersistenceMetaData)relationPMDs.get(relationName);
   }

  /**
   * Returns the type of the business object relation for the given relation name.
   * 
   * @param relationName
   *          the business object relation name.
   * @return the type of the business object relation.
   */
  public String getRelationType(String relationName){
   return (String) relationType.get(relationName);
  }

  /**
   * Returns the multiplicity for the given relation name.
   * 
   * @param relationName
   *          the business object relation name.
   * @return the relation multiplicity.
   */
  public String getRelationMultiplicity(String relationName){
   return (String) relationMultiplicity.get(relationName);
  }

  /**
   * Returns the name of the associative table for a many-to-many association.
   * 
   * @param relationName
   *          the business object relation name.
   * @param provider
   *          a connection provider for meta-data mapping purposes.
   * @return the name of the associative table for a many-to-many association.
   */
  public String getAssociationTableName(String relationName, ConnectionProvider provider){
   // associatedTables is empty, so getTableName gets null and throws NullPointerException on
   // toUpperCase.
   return getTableName((String)associatedTables.get(relationName), provider);
  }

  /**
   * Returns whether the business object relation of name <code>relationName</code> is a back-reference.
   * 
   * @param relationName
   *          the business object relation name.
   * @return a boolean indicating whether the relation in the business object is a back-reference.
   */
  public boolean isBackwardReference(String relationName){
   return backwardReferenceVariableNames.contains(relationName);
  }

  /**
   * Returns a Set containing the java variable names of the business object.
   * 
   * @return a Set containing the java variable names of the business object.
   */
  public Set getJavaVariableNames(){return javaVariableNames;}

  /**
   * @return a Set containing the java primary key fields of the business object.
   */
  public Set getJavaPKFieldNames(){return javaPKVariableNames;}

  /**
   * @param javaFieldName
   * @return true if the class defines a java variable with name javaFieldName.
   */
  public boolean containsJavaVariable(String javaFieldName){ return javaVariableNames.contains(javaFieldName);}

  /**
   * @return whether the object defines a table and / or view
   */
  public boolean definesTable(){return true;}

  /**
   * @param object the object to be checked.
   * @return whether the class of the object is one of the persistable implementation classes.
   */
  public boolean isPersistable(Object object){
   // A null argument throws NullPointerException.
   return persistables.contains(object.getClass().getName());
  }
  
  public String getClassNameConstraint(ConnectionProvider provider){
    return null;
  }
  
  public Map getAssociativeTableDefinitions(ConnectionProvider provider){
      return new HashMap<String, String>();
  }
  
}
