/*
 * Pushes one account record per write to the FIS system on an AS400. init logs in through the
 * binding and keeps the connection. Each write first calls the fagsrek2 adapter to fetch the
 * existing record for company, branch, number and year, then fills and executes a Fagmd2 adapter
 * with mutation kind "M". Field values come from the values map filled by callers, and the
 * two-argument getString and getBigDecimal fall back to the fetched fagsrek2 record for any field
 * the input leaves out. close sends a "C" call before logging out.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fis.Fagmd2Adapter;
import nl.quarara.api.fis.Fagsrek2Adapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Account application
 */
public class AccountDataTarget extends AbstractDataTarget
{

    /**
     * Only stores the binding; no connection is made until init, and write depends on the AS400
     * connection init stores.
     */
    public AccountDataTarget(FisAS400Binding binding) throws Exception
    {
        this.fisBinding = binding;
    }

    /**
     * Created anew on each write and read again by the fallback getters, so it holds the result of
     * the last lookup call.
     */
    Fagsrek2Adapter fagsrek2 = null;
    ActionData wrapper;
    FisAS400Binding fisBinding;
    AS400Enhanced as400;
    /**
     * Used only by closeAccount; createAccount declares a local variable of the same name instead.
     */
    Fagmd2Adapter fagmd2Adapter;

    @Override
    public void init(ActionData wrapper) throws Exception
    {
        Log.debug("init");
        this.wrapper = wrapper;

        // Log in to the as400 system.
        as400 = fisBinding.login();
    }

    @Override
    public void write(String level) throws Exception
    {
        Log.debug("write");
        // A fresh adapter per record, so fallback values from the previous record's lookup cannot
        // carry over.
        fagsrek2 = new Fagsrek2Adapter(as400);
        // First perform a full mutation
        createVolledigeMutatie();
        // Create the account
        createAccount();

        // Cleared after the record is sent; the fallback getters test containsKey, so leftover
        // keys from this record would otherwise hide the looked-up values of the next one.
        values.clear();
    }

