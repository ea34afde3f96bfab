// Stand-in for the maker's FMS sign-on adapter nl.quarara.fms.japi.FMSOAINIT_Adapter (not available): calls FMS
// program FMSOAINIT (pcml/fmsoainit.pcml) to sign the job on to, off from or over to a service area
// (verzorgingsgebied), administration and booking year.
package nl.quarara.fms.japi;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.data.PcmlException;

public class FMSOAINIT_Adapter extends FmsApiAdapter
{
	private static final String OPTIE_AANMELDEN = "*AANLOG";
	private static final String OPTIE_AFMELDEN = "*AFLOG";
	private static final String OPTIE_WIJZIGEN = "*WIJZIG";

	public FMSOAINIT_Adapter(AS400 as400)
	{
		super(as400, "FMSOAINIT");
	}

	/** Blank when the sign-on went well; otherwise the message, its 7-character id first. */
	public String aanmelden(String verzgebied, String admin, String boekjaar)
	{
		return call(OPTIE_AANMELDEN, verzgebied, admin, boekjaar);
	}

	public String afmelden(String verzgebied, String admin, String boekjaar)
	{
		return call(OPTIE_AFMELDEN, verzgebied, admin, boekjaar);
	}

	/** Moves the sign-on to another administration or booking year; blank when that is allowed. */
	public String wijzigAanmelding(String verzgebied, String admin, String boekjaar)
	{
		return call(OPTIE_WIJZIGEN, verzgebied, admin, boekjaar);
	}

	/**
	 * The program answers with a message id in P0RTN and its text in MELDING; when it ends with an escape
	 * message instead, that message is the answer.
	 */
	private String call(String optie, String verzgebied, String admin, String boekjaar)
	{
		setValue("OPTIE", optie);
		setValue("VERZGB", verzgebied);
		setValue("ADMIN", admin);
		setValue("BOEKJR", boekjaar);
		if (!execute())
		{
			try
			{
				AS400Message message = pcml.getMessageList("FMSOAINIT")[0];
				return message.getID() + " " + message.getText();
			}
			catch (PcmlException e)
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		return (getP0RTN() + " " + getValue("MELDING")).trim();
	}
}
