/*
 * Contract for a stored user business object: string constants naming its attributes, getters and
 * setters that may throw on storage errors, conversion to a UserDataBean, and delete and update
 * operations. Only the user id has no setter here, so it cannot be changed through this interface.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

public interface User extends BusinessObject
{
   /**
    * Attribute names as strings, one per accessor pair below.
    */
   public static final String USER_ID = "userId";
   public static final String DESCRIPTION = "description";
   public static final String ADMIN = "admin";
   public static final String USER_GRP_ID = "userGrpID";
   public static final String WEB_SERVICES = "webServices";
   public static final String EMAIL = "email";
   public String getUserId() throws Exception;
   public String getDescription() throws Exception;
   public boolean getAdmin() throws Exception;
   public String getUserGrpID() throws Exception;
   public boolean getWebServices() throws Exception;
   public String getEmail() throws Exception;
   public void setDescription(String _description) throws Exception;
   public void setAdmin(boolean  _admin) throws Exception;
   public void setUserGrpID(String  _userGrpID) throws Exception;
   public void setWebServices(boolean _webServices) throws Exception;
   public void setEmail(String _description) throws Exception;
   public UserDataBean getDataBean() throws Exception;
   public UserDataBean getUserDataBean() throws Exception;
   public void delete() throws Exception;
   /**
    * Applies the bean's values to this stored user.
    */
   public void update(UserDataBean data) throws Exception;
}
