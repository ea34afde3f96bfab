/*
 * Builds the application's menu bar for the logged-in user. It takes the login name from the
 * session, upper-cases and trims it, and reads that user's admin flag from the User table. The
 * user id returned by EMappingConstants.getAplsysbeh() is treated as admin as well. Admins also
 * get property editing, user maintenance and an administration menu, while every user gets files,
 * translation tables, mapping definitions, an info menu and a log-off action. Which log-off target
 * is used depends on whether the session holds a "SingleSigOn" attribute.
 */
package nl.quarara.emap.uiobjects;

import java.util.Iterator;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.adapters.About;
import nl.quarara.emap.adapters.ActionDefinitionProcess;
import nl.quarara.emap.adapters.FileAdapter;
import nl.quarara.emap.adapters.Login;
import nl.quarara.emap.adapters.LogoutAdapter;
import nl.quarara.emap.adapters.PropertyAdapter;
import nl.quarara.emap.adapters.TranslateDefinitionAdapter;
import nl.quarara.emap.adapters.UserProcess;
import nl.quarara.emap.conversion.ConvertDefinitionFile;
import nl.quarara.emap.db.User;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.servlet.ESPUserContext;
import nl.quarara.esp.session.ActiveUserAdapter;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.ApplicationUpdateAction;
import nl.quarara.esp.uiobjects.LinkAction;
import nl.quarara.esp.uiobjects.Menu;
import nl.quarara.esp.uiobjects.MenuBar;
import nl.quarara.esp.uiobjects.ViewAction;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public class SharedMenuBar
    extends MenuBar
{
	private static final long serialVersionUID = 9129371070230444463L;

	public SharedMenuBar( DataObject dob ) 
        throws Exception 
    {
    	boolean administrator =false;
    	// The session must hold "LogInUser". Its text is upper-cased and trimmed before matching,
    	// so " jan " and "JAN" look up the same userId.
    	String activeUser =dob.getSessionAttribute("LogInUser").toString();
    	activeUser = activeUser.toUpperCase().trim();
    	
        // quotes are doubled so the user id cannot break out of the literal
        FreeQuery getActiveUser = QueryFactory.createFreeQuery(User.class,"SELECT userId , description , admin , webServices FROM User WHERE userId =  '" + activeUser.replace("'", "''") + "'"  );
    	
        Iterator iter = getActiveUser.getCollection().iterator();
    	
        // If several rows match, the admin flag of the last one wins. With no row, administrator
        // stays false.
        while( iter.hasNext() )
    	{
    		User user = (User) iter.next();
    		administrator = user.getAdmin();
    	}
        
        // getInstance is called only for its effect, and its result is thrown away before the
        // static getter is read.
        EMappingConstants.getInstance();
        // A login equal to this id gets admin rights even when it has no User row.
        if (EMappingConstants.getAplsysbeh().equals(activeUser)){
        	administrator = true;
        }
    	
    	// Actions show up in the bar in the order they are added, so admins see property editing
    	// first.
    	if (administrator){
    		addAction( new Action( "edit-property", PropertyAdapter.class ).setIcon("cog.png") );
    	}
    	
        addAction( new Action( "Title.Files", FileAdapter.class, "show" ).
                setIcon("database.png") );
        
        addAction( new Action( "MenuItem.Translationtables", 
        		TranslateDefinitionAdapter.class, "show" ).setIcon("arrow_switch.png") );
        
        if (administrator){
        	addAction( 
        			new Action( "MenuItem.Users" ).
        			setAdapter(UserProcess.getStartPage()).
        			setMethod( "show" ). 
        			setIcon( "group.png" ));
        }
        addAction(
        		new Action( "MenuItem.MappingDefinitions" ).
        		setAdapter(ActionDefinitionProcess.getStartPage()).
        		setMethod( "show" ). 
        		setIcon( "links.png" ));

        if (administrator){
        	Menu menuBeheer = new Menu("MenuItem.Administration" , "text" );
        	menuBeheer.setIcon("cog.png");
        	menuBeheer.addMenuItem(new ApplicationUpdateAction().setIcon("bug_go.png"));
        	menuBeheer.addMenuItem(new Action("MenuItem.ActiveUsers",ActiveUserAdapter.class,"show").setIcon("group.png"));
        	menuBeheer.addMenuItem(new Action("MenuItem.ConvertDefinition",ConvertDefinitionFile.class,"convertAction").setIcon("pencil.png"));
    		addMenu(menuBeheer);
    	}
    	
    	Menu menu = new Menu("info" , "text" );
    	menu.setIcon("information.png");
    	// The help link is built from the user's locale and the application name, giving
    	// help/<locale>/<application>/index.html.
    	menu.addMenuItem(new LinkAction( "help", "help/"+ESPUserContext.getLocale()+"/"+ESPSessionContext.getConfiguration().getApplicationName()+"/index.html").setIcon("help.png"));
    	menu.addMenuItem(new ViewAction().setIcon("images.png"));
    	menu.addMenuItem(new Action( "about", About.class ).setIcon("information.png"));
		addMenu(menu);
		// The mere presence of the attribute chooses LogoutAdapter.logout; without it, log-off
		// goes to Login.newLogin.
		if( dob.getSessionAttribute("SingleSigOn") != null ) {
            addAction( new Action( "logoff", LogoutAdapter.class, "logout" ).setIcon("door_out.png"));
        }
        else {
            addAction( new Action( "logoff", Login.class, "newLogin" ).setIcon("door_out.png"));
        }
    }
}
