package nl.quarara.emap.application.impl.fms;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.util.AS400Enhanced;

/**
 * What a completed FMS sign-on leaves, set up by the test: the licence check is set to pass and login hands out a
 * jt400 connection to this machine that nothing has opened yet, so the first program call meets jt400's own
 * connection error.
 */
public class SignedOnFmsBinding extends FmsAS400Binding {

	private static final long serialVersionUID = 1L;

	public SignedOnFmsBinding() throws Exception {
		super(EMappingConstants.getInstance());
		// These settings point at this machine; the connection object is only created on login and
		// is never opened here.
		setAS400Name("localhost");
		setUsername("EMAP");
		setPassword("EMAP");
		setVerzgebied("VZG");
		// Admin and book year start empty. FMSAdapterTest tells a sign-on to a chosen
		// administration apart by a non-empty admin.
		setAdmin("");
		setBoekjaar("");
	}

	@Override
	public AS400Enhanced login() {
		// Later logins hand back the same object until logout, so every call in one run shares one
		// connection.
		if (as400 == null) {
			as400 = new AS400Enhanced(getAS400Name(), getUsername(), getPassword());
		}
		return as400;
	}

	@Override
	public void logout() {
		// Dropping the reference makes the next login build a new connection.
		as400 = null;
	}

	@Override
	public BindingResult checkActivated() {
		BindingResult result = new BindingResult();
		// The licence check always passes, and no message is added.
		result.setOk(true);
		return result;
	}

	@Override
	public void checkVersion() {
	}
}
