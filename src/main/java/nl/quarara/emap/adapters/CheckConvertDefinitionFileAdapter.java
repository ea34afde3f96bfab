/*
 * Shows check results for mapping definitions in a sortable table. The constructor runs
 * CheckConvertDefinitionFile.checkAction once, prints each result whose check value is "Fout", and
 * loads all results into the table. Each show call clears the screen and adds a header, a search
 * panel, the table and a bar with a close action. Because the checks run only at construction,
 * later show calls display the same results.
 */
package nl.quarara.emap.adapters;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.conversion.CheckConvertDefinitionFile;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Panel;

public class CheckConvertDefinitionFileAdapter
                extends Adapter
{

    public static String            SHOW           = "show";
    Panel checkPanel;

    private CommonTable.SearchPanel searchPanel;

    //table met de controleresultaten van de mapping definities.
    private CollectionTable         definitionFileTable     = null;                

    protected FloatBar              floatBar       = new FloatBar();
    Action exit;
    
    public CheckConvertDefinitionFileAdapter(DataObject dataObject)
                    throws Exception
    {
        super(dataObject);
        checkPanel = new Panel();
        
        // controleer de mapping definities
        CheckConvertDefinitionFile fileDef = new CheckConvertDefinitionFile();
        Collection definitions = fileDef.checkAction();
        
        Iterator i = definitions.iterator();
        while (i.hasNext())
        {
            CheckConvertDefinitionFile.MyMappingDataBean myMappingDataBean = (CheckConvertDefinitionFile.MyMappingDataBean)i.next();
            // Only results whose check value equals "Fout" exactly are printed. The loop changes
            // nothing, and all results, flagged or not, still go into the table.
            if ("Fout".equals(myMappingDataBean.getControle()))
            {
                System.out.println(myMappingDataBean.getControle());
            }
        }

        // Rows come from the collection checked above. The names, sizes and labels that follow
        // each list five columns, in the order Controle, ActionId, MappingId, LevelId, FieldId.
        definitionFileTable = new CollectionTable(CheckConvertDefinitionFile.MyMappingDataBean.class, definitions, 12);
        definitionFileTable.setColumnNames(new String[] { "Controle", "ActionId", "MappingId", "LevelId", "FieldId"} );
        definitionFileTable.setColumnSizes(new short[] { 60, 60, 60, 60, 60});
        definitionFileTable.setColumnTypes(new String[] {"text", "number", "number", "number", "number", "number"});
        definitionFileTable.setColumnLabels(new String[] {"Controle", "ActionId", "MappingId", "LevelId", "FieldId"});
        definitionFileTable.setSortable(true);
        // just load the data
        definitionFileTable.reload(); 
        
        // The close action is added once here, so every show call reuses the same bar.
        floatBar.addAction(getCloseAction().setIcon("cancel.png"));
    }

    public DataObject show(DataObject dataObject)
                    throws Exception
    {

        clearScreen(true, false);
        dataObject.addUIObject(new Header("Controle dubbele waarden", "screen_name"));

        // Each call builds a new search panel from the table and stores it in the field, replacing
        // the earlier one.
        searchPanel = definitionFileTable.createSearch();
        dataObject.addUIObject(searchPanel);
        dataObject.addUIObject(definitionFileTable);

        dataObject.addUIObject(floatBar);
        return dataObject;
    }

    public String getDescription()
    {
        return "Controle";
    }

    public String getShortDescription()
    {
        return "Controle";
    }
}
