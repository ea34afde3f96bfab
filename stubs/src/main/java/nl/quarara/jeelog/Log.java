// Stand-in for the maker's logging library nl.quarara.jeelog (not available): a plain logger over java.util.logging.
package nl.quarara.jeelog;

import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

	private static final Logger LOGGER;

	static {
		// jeeLog.properties (edited on the JLog tab of the settings screen) names the logger and its level
		Properties properties = new Properties();
		try (InputStream in = Log.class.getClassLoader().getResourceAsStream("jeeLog.properties")) {
			if (in != null) {
				properties.load(in);
			}
		} catch (Exception e) {
			// no settings: defaults below
		}
		LOGGER = Logger.getLogger(properties.getProperty("Logger", "nl.quarara.emap"));
		String level = properties.getProperty("InfoLevel", "INFO").trim().toUpperCase();
		LOGGER.setLevel("DEBUG".equals(level) ? Level.FINE : "WARN".equals(level) ? Level.WARNING
				: "ERROR".equals(level) ? Level.SEVERE : Level.INFO);
	}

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
