// Stand-in for the maker's nl.quarara.esp.uiobjects.ODBQuery (ESP UI framework): the query an ODBTable lists.
package nl.quarara.esp.uiobjects;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

public interface ODBQuery extends Serializable
{
	Collection fetchData(String filter, String order, Map parameters, int maxObjects) throws Exception;
}
