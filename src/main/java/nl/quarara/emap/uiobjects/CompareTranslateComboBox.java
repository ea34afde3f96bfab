package nl.quarara.emap.uiobjects;

import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.esp.uiobjects.ComboBox;

/**
 * Combo box with the kinds of a translation line: how its "from" is compared (equals, contains,
 * starts with) or "multiply" (the value times the line's "to"). Equals is preselected.
 */
public class CompareTranslateComboBox extends ComboBox {

	private static final long serialVersionUID = 1L;

	public CompareTranslateComboBox(String label) {
		super(label);
		setWidth("100");
		addOption(TranslateDefinitionLine.TYPE_EQUALS, TranslateDefinitionLine.TYPE_EQUALS, true);
		addOption(TranslateDefinitionLine.TYPE_CONTAINS, TranslateDefinitionLine.TYPE_CONTAINS);
		addOption(TranslateDefinitionLine.TYPE_STARTS_WITH, TranslateDefinitionLine.TYPE_STARTS_WITH);
		// Every option uses the same string as value and label; "multiply" is a literal, while the
		// other three come from TranslateDefinitionLine constants.
		addOption("multiply", "multiply");
	}
}
