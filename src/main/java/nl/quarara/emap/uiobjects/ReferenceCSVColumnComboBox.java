/*
 * A mandatory combo box of CSV reference columns, with one option per mapping line, in the order
 * the collection iterates. Labels are the column id with a leading space; values are 1-based line
 * positions, so three lines give the values "1", "2" and "3".
 */
package nl.quarara.emap.uiobjects;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.adapters.MappingLineDataBean;
import nl.quarara.esp.uiobjects.ComboBox;

public class ReferenceCSVColumnComboBox extends ComboBox {
  private static final long serialVersionUID = 1L;
  private static final int  SORTTHRESHOLDVALUE = 300;

  public ReferenceCSVColumnComboBox(Collection lines, boolean emptyValue) throws Exception {
    super();
    setMandatory(true);
    setLabel("ReferenceCSVColumn");
    setSortThreshold(SORTTHRESHOLDVALUE);
    boolean firstcomboReferenceCSVColumn = true;
    Iterator li = lines.iterator();
    long counterLine = 0;
    if (emptyValue) {
      // The optional blank entry uses value "0", which no line can have because the counter starts
      // at 1.
      addOption(" ", "0");
    }
    while (li.hasNext()) {
      MappingLineDataBean lineWrapper = (MappingLineDataBean) li.next();
      counterLine = counterLine + 1;
      addOption(" " + lineWrapper.getColumnId(), Long.toString(counterLine));
      // The first line becomes both the default and the selected option, even when the blank entry
      // was added, so the blank is never preselected.
      if (firstcomboReferenceCSVColumn) {
        firstcomboReferenceCSVColumn = false;
        this.setDefaultOptionValue(Long.toString(counterLine));
        this.setSelectedOptionValue(Long.toString(counterLine));
      }
    }
  }
}
