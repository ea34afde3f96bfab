/*
 * Connects the mapping program to the FIS2000 financial application through an AS400 binding and
 * hands out one reader or writer object per action kind. The constructor builds a binding, logs
 * in, checks that the application is activated and checks its version, then logs out on every
 * path. getDataSource and getDataTarget read the action's kind string and compare it against the
 * kind constants. Each returned source or target gets a fresh binding from getBinding, so library
 * overrides carried by that action apply to it alone. Targets come in a CSV and an XML variant
 * chosen by the action's file extension, and unmatched kinds throw a RuntimeException.
 */
package nl.quarara.emap.application.impl.fis;

import nl.quarara.emap.AS400Binding;
import nl.quarara.emap.EMappingConstants;
import nl.quarara.emap.EMappingDBConfigProperties;
import nl.quarara.emap.FisAS400Binding;
import nl.quarara.emap.application.ApplicationAdapter;
import nl.quarara.emap.application.DataSource;
import nl.quarara.emap.application.DataTarget;
import nl.quarara.emap.application.impl.fis.datasource.AccountDataSource;
import nl.quarara.emap.application.impl.fis.datasource.AdministrationDataSource;
import nl.quarara.emap.application.impl.fis.datasource.BookingBudgetDataSource;
import nl.quarara.emap.application.impl.fis.datasource.BookingLiabilityDataSource;
import nl.quarara.emap.application.impl.fis.datasource.BookingRealDataSource;
import nl.quarara.emap.application.impl.fis.datasource.ContactsDataSource;
import nl.quarara.emap.application.impl.fis.datasource.CostCentreDataSource;
import nl.quarara.emap.application.impl.fis.datasource.CostUnitDataSource;
import nl.quarara.emap.application.impl.fis.datasource.CreditDebitDivDataSource;
import nl.quarara.emap.application.impl.fis.datasource.CriterionCodeDataSource;
import nl.quarara.emap.application.impl.fis.datasource.CurrencyDataSource;
import nl.quarara.emap.application.impl.fis.datasource.DayBookDataSource;
import nl.quarara.emap.application.impl.fis.datasource.InvoiceDetailsCreditDataSource;
import nl.quarara.emap.application.impl.fis.datasource.InvoiceDetailsDataSource;
import nl.quarara.emap.application.impl.fis.datasource.MandaatDataSource;
import nl.quarara.emap.application.impl.fis.datasource.OldInvoiceDetailsDebitDataSource;
import nl.quarara.emap.application.impl.fis.datasource.PeriodDataSource;
import nl.quarara.emap.application.impl.fis.datasource.PostingProposalDetailDataSource;
import nl.quarara.emap.application.impl.fis.datasource.PostingProposalGeneralDataSource;
import nl.quarara.emap.application.impl.fis.datasource.StatisticsDataSource;
import nl.quarara.emap.application.impl.fis.datasource.UserIdenticationDataSource;
import nl.quarara.emap.application.impl.fis.datasource.VATDataSource;
import nl.quarara.emap.application.impl.fis.datatarget.AccountDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.AccountXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.ContactsDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.ContactsXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.CostCentreDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.CostCentreXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.CostUnitDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.CostUnitXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.CreditDebitDivDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.CreditDebitDivXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.GeneralLedgerDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.GeneralLedgerXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.InvoiceApprovalsDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.InvoiceApprovalsXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.InvoiceDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.InvoiceXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.MandaatDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.MandaatXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.PostingProposalDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.PostingProposalXMLDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.StatisticsDataTarget;
import nl.quarara.emap.application.impl.fis.datatarget.StatisticsXMLDataTarget;
import nl.quarara.emap.db.ActionData;
import nl.quarara.jeelog.Log;

/**
 * Subclasses can change how bindings are configured by overriding the protected getBinding, which
 * the constructor and both factory methods use.
 */
