package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.EmailAdresses;
import nl.quarara.emap.db.EmailAdressesDataBean;
import nl.quarara.emap.db.EmailAdressesManager;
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
 * Manager implementation for EmailAdresses.<br>
 * 
 * <p>
 * <b>Method naming conventions</b>
 * <ul>
 * <li>create(emailadressesDataBean) : EMailAdresses<br>
 * create a new EMailAdresses and persist it</li>
 * <li>create(primary key attributes+) : EMailAdresses<br>
 * create a new EMailAdresses and persist it</li>
 * <li>add(emailadressesDataBean) : void<br>
 * add an emailadresses and persist it</li>
 * <br>
 * <li>findByPrimaryKey(primary key attributes) : EMailAdresses<br>
 * find the emailadresses that match the primary key</li>
 * <li>removeByPrimaryKey(primary key attributes+) : void<br>
 * remove the emailadresses that match the primary key attributes</li>
 * </ul>
 */
public class EmailAdressesManager_Impl
extends
BusinessObjectManager
implements
EmailAdressesManager
{
	private static final String APPLICATION = "emap";
	private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	private static AttributeAccessor generalAccessor = new AttributeAccessor();
	private static boolean verbose = Log.debug();
	private DBData dbd;
	private static PersistenceMetaData pmd = PersistenceMetaDataEmailAdresses.getInstance();
	private static Hashtable instances = new Hashtable();
	private EmailAdressesManager_Impl(final DBData dbData)
	{
		dbd = dbData;
	}
	/**
	 * Factory method for EMailAdressesManager
	 */
	public static EmailAdressesManager getInstance()
	{
		return getInstance(DBData.getDefaultDBData(APPLICATION));
	}
	/**
	 * Factory method for EMailAdressesManager
	 */
	public static EmailAdressesManager getInstance(final DBData dbd)
	{
		// Managers are kept one per DBData in the instances table, so a null DBData cannot serve
		// as a key.
		if (dbd == null)
		{
			throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
		}
		// getInstance returns the same manager for equal DBData. The check and put are two
		// separate steps, so two threads can each build one and the later put wins.
		EmailAdressesManager_Impl inst = (EmailAdressesManager_Impl) instances.get(dbd);
		if (inst == null)
		{
			inst = new EmailAdressesManager_Impl(dbd);
			instances.put(dbd, inst);
		}
		return inst;
	}
	/**
	 * Retrieves the DBData for this DataBeanManager
	 */
	public DBData getDBData()
	{
		return dbd;
	}
	/**
	 * Creates and persistifies a new EMailAdresses based on a data-bean.
	 */
	public EmailAdresses create(final EmailAdressesDataBean bean) throws Exception
	{
		final EmailAdresses_Impl impl = new EmailAdresses_Impl(dbd, bean);
		impl.assureStorage();
		return impl;
	}
	/**
	 * Creates and persistifies a new EMailAdresses based on PK-value.
	 */
	public EmailAdresses create(long _sequence) throws Exception
	{
		final EmailAdresses_Impl obj = new EmailAdresses_Impl(dbd, _sequence);
		obj.assureStorage();
		return obj;
	}
	/**
	 * Retrieves PK from ResultSet and creates PK
	 */
	private Long getPK(final ResultSet rs) throws Exception
	{
		final ConnectionProvider provider = getConnectionProvider();
		// The return value is ignored. The call only makes the mapping available before field and
		// table names are resolved.
		provider.getDBMapping();
		Long inst = new Long(rs.getLong(pmd.getFieldName("Sequence", provider)));
		return inst;
	}
	/**
	 * Finds the EMailAdresses for a given primary key. Or creates and persistifies it if it does not yet exist.
	 */
	public EmailAdresses findOrCreate(final long _sequence) throws Exception
	{
		EmailAdresses obj;
		try
		{
			obj = findByPrimaryKey(_sequence);
		}
		catch (FinderException e)
		{
			obj = create(_sequence);
		}
		return obj;
	}
	/**
	 * Adds a emailadresses based on a data-bean and persistifies it.
	 */
	public void add(final EmailAdressesDataBean inst) throws Exception
	{
		EmailAdresses_Impl impl = new EmailAdresses_Impl(dbd, inst);
		impl.assureStorage();
	}
	/**
	 * Removes the EMailAdresses with the given key.
	 */
	public void removeByPrimaryKey(final Long _sequence) throws Exception
	{
		removeByPrimaryKey(_sequence.longValue());
	}
	/**
	 * Removes the EMailAdresses with the given key.
	 */
	public void removeByPrimaryKey(final long _sequence) throws Exception
	{
		final ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		final EmailAdresses cachedObject = getCachedObjectByPrimaryKey(_sequence);
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction)
		{
			// Inside an AtomicDBTransaction the delete runs on the connection the transaction ties
			// to the cached object, which may be null when nothing is cached.
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate((BusinessObject_Impl) cachedObject);
		}
		else
		{
			dbc = provider.getConnection();
		}
		final String pskey = "nl.quarara.emap.db.EmailAdresses.removeByPrimaryKey";
		try
		{
			// Statements are reused per connection under pskey. The SQL is built only the first
			// time a connection sees the key.
			PreparedStatement prep = dbc.getPreparedStatement(pskey);
			if (prep == null)
			{
				prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("Sequence", provider) + "=?");
			}
			prep.setLong(1, _sequence);
			int x = prep.executeUpdate();
			// Zero affected rows means no record had this key. The caller gets RemoveException and
			// the cache is left untouched.
			if (x == 0)
			{
				throw new RemoveException("Key not found");
			}
			// The cache entry is dropped only after the delete succeeded, so a failed delete keeps
			// the cached object.
			if (cachedObject != null)
			{
				DBPersistenceManager.removeFromCache(cachedObject);
			}
		}
		catch (SQLException e)
		{
			// JSQLException is thrown on without logging here. Other SQL errors are logged first,
			// then rethrown unchanged.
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
	 * Finds a emailadresses by primary key
	 * 
	 * @return emailadresses if found
	 */
	public EmailAdresses findByPrimaryKey(final Long _sequence) throws Exception
	{
		// A null key gives null instead of throwing. The long overload throws FinderException when
		// nothing matches.
		if (_sequence == null)
		{
			return null;
		}
		return findByPrimaryKey(_sequence.longValue());
	}
	/**
	 * Finds a emailadresses by primary key
	 * 
	 * @return emailadresses if found
	 */
	public EmailAdresses findByPrimaryKey(final long _sequence) throws Exception
	{
		final EmailAdresses emailAdresses = getCachedObjectByPrimaryKey(_sequence);
		if (emailAdresses != null)
		{
			return emailAdresses;
		}
		ResultSet rs = null;
		try
		{
			rs = getResultSet(_sequence);
			return (EmailAdresses) getBusinessObject(rs);
		}
		finally
		{
			try
			{
				if (rs != null)
					rs.close();
			}
			catch (Exception e)
			{
				Log.error(e.getMessage());
			}
		}
	}
	/**
	 * Finds a emailadresses by primary key
	 * 
	 * @return resultset
	 */
	public ResultSet getResultSet(final Long _sequence) throws Exception
	{
		// A null key gives null instead of a ResultSet.
		if (_sequence == null)
		{
			return null;
		}
		return getResultSet(_sequence.longValue());
	}
	/**
	 * Finds a emailadresses by primary key
	 * 
	 * @return resultset
	 */
	public ResultSet getResultSet(final long _sequence) throws Exception
	{
		ResultSet rs = null;
		Object inst = null;
		final ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		final DBConnection dbc = provider.getConnection();
		try
		{
			PreparedStatement prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT * " + " FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + pmd.getFieldName("Sequence", provider) + "=?"), 0);
			prep.closeOnCompletion();
			prep.setLong(1, _sequence);
			prep.executeQuery();
			rs = prep.getResultSet();
			// No row for the key raises FinderException. findOrCreate relies on this to fall
			// through to create.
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
		finally
		{
			// The connection goes back to the provider before the caller reads rs; the lookup has
			// its own statement, closed with rs, so a later lookup on the same connection cannot
			// close rs. rs is already positioned on the matching row, so callers read it without
			// calling next() first.
			provider.returnConnection(dbc);
		}
		return rs;
	}
	/**
	 * Finds and returns a cached EMailAdresses.
	 */
	public EmailAdresses getCachedObjectByPrimaryKey(long _sequence) throws Exception
	{
		/* check in cache (based on unique id!) */
		final Cache cache = DBPersistenceManager.getCache();
		if (cache == null)
			return null;
		// Cache key is the fixed prefix, then the DBId, then the sequence, joined with a ":"
		// separator. getBusinessObject builds the same key, so both must change together. With
		// DBId "A" and sequence 12 the key is "-691483293_A:12".
		Object o = cache.get(new String("-691483293_" + dbd.getDBId() + ":" + _sequence));
		return (EmailAdresses) o;
	}
	/**
	 * Retrieves the current ConnectionProvider.
	 */
	public ConnectionProvider getConnectionProvider() throws Exception
	{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	/**
	 * Retrieves the persistence metadata for the requested EMailAdresses
	 */
	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}
	/**
	 * Update all records in table which comply to whereClause and set fields by execution of setClause
	 */
	public int generalUpdate(final String setClause, final String whereClause) throws Exception
	{
		final ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
			final StringBuffer update = new StringBuffer();
			// setClause and whereClause are put together as object-query text and translated to
			// column names as a whole. They are not bound as parameters.
			update.append("UPDATE ").append(provider.getPrefix()).append(pmd.getTableName(provider)).append(" SET ").append(QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider));
			return dbc.executeUpdate(update.toString());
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
	 * Delete all records in table which comply to whereClause
	 */
	public int generalDelete(final String whereClause) throws Exception
	{
		final ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try
		{
			final StringBuffer delete = new StringBuffer();
			// An empty whereClause leaves a bare WHERE in the statement.
			delete.append("DELETE FROM ").append(provider.getPrefix()).append(pmd.getTableName(provider)).append(" WHERE ").append(QueryTranslator.translateObjectQuery(whereClause, pmd, provider));
			return dbc.executeUpdate(delete.toString());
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
	 * Retrieve the first EmailAdresses from the underlying table in the DB, based on the query.
	 */
	public EmailAdresses getFirstObject(Query query) throws Exception
	{
		if (query == null)
		{
			query = QueryFactory.create();
		}
		final int prevMax = query.getMaxObjects();
		// Caps the query at one object for this call only. The finally block restores the caller's
		// limit, even on failure, because the query object may be reused.
		query.setMaxObjects(1);
		try
		{
			final QueryImplementation queryImpl = (QueryImplementation) query;
			// The short code selects the result form: 0 gives a single object, -1 a Collection, -2
			// a ListIterator, -3 a Document, -4 a DocumentFragment and -5 a list of fragments.
			// Each cast below must match its code.
			return (EmailAdresses) queryImpl.execute(this, (short) 0);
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
	 * Retrieves a Collection based on the given query
	 */
	public Collection getCollection(Query query) throws Exception
	{
		if (query == null)
			query = QueryFactory.create(this, null, null, 1000);
		final QueryImplementation queryImpl = (QueryImplementation) query;
		return (Collection) queryImpl.execute(this, (short) -1);
	}
	/**
	 * Retrieves a ListIterator based on the given query
	 */
	public ListIterator getListIterator(Query query) throws Exception
	{
		if (query == null)
			query = QueryFactory.create(this, null, null, 1000);
		final QueryImplementation queryImpl = (QueryImplementation) query;
		return (ListIterator) queryImpl.execute(this, (short) -2);
	}
	/**
	 * Retrieves the result of a query as a Document.
	 */
	public Document getDocument(Query query) throws Exception
	{
		if (query == null)
			query = QueryFactory.create(this, null, null, 1000);
		final QueryImplementation queryImpl = (QueryImplementation) query;
		return (Document) queryImpl.execute(this, (short) -3);
	}
	/**
	 * Retrieves the result of a query as a DocumentFragment.
	 */
	public DocumentFragment getDocumentFragment(Query query) throws Exception
	{
		if (query == null)
			query = QueryFactory.create(this, null, null, 1000);
		final QueryImplementation queryImpl = (QueryImplementation) query;
		return (DocumentFragment) queryImpl.execute(this, (short) -4);
	}
	/**
	 * Retrieves an ArrayList of DocumentFragments.
	 */
	public ArrayList getDocumentFragmentArrayList(Query query) throws Exception
	{
		if (query == null)
			query = QueryFactory.create(this, null, null, 1000);
		final QueryImplementation queryImpl = (QueryImplementation) query;
		return (ArrayList) queryImpl.execute(this, (short) -5);
	}
	/**
	 * Retrieves a Collection of business objects from the given ResultSet.
	 */
	protected Collection getCollection(final ResultSet rs) throws Exception
	{
		Object inst;
		final ArrayList result = new ArrayListImpl();
		while (rs.next())
		{
			inst = getBusinessObject(rs);
			result.add(inst);
		}
		return result;
	}
	/**
	 * Retrieves a document from the given ResultSet.
	 */
	protected Document getDocument(final ResultSet resultSet) throws Exception
	{
		// Every row becomes an "emailadresses" child of the single "data" root element.
		final Document document = domImplementation.createDocument("", "data", null);
		final Element root = document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}
	/**
	 * Retrieves a documentfragment from the given ResultSet.
	 */
	protected DocumentFragment getDocumentFragment(final ResultSet resultSet) throws Exception
	{
		final Document document = domImplementation.createDocument("", "data", null);
		final DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, documentFragment, getConnectionProvider());
		return documentFragment;
	}
	/**
	 * Retrieves an arraylist of documentfragments from the given ResultSet.
	 */
	protected ArrayList getDocumentFragmentArrayList(final ResultSet resultSet) throws Exception
	{
		final ConnectionProvider provider = getConnectionProvider();
		final Document document = domImplementation.createDocument("", "data", null);
		DocumentFragment documentFragment;
		final ArrayList arrayList = new ArrayListImpl();
		while (resultSet.next())
		{
			// Every row gets its own fragment, all owned by one shared document.
			documentFragment = document.createDocumentFragment();
			final Node rec = documentFragment.appendChild(document.createElement("emailadresses"));
			addBOFieldsToElement(resultSet, rec, provider);
			arrayList.add(documentFragment);
		}
		return arrayList;
	}
	/**
	 * Retrieves a ListIterator of business objects from the given ResultSet.
	 */
	protected ListIterator getListIterator(final ResultSet rs) throws Exception
	{
		Object inst = null;
		ListIterator result = new ListIteratorImpl();
		while (rs.next())
		{
			inst = getBusinessObject(rs);
			result.add(inst);
		}
		((ListIteratorImpl) result).pointer = 0;
		return result;
	}
	/**
	 * Retrieves a business object from the given ResultSet.
	 */
	protected Object getBusinessObject(final ResultSet rs) throws Exception
	{
		final Cache cache = DBPersistenceManager.getCache();
		if (cache != null)
		{
			final ConnectionProvider provider = getConnectionProvider();
			// Check if bean allready in Cache before creating the instance!
			final Object o = cache.get(new String("-691483293_" + dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("Sequence", provider))));
			if (o != null)
				return o;
		}
		// Only rows missing from the cache are built here, and each new object is cached before it
		// is returned.
		return DBPersistenceManager.cache(createBusinessObject(rs));
	}
	/**
	 * Creates a business object from the given ResultSet.
	 */
	private Object createBusinessObject(final ResultSet rs) throws Exception
	{
		return new EmailAdresses_Impl(dbd, rs);
	}
	/**
	 * Appends an "emailadresses" element to root for every remaining row of the ResultSet.
	 */
	private void collectResultElements(final ResultSet rs, Node root, final ConnectionProvider provider) throws Exception
	{
		final Document doc = root.getOwnerDocument();
		while (rs.next())
		{
			Node rec = root.appendChild(doc.createElement("emailadresses"));
			addBOFieldsToElement(rs, rec, provider);
		}
	}
	/**
	 * Adds business object fields to the given node.
	 */
	public static void addBOFieldsToElement(final ResultSet rs, final Node rec, final ConnectionProvider provider) throws Exception
	{
		provider.getDBMapping();
		final Document doc = rec.getOwnerDocument();
		Object o = null;
		String s = null;
		// A field is added only when its value is non-null and non-blank after trimming, so empty
		// columns produce no element at all.
		if (((o = rs.getObject(pmd.getFieldName("Identifier", provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0))
			rec.appendChild(doc.createElement("identifier")).appendChild(doc.createTextNode(s));
		if (((o = rs.getObject(pmd.getFieldName("Sequence", provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0))
			rec.appendChild(doc.createElement("sequence")).appendChild(doc.createTextNode(s));
		// EmailAdress is read as bytes holding the serialized address string, as EmailAdresses_Impl
		// stores it.
		if (((o = rs.getBytes(pmd.getFieldName("EmailAdress", provider))) != null) && (((byte[]) o).length > 0) && ((s = String.valueOf(new java.io.ObjectInputStream(new java.io.ByteArrayInputStream((byte[]) o)).readObject()).trim()).length() > 0))
			rec.appendChild(doc.createElement("emailadress")).appendChild(doc.createTextNode(s));
	}
	public ExecutableQuery getExecutableQuery()
	{
		return QueryFactory.create(this);
	}
	/**
	 * The key names list "sequence" as the only primary key field, matching the long key used by
	 * the find and remove methods.
	 */
	final static String[] keys =
	{ "sequence", };
	public String[] getKeyNames()
	{
		return keys;
	}
	/**
	 * Metadata order is identifier, sequence, emailAdress. getAttribute finds an entry by its
	 * exact, case-sensitive name and returns null when none matches.
	 */
	final static AttributeMeta[] attributes =
	{
			new FieldMetaImpl("identifier", "Label.identifier", "Label.identifier-short", "Label.identifier-description", "number", long.class, 15, 0, "0", "false", "false", "false", "", true, false, null, null),
			new FieldMetaImpl("sequence", "Label.sequence", "Label.sequence-short", "Label.sequence-description", "number", long.class, 15, 0, "0", "false", "false", "false", "", true, false, null, null),
			new FieldMetaImpl("emailAdress", "Label.email-adress", "Label.email-adress-short", "Label.email-adress-description", "object", String.class, 0, 0, null, "false", "false", "false", "", false, false, null, null), };
	public AttributeMeta[] getAttributes()
	{
		return attributes;
	}
	public Class getClassType()
	{
		return EmailAdresses.class;
	}
	public String getNameField()
	{
		return "sequence";
	}
	public String getDescriptionField()
	{
		return "sequence";
	}
	public String getTextKey()
	{
		return "Label.email-adresses";
	}
	public String getTextKeyShort()
	{
		return "Label.email-adresses-short";
	}
	public String getTextKeyDescription()
	{
		return "Label.email-adresses-description";
	}
	public AttributeMeta getAttribute(final String name)
	{
		if ((attributes == null) || (name == null))
			return null;
		for (int i = 0; i < attributes.length; i++)
		{
			if (name.equals(attributes[i].getName()))
				return attributes[i];
		}
		return null;
	}
}
