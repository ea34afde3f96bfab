/*
 * Creates menu options from a data bean, and deletes them in bulk by a where clause, returning the
 * row count.
 */
package nl.quarara.emap.db;

import nl.quarara.vegas.persistence.Manager;

/**
 * Manager interface for MenuOption
 */
public interface MenuOptionManager
    extends Manager {

    MenuOption create(MenuOptionDataBean dataBean)
        throws Exception;

    int generalDelete(String whereClause)
        throws Exception;
}
