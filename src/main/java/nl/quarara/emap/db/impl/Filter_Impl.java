/*
 * Maps one filter row, keyed by action id and sequence, to a persistent object that loads itself
 * from a ResultSet, tracks edits, and writes them back with an INSERT or an UPDATE that matches on
 * the last known row values. Each setter goes through preSet, which snapshots the stored row into
 * a DB image before the first change, and then autoUpdate, which saves at once, waits while
 * holdUpdate is set, or hands the object to an AtomicDBTransaction for a deferred save. With a
 * transactional provider the object registers itself as a listener, so commit and rollback can
 * reset its images and flags. The DB image supplies the WHERE values for updates, and the
 * transaction image holds the state that rollback restores. The owning ActionData is looked up on
 * demand and may be kept in a per-object relation cache.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.FilterPK;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject;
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

public class Filter_Impl implements Filter, BusinessObject_Impl, DBTransactionListener {

	private static final String APPLICATION = "emap";

	/**
	 * Supplies the table and column names for a given provider; every SQL statement and loadData
	 * resolve names through it.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataFilter.getInstance();
	private static final AttributeAccessor     generalAccessor        = new AttributeAccessor();

   protected static final boolean            verbose           = Log.debug();
	protected static final DOMImplementation  domImplementation = DBConfig.getDOMImplementation();
   protected static final boolean            autoUpdate        = true;
	/**
	 * Read once at class load, so changing DBConfig later does not affect objects of this class.
	 */
	protected static final boolean            cacheRelations    = DBConfig.getCacheObjectRelations();
   protected static final boolean            deferUpdates      = DBConfig.getDeferUpdates();

   /**
    * Lifecycle flags: stored means a row exists or an insert is running, dirty means fields differ
    * from the DB image, holdUpdate suppresses saving in autoUpdate, and underConstruction makes
    * preSet and autoUpdate do nothing.
    */
   protected boolean updateDefered;
   protected boolean holdUpdate;
   protected boolean dirty;
   protected boolean stored;
   protected boolean deleted;
   protected boolean underConstruction;
   protected boolean participatingInTransaction;

	/**
	 * Zero means the hash has not been computed yet; see hashCode.
	 */
	protected int hashCode;
	/**
	 * Created by the first addCachedRelationObject, cleared by rollback and dropped entirely by
	 * refreshData.
	 */
	protected transient HashMap relationalCache;

   /**
    * Row values as of transaction start, restored by rollback; only set when the provider is an
    * AtomicDBTransaction.
    */
   private TransactionImage  transactionImage;
   /**
    * Last values known to be in the database; update uses them in its WHERE clause, so they must
    * be captured before the fields change.
    */
   private DBImage currentDBImage;

protected DBData dbd;

	protected String actionIncludeExclude;
	protected String field;
	protected String operatorField;
	protected String valueField;
	protected long actionId;
	protected long sequence;

protected Filter_Impl() throws Exception {
	this(DBData.getDefaultDBData(APPLICATION));
}

protected Filter_Impl(DBData _dbd) throws Exception {
    dbd = (_dbd);
    initializeTheImplementationClass();
}

	protected Filter_Impl(DBData _dbd, long _actionId, long _sequence) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
		try {
			// The setters call getActionId and getSequence, which reach assureStorage and
			// autoUpdate; underConstruction makes those return early, so building the object never
			// touches the database.
			underConstruction = true;
			setActionId(_actionId);
			setSequence(_sequence);
		} finally {
			underConstruction = false;
		}
	}

	protected Filter_Impl(DBData _dbd, FilterDataBean bean)  throws Exception {
		dbd = _dbd;
		// Compares the exact class name, so any subclass of FilterDataBean is rejected as well.
		if( ! bean.getClass().getName().equals("nl.quarara.emap.db.FilterDataBean") ) {
			throw (new IllegalArgumentException("JSQL: Tried to instantiate Filter with " + bean.getClass().getName()+"!! Use nl.quarara.emap.db.FilterDataBean instead !"));
		}
		initializeTheImplementationClass();
		try {
			underConstruction = true;
			setActionIncludeExclude(bean.getActionIncludeExclude());
			setField(bean.getField());
			setOperatorField(bean.getOperatorField());
			setValueField(bean.getValueField());
			setActionId(bean.getActionId());
			setSequence(bean.getSequence());
		} finally {
			underConstruction = false;
		}
	}

