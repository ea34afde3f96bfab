/*
 * Declares what a web-services action record offers: it is keyed by a long action id and holds a
 * user id string and two long values, token and key. The id has a getter only, while the other
 * three also have setters. getDataBean returns the values as a plain bean, and update takes such a
 * bean.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * Interface for BO WebServicesAction
 */
public interface WebServicesAction
    extends BusinessObject {

    // Attribute names
    public static final String WEB_SERVICES_ACTION_ID = "webServicesActionId";
    public static final String WEB_SERVICES_USER_ID = "webServicesUserId";
    public static final String WEB_SERVICES_TOKEN = "webServicesToken";
    public static final String WEB_SERVICES_KEY = "webServicesKey";

    // Attribute getters

    public long getWebServicesActionId() throws Exception;

    public String getWebServicesUserId() throws Exception;

    /**
     * Both token and key are typed as long here, not as strings.
     */
    public long getWebServicesToken() throws Exception;

    public long getWebServicesKey() throws Exception;

    // Attribute setters

    public void setWebServicesUserId(String webServicesUserId) throws Exception;

    public void setWebServicesToken(long webServicesToken) throws Exception;

    public void setWebServicesKey(long webServicesKey) throws Exception;

    // DataBean getter
    public WebServicesActionDataBean getDataBean() throws Exception;

    public WebServicesActionDataBean getWebServicesActionDataBean() throws Exception;

    // Remove or update the object at the database level.
    public void delete()
        throws Exception;

    public void update(WebServicesActionDataBean dataBean)
        throws Exception;

}
