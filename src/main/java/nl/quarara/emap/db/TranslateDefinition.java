/*
 * Declares what a translation definition offers: an id, a description, a zeroesBlancs flag and a
 * default value, plus a set of owned TranslateDefinitionLine records. The lines are read through a
 * Query in five shapes (first object, collection, DOM document, fragment, list of fragments). They
 * are changed by adding or removing one line or a whole collection. getDataBean returns the plain
 * values, and update takes a TranslateDefinitionDataBean.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.Query;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Interface for BO TranslateDefinition
 */
public interface TranslateDefinition
    extends BusinessObject {

    // Attribute names
    public static final String ID = "id";
    public static final String DESCRIPTION = "description";
    public static final String ZEROES_BLANCS = "zeroesBlancs";
    public static final String DEFAULT_VALUE = "defaultValue";

    /**
     * Names the relation to the owned lines and is kept apart from the plain attribute names
     * above.
     */
    public static final String TRANSLATE_DEFINITION_LINES = "translateDefinitionLines";

    // Attribute getters

    public long getId() throws Exception;

    public String getDescription() throws Exception;

    public boolean getZeroesBlancs() throws Exception;

    public String getDefaultValue() throws Exception;

    // many related objects

    public TranslateDefinitionLine getTranslateDefinitionLinesObject(Query query) throws Exception;

    /**
     * Each of these five getters takes a Query, and each returns the owned lines in a different
     * shape.
     */
    public Collection getTranslateDefinitionLinesCollection(Query query) throws Exception;

    public Document getTranslateDefinitionLinesDocument(Query query) throws Exception;

    public DocumentFragment getTranslateDefinitionLinesDocumentFragment(Query query) throws Exception;

    public ArrayList getTranslateDefinitionLinesDocumentFragmentArrayList(Query query) throws Exception;

    // Attribute setters

    public void setDescription(String description) throws Exception;

    public void setZeroesBlancs(boolean zeroesBlancs) throws Exception;

    public void setDefaultValue(String defaultValue) throws Exception;

    // Related objects setters

    public void addTranslateDefinitionLines(Collection translateDefinitionLines) throws Exception;

    /**
     * Single-line overload of the collection form above; the removal methods come in the same two
     * forms.
     */
    public void addTranslateDefinitionLines(TranslateDefinitionLine translateDefinitionLine) throws Exception;

    public void removeTranslateDefinitionLines(Collection translateDefinitionLines) throws Exception;

    public void removeTranslateDefinitionLines(TranslateDefinitionLine translateDefinitionLine) throws Exception;

    // DataBean getter
    public TranslateDefinitionDataBean getDataBean() throws Exception;

    /**
     * Has the same return type as getDataBean, so an implementation has to provide both.
     */
    public TranslateDefinitionDataBean getTranslateDefinitionDataBean() throws Exception;

    // Remove or update the object at the database level.
    public void delete()
        throws Exception;

    /**
     * No setter exists for the id, so the id cannot be changed through this interface.
     */
    public void update(TranslateDefinitionDataBean dataBean)
        throws Exception;

}
