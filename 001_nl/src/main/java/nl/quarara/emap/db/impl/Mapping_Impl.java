/*
 * Represents one row of the mapping table, keyed by four long ids, as a business object that
 * writes itself to the database through the jsql persistence layer. Each setter skips unchanged
 * values, then calls preSet, which snapshots the last-known database values and marks the object
 * dirty, and then autoUpdate, which saves at once unless the object is under construction, a bulk
 * set is holding updates, or the save is deferred to the active AtomicDBTransaction. save inserts
 * a new row, or runs an UPDATE whose WHERE clause matches every column of the snapshot, so a row
 * changed elsewhere updates zero rows and raises UpdateException. Inside a transaction a second
 * snapshot is kept, which rollback restores and commit refreshes. The relation methods find
 * Condition and LevelBreak rows that carry the same four key values, and they cache results only
 * for calls without a query.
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
 * Keeps three copies of the column values: the fields hold the current in-memory values,
 * currentDBImage holds the values last read from or written to the database, and transactionImage
 * holds the state that rollback returns to.
 */
public class Mapping_Impl implements Mapping, BusinessObject_Impl, DBTransactionListener {

    private static final String APPLICATION = "emap";
    /**
     * Maps logical attribute names such as "ActionId" to table and column names for a given
     * connection provider; every SQL string and every ResultSet read in this class goes through
     * it.
     */
    private static final PersistenceMetaData pmd = PersistenceMetaDataMapping.getInstance();
	/**
	 * Used by addCondition and addLevelBreak to write this mapping's key values into the child
	 * object by attribute name.
	 */
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();

    protected static final boolean verbose = Log.debug();
    protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
    protected static final boolean autoUpdate = true;

    /**
     * Both flags are read from DBConfig once, when the class loads. With cacheRelations false,
     * addCachedRelationObject returns values without storing them; with deferUpdates false,
     * deferUpdate always returns false and every change is saved at once.
     */
    protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
    protected static final boolean deferUpdates = DBConfig.getDeferUpdates();

    /**
     * True once this object has been handed to the transaction through setDeferedForUpdate; save,
     * rollback, commit and delete clear it. While it is set, assureStorage does not force an
     * insert.
     */
    protected boolean updateDefered;
    /**
     * Set by set(bean) so that the individual setters only mark the object dirty; the single save
     * happens in the autoUpdate that follows the bulk assignment.
     */
    protected boolean holdUpdate;
    /**
     * True when the fields may differ from the stored row; save runs an UPDATE on a stored object
     * only while this is set.
     */
    protected boolean dirty;
    /**
     * True when the row exists in the database. insert sets it before the INSERT runs and its
     * catch blocks reset it on failure; rollback restores it from transactionImage.
     */
    protected boolean stored;
    protected boolean deleted;
    /**
     * While true, preSet and autoUpdate return at once, so the constructors can fill fields
     * through the normal setters without taking snapshots or saving.
     */
    protected boolean underConstruction;
    /**
     * Prevents this object from being added more than once as a listener to the same
     * AtomicDBTransaction; commit and rollback reset it so the next transaction registers it
     * again.
     */
    protected boolean participatingInTransaction;
    /**
     * Cached result of hashCode(); the value 0 means it has not been computed yet.
     */
    protected int hashCode;

    /**
     * Maps relation names such as "ConditionCollection" or "ownedByActionDataAsMappings" to the
     * cached result; the transient modifier keeps it out of Java serialization.
     */
    protected transient HashMap relationalCache;
    /**
     * Snapshot taken at the first database image update inside an AtomicDBTransaction; it stays
     * null when no transaction provider is in use.
     */
    private TransactionImage transactionImage;
    /**
     * Values as last read from or written to the database; update uses them in its WHERE clause,
     * so it must match the stored row.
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
    protected boolean wrapField;
    protected String xMLPath;
    protected String fixedValue;
    protected String formatOriginal;
    protected boolean skipZeroBlankField;
    protected long referenceCSVColumnId;
    protected String referenceCSVColumnValue;
    protected boolean retrieveRubriekAccount;
    protected String fieldMasterFile;

	/**
	 * Selection flag kept only in memory; it is not part of the data bean, the INSERT or the
	 * UPDATE.
	 */
	private boolean selected = false;

	/**
	 * Uses the default DBData for the "emap" application.
	 */
	protected Mapping_Impl() throws Exception{
		this(DBData.getDefaultDBData(APPLICATION));
	}

	/**
	 * Only resets the fields to their defaults; stored stays false, so the first key read or key
	 * change inserts the row unless the save is deferred.
	 */
	protected Mapping_Impl(DBData _dbd) throws Exception {
		dbd = _dbd;
        initializeTheImplementationClass();
	}

    /**
     * The setters run while underConstruction is true, so they only assign; no row is written here
     * and stored stays false. Because the fields were just reset to 0, a key argument of 0 makes
     * its setter return early, leaving the value 0.
     */
    protected Mapping_Impl(DBData _dbd,long _actionId,long _mappingId,long _levelId,long _fieldId) throws Exception{
 		dbd = _dbd;
        initializeTheImplementationClass();
      	try{
            underConstruction = true;
            //Initialise fields
	         setActionId(_actionId);
	         setMappingId(_mappingId);
	         setLevelId(_levelId);
	         setFieldId(_fieldId);
	        	}
             finally{ underConstruction = false; }

    }

    protected Mapping_Impl(DBData _dbd, MappingDataBean bean) throws Exception{

        dbd = _dbd;
		// The exact class name is compared, so a subclass of MappingDataBean is rejected as well.
		if(!bean.getClass().getName().equals("nl.quarara.emap.db.MappingDataBean"))
			throw new IllegalArgumentException("JSQL: Tried to instantiate Mapping with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.MappingDataBean instead !");

        initializeTheImplementationClass();
	 	try{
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
        	}
        	finally{ underConstruction = false; }
    }

    /**
     * Reads the current row of rs, so the caller must position the cursor first. stored is set
     * afterwards, so later changes run an UPDATE rather than an INSERT.
     */
    public Mapping_Impl(DBData _dbd, ResultSet rs) throws Exception{
        dbd = _dbd;
        loadData(rs);
        stored = true;
    }

