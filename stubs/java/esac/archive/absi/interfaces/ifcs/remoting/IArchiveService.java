/*
 * Stand-in for the archive framework's server interface (stubs/).
 */
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;

/**
 * The archive server, as the client layer sees it.
 */
public interface IArchiveService {

    /**
     * Runs a metadata query.
     *
     * @return the requested page of records, keyed by the model's attributes
     */
    IResultBean doQuery(QueryBean queryBean, UserTO userTO) throws Exception;

    /**
     * @return the entity of that name in the server's model, null if none
     */
    IEntity getEntity(String entityName);
}
