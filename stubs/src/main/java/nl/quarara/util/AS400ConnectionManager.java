// Stand-in for the maker's connection pool nl.quarara.util.AS400ConnectionManager (not available): signs on to the AS/400 through jt400.
package nl.quarara.util;

import java.util.ArrayList;
import java.util.List;

public class AS400ConnectionManager {

	private static final AS400ConnectionManager INSTANCE = new AS400ConnectionManager();

	private final List<AS400Enhanced> connections = new ArrayList<AS400Enhanced>();

	public static AS400ConnectionManager instance() {
		return INSTANCE;
	}

	/** Signs on to the system; jt400's error (e.g. no host) is thrown, never a null connection returned. */
	public synchronized AS400Enhanced getNonNullConnection(String systemName, String userId, String password) throws Exception {
		AS400Enhanced as400 = new AS400Enhanced(systemName, userId, password);
		as400.validateSignon();
		as400.connectService(AS400Enhanced.COMMAND);
		connections.add(as400);
		return as400;
	}

	public synchronized void returnConnection(AS400Enhanced as400, String password) {
		connections.remove(as400);
		as400.disconnectAllServices();
	}

	public synchronized void disconnectAll() {
		for (AS400Enhanced as400 : connections) {
			as400.disconnectAllServices();
		}
		connections.clear();
	}
}
