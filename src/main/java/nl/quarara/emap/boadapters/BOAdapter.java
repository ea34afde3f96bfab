package nl.quarara.emap.boadapters;

import java.util.Map;

import nl.quarara.jeelog.Log;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransaction;
import nl.quarara.jsql.ExecutableQuery;

/**
 * Base of the business object adapters: the transaction and query helpers they share.
 */
public abstract class BOAdapter
{
	/**
	 * Starts a transaction unless one is active.
	 * 
	 * @return true when this call started it, so the caller is the one to commit it
	 */
	protected static boolean beginTransaction() throws Exception
	{
		// A nested caller joins the active transaction and gets false, so it leaves the commit to
		// the outer caller.
		if (DBPersistenceManager.getCurrentTransaction() != null)
			return false;
		DBPersistenceManager.getNewTransaction().begin();
		return true;
	}

	/**
	 * Commits the current transaction when the caller started it.
	 */
	protected static void commitTransaction(boolean isRoot) throws Exception
	{
		// When isRoot is false, nothing is committed here; the caller that started the transaction
		// commits it.
		if (isRoot)
			DBPersistenceManager.getCurrentTransaction().commit();
	}

	/**
	 * Rolls the given transaction back (if any) and gives the message to show for the failure.
	 */
	protected static String investigate(Exception e, DBTransaction transaction) throws Exception
	{
		Log.error(e.getMessage());
		// The transaction may be one started by an outer caller; it is rolled back here all the
		// same.
		if (transaction != null)
			transaction.rollback();
		// Falls back to toString when the exception has no message, so the result is never null.
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}

	/**
	 * The value as a quoted SQL literal, e.g. O'Neil becomes 'O''Neil'.
	 */
	protected static String escapeSingleQuotes(String value)
	{
		// A null value throws a NullPointerException from replace.
		return "'" + value.replace("'", "''") + "'";
	}

	/**
	 * Adds a term to a filter with AND.
	 */
	protected static String addFilterTerm(String filter, String term)
	{
		// A null or blank filter gives the term alone, so no leading AND is produced.
		if (filter == null || filter.trim().length() == 0)
			return term;
		return filter + " AND " + term;
	}

	/**
	 * Orders the query by the field in parameter "order", else by the given field.
	 */
	protected static void addOrdering(ExecutableQuery query, Map parameters, String defaultOrdering)
	{
		// A null parameter map falls back to the default ordering.
		Object order = (parameters == null) ? null : parameters.get("order");
		query.setOrdering(order != null ? order.toString() : defaultOrdering);
	}
}
