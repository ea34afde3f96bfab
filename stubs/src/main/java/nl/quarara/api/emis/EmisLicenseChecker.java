// Licence stand-in for the maker's nl.quarara.api.emis.EmisLicenseChecker (not available): the EMIS licence check refuses like
// LicenseChecker; no key, setting or date makes it pass.
package nl.quarara.api.emis;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class EmisLicenseChecker extends LicenseChecker {

	public EmisLicenseChecker(AS400Enhanced as400) {
		super(as400);
	}
}
