package nl.quarara.emap.db.impl;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.emap.db.ActionDataDataBean;
import nl.quarara.emap.db.Filter;
import nl.quarara.emap.db.Mapping;
import nl.quarara.emap.db.SelectionData;
import nl.quarara.emap.db.Structure;
import nl.quarara.jeelog.Log;
import nl.quarara.jsql.AtomicDBTransaction;
import nl.quarara.jsql.BusinessObject;
import nl.quarara.jsql.BusinessObject_Impl;
import nl.quarara.jsql.DBConfig;
import nl.quarara.jsql.DBData;
import nl.quarara.jsql.DBPersistenceManager;
import nl.quarara.jsql.DBTransactionListener;
import nl.quarara.jsql.Query;
import nl.quarara.jsql.QueryFactory;
import nl.quarara.jsql.exception.CreateException;
import nl.quarara.jsql.exception.DeletedException;
import nl.quarara.jsql.exception.FinderException;
import nl.quarara.jsql.exception.InvalidStateException;
import nl.quarara.jsql.exception.JSQLException;
import nl.quarara.jsql.exception.UpdateException;
import nl.quarara.jsql.impl.ArrayListImpl;
import nl.quarara.jsql.impl.QueryImplementation;
import nl.quarara.jsql.sql.AttributeAccessor;
import nl.quarara.jsql.sql.ConnectionProvider;
import nl.quarara.jsql.sql.DBConnection;
import nl.quarara.jsql.sql.DBMapping;
import nl.quarara.jsql.sql.PersistenceMetaData;
import nl.quarara.util.Scrambler;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public class ActionData_Impl implements ActionData, BusinessObject_Impl, DBTransactionListener
{

	// Constants
	private static final String APPLICATION = "emap";
	/**
	 * Column and table names are never written literally in SQL or ResultSet reads. Each logical
	 * name, such as "FTP use", goes through pmd together with the current ConnectionProvider, so
	 * the same code works for any provider whose metadata maps those names.
	 */
	private static final PersistenceMetaData pmd = PersistenceMetaDataActionData.getInstance();
	/**
	 * Shared by all instances; the add methods use it to write the "actionId" attribute of a child
	 * object by name.
	 */
	private static final AttributeAccessor generalAccessor = new AttributeAccessor();
	protected static final boolean verbose = Log.debug();
	/**
	 * Source of the empty Document and DocumentFragment objects that the relation getters return
	 * for an object that has no stored row.
	 */
	protected static final DOMImplementation domImplementation = DBConfig.getDOMImplementation();
	// Flags & References
	protected static final boolean autoUpdate = true;
	/**
	 * Read once from DBConfig. When false, addCachedRelationObject hands the collection straight
	 * back without storing it, so every default-query collection getter goes to the database
	 * again.
	 */
	protected static final boolean cacheRelations = DBConfig.getCacheObjectRelations();
	/**
	 * Read once from DBConfig. When true and the provider is an AtomicDBTransaction, deferUpdate
	 * hands the object to the transaction instead of letting autoUpdate save it immediately.
	 */
	protected static final boolean deferUpdates = DBConfig.getDeferUpdates();
	/**
	 * Lifecycle flags. updateDefered marks a save handed to the transaction and is cleared by
	 * save, commit and rollback. holdUpdate stops autoUpdate from saving while set copies a whole
	 * bean. dirty marks unsaved changes, stored says a row exists, and deleted blocks further
	 * saves. underConstruction turns preSet and autoUpdate into no-ops, and
	 * participatingInTransaction keeps the listener from being registered twice.
	 */
	protected boolean updateDefered,holdUpdate,dirty,stored,deleted,underConstruction,participatingInTransaction;
	/**
	 * Cached result of hashCode; zero means it has not been computed yet.
	 */
	protected int hashCode;
	/**
	 * Maps a relation name to a cached child object or collection. It is marked transient, so Java
	 * serialization leaves it out and it is null again after deserialization; it is also created
	 * lazily on first use.
	 */
	protected transient HashMap<String, Object> relationalCache;
	/**
	 * Snapshot of currentDBImage plus the stored and deleted flags, taken the first time the
	 * database image is updated inside a transaction. rollback restores from it and commit
	 * overwrites it.
	 */
	private TransactionImage transactionImage;
	/**
	 * The column values last written to or read from the row, used as the WHERE values of the
	 * optimistic UPDATE. It is null after construction and after loadData until preSet or a save
	 * fills it.
	 */
	private DBImage currentDBImage;
	/**
	 * Identifies the database: it selects the ConnectionProvider and the manager singletons, and
	 * its id is part of both hashCode and equals.
	 */
	protected DBData dbd;
	// Persistent fields
	protected long id;
	/**
	 * String columns. The setters turn null into the empty string, so a setter never leaves one of
	 * these null; loadData and rollback copy values as they are and can.
	 */
	protected String processType,application,description,internalSchedule,schedule,extension,separation,endOfLine,encoding,file;
	protected boolean fileUnique;
	protected String kind;
	protected String userID;
	protected boolean heading;
	protected int headingLines;
	protected boolean suppressZeroLines,combineFiles,amendable,erasable;
	protected String origin,module,register,batchType,root,serviceArea,dataLibrary,programLibrary,salaryDataLibrary;
	protected String soortMutatie,creditDebit,docGerichtOfFinMutatie,invoiceConstantId,userGroup,bookyear,serviceAreaFMS,administration,emailAdress,invoiceConstantField;
	protected boolean directExcutable,actionAbort,retrieveAccount;
	protected String extraLibrary;
	protected boolean excludeNullInvoices,uniqueDC,actualExecutedBookingBatchDate;
	protected String jobQLibrary,jobQ;
	protected boolean fTPUse;
	/**
	 * fTPPassword holds the value after Scrambler.scramble. getFTPPassword returns it unscrambled,
	 * while insert, update and the images copy the stored form unchanged.
	 */
	protected String fTPSystem,fTPUser,fTPPassword,fTPPath;
	protected boolean mailAlways;
	protected boolean aConto;
	protected int numberOfDays;
	protected boolean wisbaar,wijzigbaar;

	// Transient fields
	private DataTarget dataTarget;

	// Constructors

	protected ActionData_Impl() throws Exception
	{
		// Uses the default DBData registered for the APPLICATION key, so objects built this way
		// belong to that database.
		this(DBData.getDefaultDBData(APPLICATION));
	}

	protected ActionData_Impl(DBData _dbd) throws Exception
	{
		dbd = _dbd;
		// Every field gets its default before anything else, so an object that only receives an id
		// still has non-null strings and the documented boolean and int defaults.
		initializeTheImplementationClass();
	}

	protected ActionData_Impl(DBData _dbd, long _id) throws Exception
	{
		dbd = _dbd;
		initializeTheImplementationClass();
		try
		{
			// While underConstruction is set, preSet and autoUpdate return at once. setId
			// therefore neither checks the transaction nor takes a snapshot nor inserts, and its
			// internal getId call does not force a row into existence. The finally block clears
			// the flag even when a setter throws.
			underConstruction = true;
			setId(_id);
		}
		finally
		{
			underConstruction = false;
		}
	}

	protected ActionData_Impl(DBData _dbd, ActionDataDataBean bean) throws Exception
	{
		dbd = _dbd;
		// Only the exact bean class is accepted. A subclass of ActionDataDataBean has a different
		// class name and is rejected before any field is touched.
		if (!bean.getClass().getName().equals("nl.quarara.emap.db.ActionDataDataBean"))
		{
			throw new IllegalArgumentException("JSQL: Tried to instantiate ActionData with " + bean.getClass().getName() + "!! Use nl.quarara.emap.db.ActionDataDataBean instead !");
		}
		initializeTheImplementationClass();
		try
		{
			underConstruction = true;
			// Copying through the setters rather than straight into the fields applies their
			// rules: null strings become empty and the FTP password is scrambled before it is
			// kept.
			setId(bean.getId());
			setProcessType(bean.getProcessType());
			setApplication(bean.getApplication());
			setDescription(bean.getDescription());
			setInternalSchedule(bean.getInternalSchedule());
			setSchedule(bean.getSchedule());
			setExtension(bean.getExtension());
			setSeparation(bean.getSeparation());
			setEndOfLine(bean.getEndOfLine());
			setEncoding(bean.getEncoding());
			setFile(bean.getFile());
			setFileUnique(bean.getFileUnique());
			setKind(bean.getKind());
			setUserID(bean.getUserID());
			setHeading(bean.getHeading());
			setHeadingLines(bean.getHeadingLines());
			setSuppressZeroLines(bean.getSuppressZeroLines());
			setCombineFiles(bean.getCombineFiles());
			setAmendable(bean.getAmendable());
			setErasable(bean.getErasable());
			setOrigin(bean.getOrigin());
			setModule(bean.getModule());
			setRegister(bean.getRegister());
			setBatchType(bean.getBatchType());
			setRoot(bean.getRoot());
			setServiceArea(bean.getServiceArea());
			setDataLibrary(bean.getDataLibrary());
			setProgramLibrary(bean.getProgramLibrary());
			setSalaryDataLibrary(bean.getSalaryDataLibrary());
			setSoortMutatie(bean.getSoortMutatie());
			setCreditDebit(bean.getCreditDebit());
			setDocGerichtOfFinMutatie(bean.getDocGerichtOfFinMutatie());
			setInvoiceConstantId(bean.getInvoiceConstantId());
			setUserGroup(bean.getUserGroup());
			setBookyear(bean.getBookyear());
			setServiceAreaFMS(bean.getServiceAreaFMS());
			setAdministration(bean.getAdministration());
			setEmailAdress(bean.getEmailAdress());
			setInvoiceConstantField(bean.getInvoiceConstantField());
			setDirectExcutable(bean.getDirectExcutable());
			setActionAbort(bean.getActionAbort());
			setRetrieveAccount(bean.getRetrieveAccount());
			setExtraLibrary(bean.getExtraLibrary());
			setExcludeNullInvoices(bean.getExcludeNullInvoices());
			setUniqueDC(bean.getUniqueDC());
			setActualExecutedBookingBatchDate(bean.getActualExecutedBookingBatchDate());
			setJobQLibrary(bean.getJobQLibrary());
			setJobQ(bean.getJobQ());
			setFTPUse(bean.getFTPUse());
			setFTPSystem(bean.getFTPSystem());
			setFTPUser(bean.getFTPUser());
			setFTPPassword(bean.getFTPPassword());
			setFTPPath(bean.getFTPPath());
			setMailAlways(bean.getMailAlways());
			setAConto(bean.getAConto());
			setNumberOfDays(bean.getNumberOfDays());
			setWisbaar(bean.getWisbaar());
			setWijzigbaar(bean.getWijzigbaar());
		}
		finally
		{
			underConstruction = false;
		}
	}

	/**
	 * Builds an object for a row just read from the database. stored is set after loadData, so the
	 * first setter call treats the object as an existing row and snapshots its loaded values
	 * before changing them.
	 */
	public ActionData_Impl(DBData _dbd, ResultSet rs) throws Exception
	{
		dbd = _dbd;
		loadData(rs);
		stored = true;
	}

	/**
	 * Resets every field to its default, then overwrites each field from the current ResultSet
	 * row, looking up each column by the provider-specific name from pmd. stored is left
	 * unchanged, so the caller decides whether the object now represents a saved row; refreshData
	 * calls this only on an object that is already stored. Clearing currentDBImage at the end
	 * makes the next preSet take a fresh snapshot of these loaded values.
	 */
	public void loadData(ResultSet rs) throws Exception
	{
		initializeTheImplementationClass();
		ConnectionProvider provider = getConnectionProvider();
		// The ResultSet must already be positioned on a row; this method does not call next.
		id = rs.getLong(pmd.getFieldName("Id", provider));
		processType = rs.getString(pmd.getFieldName("ProcessType", provider));
		application = rs.getString(pmd.getFieldName("Application", provider));
		description = rs.getString(pmd.getFieldName("Description", provider));
		internalSchedule = rs.getString(pmd.getFieldName("InternalSchedule", provider));
		schedule = rs.getString(pmd.getFieldName("Schedule", provider));
		extension = rs.getString(pmd.getFieldName("Extension", provider));
		separation = rs.getString(pmd.getFieldName("Separation", provider));
		endOfLine = rs.getString(pmd.getFieldName("EndOfLine", provider));
		encoding = rs.getString(pmd.getFieldName("Encoding", provider));
		file = rs.getString(pmd.getFieldName("File", provider));
		// rs.getBoolean and rs.getInt return false and 0 for SQL NULL, whereas rs.getString keeps
		// null. A loaded string field can therefore be null even though the setters never produce
		// one.
		fileUnique = rs.getBoolean(pmd.getFieldName("FileUnique", provider));
		kind = rs.getString(pmd.getFieldName("Kind", provider));
		userID = rs.getString(pmd.getFieldName("UserID", provider));
		heading = rs.getBoolean(pmd.getFieldName("Heading", provider));
		headingLines = rs.getInt(pmd.getFieldName("HeadingLines", provider));
		suppressZeroLines = rs.getBoolean(pmd.getFieldName("SuppressZeroLines", provider));
		combineFiles = rs.getBoolean(pmd.getFieldName("CombineFiles", provider));
		amendable = rs.getBoolean(pmd.getFieldName("Amendable", provider));
		erasable = rs.getBoolean(pmd.getFieldName("Erasable", provider));
		origin = rs.getString(pmd.getFieldName("Origin", provider));
		module = rs.getString(pmd.getFieldName("Module", provider));
		register = rs.getString(pmd.getFieldName("Register", provider));
		batchType = rs.getString(pmd.getFieldName("BatchType", provider));
		root = rs.getString(pmd.getFieldName("Root", provider));
		serviceArea = rs.getString(pmd.getFieldName("ServiceArea", provider));
		dataLibrary = rs.getString(pmd.getFieldName("DataLibrary", provider));
		programLibrary = rs.getString(pmd.getFieldName("ProgramLibrary", provider));
		salaryDataLibrary = rs.getString(pmd.getFieldName("SalaryDataLibrary", provider));
		soortMutatie = rs.getString(pmd.getFieldName("SoortMutatie", provider));
		creditDebit = rs.getString(pmd.getFieldName("CreditDebit", provider));
		docGerichtOfFinMutatie = rs.getString(pmd.getFieldName("DocGerichtOfFinMutatie", provider));
		invoiceConstantId = rs.getString(pmd.getFieldName("InvoiceConstantId", provider));
		userGroup = rs.getString(pmd.getFieldName("UserGroup", provider));
		bookyear = rs.getString(pmd.getFieldName("Bookyear", provider));
		serviceAreaFMS = rs.getString(pmd.getFieldName("ServiceAreaFMS", provider));
		administration = rs.getString(pmd.getFieldName("Administration", provider));
		emailAdress = rs.getString(pmd.getFieldName("EmailAdress", provider));
		invoiceConstantField = rs.getString(pmd.getFieldName("InvoiceConstantField", provider));
		directExcutable = rs.getBoolean(pmd.getFieldName("DirectExcutable", provider));
		actionAbort = rs.getBoolean(pmd.getFieldName("ActionAbort", provider));
		retrieveAccount = rs.getBoolean(pmd.getFieldName("RetrieveAccount", provider));
		extraLibrary = rs.getString(pmd.getFieldName("ExtraLibrary", provider));
		excludeNullInvoices = rs.getBoolean(pmd.getFieldName("ExcludeNullInvoices", provider));
		uniqueDC = rs.getBoolean(pmd.getFieldName("UniqueDC", provider));
		actualExecutedBookingBatchDate = rs.getBoolean(pmd.getFieldName("ActualExecutedBookingBatchDate", provider));
		jobQLibrary = rs.getString(pmd.getFieldName("JobQLibrary", provider));
		jobQ = rs.getString(pmd.getFieldName("JobQ", provider));
		// Some logical names contain spaces. They are only keys into pmd, and the resolved names
		// are what reach the database.
		fTPUse = rs.getBoolean(pmd.getFieldName("FTP use", provider));
		fTPSystem = rs.getString(pmd.getFieldName("FTP System", provider));
		fTPUser = rs.getString(pmd.getFieldName("FTP user", provider));
		fTPPassword = rs.getString(pmd.getFieldName("FTP password", provider));
		fTPPath = rs.getString(pmd.getFieldName("FTP path", provider));
		mailAlways = rs.getBoolean(pmd.getFieldName("Mail always", provider));
		aConto = rs.getBoolean(pmd.getFieldName("A Conto", provider));
		numberOfDays = rs.getInt(pmd.getFieldName("NumberOfDays", provider));
		wisbaar = rs.getBoolean(pmd.getFieldName("Wisbaar", provider));
		wijzigbaar = rs.getBoolean(pmd.getFieldName("Wijzigbaar", provider));
		currentDBImage = null;
	}

	protected ConnectionProvider getConnectionProvider() throws Exception
	{
		// The provider depends on dbd and may be an AtomicDBTransaction. Each persistence step
		// asks for it again instead of keeping it in a field, so it follows whichever transaction
		// is current for that DBData.
		return DBPersistenceManager.getConnectionProvider(dbd);
	}

	// Retrieval methods
	public Object getPrimaryKey() throws Exception
	{
		// Goes through getId, so asking an unsaved object for its key can insert it first.
		return new Long(getId());
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getId()
	 */
	public long getId() throws Exception
	{
		// Reading the id of an object that has no row yet forces an insert through assureStorage,
		// unless a save is already deferred or the object is under construction. For example, a
		// new object with id 0 is first written as a row with id 0, and only then is 0 returned.
		assureStorage();
		return id;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getProcessType()
	 */
	public String getProcessType() throws Exception
	{
		return processType;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getApplication()
	 */
	public String getApplication() throws Exception
	{
		return application;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getDescription()
	 */
	public String getDescription() throws Exception
	{
		return description;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getInternalSchedule()
	 */
	public String getInternalSchedule() throws Exception
	{
		return internalSchedule;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSchedule()
	 */
	public String getSchedule() throws Exception
	{
		return schedule;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getExtension()
	 */
	public String getExtension() throws Exception
	{
		return extension;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSeparation()
	 */
	public String getSeparation() throws Exception
	{
		return separation;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getEndOfLine()
	 */
	public String getEndOfLine() throws Exception
	{
		return endOfLine;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getEncoding()
	 */
	public String getEncoding() throws Exception
	{
		return encoding;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFile()
	 */
	public String getFile() throws Exception
	{
		return file;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFileUnique()
	 */
	public boolean getFileUnique() throws Exception
	{
		return fileUnique;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getKind()
	 */
	public String getKind() throws Exception
	{
		return kind;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getUserID()
	 */
	public String getUserID() throws Exception
	{
		return userID;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getHeading()
	 */
	public boolean getHeading() throws Exception
	{
		return heading;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getHeadingLines()
	 */
	public int getHeadingLines() throws Exception
	{
		return headingLines;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSuppressZeroLines()
	 */
	public boolean getSuppressZeroLines() throws Exception
	{
		return suppressZeroLines;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getCombineFiles()
	 */
	public boolean getCombineFiles() throws Exception
	{
		return combineFiles;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getAmendable()
	 */
	public boolean getAmendable() throws Exception
	{
		return amendable;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getErasable()
	 */
	public boolean getErasable() throws Exception
	{
		return erasable;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getOrigin()
	 */
	public String getOrigin() throws Exception
	{
		return origin;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getModule()
	 */
	public String getModule() throws Exception
	{
		return module;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getRegister()
	 */
	public String getRegister() throws Exception
	{
		return register;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getBatchType()
	 */
	public String getBatchType() throws Exception
	{
		return batchType;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getRoot()
	 */
	public String getRoot() throws Exception
	{
		return root;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getServiceArea()
	 */
	public String getServiceArea() throws Exception
	{
		return serviceArea;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getDataLibrary()
	 */
	public String getDataLibrary() throws Exception
	{
		return dataLibrary;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getProgramLibrary()
	 */
	public String getProgramLibrary() throws Exception
	{
		return programLibrary;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSalaryDataLibrary()
	 */
	public String getSalaryDataLibrary() throws Exception
	{
		return salaryDataLibrary;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSoortMutatie()
	 */
	public String getSoortMutatie() throws Exception
	{
		return soortMutatie;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getCreditDebit()
	 */
	public String getCreditDebit() throws Exception
	{
		return creditDebit;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getDocGerichtOfFinMutatie()
	 */
	public String getDocGerichtOfFinMutatie() throws Exception
	{
		return docGerichtOfFinMutatie;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getInvoiceConstantId()
	 */
	public String getInvoiceConstantId() throws Exception
	{
		return invoiceConstantId;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getUserGroup()
	 */
	public String getUserGroup() throws Exception
	{
		return userGroup;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getBookyear()
	 */
	public String getBookyear() throws Exception
	{
		return bookyear;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getServiceAreaFMS()
	 */
	public String getServiceAreaFMS() throws Exception
	{
		return serviceAreaFMS;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getAdministration()
	 */
	public String getAdministration() throws Exception
	{
		return administration;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getEmailAdress()
	 */
	public String getEmailAdress() throws Exception
	{
		return emailAdress;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getInvoiceConstantField()
	 */
	public String getInvoiceConstantField() throws Exception
	{
		return invoiceConstantField;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getDirectExcutable()
	 */
	public boolean getDirectExcutable() throws Exception
	{
		return directExcutable;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getActionAbort()
	 */
	public boolean getActionAbort() throws Exception
	{
		return actionAbort;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getRetrieveAccount()
	 */
	public boolean getRetrieveAccount() throws Exception
	{
		return retrieveAccount;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getExtraLibrary()
	 */
	public String getExtraLibrary() throws Exception
	{
		return extraLibrary;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getExcludeNullInvoices()
	 */
	public boolean getExcludeNullInvoices() throws Exception
	{
		return excludeNullInvoices;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getUniqueDC()
	 */
	public boolean getUniqueDC() throws Exception
	{
		return uniqueDC;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getActualExecutedBookingBatchDate()
	 */
	public boolean getActualExecutedBookingBatchDate() throws Exception
	{
		return actualExecutedBookingBatchDate;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getJobQLibrary()
	 */
	public String getJobQLibrary() throws Exception
	{
		return jobQLibrary;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getJobQ()
	 */
	public String getJobQ() throws Exception
	{
		return jobQ;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFTPUse()
	 */
	public boolean getFTPUse() throws Exception
	{
		return fTPUse;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFTPSystem()
	 */
	public String getFTPSystem() throws Exception
	{
		return fTPSystem;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFTPUser()
	 */
	public String getFTPUser() throws Exception
	{
		return fTPUser;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFTPPassword()
	 */
	public String getFTPPassword() throws Exception
	{
		// A null column stays null. Any other value is passed through Scrambler.unscramble, so
		// callers and getDataBean see the unscrambled form while the field keeps the scrambled
		// one.
		Object obj;
		obj = fTPPassword == null ? null : Scrambler.unscramble(fTPPassword) ;
		return (String) obj;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFTPPath()
	 */
	public String getFTPPath() throws Exception
	{
		return fTPPath;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getMailAlways()
	 */
	public boolean getMailAlways() throws Exception
	{
		return mailAlways;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getAConto()
	 */
	public boolean getAConto() throws Exception
	{
		return aConto;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getNumberOfDays()
	 */
	public int getNumberOfDays() throws Exception
	{
		return numberOfDays;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getWisbaar()
	 */
	public boolean getWisbaar() throws Exception
	{
		return wisbaar;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getWijzigbaar()
	 */
	public boolean getWijzigbaar() throws Exception
	{
		return wijzigbaar;
	}

	// Relation methods
	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getMappingsObject(nl.quarara.jsql.Query)
	 */
	public Mapping getMappingsObject(Query query) throws Exception
	{
		// An object without a stored row cannot own children, so no query is made and null is
		// returned. Otherwise the caller's query, or a new one, gets the actionId parameter bound
		// to this object's id and the relation filter set, and MappingManager_Impl returns its
		// first match. The caller's query object is changed in place, so reusing it afterwards
		// keeps that parameter and filter.
		if (!stored)
		{
			return null;
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		// stored is true at this point, so getId returns the id without triggering an insert.
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Query databank
		return (Mapping) MappingManager_Impl.getInstance(dbd).getFirstObject(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getMappingsCollection(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public Collection getMappingsCollection(Query query) throws Exception
	{
		// The cache is consulted before the stored check, and only for a null query. A
		// caller-supplied query may select or order rows differently, so its result is never
		// served from the cache or stored in it.
		boolean nullQuery = query == null;
		if (nullQuery && isCachedRelation("MappingsCollection"))
		{
			return (Collection<Mapping>)getCachedRelationObject("MappingsCollection");
		}
		if (!stored)
		{
			return new ArrayList<Mapping>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return cached or query databank
		if (nullQuery)
		{
			// Only the default-query result goes into the cache under "MappingsCollection".
			// addMappings and removeMappings clear that key, so the next call after a change
			// queries again.
			return (Collection<Mapping>) addCachedRelationObject("MappingsCollection", MappingManager_Impl.getInstance(dbd).getCollection(query));
		}
		return (Collection<Mapping>) MappingManager_Impl.getInstance(dbd).getCollection(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getMappingsDocument(nl.quarara.jsql.Query)
	 */
	public Document getMappingsDocument(Query query) throws Exception
	{
		if (!stored)
		{
			// An unsaved object gets an empty document whose root element is "data", so callers
			// can walk a tree instead of handling null.
			return domImplementation.createDocument("","data",null);
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (Document) MappingManager_Impl.getInstance(dbd).getDocument(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getMappingsDocumentFragment(nl.quarara.jsql.Query)
	 */
	public DocumentFragment getMappingsDocumentFragment(Query query) throws Exception
	{
		if (!stored)
		{
			// The fragment is created from a fresh, discarded document, which gives an empty
			// DocumentFragment for an unsaved object.
			return domImplementation.createDocument("","data",null).createDocumentFragment();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (DocumentFragment) MappingManager_Impl.getInstance(dbd).getDocumentFragment(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getMappingsDocumentFragmentArrayList(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getMappingsDocumentFragmentArrayList(Query query) throws Exception
	{
		if (!stored)
		{
			// An unsaved object gets an empty list. Otherwise the list is whatever
			// MappingManager_Impl builds for the filtered query.
			return new ArrayList<DocumentFragment>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (ArrayList<DocumentFragment>) MappingManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getStructuresObject(nl.quarara.jsql.Query)
	 */
	public Structure getStructuresObject(Query query) throws Exception
	{
		// Same steps as getMappingsObject, run against StructureManager_Impl: null for an unsaved
		// object, otherwise the first Structure whose actionId equals this object's id.
		if (!stored)
		{
			return null;
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Query databank
		return (Structure) StructureManager_Impl.getInstance(dbd).getFirstObject(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getStructuresCollection(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public Collection getStructuresCollection(Query query) throws Exception
	{
		// Cached under "StructuresCollection" only for the default query; addStructures and
		// removeStructures clear that key.
		boolean nullQuery = query == null;
		if (nullQuery && isCachedRelation("StructuresCollection"))
		{
			return (Collection<Structure>)getCachedRelationObject("StructuresCollection");
		}
		if (!stored)
		{
			return new ArrayList<Structure>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return cached or query databank
		if (nullQuery)
		{
			return (Collection<Structure>) addCachedRelationObject("StructuresCollection", StructureManager_Impl.getInstance(dbd).getCollection(query));
		}
		return (Collection<Structure>) StructureManager_Impl.getInstance(dbd).getCollection(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getStructuresDocument(nl.quarara.jsql.Query)
	 */
	public Document getStructuresDocument(Query query) throws Exception
	{
		if (!stored)
		{
			// Same empty "data" document for unsaved objects as the Mapping variant; stored
			// objects get the document StructureManager_Impl builds for the filtered query.
			return domImplementation.createDocument("","data",null);
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (Document) StructureManager_Impl.getInstance(dbd).getDocument(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getStructuresDocumentFragment(nl.quarara.jsql.Query)
	 */
	public DocumentFragment getStructuresDocumentFragment(Query query) throws Exception
	{
		if (!stored)
		{
			return domImplementation.createDocument("","data",null).createDocumentFragment();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (DocumentFragment) StructureManager_Impl.getInstance(dbd).getDocumentFragment(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getStructuresDocumentFragmentArrayList(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getStructuresDocumentFragmentArrayList(Query query) throws Exception
	{
		if (!stored)
		{
			return new ArrayList<DocumentFragment>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (ArrayList<DocumentFragment>) StructureManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFiltersObject(nl.quarara.jsql.Query)
	 */
	public Filter getFiltersObject(Query query) throws Exception
	{
		// Null for an unsaved object; otherwise the first Filter from FilterManager_Impl whose
		// actionId equals this id.
		if (!stored)
		{
			return null;
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Query databank
		return (Filter) FilterManager_Impl.getInstance(dbd).getFirstObject(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFiltersCollection(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public Collection getFiltersCollection(Query query) throws Exception
	{
		// Unlike the Mapping, Structure and SelectionData collection getters, this method does no
		// cache lookup before querying, so every call reaches FilterManager_Impl. getHasFilter,
		// which passes a null query, therefore queries on each call.
		boolean nullQuery = query == null;
		if (!stored)
		{
			return new ArrayList<Filter>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Always query databank; the result is still cached for others
		if (nullQuery)
		{
			return (Collection<Filter>) addCachedRelationObject("FiltersCollection", FilterManager_Impl.getInstance(dbd).getCollection(query));
		}
		return (Collection<Filter>) FilterManager_Impl.getInstance(dbd).getCollection(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFiltersDocument(nl.quarara.jsql.Query)
	 */
	public Document getFiltersDocument(Query query) throws Exception
	{
		if (!stored)
		{
			// Unsaved objects get an empty "data" document; stored objects get
			// FilterManager_Impl's document for the filtered query.
			return domImplementation.createDocument("","data",null);
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (Document) FilterManager_Impl.getInstance(dbd).getDocument(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFiltersDocumentFragment(nl.quarara.jsql.Query)
	 */
	public DocumentFragment getFiltersDocumentFragment(Query query) throws Exception
	{
		if (!stored)
		{
			return domImplementation.createDocument("","data",null).createDocumentFragment();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (DocumentFragment) FilterManager_Impl.getInstance(dbd).getDocumentFragment(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getFiltersDocumentFragmentArrayList(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getFiltersDocumentFragmentArrayList(Query query) throws Exception
	{
		if (!stored)
		{
			return new ArrayList<DocumentFragment>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (ArrayList<DocumentFragment>) FilterManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSelectionsObject(nl.quarara.jsql.Query)
	 */
	public SelectionData getSelectionsObject(Query query) throws Exception
	{
		// Null for an unsaved object; otherwise the first SelectionData from
		// SelectionDataManager_Impl whose actionId equals this id.
		if (!stored)
		{
			return null;
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Query databank
		return (SelectionData) SelectionDataManager_Impl.getInstance(dbd).getFirstObject(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSelectionsCollection(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public Collection getSelectionsCollection(Query query) throws Exception
	{
		// Cached under "SelectionsCollection" for the default query, so getHasSelection can be
		// answered from the cache while the entry exists; addSelections and removeSelections clear
		// it.
		boolean nullQuery = query == null;
		if (nullQuery && isCachedRelation("SelectionsCollection"))
		{
			return (Collection<SelectionData>)getCachedRelationObject("SelectionsCollection");
		}
		if (!stored)
		{
			return new ArrayList<SelectionData>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return cached or query databank
		if (nullQuery)
		{
			return (Collection<SelectionData>) addCachedRelationObject("SelectionsCollection", SelectionDataManager_Impl.getInstance(dbd).getCollection(query));
		}
		return (Collection<SelectionData>) SelectionDataManager_Impl.getInstance(dbd).getCollection(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSelectionsDocument(nl.quarara.jsql.Query)
	 */
	public Document getSelectionsDocument(Query query) throws Exception
	{
		if (!stored)
		{
			// Unsaved objects get an empty "data" document; stored objects get
			// SelectionDataManager_Impl's document for the filtered query.
			return domImplementation.createDocument("","data",null);
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (Document) SelectionDataManager_Impl.getInstance(dbd).getDocument(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSelectionsDocumentFragment(nl.quarara.jsql.Query)
	 */
	public DocumentFragment getSelectionsDocumentFragment(Query query) throws Exception
	{
		if (!stored)
		{
			return domImplementation.createDocument("","data",null).createDocumentFragment();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (DocumentFragment) SelectionDataManager_Impl.getInstance(dbd).getDocumentFragment(query);
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getSelectionsDocumentFragmentArrayList(nl.quarara.jsql.Query)
	 */
	@SuppressWarnings("unchecked")
	public ArrayList getSelectionsDocumentFragmentArrayList(Query query) throws Exception
	{
		if (!stored)
		{
			return new ArrayList<DocumentFragment>();
		}
		String relationFilter = "actionId = ?actionId";
		// Get or build query
		if (query == null)
		{
			query = QueryFactory.create();
		}
		// Make sure parameters & filter are set
		QueryImplementation queryImpl = (QueryImplementation) query;
		queryImpl.setParameter("actionId", getId());
		queryImpl.setRelationFilter(relationFilter);
		// Return query databank
		return (ArrayList<DocumentFragment>) SelectionDataManager_Impl.getInstance(dbd).getDocumentFragmentArrayList(query);
	}

	// Modification methods
	public void setId(long _id) throws Exception
	{
		// The comparison calls getId, so outside construction an unsaved object is inserted with
		// its old id first. For a stored object the new id goes into the SET list while the WHERE
		// clause still matches the old id from currentDBImage. For example, setId(7) on a new
		// object with id 0 inserts a row with id 0 and then updates it to 7.
		if (_id == getId()) return;
		preSet();
		id = _id;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setProcessType(java.lang.String)
	 */
	public void setProcessType(String _processType) throws Exception
	{
		// Null is stored as the empty string, and an unchanged value returns before preSet, so
		// repeating the current value neither checks the transaction nor marks the object dirty.
		// For example, when processType is "", a call with null returns without any database work.
		if (_processType == null) _processType = "";
		if (_processType.equals(getProcessType())) return;
		// preSet must run before the assignment. For a stored object it snapshots the old values
		// into currentDBImage, and the UPDATE's WHERE clause needs those values to match the row.
		preSet();
		processType = _processType;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setApplication(java.lang.String)
	 */
	public void setApplication(String _application) throws Exception
	{
		if (_application == null) _application = "";
		if (_application.equals(getApplication())) return;
		preSet();
		application = _application;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setDescription(java.lang.String)
	 */
	public void setDescription(String _description) throws Exception
	{
		if (_description == null) _description = "";
		if (_description.equals(getDescription())) return;
		preSet();
		description = _description;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setInternalSchedule(java.lang.String)
	 */
	public void setInternalSchedule(String _internalSchedule) throws Exception
	{
		if (_internalSchedule == null) _internalSchedule = "";
		if (_internalSchedule.equals(getInternalSchedule())) return;
		preSet();
		internalSchedule = _internalSchedule;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setSchedule(java.lang.String)
	 */
	public void setSchedule(String _schedule) throws Exception
	{
		if (_schedule == null) _schedule = "";
		if (_schedule.equals(getSchedule())) return;
		preSet();
		schedule = _schedule;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setExtension(java.lang.String)
	 */
	public void setExtension(String _extension) throws Exception
	{
		if (_extension == null) _extension = "";
		if (_extension.equals(getExtension())) return;
		preSet();
		extension = _extension;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setSeparation(java.lang.String)
	 */
	public void setSeparation(String _separation) throws Exception
	{
		if (_separation == null) _separation = "";
		if (_separation.equals(getSeparation())) return;
		preSet();
		separation = _separation;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setEndOfLine(java.lang.String)
	 */
	public void setEndOfLine(String _endOfLine) throws Exception
	{
		if (_endOfLine == null) _endOfLine = "";
		if (_endOfLine.equals(getEndOfLine())) return;
		preSet();
		endOfLine = _endOfLine;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setEncoding(java.lang.String)
	 */
	public void setEncoding(String _encoding) throws Exception
	{
		if (_encoding == null) _encoding = "";
		if (_encoding.equals(getEncoding())) return;
		preSet();
		encoding = _encoding;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFile(java.lang.String)
	 */
	public void setFile(String _file) throws Exception
	{
		if (_file == null) _file = "";
		if (_file.equals(getFile())) return;
		preSet();
		file = _file;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFileUnique(boolean)
	 */
	public void setFileUnique(boolean _fileUnique) throws Exception
	{
		// Primitive fields skip the null handling and compare with ==. The preSet, assign,
		// autoUpdate order is the same as for the string setters.
		if (_fileUnique == getFileUnique()) return;
		preSet();
		fileUnique = _fileUnique;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setKind(java.lang.String)
	 */
	public void setKind(String _kind) throws Exception
	{
		if (_kind == null) _kind = "";
		if (_kind.equals(getKind())) return;
		preSet();
		kind = _kind;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setUserID(java.lang.String)
	 */
	public void setUserID(String _userID) throws Exception
	{
		if (_userID == null) _userID = "";
		if (_userID.equals(getUserID())) return;
		preSet();
		userID = _userID;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setHeading(boolean)
	 */
	public void setHeading(boolean _heading) throws Exception
	{
		if (_heading == getHeading()) return;
		preSet();
		heading = _heading;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setHeadingLines(int)
	 */
	public void setHeadingLines(int _headingLines) throws Exception
	{
		// Zero and negative values are accepted as they are; the setter applies no range check.
		if (_headingLines == getHeadingLines()) return;
		preSet();
		headingLines = _headingLines;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setSuppressZeroLines(boolean)
	 */
	public void setSuppressZeroLines(boolean _suppressZeroLines) throws Exception
	{
		if (_suppressZeroLines == getSuppressZeroLines()) return;
		preSet();
		suppressZeroLines = _suppressZeroLines;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setCombineFiles(boolean)
	 */
	public void setCombineFiles(boolean _combineFiles) throws Exception
	{
		if (_combineFiles == getCombineFiles()) return;
		preSet();
		combineFiles = _combineFiles;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setAmendable(boolean)
	 */
	public void setAmendable(boolean _amendable) throws Exception
	{
		if (_amendable == getAmendable()) return;
		preSet();
		amendable = _amendable;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setErasable(boolean)
	 */
	public void setErasable(boolean _erasable) throws Exception
	{
		if (_erasable == getErasable()) return;
		preSet();
		erasable = _erasable;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setOrigin(java.lang.String)
	 */
	public void setOrigin(String _origin) throws Exception
	{
		if (_origin == null) _origin = "";
		if (_origin.equals(getOrigin())) return;
		preSet();
		origin = _origin;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setModule(java.lang.String)
	 */
	public void setModule(String _module) throws Exception
	{
		if (_module == null) _module = "";
		if (_module.equals(getModule())) return;
		preSet();
		module = _module;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setRegister(java.lang.String)
	 */
	public void setRegister(String _register) throws Exception
	{
		if (_register == null) _register = "";
		if (_register.equals(getRegister())) return;
		preSet();
		register = _register;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setBatchType(java.lang.String)
	 */
	public void setBatchType(String _batchType) throws Exception
	{
		if (_batchType == null) _batchType = "";
		if (_batchType.equals(getBatchType())) return;
		preSet();
		batchType = _batchType;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setRoot(java.lang.String)
	 */
	public void setRoot(String _root) throws Exception
	{
		if (_root == null) _root = "";
		if (_root.equals(getRoot())) return;
		preSet();
		root = _root;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setServiceArea(java.lang.String)
	 */
	public void setServiceArea(String _serviceArea) throws Exception
	{
		if (_serviceArea == null) _serviceArea = "";
		if (_serviceArea.equals(getServiceArea())) return;
		preSet();
		serviceArea = _serviceArea;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setDataLibrary(java.lang.String)
	 */
	public void setDataLibrary(String _dataLibrary) throws Exception
	{
		if (_dataLibrary == null) _dataLibrary = "";
		if (_dataLibrary.equals(getDataLibrary())) return;
		preSet();
		dataLibrary = _dataLibrary;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setProgramLibrary(java.lang.String)
	 */
	public void setProgramLibrary(String _programLibrary) throws Exception
	{
		if (_programLibrary == null) _programLibrary = "";
		if (_programLibrary.equals(getProgramLibrary())) return;
		preSet();
		programLibrary = _programLibrary;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setSalaryDataLibrary(java.lang.String)
	 */
	public void setSalaryDataLibrary(String _salaryDataLibrary) throws Exception
	{
		if (_salaryDataLibrary == null) _salaryDataLibrary = "";
		if (_salaryDataLibrary.equals(getSalaryDataLibrary())) return;
		preSet();
		salaryDataLibrary = _salaryDataLibrary;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setSoortMutatie(java.lang.String)
	 */
	public void setSoortMutatie(String _soortMutatie) throws Exception
	{
		if (_soortMutatie == null) _soortMutatie = "";
		if (_soortMutatie.equals(getSoortMutatie())) return;
		preSet();
		soortMutatie = _soortMutatie;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setCreditDebit(java.lang.String)
	 */
	public void setCreditDebit(String _creditDebit) throws Exception
	{
		if (_creditDebit == null) _creditDebit = "";
		if (_creditDebit.equals(getCreditDebit())) return;
		preSet();
		creditDebit = _creditDebit;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setDocGerichtOfFinMutatie(java.lang.String)
	 */
	public void setDocGerichtOfFinMutatie(String _docGerichtOfFinMutatie) throws Exception
	{
		if (_docGerichtOfFinMutatie == null) _docGerichtOfFinMutatie = "";
		if (_docGerichtOfFinMutatie.equals(getDocGerichtOfFinMutatie())) return;
		preSet();
		docGerichtOfFinMutatie = _docGerichtOfFinMutatie;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setInvoiceConstantId(java.lang.String)
	 */
	public void setInvoiceConstantId(String _invoiceConstantId) throws Exception
	{
		if (_invoiceConstantId == null) _invoiceConstantId = "";
		if (_invoiceConstantId.equals(getInvoiceConstantId())) return;
		preSet();
		invoiceConstantId = _invoiceConstantId;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setUserGroup(java.lang.String)
	 */
	public void setUserGroup(String _userGroup) throws Exception
	{
		if (_userGroup == null) _userGroup = "";
		if (_userGroup.equals(getUserGroup())) return;
		preSet();
		userGroup = _userGroup;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setBookyear(java.lang.String)
	 */
	public void setBookyear(String _bookyear) throws Exception
	{
		if (_bookyear == null) _bookyear = "";
		if (_bookyear.equals(getBookyear())) return;
		preSet();
		bookyear = _bookyear;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setServiceAreaFMS(java.lang.String)
	 */
	public void setServiceAreaFMS(String _serviceAreaFMS) throws Exception
	{
		if (_serviceAreaFMS == null) _serviceAreaFMS = "";
		if (_serviceAreaFMS.equals(getServiceAreaFMS())) return;
		preSet();
		serviceAreaFMS = _serviceAreaFMS;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setAdministration(java.lang.String)
	 */
	public void setAdministration(String _administration) throws Exception
	{
		if (_administration == null) _administration = "";
		if (_administration.equals(getAdministration())) return;
		preSet();
		administration = _administration;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setEmailAdress(java.lang.String)
	 */
	public void setEmailAdress(String _emailAdress) throws Exception
	{
		if (_emailAdress == null) _emailAdress = "";
		if (_emailAdress.equals(getEmailAdress())) return;
		preSet();
		emailAdress = _emailAdress;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setInvoiceConstantField(java.lang.String)
	 */
	public void setInvoiceConstantField(String _invoiceConstantField) throws Exception
	{
		if (_invoiceConstantField == null) _invoiceConstantField = "";
		if (_invoiceConstantField.equals(getInvoiceConstantField())) return;
		preSet();
		invoiceConstantField = _invoiceConstantField;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setDirectExcutable(boolean)
	 */
	public void setDirectExcutable(boolean _directExcutable) throws Exception
	{
		if (_directExcutable == getDirectExcutable()) return;
		preSet();
		directExcutable = _directExcutable;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setActionAbort(boolean)
	 */
	public void setActionAbort(boolean _actionAbort) throws Exception
	{
		if (_actionAbort == getActionAbort()) return;
		preSet();
		actionAbort = _actionAbort;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setRetrieveAccount(boolean)
	 */
	public void setRetrieveAccount(boolean _retrieveAccount) throws Exception
	{
		if (_retrieveAccount == getRetrieveAccount()) return;
		preSet();
		retrieveAccount = _retrieveAccount;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setExtraLibrary(java.lang.String)
	 */
	public void setExtraLibrary(String _extraLibrary) throws Exception
	{
		if (_extraLibrary == null) _extraLibrary = "";
		if (_extraLibrary.equals(getExtraLibrary())) return;
		preSet();
		extraLibrary = _extraLibrary;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setExcludeNullInvoices(boolean)
	 */
	public void setExcludeNullInvoices(boolean _excludeNullInvoices) throws Exception
	{
		if (_excludeNullInvoices == getExcludeNullInvoices()) return;
		preSet();
		excludeNullInvoices = _excludeNullInvoices;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setUniqueDC(boolean)
	 */
	public void setUniqueDC(boolean _uniqueDC) throws Exception
	{
		if (_uniqueDC == getUniqueDC()) return;
		preSet();
		uniqueDC = _uniqueDC;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setActualExecutedBookingBatchDate(boolean)
	 */
	public void setActualExecutedBookingBatchDate(boolean _actualExecutedBookingBatchDate) throws Exception
	{
		if (_actualExecutedBookingBatchDate == getActualExecutedBookingBatchDate()) return;
		preSet();
		actualExecutedBookingBatchDate = _actualExecutedBookingBatchDate;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setJobQLibrary(java.lang.String)
	 */
	public void setJobQLibrary(String _jobQLibrary) throws Exception
	{
		if (_jobQLibrary == null) _jobQLibrary = "";
		if (_jobQLibrary.equals(getJobQLibrary())) return;
		preSet();
		jobQLibrary = _jobQLibrary;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setJobQ(java.lang.String)
	 */
	public void setJobQ(String _jobQ) throws Exception
	{
		if (_jobQ == null) _jobQ = "";
		if (_jobQ.equals(getJobQ())) return;
		preSet();
		jobQ = _jobQ;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFTPUse(boolean)
	 */
	public void setFTPUse(boolean _fTPUse) throws Exception
	{
		if (_fTPUse == getFTPUse()) return;
		preSet();
		fTPUse = _fTPUse;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFTPSystem(java.lang.String)
	 */
	public void setFTPSystem(String _fTPSystem) throws Exception
	{
		if (_fTPSystem == null) _fTPSystem = "";
		if (_fTPSystem.equals(getFTPSystem())) return;
		preSet();
		fTPSystem = _fTPSystem;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFTPUser(java.lang.String)
	 */
	public void setFTPUser(String _fTPUser) throws Exception
	{
		if (_fTPUser == null) _fTPUser = "";
		if (_fTPUser.equals(getFTPUser())) return;
		preSet();
		fTPUser = _fTPUser;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFTPPassword(java.lang.String)
	 */
	public void setFTPPassword(String _fTPPassword) throws Exception
	{
		// Unlike the other string setters, a null argument is replaced by a fixed literal rather
		// than the empty string. The comparison is against getFTPPassword, which unscrambles the
		// stored field, so both sides are unscrambled; only the assignment scrambles.
		if (_fTPPassword == null) _fTPPassword = "43";
		if (_fTPPassword.equals(getFTPPassword())) return;
		preSet();
		// The field receives Scrambler.scramble of the argument, so insert and update write the
		// scrambled form to the "FTP password" column.
		fTPPassword = _fTPPassword == null ? null : Scrambler.scramble(_fTPPassword);
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setFTPPath(java.lang.String)
	 */
	public void setFTPPath(String _fTPPath) throws Exception
	{
		if (_fTPPath == null) _fTPPath = "";
		if (_fTPPath.equals(getFTPPath())) return;
		preSet();
		fTPPath = _fTPPath;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setMailAlways(boolean)
	 */
	public void setMailAlways(boolean _mailAlways) throws Exception
	{
		if (_mailAlways == getMailAlways()) return;
		preSet();
		mailAlways = _mailAlways;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setAConto(boolean)
	 */
	public void setAConto(boolean _aConto) throws Exception
	{
		if (_aConto == getAConto()) return;
		preSet();
		aConto = _aConto;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setNumberOfDays(int)
	 */
	public void setNumberOfDays(int _numberOfDays) throws Exception
	{
		if (_numberOfDays == getNumberOfDays()) return;
		preSet();
		numberOfDays = _numberOfDays;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setWisbaar(boolean)
	 */
	public void setWisbaar(boolean _wisbaar) throws Exception
	{
		if (_wisbaar == getWisbaar()) return;
		preSet();
		wisbaar = _wisbaar;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#setWijzigbaar(boolean)
	 */
	public void setWijzigbaar(boolean _wijzigbaar) throws Exception
	{
		if (_wijzigbaar == getWijzigbaar()) return;
		preSet();
		wijzigbaar = _wijzigbaar;
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addMappings(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void addMappings(Collection collection) throws Exception
	{
		// Each element is cast to Mapping, so a collection holding another type fails with
		// ClassCastException at that element, after the earlier elements have already been saved.
		// Null elements are skipped by the single-object overload.
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			addMappings((Mapping) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addMappings(nl.quarara.emap.db.Mapping)
	 */
	public void addMappings(Mapping object) throws Exception
	{
		// Links one child by writing this object's id into the child's actionId and saving the
		// child. The child also gets a back-reference to this object in its own cache. This
		// object's cached collection is dropped even for a null argument, so the next
		// default-query read sees the change.
		if (object != null)
		{
			// isPersistable rejects objects that the Mapping metadata cannot store, before either
			// row is touched.
			if (!PersistenceMetaDataMapping.getInstance().isPersistable(object))
			{
				throw new Exception("Tried to attach to a ActionData an Mapping that is not valid implementation class!!");
			}
			// An unsaved ActionData is inserted here, so its id refers to an existing row before
			// the child points to it.
			assureStorage();
			((BusinessObject)object).preSet();
			// The child's preSet ran just before, so a stored child has snapshotted its old
			// actionId for its own optimistic UPDATE when save runs next.
			generalAccessor.setAttribute(object, "actionId", getId());
			((BusinessObject_Impl)object).save();
			((BusinessObject_Impl) object).addCachedRelationObject("ownedByActionDataAsMappings", this);
		}
		// Runs outside the null check, so the cached collection is cleared even when nothing was
		// attached.
		clearCachedRelation("MappingsCollection");
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addStructures(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void addStructures(Collection collection) throws Exception
	{
		// Elements are cast to Structure one at a time; a wrong type stops the loop after the
		// earlier elements have been saved.
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			addStructures((Structure) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addStructures(nl.quarara.emap.db.Structure)
	 */
	public void addStructures(Structure object) throws Exception
	{
		if (object != null)
		{
			// The Structure metadata must accept the object before this ActionData or the child is
			// written.
			if (!PersistenceMetaDataStructure.getInstance().isPersistable(object))
			{
				throw new Exception("Tried to attach to a ActionData an Structure that is not valid implementation class!!");
			}
			assureStorage();
			((BusinessObject)object).preSet();
			generalAccessor.setAttribute(object, "actionId", getId());
			((BusinessObject_Impl)object).save();
			((BusinessObject_Impl) object).addCachedRelationObject("ownedByActionDataAsStructures", this);
		}
		// Dropping "StructuresCollection" forces the next default-query read to reach
		// StructureManager_Impl again.
		clearCachedRelation("StructuresCollection");
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addFilters(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void addFilters(Collection collection) throws Exception
	{
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			addFilters((Filter) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addFilters(nl.quarara.emap.db.Filter)
	 */
	public void addFilters(Filter object) throws Exception
	{
		if (object != null)
		{
			// The Filter metadata must accept the object before this ActionData or the child is
			// written.
			if (!PersistenceMetaDataFilter.getInstance().isPersistable(object))
			{
				throw new Exception("Tried to attach to a ActionData an Filter that is not valid implementation class!!");
			}
			assureStorage();
			((BusinessObject)object).preSet();
			generalAccessor.setAttribute(object, "actionId", getId());
			((BusinessObject_Impl)object).save();
			((BusinessObject_Impl) object).addCachedRelationObject("ownedByActionDataAsFilters", this);
		}
		// Dropping "FiltersCollection" keeps the cache consistent; getFiltersCollection overwrites
		// that entry on each default-query call anyway.
		clearCachedRelation("FiltersCollection");
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addSelections(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void addSelections(Collection collection) throws Exception
	{
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			addSelections((SelectionData) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#addSelections(nl.quarara.emap.db.SelectionData)
	 */
	public void addSelections(SelectionData object) throws Exception
	{
		// Same steps as addMappings, but for SelectionData, and no back-reference is cached on the
		// child.
		if (object != null)
		{
			if (!PersistenceMetaDataSelectionData.getInstance().isPersistable(object))
			{
				throw new Exception("Tried to attach to a ActionData an SelectionData that is not valid implementation class!!");
			}
			assureStorage();
			((BusinessObject)object).preSet();
			generalAccessor.setAttribute(object, "actionId", getId());
			((BusinessObject_Impl)object).save();
		}
		// Dropping "SelectionsCollection" makes getHasSelection and the default-query getter query
		// again instead of using a stale list.
		clearCachedRelation("SelectionsCollection");
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeMappings(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void removeMappings(Collection collection) throws Exception
	{
		// Each element is cast to Mapping and deleted in turn; a failure stops the loop and leaves
		// the earlier deletions in place.
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			removeMappings((Mapping) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeMappings(nl.quarara.emap.db.Mapping)
	 */
	public void removeMappings(Mapping object) throws Exception
	{
		// Removing a child deletes the child's row through the child's own delete rather than
		// clearing its actionId. This object's cached collection and the child's back-reference
		// are then dropped.
		if (object != null)
		{
			((BusinessObject)object).delete();
			// Clear caches
			clearCachedRelation("MappingsCollection");
			((BusinessObject_Impl) object).clearCachedRelation("ownedByActionDataAsMappings");
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeStructures(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void removeStructures(Collection collection) throws Exception
	{
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			removeStructures((Structure) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeStructures(nl.quarara.emap.db.Structure)
	 */
	public void removeStructures(Structure object) throws Exception
	{
		// Deletes the Structure row itself, then clears both cache sides, as removeMappings does.
		if (object != null)
		{
			((BusinessObject)object).delete();
			// Clear caches
			clearCachedRelation("StructuresCollection");
			((BusinessObject_Impl) object).clearCachedRelation("ownedByActionDataAsStructures");
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeFilters(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void removeFilters(Collection collection) throws Exception
	{
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			removeFilters((Filter) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeFilters(nl.quarara.emap.db.Filter)
	 */
	public void removeFilters(Filter object) throws Exception
	{
		// Deletes the Filter row itself, then clears this object's cache entry and the child's
		// back-reference.
		if (object != null)
		{
			((BusinessObject)object).delete();
			// Clear caches
			clearCachedRelation("FiltersCollection");
			((BusinessObject_Impl) object).clearCachedRelation("ownedByActionDataAsFilters");
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeSelections(java.util.Collection)
	 */
	@SuppressWarnings("unchecked")
	public void removeSelections(Collection collection) throws Exception
	{
		Iterator<Object> it = collection.iterator();
		while (it.hasNext())
		{
			removeSelections((SelectionData) it.next());
		}
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#removeSelections(nl.quarara.emap.db.SelectionData)
	 */
	public void removeSelections(SelectionData object) throws Exception
	{
		// Only this object's cache entry is cleared, because addSelections stores no
		// back-reference on the child.
		if (object != null)
		{
			((BusinessObject)object).delete();
			// Clear caches
			clearCachedRelation("SelectionsCollection");
		}
	}

	// Initialize the implementations
	private void initializeTheImplementationClass() throws Exception
	{
		// Defaults shared by every constructor and by loadData: id 0, empty strings and false
		// flags, except headingLines 1, wisbaar and wijzigbaar true, and a fixed literal in the
		// FTP password field. The setters compare against these values, so a setter called with a
		// default, such as setHeadingLines(1) on a new object, returns without marking it dirty.
		id = 0;
		processType = "";
		application = "";
		description = "";
		internalSchedule = "";
		schedule = "";
		extension = "";
		separation = "";
		endOfLine = "";
		encoding = "";
		file = "";
		fileUnique = false;
		kind = "";
		userID = "";
		heading = false;
		headingLines = 1 ;
		suppressZeroLines = false;
		combineFiles = false;
		amendable = false;
		erasable = false;
		origin = "";
		module = "";
		register = "";
		batchType = "";
		root = "";
		serviceArea = "";
		dataLibrary = "";
		programLibrary = "";
		salaryDataLibrary = "";
		soortMutatie = "";
		creditDebit = "";
		docGerichtOfFinMutatie = "";
		invoiceConstantId = "";
		userGroup = "";
		bookyear = "";
		serviceAreaFMS = "";
		administration = "";
		emailAdress = "";
		invoiceConstantField = "";
		directExcutable = false;
		actionAbort = false;
		retrieveAccount = false;
		extraLibrary = "";
		excludeNullInvoices = false;
		uniqueDC = false;
		actualExecutedBookingBatchDate = false;
		jobQLibrary = "";
		jobQ = "";
		fTPUse = false;
		fTPSystem = "";
		fTPUser = "";
		fTPPassword = "62";
		fTPPath = "";
		mailAlways = false;
		aConto = false;
		numberOfDays = 0;
		wisbaar = true;
		wijzigbaar = true;
	}

	// Persistence related methods
	protected void updateDBImage() throws Exception
	{
		// Copies every persistent field into currentDBImage, creating it on first use, so it
		// matches what was just read or written. Because this copy reuses the same DBImage object,
		// the transaction image keeps a separate DBImage of its own.
		if (currentDBImage == null) currentDBImage = new DBImage();
		currentDBImage.id = id;
		currentDBImage.processType = processType;
		currentDBImage.application = application;
		currentDBImage.description = description;
		currentDBImage.internalSchedule = internalSchedule;
		currentDBImage.schedule = schedule;
		currentDBImage.extension = extension;
		currentDBImage.separation = separation;
		currentDBImage.endOfLine = endOfLine;
		currentDBImage.encoding = encoding;
		currentDBImage.file = file;
		currentDBImage.fileUnique = fileUnique;
		currentDBImage.kind = kind;
		currentDBImage.userID = userID;
		currentDBImage.heading = heading;
		currentDBImage.headingLines = headingLines;
		currentDBImage.suppressZeroLines = suppressZeroLines;
		currentDBImage.combineFiles = combineFiles;
		currentDBImage.amendable = amendable;
		currentDBImage.erasable = erasable;
		currentDBImage.origin = origin;
		currentDBImage.module = module;
		currentDBImage.register = register;
		currentDBImage.batchType = batchType;
		currentDBImage.root = root;
		currentDBImage.serviceArea = serviceArea;
		currentDBImage.dataLibrary = dataLibrary;
		currentDBImage.programLibrary = programLibrary;
		currentDBImage.salaryDataLibrary = salaryDataLibrary;
		currentDBImage.soortMutatie = soortMutatie;
		currentDBImage.creditDebit = creditDebit;
		currentDBImage.docGerichtOfFinMutatie = docGerichtOfFinMutatie;
		currentDBImage.invoiceConstantId = invoiceConstantId;
		currentDBImage.userGroup = userGroup;
		currentDBImage.bookyear = bookyear;
		currentDBImage.serviceAreaFMS = serviceAreaFMS;
		currentDBImage.administration = administration;
		currentDBImage.emailAdress = emailAdress;
		currentDBImage.invoiceConstantField = invoiceConstantField;
		currentDBImage.directExcutable = directExcutable;
		currentDBImage.actionAbort = actionAbort;
		currentDBImage.retrieveAccount = retrieveAccount;
		currentDBImage.extraLibrary = extraLibrary;
		currentDBImage.excludeNullInvoices = excludeNullInvoices;
		currentDBImage.uniqueDC = uniqueDC;
		currentDBImage.actualExecutedBookingBatchDate = actualExecutedBookingBatchDate;
		currentDBImage.jobQLibrary = jobQLibrary;
		currentDBImage.jobQ = jobQ;
		currentDBImage.fTPUse = fTPUse;
		currentDBImage.fTPSystem = fTPSystem;
		currentDBImage.fTPUser = fTPUser;
		currentDBImage.fTPPassword = fTPPassword;
		currentDBImage.fTPPath = fTPPath;
		currentDBImage.mailAlways = mailAlways;
		currentDBImage.aConto = aConto;
		currentDBImage.numberOfDays = numberOfDays;
		currentDBImage.wisbaar = wisbaar;
		currentDBImage.wijzigbaar = wijzigbaar;
		// Inside a transaction only the first call fixes the baseline; later calls leave
		// transactionImage alone until commit forces a refresh.
		updateTransactionImage();
	}

	/**
	 * The order of checks matters. underConstruction is tested first, so constructors never throw
	 * or save, and a deleted object refuses changes before dirty is set. deferUpdate() is
	 * evaluated before holdUpdate, so during set(bean) each changed field may register the object
	 * with the transaction. The save runs only when no deferral applies and holdUpdate is false;
	 * the autoUpdate constant is always true here.
	 */
	private void autoUpdate() throws Exception
	{
		if (underConstruction) return;
		if (deleted) throw new InvalidStateException("ActionData is deleted!");
		dirty = true;
		// save chooses between INSERT and UPDATE based on stored, so the same call serves new and
		// existing objects.
		if (autoUpdate && !deferUpdate() && !holdUpdate) save();
	}

	/**
	 * Makes sure the object has a row, or a pending deferred save, before its id is used.
	 * holdUpdate is lifted for the call, so the insert still happens in the middle of set(bean),
	 * and the previous value is then put back.
	 */
	public void assureStorage() throws Exception
	{
		if (!stored && !updateDefered)
		{
			boolean pre = holdUpdate;
			holdUpdate = false;
			autoUpdate();
			holdUpdate = pre;
		}
	}

	/**
	 * A second call does nothing. For a stored object the row is removed through
	 * ActionDataManager_Impl by primary key; an object that never had a row is only flagged. Once
	 * deleted is set, autoUpdate and save throw InvalidStateException.
	 */
	public void delete() throws Exception
	{
		if (deleted) return;
		if (stored)
		{
			ConnectionProvider provider = getConnectionProvider();
			// Register with the transaction so that commit removes the object from the cache
			if (!participatingInTransaction && provider instanceof AtomicDBTransaction)
			{
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true;
				updateDefered = false;
			}
			((ActionDataManager_Impl) ActionDataManager_Impl.getInstance(dbd)).removeByPrimaryKey(getId());
		}
		deleted = true;
	}

	/**
	 * Pending changes are written first, so the reload does not silently discard unsaved edits; a
	 * deleted object throws here. The relation cache is then discarded, the row is read again by
	 * primary key, and loadData replaces every field. A FinderException from the lookup is
	 * reported as DeletedException.
	 */
	public void refreshData() throws Exception
	{
		save();
		relationalCache = null;
		ResultSet rs = null;
		try
		{
			// getPrimaryKey boxes the id as a Long, which the manager's lookup expects.
			rs = ((ActionDataManager_Impl) ActionDataManager_Impl.getInstance(dbd)).getResultSet((Long) getPrimaryKey());
			loadData(rs);
		}
		catch (FinderException e)
		{
			throw new DeletedException("Deleted by other user");
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					// A failure while closing is only logged, so it cannot replace the outcome of
					// the load or its exception.
					rs.close();
				}
				catch (Exception e)
				{
					Log.error(e.getMessage());
				}
			}
		}
	}

	// Inherited methods
	public int hashCode()
	{
		// Computed once and then kept. Zero doubles as the "not yet computed" marker, so a key
		// whose String hash is zero is recomputed on every call.
		if (hashCode == 0)
		{
			try
			{
				// The key joins a fixed class prefix, the database id and the row id with a ":"
				// separator. For example, database 3 and id 12 give the string with "3:12" after
				// the prefix, which differs from database 31 with id 2 ("31:2").
				hashCode = new String("2071886301_" + dbd.getDBId() + ":" + id).hashCode();
			}
			catch (Exception e)
			{
				// hashCode cannot throw checked exceptions, so a failure reading the database id
				// becomes a RuntimeException carrying the same message.
				throw new RuntimeException(e.getMessage());
			}
		}
		return hashCode;
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getDataBean()
	 */
	public ActionDataDataBean getDataBean() throws Exception
	{
		// Same result as getActionDataDataBean; both fill a new bean.
		return getDataBean(null);
	}
	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getActionDataDataBean()
	 */
	public ActionDataDataBean getActionDataDataBean() throws Exception
	{
		return getDataBean(null);
	}

	/**
	 * Fills the bean through the getters rather than the fields, so getId may insert an unsaved
	 * object first, and the FTP password comes out unscrambled. An existing bean passed in is
	 * reused; both public callers pass null.
	 */
	private ActionDataDataBean getDataBean(ActionDataDataBean bean) throws Exception
	{
		if (bean == null)
		{
			bean = new ActionDataDataBean();
		}
		bean.setId(getId());
		bean.setProcessType(getProcessType());
		bean.setApplication(getApplication());
		bean.setDescription(getDescription());
		bean.setInternalSchedule(getInternalSchedule());
		bean.setSchedule(getSchedule());
		bean.setExtension(getExtension());
		bean.setSeparation(getSeparation());
		bean.setEndOfLine(getEndOfLine());
		bean.setEncoding(getEncoding());
		bean.setFile(getFile());
		bean.setFileUnique(getFileUnique());
		bean.setKind(getKind());
		bean.setUserID(getUserID());
		bean.setHeading(getHeading());
		bean.setHeadingLines(getHeadingLines());
		bean.setSuppressZeroLines(getSuppressZeroLines());
		bean.setCombineFiles(getCombineFiles());
		bean.setAmendable(getAmendable());
		bean.setErasable(getErasable());
		bean.setOrigin(getOrigin());
		bean.setModule(getModule());
		bean.setRegister(getRegister());
		bean.setBatchType(getBatchType());
		bean.setRoot(getRoot());
		bean.setServiceArea(getServiceArea());
		bean.setDataLibrary(getDataLibrary());
		bean.setProgramLibrary(getProgramLibrary());
		bean.setSalaryDataLibrary(getSalaryDataLibrary());
		bean.setSoortMutatie(getSoortMutatie());
		bean.setCreditDebit(getCreditDebit());
		bean.setDocGerichtOfFinMutatie(getDocGerichtOfFinMutatie());
		bean.setInvoiceConstantId(getInvoiceConstantId());
		bean.setUserGroup(getUserGroup());
		bean.setBookyear(getBookyear());
		bean.setServiceAreaFMS(getServiceAreaFMS());
		bean.setAdministration(getAdministration());
		bean.setEmailAdress(getEmailAdress());
		bean.setInvoiceConstantField(getInvoiceConstantField());
		bean.setDirectExcutable(getDirectExcutable());
		bean.setActionAbort(getActionAbort());
		bean.setRetrieveAccount(getRetrieveAccount());
		bean.setExtraLibrary(getExtraLibrary());
		bean.setExcludeNullInvoices(getExcludeNullInvoices());
		bean.setUniqueDC(getUniqueDC());
		bean.setActualExecutedBookingBatchDate(getActualExecutedBookingBatchDate());
		bean.setJobQLibrary(getJobQLibrary());
		bean.setJobQ(getJobQ());
		bean.setFTPUse(getFTPUse());
		bean.setFTPSystem(getFTPSystem());
		bean.setFTPUser(getFTPUser());
		bean.setFTPPassword(getFTPPassword());
		bean.setFTPPath(getFTPPath());
		bean.setMailAlways(getMailAlways());
		bean.setAConto(getAConto());
		bean.setNumberOfDays(getNumberOfDays());
		bean.setWisbaar(getWisbaar());
		bean.setWijzigbaar(getWijzigbaar());
		return bean;
	}

	/**
	 * Equal only when both objects are ActionData_Impl of exactly the same class, with the same id
	 * and the same database id. For example, id 5 in database 1 and id 5 in database 2 are
	 * different objects. Both ids are read through getId, so comparing unsaved objects can insert
	 * them, and checked exceptions become RuntimeException.
	 */
	public boolean equals(Object object)
	{
		try
		{
			if (object == null || !(object instanceof ActionData_Impl))
			{
				return false;
			}
			ActionData_Impl bo = (ActionData_Impl) object;
			if (bo.getId() != getId()) return false;
			if (bo.getClass() != this.getClass()) return false;
			if (bo.getDBId() == getDBId()) return true;
			return false;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	// Special Methods
	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#update(nl.quarara.emap.db.ActionDataDataBean)
	 */
	public void update(ActionDataDataBean bean) throws Exception
	{
		set(bean);
	}

	/**
	 * Copies a whole bean and saves once at the end. preSet runs once first to check the
	 * transaction and take the snapshot. holdUpdate then stops each field setter from saving while
	 * still marking changes, and the finally block restores the caller's value. For example, a
	 * bean that differs in three fields produces one UPDATE instead of three; because preSet has
	 * already set dirty, a stored object is updated even when nothing differs.
	 */
	public void set(ActionDataDataBean bean) throws Exception
	{
		preSet();
		boolean pre = holdUpdate;
		try
		{
			holdUpdate = true;
			// setId runs first. On an unsaved object its getId call inserts the row through
			// assureStorage even though holdUpdate is set, unless the save is deferred.
			setId(bean.getId());
			setProcessType(bean.getProcessType());
			setApplication(bean.getApplication());
			setDescription(bean.getDescription());
			setInternalSchedule(bean.getInternalSchedule());
			setSchedule(bean.getSchedule());
			setExtension(bean.getExtension());
			setSeparation(bean.getSeparation());
			setEndOfLine(bean.getEndOfLine());
			setEncoding(bean.getEncoding());
			setFile(bean.getFile());
			setFileUnique(bean.getFileUnique());
			setKind(bean.getKind());
			setUserID(bean.getUserID());
			setHeading(bean.getHeading());
			setHeadingLines(bean.getHeadingLines());
			setSuppressZeroLines(bean.getSuppressZeroLines());
			setCombineFiles(bean.getCombineFiles());
			setAmendable(bean.getAmendable());
			setErasable(bean.getErasable());
			setOrigin(bean.getOrigin());
			setModule(bean.getModule());
			setRegister(bean.getRegister());
			setBatchType(bean.getBatchType());
			setRoot(bean.getRoot());
			setServiceArea(bean.getServiceArea());
			setDataLibrary(bean.getDataLibrary());
			setProgramLibrary(bean.getProgramLibrary());
			setSalaryDataLibrary(bean.getSalaryDataLibrary());
			setSoortMutatie(bean.getSoortMutatie());
			setCreditDebit(bean.getCreditDebit());
			setDocGerichtOfFinMutatie(bean.getDocGerichtOfFinMutatie());
			setInvoiceConstantId(bean.getInvoiceConstantId());
			setUserGroup(bean.getUserGroup());
			setBookyear(bean.getBookyear());
			setServiceAreaFMS(bean.getServiceAreaFMS());
			setAdministration(bean.getAdministration());
			setEmailAdress(bean.getEmailAdress());
			setInvoiceConstantField(bean.getInvoiceConstantField());
			setDirectExcutable(bean.getDirectExcutable());
			setActionAbort(bean.getActionAbort());
			setRetrieveAccount(bean.getRetrieveAccount());
			setExtraLibrary(bean.getExtraLibrary());
			setExcludeNullInvoices(bean.getExcludeNullInvoices());
			setUniqueDC(bean.getUniqueDC());
			setActualExecutedBookingBatchDate(bean.getActualExecutedBookingBatchDate());
			setJobQLibrary(bean.getJobQLibrary());
			setJobQ(bean.getJobQ());
			setFTPUse(bean.getFTPUse());
			setFTPSystem(bean.getFTPSystem());
			setFTPUser(bean.getFTPUser());
			setFTPPassword(bean.getFTPPassword());
			setFTPPath(bean.getFTPPath());
			setMailAlways(bean.getMailAlways());
			setAConto(bean.getAConto());
			setNumberOfDays(bean.getNumberOfDays());
			setWisbaar(bean.getWisbaar());
			setWijzigbaar(bean.getWijzigbaar());
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			holdUpdate = pre;
		}
		// Runs after holdUpdate is restored, so a caller that is itself holding updates still gets
		// no save from this call.
		autoUpdate();
	}

	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#save()
	 */
	public void save() throws Exception
	{
		// Central write path. An object without a row gets an INSERT; a stored object gets an
		// UPDATE only when something changed, so saving a clean stored object issues no statement.
		// updateDefered is cleared so a later change can be deferred again.
		if (deleted) throw new InvalidStateException(-1, "ActionData is deleted!");
		if (!stored)
		{
			insert();
		}
		else if (dirty)
		{
			update();
		}
		updateDefered = false;
	}

	private void update() throws Exception
	{
		// Inside a transaction the connection comes from the transaction for this object;
		// otherwise a plain connection is used. Either way the finally block hands it back.
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction)
		{
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
		}
		else
		{
			dbc = provider.getConnection();
		}
		// The image holds the values the row had when the object last read or wrote it. This
		// method requires that preSet or an earlier save has already filled it.
		DBImage image = currentDBImage;
		// One flag is appended per string column, in WHERE order: '1' for a value and '0' for
		// null. With 38 string columns, an image where only file is null gives a key whose tenth
		// flag is '0'. That key maps to a statement with IS NULL for File and no parameter for it.
		StringBuffer key = new StringBuffer("nl.quarara.emap.db.ActionData.save");
		// String columns whose image value is null are compared with IS NULL, so the key records
		// which ones are null and each combination gets its own statement.
		for (String value : new String[] {image.processType, image.application, image.description, image.internalSchedule, image.schedule, image.extension, image.separation, image.endOfLine, image.encoding, image.file, image.kind, image.userID, image.origin, image.module, image.register, image.batchType, image.root, image.serviceArea, image.dataLibrary, image.programLibrary, image.salaryDataLibrary, image.soortMutatie, image.creditDebit, image.docGerichtOfFinMutatie, image.invoiceConstantId, image.userGroup, image.bookyear, image.serviceAreaFMS, image.administration, image.emailAdress, image.invoiceConstantField, image.extraLibrary, image.jobQLibrary, image.jobQ, image.fTPSystem, image.fTPUser, image.fTPPassword, image.fTPPath})
		{
			key.append(value == null ? '0' : '1');
		}
		try
		{
			// A statement already prepared under this key on this connection is reused. Otherwise
			// the SQL text below is supplied with the key so the connection can keep it.
			PreparedStatement prep = dbc.getPreparedStatement(key.toString());
			if (prep == null)
			{
				prep = dbc.getPreparedStatement(
					key.toString(),
					" UPDATE "
						+ provider.getPrefix()
						+ pmd.getTableName(provider)
						+" SET "
						+pmd.getFieldName("Id", provider)
						+" = ? , "
						+pmd.getFieldName("ProcessType", provider)
						+" = ? , "
						+pmd.getFieldName("Application", provider)
						+" = ? , "
						+pmd.getFieldName("Description", provider)
						+" = ? , "
						+pmd.getFieldName("InternalSchedule", provider)
						+" = ? , "
						+pmd.getFieldName("Schedule", provider)
						+" = ? , "
						+pmd.getFieldName("Extension", provider)
						+" = ? , "
						+pmd.getFieldName("Separation", provider)
						+" = ? , "
						+pmd.getFieldName("EndOfLine", provider)
						+" = ? , "
						+pmd.getFieldName("Encoding", provider)
						+" = ? , "
						+pmd.getFieldName("File", provider)
						+" = ? , "
						+pmd.getFieldName("FileUnique", provider)
						+" = ? , "
						+pmd.getFieldName("Kind", provider)
						+" = ? , "
						+pmd.getFieldName("UserID", provider)
						+" = ? , "
						+pmd.getFieldName("Heading", provider)
						+" = ? , "
						+pmd.getFieldName("HeadingLines", provider)
						+" = ? , "
						+pmd.getFieldName("SuppressZeroLines", provider)
						+" = ? , "
						+pmd.getFieldName("CombineFiles", provider)
						+" = ? , "
						+pmd.getFieldName("Amendable", provider)
						+" = ? , "
						+pmd.getFieldName("Erasable", provider)
						+" = ? , "
						+pmd.getFieldName("Origin", provider)
						+" = ? , "
						+pmd.getFieldName("Module", provider)
						+" = ? , "
						+pmd.getFieldName("Register", provider)
						+" = ? , "
						+pmd.getFieldName("BatchType", provider)
						+" = ? , "
						+pmd.getFieldName("Root", provider)
						+" = ? , "
						+pmd.getFieldName("ServiceArea", provider)
						+" = ? , "
						+pmd.getFieldName("DataLibrary", provider)
						+" = ? , "
						+pmd.getFieldName("ProgramLibrary", provider)
						+" = ? , "
						+pmd.getFieldName("SalaryDataLibrary", provider)
						+" = ? , "
						+pmd.getFieldName("SoortMutatie", provider)
						+" = ? , "
						+pmd.getFieldName("CreditDebit", provider)
						+" = ? , "
						+pmd.getFieldName("DocGerichtOfFinMutatie", provider)
						+" = ? , "
						+pmd.getFieldName("InvoiceConstantId", provider)
						+" = ? , "
						+pmd.getFieldName("UserGroup", provider)
						+" = ? , "
						+pmd.getFieldName("Bookyear", provider)
						+" = ? , "
						+pmd.getFieldName("ServiceAreaFMS", provider)
						+" = ? , "
						+pmd.getFieldName("Administration", provider)
						+" = ? , "
						+pmd.getFieldName("EmailAdress", provider)
						+" = ? , "
						+pmd.getFieldName("InvoiceConstantField", provider)
						+" = ? , "
						+pmd.getFieldName("DirectExcutable", provider)
						+" = ? , "
						+pmd.getFieldName("ActionAbort", provider)
						+" = ? , "
						+pmd.getFieldName("RetrieveAccount", provider)
						+" = ? , "
						+pmd.getFieldName("ExtraLibrary", provider)
						+" = ? , "
						+pmd.getFieldName("ExcludeNullInvoices", provider)
						+" = ? , "
						+pmd.getFieldName("UniqueDC", provider)
						+" = ? , "
						+pmd.getFieldName("ActualExecutedBookingBatchDate", provider)
						+" = ? , "
						+pmd.getFieldName("JobQLibrary", provider)
						+" = ? , "
						+pmd.getFieldName("JobQ", provider)
						+" = ? , "
						+pmd.getFieldName("FTP use", provider)
						+" = ? , "
						+pmd.getFieldName("FTP System", provider)
						+" = ? , "
						+pmd.getFieldName("FTP user", provider)
						+" = ? , "
						+pmd.getFieldName("FTP password", provider)
						+" = ? , "
						+pmd.getFieldName("FTP path", provider)
						+" = ? , "
						+pmd.getFieldName("Mail always", provider)
						+" = ? , "
						+pmd.getFieldName("A Conto", provider)
						+" = ? , "
						+pmd.getFieldName("NumberOfDays", provider)
						+" = ? , "
						+pmd.getFieldName("Wisbaar", provider)
						+" = ? , "
						+pmd.getFieldName("Wijzigbaar", provider)
						+" = ?  WHERE "
						+pmd.getFieldName("Id", provider)
						+" = ?  AND  "
						+pmd.getFieldName("ProcessType", provider)
						+nullSafeCompare(image.processType)
						+pmd.getFieldName("Application", provider)
						+nullSafeCompare(image.application)
						+pmd.getFieldName("Description", provider)
						+nullSafeCompare(image.description)
						+pmd.getFieldName("InternalSchedule", provider)
						+nullSafeCompare(image.internalSchedule)
						+pmd.getFieldName("Schedule", provider)
						+nullSafeCompare(image.schedule)
						+pmd.getFieldName("Extension", provider)
						+nullSafeCompare(image.extension)
						+pmd.getFieldName("Separation", provider)
						+nullSafeCompare(image.separation)
						+pmd.getFieldName("EndOfLine", provider)
						+nullSafeCompare(image.endOfLine)
						+pmd.getFieldName("Encoding", provider)
						+nullSafeCompare(image.encoding)
						+pmd.getFieldName("File", provider)
						+nullSafeCompare(image.file)
						+pmd.getFieldName("FileUnique", provider)
						+" = ?  AND  "
						+pmd.getFieldName("Kind", provider)
						+nullSafeCompare(image.kind)
						+pmd.getFieldName("UserID", provider)
						+nullSafeCompare(image.userID)
						+pmd.getFieldName("Heading", provider)
						+" = ?  AND  "
						+pmd.getFieldName("HeadingLines", provider)
						+" = ?  AND  "
						+pmd.getFieldName("SuppressZeroLines", provider)
						+" = ?  AND  "
						+pmd.getFieldName("CombineFiles", provider)
						+" = ?  AND  "
						+pmd.getFieldName("Amendable", provider)
						+" = ?  AND  "
						+pmd.getFieldName("Erasable", provider)
						+" = ?  AND  "
						+pmd.getFieldName("Origin", provider)
						+nullSafeCompare(image.origin)
						+pmd.getFieldName("Module", provider)
						+nullSafeCompare(image.module)
						+pmd.getFieldName("Register", provider)
						+nullSafeCompare(image.register)
						+pmd.getFieldName("BatchType", provider)
						+nullSafeCompare(image.batchType)
						+pmd.getFieldName("Root", provider)
						+nullSafeCompare(image.root)
						+pmd.getFieldName("ServiceArea", provider)
						+nullSafeCompare(image.serviceArea)
						+pmd.getFieldName("DataLibrary", provider)
						+nullSafeCompare(image.dataLibrary)
						+pmd.getFieldName("ProgramLibrary", provider)
						+nullSafeCompare(image.programLibrary)
						+pmd.getFieldName("SalaryDataLibrary", provider)
						+nullSafeCompare(image.salaryDataLibrary)
						+pmd.getFieldName("SoortMutatie", provider)
						+nullSafeCompare(image.soortMutatie)
						+pmd.getFieldName("CreditDebit", provider)
						+nullSafeCompare(image.creditDebit)
						+pmd.getFieldName("DocGerichtOfFinMutatie", provider)
						+nullSafeCompare(image.docGerichtOfFinMutatie)
						+pmd.getFieldName("InvoiceConstantId", provider)
						+nullSafeCompare(image.invoiceConstantId)
						+pmd.getFieldName("UserGroup", provider)
						+nullSafeCompare(image.userGroup)
						+pmd.getFieldName("Bookyear", provider)
						+nullSafeCompare(image.bookyear)
						+pmd.getFieldName("ServiceAreaFMS", provider)
						+nullSafeCompare(image.serviceAreaFMS)
						+pmd.getFieldName("Administration", provider)
						+nullSafeCompare(image.administration)
						+pmd.getFieldName("EmailAdress", provider)
						+nullSafeCompare(image.emailAdress)
						+pmd.getFieldName("InvoiceConstantField", provider)
						+nullSafeCompare(image.invoiceConstantField)
						+pmd.getFieldName("DirectExcutable", provider)
						+" = ?  AND  "
						+pmd.getFieldName("ActionAbort", provider)
						+" = ?  AND  "
						+pmd.getFieldName("RetrieveAccount", provider)
						+" = ?  AND  "
						+pmd.getFieldName("ExtraLibrary", provider)
						+nullSafeCompare(image.extraLibrary)
						+pmd.getFieldName("ExcludeNullInvoices", provider)
						+" = ?  AND  "
						+pmd.getFieldName("UniqueDC", provider)
						+" = ?  AND  "
						+pmd.getFieldName("ActualExecutedBookingBatchDate", provider)
						+" = ?  AND  "
						+pmd.getFieldName("JobQLibrary", provider)
						+nullSafeCompare(image.jobQLibrary)
						+pmd.getFieldName("JobQ", provider)
						+nullSafeCompare(image.jobQ)
						+pmd.getFieldName("FTP use", provider)
						+" = ?  AND  "
						+pmd.getFieldName("FTP System", provider)
						+nullSafeCompare(image.fTPSystem)
						+pmd.getFieldName("FTP user", provider)
						+nullSafeCompare(image.fTPUser)
						+pmd.getFieldName("FTP password", provider)
						+nullSafeCompare(image.fTPPassword)
						+pmd.getFieldName("FTP path", provider)
						+nullSafeCompare(image.fTPPath)
						+pmd.getFieldName("Mail always", provider)
						+" = ?  AND  "
						+pmd.getFieldName("A Conto", provider)
						+" = ?  AND  "
						+pmd.getFieldName("NumberOfDays", provider)
						+" = ?  AND  "
						+pmd.getFieldName("Wisbaar", provider)
						+" = ?  AND  "
						+pmd.getFieldName("Wijzigbaar", provider)
						+" = ? ");
			}
			// Parameter order must follow the column order in the SQL text exactly: 58 SET values,
			// then one WHERE value per column whose image value is not null. A column added in one
			// list and not the other shifts every later binding.
			int parmIndex = 1;
			// SET
			prep.setObject(parmIndex++, new Long(id), mapping.getJDBCTypeFor("long"));
			// The SET values come from the current fields, in the same column order as the SET
			// list.
			prep.setObject(parmIndex++, processType, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, application, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, description, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, internalSchedule, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, schedule, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, extension, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, separation, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, endOfLine, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, encoding, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, file, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(fileUnique), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, kind, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, userID, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(heading), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Integer(headingLines), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(suppressZeroLines), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(combineFiles), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(amendable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(erasable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, origin, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, module, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, register, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, batchType, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, root, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, serviceArea, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, dataLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, programLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, salaryDataLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, soortMutatie, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, creditDebit, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, docGerichtOfFinMutatie, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, invoiceConstantId, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, userGroup, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, bookyear, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, serviceAreaFMS, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, administration, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, emailAdress, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, invoiceConstantField, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(directExcutable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(actionAbort), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(retrieveAccount), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, extraLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(excludeNullInvoices), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(uniqueDC), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(actualExecutedBookingBatchDate), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, jobQLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, jobQ, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(fTPUse), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, fTPSystem, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, fTPUser, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, fTPPassword, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, fTPPath, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(mailAlways), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(aConto), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Integer(numberOfDays), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(wisbaar), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(wijzigbaar), mapping.getJDBCTypeFor("boolean"));
			// WHERE
			prep.setObject(parmIndex++, new Long(image.id), mapping.getJDBCTypeFor("long"));
			// A null image string was written as IS NULL and has no placeholder, so its binding is
			// skipped to keep later indexes aligned.
			if (image.processType != null) prep.setObject(parmIndex++, image.processType, mapping.getJDBCTypeFor("String"));
			if (image.application != null) prep.setObject(parmIndex++, image.application, mapping.getJDBCTypeFor("String"));
			if (image.description != null) prep.setObject(parmIndex++, image.description, mapping.getJDBCTypeFor("String"));
			if (image.internalSchedule != null) prep.setObject(parmIndex++, image.internalSchedule, mapping.getJDBCTypeFor("String"));
			if (image.schedule != null) prep.setObject(parmIndex++, image.schedule, mapping.getJDBCTypeFor("String"));
			if (image.extension != null) prep.setObject(parmIndex++, image.extension, mapping.getJDBCTypeFor("String"));
			if (image.separation != null) prep.setObject(parmIndex++, image.separation, mapping.getJDBCTypeFor("String"));
			if (image.endOfLine != null) prep.setObject(parmIndex++, image.endOfLine, mapping.getJDBCTypeFor("String"));
			if (image.encoding != null) prep.setObject(parmIndex++, image.encoding, mapping.getJDBCTypeFor("String"));
			if (image.file != null) prep.setObject(parmIndex++, image.file, mapping.getJDBCTypeFor("String"));
			// Boolean and int columns always appear as "= ?" in the WHERE clause and are always
			// bound, so only the string columns make the parameter count vary.
			prep.setObject(parmIndex++, new Boolean(image.fileUnique), mapping.getJDBCTypeFor("boolean"));
			if (image.kind != null) prep.setObject(parmIndex++, image.kind, mapping.getJDBCTypeFor("String"));
			if (image.userID != null) prep.setObject(parmIndex++, image.userID, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.heading), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Integer(image.headingLines), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(image.suppressZeroLines), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.combineFiles), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.amendable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.erasable), mapping.getJDBCTypeFor("boolean"));
			if (image.origin != null) prep.setObject(parmIndex++, image.origin, mapping.getJDBCTypeFor("String"));
			if (image.module != null) prep.setObject(parmIndex++, image.module, mapping.getJDBCTypeFor("String"));
			if (image.register != null) prep.setObject(parmIndex++, image.register, mapping.getJDBCTypeFor("String"));
			if (image.batchType != null) prep.setObject(parmIndex++, image.batchType, mapping.getJDBCTypeFor("String"));
			if (image.root != null) prep.setObject(parmIndex++, image.root, mapping.getJDBCTypeFor("String"));
			if (image.serviceArea != null) prep.setObject(parmIndex++, image.serviceArea, mapping.getJDBCTypeFor("String"));
			if (image.dataLibrary != null) prep.setObject(parmIndex++, image.dataLibrary, mapping.getJDBCTypeFor("String"));
			if (image.programLibrary != null) prep.setObject(parmIndex++, image.programLibrary, mapping.getJDBCTypeFor("String"));
			if (image.salaryDataLibrary != null) prep.setObject(parmIndex++, image.salaryDataLibrary, mapping.getJDBCTypeFor("String"));
			if (image.soortMutatie != null) prep.setObject(parmIndex++, image.soortMutatie, mapping.getJDBCTypeFor("String"));
			if (image.creditDebit != null) prep.setObject(parmIndex++, image.creditDebit, mapping.getJDBCTypeFor("String"));
			if (image.docGerichtOfFinMutatie != null) prep.setObject(parmIndex++, image.docGerichtOfFinMutatie, mapping.getJDBCTypeFor("String"));
			if (image.invoiceConstantId != null) prep.setObject(parmIndex++, image.invoiceConstantId, mapping.getJDBCTypeFor("String"));
			if (image.userGroup != null) prep.setObject(parmIndex++, image.userGroup, mapping.getJDBCTypeFor("String"));
			if (image.bookyear != null) prep.setObject(parmIndex++, image.bookyear, mapping.getJDBCTypeFor("String"));
			if (image.serviceAreaFMS != null) prep.setObject(parmIndex++, image.serviceAreaFMS, mapping.getJDBCTypeFor("String"));
			if (image.administration != null) prep.setObject(parmIndex++, image.administration, mapping.getJDBCTypeFor("String"));
			if (image.emailAdress != null) prep.setObject(parmIndex++, image.emailAdress, mapping.getJDBCTypeFor("String"));
			if (image.invoiceConstantField != null) prep.setObject(parmIndex++, image.invoiceConstantField, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.directExcutable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.actionAbort), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.retrieveAccount), mapping.getJDBCTypeFor("boolean"));
			if (image.extraLibrary != null) prep.setObject(parmIndex++, image.extraLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.excludeNullInvoices), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.uniqueDC), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.actualExecutedBookingBatchDate), mapping.getJDBCTypeFor("boolean"));
			if (image.jobQLibrary != null) prep.setObject(parmIndex++, image.jobQLibrary, mapping.getJDBCTypeFor("String"));
			if (image.jobQ != null) prep.setObject(parmIndex++, image.jobQ, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.fTPUse), mapping.getJDBCTypeFor("boolean"));
			if (image.fTPSystem != null) prep.setObject(parmIndex++, image.fTPSystem, mapping.getJDBCTypeFor("String"));
			if (image.fTPUser != null) prep.setObject(parmIndex++, image.fTPUser, mapping.getJDBCTypeFor("String"));
			if (image.fTPPassword != null) prep.setObject(parmIndex++, image.fTPPassword, mapping.getJDBCTypeFor("String"));
			if (image.fTPPath != null) prep.setObject(parmIndex++, image.fTPPath, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(image.mailAlways), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.aConto), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Integer(image.numberOfDays), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(image.wisbaar), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(image.wijzigbaar), mapping.getJDBCTypeFor("boolean"));
			// The WHERE clause matches only when every column still holds the snapshot value, so
			// zero rows means the row was changed or removed after it was read. The object is
			// rolled back, fields included, before UpdateException is thrown.
			int n = prep.executeUpdate();
			if (n == 0)
			{
				rollback(true);
				throw new UpdateException("ActionData modified by other user!", this);
			}
			else
			{
				// The image now equals the row just written, so the next update compares against
				// these values. The listener is registered only once per transaction.
				updateDBImage();
				dirty = false;
				stored = true;
				if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
				{
					((AtomicDBTransaction) provider).addListener(this);
					participatingInTransaction = true;
				}
			}
		}
		catch (Exception e)
		{
			// JSQLException and its types are passed on without logging; any other failure is
			// logged first. In both cases the connection is returned in the finally block.
			if (!(e instanceof JSQLException))
			{
				Log.error(e.getMessage());
			}
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}

	/**
	 * Builds the comparison for one string column. It returns IS NULL when the snapshot is null,
	 * because "= ?" never matches a SQL NULL, and "= ?" otherwise. Each fragment ends with AND
	 * because another column always follows; the last WHERE column is a boolean written without
	 * it.
	 */
	private static String nullSafeCompare(String value)
	{
		return value == null ? " IS NULL  AND  " : " = ?  AND  ";
	}

	/**
	 * Writes all 58 columns from the current fields with one cached statement whose text never
	 * varies. stored is set before the statement runs and both catch blocks reset it. A failed
	 * insert therefore leaves the object unsaved, and the next save tries the INSERT again.
	 */
	private void insert() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		DBMapping mapping = provider.getDBMapping();
		stored = true;
		DBConnection dbc;
		if (provider instanceof AtomicDBTransaction)
		{
			dbc = ((AtomicDBTransaction) provider).getConnectionForUpdate(this);
		}
		else
		{
			dbc = provider.getConnection();
		}
		try
		{
			// The insert text has no null-dependent parts, so one fixed key covers every case.
			PreparedStatement prep = dbc.getPreparedStatement("nl.quarara.emap.db.ActionData.insert");
			if (prep == null)
			{
				prep =	dbc.getPreparedStatement("nl.quarara.emap.db.ActionData.insert",
					"INSERT INTO "
						+ provider.getPrefix()
						+ pmd.getTableName(provider)
						+" ( "
						+pmd.getFieldName("Id", provider)
						+", "
						+pmd.getFieldName("ProcessType", provider)
						+", "
						+pmd.getFieldName("Application", provider)
						+", "
						+pmd.getFieldName("Description", provider)
						+", "
						+pmd.getFieldName("InternalSchedule", provider)
						+", "
						+pmd.getFieldName("Schedule", provider)
						+", "
						+pmd.getFieldName("Extension", provider)
						+", "
						+pmd.getFieldName("Separation", provider)
						+", "
						+pmd.getFieldName("EndOfLine", provider)
						+", "
						+pmd.getFieldName("Encoding", provider)
						+", "
						+pmd.getFieldName("File", provider)
						+", "
						+pmd.getFieldName("FileUnique", provider)
						+", "
						+pmd.getFieldName("Kind", provider)
						+", "
						+pmd.getFieldName("UserID", provider)
						+", "
						+pmd.getFieldName("Heading", provider)
						+", "
						+pmd.getFieldName("HeadingLines", provider)
						+", "
						+pmd.getFieldName("SuppressZeroLines", provider)
						+", "
						+pmd.getFieldName("CombineFiles", provider)
						+", "
						+pmd.getFieldName("Amendable", provider)
						+", "
						+pmd.getFieldName("Erasable", provider)
						+", "
						+pmd.getFieldName("Origin", provider)
						+", "
						+pmd.getFieldName("Module", provider)
						+", "
						+pmd.getFieldName("Register", provider)
						+", "
						+pmd.getFieldName("BatchType", provider)
						+", "
						+pmd.getFieldName("Root", provider)
						+", "
						+pmd.getFieldName("ServiceArea", provider)
						+", "
						+pmd.getFieldName("DataLibrary", provider)
						+", "
						+pmd.getFieldName("ProgramLibrary", provider)
						+", "
						+pmd.getFieldName("SalaryDataLibrary", provider)
						+", "
						+pmd.getFieldName("SoortMutatie", provider)
						+", "
						+pmd.getFieldName("CreditDebit", provider)
						+", "
						+pmd.getFieldName("DocGerichtOfFinMutatie", provider)
						+", "
						+pmd.getFieldName("InvoiceConstantId", provider)
						+", "
						+pmd.getFieldName("UserGroup", provider)
						+", "
						+pmd.getFieldName("Bookyear", provider)
						+", "
						+pmd.getFieldName("ServiceAreaFMS", provider)
						+", "
						+pmd.getFieldName("Administration", provider)
						+", "
						+pmd.getFieldName("EmailAdress", provider)
						+", "
						+pmd.getFieldName("InvoiceConstantField", provider)
						+", "
						+pmd.getFieldName("DirectExcutable", provider)
						+", "
						+pmd.getFieldName("ActionAbort", provider)
						+", "
						+pmd.getFieldName("RetrieveAccount", provider)
						+", "
						+pmd.getFieldName("ExtraLibrary", provider)
						+", "
						+pmd.getFieldName("ExcludeNullInvoices", provider)
						+", "
						+pmd.getFieldName("UniqueDC", provider)
						+", "
						+pmd.getFieldName("ActualExecutedBookingBatchDate", provider)
						+", "
						+pmd.getFieldName("JobQLibrary", provider)
						+", "
						+pmd.getFieldName("JobQ", provider)
						+", "
						+pmd.getFieldName("FTP use", provider)
						+", "
						+pmd.getFieldName("FTP System", provider)
						+", "
						+pmd.getFieldName("FTP user", provider)
						+", "
						+pmd.getFieldName("FTP password", provider)
						+", "
						+pmd.getFieldName("FTP path", provider)
						+", "
						+pmd.getFieldName("Mail always", provider)
						+", "
						+pmd.getFieldName("A Conto", provider)
						+", "
						+pmd.getFieldName("NumberOfDays", provider)
						+", "
						+pmd.getFieldName("Wisbaar", provider)
						+", "
						+pmd.getFieldName("Wijzigbaar", provider)
						+") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			}
			// Parameters are bound in exactly the order of the column list, with 58 placeholders
			// matching 58 bindings.
			int parmIndex = 1;
			prep.setObject(parmIndex++, new Long(id), mapping.getJDBCTypeFor("long"));
			prep.setObject(parmIndex++, processType, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, application, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, description, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, internalSchedule, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, schedule, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, extension, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, separation, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, endOfLine, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, encoding, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, file, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(fileUnique), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, kind, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, userID, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(heading), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Integer(headingLines), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(suppressZeroLines), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(combineFiles), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(amendable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(erasable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, origin, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, module, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, register, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, batchType, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, root, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, serviceArea, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, dataLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, programLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, salaryDataLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, soortMutatie, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, creditDebit, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, docGerichtOfFinMutatie, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, invoiceConstantId, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, userGroup, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, bookyear, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, serviceAreaFMS, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, administration, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, emailAdress, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, invoiceConstantField, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(directExcutable), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(actionAbort), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(retrieveAccount), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, extraLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(excludeNullInvoices), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(uniqueDC), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(actualExecutedBookingBatchDate), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, jobQLibrary, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, jobQ, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(fTPUse), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, fTPSystem, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, fTPUser, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, fTPPassword, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, fTPPath, mapping.getJDBCTypeFor("String"));
			prep.setObject(parmIndex++, new Boolean(mailAlways), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(aConto), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Integer(numberOfDays), mapping.getJDBCTypeFor("int"));
			prep.setObject(parmIndex++, new Boolean(wisbaar), mapping.getJDBCTypeFor("boolean"));
			prep.setObject(parmIndex++, new Boolean(wijzigbaar), mapping.getJDBCTypeFor("boolean"));
			prep.executeUpdate();
			// After a successful insert the image holds the inserted values, ready for the first
			// optimistic UPDATE, and the object is then placed in DBPersistenceManager's cache.
			updateDBImage();
			dirty = false;
			// Cache
			DBPersistenceManager.cache(this);
			if (provider instanceof AtomicDBTransaction && !participatingInTransaction)
			{
				((AtomicDBTransaction) provider).addListener(this);
				participatingInTransaction = true;
			}
		}
		catch (CreateException e)
		{
			// CreateException passes through without logging, while other exceptions are logged;
			// both reset stored first.
			stored = false;
			throw e;
		}
		catch (Exception e)
		{
			stored = false;
			Log.error(e.getMessage());
			throw e;
		}
		finally
		{
			provider.returnConnection(dbc);
		}
	}


	// Check if update in transaction is allowed
	public void preSet() throws Exception
	{
		// Runs before each field change. It does nothing during construction and throws when the
		// provider is an inactive transaction. When a stored object has no image yet, it takes the
		// snapshot here. For example, if a loaded row has Description "A", setDescription("B")
		// snapshots "A", so the UPDATE sets "B" only where Description is still "A".
		if (underConstruction) return;
		validateProvider();
		if (currentDBImage == null && stored)
		{
			// A new object has no row to snapshot; insert creates its first image instead.
			updateDBImage();
		}
		dirty = true;
	}

	/**
	 * Changing objects through a transaction provider that is not active fails here, before any
	 * field changes.
	 */
	private void validateProvider() throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		if (provider instanceof AtomicDBTransaction && !((AtomicDBTransaction) provider).isActive())
		{
			throw new Exception("Current transaction set but not active! Start transaction before modifying BusinessObjects!");
		}
	}


	// Transaction related methods
	protected void updateTransactionImage() throws Exception
	{
		updateTransactionImage(false);
	}

	/**
	 * Does anything only for AtomicDBTransaction providers. Without forse it copies currentDBImage
	 * only when no transaction image exists yet, which fixes the state at the first write of the
	 * transaction; commit passes true to move that baseline to the committed values. stored and
	 * deleted are kept alongside the image so rollback can restore them as well.
	 */
	protected void updateTransactionImage(boolean forse) throws Exception
	{
		ConnectionProvider provider = getConnectionProvider();
		// Only update in transactions...
		if ((transactionImage == null || forse) && provider instanceof AtomicDBTransaction)
		{
			if (transactionImage == null)
			{
				transactionImage = new TransactionImage();
			}
			if (transactionImage.dbImage == null)
			{
				transactionImage.dbImage = new DBImage();
			}
			transactionImage.dbImage.id = currentDBImage.id;
			transactionImage.dbImage.processType = currentDBImage.processType;
			transactionImage.dbImage.application = currentDBImage.application;
			transactionImage.dbImage.description = currentDBImage.description;
			transactionImage.dbImage.internalSchedule = currentDBImage.internalSchedule;
			transactionImage.dbImage.schedule = currentDBImage.schedule;
			transactionImage.dbImage.extension = currentDBImage.extension;
			transactionImage.dbImage.separation = currentDBImage.separation;
			transactionImage.dbImage.endOfLine = currentDBImage.endOfLine;
			transactionImage.dbImage.encoding = currentDBImage.encoding;
			transactionImage.dbImage.file = currentDBImage.file;
			transactionImage.dbImage.fileUnique = currentDBImage.fileUnique;
			transactionImage.dbImage.kind = currentDBImage.kind;
			transactionImage.dbImage.userID = currentDBImage.userID;
			transactionImage.dbImage.heading = currentDBImage.heading;
			transactionImage.dbImage.headingLines = currentDBImage.headingLines;
			transactionImage.dbImage.suppressZeroLines = currentDBImage.suppressZeroLines;
			transactionImage.dbImage.combineFiles = currentDBImage.combineFiles;
			transactionImage.dbImage.amendable = currentDBImage.amendable;
			transactionImage.dbImage.erasable = currentDBImage.erasable;
			transactionImage.dbImage.origin = currentDBImage.origin;
			transactionImage.dbImage.module = currentDBImage.module;
			transactionImage.dbImage.register = currentDBImage.register;
			transactionImage.dbImage.batchType = currentDBImage.batchType;
			transactionImage.dbImage.root = currentDBImage.root;
			transactionImage.dbImage.serviceArea = currentDBImage.serviceArea;
			transactionImage.dbImage.dataLibrary = currentDBImage.dataLibrary;
			transactionImage.dbImage.programLibrary = currentDBImage.programLibrary;
			transactionImage.dbImage.salaryDataLibrary = currentDBImage.salaryDataLibrary;
			transactionImage.dbImage.soortMutatie = currentDBImage.soortMutatie;
			transactionImage.dbImage.creditDebit = currentDBImage.creditDebit;
			transactionImage.dbImage.docGerichtOfFinMutatie = currentDBImage.docGerichtOfFinMutatie;
			transactionImage.dbImage.invoiceConstantId = currentDBImage.invoiceConstantId;
			transactionImage.dbImage.userGroup = currentDBImage.userGroup;
			transactionImage.dbImage.bookyear = currentDBImage.bookyear;
			transactionImage.dbImage.serviceAreaFMS = currentDBImage.serviceAreaFMS;
			transactionImage.dbImage.administration = currentDBImage.administration;
			transactionImage.dbImage.emailAdress = currentDBImage.emailAdress;
			transactionImage.dbImage.invoiceConstantField = currentDBImage.invoiceConstantField;
			transactionImage.dbImage.directExcutable = currentDBImage.directExcutable;
			transactionImage.dbImage.actionAbort = currentDBImage.actionAbort;
			transactionImage.dbImage.retrieveAccount = currentDBImage.retrieveAccount;
			transactionImage.dbImage.extraLibrary = currentDBImage.extraLibrary;
			transactionImage.dbImage.excludeNullInvoices = currentDBImage.excludeNullInvoices;
			transactionImage.dbImage.uniqueDC = currentDBImage.uniqueDC;
			transactionImage.dbImage.actualExecutedBookingBatchDate = currentDBImage.actualExecutedBookingBatchDate;
			transactionImage.dbImage.jobQLibrary = currentDBImage.jobQLibrary;
			transactionImage.dbImage.jobQ = currentDBImage.jobQ;
			transactionImage.dbImage.fTPUse = currentDBImage.fTPUse;
			transactionImage.dbImage.fTPSystem = currentDBImage.fTPSystem;
			transactionImage.dbImage.fTPUser = currentDBImage.fTPUser;
			transactionImage.dbImage.fTPPassword = currentDBImage.fTPPassword;
			transactionImage.dbImage.fTPPath = currentDBImage.fTPPath;
			transactionImage.dbImage.mailAlways = currentDBImage.mailAlways;
			transactionImage.dbImage.aConto = currentDBImage.aConto;
			transactionImage.dbImage.numberOfDays = currentDBImage.numberOfDays;
			transactionImage.dbImage.wisbaar = currentDBImage.wisbaar;
			transactionImage.dbImage.wijzigbaar = currentDBImage.wijzigbaar;
			transactionImage.stored = stored;
			transactionImage.deleted = deleted;
		}
	}

	/**
	 * Called by the transaction on rollback and by update after a conflict. The relation cache and
	 * the deferral flag are always dropped. When a transaction image exists, the database image
	 * returns to the baseline, and with includeBOFields the fields do too, which discards unsaved
	 * edits. If the restored stored flag is false, the object is taken out of
	 * DBPersistenceManager's cache.
	 */
	public void rollback(boolean includeBOFields) throws Exception
	{
		if (relationalCache != null) relationalCache.clear();
		updateDefered = false;
		// Not in transaction ?
		if (transactionImage == null) return;
		// Restore the database image, and the persistent fields if requested
		currentDBImage.id = transactionImage.dbImage.id;
		currentDBImage.processType = transactionImage.dbImage.processType;
		currentDBImage.application = transactionImage.dbImage.application;
		currentDBImage.description = transactionImage.dbImage.description;
		currentDBImage.internalSchedule = transactionImage.dbImage.internalSchedule;
		currentDBImage.schedule = transactionImage.dbImage.schedule;
		currentDBImage.extension = transactionImage.dbImage.extension;
		currentDBImage.separation = transactionImage.dbImage.separation;
		currentDBImage.endOfLine = transactionImage.dbImage.endOfLine;
		currentDBImage.encoding = transactionImage.dbImage.encoding;
		currentDBImage.file = transactionImage.dbImage.file;
		currentDBImage.fileUnique = transactionImage.dbImage.fileUnique;
		currentDBImage.kind = transactionImage.dbImage.kind;
		currentDBImage.userID = transactionImage.dbImage.userID;
		currentDBImage.heading = transactionImage.dbImage.heading;
		currentDBImage.headingLines = transactionImage.dbImage.headingLines;
		currentDBImage.suppressZeroLines = transactionImage.dbImage.suppressZeroLines;
		currentDBImage.combineFiles = transactionImage.dbImage.combineFiles;
		currentDBImage.amendable = transactionImage.dbImage.amendable;
		currentDBImage.erasable = transactionImage.dbImage.erasable;
		currentDBImage.origin = transactionImage.dbImage.origin;
		currentDBImage.module = transactionImage.dbImage.module;
		currentDBImage.register = transactionImage.dbImage.register;
		currentDBImage.batchType = transactionImage.dbImage.batchType;
		currentDBImage.root = transactionImage.dbImage.root;
		currentDBImage.serviceArea = transactionImage.dbImage.serviceArea;
		currentDBImage.dataLibrary = transactionImage.dbImage.dataLibrary;
		currentDBImage.programLibrary = transactionImage.dbImage.programLibrary;
		currentDBImage.salaryDataLibrary = transactionImage.dbImage.salaryDataLibrary;
		currentDBImage.soortMutatie = transactionImage.dbImage.soortMutatie;
		currentDBImage.creditDebit = transactionImage.dbImage.creditDebit;
		currentDBImage.docGerichtOfFinMutatie = transactionImage.dbImage.docGerichtOfFinMutatie;
		currentDBImage.invoiceConstantId = transactionImage.dbImage.invoiceConstantId;
		currentDBImage.userGroup = transactionImage.dbImage.userGroup;
		currentDBImage.bookyear = transactionImage.dbImage.bookyear;
		currentDBImage.serviceAreaFMS = transactionImage.dbImage.serviceAreaFMS;
		currentDBImage.administration = transactionImage.dbImage.administration;
		currentDBImage.emailAdress = transactionImage.dbImage.emailAdress;
		currentDBImage.invoiceConstantField = transactionImage.dbImage.invoiceConstantField;
		currentDBImage.directExcutable = transactionImage.dbImage.directExcutable;
		currentDBImage.actionAbort = transactionImage.dbImage.actionAbort;
		currentDBImage.retrieveAccount = transactionImage.dbImage.retrieveAccount;
		currentDBImage.extraLibrary = transactionImage.dbImage.extraLibrary;
		currentDBImage.excludeNullInvoices = transactionImage.dbImage.excludeNullInvoices;
		currentDBImage.uniqueDC = transactionImage.dbImage.uniqueDC;
		currentDBImage.actualExecutedBookingBatchDate = transactionImage.dbImage.actualExecutedBookingBatchDate;
		currentDBImage.jobQLibrary = transactionImage.dbImage.jobQLibrary;
		currentDBImage.jobQ = transactionImage.dbImage.jobQ;
		currentDBImage.fTPUse = transactionImage.dbImage.fTPUse;
		currentDBImage.fTPSystem = transactionImage.dbImage.fTPSystem;
		currentDBImage.fTPUser = transactionImage.dbImage.fTPUser;
		currentDBImage.fTPPassword = transactionImage.dbImage.fTPPassword;
		currentDBImage.fTPPath = transactionImage.dbImage.fTPPath;
		currentDBImage.mailAlways = transactionImage.dbImage.mailAlways;
		currentDBImage.aConto = transactionImage.dbImage.aConto;
		currentDBImage.numberOfDays = transactionImage.dbImage.numberOfDays;
		currentDBImage.wisbaar = transactionImage.dbImage.wisbaar;
		currentDBImage.wijzigbaar = transactionImage.dbImage.wijzigbaar;
		if (includeBOFields)
		{
			id = transactionImage.dbImage.id;
			processType = transactionImage.dbImage.processType;
			application = transactionImage.dbImage.application;
			description = transactionImage.dbImage.description;
			internalSchedule = transactionImage.dbImage.internalSchedule;
			schedule = transactionImage.dbImage.schedule;
			extension = transactionImage.dbImage.extension;
			separation = transactionImage.dbImage.separation;
			endOfLine = transactionImage.dbImage.endOfLine;
			encoding = transactionImage.dbImage.encoding;
			file = transactionImage.dbImage.file;
			fileUnique = transactionImage.dbImage.fileUnique;
			kind = transactionImage.dbImage.kind;
			userID = transactionImage.dbImage.userID;
			heading = transactionImage.dbImage.heading;
			headingLines = transactionImage.dbImage.headingLines;
			suppressZeroLines = transactionImage.dbImage.suppressZeroLines;
			combineFiles = transactionImage.dbImage.combineFiles;
			amendable = transactionImage.dbImage.amendable;
			erasable = transactionImage.dbImage.erasable;
			origin = transactionImage.dbImage.origin;
			module = transactionImage.dbImage.module;
			register = transactionImage.dbImage.register;
			batchType = transactionImage.dbImage.batchType;
			root = transactionImage.dbImage.root;
			serviceArea = transactionImage.dbImage.serviceArea;
			dataLibrary = transactionImage.dbImage.dataLibrary;
			programLibrary = transactionImage.dbImage.programLibrary;
			salaryDataLibrary = transactionImage.dbImage.salaryDataLibrary;
			soortMutatie = transactionImage.dbImage.soortMutatie;
			creditDebit = transactionImage.dbImage.creditDebit;
			docGerichtOfFinMutatie = transactionImage.dbImage.docGerichtOfFinMutatie;
			invoiceConstantId = transactionImage.dbImage.invoiceConstantId;
			userGroup = transactionImage.dbImage.userGroup;
			bookyear = transactionImage.dbImage.bookyear;
			serviceAreaFMS = transactionImage.dbImage.serviceAreaFMS;
			administration = transactionImage.dbImage.administration;
			emailAdress = transactionImage.dbImage.emailAdress;
			invoiceConstantField = transactionImage.dbImage.invoiceConstantField;
			directExcutable = transactionImage.dbImage.directExcutable;
			actionAbort = transactionImage.dbImage.actionAbort;
			retrieveAccount = transactionImage.dbImage.retrieveAccount;
			extraLibrary = transactionImage.dbImage.extraLibrary;
			excludeNullInvoices = transactionImage.dbImage.excludeNullInvoices;
			uniqueDC = transactionImage.dbImage.uniqueDC;
			actualExecutedBookingBatchDate = transactionImage.dbImage.actualExecutedBookingBatchDate;
			jobQLibrary = transactionImage.dbImage.jobQLibrary;
			jobQ = transactionImage.dbImage.jobQ;
			fTPUse = transactionImage.dbImage.fTPUse;
			fTPSystem = transactionImage.dbImage.fTPSystem;
			fTPUser = transactionImage.dbImage.fTPUser;
			fTPPassword = transactionImage.dbImage.fTPPassword;
			fTPPath = transactionImage.dbImage.fTPPath;
			mailAlways = transactionImage.dbImage.mailAlways;
			aConto = transactionImage.dbImage.aConto;
			numberOfDays = transactionImage.dbImage.numberOfDays;
			wisbaar = transactionImage.dbImage.wisbaar;
			wijzigbaar = transactionImage.dbImage.wijzigbaar;
		}
		stored = transactionImage.stored;
		deleted = transactionImage.deleted;
		// Cleared so that the next write in a later transaction registers the listener again.
		participatingInTransaction = false;
		if (!stored)
		{
			DBPersistenceManager.removeFromCache(this);
		}
	}

	/**
	 * Called by the transaction on commit. A deleted object leaves the cache; any other object has
	 * its transaction image forced to the committed database image, so a later rollback returns to
	 * this point. Both flags are cleared so the next transaction registers the listener and the
	 * deferral anew.
	 */
	public void commit() throws Exception
	{
		if (deleted)
		{
			DBPersistenceManager.removeFromCache(this);
		}
		else
		{
			updateTransactionImage(true);
		}
		participatingInTransaction = false;
		updateDefered = false;
	}

	public PersistenceMetaData getPersistenceMetaData()
	{
		return pmd;
	}

	public boolean isDeleted()
	{
		return deleted;
	}

	public int getDBId()
	{
		// equals compares this value; hashCode reads the same id directly from dbd.
		return dbd.getDBId();
	}

	public DBData getDBData()
	{
		return dbd;
	}


 	/**
 	 * Returns true when the save is left to the transaction. With deferUpdates off it always
 	 * returns false, and outside a transaction it stays false, so autoUpdate saves immediately.
 	 * The first call inside a transaction hands the object to setDeferedForUpdate and sets
 	 * updateDefered, so later calls return true without registering again.
 	 */
 	protected boolean deferUpdate() throws Exception
	{
		if (!deferUpdates) return false;
		if (!updateDefered)
		{
			ConnectionProvider provider = getConnectionProvider();
			if (provider instanceof AtomicDBTransaction)
			{
				((AtomicDBTransaction) provider).setDeferedForUpdate(this);
				updateDefered = true;
			}
		}
		return updateDefered;
	}

	// Cache related methods
	protected boolean isCachedRelation(String relation)
	{
		// Reports whether the key is present, whatever value was stored under it.
		return relationalCache == null ? false : relationalCache.containsKey(relation);
	}

	/**
	 * Stores the object under the relation name and returns it, so callers can cache and return in
	 * one expression. An ArrayListImpl is fixated before it is stored. This class also calls the
	 * method on child objects in the add methods to record their back-references.
	 */
	public Object addCachedRelationObject(String relation, Object object)
	{
		if (!cacheRelations) return object;
		if (relationalCache == null)
		{
			relationalCache = new HashMap<String, Object>();
		}
		if (object instanceof ArrayListImpl)
		{
			((ArrayListImpl) object).fixate();
		}
		relationalCache.put(relation, object);
		return object;
	}

	/**
	 * Hides deletions made after caching. A cached single object that is now deleted reads as
	 * null, and a cached ArrayListImpl is returned as a base copy with its deleted members
	 * removed, leaving the cached list itself untouched. Other values are returned as they are.
	 */
	protected Object getCachedRelationObject(String relation)
	{
		if (relationalCache == null) return null;
		Object o = relationalCache.get(relation);
		if (o instanceof BusinessObject_Impl)
		{
			return ((BusinessObject_Impl) o).isDeleted() ? null : o;
		}
		else if (o instanceof ArrayListImpl)
		{
			ArrayList list = ((ArrayListImpl) o).getBaseCopy();
			for (int x = 0; x < list.size(); x++)
			{
				// The x-- after a removal keeps the index on the element that moved into the
				// removed slot. For [a, b, c] with b deleted: at x=1, b is removed, x drops to 0
				// and the loop raises it back to 1, where c is checked.
				if (((BusinessObject_Impl) list.get(x)).isDeleted())
				{
					list.remove(x--);
				}
			}
			return list;
		}
		return o;
	}

	public void clearCachedRelation(String relation)
	{
		if (relationalCache != null)
		{
			// Removing a key that is absent does nothing, so callers can clear without checking
			// first.
			relationalCache.remove(relation);
		}
	}

	/**
	 * Plain holder with one field per persistent column, used both as currentDBImage and inside
	 * TransactionImage. Its field set must match the outer class's persistent fields, or the copy,
	 * rollback and WHERE code would lose values.
	 */
	private static final class DBImage implements Serializable
	{
		private long id;
		private String processType,application,description,internalSchedule,schedule,extension,separation,endOfLine,encoding,file;
		private boolean fileUnique;
		private String kind;
		private String userID;
		private boolean heading;
		private int headingLines;
		private boolean suppressZeroLines,combineFiles,amendable,erasable;
		private String origin,module,register,batchType,root,serviceArea,dataLibrary,programLibrary,salaryDataLibrary;
		private String soortMutatie,creditDebit,docGerichtOfFinMutatie,invoiceConstantId,userGroup,bookyear,serviceAreaFMS,administration,emailAdress,invoiceConstantField;
		private boolean directExcutable,actionAbort,retrieveAccount;
		private String extraLibrary;
		private boolean excludeNullInvoices,uniqueDC,actualExecutedBookingBatchDate;
		private String jobQLibrary,jobQ;
		private boolean fTPUse;
		private String fTPSystem,fTPUser,fTPPassword,fTPPath;
		private boolean mailAlways;
		private boolean aConto;
		private int numberOfDays;
		private boolean wisbaar,wijzigbaar;
	}
	/**
	 * Baseline taken at the first write of a transaction: the row values plus the stored and
	 * deleted flags that rollback restores.
	 */
	private static final class TransactionImage implements Serializable
	{
		private DBImage dbImage;
		boolean stored,deleted;
	}

	/**
	 * True when at least one Filter row has this object's id. It passes a null query, so
	 * getFiltersCollection queries the database on every call; an unsaved object always yields
	 * false.
	 */
	public boolean getHasFilter() throws Exception
	{
		return !((Collection<Filter>) this.getFiltersCollection(null)).isEmpty();
	}

	/**
	 * Plain in-memory property. It is not part of getDataBean, the bean constructors or the SQL.
	 */
	public void setDataTarget(DataTarget _dataTarget)
	{
		this.dataTarget = _dataTarget;
	}

	/**
	 * FIXME: the status must be persisted with the ActionData_Impl Object.
	 */
	public DataTarget getDataTarget()
	{
		return dataTarget;
	}
	
	/**
	 * Maps the endOfLine name to separator characters: "windows" gives CR LF, "unix" LF and
	 * "macintosh" CR. Matching is exact and case-sensitive, so "Unix", the empty string or any
	 * other value falls back to CR LF.
	 */
	public String getEndOfLineCharSequence() throws Exception{
		String EOL = this.getEndOfLine();
		if("windows".equals(EOL)){
			return "\r\n";
		} else if("unix".equals(EOL)){
			return "\n";
		} else if("macintosh".equals(EOL)){
			return "\r";
		} else {
			return "\r\n";
		}
	}
	
	/**
	 * Retrieves if an action has an schedule.
	 * @return "0": no schedule, "1" : internal schedule, "2" : external schedule
	 */
	public String getHasSchedule() throws Exception 
	{
		// Starts from "1". A blank internal schedule turns it into "0", and any non-blank schedule
		// then overrides either value with "2". For example, internal "" with schedule "" gives
		// "0", internal "x" with schedule " " gives "1", and schedule "y" gives "2" whatever the
		// internal schedule. Both values are trimmed, so whitespace-only counts as blank.
		String hasSchedule = "1";
		if (this.getInternalSchedule().trim().length()==0)
			hasSchedule = "0";
		if (this.getSchedule().trim().length()!=0)
			hasSchedule = "2";
		return hasSchedule;
	}
	/* (non-Javadoc)
	 * @see nl.quarara.emap.db.ActionData#getHasSelection()
	 */
	public boolean getHasSelection() throws Exception
	{
		// Passes a null query, so a cached "SelectionsCollection" entry answers without a database
		// query while it exists, after deleted members are filtered out of the returned copy.
		return !((Collection<SelectionData>) this.getSelectionsCollection(null)).isEmpty();
	}	
}
