/*
 * Returns a UserManager by delegating to UserManager_Impl, either with no arguments or with the
 * given DBData.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.UserManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory for UserManager objects
 */
public class UserManagerFactory {

    public static UserManager getInstance() {
        return UserManager_Impl.getInstance();
    }

    public static UserManager getInstance(DBData dbd) {
        return UserManager_Impl.getInstance(dbd);
    }
}
