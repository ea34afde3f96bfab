package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Structure;
import nl.quarara.emap.db.StructureDataBean;
import nl.quarara.emap.db.StructurePK;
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

public class Structure_Impl implements Structure,BusinessObject_Impl,DBTransactionListener {

	private static final String APPLICATION            = "emap";
	private static final PersistenceMetaData pmd       = PersistenceMetaDataStructure.getInstance();
	private static final AttributeAccessor generalAccessor   = new AttributeAccessor();

	protected   static final boolean verbose          	     = Log.debug();
	protected   static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	protected   static final boolean autoUpdate    ;
	protected   static final boolean cacheRelations         = DBConfig.getCacheObjectRelations();
	protected   static final boolean deferUpdates           = DBConfig.getDeferUpdates();
	protected   boolean   updateDefered               ;  // Flag which indicates if an update is postponed
	protected   boolean   holdUpdate                  ; // Flag which delays the automatic or cascading update
	protected   boolean   dirty                       ;
	protected   boolean   stored                      ; // Indicates if this object is mapped to a database record
	protected   boolean   deleted                     ; // Indicates if this object is removed from the database
	protected   boolean   underConstruction           ; // Indicates if this object is still under construction so dont save changes
	protected   boolean   participatingInTransaction  ;	// Indicates if this object is in a transaction waiting for a commit or rollback
	protected   int hashCode                        ;
	protected transient HashMap relationalCache               ;
	private TransactionImage transactionImage ;
	private DBImage currentDBImage ;

	protected DBData dbd;

	static {
		// Autoupdate must be set to true!!!!
		autoUpdate    = true;

	}

	// Fields
	protected long	actionId	;
	protected long	sequence	;
	protected String	description	;
	protected String	name	;
	protected boolean	notUsed	;
	protected String	path	;
	protected String	type	;

  private boolean selected = false;
  private boolean folded = true;