/**
 * The row already exists, so stored is set; currentDBImage stays null until the first preSet
 * snapshots it.
 */
public Filter_Impl(DBData _dbd, ResultSet rs) throws Exception {
	dbd = _dbd;
	loadData(rs);
	stored = true;
}

public void loadData(ResultSet rs) throws Exception {
	// Resets every field to its default before reading, so no value from an earlier load survives.
	initializeTheImplementationClass();
	ConnectionProvider provider = getConnectionProvider();
	actionIncludeExclude = (rs.getString(pmd.getFieldName("ActionIncludeExclude" , provider)));
	field = (rs.getString(pmd.getFieldName("Field" , provider)));
	operatorField = (rs.getString(pmd.getFieldName("OperatorField" , provider)));
	valueField = (rs.getString(pmd.getFieldName("ValueField" , provider)));
	actionId = (rs.getLong(pmd.getFieldName("ActionId" , provider)));
	sequence = (rs.getLong(pmd.getFieldName("Sequence" , provider)));
	// Forces the next preSet to snapshot the freshly loaded values as the DB image.
	currentDBImage = null;
}


//======================================================================
// GETTERS
//======================================================================

	protected ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/**
	 * Built through the getters, so asking an unsaved object for its key can insert it first.
	 */
	public Object getPrimaryKey() throws Exception {
			FilterPK key = new FilterPK();
		key.setActionId(getActionId());
		key.setSequence(getSequence());
		return key;
	}

		public String getActionIncludeExclude() throws Exception {
	  	return actionIncludeExclude;
		}

		public String getField() throws Exception {
		return field;
	}

		public String getOperatorField() throws Exception {
		return operatorField;
	}

		public String getValueField() throws Exception {
		return valueField;
	}

		public long getActionId() throws Exception {
		// Reading a key field persists a new object first, unless it is already stored or its save
		// is deferred, so callers see a key that has a row behind it.
		assureStorage();
	  return actionId;
	}

		public long getSequence() throws Exception {
		assureStorage();
	  return sequence;
	}


	public ActionData getOwnedByActionDataAsFilters() throws Exception {
		// A cached relation is returned without a lookup; a cached deleted owner comes back as
		// null.
		if( isCachedRelation("ownedByActionDataAsFilters") )
			return (ActionData)getCachedRelationObject("ownedByActionDataAsFilters");
		// An actionId of 0, the default, means the filter has no owning action.
		if (getActionId() == 0) return null;
		try {
			// The result is stored only when cacheRelations is on; otherwise
			// addCachedRelationObject just returns it.
			return (ActionData) addCachedRelationObject("ownedByActionDataAsFilters",
				(ActionData)((ActionDataManager_Impl)ActionDataManager_Impl.getInstance(dbd)).findByPrimaryKey(getActionId()));
		} catch (FinderException fe) {
			return null;
		}
	}



	public BusinessObject ownedByBusinessObject() throws Exception {

		BusinessObject owningBusinessObject = null;

		// ActionData is the only owner type checked, so the result is that owner or null.
		if ( (owningBusinessObject = getOwnedByActionDataAsFilters() ) != null) return owningBusinessObject;


		return owningBusinessObject;
	}

//======================================================================
// SETTERS
//======================================================================

		public void setActionIncludeExclude(String _actionIncludeExclude ) throws Exception {
		// Null becomes the empty string, and an unchanged value returns before preSet, so
		// setActionIncludeExclude(null) on a field holding "" neither marks the object dirty nor
		// saves it.
		if(_actionIncludeExclude == null) _actionIncludeExclude = "";
		if (_actionIncludeExclude.equals(getActionIncludeExclude())) return;
		preSet();
	  actionIncludeExclude= _actionIncludeExclude;

		autoUpdate();
	}

		public void setField(String _field ) throws Exception {
		if(_field == null) _field = "";
		if (_field.equals(getField())) return;
		preSet();
	  field= _field;

		autoUpdate();
	}

		public void setOperatorField(String _operatorField ) throws Exception {
		if(_operatorField == null) _operatorField = "";
		if (_operatorField.equals(getOperatorField())) return;
		preSet();
	  operatorField= _operatorField;

		autoUpdate();
	}

		public void setValueField(String _valueField ) throws Exception {
		if(_valueField == null) _valueField = "";
		if (_valueField.equals(getValueField())) return;
		preSet();
	  valueField= _valueField;

		autoUpdate();
	}

	public void setActionId(long _actionId) throws Exception {
		// getActionId may insert a new object under its old key before the new key is applied.
		if (_actionId == getActionId()) return;
		preSet();
	  actionId = _actionId;

		autoUpdate();
	}

	public void setSequence(long _sequence) throws Exception {
		if (_sequence == getSequence()) return;
		preSet();
	  sequence = _sequence;

		autoUpdate();
	}



