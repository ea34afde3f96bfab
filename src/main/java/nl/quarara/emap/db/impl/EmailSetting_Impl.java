/*
 * Keeps one name/value setting row in sync with a database table whose column names come from the
 * persistence metadata. Setters turn null into an empty string, record the last persisted values
 * in currentDBImage, mark the object dirty and then save at once, leave the save to the
 * transaction as a deferred update, or wait while set() changes both fields. save() inserts a row
 * that is not yet stored and otherwise updates it with an optimistic check: the WHERE clause
 * matches the previously persisted name and value. Under an AtomicDBTransaction provider the
 * object registers as a listener, and transactionImage holds the state that rollback() restores
 * and commit() renews. A per-object map caches related objects and drops deleted ones when it
 * returns them.
 */
package nl.quarara.emap.db.impl;

import nl.quarara.emap.db.EmailSettingDataBean;
import nl.quarara.jsql.BusinessObject_Impl;

/**
 * <p>Description: Implementation class for interface EmailSetting</p>
 */
public class EmailSetting_Impl implements nl.quarara.emap.db.EmailSetting, nl.quarara.jsql.BusinessObject_Impl, nl.quarara.jsql.DBTransactionListener {
    /**
     * Application key the no-argument constructor uses to look up the default DBData.
     */
    private static final String APPLICATION = "emap";
    /**
     * Maps the logical fields "name" and "value" to the provider's table and column names for
     * loadData, insert and update.
     */
    private static final nl.quarara.jsql.sql.PersistenceMetaData pmd = PersistenceMetaDataEmailSetting.getInstance();
    private static final nl.quarara.jsql.sql.AttributeAccessor generalAccessor = new nl.quarara.jsql.sql.AttributeAccessor();

    protected static final boolean verbose = nl.quarara.jeelog.Log.debug();
    protected static final org.w3c.dom.DOMImplementation domImplementation = nl.quarara.jsql.DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate  = true;
    protected static final boolean cacheRelations = nl.quarara.jsql.DBConfig.getCacheObjectRelations();
    /**
     * When true, deferUpdate() hands the save to an AtomicDBTransaction instead of writing
     * straight away.
     */
    protected static final boolean deferUpdates = nl.quarara.jsql.DBConfig.getDeferUpdates();

    /**
     * Set once the transaction holds this object for a deferred update; save, commit and rollback
     * clear it, and so does delete when it joins a transaction.
     */
    protected boolean updateDefered;
    /**
     * While true, autoUpdate() marks the object dirty but does not save; set() uses it so that one
     * save covers both fields.
     */
    protected boolean holdUpdate;
    protected boolean dirty;
    /**
     * Decides between insert and update in save(); insert sets it before it runs the statement and
     * resets it if the insert fails.
     */
    protected boolean stored;
    protected boolean deleted;
    /**
     * Stops preSet() and autoUpdate() while the constructors copy initial values, so building the
     * object writes nothing.
     */
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    /**
     * Cached lazily by hashCode(); zero means it has not been computed yet.
     */
    protected int hashCode;

    /**
     * Relation name to cached related object or list; rollback() clears it and refreshData()
     * discards it.
     */
    protected transient java.util.HashMap relationalCache;

    private TransactionImage transactionImage;
    /**
     * Values as last written or read; update() uses them as its WHERE values, and loadData()
     * resets it to null.
     */
    private DBImage currentDBImage;

    protected nl.quarara.jsql.DBData dbd;

    protected String name;
    protected String value;

    protected EmailSetting_Impl() throws java.lang.Exception {
        this(nl.quarara.jsql.DBData.getDefaultDBData(APPLICATION));
    }

    protected EmailSetting_Impl(nl.quarara.jsql.DBData _dbd) throws java.lang.Exception {
        dbd = _dbd;
		initializeTheImplementationClass();
    }

