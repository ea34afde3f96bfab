// Stand-in for the maker's nl.quarara.api.util.QmhrtvmAdapter (not available): retrieves a message text from an
// AS/400 message file, as the QMHRTVM API does, through jt400's MessageFile.
package nl.quarara.api.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.MessageFile;
import com.ibm.as400.access.QSYSObjectPathName;

public class QmhrtvmAdapter {

	private AS400 as400;

	public QmhrtvmAdapter(AS400 as400) {
		this.as400 = as400;
	}

	/** The text of the message; jt400's error when the message, the file or the host is not found. */
	public String getMessage(String messageId, String messageFile, String library) throws Exception {
		MessageFile file = new MessageFile(as400, QSYSObjectPathName.toPath(library, messageFile, "MSGF"));
		return file.getMessage(messageId).getText();
	}
}
