/*
 * Declares what one line of a translation definition offers. A line is keyed by its definition id
 * and sequence and carries from and to values and a match type. Only from, to and type have
 * setters, so the key fields are read-only through this interface. The line can return its owning
 * TranslateDefinition, or the same owner as a generic BusinessObject.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Interface for BO TranslateDefinitionLine
 */
public interface TranslateDefinitionLine
    extends BusinessObject {

    // Attribute names
    public static final String SEQUENCE = "sequence";
    public static final String FROM = "from";
    public static final String TO = "to";
    public static final String TYPE = "type";
    public static final String TRANSLATE_DEFINITION_ID = "translateDefinitionId";

    /**
     * Values defined for the type attribute; startswith is written in lower case with no
     * separator.
     */
    public static final String TYPE_EQUALS = "equals";
    public static final String TYPE_CONTAINS = "contains";
    public static final String TYPE_STARTS_WITH = "startswith";

    // Attribute getters

    public long getSequence() throws Exception;

    public String getFrom() throws Exception;

    public String getTo() throws Exception;

    public String getType() throws Exception;

    /**
     * Together with sequence, this is the key held in TranslateDefinitionLinePK.
     */
    public long getTranslateDefinitionId() throws Exception;

    // has one related objects

    public TranslateDefinition getOwnedByTranslateDefinitionAsTranslateDefinitionLines() throws Exception;

    // Parent getter
    public BusinessObject ownedByBusinessObject() throws Exception;

    // Attribute setters

    public void setFrom(String from) throws Exception;

    public void setTo(String to) throws Exception;

    public void setType(String type) throws Exception;

    // DataBean getter
    public TranslateDefinitionLineDataBean getDataBean() throws Exception;

    public TranslateDefinitionLineDataBean getTranslateDefinitionLineDataBean() throws Exception;

    // Remove or update the object at the database level.
    public void delete()
        throws Exception;

    public void update(TranslateDefinitionLineDataBean dataBean)
        throws Exception;

}
