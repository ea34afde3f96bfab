// Stand-in for the maker's nl.quarara.esp.util.DefaultEditor (ESP UI framework): an Editor with the default answers.
// Made for a type, it is the editor of a MaintenancePanel that was given none: a field per attribute of the type's
// manager, stored through that manager (create with the type's data bean, update, delete).
package nl.quarara.esp.util;

import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.vegas.meta.AttributeMeta;
import nl.quarara.vegas.persistence.Manager;

public class DefaultEditor extends Editor
{
	private static final long serialVersionUID = 1L;
	private Class type;
	private Field[] fields;
	private Object object;

	public DefaultEditor()
	{
	}

	public DefaultEditor(Class type)
	{
		this.type = type;
	}

	@Override
	public boolean allowCopy(Object object) throws Exception
	{
		return type != null;
	}

	@Override
	public UIObject getCreateScreen() throws Exception
	{
		return screen(type.getMethod("getDataBean").getReturnType().getDeclaredConstructor().newInstance());
	}

	@Override
	public UIObject getUpdateScreen(Object object) throws Exception
	{
		return screen(object);
	}

	@Override
	public UIObject getCopyScreen(Object object) throws Exception
	{
		return screen(object);
	}

	/** The fields, holding the values of the object (a new data bean when adding). */
	private UIObject screen(Object object) throws Exception
	{
		this.object = object;
		AttributeMeta[] attributes = ((Manager) QueryImplementation.getManager(type)).getAttributes();
		fields = new Field[attributes.length];
		Panel panel = new Panel();
		for (int i = 0; i < attributes.length; i++)
		{	Object value = MethodInvoker.invokeGetter(object, attributes[i].getName());
			panel.addUIObject(fields[i] = new Field(attributes[i].getName(), "text", attributes[i].getName(), value == null ? "" : value.toString()));
		}
		return panel;
	}

	@Override
	public Object getCreatedObject(UIObject createScreen) throws Exception
	{
		return ManagerHelper.call(QueryImplementation.getManager(type), "create", fill(object));
	}

	@Override
	public Object getUpdatedObject(UIObject updateScreen) throws Exception
	{
		ManagerHelper.call(object, "update", fill(MethodInvoker.invokeGetter(object, "DataBean")));
		return object;
	}

	@Override
	public Object getCreatedCopy(UIObject copyScreen) throws Exception
	{
		return ManagerHelper.call(QueryImplementation.getManager(type), "create", fill(MethodInvoker.invokeGetter(object, "DataBean")));
	}

	/** The data bean with the fields' values. */
	private Object fill(Object bean) throws Exception
	{
		for (Field field : fields)
		{	MethodInvoker.invokeSetter(bean, field.getName(), field.getValue());
		}
		return bean;
	}

	@Override
	public void deleteObject(Object object) throws Exception
	{
		((BusinessObject) object).delete();
	}
}
