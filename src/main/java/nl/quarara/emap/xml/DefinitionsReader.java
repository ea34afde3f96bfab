/*
 * Answers static queries about groups and columns defined in the classpath resource
 * columntypes-emapping.xml. Every query starts from the root element of one Document that is read
 * on first use and then kept in a static field while the class stays loaded, so later edits to the
 * resource are not seen. Group queries return GroupDefinition wrappers and column queries return
 * ColumnDefinition wrappers, and column lists come back sorted by name.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionsReader
{
	private static Document document; // is cacheable

	private static final ColumnComparator columnComparator = new ColumnComparator();

	/**
	 * Keeps each group child of the root whose attribute named by actionType and whose attribute
	 * named by the lower-cased application name both equal "true"; for example, application "ABC"
	 * checks the "abc" attribute. A missing attribute reads as empty and excludes the group.
	 */
	public static GroupDefinition[] getGroupDefinitions(String applicationName, String actionType) throws Exception
	{
		Element columnTypesElement = getColumnTypesElement();
		Element groupElementArray[] = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(columnTypesElement, "group");
		// iterate through all group elements
		ArrayList<GroupDefinition> groupDefinitions = new ArrayList<GroupDefinition>();
		for (int i = 0; i < groupElementArray.length; i++)
		{
			Element groupElement = groupElementArray[i];
			if ("true".equals(groupElement.getAttribute(actionType)) && "true".equals(groupElement.getAttribute(applicationName.toLowerCase())))
			{
				groupDefinitions.add(new GroupDefinition(groupElement));
			}
		}
		return (GroupDefinition[]) groupDefinitions.toArray(new GroupDefinition[groupDefinitions.size()]);
	}

	/**
	 * Filters like getGroupDefinitions, except that the group's name attribute must equal
	 * actionKind and the flag checked is the one named by fileType, so several groups that share
	 * one name can all be returned.
	 */
	public static GroupDefinition[] getActionDefinitions(String applicationName, String actionKind, String fileType) throws Exception
	{
		Element columnTypesElement = getColumnTypesElement();
		Element groupElementArray[] = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(columnTypesElement, "group");
		// iterate through all group elements
		ArrayList<GroupDefinition> groupDefinitions = new ArrayList<GroupDefinition>();
		for (int i = 0; i < groupElementArray.length; i++)
		{
			Element groupElement = groupElementArray[i];
			if (actionKind.equals(groupElement.getAttribute("name")) && "true".equals(groupElement.getAttribute(fileType))
				&& "true".equals(groupElement.getAttribute(applicationName.toLowerCase())))
			{
				groupDefinitions.add(new GroupDefinition(groupElement));
			}
		}
		return (GroupDefinition[]) groupDefinitions.toArray(new GroupDefinition[groupDefinitions.size()]);
	}

	public static GroupDefinition getGroupDefinition(String groupName) throws Exception
	{
		Element groupElement = getGroupDefinitionElement(groupName);
		if (groupElement != null)
		{
			return new GroupDefinition(groupElement);
		}
		else
		{
			return null;
		}
	}

	public static Element getGroupDefinitionElement(String groupName) throws Exception
	{
		// get the column types document
		Element columnTypesElement = getColumnTypesElement();
		// get the group element
		return nl.quarara.esp.xml.XMLHelper.getFirstElement(columnTypesElement, "group", "name", groupName);
	}

	/**
	 * Unlike the group filters, applicationName is used here as given, not lower-cased, to pick
	 * the attribute that must be "true" on each column.
	 */
	public static ColumnDefinition[] getColumnDefinitions(String groupName, String applicationName) throws Exception
	{
		ArrayList<ColumnDefinition> columnDefinitions = new ArrayList<ColumnDefinition>();

		Element groupElement = getGroupDefinitionElement(groupName);
		Element columnElements[] = nl.quarara.esp.xml.XMLHelper.getNamedChildElements(groupElement, "column");
		for (int i = 0; i < columnElements.length; i++)
		{
			if ("true".equals(columnElements[i].getAttribute(applicationName)))
			{
				columnDefinitions.add(new ColumnDefinition(columnElements[i]));
			}
		}
		// Sorting by name makes the returned order independent of the order of the columns in the
		// XML.
		Collections.sort(columnDefinitions, columnComparator);
		return (ColumnDefinition[]) columnDefinitions.toArray(new ColumnDefinition[columnDefinitions.size()]);
	}

	public static ColumnDefinition getColumnDefinition(String groupName, String columnName) throws Exception
	{
		Element groupElement = getGroupDefinitionElement(groupName);
		Element columnElement = nl.quarara.esp.xml.XMLHelper.getFirstElement(groupElement, "column", "name", columnName);
		if (columnElement != null)
		{
			return new ColumnDefinition(columnElement);
		}
		else
		{
			return null;
		}
	}

	private static Element getColumnTypesElement() throws Exception
	{
		return getDocument().getDocumentElement();
	}

	private static Document getDocument() throws Exception
	{
		// Lazy load: the first caller pays for reading and parsing the resource, and later calls
		// reuse the same Document.
		if (document == null)
		{
			document = nl.quarara.emap.xml.XMLReaderWriter.readDocument(DefinitionsReader.class.getClassLoader().getResourceAsStream("columntypes-emapping.xml"));
		}
		return document;
	}

	private static class ColumnComparator implements Comparator<Object>
	{

		@Override
		public int compare(Object arg0, Object arg1)
		{
			// Plain case-sensitive String order on the name attribute, so uppercase names sort
			// before lowercase ones and columns without a name sort first.
			return ((ColumnDefinition) arg0).getName().compareTo(((ColumnDefinition) arg1).getName());
		}

	}

}
