/*
 * Holds the e-mail configuration (SMTP server, port, addresses and login) as a shared Properties
 * table loaded from e-mail settings records. The flow matches ApplicationProperty. getInstance
 * builds the object once, the constructor copies every record into memory, setters change only
 * memory, and store writes each entry back through findOrCreate. getProperty here has no defaults
 * and no key-case fallback; it returns a trimmed value or "".
 */
package nl.quarara.emap.properties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import nl.quarara.emap.db.EmailSetting;
import nl.quarara.emap.db.EmailSettingManager;
import nl.quarara.emap.db.EmailSettingManagerFactory;

public class EmailProperty implements Serializable {

	public static int ANTROWS = 10;

	// Email
	
	public static final String EMAIL_ACTIVE = "EMAILActive";
	public static final String SMTP = "SMTP";
	public static final String SMTP_SERVER_POORT = "SMTPServerPoort";
	public static final String EMAIL_ADRESS = "EmailAdress";
	public static final String EMAIL_FROM_ADRESS = "EmailFromAdress";
	public static final String USER = "User";
	public static final String PASSWORD = "Password";
	
	/**
	 * Ordered list of the seven e-mail setting names, handed out as the same list by getKeyList.
	 */
	public static final List keys;
	public static final int TIMER_DELAY = 300000;
	public static final int TIMER_PERIOD = 300000;

	public static EmailProperty instance = null;

	public Properties properties = null;

	static {
		keys = new ArrayList();
		keys.add(EMAIL_ACTIVE);		
		keys.add(SMTP);
		keys.add(SMTP_SERVER_POORT);
		keys.add(EMAIL_ADRESS);	
		keys.add(EMAIL_FROM_ADRESS);	
		keys.add(USER);
		keys.add(PASSWORD);
	}

	/**
	 * Loads the records the same way as the application settings. A null name or value makes
	 * Properties throw NullPointerException, and a later duplicate name overwrites an earlier one.
	 */
	private EmailProperty() throws Exception {
		this.properties = new Properties();
		Iterator iter = EmailSettingManagerFactory.getInstance().getCollection(null).iterator();

		while (iter.hasNext()) {
			EmailSetting property = (EmailSetting) iter.next();
			properties.put(property.getName(), property.getValue());
		}
	}

	/**
	 * @exception Exception
	 */
	public void store() throws Exception {
		// Every in-memory key, not only those in keys, is found or created and given its current
		// value.
		EmailSettingManager manager = EmailSettingManagerFactory.getInstance();

		for (Iterator iter = this.properties.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			EmailSetting  propertiesInUA3000 = manager.findOrCreate(key);
			propertiesInUA3000.setValue(this.properties.getProperty(key));
		}
	}

	/**
	 * If construction throws, instance stays null and the next call retries the load.
	 */
	public static EmailProperty getInstance() throws Exception {
		if (instance == null) {
			instance = new EmailProperty();
		}
		return instance;
	}

	/**
	 * @param key
	 * @return String
	 */
	public String getProperty(String key) {
		// Unlike the application lookup, an unknown key or a lowercase-initial key simply yields
		// "".
		String value = properties.getProperty(key);
				
		if (value == null) return "";
		value = value.trim();
		return value;
	}

	/**
	 * @param key
	 * @param value
	 */
	public void setProperty(String key, String value) {
		// Trims on write and stores null as "", so a cleared user or password becomes an empty
		// entry that store still writes back.
		if (value == null) {
			value = "";
		} else {
			value = value.trim();
		}
		properties.setProperty(key, value);
	}

	/**
	 * @return List
	 */
	public static List getKeyList() {
		return keys;
	}

	/**
	 * @return String
	 */
	public String getEmailActive() {
		// getProperty cannot return null, so only the blank test matters. An unset flag yields the
		// text "EMAILActive", the key name itself, while isEMAILActive, which reads the stored
		// value, gives false.
		String emailActive = getProperty(EMAIL_ACTIVE);
		if (emailActive == null || emailActive.trim().length() == 0) 
			emailActive = EMAIL_ACTIVE;
		return emailActive;
	}

	/**
	 * 
	 * @return String
	 */
	public String getSmtp() {
		String smtp = getProperty(SMTP);
		
			
		return smtp;
	}

	
	/**
	 * 
	 * @return String
	 */
	public String getSmtpServerPoort() {
		String smtpServerPoort = getProperty(SMTP_SERVER_POORT);
		
			
		return smtpServerPoort;
	}
	
	
	/**
	 * 
	 * @return String
	 */
	public String getEmailAdress() {
		String emailAdress = getProperty(EMAIL_ADRESS);
		
			
		return emailAdress;
	}
	
	
	/**
	 * 
	 * @return String
	 */
	public String getEmailFromAdress() {
		String emailFromAdress = getProperty(EMAIL_FROM_ADRESS);
		
			
		return emailFromAdress;
	}
	
	
	
	/**
	 * 
	 * @param	String emailActive
	 */
	public void setEmailActive(String emailActive) {
		setProperty(EMAIL_ACTIVE, emailActive);
	}

	/**
	 * 
	 * @param	String smtp
	 */
	public void setSmtp(String smtp) {
		setProperty(SMTP, smtp);
	}
	

	/**
	 * 
	 * @param	String emailAdress
	 */
	public void setEmailAdress(String emailAdress) {
		setProperty(EMAIL_ADRESS, emailAdress);
	}
	
	
	/**
	 * 
	 * @param	String emailFromAdress
	 */
	public void setEmailFromAdress(String emailFromAdress) {
		setProperty(EMAIL_FROM_ADRESS, emailFromAdress);
	}
	
	/**
	 * 
	 * @param	String SMTPServerPoort
	 */
	public void setSmtpServerPoort(String SMTPServerPoort) {
		setProperty(SMTP_SERVER_POORT, SMTPServerPoort);
	}

	
	/**
	 * @return boolean
	 */
	public boolean isEMAILActive() {
		// True only for "true" in any letter case; unset or blank gives false.
		return getProperty(EMAIL_ACTIVE).equalsIgnoreCase("true");
	}

	

	/**
	 * 
	 * @return String
	 */
	public String getUser() {
		String user = getProperty(USER);
		
			
		return user;
	}

	
	/**
	 * 
	 * @return String
	 */
	public String getPassword() {
		// Like the other getters, returns the trimmed stored text, or "" when unset, never null.
		String password = getProperty(PASSWORD);
		
			
		return password;
	}
	
	
	/**
	 * 
	 * @param	String user
	 */
	public void setUser(String user) {
		setProperty(USER, user);
	}
	
	/**
	 * 
	 * @param	String password
	 */
	public void setPassword(String password) {
		setProperty(PASSWORD, password);
	}

	
}
