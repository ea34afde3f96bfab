package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineManagerFactory;
import nl.quarara.emap.db.TranslateDefinitionManager;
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

public class TranslateDefinitionManager_Impl extends BusinessObjectManager implements TranslateDefinitionManager {

  private static final String APPLICATION = "emap";

  private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  private static AttributeAccessor generalAccessor = new AttributeAccessor();
  private static boolean verbose = Log.debug();

  private static PersistenceMetaData pmd = PersistenceMetaDataTranslateDefinition.getInstance();
  private static Hashtable instances = new Hashtable();

  private DBData dbd;

  // -----------------------------------------------------------------------------------------------------------------
  // Private constructor
  // -----------------------------------------------------------------------------------------------------------------
  private TranslateDefinitionManager_Impl(DBData dbData) {
    this.dbd = dbData;
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Static methods
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * Use this method to obtain a Manager_Impl instance.
   * 
   * @return the Manager_Impl managed instance.
   */
  public static TranslateDefinitionManager getInstance() {
    return getInstance(DBData.getDefaultDBData(APPLICATION));
  }

  /**
   * Use this method to obtain a Manager_Impl instance.
   * 
   * @return the Manager_Impl managed instance.
   */
  public static TranslateDefinitionManager getInstance(DBData dbd) {
    if (dbd == null) {
      throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
    }

    // One manager exists per DBData; the Hashtable keeps get and put individually synchronized,
    // but two threads may still both miss and create an instance, and the later put wins.
    TranslateDefinitionManager_Impl inst = (TranslateDefinitionManager_Impl) instances.get(dbd);
    if (inst == null) {
      inst = new TranslateDefinitionManager_Impl(dbd);

      instances.put(dbd, inst);
    }

    return inst;
  }

  /**
   * Returns the DBData.
   * 
   * @return DBData.
   */
  public DBData getDBData() {
    return dbd;
  }
  
  // -----------------------------------------------------------------------------------------------------------------
  // Instance implementation
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * Creates a new embodiment. NB The object isn't available in the database before assureStorage is called on the
   * object, or before flatStore is called on the transaction. This flatstore is implicited at transaction-commit.
   */
  public TranslateDefinition create(TranslateDefinitionDataBean bean) throws Exception {

    TranslateDefinition_Impl impl = new TranslateDefinition_Impl(dbd, bean);
    // The new object is stored right away, so unlike the note above it does not wait for a
    // transaction commit to be flat-stored.
    impl.assureStorage();
    return impl;
  }

  /**
   * Creates a new inclusion . NB The object isn't available in the database before assureStorage is called on the
   * object, or before flatStore is called on the transaction. This flatstore is implicited at transaction-commit.
   */
  public TranslateDefinition create(long _id) throws Exception {
    TranslateDefinition_Impl obj = new TranslateDefinition_Impl(dbd, _id);
    obj.assureStorage();
    return obj;
  }

  private Long getPK(ResultSet rs) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    // The id column is read as a long, so a SQL NULL arrives here as 0.
    Long inst = new Long(rs.getLong(pmd.getFieldName("Id", provider)));

    return inst;
  }

  /**
   * Returns an existing instance or creates a new instance, using the supplied primary key.
   */
  public TranslateDefinition findOrCreate(long _id) throws Exception {
    // A missing key raises FinderException, which is turned into creating and storing a new object
    // with that id; other exceptions still propagate.
    TranslateDefinition obj;
    try {
      obj = findByPrimaryKey(_id);
    } catch (FinderException e) {
      obj = create(_id);
    }
    return obj;
  }

  /**
   * This method is like the <i>add</i> methods on Collection. It is used in case a Business Object has a non-
   * persistent Collection. This Collection should still contain all Business Objects that are part of the BO. So you
   * have to add them for your self to the Collection, but you also have to flatstore (assure storage) the embodiment
   * corresponding to the business object you added.
   */
  public void add(TranslateDefinitionDataBean inst) throws Exception {
    TranslateDefinition_Impl impl = new TranslateDefinition_Impl(dbd, inst);
    impl.assureStorage();
  }

  public void removeByPrimaryKey(Long _id) throws Exception {
    removeByPrimaryKey(_id.longValue());
  }

  /**
   * Removes the TranslateDefinition with the specified _id
   */
  public void removeByPrimaryKey(long _id) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    TranslateDefinition cachedObject = getCachedObjectByPrimaryKey(_id);

    // transaction or 1 query needs 1 connection for the multiple query's
    DBConnection dbc;

