// Stand-in for the maker's nl.quarara.esp.dataobject.BinaryObject (ESP UI framework): returned by an adapter method
// instead of its DataObject, it makes the front controller send these bytes as a file download.
package nl.quarara.esp.dataobject;

public class BinaryObject extends HTMLDataObject
{
	private static final long serialVersionUID = 1L;
	private final byte[] bytes;
	private final String contentType;
	private String fileName = "download";
	private boolean saveAs;

	public BinaryObject(byte[] bytes, String contentType, DataObject dataObject)
	{
		this.bytes = bytes == null ? new byte[0] : bytes;
		this.contentType = contentType == null ? "application/octet-stream" : contentType;
	}

	/** Sends the bytes as an attachment of this name. */
	public void openSaveAsDialog(String fileName)
	{
		this.fileName = fileName;
		this.saveAs = true;
	}

	public byte[] getBytes()
	{
		return bytes;
	}

	public String getContentType()
	{
		return contentType;
	}

	public String getFileName()
	{
		return fileName;
	}

	public boolean isSaveAs()
	{
		return saveAs;
	}
}
