/*
 * Picks the ApplicationAdapter implementation for an action by exact, case-sensitive match on its
 * application code, passing the ActionData to each adapter's constructor except EMIS's. A null or
 * unmatched code falls through to the final branch.
 */
package nl.quarara.emap.application;

import nl.quarara.emap.application.impl.cmsprs.CMSPRSAdapter;
import nl.quarara.emap.application.impl.emis.EMISAdapter;
import nl.quarara.emap.application.impl.fakfis.FAKFISAdapter;
import nl.quarara.emap.application.impl.fakfms.FAKFMSAdapter;
import nl.quarara.emap.application.impl.fis.FISAdapter;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.emap.db.ActionData;

public class ApplicationAdapterFactory {
    public static ApplicationAdapter getInstance(ActionData actionData) throws Exception {
        String application = actionData.getApplication();
        if ("FMS".equals(application))
            return new FMSAdapter(actionData);
        else if ("FIS2000".equals(application))
            return new FISAdapter(actionData);
        else if ("CMSPRS".equals(application))
            return new CMSPRSAdapter(actionData);
        else if ("EMIS".equals(application))
            return new EMISAdapter();
        else if ("FAKFIS".equals(application))
            return new FAKFISAdapter(actionData);
        else if ("FAKFMS".equals(application))
            return new FAKFMSAdapter(actionData);
        else {
            // Unchecked, so the exception reaches callers even though the method declares throws
            // Exception; the message names the code that did not match.
            throw new RuntimeException("Unknown application: " + application);
        }
    }
}
