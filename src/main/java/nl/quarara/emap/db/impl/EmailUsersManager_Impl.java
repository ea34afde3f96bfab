/*
 * Stores and loads EmailUsers records. It creates them, finds and deletes them by their sequence
 * key, runs bulk updates and deletes, and runs queries whose results come back as objects, lists,
 * iterators or DOM XML. One manager is kept per DBData in a static map, and each SQL method takes
 * a connection from that DBData's provider and hands it back in a finally block. Lookups first try
 * the shared cache from DBPersistenceManager, keyed on a fixed prefix, the DBId and the sequence;
 * rows not found there become EmailUsers_Impl objects, which are then passed to the cache. The
 * query methods pass a short mode code to QueryImplementation.execute and cast the result to the
 * matching form, while the protected ResultSet overloads build those forms row by row.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.EmailUsers;
import nl.quarara.emap.db.EmailUsersDataBean;
import nl.quarara.emap.db.EmailUsersManager;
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

public class EmailUsersManager_Impl extends BusinessObjectManager implements EmailUsersManager
{
    private static final String APPLICATION = "emap";
    /**
     * Shared by all managers to create the owner documents for the XML result forms.
     */
    private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	
	private static AttributeAccessor generalAccessor = new AttributeAccessor();
	private static boolean verbose = Log.debug();
	/**
	 * Maps logical field names such as "Sequence" to the table and column names of a given
	 * provider; it is static so the static addBOFieldsToElement can use it too.
	 */
	private static PersistenceMetaData pmd = PersistenceMetaDataEmailUsers.getInstance();
	/**
	 * Maps each DBData to its manager; lookups rely on DBData's equals and hashCode, as Hashtable
	 * does.
	 */
	private static Hashtable instances = new Hashtable();
	
	private DBData dbd;
	
	/**
	 * Private so managers are only obtained through getInstance, which keeps one per DBData.
	 */
	private EmailUsersManager_Impl(DBData dbData)
	{
		dbd = dbData;
	}
	
	public static EmailUsersManager getInstance()
	{
		// Uses the default DBData for the "emap" application.
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}
	
	/**
	 * use this method to have an instancemanager with a different DBData (dbData)
	 */
	public static EmailUsersManager getInstance(DBData dbd)
	{
		if (dbd == null)
			throw new IllegalArgumentException ("Tried to instantiate a Manager it DBData = null!");
		// An equal DBData returns the manager registered earlier; only the first call for it
		// creates and registers a new one.
		EmailUsersManager_Impl manager = (EmailUsersManager_Impl) instances.get(dbd);
		if (manager==null)
		{
			manager = new EmailUsersManager_Impl(dbd);
			instances.put(dbd,manager);
		}				
		return manager;
	}
	
	public DBData getDBData()
	{
		return dbd;
	}
		
	/**
	 * The returned object is the same instance that was just stored, not a reloaded copy.
	 */
	public EmailUsers create(EmailUsersDataBean bean) throws Exception
	{
		EmailUsers_Impl impl = new EmailUsers_Impl(dbd, bean);
		// make sure that the settings are in the database
		impl.assureStorage();
		return impl;
	}
	
	/**
	 * Builds an object from only the sequence key and stores it the same way as the bean variant.
	 */
	public EmailUsers create(long _sequence) throws Exception
	{
		EmailUsers_Impl obj = new EmailUsers_Impl(dbd,_sequence);
		obj.assureStorage();
		return obj;
	}
	
	/**
	 * get a primary key instance
	 */
	private Long getPK(ResultSet rs) throws Exception
	{
 		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
	    Long pk = new Long(rs.getLong(pmd.getFieldName("Sequence", provider)));
		return pk;

	}
	
	/**
	 * Only a FinderException leads to creation; any other failure propagates. For example, if
	 * sequence 7 is neither cached nor in the table, getResultSet throws FinderException and
	 * create(7) stores a new record.
	 */
	public EmailUsers findOrCreate(long _sequence) throws Exception
	{
		EmailUsers obj = null;
		
		try
		{
			obj = findByPrimaryKey(_sequence);
		}
		catch (FinderException x)
		{
			obj = create(_sequence);
		}
		return obj;
	}
	
    /**
     * Same storage step as create(bean), but the new object is not returned.
     */
    public void add(EmailUsersDataBean inst) throws Exception {
		EmailUsers_Impl impl = new EmailUsers_Impl(dbd,inst);
		impl.assureStorage();		
	}
	
	/**
	 * Unboxes the key, so a null argument fails with a NullPointerException before any database
	 * work.
	 */
	public void removeByPrimaryKey(Long _sequence) throws Exception{
        removeByPrimaryKey(_sequence.longValue());
    }

    /**
     * The cached object is looked up first for two reasons: an AtomicDBTransaction needs it to
     * supply an update connection, and after a successful delete it must be evicted. It may be
     * null when nothing is cached.
     */
    public void removeByPrimaryKey(long _sequence) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		EmailUsers cachedObject = getCachedObjectByPrimaryKey(_sequence);
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction)
		{
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
		}
		else
		dbc = provider.getConnection();

		// The DELETE is prepared once per connection under this key and reused; on first use it is
		// built from the provider prefix, the table name and the sequence column.
		String pskey = "nl.quarara.emap.db.EmailUsers.removeByPrimaryKey";
		try
		{
			PreparedStatement prep = dbc.getPreparedStatement(pskey);
			if (prep == null)
			prep = dbc.getPreparedStatement
			( pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("Sequence", provider) + "=?");
			prep.setLong(1,_sequence);
			int x = prep.executeUpdate();
			// An update count of 0 means no row had this key; the RemoveException is thrown before
			// eviction, so the cache is left as it was.
			if (x == 0)
				throw new RemoveException("Key not found");
			if (cachedObject != null)
			{
				// Evicting only after the row is gone keeps the cache from serving a deleted
				// record.
				DBPersistenceManager.removeFromCache(cachedObject);
			}
		}
		catch (SQLException e)
		{
			// Only SQLExceptions that are not JSQLExceptions are logged here; every SQLException
			// is rethrown.
			if (!(e instanceof JSQLException))
			Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			// The connection goes back to the provider on success and on failure.
			provider.returnConnection(dbc);
		}
	}
	
	public EmailUsers findByPrimaryKey(Long _sequence) throws Exception
	{
		// A null key yields null instead of an exception.
		if (_sequence == null) return null;
		return findByPrimaryKey(_sequence.longValue());
	}
	
	/**
	 * A cache hit returns with no database access. Otherwise getResultSet positions on the row or
	 * throws FinderException, getBusinessObject builds or reuses the object, and the result set is
	 * closed on every path.
	 */
	public EmailUsers findByPrimaryKey(long _sequence) throws Exception
	{
		EmailUsers emailUsers = getCachedObjectByPrimaryKey(_sequence);
		if (emailUsers != null) return emailUsers;
		
		ResultSet rs = null;
		try
		{
			rs = getResultSet(_sequence);
			return (EmailUsers) getBusinessObject(rs);
		}
		finally
		{
			if (rs != null)
			try{rs.close();}catch(Exception e){Log.error(e.getMessage());}
		}
	}
	
	public ResultSet getResultSet(Long _sequence) throws Exception
	{
		if (_sequence == null) return null;
		return getResultSet(_sequence.longValue());
	}
	
	/**
	 * Builds the SELECT on each call. On success the returned result set is already positioned on
	 * the matching row, and the caller must close it. closeOnCompletion makes the statement close
	 * once that result set is closed.
	 */
	public ResultSet getResultSet(long _sequence) throws Exception
	{
		ResultSet rs = null;
		PreparedStatement prep = null;
		
		Object placeholder = null;

		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
			prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT *  FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("Sequence", provider) + "=?"), 0);
			prep.closeOnCompletion();
			prep.setLong(1,_sequence);

			prep.executeQuery();
			rs = prep.getResultSet();

			// No matching row: the result set is closed before FinderException is thrown, which is
			// what findOrCreate catches.
			if (!rs.next())
			{
				rs.close();
				throw new FinderException("Key not found");
			}
		}
		catch (SQLException e)
		{
			if (!(e instanceof JSQLException))
			Log.error(e.getMessage());
			throw e;
		}
		finally {
			provider.returnConnection(dbc);
		}
		return rs;
	}
	
	public EmailUsers getCachedObjectByPrimaryKey(long _sequence) throws Exception
	{
		// Without a configured cache this returns null, so callers fall through to the database.
		Cache cache = DBPersistenceManager.getCache();
		if (cache == null) return null;
		// The cache key is the fixed prefix, then the DBId, then the sequence, joined with a ":"
		// separator. It must be built the same way in getBusinessObject, or lookups here will miss
		// objects that were cached there.
		Object o = cache.get(new String("1529927337_" + dbd.getDBId() + ":" + _sequence));
		return (EmailUsers) o;
	}
	
	public ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	
	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}
	
	// ***** general update and delete statements ***** 
	
	public int generalUpdate(
		String setClause,
		String whereClause)
		throws Exception
	{
		// The set and where clauses are joined with " WHERE " and translated together by
		// QueryTranslator, then prefixed with UPDATE and the table; the return value is the
		// affected row count.
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
			String update =
				"UPDATE " +
					provider.getPrefix() +
		pmd.getTableName(provider) +
					" SET " +
					QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd,provider);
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
	
	public int generalDelete(String whereClause) throws Exception
	{
		// Translates the object-level where clause and deletes every matching row, returning the
		// count. Unlike removeByPrimaryKey, it does not touch the cache.
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
			String delete =
				"DELETE FROM " +
					provider.getPrefix() + 
					pmd.getTableName(provider) +
					" WHERE " +
					QueryTranslator.translateObjectQuery(whereClause, pmd,provider);
			return dbc.executeUpdate(delete);
		}
		catch (SQLException e)
		{
			Log.error(e.getMessage());
			throw e;
		}
		finally {
			provider.returnConnection(dbc);
		}
	}
	
	/**
	 * find 1 object
	 */
	public EmailUsers getFirstObject(Query query) throws Exception
	{
		// A null query is replaced by a default from QueryFactory. The caller's max-objects value
		// is saved, forced to 1 for this call, and restored in finally, so the query is unchanged
		// afterwards even when execution fails.
		if (query == null) query = QueryFactory.create();
		int prevMax = query.getMaxObjects();
		// override max objects
		query.setMaxObjects(1);
		try
		{
			// The short mode code picks the result form, as the casts in this group show: 0 is a
			// single object, -1 a Collection, -2 a ListIterator, -3 a Document, -4 a
			// DocumentFragment and -5 an ArrayList of fragments.
			return (EmailUsers) ((QueryImplementation) query).execute(this, (short) 0);
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			query.setMaxObjects(prevMax);
		}
	}
	
	/**
	 * find 0 to many object
	 */
	public Collection getCollection(Query query) throws Exception
	{
		// A null query is replaced by a factory default tied to this manager; the other
		// multi-result methods use the same default.
		if (query == null) query = QueryFactory.create(this, null, null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (Collection) queryImpl.execute(this, (short) -1);
	}
	
	/**
	 * find 0 to many object
	 */
	public ListIterator getListIterator(Query query) throws Exception
	{
		if (query == null) query = QueryFactory.create(this, null, null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (ListIterator) queryImpl.execute(this, (short) -2);
	}
	
	/**
	 * find 0 to many objects returned into a XML document
	 */
	public Document getDocument(Query query) throws Exception
	{
		if (query == null) query = QueryFactory.create(this, null, null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (Document) queryImpl.execute(this, (short) -3);
	}
	
	/**
	 * find 0 to many objects returned into a XML document fragment
	 */
	public DocumentFragment getDocumentFragment(Query query) throws Exception
	{
		if (query == null) query = QueryFactory.create(this, null, null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (DocumentFragment) queryImpl.execute(this, (short) -4);
	}
	
	/**
	 * find 0 to many objects returned into an ArrayList of XML document fragment
	 */
	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
	{
		if (query == null) query = QueryFactory.create(this, null, null, 1000);
		QueryImplementation queryImpl = (QueryImplementation) query;
		return (ArrayList) queryImpl.execute(this, (short) -5);
	}
	
	/**
	 * implementation of the method which is called by QueryImplementation
	 */
	protected Collection getCollection(ResultSet rs) throws Exception
	{
		// Each row goes through getBusinessObject, so cached instances are reused; an empty result
		// set gives an empty list.
		ArrayList result = new ArrayListImpl();
		while (rs.next())
		{
			result.add(getBusinessObject(rs));
		}
		return result;
	}
	
	/**
	 * implementation of the method which is called by QueryImplementation
	 */
	protected Document getDocument(ResultSet resultSet) throws Exception
	{
		// The root element is "data", with one "emailusers" child per row.
		Document document = domImplementation.createDocument("", "data", null);
		Element root = document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}
	
	/**
	 * implementation of the method which is called by QueryImplementation
	 */
	protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception
	{
		// The fragment belongs to a fresh document, but rows are appended to the fragment, not to
		// that document's root.
		Document document = domImplementation.createDocument("", "data",null);
		DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, documentFragment, getConnectionProvider());
		return documentFragment;
	}
	
	/**
	 * implementation of the method which is called by QueryImplementation
	 */
	protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception
	{
		// All fragments share one owner document, and each holds exactly one "emailusers" element
		// for its row.
		ConnectionProvider provider = getConnectionProvider();
		Document document = domImplementation.createDocument("", "data",null);
		ArrayList arrayList = new ArrayListImpl();
		while (resultSet.next())
		{
			DocumentFragment documentFragment = document.createDocumentFragment();
			Node rec = documentFragment.appendChild(document.createElement("emailusers"));
			addBOFieldsToElement( resultSet, rec, provider);
			arrayList.add(documentFragment);
		}
		return arrayList;
	}
	
	/**
	 * implementation of the method which is called by QueryImplementation
	 */
	protected ListIterator getListIterator(ResultSet rs) throws Exception
	{
		// Fills the iterator with one business object per row, then rewinds its pointer to 0 so
		// iteration starts at the first element.
		ListIterator result = new ListIteratorImpl();
		while (rs.next())
		{
			result.add(getBusinessObject(rs));
		}
		((ListIteratorImpl) result).pointer = 0;
		return result;
	}
	
	/**
	 * The cache check is skipped entirely when no cache is configured.
	 */
	protected Object getBusinessObject(ResultSet rs) throws Exception
	{
		Cache cache = DBPersistenceManager.getCache();
		if (cache != null)
		{
			ConnectionProvider provider = getConnectionProvider();
			// The key format must match getCachedObjectByPrimaryKey. The sequence is read with
			// getObject and concatenated, so a sequence of 42 on DBId "A" gives the prefix
			// followed by "A:42".
			Object o =
				cache.get(
					new String(
						"1529927337_" + dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("Sequence", provider))));
				if (o != null) return o;
			}
		// On a miss, or with no cache, the object is built from the current row and passed to
		// DBPersistenceManager.cache, and whatever that call returns is handed back.
		return DBPersistenceManager.cache(createBusinessObject(rs));
	}
	
	private Object createBusinessObject(ResultSet rs) throws Exception
	{
		// EmailUsers_Impl reads its fields from the row the result set is currently on.
		return new EmailUsers_Impl(dbd,rs);
	}
	
	private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider ) throws Exception
	{
		// New elements are created by the root's owner document, because DOM does not allow
		// appending nodes created by another document.
		Document doc = root.getOwnerDocument();
		while (rs.next())
		{
			Node rec = root.appendChild(doc.createElement("emailusers"));
			addBOFieldsToElement(rs, rec, provider );
		}
	}
	
	/**
	 * Adds a child element only when a column is non-null and not blank after trimming. For
	 * example, identifier 5 becomes <identifier>5</identifier>, while a null or all-space value is
	 * left out.
	 */
	public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider ) throws Exception
	{
		provider.getDBMapping();
		Document doc = rec.getOwnerDocument();
		Object value = null;
		String text = null;
		if( (value = rs.getObject( pmd.getFieldName("Identifier", provider))) != null && (text = String.valueOf(value).trim()).length() > 0 )
		{
			rec.appendChild( doc.createElement("identifier")).appendChild( doc.createTextNode(text));
		}
		if( (value = rs.getObject( pmd.getFieldName("Sequence", provider))) != null && (text = String.valueOf(value).trim()).length() > 0 )
		{
			rec.appendChild( doc.createElement("sequence")).appendChild( doc.createTextNode(text));
		}
		// The email address column holds a serialized Java object. Its bytes are read with
		// ObjectInputStream and the object's String.valueOf form is used; an empty byte array is
		// skipped before deserializing.
		if( (value = rs.getBytes( pmd.getFieldName("EmailAdress", provider))) != null && ((byte[]) value).length > 0 && (text = String.valueOf(new java.io.ObjectInputStream(new java.io.ByteArrayInputStream((byte[]) value)).readObject()).trim()).length() > 0 )
		{
			rec.appendChild( doc.createElement("emailadress")).appendChild( doc.createTextNode(text));
		}
	}

    public ExecutableQuery getExecutableQuery( ) {
        return QueryFactory.create(this);
    }


    /**
     * Sequence is the only key field, matching the column used in the primary-key queries above.
     */
    static final String[] keys = { "sequence" };

    public String[] getKeyNames() {
        return keys;
    }
    
    /**
     * Identifier and sequence are described as long numbers of width 15 with default "0";
     * emailAdress is a String of type "object" with no default.
     */
    static final AttributeMeta[] attributes = new AttributeMeta[3];
    static {    	
    	attributes[0] =  new FieldMetaImpl("identifier" , "Label.identifier" , "Label.identifier-short" ,"Label.identifier-description" , "number" , long.class , 15 , 0 , "0" ,"false","false","false","", true , false, null, null );
    	attributes[1] =  new FieldMetaImpl("sequence" , "Label.sequence" , "Label.sequence-short" ,"Label.sequence-description" , "number" , long.class , 15 , 0 , "0" ,"false","false","false","", true , false, null, null );
    	attributes[2] =  new FieldMetaImpl("emailAdress" , "Label.email-adress" , "Label.email-adress-short" ,"Label.email-adress-description" , "object" , String.class , 0 , 0 , null ,"false","false","false","", false , false, null, null );
    }

    public AttributeMeta[] getAttributes()
    {
        return attributes;
    }

    public Class getClassType() 
    {
        return EmailUsers.class ;
    }

    /**
     * Both the name field and the description field are the sequence key.
     */
    public String getNameField() {
		return "sequence";
	}

    public String getDescriptionField() {
		return "sequence";
	}

    
    public String getTextKey() {
    	return "Label.email-users";
    }
    
    public String getTextKeyShort() {
    	return "Label.email-users-short";
    }
    
    public String getTextKeyDescription() {
    	return "Label.email-users-description";
    }

    /**
     * Linear search by exact, case-sensitive name: "emailAdress" matches, but "emailadress" does
     * not. A null name or no match gives null.
     */
    public  AttributeMeta getAttribute(String name) {
		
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
