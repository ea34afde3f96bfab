/*
 * Produces the same table columns as the Mapping-based line bean, but reads from a
 * MappingDataWrapper and takes the sequence number for the column letter as an explicit
 * constructor argument instead of deriving it from a field id. The constructor fixes the wrapper,
 * sequence number, definition type and column id. The getters map the wrapper's field type and the
 * definition type 1 to 4 to labels and values. Lines of type R or L are foldable, with
 * toggleFolding flipping the flag that getFoldingState reports, and setParent must be called
 * before getParentPath.
 */
package nl.quarara.emap.adapters;

import nl.quarara.emap.xml.MappingDataWrapper;

public class MappingLineWrapper
{
	/**
	 * The placeholder at index 0 keeps A to Z at indexes 1 to 26 for determineColumnId.
	 */
	public static final String ALPHABET = "@ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String COLUMN_ID = "ColumnId";
	public static final String COLUMN_ID_FOR_TABLE = "ColumnIdForTable";
	public static final String COLUMN_NAME = "ColumnName";
	public static final String XML_NAME = "XMLName";
	public static final String FIELD_TYPE = "FieldType";
	public static final String VALUE = "Value";
	public static final String FINFIELD = "Finfield";
	public static final String DUMMY = "Dummy";
	
	MappingDataWrapper mappingDataWrapper;
	/**
	 * This one-based position is used only to derive the column letter, so 1 maps to A and 27 maps
	 * to AA.
	 */
	int sequenceNumber;
	int mappingDefinitionType = 0;
	String columnId = "";
	MappingDataWrapper parent;
	boolean folded = false;

	/*
	 * -----------------------------------------------------------------------
	 * Construction and initialization
	 * -----------------------------------------------------------------------
	 */

	MappingLineWrapper(MappingDataWrapper mappingDataWrapper, int sequenceNumber, int mappingDefinitionType) throws Exception
	{
		/*
		 * Store the MappingDataWrapper to retrieve data to be displayed.
		 */
		this.mappingDataWrapper = mappingDataWrapper;

		this.sequenceNumber = sequenceNumber;
		this.mappingDefinitionType = mappingDefinitionType;

		/*
		 * Determine the column-id (like AA or AB).
		 */
		this.columnId = determineColumnId(sequenceNumber);
	}

	public void setParent(MappingDataWrapper parent)
	{
		this.parent = parent;
	}

	public MappingDataWrapper getParent()
	{
		return this.parent;
	}

	public String getParentPath()
	{
		return this.parent.getXML_Path();
	}

	/*
	 * -----------------------------------------------------------------------
	 * Public utilities
	 * -----------------------------------------------------------------------
	 */

