/*
 * Keeps one selection row (an and/or connector, a field, an operator and two values, keyed by
 * action id and sequence) in step with its database table, writing each change back as it is made.
 * Setters record the row as last read in a DB image, mark the object dirty and call autoUpdate,
 * which calls save; save either inserts the row or runs an UPDATE whose WHERE clause matches every
 * column of that image. When the connection provider is an AtomicDBTransaction, the object
 * registers as a listener, keeps a transaction image of its start state, and restores or refreshes
 * that image in rollback and commit. Reading the key through getActionId or getSequence first
 * makes sure a new object has been stored.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.SelectionDataDataBean;
import nl.quarara.emap.db.SelectionDataPK;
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

/**
 * SelectionData implementation of BusinessObject SelectionData.
 */
@SuppressWarnings({"unchecked"})
public class SelectionData_Impl implements SelectionData, BusinessObject_Impl, DBTransactionListener {

  private static final String APPLICATION = "emap";
  // Maps logical attribute names such as "ValueField 1" to the table and column names of the
  // current provider; used for every SQL statement and result-set read below.
  private static final PersistenceMetaData pmd = PersistenceMetaDataSelectionData.getInstance();
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();
  protected static final boolean verbose = Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  protected static final boolean autoUpdate = true;
  // Both settings come from DBConfig once per class: one decides whether addCachedRelationObject
  // keeps anything, the other whether changes made inside a transaction wait to be saved later.
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

  // Set once the object is registered with the transaction for a deferred save; while it is set,
  // assureStorage and deferUpdate do not save or register again.
  protected boolean updateDefered;
  // While true, autoUpdate marks the object dirty but does not save; set() uses it to combine
  // several field changes into one write.
  protected boolean holdUpdate;
  protected boolean dirty;
  // True once the row exists, and also while insert runs; it decides between insert and update in
  // save.
  protected boolean stored;
  protected boolean deleted;
  // While true, preSet and autoUpdate return at once, so constructors can fill fields without
  // reaching the database.
  protected boolean underConstruction;
  // True after this object has been added as a listener to the current AtomicDBTransaction; it
  // stops a second registration and is cleared again by commit and rollback.
  protected boolean participatingInTransaction;
  // Cached result of hashCode; 0 means not yet computed.
  protected int hashCode;
  // Relation name to related object or list; transient, so it is not serialized, and rollback and
  // refreshData clear it.
  protected transient HashMap relationalCache;
  // Snapshot of the DB image and flags taken when the object first joins a transaction; rollback
  // restores it.
  private TransactionImage transactionImage;
  // Column values as last written to or read from the database; update uses them as the WHERE
  // criteria.
  private DBImage currentDBImage;

  protected DBData dbd;

  protected String selectionAndOr;
  protected String field;
  protected String operatorField;
  protected String valueField1;
  protected String valueField2;
  protected long actionId;
  protected long sequence;

  // Uses the default DBData of the "emap" application.
  protected SelectionData_Impl() throws Exception {
    this(DBData.getDefaultDBData(APPLICATION));
  }

  protected SelectionData_Impl(DBData _dbd) throws Exception {
    dbd = _dbd;
    initializeTheImplementationClass();
  }
  // Only sets the key. Because underConstruction is true, no row is written here; the insert
  // happens on the first later setter call or key read.
  protected SelectionData_Impl(DBData _dbd, long actionId, long _sequence) throws Exception {
    this.dbd = _dbd;
    initializeTheImplementationClass();
    try {
      // The key setters call getActionId/getSequence, which reach assureStorage; with this flag
      // set, autoUpdate returns before it can save a half-built object.
      underConstruction = true;
      setActionId(actionId);
      setSequence(_sequence);
    }
    finally {
      underConstruction = false;
    }
  }
  /**
   * Constructor constructs and initializes the SelectionData_Impl from an SelectionData DataBean
   */
  protected SelectionData_Impl(DBData _dbd, SelectionDataDataBean bean) throws Exception {
    dbd = _dbd;

    // Compares the exact class name, so a subclass of the bean is rejected as well.
    if (!bean.getClass().getName().equals("nl.quarara.emap.db.SelectionDataDataBean")) {
      throw new java.lang.IllegalArgumentException("JSQL: Tried to instantiate SelectionData with "+bean.getClass().getName()+"!! Use nl.quarara.emap.db.SelectionDataDataBean instead !");
    }
    initializeTheImplementationClass();

    try {
      underConstruction = true;
      setSelectionAndOr(bean.getSelectionAndOr());
      setField(bean.getField());
      setOperatorField(bean.getOperatorField());
      setValueField1(bean.getValueField1());
      setValueField2(bean.getValueField2());
      setActionId(bean.getActionId());
      setSequence(bean.getSequence());
    }
    finally {
      underConstruction = false;
    }
  }

