/*
 * Drives the eMap screens end to end through ESPServlet, using proxy fakes of the servlet
 * interfaces. A Browser keeps one fake session and the last rendered page. press and pressInRow
 * find a button in that page, and submit rebuilds the form from the page's inputs as a browser
 * would and overlays the test's values on the inputs found by their labels. request then runs the
 * servlet and stores the HTML for the next step. Each test gets a newly numbered in-memory
 * database, and SignedOnLogin replaces the AS/400 sign-on so any password logs in. The tests check
 * rendered text (captions show as keys such as Button.Login) and the stored records.
 */
package nl.quarara.emap.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.boadapters.UserBO;
import nl.quarara.emap.boadapters.UserGroupBO;
import nl.quarara.emap.db.EMapDBManager;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionLineManagerFactory;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.db.User;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.session.SessionHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPServlet;
import nl.quarara.esp.session.ActiveUsers;
import nl.quarara.jsql.DBConfigProperties;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.util.AS400Enhanced;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The screens through the front controller (ESPServlet), driven like a browser: each request posts the
 * page's inputs as they stand plus the test's changes and the pressed button. Behind login the session
 * starts from what a completed login leaves (SignedOnLogin), on a fresh in-memory eMap database.
 */
public class ScreensTest
{
	/**
	 * Static so the count survives the new test instance made for each test; each test gets the
	 * next database name and so an empty database.
	 */
	private static int databases;

	@Before
	public void freshDatabase() throws Exception
	{
		// H2 in DB2 mode with USER and VALUE usable as names; DB_CLOSE_DELAY=-1 keeps the data
		// between connections.
		DBConfigProperties.getInstance().setProperty("emap", "db_url", "jdbc:h2:mem:screens" + (++databases)
			+ ";MODE=DB2;NON_KEYWORDS=USER,VALUE;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS EMAP");
		DBConfigProperties.getInstance().setProperty("emap", "db_manager", EMapDBManager.class.getName());
		DBConnectionPool.disconnectAllPools();
	}

	@After
	public void close()
	{
		DBConnectionPool.disconnectAllPools();
	}

	@Test
	public void loginPageRendersAndRefusesAnEmptyUser() throws Exception
	{
		Browser browser = new Browser(Login.class);
		String page = browser.open();
		assertTrue(page, page.contains("login_to_emapping"));
		assertTrue(page, page.contains(">Button.Login</button>"));

		// Empty fields must be refused with the incomplete-data message and marked inputs, and no
		// menu may appear.
		page = browser.press("Button.Login", new String[][] {{"user", ""}, {"password", ""}});
		assertTrue(page, page.contains("class=\"message error\">msg-data-incomplete<"));
		assertTrue(page, page.contains("class=\"invalid\""));
		assertFalse(page, page.contains("MenuItem.Users"));
	}

	@Test
	public void spoolFileManagerLoginRefusesEmptyFieldsBeforeTheSignOn() throws Exception
	{
		// The spool file manager login gets its own in-memory database settings; the check below
		// shows the empty fields are refused before any connection to the host is tried.
		DBConfigProperties.getInstance().setProperty("sfm", "db_url", "jdbc:h2:mem:sfm;DB_CLOSE_DELAY=-1");
		DBConfigProperties.getInstance().setProperty("sfm", "db_user", "sfm");
		DBConfigProperties.getInstance().setProperty("sfm", "db_password", "sfm");
		Browser browser = new Browser(nl.quarara.spoolfilemanager.adapters.LoginAdapter.class);
		browser.open();

		String page = browser.press("Button.Login", new String[][] {{"user", ""}, {"password", ""}});
		assertTrue(page, page.contains("class=\"message error\">msg-data-incomplete<"));
		assertFalse(page, page.contains("Connection refused"));
	}

	@Test
	public void usersScreenListsCreatesAndDeletesUsers() throws Exception
	{
		// Element 1 of the result holds an error text and is null on success.
		assertNull(UserGroupBO.create("GRP1", "Groep 1")[1]);
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		assertNull(UserBO.create("JAN", "Jan", "jan@example.org", false, false, "GRP1")[1]);
		Browser browser = signedOn("ADMIN");

		String page = browser.press("MenuItem.Users", null);
		assertTrue(page, page.contains("Title.Users"));
		assertTrue(page, page.contains(">JAN<") && page.contains(">Beheerder<"));

		// A new user must exist on the AS/400: its description is looked up there, and with the host
		// not reachable the form reports the failed lookup for that id and stores nothing.
		browser.press("Button.Create", null);
		page = browser.press("Button.OK", new String[][] {{"Label.Id", "piet"}, {"Label.UserGroup", "GRP1"}});
		// The message ends with the id in upper case, though it was typed in lower case.
		assertTrue(page, page.matches("(?s).*class=\"message error\">[^<]+ PIET<.*"));
		assertEquals("key_not_found", UserBO.get("PIET")[1]);

		browser.press("Button.Back", null);
		// Deleting asks for confirmation; OK then returns to the list without the row.
		browser.pressInRow("JAN", "Button.Delete");
		page = browser.press("Button.OK", null);
		assertTrue(page, page.contains("Title.Users"));
		assertFalse(page, page.contains(">JAN<"));
		assertEquals("key_not_found", UserBO.get("JAN")[1]);
	}

