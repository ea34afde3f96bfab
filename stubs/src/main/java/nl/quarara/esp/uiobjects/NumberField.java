// Stand-in for the maker's nl.quarara.esp.uiobjects.NumberField (ESP UI framework): a field for a whole number.
package nl.quarara.esp.uiobjects;

public class NumberField extends Field
{
	private static final long serialVersionUID = 1L;

	public NumberField(String label, int length, boolean mandatory)
	{
		super(label, "number");
		setLength(length);
		setMandatory(mandatory);
	}

	public int getIntValue()
	{
		String v = getValue().trim();
		return v.length() == 0 ? 0 : Integer.parseInt(v);
	}

	public Field setValue(int value)
	{
		return setValue(String.valueOf(value));
	}

	@Override
	public void validate() throws Exception
	{
		super.validate();
		if (getValue().trim().length() > 0 && !getValue().trim().matches("-?\\d+"))
		{	setInvalidTag();
			throw new UserErrorMessage("numeriek_veld_bevat_niet-numerieke_waarde");
		}
	}
}
