/*
 * Stand-in for the archive framework's metadata servlet (stubs/).
 */
package esac.archive.absi.modules.cl.aio.servlet;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Translates the request, runs the query through processRequest and shows the result with the
 * project's metadata display; a failure goes to its metadata error display.
 */
public abstract class MetadataHandler extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        ProjectClassesFactory factory = EnvironmentDefs.getProjectClassesFactory();
        String returnType = null;
        try {
            DataContainer input = Translator.getMetadataQuery(request);
            returnType = input.getReturnType();
            DataContainer output = processRequest(input,
                    new ProjectDetails(EnvironmentDefs.getPROJECT()),
                    CredentialsHandler.getSessionUser(request));
            factory.getMetadataDisplay(request, response, output).show();
        } catch (Exception e) {
            try {
                factory.getMetadataErrorDisplay(request, response, e, returnType).show();
            } catch (Exception displayException) {
                throw new ServletException(displayException);
            }
        }
    }

    /**
     * Runs the metadata query of the input container.
     *
     * @return the output container
     */
    public abstract DataContainer processRequest(DataContainer dataContainerInput,
            ProjectDetails projectDetails, UserTO userTO) throws Exception;
}
