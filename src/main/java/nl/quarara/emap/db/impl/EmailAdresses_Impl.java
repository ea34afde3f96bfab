/*
 * Maps one row of the email address table to a persistent business object holding an identifier, a
 * sequence used as primary key, and an email address kept as the Java-serialized bytes of a
 * String. Each setter calls preSet to snapshot the last known database values and mark the object
 * dirty, then autoUpdate, which saves at once unless the object is under construction, held by
 * set, or deferred to an AtomicDBTransaction. save chooses insert or update, and update uses the
 * snapshot in its WHERE clause so a row changed by someone else is detected. As a transaction
 * listener the object keeps a TransactionImage that commit refreshes and rollback restores, and it
 * also holds a cache of related objects keyed by relation name.
 */
package nl.quarara.emap.db.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.EmailAdresses;
import nl.quarara.emap.db.EmailAdressesDataBean;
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
 * Represents a EmailAdresses BO.
 */
public class EmailAdresses_Impl implements EmailAdresses, BusinessObject_Impl, DBTransactionListener
{

    /**
     * Application name handed to DBData.getDefaultDBData by the no-argument constructor.
     */
    private static final String APPLICATION = "emap";

    /**
     * Supplies the table and column names for the active ConnectionProvider; loadData, update and
     * insert build all their SQL from it.
     */
    private static final PersistenceMetaData pmd = PersistenceMetaDataEmailAdresses.getInstance();

    private static final AttributeAccessor generalAccessor = new AttributeAccessor();
    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;
    /**
     * When false, addCachedRelationObject returns the object without storing it, so the relational
     * cache stays empty.
     */
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    /**
     * When true and the provider is an AtomicDBTransaction, autoUpdate registers the object for a
     * later save instead of writing at once.
     */
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

    /**
     * Set once the object is registered with the transaction for a deferred save; save, commit and
     * rollback clear it, and assureStorage treats it like stored.
     */
    protected boolean updateDefered;
    /**
     * While true, autoUpdate marks the object dirty but does not save; set uses it so several
     * setters lead to a single save.
     */
    protected boolean holdUpdate;
    protected boolean dirty;
    /**
     * Decides between insert and update in save; also makes assureStorage return at once.
     */
    protected boolean stored;
    protected boolean deleted;
    /**
     * Makes preSet and autoUpdate return at once, so constructors can fill fields without checking
     * the transaction or touching the database.
     */
    protected boolean underConstruction;
    /**
     * Guards against adding this object to the same transaction's listener list more than once.
     */
    protected boolean participatingInTransaction;
    /**
     * Cached hash; zero means it has not been computed yet.
     */
    protected int hashCode;

    protected transient HashMap relationalCache;

    /**
     * Snapshot of the database values and the stored and deleted flags, taken the first time an
     * image is made and refreshed on commit; rollback restores from it.
     */
    private TransactionImage transactionImage;
    /**
     * Values last known to be in the database row; update matches on them. Null after loadData
     * until preSet or a save rebuilds it.
     */
    private DBImage currentDBImage;

    //BO fields
    protected DBData dbd;
    protected long identifier;
    protected long sequence;
    /**
     * Holds ObjectOutputStream output for a String, not the text itself; getEmailAdress and
     * setEmailAdress convert.
     */
    protected byte[] emailAdress;

    private static final class DBImage implements Serializable
    {

        private long identifier;
        private long sequence;
        private byte[] emailAdress;
    }

    private static final class TransactionImage implements Serializable
    {

        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

    protected EmailAdresses_Impl() throws Exception
    {
        this(DBData.getDefaultDBData(APPLICATION));
    }

    protected EmailAdresses_Impl(DBData _dbd) throws Exception
    {
        dbd = _dbd;
        initializeTheImplementationClass();
    }

    /**
     * Sets the sequence without saving: setSequence calls getSequence and autoUpdate, and both
     * reach autoUpdate, which returns at once while underConstruction is true. A sequence of 0 is
     * already the default, so nothing is set.
     */
    protected EmailAdresses_Impl(DBData _dbd, long _sequence) throws Exception
    {
        dbd = _dbd;
        initializeTheImplementationClass();

        try {
            underConstruction = true;
            setSequence(_sequence);
        } finally {
            underConstruction = false;
        }

    }

