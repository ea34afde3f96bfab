package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Primary key van een SelectionData-record.
 */
public class SelectionDataPK implements Serializable{
	/**
	 * Both key parts default to 0 until they are set.
	 */
	private long actionId;
	private long sequence;

	/**
	* Zet actionId.
	* <p>ID van de Action</p>
	*/
	public void setActionId(long _actionId)                                     { actionId = _actionId;}

	/**
	* Zet sequence.
	* <p>Volgnummer van object</p>
	*/
	public void setSequence(long _sequence)                                    { sequence = _sequence;}

	/**
	* Verkrijgt actionId.
	* <p>ID van de Action</p>
	*/
	public long getActionId()                                      { return actionId;}

	/**
	* Verkrijgt sequence.
	* <p>Volgnummer van object</p>
	*/
	public long getSequence()                                     { return sequence;}

}
