/*
 * Stores, finds, removes and exports Mapping records kept in one table, each identified by four
 * long keys: actionId, mappingId, levelId and fieldId. One manager exists per DBData, and each
 * operation fetches a ConnectionProvider, resolves the physical table and column names through the
 * shared PersistenceMetaData, runs its SQL and hands the connection back in a finally block.
 * Single-row lookups consult the shared Cache first, and a row read from a ResultSet becomes a new
 * Mapping_Impl only when no cached object sits under the same key string. Query-based reads
 * delegate to QueryImplementation.execute with a short mode argument, and the ResultSet overloads
 * turn rows into lists, iterators or DOM nodes. A static metadata table describes the 22 fields
 * and two collection relations for generic callers.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.ConditionManagerFactory;
import nl.quarara.emap.db.LevelBreakManagerFactory;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManager;
import nl.quarara.emap.db.MappingPK;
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
import nl.quarara.vegas.meta.impl.CollectionRelationMetaImpl;
import nl.quarara.vegas.meta.impl.FieldMetaImpl;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Instances come only from getInstance because the constructor is private, so each DBData is
 * served by the manager registered for it.
 */
public class MappingManager_Impl extends BusinessObjectManager implements MappingManager {
  private static final String APPLICATION = "emap";

  /**
   * Shared DOM factory used by the three DOM-building overloads to create each output document,
   * always with root element data.
   */
  private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  private static AttributeAccessor generalAccessor = new AttributeAccessor();
  private static boolean verbose = Log.debug();

  // static fields
  private static PersistenceMetaData pmd = PersistenceMetaDataMapping.getInstance();
  /**
   * Managers keyed by DBData; Hashtable lookup relies on DBData's equals and hashCode, so two
   * equal DBData values share one manager.
   */
  private static Hashtable instances = new Hashtable();
  /**
   * The database configuration this manager serves; it selects the ConnectionProvider and is part
   * of every cache key built below.
   */
  private DBData dbd;

  private MappingManager_Impl(DBData dbd) {
    this.dbd = dbd;
  }

  public static MappingManager getInstance() {
    // Uses the default DBData registered for the application name held in APPLICATION.
    return getInstance(DBData.getDefaultDBData(APPLICATION));
  }

  public static MappingManager getInstance(DBData dbd) {
    // A null DBData is rejected up front; Hashtable would throw on a null key in any case.
    if (dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
    MappingManager_Impl inst = (MappingManager_Impl) instances.get(dbd);
    // The first request for a DBData builds and registers its manager; later requests return that
    // same instance.
    if (inst == null) {
      inst = new MappingManager_Impl(dbd);
      instances.put(dbd, inst);
    }
    return inst;
  }

  public DBData getDBData() {
    return dbd;
  }

  //  Mapping inserting a bean
  // 
  
  
  public Mapping create(MappingDataBean bean) throws Exception {
  // Wraps the bean's values in a new Mapping_Impl tied to this manager's DBData and calls
  // assureStorage on it before returning it; add does the same but hands nothing back.
  Mapping_Impl impl = new Mapping_Impl(dbd,  bean); 	
  impl.assureStorage(); 
  return impl;

  }

  //  Mapping inserting by PK
  //    

  public Mapping create(long _actionId,  long _mappingId,  long _levelId,  long _fieldId) throws Exception {
    // Same steps as create(bean), but the object is built from the four key values alone, passed
    // in the order actionId, mappingId, levelId, fieldId.
    Mapping_Impl obj = new Mapping_Impl(dbd, _actionId,  _mappingId,  _levelId,  _fieldId);
    obj.assureStorage();
    return obj;
}  
  

  
  // Mapping
  private MappingPK getPK(ResultSet rs) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    MappingPK inst = new MappingPK();

    inst.setActionId(rs.getLong(pmd.getFieldName("ActionId", provider)));

    inst.setMappingId(rs.getLong(pmd.getFieldName("MappingId", provider)));

    inst.setLevelId(rs.getLong(pmd.getFieldName("LevelId", provider)));

    inst.setFieldId(rs.getLong(pmd.getFieldName("FieldId", provider)));

    return inst;
  }

  //  Mapping findByPrimaryKey, and if non-existant creates it

