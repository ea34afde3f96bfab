/*
 * Wraps CostCentreDataTarget so that values are stored only while active is true, which it starts
 * as, and records reach FIS only for the type "invoices"; init(String) does nothing.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

public class CostCentreXMLDataTarget  extends CostCentreDataTarget {
	boolean active = true;

	public CostCentreXMLDataTarget(FisAS400Binding fisBinding) throws Exception {
		super(fisBinding);
	}

	@Override
	public void init(ActionData wrapper) throws Exception {
		super.init(wrapper);
	}

	@Override
	public void init(String type) throws Exception {
	}

	@Override
	public void setValue(String key, String value) throws Exception {
		if (active) {
			super.setValue(key, value);
		}
	}

	@Override
	public void write(String type) throws Exception {
		// For any other type nothing is sent and the collected values are kept.
		if (active) {
			if ("invoices".equals(type)) {
				super.write(type);
			}
		}
	}

	@Override
	public void close() throws Exception {
		super.close();
	}
}
