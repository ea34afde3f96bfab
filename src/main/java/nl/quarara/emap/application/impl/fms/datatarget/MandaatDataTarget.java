/*
 * Creates one mandate per record in FMS through an EKIZXFR call with action "ADD", reading the
 * mandate fields from the record. write logs in again whenever the record's administration
 * changes. It also feeds the number returned by each call into the next call. init must run first,
 * since it opens the session and restarts that chain, and close only logs out.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkizxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class MandaatDataTarget extends AbstractDataTarget 
{
	EkizxfrAdapter ekizxfrAdapter;
    ActionData wrapper;

	public MandaatDataTarget(FmsAS400Binding binding) throws Exception 
    {
		this.fmsBinding = binding;
	}

    String         admin           = null;
    FmsAS400Binding            fmsBinding;
    AS400Enhanced  as400;
    /**
     * True from init until the first successful write; it decides whether P2AKNP gets the starting
     * value or the number returned by the previous call.
     */
    boolean        first;
    BigDecimal     volgnr;

    public void init(ActionData wrapper) throws Exception
    {
        Log.debug("init");
        this.wrapper=wrapper;
        as400=fmsBinding.login();
        first=true;
    }

    public void write(String level) throws Exception
    {
        Log.debug("write");
        // A new administration value logs out and in again; admin starts null, so the first record
        // always logs in.
        String     value=getMandatoryValue("Administratie");
        if (!value.equals(admin)) 
        {
            admin=value;
            Log.debug("Administratie "+admin);
            login(admin);
        }
		ekizxfrAdapter = new EkizxfrAdapter(as400);        
        // The first record sends getBigDecimal(null) as P2AKNP; each later record sends the number
        // returned by the previous call.
        if (first)
        {
            ekizxfrAdapter.setP2AKNP(getBigDecimal(null));
        }
        else
        {
            ekizxfrAdapter.setP2AKNP(volgnr);
        }
        ekizxfrAdapter.setP1AACD                    (fmsBinding.getAdmin());
        ekizxfrAdapter.setP1O1CI                    (getMandatoryValue("ICM MandaatID"));
        ekizxfrAdapter.setWP0001                    ("ADD");
        ekizxfrAdapter.setP1J6DT                    (getMandatoryBigDecimal("ICM Datum ondertekening"));
        ekizxfrAdapter.setP1O6CI                    (getMandatoryValue("ICM IBAN Nummer"));
        ekizxfrAdapter.setP1CYTU                    (getMandatoryValue("ICM Status Mandaat"));
        ekizxfrAdapter.setP1CZTU                    (getMandatoryValue("ICM Type Mandaat"));
        ekizxfrAdapter.setP1O3CI                    (getMandatoryValue("ICM Omschrijving Mandaat"));
        ekizxfrAdapter.setP1O8CI                    (getString("ICM Faktuurkode"));
        ekizxfrAdapter.setP1DCTU                    (getMandatoryValue("ICM Rel. Stamkode"));
        ekizxfrAdapter.setP1PXCI                    (getMandatoryValue("ICM Relatie"));
        ekizxfrAdapter.setP1JJTM                    (getString("ICM Digitale Handtekening"));
        ekizxfrAdapter.execute();
        // A non-blank return code aborts the record with the resolved message; volgnr and first
        // then stay unchanged, so the next record reuses the last good number.
        if (ekizxfrAdapter.getP0RTN().trim().length() > 0) 
        {
            throw new RuntimeException("ekizxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekizxfrAdapter.getP0RTN()));
        }
        volgnr=ekizxfrAdapter.getP2AKNP();
        first=false;
        // Clears the inherited field values so the next record starts empty.
        values.clear();
    }

    /**
     * A failed logout is ignored so the switch still goes ahead; as400 is replaced for the
     * adapters that follow.
     */
    private void login(String admin) throws Exception
    {
        try {
			fmsBinding.logout();
        } catch (Exception e) {
        }
        fmsBinding.setAdmin(admin);
        as400=fmsBinding.login();
    }

    public void close() throws Exception
    {
        Log.debug("close");
        
        if (fmsBinding != null) {
        	fmsBinding.logout();	
        }
        fmsBinding = null;
    }
}
