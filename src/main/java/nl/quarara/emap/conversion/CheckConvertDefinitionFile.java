/*
 * Looks for duplicate ids in the XML definition file, but only while the database holds no action
 * yet. checkAction numbers the actions read by XMLReaderWriter from 1 upward and walks each one
 * down three levels: checkMapping for mapping entries, convertMappingLevel for the levels of a
 * mapping and checkMappingField for the fields of a level. Each level builds a colon-separated key
 * and looks it up in keysDefinitionFile. A key already present yields a MyMappingDataBean marked
 * "Fout" in checkDefinitionFile, which checkAction returns. Both lists and the action counter are
 * instance state and are not reset between calls.
 */
package nl.quarara.emap.conversion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.ActionDataManagerFactory;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.xml.ActionDataWrapper;
import nl.quarara.emap.xml.MappingDataWrapper;
import nl.quarara.emap.xml.XMLReaderWriter;
import nl.quarara.jeelog.Log;

import org.w3c.dom.Document;

/**
 * Hierin wordt de xml file gecontroleerd opbasis van Action, Mapping, Level en Field id.
 */

public class CheckConvertDefinitionFile {
    /**
     * Static, so the last document read is shared by all instances.
     */
    private static Document actionDocument;
    private ArrayList checkDefinitionFile = new ArrayList(); // bevat alle dubbele record van de mapping tabel
    private ArrayList keysDefinitionFile = new ArrayList(); // hierin worden keys toegevoegd. Alle Mapping ids levels en field ids worden hier toegevoegd.
    /**
     * Counter for the action ids handed out; the first action read gets 1.
     */
    private long actionId = 0;

    public CheckConvertDefinitionFile() {
    }

    public Collection<MappingDataBean> checkAction() throws Exception {
        // When an action already exists in the database, nothing is read and the returned list
        // stays as it was, empty on a new instance.
        if (ActionDataManagerFactory.getInstance().getFirstObject(null) == null) {
            actionDocument = XMLReaderWriter.readDocument();
            Collection actionCollection = XMLReaderWriter.getActionCollection(actionDocument);
            Iterator itAction = actionCollection.iterator();
            while (itAction.hasNext()) {
                ActionDataWrapper adw = (ActionDataWrapper) itAction.next();
                ActionDataDataBean ad = new ActionDataDataBean();
                // The ActionDataDataBean only carries the new id to checkMapping; it is not passed
                // to any manager here.
                ad.setId(++actionId);
                checkMapping(ad.getId(), adw); // controleer de mappings van deze action.
            }
        }
        return checkDefinitionFile; // geef de dubbele records terug.
    }

    /**
     * deze methode checkt alle mappings met mappingId level Id field Id.
     * @param actionId long
     * @param adw ActionDataWrapper
     * @throws Exception
     */
    private void checkMapping(long actionId, ActionDataWrapper adw) throws Exception {
        Collection mappingCollection = adw.getMappingDataWrapperCollection();
        Iterator itMapping = mappingCollection.iterator();
        long mappingId = 0;
        String key = "";
        while (itMapping.hasNext()) {
            MappingDataWrapper mdw = (MappingDataWrapper) itMapping.next();
            MyMappingDataBean mappingDataBean = new MyMappingDataBean();
            mappingDataBean.setActionId(actionId);
            // An "R" entry starts a new mapping. Its Seqnbr becomes the mapping id, and its nested
            // entries are checked as levels.
            if ("R".equalsIgnoreCase(mdw.getFieldType())) { // nieuwe mapping data
                mappingDataBean.setMappingId(Long.parseLong(mdw.getSeqnbr()));
                mappingId = mappingDataBean.getMappingId();
                // The parts are joined with ":" separators, e.g. action 1, mapping 12, level 0,
                // field 0 gives "1:12:0:0".
                key = "" + actionId + ":" + mappingDataBean.getMappingId() + ":" + mappingDataBean.getLevelId() + ":" + mappingDataBean.getFieldId();
                // contains scans the whole list, so each check grows with the number of keys
                // already seen.
                if (keysDefinitionFile.contains(key)) { // deze key bestaat al.
                    mappingDataBean.setControle("Fout");
                    if (Log.debug()) {
                        Log.debug("key: " + key);
                        Log.debug("Mapping ActionId: " + actionId + " MappingId: " + mappingDataBean.getMappingId() + " LevelId: " + mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId());
                    }
                    checkDefinitionFile.add(mappingDataBean);
                }
                // The key is recorded even when it was a duplicate, so a third occurrence is
                // reported again.
                keysDefinitionFile.add(key);
                convertMappingLevel(actionId, mappingId, mdw); // geef mappingId mee aan de level controle.
            } else {
                // Entries other than "R" with an empty or blank Seqnbr get no key and are not
                // checked.
                if (mdw.getSeqnbr().trim().length() > 0) { // 0 betekent lege Seqnbr.
                    mappingDataBean.setFieldId(Long.parseLong(mdw.getSeqnbr()));
                    mappingId = mappingDataBean.getMappingId();
                    key = "" + actionId + ":" + mappingId + ":" + mappingDataBean.getLevelId() + ":" + mappingDataBean.getFieldId();
                    if (keysDefinitionFile.contains(key)) { // key bestaat al.
                        mappingDataBean.setControle("Fout");
                        if (Log.debug()) {
                            Log.debug("key: " + key);
                            Log.debug("Mapping ActionId: " + mappingDataBean.getControle() + " " + actionId + " MappingId: " + mappingId + " LevelId: " + mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId());
                        }
                        checkDefinitionFile.add(mappingDataBean);
                    }
                    keysDefinitionFile.add(key);
                }
            }
        }
    }

