/*
 * Persists one table row holding an action id, a user id, a token and a key, with table and column
 * names taken from PersistenceMetaData for the current connection provider. Each setter skips
 * unchanged values, calls preSet to snapshot the last stored values into a DB image, assigns the
 * field, then calls autoUpdate, which marks the object dirty and saves at once unless the save is
 * deferred to an AtomicDBTransaction or held back by set(bean). save inserts the first time; after
 * that it runs an UPDATE whose WHERE clause matches the DB image, and it fails if no row matches.
 * Under an AtomicDBTransaction the object registers as a listener and keeps a TransactionImage, so
 * commit and rollback can adopt or restore its state. Related objects may be cached per object in
 * a map.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.WebServicesAction;
import nl.quarara.emap.db.WebServicesActionDataBean;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

/**
 * Lifecycle flags (stored, dirty, deleted, updateDefered, participatingInTransaction) together
 * decide whether a write becomes an INSERT, an UPDATE, a deferred write or an error.
 */
public class WebServicesAction_Impl implements WebServicesAction, BusinessObject_Impl, DBTransactionListener {
	private static final String APPLICATION = "emap";
	/**
	 * Shared by all instances; it turns logical field names such as "WebServicesKey" into the
	 * table and column names for a given provider.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataWebServicesAction.getInstance();
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();
	protected static final boolean verbose = Log.debug();
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	protected static final boolean autoUpdate = true;
	/**
	 * When false, addCachedRelationObject stores nothing, so isCachedRelation stays false and
	 * getCachedRelationObject returns null.
	 */
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	/**
	 * When true and the provider is an AtomicDBTransaction, autoUpdate hands the object to the
	 * transaction instead of saving at once.
	 */
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
	/**
	 * Set once the object is registered with a transaction for a deferred write; save, commit and
	 * rollback clear it, and while it is set assureStorage returns early.
	 */
	protected boolean updateDefered;
	/**
	 * While true, autoUpdate marks the object dirty but does not save; set(bean) uses it so that
	 * several field changes end in a single write.
	 */
	protected boolean holdUpdate;
	/**
	 * save runs an UPDATE only when this is true; a successful insert or update clears it.
	 */
	protected boolean 	dirty;
	/**
	 * True once a row exists for this object, either written by insert or read through the
	 * ResultSet constructor; it decides INSERT versus UPDATE in save.
	 */
	protected boolean 	stored;
	protected boolean 	deleted;
	/**
	 * Turns preSet and autoUpdate into no-ops, so constructors can fill fields without database
	 * access.
	 */
	protected boolean 	underConstruction;
	/**
	 * Keeps the object from being added as a transaction listener twice; commit and rollback reset
	 * it.
	 */
	protected boolean 	participatingInTransaction;
	/**
	 * Lazily computed hash; 0 means not computed yet.
	 */
	protected int hashCode;
	/**
	 * Transient, so cached relations are not serialized with the object.
	 */
	protected transient HashMap relationalCache;
	
	// DB image
	private TransactionImage transactionImage;
	/**
	 * Values as last written to or read from the row; update uses them as WHERE criteria. loadData
	 * sets it to null, and the next preSet takes a new snapshot.
	 */
	private DBImage  currentDBImage;
	
	// Attributes
	protected DBData dbd;
	protected long webServicesActionId;
	/**
	 * Setters turn null into "", so this field holds null only if a result set returns SQL NULL.
	 */
	protected String webServicesUserId;
	protected long webServicesToken;
	protected long webServicesKey;

	// ==== Construction =============================================
	protected WebServicesAction_Impl() throws Exception {
		// Uses the default DBData registered for the "emap" application.
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected WebServicesAction_Impl(DBData _dbd) throws Exception {
		dbd = _dbd;
		// Fields start at 0 and ""; the object is not stored and no row is written yet.
		initializeTheImplementationClass();		
	}

	protected WebServicesAction_Impl(DBData _dbd, long _webServicesActionId) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();		
		try {
			// setWebServicesActionId calls the getter, which calls assureStorage; with this flag
			// set, autoUpdate returns at once, so construction never inserts a row.
			underConstruction = true;
			setWebServicesActionId(_webServicesActionId);				
		}
		finally	{
			// Reset in finally so that a failing setter does not leave the object permanently
			// silent.
			underConstruction = false;
		}
	}

