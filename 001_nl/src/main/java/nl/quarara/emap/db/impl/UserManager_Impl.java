/*
 * Stores and retrieves user records in one database through a single manager per DBData, kept in a
 * static table. Lookups by user id check the shared cache first, then run a SELECT whose
 * positioned row is turned into a User_Impl and cached by getBusinessObject under a key built from
 * the DBId and user id. Query methods pass a QueryImplementation this manager and a mode code, and
 * the protected ResultSet methods turn rows into objects, lists or DOM nodes with one "user"
 * element per row. Static attribute metadata describes the four columns: userId, description,
 * admin and webServices.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.User;
import nl.quarara.emap.db.UserDataBean;
import nl.quarara.emap.db.UserManager;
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
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserManager_Impl extends BusinessObjectManager implements UserManager {
	
	private static final String APPLICATION = "emap";
	/**
	 * Source of the "data" documents that own every element built by the DOM result methods.
	 */
	private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	private static AttributeAccessor generalAccessor = new AttributeAccessor();
	private static boolean verbose = Log.debug();
	/**
	 * Maps logical attribute names such as "UserId" to table and column names for a given
	 * provider; it is shared by every instance, so only the DBData differs between managers.
	 */
	private static PersistenceMetaData pmd = PersistenceMetaDataUser.getInstance();
	/**
	 * Keyed by DBData, so equal DBData values share one manager.
	 */
	private static Hashtable instances = new Hashtable();
	
	private DBData dbd;
	
	/**
	 * Private, so managers come only from getInstance and stay one per DBData.
	 */
	private UserManager_Impl(DBData dbData) {
		dbd = dbData;
	}
	
	public static UserManager getInstance() {
		return UserManager_Impl.getInstance(DBData.getDefaultDBData(APPLICATION));
	}
	
	public static UserManager getInstance(DBData dbd) {
		// A null DBData is rejected up front because it is the table key and the source of the
		// DBId used in every cache key.
		if (dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
		// Two calls with the same DBData return the same object; only the first call constructs
		// and stores it.
		UserManager_Impl inst = (UserManager_Impl) instances.get(dbd);
		if (inst == null) {
			inst = new UserManager_Impl(dbd);
			instances.put(dbd, inst);
		}
		return inst;
	}
	
	public DBData getDBData() {
		return dbd;
	}
	
	@Override
	public User create(UserDataBean bean) throws Exception {
		User_Impl impl = new User_Impl(dbd, bean);
		impl.assureStorage();
		return impl;
	}
	
	@Override
	public User create(String _userId) throws Exception {
		User_Impl obj = new User_Impl(dbd, _userId);
		obj.assureStorage();
		return obj;
	}
	
	
	private String getPK(ResultSet rs) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		// The column name for "UserId" is resolved for the current provider, so the same code
		// reads the key whatever the physical column is called.
		String inst = ((String) rs.getString(pmd.getFieldName("UserId", provider)));
		return inst;
	}
	
	@Override
	public User findOrCreate(String _userId) throws Exception {
		User obj = null;
		try {
			// findByPrimaryKey throws FinderException when getResultSet finds no row; only that
			// case leads to create, and any other exception propagates.
			obj = findByPrimaryKey(_userId);
		} catch (FinderException e) {
			obj = create(_userId);
		}
		return obj;
	}
	
	
	@Override
	public void add(UserDataBean inst) throws Exception {
		// Same steps as create(bean), but the new object is not returned.
		User_Impl impl = new User_Impl(dbd, inst);
		impl.assureStorage();
	}
	
	@Override
	public void removeByPrimaryKey(String _userId) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		// The cached object is fetched before the delete so it can be passed to
		// getConnectionForUpdate and evicted afterwards; it is null when the user is not cached.
		User cachedObject = getCachedObjectByPrimaryKey(_userId);
		DBConnection dbc = null;
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
		} else {
			dbc = provider.getConnection();
		}
		// Names a prepared statement kept on the connection: the first use on a connection builds
		// it from the SQL below, and later uses get it back by this key.
		String pskey = "nl.quarara.emap.db.User.removeByPrimaryKey";
		PreparedStatement prep;
		try {
			prep = dbc.getPreparedStatement(pskey);
			if (prep == null) {
				prep =
					dbc.getPreparedStatement(
						pskey,
						" DELETE FROM "
							+ provider.getPrefix() + pmd.getTableName(provider)
							+ " WHERE " +pmd.getFieldName("UserId", provider) + "=?");
			}
			prep.setString(1, _userId);
			int x = prep.executeUpdate();
			// Zero affected rows means no user has this id; the cache is left untouched in that
			// case.
			if (x == 0) throw new RemoveException("Key not found");
			if (cachedObject != null) DBPersistenceManager.removeFromCache(cachedObject);
		} catch (SQLException e) {
			// JSQLException extends SQLException, so only plain SQL errors are logged here; both
			// kinds are rethrown.
			if (!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		} finally {
			// The connection goes back to the provider on every path, including RemoveException.
			provider.returnConnection(dbc);
		}
	}
	
	@Override
	public User findByPrimaryKey(String _userId) throws Exception {
		// Only a cache miss reaches the database.
		User user = getCachedObjectByPrimaryKey(_userId);
		if (user != null) return user;
		ResultSet rs = null;
		try {
			rs = getResultSet(_userId);
			// getResultSet has already moved to the first row, so the object is read from the
			// current row without calling next().
			return (User) getBusinessObject(rs);
		} finally {
			if (rs != null)
			 try {
			  // Closing the set also closes its statement, because getResultSet set
			  // closeOnCompletion.
			  rs.close();
			 } catch (Exception e) { Log.error(e.getMessage()); }
		}
	}
	
	/**
	 * Returns the result set already positioned on the first matching row, or throws
	 * FinderException when there is none; the caller must close it. The connection is handed back
	 * before the caller reads the set; the lookup has its own statement, closed with the set, so a
	 * later lookup on the same connection cannot close it.
	 */
	public ResultSet getResultSet(String _userId) throws Exception {
		ResultSet rs = null;
		PreparedStatement prep = null;
		Object inst = null;
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			prep =
				dbc.createPreparedStatement(
					provider.getDBMapping().convertSQLStatement(
						" SELECT * "
							+ " FROM " + provider.getPrefix() + pmd.getTableName(provider)
							+ " WHERE " + pmd.getFieldName("UserId", provider) + "=?"),
					0);
			prep.closeOnCompletion();
			prep.setString(1, _userId);
			prep.executeQuery();
			rs = prep.getResultSet();
			// On a miss the set is closed here because the caller never receives it, and that
			// closes the statement too.
			if (!rs.next()) { rs.close(); throw new FinderException("Key not found"); }
		} catch (SQLException e) {
			if (!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
		return rs;
	}
	
	public User getCachedObjectByPrimaryKey(String _userId) throws Exception {
		
		Cache cache = DBPersistenceManager.getCache();
		if (cache == null) {
			return null;
		}
		// Cache key is the fixed prefix, then the DBId, then the user id after a ":" separator, so
		// entries of different databases sharing one cache stay apart; getBusinessObject must
		// build the same key or cached objects are missed.
		Object o = cache.get(new String(new StringBuilder("-489539480_").append(dbd.getDBId()).append(":").append(_userId).toString()));
		// Entries under this key are the Users stored by getBusinessObject.
		return (User) o;
	}
	
	public ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	
	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}
	
	
	public int generalUpdate(String setClause, String whereClause) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			// The set and where parts are joined with " WHERE " and translated together as one
			// object query, e.g. "admin=true" and "userId='ann'" are translated as "admin=true
			// WHERE userId='ann'"; the affected row count is returned.
			String update = "UPDATE "
				+ provider.getPrefix() + pmd.getTableName(provider)
				+ " SET "
				+ QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
			return dbc.executeUpdate(update);
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	
	
	public int generalDelete(String whereClause) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			// Only the translated where clause follows the table name; the affected row count is
			// returned.
			String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider)
				+ " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
			return dbc.executeUpdate(delete);
		} catch (SQLException e) {
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	
	
	@Override
	public User getFirstObject(Query query) throws Exception {
		if (query == null) query = QueryFactory.create();
		// The caller's limit is saved, forced to 1 for this call and restored in finally even when
		// execute throws, e.g. a query limited to 50 runs with 1 and is back at 50 afterwards.
		int prevMax = query.getMaxObjects();
		query.setMaxObjects(1);
		try {
			// The mode code picks the result shape and each cast matches it: 0 single User, -1
			// Collection, -2 ListIterator, -3 Document, -4 DocumentFragment, -5 ArrayList.
			return (User) ((QueryImplementation)query).execute(this, (short)0);
		} catch (Exception e) {
			throw e;
		} finally {
			query.setMaxObjects(prevMax);
		}
	}
	
	@Override
	public Collection getCollection(Query query) throws Exception {
		// A null query is replaced by a factory-built query for this manager; the same default is
		// used by the four methods below.
		if (query == null) query = QueryFactory.create(this, (String) null, (String) null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (Collection) queryImpl.execute(this, (short)-1);
	}
	
	public ListIterator getListIterator(Query query) throws Exception {
		if (query == null) query = QueryFactory.create(this, (String) null, (String) null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (ListIterator) queryImpl.execute(this, (short)-2);
	}
	
	@Override
	public Document getDocument(Query query) throws Exception {
		if (query == null) query = QueryFactory.create(this, (String) null, (String) null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (Document) queryImpl.execute(this, (short)-3);
	}
	
	@Override
	public DocumentFragment getDocumentFragment(Query query) throws Exception {
		if (query == null) query = QueryFactory.create(this, (String) null, (String) null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (DocumentFragment) queryImpl.execute(this, (short)-4);
	}
	
	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
		if (query == null) query = QueryFactory.create(this, (String) null, (String) null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (ArrayList) queryImpl.execute(this, (short)-5);
	}
	
	
	protected Collection getCollection(ResultSet rs) throws Exception {
		ArrayList result = new ArrayListImpl();
		// Reads from the set's current position to its end; an empty set gives an empty list, and
		// each row goes through getBusinessObject so cached objects are reused.
		while (rs.next()) {
			result.add(getBusinessObject(rs));
		}
		return result;
	}
	
	protected Document getDocument(ResultSet resultSet) throws Exception {
		// The root element is "data" with an empty namespace, and each row becomes a "user" child
		// of it.
		Document document = domImplementation.createDocument("", "data", null);
		Element root = document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}
	
	protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
		Document document = domImplementation.createDocument("", "data", null);
		// The fragment belongs to a new "data" document, but the user elements go into the
		// fragment, not under that root.
		DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, documentFragment, getConnectionProvider());
		return documentFragment;
	}
	
	protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		Document document = domImplementation.createDocument("", "data", null);
		ArrayList arrayList = new ArrayListImpl();
		while (resultSet.next()) {
			// One fragment per row, all owned by the same document.
			DocumentFragment documentFragment = document.createDocumentFragment();
			Node rec = documentFragment.appendChild(document.createElement("user"));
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
		((ListIteratorImpl)result).pointer = 0;
		return result;
	}
	
	protected Object getBusinessObject(ResultSet rs) throws Exception {
		Cache cache = DBPersistenceManager.getCache();
		if (cache != null) {
		 ConnectionProvider provider = getConnectionProvider();
		 // Builds the same key as getCachedObjectByPrimaryKey from the row's user id, e.g. DBId 3
		 // and user "ann" give "-489539480_3:ann"; a hit returns the cached object instead of a
		 // new one.
		 Object o = cache.get(new String(new StringBuilder("-489539480_").append(dbd.getDBId()).append(":").append(rs.getObject(pmd.getFieldName("UserId", provider))).toString()));
		 if (o != null) return o;
		}
		// On a miss, or with no cache, a User_Impl is built from the current row and the value
		// returned by DBPersistenceManager.cache is handed back.
		return DBPersistenceManager.cache(createBusinessObject(rs));
	}
	
	private Object createBusinessObject(ResultSet rs) throws Exception {
		return new User_Impl(dbd, rs);
	}
	
	private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider) throws Exception {
		Document doc = root.getOwnerDocument();
		while (rs.next()) {
			// Works for both an Element and a DocumentFragment root, since both are Nodes owned by
			// a document.
			Node rec = root.appendChild(doc.createElement("user"));
			addBOFieldsToElement(rs, rec, provider);
		}
	}
	
	public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
		provider.getDBMapping();
		Document doc = rec.getOwnerDocument();
		Object o = null;
		String s = null;
		// Text columns are trimmed and added as CDATA; a null or blank value leaves its element
		// out, e.g. "  ann " becomes <userid> holding "ann".
		if ((s = rs.getString(pmd.getFieldName("UserId", provider))) != null && (s = s.trim()).length() > 0) rec.appendChild(doc.createElement("userid")).appendChild(doc.createCDATASection(s));
		if ((s = rs.getString(pmd.getFieldName("Description", provider))) != null && (s = s.trim()).length() > 0) rec.appendChild(doc.createElement("description")).appendChild(doc.createCDATASection(s));
		// The flag columns are read as objects and written as text nodes holding whatever
		// String.valueOf gives for the driver's value, e.g. Boolean true gives "true".
		if ((o = rs.getObject(pmd.getFieldName("Admin", provider))) != null && (s = String.valueOf(o).trim()).length() > 0) rec.appendChild(doc.createElement("admin")).appendChild(doc.createTextNode(s));
		if ((o = rs.getObject(pmd.getFieldName("WebServices", provider))) != null && (s = String.valueOf(o).trim()).length() > 0) rec.appendChild(doc.createElement("webservices")).appendChild(doc.createTextNode(s));
	}
	
	public ExecutableQuery getExecutableQuery() {
		return QueryFactory.create(this);
	}
	
	/**
	 * The single primary key is userId, matching the "UserId" column used by the lookups and the
	 * delete.
	 */
	static final String[] keys = {"userId",};
	public String[] getKeyNames() { return keys; }
	/**
	 * Four entries, in order userId, description, admin and webServices; getAttribute searches
	 * them by name.
	 */
	static final AttributeMeta[] attributes = {new FieldMetaImpl("userId", "Label.user-id", "Label.user-id-short", "Label.user-id-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),new FieldMetaImpl("description", "Label.description", "Label.description-short", "Label.description-description", "text", String.class, 50, 0, null, "false", "false", "false", "mixed", false, false, null, null),new FieldMetaImpl("admin", "Label.admin", "Label.admin-short", "Label.admin-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),new FieldMetaImpl("webServices", "Label.web-services", "Label.web-services-short", "Label.web-services-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),};
	public AttributeMeta[] getAttributes() { return attributes; }
	public Class getClassType() { return User.class; }
	public String getNameField() { return "userId"; }
	/**
	 * Both the name field and the description field are userId.
	 */
	public String getDescriptionField() { return "userId"; }
	public String getTextKey() { return "Label.user"; }
	public String getTextKeyShort() { return "Label.user-short"; }
	public String getTextKeyDescription() { return "Label.user-description"; }
	/**
	 * Linear, case-sensitive match on the attribute name: "userId" is found, but "userid" or a
	 * null name returns null.
	 */
	public AttributeMeta getAttribute(String name) {
		if (attributes == null || name == null) return null;
		for (int i = 0; i < attributes.length; i++) {
			if (name.equals(attributes[i].getName()))
				return attributes[i];
		}
		return null;
	}
}
