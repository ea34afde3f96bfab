/*
 * Carries one filter's key and values as a serializable bean that JAXB can also turn into XML and
 * back.
 */
package nl.quarara.emap.db;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Marks the bean as an XML root element, which JAXB names filterDataBean by default.
 */
@XmlRootElement
public class FilterDataBean implements java.io.Serializable{

    /**
     * Strings start empty and ids at 0, so a fresh bean holds no nulls.
     */
    protected String actionIncludeExclude = "";
    protected String field = "";
    protected String operatorField = "";
    protected String valueField = "";
    protected long actionId = 0;
    protected long sequence = 0;

    public String
    getActionIncludeExclude() {
	return actionIncludeExclude;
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

    public long
    getActionId() {
	return actionId;
    }

    public long
    getSequence() {
	return sequence;
    }

    public void
    setActionIncludeExclude(String _actionIncludeExclude) {
	actionIncludeExclude = _actionIncludeExclude;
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

    /**
     * The key fields have setters here though Filter itself does not, so a bean can carry any key
     * values.
     */
    public void
    setActionId(long _actionId) {
	actionId = _actionId;
    }

    public void
    setSequence(long _sequence) {
	sequence = _sequence;
    }

}
