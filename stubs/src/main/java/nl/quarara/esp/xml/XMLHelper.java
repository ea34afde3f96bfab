// Stand-in for the maker's nl.quarara.esp.xml.XMLHelper (ESP UI framework): finds child elements of a DOM element.
package nl.quarara.esp.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLHelper
{
	/** The direct child elements with the given name, in document order. */
	public static Element[] getNamedChildElements(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		if (parent != null)
		{	for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			{	if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName())) list.add((Element) n);
			}
		}
		return list.toArray(new Element[0]);
	}

	/** The first direct child element with the given name whose attribute has the value, or null. */
	public static Element getFirstElement(Element parent, String name, String attribute, String value)
	{
		for (Element e : getNamedChildElements(parent, name))
		{	if (value != null && value.equals(e.getAttribute(attribute))) return e;
		}
		return null;
	}
}
