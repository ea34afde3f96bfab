/*
 * Builds a mutable tree of named elements, each with optional attributes, a value and children,
 * and writes it as XML text to a PrintStream. addChild links a child to its parent, and stream
 * walks the children depth-first.
 */
package nl.quarara.emap.xml.simpledom;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Element
{
	String name;
	Element parent;
	/**
	 * Both collections stay null until the first setAttribute or addChild, so their getters can
	 * return null.
	 */
	HashMap attributes;
	ArrayList childElements;
	Object value;

	public Element(String name)
	{
		this.name = name;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object result)
	{
		this.value = result;
	}

	public HashMap getAttributes()
	{
		return attributes;
	}

	public ArrayList getChildElements()
	{
		return childElements;
	}

	public void setAttribute(String name, String value)
	{
		if (attributes == null)
			attributes = new HashMap();
		attributes.put(name, value);
	}

	public Element addChild(Element val)
	{
		if (childElements == null)
			childElements = new ArrayList();
		childElements.add(val);
		val.setParent(this);
		return val;
	}

	private void setParent(Element element)
	{
		parent = element;
	}

	/**
	 * A negative indention prints no spaces or newlines; otherwise each child level adds one
	 * space, so a root at 0 puts its children at 1.
	 */
	public void stream(PrintStream printStream, int indention)
	{
		boolean indent = indention >= 0;
		if (indent)
			for (int i = 0; i < indention; i++)
				printStream.print(' ');
		printStream.print("<");
		printStream.print(name);
		if (attributes != null)
		{
			Iterator iter = attributes.keySet().iterator();
			for (; iter.hasNext();)
			{
				// Attributes appear in HashMap iteration order, which is unspecified.
				String key = (String) iter.next();
				printStream.print(" ");
				printStream.print(key);
				printStream.print("=\"");
				printStream.print(attributes.get(key));
				printStream.print("\"");
			}
		}
		// An element with no children and no value is written self-closing, for example <a
		// x="1"/>.
		if (childElements == null && value == null)
		{
			printStream.print("/>");
			if (indent)
				printStream.println();
			return;
		}
		printStream.print(">");
		if (value != null)
			printStream.print(value.toString());
		if (childElements != null)
		{
			Iterator iter = childElements.iterator();
			for (; iter.hasNext();)
			{
				Element element = (Element) iter.next();
				if (indent)
					printStream.println();
				// A negative indention is passed down unchanged, so the whole subtree stays on one
				// line.
				element.stream(printStream, indent ? indention + 1 : indention);
			}

			if (indent)
			{
				printStream.println();
				for (int i = 0; i < indention; i++)
					printStream.print(' ');
			}
		}
		printStream.print("</");
		printStream.print(name);
		printStream.print(">");
	}

	public Element getParent()
	{
		return parent;
	}

}
