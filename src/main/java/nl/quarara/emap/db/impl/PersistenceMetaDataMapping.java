/*
 * Describes to a persistence layer how the Mapping business object is stored in one table with 22
 * columns, a four-part primary key and one foreign key to the ActionData table. Fixed lookup
 * tables, filled once in the static initializer, map Java variable names to business-object names,
 * and those to column names and descriptions. Every SQL-producing method passes those names
 * through the caller's ConnectionProvider, whose ORMapping resolves the final table and column
 * names, whose DBMapping supplies column types and database options, and whose prefix goes in
 * front of table and constraint names. Three relations (the owning ActionData, conditions and
 * level breaks) are described by name, each tied to the singleton metadata of the related type.
 * The class holds no per-call state: all lookup tables are static and the only instance is the
 * singleton returned by getInstance.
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
 * Persistancemetadata class voor Mapping
 */
public class PersistenceMetaDataMapping implements ExtendedPersistenceMetaData {

  /**
   * Every Java variable name the mapped object exposes: 23 column-backed names, including the
   * dotted alias for the parent id, plus the three relation names added after the key set.
   */
  private static Set javaVariableNames = new HashSet();
  /**
   * The four Java variables that form the primary key, in the same order as the PRIMARY KEY clause
   * built in getConstraintDefinitions.
   */
  private static Set javaPKVariableNames = new HashSet();
  /**
   * Fully qualified class names whose instances isPersistable accepts, compared exactly against
   * the runtime class name.
   */
  private static Set persistables = new HashSet();
  /**
   * Relation names that point back to an owning parent rather than to owned children.
   */
  private static Set backwardReferenceVariableNames = new HashSet();
  /**
   * Relation name to relation kind; all three relations here are "Owning".
   */
  private static HashMap relationType = new HashMap();
  /**
   * Relation name to multiplicity text; all three relations here are "One to many".
   */
  private static HashMap relationMultiplicity = new HashMap();
  /**
   * Business-object field name to column name, e.g. "ActionId" to "MAPACTID", which the
   * two-argument getFieldName hands to the ORMapping.
   */
  private static HashMap fieldNames = new HashMap();
  /**
   * Business-object field name to human-readable description, the same texts that
   * getColumnDefinitions repeats as literals in the fifth slot of each row, so a change to one
   * should be made to both.
   */
  private static HashMap fieldDescriptions = new HashMap();
  /**
   * Java variable name to business-object field name, the first step of getFieldNameForJavaField;
   * relation names have no entry here.
   */
  private static HashMap javaToBONameMapping = new HashMap();
  /**
   * Relation name to the singleton metadata of the related type, returned by
   * getRelationPersistenceMetaData.
   */
  private static HashMap relationPMDs = new HashMap();
  private static HashMap associatedTables = new HashMap();
  private static HashMap associatedTableDefinitions = new HashMap();
  /**
   * The single instance, created while the class initializes; the constructor does nothing, so it
   * needs none of the tables filled in below.
   */
  private static PersistenceMetaData inst = new PersistenceMetaDataMapping();

