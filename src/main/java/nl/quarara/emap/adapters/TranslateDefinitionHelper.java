package nl.quarara.emap.adapters;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionLine;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.xml.TranslationTableDataWrapper;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public abstract class TranslateDefinitionHelper
{
	/**
	 * Check whether the specified translate field description already exists in the current collection of TranslationTableDataWrappers.
	 * @param descr String 
	 * @param translateDefinitions Collection
	 * @return boolean
	 * @throws Exception
	 */
	public static boolean newDescriptionAlreadyExists(String descr, Collection translateDefinitions) throws Exception
	{
		 Iterator it = translateDefinitions.iterator();
		 while ( it.hasNext() )
		 {
			 TranslationTableDataWrapper translateDataWrapper = (TranslationTableDataWrapper)it.next();
			 // Only the stored description is trimmed, so descr must already be trimmed to match.
			 // A wrapper with a null description throws.
			 if ( descr.equals(translateDataWrapper.getDescription().trim()) ) return true;
		 }
		 return false;
	}
	
	/**
	 * Returns the highest translate definition id, or 0 if there is none.
	 * @return int
	 * @throws Exception
	 */
	public static int getMaxSequenceNumber() throws Exception 
	{
		int seqNr = 0;
		// The result is the highest id, not a sequence column. An empty table yields a null MAX
		// and so 0.
		FreeQuery qry = QueryFactory.createFreeQuery(TranslateDefinition.class, "SELECT MAX( id ) FROM TranslateDefinition ");
		Object[][] maxRslt = qry.getResultArray();
		if (maxRslt.length > 0 && maxRslt[0].length > 0 ) 
		{
			seqNr = (maxRslt[0][0] == null) ? 0 : ((Number) maxRslt[0][0]).intValue();
		}
		return seqNr;
	}
	
	/**
	 * Returns the highest line sequence of the given translate definition, or 0 if there is none.
	 * @param id long
	 * @return int
	 * @throws Exception
	 */
	public static int getMaxLineSequenceNumber(long id) throws Exception 
	{
		int seqNr = 0;
		StringBuilder sb = new StringBuilder("SELECT MAX( ");
		sb.append("sequence").append(" ) FROM TranslateDefinitionLine  WHERE ");
		// The id is concatenated directly into the query text. Being a long, it cannot alter the
		// query's shape.
		sb.append("translateDefinitionId").append(" = " + id);
		
		FreeQuery qry = QueryFactory.createFreeQuery(TranslateDefinitionLine.class, sb.toString());
		Object[][] maxRslt = qry.getResultArray();
		if (maxRslt.length > 0 && maxRslt[0].length > 0 ) 
		{
			seqNr = (maxRslt[0][0] == null) ? 0 : ((Number) maxRslt[0][0]).intValue();
		}
		return seqNr;
	}
	
	/**
	 * Check whether the specified translate field description already exists in the translate definition 'database table'.
	 * @param descr String 
	 * @return boolean
	 * @throws Exception
	 */
	public static boolean newDescriptionAlreadyExists(String descr) throws Exception
	{
		// All definitions are loaded ordered by id and compared one by one, so the cost grows with
		// table size.
		Collection translateDefinitions = TranslateDefinitionManagerFactory.getInstance().getCollection(QueryFactory.create ("", "id"));
		 Iterator it = translateDefinitions.iterator();
		 while ( it.hasNext() )
		 {
			TranslateDefinition definition = (TranslateDefinition)it.next();
			 if ( descr.equals(definition.getDescription().trim()) ) return true;
		 }
		 return false;
	}
}
