/*
 * Holds every ActionData property as a plain mutable field, so a record can be passed around,
 * serialized through java.io.Serializable and bound to XML by JAXB through @XmlRootElement. Each
 * getter and setter only reads or assigns its field, with no checks, conversions or side effects.
 * There is no field for the four child relations, the has* values or the DataTarget.
 * ActionData.getDataBean and getActionDataDataBean return this type, and ActionData.update and
 * ActionDataManager.create and add accept it.
 */
package nl.quarara.emap.db;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB needs a no-argument constructor to build instances when unmarshalling. The class declares
 * no constructor, so the implicit public one serves; adding a constructor with parameters would
 * also require adding an explicit no-argument one.
 */
@XmlRootElement
public class ActionDataDataBean implements java.io.Serializable
{
	/**
	 * The id starts at 0 and, unlike in ActionData, has a public setter here.
	 */
	protected long id = 0;
	/**
	 * All String fields but one start as empty strings rather than null, so a fresh bean can be
	 * read without null checks. The setters do not enforce this and store null if given null.
	 */
	protected java.lang.String processType = "";
	protected java.lang.String application = "";
	protected java.lang.String description = "";
	protected java.lang.String internalSchedule = "";
	protected java.lang.String schedule = "";
	protected java.lang.String extension = "";
	protected java.lang.String separation = "";
	protected java.lang.String endOfLine = "";
	protected java.lang.String encoding = "";
	protected java.lang.String file = "";
	/**
	 * Boolean fields start false, so a fresh bean has every flag off until a setter or the JAXB
	 * binding changes it.
	 */
	protected boolean fileUnique = false;
	protected java.lang.String kind = "";
	protected java.lang.String userID = "";
	protected boolean heading = false;
	/**
	 * headingLines starts at 1, not 0, so a bean built with the default constructor reports one
	 * heading line even when heading is false.
	 */
	protected int headingLines = 1;
	protected boolean suppressZeroLines = false;
	protected boolean combineFiles = false;
	protected boolean amendable = false;
	protected boolean erasable = false;
	protected java.lang.String origin = "";
	protected java.lang.String module = "";
	protected java.lang.String register = "";
	protected java.lang.String batchType = "";
	protected java.lang.String root = "";
	protected java.lang.String serviceArea = "";
	protected java.lang.String dataLibrary = "";
	protected java.lang.String programLibrary = "";
	protected java.lang.String salaryDataLibrary = "";
	protected java.lang.String soortMutatie = "";
	protected java.lang.String creditDebit = "";
	protected java.lang.String docGerichtOfFinMutatie = "";
	protected java.lang.String invoiceConstantId = "";
	protected java.lang.String userGroup = "";
	protected java.lang.String bookyear = "";
	protected java.lang.String serviceAreaFMS = "";
	protected java.lang.String administration = "";
	protected java.lang.String emailAdress = "";
	protected java.lang.String invoiceConstantField = "";
	protected boolean directExcutable = false;
	protected boolean actionAbort = false;
	protected boolean retrieveAccount = false;
	protected java.lang.String extraLibrary = "";
	protected boolean excludeNullInvoices = false;
	protected boolean uniqueDC = false;
	/**
	 * Despite the date in its name, this field is a boolean, and the ActionData getter and setter
	 * use boolean as well.
	 */
	protected boolean actualExecutedBookingBatchDate = false;
	protected java.lang.String jobQLibrary = "";
	protected java.lang.String jobQ = "";
	/**
	 * The lower-case f in fTPUse, fTPSystem, fTPUser, fTPPassword and fTPPath makes the field
	 * names equal to the ActionData FTP_ constant values, while the accessors are named getFTPUse,
	 * setFTPUse and so on.
	 */
	protected boolean fTPUse = false;
	protected java.lang.String fTPSystem = "";
	protected java.lang.String fTPUser = "";
	protected java.lang.String fTPPassword = "34";
	protected java.lang.String fTPPath = "";
	protected boolean mailAlways = false;
	protected boolean aConto = false;

	/**
	 * Each getter returns its field exactly as stored, so a value set to null comes back as null.
	 * None of the getters declares an exception, unlike the ActionData methods of the same names.
	 */
	public long getId()
	{
		return id;
	}

	public java.lang.String getProcessType()
	{
		return processType;
	}

	public java.lang.String getApplication()
	{
		return application;
	}

	public java.lang.String getDescription()
	{
		return description;
	}

	public java.lang.String getInternalSchedule()
	{
		return internalSchedule;
	}

	public java.lang.String getSchedule()
	{
		return schedule;
	}

	public java.lang.String getExtension()
	{
		return extension;
	}

	public java.lang.String getSeparation()
	{
		return separation;
	}

	public java.lang.String getEndOfLine()
	{
		return endOfLine;
	}

	public java.lang.String getEncoding()
	{
		return encoding;
	}

	public java.lang.String getFile()
	{
		return file;
	}

	public boolean getFileUnique()
	{
		return fileUnique;
	}

	public java.lang.String getKind()
	{
		return kind;
	}

