package nl.quarara.emap.boadapters;

import nl.quarara.emap.db.User;
import nl.quarara.emap.db.UserDataBean;
import nl.quarara.emap.db.UserManager;
import nl.quarara.emap.db.UserManagerFactory;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.UserSettings;
import nl.quarara.jsql.exception.FinderException;

/**
 * Same result conventions as the other BO adapters: array slot 0 holds the object, slot 1 a
 * message; update and delete return null on success.
 */
public abstract class UserBO extends BOAdapter
{
	/**
	 * Zoekt de gebruiker met het opgegeven id
	 * 
	 * @param id van de gebruiker
	 * @return object[] met in het eerste element de gevonden gebruiker, of in het tweede element een foutmelding als deze niet gevonden is
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static Object[] get(String id) throws Exception
	{
		// Only FinderException becomes "key_not_found"; other exceptions propagate.
		Object[] result = new Object[2]; 

		try 
		{
			result[0] = UserManagerFactory.getInstance().findByPrimaryKey(id);
		} 
		catch(FinderException fe) 
		{
			result[1] = "key_not_found";
		}

		return result;
	}
	
	/**
	 * Maakt een nieuwe gebruiker
	 * 
	 * @param userId van de nieuwe gebruiker
	 * @param description omschrijving van de nieuwe gebruiker
	 * @return object[] waarin één van beide posities gevuld is. Bij afwezigheid van een fout is het eerste element een <code>User</code> object. Is er wel een fout dan is het tweede element een foutmelding 
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static Object[] create(String userId, String description, boolean admin, boolean web) throws Exception
	{
		// Slot 0 is set before the commit, so a failing commit leaves both slots filled.
		Object[] result = new Object[2];

		UserManager mgr = UserManagerFactory.getInstance();
		
		UserDataBean data = new UserDataBean();
		//zet de objecten identiteit
		data.setUserId(userId);
		
		//kenmerk
		data.setDescription(description);
		data.setAdmin(admin);
		data.setWebServices(web);
		
		// The flag from beginTransaction goes to commitTransaction, and tx is read right after so
		// investigate gets the transaction in use.
		boolean ownTransaction=beginTransaction();
		DBTransaction tx=DBPersistenceManager.getCurrentTransaction();
		
		try
		{
			User u = mgr.create(data);
			result[0]= u;
			commitTransaction(ownTransaction);
		}		
		catch(Exception ex)
		{
			result[1]= investigate(ex,tx);
		}
			
		return result;
	}
	
	/**
	 * Actualiseert de gebruiker
	 * 
	 * @param gebruiker die geactualiseerd moet worden
	 * @param nieuwe omschrijving voor de gebruiker
	 * @return Null als de gebruiker succesvol is geactualiseerd. Bij voorkomen van een bedrijfslogische fout wordt deze geretourneerd.
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static String update(User u, String description, boolean admin, boolean web) throws Exception
	{		
		// Description, admin and web-services flags are set together inside one transaction before
		// the commit.
		boolean ownTransaction=beginTransaction();
		DBTransaction tx=DBPersistenceManager.getCurrentTransaction();

		try
		{
			//omschrijving
			u.setDescription(description);
			u.setAdmin(admin);
			u.setWebServices(web);

			commitTransaction(ownTransaction);
			return null;
		}
		catch(Exception ex)
		{
			return investigate(ex,tx);
		}
		
	}

	/**
	 * Verwijdert de opgegeven gebruiker
	 * 
	 * @param u gebruiker die verwijderd moet worden
	 * @return Null als de gebruiker succesvol is verwijderd. Bij voorkomen van een bedrijfslogische fout wordt deze geretourneerd.
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static String delete(User u) throws Exception
	{
	
		try
		{
			// The user's settings under "emap" are removed before the user record. If that removal
			// fails, u.delete() is not reached and the user stays.
			UserSettings us = new UserSettings("emap", u.getUserId());
			us.remove(true);
			u.delete();
			 return null;
   		}
		catch(Exception ex)
		{
			// No transaction is opened here, so investigate gets null.
			return investigate(ex, null);
		}
	}


}
