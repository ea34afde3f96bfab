/*
 * Hands out one data source (for reading) or data target (for writing) per action, chosen by the
 * action's kind string, for the application this adapter reports as "FMS". Each source or target
 * receives its own FmsAS400Binding from getBinding, which takes the system, user and password from
 * the database config and a service area that the action may override. The constructor only tests
 * the connection: it logs in, checks activation and version, and logs out again in a finally
 * block, keeping no binding. getFMSCompanies and the two succesfullyReadNext overloads are
 * protected helpers for record-by-record reads, turning the called program's return code into
 * continue, stop or an exception.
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

/**
 * Adapter whose kind constants decide which concrete reader or writer class is built; a kind
 * string not tested in getDataTarget or getDataSource fails with a RuntimeException there.
 */
public class FMSAdapter extends ApplicationAdapter {
    protected static final String BSTBONNR   = "BSTBONNR";

    // List of all commandlets for FMS
    private final static String   ACCOUNT    = "mainaccountFMS";
    private final static String   ADMINISTRATION                   = "administrationFMS";
    /**
     * Public kind constants can be referenced by other classes; the private ones are matched only
     * inside this adapter. Each value is compared exactly and case-sensitively with
     * ActionData.getKind().
     */
    public final static String    COST       = "costFMS";           // Costs
    private final static String   COST_CENTRE                      = "costCentreFMS";
    private final static String   COST_UNIT                        = "costUnitFMS";
    /**
     * CREDITOR, DEBITOR and RELATION all lead to the same RelationDataSource, which is given the
     * kind string itself so that it can tell them apart.
     */
    public final static String    CREDITOR   = "creditorFMS";
    public final static String    DEBITOR    = "debitorFMS";
    public final static String    RELATION   = "relationFMS";       // Relatie
    public final static String    RELATIONS  = "relationsFMS";      // Relaties
    /**
     * Handled only by getDataTarget, which maps it to the single-relation RelationDataTarget or
     * RelationXMLDataTarget; it is not part of ACTIONTYPES.
     */
    public final static String    RELATIONDC = "relationDCFMS";
    private final static String   CURRENCY   = "currencyFMS";       // Valuta Info
    private final static String   CURRENCYRATE                     = "currencyRateFMS";   // Koersen
    private final static String   DAYBOOK    = "daybookFMS";
    /**
     * The matched value is the string literal, not the constant's name: an action of kind
     * "activityFMS" reaches the Dimension4 classes, and "performanceFMS" reaches the Dimension5
     * classes.
     */
    private final static String   DIMENSION4 = "activityFMS";
    private final static String   DIMENSION5 = "performanceFMS";
    public final static String    INVOICE    = "invoiceFMS";        // Invoices
    private final static String   PERIOD     = "periodFMS";
    private final static String   VAT        = "VATFMS";
    private final static String   LIABILITY  = "liabilityFMS";
    private final static String   LIABILITYMUTATIONS               = "liabilityMutationFMS"; // Mutaties activa
    private final static String   LIABILITYNEW                     = "liabilityNewFMS";   // Nieuwe activa
    private final static String   ROUTING    = "routingFMS";        // Werkstroom
    /**
     * Kinds ending in Import are writes and are handled by getDataTarget, while DAYBOOK,
     * DIMENSION4, DIMENSION5, COST_CENTRE and COST_UNIT without the suffix are reads handled by
     * getDataSource.
     */
    private final static String   DAYBOOK_IMPORT                   = "daybookImportFMS";
    private final static String   DIMENSION4_IMPORT                = "activityImportFMS";
    private final static String   DIMENSION5_IMPORT                = "performanceImportFMS";
    private final static String   COST_CENTRE_IMPORT               = "costCentreImportFMS";
    private final static String   COST_UNIT_IMPORT                 = "costUnitImportFMS";
    private final static String   INVOICE_APPROVALS                = "invoice_approvalsFMS";
    private final static String   EXTERNAL_MUTATIONS               = "external_mutationsFMS";
    /**
     * MANDAAT is the one kind dispatched by both methods, to MandaatDataSource for reading and to
     * MandaatDataTarget or MandaatXMLDataTarget for writing.
     */
    private final static String   MANDAAT    = "mandaatFMS";        // Mandaatscontroles
    public final static String    BOOKINGREAL= "bookingFMS";        // Boekingen via stroom
    public final static String    BOOKINGLIABILITY = "bookingLiabilityFMS"; // Boekingen activa
    public final static String    OPENITEMSINVOICE = "openItemsInvoiceFMS";
    public final static String    OPENITEMSINVOICELINES = "openItemsInvoiceLinesFMS";
    public final static String    OPENITEMSPAYEMENTLINES = "openItemsPayementLinesFMS";
    public final static String    FO_INVOICE = "FOinvoiceFMS";     // InvoicesFO
    /**
     * Like RELATIONDC, accepted by getDataTarget but not listed in ACTIONTYPES.
     */
    public final static String    COMBINATIONS = "combinationsFMS";
    


