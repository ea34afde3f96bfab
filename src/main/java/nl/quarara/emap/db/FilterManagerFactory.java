/*
 * Returns FilterManager instances from FilterManager_Impl, with default settings or with the given
 * DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.FilterManager_Impl;
import nl.quarara.jsql.DBData;

public class FilterManagerFactory {

	public static FilterManager getInstance()
	{
		return FilterManager_Impl.getInstance();
	}

	public static FilterManager getInstance(DBData dbd)
	{
		return FilterManager_Impl.getInstance(dbd);
	}
}
