/*
 * Converts XML definition documents, read through XMLReaderWriter, into database rows: translation
 * tables first, then each action with its structure, filter and mapping rows. Work starts only
 * when the action store returns no first object, so action, translation and sequence ids can be
 * counted from 1 in document order. Action schedules are rewritten from space-separated cron-style
 * fields into a pipe-delimited internal form. Mapping rows are written in three tiers (top
 * mapping, then its level or field children, then fields under those), and each insert moves to
 * the next id on a duplicate key, so children point to the id that was really stored. All helpers
 * are static and share data only through their parameters.
 */
package nl.quarara.emap.conversion;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.FilterManagerFactory;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.StructureDataBean;
import nl.quarara.emap.db.StructureManagerFactory;
import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineManagerFactory;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.xml.ActionDataWrapper;
import nl.quarara.emap.xml.FilterDataWrapper;
import nl.quarara.emap.xml.MappingDataWrapper;
import nl.quarara.emap.xml.StructureDataWrapper;
import nl.quarara.emap.xml.TableDataWrapper;
import nl.quarara.emap.xml.TranslationDetailDataWrapper;
import nl.quarara.emap.xml.XMLReaderWriter;
import nl.quarara.esp.adapter.Adapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Message;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.QueryFactory;

import org.w3c.dom.Document;

/**
 * Adapter built on a DataObject; convertAction takes that object and hands it back with a message
 * added.
 */
public class ConvertDefinitionFile extends Adapter
{
    /**
     * Holds the same text as the name of the convertAction method.
     */
    public static final String CONVERT = "convertAction";

    public ConvertDefinitionFile(final DataObject _dataObject)
    {
        super(_dataObject);
    }

