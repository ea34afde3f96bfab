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

/**
 * This class is for reading and writing from and to xml file, in this case the xml-file is called
 * DefinitionFile.
 * @see #readDocument
 */
public class XMLReaderWriter
{

    public XMLReaderWriter()
    {
        super();
    }

    /**
     * Returns the path where the Definitionfile is located.
     * @return java.lang.String
     */
    public static String getFile() throws Exception
    {
        // Getting the path of the DefinitionFile
        String settingFilePath = ApplicationProperty.getInstance().getFileRootPath()
                                 + "/"
                                 + "Definitions"
                                 + "/"
                                 + "DefinitionFile";
        // Backslashes in the configured root are turned into forward slashes, so "C:\data" gives
        // "C:/data/Definitions/DefinitionFile".
        settingFilePath = settingFilePath.replace('\\', '/');
        return settingFilePath;
    }

    /**
     * Reads an (xml) document out of a certain file (DefinitionFile), this file contains the definitions for action and table.
     * If the DefinitionFile does not exist, it will be created. {@link #getFile() can be seen for the file path}.
     * @return org.w3c.dom.Document
     */
    public static Document readDocument() throws Exception
    {
        return readDocument(getFile());
    }

    /**
     * Reads an (xml) document out of a certain file, this file contains the definitions for action and table.
     * <p/>
     * If the DefinitionFile does not exist, it will be created with empty actions and tables.
     *
     * @param fileName the file for the xml
     * @return org.w3c.dom.Document
     */
    public static Document readDocument(String fileName) throws Exception
    {
        // The file that is created when missing is always the fixed DefinitionFile location, yet
        // the file actually parsed is the fileName argument, so the two differ whenever another
        // name is passed in.
        String fullFileName = ApplicationProperty.getInstance().getFileRootPath()
                              + "/"
                              + "Definitions"
                              + "/"
                              + "DefinitionFile";

        fullFileName = fullFileName.replace('\\', '/');

        File file = new File(fullFileName);
        if (!file.exists())
        {
            /*
            If the definition file does not exist yet then create it with empty actions and tables.
             */
            FileOutputStream fos = new FileOutputStream(fullFileName);
            // String.getBytes() uses the platform default charset while the declaration says
            // UTF-8; this only matches because the seed content is plain ASCII.
            fos.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings>"
                       + "<actions></actions><tables></tables></settings>"
                      ).getBytes());
            fos.close();
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Switching off external general and parameter entities stops the parser from fetching or
        // expanding external resources referenced from the document. setFeature throws
        // ParserConfigurationException if the underlying parser does not support these SAX feature
        // names.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(fileName);
        return doc;
    }

    /**
     * Reads an (xml) document from the given input stream.
     * @param resourceAsStream the stream for the xml
     * @return org.w3c.dom.Document
     */
    public static Document readDocument(InputStream resourceAsStream) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // The caller owns the stream and it is not closed here. A null stream, for instance a
        // missing classpath resource, makes parse throw IllegalArgumentException.
        Document doc = db.parse(resourceAsStream);
        return doc;
    }

    /**
     * Writes a document argument to the DefinitionFile.
     * @param document org.w3c.dom.Document
     */
    public static void writeDocument(Document document) throws Exception
    {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();

        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        DOMSource source = new DOMSource(document);

        // This overwrites the whole DefinitionFile with the indented serialization of the
        // document; nothing is written to a temporary file first, so a failure partway through can
        // leave the file truncated.
        StreamResult result = new StreamResult(getFile());
        transformer.transform(source, result);
    }

    /**
     * Reads MappingTable Definition from the TranslationTableFile
     * @return org.w3c.dom.Document
     */
    public static Document readTranslationTableDocument() throws Exception
    {
        String fullFileName = ApplicationProperty.getInstance().getFileRootPath()
                              + "/"
                              + "Definitions"
                              + "/"
                              + "TranslationTableFile";

        fullFileName = fullFileName.replace('\\', '/');

        File file = new File(fullFileName);
        if (!file.exists())
        {
            /*
            If the translation table file does not exist yet then create it with empty tables.
            */
            FileOutputStream fos = new FileOutputStream(fullFileName);
            fos.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tableDocument>"
                       + "<tables></tables></tableDocument>"
                      ).getBytes());
            fos.close();
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // Unlike readDocument(String), this method parses the same path it may just have created.
        Document doc = db.parse(fullFileName);
        return doc;
    }

    /**
     * Writes a TranslationTableDocument argument to the TranslationTableFile.
     *
     * @param document org.w3c.dom.Document
     */
    public static void writeTranslationTableDocument(Document document) throws Exception
    {
        String fullFileName = ApplicationProperty.getInstance().getFileRootPath()
                              + "/"
                              + "Definitions"
                              + "/"
                              + "TranslationTableFile";

        fullFileName = fullFileName.replace('\\', '/');

        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        DOMSource source = new DOMSource(document);
        StreamResult result = new StreamResult(fullFileName);
        transformer.transform(source, result);
    }

    /**
     * Method to print the document arg to stdout.
     * @param document org.w3c.dom.Document
     */
    public static void printDocument(Document document) throws Exception
    {
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer transformer = tFactory.newTransformer();

        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        DOMSource source = new DOMSource(document);
        StreamResult result = new StreamResult(System.out);
        transformer.transform(source, result);
    }

    /**
     * @param argv java.lang.String[]
     */
    public static void main(String[] argv) throws Exception
    {
        Document doc = readDocument();
        printDocument(doc);
        // The definition file is parsed a second time here instead of reusing doc.
        ArrayList alist = getActionCollection(readDocument());

        Iterator iter = alist.iterator();
        while (iter.hasNext())
        {
            MappingContainer amdw = (MappingContainer) iter.next();

            Collection c2 = amdw.getMappingDataWrapperCollection();
            Iterator iter2 = c2.iterator();
            while (iter2.hasNext())
            {
                MappingDataWrapper m2 = (MappingDataWrapper) iter2.next();

                System.out.println(m2.getDeviatingColumnHeading());
            }
        }
    }

    /**
     * This methode returns an ArrayList with ActionDataWrappers,
     *  it collects this from the 'retrieve' and 'send' elements in the definitionfile.
     * @param document org.w3c.dom.Document
     * @return java.util.ArrayList
     */
    public static ArrayList getActionCollection(Document document) throws Exception
    {

        ArrayList actionCollection = new ArrayList();


        // All retrieve actions come before all send actions in the result, whatever their order in
        // the file; each group keeps document order.
        NodeList retrieveElements = document.getElementsByTagName("retrieve");
        for (int i = 0; i < retrieveElements.getLength(); i++)
        {
            // The cast assumes getElementsByTagName returns only elements, which holds for that
            // DOM method.
            actionCollection.add(ActionDataWrapper.create((Element) retrieveElements.item(i)));
        }

        NodeList sendElements = document.getElementsByTagName("send");
        for (int i = 0; i < sendElements.getLength(); i++)
        {
            actionCollection.add(ActionDataWrapper.create((Element) sendElements.item(i)));
        }

        return actionCollection;
    }

    /**
     * This methode returns an ArrayList with TranslationTableDataWrappers,
     *  it collects this from the 'table' elements in the definitionfile.
     * @param document org.w3c.dom.Document
     * @return java.util.ArrayList
     */
    public static ArrayList getTranslationTableCollection(Document document) throws Exception
    {

        ArrayList tableCollection = new ArrayList();

        // Every "table" element anywhere in the document is collected, regardless of nesting
        // depth.
        NodeList retrieveElements = document.getElementsByTagName("table");
        for (int i = 0; i < retrieveElements.getLength(); i++)
        {
            tableCollection.add(TranslationTableDataWrapper.create((Element) retrieveElements.item(i)));
        }

        return tableCollection;
    }
}
