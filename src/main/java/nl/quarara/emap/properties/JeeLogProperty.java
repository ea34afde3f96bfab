/*
 * Holds the logging settings read from jeeLog.properties in the web application's WEB-INF/classes
 * directory. getInstance loads the file once into a shared Properties object. Getters and setters
 * work on that in-memory copy, and changes reach disk only through store, or leave as bytes
 * through getBytes. Lookups fall back to a capitalized key, and both reads and writes trim values
 * and turn null into an empty string.
 */
package nl.quarara.emap.properties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JeeLogProperty implements Serializable {

  public static final String INFOLEVEL = "InfoLevel";
  public static final String LOGGER = "Logger";
  public static final String FILENAME = "jeeLog.properties";

  /**
   * Keys in insertion order, Logger then InfoLevel; getKeyList returns this same mutable list.
   */
  public static final List keys = new ArrayList();
  static {
    keys.add(LOGGER); 
    keys.add(INFOLEVEL); 
  }

  public static JeeLogProperty instance;
  public Properties properties = null;

  /**    
   * Private constructor
   */
  private JeeLogProperty() throws Exception {
    File file = getJeelogPropertyFile();
    properties = new Properties();
    // The file is created empty if it is missing, so a first start loads no properties instead of
    // failing.
    properties.load(new FileInputStream(file));
  }

  public void store() throws Exception {
    File file = getJeelogPropertyFile();
    FileOutputStream outputStream = new FileOutputStream(file);
    try {
      store(outputStream);
    } finally {
      // The stream is closed even when writing fails.
      outputStream.close();
    }
  }

  public void store(OutputStream outputStream) throws Exception {
    properties.store(outputStream, "Jeelog properties for Acme Soft EMapping");
  }

  public byte[] getBytes() throws Exception {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    store(byteArrayOutputStream);
    return byteArrayOutputStream.toByteArray();
  }

  // Locates WEB-INF/classes via this class's own resource URL and creates the file if missing.
  private File getJeelogPropertyFile() throws IOException, UnsupportedEncodingException {
    // For a class inside a jar, getFile yields a path like file:/app/WEB-INF/lib/x.jar!/nl/...,
    // which the next steps turn into /app/WEB-INF/classes/jeeLog.properties.
    URL url = this.getClass().getClassLoader().getResource(this.getClass().getName().replace('.', '/') + ".class");
    String path = url.getFile();
    path = path.replace('\\', '/');
    // Cuts the path at the first WEB-INF; a path without it makes indexOf return -1, and then
    // substring throws.
    path = path.substring(0, path.indexOf("WEB-INF")) + "WEB-INF/classes/" + FILENAME;
    if(path.startsWith("file:")) {
      path = path.substring("file:".length());
    }

    // Undoes URL escapes such as %20, using the platform default encoding.
    File file = new File(URLDecoder.decode(path, System.getProperty("file.encoding")));
    if(!file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }

    if(!file.exists()) {
      file.createNewFile();
    }

    return file;
  }

  public static JeeLogProperty getInstance() throws Exception {
    // Loads the file on the first call; later calls return the same object without rereading the
    // file.
    if (instance == null) {
      instance = new JeeLogProperty();
    }
    return instance;
  }

  public String getProperty(String propertyName) {
    String value = properties.getProperty(propertyName);
    if (value == null) {
      // For example, if infoLevel is missing then InfoLevel is tried; a key that already starts
      // with an uppercase letter is not retried, and an empty name throws here.
      String first = propertyName.substring(0, 1);
      if (!first.toUpperCase().equals(first)) {
        return getProperty((first.toUpperCase() + propertyName.substring(1)));
      }
    }
    if(value == null) {
      value = "";
    } else {
      value = value.trim();
    }
    return value;
  }

  public void setProperty(String propertyName, String value) {
    if(value == null) {
      value = "";
    } else {
      value = value.trim();
    }
    properties.setProperty(propertyName, value);
  }

  public static List getKeyList() {
    return keys;
  }

  public String getInfoLevel() {
    return getProperty(INFOLEVEL);
  }

  public void setInfoLevel(String infoLevel) {
    setProperty(INFOLEVEL, infoLevel);
  }

  public String getLogger() {
    return getProperty(LOGGER);
  }

  public void setLogger(String logger) {
    setProperty(LOGGER, logger);
  }

}
