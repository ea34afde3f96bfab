/*
 * Declares the persistence operations for application settings, which are keyed by a String name:
 * creating from a name or a data bean, finding by key with or without creation, removing, bulk
 * updating and deleting by set and where text, and reading query results as objects, collections
 * or DOM trees.
 */
package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

public interface ApplicationSettingManager extends Manager {

    public ApplicationSetting create(java.lang.String name) throws Exception;

    public ApplicationSetting create(ApplicationSettingDataBean applicationSettingDataBean)
            throws Exception;

    public ApplicationSetting findOrCreate(String name)
        throws Exception;

    /**
     * The set and where arguments arrive as text fragments rather than typed values, and the
     * result is an int.
     */
    public int generalUpdate(String set, String where)
        throws Exception;

    public int generalDelete(String where)
        throws Exception;

     public void add(ApplicationSettingDataBean applicationSettingDataBean)
        throws Exception;


    public ApplicationSetting findByPrimaryKey(String name)
        throws Exception;

     public void removeByPrimaryKey(String name)
        throws Exception;


    public ApplicationSetting getFirstObject(Query query)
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
