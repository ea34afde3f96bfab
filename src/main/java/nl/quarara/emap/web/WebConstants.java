/*
 * String constants, one per kind of data exchanged, grouped by the suffix in capitals at the end
 * of each value: FIS, FMS, CMSPRS or EMIS. Most values are a lowercase-first camel-case stem
 * followed by that suffix, and the constant name is the stem in capitals plus an underscore and
 * the suffix. Kind strings handed to WebBO.checkActionId are compared with String.equals. Any of
 * these values therefore only matches an action kind with exactly the same letters and case.
 * Changing a value changes which kind it matches.
 */
package nl.quarara.emap.web;

public class WebConstants {
	public static final String COSTUNIT_FIS = "costUnitFIS";
	public static final String ADMINISTRATION_FIS = "administrationFIS";
	public static final String ADMINISTRATION_FMS = "administrationFMS";
	public static final String PERIOD_FIS = "periodFIS";
	public static final String PERIOD_FMS = "periodFMS";
	/**
	 * Both VAT values start with capitals ("VATFIS", "VATFMS"), so the lowercase-first pattern
	 * cannot be used to derive them.
	 */
	public static final String VAT_FIS = "VATFIS";
	public static final String VAT_FMS = "VATFMS";
	public static final String DEBITOR_FMS = "debitorFMS";
	public static final String CREDITOR_FMS = "creditorFMS";
	public static final String DAYBOOK_FIS = "daybookFIS";
	public static final String DAYBOOK_FMS = "daybookFMS";
	public static final String MAINACCOUNT_FIS = "mainaccountFIS";
	public static final String MAINACCOUNT_FMS = "mainaccountFMS";
	public static final String COSTCENTRE_FIS = "costCentreFIS";
	public static final String COSTCENTRE_FMS = "costCentreFMS";
	public static final String COSTUNIT_FMS = "costUnitFMS";
	public static final String CURRENCY_FIS = "currencyFIS";
	public static final String CURRENCY_FMS = "currencyFMS";
	public static final String CURRENCYRATE_FMS = "currencyRateFMS";
	public static final String ACTIVITY_FMS = "activityFMS";
	public static final String PERFORMANCE_FMS = "performanceFMS";
	public static final String INVOICE_FMS = "invoiceFMS";
	public static final String COST_FMS = "costFMS";
	public static final String RELATION_FMS = "relationFMS";
	/**
	 * RELATION_FMS and RELATIONS_FMS differ by one letter and are separate keys.
	 */
	public static final String RELATIONS_FMS = "relationsFMS";
	public static final String RELATIONDC_FMS = "relationDCFMS";
	public static final String STATISTICS1_FIS = "statistics1FIS";
	public static final String STATISTICS2_FIS = "statistics2FIS";
	public static final String STATISTICS3_FIS = "statistics3FIS";
	public static final String GENERALLEDGER_FIS = "generalLedgerFIS";
	 /** {@value}. */		
	public static final String EXTERNAL_MUTATIONS_FMS = "external_mutationsFMS";
	 /** {@value}. */		
	public static final String INVOICE_FIS = "invoiceFIS";
	 /** {@value}. */		
	public static final String INVOICE_DETAILS_FIS = "invoice_detailsFIS";
	 /** {@value}. */		
	public static final String INVOICE_DETAILSDEBIT_FIS = "invoice_detailsDebitFIS";
	 /** {@value}. */		
	public static final String INVOICE_DETAILSCREDIT_FIS = "invoice_detailsCreditFIS";
	 /** {@value}. */		
	public static final String LIABILITY_FMS = "liabilityFMS";
	public static final String LIABILITYMUTATION_FMS = "liabilityMutationFMS";
	 /** {@value}. */		
	public static final String LIABILITYNEW_FMS = "liabilityNewFMS";
	 /** {@value}. */		
	public static final String ROUTING_FMS = "routingFMS";
	 /** {@value}. */		
    public static final String MAINPROJECT_CMSPRS = "mainprojectCMSPRS";
    /**
     * In the CMSPRS group the PRSB and PRSI values keep those letters before the suffix, as in
     * "interfacePRSBCMSPRS".
     */
    public static final String SUBPROJECT_CMSPRS = "subprojectCMSPRS";
    public static final String WORKTYPE_CMSPRS = "worktypeCMSPRS";
    public static final String EMPLOYEE_CMSPRS = "employeeCMSPRS";
    public static final String INTERFACE_CMSPRS = "interfaceCMSPRS";
    public static final String INTERFACEPRSB_CMSPRS = "interfacePRSBCMSPRS";
    public static final String INTERFACEPRSI_CMSPRS = "interfacePRSICMSPRS";
    public static final String INVOICE_APPROVALS_FIS = "invoice_approvalsFIS";
    public static final String INVOICE_APPROVALS_FMS = "invoice_approvalsFMS";
	public static final String CREDIT_FIS =  "creditFIS";
	public static final String DEBIT_FIS =  "debitFIS";
	public static final String CREDITDEBIT_FIS = "creditDebitFIS";
	/**
	 * The EMIS values differ in form: "reporting_illEMIS" keeps an underscore, and
	 * "JournalpostenEMIS" starts with a capital letter.
	 */
	public static final String REPORTING_ILL_EMIS = "reporting_illEMIS";
	public static final String JOURNALPOSTEN_EMIS = "JournalpostenEMIS";
	public static final String POSTINGPROPOSALGENERAL_FIS = "postingproposalGeneralFIS";
	public static final String POSTINGPROPOSALDETAIL_FIS = "postingproposalDetailFIS";
	public static final String POSTINGPROPOSAL_FIS = "postingproposalFIS";
	public static final String USERIDENTIFICATION_FIS = "useridentificationFIS";
	/**
	 * The open-items keys come as one FIS value and three FMS values for invoices, invoice lines
	 * and payment lines.
	 */
	public static final String OPENITEMS_FIS    = "openItemsFIS";
	public static final String OPENITEMSINVOICE_FMS = "openItemsInvoiceFMS";
	public static final String OPENITEMSINVOICELINES_FMS = "openItemsInvoiceLinesFMS";
	public static final String OPENITEMSPAYEMENTLINES_FMS = "openItemsPayementLinesFMS";
	public static final String INVOICEFAK_FIS    = "invoiceFAKFIS";
	public static final String INVOICEFAK_FMS    = "invoiceFAKFMS";
	public static final String DAYBOOKIMPORT_FMS = "daybookImportFMS";
	public static final String PERFORMANCEIMPORT_FMS = "performanceImportFMS";
	public static final String COSTCENTREIMPORT_FMS = "costCentreImportFMS";
	public static final String COSTUNITIMPORT_FMS = "costUnitImportFMS";
	public static final String ACTIVITYIMPORT_FMS = "activityImportFMS";
	public static final String MANDAAT_FMS = "mandaatFMS";
	public static final String MANDAAT_FIS = "mandaatFIS";
	public static final String BOOKING_FIS = "bookingFIS";
	public static final String BOOKINGBUDGET_FIS = "bookingBudgetFIS";
	/**
	 * The FIS and FMS booking-liability values are not spelled alike ("bookingLiabiltyFIS",
	 * "bookingLiabilityFMS"). Neither can be built from the other by swapping the suffix.
	 */
	public static final String BOOKINGLIABILTY_FIS = "bookingLiabiltyFIS";
	public static final String BOOKING_FMS = "bookingFMS";
	public static final String BOOKINGLIABILITY_FMS = "bookingLiabilityFMS";
	public static final String CRITERIONCODE_FIS = "criterionCodeFIS";
}