    // Inside an atomic transaction the connection is chosen for the object being updated, so the
    // delete runs on the transaction's connection; cachedObject may be null here when nothing is
    // cached.
    if (provider instanceof AtomicDBTransaction) {
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
    } else {
      dbc = provider.getConnection();
    }
    String pskey = "nl.quarara.emap.db.TranslateDefinition.removeByPrimaryKey";
    try {
      // The statement is looked up by pskey first and only built and registered on the connection
      // when absent, so the SQL text is generated once per connection.
      PreparedStatement prep = dbc.getPreparedStatement(pskey);
      if (prep == null) {
        // The table name carries the provider prefix, and the column name comes from the metadata
        // mapping for this provider rather than a fixed column.
        String query = " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE "
            + pmd.getFieldName("Id", provider) + "=?";
        prep = dbc.getPreparedStatement(pskey, query);
      }

      // all parameters
      prep.setLong(1, _id);
      int x = prep.executeUpdate();

      // Zero affected rows means no row had this id; the cached copy is then left untouched and
      // the caller receives a RemoveException.
      if (x == 0) {
        throw new RemoveException("Key not found");
      }

      // The cache entry is dropped only after the row is really deleted, so a failed delete never
      // leaves the cache without an object that still exists.
      if (cachedObject != null) {
        DBPersistenceManager.removeFromCache(cachedObject);
      }
    } catch (SQLException e) {
      // A JSQLException has already been logged, so only other SQL errors are logged here before
      // being rethrown.
      if (!(e instanceof JSQLException)) { // JSQLException prints itself
        Log.error(e.getMessage());
      }
      throw e;
    } finally {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Returns the TranslateDefinition instance for the specified key. Returns null if the key is null.
   */
  public TranslateDefinition findByPrimaryKey(Long _id) throws Exception {
    // A null key returns null instead of throwing, unlike the long overload, which throws
    // FinderException when the key is not found.
    if (_id == null) {
      return null;
    }
    return findByPrimaryKey(_id.longValue());
  }

  /**
   * Returns the TranslateDefinition instance for the specified key. Throws a FinderException if not found.
   */
  public TranslateDefinition findByPrimaryKey(long _id) throws Exception {
    TranslateDefinition translateDefinition = getCachedObjectByPrimaryKey(_id);
    if (translateDefinition != null) {
      return translateDefinition;
    }

    ResultSet rs = null;
    
    try {
      rs = getResultSet(_id);
      return (TranslateDefinition) getBusinessObject(rs);
    } finally {
      if (rs != null) {
        // A failure while closing is only logged, so it never hides the result or the exception
        // from the lookup.
        try {
          rs.close();
        } catch (Exception e) {
          Log.error(e.getMessage());
        }
      }
    }
  }

  /**
   * Returns a ResultSet for a PrimaryKey.
   */
  public ResultSet getResultSet(Long _id) throws Exception {
    if (_id == null) {
      return null;
    }
    return getResultSet(_id.longValue());
  }

  /**
   * Returns the ResultSet for the specified primary key; it throws a FinderException if not found.
   */
  public ResultSet getResultSet(long _id) throws Exception {

    ResultSet rs = null;
    Object inst = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    DBConnection dbc = provider.getConnection();
    try {
      String query = " SELECT * " + " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE "
          + pmd.getFieldName("Id", provider) + "=?";
      PreparedStatement prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(query), 0);
      prep.closeOnCompletion();

      // all parameters
      prep.setLong(1, _id);
      // exec query
      prep.executeQuery();

      rs = prep.getResultSet();
      // The cursor is advanced once here, so a caller receives the ResultSet already positioned on
      // the matching row and must read it without calling next() first.
      if (!rs.next()) {
        rs.close();
        throw new FinderException("Key not found");
      }
    } catch (SQLException e) {
      if (!(e instanceof JSQLException)) { // JSQLException prints itself
        Log.error(e.getMessage());
      }
      throw e;
    } finally {
      // The connection is handed back before the open ResultSet is returned; the lookup has its own
      // statement, closed with the ResultSet, so a later lookup on the same connection cannot close
      // it. The caller reads from it afterwards and is responsible for closing it, as
      // findByPrimaryKey does.
      provider.returnConnection(dbc);
    }
    return rs;
  }

