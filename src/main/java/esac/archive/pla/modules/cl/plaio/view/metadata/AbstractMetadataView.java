package esac.archive.pla.modules.cl.plaio.view.metadata;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants;
import esac.archive.pla.modules.cl.plaio.utils.PlaEntityLists;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * AbstractMetadataView class. This is the base class to produce
 * metadata output of a IResultBean. 
 * 
 * 
 * @param printWriter: target to write
 * @param resultBean: the IResultBean to generate output
 * @param showPostcard: if true, show postcard
 * @param postcardURL: url to fetch postcard for object
 * @param showDetails: if true, show details URL for object
 * @param detailsURL: details url for given object
 * @param showDownload: if true, show retrieve URL for object
 * @param retrieveURL
 * @param resoucreClassEntity
 * @param streamedFormat
 *
 */

public abstract class AbstractMetadataView implements IMetadataView
{
	private static Logger logger = Logger.getLogger(AbstractMetadataView.class);
	
	protected IResultBean resultBean;
	protected IEntity resourceClassEntity;
	protected String[] selectedFields;
	protected PrintWriter printWriter;
	
	// Navigation booleans and URLs
	protected boolean showPostcard = false;
	protected String postcardURL;

	protected boolean showDetails = false;
	protected String detailsURL;
	
	protected boolean showDownload = false;
	protected String retrieveURL;
	
    protected boolean streamedFormat = false;

	
	/**
	 * AbstractMetadataView constructor.
	 * 
	 * @param inputPrintWriter
	 * @param inputResultBean
	 * @param outputDataContainer
	 */
	public AbstractMetadataView(
			PrintWriter inputPrintWriter,
			IResultBean inputResultBean,
			DataContainer outputDataContainer
			)
	{
		this.printWriter = inputPrintWriter;
		this.resultBean = inputResultBean;

		this.resourceClassEntity = PLAModel.getInstance().getEntity(outputDataContainer.getResourceClass());
		this.selectedFields = outputDataContainer.getFields();
	}

	
	
	/**
	 * Set streamedFormat.
	 * 
	 * @param inputStreamedFormat
	 */
	public final void setStreamedFormat(boolean inputStreamedFormat){
		this.streamedFormat = inputStreamedFormat;
	}
	
	/**
	 * Add URL to generate postcard for object.
	 * 
	 * @param inputPostcardURL
	 */
	public final void setPostcardURL( String inputPostcardURL )
	{
		// Show postcard and set URL.
		this.showPostcard = true;
		this.postcardURL = inputPostcardURL;
	}

	/**
	 * Add URL to get object data.
	 * 
	 * @param inputRetrieveURL
	 */
	public final void setRetrieveURL( String inputRetrieveURL )
	{
		// Show retrieve link and set URL.
		this.showDownload = true;
		this.retrieveURL = inputRetrieveURL;
	}

