/*
 * Describes how the Structure business object is stored: its Java fields, its STRUCT table columns
 * and its owning link to action data. A static block fills shared lookup tables once, when the
 * class loads, and the single instance answers every query from those tables. Column and table
 * names are resolved through the provider's ORMapping and then put together into DDL, column rows,
 * an index, and key constraints. The relation to ActionData is resolved through
 * PersistenceMetaDataActionData's singleton, whose Id column the ActionId column references.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataStructure implements ExtendedPersistenceMetaData {//NOSONAR

    /**
     * Holds plain column names, the relation variable, and the dotted path
     * "ownedByActionDataAsStructures.id".
     */
    private static Set javaVariableNames = new HashSet();
    /**
     * A three-part key; it matches the columns of JSQL_PK_STRUCTURE.
     */
    private static Set javaPKVariableNames = new HashSet();
    /**
     * Exact runtime class names that isPersistable accepts.
     */
    private static Set persistables = new HashSet();
    private static Set backwardReferenceVariableNames = new HashSet();
    private static HashMap relationType = new HashMap();
    private static HashMap relationMultiplicity = new HashMap();
    /**
     * Keyed by business name; the values are the stored column codes given to the ORMapping.
     */
    private static HashMap fieldNames = new HashMap();
    private static HashMap fieldDescriptions = new HashMap();
    /**
     * Links Java names to business names. Two different Java names share the business name
     * "ActionId".
     */
    private static HashMap javaToBONameMapping = new HashMap();
    private static HashMap relationPMDs = new HashMap();
    private static HashMap associatedTables = new HashMap();
    private static HashMap associatedTableDefinitions = new HashMap();
    /**
     * Created before the static block runs (textual order), which works because the constructor
     * touches no field.
     */
    private static PersistenceMetaData inst = new PersistenceMetaDataStructure();


    static {
        persistables.add("nl.quarara.emap.db.impl.Structure_Impl");
        javaVariableNames.add("actionId");
        // The dotted relation-id path is a variable of its own, so that asking for the parent's id
        // resolves to this table's foreign-key column.
        javaVariableNames.add("ownedByActionDataAsStructures.id");
        javaVariableNames.add("sequence");
        javaVariableNames.add("description");
        javaVariableNames.add("name");
        javaVariableNames.add("notUsed");
        javaVariableNames.add("path");
        javaVariableNames.add("type");
        javaPKVariableNames.add("actionId");
        javaPKVariableNames.add("sequence");
        javaPKVariableNames.add("type");
        // The relation variable itself has no business-name mapping; getFieldNameForJavaField on
        // it works with a null business name.
        javaVariableNames.add("ownedByActionDataAsStructures");

        fieldNames.put("ActionId", "STRID");
        fieldNames.put("Sequence", "STRSEQ");
        fieldNames.put("Description", "STRDESC");
        fieldNames.put("Name", "STRNAME");
        fieldNames.put("NotUsed", "STRNUSD");
        fieldNames.put("Path", "STRPATH");
        fieldNames.put("Type", "STRTYPE");

        // The ActionId column is described as "Identifier", and that description is reused in
        // getColumnDefinitions.
        fieldDescriptions.put("ActionId", "Identifier");
        fieldDescriptions.put("Sequence", "Sequence");
        fieldDescriptions.put("Description", "Description");
        fieldDescriptions.put("Name", "Name");
        fieldDescriptions.put("NotUsed", "NotUsed");
        fieldDescriptions.put("Path", "Path");
        fieldDescriptions.put("Type", "Type");

        javaToBONameMapping.put("actionId", "ActionId");
        // Example: "ownedByActionDataAsStructures.id" goes to "ActionId" and then to column
        // "STRID", the same column as "actionId".
        javaToBONameMapping.put("ownedByActionDataAsStructures.id", "ActionId");
        javaToBONameMapping.put("sequence", "Sequence");
        javaToBONameMapping.put("description", "Description");
        javaToBONameMapping.put("name", "Name");
        javaToBONameMapping.put("notUsed", "NotUsed");
        javaToBONameMapping.put("path", "Path");
        javaToBONameMapping.put("type", "Type");

        // The owned side of a one-to-many link: each action owns many structures.
        backwardReferenceVariableNames.add("ownedByActionDataAsStructures");
        relationType.put("ownedByActionDataAsStructures", "Owning");
        relationMultiplicity.put("ownedByActionDataAsStructures", "One to many");

        // This triggers PersistenceMetaDataActionData's class initialization while this class is
        // still loading.
        relationPMDs.put("ownedByActionDataAsStructures", PersistenceMetaDataActionData.getInstance());
    }


    private PersistenceMetaDataStructure() {
    }

    /**
     * The only instance; the private constructor prevents others.
     */
    public static PersistenceMetaData getInstance() {
        return inst;
    }

    public PersistenceMetaData getPersistingPMD() {
        return inst;
    }

    public String getBusinessObjectName() {
        return "Structure";
    }

    public String getTableName(String objectName, ConnectionProvider provider) {
        // Passes the uppercased object name as the stored table code, so objectName must not be
        // null.
        return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());

    }

    public String getTableName(ConnectionProvider provider) {
        // "STRUCT" is the stored table code; callers add the provider prefix.
        return provider.getORMapping().getTableName(getBusinessObjectName(), "STRUCT");
    }

    public String getFieldDescription(String name) {
        return (String) fieldDescriptions.get(name);
    }

    public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
        // Needs no lookup table: the uppercased field name becomes the stored code.
        return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
    }

    public String getFieldName(String name, ConnectionProvider provider) {
        // An unknown business name passes null as the stored code.
        return provider.getORMapping().getTableFieldName(name, getBusinessObjectName(), (String) fieldNames.get(name));
    }

    public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
        // Example: "path" goes to "Path" and then to "STRPATH", before the ORMapping resolves it.
        return getFieldName((String) javaToBONameMapping.get(javaFieldName), provider);
    }

    public String getTableDescription() {
        return "Structure";
    }


    /**
     * Lists the columns only; the keys are added separately from getConstraintDefinitions.
     */
    public String getTableDefinition(ConnectionProvider provider) {

        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE ").append(provider.getPrefix()).
                append(getTableName(provider)).append(" (");

        
        // The column pattern is name, type, DEFAULT, NOT NULL, then a tab and comma.
        sb.append(getFieldName("ActionId", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).
                append(" DEFAULT 0").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("Sequence", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("long", 15, 0)).
                append(" DEFAULT 0").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("Description", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 50, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("Name", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 255, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        // The boolean column passes length 0 and a quoted 'false' default; the DB mapping decides
        // the actual type.
        sb.append(getFieldName("NotUsed", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("boolean", 0, 0)).
                append(" DEFAULT 'false'").append(" NOT NULL").append("\t,");
        
        sb.append(getFieldName("Path", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 255, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t,");
        
        // The last column leaves out the comma before the closing parenthesis.
        sb.append(getFieldName("Type", provider)).
                append(" ").append(provider.getDBMapping().getSQLDefinition("String", 10, 0)).
                append(" DEFAULT ''").append(" NOT NULL").append("\t");

        sb.append(")");

        return new String(sb);
    }

    /**
     * Method that return the columnnames and definition for my table
     */
    public String[][] getColumnDefinitions(ConnectionProvider provider) {
        // Each entry: column name, SQL type, default value, null clause, description
        String[][] columnDefinitions = new String[7][4];
        // Each row is replaced by a five-element array (column, type, default, null clause,
        // description), in the same order and with the same types as getTableDefinition.
        columnDefinitions[0] = new String[]{getFieldName("ActionId", provider),
                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                "0"," NOT NULL", "Identifier"};
        columnDefinitions[1] = new String[]{getFieldName("Sequence", provider),
                provider.getDBMapping().getSQLDefinition("long", 15, 0),
                "0"," NOT NULL", "Sequence"};
        columnDefinitions[2] = new String[]{getFieldName("Description", provider),
                provider.getDBMapping().getSQLDefinition("String", 50, 0),
                "''"," NOT NULL", "Description"};
        columnDefinitions[3] = new String[]{getFieldName("Name", provider),
                provider.getDBMapping().getSQLDefinition("String", 255, 0),
                "''"," NOT NULL", "Name"};
        // The default is stored with its quotes, "'false'", matching the DDL text.
        columnDefinitions[4] = new String[]{getFieldName("NotUsed", provider),
                provider.getDBMapping().getSQLDefinition("boolean", 0, 0),
                "'false'"," NOT NULL", "NotUsed"};
        columnDefinitions[5] = new String[]{getFieldName("Path", provider),
                provider.getDBMapping().getSQLDefinition("String", 255, 0),
                "''"," NOT NULL", "Path"};
        columnDefinitions[6] = new String[]{getFieldName("Type", provider),
                provider.getDBMapping().getSQLDefinition("String", 10, 0),
                "''"," NOT NULL", "Type"};

        return columnDefinitions;
    }

    public Map getIndexDefinitions(ConnectionProvider provider) {
        Map map = new HashMap();
        // Only databases that want indexes on foreign-key columns get an index, over ActionId.
        if (provider.getDBMapping().addConstraintForeignKeyColumns()) {
            map.put(provider.getPrefix() + "JSQL_FK_INDX_STRUCTURES",
                    provider.getDBMapping().getConstraintForeignKeyColumns() + " " +
                            provider.getPrefix() + "JSQL_FK_INDX_STRUCTURES" + " ON " + provider.getPrefix() + getTableName(provider) + "(" +
                            getFieldName("ActionId", provider) + ")");
        }

        return map;
    }


    public Map getConstraintDefinitions(ConnectionProvider provider) {
        Map map = new HashMap();

        // The primary key is ActionId, Sequence and Type, so the same action and sequence may
        // repeat with a different type.
        map.put("JSQL_PK_STRUCTURE", " CONSTRAINT " + provider.getPrefix() +
                "JSQL_PK_STRUCTURE" + " PRIMARY KEY(" +
                getFieldName("ActionId", provider) + " , " +
                getFieldName("Sequence", provider) + " , " +
                getFieldName("Type", provider) + ")");

        // The foreign key references the action-data table's Id column; cascading delete is added
        // only when the DB mapping supports it.
        map.put("JSQL_FK_STRUCTURE_STRUCTURES", " CONSTRAINT " + provider.getPrefix() +
                "JSQL_FK_STRUCTURE_STRUCTURES" + " FOREIGN KEY(" +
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
        // Returns one pair, with the parent Id column first and this table's ActionId column
        // second, both with the prefix in front. The dotted ".id" variable is not handled here.
        if (javaFieldName.equals("ownedByActionDataAsStructures")) {
            return new String[][]{
                    {provider.getPrefix() + PersistenceMetaDataActionData.getInstance().getTableName(provider) + "." + PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider),
                            provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider)}
            };
        }
        // Unknown names give null; a null name throws NullPointerException.
        return null;
    }

    public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String type) {
        // Structure has no many-to-many relations.
        return null;
    }

    public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName) {
        // Gives the ActionData singleton for the relation variable and null otherwise.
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
        // Returns the shared static set itself, not a copy.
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
        // Compares the exact runtime class name; a null object throws NullPointerException.
        return persistables.contains(object.getClass().getName());

    }

    @Override
    public String getClassNameConstraint(ConnectionProvider provider) {
        return null;
    }

    @Override
    public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
        // Returns a new empty map each time, since there are no association tables.
        return new HashMap<String, String>();
    }

}
