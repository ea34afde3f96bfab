/*
 * Maps one user record (id, description and two flags) to a database row and keeps the row in step
 * with the object. Each setter normalizes and compares its value, then goes through preSet and
 * autoUpdate, which ends in save, insert or update unless the object is being built, held or
 * deferred to the transaction. currentDBImage holds the values last known to be in the row, and
 * update uses them in its WHERE clause, so a row changed by someone else updates zero rows. When
 * the provider is an AtomicDBTransaction, a TransactionImage snapshot is kept so that rollback and
 * commit, called back through the listener, can restore or advance the object's state.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.UserDataBean;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

public class User_Impl implements nl.quarara.emap.db.User, nl.quarara.jsql.BusinessObject_Impl  ,nl.quarara.jsql.DBTransactionListener {
  private final static String                 APPLICATION               = "emap";
  /**
   * Resolves logical names such as "UserId" to the table and column names of the current provider.
   */
  private final static PersistenceMetaData       pmd               = nl.quarara.emap.db.impl.PersistenceMetaDataUser.getInstance();
  private final static AttributeAccessor         generalAccessor   = new AttributeAccessor();
  protected final static boolean                 verbose 			= nl.quarara.jeelog.Log.debug();
  protected final static org.w3c.dom.DOMImplementation domImplementation = nl.quarara.jsql.DBConfig.getDOMImplementation();
  /**
   * Always true, so autoUpdate saves unless holdUpdate is set or the update is deferred.
   */
  protected final static boolean                 autoUpdate		= true;
  protected final static boolean                 cacheRelations    = nl.quarara.jsql.DBConfig.getCacheObjectRelations();
  protected final static boolean                 deferUpdates      = nl.quarara.jsql.DBConfig.getDeferUpdates();
  /**
   * Set once the transaction has taken this object for a later update; save, rollback and commit
   * clear it.
   */
  protected boolean                 updateDefered;
  /**
   * While true, autoUpdate marks the object dirty but does not save; set uses it to save all four
   * fields in one go.
   */
  protected boolean                 holdUpdate;
  protected boolean                 dirty;
  /**
   * True once a row exists; insert sets it before executing and resets it if the insert fails.
   */
  protected boolean                 stored;
  protected boolean                 deleted;
  /**
   * While true, preSet and autoUpdate return at once, so constructors never reach the database.
   */
  protected boolean                 underConstruction;
  protected boolean                 participatingInTransaction;
  /**
   * Cached hash; zero means not computed yet.
   */
  protected int                     hashCode;
  protected transient HashMap       relationalCache;
  /**
   * Snapshot of row state and flags taken at the start of a transaction, restored by rollback.
   */
  private TransactionImage transactionImage;
  /**
   * Values last written to or read from the row; null means not captured yet, and preSet captures
   * it before the first change of a stored object.
   */
  private DBImage currentDBImage;

  protected DBData dbd;

    		protected String userId;
   		protected String description;
   		protected boolean admin;
   		protected boolean webServices;

  protected User_Impl() throws Exception {
    this(DBData.getDefaultDBData(APPLICATION));
  }

  protected User_Impl(DBData _dbd) throws Exception {
    dbd = _dbd;
    initializeTheImplementationClass();
  }

  /**
   * The id is set while underConstruction is true, so no row is written here.
   */
  protected User_Impl(DBData _dbd, String _userId ) throws Exception {
    dbd = _dbd;
    initializeTheImplementationClass();
    try {
      underConstruction = true;
      setUserId (_userId);
    } finally {
      underConstruction = false;
    }
  }

  protected User_Impl(DBData _dbd, UserDataBean bean) throws Exception {
    dbd = _dbd;
    // Compares the exact class name, so subclasses of UserDataBean are rejected too.
    if(! bean.getClass().getName().equals("nl.quarara.emap.db.UserDataBean")) {
        throw new IllegalArgumentException("JSQL: Tried to instantiate User with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.UserDataBean instead !");
    }
    
    initializeTheImplementationClass();
    try {
      underConstruction = true;
      setUserId (bean.getUserId());
      setDescription (bean.getDescription());
      setAdmin (bean.getAdmin());
      setWebServices (bean.getWebServices());
    } finally {
      underConstruction = false;
    }
  }

  /**
   * Marks the object as stored without capturing an image; the first preSet copies the loaded
   * values into currentDBImage.
   */
  public User_Impl(DBData _dbd, ResultSet rs) throws Exception {
    dbd = _dbd;
    loadData(rs);
    stored = true;
  }

  public void loadData(ResultSet rs) throws Exception {
    initializeTheImplementationClass();

    ConnectionProvider provider = getConnectionProvider();
        userId = rs.getString(pmd.getFieldName("UserId", provider) );
        description = rs.getString(pmd.getFieldName("Description", provider) );
        admin = rs.getBoolean(pmd.getFieldName("Admin", provider) );
        webServices = rs.getBoolean(pmd.getFieldName("WebServices", provider) );
    // Dropped so the next change captures the freshly loaded values as the row state.
    currentDBImage = null;
  }

  protected ConnectionProvider getConnectionProvider() throws Exception {
    return nl.quarara.jsql.DBPersistenceManager.getConnectionProvider(dbd);
  }

  public Object getPrimaryKey() throws Exception {
		return getUserId();
  }

