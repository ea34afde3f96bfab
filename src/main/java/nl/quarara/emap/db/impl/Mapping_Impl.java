/*
 * Keeps one row of the mapping table, keyed by four ids, as a live object whose setters write
 * through to the database unless construction, set(bean) or a deferred transaction holds the
 * write. A setter runs preSet, which snapshots the last known row into a DBImage, assigns the
 * field, then calls autoUpdate, which reaches save and either an INSERT or an optimistic UPDATE
 * whose WHERE clause must match that image. Under an AtomicDBTransaction provider the object
 * registers as a listener and keeps a TransactionImage for commit and rollback. Child Condition
 * and LevelBreak rows and the parent ActionData are fetched by key, with query-less results cached
 * per object.
 */
package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.LevelBreak;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingPK;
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
 * Registers itself with an AtomicDBTransaction provider through addListener in insert, update and
 * delete; its commit and rollback methods then move the images, fields and flags to a consistent
 * state.
 */
public class Mapping_Impl implements Mapping, BusinessObject_Impl, DBTransactionListener {
	private static final String APPLICATION = "emap";
	/**
	 * Maps logical property names such as "ActionId" to the table and column names of a given
	 * provider; every SQL string and every ResultSet read in this class goes through it, so column
	 * names are resolved there and not here.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataMapping.getInstance();
	/**
	 * Writes the four key attributes onto child Condition and LevelBreak objects by attribute name
	 * in addCondition and addLevelBreak.
	 */
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();
	protected static final boolean verbose = Log.debug();
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	protected static final boolean autoUpdate = true;
	/**
	 * When false, addCachedRelationObject stores nothing, so every relation getter goes back to
	 * the database.
	 */
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	/**
	 * Only when this is true, and only under an AtomicDBTransaction provider, does deferUpdate
	 * postpone saves to the transaction; otherwise each change is written at once.
	 */
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
	
	/**
	 * True while this object is registered with the transaction for a later save; assureStorage
	 * then skips the insert, and save, commit, rollback and a delete that joins a transaction
	 * clear it.
	 */
	protected boolean updateDefered;
	/**
	 * Set by set(bean) while it calls many setters, so autoUpdate marks the object dirty but does
	 * not save after each one.
	 */
	protected boolean holdUpdate;
	/**
	 * Means the fields may differ from the database row; save only issues an UPDATE for a stored
	 * object when this is true.
	 */
	protected boolean dirty;
	/**
	 * True once a row exists for this object; it decides between insert and update in save and
	 * gates every relation query.
	 */
	protected boolean stored;
	protected boolean deleted;	
	/**
	 * Suppresses preSet and autoUpdate while constructors assign fields through the setters, so
	 * building an object never touches the database.
	 */
	protected boolean underConstruction;
	/**
	 * Keeps this object from being added as a transaction listener more than once per transaction.
	 */
	protected boolean participatingInTransaction;
		
	/**
	 * Cached result of hashCode; zero means not yet computed.
	 */
	protected int hashCode;
	/**
	 * Relation name to fetched result; transient, so it is not carried through serialization and
	 * is rebuilt on demand.
	 */
	protected transient HashMap relationalCache; 
	/**
	 * Copy of the database image plus the stored and deleted flags, taken at the first image
	 * update under a transaction, refreshed by commit and restored by rollback.
	 */
	private TransactionImage transactionImage;
	/**
	 * Last values known to be in the database row; update puts these in its WHERE clause, so a row
	 * changed by someone else matches nothing.
	 */
	private DBImage currentDBImage;
	protected DBData dbd;
	
	protected long actionId;
	protected long mappingId;
	protected long levelId;
	protected long fieldId;
	protected String columnHead;
	protected String fieldType;
	protected String format;
	protected String field;
	protected boolean oddField;
	protected long translateTableId;
	protected String conversion;
	protected String wrapField;
	protected String xMLPath;
	protected String fixedValue;
	protected String formatOriginal;
	protected boolean skipZeroBlankField;
	protected long referenceCSVColumnId;
	protected String referenceCSVColumnValue;
	protected boolean retrieveRubriekAccount;
	protected String fieldMasterFile;
	protected long fieldReferenceID;
	protected String fieldReferenceValue;

	/**
	 * Selection flag only: it is not part of the persisted columns, the data bean or either image.
	 */
	private boolean selected = false;
	
	/**
	 * Uses the default DBData for the "emap" application.
	 */
	protected Mapping_Impl() throws Exception {
		this(DBData.getDefaultDBData(APPLICATION));
	}
	
	/**
	 * Starts unstored with the defaults from initializeTheImplementationClass; nothing is written
	 * until a key getter or a setter runs outside construction.
	 */
	protected Mapping_Impl(DBData _dbd) throws Exception {
		dbd = _dbd;
		initializeTheImplementationClass();
	}
	
	protected Mapping_Impl(
		DBData _dbd,
		long _actionId,
		long _mappingId,
		long _levelId,
		long _fieldId
	) throws Exception {
		// The delegated constructor resets every field first, so the key setters below compare
		// against zeros; for example setActionId(0) returns early and leaves the default in place.
		this(_dbd);
		try {
			// With this flag set the setters only normalise and assign; the object stays unstored
			// until a later key getter or save inserts it.
			underConstruction = true;
			setActionId(_actionId);
			setMappingId(_mappingId);
			setLevelId(_levelId);
			setFieldId(_fieldId);
		} finally {
			underConstruction = false;
		}
	}
	
	protected Mapping_Impl(
		DBData _dbd,
		MappingDataBean bean
	) throws Exception {
		dbd = _dbd;
		// The exact class name is compared, so even a subclass of MappingDataBean is rejected
		// here.
		if(!bean.getClass().getName().equals("nl.quarara.emap.db.MappingDataBean")) {
			throw new IllegalArgumentException("JSQL: Tried to instantiate Mapping with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.MappingDataBean instead !");
		}
		// Defaults are set before the copy so the setters' equality checks run against known
		// values, and null strings from the bean become "" (or "false" for wrapField).
		this.initializeTheImplementationClass();
		try {
			underConstruction = true;
			setActionId(bean.getActionId());
			setMappingId(bean.getMappingId());
			setLevelId(bean.getLevelId());
			setFieldId(bean.getFieldId());
			setColumnHead(bean.getColumnHead());
			setFieldType(bean.getFieldType());
			setFormat(bean.getFormat());
			setField(bean.getField());
			setOddField(bean.getOddField());
			setTranslateTableId(bean.getTranslateTableId());
			setConversion(bean.getConversion());
			setWrapField(bean.getWrapField());
			setXMLPath(bean.getXMLPath());
			setFixedValue(bean.getFixedValue());
			setFormatOriginal(bean.getFormatOriginal());
			setSkipZeroBlankField(bean.getSkipZeroBlankField());
			setReferenceCSVColumnId(bean.getReferenceCSVColumnId());
			setReferenceCSVColumnValue(bean.getReferenceCSVColumnValue());
			setRetrieveRubriekAccount(bean.getRetrieveRubriekAccount());
			setFieldMasterFile(bean.getFieldMasterFile());
			setFieldReferenceID(bean.getFieldReferenceID());
			setFieldReferenceValue(bean.getFieldReferenceValue());
		} finally {
			underConstruction = false;
		}
	}
	
	/**
	* Constructor for loading the data with a ResultSet.
	*/
	public Mapping_Impl(
		DBData _dbd,
		ResultSet rs
	) throws Exception {
		// Unlike the other constructors this marks the object stored, so later changes are written
		// with UPDATE; no image exists until the first preSet takes one.
		this.dbd = _dbd;
		this.loadData(rs);
		this.stored = true;
	}
	
