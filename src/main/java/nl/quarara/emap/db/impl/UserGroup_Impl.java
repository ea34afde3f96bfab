/*
 * Keeps one user-group row (an id and a description) in step with the database through the jsql
 * persistence layer, writing each change as its setter runs. A setter calls preSet, which checks
 * that an AtomicDBTransaction provider is active and snapshots the stored values, and then
 * autoUpdate, which marks the object dirty and then defers the write to the transaction, holds it
 * during a bulk set, or calls save. save inserts a new row or updates the existing one. The
 * update's WHERE clause matches the values in currentDBImage, so a row changed by someone else
 * updates nothing. With a transaction provider the object registers itself as a listener on its
 * first write, and commit and rollback move or restore the TransactionImage snapshot.
 */
package nl.quarara.emap.db.impl;

import nl.quarara.emap.db.UserGroupDataBean;
import nl.quarara.jsql.BusinessObject_Impl;

/**
 * <p>Description: Implementation class for interface UserGroup</p>
 */
public class UserGroup_Impl implements nl.quarara.emap.db.UserGroup, nl.quarara.jsql.BusinessObject_Impl, nl.quarara.jsql.DBTransactionListener {
    private static final String APPLICATION = "emap";
    /**
     * Maps the logical names "Id" and "Description" to the table and column names of the current
     * provider; every SQL string below is built from it.
     */
    private static final nl.quarara.jsql.sql.PersistenceMetaData pmd = PersistenceMetaDataUserGroup.getInstance();
    private static final nl.quarara.jsql.sql.AttributeAccessor generalAccessor = new nl.quarara.jsql.sql.AttributeAccessor();

    protected static final boolean verbose = nl.quarara.jeelog.Log.debug();
    protected static final org.w3c.dom.DOMImplementation domImplementation = nl.quarara.jsql.DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate  = true;
    /**
     * When false, addCachedRelationObject stores nothing, so relationalCache stays null and
     * getCachedRelationObject returns null.
     */
    protected static final boolean cacheRelations = nl.quarara.jsql.DBConfig.getCacheObjectRelations();
    /**
     * When true and the provider is an AtomicDBTransaction, a setter hands the object to the
     * transaction instead of writing at once.
     */
    protected static final boolean deferUpdates = nl.quarara.jsql.DBConfig.getDeferUpdates();

    /**
     * True once setDeferedForUpdate has registered this object; while set, assureStorage skips its
     * insert, and save, commit and rollback clear it.
     */
    protected boolean updateDefered;
    /**
     * Set by set(bean) while both setters run, so each only marks the object dirty and a single
     * save follows.
     */
    protected boolean holdUpdate;
    protected boolean dirty;
    /**
     * Chooses between insert and update in save; true after a successful insert or when loaded
     * from a ResultSet.
     */
    protected boolean stored;
    protected boolean deleted;
    /**
     * While true, preSet and autoUpdate return at once, so constructors can fill fields without
     * any database access.
     */
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    /**
     * Cached hash; 0 means not computed yet.
     */
    protected int hashCode;

    /**
     * Relation name to related object or list; cleared by rollback and refreshData.
     */
    protected transient java.util.HashMap relationalCache;

    /**
     * State restored by rollback: filled on the first image write or forced by commit, and only
     * when the provider is an AtomicDBTransaction.
     */
    private TransactionImage transactionImage;
    /**
     * Values the row holds in the database, used as the optimistic check in update; loadData nulls
     * it so the next preSet takes it afresh.
     */
    private DBImage currentDBImage;

    protected nl.quarara.jsql.DBData dbd;

    protected String id;
    protected String description;

    protected UserGroup_Impl() throws java.lang.Exception {
        this(nl.quarara.jsql.DBData.getDefaultDBData(APPLICATION));
    }

    protected UserGroup_Impl(nl.quarara.jsql.DBData _dbd) throws java.lang.Exception {
        dbd = _dbd;
		initializeTheImplementationClass();
    }

