/*
 * Holds the three-part key of a Structure record, the action id, sequence and type, in a mutable
 * serializable holder. It keeps Object's identity equality.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

public class StructurePK implements Serializable {

    private long actionId;

    private long sequence;

    /**
     * Unlike the bean fields, this starts as null, not empty.
     */
    private String type;

    public void setActionId(long _actionId) {
        actionId = _actionId;
    }

    public void setSequence(long _sequence) {
        sequence = _sequence;
    }

    public void setType(String _type) {
        type = _type;
    }

    public long getActionId() {
        return actionId;
    }

    public long getSequence() {
        return sequence;
    }

    public String getType() {
        return type;
    }

}
