/*
 * Answers questions about a user id by loading the first matching User from the "emap" database
 * through a cacheable query. Each helper treats a missing user as not an administrator, not
 * registered, or as having the empty group id.
 */
package nl.quarara.emap.helpers;

import nl.quarara.emap.db.User;
import nl.quarara.emap.db.UserManagerFactory;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.QueryFactory;

public abstract class UserHelper
{
    public static boolean isAdministrator(String activeUser) throws Exception
    {
        User user = getUser(activeUser);
        if (user == null)
            return false;
        return user.getAdmin();
    }
    public static boolean isRegistred(String activeUser) throws Exception
    {
        final User user = getUser(activeUser);
        if (user == null)
            return false;
        return true;
    }

    public static String getUserGroupId(String activeUser) throws Exception
    {
        final User user = getUser(activeUser);
        if (user == null)
            return "";
        return user.getUserGrpID();
    }
    
    public static User getUser(String userId) throws Exception
    {
        ExecutableQuery query = QueryFactory.create(User.class);
        // Single quotes are doubled so the id stays inside the literal; a null id becomes the text
        // 'null'.
        query.setFilter("userId= '"+String.valueOf(userId).replace("'", "''")+"'");
        query.setCacheable(true);
        User user = UserManagerFactory.getInstance(DBData.getDefaultDBData("emap")).getFirstObject(query);
        return user;
    }
}
