/*
 * Maps one menu-option row, keyed by a user group ID and a numeric option, to an object that
 * writes itself to the database as its fields change. Setters call preSet to check the transaction
 * and mark the object dirty, then autoUpdate, which calls save unless the object is under
 * construction, held by a batch set or deferred to the transaction. save inserts a new row or
 * updates a dirty one. currentDBImage holds the values last written and supplies the WHERE values
 * of updates; transactionImage holds the state at transaction start so rollback can restore it.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.MenuOption;
import nl.quarara.emap.db.MenuOptionDataBean;
import nl.quarara.emap.db.MenuOptionPK;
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

public class MenuOption_Impl implements MenuOption, BusinessObject_Impl, DBTransactionListener {

    // CONSTRUCTORS
    protected MenuOption_Impl() throws Exception {
        // Uses the default database data registered for the "emap" application.
        this(DBData.getDefaultDBData(APPLICATION));
    }

    protected MenuOption_Impl(DBData _dbd) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    protected MenuOption_Impl(DBData _dbd, String _userGroupID, long _menuoption) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
        try {
            // underConstruction makes preSet and autoUpdate return at once, so the setters only
            // assign fields and no row is written or transaction checked; the finally block clears
            // it even if a setter throws.
            underConstruction = true;
            setUserGroupID(_userGroupID);
            setMenuoption(_menuoption);
        } finally {
            underConstruction = false;
        }
    }

    protected MenuOption_Impl(DBData _dbd, MenuOptionDataBean bean) throws Exception {
        dbd = _dbd;
        // Compares the exact class name, so a subclass of MenuOptionDataBean is rejected with
        // IllegalArgumentException instead of being copied.
        if (bean.getClass().getName().equals("nl.quarara.emap.db.MenuOptionDataBean")) {
            initializeTheImplementationClass();
            try {
                underConstruction = true;

                setUserGroupID(bean.getUserGroupID());

                setMenuoption(bean.getMenuoption());
            } finally {
                underConstruction = false;
            }
        } else {
            throw new IllegalArgumentException("JSQL: Tried to instantiate MenuOption with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.MenuOptionDataBean instead !");
        }
    }

    // Instantiates from a stored result set row
    public MenuOption_Impl(DBData _dbd, ResultSet rs) throws Exception {
        dbd = _dbd;
        loadData(rs);
        // The row already exists, so the object counts as stored; currentDBImage stays null until
        // preSet, delete or commit rebuilds it from these fields.
        stored = true;
    }

    public void loadData(ResultSet rs) throws Exception {
        // Resets both fields to their defaults, then reads each column under the name the
        // provider's mapping gives for it.
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();

        userGroupID = rs.getString(pmd.getFieldName("UserGroupID", provider));

        menuoption = rs.getLong(pmd.getFieldName("Menuoption", provider));

        // Drops the snapshot of stored values; the next preSet, delete or commit takes a fresh one
        // from the reloaded fields.
        currentDBImage = null;
    }

    protected ConnectionProvider getConnectionProvider() throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    public Object getPrimaryKey() throws Exception {
        // Builds a new key object on each call; the getters may insert the row first through
        // assureStorage.
        MenuOptionPK key = new MenuOptionPK();
        key.setUserGroupID(getUserGroupID());
        key.setMenuoption(getMenuoption());
        return key;
    }

    public String getUserGroupID() throws Exception {
        // An unsaved object outside construction is inserted here, so a plain read can write to
        // the database.
        assureStorage();
        return userGroupID;
    }

    public long getMenuoption() throws Exception {
        assureStorage();
        return menuoption;
    }

    public void setUserGroupID(String _userGroupID) throws Exception {
        // Null is normalised to the empty string, the same value initializeTheImplementationClass
        // starts with.
        if (_userGroupID == null) {
            _userGroupID = "";
        }
        if (_userGroupID.equals(getUserGroupID())) {
            return;
        }
        preSet();
        userGroupID = _userGroupID;
        autoUpdate();
    }

    public void setMenuoption(long _menuoption) throws Exception {
        // An unchanged value returns before preSet, so nothing is marked dirty and no save runs;
        // setMenuoption(5) on an option that is already 5 does nothing.
        if (_menuoption == getMenuoption()) {
            return;
        }
        preSet();
        menuoption = _menuoption;
        autoUpdate();
    }
    // Default values for constructor

    private void initializeTheImplementationClass() throws Exception {
        userGroupID = "";
        menuoption = 0;
    }

    protected void updateDBImage() throws Exception {
        // Creates the snapshot on first use; afterwards it is overwritten in place with the
        // current fields, which become the WHERE values of the next update.
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }
        currentDBImage.userGroupID = userGroupID;
        currentDBImage.menuoption = menuoption;

        // Records the transaction image only if none exists yet, so it keeps the state from the
        // start of the transaction.
        updateTransactionImage();
    }

    private void autoUpdate() throws Exception {
        // During construction the setters must neither save nor touch the dirty flag.
        if (underConstruction) {
            return;
        }
        if (deleted) {
            throw new InvalidStateException("MenuOption is deleted!");
        }
        dirty = true;
        // Saves at once only when neither a transaction deferral nor a batch set holds the update;
        // deferUpdate may register this object with the transaction as a side effect.
        if (autoUpdate && !deferUpdate() && !holdUpdate) {
            save();
        }
    }

    public void assureStorage() throws Exception {
        // Nothing to do once the row exists or a deferred save is pending.
        if (stored || updateDefered) {
            return;
        }
        boolean pre = holdUpdate;
        // holdUpdate is cleared for this call so the insert happens even inside set(bean), then
        // the earlier value is put back.
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
    }

    public void delete() throws Exception {
        if (deleted) {
            return;
        }
        if (stored) {
            ConnectionProvider provider = getConnectionProvider();
            // Joins the transaction so it later receives commit or rollback, and clears the
            // deferred-save flag.
            if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            // Makes sure snapshots exist so a rollback can restore the stored, undeleted state.
            if (currentDBImage == null) {
                updateDBImage();
            } else {
                updateTransactionImage();
            }
            MenuOptionPK key = new MenuOptionPK();
            key.setUserGroupID(getUserGroupID());
            key.setMenuoption(getMenuoption());
            ((MenuOptionManager_Impl) MenuOptionManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
        }
        // An object never stored is only marked deleted without any database call; any later save
        // throws InvalidStateException.
        deleted = true;
    }

    public void refreshData() throws Exception {
        // Pending changes are written first, so the reload reads the object's own latest values
        // instead of discarding them.
        save();
        relationalCache = null;
        ResultSet rs = null;
        try {
            rs = ((MenuOptionManager_Impl) MenuOptionManager_Impl.getInstance(dbd)).getResultSet((MenuOptionPK) getPrimaryKey());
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

    public int hashCode() {
        // Computed once from the seed, the database id and both key fields, then cached, so later
        // field changes do not alter it; a computed value of 0 is recomputed on every call.
        if (hashCode == 0) {
            try {
                hashCode = new String(HASHCODESEED + "_" + dbd.getDBId() + ":" + userGroupID + ":" + menuoption).hashCode();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    public MenuOptionDataBean getDataBean() throws Exception {
        return getDataBean((MenuOptionDataBean) null);
    }

    public MenuOptionDataBean getMenuOptionDataBean() throws Exception {
        return getDataBean((MenuOptionDataBean) null);
    }

    private MenuOptionDataBean getDataBean(MenuOptionDataBean bean) throws Exception {
        if (bean == null) {
            bean = new MenuOptionDataBean();
        }

        bean.setUserGroupID(getUserGroupID());
        bean.setMenuoption(getMenuoption());

        return bean;
    }

    public boolean equals(Object object) {
        try {
            if (object == null || !(object instanceof MenuOption_Impl)) {
                return false;
            }
            MenuOption_Impl bo = (MenuOption_Impl) object;
            // Equal when both key fields match, the runtime classes are the same and both use the
            // same database id; the getters may trigger an insert, and any exception is rethrown
            // unchecked.
            if (bo.getUserGroupID() == null) {
                if (getUserGroupID() != null) {
                    return false;
                }
            } else if (!bo.getUserGroupID().equals(getUserGroupID())) {
                return false;
            }
            if (bo.getMenuoption() != getMenuoption()) {
                return false;
            }
            if (bo.getClass() != getClass()) {
                return false;
            }
            if (bo.getDBId() == getDBId()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void update(MenuOptionDataBean bean) throws Exception {
        set(bean);
    }

    public void set(MenuOptionDataBean bean) throws Exception {
        preSet();
        boolean pre = holdUpdate;
        try {
            // holdUpdate stops each setter from saving on its own, so both fields are written by
            // the single autoUpdate after the finally block; the earlier value is restored rather
            // than cleared so an outer hold stays in force.
            holdUpdate = true;
            setUserGroupID(bean.getUserGroupID());

            setMenuoption(bean.getMenuoption());
        } catch (Exception e) {
            throw e;
        } finally {
            holdUpdate = pre;
        }
        autoUpdate();
    }

    public void save() throws Exception {
        if (deleted) {
            throw new InvalidStateException(-1, "MenuOption is deleted!");
        }
        // A new object is inserted regardless of its dirty flag; a stored one is updated only when
        // dirty.
        if (!stored) {
            insert();
        } else if (dirty) {
            update();
        }
        // After an explicit save no deferred save is pending.
        updateDefered = false;
    }

    private void update() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc = null;
        // Inside a transaction the connection comes from it, so the write belongs to that
        // transaction; either way the connection is returned in the finally block.
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }
        DBImage image = currentDBImage;
        // The statement is cached on the connection under the SAVE key and built only when
        // missing.
        StringBuffer key = new StringBuffer(SAVE);
        try {
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if (prep == null) {
                prep = dbc.getPreparedStatement(key.toString(), " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("UserGroupID", provider) + " = ? , " + pmd.getFieldName("Menuoption", provider) + " = ? " + " WHERE " + pmd.getFieldName("UserGroupID", provider) + " = ? " + " AND  " + pmd.getFieldName("Menuoption", provider) + " = ? ");
            }
            // The first two parameters are the new SET values, the last two the snapshot values
            // that find the row as last written.
            int parmIndex = 1;
            prep.setObject(parmIndex++, userGroupID, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(menuoption), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, image.userGroupID, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(image.menuoption), mapping.getJDBCTypeFor("long"));

            int n = prep.executeUpdate();
            // No row matched the old values, so the row was changed or removed elsewhere; the
            // object is rolled back to its transaction state, fields included, before the
            // exception is thrown.
            if (n == 0) {
                rollback(true);
                throw new UpdateException("MenuOption modified by other user!", this);
            }
            // The written values become the snapshot for the next update.
            updateDBImage();
            dirty = false;
            stored = true;
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (Exception e) {
            // Framework exceptions are rethrown without logging; others are logged first.
            if (!(e instanceof JSQLException)) {
                Log.error(e.getMessage());
            }
            throw e;
        } finally {
            provider.returnConnection(dbc);
        }
    }

    private void insert() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        // stored is set before the write and reset to false on any failure, so a failed insert
        // leaves the object unsaved.
        stored = true;
        DBConnection dbc = null;
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }

        try {
            PreparedStatement prep = dbc.getPreparedStatement(INSERT);
            if (prep == null) {
                prep = dbc.getPreparedStatement(INSERT, "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("UserGroupID", provider) + ", " + pmd.getFieldName("Menuoption", provider) + ") " + "VALUES (?,?)");
            }

            prep.setObject(1, userGroupID, mapping.getJDBCTypeFor("String"));
            prep.setObject(2, new Long(menuoption), mapping.getJDBCTypeFor("long"));

            prep.executeUpdate();
            updateDBImage();
            dirty = false;
            // A newly inserted object joins the persistence manager's cache; rollback removes it
            // again if the transaction image says it was not stored.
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

    public void preSet() throws Exception {
        if (underConstruction) {
            return;
        }
        // Refuses any change while a transaction is set but not active.
        validateProvider();

        // For a stored object the first change captures the database values before a field is
        // overwritten, so update can still locate the old row.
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

    protected void updateTransactionImage(boolean forse) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        // Without forse the image is written once per transaction; commit passes true so the
        // committed state becomes the next baseline. Nothing is recorded outside an
        // AtomicDBTransaction.
        if ((transactionImage == null || forse) && provider instanceof AtomicDBTransaction) {
            if (transactionImage == null) {
                transactionImage = new TransactionImage();
            }
            if (transactionImage.dbImage == null) {
                transactionImage.dbImage = new DBImage();
            }
            transactionImage.dbImage.userGroupID = currentDBImage.userGroupID;
            transactionImage.dbImage.menuoption = currentDBImage.menuoption;

            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    public void rollback(boolean includeBOFields) throws Exception {
        if (relationalCache != null) {
            relationalCache.clear();
        }
        updateDefered = false;
        // Without a transaction image there is no earlier state, so only the relation cache and
        // deferral flag are reset.
        if (transactionImage == null) {
            return;
        }
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }
        currentDBImage.userGroupID = transactionImage.dbImage.userGroupID;
        currentDBImage.menuoption = transactionImage.dbImage.menuoption;

        // When true the Java fields are reset as well, as update does after a failed write;
        // otherwise only the snapshot and flags go back.
        if (includeBOFields) {
            //assign this objects fields back to transaction state

            userGroupID = transactionImage.dbImage.userGroupID;

            menuoption = transactionImage.dbImage.menuoption;

        }
        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;
        // An object that did not exist at transaction start leaves the cache.
        if (!stored) {
            DBPersistenceManager.removeFromCache(this);
        }
    }

    public void commit() throws Exception {
        // A committed delete removes the object from the cache; otherwise the transaction image is
        // overwritten with the current database values.
        if (deleted) {
            DBPersistenceManager.removeFromCache(this);
        } else {
            if (currentDBImage == null) {
                updateDBImage();
            }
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

    protected boolean deferUpdate() throws Exception {
        // Deferral is off unless configured and also needs an AtomicDBTransaction; otherwise this
        // returns false and the save runs at once. The object registers with the transaction only
        // the first time.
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

    public Object addCachedRelationObject(String relation, Object object) {
        // With relation caching disabled the object is handed back without being stored.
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

    protected Object getCachedRelationObject(String relation) {
        if (relationalCache == null) {
            return null;
        }
        Object o = relationalCache.get(relation);
        // Cached entries deleted since are hidden: a single object yields null, and a list yields
        // a base copy with deleted entries removed, where x-- revisits the index after a removal
        // so the next element is not skipped.
        if (o instanceof BusinessObject_Impl) {
            return ((BusinessObject_Impl) o).isDeleted() ? null : o;
        } else if (o instanceof ArrayListImpl) {
            ArrayList list = ((ArrayListImpl) o).getBaseCopy();
            for (int x = 0; x < list.size(); x++) {
                if (((BusinessObject_Impl) list.get(x)).isDeleted()) {
                    list.remove(x--);
                }
            }
            return list;
        } else {
            return o;
        }
    }

    public void clearCachedRelation(String relation) {
        if (relationalCache != null) {
            relationalCache.remove(relation);
        }
    }

    // Attributes
    protected String userGroupID;
    protected long menuoption;

    /**
     * Set while a save is registered with the transaction for later.
     */
    protected boolean updateDefered;
    /**
     * While true, setters change fields without saving.
     */
    protected boolean holdUpdate;
    /**
     * True when the fields differ from what was last written.
     */
    protected boolean dirty;
    protected boolean stored;
    protected boolean deleted;
    protected boolean underConstruction;
    protected boolean participatingInTransaction;
    /**
     * Cached hash value; 0 means not yet computed.
     */
    protected int hashCode;
    protected transient HashMap relationalCache;
    /**
     * State at the start of the current transaction, restored by rollback.
     */
    private TransactionImage transactionImage;
    /**
     * Values last written to or read for the row, used to locate it on update.
     */
    private DBImage currentDBImage;
    protected DBData dbd;
    private static final String APPLICATION = "emap";
    /**
     * Keys under which the update and insert statements are cached on a connection.
     */
    private static final String SAVE = "nl.quarara.emap.db.MenuOption.save";
    private static final String INSERT = "nl.quarara.emap.db.MenuOption.insert";
    private static final String HASHCODESEED = "-325883503";
    private static final PersistenceMetaData pmd = PersistenceMetaDataMenuOption.getInstance();
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    // Debugging
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    /**
     * Always true, so autoUpdate saves unless deferred or held.
     */
    protected static final boolean autoUpdate = true;
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

    private static final class DBImage implements Serializable {
        private String userGroupID;
        private long menuoption;
    }

    private static final class TransactionImage implements Serializable {
        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

}
