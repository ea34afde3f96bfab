/*
 * Command-line generator that reads the column catalog for one table and prints three code
 * fragments to standard output: XML column elements, setter calls and getter if-lines. main opens
 * a JDBC connection with the system, user and password from AppDBConfigProperties. It also fills
 * the static statement and query buffer that all three generate methods share, so this setup must
 * run before them. Each generate method clears the buffer, runs the same catalog query and walks
 * the rows in result order; running a new query on the shared Statement closes the previous result
 * set.
 */
package nl.quarara.emap.generate.columntypes;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import nl.quarara.emap.AppDBConfigProperties;

public class GenerateColumntypes
{
	private static final String DRIVER		= "com.ibm.as400.access.AS400JDBCDriver";
	private static final String URL			= "jdbc:as400:";

	private static ResultSet 	resultSet 		= null;
	private static Statement 	statement		= null;
	private static StringBuffer selectStatement = null;
	
	public static void main(String[] args) throws Exception 
    {
		
		Class.forName(DRIVER).newInstance();
		String sysName = AppDBConfigProperties.getSystem();
		String userId = AppDBConfigProperties.getUser();
		String password = AppDBConfigProperties.getPassword();
	    Connection con = DriverManager.getConnection(URL + sysName, userId, password);
	    statement	= con.createStatement();
	    selectStatement = new StringBuffer();
	    
	    // Library, table and adapter variable names are fixed here; generating for another table
	    // means changing these arguments.
	    generateColumns("FISTST1901",  "FAEPEC");
	    generateSetters("FISTST1901",  "FAEPEC", "fag960cliAdapter");
	    generateGetters("FISTST1901",  "FAEPEC", "dcalctAdapter");
	    
		
		con.close();
	}
	
	
	private static void generateColumns(String library, String tableName) throws Exception 	
	{
		selectStatement.delete(0, selectStatement.length());
		// Library and table are placed inside single quotes as given, and all three methods build
		// the same query text.
		selectStatement.append("Select * from QSYS2.SYSCOLUMN2 WHERE TABLE_SCHEMA = '");
		selectStatement.append(library);
		selectStatement.append("'  AND SYSTEM_TABLE_NAME = '");
		selectStatement.append(tableName + "'");
		resultSet = statement.executeQuery(selectStatement.toString());
		// Ids count up from 97, one per column, in the order the catalog returns the rows.
		int id = 97;
		StringBuffer line = new StringBuffer();
		System.out.println("Printing TABLE: " + tableName);
		System.out.println("----------------------------------");
		while (resultSet.next())
		{
			// one <column .../> element per table column
			line.delete(0, line.length());
            line.append("<column id=\"" + id);
            // The display name is COLUMN_TEXT with its first letter upper case and the rest lower
            // case, so "CUSTOMER NAME" gives "Customer name"; an empty or null text throws.
            line.append("\" \t name=\"" + resultSet.getString("COLUMN_TEXT").substring(0, 1).toUpperCase() + resultSet.getString("COLUMN_TEXT").substring(1).toLowerCase() + "\"");
            line.append("\t mandatory=\"false\"");
            line.append("\t length=\"" + resultSet.getString("LENGTH"));
            line.append("\"\t precision=\"");
            // A non-null NUMERIC_SCALE marks a numeric column, so LENGTH 7 with scale 2 prints
            // length="7" precision="2" type="N", while a character column prints an empty
            // precision and type="A".
            if (resultSet.getString("NUMERIC_SCALE") != null) 
            {
            	line.append(resultSet.getString("NUMERIC_SCALE"));
            }
            line.append("\" \t type=\"");
            if (resultSet.getString("NUMERIC_SCALE") != null) 
            {
            	line.append("N\"");
            }
            else
            {
            	line.append("A\"");
            }
            line.append("\t description=\"\"");
            line.append(" \t fis2000=\"true\"/>");
            System.out.println(line.toString());
            id++;
            
		}
		
	}
	
	
	private static void generateSetters(String library, String tableName, String program) throws Exception 	
	{
		selectStatement.delete(0, selectStatement.length());
		selectStatement.append("Select * from QSYS2.SYSCOLUMN2 WHERE TABLE_SCHEMA = '");
		selectStatement.append(library);
		selectStatement.append("'  AND SYSTEM_TABLE_NAME = '");
		selectStatement.append(tableName + "'");
		resultSet = statement.executeQuery(selectStatement.toString());
		int id = 98;
		StringBuffer line = new StringBuffer();
		System.out.println("Printing SETTERS: " + tableName);
		System.out.println("----------------------------------");
		while (resultSet.next())
		{
			// one setter call per table column
			line.delete(0, line.length());
            // The setter name joins tableName and COLUMN_NAME: program "p", table "FAEPEC", column
            // "AMT" and numeric text "AMOUNT" print p.setFAEPECAMT(getBigDecimal("Amount"));.
            line.append(program + ".set" + tableName);
            line.append(resultSet.getString("COLUMN_NAME") + "(");
            if (resultSet.getString("NUMERIC_SCALE") != null) 
            {
            	line.append("getBigDecimal(\"");
            }
            else
            {
            	line.append("getString(\"");
            }
            line.append(resultSet.getString("COLUMN_TEXT").substring(0, 1).toUpperCase() + resultSet.getString("COLUMN_TEXT").substring(1).toLowerCase() + "\"));");
            System.out.println(line.toString());
            id++;
		}
	}
	
	
	private static void generateGetters(String library, String tableName, String program) throws Exception 	
	{
		selectStatement.delete(0, selectStatement.length());
		selectStatement.append("Select * from QSYS2.SYSCOLUMN2 WHERE TABLE_SCHEMA = '");
		selectStatement.append(library);
		selectStatement.append("'  AND SYSTEM_TABLE_NAME = '");
		selectStatement.append(tableName + "'");
		resultSet = statement.executeQuery(selectStatement.toString());
		int id = 98;
		StringBuffer line = new StringBuffer();
		System.out.println("Printing GETTERS: " + tableName);
		System.out.println("----------------------------------");
		while (resultSet.next())
		{
			// one "if (...) return getter" line per table column
			line.delete(0, line.length());
            line.append("if (\"");
            line.append(resultSet.getString("COLUMN_TEXT").substring(0, 1).toUpperCase() + resultSet.getString("COLUMN_TEXT").substring(1).toLowerCase());
            line.append("\".equals(finfield))");
            // The getter prefix is the fixed text getFAEPEC rather than tableName, so column "AMT"
            // with text "AMOUNT" prints if ("Amount".equals(finfield)) return p.getFAEPECAMT();.
            line.append(" return " + program + ".getFAEPEC");
            line.append(resultSet.getString("COLUMN_NAME") + "();");
            System.out.println(line.toString());
            id++;
		}
	}
}
