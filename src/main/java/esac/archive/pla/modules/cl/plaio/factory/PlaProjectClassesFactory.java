/*
 * Supplies the PLA-specific objects that the shared archive framework takes from its project
 * factory: a display class for each of the credentials, data and metadata screens and for their
 * error cases, the retrieval-bean factory, and the remote archive service. Each display and
 * retrieval-bean factory call builds a new object from the request, response and payload it is
 * given, so nothing carries over between calls. Only the service is not built here; it comes from
 * PLAServiceProxy.getInstance(). Every method is final, so a subclass cannot replace any of these
 * choices.
 */
package esac.archive.pla.modules.cl.plaio.factory;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.CredentialsErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.DataRequestErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.MetadataErrorDisplayInterface;
import esac.archive.absi.modules.cl.aio.interfaces.RetrievalBeanFactoryInterface;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.cl.remoting.PLAServiceProxy;
import esac.archive.pla.modules.cl.plaio.view.PlaCredentialsDisplay;
import esac.archive.pla.modules.cl.plaio.view.PlaCredentialsErrorDisplay;
import esac.archive.pla.modules.cl.plaio.view.PlaDataDisplay;
import esac.archive.pla.modules.cl.plaio.view.PlaDataErrorDisplay;
import esac.archive.pla.modules.cl.plaio.view.PlaMetadataDisplay;
import esac.archive.pla.modules.cl.plaio.view.PlaMetadataErrorDisplay;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Holds no state beyond the logger, so one instance can serve any number of requests.
 */
public class PlaProjectClassesFactory extends ProjectClassesFactory {
	private static final Logger LOG = Logger.getLogger(PlaProjectClassesFactory.class);

  /**
   * Wraps the logged-in user's details in a credentials page for this request and response; a new
   * display per call keeps one request's user out of another's page.
   */
  public final CredentialsDisplayInterface getCredentialsDisplay(HttpServletRequest request, HttpServletResponse response, UserTO userTO) {
    LOG.debug("Into PlaProjectClassesFactory.getCredentialsDisplay()");
    return (new PlaCredentialsDisplay(request, response, userTO));
  }

  public final CredentialsErrorDisplayInterface getCredentialsErrorDisplay(HttpServletRequest request, HttpServletResponse response, Exception errorException) {
    LOG.debug("Into PlaProjectClassesFactory.getCredentialsErrorDisplay()");
    // The exception is concatenated through its toString, so its class and message reach the debug
    // log before it is passed on unchanged to the error page.
    LOG.debug("[getCredentialsErrorDisplay] About to display error: Exception [" + errorException + "]");
    return (new PlaCredentialsErrorDisplay(request, response, errorException));
  }

  /**
   * Builds the page that shows the outcome of a data retrieval from the user, the request, the
   * response and the result bean that a retrieval call produced.
   */
  @Override
  public final DataDisplayInterface getDataDisplay(UserTO userTO, HttpServletRequest request, HttpServletResponse response, RetrievalResultbean retrievalResultbean) {
    LOG.debug("Into PlaProjectClassesFactory.getDataDisplay()");
    return (new PlaDataDisplay(userTO, request, response, retrievalResultbean));
  }

  /**
   * Unlike the other error displays, this one also gets the servlet that raised the error, handing
   * it on together with the exception.
   */
  @Override
  public final DataRequestErrorDisplayInterface getDataErrorDisplay(HttpServlet invokingServlet, HttpServletRequest request, HttpServletResponse response, Exception errorException) {
    LOG.debug("Into PlaProjectClassesFactory.getDataErrorDisplay()");
    return (new PlaDataErrorDisplay(invokingServlet, request, response, errorException));
  }

  /**
   * Renders the metadata query results held in the given data container.
   */
  public final MetadataDisplayInterface getMetadataDisplay(HttpServletRequest request, HttpServletResponse response, DataContainer dataContainer) {
    LOG.debug("Into PlaProjectClassesFactory.getMetadataDisplay()");
    return (new PlaMetadataDisplay(request, response,  dataContainer));
  }

  /**
   * Takes both an exception and a separate message string, so a caller can report its own text
   * alongside the cause.
   */
  public final MetadataErrorDisplayInterface getMetadataErrorDisplay(HttpServletRequest request, HttpServletResponse response, Exception errorException, String errorString) {
    LOG.debug("Into PlaProjectClassesFactory.getMetadataErrorDisplay()");
    return (new PlaMetadataErrorDisplay(request, response, errorException, errorString));
  }

	/**
	 * Returns a new PlaRetrievalBeanFactory on every call; that factory keeps no per-call state,
	 * so a new one costs only its construction log line.
	 */
	public final RetrievalBeanFactoryInterface getRetrievalBeanFactory() {
	  LOG.debug("Into PlaProjectClassesFactory.getRetrievalBeanFactory()");
		return (new PlaRetrievalBeanFactory());
	}

  /**
   * A caller such as PlaDataRequest casts this object to IPLAService before asking for postcards
   * or data, so the proxy must implement that interface for those calls to work.
   */
  @Override
  public final IArchiveService getServer() {
    LOG.debug("Into PlaProjectClassesFactory.getServer()");
    return (PLAServiceProxy.getInstance());
  }
}
