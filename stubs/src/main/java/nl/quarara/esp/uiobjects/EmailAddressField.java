// Stand-in for the maker's nl.quarara.esp.uiobjects.EmailAddressField (ESP UI framework): a field for an e-mail
// address.
package nl.quarara.esp.uiobjects;

public class EmailAddressField extends Field
{
	private static final long serialVersionUID = 1L;

	public EmailAddressField(String label, String name, String value, int length)
	{
		super(label, "text", name, value, length);
	}

	@Override
	public void validate() throws Exception
	{
		super.validate();
		String v = getValue().trim();
		if (v.length() > 0 && !v.matches("[^@\\s]+@[^@\\s]+"))
		{	setInvalidTag();
			throw new UserErrorMessage("Geen geldige waarde");
		}
	}
}
