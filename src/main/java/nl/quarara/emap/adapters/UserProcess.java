package nl.quarara.emap.adapters;

import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.DataObject;

/**
 * Process wrapper for user maintenance. Its only adapter is UserAdapter, and it opens on that
 * adapter's "show" method.
 */
public class UserProcess extends ESPProcess {
    private static final long serialVersionUID = -4272231235639932346L;
    public static final String PAGE = UserProcess.class.getName();
    /**
     * Must match the page name UserAdapter registers under, since getStartPage builds the
     * process-qualified adapter name from it.
     */
    public static final String START_PAGE = UserAdapter.PAGE; 
    public static final String START_ACTION = "show";

	//--------------------------------------------------------------------------------- UserProcess
	public UserProcess( DataObject incomingData )
		throws Exception
	{
		super(incomingData);
		
		// Registers the adapter in the constructor, so it is present before the default action
		// runs.
		addAdapter( new UserAdapter( this, incomingData ));
	}
	
	//------------------------------------------------------------------------- getStartPage
	public static String getStartPage()
	{
		return getProcessAdapterName(PAGE, START_PAGE);
	}
	
	@Override
	public String getProcessPageName()
	{
		return PAGE;
	}
	
	//--------------------------------------------------------------------------- getDefaultAction
	/**
	 * Return the default action when the process is opened. 
	 * The default action is the action that should be done when your process is opened
	 * 
	 * @return the name of the default action
	 */
	public String getDefaultAction()
	{
		return START_ACTION;
	}

	//-------------------------------------------------------------------------- getDescription
	public String getDescription()
	{
		return translate("Process.Users");
	}
	
	//------------------------------------------------------------------------- getShortDescription
	public String getShortDescription()
	{
		//	Property key should end with .short 
		return "Process.Users" + ".short";
	}
}
