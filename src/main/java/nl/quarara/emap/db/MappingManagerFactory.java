package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.MappingManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory voor de verkrijging van {@link MappingManager}'s.
 */
public class MappingManagerFactory {

	/**
	* Geeft de standaard MappingManager.
	*/
	public static MappingManager getInstance()
	{
		// This only delegates to MappingManager_Impl, so the instance and its lifetime are decided
		// there.
		return MappingManager_Impl.getInstance();
	}
	/**
	* Geeft een MappingManager voor de opgegeven DBData.
	*/
	public static MappingManager getInstance(DBData dbd)
	{
		// This overload passes the DBData on, so the manager it returns is bound to that database.
		return MappingManager_Impl.getInstance(dbd);
	}
}
