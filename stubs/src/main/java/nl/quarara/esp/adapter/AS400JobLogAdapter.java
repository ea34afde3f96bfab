// Stand-in for the maker's nl.quarara.esp.adapter.AS400JobLogAdapter (ESP UI framework): shows the job log of the
// AS/400 job behind the connection that getAS400Connection (the subclass's) returns.
package nl.quarara.esp.adapter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.TextArea;

public abstract class AS400JobLogAdapter extends Adapter
{
	private static final long serialVersionUID = 1L;

	public AS400JobLogAdapter(DataObject dataObject)
	{
		super(dataObject);
	}

	protected abstract AS400 getAS400Connection() throws Exception;

	/** The messages of the connection's server job, one a line (id, text, second-level text). */
	protected String getExpandedJobLog() throws Exception
	{
		AS400 as400 = getAS400Connection();
		Job job = new CommandCall(as400).getServerJob();
		JobLog jobLog = new JobLog(as400, job.getName(), job.getUser(), job.getNumber());
		StringBuilder sb = new StringBuilder();
		try
		{	jobLog.load();
			for (int i = 0; i < jobLog.getLength(); i++)
			{	QueuedMessage m = (QueuedMessage) jobLog.getMessages(i, 1)[0];
				sb.append(m.getID()).append(' ').append(m.getText()).append('\n');
				if (m.getHelp() != null && m.getHelp().length() > 0)
				{	sb.append("    ").append(m.getHelp()).append('\n');
				}
			}
		}
		finally
		{	jobLog.close();
		}
		return sb.toString();
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception
	{
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("MenuItem.Joblog", "screen_name"));
		try
		{	TextArea log = new TextArea();
			log.setValueAsString(getExpandedJobLog());
			log.setReadonly(true);
			log.setHeight(30);
			log.setLength(120);
			dataObject.addUIObject(log);
		}
		catch (Exception e)
		{	dataObject.addUIObject(new Message(String.valueOf(e.getMessage()), "error"));
		}
		FloatBar bar = new FloatBar();
		bar.addAction(getCloseAction());
		dataObject.addUIObject(bar);
		return dataObject;
	}
}
