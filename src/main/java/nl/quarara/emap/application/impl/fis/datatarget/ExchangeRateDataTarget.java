/*
 * Sends exchange-rate records to the host through the Faf930cli adapter. init logs in through the
 * binding and stores the connection, which write needs, so init must run first. Each write fills a
 * fresh adapter from the collected values, runs it and then clears the values. close logs out and
 * drops the binding.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.Faf930cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class ExchangeRateDataTarget extends AbstractDataTarget
{
	ActionData wrapper;
	FisAS400Binding fisBinding;
	AS400Enhanced as400;
	Faf930cliAdapter Faf930cliAdapter;

	public ExchangeRateDataTarget(FisAS400Binding binding) throws Exception
	{
		fisBinding = binding;
	}

	@Override
	public void init(ActionData wrapper) throws Exception
	{
		Log.debug("init");
		this.wrapper = wrapper;

		as400 = fisBinding.login();
	}

	@Override
	public void write(String level) throws Exception
	{
		Log.debug("write");

		createExchangeRate();

		// The values are cleared only after createExchangeRate returns, so after an exception they
		// remain.
		values.clear();
	}

	private void createExchangeRate() throws Exception
	{
		Faf930cliAdapter faf930cliAdapter = new Faf930cliAdapter(as400);
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions("exchangeRateFIS", "FIS2000".toLowerCase());
		for ( int i = 0; i < columnDefinitions.length; i++)
		{
			if( columnDefinitions[i].getImport().equals("B") || columnDefinitions[i].getImport().equals("I") )
			{
				MethodInvoker.invokeSetter(faf930cliAdapter, replace( columnDefinitions[i].getFieldname() ), getValue( columnDefinitions[i] ));
			}
		}

		// These are set after the loop, so they override any mapped value for the same fields.
		faf930cliAdapter.setEKRSRT("EK");
		faf930cliAdapter.setEKSTA("");

		// A failed call reports its first message. A call that succeeds but returns non-blank text
		// also fails.
		if( !faf930cliAdapter.execute() )
			throw new RuntimeException(faf930cliAdapter.getFirstMessage());

		else if( faf930cliAdapter.getRTTEXT().trim().length() > 0 )
			throw new RuntimeException("faf930cliAdapter: " + faf930cliAdapter.getRTTEXT());
	}

	public String replace(String fieldName) throws Exception
	{
		fieldName = fieldName.replaceFirst("I", "E");

		if( fieldName.trim().equals("EKDAGB") )
			fieldName = "EKTAB";

		return fieldName;
	}

	@Override
	public void close() throws Exception
	{
		Log.debug("close");

		fisBinding.logout();
		fisBinding = null;
	}
}
