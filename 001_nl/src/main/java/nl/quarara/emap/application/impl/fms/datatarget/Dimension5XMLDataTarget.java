package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

/**
 * Forwards performance data to FMS only for the "invoices" level.
 */
public class Dimension5XMLDataTarget extends Dimension5DataTarget {

	public Dimension5XMLDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		super(fmsBinding);
	}

	boolean active = true;

	@Override
	public void init(ActionData context) throws Exception {
		super.init(context);
	}

	@Override
	public void init(String level) throws Exception {
        "invoices".equals(level);
	}

	@Override
	public void setValue(String finField, String value) throws Exception {
		if (active)
			super.setValue(finField, value);
	}

	@Override
	public void write(String level) throws Exception {
		// Other levels skip the FMS call and leave the collected values in place.
		if (active && "invoices".equals(level))
			super.write(level);
	}

	@Override
	public void close() throws Exception {
		super.close();
	}

}
