/*
 * Returns EmailSettingManager instances from EmailSettingManager_Impl, with default settings or
 * with the given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.EmailSettingManager_Impl;
import nl.quarara.jsql.DBData;

public class EmailSettingManagerFactory {

	public static EmailSettingManager getInstance()
	{
		return EmailSettingManager_Impl.getInstance();
	}

	public static EmailSettingManager getInstance(DBData dbd)
	{
		return EmailSettingManager_Impl.getInstance(dbd);
	}
}
