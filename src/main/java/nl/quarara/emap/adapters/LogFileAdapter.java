/*
 * Lets a user browse log files page by page, step into directories, download files and delete
 * selected entries. The listing table is built lazily by show and cached in a field. Refresh,
 * back, delete and entering a directory drop it, so the next show rebuilds it from the current
 * directory. Deletion takes two steps: confirmDelete stores the selection and shows it for
 * confirmation, then delete, wired to the OK button, removes those files.
 */
package nl.quarara.emap.adapters;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import nl.quarara.emap.ReportFile;
import nl.quarara.emap.helpers.LogFileHelper;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TableRowMethod;

public class LogFileAdapter extends Adapter
{
	private static final long serialVersionUID = -7936683670271178987L;

	public static final String PAGE = LogFileAdapter.class.getName();
	/**
	 * Buttons under the listing: Back, Refresh and Delete, where Delete opens the confirmation
	 * screen.
	 */
	private FloatBar fbShow = new FloatBar();
	/**
	 * Buttons on the confirmation screen: OK deletes, and Back returns to the listing without
	 * deleting.
	 */
	private FloatBar fbDelete = new FloatBar();
	private Action back;
	
	protected TableRowMethod tableRowMethod = new FileRowMethod();
	private Action[] rowActions;
	private Action[] headerActions;
	
	private CollectionTable table = null;
	private CommonTable.SearchPanel searchPanel;
	
	/**
	 * NAMES, LABELS and SIZES are parallel: index i gives a column's property, label key and
	 * width.
	 */
	private static final String[] NAMES = {
		"name", "date", "time", "size", "directory" };

	private static final String[] LABELS = { 
		"Label.Name", "Label.Date", "Label.Time", "Label.Size", "Label.Directory"};

	private static final short[] SIZES = { 
		250, 80, 70, 70, 70};
	
	/**
	 * Selection saved by confirmDelete and read by delete, so delete needs confirmDelete to have
	 * run first.
	 */
	private Object[] files;
	/**
	 * Parent of the first directory entered; when back reaches it, browsing returns to the top
	 * level.
	 */
	private String root;
	/**
	 * Directory being browsed, or null at the top level, where the file helper is given null.
	 */
	private ReportFile home;
	
	private static final int pageSize = 10;
	
	public LogFileAdapter(DataObject object) throws Exception
	{
		super(object);
		
		showTaskBar(false);
		
		back = new Action("Button.Back",this, "back");
		Action refresh = new Action("Button.Refresh",this, "refresh");
		Action delete = new Action("Button.Delete",this, "confirmDelete");
		fbShow.addAction(back);
		fbShow.addAction(refresh);
		fbShow.addAction(delete);
		
		Action download = new Action("Button.Download", this, "download");
        download.setIsDownloadAction(true);
		Action open = new Action("Button.Open", this, "download");
		// Both download and open call download; the row menu uses index 0 for files and index 1
		// for directories.
		rowActions  = new Action[]{download, open, delete};
		headerActions = new Action[]{refresh};
		
		Action cdelete = new Action("Button.OK", this, "delete");
		fbDelete.addAction(cdelete);
		fbDelete.addAction(new Action("Button.Back", this, "show"));
	}
	
	public DataObject show(DataObject object) throws Exception
	{
		clearScreen(false, false, true);		
		Header header;
	    if (home != null) 
	    {
	        header = new Header(object.translate("Title.LogFiles", object.getLocale()) + " - " + home.getName(), "screen_name");
	        header.setHelpId("Title.LogFiles");
	    } 
	    else
	        header = new Header("Title.LogFiles", "screen_name");
		object.addUIObject(header);
		
	    if (table == null) 
	        createTable();
	    
	    object.addUIObject(searchPanel);
		object.addUIObject(table);
		
		// Back is only offered inside a directory, since back reads home.
		back.setHidden(home==null);
		object.addUIObject(fbShow);
		return object;
	}
	
