// Stand-in for the maker's FMS message adapter nl.quarara.fms.japi.FMS_Message_Adapter (not available): retrieves
// the text of an FMS return code through IBM i's Retrieve Message API QMHRTVM (pcml/qmhrtvm.pcml), from the general
// message file Y2USRMSG in the library list (the one FakFmsAdapter falls back on).
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;

public class FMS_Message_Adapter extends FmsApiAdapter
{
	public FMS_Message_Adapter(AS400 as400)
	{
		super(as400, "QMHRTVM");
	}

	public void setMessageId(String messageId)
	{
		setValue("MessageId", messageId);
	}

	/** Blank when the message was not found (the call then ended with an escape message). */
	public String getFirstLevelMessageText()
	{
		String text = (String) getValue("Receiver.FirstLevelMessageText");
		return text == null ? "" : text;
	}
}
