/*
 * Holds one record's field values as strings and returns them typed by the column definitions of a
 * type and application. A column of type N comes back as a BigDecimal and anything else as the
 * stored string. The field-to-type map is built from DefinitionsReader the first time a type and
 * application are requested, then kept in a static cache shared by all instances, so later readers
 * reuse it.
 */
package nl.quarara.emap.application;

import java.math.BigDecimal;
import java.util.HashMap;

import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;

public class DefaultReader implements Reader {
	
	private static HashMap columnTypesMaps = new HashMap();
	
	
	private HashMap columnTypes;
	private HashMap keyValuePairs;
	 
	public DefaultReader(String type,String application) throws Exception {
		columnTypes = getColumnTypes(type,application);
		keyValuePairs = new HashMap();
	}
	
	public void setValue(String finfield,String stringValue) {
		keyValuePairs.put(finfield,stringValue);
	}
	public void clearValues() {
		keyValuePairs.clear();
	}
	
	/**
	 * A field with no type entry, or a type other than N, returns the raw string, which is null
	 * when the field was never set.
	 */
	public Object getValue(String finfield) throws Exception {
		String stringValue = (String)keyValuePairs.get(finfield);
		if ("N".equals(columnTypes.get(finfield))) {
			return new BigDecimal(stringValue);
		}
		else {
			return stringValue; 
		}
	}
	
	/**
	 * Two-level cache keyed first by type, then by application; the inner map is built on the
	 * first request and returned as is afterwards.
	 */
	private static HashMap getColumnTypes(String type, String application) throws Exception  {
		HashMap typeMap = (HashMap)columnTypesMaps.get(type);
		if (typeMap == null) {
			typeMap = new HashMap();
			columnTypesMaps.put(type,typeMap);
		}
		HashMap columnTypes = (HashMap)typeMap.get(application);
		if (columnTypes == null) {
			ColumnDefinition[] columnDefinitions = DefinitionsReader.getColumnDefinitions(type,application);
			columnTypes = new HashMap(columnDefinitions.length);
			for (int i = 0; i < columnDefinitions.length; i++) {
				ColumnDefinition columnDefinition = columnDefinitions[i]; 
				columnTypes.put(columnDefinition.getName(),columnDefinition.getType());
			}
			typeMap.put(application,columnTypes);
		}
		return columnTypes;
	}
	
}
