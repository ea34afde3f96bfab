package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.WebServicesAction;
import nl.quarara.emap.db.WebServicesActionDataBean;
import nl.quarara.emap.db.WebServicesActionManager;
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
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.jsql.sql.QueryTranslator;
import nl.quarara.vegas.ExecutableQuery;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.impl.FieldMetaImpl;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public class WebServicesActionManager_Impl extends BusinessObjectManager implements WebServicesActionManager {

	private static final String APPLICATION = "emap";
	private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	private static AttributeAccessor generalAccessor = new AttributeAccessor();
	private static boolean verbose = Log.debug();

	private static PersistenceMetaData pmd = PersistenceMetaDataWebServicesAction.getInstance();
	private static Hashtable instances = new Hashtable();
	private DBData dbd;

	private WebServicesActionManager_Impl(DBData dbData) {
		this.dbd = dbData;
	}

	/**
	 * Static method to get the single instance of this finder.
	 */
	public static WebServicesActionManager getInstance() {
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Static method to get the single instance of this finder class.
	 */
	public static WebServicesActionManager getInstance(DBData dbd) {
		// A null DBData is rejected here because Hashtable cannot hold a null key and every method
		// below needs a database.
		if (dbd == null) {
			throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
		}

		// Instances are cached per DBData in a Hashtable, so the same DBData always yields the
		// same manager. The get-then-put is not atomic: two threads can each create a manager for
		// a new DBData, and the later put wins.
		WebServicesActionManager_Impl inst = (WebServicesActionManager_Impl) instances.get(dbd);
		if (inst == null) {
			inst = new WebServicesActionManager_Impl(dbd);
			instances.put(dbd, inst);
		}

		return inst;
	}

	public DBData getDBData() {
		return this.dbd;

	}

	/**
	 * This method creates and returns a new WebServicesAction with
	 * the passed parameters
	 * 
	 * @return WebServicesAction -
	 *            The WebServicesAction just created
	 * @exception Exception
	 */
	public WebServicesAction create(WebServicesActionDataBean bean) throws Exception {
		WebServicesAction_Impl impl = new WebServicesAction_Impl(this.dbd, bean);
		impl.assureStorage();
		return impl;
	}

	/**
	 * This method creates and returns a new WebServicesAction with
	 * the passed parameters and primary keys
	 *
	 * @return WebServicesAction -
	 *            The WebServicesAction just created
	 * @exception Exception
	 */
	public WebServicesAction create(long _webServicesActionId) throws Exception {
		WebServicesAction_Impl obj = new WebServicesAction_Impl(this.dbd, _webServicesActionId);
		obj.assureStorage();
		return obj;
	}

	/**
	 * This method returns the pojo primary key of the table WebServicesAction
	 */
	private Long getPK(java.sql.ResultSet rs) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();

		Long inst = new Long(rs.getLong(pmd.getFieldName("WebServicesActionId", provider)));
		return inst;
	}

	/**
	 * This method creates and returns a new WebServicesAction or, if a
	 * WebServicesAction object with the passed primary key already
	 * exists, that instance is returned.
	 * 
	 * @return WebServicesAction -
	 *            A new or an existing instance of that bean
	 * @exception Exception
	 */
	public WebServicesAction findOrCreate(long _webServicesActionId) throws Exception {
		// This is a find followed by a create without locking. Two callers racing on the same new
		// key can both reach create.
		WebServicesAction obj;
		try {
			obj = findByPrimaryKey(_webServicesActionId);
		} catch (FinderException e) {
			obj = create(_webServicesActionId);
		}
		return obj;
	}

	/**
	 * This method adds a WebServicesAction to the database.
	 *
	 * @param inst - 
	 *            The data bean holding the attribute values to store
	 * @exception Exception
	 */
	public void add(WebServicesActionDataBean inst) throws Exception {
		WebServicesAction_Impl impl = new WebServicesAction_Impl(this.dbd, inst);
		impl.assureStorage();
	}

	/**
	 * This method removes the WebServicesAction with the passed primary key
	 * from the database.
	 */
	public void removeByPrimaryKey(Long _webServicesActionId) throws Exception {
		removeByPrimaryKey(_webServicesActionId.longValue());
	}

	/**
	 * This method removes the WebServicesAction with the passed primary key
	 * from the database.
	 */
	public void removeByPrimaryKey(long _webServicesActionId) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();

		// The cached object is looked up before the delete. It lets an AtomicDBTransaction give
		// the connection that owns that object, and after a successful delete it is evicted so
		// later finds do not return a deleted row.
		WebServicesAction cachedObject = (WebServicesAction) getCachedObjectByPrimaryKey(_webServicesActionId);

		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
		} else {
			dbc = provider.getConnection();
		}
		String pskey = "nl.quarara.emap.db.WebServicesAction.removeByPrimaryKey";

		try {
			// Prepared statements are stored on the connection under pskey. The SQL text is built
			// only on the first use for that connection, so changing the SQL also needs a new
			// pskey.
			PreparedStatement prep = dbc.getPreparedStatement(pskey);
			if (prep == null) {
				prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("WebServicesActionId", provider) + "=?");
			}
			prep.setLong(1, _webServicesActionId);
			int x = prep.executeUpdate();
			// If no row was affected the key did not exist. A RemoveException is thrown and the
			// cache is left untouched.
			if (x == 0) {
				throw new RemoveException("Key not found");
			}
			if (cachedObject != null) {
				DBPersistenceManager.removeFromCache(cachedObject);
			}
		} catch (SQLException e) {
			// JSQLExceptions are passed on without logging; other SQL errors are logged, then
			// rethrown unchanged.
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			// The connection is always returned to the provider, including when an exception is
			// thrown.
			provider.returnConnection(dbc);
		}
	}

	/**
	 * This method finds the WebServicesAction with the passed primary key
	 */
	public WebServicesAction findByPrimaryKey(Long _webServicesActionId) throws Exception {
		// A null boxed key gives null here. The long overload throws FinderException instead, so
		// callers see different results for "no key" and "key not found".
		if (_webServicesActionId == null) {
			return null;
		}
		return findByPrimaryKey(_webServicesActionId.longValue());
	}

	/**
	 * This method finds the WebServicesAction with the passed primary key
	 */
	public WebServicesAction findByPrimaryKey(long _webServicesActionId) throws Exception {
		// Cached objects are returned without a database round trip, so they may hold values that
		// differ from the current row.
		WebServicesAction webServicesAction = (WebServicesAction) getCachedObjectByPrimaryKey(_webServicesActionId);
		if (webServicesAction != null) {
			return webServicesAction;
		}
		java.sql.ResultSet rs = null;
		String pskey = "nl.quarara.emap.db.WebServicesAction.findByPrimaryKey1";
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();

		DBConnection dbc = provider.getConnection();
		try {
			PreparedStatement prep = dbc.getPreparedStatement(pskey);
			if (prep == null) {
				prep = dbc.getPreparedStatement(pskey, " SELECT * " + " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("WebServicesActionId", provider) + "=?");
			}
			prep.setLong(1, _webServicesActionId);
			prep.executeQuery();
			rs = prep.getResultSet();
			if (!rs.next()) {
				throw new FinderException("Key not found");
			}
			return (WebServicesAction) getBusinessObject(rs);
		} catch (SQLException e) {
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			// The ResultSet is closed even when building the object fails. A close error is only
			// logged so that it does not hide the original result or exception.
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					Log.error(e.getMessage());
				}
			}
			provider.returnConnection(dbc);
		}
	}

	/**
	 * This method returns the ResultSet object with the passed primary key
	 */
	public ResultSet getResultSet(Long _webServicesActionId) throws Exception {
		if (_webServicesActionId == null) {
			return null;
		}
		return getResultSet(_webServicesActionId.longValue());
	}

	/**
	 * This method returns the ResultSet object with the passed primary key
	 */
	public ResultSet getResultSet(long _webServicesActionId) throws Exception {
		ResultSet rs = null;
		Object inst = null;
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();

		DBConnection dbc = provider.getConnection();
		try {
			PreparedStatement prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT * " + " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("WebServicesActionId", provider) + "=?"), 0);
			prep.closeOnCompletion();
			prep.setLong(1, _webServicesActionId);
			prep.executeQuery();
			rs = prep.getResultSet();

			// A missing row throws FinderException. findOrCreate relies on this to decide that it
			// must create the row.
			if (!rs.next()) {
				rs.close();
				throw new FinderException("Key not found");
			}
		} catch (SQLException e) {
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			// The connection goes back to the provider before the ResultSet is handed to the
			// caller; the lookup has its own statement, closed with the ResultSet, so a later
			// lookup on the same connection cannot close it. The cursor is already on the
			// matching row because of the next() check above.
			provider.returnConnection(dbc);
		}
		return rs;
	}

	public WebServicesAction getCachedObjectByPrimaryKey(long _webServicesActionId) throws Exception {
		Cache cache = DBPersistenceManager.getCache();
		if (cache == null) {
			return null;
		}
		// The cache key is the fixed prefix, then the DBId, then the key, joined with a ":"
		// separator, so DBId "1" with key 23 gives "-785102037_1:23" and DBId "12" with key 3
		// gives "-785102037_12:3". getBusinessObject must build exactly the same string, or cached
		// objects are never found.
		Object o = cache.get(new String("-785102037_" + this.dbd.getDBId() + ":" + _webServicesActionId));
		return (WebServicesAction) o;
	}

	public ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData() {
		return this.pmd;
	}

	/**
	 * This method performs a general (not necessarily primary-key-dependent)
	 * update over the WebServicesAction table.
	 */
	public int generalUpdate(String setClause, String whereClause) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();

		DBConnection dbc = provider.getConnection();
		int result = 0;

		try {
			// The set and where clauses are joined and translated together from object attribute
			// names to column names. An empty whereClause therefore leaves a trailing " WHERE ".
			String update = "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
			result = dbc.executeUpdate(update);
			return result;
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	/**
	 * This method performs a general (not necessarily primary-key-dependent)
	 * delete over the WebServicesAction table.
	 */
	public int generalDelete(String whereClause) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();

		DBConnection dbc = provider.getConnection();
		int result = 0;

		try {
			// The whereClause is inserted after translation with no parameters, so its text
			// becomes part of the SQL as given.
			String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
			result = dbc.executeUpdate(delete);
			return result;
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	/**
	 * This method returns the first object in the query result.
	 */
	public WebServicesAction getFirstObject(Query query) throws Exception {
		if (query == null) {
			query = QueryFactory.create();
		}
		// The caller's query limit is temporarily forced to 1, then restored in finally so that
		// the Query object can be reused afterwards.
		int prevMax = query.getMaxObjects();
		query.setMaxObjects(1);
		try {
			// The short code tells QueryImplementation which result form to build: 0 for a single
			// object, -1 for a collection, -2 for a list iterator, -3 for a document, -4 for a
			// fragment and -5 for a list of fragments.
			return (WebServicesAction) ((QueryImplementation)query).execute(this, (short) 0);
		} catch (Exception e) {
			throw e;
		} finally {
			query.setMaxObjects(prevMax);
		}
	}

	/** 
	 * Executes a select statement, optionally prepared by a BusinessQuery object.
	 * The collection contains business objects.
	 */ 
	public Collection getCollection(Query query) throws Exception {
		if (query == null) {
			// Without a query, a default one is built with a limit of 1000, so at most 1000 rows
			// come back. The same default is used by the getListIterator and getDocument variants
			// below.
			query = QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (Collection) queryImpl.execute(this, (short) -1);
	}

	/** 
	 * Executes a select statement, optionally prepared by a BusinessQuery object.
	 * The ListIterator contains business objects.
	 */ 
	public ListIterator getListIterator(Query query) throws Exception {
		if (query == null) {
			query = QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (ListIterator) queryImpl.execute(this, (short) -2);
	}

	/**
	 * Returns a <code>org.w3c.dom.Document</code> object which, representing a XML document.
	 * The <code>Document</code> may be used by a XML compliant Application.
	 * The optional query is used to specify whether the resultset has to be limited.
	 */
	public Document getDocument(Query query) throws Exception {
		if (query == null) {
			query = QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (Document) queryImpl.execute(this, (short) -3);
	}

	/**
	 * Returns a <code>org.w3c.dom.DocumentFragment</code> object, representing a XML element.
	 * This element may be used by a XML compliant Application, e.g. a XSL processor.
	 * The optional query is used to specify whether the resultset has to be limited.
	 */
	public DocumentFragment getDocumentFragment(Query query) throws Exception {
		if (query == null) {
			query = QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (DocumentFragment) queryImpl.execute(this, (short) -4);
	}

	/**
	 * Returns a <code>java.util.ArrayList</code> object containing <code>org.w3c.dom.DocumentFragment</code> objects.
	 * Each object represents a XML element which may be used by a XML compliant application.
	 * The optional query is used to specify whether the resultset has to be limited.
	 */
	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
		if (query == null) {
			query = QueryFactory.create(this, null, null, 1000);
		}
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (java.util.ArrayList) queryImpl.execute(this, (short) -5);
	}

	protected Collection getCollection(ResultSet rs) throws Exception {
		Collection result = new ArrayListImpl();
		while (rs.next()) {
			result.add(getBusinessObject(rs));
		}
		return result;
	}

	protected org.w3c.dom.Document getDocument(java.sql.ResultSet resultSet) throws Exception {
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		org.w3c.dom.Element root =  document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}

	protected org.w3c.dom.DocumentFragment getDocumentFragment(java.sql.ResultSet resultSet) throws Exception {
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, documentFragment, getConnectionProvider());
		return documentFragment;
	}

	protected java.util.ArrayList getDocumentFragmentArrayList(java.sql.ResultSet resultSet) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		java.util.ArrayList arrayList = new ArrayListImpl();
		org.w3c.dom.DocumentFragment documentFragment;
		org.w3c.dom.Node rec;

		while (resultSet.next()) {
			documentFragment = document.createDocumentFragment();
			// Each row gets its own fragment, but all fragments share one owner document.
			rec = documentFragment.appendChild(document.createElement("webservicesaction"));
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
		Cache cache = DBPersistenceManager.getCache();
		if (cache != null) {
			ConnectionProvider provider = getConnectionProvider();
			// This must match the key format in getCachedObjectByPrimaryKey. String concatenation
			// of the column value from getObject gives the same digits as the long key there. A
			// cache hit returns the existing instance, so each row maps to a single shared object
			// per key.
			Object o = cache.get(new String("-785102037_" + this.dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("WebServicesActionId", provider))));
			if (o != null) {
				return o;
			}
		}
		// Only rows not found in the cache create a new object, which is then registered through
		// DBPersistenceManager.cache.
		return DBPersistenceManager.cache(createBusinessObject(rs));
	}

	private Object createBusinessObject(ResultSet rs) throws Exception {
		return new WebServicesAction_Impl(this.dbd, rs);
	}

	private void collectResultElements(java.sql.ResultSet rs, org.w3c.dom.Node root, ConnectionProvider provider) throws Exception {
		org.w3c.dom.Document doc = root.getOwnerDocument();
		org.w3c.dom.Node rec;

		while (rs.next()) {
			rec = root.appendChild(doc.createElement("webservicesaction"));
			addBOFieldsToElement(rs, rec, provider);
		}
	}

	/**
	 * Null or blank values produce no element. The user id is stored as CDATA because it is text;
	 * the numeric fields are stored as plain text nodes.
	 */
	public static void addBOFieldsToElement(java.sql.ResultSet rs, org.w3c.dom.Node rec, ConnectionProvider provider) throws Exception {
		provider.getDBMapping();
		org.w3c.dom.Document doc = rec.getOwnerDocument();
		Object o = null;
		String s = null;

		// For example, a WebServicesActionId of 42 gives
		// <webservicesactionid>42</webservicesactionid>.
		if ((o = rs.getObject(pmd.getFieldName("WebServicesActionId", provider)))!=null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("webservicesactionid")).appendChild(doc.createTextNode(s));
			}
		}

		if ((s = rs.getString(pmd.getFieldName("WebServicesUserId", provider))) != null) {
			if ((s = s.trim()).length() > 0) {
				rec.appendChild(doc.createElement("webservicesuserid")).appendChild(doc.createCDATASection(s));
			}
		}

		if ((o = rs.getObject(pmd.getFieldName("WebServicesToken", provider)))!=null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("webservicestoken")).appendChild(doc.createTextNode(s));
			}
		}

		if ((o = rs.getObject(pmd.getFieldName("WebServicesKey", provider)))!=null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("webserviceskey")).appendChild(doc.createTextNode(s));
			}
		}
	}

	public ExecutableQuery getExecutableQuery() {
		return QueryFactory.create(this);
	}

	final static String[] keys = {"webServicesActionId"};
	public String[] getKeyNames() {	return keys; }

	/**
	 * The attributes must match the key names and the column names used by pmd. Only
	 * webServicesActionId is a key.
	 */
	final static AttributeMeta[] attributes = {
		new FieldMetaImpl("webServicesActionId", "Label.web-services-action-id", "Label.web-services-action-id-short", "Label.web-services-action-id-description", "number", long.class, 10, 0, "0", "false", "false", "false", "", true, false, null, null),
		new FieldMetaImpl("webServicesUserId", "Label.web-services-user-id", "Label.web-services-user-id-short", "Label.web-services-user-id-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
		new FieldMetaImpl("webServicesToken", "Label.web-services-token", "Label.web-services-token-short", "Label.web-services-token-description", "number", long.class, 15, 0, "0", "false", "false", "false", "", true, false, null, null),
		new FieldMetaImpl("webServicesKey", "Label.web-services-key", "Label.web-services-key-short", "Label.web-services-key-description", "number", long.class, 15, 0, "0", "false", "false", "false", "", false, false, null, null),
	};
	public AttributeMeta[] getAttributes() { return attributes; }

	public Class getClassType() { return WebServicesAction.class; }
	public String getNameField() { return "webServicesActionId"; }
	public String getDescriptionField() { return "webServicesActionId"; }
	public String getTextKey() { return "Label.web-services-action"; }
	public String getTextKeyShort() { return "Label.web-services-action-short"; }
	public String getTextKeyDescription() { return "Label.web-services-action-description"; }

	public AttributeMeta getAttribute(String name) {
		// The lookup is an exact, case-sensitive match on the attribute name. An unknown or null
		// name gives null.
		if (attributes == null || name == null) {
			return null;
		}
		for (int i = 0; i < attributes.length; i++) {
			if (name.equals(attributes[i].getName())) {
				return attributes[i];
			}
		}
		return null;
	}
}
