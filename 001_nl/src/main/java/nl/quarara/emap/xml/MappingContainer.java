/*
 * Base wrapper for a DOM element that can hold a "mappings" child with "mapping" elements inside
 * it, as well as nested "filter" and "structure" elements. addMapping creates the "mappings"
 * container on demand and appends to it. getMappingDataWrapperCollection reads the mappings back
 * ordered by their seqnbr attribute. Subclasses supply getDefinitionType.
 */
package nl.quarara.emap.xml;

import java.util.ArrayList;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class MappingContainer extends ElementWrapper {

	private static final long serialVersionUID = 1L;
	
	abstract public String getDefinitionType();
	
	/**
	 * Cached answer for hasMappings; null means it has not been checked yet. addMapping sets it to
	 * TRUE.
	 */
	Boolean hasMappings;

	public MappingContainer(Element wrappedElement) {
		super(wrappedElement);
	}
		
	public void addMapping(ElementWrapper mapping) {
		Element mappings = XMLHelper.getFirstChildWithName(getWrappedElement(), "mappings");
		if (mappings == null){
			mappings = getWrappedElement().getOwnerDocument().createElement("mappings");
			getWrappedElement().appendChild(mappings);
		}
		mappings.appendChild(mapping.getWrappedElement());
		hasMappings = Boolean.TRUE;
	}
	
	/**
	 * Builds a sort key for each mapping: seqnbr left-padded with zeros to nine characters,
	 * followed by a counter that starts at 100. Two mappings with seqnbr "5" get "000000005100"
	 * and "000000005101", so duplicates stay in document order. A blank seqnbr is skipped when
	 * onlyMappedColumns is true; otherwise it gets 900000000, 900000001 and so on, which sorts
	 * after the numbered ones. seqnbr must be at most nine characters, or substring throws.
	 */
	public ArrayList getMappingDataWrapperCollection(boolean onlyMappedColumns) throws Exception {
		int index = 900000000;
		TreeMap mappingTreeMap = new TreeMap();
		Element mappings = XMLHelper.getFirstChildWithName(getWrappedElement(), "mappings");
		if (mappings != null){
			NodeList list = mappings.getChildNodes();
			for (int i=0; i<list.getLength(); i++) {
				Node node = list.item(i);
				// Node type 1 is the DOM element type, so text and comment nodes between mappings
				// are skipped.
				if (1 == node.getNodeType() && "mapping".equals(node.getNodeName())) {
					MappingDataWrapper mappingDataWrapper = new MappingDataWrapper((Element)node);
					String seqnbr = mappingDataWrapper.getSeqnbr();
					if (seqnbr == null || seqnbr.trim().length() == 0) {
						if (onlyMappedColumns) {
							continue;
						} else {
							seqnbr = "" + index++;
						}
					}
					int subKey = 100;
					String key;
					do {
						key = "000000000".substring(seqnbr.length()) + seqnbr + String.valueOf(subKey++);
					} while (mappingTreeMap.containsKey(key));
					mappingTreeMap.put(key, mappingDataWrapper);
				}
			}
		}
		return new ArrayList(mappingTreeMap.values());
	}

	public ArrayList getMappingDataWrapperCollection() throws Exception {
		return getMappingDataWrapperCollection(false);
	}
	
	/**
	 * Checks only that a "mappings" child exists, not that it holds any mapping, and caches the
	 * result.
	 */
	public boolean hasMappings() {
		if (hasMappings == null) {
			hasMappings = (XMLHelper.getFirstChildWithName(getWrappedElement(), "mappings") == null) ? Boolean.FALSE : Boolean.TRUE;
		}
		return hasMappings;
	}

	public ArrayList getFilterDataWrapperCollection() throws Exception {
		ArrayList<FilterDataWrapper> filterDataWrapperCollection = new ArrayList<FilterDataWrapper>();
		// getElementsByTagName searches every descendant, so filters inside nested mappings are
		// included as well.
		NodeList filterElements = getWrappedElement().getElementsByTagName("filter");
		for (int i=0; i<filterElements.getLength(); i++) {
			filterDataWrapperCollection.add(new FilterDataWrapper((Element)filterElements.item(i)));
		}
		return filterDataWrapperCollection;
	}
	
	public ArrayList getStructureDataWrapperCollection() throws Exception {
		ArrayList<StructureDataWrapper> structureDataWrapperCollection = new ArrayList<StructureDataWrapper>();
		NodeList structureElements = getWrappedElement().getElementsByTagName("structure");
		for (int i=0; i<structureElements.getLength(); i++) {
			structureDataWrapperCollection.add(new StructureDataWrapper((Element)structureElements.item(i)));
		}
		return structureDataWrapperCollection;
	}
}
