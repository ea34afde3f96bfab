// Stand-in for the maker's nl.quarara.esp.uiobjects.MaintenancePanel (ESP UI framework): a table of objects with
// add, change, copy, details and delete, whose screens and storage come from an Editor (without one, the DefaultEditor
// of the type). It shows either the list or one of the editor's screens with OK and Cancel.
package nl.quarara.esp.uiobjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.servlet.Html;
import nl.quarara.esp.util.DefaultEditor;
import nl.quarara.esp.util.Editor;

public class MaintenancePanel extends Container
{
	private static final long serialVersionUID = 1L;
	private static final int LIST = 0, CREATE = 1, EDIT = 2, COPY = 3, DETAILS = 4, DELETE = 5;

	private final Class type;
	private final String singular;
	private final String plural;
	private final CommonTable table;
	private final Editor editor;
	private final Action closeAction;
	private final List<Action> mainActions = new ArrayList<Action>();
	private final ContextAction addAction;
	private final ContextAction editAction, copyAction, deleteAction;
	private UIObject mainTopPanel;
	private boolean createEnabled, editEnabled, copyEnabled, deleteEnabled, multipleDeletionConfirmation;
	private int mode = LIST;
	private UIObject screen;
	private List<Object> toDelete;

	public MaintenancePanel(Class type, String singular, String plural, CommonTable table, Editor editor, Action closeAction)
	{
		this.type = type;
		this.singular = singular;
		this.plural = plural;
		this.table = table;
		this.editor = editor != null ? editor : new DefaultEditor(type);
		this.closeAction = closeAction;
		addAction = new ContextAction("add")
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				open(CREATE, MaintenancePanel.this.editor.getCreateScreen());
				return true;
			}
		};
		ContextMenu menu = new ContextMenu();
		menu.addContextMenuItem(editAction = rowAction("edit", EDIT));
		menu.addContextMenuItem(copyAction = rowAction("copy", COPY));
		menu.addContextMenuItem(rowAction("details", DETAILS));
		menu.addContextMenuItem(deleteAction = rowAction("delete", DELETE));
		table.setContextMenu(menu);
	}

	private ContextAction rowAction(String label, final int target)
	{
		return new ContextAction(label)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				Object o = CommonTable.getClickedTableRowObject(dataObject);
				if (target == EDIT && editEnabled && editor.allowEdit(o)) open(EDIT, editor.getUpdateScreen(o));
				else if (target == COPY && copyEnabled && editor.allowCopy(o)) open(COPY, editor.getCopyScreen(o));
				else if (target == DETAILS && editor.allowDetails(o)) open(DETAILS, editor.getDetailsScreen(o));
				else if (target == DELETE && deleteEnabled && editor.allowDelete(o)) confirmDelete(dataObject, Arrays.asList(o));
				else dataObject.addUIObject(new Message("msg_not_allowed", "error"));
				return true;
			}
		};
	}

	private void open(int mode, UIObject screen)
	{
		this.mode = mode;
		this.screen = screen;
	}

	private void confirmDelete(DataObject dataObject, List<Object> objects) throws Exception
	{
		if (objects.isEmpty())
		{	dataObject.addUIObject(new Message("NothingSelected", "error"));
			return;
		}
		toDelete = objects;
		if (multipleDeletionConfirmation || objects.size() == 1)
		{	CollectionTable list = new CollectionTable(type, objects, 20);
			list.setColumnNames(table.columnNames);
			list.setColumnLabels(table.columnLabels);
			list.setSelectable(false);
			list.reload();
			open(DELETE, list);
		}
		else
		{	delete();
		}
	}

	private void delete() throws Exception
	{
		if (toDelete.size() == 1) editor.deleteObject(toDelete.get(0)); else editor.deleteObjects(toDelete);
		toDelete = null;
		open(LIST, null);
		table.reload();
	}

	/** OK on an editor screen: the editor stores, the list comes back reloaded. */
	private void ok() throws Exception
	{
		if (mode == CREATE) editor.getCreatedObject(screen);
		else if (mode == EDIT) editor.getUpdatedObject(screen);
		else if (mode == COPY) editor.getCreatedCopy(screen);
		else if (mode == DELETE)
		{	delete();
			return;
		}
		open(LIST, null);
		table.reload();
	}

	public ContextAction getAddContextAction()
	{
		return addAction;
	}

	public void addActionForMainButtonBar(Action action)
	{
		mainActions.add(action);
	}

	public void setMainTopPanel(UIObject panel)
	{
		this.mainTopPanel = panel;
	}

	public void setCreateEnabled(boolean enabled)
	{
		createEnabled = enabled;
	}

	public void setEditEnabled(boolean enabled)
	{
		editEnabled = enabled;
	}

	public void setCopyEnabled(boolean enabled)
	{
		copyEnabled = enabled;
	}

	public void setDeleteEnabled(boolean enabled)
	{
		deleteEnabled = enabled;
	}

	public void showMultipleDeletionConfirmationScreen(boolean show)
	{
		multipleDeletionConfirmation = show;
	}

	public void reload() throws Exception
	{
		table.reload();
	}

	@Override
	public void render(Html html) throws Exception
	{
		html.open("div", this, "maintenancepanel");
		html.raw("<div class=\"caption\">").text(mode == LIST ? plural : singular).raw("</div>");
		if (mode == LIST)
		{	editAction.setHidden(!editEnabled);
			copyAction.setHidden(!copyEnabled);
			deleteAction.setHidden(!deleteEnabled);
			html.render(mainTopPanel);
			html.render(table);
			html.raw("<div class=\"floatbar\">");
			if (createEnabled) html.render(addAction);
			if (deleteEnabled)
			{	html.render(new Action("delete")
				{
					private static final long serialVersionUID = 1L;

					@Override
					public boolean execute(DataObject dataObject) throws Exception
					{
						confirmDelete(dataObject, new ArrayList<Object>(Arrays.asList(TableHelper.getSelectedItems(table, dataObject))));
						return true;
					}
				});
			}
			for (Action a : mainActions)
			{	html.render(a);
			}
			html.render(closeAction);
			html.raw("</div>");
		}
		else
		{	html.render(screen);
			html.raw("<div class=\"floatbar\">");
			if (mode != DETAILS)
			{	Action ok = new Action("OK")
				{
					private static final long serialVersionUID = 1L;

					@Override
					public boolean execute(DataObject dataObject) throws Exception
					{
						ok();
						return true;
					}
				};
				ok.setValidationEnabled(true);
				html.render(ok);
			}
			html.render(new Action("cancel")
			{
				private static final long serialVersionUID = 1L;

				@Override
				public boolean execute(DataObject dataObject) throws Exception
				{
					open(LIST, null);
					table.reload();
					return true;
				}
			});
			html.raw("</div>");
		}
		html.raw("</div>\n");
	}
}
