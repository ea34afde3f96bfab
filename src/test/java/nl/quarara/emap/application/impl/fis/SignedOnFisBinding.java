package nl.quarara.emap.application.impl.fis;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.util.AS400Enhanced;

/**
 * What a completed FIS sign-on leaves, set up by the test: the licence check is the one the test sets, and login
 * hands out a jt400 connection to this machine that nothing has opened yet, so the first program call meets jt400's
 * own connection error.
 */
public class SignedOnFisBinding extends FisAS400Binding {

	private static final long serialVersionUID = 1L;

	private final boolean licensed;

	public SignedOnFisBinding(boolean licensed) throws Exception {
		super(EMappingConstants.getInstance());
		this.licensed = licensed;
		// These settings point at this machine; the connection object is only created on login and
		// is never opened here.
		setAS400Name("localhost");
		setUsername("EMAP");
		setPassword("EMAP");
		setPrgLib("FISPGM");
		setDtaLib("FISDTA");
		setsExtraLib("FISMNU");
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
		// The result follows the constructor's flag. A refusal carries exactly the message
		// FISAdapterTest asserts.
		result.setOk(licensed);
		if (!licensed) {
			result.addMessage("Geen geldige licentie voor FIS2000");
		}
		return result;
	}

	@Override
	public void checkVersion() {
	}
}
