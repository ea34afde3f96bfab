/*
 * Persists condition rows keyed by five long ids (action, mapping, level, field, sequence),
 * sharing one manager per DBData through getInstance. Primary-key lookups try the
 * DBPersistenceManager cache first and only then run a prepared SELECT; each row read becomes a
 * Condition_Impl that is put into that cache, so later lookups with the same key can return the
 * cached instance. Removal deletes by the full key and evicts the cached object, while
 * generalUpdate and generalDelete run translated clauses over the whole table. Query results come
 * back as objects, iterators or DOM trees with one condition element per row, and static metadata
 * describes the nine attributes.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ListIterator;

import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.ConditionManager;
import nl.quarara.emap.db.ConditionPK;
import nl.quarara.jsql.Cache;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.RemoveException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.ListIteratorImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.vegas.ExecutableQuery;
import nl.quarara.vegas.meta.AttributeMeta;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConditionManager_Impl extends nl.quarara.jsql.sql.BusinessObjectManager implements ConditionManager {

	private static final String APPLICATION = "emap";
	/**
	 * Factory for every DOM document built below; each XML result gets its own new document with a
	 * "data" root element.
	 */
	private static org.w3c.dom.DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	private static AttributeAccessor generalAccessor 	= new AttributeAccessor();
	private static boolean verbose 		= nl.quarara.jeelog.Log.debug();
	/**
	 * Maps the logical attribute names used throughout this class, such as "ActionId", to the
	 * table and column names of the current connection provider, so no SQL here hard-codes a
	 * column.
	 */
	private static nl.quarara.jsql.sql.PersistenceMetaData pmd = PersistenceMetaDataCondition.getInstance();
	/**
	 * One manager per DBData, looked up by the DBData's own equals and hashCode; getInstance fills
	 * it lazily.
	 */
	private static java.util.Hashtable instances = new java.util.Hashtable();
	/**
	 * Fixes which connection provider, cache key prefix and Condition_Impl database binding every
	 * call of this instance uses.
	 */
	private nl.quarara.jsql.DBData dbd;

	private ConditionManager_Impl(nl.quarara.jsql.DBData dbd) {
		this.dbd = dbd;
	};

	public static nl.quarara.emap.db.ConditionManager getInstance () {
		// Falls back to the DBData registered as default for the "emap" application.
		return getInstance(nl.quarara.jsql.DBData.getDefaultDBData(APPLICATION));
	}

	public static nl.quarara.emap.db.ConditionManager getInstance(nl.quarara.jsql.DBData dbd) {
		// A null key is rejected up front rather than being stored in the table.
		if (dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
		// A second call with an equal DBData returns the manager created by the first call instead
		// of a new one.
		ConditionManager_Impl inst = (ConditionManager_Impl) instances.get(dbd);
		if (inst == null){
			inst = new ConditionManager_Impl(dbd);
			instances.put(dbd,inst);
		}
		return (nl.quarara.emap.db.ConditionManager) inst;
   }

	public nl.quarara.jsql.DBData getDBData() {
		return dbd;
	}
	/**
	 * Each create path binds the new Condition_Impl to this manager's DBData and calls
	 * assureStorage on it before returning it to the caller.
	 */
	public nl.quarara.emap.db.Condition create(nl.quarara.emap.db.ConditionDataBean bean) throws Exception{
		Condition_Impl impl = new Condition_Impl(dbd,bean);
		impl.assureStorage();
		return (nl.quarara.emap.db.Condition) impl;
	}
	public nl.quarara.emap.db.Condition create(long _actionId,long _mappingId,long _levelId,long _fieldId,long _sequence) throws Exception{
		Condition_Impl obj = new Condition_Impl(dbd,_actionId,_mappingId,_levelId,_fieldId,_sequence);
		obj.assureStorage();
		return (nl.quarara.emap.db.Condition) obj;
	}

	/**
	 * Reads the five key columns of the result set's current row into a ConditionPK; the caller
	 * must already have positioned the cursor, and column names are resolved through pmd for the
	 * current provider.
	 */
	private ConditionPK getPK(java.sql.ResultSet rs) throws Exception{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		ConditionPK inst = new ConditionPK();
		inst.setActionId(rs.getLong(pmd.getFieldName("ActionId", provider)));
		inst.setMappingId(rs.getLong(pmd.getFieldName("MappingId", provider)));
		inst.setLevelId(rs.getLong(pmd.getFieldName("LevelId", provider)));
		inst.setFieldId(rs.getLong(pmd.getFieldName("FieldId", provider)));
		inst.setSequence(rs.getLong(pmd.getFieldName("Sequence", provider)));
		return inst;
	}


	/**
	 * Only a FinderException, which getResultSet throws when no row matches, leads to creation;
	 * for key (1,2,3,4,0) with no row, create(1,2,3,4,0) runs, and any other exception from the
	 * lookup reaches the caller unchanged.
	 */
	public nl.quarara.emap.db.Condition findOrCreate(nl.quarara.emap.db.ConditionPK key) throws Exception {
		Condition obj;
		try {
			obj = (nl.quarara.emap.db.Condition)findByPrimaryKey(key);
		} catch (nl.quarara.jsql.exception.FinderException e){
		 	obj = (nl.quarara.emap.db.Condition)create(key.getActionId(),key.getMappingId(),key.getLevelId(),key.getFieldId(),key.getSequence());
		}
		return obj;
	}
	/**
	 * Same steps as create(bean) except that the new object is not returned.
	 */
	public void add(nl.quarara.emap.db.ConditionDataBean inst) throws Exception {
		Condition_Impl impl = new Condition_Impl(dbd,inst);
		impl.assureStorage();
	}

	public void removeByPrimaryKey(nl.quarara.emap.db.ConditionPK key)throws Exception{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		// The cached object is fetched before the delete so that an AtomicDBTransaction can tie
		// the update connection to it and so that it can be evicted afterwards; it is null when
		// nothing is cached.
		Condition cachedObject  = getCachedObjectByPrimaryKey( key);
		nl.quarara.jsql.sql.DBConnection dbc;
		if (provider instanceof nl.quarara.jsql.AtomicDBTransaction) {
			nl.quarara.jsql.AtomicDBTransaction transaction = (nl.quarara.jsql.AtomicDBTransaction)provider;
			dbc = transaction.getConnectionForUpdate((nl.quarara.jsql.BusinessObject_Impl)cachedObject);
		} else {
			dbc = provider.getConnection();
		}
		String pskey = "nl.quarara.emap.db.Condition.removeByPrimaryKey";
		try{
			// The DELETE statement is kept on the connection under pskey, so the SQL is built only
			// the first time a given connection runs it and is reused afterwards.
			PreparedStatement prep = dbc.getPreparedStatement(pskey);
			if (prep == null){
				prep = dbc.getPreparedStatement(pskey, " DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) +
							         " WHERE " + pmd.getFieldName("ActionId", provider) + "=?" +
					                " AND " + pmd.getFieldName("MappingId", provider) + "=?" +
					                " AND " + pmd.getFieldName("LevelId", provider) + "=?" +
					                " AND " + pmd.getFieldName("FieldId", provider) + "=?" +
					                " AND " + pmd.getFieldName("Sequence", provider) + "=?");
			}
			// Parameter order must follow the WHERE clause: action, mapping, level, field,
			// sequence.
			prep.setLong(1, key.getActionId());
			prep.setLong(2, key.getMappingId());
			prep.setLong(3, key.getLevelId());
			prep.setLong(4, key.getFieldId());
			prep.setLong(5, key.getSequence());
			int x = prep.executeUpdate();
			// Zero affected rows means no row had this exact key, reported as a RemoveException;
			// the cache is only touched after a real delete and only if an object was cached.
			if (x == 0) {
				throw new RemoveException("Key not found");
			} else if (cachedObject != null) {
				DBPersistenceManager.removeFromCache(cachedObject);
			}
		}catch (SQLException e) {
			// Exceptions of the framework's own JSQLException type are rethrown without logging;
			// other SQL errors are logged first, and both kinds propagate.
			if (!(e instanceof JSQLException)) nl.quarara.jeelog.Log.error(e.getMessage());
			throw e;
		} finally {
			// The connection goes back to the provider on success and on every failure path.
			provider.returnConnection(dbc);
		}
	}

	/**
	 * A cache hit skips the database entirely; otherwise getResultSet returns a cursor already on
	 * the matching row, which is why getBusinessObject can read it without calling next.
	 */
	public nl.quarara.emap.db.Condition findByPrimaryKey(nl.quarara.emap.db.ConditionPK key)throws Exception{
		Condition condition = getCachedObjectByPrimaryKey(key);
		if (condition != null) return condition;
		ResultSet rs = null;
		try {
			rs = getResultSet(key);
			return (Condition)getBusinessObject(rs);
		} finally {
			// A failure while closing is logged and swallowed so it cannot hide the result or the
			// original exception.
			if (rs!=null) try {rs.close();}catch(Exception e){nl.quarara.jeelog.Log.error(e.getMessage());}
		}

	}

	/**
	 * Returns an open result set positioned on the only matching row, or throws FinderException
	 * when the key matches nothing; the caller is responsible for closing it.
	 */
	public ResultSet getResultSet(nl.quarara.emap.db.ConditionPK key)throws Exception{
		ResultSet rs = null;
		PreparedStatement prep = null;
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		nl.quarara.jsql.sql.DBConnection dbc = provider.getConnection();
		try{
			// Unlike the DELETE, this statement is created new on every call and passed through
			// the mapping's convertSQLStatement before being prepared.
			prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(" SELECT * " +
												" FROM " + provider.getPrefix() + pmd.getTableName(provider) +
                                                " WHERE " + pmd.getFieldName("ActionId", provider) + "=?" +
                                                " AND " + pmd.getFieldName("MappingId", provider) + "=?" +
                                                " AND " + pmd.getFieldName("LevelId", provider) + "=?" +
                                                " AND " + pmd.getFieldName("FieldId", provider) + "=?" +
                                                " AND " + pmd.getFieldName("Sequence", provider) + "=?"), 0);
			prep.closeOnCompletion();
			prep.setLong(1, key.getActionId());
			prep.setLong(2, key.getMappingId());
			prep.setLong(3, key.getLevelId());
			prep.setLong(4, key.getFieldId());
			prep.setLong(5, key.getSequence());
			// The connection is handed back in the finally block before the caller reads the
			// returned ResultSet; the lookup has its own statement, closed with the ResultSet, so a
			// later lookup on the same connection cannot close it. The cursor is already on the
			// single matching row when returned.
			prep.executeQuery();
			rs = prep.getResultSet();
			// With no matching row the result set is closed here, since the caller never receives
			// it.
			if (!rs.next()) {
				rs.close();
				throw new FinderException("Key not found");
			}
		}catch (SQLException e) {
			if (!(e instanceof JSQLException)) nl.quarara.jeelog.Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
		return rs;
	}
	/**
	 * Returns null both when no cache is configured and when the key is absent, so callers cannot
	 * tell these cases apart.
	 */
	public Condition getCachedObjectByPrimaryKey(nl.quarara.emap.db.ConditionPK key)throws Exception{
		Cache cache = (Cache)DBPersistenceManager.getCache();
		if (cache == null) return null;
		// Cache key is the fixed prefix, the DBData id and the five key parts joined with ":"
		// separators, so ids 1,23 and 12,3 give different strings; getBusinessObject must build the
		// key the same way or cached objects are never found.
		Object o = cache.get(new String("254179998_" + dbd.getDBId() + ":" + key.getActionId() + ":" + key.getMappingId() + ":" + key.getLevelId() + ":" + key.getFieldId() + ":" + key.getSequence()));
		return (Condition)o;
	}
	public nl.quarara.jsql.sql.ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}
	public nl.quarara.jsql.sql.PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}
	/**
	 * setClause and whereClause are joined with " WHERE " and translated as one object query
	 * string; for setClause "sequence=2" and whereClause "actionId=5" the text "sequence=2 WHERE
	 * actionId=5" is translated and appended after "UPDATE <prefix><table> SET ". Returns the
	 * number of updated rows.
	 */
	public int generalUpdate(String setClause, String whereClause) throws Exception{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		nl.quarara.jsql.sql.DBConnection dbc = provider.getConnection();
		try{
			String update = "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) +
					" SET " + nl.quarara.jsql.sql.QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
			return dbc.executeUpdate(update);
		} catch (java.sql.SQLException e) {
			nl.quarara.jeelog.Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	/**
	 * Only the where clause is translated; the statement removes matching rows straight from the
	 * table and does not evict cached Condition objects. Returns the number of deleted rows.
	 */
	public int generalDelete(String whereClause) throws Exception{
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		nl.quarara.jsql.sql.DBConnection dbc = provider.getConnection();
		try{
			String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) +
					" WHERE " + nl.quarara.jsql.sql.QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
			return dbc.executeUpdate(delete);
		} catch (java.sql.SQLException e) {
			nl.quarara.jeelog.Log.error(e.getMessage());
			throw e;
		} finally {
			provider.returnConnection(dbc);
		}
	}
	/**
	 * The row limit is forced to 1 for the call and restored in finally, so the caller's query
	 * keeps its own limit even when execution throws; a null query is replaced by a plain
	 * QueryFactory query.
	 */
	public nl.quarara.emap.db.Condition getFirstObject(nl.quarara.jsql.Query query) throws Exception {
		if(query == null) query = QueryFactory.create();
		int prevMax = query.getMaxObjects();
		query.setMaxObjects(1);
		try {
			QueryImplementation queryImpl = (QueryImplementation)query;
			return (Condition)queryImpl.execute(this,(short) 0);
		} catch (Exception e) {
			throw e;
		} finally {
			query.setMaxObjects(prevMax);
		}
	}
	/**
	 * Each public query method passes its own result code to QueryImplementation.execute and casts
	 * the result to the shape it promises; a null query is replaced by a default query for this
	 * manager created with the value 1000.
	 */
	public java.util.Collection getCollection(nl.quarara.jsql.Query query) throws Exception{
		if (query == null) query = QueryFactory.create(this,null,null,1000);
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (java.util.Collection)queryImpl.execute(this,(short) -1);
	}
	public java.util.ListIterator getListIterator(nl.quarara.jsql.Query query) throws Exception{
		if (query == null) query = QueryFactory.create(this,null,null,1000);
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (java.util.ListIterator)queryImpl.execute(this,(short) -2);
	}
	public org.w3c.dom.Document getDocument(nl.quarara.jsql.Query query) throws Exception{
		if (query == null) query = QueryFactory.create(this,null,null,1000);
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (org.w3c.dom.Document)queryImpl.execute(this,(short) -3);
	}
	public org.w3c.dom.DocumentFragment getDocumentFragment(nl.quarara.jsql.Query query) throws Exception{
		if (query == null) query = QueryFactory.create(this,null,null,1000);
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (org.w3c.dom.DocumentFragment)queryImpl.execute(this,(short) -4);
	}
	public java.util.ArrayList getDocumentFragmentArrayList(nl.quarara.jsql.Query query) throws Exception{
		if (query == null) query = QueryFactory.create(this,null,null,1000);
		QueryImplementation queryImpl = (QueryImplementation)query;
		return (java.util.ArrayList)queryImpl.execute(this,(short) -5);
	}
	/**
	 * Walks every remaining row, turning each into a business object through getBusinessObject so
	 * that cached instances are reused; an empty result set gives an empty list.
	 */
	protected java.util.Collection getCollection(java.sql.ResultSet rs) throws Exception {
		ArrayList result = new ArrayListImpl();
		while(rs.next()) result.add(getBusinessObject(rs));
		return result;
	}
	protected org.w3c.dom.Document getDocument(java.sql.ResultSet resultSet) throws Exception {
		// Rows become "condition" children of a single "data" root element.
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		final Element root = (Element)document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}
	protected org.w3c.dom.DocumentFragment getDocumentFragment(java.sql.ResultSet resultSet) throws Exception {
		// The owner document is needed only to create nodes; callers get the fragment, whose
		// children are the "condition" elements.
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		final org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet,documentFragment, getConnectionProvider());
		return documentFragment;
	}
	/**
	 * Unlike getDocumentFragment, each row gets its own fragment with one "condition" element, and
	 * all fragments share one owner document.
	 */
	protected java.util.ArrayList getDocumentFragmentArrayList(java.sql.ResultSet resultSet) throws Exception {
		nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
		org.w3c.dom.Document document = domImplementation.createDocument("", "data", null);
		java.util.ArrayList arrayList = new ArrayListImpl();
		while(resultSet.next()) {
			org.w3c.dom.DocumentFragment documentFragment = document.createDocumentFragment();
			Node rec = documentFragment.appendChild(document.createElement("condition"));
			addBOFieldsToElement(resultSet,rec, provider);
			arrayList.add(documentFragment);
		}
		return arrayList;
	}
	protected java.util.ListIterator getListIterator(java.sql.ResultSet rs) throws Exception {
		ListIterator result = new ListIteratorImpl();
		while(rs.next()) result.add(getBusinessObject(rs));
		((ListIteratorImpl)result).pointer = 0;
		return result;
	}
	/**
	 * Reads only the current row, so the cursor must already be positioned; the cache key is built
	 * from the row's column values in the same format as getCachedObjectByPrimaryKey. On a miss a
	 * new Condition_Impl is built from the row and the value returned by
	 * DBPersistenceManager.cache is passed back.
	 */
	protected Object getBusinessObject(java.sql.ResultSet rs) throws Exception {
		Cache cache = (Cache)DBPersistenceManager.getCache();
		if (cache != null)	{
			nl.quarara.jsql.sql.ConnectionProvider provider = getConnectionProvider();
			Object cached = cache.get(new String("254179998_" + dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("ActionId", provider)) + ":" + rs.getObject(pmd.getFieldName("MappingId", provider)) + ":" + rs.getObject(pmd.getFieldName("LevelId", provider)) + ":" + rs.getObject(pmd.getFieldName("FieldId", provider)) + ":" + rs.getObject(pmd.getFieldName("Sequence", provider))));
			if (cached != null) return cached;
		}
		return DBPersistenceManager.cache(createBusinessObject(rs));
	}
	private Object createBusinessObject(java.sql.ResultSet rs) throws Exception {
		return (Object)new Condition_Impl(dbd,rs);
	}
	/**
	 * Appends one "condition" element per remaining row to root, creating nodes through root's
	 * owner document.
	 */
	private void collectResultElements(java.sql.ResultSet rs, org.w3c.dom.Node root, nl.quarara.jsql.sql.ConnectionProvider provider) throws Exception{
		org.w3c.dom.Document doc = root.getOwnerDocument();
		while(rs.next()) {
			org.w3c.dom.Node rec = root.appendChild(doc.createElement("condition"));
			addBOFieldsToElement(rs, rec, provider);
		}
	}
	/**
	 * Numeric key columns are read as objects and written as text nodes, while the four text
	 * columns are read as strings and written as CDATA sections; every value is trimmed first. A
	 * null or blank value adds no element at all, so a ValueField of "  abc " gives a valuefield
	 * element holding "abc", and "   " gives no valuefield element.
	 */
	public static void addBOFieldsToElement(java.sql.ResultSet rs, org.w3c.dom.Node rec, nl.quarara.jsql.sql.ConnectionProvider provider) throws Exception{
		provider.getDBMapping();
		org.w3c.dom.Document doc = rec.getOwnerDocument();
		Object o = null;
		String s = null;
		if ((o = rs.getObject(pmd.getFieldName("ActionId", provider))) != null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("actionid")).appendChild(doc.createTextNode(s));
			}
		}
		if ((o = rs.getObject(pmd.getFieldName("MappingId", provider))) != null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("mappingid")).appendChild(doc.createTextNode(s));
			}
		}
		if ((o = rs.getObject(pmd.getFieldName("LevelId", provider))) != null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("levelid")).appendChild(doc.createTextNode(s));
			}
		}
		if ((o = rs.getObject(pmd.getFieldName("FieldId", provider))) != null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("fieldid")).appendChild(doc.createTextNode(s));
			}
		}
		if ((o = rs.getObject(pmd.getFieldName("Sequence", provider))) != null) {
			if ((s = String.valueOf(o).trim()).length() > 0) {
				rec.appendChild(doc.createElement("sequence")).appendChild(doc.createTextNode(s));
			}
		}
		if ((s = rs.getString(pmd.getFieldName("ConditionIncludeExclude", provider))) != null) {
			if ((s = s.trim()).length() > 0) {
				rec.appendChild(doc.createElement("conditionincludeexclude")).appendChild(doc.createCDATASection(s));
			}
		}
		if ((s = rs.getString(pmd.getFieldName("Field", provider))) != null) {
			if ((s = s.trim()).length() > 0) {
				rec.appendChild(doc.createElement("field")).appendChild(doc.createCDATASection(s));
			}
		}
		if ((s = rs.getString(pmd.getFieldName("OperatorField", provider))) != null) {
			if ((s = s.trim()).length() > 0) {
				rec.appendChild(doc.createElement("operatorfield")).appendChild(doc.createCDATASection(s));
			}
		}
		if ((s = rs.getString(pmd.getFieldName("ValueField", provider))) != null) {
			if ((s = s.trim()).length() > 0) {
				rec.appendChild(doc.createElement("valuefield")).appendChild(doc.createCDATASection(s));
			}
		}
	}
	public ExecutableQuery getExecutableQuery() {
		return QueryFactory.create(this);
	}
	/**
	 * Key attribute names in the same order as the primary key parts and the SQL parameters.
	 */
	final static String[] keys = new String[]{
		"actionId","mappingId","levelId","fieldId",
		"sequence"};

	public String[] getKeyNames() {
		return keys;
	}
	/**
	 * Nine attribute descriptions: the five key parts as numbers of length 15 with initial value
	 * "0", then four text fields. conditionIncludeExclude offers Include and Exclude, and
	 * operatorField offers nine comparison choices.
	 */
	final static AttributeMeta [] attributes = new AttributeMeta[]{
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"actionId" /* name*/,
			"Label.action-id"/* textId*/,
			"Label.action-id-short"/* textId*/,
			"Label.action-id-description"/* textId*/,
			"number"/* type*/,
			long.class /* classType*/,
			15/* length*/, 0/* scale*/,
			"0"/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			""/* pattern*/,
			""/* group*/,
			true /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"mappingId" /* name*/,
			"Label.mapping-id"/* textId*/,
			"Label.mapping-id-short"/* textId*/,
			"Label.mapping-id-description"/* textId*/,
			"number"/* type*/,
			long.class /* classType*/,
			15/* length*/, 0/* scale*/,
			"0"/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			""/* pattern*/,
			""/* group*/,
			true /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"levelId" /* name*/,
			"Label.level-id"/* textId*/,
			"Label.level-id-short"/* textId*/,
			"Label.level-id-description"/* textId*/,
			"number"/* type*/,
			long.class /* classType*/,
			15/* length*/, 0/* scale*/,
			"0"/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			""/* pattern*/,
			""/* group*/,
			true /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"fieldId" /* name*/,
			"Label.field-id"/* textId*/,
			"Label.field-id-short"/* textId*/,
			"Label.field-id-description"/* textId*/,
			"number"/* type*/,
			long.class /* classType*/,
			15/* length*/, 0/* scale*/,
			"0"/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			""/* pattern*/,
			""/* group*/,
			true /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"sequence" /* name*/,
			"Label.sequence"/* textId*/,
			"Label.sequence-short"/* textId*/,
			"Label.sequence-description"/* textId*/,
			"number"/* type*/,
			long.class /* classType*/,
			15/* length*/, 0/* scale*/,
			"0"/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			"false"/* pattern*/,
			""/* group*/,
			true /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"conditionIncludeExclude" /* name*/,
			"Label.condition-include-exclude"/* textId*/,
			"Label.condition-include-exclude-short"/* textId*/,
			"Label.condition-include-exclude-description"/* textId*/,
			"text"/* type*/,
			java.lang.String.class /* classType*/,
			10/* length*/, 0/* scale*/,
			null/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			"false"/* pattern*/,
			"mixed"/* group*/,
			false /*label */,
			false /*autoComplete */,
			new nl.quarara.vegas.input.InputOption[]{(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("Include","Include")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("Exclude","Exclude")
			}/*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"field" /* name*/,
			"Label.field"/* textId*/,
			"Label.field-short"/* textId*/,
			"Label.field-description"/* textId*/,
			"text"/* type*/,
			java.lang.String.class /* classType*/,
			50/* length*/, 0/* scale*/,
			null/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			"false"/* pattern*/,
			"mixed"/* group*/,
			false /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"operatorField" /* name*/,
			"Label.operator-field"/* textId*/,
			"Label.operator-field-short"/* textId*/,
			"Label.operator-field-description"/* textId*/,
			"text"/* type*/,
			java.lang.String.class /* classType*/,
			10/* length*/, 0/* scale*/,
			null/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			"false"/* pattern*/,
			"mixed"/* group*/,
			false /*label */,
			false /*autoComplete */,
			new nl.quarara.vegas.input.InputOption[]{(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("=","=")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("<","<")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl(">",">")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("<=","<=")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl(">=",">=")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("<>","<>")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("starts","starts")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("contains","contains")
			,(nl.quarara.vegas.input.InputOption)new nl.quarara.vegas.input.impl.InputOptionImpl("ends","ends")
			}/*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
new nl.quarara.vegas.meta.impl.FieldMetaImpl(
			"valueField" /* name*/,
			"Label.value-field"/* textId*/,
			"Label.value-field-short"/* textId*/,
			"Label.value-field-description"/* textId*/,
			"text"/* type*/,
			java.lang.String.class /* classType*/,
			50/* length*/, 0/* scale*/,
			null/* initial*/,
			"false"/* required*/ ,
			"false"/* visible */,
			"false"/* pattern*/,
			"mixed"/* group*/,
			false /*label */,
			false /*autoComplete */,
			null /*inputOptions*/ ,
			null /*autoCompleteAttributes*/
			)
,
};

	public AttributeMeta[] getAttributes() {
		return attributes;
	}
	
	public Class getClassType() {
		return Condition.class;
	}
	
	/**
	 * Both the name and the description attribute are the sequence key part.
	 */
	public String getNameField() {
		return "sequence";
	}
	
	public String getDescriptionField() {
		return "sequence";
	}
	
	public String getTextKey() {
		return "Label.condition";
	}
	
	public String getTextKeyShort() {
		return "Label.condition-short";
	}
	
	public String getTextKeyDescription() {
		return "Label.condition-description";
	}
	
	
	/**
	 * Linear search on the exact, case-sensitive attribute name: "operatorField" matches, but the
	 * XML element name "operatorfield" returns null, as does a null name.
	 */
	public AttributeMeta getAttribute(String name) {
		if(attributes == null || name == null) {
			return null;
		}
		for (int i = 0; i < attributes.length; i++) {
			if(name.equals(attributes[i].getName())) {
				return attributes[i];
			}
		}
		return null;
	}
}
