/*
 * Sends one contact person per write to the FIS system on an AS400 through the Fag960cli adapter.
 * init logs in via the binding and keeps the connection. write maps each imported column of the
 * "contactsFIS" definitions onto the adapter, adds fixed control codes and executes it. A failed
 * call or a non-blank RTTEXT is thrown, and close logs out.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.Fag960cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.util.MethodInvoker;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

/**
 * Contacts application
 */
public class ContactsDataTarget extends AbstractDataTarget
{
    ActionData wrapper;
    FisAS400Binding fisBinding;
    AS400Enhanced as400;
    Fag960cliAdapter fag960cliAdapter;

    public ContactsDataTarget(FisAS400Binding binding) throws Exception
    {
        this.fisBinding = binding;
    }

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
        // Create the contact person
        createContact();

        values.clear();
    }

    private void createContact() throws Exception
    {
        ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions("contactsFIS", "FIS2000".toLowerCase());

        Fag960cliAdapter fag960cliAdapter = new Fag960cliAdapter(as400);

        for (int i = 0; i < columnDefinitions.length; i++)
        {
            // Only columns with import flag "B" or "I" are sent. The adapter property is "FAEPEC"
            // plus the field name, so a field name ABC sets FAEPECABC.
            if (columnDefinitions[i].getImport().equals("B") || columnDefinitions[i].getImport().equals("I"))
            {
                MethodInvoker.invokeSetter(fag960cliAdapter, "FAEPEC" + columnDefinitions[i].getFieldname(), getValue(columnDefinitions[i]));
            }
        }
        // Set after the loop, so these fixed codes replace any mapped value for the same
        // properties.
        fag960cliAdapter.setECRCID("EC");
        fag960cliAdapter.setECSTAT("");
        fag960cliAdapter.setECFUNK("T");
        fag960cliAdapter.setECRSRV("");

        if (!fag960cliAdapter.execute())
        {
            throw new RuntimeException(fag960cliAdapter.getFirstMessage());
        }
        if (fag960cliAdapter.getRTTEXT().trim().length() > 0)
        {
            throw new RuntimeException("Fag960cliAdapter: " + fag960cliAdapter.getRTTEXT());
        }
    }

    @Override
    public void close() throws Exception
    {
        Log.debug("close");
        // A logout error propagates from here, and fisBinding is then left set.
        fisBinding.logout();
        fisBinding = null;
    }
}
