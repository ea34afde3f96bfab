/*
 * Holds a static fix-version string, empty here, that is read through getFixVersion.
 */
package nl.quarara.emap;

public abstract class FixVersion {
  private static String fixVersion = "";

  public static String getFixVersion() {
    return fixVersion;
  }
}
