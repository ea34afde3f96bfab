/*
 * Wraps the FO data target as a filter: field values reach the parent only while the active flag
 * is set, and a record is written only for the insert block named "invoices", so writes for any
 * other block are dropped. Initialisation with the action data and closing go straight to the
 * parent.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class FOXMLDataTarget extends FODataTarget
{
	boolean active = true;

	public FOXMLDataTarget(FmsAS400Binding fmsBinding) throws Exception {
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
