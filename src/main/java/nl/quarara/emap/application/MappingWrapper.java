package nl.quarara.emap.application;

import java.util.ArrayList;

import nl.quarara.emap.db.Mapping;

/**
 * A mapping line in the tree of an XML definition: a record or level line holds the lines
 * beneath it.
 */
public class MappingWrapper {

	/**
	 * Package-private with no setter, so code in this package assigns it directly.
	 */
	Mapping mapping;

	private final ArrayList<MappingWrapper> mappings = new ArrayList<MappingWrapper>();

	public void addMappingWrapper(MappingWrapper wrapper) {
		mappings.add(wrapper);
	}

	public Mapping getMapping() {
		return mapping;
	}

	/**
	 * Gives a new array on each call, so changing it does not change the children held here.
	 */
	public MappingWrapper[] getMappings() {
		return mappings.toArray(new MappingWrapper[mappings.size()]);
	}

	public boolean hasMappings() {
		return !mappings.isEmpty();
	}
}
