/*
 * Declares the persistence operations for User records, keyed by the string userId. It covers
 * create, findOrCreate, and lookup and removal by that id. Query readers return objects or DOM
 * output, and generalUpdate and generalDelete take clause strings and return an int.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager interface for User
 */
public interface UserManager
    extends Manager {

    /**
     * Only the key is given here; description, admin and webServices are set afterwards through
     * the returned User.
     */
    User create(String userId)
        throws Exception;

    User create(UserDataBean dataBean)
        throws Exception;

    User findOrCreate(String userId)
        throws Exception;

    int generalUpdate(String setClause, String whereClause)
        throws Exception;

    int generalDelete(String whereClause)
        throws Exception;

    void add(UserDataBean dataBean)
        throws Exception;

    User findByPrimaryKey(String userId)
        throws Exception;

    void removeByPrimaryKey(String userId)
        throws Exception;

    User getFirstObject(Query query)
        throws Exception;

    Collection getCollection(Query query)
        throws Exception;

    Document getDocument(Query query)
        throws Exception;

    DocumentFragment getDocumentFragment(Query query)
        throws Exception;

    ArrayList getDocumentFragmentArrayList(Query query)
        throws Exception;
}
