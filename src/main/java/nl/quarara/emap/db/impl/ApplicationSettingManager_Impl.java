/*
 * Manages stored application settings, rows of a name and a value keyed by name. One manager
 * exists per DBData, held in a static table. Lookups by name go first to the shared cache from
 * DBPersistenceManager and then to SQL, using prepared statements stored on the connection under
 * fixed keys. Query-based reads hand the query to QueryImplementation.execute with a short code
 * that matches the type its result is cast to; the protected ResultSet overloads turn rows into
 * business objects, lists, iterators or DOM XML with one "applicationsetting" element per row.
 * Column metadata and label keys are exposed through the getters at the end.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import nl.quarara.emap.db.ApplicationSetting;
import nl.quarara.emap.db.ApplicationSettingDataBean;
import nl.quarara.emap.db.ApplicationSettingManager;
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

public class ApplicationSettingManager_Impl extends BusinessObjectManager implements ApplicationSettingManager
{
	/**
	 * Application name used to fetch the default DBData for the no-argument getInstance.
	 */
	private static final String APPLICATION = "emap";
   private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
   private static AttributeAccessor  generalAccessor = new AttributeAccessor();
   private static boolean verbose = Log.debug();
   private static PersistenceMetaData pmd = PersistenceMetaDataApplicationSetting.getInstance();
   /**
    * Maps each DBData to its manager, so lookups depend on DBData's equals and hashCode.
    */
   private static Hashtable instances = new Hashtable();

   private DBData dbd;

	private ApplicationSettingManager_Impl(DBData dbData)
	{
		dbd = dbData;
	   }
	
	public static ApplicationSettingManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	   }
	
	/**
	 * Null is rejected up front; otherwise the manager for this DBData is reused, or created and
	 * stored on first use.
	 */
	public static ApplicationSettingManager getInstance(DBData dbd)
	  {
		if (dbd == null) 
		{
			throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
	     }

		ApplicationSettingManager_Impl inst = (ApplicationSettingManager_Impl) instances.get(dbd);
		if (inst == null)
		{
			inst = new ApplicationSettingManager_Impl(dbd);
			instances.put(dbd,inst);
	     }
		return inst;
	  }
	
   public DBData getDBData()
   {
      return dbd;
   }

   @Override
   public ApplicationSetting create(ApplicationSettingDataBean bean) throws Exception
   {
      // assureStorage is run on the new object before it is handed back to the caller.
      ApplicationSetting_Impl  impl = new  ApplicationSetting_Impl(dbd, bean);
      impl.assureStorage(); 
      return impl;
   }
   
   @Override
   public ApplicationSetting create(String _name) throws Exception
   {
      ApplicationSetting_Impl obj = new ApplicationSetting_Impl(dbd, _name);
      obj.assureStorage();
      return obj;
   }
   
   /**
    * Reads the key column, using the provider's column name for the "name" attribute.
    */
   private String getPK(ResultSet rs) throws Exception
   {
      ConnectionProvider provider = getConnectionProvider();
      provider.getDBMapping();
      String inst;
      inst = rs.getString(pmd.getFieldName("name",provider));
      return inst;
   }

   @Override
   public ApplicationSetting findOrCreate(String _name) throws Exception
   {
	      ApplicationSetting obj;
      try 
      {
         // A cache hit or an existing row is returned; getResultSet throws FinderException when no
         // row matches, and only that case falls through to create.
         obj = findByPrimaryKey(_name);
      } 
      catch (FinderException e) 
      {
         obj = create(_name);
      }
      return obj;
   }
   
   @Override
   public void add(ApplicationSettingDataBean inst) throws Exception
   {
      
      // Same path as create(bean), but the created object is not returned.
      ApplicationSetting_Impl  impl = new  ApplicationSetting_Impl(dbd, inst);
      impl.assureStorage(); 
   }
   
   @Override
   public void removeByPrimaryKey(String _name) throws Exception
      {
      ConnectionProvider provider = getConnectionProvider();
      provider.getDBMapping();
      DBConnection dbc;
      // Looked up before the delete, so a transactional provider can pick the connection bound to
      // this object, and so the object can be evicted from the cache afterwards; it is null when
      // the setting is not cached.
      ApplicationSetting cachedObject = getCachedObjectByPrimaryKey(_name);
   
      if (provider instanceof AtomicDBTransaction)
         dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate( (BusinessObject_Impl) cachedObject);
         else  dbc = provider.getConnection();
         
         // Key under which the connection keeps this prepared statement; a null result means it
         // has not been prepared on this connection yet, so the SQL is built and registered once.
         String pskey = "nl.quarara.emap.db." + "ApplicationSetting." + "removeByPrimaryKey";
         try 
         {
         PreparedStatement prep = dbc.getPreparedStatement(pskey);
            if (prep == null)
            {
                // Builds, for example, " DELETE FROM <prefix><table> WHERE <name column>=?", with
                // the name bound as the only parameter.
                prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE "
                    + pmd.getFieldName("name",provider) + "=?" );
            }
         int errornr = 1;
         prep.setString(errornr++,_name);
         int count = prep.executeUpdate();
           
         // Zero deleted rows means no setting had this name, which is reported instead of passing
         // silently.
         if (count==0)
         {
            throw new RemoveException("Key not found");
         }
         
         // Eviction happens only after the row is really gone, so a failed delete leaves the cache
         // unchanged.
         if (cachedObject!= null)
         {
            DBPersistenceManager.removeFromCache(cachedObject) ;
         }
         }
         catch (SQLException e)
         {
            // JSQLException is rethrown without logging; other SQL errors are logged and then
            // rethrown.
            if (! (e instanceof JSQLException))
            {
               Log.error(e.getMessage());
            }
            throw e;
         }
         finally
         {
            // The connection is returned whether the delete succeeds or throws.
            provider.returnConnection(dbc);
         }
   }
   
   @Override
   public ApplicationSetting findByPrimaryKey(String _name) throws Exception
      {
      ApplicationSetting applicationSetting = getCachedObjectByPrimaryKey(_name);
      // Cache hit: no database access.
      if (applicationSetting != null)
         return applicationSetting;
   
      ResultSet rs = null;
      try
      {
         rs = getResultSet(_name);
         
         
         // getBusinessObject checks the cache again by the row's name, so an object cached
         // meanwhile is reused instead of duplicated.
         applicationSetting = (ApplicationSetting) getBusinessObject(rs);
         return applicationSetting;
      }
      finally
      {
         if (rs != null)
         {
            try
            {
               // A failure while closing is only logged, so it cannot replace the result or the
               // original exception.
               rs.close();
            }
            catch (Exception e) 
            {
               Log.error(e.getMessage());
            }
         }
         
      }
      }
   /**
    * Returns a ResultSet positioned on the row with the given name.
    */
   public ResultSet getResultSet(String _name) throws Exception
   {
      ResultSet rs = null;
      String pskey = "nl.quarara.emap.db." + "ApplicationSetting." + "findByPrimaryKey1";
      Object inst = null;
      ConnectionProvider provider = getConnectionProvider();
      provider.getDBMapping();
      DBConnection dbc = provider.getConnection();
      try 
      {
          // Same keyed prepared-statement reuse as removeByPrimaryKey, under a different key.
          PreparedStatement prep = dbc.getPreparedStatement(pskey);
          if (prep == null)
          {
         prep = dbc.getPreparedStatement(pskey, " SELECT *  FROM " + provider.getPrefix() + pmd.getTableName(provider)+ " WHERE "
                     + pmd.getFieldName("name",provider) + "=?" );
          }
         int errornr = 1;
         prep.setString(errornr++,_name);
         prep.executeQuery();
         ResultSet live = prep.getResultSet();
         // Copies the rows into memory so the live result set can be closed and the connection
         // returned before the caller reads them.
         CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
         crs.populate(live);
         live.close();
         rs = crs;
         // Advances the copy to its first row; with no row the lookup fails with FinderException
         // instead of returning an empty set.
         if (rs.next() == false)
         {
            throw new FinderException("Key not found");
            }
      }
      catch (SQLException e)
      {
         if (! (e instanceof JSQLException))
         {
            Log.error(e.getMessage());
         }
         throw e;
      }
      finally
      {
         // The connection goes back to the provider; the caller reads a detached copy of the
         // rows.
         provider.returnConnection(dbc);
         }
      
      return rs;
      
   }

   public ApplicationSetting getCachedObjectByPrimaryKey(String _name) throws Exception
   {
       //check 1st level cache
      Cache cache = DBPersistenceManager.getCache();
      // No cache configured means every lookup goes to the database.
      if (cache == null) return null;
      StringBuilder key = new StringBuilder();
      Object cached;
      // Must match the key built in getBusinessObject, or cached objects are never found: prefix,
      // database id, then the name after a ":" separator.
      key.append("-1893172035_").append(dbd.getDBId()).append(":").append(_name);
      // The cache is a lookup only; a miss returns null rather than loading the row.
      cached = cache.get(new String(key));
      return (ApplicationSetting) cached;
         }

    @Override
    public ConnectionProvider getConnectionProvider() throws Exception
   {
      return  DBPersistenceManager.getConnectionProvider(dbd);
   }
   
   /**
    * @return PersistenceMetaData
    */
   @Override
   public PersistenceMetaData getPersistenceMetaData()
   {
      return pmd;
   }

   /**
    * 
    * @return amount of objects updated
    */
   @Override
   public int generalUpdate(String setClause, String whereClause) throws Exception
   {
      // The set and where clauses are joined into one string and translated together by
      // QueryTranslator with this table's metadata. For setClause "value='x'" and whereClause
      // "name='a'", the result is "UPDATE <prefix><table> SET " plus the translation of "value='x'
      // WHERE name='a'".
      ConnectionProvider provider = this.getConnectionProvider();
      provider.getDBMapping();
      DBConnection dbc = provider.getConnection();
      try 
      {
         String update =  "UPDATE "+provider.getPrefix()+pmd.getTableName(provider)+" SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause,pmd,provider);
         // Returns the driver's count of changed rows; cached objects are not touched here.
         return dbc.executeUpdate(update);
      }
      catch (SQLException e)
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
    * 
    * @return amount of objects deleted
    */
   @Override
   public int generalDelete(String whereClause) throws Exception
   {
      ConnectionProvider provider = this.getConnectionProvider();
      provider.getDBMapping();
      DBConnection dbc = provider.getConnection();
      try 
      {
         // The where clause alone is translated, then appended after "DELETE FROM <prefix><table>
         // WHERE ".
         String delete =  "DELETE FROM "+provider.getPrefix()+pmd.getTableName(provider)+" WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd,provider);
         return dbc.executeUpdate(delete);
      }
      catch (SQLException e)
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
    * Executes the given query and returns the first Application Setting object (businessobject).
    * Creates a query if parameter is null.
    *
    * @param query a Query object.
    * @return an Application Setting Object.
    */
    @Override
   public ApplicationSetting getFirstObject(Query query) throws Exception
   {
      // A null query is replaced by a fresh one from QueryFactory.
      if (query == null) query = QueryFactory.create();
      int prevMax = query.getMaxObjects();
      // Fetches at most one object; with a previous limit of 1000, the limit is 1 during execute
      // and 1000 again afterwards.
      query.setMaxObjects(1); //trick to reduce result set
      try
      {
         return (ApplicationSetting) ((QueryImplementation) query).execute(this, (short) 0);
      }
      catch (Exception e)
      {
         throw e;
      }
      finally
      {
         // Restored in finally so the caller's query keeps its own limit even when execute throws.
         query.setMaxObjects(prevMax);
      }
   }
   
   /**
    * Executes the given query and returns a Collection of Application Setting objects 
    * (businessobjects). Creates a query if parameter is null.
    *
    * @param query a Query object.
    * @return Collection of Application Setting Objects.
    */
   @Override
   @SuppressWarnings("rawtypes")
   public Collection getCollection(Query query) throws Exception
   {
      if (query == null)
      {
         // A null query becomes a default query bound to this manager; the same default is built
         // by each of the query-based getters below.
         query =  QueryFactory.create(this, null, null, 1000);
      }
      QueryImplementation queryImpl = (QueryImplementation) query;
      // The code passed to execute matches the cast: 0 a single object, -1 Collection, -2
      // ListIterator, -3 Document, -4 DocumentFragment, -5 ArrayList of fragments.
      return (Collection)queryImpl.execute(this, (short) -1);
   }
	   
	   /**
    * Executes the given query and returns a ListIterator of Application Setting 
    * objects (businessobjects). Creates a query if parameter is null.
    *
    * @param query a Query object.
    * @return ListIterator containing Application Setting Objects.
    */
   public ListIterator getListIterator(Query query) throws Exception
	   {
      if (query == null)
      {
         query =  QueryFactory.create(this, null, null, 1000);
      }
      QueryImplementation queryImpl = (QueryImplementation) query;
      return (ListIterator)queryImpl.execute(this, (short) -2);
	   }
	
   /**
    * Executes the given query and returns a Org.w3c.dom.Document object. 
    * Creates a query if parameter is null.
    *
    * @param query a Query object.
    * @return a Org.w3c.dom.Document Object.
    */
    @Override
   public Document getDocument(Query query) throws Exception
   {
      if (query == null)
      {
         query =  QueryFactory.create(this, null, null, 1000);
      }
      QueryImplementation queryImpl = (QueryImplementation) query;
      return (Document)queryImpl.execute(this, (short) -3);
   }
   
   /**
    * Executes the given query and returns a Org.w3c.dom.DocumentFragment object. 
    * Creates a query if parameter is null.
    *
    * @param query a Query object.
    * @return a Org.w3c.dom.DocumentFragment Object.
    */
    @Override
   public DocumentFragment getDocumentFragment(Query query) throws Exception
   {
      if (query == null)
      {
         query =  QueryFactory.create(this, null, null, 1000);
      }
      QueryImplementation queryImpl = (QueryImplementation) query;
      return (DocumentFragment)queryImpl.execute(this, (short) -4);
   }

   /**
    * Executes the given query and returns a ArrayList of Org.w3c.dom.DocumentFragment
    *  objects for each object in the query.
    * Creates a query if parameter is null.
    *
    * @param query a Query object.
    * @return a ArrayList Object with Org.w3c.dom.DocumentFragment's inside.
    */
    @SuppressWarnings("rawtypes")
    @Override
   public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
   {
      if (query == null)
      {
         query =  QueryFactory.create(this, null, null, 1000);
      }
      QueryImplementation queryImpl = (QueryImplementation) query;
      return (ArrayList)queryImpl.execute(this, (short) -5);
   }
   @Override
   protected Collection getCollection(ResultSet rs) throws Exception
   {
      // Reads from the current cursor to the end, one business object per row, each through the
      // cache check in getBusinessObject.
      ArrayList result = new ArrayListImpl();
      while (rs.next())
      {
         result.add(this.getBusinessObject(rs));
      }
      return result;
   }

   @Override
   protected Document getDocument(ResultSet resultSet) throws Exception
   {
		// Rows are placed under a root element named "data".
		Document document = domImplementation.createDocument("", "data", null);
		Element root = (Element) document.getDocumentElement();
		collectResultElements(resultSet,root, getConnectionProvider());
		return document;
   }

   @Override
   protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception
   {
		// The fragment belongs to a new document, but it is filled without being attached to that
		// document's "data" root.
		Document document = domImplementation.createDocument("", "data", null);
		DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet,(Node)documentFragment, getConnectionProvider());
		return documentFragment;
   }

   @Override
   protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception
   {
      ConnectionProvider provider = getConnectionProvider();
		// One owner document is shared by all fragments; each row gets its own fragment holding
		// one "applicationsetting" element.
		Document document = domImplementation.createDocument("", "data", null);
		ArrayList arrayList = new ArrayListImpl();
		while(resultSet.next())
		{
			DocumentFragment documentFragment = document.createDocumentFragment();
			Node rec = documentFragment.appendChild(document.createElement("applicationsetting"));
			addBOFieldsToElement(resultSet,rec, provider);
			arrayList.add(documentFragment);
		}
		return arrayList;
   }

   @Override
   protected ListIterator getListIterator(ResultSet rs) throws Exception
	{
      ListIterator result = new ListIteratorImpl();
      while (rs.next())
      {
         result.add(this.getBusinessObject(rs));
      }
      ((ListIteratorImpl) result).pointer = 0;
      return result;
	}
	
   @Override
   protected Object getBusinessObject(ResultSet rs) throws Exception
   {
      //Check 1st level cache:
      Cache cache = DBPersistenceManager.getCache();
      Object cached;
      if (cache != null)
      {
         ConnectionProvider provider = this.getConnectionProvider();
         StringBuilder key = new StringBuilder();
         // Same key layout as getCachedObjectByPrimaryKey: a database id of 3 and a name of
         // "theme" give "-1893172035_3:theme".
         key.append("-1893172035_").append(dbd.getDBId()).append(":");
         key.append(rs.getObject(pmd.getFieldName("name", provider)));
         cached = cache.get(new String(key));
         if  (cached != null)
         {
            return cached;
         }
      }
      // Reached on a cache miss or when no cache is configured.
      Object inst = createBusinessObject( rs);
      
      // The value returned by DBPersistenceManager.cache is what the caller gets, not necessarily
      // inst itself.
      return DBPersistenceManager.cache(inst);
   }
   
   private Object createBusinessObject( ResultSet rs) throws Exception
	{
		return new ApplicationSetting_Impl(dbd, rs);
	}
	
   private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider) throws Exception
   {
		// Rows are appended as elements of the document that owns root, so fragments and root
		// elements both work.
		Document doc = root.getOwnerDocument();
		while(rs.next())
		{
			Node rec = root.appendChild(doc.createElement("applicationsetting"));
			addBOFieldsToElement(rs,rec, provider);
		}
	}
	
   /**
    * Static because it only needs the static metadata and the given provider. Each value is
    * trimmed and written as CDATA; a null or blank value adds no element. A value of "  dark "
    * becomes <value><![CDATA[dark]]></value>, while "   " adds nothing.
    */
   public static void addBOFieldsToElement(ResultSet rs, Node rec , ConnectionProvider provider) throws Exception
   {
	      provider.getDBMapping();
			Document doc      = rec.getOwnerDocument();
			Object  object = null;
			String  text   = null;
		if ((text = rs.getString(pmd.getFieldName("name",provider))) != null && (text = text.trim()).length()>0)
			{
				(rec.appendChild(doc.createElement("name"))).appendChild(doc.createCDATASection(text));
			}
		if ((text = rs.getString(pmd.getFieldName("value",provider))) != null && (text = text.trim()).length()>0)
      {
         (rec.appendChild(doc.createElement("value"))).appendChild(doc.createCDATASection(text));
      }
		
	}
   
   public ExecutableQuery getExecutableQuery()
   {
      // A new query bound to this manager on each call.
      return QueryFactory.create(this);
}
   
   
   /**
    * The single key attribute; it matches the "name" column used in every WHERE and cache key
    * above.
    */
   static final String[] keys = { "name"};
   
