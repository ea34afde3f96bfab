// Stand-in for the maker's nl.quarara.esp.uiobjects.InputComponent (ESP UI framework): an object holding a value
// the user can change. The front controller copies the posted value in and tells the change listeners.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.List;

import nl.quarara.esp.event.EventListener;
import nl.quarara.esp.servlet.Html;

public abstract class InputComponent extends UIObject
{
	private static final long serialVersionUID = 1L;
	private String value = "";
	private boolean mandatory;
	private boolean invalid;
	private final List<EventListener> listeners = new ArrayList<EventListener>();

	public String getValue()
	{
		return value == null ? "" : value;
	}

	/** The value as stored (a subclass may show it otherwise). */
	protected String getStoredValue()
	{
		return value == null ? "" : value;
	}

	public void setValueAsString(String value)
	{
		this.value = value == null ? "" : value;
	}

	public void setInvalidTag()
	{
		invalid = true;
	}

	public void removeInvalidTag()
	{
		invalid = false;
	}

	public void setMandatory(boolean mandatory)
	{
		this.mandatory = mandatory;
	}

	public boolean isMandatory()
	{
		return mandatory;
	}

	public void addOnChangeListener(EventListener listener)
	{
		listeners.add(listener);
	}

	public boolean hasChangeListeners()
	{
		return !listeners.isEmpty();
	}

	/** Takes a posted value (null: not posted); returns whether the value changed. */
	public boolean post(String posted)
	{
		if (posted == null) return false;
		String old = getValue();
		setValueAsString(posted);
		return !old.equals(getValue());
	}

	/** Tells the change listeners about the current value. */
	public void fireChange() throws Exception
	{
		for (EventListener listener : new ArrayList<EventListener>(listeners))
		{	listener.event(this, getValue());
		}
	}

	/** Checks the value before an action with validation runs: a mandatory input needs a value. */
	public void validate() throws Exception
	{
		if (mandatory && getValue().trim().length() == 0)
		{	setInvalidTag();
			throw new UserErrorMessage("msg-data-incomplete");
		}
	}

	/** Writes the label cell of a labelled input. */
	protected void renderLabel(Html html)
	{
		if (!html.isInCell())
		{	html.raw("<label for=\"").raw(getId()).raw("\">").text(getLabel() == null ? "" : getLabel())
				.raw(mandatory ? " *" : "").raw("</label>");
		}
	}

	/** The attributes every input element gets: name, invalid mark, read-only and submit on change. */
	protected String attributes(Html html)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(" id=\"").append(getId()).append("\" name=\"").append(getId()).append('"');
		if (invalid) sb.append(" class=\"invalid\"");
		if (html.isReadonly(this)) sb.append(" disabled");
		else if (hasChangeListeners()) sb.append(" onchange=\"this.form.submit()\"");
		return sb.toString();
	}
}
