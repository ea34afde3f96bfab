/*
 * Holds one translation definition with its lines and moves it between memory and files.
 * exportMapping and save wrap the held definition and lines in the nested list class and write
 * them as XML, importXMLMapping reads both back from XML, and importCSVMapping rebuilds only the
 * lines from CSV rows. The held fields are shared state, so an export writes whatever the last
 * import or setter left in them. The CSV import sets the id but leaves the definition untouched,
 * while the XML import sets definition and lines but not the id.
 */
package nl.quarara.emap.export;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionLineDataBean;
import nl.quarara.util.CSVHelper;

public class TranslationExport extends ExportHelper
{
    private TranslateDefinitionDataBean         translateDefinitionDataBean         = null;
    private List<TranslateDefinitionLineDataBean>   translateDefinitionLineDataBean     = null;
    private long                                translateDefinitionId               = 0;
    
    
    public String exportMapping() throws Exception
    {
        DataBeanList beanList = new DataBeanList();
        beanList.setDefinition(translateDefinitionDataBean);
        beanList.setLines(translateDefinitionLineDataBean);
        String result = createXML(beanList);
        return result;
    }
    
    
    public void importCSVMapping(byte[] bytes, TranslateDefinitionDataBean definitionBean) throws Exception
    {
        // Each CSV import starts a new lines list, so rows from an earlier import are dropped
        // rather than merged.
        setTranslateDefinitionId(definitionBean.getId());
        translateDefinitionLineDataBean = new ArrayList<TranslateDefinitionLineDataBean>();
        CSVHelper reader = new CSVHelper(bytes);
        // read first line only to remove it
        long sequence = 0;
        reader.readFirstLine(); 
        while (reader.hasMoreLines())
        {
            // Each row needs at least three columns, read as from, to and type; a shorter row
            // throws, and rows already added stay in the list.
            String[] values = reader.readNextLine(); 
            TranslateDefinitionLineDataBean bean = new TranslateDefinitionLineDataBean();
            // Sequences count from 0 in row order, so three data rows get 0, 1 and 2.
            bean.setSequence(sequence);     // TODO: vanuit bestaande laatste sequence + 1 ?
            bean.setFrom(values[0]);
            bean.setTo(values[1]);
            bean.setType(values[2]);
            translateDefinitionLineDataBean.add(bean);
            sequence++;
        }
    }
    
    
    public void importXMLMapping(ByteArrayInputStream stream) throws Exception
    {
    	// Both fields are replaced by what the XML holds; an element missing from the file leaves
    	// the matching field null.
    	DataBeanList list = createObject(stream);
    	setTranslateDefinitionDataBean(list.getDefinition());
    	setTranslateDefinitionLineDataBean(list.getLines());
    }
    
    
    public void save(String description) throws Exception
    {
        save(description, exportMapping());
    }
    
    
    
    private DataBeanList createObject(ByteArrayInputStream stream) throws Exception
    {
    	DataBeanList importBean = new DataBeanList();
		// The cast holds because the helper builds its JAXB context from this instance's class.
		return (DataBeanList)createObject(stream, importBean);
	}





	/**
	 * The nested class differs from its parent DatabeanList only in letter case. JAXB maps its two
	 * fields directly as elements named definition and lines, with one lines element per line
	 * bean, and derives the root element name from the class name. The public no-argument
	 * constructor lets the unmarshaller create instances.
	 */
	@XmlRootElement
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class DataBeanList extends DatabeanList
    {
        @XmlElement
        private TranslateDefinitionDataBean             definition      = null;
        @XmlElement
        private List<TranslateDefinitionLineDataBean>   lines           = null;
        
        public DataBeanList(){}


        public TranslateDefinitionDataBean getDefinition()
        {
            return definition;
        }


        public void setDefinition(TranslateDefinitionDataBean definition)
        {
            this.definition = definition;
        }


        public List<TranslateDefinitionLineDataBean> getLines()
        {
            return lines;
        }


        public void setLines(List<TranslateDefinitionLineDataBean> lines)
        {
            this.lines = lines;
        }
    }


    // ACCESSORS
    
    public TranslateDefinitionDataBean getTranslateDefinitionDataBean()
    {
        return translateDefinitionDataBean;
    }


    public void setTranslateDefinitionDataBean(TranslateDefinitionDataBean translateDefinitionDataBean)
    {
        this.translateDefinitionDataBean = translateDefinitionDataBean;
    }

    
    /**
     * Returns the held list itself, so a caller's changes to it show up in the next export.
     */
    public List<TranslateDefinitionLineDataBean> getTranslateDefinitionLineDataBean()
    {
        return translateDefinitionLineDataBean;
    }

    
    public void setTranslateDefinitionLineDataBean(List<TranslateDefinitionLineDataBean> translateDefinitionLineDataBean)
    {
        this.translateDefinitionLineDataBean = translateDefinitionLineDataBean;
    }

    
    public long getTranslateDefinitionId()
    {
        return translateDefinitionId;
    }

    
    public void setTranslateDefinitionId(long translateDefinitionId)
    {
        this.translateDefinitionId = translateDefinitionId;
    }
}
