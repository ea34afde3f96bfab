/*
 * Holds the settings of one action as plain fields with public getter and setter pairs, and does
 * no work on them. Because the class is annotated with @XmlRootElement, JAXB can marshal or
 * unmarshal an instance as a root XML element through its bean properties, and Serializable lets
 * it pass through Java object serialization. It has no explicit constructor, so the implicit
 * no-argument constructor serves both mechanisms and leaves every field at its declared default.
 * Any caller may set any field in any order, and a set field keeps its value until it is set
 * again.
 */
package nl.quarara.emap.db;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is a data bean for action data.<BR>
 * It does not contain any business logic.
 */
@XmlRootElement
public class ActionDataDataBean implements Serializable
{
  /**
   * Starts at 0 and changes only through setId. Nothing here assigns or checks a value, so a fresh
   * bean and one explicitly set to 0 look the same.
   */
  protected long id = 0L;
  /**
   * String fields start as the empty string, so their getters return a non-null value on a fresh
   * bean. That holds only until a setter is passed null, which is stored as given.
   */
  protected String processType = "";
  protected String application = "";
  protected String description = "";
  protected String internalSchedule = "";
  protected String schedule = "";
  protected String extension = "";
  protected String separation = "";
  protected String endOfLine = "";
  protected String encoding = "";
  protected String file = "";
  /**
   * Boolean fields start false unless given another initializer below. Their setters store the
   * value with no link to any other field.
   */
  protected boolean fileUnique = false;
  protected String kind = "";
  protected String userID = "";
  protected boolean heading = false;
  /**
   * Defaults to 1 even though heading starts false. A caller reading this count should check
   * heading first, because the two values are kept apart and never adjusted to match.
   */
  protected int headingLines = 1;
  protected boolean suppressZeroLines = false;
  protected boolean combineFiles = false;
  protected boolean amendable = false;
  protected boolean erasable = false;
  protected String origin = "";
  protected String module = "";
  protected String register = "";
  protected String batchType = "";
  protected String root = "";
  protected String serviceArea = "";
  protected String dataLibrary = "";
  protected String programLibrary = "";
  protected String salaryDataLibrary = "";
  protected String soortMutatie = "";
  protected String creditDebit = "";
  protected String docGerichtOfFinMutatie = "";
  protected String invoiceConstantId = "";
  protected String userGroup = "";
  protected String bookyear = "";
  protected String serviceAreaFMS = "";
  protected String administration = "";
  protected String emailAdress = "";
  protected String invoiceConstantField = "";
  /**
   * The spelling is part of the property names getDirectExcutable and setDirectExcutable. Renaming
   * the field alone would leave those accessors unchanged, but renaming the accessors would change
   * the bean property seen by JAXB and by callers.
   */
  protected boolean directExcutable = false;
  protected boolean actionAbort = false;
  protected boolean retrieveAccount = false;
  protected String extraLibrary = "";
  protected boolean excludeNullInvoices = false;
  protected boolean uniqueDC = false;
  protected boolean actualExecutedBookingBatchDate = false;
  protected String jobQLibrary = "";
  protected String jobQ = "";
  /**
   * This flag and the four fTP string fields after it are stored separately. Turning fTPUse off
   * does not clear the system, user, password or path values, and turning it on does not require
   * them to be filled.
   */
  protected boolean fTPUse = false;
  protected String fTPSystem = "";
  protected String fTPUser = "";
  protected String  fTPPassword = "38";
  protected String  fTPPath = "";
  protected boolean mailAlways = false;
  protected boolean aConto = false;
  /**
   * Starts at 0. The int type and the bare setter mean any value, including a negative one, is
   * kept as given.
   */
  protected int numberOfDays = 0;
  /**
   * These two flags start true, unlike every other boolean field in the class. A new bean
   * therefore reports them as set before any setter runs.
   */
  protected boolean wisbaar = true;
  protected boolean wijzigbaar = true;

  /**
   * Returns the primitive long directly, so the result is never null and reads 0 until setId is
   * called.
   */
  public long getId()
  {
    return id;
  }

  public String getProcessType()
  {
    return processType;
  }

  public String getApplication()
  {
    return application;
  }

  public String getDescription()
  {
    return description;
  }

  public String getInternalSchedule()
  {
    return internalSchedule;
  }

  public String getSchedule()
  {
    return schedule;
  }

  public String getExtension()
  {
    return extension;
  }

  public String getSeparation()
  {
    return separation;
  }

  public String getEndOfLine()
  {
    return endOfLine;
  }

  public String getEncoding()
  {
    return encoding;
  }

  public String getFile()
  {
    return file;
  }

