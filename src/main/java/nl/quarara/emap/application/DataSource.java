package nl.quarara.emap.application;

/**
 * EMAP DataSource.
 * Implementations of this interface are intended to read data from a data source for export to an AS/400 backended application
 */
public interface DataSource extends Reader {
    /**
     * Initialize a data source
     */
    public void init(FilterInterface filter) throws Exception;
    /**
     * minKenmerknummer is passed on per table to the implementation; the interface does not define
     * how it is used.
     */
    public boolean hasNext(String table, Long minKenmerknummer) throws Exception;
    /**
     * Close the data source 
     */
    public void close() throws Exception;
}
