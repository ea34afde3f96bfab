// Stand-in for the maker's nl.quarara.jsql.sql.DBObjectIDGenerator (not available): the metadata of the ORM's
// own table of named values, which each application's PersistenceMetaDataSet lists first. DBManager keeps
// the data version of the database in it.
package nl.quarara.jsql.sql;

public class DBObjectIDGenerator implements PersistenceMetaData
{
	private static final DBObjectIDGenerator instance = new DBObjectIDGenerator();

	private DBObjectIDGenerator()
	{
	}

	public static DBObjectIDGenerator getInstance()
	{
		return instance;
	}

	public String getTableName(ConnectionProvider provider)
	{
		return provider.getORMapping().getTableName("JSQLObjectID", "JSQLOID");
	}

	/** "Name" (the key) or "Value". */
	public String getFieldName(String name, ConnectionProvider provider)
	{
		return provider.getORMapping().getTableFieldName(name, "JSQLObjectID", "Name".equals(name) ? "OIDNAME" : "OIDVALUE");
	}

	public String getTableDefinition(ConnectionProvider provider)
	{
		return "CREATE TABLE " + provider.getPrefix() + getTableName(provider) + " (" + getFieldName("Name", provider) + " "
				+ provider.getDBMapping().getSQLDefinition("String", 50, 0) + " NOT NULL PRIMARY KEY, " + getFieldName("Value", provider) + " "
				+ provider.getDBMapping().getSQLDefinition("String", 50, 0) + ")";
	}

	/** No business object is stored in this table. */
	public boolean isPersistable(Object object)
	{
		return false;
	}
}
