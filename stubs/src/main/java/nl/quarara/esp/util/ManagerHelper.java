// Part of the stand-in for the maker's ESP UI framework: calls getCollection(Query) on a jsql manager of any of
// the program's *Manager interfaces, and so create(data bean) on a manager or update(data bean) on an object.
package nl.quarara.esp.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public class ManagerHelper
{
	public static Collection getCollection(Object manager, Object query) throws Exception
	{
		return (Collection) call(manager, "getCollection", query);
	}

	/** Calls the method of that name that takes the one argument. */
	public static Object call(Object target, String name, Object argument) throws Exception
	{
		for (Method m : target.getClass().getMethods())
		{	if (m.getName().equals(name) && m.getParameterTypes().length == 1
				&& m.getParameterTypes()[0].isInstance(argument))
			{	try
				{	m.setAccessible(true);
					return m.invoke(target, argument);
				}
				catch (InvocationTargetException e)
				{	throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + name + "(" + argument.getClass().getSimpleName() + ")");
	}
}
