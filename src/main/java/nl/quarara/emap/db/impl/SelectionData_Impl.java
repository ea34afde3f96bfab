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

public class SelectionData_Impl implements SelectionData, BusinessObject_Impl, DBTransactionListener {
  
  private static final String APPLICATION = "emap";
  private static final PersistenceMetaData pmd = PersistenceMetaDataSelectionData.getInstance();
  private static final AttributeAccessor generalAccessor = new AttributeAccessor();
  
  protected static final boolean verbose = Log.debug();
  protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
  protected static final boolean autoUpdate = true;
  protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
  
  protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
  
  // Status variables
  protected boolean updateDefered;
  protected boolean holdUpdate;
  protected boolean dirty;
  protected boolean stored;
  protected boolean deleted;
  protected boolean underConstruction;
  protected boolean participatingInTransaction;
  
  protected int hashCode;
  
  //Relations changed
  protected transient HashMap relationalCache;
  
  //Database Fields
  private TransactionImage transactionImage;
  private DBImage currentDBImage;
  protected DBData dbd;
  protected String selectionAndOr;
  protected String field;
  protected String operatorField;
  protected String valueField1;
  protected String valueField2;
  protected long actionId;
  protected long sequence;
  
  
  // Constructor for a new SelectionData object. The SelectionData object will be created in memory, but not yet in
  // the database. The object becomes persistent by calling the save method.
  protected SelectionData_Impl() throws Exception {
    this(DBData.getDefaultDBData(APPLICATION));
  }
  
  // Constructor for a new SelectionData object. The SelectionData object will be created in memory, but not yet in
  // the database. The object becomes persistent by calling the save method.
  protected SelectionData_Impl(DBData _dbd) throws Exception {
    this.dbd = _dbd;
    initializeTheImplementationClass();
  }
  
  // Constructor for a new SelectionData object. The SelectionData object will be created in memory, but not yet in
  // the database. The object becomes persistent by calling the save method.
  protected SelectionData_Impl(DBData _dbd, long _actionId, long _sequence) throws Exception {
    this.dbd = _dbd;
    initializeTheImplementationClass();
    try {
      underConstruction = true;
      setActionId(_actionId);
      setSequence(_sequence);
    }
    finally {
      underConstruction = false;
    }
  }
  
