package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Two-part key for MenuOption: the user group and the menu option.
 */
public class MenuOptionPK implements Serializable {

    /**
     * A new key starts with a null group id and menu option 0, unlike the data bean's empty
     * string. No equals or hashCode is defined, so two keys holding the same values are different
     * map keys.
     */
    private String userGroupID;
    private long menuoption;

    public
    MenuOptionPK() {
    }

    public void
    setUserGroupID(String _userGroupID) {
	userGroupID = _userGroupID;
    }

    public void
    setMenuoption(long _menuoption) {
	menuoption = _menuoption;
    }

    public String
    getUserGroupID() {
	return userGroupID;
    }

    public long
    getMenuoption() {
	return menuoption;
    }

}
