package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.SelectionDataManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory voor de verkrijging van {@link SelectionDataManager}'s.
 */
public class SelectionDataManagerFactory {

	/**
	* Geeft de standaard SelectionDataManager.
	*/
	public static SelectionDataManager getInstance()
	{
		// This only delegates to SelectionDataManager_Impl, so the instance and its lifetime are
		// decided there.
		return SelectionDataManager_Impl.getInstance();
	}
	/**
	* Geeft een SelectionDataManager voor de opgegeven DBData.
	*/
	public static SelectionDataManager getInstance(DBData dbd)
	{
		// This overload passes the DBData on, so the manager it returns uses that database.
		return SelectionDataManager_Impl.getInstance(dbd);
	}
}