	/**
	* Sets the properties of a Mapping from the current row of a ResultSet.
	*/
	public void loadData(
		ResultSet rs
	) throws Exception {
		// Resets every field to its default before reading, which also happens when refreshData
		// reloads an existing object.
		this.initializeTheImplementationClass();
		ConnectionProvider provider = this.getConnectionProvider();

		// By JDBC rules SQL NULL reads as 0 from getLong, false from getBoolean and null from
		// getString, so string fields loaded here can be null even though the setters never store
		// null.
		this.actionId = rs.getLong(this.pmd.getFieldName("ActionId",provider));
		this.mappingId = rs.getLong(this.pmd.getFieldName("MappingId",provider));
		this.levelId = rs.getLong(this.pmd.getFieldName("LevelId",provider));
		this.fieldId = rs.getLong(this.pmd.getFieldName("FieldId",provider));
		this.columnHead = rs.getString(this.pmd.getFieldName("ColumnHead",provider));
		this.fieldType = rs.getString(this.pmd.getFieldName("FieldType",provider));
		this.format = rs.getString(this.pmd.getFieldName("Format",provider));
		this.field = rs.getString(this.pmd.getFieldName("Field",provider));
		this.oddField = rs.getBoolean(this.pmd.getFieldName("OddField",provider));
		this.translateTableId = rs.getLong(this.pmd.getFieldName("TranslateTableId",provider));
		this.conversion = rs.getString(this.pmd.getFieldName("Conversion",provider));
		this.wrapField = rs.getString(this.pmd.getFieldName("WrapField",provider));
		this.xMLPath = rs.getString(this.pmd.getFieldName("XMLPath",provider));
		this.fixedValue = rs.getString(this.pmd.getFieldName("FixedValue",provider));
		this.formatOriginal = rs.getString(this.pmd.getFieldName("FormatOriginal",provider));
		this.skipZeroBlankField = rs.getBoolean(this.pmd.getFieldName("SkipZeroBlankField",provider));
		this.referenceCSVColumnId = rs.getLong(this.pmd.getFieldName("ReferenceCSVColumnId",provider));
		this.referenceCSVColumnValue = rs.getString(this.pmd.getFieldName("ReferenceCSVColumnValue",provider));
		this.retrieveRubriekAccount = rs.getBoolean(this.pmd.getFieldName("RetrieveRubriekAccount",provider));
		this.fieldMasterFile = rs.getString(this.pmd.getFieldName("FieldMasterFile",provider));
		this.fieldReferenceID = rs.getLong(this.pmd.getFieldName("FieldReferenceID",provider));
		this.fieldReferenceValue = rs.getString(this.pmd.getFieldName("FieldReferenceValue",provider));
		// An existing image is refreshed to these freshly loaded values as the database state;
		// without one, the next preSet snapshots them.
		if(this.currentDBImage != null) this.updateDBImage();
	}
	
	/**
	* Returns the ConnectionProvider for this object's database.
	*/
	protected ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	
	/**
	 * Built from the key getters, so on an unstored object outside a deferred transaction this may
	 * insert the row before returning.
	 */
	public Object getPrimaryKey() throws Exception {
		MappingPK pk = new MappingPK();
		pk.setActionId(this.getActionId());
		pk.setMappingId(this.getMappingId());
		pk.setLevelId(this.getLevelId());
		pk.setFieldId(this.getFieldId());
		return pk;
	}
	
	public long getActionId() throws Exception {
		// The four key getters call assureStorage, so reading a key of a new object can trigger
		// its INSERT; the other getters return the field without any database access.
		assureStorage();
		
		return this.actionId;
	}
	
	public long getMappingId() throws Exception {
		assureStorage();
		
		return this.mappingId;
	}
	
	public long getLevelId() throws Exception {
		assureStorage();
		
		return this.levelId;
	}
	
	public long getFieldId() throws Exception {
		assureStorage();
		
		return this.fieldId;
	}
	
	public String getColumnHead() throws Exception {
		return this.columnHead;
	}
	
	public String getFieldType() throws Exception {
		return this.fieldType;
	}
	
	public String getFormat() throws Exception {
		return this.format;
	}
	
	public String getField() throws Exception {
		return this.field;
	}
	
	public boolean getOddField() throws Exception {
		return this.oddField;
	}
	
	public long getTranslateTableId() throws Exception {
		return this.translateTableId;
	}
	
	public String getConversion() throws Exception {
		return this.conversion;
	}
	
	public String getWrapField() throws Exception {
		return this.wrapField;
	}
	
	public String getXMLPath() throws Exception {
		return this.xMLPath;
	}
	
	public String getFixedValue() throws Exception {
		return this.fixedValue;
	}
	
	public String getFormatOriginal() throws Exception {
		return this.formatOriginal;
	}
	
	public boolean getSkipZeroBlankField() throws Exception {
		return this.skipZeroBlankField;
	}
	
	public long getReferenceCSVColumnId() throws Exception {
		return this.referenceCSVColumnId;
	}
	
	public String getReferenceCSVColumnValue() throws Exception {
		return this.referenceCSVColumnValue;
	}
	
	public boolean getRetrieveRubriekAccount() throws Exception {
		return this.retrieveRubriekAccount;
	}
	
	public String getFieldMasterFile() throws Exception {
		return this.fieldMasterFile;
	}
	
	public long getFieldReferenceID() throws Exception {
		return this.fieldReferenceID;
	}
	
	public String getFieldReferenceValue() throws Exception {
		return this.fieldReferenceValue;
	}
	
	public Condition getConditionObject(Query query) throws Exception {
		// Without a row there can be no children, so no query is run.
		if(!stored) return null;
		// Named placeholders are bound from this object's key below; a caller-supplied query is
		// changed in place, gaining these parameters and this relation filter.
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		// Asks the Condition manager for this DBData for the first row matching the key filter.
		return (Condition) ConditionManager_Impl.getInstance(dbd).getFirstObject(query);
	}