  public TranslateDefinition getCachedObjectByPrimaryKey(long _id) throws Exception {
    Cache cache = DBPersistenceManager.getCache();
    if (cache == null) {
      return null;
    }

    // The cache key is the fixed type prefix, the DBId and the id joined with a ":" separator,
    // e.g. DBId "A" and id 42 give "-1956020476_A:42". getBusinessObject must build exactly the
    // same string or cached objects are not found.
    Object o = cache.get(new String("-1956020476_" + dbd.getDBId() + ":" + _id));
    return (TranslateDefinition) o;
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
      // The set and where clauses are passed through the object-query translator together, so they
      // are written with attribute names, not column names; the WHERE keyword is added here.
      String update = "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET "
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
      // The whereClause is translated from attribute names to column names; it is appended after
      // WHERE and cannot be empty without producing invalid SQL.
      String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE "
          + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
      return dbc.executeUpdate(delete);
    } catch (SQLException e) {
      Log.error(e.getMessage());
      throw e;
    } finally {
      provider.returnConnection(dbc);
    }
  }

  /**
   * Returns the first object of the the result set which is determined by the query.
   */
  public TranslateDefinition getFirstObject(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create();
    }
    // The query object belongs to the caller; its max-object limit is forced to 1 only for this
    // call and restored in finally, even when execute throws.
    int prevMax = query.getMaxObjects();
    query.setMaxObjects(1);
    try {
      return (TranslateDefinition) ((QueryImplementation) query).execute(this, (short) 0);
    } catch (Exception e) {
      throw e;
    } finally {
      query.setMaxObjects(prevMax);
    }
  }

  /**
   * Returns a collection of TranslateDefinition objects (java.util.List).
   */
  public Collection getCollection(Query query) throws Exception {
    if (query == null) {
      // Without a query all rows are requested with a limit of 1000 objects; the same default is
      // used by every query-based getter below.
      query = QueryFactory.create(this, null, null, 1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    // The short code selects the result shape: 0 single object, -1 Collection, -2 ListIterator, -3
    // Document, -4 DocumentFragment, -5 list of fragments.
    return (Collection) queryImpl.execute(this, (short) -1);
  }

  /**
   * Returns a listIterator of TranslateDefinition objects (java.util.ListIterator).
   */
  public ListIterator getListIterator(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null, 1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (ListIterator) queryImpl.execute(this, (short) -2);
  }

  /**
   * Returns an XML-Document of the TranslateDefinition objects.
   */
  public Document getDocument(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null, 1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (Document) queryImpl.execute(this, (short) -3);
  }

  /**
   * Returns an XML-DocumentFragment of the TranslateDefinition objects. This fragment is useful to insert the objects
   * into an existing XML-document.
   */
  public DocumentFragment getDocumentFragment(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null, 1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (DocumentFragment) queryImpl.execute(this, (short) -4);
  }

  /**
   * Returns an ArrayList with XML_Document Fragments of the TranslateDefinition objects. Each ArrayList-element
   * contains one XML-DocumentFragment.
   */
  public ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
    if (query == null) {
      query = QueryFactory.create(this, null, null, 1000);
    }
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (ArrayList) queryImpl.execute(this, (short) -5);
  }

  // -----------------------------------------------------------------------------------------------------------------
  // Base implementation extension
  // -----------------------------------------------------------------------------------------------------------------

  // Return values from ResultSet
  protected Collection getCollection(ResultSet rs) throws Exception {
    ArrayList result = new ArrayListImpl();
    while (rs.next()) {
      result.add(getBusinessObject(rs));
    }
    return result;
  }

  protected Document getDocument(ResultSet resultSet) throws Exception {
    Document document = domImplementation.createDocument("", "data", null);
    Element root = document.getDocumentElement();
    collectResultElements(resultSet, root, getConnectionProvider());

    return document;
  }

  protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
    Document document = domImplementation.createDocument("", "data", null);
    DocumentFragment documentFragment = document.createDocumentFragment();
    collectResultElements(resultSet, documentFragment, getConnectionProvider());

    return documentFragment;
  }

  protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    Document document = domImplementation.createDocument("", "data", null);
    ArrayList arrayList = new ArrayListImpl();
    while (resultSet.next()) {
      DocumentFragment documentFragment = document.createDocumentFragment();
      // Each row gets its own fragment with one translatedefinition element, but all fragments
      // share one owner document so they can be imported together.
      Node rec = documentFragment.appendChild(document.createElement("translatedefinition"));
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
      // Must produce the same key as getCachedObjectByPrimaryKey; the id is read as an Object
      // here, so its string form has to match the long used there.
      Object o = cache.get(new String("-1956020476_"
          + dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("Id", provider))));
      if (o != null) {
        return o;
      }
    }
    // Only reached on a cache miss or when no cache exists; the new object is passed through the
    // cache so later lookups by the same key return this instance.
    return DBPersistenceManager.cache(createBusinessObject(rs));
  }

  private Object createBusinessObject(ResultSet rs) throws Exception {
    return new TranslateDefinition_Impl(dbd, rs);
  }

  private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider) throws Exception {
    Document doc = root.getOwnerDocument();
    while (rs.next()) {
      Node rec = root.appendChild(doc.createElement("translatedefinition"));
      addBOFieldsToElement(rs, rec, provider);
    }
  }

  public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {

    // The DB mapping is requested before the field names are resolved, which every column lookup
    // here depends on.
    provider.getDBMapping();

    Document doc = rec.getOwnerDocument();

    Object o = null;
    String s = null;

    // An element is written only when the value is non-null and not blank after trimming; absent
    // or empty columns produce no element at all.
    if ((o = rs.getObject(pmd.getFieldName("Id", provider))) != null && (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("id")).appendChild(doc.createTextNode(s));

    // Text columns go into CDATA sections so their content is kept without escaping; the numeric
    // and boolean columns use plain text nodes.
    if ((s = rs.getString(pmd.getFieldName("Description", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("description")).appendChild(doc.createCDATASection(s));

    if ((o = rs.getObject(pmd.getFieldName("ZeroesBlancs", provider))) != null
        && (s = String.valueOf(o).trim()).length() > 0)
      rec.appendChild(doc.createElement("zeroesblancs")).appendChild(doc.createTextNode(s));

    if ((s = rs.getString(pmd.getFieldName("DefaultValue", provider))) != null && (s = s.trim()).length() > 0)
      rec.appendChild(doc.createElement("defaultvalue")).appendChild(doc.createCDATASection(s));

  }

  // -----------------------------------------------------------------------------------------------------------------
  // ExecutableQuery implementation
  // -----------------------------------------------------------------------------------------------------------------

  /**
   * Creates a new ExecutableQuery for this Manager. The query can be used to find objects of implementation
   * nl.quarara.emap.db.impl.TranslateDefinition_Impl
   */
  public ExecutableQuery getExecutableQuery() {
    return QueryFactory.create(this);
  }

  /**
   * The primary key is the single id attribute, matching the first entry of attributes.
   */
  final static String[] keys = { "id" };
  public String[] getKeyNames() {
    return keys;
  }

  final static AttributeMeta[] attributes = {
    new FieldMetaImpl(
            "id",
            "Label.id",
            "Label.id-short",
            "Label.id-description",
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
            null),
    new FieldMetaImpl(
            "description",
            "Label.description",
            "Label.description-short",
            "Label.description-description",
            "text",
            String.class,
            50,
            0,
            null,
            "false",
            "false",
            "true",
            "mixed",
            false,
            false,
            null,
            null),
    new FieldMetaImpl(
            "zeroesBlancs",
            "Label.zeroes-blancs",
            "Label.zeroes-blancs-short",
            "Label.zeroes-blancs-description",
            "boolean",
            boolean.class,
            0,
            0,
            "false",
            "false",
            "false",
            "",
            "",
            false,
            false,
            null,
            null),
    new FieldMetaImpl(
            "defaultValue",
            "Label.default-value",
            "Label.default-value-short",
            "Label.default-value-description",
            "text",
            String.class,
            50,
            0,
            null,
            "false",
            "false",
            "false",
            "mixed",
            false,
            false,
            null,
            null),
    new CollectionRelationMetaImpl(
            "translateDefinitionLines",
            "Label.translate-definition-lines",
            "Label.translate-definition-lines-short",
            "Label.translate-definition-lines-description",
            TranslateDefinitionLineManagerFactory.getInstance(),
            true) };
  public AttributeMeta[] getAttributes() {
    return attributes;
  }

  public Class getClassType() {
    return TranslateDefinition.class;
  }

  public String getNameField() {
    return "id";
  }

  /**
   * Both the name and the description field are the id, so lists and labels show the id value.
   */
  public String getDescriptionField() {
    return "id";
  }

  public String getTextKey() {
    return "Label.translate-definition";
  }

  public String getTextKeyShort() {
    return "Label.translate-definition-short";
  }

  public String getTextKeyDescription() {
    return "Label.translate-definition-description";
  }

  public AttributeMeta getAttribute(String name) {
    // Names are compared exactly and case-sensitively, e.g. "zeroesBlancs" matches but
    // "zeroesblancs" (the XML element name) does not.
    if (attributes == null || name == null) {
      return null;
    }
    for (int i = 0; i < attributes.length; i++)
      if (name.equals(attributes[i].getName()))
        return attributes[i];
    return null;
  }

}
