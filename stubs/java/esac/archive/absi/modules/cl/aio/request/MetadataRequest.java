/*
 * Stand-in for the archive framework's metadata request (stubs/).
 */
package esac.archive.absi.modules.cl.aio.request;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.cl.aio.util.Translator;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.io.Serializable;

/**
 * A metadata query: prepare() builds the query bean from the input container, execute() runs it
 * on the configured server and keeps the output container.
 */
public class MetadataRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DataContainer dataContainerInput;
    private final UserTO userTO;
    private QueryBean queryBean;
    private DataContainer dataContainerOutput;

    public MetadataRequest(DataContainer dataContainerInput, ProjectDetails projectDetails,
            UserTO userTO) {
        this.dataContainerInput = dataContainerInput;
        this.userTO = userTO;
    }

    public void prepare() throws Exception {
        DataContainer input = getDataContainerInput();
        queryBean = new QueryBean(input.getResourceClass(), input.getFields(), input.getConditions(),
                input.getOrderBy(), input.getPage(), input.getPageSize());
    }

    public void execute() throws Exception {
        prepare();
        IResultBean resultBean = EnvironmentDefs.getProjectClassesFactory().getServer()
                .doQuery(queryBean, userTO);
        dataContainerOutput = Translator.translateResultBean(dataContainerInput, resultBean);
    }

    public DataContainer getDataContainerInput() {
        return dataContainerInput;
    }

    public DataContainer getDataContainerOutput() {
        return dataContainerOutput;
    }

    public QueryBean getQueryBean() {
        return queryBean;
    }

    public void setQueryBean(QueryBean queryBean) {
        this.queryBean = queryBean;
    }
}
