/*
 * Static DOM helpers: find the first direct child element with a given name, and build an id
 * string from the current time.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLHelper {
  public static Element getFirstChildWithName(Element element, java.lang.String name) {
    Node child = element.getFirstChild();
    Element result = null;
    if (child == null) {
      return null;
    }

    // Scans direct children only, skipping text and comment nodes, and stops at the first match;
    // returns null when none matches.
    do {
      if (Node.ELEMENT_NODE == child.getNodeType() && child.getNodeName().equals(name)) {
        result = (Element) child;
      }
      else {
        child = child.getNextSibling();
      }
    } while (result == null && child != null);

    return result;
  }

  public static String createID() {
      // The id is the current epoch time in milliseconds as decimal text, so two calls within the
      // same millisecond return the same value.
      long id = System.currentTimeMillis();
      String result = String.valueOf(id);
      return result;
  }
}
