/*
 * Base for wrappers whose element can hold a 'mappings' child of 'mapping' elements, plus nested
 * 'filter' and 'structure' elements. addMapping creates the 'mappings' container on demand and
 * appends new mapping elements to it, and getMappingDataWrapperCollection reads them back ordered
 * by their seqnbr attribute. hasMappings caches its answer in a field, which addMapping also sets.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class MappingContainer extends ElementWrapper
{

	private static final long serialVersionUID = 1L;

	/**
	 * Null means not yet checked; once set, the value is reused, and addMapping sets it to true.
	 */
	Boolean hasMappings;

	public abstract String getDefinitionType();

	public MappingContainer(Element mappingElement)
	{
		super(mappingElement);
	}

	public void addMapping(ElementWrapper mapping)
	{
		Element mappingElements = XMLHelper.getFirstChildWithName(getWrappedElement(),"mappings");
		if (mappingElements==null)
		{
			mappingElements = getWrappedElement().getOwnerDocument().createElement("mappings");
			getWrappedElement().appendChild(mappingElements);
		}
		mappingElements.appendChild(mapping.getWrappedElement());
		hasMappings = Boolean.TRUE;
	}

	public ArrayList getMappingDataWrapperCollection(boolean onlyMappedColumns) throws Exception
	{
		// Mappings without a sequence number get numbers counting up from this value, so they sort
		// after ordinary sequence numbers and keep the order in which they appear.
		int index = 900000000;
		TreeMap mappingTreeMap = new TreeMap();
		Element mappings = XMLHelper.getFirstChildWithName(getWrappedElement(),"mappings");
		if (mappings != null)
		{
			NodeList list = mappings.getChildNodes();
			for (int i = 0; i < list.getLength(); i++)
			{
				Node node = list.item(i);
				if (Node.ELEMENT_NODE == node.getNodeType())
				{
					if ("mapping".equals(node.getNodeName()))
					{
						MappingDataWrapper mappingDataWrapper = new MappingDataWrapper((Element)node);
						String seqnbr = mappingDataWrapper.getSeqnbr();
						if (seqnbr == null || seqnbr.trim().length() == 0)
						{
							if (onlyMappedColumns)
							{
								continue;
							}
							else
							{
								seqnbr = ""+(index++);
							}
						}

						//Make sure there are no duplicate keys
						int sc = 100;
						String key;
						do
						{
							// The key is the sequence number left-padded with zeros to nine digits
							// plus a three-digit counter, so string order follows numeric order:
							// seqnbr "5" gives "000000005100", and a second mapping with "5" gets
							// "000000005101". A seqnbr longer than nine characters makes substring
							// throw.
							key = "000000000".substring(seqnbr.length()) + seqnbr + String.valueOf(sc++);
						} while (mappingTreeMap.containsKey(key));
						mappingTreeMap.put(key, mappingDataWrapper);
					}
				}
			}
		}

		return new ArrayList(mappingTreeMap.values());
	}

	public ArrayList getMappingDataWrapperCollection() throws Exception
	{
		return getMappingDataWrapperCollection(false);
	}

    public boolean hasMappings()
	{
		if (hasMappings==null)
		{
			hasMappings = XMLHelper.getFirstChildWithName(getWrappedElement(),"mappings")==null?Boolean.FALSE:Boolean.TRUE;
		}
		return hasMappings;
	}
	
	/**
	 * Returns a set of filter datamodels that are children of this mapping component.
	 */
	public ArrayList getFilterDataWrapperCollection() throws Exception
	{
		ArrayList<FilterDataWrapper> filterDataWrapperCollection = new ArrayList<FilterDataWrapper>();
		// getElementsByTagName searches all descendants in document order, so it also picks up
		// filters inside nested elements, not only direct children.
		NodeList filterElements = getWrappedElement().getElementsByTagName("filter");
		for (int i = 0; i < filterElements.getLength(); i++)
		{
			filterDataWrapperCollection.add(new FilterDataWrapper((Element)filterElements.item(i)));
		}
		return filterDataWrapperCollection;
	}

	/**
	 * Returns a set of structure datamodels that are children of this mapping component.
	 */
	public ArrayList getStructureDataWrapperCollection() throws Exception
	{
		ArrayList<StructureDataWrapper> structureDataWrapperCollection = new ArrayList<StructureDataWrapper>();
		NodeList structureElements = getWrappedElement().getElementsByTagName("structure");
		for (int i = 0; i < structureElements.getLength(); i++)
		{
			structureDataWrapperCollection.add(new StructureDataWrapper((Element)structureElements.item(i)));
		}
		return structureDataWrapperCollection;
	}

}
