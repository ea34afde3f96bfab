/*
 * Binds the mapping layer to a FIS2000 host session on an AS/400 system. The setters validate and
 * hold the company, branch, fiscal year, screen and library names. login opens the connection
 * through the base class, prepares the job and opens the server with FCS101. checkVersion,
 * checkAdmin and checkActivated use the connection held in as400, so a successful login must come
 * first. getAdmins drives FCS122 in a read loop to collect company, branch and year entries, and
 * logout closes with FCS100CL before the base class ends the session.
 */
package nl.quarara.emap;

import com.ibm.as400.access.CommandCall;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import nl.quarara.api.fis.FagversAdapter;
import nl.quarara.api.fis.FisLicenseChecker;
import nl.quarara.api.util.LicenseChecker;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.fis.japi.FCS100CLAdapter;
import nl.quarara.fis.japi.FCS101Adapter;
import nl.quarara.fis.japi.FCS122Adapter;
import nl.quarara.util.AS400Enhanced;

public class FisAS400Binding extends AS400Binding implements AS400BindingInterface, Serializable
{

	private static final long serialVersionUID = 5495774596312390036L;
	/**
	 * Request status that FCS122 reports once the list read in getAdmins has no more records.
	 */
	private static final String END_OF_FILE = "0010";
	private String sBedrijf;
    private String sVestiging;    
	private String sDtaLib;
	private String sPrgLib;
    private String sExtraLib;
    private Boolean bActualExecutedBookingBatchDate;
    private String version;
    private String longVersion;
	
	public FisAS400Binding(ApplicationConstants applicationConstants)
	{
		super(applicationConstants);
		this.version = applicationConstants.getFISVersion();
		this.longVersion = applicationConstants.getFISLongVersion();
	}

	public void setBedrijf(String sBedrijf) throws EMappingException
	{
		// Only the numeric check guards the value; checkAdmin later parses it with
		// Integer.parseInt and pads it to three digits.
		if( !isNumeric( sBedrijf ) )
			throw new EMappingException( LanguageHelper.getString("het_bedrijf_moet_uit_cijfers_bestaan") );
		else
			this.sBedrijf = sBedrijf;
	}

	public String getBedrijf()
	{
		return sBedrijf;
	}

	public void setVestiging(String sVestiging) throws EMappingException
	{
		if( !isNumeric( sVestiging ) )
			throw new EMappingException( LanguageHelper.getString("de_vestiging_moet_uit_cijfers_bestaan") );
		else
			this.sVestiging = sVestiging;
	}

	public String getVestiging()
	{
		return sVestiging;
	}

    /**
	 * Het boekjaar moet uit 4 cijfers bestaan; alleen de laatste 2 cijfers worden bewaard.
	 * @param sBoekjaar
	 * @throws EMappingException
	 */
	public void setBoekjaar(String sBoekjaar) throws EMappingException
	{
		// A value such as 1234 is stored as 34, the form later sent to FCS122 as IPBJR and shown
		// by toString.
		if( sBoekjaar.length()!=4 || !isNumeric(sBoekjaar) )
			throw new EMappingException( LanguageHelper.getString("het_boekjaar_moet_uit_4_cijfers_bestaan") );
		else
		{
			super.setBoekjaar(sBoekjaar.substring(sBoekjaar.length()-2));
		}
	}
	/* (non-Javadoc)
	 * @see nl.quarara.emap.AS400Binding#setScherm(java.lang.String)
	 */
	public void setScherm(String sScherm) throws EMappingException
	{
		// Exactly two digits are required, so 07 is accepted while 7 is rejected rather than
		// padded.
		if( sScherm.length()!=2 || !isNumeric(sScherm) )
			throw new EMappingException( LanguageHelper.getString("het_schermnummer_moet_uit_2_cijfers_bestaan") );
		else
			super.setScherm(sScherm);
	}
	public void setDtaLib(String sDtaLib) throws EMappingException
	{
		this.sDtaLib = sDtaLib;
	}

