/*
 * Declares one persisted email address entry carrying an identifier, a sequence and the address,
 * plus a bean copy of its values. The identifier and address have setters but the sequence does
 * not.
 */
package nl.quarara.emap.db;

public interface EmailAdresses extends nl.quarara.jsql.BusinessObject {

    static public final String IDENTIFIER = "identifier";
    static public final String SEQUENCE = "sequence";

    public long getIdentifier()
	throws Exception;

    public long getSequence()
	throws Exception;

    public String getEmailAdress()
	throws Exception;

    public void setIdentifier(long identifier)
	throws Exception;

    public void setEmailAdress(String emailadress)
	throws Exception;

    public EmailAdressesDataBean getDataBean()
	throws Exception;

    public EmailAdressesDataBean getEmailAdressesDataBean()
	throws Exception;

    public void delete()
	throws Exception;

    public void update(EmailAdressesDataBean databean)
	throws Exception;

}
