/*
 * Holds a value and a reference value, and concatenate either replaces the value alone or merges
 * the given value and reference into the value.
 */
package nl.quarara.emap.helpers;

public class ValueWrapper {
	private String value;
	private String referenceValue;

	public ValueWrapper(String value, String referenceValue) {
		this.value = value;
		this.referenceValue = referenceValue;
	}

	/**
	 * Uses the parameters, not the fields. Example: ("12", "A", true) sets the value to "12A" and
	 * clears the reference; ("12", "A", false) sets the value to "12" and keeps the existing
	 * reference.
	 */
	public void concatenate(String value, String referenceValue, boolean concatenate) {
		if (!concatenate)
			this.value = value;
		else {
			this.value = (value + referenceValue);
			this.referenceValue = null;
		}
	}

	public String getValue() {
		return value;
	}

	public String getReferenceValue() {
		return referenceValue;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setReferenceValue(String referenceValue) {
		this.referenceValue = referenceValue;
	}
}
