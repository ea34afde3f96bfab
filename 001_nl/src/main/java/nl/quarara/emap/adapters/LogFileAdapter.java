/*
 * Presents the files returned by LogFileHelper as a sortable, multi-selectable table of ReportFile
 * rows, lets the user step into folders and back up, downloads a selected file as plain text, and
 * deletes a selection after confirmation. Buttons and row menus name adapter methods by string, so
 * show, refresh, back, download, confirmDelete and delete are reached through the framework. The
 * table is built lazily by show; refresh, back, opening a folder and delete each set it to null so
 * the next show rebuilds it for the current folder. Across requests the adapter keeps home
 * (current folder, null at top level), root and the pending selection in files.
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

/**
 * Adapter allowing users to display, download/open and delete logfiles of log directory
 */
public class LogFileAdapter extends Adapter
{
    private static final long serialVersionUID = -7936683670271178987L;

    /**
     * Classname of this adapter
     */
    public static final String PAGE = LogFileAdapter.class.getName();
    private FloatBar fbShow = new FloatBar();
    private FloatBar fbDelete = new FloatBar();
    private Action back;
    /**
     * Per-row hook that gives each row a context menu holding exactly one of rowActions.
     */
    protected TableRowMethod tableRowMethod = new FileRowMethod();
    private Action[] rowActions;
    private Action [] headerActions;
    private CollectionTable table = null;
    private CommonTable.SearchPanel searchPanel;
    /**
     * NAMES, LABELS and SIZES are parallel arrays indexed by column, so they must keep the same
     * length and order.
     */
    private static final String[] NAMES =
    { "name", "date", "time", "size", "directory" };
    private static final String[] LABELS =
    { "Label.Name", "Label.Date", "Label.Time", "Label.Size", "Label.Directory" };
    private static final short[] SIZES =
    { 250, 80, 70, 70, 70 };
    /**
     * Selection captured by confirmDelete and read by createConfirmationTable and delete, so
     * delete relies on confirmDelete having run first.
     */
    private Object[] files;
    /**
     * Parent path of the first folder opened; back compares against it to know when to return to
     * the top level.
     */
    private String root;
    private ReportFile home;

    private static final int pageSize = 10;

    public LogFileAdapter(DataObject next) throws Exception
    {
        super(next);
        showTaskBar(false);
        back = new Action("Button.Back", this, "back");
        Action refresh = new Action("Button.Refresh", this, "refresh");
        Action delete = new Action("Button.Delete", this, "confirmDelete");
        fbShow.addAction(back);
        fbShow.addAction(refresh);
        fbShow.addAction(delete);

        Action download = new Action("Button.Download", this, "download");
        download.setIsDownloadAction(true);
        // Both download and open call download, which decides by isDirectory whether to navigate
        // or send the file. The order in rowActions matters: FileRowMethod takes index 0 for files
        // and 1 for folders.
        Action open = new Action("Button.Open", this, "download");
        rowActions = new Action[]{ download, open, delete };
        headerActions = new Action[]{refresh};

        // OK runs delete; the second Back returns to show without deleting.
        Action ok = new Action("Button.OK", this, "delete");
        fbDelete.addAction(ok);
        fbDelete.addAction(new Action("Button.Back", this, "show"));
    }

    /**
     * show the log files of the current folder
     */
    public DataObject show(DataObject next) throws Exception
    {
        clearScreen(false, false, true);

        Header header;
        // Inside a folder the translated title gets the folder name appended; at top level only
        // the title key is used.
        if (home != null)
        {
            header = new Header(next.translate("Title.LogFiles", next.getLocale()) + " - " + home.getName(), "screen_name");
            header.setHelpId("Title.LogFiles");
        }
        else
        {
            header = new Header("Title.LogFiles", "screen_name");
        }
        next.addUIObject(header);
        if (table == null)
        {
            createTable();
        }

        next.addUIObject(searchPanel);
        next.addUIObject(table);
        // Back is hidden at top level because back dereferences home.
        back.setHidden(home == null);
        next.addUIObject(fbShow);
        return next;
    }

    private void createTable() throws Exception
    {
        File file = null;
        if (home != null)
        {
            file = home.getFile();
        }
        // At top level a null folder is passed to LogFileHelper.getFiles; the table pages 10 rows
        // at a time.
        table = new CollectionTable(ReportFile.class, LogFileHelper.getFiles(file), 10);
        table.setName(PAGE);
        table.setColumnNames(NAMES);
        table.setColumnLabels(LABELS);
        table.orderByColumn(NAMES[0]);
        table.setColumnSizes(SIZES);
        table.setSortable(true);
        table.setMultipleSelectable();
        TableHelper.createMenu(table, headerActions, rowActions, tableRowMethod);
        searchPanel = table.createSearch(NAMES, LABELS);
        table.reload();
    }

