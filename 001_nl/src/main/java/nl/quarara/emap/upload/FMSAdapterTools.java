/*
 * Looks up message text for error codes, and fetches the current date notation, through an
 * AS400Enhanced connection. getMessage builds an FMS_Message_Adapter on first use and reuses it
 * for later lookups. getError and isError work as a pair: getError turns a return code into text,
 * and isError treats any non-blank text as an error. getDateFormat relies on that pair to decide
 * whether the EKI1XFRAdapter run failed. removeAs400 drops the connection and the cached adapter
 * together.
 */
package nl.quarara.emap.upload;

import java.io.Serializable;

import nl.quarara.emap.EMappingException;
import nl.quarara.fms.japi.EKI1XFRAdapter;
import nl.quarara.fms.japi.FMS_Message_Adapter;
import nl.quarara.util.AS400Enhanced;

public class FMSAdapterTools
implements Serializable
{
    private static final long serialVersionUID = 4810420603665719134L;
    public static final String MINTEKEN = "-";
    private FMS_Message_Adapter fmsmessageadapter;
    private AS400Enhanced as400;
    
    public FMSAdapterTools(AS400Enhanced as400)
    {
        setAs400(as400);
    }

    /**
     * A blank or whitespace-only code comes back unchanged, so isError(getError(code)) is false
     * for it. Any other code is replaced by its message text from getMessage.
     */
    public String getError(String sErrorcode)
    {
        String sErrormessage = sErrorcode;
        if(!sErrorcode.trim().equalsIgnoreCase(""))
        {
            sErrormessage = getMessage(sErrorcode);
            if("".equals(sErrormessage))
                sErrormessage = new StringBuilder("[").append(sErrorcode).append("]").toString();
        }
        return sErrormessage;
    }

    /**
     * Any text that is not blank after trimming counts as an error, for example "[X1]" or a full
     * message line. A null argument throws NullPointerException from trim.
     */
    public static boolean isError(String sErrormessage)
    {
        return !"".equals(sErrormessage.trim());
    }

    /**
     * The id is trimmed before the lookup. When the first-level text is blank, the code is
     * returned exactly as passed in, so a code is never turned into an empty string here.
     */
    public String getMessage(String sErrorcode)
    {
        if(fmsmessageadapter == null)
            fmsmessageadapter = new FMS_Message_Adapter(getAs400());
        fmsmessageadapter.setMessageId(sErrorcode.trim());
        fmsmessageadapter.execute();
        String message = fmsmessageadapter.getFirstLevelMessageText();
        if(message.trim().length() == 0)
            return sErrorcode;
        else
            return message;
    }

    public AS400Enhanced getAs400()
    {
        return as400;
    }

    private void setAs400(AS400Enhanced as400)
    {
        this.as400 = as400;
    }

    public void removeAs400()
    {
        // The cached adapter is cleared along with the connection, so a later getMessage builds a
        // new adapter from whatever getAs400 then returns.
        as400 = null;
        fmsmessageadapter = null;
    }

    /**
     * The finally block decides the outcome. If the return code maps to error text, or if any step
     * threw, it throws EMappingException carrying that text, which overrides the return in the
     * catch block. Only a clean run returns the notation.
     */
    protected String getDateFormat()
        throws EMappingException
    {
        boolean batcherror = false;
        EKI1XFRAdapter eki1xfradapter = new EKI1XFRAdapter(getAs400());
        String sDatumnotatie = "";
        try
        {
            eki1xfradapter.execute();
            batcherror = isError(getError(eki1xfradapter.getP0RTN())) || batcherror;
            sDatumnotatie = eki1xfradapter.getDatumNotatieAktueel();
        }
        catch(Exception e)
        {
            batcherror = true;
            return sDatumnotatie;
        } finally {
            if(batcherror)
                throw new EMappingException(getError(eki1xfradapter.getP0RTN()));
        }
        return sDatumnotatie;
    }
}
