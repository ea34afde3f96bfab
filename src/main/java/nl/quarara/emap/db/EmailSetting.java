/*
 * Declares one persisted email setting as a name/value pair keyed by name.
 */
package nl.quarara.emap.db;

public interface EmailSetting extends nl.quarara.jsql.BusinessObject {

    static public final String NAME = "name";
    static public final String VALUE = "value";

    public String getName()
	throws Exception;

    public String getValue()
	throws Exception;

    /**
     * Only the value can be changed here; the name has no setter.
     */
    public void setValue(String value)
	throws Exception;

    public EmailSettingDataBean getDataBean()
	throws Exception;

    public EmailSettingDataBean getEmailSettingDataBean()
	throws Exception;

    public void delete()
	throws Exception;

    public void update(EmailSettingDataBean databean)
	throws Exception;

}
