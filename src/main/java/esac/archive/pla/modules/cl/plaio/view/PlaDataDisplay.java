package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.view.DataDisplay;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.ifcs.remoting.IPLAService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 *
 * Class that generates the appropriate output depending on the requested
 * format.
 */
public class PlaDataDisplay extends DataDisplay {

    /**
     * Logging facility.
     */
    private static final Logger LOG = Logger.getLogger(PlaDataDisplay.class);

    /**
     * Standard constructor for the display.
     *
     * @param inputUserTO
     *            input current logged user.
     * @param inputRequest
     *            the HTTPServletRequest.
     * @param inputResponse
     *            the HTTPServletResponse.
     * @param inputRetrievalResultbean
     *            the RetrievalResultbean.
     */
    public PlaDataDisplay(final UserTO inputUserTO,
            final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse,
            final RetrievalResultbean inputRetrievalResultbean) {
        super(inputUserTO, inputRequest, inputResponse,
                inputRetrievalResultbean);
    }

   /**
    * Shows the data and, for HTTP requests, deletes the retrieval afterwards.
    *
    * @throws Exception
    *             Raised when there's a problem getting the required data.
    */
   @Override
    public final void show() throws Exception {
        LOG.debug("Into PlaDataDisplay.show()");
        // result only feeds the debug log below.
        Integer result = 0;

        // The base class writes the data first. If it throws, the exception propagates and the
        // retrieval is not deleted.
        super.show();

        // Deletion happens only when the protocol is HTTP, compared case-insensitively. For any
        // other protocol the retrieval is left in place.
        if ("HTTP".equalsIgnoreCase(this.protocol)) {
            // Since the data has been read with success, it can be deleted
            // from the output folder.
            LOG.debug("About to call doDeleteRetrieval("
                    + this.retrievalResultbean + ")");
            // The server from the project factory must be an IPLAService; a server of any other
            // type fails this cast.
            result = ((IPLAService) EnvironmentDefs.getProjectClassesFactory()
                    .getServer()).doDeleteRetrieval(this.retrievalResultbean);
            LOG.debug("doDeleteRetrieval() -> [" + result + "]");
        }
    }
}
