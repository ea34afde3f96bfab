/*
 * Carries the seven attributes of a selection line as a serializable value object, with one getter
 * and one setter per field and no logic. Unset text fields read as the empty string and unset
 * numbers as 0.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

public class SelectionDataDataBean implements Serializable{

	/**
	 * selectionAndOr, field, operatorField and the two value fields are the five attributes that
	 * SelectionData lets a caller change.
	 */
	protected String selectionAndOr = "";
	protected String field = "";
	protected String operatorField = "";
	protected String valueField1 = "";
	protected String valueField2 = "";
	/**
	 * actionId and sequence match the two fields of SelectionDataPK and have no setter in
	 * SelectionData. Here they can be set directly, for example before the bean is passed to
	 * SelectionDataManager.create.
	 */
	protected long actionId = 0;
	protected long sequence = 0;


	/**
	* @return selectionAndOr
	*/
	public String getSelectionAndOr()                                              {return selectionAndOr;}

	/**
	* @return field
	*/
	public String getField()                                                       {return field;}

	/**
	* @return operatorField
	*/
	public String getOperatorField()                                                {return operatorField;}

	/**
	* @return valueField1
	*/
	public String getValueField1()                                                 {return valueField1;}

	/**
	* @return valueField2
	*/
	public String getValueField2()                                                 {return valueField2;}

	/**
	* ID van de Action
	* @return actionId
	*/
	public long getActionId()                                                   {return actionId;}

	/**
	* Volgnummer van object
	* @return sequence
	*/
	public long getSequence()                                                  {return sequence;}

	/**
	* Zet selectionAndOr.
	*/
	public void setSelectionAndOr(String _selectionAndOr)                          {selectionAndOr = _selectionAndOr;}

	/**
	* Zet field.
	*/
	public void setField(String _field)                                            {field = _field;}

	/**
	* Zet operatorField.
	*/
	public void setOperatorField(String _operatorField)                             {operatorField = _operatorField;}

	/**
	* Zet valueField1.
	*/
	public void setValueField1(String _valueField1)                                {valueField1 = _valueField1;}

	/**
	* Zet valueField2.
	*/
	public void setValueField2(String _valueField2)                                {valueField2 = _valueField2;}

	/**
	* Zet actionId.
	* <p>ID van de Action</p>
	*/
	public void setActionId(long _actionId)                                     {actionId = _actionId;}

	/**
	* Zet sequence.
	* <p>Volgnummer van object</p>
	*/
	public void setSequence(long _sequence)                                    {sequence = _sequence;}

}
