/*
 * Opens a window with a maintenance panel for LevelBreak records. Its table reads the records
 * through the LevelBreak manager factory and shows the single "field" column. Create, edit, copy
 * and delete are turned on, and deleting several records asks for confirmation.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.db.LevelBreak;
import nl.quarara.emap.db.LevelBreakManagerFactory;
import nl.quarara.esp.uiobjects.CloseWindowAction;
import nl.quarara.esp.uiobjects.MaintenancePanel;
import nl.quarara.esp.uiobjects.ODBTable;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.esp.util.DefaultEditor;
import nl.quarara.esp.util.Transformer;

public class LevelBreakWindow extends Window {

  private static final String[] NAMES  = new String[] { "field" };
  private static final String[] LABELS = new String[] { "LevelBreak" };
  private static final short[] SIZES = new short[] { 500 };
  
  /**
   * Has one null entry for the one column, so the field value is shown untransformed.
   */
  private static Transformer[] TRANSFORMERS = new Transformer[] { null };
    
  private ODBTable levelTable;
  private MaintenancePanel levelPanel;
  
  private DefaultEditor editor;
  private CloseWindowAction closeWindow;
    
  public LevelBreakWindow() throws Exception {
    super();
    add(getLevelBreakPanel());
  }
    
  /**
   * Builds the table and panel only on the first call and returns the same panel on later calls.
   */
  private UIObject getLevelBreakPanel() throws Exception {
    if (levelPanel == null) {
      levelTable = new ODBTable( LevelBreakManagerFactory.getInstance(), 12 );
      levelTable.setName("LevelBreakTable");
      levelTable.setColumnNames(NAMES);
      levelTable.setColumnLabels(LABELS);
      levelTable.setColumnSizes(SIZES);
      levelTable.setDisplayTransformers(TRANSFORMERS);
      levelTable.setSortable(true);
      // Multiple selection lets one delete cover several records, and the confirmation screen
      // enabled below then lists them.
      levelTable.setMultipleSelectable();
      
      levelPanel = new MaintenancePanel(LevelBreak.class,"LevelBreak-definitie","LevelBreak-definities", levelTable, editor, closeWindow);
      levelPanel.setDeleteEnabled(true);
      levelPanel.setCopyEnabled(true);
      levelPanel.setEditEnabled(true);
      levelPanel.setCreateEnabled(true);
      levelPanel.showMultipleDeletionConfirmationScreen(true);
      // Loads the records so the table is filled when the window first shows.
      levelPanel.reload();
    }
    return levelPanel;
  }

}