// ------------ Property Access ----------------

    				public String getUserId() throws Exception {
  				// For an object that has no row and is not deferred, reading the id first saves
  				// it, so getPrimaryKey, equals and getDataBean can insert a row as a side effect.
  				assureStorage();
				
  				return userId;
				  				    }

    		public String getDescription() throws Exception {
								
  				return description;
				  				    }

    		public boolean getAdmin() throws Exception {
								
  				return admin;
				  				    }

    		public boolean getWebServices() throws Exception {
								
  				return webServices;
				  				    }


    				public void setUserId( String _userId ) throws Exception {
					// Null is stored as an empty string; an equal value returns early, so neither
					// preSet nor a save happens.
					if(_userId == null) _userId = "";
		if(_userId.equals(getUserId()) ) return;
		// preSet must run before the assignment so the image still holds the old value used in the
		// UPDATE's WHERE clause.
		preSet();
		userId = _userId;
		autoUpdate();
	}

    		public void setDescription( String _description ) throws Exception {
					if(_description == null) _description = "";
		if(_description.equals(getDescription()) ) return;
		preSet();
		description = _description;
		autoUpdate();
	}

    		public void setAdmin( boolean _admin ) throws Exception {
		if(_admin == getAdmin()) return;
		preSet();
		admin = _admin;
		autoUpdate();
	}

    		public void setWebServices( boolean _webServices ) throws Exception {
		if(_webServices == getWebServices()) return;
		preSet();
		webServices = _webServices;
		autoUpdate();
	}