	public String getDtaLib()
	{
		return sDtaLib;
	}
	public void setPrgLib(String sPrgLib) throws EMappingException
	{
		this.sPrgLib = sPrgLib;
	}

	public String getPrgLib()
	{
		return sPrgLib;
	}
    public String getsExtraLib()
    {
        return sExtraLib;
    }
    public void setsExtraLib( final String sExtraLib )
    {
        this.sExtraLib = sExtraLib;
    }

	public AS400Enhanced login() throws Exception
	{
        final CommandCall cmd;

        // The base class makes the connection itself; a null result skips all host setup and is
        // returned unchanged.
        as400 = super.login();
        if( as400 != null )
        {
            cmd = new CommandCall( as400 );
            // Makes the job answer inquiry messages with their default reply instead of waiting
            // for an operator.
            cmd.run( "CHGJOB INQMSGRPY(*DFT)" );
            // sExtraLib must be set before login because it is trimmed here; the library is added
            // to the job's library list before the FIS programs are called.
            cmd.run( "ADDLIBLE " + sExtraLib.trim() );

            // Object om de server te initialiseren
            final FCS101Adapter   fcs101adapter = new FCS101Adapter( as400, sPrgLib );
            fcs101adapter.setSTUURKODESERVER( "F");                 //  Sturingskode mogelijke waarden: F = open
            fcs101adapter.setIPPRGL( sPrgLib );                     //  Programma bibliotheek
            fcs101adapter.setIPDTAL( sDtaLib );                     //  Data bibliotheek

            fcs101adapter.execute();

            final String sErrorMessage = fcs101adapter.getErrorMessage();
            // An empty error message means the open succeeded; otherwise the base logout is called
            // directly, skipping this class's FCS100CL step, and the host text is appended to the
            // raised message.
            if ( !"".equals(sErrorMessage) )
            {
                super.logout();
                throw(new EMappingException( LanguageHelper.getString("verbinding_maken_met_AS400_niet_gelukt") +": "+ sErrorMessage ));
            }
        }

		return(as400);
	}

	public AS400Binding.BindingResult checkActivated() throws Exception
	{
		LicenseChecker.Result result;

		try
		{
			final FisLicenseChecker checker = new FisLicenseChecker( as400 );
			result = checker.validateLicense( applicationCode, moduleCode );
		}
		catch( final Exception e )
		{
			// Any failure in the license check becomes an empty result carrying the exception
			// message, so the caller receives it through getResult instead of as an exception.
			final LicenseChecker checker = new LicenseChecker( null );
			result = checker.new Result();
			result.setMessage( e.getMessage() );
		}

		return(getResult( result ));
	}

	public void checkVersion() throws Exception
	{
        final FagversAdapter adapter = new FagversAdapter( as400 );
        adapter.execute();

        // Versions are compared as strings in lexicographic order, so both values need the same
        // fixed-width format to compare as numbers; a host level below the configured minimum
        // fails.
        if( adapter.getVERSLEV().compareTo( version ) < 0 )
        {
            throw( new EMappingException( "FIS2000 " + LanguageHelper.getString( "version_must_be_at_least" ) + ": " + longVersion ) );
        }
	}

