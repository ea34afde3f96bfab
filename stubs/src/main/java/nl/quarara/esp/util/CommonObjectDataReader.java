// Stand-in for the maker's nl.quarara.esp.util.CommonObjectDataReader (ESP UI framework): reads a column through
// the object's getter (get<Key> or is<Key>).
package nl.quarara.esp.util;

import java.lang.reflect.Method;

public class CommonObjectDataReader implements ObjectDataReader
{
	private static final long serialVersionUID = 1L;
	private final Class type;

	public CommonObjectDataReader(Class type)
	{
		this.type = type;
	}

	@Override
	public Object getValue(Object object, String key) throws Exception
	{
		return object == null ? null : MethodInvoker.invokeGetter(object, key);
	}

	@Override
	public Class getType(String key) throws Exception
	{
		for (Method m : type.getMethods())
		{	if (m.getParameterTypes().length == 0 && (m.getName().equalsIgnoreCase("get" + key) || m.getName().equalsIgnoreCase("is" + key)))
			{	return m.getReturnType();
			}
		}
		return String.class;
	}
}