    public void loadData(ResultSet rs) throws Exception{
	     	// All fields are reset first, so no value from an earlier load can survive. getLong
	     	// and getBoolean turn SQL NULL into 0 and false, while getString returns null for SQL
	     	// NULL.
	     	initializeTheImplementationClass();
			ConnectionProvider provider = getConnectionProvider();
         	actionId = rs.getLong(pmd.getFieldName("ActionId", provider));
         	mappingId = rs.getLong(pmd.getFieldName("MappingId", provider));
         	levelId = rs.getLong(pmd.getFieldName("LevelId", provider));
         	fieldId = rs.getLong(pmd.getFieldName("FieldId", provider));
         	columnHead = rs.getString(pmd.getFieldName("ColumnHead", provider));
         	fieldType = rs.getString(pmd.getFieldName("FieldType", provider));
         	format = rs.getString(pmd.getFieldName("Format", provider));
         	field = rs.getString(pmd.getFieldName("Field", provider));
         	oddField = rs.getBoolean(pmd.getFieldName("OddField", provider));
         	translateTableId = rs.getLong(pmd.getFieldName("TranslateTableId", provider));
         	conversion = rs.getString(pmd.getFieldName("Conversion", provider));
         	wrapField = rs.getBoolean(pmd.getFieldName("WrapField", provider));
         	xMLPath = rs.getString(pmd.getFieldName("XMLPath", provider));
         	fixedValue = rs.getString(pmd.getFieldName("FixedValue", provider));
         	formatOriginal = rs.getString(pmd.getFieldName("FormatOriginal", provider));
         	skipZeroBlankField = rs.getBoolean(pmd.getFieldName("SkipZeroBlankField", provider));
         	referenceCSVColumnId = rs.getLong(pmd.getFieldName("ReferenceCSVColumnId", provider));
         	referenceCSVColumnValue = rs.getString(pmd.getFieldName("ReferenceCSVColumnValue", provider));
         	retrieveRubriekAccount = rs.getBoolean(pmd.getFieldName("RetrieveRubriekAccount", provider));
         	fieldMasterFile = rs.getString(pmd.getFieldName("FieldMasterFile", provider));

            // Dropping the image makes the next preSet take a fresh snapshot of the values just
            // loaded.
            currentDBImage = null;
    }

