// Stand-in for the maker's nl.quarara.esp.uiobjects.CommonRow (ESP UI framework): a row of a table, holding the
// object it shows.
package nl.quarara.esp.uiobjects;

public abstract class CommonRow extends Container
{
	private static final long serialVersionUID = 1L;
	protected Object espObject;

	public Object getObject()
	{
		return espObject;
	}
}
