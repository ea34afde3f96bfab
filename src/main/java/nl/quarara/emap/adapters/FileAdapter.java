/*
 * Lets a user browse the files under the configured root path in a paged, sortable, multi-select
 * table, and download, rename, move, delete or upload files there. The adapter keeps its
 * navigation state in fields: home is the open folder, root is the path recorded on the first
 * descent, and table caches the listing. Actions that change the folder or its contents set table
 * to null so that the next show rebuilds it through createTable and getFiles. Deleting takes two
 * requests: confirmDelete stores the selection in files, and delete later removes those files.
 * Rename and move open a dialog whose button action does the file operation itself.
 */
package nl.quarara.emap.adapters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.quarara.emap.ReportFile;
import nl.quarara.emap.helpers.LogFileHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.session.StartStopServlet;
import nl.quarara.emap.uiobjects.FileSelectWindow;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CheckBox;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.ContextMenu;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.TableRow;
import nl.quarara.esp.uiobjects.TableRowMethod;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.TableRowModifier;
import nl.quarara.esp.util.Transformer;

public class FileAdapter extends Adapter {

	private static final long serialVersionUID = -2714559200418186840L;
	public static final String PAGE = FileAdapter.class.getName();

	
	/**
	 * fbShow is the button bar of the browse screen; fbDelete is the bar of the delete
	 * confirmation screen built in the constructor.
	 */
	private FloatBar fbShow = new FloatBar();
	private FloatBar fbDelete = new FloatBar();
	private Action back;	
	private Action refresh;
	private Action importeren;
	private Action selectAll;
	/**
	 * True after selectAll last selected every row, false after it cleared them; show resets it to
	 * false whenever it rebuilds the table.
	 */
	private boolean selected;
	private Action confirmDelete;
	protected TableRowMethod tableRowMethod = new FileRowMethod();
	/**
	 * The positions here line up with the indexes FileRowMethod reads: 0 download, 1 open, 3
	 * rename, 4 moveTo and 5 moveToNotProcessed, so reordering this array changes which action
	 * each context menu item runs.
	 */
	private Action[] rowActions;
	private Action[] headerActions;
	private CollectionTable table = null;
	private CommonTable.SearchPanel searchPanel;
	
	/**
	 * NAMES, LABELS and SIZES are parallel arrays: entry i of each describes the same column, so
	 * all three must keep the same length and order. NAMES also supplies the search and filter
	 * fields.
	 */
	private static final String[] NAMES = { "name","date","time", "size","directory" };
	private static final String[] LABELS = { "Label.Name", "Label.Date", "Label.Time", "Label.Size","Label.Directory" };
	private static final short[] SIZES = { 250, 80, 70, 70,70 };
	/**
	 * Rows chosen in confirmDelete, kept until delete runs on a later request.
	 */
	private Object[] files;
	/**
	 * Path string of the parent of the first folder opened, set once in download; back compares
	 * against it to decide when to return to the top-level listing.
	 */
	private String root;
	/**
	 * The folder being shown; null means the listing of the configured root path.
	 */
	private ReportFile home;
	
	private static final int pageSize = 10;
	/**
	 * Shared with the moveTo dialog and read when its button is pressed; when ticked, the target
	 * folder becomes NotProcessed under the root path.
	 */
	private CheckBox checkBox = new CheckBox("Verplaats naar 'Niet verwerkt' ");

	/**
	 * Each Action names a method of this adapter by string, such as "back" or "refresh", so
	 * renaming one of those methods silently breaks its button. Open and Download both route to
	 * download, which opens folders and downloads files depending on the row.
	 */
	public FileAdapter(DataObject dataObject) throws Exception {
        super(dataObject);
        setSingleton(true);
        back = new Action("Button.Back", FileAdapter.this, "back").setIcon("arrow_left.png");
        refresh = new Action("Button.Refresh", FileAdapter.this, "refresh").setIcon("arrow_refresh.png");
        importeren = new Action("import-file", this, "importFile").setIcon("arrow_refresh.png");
        confirmDelete = new Action("Button.Delete", FileAdapter.this, "confirmDelete").setIcon("delete.png");
        
        fbShow.addAction(importeren);
        fbShow.addAction(back);
        fbShow.addAction(refresh);
        fbShow.addAction(confirmDelete);
        
        selectAll = new Action("Button.SelectAll", FileAdapter.this, "selectAll").setIcon("tick.png");
        Action download = new Action("Button.Download", FileAdapter.this, "download");
        download.setIsDownloadAction(true);
        Action open = new Action("Button.Open", FileAdapter.this, "download");
        Action rename = new Action("Button.Rename", FileAdapter.this, "rename");
        Action moveTo = new Action("Button.MoveTo", FileAdapter.this, "moveTo");
        Action moveToNotProcessed = new Action("Button.MoveToNotProcessed", FileAdapter.this, "moveToNotProcessed");
        rowActions = new Action[] { download, open, confirmDelete,rename,moveTo,moveToNotProcessed };
        headerActions = new Action[] { refresh, selectAll };
        
        // The confirmation bar: "delete" performs the deletion, while its back button calls show
        // and returns to the cached listing without rereading the disk.
        Action deleteOK = new Action("Button.Delete", this, "delete").setIcon("delete.png");
        fbDelete.addAction(deleteOK);
		fbDelete.addAction(new Action("Button.Back", this, "show").setIcon("arrow_left.png"));
	}
	
