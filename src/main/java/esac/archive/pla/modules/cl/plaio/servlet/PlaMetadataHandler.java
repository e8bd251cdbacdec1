package esac.archive.pla.modules.cl.plaio.servlet;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.servlet.MetadataHandler;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.modules.cl.plaio.request.PlaMetadataRequest;
import esac.archive.pla.modules.cl.plaio.utils.PlaEntityLists;
import esac.archive.pla.modules.cl.plaio.view.PlaMetadataErrorDisplay;
import esac.archive.pla.modules.cl.plaio.view.PlaUmlDisplay;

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
 * Metadata handler of the PLA project.
 */

public class PlaMetadataHandler extends MetadataHandler {

	private static final long serialVersionUID = 1953638367649933618L;

	// LOGGER
	private final static Logger LOG = Logger.getLogger(PlaMetadataHandler.class);

    // PLA MODEL
    private static final PLAModel PLAMODEL = PLAModel.getInstance();

	/**
	 * Main constructor for PlaMetadataHandler.
	 */
	public PlaMetadataHandler() {
		super();
	}

	// =========================================================================
	// PUBLIC METHODS
	// =========================================================================

	@Override
	public final void init() throws ServletException {

		LOG.debug("Into PlaMetadataHandler.init()");

		// A failing superclass init is logged and reported to the container, which then keeps
		// the servlet out of service.
		try {

			// INIT SUPERCLASS
			super.init();

		} catch (Exception e) {
			LOG.error("[init] Exception in PlaMetadataHandler.init()", e);
			throw new ServletException(e);
		}
	}

	/**
	 * Do post method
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

		LOG.debug("Into PlaMetadataHandler.doPost()");

		// POST and GET are handled identically.
		doGet(request, response);

	}

	/**
	 * Do get method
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
	public final void doGet(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {

		LOG.debug("Into PlaMetadataHandler.doGet()");

		try {

			LOG.debug("===========================================");
			LOG.debug("PlaMetadataHandler -> Request Parameters: ");

			// Parameters Query
			Map<String, Object> parameterMap = request.getParameterMap();

			if (parameterMap != null) {

				Iterator<?> it = parameterMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry pairs = (Map.Entry) it.next();
					LOG.debug("[" + pairs.getKey() + "]=" + "[" + pairs.getValue().toString() + "]");
				}
			}

			LOG.debug("===========================================");

			final DataContainer dataContainerInput = Translator.getMetadataQuery(request);

			// FORMAT=METADATA (any case) returns the UML description of the resource class. It
			// skips the SELECTED_FIELDS and ORDER_BY defaults and the superclass query.
			if ("METADATA".equalsIgnoreCase(dataContainerInput.getFormat())) {
				showMetadataRequest(dataContainerInput, response);
				return;
			}

			// SET SELECTED_FIELDS PARAMETER
			// The request is always wrapped, even when SELECTED_FIELDS is already set, so later
			// reads go through the wrapper.
			HttpServletRequest modifiedRequest = setSelectedFields(request);

			// SET ORDER BY PARAMETER
			if (modifiedRequest.getParameter("ORDER_BY") == null) {
				modifiedRequest = setOrderByProperty(modifiedRequest);
			}

			// The superclass receives the wrapped request, with the defaults visible through
			// getParameter and getParameterMap.
			super.doGet(modifiedRequest, response);

		} catch (ServletException se) {
			LOG.error("[doGet] ServletException in PlaMetadataHandler.doGet()", se);
			throw se;
		} catch (IOException ioe) {
			LOG.error("[doGet] IOException in PlaMetadataHandler.doGet()", ioe);
			throw ioe;
		} catch (Exception e) {
			LOG.error("[doGet] Exception in PlaMetadataHandler.doGet()", e);
			new PlaMetadataErrorDisplay(request, response, e, request.getParameter("RETURN_TYPE")).show();
		}

	}

	/**
	 * Set Order By field
	 * 
	 * @param request
	 * @return
	 */
	private HttpServletRequest setOrderByProperty(HttpServletRequest request) {

		LOG.debug("Into setOrderByProperty()");

		// Resource Class
		final String resourceClass = request.getParameter("RESOURCE_CLASS");

		final PlaHttpServletRequest orderedRequest = new PlaHttpServletRequest(request);

		// RESOURCE_CLASS is looked up as given, with no trimming or case change.
		IEntity resourceEntity = PLAMODEL.getEntity(resourceClass);

		if (resourceEntity != null) {
			LOG.debug("[setOrderByProperty]: Resource Class: " + resourceClass);
			LOG.debug("[setOrderByProperty]: resourceEntity - Entity Name: " + resourceEntity.getEntityName());
			// The default sort is the complete name of the entity's order-by attribute.
			orderedRequest.addParameter("ORDER_BY", resourceEntity.getOrderByAttribute().getCompleteName());
		} else {
			// No default sort; the query then reports the unknown resource class.
			LOG.debug("[setOrderByProperty]: Resource entity is null ");
		}

		return orderedRequest;
	}