  static {

    // Only this exact class name counts as persistable; a subclass of it would not match.
    persistables.add("nl.quarara.emap.db.impl.Mapping_Impl");

    javaVariableNames.add("actionId");
    // Dotted path to the owning ActionData's id; javaToBONameMapping maps it to "ActionId", so it
    // resolves to the same column as actionId.
    javaVariableNames.add("ownedByActionDataAsMappings.id");
    javaVariableNames.add("mappingId");
    javaVariableNames.add("levelId");
    javaVariableNames.add("fieldId");
    javaVariableNames.add("columnHead");
    javaVariableNames.add("fieldType");
    javaVariableNames.add("format");
    javaVariableNames.add("field");
    javaVariableNames.add("oddField");
    javaVariableNames.add("translateTableId");
    javaVariableNames.add("conversion");
    javaVariableNames.add("wrapField");
    javaVariableNames.add("xMLPath");
    javaVariableNames.add("fixedValue");
    javaVariableNames.add("formatOriginal");
    javaVariableNames.add("skipZeroBlankField");
    javaVariableNames.add("referenceCSVColumnId");
    javaVariableNames.add("referenceCSVColumnValue");
    javaVariableNames.add("retrieveRubriekAccount");
    javaVariableNames.add("fieldMasterFile");
    javaVariableNames.add("fieldReferenceID");
    javaVariableNames.add("fieldReferenceValue");

    // These four names are also the columns of the primary key and the join columns for conditions
    // and level breaks.
    javaPKVariableNames.add("actionId");
    javaPKVariableNames.add("mappingId");
    javaPKVariableNames.add("levelId");
    javaPKVariableNames.add("fieldId");

    // Relation variables count as Java variables for containsJavaVariable but have no column; they
    // are resolved through the relation tables further down.
    javaVariableNames.add("ownedByActionDataAsMappings");
    javaVariableNames.add("condition");
    javaVariableNames.add("levelBreak");
    // Column names for all 22 fields; the two-argument getFieldName looks up these values, so a
    // name missing here reaches the ORMapping as null.
    fieldNames.put("ActionId", "MAPACTID");
    fieldNames.put("MappingId", "MAPMAPID");
    fieldNames.put("LevelId", "MAPLVLID");
    fieldNames.put("FieldId", "MAPFLDID");
    fieldNames.put("ColumnHead", "MAPCOLH");
    fieldNames.put("FieldType", "MAPFTYP");
    fieldNames.put("Format", "MAPFORMAT");
    fieldNames.put("Field", "MAPFLD");
    fieldNames.put("OddField", "MAPOFLD");
    fieldNames.put("TranslateTableId", "MAPTTBLID");
    fieldNames.put("Conversion", "MAPCONV");
    fieldNames.put("WrapField", "MAPWFLD");
    fieldNames.put("XMLPath", "MAPXMLP");
    fieldNames.put("FixedValue", "MAPFVAL");
    fieldNames.put("FormatOriginal", "MAPFORM");
    fieldNames.put("SkipZeroBlankField", "MAPSKPZB");
    fieldNames.put("ReferenceCSVColumnId", "MAPREFCID");
    fieldNames.put("ReferenceCSVColumnValue", "MAPREFCVAL");
    fieldNames.put("RetrieveRubriekAccount", "MAPKEYRK");
    fieldNames.put("FieldMasterFile", "MAPFLDRK");
    fieldNames.put("FieldReferenceID", "MAPREFID");
    fieldNames.put("FieldReferenceValue", "MAPREFVAL");

    fieldDescriptions.put("ActionId", "Action Identifier");
    fieldDescriptions.put("MappingId", "Mapping Identifier");
    fieldDescriptions.put("LevelId", "Level Identifier");
    fieldDescriptions.put("FieldId", "Filed Identifier");
    fieldDescriptions.put("ColumnHead", "Column head");
    fieldDescriptions.put("FieldType", "Field type");
    fieldDescriptions.put("Format", "Field format");
    fieldDescriptions.put("Field", "Field");
    fieldDescriptions.put("OddField", "Odd field");
    fieldDescriptions.put("TranslateTableId", "Translatetable identifier");
    fieldDescriptions.put("Conversion", "Conversion");
    fieldDescriptions.put("WrapField", "WrapField");
    fieldDescriptions.put("XMLPath", "XML path");
    fieldDescriptions.put("FixedValue", "Fixed values");
    fieldDescriptions.put("FormatOriginal", "Format original");
    fieldDescriptions.put("SkipZeroBlankField", "Skip Zero or blank values");
    fieldDescriptions.put("ReferenceCSVColumnId", "Reference CSV ColumnId");
    fieldDescriptions.put("ReferenceCSVColumnValue", "Reference CSV ");
    fieldDescriptions.put("RetrieveRubriekAccount", "Retrieve Field Account");
    fieldDescriptions.put("FieldMasterFile", "Field Master Files");
    fieldDescriptions.put("FieldReferenceID", "Koppeling tussen 2 velden");
    fieldDescriptions.put("FieldReferenceValue", "KolomNaam");

    // Both "actionId" and "ownedByActionDataAsMappings.id" map to "ActionId", so the foreign key
    // and the parent reference share one column.
    javaToBONameMapping.put("actionId", "ActionId");
    javaToBONameMapping.put("ownedByActionDataAsMappings.id", "ActionId");
    javaToBONameMapping.put("mappingId", "MappingId");
    javaToBONameMapping.put("levelId", "LevelId");
    javaToBONameMapping.put("fieldId", "FieldId");
    javaToBONameMapping.put("columnHead", "ColumnHead");
    javaToBONameMapping.put("fieldType", "FieldType");
    javaToBONameMapping.put("format", "Format");
    javaToBONameMapping.put("field", "Field");
    javaToBONameMapping.put("oddField", "OddField");
    javaToBONameMapping.put("translateTableId", "TranslateTableId");
    javaToBONameMapping.put("conversion", "Conversion");
    javaToBONameMapping.put("wrapField", "WrapField");
    javaToBONameMapping.put("xMLPath", "XMLPath");
    javaToBONameMapping.put("fixedValue", "FixedValue");
    javaToBONameMapping.put("formatOriginal", "FormatOriginal");
    javaToBONameMapping.put("skipZeroBlankField", "SkipZeroBlankField");
    javaToBONameMapping.put("referenceCSVColumnId", "ReferenceCSVColumnId");
    javaToBONameMapping.put("referenceCSVColumnValue", "ReferenceCSVColumnValue");
    javaToBONameMapping.put("retrieveRubriekAccount", "RetrieveRubriekAccount");
    javaToBONameMapping.put("fieldMasterFile", "FieldMasterFile");
    javaToBONameMapping.put("fieldReferenceID", "FieldReferenceID");
    javaToBONameMapping.put("fieldReferenceValue", "FieldReferenceValue");

    // Only the parent relation is a backward reference; condition and levelBreak point forward to
    // owned rows.
    backwardReferenceVariableNames.add("ownedByActionDataAsMappings");

    relationType.put("ownedByActionDataAsMappings", "Owning");
    relationMultiplicity.put("ownedByActionDataAsMappings", "One to many");
    // Calling getInstance here makes the ActionData, Condition and LevelBreak metadata classes
    // initialize as part of this class's static initialization.
    relationPMDs.put("ownedByActionDataAsMappings", PersistenceMetaDataActionData.getInstance());
    relationType.put("condition", "Owning");
    relationMultiplicity.put("condition", "One to many");
    relationPMDs.put("condition", PersistenceMetaDataCondition.getInstance());
    relationType.put("levelBreak", "Owning");
    relationMultiplicity.put("levelBreak", "One to many");
    relationPMDs.put("levelBreak", PersistenceMetaDataLevelBreak.getInstance());
  }

