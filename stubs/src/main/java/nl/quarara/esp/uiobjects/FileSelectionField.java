// Stand-in for the maker's nl.quarara.esp.uiobjects.FileSelectionField (ESP UI framework): a file upload input;
// the front controller stores the uploaded file's name and bytes in it (multipart post).
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.Html;

public class FileSelectionField extends InputComponent
{
	private static final long serialVersionUID = 1L;
	private final int length;
	private String fileName;
	private byte[] content;

	public FileSelectionField(String label)
	{
		this(label, 40);
	}

	public FileSelectionField(String label, int length)
	{
		setLabel(label);
		this.length = length;
	}

	/** Called by the front controller with an uploaded file. */
	public void upload(String fileName, byte[] content)
	{
		this.fileName = fileName;
		this.content = content;
		setValueAsString(fileName);
	}

	public String getFileName()
	{
		return fileName;
	}

	public byte[] getFileContent(DataObject dataObject)
	{
		return content;
	}

	@Override
	public boolean post(String posted)
	{
		return false;
	}

	@Override
	public void render(Html html)
	{
		html.setMultipart();
		html.raw("<span class=\"field\">");
		renderLabel(html);
		html.raw("<input type=\"file\"").raw(attributes(html)).raw(" size=\"" + length + "\"></span>\n");
		html.input(this);
	}
}
