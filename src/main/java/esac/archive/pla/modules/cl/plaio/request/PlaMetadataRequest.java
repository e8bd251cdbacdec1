package esac.archive.pla.modules.cl.plaio.request;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.bean.ProjectDetails;
import esac.archive.absi.modules.cl.aio.request.MetadataRequest;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.pla.common.entitymodel.PLAModel;

import org.apache.log4j.Logger;

/**
 * The Class PlaMetadataRequest.
 */
public class PlaMetadataRequest extends MetadataRequest {

	private static final long serialVersionUID = 7805152136083046528L;
  private static final Logger LOG = Logger.getLogger(PlaMetadataRequest.class);

  /**
   * Constructor
   */
  public PlaMetadataRequest(DataContainer dataContainerInput, ProjectDetails projectDetails, UserTO userTO) {
		super(dataContainerInput, projectDetails, userTO);
	}

  /**
   * Prepares the query bean, making it distinct for document entities.
   * @throws Exception
   */
  @Override
  public final void prepare() throws Exception {
    // super.prepare() runs first so that getQueryBean returns the bean it built before DISTINCT is
    // set.
    super.prepare();
    LOG.debug("Into prepare()");

    IEntity resourceEntity = PLAModel.getInstance().getEntity(getDataContainerInput().getResourceClass());

    // Only the three document entities get a distinct query; all others keep the bean from super
    // unchanged, and so does an unknown one, which the query then reports.
    if (resourceEntity != null && (resourceEntity.equals(PLAModel.getInstance().DOCUMENT_COSMOLOGY) || resourceEntity.equals(PLAModel.getInstance().DOCUMENT_MAP) || resourceEntity.equals(PLAModel.getInstance().DOCUMENT_SOURCE_LIST)))
    {
      // The bean is set back explicitly, so the change holds even if getQueryBean returns a copy.
      QueryBean queryBean = getQueryBean();
      queryBean.setDistinct(true);
      // Add modified bean to the request
      setQueryBean(queryBean);

    }
	}
}
