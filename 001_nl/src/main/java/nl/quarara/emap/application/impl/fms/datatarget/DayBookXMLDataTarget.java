/*
 * Restricts the day-book target to the "invoices" level: write goes on to the parent only for that
 * exact level, while any other level, including null, is quietly dropped. setValue and write
 * forward only while active is true.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class DayBookXMLDataTarget extends DayBookDataTarget {

	public DayBookXMLDataTarget(FmsAS400Binding fmsBinding) throws Exception {
		super(fmsBinding);
	}

	/**
	 * Starts true; setValue and write both check it before calling the parent.
	 */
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
		if (active && "invoices".equals(level))
			super.write(level);
	}

	@Override
	public void close() throws Exception {
		super.close();
	}

}
