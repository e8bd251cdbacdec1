/*
 * Stand-in for the archive framework's metadata error display (stubs/).
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.util.VOTABLE;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the error views of a metadata query.
 */
public abstract class MetadataErrorDisplay implements MetadataErrorDisplayInterface {

    private final HttpServletResponse response;

    private final Exception errorException;

    public MetadataErrorDisplay(HttpServletRequest request, HttpServletResponse response,
            Exception errorException, String returnType) {
        this.response = response;
        this.errorException = errorException;
    }

    /**
     * Writes a VOTable whose QUERY_STATUS is ERROR, with the exception's message.
     */
    public void displayVOTable() {
        try {
            response.setContentType("text/xml");
            VOTABLE voTable = new VOTABLE(response.getWriter());
            voTable.DTD();
            voTable.add(0, "version=\"1.1\"");
            voTable.add(2, "type=\"results\"");
            voTable.INFO("QUERY_STATUS", "ERROR: " + String.valueOf(errorException.getMessage())
                    .replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"));
            voTable.add(3);
            voTable.add(1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the error status with the exception's message.
     */
    public void displayHTTP() {
        try {
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                    errorException.getMessage());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
