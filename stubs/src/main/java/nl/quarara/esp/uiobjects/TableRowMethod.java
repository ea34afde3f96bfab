// Stand-in for the maker's nl.quarara.esp.uiobjects.TableRowMethod (ESP UI framework): called for each row a table
// creates, with the table's row actions, to give the row its own context menu.
package nl.quarara.esp.uiobjects;

public interface TableRowMethod
{
	void postprocesCreatedRow(TableRow row, ContextAction[] actions) throws Exception;
}
