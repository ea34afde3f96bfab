/*
 * JAX-RS resource under /WebServiceGet with three GET endpoints that take their inputs from HTTP
 * request headers rather than query parameters. actionData passes the headers to a WebGetBO and
 * returns its bytes, dimensions asks WebDimensionBO whether a dimension exists, and actionData1
 * returns a fixed JSON string.
 */
package nl.quarara.emap.web;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.UriInfo;

@Path("/WebServiceGet")
public class WebServiceGet {
  
  
   @Context 
   UriInfo uriInfo; 
   Request request; 
   WebGetBO bo;
        
   String messages;
   public static final String ACTIONDATA = "actionData";
   public static final String ACTIONDATA1 = "actionData1";
   public static final String DIMENSIONS = "dimensions";

   
   @GET
   @Path("/actionData")
   @Produces("application/xml") 
   public byte[] getActionData(@HeaderParam("actionid") Long actionId,  @HeaderParam("filter") String webFilterParms, @HeaderParam("userId") String userId) throws Exception {
        // The business object is stored in a field, so it stays on the resource instance after the
        // call.
        bo = new WebGetBO(actionId,webFilterParms,userId);
        byte[] list = bo.getActionData(); 
        return list; 
   }

   @GET
   @Path("/dimensions")
   @Produces("application/xml") 
   public byte[] getActionData(@HeaderParam("dimensie") String dimensie, @HeaderParam("userId") String userId) throws Exception {
        WebDimensionBO dim = new WebDimensionBO(dimensie,userId);
        byte[] list = dim.getActionData(dimensie); 
        return list; 
   }

   
  @GET
  @Path("/actionData1")
  @Produces("application/json")
  public String getActionData1(@HeaderParam("actionid") Long actionId,  @HeaderParam("filter") String webFilterParms, @HeaderParam("userId") String userId) throws Exception {
       String json= "{\"fruit\": \"Apple\"}";
       return json;
  }
  
}