    protected EmailAdresses_Impl(DBData _dbd, EmailAdressesDataBean bean) throws Exception
    {
        // The class name must match exactly, so a subclass of the data bean is rejected.
        dbd = _dbd;
        // check for polymorphic creation
        if (!bean.getClass().getName().equals("nl.quarara.emap.db.EmailAdressesDataBean"))
            throw new IllegalArgumentException("JSQL: Tried to instantiate EmailAdresses with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.EmailAdressesDataBean instead !");

        initializeTheImplementationClass();

        try {
            underConstruction = true;
            setIdentifier(bean.getIdentifier());
            setSequence(bean.getSequence());
            setEmailAdress(bean.getEmailAdress());
        } finally {
            underConstruction = false;
        }

    }

    /**
     * Marking the object stored means its next change is written with UPDATE rather than INSERT.
     */
    public EmailAdresses_Impl(DBData _dbd, ResultSet rs) throws Exception
    {
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    /**
     * Load data from a result set
     */
    public void loadData(ResultSet rs) throws Exception
    {
        initializeTheImplementationClass();
        ConnectionProvider provider = getConnectionProvider();
        identifier = rs.getLong(pmd.getFieldName("Identifier", provider));
        sequence = rs.getLong(pmd.getFieldName("Sequence", provider));
        emailAdress = rs.getBytes(pmd.getFieldName("EmailAdress", provider));
        // Dropping the old image makes the next preSet snapshot the freshly loaded values, so the
        // update WHERE clause matches the current row.
        currentDBImage = null;
    }

    protected ConnectionProvider getConnectionProvider() throws Exception
    {
        return DBPersistenceManager.getConnectionProvider(dbd);
    }

    /**
     * Goes through getSequence, so asking an unsaved object for its key may insert it first.
     */
    public java.lang.Object getPrimaryKey() throws Exception
    {
        return new Long(getSequence());
    }

    public long getIdentifier() throws Exception
    {
        return identifier;
    }

    public long getSequence() throws Exception
    {
        // For an object neither stored nor deferred, reading the key forces a save first, so a
        // caller never sees a sequence that exists only in memory; it throws if the object is
        // deleted.
        assureStorage();
        return sequence;
    }

    public String getEmailAdress() throws Exception
    {
        String obj = null;
        // A null or empty array yields null; each call deserializes a new String from the bytes.
        if (emailAdress != null && emailAdress.length > 0) {
            ByteArrayInputStream bis = new ByteArrayInputStream(emailAdress);
            ObjectInputStream in = new ObjectInputStream(bis);
            obj = (java.lang.String) in.readObject();
            in.close();

        }
        return obj;
    }

    //Modifiers
    public void setIdentifier(long _identifier) throws Exception
    {
        // Returning early on an equal value keeps the object from being marked dirty or saved for
        // a no-op.
        if (_identifier == getIdentifier())
            return;
        preSet();
        identifier = _identifier;
        autoUpdate();
    }

    public void setSequence(long _sequence) throws Exception
    {
        if (_sequence == getSequence())
            return;
        preSet();
        sequence = _sequence;
        autoUpdate();
    }

    public void setEmailAdress(String _emailAdress) throws Exception
    {
        // Null-safe comparison of the decoded strings, not of the stored bytes, since two
        // serializations are compared by content only after decoding.
        if (_emailAdress == null ? getEmailAdress() == null : _emailAdress.equals(getEmailAdress()))
            return;
        preSet();
        if (_emailAdress == null) {
            emailAdress = null;
        } else {
            // Each change builds a new array, so an image that still holds the old array keeps the
            // old value.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(_emailAdress);
            out.flush();
            out.close();
            emailAdress = bos.toByteArray();
        }
        autoUpdate();
    }

    private void initializeTheImplementationClass() throws Exception
    {
        //Reset the numeric fields to default state
        identifier = 0;
        sequence = 0;
    }

    protected void updateDBImage() throws Exception
    {
        if (currentDBImage == null)
            currentDBImage = new DBImage();
        // The image shares the field's array reference; this holds because setEmailAdress always
        // replaces the array rather than changing it.
        currentDBImage.identifier = identifier;
        currentDBImage.sequence = sequence;
        currentDBImage.emailAdress = emailAdress;
        // Only the first call creates a transaction snapshot; later ones leave it alone unless
        // forced by commit.
        updateTransactionImage();
    }

    /**
     * Runs after every change: skipped during construction, rejected on a deleted object,
     * otherwise dirty is set and the save happens now unless it is deferred to the transaction or
     * held by set.
     */
    private void autoUpdate() throws Exception
    {
        if (underConstruction)
            return;
        if (deleted)
            throw new InvalidStateException("EmailAdresses is deleted!");
        dirty = true;
        if (!deferUpdate() && !holdUpdate)
            save();
    }

    /**
     * Clears holdUpdate for the duration so an object inside set is still written when its key is
     * read, then restores the caller's value.
     */
    public void assureStorage() throws Exception
    {
        if (stored || updateDefered)
            return;

        boolean pre = holdUpdate;
        holdUpdate = false;
        autoUpdate();
        holdUpdate = pre;
    }

    /**
     * For a stored object, joins the transaction first so a rollback can restore the deleted and
     * stored flags, then removes the row through the manager; an object never stored is only
     * flagged.
     */
    public void delete() throws Exception
    {
        if (deleted)
            return;

        if (stored) {
            ConnectionProvider provider = getConnectionProvider();
            if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
                updateDefered = false;
            }
            ((EmailAdressesManager_Impl) EmailAdressesManager_Impl.getInstance(dbd)).removeByPrimaryKey(getSequence());
        }
        deleted = true;
    }

