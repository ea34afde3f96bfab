/*
 * Holds connection settings for an IBM i host and manages one pooled AS400Enhanced session. The
 * setters store host, user, password and context strings, and login obtains a connection from
 * AS400ConnectionManager once and reuses it until logout returns it to the pool. While logged in,
 * runCommand issues CL commands on that session. getConnection opens a separate JDBC connection
 * with the same credentials for executeUpdate and executeMaxQuery. Subclasses extend login and
 * logout with application steps and use getResult to turn a license check into a BindingResult.
 */
package nl.quarara.emap;

import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.Trace;
import com.ibm.as400.access.User;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400ConnectionManager;
import nl.quarara.util.AS400Enhanced;

/**
 * Titel: class AS400Binding Omschrijving: The binding between the mapper and
 * the iSeries Systeem: IBS
 */
public class AS400Binding implements AS400BindingInterface, Serializable
{
	private static final long serialVersionUID = 2997490058716830009L;

	/**
	 * Session shared by login, logout, runCommand and getDescription; null means not logged in, so
	 * runCommand and getDescription need a prior login.
	 */
	protected AS400Enhanced as400;

	protected String sAs400name,
			sUsername,
			sPassword,
			sBoekjaar,
			sScherm,
			sFMSVerzgebied,
			sFMSAdmin,
			applicationCode;

	/**
	 * Default only; the constructor overwrites it with the module code from ApplicationConstants.
	 */
	protected String moduleCode = "BAS";

	/**
	 * Filled by login from the session; stays 0 until the first successful login.
	 */
	private int daysUntilExpiration;

	private final static String DRIVER = "com.ibm.as400.access.AS400JDBCDriver";

	private final static String URL = "jdbc:as400:";

	/**
	 * Appended after the host in the JDBC URL, e.g. host "SYS1" gives "jdbc:as400:SYS1;translate
	 * binary=true;".
	 */
	private final static String DRIVER_OPTIONS = "translate binary=true;";

	public AS400Binding(ApplicationConstants applicationConstants)
	{
		this.applicationCode = applicationConstants.getApplicationCode();
		moduleCode = applicationConstants.getModuleCode();
	}

	/**
	 * If any resolved address of the host equals this machine's address, the name is replaced by
	 * "localhost". On a lookup failure the name is kept as given and the error is traced.
	 */
	public void setAS400Name(String sAs400name)
	{
		this.sAs400name = sAs400name;
		InetAddress localInet = null;
		InetAddress[] remoteInet = null;
		try
		{
			localInet = InetAddress.getLocalHost();
			remoteInet = InetAddress.getAllByName(this.sAs400name);
			for (int i = 0; i < remoteInet.length; i++)
			{
				if (localInet.equals(remoteInet[i]))
				{
					this.sAs400name = "localhost";
				}
			}
		}
		catch (UnknownHostException e)
		{
			Trace.log(Trace.ERROR, "Error retrieving host address information:", e);
		}
	}

	public String getAS400Name()
	{
		return sAs400name;
	}

	public void setUsername(String sUsername)
	{
		this.sUsername = sUsername;
	}

	public String getUsername()
	{
		return sUsername;
	}

	public void setPassword(String sPassword)
	{
		this.sPassword = sPassword;
	}

	public String getPassword()
	{
		return sPassword;
	}

	public String getBoekjaar()
	{
		return sBoekjaar;
	}

	public void setBoekjaar(String sBoekjaar) throws EMappingException
	{
		this.sBoekjaar = sBoekjaar;
	}

	public String getFMSVerzgebied()
	{
		return sFMSVerzgebied;
	}

	public void setFMSVerzgebied(String sFMSVerzgebied) throws EMappingException
	{
		this.sFMSVerzgebied = sFMSVerzgebied;
	}

	public String getFMSAdmin()
	{
		return sFMSAdmin;
	}

	public void setFMSAdmin(String sFMSAdmin) throws EMappingException
	{
		this.sFMSAdmin = sFMSAdmin;
	}

	public String getScherm()
	{
		return sScherm;
	}

	public void setScherm(String sScherm) throws EMappingException
	{
		this.sScherm = sScherm.toUpperCase();
	}

