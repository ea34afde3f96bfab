/*
 * Limits the exchange-rate target in two ways: values are forwarded only while active is set, and
 * a write reaches the parent only for the "invoices" level. The parent then sends one rate record
 * and clears its values. init and close pass straight through, and the level init does nothing.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class ExchangeRateXMLDataTarget extends ExchangeRateDataTarget {

	  boolean active = true;

	  public ExchangeRateXMLDataTarget(FisAS400Binding binding) throws Exception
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
	    // Only the "invoices" level triggers a write.
	    if( active && "invoices".equals(level))
	      super.write(level);
	  }

	  @Override
	  public void close() throws Exception
	  {
	    super.close();
	  }

	}
