// Stand-in for the maker's nl.quarara.esp.uiobjects.ErrorWindow (ESP UI framework): a window showing an error.
package nl.quarara.esp.uiobjects;

public class ErrorWindow extends Window
{
	private static final long serialVersionUID = 1L;

	public ErrorWindow(String message)
	{
		setLabel("error");
		add(new Message(message, "error").asLabel());
		FloatBar bar = new FloatBar();
		bar.addAction(new CloseWindowAction(this));
		add(bar);
	}
}
