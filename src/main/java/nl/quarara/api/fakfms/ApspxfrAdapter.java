package nl.quarara.api.fakfms;

import com.ibm.as400.access.AS400;
import com.ibm.as400.data.PcmlException;

import nl.quarara.api.PcmlAdapter;

/**
 * ApspxfrAdapter is de PCML adapter voor het programma APSPXFR.
 */
public class ApspxfrAdapter extends PcmlAdapter
{
	/**
	 * Resource name of the PCML document for APSPXFR; its element names must match the paths used
	 * below.
	 */
	static final String PCMLNAME = "nl.quarara.api.fakfms.pcml.apspxfr";
	/**
	 * Prefix for every field path, for example "APSPXFR.WP0001"; changing it breaks every accessor
	 * unless the PCML changes too.
	 */
	static final String PGMNAME = "APSPXFR";

	/**
	 * Constructor.
	 * 
	 * @param asCon
	 * @throws PcmlException
	 */
	public ApspxfrAdapter(AS400 asCon) throws PcmlException
	{
		// This adapter extends PcmlAdapter directly, so getP0RTN here is declared by this class
		// itself and not inherited from FakFmsAdapter.
		super(asCon);
	}

	public String getP0RTN() throws PcmlException
	{
		return (String) pcml.getValue(PGMNAME + ".P0RTN");
	}

	public void setP0RTN(String _P0RTN) throws PcmlException
	{
		pcml.setValue(PGMNAME + ".P0RTN", _P0RTN);
	}

	public String getWP0001() throws PcmlException
	{
		// All fields of this program are at the top level, with no nested structure segment in the
		// path.
		return (String) pcml.getValue(PGMNAME + ".WP0001");
	}

	public void setWP0001(String _WP0001) throws PcmlException
	{
		pcml.setValue(PGMNAME + ".WP0001", _WP0001);
	}

	public String getWP0002() throws PcmlException
	{
		return (String) pcml.getValue(PGMNAME + ".WP0002");
	}

	public void setWP0002(String _WP0002) throws PcmlException
	{
		pcml.setValue(PGMNAME + ".WP0002", _WP0002);
	}

	public String getWP0003() throws PcmlException
	{
		return (String) pcml.getValue(PGMNAME + ".WP0003");
	}

	public void setWP0003(String _WP0003) throws PcmlException
	{
		pcml.setValue(PGMNAME + ".WP0003", _WP0003);
	}

	public String getWP0004() throws PcmlException
	{
		return (String) pcml.getValue(PGMNAME + ".WP0004");
	}

	public void setWP0004(String _WP0004) throws PcmlException
	{
		pcml.setValue(PGMNAME + ".WP0004", _WP0004);
	}

	/**
	 * Set all fields to initial state.
	 * 
	 * @throws PcmlException
	 */
	protected void initialize() throws PcmlException
	{
		// Clears every field to an empty string so no value from an earlier call is sent again;
		// new fields must be added here.
		setP0RTN("");
		setWP0001("");
		setWP0002("");
		setWP0003("");
		setWP0004("");
	}

	/**
	 * Required override voor het opgeven van de pcml
	 */
	protected String getPcmlName()
	{
		return PCMLNAME;
	}

	/**
	 * Required override voor het opgeven van de programma naam
	 */
	protected String getPgmName()
	{
		return PGMNAME;
	}
}
