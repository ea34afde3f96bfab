/*
 * Declares the persistence operations for conditions: creating one from its five key ids or from a
 * bean, finding, creating or removing by ConditionPK, bulk updating and deleting with set and
 * where text, and reading query results as Condition objects, collections or DOM trees.
 */
package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

public interface ConditionManager extends Manager {

    /**
     * Argument order follows the key: action, mapping, level, field, then sequence.
     */
    public Condition create(long actionid, long mappingid, long levelid, long fieldid, long sequence) throws Exception;

    public Condition create(ConditionDataBean conditionDataBean)
            throws Exception;

    public Condition findOrCreate(ConditionPK conditionPK)
        throws Exception;

    public int generalUpdate(String set, String where)
        throws Exception;

    public int generalDelete(String where)
        throws Exception;

     public void add(ConditionDataBean conditionDataBean)
        throws Exception;


    public Condition findByPrimaryKey(ConditionPK conditionPK)
        throws Exception;

     public void removeByPrimaryKey(ConditionPK conditionPK)
        throws Exception;


    public Condition getFirstObject(Query query)
	throws Exception;

    public Collection getCollection(Query query)
	throws Exception;

    public org.w3c.dom.Document getDocument(Query query) throws
	java.lang.Exception;

    public org.w3c.dom.DocumentFragment getDocumentFragment(Query query)
		throws java.lang.Exception;

    public java.util.ArrayList getDocumentFragmentArrayList(Query query)
		throws java.lang.Exception;

}