    // The action types offered by this adapter; the incoming 'Kind' is
    // dispatched by getDataTarget() and getDataSource()
    public static final String[]  ACTIONTYPES = { ADMINISTRATION, PERIOD, VAT, DEBITOR, CREDITOR, RELATION,
                                                  DAYBOOK, ACCOUNT, COST_CENTRE, COST_UNIT, DIMENSION4, DIMENSION5,
                                                  CURRENCY, CURRENCYRATE, INVOICE, COST, LIABILITY,
                                                  LIABILITYNEW, LIABILITYMUTATIONS, ROUTING, INVOICE_APPROVALS, EXTERNAL_MUTATIONS,
                                                  DAYBOOK_IMPORT, DIMENSION4_IMPORT, DIMENSION5_IMPORT, COST_CENTRE_IMPORT, COST_UNIT_IMPORT,
                                                  MANDAAT, BOOKINGREAL, BOOKINGLIABILITY, OPENITEMSINVOICE, OPENITEMSINVOICELINES, OPENITEMSPAYEMENTLINES, FO_INVOICE };

    /**
     * Passing null means getBinding applies no action-specific service area, so the check runs
     * against the default service area.
     */
    public FMSAdapter() throws Exception {
        this((ActionData)null);
    }

    /**
     * Connection check only: the binding built here is local and dropped afterwards, and
     * getDataTarget and getDataSource later create fresh bindings of their own.
     */
    public FMSAdapter(ActionData actionData) throws Exception {
        FmsAS400Binding fmsBinding = getBinding(actionData);
        try {
            // login is inside the try, so if it throws, the finally block still calls logout
            // before the exception reaches the caller.
            fmsBinding.login(); // throws Exception, otherwise connection ok

            // check activation and version
            AS400Binding.BindingResult result = fmsBinding.checkActivated();
            // The warning test comes first: a warning result is logged and construction goes on,
            // and isNOTOk is only consulted for results that are not warnings, in which case its
            // first message becomes a RuntimeException.
            if (result.isWarning()) {
                Log.error(result.getFirstMessage());
            } else if (result.isNOTOk()) {
                throw new RuntimeException(result.getFirstMessage());
            }
            // Reached only when activation did not fail; an exception from checkVersion also
            // passes through the finally block.
            fmsBinding.checkVersion();

        } finally {
            // Runs on success and on every failure above.
            fmsBinding.logout();
        }
    }

    /**
     * Builds a new, not yet logged-in binding on each call; nothing here logs in, so whoever
     * receives the binding handles the connection.
     */
    protected FmsAS400Binding getBinding(ActionData actionData) throws Exception {
        FmsAS400Binding fmsBinding = new FmsAS400Binding(EMappingConstants.getInstance());
        fmsBinding.setAS400Name(EMappingDBConfigProperties.getSystem());
        fmsBinding.setUsername(EMappingDBConfigProperties.getUser());
        fmsBinding.setPassword(EMappingDBConfigProperties.getPassword());
        // The default service area comes from applicationProperty and is set first, so that the
        // action's own value can replace it below.
        fmsBinding.setVerzgebied(applicationProperty.getFMSVerzorginsgebied());
        // The override needs a service area that is non-blank after trimming; a whitespace-only
        // value keeps the default. The value is stored untrimmed, so " 12 " overrides as " 12 ".
        if (actionData != null && actionData.getServiceArea().trim().length() > 0) { // service area of the action overrides the default
            fmsBinding.setVerzgebied(actionData.getServiceArea());
        }

        // Administration and booking year start blank on every new binding; this method selects
        // neither.
        fmsBinding.setAdmin("");
        fmsBinding.setBoekjaar("");

        return fmsBinding;
    }

