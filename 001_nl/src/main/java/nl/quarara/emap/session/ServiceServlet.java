/*
 * Answers HTTP GET requests with a fixed literal string sent as text/xml; other HTTP methods fall
 * back to the defaults of HttpServlet.
 */
package nl.quarara.emap.session;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ServiceServlet extends HttpServlet {

  private static final long serialVersionUID = 1864830500662297222L;

  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    handleRequest(request, response, "GET");
  }

  private void handleRequest(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
    try {
      response.setContentType("text/xml");
      response.getOutputStream().print("2019.01.002");
    } catch (final Exception e) {
      // Any failure while writing the response, such as an IOException, is wrapped in a
      // ServletException.
      throw new ServletException(e);
    }
  }

}
