package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.LevelBreak;
import nl.quarara.emap.db.LevelBreakDataBean;
import nl.quarara.emap.db.LevelBreakPK;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingPK;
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

public class LevelBreak_Impl implements LevelBreak, BusinessObject_Impl, DBTransactionListener {
    private static final String APPLICATION = "emap";
    private static final PersistenceMetaData pmd = PersistenceMetaDataLevelBreak.getInstance();
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig
            .getDOMImplementation();
    protected static final boolean autoUpdate = true;
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

    protected boolean updateDefered;
    protected boolean holdUpdate;
    /**
     * "dirty" signals an unsaved change to the data!
     */
    protected boolean dirty;
    /**
     * "stored" signals the state of DB record.
     */
    protected boolean stored;
    /**
     * "deleted" is true if the object is deleted!
     */
    protected boolean deleted;
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    protected int hashCode;
    protected transient HashMap relationalCache;
    private TransactionImage transactionImage;
    private DBImage currentDBImage;
    protected DBData dbd;

       protected long actionId;
    protected long mappingId;
    protected long levelId;
    protected long fieldId;
    protected String field;
    
    /**
     * Default constructor, initializing class fields
     * 
     * @throws Exception
     */
    protected LevelBreak_Impl() throws Exception {
        this(DBData.getDefaultDBData(APPLICATION));
    }

