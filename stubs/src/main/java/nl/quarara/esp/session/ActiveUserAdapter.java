// Stand-in for the maker's nl.quarara.esp.session.ActiveUserAdapter (ESP UI framework): the screen listing the
// logged-on users (menu "active users").
package nl.quarara.esp.session;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;

public class ActiveUserAdapter extends Adapter
{
	private static final long serialVersionUID = 1L;

	public ActiveUserAdapter(DataObject dataObject)
	{
		super(dataObject);
	}

	@Override
	public DataObject show(DataObject dataObject) throws Exception
	{
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("MenuItem.ActiveUsers", "screen_name"));
		CollectionTable table = new CollectionTable(SessionInfo.class, ActiveUsers.getSessions(dataObject), 20);
		table.setColumnNames(new String[] {"userId", "description", "since"});
		table.setColumnLabels(new String[] {"Label.Id", "Label.Description", "Label.Since"});
		table.setSelectable(false);
		table.reload();
		dataObject.addUIObject(table);
		FloatBar bar = new FloatBar();
		bar.addAction(getCloseAction());
		dataObject.addUIObject(bar);
		return dataObject;
	}
}
