package nl.quarara.emap.adapters;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.ftp.FTPHelper;
import nl.quarara.emap.helpers.FileHelper;
import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.emap.xml.ActionDefinition;
import nl.quarara.emap.xml.ActionDefinitionsReader;
import nl.quarara.emap.xml.ColumnDefinition;
import nl.quarara.esp.uiobjects.ComboBox;
import nl.quarara.esp.uiobjects.UserErrorMessage;
import nl.quarara.esp.util.GeneralObjectConverter;
import nl.quarara.jeelog.Log;

public abstract class ActionDefinitionHelper 
{
    /********************************************************************************************/
    /*** Constant values localy used for the fillup of the different comboBox selection lists ***/
    /********************************************************************************************/
    public static final int                     COMBOBOX_APPLICATION            = 1;
    public static final int                     COMBOBOX_ACTION                 = 2;
    public static final int                     COMBOBOX_EXTENSION              = 3;
    public static final int                     COMBOBOX_SEPARATION             = 4;
    public static final int                     COMBOBOX_ENDOFLINE              = 5;
    public static final int                     COMBOBOX_ENCODING               = 6;
    /********************************************************************************************/
    
    /****************************************/
    /*** Type for an action definition    ***/
    /***                                  ***/
    /****************************************/
    public static final int                     EXPORT_CSV                      = 1;
    public static final int                     IMPORT_CSV                      = 2;
    public static final int                     EXPORT_XML                      = 3;
    public static final int                     IMPORT_XML                      = 4;
    /********************************************************************************************/
    
    /****************************************/
    /*** The series of 'fields types'     ***/
    /***                                  ***/
    /****************************************/
    public static final String                  CSV_COLUMN                      = "C";
    public static final String                  CSV_COLUMN_DESCRIPTION          = "CSV-kolom";

    public static final String                  XML_TAG                         = "T";
    public static final String                  XML_TAG_DESCRIPTION             = "XML-rubriek";

    public static final String                  BASE_APPLICATION_FIELD          = "B";
    public static final String                  FIXED_VALUE                     = "V";
    public static final String                  REFERENTIE_VALUE                = "F";
    public static final String                  CURRENT_DATE                    = "D";
    public static final String                  PROCESSING_DATE                 = "*";
    public static final String                  NOT_USED                        = "N";
    public static final String                  XML_ROOT                        = "R";
    public static final String                  XML_LEVEL                       = "L";
    public static final String                  PHYSICAL_FILE                   = "P";
    public static final String                  EMPTY_FILE                      = "E";
    public static final String                  FILE_LAYOUT                     = "L";
    public static final String                  BASE_APPLICATION_FIELDS         = "B";
    /********************************************************************************************/

    public static int determineActionDefinitionType(String action, String extension) throws Exception
    {
        int currentMappingDefinitionType = 0;
        
        // Every action other than exactly "retrieve", including null, counts as an import.
        if (   "retrieve".equals(action))
        {
            // Any extension other than CSV, case-insensitive, counts as XML; a null extension
            // throws.
            if ("CSV".equals(extension.toUpperCase()))
            {
                currentMappingDefinitionType = EXPORT_CSV;
            }
            else
            {
                currentMappingDefinitionType = EXPORT_XML;
            }
        }
        else
        {
                if ("CSV".equals(extension.toUpperCase()))
                {
                    currentMappingDefinitionType = IMPORT_CSV;
                }
                else
                {
                    currentMappingDefinitionType = IMPORT_XML;
                }
        }
        return currentMappingDefinitionType;
    }

    /********************************************************************************************/
    /*** Method to retrieve the currentMappingDefinitionType as a readable description     ***/

    /********************************************************************************************/
    public static String retrieveActionDefinitionTypeDescription(int currentMappingDefinitionType) throws Exception
    {
        switch (currentMappingDefinitionType)
        {
            case EXPORT_CSV:
                {
                    return "Export / CSV";
                }
            case IMPORT_CSV:
                {
                    return "Import / CSV";
                }
            case EXPORT_XML:
                {
                    return "Export / XML";
                }
            case IMPORT_XML:
                {
                    return "Import / XML";
                }
        }
        // Unknown type codes give an empty description rather than an error.
        return "";
    }
    
