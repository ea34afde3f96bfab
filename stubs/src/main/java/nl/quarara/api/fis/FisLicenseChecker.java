// Licence stand-in for the maker's nl.quarara.api.fis.FisLicenseChecker (not available): the FIS licence check refuses like
// LicenseChecker; no key, setting or date makes it pass.
package nl.quarara.api.fis;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class FisLicenseChecker extends LicenseChecker {

	public FisLicenseChecker(AS400Enhanced as400) {
		super(as400);
	}
}