    /**
     * Drives the whole conversion: translation tables, then for each action in the XML the action
     * row and its structure, filter and mapping rows, in that order. Afterwards it calls the
     * inherited destroyAndResumePreviousActiveProcess and adds a message, whether or not anything
     * was converted.
     */
    public DataObject convertAction(DataObject dataObject) throws Exception
    {
        // Conversion runs only when no action row exists yet. The locally counted action ids below
        // start at 1 and depend on that.
        if (ActionDataManagerFactory.getInstance().getFirstObject(null) == null)
        {
            // Must run before any mapping is converted, because retrieveTranslateId looks up the
            // stored translate definitions by description and returns 0 when none is found.
            convertTranslate(); //Conversion Translate tables

            Document actionDocument = XMLReaderWriter.readDocument();
            Collection actionDefinitions = XMLReaderWriter.getActionCollection(actionDocument);
            Iterator iteratorAction = actionDefinitions.iterator();
            // Counter for action ids: the first action gets 1, the second 2, in XML order. The
            // same id is passed to the structure, filter and mapping rows of that action.
            long actionId = 0;
            while (iteratorAction.hasNext())
            {
                ActionDataWrapper actionDataWrapper = (ActionDataWrapper) iteratorAction.next();
                ActionDataDataBean actionDataDataBean = new ActionDataDataBean();
                actionDataDataBean.setId(++actionId);
                actionDataDataBean.setProcessType(actionDataWrapper.getAction());

                actionDataDataBean.setApplication(actionDataWrapper.getApplication());
                actionDataDataBean.setDescription(actionDataWrapper.getDescription());

                /**
                 * Conversion Schedule
                 **/
                if (actionDataWrapper.getSchedule().trim().length() > 0)
                {
                    // The schedule must hold at least six fields split by single spaces. Index 1
                    // holds minutes, 2 hours, 3 day of month and 5 day of week, each a comma list;
                    // index 0 is not read. Fewer fields throw an index error, and a double space
                    // shifts the fields.
                    String scheduleToConvert[] = actionDataWrapper.getSchedule().split(" ");
                    String scheduleToConvertMinutes[] = scheduleToConvert[1].split(",");
                    String scheduleToConvertHoures[] = scheduleToConvert[2].split(",");
                    String scheduleToConvertDayOfMonth[] = scheduleToConvert[3].split(",");
                    scheduleToConvert[4].split(",");
                    String scheduleToConvertDayOfWeek[] = scheduleToConvert[5].split(",");

                    // Ten slots, each starting as an empty string, so the concat calls below work
                    // and slots that no branch fills add nothing to the joined result.
                    String scheduleConverted[] = new String[10];
                    for (int i = 0; i < scheduleConverted.length; i++)
                    {
                        scheduleConverted[i] = "";
                    }

                    /** Field 0 = type scheduler W|,M|,LW|,L| or W| Zo t/m Za **/
                    if (scheduleToConvertDayOfWeek[0].equalsIgnoreCase("?"))
                    {
                        // With day of week "?", field 0 comes from day of month: "LW" gives "LW|",
                        // "L" gives "L|", any other value but "?" gives "M|", and "?" leaves it
                        // empty. Any day of week other than "?" gives "W|".
                        if (scheduleToConvertDayOfMonth[0].equalsIgnoreCase("LW"))
                        {
                            scheduleConverted[0] = "LW|";
                        }
                        else if (scheduleToConvertDayOfMonth[0].equalsIgnoreCase("L"))
                        {
                            scheduleConverted[0] = "L|";
                        }
                        else if (!scheduleToConvertDayOfMonth[0].equalsIgnoreCase("?"))
                        {
                            scheduleConverted[0] = "M|";
                        }
                    }
                    else
                    {
                        scheduleConverted[0] = "W|";
                    }

                    /** Field 1 days of month or days of week * */
                    if (scheduleConverted[0].contains("W|"))
                    {
                        // Field 1 becomes seven '1'/'0' flags in the order Monday to Saturday and
                        // then Sunday, one per weekday number 2..7 and then 1. "MON-FRI" gives
                        // "1111100"; "SUN,SAT" gives "0000011". "LW|" also contains "W|", so it
                        // passes here too, but field 1 is replaced further down.
                        boolean monDay = false;
                        boolean thuesDay = false;
                        boolean wednesDay = false;
                        boolean thunderDay = false;
                        boolean friDay = false;
                        boolean saturDay = false;
                        boolean sunDay = false;

                        // Each weekday scan stops at the first comma token that matches, so a day
                        // named twice still adds only one flag.
                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 2))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                monDay = true;
                                break;
                            }
                        }

                        if (!monDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 3))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                thuesDay = true;
                                break;
                            }
                        }
                        if (!thuesDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 4))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                wednesDay = true;
                                break;
                            }
                        }
                        if (!wednesDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 5))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                thunderDay = true;
                                break;
                            }
                        }
                        if (!thunderDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 6))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                friDay = true;
                                break;
                            }
                        }
                        if (!friDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 7))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                saturDay = true;
                                break;
                            }
                        }
                        if (!saturDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                        // Sunday is checked last, as weekday number 1, so its flag ends the
                        // string.
                        for (int j = 0; j < scheduleToConvertDayOfWeek.length; j++)
                        {
                            if (dayOfWeekMatches(scheduleToConvertDayOfWeek[j], 1))
                            {
                                scheduleConverted[1] = scheduleConverted[1].trim().concat("1");
                                sunDay = true;
                                break;
                            }
                        }
                        if (!sunDay)
                        {
                            scheduleConverted[1] = scheduleConverted[1].trim().concat("0");
                        }

                    }

                    // "L|" does not contain "W|", so field 1 is simply "L" here.
                    if (scheduleConverted[0].contains("L|"))
                    {
                        scheduleConverted[1] = "L";
                    }

                    // Runs after the weekday flags were built for "LW|" and replaces them with
                    // "LW".
                    if (scheduleConverted[0].contains("LW|"))
                    {
                        scheduleConverted[1] = "LW";
                    }

                    if (scheduleConverted[0].contains("M|"))
                    {
                        // For a monthly schedule field 1 is the raw day-of-month field with its
                        // commas, e.g. "1,15".
                        scheduleConverted[1] = scheduleToConvert[3];
                    }

                    /** Field 2 separator **/
                    scheduleConverted[2] = "|";

                    /** Field 3 hour minute of start time **/
                    scheduleConverted[3] = "00:00";
                    // Start time is the first hour and first minute, padded to two digits: hours
                    // "8" and minutes "5" give "08:05". The padding covers only values of one or
                    // two characters.
                    if (scheduleToConvertHoures[0].length() == 1)
                    {
                        scheduleConverted[3] = "0";
                        scheduleConverted[3] = scheduleConverted[3].concat(scheduleToConvertHoures[0]);
                        scheduleConverted[3] = scheduleConverted[3].concat(":");
                    }
                    if (scheduleToConvertHoures[0].length() == 2)
                    {
                        scheduleConverted[3] = "";
                        scheduleConverted[3] = scheduleConverted[3].concat(scheduleToConvertHoures[0]);
                        scheduleConverted[3] = scheduleConverted[3].concat(":");
                    }
                    // Minutes are appended after the hour and colon set above, e.g. "08:" plus
                    // "05".
                    if (scheduleToConvertMinutes[0].length() == 1)
                    {
                        scheduleConverted[3] = scheduleConverted[3].concat("0");
                        scheduleConverted[3] = scheduleConverted[3].concat(scheduleToConvertMinutes[0]);
                    }
                    if (scheduleToConvertMinutes[0].length() == 2)
                    {
                        scheduleConverted[3] = scheduleConverted[3].concat(scheduleToConvertMinutes[0]);
                    }

                    /** Field 4 separator **/
                    scheduleConverted[4] = "|";

                    /** Field 5 hour minute of stop time **/
                    if (scheduleToConvertHoures.length > 0)
                    {
                        // Stop time uses the last comma value of hours and of minutes: hours
                        // "8,17" and minutes "0,15" give "17:15". With a single value, start and
                        // stop are equal.
                        scheduleConverted[5] = "00:00";
                        if (scheduleToConvertHoures[scheduleToConvertHoures.length - 1].length() == 1)
                        {
                            scheduleConverted[5] = "0";
                            scheduleConverted[5] = scheduleConverted[5]
                                    .concat(scheduleToConvertHoures[scheduleToConvertHoures.length - 1]);
                            scheduleConverted[5] = scheduleConverted[5].concat(":");

                        }
                        if (scheduleToConvertHoures[scheduleToConvertHoures.length - 1].length() == 2)
                        {
                            scheduleConverted[5] = "";
                            scheduleConverted[5] = scheduleConverted[5]
                                    .concat(scheduleToConvertHoures[scheduleToConvertHoures.length - 1]);
                            scheduleConverted[5] = scheduleConverted[5].concat(":");
                        }
                        if (scheduleToConvertMinutes[scheduleToConvertMinutes.length - 1].length() == 1)
                        {
                            scheduleConverted[5] = scheduleConverted[5].concat("0");
                            scheduleConverted[5] = scheduleConverted[5]
                                    .concat(scheduleToConvertMinutes[scheduleToConvertMinutes.length - 1]);
                        }
                        if (scheduleToConvertMinutes[scheduleToConvertMinutes.length - 1].length() == 2)
                        {
                            scheduleConverted[5] = scheduleConverted[5]
                                    .concat(scheduleToConvertMinutes[scheduleToConvertMinutes.length - 1]);
                        }
                    }

                    /** Field 6 separator **/
                    scheduleConverted[6] = "|";

                    /** Field 7 hour minute of schedule **/
                    if (scheduleToConvertMinutes.length > 0)
                    {
                        // Field 7 is the gap between the first two minute values, e.g. minutes
                        // "0,15" give 15 - 0 = 15 and then "00:15". With one minute value, or when
                        // the second one is not a number, the catch leaves the interval at the
                        // first value, e.g. "5" gives "00:05". A first value that is not a number
                        // leaves the interval at 0, giving "00:00".
                        int intervalStart = 0;
                        int interval = 0;

                        try
                        {
                            intervalStart = Integer.parseInt(scheduleToConvertMinutes[0]);
                            interval = intervalStart;
                            int intervalEnd = Integer.parseInt(scheduleToConvertMinutes[1]);
                            interval = intervalEnd - intervalStart;
                        }
                        catch (Exception e)
                        {
                        }

                        // One-digit intervals are padded, so 5 gives "00:05"; longer values are
                        // placed after "00:" as they are, so 15 gives "00:15".
                        String intervalString = String.valueOf(interval);
                        if (intervalString.length() == 1)
                        {
                            scheduleConverted[7] = "00:0";
                            scheduleConverted[7] = scheduleConverted[7].concat(intervalString);
                        }
                        else
                        {
                            scheduleConverted[7] = "00:";
                            scheduleConverted[7] = scheduleConverted[7].concat(intervalString);
                        }
                    }
                    else
                    {
                        scheduleConverted[7] = "00:00";
                    }

                    /** Field 8 separator * */
                    scheduleConverted[8] = "|";

                    /** Field 9 indicator active flag * */
                    scheduleConverted[9] = "0";

                    // Joins the ten slots with no extra separator. "0 0,15 8,17 ? * MON-FRI"
                    // becomes "W|1111100|08:00|17:15|00:15|0", and "0 30 6 1,15 * ?" becomes
                    // "M|1,15|06:30|06:30|00:30|0".
                    String scheduleValue = "";
                    for (int j = 0; j < scheduleConverted.length; j++)
                    {
                        scheduleValue = scheduleValue.concat(scheduleConverted[j]);
                    }
                    actionDataDataBean.setInternalSchedule(scheduleValue);
                }
                else
                {
                    // A blank schedule is not converted; the internal schedule from the XML is
                    // taken over as it is.
                    actionDataDataBean.setInternalSchedule(actionDataWrapper.getInternalSchedule());
                }
                // The original schedule text is stored next to the internal form in both branches.
                actionDataDataBean.setSchedule(actionDataWrapper.getSchedule());

                actionDataDataBean.setExtension(actionDataWrapper.getExtension());
                actionDataDataBean.setSeparation(actionDataWrapper.getSeparation());
                actionDataDataBean.setEndOfLine(actionDataWrapper.getEndOfLine());
                actionDataDataBean.setEncoding(actionDataWrapper.getEncoding());
                actionDataDataBean.setFile(actionDataWrapper.getFile());
                actionDataDataBean.setKind(actionDataWrapper.getKind());
                actionDataDataBean.setUserID(actionDataWrapper.getUserid());
                // Boolean.parseBoolean gives true only for "true" in any case; anything else, null
                // included, gives false.
                actionDataDataBean.setHeading(Boolean.parseBoolean(actionDataWrapper.getHeadings()));
                actionDataDataBean.setSuppressZeroLines(Boolean.parseBoolean(actionDataWrapper.getSuppressZeroLines()));
                actionDataDataBean.setCombineFiles(Boolean.parseBoolean(actionDataWrapper.getCombineFiles()));
                actionDataDataBean.setAmendable(Boolean.parseBoolean(actionDataWrapper.getAmendable()));
                actionDataDataBean.setErasable(Boolean.parseBoolean(actionDataWrapper.getErasable()));
                actionDataDataBean.setOrigin(actionDataWrapper.getOrigin());
                actionDataDataBean.setModule(actionDataWrapper.getModule());
                actionDataDataBean.setRoot(actionDataWrapper.getRoot());

                // The register is copied only when the action's application equals the FMS module
                // code, ignoring case; for other applications it is not set here.
                if (EMappingConstants.getInstance().getModuleFMSCode()
                        .equalsIgnoreCase(actionDataWrapper.getApplication()))
                {
                    // FMS conversion
                    actionDataDataBean.setRegister(actionDataWrapper.getRegister());
                }
                actionDataDataBean.setBatchType(actionDataWrapper.getBatchType());

                /** Conversion (Action) */
                ActionDataManagerFactory.getInstance().create(actionDataDataBean);

                /** Conversion Structure **/
                convertStructure(actionId, actionDataWrapper);

                /** Conversion Filter **/
                convertFilter(actionId, actionDataWrapper);

                /** Conversion Mapping **/
                convertMapping(actionId, actionDataWrapper);

            } // of while (action)

        } // of if
        // Reached on both paths, also when conversion was skipped because actions already existed.
        destroyAndResumePreviousActiveProcess(dataObject);
        dataObject.addUIObject(new Message("Conversie uitgevoerd"));

        return dataObject;
    }

    /**
     * True when one comma token of a day-of-week field covers the weekday number day (1 = Sunday
     * to 7 = Saturday). A token "A-B" whose two ends both resolve to a day counts as a range; any
     * other token is compared as a single day.
     */
    private static boolean dayOfWeekMatches(String field, int day)
    {
        String[] bounds = field.trim().toUpperCase().split("-");
        if (bounds.length == 2)
        {
            int start = dayOfWeekNumber(bounds[0]);
            int end = dayOfWeekNumber(bounds[1]);
            if (start > 0 && end > 0)
            {
                // A range whose start is after its end wraps around the week: "FRI-MON" is 6..2,
                // so Friday, Saturday, Sunday and Monday match. "2-4" matches Monday to Wednesday.
                return start <= end ? day >= start && day <= end : day >= start || day <= end;
            }
        }
        // Besides an exact day match, a token also matches when its text contains the day's digit,
        // so "2" matches Monday (2).
        return dayOfWeekNumber(field.trim().toUpperCase()) == day || field.contains(String.valueOf(day));
    }

    /**
     * Turns a day name or number into 1..7: "SUN" gives 1, "MON" 2, up to "SAT" 7; digits are
     * parsed as they stand, and anything else gives 0, which no day matches.
     */
    private static int dayOfWeekNumber(String value)
    {
        int index = "SUNMONTUEWEDTHUFRISAT".indexOf(value);
        // The name must be three letters found at a position divisible by 3, so pieces across two
        // names, like "NMO" at position 2, are not taken as days.
        if (value.length() == 3 && index >= 0 && index % 3 == 0)
        {
            return index / 3 + 1;
        }
        try
        {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            // Non-numeric text, "?" and the empty string end here with 0.
            return 0;
        }
    }

    /**
     * Writes one filter row per filter entry of the action, with sequence numbers 1, 2, 3 in XML
     * order, restarting for each action.
     */
    private static void convertFilter(long _actionId, ActionDataWrapper actionDataWrapper) throws Exception
    {
        Collection filterDefinitions = actionDataWrapper.getFilterDataWrapperCollection();
        Iterator iteratorFilter = filterDefinitions.iterator();
        int filterSequence = 0;
        while (iteratorFilter.hasNext())
        {
            FilterDataWrapper filterDataWrapper = (FilterDataWrapper) iteratorFilter.next();
            FilterDataBean filterDataBean = new FilterDataBean();
            filterDataBean.setActionId(_actionId);
            filterDataBean.setSequence(++filterSequence);
            filterDataBean.setActionIncludeExclude(filterDataWrapper.getActionField());
            filterDataBean.setField(filterDataWrapper.getFilterField());
            filterDataBean.setOperatorField(filterDataWrapper.getOperatorField());
            filterDataBean.setValueField(filterDataWrapper.getValueField());
            /** Conversion (Filter)* */
            FilterManagerFactory.getInstance().create(filterDataBean);

        }

    }

    /**
     * Writes one structure row per structure entry of the action, all under the given action id.
     */
    private static void convertStructure(long _actionId, ActionDataWrapper actionDataWrapper) throws Exception
    {
        Collection structureDefinitions = actionDataWrapper.getStructureDataWrapperCollection();
        Iterator iteratorStructure = structureDefinitions.iterator();
        int structureSequence = 0;
        while (iteratorStructure.hasNext())
        {
            StructureDataWrapper structureDataWrapper = (StructureDataWrapper) iteratorStructure.next();
            StructureDataBean structureDataBean = new StructureDataBean();
            structureDataBean.setActionId(_actionId);
            // Record entries keep their own sequence number from the XML; the other entries get a
            // running count that only those entries raise. Entries field, record(5), field get 1,
            // 5 and 2.
            if ("record".equalsIgnoreCase(structureDataWrapper.getType()))
            {
                structureDataBean.setSequence(structureDataWrapper.getSequenceNumber());
            }
            else
            {
                structureDataBean.setSequence(++structureSequence);
            }
            structureDataBean.setDescription(structureDataWrapper.getDescription());
            structureDataBean.setName(structureDataWrapper.getName());
            // For field entries a blank not-used value is stored as false. Other types pass the
            // text straight to parseBoolean, which also gives false for anything but "true".
            if ("field".equalsIgnoreCase(structureDataWrapper.getType()))
            {
                if (structureDataWrapper.getNotUsed().trim().length() > 0)
                {
                    structureDataBean.setNotUsed(Boolean.parseBoolean(structureDataWrapper.getNotUsed()));
                }
                else
                {
                    structureDataBean.setNotUsed(Boolean.parseBoolean("false"));
                }
            }
            else
            {
                structureDataBean.setNotUsed(Boolean.parseBoolean(structureDataWrapper.getNotUsed()));
            }
            structureDataBean.setPath(structureDataWrapper.getPath());
            structureDataBean.setType(structureDataWrapper.getType());
            /** Conversion (Structure)* */
            StructureManagerFactory.getInstance().create(structureDataBean);
        }
    }

    /**
     * Top-level mappings are written first, then their level and field children. The mapping id
     * that is passed down is read from the bean after createMappingWithIndex has stored it, so the
     * children point to the stored id.
     */
    private static void convertMapping(long _actionId, ActionDataWrapper actionDataWrapper) throws Exception
    {
        Collection mappingDefinitions = actionDataWrapper.getMappingDataWrapperCollection();
        Iterator iteratorMapping = mappingDefinitions.iterator();
        long mappingId = 0;
        // Path lives outside the loop, so a non-R mapping passes on the XML path of the last R
        // mapping before it, or an empty string if there was none.
        String path = "";
        while (iteratorMapping.hasNext())
        {
            MappingDataWrapper mappingDataWrapper = (MappingDataWrapper) iteratorMapping.next();
            MappingDataBean mappingDataBean = new MappingDataBean();
            mappingDataBean.setActionId(_actionId);
            // For csv actions every top mapping has mapping id 0 and the sequence number becomes
            // the field id; for other extensions the sequence number is the mapping id.
            if ("csv".equalsIgnoreCase(actionDataWrapper.getExtension()))
            {
                mappingDataBean.setMappingId(0);
                // A blank sequence number leaves the id as the new bean holds it; a non-numeric
                // one throws NumberFormatException.
                if (mappingDataWrapper.getSeqnbr().trim().length() > 0)
                {
                    mappingDataBean.setFieldId(Long.parseLong(mappingDataWrapper.getSeqnbr()));
                }
            }
            else
            {
                if (mappingDataWrapper.getSeqnbr().trim().length() > 0)
                {
                    mappingDataBean.setMappingId(Long.parseLong(mappingDataWrapper.getSeqnbr()));
                }
            }

            mappingId = mappingDataBean.getMappingId();
            mappingDataBean.setColumnHead(mappingDataWrapper.getDeviatingColumnHeading());
            mappingDataBean.setFieldType(mappingDataWrapper.getFieldType());
            mappingDataBean.setFormat(mappingDataWrapper.getFieldFormat());
            mappingDataBean.setField(mappingDataWrapper.getFinfield());
            mappingDataBean.setOddField(mappingDataWrapper.isOddField());
            mappingDataBean.setWrapField(mappingDataWrapper.getWrapField());
            mappingDataBean.setConversion(mappingDataWrapper.getConversion());

            if (mappingDataWrapper.getTranslation().trim().length() > 0)
            {
                // The translation text is trimmed and resolved to a stored translate definition
                // id; an unknown description gives 0.
                mappingDataBean.setTranslateTableId(retrieveTranslateId(mappingDataWrapper.getTranslation().trim()));
            }

            if ("R".equalsIgnoreCase(mappingDataWrapper.getFieldType()))
            {
                // For an R line the XML path and key ID are stored
                path = mappingDataWrapper.getXML_Path();
                mappingDataBean.setXMLPath(path);
                // The fixed value of an R mapping is built from the action id and sequence number,
                // each followed by "Q": action 3 with sequence number 7 gives "3Q7Q".
                String FvalActionId = String.valueOf(_actionId) + "Q" + mappingDataWrapper.getSeqnbr().trim()
                        + "Q";
                mappingDataBean.setFixedValue(FvalActionId);
                System.out.println("convertMapping 1 " + mappingDataWrapper.getFieldType() + " " + path);
            }
            else
            {
                mappingDataBean.setFixedValue(mappingDataWrapper.getDefaultvalue());
                mappingDataBean.setXMLPath(mappingDataWrapper.getXML_Path());
                System.out.println("convertMapping 2 " + mappingDataWrapper.getFieldType() + " " + path);
            }

            mappingDataBean.setFormatOriginal(mappingDataWrapper.getDateFormat());

            if (Log.debug())
            {
                Log.debug("ActionId: " + mappingDataBean.getActionId() + " MappingId: " + mappingDataBean.getMappingId()
                        + " LevelId: " + mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId()
                        + " XMLPath: " + mappingDataBean.getXMLPath() + " Field: " + mappingDataBean.getField());
            }
            /** Conversion (Mapping)* */
            createMappingWithIndex(actionDataWrapper, mappingDataWrapper, mappingDataBean);
            // Read after the insert because the retry may have raised the id; for csv actions it
            // stays 0. The children written by ConvertMappingLevel get this id, the path chosen
            // above and the same action id.
            mappingId = mappingDataBean.getMappingId();

            /** Level parsing, start with Level (Mapping Level)* */
            ConvertMappingLevel(_actionId, mappingId, path, mappingDataWrapper);
        }
    }

    /**
     * A duplicate key from create() makes the loop try the next index; any other failure is
     * passed on. The first index tried is the id that the caller already set on the bean.
     */
    private static void createMappingWithIndex(ActionDataWrapper actionDataWrapper, MappingDataWrapper mappingDataWrapper,
            MappingDataBean mappingDataBean) throws Exception
    {
        // Retry with the next index until the create succeeds
        long index = "csv".equalsIgnoreCase(actionDataWrapper.getExtension()) ? mappingDataBean.getFieldId()
                : mappingDataBean.getMappingId();
        // The loop has no upper bound and ends only on a successful insert or on an error other
        // than a duplicate key. For a csv mapping with sequence number 4 when field id 4 is
        // already stored, the row is written with field id 5.
        while (true)
        {
            try
            {
                if ("csv".equalsIgnoreCase(actionDataWrapper.getExtension()))
                {
                    mappingDataBean.setMappingId(0);
                    mappingDataBean.setFieldId(index);
                }
                else
                {
                    mappingDataBean.setMappingId(index);
                }
                MappingManagerFactory.getInstance().create(mappingDataBean);
                break;
            }
            catch (SQLException e)
            {
                // SQLSTATE 23505 is the standard code for a unique constraint violation.
                if (!"23505".equals(e.getSQLState())) // only a duplicate key tries the next id
                {
                    throw e;
                }
                index++;
            }
        }
    }

    /**
     * Writes the direct children of a top mapping: "L" entries become level rows, every other type
     * becomes a field row at level 0. After each child is written, its own children go to
     * ConvertMappingField. Sequence numbers of the children must be numeric.
     */
    private static void ConvertMappingLevel(long _actionId, long mappingId, String path, MappingDataWrapper mappingDataWrapper)
            throws Exception
    {

        Collection mappingDefinitions = mappingDataWrapper.getMappingDataWrapperCollection();
        Iterator iteratorMapping = mappingDefinitions.iterator();
        // Kept across the loop: a non-level child hands on the level id of the last level row
        // written before it, or 0 if there was none yet.
        long levelId = 0;
        while (iteratorMapping.hasNext())
        {
            // Every child, whatever its type, has its own children passed to ConvertMappingField
            // with the current mapping id and level id.
            MappingDataWrapper mappingDataWrapperLevel = (MappingDataWrapper) iteratorMapping.next();
            if ("L".equalsIgnoreCase(mappingDataWrapperLevel.getFieldType()))
            {
                MappingDataBean mappingDataBean = new MappingDataBean();
                // XML_path of the level is stored for further fields
                path = mappingDataWrapperLevel.getXML_Path();
                mappingDataBean = new MappingDataBean();
                mappingDataBean.setActionId(_actionId);
                // All children are tied to the mapping id the caller read back after its insert.
                mappingDataBean.setMappingId(mappingId);
                mappingDataBean.setLevelId(Long.parseLong(mappingDataWrapperLevel.getSeqnbr()));
                levelId = Integer.parseInt(mappingDataWrapperLevel.getSeqnbr());
                // Level rows carry field id 0; field rows carry level id 0.
                mappingDataBean.setFieldId(0);
                mappingDataBean.setColumnHead(mappingDataWrapperLevel.getDeviatingColumnHeading());
                mappingDataBean.setFieldType(mappingDataWrapperLevel.getFieldType());
                mappingDataBean.setFormat(mappingDataWrapperLevel.getFieldFormat());
                mappingDataBean.setFieldType(mappingDataWrapperLevel.getFieldType());
                mappingDataBean.setField(mappingDataWrapperLevel.getFinfield());
                mappingDataBean.setOddField(mappingDataWrapperLevel.isOddField());
                mappingDataBean.setWrapField(mappingDataWrapperLevel.getWrapField());

                if (mappingDataWrapperLevel.getTranslation().trim().length() > 0)
                {
                    mappingDataBean
                            .setTranslateTableId(retrieveTranslateId(mappingDataWrapperLevel.getTranslation().trim()));
                }

                // A level row stores its own XML path, which also replaces the path the caller
                // passed in for the rest of this loop.
                mappingDataBean.setXMLPath(path);
                mappingDataBean.setFixedValue(mappingDataWrapperLevel.getDefaultvalue());
                if (Log.debug())
                {
                    Log.debug("ActionId: " + mappingDataBean.getActionId() + " MappingId: " + mappingDataBean.getMappingId()
                            + " LevelId: " + mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId()
                            + " XMLPath: " + mappingDataBean.getXMLPath() + " Field: " + mappingDataBean.getField());
                }
                while (true)
                {
                    try
                    {
                        // A duplicate level id raises levelId by one and the insert is tried
                        // again. The raised value stays in levelId, so the fields under this level
                        // point to the id that was stored: with level 2 taken, the row and its
                        // fields get 3.
                        mappingDataBean.setLevelId(levelId);
                        MappingManagerFactory.getInstance().create(mappingDataBean);
                        System.out.println("convertMapping 3 " + mappingDataWrapper.getFieldType() + " " + path);
                        break;
                    }
                    catch (SQLException e)
                    {
                        if (!"23505".equals(e.getSQLState())) // only a duplicate key tries the next id
                        {
                            throw e;
                        }
                        levelId++;
                    }
                }

            }
            else
            {
                // Any non-"L" child, R included, is stored here as a field row directly under the
                // mapping.
                MappingDataBean mappingDataBean = new MappingDataBean();
                mappingDataBean.setActionId(_actionId);
                mappingDataBean.setMappingId(mappingId);
                mappingDataBean.setFieldId(Long.parseLong(mappingDataWrapperLevel.getSeqnbr()));
                mappingDataBean.setLevelId(0);
                mappingDataBean.setColumnHead(mappingDataWrapperLevel.getDeviatingColumnHeading());
                mappingDataBean.setFieldType(mappingDataWrapperLevel.getFieldType());
                mappingDataBean.setFormat(mappingDataWrapperLevel.getFieldFormat());
                mappingDataBean.setFieldType(mappingDataWrapperLevel.getFieldType());
                mappingDataBean.setField(mappingDataWrapperLevel.getFinfield());
                mappingDataBean.setOddField(mappingDataWrapperLevel.isOddField());
                mappingDataBean.setWrapField(mappingDataWrapperLevel.getWrapField());
                mappingDataBean.setConversion(mappingDataWrapper.getConversion());

                if (mappingDataWrapperLevel.getTranslation().trim().length() > 0)
                {
                    mappingDataBean
                            .setTranslateTableId(retrieveTranslateId(mappingDataWrapperLevel.getTranslation().trim()));
                }

                mappingDataBean.setXMLPath(mappingDataWrapperLevel.getXML_Path());
                mappingDataBean.setFixedValue(mappingDataWrapperLevel.getDefaultvalue());
                if (Log.debug())
                {
                    Log.debug("ActionId: " + mappingDataBean.getActionId() + " MappingId: " + mappingDataBean.getMappingId()
                            + " LevelId: " + mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId()
                            + " XMLPath: " + mappingDataBean.getXMLPath() + " Field: " + mappingDataBean.getField());
                }

                // On a clash the field id is raised by one until the insert succeeds.
                long index = Long.parseLong(mappingDataWrapperLevel.getSeqnbr());
                while (true)
                {
                    try
                    {
                        mappingDataBean.setFieldId(index);
                        MappingManagerFactory.getInstance().create(mappingDataBean);
                        System.out.println("convertMapping 4 " + mappingDataWrapper.getFieldType() + " " + path);
                        break;
                    }
                    catch (SQLException e)
                    {
                        if (!"23505".equals(e.getSQLState())) // only a duplicate key tries the next id
                        {
                            throw e;
                        }
                        index++;
                    }
                }
            }
            /** field parsing* */
            ConvertMappingField(_actionId, mappingId, levelId, mappingDataWrapperLevel);
        }
    }

    /**
     * Writes the grandchildren of a top mapping as field rows under the given mapping and level
     * id. R and L entries at this depth are skipped, and nothing below this depth is read.
     */
    private static void ConvertMappingField(long _actionId, long mappingId, long levelId,
            MappingDataWrapper mappingDataWrapperLevel) throws Exception
    {
        Collection mappingDefinitions = mappingDataWrapperLevel.getMappingDataWrapperCollection();
        Iterator iteratorMapping = mappingDefinitions.iterator();
        while (iteratorMapping.hasNext())
        {
            boolean mappingLine = true;
            MappingDataWrapper mappingDataWrapperField = (MappingDataWrapper) iteratorMapping.next();
            // R and L entries are neither stored nor read further here.
            if ("R".equalsIgnoreCase(mappingDataWrapperField.getFieldType()))
            {
                mappingLine = false;
            }
            if ("L".equalsIgnoreCase(mappingDataWrapperField.getFieldType()))
            {
                mappingLine = false;
            }
            if (mappingLine)
            {
                MappingDataBean mappingDataBean = new MappingDataBean();
                mappingDataBean.setActionId(_actionId);
                mappingDataBean.setMappingId(mappingId);
                mappingDataBean.setLevelId(levelId);
                // The sequence number must be numeric; a blank one throws NumberFormatException
                // instead of being skipped.
                mappingDataBean.setFieldId(Long.parseLong(mappingDataWrapperField.getSeqnbr()));
                mappingDataBean.setColumnHead(mappingDataWrapperField.getDeviatingColumnHeading());
                mappingDataBean.setFieldType(mappingDataWrapperField.getFieldType());
                mappingDataBean.setFormat(mappingDataWrapperField.getFieldFormat());
                mappingDataBean.setFieldType(mappingDataWrapperField.getFieldType());
                mappingDataBean.setField(mappingDataWrapperField.getFinfield());
                mappingDataBean.setOddField(mappingDataWrapperField.isOddField());
                mappingDataBean.setWrapField(mappingDataWrapperField.getWrapField());
                mappingDataBean.setConversion(mappingDataWrapperField.getConversion());

                if (mappingDataWrapperField.getTranslation().trim().length() > 0)
                {
                    mappingDataBean
                            .setTranslateTableId(retrieveTranslateId(mappingDataWrapperField.getTranslation().trim()));
                }

                mappingDataBean.setXMLPath(mappingDataWrapperField.getXML_Path());
                mappingDataBean.setFixedValue(mappingDataWrapperField.getDefaultvalue());
                if (Log.debug())
                {
                    Log.debug("ActionId: " + mappingDataBean.getActionId() + " MappingId: " + mappingDataBean.getMappingId()
                            + " LevelId: " + mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId()
                            + " XMLPath: " + mappingDataBean.getXMLPath() + " Field: " + mappingDataBean.getField());
                }
                long index = Long.parseLong(mappingDataWrapperField.getSeqnbr());

                // A duplicate field id is tried again with the next number, as in the other tiers,
                // e.g. field 4 taken gives 5.
                while (true)
                {
                    try
                    {
                        mappingDataBean.setFieldId(index);
                        MappingManagerFactory.getInstance().create(mappingDataBean);
                        break;
                    }
                    catch (SQLException e)
                    {
                        if (!"23505".equals(e.getSQLState())) // only a duplicate key tries the next id
                        {
                            throw e;
                        }
                        index++;
                    }
                }

            }
        }
    }

    /**
     * Returns the id of the stored translate definition whose description matches. The description
     * must first be found in the translation XML, ignoring case, and only then is the database
     * queried. If it is missing from either, the result is 0.
     */
    public static long retrieveTranslateId(String description) throws Exception
    {
        // The translation XML is read and parsed again on every call, so each mapping line with a
        // translation causes one more read.
        Document document = XMLReaderWriter
                .readTranslationTableDocument();
        Collection translateDefinitions = XMLReaderWriter.getTranslationTableCollection(document);
        Iterator mdi = translateDefinitions.iterator();

        while (mdi.hasNext())
        {
            TableDataWrapper tableDataWrapper = (TableDataWrapper) mdi.next();

            if (tableDataWrapper.getDescription().equalsIgnoreCase(description))
            {
                ExecutableQuery query = QueryFactory.create(TranslateDefinition.class);
                // Single quotes are doubled to fit the SQL string literal, so "it's" is sent as
                // 'it''s'. The filter uses the caller's text, not the XML's, so the database match
                // follows the database's own text comparison.
                query.setFilter("description = '" + description.replace("'", "''") + "'");
                TranslateDefinition td = TranslateDefinitionManagerFactory.getInstance()
                        .getFirstObject(query);
                // When the database has no row, the loop goes on through the rest of the XML and
                // still ends with 0 if no later entry matches.
                if (td != null)
                {
                    return td.getId();
                }

            }
        }
        return 0;
    }

    /**
     * Stores every translation table of the XML as a definition with ids 1, 2, 3 in document
     * order, and each of its lines with sequence 1, 2, 3 under that id. Those ids assume the table
     * of definitions starts empty.
     */
    public static void convertTranslate() throws Exception
    {
        Document document = XMLReaderWriter
                .readTranslationTableDocument();
        Collection translateDefinitions = XMLReaderWriter.getTranslationTableCollection(document);
        Iterator mdi = translateDefinitions.iterator();
        int i,
        y;
        i = y = 0;
        while (mdi.hasNext())
        {
            TableDataWrapper tableDataWrapper = (TableDataWrapper) mdi.next();
            TranslateDefinitionDataBean bean = new TranslateDefinitionDataBean();
            // One line bean per table is filled again and passed to create for each of its lines;
            // each pass sets the same five properties anew, so no value from the line before is
            // left over.
            TranslateDefinitionLineDataBean beanLine = new TranslateDefinitionLineDataBean();
            i++;
            bean.setId(i);
            bean.setDefaultValue(tableDataWrapper.getDefaultValue());
            bean.setDescription(tableDataWrapper.getDescription());
            // The zeroes/blanks flag is true only when the checkbox text is "true", ignoring case.
            bean.setZeroesBlancs("true".equalsIgnoreCase(tableDataWrapper.getCheckBoxDefaultValue()));
            TranslateDefinitionManagerFactory.getInstance().create(bean);

            Collection translateDefinitionLines = tableDataWrapper.getTranslationDataWrapperCollection();
            Iterator mdl = translateDefinitionLines.iterator();
            // Line sequence numbers restart at 1 for each table.
            y = 0;
            while (mdl.hasNext())
            {
                TranslationDetailDataWrapper translationDetailDataWrapper = (TranslationDetailDataWrapper) mdl.next();
                // Each line points to the id just given to its table's definition.
                beanLine.setTranslateDefinitionId(bean.getId());
                y++;
                beanLine.setSequence(y);
                beanLine.setFrom(translationDetailDataWrapper.getFrom());
                beanLine.setTo(translationDetailDataWrapper.getTo());
                beanLine.setType(translationDetailDataWrapper.getType());
                TranslateDefinitionLineManagerFactory.getInstance().create(beanLine);

            }
        }
    }

}
