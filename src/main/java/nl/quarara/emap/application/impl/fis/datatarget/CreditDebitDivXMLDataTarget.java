/*
 * Forwards values to the credit/debit parent target only while active is set, and passes a write
 * on only for the "invoices" level. init with action data and close go straight to the parent, and
 * the level-specific init does nothing.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class CreditDebitDivXMLDataTarget extends CreditDebitDivDataTarget
{

	boolean active = true;

	public CreditDebitDivXMLDataTarget(FisAS400Binding binding, String CodeDebCredDiv) throws Exception
	{
		super(binding, CodeDebCredDiv);
	}

	@Override
	public void init(ActionData wrapper) throws Exception
	{
		super.init(wrapper);
	}

	@Override
	public void init(String level) throws Exception
	{
		if( "invoices".equals(level))
		{ }
	}

	@Override
	public void setValue(String finfield, String value) throws Exception
	{
		if( active )
			super.setValue(finfield, value);
	}

	@Override
	public void write(String level) throws Exception
	{
		// Calls for any other level are ignored and never reach the parent.
		if( active && "invoices".equals(level))
			super.write(level);
	}

	@Override
	public void close() throws Exception
	{
		super.close();
	}

}
