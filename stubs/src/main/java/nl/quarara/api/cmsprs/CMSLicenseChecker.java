// Licence stand-in for the maker's nl.quarara.api.cmsprs.CMSLicenseChecker (not available): the CMS/PRS licence check refuses like
// LicenseChecker; no key, setting or date makes it pass.
package nl.quarara.api.cmsprs;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.util.AS400Enhanced;

public class CMSLicenseChecker extends LicenseChecker {

	public CMSLicenseChecker(AS400Enhanced as400) {
		super(as400);
	}
}
