/*
 * Binds the mapping layer to an FMS host session on an AS/400 system, keyed by collection area,
 * administration and fiscal year. login opens the connection through the base class and then signs
 * on to FMS with FMSOAINIT, and logout signs off with the same three values before the base class
 * ends the session. getAdmins and getDimensionAttributes wrap their own login and logout, while
 * checkVersion, checkActivated and formatId use the connection already held in as400. The XFR
 * adapters are driven in read loops that stop on host return codes.
 */
package nl.quarara.emap;

import java.io.Serializable;
import java.util.ArrayList;

import nl.quarara.api.fms.FmsLicenseChecker;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.fms.japi.EKHPXFRAdapter;
import nl.quarara.fms.japi.EKIXXFRAdapter;
import nl.quarara.fms.japi.EKKJXFRAdapter;
import nl.quarara.fms.japi.EKO9XFRAdapter;
import nl.quarara.fms.japi.EKQFXFRAdapter;
import nl.quarara.fms.japi.EKYPXFRAdapter;
import nl.quarara.fms.japi.EKYSXFRAdapter;
import nl.quarara.fms.japi.FMSOAINIT_Adapter;
import nl.quarara.util.AS400Enhanced;

public class FmsAS400Binding extends AS400Binding implements AS400BindingInterface, Serializable
{
	private static final long serialVersionUID = 7320864045987820218L;
	/**
	 * Return codes read from P0RTN; any of the three ends the year loop in getAdmins, and
	 * END_OF_FILE also ends the administration loop.
	 */
	private static final String END_OF_FILE = "USR0001";
	private static final String NOT_FOUND = "USR0009";
	private static final String NO_VALUE = "USR2132";

	// Verzamelgebied
	private String sVerzgebied;
	private String sAdmin;
	private String version;
	private String longVersion;

	// Generale controles
	public static final String DEBITEUREN = "D";
	public static final String CREDITEUREN = "C";
	public static final String RELATIES = "R";

	// Attribuut controles voor dimensies
	public static final String ALPHA = "A";
	public static final String NUMERIC = "N";

	public FmsAS400Binding(ApplicationConstants applicationConstants)
	{
		super(applicationConstants);
		this.version=applicationConstants.getFMSVersion();
		this.longVersion=applicationConstants.getFMSLongVersion();
	}

	/**
	 * Een leeg boekjaar is toegestaan; anders moet het uit 4 cijfers bestaan.
	 */
	public void setBoekjaar(String sBoekjaar) throws EMappingException
	{
		// An empty string is kept as is, while a non-empty value must be four digits, so 12 or
		// 12AB is rejected.
		if ((sBoekjaar.length() > 0) &&
		((sBoekjaar.length() != 4) || !isNumeric(sBoekjaar)))
		{
			throw new EMappingException( LanguageHelper.getString("het_boekjaar_moet_uit_4_cijfers_bestaan") );
		}

		super.setBoekjaar(sBoekjaar);
	}
	
	public void setVerzgebied(String sVerzgebied) 
	{
		// Only the empty string is rejected; the value is stored in upper case, so abc and ABC
		// select the same area.
		if("".equals(sVerzgebied))
			throw new IllegalArgumentException("verzgebied_is_empty");

			this.sVerzgebied = sVerzgebied.toUpperCase();
	}

	public String getVerzgebied()
	{
		return sVerzgebied;
	}

	public FmsAS400Binding setAdmin(String sAdmin)
	{
		// Returns this so calls can be chained; a null argument fails on toUpperCase.
		this.sAdmin = sAdmin.toUpperCase();
		
		return this;
	}
	
	public String getAdmin()
	{
		return sAdmin;
	}
	

