/*
 * Filters the FAKFIS invoice target for XML output: only the "invoices" level is initialised and
 * written, the "FAK" level goes to writeFAK, and values and writes pass on only while active is
 * set.
 */
package nl.quarara.emap.application.impl.fakfis.datatarget;

import nl.quarara.emap.FakFisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class InvoiceXMLDataTarget extends InvoiceDataTarget
{
	boolean active = true;
	
	public InvoiceXMLDataTarget(FakFisAS400Binding binding)throws Exception
    {
        super(binding);
    }

	@Override
	public void init(ActionData wrapper) throws Exception
	{
		super.init(wrapper);
	}

	@Override
	public void init(String level) throws Exception
	{
		// Levels other than "invoices" are dropped here, so the parent never sees their
		// initialisation.
		if( "invoices".equals(level) )
			super.init(level);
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
		if( active && "invoices".equals(level) )
			super.write(level);
		if( active && "FAK".equals(level) )
			super.writeFAK(level);
	}

	@Override
	public void close() throws Exception
	{
		super.close();
	}

}
