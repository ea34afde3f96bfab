/*
 * Maps Condition_Impl objects onto a relational table. Static sets and maps, filled once at class
 * load, hold the Java property names, the primary-key names, the short column names and
 * descriptions, and the single owning relation to the Mapping metadata. One shared instance
 * answers lookups from those tables and builds DDL text (CREATE TABLE, column rows, index, primary
 * and foreign keys) on demand. Business field names such as ActionId are the common key: Java
 * names are first translated to them, then resolved to columns through the ConnectionProvider's OR
 * mapping, while SQL types come from its DB mapping.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataCondition implements ExtendedPersistenceMetaData
{
		/**
		 * Java property names the class recognises, both plain and prefixed with the owning
		 * relation name, plus the relation name itself; containsJavaVariable and
		 * getJavaVariableNames read this set.
		 */
		private static Set javaVariableNames = new HashSet();
		/**
		 * Primary key subset; it holds only the unprefixed forms.
		 */
		private static Set javaPKVariableNames = new HashSet();
		/**
		 * Fully qualified class names that isPersistable accepts.
		 */
		private static Set persistables = new HashSet();
		private static Set backwardReferenceVariableNames = new HashSet();
		private static HashMap relationType = new HashMap();
		private static HashMap relationMultiplicity = new HashMap();
		/**
		 * Business field name to short column name, used by getFieldName(String, cp).
		 */
		private static HashMap fieldNames = new HashMap();
		private static HashMap fieldDescriptions = new HashMap();
		/**
		 * Java property name to business field name; the plain and the
		 * ownedByMappingAsCondition-prefixed spellings land on the same business name.
		 */
		private static HashMap javaToBONameMapping = new HashMap();
		private static HashMap relationPMDs = new HashMap();
		/**
		 * Never filled here, so lookups by relation name yield null.
		 */
		private static HashMap associatedTables = new HashMap();
		private static HashMap associatedTableDefinitions = new HashMap();
		/**
		 * This field initializer runs before the static block below. The private constructor does
		 * no work, so the instance can be created before the tables are filled within the same
		 * class initialisation.
		 */
		private static PersistenceMetaData inst = new PersistenceMetaDataCondition();

		static
		{
		    persistables.add("nl.quarara.emap.db.impl.Condition_Impl");

		    // Each of the four shared key columns is listed twice, once as its own property and
		    // once reached through the owning mapping, so both spellings count as variables.
		    javaVariableNames.add("actionId");
		    javaVariableNames.add("ownedByMappingAsCondition.actionId");
		    javaVariableNames.add("mappingId");
		    javaVariableNames.add("ownedByMappingAsCondition.mappingId");
		    javaVariableNames.add("levelId");
		    javaVariableNames.add("ownedByMappingAsCondition.levelId");
		    javaVariableNames.add("fieldId");
		    javaVariableNames.add("ownedByMappingAsCondition.fieldId");
		    javaVariableNames.add("sequence");
		    javaVariableNames.add("conditionIncludeExclude");
		    javaVariableNames.add("field");
		    javaVariableNames.add("operatorField");
		    javaVariableNames.add("valueField");

		    //Primary key variable names
		    javaPKVariableNames.add("actionId");
		    // Five-part key, matching the PRIMARY KEY built in getConstraintDefinitions.
		    javaPKVariableNames.add("mappingId");
		    javaPKVariableNames.add("levelId");
		    javaPKVariableNames.add("fieldId");
		    javaPKVariableNames.add("sequence");


		    // The relation itself counts as a variable, but it has no entry in javaToBONameMapping
		    // or fieldNames.
		    javaVariableNames.add("ownedByMappingAsCondition");

		    //short fieldnames
		    fieldNames.put("ActionId","CNDACTID");
		    fieldNames.put("MappingId","CNDMAPID");
		    fieldNames.put("LevelId","CNDLVLID");
		    fieldNames.put("FieldId","CNDFLDID");
		    fieldNames.put("Sequence","CNDSEQ");
		    fieldNames.put("ConditionIncludeExclude","CNDINEX");
		    fieldNames.put("Field","CNDFLD");
		    fieldNames.put("OperatorField","CNDOFLD");
		    fieldNames.put("ValueField","CNDVFLD");

		    //Field descriptions
		    fieldDescriptions.put("ActionId", "Action identifier");
		    fieldDescriptions.put("MappingId", "Mapping identifier");
		    fieldDescriptions.put("LevelId", "Level identifier");
		    fieldDescriptions.put("FieldId", "Field identifier");
		    fieldDescriptions.put("Sequence", "Sequence");
		    fieldDescriptions.put("ConditionIncludeExclude", "Action in or exclude");
		    fieldDescriptions.put("Field", "Field");
		    fieldDescriptions.put("OperatorField", "Operator");
		    fieldDescriptions.put("ValueField", "Value");

		    //Translation from Java variable names to business object field names
			javaToBONameMapping.put("actionId","ActionId");
			javaToBONameMapping.put("ownedByMappingAsCondition.actionId","ActionId");
			javaToBONameMapping.put("mappingId","MappingId");
			javaToBONameMapping.put("ownedByMappingAsCondition.mappingId","MappingId");
			javaToBONameMapping.put("levelId","LevelId");
			javaToBONameMapping.put("ownedByMappingAsCondition.levelId","LevelId");
			javaToBONameMapping.put("fieldId","FieldId");
			javaToBONameMapping.put("ownedByMappingAsCondition.fieldId","FieldId");
			javaToBONameMapping.put("sequence","Sequence");
			javaToBONameMapping.put("conditionIncludeExclude","ConditionIncludeExclude");
			javaToBONameMapping.put("field","Field");
			javaToBONameMapping.put("operatorField","OperatorField");
			javaToBONameMapping.put("valueField","ValueField");


		    // The owning relation is marked as a backward reference, and its metadata is the
		    // Mapping class's shared instance, which the join pairs and the foreign key both read.
		    backwardReferenceVariableNames.add("ownedByMappingAsCondition");
		    relationType.put("ownedByMappingAsCondition","Owning");
		    relationMultiplicity.put("ownedByMappingAsCondition","One to many");
		    relationPMDs.put("ownedByMappingAsCondition",PersistenceMetaDataMapping.getInstance());

		}

		private PersistenceMetaDataCondition()
		{
			//nothing
		}

		/**
		 * Single shared instance; the private constructor prevents others.
		 */
		public static PersistenceMetaData getInstance()
		{
			return inst;
		}

		public PersistenceMetaData getPersistingPMD()
		{
			return inst;
		}

		public String getBusinessObjectName()
		{
		    return "Condition";
		}

		/**
		 * Resolves a table for any object name, passing the uppercased name alongside it; a null
		 * name throws in toUpperCase.
		 */
		public String getTableName(String objectName, ConnectionProvider cp)
		{
		    return cp.getORMapping().getTableName(objectName, objectName.toUpperCase());
		}

		public String getTableName(ConnectionProvider cp)
		{
		    // Own table: the OR mapping gets the business name Condition and the short name
		    // CNDTBL.
		    return cp.getORMapping().getTableName("Condition", "CNDTBL");
		}

		public String getFieldDescription(String name)
		{
		    return (String)fieldDescriptions.get(name);
		}

		public String getFieldName(String fieldName, String objectName, ConnectionProvider cp)
		{
		    // Same pattern for columns of an arbitrary object, with the uppercased field name as
		    // the short name.
		    return cp.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
		}

		public String getFieldName(String name, ConnectionProvider cp)
		{
			// Looks up the short column for a business field name, for example ActionId gives
			// CNDACTID, and lets the OR mapping resolve the final column; an unknown name passes
			// null as the short name.
			return cp.getORMapping().getTableFieldName(name, "Condition", (String)fieldNames.get(name));
		}

        public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider cp)
        {
            // Two-step translation: ownedByMappingAsCondition.levelId becomes LevelId, then
            // CNDLVLID, then goes through the OR mapping. A name missing from javaToBONameMapping,
            // such as ownedByMappingAsCondition, passes null on.
            return getFieldName((String)javaToBONameMapping.get(javaFieldName), cp);
        }


		public String getTableDescription()
		{
		    return "Condition table";
		}

		public String getTableDefinition(ConnectionProvider cp)
		{
		    // Concatenates the prefix and the resolved table name, then nine column clauses with
		    // the key columns first. The five numeric columns use the DB mapping's long type with
		    // 15 digits and default 0. The four text columns use its String type with length 10 or
		    // 50 and default ''. Constraints are not in this text; getConstraintDefinitions
		    // supplies them.
		    return new String("CREATE TABLE " + cp.getPrefix() + getTableName(cp) +
		    " (" +
		 		getFieldName("ActionId", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("MappingId", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("LevelId", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("FieldId", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("Sequence", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("ConditionIncludeExclude", cp) + " " + cp.getDBMapping().getSQLDefinition("String", 10, 0) + " DEFAULT '' NOT NULL	," + 
				getFieldName("Field", cp) + " " + cp.getDBMapping().getSQLDefinition("String", 50, 0) + " DEFAULT '' NOT NULL	," + 
				getFieldName("OperatorField", cp) + " " + cp.getDBMapping().getSQLDefinition("String", 10, 0) + " DEFAULT '' NOT NULL	," + 
				getFieldName("ValueField", cp) + " " + cp.getDBMapping().getSQLDefinition("String", 50, 0) + " DEFAULT '' NOT NULL	" + 
				")"
		    );
		}

		public String [] [] getColumnDefinitions(ConnectionProvider cp)
		{
		    // Each row is replaced by a five-element array holding column name, SQL type, default
		    // literal, null clause and description, in the same order as the CREATE TABLE text.
		    String [] [] columnDefinitions = new String[9][4];

		    columnDefinitions[0] = new String [] { getFieldName("ActionId", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Action identifier"};
		    columnDefinitions[1] = new String [] { getFieldName("MappingId", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Mapping identifier"};
		    columnDefinitions[2] = new String [] { getFieldName("LevelId", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Level identifier"};
		    columnDefinitions[3] = new String [] { getFieldName("FieldId", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Field identifier"};
		    columnDefinitions[4] = new String [] { getFieldName("Sequence", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Sequence"};
		    columnDefinitions[5] = new String [] { getFieldName("ConditionIncludeExclude", cp), cp.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Action in or exclude"};
		    columnDefinitions[6] = new String [] { getFieldName("Field", cp), cp.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Field"};
		    columnDefinitions[7] = new String [] { getFieldName("OperatorField", cp), cp.getDBMapping().getSQLDefinition("String", 10, 0), "''", " NOT NULL", "Operator"};
		    columnDefinitions[8] = new String [] { getFieldName("ValueField", cp), cp.getDBMapping().getSQLDefinition("String", 50, 0), "''", " NOT NULL", "Value"};

		    return columnDefinitions;
		}

		public Map getIndexDefinitions(ConnectionProvider cp)
		{
		    HashMap indexDefinitions = new HashMap();
		    // The foreign key index is produced only when the DB mapping asks for it; otherwise
		    // the returned map is empty.
		    if (cp.getDBMapping().addConstraintForeignKeyColumns())
		    {
		        // The key is the prefixed index name. The value starts with the DB mapping's own
		        // text and covers the four columns shared with the Mapping table, without
		        // Sequence.
		        indexDefinitions.put(cp.getPrefix() + "JSQL_FK_INDX_CONDITION", cp.getDBMapping().getConstraintForeignKeyColumns() + " " + cp.getPrefix() + "JSQL_FK_INDX_CONDITION ON " + cp.getPrefix() + getTableName(cp) + "("												+ getFieldName("ActionId", cp) + " , " 												+ getFieldName("MappingId", cp) + " , " 												+ getFieldName("LevelId", cp) + " , " 												+ getFieldName("FieldId", cp) + ")");
		    }
		    return indexDefinitions;
		}

		public Map getConstraintDefinitions(ConnectionProvider cp)
		{
		    HashMap ConstraintDefinitions = new HashMap();
		    // Primary key over all five key columns, so rows that share the four mapping columns
		    // must differ in Sequence.
		    ConstraintDefinitions.put("JSQL_PK_CONDITION", " CONSTRAINT " + cp.getPrefix() + "JSQL_PK_CONDITION PRIMARY KEY(" 											+ getFieldName("ActionId", cp) + " , " 											+ getFieldName("MappingId", cp) + " , " 											+ getFieldName("LevelId", cp) + " , " 											+ getFieldName("FieldId", cp) + " , " 											+ getFieldName("Sequence", cp) + ")");
		    // Foreign key from the first four key columns to the Mapping table's columns of the
		    // same business names, in the same order; ON DELETE CASCADE is appended only when the
		    // DB mapping reports support for it.
		    ConstraintDefinitions.put("JSQL_FK_CONDITION_CONDITION", " CONSTRAINT " + cp.getPrefix() + "JSQL_FK_CONDITION_CONDITION FOREIGN KEY(" 										+ getFieldName("ActionId", cp) + " , " 										+ getFieldName("MappingId", cp) + " , " 										+ getFieldName("LevelId", cp) + " , " 										+ getFieldName("FieldId", cp) + ")"										+  " REFERENCES " + cp.getPrefix() + PersistenceMetaDataMapping.getInstance().getTableName(cp)										+ " (" + PersistenceMetaDataMapping.getInstance().getFieldName("ActionId", cp) + " " 											 + ", " + PersistenceMetaDataMapping.getInstance().getFieldName("MappingId", cp) + " " 											 + ", " + PersistenceMetaDataMapping.getInstance().getFieldName("LevelId", cp) + " " 											 + ", " + PersistenceMetaDataMapping.getInstance().getFieldName("FieldId", cp) 										+")" + (cp.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : ""));
		    return ConstraintDefinitions;
		}

		public String [] [] getRelationColomnPairs(String javaFieldName, ConnectionProvider cp)
		{
		    // Only the owning relation yields join pairs; any other name returns null.
		    if (javaFieldName.equals("ownedByMappingAsCondition"))
		    {
		        // Each pair is the prefixed Mapping table and column, then the prefixed Condition
		        // table and column, for one shared key field, in ActionId, MappingId, LevelId,
		        // FieldId order.
		        return new String [][] { { cp.getPrefix() + PersistenceMetaDataMapping.getInstance().getTableName(cp) + "." + PersistenceMetaDataMapping.getInstance().getFieldName("ActionId", cp), cp.getPrefix() + getTableName(cp)  + "." + getFieldName("ActionId", cp)  }
, { cp.getPrefix() + PersistenceMetaDataMapping.getInstance().getTableName(cp) + "." + PersistenceMetaDataMapping.getInstance().getFieldName("MappingId", cp), cp.getPrefix() + getTableName(cp)  + "." + getFieldName("MappingId", cp)  }
, { cp.getPrefix() + PersistenceMetaDataMapping.getInstance().getTableName(cp) + "." + PersistenceMetaDataMapping.getInstance().getFieldName("LevelId", cp), cp.getPrefix() + getTableName(cp)  + "." + getFieldName("LevelId", cp)  }
, { cp.getPrefix() + PersistenceMetaDataMapping.getInstance().getTableName(cp) + "." + PersistenceMetaDataMapping.getInstance().getFieldName("FieldId", cp), cp.getPrefix() + getTableName(cp)  + "." + getFieldName("FieldId", cp)  }
		        };
		    }
		    return (String[][])null;
		}

		public String [] [] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider cp, String type)
		{
		    // No many-to-many relations exist, so the result is null for every input.
		    return (String[][])null;
		}

		public PersistenceMetaData getRelationPersistenceMetaData(String javaVariableNameOfRelation)
		{
			// Gives the Mapping metadata for ownedByMappingAsCondition and null for any other
			// name.
			return (PersistenceMetaData)relationPMDs.get(javaVariableNameOfRelation);
		}

		public String getRelationType(String javaVariableNameOfRelation)
		{
			// Gives "Owning" for the single relation and null otherwise; multiplicity below
			// follows the same rule.
			return (String)relationType.get(javaVariableNameOfRelation);
		}

		public String getRelationMultiplicity(String javaVariableNameOfRelation)
		{
			return (String)relationMultiplicity.get(javaVariableNameOfRelation);
		}

		public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider cp)
		{
			return this.getTableName((String)associatedTables.get(javaVariableNameOfRelation), cp);
		}

		public boolean isBackwardReference(String javaVariableNameOfRelation)
		{
		    return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
		}

		public Set getJavaVariableNames()
		{
			// Returns the live static set, so any change a caller makes is seen by every later
			// caller.
			return javaVariableNames;
		}

        public Set getJavaPKFieldNames()
        {
            return javaPKVariableNames;
        }


		public boolean containsJavaVariable(String javaFieldName)
		{
			return javaVariableNames.contains(javaFieldName);
		}

		public boolean definesTable()
		{
			return true;
		}

		public boolean isPersistable(Object object)
		{
			// Compares the exact runtime class name, so a subclass of Condition_Impl is not
			// accepted; a null object throws.
			return persistables.contains(object.getClass().getName());
		}

        public String getClassNameConstraint(ConnectionProvider cp)
        {
            return null;
        }

        public Map getAssociativeTableDefinitions(ConnectionProvider cp)
        {
            // Returns a new empty map on each call, since this table has no associative tables.
            return new HashMap();
        }

        
}
