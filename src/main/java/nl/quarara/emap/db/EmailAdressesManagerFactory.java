/*
 * Returns EmailAdressesManager instances from EmailAdressesManager_Impl, with default settings or
 * with the given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.EmailAdressesManager_Impl;
import nl.quarara.jsql.DBData;

public class EmailAdressesManagerFactory {

	public static EmailAdressesManager getInstance()
	{
		return EmailAdressesManager_Impl.getInstance();
	}

	public static EmailAdressesManager getInstance(DBData dbd)
	{
		return EmailAdressesManager_Impl.getInstance(dbd);
	}
}
