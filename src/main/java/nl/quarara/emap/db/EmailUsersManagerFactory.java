/*
 * Returns EmailUsersManager instances from EmailUsersManager_Impl, with default settings or with
 * the given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.EmailUsersManager_Impl;
import nl.quarara.jsql.DBData;

public class EmailUsersManagerFactory {

	public static EmailUsersManager getInstance()
	{
		return EmailUsersManager_Impl.getInstance();
	}

	public static EmailUsersManager getInstance(DBData dbd)
	{
		return EmailUsersManager_Impl.getInstance(dbd);
	}
}
