/*
 * Maps the kinds of action this program runs against the FMS financial system to the classes that
 * read data from FMS or write data into it. The constructor proves that FMS is reachable before
 * the adapter is used. It logs in, checks activation and version, and always logs out again. Each
 * reader or writer gets a freshly configured AS400 binding from getBinding, with the action's
 * service area taking precedence over the configured default. Writers come in a CSV or an XML
 * variant, picked by the action's file extension. Helpers filter and de-duplicate the
 * administration list, and turn the return codes of FMS program calls into continue, stop or an
 * exception.
 */
package nl.quarara.emap.application.impl.fms;

import java.util.ArrayList;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.datasource.AccountDataSource;
import nl.quarara.emap.application.impl.fms.datasource.AdministrationDataSource;
import nl.quarara.emap.application.impl.fms.datasource.BookingLiabilityDataSource;
import nl.quarara.emap.application.impl.fms.datasource.BookingRealDataSource;
import nl.quarara.emap.application.impl.fms.datasource.CostCentreDataSource;
import nl.quarara.emap.application.impl.fms.datasource.CostUnitDataSource;
import nl.quarara.emap.application.impl.fms.datasource.CurrencyDataSource;
import nl.quarara.emap.application.impl.fms.datasource.CurrencyRateDataSource;
import nl.quarara.emap.application.impl.fms.datasource.DayBookDataSource;
import nl.quarara.emap.application.impl.fms.datasource.Dimension4DataSource;
import nl.quarara.emap.application.impl.fms.datasource.Dimension5DataSource;
import nl.quarara.emap.application.impl.fms.datasource.LiabilityDataSource;
import nl.quarara.emap.application.impl.fms.datasource.MandaatDataSource;
import nl.quarara.emap.application.impl.fms.datasource.OpenItemsInvoiceDataSource;
import nl.quarara.emap.application.impl.fms.datasource.OpenItemsInvoiceLinesDataSource;
import nl.quarara.emap.application.impl.fms.datasource.OpenItemsPayementLinesDataSource;
import nl.quarara.emap.application.impl.fms.datasource.PeriodDataSource;
import nl.quarara.emap.application.impl.fms.datasource.RelationDataSource;
import nl.quarara.emap.application.impl.fms.datasource.RoutingDataSource;
import nl.quarara.emap.application.impl.fms.datasource.VATDataSource;
import nl.quarara.emap.application.impl.fms.datatarget.CombinationDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CombinationXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CostCentreDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CostCentreXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CostDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CostUnitDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CostUnitXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CostXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CurrencyRateDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.CurrencyRateXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.DayBookDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.DayBookXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.Dimension4DataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.Dimension4XMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.Dimension5DataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.Dimension5XMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.ExternalMutationDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.ExternalMutationXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.FODataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.FOXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.InvoiceApprovalsDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.InvoiceApprovalsXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.InvoiceDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.InvoiceXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.LiabilityMutationDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.LiabilityMutationXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.LiabilityNewDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.LiabilityNewXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.MandaatDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.MandaatXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.RelationDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.RelationXMLDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.RelationsDataTarget;
import nl.quarara.emap.application.impl.fms.datatarget.RelationsXMLDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class FMSAdapter extends ApplicationAdapter
{
    protected static final String BSTBONNR = "BSTBONNR";

    /**
     * Kind keys compared with ActionData.getKind() in getDataSource and getDataTarget. Public keys
     * are visible to other classes; private ones are reachable only through ACTIONTYPES or the
     * dispatch methods.
     */
    public static final String ACCOUNT = "mainaccountFMS";
    private static final String ADMINISTRATION = "administrationFMS";
    public static final String COST = "costFMS";
    private static final String COST_CENTRE = "costCentreFMS";
    private static final String COST_UNIT = "costUnitFMS";
    public static final String CREDITOR = "creditorFMS";
    public static final String DEBITOR = "debitorFMS";
    public static final String RELATION = "relationFMS";
    public static final String RELATIONS = "relationsFMS";
    public static final String RELATIONDC = "relationDCFMS";
    private static final String CURRENCY = "currencyFMS";
    public static final String CURRENCYRATE = "currencyRateFMS";
    private static final String DAYBOOK = "daybookFMS";
    private static final String DIMENSION4 = "activityFMS";
    private static final String DIMENSION5 = "performanceFMS";
    public static final String INVOICE = "invoiceFMS";
    private static final String PERIOD = "periodFMS";
    private static final String VAT = "VATFMS";
    private static final String LIABILITY = "liabilityFMS";
    private static final String LIABILITYMUTATIONS = "liabilityMutationFMS";
    private static final String LIABILITYNEW = "liabilityNewFMS";
    private static final String ROUTING = "routingFMS";
    private static final String DAYBOOK_IMPORT = "daybookImportFMS";
    private static final String DIMENSION4_IMPORT = "activityImportFMS";
    private static final String DIMENSION5_IMPORT = "performanceImportFMS";
    private static final String COST_CENTRE_IMPORT = "costCentreImportFMS";
    private static final String COST_UNIT_IMPORT = "costUnitImportFMS";
    private static final String INVOICE_APPROVALS = "invoice_approvalsFMS";
    private static final String EXTERNAL_MUTATIONS = "external_mutationsFMS";
    private static final String MANDAAT = "mandaatFMS";
    public static final String BOOKINGREAL = "bookingFMS";
    public static final String BOOKINGLIABILITY = "bookingLiabilityFMS";
    public static final String OPENITEMSINVOICE = "openItemsInvoiceFMS";
    public static final String OPENITEMSINVOICELINES = "openItemsInvoiceLinesFMS";
    public static final String OPENITEMSPAYEMENTLINES = "openItemsPayementLinesFMS";
    public static final String FO_INVOICE = "FOinvoiceFMS";
    public static final String COMBINATIONS = "combinationsFMS";
    public static final String CURRENCYRATE_IMPORT = "currencyRateImportFMS";

    /**
     * Holds 34 kinds. RELATIONS, RELATIONDC, COMBINATIONS and CURRENCYRATE_IMPORT are resolved by
     * getDataTarget but do not appear here. Listing a kind here does not make it resolvable: it
     * also needs a branch in getDataSource or getDataTarget, or those methods throw.
     */
    public static final String[] ACTIONTYPES = {
        ADMINISTRATION,
        PERIOD,
        VAT,
        DEBITOR,
        CREDITOR,
        RELATION,
        DAYBOOK,
        ACCOUNT,
        COST_CENTRE,
        COST_UNIT,
        DIMENSION4,
        DIMENSION5,
        CURRENCY,
        CURRENCYRATE,
        INVOICE,
        COST,
        LIABILITY,
        LIABILITYNEW,
        LIABILITYMUTATIONS,
        ROUTING,
        INVOICE_APPROVALS,
        EXTERNAL_MUTATIONS,
        DAYBOOK_IMPORT,
        DIMENSION4_IMPORT,
        DIMENSION5_IMPORT,
        COST_CENTRE_IMPORT,
        COST_UNIT_IMPORT,
        MANDAAT,
        BOOKINGREAL,
        BOOKINGLIABILITY,
        OPENITEMSINVOICE,
        OPENITEMSINVOICELINES,
        OPENITEMSPAYEMENTLINES,
        FO_INVOICE
    };

    /**
     * Passing null makes getBinding keep the service area from the application properties, so the
     * startup check runs against the default service area.
     */
    public FMSAdapter() throws Exception
    {
        this(null);
    }

    /**
     * Fails construction when FMS cannot be reached or is not activated. The check uses the
     * action's service area when actionData has a non-blank one.
     */
    public FMSAdapter(ActionData actionData) throws Exception
    {
        FmsAS400Binding binding = getBinding(actionData);
        // The try/finally pairs the login with a logout even when the activation or version check
        // throws. If getBinding itself throws, no login happened and nothing needs undoing.
        try
        {
            binding.login();
            AS400Binding.BindingResult result = binding.checkActivated();
            if (result.isWarning())
            {
                // A warning only logs its first message, and construction continues on to the
                // version check.
                Log.error(result.getFirstMessage());
            }
            else if (result.isNOTOk())
            {
                // Any other non-OK result aborts construction, and the first message becomes the
                // exception text.
                throw new RuntimeException(result.getFirstMessage());
            }
            // Reached only when activation was OK or merely a warning.
            binding.checkVersion();
        }
        finally
        {
            binding.logout();
        }
    }

    /**
     * Builds a new binding on every call, so each data source or target owns its own instance and
     * shares no state with the others. System, user and password come from
     * EMappingDBConfigProperties. The binding is returned without logging in.
     */
    protected FmsAS400Binding getBinding(ActionData actionData)  throws Exception
    {
        FmsAS400Binding binding = new FmsAS400Binding(EMappingConstants.getInstance());
        binding.setAS400Name(EMappingDBConfigProperties.getSystem());
        binding.setUsername(EMappingDBConfigProperties.getUser());
        binding.setPassword(EMappingDBConfigProperties.getPassword());
        binding.setVerzgebied(applicationProperty.getFMSVerzorginsgebied());
        // The action's service area overrides the configured one only when actionData is present
        // and its value is non-blank after trimming. For example, "  " trims to length 0 and keeps
        // the default, while " 12 " is stored as given, untrimmed.
        if (actionData != null && actionData.getServiceArea().trim().length() > 0)
        {
            binding.setVerzgebied(actionData.getServiceArea());
        }
        // Administration and booking year are reset here on every new binding, so no caller
        // inherits them from an earlier binding.
        binding.setAdmin("");
        binding.setBoekjaar("");
        return binding;
    }

    public String getApplicationName()
    {
        return "FMS";
    }

    /**
     * Resolves the writer for the action's kind. Each supported kind has two classes, and the
     * extension decides between them. For kind invoiceFMS, extension "CSV" or "csv" gives
     * InvoiceDataTarget, while "xml", "txt" or a null extension gives InvoiceXMLDataTarget,
     * because equalsIgnoreCase returns false for null. Each target receives its own binding built
     * from the same ActionData.
     */
    public DataTarget getDataTarget(ActionData sendDataWrapper) throws Exception
    {
        String type = sendDataWrapper.getKind();
        // Every branch ends in a return, so the first matching kind wins, and the plain if on the
        // next kind behaves the same as the else-if chain below it.
        if(INVOICE.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new InvoiceDataTarget(getBinding(sendDataWrapper));
            }
            return new InvoiceXMLDataTarget(getBinding(sendDataWrapper));
        }
        if(FO_INVOICE.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new FODataTarget(getBinding(sendDataWrapper));
            }
            return new FOXMLDataTarget(getBinding(sendDataWrapper));
        }
        else if(COST.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new CostDataTarget(getBinding(sendDataWrapper));
            }
            return new CostXMLDataTarget(getBinding(sendDataWrapper));
        }
        else if(INVOICE_APPROVALS.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new InvoiceApprovalsDataTarget(getBinding(sendDataWrapper));
            }
            return new InvoiceApprovalsXMLDataTarget(getBinding(sendDataWrapper));
        }
        else if(EXTERNAL_MUTATIONS.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new ExternalMutationDataTarget(getBinding(sendDataWrapper));
            }
            return new ExternalMutationXMLDataTarget(getBinding(sendDataWrapper));
        }
        else if(LIABILITYNEW.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new LiabilityNewDataTarget(getBinding(sendDataWrapper));
            }
            return new LiabilityNewXMLDataTarget(getBinding(sendDataWrapper));
        }
        else if(LIABILITYMUTATIONS.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new LiabilityMutationDataTarget(getBinding(sendDataWrapper));
            }
            return new LiabilityMutationXMLDataTarget(getBinding(sendDataWrapper));
        }
        else if(RELATIONDC.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new RelationDataTarget(getBinding(sendDataWrapper));
            }
            return new RelationXMLDataTarget(getBinding(sendDataWrapper));
        }
       else if(RELATIONS.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new RelationsDataTarget(getBinding(sendDataWrapper));
            }
            return new RelationsXMLDataTarget(getBinding(sendDataWrapper));
        }
      else if(DAYBOOK_IMPORT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new DayBookDataTarget(getBinding(sendDataWrapper));
            }
            return new DayBookXMLDataTarget(getBinding(sendDataWrapper));
        }
     else if(DIMENSION4_IMPORT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new Dimension4DataTarget(getBinding(sendDataWrapper));
            }
            return new Dimension4XMLDataTarget(getBinding(sendDataWrapper));
        }
      else if(DIMENSION5_IMPORT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new Dimension5DataTarget(getBinding(sendDataWrapper));
            }
            return new Dimension5XMLDataTarget(getBinding(sendDataWrapper));
        }
     else if(COST_CENTRE_IMPORT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new CostCentreDataTarget(getBinding(sendDataWrapper));
            }
            return new CostCentreXMLDataTarget(getBinding(sendDataWrapper));
        }
       else if(COST_UNIT_IMPORT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new CostUnitDataTarget(getBinding(sendDataWrapper));
            }
            return new CostUnitXMLDataTarget(getBinding(sendDataWrapper));
        }
         else if(MANDAAT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new MandaatDataTarget(getBinding(sendDataWrapper));
            }
            return new MandaatXMLDataTarget(getBinding(sendDataWrapper));
        }
     else if(COMBINATIONS.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new CombinationDataTarget(getBinding(sendDataWrapper));
            }
            return new CombinationXMLDataTarget(getBinding(sendDataWrapper));
        }
     else if(CURRENCYRATE_IMPORT.equals(type))
        {
            if("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
            {
                return new CurrencyRateDataTarget(getBinding(sendDataWrapper));
            }
            return new CurrencyRateXMLDataTarget(getBinding(sendDataWrapper));
        }
        // Reached for any kind without a writer, including read-only kinds such as
        // administrationFMS, and for a null kind.
        throw new RuntimeException("Unknown financial type: " + type);
    }

    /**
     * Resolves the reader for the action's kind. Unlike getDataTarget, the file extension plays no
     * part here. Write-only kinds such as invoiceFMS or costFMS fall through to the exception at
     * the end.
     */
    public DataSource getDataSource(ActionData retrieveDataWrapper) throws Exception
    {
        String type = retrieveDataWrapper.getKind();
        if(ADMINISTRATION.equals(type))
        {
            return new AdministrationDataSource(getBinding(retrieveDataWrapper));
        }
        if(PERIOD.equals(type))
        {
            return new PeriodDataSource(getBinding(retrieveDataWrapper));
        }
        if(VAT.equals(type))
        {
            return new VATDataSource(getBinding(retrieveDataWrapper));
        }
        // Creditors, debtors and relations share RelationDataSource. The kind string is passed on
        // so that one class can tell the three apart.
        if(CREDITOR.equals(type))
        {
            return new RelationDataSource(getBinding(retrieveDataWrapper), type);
        }
        if(DEBITOR.equals(type))
        {
            return new RelationDataSource(getBinding(retrieveDataWrapper), type);
        }
        if(RELATION.equals(type))
        {
            return new RelationDataSource(getBinding(retrieveDataWrapper), type);
        }
        if(ACCOUNT.equals(type))
        {
            return new AccountDataSource(getBinding(retrieveDataWrapper));
        }
        if(COST_CENTRE.equals(type))
        {
            return new CostCentreDataSource(getBinding(retrieveDataWrapper));
        }
        if(COST_UNIT.equals(type))
        {
            return new CostUnitDataSource(getBinding(retrieveDataWrapper));
        }
        if(CURRENCY.equals(type))
        {
            return new CurrencyDataSource(getBinding(retrieveDataWrapper));
        }
        if(CURRENCYRATE.equals(type))
        {
            return new CurrencyRateDataSource(getBinding(retrieveDataWrapper));
        }
        if(DAYBOOK.equals(type))
        {
            return new DayBookDataSource(getBinding(retrieveDataWrapper));
        }
        if(DIMENSION4.equals(type))
        {
            return new Dimension4DataSource(getBinding(retrieveDataWrapper));
        }
        if(DIMENSION5.equals(type))
        {
            return new Dimension5DataSource(getBinding(retrieveDataWrapper));
        }
        if(LIABILITY.equals(type))
        {
            return new LiabilityDataSource(getBinding(retrieveDataWrapper));
        }
        if(ROUTING.equals(type))
        {
            return new RoutingDataSource(getBinding(retrieveDataWrapper));
        }
        if(MANDAAT.equals(type))
        {
            return new MandaatDataSource(getBinding(retrieveDataWrapper));
        }
        if(BOOKINGREAL.equals(type))
        {
            return new BookingRealDataSource(getBinding(retrieveDataWrapper));
        }
        if(BOOKINGLIABILITY.equals(type))
        {
            return new BookingLiabilityDataSource(getBinding(retrieveDataWrapper));
        }
        if(OPENITEMSINVOICE.equals(type))
        {
            return new OpenItemsInvoiceDataSource(getBinding(retrieveDataWrapper));
        }
        if(OPENITEMSINVOICELINES.equals(type))
        {
        	return new OpenItemsInvoiceLinesDataSource(getBinding(retrieveDataWrapper));
        }
        if(OPENITEMSPAYEMENTLINES.equals(type))
        {
        	return new OpenItemsPayementLinesDataSource(getBinding(retrieveDataWrapper));
        }

        // Thrown for any kind without a reader, and for a null kind.
        throw new RuntimeException("Unknown financial type: " + type);
    }

    /**
     * Returns the filtered administrations with duplicate ids removed, keeping the first
     * occurrence of each id. Ids are compared with equals through ArrayList.contains, and the list
     * from getFMSCompanies is changed in place.
     */
    protected ArrayList getUniqueFMSCompanies(FmsAS400Binding binding, FilterInterface filter) throws Exception
    {
        ArrayList names = new ArrayList(); //keep track of FMS administration
        ArrayList fmsCompanies = getFMSCompanies(binding, filter);
        for (int j = 0; j < fmsCompanies.size(); j++)
        {
            FMSCompany company = (FMSCompany)fmsCompanies.get(j);
            if(names.contains(company.getId()))
            {
                // After a removal, j-- makes the loop look at the element that shifted into slot
                // j. With ids [A, B, A, A]: index 2 is removed, j returns to 2 and the next A is
                // removed too, leaving [A, B].
                fmsCompanies.remove(j--);
            }
            else
            {
                names.add(company.getId());
            }
        }
        Log.debug(fmsCompanies.toString());
        return fmsCompanies;
    }

    /**
     * @param filter filter that indicates which administrations should be read in
     */
    protected ArrayList getFMSCompanies(FmsAS400Binding binding, FilterInterface filter) throws Exception
    {
        // The admin list comes straight from the binding and is shrunk in place below, so the
        // caller receives the same list object after filtering.
        ArrayList fmsCompanies = binding.getAdmins();
        for (int j = 0; j < fmsCompanies.size(); j++)
        {
            FMSCompany company = (FMSCompany)fmsCompanies.get(j);
            // The filter is asked per id under the name "Administratie". A true answer drops that
            // administration, and j-- rechecks the slot so the element shifted down is not
            // skipped.
            if(filter.ommit("Administratie", company.getId())){
                fmsCompanies.remove(j--);
            }
        }
        Log.debug(fmsCompanies.toString());
        return fmsCompanies;
    }

    /**
     * Adds a set of return codes that count as success on top of the rules in the overload below.
     * A successful call whose code equals any entry in acceptReturnCodes returns true at once. Any
     * other case is decided by the overload, including a failed call, which it turns into an
     * exception.
     */
    protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, String[] acceptReturnCodes, Object api, AS400Enhanced as400) throws Exception
    {
        // An empty acceptReturnCodes array skips the loop and hands the decision straight to the
        // overload.
        for (int i = 0; i < acceptReturnCodes.length; i++)
        {
            if(succesfullExecuted && returnCode.equals(acceptReturnCodes[i]))
            {
                returnCode = "";
                return true;
            }
        }
        return succesfullyReadNext(succesfullExecuted, returnCode, endOfFileReturnCodes, api, as400);
    }

    /**
     * Tells a caller that reads records one by one whether to continue. True means one more record
     * was read, false means end of data, and anything else raises an exception. The checks run in
     * a fixed order: failed invocation, blank code, end-of-file codes, codes beginning with "Y2",
     * and then every remaining code.
     */
    protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes, Object api, AS400Enhanced as400) throws Exception
    {
        // A call reported as not successfully executed raises UserErrorMessage before the return
        // code is inspected at all.
        if(!succesfullExecuted)
        {
            throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned false.");
        }
        // A code made only of whitespace counts as success, so reading continues.
        if(returnCode.trim().length() == 0)
        {
            return true; //empty returncode is ok
        }
        // The code is compared exactly, without trimming or ignoring case. Padding that the blank
        // check above tolerates would make an end-of-file code fail to match.
        for (int k = 0; k < endOfFileReturnCodes.length; k++)
        {
            if(returnCode.equals(endOfFileReturnCodes[k]))
            {
                return false;
            }
        }
        // Codes with this prefix are reported to the user as they stand, without a lookup on the
        // AS400.
        if(returnCode.startsWith("Y2"))
        {
            throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned error code: " + returnCode  + ".");
        }
        // Any other non-blank code is turned into readable text through FMSAdapterTools on the
        // given AS400 connection and raised as a RuntimeException rather than a UserErrorMessage,
        // so the as400 argument must be usable here.
        throw new RuntimeException("There has been an error occured; invocation of program " + api.getClass().getName() + "returned message: " +  new FMSAdapterTools(as400).getMessage(returnCode));
    }

}
