/*
 * Wraps MandaatDataTarget so field values are passed on while active is set, which it is from
 * construction, and a mandate is written only at the "invoices" level. init(ActionData) and close
 * delegate to the parent unchanged.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class MandaatXMLDataTarget extends MandaatDataTarget
{

  public MandaatXMLDataTarget(FisAS400Binding binding) throws Exception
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
    // Any other level, or a null level, is ignored, so values gathered under nested levels are
    // sent and cleared together at the "invoices" write.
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
