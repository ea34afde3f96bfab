// Stand-in for the maker's nl.quarara.jsql.sql.QueryTranslator (not available): turns the object query
// language of the program into SQL. A query names business objects and their Java fields (e.g.
// "SELECT MAX( sequence ) FROM Filter WHERE actionId = 3", or the filter "userId = 'x'"); these become the
// table (with the provider's prefix) and the columns of the given metadata. Quoted literals and everything
// else stay as written. "?name" marks a parameter, bound by the caller.
package nl.quarara.jsql.sql;

import java.util.List;
import java.util.Map;

import nl.quarara.jsql.exception.JSQLException;

public class QueryTranslator
{
	public static String translateObjectQuery(String query, PersistenceMetaData pmd, ConnectionProvider provider) throws JSQLException
	{
		return translate(query, pmd, provider, null, null);
	}

	/**
	 * As translateObjectQuery; each "?name" becomes a JDBC '?' and its value from parameters is added to
	 * values, in order.
	 */
	public static String translate(String query, PersistenceMetaData pmd, ConnectionProvider provider, Map parameters, List<Object> values)
			throws JSQLException
	{
		ExtendedPersistenceMetaData epmd = (pmd instanceof ExtendedPersistenceMetaData) ? (ExtendedPersistenceMetaData) pmd : null;
		StringBuilder sql = new StringBuilder();
		int n = query.length();
		int i = 0;
		while (i < n)
		{
			char c = query.charAt(i);
			int j = i + 1;
			if (c == '\'')
			{
				// a literal, with '' as an escaped quote
				while (j < n && (query.charAt(j) != '\'' || (j + 1 < n && query.charAt(j + 1) == '\'')))
					j += (query.charAt(j) == '\'') ? 2 : 1;
				j = Math.min(j + 1, n);
				sql.append(query, i, j);
			}
			else if (c == '?' && j < n && Character.isJavaIdentifierStart(query.charAt(j)))
			{
				while (j < n && Character.isJavaIdentifierPart(query.charAt(j)))
					j++;
				String name = query.substring(i + 1, j);
				if (values == null || parameters == null || !parameters.containsKey(name))
					throw new JSQLException("No value for parameter ?" + name + " in: " + query);
				values.add(parameters.get(name));
				sql.append('?');
			}
			else if (Character.isJavaIdentifierStart(c))
			{
				while (j < n && (Character.isJavaIdentifierPart(query.charAt(j)) || query.charAt(j) == '.'))
					j++;
				sql.append(translateName(query.substring(i, j), epmd, provider));
			}
			else if (Character.isDigit(c))
			{
				while (j < n && (Character.isLetterOrDigit(query.charAt(j)) || query.charAt(j) == '.'))
					j++;
				sql.append(query, i, j);
			}
			else
				sql.append(c);
			i = j;
		}
		return sql.toString();
	}

	private static String translateName(String name, ExtendedPersistenceMetaData pmd, ConnectionProvider provider)
	{
		if (pmd != null)
		{
			if (pmd.containsJavaVariable(name))
			{
				String column = pmd.getFieldNameForJavaField(name, provider);
				if (column != null)
					return column;
			}
			if (name.equals(pmd.getBusinessObjectName()))
				return provider.getPrefix() + pmd.getTableName(provider);
		}
		return name;
	}
}
