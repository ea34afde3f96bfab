package nl.quarara.emap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Message;

/**
 * Carries an ok flag, false by default, and the message list collected during an operation.
 */
public class DefaultResult implements Serializable
{
	private static final long serialVersionUID = 1829540958475553531L;
	private boolean ok = false;

	private ArrayList messages = new ArrayList(0);
	private String[] tmpMessages = null;

	/**
	 * Add message to the returned DefaultResult. Does not add NULL
	 * @param message
	 */
	public void addMessage(String message)
	{
		if (message == null)
			return;
		messages.add(message);
		// The cache is reset so getAllMessages sizes a fresh array to the new message count.
		tmpMessages = new String[0];
	}

	/**
	 * Add messages to the DefaultResult.
	 * @param messages
	 * @see DefaultResult#addMessage(String)
	 */
	public void addMessage(Collection messages)
	{
		// A null collection throws a NullPointerException, and null elements are added, unlike the
		// single-message overload.
		this.messages.addAll(messages);
		tmpMessages = new String[0];
	}

	/**
	 * Get first message.
	 * @return Returns the first message of messages, or empty string if there are no messages.
	 */
	public String getFirstMessage()
	{
		if (messages.size() > 0)
			return (String) messages.get(0);
		return "";
	}

	public String[] getAllMessages()
	{
		// The array is reused only while its length matches, so callers may share the same array
		// between calls.
		if (tmpMessages == null || tmpMessages.length != messages.size())
			tmpMessages = new String[messages.size()];
		return messages == null ? new String[0] : (String[]) messages.toArray(tmpMessages);
	}

	public Collection getMessagesCollection()
	{
		return messages;
	}

	public boolean areThereMessages()
	{
		if (messages.size() > 0)
			return true;
		return false;
	}

	/**
	 * Is everything ok.
	 * @return Returns true if no mistakes occured, otherwise false.
	 */
	public boolean isOk()
	{
		return ok;
	}

	/**
	 * Opposite of isOk()
	 * @return Returns false if everything is ok, otherwise true.
	 */
	public boolean isNOTOk()
	{
		return !ok;
	}

	/**
	 * @param b
	 * @see DefaultResult#isOk()
	 */
	public void setOk(boolean b)
	{
		ok = b;
	}

	/**
	 * @see DefaultResult#isOk()
	 */
	public void setOk()
	{
		ok = true;
	}

	/**
	 * @see DefaultResult#isOk()
	 */
	public void setNotOk()
	{
		ok = false;
	}

	/**
	 * Every message is added as an error, whatever the ok flag. getAllMessages is called on each
	 * loop pass.
	 */
	public static void addMessagesToDataObject(DataObject object, DefaultResult result)
	{
		for (int i = 0; i < result.getAllMessages().length; i++)
		{
			Message m = new Message(result.getAllMessages()[i]);
			m.setType("error");
			object.addUIObject(m);
		}
	}
}
