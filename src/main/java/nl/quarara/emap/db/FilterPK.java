/*
 * Holds the action id and sequence that key a filter; both stay 0 until their setters run.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

public class FilterPK implements Serializable {

    private long actionId;
    private long sequence;

    public
    FilterPK() {
    }

    public void
    setActionId(long _actionId) {
	actionId = _actionId;
    }

    public void
    setSequence(long _sequence) {
	sequence = _sequence;
    }

    public long
    getActionId() {
	return actionId;
    }

    public long
    getSequence() {
	return sequence;
    }

}