	protected ConnectionProvider getConnectionProvider() throws Exception{
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	/**
	 * Builds a new MappingPK on each call. It reads the keys through the getters, so on an
	 * unstored object it can trigger the insert through assureStorage.
	 */
	public Object getPrimaryKey()  throws Exception{
		MappingPK key = new MappingPK();
		key.setActionId(getActionId());
		key.setMappingId(getMappingId());
		key.setLevelId(getLevelId());
		key.setFieldId(getFieldId());
		return key;
	}

	/**
	 * The key getters call assureStorage. On an object that is neither stored nor deferred, this
	 * runs autoUpdate and inserts the row, so reading a key of a new object writes it to the
	 * database unless it is under construction.
	 */
	public long getActionId()  throws Exception{
        assureStorage();
		return actionId;
	}
	public long getMappingId()  throws Exception{
        assureStorage();
		return mappingId;
	}
	public long getLevelId()  throws Exception{
        assureStorage();
		return levelId;
	}
	public long getFieldId()  throws Exception{
        assureStorage();
		return fieldId;
	}
	/**
	 * The non-key getters return the field directly and never call assureStorage, so reading them
	 * cannot cause an insert.
	 */
	public String getColumnHead()  throws Exception{
		return columnHead;
	}
	public String getFieldType()  throws Exception{
		return fieldType;
	}
	public String getFormat()  throws Exception{
		return format;
	}
	public String getField()  throws Exception{
		return field;
	}
	public boolean getOddField()  throws Exception{
		return oddField;
	}
	public long getTranslateTableId()  throws Exception{
		return translateTableId;
	}
	public String getConversion()  throws Exception{
		return conversion;
	}
	public boolean getWrapField()  throws Exception{
		return wrapField;
	}
	public String getXMLPath()  throws Exception{
		return xMLPath;
	}
	public String getFixedValue()  throws Exception{
		return fixedValue;
	}
	public String getFormatOriginal()  throws Exception{
		return formatOriginal;
	}
	public boolean getSkipZeroBlankField()  throws Exception{
		return skipZeroBlankField;
	}
	public long getReferenceCSVColumnId()  throws Exception{
		return referenceCSVColumnId;
	}
	public String getReferenceCSVColumnValue()  throws Exception{
		return referenceCSVColumnValue;
	}
	public boolean getRetrieveRubriekAccount()  throws Exception{
		return retrieveRubriekAccount;
	}
	public String getFieldMasterFile()  throws Exception{
		return fieldMasterFile;
	}
// ============= RELATION METHODS =======================

public Condition getConditionObject(Query query) throws Exception {
	// An unstored mapping cannot be referenced by stored Condition rows yet, so null is returned
	// without querying.
	if(!stored)
		return null;
	// The named parameters ?actionId, ?mappingId, ?levelId and ?fieldId are bound below from this
	// object's key.
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	// The caller's query must be a QueryImplementation, or the cast throws ClassCastException. The
	// parameters and relation filter are written into the caller's own Query object, which keeps
	// them afterwards.
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	// Returns the first Condition that the manager finds for the filtered query.
	return ConditionManager_Impl.getInstance(dbd).getFirstObject(query);
}
public Collection getConditionCollection(Query query) throws Exception {
	// Only a call without a query is served from or stored in the cache. A caller-supplied query
	// can narrow or order the result, so such results are never cached.
	boolean nullQuery = query == null;
	if(nullQuery && isCachedRelation("ConditionCollection"))
		return (Collection)getCachedRelationObject("ConditionCollection");
	// An empty list is returned but not cached, so after the insert the next call queries the
	// database.
	if(!stored)
		return new ArrayList();
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	if(nullQuery)
		return (Collection)addCachedRelationObject("ConditionCollection", ConditionManager_Impl.getInstance(dbd).getCollection(query));
	return ConditionManager_Impl.getInstance(dbd).getCollection(query);
}
public org.w3c.dom.Document getConditionDocument(Query query) throws Exception {
	// Returns an empty document whose root element is "data", with no namespace.
	if(!stored)
		return domImplementation.createDocument("","data", null);
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return ConditionManager_Impl.getInstance(dbd).getDocument(query);
}
public org.w3c.dom.DocumentFragment getConditionDocumentFragment(Query query) throws Exception {
	// The fragment comes from a new, empty "data" document.
	if(!stored)
		return domImplementation.createDocument("","data", null).createDocumentFragment();
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return ConditionManager_Impl.getInstance(dbd).getDocumentFragment(query);
}
/**
 * For an unstored mapping an empty list is returned, matching getConditionCollection.
 */
public ArrayList getConditionDocumentFragmentArrayList(Query query) throws Exception {
	if(!stored)
		return new ArrayList();
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return ConditionManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
}
/**
 * Mirrors getConditionObject but queries LevelBreak rows with the same four key values.
 */
public LevelBreak getLevelBreakObject(Query query) throws Exception {
	if(!stored)
		return null;
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return LevelBreakManager_Impl.getInstance(dbd).getFirstObject(query);
}
/**
 * Cached under "LevelBreakCollection" only for calls without a query, as in
 * getConditionCollection.
 */
public Collection getLevelBreakCollection(Query query) throws Exception {
	boolean nullQuery = query == null;
	if(nullQuery && isCachedRelation("LevelBreakCollection"))
		return (Collection)getCachedRelationObject("LevelBreakCollection");
	if(!stored)
		return new ArrayList();
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	if(nullQuery)
		return (Collection)addCachedRelationObject("LevelBreakCollection", LevelBreakManager_Impl.getInstance(dbd).getCollection(query));
	return LevelBreakManager_Impl.getInstance(dbd).getCollection(query);
}
/**
 * Returns an empty "data" document when the mapping is not stored yet.
 */
public org.w3c.dom.Document getLevelBreakDocument(Query query) throws Exception {
	if(!stored)
		return domImplementation.createDocument("","data", null);
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return LevelBreakManager_Impl.getInstance(dbd).getDocument(query);
}
public org.w3c.dom.DocumentFragment getLevelBreakDocumentFragment(Query query) throws Exception {
	if(!stored)
		return domImplementation.createDocument("","data", null).createDocumentFragment();
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return LevelBreakManager_Impl.getInstance(dbd).getDocumentFragment(query);
}
public ArrayList getLevelBreakDocumentFragmentArrayList(Query query) throws Exception {
	if(!stored)
		return new ArrayList();
	final String relationFilter = "actionId = ?actionId AND mappingId = ?mappingId AND levelId = ?levelId AND fieldId = ?fieldId";
	if (query == null)
		query = QueryFactory.create();
	QueryImplementation queryImpl = (QueryImplementation) query;
	queryImpl.setParameter("actionId", getActionId());
	queryImpl.setParameter("mappingId", getMappingId());
	queryImpl.setParameter("levelId", getLevelId());
	queryImpl.setParameter("fieldId", getFieldId());
	queryImpl.setRelationFilter(relationFilter);
	return LevelBreakManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
}
	/**
	 * Finds the ActionData whose primary key is this mapping's actionId and caches it under
	 * "ownedByActionDataAsMappings".
	 */
	public ActionData getOwnedByActionDataAsMappings()throws Exception{
		if(isCachedRelation("ownedByActionDataAsMappings"))
			return (ActionData)getCachedRelationObject("ownedByActionDataAsMappings");

		// An actionId of 0 is treated as having no owner: null is returned and nothing is cached.
		// getActionId can insert an unstored object first.
		if(getActionId() == 0)
			return null;
		ActionData return_Value;
		try{
			return_Value = (ActionData)addCachedRelationObject("ownedByActionDataAsMappings", ((ActionDataManager_Impl)ActionDataManager_Impl.getInstance(dbd)).findByPrimaryKey(getActionId()));
		}
		catch(FinderException fe){
			// When the owner is missing, null is returned and nothing is cached, because
			// addCachedRelationObject was never reached; the next call searches again.
			return_Value = null;
		}
		return return_Value;
	}
	/**
	 * Returns the owning ActionData, or null when getOwnedByActionDataAsMappings finds none.
	 */
	public BusinessObject ownedByBusinessObject() throws Exception{
		BusinessObject owningBusinessObject = null;
		if((owningBusinessObject = getOwnedByActionDataAsMappings()) != null)
			return owningBusinessObject;
		return owningBusinessObject;
	}
//========= SET METHODS =====================================
    public void setActionId(long _actionId)  throws Exception{
	 	// The comparison reads the key through getActionId, so on a new object it can insert the
	 	// row before the value changes.
	 	if(_actionId == getActionId())
            return;
        // preSet runs before the assignment, so the snapshot it may take still holds the old
        // value.
        preSet();
        // On a stored object, update writes the new key in its SET list and finds the row by the
        // old key kept in currentDBImage, so the key changes in place.
        actionId = _actionId;
        // Saves at once unless the object is under construction, held by set(bean), or deferred to
        // the transaction.
        autoUpdate();
	}

    public void setMappingId(long _mappingId)  throws Exception{
	 	if(_mappingId == getMappingId())
            return;
        preSet();
        mappingId = _mappingId;
        autoUpdate();
	}

    public void setLevelId(long _levelId)  throws Exception{
	 	if(_levelId == getLevelId())
            return;
        preSet();
        levelId = _levelId;
        autoUpdate();
	}

    public void setFieldId(long _fieldId)  throws Exception{
	 	if(_fieldId == getFieldId())
            return;
        preSet();
        fieldId = _fieldId;
        autoUpdate();
	}

    public void setColumnHead(String _columnHead)  throws Exception{
		// null is stored as "", so a setter never leaves the field null. For example,
		// setColumnHead(null) on a field holding "" finds them equal and returns without marking
		// the object dirty.
		if(_columnHead == null)
			_columnHead = "";
	 	if(_columnHead.equals(getColumnHead()))
            return;
        preSet();
        columnHead = _columnHead;
        autoUpdate();
	}

    public void setFieldType(String _fieldType)  throws Exception{
		if(_fieldType == null)
			_fieldType = "";
	 	if(_fieldType.equals(getFieldType()))
            return;
        preSet();
        fieldType = _fieldType;
        autoUpdate();
	}

    public void setFormat(String _format)  throws Exception{
		if(_format == null)
			_format = "";
	 	if(_format.equals(getFormat()))
            return;
        preSet();
        format = _format;
        autoUpdate();
	}

    public void setField(String _field)  throws Exception{
		if(_field == null)
			_field = "";
	 	if(_field.equals(getField()))
            return;
        preSet();
        field = _field;
        autoUpdate();
	}

    /**
     * Unchanged boolean values return early, so no snapshot is taken and no save runs.
     */
    public void setOddField(boolean _oddField)  throws Exception{
	 	if(_oddField == getOddField())
            return;
        preSet();
        oddField = _oddField;
        autoUpdate();
	}

    public void setTranslateTableId(long _translateTableId)  throws Exception{
	 	if(_translateTableId == getTranslateTableId())
            return;
        preSet();
        translateTableId = _translateTableId;
        autoUpdate();
	}

    public void setConversion(String _conversion)  throws Exception{
		if(_conversion == null)
			_conversion = "";
	 	if(_conversion.equals(getConversion()))
            return;
        preSet();
        conversion = _conversion;
        autoUpdate();
	}

    public void setWrapField(boolean _wrapField)  throws Exception{
	 	if(_wrapField == getWrapField())
            return;
        preSet();
        wrapField = _wrapField;
        autoUpdate();
	}

    public void setXMLPath(String _xMLPath)  throws Exception{
		if(_xMLPath == null)
			_xMLPath = "";
	 	if(_xMLPath.equals(getXMLPath()))
            return;
        preSet();
        xMLPath = _xMLPath;
        autoUpdate();
	}

    public void setFixedValue(String _fixedValue)  throws Exception{
		if(_fixedValue == null)
			_fixedValue = "";
	 	if(_fixedValue.equals(getFixedValue()))
            return;
        preSet();
        fixedValue = _fixedValue;
        autoUpdate();
	}

    public void setFormatOriginal(String _formatOriginal)  throws Exception{
		if(_formatOriginal == null)
			_formatOriginal = "";
	 	if(_formatOriginal.equals(getFormatOriginal()))
            return;
        preSet();
        formatOriginal = _formatOriginal;
        autoUpdate();
	}

    public void setSkipZeroBlankField(boolean _skipZeroBlankField)  throws Exception{
	 	if(_skipZeroBlankField == getSkipZeroBlankField())
            return;
        preSet();
        skipZeroBlankField = _skipZeroBlankField;
        autoUpdate();
	}

    public void setReferenceCSVColumnId(long _referenceCSVColumnId)  throws Exception{
	 	if(_referenceCSVColumnId == getReferenceCSVColumnId())
            return;
        preSet();
        referenceCSVColumnId = _referenceCSVColumnId;
        autoUpdate();
	}

    public void setReferenceCSVColumnValue(String _referenceCSVColumnValue)  throws Exception{
		if(_referenceCSVColumnValue == null)
			_referenceCSVColumnValue = "";
	 	if(_referenceCSVColumnValue.equals(getReferenceCSVColumnValue()))
            return;
        preSet();
        referenceCSVColumnValue = _referenceCSVColumnValue;
        autoUpdate();
	}

    public void setRetrieveRubriekAccount(boolean _retrieveRubriekAccount)  throws Exception{
	 	if(_retrieveRubriekAccount == getRetrieveRubriekAccount())
            return;
        preSet();
        retrieveRubriekAccount = _retrieveRubriekAccount;
        autoUpdate();
	}

    public void setFieldMasterFile(String _fieldMasterFile)  throws Exception{
		if(_fieldMasterFile == null)
			_fieldMasterFile = "";
	 	if(_fieldMasterFile.equals(getFieldMasterFile()))
            return;
        preSet();
        fieldMasterFile = _fieldMasterFile;
        autoUpdate();
	}

// ============= ADD TO AND REMOVE FROM COLLECTION METHODS =======================

	public void addCondition(Collection collection) throws Exception{
		// Each element must be a Condition, or the cast throws. Elements attached before a failure
		// are already saved and stay attached.
		Iterator it = collection.iterator();
		while(it.hasNext())
			addCondition((Condition)it.next());
	}

public void addCondition(Condition object) throws Exception {
	if (object != null) {
		// Only objects that the Condition metadata accepts as persistable can be attached.
		if (!PersistenceMetaDataCondition.getInstance()
				.isPersistable(object))
			throw new Exception("Tried to attach to a Mapping an Condition that is not valid implementation class!!");
		// Makes sure this mapping's row exists before the child is saved with its key values.
		assureStorage();
		((BusinessObject) object).preSet();
		// The child's key attributes are set to this mapping's four key values; the Condition
		// relation queries select on these same values.
		generalAccessor.setAttribute(object, "actionId", getActionId());
		generalAccessor.setAttribute(object, "mappingId", getMappingId());
		generalAccessor.setAttribute(object, "levelId", getLevelId());
		generalAccessor.setAttribute(object, "fieldId", getFieldId());
		((BusinessObject_Impl) object).save();
		((BusinessObject_Impl)object).addCachedRelationObject("ownedByMappingAsCondition", this);
	}
	// The cached collection is cleared even when object is null, so the next call without a query
	// queries again.
	clearCachedRelation("ConditionCollection");
}
	public void addLevelBreak(Collection collection) throws Exception{
		Iterator it = collection.iterator();
		while(it.hasNext())
			addLevelBreak((LevelBreak)it.next());
	}

/**
 * Mirrors addCondition for LevelBreak objects.
 */
public void addLevelBreak(LevelBreak object) throws Exception {
	if (object != null) {
		if (!PersistenceMetaDataLevelBreak.getInstance()
				.isPersistable(object))
			throw new Exception("Tried to attach to a Mapping an LevelBreak that is not valid implementation class!!");
		assureStorage();
		((BusinessObject) object).preSet();
		generalAccessor.setAttribute(object, "actionId", getActionId());
		generalAccessor.setAttribute(object, "mappingId", getMappingId());
		generalAccessor.setAttribute(object, "levelId", getLevelId());
		generalAccessor.setAttribute(object, "fieldId", getFieldId());
		((BusinessObject_Impl) object).save();
		((BusinessObject_Impl)object).addCachedRelationObject("ownedByMappingAsLevelBreak", this);
	}
	clearCachedRelation("LevelBreakCollection");
}
	public void removeCondition(Collection collection) throws Exception{
		Iterator it = collection.iterator();
		while(it.hasNext())
			removeCondition((Condition)it.next());
	}

/**
 * Removal deletes the Condition itself, then drops the cached collection here and the child's
 * cached back-reference.
 */
public void removeCondition(Condition object) throws Exception {
	if (object != null) {
		((BusinessObject) object).delete();
		clearCachedRelation("ConditionCollection");
		((BusinessObject_Impl)object).clearCachedRelation("ownedByMappingAsCondition");
	}
}
	public void removeLevelBreak(Collection collection) throws Exception{
		Iterator it = collection.iterator();
		while(it.hasNext())
			removeLevelBreak((LevelBreak)it.next());
	}

/**
 * Mirrors removeCondition for LevelBreak objects.
 */
public void removeLevelBreak(LevelBreak object) throws Exception {
	if (object != null) {
		((BusinessObject) object).delete();
		clearCachedRelation("LevelBreakCollection");
		((BusinessObject_Impl)object).clearCachedRelation("ownedByMappingAsLevelBreak");
	}
}

	/**
	 * Strings default to "" rather than null and numbers to 0, which matches what the setters
	 * store for null input.
	 */
	private void initializeTheImplementationClass() throws Exception{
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
		this.wrapField = false;
		this.xMLPath = "";
		this.fixedValue = "";
		this.formatOriginal = "";
		this.skipZeroBlankField = false;
		this.referenceCSVColumnId = 0;
		this.referenceCSVColumnValue = "";
		this.retrieveRubriekAccount = false;
		this.fieldMasterFile = "";
	}

    /**
     * Copies the current fields into currentDBImage, creating it on first use. insert and update
     * call it after a successful write, so the next UPDATE's WHERE clause matches the row just
     * written; preSet calls it before the first change to a loaded object.
     */
    protected void updateDBImage() throws Exception {
            if(currentDBImage == null)
                    currentDBImage = new DBImage();

			currentDBImage.actionId = actionId;
			currentDBImage.mappingId = mappingId;
			currentDBImage.levelId = levelId;
			currentDBImage.fieldId = fieldId;
			currentDBImage.columnHead = columnHead;
			currentDBImage.fieldType = fieldType;
			currentDBImage.format = format;
			currentDBImage.field = field;
			currentDBImage.oddField = oddField;
			currentDBImage.translateTableId = translateTableId;
			currentDBImage.conversion = conversion;
			currentDBImage.wrapField = wrapField;
			currentDBImage.xMLPath = xMLPath;
			currentDBImage.fixedValue = fixedValue;
			currentDBImage.formatOriginal = formatOriginal;
			currentDBImage.skipZeroBlankField = skipZeroBlankField;
			currentDBImage.referenceCSVColumnId = referenceCSVColumnId;
			currentDBImage.referenceCSVColumnValue = referenceCSVColumnValue;
			currentDBImage.retrieveRubriekAccount = retrieveRubriekAccount;
			currentDBImage.fieldMasterFile = fieldMasterFile;
            updateTransactionImage();
    }

	/**
	 * Marks the object dirty and saves it, unless construction, deferral or holdUpdate stops the
	 * save.
	 */
	private void autoUpdate() throws Exception{
        if(underConstruction)
            return;
		// A deleted object cannot be changed; every setter that passes its equality check ends
		// here and throws.
		if(deleted)
			throw new InvalidStateException("Mapping is deleted!");
		dirty = true;
        // deferUpdate is asked first, so inside a transaction with deferred updates the object is
        // handed to the transaction rather than saved now.
        if(!deferUpdate())
            if(!holdUpdate)
                save();
	}

    /**
     * Forces the insert of an object that is not stored and not deferred. holdUpdate is cleared
     * while autoUpdate runs, so the insert happens even inside set(bean), and the previous value
     * is restored afterwards.
     */
    public void assureStorage() throws Exception{
		if(!stored)
			if(!updateDefered){
				boolean pre = holdUpdate;
				holdUpdate = false;
				autoUpdate();
				holdUpdate = pre;
			}
    }

	/**
	 * A second call returns at once. An object that was never stored is only marked as deleted.
	 */
	public void delete() throws Exception {
        if(deleted)
            return;

		if(stored){
			ConnectionProvider provider = getConnectionProvider();
			// Registers the object with the transaction so that its commit or rollback listener
			// methods can update the flags and caches.
			if(!participatingInTransaction && (provider instanceof AtomicDBTransaction)){
				((AtomicDBTransaction)provider).addListener(this);
				participatingInTransaction = true;
                updateDefered = false;
            }
			MappingPK key = new MappingPK();
			key.setActionId(getActionId());
			key.setMappingId(getMappingId());
			key.setLevelId(getLevelId());
			key.setFieldId(getFieldId());
            ((MappingManager_Impl)MappingManager_Impl.getInstance(dbd)).removeByPrimaryKey(key);
		}
        // Set whether or not a row was removed, so later setters and save throw
        // InvalidStateException.
        deleted = true;
	}

	/**
	 * save runs first, so pending changes are written before reloading; on a deleted object it
	 * throws.
	 */
	public void refreshData() throws Exception{
		save();
		// Dropping the cache makes the relation methods query again after the reload.
		relationalCache = null;

		ResultSet rs = null;

		try{
			// A FinderException means the row is gone, and it is reported as DeletedException.
			rs = ((MappingManager_Impl)MappingManager_Impl.getInstance(dbd)).getResultSet((MappingPK)getPrimaryKey());
			this.loadData(rs);
		}
		catch(FinderException e){
			throw new DeletedException("Deleted by other user");
		}
		finally{
					// A failure to close the ResultSet is only logged, so it cannot hide the
					// outcome of the reload.
					if(rs != null)
						try {
							rs.close();
						}
						catch (Exception e) {
							Log.error(e.getMessage());
						}
			}
	}

	/**
	 * The hash is computed from the key fields at the first call and then kept, so later key
	 * changes do not alter it. The fields are read directly, so no insert is triggered. A computed
	 * value of 0 is recomputed on every call.
	 */
	public int hashCode(){
		if(hashCode == 0)
			try{
				// The key values are joined with ":" separators, so for example levelId 1 and
				// fieldId 23 give other text than levelId 12 and fieldId 3.
				hashCode = new String("-1471894767_" + dbd.getDBId() + ":" + actionId + ":" + mappingId + ":" + levelId + ":" + fieldId).hashCode();
			}
			catch(Exception e){ throw new RuntimeException(e.getMessage()); }

		// Any exception while building the hash is rethrown unchecked, because hashCode cannot
		// declare checked exceptions.
		return hashCode;
	}

	/**
	 * Both public variants return a new MappingDataBean filled from this object.
	 */
	public MappingDataBean getDataBean()  throws Exception{
		return getDataBean(null);
	}

	public MappingDataBean getMappingDataBean()  throws Exception{
		return getDataBean(null);
	}

	/**
	 * Fills bean from the getters; the key getters can insert an unstored object through
	 * assureStorage.
	 */
	private MappingDataBean getDataBean(MappingDataBean bean)  throws Exception{
		if(bean == null)
			bean = new MappingDataBean();
		bean.setActionId(getActionId());
		bean.setMappingId(getMappingId());
		bean.setLevelId(getLevelId());
		bean.setFieldId(getFieldId());
		bean.setColumnHead(getColumnHead());
		bean.setFieldType(getFieldType());
		bean.setFormat(getFormat());
		bean.setField(getField());
		bean.setOddField(getOddField());
		bean.setTranslateTableId(getTranslateTableId());
		bean.setConversion(getConversion());
		bean.setWrapField(getWrapField());
		bean.setXMLPath(getXMLPath());
		bean.setFixedValue(getFixedValue());
		bean.setFormatOriginal(getFormatOriginal());
		bean.setSkipZeroBlankField(getSkipZeroBlankField());
		bean.setReferenceCSVColumnId(getReferenceCSVColumnId());
		bean.setReferenceCSVColumnValue(getReferenceCSVColumnValue());
		bean.setRetrieveRubriekAccount(getRetrieveRubriekAccount());
		bean.setFieldMasterFile(getFieldMasterFile());
		return bean;
	}

	/**
	 * Two objects are equal when they have the same four key values, the same runtime class and
	 * the same database id. The getters are used, so comparing an unstored object can insert it.
	 */
	public boolean equals(Object object){
	    try{
	    	if(object == null)
	    		return false;

	    	if(!(object instanceof Mapping_Impl))
	    		return false;

	    	Mapping_Impl bo = (Mapping_Impl)object;

	    	if(bo.getActionId() != getActionId()) return false;
	    	if(bo.getMappingId() != getMappingId()) return false;
	    	if(bo.getLevelId() != getLevelId()) return false;
	    	if(bo.getFieldId() != getFieldId()) return false;
	    	// The class is compared after the keys, so a subclass instance with equal keys is
	    	// still not equal.
	    	if(bo.getClass() != this.getClass()) return false;
	    	if(bo.getDBId() != getDBId()) return false;
	    	return true;
	    }
	    catch(Exception e){ throw new RuntimeException(e.getMessage()); }
  	}

	public void update(MappingDataBean bean) throws Exception{
	 	set(bean);
	}

    /**
     * Applies every value from bean with a single save at the end instead of one save per changed
     * field.
     */
    public void set(MappingDataBean bean) throws Exception{
	 	// preSet runs before any field changes, so the provider check and the snapshot come first;
	 	// it also marks the object dirty, so a stored object is written even when bean matches it.
	 	preSet();
 		boolean pre = holdUpdate;
		try{
			// With holdUpdate set, each setter's autoUpdate marks the object dirty but does not
			// save.
			holdUpdate = true;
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
		}
		catch(Exception e){
			// The exception is rethrown unchanged; the finally block still restores holdUpdate.
			throw e;
		}
		finally{
			holdUpdate = pre;
		}
		// The one save for the whole bean, or the hand-off to the transaction when updates are
		// deferred.
		autoUpdate();
    }

	/**
	 * Inserts when not stored, updates when stored and dirty, and otherwise only clears the
	 * deferral flag.
	 */
	public void save() throws Exception {
        if(deleted)
			throw new InvalidStateException(-1, "Mapping is deleted!");

        if(!stored)
            insert();
        else if(dirty)
        	update();
        // Clearing the flag lets the next change register the object with the transaction again.
        updateDefered  = false;
	}

    /**
     * Writes all twenty columns and uses the snapshot's values as the match condition, so the row
     * is changed only if nobody else changed it since it was last read or written.
     */
    private void update() throws Exception {
			ConnectionProvider provider = getConnectionProvider();
			DBMapping mapping = provider.getDBMapping();
			DBConnection dbc;

			// Inside a transaction the connection comes from getConnectionForUpdate(this);
			// otherwise it is a plain connection from the provider.
			if(provider instanceof AtomicDBTransaction)
                    dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
			else
				dbc = provider.getConnection();

			// The snapshot of the values last read or written supplies the WHERE parameters.
			DBImage image = currentDBImage;
			// The prepared statement is cached on the connection under this key, and the SQL is
			// built only when the connection does not have it yet.
			StringBuffer key = new StringBuffer("nl.quarara.emap.db.Mapping.save");

			try{
				PreparedStatement prep = dbc.getPreparedStatement(key.toString());
				if(prep == null)
					prep = dbc.getPreparedStatement(key.toString(), " UPDATE " + provider.getPrefix() + pmd.getTableName(provider)
						+ " SET "
						+ pmd.getFieldName("ActionId", provider) + " = ? "
						+ ", " + pmd.getFieldName("MappingId", provider) + " = ? "
						+ ", " + pmd.getFieldName("LevelId", provider) + " = ? "
						+ ", " + pmd.getFieldName("FieldId", provider) + " = ? "
						+ ", " + pmd.getFieldName("ColumnHead", provider) + " = ? "
						+ ", " + pmd.getFieldName("FieldType", provider) + " = ? "
						+ ", " + pmd.getFieldName("Format", provider) + " = ? "
						+ ", " + pmd.getFieldName("Field", provider) + " = ? "
						+ ", " + pmd.getFieldName("OddField", provider) + " = ? "
						+ ", " + pmd.getFieldName("TranslateTableId", provider) + " = ? "
						+ ", " + pmd.getFieldName("Conversion", provider) + " = ? "
						+ ", " + pmd.getFieldName("WrapField", provider) + " = ? "
						+ ", " + pmd.getFieldName("XMLPath", provider) + " = ? "
						+ ", " + pmd.getFieldName("FixedValue", provider) + " = ? "
						+ ", " + pmd.getFieldName("FormatOriginal", provider) + " = ? "
						+ ", " + pmd.getFieldName("SkipZeroBlankField", provider) + " = ? "
						+ ", " + pmd.getFieldName("ReferenceCSVColumnId", provider) + " = ? "
						+ ", " + pmd.getFieldName("ReferenceCSVColumnValue", provider) + " = ? "
						+ ", " + pmd.getFieldName("RetrieveRubriekAccount", provider) + " = ? "
						+ ", " + pmd.getFieldName("FieldMasterFile", provider) + " = ? "
						+ " WHERE "
						+ pmd.getFieldName("ActionId", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("MappingId", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("LevelId", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("FieldId", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("ColumnHead", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("FieldType", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("Format", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("Field", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("OddField", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("TranslateTableId", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("Conversion", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("WrapField", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("XMLPath", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("FixedValue", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("FormatOriginal", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("SkipZeroBlankField", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("ReferenceCSVColumnId", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("ReferenceCSVColumnValue", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("RetrieveRubriekAccount", provider) + " = ? "
						+ " AND  "
						+ pmd.getFieldName("FieldMasterFile", provider) + " = ? "
						);

				// Parameters 1 to 20 are the new values for SET, and parameters 21 to 40 are the
				// snapshot values for WHERE, in the same column order as the SQL text.
				int parmIndex = 1;
				prep.setObject(parmIndex++,new Long(actionId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,new Long(mappingId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,new Long(levelId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,new Long(fieldId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,columnHead, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,fieldType, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,format, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,field, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(oddField), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,new Long(translateTableId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,conversion, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(wrapField), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,xMLPath, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,fixedValue, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,formatOriginal, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(skipZeroBlankField), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,new Long(referenceCSVColumnId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,referenceCSVColumnValue, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(retrieveRubriekAccount), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,fieldMasterFile, mapping.getJDBCTypeFor("String"));

				prep.setObject(parmIndex++,new Long(image.actionId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,new Long(image.mappingId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,new Long(image.levelId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,new Long(image.fieldId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,image.columnHead, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,image.fieldType, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,image.format, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,image.field, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(image.oddField), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,new Long(image.translateTableId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,image.conversion, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(image.wrapField), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,image.xMLPath, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,image.fixedValue, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,image.formatOriginal, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(image.skipZeroBlankField), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,new Long(image.referenceCSVColumnId), mapping.getJDBCTypeFor("long"));
				prep.setObject(parmIndex++,image.referenceCSVColumnValue, mapping.getJDBCTypeFor("String"));
				prep.setObject(parmIndex++,new Boolean(image.retrieveRubriekAccount), mapping.getJDBCTypeFor("boolean"));
				prep.setObject(parmIndex++,image.fieldMasterFile, mapping.getJDBCTypeFor("String"));

				int n = prep.executeUpdate();
				// Zero updated rows means no row matched all of the old values, so it was changed
				// or deleted elsewhere. rollback(true) first restores both the fields and the
				// image from the transaction snapshot.
				if(n == 0){
					rollback(true);
					throw new UpdateException("Mapping modified by other user!", this);
				}
                // The image now matches the written row, so the next update finds it.
                updateDBImage();
				dirty = false;
				stored = true;
				// A transaction registers the object only once, so it can receive commit and
				// rollback later.
				if(provider instanceof AtomicDBTransaction)
					if(!participatingInTransaction){
						((AtomicDBTransaction)provider).addListener(this);
						participatingInTransaction = true;
				}
			}
			catch(Exception e){
				// Only exceptions that are not JSQLException are logged here; all exceptions are
				// rethrown.
				if(!(e instanceof JSQLException))
					Log.error(e.getMessage());
				throw e;
			}
			finally{
				// The connection is returned on success and on failure alike.
				provider.returnConnection(dbc);
			}
    }

	/**
	 * Writes the twenty columns as a new row and then puts this object into the
	 * DBPersistenceManager cache.
	 */
	private void insert() throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
        // stored is set before the insert runs so that code reached during the insert already
        // treats the object as persisted; the catch blocks below reset it to false when getting
        // the connection or the insert fails.
        stored = true;

		DBConnection dbc;

		try{
			if(provider instanceof AtomicDBTransaction)
				dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate(this);
			else
				dbc = provider.getConnection();
		}
		catch(Exception e){
			stored = false;
			throw e;
		}

		try{
			// Same caching scheme as update: the SQL is built only when the connection has no
			// statement under this key yet.
			PreparedStatement	prep = dbc.getPreparedStatement("nl.quarara.emap.db.Mapping.insert");
			if(prep == null)
				prep = dbc.getPreparedStatement("nl.quarara.emap.db.Mapping.insert","INSERT INTO " + provider.getPrefix() + pmd.getTableName(provider) + " ( "
					+ pmd.getFieldName("ActionId", provider) + ", "
					+ pmd.getFieldName("MappingId", provider) + ", "
					+ pmd.getFieldName("LevelId", provider) + ", "
					+ pmd.getFieldName("FieldId", provider) + ", "
					+ pmd.getFieldName("ColumnHead", provider) + ", "
					+ pmd.getFieldName("FieldType", provider) + ", "
					+ pmd.getFieldName("Format", provider) + ", "
					+ pmd.getFieldName("Field", provider) + ", "
					+ pmd.getFieldName("OddField", provider) + ", "
					+ pmd.getFieldName("TranslateTableId", provider) + ", "
					+ pmd.getFieldName("Conversion", provider) + ", "
					+ pmd.getFieldName("WrapField", provider) + ", "
					+ pmd.getFieldName("XMLPath", provider) + ", "
					+ pmd.getFieldName("FixedValue", provider) + ", "
					+ pmd.getFieldName("FormatOriginal", provider) + ", "
					+ pmd.getFieldName("SkipZeroBlankField", provider) + ", "
					+ pmd.getFieldName("ReferenceCSVColumnId", provider) + ", "
					+ pmd.getFieldName("ReferenceCSVColumnValue", provider) + ", "
					+ pmd.getFieldName("RetrieveRubriekAccount", provider) + ", "
					+ pmd.getFieldName("FieldMasterFile", provider) + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
				);
			// The position numbers must follow the column order in the INSERT text above.
			prep.setObject(1,new Long(actionId), mapping.getJDBCTypeFor("long"));
			prep.setObject(2,new Long(mappingId), mapping.getJDBCTypeFor("long"));
			prep.setObject(3,new Long(levelId), mapping.getJDBCTypeFor("long"));
			prep.setObject(4,new Long(fieldId), mapping.getJDBCTypeFor("long"));
			prep.setObject(5,columnHead, mapping.getJDBCTypeFor("String"));
			prep.setObject(6,fieldType, mapping.getJDBCTypeFor("String"));
			prep.setObject(7,format, mapping.getJDBCTypeFor("String"));
			prep.setObject(8,field, mapping.getJDBCTypeFor("String"));
			prep.setObject(9,new Boolean(oddField), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(10,new Long(translateTableId), mapping.getJDBCTypeFor("long"));
			prep.setObject(11,conversion, mapping.getJDBCTypeFor("String"));
			prep.setObject(12,new Boolean(wrapField), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(13,xMLPath, mapping.getJDBCTypeFor("String"));
			prep.setObject(14,fixedValue, mapping.getJDBCTypeFor("String"));
			prep.setObject(15,formatOriginal, mapping.getJDBCTypeFor("String"));
			prep.setObject(16,new Boolean(skipZeroBlankField), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(17,new Long(referenceCSVColumnId), mapping.getJDBCTypeFor("long"));
			prep.setObject(18,referenceCSVColumnValue, mapping.getJDBCTypeFor("String"));
			prep.setObject(19,new Boolean(retrieveRubriekAccount), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(20,fieldMasterFile, mapping.getJDBCTypeFor("String"));
			prep.executeUpdate();

			// Taking the snapshot after the insert gives the next update the values just written.
			updateDBImage();
			dirty = false;
            // The object enters the persistence cache only after a successful insert.
            DBPersistenceManager.cache(this);

			if(provider instanceof AtomicDBTransaction)
				if(!participatingInTransaction){
					((AtomicDBTransaction)provider).addListener(this);
					participatingInTransaction = true;
				}
		}
		catch(CreateException e){
			// A CreateException is rethrown without logging; other exceptions are logged first.
			// Both paths reset stored, since the row was not written.
			stored = false;
			throw e;
		}
		catch(Exception e){
			stored = false;
			Log.error(e.getMessage());
			throw e;
		}
		finally{
			provider.returnConnection(dbc);
		}
	}

    /**
     * Runs before a field changes: it checks the transaction, takes the database snapshot if there
     * is none, and marks the object dirty.
     */
    public void preSet () throws Exception {
        if(underConstruction)
            return;
        // Throws before any change when a transaction provider is set but not active.
        validateProvider();

        // A snapshot is taken only for a stored object without one, such as an object just loaded.
        // A new object gets its first snapshot from insert.
        if((currentDBImage == null) && (stored == true))
            updateDBImage();

    	dirty = true;
	}

	/**
	 * Raises an exception when the provider is an AtomicDBTransaction that has not been started.
	 */
	private void validateProvider() throws Exception{
        ConnectionProvider provider = getConnectionProvider();
		if((provider instanceof AtomicDBTransaction) && (!((AtomicDBTransaction)provider).isActive()))
			    throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
	}

    protected void updateTransactionImage() throws Exception {
        updateTransactionImage(false);
    }

    /**
     * Copies currentDBImage, the database state, into transactionImage together with the stored
     * and deleted flags; it does nothing outside an AtomicDBTransaction.
     */
    protected void updateTransactionImage(boolean forse) throws Exception {

    	ConnectionProvider provider = getConnectionProvider();

		// Without force, only the first call records a snapshot and later calls return early, so
		// the snapshot holds the state from before the transaction's changes. commit forces a
		// refresh so the next transaction starts from the committed state.
		if((transactionImage != null) && (!forse))
			return;
		// Outside a transaction no snapshot is kept, and rollback then returns after clearing the
		// cache and the deferral flag.
		if(provider instanceof AtomicDBTransaction){
			if(transactionImage == null)
				transactionImage = new TransactionImage();
			if(transactionImage.dbImage == null)
				transactionImage.dbImage = new DBImage();

			// The copy is taken from currentDBImage and not from the fields, so unsaved edits
			// never enter the rollback snapshot.
			transactionImage.dbImage.actionId = currentDBImage.actionId;
			transactionImage.dbImage.mappingId = currentDBImage.mappingId;
			transactionImage.dbImage.levelId = currentDBImage.levelId;
			transactionImage.dbImage.fieldId = currentDBImage.fieldId;
			transactionImage.dbImage.columnHead = currentDBImage.columnHead;
			transactionImage.dbImage.fieldType = currentDBImage.fieldType;
			transactionImage.dbImage.format = currentDBImage.format;
			transactionImage.dbImage.field = currentDBImage.field;
			transactionImage.dbImage.oddField = currentDBImage.oddField;
			transactionImage.dbImage.translateTableId = currentDBImage.translateTableId;
			transactionImage.dbImage.conversion = currentDBImage.conversion;
			transactionImage.dbImage.wrapField = currentDBImage.wrapField;
			transactionImage.dbImage.xMLPath = currentDBImage.xMLPath;
			transactionImage.dbImage.fixedValue = currentDBImage.fixedValue;
			transactionImage.dbImage.formatOriginal = currentDBImage.formatOriginal;
			transactionImage.dbImage.skipZeroBlankField = currentDBImage.skipZeroBlankField;
			transactionImage.dbImage.referenceCSVColumnId = currentDBImage.referenceCSVColumnId;
			transactionImage.dbImage.referenceCSVColumnValue = currentDBImage.referenceCSVColumnValue;
			transactionImage.dbImage.retrieveRubriekAccount = currentDBImage.retrieveRubriekAccount;
			transactionImage.dbImage.fieldMasterFile = currentDBImage.fieldMasterFile;

			transactionImage.stored = stored;
			transactionImage.deleted = deleted;

		}
	}

	/**
	 * Drops all cached relations, then restores the database image, and optionally the fields,
	 * from the transaction snapshot.
	 */
	public void rollback(boolean includeBOFields) throws Exception{

		if(relationalCache != null)
			relationalCache.clear();

        updateDefered = false;

		// Without a snapshot there is nothing to restore beyond the cache and the flag reset
		// above.
		if(transactionImage == null)
			return;

		currentDBImage.actionId = transactionImage.dbImage.actionId;
		currentDBImage.mappingId = transactionImage.dbImage.mappingId;
		currentDBImage.levelId = transactionImage.dbImage.levelId;
		currentDBImage.fieldId = transactionImage.dbImage.fieldId;
		currentDBImage.columnHead = transactionImage.dbImage.columnHead;
		currentDBImage.fieldType = transactionImage.dbImage.fieldType;
		currentDBImage.format = transactionImage.dbImage.format;
		currentDBImage.field = transactionImage.dbImage.field;
		currentDBImage.oddField = transactionImage.dbImage.oddField;
		currentDBImage.translateTableId = transactionImage.dbImage.translateTableId;
		currentDBImage.conversion = transactionImage.dbImage.conversion;
		currentDBImage.wrapField = transactionImage.dbImage.wrapField;
		currentDBImage.xMLPath = transactionImage.dbImage.xMLPath;
		currentDBImage.fixedValue = transactionImage.dbImage.fixedValue;
		currentDBImage.formatOriginal = transactionImage.dbImage.formatOriginal;
		currentDBImage.skipZeroBlankField = transactionImage.dbImage.skipZeroBlankField;
		currentDBImage.referenceCSVColumnId = transactionImage.dbImage.referenceCSVColumnId;
		currentDBImage.referenceCSVColumnValue = transactionImage.dbImage.referenceCSVColumnValue;
		currentDBImage.retrieveRubriekAccount = transactionImage.dbImage.retrieveRubriekAccount;
		currentDBImage.fieldMasterFile = transactionImage.dbImage.fieldMasterFile;

		// With false, in-memory edits are kept and only the image is reset; update passes true
		// after a conflict, so the fields return to their snapshot values too.
		if(includeBOFields){
			actionId = transactionImage.dbImage.actionId;
			mappingId = transactionImage.dbImage.mappingId;
			levelId = transactionImage.dbImage.levelId;
			fieldId = transactionImage.dbImage.fieldId;
			columnHead = transactionImage.dbImage.columnHead;
			fieldType = transactionImage.dbImage.fieldType;
			format = transactionImage.dbImage.format;
			field = transactionImage.dbImage.field;
			oddField = transactionImage.dbImage.oddField;
			translateTableId = transactionImage.dbImage.translateTableId;
			conversion = transactionImage.dbImage.conversion;
			wrapField = transactionImage.dbImage.wrapField;
			xMLPath = transactionImage.dbImage.xMLPath;
			fixedValue = transactionImage.dbImage.fixedValue;
			formatOriginal = transactionImage.dbImage.formatOriginal;
			skipZeroBlankField = transactionImage.dbImage.skipZeroBlankField;
			referenceCSVColumnId = transactionImage.dbImage.referenceCSVColumnId;
			referenceCSVColumnValue = transactionImage.dbImage.referenceCSVColumnValue;
			retrieveRubriekAccount = transactionImage.dbImage.retrieveRubriekAccount;
			fieldMasterFile = transactionImage.dbImage.fieldMasterFile;
		}

		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		participatingInTransaction = false;

		// An object that the snapshot marks as not stored is taken out of the persistence cache.
		if(!stored)
			DBPersistenceManager.removeFromCache(this);

	}

	/**
	 * A deleted object leaves the persistence cache; any other object's committed state becomes
	 * the new rollback snapshot.
	 */
	public void commit() throws Exception {

		if(deleted)
			DBPersistenceManager.removeFromCache(this);
		else
            updateTransactionImage(true);

		participatingInTransaction = false;
        updateDefered  = false;
	}

	public PersistenceMetaData getPersistenceMetaData(){
		return pmd;
	}

	public boolean isDeleted(){
		return deleted;
	}

	public int getDBId(){
		return dbd.getDBId();
	}

	public DBData getDBData(){
		return dbd;
	}

    /**
     * Returns true when the save has been handed to the transaction. It only defers when the
     * configuration allows it and the provider is an AtomicDBTransaction; the object is registered
     * once, and later calls return the flag.
     */
    protected boolean deferUpdate() throws Exception{
        if(!deferUpdates)
            return false;
        if(!updateDefered){
            ConnectionProvider provider = getConnectionProvider();

            if(provider instanceof AtomicDBTransaction){
                ((AtomicDBTransaction)provider).setDeferedForUpdate(this);
                updateDefered = true;
            }
        }
        return updateDefered;
    }

    /**
     * Uses containsKey, so a relation that was stored with a null value still counts as cached.
     */
    protected boolean isCachedRelation(String relation){
        if(relationalCache == null)
            return false;
        return relationalCache.containsKey(relation);
    }

    /**
     * Public so that a related object can store a back-reference here, as addCondition does on the
     * child. An ArrayListImpl has fixate called on it before it is stored.
     */
    public Object addCachedRelationObject(String relation, Object object){
            if(!cacheRelations)
            return object;

        if(relationalCache == null)
            relationalCache = new HashMap();

        if(object instanceof ArrayListImpl)
            ((ArrayListImpl)object).fixate();

        relationalCache.put(relation, object);
        return object;
    }

    /**
     * Returns null for a cached business object that has since been deleted. For a cached
     * ArrayListImpl it returns a base copy with the deleted objects removed, so the cached list
     * itself is not changed.
     */
    protected Object getCachedRelationObject(String relation){
        if(relationalCache == null)
            return null;

        Object o = relationalCache.get(relation);

        if(o instanceof BusinessObject_Impl)
            return ((BusinessObject_Impl)o).isDeleted() ? null : o;

        if(o instanceof ArrayListImpl){
            ArrayList list = ((ArrayListImpl)o).getBaseCopy();
            // After a removal x is stepped back so the element that moved into that slot is
            // checked too. For example, with [deleted a, b], a is removed at x 0, x goes to -1 and
            // then back to 0, and b is checked.
            for(int x=0; x<list.size(); x++){
                if(((BusinessObject_Impl)list.get(x)).isDeleted())
                    list.remove(x--);
            }
            return list;
        }
        return o;
    }

    /**
     * Removing the entry makes the next read of that relation query the database again.
     */
    public void clearCachedRelation(String relation){
        if(relationalCache != null)
            relationalCache.remove(relation);
    }

    /**
     * Holds one value for each of the twenty columns; it serves both as the database image and
     * inside TransactionImage.
     */
    private static final class DBImage implements Serializable{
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
        private boolean wrapField;
        private String xMLPath;
        private String fixedValue;
        private String formatOriginal;
        private boolean skipZeroBlankField;
        private long referenceCSVColumnId;
        private String referenceCSVColumnValue;
        private boolean retrieveRubriekAccount;
        private String fieldMasterFile;
    }

    /**
     * Pairs a database image with the stored and deleted flags, so rollback can restore both the
     * values and the persistence state.
     */
    private static final class TransactionImage implements Serializable{
        private DBImage dbImage;
        boolean stored;
        boolean deleted;
    }

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Flips the in-memory selection flag; nothing is saved.
	 */
	@Override
	public void toggleSelected() {
		selected = !selected;
	}

	@Override
	public String getDummy() {
		return null;
	}
}
