/*
 * Fills a combo box with data-kind choices, one group per back-office system, and adds each group
 * only when its application property is set to true. Every option uses the same string as value
 * and label. Groups are added in a fixed order (FMS, FIS, CMSPRS, EMIS), so the list follows that
 * order and the order of lines within each block. When no property is true the box has no options.
 * The properties are read once, in the constructor, so each box reflects the values present when
 * it was built.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;

public class GegevensSoortComboBox extends ComboBox {
  private static final long serialVersionUID = 1L;

  public GegevensSoortComboBox() throws Exception {
    
    // Fetched once and queried for all four flags below.
    ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
    
    // The comparison is exact and case-sensitive, with "true" as the receiver, so a missing
    // property (null) or a value such as "TRUE" or "yes" leaves the group out.
    if ("true".equals(applicationProperty.getProperty("FMSActive"))) {
      addOption(new Option("administrationFMS", "administrationFMS"));
      addOption(new Option("VATFMS", "VATFMS"));
      addOption(new Option("creditorFMS", "creditorFMS"));
      addOption(new Option("periodFMS", "periodFMS"));
      addOption(new Option("daybookFMS", "daybookFMS"));
      addOption(new Option("mainaccountFMS", "mainaccountFMS"));
      addOption(new Option("costCentreFMS", "costCentreFMS"));
      addOption(new Option("costUnitFMS", "costUnitFMS"));
      addOption(new Option("currencyFMS", "currencyFMS"));
      addOption(new Option("activityFMS", "activityFMS"));
      addOption(new Option("performanceFMS", "performanceFMS"));
      addOption(new Option("invoiceFMS", "invoiceFMS"));
      addOption(new Option("costFMS", "costFMS"));
      addOption(new Option("relationFMS", "relationFMS"));
      addOption(new Option("external_mutationsFMS", "external_mutationsFMS"));
      addOption(new Option("liabilityMutationFMS", "liabilityMutationFMS"));
      addOption(new Option("liabilityNewFMS", "liabilityNewFMS"));
      addOption(new Option("routingFMS", "routingFMS"));
      addOption(new Option("invoice_approvalsFMS", "invoice_approvalsFMS"));
      addOption(new Option("relationsFMS", "relationsFMS"));
      addOption(new Option("relationDCFMS", "relationDCFMS"));
      addOption(new Option("liabilityFMS", "liabilityFMS"));
      addOption(new Option("bookingFMS", "bookingFMS"));
      addOption(new Option("bookingLiabilityFMS", "bookingLiabilityFMS"));
      addOption(new Option("mandaatFMS", "mandaatFMS"));
      addOption(new Option("openItemsInvoiceFMS", "openItemsInvoiceFMS"));
      addOption(new Option("openItemsInvoiceLinesFMS", "openItemsInvoiceLinesFMS"));
      addOption(new Option("openItemsPayementLinesFMS", "openItemsPayementLinesFMS"));
    }

    // The FIS group follows the FMS group, so with both flags on, the FMS options come first.
    if ("true".equals(applicationProperty.getProperty("FISActive"))) {
      addOption(new Option("administrationFIS", "administrationFIS"));
      addOption(new Option("periodFIS", "periodFIS"));
      addOption(new Option("VATFIS", "VATFIS"));
      addOption(new Option("daybookFIS", "daybookFIS"));
      addOption(new Option("mainaccountFIS", "mainaccountFIS"));
      addOption(new Option("costCentreFIS", "costCentreFIS"));
      addOption(new Option("costUnitFIS", "costUnitFIS"));
      addOption(new Option("currencyFIS", "currencyFIS"));
      addOption(new Option("statistics1FIS", "statistics1FIS"));
      addOption(new Option("statistics2FIS", "statistics2FIS"));
      addOption(new Option("statistics3FIS", "statistics3FIS"));
      addOption(new Option("generalLedgerFIS", "generalLedgerFIS"));
      addOption(new Option("invoiceFIS", "invoiceFIS"));
      addOption(new Option("costlinesFIS", "costlinesFIS"));
      addOption(new Option("invoice_approvalsFIS", "invoice_approvalsFIS"));
      addOption(new Option("creditFIS", "creditFIS"));
      addOption(new Option("debitFIS", "debitFIS"));
      addOption(new Option("postingproposalGeneralFIS", "postingproposalGeneralFIS"));
      addOption(new Option("postingproposalDetailFIS", "postingproposalDetailFIS"));
      addOption(new Option("postingproposalFIS", "postingproposalFIS"));
      addOption(new Option("useridentificationFIS", "useridentificationFIS"));
      addOption(new Option("contactsFIS", "contactsFIS"));
      // These two kinds are the ones ActionSelectionPanel recognises in order to offer the
      // invoice_selectionsDCFIS columns instead of a per-kind column list.
      addOption(new Option("invoice_detailsDebitFIS", "invoice_detailsDebitFIS"));
      addOption(new Option("invoice_detailsCreditFIS", "invoice_detailsCreditFIS"));
      addOption(new Option("mandaatFIS", "mandaatFIS"));
      addOption(new Option("bookingFIS", "bookingFIS"));
      addOption(new Option("bookingBudgetFIS", "bookingBudgetFIS"));
      addOption(new Option("bookingLiabiltyFIS", "bookingLiabiltyFIS"));
      addOption(new Option("creditDebitFIS", "creditDebitFIS"));
    }
  
    // Same exact check as above; the seven project options only appear when CMSPRSActive is
    // "true".
    if ("true".equals(applicationProperty.getProperty("CMSPRSActive"))) {
      addOption(new Option("mainprojectCMSPRS", "mainprojectCMSPRS"));
      addOption(new Option("subprojectCMSPRS", "subprojectCMSPRS"));
      addOption(new Option("worktypeCMSPRS", "worktypeCMSPRS"));
      addOption(new Option("employeeCMSPRS", "employeeCMSPRS"));
      addOption(new Option("interfaceCMSPRS", "interfaceCMSPRS"));
      addOption(new Option("interfacePRSBCMSPRS", "interfacePRSBCMSPRS"));
      addOption(new Option("interfacePRSICMSPRS", "interfacePRSICMSPRS"));
    }
    
    // Two EMIS options, gated the same way; this is the last group, so these end the list whenever
    // present.
    if ("true".equals(applicationProperty.getProperty("EMISActive"))) {
      addOption(new Option("reporting_illEMIS", "reporting_illEMIS"));
      addOption(new Option("JournalpostenEMIS", "JournalpostenEMIS"));
    }
  }
}
