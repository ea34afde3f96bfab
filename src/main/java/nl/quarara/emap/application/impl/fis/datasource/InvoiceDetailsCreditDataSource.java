package nl.quarara.emap.application.impl.fis.datasource;

import nl.quarara.emap.FisAS400Binding;

/**
 * The open items of the creditors (DCAPSS rows with SSKDCD = 2), read as the debtor variant reads those of the
 * debtors.
 */
public class InvoiceDetailsCreditDataSource extends OldInvoiceDetailsDebitDataSource {

    /**
     * This runs after super returns, so it replaces the default "1" before init or hasNext reads
     * codeDebitCredit.
     */
    public InvoiceDetailsCreditDataSource(FisAS400Binding binding) throws Exception {
        super(binding);
        codeDebitCredit = "2";
    }
}
