package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * A menu option (the id of an action definition) that a user group may use.
 */
public interface MenuOption extends BusinessObject
{
	/**
	 * Only the menu option number is exposed here; the user group half of the key is in
	 * MenuOptionPK.
	 */
	public long getMenuoption() throws Exception;
}
