package nl.quarara.emap.upload;

import java.io.Serializable;

import nl.quarara.emap.EMappingException;
import nl.quarara.fms.japi.EKI1XFRAdapter;
import nl.quarara.fms.japi.FMS_Message_Adapter;
import nl.quarara.util.AS400Enhanced;

/**
 * Tools for enhanced FMS Adapter 
 */
public class FMSAdapterTools implements Serializable {
	
	private static final long serialVersionUID = 4810420603665719134L;
	
	private FMS_Message_Adapter fmsmessageadapter;
	private AS400Enhanced as400;

	public static final String MINTEKEN = "-";

	public FMSAdapterTools(AS400Enhanced as400) {
		setAs400(as400);
	}
	
	/**
	 * Returns an errormessage belonging to a given errorcode.
	 *
	 * @param sErrorcode java.lang.String
	 * @return java.lang.String, errormessage
	 */
	public String getError(String sErrorcode) {

		// A blank code is returned as it is, with no adapter call. Otherwise the code is looked up
		// through getMessage.
		String sErrormessage = sErrorcode;
			
		if (!sErrorcode.trim().equalsIgnoreCase("")) {
			sErrormessage = getMessage(sErrorcode);
			if ("".equals(sErrormessage))
				sErrormessage = "[" + sErrorcode + "]";
		}
	
		return sErrormessage;			
	}
	
	/**
	 * Determines whether the given errormessage does not contain an empty string.
	 *
	 * @param sErrormessage java.lang.String
	 * @return boolean, true if the supplied errormessage is not empty
	 */
	public static boolean isError(String sErrormessage) {			
		// Whitespace-only text counts as no error. A null argument throws NullPointerException.
		return ! "".equals(sErrormessage.trim());
	}

	/**
	 * Returns the message belonging to the given errorcode, or the errorcode itself if there is no message text.
	 * @param sErrorcode
	 * @return java.lang.String
	 */
	public String getMessage(String sErrorcode) {
		
		// The adapter is built on first use and then reused. After removeAs400 it is built again
		// from whatever getAs400 returns at that time.
		if (fmsmessageadapter == null) {
			fmsmessageadapter = new FMS_Message_Adapter(getAs400());
		}
		// The code is trimmed before lookup, but the untrimmed code is what gets returned when no
		// text is found.
		fmsmessageadapter.setMessageId(sErrorcode.trim());
		fmsmessageadapter.execute();
		String message = fmsmessageadapter.getFirstLevelMessageText();
		// Blank message text falls back to the code, so a non-blank code never yields an empty
		// result.
		if (message.trim().length() == 0) {
			return sErrorcode;
		}
			 
		return message;
	}
	
	/**
	 * @return the utility as400
	 */
	public AS400Enhanced getAs400() {
		return as400;
	}

	/**
	 * Set the utility as400
	 */
	private void setAs400(AS400Enhanced as400) {
		this.as400 = as400;
	}
	
	public void removeAs400(){
		as400 = null;
		fmsmessageadapter = null;
	}
	
	/**
	 * Returns the current date format.
	 * 
	 * @return
	 * @throws EMappingException
	 */
	protected String getDateFormat() throws EMappingException{

		boolean batcherror = false;
		
		EKI1XFRAdapter eki1xfradapter = new EKI1XFRAdapter(getAs400());
		String sDatumnotatie = "";
		
		try {
			eki1xfradapter.execute();
			// A non-empty message for the return code marks a failure, and so does any exception
			// from the adapter. Either way the EMappingException carries the looked-up text of the
			// return code.
			batcherror = isError(getError(eki1xfradapter.getP0RTN())) || batcherror;
			sDatumnotatie = eki1xfradapter.getDatumNotatieAktueel();
		} catch (Exception e) {
			batcherror = true;
		} finally {			
			if (batcherror) {
				throw new EMappingException(getError(eki1xfradapter.getP0RTN()));
			}
		}
		return sDatumnotatie;
	}
}
