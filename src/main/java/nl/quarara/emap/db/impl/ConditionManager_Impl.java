/*
 * Persists and reads Condition rows, each identified by a five-part long key made of action,
 * mapping, level, field and sequence ids. One manager exists per DBData, and each database method
 * borrows a connection from that DBData's provider and returns it in a finally block. Lookups by
 * key check the shared DBPersistenceManager cache first, and rows read from the database become
 * Condition_Impl objects that are put into that cache. Query results come back as single objects,
 * a Collection, a ListIterator, or DOM nodes with one condition element per row. Static attribute
 * metadata describes all nine fields for callers that work from metadata rather than from the
 * Condition interface.
 */
package nl.quarara.emap.db.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.ListIterator;

import nl.quarara.emap.db.Condition;
import nl.quarara.emap.db.ConditionDataBean;
import nl.quarara.emap.db.ConditionManager;
import nl.quarara.emap.db.ConditionPK;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.Cache;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.RemoveException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.ListIteratorImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.BusinessObjectManager;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.jsql.sql.QueryTranslator;
import nl.quarara.vegas.ExecutableQuery;
import nl.quarara.vegas.input.InputOption;
import nl.quarara.vegas.input.impl.InputOptionImpl;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.meta.impl.FieldMetaImpl;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConditionManager_Impl extends BusinessObjectManager  implements ConditionManager {

	/**
	 * Application name that the no-argument getInstance uses to look up the default DBData.
	 */
	private static final String APPLICATION = "emap";

  /**
   * Shared DOM factory; every document built by the getDocument variants comes from it.
   */
  private static DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	
  private static AttributeAccessor generalAccessor = new AttributeAccessor();

	private static boolean verbose = Log.debug();

	/**
	 * Maps logical attribute names such as "ActionId" to the table and column names for a given
	 * provider, so all SQL here is built through it rather than with literal column names.
	 */
	private static PersistenceMetaData pmd =
	PersistenceMetaDataCondition.getInstance();

	/**
	 * Registry of managers keyed by DBData, filled lazily by getInstance(DBData); a second call
	 * with an equal DBData returns the same manager.
	 */
	private static Hashtable instances = new Hashtable();
	
	/**
	 * Database this manager works against; it selects the connection provider and its id is part
	 * of every cache key.
	 */
	private DBData dbd;
	
	private ConditionManager_Impl(DBData dbd) {
	  this.dbd = dbd;
	}
	
	public static ConditionManager getInstance() {
	  return (ConditionManager)getInstance(DBData.getDefaultDBData(APPLICATION));
	}
	
	/**
	 * A null DBData is rejected before the registry is consulted, so the registry never holds a
	 * null key.
	 */
	public static ConditionManager getInstance(DBData dbd) {
	  if (dbd == null) throw new IllegalArgumentException("Tried to instantiate a Manager it DBData = null!");
	  ConditionManager_Impl inst = (ConditionManager_Impl)instances.get(dbd);
	  if (inst == null) {
	    inst = new ConditionManager_Impl(dbd);
	    instances.put(dbd, inst);
	  }
	  return inst;
	}

	public DBData getDBData() {
		return this.dbd;
	}
	
	/**
	 * The Condition_Impl is built from the bean and then assureStorage is called before it is
	 * returned, so the caller gets an object that has already gone through storage.
	 */
	public Condition create(ConditionDataBean arg) throws Exception{
		Condition_Impl impl = new Condition_Impl(dbd, arg);
      // Store the parameters that are now available
      impl.assureStorage();
      return (Condition)impl;
    }

    /**
     * Same as the bean-based create, but the object starts from only the five key values.
     */
    public Condition create(long _actionId, long _mappingId, long _levelId, long _fieldId, long _sequence) throws Exception{
			Condition_Impl obj = new Condition_Impl(dbd, _actionId, _mappingId, _levelId, _fieldId, _sequence);
			obj.assureStorage();
			return obj;
    }

	/**
	 * Reads the five key columns of the current row into a ConditionPK, resolving each column name
	 * through the metadata for the current provider.
	 */
	private ConditionPK getPK(ResultSet rs) throws Exception {
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		ConditionPK inst = new ConditionPK();
		inst.setActionId(rs.getLong(pmd.getFieldName("ActionId",provider)));
		inst.setMappingId(rs.getLong(pmd.getFieldName("MappingId",provider)));
		inst.setLevelId(rs.getLong(pmd.getFieldName("LevelId",provider)));
		inst.setFieldId(rs.getLong(pmd.getFieldName("FieldId",provider)));
		inst.setSequence(rs.getLong(pmd.getFieldName("Sequence",provider)));
		return inst;
	}


	/**
	 * A FinderException from the lookup, which getResultSet throws when no row matches, is taken
	 * as "absent" and a new Condition is created with the same five key values; any other
	 * exception propagates.
	 */
	public Condition findOrCreate(ConditionPK key) throws Exception{
		Condition obj;
		try{
		  obj = findByPrimaryKey(key);
		}catch(FinderException e) {
	obj = create(key.getActionId(), key.getMappingId(), key.getLevelId(), key.getFieldId(), key.getSequence());
		}
		return obj;
	}

	/**
	 * Identical to create(ConditionDataBean) except that the stored object is not returned.
	 */
	public void add(ConditionDataBean _inst) throws Exception{
		Condition_Impl impl = new Condition_Impl(dbd, _inst);
      // Store the parameters that are now available
      impl.assureStorage();
	}

    /**
     * Deletes the row with the given key. Inside an AtomicDBTransaction the connection is
     * requested for update with the cached object, which may be null when it is not cached;
     * otherwise a plain connection is used.
     */
    public void removeByPrimaryKey(ConditionPK key) throws Exception{
	    ConnectionProvider provider = getConnectionProvider();
	    provider.getDBMapping();
	    Condition cachedObject = getCachedObjectByPrimaryKey(key);
	    DBConnection dbc;
        if (provider instanceof AtomicDBTransaction) {
		  dbc = ((AtomicDBTransaction)provider).getConnectionForUpdate((BusinessObject_Impl)cachedObject);
        } else {
          dbc = provider.getConnection();
        }
		// Name under which the DELETE statement is kept on the connection, so the SQL is built and
		// prepared only when the connection has none yet.
		String pskey = "nl.quarara.emap.db.Condition.removeByPrimaryKey";
	    try {
		  PreparedStatement prep = dbc.getPreparedStatement(pskey);
		  if (prep == null) {
			String deleteStatement = " DELETE FROM " + provider.getPrefix() +
				pmd.getTableName(provider) +
				" WHERE "+pmd.getFieldName("ActionId",provider)+"=? AND "+pmd.getFieldName("MappingId",provider)+"=? AND "+pmd.getFieldName("LevelId",provider)+"=? AND "+pmd.getFieldName("FieldId",provider)+"=? AND "+pmd.getFieldName("Sequence",provider)+"=?";
			prep = dbc.getPreparedStatement(pskey, deleteStatement);
		  }
			// Parameter order must match the WHERE clause: action, mapping, level, field,
			// sequence.
			prep.setLong(1, key.getActionId());
			prep.setLong(2, key.getMappingId());
			prep.setLong(3, key.getLevelId());
			prep.setLong(4, key.getFieldId());
			prep.setLong(5, key.getSequence());
	      
			int x = prep.executeUpdate();
			// Zero affected rows means nothing matched the key; this is thrown before the cache is
			// touched, so a cached object stays cached in that case.
			if (x == 0) throw new RemoveException("Key not found");
			
			// remove the object in the cache (if it is in there)
			if (cachedObject != null)
	DBPersistenceManager.removeFromCache(cachedObject);
        } catch (SQLException e) {
			// JSQLExceptions are rethrown without logging; other SQLExceptions are logged first
			// and then rethrown unchanged.
			if (!(e instanceof JSQLException)) {			
				Log.error(e.getMessage());
			}
			throw(e);

		} finally {
			provider.returnConnection(dbc);
		}
	}

	/**
	 * A cached object is returned without any query. On a miss, getResultSet leaves the cursor on
	 * the first matching row, so getBusinessObject can read that row without calling next again.
	 */
	public Condition findByPrimaryKey(ConditionPK key) throws Exception{
	  // first try to get it from the cache
	  Condition condition = getCachedObjectByPrimaryKey(key);
      if (condition != null) return condition;
	  
	  ResultSet rs= null;
	  try {
	  	rs = getResultSet(key);
	  	return (Condition)getBusinessObject(rs);
	  } finally {
	  	if (rs != null){ 
			try { rs.close(); } catch (Exception e) { Log.error(e.getMessage()); }
		}
	  }
	}
	
	/**
	 * Selects the row with the given key and returns the ResultSet already positioned on it. When
	 * no row matches, the result set is closed and a FinderException is thrown.
	 */
	public ResultSet getResultSet(ConditionPK key) throws Exception{
		ResultSet rs= null;
		PreparedStatement prep = null;
		ConnectionProvider provider = getConnectionProvider();
		provider.getDBMapping();
		DBConnection dbc = provider.getConnection();
		try {
			String selectStatement = null;
			selectStatement = " SELECT * " +
				" FROM " + provider.getPrefix() +
				pmd.getTableName(provider) +
				" WHERE "+pmd.getFieldName("ActionId",provider)+"=? AND "+pmd.getFieldName("MappingId",provider)+"=? AND "+pmd.getFieldName("LevelId",provider)+"=? AND "+pmd.getFieldName("FieldId",provider)+"=? AND "+pmd.getFieldName("Sequence",provider)+"=?";
			// A fresh statement is created for each call rather than reused, and the SQL is passed
			// through the provider's mapping for dialect conversion first.
			prep = dbc.createPreparedStatement(provider.getDBMapping().convertSQLStatement(selectStatement), 0);
			prep.closeOnCompletion();
          	prep.setLong(1,key.getActionId());
          	prep.setLong(2,key.getMappingId());
          	prep.setLong(3,key.getLevelId());
          	prep.setLong(4,key.getFieldId());
          	prep.setLong(5,key.getSequence());

			prep.executeQuery();
			rs = prep.getResultSet();
	        if (rs.next() == false) { rs.close(); throw new FinderException("Key not found"); }
	    } catch (SQLException e) {
			if (!(e instanceof JSQLException)) {
				Log.error(e.getMessage());
			}
			throw(e);

		} finally {
			// The connection goes back to the provider before the caller reads the returned
			// ResultSet; the lookup has its own statement, closed with its result set, so a later
			// lookup on the same connection cannot close it. The caller must close the ResultSet
			// itself.
			provider.returnConnection(dbc);
		}
		return rs;
	}

	/**
	 * Returns null when no cache is configured or the key is not cached, and callers then fall
	 * back to the database.
	 */
	public Condition getCachedObjectByPrimaryKey(ConditionPK key) throws Exception {
		Cache cache = DBPersistenceManager.getCache();
		if (cache == null) return null;
		// Cache key is the fixed prefix, the database id and the five key parts joined with ":"
		// separators, so ids 1,23 and 12,3 give different keys; it must match the key built in
		// getBusinessObject from the row and in Condition_Impl.hashCode.
		Object o = cache.get(new String("254179998_" + dbd.getDBId() + ":" + key.getActionId()+":"+key.getMappingId()+":"+key.getLevelId()+":"+key.getFieldId()+":"+key.getSequence()));
		return (Condition)o;
	}
	
	public ConnectionProvider getConnectionProvider() throws Exception {
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	public PersistenceMetaData getPersistenceMetaData() {
		return pmd;
	}

      /**
       * Builds "UPDATE <prefix><table> SET " followed by the translation of setClause + " WHERE "
       * + whereClause. Both parts are translated together, so attribute names in either are mapped
       * to columns. For example, setClause "sequence=2" and whereClause "actionId=5" are
       * translated as the single string "sequence=2 WHERE actionId=5". Returns what the connection
       * reports for the update.
       */
      public int generalUpdate(String setClause, String whereClause) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
          String update = "UPDATE " + provider.getPrefix() + pmd.getTableName(provider) + " SET " + QueryTranslator.translateObjectQuery(setClause + " WHERE " + whereClause, pmd, provider);
          return dbc.executeUpdate(update);
        } catch (SQLException e) {
	  Log.error(e.getMessage());
	  throw e;
        } finally {
          provider.returnConnection(dbc);
        }
      }

      /**
       * Deletes through a where clause written in attribute names and translated into column
       * names. Returns what the connection reports for the delete.
       */
      public int generalDelete(String whereClause) throws Exception {
        ConnectionProvider provider = getConnectionProvider();
        provider.getDBMapping();
        DBConnection dbc = provider.getConnection();
        try {
          String delete = "DELETE FROM " + provider.getPrefix() + pmd.getTableName(provider) + " WHERE " + QueryTranslator.translateObjectQuery(whereClause, pmd, provider);
          return dbc.executeUpdate(delete);
        } catch (SQLException e) {
	  Log.error(e.getMessage());
	  throw e;
        } finally {
          provider.returnConnection(dbc);
        }
      }

    /**
     * Temporarily limits the query to one object and restores the caller's previous limit in
     * finally, so the passed query is unchanged afterwards even when execution fails. A null query
     * is replaced by a default one from QueryFactory.
     */
    public Condition getFirstObject(Query query) throws Exception {
      if (query == null) query = QueryFactory.create();
      int prevMax = query.getMaxObjects();
      query.setMaxObjects(1);
      try {
      	return (Condition)((QueryImplementation)query).execute(this, (short) 0);
      } catch (Exception e) {
    	throw e;
      } finally {
    	query.setMaxObjects(prevMax);
      }
    }
    
    /**
     * With no query, a default query bound to this manager is used. Each public getter passes its
     * own mode value to execute and casts the result to its own return type.
     */
    public Collection getCollection(Query query) throws Exception {
      if (query == null) query = QueryFactory.create(this, null, null, 1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (Collection)queryImpl.execute(this, (short) -1);
    }

    public ListIterator getListIterator(Query query) throws Exception {
      if (query == null) query = QueryFactory.create(this, null, null, 1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (ListIterator)queryImpl.execute(this, (short) -2);
    }

    public Document getDocument(Query query) throws Exception {
      if (query == null) query = QueryFactory.create(this, null, null, 1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (Document)queryImpl.execute(this, (short) -3);
    }

    public DocumentFragment getDocumentFragment(Query query) throws Exception {
      if (query == null) query = QueryFactory.create(this, null, null, 1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (DocumentFragment)queryImpl.execute(this, (short) -4);
    }
    
    public ArrayList getDocumentFragmentArrayList(Query query) throws Exception {
      if (query == null) query = QueryFactory.create(this, null, null, 1000);
      QueryImplementation queryImpl = (QueryImplementation)query;
      return (ArrayList)queryImpl.execute(this, (short) -5);
    }
	
	/**
	 * Consumes every remaining row. Each row goes through getBusinessObject, so cached instances
	 * are reused instead of duplicated. An empty result set gives an empty list.
	 */
	protected Collection getCollection(ResultSet rs) throws Exception{
		ArrayList result = new ArrayListImpl();
		while( rs.next() ){
			result.add(getBusinessObject(rs));
		}
		return result;
	}

	/**
	 * Produces a document whose root element is "data" with one "condition" child per row.
	 */
	protected Document getDocument(ResultSet resultSet) throws Exception {
		Document document = domImplementation.createDocument( "", "data", null);
		Element root = document.getDocumentElement();
		collectResultElements(resultSet, root, getConnectionProvider());
		return document;
	}

	/**
	 * Same row elements as getDocument, but placed in a fragment of a new document instead of
	 * under its root element.
	 */
	protected DocumentFragment getDocumentFragment(ResultSet resultSet) throws Exception {
		Document document = domImplementation.createDocument( "", "data", null);
		DocumentFragment documentFragment = document.createDocumentFragment();
		collectResultElements(resultSet, documentFragment, getConnectionProvider());
		return documentFragment;
	}
	
    /**
     * Gives one fragment per row, each holding a single "condition" element. All fragments share
     * one owner document, so they can be combined without importing nodes.
     */
    protected ArrayList getDocumentFragmentArrayList(ResultSet resultSet) throws Exception {
      ConnectionProvider provider = getConnectionProvider();
      Document document = domImplementation.createDocument( "", "data", null);
      ArrayList arrayList = new ArrayListImpl();
      while (resultSet.next()) {
        DocumentFragment documentFragment = document.createDocumentFragment();
        Node rec = documentFragment.appendChild(document.createElement("condition"));
        addBOFieldsToElement(resultSet, rec, provider);
        arrayList.add(documentFragment);
      }
      return arrayList;
    }
	
	/**
	 * After the rows are added the pointer is reset to 0, so iteration starts at the first element
	 * rather than after the last one added.
	 */
	protected ListIterator getListIterator(ResultSet rs) throws Exception{
		ListIterator result = new ListIteratorImpl();
		while( rs.next() ){
			result.add(getBusinessObject(rs));
		}
		((ListIteratorImpl)result).pointer=0;
		return result;
	}
	
	/**
	 * The cache key is rebuilt from the row's key columns in the same order and format as in
	 * getCachedObjectByPrimaryKey. For example, ids 5,7,1,2,3 give the prefix and database id
	 * followed by ":5:7:1:2:3". On a miss, a new object is built from the row, and the value
	 * returned by DBPersistenceManager.cache is what the caller gets.
	 */
	protected Object getBusinessObject(ResultSet rs) throws Exception{
		// first try to get it from the cache
    	Cache cache = DBPersistenceManager.getCache();
    	if (cache != null) {
			ConnectionProvider provider = getConnectionProvider();
      		Object o = cache.get(new String("254179998_" + dbd.getDBId() + ":" + rs.getObject(pmd.getFieldName("ActionId",provider))+":"+rs.getObject(pmd.getFieldName("MappingId",provider))+":"+rs.getObject(pmd.getFieldName("LevelId",provider))+":"+rs.getObject(pmd.getFieldName("FieldId",provider))+":"+rs.getObject(pmd.getFieldName("Sequence",provider))));
      		if (o != null) return o;
    	}
		return DBPersistenceManager.cache(createBusinessObject(rs));
	}
	
	private Object createBusinessObject(ResultSet rs) throws Exception{
		return new Condition_Impl(dbd, rs);
	}

    /**
     * Appends one "condition" element under root for each remaining row, using root's owner
     * document so the elements belong to the same tree.
     */
    private void collectResultElements(ResultSet rs, Node root, ConnectionProvider provider) throws Exception {
		Document doc = root.getOwnerDocument();
		while (rs.next()) {
			Node rec = root.appendChild(doc.createElement("condition"));
			addBOFieldsToElement(rs, rec, provider);
		}
    }
    
    /**
     * Adds a child element per non-empty column to rec. Key columns are read as objects and
     * written as text nodes, while the four text columns are written as CDATA sections. Values are
     * trimmed, and null or whitespace-only values produce no element, so a missing child means the
     * column was null or blank.
     */
    public static void addBOFieldsToElement(ResultSet rs, Node rec, ConnectionProvider provider) throws Exception {
					provider.getDBMapping();
					Document doc = rec.getOwnerDocument();
					Object o = null;
					String s = null;
				
					if (((o = rs.getObject(pmd.getFieldName("ActionId",provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0)) {
						rec.appendChild(doc.createElement("actionid")).appendChild(doc.createTextNode(s));
					}
					if (((o = rs.getObject(pmd.getFieldName("MappingId",provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0)) {
						rec.appendChild(doc.createElement("mappingid")).appendChild(doc.createTextNode(s));
					}
					if (((o = rs.getObject(pmd.getFieldName("LevelId",provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0)) {
						rec.appendChild(doc.createElement("levelid")).appendChild(doc.createTextNode(s));
					}
					if (((o = rs.getObject(pmd.getFieldName("FieldId",provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0)) {
						rec.appendChild(doc.createElement("fieldid")).appendChild(doc.createTextNode(s));
					}
					if (((o = rs.getObject(pmd.getFieldName("Sequence",provider))) != null) && ((s = String.valueOf(o).trim()).length() > 0)) {
						rec.appendChild(doc.createElement("sequence")).appendChild(doc.createTextNode(s));
					}

					if (((s = rs.getString(pmd.getFieldName("ConditionIncludeExclude",provider))) != null) && ((s = s.trim()).length() > 0)) {
						rec.appendChild(doc.createElement("conditionincludeexclude")).appendChild(doc.createCDATASection(s));
					}
					if (((s = rs.getString(pmd.getFieldName("Field",provider))) != null) && ((s = s.trim()).length() > 0)) {
						rec.appendChild(doc.createElement("field")).appendChild(doc.createCDATASection(s));
					}
					if (((s = rs.getString(pmd.getFieldName("OperatorField",provider))) != null) && ((s = s.trim()).length() > 0)) {
						rec.appendChild(doc.createElement("operatorfield")).appendChild(doc.createCDATASection(s));
					}
					if (((s = rs.getString(pmd.getFieldName("ValueField",provider))) != null) && ((s = s.trim()).length() > 0)) {
						rec.appendChild(doc.createElement("valuefield")).appendChild(doc.createCDATASection(s));
					}
		}

    
    /**
     * Returns a new query bound to this manager, which callers can refine and execute.
     */
    public ExecutableQuery getExecutableQuery(){
    	
    	 return QueryFactory.create(this);
    }
    
	/**
	 * Key attribute names in the same order as the five WHERE parameters and the parts of the
	 * cache key.
	 */
	static final String[] keys = {"actionId","mappingId","levelId","fieldId","sequence"};
	public String[] getKeyNames(){
		return keys;
	}

	/**
	 * Metadata for all nine attributes, in table order. The first five are the long key fields.
	 * The last four are Strings, and conditionIncludeExclude and operatorField each come with a
	 * fixed list of allowed options.
	 */
	static final AttributeMeta[] attributes={
	new FieldMetaImpl("actionId","Label.action-id","Label.action-id-short","Label.action-id-description","number",long.class,15,0,"0","false","false","","",true,false,null,null)
	,new FieldMetaImpl("mappingId","Label.mapping-id","Label.mapping-id-short","Label.mapping-id-description","number",long.class,15,0,"0","false","false","","",true,false,null,null)
	,new FieldMetaImpl("levelId","Label.level-id","Label.level-id-short","Label.level-id-description","number",long.class,15,0,"0","false","false","","",true,false,null,null)
	,new FieldMetaImpl("fieldId","Label.field-id","Label.field-id-short","Label.field-id-description","number",long.class,15,0,"0","false","false","","",true,false,null,null)
	,new FieldMetaImpl("sequence","Label.sequence","Label.sequence-short","Label.sequence-description","number",long.class,15,0,"0","false","false","false","",true,false,null,null)
	,new FieldMetaImpl("conditionIncludeExclude","Label.condition-include-exclude","Label.condition-include-exclude-short","Label.condition-include-exclude-description","text",String.class,10,0,null,"false","false","false","mixed",false,false,null
					,new InputOption[]{
						new InputOptionImpl("Include","Include"),
						new InputOptionImpl("Exclude","Exclude"),
					})
	,new FieldMetaImpl("field","Label.field","Label.field-short","Label.field-description","text",String.class,50,0,null,"false","false","false","mixed",false,false,null,null)
	,new FieldMetaImpl("operatorField","Label.operator-field","Label.operator-field-short","Label.operator-field-description","text",String.class,10,0,null,"false","false","false","mixed",false,false,null
					,new InputOption[]{
						new InputOptionImpl("=","="),
						new InputOptionImpl("<","<"),
						new InputOptionImpl(">",">"),
						new InputOptionImpl("<=","<="),
						new InputOptionImpl(">=",">="),
						new InputOptionImpl("<>","<>"),
						new InputOptionImpl("starts","starts"),
						new InputOptionImpl("contains","contains"),
						new InputOptionImpl("ends","ends"),
					})
	,new FieldMetaImpl("valueField","Label.value-field","Label.value-field-short","Label.value-field-description","text",String.class,50,0,null,"false","false","false","mixed",false,false,null,null)
	};
	
	public AttributeMeta[] getAttributes() {
		return attributes;
	}

	/**
	 * Interface type that objects returned by this manager are cast to.
	 */
	public Class getClassType(){
		return Condition.class;
	}
	
	/**
	 * Both the name and the description of a condition are taken from its sequence attribute.
	 */
	public String getNameField(){
	  return "sequence";
	}

	public String getDescriptionField(){
	  return "sequence";
	}

	/**
	 * Text keys for the entity label. The short and description keys add the suffixes "-short" and
	 * "-description" to the same base key.
	 */
	public String getTextKey() {
		return "" + "Label.condition";
	}

	public String getTextKeyShort() {
		return "" + "Label.condition" + "-short";
	}

	public String getTextKeyDescription() {
		return "" + "Label.condition" + "-description";
	}
		
	/**
	 * Linear, case-sensitive search by attribute name. A null name or an unknown name gives null,
	 * for example "ActionId" finds nothing while "actionId" finds the first entry.
	 */
	public AttributeMeta getAttribute(String name) {
		if(attributes==null || name==null){
			return null;
		}
		for(int i=0;i<attributes.length;i++){
			if(name.equals(attributes[i].getName())){
				return attributes[i];
			}
		}
		return null;
	}

}
