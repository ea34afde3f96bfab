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

/**
 * Implementation class for Condition  
 */
public class Condition_Impl implements Condition,
	BusinessObject_Impl, DBTransactionListener {

	/**
	 * General properties
	 */
	// DatabaseMetaData
	private static final String APPLICATION = "emap";
	private static final PersistenceMetaData pmd = PersistenceMetaDataCondition.getInstance();

	private static final AttributeAccessor generalAccessor = new AttributeAccessor();

	protected static final boolean verbose = Log.debug();
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	protected static final boolean autoUpdate = true ;
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();


	/**
	 * Low level variables
	 */
	// State monitors
	protected boolean updateDefered ;
	protected boolean holdUpdate ;
	protected boolean dirty ;
	protected boolean stored ;
	protected boolean deleted ;
	protected boolean underConstruction ;
	protected boolean participatingInTransaction;
	protected int hashCode ;

	// Relational cache
	protected transient HashMap relationalCache;

	// Transaction image
	private TransactionImage transactionImage ;
	// DBImage
	private DBImage currentDBImage ;

	/**
	 * DBAttributes
	 */
	// Associated tables
	protected DBData dbd ;

	/**
	 * Object attributes with relational and statistics mapping
	 */
	protected long actionId;
	protected long mappingId;
	protected long levelId;
	protected long fieldId;
	protected long sequence;
	protected String conditionIncludeExclude;
	protected String field;
	protected String operatorField;
	protected String valueField;
	




	protected Condition_Impl() throws Exception {

		// Set default DBData object
		this(DBData.getDefaultDBData(APPLICATION));

	}
	
	protected Condition_Impl(DBData _dbd) throws Exception {

		// Set DBData object
		dbd = _dbd ;

		// Create new object
		initializeTheImplementationClass();

	}
	
	protected Condition_Impl(DBData _dbd, long _actionId, long _mappingId, long _levelId, long _fieldId, long _sequence) throws Exception {

		// Set DBData object
		dbd = _dbd ;
	
		// Create new object
		initializeTheImplementationClass();

		try {

			// Set temporally flag to suspress updates during construction
			underConstruction = true ;

			// Set constructor arguments
			setActionId(_actionId);
			setMappingId(_mappingId);
			setLevelId(_levelId);
			setFieldId(_fieldId);
			setSequence(_sequence);

		} finally {
			// Set flag not under construction
			underConstruction = false ;
		}

	}
	
	protected Condition_Impl(DBData _dbd, ConditionDataBean bean) throws Exception {

		// Set DBData object
		dbd = _dbd ;

		// Compares by exact class name, so subclasses of the data bean are rejected as well.
		if (!bean.getClass().getName().equals("nl.quarara.emap.db.ConditionDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Condition with "  + bean.getClass().getName() + "!! Use nl.quarara.emap.db.ConditionDataBean instead !");

		// Create new object
		initializeTheImplementationClass();

		try {

			// Set temporally flag to suspress updates during construction
			underConstruction = true ;

			// Set constructor arguments
			setActionId(bean.getActionId());
			setMappingId(bean.getMappingId());
			setLevelId(bean.getLevelId());
			setFieldId(bean.getFieldId());
			setSequence(bean.getSequence());
			setConditionIncludeExclude(bean.getConditionIncludeExclude());
			setField(bean.getField());
			setOperatorField(bean.getOperatorField());
			setValueField(bean.getValueField());

		} finally {
			// Set flag not under construction
			underConstruction = false ;
		}

	}
	
	public Condition_Impl(DBData _dbd, ResultSet rs) throws Exception {
		// Set DBData object
		dbd = _dbd ;

		// load data from ResultSet
		loadData(rs);

		// Set stored flag
		this.stored = true;
	}

	/**
	 * Goal: Load object from ResultSet
	 * @param rs The source
	 */
	public void loadData(ResultSet rs) throws Exception {
		initializeTheImplementationClass();

		ConnectionProvider provider = getConnectionProvider();

		/*
		 * Load table attributes
		 */
			
				// ActionId member
			actionId = rs.getLong(pmd.getFieldName("ActionId", provider));
			
				// MappingId member
			mappingId = rs.getLong(pmd.getFieldName("MappingId", provider));
			
				// LevelId member
			levelId = rs.getLong(pmd.getFieldName("LevelId", provider));
			
				// FieldId member
			fieldId = rs.getLong(pmd.getFieldName("FieldId", provider));
			
				// Sequence member
			sequence = rs.getLong(pmd.getFieldName("Sequence", provider));
			
				// ConditionIncludeExclude member
			conditionIncludeExclude = rs.getString(pmd.getFieldName("ConditionIncludeExclude", provider));
			
				// Field member
			field = rs.getString(pmd.getFieldName("Field", provider));
			
				// OperatorField member
			operatorField = rs.getString(pmd.getFieldName("OperatorField", provider));
			
				// ValueField member
			valueField = rs.getString(pmd.getFieldName("ValueField", provider));
			
			

			// Reset DBImage
			currentDBImage = null ;

	}

	protected ConnectionProvider getConnectionProvider() throws Exception {

		return DBPersistenceManager.getConnectionProvider(dbd);

	}

	/**
	 * Goal: Builds the primary key from the properties
	 * @return The primary key
	 */
	@Override
	public Object getPrimaryKey() throws Exception {

		ConditionPK primaryKey = new nl.quarara.emap.db.ConditionPK();
		primaryKey.setActionId(this.getActionId());
		primaryKey.setMappingId(this.getMappingId());
		primaryKey.setLevelId(this.getLevelId());
		primaryKey.setFieldId(this.getFieldId());
		primaryKey.setSequence(this.getSequence());
		return primaryKey ;
	
	}

	/**
	 * Goal: Gets the actionId from the object
	 * @return The actionId
	 */
	@Override
	public long getActionId() throws Exception {

		// May insert the object first; see assureStorage.
		assureStorage();
		return actionId;

	}

	/**
	 * Goal: Gets the mappingId from the object
	 * @return The mappingId
	 */
	@Override
	public long getMappingId() throws Exception {

		assureStorage();
		return mappingId;

	}

	/**
	 * Goal: Gets the levelId from the object
	 * @return The levelId
	 */
	@Override
	public long getLevelId() throws Exception {

		assureStorage();
		return levelId;

	}

	/**
	 * Goal: Gets the fieldId from the object
	 * @return The fieldId
	 */
	@Override
	public long getFieldId() throws Exception {

		assureStorage();
		return fieldId;

	}

	/**
	 * Goal: Gets the sequence from the object
	 * @return The sequence
	 */
	@Override
	public long getSequence() throws Exception {

		assureStorage();
		return sequence;

	}

	/**
	 * Goal: Gets the conditionIncludeExclude from the object
	 * @return The conditionIncludeExclude
	 */
	@Override
	public String getConditionIncludeExclude() throws Exception {

		return conditionIncludeExclude;

	}

	/**
	 * Goal: Gets the field from the object
	 * @return The field
	 */
	@Override
	public String getField() throws Exception {

		return field;

	}

	/**
	 * Goal: Gets the operatorField from the object
	 * @return The operatorField
	 */
	@Override
	public String getOperatorField() throws Exception {

		return operatorField;

	}

	/**
	 * Goal: Gets the valueField from the object
	 * @return The valueField
	 */
	@Override
	public String getValueField() throws Exception {

		return valueField;

	}

	/**
	 * Goal: Gets the ownedByMappingAsCondition from the object
	 * @return The ownedByMappingAsCondition
	 */
	@Override
	public Mapping getOwnedByMappingAsCondition() throws Exception {

		// If cached..
		if (isCachedRelation("ownedByMappingAsCondition"))
			// ..return from cache
			return (Mapping) getCachedRelationObject("ownedByMappingAsCondition");

		MappingPK pk = new MappingPK();
		// The owning Mapping shares the first four key fields of this condition; the sequence is
		// not part of its key.
		pk.setActionId(getActionId());
		pk.setMappingId(getMappingId());
		pk.setLevelId(getLevelId());
		pk.setFieldId(getFieldId());

		try {
			return (Mapping)
				addCachedRelationObject(
					"ownedByMappingAsCondition",
					((MappingManager_Impl) MappingManager_Impl.getInstance(dbd)).findByPrimaryKey(pk));

		} catch (FinderException fe) {
			// A missing owner gives null; the null result is not cached, so the lookup is retried
			// on the next call.
			return null ;
		}

	}

	/**
	 * Goal:	Try to find(!) the object which owns this object as association
	 * 			i.e. useful for new objects
	 * @return	The owning object
	 */
	@Override
	public BusinessObject ownedByBusinessObject() throws Exception {

		BusinessObject owningBusinessObject = null;

		// Try ownedByBusinessObjectProperty for Condition.ownedByMappingAsCondition..
		if ((owningBusinessObject = getOwnedByMappingAsCondition()) != null)
			return owningBusinessObject ;

		return owningBusinessObject;
	}

	// Property setters

	/**
	 * Goal: Sets the actionId of this object
	 * @param _actionId The actionId
	 */
	public void setActionId(long _actionId) throws Exception
	{

		// Check if new value is same as old value
		if (_actionId == getActionId())
			return ;

		preSet();
		actionId = _actionId;
		autoUpdate();
	}

	/**
	 * Goal: Sets the mappingId of this object
	 * @param _mappingId The mappingId
	 */
	public void setMappingId(long _mappingId) throws Exception
	{

		// Check if new value is same as old value
		if (_mappingId == getMappingId())
			return ;

		preSet();
		mappingId = _mappingId;
		autoUpdate();
	}

	/**
	 * Goal: Sets the levelId of this object
	 * @param _levelId The levelId
	 */
	public void setLevelId(long _levelId) throws Exception
	{

		// Check if new value is same as old value
		if (_levelId == getLevelId())
			return ;

		preSet();
		levelId = _levelId;
		autoUpdate();
	}

	/**
	 * Goal: Sets the fieldId of this object
	 * @param _fieldId The fieldId
	 */
	public void setFieldId(long _fieldId) throws Exception
	{

		// Check if new value is same as old value
		if (_fieldId == getFieldId())
			return ;

		preSet();
		fieldId = _fieldId;
		autoUpdate();
	}

	/**
	 * Goal: Sets the sequence of this object
	 * @param _sequence The sequence
	 */
	public void setSequence(long _sequence) throws Exception
	{

		// Check if new value is same as old value
		if (_sequence == getSequence())
			return ;

		preSet();
		sequence = _sequence;
		autoUpdate();
	}

	/**
	 * Goal: Sets the conditionIncludeExclude of this object
	 * @param _conditionIncludeExclude The conditionIncludeExclude
	 */
	@Override
	public void setConditionIncludeExclude(String _conditionIncludeExclude) throws Exception
	{

		// Convert null to empty string
		if (_conditionIncludeExclude == null)
			_conditionIncludeExclude = "";

		// Check if new value is same as old value
		if (_conditionIncludeExclude.equals(getConditionIncludeExclude()))
			return ;

		preSet();
		conditionIncludeExclude = _conditionIncludeExclude;
		autoUpdate();
	}

	/**
	 * Goal: Sets the field of this object
	 * @param _field The field
	 */
	@Override
	public void setField(String _field) throws Exception
	{

		// Convert null to empty string
		if (_field == null)
			_field = "";

		// Check if new value is same as old value
		if (_field.equals(getField()))
			return ;

		preSet();
		field = _field;
		autoUpdate();
	}

	/**
	 * Goal: Sets the operatorField of this object
	 * @param _operatorField The operatorField
	 */
	@Override
	public void setOperatorField(String _operatorField) throws Exception
	{

		// Convert null to empty string
		if (_operatorField == null)
			_operatorField = "";

		// Check if new value is same as old value
		if (_operatorField.equals(getOperatorField()))
			return ;

		preSet();
		operatorField = _operatorField;
		autoUpdate();
	}

	/**
	 * Goal: Sets the valueField of this object
	 * @param _valueField The valueField
	 */
	@Override
	public void setValueField(String _valueField) throws Exception
	{

		// Convert null to empty string
		if (_valueField == null)
			_valueField = "";

		// Check if new value is same as old value
		if (_valueField.equals(getValueField()))
			return ;

		preSet();
		valueField = _valueField;
		autoUpdate();
	}

	private void initializeTheImplementationClass() throws Exception {

		actionId = 0L ;
		mappingId = 0L ;
		levelId = 0L ;
		fieldId = 0L ;
		sequence = 0L ;
		// String fields start empty rather than null so the equals checks in the setters never see
		// null.
		conditionIncludeExclude = "" ;
		field = "" ;
		operatorField = "" ;
		valueField = "" ;

	}

	protected void updateDBImage() throws Exception {

		// Initialize DBImage if necessary
		if (currentDBImage == null)
			currentDBImage = new DBImage() ;

		// Update fields
		currentDBImage.actionId = actionId ;
		currentDBImage.mappingId = mappingId ;
		currentDBImage.levelId = levelId ;
		currentDBImage.fieldId = fieldId ;
		currentDBImage.sequence = sequence ;
		currentDBImage.conditionIncludeExclude = conditionIncludeExclude ;
		currentDBImage.field = field ;
		currentDBImage.operatorField = operatorField ;
		currentDBImage.valueField = valueField ;

		updateTransactionImage();

	}

	private void autoUpdate() throws Exception {

		// If under construction, don't update anything
		if (underConstruction)
			return ;

		// Check if object is deleted..
		if (deleted)
			throw new InvalidStateException("Condition is deleted!");

		dirty = true ;

		// If do not concerned with defered updates and autoupdate is specified...
		if (!deferUpdate() && !holdUpdate)
			save();

	}

	/**
	 * Goal: If object is changed or attached but not saved,
	 * 		 an update will or can be peformed
	 * 		 i.e. for read operations on empty objects
	 */
	@Override
	public void assureStorage() throws Exception {

		// A read on a new object that is not yet stored triggers a save and thus an insert, so the
		// getters of the key fields can write to the database. holdUpdate is cleared for the call
		// so a pending set() cannot block it, and restored afterwards.
		if (!stored && !updateDefered) {
			boolean pre = holdUpdate ;
			holdUpdate = false ;
			autoUpdate() ;
			holdUpdate = pre ;
		}
	}

	/**
	 * Goal: Removes the object from the database if stored and marks it deleted
	 */
	@Override
	public void delete() throws Exception {
		// A second delete does nothing. An object that was never stored is only marked deleted,
		// with no database call.
		if (deleted)
			return ;

		// If stored
		if (stored) {
			ConnectionProvider provider = getConnectionProvider();
			// Add object to transaction
			if (!participatingInTransaction && provider instanceof AtomicDBTransaction) {
				if (currentDBImage == null)
					updateDBImage();
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true ;
				updateDefered = false ;
			}

			ConditionPK primaryKey = new nl.quarara.emap.db.ConditionPK();
			primaryKey.setActionId(this.getActionId());
			primaryKey.setMappingId(this.getMappingId());
			primaryKey.setLevelId(this.getLevelId());
			primaryKey.setFieldId(this.getFieldId());
			primaryKey.setSequence(this.getSequence());
			((ConditionManager_Impl) ConditionManager_Impl.getInstance(dbd)).removeByPrimaryKey(primaryKey);
		}

		deleted = true ;

	}

	@Override
	public void refreshData() throws Exception {

		// Save data if necessary
		save();

		// Remove relational cache
		relationalCache = null ;

		// Get resultset
		ResultSet rs = null ;
		try {

			// Pending changes are saved first, so the reload reads this object's own latest
			// values; a missing row means another user deleted it.
			rs = ((ConditionManager_Impl) ConditionManager_Impl.getInstance(dbd)).getResultSet((ConditionPK) this.getPrimaryKey());
			loadData(rs);

		} catch(FinderException e) {

			// Object is deleted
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

		return ;

	}

	/**
	 * Goal: Returns the hashcode for this object
	 * 		Computed from the database id and the key properties,
	 * 		and kept after the first calculation.
	 */
	@Override
	public int hashCode() {
		// Computed once from the database id and the five key fields and then kept, so changing a
		// key field later does not change the hash. A hash of exactly 0 is recomputed each call.
		// Example: database id 1 and keys 2,3,4,5,6 hash the string "254179998_1:2:3:4:5:6"; the
		// ":" separators keep different keys apart.
		if (hashCode == 0)
			try {
				hashCode = new String("254179998_"
								+ dbd.getDBId()
								+ ":" + actionId
								+ ":" + mappingId
								+ ":" + levelId
								+ ":" + fieldId
								+ ":" + sequence).hashCode();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}

		return hashCode ;
	}

	/**
	 * Goal: Gets the Condition as dataBean
	 * @return The dataBean
	 */
	@Override
	public ConditionDataBean getDataBean() throws Exception{
		return getDataBean(null) ;
	}
	
	/**
	 * Goal: As getDataBean(), but now more explicitly
	 */
	@Override
	public ConditionDataBean getConditionDataBean() throws Exception {
		return getDataBean(null) ;
	}

	/**
	 * Goal: Set the Condition in the given dataBean
	 * @return The dataBean
	 */
	private ConditionDataBean getDataBean(ConditionDataBean bean) throws Exception {

		if (bean == null)
			bean = new ConditionDataBean() ;

		bean.setActionId(getActionId());
		bean.setMappingId(getMappingId());
		bean.setLevelId(getLevelId());
		bean.setFieldId(getFieldId());
		bean.setSequence(getSequence());
		bean.setConditionIncludeExclude(getConditionIncludeExclude());
		bean.setField(getField());
		bean.setOperatorField(getOperatorField());
		bean.setValueField(getValueField());

		return bean ;

	}

	/**
	 * Goal: Compares this object to the specified object. The result is true
	 * if and only if the argument is not null and is an Condition object that represent
	 * the same object as this object.
	 * @param object
	 * @return true if same object
	 */
	@Override
	public boolean equals(Object object) {

		try {

			// Check for null or class
			if (object == null ||
				!(object instanceof Condition_Impl))
				return false ;

			Condition_Impl bo = (Condition_Impl) object ;

			if (bo.getActionId() != this.getActionId())
				return false ;
			if (bo.getMappingId() != this.getMappingId())
				return false ;
			if (bo.getLevelId() != this.getLevelId())
				return false ;
			if (bo.getFieldId() != this.getFieldId())
				return false ;
			if (bo.getSequence() != this.getSequence())
				return false ;
			// Key fields are compared first; objects of another subclass or another database are
			// never equal even with the same key.
			if (bo.getClass() != this.getClass())
				return false ;
			if (bo.getDBId() == this.getDBId())
				return true ;

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

		return false ;

	}

	/**
	 * Goal: Updates this object with the values of the given dataBean
	 */
	@Override
	public void update(ConditionDataBean bean) throws Exception {
		set(bean);
	}

	/**
	 * Goal: Sets values of given bean to this object (strongly typed)
	 * @param bean Sets values of given dataBean to this object
	 */
	@SuppressWarnings("deprecation")
	public void set(ConditionDataBean bean) throws Exception {

		// Keep original data in cache to enable rollback
		preSet();

		// Store pre-hold value
		boolean pre = holdUpdate ;

		try {

			// Suppress autoupdate on sets
			holdUpdate = true ;

			// Set dataBean values
			setActionId(bean.getActionId());
			setMappingId(bean.getMappingId());
			setLevelId(bean.getLevelId());
			setFieldId(bean.getFieldId());
			setSequence(bean.getSequence());
			setConditionIncludeExclude(bean.getConditionIncludeExclude());
			setField(bean.getField());
			setOperatorField(bean.getOperatorField());
			setValueField(bean.getValueField());

		} catch (Exception e) {

			throw e ;

		} finally {
			// holdUpdate is restored before autoUpdate so a nested set() does not save early while
			// an outer one still holds.
			holdUpdate = pre ;
		}

		autoUpdate();

	}

	/**
	 * Goal: If dirty, save the object
	 */
	@Override
	public void save() throws Exception {

		if (deleted)
			throw new InvalidStateException(-1, "Condition is deleted!");

		// If necessary, insert object..
		if (! stored)
			insert();
		// If changed, update object..
		else if (dirty)
			update();

		updateDefered = false ;

	}

	private void update() throws Exception {

		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc ;
		if (provider instanceof AtomicDBTransaction)
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this) ;
		else
			dbc = provider.getConnection();

		// The image holds the values as last read from or written to the database; it is filled by
		// preSet before the first change, so the WHERE parameters still carry the old values.
		DBImage image = currentDBImage ;

		// Build PreparedStatement
		StringBuffer key = new StringBuffer("nl.quarara.emap.db.Condition.save");

		try {
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null) {
				prep = dbc.getPreparedStatement(
					key.toString(),
					" UPDATE " + provider.getPrefix() + pmd.getTableName(provider)
					+ " SET "
						+ pmd.getFieldName("ActionId", provider) + " = ? , " 
+ pmd.getFieldName("MappingId", provider) + " = ? , " 
+ pmd.getFieldName("LevelId", provider) + " = ? , " 
+ pmd.getFieldName("FieldId", provider) + " = ? , " 
+ pmd.getFieldName("Sequence", provider) + " = ? , " 
+ pmd.getFieldName("ConditionIncludeExclude", provider) + " = ? , " 
+ pmd.getFieldName("Field", provider) + " = ? , " 
+ pmd.getFieldName("OperatorField", provider) + " = ? , " 
+ pmd.getFieldName("ValueField", provider) + " = ?  "
					+ "WHERE "
						+ pmd.getFieldName("ActionId", provider) + " = ?  AND  "
+ pmd.getFieldName("MappingId", provider) + " = ?  AND  "
+ pmd.getFieldName("LevelId", provider) + " = ?  AND  "
+ pmd.getFieldName("FieldId", provider) + " = ?  AND  "
+ pmd.getFieldName("Sequence", provider) + " = ?  AND  "
+ pmd.getFieldName("ConditionIncludeExclude", provider) + " = ?  AND  "
+ pmd.getFieldName("Field", provider) + " = ?  AND  "
+ pmd.getFieldName("OperatorField", provider) + " = ?  AND  "
+ pmd.getFieldName("ValueField", provider) + " = ? "
				);
			}

			int parmIndex = 1 ;
			prep.setObject(parmIndex++, new Long(actionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(mappingId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(levelId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(fieldId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(sequence), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, conditionIncludeExclude, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, field, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, operatorField, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, valueField, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Long(image.actionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.mappingId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.levelId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.fieldId), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.sequence), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, image.conditionIncludeExclude, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.field, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.operatorField, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.valueField, mapping.getJDBCTypeFor("String"));
		
		
			// The WHERE clause matches every column against the image of the last known database
			// row, so the statement updates nothing if the row changed elsewhere since it was read
			// or written.
			int n = prep.executeUpdate();
	
			// Concurrency check : if no records are affected, some concurrency error has occured
			if (n == 0) {
				rollback(true);
	
				throw new UpdateException("Condition modified by other user!", this);
			}
	
			// Update currentDBImage's / transactionImage
			updateDBImage();

			dirty = false ;
			stored = true;

			// Add object to transaction
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true ;
			}
		}
		catch(Exception e) {
			if (!(e instanceof JSQLException))
				Log.error(e.getMessage());
			throw e ;
		} finally {
			provider.returnConnection(dbc);
		}
	}

	private void insert() throws Exception {

		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		// Set before the insert so that getters called during the insert do not re-enter
		// assureStorage and insert again; both catch blocks reset it on failure.
		stored = true;
		DBConnection dbc ;
		if (provider instanceof AtomicDBTransaction)
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this) ;
		else
			dbc = provider.getConnection();

		try {
			// Get prepared statement
			PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.Condition.insert");

			if (prep == null) {
				prep = dbc.getPreparedStatement(
					"nl.quarara.emap.db.Condition.insert",
					"INSERT INTO "
					+ provider.getPrefix() + pmd.getTableName(provider)
					+ " ( "
+ pmd.getFieldName("ActionId", provider) + ", "+ pmd.getFieldName("MappingId", provider) + ", "+ pmd.getFieldName("LevelId", provider) + ", "+ pmd.getFieldName("FieldId", provider) + ", "+ pmd.getFieldName("Sequence", provider) + ", "+ pmd.getFieldName("ConditionIncludeExclude", provider) + ", "+ pmd.getFieldName("Field", provider) + ", "+ pmd.getFieldName("OperatorField", provider) + ", "+ pmd.getFieldName("ValueField", provider) 
					+ ") VALUES (?,?,?,?,?,?,?,?,?)"
				);
			}

			prep.setObject(1, new Long(actionId), mapping.getJDBCTypeFor("long")) ;
			prep.setObject(2, new Long(mappingId), mapping.getJDBCTypeFor("long")) ;
			prep.setObject(3, new Long(levelId), mapping.getJDBCTypeFor("long")) ;
			prep.setObject(4, new Long(fieldId), mapping.getJDBCTypeFor("long")) ;
			prep.setObject(5, new Long(sequence), mapping.getJDBCTypeFor("long")) ;
			prep.setObject(6, conditionIncludeExclude, mapping.getJDBCTypeFor("String")) ;
			prep.setObject(7, field, mapping.getJDBCTypeFor("String")) ;
			prep.setObject(8, operatorField, mapping.getJDBCTypeFor("String")) ;
			prep.setObject(9, valueField, mapping.getJDBCTypeFor("String")) ;


			// Execute
			prep.executeUpdate();

			// Update currentDBImage's / transactionImage
			updateDBImage();

			dirty = false ;
			// Only a fresh insert registers the object in the persistence cache; updates keep the
			// entry it already has.
			DBPersistenceManager.cache(this);

			// Add object to transaction
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true ;
			}
		}
		catch(CreateException e) {
			stored = false;
			throw e ;
		}
		catch(Exception e) {

			stored = false;
			Log.error(e.getMessage());
			throw e ;

		} finally {
			provider.returnConnection(dbc);
		}
	}

	@Override
	public void preSet() throws Exception {

		// If under construction, don't update anything
		if (underConstruction)
			return ;

		// Changes are refused while the current provider is a transaction that has not been
		// started.
		validateProvider();

		// Capture the stored state before the first property change
		if (currentDBImage == null && stored)
			updateDBImage();

		dirty = true ;

	}

	private void validateProvider() throws Exception {

		ConnectionProvider provider = getConnectionProvider();

		// Validate transaction state of current provider if provider is AtomicDBTransaction
		if ((provider instanceof AtomicDBTransaction) &&
			!(((AtomicDBTransaction) provider).isActive()))
				throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");

	}

	protected void updateTransactionImage() throws Exception {
		updateTransactionImage(false);
	}

	protected void updateTransactionImage(boolean forse) throws Exception {

		ConnectionProvider provider = getConnectionProvider();

		// The transaction image is taken once per transaction; commit passes true to refresh it to
		// the state just committed. Without an AtomicDBTransaction provider no image is kept, so
		// rollback is a no-op.
		if ((transactionImage == null || forse) &&
			provider instanceof AtomicDBTransaction) {

			// Initialize TransactionImage if necessary
			if (transactionImage == null)
				transactionImage = new TransactionImage() ;

			if (transactionImage.dbImage == null)
				transactionImage.dbImage = new DBImage() ;

			transactionImage.dbImage.actionId = currentDBImage.actionId ;
			transactionImage.dbImage.mappingId = currentDBImage.mappingId ;
			transactionImage.dbImage.levelId = currentDBImage.levelId ;
			transactionImage.dbImage.fieldId = currentDBImage.fieldId ;
			transactionImage.dbImage.sequence = currentDBImage.sequence ;
			transactionImage.dbImage.conditionIncludeExclude = currentDBImage.conditionIncludeExclude ;
			transactionImage.dbImage.field = currentDBImage.field ;
			transactionImage.dbImage.operatorField = currentDBImage.operatorField ;
			transactionImage.dbImage.valueField = currentDBImage.valueField ;

			// Store object state
			transactionImage.stored = stored ;
			transactionImage.deleted = deleted ;
		}
	}

	/**
	 * First rollback the db transactionstate, then this object.
	 * @param includeBOFields If set to true, also the BO fields are reseted
	 */
	@Override
	public void rollback(boolean includeBOFields) throws Exception {

		// rebuild relational cache on next avail
		if (relationalCache != null)
			relationalCache.clear();

		updateDefered = false ;

		// If no transaction image is available, object never was in an transaction
		if (transactionImage == null)
			return ;

		// Rollback currentImage (table attributes)
		currentDBImage.actionId = transactionImage.dbImage.actionId ;
		currentDBImage.mappingId = transactionImage.dbImage.mappingId ;
		currentDBImage.levelId = transactionImage.dbImage.levelId ;
		currentDBImage.fieldId = transactionImage.dbImage.fieldId ;
		currentDBImage.sequence = transactionImage.dbImage.sequence ;
		currentDBImage.conditionIncludeExclude = transactionImage.dbImage.conditionIncludeExclude ;
		currentDBImage.field = transactionImage.dbImage.field ;
		currentDBImage.operatorField = transactionImage.dbImage.operatorField ;
		currentDBImage.valueField = transactionImage.dbImage.valueField ;

		// Rollback BO fields
		if (includeBOFields) {
			actionId = transactionImage.dbImage.actionId ;
			mappingId = transactionImage.dbImage.mappingId ;
			levelId = transactionImage.dbImage.levelId ;
			fieldId = transactionImage.dbImage.fieldId ;
			sequence = transactionImage.dbImage.sequence ;
			conditionIncludeExclude = transactionImage.dbImage.conditionIncludeExclude ;
			field = transactionImage.dbImage.field ;
			operatorField = transactionImage.dbImage.operatorField ;
			valueField = transactionImage.dbImage.valueField ;
		}

		// Rollback object state
		this.stored = transactionImage.stored ;
		this.deleted = transactionImage.deleted ;

		// Rollback transaction state
		this.participatingInTransaction = false ;

		// An object that was not stored at transaction start is dropped from the persistence cache
		// on rollback.
		if (!stored)
			DBPersistenceManager.removeFromCache(this);

	}

	@Override
	public void commit() throws Exception {

		// A deleted object leaves the cache at commit; otherwise the transaction image is
		// refreshed so a later rollback returns to the state just committed.
		if (deleted)
			DBPersistenceManager.removeFromCache(this);
		else
			updateTransactionImage(true);

		this.participatingInTransaction = false ;

		this.updateDefered = false ;

	}

	/**
	 * Implementation for some parent methods
	 */

	@Override
	public PersistenceMetaData getPersistenceMetaData() {

		return pmd ;

	}

	@Override
	public boolean isDeleted() {

		return deleted ;

	}

	@Override
	public int getDBId() {

		return dbd.getDBId() ;

	}
	
	@Override
    public DBData getDBData() {

        return dbd ;

    }

	/**
	 * Deferred update handling
	 */
	protected boolean deferUpdate() throws Exception {

		// Check if deferred updates are enabled
		if (!deferUpdates) return false ;

		// Check if update is already deferred
		if (!updateDefered) {
			ConnectionProvider provider = getConnectionProvider();

			// If so, add object to provider for update
			if (provider instanceof AtomicDBTransaction) {

				((AtomicDBTransaction) provider).setDeferedForUpdate(this);
				updateDefered = true ;

			}
		}

		return updateDefered ;

	}

	/*
	 * Relational caches
	 */

	protected boolean isCachedRelation(String relation) {
		return (relationalCache == null) ? false : relationalCache.containsKey(relation) ;
	}

	@Override
	public Object addCachedRelationObject(String relation, Object object) {

		// When relation caching is off the object is passed through without being stored, so every
		// lookup hits the manager again.
		if (!cacheRelations)
			return object ;

		if (relationalCache == null)
			relationalCache = new HashMap() ;

		// Cached lists are fixated before caching; reads go through getCachedRelationObject, which
		// returns a filtered copy.
		if (object instanceof ArrayListImpl)
			((ArrayListImpl) object).fixate() ;

		relationalCache.put(relation, object) ;

		return object ;

	}

	protected Object getCachedRelationObject(String relation) {

		if (relationalCache == null)
			return null ;

		Object o = relationalCache.get(relation) ;

		// A cached object that has since been deleted is reported as absent, which leads the
		// caller to look it up again.
		if (o instanceof BusinessObject_Impl)
			return ((BusinessObject_Impl) o).isDeleted() ? null : o ;
		else if (o instanceof ArrayListImpl) {

			// Works on a copy so that removing deleted objects leaves the cached list intact; x is
			// decremented after a removal so the next element is not skipped.
			ArrayList list = ((ArrayListImpl) o).getBaseCopy() ;

			// Remove deleted objects
			for (int x=0;x<list.size();x++)
				if (((BusinessObject_Impl) list.get(x)).isDeleted())
					list.remove(x--) ;

			return list ;

		} else
			return o ;

	}

	@Override
	public void clearCachedRelation(String relation) {

		if (relationalCache != null)
			relationalCache.remove(relation) ;

	}

	/*
	 * Private subclasses
	 */

	/**
	 * Class which holds original data of instance until last transaction
	 */
	private final static class DBImage implements Serializable {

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
	 * Class which holds original dbimage of previous transaction
	 */
	private final static class TransactionImage implements  Serializable {

		private DBImage dbImage ;
		boolean stored ;
		boolean deleted ;

	}

}
