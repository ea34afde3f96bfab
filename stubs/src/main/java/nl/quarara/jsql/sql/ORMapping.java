// Stand-in for the object-relational name mapping of the maker's jsql ORM (not available), reached through
// ConnectionProvider.getORMapping(): it may rename tables and columns. This program renames none, so the
// names the generated metadata proposes are used.
package nl.quarara.jsql.sql;

public class ORMapping
{
	public String getTableName(String objectName, String defaultTableName)
	{
		return defaultTableName;
	}

	public String getTableFieldName(String fieldName, String objectName, String defaultFieldName)
	{
		return defaultFieldName;
	}
}
