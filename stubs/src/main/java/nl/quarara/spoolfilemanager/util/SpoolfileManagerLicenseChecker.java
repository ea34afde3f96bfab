// Licence stand-in for the maker's nl.quarara.spoolfilemanager.util.SpoolfileManagerLicenseChecker (not
// available): the SpoolFileManager check of nl.quarara.api.util.LicenseChecker, which always refuses.
package nl.quarara.spoolfilemanager.util;

import nl.quarara.api.util.LicenseChecker;
import nl.quarara.spoolfilemanager.helpers.LoginHelper;

public class SpoolfileManagerLicenseChecker extends LicenseChecker {

	public SpoolfileManagerLicenseChecker(LoginHelper loginHelper) {
		super(loginHelper.getAs400());
	}

	public Result validateLicense(String module) throws Exception {
		return validateLicense("SFM", module);
	}
}