  /**
   * Boolean getters here use the get prefix rather than is. JavaBeans-style property lookup
   * accepts either form for a primitive boolean, so each one pairs with its setter as a read-write
   * property.
   */
  public boolean getFileUnique()
  {
    return fileUnique;
  }

  public String getKind()
  {
    return kind;
  }

  public String getUserID()
  {
    return userID;
  }

  public boolean getHeading()
  {
    return heading;
  }

  /**
   * Returns the stored count whatever heading holds. On a fresh bean this is 1 while getHeading is
   * false.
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

  public String getOrigin()
  {
    return origin;
  }

  public String getModule()
  {
    return module;
  }

  public String getRegister()
  {
    return register;
  }

  public String getBatchType()
  {
    return batchType;
  }

  public String getRoot()
  {
    return root;
  }

  public String getServiceArea()
  {
    return serviceArea;
  }

  public String getDataLibrary()
  {
    return dataLibrary;
  }

  public String getProgramLibrary()
  {
    return programLibrary;
  }

  public String getSalaryDataLibrary()
  {
    return salaryDataLibrary;
  }

  public String getSoortMutatie()
  {
    return soortMutatie;
  }

  public String getCreditDebit()
  {
    return creditDebit;
  }

  public String getDocGerichtOfFinMutatie()
  {
    return docGerichtOfFinMutatie;
  }

  public String getInvoiceConstantId()
  {
    return invoiceConstantId;
  }

  public String getUserGroup()
  {
    return userGroup;
  }

  public String getBookyear()
  {
    return bookyear;
  }

  public String getServiceAreaFMS()
  {
    return serviceAreaFMS;
  }

  public String getAdministration()
  {
    return administration;
  }

  public String getEmailAdress()
  {
    return emailAdress;
  }

  public String getInvoiceConstantField()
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

  public String getExtraLibrary()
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

  public boolean getActualExecutedBookingBatchDate()
  {
    return actualExecutedBookingBatchDate;
  }

  public String getJobQLibrary()
  {
    return jobQLibrary;
  }

  public String getJobQ()
  {
    return jobQ;
  }

  /**
   * Reports only the flag itself. The fTP connection values must be read through their own getters
   * and may still hold data when this returns false.
   */
  public boolean getFTPUse()
  {
    return fTPUse;
  }

  public String getFTPSystem()
  {
    return fTPSystem;
  }

  public String getFTPUser()
  {
    return fTPUser;
  }

  public String getFTPPassword()
  {
    return fTPPassword;
  }

  public String getFTPPath()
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

  public int getNumberOfDays()
  {
    return numberOfDays;
  }

  public boolean getWisbaar()
  {
    return wisbaar;
  }

  public boolean getWijzigbaar()
  {
    return wijzigbaar;
  }

  /**
   * Each setter below stores its argument unchanged, with no validation, trimming or range check.
   * A value that breaks a rule the caller expects is accepted and later returned as is.
   */
  public void setId(long _id)
  {
    id = _id;
  }

  /**
   * Passing null replaces the empty-string default, after which getProcessType returns null. When
   * JAXB marshals the bean, a property holding null is left out of the XML by default.
   */
  public void setProcessType(String _processType)
  {
    processType = _processType;
  }

  public void setApplication(String _application)
  {
    application = _application;
  }

  public void setDescription(String _description)
  {
    description = _description;
  }

  public void setInternalSchedule(String _internalSchedule)
  {
    internalSchedule = _internalSchedule;
  }

  public void setSchedule(String _schedule)
  {
    schedule = _schedule;
  }

  public void setExtension(String _extension)
  {
    extension = _extension;
  }

  public void setSeparation(String _separation)
  {
    separation = _separation;
  }

  public void setEndOfLine(String _endOfLine)
  {
    endOfLine = _endOfLine;
  }

  public void setEncoding(String _encoding)
  {
    encoding = _encoding;
  }

  public void setFile(String _file)
  {
    file = _file;
  }

  public void setFileUnique(boolean _fileUnique)
  {
    fileUnique = _fileUnique;
  }

  public void setKind(String _kind)
  {
    kind = _kind;
  }

  public void setUserID(String _userID)
  {
    userID = _userID;
  }

  public void setHeading(boolean _heading)
  {
    heading = _heading;
  }

  /**
   * Accepts any int, including 0 or a negative number, and does not change heading. A caller
   * wanting a heading of two lines must set both this value and heading to true.
   */
  public void setHeadingLines(int _headingLines)
  {
    headingLines = _headingLines;
  }

  public void setSuppressZeroLines(boolean _suppressZeroLines)
  {
    suppressZeroLines = _suppressZeroLines;
  }

  public void setCombineFiles(boolean _combineFiles)
  {
    combineFiles = _combineFiles;
  }

