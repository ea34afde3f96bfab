/*
 * Benchmarks XML handling on one large file at a fixed path. write generates the file from
 * simpledom Element nodes, and three readers time parsing it with JAXP DOM, SAX and AXIOM. main
 * runs only readWithAXIOM, so the file must already exist from an earlier write call. Each method
 * prints its elapsed milliseconds.
 */
package nl.quarara.emap.xml.simpledom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.helpers.DefaultHandler;

public class Test {
	/**
	 * Fixed location shared by the writer and all three readers.
	 */
	private final static String FILE = "c:/home/emapfisxml/test3.xml";
	
	public static void main(String[] args) throws Exception {
		readWithAXIOM();
	}
	
	/**
	 * Only the XML declaration, the wrapper elements and the company tags are printed by hand;
	 * each invoice is built as a tree and then streamed. 100 companies times 1000 invoices times
	 * 10 lines gives 1,000,000 invoiceline elements.
	 */
	public static void write() throws Exception{
		long start = System.currentTimeMillis();
		File file = new File(FILE);
		if (!file.exists()) {
			// Parent folders are created first because createNewFile fails when they are missing.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
		}
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		PrintStream out = new PrintStream(fileOutputStream);
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<data>");
		out.println(" <companies>");
		for(int x = 0; x < 100; x++){
			out.print("  <company id=\"");
			out.print(x);
			out.println("\">");
			out.println("   <invoices>");
			for(int i = 0; i < 1000; i++) {
				// A fresh invoice tree is built on each iteration, so each one holds exactly 10
				// lines.
				Element baseElement = new Element("invoice");
				baseElement.setAttribute("version", "001");
				baseElement.setAttribute("name", "Jansen");
				baseElement.setAttribute("language", "dutch");
				baseElement.setAttribute("currency", "EUR");
				baseElement.setAttribute("ammount", "30.000");
				baseElement.setAttribute("number", String.valueOf(i));
				for(int j = 0; j < 10; j++) {
					Element element = baseElement.addChild(new Element("invoiceline"));
					element.setAttribute("lineNumber", String.valueOf(j));
					element.setValue("Kees is gek");
				}
				// Indention 4 places each invoice under the hand-written invoices tag, and its
				// lines go at 5 spaces.
				baseElement.stream(out, 4);
				out.println();
			}
			out.println("   </invoices>");
			out.println("  </company>");
		}
		out.println(" </companies>");
		out.println("</data>");
		System.out.println(new StringBuilder("ready in ").append(System.currentTimeMillis() - start).append("ms").toString());
	}

	public static void readThroughJAXP() throws Exception {
		File file = new File(FILE);
		FileInputStream fileInputStream = new FileInputStream(file);
		DocumentBuilderFactory documentBuilderFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		documentBuilderFactory.setIgnoringComments(true);
		documentBuilderFactory.setExpandEntityReferences(true);
		documentBuilderFactory.setValidating(false);
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		documentBuilder.getDOMImplementation();
		
		// Timing starts after the factory setup, so only the parse itself is measured.
		long start = System.currentTimeMillis();
		documentBuilder.parse(fileInputStream);
		System.out.println(new StringBuilder("document red in ").append(System.currentTimeMillis() - start).append("ms").toString());
	}

	public static void readWithSAX() throws Exception {
		File file = new File(FILE);
		FileInputStream fileInputStream = new FileInputStream(file);
		
		// Here the timer also covers creating the SAX parser.
		long start = System.currentTimeMillis();
		SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
		// The handler overrides nothing, so the parse does no work beyond reading the events.
		DefaultHandler handler = new DefaultHandler(){
			
		};
		parser.parse(fileInputStream, handler );
		System.out.println(new StringBuilder("document red in ").append(System.currentTimeMillis() - start).append("ms").toString());
	}

	public static void readWithAXIOM() throws Exception {
		// Raises the root log4j level so that logging output does not mix into the timing run.
		Logger.getRootLogger().setLevel(Level.ERROR);
		File file = new File(FILE);
		FileInputStream fileInputStream = new FileInputStream(file);
		
		long start = System.currentTimeMillis();
		XMLStreamReader parser = XMLInputFactory.newInstance().createXMLStreamReader(fileInputStream);
		StAXOMBuilder builder = new StAXOMBuilder(parser);
		OMElement documentElement = builder.getDocumentElement();
		// Starts one level below the root; with the generated file, the loops print the names
		// company, invoices, invoice and invoiceline, in that nesting.
		OMElement element = documentElement.getFirstElement();
		Iterator iterator = element.getChildElements();
		while(iterator.hasNext()){
			// One element variable is reassigned at each depth, so each close(true) after an inner
			// loop acts on the last element that loop visited.
			element = (OMElement)iterator.next();
			System.out.println(element.getQName().getLocalPart());
			Iterator iterator2 = element.getChildElements();
			while(iterator2.hasNext()){
				element = (OMElement)iterator2.next();
				System.out.println(element.getQName().getLocalPart());
				Iterator iterator3 = element.getChildElements();
				while(iterator3.hasNext()){
					element = (OMElement)iterator3.next();
					System.out.println(element.getQName().getLocalPart());
					Iterator iterator4 = element.getChildElements();
					while(iterator4.hasNext()){
						element = (OMElement)iterator4.next();
						System.out.println(element.getQName().getLocalPart());
						element.close(true);
					}
					element.close(true);
				}
				element.close(true);
			}
			element.close(true);
		}
		
		System.out.println(new StringBuilder("document red in ").append(System.currentTimeMillis() - start).append("ms").toString());
	}
}
