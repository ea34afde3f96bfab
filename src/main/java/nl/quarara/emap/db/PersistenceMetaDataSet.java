package nl.quarara.emap.db;

import nl.quarara.emap.db.impl.PersistenceMetaDataActionData;
import nl.quarara.emap.db.impl.PersistenceMetaDataApplicationSetting;
import nl.quarara.emap.db.impl.PersistenceMetaDataCondition;
import nl.quarara.emap.db.impl.PersistenceMetaDataEmailSetting;
import nl.quarara.emap.db.impl.PersistenceMetaDataFilter;
import nl.quarara.emap.db.impl.PersistenceMetaDataLevelBreak;
import nl.quarara.emap.db.impl.PersistenceMetaDataMapping;
import nl.quarara.emap.db.impl.PersistenceMetaDataMenuOption;
import nl.quarara.emap.db.impl.PersistenceMetaDataSelectionData;
import nl.quarara.emap.db.impl.PersistenceMetaDataStructure;
import nl.quarara.emap.db.impl.PersistenceMetaDataTranslateDefinition;
import nl.quarara.emap.db.impl.PersistenceMetaDataTranslateDefinitionLine;
import nl.quarara.emap.db.impl.PersistenceMetaDataUser;
import nl.quarara.emap.db.impl.PersistenceMetaDataUserAut;
import nl.quarara.emap.db.impl.PersistenceMetaDataUserGroup;
import nl.quarara.emap.db.impl.PersistenceMetaDataWebServicesAction;
import nl.quarara.jsql.sql.DBObjectIDGenerator;
import nl.quarara.jsql.sql.PersistenceMetaData;

/**
 * Verzameling van alle {@link PersistenceMetaData PersistenceMetaData} instanties van deze applicatie.
 */
public class PersistenceMetaDataSet {
	/**
	 * De PersistenceMetaData instanties van deze set.
	 */
	private static PersistenceMetaData[] pmds = {DBObjectIDGenerator.getInstance(),
																  PersistenceMetaDataActionData.getInstance(),
																  PersistenceMetaDataEmailSetting.getInstance(),
																  PersistenceMetaDataSelectionData.getInstance(),
																  PersistenceMetaDataStructure.getInstance(),
																  PersistenceMetaDataTranslateDefinition.getInstance(),
																  PersistenceMetaDataApplicationSetting.getInstance(),
																  PersistenceMetaDataMapping.getInstance(),
																  PersistenceMetaDataTranslateDefinitionLine.getInstance(),
																  PersistenceMetaDataFilter.getInstance(),
																  PersistenceMetaDataCondition.getInstance(),
																  PersistenceMetaDataUser.getInstance(),
																  PersistenceMetaDataLevelBreak.getInstance(),
																  PersistenceMetaDataWebServicesAction.getInstance(),
																  PersistenceMetaDataMenuOption.getInstance(),
																  PersistenceMetaDataUserAut.getInstance(),
																  PersistenceMetaDataUserGroup.getInstance()

	 											 };

	/**
	 *  Retourneerd de instanties voor deze set.
	 *  @return PersistenceMetaData[]
	 */
	public static PersistenceMetaData[] getArray()       { return pmds;}
}