    public static ComboBox retrieveComboBox(int index, String description) throws Exception
    {
        ComboBox cb = new ComboBox(description);

        // An unknown index returns an empty combo box carrying only the description.
        switch (index)
        {
            case COMBOBOX_APPLICATION:
                {
                    ApplicationProperty applicationProperty = ApplicationProperty.getInstance();
                    // Each application appears only when its property is exactly "true"; a missing
                    // property hides it.
                    if ("true".equals(applicationProperty.getProperty("FMSActive")))
                    {
                        cb.addOption("FMS", "FMS");
                    }

                    if ("true".equals(applicationProperty.getProperty("FISActive")))
                    {
                        cb.addOption("FIS2000", "FIS2000");
                    }

                    if ("true".equals(applicationProperty.getProperty("CMSPRSActive")))
                    {
                        cb.addOption("CMSPRS", "CMSPRS");
                    }

                    if ("true".equals(applicationProperty.getProperty("EMISActive")))
                    {
                        cb.addOption("EMIS", "EMIS");
                    }

                    if ("true".equals(applicationProperty.getProperty("FAKFISActive")))
                    {
                        cb.addOption("FAKFIS", "FAKFIS");
                    }

                    if ("true".equals(applicationProperty.getProperty("FAKFMSActive")))
                    {
                        cb.addOption("FAKFMS", "FAKFMS");
                    }
                    break;
                }
            case COMBOBOX_ACTION:
                {
                    cb.addOption("retrieve", "retrieve");
                    cb.addOption("send", "send");
                    break;
                }
            case COMBOBOX_EXTENSION:
                {
                    cb.addOption("CSV", "CSV");
                    cb.addOption("XML", "XML");
                    break;
                }
            case COMBOBOX_SEPARATION:
                {
                    cb.addOption(";", ";");
                    cb.addOption(",", ",");
                    cb.addOption(" ", " ");
                    cb.addOption("~", "~");
                    break;
                }
            case COMBOBOX_ENDOFLINE:
                {
                    cb.addOption("windows", "windows");
                    cb.addOption("unix", "unix");
                    cb.addOption("macIntosh", "macIntosh");
                    break;
                }
            case COMBOBOX_ENCODING:
                {
                    cb.addOption("UTF-8", "UTF-8");
                    cb.addOption("ISO-8859-1", "ISO-8859-1");
                    break;
                }
        }
        return cb;
    }

    /**************************************************************************************
    ** method in order to create a mapping definition combobox 
    ** based upon definitions for the specified applicatie
    **************************************************************************************/
    public static ComboBox retrieveGroupDefinitionComboBox(String description, String application, String fileType, String actionType) throws Exception
    {
        ComboBox cb = new ComboBox(description);
        String actionExtension = retrieveActionExtension(fileType, actionType);
        
        ActionDefinition[] actionDefinitions = ActionDefinitionsReader.getActionDefinitions(application, actionExtension);
        for (int i = 0; i < actionDefinitions.length; i++)
        {
            cb.addOption(actionDefinitions[i].getName(), actionDefinitions[i].getName());
        }
        return cb;
    }
    
    public static String retrieveActionExtension(String fileType, String actionType) throws Exception
    {
        String retrieveOrSend = "Send";
        // "export" in any case gives "Retrieve", anything else "Send"; e.g. ("CSV", "export")
        // gives "RetrieveCSV". A null actionType throws.
        if (actionType.toUpperCase().equals("EXPORT"))
        {
            retrieveOrSend = "Retrieve";
        }
        return (new StringBuilder(retrieveOrSend).append(fileType).toString());
    }

    /****************************************************************************************
    *** Method to retrieve a combobox for selection of the basic application fields
    ****************************************************************************************/
    public static ComboBox retrieveColumnDefinitionComboBox(ColumnDefinition[] columnDefinitions) throws Exception
    {
        ComboBox cb = new ComboBox("Rubriek_basis_appl.");
        for (int i = 0; i < columnDefinitions.length; i++)
        {
            // The first column name becomes the default selection; an empty array leaves no
            // default.
            if (i == 0)
            {
                cb.setDefaultOptionValue(columnDefinitions[i].getName());
            }
            cb.addOption(columnDefinitions[i].getName(), columnDefinitions[i].getName());
        }
        return cb;
    }

