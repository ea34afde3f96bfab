/*
 * Wraps InvoiceApprovalsDataTarget so field values are passed on while active is set, which it is
 * from construction, and a record is written only at the "invoices" level. init(ActionData) and
 * close delegate to the parent unchanged.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class InvoiceApprovalsXMLDataTarget extends InvoiceApprovalsDataTarget
{

  public InvoiceApprovalsXMLDataTarget(FisAS400Binding binding) throws Exception
  {
    super(binding);
  }
  
  @Override
  public void init(ActionData wrapper) throws Exception
  {
    super.init(wrapper);
  }
  
  boolean active = true;

  @Override
  public void init(String level) throws Exception
  {
    // No setup is done when a level starts, whatever the level is.
    if ("invoices".equals(level))
    {
    }
  }

  @Override
  public void setValue(String finfield, String value) throws Exception
  {
    if (active)
    {
      super.setValue(finfield, value);
    }
  }

  @Override
  public void write(String level) throws Exception
  {
    // Writes at any other level, or with a null level, are ignored, so values set under nested
    // levels accumulate until the "invoices" write sends and clears them.
    if (active && "invoices".equals(level))
    {
      super.write(level);
    }
  }

  @Override
  public void close() throws Exception
  {
    super.close();
  }
}
