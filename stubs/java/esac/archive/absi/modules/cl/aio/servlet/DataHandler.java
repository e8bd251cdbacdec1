/*
 * Stand-in for the archive framework's product servlet (stubs/).
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * Base of the product servlet.
 */
public class DataHandler extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * @return the user logged in this HTTP session, else the anonymous user; never null
     */
    protected UserTO getUserDetails(HttpServletRequest request) {
        return CredentialsHandler.getSessionUser(request);
    }
}