    /****************************************************************************************
    *** Method to retrieve an arraylist of the non-empty basic application field names
    ****************************************************************************************/
    public static ArrayList retrieveColumnDefinitionArrayList(ColumnDefinition[] columnDefinitions) throws Exception
    {
        ArrayList<String> word = new ArrayList<String>();
        for (int i = 0; i < columnDefinitions.length; i++)
        {
            // Blank names are skipped and the kept names are trimmed; a null name throws.
            if (columnDefinitions[i].getName().trim().length() > 0)
            {
                word.add(columnDefinitions[i].getName().trim());
            }
        }
        return word;
    }
    
    /****************************************************************************************
    *** Method to retrieve a proceed combobox. 
    *** types:
    *** P -    use an example file
    *** L -    use a file layout (CSV only)
    *** B -    use the base application fields
    *** E -    start empty (XML send only)
    ****************************************************************************************/
    public static ComboBox retrieveProceedComboBox(String extension, String importExport) throws Exception
    {
        ComboBox cb = new ComboBox("Doorgaan_op_basis_van");

        if ("CSV".equalsIgnoreCase(extension))
        {
            cb.addOption("Voorbeeld_bestand", PHYSICAL_FILE);
            cb.addOption("Bestandsbeschrijving", FILE_LAYOUT);
            cb.addOption("Rubrieken_basis_appl.", BASE_APPLICATION_FIELDS);
        }
        else if ("XML".equalsIgnoreCase(extension))
        {
            if ("send".equalsIgnoreCase(importExport))
            {
                // For XML send the empty-file choice is first in the list and has an empty label.
                cb.addOption("", EMPTY_FILE);
                cb.addOption("Voorbeeld_bestand", PHYSICAL_FILE);
            }
            else
            {
                cb.addOption("Voorbeeld_bestand", PHYSICAL_FILE);
                cb.addOption("Rubrieken_basis_appl.", BASE_APPLICATION_FIELDS);
            }
        }
        return cb;
    }

    /****************************************************************************************
    *** Method to retrieve the process type combobox. 
    *** FAKFIS and FAKFMS only allow 'send', other applications 'retrieve' and 'send'.
    ****************************************************************************************/
    public static ComboBox retrieveApplicationComboBox(String application) throws Exception
    {
        ComboBox cb = new ComboBox("Soort_proces");
        if ("FAKFIS".equalsIgnoreCase(application) || "FAKFMS".equalsIgnoreCase(application))
        {
            // The third argument presumably preselects "send", the only choice for these two
            // applications.
            cb.addOption("send", "send", true);
        }
        else
        {
            cb.addOption("retrieve", "retrieve");
            cb.addOption("send", "send");
        }
        return cb;
    }

    /* method to fill up a combobox with the possible fixed value table definitions */
    public static ComboBox retrieveTranslationTableComboBox() throws Exception
    {
        ComboBox cb = new ComboBox("Vertaaltabel");
        // A leading empty option allows choosing no translation table.
        cb.addOption("", "");
        Collection tables = TranslateDefinitionManagerFactory.getInstance().getCollection(null);
        Iterator ti = tables.iterator();
        while (ti.hasNext())
        {
            TranslateDefinition table = (TranslateDefinition)ti.next();
            // The id is stored as text, since option values are strings.
            cb.addOption(table.getDescription(), table.getId() + "");
        }
        return cb;
    }

    /**********************************************************************
     * Method for retrieving a the proper combobox's to make a selection for 
     *  --> what type of field are we going to use ?
     * is it a field from the base system ?
     * is is a fixed value, current date or processing date ?
     * or is it not used ?
     **********************************************************************/
    public static ComboBox retrieveFieldTypeComboBox_A(int definitionType) throws Exception
    {
        ComboBox cb = new ComboBox();

        if (   (definitionType == EXPORT_CSV)
            || (definitionType == EXPORT_XML))
        {
            cb.setLabel("Vullen_met");
            cb.addOption("Rubriek_basis_appl.", BASE_APPLICATION_FIELD);
            cb.addOption("Vaste_waarde", FIXED_VALUE);
            cb.addOption("Huidige_datum", CURRENT_DATE);
            cb.addOption("Verwerkingsdatum", PROCESSING_DATE);
            cb.addOption("Niet_in_gebruik", NOT_USED);
        }
        else
        {
            cb.setLabel("Gaat_naar");
            cb.addOption("Rubriek_basis_appl.", BASE_APPLICATION_FIELD);
            cb.addOption("Niet_in_gebruik", NOT_USED);
        }
        // Both branches offer the base application field, so it is always a valid default.
        cb.setDefaultOptionValue(BASE_APPLICATION_FIELD);
        return cb;
    }
    
