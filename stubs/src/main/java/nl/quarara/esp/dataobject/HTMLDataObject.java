// Stand-in for the maker's nl.quarara.esp.dataobject.HTMLDataObject (ESP UI framework): the DataObject of a
// session served as HTML pages by ESPServlet.
package nl.quarara.esp.dataobject;

public class HTMLDataObject extends HttpDataObject
{
	private static final long serialVersionUID = 1L;
}
