/*
 * Holds one web-services action's values as a serializable bean with no database access. It is the
 * type that WebServicesAction.getDataBean returns and that update takes.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for WebServicesAction
 */
public class WebServicesActionDataBean
    implements Serializable {

    // fields storing actual values

    protected long webServicesActionId = 0;
    /**
     * The user id starts empty and the three longs start at 0, so an unset bean reads as action id
     * 0 with no user.
     */
    protected String webServicesUserId = "";
    protected long webServicesToken = 0;
    protected long webServicesKey = 0;

    // public getters for values

    public long getWebServicesActionId() {
        return webServicesActionId;
    }

    public String getWebServicesUserId() {
        return webServicesUserId;
    }

    public long getWebServicesToken() {
        return webServicesToken;
    }

    public long getWebServicesKey() {
        return webServicesKey;
    }

    // public setters for values

    public void setWebServicesActionId(long _webServicesActionId) {
        webServicesActionId = _webServicesActionId;
    }

    public void setWebServicesUserId(String _webServicesUserId) {
        webServicesUserId = _webServicesUserId;
    }

    public void setWebServicesToken(long _webServicesToken) {
        webServicesToken = _webServicesToken;
    }

    public void setWebServicesKey(long _webServicesKey) {
        webServicesKey = _webServicesKey;
    }

}
