/*
 * Declares the persistence operations for email user entries, looked up and removed by identifier
 * alone even though entries also carry a sequence. It also covers bean-based creation, bulk
 * updates and deletes by set and where text, and reading query results as objects, collections or
 * DOM trees.
 */
package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

public interface EmailUsersManager extends Manager {

    public EmailUsers create(long identifier) throws Exception;

    public EmailUsers create(EmailUsersDataBean emailUsersDataBean)
            throws Exception;

    public EmailUsers findOrCreate(long identifier)
        throws Exception;

    public int generalUpdate(String set, String where)
        throws Exception;

    public int generalDelete(String where)
        throws Exception;

     public void add(EmailUsersDataBean emailUsersDataBean)
        throws Exception;


    /**
     * Overloads take the identifier boxed or as a primitive long; only the boxed one can receive
     * null.
     */
    public EmailUsers findByPrimaryKey(Long identifier)
        throws Exception;

    public EmailUsers findByPrimaryKey(long identifier)
        throws Exception;

     public void removeByPrimaryKey(long identifier)
        throws Exception;


    public EmailUsers getFirstObject(Query query)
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
