// Part of the stand-in for the maker's ESP UI framework: what DataObject.getScreen returns; a plain HTML page is
// always written whole, so marking it modified has no further effect.
package nl.quarara.esp.dataobject;

import java.io.Serializable;

public class Screen implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The page is always written whole. */
	public void setModified()
	{
	}
}
