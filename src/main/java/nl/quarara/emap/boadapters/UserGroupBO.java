/*
 * Creates, reads, updates and deletes user groups, and reports failure as a message instead of an
 * exception. get and create return a pair: slot 0 holds the group and slot 1 holds the message,
 * which is null on success. update and delete return the message, or null on success. Each change
 * joins the current transaction, or starts one and commits it itself when none is active.
 */
package nl.quarara.emap.boadapters;

import nl.quarara.emap.db.UserGroup;
import nl.quarara.emap.db.UserGroupDataBean;
import nl.quarara.emap.db.UserGroupManagerFactory;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.exception.FinderException;

public abstract class UserGroupBO extends BOAdapter {

    public static Object[] get(String id) throws Exception {
        Object[] result = new Object[2];
        try {
            // A missing key gives the message key_not_found with slot 0 null; other exceptions
            // from the lookup are thrown.
            result[0] = UserGroupManagerFactory.getInstance().findByPrimaryKey(id);
        } catch (FinderException e) {
            result[1] = "key_not_found";
        }
        return result;
    }

    public static Object[] create(String id, String description) throws Exception {
        Object[] result = new Object[2];
        UserGroupDataBean bean = new UserGroupDataBean();
        bean.setId(id);
        bean.setDescription(description);
        boolean isRoot = beginTransaction();
        // Fetched after beginTransaction, so t is the transaction in effect whether it was started
        // here or by the caller; investigate rolls back that one.
        DBTransaction t = DBPersistenceManager.getCurrentTransaction();
        try {
            result[0] = UserGroupManagerFactory.getInstance().create(bean);
            commitTransaction(isRoot);
        } catch (Exception e) {
            result[1] = investigate(e, t);
        }
        return result;
    }

    public static String update(UserGroup userGroup, String description) throws Exception {
        boolean isRoot = beginTransaction();
        DBTransaction t = DBPersistenceManager.getCurrentTransaction();
        try {
            userGroup.setDescription(description);
            commitTransaction(isRoot);
            return null;
        } catch (Exception e) {
            return investigate(e, t);
        }
    }

    /**
     * The group's menu options go with it.
     */
    public static String delete(UserGroup userGroup) throws Exception {
        boolean isRoot = beginTransaction();
        DBTransaction t = DBPersistenceManager.getCurrentTransaction();
        try {
            // The menu options are revoked first, in the same transaction, so a failure in either
            // step rolls back both.
            MenuOptionBO.revokeAll(userGroup.getId());
            userGroup.delete();
            commitTransaction(isRoot);
            return null;
        } catch (Exception e) {
            return investigate(e, t);
        }
    }
}
