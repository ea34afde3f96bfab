// Stand-in for the maker's nl.quarara.jsql.sql.DBMapping (not available): the SQL dialect of the database,
// here H2 in DB2 mode standing in for the eMap library on the AS/400.
package nl.quarara.jsql.sql;

import java.sql.Types;

public class DBMapping
{
	/**
	 * Java type of a field to its column type. Booleans are stored as the text 'true'/'false' (the queries
	 * of the program compare them with 'true'); the column ignores case, since the driver writes a Boolean
	 * as TRUE/FALSE.
	 */
	public String getSQLDefinition(String javaType, int length, int decimals)
	{
		if ("String".equals(javaType))
			return "VARCHAR(" + length + ")";
		if ("long".equals(javaType))
			return "BIGINT";
		if ("int".equals(javaType))
			return "INTEGER";
		if ("boolean".equals(javaType))
			return "VARCHAR_IGNORECASE(5)";
		throw new IllegalArgumentException("No column type for " + javaType);
	}

	/** The JDBC type a value of the given Java type is bound as. */
	public int getJDBCTypeFor(String javaType)
	{
		if ("long".equals(javaType))
			return Types.BIGINT;
		if ("int".equals(javaType))
			return Types.INTEGER;
		return Types.VARCHAR;
	}

	/** The generated SQL is valid as it is. */
	public String convertSQLStatement(String sql)
	{
		return sql;
	}

	/** Foreign key columns get an index. */
	public boolean addConstraintForeignKeyColumns()
	{
		return true;
	}

	/** The statement start of such an index. */
	public String getConstraintForeignKeyColumns()
	{
		return "CREATE INDEX";
	}

	/** Foreign keys delete the owned rows with their owner. */
	public boolean cascadeDeletionSupport()
	{
		return true;
	}
}
