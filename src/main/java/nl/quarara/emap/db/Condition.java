/*
 * Declares one persisted condition, keyed by five long ids (action, mapping, level, field,
 * sequence) and holding an include/exclude flag, a field, an operator and a value. Only the four
 * string attributes have their own setters; the ids are read-only through this interface. Data
 * moves in and out as a ConditionDataBean, and the condition can reach its owning Mapping.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

public interface Condition extends nl.quarara.jsql.BusinessObject {

    /**
     * Each constant holds the name of the attribute its getter returns.
     */
    static public final String ACTION_ID = "actionId";
    static public final String MAPPING_ID = "mappingId";
    static public final String LEVEL_ID = "levelId";
    static public final String FIELD_ID = "fieldId";
    static public final String SEQUENCE = "sequence";
    static public final String CONDITION_INCLUDE_EXCLUDE = "conditionIncludeExclude";
    static public final String FIELD = "field";
    static public final String OPERATOR_FIELD = "operatorField";
    static public final String VALUE_FIELD = "valueField";

    public long getActionId()
	throws Exception;

    public long getMappingId()
	throws Exception;

    public long getLevelId()
	throws Exception;

    public long getFieldId()
	throws Exception;

    public long getSequence()
	throws Exception;

    public String getConditionIncludeExclude()
	throws Exception;

    public String getField()
	throws Exception;

    public String getOperatorField()
	throws Exception;

    public String getValueField()
	throws Exception;

    public Mapping getOwnedByMappingAsCondition()
	throws Exception;

    public BusinessObject ownedByBusinessObject()
	throws Exception;

    public void setConditionIncludeExclude(String conditionincludeexclude)
	throws Exception;

    public void setField(String field)
	throws Exception;

    public void setOperatorField(String operatorfield)
	throws Exception;

    public void setValueField(String valuefield)
	throws Exception;

    /**
     * Both this and getConditionDataBean return the condition's values as a bean.
     */
    public ConditionDataBean getDataBean()
	throws Exception;

    public ConditionDataBean getConditionDataBean()
	throws Exception;

    public void delete()
	throws Exception;

    public void update(ConditionDataBean databean)
	throws Exception;

}