    /**
     * Constructor, initializing class fields
     * 
     * @param _dbd
     *            DBData contains connection information
     * 
     * @throws Exception
     */
    protected LevelBreak_Impl(DBData _dbd) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    /**
     * Constructor, initializing class fields with the given values.
     * 
     * @param _dbd
     *            DBData contains connection information
     * @param _actionId
     *            long
     * @param _mappingId
     *            long
     * @param _levelId
     *            long
     * @param _fieldId
     *            long
     * @param _field
     *            String
     * 
     * @throws Exception
     */
    protected LevelBreak_Impl(DBData _dbd, long _actionId, long _mappingId, long _levelId, long _fieldId, String _field) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setActionId(_actionId);
            setMappingId(_mappingId);
            setLevelId(_levelId);
            setFieldId(_fieldId);
            setField(_field);
        } finally {
            underConstruction = false;
        }
    }

    /**
     * Constructor, initializing class fields from a data bean.
     * 
     * @param _dbd
     *            DBData contains connection information
     * @param bean
     *            LevelBreakDataBean
     * 
     * @throws Exception
     */
    protected LevelBreak_Impl(DBData _dbd, LevelBreakDataBean bean) throws Exception {
        dbd = _dbd;
        // An exact class-name check, so subclasses of the data bean are rejected as well.
        if (!bean.getClass().getName().equals("nl.quarara.emap.db.LevelBreakDataBean")) {
            throw new IllegalArgumentException("JSQL: Tried to instantiate LevelBreak with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.LevelBreakDataBean instead !");
        }
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setActionId(bean.getActionId());
            setMappingId(bean.getMappingId());
            setLevelId(bean.getLevelId());
            setFieldId(bean.getFieldId());
            setField(bean.getField());
        } finally {
            underConstruction = false;
        }
    }

    /**
     * Constructor, loading the class fields from a stored record.
     * 
     * @param _dbd
     *            DBData contains connection information
     * @param rs
     *            a resultSet with data
     * 
     * @throws Exception
     */
    public LevelBreak_Impl(DBData _dbd, ResultSet rs) throws Exception {
        dbd = _dbd;
        // Rows loaded from a result set are marked stored with no DB image yet. The image is
        // created lazily by preSet() on the first change.
        loadData(rs);
        stored = true;
    }

    /**
     * Loads the field values from the proper columns of the given result set.
     * 
     * @param rs
     *            ResultSet
     * 
     * @throws Exception
     */
    public void loadData(ResultSet rs) throws Exception {
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();
                actionId = rs.getLong(pmd.getFieldName("ActionId", provider));
        mappingId = rs.getLong(pmd.getFieldName("MappingId", provider));
        levelId = rs.getLong(pmd.getFieldName("LevelId", provider));
        fieldId = rs.getLong(pmd.getFieldName("FieldId", provider));
        field = rs.getString(pmd.getFieldName("Field", provider));
        // Brings an existing image in line with the freshly loaded values.
        if (currentDBImage != null)
            updateDBImage();
    }

    /**
     * Get the ConnectionProvider for the BO.
     */
    protected ConnectionProvider getConnectionProvider() throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * This returns the primary key of this LevelBreak.
     * 
     * @return an Object with the primary keys of this LevelBreak.
     * @exception Exception
     */
    public Object getPrimaryKey() throws Exception {
        LevelBreakPK key = new LevelBreakPK();
        key.setActionId(getActionId());
        key.setMappingId(getMappingId());
        key.setLevelId(getLevelId());
        key.setFieldId(getFieldId());
        key.setField(getField());
        return key;
    }

    /**
     * Getter method for attribute ActionId
     * 
     * @return long Current value of the member ActionId
     * @exception Exception
     */
    public long getActionId() throws Exception {
        assureStorage();
        return actionId;
    }

    /**
     * Getter method for attribute MappingId
     * 
     * @return long Current value of the member MappingId
     * @exception Exception
     */
    public long getMappingId() throws Exception {
        assureStorage();
        return mappingId;
    }

    /**
     * Getter method for attribute LevelId
     * 
     * @return long Current value of the member LevelId
     * @exception Exception
     */
    public long getLevelId() throws Exception {
        assureStorage();
        return levelId;
    }

    /**
     * Getter method for attribute FieldId
     * 
     * @return long Current value of the member FieldId
     * @exception Exception
     */
    public long getFieldId() throws Exception {
        assureStorage();
        return fieldId;
    }

    /**
     * Getter method for attribute Field
     * 
     * @return String Current value of the member Field
     * @exception Exception
     */
    public String getField() throws Exception {
        assureStorage();
        return field;
    }

        /** 
     * Method declared on LevelBreak.
     * @return the owning Mapping or null if it is not found
     * @exception Exception
     */
    public Mapping getOwnedByMappingAsLevelBreak() throws Exception {
        if (isCachedRelation("ownedByMappingAsLevelBreak")){
        	return (Mapping)getCachedRelationObject("ownedByMappingAsLevelBreak");
        }

        // The owning Mapping is keyed by the first four key columns. Field is not part of its key.
        MappingPK primaryKey = new MappingPK();
        primaryKey.setActionId(getActionId());
        primaryKey.setMappingId(getMappingId());
        primaryKey.setLevelId(getLevelId());
        primaryKey.setFieldId(getFieldId());
        try {
            // A found Mapping is cached under the relation name when relation caching is enabled.
            // A missing Mapping yields null and is not cached.
            return (Mapping)addCachedRelationObject("ownedByMappingAsLevelBreak", ((MappingManager_Impl)MappingManager_Impl.getInstance(dbd)).findByPrimaryKey(primaryKey));
        }
        catch(FinderException fe) {
        	return null;
        }
    }
    /** 
     * The BusinessObject that this BO is part of or <code>null<code/> if
     * this BO is top level and does not have BusinessObject parent.
     * @return the owner of this BusinessObject or null
     * @see BusinessObject
     * */    public BusinessObject ownedByBusinessObject()throws Exception {
        BusinessObject owningBusinessObject = null;
        if((owningBusinessObject = getOwnedByMappingAsLevelBreak())!=null) 
            return owningBusinessObject;
        return owningBusinessObject;
    }
    /**
     * Setter method for attribute ActionId
     * 
     * @param _actionId
     *            long
     * @exception Exception
     */
    public void setActionId(long _actionId) throws Exception {
        // If set to current value, do nothing
        if (_actionId == getActionId())
            return;
        preSet();
        actionId = _actionId;
        autoUpdate();
    }

    /**
     * Setter method for attribute MappingId
     * 
     * @param _mappingId
     *            long
     * @exception Exception
     */
    public void setMappingId(long _mappingId) throws Exception {
        // If set to current value, do nothing
        if (_mappingId == getMappingId())
            return;
        preSet();
        mappingId = _mappingId;
        autoUpdate();
    }

    /**
     * Setter method for attribute LevelId
     * 
     * @param _levelId
     *            long
     * @exception Exception
     */
    public void setLevelId(long _levelId) throws Exception {
        // If set to current value, do nothing
        if (_levelId == getLevelId())
            return;
        preSet();
        levelId = _levelId;
        autoUpdate();
    }

    /**
     * Setter method for attribute FieldId
     * 
     * @param _fieldId
     *            long
     * @exception Exception
     */
    public void setFieldId(long _fieldId) throws Exception {
        // If set to current value, do nothing
        if (_fieldId == getFieldId())
            return;
        preSet();
        fieldId = _fieldId;
        autoUpdate();
    }

    /**
     * Setter method for attribute Field
     * 
     * @param _field
     *            String
     * @exception Exception
     */
    public void setField(String _field) throws Exception {
        // if attribute is null, set to ""
        if (_field == null)
            _field = "";
        // If set to current value, do nothing
        if (_field.equals(getField()))
            return;
        preSet();
        field = _field;
        autoUpdate();
    }

    /**
     * set all variables to initial values
     * 
     * @throws Exception
     */
    private void initializeTheImplementationClass() throws Exception {
        actionId = 0;
        mappingId = 0;
        levelId = 0;
        fieldId = 0;
        field = "";
    }

    /**
     * copies the current field values of the BO into the DB image
     * 
     * @throws Exception
     */
    protected void updateDBImage() throws Exception {
        if (currentDBImage == null)
            currentDBImage = new DBImage();
        currentDBImage.actionId = actionId;
        currentDBImage.mappingId = mappingId;
        currentDBImage.levelId = levelId;
        currentDBImage.fieldId = fieldId;
        currentDBImage.field = field;
        updateTransactionImage();
    }

    /**
     * A convenience method to attempt an update when the holdUpdate flag is set
     * to false.
     * 
     * @throws Exception
     */
    private void autoUpdate() throws Exception {
        // Setters called from the constructors only fill fields. Nothing is written until the
        // first getter, or save(), calls assureStorage().
        if (underConstruction)
            return;
        if (deleted)
            throw new InvalidStateException("LevelBreak is deleted!");
        dirty = true;
        // With deferred updates enabled and an AtomicDBTransaction, the save is left to the
        // transaction. Otherwise every single setter writes to the DB immediately.
        if (!deferUpdate() && !holdUpdate)
            save();
    }

    /**
     * Makes sure the BO is stored: if it is not yet stored and no update is
     * deferred, it is saved now.
     * 
     * @exception Exception
     */
    public void assureStorage() throws Exception {
        // Any getter on a new object that has not been deferred triggers an insert here.
        // holdUpdate is briefly cleared so that even inside set(bean) the record is written before
        // its values are read.
        if (!stored && !updateDefered) {
            boolean pre = holdUpdate;
            holdUpdate = false;
            autoUpdate();
            holdUpdate = pre;
        }
    }

    /**
     * Deletes this LevelBreak. When a LevelBreak is deleted the caller should
     * no longer interact with this object.
     * 
     * @exception Exception
     */
    public void delete() throws Exception {
        if (deleted)
            return;

        // An object that was never stored is only flagged as deleted, and no SQL is issued.
        if (stored) {
            ConnectionProvider provider = getConnectionProvider();
            if (currentDBImage == null)
                updateDBImage();
            // The object enlists in the transaction so that commit/rollback can clear the cache or
            // undo the deleted flag. A pending deferred update is dropped, since the row is going
            // away.
            if (!participatingInTransaction
                    && provider instanceof AtomicDBTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            LevelBreakPK key = new LevelBreakPK();
            key.setActionId(getActionId());
            key.setMappingId(getMappingId());
            key.setLevelId(getLevelId());
            key.setFieldId(getFieldId());
            key.setField(getField());
            ((LevelBreakManager_Impl) LevelBreakManager_Impl.getInstance(dbd))
            .removeByPrimaryKey(key);
        }
        deleted = true;
    }

    /**
     * the contents of the current in DB BO instance are merged into the memory
     * instance
     * 
     * @exception Exception
     */
    public void refreshData() throws Exception {
        // Pending changes are saved first so the row can still be found by its current key. If it
        // is gone, a FinderException becomes a DeletedException.
        save();
        relationalCache = null;
        ResultSet rs = null;
        try {
            rs = ((LevelBreakManager_Impl) LevelBreakManager_Impl
                    .getInstance(dbd)).getResultSet(
                            (LevelBreakPK) getPrimaryKey());
            loadData(rs);
        } catch (FinderException e) {
            throw new DeletedException("Deleted by other user");
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Log.error(e.getMessage());
                }
            }
        }
    }

    /**
     * Overrides java.lang.Object method hashCode. Potentially expensive!
     */
    public int hashCode() {
        // Computed lazily once and never reset, so the hash keeps the key values seen on the first
        // call even if a setter later changes them. A string hash that happens to be 0 is
        // recomputed on every call. Example: dbId 1 and ids 1,2,3,4 with field "A" hash the string
        // "400753336_1:1:2:3:4:A".
        if (hashCode == 0) {
            try {
                // The values are joined with ":" separators, so ids 12 and 3 give a different
                // string from ids 1 and 23.
                hashCode = new String("400753336_" + dbd.getDBId()
                        + ":" + actionId + ":" + mappingId + ":" + levelId
                        + ":" + fieldId + ":" + field).hashCode();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    /**
     * Generate a DataBean instance filled with the LevelBreak data.
     * 
     * @return LevelBreakDataBean Instance of DataBean
     * @throws Exception
     */
    public LevelBreakDataBean getDataBean() throws Exception {
        return getDataBean(null);
    }

    /**
     * Generate a DataBean instance filled with the LevelBreak data.
     * 
     * @return LevelBreakDataBean Instance of DataBean
     * @throws Exception
     */
    public LevelBreakDataBean getLevelBreakDataBean() throws Exception {
        return getDataBean(null);
    }

    /**
     * Fills the given DataBean (or a new one if null) with the LevelBreak data.
     * 
     * @param bean
     *            LevelBreakDataBean or null
     * @return LevelBreakDataBean the filled DataBean
     * @throws Exception
     */
    private LevelBreakDataBean getDataBean(LevelBreakDataBean bean) throws Exception {
        if (bean == null)
            bean = new LevelBreakDataBean();
        bean.setActionId(getActionId());
        bean.setMappingId(getMappingId());
        bean.setLevelId(getLevelId());
        bean.setFieldId(getFieldId());
        bean.setField(getField());
        return bean;
    }

    /**
     * Two LevelBreak_Impl objects are equal when their attributes, class and
     * DB id are equal.
     */
    public boolean equals(Object object) {
        try {
            if (object == null || !(object instanceof LevelBreak_Impl))
                return false;
            LevelBreak_Impl bo = (LevelBreak_Impl) object;
            if (bo.getActionId() != getActionId())
                return false;
            if (bo.getMappingId() != getMappingId())
                return false;
            if (bo.getLevelId() != getLevelId())
                return false;
            if (bo.getFieldId() != getFieldId())
                return false;
            if (bo.getField() == null) {
                if (getField() != null)
                    return false;
            } else if (!bo.getField().equals(getField()))
                return false;
            if (bo.getClass() != getClass())
                return false;
            // DB id is compared last, so objects with equal keys stored in different databases are
            // not equal. Getter exceptions are rethrown unchecked.
            if (bo.getDBId() == getDBId())
                return true;
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Sets a whole data bean's worth of data at once by calling
     * set(LevelBreakDataBean). The BO does not update itself until the
     * contents of the data bean are completely set into the BO.
     * 
     * @param bean
     *            LevelBreakDataBean
     * @exception Exception
     */
    public void update(LevelBreakDataBean bean) throws Exception {
        set(bean);
    }

    /**
     * Sets all attributes from the given data bean and updates once afterwards.
     * 
     * @param bean
     *            LevelBreakDataBean
     * @throws Exception
     */
    public void set(LevelBreakDataBean bean) throws Exception {
        // preSet() is called once up front so the DB image captures the state before any field
        // changes. holdUpdate then suppresses per-field saves, and the single autoUpdate() at the
        // end writes all changes together. holdUpdate is restored even if a setter throws.
        preSet();
        boolean pre = holdUpdate;
        try {
            holdUpdate = true;
            setActionId(bean.getActionId());
            setMappingId(bean.getMappingId());
            setLevelId(bean.getLevelId());
            setFieldId(bean.getFieldId());
            setField(bean.getField());
        } catch (Exception e) {
            throw e;
        } finally {
            holdUpdate = pre;
        }
        autoUpdate();
    }

    /**
     * Saves this LevelBreak. If the LevelBreak is not yet stored it
     * will be inserted into the database. Calls to this method are inherently
     * ignored when no data has been changed.
     * 
     * @exception Exception
     */
    public void save() throws Exception {
        if (deleted)
            throw new InvalidStateException(-1, "LevelBreak is deleted!");
        // A new object is always inserted. A stored one is updated only when dirty, so saving an
        // unchanged object issues no SQL.
        if (!stored)
            insert();
        else if (dirty)
            update(); // changes made
        updateDefered = false;
    }

    /**
     * Called by save() to update the DB based on changes to this object.
     */
    private void update() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        else
            dbc = provider.getConnection();

        // A null image would fail with a NullPointerException below. It is set by preSet() before
        // any change to a stored object, and by updateDBImage() after an insert.
        DBImage image = currentDBImage;
        StringBuffer key = new StringBuffer(
                "nl.quarara.emap.db.LevelBreak.save");
        try {
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if (prep == null) {
                prep = dbc
                        .getPreparedStatement(
                                key
                                .toString(),
                                " UPDATE "
                                + provider.getPrefix()
                                + pmd.getTableName(provider)
                                + " SET "
                                + pmd.getFieldName("ActionId", provider)
                                + " = ? , "
                                + pmd.getFieldName("MappingId", provider)
                                + " = ? , "
                                + pmd.getFieldName("LevelId", provider)
                                + " = ? , "
                                + pmd.getFieldName("FieldId", provider)
                                + " = ? , "
                                + pmd.getFieldName("Field", provider) + " = ? "
                                + " WHERE "
                                + pmd.getFieldName("ActionId", provider) + " = ? "
                                + " AND  "
                                + pmd.getFieldName("MappingId", provider) + " = ? "
                                + " AND  "
                                + pmd.getFieldName("LevelId", provider) + " = ? "
                                + " AND  "
                                + pmd.getFieldName("FieldId", provider) + " = ? "
                                + " AND  "
                                + pmd.getFieldName("Field", provider) + " = ? ");
            }

            int parmIndex = 1;
            prep.setObject(parmIndex++, new Long(actionId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(mappingId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(levelId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(fieldId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, field, mapping.getJDBCTypeFor("String"));
            // The WHERE parameters (6 to 10) come from the DB image, not from the current fields.
            // Every column is part of the key, so a changed key still finds the old row.
            prep.setObject(parmIndex++, new Long(image.actionId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.mappingId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.levelId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.fieldId), mapping
                    .getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, image.field, mapping
                    .getJDBCTypeFor("String"));

            // Optimistic concurrency check: the WHERE clause matches the previous DB image on all
            // five key columns, so zero rows means the record was changed or removed since it was
            // read. Business fields are rolled back to the transaction image before the exception
            // is raised.
            int n = prep.executeUpdate();
            if (n == 0) {
                rollback(true);
                throw new UpdateException(
                "LevelBreak modified by other user!", this);
            }
            updateDBImage();
            dirty = false;
            stored = true;
            if ((provider instanceof AtomicDBTransaction)
                    && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (Exception e) {
            if (!(e instanceof JSQLException))
                Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Called by save() to insert this object into the DB.
     */
    private void insert() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        // Marked stored before the INSERT runs, so the getters inside this call do not re-enter
        // assureStorage() and insert again. Both catch blocks reset it to false on failure.
        stored = true;
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        else
            dbc = provider.getConnection();
        try {
            PreparedStatement prep = dbc
            .getPreparedStatement("nl.quarara.emap.db.LevelBreak.insert");
            if (prep == null) {
                prep = dbc.getPreparedStatement("nl.quarara.emap.db.LevelBreak.insert",
                        "INSERT INTO " + provider.getPrefix()
                        + pmd.getTableName(provider) + " ( "
                        + pmd.getFieldName("ActionId", provider) + ", "
                        + pmd.getFieldName("MappingId", provider) + ", "
                        + pmd.getFieldName("LevelId", provider) + ", "
                        + pmd.getFieldName("FieldId", provider) + ", "
                        + pmd.getFieldName("Field", provider)
                        + ") VALUES (?,?,?,?,?)");
            }

            prep.setObject(1, new Long(actionId), mapping.getJDBCTypeFor("long"));
            prep.setObject(2, new Long(mappingId), mapping.getJDBCTypeFor("long"));
            prep.setObject(3, new Long(levelId), mapping.getJDBCTypeFor("long"));
            prep.setObject(4, new Long(fieldId), mapping.getJDBCTypeFor("long"));
            prep.setObject(5, field, mapping.getJDBCTypeFor("String"));
            prep.executeUpdate();

            updateDBImage();
            dirty = false;
            // Only newly inserted objects are put in the persistence cache here. Loaded objects
            // are cached elsewhere.
            DBPersistenceManager.cache(this);
            if ((provider instanceof AtomicDBTransaction)
                    && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (CreateException e) {
            stored = false;
            throw e;
        } catch (Exception e) {
            stored = false;
            Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    /**
     * This makes sure everything is ready to accept changes to the state of the
     * object. The name "preSet()" is historical. If the BO is stored and no DB
     * image exists yet, a copy of the current state of the data is stored in
     * the DBImage structure.
     */
    public void preSet() throws Exception {
        if (underConstruction)
            return;
        // If current Transaction, verify that it is active.
        validateProvider();
        // Only store the current DB image if none has been stored yet.
        if (currentDBImage == null && stored)
            updateDBImage();
        dirty = true;
    }

    /**
     * This is separated here because it is a (very) common check.
     */
    private void validateProvider() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        // With an AtomicDBTransaction as provider, any modification requires the transaction to
        // have been started.
        if (provider instanceof AtomicDBTransaction
                && !((AtomicDBTransaction) provider).isActive())
            throw new Exception(
            "Current transaction set but not active! Start transaction before modifying BusinessObjects!");
    }

    /**
     * Stores the current DB image into the transaction image, if none has been
     * stored yet.
     */
    protected void updateTransactionImage() throws Exception {
        updateTransactionImage(false);
    }

    /**
     * Stores the current DB image and the stored/deleted state into the
     * transaction image when an AtomicDBTransaction is used.
     */
    protected void updateTransactionImage(boolean forse) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        // Only the first call (or a forced call from commit) records the image. Later calls within
        // the transaction keep the state from its start, which rollback restores.
        if ((transactionImage == null || forse)
                && provider instanceof AtomicDBTransaction) {
            if (transactionImage == null)
                transactionImage = new TransactionImage();
            if (transactionImage.dbImage == null)
                transactionImage.dbImage = new DBImage();
            // Assumes currentDBImage is non-null. The callers are updateDBImage() and commit(),
            // which is reached only after the object took part in an update.
            transactionImage.dbImage.actionId = currentDBImage.actionId;
            transactionImage.dbImage.mappingId = currentDBImage.mappingId;
            transactionImage.dbImage.levelId = currentDBImage.levelId;
            transactionImage.dbImage.fieldId = currentDBImage.fieldId;
            transactionImage.dbImage.field = currentDBImage.field;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    /**
     * If there is a rollback and a transaction image exists then the DB image
     * for this BO is restored from it. If the BO is not stored afterwards it is
     * removed from the object cache.
     * 
     * @param includeBOFields
     *            boolean flag to determine whether business fields are restored
     *            or not
     */
    public void rollback(boolean includeBOFields) throws Exception {
        if (relationalCache != null)
            relationalCache.clear();

        updateDefered = false;

        // Without a transaction image, for example when no AtomicDBTransaction is used, only the
        // relation cache and the defer flag are reset.
        if (transactionImage == null)
            return;
        currentDBImage.actionId = transactionImage.dbImage.actionId;
        currentDBImage.mappingId = transactionImage.dbImage.mappingId;
        currentDBImage.levelId = transactionImage.dbImage.levelId;
        currentDBImage.fieldId = transactionImage.dbImage.fieldId;
        currentDBImage.field = transactionImage.dbImage.field;
        if (includeBOFields) {
            actionId = transactionImage.dbImage.actionId;
            mappingId = transactionImage.dbImage.mappingId;
            levelId = transactionImage.dbImage.levelId;
            fieldId = transactionImage.dbImage.fieldId;
            field = transactionImage.dbImage.field;
        }
        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        // An object whose insert was rolled back is taken out of the persistence cache so that
        // finders do not return a row that does not exist.
        if (!stored)
            DBPersistenceManager.removeFromCache(this);
    }

    /**
     * Called from AtomicDBTransaction when committing data. When the
     * transaction image is set for an object this method is called to reset
     * that image to the current state of the objects data.
     */
    public void commit() throws Exception {
        // Deleted objects leave the cache at commit. Surviving ones make their committed state the
        // new rollback point.
        if (deleted)
            DBPersistenceManager.removeFromCache(this);
        else
            updateTransactionImage(true);
        participatingInTransaction = false;
        updateDefered = false;
    }

    /**
     * Getter method or the 'persistence meta data' for this object.
     * 
     * @return the a PersistenceMetaData object.
     */
    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    /**
     * Check whether this object is deleted
     * 
     * @return boolean deleted status...
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * the id of this object for the DB on which it is/will be stored.
     */
    public int getDBId() {
        return dbd.getDBId();
    }

    /**
     * Get the DBData representing the data in which this BO is configured to
     * store.
     * 
     * @return DBData
     */
    public DBData getDBData() {
        return dbd;
    }

    protected boolean deferUpdate() throws Exception {
        // Returns true only when deferring is configured and the provider is an
        // AtomicDBTransaction. The object then registers itself once with that transaction.
        if (!deferUpdates)
            return false;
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
        return relationalCache == null ? false : relationalCache
                .containsKey(relation);
    }

    public Object addCachedRelationObject(String relation, Object object) {
        if (!cacheRelations)
            return object;
        if (relationalCache == null)
            relationalCache = new HashMap();
        // Lists are fixated before caching so the cached contents are not expected to change
        // afterwards.
        if (object instanceof ArrayListImpl)
            ((ArrayListImpl) object).fixate();
        relationalCache.put(relation, object);
        return object;
    }

    protected Object getCachedRelationObject(String relation) {
        if (relationalCache == null)
            return null;
        Object o = relationalCache.get(relation);
        // Deleted objects are filtered out of cached results. For a list, a base copy is pruned so
        // the cached list itself stays unchanged.
        if (o instanceof BusinessObject_Impl)
            return ((BusinessObject_Impl) o).isDeleted() ? null : o;
        else if (o instanceof ArrayListImpl) {
            ArrayList list = ((ArrayListImpl) o).getBaseCopy();
            for (int x = 0; x < list.size(); x++)
                if (((BusinessObject_Impl) list.get(x)).isDeleted())
                    list.remove(x--);
            return list;
        }
        return o;
    }

    public void clearCachedRelation(String relation) {
        if (relationalCache != null)
            relationalCache.remove(relation);
    }

    // -- INNER CLASSES --//
    /**
     * This class represents a specific state of the data in the instance the
     * LevelBreak_Impl object. When an AtomicDBTransaction exists and a rollback is
     * necessary this class carries the information needed to do a rollback of
     * the attributes of the LevelBreak_Impl class.
     */
    private static final class DBImage implements Serializable {

        private long actionId;
        private long mappingId;
        private long levelId;
        private long fieldId;
        private String field;

    }

    private static final class TransactionImage implements
    Serializable {
        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

}
