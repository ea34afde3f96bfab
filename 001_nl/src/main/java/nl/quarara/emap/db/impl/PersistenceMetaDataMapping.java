/*
 * Holds fixed, read-only persistence metadata for the "Mapping" business object and exposes it
 * through a single shared instance. Lookup tables filled once in static initializers link Java
 * property paths to business-object names, then to default column names, descriptions and related
 * metadata singletons. Each table or column name is resolved through the provider's OR mapping,
 * with the built-in name as the fallback. From those names the class builds the CREATE TABLE text,
 * column rows, primary and foreign key constraints, an optional index, and join column pairs for
 * its relations to action data, conditions and level breaks.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataMapping implements ExtendedPersistenceMetaData {
	/**
	 * Every Java property path this metadata recognises, including the nested path
	 * "ownedByActionDataAsMappings.id" and the three relation names added further down; 24 entries
	 * in all.
	 */
	private static Set javaVariableNames = new HashSet();

	/**
	 * The four key properties, in the same set of columns that getConstraintDefinitions puts into
	 * the primary key.
	 */
	private static Set javaPKVariableNames = new HashSet();

	/**
	 * Fully qualified class names that isPersistable accepts; the match is on the exact runtime
	 * class name.
	 */
	private static Set persistables = new HashSet();
	static {
		persistables.add("nl.quarara.emap.db.impl.Mapping_Impl");
	}

	/**
	 * Relation names that point back to an owning object rather than to owned children.
	 */
	private static Set backwardReferenceVariableNames = new HashSet();

	/**
	 * Relation property name to relation kind; all three relations registered below use "Owning".
	 */
	private static HashMap relationType = new HashMap();

	private static HashMap relationMultiplicity = new HashMap();

	/**
	 * Business-object field name to default column name, passed as the fallback when the OR
	 * mapping has no override; keyed by names such as "ActionId", not by Java property names.
	 */
	private static HashMap fieldNames = new HashMap();

	/**
	 * Business-object field name to a human-readable label; the same labels are repeated literally
	 * in getColumnDefinitions, so both places must change together.
	 */
	private static HashMap fieldDescriptions = new HashMap();

	/**
	 * Java property path to business-object field name; this is the first hop in
	 * getFieldNameForJavaField.
	 */
	private static HashMap javaToBONameMapping = new HashMap();

	/**
	 * Relation property name to the metadata singleton that describes the related table.
	 */
	private static HashMap relationPMDs = new HashMap();

	private static HashMap associatedTables = new HashMap();

	private static HashMap associatedTableDefinitions = new HashMap();

	/**
	 * Created while the class initializes, before the following static block fills the tables; the
	 * constructor touches no table, so that order causes no harm.
	 */
	private static PersistenceMetaData inst = new PersistenceMetaDataMapping();

	static {
		javaVariableNames.add("actionId");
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
		// The key is composite, made of four identifiers rather than a single id.
		javaPKVariableNames.add("actionId");

		javaPKVariableNames.add("mappingId");

		javaPKVariableNames.add("levelId");

		javaPKVariableNames.add("fieldId");
		// Relation properties are registered as Java variables too, so containsJavaVariable
		// returns true for them even though they have no column.
		javaVariableNames.add("ownedByActionDataAsMappings");
		javaVariableNames.add("condition");
		javaVariableNames.add("levelBreak");
		// Twenty columns, one for each plain property; relation properties have no entry here.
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
		fieldDescriptions.put("WrapField", "Wrapping field");
		fieldDescriptions.put("XMLPath", "XML path");
		fieldDescriptions.put("FixedValue", "Fixed values");
		fieldDescriptions.put("FormatOriginal", "Format original");
		fieldDescriptions.put("SkipZeroBlankField", "Skip Zero or blank values");
		fieldDescriptions.put("ReferenceCSVColumnId", "Reference CSV ColumnId");
		fieldDescriptions.put("ReferenceCSVColumnValue", "Reference CSV ");
		fieldDescriptions.put("RetrieveRubriekAccount", "Retrieve Field Account");
		fieldDescriptions.put("FieldMasterFile", "Field Master Files");
		// Both the flat "actionId" and the path through the owner,
		// "ownedByActionDataAsMappings.id", resolve to the same ActionId column, so either form
		// addresses one stored value.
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
		// Only the owner relation counts as a backward reference; "condition" and "levelBreak" are
		// forward relations to child rows.
		backwardReferenceVariableNames.add("ownedByActionDataAsMappings");

		relationType.put("ownedByActionDataAsMappings", "Owning");

		// Calling the other metadata classes' getInstance here makes them initialize as part of
		// this class's initialization.
		relationPMDs.put("ownedByActionDataAsMappings", PersistenceMetaDataActionData.getInstance());
		relationMultiplicity.put("ownedByActionDataAsMappings", "One to many");
		relationType.put("condition", "Owning");

		relationPMDs.put("condition", PersistenceMetaDataCondition.getInstance());
		relationMultiplicity.put("condition", "One to many");
		relationType.put("levelBreak", "Owning");

		relationPMDs.put("levelBreak", PersistenceMetaDataLevelBreak.getInstance());
		relationMultiplicity.put("levelBreak", "One to many");
	}

	/**
	 * Private so that inst stays the only instance.
	 */
	private PersistenceMetaDataMapping() {
		// do nothing.
	}

	public static PersistenceMetaData getInstance() {
		return inst;
	}

	/**
	 * The object persists its own table, so the persisting metadata is this same instance.
	 */
	public PersistenceMetaData getPersistingPMD() {
		return inst;
	}

	public String getBusinessObjectName() {
		return "Mapping";
	}

	/**
	 * The default table name is the object name in upper case, for example "Condition" becomes
	 * "CONDITION", unless the OR mapping overrides it.
	 */
	public String getTableName(String objectName, ConnectionProvider provider) {
		return provider.getORMapping().getTableName(objectName, objectName.toUpperCase());
	}

	public String getTableName(ConnectionProvider provider) {
		return provider.getORMapping().getTableName("Mapping", "MAPPING");
	}

	/**
	 * Takes a business-object name such as "FieldId"; any name not registered returns null.
	 */
	public String getFieldDescription(String name) {
		return (String) fieldDescriptions.get(name);
	}

	/**
	 * Generic form: the default column name is the field name in upper case, scoped to the given
	 * object name.
	 */
	public String getFieldName(String fieldName, String objectName, ConnectionProvider provider) {
		return provider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
	}

	/**
	 * Resolves through the Mapping object's column defaults, for example "XMLPath" falls back to
	 * "MAPXMLP"; an unknown name passes a null default on to the OR mapping.
	 */
	public String getFieldName(String name, ConnectionProvider provider) {
		return provider.getORMapping().getTableFieldName(name, "Mapping", (String) fieldNames.get(name));
	}

	/*
	 * @see PersistenceMetaData#getFieldNameForJavaField(String,
	 * ConnectionProvider)
	 */
	public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider provider) {
		// Two hops: "ownedByActionDataAsMappings.id" becomes "ActionId" and then the column whose
		// default is "MAPACTID"; a relation name such as "condition" has no entry, so a null name
		// is handed on.
		return getFieldName((String) javaToBONameMapping.get(javaFieldName), provider);
	}

	public String getTableDescription() {
		return "Mapping";
	}

	public String getTableDefinition(ConnectionProvider provider) {
		StringBuilder create = new StringBuilder();
		// The provider prefix goes directly in front of the resolved table name, with no separator
		// added here.
		create.append("CREATE TABLE ").append(provider.getPrefix()).append(getTableName(provider)).append(" (");
		// Numeric columns get the DB-specific "long" type with sizes 15 and 0, default 0, and are
		// NOT NULL.
		create.append(getFieldName("ActionId", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL\t,");
		create.append(getFieldName("MappingId", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL\t,");
		create.append(getFieldName("LevelId", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL\t,");
		create.append(getFieldName("FieldId", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL\t,");
		// Text columns get the DB-specific "String" type with their length and an empty-string
		// default.
		create.append(getFieldName("ColumnHead", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 50, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		create.append(getFieldName("FieldType", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 20, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		create.append(getFieldName("Format", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 10, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		create.append(getFieldName("Field", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 50, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		// Boolean columns use a quoted 'false' literal as the default.
		create.append(getFieldName("OddField", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0)).append(" DEFAULT 'false'").append(
				" NOT NULL\t,");
		create.append(getFieldName("TranslateTableId", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL\t,");
		create.append(getFieldName("Conversion", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 255, 0)).append(" DEFAULT ''").append(
				" NOT NULL\t,");
		create.append(getFieldName("WrapField", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0)).append(" DEFAULT 'false'").append(
				" NOT NULL\t,");
		create.append(getFieldName("XMLPath", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 255, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		create.append(getFieldName("FixedValue", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 50, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		create.append(getFieldName("FormatOriginal", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 10, 0)).append(" DEFAULT ''").append(
				" NOT NULL\t,");
		create.append(getFieldName("SkipZeroBlankField", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0)).append(" DEFAULT 'false'").append(
				" NOT NULL\t,");
		create.append(getFieldName("ReferenceCSVColumnId", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("long", 15, 0)).append(" DEFAULT 0").append(" NOT NULL\t,");
		create.append(getFieldName("ReferenceCSVColumnValue", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 5, 0)).append(" DEFAULT ''").append(" NOT NULL\t,");
		create.append(getFieldName("RetrieveRubriekAccount", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0)).append(" DEFAULT 'false'").append(
				" NOT NULL\t,");
		// The last column has no trailing comma, so any column added after it must add the comma
		// here first.
		create.append(getFieldName("FieldMasterFile", provider)).append(" ").append(
				provider.getDBMapping().getSQLDefinition("String", 50, 0)).append(" DEFAULT ''").append(" NOT NULL\t");
		// No key clause is written into the statement; keys come separately from
		// getConstraintDefinitions.
		create.append(")");
		return new String(create);
	}

	public String[][] getColumnDefinitions(ConnectionProvider provider) {
		// Twenty rows, one for each column and in CREATE TABLE order; each row is replaced below
		// by a five-element array.
		String[][] columnDefinitions = new String[20][4];
		// Row layout: column name, SQL type, default literal, nullability clause, description.
		columnDefinitions[0] = new String[] { getFieldName("ActionId", provider),
				provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Action Identifier" };
		columnDefinitions[1] = new String[] { getFieldName("MappingId", provider),
				provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Mapping Identifier" };
		columnDefinitions[2] = new String[] { getFieldName("LevelId", provider),
				provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Level Identifier" };
		columnDefinitions[3] = new String[] { getFieldName("FieldId", provider),
				provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Filed Identifier" };
		columnDefinitions[4] = new String[] { getFieldName("ColumnHead", provider),
				provider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Column head" };
		columnDefinitions[5] = new String[] { getFieldName("FieldType", provider),
				provider.getDBMapping().getSQLDefinition("String", 20, 0), "''", " NOT NULL", "Field type" };
		columnDefinitions[6] = new String[] { getFieldName("Format", provider),
				provider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Field format" };
		columnDefinitions[7] = new String[] { getFieldName("Field", provider),
				provider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Field" };
		columnDefinitions[8] = new String[] { getFieldName("OddField", provider),
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Odd field" };
		columnDefinitions[9] = new String[] { getFieldName("TranslateTableId", provider),
				provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Translatetable identifier" };
		columnDefinitions[10] = new String[] { getFieldName("Conversion", provider),
				provider.getDBMapping().getSQLDefinition("String", 255, 0), "''", " NOT NULL", "Conversion" };
		columnDefinitions[11] = new String[] { getFieldName("WrapField", provider),
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL", "Wrapping field" };
		columnDefinitions[12] = new String[] { getFieldName("XMLPath", provider),
				provider.getDBMapping().getSQLDefinition("String", 255, 0), "''", " NOT NULL", "XML path" };
		columnDefinitions[13] = new String[] { getFieldName("FixedValue", provider),
				provider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Fixed values" };
		columnDefinitions[14] = new String[] { getFieldName("FormatOriginal", provider),
				provider.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Format original" };
		columnDefinitions[15] = new String[] { getFieldName("SkipZeroBlankField", provider),
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL",
				"Skip Zero or blank values" };
		columnDefinitions[16] = new String[] { getFieldName("ReferenceCSVColumnId", provider),
				provider.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Reference CSV ColumnId" };
		columnDefinitions[17] = new String[] { getFieldName("ReferenceCSVColumnValue", provider),
				provider.getDBMapping().getSQLDefinition("String", 5, 0), "''", " NOT NULL", "Reference CSV " };
		columnDefinitions[18] = new String[] { getFieldName("RetrieveRubriekAccount", provider),
				provider.getDBMapping().getSQLDefinition("boolean", 0, 0), "'false'", " NOT NULL",
				"Retrieve Field Account" };
		columnDefinitions[19] = new String[] { getFieldName("FieldMasterFile", provider),
				provider.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Field Master Files" };
		return columnDefinitions;
	}

	public Map getIndexDefinitions(ConnectionProvider provider) {
		Map map = new HashMap();
		// The index entry is produced only when the DB mapping asks for extra indexes on foreign
		// key columns; otherwise an empty map is returned.
		if (provider.getDBMapping().addConstraintForeignKeyColumns()) {
			// Key and index name are both the prefixed "JSQL_FK_INDX_MAPPINGS"; the text covers
			// the ActionId column, the column used by the foreign key to action data.
			map
					.put(provider.getPrefix() + "JSQL_FK_INDX_MAPPINGS", provider.getDBMapping()
							.getConstraintForeignKeyColumns()
							+ " "
							+ provider.getPrefix()
							+ "JSQL_FK_INDX_MAPPINGS"
							+ " ON "
							+ provider.getPrefix() + getTableName(provider) + "(" + getFieldName("ActionId", provider)
							+ ")");
		}
		return map;
	}

	public Map getConstraintDefinitions(ConnectionProvider provider) {
		Map map = new HashMap();
		// Map keys are the bare constraint names, while the constraint names written into the SQL
		// carry the provider prefix.
		map.put("JSQL_PK_MAPPING", " CONSTRAINT " + provider.getPrefix() + "JSQL_PK_MAPPING" + " PRIMARY KEY("
				+ getFieldName("ActionId", provider) + " , " + getFieldName("MappingId", provider) + " , "
				+ getFieldName("LevelId", provider) + " , " + getFieldName("FieldId", provider) + ")");
		// ActionId references the Id column of the action data table; the ON DELETE CASCADE suffix
		// is added only where the DB mapping reports cascade support.
		map.put("JSQL_FK_MAPPING_MAPPINGS", " CONSTRAINT " + provider.getPrefix() + "JSQL_FK_MAPPING_MAPPINGS"
				+ " FOREIGN KEY(" + getFieldName("ActionId", provider) + ")" + " REFERENCES " + provider.getPrefix()
				+ PersistenceMetaDataActionData.getInstance().getTableName(provider) + " ("
				+ PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider) + ")"
				+ (provider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : ""));
		return map;
	}

	/**
	 * Each pair is {related table.column, this table.column}, with both sides carrying the
	 * provider prefix, for use in join conditions.
	 */
	public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider provider) {
		if (javaFieldName.equals("ownedByActionDataAsMappings")) {
			return new String[][] {
					{ provider.getPrefix() + PersistenceMetaDataActionData.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataActionData.getInstance().getFieldName("Id", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider) } };
		} else if (javaFieldName.equals("condition")) {
			// Condition rows join on all four key columns, one pair per column, so the related
			// table carries the full composite key.
			return new String[][] {
					{ provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataCondition.getInstance().getFieldName("ActionId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider) },
					{ provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataCondition.getInstance().getFieldName("MappingId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("MappingId", provider) },
					{ provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataCondition.getInstance().getFieldName("LevelId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("LevelId", provider) },
					{ provider.getPrefix() + PersistenceMetaDataCondition.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataCondition.getInstance().getFieldName("FieldId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("FieldId", provider) } };
		} else if (javaFieldName.equals("levelBreak")) {
			// Level-break rows join the same way as conditions, across all four key columns.
			return new String[][] {
					{ provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataLevelBreak.getInstance().getFieldName("ActionId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("ActionId", provider) },
					{ provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataLevelBreak.getInstance().getFieldName("MappingId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("MappingId", provider) },
					{ provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataLevelBreak.getInstance().getFieldName("LevelId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("LevelId", provider) },
					{ provider.getPrefix() + PersistenceMetaDataLevelBreak.getInstance().getTableName(provider) + "."
							+ PersistenceMetaDataLevelBreak.getInstance().getFieldName("FieldId", provider),
							provider.getPrefix() + getTableName(provider) + "." + getFieldName("FieldId", provider) } };
		} else {
			// Returns null for any name that is not one of the three relations, plain columns
			// included.
			return null;
		}
	}

	/*
	 * @see PersistenceMetaData#getManyToManyColomnPairs(String,
	 * ConnectionProvider, String)
	 */
	public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider provider, String type) {
		// This object declares no many-to-many relations, so there are never column pairs to
		// return.
		return null;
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

	/**
	 * The table name is looked up in associatedTables by relation name and then resolved through
	 * getTableName.
	 */
	public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider provider) {
		return getTableName((String) associatedTables.get(javaVariableNameOfRelation), provider);
	}

	public boolean isBackwardReference(String javaVariableNameOfRelation) {
		// True only for "ownedByActionDataAsMappings".
		return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
	}

	public Set getJavaVariableNames() {
		// The static set itself is returned, so a caller that changes it changes it for every user
		// of this metadata.
		return javaVariableNames;
	}

	/*
	 * @see PersistenceMetaData#getJavaPKFieldNames()
	 */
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
		// Compares the exact runtime class name, so a subclass of the listed class is not
		// accepted; a null argument throws NullPointerException.
		return persistables.contains(object.getClass().getName());
	}

	public String getClassNameConstraint(ConnectionProvider provider) {
		// No class-name constraint applies to this table.
		return null;
	}

	public Map getAssociativeTableDefinitions(ConnectionProvider provider) {
		// A new empty map on each call, since this object has no association tables.
		return new HashMap();
	}
}
