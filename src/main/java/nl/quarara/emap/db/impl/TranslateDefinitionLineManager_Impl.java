/*
 * Manages persistence for translate definition lines, which are keyed by a translate definition id
 * and a sequence number, over a JDBC connection from a provider tied to one DBData. Single rows
 * are read, deleted or created by key, and the shared object cache is checked before the database
 * and updated after it. Rows that queries return become business objects, lists, iterators or DOM
 * XML, and each row goes through getBusinessObject or addBOFieldsToElement. Table and column names
 * always come from the persistence metadata for the current provider, never from literals, so the
 * same code serves differently mapped databases. It also supplies field metadata (names, label
 * keys, input options) for generic screens.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionLineDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineManager;
import nl.quarara.emap.db.TranslateDefinitionLinePK;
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
import nl.quarara.vegas.meta.impl.FieldMetaImpl;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TranslateDefinitionLineManager_Impl
        extends BusinessObjectManager
        implements TranslateDefinitionLineManager {

    /**
     * Application name that the no-argument getInstance uses to look up the default DBData.
     */
    private static final String APPLICATION = "emap";
    /**
     * Shared DOM factory for every XML document this manager builds; each call makes its own
     * Document.
     */
    private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();

    private static AttributeAccessor generalAccessor = new AttributeAccessor();

    private static boolean verbose = Log.debug();

    /**
     * Maps logical attribute names such as "TranslateDefinitionId" to the table and column names
     * used by a given connection provider.
     */
    private static PersistenceMetaData pmd = PersistenceMetaDataTranslateDefinitionLine.getInstance();
    /**
     * One manager per DBData, keyed by the DBData object itself; entries are never removed.
     */
    private static Hashtable instances = new Hashtable();

    /**
     * Database this instance works on; it selects the connection provider and is part of every
     * cache key.
     */
    private DBData dbd = null;

    private TranslateDefinitionLineManager_Impl(DBData _dbd) {
        dbd = _dbd;
    }

    public static TranslateDefinitionLineManager getInstance() {
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns the manager registered for this DBData, making and storing one on first request, so
     * repeated calls with the same DBData give the same instance; a null DBData throws
     * IllegalArgumentException.
     */
    public static TranslateDefinitionLineManager getInstance(DBData _dbd) {
        if (_dbd == null) throw (new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!"));

        TranslateDefinitionLineManager_Impl inst = (TranslateDefinitionLineManager_Impl) instances.get(_dbd);
        if (inst == null) {
            inst = new TranslateDefinitionLineManager_Impl(_dbd);
            instances.put(_dbd, inst);
        }
        return inst;
    }

    public DBData getDBData() {
        return dbd;
    }

    /**
     * Builds a line from the data bean and has it store itself through assureStorage, then returns
     * it; add below does the same but returns nothing.
     */
    public TranslateDefinitionLine create(TranslateDefinitionLineDataBean inst)
            throws Exception {
        TranslateDefinitionLine_Impl instr = new TranslateDefinitionLine_Impl(dbd, inst);
        instr.assureStorage();
        return instr;
    }

    /**
     * Creates a line with only its two key parts set and stores it; the other fields keep whatever
     * defaults TranslateDefinitionLine_Impl gives them.
     */
    public TranslateDefinitionLine create(long _translateDefinitionId, long _sequence)
            throws Exception {
        TranslateDefinitionLine_Impl inst =
                new TranslateDefinitionLine_Impl(dbd, _translateDefinitionId
                        , _sequence
                );
        inst.assureStorage();
        return inst;

    }

    /**
     * Reads the two key columns of the current row into a new key object, resolving the column
     * names through the metadata for the current provider.
     */
    private TranslateDefinitionLinePK getPK(ResultSet rs)
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        TranslateDefinitionLinePK inst = new TranslateDefinitionLinePK();
        inst.setTranslateDefinitionId(rs.getLong(pmd.getFieldName("TranslateDefinitionId", provider)));
        inst.setSequence(rs.getLong(pmd.getFieldName("Sequence", provider)));
        return inst;
    }

    /**
     * Lookup runs through findByPrimaryKey, so the cache is tried first; only a FinderException
     * (no row for the key) leads to a create, and any other exception propagates unchanged.
     */
    public TranslateDefinitionLine findOrCreate(TranslateDefinitionLinePK key)
            throws Exception {
        TranslateDefinitionLine obj;
        try {
            obj = (TranslateDefinitionLine) findByPrimaryKey(key);
        } catch (FinderException e) {
            obj = create(key.getTranslateDefinitionId(), key.getSequence());
        }
        return obj;
    }

    public void add(TranslateDefinitionLineDataBean inst)
            throws Exception {
        TranslateDefinitionLine_Impl instr = new TranslateDefinitionLine_Impl(dbd, inst);
        instr.assureStorage();
    }

    /**
     * Deletes one row by its two key parts. The cached object is fetched before the delete so that
     * an AtomicDBTransaction can supply the connection it uses for updating that object, and so it
     * can be evicted afterwards.
     */
    public void removeByPrimaryKey(TranslateDefinitionLinePK key)
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        TranslateDefinitionLine cachedObject = getCachedObjectByPrimaryKey(key);
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
        } else {
            dbc = provider.getConnection();
        }
        // The prepared statement is kept on the connection under this name; the SQL is built only
        // the first time a connection has none stored.
        String pskey = "nl.quarara.emap.db.TranslateDefinitionLine.removeByPrimaryKey";
        try {
            PreparedStatement prep;
            prep = dbc.getPreparedStatement(pskey);
            if (prep == null) {
                prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) +
                        " WHERE " + pmd.getFieldName("TranslateDefinitionId", provider) + "=? AND " + pmd.getFieldName("Sequence", provider) + "=?");
            }
            prep.setLong(1, key.getTranslateDefinitionId());
            prep.setLong(2, key.getSequence());
            int rows = prep.executeUpdate();
            // Zero deleted rows means the key did not exist; this throws before eviction, so the
            // cache is left as it was.
            if (rows == 0) throw (new RemoveException("Key not found"));
            if (cachedObject != null) DBPersistenceManager.removeFromCache(cachedObject);
        } catch (SQLException e) {
            // JSQLException is rethrown without being logged here; other SQL errors are logged
            // first and then rethrown.
            if ((e instanceof JSQLException) == false) {
                Log.error(e.getMessage());
            }
            throw (e);
        } finally {
            // The connection goes back to the provider on every path, including the
            // RemoveException path.
            provider.returnConnection(dbc);
        }
    }

    /**
     * A cache hit returns at once with no database access. Otherwise getResultSet leaves the
     * cursor on the matching row, so getBusinessObject reads that row without calling next().
     */
    public TranslateDefinitionLine findByPrimaryKey(TranslateDefinitionLinePK key)
            throws Exception {
        TranslateDefinitionLine translateDefinitionLine = getCachedObjectByPrimaryKey(key);
        if (translateDefinitionLine != null) return translateDefinitionLine;
        ResultSet rs = null;
        try {
            rs = getResultSet(key);
            return (TranslateDefinitionLine) getBusinessObject(rs);
        } finally {
            if (rs != null) try {
                rs.close();
            } catch (Exception e) {
                Log.error(e.getMessage());
            }
        }
    }

    /**
     * Runs a SELECT for the two key parts and returns the open ResultSet positioned on the first
     * match. If no row matches, the set is closed and FinderException is thrown.
     */
    public ResultSet getResultSet(TranslateDefinitionLinePK key)
            throws Exception {
        ResultSet rs = null;
        Object inst = null;
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
            PreparedStatement prep;
            try {
                // The SQL goes through the provider's mapping conversion before it is prepared,
                // unlike the cached DELETE statement in removeByPrimaryKey.
                prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT * " +
                        " FROM " + provider.getPrefix() + pmd.getTableName(provider) +
                        " WHERE " + pmd.getFieldName("TranslateDefinitionId", provider) + "=? AND " + pmd.getFieldName("Sequence", provider) + "=?"), 0);
                prep.closeOnCompletion();
                prep.setLong(1, key.getTranslateDefinitionId());
                prep.setLong(2, key.getSequence());
                rs = prep.executeQuery();
                rs = prep.getResultSet();
                if (rs.next() == false) {
                    rs.close();
                    throw (new FinderException("Key not found"));
                }
            } catch (SQLException e) {
                if ((e instanceof JSQLException) == false) {
                    Log.error(e.getMessage());
                }
                throw (e);
            }
        } finally {
            // The connection goes back to the provider before the open ResultSet is returned; the
            // lookup has its own statement, closed with rs, so a later lookup on the same
            // connection cannot close rs. The caller must close rs; findByPrimaryKey does this in
            // its finally block.
            provider.returnConnection(dbc);
        }
        return rs;
    }

    /**
     * Looks the line up in the shared cache without touching the database; it returns null when
     * there is no cache or no entry.
     */
    public TranslateDefinitionLine getCachedObjectByPrimaryKey(TranslateDefinitionLinePK key)
            throws Exception {
        Cache cache = DBPersistenceManager.getCache();
        if (cache == null) return null;
        // The cache key is the fixed prefix, the DB id and both key parts joined with ":"
        // separators. For example, DB id "A" with (12, 3) gives "-1393655528_A:12:3", which differs
        // from "-1393655528_A:1:23" for (1, 23), so each pair has its own cache entry.
        Object o = cache.get(new String("-1393655528_" + dbd.getDBId() + ":" + key.getTranslateDefinitionId() + ":" + key.getSequence()));
        return (TranslateDefinitionLine) o;
    }

    public ConnectionProvider getConnectionProvider()
            throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    /**
     * Runs a bulk UPDATE. The set and where clauses are joined with " WHERE " and translated
     * together from attribute names into column names, so both must use the object query syntax.
     * Returns the row count from executeUpdate.
     */
    public int generalUpdate(String setClause, String whereClause)
            throws Exception {
        String update;
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
            // Cached objects are not touched here, so lines already in the cache keep their old
            // values after this update.
            update = "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
            return dbc.executeUpdate(update);
        } catch (SQLException e) {
            // Unlike the key-based methods, this logs every SQLException, JSQLException included,
            // before rethrowing.
            Log.error(e.getMessage());
            throw (e);
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Bulk DELETE with the where clause translated the same way as in generalUpdate; it returns
     * the deleted row count and does not evict cached objects.
     */
    public int generalDelete(String whereClause)
            throws Exception {
        String delete;
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
            delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
            return dbc.executeUpdate(delete);
        } catch (SQLException e) {
            Log.error(e.getMessage());
            throw (e);
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Limits the query to one object while it runs and restores the caller's limit in finally, so
     * a shared query object is not left changed even when execution fails. A null query gets a
     * fresh default query.
     */
    public TranslateDefinitionLine getFirstObject(Query query)
            throws Exception {
        if (query == null) query = QueryFactory.create();
        int prevMax = query.getMaxObjects();
        query.setMaxObjects(1);
        try {
            return (TranslateDefinitionLine) ((QueryImplementation) query).execute(this, (short) 0);
        } catch (Exception e) {
            throw e;
        } finally {
            query.setMaxObjects(prevMax);
        }
    }

    /**
     * Each public query method has the query execute against this manager with its own mode code
     * and casts the result to its return type; a null query is replaced by a default one built
     * with 1000 as its last argument.
     */
    public java.util.Collection getCollection(Query query)
            throws Exception {
        if (query == null) query = QueryFactory.create(this, null, null, 1000);
        QueryImplementation queryImpl = (QueryImplementation) query;
        return (Collection) queryImpl.execute(this, (short) -1);
    }

    public ListIterator getListIterator(Query query)
            throws Exception {
        if (query == null) {
            query = (Query) QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation) query;
        return (ListIterator) queryImpl.execute(this, (short) -2);
    }

    public org.w3c.dom.Document getDocument(Query query)
            throws Exception {
        if (query == null) query = QueryFactory.create(this, null, null, 1000);
        QueryImplementation queryImpl = (QueryImplementation) query;
        return (org.w3c.dom.Document) queryImpl.execute(this, (short) -3);
    }

    public org.w3c.dom.DocumentFragment getDocumentFragment(Query query)
            throws Exception {
        if (query == null) query = QueryFactory.create(this, null, null, 1000);
        QueryImplementation queryImpl = (QueryImplementation) query;
        return (org.w3c.dom.DocumentFragment) queryImpl.execute(this, (short) -4);
    }

    public ArrayList getDocumentFragmentArrayList(Query query)
            throws Exception {
        if (query == null) query = QueryFactory.create(this, null, null, 1000);
        QueryImplementation queryImpl = (QueryImplementation) query;
        return (ArrayList) queryImpl.execute(this, (short) -5);
    }

    /**
     * Walks the rows from the current cursor position to the end; each row goes through
     * getBusinessObject, so lines already cached are reused rather than rebuilt.
     */
    protected java.util.Collection getCollection(ResultSet rs)
            throws Exception {
        ArrayList result = new ArrayListImpl();
        while (rs.next()) {
            result.add(getBusinessObject(rs));
        }
        return result;
    }

    /**
     * Produces a document whose root is "data" with one "translatedefinitionline" child per row;
     * an empty result gives an empty root.
     */
    protected org.w3c.dom.Document getDocument(ResultSet resultSet)
            throws Exception {
        org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
        Element root = document.getDocumentElement();
        collectResultElements(resultSet, (org.w3c.dom.Node) root, getConnectionProvider());
        return document;
    }

    /**
     * The fragment belongs to a new document whose "data" root stays empty; rows are added to the
     * fragment only.
     */
    protected org.w3c.dom.DocumentFragment getDocumentFragment(ResultSet resultSet)
            throws Exception {
        org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
        org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
        collectResultElements(resultSet, (org.w3c.dom.Node) documentFragment, getConnectionProvider());
        return documentFragment;
    }


    /**
     * Gives one fragment per row, each holding one "translatedefinitionline" element. All
     * fragments share one owner document, so they can be imported or adopted into another document
     * together.
     */
    protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet)
            throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
        ArrayList arrayList = new ArrayListImpl();
        while (resultSet.next()) {
            org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
            org.w3c.dom.Node rec = (org.w3c.dom.Node) documentFragment.appendChild(document.createElement("translatedefinitionline"));
            addBOFieldsToElement(resultSet, rec, provider);
            arrayList.add(documentFragment);
        }
        return arrayList;
    }

    /**
     * Fills the iterator with one business object per row, then sets its pointer field back to 0
     * before returning it.
     */
    protected ListIterator getListIterator(ResultSet rs)
            throws Exception {
        ListIterator result = new ListIteratorImpl();
        while (rs.next()) {
            result.add(getBusinessObject(rs));
        }
        ((ListIteratorImpl) result).pointer = 0;
        return result;
    }

    /**
     * Returns the cached instance for the row's key when there is one. Otherwise it builds a line
     * from the current row and hands it to DBPersistenceManager.cache, returning whatever that
     * call returns. The key values come from getObject, so their string forms must match the long
     * values used in getCachedObjectByPrimaryKey.
     */
    protected Object getBusinessObject(ResultSet rs)
            throws Exception {
        Cache cache = DBPersistenceManager.getCache();
        if (cache != null) {
            ConnectionProvider provider = getConnectionProvider();
            Object o = cache.get(new String("-1393655528_" + dbd.getDBId() + ":" +
                    rs.getObject(pmd.getFieldName("TranslateDefinitionId", provider)) + ":" +
                    rs.getObject(pmd.getFieldName("Sequence", provider))));
            if (o != null) return o;
        }
        return DBPersistenceManager.cache(createBusinessObject(rs));
    }

    private Object createBusinessObject(ResultSet rs)
            throws Exception {
        return new TranslateDefinitionLine_Impl(dbd, rs);
    }


    /**
     * Appends one record element under root for each remaining row; root may be a document element
     * or a fragment, and its owner document creates the nodes.
     */
    private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider)
            throws Exception {
        org.w3c.dom.Document doc = root.getOwnerDocument();
        while (rs.next()) {
            Node rec = root.appendChild(doc.createElement("translatedefinitionline"));
            addBOFieldsToElement(rs, rec, provider);
        }
    }

    /**
     * Writes the row's fields as child elements in the order sequence, from, to, type,
     * translatedefinitionid. Every value is trimmed, and null or blank values produce no element.
     * For example, From "  abc " gives a from element holding CDATA "abc", and To "   " adds no to
     * element. The numeric keys go in as text nodes and the three text fields as CDATA sections.
     */
    public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider)
            throws Exception {
        provider.getDBMapping();
        org.w3c.dom.Document doc = rec.getOwnerDocument();

        Object o = null;
        String s = null;
        if (((o = rs.getObject(pmd.getFieldName("Sequence", provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0))
            rec.appendChild(doc.createElement("sequence")).appendChild(doc.createTextNode(s));
        if (((s = rs.getString(pmd.getFieldName("From", provider))) != null) && ((s = s.trim()).length() > 0))
            rec.appendChild(doc.createElement("from")).appendChild(doc.createCDATASection(s));
        if (((s = rs.getString(pmd.getFieldName("To", provider))) != null) && ((s = s.trim()).length() > 0))
            rec.appendChild(doc.createElement("to")).appendChild(doc.createCDATASection(s));
        if (((s = rs.getString(pmd.getFieldName("Type", provider))) != null) && ((s = s.trim()).length() > 0))
            rec.appendChild(doc.createElement("type")).appendChild(doc.createCDATASection(s));
        if (((o = rs.getObject(pmd.getFieldName("TranslateDefinitionId", provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0))
            rec.appendChild(doc.createElement("translatedefinitionid")).appendChild(doc.createTextNode(s));


    }


    public nl.quarara.vegas.ExecutableQuery getExecutableQuery() {
        return QueryFactory.create(this);
    }

    /**
     * Key attribute names, with the definition id first and the sequence second, the same order as
     * the key columns in the WHERE clauses above.
     */
    static final String[] keys = {"translateDefinitionId",
            "sequence"};

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * caller.
     */
    public String[] getKeyNames() {
        return keys;
    }

    /**
     * Field metadata in the same order as the elements written by addBOFieldsToElement. The two
     * key fields are long "number" fields and the three others are String "text" fields; only type
     * carries input options (equal, contains, starts).
     */
    static final AttributeMeta[] attributes =
            new AttributeMeta[]{
                    new FieldMetaImpl("sequence",
                            "Label.sequence",
                            "Label.sequence-short",
                            "Label.sequence-description",
                            "number",
                            long.class,
                            15,
                            0,
                            "0",
                            "false",
                            "false",
                            "false",
                            "",
                            true,
                            false,
                            null,
                            null)
                    ,

                    new FieldMetaImpl("from",
                            "Label.from",
                            "Label.from-short",
                            "Label.from-description",
                            "text",
                            java.lang.String.class,
                            25,
                            0,
                            null,
                            "false",
                            "false",
                            "false",
                            "mixed",
                            false,
                            false,
                            null,
                            null)
                    ,

                    new FieldMetaImpl("to",
                            "Label.to",
                            "Label.to-short",
                            "Label.to-description",
                            "text",
                            java.lang.String.class,
                            25,
                            0,
                            null,
                            "false",
                            "false",
                            "false",
                            "mixed",
                            false,
                            false,
                            null,
                            null)
                    ,

                    new FieldMetaImpl("type",
                            "Label.type",
                            "Label.type-short",
                            "Label.type-description",
                            "text",
                            java.lang.String.class,
                            10,
                            0,
                            null,
                            "false",
                            "false",
                            "false",
                            "mixed",
                            false,
                            false,
                            null,
                            new InputOption[]{new InputOptionImpl("equal", "equal"),
                                    new InputOptionImpl("contains", "contains"),
                                    new InputOptionImpl("starts", "starts")})
                    ,

                    new FieldMetaImpl("translateDefinitionId",
                            "Label.translate-definition-id",
                            "Label.translate-definition-id-short",
                            "Label.translate-definition-id-description",
                            "number",
                            long.class,
                            15,
                            0,
                            "0",
                            "false",
                            "false",
                            "",
                            "",
                            true,
                            false,
                            null,
                            null)
            };

    public AttributeMeta[] getAttributes() {
        return attributes;
    }

    public Class getClassType() {
        return TranslateDefinitionLine.class;
    }

    /**
     * The name and description field are both the sequence attribute.
     */
    public String getNameField() {
        return "sequence";
    }

    public String getDescriptionField() {
        return "sequence";
    }

    /**
     * Label keys for the entity as a whole, in full, short and description forms, matching the
     * pattern of the per-field label keys above.
     */
    public String getTextKey() {
        return "Label.translate-definition-line";
    }

    public String getTextKeyShort() {
        return "Label.translate-definition-line-short";
    }

    public String getTextKeyDescription() {
        return "Label.translate-definition-line-description";
    }

    /**
     * Linear search over the attributes with an exact, case-sensitive match on name; for example
     * "sequence" finds the first entry but "Sequence" returns null, and a null name also returns
     * null.
     */
    public AttributeMeta getAttribute(String name) {
        if (attributes == null || name == null) return null;
        for (int i = 0; i < attributes.length; i++)
            if (name.equals(attributes[i].getName())) return attributes[i];
        return null;
    }
}