	@Override
	public String getProcessIconUrl() {
		return "database.png";
	}

	
	@Override
	public DataObject show(final DataObject dataObject) throws Exception {
		if (!StartStopServlet.settingsValid(false)) {
			dataObject.addUIObject(new RedirectAction(DBConfigAdapter.PAGE, "show"));
			return dataObject;
		}

		final ApplicationProperty ap = ApplicationProperty.getInstance();

		final boolean fms = ap.isFMSActive();
		final boolean fis = ap.isFISActive();
		final boolean tms = ap.isTMSActive();
		final boolean emis = ap.isEMISActive();
		final boolean fakfms = ap.isFAKFMSActive();
		final boolean fakfis = ap.isFAKFISActive();
		final boolean cmsprs = ap.isCMSPRSActive();
		// This local File shadows the root field, which is a String path used only for back
		// navigation.
		final File root = new File(ApplicationProperty.getInstance().getFileRootPath());

		// MESSAGE and ALERT carry a message from an earlier request; ALERT gives its type,
		// otherwise it is shown as "error". Both are cleared after display so the message appears
		// only once.
		String message = (String) dataObject.getSessionAttribute("MESSAGE");
		if (message != null) {
			String type = (String) dataObject.getSessionAttribute("ALERT");
			if (type != null) {
				dataObject.addUIObject(new Message(message, type));
				dataObject.setSessionAttribute("ALERT", null);
			} else
				dataObject.addUIObject(new Message(message, "error"));
			dataObject.setSessionAttribute("MESSAGE", null);
		}

		if (!fms && !fis && !tms && !emis && !fakfms && !fakfis && !cmsprs) {
			dataObject.addUIObject(new RedirectAction(PropertyAdapter.PAGE, "initialSettings"));
			return dataObject;
		} else if (root != null && !root.exists()) {
			dataObject.addUIObject(new RedirectAction(PropertyAdapter.PAGE, "initialSettings"));
			return dataObject;
		}

		clearScreen(true, false, true);
		Header header;
		// At the top level the header shows the root path; inside a folder it shows the translated
		// name of that folder.
		if (home == null) {
			header = new Header(dataObject.translate("Title.Files", dataObject.getLocale())
				+ " - " + ApplicationProperty.getInstance().getFileRootPath(), "screen_name");
		}
		else {
			header = new Header(dataObject.translate("Title.Files", dataObject.getLocale())
				+ " - " + translate(home.getName()), "screen_name");
		}
		header.setHelpId("Title.Files");
		dataObject.addUIObject(header);

		// The table is only built when it is null, so a refresh, a back, opening a folder, a
		// delete or an upload is needed to reread the disk.
		if (table == null) {
			createTable();
			selected=false;
		}
		if (home!=null) {
			dataObject.addUIObject(searchPanel);
		}
		
		if (selected)
			selectAll.setLabel("UnSelectAll");
		else
			selectAll.setLabel("SelectAll");
		dataObject.addUIObject(table);
		
		// Import is shown only inside a folder named NotProcessed or PreProcessing; back and
		// delete are hidden at the top level.
		importeren.setHidden(home==null);
		if (home!=null) {
			importeren.setHidden(!(home.getName().equals("NotProcessed") || home.getName().equals("PreProcessing")));
		}
		back.setHidden(home == null);
		confirmDelete.setHidden(home == null);
		dataObject.addUIObject(fbShow);
			
		return dataObject;
	}
	
