/*
 * Builds the application menu bar for the logged-in user, whose role decides which entries appear.
 * A user counts as an administrator when UserHelper says so or when the upper-cased, trimmed login
 * name equals EMappingConstants.getAplsysbeh(). Administrators also get the property action, a
 * users menu and an administration menu. Every user gets the files, translation tables and mapping
 * definitions actions, a help menu with log files, job log, problem and about entries, and a
 * logoff action with confirmation.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.adapters.About;
import nl.quarara.emap.adapters.ActionDefinitionProcess;
import nl.quarara.emap.adapters.FileAdapter;
import nl.quarara.emap.adapters.JobLogAdapter;
import nl.quarara.emap.adapters.ProblemAdapter;
import nl.quarara.emap.adapters.PropertyAdapter;
import nl.quarara.emap.adapters.TranslateDefinitionAdapter;
import nl.quarara.emap.adapters.UserGroupMenuProcess;
import nl.quarara.emap.adapters.UserProcess;
import nl.quarara.emap.conversion.ConvertDefinitionFile;
import nl.quarara.emap.helpers.UserHelper;
import nl.quarara.esp.adapter.LogFileAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPUserContext;
import nl.quarara.esp.session.ActiveUserAdapter;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ApplicationUpdateAction;
import nl.quarara.esp.uiobjects.LinkAction;
import nl.quarara.esp.uiobjects.Menu;
import nl.quarara.esp.uiobjects.MenuBar;

public class SharedMenuBar extends MenuBar {

  private static final long serialVersionUID = 9129371070230444463L;

  public SharedMenuBar(DataObject objectData) throws Exception {
    super();
    // The session must hold a "LogInUser" attribute; it is dereferenced with no null check.
    // Upper-casing and trimming make the comparisons below ignore case and surrounding spaces.
    String activeUser = objectData.getSessionAttribute("LogInUser").toString().toUpperCase().trim();
    boolean administrator = UserHelper.isAdministrator(activeUser);
    EMappingConstants.getInstance();
    if (EMappingConstants.getAplsysbeh().equals(activeUser)) {
      administrator = true;
    }
    if (administrator) {
      Action propertyAction = new Action("MenuItem.edit-property", PropertyAdapter.class).setIcon("cog.png");
      addAction(propertyAction);
    }
    addAction(new Action("MenuItem.Title.Files", FileAdapter.class, "show").setIcon("database.png"));
    addAction(new Action("MenuItem.Translationtables", TranslateDefinitionAdapter.class, "show").setIcon("arrow_switch.png"));
    addAction(new Action("MenuItem.MappingDefinitions").setAdapter(ActionDefinitionProcess.getStartPage())
        .setMethod("show").setIcon("links.png"));
    if (administrator) {
      Menu menuGebruikers = new Menu("Menu.Users", "text");
      menuGebruikers.setIcon("group.png");
      menuGebruikers.addMenuItem(new Action("MenuItem.UserGroups").setAdapter(UserGroupMenuProcess.getStartPage())
          .setMethod("show").setIcon("group.png"));
      menuGebruikers
          .addMenuItem(new Action("MenuItem.Users").setAdapter(UserProcess.getStartPage()).setMethod("show").setIcon("user.png"));
      addMenu(menuGebruikers);
    }

    if (administrator) {
      Menu menuBeheer = new Menu("Menu.Administration", "text");
      menuBeheer.setIcon("cog.png");
      menuBeheer.addMenuItem(new ApplicationUpdateAction().setIcon("bug_go.png"));
      menuBeheer.addMenuItem(new Action("MenuItem.ActiveUsers", ActiveUserAdapter.class, "show").setIcon("group.png"));
      menuBeheer
          .addMenuItem(new Action("MenuItem.ConvertDefinition", ConvertDefinitionFile.class, "convertAction").setIcon("pencil.png"));
      addMenu(menuBeheer);
    }

    Menu menu = new Menu("help", "text");
    menu.setIcon("information.png");
    // The help link is relative and built from the user's locale and the configured application
    // name, giving help/<locale>/<application>/index.html.
    menu.addMenuItem(new LinkAction("help", "help/" + ESPUserContext.getLocale() + "/"
        + ESPSessionContext.getConfiguration().getApplicationName() + "/index.html").setIcon("help.png"));

    menu.addMenuItem(
        new Action("Title.LogFiles").setAdapter(LogFileAdapter.class.getName()).setMethod("showWithClose").setIcon("report.png"));
    menu.addMenuItem(
        new Action("MenuItem.Joblog").setAdapter(JobLogAdapter.class.getName()).setMethod("main").setIcon("application_xp_terminal.png"));
    menu.addMenuItem(
        new Action("MenuItem.Problem").setAdapter(ProblemAdapter.class.getName()).setMethod("main").setIcon("email.png"));
    menu.addMenuItem(new Action("about", About.class).setIcon("information.png"));
    addMenu(menu);

    // Uses the library's logoff class directly. Single sign-on is assumed whenever the
    // "SingleSigOn" session attribute is present, whatever its value.
    addAction(new nl.quarara.esp.uiobjects.LogoffActionWithConfirmation("logoff",
        objectData.getSessionAttribute("SingleSigOn") != null));
  }
}
