// Stand-in for the maker's nl.quarara.esp.util.Editor (ESP UI framework): what a MaintenancePanel asks to create,
// change, copy, show and delete the objects of its table.
package nl.quarara.esp.util;

import java.io.Serializable;
import java.util.Collection;

import nl.quarara.esp.uiobjects.UIObject;

public abstract class Editor implements Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean allowEdit(Object object) throws Exception
	{
		return true;
	}

	public boolean allowDetails(Object object) throws Exception
	{
		return false;
	}

	public boolean allowDelete(Object object) throws Exception
	{
		return true;
	}

	public boolean allowCopy(Object object) throws Exception
	{
		return false;
	}

	public UIObject getCreateScreen() throws Exception
	{
		return null;
	}

	public UIObject getUpdateScreen(Object object) throws Exception
	{
		return null;
	}

	public UIObject getCopyScreen(Object object) throws Exception
	{
		return null;
	}

	public UIObject getDetailsScreen(Object object) throws Exception
	{
		return null;
	}

	public Object getCreatedObject(UIObject createScreen) throws Exception
	{
		return null;
	}

	public Object getUpdatedObject(UIObject updateScreen) throws Exception
	{
		return null;
	}

	public Object getCreatedCopy(UIObject copyScreen) throws Exception
	{
		return null;
	}

	public void deleteObject(Object object) throws Exception
	{
	}

	public void deleteObjects(Collection selectedObjects) throws Exception
	{
		for (Object o : selectedObjects)
		{	deleteObject(o);
		}
	}
}