	/**
	 * Set Selected Fields
	 * 
	 * @param request
	 * @return
	 */
	private HttpServletRequest setSelectedFields(HttpServletRequest request) {
		LOG.debug("In SetSelectedFields");

		// Resource Class
		final String resourceClass = request.getParameter("RESOURCE_CLASS");

		final PlaHttpServletRequest modifiedRequest = new PlaHttpServletRequest(request);

		// Only a missing value counts as unset; an empty string is kept.
		String selectedFields = modifiedRequest.getParameter("SELECTED_FIELDS");

		if (selectedFields == null) {

			LOG.debug("[setSelectedFields] SELECTED_FIELDS is empty. Setting default value...");

			// A per-class default list is used when one exists. Otherwise the resource class name
			// itself is passed as the selected fields.
			if (PlaEntityLists.DEFAULT_SELECTED_FIELDS.containsKey(resourceClass)) {
				modifiedRequest.addParameter("SELECTED_FIELDS", PlaEntityLists.DEFAULT_SELECTED_FIELDS.get(resourceClass));
			} else {
				modifiedRequest.addParameter("SELECTED_FIELDS", resourceClass);
			}
			
			LOG.debug("[setSelectedFields] ModifiedRequest: " + modifiedRequest.getParameter("SELECTED_FIELDS"));

		}

		return modifiedRequest;
	}

	/**
	 * Show Metadata Request
	 * 
	 * @param dataContainerInput
	 * @param response
	 * @throws Exception
	 */
	private void showMetadataRequest(DataContainer dataContainerInput, final HttpServletResponse response) throws Exception {

        // Resource Class
        final String resourceClass = dataContainerInput.getResourceClass();

        // Return Type
        final String returnType = dataContainerInput.getReturnType();

		// Metadata display
		PlaUmlDisplay umlDisplay = new PlaUmlDisplay(response, resourceClass, returnType);
		// Writes the UML view straight to the response; no query is executed.
		umlDisplay.show();

	}

	/**
	 * Process request
	 */
	public final DataContainer processRequest(DataContainer dataContainerInput, ProjectDetails projectDetails,
			UserTO userTO) throws Exception {

		// EXECUTE METADATA REQUEST
		PlaMetadataRequest metadataRequest = new PlaMetadataRequest(dataContainerInput, projectDetails, userTO);
		// Runs the PLA metadata query on the translated input and returns its output container.
		metadataRequest.execute();

		return metadataRequest.getDataContainerOutput();
	}

	// =========================================================================
	// INNER CLASSES
	// =========================================================================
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
			// A key mapped to null falls through to the wrapped request, which for nested wrappers
			// means the inner wrapper.
			if (params.get(name) != null)
				return (String) params.get(name);
			return super.getRequest().getParameter(name);
		}

		public void addParameter(String name, String value) {

			params.put(name, value);
		}

		@Override
		public Enumeration<String> getParameterNames() {
			// Names come only from the copied map plus added keys.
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