	public java.lang.String getUserID()
	{
		return userID;
	}

	public boolean getHeading()
	{
		return heading;
	}

	/**
	 * This returns the stored int unchanged, which is 1 on a fresh bean.
	 */
	public int getHeadingLines()
	{
		return headingLines;
	}

	public boolean getSuppressZeroLines()
	{
		return suppressZeroLines;
	}

	public boolean getCombineFiles()
	{
		return combineFiles;
	}

	public boolean getAmendable()
	{
		return amendable;
	}

	public boolean getErasable()
	{
		return erasable;
	}

	public java.lang.String getOrigin()
	{
		return origin;
	}

	public java.lang.String getModule()
	{
		return module;
	}

	public java.lang.String getRegister()
	{
		return register;
	}

	public java.lang.String getBatchType()
	{
		return batchType;
	}

	public java.lang.String getRoot()
	{
		return root;
	}

	public java.lang.String getServiceArea()
	{
		return serviceArea;
	}

	public java.lang.String getDataLibrary()
	{
		return dataLibrary;
	}

	public java.lang.String getProgramLibrary()
	{
		return programLibrary;
	}

	public java.lang.String getSalaryDataLibrary()
	{
		return salaryDataLibrary;
	}

	public java.lang.String getSoortMutatie()
	{
		return soortMutatie;
	}

	public java.lang.String getCreditDebit()
	{
		return creditDebit;
	}

	public java.lang.String getDocGerichtOfFinMutatie()
	{
		return docGerichtOfFinMutatie;
	}

	public java.lang.String getInvoiceConstantId()
	{
		return invoiceConstantId;
	}

	public java.lang.String getUserGroup()
	{
		return userGroup;
	}

	public java.lang.String getBookyear()
	{
		return bookyear;
	}

	public java.lang.String getServiceAreaFMS()
	{
		return serviceAreaFMS;
	}

	public java.lang.String getAdministration()
	{
		return administration;
	}

	public java.lang.String getEmailAdress()
	{
		return emailAdress;
	}

	public java.lang.String getInvoiceConstantField()
	{
		return invoiceConstantField;
	}

	public boolean getDirectExcutable()
	{
		return directExcutable;
	}

	public boolean getActionAbort()
	{
		return actionAbort;
	}

	public boolean getRetrieveAccount()
	{
		return retrieveAccount;
	}

	public java.lang.String getExtraLibrary()
	{
		return extraLibrary;
	}

	public boolean getExcludeNullInvoices()
	{
		return excludeNullInvoices;
	}

	public boolean getUniqueDC()
	{
		return uniqueDC;
	}

	/**
	 * This returns the boolean field; there is no date involved in the bean.
	 */
	public boolean getActualExecutedBookingBatchDate()
	{
		return actualExecutedBookingBatchDate;
	}

	public java.lang.String getJobQLibrary()
	{
		return jobQLibrary;
	}

	public java.lang.String getJobQ()
	{
		return jobQ;
	}

	public boolean getFTPUse()
	{
		return fTPUse;
	}

	public java.lang.String getFTPSystem()
	{
		return fTPSystem;
	}

	public java.lang.String getFTPUser()
	{
		return fTPUser;
	}

	public java.lang.String getFTPPassword()
	{
		return fTPPassword;
	}

	public java.lang.String getFTPPath()
	{
		return fTPPath;
	}

	public boolean getMailAlways()
	{
		return mailAlways;
	}

	public boolean getAConto()
	{
		return aConto;
	}

	/**
	 * setId is the only setter here with no ActionData counterpart. Every other setter in this
	 * class appears in ActionData with the same name and parameter type.
	 */
	public void setId(long _id)
	{
		this.id = _id;
	}

	public void setProcessType(java.lang.String _processType)
	{
		this.processType = _processType;
	}

	public void setApplication(java.lang.String _application)
	{
		this.application = _application;
	}

	public void setDescription(java.lang.String _description)
	{
		this.description = _description;
	}

	public void setInternalSchedule(java.lang.String _internalSchedule)
	{
		this.internalSchedule = _internalSchedule;
	}

	public void setSchedule(java.lang.String _schedule)
	{
		this.schedule = _schedule;
	}

	public void setExtension(java.lang.String _extension)
	{
		this.extension = _extension;
	}

	public void setSeparation(java.lang.String _separation)
	{
		this.separation = _separation;
	}

	public void setEndOfLine(java.lang.String _endOfLine)
	{
		this.endOfLine = _endOfLine;
	}

	public void setEncoding(java.lang.String _encoding)
	{
		this.encoding = _encoding;
	}

	public void setFile(java.lang.String _file)
	{
		this.file = _file;
	}

	public void setFileUnique(boolean _fileUnique)
	{
		this.fileUnique = _fileUnique;
	}

	public void setKind(java.lang.String _kind)
	{
		this.kind = _kind;
	}

	public void setUserID(java.lang.String _userID)
	{
		this.userID = _userID;
	}

	public void setHeading(boolean _heading)
	{
		this.heading = _heading;
	}