	/**
	 * Connects only when no session is held, so repeated calls return the same session until
	 * logout. Any exception in the block is wrapped in an EMappingException carrying a localized
	 * text plus the cause's message.
	 */
	public AS400Enhanced login() throws Exception
	{
		if (as400 == null)
		{
			try
			{
				try
				{
					InetAddress localInet = InetAddress.getLocalHost();
					InetAddress remoteInet[] = InetAddress.getAllByName(sAs400name);
					for (int i = 0; i < remoteInet.length; i++)
					{
						if (localInet.equals(remoteInet[i]))
						{
							sAs400name = "localhost";
						}
					}
				}
				catch (UnknownHostException e)
				{
					Trace.log(Trace.ERROR, "Error retrieving host address information:", e);
				}

				as400 = AS400ConnectionManager.instance().getNonNullConnection(sAs400name, sUsername, sPassword);

				// set the job inquiry message reply to the default;
				// the result of the command is ignored
				CommandCall cmd = new CommandCall(as400);
				// A failing job change is only printed, so login still succeeds without it.
				try
				{
					cmd.run("CHGJOB INQMSGRPY(*DFT)");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				daysUntilExpiration = as400.getDaysUntilExpiration();
			}
			catch (Exception ex)
			{
				throw new EMappingException(LanguageHelper.getString("verbinding_maken_met_AS400_niet_gelukt") + ": "
						+ ex.getMessage());
			}
		}
		return as400;
	}

	public String getDescription() throws Exception
	{
		// Needs a prior login; reads the description of the user profile through the current
		// session.
		User user = new User(as400, sUsername);
		return user.getDescription();
	}

	/**
	 * Returns true only when login throws nothing; a failed login surfaces as an exception, not as
	 * false. The session is released straight away.
	 */
	public boolean isAuthenticated() throws Exception
	{
		login();
		logout();
		return true;
	}

	/**
	 * Resources are reclaimed before the connection goes back to the pool, and the field is
	 * cleared so the next login fetches a connection again. Without a session this does nothing.
	 */
	public void logout() throws Exception
	{
		if (as400 != null)
		{
			CommandCall cmd = new CommandCall(as400);
			try
			{
				cmd.run("RCLRSC LVL(*CALLER) OPTION(*NORMAL)");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			AS400ConnectionManager.instance().returnConnection(as400, sPassword);
			as400 = null;
		}
	}

	/**
	 * Accepts only what Integer.parseInt accepts, so " 12" with spaces and out-of-range values
	 * such as "9999999999" give false.
	 */
	protected boolean isNumeric(String sValue)
	{
		boolean b;
		if (sValue == null)
		{
			b = false;
		}
		else if (sValue.trim().length() == 0)
		{
			b = false;
		}
		else
		{
			try
			{
				Integer.parseInt(sValue);
				b = true;
			}
			catch (NumberFormatException nfe)
			{
				b = false;
			}
		}
		return b;
	}

	public String toString()
	{
		return sBoekjaar;
	}

	public String getApplicationName()
	{
		// Takes the text before the first colon, so CmsPrsAS400Binding's "CMSPRS:LIB" yields
		// "CMSPRS"; without a colon the result is empty.
		int i = toString().indexOf(":");
		if (i < 0)
		{
			return "";
		}
		return toString().substring(0, i);
	}

	public int getDaysUntilExpiration()
	{
		return daysUntilExpiration;
	}

	/**
	 * Copies ok from the checker. When the days before expiration are positive, the result becomes
	 * a warning with the localized message and the day count, e.g. "...: 14", and the raw message
	 * is not added again. Otherwise the raw message, possibly null, is added.
	 */
	protected BindingResult getResult(LicenseChecker.Result checkerResult) throws Exception
	{
		BindingResult result = new BindingResult();
		result.setOk(checkerResult.isOk());
		String message = checkerResult.getMessage();
		int days = checkerResult.getDaysBeforeExpiration();

		if (days > 0)
		{
			result.setWarning(true);
			result.addMessage(LanguageHelper.getString(message) + ": " + days);
			message = null;
		}

		result.addMessage(message);

		return result;
	}

	/**
	 * Non-static inner class, so instances are created through an AS400Binding instance, as
	 * getResult does.
	 */
	public class BindingResult extends DefaultResult
	{
		private static final long serialVersionUID = 4401233441538471805L;
		private boolean warning = false;

		public boolean isWarning()
		{
			return warning;
		}

		public void setWarning(boolean b)
		{
			this.warning = b;
		}
	}

	/**
	 * Returns {text, id} of the first message the command produced; both entries stay null when
	 * there are no messages. Needs a logged-in session.
	 */
	public String[] runCommand(String command) throws Exception
	{
		if (Log.debug())
		{
			Log.debug(command);
		}

		String[] result = new String[2];
		CommandCall commandCall = new CommandCall(as400);

		commandCall.run(command);

		if (commandCall.getMessageList().length > 0)
		{
			result[0] = commandCall.getMessageList()[0].getText();
			result[1] = commandCall.getMessageList()[0].getID();
		}

		if (Log.debug())
		{
			Log.debug(result[0]);
			Log.debug(result[1]);
		}

		return result;
	}

	public Connection getConnection() throws Exception
	{
		// Loads the IBM Toolbox JDBC driver class so DriverManager can resolve the "jdbc:as400:"
		// URL.
		Class.forName(DRIVER).newInstance();
		return DriverManager.getConnection(URL + sAs400name + ";" + DRIVER_OPTIONS, sUsername, sPassword);
	}

	/**
	 * The statement is closed in every case. With swallowException true, a failing statement
	 * yields 0 instead of throwing.
	 */
	public int executeUpdate(Connection con, String sql, boolean swallowException) throws Exception
	{
		if (Log.debug())
		{
			Log.debug(sql);
		}

		Statement stmt = con.createStatement();
		int n = 0;
		try
		{
			n = stmt.executeUpdate(sql);
		}
		catch (Exception e)
		{
			if (!swallowException)
			{
				throw e;
			}
		}
		finally 
		{
			stmt.close();
		}
		
		if (Log.debug())
		{
			Log.debug("affected records: " + n);
		}

		return n;
	}

	/**
	 * Reads the first column of the first row and parses its string form as an int, so the query
	 * must return an integer-like value. No rows or a NULL value gives 0, e.g. MAX over an empty
	 * table.
	 */
	public int executeMaxQuery(Connection con, String sql) throws Exception
	{
		if (Log.debug())
		{
			Log.debug(sql);
		}

		Statement stmt = con.createStatement();
		int max = 0;
		ResultSet resultSet = stmt.executeQuery(sql);
		if (resultSet != null && resultSet.next())
		{
			Object object = resultSet.getObject(1);
			if (object != null)
			{
				max = Integer.parseInt(String.valueOf(object));
			}
		}
		stmt.close();

		if (Log.debug())
		{
			Log.debug("max: " + max);
		}

		return max;
	}
}
