/*
 * JAXB root element "Costcenter" whose FISCostCentre list is bound to repeated "Data" elements
 * through the setData and getData pair.
 */
package nl.quarara.emap.web;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import nl.quarara.emap.web.dataobject.FISCostCentre;

@XmlRootElement (name = "Costcenter")
public class FISCostCentres
{
        // The list is stored as passed, not copied, so a caller's later changes show through
        // getData.
        private List<FISCostCentre> centres;
         
        public FISCostCentres(){}
         
        public FISCostCentres(List<FISCostCentre> centres) {
                this.centres = centres;
        }
         
        public List<FISCostCentre> getData() {
                return centres;
        }

        @XmlElement (name = "Data")
        public void setData(List<FISCostCentre> centres) {
                this.centres = centres;
        }
}
