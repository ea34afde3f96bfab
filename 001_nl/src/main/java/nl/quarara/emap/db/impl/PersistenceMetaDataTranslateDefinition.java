/*
 * Describes how TranslateDefinition objects map onto one database table. A static block fills
 * lookup tables that link Java field names, business-object field names, built-in column names and
 * descriptions, and the methods answer from those tables or build SQL text from them. Table and
 * column names go through the provider's OR mapping, which receives the built-in names. Column
 * types come from the provider's DB mapping, so one provider gives matching CREATE TABLE, column
 * and constraint text. The single shared instance links to the line metadata for the one-to-many
 * translateDefinitionLines relation, and it also builds that relation's join columns.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataTranslateDefinition implements ExtendedPersistenceMetaData {

    /**
     * Java field names of the object, including the relation name. getJavaVariableNames returns
     * this shared static set itself, so a caller that changes it changes it for every user.
     */
    private static Set javaVariableNames;
    private static Set javaPKVariableNames;
    private static Set persistables;
    private static Set backwardReferenceVariableNames;
    private static HashMap relationType; 
    private static HashMap relationMultiplicity; 
    /**
     * Keys are business-object field names, capitalised as in "Id". Values are the built-in column
     * names handed to the OR mapping.
     */
    private static HashMap fieldNames; 
    private static HashMap fieldDescriptions; 
    /**
     * Turns a Java field name into its business-object field name, e.g. "zeroesBlancs" into
     * "ZeroesBlancs". The relation name has no entry.
     */
    private static HashMap javaToBONameMapping; 
    private static HashMap relationPMDs; 
    private static HashMap associatedTables; 
    private static HashMap associatedTableDefinitions; 
    private static PersistenceMetaData inst;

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
        // The instance is set before the relation map is filled. Looking up the line metadata
        // there starts that class's static setup, which asks this class for its instance; at that
        // moment inst must already hold a value, or the line metadata would store null.
        inst = (PersistenceMetaData) new PersistenceMetaDataTranslateDefinition();

        persistables.add("nl.quarara.emap.db.impl.TranslateDefinition_Impl");

        javaVariableNames.add("id");
        javaVariableNames.add("description");
        javaVariableNames.add("zeroesBlancs");
        javaVariableNames.add("defaultValue");

        javaPKVariableNames.add("id");

        // Relations
        javaVariableNames.add("translateDefinitionLines");

        // Fields
        fieldNames.put("Id", "TRDFID");
        fieldNames.put("Description", "TRDFDSCR");
        fieldNames.put("ZeroesBlancs", "TRDFZBI");
        fieldNames.put("DefaultValue", "TRDFDVAL");

        fieldDescriptions.put("Id", "Identifier");
        fieldDescriptions.put("Description", "Description");
        fieldDescriptions.put("ZeroesBlancs", "ZeroesBlancs");
        fieldDescriptions.put("DefaultValue", "DefaultValue");

        javaToBONameMapping.put("id", "Id");
        javaToBONameMapping.put("description", "Description");
        javaToBONameMapping.put("zeroesBlancs", "ZeroesBlancs");
        javaToBONameMapping.put("defaultValue", "DefaultValue");

        relationType.put("translateDefinitionLines", "Owning");
        relationMultiplicity.put("translateDefinitionLines", "One to many");
        // Links the relation to the line metadata, so callers can reach the child table's names
        // from this object.
        relationPMDs.put("translateDefinitionLines", PersistenceMetaDataTranslateDefinitionLine.getInstance());
    }
    
    /**
     * Private, so the static instance stays the only one.
     */
    private PersistenceMetaDataTranslateDefinition() {
    }

    public static PersistenceMetaData getInstance() {
        return inst;
    }

    public PersistenceMetaData getPersistingPMD() {
        return inst;
    }

    public String getBusinessObjectName() {
        return "TranslateDefinition";
    }

    public String getTableName(String boName, ConnectionProvider prov) {
        // Offers the upper-cased business-object name as the default table name. A null name
        // throws.
        return prov.getORMapping().getTableName(boName, boName.toUpperCase());
    }

    public String getTableName(ConnectionProvider prov) {
        return prov.getORMapping().getTableName("TranslateDefinition", "TRDEF");
    }

    public String getFieldDescription(String boFieldName) {
        // Keyed by business-object field name, so "Id" finds "Identifier" but "id" gives null.
        return (String) fieldDescriptions.get(boFieldName);
    }

    public String getFieldName(String boFieldName, String boName, ConnectionProvider prov) {
        // Unlike the two-argument form, this ignores fieldNames and offers the upper-cased field
        // name, e.g. "Id" gives "ID" rather than "TRDFID".
        return prov.getORMapping().getTableFieldName(boFieldName, boName, boFieldName.toUpperCase());
    }

    public String getFieldName(String boFieldName, ConnectionProvider prov) {
        // A field name without a fieldNames entry passes null as the built-in column name.
        return prov.getORMapping().getTableFieldName(boFieldName, "TranslateDefinition", (String) fieldNames.get(boFieldName));
    }

    public String getFieldNameForJavaField(String boJavaName, ConnectionProvider prov) {
        // Two lookups: "description" becomes "Description", whose built-in column is "TRDFDSCR".
        // The relation name has no mapping, so null is passed on.
        return getFieldName((String) javaToBONameMapping.get(boJavaName), prov);
    }

    public String getTableDescription() {
        return "Translate Table";
    }

    public String getTableDefinition(ConnectionProvider prov) {
        // Columns must keep the same order, types and sizes as in getColumnDefinitions. Each
        // column is followed by a tab and a comma, except the last, which closes the list.
        return new String(new StringBuilder()
        .append("CREATE TABLE ")
        .append(prov.getPrefix())
        .append(getTableName(prov))
        .append(" (")
        .append(getFieldName("Id", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0").append(" NOT NULL") .append("\t,")

        .append(getFieldName("Description", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("String", 50, 0))
        .append(" DEFAULT ''").append(" NOT NULL") .append("\t,")

        .append(getFieldName("ZeroesBlancs", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("boolean", 0, 0))
        .append(" DEFAULT 'false'").append(" NOT NULL") .append("\t,")

        .append(getFieldName("DefaultValue", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("String", 50, 0))
        .append(" DEFAULT ''").append(" NOT NULL\t") 

        .append(")")
        .toString());
    }

    public String[][] getColumnDefinitions(ConnectionProvider prov) {
        // The outer length must equal the number of rows filled below. Each row is replaced by a
        // five-entry array: column name, SQL type, default, null clause and description.
        String[][] columns = new String[4][4];
        int i = 0;

        columns[i]= new String[] { 
            getFieldName("Id", prov), 
            prov.getDBMapping().getSQLDefinition("long", 15, 0), 
            "0", " NOT NULL", "Identifier"};
        i++;
        columns[i]= new String[] { 
            getFieldName("Description", prov), 
            prov.getDBMapping().getSQLDefinition("String", 50, 0), 
            "''", " NOT NULL", "Description"};
        i++;
        columns[i]= new String[] { 
            getFieldName("ZeroesBlancs", prov), 
            prov.getDBMapping().getSQLDefinition("boolean", 0, 0), 
            "'false'", " NOT NULL", "ZeroesBlancs"};
        i++;
        columns[i]= new String[] { 
            getFieldName("DefaultValue", prov), 
            prov.getDBMapping().getSQLDefinition("String", 50, 0), 
            "''", " NOT NULL", "DefaultValue"};
        return columns;
    }

    public java.util.Map getIndexDefinitions(ConnectionProvider prov) {
        // No index is defined for this table, so the returned map stays empty.
        HashMap indexMap = new HashMap();

        prov.getDBMapping().addConstraintForeignKeyColumns();

        return indexMap;
    } 

    public java.util.Map getConstraintDefinitions(ConnectionProvider prov) {
        StringBuilder sb;
        HashMap constraintMap = new HashMap();

        sb = new StringBuilder(); 
        // The map key is the bare constraint name, while the clause itself carries the provider
        // prefix.
        sb.append(" CONSTRAINT ").append(prov.getPrefix()).append("JSQL_PK_TRANSLATEDEFINITION PRIMARY KEY(")
            .append(getFieldName("Id", prov))
            .append(")");
        constraintMap.put("JSQL_PK_TRANSLATEDEFINITION", sb.toString());
        
        return constraintMap;
    }

    public String[][] getRelationColomnPairs(String boJavaName, ConnectionProvider prov) {
        // Returns one pair: the line table's foreign-key column first and this table's Id column
        // second, each written as prefix, table, dot, column. With the built-in names both columns
        // are TRDFID. Any other relation name gives null.
        if (boJavaName.equals("translateDefinitionLines")) {
            return new String[][] {
            { new StringBuilder()
                .append(prov.getPrefix())
                .append(PersistenceMetaDataTranslateDefinitionLine.getInstance().getTableName(prov))
                .append(".")
                .append(PersistenceMetaDataTranslateDefinitionLine.getInstance().getFieldName("TranslateDefinitionId", prov))
                .toString(),
                new StringBuilder()
                .append(prov.getPrefix())
                .append(getTableName(prov))
                .append(".")
                .append(getFieldName("Id", prov))
                .toString()
            }
        };
        }
        return null;
    }

    public String[][] getManyToManyColomnPairs(String boJavaName, ConnectionProvider prov, String ownerJavaNameOfRelation) {
        // No many-to-many relation exists here, so the result is always null.
        return null;
    }

    public PersistenceMetaData getRelationPersistenceMetaData(String boJavaName) {
        return (PersistenceMetaData) relationPMDs.get(boJavaName);
    }

    public String getRelationType(String boJavaName) {
        return (String) relationType.get(boJavaName);
    }

    public String getRelationMultiplicity(String boJavaName) {
        return (String) relationMultiplicity.get(boJavaName);
    }

    public String getAssociationTableName(String boJavaName, ConnectionProvider prov) {
        String assTable = (String) associatedTables.get(boJavaName);
        return getTableName(assTable, prov);
    }

    public boolean isBackwardReference(String boJavaName) {
        return backwardReferenceVariableNames.contains(boJavaName);
    }

    public Set getJavaVariableNames() {
        return javaVariableNames;
    }

    public Set getJavaPKFieldNames() {
        return javaPKVariableNames;
    }

    public boolean containsJavaVariable(String boJavaName) {
        return javaVariableNames.contains(boJavaName);
    }

    public boolean definesTable() {
        return true;
    }

    public boolean isPersistable(Object object) {
        // Matches the exact runtime class name only, so a subclass of the listed class does not
        // count. A null object throws.
        return persistables.contains(object.getClass().getName());
    }

    public String getClassNameConstraint(ConnectionProvider prov) {
  	  return null;
    }

    public Map getAssociativeTableDefinitions(ConnectionProvider nameProvider) {
	  // Returns a new empty map on each call, because no associative tables exist.
	  return new HashMap();
    }
    

}
