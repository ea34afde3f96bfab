/*
 * Sends one cost unit per write to the FIS system on an AS400. init logs in via the binding. Each
 * write first looks up the current record with the Fagskpl adapter, then fills and executes a
 * Fap930cli adapter from the "costCentreFIS" column definitions. The looked-up record supplies the
 * current status and is passed to getValue for each column. Values are cleared after each record,
 * and close logs out.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.FagskplAdapter;
import nl.quarara.api.fis.Fap930cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * CostCentre application
 */
public class CostCentreDataTarget extends AbstractDataTarget
{
    public CostCentreDataTarget(FisAS400Binding binding) throws Exception
    {
        this.fisBinding = binding;
    }

    FagskplAdapter fagskpl = null;
    ActionData wrapper;
    FisAS400Binding fisBinding;
    AS400Enhanced as400;
    Fap930cliAdapter fap930cliAdapter;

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
        // New lookup adapter per record; createCostUnit reads status and column values from it, so
        // the lookup must run first.
        fagskpl = new FagskplAdapter(as400);
        // First perform a full mutation
        createVolledigeMutatie();
        // Create the cost unit
        createCostUnit();

        values.clear();
    }

    private void createCostUnit() throws Exception
    {
        ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions("costCentreFIS", "FIS2000".toLowerCase());
        Fap930cliAdapter fap930cliAdapter = new Fap930cliAdapter(as400);

        for (int i = 0; i < columnDefinitions.length; i++)
        {
            if (columnDefinitions[i].getImport().equals("B") || columnDefinitions[i].getImport().equals("I"))
            {
                // Unlike the contacts target, the field name is the setter name without a prefix,
                // and the looked-up record is passed to getValue with the definition.
                MethodInvoker.invokeSetter(fap930cliAdapter, columnDefinitions[i].getFieldname(), getValue(columnDefinitions[i], fagskpl));
            }
        }

        // Defaults are set after the column loop, so they override mapped values for these
        // properties: not blocked and not deleted.
        fap930cliAdapter.setEPRSRT("EP");
        fap930cliAdapter.setEPSTA(" ");
        fap930cliAdapter.setEPBLOK("N");
        fap930cliAdapter.setEPDEL("N");

        // Map the current status onto the block and delete flags
        switch (fagskpl.getEPSTA())
        {
        // Status "1" maps to block "J", "2" to block "H" and "V" to delete "J"; any other status
        // keeps both flags at "N".
        case "1":
            fap930cliAdapter.setEPBLOK("J");
            break;
        case "2":
            fap930cliAdapter.setEPBLOK("H");
            break;
        case "V":
            fap930cliAdapter.setEPDEL("J");
            break;
        }

        // Input codes win over the mapped status: with stored status "2" and Code blokkeren "N",
        // EPBLOK goes from "H" back to "N".
        if (!getString("Code verwijderen").equals(""))
        {
            fap930cliAdapter.setEPDEL(getString("Code verwijderen"));
        }
        if (!getString("Code blokkeren").equals(""))
        {
            fap930cliAdapter.setEPBLOK(getString("Code blokkeren"));
        }

        if (!fap930cliAdapter.execute())
        {
            throw new RuntimeException(fap930cliAdapter.getFirstMessage());
        }
        // After trim, a blank RETURN means success.
        if (fap930cliAdapter.getRETURN().trim().length() > 0)
        {
            throw new RuntimeException("fap930cliAdapter: " + fap930cliAdapter.getRETURN());
        }
    }

    private void createVolledigeMutatie() throws Exception
    {
        fagskpl.setHP1STK(" ");
        fagskpl.setHP1BDR(getMandatoryBigDecimal("Bedrijfsnummer"));
        fagskpl.setHP1VST(getBigDecimal("Vestigingsnummer"));
        fagskpl.setHP1NR(getBigDecimal("Nummer"));
        fagskpl.setHP1BJR(getMandatoryBigDecimal("Boekjaar"));

        fagskpl.call();
        // Same checks as the account lookup: "A" and "K" abort with a localized message plus the
        // record number.
        if (fagskpl.getHP1RTC().equals("A"))
        {
            throw new Exception(LanguageHelper.getString("niet_geautoriseerd_voor_het_gebruik_van_deze_gegevens") + ": " + fagskpl.getHP1NR());
        }
        if (fagskpl.getHP1RTC().equals("K"))
        {
            throw new Exception(LanguageHelper.getString("key_is_in_gebruik") + ": " + fagskpl.getHP1NR());
        }
    }

    @Override
    public void close() throws Exception
    {
        Log.debug("close");
        fisBinding.logout();
        fisBinding = null;
    }
}
