/*
 * Carries one email user entry's identifier, sequence and address as a serializable bean.
 */
package nl.quarara.emap.db;

public class EmailUsersDataBean implements java.io.Serializable{

    protected long identifier = 0;
    protected long sequence = 0;
    /**
     * The ids start at 0 but the address starts null.
     */
    protected String emailAdress;

    public long
    getIdentifier() {
	return identifier;
    }

    public long
    getSequence() {
	return sequence;
    }

    public String
    getEmailAdress() {
	return emailAdress;
    }

    public void
    setIdentifier(long _identifier) {
	identifier = _identifier;
    }

    public void
    setSequence(long _sequence) {
	sequence = _sequence;
    }

    public void
    setEmailAdress(String _emailAdress) {
	emailAdress = _emailAdress;
    }

}
