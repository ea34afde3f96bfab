// Stand-in for the maker's nl.quarara.esp.adapter.ProcessAwareAdapter (ESP UI framework): a screen that belongs to
// a process (ESPProcess); its name in actions is "<process page>|<adapter page>".
package nl.quarara.esp.adapter;

import nl.quarara.esp.dataobject.DataObject;

public abstract class ProcessAwareAdapter extends Adapter
{
	private static final long serialVersionUID = 1L;
	private final ESPProcess process;

	public ProcessAwareAdapter(ESPProcess process, DataObject dataObject)
	{
		super(dataObject);
		this.process = process;
	}

	public ESPProcess getProcess()
	{
		return process;
	}

	/** The page name of this adapter's class. */
	public String getPageName()
	{
		return getClass().getName();
	}

	public String getProcessAdapterPageName(String page)
	{
		return ESPProcess.getProcessAdapterName(process.getProcessPageName(), page);
	}

	/** The adapter page of a process-qualified name. */
	public String getUnqualifiedName(String name)
	{
		int i = name == null ? -1 : name.indexOf(ESPProcess.SEPARATOR);
		return i < 0 ? name : name.substring(i + 1);
	}

	public DataObject refresh(DataObject dataObject) throws Exception
	{
		return show(dataObject);
	}

	@Override
	public void destroyAdapter(DataObject dataObject)
	{
		process.destroyAdapter(dataObject);
	}
}
