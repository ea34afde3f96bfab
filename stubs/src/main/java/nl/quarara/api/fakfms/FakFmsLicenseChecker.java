// Licence stand-in for the maker's nl.quarara.api.fakfms.FakFmsLicenseChecker (not available): the FAKFMS licence check refuses like
// LicenseChecker; no key, setting or date makes it pass.
package nl.quarara.api.fakfms;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class FakFmsLicenseChecker extends LicenseChecker {

	public FakFmsLicenseChecker(AS400Enhanced as400) {
		super(as400);
	}
}
