/*
 * Stores, finds and removes UserAut records in one database, with one manager per DBData handed
 * out by getInstance. SQL is built from PersistenceMetaData table and column names plus the
 * provider's prefix. Each method borrows a DBConnection from the ConnectionProvider and returns it
 * in a finally block. Lookups by user id try the shared DBPersistenceManager cache first, and rows
 * become UserAut_Impl objects through getBusinessObject, which reuses cached instances or caches
 * new ones. Query-based methods pass the query and this manager to QueryImplementation.execute,
 * and protected converters turn a ResultSet into collections, iterators or "useraut" DOM elements.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.UserAut;
import nl.quarara.emap.db.UserAutDataBean;
import nl.quarara.emap.db.UserAutManager;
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

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Beyond persistence, the manager also describes its entity through key names, attribute metadata
 * and label keys.
 */
public class UserAutManager_Impl extends BusinessObjectManager implements UserAutManager {
/**
 * Application name used by the no-argument getInstance to look up its default DBData.
 */
static final private String APPLICATION = "emap";
    static private DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    static private AttributeAccessor generalAccessor = new AttributeAccessor();
    static private boolean verbose = Log.debug();
    static private PersistenceMetaData pmd = PersistenceMetaDataUserAut.getInstance();
    /**
     * Maps each DBData to its single manager, so lookups depend on DBData equality and hashing; no
     * shown code ever removes an entry.
     */
    static private Hashtable instances = new Hashtable();
    /**
     * Database this manager serves; every created object and every cache key is tied to it.
     */
    private DBData dbd;

    /**
     * Private, so managers are only made through getInstance and stay unique per DBData.
     */
    private UserAutManager_Impl(DBData dbData) {
            dbd = dbData;
    }

    static public UserAutManager getInstance() {
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns the stored manager for this DBData, or creates and stores one on first use; a null
     * DBData is rejected with IllegalArgumentException before the map is touched.
     */
    static public UserAutManager getInstance(DBData dbd) {
        if (dbd == null) {
            throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
        }
        UserAutManager_Impl inst = (UserAutManager_Impl) instances.get(dbd);
        if (inst == null) {
            inst = new UserAutManager_Impl(dbd);
            instances.put(dbd, inst);
        }
        return inst;
    }

    public DBData getDBData() {
        return dbd;
    }

    /**
     * assureStorage runs on the new object before it is returned; add does the same work but drops
     * the object.
     */
    public UserAut create(UserAutDataBean bean) throws Exception {
        UserAut_Impl impl = new UserAut_Impl(dbd, bean);
        impl.assureStorage();
        return impl;
    }

    public UserAut create(String _userId) throws Exception {

        UserAut_Impl obj = new UserAut_Impl(dbd, _userId);
        obj.assureStorage();
        return obj;
    }

    private String getPK(ResultSet rs) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        String inst = null;
        provider.getDBMapping();
        inst = rs.getString(pmd.getFieldName("UserId", provider));
        return inst;
    }

    /**
     * Only a FinderException, meaning no row, leads to create; any other failure propagates. A
     * cached object is returned without touching the database.
     */
    public UserAut findOrCreate(String _userId) throws Exception {
        UserAut obj;

        try {
            obj = findByPrimaryKey(_userId);
        } catch (FinderException e) {
            obj = create(_userId);
        }
        return obj;
    }

    public void add(UserAutDataBean inst) throws Exception {

        UserAut_Impl impl = new UserAut_Impl(dbd, inst);
        impl.assureStorage();
    }

