/*
 * Stand-in for the archive framework's login servlet (stubs/); the sign-in itself is the
 * UserDirectory stand-in.
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * SUBMIT=LOGIN checks USERNAME and PASSWORD and keeps the user in the HTTP session; SUBMIT=LOGOUT
 * ends the session. Either shows the project's credentials display; a failure its error display.
 */
public class CredentialsHandler extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final String SESSION_USER = "UserTO";

    /**
     * @return the user logged in this request's HTTP session, else the anonymous user
     */
    static UserTO getSessionUser(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        UserTO user = session == null ? null : (UserTO) session.getAttribute(SESSION_USER);
        return user == null ? new UserTO("anonymous") : user;
    }

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ProjectClassesFactory factory = EnvironmentDefs.getProjectClassesFactory();
        try {
            UserTO user;
            if ("LOGIN".equals(request.getParameter("SUBMIT"))) {
                user = UserDirectory.authenticate(request.getParameter("USERNAME"),
                        request.getParameter("PASSWORD"));
                request.getSession(true).setAttribute(SESSION_USER, user);
            } else if ("LOGOUT".equals(request.getParameter("SUBMIT"))) {
                user = getSessionUser(request);
                if (request.getSession(false) != null) {
                    request.getSession(false).invalidate();
                }
            } else {
                throw new MalformedException("Malformed Request");
            }
            factory.getCredentialsDisplay(request, response, user).show();
        } catch (Exception e) {
            try {
                factory.getCredentialsErrorDisplay(request, response, e).show();
            } catch (Exception displayException) {
                throw new ServletException(displayException);
            }
        }
    }
}
