package nl.quarara.emap;

/**
 * A mapping definition as an option of a user group: its description (the shown column "name"),
 * its id as text, and whether the group has it.
 */
public class MenuOptionValue {

	private final String name;
	private final String value;
	private final boolean enabled;

	/**
	 * All fields are final and set only here, so a value never changes after creation.
	 */
	public MenuOptionValue(String name, String value, boolean enabled) {
		this.name = name;
		this.value = value;
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public boolean getEnabled() {
		return enabled;
	}
}
