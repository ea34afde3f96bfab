/*
 * Combo box with two fixed options, added in order, that pair Import with send and Export with
 * retrieve.
 */
package nl.quarara.emap.uiobjects;

import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.Option;

public class ImportExportComboBox extends ComboBox
{
	private static final long serialVersionUID = 1L;
	
	public ImportExportComboBox() throws Exception {
		addOption(new Option("Import","send") );
		addOption(new Option("Export","retrieve") );
	}
}
