/*
 * Copies tabular rows into a column-oriented map: each column name maps to an ArrayList of that
 * column's String value from every row. The value in row i of column c is therefore the list for c
 * at position i. Rows come from a JDBC ResultSet, optionally capped, or from a ResultSetCallBack,
 * and getString reads them back.
 */
package nl.quarara.emap.utility;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ResultSetStringListMap {
	HashMap data;
	
	/**
	 * The column names are read once, first. hasNext must move to the next row and return false at
	 * the end, and getString is then called once per column for that row.
	 */
	public interface ResultSetCallBack {
		public String [] getColumnNames ();
		public boolean hasNext () throws Exception;
		public String getString (String columnName) throws Exception;
	}
	
	
	public ResultSetStringListMap (ResultSetCallBack callBack) throws Exception {
		String [] columnNames = callBack.getColumnNames();
		data = new HashMap (columnNames.length);
		for (int i = 0; i < columnNames.length; i++) {
			data.put (columnNames[i], new ArrayList ());
		}
		while (callBack.hasNext()) {
			// HashMap key order is unspecified, but every list gets exactly one entry per row, so
			// row positions stay aligned across columns.
			Iterator iter = data.keySet().iterator();
			while (iter.hasNext()) {
				String columnName = (String) iter.next();
				((ArrayList)data.get(columnName)).add (callBack.getString (columnName));
			}
		}
	}
	
	public ResultSetStringListMap (ResultSet resultSet) throws Exception {
		this (resultSet, 0);
	}

	public ResultSetStringListMap (ResultSet resultSet, int maxRows) throws Exception {
		ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
		int columns = resultSetMetaData.getColumnCount();
		data = new HashMap (columns);
		for (int i = 1; i < columns + 1; i++) {
			data.put (resultSetMetaData.getColumnName (i), maxRows > 0 ? new ArrayList (maxRows) : new ArrayList ());
		}
		int i = 0;
		// A maxRows of 0 means no limit, and a negative value reads nothing. With maxRows 2 over 5
		// rows the limit is checked before next(), so the cursor stops after row 2.
		while ((maxRows == 0 || i < maxRows) && resultSet.next()) {
			Iterator iter = data.keySet().iterator();
			while (iter.hasNext()) {
				String columnName = (String) iter.next();
				((ArrayList)data.get(columnName)).add (resultSet.getString (columnName));
			}
			i++;
		}
	}
	
	/**
	 * index is the 0-based row. An index past the last row returns null, and columnName must be
	 * one of the names the map was built with.
	 */
	public String getString (int index, String columnName) {
		ArrayList list = (ArrayList)data.get (columnName);
		if (list.size() <= index) return null;
		return (String)list.get (index);
	}
}
