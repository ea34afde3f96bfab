// Stand-in for the maker's nl.quarara.esp.uiobjects.ComboBox (ESP UI framework): a labelled drop-down list of
// options; its value is the value of the selected option.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.Html;

public class ComboBox extends InputComponent
{
	private static final long serialVersionUID = 1L;
	private final List<Option> options = new ArrayList<Option>();
	private String defaultOptionValue;
	private int sortThreshold;
	private String width;

	public ComboBox()
	{
	}

	public ComboBox(String label)
	{
		setLabel(label);
	}

	public void add(Option option)
	{
		options.add(option);
	}

	public void addOption(Option option)
	{
		options.add(option);
	}

	/** An action run when the user changes the selection. */
	public void add(final Action action)
	{
		addOnChangeListener(new EventListener()
		{
			private static final long serialVersionUID = 1L;

			@Override
			public void event(UIObject object, String value) throws Exception
			{
				action.execute(ESPSessionContext.getDataObject());
			}
		});
	}

	public void addOption(String value)
	{
		addOption(value, value);
	}

	public void addOption(String name, String value)
	{
		options.add(new Option(name, value));
	}

	public void addOption(String name, String value, boolean selected)
	{
		addOption(name, value);
		if (selected)
		{	setSelectedOptionValue(value);
		}
	}

	public List<Option> getOptions()
	{
		return options;
	}

	public Option getOptionByValue(String value)
	{
		for (Option o : options)
		{	if (o.getValue() != null && o.getValue().equals(value)) return o;
		}
		return null;
	}

	public Option getSelectedOption()
	{
		Option o = getOptionByValue(getStoredValue());
		if (o == null && defaultOptionValue != null) o = getOptionByValue(defaultOptionValue);
		if (o == null && !options.isEmpty()) o = options.get(0);
		return o;
	}

	public String getSelectedOptionValue()
	{
		Option o = getSelectedOption();
		return o == null ? null : o.getValue();
	}

	@Override
	public String getValue()
	{
		String v = getSelectedOptionValue();
		return v == null ? "" : v;
	}

	public void setValue(String value)
	{
		setValueAsString(value);
	}

	public void setSelectedOptionValue(String value)
	{
		setValueAsString(value);
	}

	public void setSelectedOptionName(String name)
	{
		for (Option o : options)
		{	if (o.getName() != null && o.getName().equals(name))
			{	setValueAsString(o.getValue());
				return;
			}
		}
	}

	public String getDefaultOptionValue()
	{
		return defaultOptionValue;
	}

	public void setDefaultOptionValue(String value)
	{
		this.defaultOptionValue = value;
	}

	public void setSortThreshold(int threshold)
	{
		this.sortThreshold = threshold;
	}

	public void setWidth(String width)
	{
		this.width = width;
	}

	@Override
	public void render(Html html)
	{
		List<Option> shown = options;
		if (sortThreshold > 0 && options.size() > sortThreshold)
		{	shown = new ArrayList<Option>(options);
			Collections.sort(shown, (a, b) -> String.valueOf(a.getName()).compareTo(String.valueOf(b.getName())));
		}
		String selected = getValue();
		html.raw("<span class=\"field\">");
		renderLabel(html);
		html.raw("<select").raw(attributes(html)).raw(width != null ? " style=\"min-width:" + Html.escape(width) + "px\">" : ">");
		for (Option o : shown)
		{	html.raw("<option value=\"").text(o.getValue()).raw("\"").raw(selected.equals(o.getValue()) ? " selected>" : ">")
				.text(o.getName()).raw("</option>");
		}
		html.raw("</select></span>\n");
		html.input(this);
	}
}
