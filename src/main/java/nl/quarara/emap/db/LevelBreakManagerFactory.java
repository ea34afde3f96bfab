package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.LevelBreakManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory voor de verkrijging van {@link LevelBreakManager}'s.
 */
public class LevelBreakManagerFactory {

	/**
	* Geeft de standaard LevelBreakManager.
	*/
	public static LevelBreakManager getInstance()
	{
		// The factory holds no state and only delegates to the implementation, so the instance and
		// its lifetime are decided there.
		return LevelBreakManager_Impl.getInstance();
	}
	/**
	* Geeft een LevelBreakManager voor de opgegeven DBData.
	*/
	public static LevelBreakManager getInstance(DBData dbd)
	{
		// This overload delegates with the given DBData, so callers can reach a database other
		// than the one behind the no-argument overload.
		return LevelBreakManager_Impl.getInstance(dbd);
	}
}