	/**
	 * Add URL to details of object.
	 * 
	 * @param inputDetailsURL
	 */
	public final void setDetailsURL( String inputDetailsURL )
	{
		// Show details link and set URL.
		this.showDetails = true;
		this.detailsURL = inputDetailsURL;
	}

	
	/**
	 * Write function. Must be implemented for each type of view.
	 */
	public abstract void write() throws Exception ;

	
	/**
	 * It verifies if an attribute belongs to the key attribute list.
	 *
	 * @param attribute
	 * @return
	 */
	public static boolean isKeyAttribute(String attribute){
		if(PlaEntityLists.KEY_ATTRIBUTES.contains(attribute)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * @param resultBeanItem
	 * @param selectedFields
	 * @return
	 */
	public static IResultBeanItem prepareResultBeanItem(IResultBeanItem resultBeanItem, String[] selectedFields){
		logger.debug("In AbstractMetadataView.prepareResultBeanItem()");
		ResultBeanItem preparedResultBeanItem = new ResultBeanItem();
		IEntity entity = null;
		// Each "entity.attribute" field copies the item's attributes whose key matches it,
		// case-insensitively and after trimming, into a new item. The text before the first dot
		// names the entity, and the last dotted field decides it. A field with no dot counts only
		// when it is the sole field; among several it is skipped.
		for(String field: selectedFields){
			int index;
			// The index must be above zero, so a field starting with a dot is treated as having no
			// entity prefix.
			if((index = field.indexOf('.')) > 0){
				entity = PLAModel.getInstance().getEntity(field.substring(0, index).trim());
				
				Iterator<?> it = ((ResultBeanItem) resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<?, ?> pairs = (Map.Entry<?, ?>)it.next();
					if((pairs.getKey().toString()).equalsIgnoreCase(field.trim())){
						preparedResultBeanItem.setAttribute(pairs.getKey(), pairs.getValue());
					}
				}
			}else if(selectedFields.length == 1){
				entity = PLAModel.getInstance().getEntity(field);
				// A lone undotted field keeps the original item with all its attributes instead of
				// building a filtered copy.
				preparedResultBeanItem = (ResultBeanItem) resultBeanItem;
			}
		}
		// The entity is still null for an empty field list or several undotted fields, and verify
		// then hands the item back unchanged. With dotted fields the item is a plain
		// ResultBeanItem, so only the single-field path can reach the MapTO or SourceTO rebuild.
		preparedResultBeanItem = verify(preparedResultBeanItem, entity);
		return preparedResultBeanItem;
	}
	
	/**
	 * @param resultBeanItem
	 * @param resourceClassEntity
	 * @return
	 */
	private static ResultBeanItem verify(ResultBeanItem resultBeanItem, IEntity resourceClassEntity){
		// Only a MapTO checked against MAP or a SourceTO checked against SOURCE is rebuilt; any
		// other pairing is returned as passed in.
		if(resourceClassEntity != null){
			if(resultBeanItem instanceof MapTO && resourceClassEntity.equals(PLAModel.getInstance().MAP)){
				MapTO oldMapTO = (MapTO) resultBeanItem;
				// The new MapTO carries only the properties copied below; everything else on the
				// original is dropped.
				MapTO preparedMapTO = new MapTO();
				preparedMapTO.setMapOid(oldMapTO.getMapOid());
				preparedMapTO.setMapId(oldMapTO.getMapId());
				preparedMapTO.setFile(oldMapTO.getFile());
				preparedMapTO.setDistributionPath(oldMapTO.getDistributionPath());
				preparedMapTO.setSize(oldMapTO.getSize());
				preparedMapTO.setNSide(oldMapTO.getNSide());
				preparedMapTO.setOrdering(oldMapTO.getOrdering());
				preparedMapTO.setCoordSys(oldMapTO.getCoordSys());

				return preparedMapTO;
			}
			if(resultBeanItem instanceof SourceTO && resourceClassEntity.equals(PLAModel.getInstance().SOURCE)){
				SourceTO oldSourceTO = (SourceTO) resultBeanItem;
				// Likewise only these source properties carry over to the new SourceTO.
				SourceTO preparedSourceTO = new SourceTO();
				preparedSourceTO.setSourceOid(oldSourceTO.getSourceOid());
				preparedSourceTO.setName(oldSourceTO.getName());
				preparedSourceTO.setGlon(oldSourceTO.getGlon());
				preparedSourceTO.setGlat(oldSourceTO.getGlat());
				preparedSourceTO.setRa(oldSourceTO.getRa());
				preparedSourceTO.setDec(oldSourceTO.getDec());
				preparedSourceTO.setComment(oldSourceTO.getComment());
				
				return preparedSourceTO;
			}
		}
		return resultBeanItem;
	}
	
	/**
	 * @param associatedAttribute
	 * @return
	 */
	public static PlaRetrievalConstants.PlaProductType hasProductType(Attribute associatedAttribute){
		// Returns null when no product type is associated with the attribute.
		if(PlaEntityLists.ASSOCIATE_PRODUCT_TYPES.containsKey(associatedAttribute)){
			return PlaEntityLists.ASSOCIATE_PRODUCT_TYPES.get(associatedAttribute);
		}
		return null;
	}
}
