// Stand-in for the maker's nl.quarara.esp.util.ODBCounterImpl (ESP UI framework): counts through a jsql manager's
// getCollection (its emap *Manager interface).
package nl.quarara.esp.util;

import java.util.Collection;
import java.util.Map;

import nl.quarara.jsql.QueryFactory;

public class ODBCounterImpl implements ODBCounter
{
	private static final long serialVersionUID = 1L;
	private final Object manager;

	public ODBCounterImpl(Object manager)
	{
		this.manager = manager;
	}

	@Override
	public long count(String filter, Map parameters) throws Exception
	{
		Object query = QueryFactory.create(filter == null ? "" : filter, "");
		return ((Collection) ManagerHelper.getCollection(manager, query)).size();
	}
}
