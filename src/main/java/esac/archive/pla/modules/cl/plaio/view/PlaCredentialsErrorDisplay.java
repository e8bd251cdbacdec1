package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.modules.cl.aio.view.CredentialsErrorDisplay;
import esac.archive.pla.modules.cl.plaio.utils.AioConstants;
import esac.archive.pla.modules.cl.plaio.utils.ErrorHandlingUtils;
import esac.archive.pla.modules.cl.plaio.utils.PlaioUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 *
 * intermediary CredentialsErrorDisplay class -- the actual methods to be
 * re-defined in child project dir.
 */
public class PlaCredentialsErrorDisplay extends CredentialsErrorDisplay {

    /**
     * Logging facility.
     */
    private static final Logger LOG = Logger
            .getLogger(PlaCredentialsErrorDisplay.class);

    /**
     * HTTP error code to be sent to the client.
     */
    private int errorCode = AioConstants.INTERNAL_SERVER_ERROR;

    /**
     * Error message to be shown (or sent) to the user.
     */
    private String errorMessage = "";

    /**
     * Only the two main objects are set.
     *
     * @param inputRequest
     *            HTTPServletRequest input object.
     * @param inputResponse
     *            HTTPServletResponse input object.
     */
    public PlaCredentialsErrorDisplay(final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse) {
        super(inputRequest, inputResponse);
    }

    /**
     * Standard constructor.
     *
     * @param inputRequest
     *            HTTPServletRequest input object.
     * @param inputResponse
     *            HTTPServletResponse input object.
     * @param inputEx
     *            Exception input object.
     */
    public PlaCredentialsErrorDisplay(final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse, final Exception inputEx) {
        super(inputRequest, inputResponse, inputEx);

        // The code and message both come from the exception passed in. If either lookup throws,
        // errorCode keeps its default of 500 and show() takes the non-400 branches.
        try {
            this.errorCode = ErrorHandlingUtils
                    .getHttpErrorCodeAssociatedWithException(this.errorException);
            this.errorMessage = ErrorHandlingUtils.translateHttpError(
                    this.errorCode, inputEx);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the content to be displayed. Depending on the request type (HTTP
     * or info).
     */
    public final void show() {
        LOG.debug("In PlaCredentialsErrorDisplay.show() ");

        try {
            // Only 400 is treated as a malformed login. Every other code, including the 500
            // default, is reported as missing credentials.
            if (this.errorCode == AioConstants.MALFORMED_PRODUCT_REQUEST) {
                LOG.error("[show] Malformed Login Request.");
                // Either flag, whatever its value, marks a non-browser client. Such a client gets
                // a bare HTTP status instead of a page.
                if ((this.request.getParameterMap().containsKey(
                        "PLANCK_PRODUCT"))
                        || (this.request
                                .getParameterMap().containsKey("NON_BROWSER"))) {
                    LOG.debug("[show] Request comes from "
                            + "\"AioWebClient\" or is a Planck Product");
                    this.response.sendError(HttpServletResponse.SC_BAD_REQUEST,
                            "Malformed Request");

                } else {
                    // For browsers, the hint lists the parameters a login request must carry.
                    String inputErrorMessage = "Check that your login request contains "
                            + "\"USER\", \"PASSWORD\" and \"SUBMIT=LOGIN\" "
                            + "or \"SUBMIT=LOGOUT\"";

                    PlaioUtils.generateHTMLMessageTemplate("Malformed Request",
                            inputErrorMessage, this.response);
                }
            } else if ((this.request.getParameterMap()
                    .containsKey("PLANCK_PRODUCT"))
                    || (this.request.getParameterMap()
                            .containsKey("NON_BROWSER"))) {
                // Non-browser clients get 401 for every code other than 400, whatever errorCode
                // holds.
                this.response.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                        "User is not authorised to request this data.");
            } else {
                // Browsers are sent back to the login prompt rather than given an error status.
                PlaioUtils.performLogin("USER CREDENTIALS ERROR",
                        "User does not have sufficient credentials "
                                + "to access this data!",
                        this.request, this.response);
            }

        } catch (IOException e) {
            // IO failures are logged only and not rethrown.
            LOG.error("[show] Error loading login failure page: "
                    + e.getMessage());
        }
    }

}
