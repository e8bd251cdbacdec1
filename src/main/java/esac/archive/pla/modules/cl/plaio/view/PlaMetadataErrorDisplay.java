/*
 * Turns an exception raised while serving a metadata request into a reply for the client,
 * following the same steps as the data error display. The constructor keeps the request, response
 * and exception in private fields of this class and maps the exception to an error code and
 * message with ErrorHandlingUtils. show() then uses that code and the PLANCK_PRODUCT or
 * NON_BROWSER parameter to choose between sendError, a login prompt and an HTML help page. Unlike
 * the data variant, errorCode has no initial value, and displayVOTable() and displayHTTP() only
 * delegate to the superclass without catching anything.
 */
package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.modules.cl.aio.view.MetadataErrorDisplay;
import esac.archive.pla.modules.cl.plaio.utils.AioConstants;
import esac.archive.pla.modules.cl.plaio.utils.ErrorHandlingUtils;
import esac.archive.pla.modules.cl.plaio.utils.PlaioUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * intermediary MetadataErrorDisplay class -- the actual methods to be
 * re-defined in child project dir.
 */
public class PlaMetadataErrorDisplay extends MetadataErrorDisplay {

    /**
     * Logging facility.
     */
    private static final Logger LOG = Logger
            .getLogger(PlaMetadataErrorDisplay.class);

    /**
     * Exception that caused the error.
     */
    private Exception errorException;

    /**
     * HTTP response.
     */
    private HttpServletResponse response;

    /**
     * HTTP request.
     */
    private HttpServletRequest request;

    /**
     * HTTP error code to be sent to the client.
     */
    private int errorCode;

    /**
     * Error message to be shown (or sent) to the user.
     */
    private String errorMessage = "";

    /**
     * Standard constructor.
     *
     * @param inputRequest
     *            HttpServletRequest.
     * @param inputResponse
     *            HttpServletResponse.
     * @param inputException
     *            Exception.
     * @param inputReturnType
     *            String.
     */
    public PlaMetadataErrorDisplay(final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse,
            final Exception inputException, final String inputReturnType) {
        // The superclass gets the same arguments, but this class reads its own private request,
        // response and exception fields, which are set below.
        super(inputRequest, inputResponse, inputException, inputReturnType);

        // This runs outside the try, so a null exception argument fails here.
        LOG.debug("Into PlaMetadataErrorDisplay("
                + inputException.getMessage() + "," + inputReturnType + ")");

        // A mapping failure is printed and swallowed; because errorCode has no initializer it then
        // stays 0, and show() compares and sends that value like any other code.
        try {
            this.request = inputRequest;
            this.response = inputResponse;
            this.errorException = inputException;

            this.errorCode = ErrorHandlingUtils
                    .getHttpErrorCodeAssociatedWithException(this.errorException
            );

            // The message is only sent by the generic non-browser branch of show().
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
            // Non-browser clients get 401; browsers get a login prompt titled PROPRIETARY DATA.
            if (this.errorCode == AioConstants.PROPRIETARY_ERROR) {

                // The presence of either key marks the request as non-browser; parameter values
                // are ignored.
                if (this.request.getParameterMap().containsKey(
                        "PLANCK_PRODUCT")
                        || this.request.getParameterMap().containsKey(
                                "NON_BROWSER")) {

                    LOG.debug("[show] Request comes from "
                            + "\"AioWebClient\" or is a Planck Product");
                    this.response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "User is not authorised "
                            + "to request this data.");

                } else {
                    PlaioUtils
                    .performLogin("PROPRIETARY DATA",
                            "User is not authorised to request "
                                    + "this data.",
                            this.request, this.response);
                }

            } else if (this.errorCode == AioConstants.CREDENTIALS_ERROR) {

                // Missing credentials: non-browser clients get 403, and browsers get the
                // credentials login prompt.
                if (this.request.getParameterMap().containsKey(
                        "PLANCK_PRODUCT")
                        || this.request.getParameterMap().containsKey(
                                "NON_BROWSER")) {
                    LOG.debug("[show] Request comes from "
                            + "\"AioWebClient\" or is a Planck Product");
                    this.response.sendError(HttpServletResponse.SC_FORBIDDEN, "User "
                            + "does not have sufficient credentials "
                            + "to access this data!");

                } else {
                    PlaioUtils.performLogin("USER CREDENTIALS "
                            + "ERROR", "User does not have "
                            + "sufficient credentials to access "
                            + "this data!",
                            this.request,
                            this.response);
                }

            } else if ((this.request.getParameterMap().containsKey(
                    "PLANCK_PRODUCT"))
                    || (this.request.getParameterMap().containsKey(
                            "NON_BROWSER"))) {

                LOG.debug("[show] Request comes from \"AioWebClient\" "
                        + "or is a Planck Product");
                // Remaining codes become the HTTP status directly, with the mapped message as its
                // text.
                this.response.sendError(this.errorCode, this.errorMessage);

            } else {
                // Browsers see one fixed help page whatever the remaining code is; errorMessage is
                // not shown.
                PlaioUtils.generateHTMLMessageTemplate(
                        "Malformed Request",
                        " <p>There has been a error whilst trying to "
                                + "retrieve the requested data. If problems "
                                + "persist, please verify that: </p>"
                                + " <ul><li>You are authorised to retrieve "
                                + "this particular data </li> <li>The "
                                + "requested data has been spelt correctly "
                                + "in the above URL</li> <li>Cookies are "
                                + "enabled in your browser.</li> "
                                + "<li>Any popup windows have been allowed "
                                + "to be shown.</li></ul>",
                                this.response);
            }

        } catch (Exception e) {
            // Only the stack trace is printed; nothing is logged and the exception is not
            // rethrown.
            e.printStackTrace();
        }

    }

    /**
     * To display the exception treatment in case the error was produced
     * during a VOTable-like format treatment.
     */
    @Override
    public final void displayVOTable() {
        // There is no catch here, so whatever the inherited method throws reaches the caller.
        super.displayVOTable();
    }

    /**
     * To display the exception treatment in case the error was produced
     * during HTML-like format treatment.
     */
    @Override
    public final void displayHTTP() {
        // This also delegates without a catch; declaring it final keeps subclasses from replacing
        // it.
        super.displayHTTP();
    }

}