    /**
     * Saves pending changes first so they are not overwritten by the reload; a row that can no
     * longer be found becomes DeletedException.
     */
    public void refreshData() throws Exception
    {
        save();
        relationalCache = null;
        ResultSet rs = null;

        try {
            rs =
                ((EmailAdressesManager_Impl) EmailAdressesManager_Impl.getInstance(dbd)).getResultSet((java.lang.Long) getPrimaryKey());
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
     * Built from the database id and the sequence field, read directly without assureStorage, and
     * cached on first use, so a later change of sequence does not change the hash.
     */
    public int hashCode()
    {
        if (hashCode == 0) {
            try {
                hashCode =
                    new String("" + -691483293 + "_" + dbd.getDBId() + ":" + sequence).hashCode();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        return hashCode;
    }

    public EmailAdressesDataBean getDataBean() throws Exception
    {
        return getDataBean(null);
    }

    public EmailAdressesDataBean getEmailAdressesDataBean() throws Exception
    {
        return getDataBean(null);
    }

    private EmailAdressesDataBean getDataBean(EmailAdressesDataBean bean) throws Exception
    {
        if (bean == null)
            bean = new nl.quarara.emap.db.EmailAdressesDataBean();
        bean.setIdentifier(getIdentifier());
        bean.setSequence(getSequence());
        bean.setEmailAdress(getEmailAdress());
        return bean;
    }

    /**
     * Two objects are equal only with the same sequence, the exact same class and the same
     * database id; reading the sequence may save an unsaved object, and any failure becomes a
     * RuntimeException.
     */
    public boolean equals(Object object)
    {
        try {
            if (object == null || !(object instanceof EmailAdresses_Impl)) {
                return false;
            }

            EmailAdresses_Impl bo = (EmailAdresses_Impl) object;
            if (bo.getSequence() != this.getSequence()) {
                return false;
            } else if (bo.getClass() != this.getClass()) {
                return false;
            } else if (bo.getDBId() == this.getDBId()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void update(EmailAdressesDataBean bean) throws Exception
    {
        set(bean);
    }

    /**
     * preSet runs before any field changes so the image holds the pre-change values; holdUpdate
     * suppresses the per-setter saves and is restored in finally so an outer hold survives, then
     * one autoUpdate writes everything.
     */
    public void set(EmailAdressesDataBean bean) throws Exception
    {
        preSet();
        boolean pre = holdUpdate;
        try {
            holdUpdate = true;
            setIdentifier(bean.getIdentifier());
            setSequence(bean.getSequence());
            setEmailAdress(bean.getEmailAdress());
        } catch (Exception e) {
            throw e;
        } finally {
            holdUpdate = pre;
        }

        autoUpdate();
    }

    /**
     * An object not yet stored is inserted; a stored one is updated only if dirty, so saving an
     * unchanged object does no SQL.
     */
    public void save() throws Exception
    {
        if (deleted)
            throw new InvalidStateException(-1, "EmailAdresses is deleted!");

        if (!stored)
            insert();
        else if (dirty)
            update();

        updateDefered = false;
    }

    /**
     * Writes the new values with an optimistic check: the WHERE clause requires every column to
     * still equal the image, so a row changed elsewhere matches nothing.
     */
    private void update() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        DBConnection dbc;
        if (provider instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        else
            dbc = provider.getConnection();

        DBImage image = currentDBImage;
        // The statement text differs when the old address is null (IS NULL instead of = ?), so the
        // cache key ends in 0 or 1 to keep two prepared statements.
        StringBuffer key = new StringBuffer("nl.quarara.emap.db.EmailAdresses.save");
        key.append(image.emailAdress == null ? "0" : "1");

        try {
            //See if prepared statement exists
            PreparedStatement prep = dbc.getPreparedStatement(key.toString());
            if (prep == null) {
                prep =
                    dbc.getPreparedStatement(key.toString(),
                                             " UPDATE " + provider.getPrefix() +
                                             pmd.getTableName(provider) + " SET " + pmd.getFieldName("Identifier", provider) +
                                             " = ? , " + pmd.getFieldName("Sequence", provider) +
                                             " = ? , " + pmd.getFieldName("EmailAdress", provider) +
                                             " = ?  WHERE " + pmd.getFieldName("Identifier",
                                                                               provider) + " = ?  AND  " + pmd.getFieldName("Sequence",
                                                                                                                            provider) +
                                             " = ?  AND  " + pmd.getFieldName("EmailAdress", provider) +
                                             (image.emailAdress == null ? " IS NULL" : " = ?"));
            }

            // Parameters are the three new values followed by the old values; with a null old
            // address there are 5 parameters, otherwise 6.
            int parmIndex = 1;
            prep.setObject(parmIndex++, new Long(identifier), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(sequence), mapping.getJDBCTypeFor("long"));
            if (emailAdress == null)
                prep.setNull(parmIndex++, mapping.getJDBCTypeFor("byte[]"));
            else
                prep.setObject(parmIndex++, emailAdress, mapping.getJDBCTypeFor("byte[]"));

            prep.setObject(parmIndex++, new Long(image.identifier), mapping.getJDBCTypeFor("long"));
            prep.setObject(parmIndex++, new Long(image.sequence), mapping.getJDBCTypeFor("long"));
            if (image.emailAdress != null) {
                prep.setObject(parmIndex++, image.emailAdress, mapping.getJDBCTypeFor("byte[]"));
            }
            //Lets do the update!
            int n = prep.executeUpdate();
            // Zero rows means the image no longer matches the database; rollback(true) restores
            // fields and image from the transaction snapshot before the exception is thrown.
            if (n == 0) {
                //Since no elements where modified something is wrong
                rollback(true);
                throw new UpdateException("EmailAdresses modified by other user!", this);
            }

            //We are now sure that we have a proper update. We create a new current image
            updateDBImage();
            dirty = false;
            stored = true;

            // Joining the transaction after the write lets commit or rollback reach this object.
            if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (Exception e) {
            // JSQLException is passed on unlogged; other failures are logged and rethrown.
            if (!(e instanceof JSQLException)) {
                Log.error(e.getMessage());
            }
            throw e;
        }
        finally
        {
            // The connection goes back to the provider whether the update succeeded or not.
            provider.returnConnection(dbc);
        }

    }

    private void insert() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        DBMapping mapping = provider.getDBMapping();
        // Set before the statement runs so that a getSequence call reached during the insert
        // returns at once from assureStorage instead of re-entering save; both catch blocks reset
        // it on failure.
        stored = true;

        DBConnection dbc;

        if (provider instanceof AtomicDBTransaction)
            dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
        else
            dbc = provider.getConnection();

        try {
            PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.EmailAdresses.insert");

            if (prep == null) {
                prep =
                        dbc.getPreparedStatement("nl.quarara.emap.db.EmailAdresses.insert",
                                                 "INSERT INTO " + provider.getPrefix() +
                                                 pmd.getTableName(provider) + " ( " + pmd.getFieldName("Identifier",
                                                                                                      provider) + ", " + pmd.getFieldName("Sequence",
                                                                                                                                          provider) +
                                                 ", " + pmd.getFieldName("EmailAdress",
                                                                         provider) + ") VALUES (?,?,?)");
            }

            prep.setObject(1, new Long(identifier), mapping.getJDBCTypeFor("long"));
            prep.setObject(2, new Long(sequence), mapping.getJDBCTypeFor("long"));
            if (emailAdress == null) {
                prep.setNull(3, mapping.getJDBCTypeFor("byte[]"));
            } else {
                prep.setObject(3, emailAdress, mapping.getJDBCTypeFor("byte[]"));
            }


            prep.executeUpdate();
            // The image now holds the inserted values, which the next update will match on.
            updateDBImage();
            dirty = false;

            DBPersistenceManager.cache(this);

            if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
                ((AtomicDBTransaction) provider).addListener(this);
                participatingInTransaction = true;
            }
        } catch (CreateException e) {
            // Resetting stored lets a later save try the insert again.
            stored = false;
            throw e;
        } catch (Exception e) {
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
     * Throws if a transaction is set but inactive; for a stored object with no image, snapshots
     * the unchanged fields first so the update WHERE clause matches the database row.
     */
    public void preSet() throws Exception
    {
        if (underConstruction)
            return;
        validateProvider();
        if (currentDBImage == null && stored)
            updateDBImage();
        dirty = true;
    }

    private void validateProvider() throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        if (provider instanceof AtomicDBTransaction) {
            if (!((AtomicDBTransaction) provider).isActive())
                throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
        }
    }

    protected void updateTransactionImage() throws Exception
    {
        updateTransactionImage(false);
    }

    /**
     * Only with an AtomicDBTransaction; without the flag only the first snapshot is taken, and
     * commit passes true to move it to the committed values. currentDBImage must already exist.
     */
    protected void updateTransactionImage(boolean forse) throws Exception
    {
        ConnectionProvider provider = getConnectionProvider();
        if ((transactionImage == null || forse) && provider instanceof AtomicDBTransaction) {
            if (transactionImage == null)
                transactionImage = new TransactionImage();
            if (transactionImage.dbImage == null)
                transactionImage.dbImage = new DBImage();
            transactionImage.dbImage.identifier = currentDBImage.identifier;
            transactionImage.dbImage.sequence = currentDBImage.sequence;
            transactionImage.dbImage.emailAdress = currentDBImage.emailAdress;
            transactionImage.stored = stored;
            transactionImage.deleted = deleted;
        }
    }

    /**
     * With includeBOFields the fields go back to the snapshot as well as the image; without it
     * only the image and flags are restored. With no snapshot only the cache and the deferred flag
     * are cleared.
     */
    public void rollback(boolean includeBOFields) throws Exception
    {
        if (relationalCache != null) {
            relationalCache.clear();
        }
        updateDefered = false;

        if (transactionImage == null)
            return;
        currentDBImage.identifier = transactionImage.dbImage.identifier;
        currentDBImage.sequence = transactionImage.dbImage.sequence;
        currentDBImage.emailAdress = transactionImage.dbImage.emailAdress;
        if (includeBOFields) {
            identifier = transactionImage.dbImage.identifier;
            sequence = transactionImage.dbImage.sequence;
            emailAdress = transactionImage.dbImage.emailAdress;
        }
        stored = transactionImage.stored;
        deleted = transactionImage.deleted;
        participatingInTransaction = false;

        // An object that was not stored at the snapshot is removed from the persistence cache.
        if (!stored)
            DBPersistenceManager.removeFromCache(this);
    }

    /**
     * A deleted object leaves the persistence cache; otherwise the snapshot is forced to the
     * values now committed.
     */
    public void commit() throws Exception
    {
        if (deleted)
            DBPersistenceManager.removeFromCache(this);
        else
            updateTransactionImage(true);

        participatingInTransaction = false;
        updateDefered = false;
    }

    public PersistenceMetaData getPersistenceMetaData()
    {
        return pmd;
    }

    public boolean isDeleted()
    {
        return deleted;
    }

    public int getDBId()
    {
        return dbd.getDBId();
    }

    public DBData getDBData()
    {
        return dbd;
    }

    /**
     * Returns false unless deferral is configured and the provider is an AtomicDBTransaction; the
     * object is registered once and later calls return the stored flag.
     */
    protected boolean deferUpdate() throws Exception
    {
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


    public Object	 addCachedRelationObject(String relation, Object object)
    {
        if (!cacheRelations)
            return object;

        if (relationalCache == null)
            relationalCache = new HashMap();

        // A list is fixated before it is cached.
        if (object instanceof ArrayListImpl)
            ((ArrayListImpl) object).fixate();

        relationalCache.put(relation, object);
        return object;
    }

    /**
     * Filters deleted objects: a deleted single object returns null, and a list returns a copy of
     * its base list with deleted entries removed.
     */
    protected Object	getCachedRelationObject(String relation)
    {

        if (relationalCache == null)
            return null;

        Object o = relationalCache.get(relation);
        if (o instanceof BusinessObject_Impl)
            return ((BusinessObject_Impl) o).isDeleted() ? null : o;

        if (o instanceof ArrayListImpl) {
            ArrayList list = ((ArrayListImpl) o).getBaseCopy();
            for (int x = 0; x < list.size(); x++) {

                // x is decremented after a removal so the element that moves into the freed slot
                // is also checked.
                if (((BusinessObject_Impl) list.get(x)).isDeleted())
                    list.remove(x--);

            }
            return list;
        }

        return o;
    }
    /**
     * Tells a relation cached as null apart from one that was never cached, which
     * getCachedRelationObject cannot do.
     */
    protected boolean isCachedRelation(String relation)
    {
        return (relationalCache == null) ? false : relationalCache.containsKey(relation);
    }

    /**
     * Removes one relation so the next lookup finds nothing cached for it.
     */
    public void clearCachedRelation(String relation)
    {

        if (relationalCache != null)
            relationalCache.remove(relation);
    }

}
