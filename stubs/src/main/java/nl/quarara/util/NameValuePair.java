// Stand-in for the maker's nl.quarara.util.NameValuePair (not available): a name with a changeable value.
package nl.quarara.util;

public class NameValuePair {

	private final String name;
	private String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
