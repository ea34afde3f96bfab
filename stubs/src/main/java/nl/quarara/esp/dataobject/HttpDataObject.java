// Stand-in for the maker's nl.quarara.esp.dataobject.HttpDataObject (ESP UI framework): a DataObject that knows
// the HTTP request being served.
package nl.quarara.esp.dataobject;

import javax.servlet.http.HttpServletRequest;

public class HttpDataObject extends DataObject
{
	private static final long serialVersionUID = 1L;
	private transient HttpServletRequest request;

	public HttpServletRequest getRequest()
	{
		return request;
	}

	public void setRequest(HttpServletRequest request)
	{
		this.request = request;
	}
}
