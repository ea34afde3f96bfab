package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Data bean met de attributen van een LevelBreak-record.
 */
public class LevelBreakDataBean implements Serializable{

	/**
	 * All fields start at zero or the empty string, so a bean that is never filled in holds no
	 * nulls. A later setField(null) can still store null.
	 */
	protected long actionId = 0;
	protected long mappingId = 0;
	protected long levelId = 0;
	protected long fieldId = 0;
	protected String field = "";


	/**
	* @return actionId
	*/
	public long getActionId()                      {return actionId;}

	/**
	* @return mappingId
	*/
	public long getMappingId()                     {return mappingId;}

	/**
	* @return levelId
	*/
	public long getLevelId()            {return levelId;}

	/**
	* @return fieldId
	*/
	public long getFieldId()                       {return fieldId;}

	/**
	* @return field
	*/
	public String getField()                                       {return field;}

	/**
	* Zet actionId.
	*/
	public void setActionId(long _actionId)                      {actionId = _actionId;}

	/**
	* Zet mappingId.
	*/
	public void setMappingId(long _mappingId)                    {mappingId = _mappingId;}

	/**
	* Zet levelId.
	*/
	public void setLevelId(long _levelId)          {levelId = _levelId;}

	/**
	* Zet fieldId.
	*/
	public void setFieldId(long _fieldId)                      {fieldId = _fieldId;}

	/**
	* Zet field.
	*/
	public void setField(String _field)                                      {field = _field;}

}
