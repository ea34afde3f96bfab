package nl.quarara.emap.application;

/**
 * Decides which rows are skipped while reading, either per single field value or for a whole row.
 */
public interface FilterInterface{
	
	/**
	 * Returns true if row has to be omitted during read
	 * 
	 * @param finfield field name
	 * @param value field value
	 */
	public boolean ommit(String finfield, Object value) throws Exception;

	/**
	 * Returns true if row has to be omitted during read
	 * 
	 * @param rbuffer the reader holding the row values
	 */
	public boolean ommit(Reader rbuffer) throws Exception;
	
	/**
	 * Return true if there is at least one filter for this finfield.
	 */
	public boolean hasFilterFor(String finfield);

	
}
