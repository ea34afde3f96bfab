/*
 * Reads rows of the mapping table through the MappingManager from MappingManagerFactory and hands
 * them back as lists of Mapping beans. Both list methods run a query, key every row by its action,
 * mapping, level and field ids joined with dots, and return the TreeMap values. Results therefore
 * come out in string order of that key, and rows with an equal key keep only the last one read.
 * hasMappings does a single primary-key lookup instead, and main prints both variants of the full
 * list for a manual check.
 */
package nl.quarara.emap.boadapters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingManager;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.MappingPK;
import nl.quarara.jsql.QueryFactory;

public class MappingDefinitionBO {
    /**
     * Only the action id of the key is set before the lookup. A null result and any exception both
     * give false, so a failing database looks the same as an action without mappings.
     */
    public static boolean hasMappings(long id) {
        try {
            MappingManager mm = MappingManagerFactory.getInstance();
            MappingPK pk = new MappingPK();
            pk.setActionId(id);
            Mapping mt = mm.findByPrimaryKey(pk);

            if (null == mt) return false;

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * haal alle velden uit de mapping tabel die bij deze actionId horen voor het opbouwen van de Positionnummer lijst.
     * @param actionID long
     */
    public static ArrayList getMappingRKCollection(long actionID)
            throws Exception {
        TreeMap mappingTreeMap = new TreeMap();
        MappingManager mappingManager = MappingManagerFactory.getInstance();

        // The filter text is built by concatenation, e.g. action 5 gives actionId=5 AND
        // retrieveRubriekAccount='true'.
        Collection definitionCollection =
                mappingManager.getCollection(QueryFactory.create("" + "actionId" + "=" + actionID +
                        " AND " + "retrieveRubriekAccount" + "='true'"));

        Iterator it = definitionCollection.iterator();
        String actID = null;
        String mappingID = null;
        String levelID = null;
        String fieldID = null;
        while (it.hasNext()) {
            Mapping mappingDataBean = (Mapping) it.next();
            actID = String.valueOf(mappingDataBean.getActionId()).trim();
            mappingID = String.valueOf(mappingDataBean.getMappingId()).trim();
            levelID = String.valueOf(mappingDataBean.getLevelId()).trim();
            fieldID = String.valueOf(mappingDataBean.getFieldId()).trim();
            String key = actID + "." + mappingID + "." + levelID + "." + fieldID;
            mappingTreeMap.put(key, mappingDataBean);
        }
        return new ArrayList(mappingTreeMap.values());
    }

    /**
     * haal alle velden uit de mapping tabel.
     * @param alleenMappings boolean alleen velden met een ingevuld field
     */
    public static ArrayList getMappingDataWrapperCollection(boolean alleenMappings)
            throws Exception {
        TreeMap mappingTreeMap = new TreeMap();
        MappingManager mappingManager = MappingManagerFactory.getInstance();

        // The empty first argument means the rows are read without a filter; the TreeMap below
        // decides the final order of the returned list.
        Collection definitionCollection =
                mappingManager.getCollection(QueryFactory.create("", "actionId,mappingId,levelId,fieldId"));

        Iterator it = definitionCollection.iterator();
        String actID = null;
        String mappingID = null;
        String levelID = null;
        String fieldID = null;
        String key = null;
        while (it.hasNext()) {
            Mapping mappingDataBean = (Mapping) it.next();
            if (alleenMappings) {
                // Only a field that is exactly the empty string is skipped. A null field is kept,
                // because equalsIgnoreCase returns false for null.
                if ("".equalsIgnoreCase(mappingDataBean.getField())) continue;
            }
            actID = String.valueOf(mappingDataBean.getActionId()).trim();
            mappingID = String.valueOf(mappingDataBean.getMappingId()).trim();
            levelID = String.valueOf(mappingDataBean.getLevelId()).trim();
            fieldID = String.valueOf(mappingDataBean.getFieldId()).trim();
            key = actID + "." + mappingID + "." + levelID + "." + fieldID;
            mappingTreeMap.put(key, mappingDataBean);
        }
        return new ArrayList(mappingTreeMap.values());
    }

    /**
     * Same as calling the boolean variant with false, so rows with an empty field are included.
     */
    public static ArrayList getMappingDataWrapperCollection()
            throws Exception {
        return getMappingDataWrapperCollection(false);
    }

    /**
     * Lists all rows, then only those with a filled field, printing the count and each dotted key
     * with its field. The key is rebuilt here the same way the list methods build it.
     */
    public static void main(String[] args) throws Exception {
        ArrayList al = MappingDefinitionBO.getMappingDataWrapperCollection();
        System.out.println("getMappingDataWrapperCollection()aantal keys is: " + al.size());
        java.util.Iterator iterator = al.iterator();
        String key = null;
        while (iterator.hasNext()) {
            Mapping mappingDataBean = (Mapping) iterator.next();

            String actID = String.valueOf(mappingDataBean.getActionId()).trim();
            String mappingID = String.valueOf(mappingDataBean.getMappingId()).trim();
            String levelID = String.valueOf(mappingDataBean.getLevelId()).trim();
            String fieldID = String.valueOf(mappingDataBean.getFieldId()).trim();
            key = actID + "." + mappingID + "." + levelID + "." + fieldID;
            System.out.println("Key1: " + key + " \t" + mappingDataBean.getField());
        }

        al = MappingDefinitionBO.getMappingDataWrapperCollection(true);
        System.out.println("getMappingDataWrapperCollection(true) aantal keys is: " + al.size());
        iterator = al.iterator();
        while (iterator.hasNext()) {
            Mapping mappingDataBean = (Mapping) iterator.next();

            String actID = String.valueOf(mappingDataBean.getActionId()).trim();
            String mappingID = String.valueOf(mappingDataBean.getMappingId()).trim();
            String levelID = String.valueOf(mappingDataBean.getLevelId()).trim();
            String fieldID = String.valueOf(mappingDataBean.getFieldId()).trim();
            key = actID + "." + mappingID + "." + levelID + "." + fieldID;
            System.out.println("Key2: " + key + " \t" + mappingDataBean.getField());
        }
    }

} // end class
