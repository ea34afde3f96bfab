/*
 * Returns the ActionDataManager from ActionDataManager_Impl.getInstance, either the default
 * instance or the one for a given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.ActionDataManager_Impl;

public class ActionDataManagerFactory
{
	public static ActionDataManager getInstance()
	{
		return ActionDataManager_Impl.getInstance();
	}

	public static ActionDataManager getInstance(nl.quarara.jsql.DBData DBData)
	{
		return ActionDataManager_Impl.getInstance(DBData);
	}
}