    /**
     * refresh data
     * 
     * @param next
     * @return DataObject
     * @throws Exception
     */
    public DataObject refresh(DataObject next) throws Exception
    {
        table = null;
        return show(next);
    }

    /**
     * Go one folder up
     * 
     * @param next
     * @return DataObject
     * @throws Exception
     */
    public DataObject back(DataObject next) throws Exception
    {
        // Example: with root "/logs" and home "/logs/a/b", the parent "/logs/a" differs from root,
        // so home becomes that folder; a second back finds the parent "/logs" equal to root and
        // sets home to null. The check is an exact string comparison.
        String parent = home.getFile().getParent();
        if (parent.equals(root))
        {
            home = null;
        }
        else
        {
            home = new ReportFile(new File(parent));
        }
        table = null;
        return show(next);
    }

    /**
     * download selected log file to computer or open log file in browser;
     * a selected folder is opened in the table
     * 
     * @param next
     * @return DataObject
     * @throws Exception
     */
    public DataObject download(DataObject next) throws Exception
    {
        ReportFile reportFile = (ReportFile) TableHelper.getSelectedItem(next);
        Action action = next.getExecutedActionObject();
        // A folder is opened in the table instead of downloaded; root is set only on the first
        // entry, so it stays fixed while the user goes deeper.
        if (reportFile.getFile().isDirectory())
        {
            home = reportFile;
            if (root == null)
            {
                root = home.getFile().getParent();
            }
            // The download flag is cleared so the response is rendered as a page rather than as a
            // file.
            action.setIsDownloadAction(false);
            table = null;
            return show(next);
        }
        action.setIsDownloadAction(true);
        // The whole file is read into memory and served as text/plain with a save-as dialog named
        // after the file.
        BinaryObject bobj = new BinaryObject(LogFileHelper.getBytes(reportFile.getFile()), "text/plain", next);
        bobj.openSaveAsDialog(reportFile.getName());
        return bobj;
    }

    /**
     * ask confirmation before deleting the selected log files
     * 
     * @param next
     * @return DataObject
     * @throws Exception
     */
    public DataObject confirmDelete(DataObject next) throws Exception
    {
        files = TableHelper.getSelectedItems(table, next);
        clearScreen(true, false, true);
        next.addUIObject(new Header("Title.DeleteLogFiles", "screen_name"));
        next.addUIObject(createConfirmationTable());
        next.addUIObject(fbDelete);
        return next;
    }

    private CollectionTable createConfirmationTable() throws Exception
    {
        // The selection is copied into a list because CollectionTable is built from a collection;
        // this local table has no menu and no multiple selection, as it only shows what will be
        // deleted.
        ArrayList<Object> list = new ArrayList<Object>(files.length);
        for (int i = 0; i < files.length; i++)
        {
            list.add(files[i]);
        }
        CollectionTable table = new CollectionTable(ReportFile.class, list, 10);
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
     * delete the selected log files
     * 
     * @param next
     * @return DataObject
     * @throws Exception
     */
    public DataObject delete(DataObject next) throws Exception
    {
        // A failed delete does not stop the loop; each failure adds an error message and the
        // rebuilt table shows what remains.
        for (int i = 0; i < files.length; i++)
        {
            ReportFile reportFile = (ReportFile) files[i];
            if (!LogFileHelper.delete(reportFile.getFile()))
            {
                next.addUIObject(new Message(reportFile.getName() + " " + next.translate("deletion_failed", next.getLocale()), "error"));
            }
        }
        table = null;
        return show(next);
    }

    public String getDescription()
    {
        return translate("Process.LogFiles");
    }

    public String getShortDescription()
    {
        return "Process.LogFiles.short";
    }

    private class FileRowMethod implements TableRowMethod, Serializable
    {
        private static final long serialVersionUID = 5587843220765380751L;

        /**
         * @see nl.quarara.esp.uiobjects.TableRowMethod#postprocesCreatedRow(TableRow, ContextAction[])
         */
        public void postprocesCreatedRow(TableRow row, ContextAction[] rowActions) throws Exception
        {

            ReportFile report = (ReportFile) row.getObject();
            // files get the download action, folders the open action
            int i = 0;
            // Folders take index 1 (the open action), files index 0 (download).
            if (report.getFile().isDirectory())
            {
                i = 1;
            }

            ContextMenu menu = new ContextMenu();
            ContextAction rowAction = new ContextAction(rowActions[i].getName());
            rowAction.setAdapter(rowActions[i].getPageid());
            rowAction.setMethod(rowActions[i].getMethod());
            // Only file rows are flagged as downloads, so a folder entry navigates within the
            // page.
            if (i == 0)
            {
                rowAction.setIsDownloadAction(true);
            }
            menu.addContextMenuItem(rowAction);
            row.setContextMenu(menu);
        }

    }

}