  /**
   * Private so that the static field inst stays the only instance.
   */
  private PersistenceMetaDataMapping() {
  }

  /**
   * getInstance for the singleton
   *
   * @return the persistence manager for the target business object.
   */
  public static PersistenceMetaData getInstance() {
    // Returns the same object that every other metadata class receives when it refers to Mapping.
    return inst;
  }

  /**
   * This metadata persists itself, so it returns the same singleton instead of another type's
   * metadata.
   */
  @Override
  public PersistenceMetaData getPersistingPMD() {
    return inst;
  }

  /**
   * Same literal as the table description and the object name passed in getTableName(provider);
   * renaming the object means changing all three.
   */
  public String getBusinessObjectName() {
    return "Mapping";
  }

  /**
   * Resolves any object's table, passing its name upper-cased as the second argument, e.g.
   * "Condition" gives "CONDITION" to the ORMapping.
   */
  public String getTableName(String objectName, ConnectionProvider provider) {
    return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());
  }

  public String getTableName(ConnectionProvider provider) {
    // Fixed to this object's own table, with "MAPPING" as the second argument instead of a value
    // derived at runtime.
    return provider.getORMapping().getTableName("Mapping", "MAPPING");
  }

  public String getFieldDescription(String name) {
    // Returns null for a name that has no description, including Java variable names such as
    // "actionId", which use lower-case spelling.
    return (String) fieldDescriptions.get(name);
  }

  /**
   * Unlike the overload below, the column name given to the ORMapping is only the field name
   * upper-cased, e.g. "ActionId" becomes "ACTIONID" rather than "MAPACTID".
   */
  public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
    return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
  }

  public String getFieldName(String name, ConnectionProvider provider) {
    // Uses the fieldNames table, e.g. "FieldId" passes "MAPFLDID" to the ORMapping along with
    // "Mapping" as the object name.
    return provider.getORMapping().getTableFieldName(name, "Mapping", (String) fieldNames.get(name));
  }

  public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
    // Two lookups in a row: "ownedByActionDataAsMappings.id" becomes "ActionId", which becomes
    // "MAPACTID" before the ORMapping has the final say.
    return getFieldName((String) javaToBONameMapping.get(javaFieldName), provider);
  }

  public String getTableDescription() {
    return "Mapping";
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getTableDefinition(nl.quarara.jsql.sql.ConnectionProvider)
   */
  public String getTableDefinition(ConnectionProvider provider) {
    // Builds the CREATE TABLE statement column by column in the order of getColumnDefinitions:
    // name from getFieldName, type from DBMapping.getSQLDefinition(type, length, scale), then
    // DEFAULT and NOT NULL, with "\t," before every column after the first. The statement carries
    // no keys; those come from getConstraintDefinitions. With prefix "X_" and no renaming by the
    // ORMapping, it opens as CREATE TABLE X_MAPPING (MAPACTID followed by the long(15) type and
    // DEFAULT 0 NOT NULL.
    StringBuffer s = new StringBuffer();
    s.append("CREATE TABLE ").append(provider.getPrefix())
        .append(getTableName(provider)).append(" (")
        .append(getFieldName("ActionId", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("MappingId", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("LevelId", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("FieldId", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("ColumnHead", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("FieldType", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 20, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("Format", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 10, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("Field", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("OddField", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("boolean", 0, 0))
        .append(" DEFAULT 'false'")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("TranslateTableId", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("Conversion", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 255, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("WrapField", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 6, 0))
        .append(" DEFAULT 'false'")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("XMLPath", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 255, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("FixedValue", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("FormatOriginal", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 10, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("SkipZeroBlankField", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("boolean", 0, 0))
        .append(" DEFAULT 'false'")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("ReferenceCSVColumnId", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("ReferenceCSVColumnValue", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 5, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("RetrieveRubriekAccount", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("boolean", 0, 0))
        .append(" DEFAULT 'false'")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("FieldMasterFile", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t,").append(getFieldName("FieldReferenceID", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0 NOT NULL")
        .append("\t,").append(getFieldName("FieldReferenceValue", provider))
        .append(" ").append(provider.getDBMapping().getSQLDefinition("String", 5, 0))
        .append(" DEFAULT ").append("''")
        .append(" NOT NULL")
        .append("\t)");
    // Each call builds a new string; nothing is cached between providers.
    return s.toString();
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getColumnDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
   */
  public String[][] getColumnDefinitions(ConnectionProvider provider) {
    // One row per column, in the same order as getTableDefinition; every row below is replaced by
    // a five-element array of column name, SQL type, default literal, null clause and description,
    // so callers see five entries per row, not the inner length given here.
    String[][] columnDefinitions = new String[22][4];

    // Default values are kept as SQL literals with their quotes, "0" for numbers and "''" or
    // "'false'" for text and booleans, so they can follow DEFAULT unchanged.
    columnDefinitions[0] = new String[] {
        getFieldName("ActionId", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Action Identifier"
    };
    // The four id rows (0 to 3) match the primary key columns and all use long with length 15 and
    // scale 0.
    columnDefinitions[1] = new String[] {
        getFieldName("MappingId", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Mapping Identifier"
    };
    columnDefinitions[2] = new String[] {
        getFieldName("LevelId", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Level Identifier"
    };
    columnDefinitions[3] = new String[] {
        getFieldName("FieldId", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Filed Identifier"
    };
    columnDefinitions[4] = new String[] {
        getFieldName("ColumnHead", provider),
        provider.getDBMapping().getSQLDefinition("String", 50, 0),
        "''",
        " NOT NULL",
        "Column head"
    };
    columnDefinitions[5] = new String[] {
        getFieldName("FieldType", provider),
        provider.getDBMapping().getSQLDefinition("String", 20, 0),
        "''",
        " NOT NULL",
        "Field type"
    };
    columnDefinitions[6] = new String[] {
        getFieldName("Format", provider),
        provider.getDBMapping().getSQLDefinition("String", 10, 0),
        "''",
        " NOT NULL",
        "Field format"
    };
    columnDefinitions[7] = new String[] {
        getFieldName("Field", provider),
        provider.getDBMapping().getSQLDefinition("String", 50, 0),
        "''",
        " NOT NULL",
        "Field"
    };
    // Boolean columns ask DBMapping for type "boolean" with length and scale 0 and default to the
    // quoted text 'false'.
    columnDefinitions[8] = new String[] {
        getFieldName("OddField", provider),
        provider.getDBMapping().getSQLDefinition("boolean", 0, 0),
        "'false'",
        " NOT NULL",
        "Odd field"
    };
    // Same long(15) form as the key columns, but TranslateTableId is not part of any key or
    // relation here.
    columnDefinitions[9] = new String[] {
        getFieldName("TranslateTableId", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Translatetable identifier"
    };
    columnDefinitions[10] = new String[] {
        getFieldName("Conversion", provider),
        provider.getDBMapping().getSQLDefinition("String", 255, 0),
        "''",
        " NOT NULL",
        "Conversion"
    };
    columnDefinitions[11] = new String[] {
        getFieldName("WrapField", provider),
        provider.getDBMapping().getSQLDefinition("String", 6, 0),
        "'false'",
        " NOT NULL",
        "WrapField"
    };
    columnDefinitions[12] = new String[] {
        getFieldName("XMLPath", provider),
        provider.getDBMapping().getSQLDefinition("String", 255, 0),
        "''",
        " NOT NULL",
        "XML path"
    };
    columnDefinitions[13] = new String[] {
        getFieldName("FixedValue", provider),
        provider.getDBMapping().getSQLDefinition("String", 50, 0),
        "''",
        " NOT NULL",
        "Fixed values"
    };
    columnDefinitions[14] = new String[] {
        getFieldName("FormatOriginal", provider),
        provider.getDBMapping().getSQLDefinition("String", 10, 0),
        "''",
        " NOT NULL",
        "Format original"
    };
    columnDefinitions[15] = new String[] {
        getFieldName("SkipZeroBlankField", provider),
        provider.getDBMapping().getSQLDefinition("boolean", 0, 0),
        "'false'",
        " NOT NULL",
        "Skip Zero or blank values"
    };
    // ReferenceCSVColumnId and FieldReferenceID (row 20) are numeric references, each followed by
    // a five-character text value in the next row.
    columnDefinitions[16] = new String[] {
        getFieldName("ReferenceCSVColumnId", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Reference CSV ColumnId"
    };
    columnDefinitions[17] = new String[] {
        getFieldName("ReferenceCSVColumnValue", provider),
        provider.getDBMapping().getSQLDefinition("String", 5, 0),
        "''",
        " NOT NULL",
        "Reference CSV "
    };
    columnDefinitions[18] = new String[] {
        getFieldName("RetrieveRubriekAccount", provider),
        provider.getDBMapping().getSQLDefinition("boolean", 0, 0),
        "'false'",
        " NOT NULL",
        "Retrieve Field Account"
    };
    columnDefinitions[19] = new String[] {
        getFieldName("FieldMasterFile", provider),
        provider.getDBMapping().getSQLDefinition("String", 50, 0),
        "''",
        " NOT NULL",
        "Field Master Files"
    };
    columnDefinitions[20] = new String[] {
        getFieldName("FieldReferenceID", provider),
        provider.getDBMapping().getSQLDefinition("long", 15, 0),
        "0",
        " NOT NULL",
        "Koppeling tussen 2 velden"
    };
    // Last row, index 21; adding a column means growing the array size above and adding it to
    // getTableDefinition, fieldNames and fieldDescriptions too.
    columnDefinitions[21] = new String[] {
        getFieldName("FieldReferenceValue", provider),
        provider.getDBMapping().getSQLDefinition("String", 5, 0),
        "''",
        " NOT NULL",
        "KolomNaam"
    };

    // The array is rebuilt on every call, so callers may change it without affecting later calls.
    return columnDefinitions;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getIndexDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
   */
  public Map getIndexDefinitions(ConnectionProvider provider) {
    // Stays empty when the database mapping does not want indexes on foreign key columns.
    HashMap map = new HashMap();

    // DBMapping decides; when true, one index is defined on the ActionId column that the foreign
    // key to ActionData uses.
    if (provider.getDBMapping().addConstraintForeignKeyColumns()){
        // Key and index name both carry the prefix, e.g. "X_JSQL_FK_INDX_MAPPINGS"; the statement
        // text starts with whatever getConstraintForeignKeyColumns returns.
        map.put(
                provider.getPrefix() + "JSQL_FK_INDX_MAPPINGS",
                provider.getDBMapping().getConstraintForeignKeyColumns() + " " + provider.getPrefix() + "JSQL_FK_INDX_MAPPINGS ON " +
                      provider.getPrefix() + getTableName(provider) + "(" +
                      getFieldName("ActionId", provider) +
                      ")");
    }
    return map;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getConstraintDefinitions(nl.quarara.jsql.sql.ConnectionProvider)
   */
  public Map getConstraintDefinitions(ConnectionProvider provider) {
    // Two constraints; their map keys carry no prefix, while the constraint names inside the SQL
    // do, unlike the index map above.
    HashMap map = new HashMap();
    // Composite primary key over ActionId, MappingId, LevelId and FieldId, in that order.
    map.put(
        "JSQL_PK_MAPPING",
        " CONSTRAINT " + provider.getPrefix() + "JSQL_PK_MAPPING PRIMARY KEY(" +
              getFieldName("ActionId", provider) +  " , " +
              getFieldName("MappingId", provider) +  " , " +
              getFieldName("LevelId", provider) +  " , " +
              getFieldName("FieldId", provider) +
            ")");
    // Links ActionId to the Id column of the ActionData table, both resolved through ActionData's
    // own metadata and the same provider, so renames there apply here too.
    map.put(
        "JSQL_FK_MAPPING_MAPPINGS",
        " CONSTRAINT " + provider.getPrefix() + "JSQL_FK_MAPPING_MAPPINGS FOREIGN KEY(" +
              getFieldName("ActionId", provider) +
            ") REFERENCES " +
            provider.getPrefix() + PersistenceMetaDataActionData.getInstance().getTableName(provider) +
            " (" + PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider) + ")" +
            (provider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : "" ));
    return map;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationColomnPairs(String, nl.quarara.jsql.sql.ConnectionProvider)
   */
  public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider) {
    // Stays null for any name that is not one of the three relations; a null name throws
    // NullPointerException at the first equals call.
    String[][] colomnNames = null;

    // Each pair is {related table.column, this table.column}, both with the provider prefix; the
    // parent relation joins on one column, ActionData's Id to this table's ActionId.
    if (javaFieldName.equals("ownedByActionDataAsMappings")) {
      colomnNames = new String[][] {
          {
              provider.getPrefix() + PersistenceMetaDataActionData.getInstance().getTableName(provider) + "." + PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider)
          }
      };
    }
    // Conditions join on all four key columns, one pair per column, in primary-key order.
    if (javaFieldName.equals("condition")) {
      colomnNames = new String[][] {
          {
              provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "." + PersistenceMetaDataCondition.getInstance().getFieldName("ActionId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider)
          },
          {
              provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "." + PersistenceMetaDataCondition.getInstance().getFieldName("MappingId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("MappingId", provider)
          },
          {
              provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "." + PersistenceMetaDataCondition.getInstance().getFieldName("LevelId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("LevelId", provider)
          },
          {
              provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "." + PersistenceMetaDataCondition.getInstance().getFieldName("FieldId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("FieldId", provider)
          }
      };
    }
    // Level breaks use the same four-column join as conditions; the separate ifs are safe because
    // the names differ, so at most one branch assigns.
    if (javaFieldName.equals("levelBreak")) {
      colomnNames = new String[][] {
          {
              provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "." + PersistenceMetaDataLevelBreak.getInstance().getFieldName("ActionId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider)
          },
          {
              provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "." + PersistenceMetaDataLevelBreak.getInstance().getFieldName("MappingId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("MappingId", provider)
          },
          {
              provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "." + PersistenceMetaDataLevelBreak.getInstance().getFieldName("LevelId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("LevelId", provider)
          },
          {
              provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "." + PersistenceMetaDataLevelBreak.getInstance().getFieldName("FieldId", provider),
              provider.getPrefix() + getTableName(provider) + "." + getFieldName("FieldId", provider)
          }
      };
    }
    return colomnNames;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getManyToManyColomnPairs(String, nl.quarara.jsql.sql.ConnectionProvider)
   */
  public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String type) {
    // No many-to-many relations are defined, so this returns null for every name and type.
    String[][] colomnNames = null;

    return colomnNames;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationPersistenceMetaData(java.lang.String)
   */
  public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
    // Returns the related type's singleton, or null for a name that is not one of the three
    // relations.
    return (PersistenceMetaData)relationPMDs.get(javaFieldName);
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationType(java.lang.String)
   */
  public String getRelationType(String javaVariableNameOfRelation) {
    // "Owning" for each of the three relation names, null for anything else.
    return (String)relationType.get(javaVariableNameOfRelation);
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getRelationMultiplicity(java.lang.String)
   */
  public String getRelationMultiplicity(String javaVariableNameOfRelation) {
    // "One to many" for each of the three relation names, null for anything else.
    return (String)relationMultiplicity.get(javaVariableNameOfRelation);
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getAssociationTableName(java.lang.String, nl.quarara.jsql.sql.ConnectionProvider)
   */
  public String getAssociationTableName(String javaVariableNameOfRelation,
      ConnectionProvider provider) {
    return getTableName((String)associatedTables.get(javaVariableNameOfRelation), provider);
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#isBackwardReference(java.lang.String)
   */
  public boolean isBackwardReference(String javaVariableNameOfRelation) {
    // True only for "ownedByActionDataAsMappings".
    return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getJavaVariableNames()
   */
  public Set getJavaVariableNames() {
    // Returns the shared static set itself, so any change a caller makes is seen by every user of
    // this metadata.
    return javaVariableNames;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#getJavaPKFieldNames()
   */
  public Set getJavaPKFieldNames() {
    // Also the shared static set; its four names match the PRIMARY KEY columns.
    return javaPKVariableNames;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#containsJavaVariable(java.lang.String)
   */
  public boolean containsJavaVariable(String javaFieldName) {
    // True for the 23 column-backed names and the three relation names, false for business-object
    // spellings such as "ActionId".
    return javaVariableNames.contains(javaFieldName);
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#definesTable()
   */
  public boolean definesTable() {
    // This metadata supplies a table of its own through getTableDefinition.
    return true;
  }

  /**
   * @see nl.quarara.jsql.sql.PersistenceMetaData#isPersistable(java.lang.Object)
   */
  public boolean isPersistable(Object object) {
    // Uses the exact runtime class name, so a null object throws NullPointerException and
    // subclasses are rejected.
    return persistables.contains(object.getClass().getName());
  }

  /**
   * @see ExtendedPersistenceMetaData#getClassNameConstraint(ConnectionProvider)
   */
  public String getClassNameConstraint(ConnectionProvider provider){
    // No class-name constraint applies, so this always returns null.
    return null;
  }

  /**
   * @see ExtendedPersistenceMetaData#getAssociativeTableDefinitions(ConnectionProvider)
   */
  public Map getAssociativeTableDefinitions(ConnectionProvider provider){
    // A new empty map on each call, so no associative tables are created for this object.
    return new HashMap();
  }

}
