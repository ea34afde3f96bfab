/*
 * Combo box, 100 wide, with two fixed choices, include and exclude, each using its text as its
 * value and with include preselected; both constructors run the same setup after passing the label
 * to the parent.
 */
package nl.quarara.emap.uiobjects.comboboxes;

import nl.quarara.esp.uiobjects.ComboBox;

public class ActionCombobox extends ComboBox {

	private static final long serialVersionUID = 1L;
	private static final String LABEL = "action";

	public ActionCombobox() throws Exception {
		super(LABEL);
		initialize();
	}

	public ActionCombobox(String label) throws Exception {
		super(label);
		initialize();
	}

	private void initialize() throws Exception {
		setWidth("100");
		addOption("include","include", true);
		addOption("exclude","exclude");
	}
}
