/*
 * Scans the XML action definitions for duplicate mapping keys by walking three nesting levels:
 * record ("R") entries under each action, level ("L") entries under each record, and field entries
 * under each level. Each entry becomes a colon-joined key of action, mapping, level and field ids.
 * Every key is remembered in keysDefinitionFile. An entry whose key was already seen is copied
 * into a MyMappingDataBean marked "Fout" and collected in checkDefinitionFile. checkAction drives
 * the walk and returns that list.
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

public class CheckConvertDefinitionFile
{
	/**
	 * Static, so the document read by the latest checkAction is shared by all instances.
	 */
	private static Document actionDocument=null;
	private  ArrayList checkDefinitionFile = new ArrayList();
	/**
	 * Holds every key seen so far, duplicates included; contains is a linear scan.
	 */
	private  ArrayList keysDefinitionFile = new ArrayList();
	/**
	 * The counter lives on the instance, so a second checkAction on the same object continues
	 * numbering and adds to the same lists.
	 */
	private  long actionId = 0;
	
	public Collection<MappingDataBean> checkAction() throws Exception 
	{
		// The file is checked only when the action data manager returns no first object; otherwise
		// the empty list is returned.
		if ( ActionDataManagerFactory.getInstance().getFirstObject(null) == null ) {
			actionDocument = XMLReaderWriter.readDocument();
		
			Collection actionDefinitions = XMLReaderWriter.getActionCollection(actionDocument);
			Iterator iteratorAction = actionDefinitions.iterator();
			while (iteratorAction.hasNext())
			{
				ActionDataWrapper actionDataWrapper = (ActionDataWrapper ) iteratorAction.next();
				ActionDataDataBean actionDataDataBean = new ActionDataDataBean();
				// Actions get ids 1, 2, 3 in document order, not ids taken from the file.
				actionDataDataBean.setId(++actionId);
				checkMapping(actionDataDataBean.getId(), actionDataWrapper);
			}	
		}
		return checkDefinitionFile;
	}
	
	private  void checkMapping(long actionId, ActionDataWrapper actionDataWrapper )
	throws Exception
	{	
		Collection mappingDefinitions = actionDataWrapper.getMappingDataWrapperCollection();
		Iterator iteratorMapping = mappingDefinitions.iterator();
		long mappingId=0;
		String key="";
		while (iteratorMapping.hasNext() )
		{
			MappingDataWrapper mappingDataWrapper = (MappingDataWrapper) iteratorMapping.next();
			MyMappingDataBean mappingDataBean = new MyMappingDataBean();
			mappingDataBean.setActionId( actionId);
			//haal mappingids op
			if ("R".equalsIgnoreCase(mappingDataWrapper.getFieldType()))
			{
				// seqnbr must be a plain number; anything else throws NumberFormatException and
				// aborts the whole check.
				mappingDataBean.setMappingId(Long.parseLong(mappingDataWrapper.getSeqnbr()));
				mappingId=mappingDataBean.getMappingId();
				// Parts are joined with ":" separators, e.g. action 1, mapping 2, level 0,
				// field 0 gives "1:2:0:0".
				key=""+actionId+":"+mappingDataBean.getMappingId()+":"+mappingDataBean.getLevelId()+":"+mappingDataBean.getFieldId();
				// A duplicate is reported, but its key is still added and its levels are still
				// walked.
				if (keysDefinitionFile.contains(key))
				{
					mappingDataBean.setControle("Fout");
					if (Log.debug()){
						Log.debug("key: "+key);
						Log.debug("Mapping ActionId: "+ actionId+" MappingId: " + mappingDataBean.getMappingId()+" LevelId: "+mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId());
					}
					checkDefinitionFile.add(mappingDataBean);
				}
				keysDefinitionFile.add(key);
				convertMappingLevel( actionId, mappingId, mappingDataWrapper);
			} else {
				// Non-record entries with a blank seqnbr get no key.
				if ( mappingDataWrapper.getSeqnbr().trim().length() > 0 ){
					mappingDataBean.setFieldId(Long.parseLong(mappingDataWrapper.getSeqnbr()));
					// This bean has had only its action and field ids set, so the key carries
					// whatever mapping and level ids a new bean holds.
					mappingId=mappingDataBean.getMappingId();
					key=""+actionId+":"+mappingId+":"+mappingDataBean.getLevelId()+":"+mappingDataBean.getFieldId();
					if (keysDefinitionFile.contains(key))
					{
						mappingDataBean.setControle("Fout");
						if (Log.debug()){
							Log.debug("key: "+key);
							Log.debug("Mapping ActionId: "+mappingDataBean.getControle()+" "+ actionId+" MappingId: " + mappingId+" LevelId: "+mappingDataBean.getLevelId() + "FieldId: " + mappingDataBean.getFieldId());
						}
						checkDefinitionFile.add(mappingDataBean);
					}
					keysDefinitionFile.add(key);
				}
			}
		}

	}

	private  void convertMappingLevel( long actionId, long mappingId, MappingDataWrapper mappingDataWrapper )
	throws Exception
	{	
		Collection mappingDefinitions = mappingDataWrapper.getMappingDataWrapperCollection();
		Iterator iteratorMapping = mappingDefinitions.iterator();
		MyMappingDataBean mappingDataBean = new MyMappingDataBean();
		String key="";
		long levelId=0;
		// fieldId stays 0, so every level key ends in ":0"; action 1, mapping 2, level 3 gives
		// "1:2:3:0".
		long fieldId=0;
		while (iteratorMapping.hasNext() )
		{
			MappingDataWrapper mappingDataWrapperLevel = (MappingDataWrapper) iteratorMapping.next();
			// Children of other types are ignored here.
			if ("L".equalsIgnoreCase(mappingDataWrapperLevel.getFieldType()))
			{
				levelId=Long.parseLong(mappingDataWrapperLevel.getSeqnbr());

				key=""+actionId+":"+mappingId+":"+levelId+":"+fieldId;
				if (keysDefinitionFile.contains(key))
				{
					mappingDataBean = new MyMappingDataBean();
					mappingDataBean.setControle("Fout");
					mappingDataBean.setActionId(actionId);
					mappingDataBean.setMappingId(mappingId);
					mappingDataBean.setLevelId(levelId);
					mappingDataBean.setFieldId(fieldId);

					if (Log.debug()){	
						Log.debug("key: "+key);
						Log.debug("Level   ActionId: "+mappingDataBean.getControle()+" "+ actionId+" MappingId: " + mappingId+" LevelId: "+levelId  + "FieldId: " + mappingDataBean.getFieldId());
					}
					checkDefinitionFile.add(mappingDataBean);
				}
				keysDefinitionFile.add(key);
				checkMappingField( actionId,  mappingId, levelId,	mappingDataWrapperLevel);
			}
		}
	}

	private void checkMappingField( long actionId, long mappingId, long levelId,	MappingDataWrapper mappingDataWrapperLevel)
	throws Exception
	{
		Collection mappingDefinitions = mappingDataWrapperLevel.getMappingDataWrapperCollection();
		Iterator iteratorMapping = mappingDefinitions.iterator();
		MyMappingDataBean mappingDataBean = new MyMappingDataBean();
		String key="";
		while (iteratorMapping.hasNext() )
		{
			MappingDataWrapper mappingDataWrapperField = (MappingDataWrapper) iteratorMapping.next();
			// Anything that is neither a record nor a level counts as a field.
			if (!( "R".equalsIgnoreCase(mappingDataWrapperField.getFieldType()) || "L".equalsIgnoreCase(mappingDataWrapperField.getFieldType() ) ))
			{
				// The raw seqnbr text goes into the key, so "05" and "5" are different keys; it is
				// parsed only when a duplicate is reported.
				key=""+actionId+":"+mappingId+":"+levelId+":"+mappingDataWrapperField.getSeqnbr();
				if (keysDefinitionFile.contains(key))
				{
					mappingDataBean = new MyMappingDataBean();
					mappingDataBean.setControle("Fout");
					mappingDataBean.setActionId(actionId);
					mappingDataBean.setMappingId(mappingId);
					mappingDataBean.setLevelId(levelId);
					mappingDataBean.setFieldId(Long.parseLong(mappingDataWrapperField.getSeqnbr()));			

					if (Log.debug()){
						Log.debug("key: "+key);
						Log.debug("Field   ActionId: "+mappingDataBean.getControle()+" "+ actionId+" MappingId: " + mappingId+" LevelId: "+levelId + "FieldId: " + mappingDataBean.getFieldId());
					}
					checkDefinitionFile.add(mappingDataBean);
				}
				keysDefinitionFile.add(key);
			}
		}
	}

	/**
	 * Inner non-static class, so an instance needs an enclosing CheckConvertDefinitionFile.
	 */
	public class MyMappingDataBean extends MappingDataBean
	{
		/**
		 * Set to "Fout" on reported duplicates.
		 */
		private String control;

		public void setControle(String aControle)
		{
			control= aControle;
		}
		public String getControle()
		{
			return control;
		}
	}

	public static void main(String[] args) throws Exception{
		// Repeats the guard in checkAction and discards the returned duplicates.
		if ( ActionDataManagerFactory.getInstance().getFirstObject(null) == null ) {
			new CheckConvertDefinitionFile().checkAction();

		}

	}

}
