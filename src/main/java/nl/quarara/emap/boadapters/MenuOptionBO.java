/*
 * Maintains the menu options granted to a user group, one MenuOption row per group and option
 * number. getMenuOptions is the shared reader: a cacheable query filtered on the group id. copyAll
 * and both getOptions variants go through it, while revokeAll deletes and addOptions and copyAll
 * insert through the MenuOptionManager.
 */
package nl.quarara.emap.boadapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.quarara.emap.MenuOptionValue;
import nl.quarara.emap.db.MenuOption;
import nl.quarara.emap.db.MenuOptionDataBean;
import nl.quarara.emap.db.MenuOptionManager;
import nl.quarara.emap.db.MenuOptionManagerFactory;
import nl.quarara.emap.helpers.UserHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.QueryFactory;

public abstract class MenuOptionBO extends BOAdapter {

    public static void revokeAll(String userGroupId) throws Exception {
        if (Log.debug()) Log.debug("revokeAll for userGroupId: " + userGroupId);
        MenuOptionManager mom = MenuOptionManagerFactory.getInstance();
        // The group id is placed in the delete filter text after escapeSingleQuotes, not bound as
        // a parameter the way getMenuOptions does it.
        mom.generalDelete("userGroupID" + " = " + escapeSingleQuotes(userGroupId));
    }

    public static void copyAll(String userGroupId, String toUserGroupId) throws Exception {
        if (Log.debug()) Log.debug("copyAll from userGroupId: " + userGroupId);
        if (Log.debug()) Log.debug("copyAll to userGroupId: " + toUserGroupId);

        MenuOptionManager mom = MenuOptionManagerFactory.getInstance();
        // Options the target group already holds are not removed first; each source option is
        // created again under the target id.
        Iterator it = getMenuOptions(userGroupId).iterator();
        while (it.hasNext()) {
            MenuOption mo = (MenuOption) it.next();
            MenuOptionDataBean mowdb = new MenuOptionDataBean();
            mowdb.setUserGroupID(toUserGroupId);
            mowdb.setMenuoption(mo.getMenuoption());
            mom.create(mowdb);
        }
    }

    public static List getOptions(String user, boolean systemUser) throws Exception {
        // The group is looked up from the user name through UserHelper, and that group's option
        // list is returned.
        return getOptions(UserHelper.getUserGroupId(user));
    }

    public static List getOptions(String userGroupId) throws Exception {
        List result = new ArrayList();
        Iterator it = getMenuOptions(userGroupId).iterator();
        while (it.hasNext()) {
            MenuOption mo = (MenuOption) it.next();
            // Option numbers come back as strings, e.g. option 42 becomes "42".
            result.add(String.valueOf(mo.getMenuoption()));
        }
        return result;
    }

    public static void addOptions(String userGroupId, List menuOptions) throws Exception {
        MenuOptionManager mom = MenuOptionManagerFactory.getInstance();
        Iterator it = menuOptions.iterator();
        while (it.hasNext()) {
            MenuOptionValue mov = (MenuOptionValue) it.next();
            MenuOptionDataBean mowdb = new MenuOptionDataBean();
            mowdb.setUserGroupID(userGroupId);
            // Each element must be a MenuOptionValue whose value parses as a long. Otherwise a
            // ClassCastException or NumberFormatException ends the loop after the earlier options
            // were already passed to create.
            mowdb.setMenuoption(Long.valueOf(mov.getValue()).longValue());
            mom.create(mowdb);
        }
    }

    private static Collection getMenuOptions(String userGroupId) throws Exception {
        if (Log.debug()) Log.debug("getCollection for userGroupId: " + userGroupId);
        ExecutableQuery eq = QueryFactory.create(MenuOption.class);
        eq.setCacheable(true);
        String filter = null;

        Map parameters = new HashMap();
        // The filter starts from null here. The group id is bound as the named parameter
        // _userGroupId through the map, not written into the text.
        filter = addFilterTerm(filter, "userGroupID" + " = ?_userGroupId");
        parameters.put("_userGroupId", userGroupId);

        if (Log.debug()) Log.debug("Filter: " + filter);
        eq.setFilter(filter);
        eq.setParameters(parameters);
        return eq.getCollection();

    }
}
