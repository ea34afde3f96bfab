/*
 * Answers lookup questions about translate definitions. The two newDescriptionAlreadyExists
 * overloads compare a description with each trimmed stored description. One searches a given
 * collection of table wrappers, and the other searches every stored definition fetched through the
 * manager factory, ordered by id. getMaxSequenceNumber reads the highest stored id.
 */
package nl.quarara.emap.adapters;

import java.util.Collection;
import java.util.Iterator;

import nl.quarara.emap.db.TranslateDefinition;
import nl.quarara.emap.db.TranslateDefinitionManagerFactory;
import nl.quarara.emap.xml.TranslationTableDataWrapper;
import nl.quarara.jsql.FreeQuery;
import nl.quarara.jsql.QueryFactory;

public abstract class TranslateDefinitionHelper {

	/**
	 * Only the stored side is trimmed, so descr must already be trimmed to match. A null descr
	 * throws, and an empty collection returns false.
	 */
	public static boolean newDescriptionAlreadyExists( String descr, Collection translateDefinitions ) throws Exception
	{
		// check if altered description already exists in the collection 
		for( Iterator it = translateDefinitions.iterator(); it.hasNext(); )
		{
			TranslationTableDataWrapper translateDataWrapper = (TranslationTableDataWrapper)it.next();
			if( descr.equals( translateDataWrapper.getDescription().trim() ) )
			{ // description already exists!!!
				return true;
			}
		}
		 
		return false;
	}

	/**
	 * The result is the highest id in use, or 0 when none can be read.
	 */
	public static int getMaxSequenceNumber() throws Exception
	{
		int seqNr = 0;
		FreeQuery qry = QueryFactory.createFreeQuery( TranslateDefinition.class, "SELECT MAX( id ) FROM TranslateDefinition " );
		Object[][] maxRslt = qry.getResultArray();
		if ( maxRslt.length > 0 && maxRslt[0].length > 0 )
		{
			// A null maximum, as SQL gives for an empty table, yields 0; any other Number is
			// narrowed with intValue.
			seqNr = maxRslt[0][0] == null ? 0 : ((Number)maxRslt[0][0]).intValue();
		}
		return seqNr;
	}
	
	/**
	 * Same test as the collection overload, but on a fresh read of all definitions.
	 */
	public static boolean newDescriptionAlreadyExists( String descr ) throws Exception
	{
		// check if altered description already exists among the stored definitions
		Collection translateDefinitions = TranslateDefinitionManagerFactory.getInstance().getCollection(
				QueryFactory.create("", "id" ) );
		
		for( Iterator it = translateDefinitions.iterator(); it.hasNext(); )
		{
			TranslateDefinition translateDefinition = (TranslateDefinition)it.next();
			if( descr.equals( translateDefinition.getDescription().trim() ) )
			{ // description already exists!!!
				return true;
			}
		}
		 
		return false;
	}
}
