/*
 * Maps one translate definition line, keyed by translate definition id and sequence, between Java
 * fields and a database row, and tracks its persistence state. Setters call preSet, change the
 * field, then autoUpdate, which marks the object dirty and, unless updates are deferred or held,
 * calls save to run an INSERT for a new object or an UPDATE for a changed stored one. The UPDATE
 * matches the row on the values held in currentDBImage, so a row changed by someone else matches
 * nothing and raises UpdateException. Inside an AtomicDBTransaction the object enlists as a
 * listener, keeps a TransactionImage snapshot, and restores it on rollback or refreshes it on
 * commit.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionLineDataBean;
import nl.quarara.emap.db.TranslateDefinitionLinePK;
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

public class TranslateDefinitionLine_Impl
        implements TranslateDefinitionLine, BusinessObject_Impl, DBTransactionListener
{
    private static final String APPLICATION = "emap";
    /**
     * Supplies the table name and the column name of each property for the active connection
     * provider; every SQL string and ResultSet read goes through it.
     */
    private static final PersistenceMetaData pmd = PersistenceMetaDataTranslateDefinitionLine.getInstance();
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;
    /**
     * When false, addCachedRelationObject stores nothing, so the owning definition is looked up
     * again on each call.
     */
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    /**
     * When true and the provider is an AtomicDBTransaction, autoUpdate hands the object to the
     * transaction instead of saving at once.
     */
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
    /**
     * True once the object is registered with the transaction as deferred; save, rollback and
     * commit reset it to false.
     */
    protected boolean updateDefered;
    /**
     * Set by set(bean) so the setters it calls do not each save; the single autoUpdate after them
     * does the write.
     */
    protected boolean holdUpdate;
    /**
     * True when in-memory fields may differ from the row; save skips the UPDATE for a stored
     * object that is not dirty.
     */
    protected boolean dirty;
    /**
     * True once a row exists for this object, either loaded from a ResultSet or written by insert.
     */
    protected boolean stored;
    protected boolean deleted;
    /**
     * While true, preSet and autoUpdate return at once, so constructors can fill fields without
     * touching the database.
     */
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    /**
     * Lazily computed hash; 0 means not yet computed.
     */
    protected int hashCode;
    protected transient HashMap relationalCache;
    /**
     * Snapshot of the DB image and the stored and deleted flags, restored by rollback.
     */
    private TransactionImage transactionImage;
    /**
     * Column values as last read or written, used in the UPDATE's WHERE clause; null until the
     * first preSet on a stored object or the first write.
     */
    private DBImage currentDBImage;
    protected DBData dbd;
    protected long sequence;
    protected String from;
    protected String to;
    protected String type;
    protected long translateDefinitionId;

    protected TranslateDefinitionLine_Impl() throws Exception
    {
        // Uses the default database data registered for the application name.
        this(DBData.getDefaultDBData(APPLICATION));
    }

    protected TranslateDefinitionLine_Impl(DBData _dbd) throws Exception
    {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    protected TranslateDefinitionLine_Impl(DBData _dbd, long _translateDefinitionId, long _sequence) throws Exception
    {
        dbd = _dbd;
        initializeTheImplementationClass();
        try
        {
            // Keeps the two setters from saving a half-built object; the finally block clears the
            // flag even if a setter throws.
            underConstruction = true;
            setTranslateDefinitionId(_translateDefinitionId);
            setSequence(_sequence);
        }
        finally
        {
            underConstruction = false;
        }
    }

    protected TranslateDefinitionLine_Impl(DBData _dbd, TranslateDefinitionLineDataBean bean) throws Exception
    {
        dbd = _dbd;
        // Compares the exact class name, so even a subclass of the data bean is rejected.
        if(!bean.getClass().getName().equals("nl.quarara.emap.db.TranslateDefinitionLineDataBean"))
        {
            throw new IllegalArgumentException("JSQL: " + "Tried to instantiate TranslateDefinitionLine with " + bean.getClass().getName() + "!! " + "Use nl.quarara.emap.db.TranslateDefinitionLineDataBean instead !");
        } else
        {
            initializeTheImplementationClass();
            try
            {
                underConstruction = true;
                // Copies every bean property with underConstruction set, so nothing is written;
                // the object stays unstored until a later save or an assureStorage call.
                setSequence(bean.getSequence());
                setFrom(bean.getFrom());
                setTo(bean.getTo());
                setType(bean.getType());
                setTranslateDefinitionId(bean.getTranslateDefinitionId());

                return;
            }
            finally
            {
                underConstruction = false;
            }
        }
    }

    /**
     * Instantiate a persistent business-objects (e.g. Company) object.
     */

    public TranslateDefinitionLine_Impl(DBData _dbd, java.sql.ResultSet rs) throws Exception
    {
        dbd = _dbd;
        // The row is already in the database, so stored is set without any insert.
        loadData(rs);
        stored = true;
    }

    /**
     * Populate the member fields.
     */

    public void loadData(java.sql.ResultSet rs) throws Exception
    {
        // Resets all fields to defaults first, so a column that is not read cannot keep a stale
        // value.
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();
        sequence = rs.getLong(pmd.getFieldName("Sequence", provider));
        from = rs.getString(pmd.getFieldName("From", provider));
        to = rs.getString(pmd.getFieldName("To", provider));
        type = rs.getString(pmd.getFieldName("Type", provider));
        translateDefinitionId = rs.getLong(pmd.getFieldName("TranslateDefinitionId", provider));
        // Drops the DB image so the next preSet snapshots these freshly loaded values.
        currentDBImage = null;
    }

    // End of constructors.

    protected ConnectionProvider getConnectionProvider() throws Exception
    {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Get the primary key object.
     */

    @Override
    public Object getPrimaryKey() throws Exception
    {
        // The key holds the two identifying fields; both getters may trigger an insert through
        // assureStorage when the object is not yet stored.
        TranslateDefinitionLinePK key = new TranslateDefinitionLinePK();
        key.setTranslateDefinitionId(getTranslateDefinitionId());
        key.setSequence(getSequence());

        return key;
    }

    // Getters of the primary key fields.

    @Override
    public long getSequence() throws Exception
    {
        // Writes the object first when it is new and not deferred, so the returned key value
        // matches a stored row.
        assureStorage();
        return sequence;
    }

    // Getters.

    @Override
    public String getFrom() throws Exception
    {
        return from;
    }

    @Override
    public String getTo() throws Exception
    {
        return to;
    }

    @Override
    public String getType() throws Exception
    {
        return type;
    }

    @Override
    public long getTranslateDefinitionId() throws Exception
    {
        // Same storage check as getSequence, since this is the other key field.
        assureStorage();
        return translateDefinitionId;
    }

    /**
     * Get the TranslateDefinition that owns this TranslateDefinitionLine.
     */

    @Override
    public TranslateDefinition getOwnedByTranslateDefinitionAsTranslateDefinitionLines() throws Exception
    {
        // Test cache.

        if(isCachedRelation("ownedByTranslateDefinitionAsTranslateDefinitionLines"))
        {
            // A cached owner that has been deleted comes back as null from
            // getCachedRelationObject.
            return (TranslateDefinition) getCachedRelationObject("ownedByTranslateDefinitionAsTranslateDefinitionLines");
        } else
        {
            // Test null reference.

            if(getTranslateDefinitionId() == 0)
            {
                return null;
            }

            // Fetch data. Return null reference in case deleted.

            try
            {
                // Loads the owner by its primary key through the definition manager and caches it
                // under the relation name, when relation caching is on.
                return (TranslateDefinition) addCachedRelationObject("ownedByTranslateDefinitionAsTranslateDefinitionLines", ((TranslateDefinitionManager_Impl) TranslateDefinitionManager_Impl.getInstance(dbd)).findByPrimaryKey(getTranslateDefinitionId()));
            } catch(FinderException fe)
            {
                // A missing owner row yields null instead of an error.
                return null;
            }
        }
    }

    /**
     * Get the Business object that owns this TranslateDefinitionLine.
     */

    @Override
    public BusinessObject ownedByBusinessObject() throws Exception
    {
        BusinessObject owningBusinessObject = null;

        // Test super owners.

        if((owningBusinessObject = getOwnedByTranslateDefinitionAsTranslateDefinitionLines()) != null)
        {
            return owningBusinessObject;
        }

        return owningBusinessObject;
    }

    // Setters.

    public void setSequence(long _sequence) throws Exception
    {
        // An unchanged value returns early, so no preSet, dirty flag or save occurs.
        if(_sequence == getSequence())
        {
            return;
        }
        preSet();
        sequence = _sequence;
        autoUpdate();
    }

    @Override
    public void setFrom(String _from) throws Exception
    {
        // Null is stored as an empty string; for example setFrom(null) when from is already ""
        // returns with no write.
        if(_from == null)
        {
            _from = "";
        }
        if(_from.equals(getFrom()))
        {
            return;
        }
        preSet();
        from = _from;
        autoUpdate();
    }

    @Override
    public void setTo(String _to) throws Exception
    {
        if(_to == null)
        {
            _to = "";
        }
        if(_to.equals(getTo()))
        {
            return;
        }
        preSet();
        to = _to;
        autoUpdate();
    }

    @Override
    public void setType(String _type) throws Exception
    {
        if(_type == null)
        {
            _type = "";
        }
        if(_type.equals(getType()))
        {
            return;
        }
        preSet();
        type = _type;
        autoUpdate();
    }

    public void setTranslateDefinitionId(long _translateDefinitionId) throws Exception
    {
        if(_translateDefinitionId == getTranslateDefinitionId())
        {
            return;
        }
        preSet();
        translateDefinitionId = _translateDefinitionId;
        autoUpdate();
    }

    private void initializeTheImplementationClass() throws Exception
    {
        // Defaults match what the setters store for null strings, so a fresh object compares equal
        // to null input without a write.
        sequence = 0;
        from = "";
        to = "";
        type = "";
        translateDefinitionId = 0;
    }

    /**
     * Update current db-image.
     */

    protected void updateDBImage() throws Exception
    {
        // The image is created on first use and then overwritten in place.
        if(currentDBImage == null)
        {
            currentDBImage = new DBImage();
        }
        currentDBImage.sequence = sequence;
        currentDBImage.from = from;
        currentDBImage.to = to;
        currentDBImage.type = type;
        currentDBImage.translateDefinitionId = translateDefinitionId;
        // Creates the transaction snapshot from this image the first time, when the provider is a
        // transaction.
        updateTransactionImage();
    }

    /**
     * Attempt to update the dbms with every property change.
     */

    private void autoUpdate() throws Exception
    {
        // Changes made by a constructor are written later, never during construction.
        if(underConstruction)
        {
            return;
        }
        if(deleted)
        {
            // A deleted object refuses further changes.
            throw new InvalidStateException("TranslateDefinitionLine is deleted!");
        } else
        {
            dirty = true;
            // Saves only when the update is neither deferred to the transaction nor held by
            // set(bean).
            if(!deferUpdate())
            {
                if(!holdUpdate)
                {
                    save();
                }
            }
            return;
        }
    }

    /**
     * If freshly instantiated, the instance data is not yet stored in the database.
     */

    @Override
    public void assureStorage() throws Exception
    {
        // Forces a save for a new, undeferred object even when updates are held, then restores the
        // previous hold flag.
        if(!stored && !updateDefered)
        {
            boolean pre = holdUpdate;
            holdUpdate = false;
            autoUpdate();
            holdUpdate = pre;
            return;
        }
    }

    /**
     * Delete from persistent storage.
     */

    @Override
    public void delete() throws Exception
    {
        if(deleted)
        {
            return;
        }
        // An object that was never stored has no row, so it is only marked deleted.
        if(stored)
        {
            ConnectionProvider provider = getConnectionProvider();
            // Enlists in the transaction before the delete so commit or rollback can reach this
            // object.
            if(!participatingInTransaction && (provider instanceof AtomicDBTransaction))
            {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            TranslateDefinitionLinePK key = new TranslateDefinitionLinePK();
            key.setTranslateDefinitionId(getTranslateDefinitionId());
            key.setSequence(getSequence());
            ((TranslateDefinitionLineManager_Impl) TranslateDefinitionLineManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
        }
        deleted = true;
    }

    /**
     * Flush inmemory data from persistent storage.
     */

    @Override
    public void refreshData() throws Exception
    {
        // Writes pending changes first so the reload below does not discard them.
        save();
        relationalCache = null;
        ResultSet rs = null;

        try
        {
            // Rereads this object's row by its primary key and reloads every field from it.
            rs = ((TranslateDefinitionLineManager_Impl) TranslateDefinitionLineManager_Impl.getInstance(dbd)).getResultSet((TranslateDefinitionLinePK) getPrimaryKey());
            loadData(rs);
        }
        catch(nl.quarara.jsql.exception.FinderException e)
        {
            // No row for the key means it was removed elsewhere.
            throw new DeletedException("Deleted by other user");
        }
        finally
        {
            if(rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(Exception e)
                {
                    // A failure closing the result set is logged and not rethrown, so it cannot
                    // hide the outcome of the reload.
                    Log.error(e.getMessage());
                }
            }
        }
    }

    /**
     * Overrides the inherited method.
     */
    @Override
    public int hashCode()
    {
        // Computed once from the DB id and key fields, then reused from the field.
        if(hashCode == 0)
        {
            try
            {
                // Combines a fixed literal, the database id and both key fields into one string
                // and hashes that.
                hashCode = new String("" + "-1393655528" + "_" + dbd.getDBId() + ":" + translateDefinitionId + ":" + sequence).hashCode();
            }
            catch(Exception e)
            {
                throw new RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    /**
     * Return values copied to a DataBean.
     */

    @Override
    public TranslateDefinitionLineDataBean getDataBean() throws Exception
    {
        return getDataBean(null);
    }

    /**
     * Same thing.
     */

    @Override
    public TranslateDefinitionLineDataBean getTranslateDefinitionLineDataBean() throws Exception
    {
        return getDataBean(null);
    }

    /**
     * Fills a new bean when none is given; the key getters may store the object first.
     */
    private TranslateDefinitionLineDataBean getDataBean(TranslateDefinitionLineDataBean bean) throws Exception
    {
        if(bean == null)
        {
            bean = new TranslateDefinitionLineDataBean();
        }
        bean.setSequence(getSequence());
        bean.setFrom(getFrom());
        bean.setTo(getTo());
        bean.setType(getType());
        bean.setTranslateDefinitionId(getTranslateDefinitionId());
        return bean;
    }

    /**
     * Tests on equality.
     */

    @Override
    public boolean equals(Object object)
    {
        try
        {
            // The object must be of this implementation type before it is cast.
            if(object == null || !(object instanceof TranslateDefinitionLine_Impl))
            {
                return false;
            }
            TranslateDefinitionLine_Impl bo = (TranslateDefinitionLine_Impl) object;
            if(bo.getTranslateDefinitionId() != getTranslateDefinitionId())
            {
                return false;
            }
            if(bo.getSequence() != getSequence())
            {
                return false;
            }
            // Requires the exact same class, not only a subclass match, after the key fields
            // agree.
            if(bo.getClass() != getClass())
            {
                return false;
            }
            // Objects with equal keys from different databases are not equal.
            if(bo.getDBId() != getDBId())
            {
                return false;
            }
        }
        catch(Exception e)
        {
            // Checked exceptions from the getters are rethrown unchecked because equals cannot
            // declare them.
            throw new RuntimeException(e.getMessage());
        }
        return true;
    }

    /**
     * Update the object from a DataBean.
     */

    @Override
    public void update(TranslateDefinitionLineDataBean bean) throws Exception
    {
        set(bean);
    }

    /**
     * Update the object from a DataBean.
     */

    public void set(TranslateDefinitionLineDataBean bean) throws Exception
    {
        // preSet runs once up front, validating the transaction and snapshotting the DB image
        // before any field changes.
        preSet();
        boolean pre = holdUpdate;
        try
        {
            // Holding updates makes the five setters only change fields and mark dirty; the
            // finally block restores the previous hold flag even on failure.
            holdUpdate = true;
            setSequence(bean.getSequence());
            setFrom(bean.getFrom());
            setTo(bean.getTo());
            setType(bean.getType());
            setTranslateDefinitionId(bean.getTranslateDefinitionId());
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            holdUpdate = pre;
        }
        // One write for all changed properties, subject to the same deleted and deferral checks.
        autoUpdate();
    }

    // End of setters.
    /**
     * save the data object to the dbms.
     */

    @Override
    public void save() throws Exception
    {
        if(deleted)
        {
            // Saving a deleted object is refused.
            throw new InvalidStateException(-1, "TranslateDefinitionLine is deleted!");
        }
        // A new object is inserted, a stored one updated only when dirty; a stored clean object
        // writes nothing.
        if(!stored)
        {
            insert();
        } else
        if(dirty)
        {
            update();
        }
        updateDefered = false;
        return;
    }

    // Methods for state transisions.

    private void update() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        if(provider instanceof AtomicDBTransaction)
        {
            // Inside a transaction the connection comes from the transaction, which is given this
            // object.
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        } else
        {
            dbc = provider.getConnection();
        }
        DBImage image = currentDBImage;
        // The statement is cached on the connection under this key and built only when the
        // connection does not hold it yet.
        StringBuffer key = new StringBuffer("nl.quarara.emap.db.TranslateDefinitionLine.save");
        try
        {
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if(prep == null)
            {
                // SETs all five columns to the new values and matches the row on all five values
                // from the DB image, so any column changed by another user makes the WHERE clause
                // miss.
                prep = dbc.getPreparedStatement(key.toString(), " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("Sequence", provider) + " = ? " + ", " + pmd.getFieldName("From", provider) + " = ? " + ", " + pmd.getFieldName("To", provider) + " = ? " + ", " + pmd.getFieldName("Type", provider) + " = ? " + ", " + pmd.getFieldName("TranslateDefinitionId", provider) + " = ? " + " WHERE " + pmd.getFieldName("Sequence", provider) + " = ? " + " AND  " + pmd.getFieldName("From", provider) + " = ? " + " AND  " + pmd.getFieldName("To", provider) + " = ? " + " AND  " + pmd.getFieldName("Type", provider) + " = ? " + " AND  " + pmd.getFieldName("TranslateDefinitionId", provider) + " = ? ");
            }
            int parmIndex = 1;
            // Parameters 1 to 5 are the current fields, 6 to 10 the DB image, in the same column
            // order as the SQL.
            prep.setObject(parmIndex++, new Long(sequence), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, from, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, to, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, type, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(translateDefinitionId), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.sequence), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, image.from, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, image.to, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, image.type, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(image.translateDefinitionId), mapping.getJDBCTypeFor("long"));
            int n = prep.executeUpdate();
            // A nonzero count means the row was found; the image then takes the new values and the
            // object is clean.
            if(n != 0)
            {
                updateDBImage();
                dirty = false;
                stored = true;
                // Enlists in the transaction after the first successful write, once per
                // transaction.
                if((provider instanceof AtomicDBTransaction) && !participatingInTransaction)
                {
                    ((AtomicDBTransaction) provider).addListener(this);
                    participatingInTransaction = true;
                }
                return;
            }
            // No matching row: local state is restored from the transaction image before the error
            // is raised.
            rollback(true);
            throw new UpdateException("TranslateDefinitionLine modified by other user!", this);
        }
        catch(Exception e)
        {
            // Errors of the persistence library are passed on without logging; others are logged
            // first.
            if(!(e instanceof JSQLException))
            {
                Log.error(e.getMessage());
            }
            throw e;
        } finally
        {
            // The connection is always given back to the provider, on success or failure.
            provider.returnConnection(dbc);
        }
    }

    private void insert() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        // Marked stored before the write; both catch blocks set it back to false, so a failed
        // insert leaves the object new.
        stored = true;
        DBConnection dbc;
        if(provider instanceof AtomicDBTransaction)
        {
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        } else
        {
            dbc = provider.getConnection();
        }
        try
        {
            PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.TranslateDefinitionLine.insert");
            if(prep == null)
            {
                prep = dbc.getPreparedStatement("nl.quarara.emap.db.TranslateDefinitionLine.insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("Sequence", provider) + ", " + pmd.getFieldName("From", provider) + ", " + pmd.getFieldName("To", provider) + ", " + pmd.getFieldName("Type", provider) + ", " + pmd.getFieldName("TranslateDefinitionId", provider) + ") " + "VALUES (?,?,?,?,?)");
            }
            prep.setObject(1, new Long(sequence), mapping.getJDBCTypeFor("long"));
            prep.setObject(2, from, mapping.getJDBCTypeFor("String"));
            prep.setObject(3, to, mapping.getJDBCTypeFor("String"));
            prep.setObject(4, type, mapping.getJDBCTypeFor("String"));
            prep.setObject(5, new Long(translateDefinitionId), mapping.getJDBCTypeFor("long"));
            // The insert result count is not checked; any SQL failure surfaces as an exception.
            prep.executeUpdate();
            // The inserted values become the DB image used by later updates.
            updateDBImage();
            dirty = false;
            // Hands the newly stored object to the persistence manager's cache.
            DBPersistenceManager.cache(this);
            if((provider instanceof AtomicDBTransaction) && !participatingInTransaction)
            {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        }
        catch(CreateException e)
        {
            stored = false;
            throw e;
        }
        catch(Exception e)
        {
            stored = false;
            Log.error(e.getMessage());
            throw e;
        }
        finally
        {
            provider.returnConnection(dbc);
        }
    }

    /**
     * Gets called from the setters of the business object.
     */

    @Override
    public void preSet() throws Exception
    {
        if(underConstruction)
        {
            return;
        }
        // Modifying an object whose provider is an inactive transaction is refused.
        validateProvider();
        if(currentDBImage == null)
        {
            // The snapshot is taken before the field changes, so the UPDATE's WHERE clause sees
            // the old row values; new objects get no image here.
            if(stored)
            {
                updateDBImage();
            }
        }
        dirty = true;
    }

    private void validateProvider() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        // Only a provider that is an AtomicDBTransaction is checked; other providers always pass.
        if((provider instanceof AtomicDBTransaction) && !((AtomicDBTransaction) provider).isActive())
        {
            throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
        }
        return;
    }

    /**
     * Update current transaction image.
     */

    protected void updateTransactionImage() throws Exception
    {
        updateTransactionImage(false);
    }

    /**
     * Update current transaction image.
     */

    protected void updateTransactionImage(boolean forse) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        // Without force, only the first call in a transaction takes a snapshot, so later writes do
        // not move the rollback point; nothing is kept when the provider is not a transaction.
        if((transactionImage == null || forse) && (provider instanceof AtomicDBTransaction))
        {
            if(transactionImage == null)
            {
                transactionImage = new TransactionImage();
            }
            if(transactionImage.dbImage == null)
            {
                transactionImage.dbImage = new DBImage();
            }
            // Copies field by field so the snapshot does not share the DB image object.
            transactionImage.dbImage.sequence = currentDBImage.sequence;
            transactionImage.dbImage.from = currentDBImage.from;
            transactionImage.dbImage.to = currentDBImage.to;
            transactionImage.dbImage.type = currentDBImage.type;
            transactionImage.dbImage.translateDefinitionId = currentDBImage.translateDefinitionId;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    /**
     * rollback.
     */

    @Override
    public void rollback(boolean includeBOFields) throws Exception
    {
        // Cached relations are dropped since they may reflect rolled-back state.
        if(relationalCache != null)
        {
            relationalCache.clear();
        }
        updateDefered = false;
        // With no snapshot there is nothing to restore beyond clearing the cache and deferral.
        if(transactionImage == null)
        {
            return;
        }
        currentDBImage.sequence = transactionImage.dbImage.sequence;
        currentDBImage.from = transactionImage.dbImage.from;
        currentDBImage.to = transactionImage.dbImage.to;
        currentDBImage.type = transactionImage.dbImage.type;
        currentDBImage.translateDefinitionId = transactionImage.dbImage.translateDefinitionId;
        // When true, the fields go back to their snapshot values as well; otherwise only the DB
        // image does, leaving the user's changes in memory.
        if(includeBOFields)
        {
            sequence = transactionImage.dbImage.sequence;
            from = transactionImage.dbImage.from;
            to = transactionImage.dbImage.to;
            type = transactionImage.dbImage.type;
            translateDefinitionId = transactionImage.dbImage.translateDefinitionId;
        }
        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        // An object whose insert is undone is taken out of the persistence cache.
        if(!stored)
        {
            DBPersistenceManager.removeFromCache(this);
        }
    }

    /**
     * commit.
     */

    @Override
    public void commit() throws Exception
    {
        if(deleted)
        {
            // A committed delete takes the object out of the persistence cache.
            DBPersistenceManager.removeFromCache(this);
        } else
        {
            // Forces the snapshot to the committed DB image, so a later rollback returns to this
            // state.
            updateTransactionImage(true);
        }
        participatingInTransaction = false;
        updateDefered = false;
    }

    /**
     * Get the persistence meta data.
     */

    @Override
    public PersistenceMetaData getPersistenceMetaData()
    {
        return pmd;
    }

    /**
     * test on deleted.
     */

    @Override
    public boolean isDeleted()
    {
        return deleted;
    }

    /**
     * returns the database id.
     */

    @Override
    public int getDBId()
    {
        return dbd.getDBId();
    }

    /**
     * returns the database data.
     */

    @Override
    public DBData getDBData()
    {
        return dbd;
    }

    /**
     * Defer sql updates.
     */

    protected boolean deferUpdate() throws Exception
    {
        // With deferral disabled in the configuration the object always saves at once.
        if(!deferUpdates)
        {
            return false;
        }
        if(!updateDefered)
        {
            ConnectionProvider provider = getConnectionProvider();
            // Registers with the transaction only once; without a transaction provider nothing is
            // deferred and the result is false.
            if(provider instanceof AtomicDBTransaction)
            {
                ((AtomicDBTransaction) provider).setDeferedForUpdate(this);
                updateDefered = true;
            }
        }
        return updateDefered;
    }

    /**
     * test whether a relation is cached.
     */

    protected boolean isCachedRelation(String relation)
    {
        return relationalCache == null ? false : relationalCache.containsKey(relation);
    }

    /**
     * add a relation to the cache.
     */

    @Override
    public Object addCachedRelationObject(String relation, Object object)
    {
        if(!cacheRelations)
        {
            return object;
        }
        if(relationalCache == null)
        {
            relationalCache = new HashMap();
        }
        // Lists are fixated before they are stored in the cache.
        if(object instanceof ArrayListImpl)
        {
            ((ArrayListImpl) object).fixate();
        }
        relationalCache.put(relation, object);
        return object;
    }

    /**
     * get a cached relation.
     */

    protected Object getCachedRelationObject(String relation)
    {
        if(relationalCache == null)
        {
            return null;
        }
        Object o = relationalCache.get(relation);
        if(o instanceof BusinessObject_Impl)
        {
            // A deleted object in the cache is reported as null.
            return ((BusinessObject_Impl) o).isDeleted() ? null : o;
        }
        if(o instanceof ArrayListImpl)
        {
            // Filters a copy, leaving the cached list intact; the x-- keeps the index on the
            // shifted item, for example [a, b deleted, c] removes b at 1, steps back to 0, then
            // checks c at 1.
            ArrayList list = ((ArrayListImpl) o).getBaseCopy();
            for(int x = 0; x < list.size(); x++)
            {
                if(((BusinessObject_Impl) list.get(x)).isDeleted())
                {
                    list.remove(x--);
                }
            }
            return list;
        } else
        {
            return o;
        }
    }

    /**
     * remove a cached relation.
     */

    @Override
    public void clearCachedRelation(String relation)
    {
        if(relationalCache != null)
        {
            relationalCache.remove(relation);
        }
    }

    /**
     * Column values as held in the database row, one field per column.
     */
    private static final class DBImage implements Serializable
    {
        private long sequence;
        private String from;
        private String to;
        private String type;
        private long translateDefinitionId;

        private DBImage()
        {
        }
    }

    /**
     * Rollback point: the DB image plus the stored and deleted flags at the time of the snapshot.
     */
    private static final class TransactionImage implements Serializable
    {
        private DBImage dbImage;
        boolean stored;
        boolean deleted;

        private TransactionImage()
        {
        }
    }
}
