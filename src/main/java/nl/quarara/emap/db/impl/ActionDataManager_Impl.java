/*
 * Gives per-database access to ActionData rows: lookup, creation, deletion, bulk update and
 * delete, and conversion of query results into objects, collections, list iterators or DOM XML.
 * One manager exists per DBData and is kept in a static table. Every method asks
 * DBPersistenceManager for that database's connection provider and takes table and column names
 * from the shared persistence metadata, so the SQL follows the provider's prefix and mapping.
 * Single-row lookups check the cache first, fall back to a SELECT through getResultSet, and cache
 * each newly built object; removeByPrimaryKey evicts the cached copy only after a successful
 * delete. The static attribute metadata at the end describes each field and relation, in the same
 * order as the XML export.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManager;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.SelectionDataManagerFactory;
import nl.quarara.emap.db.StructureManagerFactory;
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
import nl.quarara.vegas.input.InputOption;
import nl.quarara.vegas.input.impl.InputOptionImpl;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.impl.CollectionRelationMetaImpl;
import nl.quarara.vegas.meta.impl.FieldMetaImpl;

import org.w3c.dom.DOMImplementation;

public class ActionDataManager_Impl extends BusinessObjectManager implements ActionDataManager {
    /**
     * Application name used only to pick the default DBData in the no-argument getInstance.
     */
    private static final String APPLICATION = "emap";
    /**
     * Shared DOM factory taken from DBConfig; each document-building method creates a new owner
     * document with root element "data" through it.
     */
    private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    private static AttributeAccessor generalAccessor = new AttributeAccessor();
    private static boolean verbose = Log.debug();
    /**
     * Metadata shared by all instances; it maps logical field names such as "Id" to the table and
     * column names of a given connection provider, so the same SQL-building code works under
     * different prefixes and mappings.
     */
    private static PersistenceMetaData pmd = PersistenceMetaDataActionData.getInstance();
    /**
     * Holds one manager per DBData, keyed by the DBData object itself, so whether two DBData
     * values share a manager depends on DBData's equals and hashCode.
     */
    private static Hashtable instances = new Hashtable();
    /**
     * The database this instance serves; set once at construction and used for every connection,
     * cache key and new object.
     */
    private DBData dbd;

    /**
     * Private so that instances come only from getInstance, which keeps the one-manager-per-DBData
     * rule.
     */
    private ActionDataManager_Impl(DBData _dbd) {
        dbd = _dbd;
    }

    public static ActionDataManager getInstance() {
        // Uses the default DBData registered for the "emap" application, so repeated calls return
        // the same manager as getInstance called with that DBData.
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns a ActionDataManager instance based on given DBData object. ActionDataManager instances are unique for 1 given DBData object.
     *
     * @param _dbd a DBData object for given database
     * @return ActionDataManager a ActionDataManager instance
     * @see nl.quarara.jsql.DBData
     */
    public static ActionDataManager getInstance(DBData _dbd) {
        // Null is rejected up front; a Hashtable cannot take a null key, so the lookup below would
        // fail anyway.
        if (_dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
        ActionDataManager_Impl inst = (ActionDataManager_Impl) instances.get(_dbd);
        // First call for a given DBData creates and registers the manager; every later call with
        // an equal DBData returns that stored instance.
        if (inst == null) {
            inst = new ActionDataManager_Impl(_dbd);
            instances.put(_dbd, inst);
        }
        return inst;
    }

    /**
     * Returns the DBData Object of this BusinessObjectManager
     *
     * @return DBData
     * @see nl.quarara.jsql.DBData
     */
    public DBData getDBData() {
        // The DBData passed to getInstance; it stays the same for the life of the manager.
        return dbd;
    }

    /**
     * Create a new ActionData Object
     *
     * @param _dataBean
     * @return ActionData.
     */
    public ActionData create(ActionDataDataBean _dataBean) throws Exception {
        // The object is built from the bean with this manager's DBData, and assureStorage runs
        // before it is handed back; an exception from either step propagates and no object is
        // returned.
        ActionData_Impl impl = new ActionData_Impl(dbd, _dataBean);
        impl.assureStorage();
        return impl;
    }

    /**
     * Create a new ActionData Object
     *
     * @param _id
     * @return ActionData.
     */
    public ActionData create(long _id) throws Exception {
        // Same steps as the bean variant but starting from only the primary key value;
        // findOrCreate uses this for the missing-row case.
        ActionData_Impl obj = new ActionData_Impl(dbd, _id);
        obj.assureStorage();
        return obj;
    }

    /**
     * Helper method for getting the Primary/Unique Key
     *
     * @param _rs
     * @return Long.
     * @throws Exception
     *
     */
    private Long getPK(ResultSet _rs) throws Exception {
        // Reads the primary key column of the current row as a long, with the column name looked
        // up through the metadata for this provider; under JDBC's getLong a SQL NULL reads as 0.
        ConnectionProvider cp = getConnectionProvider();
        cp.getDBMapping();
        Long inst = new Long(_rs.getLong(pmd.getFieldName("Id", cp)));
        return inst;
    }

    /**
     * @throws Exception
     *
     */
    public ActionData findOrCreate(long _id) throws Exception {
        // findByPrimaryKey signals a missing row with FinderException, thrown by getResultSet, and
        // only that exception turns into a create; any other failure propagates. Example: id 7 has
        // no row, so create(7) runs and its object is returned.
        ActionData obj;
        try {
            //Try to find an object.
            obj = findByPrimaryKey(_id);
        } catch (FinderException e) {
            //Create the object if it does not exist.
            obj = create(_id);
        }
        //Return the object.
        return obj;
    }

    public void add(ActionDataDataBean inst) throws Exception {
        // Same steps as create with a bean, but the caller gets no object back.
        ActionData_Impl impl = new ActionData_Impl(dbd, inst);
        impl.assureStorage();
    }

    public void removeByPrimaryKey(Long _id) throws Exception {
        // Unboxes the key, so a null Long fails here with NullPointerException rather than
        // returning quietly.
        removeByPrimaryKey(_id.longValue());
    }

    public void removeByPrimaryKey(long _id) throws Exception {
        ConnectionProvider cp = getConnectionProvider();
        cp.getDBMapping();
        DBConnection dbc;
        // The cached copy is fetched before the delete because it serves twice: to choose the
        // connection inside a transaction and to be evicted afterwards.
        ActionData cachedObject = getCachedObjectByPrimaryKey(_id);
        // Inside an AtomicDBTransaction the delete must run on the connection that transaction
        // hands out for this object; otherwise an ordinary connection is taken from the provider.
        if (cp instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) cp).getConnectionForUpdate(((BusinessObject_Impl) cachedObject));
        else
            dbc = cp.getConnection();
        // Key under which the connection keeps its prepared DELETE; the statement is built from
        // SQL only when the connection has none stored under this key, and later calls reuse it.
        String pskey = "nl.quarara.emap.db.ActionData.removeByPrimaryKey";
        try {
            PreparedStatement prep = dbc.getPreparedStatement(pskey);
            if (prep == null) {
                // Example: with prefix P and table T the SQL is "DELETE FROM PT WHERE <id
                // column>=?", the id column name coming from the metadata for this provider.
                prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + cp.getPrefix() + pmd.getTableName(cp) + " WHERE " + pmd.getFieldName("Id", cp) + "=?");
            }
            prep.setLong(1, _id);
            int x = prep.executeUpdate();
            // Zero affected rows means no row had this key; RemoveException is thrown and the
            // cache is left as it was.
            if (x == 0) {
                throw new RemoveException("Key not found");
            }
            // Eviction happens only after a delete that removed a row, so a failed delete keeps
            // the cached copy in place.
            if (cachedObject != null)
                DBPersistenceManager.removeFromCache(cachedObject);
        } catch (SQLException sqle) {
            // Plain SQLExceptions are logged before being rethrown; JSQLException instances are
            // rethrown without logging here.
            if (!(sqle instanceof JSQLException)) Log.error(sqle.getMessage());
            throw sqle;
        } finally {
            // The connection goes back to the provider on every path, including when
            // RemoveException is thrown.
            cp.returnConnection(dbc);
        }

    }

    public ActionData findByPrimaryKey(Long _id) throws Exception {
        // A null key yields null rather than an exception or a query.
        if (_id == null) return null;
        else return findByPrimaryKey(_id.longValue());
    }

    public ActionData findByPrimaryKey(long _id) throws Exception {
        // A cache hit returns the shared cached object and skips the database entirely.
        ActionData actionData = getCachedObjectByPrimaryKey(_id);
        if (actionData != null) {
            return actionData;
        }

        ResultSet rs = null;
        try {
            // getResultSet has already moved the cursor onto the matching row and throws
            // FinderException when there is none, so getBusinessObject reads the current row
            // without calling next.
            rs = getResultSet(_id);
            return (ActionData) getBusinessObject(rs);
        } finally {
            // Closing the result set also closes its statement, because getResultSet set
            // closeOnCompletion; a failure while closing is logged and swallowed so it cannot
            // replace the returned object or the original exception.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Log.error(e.getMessage());
                }
            }
        }
    }

    public ResultSet getResultSet(Long _id) throws Exception {
        // A null key yields null and no query is run.
        if (_id == null) return null;
        else return getResultSet(_id.longValue());
    }

    public ResultSet getResultSet(long _id) throws Exception {
        // On success the result set is returned open and positioned on the first matching row; the
        // caller owns it and must close it.
        ResultSet rs = null;
        Object inst;
        inst = null;
        ConnectionProvider cp = getConnectionProvider();
        cp.getDBMapping();
        DBConnection dbc = cp.getConnection();
        try {
            // A new statement is created on each call instead of reusing one stored on the
            // connection as removeByPrimaryKey does, and the SQL passes through the provider's
            // mapping conversion before it is prepared.
            PreparedStatement prep = dbc.createPreparedStatement(cp.getDBMapping().convertSQLStatement(" SELECT *  FROM " + cp.getPrefix() + pmd.getTableName(cp) + " WHERE " + pmd.getFieldName("Id", cp) + "=?"), 0);
            // Under JDBC closeOnCompletion the statement closes once all its result sets are
            // closed, so the caller closing the result set releases both.
            prep.closeOnCompletion();
            prep.setLong(1, _id);
            prep.executeQuery();
            rs = prep.getResultSet();
            // Advances to the first row here; on success the cursor stays there for the caller.
            // Example: id 42 exists, so the result set is returned resting on that row; id 42 is
            // absent, so the set is closed and FinderException is thrown.
            if (!rs.next()) {
                rs.close();
                throw new FinderException("Key not found");
            }
        } catch (SQLException sqle) {
            // Plain SQLExceptions are logged before rethrow; JSQLException instances and the
            // FinderException above pass through without logging here.
            if (!(sqle instanceof JSQLException)) Log.error(sqle.getMessage());
            throw sqle;
        } finally {
            // The connection is returned before the result set is handed back to the caller; the
            // lookup has its own statement, closed with its result set, so a later lookup on the
            // same connection cannot close it.
            cp.returnConnection(dbc);
        }
        return rs;
    }

    public ActionData getCachedObjectByPrimaryKey(long _id) throws Exception {
        //		Check if the object is in the cache.
        Cache cache = DBPersistenceManager.getCache();
        // With no cache configured every lookup goes to the database and this returns null.
        if (cache == null) return null;
        // Cache key is the fixed prefix, then the database id, then the primary key, with a ":"
        // separator. Example: database id "A" and id 42 give prefix + "A:42". getBusinessObject
        // builds the same key from the result set, so both places must keep the same format.
        Object o = cache.get(new String(new StringBuilder("2071886301_").append(dbd.getDBId()).append(":").append(_id).toString()));
        // The cast assumes that only ActionData objects are stored under this manager's key
        // prefix.
        return (ActionData) o;
    }

    /**
     * Returns the ConnectionProvider this ActionDataManager_Impl instance uses
     *
     * @return ConnectionProvider.
     * @see nl.quarara.jsql.sql.ConnectionProvider
     */
    public ConnectionProvider getConnectionProvider() throws Exception {
        // The provider is looked up from DBPersistenceManager on every call rather than stored, so
        // each method uses whatever provider is registered for this DBData at that moment.
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Returns the PersistenceMetaData this ActionDataManager_Impl instance uses
     *
     * @return PersistenceMetaData.
     * @see nl.quarara.jsql.sql.PersistenceMetaData
     */
    public PersistenceMetaData getPersistenceMetaData() {
        // The same static metadata object for every instance, whatever its DBData.
        return pmd;
    }

    public int generalUpdate(String statement, String clause) throws Exception {
        ConnectionProvider cp = getConnectionProvider();
        cp.getDBMapping();
        DBConnection dbc = cp.getConnection();
        try {
            // The statement and clause are joined around " WHERE " and the whole text is
            // translated through QueryTranslator with the metadata and provider before "UPDATE
            // <prefix><table> SET " is put in front. Example: statement "description='x'" and
            // clause "id=5" are translated together as "description='x' WHERE id=5".
            String update = "UPDATE " + cp.getPrefix() + pmd.getTableName(cp) + " SET " + QueryTranslator.translateObjectQuery(statement + " WHERE " + clause, pmd, cp);
            // Returns the affected row count reported by the connection, so 0 means the clause
            // matched no rows.
            return dbc.executeUpdate(update);
        } catch (SQLException e) {
            // Every SQLException is logged and rethrown; the connection is still returned in
            // finally.
            Log.error(e.getMessage());
            throw e;
        } finally {
            cp.returnConnection(dbc);
        }
    }

    public int generalDelete(String clause) throws Exception {
        ConnectionProvider cp = getConnectionProvider();
        cp.getDBMapping();
        DBConnection dbc = cp.getConnection();
        try {
            // Only the clause goes through QueryTranslator; "DELETE FROM <prefix><table> WHERE "
            // is put in front of the translated text, and the affected row count is returned.
            String delete = "DELETE FROM " + cp.getPrefix() + pmd.getTableName(cp) + " WHERE " + QueryTranslator.translateObjectQuery(clause, pmd, cp);
            return dbc.executeUpdate(delete);
        } catch (SQLException e) {
            Log.error(e.getMessage());
            throw e;
        } finally {
            cp.returnConnection(dbc);
        }
    }

    public ActionData getFirstObject(Query q) throws Exception {
        // A null query is replaced by a fresh one from QueryFactory.create().
        if (q == null)
            q = QueryFactory.create();
        // The caller's limit is saved and restored in finally, so the same Query object keeps its
        // own limit afterwards. Example: a limit of 50 becomes 1 for this execution and is 50
        // again, even if execute throws.
        int prevMax = q.getMaxObjects();
        q.setMaxObjects(1);
        try {
            // Whatever execute returns is cast to ActionData.
            return (ActionData) ((QueryImplementation) q).execute(this, (short) 0);
        } catch (Exception e) {
            throw e;
        } finally {
            q.setMaxObjects(prevMax);
        }
    }

    public Collection getCollection(Query q) throws Exception {
        // Without a query, a default one is built from this manager with 1000 as the last argument
        // to QueryFactory.create.
        if (q == null)
            q = QueryFactory.create(this, null, null, 1000);
        // Only QueryImplementation queries are accepted; any other Query implementation fails this
        // cast with ClassCastException.
        QueryImplementation qi = (QueryImplementation) q;
        // Each public query method passes its own code to execute and casts the result to its own
        // return type, so a code and its cast must change together.
        return (Collection) qi.execute(this, (short) -1);
    }

    public ListIterator getListIterator(Query q) throws Exception {
        if (q == null)
            q = QueryFactory.create(this, null, null, 1000);
        // Same default query as getCollection; only the code passed to execute and the cast
        // differ.
        QueryImplementation qi = (QueryImplementation) q;
        return (ListIterator) qi.execute(this, (short) -2);
    }

    public org.w3c.dom.Document getDocument(Query q) throws Exception {
        if (q == null)
            q = QueryFactory.create(this, null, null, 1000);
        QueryImplementation qi = (QueryImplementation) q;
        return (org.w3c.dom.Document) qi.execute(this, (short) -3);
    }

    public org.w3c.dom.DocumentFragment getDocumentFragment(Query q) throws Exception {
        if (q == null)
            q = QueryFactory.create(this, null, null, 1000);
        QueryImplementation qi = (QueryImplementation) q;
        return (org.w3c.dom.DocumentFragment) qi.execute(this, (short) -4);
    }

    public ArrayList getDocumentFragmentArrayList(Query q) throws Exception {
        if (q == null)
            q = QueryFactory.create(this, null, null, 1000);
        QueryImplementation qi = (QueryImplementation) q;
        return (ArrayList) qi.execute(this, (short) -5);
    }

    protected Collection getCollection(ResultSet _rs) throws Exception {
        // Reads from the current cursor position with next, so the result set must sit before its
        // first row; each row goes through getBusinessObject, so cached objects are reused. An
        // empty result gives an empty list.
        ArrayList result = new ArrayListImpl();
        while (_rs.next()) result.add(getBusinessObject(_rs));
        return result;
    }

    protected org.w3c.dom.Document getDocument(ResultSet resultSet) throws Exception {
        org.w3c.dom.Document document;
        org.w3c.dom.Element root;
        // The root "data" element receives one "actiondata" child per row from
        // collectResultElements.
        document = domImplementation.createDocument("", "data", null);
        root = document.getDocumentElement();
        collectResultElements(resultSet, root, getConnectionProvider());
        return document;
    }

    protected org.w3c.dom.DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
        org.w3c.dom.Document document;
        org.w3c.dom.DocumentFragment documentFragment;
        // The document exists only as owner of the fragment; the fragment is returned unattached,
        // with one "actiondata" child per row.
        document = domImplementation.createDocument("", "data", null);
        documentFragment = document.createDocumentFragment();
        collectResultElements(resultSet, documentFragment, getConnectionProvider());
        return documentFragment;
    }

    protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
        ConnectionProvider cp = getConnectionProvider();
        org.w3c.dom.Document document;

        // All fragments share this one owner document, so under DOM their nodes can be moved
        // between them without importing; each fragment wraps exactly one "actiondata" element,
        // one per row.
        document = domImplementation.createDocument("", "data", null);
        ArrayList arrayList = new ArrayListImpl();
        while (resultSet.next()) {
            org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
            org.w3c.dom.Node rec = documentFragment.appendChild(document.createElement("actiondata"));
            addBOFieldsToElement(resultSet, rec, cp);
            arrayList.add(documentFragment);
        }
        return arrayList;
    }


    protected java.util.ListIterator getListIterator(ResultSet _rs) throws Exception {
        // Filled from the current cursor position, like getCollection, with each row passed
        // through getBusinessObject.
        ListIterator result = new ListIteratorImpl();
        while (_rs.next()) result.add(getBusinessObject(_rs));
        ((ListIteratorImpl) result).pointer = 0;
        // The iterator position is set back to 0 after filling, since adding through a
        // ListIterator moves the position past each new element; iteration then starts at the
        // first object.
        return result;
    }

    protected Object getBusinessObject(ResultSet _rs) throws Exception {
        //		Check if the object is in the cache.
        Cache cache = DBPersistenceManager.getCache();
        Object o;
        if (cache != null) {
            // The key uses the id column value as returned by getObject; it matches the key from
            // getCachedObjectByPrimaryKey only when that value prints as the plain decimal id,
            // e.g. 42 in both places.
            o = cache.get(new String(new StringBuilder("2071886301_").append(dbd.getDBId()).append(":").append(_rs.getObject(pmd.getFieldName("Id", getConnectionProvider()))).toString()));
            if (o != null) {
                return o;
            }
        }
        // On a miss a new object is built from the current row and passed to
        // DBPersistenceManager.cache, whose return value is what the caller receives.
        return DBPersistenceManager.cache(createBusinessObject(_rs));
    }

    private Object createBusinessObject(ResultSet _rs) throws Exception {
        // Builds the object from whatever row the cursor is on; callers position the cursor first.
        return new ActionData_Impl(dbd, _rs);
    }

    private void collectResultElements(ResultSet rs, org.w3c.dom.Node _root, ConnectionProvider cp) throws Exception {
        org.w3c.dom.Document doc;
        org.w3c.dom.Node rec;
        doc = _root.getOwnerDocument();
        // Walks rows from the current position, adding one "actiondata" element per row; an empty
        // result leaves the root with no children.
        while (rs.next()) {
            rec = _root.appendChild(doc.createElement("actiondata"));
            addBOFieldsToElement(rs, rec, cp);
        }
    }

    /**
     * Static, so it runs without an instance and uses only the shared metadata and the provider
     * passed in. Text columns are read with getString, trimmed and wrapped in CDATA; other columns
     * are read with getObject, printed with String.valueOf, trimmed and added as a plain text
     * node. A null or blank value adds no element, so a missing element means null or blank.
     * Elements appear in the order of these checks.
     */
    public static void addBOFieldsToElement(ResultSet rs, org.w3c.dom.Node rec, ConnectionProvider cp) throws Exception {
        cp.getDBMapping();
        org.w3c.dom.Document doc;
        Object o = null;
        String s = null;
        doc = rec.getOwnerDocument();

        // Example: id 42 adds an "id" element with text 42; a null id adds nothing.
        if ((o = rs.getObject(pmd.getFieldName("Id", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("id")).appendChild(doc.createTextNode(s));
        }


        if ((s = rs.getString(pmd.getFieldName("ProcessType", cp))) != null && (s = s.trim()).length() > 0) {
            // Example: " EXPORT " adds a "processtype" element holding the CDATA text "EXPORT"; a
            // value of only spaces adds no element.
            rec.appendChild(doc.createElement("processtype")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Application", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("application")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Description", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("description")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("InternalSchedule", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("internalschedule")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Schedule", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("schedule")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Extension", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("extension")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Separation", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("separation")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("EndOfLine", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("endofline")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Encoding", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("encoding")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("File", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("file")).appendChild(doc.createCDATASection(s));
        }

        // Non-text branch: the driver's object is printed with String.valueOf, so a Boolean true
        // becomes the text "true".
        if ((o = rs.getObject(pmd.getFieldName("FileUnique", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("fileunique")).appendChild(doc.createTextNode(s));
        }

        if ((s = rs.getString(pmd.getFieldName("Kind", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("kind")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("UserID", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("userid")).appendChild(doc.createCDATASection(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("Heading", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("heading")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("HeadingLines", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            // Numbers take the same non-text branch; an Integer 3 becomes the text "3".
            rec.appendChild(doc.createElement("headinglines")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("SuppressZeroLines", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("suppresszerolines")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("CombineFiles", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("combinefiles")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("Amendable", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("amendable")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("Erasable", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("erasable")).appendChild(doc.createTextNode(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Origin", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("origin")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Module", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("module")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Register", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("register")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("BatchType", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("batchtype")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Root", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("root")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("ServiceArea", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("servicearea")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("DataLibrary", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("datalibrary")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("ProgramLibrary", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("programlibrary")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("SalaryDataLibrary", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("salarydatalibrary")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("SoortMutatie", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("soortmutatie")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("CreditDebit", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("creditdebit")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("DocGerichtOfFinMutatie", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("docgerichtoffinmutatie")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("InvoiceConstantId", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("invoiceconstantid")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("UserGroup", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("usergroup")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Bookyear", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("bookyear")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("ServiceAreaFMS", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("serviceareafms")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("Administration", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("administration")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("EmailAdress", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("emailadress")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("InvoiceConstantField", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("invoiceconstantfield")).appendChild(doc.createCDATASection(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("DirectExcutable", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("directexcutable")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("ActionAbort", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("actionabort")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("RetrieveAccount", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("retrieveaccount")).appendChild(doc.createTextNode(s));
        }


        if ((s = rs.getString(pmd.getFieldName("ExtraLibrary", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("extralibrary")).appendChild(doc.createCDATASection(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("ExcludeNullInvoices", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("excludenullinvoices")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("UniqueDC", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("uniquedc")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("ActualExecutedBookingBatchDate", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            // Read with getObject like the other non-text columns, matching its boolean entry in
            // the attribute metadata.
            rec.appendChild(doc.createElement("actualexecutedbookingbatchdate")).appendChild(doc.createTextNode(s));
        }


        if ((s = rs.getString(pmd.getFieldName("JobQLibrary", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("jobqlibrary")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("JobQ", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("jobq")).appendChild(doc.createCDATASection(s));
        }

        // Element names are lowercase without spaces, as XML names cannot hold a space.
        if ((o = rs.getObject(pmd.getFieldName("FTP use", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("ftpuse")).appendChild(doc.createTextNode(s));
        }


        if ((s = rs.getString(pmd.getFieldName("FTP System", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("ftpsystem")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("FTP user", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("ftpuser")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("FTP password", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("ftppassword")).appendChild(doc.createCDATASection(s));
        }


        if ((s = rs.getString(pmd.getFieldName("FTP path", cp))) != null && (s = s.trim()).length() > 0) {
            rec.appendChild(doc.createElement("ftppath")).appendChild(doc.createCDATASection(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("Mail always", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("mailalways")).appendChild(doc.createTextNode(s));
        }

        if ((o = rs.getObject(pmd.getFieldName("A Conto", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("aconto")).appendChild(doc.createTextNode(s));
        }

        // Last check; the value prints through String.valueOf, so an Integer 30 becomes "30", and
        // nothing follows it in the record.
        if ((o = rs.getObject(pmd.getFieldName("NumberOfDays", cp))) != null && (s = String.valueOf(o).trim()).length() > 0) {
            rec.appendChild(doc.createElement("numberofdays")).appendChild(doc.createTextNode(s));
        }
    }

    public ExecutableQuery getExecutableQuery() {
        // Returns a query bound to this manager, built by QueryFactory.
        return QueryFactory.create(this);
    }

    /**
     * The only key name is "id", the same name as the first attribute and as the name field.
     */
    static final String[] keys = new String[]{"id"};

    public String[] getKeyNames() {
        return keys;
    }

    /**
     * Attribute metadata in the same field order as the XML export; each entry has a camelCase
     * name and three label keys (full, short, description). Text entries match the getString/CDATA
     * checks and boolean or number entries match the getObject checks, so a new field needs an
     * entry here plus a check of the matching kind in addBOFieldsToElement. Some text fields carry
     * an InputOption list, e.g. processType EXPORT or IMPORT and extension csv or xml. The last
     * four entries are collection relations to the managers supplied by the Mapping, Structure,
     * Filter and SelectionData factories.
     */
    static final AttributeMeta[] attributes = new AttributeMeta[]
            {
                    new FieldMetaImpl("id", "Label.id", "Label.id-short", "Label.id-description", "number", long.class, 15, 0, "0", "false", "false", "false", "", true, false, null, null),
                    new FieldMetaImpl("processType", "Label.process-type", "Label.process-type-short", "Label.process-type-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, new InputOption[]{new InputOptionImpl("EXPORT", "Export"), new InputOptionImpl("IMPORT", "Import")}),
                    new FieldMetaImpl("application", "Label.application", "Label.application-short", "Label.application-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, new InputOption[]{new InputOptionImpl("FIS2000", "FIS2000"), new InputOptionImpl("FMS", "FMS"), new InputOptionImpl("CMSPRS", "CMSPRS"), new InputOptionImpl("EMIS", "EMIS")}),
                    new FieldMetaImpl("description", "Label.description", "Label.description-short", "Label.description-description", "text", String.class, 50, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("internalSchedule", "Label.internal-schedule", "Label.internal-schedule-short", "Label.internal-schedule-description", "text", String.class, 255, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("schedule", "Label.schedule", "Label.schedule-short", "Label.schedule-description", "text", String.class, 255, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("extension", "Label.extension", "Label.extension-short", "Label.extension-description", "text", String.class, 3, 0, null, "false", "false", "false", "mixed", false, false, null, new InputOption[]{new InputOptionImpl("csv", "csv"), new InputOptionImpl("xml", "xml")}),
                    new FieldMetaImpl("separation", "Label.separation", "Label.separation-short", "Label.separation-description", "text", String.class, 1, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("endOfLine", "Label.end-of-line", "Label.end-of-line-short", "Label.end-of-line-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, new InputOption[]{new InputOptionImpl("Windows", "Windows"), new InputOptionImpl("Unix", "Unix"), new InputOptionImpl("MacIntosh", "MacIntosh")}),
                    new FieldMetaImpl("encoding", "Label.encoding", "Label.encoding-short", "Label.encoding-description", "text", String.class, 12, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("file", "Label.file", "Label.file-short", "Label.file-description", "text", String.class, 30, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("fileUnique", "Label.file-unique", "Label.file-unique-short", "Label.file-unique-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("kind", "Label.kind", "Label.kind-short", "Label.kind-description", "text", String.class, 30, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("userID", "Label.user-id", "Label.user-id-short", "Label.user-id-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("heading", "Label.heading", "Label.heading-short", "Label.heading-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("headingLines", "Label.heading-lines", "Label.heading-lines-short", "Label.heading-lines-description", "number", int.class, 3, 0, "1", "false", "false", "false", "", true, false, null, null),
                    new FieldMetaImpl("suppressZeroLines", "Label.suppress-zero-lines", "Label.suppress-zero-lines-short", "Label.suppress-zero-lines-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("combineFiles", "Label.combine-files", "Label.combine-files-short", "Label.combine-files-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("amendable", "Label.amendable", "Label.amendable-short", "Label.amendable-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("erasable", "Label.erasable", "Label.erasable-short", "Label.erasable-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("origin", "Label.origin", "Label.origin-short", "Label.origin-description", "text", String.class, 3, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("module", "Label.module", "Label.module-short", "Label.module-description", "text", String.class, 4, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("register", "Label.register", "Label.register-short", "Label.register-description", "text", String.class, 3, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("batchType", "Label.batch-type", "Label.batch-type-short", "Label.batch-type-description", "text", String.class, 1, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("root", "Label.root", "Label.root-short", "Label.root-description", "text", String.class, 50, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("serviceArea", "Label.service-area", "Label.service-area-short", "Label.service-area-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("dataLibrary", "Label.data-library", "Label.data-library-short", "Label.data-library-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("programLibrary", "Label.program-library", "Label.program-library-short", "Label.program-library-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("salaryDataLibrary", "Label.salary-data-library", "Label.salary-data-library-short", "Label.salary-data-library-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("soortMutatie", "Label.soort-mutatie", "Label.soort-mutatie-short", "Label.soort-mutatie-description", "text", String.class, 1, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("creditDebit", "Label.credit-debit", "Label.credit-debit-short", "Label.credit-debit-description", "text", String.class, 1, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("docGerichtOfFinMutatie", "Label.doc-gericht-of-fin-mutatie", "Label.doc-gericht-of-fin-mutatie-short", "Label.doc-gericht-of-fin-mutatie-description", "text", String.class, 1, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("invoiceConstantId", "Label.invoice-constant-id", "Label.invoice-constant-id-short", "Label.invoice-constant-id-description", "text", String.class, 4, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("userGroup", "Label.user-group", "Label.user-group-short", "Label.user-group-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("bookyear", "Label.bookyear", "Label.bookyear-short", "Label.bookyear-description", "text", String.class, 4, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("serviceAreaFMS", "Label.service-area-f-ms", "Label.service-area-f-ms-short", "Label.service-area-f-ms-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("administration", "Label.administration", "Label.administration-short", "Label.administration-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("emailAdress", "Label.email-adress", "Label.email-adress-short", "Label.email-adress-description", "text", String.class, 50, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("invoiceConstantField", "Label.invoice-constant-field", "Label.invoice-constant-field-short", "Label.invoice-constant-field-description", "text", String.class, 50, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("directExcutable", "Label.direct-excutable", "Label.direct-excutable-short", "Label.direct-excutable-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("actionAbort", "Label.action-abort", "Label.action-abort-short", "Label.action-abort-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("retrieveAccount", "Label.retrieve-account", "Label.retrieve-account-short", "Label.retrieve-account-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("extraLibrary", "Label.extra-library", "Label.extra-library-short", "Label.extra-library-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("excludeNullInvoices", "Label.exclude-null-invoices", "Label.exclude-null-invoices-short", "Label.exclude-null-invoices-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("uniqueDC", "Label.unique-dc", "Label.unique-dc-short", "Label.unique-dc-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("actualExecutedBookingBatchDate", "Label.actual-executed-booking-batch-date", "Label.actual-executed-booking-batch-date-short", "Label.actual-executed-booking-batch-date-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("jobQLibrary", "Label.job-q-library", "Label.job-q-library-short", "Label.job-q-library-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("jobQ", "Label.jobq", "Label.jobq-short", "Label.jobq-description", "text", String.class, 10, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("fTPUse", "Label.f-t-p-use", "Label.f-t-p-use-short", "Label.f-t-p-use-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("fTPSystem", "Label.f-t-p--system", "Label.f-t-p--system-short", "Label.f-t-p--system-description", "text", String.class, 20, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("fTPUser", "Label.f-t-p-user", "Label.f-t-p-user-short", "Label.f-t-p-user-description", "text", String.class, 20, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("fTPPassword", "Label.f-t-p-password", "Label.f-t-p-password-short", "Label.f-t-p-password-description", "text", String.class, 20, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("fTPPath", "Label.f-t-p-path", "Label.f-t-p-path-short", "Label.f-t-p-path-description", "text", String.class, 100, 0, null, "false", "false", "false", "mixed", false, false, null, null),
                    new FieldMetaImpl("mailAlways", "Label.mail-always", "Label.mail-always-short", "Label.mail-always-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("aConto", "Label.a--conto", "Label.a--conto-short", "Label.a--conto-description", "boolean", boolean.class, 0, 0, "false", "false", "false", "", "", false, false, null, null),
                    new FieldMetaImpl("numberOfDays", "Label.number-of-days", "Label.number-of-days-short", "Label.number-of-days-description", "number", int.class, 3, 0, "0", "false", "false", "false", "", true, false, null, null),
                    new CollectionRelationMetaImpl("mappings", "Label.mappings", "Label.mappings-short", "Label.mappings-description", MappingManagerFactory.getInstance(), true),
                    new CollectionRelationMetaImpl("structures", "Label.structures", "Label.structures-short", "Label.structures-description", StructureManagerFactory.getInstance(), true),
                    new CollectionRelationMetaImpl("filters", "Label.filters", "Label.filters-short", "Label.filters-description", FilterManagerFactory.getInstance(), true),
                    new CollectionRelationMetaImpl("selections", "Label.selections", "Label.selections-short", "Label.selections-description", SelectionDataManagerFactory.getInstance(), true),
            };

    public AttributeMeta[] getAttributes() {
        // Returns the shared static array itself, the same one getAttribute searches.
        return attributes;
    }

    public Class getClassType() {
        // The interface type that the objects from this manager are cast to.
        return ActionData.class;
    }

    public String getNameField() {
        // Both the name field and the description field are "id", so generic displays show the key
        // for both.
        return "id";
    }

    public String getDescriptionField() {
        return "id";
    }

    public String getTextKey() {
        // Label keys follow the same pattern as the attributes: a base key plus "-short" and
        // "-description" variants.
        return "Label.action-data";
    }

    public String getTextKeyShort() {
        return "Label.action-data-short";
    }

    public String getTextKeyDescription() {
        return "Label.action-data-description";
    }

    public AttributeMeta getAttribute(String attributeName) {
        // A null name returns null without searching.
        if (attributes == null || attributeName == null)
            return null;
        // Linear, exact and case-sensitive search: "processType" finds its entry, but
        // "ProcessType" (the metadata field name) or "processtype" (the XML element name) returns
        // null.
        for (int i = 0; i < attributes.length; i++) {
            // The first match is returned; the names in the array are distinct, so at most one
            // entry can match.
            if (attributeName.equals(attributes[i].getName()))
                return attributes[i];
        }
        // Reached when no attribute has this name, including relation names spelt differently,
        // e.g. "Mappings".
        return null;
    }
}
