/*
 * Stand-in for the archive framework's product request (stubs/).
 */
package esac.archive.absi.modules.cl.aio.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

import java.io.Serializable;
import java.util.HashSet;

/**
 * A product request: execute() turns the input's items into retrieval elements with the project's
 * retrieval bean factory and hands them to doAction with their RetrievalType.
 */
public abstract class DataRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DataContainer dataContainerInput;
    private final UserTO userTO;

    public DataRequest(DataContainer dataContainerInput, ProjectDetails projectDetails,
            UserTO userTO) {
        this.dataContainerInput = dataContainerInput;
        this.userTO = userTO;
    }

    public abstract RetrievalResultbean doAction(RetrievalBean retrievalBean, UserTO userTO,
            String requestType) throws Exception;

    public void execute() throws Exception {
        HashSet<RetrievalElement> elements = EnvironmentDefs.getProjectClassesFactory()
                .getRetrievalBeanFactory().getRetrievalElementSet(dataContainerInput.getResultBean());
        String requestType = null;
        for (RetrievalElement element : elements) {
            requestType = (String) element.getAttributes().get("RetrievalType");
        }
        doAction(new RetrievalBean(elements), userTO, requestType);
    }
}
