/*
 * Base for screen adapters. It makes each adapter a singleton with a task bar and no side bar,
 * defaults to the "showScreen" action, and takes its description from the localized label. The
 * screen is cleared before an action and the data object's messages are removed after it. getLabel
 * is the one method subclasses must add here.
 */
package nl.quarara.emap;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.language.LanguageHelper;

/**
 *
 * Titel:        class CommonAdapter
 * Systeem:      IBS
 */
public abstract class CommonAdapter extends Adapter
{

	public CommonAdapter(DataObject dO)
	{
	   super(dO);

	   setSingleton(true);
	   showTaskBar(true);
	   showSideBar(false);

	}
	
	public String getDefaultAction()
	{
	   return "showScreen";
	}

	public abstract String getLabel();

	public String getDescription()
	{
	   return getShortDescription();
	}


	public String getShortDescription()
	{
	   // The label serves as the lookup key for LanguageHelper.
	   return LanguageHelper.getString(getLabel());
	}

	/**
	 * Returns the icon-url
	 */
	public String getProcessIconUrl()
	{
	   return null;
	}

    public void pre(String actionId, DataObject dataObject) throws Exception
    {

    	// Clear the screen
		clearScreen(true, false);

	}

	public void post(String s, DataObject dataobject) throws Exception
    {

    	dataobject.removeMessages();

    }
}