	public AS400Enhanced login() throws Exception
	{
		String sMelding;
		as400 = super.login();

		if (as400 != null)
		{
			final FMSOAINIT_Adapter fmsoainitadapter = new FMSOAINIT_Adapter (this.as400);
			sMelding = (fmsoainitadapter.aanmelden( sVerzgebied, sAdmin, sBoekjaar ));

			// An empty message or one containing *AANLOG counts as a successful sign-on. Any other
			// message must be at least seven characters long, because its first seven characters
			// become the translation key once the base logout has closed the connection.
			if (!sMelding.trim().equals("") && sMelding.indexOf("*AANLOG") < 0)
			{
				super.logout();
				throw (new EMappingException( LanguageHelper.getString(sMelding.substring(0,7)) ));
			}

		}

		return (as400);
	}

	/**
	 *
	 * @return ArrayList van {@link FMSCompany}
	 * @throws Exception
	 */
	public ArrayList getAdmins() throws Exception
	{
		this.login();

		final ArrayList result = new ArrayList();

		try
		{      
			final EKHPXFRAdapter admAd = new EKHPXFRAdapter (this.as400);

			final FMSOAINIT_Adapter fmsOAInit = new FMSOAINIT_Adapter (this.as400);
			// Each execute call reads the next administration until P0RTN reports END_OF_FILE.
			boolean ok = admAd.execute();

			while (ok && !admAd.getP0RTN().trim().equals(END_OF_FILE))
			{
				String id = admAd.getAdministratie();

				// Administrations for which switching the sign-on returns a non-empty message are
				// skipped without listing their years.
				if (fmsOAInit.wijzigAanmelding(sVerzgebied, id, sBoekjaar).trim().length() == 0)
				{
					final EKIXXFRAdapter ekixxfr = new EKIXXFRAdapter (this.as400);
					ekixxfr.setAdministratieAsRestrictor(id);

					// Years are read with an empty year value; each returned year is then checked
					// by signing on to it.
					String boekjaar = "";

					ekixxfr.setBoekjaar("" + boekjaar);
					// ok is shared with the outer loop, but the next administration read reassigns
					// it before the outer condition is tested again.
					ok = ekixxfr.execute();

					while (ok && !ekixxfr.getP0RTN().trim().equals(END_OF_FILE) && 
								 !ekixxfr.getP0RTN().trim().equals(NOT_FOUND) &&
								 !ekixxfr.getP0RTN().trim().equals(NO_VALUE))
					{
						// A year is listed only if switching to that administration and year also
						// returns an empty message.
						if (fmsOAInit.wijzigAanmelding(sVerzgebied, admAd.getAdministratie(), ekixxfr.getBoekjaar()).trim().length() == 0)
						{
							result.add(new FMSCompany(admAd.getAdministratie(), admAd.getAdministratieNaam(), ekixxfr.getBoekjaar()));
						}

						ok = ekixxfr.execute();
					}
				}

				ok = admAd.execute();
			}
		}
		catch (Exception e)
		{
       	throw e;
		}
		finally
		{
			// Runs even on failure; it signs off with the fields sVerzgebied, sAdmin and sBoekjaar
			// rather than the last administration switched to.
			this.logout();
		}

		return(result);
	}

	public BindingResult checkActivated() throws Exception
	{
		// Uses the application and module codes held by the base class.
		return (checkActivated( applicationCode, moduleCode ));
	}

	public BindingResult checkActivated( final String application, final String module ) throws Exception
	{
		LicenseChecker.Result result;

		try
		{
			final FmsLicenseChecker checker = new FmsLicenseChecker( as400 );
			result = checker.validateLicense( application, module );
		}
		catch( final Exception e )
		{
			// A license check failure becomes an empty result carrying the exception message,
			// returned through getResult instead of thrown.
			final LicenseChecker checker = new LicenseChecker( null );
			result = checker.new Result();
			result.setMessage( e.getMessage() );
		}

		return(getResult( result ));
	}