  // Constructor for a new SelectionData object. The SelectionData object will be created in memory, but not yet in
  // the database. The object becomes persistent by calling the save method.
  protected SelectionData_Impl(DBData _dbd, SelectionDataDataBean bean) throws Exception {
    dbd = _dbd;
    // The bean's class name must match exactly, so subclasses of the bean are rejected.
    if (!bean.getClass().getName().equals("nl.quarara.emap.db.SelectionDataDataBean"))
      throw new IllegalArgumentException("JSQL: Tried to instantiate SelectionData with " + bean.getClass().getName()+ "!! " +
                                         "Use nl.quarara.emap.db.SelectionDataDataBean instead !");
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
  
  // This constructor realizes the finder mechanism and gives initial setup to
  // the existing object. Its invocation is realized via resultset.

  public SelectionData_Impl(DBData _dbd, ResultSet rs) throws Exception {
    this.dbd = _dbd;
    loadData(rs);
    stored = true;
  }
  
  public void loadData(ResultSet rs) throws Exception {
    initializeTheImplementationClass();
    ConnectionProvider provider = getConnectionProvider();
    
    selectionAndOr = rs.getString(pmd.getFieldName("SelectionAndOr", provider));
    field = rs.getString(pmd.getFieldName("Field", provider));
    operatorField = rs.getString(pmd.getFieldName("OperatorField", provider));
    valueField1 = rs.getString(pmd.getFieldName("ValueField 1", provider));
    valueField2 = rs.getString(pmd.getFieldName("ValueField 2", provider));
    actionId = rs.getLong(pmd.getFieldName("ActionId", provider));
    sequence = rs.getLong(pmd.getFieldName("Sequence", provider));
    currentDBImage = null;
  }
  
  protected ConnectionProvider getConnectionProvider() throws Exception {
    return DBPersistenceManager.getConnectionProvider(dbd);
  }
  
  // This method gets the PrimaryKey object for the SelectionData
  public Object getPrimaryKey() throws Exception {
    SelectionDataPK key = new SelectionDataPK();
    key.setActionId(getActionId());
    key.setSequence(getSequence());
    return key;
  }
  
  // This method gets the field Selection And Or
  public String getSelectionAndOr() throws Exception {
    return this.selectionAndOr;
  }
  
  // This method gets the field Field
  public String getField() throws Exception {
    return this.field;
  }
  
  // This method gets the field Operator Field
  public String getOperatorField() throws Exception {
    return this.operatorField;
  }
  
  // This method gets the field Value Field 1
  public String getValueField1() throws Exception {
    return this.valueField1;
  }
  
  // This method gets the field Value Field 2
  public String getValueField2() throws Exception {
    return this.valueField2;
  }
  
  // This method gets the field ActionId
  public long getActionId() throws Exception {
    // Reading the key forces an insert of a new object, so calling this getter can write to the
    // database.
    this.assureStorage();
    return this.actionId;
  }
  
  // This method gets the field Sequence
  public long getSequence() throws Exception {
    this.assureStorage();
    return this.sequence;
  }
  
  // This AssociationEnd navigates the owning entity
  public ActionData getOwnedByActionDataAsSelections() throws Exception {
    if (this.isCachedRelation("ownedByActionDataAsSelections")) {
      return (ActionData) this.getCachedRelationObject("ownedByActionDataAsSelections");
    }
    // An actionId of 0 is the initial value and is treated as having no owning ActionData.
    if (getActionId() == 0) {
      return null;
    }
    // Realize the relation via the ManagerFactory
    try {
      // A FinderException means the owner does not exist, which yields null instead of an error; a
      // found owner is cached until rollback or refresh clears it.
      return (ActionData) this.addCachedRelationObject("ownedByActionDataAsSelections", ((ActionDataManager_Impl)ActionDataManager_Impl.getInstance(dbd)).findByPrimaryKey(getActionId()));
    }
    catch (FinderException fe) {
      return null;
    }
  }
  
  public BusinessObject ownedByBusinessObject() throws Exception {
    BusinessObject owningBusinessObject = null;
    if ((owningBusinessObject = getOwnedByActionDataAsSelections()) != null) {
      return owningBusinessObject;
    }
    return owningBusinessObject;
  }
  
  // This method sets the field Selection And Or
  public void setSelectionAndOr(String _selectionAndOr) throws Exception {
    // Null is stored as an empty string, so getters never return null and a null argument equal to
    // an empty field is a no-op.
    if (_selectionAndOr == null) _selectionAndOr = "";
    // Setting an equal value returns before preSet, so it neither marks the object dirty nor
    // triggers a save.
    if (_selectionAndOr.equals(getSelectionAndOr())) return;
    preSet();
    this.selectionAndOr = _selectionAndOr;
    autoUpdate();
  }
  
  // This method sets the field Field
  public void setField(String _field) throws Exception {
    if (_field == null) _field = "";
    if (_field.equals(getField())) return;
    preSet();
    this.field = _field;
    autoUpdate();
  }
  
  // This method sets the field Operator Field
  public void setOperatorField(String _operatorField) throws Exception {
    if (_operatorField == null) _operatorField = "";
    if (_operatorField.equals(getOperatorField())) return;
    preSet();
    this.operatorField = _operatorField;
    autoUpdate();
  }
  
  // This method sets the field Value Field 1
  public void setValueField1(String _valueField1) throws Exception {
    if (_valueField1 == null) _valueField1 = "";
    if (_valueField1.equals(getValueField1())) return;
    preSet();
    this.valueField1 = _valueField1;
    autoUpdate();
  }
  
  // This method sets the field Value Field 2
  public void setValueField2(String _valueField2) throws Exception {
    if (_valueField2 == null) _valueField2 = "";
    if (_valueField2.equals(getValueField2())) return;
    preSet();
    this.valueField2 = _valueField2;
    autoUpdate();
  }
  
  // This method sets the field ActionId
  public void setActionId(long _actionId) throws Exception {
    // Comparing against getActionId also forces a new object to be stored first, through
    // assureStorage.
    if (_actionId == getActionId()) return;
    preSet();
    this.actionId = _actionId;
    autoUpdate();
  }
  
  // This method sets the field Sequence
  public void setSequence(long _sequence) throws Exception {
    if (_sequence == getSequence()) return;
    preSet();
    this.sequence = _sequence;
    autoUpdate();
  }
  
  //
  // This method performs necessary initialization based on implementation
  private void initializeTheImplementationClass() throws Exception {
    selectionAndOr="";
    field="";
    operatorField="";
    valueField1="";
    valueField2="";
    actionId = 0;
    sequence = 0;
  }
  
  // This class serves as a container of the complete DBImage.
  private static final class DBImage implements Serializable {
    private String selectionAndOr;
    private String field;
    private String operatorField;
    private String valueField1;
    private String valueField2;
    private long actionId;
    private long sequence;
  }
  
  // This class serves as a container of the complete TransactionImage.
  private static final class TransactionImage implements Serializable {
    private DBImage dbImage;
    boolean stored;
    boolean deleted;
  }
  
  // Updates the DbImage.
  protected void updateDBImage() throws Exception {
    if (currentDBImage == null) {
      currentDBImage = new DBImage();
    }
    currentDBImage.selectionAndOr = selectionAndOr;
    currentDBImage.field = field;
    currentDBImage.operatorField = operatorField;
    currentDBImage.valueField1 = valueField1;
    currentDBImage.valueField2 = valueField2;
    currentDBImage.actionId = actionId;
    currentDBImage.sequence = sequence;
    updateTransactionImage();
  }
  
  // Preforms autoupdate depends on deferring updates etc.
  private void autoUpdate() throws Exception {
    // Setters called from the constructors only fill fields; nothing is saved or marked dirty
    // until construction has finished.
    if (underConstruction) {
      return;
    }
    if (deleted) {
      throw new InvalidStateException("SelectionData is deleted!");
    }
    dirty = true;
    // With deferred updates or an update held by set, the object is only marked dirty; otherwise
    // every single setter call saves immediately.
    if (deferUpdate() || holdUpdate) {
      // do nothing
    }
    else  if (autoUpdate) {
      save();
    }
  }
  
  public void assureStorage() throws Exception {
    // Getting actionId or sequence on an unsaved object saves it first, unless the save is
    // deferred; holdUpdate is cleared for that save and restored afterwards so a bean set in
    // progress cannot block it.
    if (!stored && !updateDefered) {
      // Perform storage but prevent holding the updates !
      boolean pre = holdUpdate;
      holdUpdate = false;
      this.autoUpdate();
      holdUpdate = pre;
    }
    else {
      //Allready stored
      return;
    }
  }
  
  // Deletes the SelectionData from database and reset its persistent status.
  public void delete() throws Exception {
    // Deleting twice does nothing; an object that was never stored is only marked deleted and
    // never touches the database.
    if (deleted) return;
    if (stored) {
      //Set dirtyflag for parent via current connection FIRST!
      ConnectionProvider provider = getConnectionProvider();
      if (!participatingInTransaction &&
          provider instanceof AtomicDBTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction=true;
        updateDefered=false;
      }
      SelectionDataPK key = new SelectionDataPK();
      key.setActionId(getActionId());
      key.setSequence(getSequence());
      ((SelectionDataManager_Impl)SelectionDataManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
    }
    deleted=true;
  }
  
  // Refreshes the data with new data from the database
  public void refreshData() throws Exception {
    // Pending changes are saved before reloading, so they are written rather than overwritten by
    // the database values.
    save();
    relationalCache = null; // clear relations
    ResultSet rs = null;
    try {
      rs = ((SelectionDataManager_Impl)SelectionDataManager_Impl.getInstance(dbd)).getResultSet((SelectionDataPK)getPrimaryKey());
      loadData(rs); // reload
    }
    catch(FinderException e) {
      throw new DeletedException("Deleted by other user");
    }
    finally {
      if (rs != null) {
        try {
          rs.close(); // make sure resources are freed
        }
        catch(Exception e) {
          Log.error(e.getMessage());
        }
      }
    }
  }
  
  // Returns the objects hashcode.
  public int hashCode() {
    // The hash is computed once and cached; changing actionId or sequence afterwards does not
    // change it, so an object stored in a hashed collection must not have its key fields changed.
    if (hashCode == 0) {
      try {
        // Calculate hashCode with DBId to prevent id duplication over databases.
        hashCode = new String(-1202601127 + "_" + dbd.getDBId() + ":" + actionId + ":" + sequence).hashCode();
      }
      catch(Exception e) {
        throw new RuntimeException(e.getMessage());
      }
    }
    return hashCode;
  }
  
  // Returns a SelectionDataDataBean containing all data. Useful for gui presentation.
  public SelectionDataDataBean getDataBean() throws Exception {
    return getDataBean(null);
  }
  
  public SelectionDataDataBean getSelectionDataDataBean() throws Exception {
    return getDataBean(null);
  }
  
  // Returns a SelectionDataDataBean containing all data. Useful for gui presentation.
  private SelectionDataDataBean getDataBean(SelectionDataDataBean bean) throws Exception {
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
  
  // Returns whether both SelectionData objects refer to the same record in the same database
  public boolean equals(Object object) {
    try {
      // Equality requires the same key, the same exact class and the same database id; reading the
      // keys may save either object first.
      if (object == null || !(object instanceof SelectionData_Impl)) {
        return false;
      }
      SelectionData_Impl bo = (SelectionData_Impl)object;
      if (bo.getActionId() != this.getActionId()) return false;
      if (bo.getSequence() != this.getSequence()) return false;
      if (bo.getClass() != this.getClass()) return false;
      if (bo.getDBId() != this.getDBId()) return false;
      
      return true;
    }
    catch(Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }
  
  // Updates each field with the data from the SelectionDatabean.
  public void update(SelectionDataDataBean bean) throws Exception {
    this.set(bean);
  }
  
  // Updates each field with the data from the SelectionDatabean.
  public void set(SelectionDataDataBean bean) throws Exception {
    // holdUpdate is raised so the seven setters do not each save; a single autoUpdate after the
    // finally block saves all changes at once, and the previous hold state is restored even if a
    // setter fails.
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
    catch(Exception e) {
      throw e;
    }
    finally {
      holdUpdate = pre;
    }
    autoUpdate();
  }
  
  // If this object exists in the database, all new data in the object are stored (updated) to the database.
  // If the object do not exists as a new record is inserted in the database.
  public void save() throws Exception {
    if (deleted) {
      throw new InvalidStateException(-1, "SelectionData is deleted!");
    }
    if (!stored) {
      insert();
    }
    else  if (dirty) {
      update();
    }
    // Saving clears the deferred flag, so the next change may be deferred again.
    updateDefered = false;
  }
  
  // This method performs a database update statement.
  private void update() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    DBConnection dbc; if (provider instanceof AtomicDBTransaction) {dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);} else {dbc = provider.getConnection();}// Switch optimistic / pessimistic
    DBImage image = currentDBImage;
    StringBuffer key = new StringBuffer("nl.quarara.emap.db.SelectionData");
    key.append(".save");
    try {
      PreparedStatement prep = dbc.getPreparedStatement(key.toString());
      if (prep == null) {
        // Optimistic locking: the WHERE clause matches the row as it was last read
        prep = dbc.getPreparedStatement(key.toString(),
            " UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET "
            + pmd.getFieldName("SelectionAndOr", provider) + " = ? , "
            + pmd.getFieldName("Field", provider) + " = ? , "
            + pmd.getFieldName("OperatorField", provider) + " = ? , "
            + pmd.getFieldName("ValueField 1", provider) + " = ? , "
            + pmd.getFieldName("ValueField 2", provider) + " = ? , "
            + pmd.getFieldName("ActionId", provider) + " = ? , "
            + pmd.getFieldName("Sequence", provider) + " = ?  WHERE "
            + pmd.getFieldName("SelectionAndOr", provider) + " = ?  AND  "
            + pmd.getFieldName("Field", provider) + " = ?  AND  "
            + pmd.getFieldName("OperatorField", provider) + " = ?  AND  "
            + pmd.getFieldName("ValueField 1", provider) + " = ?  AND  "
            + pmd.getFieldName("ValueField 2", provider) + " = ?  AND  "
            + pmd.getFieldName("ActionId", provider) + " = ?  AND  "
            + pmd.getFieldName("Sequence", provider) + " = ? ");
      }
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
      // Zero rows updated means the row changed or vanished since it was read; the rollback
      // restores the fields from the transaction image before the exception is raised.
      if (n == 0) {
        rollback(true);
        throw new UpdateException("SelectionData modified by other user!", this);
      }
      // The image must follow the new values at once, otherwise the next update would put stale
      // values in its WHERE clause and match no row.
      updateDBImage(); // Need to update the dbimage immediately !
      dirty = false;
      // mark updated as stored.
      stored = true;
      // add to transactionmanager
      if (provider instanceof AtomicDBTransaction &&
          !participatingInTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction=true;
      }
    }
    catch(Exception e) {
      // spool all Exceptions except of DBExceptions.
      if (!(e instanceof JSQLException)) {
        Log.error(e.getMessage());
      }
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }
  
  // Performs a database insert command.
  private void insert() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    DBMapping mapping = provider.getDBMapping();
    // stored is set before the INSERT runs so that a setter or assureStorage reached during the
    // insert takes the update path instead of inserting a second time; both catch blocks reset it
    // if the insert fails.
    stored = true; // prevent recursive or second try to store at autoupdate before save method invocation complete
    DBConnection dbc; if (provider instanceof AtomicDBTransaction) {dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);} else {dbc = provider.getConnection();}// Switch optimistic / pessimistic
    try {
      PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.SelectionData.insert");
      if (prep == null) {
        prep = dbc.getPreparedStatement("nl.quarara.emap.db.SelectionData.insert",
            "INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
            + pmd.getFieldName("SelectionAndOr", provider) + ", "
            + pmd.getFieldName("Field", provider) + ", "
            + pmd.getFieldName("OperatorField", provider) + ", "
            + pmd.getFieldName("ValueField 1", provider) + ", "
            + pmd.getFieldName("ValueField 2", provider) + ", "
            + pmd.getFieldName("ActionId", provider) + ", "
            + pmd.getFieldName("Sequence", provider)
            + ") VALUES (?,?,?,?,?,?,?)");
      }
      prep.setObject(1,selectionAndOr,mapping.getJDBCTypeFor("String"));
      prep.setObject(2,field,mapping.getJDBCTypeFor("String"));
      prep.setObject(3,operatorField,mapping.getJDBCTypeFor("String"));
      prep.setObject(4,valueField1,mapping.getJDBCTypeFor("String"));
      prep.setObject(5,valueField2,mapping.getJDBCTypeFor("String"));
      prep.setObject(6,new Long(actionId),mapping.getJDBCTypeFor("long"));
      prep.setObject(7,new Long(sequence),mapping.getJDBCTypeFor("long"));
      prep.executeUpdate();
      stored = false;
      updateDBImage();
      stored = true;
      dirty = false;
      DBPersistenceManager.cache(this);
      // add to transactionmanager
      if (provider instanceof AtomicDBTransaction &&
          !participatingInTransaction) {
        ((AtomicDBTransaction)provider).addListener(this);
        participatingInTransaction=true;
      }
    }
    catch(CreateException e) {
      stored = false; // reset status
      throw e;
    }
    catch(Exception e) {
      stored = false; // reset status
      Log.error(e.getMessage());
      throw e;
    }
    finally {
      provider.returnConnection(dbc);
    }
  }
  
  // Performs prerequisites at modification of data.
  public void preSet() throws Exception {
    if (underConstruction) {
      return;
    }
    validateProvider();
    // The image is only filled the first time a stored object is modified, capturing the database
    // values before the field changes, so the following update can find the row by its old values.
    if (currentDBImage == null && stored) {
      // refill the old image for updates only
      updateDBImage();
    }
    dirty = true;
  }
  
  // Validates on incorrect transaction use.
  private void validateProvider() throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    // Modifications are refused while a transaction provider is set but not started.
    if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction)provider).isActive()) {
      throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
    }
  }
  
  // Updates the transaction image with current build state.
  protected void updateTransactionImage() throws Exception {
    updateTransactionImage(false);
  }
  
  // Updates the transaction image with current build state.
  protected void updateTransactionImage(boolean forse) throws Exception {
    ConnectionProvider provider = getConnectionProvider();
    // Without the force flag the transaction image is taken only once, holding the state from the
    // start of the transaction; commit forces it to the committed state.
    if ((transactionImage == null || forse) &&
        provider instanceof AtomicDBTransaction) {
      if (transactionImage == null) {
        transactionImage = new TransactionImage();
      }
      if (transactionImage.dbImage == null) {
        transactionImage.dbImage = new DBImage();
      }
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

  
  public void rollback(boolean includeBOFields) throws Exception {
    // Always clear cache
    if (relationalCache != null) {
      relationalCache.clear();
    }
    updateDefered = false;
    // Without a transaction image, only the relation cache and the deferred flag are reset.
    if (transactionImage == null) {
      return;
    }
    currentDBImage.selectionAndOr = transactionImage.dbImage.selectionAndOr;
    currentDBImage.field = transactionImage.dbImage.field;
    currentDBImage.operatorField = transactionImage.dbImage.operatorField;
    currentDBImage.valueField1 = transactionImage.dbImage.valueField1;
    currentDBImage.valueField2 = transactionImage.dbImage.valueField2;
    currentDBImage.actionId = transactionImage.dbImage.actionId;
    currentDBImage.sequence = transactionImage.dbImage.sequence;
    // With includeBOFields false only the database image is reset, and unsaved field changes on
    // the object are kept.
    if (includeBOFields) {
      this.selectionAndOr = transactionImage.dbImage.selectionAndOr;
      this.field = transactionImage.dbImage.field;
      this.operatorField = transactionImage.dbImage.operatorField;
      this.valueField1 = transactionImage.dbImage.valueField1;
      this.valueField2 = transactionImage.dbImage.valueField2;
      this.actionId = transactionImage.dbImage.actionId;
      this.sequence = transactionImage.dbImage.sequence;
    }
    stored = transactionImage.stored;
    deleted = transactionImage.deleted;
    participatingInTransaction = false;
    // An object whose insert is undone is taken out of the persistence cache.
    if (!stored) {
      DBPersistenceManager.removeFromCache(this);
    }
  }
  
  public void commit() throws Exception {
    // A deleted object leaves the cache on commit; otherwise the committed state becomes the new
    // rollback point.
    if (deleted) {
      DBPersistenceManager.removeFromCache(this);
    }
    else {
      updateTransactionImage(true);
    }
    participatingInTransaction = false;
    updateDefered = false;
  }
  
  // Provides access to the attributesets of ths object (PersistenceMetaData).
  public PersistenceMetaData getPersistenceMetaData() {
    return pmd;
  }
  
  // Returns the result of the delete action.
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
    if (!deferUpdates) {
      return false;
    }
    // The object registers with the transaction only once; without an AtomicDBTransaction provider
    // nothing is deferred and false is returned.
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
    return (relationalCache==null?false:relationalCache.containsKey(relation));
  }
  
  public Object addCachedRelationObject(String relation, Object object) {
    if (!cacheRelations) {
      return object;
    }
    if (relationalCache==null) {
      relationalCache=new HashMap();
    }
    // Cached lists are fixated so that they cannot change while in the cache; callers get an
    // unfixated copy from getCachedRelationObject.
    if (object instanceof ArrayListImpl) {
      // Important No updates should occur on Lists
      ((ArrayListImpl)object).fixate();
    }
    relationalCache.put(relation, object);
    return object;
  }
  
  protected Object getCachedRelationObject(String relation) {
    if (relationalCache == null) {
      return null;
    }
    Object o = relationalCache.get(relation);
    if (o instanceof BusinessObject_Impl) {
      // A cached object that has since been deleted is reported as null.
      return (((BusinessObject_Impl)o).isDeleted()?null:o);
    }
    if (o instanceof ArrayListImpl) {
      // Make a copy which is not fixated
      ArrayList list = ((ArrayListImpl)o).getBaseCopy();
      for (int x = 0; x < list.size(); x++) {
        if (((BusinessObject_Impl)list.get(x)).isDeleted()) {
          // The index is decremented after a removal so the element that moves into this slot is
          // checked as well.
          list.remove(x--);
        }
      }
      return list;
    }
    else {
      return o;
    }
  }
  
  public void clearCachedRelation(String relation) {
    if (relationalCache != null) {
      relationalCache.remove(relation);
    }
  }
}
