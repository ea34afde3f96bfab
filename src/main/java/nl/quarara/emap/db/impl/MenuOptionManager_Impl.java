package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.MenuOption;
import nl.quarara.emap.db.MenuOptionDataBean;
import nl.quarara.emap.db.MenuOptionManager;
import nl.quarara.emap.db.MenuOptionPK;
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

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>MenuOptionManager_Impl</code> is the implementation of the <code>MenuOptionManager</code> interface.
 * This class needs a <code>DBConnection</code>, obtained from <code>ConnectionProvider</code>
 * to function.
 * <p>
 * Instances of this class are obtained through the static <code>getInstance</code>
 * methods, one instance per <code>DBData</code>.
 * </p>
 */
public class MenuOptionManager_Impl extends BusinessObjectManager implements MenuOptionManager {

    private final static String APPLICATION = "emap";

    private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    private static AttributeAccessor generalAccessor = new AttributeAccessor();
    private static boolean verbose = Log.debug();
    private static PersistenceMetaData pmd = PersistenceMetaDataMenuOption
        .getInstance();

    private static Hashtable instances = new Hashtable();
    private DBData dbd;

    /** 
     * The constructor of this class is private; use <code>getInstance</code>
     * to obtain an instance of this class.
     * 
     * @param dbData Identifies the datasource.
     */
    private MenuOptionManager_Impl(DBData dbData) {
        dbd = dbData;
    }