	public Collection getConditionCollection(Query query) throws Exception {
		// Only calls without a query use the relation cache, because a caller's query may filter
		// or order differently.
		boolean nullQuery = (query == null);
		if (nullQuery) {
			if (isCachedRelation("ConditionCollection")) {
				// Read through getCachedRelationObject, which drops children that have been
				// deleted since they were cached.
				return (Collection) getCachedRelationObject("ConditionCollection");
			}
		}
		if (!stored) {
			return new ArrayList();
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		// The fresh result is stored only when cacheRelations is on; either way the same
		// collection is returned.
		if (nullQuery) {
			return (Collection) addCachedRelationObject("ConditionCollection", ConditionManager_Impl.getInstance(dbd).getCollection(query));
		} else {
			return ConditionManager_Impl.getInstance(dbd).getCollection(query);
		}
	}
	
	public Document getConditionDocument(Query query) throws Exception {
		// An unstored object yields an empty document with a single "data" root element instead of
		// running a query.
		if(!stored) {
			return domImplementation.createDocument("", "data", null);
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return ConditionManager_Impl.getInstance(dbd).getDocument(query);
	}
	
	public DocumentFragment getConditionDocumentFragment(Query query) throws Exception {
		if(!stored) {
			// The empty fragment is created from a throwaway document so callers still get a
			// DocumentFragment instance.
			return domImplementation.createDocument("", "data", null).createDocumentFragment();
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return ConditionManager_Impl.getInstance(dbd).getDocumentFragment(query);
	}
	
	public ArrayList getConditionDocumentFragmentArrayList(Query query) throws Exception {
		if(!stored) {
			// No row means no fragments, so an empty list is returned without a query.
			return new ArrayList();
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return ConditionManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	}
	
	public LevelBreak getLevelBreakObject(Query query) throws Exception {
		// Same key filter as the Condition lookups, but run against the LevelBreak manager.
		if(!stored) return null;
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return (LevelBreak) LevelBreakManager_Impl.getInstance(dbd).getFirstObject(query);
	}

	public Collection getLevelBreakCollection(Query query) throws Exception {
		// Same caching rule as getConditionCollection, under the key "LevelBreakCollection", which
		// addLevelBreak and removeLevelBreak clear.
		boolean nullQuery = (query == null);
		if (nullQuery) {
			if (isCachedRelation("LevelBreakCollection")) {
				return (Collection) getCachedRelationObject("LevelBreakCollection");
			}
		}
		if (!stored) {
			return new ArrayList();
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		if (nullQuery) {
			return (Collection) addCachedRelationObject("LevelBreakCollection", LevelBreakManager_Impl.getInstance(dbd).getCollection(query));
		} else {
			return LevelBreakManager_Impl.getInstance(dbd).getCollection(query);
		}
	}
	
	public Document getLevelBreakDocument(Query query) throws Exception {
		if(!stored) {
			return domImplementation.createDocument("", "data", null);
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return LevelBreakManager_Impl.getInstance(dbd).getDocument(query);
	}
	
	public DocumentFragment getLevelBreakDocumentFragment(Query query) throws Exception {
		if(!stored) {
			return domImplementation.createDocument("", "data", null).createDocumentFragment();
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return LevelBreakManager_Impl.getInstance(dbd).getDocumentFragment(query);
	}
	
	public ArrayList getLevelBreakDocumentFragmentArrayList(Query query) throws Exception {
		if(!stored) {
			return new ArrayList();
		}
		String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
		if(query == null) {
			query = QueryFactory.create();
		}
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId",this.getActionId());
		queryImpl.setParameter("mappingId",this.getMappingId());
		queryImpl.setParameter("levelId",this.getLevelId());
		queryImpl.setParameter("fieldId",this.getFieldId());
		queryImpl.setRelationFilter(relationFilter);
		return LevelBreakManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	}
	
	public ActionData getOwnedByActionDataAsMappings() throws Exception {
		// The parent is looked up by actionId as its primary key and cached under
		// "ownedByActionDataAsMappings"; a cached parent that has since been deleted comes back as
		// null.
		if (isCachedRelation("ownedByActionDataAsMappings")) {
			return (ActionData) getCachedRelationObject("ownedByActionDataAsMappings");
		}
		// An actionId of 0 is treated as no parent, so null is returned without a lookup and
		// nothing is cached.
		if(this.getActionId() == 0L) return null;
		try {
			return (ActionData) addCachedRelationObject("ownedByActionDataAsMappings", ((ActionDataManager_Impl) ActionDataManager_Impl.getInstance(dbd)).findByPrimaryKey(this.getActionId()));
		} catch(FinderException fe) {
			return null;
		}
	}
	
	/**
	 * ActionData is the only owner type checked, so the result is that parent or null.
	 */
	public BusinessObject ownedByBusinessObject() throws Exception {
		BusinessObject owningBusinessObject = null;
		if((owningBusinessObject = this.getOwnedByActionDataAsMappings()) != null) return owningBusinessObject;
		return owningBusinessObject;
	}
	
	public void setActionId(long _actionId) throws Exception {
		// The comparison goes through getActionId, whose assureStorage may insert an unstored
		// object with its current key before the new value is assigned; during construction it
		// does nothing.
		if (_actionId == this.getActionId()) return;
		// preSet must run before the assignment so the image still holds the old database values
		// that update matches against.
		this.preSet();
		this.actionId = _actionId;
		// autoUpdate then saves at once unless construction, set(bean) or a deferred transaction
		// holds the write.
		this.autoUpdate();
	}
	
	public void setMappingId(long _mappingId) throws Exception {
		if (_mappingId == this.getMappingId()) return;
		this.preSet();
		this.mappingId = _mappingId;
		this.autoUpdate();
	}
	
	public void setLevelId(long _levelId) throws Exception {
		if (_levelId == this.getLevelId()) return;
		this.preSet();
		this.levelId = _levelId;
		this.autoUpdate();
	}
	
	public void setFieldId(long _fieldId) throws Exception {
		if (_fieldId == this.getFieldId()) return;
		this.preSet();
		this.fieldId = _fieldId;
		this.autoUpdate();
	}
	
	public void setColumnHead(String _columnHead) throws Exception {
		// Null is stored as "", so with the "" default a null on a new object is a no-op and never
		// marks it dirty.
		if (_columnHead == null) _columnHead = "";
		if (_columnHead.equals(this.getColumnHead())) return;
		this.preSet();
		this.columnHead = _columnHead;
		this.autoUpdate();
	}
	
	public void setFieldType(String _fieldType) throws Exception {
		if (_fieldType == null) _fieldType = "";
		if (_fieldType.equals(this.getFieldType())) return;
		this.preSet();
		this.fieldType = _fieldType;
		this.autoUpdate();
	}
	
	public void setFormat(String _format) throws Exception {
		if (_format == null) _format = "";
		if (_format.equals(this.getFormat())) return;
		this.preSet();
		this.format = _format;
		this.autoUpdate();
	}
	
	public void setField(String _field) throws Exception {
		if (_field == null) _field = "";
		if (_field.equals(this.getField())) return;
		this.preSet();
		this.field = _field;
		this.autoUpdate();
	}
	
	public void setOddField(boolean _oddField) throws Exception {
		// Primitive values compare by ==; an unchanged value returns before preSet, so no save is
		// issued.
		if (_oddField == this.getOddField()) return;
		this.preSet();
		this.oddField = _oddField;
		this.autoUpdate();
	}
	
	public void setTranslateTableId(long _translateTableId) throws Exception {
		if (_translateTableId == this.getTranslateTableId()) return;
		this.preSet();
		this.translateTableId = _translateTableId;
		this.autoUpdate();
	}
	
	public void setConversion(String _conversion) throws Exception {
		if (_conversion == null) _conversion = "";
		if (_conversion.equals(this.getConversion())) return;
		this.preSet();
		this.conversion = _conversion;
		this.autoUpdate();
	}
	
	public void setWrapField(String _wrapField) throws Exception {
		// Null becomes "false" here, matching the default in initializeTheImplementationClass, so
		// this field never holds null after a setter call.
		if (_wrapField == null) _wrapField = "false";
		if (_wrapField.equals(this.getWrapField())) return;
		this.preSet();
		this.wrapField = _wrapField;
		this.autoUpdate();
	}
	
	public void setXMLPath(String _xMLPath) throws Exception {
		if (_xMLPath == null) _xMLPath = "";
		if (_xMLPath.equals(this.getXMLPath())) return;
		this.preSet();
		this.xMLPath = _xMLPath;
		this.autoUpdate();
	}
	
	public void setFixedValue(String _fixedValue) throws Exception {
		if (_fixedValue == null) _fixedValue = "";
		if (_fixedValue.equals(this.getFixedValue())) return;
		this.preSet();
		this.fixedValue = _fixedValue;
		this.autoUpdate();
	}
	
	public void setFormatOriginal(String _formatOriginal) throws Exception {
		if (_formatOriginal == null) _formatOriginal = "";
		if (_formatOriginal.equals(this.getFormatOriginal())) return;
		this.preSet();
		this.formatOriginal = _formatOriginal;
		this.autoUpdate();
	}
	
	public void setSkipZeroBlankField(boolean _skipZeroBlankField) throws Exception {
		if (_skipZeroBlankField == this.getSkipZeroBlankField()) return;
		this.preSet();
		this.skipZeroBlankField = _skipZeroBlankField;
		this.autoUpdate();
	}
	
	public void setReferenceCSVColumnId(long _referenceCSVColumnId) throws Exception {
		if (_referenceCSVColumnId == this.getReferenceCSVColumnId()) return;
		this.preSet();
		this.referenceCSVColumnId = _referenceCSVColumnId;
		this.autoUpdate();
	}
	
	public void setReferenceCSVColumnValue(String _referenceCSVColumnValue) throws Exception {
		if (_referenceCSVColumnValue == null) _referenceCSVColumnValue = "";
		if (_referenceCSVColumnValue.equals(this.getReferenceCSVColumnValue())) return;
		this.preSet();
		this.referenceCSVColumnValue = _referenceCSVColumnValue;
		this.autoUpdate();
	}
	
	public void setRetrieveRubriekAccount(boolean _retrieveRubriekAccount) throws Exception {
		if (_retrieveRubriekAccount == this.getRetrieveRubriekAccount()) return;
		this.preSet();
		this.retrieveRubriekAccount = _retrieveRubriekAccount;
		this.autoUpdate();
	}
	
	public void setFieldMasterFile(String _fieldMasterFile) throws Exception {
		if (_fieldMasterFile == null) _fieldMasterFile = "";
		if (_fieldMasterFile.equals(this.getFieldMasterFile())) return;
		this.preSet();
		this.fieldMasterFile = _fieldMasterFile;
		this.autoUpdate();
	}
	
	public void setFieldReferenceID(long _fieldReferenceID) throws Exception {
		if (_fieldReferenceID == this.getFieldReferenceID()) return;
		this.preSet();
		this.fieldReferenceID = _fieldReferenceID;
		this.autoUpdate();
	}
	
	public void setFieldReferenceValue(String _fieldReferenceValue) throws Exception {
		if (_fieldReferenceValue == null) _fieldReferenceValue = "";
		if (_fieldReferenceValue.equals(this.getFieldReferenceValue())) return;
		this.preSet();
		this.fieldReferenceValue = _fieldReferenceValue;
		this.autoUpdate();
	}
	
	public void addCondition(Collection collection) throws Exception {
		// Each element is added and saved on its own, so a failure part way through leaves the
		// earlier ones saved.
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			this.addCondition((Condition)it.next());
		}
	}

	public void addCondition(Condition object) throws Exception {
		if(object != null) {
			// Rejects objects whose class the Condition metadata cannot persist before any key is
			// copied.
			if(!PersistenceMetaDataCondition.getInstance().isPersistable(object)) {
				throw new Exception("Tried to attach to a Mapping an Condition that is not valid implementation class!!");
			}
			// The parent row is ensured first so the child is saved with the keys of an existing
			// Mapping.
			this.assureStorage();
			((BusinessObject)object).preSet();
			// The child takes all four key values; with the preSet above marking it dirty, its
			// following save writes them.
			generalAccessor.setAttribute(object,"actionId",this.getActionId());
			generalAccessor.setAttribute(object,"mappingId",this.getMappingId());
			generalAccessor.setAttribute(object,"levelId",this.getLevelId());
			generalAccessor.setAttribute(object,"fieldId",this.getFieldId());
			((BusinessObject_Impl)object).save();
			((BusinessObject_Impl)object).addCachedRelationObject("ownedByMappingAsCondition", this);
		}
		// Cleared even when object is null, so the next query-less read of the collection queries
		// again.
		clearCachedRelation("ConditionCollection");
	}
	
	public void addLevelBreak(Collection collection) throws Exception {
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			this.addLevelBreak((LevelBreak)it.next());
		}
	}

	public void addLevelBreak(LevelBreak object) throws Exception {
		if(object != null) {
			// Same steps as addCondition, checked against the LevelBreak metadata and cached under
			// the LevelBreak relation names.
			if(!PersistenceMetaDataLevelBreak.getInstance().isPersistable(object)) {
				throw new Exception("Tried to attach to a Mapping an LevelBreak that is not valid implementation class!!");
			}
			this.assureStorage();
			((BusinessObject)object).preSet();
			generalAccessor.setAttribute(object,"actionId",this.getActionId());
			generalAccessor.setAttribute(object,"mappingId",this.getMappingId());
			generalAccessor.setAttribute(object,"levelId",this.getLevelId());
			generalAccessor.setAttribute(object,"fieldId",this.getFieldId());
			((BusinessObject_Impl)object).save();
			((BusinessObject_Impl)object).addCachedRelationObject("ownedByMappingAsLevelBreak", this);
		}
		clearCachedRelation("LevelBreakCollection");
	}
	
	public void removeCondition(Collection collection) throws Exception {
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			this.removeCondition((Condition)it.next());
		}
	}

	public void removeCondition(Condition object) throws Exception {
		if(object != null) {
			((BusinessObject)object).delete();
			clearCachedRelation("ConditionCollection");
			((BusinessObject_Impl) object).clearCachedRelation("ownedByMappingAsCondition");
		}
	}

	public void removeLevelBreak(Collection collection) throws Exception {
		Iterator it = collection.iterator();
		while (it.hasNext()) {
			this.removeLevelBreak((LevelBreak)it.next());
		}
	}

	public void removeLevelBreak(LevelBreak object) throws Exception {
		if(object != null) {
			((BusinessObject)object).delete();
			clearCachedRelation("LevelBreakCollection");
			((BusinessObject_Impl) object).clearCachedRelation("ownedByMappingAsLevelBreak");
		}
	}

 	private void initializeTheImplementationClass() throws Exception {
		// These defaults match the setters' null handling: "" for strings, "false" for wrapField,
		// and 0 or false for numbers and flags.
		this.actionId = 0;
		this.mappingId = 0;
		this.levelId = 0;
		this.fieldId = 0;
		this.columnHead = "";
		this.fieldType = "";
		this.format = "";
		this.field = "";
		this.oddField = false;
		this.translateTableId = 0;
		this.conversion = "";
		this.wrapField = "false";
		this.xMLPath = "";
		this.fixedValue = "";
		this.formatOriginal = "";
		this.skipZeroBlankField = false;
		this.referenceCSVColumnId = 0;
		this.referenceCSVColumnValue = "";
		this.retrieveRubriekAccount = false;
		this.fieldMasterFile = "";
		this.fieldReferenceID = 0;
		this.fieldReferenceValue = "";
	}

	protected void updateDBImage() throws Exception {
		// Copies every live field into the image, creating it on first use, then lets
		// updateTransactionImage snapshot it if no transaction image exists yet.
		if(this.currentDBImage == null) this.currentDBImage = new DBImage();
		this.currentDBImage.actionId = this.actionId;
		this.currentDBImage.mappingId = this.mappingId;
		this.currentDBImage.levelId = this.levelId;
		this.currentDBImage.fieldId = this.fieldId;
		this.currentDBImage.columnHead = this.columnHead;
		this.currentDBImage.fieldType = this.fieldType;
		this.currentDBImage.format = this.format;
		this.currentDBImage.field = this.field;
		this.currentDBImage.oddField = this.oddField;
		this.currentDBImage.translateTableId = this.translateTableId;
		this.currentDBImage.conversion = this.conversion;
		this.currentDBImage.wrapField = this.wrapField;
		this.currentDBImage.xMLPath = this.xMLPath;
		this.currentDBImage.fixedValue = this.fixedValue;
		this.currentDBImage.formatOriginal = this.formatOriginal;
		this.currentDBImage.skipZeroBlankField = this.skipZeroBlankField;
		this.currentDBImage.referenceCSVColumnId = this.referenceCSVColumnId;
		this.currentDBImage.referenceCSVColumnValue = this.referenceCSVColumnValue;
		this.currentDBImage.retrieveRubriekAccount = this.retrieveRubriekAccount;
		this.currentDBImage.fieldMasterFile = this.fieldMasterFile;
		this.currentDBImage.fieldReferenceID = this.fieldReferenceID;
		this.currentDBImage.fieldReferenceValue = this.fieldReferenceValue;
		this.updateTransactionImage();
	}
	
	private void autoUpdate() throws Exception {
		// Construction assigns fields without any database effect.
		if(this.underConstruction) {
			return;
		}
		// Changing a deleted object is an error, not a silent no-op.
		if(this.deleted) {
			throw new InvalidStateException("Mapping is deleted!");
		}
		this.dirty = true;
		// Worked case: outside a transaction with deferUpdates off, deferUpdate returns false and
		// each setter call runs save immediately; inside set(bean) holdUpdate is true, so only its
		// final autoUpdate saves.
		if (!this.deferUpdate() && !this.holdUpdate) {
			this.save();
		}
	}

	public void assureStorage() throws Exception {
		// A deferred object will be written by the transaction, so no insert is forced here.
		if (!this.stored && !this.updateDefered) {
			// holdUpdate is cleared for this one call so autoUpdate can save even inside
			// set(bean), and the previous value is put back afterwards.
			boolean pre = this.holdUpdate;
			this.holdUpdate = false;
			this.autoUpdate();
			this.holdUpdate = pre;
		}
	}

	public void delete() throws Exception {
		// A second delete returns without touching the database.
		if(this.deleted) {
			return;
		}
		if(this.stored) {
			ConnectionProvider provider = this.getConnectionProvider();
			// Joining the transaction lets its commit drop the object from the persistence cache
			// or its rollback restore it; updateDefered is reset because the row is about to be
			// removed.
			if(!this.participatingInTransaction && provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).addListener(this);
				this.participatingInTransaction = true;
				this.updateDefered = false;
			}
			MappingPK key = new MappingPK();
			key.setActionId(this.getActionId());
			key.setMappingId(this.getMappingId());
			key.setLevelId(this.getLevelId());
			key.setFieldId(this.getFieldId());
			((MappingManager_Impl)MappingManager_Impl.getInstance(this.dbd)).removeByPrimaryKey(key);
		}
		// Marked deleted even if no row was ever written, so later setters and saves throw.
		this.deleted = true;
	}

	public void refreshData() throws Exception {
		// Pending changes are written first; on a deleted object this throws before any reload.
		this.save();		
		// Cached relations are dropped so they are fetched again against the reloaded state.
		this.relationalCache = null;
		ResultSet rs = null;
		try {
			// The row is fetched by the current key; if the manager finds none, this is reported
			// as a delete by another user.
			rs = ((MappingManager_Impl)MappingManager_Impl.getInstance(dbd)).getResultSet((MappingPK)this.getPrimaryKey());
			this.loadData(rs);
		} catch(FinderException e) {
			throw new DeletedException("Deleted by other user");
		} finally {
			// A failure to close is logged instead of thrown, so it cannot replace the outcome of
			// the reload.
			if(rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					Log.error(e.getMessage());
				}
			}
		}
	}

	public int hashCode() {
		// Computed once from the DBData id and the four key fields read directly, without
		// assureStorage; once a non-zero value is cached, later key changes leave it as it was,
		// and a string hash of 0 is simply recomputed on each call.
		if(this.hashCode == 0) {
			try {
				// The numbers are joined with ":" separators, so ids 1,23 and 12,3 give different
				// text.
				this.hashCode = new String("-1471894767_" + this.dbd.getDBId() + ":" + this.actionId+ ":" + this.mappingId+ ":" + this.levelId+ ":" + this.fieldId).hashCode();
			}catch(Exception e) {
				// hashCode cannot throw checked exceptions, so any failure is wrapped with its
				// message.
				throw new RuntimeException(e.getMessage());
			}
		}
		return this.hashCode;
	}

	public MappingDataBean getDataBean() throws Exception {
		return this.getDataBean(null);
	}
	public MappingDataBean getMappingDataBean() throws Exception {
		return this.getDataBean(null);
	}

	/**
	 * Fills the given bean or a new one; both public variants pass null. The key getters may
	 * insert an unstored object first.
	 */
	private MappingDataBean getDataBean(MappingDataBean bean) throws Exception {
		if(bean == null) {
			bean = new MappingDataBean();
		}
		bean.setActionId(this.getActionId());
		bean.setMappingId(this.getMappingId());
		bean.setLevelId(this.getLevelId());
		bean.setFieldId(this.getFieldId());
		bean.setColumnHead(this.getColumnHead());
		bean.setFieldType(this.getFieldType());
		bean.setFormat(this.getFormat());
		bean.setField(this.getField());
		bean.setOddField(this.getOddField());
		bean.setTranslateTableId(this.getTranslateTableId());
		bean.setConversion(this.getConversion());
		bean.setWrapField(this.getWrapField());
		bean.setXMLPath(this.getXMLPath());
		bean.setFixedValue(this.getFixedValue());
		bean.setFormatOriginal(this.getFormatOriginal());
		bean.setSkipZeroBlankField(this.getSkipZeroBlankField());
		bean.setReferenceCSVColumnId(this.getReferenceCSVColumnId());
		bean.setReferenceCSVColumnValue(this.getReferenceCSVColumnValue());
		bean.setRetrieveRubriekAccount(this.getRetrieveRubriekAccount());
		bean.setFieldMasterFile(this.getFieldMasterFile());
		bean.setFieldReferenceID(this.getFieldReferenceID());
		bean.setFieldReferenceValue(this.getFieldReferenceValue());
		return bean;
	}

	public boolean equals(final Object object) 
	{
		try {
			// Keys are compared first, then the exact runtime class, then the database id, so two
			// rows with equal keys in different databases are not equal.
			if(object == null || !(object instanceof Mapping_Impl)) {
				return false;
			}
			final Mapping_Impl bo = (Mapping_Impl)object;			
			if(bo.getActionId()!= this.getActionId()) { return false; } 
			if(bo.getMappingId()!= this.getMappingId()) { return false; } 
			if(bo.getLevelId()!= this.getLevelId()) { return false; } 
			if(bo.getFieldId()!= this.getFieldId()) { return false; } 

			// Exact class match, so a subclass instance with the same key does not equal this one.
			if(bo.getClass() != this.getClass()) {
				return false;
			}
			if(bo.getDBId() == this.getDBId()) {
				return true;
			}
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		return false;
	}

	public void update(MappingDataBean bean) throws Exception {
	 	this.set(bean);
	}

	public void set(MappingDataBean bean) throws Exception {
		// preSet runs once up front, so the object is dirty and its image taken even when every
		// value in the bean matches.
		this.preSet();
		boolean pre = this.holdUpdate;
		try {
			// While held, each setter's autoUpdate marks dirty but does not save, so one statement
			// covers all 22 fields.
			this.holdUpdate = true;
			this.setActionId(bean.getActionId());
			this.setMappingId(bean.getMappingId());
			this.setLevelId(bean.getLevelId());
			this.setFieldId(bean.getFieldId());
			this.setColumnHead(bean.getColumnHead());
			this.setFieldType(bean.getFieldType());
			this.setFormat(bean.getFormat());
			this.setField(bean.getField());
			this.setOddField(bean.getOddField());
			this.setTranslateTableId(bean.getTranslateTableId());
			this.setConversion(bean.getConversion());
			this.setWrapField(bean.getWrapField());
			this.setXMLPath(bean.getXMLPath());
			this.setFixedValue(bean.getFixedValue());
			this.setFormatOriginal(bean.getFormatOriginal());
			this.setSkipZeroBlankField(bean.getSkipZeroBlankField());
			this.setReferenceCSVColumnId(bean.getReferenceCSVColumnId());
			this.setReferenceCSVColumnValue(bean.getReferenceCSVColumnValue());
			this.setRetrieveRubriekAccount(bean.getRetrieveRubriekAccount());
			this.setFieldMasterFile(bean.getFieldMasterFile());
			this.setFieldReferenceID(bean.getFieldReferenceID());
			this.setFieldReferenceValue(bean.getFieldReferenceValue());
		} catch (Exception e) {
			throw e;
		} finally {
			// Restored in finally so a failing setter does not leave later changes held.
			this.holdUpdate = pre;
		}
		// Single write for the whole bean; because preSet already set dirty, a stored object is
		// updated even if no field changed.
		this.autoUpdate(); 
	}
	
	public void save() throws Exception {
		if (this.deleted) {
			throw new InvalidStateException(-1,"Mapping is deleted!");
		}
		// No row yet means INSERT; a stored object is updated only when dirty, so saving an
		// unchanged object only clears the deferred flag.
		if (!this.stored) {
			this.insert();
		} else if (this.dirty) {
			this.update();
		}	
		// Clearing this lets assureStorage and deferUpdate act again after the write.
		this.updateDefered = false;
	}

	private void update() throws Exception {
		ConnectionProvider provider = this.getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			// Inside a transaction the connection comes from the transaction, so the write joins
			// it.
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		
		// The image must be non-null here. preSet fills it on the first change to a stored object,
		// and loadData refreshes it, so a stored object that is saved without going through preSet
		// would fail here.
		DBImage image = this.currentDBImage;
		
		StringBuffer key = new StringBuffer("nl.quarara.emap.db.Mapping.save");
		try {
			PreparedStatement prep = 
				dbc.getPreparedStatement(key.toString());
			// The statement is cached on the connection under the key, so the SQL text is built
			// only the first time a connection prepares it.
			if(prep == null) {
				// optimistic locking: the WHERE clause matches every column against the last known database image
				prep = dbc.getPreparedStatement(
					key.toString(),
					" UPDATE " + provider.getPrefix() + this.pmd.getTableName(provider) + " SET "  + this.pmd.getFieldName("ActionId",provider)+ " = ? , " + this.pmd.getFieldName("MappingId",provider)+ " = ? , " + this.pmd.getFieldName("LevelId",provider)+ " = ? , " + this.pmd.getFieldName("FieldId",provider)+ " = ? , " + this.pmd.getFieldName("ColumnHead",provider)+ " = ? , " + this.pmd.getFieldName("FieldType",provider)+ " = ? , " + this.pmd.getFieldName("Format",provider)+ " = ? , " + this.pmd.getFieldName("Field",provider)+ " = ? , " + this.pmd.getFieldName("OddField",provider)+ " = ? , " + this.pmd.getFieldName("TranslateTableId",provider)+ " = ? , " + this.pmd.getFieldName("Conversion",provider)+ " = ? , " + this.pmd.getFieldName("WrapField",provider)+ " = ? , " + this.pmd.getFieldName("XMLPath",provider)+ " = ? , " + this.pmd.getFieldName("FixedValue",provider)+ " = ? , " + this.pmd.getFieldName("FormatOriginal",provider)+ " = ? , " + this.pmd.getFieldName("SkipZeroBlankField",provider)+ " = ? , " + this.pmd.getFieldName("ReferenceCSVColumnId",provider)+ " = ? , " + this.pmd.getFieldName("ReferenceCSVColumnValue",provider)+ " = ? , " + this.pmd.getFieldName("RetrieveRubriekAccount",provider)+ " = ? , " + this.pmd.getFieldName("FieldMasterFile",provider)+ " = ? , " + this.pmd.getFieldName("FieldReferenceID",provider)+ " = ? , " + this.pmd.getFieldName("FieldReferenceValue",provider)+ " = ?  WHERE " + this.pmd.getFieldName("ActionId",provider)+ " = ?  AND  " + this.pmd.getFieldName("MappingId",provider)+ " = ?  AND  " + this.pmd.getFieldName("LevelId",provider)+ " = ?  AND  " + this.pmd.getFieldName("FieldId",provider)+ " = ?  AND  " + this.pmd.getFieldName("ColumnHead",provider)+ " = ?  AND  " + this.pmd.getFieldName("FieldType",provider)+ " = ?  AND  " + this.pmd.getFieldName("Format",provider)+ " = ?  AND  " + this.pmd.getFieldName("Field",provider)+ " = ?  AND  " + this.pmd.getFieldName("OddField",provider)+ " = ?  AND  " + this.pmd.getFieldName("TranslateTableId",provider)+ " = ?  AND  " + this.pmd.getFieldName("Conversion",provider)+ " = ?  AND  " + this.pmd.getFieldName("WrapField",provider)+ " = ?  AND  " + this.pmd.getFieldName("XMLPath",provider)+ " = ?  AND  " + this.pmd.getFieldName("FixedValue",provider)+ " = ?  AND  " + this.pmd.getFieldName("FormatOriginal",provider)+ " = ?  AND  " + this.pmd.getFieldName("SkipZeroBlankField",provider)+ " = ?  AND  " + this.pmd.getFieldName("ReferenceCSVColumnId",provider)+ " = ?  AND  " + this.pmd.getFieldName("ReferenceCSVColumnValue",provider)+ " = ?  AND  " + this.pmd.getFieldName("RetrieveRubriekAccount",provider)+ " = ?  AND  " + this.pmd.getFieldName("FieldMasterFile",provider)+ " = ?  AND  " + this.pmd.getFieldName("FieldReferenceID",provider)+ " = ?  AND  " + this.pmd.getFieldName("FieldReferenceValue",provider)+ " = ? "
				);
			}
			// Parameters 1 to 22 are the new values in column order and 23 to 44 are the image
			// values for the WHERE clause; for example image.actionId goes to index 23 and
			// image.fieldReferenceValue to 44. Adding a column means adding it to both halves, in
			// the same order as the SQL.
			int parmIndex = 1;
			prep.setObject(parmIndex++, new Long(this.actionId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(this.mappingId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(this.levelId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(this.fieldId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, this.columnHead,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.fieldType,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.format,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.field,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(this.oddField),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Long(this.translateTableId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, this.conversion,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.wrapField,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.xMLPath,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.fixedValue,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, this.formatOriginal,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(this.skipZeroBlankField),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Long(this.referenceCSVColumnId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, this.referenceCSVColumnValue,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(this.retrieveRubriekAccount),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, this.fieldMasterFile,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Long(this.fieldReferenceID),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, this.fieldReferenceValue,mapping.getJDBCTypeFor("String"));
		
			prep.setObject(parmIndex++, new Long(image.actionId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.mappingId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.levelId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, new Long(image.fieldId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, image.columnHead,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.fieldType,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.format,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.field,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.oddField),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Long(image.translateTableId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, image.conversion,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.wrapField,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.xMLPath,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.fixedValue,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, image.formatOriginal,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.skipZeroBlankField),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Long(image.referenceCSVColumnId),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, image.referenceCSVColumnValue,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.retrieveRubriekAccount),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, image.fieldMasterFile,mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Long(image.fieldReferenceID),mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, image.fieldReferenceValue,mapping.getJDBCTypeFor("String"));
		
			int n = prep.executeUpdate();
			// Zero rows means the row no longer matches the image, so the object, fields included,
			// is rolled back to the transaction snapshot if one exists before the conflict is
			// reported.
			if(n == 0) {
				this.rollback(true);
				throw new UpdateException("Mapping modified by other user!",this);
			}
			// The image now equals the written values, so the next update matches the new row.
			this.updateDBImage();
			this.dirty = false;
			this.stored = true;
			
			// Registering after a successful write lets commit and rollback reach this object.
			if(provider instanceof AtomicDBTransaction && !this.participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);
				this.participatingInTransaction = true;
			}
		} catch(Exception e) {
			// Library exceptions are rethrown without logging; any other failure is logged first.
			if(!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw e;
		} finally {
			// The connection is returned whether the write succeeded or not.
			provider.returnConnection(dbc);
		}
	}
	
	private void insert() throws Exception {
		ConnectionProvider provider = this.getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		// Set before the statement runs and reset to false in both catch branches, so a failed
		// insert leaves the object unstored and a retry inserts again.
		this.stored = true;
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction) {
			dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
		} else {
			dbc = provider.getConnection();
		}
		try {
			
			PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.Mapping.insert");
			if(prep == null) {
				prep = dbc.getPreparedStatement("nl.quarara.emap.db.Mapping.insert",
					"INSERT INTO " + provider.getPrefix() + this.pmd.getTableName(provider) + " ( "  + this.pmd.getFieldName("ActionId",provider)+ ", "  + this.pmd.getFieldName("MappingId",provider)+ ", "  + this.pmd.getFieldName("LevelId",provider)+ ", "  + this.pmd.getFieldName("FieldId",provider)+ ", "  + this.pmd.getFieldName("ColumnHead",provider)+ ", "  + this.pmd.getFieldName("FieldType",provider)+ ", "  + this.pmd.getFieldName("Format",provider)+ ", "  + this.pmd.getFieldName("Field",provider)+ ", "  + this.pmd.getFieldName("OddField",provider)+ ", "  + this.pmd.getFieldName("TranslateTableId",provider)+ ", "  + this.pmd.getFieldName("Conversion",provider)+ ", "  + this.pmd.getFieldName("WrapField",provider)+ ", "  + this.pmd.getFieldName("XMLPath",provider)+ ", "  + this.pmd.getFieldName("FixedValue",provider)+ ", "  + this.pmd.getFieldName("FormatOriginal",provider)+ ", "  + this.pmd.getFieldName("SkipZeroBlankField",provider)+ ", "  + this.pmd.getFieldName("ReferenceCSVColumnId",provider)+ ", "  + this.pmd.getFieldName("ReferenceCSVColumnValue",provider)+ ", "  + this.pmd.getFieldName("RetrieveRubriekAccount",provider)+ ", "  + this.pmd.getFieldName("FieldMasterFile",provider)+ ", "  + this.pmd.getFieldName("FieldReferenceID",provider)+ ", "  + this.pmd.getFieldName("FieldReferenceValue",provider)+ ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
				);
			}
			// Indices 1 to 22 follow the column order of the INSERT text above; the two must
			// change together.
			prep.setObject(1, new Long(this.actionId),mapping.getJDBCTypeFor("long"));
			prep.setObject(2, new Long(this.mappingId),mapping.getJDBCTypeFor("long"));
			prep.setObject(3, new Long(this.levelId),mapping.getJDBCTypeFor("long"));
			prep.setObject(4, new Long(this.fieldId),mapping.getJDBCTypeFor("long"));
			prep.setObject(5, this.columnHead,mapping.getJDBCTypeFor("String"));
			prep.setObject(6, this.fieldType,mapping.getJDBCTypeFor("String"));
			prep.setObject(7, this.format,mapping.getJDBCTypeFor("String"));
			prep.setObject(8, this.field,mapping.getJDBCTypeFor("String"));
			prep.setObject(9, new Boolean(this.oddField),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(10, new Long(this.translateTableId),mapping.getJDBCTypeFor("long"));
			prep.setObject(11, this.conversion,mapping.getJDBCTypeFor("String"));
			prep.setObject(12, this.wrapField,mapping.getJDBCTypeFor("String"));
			prep.setObject(13, this.xMLPath,mapping.getJDBCTypeFor("String"));
			prep.setObject(14, this.fixedValue,mapping.getJDBCTypeFor("String"));
			prep.setObject(15, this.formatOriginal,mapping.getJDBCTypeFor("String"));
			prep.setObject(16, new Boolean(this.skipZeroBlankField),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(17, new Long(this.referenceCSVColumnId),mapping.getJDBCTypeFor("long"));
			prep.setObject(18, this.referenceCSVColumnValue,mapping.getJDBCTypeFor("String"));
			prep.setObject(19, new Boolean(this.retrieveRubriekAccount),mapping.getJDBCTypeFor("boolean"));
			prep.setObject(20, this.fieldMasterFile,mapping.getJDBCTypeFor("String"));
			prep.setObject(21, new Long(this.fieldReferenceID),mapping.getJDBCTypeFor("long"));
			prep.setObject(22, this.fieldReferenceValue,mapping.getJDBCTypeFor("String"));
			prep.executeUpdate();
			// The image starts as the inserted values so a later update can match this row.
			this.updateDBImage();
			this.dirty = false;
			
			// The new object is registered with the persistence cache; rollback removes it again
			// if the object ends up unstored.
			DBPersistenceManager.cache(this);
			
			if(provider instanceof AtomicDBTransaction && !this.participatingInTransaction) {
				((AtomicDBTransaction) provider).addListener(this);
				this.participatingInTransaction = true;
			}
		} catch(CreateException e) {
			// A CreateException is rethrown without logging; other failures are logged in the
			// branch below.
			this.stored = false;
			throw e;
		} catch(Exception e) {
			this.stored = false;
			Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	
	public void preSet() throws Exception {
		// Constructors call setters, which call preSet; returning here keeps them from needing a
		// provider or a transaction.
		if(this.underConstruction) {
			return;
		}
		// Fails before any field changes if a transaction provider is set but not started.
		this.validateProvider();
		// Only the first change to a stored object takes the snapshot; later changes keep it, so
		// the image still holds the database values that update compares against.
		if(this.currentDBImage == null && this.stored) {
			this.updateDBImage();
		}
		this.dirty = true;
	}
	
	private void validateProvider() throws Exception {
		ConnectionProvider provider = this.getConnectionProvider();
		// Changes are refused outside an active transaction only when the provider is
		// transactional; a plain provider is never checked.
		if(provider instanceof AtomicDBTransaction && !((AtomicDBTransaction) provider).isActive()) {
			throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
		}
	}
	
	protected void updateTransactionImage() throws Exception {
		this.updateTransactionImage(false);
	}
	
	/**
	 * Without force the snapshot is taken only while no transaction image exists, and commit
	 * forces a refresh. Providers other than AtomicDBTransaction never get one, so rollback then
	 * returns early. currentDBImage must be set, which holds on the path through updateDBImage.
	 */
	protected void updateTransactionImage(boolean forse) throws Exception {
		ConnectionProvider provider = this.getConnectionProvider();
		
		if((this.transactionImage == null || forse) && provider instanceof AtomicDBTransaction) {
			if(this.transactionImage == null) this.transactionImage = new TransactionImage();
			if(this.transactionImage.dbImage == null) this.transactionImage.dbImage = new DBImage();
			this.transactionImage.dbImage.actionId = this.currentDBImage.actionId;
			this.transactionImage.dbImage.mappingId = this.currentDBImage.mappingId;
			this.transactionImage.dbImage.levelId = this.currentDBImage.levelId;
			this.transactionImage.dbImage.fieldId = this.currentDBImage.fieldId;
			this.transactionImage.dbImage.columnHead = this.currentDBImage.columnHead;
			this.transactionImage.dbImage.fieldType = this.currentDBImage.fieldType;
			this.transactionImage.dbImage.format = this.currentDBImage.format;
			this.transactionImage.dbImage.field = this.currentDBImage.field;
			this.transactionImage.dbImage.oddField = this.currentDBImage.oddField;
			this.transactionImage.dbImage.translateTableId = this.currentDBImage.translateTableId;
			this.transactionImage.dbImage.conversion = this.currentDBImage.conversion;
			this.transactionImage.dbImage.wrapField = this.currentDBImage.wrapField;
			this.transactionImage.dbImage.xMLPath = this.currentDBImage.xMLPath;
			this.transactionImage.dbImage.fixedValue = this.currentDBImage.fixedValue;
			this.transactionImage.dbImage.formatOriginal = this.currentDBImage.formatOriginal;
			this.transactionImage.dbImage.skipZeroBlankField = this.currentDBImage.skipZeroBlankField;
			this.transactionImage.dbImage.referenceCSVColumnId = this.currentDBImage.referenceCSVColumnId;
			this.transactionImage.dbImage.referenceCSVColumnValue = this.currentDBImage.referenceCSVColumnValue;
			this.transactionImage.dbImage.retrieveRubriekAccount = this.currentDBImage.retrieveRubriekAccount;
			this.transactionImage.dbImage.fieldMasterFile = this.currentDBImage.fieldMasterFile;
			this.transactionImage.dbImage.fieldReferenceID = this.currentDBImage.fieldReferenceID;
			this.transactionImage.dbImage.fieldReferenceValue = this.currentDBImage.fieldReferenceValue;
			// The flags are captured with the values so rollback can also restore whether a row
			// existed and whether it was deleted.
			this.transactionImage.stored = this.stored;
			this.transactionImage.deleted = this.deleted;
		}
	}

	public void rollback(boolean includeBOFields) throws Exception {
		// Cached relations may hold rolled-back children, so they are discarded in every case.
		if(this.relationalCache != null) {
			this.relationalCache.clear();
		}
		this.updateDefered = false;
		// Without a snapshot there is nothing to restore; whenever one exists, currentDBImage was
		// filled first by updateDBImage.
		if(this.transactionImage == null) return;
		this.currentDBImage.actionId = this.transactionImage.dbImage.actionId;
		this.currentDBImage.mappingId = this.transactionImage.dbImage.mappingId;
		this.currentDBImage.levelId = this.transactionImage.dbImage.levelId;
		this.currentDBImage.fieldId = this.transactionImage.dbImage.fieldId;
		this.currentDBImage.columnHead = this.transactionImage.dbImage.columnHead;
		this.currentDBImage.fieldType = this.transactionImage.dbImage.fieldType;
		this.currentDBImage.format = this.transactionImage.dbImage.format;
		this.currentDBImage.field = this.transactionImage.dbImage.field;
		this.currentDBImage.oddField = this.transactionImage.dbImage.oddField;
		this.currentDBImage.translateTableId = this.transactionImage.dbImage.translateTableId;
		this.currentDBImage.conversion = this.transactionImage.dbImage.conversion;
		this.currentDBImage.wrapField = this.transactionImage.dbImage.wrapField;
		this.currentDBImage.xMLPath = this.transactionImage.dbImage.xMLPath;
		this.currentDBImage.fixedValue = this.transactionImage.dbImage.fixedValue;
		this.currentDBImage.formatOriginal = this.transactionImage.dbImage.formatOriginal;
		this.currentDBImage.skipZeroBlankField = this.transactionImage.dbImage.skipZeroBlankField;
		this.currentDBImage.referenceCSVColumnId = this.transactionImage.dbImage.referenceCSVColumnId;
		this.currentDBImage.referenceCSVColumnValue = this.transactionImage.dbImage.referenceCSVColumnValue;
		this.currentDBImage.retrieveRubriekAccount = this.transactionImage.dbImage.retrieveRubriekAccount;
		this.currentDBImage.fieldMasterFile = this.transactionImage.dbImage.fieldMasterFile;
		this.currentDBImage.fieldReferenceID = this.transactionImage.dbImage.fieldReferenceID;
		this.currentDBImage.fieldReferenceValue = this.transactionImage.dbImage.fieldReferenceValue;
		// With true the live fields revert too, as update does on a conflict; with false only the
		// image and flags revert and the fields keep their edits.
		if(includeBOFields) {
			this.actionId = this.transactionImage.dbImage.actionId;
			this.mappingId = this.transactionImage.dbImage.mappingId;
			this.levelId = this.transactionImage.dbImage.levelId;
			this.fieldId = this.transactionImage.dbImage.fieldId;
			this.columnHead = this.transactionImage.dbImage.columnHead;
			this.fieldType = this.transactionImage.dbImage.fieldType;
			this.format = this.transactionImage.dbImage.format;
			this.field = this.transactionImage.dbImage.field;
			this.oddField = this.transactionImage.dbImage.oddField;
			this.translateTableId = this.transactionImage.dbImage.translateTableId;
			this.conversion = this.transactionImage.dbImage.conversion;
			this.wrapField = this.transactionImage.dbImage.wrapField;
			this.xMLPath = this.transactionImage.dbImage.xMLPath;
			this.fixedValue = this.transactionImage.dbImage.fixedValue;
			this.formatOriginal = this.transactionImage.dbImage.formatOriginal;
			this.skipZeroBlankField = this.transactionImage.dbImage.skipZeroBlankField;
			this.referenceCSVColumnId = this.transactionImage.dbImage.referenceCSVColumnId;
			this.referenceCSVColumnValue = this.transactionImage.dbImage.referenceCSVColumnValue;
			this.retrieveRubriekAccount = this.transactionImage.dbImage.retrieveRubriekAccount;
			this.fieldMasterFile = this.transactionImage.dbImage.fieldMasterFile;
			this.fieldReferenceID = this.transactionImage.dbImage.fieldReferenceID;
			this.fieldReferenceValue = this.transactionImage.dbImage.fieldReferenceValue;
		}
		this.stored = this.transactionImage.stored;
		this.deleted = this.transactionImage.deleted;
		this.participatingInTransaction = false;
		// An object that had no row at the snapshot is dropped from the persistence cache.
		if(!this.stored) {
			DBPersistenceManager.removeFromCache(this);
		}
	}


	public void commit() throws Exception {
		// A committed delete removes the object from the persistence cache; otherwise the snapshot
		// moves to the committed values so a later rollback returns there.
		if(this.deleted) {
			DBPersistenceManager.removeFromCache(this);
		} else {
			this.updateTransactionImage(true);
		}
		this.participatingInTransaction = false;
		this.updateDefered = false;
	}


	public PersistenceMetaData getPersistenceMetaData() {
		return Mapping_Impl.pmd;
	}

	public boolean isDeleted() {
		return this.deleted;
	}

	public int getDBId() {
		return this.dbd.getDBId();
	}

	public DBData getDBData() {
		return this.dbd;
	}

	/**
	 * Returns true only when deferUpdates is on and the provider is an AtomicDBTransaction; the
	 * first such call registers the object with the transaction, later calls just report the flag.
	 */
	protected boolean deferUpdate() throws Exception {
		if(!Mapping_Impl.deferUpdates) {
			return false;
		}
		if(!this.updateDefered) {
			ConnectionProvider provider = this.getConnectionProvider();
			if(provider instanceof AtomicDBTransaction) {
				((AtomicDBTransaction)provider).setDeferedForUpdate(this);
				this.updateDefered = true;
			}
		}
		return this.updateDefered;
	}

	protected boolean isCachedRelation(String relation) {
		// A missing map means nothing has been cached yet.
		return this.relationalCache == null ? false : this.relationalCache.containsKey(relation);
	}
	
	public Object addCachedRelationObject(String relation, Object object) {
		// With relation caching off the object is passed through unchanged, so callers can use the
		// return value either way.
		if(!Mapping_Impl.cacheRelations) return object;
		if(this.relationalCache == null) {
			this.relationalCache = new HashMap();
		}
		if(object instanceof ArrayListImpl) {
			((ArrayListImpl)object).fixate();
		}
		this.relationalCache.put(relation, object);
		return object;
	}
	
	/**
	 * Returns null when nothing is cached or the cached object is deleted; cached lists are read
	 * through getBaseCopy and deleted entries are removed from that result.
	 */
	protected Object getCachedRelationObject(String relation) {
		if(this.relationalCache == null) {
			return null;
		}
		Object o = this.relationalCache.get(relation);
		if(o instanceof BusinessObject_Impl) {
			return ((BusinessObject_Impl)o).isDeleted() ? null : o;
		} else if(o instanceof ArrayListImpl) {
			ArrayList list = ((ArrayListImpl)o).getBaseCopy();
			for(int x = 0; x < list.size(); x++) {
				// x is stepped back after a removal so the element shifted into slot x is checked
				// too; with deleted items at 0 and 1, both are removed.
				if(((BusinessObject_Impl)list.get(x)).isDeleted()) {
					list.remove(x--);
				}
			}
			return list;
		} else {
			return o;
		}
	}

	public void clearCachedRelation(String relation) {
		if(this.relationalCache != null) {
			this.relationalCache.remove(relation);
		}
	}

	/**
	 * Holds the 22 persisted values as last seen in the database, or as captured for a
	 * transaction; it carries no flags.
	 */
	private final static class DBImage implements Serializable {
		private long actionId;
		private long mappingId;
		private long levelId;
		private long fieldId;
		private String columnHead;
		private String fieldType;
		private String format;
		private String field;
		private boolean oddField;
		private long translateTableId;
		private String conversion;
		private String wrapField;
		private String xMLPath;
		private String fixedValue;
		private String formatOriginal;
		private boolean skipZeroBlankField;
		private long referenceCSVColumnId;
		private String referenceCSVColumnValue;
		private boolean retrieveRubriekAccount;
		private String fieldMasterFile;
		private long fieldReferenceID;
		private String fieldReferenceValue;
	}
	
	/**
	 * Pairs a database image with the stored and deleted flags at the snapshot point.
	 */
	private final static class TransactionImage implements Serializable {
		private DBImage dbImage;
		boolean stored;
		boolean deleted;
	}

	public boolean getSelected() {
		return this.selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Flips the selection flag; it never marks the object dirty or saves it.
	 */
	public void toggleSelected() {
		this.selected = !this.selected;
	}
	
	public String getDummy() {
		return null;
	}
}