	/**
	 * Lists the open folder, or the root path when home is null, as ReportFile rows with 10 per
	 * page, sorted by name and multi-selectable. The context menus and search panel are attached
	 * before reload so the first render includes them.
	 */
	private void createTable() throws Exception {
		File folder = null;
		if (home!=null)
			folder = home.getFile();
		table = new CollectionTable(ReportFile.class, getFiles(folder), pageSize);
		table.setName(PAGE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.setDisplayTransformers(new Transformer[] { new MyLabelTransformer() });
		table.orderByColumn(NAMES[0]);
		table.setColumnSizes(SIZES);
		table.setSortable(true);
		table.setMultipleSelectable();
		table.addTableRowModifier(new TableRowModifier() {
			@Override
			public void modify(TableRow tableRow) throws Exception {
				Object o = tableRow.getObject();
				File file = null;
				if (o instanceof File)
					file = (File) o;
				else if (o instanceof ReportFile) {
					file = ((ReportFile) o).getFile();
				}
				// Directory rows cannot be ticked, so multi-selection and the delete confirmation
				// contain files only.
				if (file.isDirectory()) {
					tableRow.setSelectable(false);
				}
			}
		});
		TableHelper.createMenu(table, headerActions, rowActions, tableRowMethod);
		searchPanel = table.createSearchWithFilterPanel(NAMES, LABELS, NAMES, LABELS, true);
		table.reload();
	}

	protected boolean selectable = false;

	/**
	 * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling that
	 * shares a prefix from passing: with directory /data/in, the path /data/inbox/x fails. A name
	 * of "../x" resolves to /data/x and fails, and "." resolves to /data/in itself, which also
	 * fails.
	 */
	private static boolean isInside(File directory, File file) throws IOException {
		String base = directory.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * folder.list returns null when the folder is not a directory or cannot be read, which gives
	 * an empty list. Entries named Definitions or Monitoring are skipped case-insensitively at
	 * every folder level. Ordering is left to the table.
	 */
	private List getFiles(File folder) throws Exception {
		final List result = new ArrayList();
		if (folder == null)
			folder = new File(ApplicationProperty.getInstance().getFileRootPath());
		
		final String[] list = folder.list();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				if (!list[i].equalsIgnoreCase("Definitions") && !list[i].equalsIgnoreCase("Monitoring")) {
					File tmpFile = new File(folder, list[i]);
					result.add(new ReportFile(tmpFile));
				}
			}
		}
		return result;
	}

	/**
	 * Dropping the table makes show reread the folder and resets the selection state.
	 */
	public DataObject refresh(DataObject dataObject) throws Exception {
		table = null;
		return show(dataObject);
	}

	/**
	 * Toggles: the first call selects every row and the next clears them. The button label follows
	 * the new state.
	 */
	public DataObject selectAll(DataObject dataObject) throws Exception {
		selected=!selected;
		TableHelper.selectAllRows(table, dataObject,selected);
		if (selected)
			selectAll.setLabel("UnSelectAll");
		else
			selectAll.setLabel("SelectAll");
		return show(dataObject);
	}

	/**
	 * Requires home to be set; the back button is hidden at the top level. For example, with root
	 * "/data" and home "/data/Archive/x", the parent "/data/Archive" differs from root, so home
	 * becomes /data/Archive. The next back finds parent "/data" equal to root and returns to the
	 * top level.
	 */
	public DataObject back(DataObject dataObject) throws Exception {
		String parent = home.getFile().getParent();
		if (parent.equals(root)) {
			home = null;	
		}
		else {
			home = new ReportFile(new File(parent));
		}
		table = null;
		return show(dataObject);
	}

	/**
	 * When the row is a directory, it becomes home, root is recorded only on the first descent,
	 * and the action is marked as not a download so the response renders the new listing. When it
	 * is a file, its bytes are returned with a save-as dialog: text/xml for names ending in
	 * ".xml", text/plain otherwise.
	 */
	public DataObject download(DataObject dataObject) throws Exception {
		ReportFile file = (ReportFile) TableHelper.getSelectedItem(dataObject);
		Action action = dataObject.getExecutedActionObject();
		if (file.getFile().isDirectory()) {
			home = file;
			if (root == null) {
				root = home.getFile().getParent(); 
			}
			action.setIsDownloadAction(false);
			table = null;
			return show(dataObject);
		}
		
		action.setIsDownloadAction(true);
		String name = file.getName();
		String contentType = "text/plain";
		if (name.endsWith(".xml"))
			contentType = "text/xml";
		BinaryObject binaryObject = new BinaryObject(LogFileHelper.getBytes(file.getFile()), contentType, dataObject);
		binaryObject.openSaveAsDialog(name);
		return binaryObject;
	}
	
