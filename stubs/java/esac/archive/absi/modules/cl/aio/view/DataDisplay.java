/*
 * Stand-in for the archive framework's product display (stubs/).
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends a retrieval's file as the response body, as an attachment.
 */
public class DataDisplay implements DataDisplayInterface {

    /**
     * The request's scheme (http, https).
     */
    protected String protocol;

    protected RetrievalResultbean retrievalResultbean;

    private final HttpServletResponse response;

    public DataDisplay(UserTO userTO, HttpServletRequest request, HttpServletResponse response,
            RetrievalResultbean retrievalResultbean) {
        this.protocol = request.getScheme();
        this.response = response;
        this.retrievalResultbean = retrievalResultbean;
    }

    public void show() throws Exception {
        response.setContentType(retrievalResultbean.getContentType());
        response.setHeader("Content-Disposition",
                "attachment; filename=\"" + retrievalResultbean.getName() + "\"");
        response.setContentLength((int) retrievalResultbean.getFile().length());
        Files.copy(retrievalResultbean.getFile().toPath(), response.getOutputStream());
    }
}
