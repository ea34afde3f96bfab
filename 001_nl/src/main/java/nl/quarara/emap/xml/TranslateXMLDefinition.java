package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.sql.PersistenceMetaData;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * A translate definition read from translatetypes-emapping.xml: read only, without lines and
 * without a row in the database.
 */
public class TranslateXMLDefinition implements TranslateDefinition {

    Element translateElement;

    public TranslateXMLDefinition(Element element) {
       translateElement = element;
    }
 
    public String getDescription() {
        return translateElement.getAttribute("description");
    }

    public String getDefaultValue() {
        return translateElement.getAttribute("defaultValue");
    }

    /**
     * True only for the exact attribute value "true".
     */
    public boolean zeroesBlancs() {
        if ("true".equals(translateElement.getAttribute("zeroesBlancs")))
            return true;
            else
                return false;
    }

    public long getId() {
        return 0;
    }

    public boolean getZeroesBlancs() {
        return zeroesBlancs();
    }

    public TranslateDefinitionLine getTranslateDefinitionLinesObject(Query query) {
        return null;
    }

    public Collection getTranslateDefinitionLinesCollection(Query query) {
        return new ArrayList();
    }

    public Document getTranslateDefinitionLinesDocument(Query query) {
        return null;
    }

    public DocumentFragment getTranslateDefinitionLinesDocumentFragment(Query query) {
        return null;
    }

    public ArrayList getTranslateDefinitionLinesDocumentFragmentArrayList(Query query) {
        return new ArrayList();
    }

    public TranslateDefinitionDataBean getDataBean() {
        TranslateDefinitionDataBean bean = new TranslateDefinitionDataBean();
        bean.setDescription(getDescription());
        bean.setZeroesBlancs(zeroesBlancs());
        bean.setDefaultValue(getDefaultValue());
        return bean;
    }

    public TranslateDefinitionDataBean getTranslateDefinitionDataBean() {
        return getDataBean();
    }

    public void setDescription(String description) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void setZeroesBlancs(boolean zeroesBlancs) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void setDefaultValue(String defaultValue) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void addTranslateDefinitionLines(Collection translateDefinitionLines) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void addTranslateDefinitionLines(TranslateDefinitionLine translateDefinitionLine) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void removeTranslateDefinitionLines(Collection translateDefinitionLines) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void removeTranslateDefinitionLines(TranslateDefinitionLine translateDefinitionLine) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void delete() {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    public void update(TranslateDefinitionDataBean dataBean) {
        throw new UnsupportedOperationException("read only: " + getDescription());
    }

    // not stored in the database: nothing to keep, store or reload

    public void preSet() {
    }

    public void assureStorage() {
    }

    public void refreshData() {
    }

    public Object getPrimaryKey() {
        return null;
    }

    public PersistenceMetaData getPersistenceMetaData() {
        return null;
    }

    public int getDBId() {
        return 0;
    }

    public DBData getDBData() {
        return null;
    }

}
