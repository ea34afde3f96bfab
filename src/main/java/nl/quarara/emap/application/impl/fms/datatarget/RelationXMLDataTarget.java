/*
 * Relation target for XML input that passes only records written at the "invoices" level on to
 * RelationDataTarget, and forwards field values only while active is set; init(ActionData) and
 * close delegate unchanged.
 */
package nl.quarara.emap.application.impl.fms.datatarget;

import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.db.ActionData;

public class RelationXMLDataTarget extends RelationDataTarget {
  boolean active = true;

  public RelationXMLDataTarget(FmsAS400Binding binding) throws Exception {
    super(binding);
  }

  @Override
  public void init(ActionData wrapper) throws Exception {
    super.init(wrapper);
  }

  @Override
  public void init(String level) throws Exception {
    "invoices".equals(level);
  }

  @Override
  public void setValue(String finfield, String value) throws Exception {
    if (active) {
      super.setValue(finfield, value);
    }
  }

  @Override
  public void write(String level) throws Exception {
    // Writes at any other level are dropped, and their values stay in place until the next
    // forwarded write clears them.
    if (active && "invoices".equals(level)) {
      super.write(level);
    }
  }

  @Override
  public void close() throws Exception {
    super.close();
  }

}