    /**
     * Controleert de levels van een mapping.
     * @param actionId long
     * @param mappingId long
     * @param mappingDataWrapper MappingDataWrapper
     * @throws Exception
     */
    private void convertMappingLevel(long actionId, long mappingId, MappingDataWrapper mappingDataWrapper) throws Exception {
        Collection levelCollection = mappingDataWrapper.getMappingDataWrapperCollection();
        Iterator levelIt = levelCollection.iterator();
        String key = "";
        long levelId = 0;
        // fieldId is never changed, so every level key ends in ":0", e.g. action 1, mapping 12,
        // level 3 gives "1:12:3:0".
        long fieldId = 0;
        while (levelIt.hasNext()) {
            MappingDataWrapper mdw = (MappingDataWrapper) levelIt.next();
            // Only "L" entries are levels; any other entry at this depth is ignored here.
            if ("L".equalsIgnoreCase(mdw.getFieldType())) {
                levelId = Long.parseLong(mdw.getSeqnbr());
                key = "" + actionId + ":" + mappingId + ":" + levelId + ":" + fieldId;
                if (keysDefinitionFile.contains(key)) { // key bestaat.
                    MyMappingDataBean mappingDataBean = new MyMappingDataBean();
                    mappingDataBean.setControle("Fout");
                    mappingDataBean.setActionId(actionId);
                    mappingDataBean.setMappingId(mappingId);
                    mappingDataBean.setLevelId(levelId);
                    mappingDataBean.setFieldId(fieldId);
                    if (Log.debug()) {
                        Log.debug("key: " + key);
                        Log.debug("Level   ActionId: " + mappingDataBean.getControle() + " " + actionId + " MappingId: " + mappingId + " LevelId: " + levelId + "FieldId: " + mappingDataBean.getFieldId());
                    }
                    checkDefinitionFile.add(mappingDataBean);
                }
                keysDefinitionFile.add(key);
                // The fields of this level are checked before the next level entry, so keys are
                // recorded depth first in file order.
                checkMappingField(actionId, mappingId, levelId, mdw); // geef mappingId levelId door voor de controle van de velden.
            }
        }
    }

    /**
      * Controleert de mapping velden binnen een mappingId en levelId.
      * @param actionId long
      * @param mappingId long
      * @param levelId long
      * @param mappingDataWrapper MappingDataWrapper
      * @throws Exception
      */
    private void checkMappingField(long actionId, long mappingId, long levelId, MappingDataWrapper mappingDataWrapper) throws Exception {
        Collection fieldCollection = mappingDataWrapper.getMappingDataWrapperCollection();
        Iterator fieldIt = fieldCollection.iterator();
        String key = "";
        while (fieldIt.hasNext()) {
            MappingDataWrapper mdw = (MappingDataWrapper) fieldIt.next();
            // Entries typed "R" or "L" are skipped, case-insensitively; every other type counts as
            // a field.
            if (!"R".equalsIgnoreCase(mdw.getFieldType()) && !"L".equalsIgnoreCase(mdw.getFieldType())) { // alleen de betrokken velden verwerken.
                // The raw Seqnbr text goes into the key, so "7" and "07" count as different
                // fields. For example, action 1, mapping 12, level 3 and Seqnbr "7" give
                // "1:12:3:7". The text is parsed as a number only when a duplicate is reported.
                key = "" + actionId + ":" + mappingId + ":" + levelId + ":" + mdw.getSeqnbr();
                if (keysDefinitionFile.contains(key)) { // key bestaat
                    MyMappingDataBean mappingDataBean = new MyMappingDataBean();
                    mappingDataBean.setControle("Fout");
                    mappingDataBean.setActionId(actionId);
                    mappingDataBean.setMappingId(mappingId);
                    mappingDataBean.setLevelId(levelId);
                    mappingDataBean.setFieldId(Long.parseLong(mdw.getSeqnbr()));
                    if (Log.debug()) {
                        Log.debug("key: " + key);
                        Log.debug("Field   ActionId: " + mappingDataBean.getControle() + " " + actionId + " MappingId: " + mappingId + " LevelId: " + levelId + "FieldId: " + mappingDataBean.getFieldId());
                    }
                    checkDefinitionFile.add(mappingDataBean);
                }
                keysDefinitionFile.add(key);
            }
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing CheckConvertDefinitionFile. It
     * adds the check mark that callers read from the returned duplicates, set to "Fout" for each
     * one.
     */
    public class MyMappingDataBean extends MappingDataBean {
        private String control;

        public void setControle(String con) {
            control = con;
        }

        public String getControle() {
            return control;
        }
    }

    public static void main(String[] args) throws Exception {
        // Uses the same empty-database test as checkAction. The duplicates found are discarded, so
        // only the debug log shows them.
        if (ActionDataManagerFactory.getInstance().getFirstObject(null) == null) {
            CheckConvertDefinitionFile cdf = new CheckConvertDefinitionFile();
            cdf.checkAction();
        }
    }
}
