/*
 * Describes the ApplicationSetting table to the persistence layer: two string columns, with name
 * as the primary key and value as data, and the Java field names mapped to column names. The
 * static block fills the lookup maps before the single shared instance is created, and each method
 * answers from those maps or through the provider's OR mapping, which may override the defaults
 * given here. The relation maps are never filled, so relation lookups return null.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataApplicationSetting implements ExtendedPersistenceMetaData {
    /**
     * Static lookups keyed by Java field name, shared by all callers.
     */
    private static Set javaVariableNames;
    private static Set javaPKVariableNames;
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

        // Only ApplicationSetting_Impl, matched by exact class name, counts as persistable.
        persistables.add("nl.quarara.emap.db.impl.ApplicationSetting_Impl");

        javaVariableNames.add("name");

        javaVariableNames.add("value");

        // name alone forms the primary key.
        javaPKVariableNames.add("name");

        fieldNames.put("name", "NAME");

        fieldNames.put("value", "VALUE");

        fieldDescriptions.put("name", "Name");

        fieldDescriptions.put("value", "Value");

        javaToBONameMapping.put("name", "name");

        javaToBONameMapping.put("value", "value");

    }

    /**
     * Declared after the static block, so it is built once the maps are filled.
     */
    private static PersistenceMetaData inst = new PersistenceMetaDataApplicationSetting();

    private PersistenceMetaDataApplicationSetting() {
    }

    public static PersistenceMetaData getInstance() {
        return inst;
    }

    public PersistenceMetaData getPersistingPMD() {
        return inst;
    }

    public String getBusinessObjectName() {
        return "ApplicationSetting";
    }

    public String getTableName(String objectName, ConnectionProvider provider) {
        // The provider's mapping may rename the table; otherwise the upper-cased object name is
        // used.
        return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());
    }

    public String getTableName(ConnectionProvider provider) {
        // APPSET is the table name when the mapping gives no other.
        return provider.getORMapping().getTableName("ApplicationSetting", "APPSET");
    }

    public String getFieldDescription(String name) {
        return (String) fieldDescriptions.get(name);
    }

    public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
        return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
    }

    public String getFieldName(String name, ConnectionProvider provider) {
        // The default column name comes from fieldNames, so name maps to NAME unless overridden;
        // an unknown field passes a null default.
        return provider.getORMapping().getTableFieldName(name, "ApplicationSetting", (String) fieldNames.get(name));
    }

    public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
        // Java field names map to themselves here, so this matches getFieldName for name and
        // value.
        return getFieldName((String) javaToBONameMapping.get(javaFieldName), provider);
    }

    public String getTableDescription() {
        return "Application Setting";
    }

    public String getTableDefinition(ConnectionProvider provider) {
        // Both columns are strings of 25 and 255 characters, default to the empty string and are
        // not nullable; the provider prefix goes before the table name.
        return new String("CREATE TABLE " + provider.getPrefix() + getTableName(provider) + " (" + getFieldName("name", provider) + " " + provider.getDBMapping().getSQLDefinition("String", 25, 0) + " DEFAULT '' NOT NULL\t," + getFieldName("value", provider) + " " + provider.getDBMapping().getSQLDefinition("String", 255, 0) + " DEFAULT '' NOT NULL\t)");
    }

    public String[][] getColumnDefinitions(ConnectionProvider provider) {
        String[][] columnDefinitions = new String[2][4];
        // Each row is replaced by a five-element array of column name, SQL type, default, null
        // clause and description, so the length-4 rows allocated above are discarded.
        columnDefinitions[0] = new String[]{getFieldName("name", provider), provider.getDBMapping().getSQLDefinition("String", 25, 0), "''", " NOT NULL", "Name"};
        columnDefinitions[1] = new String[]{getFieldName("value", provider), provider.getDBMapping().getSQLDefinition("String", 255, 0), "''", " NOT NULL", "Value"};
        return columnDefinitions;
    }

    public Map getIndexDefinitions(ConnectionProvider provider) {
        // Always returns an empty map.
        HashMap map = new HashMap();
        if (provider.getDBMapping().addConstraintForeignKeyColumns()) {
        }
        return map;
    }

    public Map getConstraintDefinitions(ConnectionProvider provider) {
        HashMap map = new HashMap();
        // One primary-key constraint on name; the provider prefix is added to the constraint name
        // but not to the map key.
        map.put("JSQL_PK_APPLICATIONSETTING", " CONSTRAINT " + provider.getPrefix() + "JSQL_PK_APPLICATIONSETTING PRIMARY KEY(" + getFieldName("name", provider) + ")");
        return map;
    }

    public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider) {
        // This table has no relations, so there are no column pairs.
        return (String[][]) null;
    }

    public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String type) {
        return (String[][]) null;
    }

    public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
        return (PersistenceMetaData) relationPMDs.get(javaFieldName);
    }

    public String getRelationType(String javaVariableNameOfRelation) {
        return (String) relationType.get(javaVariableNameOfRelation);
    }

    public String getRelationMultiplicity(String javaVariableNameOfRelation) {
        return (String) relationMultiplicity.get(javaVariableNameOfRelation);
    }

    public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider provider) {
        return getTableName((String) associatedTables.get(javaVariableNameOfRelation), provider);
    }

    public boolean isBackwardReference(String javaVariableNameOfRelation) {
        return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
    }

    public Set getJavaVariableNames() {
        // Returns the static set itself, not a copy.
        return javaVariableNames;
    }

    public Set getJavaPKFieldNames() {
        return javaPKVariableNames;
    }

    public boolean containsJavaVariable(String javaFieldName) {
        return javaVariableNames.contains(javaFieldName);
    }

    public boolean definesTable() {
        return true;
    }

    public boolean isPersistable(Object object) {
        // Compares the exact class name, so subclasses are not persistable.
        return persistables.contains(object.getClass().getName());
    }

    public String getClassNameConstraint(ConnectionProvider provider) {
        return null;
    }

    public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
        // A new empty map on each call, as no association tables exist.
        return new HashMap();
    }
}
