// Stand-in for the maker's nl.quarara.esp.adapter.LogFileAdapter (ESP UI framework): lists the files of the
// servlet container's log folder (WebSphereHelper) for download.
package nl.quarara.esp.adapter;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.websphere.WebSphereHelper;

public class LogFileAdapter extends Adapter
{
	private static final long serialVersionUID = 1L;

	/** One file of the log folder. */
	public static class LogFile implements Serializable
	{
		private static final long serialVersionUID = 1L;
		private final File file;

		LogFile(File file)
		{
			this.file = file;
		}

		public String getName()
		{
			return file.getName();
		}

		public long getSize()
		{
			return file.length();
		}

		public Date getDate()
		{
			return new Date(file.lastModified());
		}
	}

	public LogFileAdapter(DataObject dataObject)
	{
		super(dataObject);
	}

	public DataObject showWithClose(DataObject dataObject) throws Exception
	{
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Title.LogFiles", "screen_name"));
		List<LogFile> files = new ArrayList<LogFile>();
		File[] list = new File(new WebSphereHelper().getLogFilePath()).listFiles();
		if (list != null)
		{	for (File f : list)
			{	if (f.isFile()) files.add(new LogFile(f));
			}
		}
		CollectionTable table = new CollectionTable(LogFile.class, files, 20);
		table.setColumnNames(new String[] {"name", "date", "size"});
		table.setColumnLabels(new String[] {"Label.Name", "Label.Date", "Label.Size"});
		table.orderByColumn("name");
		Action download = new Action("Button.Download", this, "download").setIsDownloadAction(true);
		TableHelper.createMenu(table, null, new Action[] {download});
		table.reload();
		dataObject.addUIObject(table);
		FloatBar bar = new FloatBar();
		bar.addAction(getCloseAction());
		dataObject.addUIObject(bar);
		return dataObject;
	}

	@Override
	public DataObject main(DataObject dataObject) throws Exception
	{
		return showWithClose(dataObject);
	}

	public DataObject download(DataObject dataObject) throws Exception
	{
		LogFile file = (LogFile) TableHelper.getSelectedItem(dataObject);
		BinaryObject b = new BinaryObject(Files.readAllBytes(file.file.toPath()), "text/plain", dataObject);
		b.openSaveAsDialog(file.getName());
		return b;
	}
}
