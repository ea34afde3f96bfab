/*
 * Returns a StructureManager by delegating to StructureManager_Impl, either with no arguments or
 * with the given DBData, so callers depend only on the interface.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.StructureManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory for StructureManager objects
 */
public class StructureManagerFactory {

    public static StructureManager getInstance() {
        return StructureManager_Impl.getInstance();
    }

    public static StructureManager getInstance(DBData dbd) {
        return StructureManager_Impl.getInstance(dbd);
    }
}
