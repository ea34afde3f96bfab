// Stand-in for the maker's nl.quarara.spoolfilemanager.helpers.LoginHelper (not available): signs on to the AS/400
// through jt400 and keeps the connection and the user's details.
package nl.quarara.spoolfilemanager.helpers;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.User;

import nl.quarara.util.AS400Enhanced;

public class LoginHelper {

	private final AS400Enhanced as400;
	private String userDescription;
	private int daysUntilExpiration;

	public LoginHelper(String system, String user, String password) {
		as400 = new AS400Enhanced(system, user, password == null ? "" : password);
	}

	/** Signs on; null when it succeeded, else jt400's message. */
	public String login() {
		try {
			as400.connectService(AS400.SIGNON);
			User user = new User(as400, as400.getUserId());
			userDescription = user.getDescription();
			daysUntilExpiration = as400.isInPasswordExpirationWarningDays() ? as400.getDaysUntilExpiration() : 0;
			return null;
		} catch (Exception e) {
			return e.getMessage() != null ? e.getMessage() : e.toString();
		}
	}

	public void logout() {
		as400.disconnectAllServices();
	}

	public AS400Enhanced getAs400() {
		return as400;
	}

	public String getUserDescription() {
		return userDescription;
	}

	/** Days before the password expires, when within the system's warning period; else 0. */
	public int getDaysUntilExpiration() {
		return daysUntilExpiration;
	}
}
