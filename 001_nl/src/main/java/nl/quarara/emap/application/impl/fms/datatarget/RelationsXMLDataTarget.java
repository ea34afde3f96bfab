/*
 * Narrows the relations target: values are accepted and records written only while active is true,
 * and write forwards only for the location "invoices", ignoring any other location.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class RelationsXMLDataTarget extends RelationsDataTarget
{
	public RelationsXMLDataTarget(FmsAS400Binding as400Binding) throws Exception
	{
		super(as400Binding);
	}
	boolean active = true;
	public void init(ActionData wrapper) throws Exception
	{
		super.init(wrapper);
	}
	public void init(String location) throws Exception
	{
		"invoices".equals(location);
	}

	public void setValue(String finfield, String value) throws Exception
	{
		if (active)
		super.setValue(finfield, value);
	}

	public void write(String location) throws Exception
	{
		if (active && "invoices".equals(location))
			super.write(location);
	}

	public void close() throws Exception
	{
		super.close();
	}
}
