/*
 * Serializable holder of one user's field values, with setters for every field including the user
 * id, for moving user data in and out of the User business object. Strings start empty and
 * booleans start false, so a fresh bean returns no nulls until a setter is given null.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

public class UserDataBean implements Serializable
{
   /**
    * Empty-string defaults let callers use these values without null checks on a new bean.
    */
   protected String userId = ""; 
   protected String description = ""; 
   protected boolean admin = false; 
   protected String userGrpID = ""; 
   protected boolean webServices = false; 
   protected String email = ""; 
   
   public String getUserId()
   {
      return userId;
   }
   public String getDescription()
   {
      return description;
   }
   public boolean getAdmin()
   {
      return admin;
   }
   public String getUserGrpID()
   {
      return userGrpID;
   }
   public boolean getWebServices()
   {
      return webServices;
   }
   public String getEmail()
   {
      return email;
   }
   
   
   public void setUserId(String _userId)
   {
      userId = _userId;
   }
   public void setDescription(String _description)
   {
      description = _description;
   }
   public void setAdmin(boolean  _admin)
   {
      admin = _admin;
   }
   public void setUserGrpID(String  _userGrpID)
   {
      userGrpID = _userGrpID;
   }
   public void setWebServices(boolean _webServices)
   {
      webServices = _webServices;
   }
   public void setEmail(String _email)
   {
      email = _email;
   }


}
