/*
 * Holds one user record of six column values and writes each change to a database table through
 * INSERT and UPDATE statements built from the metadata mapping. Each setter calls preSet and then
 * autoUpdate, and autoUpdate saves at once, defers the save to an AtomicDBTransaction, or does
 * nothing while set() applies several fields as one batch. currentDBImage keeps the values last
 * known to be in the database and supplies the WHERE clause that makes update detect concurrent
 * changes. transactionImage records the state when a transaction began: rollback restores it and
 * commit renews it. Related objects can be cached per instance in relationalCache.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;

import nl.quarara.emap.db.User;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * When the provider is an AtomicDBTransaction, the object adds itself as a listener on its first
 * insert, update or delete, so that transaction can reach commit and rollback below.
 */
public class User_Impl implements User, BusinessObject_Impl, DBTransactionListener 
{
	// Class fields	
	private static final String APPLICATION = "emap";
	/**
	 * Maps logical attribute names such as "UserId" to the table and column names for a given
	 * provider; loadData, insert and update all look names up through it.
	 */
	private static final nl.quarara.jsql.sql.PersistenceMetaData pmd = nl.quarara.emap.db.impl.PersistenceMetaDataUser.getInstance();
	private static final nl.quarara.jsql.sql.AttributeAccessor generalAccessor = new nl.quarara.jsql.sql.AttributeAccessor();
	protected static final boolean verbose = nl.quarara.jeelog.Log.debug();
	protected static final org.w3c.dom.DOMImplementation domImplementation = nl.quarara.jsql.DBConfig.getDOMImplementation();
	protected static final boolean autoUpdate = true;
	/**
	 * When false, addCachedRelationObject returns its argument without storing it, so
	 * isCachedRelation stays false.
	 */
	protected static final boolean cacheRelations = nl.quarara.jsql.DBConfig.getCacheObjectRelations();
	/**
	 * When false, deferUpdate always returns false, so every change outside a set() batch or
	 * construction is saved at once.
	 */
	protected static final boolean deferUpdates = nl.quarara.jsql.DBConfig.getDeferUpdates();
	

	// BusinessObject Fields
	protected boolean updateDefered;
	/**
	 * While true, autoUpdate marks the object dirty but does not call save; set() uses this to
	 * write several fields with a single save.
	 */
	protected boolean holdUpdate;
	/**
	 * save runs update on a stored object only when this is true; a successful insert or update
	 * clears it.
	 */
	protected boolean dirty;
	/**
	 * Chooses between insert and update in save; rollback may reset it from the transaction image.
	 */
	protected boolean stored;
	protected boolean deleted;	
	/**
	 * Makes preSet and autoUpdate return at once, so constructors can assign fields without
	 * validation or database writes.
	 */
	protected boolean underConstruction;
	/**
	 * Guards against adding this object as a listener to the same transaction more than once.
	 */
	protected boolean participatingInTransaction;
	/**
	 * Cached lazily by hashCode(); zero means not yet computed.
	 */
	protected int hashCode;
	/**
	 * Relation name to cached object or list; transient, so Java serialization does not write it.
	 */
	protected transient java.util.HashMap relationalCache;
	
	/**
	 * Created only when the provider is an AtomicDBTransaction; holds the database values plus the
	 * stored and deleted flags as they stood when the transaction first touched this object.
	 */
	private nl.quarara.emap.db.impl.User_Impl.TransactionImage transactionImage;
	/**
	 * Values believed to be in the database row, created lazily by updateDBImage; update binds
	 * them as the WHERE values.
	 */
	private nl.quarara.emap.db.impl.User_Impl.DBImage currentDBImage;			
	protected nl.quarara.jsql.DBData dbd;	

	// column fields
	protected java.lang.String userId;
	protected java.lang.String description;
	protected boolean admin;
	protected java.lang.String userGrpID;
	protected boolean webServices;
	protected java.lang.String email;

	
	/**
	 * Plain copy of the six column values, used for both snapshots.
	 */
	private final static class DBImage implements java.io.Serializable
	{
		private java.lang.String userId;
		private java.lang.String description;
		private boolean admin;
		private java.lang.String userGrpID;
		private boolean webServices;
		private java.lang.String email;
	}


	/**
	 * Database snapshot plus the lifecycle flags that rollback restores.
	 */
	private final static class TransactionImage implements java.io.Serializable
	{
		private nl.quarara.emap.db.impl.User_Impl.DBImage dbImage;
		boolean stored;
		boolean deleted;
	}