public String[] getKeyNames()
   {
      return keys;
   }
   
 /**
  * One entry per stored attribute, in key-then-value order; getAttribute searches this array by
  * name.
  */
 static final AttributeMeta[] attributes = {
		        new FieldMetaImpl("name", "Label.name", "Label.name-short", "Label.name-description", "text", String.class, 25, 0, null, "false", "false", "false", "mixed", false, false, null, null),
		        new FieldMetaImpl("value", "Label.value", "Label.value-short", "Label.value-description", "text", String.class, 255, 0, null, "false", "false", "false", "mixed", false, false, null, null)
		    };
  

public AttributeMeta[] getAttributes() {
      return attributes;
   }
   
    @SuppressWarnings("rawtypes")
   public Class getClassType()
    {
          return ApplicationSetting.class;
    }
    
    /**
     * The display name and the description both use "name", the table's only column besides value.
     */
    public String getNameField()
    {
       return "name";
    }
    
    public String getDescriptionField()
    {
       return "name";
    }
    
    /**
     * Label keys for naming this object type; they follow the "Label." pattern used by the
     * attribute entries.
     */
    public String getTextKey()
    {
       return "Label.application-setting";
    }
    
    public String getTextKeyShort()
    {
       return "Label.application-setting-short";
    }
    
    public String getTextKeyDescription()
    {
       return "Label.application-setting-description";
    }
    
    /**
     * Linear search by exact, case-sensitive name; a null name or an unknown name gives null.
     */
    public AttributeMeta getAttribute(String name)
   {
      if (attributes == null || name == null)
         return null;
      for (int i=0; i < attributes.length; i++) 
      {
         if (name.equals(attributes[i].getName())) 
         {
            return attributes[i];
         }
      }
      return null;
   }

}
