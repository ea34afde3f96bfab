/*
 * Declares one persisted level break with mapping, level, field and action ids and a field string,
 * tied to an owning Mapping. It has no setters, so changes go through update with a
 * LevelBreakDataBean.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

public interface LevelBreak extends nl.quarara.jsql.BusinessObject {

    /**
     * The constants name the four ids and the field, the same set the getters read.
     */
    static public final String MAPPING_ID = "mappingId";
    static public final String LEVEL_ID = "levelId";
    static public final String FIELD_ID = "fieldId";
    static public final String ACTION_ID = "actionId";
    static public final String FIELD = "field";

    public long getActionId()
	throws Exception;

    public long getMappingId()
	throws Exception;

    public long getLevelId()
	throws Exception;

    public long getFieldId()
	throws Exception;

    public String getField()
	throws Exception;

    public Mapping getOwnedByMappingAsLevelBreak()
	throws Exception;

    public BusinessObject ownedByBusinessObject()
	throws Exception;

    public LevelBreakDataBean getDataBean()
	throws Exception;

    public LevelBreakDataBean getLevelBreakDataBean()
	throws Exception;

    public void delete()
	throws Exception;

    public void update(LevelBreakDataBean databean)
	throws Exception;

}
