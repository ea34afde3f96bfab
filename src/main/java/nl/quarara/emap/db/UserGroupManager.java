package nl.quarara.emap.db;

import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

/**
 * Manager interface for UserGroup, keyed by the group id.
 */
public interface UserGroupManager
    extends Manager {

    UserGroup create(UserGroupDataBean dataBean)
        throws Exception;

    /**
     * The key is the group id as a String, the same value UserGroup.getId returns.
     */
    UserGroup findByPrimaryKey(String id)
        throws Exception;

    Collection getCollection(Query query)
        throws Exception;
}
