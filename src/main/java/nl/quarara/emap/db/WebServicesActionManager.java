/*
 * Declares the persistence operations for WebServicesAction records, keyed by a single long action
 * id. It covers create, findOrCreate, and lookup and removal by that id. Query readers return a
 * first object, a collection or DOM output. generalUpdate and generalDelete take clause strings
 * and return an int.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager interface for WebServicesAction
 */
public interface WebServicesActionManager
    extends Manager {

    /**
     * Only the key is given; the user id, token and key are set afterwards through the returned
     * object.
     */
    WebServicesAction create(long webServicesActionId)
        throws Exception;

    WebServicesAction create(WebServicesActionDataBean dataBean)
        throws Exception;

    WebServicesAction findOrCreate(long webServicesActionId)
        throws Exception;

    int generalUpdate(String setClause, String whereClause)
        throws Exception;

    int generalDelete(String whereClause)
        throws Exception;

    void add(WebServicesActionDataBean dataBean)
        throws Exception;

    /**
     * A boxed overload next to the long form below; removeByPrimaryKey has only the long form.
     */
    WebServicesAction findByPrimaryKey(Long webServicesActionId)
        throws Exception;

    WebServicesAction findByPrimaryKey(long webServicesActionId)
        throws Exception;

    void removeByPrimaryKey(long webServicesActionId)
        throws Exception;

    WebServicesAction getFirstObject(Query query)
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