    /**
     * Builds the mutation request in three steps: fixed header codes, then status codes from the
     * input, then every record field. Each field comes from the input or, for the two-argument
     * getters, from the fagsrek2 record fetched just before. Any failure is thrown as a
     * RuntimeException.
     */
    private void createAccount() throws Exception
    {
        Fagmd2Adapter fagmd2Adapter = new Fagmd2Adapter(as400);
        // Mutation kind "M"; closeAccount sends "C" to the same program.
        fagmd2Adapter.setPISTKD("M");
        fagmd2Adapter.setPISCHN("");
        // Initieele waarden
        fagmd2Adapter.setD2RSRT("RK");
        fagmd2Adapter.setD2STA("");

        // Both status checks run in order. When both codes are given, the blocking code ends up in
        // D2STA and PISCHN is reset to empty. With only the delete code given, PISCHN stays "00".
        if (!getString("Code verwijderen").equals(""))
        {
            fagmd2Adapter.setD2STA(getString("Code verwijderen"));
            fagmd2Adapter.setPISCHN("00");
        }
        if (!getString("Code blokkeren").equals(""))
        {
            fagmd2Adapter.setD2STA(getString("Code blokkeren"));
            fagmd2Adapter.setPISCHN("");
        }

        // Overwrite indien mogelijk; missing values fall back to the current record
        fagmd2Adapter.setD2BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
        fagmd2Adapter.setD2VST(getMandatoryBigDecimal("Vestigingsnummer"));
        fagmd2Adapter.setD2BJR(getMandatoryBigDecimal("Boekjaar"));
        // Number, the DC numbers and the account code use the one-argument getter, so they are not
        // filled from the fetched record when missing from the input; company, branch and year
        // above are mandatory.
        fagmd2Adapter.setD2NR(getBigDecimal("Nummer"));
        fagmd2Adapter.setD2DBDR(getBigDecimal("DC Bedrijfsnummer"));
        fagmd2Adapter.setD2DVST(getBigDecimal("DC Vestigingsnummer"));
        fagmd2Adapter.setD2KDCD(getBigDecimal("Code Rek/Deb/Cred"));
        fagmd2Adapter.setD2SNR(getBigDecimal("Selectienummer", "RKSNR"));
        fagmd2Adapter.setD2NSG(getBigDecimal("Nr. Subgrootboek", "RKNSG"));
        fagmd2Adapter.setD2KHIS(getString("Code historische afdruk", "RKKHIS"));
        fagmd2Adapter.setD2KA(getString("Code aantallen tellen", "RKKA"));
        fagmd2Adapter.setD2OMS(getString("Rekeningomschrijving", "RKOMS"));
        fagmd2Adapter.setD2KVNR(getString("Code verdichtingsnummer", "RKKVNR"));
        fagmd2Adapter.setD2KVW(getString("Code v/w - balansrekening", "RKKVW"));
        fagmd2Adapter.setD2KKPG(getString("Code kostenplaats gebonden", "RKKKPG"));
        fagmd2Adapter.setD2KKDG(getString("Code kostendrager gebonden", "RKKKDG"));
        fagmd2Adapter.setD2KVPG(getString("Code verplichtingen gebonden", "RKKVPG"));
        fagmd2Adapter.setD2KDNR(getString("Code doortelnummer", "RKKDNR"));
        // This code has no fallback field name, so it also comes only from the input.
        fagmd2Adapter.setD2KBNR(getString("Code begr. opgavenummer"));
        fagmd2Adapter.setD2VNR1(getBigDecimal("Verdichtingsrekng in cumul.1", "RKVNR1"));
        fagmd2Adapter.setD2VNR2(getBigDecimal("Verdichtingsrekng in cumul.2", "RKVNR2"));
        fagmd2Adapter.setD2VNR3(getBigDecimal("Verdichtingsrekng in cumul.3", "RKVNR3"));
        fagmd2Adapter.setD2VNR4(getBigDecimal("Verdichtingsrekng in cumul.4", "RKVNR4"));
        fagmd2Adapter.setD2VNR5(getBigDecimal("Verdichtingsrekng in cumul.5", "RKVNR5"));
        fagmd2Adapter.setD2DTN(getBigDecimal("Doortelnummer", "RKDTN"));
        fagmd2Adapter.setD2VALK(getBigDecimal("Valutacode", "RKVALK"));
        fagmd2Adapter.setD2KDMS(getString("Code maatstaf", "RKKDMS"));
        fagmd2Adapter.setD2ZOEK(getString("Zoekgegeven", "RKZOEK"));
        fagmd2Adapter.setD2KOW1(getString("Code opn.werk.in extra cum.1", "RKKOW1"));
        fagmd2Adapter.setD2KOW2(getString("Code opn.werk.in extra cum.2", "RKKOW2"));
        fagmd2Adapter.setD2KOW3(getString("Code opn.werk.in extra cum.3", "RKKOW3"));
        fagmd2Adapter.setD2KOW4(getString("Code opn.werk.in extra cum.4", "RKKOW4"));
        fagmd2Adapter.setD2KOW5(getString("Code opn.werk.in extra cum.5", "RKKOW5"));
        fagmd2Adapter.setD2KOB1(getString("Code opn.begr.in extra cum.1", "RKKOB1"));
        fagmd2Adapter.setD2KOB2(getString("Code opn.begr.in extra cum.2", "RKKOB2"));
        fagmd2Adapter.setD2KOB3(getString("Code opn.begr.in extra cum.3", "RKKOB3"));
        fagmd2Adapter.setD2KOB4(getString("Code opn.begr.in extra cum.4", "RKKOB4"));
        fagmd2Adapter.setD2KOB5(getString("Code opn.begr.in extra cum.5", "RKKOB5"));
        fagmd2Adapter.setD2KOV1(getString("Code opn.vpl. In extra cum.1", "RKKOV1"));
        fagmd2Adapter.setD2KOV2(getString("Code opn.vpl. In extra cum.2", "RKKOV2"));
        fagmd2Adapter.setD2KOV3(getString("Code opn.vpl. In extra cum.3", "RKKOV3"));
        fagmd2Adapter.setD2KOV4(getString("Code opn.vpl. In extra cum.4", "RKKOV4"));
        fagmd2Adapter.setD2KOV5(getString("Code opn.vpl. In extra cum.5", "RKKOV5"));
        fagmd2Adapter.setD2WCHT(getString("Code wachtrekening", "RKWCHT"));
        fagmd2Adapter.setD2OMSL(getString("Rekeningomschrijving-lang", "RKOMSL"));
        fagmd2Adapter.setD2FACR(getString("Fac-Rekening", "RKFACR"));
        fagmd2Adapter.setD2BTWR(getString("Code BTW-Rekening", "RKBTWR"));
        fagmd2Adapter.setD2WOAP(getString("Wachtrekening Approval", "RKWOAP"));
        fagmd2Adapter.setD2RKMM(getString("Multi matching rekening", "RKRKMM"));
        fagmd2Adapter.setD2NSGX(getBigDecimal("Nr. subgrootboek 2 pos.", "RKNSGX"));
        fagmd2Adapter.setD2RGSC(getString("RGS-Code", "RKRGSC"));
        fagmd2Adapter.setD2STG1(getString("Statistieknr 1 gebonden", "RKSTG1"));
        fagmd2Adapter.setD2STG2(getString("Statistieknr 2 gebonden", "RKSTG2"));
        fagmd2Adapter.setD2STG3(getString("Statistieknr 3 gebonden", "RKSTG3"));

        // execute returning false raises the adapter's first message; a successful call can still
        // carry a functional error in PIRTNC, which is checked next.
        if (!fagmd2Adapter.execute())
        {
            throw new RuntimeException(fagmd2Adapter.getFirstMessage());
        }
        // trim makes a blank-filled return code count as success; any other code is reported with
        // the failing field PIFFLD and its text PIFTXT.
        if (fagmd2Adapter.getPIRTNC().trim().length() > 0)
        {
            throw new RuntimeException("fagmd2Adapter: " + fagmd2Adapter.getPIFFLD() + " " + fagmd2Adapter.getPIFTXT());
        }
    }

