/*
 * Reads an XML file from a fixed local path into FISCostCentres with JAXB, then writes it to
 * standard output as indented XML. One JAXBContext serves both directions, and the result of
 * getData is discarded.
 */
package nl.quarara.emap.web;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class demo {
        
        public static void main (String[] args) throws Exception {
            JAXBContext jc = JAXBContext.newInstance(FISCostCentres.class);

            Unmarshaller unmarshaller = jc.createUnmarshaller();
            File xml = new File("C:/Axis/test.xml");

            FISCostCentres tests = (FISCostCentres) unmarshaller.unmarshal(xml);

            Marshaller marshaller = jc.createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(tests, System.out);
            tests.getData();
                
        }
}
