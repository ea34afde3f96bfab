/*
 * Persists one translate definition row with four columns (id, description, zeroesBlancs,
 * defaultValue) and its one-to-many link to TranslateDefinitionLine rows. Setters go through
 * preSet and autoUpdate, which mark the object dirty and call save at once unless the object is
 * under construction, updates are held, or the save is deferred to an AtomicDBTransaction. save
 * chooses between insert and an optimistically locked update whose WHERE clause uses the DBImage
 * snapshot of the last known database values. A TransactionImage keeps the state from when the
 * object joined a transaction so rollback can restore it and commit can re-baseline it. The
 * relation getters ask TranslateDefinitionLineManager_Impl for lines filtered on
 * translateDefinitionId, and the collection from a null query is held in a per-object cache.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Registers itself with an AtomicDBTransaction provider through addListener after its first write
 * or delete, and the participatingInTransaction flag keeps that from happening twice.
 */
public class TranslateDefinition_Impl implements TranslateDefinition, BusinessObject_Impl, DBTransactionListener {

    /**
     * Application name used by the no-argument constructor to pick the default DBData.
     */
    private static final String APPLICATION = "emap";

    /**
     * Maps the logical attribute names "Id", "Description", "ZeroesBlancs" and "DefaultValue" to
     * the table and column names of a given provider; loadData, insert and update all depend on
     * it.
     */
    private static final PersistenceMetaData pmd = PersistenceMetaDataTranslateDefinition.getInstance();
    /**
     * Used by addTranslateDefinitionLines to set the foreign key attribute on a line object by
     * name.
     */
    private static final AttributeAccessor generalAccessor = new AttributeAccessor();

    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;
    /**
     * Configuration flags are read once, when the class loads, and are shared by all instances.
     */
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
    /**
     * True once this object has been registered with the transaction for a deferred save; save,
     * commit and rollback clear it, and while it is set assureStorage does not force an insert.
     */
    protected boolean updateDefered;
    /**
     * While true, autoUpdate only marks the object dirty and does not save; set uses it to turn
     * four setter calls into a single write.
     */
    protected boolean holdUpdate;
    /**
     * Set by preSet and autoUpdate and cleared after a successful insert or update; save skips the
     * UPDATE when it is false.
     */
    protected boolean dirty;
    /**
     * True when a row for this object is believed to exist; insert sets it before executing and
     * resets it to false on any failure.
     */
    protected boolean stored;
    protected boolean deleted;
    /**
     * Turns preSet and autoUpdate into no-ops, so constructors can fill fields without validating
     * the transaction or writing to the database.
     */
    protected boolean underConstruction;

    protected boolean participatingInTransaction;

    /**
     * Lazily computed by hashCode; zero means not computed yet.
     */
    protected int hashCode;
    /**
     * Keyed by relation name; it is transient, so it is lost on serialization and rebuilt on
     * demand.
     */
    protected transient HashMap relationalCache;

    /**
     * Snapshot taken when the object first wrote inside an AtomicDBTransaction; rollback restores
     * from it.
     */
    private TransactionImage transactionImage;
    /**
     * Last values believed to be in the database, used as the optimistic locking criteria in
     * update; loadData resets it to null until the next preSet or save.
     */
    private DBImage currentDBImage;

    protected DBData dbd;
    protected long id;
    protected String description;
    protected boolean zeroesBlancs;
    protected String defaultValue;

    protected TranslateDefinition_Impl() throws Exception {
        this(DBData.getDefaultDBData(APPLICATION));
    }

