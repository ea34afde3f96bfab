/*
 * Wraps trimmed text so it prints as a CDATA section.
 */
package nl.quarara.emap.xml.simpledom;

public class CDATA
{

	String value;
	
	public CDATA(String value)
	{
		this.value = value.trim();
	}

	public String toString()
	{
		return "<![CDATA[" + value + "]]>";
	}

}
