// Stand-in for the maker's nl.quarara.esp.adapter.Adapter (ESP UI framework): the base of a screen. The front
// controller (ESPServlet) creates one per session (constructor taking the DataObject) and calls its public
// methods of the form "DataObject method(DataObject)" that the pressed actions name.
package nl.quarara.esp.adapter;

import java.io.Serializable;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.language.TranslationHelperImpl;
import nl.quarara.esp.uiobjects.Action;

public abstract class Adapter implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected DataObject dataObject;

	public Adapter(DataObject dataObject)
	{
		this.dataObject = dataObject;
	}

	/** The first method of an adapter opened without a method. */
	public String getDefaultAction()
	{
		return "main";
	}

	public DataObject main(DataObject dataObject) throws Exception
	{
		return show(dataObject);
	}

	public DataObject show(DataObject dataObject) throws Exception
	{
		return dataObject;
	}

	public DataObject initialSettings(DataObject dataObject) throws Exception
	{
		return main(dataObject);
	}

	/** Called before each method the front controller runs on this adapter. */
	public void pre(String method, DataObject dataObject) throws Exception
	{
	}

	/** Called after the page of a method has been written. */
	public void post(String method, DataObject dataObject) throws Exception
	{
	}

	public String getDescription()
	{
		return getShortDescription();
	}

	public String getShortDescription()
	{
		return getClass().getSimpleName();
	}

	public String getProcessIconUrl()
	{
		return null;
	}

	protected String getHelpPageName()
	{
		return getClass().getName();
	}

	/** Empties the screen (its objects and windows); messages stay until the next request. */
	public void clearScreen(boolean uiObjects, boolean menu)
	{
		dataObject.clearScreen(true);
	}

	public void clearScreen(boolean uiObjects, boolean menu, boolean windows)
	{
		dataObject.clearScreen(true);
	}

	public String translate(String key)
	{
		return TranslationHelperImpl.getInstance().translate(key);
	}

	/** The session keeps one adapter of a class anyway. */
	public void setSingleton(boolean singleton)
	{
	}

	/** A plain page has no task bar. */
	public void showTaskBar(boolean show)
	{
	}

	/** A plain page has no side bar. */
	public void showSideBar(boolean show)
	{
	}

	public void resetHelpContext(DataObject dataObject)
	{
	}

	/** Removes this adapter from the session; the next use creates a new one. */
	public void destroyAdapter(DataObject dataObject)
	{
		dataObject.getESPState().removeAdapter(this);
	}

	public DataObject destroyAndResumePreviousActiveProcess(DataObject dataObject) throws Exception
	{
		destroyAdapter(dataObject);
		return showMainPage(dataObject);
	}

	/** The empty main page under the menu. */
	public DataObject showMainPage(DataObject dataObject) throws Exception
	{
		dataObject.clearScreen(true);
		return dataObject;
	}

	/** A button that closes this adapter and returns to the main page. */
	public Action getCloseAction()
	{
		return new Action("close")
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				destroyAndResumePreviousActiveProcess(dataObject);
				return true;
			}
		};
	}
}
