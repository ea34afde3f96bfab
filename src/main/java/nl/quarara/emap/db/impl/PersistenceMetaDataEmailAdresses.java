/*
 * Maps EmailAdresses_Impl objects onto a three-column table, using static name tables filled once
 * at class load and one shared instance. Java property names translate to business field names,
 * which resolve to columns through the ConnectionProvider's OR mapping, while SQL types come from
 * its DB mapping. No relations are declared: the relation maps stay empty, so relation lookups
 * give null or false for any name.
 */
package nl.quarara.emap.db.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.ExtendedPersistenceMetaData;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class PersistenceMetaDataEmailAdresses implements ExtendedPersistenceMetaData
{
		/**
		 * Three Java properties, each with a direct business field and no relation-prefixed forms.
		 */
		private static Set javaVariableNames = new HashSet();
		/**
		 * Only sequence is a key property; identifier is not part of the key.
		 */
		private static Set javaPKVariableNames = new HashSet();
		private static Set persistables = new HashSet();
		private static Set backwardReferenceVariableNames = new HashSet();
		private static HashMap relationType = new HashMap();
		private static HashMap relationMultiplicity = new HashMap();
		private static HashMap fieldNames = new HashMap();
		private static HashMap fieldDescriptions = new HashMap();
		private static HashMap javaToBONameMapping = new HashMap();
		private static HashMap relationPMDs = new HashMap();
		private static HashMap associatedTables = new HashMap();
		private static HashMap associatedTableDefinitions = new HashMap();
		/**
		 * Created before the static block runs; the empty constructor makes that order harmless.
		 */
		private static PersistenceMetaData inst = new PersistenceMetaDataEmailAdresses();

		static
		{
		    // The exact class name that isPersistable accepts.
		    persistables.add("nl.quarara.emap.db.impl.EmailAdresses_Impl");

		    javaVariableNames.add("identifier");
		    javaVariableNames.add("emailAdress");
		    javaVariableNames.add("sequence");

		    //Primary key variable names
		    javaPKVariableNames.add("sequence");


		    //short fieldnames
		    fieldNames.put("Identifier","EMLID");
		    fieldNames.put("Sequence","EMLSEQ");
		    fieldNames.put("EmailAdress","EMLADR");

		    //Field descriptions
		    fieldDescriptions.put("Identifier", "eMail identifier");
		    fieldDescriptions.put("Sequence", "Volgnummer");
		    fieldDescriptions.put("EmailAdress", "eMail adres");

		    //Translation from Java variable names to business object field names
			javaToBONameMapping.put("identifier","Identifier");
			javaToBONameMapping.put("sequence","Sequence");
			javaToBONameMapping.put("emailAdress","EmailAdress");


		}

		private PersistenceMetaDataEmailAdresses()
		{
			//nothing
		}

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
		    return "EmailAdresses";
		}

		public String getTableName(String objectName, ConnectionProvider cp)
		{
		    return cp.getORMapping().getTableName(objectName, objectName.toUpperCase());
		}

		public String getTableName(ConnectionProvider cp)
		{
		    // Own table: the business name EmailAdresses with the short name EMLADRS.
		    return cp.getORMapping().getTableName("EmailAdresses", "EMLADRS");
		}

		public String getFieldDescription(String name)
		{
		    return (String)fieldDescriptions.get(name);
		}

		public String getFieldName(String fieldName, String objectName, ConnectionProvider cp)
		{
		    return cp.getORMapping().getTableFieldName(fieldName, objectName, fieldName.toUpperCase());
		}

		public String getFieldName(String name, ConnectionProvider cp)
		{
			// For example, EmailAdress gives EMLADR before the OR mapping decides; an unknown name
			// passes null as the short name.
			return cp.getORMapping().getTableFieldName(name, "EmailAdresses", (String)fieldNames.get(name));
		}

        public String getFieldNameForJavaField(String javaFieldName, ConnectionProvider cp)
        {
            // emailAdress becomes EmailAdress, then EMLADR, then goes through the OR mapping.
            return getFieldName((String)javaToBONameMapping.get(javaFieldName), cp);
        }


		public String getTableDescription()
		{
		    return "eMail adresses";
		}

		public String getTableDefinition(ConnectionProvider cp)
		{
		    // Two long columns with 15 digits, default 0 and NOT NULL. The address column uses the
		    // DB mapping's byte[] type with no default and no NOT NULL, so it may hold null.
		    return new String("CREATE TABLE " + cp.getPrefix() + getTableName(cp) +
		    " (" +
		 		getFieldName("Identifier", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("Sequence", cp) + " " + cp.getDBMapping().getSQLDefinition("long", 15, 0) + " DEFAULT 0 NOT NULL	," + 
				getFieldName("EmailAdress", cp) + " " + cp.getDBMapping().getSQLDefinition("byte[]", 0, 0) + "	" + 
				")"
		    );
		}

		public String [] [] getColumnDefinitions(ConnectionProvider cp)
		{
		    String [] [] columnDefinitions = new String[3][4];

		    columnDefinitions[0] = new String [] { getFieldName("Identifier", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "eMail identifier"};
		    columnDefinitions[1] = new String [] { getFieldName("Sequence", cp), cp.getDBMapping().getSQLDefinition("long", 15, 0), "0", " NOT NULL", "Volgnummer"};
		    // Matches the DDL, with a null default literal and an empty null clause for the binary
		    // column.
		    columnDefinitions[2] = new String [] { getFieldName("EmailAdress", cp), cp.getDBMapping().getSQLDefinition("byte[]", 0, 0), null, "", "eMail adres"};

		    return columnDefinitions;
		}

		public Map getIndexDefinitions(ConnectionProvider cp)
		{
		    HashMap indexDefinitions = new HashMap();
		    // Nothing is added in either branch, so the returned map is always empty.
		    if (cp.getDBMapping().addConstraintForeignKeyColumns())
		    {
		    }
		    return indexDefinitions;
		}

		public Map getConstraintDefinitions(ConnectionProvider cp)
		{
		    HashMap ConstraintDefinitions = new HashMap();
		    // The primary key is Sequence alone, matching javaPKVariableNames, and no foreign key
		    // is defined.
		    ConstraintDefinitions.put("JSQL_PK_EMAILADRESSES", " CONSTRAINT " + cp.getPrefix() + "JSQL_PK_EMAILADRESSES PRIMARY KEY(" 											+ getFieldName("Sequence", cp) + ")");
		    return ConstraintDefinitions;
		}

		public String [] [] getRelationColomnPairs(String javaFieldName, ConnectionProvider cp)
		{
		    // With no relations, the result is null for every name.
		    return (String[][])null;
		}

		public String [] [] getManyToManyColomnPairs(String javaFieldName, ConnectionProvider cp, String type)
		{
		    return (String[][])null;
		}

		public PersistenceMetaData getRelationPersistenceMetaData(String javaVariableNameOfRelation)
		{
			// relationPMDs, relationType and relationMultiplicity are never filled, so these
			// lookups return null.
			return (PersistenceMetaData)relationPMDs.get(javaVariableNameOfRelation);
		}

		public String getRelationType(String javaVariableNameOfRelation)
		{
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
		    // Always false, since the set stays empty.
		    return backwardReferenceVariableNames.contains(javaVariableNameOfRelation);
		}

		public Set getJavaVariableNames()
		{
			// Returns the live static set, so changes made by a caller are shared.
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
			// Checks the exact runtime class name; a null object throws.
			return persistables.contains(object.getClass().getName());
		}

        public String getClassNameConstraint(ConnectionProvider cp)
        {
            return null;
        }

        public Map getAssociativeTableDefinitions(ConnectionProvider cp)
        {
            // Returns a fresh empty map on each call.
            return new HashMap();
        }

        
}