	protected WebServicesAction_Impl(DBData _dbd, WebServicesActionDataBean bean) throws Exception {
		dbd = _dbd;		
		// Compares the exact class name, so subclasses of the data bean are rejected as well.
		if(!bean.getClass().getName().equals("nl.quarara.emap.db.WebServicesActionDataBean")) throw new IllegalArgumentException("JSQL: Tried to instantiate WebServicesAction with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.WebServicesActionDataBean instead !");
		initializeTheImplementationClass();

		try {
			underConstruction = true;

			setWebServicesActionId(bean.getWebServicesActionId());
			setWebServicesUserId(bean.getWebServicesUserId());
			setWebServicesToken(bean.getWebServicesToken());
			setWebServicesKey(bean.getWebServicesKey());
		}
		finally	{
			underConstruction = false;
		}
	}

	/**
	 * Rows read from a result set are marked stored, so a later save runs an UPDATE and not an
	 * INSERT.
	 */
	public WebServicesAction_Impl(DBData _dbd, ResultSet rs) throws Exception {
		dbd = _dbd;		
		loadData(rs);
		stored = true;
	}
	

	/**
	 * Resets defaults first, then reads each column under the name the metadata gives for this
	 * provider.
	 */
	public void loadData(ResultSet rs) throws Exception	{
		initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();
		webServicesActionId = rs.getLong(pmd.getFieldName("WebServicesActionId", provider));
		webServicesUserId = rs.getString(pmd.getFieldName("WebServicesUserId", provider));
		webServicesToken = rs.getLong(pmd.getFieldName("WebServicesToken", provider));
		webServicesKey = rs.getLong(pmd.getFieldName("WebServicesKey", provider));
		currentDBImage = null;
	}

	/**
	 * Looked up on each call; whether it is an AtomicDBTransaction changes how saving, deleting,
	 * committing and validating behave.
	 */
	protected ConnectionProvider getConnectionProvider() throws Exception {
		return (nl.quarara.jsql.sql.ConnectionProvider)DBPersistenceManager.getConnectionProvider(dbd);	
	}
	
	// ==== Get methods ================================================
	

	/**
	 * Get the value of PrimaryKey. <br>
	 * Gets the value of the persistent field PrimaryKey identified by webServicesActionId.
	 * 
	 */
	public Object getPrimaryKey() throws Exception {
		// Goes through the getter, so asking for the key of a new, unstored object can insert it
		// first; refreshData casts the result back to Long.
		return new Long(getWebServicesActionId());
	}

	/**
	 * Get the value of WebServicesActionId. <br>
	 * Gets the value of the persistent field WebServicesActionId.
	 * 
	 * @return webServicesActionId
	 */
	public long getWebServicesActionId() throws Exception {
		// Reading the id of an unsaved object first makes sure it is persisted, unless it is
		// deferred or under construction.
		assureStorage();
		return webServicesActionId;
	}

	/**
	 * Get the value of WebServicesUserId. <br>
	 * Gets the value of the persistent field WebServicesUserId.
	 * 
	 * @return webServicesUserId
	 */
	public String getWebServicesUserId() throws Exception {
		// Plain field read with no storage check, unlike getWebServicesActionId.
		return webServicesUserId;
	}

	/**
	 * Get the value of WebServicesToken. <br>
	 * Gets the value of the persistent field WebServicesToken.
	 * 
	 * @return webServicesToken
	 */
	public long getWebServicesToken() throws Exception {
		return webServicesToken;
	}

	/**
	 * Get the value of WebServicesKey. <br>
	 * Gets the value of the persistent field WebServicesKey.
	 * 
	 * @return webServicesKey
	 */
	public long getWebServicesKey() throws Exception {
		return webServicesKey;
	}

	// ==== Set methods ================================================

	/**
	 * Set the WebServicesActionId. <br>
	 * Sets the value of the persistent field webServicesActionId.
	 * 
	 * @param _webServicesActionId new value of the field webServicesActionId
	 * 
	 */
	public void setWebServicesActionId(long _webServicesActionId) throws Exception {
		// An equal value returns without marking the object dirty; the getter call may still
		// insert a new object first.
		if(_webServicesActionId == getWebServicesActionId()) return;
		// preSet runs before the assignment so that the DB image captures the old value.
		preSet();
		webServicesActionId = _webServicesActionId;
		// Runs after the assignment, so any immediate save writes the new value.
		autoUpdate();
	}

