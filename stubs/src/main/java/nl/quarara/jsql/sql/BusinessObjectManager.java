// Stand-in for the maker's nl.quarara.jsql.sql.BusinessObjectManager (not available): the base of the
// generated *Manager_Impl classes. They read rows into objects and documents; the queries
// (nl.quarara.jsql.impl.QueryImplementation, nl.quarara.jsql.FreeQuery) hand them their result sets.
package nl.quarara.jsql.sql;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;

import nl.quarara.jsql.DBData;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public abstract class BusinessObjectManager
{
	/** Result shapes, as the generated managers ask for them. */
	public static final short OBJECT = 0, COLLECTION = -1, LIST_ITERATOR = -2, DOCUMENT = -3, DOCUMENT_FRAGMENT = -4, DOCUMENT_FRAGMENT_LIST = -5;

	public abstract ConnectionProvider getConnectionProvider() throws Exception;

	public abstract PersistenceMetaData getPersistenceMetaData();

	public abstract DBData getDBData();

	protected abstract Object getBusinessObject(ResultSet rs) throws Exception;

	protected abstract Collection getCollection(ResultSet rs) throws Exception;

	protected abstract ListIterator getListIterator(ResultSet rs) throws Exception;

	protected abstract Document getDocument(ResultSet rs) throws Exception;

	protected abstract DocumentFragment getDocumentFragment(ResultSet rs) throws Exception;

	protected abstract ArrayList getDocumentFragmentArrayList(ResultSet rs) throws Exception;

	/** The rows of the result set in the given shape; OBJECT gives the first row's object or null. */
	public Object read(ResultSet rs, short shape) throws Exception
	{
		switch (shape)
		{
			case OBJECT:
				return rs.next() ? getBusinessObject(rs) : null;
			case COLLECTION:
				return getCollection(rs);
			case LIST_ITERATOR:
				return getListIterator(rs);
			case DOCUMENT:
				return getDocument(rs);
			case DOCUMENT_FRAGMENT:
				return getDocumentFragment(rs);
			case DOCUMENT_FRAGMENT_LIST:
				return getDocumentFragmentArrayList(rs);
			default:
				throw new IllegalArgumentException("Unknown result shape " + shape);
		}
	}
}
