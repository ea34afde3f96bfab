/*
 * Declares the business-object contract for one mapping record. It has attribute names as string
 * constants, typed getters and setters, and Query-driven access to two child relations (conditions
 * and level breaks), each in five result shapes. It also links the record to its owner and moves
 * the whole record in and out through MappingDataBean with getDataBean and update. A selection
 * flag and its toggle sit beside the persisted attributes and, unlike them, declare no exception.
 */
package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.Query;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * {@link nl.quarara.jsql.BusinessObject Business object} voor betreffende
 * {@link nl.quarara.emap.db.impl.PersistenceMetaDataMapping PersistenceMetaData}.
 */
public interface Mapping extends BusinessObject
{
	/**
	 * Each value equals the name of the matching field in MappingDataBean, so these texts and
	 * those field names must change together. fieldReferenceID and fieldReferenceValue have
	 * getters here but no constant. As interface fields, all are implicitly public static final.
	 */
	String
		ACTION_ID = "actionId",
		MAPPING_ID = "mappingId",
		LEVEL_ID = "levelId",
		FIELD_ID = "fieldId",
		COLUMN_HEAD = "columnHead",
		FIELD_TYPE = "fieldType",
		FORMAT = "format",
		FIELD = "field",
		ODD_FIELD = "oddField",
		TRANSLATE_TABLE_ID = "translateTableId",
		CONVERSION = "conversion",
		WRAP_FIELD = "wrapField",
		XML_PATH = "xMLPath",
		FIXED_VALUE = "fixedValue",
		FORMAT_ORIGINAL = "formatOriginal",
		SKIP_ZERO_BLANK_FIELD = "skipZeroBlankField",
		REFERENCE_CSV_COLUMN_ID = "referenceCSVColumnId",
		REFERENCE_CSV_COLUMN_VALUE = "referenceCSVColumnValue",
		RETRIEVE_RUBRIEK_ACCOUNT = "retrieveRubriekAccount",
		FIELD_MASTER_FILE = "fieldMasterFile",
		CONDITION = "condition",          // to conditions
		LEVEL_BREAK = "levelBreak";         // to levelBreaks

	/**
	 * These four key values are the same four fields that MappingPK holds and
	 * MappingManager.create takes. actionId and levelId have no setter in this interface, while
	 * setMappingId and setFieldId are declared separately near the end.
	 */
	long   getActionId()                      throws Exception;
	long   getMappingId()                     throws Exception;
	long   getLevelId()            throws Exception;
	long   getFieldId()                       throws Exception;
	String getColumnHead()                                         throws Exception;
	String getFieldType()                                          throws Exception;
	String getFormat()                                             throws Exception;
	String getField()                                       throws Exception;
	boolean   getOddField()                                              throws Exception;
	long   getTranslateTableId()               throws Exception;
	String getConversion()                                         throws Exception;
	/**
	 * Unlike oddField and skipZeroBlankField, this flag-like attribute is typed as String, and
	 * MappingDataBean initialises it to the text "false", so its value is text to compare rather
	 * than a boolean.
	 */
	String   getWrapField()                                             throws Exception;
	String getXMLPath()                                            throws Exception;
	String getFixedValue()                                         throws Exception;
	String getFormatOriginal()                                     throws Exception;
	boolean   getSkipZeroBlankField()                  throws Exception;
	long   getReferenceCSVColumnId()           throws Exception;
	String getReferenceCSVColumnValue()                            throws Exception;
	boolean   getRetrieveRubriekAccount()      throws Exception;
	String getFieldMasterFile()                                    throws Exception;
	long   getFieldReferenceID()                                   throws Exception;
	String getFieldReferenceValue()                                throws Exception;

