/*
 * Connects the mapping run to FAKFMS on the AS/400 and hands out invoice data targets for it. The
 * constructor logs in with a freshly built binding, checks that the application is activated and
 * at a usable version, then logs out again, so configuration errors surface before any target is
 * made. Compared with the FAKFIS adapter, the binding also carries an FMS service area and an FMS
 * administration. Each of these can be overridden per action. getDataTarget builds a new binding
 * on every call and picks a CSV or XML invoice target by the action's file extension. The
 * read-next helpers map a connector program's success flag and return code to continue, end of
 * file or an exception.
 */
package nl.quarara.emap.application.impl.fakfms;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.FakFmsAS400Binding;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.application.impl.fakfms.datatarget.InvoiceDataTarget;
import nl.quarara.emap.application.impl.fakfms.datatarget.InvoiceXMLDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class FAKFMSAdapter extends ApplicationAdapter
{
    /**
     * Action kind this adapter handles; getDataTarget compares the action's kind with it exactly,
     * case included.
     */
    public static final String INVOICE = "invoiceFAKFMS";
    public static final String [] ACTIONTYPES = {INVOICE};
    
    public FAKFMSAdapter(ActionData actionData) throws Exception
    {
        // The binding is made before the try, so if building it fails no logout is attempted.
        FakFmsAS400Binding fakFmsBinding = getBinding(actionData);
        try
        {
        	fakFmsBinding.login();
            // A warning is only logged and construction continues; a result that is not OK and not
            // a warning aborts with its first message.
            AS400Binding.BindingResult result = fakFmsBinding.checkActivated();
            if (result.isWarning())
            {
                Log.error(result.getFirstMessage());
            }
            else if (result.isNOTOk())
            {
                throw new RuntimeException(result.getFirstMessage());
            }
            fakFmsBinding.checkVersion();
        }
        finally
        {
        	// In finally so the session is closed even when a check throws.
        	fakFmsBinding.logout();
        }
    }

    /**
     * Each of the five settings starts from the application properties and is replaced by the
     * action's value only when that value is non-blank. Example: property administration "A1" with
     * action administration "" stays "A1", while "B2" replaces it. A null action keeps every
     * default.
     */
    protected FakFmsAS400Binding getBinding(ActionData actionData) throws Exception
    {
        FakFmsAS400Binding fakFmsBinding = new FakFmsAS400Binding(EMappingConstants.getInstance());
        fakFmsBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
        fakFmsBinding.setUsername(EMappingDBConfigProperties.getUser());
        fakFmsBinding.setPassword(EMappingDBConfigProperties.getPassword());
        fakFmsBinding.setVerzgebied(applicationProperty.getFAKFMSVerzorgingsgebied());
        if(actionData != null && actionData.getServiceArea().trim().length() > 0)
        	fakFmsBinding.setVerzgebied(actionData.getServiceArea());
        fakFmsBinding.setMember(applicationProperty.getFakfmsgebruikersgroep());
        if(actionData != null && actionData.getUserGroup().trim().length() > 0)
        	fakFmsBinding.setMember(actionData.getUserGroup());
        fakFmsBinding.setBoekjaar(applicationProperty.getFakfmsboekjaar());
        if(actionData != null && actionData.getBookyear().trim().length() > 0)
        	fakFmsBinding.setBoekjaar(actionData.getBookyear());
        // The FMS service area and the administration exist only on this binding; they follow the
        // same default-then-override rule.
        fakFmsBinding.setFMSVerzgebied(applicationProperty.getFMSFAKverzgebied());
        if(actionData != null && actionData.getServiceAreaFMS().trim().length() > 0)
        	fakFmsBinding.setFMSVerzgebied(actionData.getServiceAreaFMS());
        fakFmsBinding.setFMSAdmin(applicationProperty.getFMSAdminstratie());
        if(actionData != null && actionData.getAdministration().trim().length() > 0)
        	fakFmsBinding.setFMSAdmin(actionData.getAdministration());
        		
        return fakFmsBinding;
    }

    @Override
    public String getApplicationName()
    {
        return "FAKFMS";
    }

    @Override
	public DataTarget getDataTarget(ActionData actionData) throws Exception
    {
        String type = actionData.getKind();
        if (INVOICE.equals(type))
        {
			// Only "csv", in any letter case, gives the CSV target; any other extension, null
			// included, gives the XML target.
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
        for (int i = 0; i < acceptReturnCodes.length; i++)
        {
            // An accepted code counts only when the call succeeded; after a failure it falls
            // through to the full check, which throws.
            if (succesfullExecuted && returnCode.equals(acceptReturnCodes[i]))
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

		// The blank test runs before the end-of-file list, so a blank code means a record was read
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

		// Codes starting with "Y2" become a UserErrorMessage; any other unlisted code, such as
		// "ABC", becomes a RuntimeException that carries the code.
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
