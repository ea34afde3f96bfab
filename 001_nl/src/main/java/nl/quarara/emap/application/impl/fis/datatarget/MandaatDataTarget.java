/*
 * Sends each written record through one DcammgAdapter call and ends the run with a closing adapter
 * call. init keeps the ActionData and logs in through the FisAS400Binding. The as400 session that
 * login returns is the one every adapter in write and close is built on, so init has to run first.
 * write copies the collected values onto the adapter, runs it and then clears the values. close
 * makes the closing call, attempts logout in a finally block, and rethrows a closing failure
 * afterwards.
 */
package nl.quarara.emap.application.impl.fis.datatarget;

import nl.quarara.api.fis.DcammgAdapter;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class MandaatDataTarget extends AbstractDataTarget
{
    ActionData wrapper;
    FisAS400Binding fisBinding;
    /**
     * Session returned by login in init; each adapter is constructed on it, so it is null until
     * init has run.
     */
    AS400Enhanced as400;
    
    public MandaatDataTarget(FisAS400Binding fisBinding) throws Exception 
    {       
        this.fisBinding = fisBinding;
    }
    
    @Override
    public void init(ActionData wrapper) throws Exception 
    {
        Log.debug("init");
        this.wrapper = wrapper;
        as400 = fisBinding.login();
    }     

    /**
     * Assigned only by closeMandaat. createMandaat declares its own local adapter of the same
     * name, so this field holds just the closing call's adapter, and close resets it to null.
     */
    DcammgAdapter dcammgAdapter = null;
    
    @Override
    public void write(String record) throws Exception 
    { 
        Log.debug("write");
        this.createMandaat(); 
        // Clearing after the call keeps one record's values from carrying into the next. If
        // createMandaat throws, this line is skipped and the values stay set.
        values.clear();
    }
    
    /**
     * Bedrijf is the only value read through getMandatoryBigDecimal; the other numeric fields use
     * getBigDecimal and the text fields use getString.
     */
    protected void createMandaat() throws Exception
    {
        DcammgAdapter dcammgAdapter = new DcammgAdapter(as400);
        
        // The record call sends "M" here, while closeMandaat sends "C" in the same field with
        // nothing else set.
        dcammgAdapter.setPISTKD("M");

        dcammgAdapter.setM0RCID("MG");
        dcammgAdapter.setM0BEDR(getMandatoryBigDecimal("Bedrijf"));
        dcammgAdapter.setM0VEST(getBigDecimal("Vestiging"));
        dcammgAdapter.setM0MDTID(getString("Mandaat ID"));
        dcammgAdapter.setM0DEBGEK(getBigDecimal("Deb.nr ltst incasso"));
        dcammgAdapter.setM0BNKGEK(getBigDecimal("Bnkvnr ltst incasso"));
        dcammgAdapter.setM0DATOND(getBigDecimal("Datum ondertekening"));
        dcammgAdapter.setM0NAAM(getString("Naam"));
        dcammgAdapter.setM0ADRES(getString("Adres"));
        dcammgAdapter.setM0WOONPL(getString("Woonplaats"));
        dcammgAdapter.setM0LAND(getString("ISO Landcode"));
        dcammgAdapter.setM0IBAN(getString("IBAN"));
        dcammgAdapter.setM0BIC(getString("BIC"));
        dcammgAdapter.setM0TYPINC(getString("Type incasso"));
        dcammgAdapter.setM0TYPMCH(getString("Type machtiging"));
        dcammgAdapter.setM0ELKHTK(getString("Elektronische handtekening"));
        dcammgAdapter.setM0OMSCTR(getString("Omschrijving contract"));
        dcammgAdapter.setM0IDKLNT(getString("Identificatie(opgave klant)"));
        dcammgAdapter.setM0OCTRID(getString("Onderliggende contract ID"));
        dcammgAdapter.setM0OORMDT(getString("Oorspr. Mandaat ID"));
        dcammgAdapter.setM0OORNAAM(getString("Oorspr. Naam"));
        dcammgAdapter.setM0OORICID(getString("Oorspr. SEPA incassant ID"));
        dcammgAdapter.setM0OORIBAN(getString("Oorspr. IBAN"));
        dcammgAdapter.setM0OORBIC(getString("Oorspr. BIC"));
        dcammgAdapter.setM0VORTYP(getString("Vorig type incasso"));
        dcammgAdapter.setM0ENDID(getString("EndToEndId laatste incasso"));
        dcammgAdapter.setM0ENDIDVW(getString("EndToEndId verwerkt"));
        dcammgAdapter.setM0DEBVOR(getBigDecimal("Deb.nr vorig incasso"));
        dcammgAdapter.setM0BNKVOR(getBigDecimal("Bnkvnr vorig incasso")); 

        // There are two failure levels. If execute returns false, its first message is raised. If
        // execute succeeds but PIRTNC is non-blank after trimming, PIFFLD, PIFNR and PIFTXT are
        // raised, joined with no separator. For example, a code of "  " trims to length 0 and
        // counts as success.
        if(!(dcammgAdapter.execute()))
        {
            throw new RuntimeException(dcammgAdapter.getFirstMessage());
        }
        if (dcammgAdapter.getPIRTNC().trim().length() > 0)
        {
            throw new RuntimeException("dcammgAdapter: "+dcammgAdapter.getPIFFLD()+dcammgAdapter.getPIFNR()+dcammgAdapter.getPIFTXT());
        }           
    }  
    
    private void closeMandaat() throws Exception
    {
        dcammgAdapter = new DcammgAdapter(as400);
        
        dcammgAdapter.setPISTKD("C");

        if(!(dcammgAdapter.execute()))
        {
            throw new RuntimeException(dcammgAdapter.getFirstMessage());

        }
        if (dcammgAdapter.getPIRTNC().trim().length() > 0)
        {
            throw new RuntimeException("dcammgAdapter: "+dcammgAdapter.getPIFFLD()+dcammgAdapter.getPIFNR()+dcammgAdapter.getPIFTXT());
        } 
    }  
    
    @Override
    public void close() throws Exception 
    { 
        Log.debug("close");
        // Logout runs in finally so the session is released even when the closing call fails; a
        // failing closing call is rethrown after cleanup, a logout failure is swallowed.
        Exception closeError = null;
        try
        {
            closeMandaat();
        }
        catch (Exception e)
        {
            // errors while closing are reported after logout
            closeError = e;
        }
        finally
        {
            try
            {
                fisBinding.logout();
            }
            catch (Exception e)
            {
                // errors while logging out are ignored
            }
        }
        // Both references are dropped whether or not the closing call failed, before any saved
        // error is rethrown.
        fisBinding=null;
        dcammgAdapter = null;
        if (closeError != null)
        {
            throw closeError;
        }
    }    
}
