/*
 * Stores and reads a binding object and a message string as session attributes of a DataObject,
 * each under its own fixed key.
 */
package nl.quarara.emap.session;

import nl.quarara.emap.AS400Binding;
import nl.quarara.esp.dataobject.DataObject;

public class SessionHelper {

  public static final String AS400BINDING = "AS400Binding";
  public static void setAS400Binding(AS400Binding aS400Binding, DataObject dataObject) {
    dataObject.setSessionAttribute(AS400BINDING, aS400Binding);
  }
  public static AS400Binding getAS400Binding(DataObject dataObject) {
    // The cast throws ClassCastException if some other kind of object was stored under this key.
    return (AS400Binding)dataObject.getSessionAttribute(AS400BINDING);
  }

  private static final String MESSAGE = "message";
  public static void setMessage(String message, DataObject dataObject) {
    dataObject.setSessionAttribute(MESSAGE, message);
  }
  public static String getMessage(DataObject dataObject) {
    return (String)dataObject.getSessionAttribute(MESSAGE);
  }

}
