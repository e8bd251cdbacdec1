/*
 * Stand-in for the archive framework's login display (stubs/).
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the views of a login or logout.
 */
public abstract class CredentialsDisplay implements CredentialsDisplayInterface {

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    public CredentialsDisplay(HttpServletResponse response) {
        this.response = response;
    }

    public CredentialsDisplay(HttpServletRequest request, HttpServletResponse response,
            UserTO currentLoggedUser) {
        this.request = request;
        this.response = response;
    }
}
