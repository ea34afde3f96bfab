/*
 * Checks the connection to an application on the AS/400 and hands out data targets for it. The
 * constructor logs in only to run checkActivated and checkVersion, and always logs out afterwards.
 * getBinding builds a new binding on each call from the system settings and the application
 * defaults. Service area, user group and book year are taken from the action data when present and
 * non-blank. The two succesfullyReadNext overloads turn a program's execute result and return code
 * into continue, end of data, or an exception.
 */
package nl.quarara.emap.application.impl.fakfis;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.FakFisAS400Binding;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.application.impl.fakfis.datatarget.InvoiceDataTarget;
import nl.quarara.emap.application.impl.fakfis.datatarget.InvoiceXMLDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Diese Klasse stellt die Anbindung an das FAKFIS System bereit.
 */
public class FAKFISAdapter extends ApplicationAdapter
{
	/**
	 * Soort actie voor facturen.
	 */
	public static final String INVOICE = "invoiceFAKFIS";
	
	/**
	 * ACTIONTYPES is een accumulatie van de bovenstaande constanten.
	 */
	public static final String[] ACTIONTYPES = 
	{
		INVOICE
	};

	public FAKFISAdapter(ActionData actionData) throws Exception
	{
		FakFisAS400Binding fakFisBinding = getBinding(actionData);
		try{
			fakFisBinding.login();
			// A warning is only logged, and the constructor goes on to checkVersion. A not-OK
			// result throws, and the finally block still logs out.
			AS400Binding.BindingResult result = fakFisBinding.checkActivated();
			if(result.isWarning())
			{
				Log.error(result.getFirstMessage());
			}
			else if(result.isNOTOk())
			{
				throw new RuntimeException(result.getFirstMessage());
			}
			fakFisBinding.checkVersion();
		}
		finally
		{
			fakFisBinding.logout();
		}
	}

	protected FakFisAS400Binding getBinding(ActionData actionData) throws Exception
	{
		FakFisAS400Binding fakFisBinding =
			new FakFisAS400Binding(EMappingConstants.getInstance());

		fakFisBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
		fakFisBinding.setUsername(EMappingDBConfigProperties.getUser());
		fakFisBinding.setPassword(EMappingDBConfigProperties.getPassword());
		
		fakFisBinding.setVerzgebied(applicationProperty.getFAKFISVerzorgingsgebied());
		// Each setting starts from the default and is replaced only when the action data exists
		// and its value is non-blank after trimming. For example, a service area of three spaces
		// keeps the default.
		if (actionData != null && actionData.getServiceArea().trim().length() > 0)
			fakFisBinding.setVerzgebied(actionData.getServiceArea());
		
		fakFisBinding.setMember(applicationProperty.getFakfisgebruikersgroep());
		if (actionData != null && actionData.getUserGroup().trim().length() > 0)
			fakFisBinding.setMember(actionData.getUserGroup());
		
		fakFisBinding.setBoekjaar(applicationProperty.getFakfisboekjaar());
		if (actionData != null && actionData.getBookyear().trim().length() > 0)
			fakFisBinding.setBoekjaar(actionData.getBookyear());

		return fakFisBinding;
	}

	public String getApplicationName()
	{
		return "FAKFIS";
	}

	public DataTarget getDataTarget(ActionData sendDataWrapper) throws Exception
	{
		String type = sendDataWrapper.getKind();
		// Only the invoice kind is handled. The extension is compared case-insensitively, so "CSV"
		// also gets the CSV target, while null or any other extension gets the XML target.
		if (INVOICE.equals(type))
		{
			if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
			{
				return new InvoiceDataTarget(getBinding(sendDataWrapper));
			}
			else
			{
				return new InvoiceXMLDataTarget(getBinding(sendDataWrapper));
			}
		}
		throw new RuntimeException("Unknown financial type: " + type);
	}

	public DataSource getDataSource(ActionData retrieveDataWrapper) throws Exception
	{
		String type = retrieveDataWrapper.getKind();
		
		throw new RuntimeException("Unknown financial type: " + type);
	}

	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode,
		String[] endOfFileReturnCodes, String[] acceptReturnCodes, Object api, AS400Enhanced as400) throws Exception
	{
		// Acceptance needs a true execute result and an exact, untrimmed match. With accept codes
		// {"X"} and return code "X" the result is true; otherwise the overload below decides.
		for (int i = 0; i < acceptReturnCodes.length; i++)
		{
			if (succesfullExecuted && returnCode.equals(acceptReturnCodes[i]))
			{
				returnCode = "";
				return true;
			}
		}
		return this.succesfullyReadNext(succesfullExecuted, returnCode, endOfFileReturnCodes, api, as400);
	}

	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode,
			String[] endOfFileReturnCodes, Object api, AS400Enhanced as400) throws Exception
	{
		// Checks run in order: a false execute result throws, a blank code means a record was
		// read, a listed end-of-file code ends reading, a code starting with Y2 becomes a
		// UserErrorMessage, and any other code becomes a RuntimeException. A Y2 code listed as
		// end-of-file ends reading instead of throwing.
		if (succesfullExecuted == false)
			throw new UserErrorMessage("There has been an error occured; invocation of program "
				+ api.getClass().getName() + " returned false.");
		
		if (returnCode.trim().length() == 0)
			return true;
		
		for (int i = 0; i < endOfFileReturnCodes.length; i++) {
			if (returnCode.equals(endOfFileReturnCodes[i]))
			{
				return false;
			}
		}
		if (returnCode.startsWith("Y2"))
			throw new UserErrorMessage("There has been an error occured; invocation of program "
				+ api.getClass().getName() + " returned error code: " + returnCode + ".");
		throw new RuntimeException("There has been an error occured; invocation of program "
			+ api.getClass().getName() + "returned message: " + returnCode);
	}

}