  public void setAmendable(boolean _amendable)
  {
    amendable = _amendable;
  }

  public void setErasable(boolean _erasable)
  {
    erasable = _erasable;
  }

  public void setOrigin(String _origin)
  {
    origin = _origin;
  }

  public void setModule(String _module)
  {
    module = _module;
  }

  public void setRegister(String _register)
  {
    register = _register;
  }

  public void setBatchType(String _batchType)
  {
    batchType = _batchType;
  }

  public void setRoot(String _root)
  {
    root = _root;
  }

  public void setServiceArea(String _serviceArea)
  {
    serviceArea = _serviceArea;
  }

  public void setDataLibrary(String _dataLibrary)
  {
    dataLibrary = _dataLibrary;
  }

  public void setProgramLibrary(String _programLibrary)
  {
    programLibrary = _programLibrary;
  }

  public void setSalaryDataLibrary(String _salaryDataLibrary)
  {
    salaryDataLibrary = _salaryDataLibrary;
  }

  public void setSoortMutatie(String _soortMutatie)
  {
    soortMutatie = _soortMutatie;
  }

  public void setCreditDebit(String _creditDebit)
  {
    creditDebit = _creditDebit;
  }

  public void setDocGerichtOfFinMutatie(String _docGerichtOfFinMutatie)
  {
    docGerichtOfFinMutatie = _docGerichtOfFinMutatie;
  }

  public void setInvoiceConstantId(String _invoiceConstantId)
  {
    invoiceConstantId = _invoiceConstantId;
  }

  public void setUserGroup(String _userGroup)
  {
    userGroup = _userGroup;
  }

  public void setBookyear(String _bookyear)
  {
    bookyear = _bookyear;
  }

  public void setServiceAreaFMS(String _serviceAreaFMS)
  {
    serviceAreaFMS = _serviceAreaFMS;
  }

  public void setAdministration(String _administration)
  {
    administration = _administration;
  }

  public void setEmailAdress(String _emailAdress)
  {
    emailAdress = _emailAdress;
  }

  public void setInvoiceConstantField(String _invoiceConstantField)
  {
    invoiceConstantField = _invoiceConstantField;
  }

  public void setDirectExcutable(boolean _directExcutable)
  {
    directExcutable = _directExcutable;
  }

  public void setActionAbort(boolean _actionAbort)
  {
    actionAbort = _actionAbort;
  }

  public void setRetrieveAccount(boolean _retrieveAccount)
  {
    retrieveAccount = _retrieveAccount;
  }

  public void setExtraLibrary(String _extraLibrary)
  {
    extraLibrary = _extraLibrary;
  }

  public void setExcludeNullInvoices(boolean _excludeNullInvoices)
  {
    excludeNullInvoices = _excludeNullInvoices;
  }

  public void setUniqueDC(boolean _uniqueDC)
  {
    uniqueDC = _uniqueDC;
  }

  public void setActualExecutedBookingBatchDate(boolean _actualExecutedBookingBatchDate)
  {
    actualExecutedBookingBatchDate = _actualExecutedBookingBatchDate;
  }

  public void setJobQLibrary(String _jobQLibrary)
  {
    jobQLibrary = _jobQLibrary;
  }

  public void setJobQ(String _jobQ)
  {
    jobQ = _jobQ;
  }

  /**
   * Changes only the flag and leaves fTPSystem, fTPUser, fTPPassword and fTPPath as they were.
   */
  public void setFTPUse(boolean _fTPUse)
  {
    fTPUse = _fTPUse;
  }

  public void setFTPSystem(String _fTPSystem)
  {
    fTPSystem = _fTPSystem;
  }

  public void setFTPUser(String _fTPUser)
  {
    fTPUser = _fTPUser;
  }

  public void setFTPPassword(String _fTPPassword)
  {
    fTPPassword = _fTPPassword;
  }

  public void setFTPPath(String _fTPPath)
  {
    fTPPath = _fTPPath;
  }

  public void setMailAlways(boolean _mailAlways)
  {
    mailAlways = _mailAlways;
  }

  public void setAConto(boolean _aConto)
  {
    aConto = _aConto;
  }

  /**
   * Stores the number as given. A value such as -5 is kept and returned unchanged by
   * getNumberOfDays.
   */
  public void setNumberOfDays(int _numberOfDays)
  {
    numberOfDays = _numberOfDays;
  }

  /**
   * Because wisbaar starts true, calling this with true on a fresh bean changes nothing. Only a
   * false argument moves it away from its default.
   */
  public void setWisbaar(boolean _wisbaar)
  {
    wisbaar = _wisbaar;
  }

  public void setWijzigbaar(boolean _wijzigbaar)
  {
    wijzigbaar = _wijzigbaar;
  }
}