    protected TranslateDefinition_Impl(DBData _dbd) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    /**
     * setId runs with underConstruction set because setId calls getId, which calls assureStorage,
     * which would otherwise insert the row during construction; the object therefore stays
     * unstored until it is first written.
     */
    protected TranslateDefinition_Impl(DBData _dbd, long _id) throws Exception {
        dbd = _dbd;
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setId(_id);
        } finally {
            underConstruction = false;
        }
    }

    /**
     * The bean class is compared by exact name, so subclasses of TranslateDefinitionDataBean are
     * rejected.
     */
    protected TranslateDefinition_Impl(DBData _dbd, TranslateDefinitionDataBean bean) throws Exception {
        dbd = _dbd;
        if (!bean.getClass().getName().equals("nl.quarara.emap.db.TranslateDefinitionDataBean")) {
            throw new IllegalArgumentException("JSQL: Tried to instantiate TranslateDefinition with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.TranslateDefinitionDataBean instead !");
        }
        initializeTheImplementationClass();
        try {
            underConstruction = true;
            setId(bean.getId());
            setDescription(bean.getDescription());
            setZeroesBlancs(bean.getZeroesBlancs());
            setDefaultValue(bean.getDefaultValue());
        } finally {
            underConstruction = false;
        }
    }

    /**
     * Builds an object for a row that already exists, so it is marked stored without writing;
     * currentDBImage stays null until the first change.
     */
    public TranslateDefinition_Impl(DBData _dbd, ResultSet rs) throws Exception {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    /**
     * Resets every field to its default and then reads the four columns under the names the
     * provider uses. Clearing currentDBImage makes the next preSet snapshot these freshly loaded
     * values as the locking criteria.
     */
    public void loadData(ResultSet rs) throws Exception {
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();

        this.id = rs.getLong(pmd.getFieldName("Id", provider));
        description = rs.getString(pmd.getFieldName("Description", provider));
        zeroesBlancs = rs.getBoolean(pmd.getFieldName("ZeroesBlancs", provider));
        defaultValue = rs.getString(pmd.getFieldName("DefaultValue", provider));
        currentDBImage = null;
    }

    protected ConnectionProvider getConnectionProvider() throws Exception {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Goes through getId, so asking an unsaved object for its key can insert it.
     */
    @Override
    public Object getPrimaryKey() throws Exception {
        return new Long(getId());
    }

    /**
     * An unstored object that is not deferred is saved first, so the id handed out belongs to a
     * real row. For example, a new object with id 5 is inserted before getId returns 5.
     */
    @Override
    public long getId() throws Exception {
        assureStorage();
        return id;
    }

    @Override
    public String getDescription() throws Exception {
        return description;
    }

    @Override
    public boolean getZeroesBlancs() throws Exception {
        return zeroesBlancs;
    }

    @Override
    public String getDefaultValue() throws Exception {
        return defaultValue;
    }
    // synthesized relations


    @Override
    public TranslateDefinitionLine getTranslateDefinitionLinesObject(Query query) throws Exception {
        if (!stored) {
            return null;
        }

        String relationFilter = "translateDefinitionId = ?translateDefinitionId";

        if (query == null) {
            query = QueryFactory.create();
        }

        QueryImplementation queryImpl = (QueryImplementation) query;
        queryImpl.setParameter("translateDefinitionId", getId());
        queryImpl.setRelationFilter(relationFilter);

        return TranslateDefinitionLineManager_Impl.getInstance(dbd).getFirstObject(query);
    }

    @Override
    public Collection getTranslateDefinitionLinesCollection(Query query) throws Exception {
        boolean nullQuery = (query == null);

        if (nullQuery && isCachedRelation("TranslateDefinitionLinesCollection")) {
            return (Collection) getCachedRelationObject("TranslateDefinitionLinesCollection");
        }
        if (!stored) {
            return new ArrayList();
        }

        String relationFilter = "translateDefinitionId = ?translateDefinitionId";

        if (query == null) {
            query = QueryFactory.create();
        }

        QueryImplementation queryImpl = (QueryImplementation) query;
        queryImpl.setParameter("translateDefinitionId", getId());
        queryImpl.setRelationFilter(relationFilter);

        if (nullQuery) {
            return (Collection) addCachedRelationObject("TranslateDefinitionLinesCollection", TranslateDefinitionLineManager_Impl.getInstance(dbd).getCollection(query));
        }

        return TranslateDefinitionLineManager_Impl.getInstance(dbd).getCollection(query);
    }

    @Override
    public Document getTranslateDefinitionLinesDocument(Query query) throws Exception {
        if (!stored) {
            return domImplementation.createDocument("", "data", null);
        }

        String relationFilter = "translateDefinitionId = ?translateDefinitionId";

        if (query == null) {
            query = QueryFactory.create();
        }

        QueryImplementation queryImpl = (QueryImplementation) query;
        queryImpl.setParameter("translateDefinitionId", getId());
        queryImpl.setRelationFilter(relationFilter);

        return TranslateDefinitionLineManager_Impl.getInstance(dbd).getDocument(query);
    }

    @Override
    public DocumentFragment getTranslateDefinitionLinesDocumentFragment(Query query) throws Exception {
        if (!stored) {
            return domImplementation.createDocument("", "data", null).createDocumentFragment();
        }

        String relationFilter = "translateDefinitionId = ?translateDefinitionId";

        if (query == null) {
            query = QueryFactory.create();
        }

        QueryImplementation queryImpl = (QueryImplementation) query;
        queryImpl.setParameter("translateDefinitionId", getId());
        queryImpl.setRelationFilter(relationFilter);

        return TranslateDefinitionLineManager_Impl.getInstance(dbd).getDocumentFragment(query);
    }

    @Override
    public ArrayList getTranslateDefinitionLinesDocumentFragmentArrayList(Query query) throws Exception {
        if (!stored) {
            return new ArrayList();
        }

        String relationFilter = "translateDefinitionId = ?translateDefinitionId";

        if (query == null) {
            query = QueryFactory.create();
        }

        QueryImplementation queryImpl = (QueryImplementation) query;
        queryImpl.setParameter("translateDefinitionId", getId());
        queryImpl.setRelationFilter(relationFilter);

        return TranslateDefinitionLineManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
    }

    /**
     * The comparison calls getId, which may insert the row first. A changed id is then written by
     * update, with the old id from the snapshot in the WHERE clause.
     */
    public void setId(long _id) throws Exception {
        if (_id == getId()) {
            return;
        }
        preSet();

        id = _id;

        autoUpdate();
    }

    @Override
    public void setDescription(String _description) throws Exception {
        if (_description == null) {
            _description = "";
        }

        if (_description.equals(getDescription())) {
            return;
        }

        preSet();

        description = _description;

        autoUpdate();
    }

    @Override
    public void setZeroesBlancs(boolean _zeroesBlancs) throws Exception {
        if (_zeroesBlancs == getZeroesBlancs()) {
            return;
        }

        preSet();

        zeroesBlancs = _zeroesBlancs;

        autoUpdate();
    }

    @Override
    public void setDefaultValue(String _defaultValue) throws Exception {
        if (_defaultValue == null) {
            _defaultValue = "";
        }

        if (_defaultValue.equals(getDefaultValue())) {
            return;
        }

        preSet();

        defaultValue = _defaultValue;

        autoUpdate();
    }
    // one 2 many relation set methods

    @Override
    public void addTranslateDefinitionLines(Collection collection) throws Exception {
        Iterator it = collection.iterator();

        while (it.hasNext()) {
            this.addTranslateDefinitionLines((TranslateDefinitionLine) it.next());
        }
    }

    @Override
    public void addTranslateDefinitionLines(TranslateDefinitionLine object) throws Exception {
        if (object != null) {
            if (!PersistenceMetaDataTranslateDefinitionLine.getInstance().isPersistable(object)) {
                throw new Exception("Tried to attach to a TranslateDefinition an TranslateDefinitionLine that is not valid implementation class!!");
            }

            assureStorage();

            ((BusinessObject) object).preSet();

            generalAccessor.setAttribute(object, "translateDefinitionId", this.getId());

            ((BusinessObject_Impl) object).save();
            ((BusinessObject_Impl) object).addCachedRelationObject("ownedByTranslateDefinitionAsTranslateDefinitionLines", this);
        }
        clearCachedRelation("TranslateDefinitionLinesCollection");
    }

    @Override
    public void removeTranslateDefinitionLines(Collection collection) throws Exception {
        Iterator it = collection.iterator();

        while (it.hasNext()) {
            this.removeTranslateDefinitionLines((TranslateDefinitionLine) it.next());
        }
    }

    @Override
    public void removeTranslateDefinitionLines(TranslateDefinitionLine object) throws Exception {
        if (object != null) {
            ((BusinessObject) object).delete();

            clearCachedRelation("TranslateDefinitionLinesCollection");

            ((BusinessObject_Impl) object).clearCachedRelation("ownedByTranslateDefinitionAsTranslateDefinitionLines");
        }
    }
    // init & caching methods

    private void initializeTheImplementationClass() throws Exception {
        id = 0;
        description = "";
        zeroesBlancs = false;
        defaultValue = "";
    }

    /**
     * Copies the current fields into the snapshot and then records a transaction image, which is
     * only created the first time in a transaction.
     */
    protected void updateDBImage() throws Exception {
        if (currentDBImage == null) {
            currentDBImage = new DBImage();
        }

        currentDBImage.id = id;
        currentDBImage.description = description;
        currentDBImage.zeroesBlancs = zeroesBlancs;
        currentDBImage.defaultValue = defaultValue;

        updateTransactionImage();
    }

    /**
     * A deleted object throws before it is marked dirty. deferUpdate is evaluated first and may
     * register the object with the transaction as a side effect; autoUpdate is a constant true, so
     * holdUpdate is the only switch here.
     */
    private void autoUpdate() throws Exception {
        if (underConstruction) {
            return;
        }
        if (deleted) {
            throw new InvalidStateException("TranslateDefinition is deleted!");
        }
        dirty = true;

        if (!deferUpdate() && (autoUpdate && !holdUpdate)) {
            save();
        }
    }

    @Override
    public void assureStorage() throws Exception {
        if (!stored && !updateDefered) {
            boolean pre = holdUpdate;
            holdUpdate = false;
            autoUpdate();
            holdUpdate = pre;
        }
    }

    @Override
    public void delete() throws Exception { // ->deletes object from db@
        if (deleted) {
            return;
        }
        if (stored) {
            ConnectionProvider provider = getConnectionProvider();
            if (!participatingInTransaction && (provider instanceof AtomicDBTransaction)) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }

            ((TranslateDefinitionManager_Impl) TranslateDefinitionManager_Impl.getInstance(dbd)).removeByPrimaryKey(getId());
        }
        deleted = true;
    }

    @Override
    public void refreshData() throws Exception {
        //flush first if necessary
        save();
        relationalCache = null;

        ResultSet rs = null;
        try {
            rs = ((TranslateDefinitionManager_Impl) TranslateDefinitionManager_Impl.getInstance(dbd)).getResultSet((Long) getPrimaryKey());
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
     * Derived from a fixed prefix, the database id and the field id. It is cached on first use, so
     * a later setId leaves the hash unchanged, and a computed value of 0 is recomputed on each
     * call.
     */
    public int hashCode() {
        if (hashCode == 0) {
            try {
                hashCode = new String("-1956020476_" + dbd.getDBId() + ":" + this.id).hashCode();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    @Override
    public TranslateDefinitionDataBean getDataBean() throws Exception {
        return getDataBean(null);
    }

    @Override
    public TranslateDefinitionDataBean getTranslateDefinitionDataBean() throws Exception {
        return getDataBean(null);
    }

    /**
     * Fills a new bean from the getters; getId may insert an unsaved object first.
     */
    private TranslateDefinitionDataBean getDataBean(TranslateDefinitionDataBean bean) throws Exception {
        if (bean == null) {
            bean = new TranslateDefinitionDataBean();
        }
        bean.setId(this.getId());
        bean.setDescription(this.getDescription());
        bean.setZeroesBlancs(this.getZeroesBlancs());
        bean.setDefaultValue(this.getDefaultValue());

        return bean;
    }

    /**
     * Equal means the same id, the exact same class and the same database id. Because getId may
     * write, any exception is rethrown as a RuntimeException.
     */
    public boolean equals(Object object) {
        try {
            if (object == null || !(object instanceof TranslateDefinition_Impl)) {
                return false;
            }

            TranslateDefinition_Impl bo = (TranslateDefinition_Impl) object;

            if (bo.getId() != this.getId()) {
                return false;
            }
            if (bo.getClass() != getClass()) {
                return false;
            }

            if (bo.getDBId() == getDBId()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public void update(TranslateDefinitionDataBean bean) throws Exception {
        set(bean);
    }

    /**
     * preSet validates the transaction and takes the snapshot once. holdUpdate makes each setter
     * mark the object dirty without saving, and the single autoUpdate at the end saves once. setId
     * still goes through assureStorage, which can insert an unstored object in the middle of the
     * call. If a setter throws, the earlier fields keep their new values and no save happens.
     */
    public void set(TranslateDefinitionDataBean bean) throws Exception {
        preSet();
        boolean pre = holdUpdate;
        try {
            holdUpdate = true;
            setId(bean.getId());
            setDescription(bean.getDescription());
            setZeroesBlancs(bean.getZeroesBlancs());
            setDefaultValue(bean.getDefaultValue());
        } catch (Exception e) {
            throw e;
        } finally {
            holdUpdate = pre;
        }
        autoUpdate();
    }

    /**
     * Chooses insert for an unstored object and update only for a dirty one; either path ends the
     * deferred state.
     */
    public void save() throws Exception {
        if (deleted) {
            throw new InvalidStateException(-1, "TranslateDefinition is deleted!");
        }
        if (!stored) {
            insert();
        } else if (dirty) {
            update();
        }
        updateDefered = false;
    }

    /**
     * Optimistic locking: the WHERE clause matches all four columns against the currentDBImage
     * snapshot, which preSet or an earlier save must have filled. For example, if the snapshot
     * says description "A" and another user has written "B", zero rows match, so rollback(true)
     * restores the fields and an UpdateException is thrown.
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

        StringBuffer key = new StringBuffer();
        key.append("nl.quarara.emap.db.TranslateDefinition");
        key.append(".save");

        try {
            // The statement is cached on the connection under this key and is only prepared the
            // first time it is missing.
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if (prep == null) {
                prep = dbc.getPreparedStatement(key.toString(), " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + pmd.getFieldName("Id", provider) + " = ? , " + pmd.getFieldName("Description", provider) + " = ? , " + pmd.getFieldName("ZeroesBlancs", provider) + " = ? , " + pmd.getFieldName("DefaultValue", provider) + " = ?  WHERE " + pmd.getFieldName("Id", provider) + " = ?  AND  " + pmd.getFieldName("Description", provider) + " = ?  AND  " + pmd.getFieldName("ZeroesBlancs", provider) + " = ?  AND  " + pmd.getFieldName("DefaultValue", provider) + " = ? ");
            }
            // Parameters 1 to 4 are the new values for SET, and 5 to 8 are the snapshot values for
            // WHERE, in the same column order.
            int parmIndex = 1; // jdbc-index ;)
            prep.setObject(parmIndex++, new Long(this.id), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, this.description, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Boolean(this.zeroesBlancs), mapping.getJDBCTypeFor("boolean"));
            prep.setObject(parmIndex++, this.defaultValue, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Long(image.id), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, image.description, mapping.getJDBCTypeFor("String"));
            prep.setObject(parmIndex++, new Boolean(image.zeroesBlancs), mapping.getJDBCTypeFor("boolean"));
            prep.setObject(parmIndex++, image.defaultValue, mapping.getJDBCTypeFor("String"));

            int n = prep.executeUpdate();

            if (n == 0) { // Optimistic locking failed
                rollback(true);
                throw new UpdateException("TranslateDefinition modified by other user!", this);
            }
            updateDBImage();
            dirty = false;
            stored = true;
            // A successful write joins the transaction so that commit or rollback callbacks reach
            // this object.
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (Exception e) {
            if (!(e instanceof JSQLException)) {
                Log.error(e.getMessage());
            }
            throw e;
        } finally {
            // The connection goes back to the provider on success and on failure.
            provider.returnConnection(dbc);
        }
    }

    /**
     * On success the snapshot becomes the inserted values, the object is no longer dirty and it is
     * put in the persistence manager's cache. On failure stored goes back to false, and only
     * exceptions that are not CreateExceptions are logged.
     */
    private void insert() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();

        stored = true;

        DBConnection dbc = null;
        if (provider instanceof AtomicDBTransaction) {
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        } else {
            dbc = provider.getConnection();
        }
        try {
            PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.TranslateDefinition.insert");
            if (prep == null) {
                prep = dbc.getPreparedStatement("nl.quarara.emap.db.TranslateDefinition.insert", "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( " + pmd.getFieldName("Id", provider) + ", " + pmd.getFieldName("Description", provider) + ", " + pmd.getFieldName("ZeroesBlancs", provider) + ", " + pmd.getFieldName("DefaultValue", provider) + ") VALUES (?,?,?,?)");
            }
            prep.setObject(1, new Long(this.id), mapping.getJDBCTypeFor("long"));
            prep.setObject(2, this.description, mapping.getJDBCTypeFor("String"));
            prep.setObject(3, new Boolean(this.zeroesBlancs), mapping.getJDBCTypeFor("boolean"));
            prep.setObject(4, this.defaultValue, mapping.getJDBCTypeFor("String"));

            prep.executeUpdate();

            updateDBImage();
            dirty = false;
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
     * Does nothing under construction. Otherwise it checks that any transaction is active, and
     * snapshots the database values only when no snapshot exists for a stored object. For example,
     * after loading description "A", calling setDescription("B") snapshots "A" before the field
     * changes.
     */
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

    /**
     * A provider that is not an AtomicDBTransaction is never checked.
     */
    private void validateProvider() throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        if (provider instanceof AtomicDBTransaction) {
            if (!((AtomicDBTransaction) provider).isActive()) {
                throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
            }
        }
    }

    protected void updateTransactionImage() throws Exception {
        updateTransactionImage(false);
    }

    /**
     * Without force, only the first image in a transaction is kept; commit passes true to
     * overwrite it. Nothing is recorded for a provider that is not an AtomicDBTransaction, and
     * currentDBImage must already be set.
     */
    protected void updateTransactionImage(boolean forse) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        if ((transactionImage == null || forse) && (provider instanceof AtomicDBTransaction)) {
            if (transactionImage == null) {
                transactionImage = new TransactionImage();
            }
            if (transactionImage.dbImage == null) {
                transactionImage.dbImage = new DBImage();
            }

            transactionImage.dbImage.id = currentDBImage.id;
            transactionImage.dbImage.description = currentDBImage.description;
            transactionImage.dbImage.zeroesBlancs = currentDBImage.zeroesBlancs;
            transactionImage.dbImage.defaultValue = currentDBImage.defaultValue;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    /**
     * With includeBOFields set, the field values are restored as well as the snapshot; update
     * passes true after a failed optimistic lock. With no transaction image, only the cache and
     * the deferred flag are reset. An object restored as unstored is removed from the persistence
     * cache.
     */
    @Override
    public void rollback(boolean includeBOFields) throws Exception {
        if (relationalCache != null) {
            relationalCache.clear();
        }
        updateDefered = false;
        if (transactionImage == null) {
            return;
        }

        currentDBImage.id = transactionImage.dbImage.id;
        currentDBImage.description = transactionImage.dbImage.description;
        currentDBImage.zeroesBlancs = transactionImage.dbImage.zeroesBlancs;
        currentDBImage.defaultValue = transactionImage.dbImage.defaultValue;

        if (includeBOFields) {
            this.id = transactionImage.dbImage.id;
            this.description = transactionImage.dbImage.description;
            this.zeroesBlancs = transactionImage.dbImage.zeroesBlancs;
            this.defaultValue = transactionImage.dbImage.defaultValue;
        }

        stored = transactionImage.stored;
        deleted = transactionImage.deleted;

        participatingInTransaction = false;
        if (!stored) {
            DBPersistenceManager.removeFromCache(this);
        }
    }

    @Override
    public void commit() throws Exception {
        if (deleted) {
            DBPersistenceManager.removeFromCache(this);
        } else {
            updateTransactionImage(true);
        }
        participatingInTransaction = false;
        updateDefered = false;
    }

    @Override
    public PersistenceMetaData getPersistenceMetaData() {
        return pmd;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public int getDBId() {
        return dbd.getDBId();
    }

    public DBData getDBData() {
        return dbd;
    }

    /**
     * Never defers when deferUpdates is off or the provider is not an AtomicDBTransaction. It
     * registers the object once and returns true until save, commit or rollback clears the flag.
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

    @Override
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
     * A cached single object that has been deleted reads as null. A cached list is returned as a
     * copy without deleted entries.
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
                    // Decrementing x re-examines the index after a removal. For example, in [a,
                    // deleted, deleted, b] both deleted entries go and [a, b] is returned.
                    list.remove(x--);
                }
            }
            return list;
        }

        return o;
    }

    @Override
    public void clearCachedRelation(String relation) {
        if (relationalCache != null) {
            relationalCache.remove(relation);
        }
    }

    /**
     * Values last read from or written to the row, used as the WHERE criteria of update.
     */
    private static final class DBImage implements Serializable {

        private long id;
        private String description;
        private boolean zeroesBlancs;
        private String defaultValue;
    }

    /**
     * State from the start of the transaction, including the stored and deleted flags, that
     * rollback returns to.
     */
    private static final class TransactionImage implements Serializable {

        private DBImage dbImage;
        boolean stored;
        boolean deleted;

    }
}
