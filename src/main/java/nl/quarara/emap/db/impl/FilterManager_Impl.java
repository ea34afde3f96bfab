package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterManager;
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

public class FilterManager_Impl extends BusinessObjectManager implements FilterManager {

  private final static String APPLICATION = "emap";
  private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  private static AttributeAccessor generalAccessor = new AttributeAccessor();
  private static boolean verbose = Log.debug();
  private static PersistenceMetaData pmd = PersistenceMetaDataFilter.getInstance();
  private static Hashtable instances = new Hashtable();
  private DBData dbd;

  private FilterManager_Impl(DBData dbData) {
    dbd = dbData;
  }

  /**
   * Retrieves the unique instance of <code>FilterManager</code> for the default <code>DBData</code>
   */
  public static nl.quarara.emap.db.FilterManager getInstance() {
    return getInstance(DBData.getDefaultDBData(APPLICATION));
  }

  /**
   * Retrieves the unique instance of <code>FilterManager</code> for the given identifier
   */
  public static nl.quarara.emap.db.FilterManager getInstance(DBData dbd) {
    FilterManager_Impl inst;
    if (dbd == null) {
      throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
    }
    // The check and the put are two separate calls. Two threads asking at once for a DBData that
    // has no instance yet can each create one, and the last put wins.
    if ((inst = (FilterManager_Impl) instances.get(dbd)) == null) {
      inst = new FilterManager_Impl(dbd);
      instances.put(dbd, inst);
    }
    return inst;
  }

  /**
   * Returns a <code>DBData</code>-object containing information about the connection for this
   * <code>FilterManager</code>.
   */
  public DBData getDBData() {
    return dbd;
  }

  /**
   * Creates a new instance of <code>Filter</code> for the given <code>FilterDataBean</code>.
   *
   * @return the newly created <code>Filter</code>
   */
  @Override
  public nl.quarara.emap.db.Filter create(nl.quarara.emap.db.FilterDataBean b) throws Exception {
    Filter_Impl impl = new Filter_Impl(dbd, b);
    impl.assureStorage();
    return impl;
  }

  /**
   * Creates a new instance of <code>Filter</code> for the given primary key.
   *
   * @return the newly created <code>Filter</code>
   */
  @Override
  public nl.quarara.emap.db.Filter create(
      long _actionId,
      long _sequence
  ) throws Exception {
    Filter_Impl obj = new Filter_Impl(dbd, _actionId, _sequence);
    obj.assureStorage();
    return obj;
  }

