package nl.quarara.emap.db;

import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.jsql.Query;
import nl.quarara.vegas.persistence.Manager;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

/**
 * Each Mapping is keyed on actionId, mappingId, levelId and fieldId. Unlike LevelBreakManager,
 * this interface has no method that returns the highest fieldId.
 */
public interface MappingManager extends Manager
{
	/**
	* Maakt een Mapping-record met de opgegeven primary key attributen.
	*/
	Mapping create(long actionId, long mappingId, long levelId, long fieldId) throws Exception;
	/**
	* Maakt een Mapping-record met de opgegeven bean.
	* @param dataBean bevat de te initialiseren attributen.
	*/
	Mapping create(MappingDataBean dataBean) throws Exception;
	/**
	* Zoekt Mapping op de primary key. Als deze niet aanwezig is, wordt een nieuw record gecre&euml;erd.
	* @param pk bevat de primary key attributen.
	*/
	Mapping findOrCreate(MappingPK pk) throws Exception;
	/**
	* Werkt alle Mapping records bij die aan de conditie voldoen.
	* @param expression betreft de te updaten attributen met hun nieuwe waarde<br>
	* @param condition betreft de conditie die de te selecteren records defini&euml;ert.<br>
	* @return het aantal ge&uuml;pdate records
	*/
	int generalUpdate(String expression, String condition) throws Exception;
	/**
	* Verwijdert alle Mapping records die aan de conditie voldoen.
	* @param condition betreft de conditie die de te selecteren records defini&euml;ert.<br>
	* @return het aantal verwijderde records
	*/
	int generalDelete(String condition) throws Exception;
	/**
	* Voegt een Mapping toe op basis van de bean.
	* @param dataBean bevat de initialisatie attributes
	*/
	void add(MappingDataBean dataBean) throws Exception;
	/**
	* Vindt een Mapping object op zijn primary key.
	* @param pk bevat de primary key attributen.
	*/
	Mapping findByPrimaryKey(MappingPK pk) throws Exception;
	/**
	* Vindt een Mapping object op zijn primary key en verwijdert deze.
	* @param pk bevat de primary key attributen.
	*/
	void removeByPrimaryKey(MappingPK pk) throws Exception;
	/**
	* Geeft het eerste Mapping-object dat aan de query voldoet.
	* @param query query informatie van Mapping.
	*/
	Mapping getFirstObject(Query query) throws Exception;
	/**
	* Geeft de Mapping-objecten die aan de query voldoen.
	* @param query query informatie van Mapping.
	*/
	Collection getCollection(Query query) throws Exception;
	/**
	* Geeft een document met de Mapping-objecten die aan de query voldoen.
	* @param query query informatie van Mapping.
	*/
	Document getDocument(Query query) throws Exception;
	/**
	* Geeft een document fragment met de Mapping-objecten die aan de query voldoen.
	* @param query query informatie van Mapping.
	*/
	DocumentFragment getDocumentFragment(Query query) throws Exception;
	/**
	* Geeft een lijst van document fragments met de Mapping-objecten die aan de query voldoen.
	* @param query Query informatie van Mapping.
	*/
	ArrayList getDocumentFragmentArrayList(Query query) throws Exception;
}
