// Stand-in for the maker's nl.quarara.jsql.DBConfig (not available): the ORM's behaviour switches that the
// generated classes read once.
package nl.quarara.jsql;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMImplementation;

public class DBConfig
{
	/**
	 * Relations (e.g. the mappings of an action) are read from the database on every call rather than kept
	 * in their owner, since rows are also added through the managers, which their owner would not see.
	 */
	public static boolean getCacheObjectRelations()
	{
		return false;
	}

	/** Changes are written when they are made, also inside a transaction (which commits or rolls them back). */
	public static boolean getDeferUpdates()
	{
		return false;
	}

	public static DOMImplementation getDOMImplementation()
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
