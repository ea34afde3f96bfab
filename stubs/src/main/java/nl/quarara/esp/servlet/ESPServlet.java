// Stand-in for the maker's ESP UI framework host (nl.quarara.esp servlet): the front controller. A new session, and
// a link with a query string, starts at the login adapter (init parameter "loginAdapter", default
// nl.quarara.emap.adapters.Login) and its main.
// Each post copies the posted values into the inputs of the page it answers, tells their change listeners,
// runs the pressed action (execute, then the adapter method it names), then any RedirectActions, and answers
// with the screen as plain HTML (or a BinaryObject as a download). Init parameter "applicationName" (default
// "emap") is the application's name in ESPSessionContext.getConfiguration().
package nl.quarara.esp.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.dataobject.HTMLDataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CommonTable;
import nl.quarara.esp.uiobjects.ContextAction;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.InputComponent;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.esp.uiobjects.UIObject;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jeelog.Log;

@MultipartConfig
public class ESPServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	/** The session attribute holding the session's DataObject. */
	private static final String SESSION_KEY = "nl.quarara.esp.dataObject";
	private static final int MAX_REDIRECTS = 20;
	private String loginAdapter = "nl.quarara.emap.adapters.Login";
	private String css = "";

	@Override
	public void init() throws ServletException
	{
		if (getInitParameter("loginAdapter") != null) loginAdapter = getInitParameter("loginAdapter");
		if (getInitParameter("applicationName") != null)
		{	ESPSessionContext.setConfiguration(new ESPSessionContext.Configuration(getInitParameter("applicationName")));
		}
		try (InputStream in = ESPServlet.class.getResourceAsStream("esp.css"))
		{	if (in != null) css = new String(readAll(in), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{	Log.warn(e);
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		if (request.getCharacterEncoding() == null) request.setCharacterEncoding("UTF-8");
		HttpSession session = request.getSession(true);
		// each servlet keeps its DataObject and its session attributes under its own name
		String scope = getServletName() + ".";
		synchronized (session)
		{	HTMLDataObject dataObject = (HTMLDataObject) session.getAttribute(scope + SESSION_KEY);
			boolean fresh = dataObject == null || request.getQueryString() != null && request.getParameter("esp_form") == null;
			if (fresh)
			{	dataObject = new HTMLDataObject();
				session.setAttribute(scope + SESSION_KEY, dataObject);
			}
			dataObject.setSession(session, scope);
			dataObject.setRequest(request);
			ESPSessionContext.setDataObject(dataObject);
			try
			{	Object result = handle(dataObject, request, fresh);
				if (result instanceof BinaryObject)
				{	send((BinaryObject) result, response);
				}
				else
				{	page(dataObject, request, response);
				}
				ESPState state = dataObject.getESPState();
				if (state.currentAdapter != null && state.currentMethod != null)
				{	state.currentAdapter.post(state.currentMethod, dataObject);
				}
			}
			catch (IOException e)
			{	throw e;
			}
			catch (Exception e)
			{	throw new ServletException(e);
			}
			finally
			{	ESPSessionContext.setDataObject(null);
			}
		}
	}

	private Object handle(HTMLDataObject dataObject, HttpServletRequest request, boolean fresh)
	{
		ESPState state = dataObject.getESPState();
		state.executed = null;
		state.currentMethod = null;
		state.redirects.clear();
		dataObject.setExecutedActionObject(null);
		try
		{	Object result = dataObject;
			if (fresh || state.loginAdapter == null)
			{	state.loginAdapter = newAdapter(loginAdapter, dataObject);
				result = call(dataObject, state.loginAdapter, "main");
			}
			else if (request.getParameter("esp_form") != null)
			{	dataObject.removeMessages();
				for (InputComponent input : takePost(dataObject, request))
				{	input.fireChange();
				}
				String key = request.getParameter("action");
				ESPState.ActionTarget target = key == null ? null : state.renderedActions.get(key);
				if (target != null) result = execute(dataObject, target);
			}
			for (int i = 0; i < MAX_REDIRECTS && !state.redirects.isEmpty(); i++)
			{	result = invoke(dataObject, state.redirects.remove(0));
			}
			return result;
		}
		catch (Throwable e)
		{	showError(dataObject, e);
			return dataObject;
		}
	}

	/** Copies the posted values into the inputs and table selections of the page; returns the changed inputs. */
	private List<InputComponent> takePost(DataObject dataObject, HttpServletRequest request) throws Exception
	{
		ESPState state = dataObject.getESPState();
		boolean multipart = request.getContentType() != null && request.getContentType().toLowerCase().startsWith("multipart/");
		List<InputComponent> changed = new ArrayList<InputComponent>();
		for (InputComponent input : new ArrayList<InputComponent>(state.renderedInputs))
		{	if (input instanceof FileSelectionField)
			{	if (multipart)
				{	try
					{	Part part = request.getPart(input.getId());
						if (part != null && part.getSize() > 0)
						{	try (InputStream in = part.getInputStream())
							{	((FileSelectionField) input).upload(part.getSubmittedFileName(), readAll(in));
							}
						}
					}
					catch (Exception e)
					{	request.setAttribute("MULTIPART_MESSAGE", String.valueOf(e.getMessage()));
					}
				}
			}
			else if (input.post(request.getParameter(input.getId())))
			{	changed.add(input);
			}
		}
		for (CommonTable table : new ArrayList<CommonTable>(state.renderedTables))
		{	String[] values = request.getParameterValues("sel_" + table.getId());
			table.postSelection(new HashSet<String>(values == null ? new ArrayList<String>() : Arrays.asList(values)));
		}
		return changed;
	}

	/** Runs a pressed action: validation, execute, then the adapter method it names. */
	private Object execute(DataObject dataObject, ESPState.ActionTarget target) throws Exception
	{
		ESPState state = dataObject.getESPState();
		Action action = target.action;
		state.executed = target;
		dataObject.setExecutedActionObject(action);
		if (action instanceof ContextAction && target.table != null)
		{	((ContextAction) action).setContextedUIObject(target.table.getRow(target.row));
		}
		action.setTimeToExecute(0);
		if (action.isValidationEnabled())
		{	validate(state);
		}
		if (!action.execute(dataObject) && (action.getMethod() != null || action.getAdapterObject() != null || action.getAdapterName() != null))
		{	return invoke(dataObject, action);
		}
		return dataObject;
	}

	private void validate(ESPState state) throws Exception
	{
		Exception first = null;
		for (InputComponent input : state.renderedInputs)
		{	input.removeInvalidTag();
		}
		for (InputComponent input : state.renderedInputs)
		{	try
			{	input.validate();
			}
			catch (Exception e)
			{	if (first == null) first = e;
			}
		}
		if (first != null) throw first;
	}

	/** Calls the method an action names on its adapter (the current adapter when it names none). */
	private Object invoke(DataObject dataObject, Action action) throws Exception
	{
		ESPState state = dataObject.getESPState();
		Adapter adapter = action.getAdapterObject();
		String method = action.getMethod();
		if (adapter == null && action.getAdapterName() != null)
		{	String name = action.getAdapterName();
			int sep = name.indexOf(ESPProcess.SEPARATOR);
			Class<?> type = load(sep < 0 ? name : name.substring(0, sep));
			if (ESPProcess.class.isAssignableFrom(type))
			{	ESPProcess process = state.processes.get(type.getName());
				if (process == null)
				{	process = (ESPProcess) type.getConstructor(DataObject.class).newInstance(dataObject);
					state.processes.put(type.getName(), process);
				}
				adapter = process.getAdapter(sep < 0 ? null : name.substring(sep + 1));
				if (adapter == null) throw new ClassNotFoundException(name);
				if (method == null) method = process.getDefaultAction();
			}
			else if (name.equals(loginAdapter))
			{	adapter = state.loginAdapter;
			}
			else
			{	adapter = state.adapters.get(name);
				if (adapter == null)
				{	adapter = newAdapter(name, dataObject);
					state.adapters.put(name, adapter);
				}
			}
		}
		if (adapter == null) adapter = state.currentAdapter;
		if (adapter == null) return dataObject;
		return call(dataObject, adapter, method == null ? adapter.getDefaultAction() : method);
	}

	private Object call(DataObject dataObject, Adapter adapter, String method) throws Exception
	{
		ESPState state = dataObject.getESPState();
		Method m = adapter.getClass().getMethod(method, DataObject.class);
		state.currentAdapter = adapter;
		state.currentMethod = method;
		adapter.pre(method, dataObject);
		try
		{	Object result = m.invoke(adapter, dataObject);
			return result == null ? dataObject : result;
		}
		catch (InvocationTargetException e)
		{	throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private Adapter newAdapter(String name, DataObject dataObject) throws Exception
	{
		try
		{	return (Adapter) load(name).getConstructor(DataObject.class).newInstance(dataObject);
		}
		catch (InvocationTargetException e)
		{	throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private Class<?> load(String name) throws ClassNotFoundException
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return Class.forName(name, true, loader != null ? loader : ESPServlet.class.getClassLoader());
	}

	/** Shows an exception as an error message on the current screen. */
	private void showError(DataObject dataObject, Throwable e)
	{
		while ((e instanceof InvocationTargetException || e.getMessage() == null) && e.getCause() != null)
		{	e = e.getCause();
		}
		if (!(e instanceof UserErrorMessage || e instanceof UserMessageException))
		{	Log.error(e);
		}
		dataObject.addUIObject(new Message(e.getMessage() != null ? e.getMessage() : e.toString(), "error"));
	}

	private void send(BinaryObject binary, HttpServletResponse response) throws IOException
	{
		response.setContentType(binary.getContentType());
		if (binary.isSaveAs())
		{	response.setHeader("Content-Disposition", "attachment; filename=\"" + binary.getFileName().replace("\"", "") + "\"");
		}
		response.setContentLength(binary.getBytes().length);
		response.getOutputStream().write(binary.getBytes());
	}

	/** Writes the screen: menu bar (after login), messages, the screen's objects, then its windows. */
	private void page(DataObject dataObject, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		ESPState state = dataObject.getESPState();
		state.renderedInputs.clear();
		state.renderedActions.clear();
		state.renderedTables.clear();
		Html html = new Html(dataObject);
		if (state.loggedOn && state.menuBar != null)
		{	html.render(state.menuBar);
		}
		html.raw("<div class=\"application\">").text(dataObject.getApplicationIdentifyingString()).raw("</div>\n");
		for (Message message : dataObject.getMessages())
		{	html.render(message);
		}
		List<UIObject> objects = new ArrayList<UIObject>(dataObject.getUIObjects());
		for (UIObject object : objects)
		{	if (!(object instanceof Window)) html.render(object);
		}
		for (UIObject object : objects)
		{	if (object instanceof Window) html.render(object);
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>")
			.append(Html.escape(ESPSessionContext.getConfiguration().getApplicationName())).append("</title><style>")
			.append(css).append("</style></head><body>\n<form method=\"post\" action=\"")
			.append(Html.escape(request.getRequestURI() == null ? "" : request.getRequestURI())).append('"')
			.append(html.isMultipart() ? " enctype=\"multipart/form-data\"" : "").append(">\n")
			.append("<input type=\"hidden\" name=\"esp_form\" value=\"1\">\n")
			.append(html).append("</form></body></html>\n");
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().write(sb.toString());
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
		{	out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
