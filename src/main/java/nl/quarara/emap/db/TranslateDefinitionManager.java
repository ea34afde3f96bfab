/*
 * Declares the persistence operations for TranslateDefinition records, keyed by a single long id
 * with no key class. The create, findOrCreate, find and remove calls sit beside query readers that
 * return objects or DOM output. generalUpdate and generalDelete take clause strings and return an
 * int.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager interface for TranslateDefinition
 */
public interface TranslateDefinitionManager
    extends Manager {

    TranslateDefinition create(long id)
        throws Exception;

    TranslateDefinition create(TranslateDefinitionDataBean dataBean)
        throws Exception;

    TranslateDefinition findOrCreate(long id)
        throws Exception;

    int generalUpdate(String setClause, String whereClause)
        throws Exception;

    int generalDelete(String whereClause)
        throws Exception;

    void add(TranslateDefinitionDataBean dataBean)
        throws Exception;

    /**
     * A boxed overload next to the long form below, so a Long key can be passed as it is;
     * removeByPrimaryKey has only the long form.
     */
    TranslateDefinition findByPrimaryKey(Long id)
        throws Exception;

    TranslateDefinition findByPrimaryKey(long id)
        throws Exception;

    void removeByPrimaryKey(long id)
        throws Exception;

    TranslateDefinition getFirstObject(Query query)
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
