/*
 * Reads mapping records through the mapping manager. One method reports whether a lookup by action
 * id alone finds a mapping. The other loads all mappings, keys each one by its dotted action,
 * mapping, level and field ids, and returns them in key order, optionally leaving out those with
 * an empty field. The no-argument form gives the unfiltered listing, and main prints both listings
 * with their keys.
 */
package nl.quarara.emap.boadapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.MappingManager;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.MappingPK;
import nl.quarara.jsql.QueryFactory;

public class MappingDefinitionBO
{
	public static boolean hasMappings(long actionId)
	{
		try
		{
			MappingManager manager = MappingManagerFactory.getInstance();
			// Only the action id is set on the key; the other parts stay as a new MappingPK holds
			// them.
			MappingPK key = new MappingPK();
			key.setActionId(actionId);
			if (manager.findByPrimaryKey(key) != null)
				return true;
			else
				return false;
		}
		catch (Exception e)
		{
			// Any failure from the factory or the lookup is reported as "no mappings" rather than
			// thrown.
			return false;				
		}
	}
	
	/**
	 * Geeft een filtered collection terug met alleen mappings die zijn ingevuld (true) of alles (false)
	 * 
	 * @param fields
	 * @return Collection van mappingfields
	 */
	public static ArrayList getMappingDataWrapperCollection(boolean fields) throws Exception
	{ 
		TreeMap mappingTreeMap = new TreeMap();
		MappingManager manager = MappingManagerFactory.getInstance();
		Iterator mappings = manager.getCollection(QueryFactory.create("","actionId,mappingId,levelId,fieldId")).iterator();
		
		String key1 = null;
		String key2 = null;
		String key3 = null;
		String key4 = null;
		String key = null;
		
		while (mappings.hasNext())
		{
			Mapping mapping = (Mapping) mappings.next();
			// Only an exact empty string is skipped; a null field fails equalsIgnoreCase and is
			// kept.
			if (fields && "".equalsIgnoreCase(mapping.getField())){
				continue;
			}
			key1 = String.valueOf(mapping.getActionId()).trim();
			key2 = String.valueOf(mapping.getMappingId()).trim();
			key3 = String.valueOf(mapping.getLevelId()).trim();
			key4 = String.valueOf(mapping.getFieldId()).trim();
			key = key1 +"."+key2+"."+key3+"."+key4; 
			mappingTreeMap.put(key, mapping);
		}
		return new ArrayList(mappingTreeMap.values());
	}
	
	/**
	 * Geeft een collection terug met alle mappingfields
	 * 
	 * @return Collection
	 */
	public static ArrayList getMappingDataWrapperCollection() throws Exception
	{
		return getMappingDataWrapperCollection(false);
	}
	
	/** voor test
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception{
		
		ArrayList test1 = getMappingDataWrapperCollection();
		System.out.println("getMappingDataWrapperCollection()"+"aantal keys is: "+test1.size());
		Iterator iterator = test1.iterator();
		while ( iterator.hasNext() ){
			Mapping mapping = (Mapping) iterator.next();
			// Rebuilds the same dotted key as the listing, so each printed mapping shows its sort
			// position next to its field.
			String key1 = String.valueOf(mapping.getActionId()).trim();
			String key2 = String.valueOf(mapping.getMappingId()).trim();
			String key3 = String.valueOf(mapping.getLevelId()).trim();
			String key4 = String.valueOf(mapping.getFieldId()).trim();
			String key = key1 +"."+key2+"."+key3+"."+key4; 
			System.out.println("Key1: "+key+" \t"+ mapping.getField());
			
		}
		
		ArrayList test2 = getMappingDataWrapperCollection(true);	
		System.out.println("getMappingDataWrapperCollection(true)"+" aantal keys is: "+test2.size());
		Iterator iterator2 = test2.iterator();
		while ( iterator2.hasNext() ){
			Mapping mapping = (Mapping) iterator2.next();
			String key1 = String.valueOf(mapping.getActionId()).trim();
			String key2 = String.valueOf(mapping.getMappingId()).trim();
			String key3 = String.valueOf(mapping.getLevelId()).trim();
			String key4 = String.valueOf(mapping.getFieldId()).trim();
			String key = key1 +"."+key2+"."+key3+"."+key4; 
			System.out.println("Key2: "+key+" \t"+ mapping.getField());
			
		}
		
	}
}