	////////////////////////////////////////////////////////////////////////////////
	//Implementation code  
	////////////////////////////////////////////////////////////////////////////////
		
	protected User_Impl() throws java.lang.Exception
	{
		// Uses the default DBData of the "emap" application.
		this(nl.quarara.jsql.DBData.getDefaultDBData(APPLICATION));
	}
	
	protected User_Impl(nl.quarara.jsql.DBData _dbd) throws java.lang.Exception
	{
		dbd = _dbd;
		initializeTheImplementationClass();			
	}
			
	protected User_Impl(nl.quarara.jsql.DBData _dbd, java.lang.String _userId) throws java.lang.Exception
	{
		dbd = _dbd;
		// The fields are reset to empty strings and false before the key is assigned.
		initializeTheImplementationClass();
		try 
		{
			underConstruction = true;
			// setUserId reads getUserId, which calls assureStorage; that reaches autoUpdate, which
			// returns at once while underConstruction is true, so constructing does not insert a
			// row.
			setUserId(_userId);		
		}
		finally
		{
			underConstruction = false;
		}
	}
	
	protected User_Impl(nl.quarara.jsql.DBData _dbd, nl.quarara.emap.db.UserDataBean bean) throws java.lang.Exception
	{
		dbd = _dbd;
		// Compares exact class names, so a subclass of UserDataBean is rejected as well.
		if (!(bean.getClass().getName().equals("nl.quarara.emap.db.UserDataBean")))
			throw new IllegalArgumentException("JSQL: Tried to instantiate User with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.UserDataBean instead !");
		initializeTheImplementationClass();
		try 
		{
			underConstruction = true;
			setUserId(bean.getUserId());
			setDescription(bean.getDescription());
			setAdmin(bean.getAdmin());
			setUserGrpID(bean.getUserGrpID());
			setWebServices(bean.getWebServices());
			setEmail(bean.getEmail());
		}
		finally
		{
			underConstruction = false;
		}
	}

	public User_Impl(nl.quarara.jsql.DBData _dbd, java.sql.ResultSet	rs) throws java.lang.Exception
	{
		dbd = _dbd;
		loadData(rs);
		// Marked stored without a currentDBImage; the first change builds that snapshot in preSet
		// from the loaded values.
		stored = true;
	}
	
	public void loadData(java.sql.ResultSet rs) throws java.lang.Exception
	{
		// Resets every column field first, so the loaded values overwrite defaults rather than
		// stale data.
		initializeTheImplementationClass();			
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		

		// Columns are read by the provider-specific names from pmd, not by position.
		userId = rs.getString((pmd.getFieldName("UserId", provider)));
		description = rs.getString((pmd.getFieldName("Description", provider)));
		admin = rs.getBoolean((pmd.getFieldName("Admin", provider)));
		userGrpID = rs.getString((pmd.getFieldName("UserGrpID", provider)));
		webServices = rs.getBoolean((pmd.getFieldName("WebServices", provider)));
		email = rs.getString((pmd.getFieldName("Email", provider)));
		// Refreshes an existing snapshot so it holds the freshly loaded values as the
		// database state.
		if (currentDBImage != null)
			updateDBImage();
	}
	
	/**
	 * Resolved from dbd on every call rather than kept in a field, so each operation sees the
	 * current provider, including an active transaction.
	 */
	protected nl.quarara.jsql.sql.ConnectionProvider getConnectionProvider() throws java.lang.Exception
	{
		return nl.quarara.jsql.DBPersistenceManager.getConnectionProvider(dbd);		
	}

