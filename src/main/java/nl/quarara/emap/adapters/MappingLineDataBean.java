/*
 * Adapts one Mapping row into display values for a mapping-line table. The constructor stores the
 * Mapping and the mapping definition type, and derives a spreadsheet-style column letter from the
 * field id. The getters then translate the Mapping's one-letter field type, together with the
 * definition type 1 to 4, into a label and a value for each column. Rows of type R or L are
 * treated as foldable group lines, and getFoldingState reports the folded flag that toggleFolding
 * changes. The parent Mapping is set separately through setParent and only supplies a parent XML
 * path.
 */
package nl.quarara.emap.adapters;

import java.io.Serializable;

import nl.quarara.emap.db.Mapping;

public class MappingLineDataBean implements Serializable
{
	private static final long serialVersionUID = -7015602591782730091L;
	/**
	 * Index 0 holds a placeholder so that the letters A to Z sit at indexes 1 to 26, which
	 * determineColumnId relies on when it adds one to a zero-based remainder.
	 */
	public static final String ALPHABET = "@ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Each name constant below matches a getter of this class with the get prefix removed, for
	 * example COLUMN_ID_FOR_TABLE and getColumnIdForTable.
	 */
	public static final String COLUMN_ID = "ColumnId";
	public static final String COLUMN_ID_FOR_TABLE = "ColumnIdForTable";
	public static final String COLUMN_NAME = "ColumnName";
	public static final String XML_NAME = "XMLName";
	public static final String FIELD_TYPE = "FieldType";
	public static final String VALUE = "Value";
	public static final String FINFIELD = "Finfield";
	public static final String DUMMY = "Dummy";
	
	Mapping mapping;
	int mappingDefinitionType = 0;
	String columnId = "";
	Mapping parent;
	boolean folded = false;

	/*
	 * -----------------------------------------------------------------------
	 * Construction and initialization
	 * -----------------------------------------------------------------------
	 */

	MappingLineDataBean(Mapping mapping, int mappingDefinitionType) throws Exception
	{
		/*
		 * Store the Mapping to retrieve data to be displayed.
		 */
		this.mapping = mapping;

		this.mappingDefinitionType = mappingDefinitionType;

		/*
		 * Determine the column-id (like AA or AB).
		 */
		this.columnId = determineColumnId(new Long(mapping.getFieldId()).intValue());
	}

	public void setParent(Mapping parent)
	{
		this.parent = parent;
	}

	public Mapping getParent()
	{
		return this.parent;
	}

	public String getParentPath() throws Exception
	{
		// Without a parent the path is the empty string rather than null.
		if (this.parent == null) {return "";}
		return this.parent.getXMLPath();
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

			// Worked example: 1 gives A, 26 gives Z, 27 gives AA and 28 gives AB, and 702 gives
			// ZZ, the largest two-letter id.
			index = (sequenceNumber - 1) / 26;

			// Only numbers above 26 get a left letter; for 1 to 26 the quotient stays 0, and index
			// 0 would select the placeholder.
			if (index > 0)
			{
				sLeftCharacter = ALPHABET.substring(index, index + 1);
			}

			String sRightCharacter = "";
			index = (sequenceNumber - 1) % 26;

			// Adding one skips the placeholder at index 0; for a sequence number of 0 the
			// remainder is -1, so the result is the placeholder itself.
			sRightCharacter = ALPHABET.substring(index + 1, index + 2);

			columnId = sLeftCharacter + sRightCharacter;
		}
		catch (Exception e)
		{
		}

		// From 703 upwards the left index reaches 27, substring throws, the exception is swallowed
		// and the empty string is returned.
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
	public int getFoldingState() throws Exception
	{
		// Only field types R and L are foldable; for any other type the folded flag is ignored.
		if ("R".equals(this.mapping.getFieldType()) || "L".equals(this.mapping.getFieldType()))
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

	public Mapping getMapping() {return this.mapping;}
	
	public String getColumnIdForTable()
	{
		// Two non-breaking space entities indent the id when the value is written into HTML.
		return "&nbsp;&nbsp;" + this.columnId;
	}

	public String getColumnId()
	{
		return this.columnId;
	}

	public String getColumnName() throws Exception
	{
		return this.mapping.getColumnHead();
	}

	public String getFinfield() throws Exception
	{
		// Group lines (R or L) show no field, and an empty field is shown as the not-in-use text
		// rather than left blank.
		if ("R".equals(this.mapping.getFieldType()) || "L".equals(this.mapping.getFieldType()))
		{
			return "";
		}
		else
		{
			String finField = this.mapping.getField();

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

	public String getXMLName() throws Exception 
	{
		return this.mapping.getXMLPath();
	}

	public String getFieldType() throws Exception
	{
		String fieldType = this.mapping.getFieldType();

		// The B and N labels depend on the definition type; for a type outside 1 to 4 the switch
		// falls through, no later test matches and the result is "???".
		if ("B".equals(fieldType))
		{
			switch (this.mappingDefinitionType)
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
		}

		// Group lines show their own XML path as the type label.
		if ("R".equals(fieldType) || 
				"L".equals(fieldType))
		{
			return getXMLName();
		}

		if ("V".equals(fieldType))
		{
			return "Vaste waarde";
		}
		
		if ("F".equals(fieldType))
		{
			return "Ref CSV-Kolom";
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
					return "XML-rubriek";

				case 4:
					return "XML-rubriek";
			}
		}

		return "???";
	}

	public String getValue() throws Exception
	{
		String fieldType = this.mapping.getFieldType();

		// Mirrors getFieldType: the same field type and definition type pick what the value column
		// shows, for example the column letter for definition type 2.
		if ("B".equals(fieldType))
		{
			switch (this.mappingDefinitionType)
			{
				case 1:
					return this.mapping.getField();

				case 2:
					return this.columnId;

				case 3:
					return this.mapping.getField();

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
			return this.mapping.getFixedValue();
		}
		
		if ("F".equals(fieldType))
		{
			return this.mapping.getReferenceCSVColumnValue();
		}
		
		if ("D".equals(fieldType))
		{
			return this.mapping.getFixedValue();
		}
		
		if ("*".equals(fieldType))
		{
			return this.mapping.getFormat();
		}

		if ("N".equals(fieldType))
		{
			switch (this.mappingDefinitionType)
			{
				case 1:
					return "";

				case 2:
					return this.columnId;

				case 3:
					return "> Niet in gebruik";

				case 4:
					return getXMLName();
					
				// Unlike a B row, an N row with an unknown definition type yields the empty string
				// rather than "???".
				default:
					return "";
			}
		}

		return "???";
	}

	public boolean getHasTranslationTable() throws Exception
	{
		long table = this.mapping.getTranslateTableId();

		// A translate table id of 0 means no table is linked.
		if (table != 0l)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean getHasDataConversion() throws Exception
	{
		boolean dataConversion = false;

		// Conversion text made only of whitespace counts as no conversion.
		if (this.mapping.getConversion().trim().length() > 0)
		{
			dataConversion = true;
		}

		return dataConversion;
	}
	
	public boolean getHasRetrieveRubriekAccount() throws Exception
	{
		boolean retrieveRubriekAccount = false;

		if (this.mapping.getRetrieveRubriekAccount())
		{
			retrieveRubriekAccount = true;
		}

		return retrieveRubriekAccount;
	}

	public String getDummy()
	{
		return "";
	}
	
	public long getFieldId() throws Exception { return this.mapping.getFieldId(); }
	
	public long getMappingId() throws Exception { return this.mapping.getMappingId(); }
}