    /**
     * The cached object is looked up before deleting for two reasons: an AtomicDBTransaction needs
     * it to pick its update connection, and it must be evicted once the row is gone.
     */
    public void removeByPrimaryKey(String _userId) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBConnection dbc;
        provider.getDBMapping();
        UserAut cachedObject = getCachedObjectByPrimaryKey(_userId);
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
        } else {
            dbc = provider.getConnection();
        }
        // The prepared statement is kept on the connection under this key; the first call finds
        // none and prepares it from the SQL, and later calls reuse it.
        String pskey = "nl.quarara.emap.db.UserAut.removeByPrimaryKey";
        try {
            PreparedStatement prep = dbc.getPreparedStatement(pskey);

            if (prep == null) {
                prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("UserId", provider) + "=?");
            }
            prep.setString(1, _userId);
            int x = prep.executeUpdate();

            // Zero affected rows means no row had this user id, so RemoveException is thrown and
            // the cache is left unchanged.
            if (x == 0) {
                throw new RemoveException("Key not found");
            }
            if (cachedObject != null) {
                DBPersistenceManager.removeFromCache(cachedObject);
            }
        } catch (SQLException e) {
                // JSQLException instances are rethrown without being logged here, while other
                // SQLExceptions are logged first; both reach the caller.
                if (!(e instanceof JSQLException)) {
                    Log.error(e.getMessage());
                }
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * A cache hit returns at once; otherwise a missing row throws FinderException, and a found row
     * goes through getBusinessObject, which may still return a cached instance.
     */
    public UserAut findByPrimaryKey(String _userId) throws Exception {
        UserAut userAut = getCachedObjectByPrimaryKey(_userId);
        if (userAut != null) {
            return userAut;
        }
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        ResultSet rs = null;
        try {
            // The row is read while the connection is still held, so its cached statement is not
            // re-executed by another thread before the object is built.
            String pskey = "nl.quarara.emap.db.UserAut.findByPrimaryKey1";
            PreparedStatement prep = dbc.getPreparedStatement(pskey);

            if (prep == null) {
                prep = dbc.getPreparedStatement(pskey, " SELECT *  FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +  pmd.getFieldName("UserId", provider) + "=?");
            }
            prep.setString(1, _userId);
            prep.executeQuery();
            rs = prep.getResultSet();
            if (!rs.next()) {
                throw new FinderException("Key not found");
            }
            return (UserAut) getBusinessObject(rs);
        } catch (SQLException e) {
            if (!(e instanceof JSQLException)) {
                Log.error(e.getMessage());
            }
            throw e;
        } finally {
            // A failure to close the result set is only logged, so the connection below is still
            // returned.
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
     * Unlike findByPrimaryKey, this prepares a fresh statement on every call through the mapping's
     * convertSQLStatement instead of the keyed statement cache.
     */
    public ResultSet getResultSet(String _userId) throws Exception {
        ResultSet rs = null;
        Object inst = null;
        DBConnection dbc;
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        dbc = provider.getConnection();

        try {
            PreparedStatement prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT *  FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +  pmd.getFieldName("UserId", provider) + "=?"), 0);
            // Under JDBC, closeOnCompletion closes the statement once its result set is closed, so
            // the caller closing the result set also frees the statement.
            prep.closeOnCompletion();
            prep.setString(1, _userId);
            prep.executeQuery();
            rs = prep.getResultSet();

            // The cursor is advanced onto the first row here, so callers
            // read the current row without calling next() again; an empty result raises
            // FinderException instead of returning an empty set.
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
            // The connection goes back to the provider before the ResultSet is returned and read
            // by the caller; the lookup has its own statement, closed with its result set, so a
            // later lookup on the same connection cannot close it.
            provider.returnConnection(dbc);
        }
        return rs;
}

    /**
     * Returns null both when no cache is configured and when the cache has no entry for this user
     * id.
     */
    public UserAut getCachedObjectByPrimaryKey(String _userId) throws Exception {
        UserAut cachedObject = null;

        Cache cache = DBPersistenceManager.getCache();
        if (cache == null) {
            return cachedObject;
        }
        // The cache key joins a fixed prefix, the database id and the user id with a ":" between
        // the id and the user id, so equal user ids in different databases get separate entries;
        // getBusinessObject must build the key the same way or lookups will miss.
        Object o = cache.get(new String("1838354744_" + dbd.getDBId() + ":" + _userId));
        cachedObject = (UserAut) o;
        return cachedObject;
    }

    public ConnectionProvider getConnectionProvider() throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    /**
     * The set and where clauses are joined as "setClause WHERE whereClause" and translated in one
     * pass, so both use the same object-to-column translation; the affected row count is returned.
     * Every SQLException is logged here, JSQLException included.
     */
    public int generalUpdate(String setClause, String whereClause) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();

        try {
            String update = "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
            return dbc.executeUpdate(update);
        } catch (SQLException e) {
            Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * The where clause is translated from object terms into column terms, and the number of
     * deleted rows is returned.
     */
    public int generalDelete(String whereClause) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();

        try {
            String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
            return dbc.executeUpdate(delete);
        } catch (SQLException e) {
            Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * The caller's query is limited to one object only during execute; with a previous maximum of
     * 50, it runs at 1 and is set back to 50 in finally, even when execute throws. A null query is
     * replaced by a new one from QueryFactory.
     */
    public UserAut getFirstObject(Query query) throws Exception {
        UserAut result;
        int prevMax;
        if (query == null) {
            query = QueryFactory.create();
        }
        prevMax = query.getMaxObjects();
        query.setMaxObjects(1);

        try {
            result = (UserAut)((QueryImplementation)query).execute(this, (short) 0);
        } catch (Exception e) {
            throw e;
        } finally {
            query.setMaxObjects(prevMax);
        }

        return result;
    }

    /**
     * A null query is replaced by a default query bound to this manager; the same pattern holds
     * for the iterator, document and fragment variants below.
     */
    public Collection getCollection(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (Collection) queryImpl.execute(this, (short) -1);
    }

    public ListIterator getListIterator(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (ListIterator) queryImpl.execute(this, (short) -2);
    }

    public Document getDocument(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (Document) queryImpl.execute(this, (short) -3);
    }

    public DocumentFragment getDocumentFragment(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (DocumentFragment) queryImpl.execute(this, (short) -4);
    }

    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (ArrayList) queryImpl.execute(this, (short) -5);
    }

    /**
     * Reads with next() from the cursor's current position, so it expects a cursor placed before
     * the first row; an empty result gives an empty list.
     */
    protected Collection getCollection(ResultSet rs) throws Exception {
        ArrayList result = new ArrayListImpl();

        while (rs.next()) {
            result.add(getBusinessObject(rs));
        }
        return result;
    }

    /**
     * Each row becomes a "useraut" element under a "data" root element.
     */
    protected Document getDocument(ResultSet resultSet) throws Exception {
        Document document = domImplementation.createDocument("", "data", null);
        Element root = document.getDocumentElement();

        collectResultElements(resultSet, root, getConnectionProvider());
        return document;
    }

    /**
     * The owner document only serves to create nodes; the returned fragment is not attached to it.
     */
    protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
        Document document = domImplementation.createDocument("", "data", null);
        DocumentFragment documentFragment = document.createDocumentFragment();

        collectResultElements(resultSet, documentFragment, getConnectionProvider());
        return documentFragment;
    }

    /**
     * Each row gets its own fragment holding one "useraut" element, and all fragments share one
     * owner document.
     */
    protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        Document document = domImplementation.createDocument("", "data", null);
        ArrayList arrayList = new ArrayListImpl();

        while (resultSet.next()) {
            DocumentFragment documentFragment = document.createDocumentFragment();
            Node rec = documentFragment.appendChild(document.createElement("useraut"));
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

    /**
     * On a cache hit the cached instance is returned and the row's other columns are not read. On
     * a miss, or when there is no cache, a new UserAut_Impl is built from the row and handed to
     * DBPersistenceManager.cache, and that call's return value is what the caller receives.
     */
    protected Object getBusinessObject(ResultSet rs) throws Exception {
        Cache cache = DBPersistenceManager.getCache();

        if (cache != null) {
            ConnectionProvider provider = getConnectionProvider();
            Object o = cache.get(new String("1838354744_" + dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("UserId", provider))));
            if (o != null) {
                return o;
            }
        }
        return DBPersistenceManager.cache(createBusinessObject(rs));
    }

    private Object createBusinessObject(ResultSet rs) throws Exception {
        return new UserAut_Impl(dbd, rs);
    }

    /**
     * Appends one "useraut" element per remaining row to the given node, which can be a document
     * element or a fragment.
     */
    private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider) throws Exception {
        Document doc = root.getOwnerDocument();
        while (rs.next()) {
            Node rec = root.appendChild(doc.createElement("useraut"));
            addBOFieldsToElement(rs, rec, provider);
        }
    }

    /**
     * Static, so it uses only the shared metadata and the given provider. Null or blank values add
     * no child element. For example, a UserId of "  ab " becomes a userid element holding the
     * CDATA "ab", and an Actseq of 7 becomes an actseq element with the text "7".
     */
    public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
        provider.getDBMapping();
        Document doc = rec.getOwnerDocument();
        Object o = null;
        String s = null;


        if (((s = rs.getString(pmd.getFieldName("UserId", provider))) != null) && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("userid")).appendChild(doc.createCDATASection(s));
        }

        // Actseq is read as any object and turned into text with String.valueOf, so it works for
        // whatever numeric type the driver returns.
        if (((o = rs.getObject(pmd.getFieldName("Actseq", provider))) != null) && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("actseq")).appendChild(doc.createTextNode(s));
        }
    }

    public ExecutableQuery getExecutableQuery() {
        return QueryFactory.create(this);
    }

