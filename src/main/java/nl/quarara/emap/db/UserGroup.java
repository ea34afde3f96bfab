package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * A user group: the menu options (MenuOption) of a group are what its users may use.
 */
public interface UserGroup extends BusinessObject
{
	/**
	 * The id can only be read here; only the description can be changed.
	 */
	public String getId() throws Exception;

	public String getDescription() throws Exception;

	public void setDescription(String description) throws Exception;
}
