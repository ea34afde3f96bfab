// Stand-in for the maker's nl.quarara.vegas.meta.AttributeMeta (not available): metadata of one attribute
// of a business object.
package nl.quarara.vegas.meta;

public interface AttributeMeta
{
	/** The Java field name of the attribute. */
	String getName();
}