// ------------ End of Property Access ----------------

  private void initializeTheImplementationClass() throws Exception {

 		userId = ""; 		description = ""; 		admin = false; 		webServices = false; 
  }

  /**
   * Copies the fields into currentDBImage, then takes the transaction snapshot only if none exists
   * yet.
   */
  protected void updateDBImage() throws Exception {
		if (currentDBImage == null) {
			currentDBImage = new DBImage();
		}
 		currentDBImage.userId = userId; 		currentDBImage.description = description; 		currentDBImage.admin = admin; 		currentDBImage.webServices = webServices;
		updateTransactionImage();
  }

  private void autoUpdate() throws Exception {
	if (underConstruction) {
		return;
	}
	
	// Changing a deleted object is an error rather than being ignored.
	if (deleted) {
		throw new InvalidStateException("User is deleted!");
	}
		
	dirty = true;

	// When the transaction has taken the update, it is written later and nothing is saved now.
	if (deferUpdate()) {
		return;
	}
	if (!holdUpdate && autoUpdate  ) {
		save();
	}
  }

  /**
   * Forces a save of an unsaved object even while holdUpdate is set, restoring the previous hold
   * afterwards.
   */
  public void assureStorage() throws Exception {
		if (!stored && !updateDefered) {
			//
			// Assure a fixed id !!
			//
			boolean pre = holdUpdate;
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
			return;
		}
  }


  /**
   * An unsaved object is only flagged; a stored one captures its image, joins the transaction so
   * rollback can undo the delete, and has its row removed by key through the manager.
   */
  public void delete() throws Exception{
	if (deleted) {
		return;
	}
	if (stored) {
		ConnectionProvider provider = getConnectionProvider();
		if (currentDBImage == null) {
			updateDBImage();
		}
		if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
			((AtomicDBTransaction) provider).addListener(this);
			participatingInTransaction = true;
			updateDefered = false;
		}
		((UserManager_Impl) nl.quarara.emap.db.impl.UserManager_Impl.getInstance(dbd)).removeByPrimaryKey(getUserId());
	}
	deleted = true;
  }

  /**
   * Pending changes are saved first so reloading does not discard them; a missing row is reported
   * as deleted by another user.
   */
  public void refreshData() throws Exception {
		save();
		relationalCache = null;
		ResultSet rs = null;
		try {
			rs = ((UserManager_Impl) nl.quarara.emap.db.impl.UserManager_Impl.getInstance(dbd)).getResultSet((String) getPrimaryKey());
			loadData(rs);
		} catch (nl.quarara.jsql.exception.FinderException e) {
			throw new nl.quarara.jsql.exception.DeletedException("Deleted by other user");
		} finally {
			if (rs != null) {
			try {
				rs.close();
			} catch (Exception e) {
				nl.quarara.jeelog.Log.error(e.getMessage());
			}
		}
		}

  }

  /**
   * The hash is computed once from the database id and userId and kept, so a later id change does
   * not change it; a computed value of zero is recomputed on every call.
   */
  public int hashCode() {
	if (hashCode == 0) {
		try {
			// Reads the field directly rather than getUserId, so hashing never triggers a save.
			hashCode = new String("-489539480_" + dbd.getDBId() + ":" + userId).hashCode();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
    return hashCode;
  }


  public UserDataBean getDataBean() throws Exception {
	return getDataBean(null);
  }
  
  public UserDataBean getUserDataBean() throws Exception {
	return getDataBean(null);
  }

  private UserDataBean getDataBean(UserDataBean bean) throws Exception {
	if (bean == null) {
		bean = new UserDataBean();
	}
      bean.setUserId(getUserId());
      bean.setDescription(getDescription());
      bean.setAdmin(getAdmin());
      bean.setWebServices(getWebServices());
	return bean;
  }


  /**
   * Equal when the ids match, the classes are identical and both use the same database id; any
   * exception from getUserId is rethrown unchecked.
   */
  public boolean equals(Object object) {
	try {
		if (object == null || !(object instanceof User_Impl)) {
			return false;
		}
		User_Impl bo = (User_Impl) object;
		if (bo.getUserId() == null) {
			if (getUserId() != null) {
				return false;
			}
		} else {
			if (!bo.getUserId().equals(getUserId() )) {
				return false;
			}
		}
		if (bo.getClass() != getClass()) {
			return false;
		}
		if (bo.getDBId() == getDBId() ) {
			return true;
		}
		return false;
	} catch (Exception e) {
		throw new RuntimeException(e.getMessage());
	}
  }

  	public void update(UserDataBean bean) throws Exception {
		set(bean);
   	 }

  	/**
  	 * Each setter runs with holdUpdate set, so none saves on its own; the previous hold is
  	 * restored even on failure and a single autoUpdate follows.
  	 */
  	public void set(UserDataBean bean) throws Exception {
		preSet();
		boolean pre = holdUpdate;
		try {
			holdUpdate = true;
			setUserId (bean.getUserId());
			setDescription (bean.getDescription());
			setAdmin (bean.getAdmin());
			setWebServices (bean.getWebServices());
		} catch (Exception e) {
			throw e;
		} finally {
			holdUpdate = pre;
		}
		autoUpdate();
    }

  /**
   * Inserts an unsaved object, updates a dirty one and does nothing otherwise.
   */
  public void save() throws Exception {
	if ( deleted) {
		throw new InvalidStateException(-1, "User is deleted!");
	}
    	if (!stored) {
    		insert();
    	} else if (dirty) {
    		update();
    	}
 	updateDefered = false;
  }

  /**
   * Optimistic update: the row is matched on all four old values from currentDBImage, not on the
   * key alone.
   */
  private void update() throws Exception {
	ConnectionProvider provider = getConnectionProvider();
	DBMapping mapping = provider.getDBMapping();
    	DBConnection dbc = null;
	if (provider instanceof AtomicDBTransaction) {
		dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
	} else {
		dbc = provider.getConnection();
	}
	DBImage image = currentDBImage;
	// Key under which the connection caches the prepared statement, so the SQL is built only on
	// first use.
	StringBuffer key = new StringBuffer("nl.quarara.emap.db.User.save");
   	try {
	 	 PreparedStatement prep = dbc.getPreparedStatement(key.toString());
        		int n;
    	if (prep == null) {
           		prep = dbc.getPreparedStatement(key.toString(),
    								   " UPDATE " + provider.getPrefix()+ pmd.getTableName(provider) + " SET " + 
									pmd.getFieldName("UserId", provider) + " = ? " + 		", " + 
									pmd.getFieldName("Description", provider) + " = ? " + 		", " + 
									pmd.getFieldName("Admin", provider) + " = ? " + 		", " + 
									pmd.getFieldName("WebServices", provider) + " = ? " + 				" WHERE " + 
									pmd.getFieldName("UserId", provider) + " = ? " + " AND  " + 
									pmd.getFieldName("Description", provider) + " = ? " + " AND  " + 
									pmd.getFieldName("Admin", provider) + " = ? " + " AND  " + 
									pmd.getFieldName("WebServices", provider) + " = ? " );
		}

	// The first four parameters are the new values and the last four the image; for example,
	// changing description from "a" to "b" sets Description = "b" WHERE Description = "a".
	int parmIndex = 1;

		prep.setObject(parmIndex ++, userId, mapping.getJDBCTypeFor("String") );
		prep.setObject(parmIndex ++, description, mapping.getJDBCTypeFor("String") );
		prep.setObject(parmIndex ++, new Boolean(admin), mapping.getJDBCTypeFor("boolean") );
		prep.setObject(parmIndex ++, new Boolean(webServices), mapping.getJDBCTypeFor("boolean") );
		prep.setObject(parmIndex ++, image.userId, mapping.getJDBCTypeFor("String") );
		prep.setObject(parmIndex ++, image.description, mapping.getJDBCTypeFor("String") );
		prep.setObject(parmIndex ++, new Boolean(image.admin), mapping.getJDBCTypeFor("boolean") );
		prep.setObject(parmIndex ++, new Boolean(image.webServices), mapping.getJDBCTypeFor("boolean") );

		n = prep.executeUpdate();

		// No row matched, so the row was changed or removed elsewhere; the fields are restored
		// from the transaction snapshot, if any, before failing.
		if (n == 0) {
		    	rollback(true);

			throw new UpdateException("User modified by other user!",this);
		}
 
		// The image now matches the row, so the next update finds it.
		updateDBImage();
		dirty = false;
		stored = true;
		// Registers once so the transaction calls commit or rollback on this object.
		if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
			((AtomicDBTransaction) provider).addListener(this);
			participatingInTransaction = true;
		}
	} catch (Exception e) {
		// JSQLExceptions such as UpdateException are rethrown without logging.
		if (!(e instanceof JSQLException)) {
			nl.quarara.jeelog.Log.error( e.getMessage());
		}
		throw e;
	} finally {
		// The connection goes back to the provider on success and on failure.
		provider.returnConnection(dbc);
	}
  }

  private void insert() throws Exception {
	ConnectionProvider provider = getConnectionProvider();
	DBMapping mapping = provider.getDBMapping();
	// Set before the insert so the snapshot taken inside updateDBImage records it; reset to false
	// if the insert fails.
	stored = true;
    DBConnection dbc = null;
	if (provider instanceof AtomicDBTransaction) {
		dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
	} else {
		dbc = provider.getConnection();
	}
	try {
	 	 PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.User.insert");

    	if (prep == null) {
           		prep = dbc.getPreparedStatement("nl.quarara.emap.db.User.insert",
				"INSERT INTO " + provider.getPrefix()+ pmd.getTableName(provider) + " ( " + 
    									pmd.getFieldName("UserId", provider) + 		", " + 
    									pmd.getFieldName("Description", provider) + 		", " + 
    									pmd.getFieldName("Admin", provider) + 		", " + 
    									pmd.getFieldName("WebServices", provider) +					") VALUES " + 
    						"(?,?,?,?)"
				);
		}
		prep.setObject(1, userId, mapping.getJDBCTypeFor("String"));
		prep.setObject(2, description, mapping.getJDBCTypeFor("String"));
		prep.setObject(3, new Boolean(admin), mapping.getJDBCTypeFor("boolean"));
		prep.setObject(4, new Boolean(webServices), mapping.getJDBCTypeFor("boolean"));

		prep.executeUpdate();

		updateDBImage();
		// The snapshot just taken recorded stored as true; setting it to false makes a rollback
		// treat the object as never saved and drop it from the cache.
		if (!participatingInTransaction && transactionImage != null) {
			transactionImage.stored = false;
		}

		dirty = false;
		// Only a successfully inserted object enters the persistence cache.
		DBPersistenceManager.cache(this);
		if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
			((AtomicDBTransaction) provider).addListener(this);
			participatingInTransaction = true;
		}
	} catch (nl.quarara.jsql.exception.CreateException e) {
		// CreateException is rethrown without logging, unlike other failures.
		stored = false;
		throw e;
	} catch (Exception e) {
		stored = false;
		nl.quarara.jeelog.Log.error( e.getMessage());
		throw e;
	} finally {
		provider.returnConnection(dbc);
	}

  }

