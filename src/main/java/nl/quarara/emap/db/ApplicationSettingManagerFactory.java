/*
 * Hands out ApplicationSettingManager instances by delegating to ApplicationSettingManager_Impl,
 * either with no arguments or with a given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.ApplicationSettingManager_Impl;
import nl.quarara.jsql.DBData;

public class ApplicationSettingManagerFactory {

	public static ApplicationSettingManager getInstance()
	{
		return ApplicationSettingManager_Impl.getInstance();
	}

	public static ApplicationSettingManager getInstance(DBData dbd)
	{
		return ApplicationSettingManager_Impl.getInstance(dbd);
	}
}
