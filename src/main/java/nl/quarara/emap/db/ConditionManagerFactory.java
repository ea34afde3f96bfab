/*
 * Returns ConditionManager instances from ConditionManager_Impl, with default settings or with the
 * given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.ConditionManager_Impl;
import nl.quarara.jsql.DBData;

public class ConditionManagerFactory {

	public static ConditionManager getInstance()
	{
		return ConditionManager_Impl.getInstance();
	}

	public static ConditionManager getInstance(DBData dbd)
	{
		return ConditionManager_Impl.getInstance(dbd);
	}
}
