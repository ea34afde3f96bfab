/*
 * Reads exchange rate rows with a plain SQL query on the DCALIK1 table of the FIS data library and
 * returns column values by display name. init loads the column definitions that map display names
 * to database columns and logs in. hasNext runs the query lazily and steps the shared result set,
 * which getValue reads. Start date, start period and rate are reshaped before they are returned.
 */
package nl.quarara.emap.application.impl.fis.datasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.emap.xml.DefinitionsReader;
import nl.quarara.util.AS400Enhanced;

public class ExchangeRateDataSource extends FISDataSource 
{
	/**
	 * Definitions for "exchangeRateFIS" with the lowercased "FIS2000" key; getValue searches them
	 * in order and uses the first name that matches.
	 */
	private ColumnDefinition[] columnDefinitions;

	public ExchangeRateDataSource(FisAS400Binding fisBinding) throws Exception {
		this.fisBinding = fisBinding;
	}
	FilterInterface filter;
	FisAS400Binding fisBinding;
	Connection con;
	ResultSet resultSet;
	String fisDataLibrary;
	AS400Enhanced as400;
	protected ApplicationProperty applicationProperty = ApplicationProperty.getInstance();

	public void init(FilterInterface filter) throws Exception {
		columnDefinitions = DefinitionsReader.getColumnDefinitions("exchangeRateFIS", "FIS2000".toLowerCase());
		this.filter = filter;
		as400 = fisBinding.login();
	}

	public Object getValue(String finfield) throws Exception 
	{
		for (int i = 0; i < columnDefinitions.length; i++)
		{
			if (columnDefinitions[i].getName().equals(finfield))
			{
				if(finfield.equals("Ingangsdatum")) {
					return getIngangsdatum();
				}
				else if(finfield.equals("Ingangsperiode")) {
					return getIngangsPeriode();
				}
				else if(finfield.equals("Koers")) {
					// Strips separators, so "1,234.50" becomes "123450".
					return ((String) getData(columnDefinitions[i].getFieldname())).replace(",", "").replace(".", "");
				}
				return getData(columnDefinitions[i].getFieldname());
			}
		}
		return "";
	}

	/**
	 * Used when IKDAG is not "0". Day, month and year are each padded to two characters, so day
	 * "5", month "3" and year "24" give "050324". getIngangsPeriode returns empty exactly when
	 * this builds a value, and the reverse.
	 */
	private Object getIngangsdatum() throws Exception 
	{
		if(!getData("IKDAG").equals("0"))
		{
			StringBuilder date = new StringBuilder();
			date.append((String)getData("IKDAG",2));
			date.append((String)getData("IKMND",2));
			date.append((String)getData("IKJAAR",2));
			return date.toString();
		}
		return "";		
	}
	
	/**
	 * With IKDAG "0", period "7" and year "24" give "0724".
	 */
	private Object getIngangsPeriode() throws Exception 
	{
		if(getData("IKDAG").equals("0")) {
			StringBuilder period = new StringBuilder();
			period.append((String)getData("IKPER",2));
			period.append((String)getData("IKJAAR",2));
			return period.toString();
		}
		return "";
	}
	
	/**
	 * Adds one leading zero only to a one-character value. Empty and longer values come back
	 * unchanged, and the length argument is not used.
	 */
	private Object getData(String niveauRubriek, int length) throws Exception 
	{
		String value = (String) getData(niveauRubriek);
		if(value.length() == 1)
			return "0".concat(value);
		return value;
	}
	
	/**
	 * SQL null becomes "", so callers can cast and compare without null checks.
	 */
	private Object getData(String niveauRubriek) throws Exception {
		if (null == resultSet.getString(niveauRubriek)) {
			return "";
		} else {
			return resultSet.getString(niveauRubriek);
		}
	}
	
	
	public boolean hasNext(String levelName, Long actionId) throws Exception 
	{
		// The query runs on the first call and again after a completed pass. The connection is
		// kept between calls.
		if (resultSet == null)
		{
			if (con == null) {
				con = fisBinding.getConnection();
			}

			fisDataLibrary = fisBinding.getDtaLib().trim();
			Statement statement = con.createStatement();
			// The buffer is borrowed from the pool in FISDataSource and returned once the query
			// text has been used.
			StringBuffer selectStatement = getStringBuffer(); 
			boolean where = true;
			selectStatement.append("SELECT * FROM ");
			selectStatement.append(fisDataLibrary);
			selectStatement.append(".");
			selectStatement.append("DCALIK1 ");
			resultSet = statement.executeQuery(selectStatement.toString());
			returnStringBuffer(selectStatement);
		}

		if (resultSet.next())
			return true;

		//resultset is empty
		if (resultSet != null)
			resultSet.getStatement().close();
		
		// Resetting to null means a following hasNext call starts a new query from the first row.
		resultSet = null;
		return false;
	}

	public void close() throws Exception 
	{
		// Closes the statement if a read was left unfinished before logging out.
		if (resultSet != null) {
			resultSet.getStatement().close();
			resultSet = null;
		}
		if (fisBinding != null)	{
			fisBinding.logout();
		}
		fisBinding = null;
	}

}