    public static ComboBox retrieveFieldTypeComboBox_B(int definitionType, boolean skipXMLTag) throws Exception
    {
        ComboBox cb = new ComboBox();

        switch (definitionType)
        {
            case IMPORT_CSV:
                {
                    cb.setLabel("Soort_rubriek");
                    cb.addOption(CSV_COLUMN_DESCRIPTION, CSV_COLUMN);
                    cb.addOption("Vaste_waarde", FIXED_VALUE);
                    cb.addOption("Huidige_datum", CURRENT_DATE);
                    cb.addOption("Referentie_CSV_Kolom", REFERENTIE_VALUE);
                    cb.addOption("Verwerkingsdatum", PROCESSING_DATE);
                    cb.setDefaultOptionValue(CSV_COLUMN);
                    break;
                }
            case IMPORT_XML:
                {
                    // With skipXMLTag the XML tag choice is absent, so the default falls back to
                    // the fixed value.
                    if ( !skipXMLTag )
                    {
                        cb.addOption(XML_TAG_DESCRIPTION, XML_TAG);
                    }
                    cb.setLabel("Soort_rubriek");
                    cb.addOption("Vaste_waarde", FIXED_VALUE);
                    cb.addOption("Huidige_datum", CURRENT_DATE);
                    cb.addOption("Verwerkingsdatum", PROCESSING_DATE);
                    if ( !skipXMLTag )
                    {
                        cb.setDefaultOptionValue(XML_TAG);
                    }
                    else
                    {
                        cb.setDefaultOptionValue(FIXED_VALUE);
                    }
                    break;
                }
            case EXPORT_CSV:
                {
                    // Export CSV gets an empty combo box with no label or options.
                    break;
                }
            case EXPORT_XML:
                {
                    if ( !skipXMLTag )
                    {
                        cb.addOption(XML_TAG_DESCRIPTION, XML_TAG);
                    }
                    cb.setLabel("Soort_rubriek");
                    cb.addOption("Vaste_waarde", FIXED_VALUE);
                    cb.addOption("Huidige_datum", CURRENT_DATE);
                    cb.addOption("Verwerkingsdatum", PROCESSING_DATE);
                    if ( !skipXMLTag )
                    {
                        cb.setDefaultOptionValue(XML_TAG);
                    }
                    else
                    {
                        cb.setDefaultOptionValue(FIXED_VALUE);
                    }
                    break;
                }
        }
        return cb;
    }
    
    public static ComboBox retrieveInstructionSelectionComboBox(GeneralObjectConverter.FunctionMetaData[] functionMetaDataArray) throws Exception
    {
        ComboBox cb = new ComboBox();
        cb.setLabel("Bewerking");
        cb.addOption("", "");
        for (int j = 0; j < functionMetaDataArray.length; j++)
        {
            GeneralObjectConverter.FunctionMetaData functionMetaData = functionMetaDataArray[j];
            // take out the date and number functions
            if ( !"formatDate".equals(functionMetaData.getName()) && !"parseDate".equals(functionMetaData.getName())
                 && !"formatNumber".equals(functionMetaData.getName())  && !"parseNumber".equals(functionMetaData.getName()))
            {
                // The option value is the index into functionMetaDataArray, not the name, so the
                // filtered-out entries leave gaps in the numbering.
                cb.addOption(functionMetaData.getName(), j + "");
            }
        }
        cb.setDefaultOptionValue("");
        return cb;
    }

