/*
 * Combo box, 100 wide, that lists nine comparison operators: six symbolic ones plus contains,
 * startswith and endswith. Each option's value equals its text, = is preselected, and both
 * constructors share the same setup.
 */
package nl.quarara.emap.uiobjects.comboboxes;

import nl.quarara.esp.uiobjects.ComboBox;

public class OperatorCombobox extends ComboBox {

	private static final long serialVersionUID = 1L;
	private static final String LABEL = "operatorField";

	public OperatorCombobox() throws Exception {
		super(LABEL);
		initialize();
	}

	public OperatorCombobox(String label) throws Exception {
		super(label);
		initialize();
	}

	private void initialize() throws Exception {
		setWidth("100");
		addOption("=","=", true);
		addOption("<","<");
		addOption(">",">");
		addOption("<=","<=");
		addOption(">=",">=");
		addOption("<>","<>");
		addOption("contains","contains");
		addOption("startswith","startswith");
		addOption("endswith","endswith");
	}
	
	
}
