/*
 * Wraps one Mapping row for display in a mapping-definition table, turning the row's field type
 * and the definition type into a label, a value and a spreadsheet-style column id. The constructor
 * computes the column id once from the mapping's field id. Every other getter reads the Mapping
 * again on each call. R and L rows carry a fold flag that toggleFolding flips and getFoldingState
 * reports, and getParentPath returns an empty string until setParent is called.
 */
package nl.quarara.emap.adapters;

import java.io.Serializable;

import nl.quarara.emap.db.Mapping;

public class MappingLineDataBean implements Serializable
{
	private static final long serialVersionUID = -7015602591782730091L;

	/**
	 * Index 0 holds '@' so that index 1 is 'A'; determineColumnId relies on this offset for both
	 * letters.
	 */
	public static final String ALPHABET = "@ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Each key equals a getter name without its get prefix, for example ColumnId for getColumnId,
	 * so a key names the property it reads.
	 */
	public static final String COLUMN_ID = 				"ColumnId";
	public static final String COLUMN_ID_FOR_TABLE = 	"ColumnIdForTable";
	public static final String COLUMN_NAME = 			"ColumnName";
	public static final String XML_NAME = 				"XMLName";
	public static final String FIELD_TYPE = 			"FieldType";
	public static final String VALUE = 					"Value";
	public static final String FINFIELD = 				"Finfield";
	public static final String DUMMY = 					"Dummy";
	
	Mapping mapping;
	/**
	 * Selects which labels and values getFieldType and getValue return for B and N rows; only 1 to
	 * 4 are handled.
	 */
	int mappingDefinitionType = 0;
	
	String columnId = ""; 
	
	Mapping parent;
	
	boolean folded = false;
	
	MappingLineDataBean(Mapping mapping, int mappingDefinitionType) throws Exception
	{
		this.mapping = mapping;		
		this.mappingDefinitionType = mappingDefinitionType;
		// The field id, narrowed to int, serves as the 1-based sequence number, so field id 27
		// gives column AA.
		columnId = determineColumnId(new Long(mapping.getFieldId()).intValue());
	}
	
	public void setParent(Mapping mapping)
	{
		parent = mapping;
	}
	
	public Mapping getParent()
	{
		return parent;
	}
	
	public String getParentPath() throws Exception 
	{
		if (parent == null)
			return "";
		else
			return parent.getXMLPath();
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
			// Worked example: 53 gives 52 / 26 = 2, so the left letter is ALPHABET[2] = 'B', and
			// 52 % 26 = 0, so the right letter is ALPHABET[1] = 'A', giving BA.
			index = (sequenceNumber - 1) / 26;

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

	public int getFoldingState() throws Exception 
	{
		// Returns 0 for a row that cannot fold (neither R nor L), 1 for an open R or L row and 2
		// for a folded one.
		if ("R".equals(mapping.getFieldType()) || "L".equals(mapping.getFieldType()))
		{
			if (folded == false)
				return 1;
			else
				return 2;
		}
		else
			return 0;
	}	
	
	public Mapping getMapping() 
	{
		return mapping;
	}
	
	public String getColumnIdForTable() 
	{
		// Two HTML non-breaking spaces indent the id inside a table cell.
		return "&nbsp;&nbsp;" + columnId;
	}

	public String getColumnId() 
	{
		return columnId;
	}

	public String getColumnName() throws Exception 
	{
		return mapping.getColumnHead();
	}

	public String getFinfield() throws Exception 
	{
		if ("R".equals(mapping.getFieldType()) || "L".equals(mapping.getFieldType()))
			return "";
		else
		{
			String finField = mapping.getField();
			// An empty field is shown as a not-in-use marker instead of a blank cell.
			if ("".equals(finField))
				return "> Niet in gebruik";
			else
				return finField;					
		}
	}

	public String getXMLName() throws Exception 
	{
		return mapping.getXMLPath();
	}

	public String getFieldType() throws Exception 
	{
		String fieldType = mapping.getFieldType();
		
		// The switch has no default, so B with a definition type outside 1 to 4 matches no later
		// test and ends at '???'.
		if ("B".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return "Rubriek basis appl.";
				case 2:
					return "CSV-kolom";
				case 3:
					return "XML-rubriek";
				case 4:
					return "XML-rubriek";
			}
			
		if ("R".equals(fieldType) || "L".equals(fieldType))
			return getXMLName();
		if ("V".equals(fieldType))
			return "Vaste waarde";
		if ("F".equals(fieldType))
			return "Ref CSV-Kolom";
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
					return "XML-rubriek";
				case 4:
					return "XML-rubriek";
			}

		return "???";
	}

	public String getValue() throws Exception 
	{
		String fieldType = mapping.getFieldType();

		if ("B".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return mapping.getField();
				case 2:
					return columnId;
				case 3:
					return mapping.getField();
				case 4:
					return getXMLName();
			}

		if ("R".equals(fieldType) || "L".equals(fieldType))
			return "";
		if ("V".equals(fieldType))
			return mapping.getFixedValue();
		if ("F".equals(fieldType))
			return mapping.getReferenceCSVColumnValue();
		if ("D".equals(fieldType))
			return mapping.getFixedValue();
		if ("*".equals(fieldType))
			return mapping.getFormat();
		if ("N".equals(fieldType))
			switch (mappingDefinitionType)
			{
				case 1:
					return "";
				case 2:
					return columnId;
				case 3:
					return "> Niet in gebruik";
				case 4:
					return getXMLName();
				// N with an unhandled definition type yields an empty string here, while B in the
				// same case falls through to '???'.
				default:
					return "";
			}
		
		return "???";
	}

	public boolean getHasTranslationTable() throws Exception
	{
		boolean hasTable = false;
		
		long table = mapping.getTranslateTableId();
		
		// A translate table id of 0 means no table is linked.
		if (table != 0)
			hasTable = true;
		
		return hasTable;
	}

	public boolean getHasDataConversion() throws Exception
	{
		boolean dataConversion = false;
		
		if (mapping.getConversion().trim().length() > 0)
			dataConversion = true;
		
		return dataConversion;
	}	
	
	public boolean getHasRetrieveRubriekAccount() throws Exception
	{
		boolean retrieveRubriekAccount = false;
		
		if (mapping.getRetrieveRubriekAccount())
			retrieveRubriekAccount = true;
		
		return retrieveRubriekAccount;
	}	

	public String getDummy() 
	{
		return "";
	}
}
