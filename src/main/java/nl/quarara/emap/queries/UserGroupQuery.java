/*
 * Fetches and counts UserGroup records: the constructor builds one cacheable query and a counter
 * over the same manager, fetchData reconfigures that query and runs it through the manager, and
 * count passes filter and parameters straight to the counter.
 */
package nl.quarara.emap.queries;

import java.util.Collection;
import java.util.Map;

import nl.quarara.emap.db.UserGroup;
import nl.quarara.emap.db.UserGroupManager;
import nl.quarara.emap.db.UserGroupManagerFactory;
import nl.quarara.esp.uiobjects.ODBQuery;
import nl.quarara.esp.util.ODBCounter;
import nl.quarara.esp.util.ODBCounterImpl;
import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.QueryFactory;

public class UserGroupQuery implements ODBQuery, ODBCounter {

  private static final long serialVersionUID = 1L;

  private ExecutableQuery qry;
  private UserGroupManager manager = UserGroupManagerFactory.getInstance();
  private ODBCounter counter;

  public UserGroupQuery() throws Exception {
    counter = new ODBCounterImpl(manager);
    qry = QueryFactory.create(UserGroup.class, null, "id");
    qry.setCacheable(true);
  }

  /**
   * Filter, maximum and ordering are all set again on each call, so none of these three carries
   * over from an earlier fetch on the shared query.
   */
  public Collection fetchData(String filter, String order, Map parameters, int maxObjects) throws Exception {
    qry.setFilter(filter);
    qry.setMaxObjects(maxObjects);
    qry.setOrdering(order);
    return manager.getCollection(qry);
  }

  public long count(String filter, Map p) throws Exception {
    return counter.count(filter, p);
  }
}
