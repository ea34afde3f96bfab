/*
 * Declares one persisted email user entry carrying an identifier, a sequence and an email address,
 * plus a bean copy of its values. The identifier and address have setters but the sequence does
 * not.
 */
package nl.quarara.emap.db;

public interface EmailUsers extends nl.quarara.jsql.BusinessObject {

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

    public EmailUsersDataBean getDataBean()
	throws Exception;

    public EmailUsersDataBean getEmailUsersDataBean()
	throws Exception;

    public void delete()
	throws Exception;

    public void update(EmailUsersDataBean databean)
	throws Exception;

}
