// Stand-in for the maker's nl.quarara.esp.uiobjects.ConfirmationWindow (ESP UI framework): a window asking to
// confirm; OK runs the given action, both buttons close the window.
package nl.quarara.esp.uiobjects;

import nl.quarara.esp.dataobject.DataObject;

public class ConfirmationWindow extends Window
{
	private static final long serialVersionUID = 1L;

	public ConfirmationWindow(String message, final Action okAction)
	{
		setLabel("confirmation");
		add(new Label(message));
		FloatBar bar = new FloatBar();
		bar.addAction(new Action(okAction.getLabel(), okAction.getAdapterName(), okAction.getMethod())
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean execute(DataObject dataObject) throws Exception
			{
				closeWindow(dataObject);
				return okAction.execute(dataObject);
			}
		}.setAdapter(okAction.getAdapterObject()));
		bar.addAction(new CloseWindowAction(this));
		add(bar);
	}
}
