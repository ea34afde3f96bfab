package nl.quarara.emap.application;

import nl.quarara.emap.db.ActionData;

/**
 * Lifecycle: init(ActionData) once, then per record init(level), setValue calls and write(level),
 * and close at the end.
 */
public interface DataTarget {
	
	void init(ActionData actionData) throws Exception;
	
	void init(String level) throws Exception;
	
	
	public void setValue(String finField,String value) throws Exception;

	public void write(String level) throws Exception;

	/**
	 *  for example, close connection
	 */
	public void close() throws Exception;
	
	/**
	 * returns the interface Jobid
	 */
	public String getJobId() throws Exception;

	/**
	 * returns the interface job log
	 * @return byte array representation of the string
	 */
	public byte[] getJoblog() throws Exception;
	
	
}
