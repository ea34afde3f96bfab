/*
 * Holds the five long ids that together key a condition, filled through setters after the
 * no-argument constructor, and used by ConditionManager for lookup, creation and removal.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

public class ConditionPK implements Serializable {

    private long actionId;
    private long mappingId;
    private long levelId;
    private long fieldId;
    private long sequence;

    /**
     * Every id stays 0 until its setter is called, so each part of the key must be set before use.
     */
    public
    ConditionPK() {
    }

    public void
    setActionId(long _actionId) {
	actionId = _actionId;
    }

    public void
    setMappingId(long _mappingId) {
	mappingId = _mappingId;
    }

    public void
    setLevelId(long _levelId) {
	levelId = _levelId;
    }

    public void
    setFieldId(long _fieldId) {
	fieldId = _fieldId;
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
    getMappingId() {
	return mappingId;
    }

    public long
    getLevelId() {
	return levelId;
    }

    public long
    getFieldId() {
	return fieldId;
    }

    public long
    getSequence() {
	return sequence;
    }

}