/**
 * The single primary key name, matching the user id used by findByPrimaryKey and
 * removeByPrimaryKey.
 */
final static String[] keys = {"userId"};
public String[] getKeyNames() {
	return keys;
}
/**
 * Field metadata for the two persisted attributes: userId as a String and actseq as a long, with
 * "0" passed for actseq where userId passes null.
 */
final static AttributeMeta[] attributes = {
		new nl.quarara.vegas.meta.impl.FieldMetaImpl("userId", "Label.user-id", "Label.user-id-short", "Label.user-id-description", "text", java.lang.String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null)
		, new nl.quarara.vegas.meta.impl.FieldMetaImpl("actseq", "Label.actseq", "Label.actseq-short", "Label.actseq-description", "number", long.class, 15, 0, "0", "false", "false", "false", "", true, false, null, null)
	};
public AttributeMeta[] getAttributes() {
	return attributes;
}
public Class getClassType() {
	return UserAut.class;
}
/**
 * The same userId field serves as both the display name and the description.
 */
public String getNameField() {
	return "userId";
}
public String getDescriptionField() {
	return "userId";		
}
/**
 * Label keys for the entity itself, following the "Label." naming used in the attribute metadata.
 */
public String getTextKey() {
	return "Label.user-aut";
}
public String getTextKeyShort() {
	return "Label.user-aut-short";
}
public String getTextKeyDescription() {
	return "Label.user-aut-description";
}
/**
 * Linear search by exact, case-sensitive name: "actseq" returns the second entry, while "Actseq"
 * or a null name returns null.
 */
public AttributeMeta getAttribute(String name) {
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
