/*
 * Shows the progress of a long-running action tracked by an ActionDataHelper. A hidden action, set
 * to execute after 2000, polls the helper on each run. It rethrows any stored exception, logs an
 * error message and stops, or copies the progress to the bar. Below 100 it sets the timer again
 * and shows the current status; otherwise it shows "Completed" and stops. The visible cancel
 * action marks the helper complete and shows the adapter's list page.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.emap.adapters.ActionDefinitionListAdapter;
import nl.quarara.emap.helpers.ActionDataHelper;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.servlet.ESPTranslationContext;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.Label;
import nl.quarara.esp.uiobjects.Panel;
import nl.quarara.esp.uiobjects.ProgressBar;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jeelog.Log;

public class ProgressBarWindow extends Window {
	/**
	 * Constructor for ProgressBarWindow
	 */
 	public ProgressBarWindow(final ActionDefinitionListAdapter adapter,
									 final ActionDataHelper helper) 
 					throws Exception
	{
		super();
		setLabel("process");

		final Panel panel = new Panel();
		final ProgressBar progressBar = new ProgressBar( 600, true, true );
		panel.addUIObject( progressBar );

		FloatBar buttonBar = new FloatBar();
		
		Label label = new Label("process"){
			public String getHelpId() {
				return null;
			}
		};
		panel.addUIObject( label );
		buttonBar.addAction(new Action("cancel", adapter.getProcessAdapterPageName( ActionDefinitionListAdapter.PAGE ), "show"){
			public boolean execute( DataObject dob ) throws Exception 
			{
				// Cancel's only effect on the helper is setting it complete. It then shows the
				// list page and returns false.
				if( helper != null )
				{
					helper.setActionComplete(true);
				}
				adapter.show( dob );
				return false;
			}									
		}.setIcon("cancel.png"));

		final Action increase = new Action(adapter.getProcessAdapterPageName(ActionDefinitionListAdapter.PAGE), "show"){
			public boolean execute( DataObject dob ) throws Exception
			{
				// A stored exception is thrown out of execute, so polling ends on the exception
				// path rather than by returning.
				if (helper.getActionException() != null) {
					throw helper.getActionException();
				}
				
				// An error message is translated with its parameter when there is one, and used as
				// it stands otherwise. Either way it is only logged, and returning false stops the
				// polling.
				if (helper.getActionErrorMessage() != null) 
				{
	        		String actionMessage;
					if (helper.getActionErrorParam() != null) {
	                	Object[] params = {helper.getActionErrorParam()};
	                	actionMessage = ESPTranslationContext.getTranslationHelper().translate(helper.getActionErrorMessage(), params, true);
	                	Log.error(actionMessage);
	                } else {
	            		actionMessage = helper.getActionErrorMessage();
	                	Log.error(actionMessage);
	                }
					return false;
				} 
						// The progress is copied to the bar on every poll. For example, 40 sets
						// the timer again and shows the status, while 100 shows "Completed" and
						// stops.
						progressBar.setProgress( helper.getProgress() );
						if( helper.getProgress() < 100 )
						{
							// Set again on each poll below 100 so that another poll follows. At
							// 100 or above it is not set again.
							setTimeToExecute( 2000 );
							label.setLabel(helper.getActionStatus());
							return true;
						}
						else
						{
							label.setLabel("Completed");
							return false;
						}
			}
		};
		// This sets the first poll. The action is hidden and leaves focus where it is, so it runs
		// without the user clicking it.
		increase.setTimeToExecute( 2000 );
		increase.setResetFocus(false);
		increase.setHidden(true);
		buttonBar.addAction(increase);

		panel.addUIObject( buttonBar );
		
		this.add(panel);
	}
}
