// Stand-in for the maker's nl.quarara.util.AS400Enhanced (not available): a jt400 AS400 with the job and password details the program reads.
package nl.quarara.util;

import java.util.Calendar;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.QueuedMessage;

public class AS400Enhanced extends AS400 {

	private static final long serialVersionUID = 1L;

	public AS400Enhanced(String systemName, String userId, String password) {
		super(systemName, userId, password.toCharArray());
		try {
			setGuiAvailable(false);
		} catch (java.beans.PropertyVetoException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Days before the user's password expires, from the sign-on information. */
	public int getDaysUntilExpiration() throws Exception {
		Calendar expiration = getPasswordExpirationDate();
		if (expiration == null) {
			return Integer.MAX_VALUE;
		}
		return (int) ((expiration.getTimeInMillis() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000));
	}

	/** The qualified job name number/user/name of the remote command job. */
	public String getJobID() throws Exception {
		Job job = getJob();
		return job.getNumber() + "/" + job.getUser() + "/" + job.getName();
	}

	/** Appends the messages of the remote command job's log, one a line. */
	public StringBuffer getJobMessages(StringBuffer messages) throws Exception {
		Job job = getJob();
		JobLog jobLog = new JobLog(this, job.getName(), job.getUser(), job.getNumber());
		jobLog.load();
		for (int i = 0; i < jobLog.getLength(); i++) {
			QueuedMessage message = (QueuedMessage) jobLog.getMessages(i, 1)[0];
			messages.append(message.getID()).append(' ').append(message.getText()).append('\n');
		}
		jobLog.close();
		return messages;
	}

	private Job getJob() throws Exception {
		com.ibm.as400.access.CommandCall call = new com.ibm.as400.access.CommandCall(this);
		return call.getServerJob();
	}
}
