/*
 * Holds the fixed persistence metadata for a filter business object: its Java field names, primary
 * key, column names, descriptions and owning relation to action data. The static maps are filled
 * once at class load and read through a single shared instance. Lookups pass through the
 * connection provider's OR mapping, so table and column names can be renamed per connection. DDL
 * strings for the table, index and constraints are built on each call from the provider's prefix
 * and database mapping.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataFilter
	implements ExtendedPersistenceMetaData
{
	/**
	 * Java-side field names the persistence layer may read or write, including the dotted path
	 * into the owning relation's id.
	 */
	private static Set javaVariableNames = new HashSet();
	/**
	 * Java fields forming the primary key; the composite key in getConstraintDefinitions uses the
	 * same two columns.
	 */
	private static Set javaPKVariableNames = new HashSet();
	private static Set persistables = new HashSet();
	private static Set backwardReferenceVariableNames = new HashSet();
	/**
	 * Keyed by relation field name; only ownedByActionDataAsFilters has entries in this map and
	 * the other relation maps.
	 */
	private static HashMap relationType = new HashMap();
	private static HashMap relationMultiplicity = new HashMap();
	/**
	 * Keyed by business field name (capitalized), not Java field name; the value is the default
	 * column name before the OR mapping applies.
	 */
	private static HashMap fieldNames = new HashMap();
	private static HashMap fieldDescriptions = new HashMap();
	/**
	 * Both actionId and ownedByActionDataAsFilters.id map to ActionId, so the scalar field and the
	 * relation's id resolve to the same column.
	 */
	private static HashMap javaToBONameMapping = new HashMap();
	private static HashMap relationPMDs = new HashMap();
	private static HashMap associatedTables = new HashMap();
	private static HashMap associatedTableDefinitions = new HashMap();
	/**
	 * Field initializers and the static block run in text order, so all maps exist before this
	 * instance is created; the empty constructor reads none of them.
	 */
	private static PersistenceMetaData inst = new PersistenceMetaDataFilter();

	static
	{
		{
			
			persistables.add("nl.quarara.emap.db.impl.Filter_Impl");
			
			javaVariableNames.add("actionIncludeExclude");
			
			javaVariableNames.add("field");
			
			javaVariableNames.add("operatorField");
			
			javaVariableNames.add("valueField");
			
			javaVariableNames.add("actionId");
			
			javaVariableNames.add("ownedByActionDataAsFilters.id");
			javaPKVariableNames.add("actionId");
			
			javaVariableNames.add("sequence");
			javaPKVariableNames.add("sequence");
			
			javaVariableNames.add("ownedByActionDataAsFilters");
	
		}
		{
			
			fieldNames.put("ActionIncludeExclude", "FLTINEX");
			
			fieldNames.put("Field", "FLTFLD");
			
			fieldNames.put("OperatorField", "FLTOFLD");
			
			fieldNames.put("ValueField", "FLTVFLD");
			
			fieldNames.put("ActionId", "FLTACTID");
			
			fieldNames.put("Sequence", "FLTSEQ");
		}
		{
			
			fieldDescriptions.put("ActionIncludeExclude", "Action in or exclude");
			
			fieldDescriptions.put("Field", "Field");
			
			fieldDescriptions.put("OperatorField", "Operator");
			
			fieldDescriptions.put("ValueField", "Value");
			
			fieldDescriptions.put("ActionId", "ActionID");
			
			fieldDescriptions.put("Sequence", "Sequence");
		}
		{
			
			javaToBONameMapping.put("actionIncludeExclude","ActionIncludeExclude");
			
			javaToBONameMapping.put("field","Field");
			
			javaToBONameMapping.put("operatorField","OperatorField");
			
			javaToBONameMapping.put("valueField","ValueField");
			
			javaToBONameMapping.put("actionId","ActionId");
			
			javaToBONameMapping.put("ownedByActionDataAsFilters.id","ActionId");
			
			javaToBONameMapping.put("sequence","Sequence");
		}
		{
			backwardReferenceVariableNames.add("ownedByActionDataAsFilters");
			relationType.put("ownedByActionDataAsFilters","Owning");
			relationMultiplicity.put("ownedByActionDataAsFilters","One to many");
			// Calling getInstance here loads the action data metadata class during this class's
			// static initialization.
			relationPMDs.put("ownedByActionDataAsFilters", PersistenceMetaDataActionData.getInstance());
			
		}
	}
	private PersistenceMetaDataFilter() //avoid external instantiation
	{
	}
	public static PersistenceMetaData getInstance()
	{
		return inst;
	}
	/**
	 * A filter persists through its own metadata, so the same singleton is returned.
	 */
	public PersistenceMetaData getPersistingPMD()
	{
		return inst;
	}

	public String getBusinessObjectName()
	{
		return "Filter";
	}

	/**
	 * The upper-cased object name is passed to the OR mapping along with the name itself.
	 */
	public String getTableName(String objectName, ConnectionProvider connectionProvider)
	{
		return connectionProvider.getORMapping().getTableName(objectName, objectName.toUpperCase());
	}

	public String getTableName(ConnectionProvider connectionProvider)
	{
		// Passes the business object name "Filter" and the fixed name "FLTTBL" to the OR mapping.
		return connectionProvider.getORMapping().getTableName(getBusinessObjectName(), "FLTTBL");
	}

	public String getFieldDescription(String fieldName)
	{
		return (String) fieldDescriptions.get(fieldName);
	}

	public String getFieldName(String fieldName, String objectName, ConnectionProvider connectionProvider)
	{
		// The upper-cased field name is passed to the OR mapping along with the field and object
		// names.
		return connectionProvider.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
	}

	public String getFieldName(String fieldName, ConnectionProvider connectionProvider)
	{
		// Expects a business name such as "Sequence"; a Java name such as "sequence" has no key
		// here, so null goes to the mapping.
		return connectionProvider.getORMapping().getTableFieldName(fieldName, getBusinessObjectName(), (String) fieldNames.get(fieldName));
	}

	public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider connectionProvider)
	{
		// Two-step lookup: for example "sequence" maps to "Sequence", which then maps to the
		// default column FLTSEQ.
		return getFieldName((String) javaToBONameMapping.get(javaFieldName), connectionProvider);
	}

	public String getTableDescription()
	{
		return "Filter table";
	}

	public String getTableDefinition(ConnectionProvider connectionProvider)
	{
				
		// Columns appear in the same order and with the same types as getColumnDefinitions:
		// strings default to an empty literal, longs to 0, and all are NOT NULL. The prefix goes
		// before the mapped table name, for example prefix "X_" yields "CREATE TABLE X_" plus the
		// name. Keys are not declared here; they come from getConstraintDefinitions.
		return new String(new StringBuilder("CREATE TABLE ").append(connectionProvider.getPrefix()).append(getTableName(connectionProvider)).append(" (")
			.append(getFieldName("ActionIncludeExclude", connectionProvider))
			.append(" ").append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
			.append(" DEFAULT '").append("'").append(" NOT NULL\t,")
			.append(getFieldName("Field", connectionProvider))
			.append(" ").append(connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0))
			.append(" DEFAULT '").append("'").append(" NOT NULL\t,")
			.append(getFieldName("OperatorField", connectionProvider))
			.append(" ").append(connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0))
			.append(" DEFAULT '").append("'").append(" NOT NULL\t,")
			.append(getFieldName("ValueField", connectionProvider))
			.append(" ").append(connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0))
			.append(" DEFAULT '").append("'").append(" NOT NULL\t,")
			.append(getFieldName("ActionId", connectionProvider))
			.append(" ").append(connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0))
			.append(" DEFAULT 0").append(" NOT NULL\t,")
			.append(getFieldName("Sequence", connectionProvider))
			.append(" ").append(connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0))
			.append(" DEFAULT 0").append(" NOT NULL\t").append(")"));
	}

	public String[][] getColumnDefinitions(ConnectionProvider connectionProvider)
	{
		// Each row is then replaced by a five-element array: column name, SQL type, default
		// literal, nullability clause and description.
		String columnDefinitions[][] = new String[6][4];
		
		columnDefinitions[0] = new String[]{
			getFieldName("ActionIncludeExclude", connectionProvider),
			connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0),
			"''", " NOT NULL", "Action in or exclude"
		};
		
		columnDefinitions[1] = new String[]{
			getFieldName("Field", connectionProvider),
			connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0),
			"''", " NOT NULL", "Field"
		};
		
		columnDefinitions[2] = new String[]{
			getFieldName("OperatorField", connectionProvider),
			connectionProvider.getDBMapping().getSQLDefinition("String", 10, 0),
			"''", " NOT NULL", "Operator"
		};
		
		columnDefinitions[3] = new String[]{
			getFieldName("ValueField", connectionProvider),
			connectionProvider.getDBMapping().getSQLDefinition("String", 50, 0),
			"''", " NOT NULL", "Value"
		};
		
		columnDefinitions[4] = new String[]{
			getFieldName("ActionId", connectionProvider),
			connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0),
			"0", " NOT NULL", "ActionID"
		};
		
		columnDefinitions[5] = new String[]{
			getFieldName("Sequence", connectionProvider),
			connectionProvider.getDBMapping().getSQLDefinition("long", 15, 0),
			"0", " NOT NULL", "Sequence"
		};
		
		return columnDefinitions;
	}

	public Map getIndexDefinitions(ConnectionProvider connectionProvider)
	{
		HashMap map = new HashMap();
		
		// The index is only added when the database mapping asks for indexes on foreign key
		// columns; otherwise the map is empty. The key is the prefixed index name, and the value
		// is the mapping's statement text followed by that name and the prefixed table with the
		// ActionId column.
		if (connectionProvider.getDBMapping().addConstraintForeignKeyColumns())
			map.put(new StringBuilder().append(connectionProvider.getPrefix()).append("JSQL_FK_INDX_FILTERS").toString(), new StringBuilder().append(connectionProvider.getDBMapping().getConstraintForeignKeyColumns()).append(" ").append(connectionProvider.getPrefix()).append("JSQL_FK_INDX_FILTERS").append(" ON ").append(connectionProvider.getPrefix()).append(getTableName(connectionProvider)).append("(").append(getFieldName("ActionId", connectionProvider)).append(")").toString());
		
		return map;
	}

	public Map getConstraintDefinitions(ConnectionProvider connectionProvider)
	{
		HashMap map = new HashMap();
		
		StringBuilder sb = new StringBuilder();
		// The map keys are unprefixed, but the constraint names inside the SQL carry the
		// connection prefix.
		sb.append(" CONSTRAINT ").append(connectionProvider.getPrefix()).append("JSQL_PK_FILTER PRIMARY KEY(");
		sb.append(getFieldName("ActionId", connectionProvider)).append(" , ");
		sb.append(getFieldName("Sequence", connectionProvider)).append(")");
		map.put("JSQL_PK_FILTER", sb.toString());
		
		// Links the ActionId column to the Id column of the action data table, each resolved
		// through that class's own metadata and the same prefix. Cascading delete is appended only
		// when the database mapping reports support for it.
		map.put("JSQL_FK_FILTER_FILTERS", new StringBuilder()
			.append(" CONSTRAINT ").append(connectionProvider.getPrefix())
			.append("JSQL_FK_FILTER_FILTERS FOREIGN KEY(")
			.append(getFieldName("ActionId", connectionProvider))
			.append(") REFERENCES ").append(connectionProvider.getPrefix())
			
			.append(PersistenceMetaDataActionData.getInstance().getTableName(connectionProvider)).append(" (")
			.append(PersistenceMetaDataActionData.getInstance().getFieldName("Id", connectionProvider)).append(")")
			.append(connectionProvider.getDBMapping().cascadeDeletionSupport() ? " ON DELETE CASCADE " : "")
			.toString());
				
		return map;
	}

	public String[][] getRelationColomnPairs(String javaFieldName, ConnectionProvider connectionProvider)
	{
		
		// ownedByActionDataAsFilters is the only relation; any other name returns null.
		if(javaFieldName.equals("ownedByActionDataAsFilters"))
		{
			
			// One pair of prefixed, table-qualified columns: the parent's Id first, then this
			// table's ActionId.
			return new String[][]{
				 { 
					new StringBuilder()
					.append(connectionProvider.getPrefix())
					
					.append(PersistenceMetaDataActionData.getInstance().getTableName(connectionProvider))
					.append(".")
					.append(PersistenceMetaDataActionData.getInstance().getFieldName("Id", connectionProvider))
					.toString(),
					new StringBuilder()
					.append(connectionProvider.getPrefix())
					.append(getTableName(connectionProvider))
					.append(".")
					.append(getFieldName("ActionId", connectionProvider))
					.toString(),
				} 
			};
		}
		return null;
	}

	public String[][] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider connectionProvider, String keyFieldName)
	{
		// No many-to-many relations are defined, so there are never column pairs.
		return null;
	}

	public PersistenceMetaData getRelationPersistenceMetaData(String javaFieldName)
	{
		return (PersistenceMetaData) relationPMDs.get(javaFieldName);
	}

	public String getRelationType(String javaVariableNameOfRelation)
	{
		return (String) relationType.get(javaVariableNameOfRelation);
	}

	public String getRelationMultiplicity(String javaVariableNameOfRelation)
	{
		return (String) relationMultiplicity.get(javaVariableNameOfRelation);
	}

	public String getAssociationTableName(String javaVariableNameOfRelation, ConnectionProvider connectionProvider)
	{
		return getTableName((String) associatedTables.get(javaVariableNameOfRelation), connectionProvider);
	}

	public boolean isBackwardReference(String javaVariableNameOfRelation)
	{
		return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
	}

	/**
	 * Returns the shared static set itself, so any change a caller makes is seen by every later
	 * caller.
	 */
	public Set getJavaVariableNames()
	{
		return javaVariableNames;
	}

	public Set getJavaPKFieldNames()
	{
		return javaPKVariableNames;
	}

	public boolean containsJavaVariable(String fieldName)
	{
		return javaVariableNames.contains(fieldName);
	}

	public boolean definesTable()
	{
		return true;
	}

	/**
	 * Compares the exact runtime class name, so only Filter_Impl qualifies and its subclasses do
	 * not.
	 */
	public boolean isPersistable(Object object)
	{
		return persistables.contains(object.getClass().getName());
	}

	public String getClassNameConstraint(ConnectionProvider connectionProvider)
	{
		return null;
	}

	public Map getAssociativeTableDefinitions(ConnectionProvider connectionProvider)
	{
		// A new empty map on each call: no associative tables are defined for this object.
		return new HashMap();
	}
}
