/*
 * Holds the id and description that UserGroupBO.create fills in and passes to the manager's
 * create; both start as empty strings.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

/**
 * Plain Java Object for UserGroup
 */
public class UserGroupDataBean implements Serializable {

    protected String id = "";
    protected String description = "";

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public void setId(String _id) {
        id = _id;
    }

    public void setDescription(String _description) {
        description = _description;
    }

}
