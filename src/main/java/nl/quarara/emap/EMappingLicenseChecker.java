/*
 * Checks the license for application EMAP and module BAS through the inherited LicenseChecker,
 * after optionally replacing its central library with the configured one.
 */
package nl.quarara.emap;

import java.io.Serializable;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class EMappingLicenseChecker extends LicenseChecker implements Serializable {

    private static final long serialVersionUID = 7551974447708230446L;
    public static final String APPLICATION = "EMAP";
    public static final String MODULE = "BAS";

    public EMappingLicenseChecker(AS400Enhanced as400) throws Exception {
        super(as400);
        // Only a non-blank configured library replaces the inherited centralLibrary; a null or
        // blank value keeps whatever the superclass set.
        if (EMappingConstants.getCentralLibrary() != null && EMappingConstants.getCentralLibrary().trim().length() > 0) {
            centralLibrary = EMappingConstants.getCentralLibrary();
        }
    }

    public Result validateLicense() throws Exception {
        return super.validateLicense(APPLICATION, MODULE);
    }

}
