/*
 * Creates, reads, updates and deletes users through the UserManager, and returns most failures as
 * values instead of throwing them. get and create return a two-slot array with the user in slot 0
 * or an error in slot 1. update and delete return null on success or the text produced by
 * investigate. create and update run inside the transaction set up by beginTransaction and pass
 * its root flag to commitTransaction.
 */
package nl.quarara.emap.boadapters;

import nl.quarara.emap.db.User;
import nl.quarara.emap.db.UserDataBean;
import nl.quarara.emap.db.UserManager;
import nl.quarara.emap.db.UserManagerFactory;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.UserSettings;
import nl.quarara.jsql.exception.FinderException;

public abstract class UserBO extends BOAdapter {

    public static Object[] get(String id) throws Exception {
        Object[] result = new Object[2];
        try {
            result[0] = UserManagerFactory.getInstance().findByPrimaryKey(id);
        } catch (FinderException e) {
            // Only a FinderException becomes the key_not_found marker; other exceptions leave the
            // method.
            result[1] = "key_not_found";
        }
        return result;
    }

    public static Object[] create(String userId, String description, String email, boolean admin, boolean webServices, String userGrpId) throws Exception {
        Object[] result = new Object[2];
        UserManager gm = UserManagerFactory.getInstance();
        UserDataBean bean = new UserDataBean();
        bean.setUserId(userId);
        bean.setDescription(description);
        bean.setEmail(email);
        bean.setAdmin(admin);
        bean.setWebServices(webServices);
        bean.setUserGrpID(userGrpId);
        boolean isRoot = beginTransaction();
        // The current transaction is taken after beginTransaction, so investigate receives the one
        // in effect for this call.
        DBTransaction t = DBPersistenceManager.getCurrentTransaction();
        try {
            User u = gm.create(bean);
            result[0] = u;
            commitTransaction(isRoot);
        } catch (Exception e) {
            result[1] = investigate(e, t);
        }
        return result;
    }

    public static String update(User u, String description, String email, boolean admin, boolean webServices, String userGrpId) throws Exception {
        boolean isRoot = beginTransaction();
        DBTransaction t = DBPersistenceManager.getCurrentTransaction();
        try {
            u.setDescription(description);
            u.setEmail(email);
            u.setAdmin(admin);
            u.setWebServices(webServices);
            u.setUserGrpID(userGrpId);
            commitTransaction(isRoot);
            return null;
        } catch (Exception e) {
            return investigate(e, t);
        }

    }

    public static String delete(User u) throws Exception {
        try {
            // The user's settings under "emap" are removed before the user itself. No transaction
            // is started here, so investigate gets null.
            new UserSettings("emap", u.getUserId()).remove(true);
            u.delete();
            return null;
        } catch (Exception e) {
            return investigate(e, null);
        }
    }
}