    @Override
    public String getApplicationName() {
        return "FMS";
    }

    /**
     * Chooses a writer in two steps, kind first and extension second. An extension equal to "csv"
     * in any case gives the CSV class, while any other extension, including null
     * (String.equalsIgnoreCase returns false for null), gives the XML variant. Each returned
     * target receives its own binding from getBinding using the same ActionData, so that action's
     * service-area override applies. Kinds that only have a reader, such as periodFMS, fall
     * through to the exception at the end.
     */
    @Override
    public DataTarget getDataTarget(ActionData sendDataWrapper) throws Exception {
        String type = sendDataWrapper.getKind();

        // Example: kind "invoiceFMS" with extension "CSV" yields InvoiceDataTarget, and with "xml"
        // or no extension it yields InvoiceXMLDataTarget.
        if (INVOICE.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new InvoiceDataTarget(getBinding(sendDataWrapper));
            else
                return new InvoiceXMLDataTarget(getBinding(sendDataWrapper));
        } else if (FO_INVOICE.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new FODataTarget(getBinding(sendDataWrapper));
            else
                return new FOXMLDataTarget(getBinding(sendDataWrapper));

        } else if (COST.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new CostDataTarget(getBinding(sendDataWrapper));
            else
                return new CostXMLDataTarget(getBinding(sendDataWrapper));
        } else if (INVOICE_APPROVALS.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new InvoiceApprovalsDataTarget(getBinding(sendDataWrapper));
            else
                return new InvoiceApprovalsXMLDataTarget(getBinding(sendDataWrapper));
        } else if (EXTERNAL_MUTATIONS.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new ExternalMutationDataTarget(getBinding(sendDataWrapper));
            else
                return new ExternalMutationXMLDataTarget(getBinding(sendDataWrapper));
        } else if (LIABILITYNEW.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new LiabilityNewDataTarget(getBinding(sendDataWrapper));
            else
                return new LiabilityNewXMLDataTarget(getBinding(sendDataWrapper));
        } else if (LIABILITYMUTATIONS.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new LiabilityMutationDataTarget(getBinding(sendDataWrapper));
            else
                return new LiabilityMutationXMLDataTarget(getBinding(sendDataWrapper));
        } else if (RELATIONDC.equals(type)) {
            // RELATIONDC builds the single-relation target classes, while RELATIONS just below
            // builds the plural Relations classes.
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new RelationDataTarget(getBinding(sendDataWrapper));
            else
                return new RelationXMLDataTarget(getBinding(sendDataWrapper));
        } else if (RELATIONS.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new RelationsDataTarget(getBinding(sendDataWrapper));
            else
                return new RelationsXMLDataTarget(getBinding(sendDataWrapper));
        } else if (DAYBOOK_IMPORT.equals(type)) {
            // Import kinds map to the same-named writer classes, for example "daybookImportFMS"
            // with "csv" giving DayBookDataTarget.
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new DayBookDataTarget(getBinding(sendDataWrapper));
            else
                return new DayBookXMLDataTarget(getBinding(sendDataWrapper));
        } else if (DIMENSION4_IMPORT.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new Dimension4DataTarget(getBinding(sendDataWrapper));
            else
                return new Dimension4XMLDataTarget(getBinding(sendDataWrapper));
        } else if (DIMENSION5_IMPORT.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new Dimension5DataTarget(getBinding(sendDataWrapper));
            else
                return new Dimension5XMLDataTarget(getBinding(sendDataWrapper));
        } else if (COST_CENTRE_IMPORT.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new CostCentreDataTarget(getBinding(sendDataWrapper));
            else
                return new CostCentreXMLDataTarget(getBinding(sendDataWrapper));
        } else if (COST_UNIT_IMPORT.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new CostUnitDataTarget(getBinding(sendDataWrapper));
            else
                return new CostUnitXMLDataTarget(getBinding(sendDataWrapper));
        } else if (MANDAAT.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new MandaatDataTarget(getBinding(sendDataWrapper));
            else
                return new MandaatXMLDataTarget(getBinding(sendDataWrapper));
        } else if (COMBINATIONS.equals(type)) {
            if ("csv".equalsIgnoreCase(sendDataWrapper.getExtension()))
                return new CombinationDataTarget(getBinding(sendDataWrapper));
            else
                return new CombinationXMLDataTarget(getBinding(sendDataWrapper));

        } else {
            // Reached for a null kind as well, since every equals call above returns false for
            // null.
            throw new RuntimeException("Unknown financial type: " + type);
        }
    }

