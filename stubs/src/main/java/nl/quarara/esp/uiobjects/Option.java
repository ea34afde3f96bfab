// Stand-in for the maker's nl.quarara.esp.uiobjects.Option (ESP UI framework): one choice of a ComboBox.
package nl.quarara.esp.uiobjects;

import java.io.Serializable;

public class Option implements Serializable
{
	private static final long serialVersionUID = 1L;
	private final String name;
	private final String value;

	public Option(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}
}
