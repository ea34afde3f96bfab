/*
 * Restricts the invoice target to the "invoices" level: only writes with that exact level reach
 * the parent, and any other level, including null, is ignored. Values are handed on only while
 * active is true.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class InvoiceXMLDataTarget extends InvoiceDataTarget {

	public InvoiceXMLDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		super(fmsBinding);
	}

	/**
	 * Initialised to true and read by setValue and write before they delegate.
	 */
	boolean active = true;

	@Override
	public void init(ActionData context) throws Exception {
		super.init(context);
	}

	@Override
	public void init(String level) throws Exception {
        "invoices".equals(level);
	}

	@Override
	public void setValue(String finField, String value) throws Exception {
		if (active)
			super.setValue(finField, value);
	}

	@Override
	public void write(String level) throws Exception {
		if (active && "invoices".equals(level))
			super.write(level);
	}

	@Override
	public void close() throws Exception {
		super.close();
	}

}
