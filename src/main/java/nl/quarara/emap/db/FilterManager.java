/*
 * Declares the persistence operations for filters: creating one from action id and sequence or
 * from a bean, finding, creating or removing by FilterPK, bulk updating and deleting by set and
 * where text, and reading query results as Filter objects, collections or DOM trees.
 */
package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

public interface FilterManager extends Manager {

    /**
     * Arguments follow the key order, action id then sequence.
     */
    public Filter create(long actionid, long sequence) throws Exception;

    public Filter create(FilterDataBean filterDataBean)
            throws Exception;

    public Filter findOrCreate(FilterPK filterPK)
        throws Exception;

    public int generalUpdate(String set, String where)
        throws Exception;

    public int generalDelete(String where)
        throws Exception;

     public void add(FilterDataBean filterDataBean)
        throws Exception;


    public Filter findByPrimaryKey(FilterPK filterPK)
        throws Exception;

     public void removeByPrimaryKey(FilterPK filterPK)
        throws Exception;


    public Filter getFirstObject(Query query)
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
