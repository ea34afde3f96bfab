/*
 * Hands out the UserGroupManager_Impl instance for the default emap database, so callers depend
 * only on the interface.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.UserGroupManager_Impl;

/**
 * Factory for UserGroupManager objects
 */
public class UserGroupManagerFactory {

    public static UserGroupManager getInstance() {
        return UserGroupManager_Impl.getInstance();
    }
}
