/*
 * Declares the persistence operations for email address entries, looked up and removed by
 * identifier alone even though entries also carry a sequence. It also covers bean-based creation,
 * bulk updates and deletes by set and where text, and reading query results as objects,
 * collections or DOM trees.
 */
package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

public interface EmailAdressesManager extends Manager {

    public EmailAdresses create(long identifier) throws Exception;

    public EmailAdresses create(EmailAdressesDataBean emailAdressesDataBean)
            throws Exception;

    public EmailAdresses findOrCreate(long identifier)
        throws Exception;

    public int generalUpdate(String set, String where)
        throws Exception;

    public int generalDelete(String where)
        throws Exception;

     public void add(EmailAdressesDataBean emailAdressesDataBean)
        throws Exception;


    /**
     * Overloads take the identifier boxed or as a primitive long; only the boxed one can receive
     * null.
     */
    public EmailAdresses findByPrimaryKey(Long identifier)
        throws Exception;

    public EmailAdresses findByPrimaryKey(long identifier)
        throws Exception;

     public void removeByPrimaryKey(long identifier)
        throws Exception;


    public EmailAdresses getFirstObject(Query query)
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
