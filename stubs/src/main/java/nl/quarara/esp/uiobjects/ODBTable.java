// Stand-in for the maker's nl.quarara.esp.uiobjects.ODBTable (ESP UI framework): a table listing what a jsql
// manager (all its objects) or an ODBQuery returns.
package nl.quarara.esp.uiobjects;

import java.util.Collection;
import java.util.HashMap;

import nl.quarara.esp.util.ManagerHelper;
import nl.quarara.esp.util.ODBCounter;
import nl.quarara.jsql.QueryFactory;

public class ODBTable extends CommonTable
{
	private static final long serialVersionUID = 1L;
	private final Object manager;
	private final ODBQuery query;
	private final String[] keys;
	private ODBCounter counter;

	/** Lists every object of a manager (an emap *ManagerFactory.getInstance()). */
	public ODBTable(Object manager, int pageSize)
	{
		super(null, pageSize);
		this.manager = manager;
		this.query = null;
		this.keys = null;
	}

	public ODBTable(Class type, ODBQuery query, String[] keys, int pageSize)
	{
		super(readerOf(type), pageSize);
		this.manager = null;
		this.query = query;
		this.keys = keys;
	}

	public void setCounter(ODBCounter counter)
	{
		this.counter = counter;
	}

	@Override
	protected Collection<?> load() throws Exception
	{
		Collection<?> c;
		if (query != null)
		{	c = query.fetchData(null, keys != null && keys.length > 0 ? keys[0] : null, new HashMap(), 0);
		}
		else
		{	c = ManagerHelper.getCollection(manager, QueryFactory.create("", ""));
		}
		if (reader == null && c != null && !c.isEmpty())
		{	reader = readerOf(c.iterator().next().getClass());
		}
		return c;
	}
}
