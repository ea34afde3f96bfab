package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.UserGroup;
import nl.quarara.emap.db.UserGroupDataBean;
import nl.quarara.emap.db.UserGroupManager;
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
 * <<singleton>> Manager for UserGroup
 *
 */

public class UserGroupManager_Impl extends BusinessObjectManager  
   implements  UserGroupManager
{
    private static final String APPLICATION = "emap";
  
    private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  
    private static AttributeAccessor generalAccessor = new AttributeAccessor();
      
    private static boolean verbose = Log.debug();

    private static PersistenceMetaData pmd  = PersistenceMetaDataUserGroup.getInstance();
    
    private static Hashtable instances = new Hashtable();
    
    private DBData dbd;
    
    /**
     * Don't use object=new UserGroupManager(), use getInstance() in stead.
     */
    private UserGroupManager_Impl(DBData dbData)
    {
      dbd = dbData;
    }
    
    /**
     * @return default UserGroupManager for database with Id: 'APPLICATION'
     */
    public static UserGroupManager getInstance()
    {
        return getInstance(DBData.getDefaultDBData(APPLICATION));
    }

   /**
    * Get instance of UserGroupManager
    * @param dbd descriptor of database to access
    * @return default UserGroupManager for specified database
    */
    public static UserGroupManager getInstance(DBData dbd)
    {
        if (dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");

        UserGroupManager_Impl inst = (UserGroupManager_Impl)instances.get(dbd);

        if (inst == null)
        {
          inst = new UserGroupManager_Impl(dbd);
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
     * Create new UserGroup with information of DataBean
     */
    public UserGroup create(nl.quarara.emap.db.UserGroupDataBean bean) throws Exception
    {
      UserGroup_Impl impl = new UserGroup_Impl(dbd,bean);
      impl.assureStorage();
      return impl;
    }


    /**
     * Create new UserGroup with identification attributes
     */
    public UserGroup create( String _id) throws Exception
    {
      UserGroup_Impl obj = new UserGroup_Impl(dbd,_id);
      obj.assureStorage();
      return obj;
    }

    /**
     * Get the primary key of a BusinessObject
     */
    private String getPK(ResultSet rs) throws Exception
    {
        String inst=null;
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();

        inst = rs.getString(pmd.getFieldName("Id", provider));

        return inst;
    }

   /**
     * Lookup or create UserGroup with identification attributes
     */
    public UserGroup findOrCreate(
           String _id) throws Exception
    {
      UserGroup obj = null;

      try
      {
        obj = findByPrimaryKey( _id);
      }
      catch(nl.quarara.jsql.exception.FinderException e)
      {
         obj = create( _id);
      }
      return obj;
    }

    /**
     * Add an object to the storage
     */
    public void add(UserGroupDataBean inst) throws Exception
    {
      UserGroup_Impl impl = new UserGroup_Impl(dbd,inst);
      impl.assureStorage();
    }

    /**
     * Removes a row identified by its primary key
     */
    public void removeByPrimaryKey(String _id) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();

        UserGroup cachedObject = getCachedObjectByPrimaryKey(_id);

        DBConnection dbc;
        if(provider instanceof AtomicDBTransaction)
          dbc=((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
        else
          dbc=provider.getConnection();

        String pskey = "nl.quarara.emap.db.UserGroup.removeByPrimaryKey";

        try
        {
          PreparedStatement prep = dbc.getPreparedStatement(pskey);
          if (prep==null)
            prep=dbc.getPreparedStatement(pskey,
            " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " +
            pmd.getFieldName("Id",provider) + "=?");

          prep.setString(1, _id);

          int x=prep.executeUpdate();
          if(x==0)
            throw new nl.quarara.jsql.exception.RemoveException("Key not found");

          if(cachedObject!=null)
            DBPersistenceManager.removeFromCache(cachedObject);
        }
        catch (SQLException e)
        {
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
     * Find an UserGroup by primary key
     */
    public UserGroup findByPrimaryKey(String _id) throws Exception
    {
      UserGroup userGroup = getCachedObjectByPrimaryKey(_id);
      if(userGroup != null) return userGroup;

      ResultSet rs = null;
      try
      {
        rs = getResultSet(_id);
        return (UserGroup)getBusinessObject(rs);
      }
      finally
      {
        if(rs != null)
          try{rs.close();}catch(Exception e){Log.error(e.getMessage());}
      }
    }

    public ResultSet getResultSet(String _id) throws Exception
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
                              pmd.getFieldName("Id",provider) + "=?"), 0);
            prep.closeOnCompletion();
            
            prep.setString(1,_id);
            prep.executeQuery();
            rs=prep.getResultSet();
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
    public UserGroup getCachedObjectByPrimaryKey(String _id) throws Exception
    {
      Cache cache = DBPersistenceManager.getCache();
      if (cache == null) return null;
      
      Object o = cache.get(new String("-1164724456_"+dbd.getDBId()+":"+_id));
      return (UserGroup)o;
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
    * Perform a general update on the table represented by UserGroupManager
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
        String update="UPDATE " + provider.getPrefix() + pmd.getTableName(provider) +
                      " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);

        return dbc.executeUpdate(update);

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
     * execute Query and return the first object in the list.
     * If no Query was given, this will fetch the first object it can find.
     */
    public UserGroup getFirstObject(Query query) throws Exception
    {
      if(query == null) query = QueryFactory.create();

      int prevMax = query.getMaxObjects(); //temporarily set max number of objects to 1
      query.setMaxObjects(1);

      try
      {
        return (UserGroup)((QueryImplementation)query).execute(this,(short) 0);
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
    * @return collection of UserGroup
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
        DocumentFragment documentFragment = document.createDocumentFragment();;
        Node rec = documentFragment.appendChild(document.createElement("usergroup"));
        addBOFieldsToElement(resultSet,rec,provider);
        arrayList.add(documentFragment);
      }
      return arrayList;
    }    

    /**
    * @return ListIterator of UserGroup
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
     * If it is not in the cache (or the cache is disabled) then create a new instances of UserGroup_Impl
     * and return this.
     * @return UserGroup
     */
    protected Object getBusinessObject(ResultSet rs) throws Exception
    {
      Cache cache = DBPersistenceManager.getCache();
      if (cache != null)
      {
        ConnectionProvider provider = getConnectionProvider();
        Object o = cache.get(new String("-1164724456_"+dbd.getDBId()+":"+ rs.getObject(pmd.getFieldName("Id",provider))));
        if(o!=null)
        return o;
      }

      return DBPersistenceManager.cache(createBusinessObject(rs));
    }

    private Object createBusinessObject(ResultSet rs) throws Exception {return new UserGroup_Impl(dbd,rs);}

  
    private void collectResultElements(ResultSet rs,Node root,ConnectionProvider provider) throws Exception
    {
      Document doc = root.getOwnerDocument();
      while(rs.next())
      {
        Node rec = root.appendChild(doc.createElement("usergroup"));
        addBOFieldsToElement(rs,rec,provider);
      }
    }

    public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception
    {
        provider.getDBMapping();
        Document doc = rec.getOwnerDocument();
        Object o=null;
        String s=null;

        if((s=rs.getString(pmd.getFieldName("Id",provider)))!=null && (s=s.trim()).length()>0) rec.appendChild(doc.createElement("id")).appendChild(doc.createCDATASection(s));
        if((s=rs.getString(pmd.getFieldName("Description",provider)))!=null && (s=s.trim()).length()>0) rec.appendChild(doc.createElement("description")).appendChild(doc.createCDATASection(s));

    }

/*interface implementations*/
   public ExecutableQuery getExecutableQuery()
   {   return QueryFactory.create(this);
   }

   static final String[] keys = {"id"};

   public String[] getKeyNames() 
   {   return keys;
   }

   static final AttributeMeta[] attributes;
   static
   {
    attributes = new AttributeMeta[]{
      new FieldMetaImpl("id","Label.id","Label.id-short","Label.id-description","text",String.class,10,0,null,"false","false","","",false,false,null,null),
      new FieldMetaImpl("description","Label.description","Label.description-short","Label.description-description","text",String.class,50,0,null,"false","false","false","mixed",false,false,null,null)
    };

   }

   public AttributeMeta[] getAttributes()
   {    return attributes;
   }

   public Class  getClassType()
   { return UserGroup.class;
   }

   public String getNameField()
   { return "id";
   }

   public String getDescriptionField()
   { return "description";
   }

   public String getTextKey()
   { return "Label.user-group";
   }

   public String getTextKeyShort()
   { return "Label.user-group-short";
   }

   public String getTextKeyDescription()
   { return "Label.user-group-description";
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
