package nl.quarara.emap.db;

import nl.quarara.vegas.persistence.Manager;

/**
 * Manager interface for UserAut
 */
public interface UserAutManager
    extends Manager {
}
