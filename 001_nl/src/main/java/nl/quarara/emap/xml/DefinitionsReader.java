/*
 * Reads group and column definitions from an XML resource on the classpath, which is loaded on
 * first use and then kept in a static field for every later call. Each public lookup starts at the
 * document's root element, picks "group" children by their attribute values and wraps the matches
 * in GroupDefinition or ColumnDefinition objects. Attribute filters pass only on the exact string
 * "true". Column lists are sorted by name before they are returned as arrays.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionsReader {
  private static Document document;
  private static final ColumnComparator columnComparator = new ColumnComparator();
  
  /**
   * Keeps a group only when both the attribute named by actionType and the attribute named by the
   * lower-cased application name are "true". For example, "MyApp" tests the attribute "myapp". A
   * missing attribute reads as an empty string, so that group is left out. Results keep document
   * order, and the array is empty when nothing matches.
   */
  public static GroupDefinition[] getGroupDefinitions(String applicationName, String actionType) throws Exception {
    Element columnTypesElement = getColumnTypesElement();
    Element[] groupElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(columnTypesElement, "group");
    ArrayList<GroupDefinition> groupDefinitions = new ArrayList<GroupDefinition>();
    for (int i = 0; i < groupElementArray.length; i++) {
      Element groupElement = groupElementArray[i];
      if ("true".equals(groupElement.getAttribute(actionType)) && "true".equals(groupElement.getAttribute(applicationName.toLowerCase()))) {
        groupDefinitions.add(new GroupDefinition(groupElement));
      }
    }
    return groupDefinitions.toArray(new GroupDefinition[groupDefinitions.size()]);
  }

  /**
   * Works like getGroupDefinitions, but the group's name attribute must also equal actionKind
   * exactly, and fileType takes the place of the action type. Several groups with the same name
   * can all match.
   */
  public static GroupDefinition[] getActionDefinitions(String applicationName, String actionKind, String fileType) throws Exception {
    Element columnTypesElement = getColumnTypesElement();
    Element[] groupElementArray = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(columnTypesElement, "group");
    ArrayList<GroupDefinition> groupDefinitions = new ArrayList<GroupDefinition>();
    for (int i = 0; i < groupElementArray.length; i++) {
      Element groupElement = groupElementArray[i];
      if (actionKind.equals(groupElement.getAttribute("name")) && "true".equals(groupElement.getAttribute(fileType)) && "true".equals(groupElement.getAttribute(applicationName.toLowerCase()))) {
        groupDefinitions.add(new GroupDefinition(groupElement));
      }
    }
    return groupDefinitions.toArray(new GroupDefinition[groupDefinitions.size()]);
  }
  
  /**
   * Returns null instead of throwing when no group has this name.
   */
  public static GroupDefinition getGroupDefinition(String groupName) throws Exception {
    Element groupElement = getGroupDefinitionElement(groupName);
    if (groupElement != null) {
      return new GroupDefinition(groupElement);
    } else {
      return null;
    }
  }
  
  public static Element getGroupDefinitionElement(String groupName) throws Exception {
    return nl.quarara.esp.xml.XMLHelper.getFirstElement(getColumnTypesElement(), "group", "name", groupName);
  }

  /**
   * Unlike the group lookups, this uses applicationName as the attribute name without lower-casing
   * it. Only columns flagged "true" for that name are kept.
   */
  public static ColumnDefinition[] getColumnDefinitions(String groupName, String applicationName) throws Exception {
    ArrayList<ColumnDefinition> columnDefinitions = new ArrayList<ColumnDefinition>();
    Element groupElement = getGroupDefinitionElement(groupName);
    Element[] columnElements = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(groupElement, "column");
    for (int i = 0; i < columnElements.length; i++) {
      if ("true".equals(columnElements[i].getAttribute(applicationName))) {
        columnDefinitions.add(new ColumnDefinition(columnElements[i]));
      }
    }
    // Sorting by name means the column order in the XML does not carry over into the result.
    Collections.sort(columnDefinitions, columnComparator);
    return columnDefinitions.toArray(new ColumnDefinition[columnDefinitions.size()]);
  }

  /**
   * The group is found by name first, then its first "column" with a matching name attribute. The
   * method returns null when the column is absent.
   */
  public static ColumnDefinition getColumnDefinition(String groupName, String columnName) throws Exception {
    Element groupElement = getGroupDefinitionElement(groupName);
    Element columnElement = nl.quarara.esp.xml.XMLHelper.getFirstElement(groupElement, "column", "name", columnName);
    if (columnElement != null) {
      return new ColumnDefinition(columnElement);
    } else {
      return null;
    }
  }
    
  private static Element getColumnTypesElement() throws Exception {
    return getDocument().getDocumentElement();
  }

  /**
   * Reads the resource on the first call only. Later calls return the same Document, so changes
   * made through wrapped elements are seen by later lookups.
   */
  private static Document getDocument() throws Exception {
    if (document == null) {
      document = XMLReaderWriter.readDocument(DefinitionsReader.class.getClassLoader().getResourceAsStream("columntypes-emapping.xml"));
    }
    return document;
  }
  
  /**
   * Compares names with String.compareTo, which is case-sensitive: "Zeta" sorts before "alpha"
   * because upper-case letters have lower char codes.
   */
  private static class ColumnComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      return ((ColumnDefinition)o1).getName().compareTo(((ColumnDefinition)o2).getName());
    }
  }
}
