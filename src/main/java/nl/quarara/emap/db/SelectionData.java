/*
 * Declares the business-object contract for one selection line. It has string names for its seven
 * attributes, getters for all of them, setters for the five criterion attributes, and bean-based
 * read and update through SelectionDataDataBean.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * {@link nl.quarara.jsql.BusinessObject Business object} voor betreffende
 * {@link nl.quarara.emap.db.impl.PersistenceMetaDataSelectionData PersistenceMetaData}.
 */
public interface SelectionData extends BusinessObject
{
	/**
	 * Each value equals the matching field name in SelectionDataDataBean.
	 */
	String
		SELECTION_AND_OR = "selectionAndOr",
		FIELD = "field",
		OPERATOR_FIELD = "operatorField",
		VALUE_FIELD1 = "valueField1",
		VALUE_FIELD2 = "valueField2",
		ACTION_ID = "actionId",
		SEQUENCE = "sequence";

	String getSelectionAndOr()                 throws Exception;
	String getField()                          throws Exception;
	String getOperatorField()                   throws Exception;
	String getValueField1()                    throws Exception;
	String getValueField2()                    throws Exception;
	/**
	 * actionId and sequence are the two values SelectionDataPK holds, and they have getters but no
	 * setter here.
	 */
	long   getActionId()                                      throws Exception;
	long   getSequence()                                     throws Exception;

	BusinessObject   ownedByBusinessObject() throws Exception;

	void setSelectionAndOr(String selectionAndOr)                 throws Exception;

	void setField(String field)                          throws Exception;

	void setOperatorField(String operatorField)                   throws Exception;

	void setValueField1(String valueField1)                    throws Exception;

	void setValueField2(String valueField2)                    throws Exception;

	/**
	 * getDataBean and getSelectionDataDataBean share one return type, and update takes the same
	 * bean type.
	 */
	public SelectionDataDataBean getDataBean()                     throws Exception;

	public SelectionDataDataBean getSelectionDataDataBean()        throws Exception;

	@Override
	void delete()                              throws Exception;

	void update(SelectionDataDataBean dataBean)               throws Exception;
}