    /**
     * The object is not inserted here; the first later call to getName() outside construction
     * inserts it through assureStorage() unless the update is deferred.
     */
    protected EmailSetting_Impl(nl.quarara.jsql.DBData _dbd, java.lang.String _name) throws java.lang.Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
		try {
			underConstruction = true;


			setName(_name);
		} finally {
			underConstruction = false;
		}
    }

    protected EmailSetting_Impl(nl.quarara.jsql.DBData _dbd, EmailSettingDataBean bean) throws java.lang.Exception {
        dbd = _dbd;
		// Compares exact class names, so a subclass of the data bean is rejected as well.
		if (!bean.getClass().getName().equals("nl.quarara.emap.db.EmailSettingDataBean")) {
			throw new java.lang.IllegalArgumentException("JSQL: Tried to instantiate EmailSetting with " + bean.getClass().getName() + "!! Use " +
				"nl.quarara.emap.db.EmailSettingDataBean" + " instead !");
		}
		initializeTheImplementationClass();
		try {
			underConstruction = true;


			setName(bean.getName());
			setValue(bean.getValue());
		} finally {
			underConstruction = false;
		}
    }

    /**
     * Builds an object for an existing row, so it is marked stored and no insert follows.
     */
    public EmailSetting_Impl(nl.quarara.jsql.DBData _dbd, java.sql.ResultSet rs) throws java.lang.Exception {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    public void loadData(java.sql.ResultSet rs) throws java.lang.Exception {
        // Resets both fields to "" before overwriting them from the current row of the result set.
        initializeTheImplementationClass();
        nl.quarara.jsql.sql.ConnectionProvider  provider = getConnectionProvider();


        name = rs.getString(pmd.getFieldName("name", provider));
        value = rs.getString(pmd.getFieldName("value", provider));
        // With the image cleared, the next preSet() captures these freshly loaded values as the
        // update's WHERE values.
        currentDBImage = null;

    }

    protected nl.quarara.jsql.sql.ConnectionProvider getConnectionProvider() throws Exception {
        return nl.quarara.jsql.DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * The name is the key, read through getName(), so asking for the key of an unsaved object
     * inserts it.
     */
    public java.lang.Object getPrimaryKey()  throws java.lang.Exception {
        return getName();

    }

	public java.lang.String getName()  throws java.lang.Exception  {
		// Reading the name of an unstored, undeferred object inserts it first; getValue() does not
		// do this.
		assureStorage();
		return this.name;
	}
	
	public java.lang.String getValue()  throws java.lang.Exception  {
		return this.value;
	}
	

	/**
	 * A null name is stored as "". Setting the value it already has returns before preSet(), so
	 * the object is not marked dirty.
	 */
	public void setName(java.lang.String _name)  throws java.lang.Exception {
		if (_name == null) {
			_name = "";
		}

		// getName() here can itself insert an unstored object before the new name is applied and
		// saved as an update.
		if (_name.equals(getName())) {
			return;
		}

	
		preSet();
		this.name = _name;
	
		autoUpdate();
	}
	
	public void setValue(java.lang.String _value)  throws java.lang.Exception {
		if (_value == null) {
			_value = "";
		}

		if (_value.equals(getValue())) {
			return;
		}

	
		preSet();
		this.value = _value;
	
		autoUpdate();
	}
	

    /**
     * Keeps both fields non-null before any data is loaded or set.
     */
    private void initializeTheImplementationClass() throws java.lang.Exception {

        name = "";
        value = "";
    }

    /**
     * Call this method to ensure that currentDBImage is uptodate
     * Implementation class responsibility
     */
    protected void updateDBImage() throws java.lang.Exception {
        // Copies the current fields into the image; updateTransactionImage() then takes a rollback
        // snapshot only if none exists yet.
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }

        currentDBImage.name = name;
	
        currentDBImage.value = value;
	
        updateTransactionImage();
    }

    /**
     * Call this method to save the object to database. 
     * Will be triggered after a setter invocation
     * Implementation class responsibility
     */
    private void autoUpdate() throws java.lang.Exception {
        // Checks in this order: no-op during construction, an error once deleted, then dirty, then
        // deferred, held or saved now.
        if (underConstruction) {
            return;
        }

        if (deleted) {
            throw new nl.quarara.jsql.exception.InvalidStateException("EmailSetting is deleted!");
        }

        dirty = true;

        if (deferUpdate()) {
            return;
        }

        if (holdUpdate) {
            return;
        }

        save();
    }

    /**
     * Will force an insert if the object is not stored and no update is deferred
     * Implementation class responsibility
     */
    public void assureStorage()  throws java.lang.Exception {
        // Nothing to do once stored, or when the transaction will perform the insert later.
        if (stored) {
			return;
		}

		if (updateDefered) {
			return;
		}

		// Lifts holdUpdate for this call so the insert happens even inside set(), then restores
		// the caller's value.
		boolean pre = holdUpdate;
		holdUpdate = false;

		autoUpdate();
		holdUpdate = pre;
    }

    /**
     * {@inheritDoc }
     */
    public void delete()  throws java.lang.Exception{
        if (deleted) {
            return;
        }


        // An unstored object has no row, so it is only flagged as deleted.
        if (stored) {
            nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
            // Joins the transaction so that commit() or rollback() reach this object after the row
            // is removed.
            if (!participatingInTransaction) {
                if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                    ((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
                    participatingInTransaction = true;
                    updateDefered = false;
                }
            }

            // The snapshot is taken before removal, so rollback() restores stored and deleted to
            // their earlier values.
            if (currentDBImage == null) {
                updateDBImage();
            } else {
                updateTransactionImage();
            }

			((nl.quarara.emap.db.impl.EmailSettingManager_Impl)nl.quarara.emap.db.impl.EmailSettingManager_Impl.getInstance(dbd)).removeByPrimaryKey(getName());
        }


        deleted = true;

    }

    /**
     * Saves pending changes and reloads the data from the database.
     */
    public void refreshData()  throws java.lang.Exception {
        // Pending changes are saved first so the reload does not silently discard them.
        save();
        relationalCache = null;
        java.sql.ResultSet rs = null;
        try {
            rs = ((nl.quarara.emap.db.impl.EmailSettingManager_Impl)nl.quarara.emap.db.impl.EmailSettingManager_Impl.getInstance(dbd)).getResultSet((java.lang.String)getPrimaryKey());
            loadData(rs);
            updateDBImage();
        } catch (nl.quarara.jsql.exception.FinderException e) {
            // A missing row means another session removed it.
            throw new nl.quarara.jsql.exception.DeletedException("Deleted by other user");
        } finally {
            if(rs != null)
                try  {rs.close();} catch(Exception e) {nl.quarara.jeelog.Log.error(e.getMessage());}
        }
    }

    /**
     * Returns the hashCode of the object
     */
    public int hashCode() {
        // Computed once from a fixed prefix, the database id and the name, for example
        // "<prefix>_3:smtp"; later name changes do not alter the cached value.
        if (hashCode == 0) {
            try {
                hashCode = new java.lang.String("-780553551"+"_"+dbd.getDBId()+":"+name).hashCode();
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    /**
     * {@inheritDoc }
     */
    public nl.quarara.emap.db.EmailSettingDataBean getDataBean() throws java.lang.Exception {
		// Each call fills a new bean, so changing it does not affect this object until it is
		// passed to set().
		return getDataBean(null);

    }
	
	/**
	 * Returns the BOs data
	 */
    public nl.quarara.emap.db.EmailSettingDataBean getEmailSettingDataBean() throws java.lang.Exception {
		return getDataBean(null);

	}

    /**
     * A null bean is replaced with a new one; getName() can insert an unstored object while the
     * bean is filled.
     */
    private nl.quarara.emap.db.EmailSettingDataBean getDataBean(nl.quarara.emap.db.EmailSettingDataBean bean) throws java.lang.Exception {
		if(bean == null) bean = new nl.quarara.emap.db.EmailSettingDataBean();

		bean.setName(getName());
		bean.setValue(getValue());
		return bean;
	}

	/**
	 * Objects are equal when they have equal names, the same runtime class and the same database
	 * id; checked exceptions become RuntimeException.
	 */
	public boolean equals(Object object) {
		try {
			if (object == null) {
				return false;
			}

			if (!(object instanceof EmailSetting_Impl)) {
				return false;
			}

			EmailSetting_Impl bo = (EmailSetting_Impl) object;

			// Both names are read through getName(), which can insert either object if it is not
			// yet stored.
			if (bo.getName() == null) {
				if (getName() != null) {
					return false;
				}
			} else if (!bo.getName().equals(getName())) {
				return false;
			}

			if(bo.getClass() != this.getClass() ) return false;

			if(bo.getDBId() == this.getDBId() ) {
				return true;
			}

			return false;
		} catch (Exception e) {
			throw new java.lang.RuntimeException(e.getMessage());
		}
	}

	/**
	 * {@inheritDoc }
	 */
    public void update(nl.quarara.emap.db.EmailSettingDataBean bean) throws java.lang.Exception {
        set(bean);
    }

    /**
     * Sets all of the data using the data bean.
     * @param bean the data bean.
     */
    public void set(nl.quarara.emap.db.EmailSettingDataBean bean) throws java.lang.Exception{
        // preSet() runs once for the batch, so the object is dirty even if neither value changes;
        // the final autoUpdate() then saves, for example an unchanged stored row is still updated
        // once.
        preSet();

		// The previous hold is restored in finally, so a nested set() keeps its caller's hold.
		boolean pre = holdUpdate;

        try {
			holdUpdate = true;

			setName(bean.getName());
			setValue(bean.getValue());
        } catch (Exception e) {
            throw e;
        } finally {
            holdUpdate = pre;
        }

        autoUpdate();
    }

    /**
     * Saves the object to database
     * Implementation class responsibility
     */
    public void save()  throws java.lang.Exception {
        // A deleted object cannot be saved; an unstored one is inserted and a stored one is
        // updated only when dirty.
        if(deleted) throw new nl.quarara.jsql.exception.InvalidStateException(-1, "EmailSetting is deleted!");

        if(!stored) {
            insert();
        } else  if(dirty) {
            update();
        }

        updateDefered = false;
    }

    private void update() throws java.lang.Exception {
        nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
        nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();

		nl.quarara.jsql.sql.DBConnection dbc;
        if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
			dbc = ((nl.quarara.jsql.AtomicDBTransaction)provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }

        // The image holds the values from the last save or load; they go into the WHERE clause as
        // an optimistic check.
        DBImage image = currentDBImage;

        StringBuffer sql = null;
        // Key under which the connection caches the prepared UPDATE, so the SQL is built only when
        // no statement is cached.
        StringBuffer key = new StringBuffer("nl.quarara.emap.db.EmailSetting.save");

        try {
            java.sql.PreparedStatement prep = null;
            prep = dbc.getPreparedStatement(key.toString());

            if(prep == null) {
                if(sql == null) {
                    sql = new StringBuffer();
                    sql.append(" UPDATE ").append(provider.getPrefix()).append(pmd.getTableName(provider)).append(" SET ")
                        .append(pmd.getFieldName("name", provider)).append(" = ? , ").append(pmd.getFieldName("value", provider)).append(" = ? ")
                        .append(" WHERE ").append(pmd.getFieldName("name", provider)).append(" = ? ").
			append(" AND  ").append(pmd.getFieldName("value", provider)).append(" = ? ");
                }
                prep  = dbc.getPreparedStatement(key.toString(), sql.toString());
            }

            // Parameter order follows the SQL: new name, new value, then old name and old value
            // for the WHERE clause.
            int parmIndex = 1;
            prep.setObject(parmIndex++, name, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, value, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.name,  mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.value, mapping.getJDBCTypeFor("String"));

			int n = prep.executeUpdate();
            // No row matched, because another session changed or removed it: the fields and image
            // go back to the transaction snapshot and the update fails.
            if (n==0) {
                rollback(true);
                throw new nl.quarara.jsql.exception.UpdateException( "EmailSetting modified by other user!", this);
            }

            // The new values become the image, so the next update matches the row just written.
            updateDBImage();
            dirty = false;
            stored = true;

            // Registers once so that commit() and rollback() are called for this object.
            if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                if(!participatingInTransaction) {
                    ((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
                    participatingInTransaction = true;
                }
            }

        } catch (Exception e) {
            // Library exceptions pass through unlogged; others are logged before they are
            // rethrown.
            if(!(e instanceof nl.quarara.jsql.exception.JSQLException)) {
                nl.quarara.jeelog.Log.error(e.getMessage());
            }
            throw e;
        } finally {
            // The connection is returned whether the update succeeds or fails.
            provider.returnConnection(dbc);
        }
    }

    private void insert()  throws java.lang.Exception {
        nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
        nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();

        stored = true;

		nl.quarara.jsql.sql.DBConnection dbc;
        if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
			dbc = ((nl.quarara.jsql.AtomicDBTransaction)provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }

        StringBuffer sql = null;

        try {
            java.sql.PreparedStatement prep = null;
            prep = dbc.getPreparedStatement("nl.quarara.emap.db.EmailSetting.insert");

            if(prep == null) {
                if (sql == null) {
                    sql = new StringBuffer();
                    sql.append("INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
                                 + pmd.getFieldName("name", provider) + ", "
                                 + pmd.getFieldName("value", provider)
                                 + ") VALUES (?,?)");
                }
                prep  = dbc.getPreparedStatement("nl.quarara.emap.db.EmailSetting.insert", sql.toString());
            }

            // Parameters follow the column order of the INSERT, name then value.
            prep.setObject(1, name, mapping.getJDBCTypeFor("String"));
			prep.setObject(2, value, mapping.getJDBCTypeFor("String"));

            prep.executeUpdate();

            updateDBImage();
            dirty = false;

            // Put in the persistence cache only after the row was written.
            nl.quarara.jsql.DBPersistenceManager.cache(this);

            if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                if(!participatingInTransaction) {
                    ((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);

                    participatingInTransaction = true;
                }
            }

        } catch (nl.quarara.jsql.exception.CreateException e) {
            stored = false;
            throw e;
        } catch (Exception e) {
            stored = false;
            nl.quarara.jeelog.Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * The PreSet method is used to set the dirty flag   (implementation only)
     * and to validate that the correct transaction is now being used.
     */
    public void preSet() throws java.lang.Exception {
        // Constructors set fields without checks or images.
        if(underConstruction) return;

        validateProvider();

        // For a stored object without an image, the values before the change are captured here,
        // which update() later needs as its WHERE values.
        if (currentDBImage == null) {
            if(stored) {
                updateDBImage();
            }
        }

        dirty = true;
    }

    /**
     * Throws an Exception if the current provider is an AtomicDBTransaction
     * that is not active.
     */
    private void validateProvider() throws java.lang.Exception {
        nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();

        // Only transactional providers are checked; a transaction that has not started blocks
        // every modification.
        if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
            if(!((nl.quarara.jsql.AtomicDBTransaction)provider).isActive()) {
                throw new java.lang.Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
            }
        }
    }

    protected void updateTransactionImage() throws java.lang.Exception {
        updateTransactionImage(false);
    }

    /**
     * The snapshot is taken only the first time, unless forced, and only under an
     * AtomicDBTransaction; commit forces it so the committed state becomes the new rollback point.
     */
    protected void updateTransactionImage(boolean forse) throws java.lang.Exception {
        nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();

        if ((transactionImage == null)||forse) {
            if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                if(transactionImage == null) transactionImage = new TransactionImage();
                if(transactionImage.dbImage == null) transactionImage.dbImage = new DBImage();

                transactionImage.dbImage.name = currentDBImage.name;


                transactionImage.dbImage.value = currentDBImage.value;


                transactionImage.stored = stored;
                transactionImage.deleted = deleted;
            }
        }
    }

    /**
     * {@inheritDoc }
     */
    public void rollback(boolean includeBOFields) throws java.lang.Exception {
        if (relationalCache != null) {
            relationalCache.clear();
        }

        updateDefered = false;
        // Without a snapshot there is nothing to restore beyond the cache and deferred flag.
        if (transactionImage == null) {
            return;
        }

        currentDBImage.name = transactionImage.dbImage.name;


        currentDBImage.value = transactionImage.dbImage.value;


        // When true, the visible fields are reset as well; when false, only the persisted image is
        // restored.
        if (includeBOFields) {
            name = transactionImage.dbImage.name;


            value = transactionImage.dbImage.value;


        }

        stored = transactionImage.stored;

        deleted = transactionImage.deleted;

		participatingInTransaction = false;

        // An object that was not stored at the snapshot leaves the persistence cache.
        if(!stored) {
            nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
        }
    }

    /**
     * {@inheritDoc }
     */
    public void commit()  throws java.lang.Exception {
        // A deleted object leaves the cache; any other object records the committed state as its
        // new snapshot.
        if(deleted) {
            nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
        } else {
            updateTransactionImage(true);
        }

        participatingInTransaction = false;
        updateDefered = false;
    }

    /**
     * {@inheritDoc }
     */
    public nl.quarara.jsql.sql.PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    /**
     * {@inheritDoc }
     */
    public boolean isDeleted() {
        return deleted;
    }

    public int getDBId() {
        return dbd.getDBId();
    }

    public nl.quarara.jsql.DBData getDBData() {
        return dbd;
    }

    /**
     * Implementation class only
     */
    protected boolean deferUpdate() throws java.lang.Exception {
        // With deferral switched off every change saves at once; deferral also needs an
        // AtomicDBTransaction provider, else this returns false.
        if (!deferUpdates) {
            return false;
        }

        if (!updateDefered) {
            nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
            if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                ((nl.quarara.jsql.AtomicDBTransaction)provider).setDeferedForUpdate(this);
                updateDefered = true;
            }
        }

        return updateDefered;
    }

    /**
     * Implementation class only
     */
    protected boolean isCachedRelation(String  relation) {
        return relationalCache == null ? false : relationalCache.containsKey(relation);
    }

    /**
     * Implementation class only
     */
    public java.lang.Object addCachedRelationObject(String relation, java.lang.Object object) {
        // With relation caching switched off the object is returned uncached.
        if (!cacheRelations) {
            return object;
        }

        if (relationalCache == null) {
            relationalCache = new java.util.HashMap();
        }

        // Lists are fixated before they are stored in the cache.
        if (object instanceof nl.quarara.jsql.impl.ArrayListImpl) {
            ((nl.quarara.jsql.impl.ArrayListImpl)object).fixate();
        }
        relationalCache.put(relation,object);
        return  object;
    }

    /**
     * Implementation class only
     */
    protected java.lang.Object getCachedRelationObject(String relation) {
        if (relationalCache == null) {
            return null;
        }

        java.lang.Object o = relationalCache.get(relation);
        // A cached related object that was deleted since is reported as absent.
        if (o instanceof BusinessObject_Impl) {
            return ((BusinessObject_Impl)o).isDeleted() ? null : o;
        }

        if (o instanceof nl.quarara.jsql.impl.ArrayListImpl) {
            // Works on a copy from getBaseCopy(); x-- after each removal keeps the index on the
            // next element, for example removing index 1 of [a, b, c] leaves c at index 1 to be
            // checked next.
            java.util.ArrayList list = ((nl.quarara.jsql.impl.ArrayListImpl)o).getBaseCopy();
            for (int x=0; x< list.size(); x++) {
                if (((BusinessObject_Impl)list.get(x)).isDeleted()) {
                    list.remove(x--);
                }
            }
            return list;
        }

         return o;
    }

    /**
     * Implementation class only
     */
    public void clearCachedRelation(String relation) {
        if (relationalCache != null) {
            relationalCache.remove(relation);
        }
    }

    /**
     * Column values as last written or read, used for the optimistic WHERE clause and as the
     * rollback source.
     */
    private static final class DBImage implements java.io.Serializable {
        /*
         * Unchangeable state at the time of insertion/update in the database
         */

		private java.lang.String name;

		private java.lang.String value;

    }

    /**
     * Persisted values and stored/deleted flags as of the transaction start or last commit,
     * restored by rollback().
     */
    private static final class TransactionImage implements java.io.Serializable {
        /*
         * State restored on rollback
         */
        private DBImage dbImage;

		boolean stored;
		boolean deleted;

    }
}
