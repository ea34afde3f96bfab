// Stand-in for the maker's nl.quarara.vegas.meta.impl.CollectionRelationMetaImpl (not available): metadata
// of a one-to-many relation of a business object. Only the name is read in this program.
package nl.quarara.vegas.meta.impl;

import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.persistence.Manager;

public class CollectionRelationMetaImpl implements AttributeMeta
{
	private final String name;

	/** The text keys, the manager of the related objects and the owning flag are not read in this program. */
	public CollectionRelationMetaImpl(String name, String textKey, String textKeyShort, String textKeyDescription, Manager manager, boolean owning)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
