// Stand-in for the maker's nl.quarara.jsql.Cache (not available): the objects in use, so that a row read
// twice gives the same object. The generated classes look an object up by the string its hashCode() is
// made of ("<class number>_<db id>:<key field>:<key field>..." for a key of several fields,
// "<class number>_<db id>:<key field>" for a key of one field), so objects are kept under that hash.
// An object no one holds any more may be dropped.
package nl.quarara.jsql;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Cache
{
	private final Map<Integer, WeakReference<Object>> objects = new HashMap<Integer, WeakReference<Object>>();

	/** The cached object whose hashCode() equals the hash of the given key, or null. */
	public synchronized Object get(Object key)
	{
		WeakReference<Object> ref = objects.get(Integer.valueOf(key.hashCode()));
		return ref == null ? null : ref.get();
	}

	synchronized void put(Object object)
	{
		objects.put(Integer.valueOf(object.hashCode()), new WeakReference<Object>(object));
	}

	synchronized void remove(Object object)
	{
		Integer key = Integer.valueOf(object.hashCode());
		WeakReference<Object> ref = objects.get(key);
		if (ref != null && ref.get() == object)
			objects.remove(key);
	}

	synchronized void clear()
	{
		objects.clear();
	}
}
