/*
 * Filters the invoice approvals target: values are passed on only while active is set, and an
 * approval is written only for the insert block named "invoices", so records from other blocks
 * never reach the approval call. init with the action data and close delegate unchanged to the
 * parent.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class InvoiceApprovalsXMLDataTarget extends InvoiceApprovalsDataTarget
{
	boolean active = true;

	public InvoiceApprovalsXMLDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		super(fmsBinding);
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		super.init(wrapper);
	}
	
	@Override
	public void init(String insertBlock) throws Exception {
		if("invoices".equals(insertBlock)) {
		}

	}

	@Override
	public void setValue(String fieldName, String fieldValue) throws Exception {
		if(active) {
			super.setValue(fieldName, fieldValue);
		}
	}
	
	@Override
	public void write(String insertBlock) throws Exception {
		if(active && "invoices".equals(insertBlock)) {
			super.write(insertBlock);
		}
	}

	@Override
	public void close() throws Exception {
		super.close();
	}
}
