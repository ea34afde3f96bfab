/*
 * Returns a TranslateDefinitionManager by delegating to TranslateDefinitionManager_Impl, either
 * with no arguments or with the given DBData, so callers see only the interface.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.TranslateDefinitionManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory for TranslateDefinitionManager objects
 */
public class TranslateDefinitionManagerFactory {

    public static TranslateDefinitionManager getInstance() {
        return TranslateDefinitionManager_Impl.getInstance();
    }

    public static TranslateDefinitionManager getInstance(DBData dbd) {
        return TranslateDefinitionManager_Impl.getInstance(dbd);
    }
}
