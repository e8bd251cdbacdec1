/*
 * Stand-in for the archive framework's metadata display (stubs/).
 */
package esac.archive.absi.modules.cl.aio.view;

import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the views of a metadata query's output container.
 */
public abstract class MetadataDisplay implements MetadataDisplayInterface {

    protected DataContainer dataContainerOutput;

    protected PrintWriter printWriter;

    public MetadataDisplay(HttpServletRequest request, HttpServletResponse response,
            DataContainer dataContainerOutput) {
        this.dataContainerOutput = dataContainerOutput;
        try {
            this.printWriter = response.getWriter();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
