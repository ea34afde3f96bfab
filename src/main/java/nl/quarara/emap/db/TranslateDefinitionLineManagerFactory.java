/*
 * Returns a TranslateDefinitionLineManager by delegating to TranslateDefinitionLineManager_Impl,
 * either with no arguments or with the given DBData, so callers see only the interface.
 */
package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.TranslateDefinitionLineManager_Impl;
import nl.quarara.jsql.DBData;

/**
 * Factory for TranslateDefinitionLineManager objects
 */
public class TranslateDefinitionLineManagerFactory {

    public static TranslateDefinitionLineManager getInstance() {
        return TranslateDefinitionLineManager_Impl.getInstance();
    }

    public static TranslateDefinitionLineManager getInstance(DBData dbd) {
        return TranslateDefinitionLineManager_Impl.getInstance(dbd);
    }
}
