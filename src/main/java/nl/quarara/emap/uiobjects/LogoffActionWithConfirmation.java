/*
 * Wraps the library's logoff-with-confirmation action: it runs the inherited logoff behaviour and
 * then always reports success by returning true.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class LogoffActionWithConfirmation extends nl.quarara.esp.uiobjects.LogoffActionWithConfirmation {
  private static final long serialVersionUID  = 8137328793177907807L;
  boolean                   singleSignon      = false;

  public LogoffActionWithConfirmation(String label, boolean singleSignOn) {
    super(label, singleSignOn);
  }

  @Override
  public boolean execute(DataObject objectData) throws Exception {
    super.execute(objectData);
    return true;
  }
}
