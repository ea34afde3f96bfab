// Stand-in for the maker's nl.quarara.esp.uiobjects.CollectionTable (ESP UI framework): a table listing the objects
// of a collection.
package nl.quarara.esp.uiobjects;

import java.util.Collection;

import nl.quarara.esp.util.ObjectDataReader;

public class CollectionTable extends CommonTable
{
	private static final long serialVersionUID = 1L;
	private Collection collection;

	public CollectionTable(Class type, Collection collection, int pageSize)
	{
		super(readerOf(type), pageSize);
		this.collection = collection;
	}

	public CollectionTable(ObjectDataReader reader, Collection collection, int pageSize)
	{
		super(reader, pageSize);
		this.collection = collection;
	}

	public void setNewCollection(ObjectDataReader reader, Collection collection, int pageSize)
	{
		this.reader = reader;
		this.collection = collection;
		this.pageSize = pageSize <= 0 ? 10 : pageSize;
	}

	@Override
	protected Collection<?> load()
	{
		return collection;
	}
}
