package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.EmailSetting;
import nl.quarara.emap.db.EmailSettingDataBean;
import nl.quarara.emap.db.EmailSettingManager;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.Cache;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.JSQLException;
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
 * <<singleton>> Manager for EmailSetting
 *
 */

public class EmailSettingManager_Impl extends BusinessObjectManager  
   implements  EmailSettingManager
{
    private static final String APPLICATION = "emap";
  
    private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  
    private static AttributeAccessor generalAccessor = new AttributeAccessor();
      
    private static boolean verbose = Log.debug();

    private static PersistenceMetaData pmd  = PersistenceMetaDataEmailSetting.getInstance();
    
    // a hashtable is being used because we only want one instance per database
    private static Hashtable instances = new Hashtable();
    
    private DBData dbd;
    
    /**
     * Don't use object=new EmailSettingManager(), use getInstance() in stead.
     */
    private EmailSettingManager_Impl(DBData dbData)
    {
      dbd = dbData;
    }
    
    /**
     * @return default EmailSettingManager for database with Id: 'APPLICATION'
     */
    public static EmailSettingManager getInstance()
    {
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

   /**
    * Get instance of EmailSettingManager
    * @param dbd descriptor of database to access
    * @return default EmailSettingManager for specified database
    */
    public static EmailSettingManager getInstance(DBData dbd)
    {
        if (dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");

        // Check and put are two separate calls, so two threads asking at once for a new DBData may
        // each build an instance and the later put wins; lookup depends on the equals and hashCode
        // of DBData.
        EmailSettingManager_Impl inst = (EmailSettingManager_Impl)instances.get(dbd);

        if (inst == null)
        {
          inst = new EmailSettingManager_Impl(dbd);
          instances.put(dbd,inst);
        }
        return inst;
    }
  
    /**
     * Get the DBData object describing the database connection
     */
    public DBData getDBData()
    {
        return dbd;
    }  
      

    /**
     * Create new EmailSetting with information of DataBean
     */
    public EmailSetting create(nl.quarara.emap.db.EmailSettingDataBean bean) throws Exception
    {
      EmailSetting_Impl impl = new EmailSetting_Impl(dbd,bean);
      impl.assureStorage();
      return impl;
    }


    /**
     * Create new EmailSetting with identification attributes
     */
    public EmailSetting create( String _name) throws Exception
    {
      EmailSetting_Impl obj = new EmailSetting_Impl(dbd,_name);
      obj.assureStorage();
      return obj;
    }

    /**
     * Get the primary key of a BusinessObject
     */
    private String getPK(ResultSet rs) throws Exception
    {
        String inst=null;
        // getDBMapping is called before getFieldName, the same order every method here uses before
        // resolving column names.
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();

        inst = rs.getString(pmd.getFieldName("name", provider));

        return inst;
    }

   /**
     * Lookup or create EmailSetting with identification attributes
     */
    public EmailSetting findOrCreate(
           String _name) throws Exception
    {
      EmailSetting obj = null;

      try
      {
        // A FinderException means no row exists for this name, which is the only case where a new
        // EmailSetting is created; any other exception is passed on.
        obj = findByPrimaryKey( _name);
      }
      catch(nl.quarara.jsql.exception.FinderException e)
      {
         obj = create( _name);
      }
      return obj;
    }

    /**
     * Add an object to the storage
     */
    public void add(EmailSettingDataBean inst) throws Exception
    {
      EmailSetting_Impl impl = new EmailSetting_Impl(dbd,inst);
      impl.assureStorage();
    }

    /**
     * Removes a row identified by its primary key
     */
    public void removeByPrimaryKey(String _name) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();

        // The cached object is fetched before the delete so it can be passed to a transaction as
        // the row being updated and dropped from the cache once the row is gone.
        EmailSetting cachedObject = getCachedObjectByPrimaryKey(_name);

        DBConnection dbc;
        if(provider instanceof AtomicDBTransaction)
          dbc=((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
        else
          dbc=provider.getConnection();

        String pskey = "nl.quarara.emap.db.EmailSetting.removeByPrimaryKey";

        try
        {
          PreparedStatement prep = dbc.getPreparedStatement(pskey);
          if (prep==null)
            prep=dbc.getPreparedStatement(pskey,
            " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
            pmd.getFieldName("name",provider) + "=?");

          prep.setString(1, _name);

          int x=prep.executeUpdate();
          // Zero rows affected means no row had this name; the cache entry is left alone in that
          // case.
          if(x==0)
            throw new nl.quarara.jsql.exception.RemoveException("Key not found");

          if(cachedObject!=null)
            DBPersistenceManager.removeFromCache(cachedObject);
        }
        catch (SQLException e)
        {
          // JSQLException comes from this library and is rethrown without being logged here; any
          // other SQLException is logged before it is rethrown.
          if (!(e instanceof JSQLException))
            Log.error(e.getMessage());
          throw e;
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Find an EmailSetting by primary key
     */
    public EmailSetting findByPrimaryKey(String _name) throws Exception
    {
      EmailSetting emailSetting = getCachedObjectByPrimaryKey(_name);
      if(emailSetting != null) return emailSetting;

      ResultSet rs = null;
      try
      {
        rs = getResultSet(_name);
        return (EmailSetting)getBusinessObject(rs);
      }
      finally
      {
        if(rs != null)
          try{rs.close();}catch(Exception e){Log.error(e.getMessage());}
      }
    }

    public ResultSet getResultSet(String _name) throws Exception
    {
        ResultSet rs = null;

        PreparedStatement prep;
        Object inst = null;

        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc=provider.getConnection();

        try
        {
            prep=dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(
          " SELECT * " + " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
                              pmd.getFieldName("name",provider) + "=?"), 0);
            prep.closeOnCompletion();
            
            prep.setString(1,_name);
            prep.executeQuery();
            rs=prep.getResultSet();
            // The statement runs on a connection that is handed back in the finally block before
            // the caller reads the returned ResultSet; the lookup has its own statement, closed
            // with its result set, so a later lookup on the same connection cannot close it. The
            // cursor is already on the first row, so callers read it without calling next() first.
            if (!rs.next())
            {
              rs.close();
              throw new nl.quarara.jsql.exception.FinderException("Key not found");
            }
            return rs;
        }
        catch (SQLException e)
        {
            if (!(e instanceof nl.quarara.jsql.exception.JSQLException)) 
             Log.error(e.getMessage());
             throw e;
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }
    /**
     * If caching is enabled then this method get a BusinessObject from the cache
     * @return The found object or null if the cache is disabled or if the object is not in the cache
     */
    public EmailSetting getCachedObjectByPrimaryKey(String _name) throws Exception
    {
      Cache cache = DBPersistenceManager.getCache();
      if (cache == null) return null;
      
      // Prefix plus database id keeps the same name from different databases apart in the shared
      // cache; the ":" separator keeps an id of "1" with name "2x" ("-780553551_1:2x") apart from
      // an id of "12" with name "x" ("-780553551_12:x").
      Object o = cache.get(new String("-780553551_"+dbd.getDBId()+":"+_name));
      return (EmailSetting)o;
    }


  /**
   * Provides access to the connection-methods
   */
   public ConnectionProvider getConnectionProvider() throws Exception
   {
        return DBPersistenceManager.getConnectionProvider(dbd);
   }

   public PersistenceMetaData getPersistenceMetaData()
   {
        return pmd;
   }

    /**
    * Perform a general update on the table represented by EmailSettingManager
    *
    * @param  setClause     list of assignments like:"colname_1=value_1, colname_2=value_2"
    * @param  whereClause   condition for the WHERE clause, like bsnr=88444
    * @return number of rows updated
    */
    public int generalUpdate(String setClause,String whereClause) throws Exception
    {
      ConnectionProvider provider = getConnectionProvider();
      provider.getDBMapping();
      DBConnection dbc=provider.getConnection();

      try
      {
        // The set clause and where clause are translated as one string, so attribute names in both
        // are mapped to column names in a single pass.
        String update="UPDATE " + provider.getPrefix() + pmd.getTableName(provider) +
                      " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);

        // Cached EmailSetting objects keep their old values after this update.
        return dbc.executeUpdate(update);

        //NB objects in cache zullen niet worden ge-update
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
     * Perform a general delete which deletes all records that match the given where clause.
     *
     * @param  whereClause   condition to be included in the WHERE clause, like bsnr=88444
     * @return Number of records deleted.
     */
    public int generalDelete(String whereClause) throws Exception
    {
      ConnectionProvider provider = getConnectionProvider();
      provider.getDBMapping();
      DBConnection dbc=provider.getConnection();

      try
      {
        String delete="DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) +
                      " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);

        // Cached EmailSetting objects remain in the cache after this delete and can still be found
        // by primary key.
        return dbc.executeUpdate(delete);

        //NB objects in cache zullen niet worden ge-delete...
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
     * execute Query and return the first object in the list.
     * If no Query was given, this will fetch the first object it can find.
     */
    public EmailSetting getFirstObject(Query query) throws Exception
    {
      if(query == null) query = QueryFactory.create();

      // The caller's limit is saved and put back in finally, so the Query can be reused with its
      // own limit even when execution throws.
      int prevMax = query.getMaxObjects(); //temporarily set max number of objects to 1
      query.setMaxObjects(1);

      try
      {
        // The short code chooses the result form in execute: 0 a single object, -1 a Collection,
        // -2 a ListIterator, -3 a Document, -4 a DocumentFragment, -5 an ArrayList of fragments.
        return (EmailSetting)((QueryImplementation)query).execute(this,(short) 0);
      }
      catch(Exception e)
      {
        throw e;
      }
      finally
      {
        query.setMaxObjects(prevMax); //restore max # results
      }
    }

    /**
     * execute query and return Collection of BusinessObjects
     */
    public java.util.Collection getCollection(Query query) throws Exception
    {
      // Without a query every row is selected, capped at 1000 objects.
      if(query == null) query=QueryFactory.create(this,null,null,1000);
    
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (java.util.Collection)queryImpl.execute(this,(short) -1);
    }

    /**
     * execute query and return ListIterator
     */
    public java.util.ListIterator getListIterator(Query query) throws Exception
    {
      if(query == null) query=QueryFactory.create(this,null,null,1000);

      QueryImplementation queryImpl = (QueryImplementation)query;
      return (java.util.ListIterator)queryImpl.execute(this,(short) -2);
    }
    
    /** 
      * execute query and return Document (DOM)
      */
    public Document getDocument(Query query) throws Exception
    {
      if (query==null) query=QueryFactory.create(this,null,null,1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (Document)queryImpl.execute(this, (short) -3);
    }

    /** 
      * execute query and return DocumentFragment (DOM)
      */
    public DocumentFragment getDocumentFragment(Query query) throws Exception
    {
      if (query==null) query=QueryFactory.create(this,null,null,1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (DocumentFragment)queryImpl.execute(this, (short) -4);
    }

    /** 
      * execute query and return ArrayList of DocumentFragment objects (DOM)
      */
    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
    {
      if (query==null) query=QueryFactory.create(this,null,null,1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (ArrayList)queryImpl.execute(this, (short) -5);
    }

    /**
    * @return collection of EmailSetting
    */
    protected Collection getCollection(ResultSet rs) throws Exception
    {
        ArrayList result = new ArrayListImpl();
        while (rs.next())  result.add(getBusinessObject(rs));
        return result;
    }

    /*
    * Get all objects in Document-form (DOM structure) using a resultset.
    */
    protected Document getDocument(ResultSet resultSet) throws Exception
    {
      Document document = domImplementation.createDocument("","data",null);
      Element root = document.getDocumentElement();
      collectResultElements(resultSet,root,getConnectionProvider());
      return document;
    }

    /**
    * Get all objects in DocumentFragment-form (DOM structure) using a resultset.
    */
    protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception
    {
      Document document = domImplementation.createDocument("","data",null);
      DocumentFragment documentFragment = document.createDocumentFragment();
      collectResultElements(resultSet,documentFragment,getConnectionProvider());
      return documentFragment;  
    }

    /**
    * Get all objects in ArrayList-form (with each object in a DocumentFragment) using a resultset.
    */
    protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception
    {
      ConnectionProvider provider = getConnectionProvider();
      Document document = domImplementation.createDocument("","data",null);
      ArrayList arrayList = new ArrayListImpl();
      
      while(resultSet.next())
      {
        // Every fragment comes from the same owner document, so the fragments can be moved into
        // one another or into that document.
        DocumentFragment documentFragment = document.createDocumentFragment();;
        Node rec = documentFragment.appendChild(document.createElement("emailsetting"));
        addBOFieldsToElement(resultSet,rec,provider);
        arrayList.add(documentFragment);
      }
      return arrayList;
    }    

    /**
    * @return ListIterator of EmailSetting
    */
    protected ListIterator getListIterator(ResultSet rs) throws Exception
    {
      ListIterator result = new ListIteratorImpl();
      while(rs.next())
      {
        result.add(getBusinessObject(rs));
      }
      ((ListIteratorImpl)result).pointer = 0; //start with pointer at the beginning


      return result;
    }

    /**
     * If caching is enabled then get the BusinessObject from the cache using the resultset.
     * If it is not in the cache (or the cache is disabled) then create a new instances of EmailSetting_Impl
     * and return this.
     * @return EmailSetting
     */
    protected Object getBusinessObject(ResultSet rs) throws Exception
    {
      Cache cache = DBPersistenceManager.getCache();
      if (cache != null)
      {
        ConnectionProvider provider = getConnectionProvider();
        // The cache key must match getCachedObjectByPrimaryKey exactly: the fixed prefix, then the
        // database id, then the name value, with a ":" separator between id and name.
        Object o = cache.get(new String("-780553551_"+dbd.getDBId()+":"+ rs.getObject(pmd.getFieldName("name",provider))));
        if(o!=null)
        return o;
      }

      // A row not yet in the cache is turned into a new object and registered, so later lookups of
      // the same name return that same instance.
      return DBPersistenceManager.cache(createBusinessObject(rs));
    }

    private Object createBusinessObject(ResultSet rs) throws Exception {return new EmailSetting_Impl(dbd,rs);}

  
    private void collectResultElements(ResultSet rs,Node root,ConnectionProvider provider) throws Exception
    {
      Document doc = root.getOwnerDocument();
      while(rs.next())
      {
        Node rec = root.appendChild(doc.createElement("emailsetting"));
        addBOFieldsToElement(rs,rec,provider);
      }
    }

    public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception
    {
        provider.getDBMapping();
        Document doc = rec.getOwnerDocument();
        Object o=null;
        String s=null;

        // Null or whitespace-only values produce no element; other values are trimmed and stored
        // as CDATA so markup characters in them need no escaping.
        if((s=rs.getString(pmd.getFieldName("name",provider)))!=null && (s=s.trim()).length()>0) rec.appendChild(doc.createElement("name")).appendChild(doc.createCDATASection(s));
        if((s=rs.getString(pmd.getFieldName("value",provider)))!=null && (s=s.trim()).length()>0) rec.appendChild(doc.createElement("value")).appendChild(doc.createCDATASection(s));

        //NB. GEEN rs.close() !!
    }

/*interface implementations*/
   public ExecutableQuery getExecutableQuery()
   {   return QueryFactory.create(this);
   }

   static final String[] keys = {"name"};

   public String[] getKeyNames() 
   {   return keys;
   }

   static final AttributeMeta[] attributes;
   static
   {
    // Lengths 25 and 255 are the maximum text sizes of name and value; name is the only key, as in
    // keys.
    attributes = new AttributeMeta[]{
      new FieldMetaImpl("name","Label.name","Label.name-short","Label.name-description","text",String.class,25,0,null,"false","false","","",false,false,null,null),
      new FieldMetaImpl("value","Label.value","Label.value-short","Label.value-description","text",String.class,255,0,null,"false","false","false","mixed",false,false,null,null)
    };

   }

   public AttributeMeta[] getAttributes()
   {    return attributes;
   }

   public Class  getClassType()
   { return EmailSetting.class;
   }

   public String getNameField()
   { return "name";
   }

   public String getDescriptionField()
   { return "name";
   }

   public String getTextKey()
   { return "Label.email-setting";
   }

   public String getTextKeyShort()
   { return "Label.email-setting-short";
   }

   public String getTextKeyDescription()
   { return "Label.email-setting-description";
   }

 public AttributeMeta getAttribute(String name)
 {if(attributes != null && name != null)
  {for(int i=0;i<attributes.length;i++)
   {if(name.equals(attributes[i].getName()))return attributes[i];
   }
  }
  return null;
 }
}
