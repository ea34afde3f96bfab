/*
 * Wraps one 'structure' element and keeps two pieces of view state, folded and selected, that live
 * only in the Java object and are not written to the XML. The second constructor creates the
 * element and appends it under a 'structures' child of the container, creating that child when it
 * is absent, and delete removes it from the same place. Attribute setters write values as given,
 * empty strings included.
 */
package nl.quarara.emap.xml;

import java.io.Serializable;

import org.w3c.dom.Element;

public class StructureDataWrapper implements Serializable
{
    public static final String TYPE = "type";
    public static final String PATH = "path";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String NOT_USED = "notUsed";
    public static final String NOT_USED_AS_BOOLEAN = "notUsedAsBoolean";
    public static final String SEQNO = "sequenceNumber";
    public static final String TYPE_PATH = "path";
    public static final String TYPE_FIELD = "field";
    public static final String TYPE_RECORD = "record";
    public static final String SIGNIFICANT_ATTRIBUTE = "significantAttribute";

    private Element structureElement;

    /**
     * New wrappers start folded and unselected.
     */
    boolean folded = true;
    boolean selected = false;

    public StructureDataWrapper(Element structureElement)
    {
        super();
        this.structureElement = structureElement;
    }

	public StructureDataWrapper(MappingContainer mappingContainer) {
		Element mappingElement = mappingContainer.getWrappedElement();
		structureElement = mappingElement.getOwnerDocument().createElement("structure");
		Element structures = XMLHelper.getFirstChildWithName(mappingElement,"structures");
		if (structures == null){
			structures = mappingElement.getOwnerDocument().createElement("structures");
			mappingElement.appendChild(structures);
		}
		structures.appendChild(structureElement);
	}

	public void delete(MappingContainer mappingContainer){
		Element mappingElement = mappingContainer.getWrappedElement();
		Element structures = XMLHelper.getFirstChildWithName(mappingElement,"structures");
		// Expects the container to have a 'structures' child that holds this element; otherwise
		// the call fails rather than doing nothing.
		structures.removeChild(structureElement);
	}
	public void toggleNotUsed()
    {
        if ("true".equals(getNotUsed()))
        {
            // Clearing stores an empty value rather than removing the attribute, and
            // getNotUsedAsBoolean reads that as false.
            setNotUsed("");
        }
        else
        {
            setNotUsed("true");
        }
    }

    public void toggleSelected()
    {
        if (selected)
        {
            selected = false;
        }
        else
        {
            selected = true;
        }
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean getSelected()
    {
        return selected;
    }

    public void toggleFolding()
    {
    	if (folded)
    	{
    		folded	= false;
    	}
		else
		{
			folded	= true;
		}
    }

    public boolean getFolded()
    {
        return folded;
    }

    public int getFoldingState()
    {
        // Only entries whose type is "path" fold: 0 means not foldable, 1 unfolded and 2 folded,
        // so any other type, such as field or record, gives 0 whatever the flag says.
        if (!"path".equals(getType()))
        {
            return 0; // not a path, no folding
        }
        return (folded ? 2 : 1); // 1 = unfolded, 2 = folded
    }

    public String getType()
    {
        return structureElement.getAttribute(TYPE);
    }

    public void setType(String type)
    {
        structureElement.setAttribute(TYPE, type);
    }

    public String getPath()
    {
        return structureElement.getAttribute(PATH);
    }

    public void setPath(String path)
    {
        structureElement.setAttribute(PATH, path);
    }

    public String getName()
    {
        return structureElement.getAttribute(NAME);
    }

    public void setName(String name)
    {
        structureElement.setAttribute(NAME, name);
    }

    public String getDescription()
    {
        return structureElement.getAttribute(DESCRIPTION);
    }

    public void setDescription(String description)
    {
        structureElement.setAttribute(DESCRIPTION, description);
    }

	public boolean getNotUsedAsBoolean()
	{
		return "true".equals(structureElement.getAttribute(NOT_USED));
	}

    public String getNotUsed()
    {
        return structureElement.getAttribute(NOT_USED);
    }

    public void setNotUsed(String notUsed)
    {
        structureElement.setAttribute(NOT_USED, notUsed);
    }

    public int getSequenceNumber()
    {
        // An absent attribute reads as the empty string, and that or any other non-numeric value
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(structureElement.getAttribute(SEQNO));
    }

    public void setSequenceNumber(int sequenceNumber)
    {
        // Stored as decimal text, so getSequenceNumber reads back the same int.
        structureElement.setAttribute(SEQNO, "" + sequenceNumber);
	}

	public String getSignificantAttribute()
	{
		return structureElement.getAttribute(SIGNIFICANT_ATTRIBUTE);
	}

	public void setSignificantAttribute(String significantAttribute)
	{
		structureElement.setAttribute(SIGNIFICANT_ATTRIBUTE, significantAttribute);
	}

	public String getDummy()
	{
		// Always returns the empty string and does not depend on the element.
		return "";
	}

}