    protected UserGroup_Impl(nl.quarara.jsql.DBData _dbd, java.lang.String _id) throws java.lang.Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
		try {
			// underConstruction stops the getId call inside setId from inserting the row through
			// assureStorage, and keeps preSet and autoUpdate from writing.
			underConstruction = true;


			setId(_id);
		} finally {
			underConstruction = false;
		}
    }

    protected UserGroup_Impl(nl.quarara.jsql.DBData _dbd, UserGroupDataBean bean) throws java.lang.Exception {
        dbd = _dbd;
		// The exact class name is required, so a subclass of the data bean is refused even though
		// it fits the parameter type.
		if (!bean.getClass().getName().equals("nl.quarara.emap.db.UserGroupDataBean")) {
			throw new java.lang.IllegalArgumentException("JSQL: Tried to instantiate UserGroup with " + bean.getClass().getName() + "!! Use " +
				"nl.quarara.emap.db.UserGroupDataBean" + " instead !");
		}
		initializeTheImplementationClass();
		try {
			underConstruction = true;


			setId(bean.getId());
			setDescription(bean.getDescription());
		} finally {
			underConstruction = false;
		}
    }

    /**
     * stored is set after loading, so the first setter call updates the existing row instead of
     * inserting a new one.
     */
    public UserGroup_Impl(nl.quarara.jsql.DBData _dbd, java.sql.ResultSet rs) throws java.lang.Exception {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    public void loadData(java.sql.ResultSet rs) throws java.lang.Exception {
        initializeTheImplementationClass();
        nl.quarara.jsql.sql.ConnectionProvider  provider = getConnectionProvider();


        // getString gives null for an SQL NULL, so unlike the setters these fields can end up
        // null.
        id = rs.getString(pmd.getFieldName("Id", provider));
        description = rs.getString(pmd.getFieldName("Description", provider));
        // Dropping the image makes the next preSet capture the freshly loaded values as the row's
        // state.
        currentDBImage = null;

    }

    protected nl.quarara.jsql.sql.ConnectionProvider getConnectionProvider() throws Exception {
        return nl.quarara.jsql.DBPersistenceManager.getConnectionProvider(dbd);
    }

    public java.lang.Object getPrimaryKey()  throws java.lang.Exception {
        // Goes through getId, so asking a new object for its key may insert it.
        return getId();

    }

	public java.lang.String getId()  throws java.lang.Exception  {
		// Reading the id of an object that is not stored yet inserts it first, unless it is under
		// construction or its write is deferred.
		assureStorage();
		return this.id;
	}
	
	public java.lang.String getDescription()  throws java.lang.Exception  {
		return this.description;
	}
	

	public void setId(java.lang.String _id)  throws java.lang.Exception {
		// Null is stored as an empty string, so null and "" count as the same value.
		if (_id == null) {
			_id = "";
		}

		// An unchanged value returns before preSet, so the object is neither dirtied nor written.
		if (_id.equals(getId())) {
			return;
		}

	
		// preSet runs before the assignment so the image it may take still holds the old value.
		preSet();
		this.id = _id;
	
		autoUpdate();
	}
	
	public void setDescription(java.lang.String _description)  throws java.lang.Exception {
		if (_description == null) {
			_description = "";
		}

		if (_description.equals(getDescription())) {
			return;
		}

	
		preSet();
		this.description = _description;
	
		autoUpdate();
	}
	

    private void initializeTheImplementationClass() throws java.lang.Exception {

        // Starting from empty strings means a constructor given a null or "" id changes nothing
        // through setId.
        id = "";
        description = "";
    }

    /**
     * Call this method to ensure that currentDBImage is uptodate
     * Implementation class responsibility
     */
    protected void updateDBImage() throws java.lang.Exception {
        // After copying the fields, updateTransactionImage fills the rollback snapshot only if
        // none exists yet.
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }

        currentDBImage.id = id;
	
        currentDBImage.description = description;
	
        updateTransactionImage();
    }

    /**
     * Call this method to save the object to database. 
     * Will be triggered after a setter invocation
     * Implementation class responsibility
     */
    private void autoUpdate() throws java.lang.Exception {
        // Checks run in order: silent during construction, an error once deleted, otherwise dirty
        // is set before the write is deferred or held, so the later save still sees the change.
        if (underConstruction) {
            return;
        }

        if (deleted) {
            throw new nl.quarara.jsql.exception.InvalidStateException("UserGroup is deleted!");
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
        // Forces a save of an unstored object with holdUpdate cleared for the call, so a pending
        // bulk set cannot hold back the insert; the previous flag is put back afterwards.
        if (stored) {
			return;
		}

		if (updateDefered) {
			return;
		}

		boolean pre = holdUpdate;
		holdUpdate = false;

		autoUpdate();
		holdUpdate = pre;
    }

    /**
     * {@inheritDoc }
     */
    public void delete()  throws java.lang.Exception{
        // Only a stored object touches the database: it joins the transaction as a listener and
        // removes its row through the manager by id. An unstored one is only marked deleted.
        if (deleted) {
            return;
        }


        if (stored) {
            nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
            if (!participatingInTransaction) {
                if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                    ((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
                    participatingInTransaction = true;
                    updateDefered = false;
                }
            }

			((nl.quarara.emap.db.impl.UserGroupManager_Impl)nl.quarara.emap.db.impl.UserGroupManager_Impl.getInstance(dbd)).removeByPrimaryKey(getId());
        }


        // From here on setters and save throw InvalidStateException.
        deleted = true;

    }

    /**
     * Saves pending changes and reloads the data from the database.
     */
    public void refreshData()  throws java.lang.Exception {
        // Pending changes are saved first so the reload does not overwrite them; the cache is
        // dropped because related objects may have changed.
        save();
        relationalCache = null;
        java.sql.ResultSet rs = null;
        try {
            rs = ((nl.quarara.emap.db.impl.UserGroupManager_Impl)nl.quarara.emap.db.impl.UserGroupManager_Impl.getInstance(dbd)).getResultSet((java.lang.String)getPrimaryKey());
            loadData(rs);
        } catch (nl.quarara.jsql.exception.FinderException e) {
            // A FinderException from the manager means the row no longer exists.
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
        // Computed once from a fixed prefix, the database id and the id field (not getId, so no
        // insert); a later id change leaves the cached value as it is.
        if (hashCode == 0) {
            try {
                hashCode = new java.lang.String("-1164724456"+"_"+dbd.getDBId()+":"+id).hashCode();
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    /**
     * {@inheritDoc }
     */
    public nl.quarara.emap.db.UserGroupDataBean getDataBean() throws java.lang.Exception {
		return getDataBean(null);

    }
	
	/**
	 * Returns the BOs data
	 */
    public nl.quarara.emap.db.UserGroupDataBean getUserGroupDataBean() throws java.lang.Exception {
		return getDataBean(null);

	}

    private nl.quarara.emap.db.UserGroupDataBean getDataBean(nl.quarara.emap.db.UserGroupDataBean bean) throws java.lang.Exception {
		// A null argument gets a fresh bean; getId may insert an unstored object.
		if(bean == null) bean = new nl.quarara.emap.db.UserGroupDataBean();

		bean.setId(getId());
		bean.setDescription(getDescription());
		return bean;
	}

	/**
	 * Equal means same class, equal ids and same database id; an exception from getId becomes a
	 * RuntimeException.
	 */
	public boolean equals(Object object) {
		try {
			if (object == null) {
				return false;
			}

			if (!(object instanceof UserGroup_Impl)) {
				return false;
			}

			UserGroup_Impl bo = (UserGroup_Impl) object;

			if (bo.getId() == null) {
				if (getId() != null) {
					return false;
				}
			} else if (!bo.getId().equals(getId())) {
				return false;
			}

			// Runs after the id check, so a subclass with the same id is still unequal.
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
    public void update(nl.quarara.emap.db.UserGroupDataBean bean) throws java.lang.Exception {
        set(bean);
    }

    /**
     * Sets all of the data using the data bean.
     * @param bean the data bean.
     */
    public void set(nl.quarara.emap.db.UserGroupDataBean bean) throws java.lang.Exception{
        // One preSet, then both setters with holdUpdate on, then a single autoUpdate: changing
        // both fields gives one UPDATE instead of two. The final autoUpdate marks the object dirty
        // and saves even when no field changed.
        preSet();

		boolean pre = holdUpdate;

        try {
			holdUpdate = true;

			setId(bean.getId());
			setDescription(bean.getDescription());
        } catch (Exception e) {
            throw e;
        } finally {
            // The caller's hold flag is restored even when a setter throws.
            holdUpdate = pre;
        }

        autoUpdate();
    }

    /**
     * Saves the object to database
     * Implementation class responsibility
     */
    public void save()  throws java.lang.Exception {
        // Inserts an unstored object, updates a stored one only when dirty, and clears any
        // deferral either way.
        if(deleted) throw new nl.quarara.jsql.exception.InvalidStateException(-1, "UserGroup is deleted!");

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
        // A transaction provider hands out its own connection for this object; otherwise a pooled
        // connection is used.
        if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
			dbc = ((nl.quarara.jsql.AtomicDBTransaction)provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }

        DBImage image = currentDBImage;

        StringBuffer sql = null;
        StringBuffer key = new StringBuffer("nl.quarara.emap.db.UserGroup.save");

        try {
            java.sql.PreparedStatement prep = null;
            // The statement is cached on the connection under a fixed key and built only on first
            // use.
            prep = dbc.getPreparedStatement(key.toString());

            if(prep == null) {
                if(sql == null) {
                    sql = new StringBuffer();
                    // SET takes the new values and WHERE the values in the image, so the update
                    // succeeds only if the row still holds what this object last saw.
                    sql.append(" UPDATE ").append(provider.getPrefix()).append(pmd.getTableName(provider)).append(" SET ")
                        .append(pmd.getFieldName("Id", provider)).append(" = ? , ").append(pmd.getFieldName("Description", provider)).append(" = ? ")
                        .append(" WHERE ").append(pmd.getFieldName("Id", provider)).append(" = ? ").
			append(" AND  ").append(pmd.getFieldName("Description", provider)).append(" = ? ");
                }
                prep  = dbc.getPreparedStatement(key.toString(), sql.toString());
            }

            // Order is new id, new description, old id, old description; renaming id A with
            // description x to B binds B, x, A, x.
            int parmIndex = 1;
            prep.setObject(parmIndex++, id, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, description, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.id,  mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.description, mapping.getJDBCTypeFor("String"));

			int n = prep.executeUpdate();
            // No matching row means another user changed or removed it: fields and image go back
            // to the transaction snapshot before the error.
            if (n==0) {
                rollback(true);
                throw new nl.quarara.jsql.exception.UpdateException( "UserGroup modified by other user!", this);
            }

            // The image now matches the new row, so the next update's WHERE clause finds it.
            updateDBImage();
            dirty = false;
            stored = true;

            // Joins the transaction once so its commit or rollback reaches this object.
            if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                if(!participatingInTransaction) {
                    ((nl.quarara.jsql.AtomicDBTransaction)provider).addListener(this);
                    participatingInTransaction = true;
                }
            }

        } catch (Exception e) {
            // JSQLException types are rethrown without logging; others are logged first.
            if(!(e instanceof nl.quarara.jsql.exception.JSQLException)) {
                nl.quarara.jeelog.Log.error(e.getMessage());
            }
            throw e;
        } finally {
            // The connection is returned on success and on failure.
            provider.returnConnection(dbc);
        }
    }

    private void insert()  throws java.lang.Exception {
        nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
        nl.quarara.jsql.sql.DBMapping mapping = provider.getDBMapping();

        // Set before the write so the transaction image taken by updateDBImage records the row as
        // stored; both catch blocks reset it so a later save tries the insert again.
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
            prep = dbc.getPreparedStatement("nl.quarara.emap.db.UserGroup.insert");

            if(prep == null) {
                if (sql == null) {
                    sql = new StringBuffer();
                    sql.append("INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
                                 + pmd.getFieldName("Id", provider) + ", "
                                 + pmd.getFieldName("Description", provider)
                                 + ") VALUES (?,?)");
                }
                prep  = dbc.getPreparedStatement("nl.quarara.emap.db.UserGroup.insert", sql.toString());
            }

            prep.setObject(1, id, mapping.getJDBCTypeFor("String"));
			prep.setObject(2, description, mapping.getJDBCTypeFor("String"));

            // The row count is not checked; a failed insert shows up as an exception.
            prep.executeUpdate();

            updateDBImage();
            dirty = false;

            // The object enters the persistence cache only after a successful insert.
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
        // Does nothing during construction; otherwise refuses an inactive transaction and, for a
        // stored object without an image, captures the current values before they change.
        if(underConstruction) return;

        validateProvider();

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

        if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
            // A transaction that is set but not started makes every setter fail before any field
            // changes.
            if(!((nl.quarara.jsql.AtomicDBTransaction)provider).isActive()) {
                throw new java.lang.Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
            }
        }
    }

    protected void updateTransactionImage() throws java.lang.Exception {
        updateTransactionImage(false);
    }

    protected void updateTransactionImage(boolean forse) throws java.lang.Exception {
        nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();

        // Without force, the first snapshot is kept; commit forces it to take the current image as
        // the new rollback point. Only AtomicDBTransaction providers keep a snapshot.
        if ((transactionImage == null)||forse) {
            if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
                if(transactionImage == null) transactionImage = new TransactionImage();
                if(transactionImage.dbImage == null) transactionImage.dbImage = new DBImage();

                // Reads currentDBImage, which updateDBImage has just filled when it is the caller.
                transactionImage.dbImage.id = currentDBImage.id;


                transactionImage.dbImage.description = currentDBImage.description;


                transactionImage.stored = stored;
                transactionImage.deleted = deleted;
            }
        }
    }

    /**
     * {@inheritDoc }
     */
    public void rollback(boolean includeBOFields) throws java.lang.Exception {
        // The relation cache and deferral are always reset; without a snapshot nothing else is
        // restored.
        if (relationalCache != null) {
            relationalCache.clear();
        }

        updateDefered = false;
        if (transactionImage == null) {
            return;
        }

        currentDBImage.id = transactionImage.dbImage.id;


        currentDBImage.description = transactionImage.dbImage.description;


        // true also restores the visible fields, as update does after a lost optimistic check;
        // false resets only the image.
        if (includeBOFields) {
            id = transactionImage.dbImage.id;


            description = transactionImage.dbImage.description;


        }

        stored = transactionImage.stored;

        deleted = transactionImage.deleted;

		// Leaving the transaction means the next write registers as listener again.
		participatingInTransaction = false;

        // An object whose insert is rolled back is taken out of the persistence cache.
        if(!stored) {
            nl.quarara.jsql.DBPersistenceManager.removeFromCache(this);
        }
    }

    /**
     * {@inheritDoc }
     */
    public void commit()  throws java.lang.Exception {
        // A deleted object leaves the cache; otherwise the committed values become the rollback
        // point.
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
        // Registers with the transaction only once, and answers true only when deferral is
        // configured and the provider is an AtomicDBTransaction.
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
        // The object is returned unchanged whether or not it was cached; a list is fixated before
        // being stored.
        if (!cacheRelations) {
            return object;
        }

        if (relationalCache == null) {
            relationalCache = new java.util.HashMap();
        }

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
        // A cached object that has since been deleted is reported as absent.
        if (o instanceof BusinessObject_Impl) {
            return ((BusinessObject_Impl)o).isDeleted() ? null : o;
        }

        if (o instanceof nl.quarara.jsql.impl.ArrayListImpl) {
            // Works on a copy, so deleted entries are dropped from the result and the cached list
            // is left as it is.
            java.util.ArrayList list = ((nl.quarara.jsql.impl.ArrayListImpl)o).getBaseCopy();
            for (int x=0; x< list.size(); x++) {
                if (((BusinessObject_Impl)list.get(x)).isDeleted()) {
                    // x-- keeps the index on the element that moved into the gap: for [a, deleted
                    // b, c], b is removed at 1 and c is then checked at 1.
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
     * Column values as the row holds them in the database.
     */
    private static final class DBImage implements java.io.Serializable {
        /*
         * Unchangeable state at the time of insertion/update in the database
         */

		private java.lang.String id;

		private java.lang.String description;

    }

    /**
     * Image, stored and deleted flags as of the last commit or first write.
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
