/*
 * Stand-in for the archive framework's login error display (stubs/).
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the views of a failed login or logout.
 */
public abstract class CredentialsErrorDisplay implements CredentialsErrorDisplayInterface {

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    protected Exception errorException;

    public CredentialsErrorDisplay(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    public CredentialsErrorDisplay(HttpServletRequest request, HttpServletResponse response,
            Exception errorException) {
        this(request, response);
        this.errorException = errorException;
    }
}
