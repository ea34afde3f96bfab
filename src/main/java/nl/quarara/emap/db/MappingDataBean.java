/*
 * Holds every attribute of a mapping record as a plain serializable value object, with one getter
 * and one setter per field and no logic. The @XmlRootElement annotation lets JAXB marshal an
 * instance as a standalone XML element. The field initialisers give each bean made with the
 * no-argument constructor a fixed default state, so a field that is never set is never null. The
 * attribute names match the constants declared in Mapping, plus two extra reference fields at the
 * end.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * With no access-type annotation, JAXB uses its default of public getter and setter pairs. The
 * fields are protected, so each property reaches XML through its accessor pair. The default root
 * element name is derived from the class name.
 */
@XmlRootElement 
public class MappingDataBean implements Serializable{

	/**
	 * Key values default to 0, and MappingPK carries the same four.
	 */
	protected long actionId = 0;
	protected long mappingId = 0;
	protected long levelId = 0;
	protected long fieldId = 0;
	/**
	 * Text attributes default to the empty string rather than null, so reading an unset attribute
	 * gives "" and String methods can be called on it without a null check.
	 */
	protected String columnHead = "";
	protected String fieldType = "";
	protected String format = "";
	protected String field = "";
	/**
	 * oddField, skipZeroBlankField and retrieveRubriekAccount are real booleans defaulting to
	 * false, unlike wrapField below.
	 */
	protected boolean oddField = false;
	protected long translateTableId = 0;
	protected String conversion = "";
	/**
	 * wrapField is a String whose default is the text "false" rather than empty, so an unset bean
	 * already carries a flag-like value. Its getter and setter pass that text through unchanged.
	 */
	protected String wrapField = "false";
	/**
	 * The field name keeps its lower-case first letter while its accessors are getXMLPath and
	 * setXMLPath, and Mapping.XML_PATH holds the same text "xMLPath".
	 */
	protected String xMLPath = "";
	protected String fixedValue = "";
	protected String formatOriginal = "";
	protected boolean skipZeroBlankField = false;
	/**
	 * referenceCSVColumnId and referenceCSVColumnValue default to 0 and "" respectively.
	 */
	protected long referenceCSVColumnId = 0;
	protected String referenceCSVColumnValue = "";
	protected boolean retrieveRubriekAccount = false;
	protected String fieldMasterFile = "";
	/**
	 * fieldReferenceID and fieldReferenceValue are the two fields with no constant in Mapping,
	 * though Mapping declares getters and setters for both. The upper-case ID in this name is
	 * repeated in the accessor names.
	 */
	protected long fieldReferenceID = 0;
	protected String fieldReferenceValue = "";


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
	* @return columnHead
	*/
	public String getColumnHead()       					{return columnHead;}

	/**
	* @return fieldType
	*/
	public String getFieldType()									{return fieldType;}

	/**
	* @return format
	*/
	public String getFormat()                    				{return format;}

	/**
	* @return field
	*/
	public String getField()                                       {return field;}

	/**
	* @return oddField
	*/
	public boolean getOddField()                            {return oddField;}

	/**
	* @return translateTableId
	*/
	public long getTranslateTableId()                     {return translateTableId;}

	/**
	* @return conversion
	*/
	public String getConversion()                {return conversion;}

	/**
	* @return wrapField
	*/
	public String getWrapField()                            {return wrapField;}

	/**
	* @return xMLPath
	*/
	public String getXMLPath()                    				{return xMLPath;}

	/**
	* @return fixedValue
	*/
	public String getFixedValue()                                  {return fixedValue;}

	/**
	* @return formatOriginal
	*/
	public String getFormatOriginal()                              {return formatOriginal;}

	/**
	* @return skipZeroBlankField
	*/
	public boolean getSkipZeroBlankField()                {return skipZeroBlankField;}

	/**
	* @return referenceCSVColumnId
	*/
	public long getReferenceCSVColumnId()           {return referenceCSVColumnId;}

	/**
	* @return referenceCSVColumnValue
	*/
	public String getReferenceCSVColumnValue()                     {return referenceCSVColumnValue;}

	/**
	* @return retrieveRubriekAccount
	*/
	public boolean getRetrieveRubriekAccount()   	{return retrieveRubriekAccount;}

	/**
	* @return fieldMasterFile
	*/
	public String getFieldMasterFile()                             {return fieldMasterFile;}

	/**
	* @return fieldReferenceID
	*/
	public long getFieldReferenceID()                              {return fieldReferenceID;}

	/**
	* @return fieldReferenceValue
	*/
	public String getFieldReferenceValue()                         {return fieldReferenceValue;}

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
	* Zet columnHead.
	*/
	public void setColumnHead( String _columnHead)                   {columnHead = _columnHead;}

	/**
	* Zet fieldType.
	*/
	public void setFieldType( String _fieldType)                     {fieldType = _fieldType;}

	/**
	* Zet format.
	*/
	public void setFormat( String _format)                           {format = _format;}

	/**
	* Zet field.
	*/
	public void setField(String _field)                                      {field = _field;}

	/**
	* Zet oddField.
	*/
	public void setOddField( boolean _oddField)                        {oddField = _oddField;}

	/**
	* Zet translateTableId.
	*/
	public void setTranslateTableId( long _translateTableId)         {translateTableId = _translateTableId;}

	/**
	* Zet conversion.
	*/
	public void setConversion( String _conversion)               {conversion = _conversion;}

	/**
	* Zet wrapField.
	*/
	public void setWrapField( String _wrapField)                       {wrapField = _wrapField;}

	/**
	* Zet xMLPath.
	*/
	public void setXMLPath( String _xMLPath)                   {xMLPath = _xMLPath;}

	/**
	* Zet fixedValue.
	*/
	public void setFixedValue( String _fixedValue)                 {fixedValue = _fixedValue;}

	/**
	* Zet formatOriginal.
	*/
	public void setFormatOriginal( String _formatOriginal)         {formatOriginal = _formatOriginal;}

	/**
	* Zet skipZeroBlankField.
	*/
	public void setSkipZeroBlankField( boolean _skipZeroBlankField)    {skipZeroBlankField = _skipZeroBlankField;}

	/**
	* Zet referenceCSVColumnId.
	*/
	public void setReferenceCSVColumnId( long _referenceCSVColumnId) {referenceCSVColumnId = _referenceCSVColumnId;}

	/**
	* Zet referenceCSVColumnValue.
	*/
	public void setReferenceCSVColumnValue( String _referenceCSVColumnValue) {referenceCSVColumnValue = _referenceCSVColumnValue;}

	/**
	* Zet retrieveRubriekAccount.
	*/
	public void setRetrieveRubriekAccount( boolean _retrieveRubriekAccount) {retrieveRubriekAccount = _retrieveRubriekAccount;}

	/**
	* Zet fieldMasterFile.
	*/
	public void setFieldMasterFile( String _fieldMasterFile)       {fieldMasterFile = _fieldMasterFile;}

	/**
	* Zet fieldReferenceID.
	*/
	public void setFieldReferenceID( long _fieldReferenceID)       {fieldReferenceID = _fieldReferenceID;}

	/**
	* Zet fieldReferenceValue.
	*/
	public void setFieldReferenceValue( String _fieldReferenceValue) {fieldReferenceValue = _fieldReferenceValue;}

}
