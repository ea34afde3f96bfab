/*
 * Connects the mapping run to FAKFIS on the AS/400 and hands out invoice data targets for it. The
 * constructor logs in with a freshly built binding, checks that the application is activated and
 * at a usable version, then logs out again. A misconfigured system therefore fails before any
 * target is made. getDataTarget builds a new binding on every call and wraps it in a CSV or XML
 * invoice target, chosen by the action's file extension. The read-next helpers turn a connector
 * program's success flag and return code into continue, end of file or an exception.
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

public class FAKFISAdapter extends ApplicationAdapter
{
    /**
     * Action kind this adapter handles; getDataTarget compares the action's kind with it exactly,
     * case included.
     */
    public static final String INVOICE = "invoiceFAKFIS";
    public static final String [] ACTIONTYPES = {INVOICE};
    
    public FAKFISAdapter(ActionData actionData) throws Exception
    {
        // The binding is created before the try, so if building it fails the finally block is
        // skipped and no logout is attempted.
        FakFisAS400Binding fakFisBinding = getBinding(actionData);
        try
        {
            fakFisBinding.login();
            // A warning is only logged and the checks go on; a result that is not OK and not a
            // warning stops construction with its first message.
            AS400Binding.BindingResult result = fakFisBinding.checkActivated();
            if (result.isWarning())
            {
                Log.error(result.getFirstMessage());
            }
            else if (result.isNOTOk())
            {
                throw new RuntimeException(result.getFirstMessage());
            }
            fakFisBinding.checkVersion();
        }
        finally
        {
            // Logout sits in finally so the session is closed even when the activation or version
            // check throws.
            fakFisBinding.logout();
        }
    }

    /**
     * Each setting starts from the adapter's application properties and is replaced by the
     * action's value only when that value is non-blank. Example: a property service area "10" with
     * an action service area " " keeps "10", while an action value "20" replaces it. With a null
     * action all three defaults stay.
     */
    protected FakFisAS400Binding getBinding(ActionData actionData) throws Exception
    {
        FakFisAS400Binding fakFisBinding = new FakFisAS400Binding(EMappingConstants.getInstance());
        fakFisBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
        fakFisBinding.setUsername(EMappingDBConfigProperties.getUser());
        fakFisBinding.setPassword(EMappingDBConfigProperties.getPassword());
        fakFisBinding.setVerzgebied(applicationProperty.getFAKFISVerzorgingsgebied());
        if(actionData != null && actionData.getServiceArea().trim().length() > 0)
            fakFisBinding.setVerzgebied(actionData.getServiceArea());
        fakFisBinding.setMember(applicationProperty.getFakfisgebruikersgroep());
        if(actionData != null && actionData.getUserGroup().trim().length() > 0)
            fakFisBinding.setMember(actionData.getUserGroup());
        fakFisBinding.setBoekjaar(applicationProperty.getFakfisboekjaar());
        if(actionData != null && actionData.getBookyear().trim().length() > 0)
            fakFisBinding.setBoekjaar(actionData.getBookyear());
        return fakFisBinding;
    }

    @Override
    public String getApplicationName()
    {
        return "FAKFIS";
    }

    @Override
	public DataTarget getDataTarget(ActionData actionData) throws Exception
    {
        String type = actionData.getKind();
		if (INVOICE.equals(type))
        {
			// Only an extension of "csv", in any letter case, gives the CSV target; every other
			// value, null included, gives the XML target.
			if("csv".equalsIgnoreCase(actionData.getExtension()))
				return new InvoiceDataTarget(getBinding(actionData));
			else
				return new InvoiceXMLDataTarget(getBinding(actionData));
        }
        throw new RuntimeException("Unknown financial type: " + type);
    }

    @Override
    public DataSource getDataSource(ActionData actionData) throws Exception
    {
        // The kind is read only for the message; this adapter offers no data source, so every call
        // throws.
        String type = actionData.getKind();
        throw new RuntimeException("Unknown financial type: " + type);
    }

	/**
	 * Perform the standard checks right after calling next() on a connector program we use when reading from the
	 * AS/400. With a acceptedReturnCodes array, eg using ['?'] the return value can be ignored
	 * 
	 * @throws Exception
	 */
	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes,
			String[] acceptReturnCodes, Object api, AS400Enhanced as400) throws Exception
    {
        // A matching accepted code returns true before the success flag is looked at, so it passes
        // even when the call reported failure; any other code goes through the full check below.
        for (int i = 0; i < acceptReturnCodes.length; i++)
        {
            if (returnCode.equals(acceptReturnCodes[i]))
            {
                returnCode = "";
                return true;
            }
        }
        return succesfullyReadNext(succesfullExecuted, returnCode, endOfFileReturnCodes, api, as400);
    }
    
	/**
	 * Perform the standard checks right after calling next() on a connector program we use when reading from the
	 * AS/400
	 * 
	 * @throws Exception
	 */
	protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes,
			Object api, AS400Enhanced as400) throws Exception
	{
		if (!succesfullExecuted)
		{
			// {0} A call to the AS/400 failed, see the detailed message for the specific error.
			throw new UserErrorMessage("There has been an error occured; invocation of program "
					+ api.getClass().getName() + " returned false.");
		}

		// The blank test runs before the end-of-file list, so a blank code counts as a record read
		// even if blank is also listed as end of file.
		if (returnCode.trim().length() == 0)
		{
			return true;
		}

		for (int i = 0; i < endOfFileReturnCodes.length; i++)
		{
			if (returnCode.equals(endOfFileReturnCodes[i]))
			{
				return false;
			}
		}

		// Codes starting with "Y2" become a UserErrorMessage for the user; any other unlisted
		// code, such as "ABC", becomes a RuntimeException that carries the code.
		if (returnCode.startsWith("Y2"))
		{
			// {0} A call to the AS/400 failed, see the detailed message for the specific error.
			throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName()
					+ " returned error code: " + returnCode + ".");
		}
		else
		{
			throw new RuntimeException("There has been an error occured; invocation of program " + api.getClass().getName()
					+ " returned message: " + returnCode);
		}
	}
}
