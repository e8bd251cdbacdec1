package esac.archive.pla.modules.cl.plaio.servlet;

import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.cl.aio.servlet.CredentialsHandler;
import esac.archive.pla.modules.cl.plaio.view.PlaCredentialsErrorDisplay;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Login servlet that checks USERNAME and PASSWORD are present, adds SUBMIT=LOGIN when the client
 * sent no SUBMIT, and then hands the request to CredentialsHandler.
 */
public class PlaCredentialsHandler extends CredentialsHandler {

	private static final long serialVersionUID = -983246450508141740L;

	// LOGGER
	private final static Logger LOG = Logger.getLogger(PlaCredentialsHandler.class);

	/**
	 * Main constructor for PlaCredentialsHandler.
	 */
	public PlaCredentialsHandler() {
	}

	// =========================================================================
	// PUBLIC METHODS
	// =========================================================================
	/**
	 * init method of PlaCredentialsHandler.
	 */
	@Override
	public final void init() throws ServletException {

		LOG.debug("Into PlaCredentialsHandler.init()");

		// A failing superclass init is logged and reported to the container, which then keeps
		// the servlet out of service.
		try {

			// INIT SUPERCLASS
			super.init();

		} catch (Exception e) {
			LOG.error("[init] Exception in PlaCredentialsHandler.init()", e);
			throw new ServletException(e);
		}
	}	
	
	/**
	 * Do post method.
	 * 
	 * @param request
	 *            http servlet request.
	 * @param response
	 *            http servlet response.
	 * @throws ServletException
	 *             exception.
	 * @throws IOException
	 *             exception.
	 */
	@Override
	public final void doPost(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {

		LOG.debug("Into PlaCredentialsHandler.doPost()");

		// POST and GET are handled identically.
		doGet(request, response);

	}

	/**
	 * Do get method.
	 * 
	 * @param request
	 *            http servlet request.
	 * @param response
	 *            http servlet response.
	 * @throws ServletException
	 *             exception.
	 * @throws IOException
	 *             exception.
	 */
	@Override
	public final void doGet(HttpServletRequest request, final HttpServletResponse response) throws ServletException,
			IOException {

		LOG.debug("Into PlaCredentialsHandler.doGet()");

		try {

			// The loop runs only when debug is on. The PASSWORD value is replaced by a mask before
			// anything is written.
			if (LOG.isDebugEnabled()) {
                LOG.debug("===========================================");
				LOG.debug("PlaCredentialsHandler -> Request Attributes: ");

				Map parameterMap = request.getParameterMap();
				if (parameterMap != null) {
					Iterator it = parameterMap.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry pairs = (Map.Entry) it.next();
						// Never write the password value to the log
						Object value = "PASSWORD".equals(pairs.getKey()) ? "****" : pairs.getValue();
						LOG.debug("[" + pairs.getKey() + "]=" + "[" + value.toString() + "]");
					}
				}
                LOG.debug("===========================================");
			}

			// Checking null parameters.
			if (!request.getParameterMap().containsKey("USERNAME") || !request.getParameterMap().containsKey("PASSWORD")) {

				final MalformedException malformedException = new MalformedException("Malformed Request");

				final PlaCredentialsErrorDisplay credentialsErrorDisplay = new PlaCredentialsErrorDisplay(request,
						response, malformedException);

				credentialsErrorDisplay.show();

				return;
			}

			// SET SUBMIT PARAMETER
			HttpServletRequest modifiedRequest = request;
			// A client-supplied SUBMIT value is kept as it is; the default is added only when the
			// key is absent.
			if (!request.getParameterMap().containsKey("SUBMIT")) {
				modifiedRequest = setSubmit(modifiedRequest);
			}

			super.doGet(modifiedRequest, response);

		} catch (ServletException se) {
			LOG.error("[doGet] ServletException in PlaCredentialsHandler.doGet()", se);
			throw se;
		} catch (IOException ioe) {
			LOG.error("[doGet] IOException in PlaCredentialsHandler.doGet()", ioe);
			throw ioe;
		} catch (Exception e) {
			LOG.error("[doGet] Exception in PlaCredentialsHandler.doGet()", e);
			new PlaCredentialsErrorDisplay(request, response, e).show();
		}
	}

	// =========================================================================
	// PRIVATE METHODS
	// =========================================================================
	private HttpServletRequest setSubmit(HttpServletRequest request) {

		LOG.debug("Into setSubmit()");

		// The original request is left unchanged; only the wrapper carries the added parameter.
		final PlaHttpServletRequest newRequest = new PlaHttpServletRequest(request);
		newRequest.addParameter("SUBMIT", "LOGIN");

		return newRequest;
	}

	/**
	 * Request wrapper whose parameters can be added or replaced.
	 */
	private class PlaHttpServletRequest extends HttpServletRequestWrapper {

		// store the changed parameters in this hashmap
		private final HashMap<String, Object> params;

		/**
		 * Copies the first value of each parameter, because getParameter returns only one, so
		 * extra values of a multi-valued parameter are not visible through the map.
		 */
		public PlaHttpServletRequest(final HttpServletRequest request) {

			// pass the request to the parent
			super(request);

			// Must be assigned before the copy loop, because the overridden getParameter reads
			// this map.
			params = new HashMap<String, Object>();
			// place all the params from the original request
			Enumeration<String> parameters = request.getParameterNames();
			while (parameters.hasMoreElements()) {
				final String thisKey = parameters.nextElement();

				addParameter(thisKey, getParameter(thisKey));
			}
		}

		@Override
		public String getParameter(String name) {
			// A key mapped to null falls through to the wrapped request.
			if (params.get(name) != null)
				return (String) params.get(name);
			return super.getRequest().getParameter(name);
		}

		public void addParameter(String name, String value) {

			params.put(name, value);
		}

		@Override
		public Enumeration<String> getParameterNames() {
			return Collections.enumeration(params.keySet());
		}

		@Override
		public Map<String, Object> getParameterMap() {
			// Returns the live internal map with String values, not String arrays. Changes made
			// through it alter this request's parameters.
			return params;
		}
	}

}