	public java.lang.Object getPrimaryKey() throws java.lang.Exception
	{
		return getUserId();
	}
	
		
	public java.lang.String getUserId() throws java.lang.Exception
	{
		// Reading the key of a new, unstored and undeferred object stores it first: with
		// deferUpdates off, new User_Impl(dbd, "x") followed by getUserId() runs insert.
		assureStorage(); 
		return userId;
	}
	public java.lang.String getDescription() throws java.lang.Exception
	{
		return description;
	}
	public boolean getAdmin() throws java.lang.Exception
	{
		return admin;
	}
	public java.lang.String getUserGrpID() throws java.lang.Exception
	{
		return userGrpID;
	}
	public boolean getWebServices() throws java.lang.Exception
	{
		return webServices;
	}
	public java.lang.String getEmail() throws java.lang.Exception
	{
		return email;
	}
	public void setUserId(java.lang.String _userId) throws java.lang.Exception
	{
		// Null becomes an empty string, so the string fields are never null. A value equal to the
		// current one returns before preSet, so nothing is marked dirty or written.
		if (_userId == null)
			_userId = "";		
		// Outside construction, on an unstored object, getUserId inserts the row under its current
		// key first; for example, with deferUpdates off, setUserId("a") on an object with key ""
		// inserts "" and then updates the key to "a".
		if (_userId.equals(getUserId())) 
			return;
		preSet();
		userId = _userId;
		autoUpdate();
	}
	public void setDescription(java.lang.String _description) throws java.lang.Exception
	{
		if (_description == null)
			_description = "";		
		if (_description.equals(getDescription())) 
			return;
		preSet();
		description = _description;
		autoUpdate();
	}
	public void setAdmin(boolean _admin) throws java.lang.Exception
	{
		// Boolean setters have no null case and skip the write only when the value is unchanged.
		if (_admin == getAdmin()) 
			return;
		preSet();
		admin = _admin;
		autoUpdate();
	}
	public void setUserGrpID(java.lang.String _userGrpID) throws java.lang.Exception
	{
		if (_userGrpID == null)
			_userGrpID = "";		
		if (_userGrpID.equals(getUserGrpID())) 
			return;
		preSet();
		userGrpID = _userGrpID;
		autoUpdate();
	}
	public void setWebServices(boolean _webServices) throws java.lang.Exception
	{
		if (_webServices == getWebServices()) 
			return;
		preSet();
		webServices = _webServices;
		autoUpdate();
	}
	public void setEmail(java.lang.String _email) throws java.lang.Exception
	{
		if (_email == null)
			_email = "";		
		if (_email.equals(getEmail())) 
			return;
		preSet();
		email = _email;
		autoUpdate();
	}
	
	
	/**
	 * Touches only the column fields; the lifecycle flags and snapshots are left as they are.
	 */
	private void initializeTheImplementationClass() throws java.lang.Exception
	{
		userId = ""; 
		description = ""; 
		admin = false; 
		userGrpID = ""; 
		webServices = false; 
		email = ""; 
	}
	
	protected void updateDBImage() throws java.lang.Exception
	{
		// Creates the snapshot on first use, after which it is reused and overwritten in place.
		if (currentDBImage==null)
			currentDBImage = new DBImage();
		currentDBImage.userId = userId;
		currentDBImage.description = description;
		currentDBImage.admin = admin;
		currentDBImage.userGrpID = userGrpID;
		currentDBImage.webServices = webServices;
		currentDBImage.email = email;
		
		// The call is not forced, so an existing transaction image, the state at transaction
		// start, is kept.
		updateTransactionImage();
	}
	
	private void autoUpdate() throws java.lang.Exception
	{
		// Order matters: during construction nothing happens, a deleted object rejects changes,
		// and only then is the object marked dirty.
		if (underConstruction)
			return;

		if (deleted)
			throw new nl.quarara.jsql.exception.InvalidStateException("User is deleted!");
			
		dirty = true;

		// deferUpdate runs before the holdUpdate check, so even a held change registers the object
		// for a deferred save when deferral is on.
		if (!deferUpdate())
			if (!holdUpdate)
				save();
		
	}

	// stores a new, not yet deferred object right away
	public void assureStorage() throws java.lang.Exception
	{
		if ((!stored) && (!updateDefered))
		{
			// holdUpdate is saved and restored so a key read inside set() can still store a new
			// object without ending the batch.
			boolean pre = holdUpdate;
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
		}
	}
                