	/**
	 * Builds a dialog with the current name read-only and an empty field for the new name; the
	 * rename itself happens in the button action.
	 */
	public DataObject rename(DataObject dataObject) throws Exception {
		ReportFile file = (ReportFile) TableHelper.getSelectedItem(dataObject);
		final Field oldField = new Field("old_value");
		oldField.setValue(file.getName());
		oldField.setLength(40);
		oldField.setReadonly(true);
		final Field newField = new Field("new_value");
		newField.setLength(40);
		final Window window = new Window();
		window.setLabel("rename");
		FieldGroup fieldGroupRename = new FieldGroup();
		fieldGroupRename.add(oldField);
		fieldGroupRename.add(newField);

		window.add(fieldGroupRename);

		FloatBar renameButtonBar = new FloatBar();
		renameButtonBar.addAction(new Action("rename", FileAdapter.this, "refresh") {
			private static final long serialVersionUID = 1L;
			private String extension = "";
			
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				// Paths are built from home's own path, so they point at the open folder at any depth.
				File directory = home.getFile();
				File oldFile = new File(directory, oldField.getValue());
				
				File newFile = new File(directory, newField.getValue());
				// The new name gets the old file's extension unless it already ends in xml or csv.
				// For example, old "a.xml" with new "b" gives "b.xml"; new "b.csv" stays "b.csv";
				// old "a.txt" with new "b" gives "b.csv".
				if (oldField.getValue().endsWith("xml")) {
					extension = ".xml";
				}
				else {
					extension = ".csv";
				}
				if (newFile.getName().endsWith("xml")) {
					extension = "";
				}
				if (newFile.getName().endsWith("csv")) {
					extension = "";
				}
				newFile = new File(directory, newField.getValue() + extension);
				// Rejects names that resolve outside the open folder, such as "../x".
				if (!isInside(directory, newFile)) {
					throw new Exception("Invalid file name: " + newField.getValue());
				}
				// renameTo reports failure by returning false, which becomes an exception here;
				// the window is only closed after a successful rename.
				if (!oldFile.renameTo(newFile)) {
					throw new Exception("Could not rename " + oldFile + " to " + newFile + extension);
				}
				window.closeWindow(dataObject);
				return false;
			}
		}.setDefault(true).setIcon("textfield_rename.png"));

		window.add(renameButtonBar);
		dataObject.addUIObject(window);

