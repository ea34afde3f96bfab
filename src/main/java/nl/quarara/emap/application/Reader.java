package nl.quarara.emap.application;

/**
 * Gives access to the current row's field values by field name.
 */
public interface Reader {
	
	/**
	 * Get value by field name.
	 */
	public Object getValue(String finfield) throws Exception;	
}
