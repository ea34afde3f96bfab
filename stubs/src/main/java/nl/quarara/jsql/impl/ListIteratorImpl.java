// Stand-in for the maker's nl.quarara.jsql.impl.ListIteratorImpl (not available): a list iterator over the
// business objects a query returns; the generated managers add the objects and then set pointer to 0.
package nl.quarara.jsql.impl;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ListIteratorImpl implements ListIterator
{
	/** Index of the element next() returns. */
	public int pointer;

	private final ArrayList elements = new ArrayList();

	private int last = -1;

	public boolean hasNext()
	{
		return pointer < elements.size();
	}

	public Object next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		last = pointer++;
		return elements.get(last);
	}

	public boolean hasPrevious()
	{
		return pointer > 0;
	}

	public Object previous()
	{
		if (!hasPrevious())
			throw new NoSuchElementException();
		last = --pointer;
		return elements.get(last);
	}

	public int nextIndex()
	{
		return pointer;
	}

	public int previousIndex()
	{
		return pointer - 1;
	}

	public void remove()
	{
		if (last < 0)
			throw new IllegalStateException();
		elements.remove(last);
		if (last < pointer)
			pointer--;
		last = -1;
	}

	public void set(Object object)
	{
		if (last < 0)
			throw new IllegalStateException();
		elements.set(last, object);
	}

	public void add(Object object)
	{
		elements.add(pointer++, object);
		last = -1;
	}
}