  // The row already exists, so stored is set after loading; no DB image is kept until the first
  // change (see preSet).
  public SelectionData_Impl(DBData _dbd, ResultSet rs) throws Exception {
    this.dbd = _dbd;
    loadData(rs);
    stored = true;
  }
  // The result set must already be positioned on a row. Fields are first reset to defaults, then
  // every column is read by its mapped name; getString may give null for an SQL NULL, whereas the
  // setters never store null.
  public void loadData(ResultSet rs) throws Exception {
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    this.selectionAndOr = rs.getString(pmd.getFieldName("SelectionAndOr",provider));
    this.field = rs.getString(pmd.getFieldName("Field",provider));
    this.operatorField = rs.getString(pmd.getFieldName("OperatorField",provider));
    this.valueField1 = rs.getString(pmd.getFieldName("ValueField 1",provider));
    this.valueField2 = rs.getString(pmd.getFieldName("ValueField 2",provider));
    this.actionId = rs.getLong(pmd.getFieldName("ActionId",provider));
    this.sequence = rs.getLong(pmd.getFieldName("Sequence",provider));
    // Dropping the image makes the next preSet take a fresh snapshot from these newly loaded
    // values.
    currentDBImage = null;
  }
  protected ConnectionProvider getConnectionProvider() throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }

  // Built through the getters, so a new unstored object is inserted before its key is returned.
  public Object getPrimaryKey() throws Exception {
    SelectionDataPK pk = new SelectionDataPK();
    pk.setActionId(getActionId());
    pk.setSequence(getSequence());
    return pk;
  }

  public String getSelectionAndOr() throws Exception {
    return this.selectionAndOr;
  }

  public String getField() throws Exception {
    return this.field;
  }

  public String getOperatorField() throws Exception {
    return this.operatorField;
  }

  public String getValueField1() throws Exception {
    return this.valueField1;
  }

  public String getValueField2() throws Exception {
    return this.valueField2;
  }

  // assureStorage runs first, so reading the key of a new object writes it to the database, unless
  // the update is deferred or construction is still running.
  public long getActionId() throws Exception {
    assureStorage();
    return this.actionId;
  }
  public long getSequence() throws Exception {
    assureStorage();
    return this.sequence;
  }

  public ActionData getOwnedByActionDataAsSelections() throws Exception {
    if (isCachedRelation("ownedByActionDataAsSelections"))
      return (ActionData)getCachedRelationObject("ownedByActionDataAsSelections");

    // An action id of 0 is the default of an object with no owner, so no lookup is made.
    if (getActionId() ==  0)
      return null;

    // A found action is cached under the relation name; when the lookup throws FinderException,
    // null is returned and nothing is cached, so the next call searches again.
    try {
      return (ActionData)addCachedRelationObject("ownedByActionDataAsSelections",((ActionDataManager_Impl)ActionDataManager_Impl.getInstance(dbd)).findByPrimaryKey(getActionId()));
    }
    catch(FinderException fe) {
      return null;
    }
  }

  public BusinessObject ownedByBusinessObject() throws Exception {
    BusinessObject owningBusinessObject = null;

    // The owning action is the only possible owner, so the result is that action or null.
    if ((owningBusinessObject = getOwnedByActionDataAsSelections()) != null)
      return owningBusinessObject;
    else
      return owningBusinessObject;

  }

  public void setSelectionAndOr(String _selectionAndOr) throws Exception {
    // Null becomes "", so the equality check below works and the column never receives null from a
    // setter; an unchanged value returns without marking the object dirty or saving it.
    if (_selectionAndOr == null)  _selectionAndOr = "";

    if (_selectionAndOr.equals(getSelectionAndOr()))
      return;

    preSet();
    this.selectionAndOr = _selectionAndOr;
    autoUpdate();
  }

  public void setField(String _field) throws Exception {
    if (_field == null)  _field = "";

    if (_field.equals(getField()))
      return;

    preSet();
    this.field = _field;
    autoUpdate();
  }

  public void setOperatorField(String _operatorField) throws Exception {
    if (_operatorField == null)  _operatorField = "";

    if (_operatorField.equals(getOperatorField()))
      return;

    preSet();
    this.operatorField = _operatorField;
    autoUpdate();
  }

  public void setValueField1(String _valueField1) throws Exception {
    if (_valueField1 == null)  _valueField1 = "";

    if (_valueField1.equals(getValueField1()))
      return;

    preSet();
    this.valueField1 = _valueField1;
    autoUpdate();
  }

  public void setValueField2(String _valueField2) throws Exception {
    if (_valueField2 == null)  _valueField2 = "";

    if (_valueField2.equals(getValueField2()))
      return;

    preSet();
    this.valueField2 = _valueField2;
    autoUpdate();
  }

  public void setActionId(long _actionId) throws Exception {
    // The comparison calls getActionId, which may insert a new object under its old key first; the
    // change that follows is then written by an UPDATE. For example, a bean-built row with action
    // 3 given setActionId(5) is inserted with 3, then updated to 5.
    if (_actionId == getActionId()) return;
    preSet();
    this.actionId = _actionId;
    autoUpdate();
  }
  public void setSequence(long _sequence) throws Exception {
    if (_sequence == getSequence()) return;
    preSet();
    this.sequence = _sequence;
    autoUpdate();
  }

  /**
   * Method initializeTheImplementationClass initalizes all attributes of the implementation to the default value.
   */
  private void initializeTheImplementationClass() throws Exception {
    // Empty strings and 0 are the defaults for a new object; getOwnedByActionDataAsSelections
    // treats an action id of 0 as having no owner.
    this.selectionAndOr = "";
    this.field = "";
    this.operatorField = "";
    this.valueField1 = "";
    this.valueField2 = "";
    this.actionId = 0;
    this.sequence = 0;
  }
  // Copies the current fields into the DB image, creating it when needed, and then lets
  // updateTransactionImage take its first snapshot if the object is in a transaction.
  protected void updateDBImage() throws Exception {
    if (currentDBImage == null)
      currentDBImage = new DBImage();

    currentDBImage.selectionAndOr = this.selectionAndOr;
    currentDBImage.field = this.field;
    currentDBImage.operatorField = this.operatorField;
    currentDBImage.valueField1 = this.valueField1;
    currentDBImage.valueField2 = this.valueField2;
    currentDBImage.actionId = this.actionId;
    currentDBImage.sequence = this.sequence;
    updateTransactionImage();
  }

  // Skipped during construction; a deleted object cannot be changed. The save is skipped while it
  // is deferred to the transaction or held by set(), but dirty is still set so a later save writes
  // it.
  private void autoUpdate() throws Exception {
    if (underConstruction) return;
    if (deleted) throw new InvalidStateException("SelectionData is deleted!");
    dirty = true;
    if (deferUpdate() || holdUpdate)
      return;
    save();
  }

  // Makes sure a row exists before the key is used. holdUpdate is cleared for the call and then
  // restored, so even inside set() the key read can insert the row.
  public void  assureStorage() throws Exception {
    if (stored || updateDefered) return;
    boolean pre = holdUpdate;
    holdUpdate = false;
    autoUpdate();
    holdUpdate = pre;
  }
  /** Method delete removes the SelectionData_Impl from the storage. */
  public void delete() throws Exception {
    // Calling delete twice is harmless. An object that was never stored is only flagged, with no
    // SQL run.
    if (deleted)
      return;

    if (stored) {
      ConnectionProvider provider = getConnectionProvider();
      // Registers with the transaction before removing, so a rollback can restore deleted and
      // stored from the transaction image; a pending deferred save is dropped by clearing the
      // flag.
      if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
        updateDefered = false;
      }

      SelectionDataPK pk = new SelectionDataPK();
      pk.setActionId(getActionId());
      pk.setSequence(getSequence());

      ((SelectionDataManager_Impl)SelectionDataManager_Impl.getInstance(dbd)).removeByPrimaryKey(pk);
    }
    deleted = true;
  }

  // Pending changes are saved first, so they are not lost when the row is read again; the cached
  // relations are then dropped because they may no longer match.
  public void refreshData() throws Exception {
    save();
    relationalCache = null;
    ResultSet rs = null;
    try {
      rs = ((SelectionDataManager_Impl)SelectionDataManager_Impl.getInstance(dbd)).getResultSet((SelectionDataPK)getPrimaryKey());
      loadData(rs);
    }
    catch(FinderException e) {
      // No row for the key means the row was removed elsewhere, and this is reported as a
      // DeletedException.
      throw new DeletedException("Deleted by other user");
    }
    finally {
      if (rs != null) {
        try {
          rs.close();
        }
        catch(Exception e) {
          Log.error(e.getMessage());
        }
      }
    }
  }

  // Computed once from the DB id and the two key fields, read directly so no insert is started;
  // later key changes do not alter the cached value. A result that happens to be 0 is recomputed
  // on every call.
  public int hashCode() {
    if (hashCode == 0) {
      try {
        hashCode = (new String("-1202601127"+"_"+dbd.getDBId()+":"+actionId+":"+sequence)).hashCode();
      }
      catch(Exception e) {
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }

  /**
   * Method getDataBean returns the data bean of this SelectionData
   */
  public SelectionDataDataBean getDataBean() throws Exception {
    return getDataBean(null);
  }
  /**
   * Method getDataBean returns the data bean of this SelectionData
   */
  public SelectionDataDataBean getSelectionDataDataBean() throws Exception {
    return getDataBean(null);
  }
  /**
   * Method getDataBean returns the data bean of this SelectionData
   */

  private SelectionDataDataBean getDataBean(SelectionDataDataBean bean) throws Exception {
    // Fills the bean through the getters, so asking for a bean of a new object stores it first.
    if (bean == null) bean = new SelectionDataDataBean();

    bean.setSelectionAndOr(getSelectionAndOr());
    bean.setField(getField());
    bean.setOperatorField(getOperatorField());
    bean.setValueField1(getValueField1());
    bean.setValueField2(getValueField2());
    bean.setActionId(getActionId());
    bean.setSequence(getSequence());
    return bean;
  }

  // Two objects are equal when action id, sequence, exact class and DB id all match; the other
  // columns are ignored. The getters may insert unstored objects, and any failure is thrown again
  // as a RuntimeException.
  public boolean equals(Object object) {
    try {
      if(object==null || !(object instanceof SelectionData_Impl))
        return false;

      SelectionData_Impl bo = (SelectionData_Impl)object;
      if (bo.getActionId() != getActionId())
        return false;
      if (bo.getSequence() != getSequence())
        return false;
      if (bo.getClass() != this.getClass())
        return false;
      if (bo.getDBId() != this.getDBId())
        return false;
    }
    catch(Exception e) {
      throw new RuntimeException(e.getMessage());
    }
    return true;
  }

  /**
   * Method update updates the entire SelectionData.
   */
  public void update(SelectionDataDataBean bean) throws Exception {
    set(bean);
  }
  /**
   * Method set sets the entire SelectionData.
   */
  public void set(SelectionDataDataBean bean) throws Exception {
    // preSet runs once for the whole bean. With holdUpdate set, each changed field only marks the
    // object dirty; the earlier value is restored in finally, and the single autoUpdate at the end
    // then writes all changes at once, e.g. one UPDATE for three changed fields.
    preSet();
    boolean pre = holdUpdate;
    try {
      holdUpdate = true;
      setSelectionAndOr(bean.getSelectionAndOr());
      setField(bean.getField());
      setOperatorField(bean.getOperatorField());
      setValueField1(bean.getValueField1());
      setValueField2(bean.getValueField2());
      setActionId(bean.getActionId());
      setSequence(bean.getSequence());
    }
    catch (Exception e) {
      throw (e);
    }
    finally {
      holdUpdate = pre;
    }
    autoUpdate();
  }

  // Throws for a deleted object. A new object is inserted; a stored one is updated only if dirty,
  // so saving an unchanged row runs no SQL. Either way a deferred save is no longer pending.
  public void save() throws Exception {
    if (deleted)
      throw new InvalidStateException(-1, "SelectionData is deleted!");
    if (!stored)
      insert();
    else if (dirty)
      update();

    updateDefered = false;
  }

  private void update() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc = null;
    // Inside a transaction the connection comes from the transaction, so the UPDATE runs in it;
    // otherwise a plain pooled connection is used and returned in finally.
    if (provider instanceof AtomicDBTransaction)
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    else
      dbc = provider.getConnection();
    // The image holds the column values as they were before the current changes; preSet takes it
    // for stored rows, so it must not be null here.
    DBImage image = currentDBImage;
    try {
      PreparedStatement prep = null;

      // The statement is cached on the connection under this key, and the SQL is built only when
      // that connection has none yet.
      StringBuffer key = new StringBuffer("nl.quarara.emap.db.SelectionData.save");
      prep = dbc.getPreparedStatement(key.toString());
      if (prep == null) {
        StringBuffer sql = new StringBuffer();
        sql.append(" UPDATE ");
        sql.append(provider.getPrefix());
        sql.append(pmd.getTableName(provider));
        sql.append(" SET ");
                          {
          sql.append(pmd.getFieldName("SelectionAndOr",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(", ");
          sql.append(pmd.getFieldName("Field",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(", ");
          sql.append(pmd.getFieldName("OperatorField",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(", ");
          sql.append(pmd.getFieldName("ValueField 1",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(", ");
          sql.append(pmd.getFieldName("ValueField 2",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(", ");
          sql.append(pmd.getFieldName("ActionId",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(", ");
          sql.append(pmd.getFieldName("Sequence",provider));
          sql.append(" = ? ");
        }

        // Every column, not just the key, must still match the old image, so the row is changed
        // only if nobody else changed it since it was read.
        sql.append(" WHERE ");
                          {
          sql.append(pmd.getFieldName("SelectionAndOr",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(" AND  ");
          sql.append(pmd.getFieldName("Field",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(" AND  ");
          sql.append(pmd.getFieldName("OperatorField",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(" AND  ");
          sql.append(pmd.getFieldName("ValueField 1",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(" AND  ");
          sql.append(pmd.getFieldName("ValueField 2",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(" AND  ");
          sql.append(pmd.getFieldName("ActionId",provider));
          sql.append(" = ? ");
        }

        {
          sql.append(" AND  ");
          sql.append(pmd.getFieldName("Sequence",provider));
          sql.append(" = ? ");
        }
        prep = dbc.getPreparedStatement(key.toString(),sql.toString());
      }
      // Parameters 1 to 7 are the new values for SET and 8 to 14 the old image values for WHERE,
      // in the column order used when the SQL was built.
      int parmIndex = 1;
      prep.setObject(parmIndex++,selectionAndOr,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,field,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,operatorField,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,valueField1,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,valueField2,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,new Long(actionId),mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++,new Long(sequence),mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++,image.selectionAndOr,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,image.field,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,image.operatorField,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,image.valueField1,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,image.valueField2,mapping.getJDBCTypeFor("String"));
      prep.setObject(parmIndex++,new Long(image.actionId),mapping.getJDBCTypeFor("long"));
      prep.setObject(parmIndex++,new Long(image.sequence),mapping.getJDBCTypeFor("long"));

      int n = prep.executeUpdate();
      // No matching row means another user changed or deleted it. Fields and image go back to the
      // transaction snapshot before the UpdateException is thrown.
      if (n == 0) {
        rollback(true);
        throw new UpdateException("SelectionData modified by other user!",this);
      }
      // After a successful write the image matches the row, and the object joins the transaction
      // so it will receive commit or rollback.
      updateDBImage();
      dirty = false;
      stored = true;
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch(Exception e) {
      if (!(e instanceof JSQLException))
        Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }

  // stored is set before any other call, so getActionId or getSequence used during the insert
  // return at once instead of calling assureStorage and insert again.
  private void insert() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    stored = true;
    DBConnection dbc = null;
    if (provider instanceof AtomicDBTransaction)
      dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
    else
      dbc = provider.getConnection();
    try {
      PreparedStatement prep = null;

      prep = dbc.getPreparedStatement("nl.quarara.emap.db.SelectionData.insert");
      if (prep == null) {
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ");
        sql.append(provider.getPrefix());
        sql.append(pmd.getTableName(provider));
        sql.append(" ( ");
          sql.append(pmd.getFieldName("SelectionAndOr",provider));
          sql.append(", ");
        sql.append(pmd.getFieldName("Field",provider));
          sql.append(", ");
        sql.append(pmd.getFieldName("OperatorField",provider));
          sql.append(", ");
        sql.append(pmd.getFieldName("ValueField 1",provider));
          sql.append(", ");
        sql.append(pmd.getFieldName("ValueField 2",provider));
          sql.append(", ");
        sql.append(pmd.getFieldName("ActionId",provider));
          sql.append(", ");
        sql.append(pmd.getFieldName("Sequence",provider));
        sql.append(") VALUES (?,?,?,?,?,?,?)");
        prep = dbc.getPreparedStatement("nl.quarara.emap.db.SelectionData.insert",sql.toString());
      }

      prep.setObject(1,selectionAndOr,mapping.getJDBCTypeFor("String"));
      prep.setObject(2,field,mapping.getJDBCTypeFor("String"));
      prep.setObject(3,operatorField,mapping.getJDBCTypeFor("String"));
      prep.setObject(4,valueField1,mapping.getJDBCTypeFor("String"));
      prep.setObject(5,valueField2,mapping.getJDBCTypeFor("String"));
      prep.setObject(6,new Long(actionId),mapping.getJDBCTypeFor("long"));
      prep.setObject(7,new Long(sequence),mapping.getJDBCTypeFor("long"));

      prep.executeUpdate();
      // stored is briefly false while the image is taken, so a first transaction snapshot records
      // the row as new; a rollback then marks it unstored and removes it from the cache.
      stored = false;
      updateDBImage();
      stored = true;
      dirty = false;

      // Only a successfully inserted object is put in the persistence cache.
      DBPersistenceManager.cache(this);
      if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction = true;
      }
    }
    catch (CreateException e) {
      // On failure the object counts as new again, so the next save tries another insert;
      // CreateException is passed on without logging, other errors are logged first.
      stored = false;
      throw e;
    }
    catch (Exception e) {
      stored = false;
      Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }
  // Called before each field change. The DB image is taken only for a stored row that has none
  // yet, so it keeps the values from before the first change.
  public void preSet() throws Exception {
    if (underConstruction) return;
    validateProvider();

    if (currentDBImage == null && stored)
      updateDBImage();

    dirty = true;
  }
  private void validateProvider() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    // An AtomicDBTransaction provider must be active before any field can change; a plain provider
    // is always accepted.
    if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction)provider).isActive())
      throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
  }
  protected void updateTransactionImage() throws Exception {
    updateTransactionImage(false);
  }
  // Only acts for an AtomicDBTransaction provider. Without forse, the snapshot is taken once per
  // transaction, on the first updateDBImage; commit passes true to move it to the committed state.
  // currentDBImage must already exist.
  protected void updateTransactionImage(boolean forse) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    if ((transactionImage == null || forse) && provider instanceof AtomicDBTransaction) {
      if (transactionImage == null)
        transactionImage = new TransactionImage();
      if (transactionImage.dbImage == null)
        transactionImage.dbImage = new DBImage();

      transactionImage.dbImage.selectionAndOr = currentDBImage.selectionAndOr;
      transactionImage.dbImage.field = currentDBImage.field;
      transactionImage.dbImage.operatorField = currentDBImage.operatorField;
      transactionImage.dbImage.valueField1 = currentDBImage.valueField1;
      transactionImage.dbImage.valueField2 = currentDBImage.valueField2;
      transactionImage.dbImage.actionId = currentDBImage.actionId;
      transactionImage.dbImage.sequence = currentDBImage.sequence;
      transactionImage.stored = stored;
      transactionImage.deleted = deleted;
    }
  }
  // Relation caches are always cleared and the deferred flag reset; without a transaction snapshot
  // nothing else is restored.
  public void rollback(boolean includeBOFields) throws Exception {
    if (relationalCache != null)
      relationalCache.clear();

    updateDefered = false;

    if (transactionImage == null) return;
    currentDBImage.selectionAndOr = transactionImage.dbImage.selectionAndOr;
    currentDBImage.field = transactionImage.dbImage.field;
    currentDBImage.operatorField = transactionImage.dbImage.operatorField;
    currentDBImage.valueField1 = transactionImage.dbImage.valueField1;
    currentDBImage.valueField2 = transactionImage.dbImage.valueField2;
    currentDBImage.actionId = transactionImage.dbImage.actionId;
    currentDBImage.sequence = transactionImage.dbImage.sequence;

    // update passes true so the fields, not only the image, return to their values at the start of
    // the transaction.
    if (includeBOFields) {
      this.selectionAndOr = transactionImage.dbImage.selectionAndOr;
      this.field = transactionImage.dbImage.field;
      this.operatorField = transactionImage.dbImage.operatorField;
      this.valueField1 = transactionImage.dbImage.valueField1;
      this.valueField2 = transactionImage.dbImage.valueField2;
      this.actionId = transactionImage.dbImage.actionId;
      this.sequence = transactionImage.dbImage.sequence;
    }
    // The flags come from the snapshot, so an insert made in this transaction is undone as
    // unstored and not deleted.
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction = false;
    if (!stored)
      DBPersistenceManager.removeFromCache(this);
  }

  // A deleted object leaves the cache; otherwise the snapshot becomes the committed state, so a
  // later rollback returns to it.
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
  // Returns false unless deferring is configured. The object is registered with the transaction
  // for a later save only once; without an AtomicDBTransaction the result stays false and the
  // change is saved at once.
  protected boolean deferUpdate() throws Exception {
    if (!deferUpdates)
      return false;

    if (!updateDefered) {
      ConnectionProvider provider = getConnectionProvider();
      if (provider instanceof AtomicDBTransaction) {
        ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
        updateDefered = true;
      }
    }
    return updateDefered;
  }

  protected boolean isCachedRelation(String relation) {
    return relationalCache == null ? false : relationalCache.containsKey(relation);
  }

  // When relation caching is off, the object is returned without being stored. Lists are fixated
  // before caching.
  public Object addCachedRelationObject(String relation, Object object) {
    if (!cacheRelations)
      return object;

    if (relationalCache == null)
      relationalCache = new HashMap();
    if (object instanceof ArrayListImpl)
      ((ArrayListImpl)object).fixate();
    relationalCache.put(relation,object);
    return object;
  }

  protected Object getCachedRelationObject(String relation)  {
    if (relationalCache == null)
      return null;

    // A cached object that is now deleted is returned as null. A cached list is returned as a copy
    // with deleted members removed.
    Object o = relationalCache.get(relation);
    if (o instanceof BusinessObject_Impl)
      return ((BusinessObject_Impl)o).isDeleted() ? null : o;

    if (o instanceof ArrayListImpl) {
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      // The index is stepped back after each removal so the next element is not skipped: for [a, b
      // deleted, c], b is removed at index 1 and c is then checked at index 1.
      for (int x = 0;x < list.size();x++) {
        if (((BusinessObject_Impl)list.get(x)).isDeleted())
          list.remove(x--);
      }
      return list;
    }
    return o;
  }

  public void clearCachedRelation(String relation) {
    if (relationalCache != null)
      relationalCache.remove(relation);
  }

  // Column values for one state of the row: the last known database state, or the state at the
  // start of a transaction.
  private static final class DBImage implements Serializable {
    private String selectionAndOr;
    private String field;
    private String operatorField;
    private String valueField1;
    private String valueField2;
    private long actionId;
    private long sequence;
    private DBImage() {}
  }

  // Start-of-transaction copy of the DB image and the stored and deleted flags, used by rollback.
  private static final class TransactionImage implements Serializable {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
    private TransactionImage() {}
  }
}
