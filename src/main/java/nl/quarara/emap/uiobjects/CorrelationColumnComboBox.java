/*
 * Fills a mandatory combo box with the columns a mapping line can correlate with. Definition type
 * 2 lists every line, valued by its 1-based position. Type 4 lists only lines of the active line's
 * mapping whose field type is "B" or "N", valued by field id.
 */
package nl.quarara.emap.uiobjects;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.adapters.MappingLineDataBean;
import nl.quarara.esp.uiobjects.ComboBox;

public class CorrelationColumnComboBox extends ComboBox {
  private static final long serialVersionUID = 1L;
  private static final int SORTTHRESHOLDVALUE = 300;

  public CorrelationColumnComboBox(Collection lines,MappingLineDataBean activeline, int definitontype, boolean emptyValue) throws Exception {
    this.setMandatory(true);
    this.setLabel("CorrelationField");
    this.setSortThreshold(SORTTHRESHOLDVALUE);
    boolean firstcomboReferenceCSVColumn = true;
    Iterator li = lines.iterator();
    // The optional empty entry uses value "0".
    if (emptyValue){
      addOption(" ","0");
    }
    long counterLine = 0;
    while (li.hasNext()) {
      MappingLineDataBean lineWrapper = (MappingLineDataBean) li.next();
      // CSV bestand met bestandsMapping
      if (definitontype == 2){
        counterLine++;
        this.addOption(" "+lineWrapper.getColumnId(),Long.toString(counterLine));
      }
      // XML bestand met bestandsMapping
      if (definitontype == 4){
        if (activeline.getMappingId() == lineWrapper.getMappingId() && (lineWrapper.getMapping().getFieldType().equals("B")||lineWrapper.getMapping().getFieldType().equals("N"))){
          this.addOption(" "+lineWrapper.getXMLName(),Long.toString(lineWrapper.getFieldId()));
        }
      }
      // Runs once, after the first line is handled. For type 2 the counter is already 1, so option
      // "1" becomes the default; for other types the default is "0".
      if (firstcomboReferenceCSVColumn){
        firstcomboReferenceCSVColumn = false;
        setDefaultOptionValue(Long.toString(counterLine));
        setSelectedOptionValue(Long.toString(counterLine));
      }
    }
  }
}