	/**
	 * Each child relation comes in the same five shapes that LevelBreakManager offers for its
	 * records: first match, Collection, DOM Document, DocumentFragment and ArrayList of fragments,
	 * all narrowed by the given Query.
	 */
	Condition                  getConditionObject(Query query)                  throws Exception;
	Collection                       getConditionCollection(Query query)              throws Exception;
	Document                   getConditionDocument(Query query)                throws Exception;
	DocumentFragment           getConditionDocumentFragment(Query query)        throws Exception;
	ArrayList               getConditionDocumentFragmentArrayList(Query query)    throws Exception;
	LevelBreak                 getLevelBreakObject(Query query)                 throws Exception;
	Collection                       getLevelBreakCollection(Query query)             throws Exception;
	Document                   getLevelBreakDocument(Query query)               throws Exception;
	DocumentFragment           getLevelBreakDocumentFragment(Query query)       throws Exception;
	ArrayList               getLevelBreakDocumentFragmentArrayList(Query query)   throws Exception;

	/**
	 * getOwnedByActionDataAsMappings returns the owner typed as ActionData, while
	 * ownedByBusinessObject returns it through the general BusinessObject type.
	 */
	ActionData   getOwnedByActionDataAsMappings() throws Exception;

	BusinessObject   ownedByBusinessObject() throws Exception;

	void setColumnHead(String columnHead)                                 throws Exception;

	void setFieldType(String fieldType)                                   throws Exception;

	void setFormat(String format)                                         throws Exception;

	void setField(String field)                                 throws Exception;

	void setOddField(boolean oddField)                                        throws Exception;

	void setTranslateTableId(long translateTableId)             throws Exception;

	void setConversion(String conversion)                                 throws Exception;

	void setWrapField(String wrapField)                                       throws Exception;

	void setXMLPath(String xMLPath)                                       throws Exception;

	void setFixedValue(String fixedValue)                                 throws Exception;

	void setFormatOriginal(String formatOriginal)                         throws Exception;

	void setSkipZeroBlankField(boolean skipZeroBlankField)                    throws Exception;

	void setReferenceCSVColumnId(long referenceCSVColumnId)     throws Exception;

	void setReferenceCSVColumnValue(String referenceCSVColumnValue)       throws Exception;

	void setRetrieveRubriekAccount(boolean retrieveRubriekAccount)            throws Exception;

	void setFieldMasterFile(String fieldMasterFile)                       throws Exception;

	void setFieldReferenceID(long fieldReferenceID)                       throws Exception;

	void setFieldReferenceValue(String fieldReferenceValue)               throws Exception;

	/**
	 * Each add and remove operation has a single-object overload and a Collection overload, so a
	 * batch of children can be passed in one call.
	 */
	void addCondition( Collection conditions ) throws Exception;
	void addCondition( Condition condition )   throws Exception;
	void addLevelBreak( Collection levelBreaks ) throws Exception;
	void addLevelBreak( LevelBreak levelBreak )   throws Exception;

	void removeCondition( Collection conditions ) throws Exception;
	void removeCondition( Condition condition )   throws Exception;
	void removeLevelBreak( Collection levelBreaks ) throws Exception;
	void removeLevelBreak( LevelBreak levelBreak )   throws Exception;

	/**
	 * Both methods declare the same MappingDataBean return type, and with update(MappingDataBean)
	 * they let a whole record be read into a bean and written back from one.
	 */
	public MappingDataBean getDataBean()         throws Exception;
	public MappingDataBean getMappingDataBean()  throws Exception;

	/**
	 * Redeclared from BusinessObject with the same signature.
	 */
	@Override
	void delete()                                 throws Exception;

	void update(MappingDataBean dataBean)         throws Exception;

	/**
	 * The selection methods declare no checked exception, unlike the attribute accessors, and have
	 * no matching constant in the attribute list.
	 */
	boolean getSelected();

	void setSelected(boolean selected);

	void toggleSelected();

	/**
	 * setMappingId and setFieldId are the only key setters here, so of the four key values only
	 * these two can be changed through this interface.
	 */
	void setFieldId(long fieldId) throws Exception;

	void setMappingId(long mappingId) throws Exception;

	/**
	 * Declares no checked exception, unlike the attribute getters.
	 */
	String getDummy();
}
