/*
 * Maps one row of a web-services action table onto a persistent object with four columns: action
 * id, user id, token and key, where the action id is the primary key. Changes go through setters
 * that call preSet and then autoUpdate, so each change is written at once unless the update is
 * held, deferred to a transaction, or made during construction. A snapshot of the last known
 * database values (DBImage) becomes the WHERE clause of the update, so a row changed elsewhere
 * makes the update fail. A second snapshot (TransactionImage) taken when the object joins an
 * AtomicDBTransaction lets rollback restore that state, and commit refreshes it.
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

public class WebServicesAction_Impl implements WebServicesAction, BusinessObject_Impl, DBTransactionListener {

    private static final String APPLICATION = "emap";
    private static final PersistenceMetaData pmd = PersistenceMetaDataWebServicesAction.getInstance();
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
    /**
     * True once the object is registered with the transaction for a deferred write, or after save;
     * assureStorage then returns without writing.
     */
    protected boolean updateDefered;
    /**
     * While true, autoUpdate marks the object dirty but does not save; set() uses this to group
     * the four setter calls into one write.
     */
    protected boolean holdUpdate;
    protected boolean dirty;
    protected boolean stored;
    protected boolean deleted;
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    protected int hashCode;
    /**
     * Relation name to cached related object or list; filled only when relation caching is
     * configured on, and cleared by refreshData and rollback.
     */
    protected transient HashMap relationalCache;
    /**
     * Snapshot of the database values plus stored and deleted flags, as they were when the object
     * joined the transaction; rollback restores from it.
     */
    private TransactionImage transactionImage;
    /**
     * Values the row is believed to hold in the database; null until the first load refresh,
     * change or write of a stored object.
     */
    private DBImage currentDBImage;

    protected DBData dbd;
    protected long webServicesActionId;
    protected String webServicesUserId;
    protected long webServicesToken;
    protected long webServicesKey;

    protected WebServicesAction_Impl() throws Exception {
        this(DBData.getDefaultDBData(APPLICATION));
    }

    protected WebServicesAction_Impl(DBData _dbd) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    /**
     * Sets the id with underConstruction on, so preSet and autoUpdate return at once and nothing
     * is written or validated.
     */
    protected WebServicesAction_Impl(DBData _dbd, long _webServicesActionId)
            throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setWebServicesActionId(_webServicesActionId);
        }
        finally {
            underConstruction = false;
        }
    }

    protected WebServicesAction_Impl(DBData _dbd, WebServicesActionDataBean bean)
            throws Exception {
        dbd = _dbd;
        // Requires the exact bean class; a subclass of the bean is rejected as well.
        if (!bean.getClass().getName().equals("nl.quarara.emap.db.WebServicesActionDataBean"))
            throw new IllegalArgumentException("JSQL: Tried to instantiate WebServicesAction with "
                    + bean.getClass().getName() + "!! Use nl.quarara.emap.db.WebServicesActionDataBean instead !");
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setWebServicesActionId(bean.getWebServicesActionId());
            setWebServicesUserId(bean.getWebServicesUserId());
            setWebServicesToken(bean.getWebServicesToken());
            setWebServicesKey(bean.getWebServicesKey());
        }
        finally {
            underConstruction = false;
        }
    }

    /**
     * Builds an object from the current row of an open result set and marks it stored, so a later
     * save runs an UPDATE rather than an INSERT.
     */
    public WebServicesAction_Impl(DBData _dbd, ResultSet rs)
            throws Exception {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    /**
     * Resets every field to its default, then reads each column by the name the metadata gives for
     * this provider, so the mapping can differ per database.
     */
    public void loadData(ResultSet rs) throws Exception {
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();
        webServicesActionId = rs.getLong(pmd.getFieldName("WebServicesActionId", provider));
        webServicesUserId = rs.getString(pmd.getFieldName("WebServicesUserId", provider));
        webServicesToken = rs.getLong(pmd.getFieldName("WebServicesToken", provider));
        webServicesKey = rs.getLong(pmd.getFieldName("WebServicesKey", provider));
        // An existing image is refreshed from the freshly loaded values, so later updates compare
        // against them.
        if (currentDBImage != null)
            updateDBImage();
    }

    protected ConnectionProvider getConnectionProvider() throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    public Object getPrimaryKey() throws Exception {
        return new Long(getWebServicesActionId());
    }

    /**
     * Reading the id of an object that is not stored yet may insert it first through
     * assureStorage, unless a deferred write is already registered.
     */
    public long getWebServicesActionId() throws Exception {
    	assureStorage();
        return webServicesActionId;
    }

    public String getWebServicesUserId() throws Exception {
        return webServicesUserId;
    }

    public long getWebServicesToken() throws Exception {
        return webServicesToken;
    }

    public long getWebServicesKey() throws Exception {
        return webServicesKey;
    }

    /**
     * Comparing against getWebServicesActionId can itself trigger assureStorage before the new id
     * is set.
     */
    public void setWebServicesActionId(long _webServicesActionId) throws Exception {
        if (_webServicesActionId == getWebServicesActionId())
            return;
        preSet();
        webServicesActionId = _webServicesActionId;
        autoUpdate();
    }

    public void setWebServicesUserId(String _webServicesUserId) throws Exception {
        // Null is stored as an empty string, so a null user id and an empty user id count as the
        // same value.
        if (_webServicesUserId == null)
            _webServicesUserId = "";
        if (_webServicesUserId.equals(getWebServicesUserId()))
            return;
        preSet();
        webServicesUserId = _webServicesUserId;
        autoUpdate();
    }

    public void setWebServicesToken(long _webServicesToken) throws Exception {
        if (_webServicesToken == getWebServicesToken())
            return;
        preSet();
        webServicesToken = _webServicesToken;
        autoUpdate();
    }

    public void setWebServicesKey(long _webServicesKey) throws Exception {
        if (_webServicesKey == getWebServicesKey())
            return;
        preSet();
        webServicesKey = _webServicesKey;
        autoUpdate();
    }

    private void initializeTheImplementationClass() throws Exception {
        webServicesActionId = 0;
        webServicesUserId = "";
        webServicesToken = 0;
        webServicesKey = 0;
    }

    /**
     * Copies the current field values into the snapshot, creating it if needed, then lets
     * updateTransactionImage take its one-time transaction snapshot.
     */
    protected void updateDBImage() throws Exception {
        if (currentDBImage == null)
            currentDBImage = new DBImage();
        currentDBImage.webServicesActionId = webServicesActionId;
        currentDBImage.webServicesUserId = webServicesUserId;
        currentDBImage.webServicesToken = webServicesToken;
        currentDBImage.webServicesKey = webServicesKey;
        updateTransactionImage();
    }

    /**
     * Sets dirty and then saves immediately, unless the update is deferred to the transaction or
     * held; a deleted object throws instead of saving.
     */
    private void autoUpdate() throws Exception {
        if (underConstruction)
            return;
        if (deleted)
            throw new InvalidStateException("WebServicesAction is deleted!");
        dirty = true;
        if (!deferUpdate() && !holdUpdate)
            save();
    }
    
    /**
     * Forces a pending new object to be written by running autoUpdate with holdUpdate cleared,
     * then restores the caller's hold state.
     */
    public void assureStorage() throws Exception {
        if (stored || updateDefered)
            return;
        boolean pre = holdUpdate;
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
    }

    /**
     * A stored object snapshots its current values, joins the transaction if there is one, and has
     * its row removed by the manager; an unsaved object is only flagged deleted.
     */
    public void delete() throws Exception {
        if (deleted)
            return;
        if (stored) {
            ConnectionProvider provider = getConnectionProvider();
            if (currentDBImage == null)
                updateDBImage();
            else
                updateTransactionImage();
            // Registering as a listener makes the transaction call commit or rollback on this
            // object, so the deletion can be undone.
            if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            ((WebServicesActionManager_Impl) WebServicesActionManager_Impl
                    .getInstance(dbd)).removeByPrimaryKey(getWebServicesActionId());
        }
        // After this, save and any setter reaching autoUpdate throw InvalidStateException.
        deleted = true;
    }

    /**
     * Pending changes are saved first, so the reload reads them back rather than discarding them.
     */
    public void refreshData() throws Exception {
        save();
        relationalCache = null;
        ResultSet rs = null;
        try {
            rs = ((WebServicesActionManager_Impl) WebServicesActionManager_Impl.getInstance(dbd)).getResultSet((Long) getPrimaryKey());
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
     * Computed once from a fixed prefix, the database id and the action id; zero means not yet
     * computed, and a later change of the id does not change the cached value.
     */
    public int hashCode() {
        if (hashCode == 0) {
            try {
                hashCode = new String(
                        "-785102037_" + dbd.getDBId() + ":" + webServicesActionId).hashCode();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    public WebServicesActionDataBean getDataBean() throws Exception {
        return getDataBean(null);
    }
    
    public WebServicesActionDataBean getWebServicesActionDataBean() throws Exception {
        return getDataBean(null);
    }
    
    /**
     * Fills the given bean, or a new one when null; reading the id may store the object first.
     */
    private WebServicesActionDataBean getDataBean(WebServicesActionDataBean bean) throws Exception {
        if (bean == null)
            bean = new WebServicesActionDataBean();
        bean.setWebServicesActionId(getWebServicesActionId());
        bean.setWebServicesUserId(getWebServicesUserId());
        bean.setWebServicesToken(getWebServicesToken());
        bean.setWebServicesKey(getWebServicesKey());
        return bean;
    }

 /* (non-Javadoc)
 * @see java.lang.Object#equals(java.lang.Object)
 */
public boolean equals(Object object) {
        try {
            if (object == null || !(object instanceof WebServicesAction_Impl)) {
                return false;
            }
            // Two objects are equal when the action id, the exact runtime class and the database
            // id all match; the id check may trigger storage on either side.
            WebServicesAction_Impl bo = (WebServicesAction_Impl) object;
            if (bo.getWebServicesActionId() != getWebServicesActionId())
                return false;
            if (bo.getClass() != this.getClass())
                return false;
            if (bo.getDBId() == getDBId())
                return true;
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
 
    public void update(WebServicesActionDataBean bean) throws Exception {
        set(bean);
    }

    /**
     * preSet runs once for the whole bean, the setters run with holdUpdate on, and a single
     * autoUpdate at the end writes all four values together. The finally restores the caller's
     * hold state even when a setter throws.
     */
    public void set(WebServicesActionDataBean bean) throws Exception {
        preSet();
        boolean pre = holdUpdate;
        try {
            holdUpdate = true;
            setWebServicesActionId(bean.getWebServicesActionId());
            setWebServicesUserId(bean.getWebServicesUserId());
            setWebServicesToken(bean.getWebServicesToken());
            setWebServicesKey(bean.getWebServicesKey());
        } catch (Exception e) {
            throw e;
        } finally {
            holdUpdate = pre;
        }
        autoUpdate();
    }

    /**
     * Inserts an object never stored, updates a stored one only when dirty, and in both cases
     * clears the deferred flag.
     */
    public void save() throws Exception {
        if (deleted)
            throw new InvalidStateException(-1, "WebServicesAction is deleted!");
        if (!stored)
            insert();
        else if (dirty)
            update();
        updateDefered = false;
    }

    private void update() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        // Inside a transaction the connection comes from the transaction so the write belongs to
        // it; otherwise a plain connection is borrowed and returned in the finally.
        if (provider instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        else
            dbc = provider.getConnection();
        DBImage image = currentDBImage;
        StringBuffer key = new StringBuffer("nl.quarara.emap.db.WebServicesAction.save");
        try {
            // The statement is cached on the connection under this key and is built only the first
            // time it is missing.
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if (prep == null) {
                prep = dbc.getPreparedStatement(key.toString(),
                                                " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET "
                        + pmd.getFieldName("WebServicesActionId", provider) + " = ? "
                        + ", " + pmd.getFieldName("WebServicesUserId", provider) + " = ? "
                        + ", " + pmd.getFieldName("WebServicesToken", provider) + " = ? "
                        + ", " + pmd.getFieldName("WebServicesKey", provider) + " = ? "
                        + " WHERE " + pmd.getFieldName("WebServicesActionId", provider) + " = ? "
                        + " AND  " + pmd.getFieldName("WebServicesUserId", provider) + " = ? "
                        + " AND  " + pmd.getFieldName("WebServicesToken", provider) + " = ? "
                        + " AND  " + pmd.getFieldName("WebServicesKey", provider) + " = ? "
                );
            }
            // The first four parameters are the new values for SET; the next four are the snapshot
            // values that must still match the row. For example, if the token was loaded as 5 and
            // is now 9, SET binds 9 and WHERE binds 5.
            int parmIndex = 1;
            prep.setObject(parmIndex++, new Long(webServicesActionId), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, webServicesUserId, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(webServicesToken), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(webServicesKey), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.webServicesActionId), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, image.webServicesUserId, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(image.webServicesToken), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.webServicesKey), mapping.getJDBCTypeFor("long"));
            int n = prep.executeUpdate();
            // No matching row means the row no longer holds the snapshot values; the object is
            // restored to its transaction snapshot, fields included, before the error is raised.
            if (n == 0) {
                rollback(true);
                throw new UpdateException("WebServicesAction modified by other user!", this);
            }
            // The snapshot now holds the values just written, so the next update matches against
            // them.
            updateDBImage();
            dirty = false;
            stored = true;
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (Exception e) {
            // Errors from the persistence layer pass through unlogged; other errors are logged and
            // rethrown.
            if (!(e instanceof JSQLException))
                Log.error(e.getMessage());
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    private void insert() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        // stored is set before the write; every failure path below resets it, so a failed insert
        // leaves the object unstored and the next save tries an insert again.
        stored = true;
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        else
            dbc = provider.getConnection();
        try {
            PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.WebServicesAction.insert");
            if (prep == null) {
                prep = dbc.getPreparedStatement("nl.quarara.emap.db.WebServicesAction.insert",
                                                "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
                        + pmd.getFieldName("WebServicesActionId", provider) + ", "
                        + pmd.getFieldName("WebServicesUserId", provider) + ", "
                        + pmd.getFieldName("WebServicesToken", provider) + ", "
                        + pmd.getFieldName("WebServicesKey", provider) + ") VALUES (?,?,?,?)");
            }
            prep.setObject(1, new Long(webServicesActionId), mapping.getJDBCTypeFor("long"));
            prep.setObject(2, webServicesUserId, mapping.getJDBCTypeFor("String"));
            prep.setObject(3, new Long(webServicesToken), mapping.getJDBCTypeFor("long"));
            prep.setObject(4, new Long(webServicesKey), mapping.getJDBCTypeFor("long"));
            prep.executeUpdate();
            updateDBImage();
            dirty = false;
            // Registers the new object with the persistence manager's cache once its row exists.
            DBPersistenceManager.cache(this);
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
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
     * Before the first change to a stored object, captures the database values so the later UPDATE
     * can match the unchanged row; also checks that a set transaction is active.
     */
    public void preSet() throws Exception {
        if (underConstruction)
            return;
        validateProvider();
        if (currentDBImage == null && stored)
            updateDBImage();
        dirty = true;
    }

    private void validateProvider() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        // A transaction that is set on the connection provider but not started blocks every
        // change.
        if (provider instanceof AtomicDBTransaction
                && !((AtomicDBTransaction) provider).isActive())
            throw new Exception("Current transaction set but not active! "
                                        + "Start transaction before modifying BusinessObjects!");

    }

    protected void updateTransactionImage() throws Exception {
        updateTransactionImage(false);
    }

    /**
     * Without force, the snapshot is taken only once per transaction, keeping the state from when
     * the object joined it; commit forces a fresh copy. Nothing happens when the provider is not
     * an AtomicDBTransaction, and currentDBImage must already exist.
     */
    protected void updateTransactionImage(boolean forse) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        if ((transactionImage == null || forse) && provider instanceof AtomicDBTransaction) {
            if (transactionImage == null)
                transactionImage = new TransactionImage();
            if (transactionImage.dbImage == null)
                transactionImage.dbImage = new DBImage();
            transactionImage.dbImage.webServicesActionId = currentDBImage.webServicesActionId;
            transactionImage.dbImage.webServicesUserId = currentDBImage.webServicesUserId;
            transactionImage.dbImage.webServicesToken = currentDBImage.webServicesToken;
            transactionImage.dbImage.webServicesKey = currentDBImage.webServicesKey;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    /**
     * Cached relations are always dropped; without a transaction snapshot nothing else is
     * restored. With includeBOFields false only the database snapshot and the flags go back, and
     * the field values keep their edits.
     */
    public void rollback(boolean includeBOFields) throws Exception {
        if (relationalCache != null)
            relationalCache.clear();
        updateDefered = false;
        if (transactionImage == null)
            return;
        currentDBImage.webServicesActionId = transactionImage.dbImage.webServicesActionId;
        currentDBImage.webServicesUserId = transactionImage.dbImage.webServicesUserId;
        currentDBImage.webServicesToken = transactionImage.dbImage.webServicesToken;
        currentDBImage.webServicesKey = transactionImage.dbImage.webServicesKey;
        if (includeBOFields) {
            webServicesActionId = transactionImage.dbImage.webServicesActionId;
            webServicesUserId = transactionImage.dbImage.webServicesUserId;
            webServicesToken = transactionImage.dbImage.webServicesToken;
            webServicesKey = transactionImage.dbImage.webServicesKey;
        }
        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        // An object that was not stored at the snapshot is removed from the persistence cache,
        // since its row no longer exists after the rollback.
        if (!stored)
            DBPersistenceManager.removeFromCache(this);
    }

    /**
     * A deleted object leaves the cache; otherwise the transaction snapshot is replaced by the
     * committed values, so a later rollback returns to this point.
     */
    public void commit() throws Exception {
        if (deleted)
            DBPersistenceManager.removeFromCache(this);
        else
            updateTransactionImage(true);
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
     * Returns true only when deferred updates are configured on and a transaction is present; the
     * object then registers with that transaction once, and later calls reuse the flag.
     */
    protected boolean deferUpdate() throws Exception {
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
        return (relationalCache == null) ? false : relationalCache.containsKey(relation);
    }

    /**
     * When relation caching is off the object is returned but not kept; a list is fixed before it
     * is cached.
     */
    public Object addCachedRelationObject(String relation, Object object) {
        if (!cacheRelations)
            return object;
        if (relationalCache == null)
            relationalCache = new HashMap();
        if (object instanceof ArrayListImpl)
            ((ArrayListImpl) object).fixate();
        relationalCache.put(relation, object);
        return object;
    }

    /**
     * A cached single object is returned as null once deleted; a cached list comes back as a copy
     * with deleted entries removed.
     */
    protected Object getCachedRelationObject(String relation) {
        if (relationalCache == null)
            return null;
        Object o = relationalCache.get(relation);
        if (o instanceof BusinessObject_Impl)
            return ((BusinessObject_Impl) o).isDeleted() ? null : o;
        else if (o instanceof ArrayListImpl) {
            ArrayList list = ((ArrayListImpl) o).getBaseCopy();
            // Stepping x back after a removal makes the next pass look at the element that moved
            // into the freed slot. For example, in [deleted, b], index 0 is removed, x becomes -1,
            // then 0, and b is checked.
            for (int x = 0; x < list.size(); x++) {
                if (((BusinessObject_Impl) list.get(x)).isDeleted())
                    list.remove(x--);
            }
            return list;
        } else
            return o;
    }

    public void clearCachedRelation(String relation) {
        if (relationalCache != null) {
            relationalCache.remove(relation);
        }
    }

    /**
     * Plain holder for one copy of the four column values, used both as the current database
     * snapshot and inside the transaction snapshot.
     */
    private static final class DBImage implements Serializable {
        private long webServicesActionId;
        private String webServicesUserId;
        private long webServicesToken;
        private long webServicesKey;
    }

    /**
     * Pairs a database snapshot with the stored and deleted flags, so rollback can restore both
     * the values and the lifecycle state.
     */
    private final static class TransactionImage implements Serializable {

        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

}
