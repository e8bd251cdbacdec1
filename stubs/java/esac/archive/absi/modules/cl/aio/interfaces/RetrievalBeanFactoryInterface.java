/*
 * Stand-in for the archive framework's retrieval bean factory interface (stubs/).
 */
package esac.archive.absi.modules.cl.aio.interfaces;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.util.HashSet;

/**
 * Turns the items of a product request into the elements of a retrieval.
 */
public interface RetrievalBeanFactoryInterface {

    HashSet<RetrievalElement> getRetrievalElementSet(IResultBean resultBean);
}