public class FISAdapter extends ApplicationAdapter
{
	/**
	 * Kind values are matched literally with equals, which is case-sensitive, so changing any
	 * string here breaks matching against kinds stored with actions unless those are changed too.
	 */
	private static final String ACCOUNT = "mainaccountFIS";
	private static final String ADMINISTRATION = "administrationFIS";
	private static final String COST_CENTRE = "costCentreFIS";
	private static final String COST_UNIT = "costUnitFIS";
	private static final String CREDIT = "creditFIS";
	private static final String DEBIT = "debitFIS";
	/**
	 * Used only by getDataTarget, where the credit or debit choice comes from the action itself;
	 * CREDIT and DEBIT are used only by getDataSource, where the choice is fixed by the kind.
	 */
	public static final String CREDIT_DEBIT = "creditDebitFIS";
	private static final String CURRENCY = "currencyFIS";
	private static final String USERIDENTIFICATION = "useridentificationFIS";
	private static final String DAYBOOK = "daybookFIS";
	private static final String STATISTICS1 = "statistics1FIS";
	private static final String STATISTICS2 = "statistics2FIS";
	private static final String STATISTICS3 = "statistics3FIS";
	public static final String INVOICE = "invoiceFIS";
	public static final String GENERALLEDGER = "generalLedgerFIS";
	private static final String PERIOD = "periodFIS";
	private static final String VAT = "VATFIS";
	public static final String INVOICE_DETAILS = "invoice_detailsFIS";
	public static final String INVOICE_DETAILS_DEBIT = "invoice_detailsDebitFIS";
	public static final String INVOICE_DETAILS_CREDIT = "invoice_detailsCreditFIS";
	public static final String INVOICE_APPROVALS = "invoice_approvalsFIS";
	public static final String POSTING_PROPOSAL_GENERAL = "postingproposalGeneralFIS";
	public static final String POSTING_PROPOSAL_DETAIL = "postingproposalDetailFIS";
	public static final String POSTING_PROPOSAL = "postingproposalFIS";
	public static final String MANDAAT = "mandaatFIS";
	public static final String BOOKINGREAL = "bookingFIS";
	public static final String BOOKINGBUDGET = "bookingBudgetFIS";
	public static final String BOOKINGLIABILITY = "bookingLiabiltyFIS";
	public static final String CRITERIONCODE = "criterionCodeFIS";
	public static final String CONTACTS = "contactsFIS";
	/**
	 * Collects kinds of both directions in one array: some kinds, such as PERIOD or VAT, are
	 * handled only by getDataSource, and others, such as INVOICE or GENERALLEDGER, only by
	 * getDataTarget.
	 */
	public static final String[] ACTIONTYPES = { ADMINISTRATION, PERIOD, VAT, CREDIT, DEBIT, CREDIT_DEBIT, DAYBOOK, ACCOUNT, COST_CENTRE, COST_UNIT, STATISTICS1, STATISTICS2, STATISTICS3, CURRENCY, INVOICE, INVOICE_DETAILS_DEBIT, INVOICE_DETAILS_CREDIT, INVOICE_DETAILS, INVOICE_APPROVALS,
			GENERALLEDGER, POSTING_PROPOSAL_GENERAL, POSTING_PROPOSAL, POSTING_PROPOSAL_DETAIL, USERIDENTIFICATION, MANDAAT, BOOKINGREAL, BOOKINGBUDGET, BOOKINGLIABILITY, CRITERIONCODE };

	/**
	 * Acts as an availability check for the configured FIS environment. Passing the action lets
	 * its library overrides take part in the check, and a not-ok activation or a failing version
	 * check stops construction.
	 */
	public FISAdapter( ActionData actionData ) throws Exception
	{
		FisAS400Binding fisBinding = getBinding( actionData );
		try
		{
			// Login sits inside the try block, so the finally block calls logout even when login
			// itself throws.
			fisBinding.login();
			AS400Binding.BindingResult result = fisBinding.checkActivated();
			// A warning result is only written to the log and construction carries on to the
			// version check.
			if ( result.isWarning() )
			{
				Log.error( result.getFirstMessage() );
			}
			else if ( result.isNOTOk() )
			{
				// The first message of the result becomes the exception text, so the caller sees
				// the reason the application is not usable.
				throw new RuntimeException( result.getFirstMessage() );
			}
			// Reached only when activation is neither a warning nor not-ok; any exception it
			// throws propagates after the finally block has logged out.
			fisBinding.checkVersion();

		}
		finally
		{
			// The binding used for the check is not kept; every later source or target builds its
			// own through getBinding.
			fisBinding.logout();
		}

	}

