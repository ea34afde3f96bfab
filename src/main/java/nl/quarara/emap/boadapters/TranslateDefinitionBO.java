package nl.quarara.emap.boadapters;

import java.util.Collection;
import java.util.Map;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionDataBean;
import nl.quarara.emap.db.TranslateDefinitionManager;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.ExecutableQuery;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.FinderException;

/**
 * Business errors come back as a message string or array slot rather than as an exception. Other
 * failures still propagate.
 */
public abstract class TranslateDefinitionBO extends BOAdapter
{
	/**
	 * Zoekt de vertaal definitie met het opgegeven id
	 * 
	 * @param id van de vertaal definitie
	 * @return object[] met in het eerste element de gevonden vertaal definitie, of in het tweede element een foutmelding als deze niet gevonden is
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static Object[] get(Long id) throws Exception
	{
		// Slot 0 holds the found definition and slot 1 a message. Only FinderException is turned
		// into "key_not_found"; any other exception propagates.
		Object[] result = new Object[2]; 

		try 
		{
			result[0] = TranslateDefinitionManagerFactory.getInstance().findByPrimaryKey(id);
		} 
		catch(FinderException fe) 
		{
			result[1] = "key_not_found";
		}

		return result;
	}
		
	/**
	 * Zoekt de vertaal definities
	 * 
	 * @param parms parameters voor de sortering
	 * @return alle translation defnitions, gesorteerd
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static Collection<?> getTranslations(Map<?, ?> parms) throws Exception
	{
		ExecutableQuery q= QueryFactory.create(TranslateDefinition.class);
		// The query is marked cacheable, and ordering is added from parms with "id" passed as the
		// column argument.
		q.setCacheable(true);
		addOrdering(q, parms, "id");
		return TranslateDefinitionManagerFactory.getInstance().getCollection(q);
		
	}

	/**
	 * Maakt een nieuwe vertaaldefinitie
	 * 
	 * @param id van de nieuwe vertaaldefinitie
	 * @param omschrijving van de nieuwe vertaaldefinitie
	 * @return object[] waarin één van beide posities gevuld is. Bij afwezigheid van een fout is het eerste element een <code>TranslateDefinition</code> object. Is er wel een fout dan is het tweede element een foutmelding 
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static Object[] create(Long id, String omschrijving) throws Exception
	{
		// Slot 0 is filled when create succeeds. If the commit then fails, slot 1 is filled as
		// well, so both slots can be set.
		Object[] result = new Object[2];

		TranslateDefinitionManager mgr = TranslateDefinitionManagerFactory.getInstance();
		
		TranslateDefinitionDataBean data = new TranslateDefinitionDataBean();
		//zet de objecten identiteit
		data.setId(id);
		
		//kenmerk
		data.setDescription(omschrijving);

		// The flag from beginTransaction is passed to commitTransaction. The current transaction
		// is read right after, so investigate receives the transaction the failure occurred in.
		boolean ownTransaction=beginTransaction();
		DBTransaction tx=DBPersistenceManager.getCurrentTransaction();
		
		try
		{
			TranslateDefinition td = mgr.create(data);
			result[0]= td;
			commitTransaction(ownTransaction);
		}		
		catch(Exception ex)
		{
			// The exception is converted into a message instead of being thrown.
			result[1]= investigate(ex,tx);
		}
			
		return result;
	}
		
	/**
	 * Actualiseert de vertaal definitie
	 * 
	 * @param verteal definitie die geactualiseerd moet worden
	 * @param nieuwe omschrijving voor de vertaaldefinitie
	 * @return Null als de vertaal definitie succesvol is geactualiseerd. Bij voorkomen van een bedrijfslogische fout wordt deze geretourneerd.
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static String update(TranslateDefinition td, String description) throws Exception
	{		
		// The description is set inside the transaction, and the change counts as done only once
		// commitTransaction returns.
		boolean ownTransaction=beginTransaction();
		DBTransaction tx=DBPersistenceManager.getCurrentTransaction();

		try
		{
			//omschrijving
			td.setDescription(description);

			commitTransaction(ownTransaction);
			// null signals success. Any non-null return is a message.
			return null;
		}
		catch(Exception ex)
		{
			return investigate(ex,tx);
		}
		
	}

	/**
	 * Verwijdert de opgegeven vertaal definitie
	 * 
	 * @param vertaal definitie die verwijderd moet worden 
	 * @return Null als de vertaal definitie succesvol is verwijderd. Bij voorkomen van een bedrijfslogische fout wordt deze geretourneerd.
	 * @exception Exception als er een onderliggende fout optreedt in de emap of jsql modules
	 */
	public static String delete(TranslateDefinition td) throws Exception
	{
	
		// Delete opens no transaction here, so investigate gets null as its transaction.
		try
		{
			 td.delete();
			 return null;
		}
		catch(Exception ex)
		{
			return investigate(ex, null);
		}
	}
}
