/*
 * Holds the two-part key of a TranslateDefinitionLine, the definition id and the sequence, in a
 * mutable serializable holder. Both fields default to 0, and the class keeps Object's identity
 * equality.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

public class TranslateDefinitionLinePK implements Serializable {

    private long translateDefinitionId;

    private long sequence;

    public void setTranslateDefinitionId(long _translateDefinitionId) {
        translateDefinitionId = _translateDefinitionId;
    }

    public void setSequence(long _sequence) {
        sequence = _sequence;
    }

    public long getTranslateDefinitionId() {
        return translateDefinitionId;
    }

    public long getSequence() {
        return sequence;
    }

}
