package nl.quarara.emap.adapters;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.MappingManagerFactory;
import nl.quarara.emap.db.Structure;
import nl.quarara.emap.db.StructureDataBean;
import nl.quarara.emap.db.StructureManagerFactory;
import nl.quarara.esp.adapter.ESPProcess;
import nl.quarara.esp.adapter.ProcessAwareAdapter;
import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.helpers.TableHelper;
import nl.quarara.esp.uiobjects.Action;
import nl.quarara.esp.uiobjects.CollectionTable;
import nl.quarara.esp.uiobjects.FloatBar;
import nl.quarara.esp.uiobjects.RedirectAction;
import nl.quarara.esp.uiobjects.Window;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StructureDefinitionEntryAdapter extends ProcessAwareAdapter
{
	private static final long serialVersionUID = 5296194724889067038L;
	public static final String PAGE = StructureDefinitionEntryAdapter.class.getName();
	public static final String START_ACTION = "show";
	
	private Window mainWindow;
	private Window subWindow;
	
	private ActionData definition;
	private byte[] originalByteArray;
	
	private Document doc;
	
	private Collection<XMLElementWrapper> xmlPaths;
	private Collection<XMLElementWrapper> xmlElements;
	
	private ArrayList<String> tagNames;
	private ArrayList<String> paths;
	private ArrayList<String> fullPaths;
	
	private CollectionTable pathTable;
	private CollectionTable fieldTable;
	
	private static final String[] NAMES_1  = { XMLElementWrapper.PATH };
	private static final String[] LABELS_1 = { "XML-pad" };
	private static final short[] SIZES_1   = {500};
	private static final String[] NAMES_2  = { XMLElementWrapper.NAME };
	private static final String[] LABELS_2 = { "Rubrieken" };
	private static final short[] SIZES_2   = {400};
	
	/**
	 * Constructor StructureDefinitionEntryAdapter.
	 * @param process ESPProcess
	 * @param object DataObject
	 * @throws Exception
	 */
	public StructureDefinitionEntryAdapter(ESPProcess process, DataObject object) throws Exception
	{
		super(process, object);
		initialize();
	}

	/**
	 * Initialize the necessary windows.
	 * @throws Exception
	 */
	private void initialize() throws Exception
	{
		mainWindow = new Window();
		subWindow = new Window();
	}
	
	/**
	 * Starts the entry wizard for a stucture definition.
	 * @param object DataObject
	 * @return DataObject
	 * @throws Exception
	 */
	public DataObject show(DataObject object) throws Exception
	{
		// get definition / action info
		definition = (ActionData)getProcess().getAttribute("CurrentActionDefinition");
		originalByteArray = (byte[])(byte[])getProcess().getAttribute("CurrentDocumentByteArray");
		return showContinued(object);
	}
	
	/**
	 * Determines all elements of the XML document and shows them in an XML tree window.
	 * @param object
	 * @return DataObject
	 * @throws Exception
	 */
	public DataObject showContinued(DataObject object) throws Exception
	{
		// get all the elements of the XML
		tagNames   = new ArrayList<>();
		paths      = new ArrayList<>();
		fullPaths  = new ArrayList<>();
		// With no document bytes the lists stay empty. The window then shows an empty path table,
		// and OK creates no structures.
		if ( originalByteArray != null ) 
		{
			// external entities and DTDs are not loaded
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The parse throws on malformed XML, and show then fails before any window is built.
			doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(originalByteArray));
			doc.getDocumentElement().normalize();
			Element rootElement = doc.getDocumentElement();
			myRecursiveMethod(rootElement, "", tagNames, paths, fullPaths);
		}
		
		xmlElements = new ArrayList<>();
		// The three lists are filled in step by the recursive walk, so index i in each describes
		// the same element or attribute.
		for ( int i=0; i<fullPaths.size(); i++ ) xmlElements.add(new XMLElementWrapper(paths.get(i), tagNames.get(i), fullPaths.get(i)));
		
		xmlPaths = new ArrayList<>();
		Collection<String> helpPaths = new ArrayList<>();
		// This collects each distinct parent path once, in first-seen order, for the path table.
		// Name and full path stay empty because this table shows only the path column.
		for ( int i=0; i<fullPaths.size(); i++ )
		{ 
			if ( !helpPaths.contains(paths.get(i)) )
			{
				helpPaths.add(paths.get(i));
				xmlPaths.add(new XMLElementWrapper(paths.get(i), "", ""));
			}
		}
		
		Action showSubWindow = new Action("Rubrieken").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("showSubWindow");
		Action[] rowActions = { showSubWindow };
		
		pathTable = new CollectionTable(XMLElementWrapper.class, xmlPaths, 12);
		pathTable.setName(PAGE + "_1");
		pathTable.setColumnNames(NAMES_1);
		pathTable.setColumnLabels(LABELS_1);
		pathTable.setColumnSizes(SIZES_1);

		pathTable.setSortable(false);
		pathTable.setSelectable(false);
		TableHelper.createMenu(pathTable, null, rowActions);
		
		pathTable.reload();

		// show window with tables of elements found in the given XML
		mainWindow.closeWindow(object);
		// The old main window is closed before it is replaced, so a second call does not stack
		// windows.
		mainWindow = new Window(getProcessAdapterPageName(PAGE), "exitEntryWizard");
		mainWindow.setLabel("XML-documentstructuur");
		mainWindow.add(pathTable);
		
		// determine buttons
		Action ok = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("createStructureWrappers");
		ok.setDefault(true);
		FloatBar fb = new FloatBar();
		fb.addAction(ok);
		
		if ( originalByteArray == null ) // in case of a manual added structure button
		{
			Action addStructure = new Action("Toevoegen").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("createStructureWrappers");
			fb.addAction(addStructure);
		}
		
		mainWindow.add(fb);
		object.addUIObject(mainWindow);
		return object;
	}
	
	/**
	 * To close the entire entry wizard and return the page given as start.
	 * @param object DataObject
	 * @return DataObject
	 * @throws Exception
	 */	
	public DataObject exitEntryWizard(DataObject object) throws Exception
	{
		// Both return attributes must be set on the process. A missing one throws on toString.
		object.addUIObject(new RedirectAction(getProcess().getAttribute("MappingDefinitionEntryAdapterReturnPage").toString(), getProcess().getAttribute("MappingDefinitionEntryAdapterReturnMethod").toString(), getProcess().getProcessId()));
		return object;
	}
	
	/**
	 * Create all StructureWrappers based on the paths and elements.
	 * @param object DataObject
	 * @return DataObject
	 * @throws Exception
	 */	
	public DataObject createStructureWrappers(DataObject object) throws Exception
	{
		// find maxSeqNr for this definition, so related structures can be added at the end
		int seqNr = 0;
		// New structures are numbered after the current highest sequence of this definition. A
		// null MAX, meaning no rows yet, counts as 0.
		FreeQuery qry = QueryFactory.createFreeQuery(Structure.class,  "SELECT MAX( sequence ) FROM Structure WHERE actionId = " + definition.getId());
		Object[][] maxRslt = qry.getResultArray();
		if ( maxRslt.length > 0 && maxRslt[0].length > 0 ) seqNr = ( maxRslt[0][0] == null ) ? 0 : ((Number)maxRslt[0][0]).intValue();
		
		// Persist new structure wrapper for each path and element
		Iterator xpi = xmlPaths.iterator();
		while ( xpi.hasNext() )
		{
			XMLElementWrapper xmlPath = (XMLElementWrapper)xpi.next();
			StructureDataBean structureWrapper = new StructureDataBean();
			structureWrapper.setActionId(definition.getId());
			seqNr++;
			structureWrapper.setSequence(seqNr);
			structureWrapper.setType("path");
			structureWrapper.setPath(xmlPath.getPath());
			structureWrapper.setDescription(xmlPath.getPath());
			StructureManagerFactory.getInstance().create(structureWrapper);
			// The path's record line (R) and a line per element or attribute of it, under this
			// structure's sequence as mapping id: the send finds the record's path by it.
			createMappingLine(seqNr, 0, "R", xmlPath.getPath());
			int fieldId = 0;
			Iterator xei = xmlElements.iterator();
			while ( xei.hasNext() )
			{
				XMLElementWrapper xmlElement = (XMLElementWrapper)xei.next();
				if ( xmlElement.getPath().equals(xmlPath.getPath()) ) createMappingLine(seqNr, ++fieldId, "", xmlElement.getName());
			}
		}
		
		Iterator xei = xmlElements.iterator();
		while ( xei.hasNext() )
		{
			XMLElementWrapper xmlElement = (XMLElementWrapper)xei.next();
			StructureDataBean structureWrapper = new StructureDataBean();
			structureWrapper.setActionId(definition.getId());
			seqNr++;
			structureWrapper.setSequence(seqNr);
			structureWrapper.setType("field");
			structureWrapper.setPath(xmlElement.getPath());
			structureWrapper.setName(xmlElement.getName());
			StructureManagerFactory.getInstance().create(structureWrapper);
		}
		
		// go to the return page of the entry wizard
		object.addUIObject(new RedirectAction(getProcess().getAttribute("MappingDefinitionEntryAdapterReturnPage").toString(), getProcess().getAttribute("MappingDefinitionEntryAdapterReturnMethod").toString(), getProcess().getProcessId()));
		return object;
	}
	
	private void createMappingLine(long mappingId, long fieldId, String fieldType, String xmlPath) throws Exception
	{
		MappingDataBean mapping = new MappingDataBean();
		mapping.setActionId(definition.getId());
		mapping.setMappingId(mappingId);
		mapping.setFieldId(fieldId);
		mapping.setFieldType(fieldType);
		mapping.setXMLPath(xmlPath);
		MappingManagerFactory.getInstance().create(mapping);
	}
	
	/**
	 * Show the sub-window containing the names of all elements to be found for one path.
	 * @param object DataObject
	 * @return DataObject
	 * @throws Exception
	 */	
	public DataObject showSubWindow(DataObject object) throws Exception
	{
		// A path row holds only the path, so the fields are found by matching getPath against the
		// stored element list.
		XMLElementWrapper theWrapper = (XMLElementWrapper) TableHelper.getSelectedItem(object);
		String thePath = theWrapper.getPath();

	    Collection<XMLElementWrapper> fields = new ArrayList<>();
		Iterator xei = xmlElements.iterator();
		while ( xei.hasNext() )
		{
			XMLElementWrapper xmlElement = (XMLElementWrapper)xei.next();
			if ( xmlElement.getPath().equals(thePath) ) fields.add(xmlElement);
		}
		
		fieldTable = new CollectionTable(XMLElementWrapper.class, fields, 12);
		fieldTable.setName(PAGE + "_2");
		fieldTable.setColumnNames(NAMES_2);
		fieldTable.setColumnLabels(LABELS_2);
		fieldTable.setColumnSizes(SIZES_2);

		fieldTable.setSortable(false);
		fieldTable.setSelectable(false);
		fieldTable.reload();

		// show sub-window with names of elements found for the selected path
		subWindow.closeWindow(object);
		subWindow = new Window();
		subWindow.setLabel(thePath);
		subWindow.add(fieldTable);
		
		// determine button
		Action ok = new Action("OK").setAdapter(getProcessAdapterPageName(PAGE)).setMethod("closeSubWindow");
		ok.setDefault(true);
		FloatBar fb = new FloatBar();
		fb.addAction(ok);
		subWindow.add(fb);

		object.addUIObject(subWindow);
		return object;
	}
	
	/**
	 * Just close the sub window by removing the window object.
	 * @param object DataObject
	 * @return DataObject
	 * @throws Exception
	 */	
	public DataObject closeSubWindow(DataObject object) throws Exception
	{
		subWindow.closeWindow(object);
		return object;
	}
	
	/**
	 * Recursive method to walk through all possible paths, sub-paths and elements.
	 * @param node Node
	 * @param oldPath String
	 * @param tagNames ArrayList<String>
	 * @param paths ArrayList<String>
	 * @param fullPaths ArrayList<String>
	 * @throws Exception
	 */
	public void myRecursiveMethod(Node node, String oldPath, ArrayList<String> tagNames, ArrayList<String> paths, ArrayList<String> fullPaths) throws Exception
	{
		// The path of this node is the parent path plus its own name, e.g. oldPath "/order" and
		// node "line" give "/order/line". Children receive newPath, so the root gets "/" + root
		// name.
		String newPath = oldPath + "/" + node.getNodeName();
		
		// handle attributes in case a path is found
		if ( node.hasAttributes() ) 
		{
			NamedNodeMap map = node.getAttributes();
			for ( int j=0; j<map.getLength(); j++ )
			{
				Node attribute = map.item(j);
				// Attributes are stored as the owning element's path plus "@name", e.g.
				// "/order/line/@id"; the contains check keeps an attribute found on repeated
				// elements from being listed twice.
				if ( !fullPaths.contains(newPath + "/@" + attribute.getNodeName()) )
				{
					fullPaths.add(newPath + "/@" + attribute.getNodeName());
					paths.add(newPath);
					tagNames.add("@" + attribute.getNodeName());
					String info = newPath + "\t@" + attribute.getNodeName();
					System.out.println(info);
				}
			}	
		}

		// handle all child nodes recursively
		if ( node.hasChildNodes() )
		{
			// An element counts as a field only if it has no element children. Only element children
			// are walked and make it a path container; text, CDATA, comments and instructions do not.
			boolean justTextNodes = true;
			NodeList nodeList = node.getChildNodes();
			for ( int k=0; k<nodeList.getLength(); k++ )
			{
			    Node childNode = nodeList.item(k);
	            if ( childNode.getNodeType() == Node.ELEMENT_NODE )
	            {
	            	justTextNodes = false;
	            	myRecursiveMethod(childNode, newPath, tagNames, paths, fullPaths); // this is crucial: recursion
	            }
			}
			// The field's path is oldPath, the parent, so "/order/line/qty" is stored with path
			// "/order/line" and name "qty". Its full path matches the newPath built above.
			if ( justTextNodes && !fullPaths.contains(oldPath + "/" + node.getNodeName()) )
			{
				fullPaths.add(oldPath + "/" + node.getNodeName());
				paths.add(oldPath);
				tagNames.add(node.getNodeName());
				String info = oldPath + "\t" + node.getNodeName();
				System.out.println(info);
			}
		}
		else // no child nodes, so this is a leaf
		{
			// Childless nodes, such as empty elements, are also fields. The contains check on
			// fullPaths makes a repeated element appear once.
			if ( !fullPaths.contains(oldPath + "/" + node.getNodeName()) )
			{
				fullPaths.add(oldPath + "/" + node.getNodeName());
				paths.add(oldPath);
				tagNames.add(node.getNodeName());
				String info = oldPath + "\t" + node.getNodeName();
				System.out.println(info);
			}
		}
	}
	
	/**
	 * Helper class to store a path, a name and a full path, which can be shown in the window via a CollectionTable.
	 */
	public class XMLElementWrapper implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public static final String PATH  = "path";
		public static final String NAME  = "name";
		
		private String path;
		private String name;
		private String fullPath;
		
		XMLElementWrapper(String path, String name, String fullPath)
		{
			this.path = path;
			this.name = name;
			this.fullPath = fullPath;
		}
		
		/**
		 * Get method for XML path.
		 * @return String
		 */
		public String getPath()
		{
			return path;
		}
		
		/**
		 * Get method for XML name.
		 * @return String
		 */
		public String getName()
		{
			return name;
		}
		
		/**
		 * Get method for full XML path.
		 * @return String
		 */
		public String getFullPath()
		{
			return fullPath;
		}
	}
}
