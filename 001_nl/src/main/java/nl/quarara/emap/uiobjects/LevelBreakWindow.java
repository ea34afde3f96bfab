/*
 * Builds a window holding a maintenance panel for LevelBreak records: a sortable table that allows
 * multiple selection, filled from the LevelBreak manager with a single "field" column, wrapped in
 * a MaintenancePanel with create, edit, copy and delete switched on. The constructor adds the
 * panel, and getLevelBreakPanel builds and reloads it the first time it is asked for.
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

public class LevelBreakWindow extends Window 
{
    /**
     * NAMES, LABELS and SIZES are parallel arrays indexed by column, so a column added to one must
     * be added to all three at the same position.
     */
    private static final String[] NAMES = {	"field" };
    private static final String[] LABELS = { "LevelBreak" };
    private static final short[] SIZES = { 500 };
    /**
     * Its one slot starts out null, which leaves the single column without a display transformer.
     */
    private static Transformer[] TRANSFORMERS = new Transformer[ 1 ];
    private ODBTable levelTable;
    private MaintenancePanel levelPanel;
    private DefaultEditor editor;
    private CloseWindowAction closeWindow;

	public LevelBreakWindow() throws Exception {
		add( getLevelBreakPanel() );
	}
    
    /**
     * Method getLevelBreakPanel.
     * 
     * @return UIObject
     */
    private UIObject getLevelBreakPanel() throws Exception 
    {
        // The panel is built only while levelPanel is still null, so a repeated call returns the
        // same panel and does not build the table again.
        if( levelPanel == null ) 
        {
            levelTable = new ODBTable( LevelBreakManagerFactory.getInstance(), 12 );
            levelTable.setName( "LevelBreakTable" );
            levelTable.setColumnNames( NAMES );
            levelTable.setColumnLabels( LABELS );
            levelTable.setColumnSizes( SIZES );
            levelTable.setDisplayTransformers( TRANSFORMERS );
            levelTable.setSortable( true );
            levelTable.setMultipleSelectable();

            levelPanel = new MaintenancePanel( 
                LevelBreak.class, "LevelBreak-definitie", "LevelBreak-definities",
                levelTable, editor, closeWindow );
            levelPanel.setDeleteEnabled( true );
            levelPanel.setCopyEnabled( true );
            levelPanel.setEditEnabled( true );
            levelPanel.setCreateEnabled( true );
            levelPanel.showMultipleDeletionConfirmationScreen( true );
            // Fills the table from the manager before the constructor adds the panel to the
            // window.
            levelPanel.reload();
        }
        return levelPanel;
    }

}
