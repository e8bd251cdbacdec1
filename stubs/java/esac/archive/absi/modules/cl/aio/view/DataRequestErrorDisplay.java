/*
 * Stand-in for the archive framework's product error display (stubs/).
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the error views of a product request.
 */
public abstract class DataRequestErrorDisplay implements DataRequestErrorDisplayInterface {

    protected HttpServletRequest request;

    protected HttpServletResponse response;

    protected Exception errorException;

    public DataRequestErrorDisplay(HttpServlet invokingServlet, HttpServletRequest request,
            HttpServletResponse response, Exception errorException) {
        this.request = request;
        this.response = response;
        this.errorException = errorException;
    }

    /**
     * Sends the error status with the exception's message.
     */
    public void displayHTTP() throws IOException {
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, errorException.getMessage());
    }
}
