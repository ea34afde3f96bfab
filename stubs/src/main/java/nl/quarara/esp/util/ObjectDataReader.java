// Stand-in for the maker's nl.quarara.esp.util.ObjectDataReader (ESP UI framework): reads the value of a column
// from a table's object.
package nl.quarara.esp.util;

import java.io.Serializable;

public interface ObjectDataReader extends Serializable
{
	Object getValue(Object object, String key) throws Exception;

	Class getType(String key) throws Exception;
}