//
// TRANSACTION SUPPORT !!
//
  public void preSet() throws Exception {
	if (underConstruction) {
		return;
	}
	validateProvider(); 
	if (currentDBImage == null && stored) {
		updateDBImage();
	}
	dirty = true;
  }



  private void validateProvider() throws Exception {
	ConnectionProvider provider = getConnectionProvider();
	if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction) provider).isActive()) {
		throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
	}
  }

  protected void updateTransactionImage() throws Exception {
	updateTransactionImage(false);
  }

  /**
   * Only applies with an AtomicDBTransaction; without forse the snapshot is taken once per
   * transaction, and commit forces a refresh.
   */
  protected void updateTransactionImage(boolean forse) throws Exception {
	ConnectionProvider provider = getConnectionProvider();
	if ((transactionImage == null || forse) && provider instanceof AtomicDBTransaction) {
		if (transactionImage == null) {
			transactionImage = new TransactionImage();
		}
		if (transactionImage.dbImage == null) {
			transactionImage.dbImage = new DBImage();
		}
 		transactionImage.dbImage.userId = currentDBImage.userId; 		transactionImage.dbImage.description = currentDBImage.description; 		transactionImage.dbImage.admin = currentDBImage.admin; 		transactionImage.dbImage.webServices = currentDBImage.webServices;
		transactionImage.stored = stored;
		transactionImage.deleted = deleted;
	}
  }

  /**
   * Clears the relation cache and deferral; with no snapshot nothing else changes. The image is
   * always restored, and the fields only when includeBOFields is true.
   */
  public void rollback(boolean includeBOFields) throws Exception{
	if (relationalCache != null) {
		relationalCache.clear();
	}
	updateDefered = false;
	//
	// No transaction started
	// 
	if (transactionImage == null) {
		// 
		// Do nothing
		//
		return;
	}
 		currentDBImage.userId = transactionImage.dbImage.userId; 		currentDBImage.description = transactionImage.dbImage.description; 		currentDBImage.admin = transactionImage.dbImage.admin; 		currentDBImage.webServices = transactionImage.dbImage.webServices;
	
	if (includeBOFields) {
 		userId = transactionImage.dbImage.userId; 		description = transactionImage.dbImage.description; 		admin = transactionImage.dbImage.admin; 		webServices = transactionImage.dbImage.webServices;
	}
	stored = transactionImage.stored;
	deleted = transactionImage.deleted;
	participatingInTransaction = false;
	// An object that had no row when the transaction began leaves the cache again.
	if (!stored) {
		DBPersistenceManager.removeFromCache(this);
	}
  }

  /**
   * A deleted object leaves the cache; any other object gets a forced snapshot, so a later
   * rollback returns to the committed state.
   */
  public void commit() throws Exception {
	if (deleted) {
		DBPersistenceManager.removeFromCache(this);
	} else {
		updateTransactionImage(true);
	}

	participatingInTransaction = false;
	updateDefered = false;
  }

  public PersistenceMetaData getPersistenceMetaData() {
	return pmd;
  }

  public  boolean isDeleted() {
    return deleted;
  }

  public int getDBId() {
	return dbd.getDBId();
  }

  public DBData getDBData() {
	return dbd;
  }

  
  /**
   * Returns false when deferral is off or the provider is not an AtomicDBTransaction; otherwise it
   * registers with the transaction once and reports true.
   */
  protected boolean deferUpdate() throws Exception {
	if (!deferUpdates) {
		return false;
	}
	if (!updateDefered) {
	    	ConnectionProvider provider = getConnectionProvider();
        		if (provider instanceof AtomicDBTransaction) {
    			((AtomicDBTransaction) provider).setDeferedForUpdate(this);
    			updateDefered = true;
    		}
	}
	return updateDefered;
  }

  protected boolean isCachedRelation(String relation) {
	return relationalCache == null ? false : relationalCache.containsKey(relation);
  }
  
  /**
   * When relation caching is off, the object is returned without being stored; lists are fixated
   * before caching.
   */
  public Object addCachedRelationObject(String relation, Object object) {
	if (!cacheRelations) {
		return object;
	}
	if (relationalCache == null) {
		relationalCache = new HashMap();
	} 
	if (object instanceof ArrayListImpl) {
		((ArrayListImpl) object).fixate();
	}
	relationalCache.put(relation, object);
	return object;
  }

  /**
   * Deleted objects are filtered out on read: a single deleted object gives null, and a list is
   * returned as a filtered copy.
   */
  protected Object getCachedRelationObject(String relation) {
	if (relationalCache == null) {
		return null;
	}
	Object o = relationalCache.get(relation);
	if (o instanceof BusinessObject_Impl) {
		return ((BusinessObject_Impl) o).isDeleted() ? null : o;
	}
	if (o instanceof ArrayListImpl) {
		ArrayList list = ((ArrayListImpl) o).getBaseCopy();
		for (int x = 0; x < list.size(); x++) {
			if (((BusinessObject_Impl) list.get(x)).isDeleted()) {
				// x is stepped back so the element shifted into this slot is checked; for [A
				// deleted, B], A is removed and B is checked at index 0.
				list.remove(x--);
			}
		}
		return  list;
	}
	return o;
  }
  
  public void clearCachedRelation(String relation) {
	if (relationalCache != null) {
		relationalCache.remove(relation);
	}
  }

  /**
   * Row values used for the optimistic WHERE clause and for restoring state.
   */
  private final static class DBImage implements Serializable {
	private String userId; 	private String description; 	private boolean admin; 	private boolean webServices;
  }
  
  /**
   * State at the start of a transaction: row values plus the stored and deleted flags that
   * rollback restores.
   */
  private final static class TransactionImage implements Serializable {
	private DBImage dbImage;
	boolean stored;
	boolean deleted;
  }
}
