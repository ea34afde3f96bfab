/*
 * Builds the about screen on each call: it clears the screen, then adds a header, a group with the
 * application name and VERSION, and a float bar whose only action closes the screen.
 */
package nl.quarara.emap.adapters;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPSessionContext;
import nl.quarara.esp.uiobjects.FieldGroup;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Header;
import nl.quarara.esp.uiobjects.OutputField;

/**
 * The "about" screen of the help menu: the application and its version.
 */
public class About extends Adapter {
	private static final long serialVersionUID = 1L;
	/** The version the version service (ServiceServlet) answers. */
	public static final String VERSION = "2025.01.001";

	public About(DataObject dataObject) {
		super(dataObject);
	}

	public DataObject main(DataObject dataObject) throws Exception {
		clearScreen(true, false, true);
		dataObject.addUIObject(new Header("about", "screen_name"));
		FieldGroup group = new FieldGroup();
		// The application name is read from the session configuration on every call rather than
		// stored in this class.
		group.add(new OutputField("application", "text", ESPSessionContext.getConfiguration().getApplicationName(), 20));
		group.add(new OutputField("version", "text", VERSION, 20));
		dataObject.addUIObject(group);
		FloatBar bar = new FloatBar();
		bar.addAction(getCloseAction());
		dataObject.addUIObject(bar);
		return dataObject;
	}
}
