/*
 * Maps rows of one database table, keyed by five columns (three action, mapping and level longs, a
 * field id and a field string), to LevelBreak objects, and answers primary-key, delete, maximum
 * and free-form update and delete requests against that table. There is one manager per DBData,
 * and it takes table and column names from the shared PersistenceMetaData so that the SQL follows
 * the provider's mapping and prefix. Each JDBC method borrows a connection from the provider and
 * returns it in a finally block. Rows become business objects through getBusinessObject, which
 * checks the shared cache before building a LevelBreak_Impl. Query results can also come back as
 * DOM documents, fragments or lists of fragments, with one "levelbreak" element per row.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;

import nl.quarara.emap.db.LevelBreak;
import nl.quarara.emap.db.LevelBreakDataBean;
import nl.quarara.emap.db.LevelBreakManager;
import nl.quarara.emap.db.LevelBreakPK;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.Cache;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.RemoveException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.ListIteratorImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.BusinessObjectManager;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.jsql.sql.QueryTranslator;
import nl.quarara.vegas.meta.AttributeMeta;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Node;

public class LevelBreakManager_Impl extends BusinessObjectManager implements LevelBreakManager {
	/**
	 * Names the application whose default DBData the no-argument getInstance uses.
	 */
	private static final String _APPLICATION = "emap";

	private static DOMImplementation _domImplementation = DBConfig.getDOMImplementation();
	private static AttributeAccessor _generalAccessor = new AttributeAccessor();
	private static boolean _verbose = Log.debug();
	/**
	 * Shared by every instance and by the static addBOFieldsToElement; it resolves logical
	 * attribute names such as "ActionId" to table and column names for a given provider.
	 */
	private static PersistenceMetaData _pmd = nl.quarara.emap.db.impl.PersistenceMetaDataLevelBreak.getInstance();
	/**
	 * Registry of managers keyed by DBData; getInstance fills it lazily and never removes entries.
	 */
	private static java.util.Hashtable _instances = new java.util.Hashtable();
	/**
	 * Database this manager works against; it is also part of every cache key, so the same key in
	 * two databases gives two separate cache entries.
	 */
	private DBData dbd;

	/**
	 * Private so that managers are only obtained through getInstance and its registry.
	 */
	private LevelBreakManager_Impl(DBData _dbd) {
		dbd = _dbd;
	}

	public static LevelBreakManager getInstance() {
		return getInstance(nl.quarara.jsql.DBData.getDefaultDBData(_APPLICATION));
	}

	/**
	 * A null DBData is rejected with IllegalArgumentException rather than stored as a key. Later
	 * calls with the same DBData key return the manager created by the first call.
	 */
	public static LevelBreakManager getInstance(DBData dbd) {
		if (dbd == null) {
			throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
		}
		LevelBreakManager_Impl inst = (LevelBreakManager_Impl) _instances.get(dbd);
		if (inst == null) {
			inst = new LevelBreakManager_Impl(dbd);
			_instances.put(dbd, inst);
		}
		return inst;
	}

	public DBData getDBData() {
		return dbd;
	}


	/*************************************************************************
	 *
	 * Convenience Methods
	 *
	 *************************************************************************/

	public LevelBreak create(LevelBreakDataBean bean) throws Exception {
		// create and add build the same object from a bean and run assureStorage on it; only
		// create returns the object.
		LevelBreak_Impl impl = new LevelBreak_Impl(dbd, bean);
		impl.assureStorage();
		return impl;
	}

	public LevelBreak create(long _actionId, long _mappingId, long _levelId, long _fieldId, String _field) throws Exception {
		LevelBreak_Impl obj = new LevelBreak_Impl(dbd, _actionId, _mappingId, _levelId, _fieldId, _field);
		obj.assureStorage();
		return obj;
	}

	/**
	 * Rebuilds the five-part key from the current row, reading each column by its
	 * provider-specific name, so the cursor must already be on a row.
	 */
	private LevelBreakPK getPK(ResultSet rs) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		LevelBreakPK inst = new LevelBreakPK();
		inst.setActionId(rs.getLong(_pmd.getFieldName("ActionId", provider)));
		inst.setMappingId(rs.getLong(_pmd.getFieldName("MappingId", provider)));
		inst.setLevelId(rs.getLong(_pmd.getFieldName("LevelId", provider)));
		inst.setFieldId(rs.getLong(_pmd.getFieldName("FieldId", provider)));
		inst.setField(rs.getString(_pmd.getFieldName("Field", provider)));
		return inst;
	}

	/**
	 * A FinderException from the lookup, thrown when no row matches, leads to creating a new
	 * LevelBreak from the key's five parts. Any other exception propagates.
	 */
	public LevelBreak findOrCreate(LevelBreakPK key) throws Exception {
		LevelBreak obj;
		try {
			obj = findByPrimaryKey(key);
		} catch (FinderException fe) {
			obj = create(key.getActionId(), key.getMappingId(), key.getLevelId(), key.getFieldId(), key.getField());
		}
		return obj;
	}

	public void add(LevelBreakDataBean inst) throws Exception {
		LevelBreak_Impl impl = new LevelBreak_Impl(dbd, inst);
		impl.assureStorage();
	}

	public void removeByPrimaryKey(LevelBreakPK key) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		// The cached object is looked up before the delete so that it can be removed from the
		// cache once the row is gone. It may be null.
		LevelBreak cachedObject = getCachedObjectByPrimaryKey(key);

		DBConnection dbc;
		// Inside an atomic transaction the connection comes from the transaction and is tied to
		// the cached object being changed. Otherwise a plain connection is borrowed from the
		// provider.
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
		} else {
			dbc = provider.getConnection();
		}

		String pskey = "nl.quarara.emap.db.LevelBreak.removeByPrimaryKey";
		try {
			PreparedStatement prep = (PreparedStatement) dbc.getPreparedStatement(pskey);
			// A null statement means none is prepared under this key yet, so the DELETE is built
			// from mapped names and registered under the key for reuse.
			if (prep == null) {
				prep = (PreparedStatement) dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + _pmd.getTableName(provider) + " WHERE " + _pmd.getFieldName("ActionId", provider) + "=? AND " + _pmd.getFieldName("MappingId", provider) + "=? AND " + _pmd.getFieldName("LevelId", provider) + "=? AND " + _pmd.getFieldName("FieldId", provider) + "=? AND " + _pmd.getFieldName("Field", provider) + "=?");
			}
			prep.setLong(1, key.getActionId());
			prep.setLong(2, key.getMappingId());
			prep.setLong(3, key.getLevelId());
			prep.setLong(4, key.getFieldId());
			prep.setString(5, key.getField());

			// Zero deleted rows raises RemoveException("Key not found"), and the cache is left as
			// it was.
			int count = prep.executeUpdate();
			if (count == 0) {
				throw new RemoveException("Key not found");
			}
			if (cachedObject != null) {
				DBPersistenceManager.removeFromCache(cachedObject);
			}
		} catch (SQLException e) {
			// JSQLException instances are rethrown without logging. Other SQL errors are logged
			// first, and both are rethrown.
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			// The connection goes back to the provider on every path, including the
			// RemoveException thrown above.
			provider.returnConnection(dbc);
		}
	}

	/**
	 * A cache hit skips the database. Otherwise getResultSet throws FinderException when no row
	 * matches, so a return from here is never null.
	 */
	public LevelBreak findByPrimaryKey(LevelBreakPK key) throws Exception {
		LevelBreak levelBreak = getCachedObjectByPrimaryKey(key);
		if (levelBreak != null) {
			return levelBreak;
		}
		ResultSet rs = null;
		try {
			rs = getResultSet(key);
			// getResultSet has already moved the cursor to the first row, so getBusinessObject
			// reads that row without calling next.
			return (LevelBreak) getBusinessObject(rs);
		} finally {
			if (rs != null) {
				try {
					// Closing errors are logged and swallowed so that they cannot hide the result
					// or an exception from the lookup.
					rs.close();
				} catch (Exception ignore) {
					Log.error(ignore.getMessage());
				}
			}
		}
	}

	/**
	 * Runs the primary-key SELECT and returns a detached copy of the rows, positioned on the first
	 * match. Callers read the current row directly and must not call next first.
	 */
	public ResultSet getResultSet(LevelBreakPK key) throws Exception {
		ResultSet rs = null;
		String pskey = "nl.quarara.emap.db.LevelBreak.findByPrimaryKey1";
		Object inst = null;
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc = provider.getConnection();

		try {
			PreparedStatement prep = (PreparedStatement) dbc.getPreparedStatement(pskey);
			if (prep == null) {
				prep = (PreparedStatement) dbc.getPreparedStatement(pskey, " SELECT *  FROM " + provider.getPrefix() + _pmd.getTableName(provider) + " WHERE " + _pmd.getFieldName("ActionId", provider) + "=? AND " + _pmd.getFieldName("MappingId", provider) + "=? AND " + _pmd.getFieldName("LevelId", provider) + "=? AND " + _pmd.getFieldName("FieldId", provider) + "=? AND " + _pmd.getFieldName("Field", provider) + "=?");
			}
			prep.setLong(1, key.getActionId());
			prep.setLong(2, key.getMappingId());
			prep.setLong(3, key.getLevelId());
			prep.setLong(4, key.getFieldId());
			prep.setString(5, key.getField());

			prep.executeQuery();
			ResultSet live = prep.getResultSet();
			// The rows are copied so the result set stays readable after the connection is returned.
			javax.sql.rowset.CachedRowSet cached = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
			try {
				cached.populate(live);
			} finally {
				live.close();
			}
			// From here on rs is the detached copy, so the next call and all later reads work
			// without the borrowed connection.
			rs = cached;

			// Retrieve objects only if result set is not empty. Throw exception otherwise
			if (!rs.next()) {
				throw new FinderException("Key not found");
			}
		} catch (SQLException e) {
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
		// The copy is returned after the finally block has given the connection back.
		return rs;
	}

	public LevelBreak getCachedObjectByPrimaryKey(LevelBreakPK key) throws Exception {
		Cache cache = DBPersistenceManager.getCache();
		if (cache == null) {
			return null;
		}
		// The cache key is the fixed prefix, the database id and the five key parts joined with ":"
		// separators, in ActionId, MappingId, LevelId, FieldId, Field order. For example, database
		// id 7 and key (1, 2, 3, 4, "A") give "400753336_7:1:2:3:4:A". getBusinessObject builds the
		// same string from result-set columns, so the two must keep the same order and prefix or
		// cached rows will never be found.
		Object object = cache.get(new String("400753336_" + dbd.getDBId() + ":" + key.getActionId()
				+ ":" + key.getMappingId() + ":" + key.getLevelId() + ":" + key.getFieldId() + ":" + key.getField()));
		return (LevelBreak) object;
	}

	/**
	 * Each call asks DBPersistenceManager for the provider belonging to this manager's DBData;
	 * nothing is cached in the manager.
	 */
	public ConnectionProvider getConnectionProvider() throws Exception {
		return (ConnectionProvider) DBPersistenceManager.getConnectionProvider(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData() {
		return _pmd;
	}

	/**
	 * Returns the largest FieldId among rows with the given action, mapping and level ids. With no
	 * matching rows SQL MAX yields NULL and JDBC getLong reads NULL as 0, so for example a level
	 * without rows returns 0.
	 */
	public long getFieldIdMax(long actionId, long mappingId, long levelId) throws Exception {
		ResultSet rs = null;
		long result = 0;
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			String pskey = "nl.quarara.emap.db.LevelBreak.getFieldIdMax_1668498201";
			PreparedStatement prep = (PreparedStatement) dbc.getPreparedStatement(pskey);
			if (prep == null) {
				prep = (PreparedStatement) dbc.getPreparedStatement(pskey, " SELECT   MAX(" + _pmd.getFieldName("FieldId", provider) + ") FROM " + provider.getPrefix() + _pmd.getTableName(provider) + " WHERE " + _pmd.getFieldName("ActionId", provider) + "=?  AND " + _pmd.getFieldName("MappingId", provider) + "=?  AND " + _pmd.getFieldName("LevelId", provider) + "=? ", 0);
			}
			// The JDBC type for each long parameter comes from the provider's mapping, not from
			// setLong.
			prep.setObject(1, new Long(actionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(2, new Long(mappingId), mapping.getJDBCTypeFor("long"));
			prep.setObject(3, new Long(levelId), mapping.getJDBCTypeFor("long"));
			rs = prep.executeQuery();
			// An aggregate query returns one row, so this check guards only against an empty
			// result set, which would leave the result at 0.
			if (rs.next()) {
				result = rs.getLong(1);
			}
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ignore) {
				}
			}
			provider.returnConnection(dbc);
		}
		return result;
	}

	/*
	 * A general update function. Can be used at ones own risk
	 */
	public int generalUpdate(String setClause, String whereClause) throws Exception {
		// Both clauses are joined with " WHERE " and passed together through QueryTranslator, so
		// attribute names in either clause are translated to column names. The return value is the
		// driver's update count.
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			String update = "UPDATE " + provider.getPrefix() + _pmd.getTableName(provider) + " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, _pmd, provider);
			return dbc.executeUpdate(update);
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	/*
	 * A general delete function. Can be used at ones own risk
	 */
	public int generalDelete(String whereClause) throws Exception {
		// Only the WHERE clause is translated. The table name and prefix come from the metadata,
		// as in the other statements.
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			String delete = "DELETE FROM " + provider.getPrefix() + _pmd.getTableName(provider) + " WHERE " + QueryTranslator.translateObjectQuery(whereClause, _pmd, provider);
			return dbc.executeUpdate(delete);
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}


	/*************************************************************************
	 *
	 * Query Execution Methods
	 *
	 *************************************************************************/

	public LevelBreak getFirstObject(Query query) throws Exception {
		// With a null query a new default query from QueryFactory is used.
		if (query == null) {
			query = nl.quarara.jsql.QueryFactory.create();
		}
		// The caller's object limit is saved and restored in finally, so the query can be reused
		// with its own limit after this one-row fetch.
		int prevMax = query.getMaxObjects();
		query.setMaxObjects(1);
		try {
			return (LevelBreak) (((QueryImplementation) query).execute(this, (short) 0));
		} catch (Exception e) {
			throw e;
		} finally {
			query.setMaxObjects(prevMax);
		}
	}

	/**
	 * Each public query method passes a different short code to execute and casts the result to
	 * its own return type. A null query is replaced by one built from this manager with the value
	 * 1000.
	 */
	public Collection getCollection(Query query) throws Exception {
		if (query == null) {
			query = nl.quarara.jsql.QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (Collection) queryImpl.execute(this, (short) -1);
	}

	public ListIterator getListIterator(Query query) throws Exception {
		if (query == null) {
			query = nl.quarara.jsql.QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (ListIterator) queryImpl.execute(this, (short) -2);
	}

	public org.w3c.dom.Document getDocument(Query query) throws Exception {
		if (query == null) {
			query = nl.quarara.jsql.QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (org.w3c.dom.Document) queryImpl.execute(this, (short) -3);
	}

	public org.w3c.dom.DocumentFragment getDocumentFragment(Query query) throws Exception {
		if (query == null) {
			query = nl.quarara.jsql.QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (org.w3c.dom.DocumentFragment) queryImpl.execute(this, (short) -4);
	}

	public java.util.ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
		if (query == null) {
			query = nl.quarara.jsql.QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (java.util.ArrayList) queryImpl.execute(this, (short) -5);
	}

	protected Collection getCollection(ResultSet rs) throws Exception {
		// Called with an unread result set. Each row becomes a cached or newly cached business
		// object, in row order, and no rows give an empty list.
		ArrayList result = new ArrayListImpl();
		while (rs.next()) {
			result.add(getBusinessObject(rs));
		}
		return result;
	}

	protected org.w3c.dom.Document getDocument(ResultSet resultSet) throws Exception {
		// The document gets a root element "data" with one "levelbreak" child per row.
		org.w3c.dom.Document document = _domImplementation.createDocument("", "data", null);
		org.w3c.dom.Element root = document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}

	protected org.w3c.dom.DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
		org.w3c.dom.Document document = _domImplementation.createDocument("", "data", null);
		// The fragment belongs to a new document, and the rows are added as "levelbreak" children
		// of the fragment.
		org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, (Node) documentFragment, getConnectionProvider());
		return documentFragment;
	}

	protected java.util.ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		org.w3c.dom.Document document = _domImplementation.createDocument("", "data", null);
		java.util.ArrayList arrayList = new ArrayListImpl();
		// Each row gets its own fragment, so callers can insert rows one by one. All fragments
		// share one owner document.
		while (resultSet.next()) {
			org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
			Node rec = documentFragment.appendChild(document.createElement("levelbreak"));
			addBOFieldsToElement(resultSet, rec, provider);
			arrayList.add(documentFragment);
		}
		return arrayList;
	}

	protected ListIterator getListIterator(ResultSet rs) throws Exception {
		ListIterator result = new ListIteratorImpl();
		while (rs.next()) {
			result.add(getBusinessObject(rs));
		}
		((ListIteratorImpl) result).pointer = 0;
		return result;
	}

	protected Object getBusinessObject(ResultSet rs) throws Exception {
		/* Get PK first and look in cache */
		Cache cache = DBPersistenceManager.getCache();
		if (cache != null) {
			ConnectionProvider provider = getConnectionProvider();
			// The key is built from the row's column objects in the same order as
			// getCachedObjectByPrimaryKey, so objects cached through either path are found by the
			// other.
			Object object = cache.get(new String("400753336_" + dbd.getDBId() + ":" + rs.getObject(_pmd.getFieldName("ActionId", provider))
					+ ":" + rs.getObject(_pmd.getFieldName("MappingId", provider))
					+ ":" + rs.getObject(_pmd.getFieldName("LevelId", provider))
					+ ":" + rs.getObject(_pmd.getFieldName("FieldId", provider))
					+ ":" + rs.getObject(_pmd.getFieldName("Field", provider))));
			if (object != null) {
				return object;
			}
		}
		// On a cache miss a new LevelBreak_Impl is built from the current row. The value returned
		// by DBPersistenceManager.cache is what callers get back.
		return (Object) DBPersistenceManager.cache(createBusinessObject(rs));
	}

	private Object createBusinessObject(ResultSet rs) throws Exception {
		return new LevelBreak_Impl(dbd, rs);
	}

	private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider) throws Exception {
		org.w3c.dom.Document doc = root.getOwnerDocument();
		while (rs.next()) {
			Node rec = root.appendChild(doc.createElement("levelbreak"));
			addBOFieldsToElement(rs, rec, provider);
		}
	}

	/**
	 * Appends one lower-case child element per key column to rec. A null column, or one that is
	 * empty after trimming, gets no element. For example Field " A " becomes field with a CDATA
	 * section "A", and a FieldId of 4 becomes fieldid with text "4".
	 */
	public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
		DBMapping mapping = provider.getDBMapping();
		org.w3c.dom.Document doc = rec.getOwnerDocument();
		Object object = null;
		String text = null;

		if ((object = rs.getObject(_pmd.getFieldName("ActionId", provider))) != null) {
			text = String.valueOf(object).trim();
			if (text.length() > 0) {
				rec.appendChild(doc.createElement("actionid")).appendChild(doc.createTextNode(text));
			}
		}

		if ((object = rs.getObject(_pmd.getFieldName("MappingId", provider))) != null) {
			text = String.valueOf(object).trim();
			if (text.length() > 0) {
				rec.appendChild(doc.createElement("mappingid")).appendChild(doc.createTextNode(text));
			}
		}

		if ((object = rs.getObject(_pmd.getFieldName("LevelId", provider))) != null) {
			text = String.valueOf(object).trim();
			if (text.length() > 0) {
				rec.appendChild(doc.createElement("levelid")).appendChild(doc.createTextNode(text));
			}
		}

		if ((object = rs.getObject(_pmd.getFieldName("FieldId", provider))) != null) {
			text = String.valueOf(object).trim();
			if (text.length() > 0) {
				rec.appendChild(doc.createElement("fieldid")).appendChild(doc.createTextNode(text));
			}
		}
		// Field is read as a string and written as CDATA, so characters such as "<" need no
		// escaping. The numeric columns above are written as plain text nodes.
		if ((text = rs.getString(_pmd.getFieldName("Field", provider))) != null) {
			text = text.trim();
			if (text.length() > 0) {
				rec.appendChild(doc.createElement("field")).appendChild(doc.createCDATASection(text));
			}
		}
	}


	/*************************************************************************
	 *
	 * ExecutableQuery Interface Support
	 *
	 *************************************************************************/

	public nl.quarara.vegas.ExecutableQuery getExecutableQuery() {
		// Builds a query bound to this manager, cast to ExecutableQuery.
		return (nl.quarara.vegas.ExecutableQuery) QueryFactory.create(this);
	}

	/**
	 * Key attribute names in the same order as the primary-key columns used in the SQL and the
	 * cache key.
	 */
	static final String[] keys = {"actionId", "mappingId", "levelId", "fieldId", "field"};

	public String[] getKeyNames() {
		return keys;
	}

	/**
	 * Metadata for the four long key attributes and the String field, in the same order as keys.
	 * getAttribute looks entries up by name.
	 */
	static final AttributeMeta[] attributes = new nl.quarara.vegas.meta.AttributeMeta[]{
			new nl.quarara.vegas.meta.impl.FieldMetaImpl("actionId", "Label.action-id", "Label.action-id-short", "Label.action-id-description", "number", long.class, 15, 0, "0", "false", "false", "", "", true, false, null, null),
			new nl.quarara.vegas.meta.impl.FieldMetaImpl("mappingId", "Label.mapping-id", "Label.mapping-id-short", "Label.mapping-id-description", "number", long.class, 15, 0, "0", "false", "false", "", "", true, false, null, null),
			new nl.quarara.vegas.meta.impl.FieldMetaImpl("levelId", "Label.level-id", "Label.level-id-short", "Label.level-id-description", "number", long.class, 15, 0, "0", "false", "false", "", "", true, false, null, null),
			new nl.quarara.vegas.meta.impl.FieldMetaImpl("fieldId", "Label.field-id", "Label.field-id-short", "Label.field-id-description", "number", long.class, 15, 0, "0", "false", "false", "", "", true, false, null, null),
			new nl.quarara.vegas.meta.impl.FieldMetaImpl("field", "Label.field", "Label.field-short", "Label.field-description", "text", String.class, 50, 0, null, "false", "false", "false", "mixed", false, false, null, null),
	};

	public AttributeMeta[] getAttributes() {
		return attributes;
	}

	public Class getClassType() {
		return nl.quarara.emap.db.LevelBreak.class;
	}

	/**
	 * Both the name field and the description field are the "field" attribute, the only text
	 * column.
	 */
	public String getNameField() {
		return "field";
	}

	public String getDescriptionField() {
		return "field";
	}

	public String getTextKey() {
		return "Label.level-break";
	}

	public String getTextKeyShort() {
		return "Label.level-break-short";
	}

	public String getTextKeyDescription() {
		return "Label.level-break-description";
	}

	/**
	 * Linear, case-sensitive match on the attribute name. A null or unknown name returns null.
	 */
	public AttributeMeta getAttribute(String name) {
		if (attributes != null && name != null) {
			for (int i = 0; i < attributes.length; i++) {
				if (name.equals(attributes[i].getName())) {
					return attributes[i];
				}
			}
		}
		return null;
	}

}
