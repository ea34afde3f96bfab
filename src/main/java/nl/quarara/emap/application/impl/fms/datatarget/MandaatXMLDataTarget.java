/*
 * Variant of the mandate target that forwards field values and writes only at the "invoices"
 * level.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class MandaatXMLDataTarget extends MandaatDataTarget 
{
	boolean active=true;

	public MandaatXMLDataTarget(FmsAS400Binding binding) throws Exception 
    {
		super(binding);
	}

    public void init(ActionData wrapper) throws Exception
    {
        super.init(wrapper);
    }

    public void init(String level) throws Exception
    {
		if ("invoices".equals(level))
		{
		
		}
    }

    public void setValue(String finfield,String value) throws Exception 
    {
		if (active)
        {
            super.setValue(finfield,value);
        }
    }

    /**
     * Other levels are ignored, and first flips only after a real write, so the number chain
     * starts at the first "invoices" record.
     */
    public void write(String level) throws Exception
    {
		if (active)
        {
            if ("invoices".equals(level))
            {
                super.write(level);
            }
        }
    }

    public void close() throws Exception
    {
        super.close();
    }
	
}