  public Mapping findOrCreate(MappingPK key) throws Exception {
    Mapping obj = null;
    // Only FinderException, the not-found signal from findByPrimaryKey, leads to creation; any
    // other failure propagates unchanged.
    try {
      obj = findByPrimaryKey(key);
    }
    catch (FinderException e) {
      // The new object receives just the key's four parts, taken from the same MappingPK that
      // missed.
      obj = create(key.getActionId(), key.getMappingId(), key.getLevelId(), key.getFieldId());
    }
    return obj;
  }

  //  Mapping storing a DataBean

  public void add(MappingDataBean inst) throws Exception {
    // Same steps as create(bean); the stored object is not returned.
    Mapping_Impl impl = new Mapping_Impl(dbd, inst);
    impl.assureStorage();
  }

  // Mapping
  //	Mapping removing by key
  //	

  /**
   * Removes the record from table Mapping.
   *
   * @throws nl.quarara.jsql.exception.RemoveException when record not found.
   * @throws Exception
   */
  public void removeByPrimaryKey(MappingPK key) throws Exception {

    // One provider serves the whole call, so the table prefix, column names and connection all
    // come from the same source.
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    // The cached instance is fetched before the delete so it can be evicted afterwards and, inside
    // a transaction, passed to getConnectionForUpdate; it may be null when nothing is cached.
    Mapping cachedObject = this.getCachedObjectByPrimaryKey(key);

    // get transactionconnection, or single connection
    DBConnection dbc = null;
    if (provider instanceof AtomicDBTransaction) {
      // use transaction
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
    }
    else {
      // use single connection
      dbc = (DBConnection) provider.getConnection();
    }
    // The statement is stored on the connection under this class-qualified key, so it is prepared
    // once per connection and reused on later calls.
    String pskey = Mapping.class.getName() + ".removeByPrimaryKey";
    try {
      int x = 0;
      PreparedStatement prep = dbc.getPreparedStatement(pskey);
      // A null result means this connection has no statement under pskey yet, so the two-argument
      // call prepares the DELETE and registers it.
      if (prep == null) {
        // The four placeholders must stay in the same order as the setLong calls below, or a row
        // with swapped key values would be deleted.
        prep = dbc.getPreparedStatement(pskey,
                                        " DELETE FROM " + provider.getPrefix() + 
                                        pmd.getTableName(provider) + " WHERE " + 

                                        pmd.getFieldName("ActionId", provider) + "=? AND " + 
                                        pmd.getFieldName("MappingId", provider) + "=? AND " + 
                                        pmd.getFieldName("LevelId", provider) + "=? AND " + 
                                        pmd.getFieldName("FieldId", provider) + "=?");
      }

      // Parameters are bound by position: 1 actionId, 2 mappingId, 3 levelId, 4 fieldId, matching
      // the WHERE clause.
      prep.setLong(1, key.getActionId());

      prep.setLong(2, key.getMappingId());

      prep.setLong(3, key.getLevelId());

      prep.setLong(4, key.getFieldId());

      // x is the number of rows deleted; 0 means no row matched the key.
      x = prep.executeUpdate();

      // Handle outcome of removeByPK
      if (x == 0) {
        // A missing row is reported as RemoveException and the cache is left untouched.
        throw new RemoveException("Key not found");
      }
      else if (cachedObject != null) {
        // zet het object weg uit de cache.
        DBPersistenceManager.removeFromCache(cachedObject);
      }

    }
    catch (SQLException e) {
      // JSQLException instances are rethrown without logging here; other SQL errors are logged
      // first and then rethrown as they are.
      if (!(e instanceof JSQLException)) Log.error(e.getMessage());
      throw e;
    }
    finally {
      // The connection goes back to the provider on success and on every exception, including the
      // RemoveException for a missing row.
      provider.returnConnection(dbc);
    }

  }

  //	Mapping finding by key
  //	

  /**
   * Finds the record from table Mapping.
   *
   * @throws nl.quarara.jsql.exception.FinderException when record not found.
   * @throws Exception
   */

