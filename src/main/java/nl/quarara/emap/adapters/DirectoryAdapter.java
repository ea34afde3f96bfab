/*
 * Lists the entries of the directory configured as the file root path in a paged, sortable,
 * multi-select table, with actions to download one file, delete the selected files, and refresh
 * the listing. The panel, button bar and table are built lazily and cached in fields. refresh and
 * deleteDirectoryItem set the table and panel to null so that getDirectoryPanel rebuilds them with
 * a fresh listing. Deletion takes two steps: confirmDeleteDirectoryItem stores the selection, and
 * the OK action of its confirmation window calls deleteDirectoryItem. download reads the whole
 * chosen file into memory and returns it for a save-as dialog.
 */
package nl.quarara.emap.adapters;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.ConfirmationWindow;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.Table;

/**
 * This class displays the files in the exchange directory (the file root path)
 * and lets the user download, delete and refresh them.
 */
public class DirectoryAdapter extends Adapter {
  private static final long serialVersionUID = 5656721750298057832L;

  public static final String PAGE = DirectoryAdapter.class.getName();

  /**
   * The panel that main places on screen; it is replaced each time the panel is rebuilt.
   */
  private Panel activePanel;

  private Panel directoryPanel;
  private FloatBar directoryScreenButtonBar = null;
  /**
   * Set only by orderFormCSV from the object stored by the row click action. Nothing here clears
   * it once it is set.
   */
  private DirectoryEntry directoryEntry = null;
  /**
   * The same Action instances appear both in the button bar and in the table's row and header
   * menus.
   */
  private Action[] rowActions;
  private Action[] headerActions;

  private CollectionTable directoryTable = null;

  /**
   * LABELS and SIZES run parallel to the single column "name", index 0 in each.
   */
  private static final String[] LABELS = { //
      "Label.Name"// 0
  };

  private static final short[] SIZES = { //
      500 // 0
  };

  /**
   * Rows shown per table page.
   */
  private static final int pageSize = 10;
  private String directory;

  /**
   * The selection is captured when delete is pressed, so deleteDirectoryItem works on those rows
   * and not on whatever is selected when OK is clicked.
   */
  private Object[] deleteList;
  private Object[] list;
  private String type;
  private String fileName;

  /**
   * The panel is built eagerly, so the directory is first listed when the adapter is created.
   */
  public DirectoryAdapter(DataObject dataObject) throws Exception {
    super(dataObject);
    showTaskBar(false);

    // Create a Table with Directory Columns
    activePanel = getDirectoryPanel();
  }

  public DataObject main(DataObject dataObject) throws Exception {
    clearScreen(true, false, true);
    dataObject.addUIObject(activePanel);
    resetHelpContext(dataObject);
    return dataObject;
  }

  private Panel getDirectoryPanel() throws Exception {
    if (directoryPanel == null) {
      directoryPanel = new Panel();
      directoryPanel.setName("DirectoryPanel");
      // The button bar is built before the table so that rowActions and headerActions are set
      // when getDirectoryTable runs.
      directoryPanel.addUIObject(new Header("Title.exchange", "screen_name", null));
      getDirectoryScreenButtonBar();
      directoryPanel.addUIObject(getDirectoryTable());
      directoryPanel.addUIObject(getDirectoryScreenButtonBar());
    }
    return directoryPanel;
  }

  /**
   * Lazy; the first call also fills rowActions and headerActions, which getDirectoryTable reads
   * for the table menu.
   */
  private FloatBar getDirectoryScreenButtonBar() {
    if (directoryScreenButtonBar == null) {
      directoryScreenButtonBar = new FloatBar();

      // Create Row Action Delete Selected Directory Items
      Action deleteSelectedDirectoryItems = //
          new Action("delete", this, "confirmDeleteDirectoryItem").setIcon("delete.png");
      directoryScreenButtonBar.addAction(deleteSelectedDirectoryItems);

      Action download = //
          new Action("Button.Download", this, "download").setIcon("arrow_down.png");
      download.setIsDownloadAction(true);

      // Create a Row Action Download Selected Directory Item
      rowActions = new Action[] { download, deleteSelectedDirectoryItems };

      // Create Action Refresh for the Directory List
      Action refresh = //
          new Action("Button.Refresh", this, "refresh").setIcon("arrow_refresh.png");
      headerActions = new Action[] { refresh };

      directoryScreenButtonBar.addAction(refresh);
      directoryScreenButtonBar.addAction(download);
      directoryScreenButtonBar.addAction(getCloseAction());
    }
    return directoryScreenButtonBar;
  }

  private Table getDirectoryTable() throws Exception {
    if (directoryTable == null) {
      directory = ApplicationProperty.getInstance().getFileRootPath();
      // The table holds a snapshot of the directory taken at build time; new or removed files only
      // show up after it is rebuilt.
      directoryTable = new CollectionTable(DirectoryEntry.class, getDirectoryList(directory), pageSize);
      directoryTable.setName(DirectoryAdapter.PAGE);
      directoryTable.setColumnNames(new String[] { "name" });
      directoryTable.setColumnLabels(LABELS);
      directoryTable.setColumnSizes(SIZES);
      directoryTable.setMultipleSelect(true);
      directoryTable.orderByColumn("name");
      directoryTable.setSortable(true);
      TableHelper.createMenu(directoryTable, headerActions, rowActions);
      // On a row click, execute stores the clicked DirectoryEntry on the action under the
      // DirectoryEntry class name, and orderFormCSV reads it back from the executed action under
      // the same key.
      directoryTable.setRowAction(
          new Action("csv-form", this, "orderFormCSV") {
            private static final long serialVersionUID = 1L;

            public boolean execute(DataObject dataObject) throws Exception {
              DirectoryEntry directoryEntry =
                  (DirectoryEntry) CollectionTable.getClickedTableRowObject(dataObject);
              putObject(DirectoryEntry.class.getName(), directoryEntry);
              return false;
            }
          }.setIsDownloadAction(true));
      directoryTable.reload();
    }
    return directoryTable;
  }

