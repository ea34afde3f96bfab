/*
 * Maps Structure rows, keyed by ActionId, Sequence and Type, to business objects, and returns
 * query results as objects, iterators or DOM trees. One manager exists per DBData, and each call
 * borrows a connection from that database's provider and gives it back in finally. Single-row
 * lookups check the shared object cache first. Rows read from a result set go through
 * getBusinessObject, which reuses a cached instance or builds a Structure_Impl and caches it.
 * Table and column names always come from the static PersistenceMetaData for the current provider,
 * so the SQL follows the provider's prefix and column mapping.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.Structure;
import nl.quarara.emap.db.StructureDataBean;
import nl.quarara.emap.db.StructureManager;
import nl.quarara.emap.db.StructurePK;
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

public class StructureManager_Impl extends BusinessObjectManager implements StructureManager 
{
	private final static String APPLICATION = "emap";

	/**
	 * Shared by every manager to create the owner documents used by the XML result methods.
	 */
	private static org.w3c.dom.DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  private static AttributeAccessor generalAccessor = new AttributeAccessor();

	private static boolean verbose = Log.debug();

  /**
   * Resolves the logical attribute names used below, such as "ActionId", to the table and column
   * names for a given provider.
   */
  private static PersistenceMetaData pmd = PersistenceMetaDataStructure.getInstance(); 

	/**
	 * One manager per DBData, looked up by DBData's equals and hashCode, so managers for equal
	 * DBData values share one instance.
	 */
	private static Hashtable instances = new Hashtable();

  private DBData dbd;

	private StructureManager_Impl(DBData dbData) 
	{
		dbd = dbData;
	}

	/**
	 * Uses the default DBData registered for the "emap" application.
	 */
	public static StructureManager getInstance() 
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}
	
	public static StructureManager getInstance(DBData dbd) 
	{
		if(dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
		// A second call with an equal DBData returns the manager stored by the first call rather
		// than a new one.
		StructureManager_Impl inst = (StructureManager_Impl)instances.get(dbd); 
		if(inst == null) 
		{
			inst = new StructureManager_Impl(dbd);
			instances.put(dbd,inst); 
		}
		return inst; 
	}
	
  public DBData getDBData() 
  {
    return dbd;
  }
  
	/**
	 * Builds the object from the bean against this manager's database and calls assureStorage on
	 * it before it is returned.
	 */
	public Structure create(StructureDataBean bean) throws Exception
  {
    Structure_Impl impl = new Structure_Impl(dbd, bean);
    impl.assureStorage();
    return impl;
  }

  public Structure create(long _actionId, long _sequence, String _type) throws Exception
  {
    Structure_Impl obj = new Structure_Impl(dbd, _actionId, _sequence, _type);
    obj.assureStorage();
    return obj;
  }

  /**
   * Builds a key from the current row, reading the three key columns under their mapped names; the
   * caller must already have positioned rs on a row.
   */
  private StructurePK getPK(ResultSet rs) throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    StructurePK inst = new StructurePK();
    inst.setActionId(rs.getLong(pmd.getFieldName("ActionId", provider)));
    inst.setSequence(rs.getLong(pmd.getFieldName("Sequence", provider)));
    inst.setType(rs.getString(pmd.getFieldName("Type", provider)));
    return inst;
  }

  /**
   * Only a FinderException, which findByPrimaryKey throws when no row matches, leads to creation;
   * any other failure propagates.
   */
  public Structure findOrCreate(StructurePK key) throws Exception
  {
    Structure obj;
    try
    {
      obj = findByPrimaryKey(key);
    }
    catch(FinderException e)
    {
      // The new object gets only the key values, so its other attributes are whatever the
      // three-argument Structure_Impl constructor sets.
      obj = create(key.getActionId(), key.getSequence(), key.getType());
    }
    return obj;
  }
  
  /**
   * Same steps as create(bean), but the new object is not returned.
   */
  public void add(StructureDataBean inst) throws Exception
  {
    Structure_Impl impl = new Structure_Impl(dbd, inst);
    impl.assureStorage();
  }
  
  public void removeByPrimaryKey(StructurePK key) throws Exception
	{   
		ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
  	// Looked up before deleting so that a cached copy can be evicted once the row is gone; it is
  	// null when nothing is cached.
  	Structure cachedObject = getCachedObjectByPrimaryKey(key);
  	DBConnection dbc;
		// Within an atomic transaction the connection is requested for the cached object, which
		// may be null here.
		if(provider instanceof AtomicDBTransaction)
		{
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
		}
		else
		{
			dbc = provider.getConnection();
		}


		String pskey = "nl.quarara.emap.db.Structure.removeByPrimaryKey";
  	PreparedStatement prep = null;
		try
		{
      // The prepared statement is kept on the connection under pskey, so the DELETE text is built
      // only the first time this connection is used for it.
      prep = dbc.getPreparedStatement(pskey);
      if(prep == null)
      {
			  prep = dbc.getPreparedStatement(pskey, " DELETE FROM "+provider.getPrefix()+pmd.getTableName(provider)+
                                               " WHERE "+
                                               pmd.getFieldName("ActionId", provider)+"=? AND "+
                                               pmd.getFieldName("Sequence", provider)+"=? AND "+
                                               pmd.getFieldName("Type", provider)+"=?");
      }
      // Parameter order must match the WHERE clause: ActionId, Sequence, then Type.
      prep.setLong(1, key.getActionId()); 
      prep.setLong(2, key.getSequence()); 
      prep.setString(3, key.getType()); 
      int x = prep.executeUpdate();
      // Zero affected rows means no row had this key; throwing here also skips the cache eviction
      // below, and finally still returns the connection.
      if(x == 0) throw new RemoveException("Key not found");

			if(cachedObject != null) DBPersistenceManager.removeFromCache(cachedObject);
    }
		catch(SQLException e)
		{
			if(!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
}
    
 	public Structure findByPrimaryKey(StructurePK key) throws Exception
  {
  	// A cache hit returns without any database access.
  	Structure structure = getCachedObjectByPrimaryKey(key);
  	if(structure != null) return structure;

  	ResultSet rs = null;
    String pskey = "nl.quarara.emap.db.Structure.findByPrimaryKey1";
    PreparedStatement prep = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
      // Like the DELETE above, the SELECT is cached per connection under its own key, so later
      // calls on the same connection reuse it.
      prep = dbc.getPreparedStatement(pskey);
      if(prep == null)
      {
			  prep = dbc.getPreparedStatement(pskey, " SELECT * "+
                                               " FROM "+provider.getPrefix()+pmd.getTableName(provider)+
                                               " WHERE "+
                                               pmd.getFieldName("ActionId", provider)+"=? AND "+
                                               pmd.getFieldName("Sequence", provider)+"=? AND "+
                                               pmd.getFieldName("Type", provider)+"=?");
      }
      prep.setLong(1, key.getActionId()); 
      prep.setLong(2, key.getSequence()); 
      prep.setString(3, key.getType()); 
      prep.executeQuery(); 
      rs = prep.getResultSet(); 
      // Only the first matching row is used; getBusinessObject returns the cached instance for
      // that key if one appeared meanwhile.
      if(!rs.next()) throw new FinderException("Key not found");
   		return(Structure)getBusinessObject(rs);
    }
		catch(SQLException e)
		{
			if(!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		}
		finally
		{
     	// A failure while closing the result set is logged rather than thrown, so it cannot hide
     	// the method's own result or exception, and the connection is still returned.
     	if(rs != null) try{rs.close();}catch(Exception e){Log.error(e.getMessage());}
			provider.returnConnection(dbc);
    }
  }
  
  public ResultSet getResultSet(StructurePK key) throws Exception
  {
    ResultSet rs = null;
    PreparedStatement prep = null;
  	Object inst = null;
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
      // Unlike findByPrimaryKey this statement is created fresh rather than taken from the
      // per-connection cache, and its SQL is passed through the provider mapping's
      // convertSQLStatement.
      prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT * "+
                                               " FROM "+provider.getPrefix()+pmd.getTableName(provider)+
                                               " WHERE "+
                                               pmd.getFieldName("ActionId", provider)+"=? AND "+
                                               pmd.getFieldName("Sequence", provider)+"=? AND "+
                                               pmd.getFieldName("Type", provider)+"=?"), 0);
      prep.closeOnCompletion();
      prep.setLong(1, key.getActionId()); 
      prep.setLong(2, key.getSequence()); 
      prep.setString(3, key.getType()); 
      prep.executeQuery(); 
      rs = prep.getResultSet(); 
      // The result set is returned open even though the connection was already handed back in
      // finally; the lookup has its own statement, closed with the result set, so a later lookup
      // on the same connection cannot close it. The caller must close it, and it is positioned on
      // the matching row, so callers read it without calling next().
      if(!rs.next()) { rs.close(); throw new FinderException("Key not found"); }
    }
		catch(SQLException e)
		{
			if(!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
		return rs;
  }  	

  public Structure getCachedObjectByPrimaryKey(StructurePK key) throws Exception
  {
  	Cache cache = DBPersistenceManager.getCache();
  	if(cache == null) return null;
  	// The cache key is the fixed prefix followed by the DB id, actionId, sequence and type, with
  	// ":" separators between them. It must match the key built in getBusinessObject, or cached
  	// objects are never found.
  	Object o = cache.get(new String("1260010230_" + dbd.getDBId()+ ":" +
  																		  key.getActionId()+ ":" +
  																		  key.getSequence()+ ":" +
  																		  key.getType()));
  	// Returns null when nothing is cached under the key.
  	return (Structure)o;
  }
  
	public ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	
	public PersistenceMetaData getPersistenceMetaData() 
  {
    return pmd;
  }

  /**
   * The set and where clauses are joined with " WHERE " and translated together from attribute
   * names to column names, so whereClause must not be empty. For example, setClause "notUsed=true"
   * and whereClause "type='A'" give "UPDATE " plus prefix and table, then " SET " and the
   * translation of "notUsed=true WHERE type='A'"; the update count is returned.
   */
  public int generalUpdate(String setClause, String whereClause) throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try
    {
      String update = "UPDATE "+provider.getPrefix()+pmd.getTableName(provider)+" SET "+
                       QueryTranslator.translateObjectQuery(setClause+" WHERE "+whereClause, pmd, provider);
      return dbc.executeUpdate(update);
    }
    catch(SQLException e)
    {
    	// Every SQLException is logged here, unlike the key-based methods, which skip
    	// JSQLException.
    	Log.error(e.getMessage());
      throw e;
    }
    finally
    {
    	provider.returnConnection(dbc);
    }
  }

  /**
   * Deletes every row matched by the translated whereClause and returns the count; unlike
   * removeByPrimaryKey, no cached objects are removed.
   */
  public int generalDelete(String whereClause) throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();
    provider.getDBMapping();
    DBConnection dbc = provider.getConnection();
    try
    {
      String delete = "DELETE FROM "+provider.getPrefix()+pmd.getTableName(provider)+
      								 " WHERE "+QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
      return dbc.executeUpdate(delete);
    }
    catch(SQLException e)
    {
    	Log.error(e.getMessage());
      throw e;
    }
    finally
    {
    	provider.returnConnection(dbc);
    }
  }
 
	/**
	 * A null query becomes a default query from QueryFactory.create().
	 */
	public Structure getFirstObject(Query query) throws Exception
	{
		if(query ==null) query = QueryFactory.create();
		int prevMax = query.getMaxObjects();
		// The limit of 1 is temporary: finally puts back the caller's previous limit even if
		// execution fails, so the query object can be reused unchanged.
		query.setMaxObjects(1);
		try
		{
			// Mode 0 is the one whose result is cast to a single Structure; the other public query
			// methods use -1 to -5 for their own result types.
			return (Structure)((QueryImplementation)query).execute(this, (short) 0);
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			query.setMaxObjects(prevMax);
		}
	}
	
	public Collection getCollection(Query query) throws Exception
	{
		// A null query becomes a query on this manager with null for the other two arguments and
		// 1000 as the last argument, the same default used by the list and XML methods below.
		if(query ==null) query = QueryFactory.create(this,null,null,1000);
	  QueryImplementation queryImpl = (QueryImplementation)query;
	  return(Collection)queryImpl.execute(this, (short) -1);
	}

	public ListIterator getListIterator(Query query) throws Exception
	{
		if(query ==null) query = QueryFactory.create(this,null,null,1000);
	  QueryImplementation queryImpl = (QueryImplementation)query;
	  return(ListIterator)queryImpl.execute(this, (short) -2);
	}

	
  public Document getDocument(Query query) throws Exception 
  {
		if(query ==null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    Document doc = (Document)queryImpl.execute(this, (short) -3);
    return doc;
  }
  
  public DocumentFragment getDocumentFragment(Query query) throws Exception 
  {
		if(query ==null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    DocumentFragment doc = (DocumentFragment)queryImpl.execute(this, (short) -4);
    return doc;
  }

  public ArrayList getDocumentFragmentArrayList(Query query) throws Exception 
  {
		if(query ==null) query = QueryFactory.create(this,null,null,1000);
    QueryImplementation queryImpl = (QueryImplementation)query;
    ArrayList ret = (ArrayList)queryImpl.execute(this, (short) -5);
    return ret;
  }

	/**
	 * Walks rs from its current position to the end, so rows already consumed by the caller are
	 * skipped; an empty result gives an empty list.
	 */
	protected Collection getCollection(ResultSet rs) throws Exception
	{
    ArrayList result = new ArrayListImpl();
		while(rs.next())
		{
			result.add(getBusinessObject(rs));
		}
		return(result);
	}
	
	protected org.w3c.dom.Document getDocument(ResultSet resultSet) throws Exception 
	{
		// The document's root element is "data", and each row becomes a "structure" child of it.
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		org.w3c.dom.Element root = document.getDocumentElement();
		collectResultElements(resultSet, (org.w3c.dom.Node) root, getConnectionProvider());
		return document;
	}
	
	protected org.w3c.dom.DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception 
	{
		// The fragment belongs to a fresh document whose "data" root stays empty; rows are
		// appended to the fragment only.
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, (org.w3c.dom.Node) documentFragment, getConnectionProvider());
		return documentFragment;
	}
	
	/**
	 * Gives one fragment per row, each holding a single "structure" element, and all of them share
	 * one owner document.
	 */
	protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception 
	{
		ConnectionProvider provider = getConnectionProvider();
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		ArrayList arrayList = new ArrayListImpl();
		while(resultSet.next()) 
		{
			org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
			org.w3c.dom.Node rec = (org.w3c.dom.Node) documentFragment.appendChild(document.createElement("structure"));
      addBOFieldsToElement(resultSet, (org.w3c.dom.Node) rec, provider);
			arrayList.add(documentFragment);
		}
		return arrayList;
	}
	
  /**
   * Each row is added through the iterator, which moves its position past the added element;
   * setting pointer back to 0 afterwards puts it before the first row.
   */
  protected ListIterator getListIterator(ResultSet rs) throws Exception
  {
    ListIterator result = new ListIteratorImpl();
    while(rs.next()) 
    {
      result.add(getBusinessObject(rs));
    }
    ((ListIteratorImpl)result).pointer = 0;
    return(result);
  }

  /**
   * Both the cache hit and the miss return the instance that the cache holds for this row, so
   * repeated reads of one row yield the same object while it stays cached.
   */
  protected Object getBusinessObject(ResultSet rs) throws Exception
  {
    Cache cache = DBPersistenceManager.getCache();
    if(cache != null)
    {
			ConnectionProvider provider = getConnectionProvider();
  		// This key must stay in step with getCachedObjectByPrimaryKey: same prefix, DB id, then
  		// ActionId, Sequence and Type joined with ":" separators. For example, actionId 12,
  		// sequence 3 and type "A" on DB id "X" give "1260010230_X:12:3:A", which differs from
  		// actionId 1 with sequence 23.
  		Object o = cache.get(new String("1260010230_"+dbd.getDBId()+":"+														
  											rs.getObject(pmd.getFieldName("ActionId", provider))+":"+
  											rs.getObject(pmd.getFieldName("Sequence", provider))+":"+
  											rs.getObject(pmd.getFieldName("Type", provider))));
    	if(o != null) return o;
    }
		// On a miss, or when no cache is configured, a new Structure_Impl is built from the
		// current row and passed to DBPersistenceManager.cache, whose return value is what the
		// caller gets.
		Object instance = createBusinessObject(rs);
    return DBPersistenceManager.cache(instance);  //cache object  
  }

  private Object createBusinessObject(ResultSet rs) throws Exception 
  {
    return new Structure_Impl(dbd, rs);
  }

  /**
   * Appends one "structure" element under root for each remaining row, in row order.
   */
  private void collectResultElements(ResultSet rs, org.w3c.dom.Node root, ConnectionProvider provider) throws Exception 
  {
    org.w3c.dom.Document doc = root.getOwnerDocument();
    while (rs.next()) 
    { 
      org.w3c.dom.Node rec = (org.w3c.dom.Node) root.appendChild(doc.createElement("structure"));
      addBOFieldsToElement(rs, (org.w3c.dom.Node) rec, provider);
    }
  }
  
  /**
   * Static so it depends only on the shared metadata and the given provider. A field is written
   * only when its value is non-null and not blank after trimming, so an empty or all-space Name
   * gives no "name" element. Numbers and the boolean are turned into text with String.valueOf, so
   * ActionId 12 gives an "actionid" element holding text "12", while string columns are written as
   * CDATA sections. Elements appear in a fixed order: actionid, sequence, description, name,
   * notused, path, type.
   */
  public static void addBOFieldsToElement(ResultSet rs, org.w3c.dom.Node rec, ConnectionProvider provider) throws Exception
  {
    provider.getDBMapping();
    org.w3c.dom.Document doc = rec.getOwnerDocument();

    Object o = null;
    String s = null;

    if(((o = rs.getObject(pmd.getFieldName("ActionId", provider))) != null) &&
       ((s = String.valueOf(o).trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("actionid")).appendChild(doc.createTextNode(s));
    }
    if(((o = rs.getObject(pmd.getFieldName("Sequence", provider))) != null) &&
       ((s = String.valueOf(o).trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("sequence")).appendChild(doc.createTextNode(s));
    }
    if(((s = rs.getString(pmd.getFieldName("Description", provider))) != null) &&
       ((s = s.trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("description")).appendChild(doc.createCDATASection(s));
    }
    if(((s = rs.getString(pmd.getFieldName("Name", provider))) != null) &&
       ((s = s.trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("name")).appendChild(doc.createCDATASection(s));
    }
    if(((o = rs.getObject(pmd.getFieldName("NotUsed", provider))) != null) &&
       ((s = String.valueOf(o).trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("notused")).appendChild(doc.createTextNode(s));
    }
    if(((s = rs.getString(pmd.getFieldName("Path", provider))) != null) &&
       ((s = s.trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("path")).appendChild(doc.createCDATASection(s));
    }
    if(((s = rs.getString(pmd.getFieldName("Type", provider))) != null) &&
       ((s = s.trim()).length() > 0))
    {
      rec.appendChild(doc.createElement("type")).appendChild(doc.createCDATASection(s));
    }
  }
    
	public ExecutableQuery getExecutableQuery() 
  { 
    return (ExecutableQuery) QueryFactory.create(this); 
  } 

  /**
   * Primary key attribute names in the same order as the ActionId, Sequence, Type parameters of
   * the key-based SQL; the array is shared, so callers must not change it.
   */
  static final String[] keys = { "actionId", "sequence", "type"};
  public String[] getKeyNames()
  {
    return keys;
  }
	
   /**
    * Seven entries, one per column written by addBOFieldsToElement and in the same order;
    * getAttribute searches them by these lowerCamel names.
    */
   static final AttributeMeta[] attributes =
  { 
    new FieldMetaImpl("actionId","Label.action-id","Label.action-id-short","Label.action-id-description","number",long.class,15,0,"0","false","false","","",true,false,null,null),
    new FieldMetaImpl("sequence","Label.sequence","Label.sequence-short","Label.sequence-description","number",long.class,15,0,"0","false","false","false","",true,false,null,null),
    new FieldMetaImpl("description","Label.description","Label.description-short","Label.description-description","text",String.class,50,0,null,"false","false","false","mixed",false,false,null,null),
    new FieldMetaImpl("name","Label.name","Label.name-short","Label.name-description","text",String.class,255,0,null,"false","false","false","mixed",false,false,null,null),
    new FieldMetaImpl("notUsed","Label.not-used","Label.not-used-short","Label.not-used-description","boolean",boolean.class,0,0,"false","false","false","","",false,false,null,null),
    new FieldMetaImpl("path","Label.path","Label.path-short","Label.path-description","text",String.class,255,0,null,"false","false","false","mixed",false,false,null,null),
    new FieldMetaImpl("type","Label.type","Label.type-short","Label.type-description","text",String.class,10,0,null,"false","false","false","mixed",false,false,null,null)
  };
   
  public AttributeMeta[] getAttributes()
  {
    return attributes;
	}

  public Class getClassType()
  {
		return Structure.class;
	}

  /**
   * Type serves as both the name field and the description field.
   */
  public String getNameField()
  {
    return "type";
  }

  public String getDescriptionField()
  {
    return "type";
  }

  public String getTextKey()
  {
    return "Label.structure";
  }

  public String getTextKeyShort()
  {
    return "Label.structure-short";
  }

  public String getTextKeyDescription()
  {
    return "Label.structure-description";
  }

  /**
   * Matching is exact and case-sensitive against the lowerCamel names, so "actionId" is found but
   * "ActionId" gives null, as does a null name.
   */
  public AttributeMeta getAttribute(String name)
  {
    if(attributes == null || name == null)
      return null;
    for(int i = 0; i < attributes.length; i++)
    {
      if(name.equals(attributes[i].getName()))
        return attributes[i];
    }
    return null;
  }
  
}