  public Mapping findByPrimaryKey(MappingPK key) throws Exception {
    // check cache
    Mapping mapping = (Mapping) getCachedObjectByPrimaryKey(key);
    // A cache hit skips the database entirely and returns the cached instance itself.
    if (mapping != null) return mapping;

    // not in cache, so still get resultset
    ResultSet rs = null;
    try {
      // getResultSet throws FinderException when no row matches, so reaching the next line means
      // rs is positioned on the matching row.
      rs = getResultSet(key);
      // getBusinessObject reads the current row without advancing it, returning a cached instance
      // when one exists or creating and caching a new one.
      return (Mapping) getBusinessObject(rs);
    }
    finally {
      // rs stays null when getResultSet threw, so there is nothing to close; otherwise it is
      // closed whatever getBusinessObject did.
      if (rs != null) {
        try {
          rs.close();
        }
        catch (Exception e) {
          // A failure on close is only logged, so it cannot replace the returned object or an
          // exception already in flight.
          Log.error(e.getMessage());
    }
      }
    }
  }

  /**
   * Returns a result set already placed on the matching row, or throws FinderException when there
   * is none. The connection is handed back in the finally block before the caller reads rs; the
   * lookup has its own statement, closed with rs, so a later lookup on the same connection cannot
   * close rs.
   */
  public ResultSet getResultSet(MappingPK key) throws Exception {
    ResultSet rs = null;
    Object inst = null;

    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    // A plain connection is used even when the provider is a transaction; unlike
    // removeByPrimaryKey there is no getConnectionForUpdate call.
    DBConnection dbc = provider.getConnection();

    try {
      // A new statement is created on every call instead of being taken from the connection's
      // statement store, and the SQL first passes through the provider's DB mapping conversion.
      PreparedStatement prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(
                                        " SELECT * " +
                                        " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + 

                                        pmd.getFieldName("ActionId", provider) + "=? AND " + 
                                        pmd.getFieldName("MappingId", provider) + "=? AND " + 
                                        pmd.getFieldName("LevelId", provider) + "=? AND " + 
                                        pmd.getFieldName("FieldId", provider) + "=?"), 0);
      // JDBC closeOnCompletion makes the statement close itself once its result set is closed, so
      // the caller's rs.close() releases both.
      prep.closeOnCompletion();

      prep.setLong(1, key.getActionId());

      prep.setLong(2, key.getMappingId());

      prep.setLong(3, key.getLevelId());

      prep.setLong(4, key.getFieldId());

      // The result is read back through getResultSet instead of using the value executeQuery
      // returns.
      prep.executeQuery();
      // The next line calls rs.next() once: with no row it closes rs, which also closes the
      // statement, and throws FinderException; otherwise rs is left on the first row.
      rs = prep.getResultSet();

      // Handle outcome of findByPK
      if (!rs.next()) { rs.close(); throw new FinderException("Key not found"); }
    }
    catch (SQLException e) {
      // Same logging rule as in removeByPrimaryKey.
      if (!(e instanceof JSQLException)) Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }

