/*
 * Declares the persistence operations for TranslateDefinitionLine records, keyed by
 * TranslateDefinitionLinePK. Lines are made with create, looked up or made with findOrCreate, and
 * found or removed by key. A Query returns them as a first object, a collection or DOM output.
 * generalUpdate and generalDelete take clause strings and return an int.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager interface for TranslateDefinitionLine
 */
public interface TranslateDefinitionLineManager
    extends Manager {

    /**
     * Takes the two key parts separately; from, to and type are set afterwards through the
     * returned line.
     */
    TranslateDefinitionLine create(long translateDefinitionId, long sequence)
        throws Exception;

    TranslateDefinitionLine create(TranslateDefinitionLineDataBean dataBean)
        throws Exception;

    TranslateDefinitionLine findOrCreate(TranslateDefinitionLinePK id)
        throws Exception;

    int generalUpdate(String setClause, String whereClause)
        throws Exception;

    int generalDelete(String whereClause)
        throws Exception;

    void add(TranslateDefinitionLineDataBean dataBean)
        throws Exception;

    TranslateDefinitionLine findByPrimaryKey(TranslateDefinitionLinePK id)
        throws Exception;

    void removeByPrimaryKey(TranslateDefinitionLinePK id)
        throws Exception;

    TranslateDefinitionLine getFirstObject(Query query)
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
