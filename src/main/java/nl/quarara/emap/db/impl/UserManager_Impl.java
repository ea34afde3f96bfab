/*
 * Manages storage of user records for one database configuration. getInstance hands out one
 * instance per DBData. Each operation looks up the table and column names through the shared
 * persistence metadata, borrows a connection from the provider for that DBData and returns it in a
 * finally block. Single-user lookups check the persistence cache first, under a key built from the
 * database id and the user id; rows read from the database become User_Impl objects that are then
 * cached. Query reads pass the query to the query implementation with a short code, and the
 * protected ResultSet converters build lists, an iterator or DOM output with one user element per
 * row.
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

/**
 * Holds no row data itself; the instance state is only the DBData that selects the database, cache
 * key and connection provider.
 */
public class UserManager_Impl
  extends BusinessObjectManager
  implements UserManager
{
  /**
   * Application name used to look up the default DBData when getInstance is called without one.
   */
  private static final String APPLICATION = "emap";
  /**
   * Shared factory for the DOM documents built by the getDocument and getDocumentFragment
   * converters.
   */
  private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  private static AttributeAccessor generalAccessor = new AttributeAccessor();
  private static boolean verbose = Log.debug();
  /**
   * Shared metadata that maps logical names such as "UserId" and the table to the physical names
   * for a given provider; every SQL string here is built through it.
   */
  private static PersistenceMetaData pmd = PersistenceMetaDataUser.getInstance();

  /**
   * Registry of managers keyed by DBData, filled lazily by getInstance(DBData).
   */
  private static Hashtable instances = new Hashtable();
  private DBData dbd;

  private UserManager_Impl(DBData dbData)
  {
    dbd = dbData;
  }

  public static UserManager getInstance()
  {
    // Uses the default DBData of the "emap" application, so repeated calls return the same
    // registered manager.
    return getInstance(DBData.getDefaultDBData(APPLICATION));
  }
  
  public static UserManager getInstance(DBData dbd)
  {
    // Rejects null before the lookup, because Hashtable does not accept null keys.
    if(dbd == null){
      throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
    }
    // Reuses the existing manager for an equal DBData; otherwise creates one and registers it, so
    // later calls with the same DBData get this instance.
    UserManager_Impl inst = (UserManager_Impl) instances.get(dbd);
    if (inst == null)
    {
      inst = new UserManager_Impl(dbd);
      instances.put(dbd,inst);
    }
    return inst;
  }

  public DBData getDBData(){
    return dbd;
  }
  
  public User create(UserDataBean bean)
    throws Exception
  {
    // Builds the user from the bean's values and stores it before returning it, so the returned
    // object already has its row.
    User_Impl impl = new User_Impl(dbd, bean);
    impl.assureStorage();
    return impl;
  }

  public User create(String _userId)
    throws Exception
  {
    // Creates a user that carries only the key, then stores it.
    User_Impl obj = new User_Impl(dbd, _userId);
    obj.assureStorage();
    return obj;
  }
  /**
   * Reads the primary key of the row the result set is positioned on, using the mapped column name
   * for "UserId".
   */
  private String getPK(ResultSet rs) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    String inst = rs.getString(pmd.getFieldName("UserId",provider));
    return inst;
  }
  public User findOrCreate(String _userId)
    throws Exception
  {
    // Relies on findByPrimaryKey throwing FinderException when no row exists; any other exception
    // propagates and no create is tried. For example, "jan" missing gives a new stored user "jan".
    User obj;
    try {
      obj = findByPrimaryKey(_userId);
    } catch (FinderException e){
      obj = create(_userId);
    }
    return obj;
  }

  public void add(UserDataBean inst)
    throws Exception
  {
    // Same storing path as create(UserDataBean), but the new object is not returned.
    User_Impl impl = new User_Impl(dbd, inst);
    impl.assureStorage();
  }

  public void removeByPrimaryKey(String _userId)
    throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    // See if we can get this thing from the cache...
    User cachedObject = getCachedObjectByPrimaryKey(_userId);
    DBConnection dbc;
    // If we are in a transaction we need an updatable connection
    if (provider instanceof AtomicDBTransaction)
    {
      // The cached object, which may be null, is passed so the transaction can choose the
      // connection for that object.
      dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
    }
    else
    {
      dbc = provider.getConnection();
    }
    // Key under which the connection keeps its prepared DELETE statement; on first use for a
    // connection the statement is created from the mapped table and column names.
    String pskey = "nl.quarara.emap.db.User.removeByPrimaryKey";
    try
    {
      PreparedStatement prep = dbc.getPreparedStatement(pskey);
      if (prep == null)
      {
        prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
                pmd.getFieldName("UserId", provider) + "=?");
      }
      prep.setString(1,_userId);
      int x = prep.executeUpdate();
      // A delete that matched no rows is reported as RemoveException, so callers can tell a
      // missing key from success.
      if(x == 0) throw new RemoveException("Key not found");
      // Everything went o.k., if the object was cached remove it
      if (cachedObject != null)
      {
        // The cache entry is dropped only after the row is really deleted; on failure the cached
        // object stays.
        DBPersistenceManager.removeFromCache(cachedObject);
      }
    }
    catch (SQLException e)
    {
      // Failures raised by the persistence layer are rethrown without an extra log entry; other
      // SQL errors are logged first. Either way the connection is returned in the finally block.
      if(!(e instanceof JSQLException)) {
        Log.error(e.getMessage());
      }
      throw e;
    }
    finally
    {
      provider.returnConnection(dbc);
    }
  }

  public User findByPrimaryKey(String _userId)
    throws Exception
  {
    // A cached user is returned without touching the database.
    User user = getCachedObjectByPrimaryKey(_userId);
    if(user != null)
    {
      return user;
    }
    ResultSet rs = null;
    // Key of this method's prepared SELECT on each connection; it differs from the key used for
    // the delete.
    String pskey = "nl.quarara.emap.db.User.findByPrimaryKey1";
    PreparedStatement prep = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    DBConnection dbc = provider.getConnection();
    try
    {
      // The row is read while the connection is still held, so its cached statement is not
      // re-executed by another thread before the object is built.
      prep = dbc.getPreparedStatement(pskey);
      if(prep == null)
      {
        prep = dbc.getPreparedStatement(pskey," SELECT *  FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
              pmd.getFieldName("UserId",provider) + "=?");
      }
      prep.setString(1,_userId);
      prep.executeQuery();
      rs = prep.getResultSet();
      // An empty result means no such user, signalled by FinderException, which findOrCreate
      // catches.
      if (!rs.next())
      {
        throw new FinderException("Key not found");
      }
      // Builds the user from the current row, or returns the cached one for that key, and caches
      // it.
      return (User) getBusinessObject(rs);
    }
    catch (SQLException e)
    {
      if(!(e instanceof JSQLException)) {
        Log.error(e.getMessage());
      }
      throw e;
    }
    finally
    {
      //close the resultset
      if(rs!=null){
        // A failure while closing is only logged, so the connection is still returned on the next
        // line.
        try{ rs.close(); }catch(Exception e){ Log.error(e.getMessage()); }
      }
      provider.returnConnection(dbc);
    }
  }

  /**
   * Returns a live result set for one user instead of a User object; the caller must close it.
   */
  public ResultSet getResultSet(String _userId)
    throws Exception
  {
    ResultSet rs = null;
    PreparedStatement prep = null;
    Object inst = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();

    DBConnection dbc = provider.getConnection();
    try
    {
      // Creates a fresh statement instead of the per-connection cached one, because this statement
      // leaves the method together with its result set.
      prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT *  FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
            pmd.getFieldName("UserId",provider) + "=?"), 0);
      // Under JDBC, the statement closes once its result set is closed, so closing the returned
      // result set also releases the statement.
      prep.closeOnCompletion();
      prep.setString(1,_userId);
      prep.executeQuery();
      rs = prep.getResultSet();
      // The cursor is moved onto the first row, so the caller reads the current row directly and
      // calls next only for further rows.
      if (rs.next())
      {
      }
      else
      {
        // The empty result set is closed before throwing, since it is not handed to a caller.
        rs.close();
        throw new FinderException("Key not found");
      }
    }
    catch (SQLException e)
    {
      if(!(e instanceof JSQLException)) {
        Log.error(e.getMessage());
      }
      throw e;
    }
    finally
    {
      provider.returnConnection(dbc);
    }
    return rs;
  }

  public User getCachedObjectByPrimaryKey(String _userId)
    throws Exception
  {
    // Without a persistence cache, null is returned and callers fall back to the database.
    Cache cache = DBPersistenceManager.getCache();
    if (cache == null)
    {
      return null;
    }
    // Cache key is the fixed prefix, the database id and the user id with a ":" between them,
    // e.g. prefix + "2" + ":" + "jan". It must match the key built in getBusinessObject, or cached
    // users are never found and duplicates get cached.
    Object o = cache.get(new String("-489539480_"+dbd.getDBId()+":"+_userId));
    // A miss also yields null, so null means "not cached" and does not mean the user is missing.
    return (User) o;
  }

  public ConnectionProvider getConnectionProvider()
    throws Exception
  {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  public PersistenceMetaData getPersistenceMetaData()
  {
    return pmd;
  }

//-- additional methods
  public int generalUpdate(String setClause, String whereClause)
    throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try {
      // setClause and whereClause are joined and translated together. For example, "admin=true"
      // and "userGrpID='g1'" become "UPDATE " + prefix + table + " SET " followed by the
      // translation of "admin=true WHERE userGrpID='g1'". Returns the updated row count.
      String update = "UPDATE "+ provider.getPrefix() + pmd.getTableName(provider) + " SET " +
      QueryTranslator.translateObjectQuery(setClause+ " WHERE " + whereClause, pmd, provider);
      return dbc.executeUpdate(update);
    } catch (SQLException e){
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
      // Only the where clause is translated; the result is the number of rows deleted.
      String delete = "DELETE FROM "+ provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
      QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
      return dbc.executeUpdate(delete);
    } catch (SQLException e) {
      Log.error(e.getMessage());
      throw e;
    } finally {
      provider.returnConnection(dbc);
    }
  }