    /**
     * <code>getInstance</code> returns an instance of this class for the default
     * datasource of the application.
     *
     * @return             An object that implements the MenuOptionManager interface 
     */
    public static MenuOptionManager getInstance() {
        // Uses the default datasource registered for the "emap" application.
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Returns the cached instance for the given datasource, creating it on first use.
     */
    public static MenuOptionManager getInstance(DBData dbd) {
        // A null datasource is rejected because it would be used as the map key below.
        if (dbd == null) {
            throw new IllegalArgumentException(
            "Tried to instantiate a Manager it DBData = null!");
        }
        // One manager per DBData: the first call creates and stores it, later calls return the
        // same object.
        MenuOptionManager_Impl inst = (MenuOptionManager_Impl)instances
            .get(dbd);
        if (inst == null) {
            inst = new MenuOptionManager_Impl(dbd);
            instances.put(dbd, inst);
        }
        return inst;
    }

    public DBData getDBData() {
        return this.dbd;
    }

    /**
     * <code>create</code> creates a new instance of the MenuOption and stores it
     * using <code>assureStorage</code>. 
     *
     * @param   inst Bean with the record data
     * @return A new MenuOption object
     * @see nl.quarara.emap.db.MenuOption#assureStorage
     * @see nl.quarara.jsql.BusinessObject#assureStorage
     */
    public MenuOption create(MenuOptionDataBean inst) throws Exception {
        MenuOption_Impl impl = new MenuOption_Impl(dbd,inst);
        impl.assureStorage();
        return impl;
    }

    public MenuOption create(String _userGroupID, long _menuoption)
    throws Exception {
        MenuOption_Impl obj = new MenuOption_Impl(dbd,_userGroupID,
                _menuoption);
        obj.assureStorage();

        return obj;
    }

    /**
     * <code>getPK</code> builds an primary key object from the current row of the
     * <code>ResultSet</code>. 
     *
     * @param  rs Must have the result from the search
     * @return The primary key of the selected record
     */
    private MenuOptionPK getPK(ResultSet rs) throws Exception {
        // The mapping is obtained before the column names are resolved through pmd.
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        MenuOptionPK inst = new MenuOptionPK();
        // Column names come from the metadata for the current provider, so the code never
        // hard-codes the physical names.
        inst.setUserGroupID(rs.getString(pmd.getFieldName("UserGroupID",
                    provider)));
        inst.setMenuoption(rs.getLong(pmd.getFieldName("Menuoption",
                    provider)));
        return inst;
    }

    /**
     * <code>findOrCreate</code> returns an instance of a record found in the database.
     * When no record is found with the specified primary key object, a new MenuOption 
     * is created. 
     *
     * @param   key Primary key object
     * @return  The MenuOption object found or created
     */
    public MenuOption findOrCreate(MenuOptionPK key) throws Exception {
        MenuOption obj = null;
        // Only FinderException, meaning no matching record, leads to creation; any other failure
        // is passed on unchanged.
        try {
            obj = findByPrimaryKey(key);
        } catch (FinderException e) {
            // The new record holds only the two key fields from the primary key object.
            obj = create(key.getUserGroupID(), key.getMenuoption());
        }
        return obj;
    }

    /**
     * <code>add</code> stores a new instance of the MenuOption directly into the
     * database. 
     *
     * @param  inst Bean with the record data
     */
    public void add(MenuOptionDataBean inst) throws Exception {
        // Create the record in the database.
        MenuOption_Impl obj = new MenuOption_Impl(dbd,inst);
        obj.assureStorage();
    }

    /**
     * <code>removeByPrimaryKey</code> removes the record with the specified
     * primary key object. 
     *
     * @param key primary key object of the instance to be removed
     * @throws RemoveException if no record matches the key
     */
    public void removeByPrimaryKey(MenuOptionPK key) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        // The cached object is fetched before the delete so an AtomicDBTransaction can hand out
        // the connection that belongs to that object's update. It may be null when the record was
        // never loaded.
        MenuOption cachedObject = getCachedObjectByPrimaryKey(key);
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction)provider)
                .getConnectionForUpdate((BusinessObject_Impl)cachedObject);
        } else {
            dbc = provider.getConnection();
        }
        // The statement is prepared once per connection under this key; later calls reuse it, so
        // the SQL text is only built on the first call.
        final String pskey = "nl.quarara.emap.db.MenuOption.removeByPrimaryKey";
        try {
            PreparedStatement prep = dbc.getPreparedStatement(pskey);
            if (prep == null) {
                prep = dbc.getPreparedStatement(pskey,
                        " DELETE FROM "
                        + provider.getPrefix()
                        + pmd.getTableName(provider)
                        + " WHERE "
                        + pmd.getFieldName("UserGroupID", provider)
                        + "=? AND "
                        + pmd.getFieldName("Menuoption", provider)
                        + "=?");
            }
            prep.setString(1, key.getUserGroupID());
            prep.setLong(2, key.getMenuoption());
            int x = prep.executeUpdate();
            // Zero affected rows means no record had this key. The cache entry is then left
            // untouched, because the exception skips the removal below.
            if (x == 0) {
                throw new RemoveException("Key not found");
            }
            // Evict only after the row is really gone, so the cache never drops an object whose
            // record still exists.
            if (cachedObject != null) {
                DBPersistenceManager.removeFromCache(cachedObject);
            }
        } catch (SQLException e) {
            // JSQLException is rethrown without logging here; any other SQLException is logged
            // first. Both reach the caller.
            if (!(e instanceof JSQLException)) {
                Log.error(e.getMessage());
            }
            throw e;
        } finally {
            // The connection goes back to the provider on every path, including a failed delete or
            // a missing key.
            provider.returnConnection(dbc);
        }
    }

    /**
     * <code>findByPrimaryKey</code> retrieves an instance of the MenuOption, 
     * satisfying primary key <code>key</code>. 
     *
     * @param key primary key object to be searched on
     * @return  <code>MenuOption</code> is the record found in the cache or database
     * @exception FinderException if no record matches the primary key
     */
    public MenuOption findByPrimaryKey(MenuOptionPK key) throws Exception {
        // The cache is consulted first, so a cached object is returned without any database
        // access.
        MenuOption menuOption = getCachedObjectByPrimaryKey(key);
        if (menuOption != null) {
            return menuOption;
        }
        ResultSet rs = null;
        try {
            // getResultSet throws FinderException when no row matches; it propagates to the
            // caller, and findOrCreate relies on it.
            rs = getResultSet(key);
            return (MenuOption)getBusinessObject(rs);
        } finally {
            // rs stays null when getResultSet threw, so there is nothing to close then. A failure
            // while closing is logged and does not hide the result.
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Log.error(e.getMessage());
                }
            }
        }
    }

    /**
     * <code>getResultSet</code> executes a JDBC preparedStatement and returns an
     * open ResultSet positioned on the record found in the database. When no record could be
     * found a FinderException is thrown.
     *
     * @param key primary key object to be searched on
     * @return  An open ResultSet
     * @see nl.quarara.emap.db.MenuOptionManager#findByPrimaryKey
     */
    public ResultSet getResultSet(MenuOptionPK key) throws Exception {
        ResultSet rs = null;
        Object inst = null;
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
            // The lookup has its own statement, closed with its result set, so a later lookup on
            // the same connection cannot close the result set returned here.
            PreparedStatement prep = dbc
                .createPreparedStatement(provider.getDBMapping().convertSQLStatement(
                        " SELECT *  FROM "
                        + provider.getPrefix()
                        + pmd.getTableName(provider)
                        + " WHERE "
                        + pmd.getFieldName("UserGroupID", provider)
                        + "=? AND "
                        + pmd.getFieldName("Menuoption", provider)
                        + "=?"), 0);
            prep.closeOnCompletion();
            prep.setString(1, key.getUserGroupID());
            prep.setLong(2, key.getMenuoption());
            prep.executeQuery();
            rs = prep.getResultSet();
            // On success the returned ResultSet is already positioned on the matching row, and
            // callers read it without calling next first.
            if (!(rs.next())) {
                rs.close();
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
        return rs;
    }

    /**
     * Returns the cached MenuOption for the key, or null when not cached.
     */
    public MenuOption getCachedObjectByPrimaryKey(MenuOptionPK key)
    throws Exception {
        Cache cache = DBPersistenceManager.getCache();
        if (cache == null) {
            return null;
        }
        // The key is the fixed prefix, the datasource id, the user group id and the menu option
        // joined with ":" separators. For db id "1", group "ADM" and option 42 it reads
        // "-325883503_1:ADM:42". getBusinessObject builds the same string from a result row, so both
        // places must change together or lookups will miss.
        Object o = (cache
                .get(new java.lang.String("-325883503_" + dbd.getDBId() + ":" + key
                        .getUserGroupID() + ":" + key.getMenuoption())));
        return (MenuOption)o;
    }

    /**
     * Each call asks DBPersistenceManager for the provider of this manager's datasource.
     */
    public ConnectionProvider getConnectionProvider() throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * The PersistenceMetaData is a part of the BusinessObjectManager.
     * @return The PersistenceMetaData for this BusinessObjectManager
     */
    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    /**
     * <code>generalUpdate</code> is a general method for updating small sets of records
     * in the database without the need to read the records from the database and update 
     * them one by one. 
     *
     * @param set Set-part of the update statement (without 'SET' keyword).  
     * @param  where Where-part of the update statement (without 'WHERE' keyword). 
     */
    public int generalUpdate(String set, String where) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
            // The set and where parts are joined and translated together from object attribute
            // names to column names, so only the text after SET comes from the translation.
            String update = "UPDATE "
                + provider.getPrefix()
                + pmd.getTableName(provider)
                + " SET "
                + QueryTranslator.translateObjectQuery(set + " WHERE " + where,
                    pmd, provider);
            return dbc.executeUpdate(update);
        } catch (SQLException e) {
            Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * <code>generalDelete</code> is a general method for deleting small sets of records
     * from the database without the need to read the records from the database and 
     * delete them one by one. 
     *
     * @param  where Where-part of the delete statement (without 'WHERE' keyword). 
     */
    public int generalDelete(String where) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
            // Only the where part is translated; the table name and prefix come from the provider
            // and metadata.
            String delete = "DELETE FROM "
                + provider.getPrefix()
                + pmd.getTableName(provider)
                + " WHERE "
                + QueryTranslator
                    .translateObjectQuery(where, pmd, provider);
            return dbc.executeUpdate(delete);
        } catch (SQLException e) {
            Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    public MenuOption getFirstObject(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create();
        }
        // The caller's limit is saved so it can be restored in finally, leaving a reused query as
        // it was even when execute throws.
        int prevMax = query.getMaxObjects();
        query.setMaxObjects(1);
        try {
            // The short code selects the result form; each getter passes its own code and casts to
            // the matching type, so a code and its cast must stay paired.
            return (MenuOption)((QueryImplementation)query).execute(this,
                (short)0);
        } catch (Exception e) {
            throw e;
        } finally {
            query.setMaxObjects(prevMax);
        }
    }

    public Collection getCollection(Query query) throws Exception {
        if (query == null) {
            // A null query becomes a default query created with a limit of 1000.
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (Collection)queryImpl.execute(this, (short)-1);
    }

    public ListIterator getListIterator(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (ListIterator)queryImpl.execute(this, (short)-2);
    }

    public Document getDocument(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (Document)queryImpl.execute(this, (short)-3);
    }

    public DocumentFragment getDocumentFragment(Query query) throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (DocumentFragment)queryImpl.execute(this, (short)-4);
    }

    public ArrayList getDocumentFragmentArrayList(Query query)
    throws Exception {
        if (query == null) {
            query = QueryFactory.create(this, null, null, 1000);
        }
        QueryImplementation queryImpl = (QueryImplementation)query;
        return (ArrayList)queryImpl.execute(this, (short)-5);
    }

    /**
     * Reads from the current cursor position to the end; each row goes through getBusinessObject,
     * so cached objects are reused.
     */
    protected Collection getCollection(ResultSet rs) throws Exception {
        Collection result = new ArrayListImpl();
        while (rs.next()) {
            result.add(getBusinessObject(rs));
        }
        return result;
    }

    protected Document getDocument(ResultSet resultSet) throws Exception {
        // The document root is a "data" element and each row becomes a menuoption child of it.
        Document document = domImplementation.createDocument("", "data", null);
        Element root = document.getDocumentElement();
        collectResultElements(resultSet, root, getConnectionProvider());
        return document;
    }

    protected DocumentFragment getDocumentFragment(ResultSet resultSet)
    throws Exception {
        Document document = domImplementation.createDocument("", "data", null);
        DocumentFragment documentFragment = document.createDocumentFragment();
        collectResultElements(resultSet, documentFragment,
            getConnectionProvider());
        return documentFragment;
    }

    protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet)
    throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        Document document = domImplementation.createDocument("", "data", null);
        ArrayList arrayList = new ArrayListImpl();
        // Each row gets its own fragment, all owned by one shared document, holding a single
        // menuoption element.
        while (resultSet.next()) {
            DocumentFragment documentFragment = document.createDocumentFragment();
            Node rec = documentFragment.appendChild(document
                    .createElement("menuoption"));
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

    /**
     * Returns the cached object for the current row, or creates and caches a new one.
     */
    protected Object getBusinessObject(ResultSet rs) throws Exception {
        Cache cache = DBPersistenceManager.getCache();
        if (cache != null) {
            ConnectionProvider provider = getConnectionProvider();
            // Must produce the same string as getCachedObjectByPrimaryKey for the same record. The
            // long column is read through getObject here and appended as its string form, so for
            // option 42 the key still ends in "42".
            Object o = (cache
                    .get(new java.lang.String("-325883503_" + dbd.getDBId() + ":" + rs
                            .getObject(pmd.getFieldName("UserGroupID",
                                    provider)) + ":" + rs
                            .getObject(pmd.getFieldName("Menuoption",
                                    provider)))));
            if (o != null) {
                return o;
            }
        }
        // On a cache miss, or when no cache is configured, a new MenuOption_Impl is built from the
        // current row and passed to DBPersistenceManager.cache; that call's result is what is
        // returned.
        return DBPersistenceManager.cache(createBusinessObject(rs));
    }

    /**
     * <code>createBusinessObject</code> creates a new MenuOption from the current
     * row of the <code>ResultSet</code>.
     *
     * @param  rs ResultSet positioned on the record
     * @return  a new MenuOption_Impl object
     */
    private Object createBusinessObject(ResultSet rs) throws Exception {
        return new MenuOption_Impl(dbd,rs);
    }

    /**
     * Collect all the records from the <code>ResultSet</code>, from the 
     * current position and add them as child Elements to root Node <code>
     * root</code>. 
     *
     * @param  rs Must have the result from the search
     * @param  root is the node to which the child nodes must be added
     */
    private void collectResultElements(ResultSet rs, Node root,
    ConnectionProvider provider) throws Exception {
        // Elements must be created by the document that owns root, otherwise appendChild would
        // reject them.
        Document doc = root.getOwnerDocument();
        while (rs.next()) {
            Node rec = root.appendChild(doc.createElement("menuoption"));
            addBOFieldsToElement(rs, rec, provider);
        }
    }

    /**
     * Adds the column values of the current row of the <code>
     * ResultSet</code> as child elements to <code>rec</code>:<br />
     * <br /><code>
     * 		[&lt;<i>{COLUMN}</i>&gt;<i>{VALUE}</i>&lt;/<i>{COLUMN}</i>&gt;]...
     * </code><br />
     * where <code><i>{COLUMN}</i></code> is the column label and <code>
     * <i>{VALUE}</i></code> the column value. A column is left out when its
     * value is <code>NULL</code> or empty after trimming.
     *
     * @param   rs  <code>ResultSet</code> with the data records.
     * @param   rec  Node to which the column elements are added.
     * @param   provider ConnectionProvider for the connection
     */
    public static void addBOFieldsToElement(ResultSet rs, Node rec,
    ConnectionProvider provider) throws Exception {
        // The mapping is obtained before any column names are resolved through pmd.
        provider.getDBMapping();
        Document doc = rec.getOwnerDocument();
        Object o = null;
        String s = null;
        // The user group id is trimmed and written as CDATA, so characters such as '<' need no
        // escaping; null or blank values produce no element.
        if ((s = rs.getString(pmd.getFieldName("UserGroupID", provider))) != null
            && !(s = s.trim()).isEmpty()) {
            rec.appendChild(doc.createElement("usergroupid")).appendChild(doc
                    .createCDATASection(s));
        }
        // The menu option is read as an object, so a SQL NULL is left out, while 0 still yields an
        // element with text "0".
        if ((o = rs.getObject(pmd.getFieldName("Menuoption", provider))) != null
            && !(s = String.valueOf(o).trim()).isEmpty()) {
            rec.appendChild(doc.createElement("menuoption")).appendChild(doc
                    .createTextNode(s));
        }
    }

    public ExecutableQuery getExecutableQuery() {
        return QueryFactory.create(this);
    }

    /**
     * Key attribute names in the same order as the primary key, user group id first.
     */
    final static String[] keys = {
        "userGroupID", 
        "menuoption"
    };

    public String[] getKeyNames() {
        return keys;
    }

    /**
     * Field metadata for the two attributes: a text user group id of length 10 and a numeric menu
     * option of length 15 with default "0".
     */
    final static nl.quarara.vegas.meta.AttributeMeta[] attributes = {
        new nl.quarara.vegas.meta.impl.FieldMetaImpl(
            "userGroupID", 
            "Label.user-group-id", 
            "Label.user-group-id-short", 
            "Label.user-group-id-description", 
            "text", 
            String.class, 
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
            null
        ),
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
            "menuoption", 
            "Label.menuoption", 
            "Label.menuoption-short", 
            "Label.menuoption-description", 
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
            null
        )
    };

    public nl.quarara.vegas.meta.AttributeMeta[] getAttributes() {
        return attributes;
    }

    public Class getClassType() {
        return MenuOption.class;
    }

    /**
     * The menu option serves as both name and description field, since the record has no other
     * attributes.
     */
    public String getNameField() {
        return "menuoption";
    }

    public String getDescriptionField() {
        return "menuoption";
    }

    public String getTextKey() {
        return "Label.menu-option";
    }

    public String getTextKeyShort() {
        return "Label.menu-option-short";
    }

    public String getTextKeyDescription() {
        return "Label.menu-option-description";
    }

    public nl.quarara.vegas.meta.AttributeMeta getAttribute(
        String name) {
        // Linear search by exact name; a null name, or one not listed, gives null.
        if (attributes == null || name == null) return null;
        for (int i = 0; i < attributes.length; i++) {
            if (name.equals(attributes[i].getName())) {
                return attributes[i];
            }
        }
        return null;
    }
}
