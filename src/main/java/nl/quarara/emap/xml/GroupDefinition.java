/*
 * Read-only view of a "group" element. The getters return attribute strings, and each is- check is
 * true only when its attribute equals "true" exactly, so a missing attribute or "TRUE" gives
 * false.
 */
package nl.quarara.emap.xml;

import org.w3c.dom.Element;

public class GroupDefinition {
  Element groupElement;
  
  public GroupDefinition(Element element) {
    groupElement = element;
  }
  
  public String getName() {
    return groupElement.getAttribute("name");
  }
  
  public String getActionType() {
    return groupElement.getAttribute("actionType");
  }
  
  public boolean isXML() {
    return "true".equals(groupElement.getAttribute("xml"));
  }
  
  public boolean isCSV() {
    return "true".equals(groupElement.getAttribute("csv"));
  }

  public boolean isFMS() {
	return "true".equals(groupElement.getAttribute("fms"));
  }

  public boolean isFIS() {
	return "true".equals(groupElement.getAttribute("fis2000"));
  }
}
