/*
 * Loads and saves the application's two XML settings files, both kept in a Definitions folder
 * below the root path from ApplicationProperty, and turns parsed documents into lists of wrapper
 * objects. The file-based readers first create a missing file with an empty skeleton, so the first
 * read on a fresh root gives a valid, empty document. Documents come back as W3C DOM trees. The
 * writers serialize a DOM back over the same fixed path with indentation. getActionCollection and
 * getTranslationTableCollection walk a DOM by tag name to build their lists.
 */
package nl.quarara.emap.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import nl.quarara.emap.properties.ApplicationProperty;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLReaderWriter{	
	/**
	 * Builds the definition file path and turns every backslash into a forward slash, so a root of
	 * C:\data gives C:/data/Definitions/DefinitionFile.
	 */
	public static String getFile()throws Exception{		
		String settingFilePath = ApplicationProperty.getInstance().getFileRootPath() + "/" + "Definitions" + "/" + "DefinitionFile";
		settingFilePath = settingFilePath.replace('\\','/');
		
		return settingFilePath;
	}
	
	public static Document readDocument()throws Exception{				
		return readDocument(getFile());	
	}
	
	/**
	 * Makes sure the file at the fixed definition path exists before parsing, but the document it
	 * parses is the one named by fileName; readDocument() passes getFile(), which is that same
	 * path.
	 */
	public static Document readDocument(String fileName)throws Exception{		
		String fullFileName = ApplicationProperty.getInstance().getFileRootPath() + "/" + "Definitions" + "/" + "DefinitionFile";
		fullFileName = fullFileName.replace('\\','/');
		
		File file = new File(fullFileName);
		if(!file.exists()) {
			// The Definitions folder must already exist, because FileOutputStream does not create
			// parent directories; the skeleton is a settings root with empty actions and tables
			// elements.
			FileOutputStream fos = new FileOutputStream(fullFileName);
			fos.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings><actions></actions><tables></tables></settings>".getBytes());
			fos.close();
		}
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.parse(fileName);
		
		return document;
	}
	
	/**
	 * Uses the same parser setup as the path overload, but reads from any stream and never creates
	 * the definition file.
	 */
	public static Document readDocument(InputStream inputStream)throws Exception{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.parse(inputStream);
		
		return document;
	}
		
	/**
	 * Overwrites the definition file at getFile() with the whole tree, indented, whatever path the
	 * document was read from.
	 */
	public static void writeDocument(Document document)throws Exception{		
		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = tFactory.newTransformer();
		
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		
		DOMSource source = new DOMSource(document);
		
		StreamResult result = new StreamResult(getFile());
		
		transformer.transform(source, result);
	}
	
	/**
	 * Follows the same create-if-missing, then parse pattern as readDocument for the translation
	 * table file, whose skeleton is a tableDocument root holding an empty tables element.
	 */
	public static Document readTranslationTableDocument()throws Exception{		
		String fullFileName = ApplicationProperty.getInstance().getFileRootPath() + "/" + "Definitions" + "/" + "TranslationTableFile";
		fullFileName = fullFileName.replace('\\','/');
		
		File file = new File(fullFileName);
		if(!file.exists()) {
			FileOutputStream fos = new FileOutputStream(fullFileName);
			fos.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tableDocument><tables></tables></tableDocument>".getBytes());
			fos.close();
		}
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.parse(fullFileName);
		
		return document;
	}
	
	/**
	 * Writes back to the same path that readTranslationTableDocument reads, so a read, edit and
	 * write cycle replaces the file in place.
	 */
	public static void writeTranslationTableDocument(Document document)throws Exception{	
		String fullFileName = ApplicationProperty.getInstance().getFileRootPath() + "/" + "Definitions" + "/" + "TranslationTableFile";
		fullFileName = fullFileName.replace('\\','/');
		
		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = tFactory.newTransformer();
		
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		
		DOMSource source = new DOMSource(document);
		
		StreamResult result = new StreamResult(fullFileName);
		
		transformer.transform(source, result);
	}
	
	/**
	 * Uses the same indented serialization as the writers, sent to standard output instead of a
	 * file.
	 */
	public static void printDocument(Document document)throws Exception{
		TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();

        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        
        DOMSource source = new DOMSource(document);

        StreamResult result = new StreamResult(System.out);

        transformer.transform(source, result);
	}
	
	/**
	 * Prints the definition document, then parses it again and prints each mapping's deviating
	 * column heading for every action.
	 */
	public static void main(String[] argv)throws Exception{
		Document doc = readDocument();
		printDocument(doc);
			
		ArrayList list = getActionCollection(readDocument());
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			MappingContainer actionDataWrapper = (MappingContainer)iter.next();
			Collection mappings = actionDataWrapper.getMappingDataWrapperCollection();
			Iterator iterator = mappings.iterator();
			while(iterator.hasNext()){
				MappingDataWrapper mappingDataWrapper = (MappingDataWrapper)iterator.next();
				System.out.println(mappingDataWrapper.getDeviatingColumnHeading());
			}
		}
	}
	
	/**
	 * Adds every retrieve element before any send element, whatever their order in the file, so a
	 * document with send then retrieve yields [retrieve, send]. getElementsByTagName searches the
	 * whole tree, so nested matches count too.
	 */
	public static ArrayList getActionCollection(Document document)throws Exception{
		ArrayList actionCollection = new ArrayList();
		
		NodeList retrieveElements = document.getElementsByTagName("retrieve");
		for(int i = 0; i < retrieveElements.getLength(); i++) {
			actionCollection.add(ActionDataWrapper.create((Element)retrieveElements.item(i)));
		}
		
		NodeList sendElements = document.getElementsByTagName("send");
		for(int i = 0; i < sendElements.getLength(); i++) {
			actionCollection.add(ActionDataWrapper.create((Element)sendElements.item(i)));
		}
		
		return actionCollection;
	}
	
	/**
	 * Matches only elements named exactly table, so the enclosing tables element is not included,
	 * and an empty tables element gives an empty list.
	 */
	public static ArrayList getTranslationTableCollection(Document document)throws Exception{
		ArrayList tableCollection = new ArrayList();
		
		NodeList retrieveElements = document.getElementsByTagName("table");
		for(int i = 0; i < retrieveElements.getLength(); i++) {
			tableCollection.add(TranslationTableDataWrapper.create((Element)retrieveElements.item(i)));
		}
		
		return tableCollection;
	}
}
