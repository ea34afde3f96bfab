/*
 * Persists SelectionData rows, keyed by actionId and sequence, through one manager per DBData held
 * in a static table. Creation builds a SelectionData_Impl and calls assureStorage on it. Key
 * lookups check the shared cache first and fall back to a SELECT. Query finders pass a Query to
 * QueryImplementation.execute with a short code and cast the result to the form that code stands
 * for. Every database method borrows a connection from the provider and hands it back in a finally
 * block. The same class also describes the table's attributes, key names and label keys as
 * metadata.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataDataBean;
import nl.quarara.emap.db.SelectionDataManager;
import nl.quarara.emap.db.SelectionDataPK;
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

public class SelectionDataManager_Impl extends BusinessObjectManager implements SelectionDataManager {
  private final static String APPLICATION = "emap";
  /**
   * Shared by all the XML builders to create a fresh document with a "data" root element.
   */
  private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  private static AttributeAccessor generalAccessor = new AttributeAccessor();
  private static boolean verbose = Log.debug();
  private static PersistenceMetaData pmd = PersistenceMetaDataSelectionData.getInstance();
  /**
   * Maps each DBData to its manager, so lookups depend on how DBData implements equals and
   * hashCode.
   */
  private static Hashtable instances = new Hashtable();
  private DBData dbd;

  private SelectionDataManager_Impl (DBData dbData) {
    dbd = dbData;
  }

  public static SelectionDataManager getInstance () {
    // Falls back to the default DBData registered for the "emap" application.
    return getInstance (DBData.getDefaultDBData (APPLICATION));
  }

  public static SelectionDataManager getInstance (DBData dbd) {
    // Null is rejected before the table lookup, because Hashtable.get throws a
    // NullPointerException on a null key.
    if (dbd == null)
      throw new IllegalArgumentException ("Tried to instantiate a Manager it DBData = null!");
    SelectionDataManager_Impl inst = (SelectionDataManager_Impl) instances.get (dbd);
    // The first call for a DBData creates and stores the manager, and every later call with an
    // equal DBData gets that same instance.
    if (inst == null) {
      inst         = new SelectionDataManager_Impl (dbd);
      instances.put (dbd, inst);
    }
    return inst;
  }

  public DBData getDBData () {
    return dbd;
  }

  public SelectionData create (SelectionDataDataBean bean)throws Exception {
    // The object is built from the bean, and assureStorage is called on it before it is returned.
    SelectionData_Impl impl = new SelectionData_Impl (dbd, bean);
    impl.assureStorage ();
    return impl;
  }

  /* Wrappers */
  public SelectionData create (long _actionId, long _sequence) throws Exception {
    // Only the two key values are set here; every other attribute starts from what the constructor
    // sets.
    SelectionData_Impl obj = new SelectionData_Impl (dbd, _actionId, _sequence);
    obj.assureStorage ();
    return obj;
  }

  private SelectionDataPK getPK (ResultSet rs) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    SelectionDataPK inst = new SelectionDataPK ();
    // Key columns are looked up by their mapped column names; rs.getLong returns 0 for an SQL
    // NULL.
    inst.setActionId (rs.getLong (pmd.getFieldName ("ActionId", provider)));
    inst.setSequence (rs.getLong (pmd.getFieldName ("Sequence", provider)));
    return inst;
  }

  public SelectionData findOrCreate (SelectionDataPK key) throws Exception {
    SelectionData obj = null;
    try {
      // Only a FinderException, which getResultSet throws when no row matches, leads to creation;
      // any other failure propagates unchanged.
      obj = findByPrimaryKey  (key);
    } catch (FinderException e) {
      obj = create (key.getActionId(), key.getSequence());
    }
    return obj;
  }

  public void add (SelectionDataDataBean inst) throws Exception {
    // Does the same as create(bean) but discards the new object.
    SelectionData_Impl impl = new SelectionData_Impl (dbd, inst);
    impl.assureStorage ();
  }

  /**
   * Method to delete a SelectionData based on its primary key.
   */
  public void removeByPrimaryKey (SelectionDataPK key) throws Exception {
    ConnectionProvider provider = getConnectionProvider ();
    provider.getDBMapping ();
    // The cached instance, which may be null, is fetched first so a transaction can lock it and
    // the cache entry can be dropped after the delete.
    SelectionData cachedObject = getCachedObjectByPrimaryKey (key);
    DBConnection dbc;
    if (provider instanceof AtomicDBTransaction) {
      // Inside an AtomicDBTransaction the connection comes from getConnectionForUpdate with the
      // cached object, which may be null.
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate ((BusinessObject_Impl) cachedObject);
    } else {
      dbc = provider.getConnection();
    }
    String pskey = "nl.quarara.emap.db.SelectionData.removeByPrimaryKey";
    try {
      PreparedStatement prep = dbc.getPreparedStatement (pskey);
      // The prepared DELETE is kept on the connection under pskey and is built only when the
      // connection has none stored for that key.
      if ( prep == null )
        prep = dbc.getPreparedStatement ( pskey," DELETE FROM " + provider.getPrefix () + pmd.getTableName (provider) + " WHERE " +
                                              pmd.getFieldName ("ActionId", provider) + "=? AND " +
                                              pmd.getFieldName ("Sequence", provider) + "=?" );
      prep.setLong (1, key.getActionId ());
      prep.setLong (2, key.getSequence ());
      int x = prep.executeUpdate ();
      // executeUpdate returns the number of deleted rows, so zero means no row had this key.
      if ( x == 0 )
        throw new RemoveException ("Key not found");
      if (cachedObject != null) {
        // The cache is evicted only after the row is actually deleted.
        DBPersistenceManager.removeFromCache (cachedObject);
      }
    } catch (SQLException e) {
      // JSQLException instances are not logged here, but every SQLException is rethrown.
      if (!(e instanceof JSQLException)) {
        Log.error (e.getMessage());
      }
      throw e;
    } finally {
      // The connection is handed back on success and on failure alike.
      provider.returnConnection( dbc );
    }
  }

  /**
   * Method to query a SelectionData based on its primary key.
   *
   */
  public SelectionData findByPrimaryKey (SelectionDataPK key) throws Exception {
    SelectionData selectionData = (SelectionData) getCachedObjectByPrimaryKey (key);
    // A cache hit returns without touching the database.
    if (selectionData != null) {
      return selectionData;
    }
    ResultSet rs = null;
    try {
      rs = getResultSet (key);
      // getResultSet has already moved the cursor onto the matched row, so the object is read from
      // that row.
      return (SelectionData) getBusinessObject (rs); 
    } finally {
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception e) {
          Log.error (e.getMessage());
        }
      }
    }
  }

  public ResultSet getResultSet (SelectionDataPK key) throws Exception {
    ResultSet rs = null;
    Object inst = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try {
      // The SQL is passed through the provider's DB mapping before it is prepared; SELECT * keeps
      // every column available to the row-based SelectionData_Impl constructor.
      PreparedStatement prep = dbc.createPreparedStatement( provider.getDBMapping().convertSQLStatement( " SELECT * " + " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName( "ActionId", provider ) + "=? AND " + pmd.getFieldName("Sequence", provider) + "=?"), 0);
      prep.closeOnCompletion();

      prep.setLong( 1, key.getActionId() );
      prep.setLong( 2, key.getSequence() );

      prep.executeQuery();
      // The connection is returned in the finally block below while this ResultSet is still handed
      // to the caller, still positioned on the matched row. The lookup has its own statement,
      // closed with this ResultSet, so a later lookup on the same connection cannot close it.
      // Callers must close it, as findByPrimaryKey does.
      rs = prep.getResultSet();
      if( rs.next() ) {
      } else {
        // Closing the ResultSet before the throw also closes its statement, because
        // closeOnCompletion was set.
        rs.close();
        throw new FinderException("Key not found");
      }
    } catch (SQLException e) {
      if (!(e instanceof JSQLException)) {
        Log.error (e.getMessage());
      }
      throw e;
    } finally {
      provider.returnConnection( dbc );
    }
    return rs;

  }

  public SelectionData getCachedObjectByPrimaryKey (SelectionDataPK key) throws Exception {
    Cache cache = DBPersistenceManager.getCache ();
    // With no cache configured, this returns null and callers go to the database.
    if (cache == null) {
      return null;
    }
    // The cache key is this prefix, the DB id, then actionId and sequence joined with ":"
    // separators. It must match the key built in getBusinessObject, or cached rows are missed.
    // The separators keep distinct keys apart: (1, 23) gives "...1:23" and (12, 3) "...12:3".
    Object o = cache.get (new String ("-1202601127_" + dbd.getDBId() + ":" + key.getActionId() + ":" + key.getSequence()));
    return (SelectionData) o;
  }

  public ConnectionProvider getConnectionProvider () throws Exception {
    return DBPersistenceManager.getConnectionProvider (dbd);
  }

  public PersistenceMetaData   getPersistenceMetaData () {
    return pmd;
  }

  public int generalUpdate (String setClause, String whereClause) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    // Unlike removeByPrimaryKey, this always uses getConnection, even when the provider is a
    // transaction.
    DBConnection dbc = provider.getConnection();
    try {
      // The SET clause and the WHERE clause are joined and translated together against pmd and the
      // provider. For example, setClause "field='x'" and whereClause "sequence=2" become one
      // translated string after "SET ". The result is the affected row count.
      String update = "UPDATE " + provider.getPrefix() + pmd.getTableName( provider ) + " SET " + QueryTranslator.translateObjectQuery (setClause + " WHERE " + whereClause, pmd, provider);
      return dbc.executeUpdate (update);
    } catch (SQLException e) {
      Log.error (e.getMessage());
      throw e;
    } finally {
      provider.returnConnection( dbc );
    }
  }

  public int generalDelete (String whereClause) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try {
      // The WHERE clause is translated against pmd and the provider; the result is the number of
      // deleted rows.
      String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName( provider ) + " WHERE " + QueryTranslator.translateObjectQuery (whereClause, pmd, provider);
      return dbc.executeUpdate (delete);
    } catch (SQLException e) {
      Log.error (e.getMessage());
      throw e;
    } finally {
      provider.returnConnection( dbc );
    }
  }

  // Finder methods
  public SelectionData getFirstObject (Query query) throws Exception {
    // A null query is replaced by a fresh default query instead of the 1000-row query that the
    // other finders use.
    if (query == null) query = QueryFactory.create();
    int prevMax = query.getMaxObjects();
    // The caller's limit is overridden with 1 for this call and restored in finally, even if
    // execute throws, so the Query is unchanged afterwards.
    query.setMaxObjects(1);
    try {
      return (SelectionData) ((QueryImplementation) query).execute (this, (short) 0);
    } catch (Exception e) {
      throw e;
    } finally {
      query.setMaxObjects(prevMax);
    }
  }

  public java.util.Collection getCollection (Query query) throws Exception {
    // A null query becomes a query on this manager with a limit of 1000; code -1 asks for a
    // Collection.
    if (query == null) query = QueryFactory.create (this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (java.util.Collection) queryImpl.execute (this, (short) -1);
  }

  public java.util.ListIterator getListIterator (Query query) throws Exception {
    // Code -2 asks for a ListIterator; a null query gets the same 1000-row default.
    if (query == null) query = QueryFactory.create (this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    return (java.util.ListIterator) queryImpl.execute (this, (short) -2);
  }

  public org.w3c.dom.Document getDocument (Query query) throws Exception {
    if (query == null) query = QueryFactory.create (this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    // Code -3 asks for a whole DOM Document.
    return (org.w3c.dom.Document) queryImpl.execute (this, (short) -3);
  }

  // Finder methods
  public DocumentFragment getDocumentFragment (Query query) throws Exception {
    if (query == null) query = QueryFactory.create (this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    // Code -4 asks for a single DocumentFragment holding every row.
    return (DocumentFragment) queryImpl.execute (this, (short) -4);
  }

  public java.util.ArrayList getDocumentFragmentArrayList (Query query) throws Exception {
    if (query == null) query = QueryFactory.create (this, null, null, 1000);
    QueryImplementation queryImpl = (QueryImplementation) query;
    // Code -5 asks for a list with one DocumentFragment per row.
    return (ArrayList) queryImpl.execute (this, (short) -5);
  }

  protected Collection getCollection (ResultSet rs) throws Exception {
    java.util.ArrayList result = new ArrayListImpl();
    // Reads from the cursor's current position to the end. Each row goes through
    // getBusinessObject, so rows that are already cached come back as their cached instances.
    while (rs.next()) {
      result.add (getBusinessObject (rs));
    }
    return result;
  }

  protected Document getDocument(ResultSet resultSet) throws Exception {
    // The namespace is empty and the root is "data"; collectResultElements adds one
    // "selectiondata" child per row.
    Document document = domImplementation.createDocument("", "data", null);
    Element root = document.getDocumentElement();
    collectResultElements(resultSet, (Node)root, (ConnectionProvider)getConnectionProvider());
    return document;
  }

  protected DocumentFragment getDocumentFragment (ResultSet resultSet) throws Exception {
    Document document = domImplementation.createDocument("", "data", null);
    DocumentFragment documentFragment = document.createDocumentFragment();
    // The fragment belongs to a throwaway document and is returned unattached, so callers must
    // import or adopt it into their own document.
    collectResultElements (resultSet, (Node)documentFragment, (ConnectionProvider)getConnectionProvider());
    return documentFragment;
  }

  protected java.util.ArrayList getDocumentFragmentArrayList (ResultSet resultSet) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    Document document = domImplementation.createDocument("", "data", null);
    // All per-row fragments share the single owner document created above.
    java.util.ArrayList arrayList = new ArrayListImpl();
    while (resultSet.next()) {
      DocumentFragment documentFragment = document.createDocumentFragment();
      Node rec = (Node)documentFragment.appendChild(document.createElement("selectiondata"));
      addBOFieldsToElement (resultSet, rec, provider);
      arrayList.add(documentFragment);
    }
    return arrayList;
  }

  protected java.util.ListIterator getListIterator (ResultSet rs) throws Exception {
    // Iterator is filled first and then rewound.
    java.util.ListIterator result = new ListIteratorImpl();
    while (rs.next()) {
      result.add (getBusinessObject (rs));
    }
    ((ListIteratorImpl) result).pointer = 0;
    return result;
  }

  protected Object getBusinessObject (ResultSet rs) throws Exception {
    Cache cache = DBPersistenceManager.getCache ();
    if (cache != null) {
      ConnectionProvider provider = getConnectionProvider ();
      // The key must match the one in getCachedObjectByPrimaryKey, so String.valueOf of the column
      // objects has to print like the longs there. For example, actionId 5 and sequence 2 both end
      // in ":5:2".
      Object o = cache.get (new String ("-1202601127_" + dbd.getDBId() + ":" + rs.getObject (pmd.getFieldName ("ActionId" , provider)) + ":" + rs.getObject (pmd.getFieldName ("Sequence" , provider))));
      if (o != null) {
        return o;
      }
    }
    // On a miss, a new object is built from the current row, registered with
    // DBPersistenceManager.cache, and whatever that call returns is handed back.
    return DBPersistenceManager.cache (createBusinessObject (rs));
  }

  private Object createBusinessObject (ResultSet rs) throws Exception {
    return new SelectionData_Impl (dbd, rs);
  }

  private void collectResultElements( ResultSet rs, Node root, ConnectionProvider provider ) throws Exception {
    Document doc = root.getOwnerDocument();
    // Each call to rs.next consumes a row, so a ResultSet can feed only one of these builders.
    while (rs.next()) {
      Node rec = root.appendChild(doc.createElement ("selectiondata"));
      addBOFieldsToElement (rs, rec, provider);
    }
  }

  public static void addBOFieldsToElement (ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
    provider.getDBMapping();
    Document doc = rec.getOwnerDocument();
    Object o = null;
    String s = null;
    // String columns are trimmed and go in as CDATA, and null or blank ones get no element. For
    // example, "  AND " yields a selectionandor element holding "AND".
    if ((s = rs.getString(pmd.getFieldName("SelectionAndOr",provider))) != null && (s = s.trim()).length() > 0)
    rec.appendChild (doc.createElement("selectionandor")).appendChild (doc.createCDATASection (s));
    if ((s = rs.getString(pmd.getFieldName("Field",provider))) != null && (s = s.trim()).length() > 0)
    rec.appendChild (doc.createElement("field")).appendChild (doc.createCDATASection (s));
    if ((s = rs.getString(pmd.getFieldName("OperatorField",provider))) != null && (s = s.trim()).length() > 0)
    rec.appendChild (doc.createElement("operatorfield")).appendChild (doc.createCDATASection (s));
    // Element names follow the lowercased attribute names, such as "valuefield1".
    if ((s = rs.getString(pmd.getFieldName("ValueField 1",provider))) != null && (s = s.trim()).length() > 0)
    rec.appendChild (doc.createElement("valuefield1")).appendChild (doc.createCDATASection (s));
    if ((s = rs.getString(pmd.getFieldName("ValueField 2",provider))) != null && (s = s.trim()).length() > 0)
    rec.appendChild (doc.createElement("valuefield2")).appendChild (doc.createCDATASection (s));
    // Key columns are read as objects, turned into strings and written as plain text nodes; an SQL
    // NULL leaves the element out.
    if ((o = rs.getObject(pmd.getFieldName("ActionId",provider))) != null && (s = String.valueOf(o).trim()).length() > 0)
    rec.appendChild (doc.createElement("actionid")).appendChild (doc.createTextNode (s));
    if ((o = rs.getObject(pmd.getFieldName("Sequence",provider))) != null && (s = String.valueOf(o).trim()).length() > 0)
    rec.appendChild (doc.createElement("sequence")).appendChild (doc.createTextNode (s));
  }

  public ExecutableQuery getExecutableQuery() {
    return QueryFactory.create(this);
  }

  /**
   * Key attribute names in primary-key order, the same order the key is written in the cache keys
   * and the WHERE clauses.
   */
  static final String[] keys = {
    "actionId",
    "sequence",
    };

  public String[] getKeyNames() {
    return keys;
  }

  /**
   * One entry per attribute, in the order listed: five text attributes typed String and the two
   * number key attributes typed long with default "0". getAttribute searches these by their first
   * argument.
   */
  static final AttributeMeta[] attributes = {
    new FieldMetaImpl( "selectionAndOr", "Label.selection-and-or","Label.selection-and-or-short"
                         ,"Label.selection-and-or-description","text",String.class,10, 0, null, "false","false","false", "mixed", false, false,null,null ),
    new FieldMetaImpl( "field", "Label.field","Label.field-short"
                         ,"Label.field-description","text",String.class,50, 0, null, "false","false","false", "mixed", false, false,null,null ),
    new FieldMetaImpl( "operatorField", "Label.operator-field","Label.operator-field-short"
                         ,"Label.operator-field-description","text",String.class,11, 0, null, "false","false","false", "mixed", false, false,null,null ),
    new FieldMetaImpl( "valueField1", "Label.value-field-1","Label.value-field-1-short"
                         ,"Label.value-field-1-description","text",String.class,50, 0, null, "false","false","false", "mixed", false, false,null,null ),
    new FieldMetaImpl( "valueField2", "Label.value-field-2","Label.value-field-2-short"
                         ,"Label.value-field-2-description","text",String.class,50, 0, null, "false","false","false", "mixed", false, false,null,null ),
    new FieldMetaImpl( "actionId", "Label.action-id","Label.action-id-short"
                         ,"Label.action-id-description","number",long.class,15, 0, "0", "false","false","", "", true, false,null,null ),
    new FieldMetaImpl( "sequence", "Label.sequence","Label.sequence-short"
                         ,"Label.sequence-description","number",long.class,15, 0, "0", "false","false","false", "", true, false,null,null ),
                     };

    public AttributeMeta[] getAttributes() {
    // Returns the shared static array itself, so any change a caller makes to it is seen by every
    // manager.
    return attributes;
  }

    public Class getClassType() {
      // Reports the SelectionData interface, not this manager or SelectionData_Impl.
      return nl.quarara.emap.db.SelectionData.class;
    }


  /*
  * WARNING: MAY BE ANYTHING
  */
  public String getNameField() {

    // Both the name field and the description field answer "sequence".
    return "sequence";
  }

  /*
  * WARNING: MAY BE ANYTHING
  */
  public String getDescriptionField() {

    return "sequence";
  }

  /**
  * Returns value of the textKey property for RecordDescription.
  * @return value of the textKey property
  */
  public String getTextKey() {
    // Label key for the record description; the short and long keys below follow the same pattern.
    return("Label.selection-data");
  }

  /**
  * Returns value of the textKeyShort property for RecordDescription.
  * @return value of the textKeyShort property
  */
  public String getTextKeyShort() {
    return("Label.selection-data-short");
  }

  /**
  * Returns value of the textKeyDescription property for RecordDescription.
  * @return value of the textKeyDescription property
  */
  public String getTextKeyDescription() {
    return("Label.selection-data-description");
  }

    public AttributeMeta getAttribute( String name ) {
      // A null name gives null rather than an exception.
      if (attributes == null || name == null) return null;
      for( int i=0; i<attributes.length; i++ ) {
        // The match is exact and case-sensitive on the attribute names in the array. For example,
        // "valueField1" is found, but the "ValueField 1" spelling passed to pmd.getFieldName
        // returns null here.
        if (name.equals(attributes[i].getName())) return attributes[i];
      }
      return null;
    }




}