    public static ComboBox retrieveDateFormatComboBox() throws Exception
    {
        ComboBox cb = new ComboBox("Datum_indeling");
        cb.addOption("ddmmyy", "ddmmyy");
        cb.addOption("ddmmeeyy", "ddmmeeyy");
        cb.addOption("mmddyy", "mmddyy");
        cb.addOption("mmddeeyy", "mmddeeyy");
        cb.addOption("yymmdd", "yymmdd");
        cb.addOption("eeyymmdd", "eeyymmdd");
        cb.addOption("cyymmdd", "cyymmdd");
        cb.addOption("dd-mm-yy", "dd-mm-yy");
        cb.addOption("dd-mm-eeyy", "dd-mm-eeyy");
        cb.addOption("mm-dd-yy", "mm-dd-yy");
        cb.addOption("mm-dd-eeyy", "mm-dd-eeyy");
        cb.addOption("yy-mm-dd", "yy-mm-dd");
        cb.addOption("eeyy-mm-dd", "eeyy-mm-dd");
        cb.addOption("cyy-mm-dd", "cyy-mm-dd");
        cb.addOption("dd/mm/yy", "dd/mm/yy");
        cb.addOption("dd/mm/eeyy", "dd/mm/eeyy");
        cb.addOption("mm/dd/yy", "mm/dd/yy");
        cb.addOption("mm/dd/eeyy", "mm/dd/eeyy");
        cb.addOption("yy/mm/dd", "yy/mm/dd");
        cb.addOption("eeyy/mm/dd", "eeyy/mm/dd");
        cb.addOption("cyy/mm/dd", "cyy/mm/dd");
        cb.setDefaultOptionValue("ddmmyy");
        return cb;
    }
    /* routine voor checken op non-unique action definities */
    public static boolean newDescriptionAlreadyExists(String descr, Collection actionDefinitions) throws Exception
    {
        Iterator it = actionDefinitions.iterator();
        while (it.hasNext())
        {
            ActionData action = (ActionData)it.next();
            // The stored description is trimmed but descr is not, so the caller must pass a
            // trimmed value for duplicates to be found; matching is case-sensitive.
            if (descr.equals(action.getDescription().trim()))
            {
                return true;
            }
        }
        return false;
    }

    /****************************************************************************** 
     *** Method for validating the 'enter' fields for file name and extension.
     *** The following wildcards are used:
     *** - *   for pick up all files (could only be used alone)
     *** - *xxx for pick up all files with a file name that ENDS with 'xxx'
     *** - xxx* for pick up all files with a file name that STARTS with 'xxx' 
     *** - *xxx* for pick up all files with a file name that CONTAINS 'xxx', note that
     ***   '**' is not allowed
     ******************************************************************************/
    public static String validateFileName(String fileName, int currentActionDefinitionType) throws Exception
    {
        String message = null;

        int index = 0;

        // only allow the wildcart as the first or last character of the filename
        if (fileName.trim().length() > 0)
        {
            // Only the first asterisk is looked up here; the later checks decide whether the
            // positions allowed are first and/or last.
            index = fileName.indexOf("*", 0);
    
            // For export, any asterisk is rejected, since an export writes one concrete file name.
            if ((currentActionDefinitionType == EXPORT_CSV) || (currentActionDefinitionType == EXPORT_XML))
            {
                // bij export schoon vandeweg niet toegestaan
                if (index > -1)
                {
                    message = "De waarde '*' in de bestandsnaam is niet toegestaan voor 'Export'";
                }
            }
            else
            {
                // ik geen wildcards, laat dan maar zitten
                if (index < 0)
                {
                    return message;
                }    
            
                // als als enigste teken wordt opgegeven
                if (index == 0)
                {
                    // dan is dit een goede constructie
                    index = fileName.indexOf("*", 1);
                    if (index < 0)
                    {
                        return message;
                    }
                    // maar niet als er 2 * in het begin staan
                    if ( index == 1)
                    {
                         message = "Let op, '**' is geen geldige bestandsnaam";
                        return message;
                    }
                }
                
                // maar wel als de lengte nog minimaal 1 posistie krijgt voor het sterretje
                if (index + 1 < fileName.length())
                {
                    message = "De waarde '*' is uitsluitend als eerste en/of als laatste teken van de bestandsnaam toegestaan";
                }
            }
        }
        return message;
    }
    // validates the value of the root
    public static String validateRoot(String root) throws Exception
    {
        // all values for root are allowed, unless specified otherwise
        String message = null;

        // A blank root is allowed; a non-blank root must start with a slash.
        if (root.trim().length() > 0 && !root.startsWith("/"))
        {
            message = "Afwijkende root moet beginnen met een /";
        }
        // Checked after the leading slash, so "/" alone gets this message, which overrides the
        // first one.
        if (root.endsWith("/") )
        {
            message = "Afwijkende root mag niet met een / worden afgesloten";
        }
        return message;
    }

