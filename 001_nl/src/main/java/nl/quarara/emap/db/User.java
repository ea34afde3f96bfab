/*
 * Declares what a stored user record offers: string constants name its attributes, getters and
 * setters read and change them, and a UserDataBean carries the values as a plain copy. This
 * interface gives the user id a getter but no setter.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Interface for BO User
 */
public interface User
    extends BusinessObject {

    // Attribute names
    public static final String USER_ID = "userId";
    public static final String DESCRIPTION = "description";
    public static final String ADMIN = "admin";
    public static final String WEB_SERVICES = "webServices";

    // Attribute getters

    public String getUserId() throws Exception;

    public String getDescription() throws Exception;

    public boolean getAdmin() throws Exception;

    public boolean getWebServices() throws Exception;

    // Attribute setters

    public void setDescription(String description) throws Exception;

    public void setAdmin(boolean admin) throws Exception;

    public void setWebServices(boolean webServices) throws Exception;

    // DataBean getter
    public UserDataBean getDataBean() throws Exception;

    public UserDataBean getUserDataBean() throws Exception;

    // Remove or update the object at the database level.
    public void delete()
        throws Exception;

    /**
     * Takes its new values as a UserDataBean, the same type that getDataBean and getUserDataBean
     * return.
     */
    public void update(UserDataBean dataBean)
        throws Exception;

}
