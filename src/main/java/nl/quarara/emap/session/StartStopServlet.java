/*
 * Servlet lifecycle hooks that start and stop the application's background work: the Quartz
 * scheduler and three folder listeners. init calls settingsValid(true), which starts that work
 * only when none of the database settings still holds its placeholder and the file root directory
 * exists, and init then disconnects the database pools. destroy closes AS400 connections, copies
 * the .properties files from the web app's classes directory to a per-context directory under
 * /home/u4c, stops the scheduler through reflection and cancels the listeners. The context name
 * and classes path come from the first request passed to setContextName, and until then the
 * properties copy in destroy is skipped. All state is static, so it is shared by every instance
 * and every thread.
 */
package nl.quarara.emap.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.adapters.FolderListener;
import nl.quarara.emap.adapters.NotProcessedFolderListener;
import nl.quarara.emap.preprocessing.PreProcessingFolderListener;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.quartz.QuartzHelper;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.sql.DBConnectionPool;
import nl.quarara.util.AS400ConnectionManager;
import nl.quarara.websphere.WebSphereHelper;

public class StartStopServlet extends HttpServlet {

	private static final long serialVersionUID = 7636591883977052306L;
	private static final String DIRECTORY = "/tomcat/logs";
	/**
	 * Holds DIRECTORY unless the static block below gets a path from WebSphereHelper.
	 */
	private static String logRoot = DIRECTORY;
	private static FolderListener folderListener;
	private static PreProcessingFolderListener preProcessingFolderListener;
	private static NotProcessedFolderListener notProcessedFolderListener;
	private static String system;
	private static String library;
	private static String databaseUser;
	private static String databasePassword;
	/**
	 * Set only once by setContextName; while it is null, destroy does not copy any properties
	 * files.
	 */
	private static String contextName = null;
	private static final String WEBAPP_CLASSES = "/WEB-INF/classes";
	private static String classesPath = null;

	static {

		try {
			// Catching Throwable also covers errors such as NoClassDefFoundError, so a failed
			// lookup keeps the default path instead of failing class initialization.
			logRoot =  new WebSphereHelper().getLogFilePath();
			Log.info(logRoot);
		} catch (Throwable t) {
			Log.warn(t.getMessage());
		}

	}

	/**
	 * init
	 */
	public void init() throws ServletException {
		Log.info("eMapping being started");
		try {
			// If any setting is still a placeholder, init returns here, so the database pools are
			// not disconnected and "eMapping started" is not logged.
			if (!settingsValid(true)) {
				return;
			}
			// close all DB pools
			DBConnectionPool.disconnectAllPools();
		} catch (Exception e1) {
			e1.printStackTrace();;
		}

		Log.info("eMapping started");
	}

	/**
	 * startApplication
	 */
	private static void startApplication() {
		Log.info("Application being started");
		try {
			// A scheduler failure is only printed, and the listeners below are still created.
			QuartzHelper.startScheduler();
			Log.info("Quartz schedular started!");
		} catch (Exception e) {
			e.printStackTrace();;
		}
		try {

			// The listeners go into static fields so destroy can cancel them. If one constructor
			// throws, the later listeners stay null, which destroy tolerates.
			folderListener = new FolderListener();
			Log.info("FolderListener started!");
			preProcessingFolderListener = new PreProcessingFolderListener();
			Log.info("PreProcessingFolderListener started!");
			notProcessedFolderListener = new NotProcessedFolderListener();
		} catch (Exception e) {
			e.printStackTrace();;
		}
		Log.info("Application started");
	}

