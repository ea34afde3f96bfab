package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Metadata for the UserAut business object: Java fields, business-object field names, column names
 * and DDL. The static sets and maps are filled once in the static block and never changed
 * afterwards, so every caller shares them.
 */
public class PersistenceMetaDataUserAut implements ExtendedPersistenceMetaData{

private static Set javaVariableNames = new HashSet();
private static Set javaPKVariableNames = new HashSet();
private static Set persistables = new HashSet();
private static Set backwardReferenceVariableNames = new HashSet();
/**
 * Relation tables stay empty for this object, so the relation lookups below always return null or
 * false.
 */
private static HashMap relationType= new HashMap();
private static HashMap relationMultiplicity = new HashMap();
private static HashMap fieldNames = new HashMap();
private static HashMap fieldDescriptions = new HashMap();
private static HashMap javaToBONameMapping = new HashMap();

private static HashMap relationPMDs = new HashMap();
private static HashMap associatedTables = new HashMap();
private static HashMap associatedTableDefinitions = new HashMap();

/**
 * Single shared instance. It is created before the static block runs, but the constructor reads
 * none of the maps, so the order does no harm.
 */
private static PersistenceMetaData inst = new PersistenceMetaDataUserAut();

static{

    // Stores the implementation class name, which isPersistable compares to the exact runtime
    // class name. A subclass or proxy class therefore does not match.
    persistables.add("nl.quarara.emap.db.impl.UserAut_Impl");
    javaVariableNames.add("userId");
    javaVariableNames.add("actseq");
    // Only userId forms the primary key. It must stay in line with the PRIMARY KEY built in
    // getConstraintDefinitions.
    javaPKVariableNames.add("userId");
    // Keys are business-object names (capitalised), not Java names. javaToBONameMapping below
    // links the two forms.
    fieldNames.put("UserId", "USRID");
    fieldNames.put("Actseq", "USERAUT_ACTSEQ");
    fieldDescriptions.put("UserId", "Unique Id of User");
    fieldDescriptions.put("Actseq", "Nummer van Mapping");
    javaToBONameMapping.put("userId","UserId");
    javaToBONameMapping.put("actseq","Actseq");
}

/**
 * Private, so getInstance is the only way to get this metadata.
 */
private PersistenceMetaDataUserAut(){}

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
   return "UserAut";
  }

  /**
   * Returns the name of the table for the given business object name.
   * 
   * @param objectName
   *          the business object name.
   * @return the corresponding table name.
   */
  public String getTableName(String objectName, ConnectionProvider conProvider){
   // The upper-cased object name is the fallback default, so "UserAut" becomes "USERAUT" unless
   // the mapping overrides it.
   return conProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
  }

  /**
   * Returns the name of the table of the business object.
   * 
   * @return the table name.
   */
  public String getTableName(ConnectionProvider conProvider){
   // USERAUT is only the default. The OR-mapping may give another table name.
   return conProvider.getORMapping().getTableName("UserAut", "USERAUT");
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
   // Unlike the two-argument overload, this one does not use fieldNames. Its default is just the
   // upper-cased field name, so "UserId" gives "USERID" and not "USRID".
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
   // An unknown field name passes a null default to the OR-mapping.
   return conProvider.getORMapping().getTableFieldName(relationName, "UserAut", (String)fieldNames.get(relationName));
  }

  /**
   * Translates a Java name such as "userId" to "UserId" first. An unknown Java name hands null to
   * getFieldName.
   */
  public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider conProvider){
    return  getFieldName((String)javaToBONameMapping.get(javaFieldName), conProvider);
  }

  /**
   * Returns a description of the business object.
   * 
   * @return the table description.
   */
  public String getTableDescription(){
   return "User";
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
   // The column order and types must match getColumnDefinitions. The prefix goes in front of the
   // mapped table name, so "P_" + "USERAUT" gives "P_USERAUT".
   return new String("CREATE TABLE "+provider.getPrefix()+getTableName(provider)+" ("

    +getFieldName("UserId",provider) +" "+provider.getDBMapping().getSQLDefinition("String", 10, 0)+" DEFAULT '' NOT NULL	,"
    +getFieldName("Actseq",provider) +" "+provider.getDBMapping().getSQLDefinition("long", 15, 0)+" DEFAULT 0 NOT NULL	"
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
   // The inner length 4 is never used, because each row is replaced by a 5-element array: name,
   // SQL type, default, NOT NULL clause, description.
   String[][] columnDefinitions = new String[2][4];
   columnDefinitions[0] = new String[]{getFieldName("UserId", provider),provider.getDBMapping().getSQLDefinition("String", 10, 0),"''"," NOT NULL","Unique Id of User"};
   columnDefinitions[1] = new String[]{getFieldName("Actseq", provider),provider.getDBMapping().getSQLDefinition("long", 15, 0),"0"," NOT NULL","Nummer van Mapping"};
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
   // The condition has no body, so the map is always empty whatever the DB mapping reports.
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
  // The map key has no prefix, but the constraint name in the SQL does.
  constraints.put("JSQL_PK_USERAUT"," CONSTRAINT "+provider.getPrefix()+"JSQL_PK_USERAUT PRIMARY KEY("+getFieldName("UserId",provider) +")");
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
   // This object has no relations, so there are no column pairs.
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
   // associatedTables is empty, so this hands null to getTableName(String, ...), which calls
   // toUpperCase on it and throws NullPointerException.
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
   // Throws NullPointerException for a null object.
   return persistables.contains(object.getClass().getName());
  }
  
  public String getClassNameConstraint(ConnectionProvider provider){
    return null;
  }
  
  public Map getAssociativeTableDefinitions(ConnectionProvider provider){
      return new HashMap<String, String>();
  }
  
}