    /********************************************************************************************** 
     *** Method for validating the value of the number of number of headingrecords.
     *** this value must be in the range 1 - 9.
     *** used at the level of groupdefinition
     **********************************************************************************************/
    public static String validateNumberOfHeadingLines(String value, int currentActionDefinitionType)
    {
        String message = null;
        try
        {
            // Non-numeric, null or empty input raises an exception and gets the same range message
            // as out-of-range numbers.
            int numberOfLines = Integer.valueOf(value).intValue();

            if (numberOfLines < 1)
            {
                message = "De waarde moet een getal in de range van 1 t/m 9.";
            }
            if (numberOfLines > 9)
            {
                message = "De waarde moet een getal in de range van 1 t/m 9.";
            }
        }
        catch (Exception e)
        {
            message = "De waarde moet een getal in de range van 1 t/m 9.";
        }
        return message;
    }
    
    /**********************************************************************************************
    *** Method to validate if a action definition is valid at the level of an action / importing
    *** Goal: is a action definition valid with regard to a foreign file
    *** There are two primary checks:
    *** 1.  Is the extername File name a match with the proposed filename in the wrapper. In order
    ***     to determine the validity we must check the to be proposed filename on only or possible
    ***     wildcards. 
    ***     -- if there is no wildcards, the filenames should completely match !!
    ***     -- if there is a wildcard, which is allowed on the first as the last position of the filename,
    ***        for pick up all files with a file name that ENDS with 'xxx'
    ***        for pick up all files with a file name that STARTS with 'xxx' 
    ***        depending on the correct specification we pick up the file
    *** 2.  Is the extension the same of the wrapper and the extension of the external fail
    **********************************************************************************************/
    public static boolean validateForImport(ActionData wrapper, String externalFileName, String extension) throws Exception
    {
        // The extension is compared case-insensitively before any name matching; a mismatch
        // rejects the file without looking at its name.
        if ( !wrapper.getExtension().equalsIgnoreCase(extension) )
        {
            return false;
        }
        
        // obtain the filename to be proceed
        String fileName = wrapper.getFile();
        
        // we check for a wildcard
        String[] criteria = determineWildcardCriteria(fileName);
        // criteria[0] is always the decimal text of 0, 1, 2 or 3 from determineWildcardCriteria,
        // so parseInt cannot fail here.
        int wildcards = Integer.parseInt(criteria[0]);
        String partialFileName = criteria[1];
        
        return applyWildcardCriteria(wildcards, externalFileName, partialFileName);
    }
    
    public static String[] validateForImport(ActionData action) throws Exception 
    {        
       // With FTP enabled the remote files are fetched first, so the directory listing below sees
       // them; a failed fetch aborts with the FTP reply text.
       if ( action.getFTPUse() )
       {
           FTPHelper ftpHelper = new FTPHelper(action);
           if ( !ftpHelper.getFiles() )
           {
               throw new UserErrorMessage(ftpHelper.getReplyString());
           }           
       }
              
       // Slot 0 holds an error message, slots 1 and 2 the matched file name and extension; a
       // caller must check slot 0 before using the others.
       String[] messages = new String[3];
       
       String filePath = FileHelper.getFilePath(action);
       File directory = new File(filePath);
       String[] files = directory.list();
       // File.list returns null when the path is not a readable directory, so both null and empty
       // mean there is nothing to import.
       if (files == null || files.length == 0) 
       {
           messages[0] = "Er zijn momenteel geen importbestanden aanwezig !";
           return messages;
       }
       
       // obtain the filename to be proceed
       String fileName = action.getFile();
       
       // we check for a wildcard
       String[] criteria = determineWildcardCriteria(fileName);
       int wildcards = Integer.parseInt(criteria[0]);
       String partialFileName = criteria[1];
       
       // obtain the extension to be proceed
       String extension = action.getExtension();
       
       boolean fileFound = false;
       for (int i = 0; i < files.length; i++) 
       {    
       
          // Takes the last three characters as the extension, so only three-letter extensions such
          // as CSV or XML can match; a directory entry shorter than three characters makes
          // substring throw.
          if ( files[i].substring(files[i].length() - 3, files[i].length()).equalsIgnoreCase(extension) )
          {
              // Drops the last four characters, i.e. the dot plus the three-letter extension, so
              // "orders.csv" becomes "orders" before the wildcard test.
              String externalFileName = files[i].substring(0, files[i].length() - 4);

              // The first file whose extension and name both match wins; the directory order
              // decides which one that is when several match.
              fileFound = applyWildcardCriteria(wildcards, externalFileName, partialFileName);
              
              if ( fileFound )
              {
                  File file = new File(directory + File.separator + files[i]);
                  // An XML file under 44 bytes is treated as carrying no data and stops the search
                  // with a message instead of returning the file.
                  if ( file.length() < 44 && extension.equalsIgnoreCase("xml") ) // als de filesize minder is dan 44, doe geen import naar XML
                  {
                      Log.info("Geen gegevens in " + filePath + ".xml");
                      messages[0] = "Geen gegevens aanwezig in " + directory + File.separator + files[i];
                      return messages;
                  }
                  else
                  {
                      messages[1] = externalFileName;
                      messages[2] = extension;
                      return messages;
                  }
              }
          }
       }
       
       messages[0] = "Er is momenteel geen importbestand voor deze definitie aanwezig";
       return messages;
    }
    