    /**
     * Chooses a reader by kind alone; unlike getDataTarget, the extension is not consulted.
     * Write-only kinds such as invoiceFMS, costFMS or the Import kinds end in the "Unknown
     * financial type" exception, so the same ActionData is valid for at most one of the two
     * methods, with mandaatFMS as the one kind both accept.
     */
    @Override
    public DataSource getDataSource(ActionData retrieveDataWrapper) throws Exception {
        String type = retrieveDataWrapper.getKind();

        // Most readers receive only the binding; the three relation kinds (creditor, debitor,
        // relation) share RelationDataSource and also pass the kind.
        if (ADMINISTRATION.equals(type))
            return new AdministrationDataSource(getBinding(retrieveDataWrapper));
        else if (PERIOD.equals(type))
            return new PeriodDataSource(getBinding(retrieveDataWrapper));
        else if (VAT.equals(type))
            return new VATDataSource(getBinding(retrieveDataWrapper));
        else if (CREDITOR.equals(type))
            return new RelationDataSource(getBinding(retrieveDataWrapper), type);
        else if (DEBITOR.equals(type))
            return new RelationDataSource(getBinding(retrieveDataWrapper), type);
        else if (RELATION.equals(type))
            return new RelationDataSource(getBinding(retrieveDataWrapper), type);
        else if (ACCOUNT.equals(type))
            return new AccountDataSource(getBinding(retrieveDataWrapper));
        else if (COST_CENTRE.equals(type))
            return new CostCentreDataSource(getBinding(retrieveDataWrapper));
        else if (COST_UNIT.equals(type))
            return new CostUnitDataSource(getBinding(retrieveDataWrapper));
        else if (CURRENCY.equals(type))
            return new CurrencyDataSource(getBinding(retrieveDataWrapper));
        else if (CURRENCYRATE.equals(type))
            return new CurrencyRateDataSource(getBinding(retrieveDataWrapper));
        else if (DAYBOOK.equals(type))
            return new DayBookDataSource(getBinding(retrieveDataWrapper));
        else if (DIMENSION4.equals(type))
            return new Dimension4DataSource(getBinding(retrieveDataWrapper));
        else if (DIMENSION5.equals(type))
            return new Dimension5DataSource(getBinding(retrieveDataWrapper));
        else if (LIABILITY.equals(type))
            return new LiabilityDataSource(getBinding(retrieveDataWrapper));
        else if (ROUTING.equals(type))
            return new RoutingDataSource(getBinding(retrieveDataWrapper));
        else if (MANDAAT.equals(type))
            return new MandaatDataSource(getBinding(retrieveDataWrapper));
        else if (BOOKINGREAL.equals(type))
            return new BookingRealDataSource(getBinding(retrieveDataWrapper));
        else if (BOOKINGLIABILITY.equals(type))
            return new BookingLiabilityDataSource(getBinding(retrieveDataWrapper));
        else if (OPENITEMSINVOICE.equals(type))
            return new OpenItemsInvoiceDataSource(getBinding(retrieveDataWrapper));
        else if (OPENITEMSINVOICELINES.equals(type))
            return new OpenItemsInvoiceLinesDataSource(getBinding(retrieveDataWrapper));
        else if (OPENITEMSPAYEMENTLINES.equals(type))
            return new OpenItemsPayementLinesDataSource(getBinding(retrieveDataWrapper));
        else
            throw new RuntimeException("Unknown financial type: " + type);
    }

