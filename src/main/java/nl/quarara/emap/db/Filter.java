/*
 * Declares one persisted filter belonging to an action, keyed by action id and sequence, holding
 * an include/exclude flag, a field, an operator and a value. Only those four strings have setters;
 * values move in and out as a FilterDataBean, and the filter can reach its owning ActionData.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

public interface Filter extends nl.quarara.jsql.BusinessObject {

    /**
     * Each constant holds the name of one attribute.
     */
    static public final String ACTION_ID = "actionId";
    static public final String SEQUENCE = "sequence";
    static public final String ACTION_INCLUDE_EXCLUDE = "actionIncludeExclude";
    static public final String FIELD = "field";
    static public final String OPERATOR_FIELD = "operatorField";
    static public final String VALUE_FIELD = "valueField";

    public String getActionIncludeExclude()
	throws Exception;

    public String getField()
	throws Exception;

    public String getOperatorField()
	throws Exception;

    public String getValueField()
	throws Exception;

    public long getActionId()
	throws Exception;

    public long getSequence()
	throws Exception;

    /**
     * Returns the owner typed as ActionData, whereas ownedByBusinessObject returns an owner typed
     * as the general BusinessObject.
     */
    public ActionData getOwnedByActionDataAsFilters()
	throws Exception;

    public BusinessObject ownedByBusinessObject()
	throws Exception;

    public void setActionIncludeExclude(String actionincludeexclude)
	throws Exception;

    public void setField(String field)
	throws Exception;

    public void setOperatorField(String operatorfield)
	throws Exception;

    public void setValueField(String valuefield)
	throws Exception;

    public FilterDataBean getDataBean()
	throws Exception;

    public FilterDataBean getFilterDataBean()
	throws Exception;

    public void delete()
	throws Exception;

    public void update(FilterDataBean databean)
	throws Exception;

}
