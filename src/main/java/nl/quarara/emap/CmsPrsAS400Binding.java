/*
 * Adds CMSPRS steps to the base session handling. login first opens the base session, then
 * initialises CMSPRS on the data library through PrsOaInitAdapter; logout clears that library
 * before releasing the session. setDtaLib must be called before login. checkVersion and
 * checkActivated use the current session and so need a prior login, while isCMSPRSInstalled opens
 * and closes its own base session.
 */
package nl.quarara.emap;

import com.ibm.as400.data.PcmlException;

import java.io.Serializable;

import nl.quarara.api.cmsprs.CMSLicenseChecker;
import nl.quarara.api.cmsprs.GrelptfAdapter;
import nl.quarara.api.cmsprs.PrsOaInitAdapter;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CmsPrsAS400Binding extends AS400Binding implements
		AS400BindingInterface, Serializable
{
	private static final long serialVersionUID = -4551440813643294790L;
	private String dtaLib;

	private String version = "";

	private String longVersion = "";

	public CmsPrsAS400Binding(ApplicationConstants applicationConstants)
	{
		super(applicationConstants);

		this.version = applicationConstants.getCMSPRSVersion();
		this.longVersion = applicationConstants.getCMSPRSLongVersion();
	}

	/**
	 * Only the empty string is rejected; the name is stored uppercased, so null throws
	 * NullPointerException from toUpperCase.
	 */
	public void setDtaLib(String dtaLib)
	{
		if ("".equals(dtaLib))
		{
			throw new IllegalArgumentException("data_bibliotheek_is_empty");
		}
		this.dtaLib = dtaLib.toUpperCase();
	}

	public String getDtaLib()
	{
		return dtaLib;
	}

	public boolean isCMSPRSInstalled() throws Exception
	{
		boolean installed = false;

		// Uses the base login directly, skipping CMSPRS initialisation, and always releases with
		// the base logout. Any adapter error counts as not installed.
		as400 = super.login();
		if (as400 != null)
		{
			try
			{
				// check existence of app by calling adapter
				PrsOaInitAdapter adapter = new PrsOaInitAdapter(as400);
				installed = adapter.isCMSPRSInstalled();
			}
			catch (Exception e)
			{
				installed = false;
			}
		}
		super.logout();

		return installed;
	}

	public AS400Enhanced login() throws Exception
	{
		as400 = super.login();
		if (as400 != null)
		{
			PrsOaInitAdapter adapter = new PrsOaInitAdapter(as400);
			adapter.login(dtaLib);

			// The first message wins, and the return text is consulted only when there is no
			// message. Any non-blank text is a login failure: the session is released and the text
			// becomes the exception message.
			String sMelding = adapter.getFirstMessage();
			if (sMelding == null)
			{
				// get RTN_TXT when messagelist is empty
				sMelding = adapter.getRTNTXT();
			}
			if (sMelding != null && !sMelding.trim().equals(""))
			{
				super.logout();
				throw new EMappingException(sMelding);
			}

		}
		return as400;
	}

	/**
	 * Controleert of de CMSPRS-software op de server niet ouder is dan de
	 * vereiste versie.
	 * 
	 * @throws Exception
	 *             als de versie op de server ouder is
	 */
	public void checkVersion() throws Exception
	{
		GrelptfAdapter adapter = new GrelptfAdapter(as400);
		boolean ok;
		try
		{
			ok = adapter.execute();
		}
		catch (PcmlException e)
		{
			Log.warn(e.getMessage());
			ok = false;
		}

		// Uses String.compareTo, i.e. character by character. When the adapter call fails, ok is
		// false, the comparison is skipped and no exception is thrown.
		if (ok && adapter.getVERSLEV().compareTo(version) < 0)
		{
			throw new EMappingException("CMSPRS "
					+ LanguageHelper.getString("version_must_be_at_least")
					+ ": " + longVersion);
		}
	}

	public BindingResult checkActivated() throws Exception
	{
		LicenseChecker.Result result;
		try
		{
			CMSLicenseChecker checker = new CMSLicenseChecker(as400);
			result = checker.validateLicense(applicationCode, moduleCode);
		}
		catch (Exception e)
		{
			// On any failure a fresh Result carrying the exception text is built, so the caller
			// gets a BindingResult instead of an exception.
			LicenseChecker checker = new LicenseChecker(null);
			result = checker.new Result();
			result.setMessage(e.getMessage());
		}
		return getResult(result);
	}

	public void logout() throws Exception
	{
		if (as400 != null)
		{
			// clear CMSPRS
			PrsOaInitAdapter adapter = new PrsOaInitAdapter(as400);
			adapter.logout(dtaLib);
		}
		super.logout();
	}

	/**
	 * getApplicationName extracts the "CMSPRS" prefix before the colon.
	 */
	public String toString()
	{
		return "CMSPRS" + ":" + dtaLib;
	}

}
