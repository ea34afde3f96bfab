/*
 * Narrows the cost unit target so that only the "invoices" level sends a record; writes at any
 * other level are skipped and the per-level init does nothing. Because values are cleared only
 * inside the parent's write, values set at other levels carry forward into the next invoices
 * write.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class CostUnitXMLDataTarget extends CostUnitDataTarget {
	/**
	 * While false, both setValue and write do nothing.
	 */
	boolean active = true;

	public CostUnitXMLDataTarget(FisAS400Binding fisBinding) throws Exception {
		super(fisBinding);
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		super.init(wrapper);
	}

	@Override
	public void init(String level) throws Exception {
	}

	@Override
	public void setValue(String finfield, String value) throws Exception {
		if (active) {
			super.setValue(finfield, value);
		}
	}

	@Override
	public void write(String level) throws Exception {
		if (active && "invoices".equals(level)){
			super.write(level);
		}
	}

	@Override
	public void close() throws Exception {
		super.close();
	}
}
