/*
 * Serves a list view of users. fetchData fills one reusable, cacheable query with the filter,
 * ordering and row limit of each call, then runs it through the user manager. count goes instead
 * to a separate counter built on the same manager, so it never touches that query.
 */
package nl.quarara.emap.queries;

import java.util.Collection;
import java.util.Map;

import nl.quarara.emap.db.User;
import nl.quarara.emap.db.UserManager;
import nl.quarara.emap.db.UserManagerFactory;
import nl.quarara.esp.uiobjects.ODBQuery;
import nl.quarara.esp.util.ODBCounter;
import nl.quarara.esp.util.ODBCounterImpl;
import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.QueryFactory;

public class UserQuery implements ODBQuery, ODBCounter {

  private static final long serialVersionUID = 3556671220539850530L;

  private ExecutableQuery qry;
  /**
   * Initialized before the constructor body runs, so the counter created there receives it.
   */
  private UserManager manager = UserManagerFactory.getInstance();
  private ODBCounter counter;
  
  public UserQuery() throws Exception {
    counter = new ODBCounterImpl(manager);
    qry = QueryFactory.create(User.class, null, "userId");
    qry.setCacheable(true);
  }
  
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
