/*
 * Gives export and import classes their shared XML and file steps. createXML turns a list object
 * into indented XML text with JAXB, and save writes that text to a file under the application's
 * file root. createObject parses uploaded XML back into an object of the caller's list class, and
 * checkDescription builds a file-name part with a random numeric suffix.
 */
package nl.quarara.emap.export;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Random;

import javax.xml.bind.JAXBContext;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.esp.uiobjects.UserMessageException;

public class ExportHelper
{
	protected String createXML(DatabeanList list) throws Exception
    {
        // The context comes from the runtime class of the argument, so a subclass's own JAXB
        // annotations decide the XML layout, not those of the declared parameter type.
        javax.xml.bind.JAXBContext context = JAXBContext.newInstance(list.getClass());
        javax.xml.bind.Marshaller m = context.createMarshaller();
        m.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        StringWriter writer = new StringWriter();
        m.marshal(list, writer);
        String result = writer.toString();
        
        return result;
    }

	
	protected DatabeanList createObject(ByteArrayInputStream stream, DatabeanList importBean) throws Exception
	{
		try 
        {
			// importBean only supplies the class to bind; the value returned is a fresh object
			// built by the unmarshaller, not the one passed in.
			javax.xml.bind.JAXBContext jaxbContext = JAXBContext.newInstance(importBean.getClass());
			javax.xml.bind.Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
			javax.xml.stream.XMLInputFactory xif = javax.xml.stream.XMLInputFactory.newInstance();
			// DTD support and external entity resolution are switched off on the factory before
			// the stream reader is created from it.
			xif.setProperty(javax.xml.stream.XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			xif.setProperty(javax.xml.stream.XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			importBean = (DatabeanList)jaxbUnmarshaller.unmarshal(xif.createXMLStreamReader(stream));
            
        } catch (javax.xml.bind.JAXBException | javax.xml.stream.XMLStreamException e) 
        {
			e.printStackTrace();
			// Only binding and stream parse errors become the user message key Wrong_file; any
			// other exception passes through unchanged.
			throw new UserMessageException("Wrong_file");
        }
		return importBean;
	}
	
	
	protected void save(String description, String result) throws Exception
    {
        BufferedWriter writer = null;
        
        File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Export");
        File newFile = new File(targetFolder, "Export_" + description + ".xml");
        try
        {
            writer = new BufferedWriter(new FileWriter(newFile));
            writer.write(result);
            writer.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }
	
	
	public String checkDescription(String desc) throws Exception
    {
        // Max 30 tekens
        StringBuilder description = new StringBuilder(desc);
        // "Orders" becomes "Orders_" plus up to ten digits, at most 17 characters, but a
        // 25-character desc keeps only the underscore and four digits after the cut to 30.
        description.append("_" + Math.abs(new Random().nextInt()));
        
        if (description.length() > 30)
        {
            description.setLength(30);
        }
        return description.toString();
    }
}