	/**
	 * destroy
	 */
	public void destroy() {
		AS400ConnectionManager.instance().disconnectAll();
		try {
			// With false, settingsValid only reloads the settings and checks them for
			// placeholders; it does not start anything.
			if (settingsValid(false) && contextName != null) {
				String dest = "/home/u4c/" + contextName;
				new File(dest).mkdirs();
				// Copies from the classes directory into /home/u4c plus the context path, so the
				// files outlast a redeploy.
				copyPropertiesFiles(classesPath, dest);
			}
		} catch (Exception e) {
			Log.error(e);
		}
		try {
			
			// A missing QuartzHelper class is ignored without logging; any other failure is
			// printed, and the listeners are still cancelled.
			Class clss = Class.forName("nl.quarara.emap.quartz.QuartzHelper",true, StartStopServlet.class.getClassLoader());
			Method method = clss.getMethod("stopScheduler");
			method.invoke(null);
			Log.info("Quartz schedular stopped!");
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();;
		}

		try {
			// Each listener is cancelled and then nulled, so a repeated destroy skips it.
			if ( folderListener != null ) {
				folderListener.cancel();
				folderListener = null;
				Log.info("FolderListener stopped!");
			}
			if ( preProcessingFolderListener != null ) {
				preProcessingFolderListener.cancel();
				preProcessingFolderListener = null;
				Log.info("PreProcessingFolderListener stopped!");
			}
			if ( notProcessedFolderListener != null ) {
				notProcessedFolderListener.cancel();
				notProcessedFolderListener = null;
				Log.info("notProcessedFolderListener stopped!");
			}
		} catch (Exception e) {
			e.printStackTrace();;
		}
		Log.info("Application stopped");
	}

	/**
	 * setContextName
	 * @param request
	 * @throws Exception
	 */
	public static void setContextName(HttpServletRequest request) throws Exception {
		// Only the first call counts, and later requests do not change the context name or classes
		// path.
		if (contextName != null ) {
			return;
		}
		contextName = request.getContextPath();
		// Under the servlet API, getRealPath returns null when the application is not deployed as
		// an expanded directory.
		classesPath = request.getSession().getServletContext().getRealPath(WEBAPP_CLASSES);
		makePropertiesFilesDirectory();
	}

	/**
	 * copyPropertiesFiles
	 */
	public static void copyPropertiesFiles() {
		// Copies in the opposite direction from destroy, restoring the saved files into the
		// classes directory.
		copyPropertiesFiles("/home/u4c/" + contextName, classesPath);

	}

	/**
	 * copyPropertiesFiles
	 * @param source
	 * @param dest
	 */
	private static void copyPropertiesFiles(String source, String dest) {
		FileInputStream is = null;
		FileOutputStream os = null;
		// The file names always come from the classes directory, whichever direction is copied, so
		// only .properties names present there are copied.
		File files[] = new File(classesPath).listFiles();
		for (int j=0; j<files.length; j++ ) {
			if ( files[j].getName().endsWith(".properties") ) {
				try {
					is = new FileInputStream(source + "/" + files[j].getName());
					os = new FileOutputStream(dest + "/" + files[j].getName());
					int length;
					byte[] buffer = new byte[1024];
					// Copies in 1 KB chunks; read returns -1 at end of file, which ends the loop.
					while ((length = is.read(buffer)) > 0) {
						os.write(buffer, 0, length);
					}
					is.close();
					os.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * makePropertiesFilesDirectory
	 * @throws Exception
	 */
	private static void makePropertiesFilesDirectory() throws Exception {
		// Does nothing while the context name is unknown, and throws if mkdirs could not create
		// the directory.
		if ( contextName != null) {
			String dest = "/home/u4c/" + contextName;
			File file = new File(dest);
			if ( !file.exists() ) {
				file.mkdirs();
				if ( !file.exists() ) {
					throw new Exception(dest + " could not be created");
				}
			}
		}
	}

	/**
	 * Returns the logRoot.
	 *
	 * @return String the logRoot.
	 */
	public static String getLogRoot() {
		return logRoot;
	}

	/**
	 * Loads the four database settings into static fields and returns false if any of them still
	 * equals its placeholder literal. A true result does not mean the application was started:
	 * with initialize false, or when the file root directory is missing or cannot be read, it
	 * returns true without calling startApplication.
	 */
	public static boolean settingsValid(boolean initialize) throws Exception {
		system = EMappingDBConfigProperties.getSystem();
		databaseUser = EMappingDBConfigProperties.getUser();
		databasePassword = EMappingDBConfigProperties.getPassword();
		library = EMappingDBConfigProperties.getSchema();
		if ("<SYSTEEM>".equals(system)
				|| "<BIBLIOTHEEK>".equals(library)
				|| "<GEBRUIKER>".equals(databaseUser)
				|| "<WACHTWOORD>".equals(databasePassword)) {
			return false;
		}
		if (!initialize) return true;

		// to prevent FolderListener to be started when no root-directory exists
		try {
			File dir = new File(ApplicationProperty.getInstance().getFileRootPath());
			if (dir == null || !dir.exists()) {
				return true;
			}
		} catch (Exception e) {
			return true;
		}
		startApplication();
		return true;
	}
 }
