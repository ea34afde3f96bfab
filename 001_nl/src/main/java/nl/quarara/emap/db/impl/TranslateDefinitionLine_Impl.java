/*
 * Persists one translate definition line, a row of sequence, from, to, type and
 * translateDefinitionId whose key is translateDefinitionId plus sequence. Each setter goes through
 * preSet, which checks that any transaction is active and snapshots the last written values into
 * currentDBImage, and then autoUpdate, which marks the object dirty and saves at once unless it is
 * being constructed, held by set(), or deferred to a transaction. save inserts an unstored object
 * and otherwise updates with an optimistic check whose WHERE clause compares every column with
 * currentDBImage. When the connection provider is an AtomicDBTransaction the object registers
 * itself as a listener, and TransactionImage holds the state that rollback restores and commit
 * refreshes. The owning TranslateDefinition is looked up through its manager and can be kept in
 * relationalCache.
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
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.DOMImplementation;

public class TranslateDefinitionLine_Impl implements TranslateDefinitionLine, nl.quarara.jsql.BusinessObject_Impl, DBTransactionListener
{
  private static final String APPLICATION = "emap";
  /**
   * Maps the logical attribute names used below to the table and column names of each connection
   * provider.
   */
  private static final PersistenceMetaData pmd = PersistenceMetaDataTranslateDefinitionLine.getInstance();
  private static final nl.quarara.jsql.sql.AttributeAccessor generalAccessor = new nl.quarara.jsql.sql.AttributeAccessor();
  protected static final boolean verbose = Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  /**
   * Always true, so a field change is written at once unless the update is deferred or held.
   */
  protected static final boolean autoUpdate = true;
  /**
   * When false, addCachedRelationObject returns its argument without storing it, so each relation
   * lookup goes back to the manager.
   */
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  /**
   * When true and the provider is an AtomicDBTransaction, saves are handed to the transaction
   * instead of being run by each setter.
   */
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();


  /**
   * Set once the object is registered with the transaction for a deferred update; cleared by save,
   * commit and rollback.
   */
  protected boolean updateDefered;
  /**
   * While true, autoUpdate marks the object dirty but does not save; set() uses it to write
   * several fields in one statement.
   */
  protected boolean holdUpdate;
  /**
   * Set by every real field change and cleared after a successful insert or update; save skips the
   * update of a stored object that is not dirty.
   */
  protected boolean dirty;
  /**
   * True once a row exists for this object; insert sets it before writing and resets it if the
   * write fails.
   */
  protected boolean stored;
  protected boolean deleted;
  /**
   * While true, preSet and autoUpdate return at once, so constructors can fill fields without any
   * database access.
   */
  protected boolean underConstruction;
  /**
   * Keeps the listener registration with an AtomicDBTransaction to one per transaction; commit and
   * rollback clear it.
   */
  protected boolean participatingInTransaction;
  /**
   * Cached hash value; zero means it has not been computed yet.
   */
  protected int hashCode;
  /**
   * Created lazily by addCachedRelationObject and never serialized, so a deserialized object
   * starts with no cached relations.
   */
  protected transient HashMap relationalCache;

  /**
   * Snapshot taken at the first write in a transaction; rollback copies it back.
   */
  private TransactionImage transactionImage;
  /**
   * Values as last read from or written to the row; update uses them in its WHERE clause to find
   * the unchanged row.
   */
  private DBImage currentDBImage;

  protected DBData dbd;

  protected long sequence;
  protected String from;
  protected String to;
  protected String type;
  protected long translateDefinitionId;

  /**
   * Uses the default DBData of the application named by APPLICATION.
   */
  protected TranslateDefinitionLine_Impl()
    throws Exception
  {
    this(DBData.getDefaultDBData(APPLICATION));
  }

  protected TranslateDefinitionLine_Impl( DBData _dbd )
    throws Exception
  {
    dbd = _dbd;
    initializeTheImplementationClass();
  }

  /**
   * Runs the setters under underConstruction, so the object is not yet stored; the first later
   * read of the sequence or id goes through assureStorage and inserts the row unless the update is
   * deferred.
   */
  protected TranslateDefinitionLine_Impl( DBData _dbd, long _translateDefinitionId, long _sequence )
    throws Exception
  {
    dbd = _dbd;

    initializeTheImplementationClass();

    try
    {
      underConstruction = true;

      setTranslateDefinitionId( _translateDefinitionId );
      setSequence( _sequence );
    }
    finally
    {
      underConstruction = false;
    }
  }

  protected TranslateDefinitionLine_Impl( DBData _dbd, TranslateDefinitionLineDataBean bean )
    throws Exception
  {
    dbd = _dbd;

    // The exact class name is compared, so a subclass of the data bean is rejected as well.
    if( !bean.getClass().getName().equals( "nl.quarara.emap.db.TranslateDefinitionLineDataBean" ) )
      throw new IllegalArgumentException( "JSQL: Tried to instantiate TranslateDefinitionLine with "
                                         + ( bean ).getClass().getName()
                                         + "!! Use nl.quarara.emap.db.TranslateDefinitionLineDataBean instead !" );

    initializeTheImplementationClass();

    try
    {
      underConstruction = true;

      setSequence( bean.getSequence() );
      setFrom( bean.getFrom() );
      setTo( bean.getTo() );
      setType( bean.getType() );
      setTranslateDefinitionId( bean.getTranslateDefinitionId() );
    }
    finally
    {
      underConstruction = false;
    }
  }

  /**
   * Marks the object as stored without filling currentDBImage; preSet takes that snapshot before
   * the first change.
   */
  public TranslateDefinitionLine_Impl( DBData _dbd, ResultSet rs )
    throws Exception
  {
    dbd = _dbd;

    loadData( rs );

    stored = true;
  }

  /**
   * Resets every field to its default and then reads each column under its provider-specific name.
   */
  public void loadData( ResultSet rs )
    throws Exception
  {
    initializeTheImplementationClass();

    ConnectionProvider provider = getConnectionProvider();

    sequence = rs.getLong( pmd.getFieldName( "Sequence", provider ) );
    from = rs.getString( pmd.getFieldName( "From", provider ) );
    to = rs.getString( pmd.getFieldName( "To", provider ) );
    type = rs.getString( pmd.getFieldName( "Type", provider ) );
    translateDefinitionId = rs.getLong( pmd.getFieldName( "TranslateDefinitionId", provider ) );

    // Dropping the image makes the next preSet snapshot these freshly loaded values, so a later
    // update matches the row as loaded.
    currentDBImage = null;
  }

  protected ConnectionProvider getConnectionProvider()
    throws Exception
  {
    return DBPersistenceManager.getConnectionProvider( dbd );
  }

  /**
   * Built through the getters, so asking an unstored object for its key may insert it first.
   */
  public Object getPrimaryKey()
    throws Exception
  {
    TranslateDefinitionLinePK key = new TranslateDefinitionLinePK();
    key.setTranslateDefinitionId( getTranslateDefinitionId() );
    key.setSequence( getSequence() );
    return key;
  }

  /**
   * Reading a key field goes through assureStorage, which writes an unstored object to storage so
   * the key it returns is the one in the table.
   */
  public long getSequence()
    throws Exception
  {
    assureStorage();

    return sequence;
  }

  public String getFrom()
    throws Exception
  {
    return from;
  }

  public String getTo()
    throws Exception
  {
    return to;
  }

  public String getType()
    throws Exception
  {
    return type;
  }

  public long getTranslateDefinitionId()
    throws Exception
  {
    assureStorage();

    return translateDefinitionId;
  }



  /**
   * Checks the relation cache first, then treats a zero id as no owner, then asks the
   * TranslateDefinition manager by id and caches the result.
   */
  public TranslateDefinition getOwnedByTranslateDefinitionAsTranslateDefinitionLines()
    throws Exception
  {
    if( isCachedRelation( "ownedByTranslateDefinitionAsTranslateDefinitionLines" ) )
      return ( TranslateDefinition )getCachedRelationObject( "ownedByTranslateDefinitionAsTranslateDefinitionLines" );

    if( getTranslateDefinitionId() == 0 ) // is the embedded primary key NULL?
      return null;

    try
    {
      return ( TranslateDefinition )addCachedRelationObject( "ownedByTranslateDefinitionAsTranslateDefinitionLines",
                                                             ( ( TranslateDefinitionManager_Impl )TranslateDefinitionManager_Impl.getInstance( dbd ) ).findByPrimaryKey( getTranslateDefinitionId() ) );
    }
    catch( FinderException fe ) // The embedded primary key points to no longer existing owner??
    {
      return null;
    }
  }


  /**
   * Returns the owning translate definition, or null when there is none.
   */
  public BusinessObject ownedByBusinessObject() throws Exception
  {
    BusinessObject owningBusinessObject = null;

    if( ( owningBusinessObject = getOwnedByTranslateDefinitionAsTranslateDefinitionLines() ) != null ) return owningBusinessObject;

    return owningBusinessObject;
  }

  public void setSequence( long _sequence )
    throws Exception
  {
    // getSequence may call assureStorage, so on a new object setSequence(5) first inserts the row
    // with its old sequence, and then preSet and autoUpdate update that row to 5.
    if( _sequence == getSequence() )
      return;

    preSet();

    sequence = _sequence;
    autoUpdate();
  }

  public void setFrom( String _from )
    throws Exception
  {
    // Null is stored as the empty string, so setting null on a field that already holds "" changes
    // nothing and saves nothing.
    if( _from == null ) _from = "";

    if( _from.equals( getFrom() ) )
      return;

    preSet();

    from = _from;
    autoUpdate();
  }

  public void setTo( String _to  )
    throws Exception
  {
    if( _to == null ) _to = "";

    if( _to.equals( getTo() ) )
      return;

    preSet();

    to = _to;
    autoUpdate();
  }

  public void setType( String _type  )
    throws Exception
  {
    if( _type == null ) _type = "";

    if( _type.equals( getType() ) )
      return;

    preSet();

    type = _type;
    autoUpdate();
  }

  public void setTranslateDefinitionId( long _translateDefinitionId )
    throws Exception
  {
    if( _translateDefinitionId == getTranslateDefinitionId() )
      return;

    preSet();

    translateDefinitionId = _translateDefinitionId;
    autoUpdate();
  }

  // Initialisation section

  private void initializeTheImplementationClass()
    throws Exception
  {
    // A zero translateDefinitionId is read by the owner lookup as having no owner.
    sequence = 0L;
    from = "";
    to = "";
    type = "";
    translateDefinitionId = 0L;
  }

  /**
   * Called after each successful insert or update so the next update's WHERE clause matches the
   * row as now written.
   */
  protected void updateDBImage()
    throws Exception
  {
    if( currentDBImage == null )
    {
      currentDBImage = new DBImage();
    }

    currentDBImage.sequence = sequence;
    currentDBImage.from = from;
    currentDBImage.to = to;
    currentDBImage.type = type;
    currentDBImage.translateDefinitionId = translateDefinitionId;

    // Only the first call in a transaction fills the transaction image, because
    // updateTransactionImage copies without force only when that image is still null.
    updateTransactionImage();
  }

  /**
   * Called after each field change; throws InvalidStateException for a deleted object once
   * construction is over.
   */
  private void autoUpdate() throws Exception
  {
    if( underConstruction ) return;

    // if the object has been deleted and a set field() is called then throw a InvalidStateException
    if( deleted )
    {
      throw new InvalidStateException( "TranslateDefinitionLine is deleted!" );
    }

    dirty = true;
    // The save is skipped while holdUpdate is set or when deferUpdate hands the object to the
    // transaction.
    if( autoUpdate && !deferUpdate() && !holdUpdate ) save();
  }

  /**
   * Writes an unstored object at once even inside set(), by clearing holdUpdate for the duration
   * of the call.
   */
  public void assureStorage()
    throws Exception
  {
    if( !stored && !updateDefered )
    {
      // save previous holdUpdate state
      boolean pre = holdUpdate;

      holdUpdate = false; // Since the embedded primary key was changed to be permanent the changes need to be written to storage as well
      autoUpdate();
      holdUpdate = pre; // restore state of holdUpdate
    }
  }

  /**
   * An unstored object is only flagged as deleted; a stored one is removed by key through its
   * manager after it has joined any transaction.
   */
  public void delete()
    throws Exception
  {
    if( deleted )
      return;

    if( stored )
    {
      ConnectionProvider provider = getConnectionProvider();
            
      if( !participatingInTransaction && provider instanceof AtomicDBTransaction )
      {
  ( ( AtomicDBTransaction )provider ).addListener( this );
  participatingInTransaction = true;
  // A deleted object must not be saved later by the transaction, so the deferred flag is dropped.
  updateDefered = false;
      }

      TranslateDefinitionLinePK key = new TranslateDefinitionLinePK();
      key.setTranslateDefinitionId( getTranslateDefinitionId() );
      key.setSequence( getSequence() );
      ( ( TranslateDefinitionLineManager_Impl )TranslateDefinitionLineManager_Impl.getInstance( dbd ) ).removeByPrimaryKey( key );
    }

    deleted = true;
  }

  /**
   * Writes pending changes first, so save throws here if the object is already deleted.
   */
  public void refreshData()
    throws Exception
  {
    save();

    // Cached relations may belong to the old data, so they are dropped and looked up again on
    // demand.
    if( relationalCache != null ) relationalCache = null;

    ResultSet rs = null;
    try
    {
      rs = ( ( TranslateDefinitionLineManager_Impl )TranslateDefinitionLineManager_Impl.getInstance( dbd ) ).getResultSet( ( TranslateDefinitionLinePK )getPrimaryKey() );
      // A FinderException means the row no longer exists and is turned into DeletedException.
      loadData( rs );
    }
    catch( FinderException e )
    {
      // this business object has been deleted already by another user!
      throw new DeletedException( "Deleted by other user" );
    }
    finally
    {
      if( rs != null )
      {
        try
        {
          // A failure while closing is logged and does not hide the reload result or its
          // exception.
          rs.close();
        }
        catch( Exception e )
        {
          Log.error( e.getMessage() );
        }
      }
    }
  }

  /**
   * Reads the key fields directly without assureStorage and keeps the first result, so a later
   * change of the key does not change the hash; a string hash of zero is recomputed on each call.
   */
  public int hashCode()
  {
    if( hashCode == 0 )
    {
      try
      {
        // Values are joined with ":" separators, so for example id 12 with sequence 3 and id 1
        // with sequence 23 give different strings.
        hashCode = new String( "-1393655528_" + dbd.getDBId() + ":" + translateDefinitionId + ":" + sequence ).hashCode();
      }
      catch( Exception e )
      {
        // hashCode cannot declare checked exceptions, so a failure reading the DBData id is
        // rethrown unchecked.
        throw new RuntimeException( e.getMessage() );
      }
    }

    return hashCode;
  }

  public TranslateDefinitionLineDataBean getDataBean() throws Exception {
    return getDataBean( null );
  }

  public TranslateDefinitionLineDataBean getTranslateDefinitionLineDataBean() throws Exception {
    return getDataBean( null );
  }

  /**
   * Fills the given bean, or a new one when null, through the getters, so an unstored object may
   * be inserted while the bean is built.
   */
  private TranslateDefinitionLineDataBean getDataBean( TranslateDefinitionLineDataBean bean ) throws Exception {

    if( bean == null )
        bean = new TranslateDefinitionLineDataBean();

    bean.setSequence( getSequence() );
    bean.setFrom( getFrom() );
    bean.setTo( getTo() );
    bean.setType( getType() );
    bean.setTranslateDefinitionId( getTranslateDefinitionId() );

    return bean;
  }

  /**
   * Two objects are equal when they have the same concrete class, the same translateDefinitionId
   * and sequence, and the same database id; checked exceptions from the getters are rethrown
   * unchecked.
   */
  public boolean equals( Object object )
  {
    try
    {
      if( object == null || !( object instanceof TranslateDefinitionLine_Impl ) )
      {
  return false;
      }

      TranslateDefinitionLine_Impl bo = ( TranslateDefinitionLine_Impl )object;

      if( bo.getTranslateDefinitionId() != getTranslateDefinitionId() ) return false;
      if( bo.getSequence() != getSequence() ) return false;
      if( bo.getClass() != this.getClass() ) return false;
      if( bo.getDBId() == getDBId() )
      {
  return true;
      }

      return false;
    }
    catch( Exception e )
    {
      throw new RuntimeException( e.getMessage() );
    }
  }

  public void update( TranslateDefinitionLineDataBean bean )
      throws Exception
  {
    set( bean );
  }
  
  /**
   * Applies all bean fields with holdUpdate set, so the setters only mark the object dirty, then
   * restores the earlier hold state and lets one autoUpdate write everything in one statement.
   */
  public void set( TranslateDefinitionLineDataBean bean )
    throws Exception
  {
    preSet();

    boolean pre = holdUpdate;

    try
    {
      holdUpdate = true;

      setSequence( bean.getSequence() );
      setFrom( bean.getFrom() );
      setTo( bean.getTo() );
      setType( bean.getType() );
      setTranslateDefinitionId( bean.getTranslateDefinitionId() );
    }
    catch( Exception e )
    {
      throw e;
    }
    finally
    {
      // Restored in finally so a failing setter does not leave later changes held back.
      holdUpdate = pre;
    }

    autoUpdate();
  }

  /**
   * Inserts an unstored object, updates a stored one only when dirty, and in both cases clears the
   * deferred flag.
   */
  public void save() throws Exception
  {
    if( deleted )
    {
    throw new InvalidStateException(
    -1,
      "TranslateDefinitionLine is deleted!" );
    }

    if( !stored )
    {
      insert();
    }
    else
    {
      if( dirty )
      {
  update();
      }
    }

    updateDefered = false;
  }

  /**
   * Optimistic update: every column is set to its current value where all columns still equal the
   * values in currentDBImage, which preSet or the last write must have filled.
   */
  private void update()
    throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();

    DBMapping mapping = provider.getDBMapping();

    DBConnection dbc;

    if( provider instanceof AtomicDBTransaction )
    {
      // Inside a transaction the connection comes from that transaction, so the statement runs as
      // part of it.
      dbc = ( ( AtomicDBTransaction )provider ).getConnectionForUpdate( this );
    }
    else
    {
      dbc = provider.getConnection();
    }

    DBImage image = currentDBImage;

    StringBuffer key = new StringBuffer( "nl.quarara.emap.db.TranslateDefinitionLine.save" );
    
    try
    {
      // The statement is prepared once per connection under this key and reused afterwards.
      PreparedStatement prep = dbc.getPreparedStatement( key.toString() );

      if( prep == null )
      {
        prep = dbc.getPreparedStatement(
          key.toString(),
      new StringBuilder( " UPDATE "  ).append( provider.getPrefix() ).append( pmd.getTableName( provider ) )
   .append( " SET "  ).append( pmd.getFieldName( "Sequence", provider ) ).append( " = ? " )
                                                                            .append( ", "  ).append( pmd.getFieldName( "From", provider ) ).append( " = ? " )
                                                                            .append( ", "  ).append( pmd.getFieldName( "To", provider ) ).append( " = ? " )
                                                                            .append( ", "  ).append( pmd.getFieldName( "Type", provider ) ).append( " = ? " )
                                                                            .append( ", "  ).append( pmd.getFieldName( "TranslateDefinitionId", provider ) ).append( " = ? " )
                                                                            .append( " WHERE "  ).append( pmd.getFieldName( "Sequence", provider ) ).append( " = ? " )
                                                                            .append( " AND  "  ).append( pmd.getFieldName( "From", provider ) ).append( " = ? " )
                                                                            .append( " AND  "  ).append( pmd.getFieldName( "To", provider ) ).append( " = ? " )
                                                                            .append( " AND  "  ).append( pmd.getFieldName( "Type", provider ) ).append( " = ? " )
                                                                            .append( " AND  "  ).append( pmd.getFieldName( "TranslateDefinitionId", provider ) ).append( " = ? " ).toString() );
      }

      // Parameters 1 to 5 are the new values in the SET clause and 6 to 10 the old values from the
      // image in the WHERE clause, in the same column order.
      int parmIndex = 1;

      // SET <field> = ? , <field> = ? ...
      prep.setObject( parmIndex++, new Long( sequence ), mapping.getJDBCTypeFor( "long" ) );
      prep.setObject( parmIndex++, from, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( parmIndex++, to, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( parmIndex++, type, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( parmIndex++, new Long( translateDefinitionId ), mapping.getJDBCTypeFor( "long" ) );
      // WHERE <field> = ? , <field> = ? ...
      prep.setObject( parmIndex++, new Long( image.sequence ), mapping.getJDBCTypeFor( "long" ) );
      prep.setObject( parmIndex++, image.from, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( parmIndex++, image.to, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( parmIndex++, image.type, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( parmIndex++, new Long( image.translateDefinitionId ), mapping.getJDBCTypeFor( "long" ) );

      int n = prep.executeUpdate();

      // Zero rows means the row changed or vanished since it was read; the fields are restored
      // from the transaction image, if there is one, before the exception is thrown.
      if( n == 0 )
      {
        rollback( true );

        throw new UpdateException( "TranslateDefinitionLine modified by other user!", this );
      }

      updateDBImage();

      dirty = false;
      stored = true;


        // Joins the transaction once, so that its commit or rollback is passed to this object.
        if( provider instanceof nl.quarara.jsql.AtomicDBTransaction && !participatingInTransaction )
      {
  ( ( AtomicDBTransaction )provider ).addListener( this );
  participatingInTransaction = true;
      }
    }
    catch( Exception e )
    {
      // Exceptions of type JSQLException are rethrown without logging; any other exception is
      // logged first.
      if( !( e instanceof JSQLException ) ) Log.error( e.getMessage() );
      throw e;
    }
    finally
    {
      // The connection goes back to the provider whether the update succeeded or not.
      provider.returnConnection( dbc );
    }
  }

  private void insert()
    throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();

    DBMapping mapping = provider.getDBMapping();

    // Set before the write; both catch blocks reset it, so a failed insert leaves the object
    // unstored and the next save tries to insert again.
    stored = true;

    DBConnection dbc;

    if( provider instanceof AtomicDBTransaction )
    {
      dbc = ( ( AtomicDBTransaction )provider ).getConnectionForUpdate( this );
    }
    else
    {
      dbc = provider.getConnection();
    }

    try
    {
      PreparedStatement prep = dbc.getPreparedStatement( "nl.quarara.emap.db.TranslateDefinitionLine.insert" );

      if( prep == null )
      {
        prep = dbc.getPreparedStatement(
          "nl.quarara.emap.db.TranslateDefinitionLine.insert",
          new StringBuilder( "INSERT INTO "  ).append( provider.getPrefix() ).append( pmd.getTableName( provider ) )
   .append( " ( "  ).append( pmd.getFieldName( "Sequence", provider ) ).append( ", "  ).append( pmd.getFieldName( "From", provider ) ).append( ", " )
                                                                            .append( pmd.getFieldName( "To", provider ) ).append( ", "  ).append( pmd.getFieldName( "Type", provider ) ).append( ", " )
                                                                            .append( pmd.getFieldName( "TranslateDefinitionId", provider ) ).append( ") VALUES (?,?,?,?,?)" ).toString() );
      }

      // Values are bound in the column order of the INSERT statement above.
      prep.setObject( 1, new Long( sequence ), mapping.getJDBCTypeFor( "long" ) );
      prep.setObject( 2, from, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( 3, to, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( 4, type, mapping.getJDBCTypeFor( "String" ) );
      prep.setObject( 5, new Long( translateDefinitionId ), mapping.getJDBCTypeFor( "long" ) );

      prep.executeUpdate();


      updateDBImage();

      dirty = false;

      // Only a successfully inserted object is put into the persistence manager's cache.
      DBPersistenceManager.cache( this ); // a new stored object has been created, cache it!

      if( provider instanceof nl.quarara.jsql.AtomicDBTransaction && !participatingInTransaction )
      {
  ( ( AtomicDBTransaction )provider ).addListener( this );
  participatingInTransaction = true;
      }
    }
    catch( CreateException e )
    {
      // CreateException is rethrown without logging; other failures are logged below.
      stored = false;
      throw e;
    }
    catch( Exception e )
    {
      stored = false;
      Log.error( e.getMessage() );
      throw e;
    }
    finally
    {
      provider.returnConnection( dbc );
    }
  }

  /**
   * Does nothing under construction; otherwise checks the transaction and, for a stored object
   * without an image, records the values still in the row before the field changes.
   */
  public void preSet()
    throws Exception
  {
    if( underConstruction ) return;
    validateProvider();
    // For example an object loaded from a ResultSet has no image, so its first setFrom records the
    // old from value and the update's WHERE clause still matches the row.
    if( currentDBImage == null && stored ) updateDBImage();
    dirty = true;
  }

  /**
   * Modifying an object is refused while the provider is an AtomicDBTransaction that has not been
   * started.
   */
  private void validateProvider()
    throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();

    if( provider instanceof AtomicDBTransaction && !( ( AtomicDBTransaction )provider ).isActive() )
    {
      throw new Exception( "Current transaction set but not active! Start transaction before modifying BusinessObjects!" );
    }
  }

  protected void updateTransactionImage()
    throws Exception
  {
    updateTransactionImage( false );
  }

  /**
   * Works only for an AtomicDBTransaction provider; without force it fills the snapshot once, with
   * force it overwrites it, copying from currentDBImage, which must be set.
   */
  protected void updateTransactionImage( boolean forse )
    throws Exception
  {
    ConnectionProvider provider = getConnectionProvider();

    if( ( transactionImage == null || forse ) && provider instanceof AtomicDBTransaction )
    {
      // create image
      if( transactionImage == null )
      {
  transactionImage = new TransactionImage();
      }

      if( transactionImage.dbImage == null )
      {
  transactionImage.dbImage = new DBImage();
      }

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
   * Clears the relation cache and the deferred flag; without a transaction image nothing else
   * changes.
   */
  public void rollback( boolean includeBOFields )
    throws Exception
  {
    if( relationalCache != null ) relationalCache.clear();

    updateDefered = false;

    if( transactionImage == null )
      return;

    currentDBImage.sequence = transactionImage.dbImage.sequence;
    currentDBImage.from = transactionImage.dbImage.from;
    currentDBImage.to = transactionImage.dbImage.to;
    currentDBImage.type = transactionImage.dbImage.type;
    currentDBImage.translateDefinitionId = transactionImage.dbImage.translateDefinitionId;

    // When true the visible fields are also reset, as in the failed update above; otherwise only
    // the image used for the WHERE clause goes back.
    if( includeBOFields )
    {
      // restore BusinessObject fields
      sequence = transactionImage.dbImage.sequence;
      from = transactionImage.dbImage.from;
      to = transactionImage.dbImage.to;
      type = transactionImage.dbImage.type;
      translateDefinitionId = transactionImage.dbImage.translateDefinitionId;
    }

    // restore BusinessObject state
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;

    // no longer participating in the transaction
    participatingInTransaction = false;

    // if this object is not stored after the rollback then remove it from cache
    if( !stored ) DBPersistenceManager.removeFromCache( this );
  }

  /**
   * A deleted object leaves the cache; any other takes its current image as the new snapshot, so a
   * later rollback returns to the committed values.
   */
  public void commit()
    throws Exception
  {
    if( deleted )
    {
      DBPersistenceManager.removeFromCache( this );
    }
    else
    {
      updateTransactionImage( true ); // make active actual image
    }

    participatingInTransaction = false;
    updateDefered = false;
  }

  // DB Framework code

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
   * Returns false when deferral is switched off or the provider is not an AtomicDBTransaction, so
   * the caller saves at once; otherwise it registers with the transaction once and returns true.
   */
  protected boolean deferUpdate()
    throws Exception
  {
    if( !deferUpdates ) return false;

    if( !updateDefered )
    {
      ConnectionProvider provider = getConnectionProvider();

      if( provider instanceof AtomicDBTransaction )
      {
  ( ( AtomicDBTransaction )provider ).setDeferedForUpdate( this );
  updateDefered = true;
      }
    }

    return updateDefered;
  }

  protected boolean isCachedRelation( String relation )
  {
    return ( relationalCache == null ) ? false : relationalCache.containsKey( relation );
  }

  /**
   * Returns the given object in every case, cached or not; an ArrayListImpl is fixated first so
   * callers cannot change the cached collection.
   */
  public Object addCachedRelationObject( String relation, Object object )
  {
    // ignore if caching relations is switched off
    if( !cacheRelations ) return object;

    // create cache if not already exists
    if( relationalCache == null )
    {
      relationalCache = new HashMap();
    }

    // Any Collection-Object from relational manager caches must be immutable!
    // e.g. any Accessor-Collection must be fixated before returning.
    // when not using fixated cache, it could be modified just after retrieving
    // and must be invalidated to make the Collection immutable
    if( object instanceof ArrayListImpl )
    {
      ( ( ArrayListImpl )object ).fixate();
    }

    // cache it
    relationalCache.put( relation, object );

    return object;
  }

  /**
   * A cached business object that has since been deleted comes back as null, and a cached list
   * comes back as a copy without its deleted members.
   */
  protected Object getCachedRelationObject( String relation )
  {
    if( relationalCache == null ) return null;

    Object o = relationalCache.get( relation );

    // ignore if object marked as deleted
    if( o instanceof nl.quarara.jsql.BusinessObject_Impl )
    {
      return ( ( ( nl.quarara.jsql.BusinessObject_Impl )o ).isDeleted() ) ? null : o;
    }

    // remove all deleted objects from cached Collection of BusinessObjects if objects are marked as deleted after caching
    if( o instanceof nl.quarara.jsql.impl.ArrayListImpl )
    {
      ArrayList list = ( ( nl.quarara.jsql.impl.ArrayListImpl )o ).getBaseCopy();

      for( int x = 0; x < list.size(); x++ )
      {
  // The x-- keeps the index on the next element after a removal; for [a, b deleted, c] b is
  // removed at x = 1, and c, now at index 1, is checked next.
  if( ( ( nl.quarara.jsql.BusinessObject_Impl )list.get( x ) ).isDeleted() ) list.remove( x-- );
      }

      return list;
    }

    return o;
  }

  /**
   * Drops one cached relation so its next lookup goes back to the manager.
   */
  public void clearCachedRelation( String relation )
  {
    if( relationalCache != null ) relationalCache.remove( relation );
  }

  /**
   * Column values as held in the row, used as the WHERE values of an update.
   */
  private static final class DBImage
    implements Serializable
  {
    private long sequence;
    private String from ;
    private String to ;
    private String type ;
    private long translateDefinitionId;
  }

  /**
   * State at the start of the transaction, including the stored and deleted flags that rollback
   * restores.
   */
  private static final class TransactionImage
    implements Serializable
  {
    private DBImage dbImage;

    boolean stored;
    boolean deleted;
  }
}
