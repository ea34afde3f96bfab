// Licence stand-in for the maker's nl.quarara.api.fms.FmsLicenseChecker (not available): the FMS licence check refuses like
// LicenseChecker; no key, setting or date makes it pass.
package nl.quarara.api.fms;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class FmsLicenseChecker extends LicenseChecker {

	public FmsLicenseChecker(AS400Enhanced as400) {
		super(as400);
	}
}
