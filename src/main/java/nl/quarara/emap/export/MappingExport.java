/*
 * Moves a mapping setup to and from XML: one action-data bean plus lists of structures, filters
 * and mappings. The four fields are set through the setters or by importMapping. exportMapping
 * copies them into a private root wrapper and marshals it through ExportHelper, and save writes
 * the result under the export folder with the description in the file name. importMapping parses a
 * byte stream back into that wrapper and replaces all four fields.
 */
package nl.quarara.emap.export;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.FilterDataBean;
import nl.quarara.emap.db.MappingDataBean;
import nl.quarara.emap.db.StructureDataBean;

public class MappingExport extends ExportHelper {

    private ActionDataDataBean actionDataBean = null;
    private List<StructureDataBean> structures = null;
    private List<FilterDataBean> filters = null;
    private List<MappingDataBean> mappings = null;

    public MappingExport() {
    }

    // EXPORT
    public String exportMapping() throws Exception {
        DataBeanList beanList = new DataBeanList();
        beanList.setActionData(actionDataBean);
        beanList.setStructure(structures);
        beanList.setFilter(filters);
        beanList.setMapping(mappings);
        String result = createXML(beanList);
        return result;
    }

    // IMPORT
    public void importMapping(ByteArrayInputStream stream) throws Exception {
        DataBeanList list = createObject(stream);
        setActionDataBean(list.getActionData());
        setStructures(list.getStructure());
        setFilters(list.getFilter());
        setMappings(list.getMapping());
    }

    /**
     * Overloads the inherited createObject; the new wrapper only selects the class to bind, and
     * the cast narrows the helper's base-type result.
     */
    private DataBeanList createObject(ByteArrayInputStream stream) throws Exception {
        DataBeanList importBean = new DataBeanList();
        return (DataBeanList) createObject(stream, importBean);
    }

    /**
     * The description goes into the file name as given, and a same-named file is overwritten;
     * passing it through checkDescription first adds a random suffix.
     */
    public void save(String description) throws Exception {
        save(description, exportMapping());
    }


    public void setActionDataBean(ActionDataDataBean actionDataBean) {
        this.actionDataBean = actionDataBean;
    }

    public void setStructures(List<StructureDataBean> structures) {
        this.structures = structures;
    }

    public void setFilters(List<FilterDataBean> filters) {
        this.filters = filters;
    }

    public void setMappings(List<MappingDataBean> mappings) {
        this.mappings = mappings;
    }

    public ActionDataDataBean getActionDataBean() {
        return actionDataBean;
    }

    public List<StructureDataBean> getStructures() {
        return structures;
    }

    public List<FilterDataBean> getFilters() {
        return filters;
    }

    public List<MappingDataBean> getMappings() {
        return mappings;
    }

    /**
     * Element names come from the field names, so the XML uses actiondata, structures, filters and
     * mappings even though the accessors use other names. Renaming a field changes the file format
     * and stops existing files from importing into it. The public no-argument constructor is what
     * the unmarshaller instantiates.
     */
    @XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class DataBeanList extends DatabeanList {

        @XmlElement
        private ActionDataDataBean actiondata = null;
        @XmlElement
        private List<StructureDataBean> structures = null;
        @XmlElement
        private List<FilterDataBean> filters = null;
        @XmlElement
        private List<MappingDataBean> mappings = null;

        public DataBeanList() {
        }


        public ActionDataDataBean getActionData() {
            return actiondata;
        }

        public void setActionData(ActionDataDataBean actiondata) {
            this.actiondata = actiondata;
        }

        public List<StructureDataBean> getStructure() {
            return structures;
        }

        public void setStructure(List<StructureDataBean> structures) {
            this.structures = structures;
        }

        public List<FilterDataBean> getFilter() {
            return filters;
        }

        public void setFilter(List<FilterDataBean> filters) {
            this.filters = filters;
        }

        public List<MappingDataBean> getMapping() {
            return mappings;
        }

        public void setMapping(List<MappingDataBean> mappings) {
            this.mappings = mappings;
        }

    }
}
