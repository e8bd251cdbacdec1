/*
 * Reports the outcome of a login or logout back to the client once credentials have been handled.
 * Both constructors only pass their arguments to the inherited display, and show() then reads the
 * inherited request and response fields. Requests marked as non-browser by a PLANCK_PRODUCT or
 * NON_BROWSER parameter get only log lines. Browser requests whose SUBMIT is LOGIN or LOGOUT get
 * an HTML confirmation page built by PlaioUtils.
 */
package esac.archive.pla.modules.cl.plaio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.view.CredentialsDisplay;
import esac.archive.pla.modules.cl.plaio.utils.PlaioUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 *
 * intermediary CredentialsDisplay class -- the actual methods to be
 * re-defined in child project dir.
 */
public class PlaCredentialsDisplay extends CredentialsDisplay {

    /**
     * Logging facility.
     */
    private static final Logger LOG = Logger
            .getLogger(PlaCredentialsDisplay.class);

    /**
     * Only HTTPServletResponseObject is set.
     *
     * @param inputResponse
     *            HTTPServletResponse input object
     */
    public PlaCredentialsDisplay(final HttpServletResponse inputResponse) {
        // Only the response is handed on; show() reads this.request, and only the three-argument
        // constructor passes a request to the superclass.
        super(inputResponse);
    }

    /**
     * Standard constructor.
     *
     * @param inputRequest
     *            input request.
     * @param inputResponse
     *            input response.
     * @param inputCurrentLoggedUser
     *            input current logged user.
     */
    public PlaCredentialsDisplay(final HttpServletRequest inputRequest,
            final HttpServletResponse inputResponse,
            final UserTO inputCurrentLoggedUser) {
        super(inputRequest, inputResponse, inputCurrentLoggedUser);
    }

    /**
     * Prepares the content to be displayed. Depending on the format of the
     * request.
     */
    public final void show() {


        // Either marker parameter makes the request count as non-browser; only the key's presence
        // is tested, not its value, and this branch writes nothing to the response.
        if ((this.request.getParameterMap().containsKey("PLANCK_PRODUCT"))
                || (this.request.getParameterMap().containsKey("NON_BROWSER"))) {
            LOG.debug("[show] Request comes from \"AioWebClient\" "
                    + "or is a Planck Product");

            // Without SUBMIT, or with a SUBMIT value other than LOGIN or LOGOUT, nothing is logged
            // here.
            if (this.request.getParameterMap().containsKey("SUBMIT")) {
                if (this.request.getParameter("SUBMIT").equals("LOGIN")) {
                    LOG.info("[show] User logged Successfully");
                } else if (this.request.getParameter("SUBMIT")
                        .equals("LOGOUT")) {
                    LOG.info("[show] User logged out Successfully");
                }
            }

        } else {

            // Browser branch: a page is written only when SUBMIT equals LOGIN or LOGOUT exactly,
            // since the comparison is case-sensitive, so SUBMIT=login produces no page at all.
            try {
                if (this.request.getParameterMap().containsKey("SUBMIT")) {
                    if (this.request.getParameter("SUBMIT").equals("LOGIN")) {
                        LOG.info("[show] User logged Successfully");
                        // PlaioUtils writes the page into this.response; an IOException from it
                        // lands in the catch below.
                        PlaioUtils.generateHTMLMessageTemplate(
                                "LOGIN SUCCESS!",
                                "User has successfully logged into "
                                        + "Planck Legacy Archive",
                                this.response);

                    } else if (this.request.getParameter("SUBMIT")
                            .equals("LOGOUT")) {
                        LOG.info("[show] User session on Planck Legacy "
                                + "Archive has ended.");
                        PlaioUtils.generateHTMLMessageTemplate(
                                "USER LOGGED OUT SUCCESSFULLY!",
                                "Your session on Planck Legacy Archive "
                                        + "has ended.",
                                this.response);
                    }
                }
            } catch (IOException e) {
                // The failure is logged and printed but not rethrown, so show() still returns
                // normally to its caller.
                LOG.error("[show] Impossible to show login/logout "
                        + "confirmation prompt.");
                e.printStackTrace();
            }
        }
    }

}
