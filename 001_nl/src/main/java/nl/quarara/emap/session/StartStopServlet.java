/*
 * Starts and stops the application along with the servlet lifecycle. init checks the database
 * settings. When they are filled in and the file root directory exists, it starts the Quartz
 * scheduler and three folder listeners, keeping them in static fields so destroy can cancel them.
 * On shutdown the .properties files of WEB-INF/classes are backed up to a per-context directory
 * under a fixed home path, and they can be copied back on request. setContextName must run first
 * to record both paths.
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
   * Starts as the fixed directory and is replaced by the helper's log file path when the static
   * block can obtain it.
   */
  private static String logRoot = DIRECTORY;

  private static FolderListener         folderListener;
  private static PreProcessingFolderListener preProcessingFolderListener;
  private static NotProcessedFolderListener notProcessedFolderListener;
  
  private static String system;
  private static String library;
  private static String databaseUser;
  private static String databasePassword;
  
  public StartStopServlet() {
    super();
  }

  private static String contextName = null;
  private static final String WEBAPP_CLASSES = "/WEB-INF/classes"; 
  private static String classesPath = null;

  static {
    try {
      logRoot = new WebSphereHelper().getLogFilePath();
      Log.info(logRoot);
    } catch(Throwable e) {
      Log.warn(e.getMessage());
    }
  }


  public void init() throws ServletException {
    Log.info("eMapping being started");
    try {
      // When a setting still holds its marker value, nothing is started and the connection pools
      // are left untouched.
      if(!settingsValid(true)) {
        return;
      }
      // Reached only with valid settings, after startApplication may have run; failures are
      // printed and init still completes.
      DBConnectionPool.disconnectAllPools();
    } catch(Exception e) {
      e.printStackTrace();
    }
    Log.info("eMapping started");
  }

  private static void startApplication() {
    Log.info("Application being started");
    try {
      // A scheduler failure is printed and does not stop the folder listeners from being created.
      QuartzHelper.startScheduler();
      Log.info("Quartz schedular started!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {
      // Listeners are built in order; if one constructor throws, the later ones stay null and
      // destroy skips them.
      folderListener = new FolderListener();
      Log.info("FolderListener started!");
      preProcessingFolderListener = new PreProcessingFolderListener();
      Log.info("PreProcessingFolderListener started!");
      notProcessedFolderListener = new NotProcessedFolderListener();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    Log.info("Application started");
  }

  public void destroy() {
    (AS400ConnectionManager.instance()).disconnectAll();
    try {
      // Backs up the properties from the classes directory into the per-context directory, but
      // only once setContextName has recorded a context.
      if (settingsValid(false) && contextName != null) {
        String dest = "/home/appuser/" + contextName;
        (new File(dest)).mkdirs();
        copyPropertiesFiles(classesPath, dest);
      }
    } catch(Exception e) {
      Log.error(e);
    }
    try {
    // Loading the helper by reflection lets shutdown go on when the Quartz classes are absent,
    // since ClassNotFoundException is ignored.
    Class clss = Class.forName("nl.quarara.emap.quartz.QuartzHelper",true,StartStopServlet.class.getClassLoader());
    Method method = clss.getMethod("stopScheduler");
    method.invoke(null);
    Log.info("Quartz schedular stopped!");
    } catch (ClassNotFoundException ex) {
        // no Quartz installed
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    try {
      // Each listener is cancelled and then cleared, so a second destroy does not cancel it again.
      if (folderListener != null) {
        folderListener.cancel();
        folderListener     = null;
        Log.info("FolderListener stopped!");
       }
      if (preProcessingFolderListener != null) {
        preProcessingFolderListener.cancel();
        preProcessingFolderListener = null;
        Log.info("PreProcessingFolderListener stopped!");
       }
      if (notProcessedFolderListener != null) {
        notProcessedFolderListener.cancel();
        notProcessedFolderListener = null;
        Log.info("notProcessedFolderListener stopped!");
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    Log.info("Application stopped");
  }
  
  public static void setContextName(HttpServletRequest request) throws Exception {
    // Only the first request records the context; later calls do nothing.
    if (contextName != null) {
      return;
    }
    contextName = request.getContextPath();
    // Resolves WEB-INF/classes on disk through the servlet context; the backup directory is
    // created right after.
    classesPath = (request.getSession().getServletContext()).getRealPath(WEBAPP_CLASSES);
    makePropertiesFilesDirectory();
  }

  public static void copyPropertiesFiles() {
    // Restores the backed-up properties from the per-context directory into WEB-INF/classes.
    copyPropertiesFiles("/home/appuser/" + contextName, classesPath);
  }

  private static void copyPropertiesFiles(String source, String dest) {
    FileInputStream is = null;
    FileOutputStream os = null;
    // File names always come from the classes directory, whatever the source is, so only
    // properties files present there are copied; a name missing in the source is skipped by the
    // catch.
    File[] files = (new File(classesPath)).listFiles();
    for (int j = 0; j < files.length; j++) {
      if (files[j].getName().endsWith(".properties")) {
        try {
          is = new FileInputStream(source + "/" + files[j].getName());
          os = new FileOutputStream(dest + "/" + files[j].getName());
          byte[] buffer = new byte[1024];
          int length;
          // Copies in 1024-byte chunks until read reports end of stream.
          while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
          }
          is.close();
          os.close();
        } catch(Exception e) {
        }
      }
    }
  }

  private static void makePropertiesFilesDirectory() throws Exception {
    if (contextName != null) {
      String dest = "/home/appuser/" + contextName;
      File file = new File(dest);
      if(!file.exists()) {
        file.mkdirs();
        // mkdirs can fail without throwing, so existence is checked again and a failure becomes an
        // exception.
        if(!file.exists()) {
          throw new Exception(dest + " could not be created");
        }
      }
    }
  }

  public static String getLogRoot() {
    return logRoot;
  }

  public static boolean settingsValid(boolean initialize) throws Exception {
    // Reading the settings also stores them in the static fields as a side effect.
    system = EMappingDBConfigProperties.getSystem();
    databaseUser = EMappingDBConfigProperties.getUser();
    databasePassword = EMappingDBConfigProperties.getPassword();
    library = EMappingDBConfigProperties.getSchema();

    if("<SYSTEEM>".equals(system) || "<BIBLIOTHEEK>".equals(library) || "<GEBRUIKER>".equals(databaseUser) || "<WACHTWOORD>".equals(databasePassword)) {
      return false;
    }

    // destroy passes false to check the settings without starting anything.
    if(!initialize) {
      return true;
    }

    try {
      java.io.File dir = new java.io.File(ApplicationProperty.getInstance().getFileRootPath());
      // The application starts only when the file root directory exists; any error here is ignored
      // and true is still returned.
      if(dir != null && dir.exists()) {
        startApplication();
      }
    } catch(Exception e) {
    }

    return true;
  }

}
