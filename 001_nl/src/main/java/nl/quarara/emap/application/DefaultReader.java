/*
 * Collects field values as strings through setValue and hands them back through getValue, turning
 * them into BigDecimal for fields whose column type is "N". The column types for each type and
 * application pair are read once from the column definitions and kept in a static cache that all
 * instances share.
 */
package nl.quarara.emap.application;

import java.math.BigDecimal;
import java.util.HashMap;

import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;

public class DefaultReader implements Reader {
	/**
	 * Maps type to a map from application to a field-to-type map.
	 */
	private static HashMap columnTypesMaps = new HashMap();
	private HashMap columnTypes, keyValuePairs;


public DefaultReader(String type, String application) throws Exception {
	this.columnTypes = getColumnTypes(type, application);
	this.keyValuePairs = new HashMap();
}

public void setValue(String finfield, String value) {
	keyValuePairs.put(finfield, value);
}

// to reuse the instance again for different field value pairs
public void clearValues() {
	keyValuePairs.clear();
}

@Override
public Object getValue(String finfield) throws Exception {
	String stringValue = (String) keyValuePairs.get(finfield);
	// An unset field gives null, which the BigDecimal constructor rejects; a non-numeric string
	// throws NumberFormatException.
	if ("N".equals(columnTypes.get(finfield))) {
		return new BigDecimal(stringValue);
	}
	return stringValue;
}

private static HashMap getColumnTypes(String type, String application) throws Exception {
	HashMap typeMap = (HashMap) columnTypesMaps.get(type);
	if (typeMap == null) {
		typeMap = new HashMap();
		columnTypesMaps.put(type, typeMap);
	}
	HashMap columnTypes = (HashMap) typeMap.get(application);
	// On a cache miss, definitions are read and stored.
	if (columnTypes == null) {
		ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(type, application);
		columnTypes = new HashMap(columnDefinitions.length);
		for (int i = 0; i < columnDefinitions.length; i++) {
			ColumnDefinition columnDefinition = columnDefinitions[i];
			columnTypes.put(columnDefinition.getName(), columnDefinition.getType());
		}
		typeMap.put(application, columnTypes);
		return columnTypes;
	}
	return columnTypes;
}


}
