/*
 * Presents one MappingDataWrapper entry as a row of a mapping-definition table, deriving a display
 * label, a value and a spreadsheet-style column id from the entry's field type and the definition
 * type. The column id is computed once in the constructor from the sequence number the caller
 * passes in, and getSequenceNumber returns that same number. The other getters read the wrapped
 * entry on every call. R and L entries can be folded with toggleFolding, and getParentPath stays
 * empty until setParent is called.
 */
package nl.quarara.emap.adapters;

import nl.quarara.emap.xml.MappingDataWrapper;

public class MappingLineWrapper
{
	/**
	 * '@' fills index 0 so that index 1 is 'A', which the column-id arithmetic depends on.
	 */
	public static final String ALPHABET = "@ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Each key is the name of a getter without get, for example Value for getValue.
	 */
	public static final String COLUMN_ID = 				"ColumnId";
	public static final String COLUMN_ID_FOR_TABLE = 	"ColumnIdForTable";
	public static final String COLUMN_NAME = 			"ColumnName";
	public static final String XML_NAME = 				"XMLName";
	public static final String FIELD_TYPE = 			"FieldType";
	public static final String VALUE = 					"Value";
	public static final String FINFIELD = 				"Finfield";
	public static final String DUMMY = 					"Dummy";
	
	MappingDataWrapper mappingDataWrapper;
	int sequenceNumber;
	/**
	 * Chooses among the cases 1 to 4 in getFieldType and getValue for B and N entries.
	 */
	int mappingDefinitionType = 0;
	
	String columnId = ""; 
	
	MappingDataWrapper parent;
	
	boolean folded = false;
	
	MappingLineWrapper(MappingDataWrapper mappingDataWrapper, int sequenceNumber, int mappingDefinitionType) throws Exception
	{
		this.mappingDataWrapper = mappingDataWrapper;
		this.sequenceNumber = sequenceNumber;
		this.mappingDefinitionType = mappingDefinitionType;
		columnId = determineColumnId(sequenceNumber);
	}
	
	public void setParent(MappingDataWrapper mappingDataWrapper)
	{
		parent = mappingDataWrapper;
	}
	
	public MappingDataWrapper getParent()
	{
		return parent;
	}
	
	public String getParentPath() 
	{
		if (parent == null)
			return "";
		return parent.getXML_Path();
	}	
	
	/**
	 * Converts a 1-based sequence number into a spreadsheet-style column id (A..Z, AA..ZZ).
	 * Returns an empty string when the number is out of range.
	 */
	public String determineColumnId(int sequenceNumber) throws Exception
	{
		String columnId = "";

		try
		{		
			String sLeftCharacter = "";
			int index = 0;
			// Worked example: 30 gives 29 / 26 = 1, so the left letter is 'A', and 29 % 26 = 3, so
			// the right letter is ALPHABET[4] = 'D', giving AD; 26 gives quotient 0 and just Z.
			index = (sequenceNumber - 1) / 26;

			// Sequence numbers above 702 push this index past 26, substring throws, and the catch
			// leaves the result empty.
			if (index > 0)
				sLeftCharacter = ALPHABET.substring(index,index + 1);
			
			String sRightCharacter = "";
			index = (sequenceNumber - 1) % 26;
			sRightCharacter = ALPHABET.substring(index + 1, index + 2);
			
			columnId = sLeftCharacter + sRightCharacter;
		}
		catch (Exception e)
		{
		}
		
		return columnId;
	}	
	
	public void toggleFolding() 
	{
		if (folded == true)
			folded = false;
		else
			folded = true;
	}
	
	public boolean getFolded() 
	{
		return folded;
	}

	public int getFoldingState() 
	{
		// 0 marks an entry that cannot fold, 1 an open R or L entry and 2 a folded one.
		if (	"R".equals(mappingDataWrapper.getFieldType())
			 || "L".equals(mappingDataWrapper.getFieldType()))
		{
			if (folded == false)
				return 1;
			else
				return 2;
		}
		else
			return 0;
	}	
	
	public int getSequenceNumber() throws Exception 
	{
		return sequenceNumber;
	}
	
	public MappingDataWrapper getMappingDataWrapper() 
	{
		return mappingDataWrapper;
	}
	
	public String getColumnIdForTable() 
	{
		// The two non-breaking spaces indent the id when it is rendered in an HTML cell.
		return "&nbsp;&nbsp;" + columnId;
	}

	public String getColumnId() 
	{
		return columnId;
	}

	public String getColumnName() 
	{
		return mappingDataWrapper.getDeviatingColumnHeading();
	}

	public String getFinfield() 
	{
		if (	"R".equals(mappingDataWrapper.getFieldType())
			 || "L".equals(mappingDataWrapper.getFieldType()))
			return "";
		else
		{
			String finField = mappingDataWrapper.getFinfield();
			// A blank finfield is replaced by a not-in-use marker, so the cell is never empty.
			if ("".equals(finField))
				return "> Niet in gebruik";
			else
				return finField;					
		}
	}

	public String getXMLName() 
	{
		return mappingDataWrapper.getXML_Path();
	}

	public String getFieldType() 
	{
		String fieldType = mappingDataWrapper.getFieldType();
		
		// Without a default, B with a definition type outside 1 to 4 skips every later test and
		// returns '???'.
		if ("B".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return "Rubriek basis appl.";
				case 2:
					return "CSV-kolom";
				case 3:
					return "Rubriek basis appl.";
				case 4:
					return "XML-rubriek";
			}

		if (	"R".equals(fieldType)
			 || "L".equals(fieldType))
			return getXMLName();
		if ("V".equals(fieldType))
			return "Vaste waarde";
		if ("D".equals(fieldType))
			return "Huidige datum";
		if ("*".equals(fieldType))
			return "Verwerkingsdatum";
		if ("N".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return "> Niet in gebruik";
				case 2:
					return "CSV-kolom";
				case 3:
					return "> Niet in gebruik";
				case 4:
					return "XML-rubriek";
			}

		// Reached by any field type not tested above, such as F or null.
		return "???";
	}

	public String getValue() 
	{
		String fieldType = mappingDataWrapper.getFieldType();

		if ("B".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return mappingDataWrapper.getFinfield();
				case 2:
					return columnId;
				case 3:
					return mappingDataWrapper.getFinfield();
				case 4:
					return getXMLName();
			}

		if (	"R".equals(fieldType)
			 || "L".equals(fieldType))
			return "";
		if ("V".equals(fieldType))
			return mappingDataWrapper.getFixedvalue();
		if ("D".equals(fieldType))
			return mappingDataWrapper.getFixedvalue();
		if ("*".equals(fieldType))
			return mappingDataWrapper.getFieldFormat();
		if ("N".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return "";
				case 2:
					return columnId;
				case 3:
					return "";
				case 4:
					return getXMLName();
				// N with an unhandled definition type yields an empty string, whereas B in that
				// case ends at '???'.
				default:
					return "";
			}

		return "???";
	}

	public boolean getHasTranslationTable() 
	{
		boolean hasTable = false;
		
		String table = mappingDataWrapper.getTranslation();
		
		// A null, empty or whitespace-only translation name means no table is linked.
		if ((!(table == null)) && (!("".equals(table.trim()))))
			hasTable = true;
		
		return hasTable;
	}

	public boolean getHasDataConversion() 
	{
		boolean dataConversion = false;
		
		if (mappingDataWrapper.hasConversion())
			dataConversion = true;
		
		return dataConversion;
	}	

	public String getDummy() 
	{
		return "";
	}
}