	/**
	 * Starts from the global system name, user and password plus the application's default
	 * program, data and menu libraries, then lets the action replace the libraries. A null action
	 * simply yields the defaults.
	 */
	protected FisAS400Binding getBinding( ActionData actionData ) throws Exception
	{
		FisAS400Binding fisBinding = new FisAS400Binding( EMappingConstants.getInstance() );
		fisBinding.setAS400Name( EMappingDBConfigProperties.getSystem() );
		fisBinding.setUsername( EMappingDBConfigProperties.getUser() );
		fisBinding.setPassword( EMappingDBConfigProperties.getPassword() );
		fisBinding.setPrgLib( applicationProperty.getFISProgramLibrary() );
		fisBinding.setDtaLib( applicationProperty.getFISDataLibrary() );
		fisBinding.setsExtraLib( applicationProperty.getFISMenulibrary() );
		// Overrides apply only when both data and program libraries are non-blank after trimming;
		// for example, a data library of "LIB1" with a program library of "  " keeps both
		// defaults. A null library value from a non-null action makes trim throw a
		// NullPointerException.
		if ( actionData != null && actionData.getDataLibrary().trim().length() > 0 && actionData.getProgramLibrary().trim().length() > 0 )
		{
			fisBinding.setDtaLib( actionData.getDataLibrary() );
			fisBinding.setPrgLib( actionData.getProgramLibrary() );
			// A blank extra library keeps the default menu library, while the data and program
			// overrides above still apply.
			if ( actionData.getExtraLibrary().trim().length() > 0 )
			{
				fisBinding.setsExtraLib( actionData.getExtraLibrary() );
			}
			// The booking batch date is copied only inside this branch, so actions without their
			// own libraries leave it at whatever the binding starts with.
			fisBinding.setbActualExecutedBookingBatchDate( actionData.getActualExecutedBookingBatchDate() );
		}
		return fisBinding;
	}

	@Override
	public String getApplicationName()
	{
		// Fixed name of the application this adapter serves, independent of the action.
		return "FIS2000";
	}

