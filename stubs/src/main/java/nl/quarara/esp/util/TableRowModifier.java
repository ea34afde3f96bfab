// Stand-in for the maker's nl.quarara.esp.util.TableRowModifier (ESP UI framework): adjusts each row a table creates.
package nl.quarara.esp.util;

import java.io.Serializable;

import nl.quarara.esp.uiobjects.TableRow;

public interface TableRowModifier extends Serializable
{
	void modify(TableRow tableRow) throws Exception;
}
