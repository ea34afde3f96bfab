// Stand-in for the maker's nl.quarara.spoolfilemanager.service.beans.ArchiveResult (not available): the answer of
// the archive service; an empty message means the document was archived.
package nl.quarara.spoolfilemanager.service.beans;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "archiveResult")
public class ArchiveResult {

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
