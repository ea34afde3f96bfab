// Stand-in for the maker's nl.quarara.jsql.sql.AttributeAccessor (not available): sets a field of a business
// object by its Java name, e.g. the foreign key of an owned object before its owner saves it.
package nl.quarara.jsql.sql;

import java.lang.reflect.Field;

public class AttributeAccessor
{
	public void setAttribute(Object object, String name, Object value) throws Exception
	{
		for (Class c = object.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				field.set(object, value);
				return;
			}
			catch (NoSuchFieldException e)
			{
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(object.getClass().getName() + "." + name);
	}
}