	public String determineColumnId(int sequenceNumber) throws Exception
	{
		String columnId = "";

		try
		{
			String sLeftCharacter = "";
			int index = 0;

			// The quotient picks the left letter: for 53 it is 52 / 26 = 2, so the left letter is
			// B.
			index = (sequenceNumber - 1) / 26;

			if (index > 0)
			{
				sLeftCharacter = ALPHABET.substring(index, index + 1);
			}

			String sRightCharacter = "";
			index = (sequenceNumber - 1) % 26;

			// The remainder 52 % 26 = 0 plus one selects A, giving BA for 53; from 703 on, the
			// left index leaves the alphabet, the exception is swallowed and the result is empty.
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
		if (this.folded)
		{
			this.folded = false;
		}
		else
		{
			this.folded = true;
		}
	}

	public boolean getFolded()
	{
		return this.folded;
	}

	/*
	 * 0 = not foldable, 1 = expanded, 2 = collapsed.
	 */
	public int getFoldingState()
	{
		// Foldability comes from the wrapper's field type alone, and only R and L lines report 1
		// or 2.
		if ("R".equals(this.mappingDataWrapper.getFieldType()) || "L".equals(this.mappingDataWrapper.getFieldType()))
		{
			if (this.folded == false)
			{
				return 1;
			}
			else
			{
				return 2;
			}
		}

		return 0;
	}

	/*
	 * -----------------------------------------------------------------------
	 * Getters
	 * -----------------------------------------------------------------------
	 */

	public int getSequenceNumber() throws Exception { return this.sequenceNumber; }
	
	public MappingDataWrapper getMappingDataWrapper() { return this.mappingDataWrapper; }
	
	public String getColumnIdForTable()
	{
		return "&nbsp;&nbsp;" + this.columnId;
	}

	public String getColumnId()
	{
		return this.columnId;
	}

	public String getColumnName()
	{
		// The column name comes from the wrapper's deviating column heading.
		return this.mappingDataWrapper.getDeviatingColumnHeading();
	}

	public String getFinfield()
	{
		// Group lines have no field, and a blank field shows the not-in-use text.
		if ("R".equals(this.mappingDataWrapper.getFieldType()) || "L".equals(this.mappingDataWrapper.getFieldType()))
		{
			return "";
		}
		else
		{
			String finField = this.mappingDataWrapper.getFinfield();

			if ("".equals(finField))
			{
				return "> Niet in gebruik";
			}
			else
			{
				return finField;
			}
		}
	}

	public String getXMLName() 
	{
		return this.mappingDataWrapper.getXML_Path();
	}

	public String getFieldType()
	{
		String fieldType = this.mappingDataWrapper.getFieldType();

		if ("B".equals(fieldType))
		{
			// Here definition type 3 labels a B row as a base-application field and an N row,
			// further down, as not in use; types outside 1 to 4 fall through to "???".
			switch (this.mappingDefinitionType)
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
		}

		if ("R".equals(fieldType) || 
				"L".equals(fieldType))
		{
			return getXMLName();
		}

		if ("V".equals(fieldType))
		{
			return "Vaste waarde";
		}
		
		if ("D".equals(fieldType))
		{
			return "Huidige datum";
		}
		
		if ("*".equals(fieldType))
		{
			return "Verwerkingsdatum";
		}

		if ("N".equals(fieldType))
		{
			switch (this.mappingDefinitionType)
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
		}

		// Any field type not tested above, F included, ends here.
		return "???";
	}

	public String getValue()
	{
		String fieldType = this.mappingDataWrapper.getFieldType();

		// The choice of value parallels getFieldType: definition type 2 shows the column letter
		// and type 4 shows the XML path.
		if ("B".equals(fieldType))
		{
			switch (this.mappingDefinitionType)
			{
				case 1:
					return this.mappingDataWrapper.getFinfield();

				case 2:
					return this.columnId;

				case 3:
					return this.mappingDataWrapper.getFinfield();

				case 4:
					return getXMLName();
			}
		}

		if ("R".equals(fieldType) || 
				"L".equals(fieldType))
		{
			return "";
		}

		if ("V".equals(fieldType))
		{
			return this.mappingDataWrapper.getFixedvalue();
		}
		
		if ("D".equals(fieldType))
		{
			return this.mappingDataWrapper.getFixedvalue();
		}
		
		if ("*".equals(fieldType))
		{
			return this.mappingDataWrapper.getFieldFormat();
		}

		if ("N".equals(fieldType))
		{
			// An N row never yields "???", because types outside 1 to 4 return the empty string.
			switch (this.mappingDefinitionType)
			{
				case 1:
					return "";

				case 2:
					return this.columnId;

				case 3:
					return "";

				case 4:
					return getXMLName();

				default:
					return "";
			}
		}

		return "???";
	}

	public boolean getHasTranslationTable()
	{
		String table = this.mappingDataWrapper.getTranslation();

		// A translation counts only when the name is non-null and not just whitespace.
		if (table == null || "".equals(table.trim()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public boolean getHasDataConversion()
	{
		boolean DataConversion = false;

		// The decision is delegated to the wrapper's hasConversion.
		if (this.mappingDataWrapper.hasConversion())
		{
			DataConversion = true;
		}

		return DataConversion;
	}

	public String getDummy()
	{
		return "";
	}
}