    // retrieve wildcard criteria
    private static String[] determineWildcardCriteria(String fileNameWithoutExtension) throws Exception
    {
        String[] criteria = new String[] { "", "" };
        String partialFileName = null;
        
        // per definitie is een wildcard maar 1 karakter
        // en mag maar aan het begin en aan het eind voorkomen
        int wildcards = 0;
        // Yields a mode code: 0 exact match, 1 ends with, 2 starts with, 3 contains, and the text
        // left after stripping the asterisks.
        int index = fileNameWithoutExtension.indexOf("*", 0);
        if (index == -1)
        {
            wildcards = 0; // de volledige filename moet overeenkomen
            partialFileName = fileNameWithoutExtension;
        }
        else if (index > 0)
        {
            wildcards = 2; // alles voor het sterretje moet aan het begin staan
            // Assumes the only asterisk is the last character: "abc*" gives mode 2 with "abc". An
            // asterisk in the middle is cut off wrongly, so validateFileName must reject it first.
            partialFileName = fileNameWithoutExtension.substring(0, fileNameWithoutExtension.length() - 1);
        }
        else
        {
            wildcards = 1; // alles na de eerste posities moet aanwezig zijn
            // "*abc" gives mode 1 with "abc".
            partialFileName = fileNameWithoutExtension.substring(1, fileNameWithoutExtension.length());
            index = fileNameWithoutExtension.indexOf("*",1);
            if (index > -1) 
            {
                wildcards = 3; // het restant moet aanwezig zijn
                // For "*abc*" (length 5) partialFileName is "abc*" and substring(0, 3) keeps
                // "abc", giving mode 3.
                partialFileName = partialFileName.substring(0, fileNameWithoutExtension.length() - 2);
            }
        }
        criteria[0] = wildcards + "";
        criteria[1] = partialFileName;
        
        return criteria;
    }
    
    // apply wildcard criteria by means of the settings of 1) wildcards 2) externalFileName 3) partialFileName
    // will return true if the criteria is met
    private static boolean applyWildcardCriteria(int wildcards, String externalFileName, String partialFileName) throws Exception
    {
        // per opgegeven criteria wordt de juiste overeenkomstige controle uitgevoerd
        boolean fileFound = false;
        // Any mode other than 0 to 3 returns false, so nothing matches.
        switch (wildcards)
        { 
            case 0: // complete match van beide_filenames
                if (externalFileName.equals(partialFileName))
                {
                    fileFound = true;
                }
                break;
            case 1: // extern filename eindigt met hulpFileName
                if (externalFileName.endsWith(partialFileName))
                {
                    fileFound = true;
                }
                break;
            case 2: // extern filename begint met hulpFileName 
                if (externalFileName.startsWith(partialFileName))
                {
                    fileFound = true;
                }
                break;
            case 3: // extern filename bevat hulpFileName
                if (externalFileName.indexOf(partialFileName) > -1)
                {
                    fileFound = true;
                }
                break;
        }
        return fileFound;
    }
}
