/*
 * Declares the business-object contract for one structure entry. It has attribute name constants,
 * fixed type values, getters and setters for its stored attributes, and bean-based copy and
 * update. Separate selection and folding flags come with toggles.
 */
package nl.quarara.emap.db;

import nl.quarara.jsql.BusinessObject;

/**
 * {@link nl.quarara.jsql.BusinessObject Business object} voor betreffende
 * {@link nl.quarara.emap.db.impl.PersistenceMetaDataStructure PersistenceMetaData}.
 */
public interface Structure extends BusinessObject
{
	String
		NAME = "name",
		ACTION_ID = "actionId",
		SEQUENCE = "sequence",
		DESCRIPTION = "description",
		PATH = "path",
		NOT_USED = "notUsed",
		TYPE = "type";

	/**
	 * TYPE_PATH has the same text as the attribute name PATH. FOLDINGSTATE matches
	 * getFoldingState, which returns an int. The explicit modifiers here have the same effect as
	 * the implicit ones on the group above.
	 */
	public static final String TYPE_PATH = "path";
	public static final String TYPE_FIELD = "field";
	public static final String TYPE_RECORD = "record";
	public static final String FOLDINGSTATE = "foldingState";

	long   getActionId()                                      throws Exception;

	long   getSequence()                                     throws Exception;

	String getDescription()                                    throws Exception;

	String getName()                                 throws Exception;

	/**
	 * notUsed can be set directly or flipped by toggleNotUsed, and both may throw, unlike the
	 * selection and folding toggles.
	 */
	boolean   getNotUsed()                              throws Exception;

	String getPath()                           throws Exception;

	String getType()                                     throws Exception;

	ActionData   getOwnedByActionDataAsStructures() throws Exception;

	BusinessObject   ownedByBusinessObject() throws Exception;

	void setDescription(String description)                    throws Exception;

	void setName(String name)                        throws Exception;

	void setNotUsed(boolean notUsed)                          throws Exception;

	void setPath(String path)                  throws Exception;

	public StructureDataBean getDataBean()                         throws Exception;

	public StructureDataBean getStructureDataBean()                throws Exception;

	@Override
	void delete()                              throws Exception;

	void update(StructureDataBean dataBean)                   throws Exception;

	/**
	 * sequence is the only key value with a setter; actionId has only a getter.
	 */
	void setSequence(long sequence)                             throws Exception;

	/**
	 * The selection and folding methods declare no checked exception, unlike the stored
	 * attributes.
	 */
	boolean getSelected();

	void setSelected(boolean selected);

	void toggleSelected();

	boolean getFolded();

	void setFolded(boolean folded);

	void toggleFolding();

	int getFoldingState() throws Exception;

	void toggleNotUsed() throws Exception;

	String getDummy();
}
