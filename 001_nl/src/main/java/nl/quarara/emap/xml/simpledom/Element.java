/*
 * Minimal in-memory XML tree in which each node holds a name, optional attributes, optional child
 * nodes, an optional text value and a link to its parent. The attribute and child containers are
 * created lazily on first use, so their getters return null until then. stream writes a node and
 * its subtree as XML text by recursing into the children.
 */
package nl.quarara.emap.xml.simpledom;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Element {
	String name;
	Element parent;
	HashMap attributes; 
	ArrayList childElements;
	Object value;
	
	public Element(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public HashMap getAttributes() {
		return attributes;
	}
	
	public ArrayList getChildElements() {
		return childElements;
	}
	
	public void setAttribute(String name, String value){
		if(attributes == null){
			attributes = new HashMap();
		}
		attributes.put(name, value);
	}
	
	/**
	 * Returns the child rather than this, so callers can keep configuring the new node; the parent
	 * link is set only here.
	 */
	public Element addChild(Element child) {
		if(childElements == null){
			childElements = new ArrayList();
		}
		childElements.add(child);
		child.setParent(this);
		return child;
	}

	private void setParent(Element element) {
		this.parent = element;
	}

	/**
	 * A negative indention turns off all spaces and line breaks; otherwise each nesting level adds
	 * one space. Attributes come out in HashMap order, and the value is printed through toString,
	 * both exactly as given.
	 */
	public void stream(PrintStream printStream, int indention) {
		boolean indent = indention >= 0;
		if(indent){
			for(int i = 0; i < indention; i++) {
				printStream.print(' ');
			}
		}
		printStream.print('<');
		printStream.print(name);
		if(attributes != null){
			Iterator iter = attributes.keySet().iterator();
			while(iter.hasNext()) {
				String key = (String)iter.next();
				printStream.print(' ');
				printStream.print(key);
				printStream.print("=\"");
				printStream.print(attributes.get(key));
				printStream.print('"');
			}
		}
		// A node with neither children nor a value is self-closed, so new Element("a") at
		// indention 2 prints two spaces, then <a/> and a newline.
		if(childElements == null && value == null){
			printStream.print('/');
			printStream.print('>');
			if(indent){
				printStream.println();
			}
			return;
		}
		printStream.print('>');
		if(value != null){
			printStream.print(value.toString());
		}
		if(childElements != null){
			Iterator iter = childElements.iterator();
			while(iter.hasNext()) {
				Element element = (Element)iter.next();
				if(indent){
					printStream.println();
				}
				// A negative indention is passed on unchanged, so the whole subtree stays on one
				// line.
				element.stream(printStream, indent ? indention + 1 : indention);
			}
			if(indent){
				printStream.println();
				for(int i = 0; i < indention; i++) {
					printStream.print(' ');
				}
			}
		}
		printStream.print('<');
		printStream.print('/');
		printStream.print(name);
		printStream.print('>');
	}

	public Element getParent() {
		return parent;
	}
}
