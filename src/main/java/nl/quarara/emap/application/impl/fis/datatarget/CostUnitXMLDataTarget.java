package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.db.ActionData;

/**
 * Datatarget for the FisAS400Binding that allows the access of the fagskdr functionality via XML on behalf of EMAP 
 * @see {@link Datatarget}
 * @see {@link FisAS400Binding}
 */
public class CostUnitXMLDataTarget extends CostUnitDataTarget {
	/**
	 * Never changed here, so values and writes always pass through unless a subclass or caller
	 * sets it to false.
	 */
	boolean active = true;
	
	/**
	 * Constructor for the cost unit Data Target
	 * @param binding for access to the AS400
	 * @throws Exception in case of problems reading a value
	 */
	public CostUnitXMLDataTarget(FisAS400Binding binding) throws Exception {
		super(binding);
	}
	
	@Override
	public void init(ActionData wrapper) throws Exception {
		super.init(wrapper);
		
	}
	
	@Override
	public void init(String level) throws Exception {
		// The "invoices" level needs no per-level setup; every other level is ignored too.
		if ("invoices".equals(level))  {
			// Nothing to initialise for this level
		}
	}
	
	@Override
	public void setValue(String finfield, String value) throws Exception {
		if (active)
			super.setValue(finfield, value);
	}
	
	@Override	
	public void write(String level) throws Exception{
		// Only the "invoices" level triggers the two AS400 calls; writes for other levels do
		// nothing and leave the collected values in place.
		if (this.active && "invoices".equals(level)) {
			super.write(level);
		}
	}
	
	@Override
	public void close() throws Exception {
		super.close();
	}

}
