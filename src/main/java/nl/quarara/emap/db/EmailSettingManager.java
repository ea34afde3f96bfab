/*
 * Declares the persistence operations for email settings keyed by a String name: creating from a
 * name or bean, finding with or without creation, removing, bulk updating and deleting by set and
 * where text, and reading query results as objects, collections or DOM trees.
 */
package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

public interface EmailSettingManager extends Manager {

    public EmailSetting create(java.lang.String name) throws Exception;

    public EmailSetting create(EmailSettingDataBean emailSettingDataBean)
            throws Exception;

    public EmailSetting findOrCreate(String name)
        throws Exception;

    public int generalUpdate(String set, String where)
        throws Exception;

    public int generalDelete(String where)
        throws Exception;

     public void add(EmailSettingDataBean emailSettingDataBean)
        throws Exception;


    public EmailSetting findByPrimaryKey(String name)
        throws Exception;

     public void removeByPrimaryKey(String name)
        throws Exception;


    public EmailSetting getFirstObject(Query query)
	throws Exception;

    public Collection getCollection(Query query)
	throws Exception;

    public org.w3c.dom.Document getDocument(Query query) throws
	java.lang.Exception;

    public org.w3c.dom.DocumentFragment getDocumentFragment(Query query)
		throws java.lang.Exception;

    /**
     * Returns an untyped ArrayList whose element type the signature does not state.
     */
    public java.util.ArrayList getDocumentFragmentArrayList(Query query)
		throws java.lang.Exception;

}
