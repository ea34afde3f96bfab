/*
 * Keeps one condition row in memory and writes it back to the database as its fields change. The
 * row is keyed by action, mapping, level and field id plus a sequence, and also holds four string
 * columns. Each change goes through preSet, which checks the transaction and snapshots the row's
 * known state, and then through autoUpdate. autoUpdate saves at once unless set() is holding
 * updates or they are deferred to the transaction. save either inserts the row or runs an
 * optimistic update whose WHERE clause matches the last known row values. Under an
 * AtomicDBTransaction the object registers itself as a listener and keeps a rollback snapshot that
 * commit refreshes and rollback restores.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;

import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.ConditionDataBean;
import nl.quarara.emap.db.ConditionPK;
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

public class Condition_Impl implements Condition,
                                BusinessObject_Impl,
                                DBTransactionListener
{
   /**
    * Application name that the no-argument constructor passes to DBData.getDefaultDBData.
    */
   private final static String APPLICATION = "emap";
   private final static PersistenceMetaData pmd = PersistenceMetaDataCondition.getInstance();
   private final static AttributeAccessor generalAccessor = new AttributeAccessor();
   protected static final boolean verbose = Log.debug();
   protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
   protected final static boolean autoUpdate = true;
   /**
    * When false, addCachedRelationObject hands objects back without storing them, so each relation
    * lookup queries again.
    */
   protected final static boolean cacheRelations = DBConfig.getCacheObjectRelations();
   /**
    * When true and the provider is an AtomicDBTransaction, deferUpdate registers the object with
    * the transaction instead of letting autoUpdate save at once.
    */
   protected final static boolean deferUpdates = DBConfig.getDeferUpdates();
   /**
    * Set while the object is registered as deferred with the transaction; save, rollback, commit
    * and delete clear it. While it is set, assureStorage does not force a save.
    */
   protected boolean updateDefered;
   /**
    * Set by set() while it applies a whole bean, so the single setters mark the object dirty
    * without each saving.
    */
   protected boolean holdUpdate;
   protected boolean dirty;
   /**
    * True once a row exists or is being inserted. insert sets it before executing and resets it on
    * failure, and rollback restores it from the transaction image.
    */
   protected boolean stored;
   protected boolean deleted;
   /**
    * While true, preSet and autoUpdate return at once, so constructors can fill fields without
    * saving or checking the transaction.
    */
   protected boolean underConstruction;
   /**
    * Keeps the object from registering with the same AtomicDBTransaction more than once; commit
    * and rollback clear it.
    */
   protected boolean participatingInTransaction;
   /**
    * Cached result of hashCode; zero means not yet computed.
    */
   protected int hashCode;
   /**
    * Maps relation names to looked-up objects; transient, so it is not serialized with the object.
    */
   protected transient HashMap relationalCache;
   /**
    * Rollback point holding the DB image and the stored/deleted flags from transaction start or
    * the last commit.
    */
   private TransactionImage transactionImage;
   /**
    * Column values as last read from or written to the row; update matches them in its WHERE
    * clause to detect changes by others. Stays null until a save, a load into an existing image,
    * preSet on a stored object, or delete fills it.
    */
   private DBImage currentDBImage;
   protected DBData dbd;
   protected long actionId;
   protected long mappingId;
   protected long levelId;
   protected long fieldId;
   protected long sequence;
   protected String conditionIncludeExclude;
   protected String field;
   protected String operatorField;
   protected String valueField;
   
   
   protected Condition_Impl() throws Exception
   {
      this(DBData.getDefaultDBData(APPLICATION));
   }
   
   protected Condition_Impl(DBData _dbd) throws Exception
   {
      dbd = _dbd;
      initializeTheImplementationClass();
   }


   /**
    * Sets the five key fields with underConstruction raised, so nothing is saved here and the
    * object stays unstored until a later key getter, setter or save. The finally clears the flag
    * even if a setter throws.
    */
   protected Condition_Impl(DBData _dbd, long _actionId, long _mappingId, long _levelId, long _fieldId, long _sequence) throws Exception
   {
      dbd = _dbd;
      initializeTheImplementationClass();
      try
      {
         underConstruction = true;
         setActionId(_actionId);
         setMappingId(_mappingId);
         setLevelId(_levelId);
         setFieldId(_fieldId);
         setSequence(_sequence);
      }
      finally
      {
         underConstruction = false;
      }
   }


   protected Condition_Impl(DBData _dbd, ConditionDataBean bean) throws Exception
   {
      dbd = _dbd;
      
      // The exact class name is compared, so a subclass of ConditionDataBean is rejected too.
      if (!bean.getClass().getName().equals("nl.quarara.emap.db.ConditionDataBean"))
         throw new IllegalArgumentException("JSQL: Tried to instantiate Condition with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.ConditionDataBean instead !");
         
      initializeTheImplementationClass();

      try
      {
         underConstruction = true;
         setActionId(bean.getActionId());
         setMappingId(bean.getMappingId());
         setLevelId(bean.getLevelId());
         setFieldId(bean.getFieldId());
         setSequence(bean.getSequence());
         setConditionIncludeExclude(bean.getConditionIncludeExclude());
         setField(bean.getField());
         setOperatorField(bean.getOperatorField());
         setValueField(bean.getValueField());
      }
      finally
      {
         underConstruction = false;
      }
   }


   /**
    * Builds an object for an existing row: the fields come from the current row of rs and stored
    * is set, while currentDBImage stays null until preSet or delete captures it.
    */
   public Condition_Impl(DBData _dbd, java.sql.ResultSet rs) throws Exception
   {
      dbd = _dbd;
      loadData(rs); 
      stored = true;
   }


   /**
    * Reads columns by names resolved per provider. An existing currentDBImage is refreshed to the
    * loaded values; otherwise the next preSet captures them.
    */
   public void loadData(java.sql.ResultSet rs) throws Exception
   { 
      // Resets every field to its default before the columns overwrite them.
      initializeTheImplementationClass();

      ConnectionProvider provider = getConnectionProvider();
      actionId = rs.getLong(pmd.getFieldName("ActionId",provider));
      mappingId = rs.getLong(pmd.getFieldName("MappingId",provider));
      levelId = rs.getLong(pmd.getFieldName("LevelId",provider));
      fieldId = rs.getLong(pmd.getFieldName("FieldId",provider));
      sequence = rs.getLong(pmd.getFieldName("Sequence",provider));
      conditionIncludeExclude = rs.getString(pmd.getFieldName("ConditionIncludeExclude",provider));
      field = rs.getString(pmd.getFieldName("Field",provider));
      operatorField = rs.getString(pmd.getFieldName("OperatorField",provider));
      valueField = rs.getString(pmd.getFieldName("ValueField",provider));
      // Only an existing image is refreshed; refreshing it also takes the first transaction
      // snapshot if none exists yet.
      if (currentDBImage != null)
         updateDBImage();
   }
   
   /**
    * Looked up again on each call rather than kept in a field.
    */
   protected ConnectionProvider getConnectionProvider() throws Exception
   {
      return DBPersistenceManager.getConnectionProvider(dbd);
   }


   /**
    * Builds the key through the getters, so for an unsaved object it can trigger the insert done
    * by assureStorage.
    */
   public Object getPrimaryKey() throws Exception
   {
      ConditionPK key = new ConditionPK();
      key.setActionId(getActionId());
      key.setMappingId(getMappingId());
      key.setLevelId(getLevelId());
      key.setFieldId(getFieldId());
      key.setSequence(getSequence());
      return key;
   }


   /**
    * Key getters call assureStorage first. On an object that is neither stored nor deferred, this
    * marks it dirty and, unless updates are deferred, inserts it. During construction autoUpdate
    * returns early, so nothing happens.
    */
   public long getActionId() throws Exception
   {
      assureStorage();
      return actionId;
   }


   public long getMappingId() throws Exception
   {
      assureStorage();
      return mappingId;
   }


   public long getLevelId() throws Exception
   {
      assureStorage();
      return levelId;
   }


   public long getFieldId() throws Exception
   {
      assureStorage();
      return fieldId;
   }


   public long getSequence() throws Exception
   {
      assureStorage();
      return sequence;
   }


   /**
    * Unlike the key getters, the string getters return the field without calling assureStorage.
    */
   public String getConditionIncludeExclude() throws Exception
   {
      return conditionIncludeExclude;
   }


   public String getField() throws Exception
   {
      return field;
   }


   public String getOperatorField() throws Exception
   {
      return operatorField;
   }


   public String getValueField() throws Exception
   {
      return valueField;
   }


   /**
    * Finds the owning Mapping by the first four key parts; sequence is not part of the Mapping
    * key. A missing row returns null and is not cached, so the next call queries again. A cached
    * Mapping that has since been deleted comes back from the cache as null, without a new lookup.
    */
   public Mapping getOwnedByMappingAsCondition() throws Exception
   {
      if (isCachedRelation("ownedByMappingAsCondition"))
         return (Mapping) getCachedRelationObject("ownedByMappingAsCondition");

      MappingPK primaryKey = new MappingPK();
      primaryKey.setActionId(getActionId());
      primaryKey.setMappingId(getMappingId());
      primaryKey.setLevelId(getLevelId());
      primaryKey.setFieldId(getFieldId());
      try
      {
         return (Mapping) addCachedRelationObject("ownedByMappingAsCondition",((MappingManager_Impl)MappingManager_Impl.getInstance(dbd)).findByPrimaryKey(primaryKey));
      }
      catch(FinderException fe)
      {
         return null;
      }
   }


   /**
    * Returns the owning Mapping, or null when none is found.
    */
   public BusinessObject ownedByBusinessObject() throws Exception
   {
      BusinessObject owningBusinessObject = null;


      if ((owningBusinessObject = getOwnedByMappingAsCondition()) != null)
         return owningBusinessObject;
         
      return owningBusinessObject;
   }


   /**
    * Setters compare with the current value first, so an unchanged value is neither marked dirty
    * nor saved, apart from what the key getter's assureStorage does. Otherwise preSet snapshots
    * the row state before the field changes, and autoUpdate may save it at once.
    */
   public void setActionId(long _actionId) throws Exception
   {
      if (_actionId == getActionId()) return;
      preSet();
      actionId = _actionId;
      autoUpdate();
   }


   public void setMappingId(long _mappingId) throws Exception
   {
      if (_mappingId == getMappingId()) return;
      preSet();
      mappingId = _mappingId;
      autoUpdate();
   }


   public void setLevelId(long _levelId) throws Exception
   {
      if (_levelId == getLevelId()) return;
      preSet();
      levelId = _levelId;
      autoUpdate();
   }


   public void setFieldId(long _fieldId) throws Exception
   {
      if (_fieldId == getFieldId()) return;
      preSet();
      fieldId = _fieldId;
      autoUpdate();
   }


   public void setSequence(long _sequence) throws Exception
   {
      if (_sequence == getSequence()) return;
      preSet();
      sequence = _sequence;
      autoUpdate();
   }


   /**
    * Null becomes the empty string, so these fields are never set to null through a setter, and
    * equals needs no null check.
    */
   public void setConditionIncludeExclude(String _conditionIncludeExclude) throws Exception
   {
      if (_conditionIncludeExclude == null) 
         _conditionIncludeExclude = "";
      if (_conditionIncludeExclude.equals(getConditionIncludeExclude()))
         return;
      preSet();
      conditionIncludeExclude = _conditionIncludeExclude;
      autoUpdate();
   }


   public void setField(String _field) throws Exception
   {
      if (_field == null) 
         _field = "";
      if (_field.equals(getField()))
         return;
      preSet();
      field = _field;
      autoUpdate();
   }


   public void setOperatorField(String _operatorField) throws Exception
   {
      if (_operatorField == null) 
         _operatorField = "";
      if (_operatorField.equals(getOperatorField()))
         return;
      preSet();
      operatorField = _operatorField;
      autoUpdate();
   }


   public void setValueField(String _valueField) throws Exception
   {
      if (_valueField == null) 
         _valueField = "";
      if (_valueField.equals(getValueField()))
         return;
      preSet();
      valueField = _valueField;
      autoUpdate();
   }


   /**
    * Defaults are zero keys and empty strings, which matches what the string setters store for
    * null.
    */
   private void initializeTheImplementationClass() throws Exception
   {
      actionId = 0;
      mappingId = 0;
      levelId = 0;
      fieldId = 0;
      sequence = 0;
      conditionIncludeExclude = "";
      field = "";
      operatorField = "";
      valueField = "";
   }


   /**
    * Copies the in-memory fields into currentDBImage, creating it on first use, to record them as
    * the row's state. Callers do this after a successful insert or update, on load, and before the
    * first change of a stored object.
    */
   protected void updateDBImage() throws Exception
   {
      if (currentDBImage == null)
         currentDBImage = new DBImage();

      currentDBImage.actionId = actionId;
      currentDBImage.mappingId = mappingId;
      currentDBImage.levelId = levelId;
      currentDBImage.fieldId = fieldId;
      currentDBImage.sequence = sequence;
      currentDBImage.conditionIncludeExclude = conditionIncludeExclude;
      currentDBImage.field = field;
      currentDBImage.operatorField = operatorField;
      currentDBImage.valueField = valueField;

      // The transaction image is only filled here when none exists yet, so it keeps the state from
      // the start of the transaction.
      updateTransactionImage();
   }


   /**
    * Runs after every change. Construction is checked before the deleted flag, so constructors
    * never throw here. Example: with deferUpdates false and holdUpdate false, setField("x") on a
    * stored object ends in save() and an UPDATE at once.
    */
   private void autoUpdate() throws Exception
   {
      if (underConstruction)
         return;

      if (deleted)
         throw new InvalidStateException("Condition is deleted!");
      
      dirty = true;
      if (!deferUpdate() && !holdUpdate)
         save();
   }


   /**
    * Makes sure a new object gets a row. holdUpdate is cleared only around this autoUpdate, so
    * set() cannot postpone the insert, and is then restored. Stored or deferred objects skip this
    * step.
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


   /**
    * Deleting an unstored object only sets the flag. For a stored one, the image is captured and
    * the object registers with an AtomicDBTransaction before the row is removed, so a rollback can
    * restore stored and deleted from the transaction image.
    */
   public void delete() throws Exception
   {
      if (deleted)
         return;
      
      if (stored)
      {                                                 
         ConnectionProvider provider = getConnectionProvider();
         if (!participatingInTransaction && provider instanceof AtomicDBTransaction)
         {
            if (currentDBImage == null)
               updateDBImage();
            ((AtomicDBTransaction) provider).addListener(this); 
            participatingInTransaction = true;
            updateDefered = false;
         }

         
         ConditionPK key = new ConditionPK();
         key.setActionId(getActionId());
         key.setMappingId(getMappingId());
         key.setLevelId(getLevelId());
         key.setFieldId(getFieldId());
         key.setSequence(getSequence());
         ((ConditionManager_Impl)ConditionManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
      }
      // Set after the removal, so a failing removeByPrimaryKey leaves the object usable. From then
      // on save and every change throw InvalidStateException.
      deleted = true; 
   }


   /**
    * Writes pending changes first so they are not lost, drops cached relations, then reloads all
    * columns by primary key. A row that no longer exists is reported as DeletedException.
    */
   public void refreshData() throws Exception
   {
      save();
      
      relationalCache = null;
      
      java.sql.ResultSet rs = null;
      try
      {
         rs = ((ConditionManager_Impl)ConditionManager_Impl.getInstance(dbd)).getResultSet((ConditionPK)getPrimaryKey());
         loadData(rs);
      }
      catch(FinderException e)
      {
         throw new DeletedException("Deleted by other user");  
      }
      finally
      {
         // A close failure is only logged, so it does not replace the outcome of the load.
         if (rs != null)
            try
            {
               rs.close();
            }
            catch(Exception e)
            {
               Log.error(e.getMessage());
            }
      }
   }


   /**
    * Computed once from the database id and key fields and then cached, so changing a key field
    * afterwards leaves the hash unchanged. Key values are joined with ":" separators, so for
    * example keys 1,23 and 12,3 give different strings.
    */
   public int hashCode()
   {
      // Zero doubles as "not computed", so a key string whose hash is zero is hashed again on each
      // call.
      if (hashCode == 0)
      {
         try
         {
            hashCode = new String("254179998_" + dbd.getDBId() + ":" + actionId + ":" + mappingId + ":" + levelId + ":" + fieldId + ":" + sequence).hashCode();
         }
         catch(Exception e)
         {
            // hashCode cannot throw checked exceptions, so any failure is rethrown unchecked.
            throw new RuntimeException(e.getMessage());
         }
      }
      return hashCode;
   }


   public ConditionDataBean getDataBean() throws Exception
   {
      return getDataBean(null);
   }


   public ConditionDataBean getConditionDataBean() throws Exception
   {
      return getDataBean(null);
   }


   /**
    * Fills the given bean, or a new one when null; the key getters may insert an unsaved object
    * first.
    */
   private ConditionDataBean getDataBean(ConditionDataBean bean) throws Exception
   {
      if (bean == null)
      	bean = new ConditionDataBean();

      bean.setActionId(getActionId());
      bean.setMappingId(getMappingId());
      bean.setLevelId(getLevelId());
      bean.setFieldId(getFieldId());
      bean.setSequence(getSequence());
      bean.setConditionIncludeExclude(getConditionIncludeExclude());
      bean.setField(getField());
      bean.setOperatorField(getOperatorField());
      bean.setValueField(getValueField());
      
      return bean;
   }


   /**
    * Two objects are equal when class, the five key fields and the database id match; the string
    * columns are ignored. These are the parts hashCode hashes. Reading the keys through getters
    * can insert unsaved objects, and any exception is rethrown unchecked.
    */
   public boolean equals(Object object)
   {
      try
      {   
         if (object == null || !(object instanceof Condition_Impl))
            return false;

         Condition_Impl bo = (Condition_Impl) object;

         if (bo.getActionId() != getActionId())
            return false;
         if (bo.getMappingId() != getMappingId())
            return false;
         if (bo.getLevelId() != getLevelId())
            return false;
         if (bo.getFieldId() != getFieldId())
            return false;
         if (bo.getSequence() != getSequence())
            return false;
         if (bo.getClass() != this.getClass())
            return false;

         if (bo.getDBId() == getDBId())
            return true;
            
         return false;
      }
      catch(Exception e)
      {
         throw new RuntimeException(e.getMessage());
      }
   }


   public void update(nl.quarara.emap.db.ConditionDataBean bean) throws Exception
   {
      set(bean);
   }
   
	/**
	 * Applies all nine bean values as one change. preSet runs once up front, holdUpdate keeps the
	 * single setters from saving, and the final autoUpdate saves once. autoUpdate runs even if no
	 * value differed, so the object is marked dirty and, when not deferred, a stored object is
	 * written again. For a new object, the first key getter inside a setter can still insert it
	 * through assureStorage.
	 */
	public void set(nl.quarara.emap.db.ConditionDataBean bean) throws Exception
   {
      preSet();
      
      boolean pre = holdUpdate;
      try
      {
         holdUpdate = true;
         setActionId(bean.getActionId());
         setMappingId(bean.getMappingId());
         setLevelId(bean.getLevelId());
         setFieldId(bean.getFieldId());
         setSequence(bean.getSequence());
         setConditionIncludeExclude(bean.getConditionIncludeExclude());
         setField(bean.getField());
         setOperatorField(bean.getOperatorField());
         setValueField(bean.getValueField());
      }
      catch(Exception e)
      {
         throw e;
      }
      finally
      {
         // The previous hold state is restored in finally, so an outer holder keeps its hold even
         // when a setter throws.
         holdUpdate = pre;
      }
      autoUpdate(); 
   }


   /**
    * Inserts a never-stored object and updates a stored one only when dirty; a clean stored object
    * writes nothing.
    */
   public void save() throws Exception
   {                                          
      if(deleted)
         throw new InvalidStateException(-1,"Condition is deleted!");  
         
      if (!stored) // new, never stored
         insert();
      else if (dirty) // if dirty and not new 
         update();  
      updateDefered = false;
   }


   /**
    * Optimistic update: SET takes the nine current fields and WHERE matches all nine columns
    * against currentDBImage, so it only hits the row as last read or written here. Example: if
    * another user changed Field from "a" to "b", WHERE Field = 'a' matches no row and n is 0.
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
      // The prepared statement is looked up on the connection under this key and built only when
      // none is found.
      StringBuffer key = new StringBuffer("nl.quarara.emap.db.Condition.save");
      try
      {
         PreparedStatement prep;

         prep = dbc.getPreparedStatement(key.toString());
         if (prep == null)
         {
            StringBuilder sb = new StringBuilder();
            sb.append(" UPDATE ")
              .append(provider.getPrefix())
              .append(pmd.getTableName(provider))
              .append(" SET ")
              .append(pmd.getFieldName("ActionId", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("MappingId", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("LevelId", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("FieldId", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("Sequence", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("ConditionIncludeExclude", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("Field", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("OperatorField", provider))
              .append(" = ? ")
              .append(", ")
              .append(pmd.getFieldName("ValueField", provider))
              .append(" = ? ")
              .append(" WHERE ")
              .append(pmd.getFieldName("ActionId", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("MappingId", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("LevelId", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("FieldId", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("Sequence", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("ConditionIncludeExclude", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("Field", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("OperatorField", provider))
              .append(" = ? ")
              .append(" AND ")
              .append(" ")
              .append(pmd.getFieldName("ValueField", provider))
              .append(" = ? ");
            prep = dbc.getPreparedStatement(key.toString(),sb.toString());
         }

         // Parameters 1 to 9 are the new values in SET order and 10 to 18 the image values in
         // WHERE order; both must stay in the column order of the SQL.
         int parmIndex = 1;
         prep.setObject(parmIndex++,new Long(actionId),mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++,new Long(mappingId),mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++,new Long(levelId),mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++,new Long(fieldId),mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++,new Long(sequence),mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++,conditionIncludeExclude,mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++,field,mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++,operatorField,mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++,valueField,mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++, new Long(image.actionId), mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++, new Long(image.mappingId), mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++, new Long(image.levelId), mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++, new Long(image.fieldId), mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++, new Long(image.sequence), mapping.getJDBCTypeFor("long"));
         prep.setObject(parmIndex++, image.conditionIncludeExclude, mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++, image.field, mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++, image.operatorField, mapping.getJDBCTypeFor("String"));
         prep.setObject(parmIndex++, image.valueField, mapping.getJDBCTypeFor("String"));

         int n = prep.executeUpdate();
         // No row updated means the row changed or vanished since it was last read. rollback(true)
         // restores fields and images from the transaction image, if one exists, before the
         // exception is thrown.
         if (n == 0) 
         {
            rollback(true);
            throw new nl.quarara.jsql.exception.UpdateException("Condition modified by other user!",this);  
         }

         // The image takes the new values only after a successful update, so the next update
         // matches them.
         updateDBImage();
         dirty = false;
         stored = true;
         if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
         {
            ((AtomicDBTransaction) provider).addListener(this);
            participatingInTransaction = true;    
         }
      }
      catch (Exception e) 
      {
         // JSQLException is rethrown without logging; other exceptions are logged first.
         if (!(e instanceof JSQLException))
            Log.error(e.getMessage());
            
         throw e;
      }
      finally
      {
         // The connection is handed back whether the update succeeded or threw.
         provider.returnConnection(dbc);
      }
   }


   /**
    * stored is set before the statement runs and reset to false in both catch branches, so a
    * failed insert leaves the object new and the next save tries the insert again.
    */
   private void insert() throws Exception
   {
      ConnectionProvider provider = getConnectionProvider();
      DBMapping mapping = provider.getDBMapping();
      stored = true;
      DBConnection dbc;
      if (provider instanceof AtomicDBTransaction)
         dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
      else 
         dbc = provider.getConnection();
         
      try 
      { 
         PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.Condition.insert");
         if (prep == null)
         {
            StringBuilder sb = new StringBuilder();
            sb.append("INSERT INTO ")
              .append(provider.getPrefix())
              .append(pmd.getTableName(provider))
              .append(" ( ")
              .append(pmd.getFieldName("ActionId", provider))
              .append(", ")
              .append(pmd.getFieldName("MappingId", provider))
              .append(", ")
              .append(pmd.getFieldName("LevelId", provider))
              .append(", ")
              .append(pmd.getFieldName("FieldId", provider))
              .append(", ")
              .append(pmd.getFieldName("Sequence", provider))
              .append(", ")
              .append(pmd.getFieldName("ConditionIncludeExclude", provider))
              .append(", ")
              .append(pmd.getFieldName("Field", provider))
              .append(", ")
              .append(pmd.getFieldName("OperatorField", provider))
              .append(", ")
              .append(pmd.getFieldName("ValueField", provider))
              .append(") VALUES (?,?,?,?,?,?,?,?,?)");
            prep = dbc.getPreparedStatement("nl.quarara.emap.db.Condition.insert",sb.toString());
         }
         prep.setObject(1,new Long(actionId),mapping.getJDBCTypeFor("long"));
         prep.setObject(2,new Long(mappingId),mapping.getJDBCTypeFor("long"));
         prep.setObject(3,new Long(levelId),mapping.getJDBCTypeFor("long"));
         prep.setObject(4,new Long(fieldId),mapping.getJDBCTypeFor("long"));
         prep.setObject(5,new Long(sequence),mapping.getJDBCTypeFor("long"));
         prep.setObject(6,conditionIncludeExclude,mapping.getJDBCTypeFor("String"));
         prep.setObject(7,field,mapping.getJDBCTypeFor("String"));
         prep.setObject(8,operatorField,mapping.getJDBCTypeFor("String"));
         prep.setObject(9,valueField,mapping.getJDBCTypeFor("String"));
         prep.executeUpdate();
         updateDBImage();
         dirty = false;
         // Registers the new object in the persistence manager's cache; rollback removes it again
         // when the snapshot says it was not stored.
         DBPersistenceManager.cache(this);

         if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
         {
            ((AtomicDBTransaction) provider).addListener(this);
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
    * Called before a field changes. Throws when a transaction is set but not active. For a stored
    * object whose image is still null, the image is taken from the fields as they are now, before
    * the change, so the update's WHERE clause uses the old values.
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
      if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction) provider).isActive())
         throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
   }


   protected void updateTransactionImage() throws Exception
   {
      updateTransactionImage(false);
   }


   /**
    * Snapshots currentDBImage and the stored and deleted flags, but only under an
    * AtomicDBTransaction and only when no snapshot exists or forse is true. Without force the
    * first snapshot is kept, so later saves do not move the rollback point. currentDBImage must
    * already be set.
    */
   protected void updateTransactionImage(boolean forse) throws Exception
   {
      ConnectionProvider provider  = getConnectionProvider();
      if ((transactionImage == null || forse) &&  provider instanceof AtomicDBTransaction)
      {   
         if (transactionImage == null)
            transactionImage = new TransactionImage();

         if (transactionImage.dbImage == null)
            transactionImage.dbImage = new DBImage();

         transactionImage.dbImage.actionId = currentDBImage.actionId;
         transactionImage.dbImage.mappingId = currentDBImage.mappingId;
         transactionImage.dbImage.levelId = currentDBImage.levelId;
         transactionImage.dbImage.fieldId = currentDBImage.fieldId;
         transactionImage.dbImage.sequence = currentDBImage.sequence;
         transactionImage.dbImage.conditionIncludeExclude = currentDBImage.conditionIncludeExclude;
         transactionImage.dbImage.field = currentDBImage.field;
         transactionImage.dbImage.operatorField = currentDBImage.operatorField;
         transactionImage.dbImage.valueField = currentDBImage.valueField;
         transactionImage.stored = stored;
         transactionImage.deleted = deleted;
      }
   }


   /**
    * Returns to the snapshot in transactionImage: the DB image in every case, and the in-memory
    * fields only when includeBOFields is true. Without a snapshot, only the relation cache and the
    * deferred flag are reset.
    */
   public void rollback(boolean includeBOFields) throws Exception
   {     
      if(relationalCache != null)
         relationalCache.clear();
      updateDefered = false;
      if (transactionImage == null)
         return;
      
      currentDBImage.actionId = transactionImage.dbImage.actionId;
      currentDBImage.mappingId = transactionImage.dbImage.mappingId;
      currentDBImage.levelId = transactionImage.dbImage.levelId;
      currentDBImage.fieldId = transactionImage.dbImage.fieldId;
      currentDBImage.sequence = transactionImage.dbImage.sequence;
      currentDBImage.conditionIncludeExclude = transactionImage.dbImage.conditionIncludeExclude;
      currentDBImage.field = transactionImage.dbImage.field;
      currentDBImage.operatorField = transactionImage.dbImage.operatorField;
      currentDBImage.valueField = transactionImage.dbImage.valueField;

      if (includeBOFields)
      {
         actionId = transactionImage.dbImage.actionId;
         mappingId = transactionImage.dbImage.mappingId;
         levelId = transactionImage.dbImage.levelId;
         fieldId = transactionImage.dbImage.fieldId;
         sequence = transactionImage.dbImage.sequence;
         conditionIncludeExclude = transactionImage.dbImage.conditionIncludeExclude;
         field = transactionImage.dbImage.field;
         operatorField = transactionImage.dbImage.operatorField;
         valueField = transactionImage.dbImage.valueField;
      }
      stored = transactionImage.stored;
      deleted = transactionImage.deleted;
      participatingInTransaction = false;
      // An object whose insert is rolled back is dropped from the persistence cache that insert
      // added it to.
      if(!stored)
         DBPersistenceManager.removeFromCache(this);
   }


   /**
    * After a commit, a deleted object leaves the persistence cache. Otherwise the snapshot is
    * forced to the committed state, so a later rollback returns here.
    */
   public void commit() throws Exception
   {
      if(deleted)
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
    * Returns true when updates are deferred. With deferUpdates on and an AtomicDBTransaction
    * provider, the object registers once via setDeferedForUpdate and stays deferred until save,
    * commit, rollback or delete clears the flag. Without such a provider it returns false, and
    * autoUpdate saves at once.
    */
   protected boolean deferUpdate() throws Exception
   {
      if(!deferUpdates)
         return false;

      if(!updateDefered)
      {
         ConnectionProvider provider = getConnectionProvider();
         if(provider instanceof AtomicDBTransaction)
         {
            ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
            updateDefered = true;
         }
      }
      return updateDefered;
   }


   protected boolean isCachedRelation(String relation)
   {
      // False when no relation has been cached yet, since the map is created lazily.
      return relationalCache == null ? false : relationalCache.containsKey(relation);
   }
   

   /**
    * Stores the object only when cacheRelations is on, calling fixate on an ArrayListImpl first.
    * The object is returned either way, so callers can return the call's result directly.
    */
   public Object addCachedRelationObject(String relation, Object object)
   {
      if(!cacheRelations)
         return object;
         
      if(relationalCache == null)
         relationalCache = new HashMap();
      if(object instanceof ArrayListImpl)
         ((ArrayListImpl)object).fixate();
      relationalCache.put(relation,object);
      return object;
   }


   /**
    * Hides deleted objects: a deleted single object reads as null, and a list comes back as a base
    * copy with deleted entries removed. x-- keeps the index on the element that moved down; for
    * example, with [a, b(deleted), c], b is removed at x=1, x drops back to 0, and the loop then
    * checks c at index 1.
    */
   protected Object getCachedRelationObject(String relation)
   {
      if(relationalCache == null)
         return null;
      Object o = relationalCache.get(relation);
      if(o instanceof BusinessObject_Impl) {
         return ((BusinessObject_Impl)o).isDeleted() ? null : o;
      } else if(o instanceof ArrayListImpl) {
         ArrayList list = ((ArrayListImpl)o).getBaseCopy();
         for(int x = 0; x < list.size(); x++)
            if(((BusinessObject_Impl)list.get(x)).isDeleted())
               list.remove(x--);
         return list;
      } else  {
         return o;
      }
   }


   public void clearCachedRelation(String relation)
   {
      if(relationalCache != null)
         relationalCache.remove(relation);
   }
   
   /**
    * Column values of the row as last known to be in the database.
    */
   private final static class DBImage implements Serializable
   {
      private long actionId;
      private long mappingId;
      private long levelId;
      private long fieldId;
      private long sequence;
      private String conditionIncludeExclude;
      private String field;
      private String operatorField;
      private String valueField;
   }
   
   /**
    * Rollback point: a DB image plus the stored and deleted flags.
    */
   private static final class TransactionImage implements Serializable
   {
      private DBImage dbImage;
      boolean stored;
      boolean deleted;
   }
}