	/**
	 * Controleert of de administratie (bedrijf/vestiging/boekjaar) bestaat.
	 * @throws EMappingException
	 */
	public void checkAdmin()
		throws EMappingException
	{
        final FCS122Adapter fcs122adapter= new FCS122Adapter( as400 );
        fcs122adapter.setSTUURKODESERVER( "F");                 //  Sturingskode mogelijke waarden: F = open
        fcs122adapter.setIPSTK( "F" );                          //  Sturingskode mogelijke waarden: F = Firma
        final DecimalFormat f = new DecimalFormat("000");	//  Bedrijf
	    // Company and branch are padded to three digits, for example 5 becomes 005 and 42 becomes
	    // 042, before FCS122 checks the combination with the two-digit year.
	    fcs122adapter.setIPBDR( f.format(Integer.parseInt(sBedrijf)).toString());
	    fcs122adapter.setIPVST( f.format(Integer.parseInt(sVestiging)).toString());	//  Vestiging
	    fcs122adapter.setIPBJR( sBoekjaar );                    //  Boekjaar

        fcs122adapter.execute();

		// Any non-blank OPSTS from the host is taken to mean the administration does not exist.
		if( fcs122adapter.getOPSTS().trim().length() > 0 )
			throw( new EMappingException("administration_not_exist") );
	}

	/**
	 *
	 * @return ArrayList van {@link FISCompany}
	 * @throws Exception
	 */
	public ArrayList getAdmins()
		throws Exception
	{

		// Logs in first so the FCS122 calls have a connection; this method does not log out
		// afterwards.
		this.login();
		final ArrayList result = new ArrayList();

		try
		{
			final FCS122Adapter fcs122adapter = new FCS122Adapter(as400);
			fcs122adapter.setSTUURKODESERVER("F");
			// IPSTK G is used for the list, while checkAdmin uses F together with a specific
			// company, branch and year.
			fcs122adapter.setIPSTK("G");

			boolean ok = fcs122adapter.execute();
			// The first call is made with control code F; once a record is taken the code switches
			// to N for every later call. A record counts only while the call succeeds, the request
			// status is not 0010 and OPSTS is a single blank.
			if (ok && !fcs122adapter.getREQSTATUS().trim().equals(END_OF_FILE) && fcs122adapter.getOPSTS().equals(" "))
			{
				result.add(new FISCompany(fcs122adapter.getOPBDR1().intValue(), fcs122adapter.getOPVST1().intValue(), fcs122adapter.getOPBJR1().intValue(), fcs122adapter.getOPOMS()));
				fcs122adapter.setSTUURKODESERVER("N");
				ok = fcs122adapter.execute();
			}

			while (ok && !fcs122adapter.getREQSTATUS().trim().equals(END_OF_FILE) && fcs122adapter.getOPSTS().equals(" "))
			{
				result.add(new FISCompany(fcs122adapter.getOPBDR1().intValue(), fcs122adapter.getOPVST1().intValue(), fcs122adapter.getOPBJR1().intValue(), fcs122adapter.getOPOMS()));
				ok = fcs122adapter.execute();
			}

			// Control code C is sent after the loop whether it stopped at the end of the list, on
			// a failed call or on a non-blank status.
			fcs122adapter.setSTUURKODESERVER("C");
			fcs122adapter.execute();
		}
		catch (Exception e)
		{
			throw e;
		}

		return(result);
	}


	/* (non-Javadoc)
	 * @see nl.quarara.emap.AS400Binding#logout()
	 */
	public void logout() throws Exception
	{
		if( as400 != null )
        {
            // FCS100CL is given the same program and data libraries that login used to open the
            // server.
            FCS100CLAdapter adapter = new FCS100CLAdapter( as400 );

            adapter.setPGMLIB( sPrgLib );
            adapter.setDTALIB( sDtaLib );

            adapter.execute();
        }

        super.logout();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.AS400Binding#toString()
	 */
	public String toString()
	{
		// Shows the two-digit year kept by setBoekjaar, for example FIS2000:1/2/34.
		return "FIS2000:"+sBedrijf+"/"+sVestiging+"/"+sBoekjaar;
	}

	public Boolean getbActualExecutedBookingBatchDate() 
	{
		return bActualExecutedBookingBatchDate;
	}

	public void setbActualExecutedBookingBatchDate(Boolean bActualExecutedBookingBatchDate) 
	{
		this.bActualExecutedBookingBatchDate = bActualExecutedBookingBatchDate;
	}


}