  /**
   * Picks up the stored entry only while directoryEntry is still null, so once it is set, later
   * calls keep using it. It builds fileName as root path + "/" + the untrimmed entry name.
   */
  public DataObject orderFormCSV(DataObject dataObject) throws Exception {
    Action a = dataObject.getExecutedActionObject();
    if (directoryEntry == null) {
      Object o = a.getObject(DirectoryEntry.class.getName());
      if (o instanceof DirectoryEntry) {
        directoryEntry = (DirectoryEntry) o;
      }
    }

    if (directoryEntry != null) {
      directory = ApplicationProperty.getInstance().getFileRootPath();

      fileName = directory.trim() + "/" + directoryEntry.getName();
    }
    return dataObject;
  }

  public DataObject confirmDeleteDirectoryItem(DataObject dataObject) throws Exception {
    deleteList = TableHelper.getSelectedItems(directoryTable, dataObject);
    dataObject.addUIObject(new ConfirmationWindow("confirmation_deleting_directory_items",
        new Action("ok", this, "deleteDirectoryItem")));
    return dataObject;
  }

  /**
   * The root path is only re-read when directoryEntry is set; otherwise the directory cached by
   * the last table build or download is used. Each path is the trimmed directory + "/" + the
   * trimmed entry name.
   */
  public DataObject deleteDirectoryItem(DataObject dataObject) throws Exception {

    if (directoryEntry != null) {
      directory = ApplicationProperty.getInstance().getFileRootPath();
    }
    for (int i = 0; i < deleteList.length; i++) {
      fileName = directory.trim() + "/" + ((DirectoryEntry) deleteList[i]).getName().trim();
      File file = new File(fileName);
      file.delete();
    }
    // Both caches must be cleared: with only the table cleared, getDirectoryPanel would return the
    // old panel still holding the old table.
    directoryTable = null;
    directoryPanel = null;
    // Create a Table with Directory Columns
    activePanel = getDirectoryPanel();
    return main(dataObject);
  }

  /**
   * The path must name an existing directory; otherwise File.listFiles returns null and reading
   * its length throws a NullPointerException. Subdirectories are listed too, by bare name only.
   */
  private List getDirectoryList(String directory) throws Exception {
    File folder = new File(directory);
    File[] listOfFiles = folder.listFiles();
    List directoryList = new ArrayList(listOfFiles.length);
    String entry = "";
    for (int i = 0; i < listOfFiles.length; i++) {
      entry = listOfFiles[i].getName();
      directoryList.add(new DirectoryEntry(entry));
    }

    return directoryList;
  }

  /**
   * Same rebuild as after a delete, re-reading the directory without changing anything.
   */
  public DataObject refresh(DataObject dataObject) throws Exception {
    directoryTable = null;
    directoryPanel = null;
    // Create a Table with Directory Columns
    activePanel = getDirectoryPanel();
    return main(dataObject);
  }

  public DataObject download(DataObject dataObject) throws Exception {

    Object[] selection = TableHelper.getSelectedItems(directoryTable, dataObject);
    // Exactly one row must be selected; for example, selecting two rows only adds the
    // "OnlyOneSelectionAllowed" error.
    if (selection.length == 0) {
      dataObject.addUIObject(new Message("NothingSelected", "error"));
      return dataObject;
    } else {
      if (selection.length > 1) {
        dataObject.addUIObject(new Message("OnlyOneSelectionAllowed", "error"));
        return dataObject;
      }
    }

    directory = ApplicationProperty.getInstance().getFileRootPath();
    list = TableHelper.getSelectedItems(directoryTable, dataObject);
    for (int i = 0; i < list.length; i++) {
      fileName = directory.trim() + "/" + ((DirectoryEntry) list[i]).getName().trim();
      // The check runs on the full path, and "csv" must appear after index 0, as in
      // "/data/report.csv". If it does not match, type keeps whatever value it already had, which
      // starts as null.
      if (fileName.indexOf("csv") > 0) {
        type = "application/vnd.ms-excel";
      }
    }

    BinaryObject bo =
        new BinaryObject(getBytes(dataObject, fileName), type, dataObject);
    // The suggested file name is the entry name without the directory and without trimming.
    bo.openSaveAsDialog(((DirectoryEntry) selection[0]).getName());
    return bo;

  }

  /**
   * Sizes the buffer from available() and fills it with a single read call, closing the stream
   * afterwards.
   */
  public static byte[] getBytes(DataObject dataObject, String fileName) throws Exception {
    FileInputStream fis = new FileInputStream(fileName);
    byte[] data = new byte[fis.available()];
    fis.read(data);
    fis.close();
    return data;
  }

  /**
   * Row object for the table, holding only the file name; it is Serializable so it can be kept as
   * table and action state.
   */
  private class DirectoryEntry implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public DirectoryEntry(String name) throws Exception {
      this.name = name;
    }

    public String getName() throws Exception {
      return name;
    }
  }
}
