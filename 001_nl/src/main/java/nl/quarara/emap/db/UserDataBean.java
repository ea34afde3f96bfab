/*
 * Holds one user's values as a plain serializable bean with no database access, so it can be
 * passed between layers or handed to User.update.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for User
 */
public class UserDataBean
    implements Serializable {

    // fields storing actual values

    protected String userId = "";
    /**
     * Strings start empty and flags start false, so a new bean returns null only after a setter
     * was given null.
     */
    protected String description = "";
    protected boolean admin = false;
    protected boolean webServices = false;

    // public getters for values

    public String getUserId() {
        return userId;
    }

    public String getDescription() {
        return description;
    }

    public boolean getAdmin() {
        return admin;
    }

    public boolean getWebServices() {
        return webServices;
    }

    // public setters for values

    public void setUserId(String _userId) {
        userId = _userId;
    }

    public void setDescription(String _description) {
        description = _description;
    }

    public void setAdmin(boolean _admin) {
        admin = _admin;
    }

    public void setWebServices(boolean _webServices) {
        webServices = _webServices;
    }

}
