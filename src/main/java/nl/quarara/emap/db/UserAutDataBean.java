/*
 * Holds the values of a user authorisation: the user id and the action sequence number, which
 * start as an empty string and zero.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for UserAut
 */
public class UserAutDataBean implements Serializable {

    protected String userId = "";
    protected long actseq = 0;

    public String getUserId() {
        return userId;
    }

    public long getActseq() {
        return actseq;
    }

    public void setUserId(String _userId) {
        userId = _userId;
    }

    public void setActseq(long _actseq) {
        actseq = _actseq;
    }

}
