/*
 * Answers GET requests with a fixed version string under the text/xml content type. doGet hands
 * the request to handleRequest, which writes the string and wraps any failure in a
 * ServletException.
 */
package nl.quarara.emap.session;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class ServiceServlet
 */
public class ServiceServlet extends HttpServlet {
	private static final long serialVersionUID = 1864830500662297222L;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Only GET is overridden, so other HTTP methods get HttpServlet's default handling.
		handleRequest(request, response, "GET");
	}

	private void handleRequest(HttpServletRequest request, HttpServletResponse response, String method) throws ServletException, IOException {
		try {
			response.setContentType("text/xml");
			response.getOutputStream().print("2025.01.001");
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}
}
