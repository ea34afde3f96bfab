// Stand-in for the maker's nl.quarara.jsql.sql.ExtendedPersistenceMetaData (not available): the full metadata
// the generated PersistenceMetaData* classes give: Java field names, table and column definitions,
// constraints, indexes and relations.
package nl.quarara.jsql.sql;

import java.util.Map;
import java.util.Set;

public interface ExtendedPersistenceMetaData extends PersistenceMetaData
{
	PersistenceMetaData getPersistingPMD();

	String getBusinessObjectName();

	String getTableName(String objectName, ConnectionProvider provider);

	String getFieldDescription(String name);

	String getFieldName(String mappedName, String className, ConnectionProvider provider);

	/** Column of a Java field name (e.g. "userId"); null for an unknown name. */
	String getFieldNameForJavaField(String javaName, ConnectionProvider provider);

	String getTableDescription();

	/** The CREATE TABLE statement. */
	String getTableDefinition(ConnectionProvider provider);

	/** Per column: name, SQL type, default literal, null clause, description. */
	String[][] getColumnDefinitions(ConnectionProvider provider);

	/** Index name to its complete CREATE INDEX statement. */
	Map getIndexDefinitions(ConnectionProvider provider);

	/** Constraint name to its " CONSTRAINT ..." clause (for ALTER TABLE ... ADD). */
	Map getConstraintDefinitions(ConnectionProvider provider);

	String getClassNameConstraint(ConnectionProvider provider);

	String[][] getRelationColomnPairs(String javaVariableName, ConnectionProvider provider);

	String[][] getManyToManyColomnPairs(String javaVariableName, ConnectionProvider provider, String associationTableName);

	PersistenceMetaData getRelationPersistenceMetaData(String javaVariableName);

	String getRelationType(String javaVariableName);

	String getRelationMultiplicity(String javaVariableName);

	String getAssociationTableName(String javaVariableName, ConnectionProvider provider);

	boolean isBackwardReference(String javaVariableName);

	Set getJavaVariableNames();

	Set getJavaPKFieldNames();

	boolean containsJavaVariable(String javaName);

	/** False for metadata that shares another's table. */
	boolean definesTable();

	Map getAssociativeTableDefinitions(ConnectionProvider provider);
}
