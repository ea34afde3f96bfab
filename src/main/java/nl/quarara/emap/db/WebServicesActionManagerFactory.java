/*
 * Returns a WebServicesActionManager by delegating to WebServicesActionManager_Impl, either with
 * no arguments or with the given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.WebServicesActionManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory for WebServicesActionManager objects
 */
public class WebServicesActionManagerFactory {

    public static WebServicesActionManager getInstance() {
        return WebServicesActionManager_Impl.getInstance();
    }

    public static WebServicesActionManager getInstance(DBData dbd) {
        return WebServicesActionManager_Impl.getInstance(dbd);
    }
}