  /**
   * Returns the primary key of <code>Filter</code> in a
   * <code>FilterPK</code> for the data retrieved in the given
   * <code>ResultSet</code>
   *
   * @param rs a <code>ResultSet</code> object
   * @return the primary key
   */
  private nl.quarara.emap.db.FilterPK getPK(ResultSet rs) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    nl.quarara.emap.db.FilterPK inst = new nl.quarara.emap.db.FilterPK();
    inst.setActionId(rs.getLong(pmd.getFieldName("ActionId", provider)));
    inst.setSequence(rs.getLong(pmd.getFieldName("Sequence", provider)));
    return inst;
  }

  /**
   * Finds or creates a <code>Filter</code> with the give primary key.
   * If the object can not be found, a new one will be created.
   *
   * @param key the primary key of the object
   * @return the <code>Filter</code>
   */
  @Override
  public nl.quarara.emap.db.Filter findOrCreate(nl.quarara.emap.db.FilterPK key) throws Exception {
    Filter obj;
    try {
      // Only FinderException leads to a create. Any other failure from the lookup is passed on as
      // is.
      obj = findByPrimaryKey(key);
    } catch (FinderException e) {
      obj = create(key.getActionId(), key.getSequence());
    }
    return (obj);
  }

  /**
   * Adds a <code>Filter</code> defined in the <code>FilterDataBean</code>
   * to the database.
   *
   * @param inst the <code>FilterDataBean</code> defining the <code>Filter</code>
   *     to add
   */
  @Override
  public void add(nl.quarara.emap.db.FilterDataBean inst) throws Exception {
    Filter_Impl impl = new Filter_Impl(dbd, inst);
    impl.assureStorage();
  }

  /**
   * Removes a <code>Filter</code> from the database with the given primary key.
   *
   * @param key the primary key of the <code>Filter</code> to remove
   * @throws RemoveException if the key is not in the database
   */
  @Override
  public void removeByPrimaryKey(nl.quarara.emap.db.FilterPK key) throws Exception {

    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    /*
     * lock
     */
    Filter cachedObject = (Filter) getCachedObjectByPrimaryKey(key);
    DBConnection dbc;
    // Inside an atomic transaction the connection is taken for update of the cached object, which
    // may be null. Otherwise a plain connection is used.
    if (provider instanceof AtomicDBTransaction) {
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
    } else {
      dbc = provider.getConnection();
    }
    String reference = "nl.quarara.emap.db.Filter.removeByPrimaryKey";
    try {
      PreparedStatement prep = dbc.getPreparedStatement(reference);
      // The statement is built only once for each connection and then found again under this
      // reference. The reference must not be shared with a statement of a different shape.
      if (prep == null) {
        StringBuilder sb = new StringBuilder(" DELETE");
        sb.append(" FROM ");
        sb.append(provider.getPrefix());
        sb.append(pmd.getTableName(provider));
        sb.append(" WHERE ");
        sb.append(pmd.getFieldName("ActionId", provider));
        sb.append("=?");
        sb.append(" AND ");
        sb.append(pmd.getFieldName("Sequence", provider));
        sb.append("=?");
        prep = dbc.getPreparedStatement(reference, sb.toString());
      }
      prep.setLong(1, key.getActionId());
      prep.setLong(2, key.getSequence());
      int x = prep.executeUpdate();

      // Zero rows deleted means no row had this key. The cache is left alone in that case.
      if (x == 0) {
        throw new RemoveException("Key not found");
      }

      // The cache entry is dropped only after the delete succeeded. A stale cached Filter would
      // otherwise still be returned by findByPrimaryKey.
      if (cachedObject != null) {
        DBPersistenceManager.removeFromCache(cachedObject);
      }
    } catch (SQLException e) {
      // JSQLException is not logged here, only passed on to the caller; any other SQLException is
      // logged first.
      if (!(e instanceof JSQLException)) {
        Log.error(e.getMessage());
      }
      throw e;
    } finally {
      // The connection is always given back, also when the delete fails or finds no row.
      provider.returnConnection(dbc);
    }
  }

  /**
   * Finds a <code>Filter</code> from the database with the given primary key.
   *
   * @param key the primary key of the <code>Filter</code> to find
   * @throws FinderException if the key is not in the database
   */
  @Override
  public nl.quarara.emap.db.Filter findByPrimaryKey(nl.quarara.emap.db.FilterPK key) throws Exception {
    // The cache is checked first, so no query is run for an object that is already cached.
    nl.quarara.emap.db.Filter filter = getCachedObjectByPrimaryKey(key);
    if (filter != null) {
      return (filter);
    }

    ResultSet rs = null;
    try {
      rs = getResultSet(key);
      // getBusinessObject reads the row that getResultSet already moved to. It must not call next
      // again.
      return ((Filter) getBusinessObject(rs));
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception e) {
          Log.error(e.getMessage());
        }
      }
    }
  }

  public ResultSet getResultSet(nl.quarara.emap.db.FilterPK key) throws Exception {
    ResultSet rs = null;
    Object inst = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try {
      StringBuilder sb = new StringBuilder(" SELECT ");
      sb.append("* ");
      sb.append(" FROM ");
      sb.append(provider.getPrefix());
      sb.append(pmd.getTableName(provider));
      sb.append(" WHERE ");
      sb.append(pmd.getFieldName("ActionId", provider));
      sb.append("=?");
      sb.append(" AND ");
      sb.append(pmd.getFieldName("Sequence", provider));
      sb.append("=?");
      PreparedStatement prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(sb.toString()), 0);
      prep.closeOnCompletion();
      prep.setLong(1, key.getActionId());
      prep.setLong(2, key.getSequence());
      // The cursor is moved to the first row before returning. A caller gets a result set that is
      // already on the matching row, or a FinderException if there is none.
      prep.executeQuery();
      rs = prep.getResultSet();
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
      // The connection goes back to the provider before the result set is read by the caller.
      // The lookup has its own statement, closed with its result set, so a later lookup on the
      // same connection cannot close it.
      provider.returnConnection(dbc);
    }
    return (rs);
  }

  public Filter getCachedObjectByPrimaryKey(nl.quarara.emap.db.FilterPK key) throws Exception {
    Cache cache = DBPersistenceManager.getCache();
    // Without a cache every lookup misses, so callers fall through to the database.
    if (cache == null) {
      return null;
    }
    Object o = cache.get(new String("1560503509_" + dbd.getDBId() + ":" + key.getActionId() + ":" + key.getSequence()));
    return (Filter) o;
  }

  /**
   * Retrieves a <code>ConnectionProvider</code>.
   */
  @Override
  public ConnectionProvider getConnectionProvider() throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  /**
   * Retrieves meta information for this <code>FilterManager</code>.
   */
  @Override
  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }

  /**
   * Implementation of the general update method
   */
  @Override
  public int generalUpdate(String setClause, String whereClause) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try {
      StringBuilder sb = new StringBuilder("UPDATE ");
      sb.append(provider.getPrefix());
      sb.append(pmd.getTableName(provider));
      sb.append(" SET ");
      // The set and where parts are joined before translation, so that both are translated from
      // attribute names into column names in one go. The where clause is always appended, so an
      // empty one gives a trailing "WHERE".
      sb.append(QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider));
      String update = sb.toString();
      return (dbc.executeUpdate(update));
    } catch (SQLException e) {
      Log.error(e.getMessage());
      throw e;
    } finally {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Implementation of the general delete method.
   */
  @Override
  public int generalDelete(String whereClause) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try {
      StringBuilder sb = new StringBuilder("DELETE FROM ");
      sb.append(provider.getPrefix());
      sb.append(pmd.getTableName(provider));
      sb.append(" WHERE ");
      // The where clause is given in object terms and is translated to column names here. It is
      // appended as text, not bound as parameters.
      sb.append(QueryTranslator.translateObjectQuery(whereClause, pmd, provider));
      String delete = sb.toString();
      return (dbc.executeUpdate(delete));
    } catch (SQLException e) {
      Log.error(e.getMessage());
      throw e;
    } finally {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Retrieves the first object from the result of the given query.
   *
   * @param query a <code>Query</code> object
   * @return the first <code>Filter</code>
   */
  @Override
  public nl.quarara.emap.db.Filter getFirstObject(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create();
    }
    // The limit is set to 1 only for this call. It is put back in finally, so the caller's query
    // keeps its own limit after the call.
    int prevMax = query.getMaxObjects();
    query.setMaxObjects(1);
    try {
      // The short code picks the result shape: 0 gives one object, -1 a collection, -2 a list
      // iterator, -3 a document, -4 a fragment, -5 a list of fragments.
      return ((nl.quarara.emap.db.Filter) ((QueryImplementation) query).execute(
          this, (short) 0));
    } catch (Exception e) {
      throw e;
    } finally {
      query.setMaxObjects(prevMax);
    }
  }

  /**
   * Implementation of getCollection to return a <code>Collection</code> with <code>Filter</code>'s.
   */
  @Override
  public Collection getCollection(Query query) throws Exception {
    if (query == null) {
      // With no query given, a default query on this manager is used, limited to 1000 objects.
      query = QueryFactory.create(this, null, null,
                                  1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return ((Collection) queryImpl.execute(this, (short) -1));
  }

  /**
   * Implementation of getListIterator to return a <code>ListIterator</code> with <code>Filter</code>'s.
   */
  public ListIterator getListIterator(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null,
                                  1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return ((ListIterator) queryImpl.execute(this, (short) -2));
  }

  /**
   * Implementation of getDocument to return a <code>Document</code> with <code>Filter</code>'s.
   */
  @Override
  public Document getDocument(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null,
                                  1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return ((Document) queryImpl.execute(this, (short) -3));
  }

  /**
   * Implementation of getDocumentFragment to return a <code>DocumentFragment</code> with <code>Filter</code>'s.
   */
  @Override
  public DocumentFragment getDocumentFragment(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null,
                                  1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return ((DocumentFragment) queryImpl.execute(this, (short) -4));
  }

  /**
   * Implementation of getDocumentFragmentArrayList to return an <code>ArrayList</code> with
   * <code>DocumentFragment</code>'s, one per <code>Filter</code>.
   */
  @Override
  public ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null,
                                  1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return ((ArrayList) queryImpl.execute(this, (short) -5));
  }

  /**
   * Returns a <code>Collection</code> with populated <code>Filter</code>'s,
   * based on the data retrieved with the given <code>ResultSet</code>.
   */
  @Override
  protected Collection getCollection(ResultSet rs)
      throws Exception {
    ArrayList result = new ArrayListImpl();
    while (rs.next()) {
      result.add(getBusinessObject(rs));
    }
    return (Collection) result;
  }

  /**
   * Returns a <code>Document</code> with <code>data</code> as root element
   * and <code>Filter</code> with populated attributes for each object in
   * the given <code>ResultSet</code> as child element. The name of the
   * elements in the document is <code>filter</code>.
   */
  @Override
  protected Document getDocument(ResultSet resultSet)
      throws Exception {
    Document document = domImplementation.createDocument("", "data", null);
    Element root = document.getDocumentElement();
    collectResultElements(resultSet, root, getConnectionProvider());
    return document;
  }

  /**
   * Returns a <code>DocumentFragment</code> with <code>Filter</code> with
   * populated attributes for each object in the given <code>ResultSet</code>
   * as child element. The name of the elements in the document is
   * <code>filter</code>.
   */
  @Override
  protected DocumentFragment getDocumentFragment(ResultSet resultSet)
      throws Exception {
    // A fragment needs an owner document. This one only serves as a factory and is not returned.
    Document document = domImplementation.createDocument("", "data", null);
    DocumentFragment documentFragment = document.createDocumentFragment();
    collectResultElements(resultSet, documentFragment, getConnectionProvider());
    return documentFragment;
  }

  /**
   * Returns a <code>ArrayList</code> with <code>DocumentFragment</code>'s with
   * one <code>Filter</code> in each <code>DocumentFragment</code>.
   * The <code>DocumentFragment</code> contains as the first child element
   * the root <code>Filter</code> (not the extended class) element.
   * The name of the element in the <code>DocumentFragment</code> is
   * <code>filter</code>.
   */
  @Override
  protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet)
      throws Exception {

    ConnectionProvider provider = getConnectionProvider();

    // All fragments share this one owner document, so their nodes can be moved between them.
    Document document = domImplementation.createDocument("", "data", null);
    ArrayList arrayList = new ArrayListImpl();
    while (resultSet.next()) {
      DocumentFragment documentFragment = document.createDocumentFragment();
      Node rec = documentFragment.appendChild(document.createElement("filter"));
      addBOFieldsToElement(resultSet, rec, provider);
      arrayList.add(documentFragment);
    }
    return arrayList;
  }

  @Override
  protected ListIterator getListIterator(ResultSet rs) throws Exception {
    ListIterator result = new ListIteratorImpl();
    while (rs.next()) {
      result.add(getBusinessObject(rs));
    }
    ((ListIteratorImpl) result).pointer = 0;
    return result;
  }

  /**
   * Returns a <code>Filter</code> with populated attributes based
   * on the current row of the given <code>ResultSet</code>.
   */
  @Override
  protected Object getBusinessObject(ResultSet rs)
      throws Exception {
    Cache cache = DBPersistenceManager.getCache();
    if (cache != null) {
      ConnectionProvider provider = getConnectionProvider();
      // This key must be built the same way as in getCachedObjectByPrimaryKey, or a row read here
      // will not be found by a primary key lookup. The column values are read with getObject, so
      // their string form must match that of the long values used there.
      Object o = cache.get(new String("1560503509_" + dbd.getDBId() + ":" +
                                      rs.getObject(pmd.getFieldName("ActionId", provider)) + ":" + rs.getObject(pmd.getFieldName("Sequence", provider))));
      if (o != null) {
        return o;
      }
    }

    // A row that is not in the cache yet is turned into a new Filter_Impl and handed to the cache.
    // The returned object is used, not the new one.
    return DBPersistenceManager.cache(createBusinessObject(rs));
  }

  /**
   * Creates a <code>Filter</code> with populated attributes based
   * on the current row of the given <code>ResultSet</code>.
   */
  private Object createBusinessObject(ResultSet rs) throws Exception {
    Filter_Impl result = new Filter_Impl(dbd, rs);
    return result;
  }

  /**
   * Assist method for getDocument and getDocumentFragment adding
   * filter elements to a <code>Node</code> with in each a <code>Filter</code>.
   */
  private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider)
      throws Exception {

    Document doc = root.getOwnerDocument();

    while (rs.next()) {
      Node rec = root.appendChild(doc.createElement("filter"));
      addBOFieldsToElement(rs, rec, provider);
    }
  }

  /**
   * Add <code>Filter</code> attributes, in the form of
   * <code>Filter</code> elements to a <code>Node</code>
   */
  public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
    /* First get the open database mapping
     */
    provider.getDBMapping();

    Document doc = rec.getOwnerDocument();

    Object o = null;
    String s = null;
    // Text columns are trimmed and left out when null or blank, so an empty column gives no
    // element at all. Their values are wrapped in CDATA so that markup in a value is kept as plain
    // text.
    if ((s = (String) rs.getString(pmd.getFieldName("ActionIncludeExclude", provider))) != null && (s = s.trim()).length() > 0) {
      rec.appendChild(doc.createElement("actionincludeexclude")).appendChild(doc.createCDATASection(s));
    }
    if ((s = (String) rs.getString(pmd.getFieldName("Field", provider))) != null && (s = s.trim()).length() > 0) {
      rec.appendChild(doc.createElement("field")).appendChild(doc.createCDATASection(s));
    }
    if ((s = (String) rs.getString(pmd.getFieldName("OperatorField", provider))) != null && (s = s.trim()).length() > 0) {
      rec.appendChild(doc.createElement("operatorfield")).appendChild(doc.createCDATASection(s));
    }
    if ((s = (String) rs.getString(pmd.getFieldName("ValueField", provider))) != null && (s = s.trim()).length() > 0) {
      rec.appendChild(doc.createElement("valuefield")).appendChild(doc.createCDATASection(s));
    }
    // Key columns are written as plain text nodes from their string form. For example a Sequence
    // of 7 gives <sequence>7</sequence>.
    if ((o = rs.getObject(pmd.getFieldName("ActionId", provider))) != null && (s = String.valueOf(o).trim()).length() > 0) {
      rec.appendChild(doc.createElement("actionid")).appendChild(doc.createTextNode(s));
    }
    if ((o = rs.getObject(pmd.getFieldName("Sequence", provider))) != null && (s = String.valueOf(o).trim()).length() > 0) {
      rec.appendChild(doc.createElement("sequence")).appendChild(doc.createTextNode(s));
    }
  }

  /**
   * Returns query.
   */
  public ExecutableQuery getExecutableQuery() {
    return QueryFactory.create(this);
  }

  /**
   * The key names of the Business Domain Class Type.
   */
  final static String[] keys = {
      "actionId",
      "sequence"
  };

  public String[] getKeyNames() {
    return keys;
  }

  /**
   * The meta data of the manageable attributes.
   */
  final static AttributeMeta[] attributes = {
      new FieldMetaImpl(
          "actionIncludeExclude",
          "Label.action-include-exclude",
          "Label.action-include-exclude-short", "Label.action-include-exclude-description",
          "text",
          java.lang.String.class,
          10,
          0,
          null,
          "false",
          "false",
          "false", "mixed", false, false, null,

          new InputOption[] {
              new InputOptionImpl("Include", "Include"),
              new InputOptionImpl("Exclude", "Exclude")
          }),
      new FieldMetaImpl(
          "field",
          "Label.field",
          "Label.field-short", "Label.field-description",
          "text", java.lang.String.class,
          50,
          0, null,
          "false",
          "false",
          "false", "mixed", false, false, null, null),
      new FieldMetaImpl(
          "operatorField",
          "Label.operator-field",
          "Label.operator-field-short", "Label.operator-field-description",
          "text",
          java.lang.String.class,
          10,
          0, null,
          "false",
          "false",
          "false", "mixed", false, false, null,
          new InputOption[] {
              new InputOptionImpl("=", "="),
              new InputOptionImpl("<", "<"),
              new InputOptionImpl(">", ">"),
              new InputOptionImpl("<=", "<="),
              new InputOptionImpl(">=", ">="),
              new InputOptionImpl("<>", "<>"),
              new InputOptionImpl("starts", "starts"),
              new InputOptionImpl("contains", "contains"),
              new InputOptionImpl("ends", "ends")
          }
      ),
      new FieldMetaImpl(
          "valueField",
          "Label.value-field",
          "Label.value-field-short", "Label.value-field-description",
          "text", java.lang.String.class,
          50,
          0,
          null,
          "false",
          "false",
          "false", "mixed", false, false, null, null),
      new FieldMetaImpl(
          "actionId",
          "Label.action-id",
          "Label.action-id-short", "Label.action-id-description",
          "number",
          long.class,
          15,
          0,
          "0",
          "false",
          "false",
          "", "", false, false, null, null),
      new FieldMetaImpl(
          "sequence",
          "Label.sequence",
          "Label.sequence-short", "Label.sequence-description",
          "number",
          long.class,
          15,
          0,
          "0",
          "false",
          "false",
          "false", "", true, false, null, null),
  };

  public AttributeMeta[] getAttributes() {
    return attributes;
  }

  /**
   * Returns the class type of this manager class.
   */
  public Class getClassType() {
    return Filter.class;
  }

  /**
   * Returns the name of the attribute to use as the identifier.
   */
  public String getNameField() {
    return "sequence";
  }

  /**
   * Returns the name of the attribute to use as the description.
   */
  public String getDescriptionField() {
    return "sequence";
  }

  /**
   * Returns the textKey of this manager class.
   */
  public String getTextKey() {
    return "Label.filter";
  }

  /**
   * Returns the short text key of this manager class.
   */
  public String getTextKeyShort() {
    return "Label.filter-short";
  }

  /**
   * Returns the detailed text key of this manager class.
   */
  public String getTextKeyDescription() {
    return "Label.filter-description";
  }

  public AttributeMeta getAttribute(String name) {
    // Returns null for a null name or for a name that no attribute has. The match is exact and
    // case sensitive.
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