	/**
	 * Set the WebServicesUserId. <br>
	 * Sets the value of the persistent field webServicesUserId.
	 * 
	 * @param _webServicesUserId new value of the field webServicesUserId
	 * 
	 */
	public void setWebServicesUserId(String _webServicesUserId) throws Exception {
		// Normalising null to "" keeps the field non-null and makes the equals call below safe.
		if(_webServicesUserId == null) _webServicesUserId = "";
		if(_webServicesUserId.equals(getWebServicesUserId())) return;
		preSet();
		webServicesUserId = _webServicesUserId;
		autoUpdate();
	}

	/**
	 * Set the WebServicesToken. <br>
	 * Sets the value of the persistent field webServicesToken.
	 * 
	 * @param _webServicesToken new value of the field webServicesToken
	 * 
	 */
	public void setWebServicesToken(long _webServicesToken) throws Exception {
		if(_webServicesToken == getWebServicesToken()) return;
		preSet();
		webServicesToken = _webServicesToken;
		autoUpdate();
	}

	/**
	 * Set the WebServicesKey. <br>
	 * Sets the value of the persistent field webServicesKey.
	 * 
	 * @param _webServicesKey new value of the field webServicesKey
	 * 
	 */
	public void setWebServicesKey(long _webServicesKey) throws Exception {
		if(_webServicesKey == getWebServicesKey()) return;
		preSet();
		webServicesKey = _webServicesKey;
		autoUpdate();
	}

	// ==== Impl functions ==============================================

	/**
	 * Resets all attributes to their default values.
	 */
	private void initializeTheImplementationClass() throws Exception {
		 // Defaults used for new objects and before each loadData.
		 webServicesActionId = 0L;
		 webServicesUserId = "";
		 webServicesToken = 0L;
		 webServicesKey = 0L;
	}

	/** 
	 * Store current attributes as DBImage
	 */
	protected void updateDBImage() throws Exception {
	// Called after a successful write, so the image always matches the row as now stored.
	if(currentDBImage == null) currentDBImage = new DBImage();
	currentDBImage.webServicesActionId = webServicesActionId;
	currentDBImage.webServicesUserId = webServicesUserId;
	currentDBImage.webServicesToken = webServicesToken;
	currentDBImage.webServicesKey = webServicesKey;
	// Unforced, so only the first snapshot in a transaction becomes the rollback image.
	updateTransactionImage();
	}

	/**
	 * Stores this object in the persistent storage.
	 * 
	 */
	private void autoUpdate() throws Exception {
		// Constructors set fields through setters; nothing is saved or checked then.
		if(underConstruction) return;
		// Changes to a deleted object fail here instead of reaching the database.
		if(deleted) throw new InvalidStateException("WebServicesAction is deleted!");
		dirty = true;
		// Saves now unless deferUpdate registered the object with the transaction or holdUpdate is
		// set; for example, set(bean) changing three fields saves once, after all of them.
		if(!deferUpdate() && !holdUpdate) save();
	}

	/**
	 * Ensure that this BusinessObject is persisted.<br>
	 * 
	 */
	public void assureStorage() throws Exception {
		// Nothing to do if the row exists or a deferred write is already pending.
		if(stored || updateDefered) return;
		// holdUpdate is lifted for this call so that a pending insert happens even inside
		// set(bean), then restored to its prior value.
		boolean pre = holdUpdate;
		holdUpdate = false;
		autoUpdate();
		holdUpdate = pre;
	}

