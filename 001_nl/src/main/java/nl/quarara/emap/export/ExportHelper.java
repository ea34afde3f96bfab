/*
 * Turns a DatabeanList subclass into indented XML text and back, and writes exported XML to a file
 * under the configured root folder. Subclasses fill a list object and pass it to createXML, then
 * hand the text to save. For import, they pass an uploaded byte stream to createObject to get a
 * filled list back.
 */
package nl.quarara.emap.export;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.Random;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import nl.quarara.emap.properties.ApplicationProperty;
import nl.quarara.esp.uiobjects.UserMessageException;

public class ExportHelper {

    /**
     * The JAXB context is built from the runtime class of the list, so the subclass's own
     * annotations decide the root and child elements; the whole document is held in memory as one
     * string.
     */
    protected String createXML(DatabeanList list) throws Exception {
        JAXBContext context = JAXBContext.newInstance(list.getClass());
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        StringWriter writer = new StringWriter();
        m.marshal(list, writer);
        String result = writer.toString();
        return result;
    }

    /**
     * The passed bean only supplies the class to bind; the result is a new instance built by the
     * unmarshaller. JAXB or stream parsing errors become a UserMessageException with key
     * Wrong_file, while any other exception passes through unchanged.
     */
    protected DatabeanList createObject(ByteArrayInputStream stream, DatabeanList importBean) throws Exception {
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(importBean.getClass());
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            // Parse without DTDs or external entities
            XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLStreamReader reader = inputFactory.createXMLStreamReader(stream);
            importBean = (DatabeanList) jaxbUnmarshaller.unmarshal(reader);
            return importBean;
        }
        catch (JAXBException | XMLStreamException e) {
            e.printStackTrace();
            throw new UserMessageException("Wrong_file");
        }
    }

    protected void save(String description, String result) throws Exception {
        BufferedWriter writer = null;
        File targetFolder = new File(new File(ApplicationProperty.getInstance().getFileRootPath()), "Export");
        File newFile = new File(targetFolder, new StringBuilder("Export_").append(description).append(".xml").toString());
        try {
            writer = new BufferedWriter(new FileWriter(newFile));
            writer.write(result);
            writer.close();
        }
        catch (Exception ex) {
            // The error is printed and then rethrown, so callers still see the failure.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Appends an underscore and the absolute value of a random int, then caps the length at 30.
     * For example, Orders becomes something like Orders_123456789 (16 characters, kept whole),
     * while a 25-character description plus _123456789 is 35 characters and is cut to 30, keeping
     * only _1234; a description of 30 or more characters loses the suffix entirely.
     */
    public String checkDescription(String desc) throws Exception {
        StringBuilder description = new StringBuilder(desc);
        description.append(new StringBuilder("_").append(Math.abs(new Random().nextInt())).toString());
        if (description.length() > 30) {
            description.setLength(30);
        }
        return description.toString();
    }
}