	public void checkVersion() throws Exception
	{
		final EKYSXFRAdapter adapter1 = new EKYSXFRAdapter( as400 );
		// Reads the current user's record to find which version indication applies, then looks up
		// that indication's release number.
		adapter1.setAPIRtvAddChg( "RTV" );
		adapter1.setGebruikerAsRestrictor( as400.getUserId() );
		adapter1.execute();

		final EKYPXFRAdapter adapter2 = new EKYPXFRAdapter( as400 );
		adapter2.setVersieIndicatieAsRestrictor( adapter1.getVersieIndicatie() );
		adapter2.execute();

		// Release numbers are compared as strings, so the host value and the configured minimum
		// must share one fixed-width format.
		if( adapter2.getVersieReleasenummer().compareTo( version ) < 0 )
		{
			throw( new EMappingException( "FMS " + LanguageHelper.getString( "version_must_be_at_least" ) + ": " + longVersion ) );
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.AS400Binding#logout()
	 */
	public void logout() throws Exception
	{
		if( as400 != null )
		{
			final FMSOAINIT_Adapter fmsoainitadapter = new FMSOAINIT_Adapter( this.as400 );
			fmsoainitadapter.afmelden( sVerzgebied, sAdmin, sBoekjaar );
		}

		super.logout();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.AS400Binding#toString()
	 */
	public String toString()
	{
		return "FMS:"+sVerzgebied+"/"+sAdmin+"/"+sBoekjaar;
	}

	/**
	 * Haalt type en lengte van een stamkode op
	 *
	 * @param stamCode
	 * @return array met type ({@link #ALPHA} of {@link #NUMERIC}) en lengte
	 */
	public String[] getDimensionAttributes(String stamCode) throws Exception
	{
		String[] result = null;

		try {
			// Opens its own session for this lookup and closes it in finally, even when the lookup
			// fails.
			login();
			EKQFXFRAdapter stamKodeAdapter = new EKQFXFRAdapter(this.as400);
			stamKodeAdapter.setStamkodeAsRestrictor(stamCode);
			stamKodeAdapter.execute();

			String type = ALPHA;

			// A numeric flag of J, O, Y or 1 gives NUMERIC, so a code of length 8 flagged J yields
			// {N, 8}; any other flag gives ALPHA.
			if (getBoolean(stamKodeAdapter.getStamkodeNumeriek()) == true) {
				type = NUMERIC;
			}

			result = new String[]{type, ""+stamKodeAdapter.getStamkodeLengte().intValue()};

		}
		catch (Exception e) {
			throw (e);
		}
		finally {
			logout();
		}

		return (result);
	}

	private boolean getBoolean(final String value) {
			// Null and any value outside these four compare false and count as no.
			return "J".equals(value)  || "O".equals(value)  || "Y".equals(value)  || "1".equals(value);
	}

	/**
	 * Formatteert een id volgens de stamkode, eventueel voor een afwijkende administratie
	 *
	 * @param id
	 * @param stamCode
	 * @param afwAdmin
	 * @return id volgens formattering
	 */
	public String formatId(String id, String stamCode, String afwAdmin) throws Exception
	{
		// A blank afwAdmin formats with EKO9XFR for the current sign-on; otherwise EKKJXFR formats
		// for the given administration. Unlike getDimensionAttributes this method does not log in,
		// so a session must already be open, and afwAdmin must not be null.
		if (afwAdmin.trim().length() == 0) {
			EKO9XFRAdapter adapterOpmaak = new EKO9XFRAdapter(this.as400);
			adapterOpmaak.setStamkodeAsRestrictor(stamCode);
			adapterOpmaak.setUPDimensieInvoer(id);
			adapterOpmaak.execute();
			return adapterOpmaak.getUPDimensieUitvoer();
		}
		else
		{
			EKKJXFRAdapter adapterOpmaak = new EKKJXFRAdapter(this.as400);
			adapterOpmaak.setAdministratieAsRestrictor(afwAdmin);
			adapterOpmaak.setStamkodeAsRestrictor(stamCode);
			adapterOpmaak.setUPDimensieInvoer(id);
			adapterOpmaak.execute();
			return adapterOpmaak.getUPDimensieUitvoer();
		}
	}

}
