/*
 * Builds a centred window that asks for one mandatory file and imports it. The default action
 * reads the uploaded bytes and passes them, with the DataObject, to the adapter's public
 * update(byte[], DataObject) method, found by reflection. A second action closes the window.
 */
package nl.quarara.emap.uiobjects;

import java.lang.reflect.Method;

import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.dataobject.HTMLDataObject;
import nl.quarara.esp.language.LanguageHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CloseWindowAction;
import nl.quarara.esp.uiobjects.FileSelectionField;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.UserMessageException;
import nl.quarara.esp.uiobjects.Window;

public class FileSelectWindow {
	
	private String description;
	private String buttonDescription;
	
	public FileSelectWindow(String description, String buttonDescription) {
		this.description = description;
		this.buttonDescription = buttonDescription;
	}

	public Window getWindow(Adapter adapter) throws Exception {
		
		Window window = new Window();

		window.setLabel(LanguageHelper.getString(description));

		window.add(new Label("select-file-to-import"));

		// Declared final so that the anonymous action can read the chosen file when it runs.
		final FileSelectionField fileSelectionField = new FileSelectionField("esp-file", 80);
		fileSelectionField.setMandatory(true);

		window.add(fileSelectionField);

		FloatBar bar = new FloatBar();

		bar.addAction(new Action(LanguageHelper.getString(buttonDescription))
		{
			private static final long serialVersionUID = 1L;
			public boolean execute(DataObject dataObject) throws Exception
			{
				{
					// A message left in the request's MULTIPART_MESSAGE attribute is translated
					// and thrown as a user message before anything is read or imported.
					String mMessage = (String)((HTMLDataObject)dataObject).getRequest().getAttribute("MULTIPART_MESSAGE");
					if (mMessage != null) {
						throw new UserMessageException(dataObject.translate(mMessage, dataObject.getLocale()));
					}

					String fileName = fileSelectionField.getFileName();
					dataObject.setSessionAttribute("FileName", fileName);
					// read file
					byte[] fileContent = fileSelectionField.getFileContent(dataObject);
					// import file by calling the adapter's update method
					
					Class[] paramTypes = {byte[].class, DataObject.class};
	        		Class<?> cls = adapter.getClass();
					// getMethod needs an exact public match; if there is none,
					// NoSuchMethodException propagates, and an exception thrown by update arrives
					// wrapped in InvocationTargetException.
					Method execMeth = cls.getMethod("update", paramTypes);
					execMeth.invoke(adapter, fileContent, dataObject);
				}
				return true;
			}
		}.setDefault(true).setValidationEnabled(true));

		bar.addAction(new CloseWindowAction(window));

		window.add(bar);

		window.setLeft("centered");
		window.setTop("centered");
		
		return window;
	}
}
