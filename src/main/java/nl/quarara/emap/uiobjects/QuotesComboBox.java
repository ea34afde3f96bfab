package nl.quarara.emap.uiobjects;

import nl.quarara.esp.uiobjects.ComboBox;

/**
 * Combo box for a mapping line's wrap field: "true" puts double quotes around the value (a
 * retrieve, definition type 1) or takes them off (a send), "false" leaves the value as it is.
 */
public class QuotesComboBox extends ComboBox {

	private static final long serialVersionUID = 1L;

	public QuotesComboBox(int definitionType) {
		super("Double_quotes");
		// The "false" option is preselected and shown with an empty text; the "true" option's text
		// depends on whether definitionType is 1.
		addOption("", "false", true);
		addOption(definitionType == 1 ? "Toevoegen \" \"" : "Verwijderen \" \"", "true");
	}
}
