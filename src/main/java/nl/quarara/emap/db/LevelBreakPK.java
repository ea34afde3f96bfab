package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Primary key van een LevelBreak-record.
 */
public class LevelBreakPK implements Serializable{
	/**
	 * These are the same five attributes that LevelBreakManager.create takes as its key. Unlike
	 * the data bean, field has no initial value and stays null until it is set.
	 */
	private long actionId;
	private long mappingId;
	private long levelId;
	private long fieldId;
	private String field;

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
	* Zet field.
	*/
	public void setField(String _field)                                      { field = _field;}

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

	/**
	* Verkrijgt field.
	*/
	public String getField()                                       { return field;}

}
