/*
 * Serves product retrieval over GET: it logs the request parameters, turns the request into a
 * DataContainer with Translator.getProductQuery, looks up the caller through the DataHandler
 * superclass and runs a PlaDataRequest for the configured project. The request's
 * RetrievalResultbean is then rendered by the display that the project classes factory supplies.
 * Errors are handled at two levels: anything thrown while running or rendering the request goes to
 * the factory's error display, while earlier failures go straight to PlaDataErrorDisplay. Both
 * levels unwrap one level of exception cause before showing it.
 */
package esac.archive.pla.modules.cl.plaio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.servlet.DataHandler;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.modules.cl.plaio.request.PlaDataRequest;
import esac.archive.pla.modules.cl.plaio.view.PlaDataErrorDisplay;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PlaDataHandler extends DataHandler {

    private static final long serialVersionUID = 2205779014125181604L;

    // LOGGER
    private final static Logger LOG = Logger.getLogger(PlaDataHandler.class);

    /**
     * Main constructor for PlaDataHandler.
     */
    public PlaDataHandler() {
        super();
    }

    // =========================================================================
    // PUBLIC METHODS
    // =========================================================================
    /**
     * init method of PlaDataHandler.
     */
    @Override
    public final void init() throws ServletException {

        LOG.debug("Into PlaDataHandler.init()");

        // A failing superclass init is logged and reported to the container, which then keeps
        // the servlet out of service.
        try {

            // INIT SUPERCLASS
            super.init();

        } catch (Exception e) {
            LOG.error("[init] Exception in PlaDataHandler.init()", e);
            throw new ServletException(e);
        }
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
    public final void doGet(final HttpServletRequest request, final HttpServletResponse response)
            throws ServletException, IOException {

        LOG.debug("===========================================");
        LOG.debug("[doGet] PlaDataHandler -> Request Attributes: ");

        // The parameter dump sits outside the try, so a failure here reaches the container instead
        // of the error page. There is no isDebugEnabled guard, so its strings are built even when
        // debug output is off.
        Map parameterMap = request.getParameterMap();
        if (parameterMap != null) {
            Iterator it = parameterMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                LOG.debug("[" + pairs.getKey() + "]=[" + pairs.getValue().toString() + "]");
            }
        }
        LOG.debug("===========================================");

        try {
            // The factory is fetched once and used both for the normal display and for the inner
            // error display.
            ProjectClassesFactory projectClassesFactory = EnvironmentDefs.getProjectClassesFactory();

            // Translate request to a input data container
            DataContainer dataContainerInput = Translator.getProductQuery(request);
            LOG.debug("[doGet] dataContainerInput: " + dataContainerInput.toString());

            // The same UserTO is passed both to the data request and to the display factory.
            UserTO userTO = super.getUserDetails(request);

            // The cast throws if the bean is not a ResultBean. The outer catch then shows the error
            // page.
            final ResultBean resultBean = (ResultBean) dataContainerInput.getResultBean();
            dataContainerInput.setResultBean(resultBean);
            // Project details are built from the project name configured in EnvironmentDefs.
            ProjectDetails projectDetails = new ProjectDetails(EnvironmentDefs.getPROJECT());

            try {
                PlaDataRequest plaDataRequest = new PlaDataRequest(dataContainerInput, projectDetails, userTO);
                // getRetrievalResultbean reads what execute produced, so execute must run first.
                plaDataRequest.execute();

                RetrievalResultbean retrievalResultbean = plaDataRequest.getRetrievalResultbean();

                // Display request result into response object
                DataDisplayInterface dataDisplay = projectClassesFactory.getDataDisplay(userTO, request,
                        response, retrievalResultbean);
                dataDisplay.show();

            } catch (Exception e) {
                // Only one level of cause is unwrapped: if execute throws A wrapping B, which
                // wraps C, the error display receives B, not C.
                Exception invokingException = e;

                if (invokingException.getCause() != null) {
                    invokingException = (Exception) invokingException.getCause();
                }

                // The factory's error display receives this servlet together with the original
                // request and response.
                DataRequestErrorDisplayInterface dataRequestErrorDisplay = projectClassesFactory.getDataErrorDisplay(
                        this, request, response, invokingException);
                // A failure while showing the error is only logged, so doGet returns normally with
                // whatever the response already holds.
                try {
                    dataRequestErrorDisplay.show();
                } catch (Exception showException) {
                    LOG.error("[doGet]: Exception showing DataRequest:", showException);
                }
            }
        } catch (Exception e) {
            // Failures before the request runs, such as translation, user lookup or factory
            // access, are logged and shown by the error page.
            Exception invokingException = e;
            // The unwrapping is the same one-level step as in the inner handler.
            if (invokingException.getCause() != null) {
                invokingException = (Exception) invokingException.getCause();
            }
            LOG.error("[doGet]: invokingException...");
            invokingException.printStackTrace();
            // The error page is built directly instead of through the factory, because a failed
            // factory lookup also ends up here.
            new PlaDataErrorDisplay(this, request, response, invokingException).show();
        }
    }
}
