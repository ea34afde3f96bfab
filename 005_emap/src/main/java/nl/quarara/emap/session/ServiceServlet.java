/*
 * Answers every GET request with a fixed string in a body marked as text/xml; other HTTP methods
 * keep HttpServlet's default handling.
 */
package nl.quarara.emap.session;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceServlet extends HttpServlet {
  
  private static final long serialVersionUID = 1864830500662297222L;

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    handleRequest(request, response, "GET");
  }

  private void handleRequest(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
    try {
      response.setContentType("text/xml");
      response.getOutputStream().print("2019.01");
      return;
    } catch(Exception e) {
      // Any failure while writing, such as an IOException from the output stream, is rethrown
      // wrapped in a ServletException.
      throw new ServletException(e);
    }
  }  
}
