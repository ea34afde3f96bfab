/*
 * Hands out the manager from MenuOptionManager_Impl.getInstance, so callers depend only on the
 * interface.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.MenuOptionManager_Impl;

/**
 * Factory for MenuOptionManager objects
 */
public class MenuOptionManagerFactory {

    public static MenuOptionManager getInstance() {
        return MenuOptionManager_Impl.getInstance();
    }
}
