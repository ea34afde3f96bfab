/*
 * Supplies the emap-specific parts of problem reporting. It passes the application name, a fixed
 * label string and the SMTP host and port from EmailProperty to AbstractProblemAdapter, and it
 * fills in the job log and the default mail address.
 */
package nl.quarara.emap.adapters;

import nl.quarara.emap.db.User;
import nl.quarara.emap.helpers.UserHelper;
import nl.quarara.emap.properties.EmailProperty;
import nl.quarara.esp.adapter.AbstractProblemAdapter;
import nl.quarara.esp.dataobject.DataObject;

public class ProblemAdapter extends AbstractProblemAdapter
{
	private static final long serialVersionUID = -5983137869908036165L;

	public ProblemAdapter(DataObject dataObject) throws Exception
	{
		super(dataObject, "emap", "2025.01.001", EmailProperty.getInstance().getSmtp(), EmailProperty.getInstance().getSmtpServerPoort());
	}
	
	@Override
	protected String getExpandedJobLog(DataObject _object) throws Exception
	{
		// The job log is built from this adapter's own dataObject field, not from the argument
		// passed in.
		JobLogAdapter joblog = new JobLogAdapter(this.dataObject);
		return joblog.getExpandedJobLog();
	}
	
	@Override
	protected String getDefaultMail(DataObject _object) throws Exception
	{
		User user = UserHelper.getUser((String)_object.getSessionAttribute("LogInUser"));
		
		// Falls back to the configured address when no user is logged in or the user's email is
		// blank.
		if ((user == null) || (user.getEmail().trim().equals("")))
		{
			return EmailProperty.getInstance().getEmailAdress();
		}
	
		return user.getEmail();
	}

}
