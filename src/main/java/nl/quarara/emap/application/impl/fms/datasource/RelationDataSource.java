/*
 * Declares a DataSource extending FMSAdapter, with the init, hasNext, getValue and close methods,
 * plus private getAdres and getData helpers. Its fields hold a filter, three program adapters, a
 * JDBC Connection and ResultSet, a data library name, a result-set map and a type string,
 * alongside the company iterator, current company and AS400 session.
 */
package nl.quarara.emap.application.impl.fms.datasource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Iterator;

import nl.quarara.api.fms.EkhkxfrAdapter;
import nl.quarara.emap.FMSCompany;
import nl.quarara.emap.FmsAS400Binding;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.FilterInterface;
import nl.quarara.emap.application.impl.fms.FMSAdapter;
import nl.quarara.emap.utility.ResultSetStringListMap;
import nl.quarara.fms.japi.EKQCXFRAdapter;
import nl.quarara.fms.japi.EKQLXFRAdapter;
import nl.quarara.util.AS400Enhanced;

public class RelationDataSource extends FMSAdapter implements DataSource {
  FilterInterface filter;

  EKQCXFRAdapter ekqcxfr;
  EKQLXFRAdapter ekqlxfr;
  EkhkxfrAdapter ekhkxfr;

  FmsAS400Binding fmsBinding;
  Connection con;
  Iterator fmsCompanyIterator;
  FMSCompany currentFMSCompany;
  AS400Enhanced as400;
  ResultSet resultSet;
  String  fmsDataLibrary;

  ResultSetStringListMap bankrelationMap; 
  String type;
  
  public RelationDataSource(FmsAS400Binding binding, String type) throws Exception {
    throw new Error("Unresolved compilation problems: \n\tEk87frAdapter cannot be resolved to a type\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved to a variable\n\tek86xfr cannot be resolved to a variable\n");
  }
  
  @Override
  public void init(FilterInterface filter) throws Exception {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  @Override
  public Object getValue(String finfield) throws Exception {
    throw new Error("Unresolved compilation problems: \n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n\tek86xfr cannot be resolved\n");
  }

  private Object getAdres() throws Exception {
    throw new Error("Unresolved compilation problem: \n\tek86xfr cannot be resolved\n");
  }
  
  private Object getData(String key, int index) throws Exception {
    throw new Error("Unresolved compilation problem: \n");
  }
  
  @Override
  public boolean hasNext(String level, Long actionId) throws Exception {
    throw new Error("Unresolved compilation problem: \n\tek86xfr cannot be resolved to a variable\n");
  }

  @Override
  public void close() throws Exception {
    throw new Error("Unresolved compilation problem: \n\tek86xfr cannot be resolved to a variable\n");
  }
}
