// Licence stand-in for the maker's nl.quarara.api.util.LicenseChecker (not available): every check refuses.
// No key, setting or date makes it pass.
package nl.quarara.api.util;

import nl.quarara.util.AS400Enhanced;

public class LicenseChecker {

	protected String centralLibrary = "QUARARA";

	public LicenseChecker(AS400Enhanced as400) {
	}

	/** Always refuses: the licence server is not available. */
	public Result validateLicense(String application, String module) throws Exception {
		return new Result("Geen geldige licentie voor " + application + "/" + module);
	}

	public class Result {

		private boolean ok;
		private String message;

		public Result() {
		}

		public Result(String message) {
			this.message = message;
		}

		public boolean isOk() {
			return ok;
		}

		public boolean isNOTOk() {
			return !ok;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public int getDaysBeforeExpiration() {
			return 0;
		}

		public int getMaxUsers() {
			return 0;
		}
	}
}
