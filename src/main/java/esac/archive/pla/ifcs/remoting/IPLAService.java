package esac.archive.pla.ifcs.remoting;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;

/**
 * The PLA archive server: the metadata queries of IArchiveService and the PLA retrievals.
 */
public interface IPLAService extends IArchiveService {

    /**
     * Writes the products of the retrieval's elements into one retrieval.
     */
    RetrievalResultbean doRetrieveData(RetrievalBean retrievalBean, UserTO userTO) throws Exception;

    /**
     * Writes the postcards of the retrieval's maps or sources into one retrieval.
     */
    RetrievalResultbean doRetrievePostcards(RetrievalBean retrievalBean, UserTO userTO)
            throws Exception;

    /**
     * Deletes the retrieval's output file.
     *
     * @return the number of files deleted
     */
    Integer doDeleteRetrieval(RetrievalResultbean retrievalResultbean) throws Exception;
}
