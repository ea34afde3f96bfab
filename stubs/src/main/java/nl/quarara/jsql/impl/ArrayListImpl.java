// Stand-in for the maker's nl.quarara.jsql.impl.ArrayListImpl (not available): the list of business objects
// a query returns. A list kept as a cached relation is fixated: it no longer takes or loses elements, and
// readers get copies of it.
package nl.quarara.jsql.impl;

import java.util.ArrayList;

public class ArrayListImpl extends ArrayList
{
	private boolean fixated;

	public void fixate()
	{
		fixated = true;
	}

	/** A changeable copy of this list. */
	public ArrayList getBaseCopy()
	{
		return new ArrayList(this);
	}

	public boolean add(Object object)
	{
		checkFixated();
		return super.add(object);
	}

	public Object remove(int index)
	{
		checkFixated();
		return super.remove(index);
	}

	public boolean remove(Object object)
	{
		checkFixated();
		return super.remove(object);
	}

	private void checkFixated()
	{
		if (fixated)
			throw new UnsupportedOperationException("fixated list");
	}
}
