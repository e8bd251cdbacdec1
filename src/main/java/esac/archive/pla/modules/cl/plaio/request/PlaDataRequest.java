/*
 * Sends a retrieval request to the PLA remote service and keeps the result it returns. doAction
 * gets the service from the project classes factory that EnvironmentDefs supplies, casts it to
 * IPLAService, and calls either the postcard retrieval or the data retrieval.
 * getRetrievalResultbean then reads back the stored result.
 */
package esac.archive.pla.modules.cl.plaio.request;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.request.DataRequest;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.ifcs.remoting.IPLAService;

import org.apache.log4j.Logger;

/**
 * DataRequest implementation
 */
public class PlaDataRequest extends DataRequest {	
	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(PlaDataRequest.class);
	/**
	 * Holds the result of the latest doAction call; it is null until doAction has run once and is
	 * replaced on each later call.
	 */
	private RetrievalResultbean retrievalResultbean;

	/**
	 * Constructor
	 * @param dataContainer Metadata container object.
	 * @param projectDetails Project details object.
	 * @param userTO User object.
	 */
	public PlaDataRequest(DataContainer dataContainer, ProjectDetails projectDetails, UserTO userTO) {
		super(dataContainer, projectDetails, userTO);
	}

	public final RetrievalResultbean doAction(RetrievalBean retrievalBean, UserTO userTO, String requestType) throws Exception {
		// The test is exact and case-sensitive: only POSTCARD picks postcards, and any other
		// value, including postcard, takes the data path; a null requestType throws
		// NullPointerException.
		if ( requestType.equals("POSTCARD"))
		{
			LOG.debug("[doAction]: It's a poscard retrieval!!! ");
			// The cast throws ClassCastException if the configured factory's server does not
			// implement IPLAService.
			retrievalResultbean  = ((IPLAService)EnvironmentDefs.getProjectClassesFactory().getServer()).doRetrievePostcards(retrievalBean, userTO);
		}
		else
		{
			LOG.debug("[doAction]: It's a product retrieval!!! ");
			// Only this branch reads from userTO directly, so a null user fails here with
			// NullPointerException before the data call is made.
			LOG.debug("[doAction]: user: "+userTO.getUserName());
			retrievalResultbean = ((IPLAService)EnvironmentDefs.getProjectClassesFactory().getServer()).doRetrieveData(retrievalBean, userTO);
		}

		return retrievalResultbean;
	}

	/**
	 * @return the retrievalResultbean
	 */
	public final RetrievalResultbean getRetrievalResultbean() {
		return retrievalResultbean;
	}
}
