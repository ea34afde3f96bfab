// Stand-in for the maker's nl.quarara.esp.util.MethodInvoker: calls get<Name>() / set<Name>(value) by reflection.
package nl.quarara.esp.util;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class MethodInvoker
{
	public static Object invokeGetter(Object object, String name) throws Exception
	{
		Method m = find(object, "get" + name, 0);
		if (m == null)
		{	m = find(object, "is" + name, 0);
		}
		if (m == null)
		{	throw new NoSuchMethodException(object.getClass().getName() + ".get" + name + "()");
		}
		m.setAccessible(true);
		return m.invoke(object);
	}

	public static void invokeSetter(Object object, String name, Object value) throws Exception
	{
		Method m = null;
		for (Method c : object.getClass().getMethods())
		{	if (c.getName().equalsIgnoreCase("set" + name) && c.getParameterTypes().length == 1
				&& (m == null || c.getParameterTypes()[0].isInstance(value)))
			{	m = c;
			}
		}
		if (m == null)
		{	throw new NoSuchMethodException(object.getClass().getName() + ".set" + name + "(..)");
		}
		m.setAccessible(true);
		m.invoke(object, convert(value, m.getParameterTypes()[0]));
	}

	private static Method find(Object object, String name, int args)
	{
		for (Method m : object.getClass().getMethods())
		{	if (m.getName().equalsIgnoreCase(name) && m.getParameterTypes().length == args)
			{	return m;
			}
		}
		return null;
	}

	/** Converts a value to the setter's parameter type where it is not already of it. */
	static Object convert(Object value, Class<?> type)
	{
		if (value == null || type.isInstance(value))
		{	return value;
		}
		String s = value.toString().trim();
		if (type == String.class) return value.toString();
		if (type == BigDecimal.class) return s.length() == 0 ? BigDecimal.ZERO : new BigDecimal(s);
		if (type == int.class || type == Integer.class) return s.length() == 0 ? 0 : new BigDecimal(s).intValue();
		if (type == long.class || type == Long.class) return s.length() == 0 ? 0L : new BigDecimal(s).longValue();
		if (type == short.class || type == Short.class) return s.length() == 0 ? (short) 0 : new BigDecimal(s).shortValue();
		if (type == double.class || type == Double.class) return s.length() == 0 ? 0d : new BigDecimal(s).doubleValue();
		if (type == float.class || type == Float.class) return s.length() == 0 ? 0f : new BigDecimal(s).floatValue();
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s);
		return value;
	}
}
