// Stand-in for the maker's nl.quarara.esp.util.ODBCounter (ESP UI framework): counts the objects a filter selects.
package nl.quarara.esp.util;

import java.io.Serializable;
import java.util.Map;

public interface ODBCounter extends Serializable
{
	long count(String filter, Map parameters) throws Exception;
}