	protected Structure_Impl() throws Exception {
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected Structure_Impl(DBData _dbd) throws Exception {
		this.dbd = _dbd;
		initializeTheImplementationClass();

	}
	protected Structure_Impl(DBData _dbd, long _actionId, long _sequence, String _type) throws Exception {
		this.dbd = _dbd;
		initializeTheImplementationClass();
		try{
			underConstruction=true;
			setActionId(_actionId);
			setSequence(_sequence);
			setType(_type);
		} finally {
			underConstruction=false;
		}
	}
	protected Structure_Impl(DBData _dbd,StructureDataBean bean) throws Exception {
		this.dbd = _dbd;
		// The exact class name is compared, so subclasses of the data bean are refused as well.
		if (!bean.getClass().getName().equals("nl.quarara.emap.db.StructureDataBean")) {
			throw new IllegalArgumentException("JSQL: Tried to instantiate Structure with "+bean.getClass().getName() +
			"!! Use nl.quarara.emap.db.StructureDataBean instead !");
		} else {
			initializeTheImplementationClass();
			try{
				underConstruction=true;
				setActionId(bean.getActionId());
				setSequence(bean.getSequence());
				setDescription(bean.getDescription());
				setName(bean.getName());
				setNotUsed(bean.getNotUsed());
				setPath(bean.getPath());
				setType(bean.getType());
			}finally {
				underConstruction=false;
			}
		}
	}
	/**
	 * Rows read from a result set are already in the database, so the object starts out stored and
	 * will be updated, not inserted.
	 */
	public Structure_Impl(DBData _dbd,ResultSet rs) throws Exception {
		this.dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	public void loadData(ResultSet rs) throws Exception {
	    initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();

		actionId	= rs.getLong(pmd.getFieldName("ActionId",provider));
		sequence	= rs.getLong(pmd.getFieldName("Sequence",provider));
		description	= rs.getString(pmd.getFieldName("Description",provider));
		name	= rs.getString(pmd.getFieldName("Name",provider));
		notUsed	= rs.getBoolean(pmd.getFieldName("NotUsed",provider));
		path	= rs.getString(pmd.getFieldName("Path",provider));
		type	= rs.getString(pmd.getFieldName("Type",provider));
		// Clearing the image makes the next change take a fresh snapshot of the values just
		// loaded.
		currentDBImage = null;
	}

	protected ConnectionProvider getConnectionProvider() throws Exception {

		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/**
	 * Returns the database primary key of the object, in this case an StructurePK.
	 * @return The primary key of this object
	 * @exception Exception When an error occured getting the primary key of this object
	 */
	public Object getPrimaryKey() throws Exception{
        StructurePK key = new StructurePK();
		key.setActionId(getActionId());
		key.setSequence(getSequence());
		key.setType(getType());
        return key;
	}

	/**
	 * Method returning actionId
	 * @return actionId
	 * @exception Exception  The exception is thrown when the getActionId method fails.
	 */
	public long getActionId() throws Exception{
		
		this.assureStorage();
		return actionId;
	}
	/**
	 * Method returning sequence
	 * @return sequence
	 * @exception Exception  The exception is thrown when the getSequence method fails.
	 */
	public long getSequence() throws Exception{
		
		this.assureStorage();
		return sequence;
	}
	/**
	 * Method returning description
	 * @return description
	 * @exception Exception  The exception is thrown when the getDescription method fails.
	 */
	public String getDescription() throws Exception{
		
		return description;
	}
	/**
	 * Method returning name
	 * @return name
	 * @exception Exception  The exception is thrown when the getName method fails.
	 */
	public String getName() throws Exception{
		
		return name;
	}
	/**
	 * Method returning notUsed
	 * @return notUsed
	 * @exception Exception  The exception is thrown when the getNotUsed method fails.
	 */
	public boolean getNotUsed() throws Exception{
		
		return notUsed;
	}
	/**
	 * Method returning path
	 * @return path
	 * @exception Exception  The exception is thrown when the getPath method fails.
	 */
	public String getPath() throws Exception{
		
		return path;
	}
	/**
	 * Method returning type
	 * @return type
	 * @exception Exception  The exception is thrown when the getType method fails.
	 */
	public String getType() throws Exception{
		
		this.assureStorage();
		return type;
	}
	 /**
     * This method returns the ActionData object
     * related to this Structure<br>
     * It returns null when the actionId is 0 or when
     * no ActionData is found.<br>
     * @return ActionData. 
     * @exception Exception  The exception is thrown when the getOwnedByActionDataAsStructures method fails.
     */
    public ActionData getOwnedByActionDataAsStructures() throws Exception{
        // A cached relation is returned even when it is null, for example when no action was
        // found, and a deleted cached object is returned as null.
        if (isCachedRelation("ownedByActionDataAsStructures")) {
            return (ActionData)getCachedRelationObject("ownedByActionDataAsStructures");
        }
        // An actionId of 0 means no owning action, so no lookup is done.
        if (getActionId()==0L) return null;
        try{
            return (ActionData)addCachedRelationObject("ownedByActionDataAsStructures",((ActionDataManager_Impl)ActionDataManager_Impl.getInstance(dbd)).findByPrimaryKey(getActionId()));
        }catch(FinderException fe){
            return null;
        }
    }

	public BusinessObject ownedByBusinessObject() throws Exception{
		BusinessObject owningBusinessObject=null;
		if ((owningBusinessObject=this.getOwnedByActionDataAsStructures())!=null)
			return owningBusinessObject;
		else
			return owningBusinessObject;
	}
	
	
	/**
	 * Method to set ActionId in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _actionId	The new value
	 * @exception Exception  The exception is thrown when the setActionId method fails.
	 */
	 public void setActionId(long _actionId)   throws Exception {
		// Setting the current value again does nothing, so no snapshot, dirty flag or database
		// write happens.
		if (_actionId == getActionId()) return;
		preSet();
		this.actionId	= _actionId;
		autoUpdate();		
	}
	
	/**
	 * Method to set Sequence in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _sequence	The new value
	 * @exception Exception  The exception is thrown when the setSequence method fails.
	 */
	  public void setSequence(long _sequence)   throws Exception {
		if (_sequence == getSequence()) return;
		preSet();
		this.sequence	= _sequence;
		autoUpdate();		
	}
	
	/**
	 * Method to set Description in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _description	The new value
	 * @exception Exception  The exception is thrown when the setDescription method fails.
	 */
	  public void setDescription(String _description)   throws Exception {
		// Null strings are stored as empty strings, so a null and an empty value count as the same
		// and neither makes the object dirty.
		if (_description == null )
			_description= "";
		if (_description.equals(getDescription())) return;
		preSet();
		this.description	= _description;
		autoUpdate();		
	}
	
	/**
	 * Method to set Name in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _name	The new value
	 * @exception Exception  The exception is thrown when the setName method fails.
	 */
	  public void setName(String _name)   throws Exception {
		if (_name == null )
			_name= "";
		if (_name.equals(getName())) return;
		preSet();
		this.name	= _name;
		autoUpdate();		
	}
	
	/**
	 * Method to set NotUsed in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _notUsed	The new value
	 * @exception Exception  The exception is thrown when the setNotUsed method fails.
	 */
	  public void setNotUsed(boolean _notUsed)   throws Exception {
		if (_notUsed == getNotUsed()) return;
		preSet();
		this.notUsed	= _notUsed;
		autoUpdate();		
	}
	
	/**
	 * Method to set Path in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _path	The new value
	 * @exception Exception  The exception is thrown when the setPath method fails.
	 */
	  public void setPath(String _path)   throws Exception {
		if (_path == null )
			_path= "";
		if (_path.equals(getPath())) return;
		preSet();
		this.path	= _path;
		autoUpdate();		
	}
	
	/**
	 * Method to set Type in order to make the object dirty.
	 * The save method will check the dirty fields and update the database. 
	 * When autoUpdate is true all changes are also automatically stored in the database.
	 * @param _type	The new value
	 * @exception Exception  The exception is thrown when the setType method fails.
	 */
	 public void setType(String _type)   throws Exception {
		if (_type == null )
			_type= "";
		if (_type.equals(getType())) return;
		preSet();
		this.type	= _type;
		autoUpdate();		
	}
	

	 
	 
	private void initializeTheImplementationClass() throws Exception {
		actionId	= 0L;
		sequence	= 0L;
		description	= "";
		name	= "";
		notUsed	= false;
		path	= "";
		type	= "";
	}

	protected void updateDBImage() throws Exception {
		if (currentDBImage == null) currentDBImage = new DBImage();
		currentDBImage.actionId = actionId;
		currentDBImage.sequence = sequence;
		currentDBImage.description = description;
		currentDBImage.name = name;
		currentDBImage.notUsed = notUsed;
		currentDBImage.path = path;
		currentDBImage.type = type;
		updateTransactionImage();
	}
	private void autoUpdate() throws Exception {
		// While a constructor is copying initial values nothing is written; the first write
		// happens later, for example through assureStorage.
		if (underConstruction) return;
		if (deleted) throw new InvalidStateException("Structure is deleted!");
		dirty = true;
		if (autoUpdate) {
			// When updates are deferred inside a transaction the transaction performs the save
			// later, so nothing is written here.
			if (!deferUpdate()) {
				if (!holdUpdate) {
					save();
				}
			}
		}
	}
	/**
	 * The key getters call this, so reading a key of an object that has never been stored triggers
	 * an insert; holdUpdate is cleared just for this call so a pending set() cannot suppress it,
	 * then restored.
	 */
	public void assureStorage() throws Exception {
		if (!stored && !updateDefered) {
			// Restoring the previous holdUpdate matters: set() relies on it staying true until all
			// fields are copied.
			boolean pre = holdUpdate; holdUpdate=false;
			autoUpdate();
			holdUpdate = pre;
		}
	}

	public void delete() throws Exception {
		if (deleted) return;

		// An object never stored only gets flagged as deleted; no database call is made.
		if (stored) {
			ConnectionProvider provider=getConnectionProvider();
			// Registering with the transaction lets commit or rollback later update the deleted
			// and stored flags.
			if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
				updateDefered = false;
			}
            StructurePK key = new StructurePK();
			key.setActionId(getActionId());
			key.setSequence(getSequence());
			key.setType(getType());
            ((StructureManager_Impl)StructureManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
		}
		deleted = true;
	}

    /**
     * Pending changes are saved first so reloading does not discard them; a missing row is
     * reported as deleted by another user.
     */
    public void refreshData() throws Exception
    {
        save();
        relationalCache = null;
        ResultSet rs = null;
        try
        {
            rs = ((StructureManager_Impl)StructureManager_Impl.getInstance(dbd)).
                getResultSet((StructurePK) getPrimaryKey());
            loadData(rs);
        }
        catch (nl.quarara.jsql.exception.FinderException e)
        {
            throw new DeletedException("Deleted by other user");
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception e)
                {
                    nl.quarara.jeelog.Log.error(e.getMessage());
                }
            }
        }
    }

	/**
	 * The hash is computed once and cached, and zero means not yet computed; it is built from the
	 * database id and the key fields, so changing a key field afterwards leaves the old hash in
	 * place.
	 */
	public int hashCode() {
		if (hashCode == 0) {
			try {
				// Example: database id 3, actionId 12, sequence 4, type "path" hash the string
				// "1260010230_3:12:4:path"; the parts are joined with ":" separators.
				hashCode = new String("1260010230_"+dbd.getDBId()+":"+actionId+":"+sequence+":"+type).hashCode();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode;
	}
	
	public StructureDataBean getDataBean() throws Exception {
	    return getDataBean(null);
	}
    
    public StructureDataBean getStructureDataBean() throws Exception {
        return getDataBean(null);
    }

    private StructureDataBean getDataBean(StructureDataBean bean) throws Exception {
		if (bean == null)
		    bean = new StructureDataBean();
		bean.setActionId(getActionId());
		bean.setSequence(getSequence());
		bean.setDescription(getDescription());
		bean.setName(getName());
		bean.setNotUsed(getNotUsed());
		bean.setPath(getPath());
		bean.setType(getType());

		return bean;
    }
    
	/**
	 * Two objects are equal only when actionId, sequence, type, exact class and database id all
	 * match; the other fields are ignored.
	 */
	public boolean equals(Object object) {
		try {
			if (object == null || !(object instanceof Structure_Impl)) return false;
			Structure_Impl bo = (Structure_Impl)object;
			if (bo.getActionId() != this.getActionId()) return false ;
			if (bo.getSequence() != this.getSequence()) return false ;
			if (bo.getType() == null) {
				if (this.getType() != null) return false ;
			} else {
				if (!bo.getType().equals(this.getType())) return false ;
			}
			if (bo.getClass() != this.getClass()) return false ;
			if (bo.getDBId() == this.getDBId()) return true ;
			else                       return false;
			
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void update(StructureDataBean bean)	throws Exception {
		set(bean);
	}

    public void set(StructureDataBean bean) throws Exception {
		preSet();
		boolean pre = holdUpdate;
		try {
			// With holdUpdate true every setter only marks the object dirty; the single autoUpdate
			// after the finally block writes all fields in one statement instead of one per field.
			holdUpdate = true; // Auto update all at once after set

			setActionId(bean.getActionId());
			setSequence(bean.getSequence());
			setDescription(bean.getDescription());
			setName(bean.getName());
			setNotUsed(bean.getNotUsed());
			setPath(bean.getPath());
			setType(bean.getType());
		} catch (Exception e) {
			throw e;
		} finally {
			// holdUpdate is restored even when a setter throws, so a failed set() does not leave
			// the object permanently holding its updates.
			holdUpdate = pre;
		}
		autoUpdate();
    }
	public void save() throws Exception {
		if (deleted)throw new InvalidStateException(-1,"Structure is deleted!");
		if (!stored) insert(); else if (dirty) update();
		updateDefered = false;
	}
	private void update() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		DBImage image = currentDBImage;
	    StringBuffer key = new StringBuffer("nl.quarara.emap.db.Structure.save");
		try {
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null) {
			    prep = dbc.getPreparedStatement(key.toString(),
					" UPDATE "+provider.getPrefix()+pmd.getTableName(provider)+" SET "+pmd.getFieldName("ActionId",provider)+" = ? , "+pmd.getFieldName("Sequence",provider)+" = ? , "+pmd.getFieldName("Description",provider)+" = ? , "+pmd.getFieldName("Name",provider)+" = ? , "+pmd.getFieldName("NotUsed",provider)+" = ? , "+pmd.getFieldName("Path",provider)+" = ? , "+pmd.getFieldName("Type",provider)+" = ?  WHERE "+
					pmd.getFieldName("ActionId",provider)+" = ?  AND  "+pmd.getFieldName("Sequence",provider)+" = ?  AND  "+pmd.getFieldName("Description",provider)+" = ?  AND  "+pmd.getFieldName("Name",provider)+" = ?  AND  "+pmd.getFieldName("NotUsed",provider)+" = ?  AND  "+pmd.getFieldName("Path",provider)+" = ?  AND  "+pmd.getFieldName("Type",provider)+" = ? "
	  		  );
			}
			int parmIndex = 1;
			prep.setObject(parmIndex++, new Long(actionId),mapping.getJDBCTypeFor("long"));//actionId
			prep.setObject(parmIndex++, new Long(sequence),mapping.getJDBCTypeFor("long"));//sequence
			prep.setObject(parmIndex++, description,mapping.getJDBCTypeFor("String"));//description
			prep.setObject(parmIndex++, name,mapping.getJDBCTypeFor("String"));//name
			prep.setObject(parmIndex++, new Boolean(notUsed),mapping.getJDBCTypeFor("boolean"));//notUsed
			prep.setObject(parmIndex++, path,mapping.getJDBCTypeFor("String"));//path
			prep.setObject(parmIndex++, type,mapping.getJDBCTypeFor("String"));//type
			prep.setObject(parmIndex++, new Long(image.actionId),mapping.getJDBCTypeFor("long"));//current actionId
			prep.setObject(parmIndex++, new Long(image.sequence),mapping.getJDBCTypeFor("long"));//current sequence
			prep.setObject(parmIndex++, image.description,mapping.getJDBCTypeFor("String"));//current description
			prep.setObject(parmIndex++, image.name,mapping.getJDBCTypeFor("String"));//current name
			prep.setObject(parmIndex++, new Boolean(image.notUsed),mapping.getJDBCTypeFor("boolean"));//current notUsed
			prep.setObject(parmIndex++, image.path,mapping.getJDBCTypeFor("String"));//current path
			prep.setObject(parmIndex++, image.type,mapping.getJDBCTypeFor("String"));//current type
			int n = prep.executeUpdate();
			// Zero updated rows means the stored row no longer equals currentDBImage; state is
			// restored from the transaction image, including the field values, before the failure
			// is reported.
			if (n == 0) {
				rollback(true);
				throw new UpdateException("Structure modified by other user!",this);
			}
			updateDBImage();
			dirty = false;
			stored = true;
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		} catch (Exception e) {
			if (!(e instanceof JSQLException)) Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	private void insert() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		// stored is set before the insert so that getters called during the insert do not reach
		// assureStorage and start a second insert; the catch blocks reset it when the insert
		// fails.
		stored = true;
		DBConnection dbc;
		try {
			if (provider instanceof AtomicDBTransaction) {
				dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
			} else {
				dbc = provider.getConnection();
			}
		} catch (Exception e) {
			stored = false;
			throw e;
		}
		try {
			PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.Structure.insert");
			if (prep == null){
			    prep = dbc.getPreparedStatement("nl.quarara.emap.db.Structure.insert",
			        "INSERT INTO " +provider.getPrefix()+pmd.getTableName(provider)+" ( "+pmd.getFieldName("ActionId",provider)+", "+pmd.getFieldName("Sequence",provider)+", "+pmd.getFieldName("Description",provider)+", "+pmd.getFieldName("Name",provider)+", "+pmd.getFieldName("NotUsed",provider)+", "+pmd.getFieldName("Path",provider)+", "+pmd.getFieldName("Type",provider)+") VALUES (?,?,?,?,?,?,?)"
			);
			}
			prep.setObject(1, new Long(actionId),mapping.getJDBCTypeFor("long"));
			prep.setObject(2, new Long(sequence),mapping.getJDBCTypeFor("long"));
			prep.setObject(3, description,mapping.getJDBCTypeFor("String"));
			prep.setObject(4, name,mapping.getJDBCTypeFor("String"));
			prep.setObject(5, new Boolean(notUsed),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(6, path,mapping.getJDBCTypeFor("String"));
			prep.setObject(7, type,mapping.getJDBCTypeFor("String"));

            prep.executeUpdate();

			updateDBImage();
			dirty = false;

			DBPersistenceManager.cache(this);
			
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {

				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
			}
		} catch (CreateException ce) {
			stored = false; throw ce;
		} catch (Exception e) {
			stored = false;
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	public void preSet() throws Exception {
		if (underConstruction) return;
		validateProvider();
		if (currentDBImage == null) {
			// A snapshot is taken only once, before the first change to a stored object, so
			// currentDBImage keeps the values the row had in the database and the update's WHERE
			// clause can find it.
			if (stored) updateDBImage(); // Do not take a snapshot of a keyless object
		}
		dirty = true;
	}
	private void validateProvider() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		if (provider instanceof AtomicDBTransaction) {
			if (!((AtomicDBTransaction)provider).isActive()) {
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
			}
		}
	}
	protected void updateTransactionImage() throws Exception {
		updateTransactionImage(false);
	}
	/**
	 * The transaction image records the state at the start of a transaction and is refreshed only
	 * when it is missing or forced by commit, so a rollback returns to the last committed state
	 * rather than the last update.
	 */
	protected void updateTransactionImage(boolean forse) throws Exception  {
		ConnectionProvider provider = getConnectionProvider();
		if (transactionImage == null || forse) {
			if (provider instanceof AtomicDBTransaction) {
				if (transactionImage == null) transactionImage = new TransactionImage();
				if (transactionImage.dbImage == null) transactionImage.dbImage = new DBImage();
				transactionImage.dbImage.actionId = currentDBImage.actionId;
				transactionImage.dbImage.sequence = currentDBImage.sequence;
				transactionImage.dbImage.description = currentDBImage.description;
				transactionImage.dbImage.name = currentDBImage.name;
				transactionImage.dbImage.notUsed = currentDBImage.notUsed;
				transactionImage.dbImage.path = currentDBImage.path;
				transactionImage.dbImage.type = currentDBImage.type;
				transactionImage.stored = stored;
				transactionImage.deleted = deleted;
			}
		}
	}

	/**
	 * With includeBOFields false only the database image and flags are restored and the in-memory
	 * field values stay as they are; with true the fields are reset as well.
	 */
	public void rollback(boolean includeBOFields) throws Exception {
		if (relationalCache != null) relationalCache.clear();
		updateDefered = false;
	  // Without a transaction image there is nothing to restore, and the relational cache and
	  // deferral flag have already been cleared.
	  if (transactionImage == null) {
			return;
		}
		if (currentDBImage == null) currentDBImage = new DBImage();
		currentDBImage.actionId = transactionImage.dbImage.actionId;
		currentDBImage.sequence = transactionImage.dbImage.sequence;
		currentDBImage.description = transactionImage.dbImage.description;
		currentDBImage.name = transactionImage.dbImage.name;
		currentDBImage.notUsed = transactionImage.dbImage.notUsed;
		currentDBImage.path = transactionImage.dbImage.path;
		currentDBImage.type = transactionImage.dbImage.type;
		if (includeBOFields) {
			actionId = transactionImage.dbImage.actionId;
			sequence = transactionImage.dbImage.sequence;
			description = transactionImage.dbImage.description;
			name = transactionImage.dbImage.name;
			notUsed = transactionImage.dbImage.notUsed;
			path = transactionImage.dbImage.path;
			type = transactionImage.dbImage.type;
		}
		stored = transactionImage.stored;
		deleted = transactionImage.deleted;

		participatingInTransaction = false;
		// An object that was not stored at the start of the transaction is dropped from the
		// persistence cache, since its insert was rolled back.
		if (!stored) DBPersistenceManager.removeFromCache(this);
	}
	/**
	 * After a commit a deleted object leaves the cache; otherwise the committed state becomes the
	 * new rollback point.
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
	public boolean isDeleted() {
		return deleted;
	}
	public int getDBId() {
		return dbd.getDBId();
	}

	public DBData getDBData() {
		return dbd;
	}

	/**
	 * Deferral only happens when the configuration enables it and the provider is a transaction;
	 * the object registers once and stays deferred until save, commit or rollback clears the flag.
	 */
	protected boolean deferUpdate() throws Exception {
		if (!deferUpdates) return false;
		if (updateDefered == false) {
			ConnectionProvider provider=getConnectionProvider();
			if (provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}
    protected boolean isCachedRelation(String relation) {
    	if (relationalCache == null) return false;
    	return relationalCache.containsKey(relation);
    }
	public Object addCachedRelationObject(String relation, Object object) {
		// When relation caching is disabled the object is returned but not kept, so every call
		// repeats the lookup.
		if (!cacheRelations) return object;
		if (relationalCache == null) relationalCache = new HashMap();
		if (object instanceof ArrayListImpl) ((ArrayListImpl)object).fixate();
		relationalCache.put(relation,object);
		return object;
	}
	protected Object getCachedRelationObject(String relation) {
		if (relationalCache == null) return null;
		Object o = relationalCache.get(relation);
		if (o instanceof BusinessObject_Impl) {
			return (((BusinessObject_Impl)o).isDeleted())?null:o;
		} else if (o instanceof ArrayListImpl) {
			// A copy is filtered so deleted entries are left out of the result without changing
			// the cached list.
			ArrayList list = ((ArrayListImpl)o).getBaseCopy();
			for (int x=0; x<list.size(); x++) {
				if (((BusinessObject_Impl)list.get(x)).isDeleted()) {
					list.remove(x--);
				}
			}
			return list;
		} else return o;
	}
	public void clearCachedRelation(String relation) {
		if (relationalCache != null) relationalCache.remove(relation);
	}

	private static final class DBImage implements Serializable {
		// Fields
		private long	actionId;
		private long	sequence;
		private String	description;
		private String	name;
		private boolean	notUsed;
		private String	path;
		private String	type;

	}

	private static final class TransactionImage implements Serializable {
		private DBImage dbImage;
		boolean stored;
		boolean deleted;
	}

    public boolean getSelected() {
      return selected;
    }
    public void setSelected(boolean selected) {
      this.selected = selected;
    }
    public void toggleSelected() {
      if (selected) {
        selected = false;
      }
      else {
        selected = true;
      }
    }
    public boolean getFolded() {
      return folded;
    }
    public void setFolded(boolean folded) {
      this.folded = folded;
    }
    public void toggleFolding() {
      if (folded) {
        folded = false;
      }
      else {
        folded = true;
      }
    }
    /**
     * Folding applies only to structures of type "path"; every other type gives 0.
     */
    public int getFoldingState() throws Exception {
      // 0 : folding not applicable
      // 1 : unfolded
      // 2 : folded
      if (!"path".equals(this.getType())) {
        return 0;
      }
      else {
        if (!folded) {
          return 1;
        }
        else {
          return 2;
        }
      }
    }
	  public void toggleNotUsed() throws Exception {
      if (getNotUsed()) {
        setNotUsed(false);
      }
      else {
        setNotUsed(true);
      }
    }
    public String getDummy() {
      return "";
    }
}