		return dataObject;
	}
	
	/**
	 * Works like rename, except that the target folder is either the open folder or, when the box
	 * is ticked, NotProcessed under the root path.
	 */
	public DataObject moveTo(DataObject dataObject) throws Exception {
		ReportFile file = (ReportFile) TableHelper.getSelectedItem(dataObject);
		final Field oldField = new Field("old_value");
		oldField.setValue(file.getName());
		oldField.setReadonly(true);
		oldField.setLength(40);
		final  Field newField = new Field("new_value");
		newField.setLength(40);
		final  Window window = new Window();
		window.setLabel("moveTo");
		FieldGroup fieldGroupMoveTo = new FieldGroup();
		fieldGroupMoveTo.add(oldField);
		fieldGroupMoveTo.add(newField);
		checkBox.setHelpId("checkBox");
		fieldGroupMoveTo.add(checkBox);
		window.add(fieldGroupMoveTo);

		FloatBar moveToButtonBar = new FloatBar();
		moveToButtonBar.addAction(new Action("moveTo", FileAdapter.this, "refresh") {
			private static final long serialVersionUID = 1L;
			private String extension = "";
			
			@Override
			public boolean execute(DataObject dataObject) throws Exception {
				File directory = home.getFile();
				if (checkBox.getValueAsBoolean())
					directory = new File(ApplicationProperty.getInstance().getFileRootPath() + File.separator + "NotProcessed");

				// The source is always resolved in the open folder, even when the target is
				// NotProcessed.
				File oldFile = new File(home.getFile(), oldField.getValue());
				
				File newFile = new File(directory, newField.getValue());
				if (oldField.getValue().endsWith("xml")) {
					extension = ".xml";
				}
				else {
					extension = ".csv";
				}
				if (newFile.getName().endsWith("xml")) {
					extension = "";
				}
				if (newFile.getName().endsWith("csv")) {
					extension = "";
				}
				newFile = new File(directory, newField.getValue() + extension);
				// The containment check is made against the target folder, not the source folder.
				if (!isInside(directory, newFile)) {
					throw new Exception("Invalid file name: " + newField.getValue());
				}
				if (!oldFile.renameTo(newFile)) {
					throw new Exception("Could not rename " + oldFile + " to " + newFile + extension);
				}
				window.closeWindow(dataObject);
				return false;
			}
		}.setDefault(true).setIcon("arrow_right.png"));

		window.add(moveToButtonBar);
		dataObject.addUIObject(window);

		return dataObject;
	}
	
	/**
	 * Expects names shaped as "sv", a base name, a 13-character numeric part and a 4-character
	 * extension, and moves the file to NotProcessed under its base name. For example,
	 * "svreport1234567890123.xml" has length 25: characters 8 to 21 are numeric, so it becomes
	 * NotProcessed/report.xml. Every outcome, including failure, ends with a message and a
	 * refresh.
	 */
	public DataObject moveToNotProcessed(DataObject dataObject) throws Exception {
		ReportFile reportFile = (ReportFile) TableHelper.getSelectedItem(dataObject);
		File directory = new File(ApplicationProperty.getInstance().getFileRootPath() + File.separator + "NotProcessed");
		
		String newField="";
		String extension = "";
		String message="wrong-format";
		
		// Requiring more than 19 characters keeps both substrings in range: at the minimum of 20,
		// the numeric part starts at index 3 and the base name is one character.
		if (reportFile.getName().length()<=19) {
			dataObject.addUIObject(new Message(message, "error"));
			return refresh(dataObject);
		}
		
		if (!reportFile.getName().substring(0, 2).equals("sv")) {
			dataObject.addUIObject(new Message(message, "error"));
			return refresh(dataObject);
		}
		
		if (!reportFile.getName().substring(reportFile.getName().length() - 17, reportFile.getName().length() - 4).matches("-?\\d+(\\.\\d+)?")) {
			dataObject.addUIObject(new Message(message, "error"));
			return refresh(dataObject);
		}

		// strip the "sv" prefix and the numeric suffix plus extension
		newField=reportFile.getName().substring(2, reportFile.getName().length() - 17);
		// The extension is .xml when the name ends in "xml" and .csv in every other case, whatever
		// the actual extension is.
		if (reportFile.getName().endsWith("xml")) {
			extension = ".xml";
		}
		else {
			extension = ".csv";
		}
		File newFile = new File(directory, newField + extension);
		// A failed move is reported as an error message, not as an exception, and the listing is
		// still refreshed.
		if (!reportFile.getFile().renameTo(newFile)) {
			String messageText = "Could not rename " + reportFile.getFile() + " to " + newFile;
			dataObject.addUIObject(new Message(messageText, "error"));
			return refresh(dataObject);
		}
		
		message="file_moved";

		dataObject.addUIObject(new Message(message, "confirm"));
		return refresh(dataObject);
	}

	/**
	 * Nothing is deleted yet: the selection is stored and shown read-only on a separate screen
	 * with the confirm and back buttons.
	 */
	public DataObject confirmDelete(DataObject dataObject) throws Exception {
		files = TableHelper.getSelectedItems(table, dataObject);
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("Title.DeleteFiles", "screen_name"));
		dataObject.addUIObject(createConfirmationTable());
		dataObject.addUIObject(fbDelete);
		return dataObject;
	}
	
	/**
	 * The local table shadows the field, so the cached browse table stays intact for the back
	 * button.
	 */
	private CollectionTable createConfirmationTable() throws Exception {
		ArrayList list = new ArrayList(files.length);
		for (int i = 0; i < files.length; i++) {
			list.add(files[i]);
		}
		CollectionTable table = new CollectionTable(ReportFile.class, (List) list, pageSize);
		table.setName(PAGE);
		table.setColumnNames(NAMES);
		table.setColumnLabels(LABELS);
		table.orderByColumn(NAMES[0]);
		table.setColumnSizes(SIZES);
		table.setSortable(true);
		table.reload();
		return table;
	}

	/**
	 * Deletes each stored file. A failure adds a translated error for that file and the loop
	 * continues with the rest; File.delete also fails on a non-empty directory.
	 */
	public DataObject delete(DataObject dataObject) throws Exception {
		for (int i = 0; i < files.length; i++) {
			ReportFile file = (ReportFile) files[i];
			if (!file.getFile().delete()) {
				dataObject.addUIObject(new Message(file.getName() + " "
					+ dataObject.translate("deletion_failed", dataObject.getLocale()), "error"));
			}
		}
		table = null;
		return show(dataObject);
	}

	@Override
	public String getDescription() {
		return translate("Process.Files");
	}

	@Override
	public String getShortDescription() {
		return "Process.Files.short";
	}
	
	/**
	 * Opens an upload dialog bound to this adapter; update receives the uploaded bytes.
	 */
	public DataObject importFile(DataObject dataObject) throws Exception {
		FileSelectWindow fwindow = new FileSelectWindow("import-file", "importeren");
		Window window = fwindow.getWindow(this);
		dataObject.addUIObject(window);
		return dataObject;
	}

	/**
	 * The target is the root path plus the open folder's name, which matches the open folder when
	 * it sits directly under the root, as NotProcessed and PreProcessing do. The file name comes
	 * from the "FileName" session attribute, and an existing file with that name is overwritten.
	 */
	public DataObject update(byte[] bytes, DataObject dataObject) throws Exception {
		File directory = new File(ApplicationProperty.getInstance().getFileRootPath() + File.separator + home.getName());
		String fileName = (String) dataObject.getSessionAttribute("FileName");
		final File newFile = new File(directory, fileName);
		if (!isInside(directory, newFile)) {
			throw new Exception("Invalid file name: " + fileName);
		}
		// try-with-resources closes the stream even when the write throws.
		try (OutputStream os = new FileOutputStream(newFile)) {
			os.write(bytes);
		}
		return refresh(dataObject);
	}

	/**
	 * Gives each row a context menu. Files get download, rename, move and move-to-NotProcessed;
	 * directories get only open. index picks actions[0] for files and actions[1] for folders.
	 */
	private class FileRowMethod implements TableRowMethod, Serializable {
		private static final long serialVersionUID = 5587843220765380751L;

		@Override
		public void postprocesCreatedRow(TableRow row, ContextAction[] actions) throws Exception {
			ReportFile reportFile = (ReportFile)row.getObject();
			int index = 0;
			if (reportFile.getFile().isDirectory())
				index = 1;
			ContextMenu menu = new ContextMenu();
			if (index == 0) {
				ContextAction downloadAction = new ContextAction(actions[index].getName());
				downloadAction.setAdapter(actions[index].getPageid());
				downloadAction.setMethod(actions[index].getMethod());
				downloadAction.setIsDownloadAction(true).setIcon("arrow_down.png");
				ContextAction renameAction = new ContextAction(actions[3].getName());
				renameAction.setAdapter(actions[3].getPageid());
				renameAction.setMethod(actions[3].getMethod());
				renameAction.setIcon("textfield_rename.png");
				ContextAction moveToAction = new ContextAction(actions[4].getName());
				moveToAction.setAdapter(actions[4].getPageid());
				moveToAction.setMethod(actions[4].getMethod());
				moveToAction.setIcon("arrow_right.png");
				ContextAction moveToNotProcessedAction = new ContextAction(actions[5].getName());
				moveToNotProcessedAction.setAdapter(actions[5].getPageid());
				moveToNotProcessedAction.setMethod(actions[5].getMethod());
				moveToNotProcessedAction.setIcon("arrow_right.png");
				menu.addContextMenuItem(downloadAction);
				menu.addContextMenuItem(renameAction);
				menu.addContextMenuItem(moveToAction);
				menu.addContextMenuItem(moveToNotProcessedAction);
				row.setContextMenu(menu);
			} else {
				ContextAction openAction = new ContextAction(actions[index].getName());
				openAction.setAdapter(actions[index].getPageid());
				openAction.setMethod(actions[index].getMethod());
				openAction.setIcon("folder_open.png");
				menu.addContextMenuItem(openAction);
				row.setContextMenu(menu);
			}
		}
	}
	
	/**
	 * Display transformer that shows the known folder names as Dutch labels and leaves other
	 * values unchanged; null becomes an empty string. Values are cast to String, so every column
	 * it handles must hold strings or null.
	 */
	public class MyLabelTransformer implements Transformer {

		private static final long serialVersionUID = 2578127052012458995L;

		@Override
		public Object transform(Object object) {
			if (object == null) {
				return "";
			}
			String label = (String) object;
			if (label.equals("Processed"))
				return "Verwerkt";
			if (label.equals("PreProcessing"))
				return "Aanlevering";
			if (label.equals("NotProcessed"))
				return "Niet verwerkt";
			if (label.equals("Archive"))
				return "Archief";
			if (label.equals("Errors"))
				return "Fouten";
			return object;
		}
	}	
}
