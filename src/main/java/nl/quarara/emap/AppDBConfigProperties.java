/*
 * Static accessors for the "emap" section of the shared DBConfigProperties singleton. Each getter
 * and setter forwards with the fixed application key, so callers never pass it. getSystem derives
 * the host name from the stored JDBC URL.
 */
package nl.quarara.emap;

import nl.quarara.jsql.DBConfigProperties;

public class AppDBConfigProperties {
  private static final String APPLICATION = "emap";

  public static boolean getAutoCreateTables() {
    return DBConfigProperties.getInstance().getAutoCreateTables(APPLICATION);
  }

  public static boolean getAutoAddColumns() {
    return DBConfigProperties.getInstance().getAutoAddColumns(APPLICATION);
  }

  public static boolean getAutoModifyColumns() {
    return DBConfigProperties.getInstance().getAutoModifyColumns(APPLICATION);
  }

  public static boolean getAutoDropColumns() {
    return DBConfigProperties.getInstance().getAutoDropColumns(APPLICATION);
  }

  public static String getDBManager() {
    return DBConfigProperties.getInstance().getDBManager(APPLICATION);
  }

  public static String getJDBCDriver() {
    return DBConfigProperties.getInstance().getJDBCDriver(APPLICATION);
  }

  public static String getURL() {
    return DBConfigProperties.getInstance().getURL(APPLICATION);
  }

  public static String getSchema() {
    return DBConfigProperties.getInstance().getSchema(APPLICATION);
  }

  public static String getUser() {
    return DBConfigProperties.getInstance().getUser(APPLICATION);
  }

  public static String getPassword() {
    return DBConfigProperties.getInstance().getPassword(APPLICATION);
  }

  /**
   * Takes the text after "as400:" up to the next semicolon or the end, e.g.
   * "jdbc:as400:SYS1;naming=system" gives "SYS1". It returns null when the URL has no "as400:"
   * part, and a null URL throws NullPointerException.
   */
  public static String getSystem() {
    String url = getURL();
    int b = url.indexOf("as400:");
    if (b > -1) {
      int e = url.indexOf(";", b);
      if (e == -1)
        e = url.length();
      return url.substring(b + 6, e);
    } else
      return null;
  }

  /**
   * The setters write under the keys "db_url", "db_schema", "db_user" and "db_password" in the
   * same application section the getters read.
   */
  public static void setURL(String url) throws Exception {
    DBConfigProperties.getInstance().setProperty(APPLICATION,
        "db_url", url);
  }

  public static void setSchema(String schema) throws Exception {
    DBConfigProperties.getInstance().setProperty(APPLICATION,
        "db_schema", schema);
  }

  public static void setUser(String user) throws Exception {
    DBConfigProperties.getInstance().setProperty(APPLICATION,
        "db_user", user);
  }

  public static void setPassword(String password) throws Exception {
    DBConfigProperties.getInstance().setProperty(APPLICATION,
        "db_password", password);
  }

}
