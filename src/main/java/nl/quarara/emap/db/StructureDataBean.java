/*
 * Carries one structure entry's values as a serializable bean. The @XmlRootElement annotation lets
 * JAXB turn it into an XML element and back, named structureDataBean by default. Its actionId,
 * sequence and type fields match the three parts of StructurePK, and StructureManager.create
 * accepts this bean.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Plain Java Object for Structure
 */

@XmlRootElement
public class StructureDataBean implements Serializable {
	
	// fields storing actual values

	protected long actionId = 0;
	/**
	 * Numbers default to 0, strings to empty and notUsed to false, so an unset field never reads
	 * as null.
	 */
	protected long sequence = 0;
	protected String description = "";
	protected String name = "";
	protected boolean notUsed = false;
	protected String path = "";
	protected String type = "";

	// public getters for values

	public long getActionId() {
		return actionId;
	}

	public long getSequence() {
		return sequence;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public boolean getNotUsed() {
		return notUsed;
	}

	public String getPath() {
		return path;
	}

	public String getType() {
		return type;
	}

	// public setters for values

	public void setActionId(long _actionId) {
		actionId = _actionId;
	}

	public void setSequence(long _sequence) {
		sequence = _sequence;
	}

	public void setDescription(String _description) {
		description = _description;
	}

	public void setName(String _name) {
		name = _name;
	}

	public void setNotUsed(boolean _notUsed) {
		notUsed = _notUsed;
	}

	public void setPath(String _path) {
		path = _path;
	}

	public void setType(String _type) {
		type = _type;
	}

}
