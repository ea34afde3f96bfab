// Licence stand-in for the maker's nl.quarara.api.fakfis.FakFisLicenseChecker (not available): the FAKFIS licence check refuses like
// LicenseChecker; no key, setting or date makes it pass.
package nl.quarara.api.fakfis;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class FakFisLicenseChecker extends LicenseChecker {

	public FakFisLicenseChecker(AS400Enhanced as400) {
		super(as400);
	}
}
