/*
 * Describes how the SelectionData business object is stored: its Java fields, its table columns
 * and its link to the action-data table. A static block fills shared lookup tables once, when the
 * class loads, and one singleton instance answers every query from those tables. Most column names
 * go through the provider's ORMapping, with a stored column code as the third argument, and table
 * names get the provider's prefix. Those resolved names are then put together into CREATE TABLE
 * text, column rows, the index, and the primary and foreign key clauses. The one relation, to the
 * owning ActionData, is resolved through PersistenceMetaDataActionData's singleton.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataSelectionData implements ExtendedPersistenceMetaData {//NOSONAR

    /**
     * Every Java-side variable name the persistence layer may ask about, including the relation
     * variable as well as the plain columns.
     */
    private static Set javaVariableNames = new HashSet();
    /**
     * Java names of the key fields; the same two columns form JSQL_PK_SELECTIONDATA in
     * getConstraintDefinitions.
     */
    private static Set javaPKVariableNames = new HashSet();
    /**
     * Fully qualified runtime class names that isPersistable accepts, matched exactly.
     */
    private static Set persistables = new HashSet();
    private static Set backwardReferenceVariableNames = new HashSet();
    /**
     * relationType and relationMultiplicity are keyed by the relation's Java variable name, not by
     * a business name.
     */
    private static HashMap relationType = new HashMap();
    private static HashMap relationMultiplicity = new HashMap();
    /**
     * Keyed by business name (for example "ValueField 1", with a space); the value is the stored
     * column code handed to the ORMapping.
     */
    private static HashMap fieldNames = new HashMap();
    private static HashMap fieldDescriptions = new HashMap();
    /**
     * Links Java field names to the business names used as keys in fieldNames and
     * fieldDescriptions.
     */
    private static HashMap javaToBONameMapping = new HashMap();
    private static HashMap relationPMDs = new HashMap();
    private static HashMap associatedTables = new HashMap();
    private static HashMap associatedTableDefinitions = new HashMap();
    /**
     * Field initializers and the static block run in textual order, so inst exists before the sets
     * are filled; this works because the constructor reads none of them.
     */
    private static PersistenceMetaData inst = new PersistenceMetaDataSelectionData();


    static {
        persistables.add("nl.quarara.emap.db.impl.SelectionData_Impl");
        javaVariableNames.add("selectionAndOr");
        javaVariableNames.add("field");
        javaVariableNames.add("operatorField");
        javaVariableNames.add("valueField1");
        javaVariableNames.add("valueField2");
        javaVariableNames.add("actionId");
        javaVariableNames.add("sequence");
        javaPKVariableNames.add("actionId");
        javaPKVariableNames.add("sequence");
        // The relation variable is listed as a Java variable but has no entry in
        // javaToBONameMapping, so it resolves to no column.
        javaVariableNames.add("ownedByActionDataAsSelections");

        // Keys here must match the business names used in javaToBONameMapping and in the literal
        // getFieldName calls further down.
        fieldNames.put("SelectionAndOr", "SLTINEX");
        fieldNames.put("Field", "SLTFLD");
        fieldNames.put("OperatorField", "SLTOFLD");
        fieldNames.put("ValueField 1", "SLTVFLD1");
        fieldNames.put("ValueField 2", "SLTVFLD2");
        fieldNames.put("ActionId", "SLTACTID");
        fieldNames.put("Sequence", "SLTSEQ");

        fieldDescriptions.put("SelectionAndOr", "SelectionAndOr");
        fieldDescriptions.put("Field", "Field");
        fieldDescriptions.put("OperatorField", "OperatorField");
        fieldDescriptions.put("ValueField 1", "ValueField 1");
        fieldDescriptions.put("ValueField 2", "ValueField 2");
        fieldDescriptions.put("ActionId", "ActionID");
        fieldDescriptions.put("Sequence", "Sequence");

        // Example: "valueField1" maps to "ValueField 1", which fieldNames maps to the column code
        // "SLTVFLD1".
        javaToBONameMapping.put("selectionAndOr", "SelectionAndOr");
        javaToBONameMapping.put("field", "Field");
        javaToBONameMapping.put("operatorField", "OperatorField");
        javaToBONameMapping.put("valueField1", "ValueField 1");
        javaToBONameMapping.put("valueField2", "ValueField 2");
        javaToBONameMapping.put("actionId", "ActionId");
        javaToBONameMapping.put("sequence", "Sequence");

        // Marks the ActionData link as seen from the owned side: one action owns many selections.
        backwardReferenceVariableNames.add("ownedByActionDataAsSelections");
        relationType.put("ownedByActionDataAsSelections", "Owning");
        relationMultiplicity.put("ownedByActionDataAsSelections", "One to many");

        // Calling getInstance here starts PersistenceMetaDataActionData's class initialization
        // while this class is still loading.
        relationPMDs.put("ownedByActionDataAsSelections", PersistenceMetaDataActionData.getInstance());
    }


    private PersistenceMetaDataSelectionData() {

    }

    /**
     * Returns the one shared instance; there is no other way to get one, because the constructor
     * is private.
     */
    public static PersistenceMetaData getInstance() {
        return inst;
    }

    public PersistenceMetaData getPersistingPMD() {
        return inst;
    }

    public String getBusinessObjectName() {
        return "SelectionData";
    }

    /**
     * The uppercased object name is the third argument, so objectName must not be null;
     * "Selection" gives "SELECTION".
     */
    public String getTableName(String objectName, ConnectionProvider provider) {
        return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());

    }

    public String getTableName(ConnectionProvider provider) {
        // Uses "SLTTBL" as the stored table code for SelectionData. The provider prefix is not
        // added here; callers add it.
        return provider.getORMapping().getTableName(getBusinessObjectName(), "SLTTBL");
    }

    public String getFieldDescription(String name) {
        return (String) fieldDescriptions.get(name);
    }

    /**
     * Unlike the two-argument overload, this one uses no lookup table: the uppercased field name
     * is the stored code.
     */
    public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
        return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
    }

    public String getFieldName(String name, ConnectionProvider provider) {
        // A name missing from fieldNames passes null as the stored code to the ORMapping.
        return provider.getORMapping().getTableFieldName(name, getBusinessObjectName(), (String) fieldNames.get(name));
    }

    public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
        // Two lookups: Java name to business name, then business name to column. For the relation
        // variable the first lookup gives null.
        return getFieldName((String) javaToBONameMapping.get(javaFieldName), provider);
    }

    public String getTableDescription() {
        return "Selection table";
    }


    /**
     * Builds plain DDL with columns only; the primary key and foreign key come from
     * getConstraintDefinitions.
     */
    public String getTableDefinition(ConnectionProvider provider) {

        StringBuilder sb = new StringBuilder();

        // The prefix goes in front of the ORMapping table name, the same way the index,
        // constraints and relation pairs build it.
        sb.append("CREATE TABLE ").append(provider.getPrefix()).
                append(getTableName(provider)).append(" (");

        
        // Each column is written as name, DB-specific type, DEFAULT, NOT NULL, then a tab and
        // comma. Example: "SLTINEX <String(10) type> DEFAULT '' NOT NULL".
        sb.append(getFieldName("SelectionAndOr", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 10, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("Field", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("OperatorField", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 11, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("ValueField 1", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("ValueField 2", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        // The numeric key columns use the "long" type with length 15 and an unquoted default of 0.
        sb.append(getFieldName("ActionId", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).
                append(" DEFAULT 0").append(" NOT NULL").append("\t,");
        
        // The last column has no trailing comma, so that the closing parenthesis gives valid SQL.
        sb.append(getFieldName("Sequence", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).
                append(" DEFAULT 0").append(" NOT NULL").append("\t");

        sb.append(")");

        return new String(sb);
    }

    /**
     * Method that return the columnnames and definition for my table
     */
    public String[][] getColumnDefinitions(ConnectionProvider provider) {
        // Each entry: column name, SQL type, default value, null clause, description
        String[][] columnDefinitions = new String[7][4];
        // Each row is replaced by a five-element array: column, type, default, null clause,
        // description. The rows follow the same order, lengths and defaults as getTableDefinition.
        columnDefinitions[0] = new String[]{getFieldName("SelectionAndOr", provider),
                provider.getDBMapping().getSQLDefinition("String", 10, 0),
                "''"," NOT NULL", "SelectionAndOr"};
        columnDefinitions[1] = new String[]{getFieldName("Field", provider),
                provider.getDBMapping().getSQLDefinition("String", 50, 0),
                "''"," NOT NULL", "Field"};
        columnDefinitions[2] = new String[]{getFieldName("OperatorField", provider),
                provider.getDBMapping().getSQLDefinition("String", 11, 0),
                "''"," NOT NULL", "OperatorField"};
        columnDefinitions[3] = new String[]{getFieldName("ValueField 1", provider),
                provider.getDBMapping().getSQLDefinition("String", 50, 0),
                "''"," NOT NULL", "ValueField 1"};
        columnDefinitions[4] = new String[]{getFieldName("ValueField 2", provider),
                provider.getDBMapping().getSQLDefinition("String", 50, 0),
                "''"," NOT NULL", "ValueField 2"};
        // The description here is "ActionID", taken from fieldDescriptions rather than the
        // business key "ActionId".
        columnDefinitions[5] = new String[]{getFieldName("ActionId", provider),
                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                "0"," NOT NULL", "ActionID"};
        columnDefinitions[6] = new String[]{getFieldName("Sequence", provider),
                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                "0"," NOT NULL", "Sequence"};

        return columnDefinitions;
    }

    public Map getIndexDefinitions(ConnectionProvider provider) {
        Map map = new HashMap();
        // The index is only built when the DB mapping asks for foreign-key column indexes;
        // otherwise the map is empty.
        if (provider.getDBMapping().addConstraintForeignKeyColumns()) {
            // The map key has the prefix in front, and so does the index name inside the
            // statement, which indexes the ActionId column.
            map.put(provider.getPrefix() + "JSQL_FK_INDX_SELECTIONS",
                    provider.getDBMapping().getConstraintForeignKeyColumns() + " " +
                            provider.getPrefix() + "JSQL_FK_INDX_SELECTIONS" + " ON " + provider.getPrefix() + getTableName(provider) + "(" +
                            getFieldName("ActionId", provider) + ")");
        }

        return map;
    }


    public Map getConstraintDefinitions(ConnectionProvider provider) {
        Map map = new HashMap();

        // The map key is the bare constraint name, while the SQL constraint name has the provider
        // prefix.
        map.put("JSQL_PK_SELECTIONDATA", " CONSTRAINT " + provider.getPrefix() +
                "JSQL_PK_SELECTIONDATA" + " PRIMARY KEY(" +
                getFieldName("ActionId", provider) + " , " +
                getFieldName("Sequence", provider) + ")");

        // ActionId references the Id column of the action-data table. ON DELETE CASCADE is added
        // only when the DB mapping reports support for it.
        map.put("JSQL_FK_SL_SLCTNS_978748720", " CONSTRAINT " + provider.getPrefix() +
                "JSQL_FK_SL_SLCTNS_978748720" + " FOREIGN KEY(" +
                getFieldName("ActionId", provider) + ")" + " REFERENCES " +
                provider.getPrefix() + PersistenceMetaDataActionData.getInstance().getTableName(provider) + " (" +
                PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider) + ")" +
                (provider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : ""));


        return map;
    }

    /**
     * Method that return the columnpairs for a certain relation
     */

    public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider) {
        // Only the owning relation is known. It returns one pair: the prefixed parent Id column
        // first, then this table's ActionId column.
        if (javaFieldName.equals("ownedByActionDataAsSelections")) {
            return new String[][]{
                    {provider.getPrefix() + PersistenceMetaDataActionData.getInstance().getTableName(provider) + "." + PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider),
                            provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider)}
            };
        }
        // Any other name, including plain columns, gives null; a null javaFieldName throws
        // NullPointerException.
        return null;
    }

    /**
     * This type has no many-to-many relations, so every call returns null.
     */
    public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String type) {
        return null;
    }

    public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
        // Returns the ActionData metadata for the relation variable and null for anything else.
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

    /**
     * True only for "ownedByActionDataAsSelections".
     */
    public boolean isBackwardReference(String javaVariableNameOfRelation) {

        return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
    }

    public Set getJavaVariableNames() {
        // Returns the shared static set itself, so changes by a caller affect every user of this
        // metadata.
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
        // Compares the exact runtime class name, so subclasses are not matched; a null object
        // throws NullPointerException.
        return persistables.contains(object.getClass().getName());

    }

    @Override
    public String getClassNameConstraint(ConnectionProvider provider) {
        // No class-name discriminator column is used for this table.
        return null;
    }

    @Override
    public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
        // A new empty map on each call, since SelectionData needs no association tables.
        return new HashMap<String, String>();
    }

}