	public void delete() throws java.lang.Exception
	{
		if (deleted)
			return;
		
		// An object never stored is only marked deleted, with no database call.
		if (stored)
		{
			nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		
		
			// Registers with the transaction before removing the row, so a rollback can restore
			// the stored and deleted flags.
			if ((!participatingInTransaction) && (provider instanceof nl.quarara.jsql.AtomicDBTransaction))
			{
				((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
				updateDefered =false;
			}
		
			((nl.quarara.emap.db.impl.UserManager_Impl)nl.quarara.emap.db.impl.UserManager_Impl.getInstance(dbd)).removeByPrimaryKey(getUserId());
		}
		
		// Reached only after removeByPrimaryKey returns, so a failed removal leaves the object not
		// deleted.
		deleted = true;
	}
	
	public void refreshData() throws java.lang.Exception
	{
		save(); // force a save first so that data not get lost...
		relationalCache = null; // clear cache..
		java.sql.ResultSet rs = null;
		try
		{
			// A FinderException from the lookup means the row no longer exists and is rethrown as
			// DeletedException.
			rs = ((nl.quarara.emap.db.impl.UserManager_Impl)nl.quarara.emap.db.impl.UserManager_Impl.getInstance(dbd)).getResultSet((java.lang.String)getPrimaryKey());
			loadData(rs);
		}
		catch (FinderException e)
		{
			throw new DeletedException("Deleted by other user");
		}
		finally
		{
			if (rs != null)
			{	
				// Close failures are only logged, so they do not replace an exception from the
				// lookup or load.
				try {rs.close();}
				catch (java.lang.Exception e) { nl.quarara.jeelog.Log.error(e.getMessage());}
			}
		}
	}

	public int hashCode() 
	{
		// Computed once from the DB id and the key as they are at that moment; a later setUserId
		// does not change it.
		if (hashCode == 0)
		{
			try
			{
				// For example, DB id 3 and key "bob" hash the string "-489539480_3:bob".
				hashCode = (new String("-489539480_"+dbd.getDBId() + ":" + userId)).hashCode();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode;
	}
	public nl.quarara.emap.db.UserDataBean getDataBean() throws java.lang.Exception
	{
		// Both getters fill a new bean on each call.
		return getDataBean(null);
	}
	public nl.quarara.emap.db.UserDataBean getUserDataBean() throws java.lang.Exception
	{
		return getDataBean(null);
	}	
	private nl.quarara.emap.db.UserDataBean getDataBean(nl.quarara.emap.db.UserDataBean bean) throws java.lang.Exception
	{
		if (bean==null) bean = new nl.quarara.emap.db.UserDataBean();
		// Reads through the getters, so asking for the bean of a new object can insert it through
		// getUserId.
		bean.setUserId(getUserId());
		bean.setDescription(getDescription());
		bean.setAdmin(getAdmin());
		bean.setUserGrpID(getUserGrpID());
		bean.setWebServices(getWebServices());
		bean.setEmail(getEmail());
		return bean;
	}


	public boolean equals(Object object)
	{
		try
		{
			// getUserId is called on both objects, so comparing can store either one if it is new.
			if ((object == null) || (!(object instanceof User_Impl)))
				return false;
			User_Impl bo = (User_Impl)object;
			if (bo.getUserId() == null)
			{
				if (getUserId() != null)
					return false;
			}
			else if (!bo.getUserId().equals(getUserId()))
				return false;
			// Equal only when the key, the exact runtime class and the DB id all match; checked
			// exceptions are wrapped as RuntimeException.
			if (bo.getClass() != this.getClass())
				return false;
			if (bo.getDBId() == this.getDBId())
				return true;
			return false;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	public void update(nl.quarara.emap.db.UserDataBean bean) throws java.lang.Exception
	{
		set(bean);
	}
	public void set(nl.quarara.emap.db.UserDataBean bean) throws java.lang.Exception 
	{
		// Validates the transaction and takes the snapshot before any field changes, so an
		// inactive transaction is rejected with the object untouched.
		preSet();
		
		boolean pre = holdUpdate;
		try
		{
			// Each setter below marks the object dirty without saving, and the final autoUpdate
			// saves all changes in one statement.
			holdUpdate = true;
			setUserId(bean.getUserId());
			setDescription(bean.getDescription());
			setAdmin(bean.getAdmin());
			setUserGrpID(bean.getUserGrpID());
			setWebServices(bean.getWebServices());
			setEmail(bean.getEmail());
		}
		catch (java.lang.Exception e)
		{
			throw e;
		}
		finally
		{
			// Restoring the previous value, not false, keeps an outer hold in effect.
			holdUpdate = pre;
		}
		
		autoUpdate();
	}


	public void save() throws java.lang.Exception
	{
		if (deleted)
			throw new nl.quarara.jsql.exception.InvalidStateException(-1, "User is deleted!");
		
		// A new object is inserted whatever its dirty flag; a stored one is updated only when
		// dirty.
		if (!stored)
			insert();
		else if (dirty)
			update();
		updateDefered = false;
	}
	
	private void update() throws java.lang.Exception
	{	
	
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		
			
		nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();
		PreparedStatement prep;
		nl.quarara.jsql.sql.DBConnection dbc;
		
		if (provider instanceof nl.quarara.jsql.AtomicDBTransaction)
			dbc = ((nl.quarara.jsql.AtomicDBTransaction)provider).getConnectionForUpdate(this);
		else
			dbc = provider.getConnection();

		// Requires a snapshot; preSet creates one before any change to a stored object.
		nl.quarara.emap.db.impl.User_Impl.DBImage image = currentDBImage;
		// The prepared statement is kept on the connection under this key, so the SQL text is
		// built only when the connection has none yet.
		StringBuffer key = new StringBuffer("nl.quarara.emap.db.User.save");
		try
		{
			prep = dbc.getPreparedStatement(key.toString());
			if (prep == null)
			{	
				prep = dbc.getPreparedStatement(key.toString(),
					" UPDATE " + provider.getPrefix() +  pmd.getTableName(provider) + " SET "+
					pmd.getFieldName("UserId", provider) + " = ? , " + 					pmd.getFieldName("Description", provider) + " = ? , " + 					pmd.getFieldName("Admin", provider) + " = ? , " + 					pmd.getFieldName("UserGrpID", provider) + " = ? , " + 					pmd.getFieldName("WebServices", provider) + " = ? , " + 					pmd.getFieldName("Email", provider) + " = ?  WHERE " +
					pmd.getFieldName("UserId", provider) + " = ?  AND  " + 					pmd.getFieldName("Description", provider) + " = ?  AND  " + 					pmd.getFieldName("Admin", provider) + " = ?  AND  " + 					pmd.getFieldName("UserGrpID", provider) + " = ?  AND  " + 					pmd.getFieldName("WebServices", provider) + " = ?  AND  " + 					pmd.getFieldName("Email", provider) + " = ? "				);
			}

			// Bind param statement;
			int n;
			// Parameters 1 to 6 carry the new values and 7 to 12 the snapshot values, in the same
			// column order as the SQL.
			int parmIndex = 1;
			
			prep.setObject(parmIndex++,userId, mapping.getJDBCTypeFor("String"));						
			prep.setObject(parmIndex++,description, mapping.getJDBCTypeFor("String"));						
			// Booleans are boxed for setObject, with the JDBC type taken from the provider
			// mapping.
			prep.setObject(parmIndex++,new Boolean(admin), mapping.getJDBCTypeFor("boolean"));						
			prep.setObject(parmIndex++,userGrpID, mapping.getJDBCTypeFor("String"));						
			prep.setObject(parmIndex++,new Boolean(webServices), mapping.getJDBCTypeFor("boolean"));						
			prep.setObject(parmIndex++,email, mapping.getJDBCTypeFor("String"));						
			

			// Bind image param statement;
			prep.setObject(parmIndex++,image.userId, mapping.getJDBCTypeFor("String"));						
			prep.setObject(parmIndex++,image.description, mapping.getJDBCTypeFor("String"));						
			prep.setObject(parmIndex++,new Boolean(image.admin), mapping.getJDBCTypeFor("boolean"));						
			prep.setObject(parmIndex++,image.userGrpID, mapping.getJDBCTypeFor("String"));						
			prep.setObject(parmIndex++,new Boolean(image.webServices), mapping.getJDBCTypeFor("boolean"));						
			prep.setObject(parmIndex++,image.email, mapping.getJDBCTypeFor("String"));						


			n = prep.executeUpdate();
			// Zero rows means the stored row no longer matches the snapshot; rollback(true) resets
			// the fields to the transaction image, and without such an image it changes nothing.
			if (n==0)
			{
				rollback(true);
				throw new UpdateException("User modified by other user!", this);
			}
						
			// The written values become the new snapshot, so the next update compares against
			// them.
			updateDBImage();
			dirty = false;
			stored = true;
			
			if ((provider instanceof nl.quarara.jsql.AtomicDBTransaction) && (!participatingInTransaction))
			{	
				((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
			
			
		}
		catch (java.lang.Exception e)
		{
			// JSQL exceptions are rethrown without logging; any other exception is logged and
			// rethrown.
			if (!(e instanceof nl.quarara.jsql.exception.JSQLException))
				nl.quarara.jeelog.Log.error(e.getMessage());			
			throw e;
		}
		finally
		{
			// The connection is returned on success and on failure.
			provider.returnConnection(dbc);
		}
	}

	private void insert() throws java.lang.Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		

		nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();
		PreparedStatement prep;
		// Set before the statement runs and reset to false on any failure; because it is already
		// true, the transaction image created by updateDBImage records the object as stored.
		stored = true;
		nl.quarara.jsql.sql.DBConnection dbc;
		
		if (provider instanceof nl.quarara.jsql.AtomicDBTransaction)
			dbc = ((nl.quarara.jsql.AtomicDBTransaction)provider).getConnectionForUpdate(this);
		else
			dbc = provider.getConnection();

		try
		{
			prep = dbc.getPreparedStatement("nl.quarara.emap.db.User.insert");
			if (prep == null)
			{	
				prep = dbc.getPreparedStatement("nl.quarara.emap.db.User.insert",
					"INSERT INTO " + provider.getPrefix() +  pmd.getTableName(provider) + 					" ( " + 					pmd.getFieldName("UserId", provider) + ", " + 					pmd.getFieldName("Description", provider) + ", " + 					pmd.getFieldName("Admin", provider) + ", " + 					pmd.getFieldName("UserGrpID", provider) + ", " + 					pmd.getFieldName("WebServices", provider) + ", " + 					pmd.getFieldName("Email", provider) + 					") VALUES (?,?,?,?,?,?)"										
				);
			}
			
			prep.setObject(1,userId, mapping.getJDBCTypeFor("String"));	
			prep.setObject(2,description, mapping.getJDBCTypeFor("String"));	
			prep.setObject(3,new Boolean(admin), mapping.getJDBCTypeFor("boolean"));	
			prep.setObject(4,userGrpID, mapping.getJDBCTypeFor("String"));	
			prep.setObject(5,new Boolean(webServices), mapping.getJDBCTypeFor("boolean"));	
			prep.setObject(6,email, mapping.getJDBCTypeFor("String"));	

			prep.executeUpdate();
			updateDBImage();
			dirty = false;
			// Registered in the persistence manager's cache only after a successful insert;
			// rollback and commit take it out of that cache again in some cases.
			nl.quarara.jsql.DBPersistenceManager.cache(this);
			
			if ((provider instanceof nl.quarara.jsql.AtomicDBTransaction) && (!participatingInTransaction))
			{	
				((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		
			
		}
		catch (CreateException e)
		{
			// A CreateException is rethrown without logging, unlike other failures.
			stored = false;
			throw e;
		}
		catch (java.lang.Exception e)
		{
			stored = false;
			nl.quarara.jeelog.Log.error(e.getMessage());			
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
		
		
	}
	
	public void preSet() throws java.lang.Exception
	{
		// Skipped during construction so constructors do not need an active transaction.
		if (underConstruction)
			return;
		
		validateProvider();
		// Runs before the setter assigns the field, so the first change to a loaded object
		// snapshots the old values: with a loaded email "a", setEmail("b") leaves "a" in
		// currentDBImage for the WHERE clause.
		if ((currentDBImage==null) && (stored))
			updateDBImage();
			
		dirty = true;
	}
	
	private void validateProvider() throws java.lang.Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		

		// Only an AtomicDBTransaction provider is checked; any other provider allows changes.
		if (provider instanceof nl.quarara.jsql.AtomicDBTransaction)
		{	
			if (!((nl.quarara.jsql.AtomicDBTransaction)provider).isActive())
			{
				throw new java.lang.Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
				
		}
	}
	

	
	protected void updateTransactionImage() throws java.lang.Exception
	{
		updateTransactionImage(false);
	}
	/**
	 * With forse true an existing image is overwritten, which commit uses; both paths read
	 * currentDBImage, so it must already exist.
	 */
	protected void updateTransactionImage(boolean forse) throws java.lang.Exception
	{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		
		// Non-transactional providers never get a transaction image, which makes rollback a no-op
		// apart from clearing the cache and the deferral flag.
		if ((transactionImage == null || forse) && (provider instanceof nl.quarara.jsql.AtomicDBTransaction))
		{
			if (transactionImage == null) transactionImage = new TransactionImage();
			if (transactionImage.dbImage == null) transactionImage.dbImage = new DBImage();
			transactionImage.dbImage.userId = currentDBImage.userId;
			transactionImage.dbImage.description = currentDBImage.description;
			transactionImage.dbImage.admin = currentDBImage.admin;
			transactionImage.dbImage.userGrpID = currentDBImage.userGrpID;
			transactionImage.dbImage.webServices = currentDBImage.webServices;
			transactionImage.dbImage.email = currentDBImage.email;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}

	}
		
	public void rollback(boolean includeBOFields) throws java.lang.Exception
	{
		// Cached relations are cleared even when there is no image to restore.
		if (relationalCache != null)
			relationalCache.clear();	
			
		updateDefered = false;

		// if no image then do not rollback
		if (transactionImage == null)
			return;

		currentDBImage.userId = transactionImage.dbImage.userId;
		currentDBImage.description = transactionImage.dbImage.description;
		currentDBImage.admin = transactionImage.dbImage.admin;
		currentDBImage.userGrpID = transactionImage.dbImage.userGrpID;
		currentDBImage.webServices = transactionImage.dbImage.webServices;
		currentDBImage.email = transactionImage.dbImage.email;
		
		// When false only the snapshot is reset, leaving the fields the caller sees unchanged.
		if (includeBOFields)
		{
			userId = transactionImage.dbImage.userId;
			description = transactionImage.dbImage.description;
			admin = transactionImage.dbImage.admin;
			userGrpID = transactionImage.dbImage.userGrpID;
			webServices = transactionImage.dbImage.webServices;
			email = transactionImage.dbImage.email;
		}		

		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		
		participatingInTransaction = false;
		
		// An object that was not stored when the transaction began is taken out of the persistence
		// cache.
		if (!stored)
			nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
	}
	
	public void commit() throws java.lang.Exception
	{
		// A deleted object leaves the cache; otherwise the current snapshot becomes the baseline
		// for the next transaction.
		if (deleted)
			nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
		else
			updateTransactionImage(true);			
		participatingInTransaction = false;
		updateDefered = false;
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}
	
	public boolean isDeleted()
	{
		return deleted;
	}
	
	public int getDBId()
	{
		return dbd.getDBId();
	}

	public nl.quarara.jsql.DBData getDBData()
	{
		return dbd;
	}


	protected boolean deferUpdate() throws java.lang.Exception
	{
		// Disabled globally, so the caller saves at once.
		if (!deferUpdates) return false;
		if (!updateDefered)
		{
			nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();		
			// Deferral happens only with an AtomicDBTransaction provider, and once set it stays
			// true until save, commit or rollback clears it.
			if (provider instanceof nl.quarara.jsql.AtomicDBTransaction)
			{
				((nl.quarara.jsql.AtomicDBTransaction)provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;

	}
		
	//////////////////////////////////////////////////////////////
	// Cache related methods/functions
	/////////////////////////////////////////////////////////////

	protected boolean isCachedRelation(String relation)
	{
		// Reports only what was stored; a cached value that is a deleted object still counts as
		// present here.
		return (relationalCache == null)?false:relationalCache.containsKey(relation);
	}

	public Object addCachedRelationObject(String relation, Object object)
	{
		if (!cacheRelations) return object;
		if (relationalCache == null)
			relationalCache = new java.util.HashMap();
			
		// Lists are fixated before caching.
		if (object instanceof nl.quarara.jsql.impl.ArrayListImpl)
			((nl.quarara.jsql.impl.ArrayListImpl)object).fixate();
			
		relationalCache.put(relation,object);
		return object;
	}
	
	protected Object getCachedRelationObject(String relation)
	{
		if (relationalCache == null)
			return null;
	
		Object o = relationalCache.get(relation);
		// Deleted objects are hidden by returning null instead of the stale entry.
		if (o instanceof nl.quarara.jsql.BusinessObject_Impl) 
			return ((((nl.quarara.jsql.BusinessObject_Impl)o).isDeleted())?null:o);
		else if (o instanceof nl.quarara.jsql.impl.ArrayListImpl)
		{
			// Returns a base copy with deleted entries removed, leaving the cached list untouched;
			// each element must be a BusinessObject_Impl or the cast fails.
			java.util.ArrayList list = ((nl.quarara.jsql.impl.ArrayListImpl)o).getBaseCopy();
			for (int x=0 ; x < list.size(); x++)
				if (((nl.quarara.jsql.BusinessObject_Impl)list.get(x)).isDeleted())
					list.remove(x--);
			return list;
		}
		else 
			return o;
	}
	public void clearCachedRelation(String relation)
	{
		// Removes only that relation; other cached relations remain.
		if (relationalCache != null) 
			relationalCache.remove(relation);
	}
	
	 
};
