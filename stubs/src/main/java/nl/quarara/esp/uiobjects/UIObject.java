// Stand-in for the maker's nl.quarara.esp.uiobjects.UIObject (ESP UI framework): the base of every screen element.
// Each object has a unique id that names its HTML input or button; it renders itself as plain HTML.
package nl.quarara.esp.uiobjects;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

import nl.quarara.esp.servlet.Html;

public abstract class UIObject implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final AtomicLong SEQUENCE = new AtomicLong();

	private final String id = "u" + SEQUENCE.incrementAndGet();
	private String name;
	private String label;
	private boolean hidden;
	private boolean readonly;
	private String helpId;
	private String cssClass;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public boolean isReadonly()
	{
		return readonly;
	}

	public void setReadonly(boolean readonly)
	{
		this.readonly = readonly;
	}

	public String getHelpId()
	{
		return helpId;
	}

	public void setHelpId(String helpId)
	{
		this.helpId = helpId;
	}

	public String getCSSClass()
	{
		return cssClass;
	}

	public void setCSSClass(String cssClass)
	{
		this.cssClass = cssClass;
	}

	/** Writes this object as HTML. */
	public abstract void render(Html html) throws Exception;
}
