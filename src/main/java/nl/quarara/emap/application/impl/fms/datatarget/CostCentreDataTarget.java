/*
 * Sends cost centre records to FMS through EkmhxfrAdapter with WP0001 set to "*CHG", over a
 * connection from the binding. Each write logs in again when Administratie changes, then fills the
 * administration from the binding, the Boekjaar from the record and the Kostenplaats id via the
 * binding's formatId with "KP". It then copies the descriptive fields and executes the call. A
 * non-blank return code is thrown as a RuntimeException.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import java.math.BigDecimal;

import nl.quarara.api.fms.EkmhxfrAdapter;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.AbstractDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.upload.FMSAdapterTools;
import nl.quarara.jeelog.Log;
import nl.quarara.util.AS400Enhanced;

public class CostCentreDataTarget extends AbstractDataTarget {
    ActionData wrapper;

    public CostCentreDataTarget(final FmsAS400Binding fmsBinding) throws Exception {
        this.fmsBinding = fmsBinding;
    }

    String admin = null;
    FmsAS400Binding fmsBinding;
    AS400Enhanced as400;
    /**
     * Set by init and cleared by the first write, so WP0002 is set only on the first call after
     * each init.
     */
    boolean first;
    BigDecimal volgnr;

    @Override
    public void init(final ActionData wrapper) throws Exception {
        Log.debug("init");
        this.wrapper = wrapper;
        as400 = fmsBinding.login();
        first = true;
    }

    @Override
    public void write(final String button) throws Exception {
        Log.debug("write");
        String value = getMandatoryValue("Administratie");
        // admin starts null, so the first write logs in again after init's login.
        if (!value.equals(admin)) {
            admin = value;
            Log.debug("Administratie " + admin);
            login(admin);
        }

        final EkmhxfrAdapter ekmhxfrAdapter = new EkmhxfrAdapter(as400);
        // Read from the binding rather than the record. After login the two hold the same
        // Administratie.
        ekmhxfrAdapter.setP3PARMP3AACD(fmsBinding.getAdmin());
        ekmhxfrAdapter.setP3PARMP3ABCD(getMandatoryValue("Boekjaar"));
        ekmhxfrAdapter.setWP0001("*CHG");
        if (first) {
            ekmhxfrAdapter.setWP0002(getBigDecimal(null));
            first = false;
        }

        ekmhxfrAdapter.setP3PARMP3ADCD(fmsBinding.formatId(getString("Kostenplaats"), "KP", ""));
        ekmhxfrAdapter.setP3PARMP3ALNA(getString("Kostenplaats naam"));
        ekmhxfrAdapter.setP3PARMP3AHTX(getString("Kostenplaats naam verkort"));
        ekmhxfrAdapter.setP3PARMP3AMST(getString("Kpl. aantallen tellen"));
        ekmhxfrAdapter.setP3PARMP3AETX(getString("Kpl. selektieaanduiding"));
        ekmhxfrAdapter.setP3PARMP3AOST(getString("Kostenplaats blokkeren"));
        ekmhxfrAdapter.setP3PARMP3A1ST(getString("Kpl. verdichtingsnummer"));
        ekmhxfrAdapter.setP3PARMP3CAST(getString("Kostenplaats geboekt"));
        ekmhxfrAdapter.setP3PARMP3EFNB(getBigDecimal("Kpl. referentieteller"));

        ekmhxfrAdapter.execute();
        // A failure throws before values.clear, so the values are not cleared here.
        if (ekmhxfrAdapter.getP0RTN().trim().length() > 0) {
            throw new RuntimeException("ekmhxfrAdapter: " + new FMSAdapterTools(as400).getMessage(ekmhxfrAdapter.getP0RTN()));
        }
        values.clear();
    }

    /**
     * Only the administration changes here. The year goes with each call through P3ABCD instead.
     * Logout errors are ignored so a new login can follow.
     */
    private void login(final String admin) throws Exception {
        try {
            fmsBinding.logout();
        } catch (Exception e) {
        }
        fmsBinding.setAdmin(admin);
        as400 = fmsBinding.login();
    }

    @Override
    public void close() throws Exception {
        Log.debug("close");
        // If logout throws, fmsBinding stays set. After a normal close, the instance cannot log in
        // again.
        if (fmsBinding != null) {
            fmsBinding.logout();
        }
        fmsBinding = null;
    }
}
