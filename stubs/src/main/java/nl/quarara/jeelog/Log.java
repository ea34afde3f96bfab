// Stand-in for the maker's logging library nl.quarara.jeelog (not available): a plain logger over java.util.logging.
package nl.quarara.jeelog;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private static final Logger LOGGER = Logger.getLogger("nl.quarara.emap");

	public static boolean debug() {
		return LOGGER.isLoggable(Level.FINE);
	}

	public static void debug(Object message) {
		log(Level.FINE, message);
	}

	public static void info(Object message) {
		log(Level.INFO, message);
	}

	public static void warn(Object message) {
		log(Level.WARNING, message);
	}

	public static void error(Object message) {
		log(Level.SEVERE, message);
	}

	private static void log(Level level, Object message) {
		if (message instanceof Throwable) {
			LOGGER.log(level, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
		} else {
			LOGGER.log(level, String.valueOf(message));
		}
	}
}
