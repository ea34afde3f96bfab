/*
 * Declares how ActionData records are created, found, updated in bulk and removed, as an extension
 * of nl.quarara.vegas.persistence.Manager. ActionDataManagerFactory hands out the implementation,
 * and every method declares Exception.
 */
package nl.quarara.emap.db;

public interface ActionDataManager extends nl.quarara.vegas.persistence.Manager
{
	public ActionData create(long id) throws java.lang.Exception;

	public ActionData create(ActionDataDataBean actionDataDataBean) throws java.lang.Exception;

	public ActionData findOrCreate(long id) throws java.lang.Exception;

	/**
	 * generalUpdate takes a column name and a value as plain strings, and generalDelete takes a
	 * raw clause string, so callers build these pieces themselves.
	 */
	public int generalUpdate(String columnName, String value) throws java.lang.Exception;
	public int generalDelete(String clause) throws java.lang.Exception;

	public void add(ActionDataDataBean actionDataDataBean) throws java.lang.Exception;

	/**
	 * There are two lookups by key, one taking a boxed Long and one a primitive long.
	 */
	public ActionData findByPrimaryKey(java.lang.Long primaryKey) throws java.lang.Exception;
	public ActionData findByPrimaryKey(long id) throws java.lang.Exception;
	public void removeByPrimaryKey(long id) throws java.lang.Exception;

	/**
	 * These Query reads mirror the ActionData relation accessors: first match, Collection, DOM
	 * Document, DocumentFragment, and an ArrayList of fragments.
	 */
	public ActionData getFirstObject(nl.quarara.jsql.Query query) throws java.lang.Exception;
	public java.util.Collection getCollection(nl.quarara.jsql.Query query) throws java.lang.Exception;
	public org.w3c.dom.Document getDocument(nl.quarara.jsql.Query query) throws java.lang.Exception;
	public org.w3c.dom.DocumentFragment getDocumentFragment(nl.quarara.jsql.Query query) throws java.lang.Exception;
	public java.util.ArrayList getDocumentFragmentArrayList(nl.quarara.jsql.Query query) throws java.lang.Exception;
}
