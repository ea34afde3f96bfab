// Part of the stand-in for the maker's ESP UI framework: calls getCollection(Query) on a jsql manager of any of
// the program's *Manager interfaces.
package nl.quarara.esp.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public class ManagerHelper
{
	public static Collection getCollection(Object manager, Object query) throws Exception
	{
		for (Method m : manager.getClass().getMethods())
		{	if (m.getName().equals("getCollection") && m.getParameterTypes().length == 1
				&& m.getParameterTypes()[0].isInstance(query))
			{	try
				{	m.setAccessible(true);
					return (Collection) m.invoke(manager, query);
				}
				catch (InvocationTargetException e)
				{	throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(manager.getClass().getName() + ".getCollection(Query)");
	}
}
