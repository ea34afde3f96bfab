package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Primary key van een Mapping-record.
 */
public class MappingPK implements Serializable{
	/**
	 * These are the key attributes that MappingManager.create takes. All of them default to 0
	 * until they are set.
	 */
	private long actionId;
	private long mappingId;
	private long levelId;
	private long fieldId;

	/**
	* Zet actionId.
	*/
	public void setActionId(long _actionId)                      { actionId = _actionId;}

	/**
	* Zet mappingId.
	*/
	public void setMappingId(long _mappingId)                    { mappingId = _mappingId;}

	/**
	* Zet levelId.
	*/
	public void setLevelId(long _levelId)          { levelId = _levelId;}

	/**
	* Zet fieldId.
	*/
	public void setFieldId(long _fieldId)                      { fieldId = _fieldId;}

	/**
	* Verkrijgt actionId.
	*/
	public long getActionId()                      { return actionId;}

	/**
	* Verkrijgt mappingId.
	*/
	public long getMappingId()                     { return mappingId;}

	/**
	* Verkrijgt levelId.
	*/
	public long getLevelId()            { return levelId;}

	/**
	* Verkrijgt fieldId.
	*/
	public long getFieldId()                       { return fieldId;}

}
