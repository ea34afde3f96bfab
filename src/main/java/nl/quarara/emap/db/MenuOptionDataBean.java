/*
 * Holds the values for a new MenuOption: the user group id and the menu option number, which start
 * as an empty string and zero.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for MenuOption
 */
public class MenuOptionDataBean implements Serializable {

    protected String userGroupID = "";
    protected long menuoption = 0;

    public String getUserGroupID() {
        return userGroupID;
    }

    public long getMenuoption() {
        return menuoption;
    }

    public void setUserGroupID(String _userGroupID) {
        userGroupID = _userGroupID;
    }

    public void setMenuoption(long _menuoption) {
        menuoption = _menuoption;
    }

}
