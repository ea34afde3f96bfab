/*
 * Sends each written record to one Fas930cliAdapter call. The ES fields come from the collected
 * values plus a statistics123 value given to the constructor. init keeps the ActionData and logs
 * in through the FisAS400Binding, which provides the as400 session each adapter is built on, so
 * init must precede write. write runs the adapter and then clears the values. close only logs out;
 * unlike the other targets here, it makes no closing adapter call.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fis.Fas930cliAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class StatisticsDataTarget extends AbstractDataTarget
{
    /**
     * Parsed with new BigDecimal on every write, not in the constructor. A non-numeric value such
     * as "x" therefore throws NumberFormatException at the first write, and null throws
     * NullPointerException there.
     */
    String statistics123;
    
    ActionData wrapper;
    FisAS400Binding fisBinding;
    AS400Enhanced as400;
    /**
     * Not assigned in this class; createStatistics builds a local adapter of the same name for
     * each record.
     */
    Fas930cliAdapter fas930cliAdapter; 
    
    public StatisticsDataTarget(FisAS400Binding fisBinding, String statistics123) throws Exception
    {

        this.fisBinding = fisBinding;
        this.statistics123 = statistics123;
    }   
    
    @Override
    public void init(ActionData wrapper) throws Exception 
    {
        Log.debug("init");
        this.wrapper = wrapper;
        as400 = fisBinding.login();
    }  
    
    @Override
    public void write(String record) throws Exception 
    { 
        Log.debug("write");
        this.createStatistics(); 
        // Skipped when createStatistics throws, so a failed record's values stay set for the
        // caller.
        values.clear();
    }  
    
    private void createStatistics() throws Exception
    { 
        Fas930cliAdapter fas930cliAdapter = new Fas930cliAdapter(as400);
        
        fas930cliAdapter.setESRSRT("ES");
        fas930cliAdapter.setESSTA(" ");

        // Bedrijfsnummer and Boekjaar are the two values read through getMandatoryBigDecimal; the
        // other numbers use getBigDecimal.
        fas930cliAdapter.setESBDR(getMandatoryBigDecimal("Bedrijfsnummer"));
        fas930cliAdapter.setESVST(getBigDecimal("Vestigingsnummer"));
        fas930cliAdapter.setESBJR(getMandatoryBigDecimal("Boekjaar"));
        fas930cliAdapter.setESS123(new BigDecimal(statistics123));

        fas930cliAdapter.setESNR(getBigDecimal("Nummer"));
        fas930cliAdapter.setESSNR(getBigDecimal("Selectienummer"));
        fas930cliAdapter.setESOMS(getString("Omschrijving"));
        fas930cliAdapter.setESVNR1(getBigDecimal("Verd.stat.nummer in cum.1"));
        fas930cliAdapter.setESVNR2(getBigDecimal("Verd.stat.nummer in cum.2"));
        fas930cliAdapter.setESVNR3(getBigDecimal("Verd.stat.nummer in cum.3"));
        fas930cliAdapter.setESVNR4(getBigDecimal("Verd.stat.nummer in cum.4"));
        fas930cliAdapter.setESVNR5(getBigDecimal("Verd.stat.nummer in cum.5"));
        fas930cliAdapter.setESKVNR(getString("Code verdichtingsnummer"));
        fas930cliAdapter.setESBLOK(getString("Code blokkeren"));
        fas930cliAdapter.setESDEL(getString("Code verwijderen"));
        fas930cliAdapter.setESZOEK(getString("Zoekgegeven"));
        fas930cliAdapter.setESKOW1(getString("Code opn.werk.in extra cum.1"));
        fas930cliAdapter.setESKOW2(getString("Code opn.werk.in extra cum.2"));
        fas930cliAdapter.setESKOW3(getString("Code opn.werk.in extra cum.3"));
        fas930cliAdapter.setESKOW4(getString("Code opn.werk.in extra cum.4"));
        fas930cliAdapter.setESKOW5(getString("Code opn.werk.in extra cum.5"));
        fas930cliAdapter.setESKOB1(getString("Code opn.begr.in extra cum.1"));
        fas930cliAdapter.setESKOB2(getString("Code opn.begr.in extra cum.2"));
        fas930cliAdapter.setESKOB3(getString("Code opn.begr.in extra cum.3"));
        fas930cliAdapter.setESKOB4(getString("Code opn.begr.in extra cum.4"));
        fas930cliAdapter.setESKOB5(getString("Code opn.begr.in extra cum.5"));
        fas930cliAdapter.setESKOV1(getString("Code opn.vpl. In extra cum.1"));
        fas930cliAdapter.setESKOV2(getString("Code opn.vpl. In extra cum.2"));
        fas930cliAdapter.setESKOV3(getString("Code opn.vpl. In extra cum.3"));
        fas930cliAdapter.setESKOV4(getString("Code opn.vpl. In extra cum.4"));
        fas930cliAdapter.setESKOV5(getString("Code opn.vpl. In extra cum.5"));
        fas930cliAdapter.setESKVPL(getString("Code verplichtingen geb."));
        fas930cliAdapter.setESOMSL(getString("Omschrijving-lang"));

        // This return check reads getRETURN and puts that text in the message; a value that is
        // blank after trimming means success.
        if(!(fas930cliAdapter.execute()))
        {
            throw new RuntimeException(fas930cliAdapter.getFirstMessage());
 
        }
        if (fas930cliAdapter.getRETURN().trim().length() > 0)
        {
            throw new RuntimeException("fas930cliAdapter: "+fas930cliAdapter.getRETURN());
        } 
    }    
    
    @Override
    public void close() throws Exception
    {
        Log.debug("close");
        // If logout throws, the exception propagates and fisBinding stays set, because the next
        // line is not reached.
        fisBinding.logout();
        fisBinding = null;        
    }  

}
