/*
 * Turns an exception raised while serving a data request into a reply for the client. The
 * constructor maps the exception to an error code and message through ErrorHandlingUtils and
 * stores them, with the request and response, in fields. show() then chooses the reply from that
 * code and from whether the request carries a PLANCK_PRODUCT or NON_BROWSER parameter. Non-browser
 * clients get sendError with a fixed or mapped status, while browsers get a login prompt or an
 * HTML help page. Both show() and displayHTTP() catch Exception and log it rather than pass it on.
 */
package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.modules.cl.aio.view.DataRequestErrorDisplay;
import esac.archive.pla.modules.cl.plaio.utils.AioConstants;
import esac.archive.pla.modules.cl.plaio.utils.ErrorHandlingUtils;
import esac.archive.pla.modules.cl.plaio.utils.PlaioUtils;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 *
 * intermediary DataRequestErrorDisplay class -- the actual methods to be
 * re-defined in child project dir.
 */
public class PlaDataErrorDisplay extends DataRequestErrorDisplay {

    /**
     * Logging facility.
     */
    private static final Logger LOG = Logger
            .getLogger(PlaDataErrorDisplay.class);

    /**
     * HTTP error code to be sent to the client.
     */

    private int errorCode = AioConstants.INTERNAL_SERVER_ERROR;

    /**
     * Error message to be shown (or sent) to the user.
     */

    private String errorMessage = "";

    /**
     * Basic constructor.
     *
     * @param invokingServlet
     *            HttpServlet.
     * @param inputRequest
     *            HTTPServletRequest.
     * @param inputResponse
     *            HTTPServletResponse.
     * @param inputException
     *            Exception.
     */
    public PlaDataErrorDisplay(final HttpServlet invokingServlet,
            final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse,
            final Exception inputException) {
        // The request, response and exception fields are inherited; they are assigned explicitly
        // below before the code mapping reads errorException.
        super(invokingServlet, inputRequest, inputResponse, inputException);

        // This sits outside the try, so a null exception argument fails here rather than being
        // swallowed.
        LOG.debug("Into PlaDataErrorDisplay("
                + inputException.getMessage() + ")");

        // If mapping throws, the trace is printed and construction still succeeds; errorCode keeps
        // its INTERNAL_SERVER_ERROR default and errorMessage stays empty, or only the message
        // stays empty if translation alone fails.
        try {
            this.request = inputRequest;
            this.response = inputResponse;
            this.errorException = inputException;

            // show() compares this code with PROPRIETARY_ERROR and CREDENTIALS_ERROR before
            // falling back to sending it as a status.
            this.errorCode = ErrorHandlingUtils
                    .getHttpErrorCodeAssociatedWithException(this.errorException
                    );

            // Only the generic non-browser branch of show() sends this message.
            this.errorMessage = ErrorHandlingUtils
                    .translateHttpError(this.errorCode,
                            inputException);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error to the user, either as an HTML page (or login prompt)
     * or as an HTTP error for non-browser clients.
     */
    public final void show() {

        LOG.debug("[show] Error Code: " + this.errorCode);

        try {
            // Proprietary data: non-browser clients get 401 and browsers are handed to the login
            // prompt.
            if (this.errorCode == AioConstants.PROPRIETARY_ERROR) {

                // Only the presence of either parameter key is tested; its value does not matter.
                if (this.request.getParameterMap().containsKey("PLANCK_PRODUCT")
                        || this.request.getParameterMap()
                            .containsKey("NON_BROWSER")) {

                    LOG.debug("[show] Request comes from "
                            + "\"AioWebClient\" or is a Planck Product");
                    this.response.sendError(HttpServletResponse.SC_UNAUTHORIZED,
                            "User is not authorised to request this data.");

                } else {
                    PlaioUtils.performLogin("PROPRIETARY DATA",
                            "User is not authorised to request this data.",
                            this.request, this.response);
                }

            } else if (this.errorCode == AioConstants.CREDENTIALS_ERROR) {

                // Missing credentials: non-browser clients get 403, and browsers get the login
                // prompt.
                if (this.request.getParameterMap().containsKey("PLANCK_PRODUCT")
                        || this.request.getParameterMap()
                            .containsKey("NON_BROWSER")) {
                    LOG.debug("[show] Request comes from "
                            + "\"AioWebClient\" or is a Planck Product");
                    this.response.sendError(HttpServletResponse.SC_FORBIDDEN, "User "
                            + "does not have sufficient credentials "
                            + "to access this data!");

                } else {
                    PlaioUtils.performLogin("USER CREDENTIALS ERROR", "User "
                            + "does not have sufficient credentials to "
                            + "access this data!",
                            this.request, this.response);
                }

            } else if ((this.request.getParameterMap()
                    .containsKey("PLANCK_PRODUCT"))
                    || this.request.getParameterMap().containsKey(
                            "NON_BROWSER")) {

                LOG.debug("[show] Request comes from \"AioWebClient\" "
                        + "or is a Planck Product");
                // Any other code is used directly as the HTTP status; for example, after a failed
                // mapping this sends INTERNAL_SERVER_ERROR with an empty message.
                this.response.sendError(this.errorCode, this.errorMessage);

            } else {
                // Browsers get the same help page for every remaining code; the mapped
                // errorMessage is not shown.
                PlaioUtils.generateHTMLMessageTemplate("Malformed Request",
                        " <p>There has been a error whilst trying to "
                                + "retrieve the requested data. "
                                + "If problems persist, please verify that: "
                                + "</p>" + " "
                                + "<ul><li>You are authorised to "
                                + "retrieve this particular data </li> "
                                + "<li>The requested data has been spelt "
                                + "correctly in the above URL</li> "
                                + "<li>Cookies are enabled in your browser."
                                + "</li> "
                                + "<li>Any popup windows have been allowed "
                                + "to be shown.</li></ul>",
                        this.response);
            }

        } catch (Exception inputException) {
            LOG.error("[show]: Exception during error treatment...");
            // One level of cause is unwrapped so that the printed trace is the underlying failure;
            // the cast assumes that cause is an Exception.
            if (inputException.getCause() != null) {

                inputException = (Exception) inputException.getCause();

            }

            inputException.printStackTrace();
        }

    }

    /**
     * To display the exception treatment in case the error was produced
     * during HTML-like format treatment.
     */
    @Override
    public final void displayHTTP() {
        // Failures in the inherited HTTP display are logged with their stack trace and not
        // rethrown.
        try {
            super.displayHTTP();
        } catch (Exception e) {
            LOG.error("Exception in PlaDataErrorDisplay.displayHTTP()", e);
        }
    }

}
