/*
 * Gathers the mapping-definition screens into one process. The constructor passes the same data
 * object to six adapters and registers each one. The process opens on the list adapter's page with
 * the show action. It is marked singleton, so only one instance is meant to be open.
 */
package nl.quarara.emap.adapters;

import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.DataObject;

public class ActionDefinitionProcess extends ESPProcess
{
    private static final long serialVersionUID = -8941100165137714815L;
    public static final String PAGE            = ActionDefinitionProcess.class.getName();
    public static final String START_PAGE      = ActionDefinitionListAdapter.PAGE;
    public static final String START_ACTION    = "show";

    public ActionDefinitionProcess(DataObject dataObject) throws Exception
    {
        super(dataObject);
        setSingleton(true); //Process only available once.
        addAdapter(new ActionDefinitionListAdapter(this, dataObject));
        addAdapter(new ActionDefinitionAdapter(this, dataObject));
        addAdapter(new MappingDefinitionDetailAdapter(this, dataObject));
        addAdapter(new MappingDefinitionEntryAdapter<>(this, dataObject));
        addAdapter(new StructureDefinitionEntryAdapter(this, dataObject));
        addAdapter(new ConversionAdapter(this, dataObject));
    }

    public static String getStartPage()
    {
        // Combines this process's page name with START_PAGE through ESPProcess, so changing
        // START_PAGE changes where the process opens.
        return ESPProcess.getProcessAdapterName(PAGE, START_PAGE);
    }

    @Override
    public String getProcessPageName()
    {
        return PAGE;
    }

    public String getDefaultAction()
    {
        return "show";
    }

    public String getDescription()
    {
        return translate("Mapping_definities");
    }

    public String getShortDescription()
    {
        return "Mapping def.";
    }

    public String getProcessIconUrl()
    {
        return "links.png";
    }
}