//======================================================================
// Helper methods
//======================================================================


	private void initializeTheImplementationClass() throws Exception {

		// Empty strings match what the setters store for null, and actionId 0 is what the owner
		// lookup treats as no owner.
		actionIncludeExclude = "";
		field = "";
		operatorField = "";
		valueField = "";
		actionId = 0;
		sequence = 0;

	}

   /**
    * Reuses the existing image object when there is one; the call to updateTransactionImage only
    * seeds the rollback image the first time within a transaction.
    */
   protected void updateDBImage() throws Exception {

      if (currentDBImage == null)
         currentDBImage = new DBImage();

		currentDBImage.actionIncludeExclude = actionIncludeExclude;
		currentDBImage.field = field;
		currentDBImage.operatorField = operatorField;
		currentDBImage.valueField = valueField;
		currentDBImage.actionId = actionId;
		currentDBImage.sequence = sequence;

      updateTransactionImage();
   }

	/**
	 * Called after every change: it does nothing while under construction and refuses changes to a
	 * deleted object.
	 */
	private void autoUpdate() throws Exception {
		if (underConstruction) {
			return;
      }
		else if (deleted) {
			throw (new InvalidStateException("Filter is deleted!"));
      }

		dirty = true;
		// A deferred object is saved later through the transaction; otherwise it is saved now
		// unless a bulk set is holding updates.
		if (!deferUpdate())
         if(!holdUpdate)
            save();
	}


/**
 * Makes sure a new object reaches the database, or at least is queued for a deferred save, before
 * its key is read.
 */
public void assureStorage() throws Exception {

	//Do not store when stored or updatedefered == true
   if (!(stored || updateDefered)) {

				//Store new object in database
		boolean pre = holdUpdate;
		// Clearing holdUpdate lets the store happen even inside set(bean); the previous value is
		// put back afterwards.
		holdUpdate = false;
		autoUpdate();
		holdUpdate = pre;
		}

		}