//-- Retrieving one object of this type according to the given query
  public User getFirstObject(Query query)
    throws Exception
  {
    if(query == null)
    {
      // A null query is replaced by a new default query from QueryFactory.
      query = QueryFactory.create();
    }
    // The caller's limit is saved and forced to 1 for this run. The finally block restores it even
    // when execution fails; for example, 50 becomes 1 during the run and 50 again afterwards.
    int prevMax = query.getMaxObjects();
    query.setMaxObjects(1);
    try {
      return (User) ((QueryImplementation) query).execute(this, (short) 0);
    } catch (Exception e) {
      throw e;
    } finally {
      query.setMaxObjects(prevMax);
    }
  }

//-- Retrieving objects of this type according to the given query
  public Collection getCollection(Query query)
    throws Exception
  {
    // A null query is replaced by a default query that QueryFactory builds for this manager.
    if(query == null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    // Each query method passes a different short code and casts the result to its own type: -1
    // collection, -2 list iterator, -3 document, -4 fragment, -5 list of fragments, and 0 single
    // object.
    return (Collection) queryImpl.execute(this,(short) -1);
  }

  public ListIterator getListIterator(Query query)
    throws Exception
  {
    if(query == null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    return (ListIterator) queryImpl.execute(this,(short) -2);
  }

  public Document getDocument(Query query)
    throws Exception
  {
    if(query == null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    return (Document) queryImpl.execute(this,(short) -3);
  }

  public DocumentFragment getDocumentFragment(Query query)
    throws Exception
  {
    if(query == null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    return (DocumentFragment) queryImpl.execute(this,(short) -4);
  }

  public ArrayList getDocumentFragmentArrayList(Query query)
    throws Exception
  {
    if(query == null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    return (ArrayList) queryImpl.execute(this,(short) -5);
  }

//-- retrieving the different collections from the resultset
  protected Collection getCollection(ResultSet rs)
    throws Exception
  {
    // Reads from the current cursor position to the end; each row goes through getBusinessObject,
    // so users that are already cached are reused.
    ArrayList result = new ArrayListImpl();
    while (rs.next())
    {
      result.add(getBusinessObject(rs));
    }
    return result;
  }

  protected Document getDocument(ResultSet resultSet)
    throws Exception
  {
    // Rows become "user" elements directly under the "data" root element.
    org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
    Element root = document.getDocumentElement();
    collectResultElements(resultSet, root, getConnectionProvider());
    return document;
  }

  protected DocumentFragment getDocumentFragment(ResultSet resultSet)
    throws Exception
  {
    // The document only owns the fragment; rows are appended to the fragment and not to the "data"
    // root.
    org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
    DocumentFragment documentFragment = document.createDocumentFragment();
    collectResultElements(resultSet, documentFragment, getConnectionProvider());
    return documentFragment;
  }

  protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet)
    throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    // One owner document is shared by all fragments; each row gets its own fragment holding one
    // "user" element.
    org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
    ArrayList arrayList = new ArrayListImpl();
    while (resultSet.next())
    {
      DocumentFragment documentFragment = document.createDocumentFragment();
      org.w3c.dom.Node rec = documentFragment.appendChild(document.createElement("user"));
      UserManager_Impl.addBOFieldsToElement(resultSet, rec, provider);
      arrayList.add(documentFragment);
    }
    return arrayList;
  }

  protected ListIterator getListIterator(ResultSet rs)
    throws Exception
  {
    // After the rows are added, the pointer field is set back to 0, the start position, before the
    // iterator is returned.
    ListIterator result = new ListIteratorImpl();
    while (rs.next())
    {
      result.add(getBusinessObject(rs));
    }
    ((ListIteratorImpl)result).pointer = 0;
    return result;
  }

//-- cache functionality
  protected Object getBusinessObject(ResultSet rs)
    throws Exception
  {
    Cache cache = DBPersistenceManager.getCache();
    if (cache != null)
    {
      ConnectionProvider provider = getConnectionProvider();
      // The key is built from the row's UserId value and matches the key used by
      // getCachedObjectByPrimaryKey, so a user loaded by a query and one found by key are the same
      // object.
      Object o = cache.get(new String("-489539480_"+dbd.getDBId()+":"+rs.getObject(pmd.getFieldName("UserId", provider))));
      if (o != null)
      {
        return o;
      }
    }
    // On a miss, a new User_Impl is built from the current row and the value returned by the cache
    // call is handed back. The cursor is not moved here.
    return DBPersistenceManager.cache(createBusinessObject(rs));
  }

  private Object createBusinessObject(ResultSet rs)
    throws Exception
  {
    return new User_Impl(dbd, rs);
  }

//-- methods to generate DOM
  private void collectResultElements(ResultSet rs,  Node root, ConnectionProvider provider)
    throws Exception
  {
     // Appends one "user" element per remaining row under root, which may be a document element or
     // a fragment.
     org.w3c.dom.Document doc = root.getOwnerDocument();
      while (rs.next()) {
         org.w3c.dom.Node rec = root.appendChild(doc.createElement("user"));
        UserManager_Impl.addBOFieldsToElement(rs,rec,provider);
      }
  }

  /**
   * Converts the current row into child elements of rec. Each value is trimmed, and null or blank
   * values produce no element. For example, a description of "  Sales  " gives description
   * containing CDATA "Sales", while "   " gives nothing.
   */
  public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider)
    throws Exception
  {
    provider.getDBMapping();
    org.w3c.dom.Document doc = rec.getOwnerDocument();
    Object o = null;
    String s = null;
    // userId
    if  ((s = rs.getString(pmd.getFieldName("UserId",provider))) != null
        && 0 < (s = s.trim()).length()
      )
    {
      rec.appendChild(doc.createElement("userid")).appendChild(doc.createCDATASection(s));
    }
    // description
    if  ((s = rs.getString(pmd.getFieldName("Description",provider))) != null
        && 0 < (s = s.trim()).length()
      )
    {
      rec.appendChild(doc.createElement("description")).appendChild(doc.createCDATASection(s));
    }
    // admin
    if  ((o = rs.getObject(pmd.getFieldName("Admin",provider))) != null
        && 0 < (s = String.valueOf(o).trim()).length()
      )
    {
      // Admin and webServices are read as objects and written as plain text via String.valueOf,
      // while the string columns are wrapped in CDATA.
      rec.appendChild(doc.createElement("admin")).appendChild(doc.createTextNode(s));
    }
    // userGrpID
    if  ((s = rs.getString(pmd.getFieldName("UserGrpID",provider))) != null
        && 0 < (s = s.trim()).length()
      )
    {
      rec.appendChild(doc.createElement("usergrpid")).appendChild(doc.createCDATASection(s));
    }
    // webServices
    if  ((o = rs.getObject(pmd.getFieldName("WebServices",provider))) != null
        && 0 < (s = String.valueOf(o).trim()).length()
      )
    {
      rec.appendChild(doc.createElement("webservices")).appendChild(doc.createTextNode(s));
    }
    // email
    if  ((s = rs.getString(pmd.getFieldName("Email",provider))) != null
        && 0 < (s = s.trim()).length()
      )
    {
      rec.appendChild(doc.createElement("email")).appendChild(doc.createCDATASection(s));
    }
  }

  public ExecutableQuery getExecutableQuery()
  {
    return (ExecutableQuery)QueryFactory.create(this);
  }
//---------------------------------------------------------------------------------------
//  Additional methods
//---------------------------------------------------------------------------------------
  static final String[] keys = {"userId"};
  /**
   * userId is the only key name, matching the single primary-key parameter of the finder and
   * remove methods.
   */
  public String[] getKeyNames(){ return keys; }

  /**
   * Field metadata for the six user attributes, in the same order as the elements written by
   * addBOFieldsToElement; getAttribute searches it by name.
   */
  static final AttributeMeta[] attributes =
  {
    new FieldMetaImpl
      ("userId"
      ,"Label.user-id"
      ,"Label.user-id-short"
      ,"Label.user-id-description"
      ,"text"//presentation
      ,String.class
      ,10
      ,0
      ,null
      ,"false"
      ,"false"
      ,"false"
      ,"mixed"
      ,false
      ,false
      ,null
      ,null//list
      ),
    new FieldMetaImpl
      ("description"
      ,"Label.description"
      ,"Label.description-short"
      ,"Label.description-description"
      ,"text"//presentation
      ,String.class
      ,50
      ,0
      ,null
      ,"false"
      ,"false"
      ,"false"
      ,"mixed"
      ,false
      ,false
      ,null
      ,null//list
      ),
    new FieldMetaImpl
      ("admin"
      ,"Label.admin"
      ,"Label.admin-short"
      ,"Label.admin-description"
      ,"boolean"//presentation
      ,boolean.class
      ,0
      ,0
      ,"false"
      ,"false"
      ,"false"
      ,""
      ,""
      ,false
      ,false
      ,null
      ,null//list
      ),
    new FieldMetaImpl
      ("userGrpID"
      ,"Label.user-grp-id"
      ,"Label.user-grp-id-short"
      ,"Label.user-grp-id-description"
      ,"text"//presentation
      ,String.class
      ,10
      ,0
      ,null
      ,"false"
      ,"false"
      ,"false"
      ,"mixed"
      ,false
      ,false
      ,null
      ,null//list
      ),
    new FieldMetaImpl
      ("webServices"
      ,"Label.web-services"
      ,"Label.web-services-short"
      ,"Label.web-services-description"
      ,"boolean"//presentation
      ,boolean.class
      ,0
      ,0
      ,"false"
      ,"false"
      ,"false"
      ,""
      ,""
      ,false
      ,false
      ,null
      ,null//list
      ),
    new FieldMetaImpl
      ("email"
      ,"Label.email"
      ,"Label.email-short"
      ,"Label.email-description"
      ,"text"//presentation
      ,String.class
      ,100
      ,0
      ,null
      ,"false"
      ,"false"
      ,"false"
      ,"mixed"
      ,false
      ,false
      ,null
      ,null//list
      )
  };

  public AttributeMeta[] getAttributes(){
    return attributes;
  }

  public Class getClassType(){
    return User.class;
  }

  /**
   * The user id serves as both the name field and the description field.
   */
  public String getNameField(){
    return "userId";
  }

  public String getDescriptionField(){
    return "userId";
  }

  public String getTextKey(){
    return "Label.user";
  }

  public String getTextKeyShort(){
    return "Label.user-short";
  }

  public String getTextKeyDescription(){
    return "Label.user-description";
  }

  public AttributeMeta getAttribute(String name)
  {
    // Linear search with case-sensitive equals: "email" returns the last entry, while "Email" or
    // an unknown name returns null.
    if(attributes == null || name == null){
      return null;
    }
    for(int i=0; i<attributes.length; i++){
      if(name.equals(attributes[i].getName()))
      {
        return attributes[i];
      }
    }
    return null;
  }

}