	/**
	 * Maps the action's kind to a reader in one if-else chain. Each comparison calls equals on the
	 * constant, so a null kind matches nothing and ends in the exception with "null" in its
	 * message instead of a NullPointerException.
	 */
	@Override
	public DataSource getDataSource( ActionData retrieveDataWrapper ) throws Exception
	{
		String type = retrieveDataWrapper.getKind();
		if ( ADMINISTRATION.equals( type ) )
		{
			return new AdministrationDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( PERIOD.equals( type ) )
		{
			return new PeriodDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( DEBIT.equals( type ) )
		{
			// DEBIT and CREDIT share one source class and differ only in the selector passed in:
			// "1" for DEBIT and "2" for CREDIT.
			return new CreditDebitDivDataSource( getBinding( retrieveDataWrapper ), "1" );
		}
		else if ( CREDIT.equals( type ) )
		{
			return new CreditDebitDivDataSource( getBinding( retrieveDataWrapper ), "2" );
		}
		else if ( ACCOUNT.equals( type ) )
		{
			return new AccountDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( COST_CENTRE.equals( type ) )
		{
			return new CostCentreDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( COST_UNIT.equals( type ) )
		{
			return new CostUnitDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( CURRENCY.equals( type ) )
		{
			return new CurrencyDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( DAYBOOK.equals( type ) )
		{
			return new DayBookDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( USERIDENTIFICATION.equals( type ) )
		{
			// This source receives the action itself alongside its binding, unlike every other
			// source here.
			return new UserIdenticationDataSource( getBinding( retrieveDataWrapper ), retrieveDataWrapper );
		}
		else if ( VAT.equals( type ) )
		{
			return new VATDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( CRITERIONCODE.equals( type ) )
		{
			return new CriterionCodeDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( STATISTICS1.equals( type ) )
		{
			// The three statistics kinds share StatisticsDataSource and are told apart by the
			// selector "1", "2" or "3", in step with the matching targets in getDataTarget.
			return new StatisticsDataSource( getBinding( retrieveDataWrapper ), "1" );
		}
		else if ( STATISTICS2.equals( type ) )
		{
			return new StatisticsDataSource( getBinding( retrieveDataWrapper ), "2" );
		}
		else if ( STATISTICS3.equals( type ) )
		{
			return new StatisticsDataSource( getBinding( retrieveDataWrapper ), "3" );
		}
		else if ( INVOICE_DETAILS_DEBIT.equals( type ) )
		{
			// Debit invoice details are read by OldInvoiceDetailsDebitDataSource, while credit
			// details and plain invoice details each have their own class below.
			return new OldInvoiceDetailsDebitDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( INVOICE_DETAILS_CREDIT.equals( type ) )
		{
			return new InvoiceDetailsCreditDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( INVOICE_DETAILS.equals( type ) )
		{
			return new InvoiceDetailsDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( POSTING_PROPOSAL_DETAIL.equals( type ) )
		{
			return new PostingProposalDetailDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( POSTING_PROPOSAL_GENERAL.equals( type ) )
		{
			return new PostingProposalGeneralDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( MANDAAT.equals( type ) )
		{
			return new MandaatDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( BOOKINGREAL.equals( type ) )
		{
			return new BookingRealDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( BOOKINGBUDGET.equals( type ) )
		{
			return new BookingBudgetDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( BOOKINGLIABILITY.equals( type ) )
		{
			return new BookingLiabilityDataSource( getBinding( retrieveDataWrapper ) );
		}
		else if ( CONTACTS.equals( type ) )
		{

			return new ContactsDataSource( getBinding( retrieveDataWrapper ) );
		}
		else
		{
			// Reached for unknown kinds and also for kinds that only have targets, such as
			// INVOICE, GENERALLEDGER, POSTING_PROPOSAL or CREDIT_DEBIT.
			throw new RuntimeException( "Unknown financial type: " + type );
		}

	}

	/**
	 * Maps the action's kind to a writer, then picks the CSV class when the extension equals "csv"
	 * ignoring case and the XML class otherwise. For example, "CSV" gives InvoiceDataTarget for
	 * INVOICE, while "xml", "txt" or a null extension give InvoiceXMLDataTarget, because
	 * equalsIgnoreCase returns false for null.
	 */
	@Override
	public DataTarget getDataTarget( ActionData sendDataWrapper ) throws Exception
	{
		String type = sendDataWrapper.getKind();
		if ( INVOICE.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new InvoiceDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new InvoiceXMLDataTarget( getBinding( sendDataWrapper ) );
			}
		}
		else if ( INVOICE_APPROVALS.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new InvoiceApprovalsDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new InvoiceApprovalsXMLDataTarget( getBinding( sendDataWrapper ) );
			}
		}
		else if ( GENERALLEDGER.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new GeneralLedgerDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new GeneralLedgerXMLDataTarget( getBinding( sendDataWrapper ) );
			}

		}
		else if ( STATISTICS1.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				// The statistics selector matches the one used for the same kind in getDataSource,
				// so kind STATISTICS1 reads and writes with "1".
				return new StatisticsDataTarget( getBinding( sendDataWrapper ), "1" );
			}
			else
			{
				return new StatisticsXMLDataTarget( getBinding( sendDataWrapper ), "1" );
			}

		}
		else if ( STATISTICS2.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new StatisticsDataTarget( getBinding( sendDataWrapper ), "2" );
			}
			else
			{
				return new StatisticsXMLDataTarget( getBinding( sendDataWrapper ), "2" );
			}

		}
		else if ( STATISTICS3.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new StatisticsDataTarget( getBinding( sendDataWrapper ), "3" );
			}
			else
			{
				return new StatisticsXMLDataTarget( getBinding( sendDataWrapper ), "3" );
			}

		}
		else if ( COST_UNIT.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new CostUnitDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new CostUnitXMLDataTarget( getBinding( sendDataWrapper ) );
			}

		}
		else if ( COST_CENTRE.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new CostCentreDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new CostCentreXMLDataTarget( getBinding( sendDataWrapper ) );
			}

		}
		else if ( ACCOUNT.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new AccountDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new AccountXMLDataTarget( getBinding( sendDataWrapper ) );
			}

		}
		else if ( POSTING_PROPOSAL.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new PostingProposalDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new PostingProposalXMLDataTarget( getBinding( sendDataWrapper ) );
			}

		}
		else if ( CREDIT_DEBIT.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				// Unlike the sources, where the kind fixes credit or debit, the indicator here is
				// read from the action, so one kind covers both directions.
				return new CreditDebitDivDataTarget( getBinding( sendDataWrapper ), sendDataWrapper.getCreditDebit() );
			}
			else
			{
				return new CreditDebitDivXMLDataTarget( getBinding( sendDataWrapper ), sendDataWrapper.getCreditDebit() );
			}
		}

		else if ( MANDAAT.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new MandaatDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new MandaatXMLDataTarget( getBinding( sendDataWrapper ) );
			}
		}
		else if ( CONTACTS.equals( type ) )
		{
			if ( "csv".equalsIgnoreCase( sendDataWrapper.getExtension() ) )
			{
				return new ContactsDataTarget( getBinding( sendDataWrapper ) );
			}
			else
			{
				return new ContactsXMLDataTarget( getBinding( sendDataWrapper ) );
			}
		}
		else
		{
			// Reached for unknown or null kinds and for kinds that only have sources, such as
			// PERIOD, VAT, CURRENCY, DEBIT or CREDIT.
			throw new RuntimeException( "Unknown financial type: " + type );
		}
	}
}