    /**
     * Sends stop kind "C" on a new adapter stored in the field; close calls it and discards any
     * exception it throws.
     */
    private void closeAccount() throws Exception
    {
        fagmd2Adapter = new Fagmd2Adapter(as400);
        fagmd2Adapter.setPISTKD("C");

        if (!fagmd2Adapter.execute())
        {
            throw new RuntimeException(fagmd2Adapter.getFirstMessage());
        }
        if (fagmd2Adapter.getPIRTNC().trim().length() > 0)
        {
            throw new RuntimeException("fagmd2Adapter: " + fagmd2Adapter.getPIFFLD() + " " + fagmd2Adapter.getPIFTXT());
        }
    }

    /**
     * Looks up the existing record by company, branch, number and year. The two-argument getters
     * later read their fallback values from this adapter, so this must run before createAccount.
     */
    private void createVolledigeMutatie() throws Exception
    {
        fagsrek2.setHP1STK(" ");
        fagsrek2.setHP1BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
        fagsrek2.setHP1VST(getBigDecimal("Vestigingsnummer"));
        fagsrek2.setHP1NR(getBigDecimal("Nummer"));
        fagsrek2.setHP1BJR(getMandatoryBigDecimal("Boekjaar"));

        fagsrek2.call();
        // Return code "A" aborts with the not-authorised message and "K" with the key-in-use
        // message, both followed by the record number; any other code lets the write go on.
        if (fagsrek2.getHP1RTC().equals("A"))
        {
            throw new Exception(LanguageHelper.getString("niet_geautoriseerd_voor_het_gebruik_van_deze_gegevens") + ": " + fagsrek2.getHP1NR());
        }
        if (fagsrek2.getHP1RTC().equals("K"))
        {
            throw new Exception(LanguageHelper.getString("key_is_in_gebruik") + ": " + fagsrek2.getHP1NR());
        }
    }

    /**
     * Uses the input value whenever the values map has the key, even if that value is empty; only
     * a missing key falls back to the fagsrek2 getter named by field. Example: with no
     * "Zoekgegeven" entry, D2ZOEK gets the fetched RKZOEK value.
     */
    protected String getString(String finfield, String field) throws Exception
    {
        if (!values.containsKey(finfield))
        {
            return (String) MethodInvoker.invokeGetter(fagsrek2, field);
        }

        return super.getString(finfield);
    }

    @Override
    protected BigDecimal getBigDecimal(String finfield, String field) throws Exception
    {
        // Same rule as getString: a present key means the input wins, and an absent key means the
        // fetched fagsrek2 value is cast to BigDecimal.
        if (!values.containsKey(finfield))
        {
            return (BigDecimal) MethodInvoker.invokeGetter(fagsrek2, field);
        }
        return super.getBigDecimal(finfield);
    }

    @Override
    public void close() throws Exception
    {
        Log.debug("close");
        // The close call and the logout are guarded separately, so a failing close call still
        // leads to logout, and neither error leaves this method.
        try
        {
            closeAccount();
        }
        catch (Exception e)
        {
            // Closing errors are ignored; logout still happens below
        }
        finally
        {
            try
            {
                fisBinding.logout();
            }
            catch (Exception e)
            {
            }
        }
        // Dropped once logout has been attempted.
        fisBinding = null;
    }
}
