/*
 * Carries the values of one condition as a serializable bean with a getter and setter per field,
 * the form that ConditionManager.create, ConditionManager.add and Condition.update take.
 */
package nl.quarara.emap.db;

public class ConditionDataBean implements java.io.Serializable{

    /**
     * The five ids start at 0 and match the fields of ConditionPK.
     */
    protected long actionId = 0;
    protected long mappingId = 0;
    protected long levelId = 0;
    protected long fieldId = 0;
    protected long sequence = 0;
    /**
     * Strings start empty, so a fresh bean returns "" rather than null until set.
     */
    protected String conditionIncludeExclude = "";
    protected String field = "";
    protected String operatorField = "";
    protected String valueField = "";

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

    public String
    getConditionIncludeExclude() {
	return conditionIncludeExclude;
    }

    public String
    getField() {
	return field;
    }

    public String
    getOperatorField() {
	return operatorField;
    }

    public String
    getValueField() {
	return valueField;
    }

    /**
     * Setters store values without checks, so null or negative values pass through unchanged.
     */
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

    /**
     * Include/exclude, field, operator and value may be set in any order; no setter depends on
     * another.
     */
    public void
    setConditionIncludeExclude(String _conditionIncludeExclude) {
	conditionIncludeExclude = _conditionIncludeExclude;
    }

    public void
    setField(String _field) {
	field = _field;
    }

    public void
    setOperatorField(String _operatorField) {
	operatorField = _operatorField;
    }

    public void
    setValueField(String _valueField) {
	valueField = _valueField;
    }

}
