/*
 * Declares a stored name and value setting. The name can only be read, while the value can be read
 * and changed. ApplicationSettingDataBean gives its flat bean form, used both by the getters and
 * by update.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

public interface ApplicationSetting extends BusinessObject
{
	public static final String NAME = "name";
	public static final String VALUE = "value";

	public String getName() throws Exception;
	public String getValue() throws Exception;

	public void setValue(String value) throws Exception;

	public ApplicationSettingDataBean getDataBean() throws Exception;
	public ApplicationSettingDataBean getApplicationSettingDataBean() throws Exception;
	public void delete() throws Exception;
	public void update(ApplicationSettingDataBean applicationSettingDataBean) throws Exception;
}