//======================================================================
// Deletion methods
//======================================================================

	public void delete() throws Exception {

      // Deleting twice is a no-op.
      if (deleted)
			return;

      // An object that was never stored is only flagged as deleted, with no database call.
      if (stored) {
	      ConnectionProvider provider = getConnectionProvider();
			 if ((!participatingInTransaction)
	        	&& provider instanceof AtomicDBTransaction)
         {
            ((AtomicDBTransaction)provider).addListener(this);
            participatingInTransaction = true;
				updateDefered = false;
         }

	      // Captures the row values before removal so a rollback can restore them through the
	      // transaction image.
	      if (currentDBImage == null)
	         updateDBImage();

	      FilterPK key = new FilterPK();
			key.setActionId(getActionId());
			key.setSequence(getSequence());
				((FilterManager_Impl)FilterManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
	   }

	   // From here on, setters and save throw InvalidStateException.
	   deleted = true;
	}




/**
 * Writes pending changes first so they are not lost when the row is reloaded.
 */
public void refreshData() throws Exception {
	save();
	// Related objects may be stale after a reload, so the whole relation cache is dropped.
	relationalCache = null;
	ResultSet rs = null;
	try {
		rs = ((FilterManager_Impl)FilterManager_Impl.getInstance(dbd)).getResultSet((FilterPK)getPrimaryKey());
		loadData(rs);
	} catch (FinderException e) {
		throw (new DeletedException("Deleted by other user"));
	} finally {
		// A failure to close is only logged, so it cannot hide the result of the reload.
		if (rs != null) try { rs.close(); } catch (Exception e) { Log.error(e.getMessage()); }
	}
}

//======================================================================
// equals impl
//======================================================================

public int hashCode() {

// The hash is computed once from the DB id and the key fields and then kept; later changes to
// actionId or sequence do not alter the stored value.
if (hashCode == 0) {
	try {
		// For example DB id 3, actionId 12 and sequence 4 hash the string "1560503509_3:12:4"; the
		// ":" separators keep different key pairs apart.
		hashCode = new String ("1560503509_" + dbd.getDBId() + ":" + actionId + ":" + sequence).hashCode();
	} catch (Exception e) {
		// hashCode cannot throw checked exceptions, so failures are rethrown unchecked with the
		// original message only.
		throw new RuntimeException(e.getMessage());
	}
}

return hashCode;

}

	public FilterDataBean getDataBean() throws Exception {
		return getDataBean(null);
	}

	public FilterDataBean getFilterDataBean() throws Exception {
		return getDataBean(null);
	}


/**
 * Fills the given bean, or a new one, through the getters, so an unsaved object may be stored as a
 * side effect.
 */
private FilterDataBean getDataBean(FilterDataBean bean) throws Exception {
  if (bean == null)
  	bean = new FilterDataBean();

		bean.setActionIncludeExclude(getActionIncludeExclude());
		bean.setField(getField());
		bean.setOperatorField(getOperatorField());
		bean.setValueField(getValueField());
		bean.setActionId(getActionId());
		bean.setSequence(getSequence());
return bean;

}


public boolean equals(Object object) {

try {

   // Any object that is not a Filter_Impl, including null, is unequal.
   if (object == null || (!(object instanceof Filter_Impl) ))
	   return false;

	// Equal means same key, same concrete class and same database id; field values other than the
	// key are not compared.
	Filter_Impl bo = (Filter_Impl)object;
	if (bo.getActionId() != getActionId())
   	return false;
	if (bo.getSequence() != getSequence())
   	return false;

	//Is the other instance the same class ??
   if (bo.getClass() != this.getClass())
   	return false;

	//Is the other instance constructed with the same database connection data ??
	if ( bo.getDBId() == getDBId() )
		return true;
	else
		return false;
} catch (Exception e) {
	// getActionId and getDBId paths can throw checked exceptions, which equals may not declare.
	throw new RuntimeException(e.getMessage());
}
}

public void update(FilterDataBean bean) throws Exception {
	set(bean);
}

public void set(FilterDataBean bean) throws Exception {

	// One preSet up front snapshots the DB image before any field changes.
	preSet();
	boolean pre = holdUpdate;
	try {
		// Holding updates stops each setter from saving on its own, so the six fields are written
		// in one save by the autoUpdate below.
		holdUpdate = true;

		setActionIncludeExclude(bean.getActionIncludeExclude());
		setField(bean.getField());
		setOperatorField(bean.getOperatorField());
		setValueField(bean.getValueField());
		setActionId(bean.getActionId());
		setSequence(bean.getSequence());
	} catch (Exception e) {
		throw e;
	} finally {
		holdUpdate = pre;
	}
	// Runs even if no field changed, so set(bean) on a deleted object always throws.
	autoUpdate();
}

	//======================================================================
	// Save and persistence methods
	//======================================================================

	public void save() throws Exception {
      // Uses error code -1, unlike the deleted check in autoUpdate.
      if (deleted)
			throw (new InvalidStateException(-1, "Filter is deleted!"));

      // A new object is inserted; a stored one is updated only if dirty, so saving a clean stored
      // object sends no SQL.
      if (!stored) {
			insert();
		} else if (dirty) {
			update();
		}
      // Cleared in every successful case, so a later change can register for deferral again.
      updateDefered = false;
	}


	private void update() throws Exception {
      ConnectionProvider provider = getConnectionProvider();
	   DBMapping mapping = provider.getDBMapping();
      DBConnection dbc;

      // Inside a transaction the connection comes from the transaction, keeping this write in the
      // same unit of work.
      if (provider instanceof AtomicDBTransaction) {
	      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
      } else {
	      dbc = provider.getConnection();
		}

      DBImage image = currentDBImage;
		StringBuffer key = new StringBuffer(Filter.class.getName()+".save");
		try {

			// The statement is cached on the connection under this key and built only on the first
			// use.
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null) {
				prep = dbc.getPreparedStatement(key.toString(), " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("ActionIncludeExclude" , provider) + " = ? , " + pmd.getFieldName("Field" , provider) + " = ? , " + pmd.getFieldName("OperatorField" , provider) + " = ? , " + pmd.getFieldName("ValueField" , provider) + " = ? , " + pmd.getFieldName("ActionId" , provider) + " = ? , " + pmd.getFieldName("Sequence" , provider) + " = ?  WHERE " + pmd.getFieldName("ActionIncludeExclude" , provider) + " = ?  AND  " + pmd.getFieldName("Field" , provider) + " = ?  AND  " + pmd.getFieldName("OperatorField" , provider) + " = ?  AND  " + pmd.getFieldName("ValueField" , provider) + " = ?  AND  " + pmd.getFieldName("ActionId" , provider) + " = ?  AND  " + pmd.getFieldName("Sequence" , provider) + " = ? ");
			}

         // Parameters 1 to 6 are the new values for SET, and 7 to 12 are the DB image values for
         // WHERE, so the row matches only if it still holds what was last read or written.
         int parmIndex = 1;
		prep.setObject(parmIndex++, actionIncludeExclude, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, field, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, operatorField, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, valueField, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, new Long(actionId), mapping.getJDBCTypeFor("long"));
		prep.setObject(parmIndex++, new Long(sequence), mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++, image.actionIncludeExclude, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, image.field, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, image.operatorField, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, image.valueField, mapping.getJDBCTypeFor("String"));
		prep.setObject(parmIndex++, new Long(image.actionId), mapping.getJDBCTypeFor("long"));
		prep.setObject(parmIndex++, new Long(image.sequence), mapping.getJDBCTypeFor("long"));

			int n = prep.executeUpdate();
         // Zero matched rows means the row changed or vanished since the image was taken; the
         // object is reset to its transaction image before the error is raised.
         if (n == 0) {
		   		rollback(true);
			      throw (new UpdateException("Filter modified by other user!", this));
			}

         // The written values become the new DB image for the next update.
         updateDBImage();
			dirty = false;
			stored = true;

         // Registering once lets the transaction call commit or rollback on this object later.
         if (provider instanceof AtomicDBTransaction
				&& !participatingInTransaction)
            {
            ((AtomicDBTransaction)provider).addListener(this);
            participatingInTransaction = true;
	         }

		} catch (Exception e) {
   		// JSQL exceptions are not logged here and pass up unchanged.
   		if (!(e instanceof JSQLException))
		   	Log.error(e.getMessage());
		   throw e;
		} finally {
			// The connection is returned on both success and failure.
			provider.returnConnection(dbc);
		}
	 }

	private void insert() throws Exception {
      ConnectionProvider provider = getConnectionProvider();
	   DBMapping mapping = provider.getDBMapping();
		// Set before the INSERT runs, so any getActionId or getSequence call reached before it
		// finishes sees a stored object and does not start a second insert through assureStorage;
		// the catch blocks reset it on failure.
		stored = true;
      DBConnection dbc;

      if (provider instanceof AtomicDBTransaction) {
	      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
      } else {
	      dbc = provider.getConnection();

      }

		try {
			// Cached per connection like the update statement, under its own key.
			PreparedStatement prep = dbc.getPreparedStatement(Filter.class.getName()+".insert");
			if (prep == null) {
				prep = dbc.getPreparedStatement(Filter.class.getName()+".insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("ActionIncludeExclude" , provider) + ", " + pmd.getFieldName("Field" , provider) + ", " + pmd.getFieldName("OperatorField" , provider) + ", " + pmd.getFieldName("ValueField" , provider) + ", " + pmd.getFieldName("ActionId" , provider) + ", " + pmd.getFieldName("Sequence" , provider) + ") VALUES (?,?,?,?,?,?)");
			}
			prep.setObject(1, actionIncludeExclude, mapping.getJDBCTypeFor("String"));
			prep.setObject(2, field, mapping.getJDBCTypeFor("String"));
			prep.setObject(3, operatorField, mapping.getJDBCTypeFor("String"));
			prep.setObject(4, valueField, mapping.getJDBCTypeFor("String"));
			prep.setObject(5, new Long(actionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(6, new Long(sequence), mapping.getJDBCTypeFor("long"));

         prep.executeUpdate();
			
         updateDBImage();
			dirty = false;
		   // Only a successful insert is added to the persistence manager's cache.
		   DBPersistenceManager.cache(this);

         if (provider instanceof AtomicDBTransaction
				&& !participatingInTransaction)
            {
            ((AtomicDBTransaction)provider).addListener(this);
            participatingInTransaction = true;
	         }
		} catch (CreateException e) {
			// CreateException is rethrown without logging, while other exceptions are logged
			// first.
			stored = false;
			throw (e);
		} catch (Exception e) {
			stored = false;
			Log.error(e.getMessage());
			throw (e);
		} finally {
			provider.returnConnection(dbc);
		}

	}

   //======================================================================
	// Side effect processing
	//======================================================================

   public void preSet() throws Exception {

			// Skipped during construction, so initial values are neither validated nor marked
			// dirty.
			if (underConstruction)
				return;
         // Changes are refused while a transactional provider exists but its transaction has not
         // been started.
         validateProvider();

         // The snapshot is taken only once, before the first change to a stored object, so the
         // image still holds the database values when update builds its WHERE clause.
         if (currentDBImage == null && stored)
            updateDBImage();
			dirty = true;
   }

   private void validateProvider() throws Exception {
      ConnectionProvider provider = getConnectionProvider();
 		if (provider instanceof AtomicDBTransaction
          && !((AtomicDBTransaction)provider).isActive())
		{
		   throw (new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!"));
      }
   }

   protected void updateTransactionImage() throws Exception  {
      updateTransactionImage(false);
   }


   /**
    * Update the transactionImage which is used for rollback purposes.
    * The transactionImage is only saved if it was not already initialized
    * unless forse is set to true.
    * @param forse forse saving transactionImage
    */
   protected void updateTransactionImage(boolean forse) throws Exception  {

      ConnectionProvider provider = getConnectionProvider();
      // Only transactional providers keep a rollback image; the first call in a transaction seeds
      // it and later calls leave it alone unless forced.
      if ((transactionImage == null || forse)
          && provider instanceof AtomicDBTransaction) {

         if (transactionImage == null)
            transactionImage = new TransactionImage();

         //copy db- en transactionImage
         if (transactionImage.dbImage == null)
            transactionImage.dbImage = new DBImage();

			transactionImage.dbImage.actionIncludeExclude = currentDBImage.actionIncludeExclude;
			transactionImage.dbImage.field = currentDBImage.field;
			transactionImage.dbImage.operatorField = currentDBImage.operatorField;
			transactionImage.dbImage.valueField = currentDBImage.valueField;
			transactionImage.dbImage.actionId = currentDBImage.actionId;
			transactionImage.dbImage.sequence = currentDBImage.sequence;
	     // The stored and deleted flags are saved with the values so rollback can undo an insert
	     // or a delete.
	     transactionImage.stored = stored;
         transactionImage.deleted = deleted;

      }
   }


	public void rollback(boolean includeBOFields) throws Exception {

	   //Always clear the relational cache
      if (relationalCache != null)
		   relationalCache.clear();

      // Rollback always clears the relation cache and the deferral flag, even when there is no
      // transaction image to restore.
      updateDefered = false;

      //load fields from transactionImage if set
      if (transactionImage == null)
         return;

      // The DB image is reset to the transaction start values, so a later update matches the row
      // as the database holds it after the rollback.
      if (currentDBImage == null)
         currentDBImage = new DBImage();

			currentDBImage.actionIncludeExclude = transactionImage.dbImage.actionIncludeExclude;
			currentDBImage.field = transactionImage.dbImage.field;
			currentDBImage.operatorField = transactionImage.dbImage.operatorField;
			currentDBImage.valueField = transactionImage.dbImage.valueField;
			currentDBImage.actionId = transactionImage.dbImage.actionId;
			currentDBImage.sequence = transactionImage.dbImage.sequence;

        // With includeBOFields false only the DB image and flags are reset, and the edited field
        // values are kept.
        if (includeBOFields) {
		      //Copy current fields
			actionIncludeExclude = transactionImage.dbImage.actionIncludeExclude;
			field = transactionImage.dbImage.field;
			operatorField = transactionImage.dbImage.operatorField;
			valueField = transactionImage.dbImage.valueField;
			actionId = transactionImage.dbImage.actionId;
			sequence = transactionImage.dbImage.sequence;
		}

      stored = transactionImage.stored;
      deleted = transactionImage.deleted;
      // The object leaves the transaction; an object whose insert was rolled back is also removed
      // from the persistence cache.
      participatingInTransaction = false;

      //if not stored remove from cache
      if (!stored)
         DBPersistenceManager.removeFromCache(this);
   }


   public void commit() throws Exception  {

      // A committed delete leaves the persistence cache; otherwise the forced copy makes the
      // committed values the rollback base for the next transaction.
      if (deleted)
         DBPersistenceManager.removeFromCache(this);
      else
         updateTransactionImage(true);

      participatingInTransaction = false;
      updateDefered = false;
   }

	public PersistenceMetaData getPersistenceMetaData() {
   	return (pmd);
   }



	public boolean isDeleted() {
		return deleted;
	}

	public int getDBId() {
		return dbd.getDBId();
	}

	public DBData getDBData() {
		return dbd;
	}


	protected boolean deferUpdate() throws Exception {
   	// With deferral turned off in the configuration every change is saved immediately.
   	if (!deferUpdates)
         return false;

      // Registers with the transaction only once; a provider that is not an AtomicDBTransaction
      // never defers, so autoUpdate saves at once.
      if (!updateDefered) {
		   ConnectionProvider provider = getConnectionProvider();
			if (provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
	         updateDefered = true;
			}
      }
   	return updateDefered;
	}

//======================================================================
// relational caching support
//======================================================================

	protected boolean isCachedRelation(String relation) {
		// A cache that was never created holds no relations.
		return   (relationalCache == null) ? false: relationalCache.containsKey(relation);
	}


	public Object addCachedRelationObject(String relation, Object object) {

		// With relation caching off nothing is stored, and the object is passed straight back to
		// the caller.
		if( !cacheRelations) return object;

		if (relationalCache == null)
			relationalCache = new HashMap();

		// Lists are fixated before they go into the cache.
		if (object instanceof ArrayListImpl)
			((ArrayListImpl)object).fixate();

		relationalCache.put(relation, object);
		return object;

	}

	protected Object getCachedRelationObject(String relation) {
		if (relationalCache == null)
			return null;

		Object o = relationalCache.get(relation);
		// A cached object that has since been deleted reads as null.
		if (o instanceof BusinessObject_Impl) {
			return ((BusinessObject_Impl)o).isDeleted() ? null : o;
		} else if (o instanceof ArrayListImpl) {

			// Works on a base copy of the cached list, so the cached list itself is not changed.
			ArrayList list = ((ArrayListImpl)o).getBaseCopy();
			// After a removal x is decremented so the element that slid into that index is checked
			// next; with [a, b(deleted), c], b is removed at x=1 and c is then checked at index 1.
			for (int x = 0; x < list.size(); x++) {
				if (((BusinessObject_Impl)list.get(x)).isDeleted())
					list.remove(x--);
			}
			return list;
		} else
			return o;
	}

   public void clearCachedRelation(String relation) {
		if (relationalCache != null)
			relationalCache.remove(relation);
	}



    //======================================================================
    // Rollback Support Data
    //======================================================================

   /**
    * When using transaction support for delete and rollback the original image of the
    * busines is saved in a class like this:
    */
   private static final class DBImage implements Serializable {


      private String actionIncludeExclude;
		private String field;
		private String operatorField;
		private String valueField;
		private long actionId;
		private long sequence;

   }

    /**
    * In our implementation when hitting preSet() the current DBImage, the
    * state as it is stored in the DB, is cashed so that a
    * reset could be initiated during a transaction.
     */
   private static final class TransactionImage implements Serializable {
      /**
       * Copy of the row values from transaction start; it is separate from currentDBImage, which
       * changes with every save.
       */
      private DBImage dbImage;
      /**
       * The object's stored and deleted flags when the image was taken, put back by rollback.
       */
      boolean stored;
      boolean deleted;
   }


	}
