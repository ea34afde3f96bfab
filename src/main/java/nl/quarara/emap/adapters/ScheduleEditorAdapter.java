/*
 * Builds screen parts for editing a schedule on top of the generic Adapter, which receives the
 * data object in the constructor. The header helper puts the schedule's application, action, type
 * and file into one borderless field group inside a bordered, read-only panel.
 */
package nl.quarara.emap.adapters;

import nl.quarara.emap.xml.ActionDataWrapper;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;

public class ScheduleEditorAdapter extends Adapter 
{
	private static final long serialVersionUID = 1L;

	public ScheduleEditorAdapter(DataObject dataObject) throws Exception 
	{
		super(dataObject);	
	}
	
	private UIObject getScheduleScreenHeaderPanel(ActionDataWrapper schedule)
	{
		Panel panel = new Panel();
		panel.setForceBorder(true);
		panel.setCSSClass("headerPanel1000x150");

		FieldGroup fieldGroup = new FieldGroup();
		fieldGroup.forceBorder(false);

		// Application, action and type pass through translate for display, while the file name is
		// shown as stored.
		fieldGroup.add(new Field("application", "text", "application", translate(schedule.getApplication())));
		fieldGroup.add(new Field("action", "text", "action", translate(schedule.getAction())));
		fieldGroup.add(new Field("type", "text", "type", translate(schedule.getType())));
		fieldGroup.add(new Field("file", "text", "file", schedule.getFile()));
		
		panel.addUIObject(fieldGroup);
		panel.setReadonly();
		return panel;
	}
}
