// Stand-in for the maker's nl.quarara.vegas.persistence.Manager (not available): the generic view of a
// persistence manager that the generated *Manager interfaces extend; its members are the metadata every
// generated *Manager_Impl offers.
package nl.quarara.vegas.persistence;

import nl.quarara.vegas.ExecutableQuery;
import nl.quarara.vegas.meta.AttributeMeta;

public interface Manager
{
	Class getClassType();

	String[] getKeyNames();

	AttributeMeta[] getAttributes();

	AttributeMeta getAttribute(String name);

	String getNameField();

	String getDescriptionField();

	String getTextKey();

	String getTextKeyShort();

	String getTextKeyDescription();

	/** A query over the business objects of this manager. */
	ExecutableQuery getExecutableQuery();
}
