/*
 * Combo box, 200 wide, whose options are the column names from the definitions for the action's
 * kind and its lower-cased application name. The options keep the order in which the definitions
 * reader returns them, and each name serves as both value and shown text.
 */
package nl.quarara.emap.uiobjects.comboboxes;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.esp.uiobjects.ComboBox;

public class CategoryBaseApplicationCombobox extends ComboBox {

	private static final long serialVersionUID = 1L;
	private static final int SORTTHRESHOLDVALUE = 300;
	private static final String LABEL = "Rubriek_basis_appl.";
	
	public CategoryBaseApplicationCombobox(ActionData actionData, String label) throws Exception {
		super(label);
		initialize(actionData);
	}

	public CategoryBaseApplicationCombobox(ActionData actionData) throws Exception {
		super(LABEL);
		initialize(actionData);
	}

	private void initialize(ActionData actionData) throws Exception {
		setWidth("200");
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(actionData.getKind(), actionData.getApplication().toLowerCase());
		for (int i=0; i<columnDefinitions.length; i++) {
			ColumnDefinition columnDefinition = columnDefinitions[i];
			// No option is marked as preselected here, unlike in the fixed-choice combo boxes.
			addOption(columnDefinition.getName(), columnDefinition.getName());
		}
	}
}