    // Returned open; the caller owns rs and must close it, as findByPrimaryKey does.
    return rs;
  }


  public Mapping getCachedObjectByPrimaryKey(MappingPK key) throws Exception {
    // With no cache configured every lookup reports a miss and callers fall back to the database.
    Cache cache = DBPersistenceManager.getCache();
    if (cache == null) return null;
    // The cache key is a fixed prefix, the database id, and the four key values joined with ":"
    // separators. This must build exactly the same string as getBusinessObject does, or lookups
    // will miss. Example: dbId "A" with keys 1, 23, 4, 5 gives "-1471894767_A:1:23:4:5", which
    // differs from keys 12, 3, 4, 5.
    Object o = cache.get(new String("-1471894767_" + dbd.getDBId() + ":" +

                                                                                         key.getActionId() + ":" +
                                                                                                    key.getMappingId() + ":" +
                                                                                                    key.getLevelId() + ":" +
                                                                                                    key.getFieldId()));

    // The cached value is cast straight to Mapping, so whatever is stored under this key must
    // implement it.
    return (Mapping) o;
  }

  /**
   * Asks DBPersistenceManager afresh on each call; the methods here fetch it once and pass it
   * along so one operation uses one provider.
   */
  public ConnectionProvider getConnectionProvider() throws Exception {return DBPersistenceManager.getConnectionProvider(dbd);
  }

  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }

  /**
   * Runs an UPDATE on this manager's table and returns the number of rows changed. Example:
   * setClause format='X' and whereClause fieldId=3 are joined into format='X' WHERE fieldId=3 and
   * translated as one string.
   */
  public int generalUpdate(String setClause, String whereClause) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = (DBConnection) provider.getConnection();
    try {
      // Only the SET and WHERE text goes through QueryTranslator; the prefix and table name are
      // added outside it.
      String update =
          "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " +
          QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
      int ix = dbc.executeUpdate(update);
      return ix;
    }
    catch (SQLException e) {
      // Unlike the key-based methods, every SQLException is logged here before it is rethrown.
      Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Same pattern as generalUpdate, but only the where clause is translated; the result is the
   * number of rows deleted.
   */
  public int generalDelete(String whereClause) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = (DBConnection) provider.getConnection();
    try {
      String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) +
          " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
      int ix = dbc.executeUpdate(delete);
      return ix;
    }
    catch (SQLException e) {
      Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Returns only the first match: the query's object limit is forced to 1 for this call and
   * restored in finally, so a query with limit 50 still has 50 afterwards, even when execute
   * throws.
   */
  public Mapping getFirstObject(Query query) throws Exception {
    // A null query becomes a fresh default query from QueryFactory.
    if (query == null) query = QueryFactory.create();
    int prevMax = query.getMaxObjects();
    query.setMaxObjects(1);
    try {
      // The short argument selects what execute returns; with 0 the result is cast to a single
      // Mapping.
      return (Mapping) ( (QueryImplementation) query).execute(this,
          (short) 0);
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      query.setMaxObjects(prevMax);
    }

  }

  public Collection getCollection(Query query) throws Exception {
    // Without a query a default one bound to this manager is built; with mode -1 the result is
    // cast to a Collection.
    if (query == null) query = QueryFactory.create(this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (Collection) queryImpl.execute(this, (short) -1);
  }

  public java.util.ListIterator getListIterator(Query query) throws Exception {
    // Same default query rule; mode -2 gives a ListIterator.
    if (query == null) query = (Query) QueryFactory.create(this, null, null, 1000);

    QueryImplementation queryImpl = (QueryImplementation) query;
    return (ListIterator) queryImpl.execute(this, (short) -2);
  }

  public Document getDocument(Query query) throws Exception {
    // Same default query rule; mode -3 gives a whole Document.
    if (query == null) query = QueryFactory.create(this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (Document) queryImpl.execute(this, (short) -3);
  }

  public DocumentFragment getDocumentFragment(Query query) throws Exception {
    // Same default query rule; mode -4 gives a DocumentFragment.
    if (query == null) query = QueryFactory.create(this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (DocumentFragment) queryImpl.execute(this,
                                                (short) -4);
  }

  public java.util.ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
    // Same default query rule; mode -5 gives an ArrayList, cast without element type.
    if (query == null) query = QueryFactory.create(this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (java.util.ArrayList) queryImpl.execute(this,
                                                   (short) -5);
  }

  // protected methods to be implemented by subclass
  protected Collection getCollection(ResultSet rs) throws Exception {
    // Reading starts from rs's current cursor position, so rows already passed are left out, and
    // an empty result gives an empty list. Each row goes through getBusinessObject, so a cached
    // instance is used instead of a freshly built one.
    ArrayList result = new ArrayListImpl();
    while (rs.next()) {
      result.add(getBusinessObject(rs));
    }
    return result;
  }

  protected Document getDocument(ResultSet resultSet) throws Exception {
    // The result is a new document whose data root gets one mapping child per row; with no rows
    // the root stays empty.
    Document document = domImplementation.createDocument("", "data", null);
    Element root = document.getDocumentElement();
    collectResultElements(resultSet, root, getConnectionProvider());
    return document;
  }

  protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
    Document document = domImplementation.createDocument("", "data", null);
    // The fragment is created by a new document but not attached to it; rows land in the fragment
    // as mapping elements.
    DocumentFragment documentFragment = document.createDocumentFragment();
    collectResultElements(resultSet, documentFragment, getConnectionProvider());
    return documentFragment;
  }

  protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    // All fragments share this one owner document, but each holds exactly one mapping element, so
    // each list entry stands for one row.
    Document document = domImplementation.createDocument("", "data", null);
    ArrayList arrayList = new ArrayListImpl();
    while (resultSet.next()) {
      DocumentFragment documentFragment = document.createDocumentFragment();
      Node rec = documentFragment.appendChild(document.createElement("mapping"));
      addBOFieldsToElement(resultSet, rec, provider);
      arrayList.add(documentFragment);
    }
    return arrayList;
  }

  protected ListIterator getListIterator(ResultSet rs) throws Exception {
    // Rows are loaded in result order through getBusinessObject, so cached instances are reused
    // here as well.
    ListIterator result = new ListIteratorImpl();
    while (rs.next()) {
      result.add(getBusinessObject(rs));
    }
    ( (ListIteratorImpl) result).pointer = 0;
    return result;
  }

  protected Object getBusinessObject(ResultSet rs) throws Exception {
    // Builds the cache key in the same shape as getCachedObjectByPrimaryKey, but the values come
    // from the current row through getObject, so their text has to print like the long values used
    // there for lookups to match.
    Cache cache = DBPersistenceManager.getCache();
    if (cache != null) {
      ConnectionProvider provider = getConnectionProvider();
      Object o = null;
      o = cache.get(new String("-1471894767_" + dbd.getDBId() + ":" +
                               rs.getObject(pmd.getFieldName("ActionId", provider)) + ":" +
                               rs.getObject(pmd.getFieldName("MappingId", provider)) + ":" +
                               rs.getObject(pmd.getFieldName("LevelId", provider)) + ":" +
                               rs.getObject(pmd.getFieldName("FieldId", provider))));


      // A hit returns the cached instance and builds nothing; on a miss, or with no cache at all,
      // a new Mapping_Impl is made from the row and passed to DBPersistenceManager.cache, whose
      // result is returned.
      if (o != null) {
        return o;
      }
    }
    // not cached, so create object and cache it.
    return DBPersistenceManager.cache(createBusinessObject(rs));
  }

  // private below
  private Object createBusinessObject(ResultSet rs) throws Exception {
    // Passes the row and this manager's DBData to the Mapping_Impl constructor; the cursor is not
    // advanced here.
    return new Mapping_Impl(dbd, rs);
  }

  /**
   * Appends one mapping element per remaining row to root, which may be an Element or a
   * DocumentFragment; elements are created by root's owner document so they can be attached to it.
   */
  private void collectResultElements(ResultSet rs, Node root,
                                     ConnectionProvider provider) throws Exception {
    Document doc = root.getOwnerDocument();
    while (rs.next()) {
      Node rec = root.appendChild(doc.createElement("mapping"));
      addBOFieldsToElement(rs, rec, provider);
    }
  }

  /**
   * Writes each column of the current row as a child element named after the column in lower case,
   * skipping any column whose value is null or blank after trimming. Columns read with getObject
   * are turned to text with String.valueOf and go in text nodes; columns read with getString go in
   * CDATA sections. Example: FieldType ' N ' gives fieldtype holding CDATA N, ActionId 7 gives
   * actionid with text 7, and a null Format adds no format element at all.
   */
  public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
    provider.getDBMapping();
    Document doc = rec.getOwnerDocument();
    Object o = null;
    String s = null;

    // The four key columns come first, in primary key order, so every mapping element starts with
    // its key.
    if ( (o = rs.getObject(pmd.getFieldName("ActionId", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("actionid")).appendChild(doc.createTextNode(s));
    if ( (o = rs.getObject(pmd.getFieldName("MappingId", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("mappingid")).appendChild(doc.createTextNode(s));
    if ( (o = rs.getObject(pmd.getFieldName("LevelId", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("levelid")).appendChild(doc.createTextNode(s));
    if ( (o = rs.getObject(pmd.getFieldName("FieldId", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("fieldid")).appendChild(doc.createTextNode(s));
    // From here getString columns are wrapped in CDATA, so characters such as < or & in the text
    // are kept as written.
    if ( (s = rs.getString(pmd.getFieldName("ColumnHead", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("columnhead")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("FieldType", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("fieldtype")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("Format", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("format")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("Field", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("field")).appendChild(doc.createCDATASection(s));
    // Any non-null value whose text is not blank, such as false or 0, still produces an element;
    // only null or blank text is skipped.
    if ( (o = rs.getObject(pmd.getFieldName("OddField", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("oddfield")).appendChild(doc.createTextNode(s));
    if ( (o = rs.getObject(pmd.getFieldName("TranslateTableId", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("translatetableid")).appendChild(doc.createTextNode(s));
    if ( (s = rs.getString(pmd.getFieldName("Conversion", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("conversion")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("WrapField", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("wrapfield")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("XMLPath", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("xmlpath")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("FixedValue", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("fixedvalue")).appendChild(doc.createCDATASection(s));
    if ( (s = rs.getString(pmd.getFieldName("FormatOriginal", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("formatoriginal")).appendChild(doc.createCDATASection(s));
    // Same getObject rule as OddField: a stored false or 0 is written, not omitted.
    if ( (o = rs.getObject(pmd.getFieldName("SkipZeroBlankField", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("skipzeroblankfield")).appendChild(doc.createTextNode(s));
    if ( (o = rs.getObject(pmd.getFieldName("ReferenceCSVColumnId", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("referencecsvcolumnid")).appendChild(doc.createTextNode(s));
    if ( (s = rs.getString(pmd.getFieldName("ReferenceCSVColumnValue", provider))) != null &&
        (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("referencecsvcolumnvalue")).appendChild(doc.createCDATASection(s));
    if ( (o = rs.getObject(pmd.getFieldName("RetrieveRubriekAccount", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("retrieverubriekaccount")).appendChild(doc.createTextNode(s));
    if ( (s = rs.getString(pmd.getFieldName("FieldMasterFile", provider))) != null &&
        (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("fieldmasterfile")).appendChild(doc.createCDATASection(s));
    if ( (o = rs.getObject(pmd.getFieldName("FieldReferenceID", provider))) != null &&
        (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("fieldreferenceid")).appendChild(doc.createTextNode(s));
    if ( (s = rs.getString(pmd.getFieldName("FieldReferenceValue", provider))) != null &&
        (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("fieldreferencevalue")).appendChild(doc.createCDATASection(s));
  }

  /**
   * Each call returns a new query object from QueryFactory bound to this manager.
   */
  public ExecutableQuery getExecutableQuery() {
    return
        QueryFactory.create(this);
  }

  // Metadatacode:

  static final String[] keys = {
      "actionId", "mappingId", "levelId", "fieldId"
  };

  /**
   * Returns the shared array itself, in primary key order actionId, mappingId, levelId, fieldId,
   * the same order used by the WHERE clauses and cache keys; writing into it changes it for every
   * caller.
   */
  public String[] getKeyNames() {
    return keys;
  }

  /**
   * Describes 22 scalar fields followed by two collection relations, condition and levelBreak,
   * whose managers are fetched from their factories when this class is initialised. Names use the
   * attribute spelling with a lower-case first letter, not the column spelling given to pmd, so
   * xMLPath here matches the XMLPath column.
   */
  static final AttributeMeta[] attributes = {

      new FieldMetaImpl("actionId",
                        "Label.action-id",
                        "Label.action-id-short",
                        "Label.action-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("mappingId",
                        "Label.mapping-id",
                        "Label.mapping-id-short",
                        "Label.mapping-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "false", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("levelId",
                        "Label.level-id",
                        "Label.level-id-short",
                        "Label.level-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "false", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("fieldId",
                        "Label.field-id",
                        "Label.field-id-short",
                        "Label.field-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "false", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("columnHead",
                        "Label.column-head",
                        "Label.column-head-short",
                        "Label.column-head-description",
                        "text",
                        String.class, 50, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("fieldType",
                        "Label.field-type",
                        "Label.field-type-short",
                        "Label.field-type-description",
                        "text",
                        String.class, 20, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("format",
                        "Label.format",
                        "Label.format-short",
                        "Label.format-description",
                        "text",
                        String.class, 10, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("field",
                        "Label.field",
                        "Label.field-short",
                        "Label.field-description",
                        "text",
                        String.class, 50, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("oddField",
                        "Label.odd-field",
                        "Label.odd-field-short",
                        "Label.odd-field-description",
                        "boolean",
                        boolean.class, 0, 0, "false",
                        "false",
                        "false",
                        "", "",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("translateTableId",
                        "Label.translate-table-id",
                        "Label.translate-table-id-short",
                        "Label.translate-table-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "false", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("conversion",
                        "Label.conversion",
                        "Label.conversion-short",
                        "Label.conversion-description",
                        "text",
                        String.class, 255, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("wrapField",
                        "Label.wrap-field",
                        "Label.wrap-field-short",
                        "Label.wrap-field-description",
                        "text",
                        String.class, 6, 0, "false",
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("xMLPath",
                        "Label.x-m-l-path",
                        "Label.x-m-l-path-short",
                        "Label.x-m-l-path-description",
                        "text",
                        String.class, 255, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("fixedValue",
                        "Label.fixed-value",
                        "Label.fixed-value-short",
                        "Label.fixed-value-description",
                        "text",
                        String.class, 50, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("formatOriginal",
                        "Label.format-original",
                        "Label.format-original-short",
                        "Label.format-original-description",
                        "text",
                        String.class, 10, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("skipZeroBlankField",
                        "Label.skip-zero-blank-field",
                        "Label.skip-zero-blank-field-short",
                        "Label.skip-zero-blank-field-description",
                        "boolean",
                        boolean.class, 0, 0, "false",
                        "false",
                        "false",
                        "", "",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("referenceCSVColumnId",
                        "Label.reference-c-s-v-column-id",
                        "Label.reference-c-s-v-column-id-short",
                        "Label.reference-c-s-v-column-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "false", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("referenceCSVColumnValue",
                        "Label.reference-c-s-v-column-value",
                        "Label.reference-c-s-v-column-value-short",
                        "Label.reference-c-s-v-column-value-description",
                        "text",
                        String.class, 5, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("retrieveRubriekAccount",
                        "Label.retrieve-rubriek-account",
                        "Label.retrieve-rubriek-account-short",
                        "Label.retrieve-rubriek-account-description",
                        "boolean",
                        boolean.class, 0, 0, "false",
                        "false",
                        "false",
                        "", "",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("fieldMasterFile",
                        "Label.field-master-file",
                        "Label.field-master-file-short",
                        "Label.field-master-file-description",
                        "text",
                        String.class, 50, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new FieldMetaImpl("fieldReferenceID",
                        "Label.field-reference-id",
                        "Label.field-reference-id-short",
                        "Label.field-reference-id-description",
                        "number",
                        long.class, 15, 0, "0",
                        "false",
                        "false",
                        "false", "",
                        true,
                        false,
                        null, null),

      new FieldMetaImpl("fieldReferenceValue",
                        "Label.field-reference-value",
                        "Label.field-reference-value-short",
                        "Label.field-reference-value-description",
                        "text",
                        String.class, 5, 0, null,
                        "false",
                        "false",
                        "false", "mixed",
                        false,
                        false,
                        null, null),

      new CollectionRelationMetaImpl("condition",
                                     "Label.condition",
                                     "Label.condition-short",
                                     "Label.condition-description",
                                     ConditionManagerFactory.getInstance(),
                                     true),

      new CollectionRelationMetaImpl("levelBreak",
                                     "Label.level-break",
                                     "Label.level-break-short",
                                     "Label.level-break-description",
                                     LevelBreakManagerFactory.getInstance(),
                                     true)
  };

  /**
   * Returns the shared static array itself, relations included.
   */
  public AttributeMeta[] getAttributes() {
    return attributes;
  }

  /**
   * fieldId serves as both the name field and the description field.
   */
  public String getNameField() {
    return "fieldId";
  }

  public String getDescriptionField() {
    return "fieldId";
  }

  public Class getClassType() {
    return Mapping.class;
  }

  public String getTextKey() {
    return "Label.mapping";
  }

  public String getTextKeyShort() {
    return "Label.mapping-short";
  }

  public String getTextKeyDescription() {
    return "Label.mapping-description";
  }

  /**
   * Case-sensitive linear scan over fields and relations alike; returns the first match, or null
   * for a null or unknown name. Example: condition finds the relation, while XMLPath finds nothing
   * because the entry is named xMLPath.
   */
  public AttributeMeta getAttribute(String name) {
    if (attributes == null || name == null) return null;
    for (int i = 0; i < attributes.length; i++) {
      if (name.equals(attributes[i].getName())) return attributes[i];
    }
    return null;
  }

  // end of metadata code
}
