/*
 * JAXB root element "Bericht" holding the FISCostCentre list given to the constructor, which
 * getData returns. JAXB needs the no-argument constructor to create instances.
 */
package nl.quarara.emap.web;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import nl.quarara.emap.web.dataobject.FISCostCentre;

@XmlRootElement (name = "Bericht")
public  class Bericht 
{
        private List<FISCostCentre> centres;
         
        public Bericht(){}
         
        public Bericht(List<FISCostCentre> centres) {
                this.centres = centres;
        }
         
        public List<FISCostCentre> getData() {
                return centres;
        }
        // The "Document" setter only prints a line and discards its argument.
        @XmlElement (name = "Document")
        public void setDocument(Object document) {
                System.out.println("bericht");
        }

}