	/**
	 * This stores any int without a range check, so zero or negative values stay as given.
	 */
	public void setHeadingLines(int _headingLines)
	{
		this.headingLines = _headingLines;
	}

	public void setSuppressZeroLines(boolean _suppressZeroLines)
	{
		this.suppressZeroLines = _suppressZeroLines;
	}

	public void setCombineFiles(boolean _combineFiles)
	{
		this.combineFiles = _combineFiles;
	}

	public void setAmendable(boolean _amendable)
	{
		this.amendable = _amendable;
	}

	public void setErasable(boolean _erasable)
	{
		this.erasable = _erasable;
	}

	public void setOrigin(java.lang.String _origin)
	{
		this.origin = _origin;
	}

	public void setModule(java.lang.String _module)
	{
		this.module = _module;
	}

	public void setRegister(java.lang.String _register)
	{
		this.register = _register;
	}

	public void setBatchType(java.lang.String _batchType)
	{
		this.batchType = _batchType;
	}

	public void setRoot(java.lang.String _root)
	{
		this.root = _root;
	}

	public void setServiceArea(java.lang.String _serviceArea)
	{
		this.serviceArea = _serviceArea;
	}

	public void setDataLibrary(java.lang.String _dataLibrary)
	{
		this.dataLibrary = _dataLibrary;
	}

	public void setProgramLibrary(java.lang.String _programLibrary)
	{
		this.programLibrary = _programLibrary;
	}

	public void setSalaryDataLibrary(java.lang.String _salaryDataLibrary)
	{
		this.salaryDataLibrary = _salaryDataLibrary;
	}

	public void setSoortMutatie(java.lang.String _soortMutatie)
	{
		this.soortMutatie = _soortMutatie;
	}

	public void setCreditDebit(java.lang.String _creditDebit)
	{
		this.creditDebit = _creditDebit;
	}

	public void setDocGerichtOfFinMutatie(java.lang.String _docGerichtOfFinMutatie)
	{
		this.docGerichtOfFinMutatie = _docGerichtOfFinMutatie;
	}

	public void setInvoiceConstantId(java.lang.String _invoiceConstantId)
	{
		this.invoiceConstantId = _invoiceConstantId;
	}

	public void setUserGroup(java.lang.String _userGroup)
	{
		this.userGroup = _userGroup;
	}

	public void setBookyear(java.lang.String _bookyear)
	{
		this.bookyear = _bookyear;
	}

	public void setServiceAreaFMS(java.lang.String _serviceAreaFMS)
	{
		this.serviceAreaFMS = _serviceAreaFMS;
	}

	public void setAdministration(java.lang.String _administration)
	{
		this.administration = _administration;
	}

	public void setEmailAdress(java.lang.String _emailAdress)
	{
		this.emailAdress = _emailAdress;
	}

	public void setInvoiceConstantField(java.lang.String _invoiceConstantField)
	{
		this.invoiceConstantField = _invoiceConstantField;
	}

	public void setDirectExcutable(boolean _directExcutable)
	{
		this.directExcutable = _directExcutable;
	}

	public void setActionAbort(boolean _actionAbort)
	{
		this.actionAbort = _actionAbort;
	}

	public void setRetrieveAccount(boolean _retrieveAccount)
	{
		this.retrieveAccount = _retrieveAccount;
	}

	public void setExtraLibrary(java.lang.String _extraLibrary)
	{
		this.extraLibrary = _extraLibrary;
	}

	public void setExcludeNullInvoices(boolean _excludeNullInvoices)
	{
		this.excludeNullInvoices = _excludeNullInvoices;
	}

	public void setUniqueDC(boolean _uniqueDC)
	{
		this.uniqueDC = _uniqueDC;
	}

	public void setActualExecutedBookingBatchDate(boolean _actualExecutedBookingBatchDate)
	{
		this.actualExecutedBookingBatchDate = _actualExecutedBookingBatchDate;
	}

	public void setJobQLibrary(java.lang.String _jobQLibrary)
	{
		this.jobQLibrary = _jobQLibrary;
	}

	public void setJobQ(java.lang.String _jobQ)
	{
		this.jobQ = _jobQ;
	}

	public void setFTPUse(boolean _fTPUse)
	{
		this.fTPUse = _fTPUse;
	}

	public void setFTPSystem(java.lang.String _fTPSystem)
	{
		this.fTPSystem = _fTPSystem;
	}

	public void setFTPUser(java.lang.String _fTPUser)
	{
		this.fTPUser = _fTPUser;
	}

	/**
	 * Like every setter here, this assigns the argument as given, null included.
	 */
	public void setFTPPassword(java.lang.String _fTPPassword)
	{
		this.fTPPassword = _fTPPassword;
	}

	public void setFTPPath(java.lang.String _fTPPath)
	{
		this.fTPPath = _fTPPath;
	}

	public void setMailAlways(boolean _mailAlways)
	{
		this.mailAlways = _mailAlways;
	}

	public void setAConto(boolean _aConto)
	{
		this.aConto = _aConto;
	}
}