	private void createTable() throws Exception
	{
		File file = null;
		if (home != null) 
			file = home.getFile();
			
		table = new CollectionTable(ReportFile.class, LogFileHelper.getFiles(file), pageSize);
        table.setName(PAGE);
        table.setColumnNames(NAMES);
        table.setColumnLabels(LABELS);
//		Set the name as default order column.
        table.orderByColumn(NAMES[0]);
        table.setColumnSizes(SIZES);
        table.setSortable(true);
        table.setMultipleSelectable();
        TableHelper.createMenu(table, headerActions, rowActions, tableRowMethod);
        searchPanel = table.createSearch(NAMES, LABELS);
        table.reload();
	}
	
	public DataObject refresh(DataObject object) throws Exception
	{
		table = null;
		return show(object);
	}
	
	public DataObject back(DataObject object) throws Exception
	{
		// Example: with root /logs and home /logs/a/b, back sets home to /logs/a; the next back
		// finds parent /logs equal to root and returns to the top level.
		String parent = home.getFile().getParent();
		if (parent.equals(root))
			home = null;
		else
			home = new ReportFile(new File(parent));
		table = null;
		return show(object);
	}
	
	public DataObject download(DataObject object) throws Exception
	{
		ReportFile selectedFile = (ReportFile)TableHelper.getSelectedItem(object);
		Action action = object.getExecutedActionObject();
		// A directory is entered instead of downloaded; the action's download flag is cleared so
		// the response renders a page rather than a file.
		if (selectedFile.getFile().isDirectory()) 
		{
			home = selectedFile;
			if (root == null)
			    root = home.getFile().getParent();
			action.setIsDownloadAction(false);
			table = null;
			return show(object);
		}
		else
		{
            action.setIsDownloadAction(true);
			// Files are sent as plain text with a save-as dialog under their own name.
			BinaryObject bobj = new BinaryObject(LogFileHelper.getBytes(selectedFile.getFile()), "text/plain", object);
			bobj.openSaveAsDialog(selectedFile.getName());
			return bobj;  
		}
	}
	
	public DataObject confirmDelete(DataObject object) throws Exception
	{
		files = TableHelper.getSelectedItems(table, object);
		clearScreen(true, false, true);
		object.addUIObject(new Header("Title.DeleteLogFiles", "screen_name"));
		object.addUIObject(createConfirmationTable());
		object.addUIObject(fbDelete);
		return object;
	}
	
	private CollectionTable createConfirmationTable() throws Exception
	{
		ArrayList<Object> list = new ArrayList<Object>(files.length);
		for (int i = 0; i < files.length; i++) 
		    list.add(files[i]);
		
		CollectionTable table = new CollectionTable(ReportFile.class, list, pageSize);	
		table.setName(PAGE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.orderByColumn(NAMES[0]);
		table.setColumnSizes(SIZES);
		table.setSortable(true);
		table.reload();
		return table;
	}
	
	
	public DataObject delete(DataObject object) throws Exception
	{
		for (int i = 0; i < files.length; i++)
		{
			ReportFile file = (ReportFile)files[i]; 
			// A failed delete adds an error message, and the loop goes on with the remaining
			// files.
			if (!LogFileHelper.delete(file.getFile()))
				object.addUIObject(new Message(file.getName() + " " + object.translate("deletion_failed", object.getLocale()), "error")); 
		}
		table = null;
		return show(object);
	}
	
	public String getDescription()
	{ 
		return translate("Process.LogFiles"); 
	}
	    
    public String getShortDescription() 
	{ 
    	return "Process.LogFiles.short"; 
    }
	
	/**
	 * Gives each row a one-item context menu: for a directory the second action, for a file the
	 * first, marked as a download.
	 */
	private class FileRowMethod implements TableRowMethod, Serializable
	{
		private static final long serialVersionUID = 5587843220765380751L;

		public void postprocesCreatedRow(TableRow row, ContextAction[] actions) throws Exception
		{
			ReportFile file = (ReportFile)row.getObject();
			int action = 0;
			if (file.getFile().isDirectory()) 
			    action = 1;
			ContextMenu menu = new ContextMenu();
			ContextAction a = new ContextAction(actions[action].getName());
			a.setAdapter(actions[action].getPageid());
			a.setMethod(actions[action].getMethod());
			if (action == 0)
			    a.setIsDownloadAction(true);
			menu.addContextMenuItem(a);
			row.setContextMenu(menu);
		}
	}
}
