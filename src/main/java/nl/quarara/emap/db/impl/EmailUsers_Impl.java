/*
 * Persists one row with an identifier, a sequence and an email address kept as Java-serialized
 * bytes, and loads it from or writes it to a database table. Setters follow the same path: preSet
 * checks the transaction and snapshots old values, the field is assigned, then autoUpdate saves at
 * once unless the object is under construction, held by set(), or deferred to a transaction.
 * currentDBImage holds the values last known to be in the database and feeds the WHERE clause of
 * the optimistic UPDATE. When the provider is an AtomicDBTransaction, transactionImage keeps the
 * state at transaction start so rollback can restore it and commit can move it forward.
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

import nl.quarara.emap.db.EmailUsers;
import nl.quarara.emap.db.EmailUsersDataBean;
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

public class EmailUsers_Impl implements EmailUsers,BusinessObject_Impl, DBTransactionListener
 {
  private static final String		APPLICATION = "emap";
  /**
   * Maps the logical names Identifier, Sequence and EmailAdress to the table and column names used
   * by each connection provider.
   */
  private static final PersistenceMetaData 	pmd = PersistenceMetaDataEmailUsers.getInstance();
  private static final AttributeAccessor	generalAccessor = new AttributeAccessor();
  protected static final boolean   		verbose = Log.debug();
  protected static final DOMImplementation      domImplementation = DBConfig.getDOMImplementation();
  protected static final boolean   		autoUpdate = true;
  protected static final boolean		cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * When true and the provider is a transaction, autoUpdate registers the object with the
   * transaction instead of saving it immediately (see deferUpdate).
   */
  protected static final boolean		deferUpdates = DBConfig.getDeferUpdates();
  /**
   * True once this object is registered as deferred with the current transaction; save, commit,
   * rollback and delete clear it.
   */
  protected boolean				updateDefered;
  /**
   * While true, autoUpdate marks the object dirty but does not save, so set() can change several
   * fields and write them in one statement.
   */
  protected boolean				holdUpdate;
  /**
   * Set by preSet and autoUpdate; save runs an UPDATE for a stored object only while this is true.
   */
  protected boolean				dirty;
  /**
   * True when the row is taken to exist in the database; save chooses INSERT when false and UPDATE
   * when true.
   */
  protected boolean				stored;
  protected boolean				deleted;
  /**
   * Makes preSet and autoUpdate return at once, so constructors can assign fields without checking
   * the transaction or touching the database.
   */
  protected boolean				underConstruction;
  protected boolean				participatingInTransaction;
  /**
   * Computed lazily by hashCode(); the value 0 means it has not been computed yet.
   */
  protected int				hashCode;
  protected transient HashMap						relationalCache;
  private TransactionImage				transactionImage;
  /**
   * Null after loadData until preSet, insert or update fills it in.
   */
  private DBImage					currentDBImage;
  protected DBData dbd;
  protected long	identifier;	//0
  protected long	sequence;	//1
  /**
   * Holds the serialized form of a String, or null when there is no address.
   */
  protected byte[]	emailAdress;	//2
  

  protected EmailUsers_Impl() throws Exception
   {
    this(DBData.getDefaultDBData(APPLICATION));
   }

  protected EmailUsers_Impl(DBData _dbd) throws Exception
   {
    dbd = _dbd;
    initializeTheImplementationClass();
   }

  /**
   * Only the sequence is assigned; the row is written later by a change or by assureStorage, not
   * by the constructor.
   */
  protected EmailUsers_Impl(DBData _dbd,long _sequence) throws Exception
   {
    dbd = _dbd;
    initializeTheImplementationClass();
    try
     {
      underConstruction = true;
      setSequence(_sequence);
     }
    finally
     {
      underConstruction = false;
     }
   }
   
  protected EmailUsers_Impl(DBData _dbd,nl.quarara.emap.db.EmailUsersDataBean bean) throws Exception
   {
    dbd = _dbd;
    // Compares the exact class name, so a subclass of the bean is rejected as well.
    if ( !bean.getClass().getName().equals("nl.quarara.emap.db.EmailUsersDataBean"))
     throw new IllegalArgumentException("JSQL: Tried to instantiate EmailUsers with "+bean.getClass().getName()+"!! Use nl.quarara.emap.db.EmailUsersDataBean instead !");
    initializeTheImplementationClass();
    try
     {
      underConstruction = true;
      setIdentifier(bean.getIdentifier());
      setSequence(bean.getSequence());
      setEmailAdress(bean.getEmailAdress());
     }
    finally
     {
      underConstruction = false;
     }
   }

  public EmailUsers_Impl(DBData _dbd,ResultSet rs) throws Exception
   {
    dbd = _dbd;
    loadData(rs);
    // Marked stored because the values come from an existing row; without this the next save would
    // INSERT a duplicate.
    stored=true;
   }

  /**
   * Reads each column by its provider-specific name after zeroing the numeric fields, then drops
   * currentDBImage so the next preSet snapshots these freshly loaded values.
   */
  public void loadData(ResultSet rs) throws Exception
   {
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    identifier = rs.getLong(pmd.getFieldName("Identifier", provider));
    sequence = rs.getLong(pmd.getFieldName("Sequence", provider));
    emailAdress = rs.getBytes(pmd.getFieldName("EmailAdress", provider));
    currentDBImage = null;
   }

  protected ConnectionProvider getConnectionProvider() throws Exception
   {
    return DBPersistenceManager.getConnectionProvider(dbd);
   }

  public Object getPrimaryKey() throws Exception
   {
    // The sequence is the primary key; reading it through getSequence can save an unstored object
    // first.
    return new Long(getSequence());
   }

  public long getIdentifier() throws Exception
   {
    return identifier;
   }
  
  public long getSequence() throws Exception
   {
    // Writes an unstored object before its key is read; assureStorage ignores holdUpdate and does
    // nothing while a save is deferred or the object is under construction.
    assureStorage();
    return sequence;
   }
  
  // The address is stored as a serialized String
  public String getEmailAdress() throws Exception
   {
    String obj = null ;
    if (emailAdress != null && emailAdress.length > 0)
     {
      ByteArrayInputStream bis = new ByteArrayInputStream(emailAdress);
      ObjectInputStream in = new ObjectInputStream(bis);
      obj = (String) in.readObject();
      in.close();
     }
    return obj;
   }
  
  
  
  public void setIdentifier(long _identifier) throws Exception
   {
    // Setting the current value returns early, so no dirty flag is set and nothing is saved.
    if (_identifier == getIdentifier())
     return;
    preSet();
    this.identifier = _identifier;
    autoUpdate();
   }
  
  public void setSequence(long _sequence) throws Exception
   {
    // getSequence here may save a not-yet-stored object before the comparison.
    if (_sequence == getSequence())
     return;
    preSet();
    this.sequence = _sequence;
    autoUpdate();
   }
  
  public void setEmailAdress(String _emailAdress) throws Exception
   {
    // Compares decoded strings, so setting the same address again, including null to null, changes
    // nothing.
    if (_emailAdress == null ? getEmailAdress() == null : _emailAdress.equals(getEmailAdress()))
     return;
    preSet();
    if (_emailAdress == null) this.emailAdress = null ;
    else
     {
      // Encodes with Java serialization, the same form getEmailAdress reads back.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(_emailAdress); out.flush(); out.close();
      this.emailAdress = bos.toByteArray();
     }
    autoUpdate();
   }
  

  private void initializeTheImplementationClass() throws Exception
   {
    
    identifier = 0;		//0
    sequence = 0;		//1
    
   }

  /**
   * Copies the in-memory fields into the database image, then creates the transaction image if
   * none exists, so a transaction's first snapshot holds the values from before its first change.
   */
  protected void updateDBImage() throws Exception
   {
    if (currentDBImage == null)
     currentDBImage = new DBImage();

    currentDBImage.identifier = identifier;	//0
    currentDBImage.sequence = sequence;	//1
    currentDBImage.emailAdress = emailAdress;	//2
    
    updateTransactionImage();
   }

  /**
   * A change to a deleted object throws InvalidStateException before dirty is set. Example: set()
   * runs three setters with holdUpdate true, so none of them saves, then its own final call saves
   * once.
   */
  private void autoUpdate() throws Exception
   {
    if (underConstruction)
     return;

    if (deleted)
     throw new InvalidStateException("EmailUsers is deleted!");

    dirty = true;

    if (!deferUpdate() && !holdUpdate)
     save();
   }

  /**
   * Forces a save of a never-stored object even during set(), by clearing holdUpdate for the call
   * and restoring it afterwards.
   */
  public void assureStorage() throws Exception
   {
    if (!stored && !updateDefered)
     {
      boolean pre = holdUpdate;
      holdUpdate = false;
      autoUpdate();
      holdUpdate = pre;
     }
   }
  public void delete() throws Exception
   {
    // Deleting twice is a no-op, and an object that was never stored is only flagged deleted.
    if(deleted)
     return;
    if (stored)
    	   
     {
      ConnectionProvider provider = getConnectionProvider();
      if (currentDBImage == null)
       updateDBImage();
      // The transaction image is taken before deleted becomes true, so rollback restores the
      // object as not deleted.
      updateTransactionImage();
      if (!participatingInTransaction && provider instanceof AtomicDBTransaction)
       {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
        updateDefered = false;
       }
      ((EmailUsersManager_Impl)EmailUsersManager_Impl.getInstance(dbd)).removeByPrimaryKey(getSequence());
     }
    deleted = true;
   }

  /**
   * Pending changes are saved first, then cached relations are dropped and the row is reloaded by
   * key; a missing row becomes DeletedException, and a failure to close the result set is only
   * logged.
   */
  public void refreshData() throws Exception
   {
    save();
    relationalCache = null;
    ResultSet rs = null;
    try
     {
      rs = ((EmailUsersManager_Impl)EmailUsersManager_Impl.getInstance(dbd)).getResultSet((Long)getPrimaryKey());
      loadData(rs);
     }
    catch (FinderException e)
     {
      throw new DeletedException("Deleted by other user");
     }
    finally
     {
      if (rs != null)
       try { rs.close(); } catch (Exception e) { Log.error(e.getMessage()); }
     }
   }

  public int hashCode()
   {
    if (hashCode == 0)
     try
      {
       // Combines a fixed prefix, the database id and the sequence; for id 3 and sequence 42 the
       // string ends in "_3:42". The hash is cached, so a later change of sequence does not change
       // it.
       hashCode = new String("1529927337"+"_"+dbd.getDBId()+":"+sequence).hashCode();
      }
     catch (Exception e)
      {
       throw new RuntimeException(e.getMessage());
      }
    return hashCode;
   }

  public EmailUsersDataBean getDataBean() throws Exception
   {
    return getDataBean((EmailUsersDataBean)null);
   }

  public EmailUsersDataBean getEmailUsersDataBean() throws Exception
   {
    return getDataBean((EmailUsersDataBean)null);
   }

  /**
   * Fills a new bean when none is given; getSequence may save the object first.
   */
  private EmailUsersDataBean getDataBean(EmailUsersDataBean bean) throws Exception
   {
    if (bean == null)
     bean = new EmailUsersDataBean();
    
    bean.setIdentifier(getIdentifier());
    bean.setSequence(getSequence());
    bean.setEmailAdress(getEmailAdress());
    return bean;
   }  

  /**
   * Equal means same sequence, same runtime class and same database id; identifier and address are
   * not compared, and checked exceptions are rethrown as RuntimeException.
   */
  public boolean equals(Object object)
   {
    try
     {
      if ( object == null || !(object instanceof EmailUsers_Impl) )
       return false;
      EmailUsers_Impl bo = (EmailUsers_Impl)object;
      if (bo.getSequence() != getSequence() )
       return false;
      if (bo.getClass() != this.getClass())
       return false;
      if ( bo.getDBId() == getDBId() )
       return true;
      else
       return false;
     }
    catch (Exception e)
     {
      throw new RuntimeException(e.getMessage());
     }
   }

  public void update(EmailUsersDataBean bean) throws Exception
   {
    set(bean);
   }

  public void set(EmailUsersDataBean bean) throws Exception
   {
    // preSet runs once up front so the transaction check and the old-value snapshot happen before
    // any field changes.
    preSet();
    boolean pre = holdUpdate;
    try
     {
      holdUpdate = true;
      setIdentifier(bean.getIdentifier());
      setSequence(bean.getSequence());
      setEmailAdress(bean.getEmailAdress());
     }
    catch(Exception e)
     {
      throw e;
     }
    finally
     {
      // Restored even when a setter throws, so a failure cannot leave saves suppressed.
      holdUpdate = pre;
     }
    autoUpdate();
   }

  /**
   * An unstored object is inserted; a stored one is updated only when dirty. In both cases
   * updateDefered is cleared so a later change can register again.
   */
  public void save() throws Exception
   {
    if (deleted)
     throw new InvalidStateException(-1,"EmailUsers is deleted!");
    if (!stored)
     insert();
    else
     if (dirty)
      update();
    updateDefered = false;
   }

  private void update() throws Exception
   {
    ConnectionProvider provider;
    DBConnection dbc;
    DBMapping mapping;

    provider = getConnectionProvider();
    mapping = provider.getDBMapping();
    // With a transaction provider the connection comes from the transaction, so the write belongs
    // to it.
    if (provider instanceof AtomicDBTransaction)
     dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    else
     dbc = provider.getConnection();

    // Holds the values last read or written, which preSet captures before the first change; they
    // identify the row in the WHERE clause.
    DBImage image = currentDBImage;

    // The statement differs when the stored address is null, so it is cached under its own key
    StringBuffer key = new StringBuffer("nl.quarara.emap.db.EmailUsers.save");
    // The suffix picks the cached statement variant. Example: a null stored address gives key
    // suffix "0" and a WHERE ending in IS NULL with five parameters, otherwise "1" with six.
    key.append(image.emailAdress == null ? "0" : "1");
	
    try
     {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());

      // The WHERE clause matches the last known database values (optimistic locking)
      if (prep == null)
       prep = dbc.getPreparedStatement(key.toString(),
         " UPDATE "+provider.getPrefix()+pmd.getTableName(provider)+" SET "
         +pmd.getFieldName("Identifier",provider)+" = ? , "
         +pmd.getFieldName("Sequence",provider)+" = ? , "
         +pmd.getFieldName("EmailAdress",provider)+" = ? "
         +" WHERE "+pmd.getFieldName("Identifier",provider)+" = ? "+
        " AND  "+pmd.getFieldName("Sequence",provider)+" = ? "+
        " AND  "+pmd.getFieldName("EmailAdress",provider)+(image.emailAdress==null?" IS NULL":" = ?"));

      // Parameters are the three new values for SET, then the old values for WHERE; the old
      // address is bound only when it is non-null, to match the chosen variant.
      int parmIndex = 1;
      
      prep.setObject(parmIndex++, new Long(identifier), mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++, new Long(sequence), mapping.getJDBCTypeFor("long"));
      if (emailAdress == null) prep.setNull(parmIndex++,mapping.getJDBCTypeFor("byte[]"));
      else
       prep.setObject(parmIndex++, emailAdress,mapping.getJDBCTypeFor("byte[]"));
      prep.setObject(parmIndex++, new Long(image.identifier),mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++, new Long(image.sequence),mapping.getJDBCTypeFor("long"));
      if (image.emailAdress != null)
       prep.setObject(parmIndex++, image.emailAdress,mapping.getJDBCTypeFor("byte[]"));

      int n=prep.executeUpdate();
      // Zero rows means the row changed or vanished since the image was taken, so the state is
      // rolled back to the transaction image, fields included, before UpdateException.
      if (n==0)
       {
        rollback(true);
        throw new UpdateException("EmailUsers modified by other user!", this);
       }
      // The written values become the new baseline for the next optimistic update.
      updateDBImage();
      dirty = false;
      stored = true;
      // Registers once, so the transaction's commit and rollback reach this object.
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
       {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
       }
     }
    catch (Exception e)
     {
      if (!( e instanceof JSQLException))
       Log.error(e.getMessage());
      throw e;
     }
    finally
     {
      provider.returnConnection(dbc);
     }
   }

  private void insert() throws Exception
   {
    ConnectionProvider provider;
    DBConnection dbc;
    DBMapping mapping;
    // Set before the write and reset to false if anything throws, so a failed insert leaves the
    // object unstored.
    stored = true;

    provider = getConnectionProvider();
    mapping = provider.getDBMapping();
    if (provider instanceof AtomicDBTransaction)
     dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    else
     dbc = provider.getConnection();

    try
     {
      PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.EmailUsers.insert");

      if (prep == null)
       prep = dbc.getPreparedStatement("nl.quarara.emap.db.EmailUsers.insert","INSERT INTO "+provider.getPrefix()+pmd.getTableName(provider)+" ( "
          +pmd.getFieldName("Identifier",provider)+", "
          +pmd.getFieldName("Sequence",provider)+", "
          +pmd.getFieldName("EmailAdress",provider)+") VALUES (?,?,?)");

      prep.setObject(1,new Long(identifier),mapping.getJDBCTypeFor("long"));
      prep.setObject(2,new Long(sequence),mapping.getJDBCTypeFor("long"));
      if (emailAdress == null) prep.setNull(3,mapping.getJDBCTypeFor("byte[]"));
      else prep.setObject(3,emailAdress,mapping.getJDBCTypeFor("byte[]"));
      prep.executeUpdate();
      updateDBImage();
      dirty = false;
      // Cached with the persistence manager only after the INSERT succeeds.
      DBPersistenceManager.cache(this);
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
       {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
       }
     }
    catch (CreateException e)
     {
      stored = false;
      throw e;
     }
    catch (Exception e)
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
   * Throws if a transaction provider is not active. For a stored object without an image it
   * snapshots the current values before they change, so the UPDATE matches the original row.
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
    if (provider instanceof AtomicDBTransaction
     && !((AtomicDBTransaction)provider).isActive())
      throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
   }

  protected void updateTransactionImage() throws Exception
   {
    updateTransactionImage(false);
   }

  /**
   * Acts only with a transaction provider. Without force it fills the image once, keeping the
   * transaction-start state; commit forces it to the committed values. It copies from
   * currentDBImage, so that image must be set.
   */
  protected void updateTransactionImage(boolean forse) throws Exception
   {
    ConnectionProvider provider = getConnectionProvider();
    if ((transactionImage == null || forse)
     && provider instanceof AtomicDBTransaction)
     {
      if (transactionImage == null)
       transactionImage = new TransactionImage();
      if (transactionImage.dbImage == null)
       transactionImage.dbImage = new DBImage();
      transactionImage.dbImage.identifier = currentDBImage.identifier;	//0
      transactionImage.dbImage.sequence = currentDBImage.sequence;	//1
      transactionImage.dbImage.emailAdress = currentDBImage.emailAdress;	//2
      transactionImage.stored = stored;
      transactionImage.deleted = deleted;
     }
   }

  /**
   * Always clears cached relations and the deferred flag; with no transaction image nothing else
   * is restored. Fields are reset only when includeBOFields is true, and an object that is
   * unstored again leaves the persistence cache.
   */
  public void rollback(boolean includeBOFields) throws Exception
   {
    if (relationalCache != null)
     relationalCache.clear();
    updateDefered = false;
    if (transactionImage == null)
     return;

    currentDBImage.identifier = transactionImage.dbImage.identifier;	//0
    currentDBImage.sequence = transactionImage.dbImage.sequence;	//1
    currentDBImage.emailAdress = transactionImage.dbImage.emailAdress;	//2
    
     {
      if (includeBOFields)
       {
        identifier = transactionImage.dbImage.identifier;	//0
        sequence = transactionImage.dbImage.sequence;	//1
        emailAdress = transactionImage.dbImage.emailAdress;	//2
        
       }
     }
    
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction = false;
    if (!stored)
     DBPersistenceManager.removeFromCache(this);
   }

  /**
   * A committed delete leaves the cache; otherwise the committed state becomes the new rollback
   * point.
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

  public boolean isDeleted() { return deleted; }

  public int getDBId() { return dbd.getDBId(); }

  public DBData getDBData() { return dbd; }

  /**
   * Registers with the transaction only once; true tells autoUpdate to skip the immediate save.
   */
  protected boolean deferUpdate() throws Exception
   {
    if (!deferUpdates)
     return false;
    if (!updateDefered)
     {
      ConnectionProvider provider = getConnectionProvider();
      if (provider instanceof AtomicDBTransaction)
       {
        ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
        updateDefered = true;
       }
     }
    return updateDefered;
   }

  protected boolean isCachedRelation(String relation)
   {
    return relationalCache == null ? false : relationalCache.containsKey(relation);
   }

  public Object addCachedRelationObject(String relation, Object object)
   {
    // With relation caching disabled the object is returned without being stored.
    if (!cacheRelations)
     return object;

    if (relationalCache == null)
     relationalCache = new HashMap<>();
    // Lists are fixated before they are stored.
    if (object instanceof ArrayListImpl)
     ((ArrayListImpl)object).fixate();
    relationalCache.put(relation, object);
    return object;
   }

  protected Object getCachedRelationObject(String relation)
   {
    if (relationalCache == null)
     return null;
    Object o = relationalCache.get(relation);
    // A deleted single object is reported as absent.
    if (o instanceof BusinessObject_Impl)
     return ((BusinessObject_Impl)o).isDeleted() ? null : o;
    if (o instanceof ArrayListImpl)
     {
      // Works on a base copy with deleted entries removed; x-- after a removal rechecks the
      // shifted index. Example: [a, b deleted, c] removes b at index 1 and then checks c at index
      // 1.
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      for (int x=0;x < list.size(); x++)
       if (((BusinessObject_Impl)list.get(x)).isDeleted())
        list.remove(x--);
      return list;
     }
    return o;
   }

  public void clearCachedRelation(String relation)
   {
    if (relationalCache != null)
     relationalCache.remove(relation);
   }

  /**
   * Column values as last read from or written to the database.
   */
  private static final class DBImage implements Serializable
   {
    private long identifier;//0
    private long sequence;//1
    private byte[] emailAdress;//2
   }

  /**
   * Database image and stored/deleted flags as of the transaction start or last commit, restored
   * by rollback.
   */
  private static final class TransactionImage implements Serializable
   {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
   }

 }
