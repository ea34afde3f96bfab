/*
 * Describes how TranslateDefinitionLine objects map onto their table: one row per line of a
 * translate definition, keyed by the owning definition's id plus a sequence number. A static block
 * fills the name, description and relation tables; the methods answer from them or build DDL and
 * join text through the provider's OR and DB mappings. The owner relation is flagged as a backward
 * reference and linked to the definition metadata. That metadata supplies the table and Id column
 * used by the foreign key, the optional foreign-key index and the join column pair. The plain
 * foreign-key field and the dotted path through the owner both resolve to the same column.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataTranslateDefinitionLine implements ExtendedPersistenceMetaData {

    /**
     * Holds the plain field names, the dotted path through the owner and the relation name itself.
     * getJavaVariableNames returns this shared set, not a copy.
     */
    private static Set javaVariableNames;
    private static Set javaPKVariableNames;
    private static Set persistables;
    /**
     * Only the owner relation is listed, so isBackwardReference is true for that one name alone.
     */
    private static Set backwardReferenceVariableNames;
    private static HashMap relationType; 
    private static HashMap relationMultiplicity; 
    private static HashMap fieldNames; 
    private static HashMap fieldDescriptions; 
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
        // Set before the relation map is filled. The call to the definition metadata may start its
        // static setup, which asks back for this instance and must not find null.
        inst = (PersistenceMetaData) new PersistenceMetaDataTranslateDefinitionLine();

        persistables.add("nl.quarara.emap.db.impl.TranslateDefinitionLine_Impl");

        javaVariableNames.add("sequence");
        javaVariableNames.add("from");
        javaVariableNames.add("to");
        javaVariableNames.add("type");
        javaVariableNames.add("translateDefinitionId");
        // Dotted path from a line through its owning definition to that definition's id.
        javaVariableNames.add("ownedByTranslateDefinitionAsTranslateDefinitionLines.id");

        // Composite key: a line is identified by its definition's id together with its sequence
        // number.
        javaPKVariableNames.add("translateDefinitionId");
        javaPKVariableNames.add("sequence");

        // Relations
        javaVariableNames.add("ownedByTranslateDefinitionAsTranslateDefinitionLines");

        // Fields
        fieldNames.put("Sequence", "TRDFLSEQ");
        fieldNames.put("From", "TRDFLFRM");
        fieldNames.put("To", "TRDFLTO");
        fieldNames.put("Type", "TRDFLTYP");
        // Same built-in column name as the definition table's Id column, so with built-in names
        // the join reads TRDFID on both sides.
        fieldNames.put("TranslateDefinitionId", "TRDFID");

        fieldDescriptions.put("Sequence", "Sequence");
        fieldDescriptions.put("From", "From");
        fieldDescriptions.put("To", "To");
        fieldDescriptions.put("Type", "Type");
        fieldDescriptions.put("TranslateDefinitionId", "Translate Definition identifier");

        javaToBONameMapping.put("sequence", "Sequence");
        javaToBONameMapping.put("from", "From");
        javaToBONameMapping.put("to", "To");
        javaToBONameMapping.put("type", "Type");
        javaToBONameMapping.put("translateDefinitionId", "TranslateDefinitionId");
        // The plain field and the dotted owner path both map to TranslateDefinitionId, so
        // getFieldNameForJavaField gives the same column for either.
        javaToBONameMapping.put("ownedByTranslateDefinitionAsTranslateDefinitionLines.id", "TranslateDefinitionId");

        backwardReferenceVariableNames.add("ownedByTranslateDefinitionAsTranslateDefinitionLines");
        relationType.put("ownedByTranslateDefinitionAsTranslateDefinitionLines", "Owning");
        relationMultiplicity.put("ownedByTranslateDefinitionAsTranslateDefinitionLines", "One to many");
        // The owning side points back at this class too, so each metadata object can reach the
        // other.
        relationPMDs.put("ownedByTranslateDefinitionAsTranslateDefinitionLines", PersistenceMetaDataTranslateDefinition.getInstance());
    }
    
    private PersistenceMetaDataTranslateDefinitionLine() {
    }

    public static PersistenceMetaData getInstance() {
        return inst;
    }

    public PersistenceMetaData getPersistingPMD() {
        return inst;
    }

    public String getBusinessObjectName() {
        return "TranslateDefinitionLine";
    }

    public String getTableName(String boName, ConnectionProvider prov) {
        // Offers the upper-cased business-object name as the default table name. A null name
        // throws.
        return prov.getORMapping().getTableName(boName, boName.toUpperCase());
    }

    public String getTableName(ConnectionProvider prov) {
        return prov.getORMapping().getTableName("TranslateDefinitionLine", "TRDEFL");
    }

    public String getFieldDescription(String boFieldName) {
        return (String) fieldDescriptions.get(boFieldName);
    }

    public String getFieldName(String boFieldName, String boName, ConnectionProvider prov) {
        // Offers the upper-cased field name as the default instead of the fieldNames entry, e.g.
        // "From" gives "FROM" rather than "TRDFLFRM".
        return prov.getORMapping().getTableFieldName(boFieldName, boName, boFieldName.toUpperCase());
    }

    public String getFieldName(String boFieldName, ConnectionProvider prov) {
        // A name without a fieldNames entry passes null as the built-in column name.
        return prov.getORMapping().getTableFieldName(boFieldName, "TranslateDefinitionLine", (String) fieldNames.get(boFieldName));
    }

    public String getFieldNameForJavaField(String boJavaName, ConnectionProvider prov) {
        // Example: "ownedByTranslateDefinitionAsTranslateDefinitionLines.id" maps to
        // "TranslateDefinitionId", whose built-in column is "TRDFID". The bare relation name has
        // no mapping, so null is passed on.
        return getFieldName((String) javaToBONameMapping.get(boJavaName), prov);
    }

    public String getTableDescription() {
        return "Translate Table entries";
    }

    public String getTableDefinition(ConnectionProvider prov) {
        // Column order, types and sizes must match getColumnDefinitions. The foreign-key column
        // comes last, so it alone lacks the trailing comma.
        return new String(new StringBuilder()
        .append("CREATE TABLE ")
        .append(prov.getPrefix())
        .append(getTableName(prov))
        .append(" (")
        .append(getFieldName("Sequence", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0").append(" NOT NULL") .append("\t,")

        .append(getFieldName("From", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("String", 25, 0))
        .append(" DEFAULT ''").append(" NOT NULL") .append("\t,")

        .append(getFieldName("To", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("String", 25, 0))
        .append(" DEFAULT ''").append(" NOT NULL") .append("\t,")

        .append(getFieldName("Type", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("String", 10, 0))
        .append(" DEFAULT ''").append(" NOT NULL") .append("\t,")

        .append(getFieldName("TranslateDefinitionId", prov)).append(" ")
        .append(prov.getDBMapping().getSQLDefinition("long", 15, 0))
        .append(" DEFAULT 0").append(" NOT NULL\t") 

        .append(")")
        .toString());
    }

    public String[][] getColumnDefinitions(ConnectionProvider prov) {
        // Five rows, one per column in table order. Each row is replaced by a five-entry array of
        // name, SQL type, default, null clause and description, so the outer length must equal the
        // number of rows filled.
        String[][] columns = new String[5][4];
        int i = 0;

        columns[i]= new String[] { 
            getFieldName("Sequence", prov), 
            prov.getDBMapping().getSQLDefinition("long", 15, 0), 
            "0", " NOT NULL", "Sequence"};
        i++;
        columns[i]= new String[] { 
            getFieldName("From", prov), 
            prov.getDBMapping().getSQLDefinition("String", 25, 0), 
            "''", " NOT NULL", "From"};
        i++;
        columns[i]= new String[] { 
            getFieldName("To", prov), 
            prov.getDBMapping().getSQLDefinition("String", 25, 0), 
            "''", " NOT NULL", "To"};
        i++;
        columns[i]= new String[] { 
            getFieldName("Type", prov), 
            prov.getDBMapping().getSQLDefinition("String", 10, 0), 
            "''", " NOT NULL", "Type"};
        i++;
        columns[i]= new String[] { 
            getFieldName("TranslateDefinitionId", prov), 
            prov.getDBMapping().getSQLDefinition("long", 15, 0), 
            "0", " NOT NULL", "Translate Definition identifier"};
        return columns;
    }

    public java.util.Map getIndexDefinitions(ConnectionProvider prov) {
        // Stays empty unless the DB mapping asks for indexes on foreign-key columns.
        HashMap indexMap = new HashMap();

        StringBuilder sb;

        if (prov.getDBMapping().addConstraintForeignKeyColumns()) {
            sb = new StringBuilder(); 
            // The statement starts with text supplied by the DB mapping, then the prefixed index
            // name, then ON the prefixed table with the foreign-key column in brackets.
            sb.append(prov.getDBMapping().getConstraintForeignKeyColumns())
                .append(" ")
                .append(prov.getPrefix())
                .append("JSQL_FK_INDX_TRNSLTD_426233470")
                .append(" ON ")
                .append(prov.getPrefix())
                .append(getTableName(prov))
                .append("(")
                .append(getFieldName("TranslateDefinitionId", prov))
                .append(")");
            // Unlike the keys in getConstraintDefinitions, this key includes the provider prefix.
            indexMap.put(new StringBuilder().append(prov.getPrefix()).append("JSQL_FK_INDX_TRNSLTD_426233470").toString(), sb.toString());
        }
        return indexMap;
    } 

    public java.util.Map getConstraintDefinitions(ConnectionProvider prov) {
        StringBuilder sb;
        HashMap constraintMap = new HashMap();

        sb = new StringBuilder(); 
        // Key columns are ordered definition id first, then sequence. A set gives no order, so
        // this order comes from this code, not from javaPKVariableNames.
        sb.append(" CONSTRAINT ").append(prov.getPrefix()).append("JSQL_PK_TRNSLTDFNTNL_983580789 PRIMARY KEY(")
            .append(getFieldName("TranslateDefinitionId", prov))
            .append(" , ")
            .append(getFieldName("Sequence", prov))
            .append(")");
        constraintMap.put("JSQL_PK_TRNSLTDFNTNL_983580789", sb.toString());
        sb = new StringBuilder(); 
        // The referenced table and Id column come from the definition metadata through the same
        // provider, so they match the names that side creates. ON DELETE CASCADE is added only
        // when the DB mapping reports cascade support; otherwise deleting a definition leaves its
        // lines to be removed some other way.
        sb.append(" CONSTRAINT ").append(prov.getPrefix()).append("JSQL_FK_TR_TRNSLTDF_1305419528 FOREIGN KEY(")
            .append(getFieldName("TranslateDefinitionId", prov))
            .append(") REFERENCES ")
            .append(prov.getPrefix())
            .append(PersistenceMetaDataTranslateDefinition.getInstance().getTableName(prov))
            .append(" (")
            .append(PersistenceMetaDataTranslateDefinition.getInstance().getFieldName("Id", prov))
            .append(")")
            .append((prov.getDBMapping().cascadeDeletionSupport()?" ON DELETE CASCADE ":""));
        constraintMap.put("JSQL_FK_TR_TRNSLTDF_1305419528", sb.toString());
        
        return constraintMap;
    }

    public String[][] getRelationColomnPairs(String boJavaName, ConnectionProvider prov) {
        // Returns one pair: the definition table's Id column first and this table's foreign-key
        // column second, each prefixed and joined by a dot. The definition side's pair likewise
        // puts its own column second. Other names give null.
        if (boJavaName.equals("ownedByTranslateDefinitionAsTranslateDefinitionLines")) {
            return new String[][] {
            { new StringBuilder()
                .append(prov.getPrefix())
                .append(PersistenceMetaDataTranslateDefinition.getInstance().getTableName(prov))
                .append(".")
                .append(PersistenceMetaDataTranslateDefinition.getInstance().getFieldName("Id", prov))
                .toString(),
                new StringBuilder()
                .append(prov.getPrefix())
                .append(getTableName(prov))
                .append(".")
                .append(getFieldName("TranslateDefinitionId", prov))
                .toString()
            }
        };
        }
        return null;
    }

    public String[][] getManyToManyColomnPairs(String boJavaName, ConnectionProvider prov, String ownerJavaNameOfRelation) {
        // No many-to-many relation exists here, so the result is null.
        return null;
    }

    public PersistenceMetaData getRelationPersistenceMetaData(String boJavaName) {
        // Only the owner relation has linked metadata; any other name gives null.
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
        // Matches the exact runtime class name only, so subclasses do not match. A null object
        // throws.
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