	@Test
	public void editingAUserAfterTheCreateFormKeepsItsWebServicesFlag() throws Exception
	{
		assertNull(UserGroupBO.create("GRP1", "Groep 1")[1]);
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		// The fifth argument sets the web services flag, which must survive opening and leaving
		// the create form before the edit is saved.
		assertNull(UserBO.create("JAN", "Jan", "jan@example.org", false, true, "GRP1")[1]);
		Browser browser = signedOn("ADMIN");

		browser.press("MenuItem.Users", null);
		browser.press("Button.Create", null);
		browser.press("Button.Back", null);
		browser.pressInRow("JAN", "Button.Edit");
		String page = browser.press("Button.OK", null);
		assertTrue(page, page.contains("Title.Users"));
		assertTrue(((User) UserBO.get("JAN")[0]).getWebServices());
	}

	@Test
	public void translationTablesScreenAddsARow() throws Exception
	{
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		Browser browser = signedOn("ADMIN");

		browser.press("MenuItem.Translationtables", null);
		// The first press opens the form; the second adds a row with the given values and shows
		// the page again with it.
		browser.press("Toevoegen", null);
		String page = browser.press("Toevoegen", new String[][] {{"Omschrijving", "Landen"}, {"from", "NL"}, {"to", "Nederland"}});
		assertTrue(page, page.contains("value=\"Nederland\""));
		page = browser.press("OK", null);
		assertTrue(page, page.contains(">Landen<"));

		// Checks the stored records: one definition and its single line with type equals.
		Collection definitions = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create("", "id"));
		assertEquals(1, definitions.size());
		TranslateDefinition definition = (TranslateDefinition) definitions.iterator().next();
		assertEquals("Landen", definition.getDescription());
		List lines = new ArrayList(TranslateDefinitionLineManagerFactory.getInstance().getCollection(
			QueryFactory.create("translateDefinitionId=" + definition.getId(), "sequence")));
		assertEquals(1, lines.size());
		TranslateDefinitionLine line = (TranslateDefinitionLine) lines.get(0);
		assertEquals("NL", line.getFrom());
		assertEquals("Nederland", line.getTo());
		assertEquals("equals", line.getType());
	}

	@Test
	public void newMappingDefinitionOffersTheRetrieveKindsForRetrieve() throws Exception
	{
		assertNull(UserBO.create("ADMIN", "Beheerder", "", true, false, "GRP1")[1]);
		// Clears the properties and enables CMSPRS so that application can be chosen in the form.
		ApplicationProperty.instance = null;
		ApplicationProperty.getInstance().setProperty(ApplicationProperty.CMSPRS_ACTIVE, "true");
		Browser browser = signedOn("ADMIN");

		browser.press("MenuItem.MappingDefinitions", null);
		browser.press("Toevoegen", null);
		// The next step must offer the CMSPRS retrieve kinds and not the other CMSPRS kinds.
		String page = browser.press("Volgende", new String[][] {{"Basis_applicatie", "CMSPRS"}, {"Soort_proces", "retrieve"},
			{"Soort_bestand", "CSV"}, {"Omschrijving", "Hoofdprojecten"}});
		assertTrue(page, page.contains("<option value=\"mainprojectCMSPRS\""));
		assertFalse(page, page.contains("<option value=\"interfaceCMSPRS\""));
	}

	/** A browser session that went through the login form as the given user (see SignedOnLogin). */
	private Browser signedOn(String user) throws Exception
	{
		Browser browser = new Browser(SignedOnLogin.class);
		browser.open();
		// The users menu item only appears once the login has completed.
		String page = browser.press("Button.Login", new String[][] {{"user", user}, {"password", "secret"}});
		assertTrue(page, page.contains("MenuItem.Users"));
		return browser;
	}

	/**
	 * The login as it stands after the AS/400 sign-on and the licence check, which refuse here: it leaves
	 * what Login.isValidUser leaves (the AS/400 object, the binding, the active user, LogInUser) and lets
	 * the framework complete the login (Login.completeLogin builds the menu).
	 */
	public static class SignedOnLogin extends Login
	{
		private static final long serialVersionUID = 1L;

		public SignedOnLogin(DataObject dataObject) throws Exception
		{
			super(dataObject);
		}

		@Override
		protected boolean isValidUser(String user) throws Exception
		{
			// Sets up the session state a real sign-on leaves, against localhost with a fixed
			// password, and always accepts the user.
			AS400Binding binding = new AS400Binding(EMappingConstants.getInstance());
			binding.setAS400Name("localhost");
			// The AS/400 objects get the id in upper case, the active-user list gets it as given,
			// and LogInUser gets it trimmed.
			binding.setUsername(user.toUpperCase());
			binding.setPassword("secret");
			SessionHelper.setAS400Binding(binding, dataObject);
			setSessionAttribute("as400", new AS400Enhanced("localhost", user.toUpperCase(), "secret"));
			ActiveUsers.addUser(user, user, dataObject);
			dataObject.setSessionAttribute("LogInUser", user.trim());
			return true;
		}
	}

	/** Drives the front controller with plain fakes of the servlet interfaces, posting forms as a browser does. */
	static class Browser
	{
		/**
		 * One servlet per browser; sessionAttributes backs the fake session for every request it
		 * sends.
		 */
		private final ESPServlet servlet = new ESPServlet();
		private final Map<String, Object> sessionAttributes = new HashMap<String, Object>();
		private final HttpSession session;
		/**
		 * HTML of the last response; find, form and pressInRow all read it.
		 */
		private String page;
		/**
		 * File part for the next request only; request clears it afterwards.
		 */
		private Part upload;

		Browser(Class<?> loginAdapter) throws Exception
		{
			// getRealPath maps a path to the same path under the system temp directory; every
			// other context call answers null.
			final ServletContext context = fake(ServletContext.class, (name, args) -> name.equals("getRealPath")
				? System.getProperty("java.io.tmpdir") + args[0] : null);
			session = fake(HttpSession.class, (name, args) -> {
				switch (name)
				{	case "getAttribute": return sessionAttributes.get(args[0]);
					case "setAttribute": sessionAttributes.put((String) args[0], args[1]); return null;
					// Derived from the identity of this browser's map, so it stays the same for
					// all requests of one browser and differs between browsers.
					case "getId": return "session" + System.identityHashCode(sessionAttributes);
					case "getServletContext": return context;
					default: return null;
				}
			});
			servlet.init(fake(ServletConfig.class, (name, args) -> {
				switch (name)
				{	case "getInitParameter": return "loginAdapter".equals(args[0]) ? loginAdapter.getName() : null;
					case "getServletContext": return context;
					case "getServletName": return "esp";
					default: return null;
				}
			}));
		}

		String open() throws Exception
		{
			// An empty form makes the fake request a GET.
			return request(new LinkedHashMap<String, List<String>>());
		}

		/** Posts the form with the given values (inputs named by their labels) and the first button with the caption. */
		String press(String caption, String[][] values) throws Exception
		{
			// The value may not contain '@', so this finds page-level buttons only; row buttons
			// carry '@' and a number and are pressed through pressInRow.
			return submit(find("<button type=\"submit\" name=\"action\" value=\"([^\"@]+)\"[^>]*>" + Pattern.quote(caption) + "</button>"), values);
		}

		/** Posts the form pressing the button with the caption on the table row that shows the text. */
		String pressInRow(String text, String caption) throws Exception
		{
			// Matches a single row holding the text as a whole element content; the tempered dot
			// stops at the row's own closing tag.
			Matcher row = Pattern.compile("<tr[^>]*>((?:(?!</tr>).)*>" + Pattern.quote(text) + "<(?:(?!</tr>).)*)</tr>", Pattern.DOTALL).matcher(page);
			assertTrue(page, row.find());
			// Within that row, takes the button whose value ends in '@' and digits and whose
			// caption matches.
			Matcher button = Pattern.compile("value=\"([^\"]+@\\d+)\"[^>]*>" + Pattern.quote(caption) + "</button>").matcher(row.group(1));
			assertTrue(row.group(1), button.find());
			return submit(button.group(1), null);
		}

		private String submit(String action, String[][] values) throws Exception
		{
			// Starts from what the page would post, then replaces the values of the labelled
			// inputs; a required label ends in " *".
			Map<String, List<String>> form = form();
			if (values != null)
			{	for (String[] v : values)
				{	form.put(find("<label for=\"(u\\d+)\">" + Pattern.quote(v[0]) + "( \\*)?</label>"), new ArrayList<String>(List.of(v[1])));
				}
			}
			// Marks the post as a form submission and names the pressed button.
			form.put("esp_form", new ArrayList<String>(List.of("1")));
			form.put("action", new ArrayList<String>(List.of(action)));
			return request(form);
		}

		/** Puts the file into the file input with the label: the next post is a multipart one that uploads it. */
		void upload(String label, final String fileName, final byte[] content)
		{
			// The file input is found by its label, as form values are.
			final String id = find("<label for=\"(u\\d+)\">" + Pattern.quote(label) + "( \\*)?</label>");
			upload = fake(Part.class, (name, args) -> {
				switch (name)
				{	case "getName": return id;
					case "getSize": return (long) content.length;
					case "getSubmittedFileName": return fileName;
					case "getInputStream": return new ByteArrayInputStream(content);
					default: return null;
				}
			});
		}

		private String find(String regex)
		{
			Matcher m = Pattern.compile(regex).matcher(page);
			// The failure message shows both the pattern and the page.
			assertTrue(regex + " in " + page, m.find());
			return m.group(1);
		}

		/** What a browser posts of the page: enabled text inputs, checked boxes, selected options, text areas. */
		private Map<String, List<String>> form()
		{
			Map<String, List<String>> form = new LinkedHashMap<String, List<String>>();
			// Only text, password and checkbox inputs whose type attribute comes first are read;
			// disabled inputs and unchecked boxes are left out, as a browser leaves them out.
			Matcher m = Pattern.compile("<input type=\"(text|password|checkbox)\"([^>]*)>").matcher(page);
			while (m.find())
			{	String a = m.group(2);
				if (a.contains(" disabled") || (m.group(1).equals("checkbox") && !a.contains(" checked"))) continue;
				add(form, attribute(a, "name"), attribute(a, "value"));
			}
			m = Pattern.compile("<select([^>]*)>(.*?)</select>", Pattern.DOTALL).matcher(page);
			while (m.find())
			{	if (m.group(1).contains(" disabled")) continue;
				// Posts the last option marked selected, or the first option when none is; a
				// select without options posts nothing.
				Matcher o = Pattern.compile("<option value=\"([^\"]*)\"( selected)?>").matcher(m.group(2));
				String value = null;
				while (o.find())
				{	if (value == null || o.group(2) != null) value = o.group(1);
				}
				if (value != null) add(form, attribute(m.group(1), "name"), value);
			}
			m = Pattern.compile("<textarea([^>]*)>(.*?)</textarea>", Pattern.DOTALL).matcher(page);
			while (m.find())
			{	if (!m.group(1).contains(" disabled")) add(form, attribute(m.group(1), "name"), m.group(2));
			}
			return form;
		}

		private static void add(Map<String, List<String>> form, String name, String value)
		{
			// HTML entities are undone with &amp; last, so "&amp;lt;" becomes "&lt;" and not "<".
			form.computeIfAbsent(name, k -> new ArrayList<String>()).add(value.replace("&quot;", "\"").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&amp;", "&"));
		}

		private static String attribute(String attributes, String name)
		{
			Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(attributes);
			// A missing attribute gives an empty string.
			return m.find() ? m.group(1) : "";
		}

		private String request(final Map<String, List<String>> form) throws Exception
		{
			// Request attributes live for this one request only, unlike the session ones.
			final Map<String, Object> attributes = new HashMap<String, Object>();
			HttpServletRequest request = fake(HttpServletRequest.class, (name, args) -> {
				switch (name)
				{	case "getSession": return session;
					case "getParameter": return form.containsKey(args[0]) ? form.get(args[0]).get(0) : null;
					case "getParameterValues": return form.containsKey(args[0]) ? form.get(args[0]).toArray(new String[0]) : null;
					case "getCharacterEncoding": return "UTF-8";
					case "getContextPath": return "";
					case "getRequestURI": return "/esp";
					// An empty form is a GET, anything else a POST; an upload turns it into
					// multipart.
					case "getMethod": return form.isEmpty() ? "GET" : "POST";
					case "getLocale": return Locale.getDefault();
					case "getContentType": return upload == null ? null : "multipart/form-data";
					// The part is returned only when asked for under the id of its file input.
					case "getPart": return upload != null && upload.getName().equals(args[0]) ? upload : null;
					case "getAttribute": return attributes.get(args[0]);
					case "setAttribute": attributes.put((String) args[0], args[1]); return null;
					default: return null;
				}
			});
			final StringWriter out = new StringWriter();
			HttpServletResponse response = fake(HttpServletResponse.class, (name, args) ->
				name.equals("getWriter") ? new PrintWriter(out, true) : null);
			servlet.service(request, response);
			// The upload goes with this one post only.
			upload = null;
			page = out.toString();
			return page;
		}

		interface Answer
		{
			Object answer(String method, Object[] args) throws Exception;
		}

		@SuppressWarnings("unchecked")
		static <T> T fake(Class<T> type, Answer answer)
		{
			return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
					Object r = answer.answer(method.getName(), args);
					// A proxy method with a primitive return type cannot return null, so boolean,
					// int and long calls that fall to a null answer get false, 0 and 0L.
					if (r == null && method.getReturnType() == boolean.class) return false;
					if (r == null && method.getReturnType() == int.class) return 0;
					if (r == null && method.getReturnType() == long.class) return 0L;
					return r;
				});
		}
	}
}
