/*
 * Shows a form with the AS/400 system name, user, password and library, pre-filled from
 * DBPropertiesHelper, and lets the user save or download the database configuration. The
 * constructor builds the field group and float bar once. show puts them on a cleared screen. save
 * first checks the entered credentials by logging in and out through AS400Binding, then rewrites
 * the matching entries read from jsql_config.properties and passes the list to
 * DBPropertiesHelper.savePropertyList. download turns the current property list into a text file
 * offered for saving.
 */
package nl.quarara.emap.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.DBPropertiesHelper;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.BinaryObject;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.Field;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.util.NameValuePair;
import nl.quarara.util.PropertiesHelper;

public class DBConfigAdapter extends Adapter {

  private static final long serialVersionUID = -8674763507440746978L;
  public final static String PAGE = DBConfigAdapter.class.getName();

  /**
   * Field values live on these instance fields, so whatever the user types into the shown form is
   * read back from them in save.
   */
  private FieldGroup fg = new FieldGroup();
  private Field system = new Field("Label.System");//$NON-NLS-1$
  private Field userId = new Field("Label.User", "upper");//$NON-NLS-1$ //$NON-NLS-2$
  private Field password = new Field("Label.Password", "password");//$NON-NLS-1$ //$NON-NLS-2$
  private Field library = new Field("Label.Library", "upper");//$NON-NLS-1$ //$NON-NLS-2$
  private FloatBar fb = new FloatBar();

  public DBConfigAdapter(DataObject dataObject) throws Exception {
    super(dataObject);

    showTaskBar(false);

    // Called before the getter calls below that supply the initial field values.
    DBPropertiesHelper.getProperties();

    system.setLength(10);
    system.setMandatory(true);
    system.setValue(DBPropertiesHelper.getSystem());
    fg.add(system);

    userId.setLength(10);
    userId.setMaxLength(10);
    userId.setMandatory(true);
    userId.setValue(DBPropertiesHelper.getDatabaseUser());
    fg.add(userId);

    password.setLength(10);
    password.setMandatory(true);
    password.setValue(DBPropertiesHelper.getDatabasePassword());
    fg.add(password);

    library.setLength(10);
    library.setMaxLength(10);
    library.setMandatory(true);
    library.setValue(DBPropertiesHelper.getLibrary());
    fg.add(library);

    // The third argument names the method of this adapter that the action runs, here save and
    // below download.
    Action save = new Action("Button.OK", this, "save");//$NON-NLS-1$ //$NON-NLS-2$
    save.setDefault(true);
    save.setValidationEnabled(true);
    fb.addAction(save);

    Action download = new Action("Button.Download", this, "download");//$NON-NLS-1$ //$NON-NLS-2$
    download.setIsDownloadAction(true);
    fb.addAction(download);
  }

  public DataObject show(DataObject dataObject) throws Exception {
    clearScreen(false, false, true);

    dataObject.addUIObject(new Header("Title.DBConfig", "screen_name"));//$NON-NLS-1$ //$NON-NLS-2$
    dataObject.addUIObject(fg);
    dataObject.addUIObject(fb);
    return dataObject;
  }

  public DataObject save(DataObject dataObject) throws Exception {
    AS400Binding ab = new AS400Binding(EMappingConstants.getInstance());
    ab.setAS400Name(system.getValue().trim());
    ab.setUsername(userId.getValue().trim());
    ab.setPassword(password.getValue().trim());

    // On a failed login the exception text is shown and nothing is written. On success the session
    // is closed at once, because it only serves as a credential check.
    try {
      ab.login();
    } catch (Exception e) {
      dataObject.addUIObject(new Message(e.getMessage()));
      return dataObject;
    }
    ab.logout();

    Properties properties = PropertiesHelper.getProperties("jsql_config.properties");
    // The properties are copied into NameValuePair objects so single values can be replaced in
    // place before the whole list is saved.
    List<NameValuePair> list = new ArrayList<NameValuePair>(properties.size());
    for (Iterator iterator = properties.entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      list.add(new NameValuePair((String) entry.getKey(), (String) entry.getValue()));
    }
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      NameValuePair nvp = (NameValuePair) iterator.next();
      String name = nvp.getName();
      if (name.equals("emap_db_url")) {//$NON-NLS-1$
        String value = nvp.getValue();

        // Replaces the host after "as400:", which is 6 characters long, up to the next ";" or the
        // end of the string. For example, "jdbc:as400:OLD;naming=sql" with system "NEW" becomes
        // "jdbc:as400:NEW;naming=sql".
        int start = value.indexOf("as400:");//$NON-NLS-1$
        if (start > -1) {
          int end = value.indexOf(";", start);//$NON-NLS-1$
          if (end == -1) {
            end = value.length();
          }
          value = value.substring(0, start + 6) + system.getValue().trim() + value.substring(end);
        }

        // Same splice for the 16-character "package library=" key, so "...;package
        // library=OLDLIB;x" with library "NEWLIB" becomes "...;package library=NEWLIB;x".
        start = value.indexOf("package library=");//$NON-NLS-1$
        if (start > -1) {
          int end = value.indexOf(";", start);//$NON-NLS-1$
          if (end == -1) {
            end = value.length();
          }
          value = value.substring(0, start + 16) + library.getValue().trim() + value.substring(end);
        }

        nvp.setValue(value);
      } else if (name.equals("emap_db_user")) {//$NON-NLS-1$
        nvp.setValue(userId.getValue().trim());
      } else if (name.equals("emap_db_password")) {//$NON-NLS-1$
        nvp.setValue(password.getValue().trim());
      } else if (name.equals("emap_db_schema")) {//$NON-NLS-1$
        nvp.setValue(library.getValue().trim());
      }
    }
    // A null result means the list was saved; any other value is an error text shown to the user.
    String msg = DBPropertiesHelper.savePropertyList(list);
    if (msg != null) {
      dataObject.addUIObject(new Message(msg));
    } else {
      dataObject.addUIObject(new Message("config_is_saved"));
    }
    return dataObject;
  }

  /**
   * Returns the BinaryObject instead of the incoming dataObject, so the response becomes a save-as
   * download named jsql_config.properties.
   */
  public DataObject download(DataObject dataObject) throws Exception {
    List<NameValuePair> list = DBPropertiesHelper.getPropertyList();
    byte[] content = DBPropertiesHelper.getBytes(list, false);

    BinaryObject bo = new BinaryObject(content, "text/plain", dataObject);
    bo.openSaveAsDialog("jsql_config.properties");//$NON-NLS-1$
    return bo;
  }
}
