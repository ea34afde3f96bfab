/*
 * Holds the values of one translation table line: its sequence, the from text, the to text, the
 * type and the id of its translate definition. Strings start as empty strings and numbers as zero,
 * so a bean that is never filled gives blanks rather than nulls, unless a setter is given null.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for TranslateDefinitionLine
 */
public class TranslateDefinitionLineDataBean
    implements Serializable {

    // fields storing actual values

    protected long sequence = 0;
    protected String from = "";
    protected String to = "";
    protected String type = "";
    protected long translateDefinitionId = 0;

    // public getters for values

    public long getSequence() {
        return sequence;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public long getTranslateDefinitionId() {
        return translateDefinitionId;
    }

    // public setters for values

    public void setSequence(long _sequence) {
        sequence = _sequence;
    }

    public void setFrom(String _from) {
        from = _from;
    }

    public void setTo(String _to) {
        to = _to;
    }

    public void setType(String _type) {
        type = _type;
    }

    public void setTranslateDefinitionId(long _translateDefinitionId) {
        translateDefinitionId = _translateDefinitionId;
    }

}