	/** 
	 * Deletes the current Attributes from the storage medium
	 */
	public void delete() throws Exception {
		// Deleting twice is a no-op.
		if(deleted) return;
		// An object that was never stored is only flagged; no database call is made.
		if(stored) {
			ConnectionProvider provider = getConnectionProvider();
			// Joins the transaction so that commit or rollback reaches this object; any pending
			// deferred write is cleared.
			if(!participatingInTransaction && provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).addListener(this);;
				participatingInTransaction = true;
				updateDefered = false;
			}
			((WebServicesActionManager_Impl)WebServicesActionManager_Impl.getInstance(dbd)).removeByPrimaryKey(getWebServicesActionId());
		}
		// From now on autoUpdate and save throw InvalidStateException.
		deleted = true;
	}

	/** 
	 * Saves and reloads the current Attributes from the storage medium
	 */
	public void refreshData() throws Exception {
		// Writes pending changes first so that the reload does not discard them; throws if the
		// object is deleted.
		save();
		// Related objects may no longer match the reloaded row, so the whole relation cache is
		// dropped.
		relationalCache = null;
		ResultSet rs = null;
		try{
			// A FinderException means the row no longer exists and is reported as
			// DeletedException.
			rs = ((WebServicesActionManager_Impl)WebServicesActionManager_Impl.getInstance(dbd)).getResultSet
					((Long)getPrimaryKey());
			loadData(rs);
		}
		catch (FinderException e) {
			throw new DeletedException("Deleted by other user");
		}
		finally	{
			// The result set is closed on every path; errors from close are logged rather than
			// thrown.
			if (rs != null)	{
				try	{
					rs.close();
				}
				catch (Exception e)	 {
					Log.error(e.getMessage());
				}
			}
		}
	}


	/** 
	 * Generate hascode 
	 */
	public int hashCode() {
		// Computed from the database id and the action id on first use and kept afterwards, so
		// later id changes do not alter it.
		if(hashCode == 0) {
			try {
				// Combines a fixed class token, the database id and the action id, e.g.
				// "-785102037_" + 3 + ":" + 42 gives "-785102037_3:42".
				hashCode = new String("-785102037" + "_" + dbd.getDBId() + ":" + webServicesActionId).hashCode();
			}
			catch(Exception e) { throw new RuntimeException(e.getMessage());};
		}
		return hashCode;
	}

    /**
     * Return a WebServicesActionDataBean object containing the values of this Object.
     * 
     */
    public nl.quarara.emap.db.WebServicesActionDataBean getDataBean() throws Exception {
        // Always copies into a new bean.
        return getDataBean(null);
    }
	/**
     * Return a WebServicesActionDataBean object containing the values of this Object.
     * 
     */
    public nl.quarara.emap.db.WebServicesActionDataBean getWebServicesActionDataBean() throws Exception {
        return getDataBean(null);
    }
    /**
     * Return a WebServicesActionDataBean object containing the values of this Object.
     * If the argument dataBean is already instantiated (not null) column valus will be
     * copied into it instead of into a new instance.
     * 
     */
    private nl.quarara.emap.db.WebServicesActionDataBean getDataBean(nl.quarara.emap.db.WebServicesActionDataBean dataBean) throws Exception {
    	// A new bean is made unless one is supplied; the id getter may insert an unstored object
    	// first.
    	if(dataBean == null) dataBean = new nl.quarara.emap.db.WebServicesActionDataBean();
    	dataBean.setWebServicesActionId(getWebServicesActionId());
    	dataBean.setWebServicesUserId(getWebServicesUserId());
    	dataBean.setWebServicesToken(getWebServicesToken());
    	dataBean.setWebServicesKey(getWebServicesKey());
        return dataBean;
    }

	/** 
	 * Tests if two WebServicesAction_Impl are equal.
	 */
	public boolean equals(Object object) {
		try {
			// Equal only when ids match, the runtime classes are the same and both use the same
			// database id; getter exceptions become RuntimeException.
			if (object == null || !(object instanceof WebServicesAction_Impl)) return false;
			WebServicesAction_Impl bo = (WebServicesAction_Impl) object;
			if (bo.getWebServicesActionId() != this.getWebServicesActionId()) return false;
			if(bo.getClass() != this.getClass()) return false;
			if(bo.getDBId() == this.getDBId()) return true;
			return false;
		}
		catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

    /**
     * Modifies all attributes with those in the bean
     * 
     */
    public void update(nl.quarara.emap.db.WebServicesActionDataBean bean) throws Exception {
    	set(bean);
    }

    /**
     * Modifies all attributes with those in the bean
     * 
     */
    public void set(nl.quarara.emap.db.WebServicesActionDataBean bean) throws Exception {
		// Called once up front, so an inactive transaction is rejected and the DB image is
		// snapshotted before any field changes.
		preSet();
		boolean pre = holdUpdate;
		try {
			// While held, each setter marks the object dirty but skips its own save.
			holdUpdate  = true;
			setWebServicesActionId(bean.getWebServicesActionId());
			setWebServicesUserId(bean.getWebServicesUserId());
			setWebServicesToken(bean.getWebServicesToken());
			setWebServicesKey(bean.getWebServicesKey());
		}
		catch(Exception e) { throw e; }
		finally { holdUpdate = pre; }
    	// One autoUpdate after all fields, so at most one write; if the caller already held
    	// updates, the restored hold also suppresses this save.
    	autoUpdate();
    }

	/** 
	 * Saves the current Attributes to the storage medium
	 */
	public void save() throws Exception {
		// Error code -1 distinguishes this from the message-only exception thrown in autoUpdate.
		if(deleted) throw new InvalidStateException(-1, "WebServicesAction is deleted!");

		// A stored object that is not dirty causes no database call.
		if(!stored) insert();
		else if(dirty) update();
		// Cleared so that the next change can register a new deferred write.
		updateDefered = false;
	}

	/**
	 * Updates the stored row, matching on the last known DB image.
	 */
	private void update() throws Exception {

		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		// Inside an AtomicDBTransaction the connection comes from the transaction, so the UPDATE
		// is part of it.
		if(provider instanceof AtomicDBTransaction) dbc = (DBConnection)((AtomicDBTransaction) provider).getConnectionForUpdate(this);
		else dbc = (DBConnection)provider.getConnection();
		// The old values the WHERE clause must match.
		DBImage image = currentDBImage;
		StringBuffer key = new StringBuffer("nl.quarara.emap.db.WebServicesAction.save");

		try {
			// Prepared statements are cached on the connection under this key and built only on
			// the first use.
			PreparedStatement prep = (PreparedStatement)dbc.getPreparedStatement(key.toString());
			if(prep == null) {
				prep = (PreparedStatement)dbc.getPreparedStatement(
						key.toString(),
						" UPDATE " + provider.getPrefix() +  pmd.getTableName(provider)  + " SET " + pmd.getFieldName("WebServicesActionId", provider) + " = ? , " + pmd.getFieldName("WebServicesUserId", provider) + " = ? , " + pmd.getFieldName("WebServicesToken", provider) + " = ? , " + pmd.getFieldName("WebServicesKey", provider) + " = ?  WHERE " +  pmd.getFieldName("WebServicesActionId", provider) + " = ?  AND  " +  pmd.getFieldName("WebServicesUserId", provider) + " = ?  AND  " +  pmd.getFieldName("WebServicesToken", provider) + " = ?  AND  " +  pmd.getFieldName("WebServicesKey", provider) + " = ? "
						);
			}

			// Parameters 1–4 are the new values for SET and 5–8 the old image values for WHERE;
			// e.g. changing the token from 5 to 9 sets token 9 where token is 5 and the other
			// three columns equal their old values.
			int parmIndex=1;
			prep.setObject(parmIndex++, new Long(webServicesActionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, webServicesUserId, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Long(webServicesToken), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(webServicesKey), mapping.getJDBCTypeFor("long"));

			prep.setObject(parmIndex++, new Long(image.webServicesActionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, image.webServicesUserId, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Long(image.webServicesToken), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.webServicesKey), mapping.getJDBCTypeFor("long"));
			int n = prep.executeUpdate();
			// No matching row means the row changed or vanished since the image was taken; fields
			// and image roll back to the transaction image before the UpdateException.
			if(n == 0) {
				rollback(true);
				throw new UpdateException("WebServicesAction modified by other user!", this);
			}
			// The image now holds the new values, so the next update matches on them.
			updateDBImage();
			dirty = false;
			stored = true;

			// Registers only once per transaction so that commit and rollback reach the object.
			if(provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);;
				participatingInTransaction = true;
			}
		}
		catch(Exception e) { if(!(e instanceof JSQLException)) Log.error(e.getMessage()); throw e; }
		finally {
			// The connection is returned on success and on failure.
			provider.returnConnection(dbc);
		}
	}

	/**
	 * Inserts the current attributes as a new row.
	 */
	private void insert() throws Exception {

		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();

		// Set before the write; both catch branches reset it to false if the insert fails.
		stored = true;
		DBConnection dbc;
		if(provider instanceof AtomicDBTransaction) dbc = (DBConnection)((AtomicDBTransaction) provider).getConnectionForUpdate(this);
		else dbc = (DBConnection)provider.getConnection();
		try {
			// Cached on the connection under a fixed key, like the UPDATE statement.
			PreparedStatement prep = (PreparedStatement)dbc.getPreparedStatement("nl.quarara.emap.db.WebServicesAction.insert");
			if(prep == null) {
				prep = (PreparedStatement)dbc.getPreparedStatement(
						"nl.quarara.emap.db.WebServicesAction.insert",
						"INSERT INTO " + provider.getPrefix() +  pmd.getTableName(provider)  + " ( " +  pmd.getFieldName("WebServicesActionId", provider)  + ", " +  pmd.getFieldName("WebServicesUserId", provider)  + ", " +  pmd.getFieldName("WebServicesToken", provider)  + ", " +  pmd.getFieldName("WebServicesKey", provider) + ") VALUES (?,?,?,?)"
						);
			}
			
			prep.setObject(1, new Long(webServicesActionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(2, webServicesUserId, mapping.getJDBCTypeFor("String"));
			prep.setObject(3, new Long(webServicesToken), mapping.getJDBCTypeFor("long"));
			prep.setObject(4, new Long(webServicesKey), mapping.getJDBCTypeFor("long"));
			prep.executeUpdate();
			// The transaction image must record the state before the insert.
			stored = false;
			// With stored false here, a later transaction rollback marks the object unstored and
			// removes it from the persistence cache.
			updateDBImage();
			stored = true;
			dirty = false;
			// Registers the newly stored object in the persistence manager cache.
			DBPersistenceManager.cache(this);

			if(provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);;
				participatingInTransaction = true;
			}
		}
		catch(CreateException e) { stored = false; throw e; }
		catch(Exception e) { stored = false; Log.error(e.getMessage()); throw e; }
		finally { 
			provider.returnConnection(dbc); 
		}
	}

	/**
	 * Forward Atributes to DBImage and DBTransactionImage
	 */
	public void preSet() throws Exception {
		// Skipped during construction, like autoUpdate.
		if(underConstruction) return;
		// Fails before any field is changed if the transaction is inactive.
		validateProvider();
		// Snapshots only stored objects that have no image yet, such as freshly loaded ones; an
		// unstored object has no row to match.
		if(currentDBImage == null && stored) updateDBImage();
		dirty = true;
	}

	/**
	 * Fails when a transaction is set but not active.
	 */
	private void validateProvider() throws Exception {
		// A provider that is not an AtomicDBTransaction always passes.
		ConnectionProvider cp = getConnectionProvider();
		if(cp instanceof AtomicDBTransaction && !((AtomicDBTransaction) cp).isActive()) 
			throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
	}

	/** 
	 * Updates current TransactionImage
	 */
	protected	void updateTransactionImage() throws Exception {
		// Unforced: an existing transaction image is kept.
		updateTransactionImage(false);
	}

	/** 
	 * Updates current TransactionImage
	 */
	protected	void updateTransactionImage(boolean forse) throws Exception {
		ConnectionProvider provider = getConnectionProvider();		
		// Only AtomicDBTransaction providers keep an image; forse = true, used by commit,
		// overwrites an existing one.
		if((transactionImage != null && !forse) || !(provider instanceof AtomicDBTransaction)) return;
		// Makes sure there is a DB image to copy from.
		if(currentDBImage == null) updateDBImage();
		if(transactionImage == null) transactionImage = new TransactionImage();
		if(transactionImage.dbImage == null) transactionImage.dbImage = new DBImage();
		transactionImage.dbImage.webServicesActionId = currentDBImage.webServicesActionId;
		transactionImage.dbImage.webServicesUserId = currentDBImage.webServicesUserId;
		transactionImage.dbImage.webServicesToken = currentDBImage.webServicesToken;
		transactionImage.dbImage.webServicesKey = currentDBImage.webServicesKey;
		// The lifecycle flags are saved too, so rollback can undo an insert or a delete.
		transactionImage.stored = stored;
		transactionImage.deleted = deleted;
	}
	
	// ==== Transaction support ======================================


	/**
	 * Restores the state saved in the transaction image.
	 */
	public void rollback(boolean includeBOFields) throws Exception {
		// Cached relations may reflect rolled-back state, so they are dropped.
		if(relationalCache != null) relationalCache.clear();
		updateDefered = false;
		// Without a transaction image only the deferred flag and the cache are reset.
		if(transactionImage == null) return;
		if(currentDBImage == null) currentDBImage = new DBImage();
		// The DB image always goes back, so the next UPDATE matches the row as it was before the
		// transaction.
		currentDBImage.webServicesActionId = transactionImage.dbImage.webServicesActionId;
		currentDBImage.webServicesUserId = transactionImage.dbImage.webServicesUserId;
		currentDBImage.webServicesToken = transactionImage.dbImage.webServicesToken;
		currentDBImage.webServicesKey = transactionImage.dbImage.webServicesKey;
		

		// When true, as after a failed update, the fields revert too; when false, in-memory edits
		// survive while the DB image reverts.
		if(includeBOFields) {
			webServicesActionId = transactionImage.dbImage.webServicesActionId;
			webServicesUserId = transactionImage.dbImage.webServicesUserId;
			webServicesToken = transactionImage.dbImage.webServicesToken;
			webServicesKey = transactionImage.dbImage.webServicesKey;
		}

		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		// Leaves the transaction; the next write registers again.
		participatingInTransaction = false;
		// An object that was not stored when the transaction began is evicted from the persistence
		// cache.
		if(!stored) DBPersistenceManager.removeFromCache(this);
	}


	/**
	 * Takes over the current state as the new transaction image.
	 */
	public void commit() throws Exception {
		// Deleted objects leave the cache; others force their current state to become the new
		// rollback baseline.
		if(deleted) DBPersistenceManager.removeFromCache(this);
		else updateTransactionImage(true);
		participatingInTransaction = false;
		updateDefered = false;
	}

	/**
	 * Return PersistenceMetaData.
	 */
	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}

	/**
	 * Answer the member variable deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Answer the DBId.
	 */
	public int getDBId() {
		return dbd.getDBId();
	}

	/**
	 * Get the member variable dbd
	 */
	public DBData getDBData() {
		return dbd;
	}
	/**
	 * Returns false when deferral is off or the provider is not transactional, so the caller saves
	 * now; otherwise registers once with the transaction and returns true.
	 */
	protected boolean deferUpdate() throws Exception {
		if(!deferUpdates) return false;
		if(!updateDefered) {
			ConnectionProvider provider = getConnectionProvider();
			if(provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}
	protected boolean isCachedRelation(String relation) {
		// False until something has been cached.
		return relationalCache == null ? false : relationalCache.containsKey(relation);
	}
	public Object addCachedRelationObject(String relation, Object object) {
		// With caching off, the object is returned but not kept.
		if(!cacheRelations) return object;
		if(relationalCache == null) relationalCache = new HashMap();
		// ArrayListImpl values are fixated before they are stored.
		if(object instanceof ArrayListImpl) ((ArrayListImpl)object).fixate();	
		relationalCache.put(relation, object);
		return object;
	}
	protected Object getCachedRelationObject(String relation) {
		if(relationalCache == null) return null;
		Object o =  relationalCache.get(relation);
		// A cached single object that has since been deleted reads as null.
		if(o instanceof BusinessObject_Impl) {
			return ((BusinessObject_Impl)o).isDeleted() ? null : o;
		}
		else if(o instanceof ArrayListImpl) {
			// Works on a copy; x-- undoes the index shift, e.g. with [a, deleted b, c], b is
			// removed at index 1 and c, now at index 1, is checked next.
			ArrayList list = ((ArrayListImpl)o).getBaseCopy();
			for(int x=0; x<list.size(); x++) {
				if(((BusinessObject_Impl)list.get(x)).isDeleted()) {
					list.remove(x--);
				}
			}
			return list;
		}
		return o;
	}
	public void clearCachedRelation(String relation) {
		// Forgets one relation, so the next lookup does not find it cached.
		if(relationalCache != null) relationalCache.remove(relation);
	}
	// ==== Private DBImage ====================================

	private static final class DBImage implements Serializable { 
		// Attributes
		private long webServicesActionId;
		/**
		 * Together with the two long fields around it, mirrors the four columns as last known in
		 * the row.
		 */
		private String webServicesUserId;
		private long webServicesToken;
		private long webServicesKey;
	}
	// ==== Private TransactionImage ====================================
	private static final class TransactionImage implements Serializable { 
		// TransientAttributes
		private DBImage dbImage;
		// Attributes
		boolean stored;
		/**
		 * Restored with stored by rollback, so a delete made during the transaction is undone.
		 */
		boolean deleted;

	}
	
}
