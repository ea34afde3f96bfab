/*
 * Looks up a user id in the User table with a hand-built SQL query and reports whether that user's
 * admin flag is set.
 */
package nl.quarara.emap.helpers;

import java.util.Iterator;

import nl.quarara.emap.db.User;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public abstract class UserHelper
{


  public static boolean isAdministrator(String activeUser) throws Exception
  {
    // quotes are doubled so the user id cannot break out of the SQL literal
    String escapedUser = activeUser == null ? null : activeUser.replace("'", "''");
    FreeQuery q = QueryFactory.createFreeQuery(User.class, "SELECT userId , description , admin , webServices FROM User WHERE userId =  '" + escapedUser + "'");
    Iterator i = q.getCollection().iterator();
    boolean admin = false;
    // If several rows match, the last row's flag wins; with no matching row the result stays
    // false.
    while (i.hasNext())
    {

      User user = (User) i.next();
      admin = user.getAdmin();
    }
    return admin;
  }
}
