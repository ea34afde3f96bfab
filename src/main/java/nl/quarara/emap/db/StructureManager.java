/*
 * Declares the persistence operations for Structure records, keyed by StructurePK, which holds an
 * action id, a sequence and a type. Objects come from create, findOrCreate or findByPrimaryKey. A
 * Query returns the first match, a collection, or DOM output as a whole document, a fragment or a
 * list of fragments. generalUpdate and generalDelete take clause strings and return an int.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Manager interface for Structure
 */
public interface StructureManager
    extends Manager {

    /**
     * The three arguments are the same values that StructurePK holds.
     */
    Structure create(long actionId, long sequence, String type)
        throws Exception;

    Structure create(StructureDataBean dataBean)
        throws Exception;

    Structure findOrCreate(StructurePK id)
        throws Exception;

    int generalUpdate(String setClause, String whereClause)
        throws Exception;

    int generalDelete(String whereClause)
        throws Exception;

    void add(StructureDataBean dataBean)
        throws Exception;

    Structure findByPrimaryKey(StructurePK id)
        throws Exception;

    void removeByPrimaryKey(StructurePK id)
        throws Exception;

    Structure getFirstObject(Query query)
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
