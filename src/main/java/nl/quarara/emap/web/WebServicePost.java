/*
 * Exposes HTTP POST endpoints under /WebServicePost. Each endpoint takes an XML body and hands it
 * to a WebPostBO built from the actionid and userId request headers. Every handler keeps the same
 * order: build the WebPostBO, ask checkActionId whether the action id fits the handler's own
 * action name, and only then call sendData with the body. In every handler the string passed to
 * checkActionId is identical to its @Path segment. Adding an endpoint therefore means copying a
 * handler and changing both strings together. The bo field is reassigned at the start of every
 * handler call.
 */
package nl.quarara.emap.web;

import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * The class path is prefixed to each method path, so the first handler below is reached at
 * /WebServicePost/costCentreFIS relative to the application's base URI.
 */
@Path("/WebServicePost")
public class WebServicePost {
	@Context
	UriInfo uriInfo;
	Request request;
	
	/**
	 * Each handler's first step assigns a new instance built from that request's headers. It then
	 * calls checkActionId and sendData on this field.
	 */
	WebPostBO bo;

	@POST
	@Path("/costCentreFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostCentreFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		// Both headers go straight into the constructor. A missing actionid header arrives as null
		// because the parameter is a boxed Long. A non-numeric value such as abc cannot be
		// converted, and the runtime answers 400 without calling the method.
		bo = new WebPostBO(actionid,userId);
		// The check runs before sendData, so the XML body is passed on only when WebPostBO accepts
		// the action id for the name costCentreFIS.
		if(bo.checkActionId("costCentreFIS")){
			// Any exception from sendData leaves the method through its throws clause, so the 201
			// below is built only when sendData returns normally.
			bo.sendData(xml);
			// Status 201 with the body Verwerking Succesvol is returned only after both the check
			// and sendData have completed.
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			// A rejected action id yields status 503 with the body Action id onjuist. sendData is
			// never called, so this request's XML goes no further.
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Same flow with the action name costUnitFIS. A body posted here with actionid 12 reaches
	 * sendData only if checkActionId("costUnitFIS") returns true for 12.
	 */
	@POST
	@Path("/costUnitFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostUnitFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("costUnitFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Sibling of administrationFMS below: the two paths differ only in suffix, and each passes its
	 * own suffixed name to checkActionId.
	 */
	@POST
	@Path("/administrationFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postAdministrationFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("administrationFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * An actionid sent to this path is checked against administrationFMS, not administrationFIS.
	 * Whether it passes is decided entirely inside WebPostBO.
	 */
	@POST
	@Path("/administrationFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postAdministrationFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("administrationFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The userId header is never inspected here; it is only handed to the WebPostBO constructor,
	 * so an absent userId reaches it as null.
	 */
	@POST
	@Path("/periodFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPeriodFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("periodFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	@POST
	@Path("/periodFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPeriodFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("periodFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Both the path and the checked name are the upper-case VATFIS. JAX-RS path matching is
	 * case-sensitive, so /WebServicePost/vatFIS does not reach this method.
	 */
	@POST
	@Path("/VATFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postVatFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("VATFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	@POST
	@Path("/VATFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postVatFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("VATFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Only two statuses are produced here, 201 and 503. Any other outcome from WebPostBO leaves as
	 * an exception to be handled by the runtime outside this class.
	 */
	@POST
	@Path("/debitorFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postDebitorFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("debitorFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	@POST
	@Path("/creditorFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCreditorFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("creditorFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The Java name postDayBookFIS uses a capital B, but clients must post to the lower-case
	 * daybookFIS path.
	 */
	@POST
	@Path("/daybookFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postDayBookFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("daybookFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Unlike daybookImportFMS further down, this handler uses the plain daybookFMS name for both
	 * routing and the action check.
	 */
	@POST
	@Path("/daybookFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postDayBookFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("daybookFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The XML string is forwarded unchanged. This class does no parsing or validation of it before
	 * sendData.
	 */
	@POST
	@Path("/mainaccountFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postMainAccountFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("mainaccountFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * actionid is passed to the constructor first and userId second, the same argument order used
	 * by every handler in the class.
	 */
	@POST
	@Path("/mainaccountFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postMainAccountFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("mainaccountFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The Java name postCostCentre carries no FMS suffix, yet this method serves the costCentreFMS
	 * path and checks the costCentreFMS name. Go by the annotation, not the method name.
	 */
	@POST
	@Path("/costCentreFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostCentre(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("costCentreFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Paired with costUnitFIS. A request sent to the wrong one of the two is checked against that
	 * handler's name and answered 503 if it fails.
	 */
	@POST
	@Path("/costUnitFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostUnitFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("costUnitFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Example: POST /WebServicePost/currencyFIS with headers actionid: 5 and userId: u1 builds
	 * WebPostBO(5L, "u1") and then calls checkActionId("currencyFIS").
	 */
	@POST
	@Path("/currencyFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCurrencyFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("currencyFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Uses currencyFMS for both routing and checking. The separate currencyRateFMS handler below
	 * has its own path and name.
	 */
	@POST
	@Path("/currencyFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCurrencyFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("currencyFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The path currencyRateFMS is distinct from currencyFMS. JAX-RS matches the whole segment, so
	 * neither path receives requests meant for the other.
	 */
	@POST
	@Path("/currencyRateFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCurrencyRateFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("currencyRateFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The status codes are fixed literals, 201 on acceptance and 503 on rejection, each with a
	 * short String entity.
	 */
	@POST
	@Path("/activityFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postActivityFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("activityFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
		
	/**
	 * Separate from performanceImportFMS. The two paths are checked against different names even
	 * though their bodies share a prefix.
	 */
	@POST
	@Path("/performanceFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPerformanceFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("performanceFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * On the 503 branch the only calls made are the WebPostBO constructor and checkActionId;
	 * sendData is skipped entirely.
	 */
	@POST
	@Path("/invoiceFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoiceFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	@POST
	@Path("/invoiceFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoiceFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Segments are compared whole, so costFMS never matches costCentreFMS or costUnitFMS, and its
	 * check name is likewise distinct.
	 */
	@POST
	@Path("/costFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("costFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	/**
	 * The singular relationFMS and the plural relationsFMS that follows are separate endpoints
	 * with separate action names. A client must use the exact spelling.
	 */
	@POST
	@Path("/relationFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postRelationFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("relationFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Trace: a missing actionid with userId present gives WebPostBO(null, userId). How
	 * checkActionId treats the null Long is decided by WebPostBO alone.
	 */
	@POST
	@Path("/relationsFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postRelationsFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("relationsFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * A third relation variant. Like its neighbours, it returns 201 only after sendData has
	 * returned without throwing.
	 */
	@POST
	@Path("/relationDCFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postRelationDCFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("relationDCFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	/**
	 * statistics1FIS, statistics2FIS and statistics3FIS differ only by the digit, which appears in
	 * both the path and the checked name of each.
	 */
	@POST
	@Path("/statistics1FIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postStatistics1FIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("statistics1FIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * A body posted to statistics2FIS is never checked against statistics1FIS or statistics3FIS.
	 * The digit selects both the route and the action name.
	 */
	@POST
	@Path("/statistics2FIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postStatistics2FIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("statistics2FIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Same two-step guard: the boolean from checkActionId alone chooses between the 201 path
	 * through sendData and the 503 path that skips it.
	 */
	@POST
	@Path("/statistics3FIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postStatistics3FIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("statistics3FIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * HTTP header names are case-insensitive, so a header sent as ActionId or USERID still fills
	 * the matching parameter here.
	 */
	@POST
	@Path("/generalLedgerFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postGeneralLedgerFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("generalLedgerFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The underscore is part of both the path and the checked name. external-mutationsFMS or
	 * externalMutationsFMS would not match.
	 */
	@POST
	@Path("/external_mutationsFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postExternalMutationsFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("external_mutationsFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	
	/**
	 * The base of three invoice_details paths. This one and the Debit and Credit variants below
	 * each check their full path string.
	 */
	@POST
	@Path("/invoice_detailsFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceDetailsFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoice_detailsFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Checks invoice_detailsDebitFIS, not the shorter invoice_detailsFIS, so acceptance is decided
	 * under this longer name.
	 */
	@POST
	@Path("/invoice_detailsDebitFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceDetailsDebitFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoice_detailsDebitFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Served by postInvoiceDetailsDCreditFIS. Routing and the action check both use
	 * invoice_detailsCreditFIS from the annotation and the string literal.
	 */
	@POST
	@Path("/invoice_detailsCreditFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceDetailsDCreditFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoice_detailsCreditFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	
	
	/**
	 * The first of three liability handlers. liabilityFMS, liabilityMutationFMS and
	 * liabilityNewFMS each pair one path with an identical action name.
	 */
	@POST
	@Path("/liabilityFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postLiabilityFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("liabilityFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * A failed check returns before sendData, so a body sent with an action id rejected for
	 * liabilityMutationFMS is never passed to sendData.
	 */
	@POST
	@Path("/liabilityMutationFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postLiabilityMutationFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("liabilityMutationFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	

	/**
	 * Like every handler it declares throws Exception, so checked exceptions from the WebPostBO
	 * constructor or its methods need no handling here.
	 */
	@POST
	@Path("/liabilityNewFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postLiabilityNewFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("liabilityNewFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	

	/**
	 * The success body Verwerking Succesvol is the same for every handler. A client tells
	 * endpoints apart only by the path it called.
	 */
	@POST
	@Path("/routingFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postRoutingFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("routingFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Starts the CMSPRS group. The CMSPRS suffix takes the place of FIS or FMS and is part of both
	 * the route and the check name.
	 */
	@POST
	@Path("/mainprojectCMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postMainProjectCMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("mainprojectCMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Example: a POST to subprojectCMSPRS with actionid 9 leads to
	 * checkActionId("subprojectCMSPRS") on WebPostBO(9L, userId) before the XML is touched.
	 */
	@POST
	@Path("/subprojectCMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postSubProjectCMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("subprojectCMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The path uses a lower-case worktype. /WebServicePost/workTypeCMSPRS would not match, because
	 * segment matching is case-sensitive.
	 */
	@POST
	@Path("/worktypeCMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postWorktypeCMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("worktypeCMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The userId header travels into WebPostBO unchanged; this handler neither trims nor checks
	 * it.
	 */
	@POST
	@Path("/employeeCMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postEmployeeCMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("employeeCMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The PRSB and PRSI variants that follow are separate single-segment paths, not sub-paths of
	 * interfaceCMSPRS.
	 */
	@POST
	@Path("/interfaceCMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInterfaceCMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("interfaceCMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	/**
	 * The Java name postInterfacePrsBCMSPRS mixes case differently from the path. Only the
	 * upper-case interfacePRSBCMSPRS form routes here.
	 */
	@POST
	@Path("/interfacePRSBCMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInterfacePrsBCMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("interfacePRSBCMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Differs from the PRSB handler by the single letter I, in both the path and the check name.
	 */
	@POST
	@Path("/interfacePRSICMSPRS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInterfacePrsICMSPRS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("interfacePRSICMSPRS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	/**
	 * The FIS counterpart of invoice_approvalsFMS. Each checks the action id against its own
	 * suffixed name.
	 */
	@POST
	@Path("/invoice_approvalsFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceApprovalsFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoice_approvalsFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The 503 returned on a failed check carries the body Action id onjuist. That body is what
	 * distinguishes it from other 503 responses a client may receive.
	 */
	@POST
	@Path("/invoice_approvalsFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceApprovalsFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoice_approvalsFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * creditFIS, debitFIS and creditDebitFIS are three separate routes. The combined one is not
	 * reached by posting to either single one.
	 */
	@POST
	@Path("/creditFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCreditFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("creditFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Trace: header actionid: 3 and body <x/> build WebPostBO(3L, userId).
	 * checkActionId("debitFIS") then decides, and only on true does sendData receive "<x/>".
	 */
	@POST
	@Path("/debitFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postDebitFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("debitFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The action id is checked against the combined name creditDebitFIS, not against creditFIS or
	 * debitFIS.
	 */
	@POST
	@Path("/creditDebitFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCreditDebitFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("creditDebitFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
		
	/**
	 * Three postingproposal paths share a prefix. General, Detail and the bare postingproposalFIS
	 * are matched and checked as distinct whole names.
	 */
	@POST
	@Path("/postingproposalGeneralFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPostingProposalGeneralFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("postingproposalGeneralFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Same guard order here. An exception from sendData prevents the 201 and leaves the response
	 * to the runtime.
	 */
	@POST
	@Path("/postingproposalDetailFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPostingProposalDetailFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("postingproposalDetailFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
		
	/**
	 * The bare name. Detail and General belong to the same segment in the other two paths, so
	 * postingproposalFIS/Detail is not a route to either of them.
	 */
	@POST
	@Path("/postingproposalFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPostingProposalFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("postingproposalFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The userId header is treated as in every other handler here: it is passed to the constructor
	 * and used nowhere else in the method.
	 */
	@POST
	@Path("/useridentificationFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postUserIdentificationFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("useridentificationFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Start of the openItems group. This FIS path checks openItemsFIS, while the FMS invoice,
	 * invoice-lines and payment-lines variants follow.
	 */
	@POST
	@Path("/openItemsFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postOpenItemsFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("openItemsFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Checks openItemsInvoiceFMS. A body meant for the lines variant must be posted to
	 * openItemsInvoiceLinesFMS instead.
	 */
	@POST
	@Path("/openItemsInvoiceFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postOpenItemsInvoiceFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("openItemsInvoiceFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
		
	/**
	 * openItemsInvoiceLinesFMS extends the previous path name within a single segment, so the two
	 * never overlap in matching.
	 */
	@POST
	@Path("/openItemsInvoiceLinesFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postOpenItemsInvoiceLinesFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("openItemsInvoiceLinesFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The spelling Payement is used identically in the path and the check name, so clients must
	 * post to openItemsPayementLinesFMS exactly.
	 */
	@POST
	@Path("/openItemsPayementLinesFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postOpenItemsPayementLinesFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("openItemsPayementLinesFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	/**
	 * invoiceFAKFIS is a separate route from invoiceFIS. The FAK infix is part of both the matched
	 * segment and the checked name.
	 */
	@POST
	@Path("/invoiceFAKFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceFAKFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoiceFAKFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The FMS counterpart of invoiceFAKFIS, following the same construct, check, send order.
	 */
	@POST
	@Path("/invoiceFAKFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postInvoiceFAKFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("invoiceFAKFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The first of the Import handlers. daybookImportFMS is checked under its own name, not as
	 * daybookFMS.
	 */
	@POST
	@Path("/daybookImportFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postDayBookImportFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("daybookImportFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The Import counterpart of performanceFMS. The two return the same bodies but check different
	 * names.
	 */
	@POST
	@Path("/performanceImportFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postPerformanceImportFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("performanceImportFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Example: actionid 20 posted here is checked as costCentreImportFMS, while the same id posted
	 * to costCentreFMS is checked under that name instead.
	 */
	@POST
	@Path("/costCentreImportFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostCentreImportFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("costCentreImportFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * costUnitImportFMS is checked under its own name, separately from costUnitFMS and
	 * costUnitFIS.
	 */
	@POST
	@Path("/costUnitImportFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCostUnitImportFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("costUnitImportFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * activityImportFMS and activityFMS share a prefix but are matched and checked as different
	 * whole names.
	 */
	@POST
	@Path("/activityImportFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postActivityImportFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("activityImportFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * mandaatFMS and the following mandaatFIS differ only in suffix, and each suffix goes into
	 * both the route and the check.
	 */
	@POST
	@Path("/mandaatFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postMandaatFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("mandaatFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}

	/**
	 * The FIS side of the mandaat pair. Its result comes from checkActionId("mandaatFIS") alone,
	 * followed by sendData on success.
	 */
	@POST
	@Path("/mandaatFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postMandaatFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("mandaatFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Booking group: bookingFIS, bookingBudgetFIS, bookingLiabiltyFIS, bookingFMS and
	 * bookingLiabilityFMS each guard their own name.
	 */
	@POST
	@Path("/bookingFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postBookingFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("bookingFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * bookingBudgetFIS adds Budget within the same segment, so it is routed and checked apart from
	 * bookingFIS.
	 */
	@POST
	@Path("/bookingBudgetFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postBookingBudgetFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("bookingBudgetFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * The path and check name are spelled bookingLiabiltyFIS, while the FMS handler uses
	 * bookingLiabilityFMS. Clients must use each spelling exactly as declared.
	 */
	@POST
	@Path("/bookingLiabiltyFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postBookingLiabilityFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("bookingLiabiltyFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * bookingFMS is checked under its own name, separately from bookingFIS, with the same 201 and
	 * 503 bodies.
	 */
	@POST
	@Path("/bookingFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postBookingFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("bookingFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	/**
	 * Checks bookingLiabilityFMS. A request spelled like the FIS path with an FMS suffix would not
	 * match this route.
	 */
	@POST
	@Path("/bookingLiabilityFMS")
	@Consumes(MediaType.TEXT_XML)
	public Response postBookingLiabilityFMS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("bookingLiabilityFMS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
	
	@POST
	@Path("/criterionCodeFIS")
	@Consumes(MediaType.TEXT_XML)
	public Response postCriterionCodeFIS(@HeaderParam("actionid") Long actionid, @HeaderParam("userId") String userId, String xml) throws Exception {
		bo = new WebPostBO(actionid,userId);
		if(bo.checkActionId("criterionCodeFIS")){
			bo.sendData(xml);
			return Response.status(201).entity("Verwerking Succesvol").build();
		} else {
			return Response.status(503).entity("Action id onjuist").build();
		}
	}
}