    /**
     * Filters the administrations returned by the binding's getAdmins and returns that same list
     * object with the omitted entries removed. Every element is cast to FMSCompany, so a list
     * holding any other type fails with ClassCastException.
     */
    protected ArrayList getFMSCompanies(FmsAS400Binding fmsBinding, FilterInterface filter) throws Exception {
        ArrayList fmsCompanies = fmsBinding.getAdmins();
        for (int i = 0; i < fmsCompanies.size(); i++) {
            FMSCompany fmsCompany = (FMSCompany)fmsCompanies.get(i);
            // The filter is asked per company under the key "Administratie" with the company id;
            // true means the company is left out.
            if (filter.ommit("Administratie", fmsCompany.getId())) {
                // Decrementing after removal makes the loop test the element that slid into slot
                // i. Example: for [A, B, C] with B omitted, i=1 removes B, i becomes 0 and then 1
                // again, so C is still checked.
                fmsCompanies.remove(i--);
            }
        }
        return fmsCompanies;
    }

    /**
     * Codes in acceptReturnCodes count as a successful read and return true before any other
     * check. This only applies when succesfullExecuted is true, so a failed invocation is still
     * reported. All other codes fall through to the five-argument overload.
     */
    protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes,
            String[] acceptReturnCodes, Object api, AS400Enhanced as400) throws Exception {
        for (int i = 0; i < acceptReturnCodes.length; i++) {
            // Matching is exact equals with no trimming, so a padded code does not count as
            // accepted. When succesfullExecuted is false the test never holds, and the loop ends
            // without returning.
            if (succesfullExecuted && returnCode.equals(acceptReturnCodes[i])) {
                returnCode = "";
                return true;
            }

        }
        // Any code not accepted, including a blank one, is classified by the five-argument
        // version.
        return succesfullyReadNext(succesfullExecuted, returnCode, endOfFileReturnCodes, api, as400);

    }

    /**
     * Decides whether a read loop should continue (true) or has reached the end (false), and
     * otherwise throws. Checks run in a fixed order: failed invocation, blank code, end-of-file
     * codes, then errors. api is only used for its class name in messages, and as400 only for
     * looking up message text.
     */
    protected boolean succesfullyReadNext(boolean succesfullExecuted, String returnCode, String[] endOfFileReturnCodes,
            Object api, AS400Enhanced as400) throws Exception {
        if (!succesfullExecuted) {
            // A false invocation result is raised as UserErrorMessage whatever returnCode holds.
            throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() + " returned false.");
        }

        // A code that is empty after trimming means a record was read, so true is returned before
        // any end-of-file code is compared.
        if (returnCode.trim().length() == 0) {
            return true;
        }

        // End-of-file codes are compared with the untrimmed code, so their padding must match
        // exactly; a match ends the loop by returning false, not by throwing.
        for (int i = 0; i < endOfFileReturnCodes.length; i++) {
            if (returnCode.equals(endOfFileReturnCodes[i])) {
                return false;
            }
        }

        // codes starting with Y2 are reported as they are (example: Y218424); others are looked up
        if (!returnCode.startsWith("Y2"))
            throw new RuntimeException("There has been an error occured; invocation of program " + api.getClass().getName() +
                " returned message: " + new FMSAdapterTools(as400).getMessage(returnCode));

        // Y2 codes become a UserErrorMessage with the raw code, while every other unmatched code
        // becomes a RuntimeException whose text FMSAdapterTools fetches through the as400
        // connection.
        throw new UserErrorMessage("There has been an error occured; invocation of program " + api.getClass().getName() +
            " returned error code: " + returnCode + ".");
    }

}
